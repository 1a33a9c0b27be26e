package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** The chat input: while [filterTouchEvent] is set, a touch is passed on to its parent instead of opening the keyboard. */
class FilterTouchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var filterTouchEvent = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (filterTouchEvent) return false
        return super.onTouchEvent(event)
    }
}
