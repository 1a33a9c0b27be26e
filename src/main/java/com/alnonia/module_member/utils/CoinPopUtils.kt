package com.alnonia.module_member.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * The currency picker shown under the balance: one row per currency the app knows, the current one marked,
 * and a last row leading to the recharge. Picking a currency makes it the app's currency.
 */
object CoinPopUtils {

    /** [callback] gets the picked [CoinTypeBean], or 1 when the recharge row is tapped. */
    fun showCoinPop(anchor: View, offsetY: Int, callback: ((Any) -> Unit)?, onDismiss: (() -> Unit)?): PopupWindow =
        show(anchor, offsetY, { coin, position -> callback?.invoke(coin ?: position) }, onDismiss)

    /** [callback] gets the picked currency and its row, or (null, 1) when the recharge row is tapped. */
    fun showCoinPop(anchor: View, offsetY: Int, callback: (CoinTypeBean?, Int) -> Unit, onDismiss: (() -> Unit)?): PopupWindow =
        show(anchor, offsetY, callback, onDismiss)

    private fun show(anchor: View, offsetY: Int, callback: (CoinTypeBean?, Int) -> Unit, onDismiss: (() -> Unit)?): PopupWindow {
        val context = anchor.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val current = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        fun row(text: String, selected: Boolean, onClick: () -> Unit) = TextView(context).apply {
            this.text = text
            setTextColor(if (selected) Color.RED else Color.BLACK)
            setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8))
            setOnClickListener {
                popup.dismiss()
                onClick()
            }
            column.addView(this)
        }
        CoinTypeManager.mCoinTypeList.forEachIndexed { index, coin ->
            row("${coin.currencySymbol ?: ""} ${coin.rateType ?: ""}".trim(), coin.rateType == current.rateType) {
                AppBaseLiveData.coinTypeLiveData.value = coin
                callback(coin, index)
            }
        }
        row("+", false) { callback(null, 1) }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { onDismiss?.invoke() }
        popup.showAsDropDown(anchor, 0, offsetY)
        return popup
    }
}
