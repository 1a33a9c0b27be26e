package com.alnonia.module_member.login.dialog

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.CoinTypeBean
import com.alnonia.module_member.dialog.BaseCommDialog
import rdc.l161.R
import rdc.live.coremodel.manager.CoinTypeManager

/** Picks the new account's currency among the app's currencies; the one named [selCoin] is marked. */
class RegisterSelCoinDialog : BaseCommDialog() {
    /** The context whose language the texts are in (the register screen may show another than the app's). */
    var mContextLanguage: Activity? = null
    var callBackClick: ((CoinTypeBean) -> Unit)? = null
    var selCoin: String? = null

    override fun fill(root: LinearLayout) {
        val context = mContextLanguage ?: requireContext()
        addText(root, context.getString(R.string.选择), true)
        CoinTypeManager.mCoinTypeList.forEach { coin ->
            addButton(root, coin.name ?: "") {
                dismissAllowingStateLoss()
                callBackClick?.invoke(coin)
            }.paint.isFakeBoldText = coin.name == selCoin
        }
    }
}

fun coinSelDialog(
    manager: FragmentManager,
    selCoin: String?,
    cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    callback: (RegisterSelCoinDialog) -> Unit
): RegisterSelCoinDialog = RegisterSelCoinDialog().apply {
    this.selCoin = selCoin
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
    setCanTouchOutside(canTouchOutside)
    isCancelable = cancelable
    show(manager)
}
