package com.alnonia.module_member.login.dialog

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.bean.local.LanguageBean
import com.alnonia.module_member.dialog.BaseCommDialog
import com.talvinor.LanguageUtil
import rdc.l161.R

/** Picks the language of the new account among the app's languages; the one named [selLanguage] is marked. */
class RegisterSelLanguageDialog : BaseCommDialog() {
    /** The context whose language the texts are in (the register screen may show another than the app's). */
    var mContextLanguage: Activity? = null
    var callBackClick: ((LanguageBean) -> Unit)? = null
    var selLanguage: String? = null

    override fun fill(root: LinearLayout) {
        val context = mContextLanguage ?: requireContext()
        addText(root, context.getString(R.string.语言), true)
        LanguageUtil.SupportLanguage.values().forEach { language ->
            val bean = LanguageBean(language, language.iconRes, language.languageName, language.languageName == selLanguage)
            addButton(root, bean.name) {
                dismissAllowingStateLoss()
                callBackClick?.invoke(bean)
            }.paint.isFakeBoldText = bean.sel
        }
    }
}

fun languageSelDialog(
    manager: FragmentManager,
    selLanguage: String?,
    cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    callback: (RegisterSelLanguageDialog) -> Unit
): RegisterSelLanguageDialog = RegisterSelLanguageDialog().apply {
    this.selLanguage = selLanguage
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
    setCanTouchOutside(canTouchOutside)
    isCancelable = cancelable
    show(manager)
}
