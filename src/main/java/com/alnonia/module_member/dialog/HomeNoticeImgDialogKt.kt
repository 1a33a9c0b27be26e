/*
 * Creates a home notice image dialog and runs the caller's block on it. It then sets centered
 * gravity, a fixed width and the two cancel flags, overriding anything the block set for them, and
 * shows the dialog on the receiving FragmentManager.
 */
package com.alnonia.module_member.dialog

import android.view.Gravity

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils

inline fun FragmentManager.homeNoticeImgDialog(cancelable: Boolean = false,
                                               canTouchOutside: Boolean = false,
                                               block: HomeNoticeImgDialog.() -> Unit): HomeNoticeImgDialog {
    return HomeNoticeImgDialog.newInstance().apply {
        block()
        setMGravity(Gravity.CENTER)
        // The width is ten twelfths of the screen, so a 1080 px screen gives 900.
        setMWidth((ScreenUtils.getScreenWidth() * (10f / 12f)).toInt())
        setCanTouchOutside(canTouchOutside)
        setCancelable(cancelable)
    }.also {
        it.show(this)
    }
}
