/*
 * Builds the need-login dialog, passes it to the caller's callback for setup, then centers it,
 * sizes it relative to the screen, applies the touch and cancel flags and shows it.
 */
@file:JvmName("WarningNeedLoginDialogKt")

package com.alnonia.module_member.login.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

fun showNeedLoginDialog(
    manager: FragmentManager,
    cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    callback: (WarningNeedLoginDialog) -> Unit
): WarningNeedLoginDialog {
    return WarningNeedLoginDialog.newInstance().apply {
        // Runs before the flags below are applied, so those values override any outside-touch or
        // cancelable settings made in the callback.
        callback(this)
        setMGravity(Gravity.CENTER)
        // The dialog width is about 7/9 of the screen width; for example, 1080 px gives 840 px.
        setMWidth((ScreenUtils.getScreenWidth().toFloat() * 0.7777778f).toInt())
        setCanTouchOutside(canTouchOutside)
        setCancelable(cancelable)
        show(manager)
    }
}
