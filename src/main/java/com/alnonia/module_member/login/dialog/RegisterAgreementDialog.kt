package com.alnonia.module_member.login.dialog

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.dialog.BaseCommDialog
import rdc.l161.R

/** The account-opening agreement: [callBackClick] gets true when the user agrees, false when not. */
class RegisterAgreementDialog : BaseCommDialog() {
    /** The context whose language the texts are in (the register screen may show another than the app's). */
    var mContextLanguage: Activity? = null
    var callBackClick: ((Boolean) -> Unit)? = null

    override fun fill(root: LinearLayout) {
        val context = mContextLanguage ?: requireContext()
        addText(root, context.getString(R.string.开户协议), true)
        addText(root, context.getString(R.string.我已满18岁并且已阅读及同意) + context.getString(R.string.开户协议), false)
        addButton(root, context.getString(R.string.确定)) {
            dismissAllowingStateLoss()
            callBackClick?.invoke(true)
        }
        addButton(root, context.getString(R.string.取消)) {
            dismissAllowingStateLoss()
            callBackClick?.invoke(false)
        }
    }
}

fun agreementDialog(
    manager: FragmentManager,
    cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    callback: (RegisterAgreementDialog) -> Unit
): RegisterAgreementDialog = RegisterAgreementDialog().apply {
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
    setCanTouchOutside(canTouchOutside)
    isCancelable = cancelable
    show(manager)
}
