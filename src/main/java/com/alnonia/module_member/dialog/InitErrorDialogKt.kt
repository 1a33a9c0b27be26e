/*
 * Creates an init error dialog and runs the caller's block on it. It then sets centered gravity, a
 * width of seven ninths of the screen (1080 px gives 840) and both cancel flags, and shows the
 * dialog on the receiving FragmentManager.
 */
package com.alnonia.module_member.dialog

import android.view.Gravity

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils

inline fun FragmentManager.initErrorDialog(cancelable: Boolean = true,
                                           canTouchOutside: Boolean = true,
                                           block: InitErrorDialog.() -> Unit): InitErrorDialog {
    return InitErrorDialog.newInstance().apply {
        block()
        setMGravity(Gravity.CENTER)
        setMWidth((ScreenUtils.getScreenWidth() * (7f / 9f)).toInt())
        setCanTouchOutside(canTouchOutside)
        setCancelable(cancelable)
    }.also {
        it.show(this)
    }
}
