/*
 * Turns a press held for 500 ms into a drag, which it reports through mCallTrans instead of moving
 * itself. ACTION_DOWN dims the view and schedules mRunDelayDragging. Moving past the touch slop
 * before that fires cancels the drag. Once it has fired, each ACTION_MOVE reports the offset from
 * the down point, and UP or CANCEL ends the drag. The third callback argument is the phase: 1 when
 * the drag starts, 2 for each move, 3 when it ends.
 */
package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class CLLongClickView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var minMoveDistance: Int = 0
    private var mDownX: Float = 0f
    private var mDownY: Float = 0f
    /**
     * Receives x offset, y offset and phase; phases 1 and 3 always pass 0 for both offsets.
     */
    var mCallTrans: ((Float, Float, Int) -> Unit)? = null
    private var mCurrentY: Float = 0f
    private var mCurrentX: Float = 0f
    private var mDownTransY: Float = 0f
    private var mDownTransX: Float = 0f
    private var isDragging = false

    /**
     * Runs only if it is still pending 500 ms after the down. Disallowing interception stops
     * ancestors from taking the rest of the gesture.
     */
    private val mRunDelayDragging = Runnable {
        requestDisallowInterceptTouchEvent(true)
        isDragging = true
        mCallTrans?.invoke(0F, 0F, 1)
    }

    init {
        minMoveDistance = ViewConfiguration.get(context).scaledTouchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = it.rawX
                    mDownY = it.rawY
                    mCurrentX = mDownX
                    mCurrentY = mDownY

                    isDragging = false
                    alpha = 0.9F
                    postDelayed(mRunDelayDragging, 500)
                }
                MotionEvent.ACTION_MOVE -> {
                    mCurrentX = it.rawX
                    mCurrentY = it.rawY
                    // A finger that drifts one touch slop on either axis within the 500 ms counts
                    // as a swipe, so the hold never turns into a drag.
                    if (Math.abs(mCurrentX - mDownX) >= minMoveDistance || Math.abs(
                            mCurrentY - mDownY
                        ) >= minMoveDistance
                    ) {
                        removeCallbacks(mRunDelayDragging)
                    }
                    if (isDragging)
                        // Example: down at rawX 100, now at 160, so the x offset is 0 + (160 -
                        // 100) = 60.
                        mCallTrans?.invoke(mDownTransX + (mCurrentX - mDownX), mDownTransY + (mCurrentY - mDownY), 2)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    alpha = 1F
                    removeCallbacks(mRunDelayDragging)
                    if (isDragging)
                        mCallTrans?.invoke(0F, 0F, 3)
                }
            }

        }
        // Consuming every event while dragging keeps the default FrameLayout handling out of the
        // gesture.
        return if (isDragging) true else super.onTouchEvent(event)
    }

}
