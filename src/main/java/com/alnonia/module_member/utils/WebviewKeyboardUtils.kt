package com.alnonia.module_member.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps a full-screen page's web content above the soft keyboard: the content view's height follows the
 * visible window height while the keyboard is shown.
 */
class WebviewKeyboardUtils private constructor(activity: Activity) {
    private val childOfContent: View = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0)
    private val frameLayoutParams = childOfContent.layoutParams
    private var usableHeightPrevious = 0

    init {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.bottom - r.top
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = childOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            frameLayoutParams.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                usableHeightSansKeyboard - heightDifference
            } else {
                FrameLayout.LayoutParams.MATCH_PARENT
            }
            childOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            WebviewKeyboardUtils(activity)
        }
    }
}
