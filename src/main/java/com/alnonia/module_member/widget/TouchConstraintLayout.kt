/*
 * Reports the start and end of each touch gesture on this layout to optional callbacks, while
 * passing every event on to normal dispatch unchanged.
 */
package com.alnonia.module_member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

class TouchConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var mTouchDown: (() -> Unit)? = null
    var mTouchUp: (() -> Unit)? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // Masking drops the pointer-index bits so only the action code is compared.
            // ACTION_CANCEL and secondary-pointer actions trigger neither callback.
            if ((it.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                mTouchDown?.invoke()
            } else if ((it.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                mTouchUp?.invoke()
            }
        }
        // The callbacks run before any child receives the event, and the return value comes from
        // normal dispatch.
        return super.dispatchTouchEvent(ev)
    }
}
