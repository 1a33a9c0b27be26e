package com.alnonia.module_member.lottery.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cv.impl.bean.CoinTypeBean
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * The currency filter of a bet list, dropped under [anchor]: "all currencies" and each currency the app knows,
 * [coinTypeBean] marked. The picked one goes to [callback]; the app's own currency is not changed.
 */
fun Fragment.dialogShowCoinMenu(anchor: View, coinTypeBean: CoinTypeBean, callback: (CoinTypeBean) -> Unit): PopupWindow {
    val context = anchor.context
    val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }
    val popup = PopupWindow(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    (listOf(CoinTypeManager.allCoinTypeBean) + CoinTypeManager.mCoinTypeList).forEach { coin ->
        column.addView(TextView(context).apply {
            text = coin.name ?: coin.rateType ?: ""
            setTextColor(if (coin.id == coinTypeBean.id) Color.RED else Color.BLACK)
            setPadding(dp2px(16), dp2px(10), dp2px(16), dp2px(10))
            setOnClickListener {
                popup.dismiss()
                callback(coin)
            }
        })
    }
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popup.isOutsideTouchable = true
    popup.showAsDropDown(anchor)
    return popup
}
