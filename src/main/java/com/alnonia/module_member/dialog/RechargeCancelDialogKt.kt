/*
 * A FragmentManager extension that builds, configures and shows a RechargeCancelDialog in one
 * call.
 */
@file:JvmName("RechargeCancelDialogKt")

package com.alnonia.module_member.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

fun FragmentManager.rechargeCancelDialog(
    cancelable: Boolean = true,
    canTouchOutside: Boolean = false,
    block: RechargeCancelDialog.() -> Unit
): RechargeCancelDialog {
    // block runs first, so any gravity, width, outside-touch or cancelable value set inside it is
    // overwritten below. Width example: a 1080 px screen gives 1080 × 0.8693333 = 938.88,
    // truncated to 938.
    return RechargeCancelDialog.newInstance().apply {
        block()
        mGravity = Gravity.CENTER
        mWidth = (ScreenUtils.getScreenWidth()*0.8693333f).toInt()
        setCanTouchOutside(canTouchOutside)
        this.isCancelable = cancelable
        show(this@rechargeCancelDialog)
    }

}
