package com.alnonia.module_member.heartwater.dialog

import android.graphics.Typeface
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alnonia.module_member.dialog.BaseCommDialog
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import rdc.l161.R

/**
 * Follows an expert's lottery plan: shows the plan (lottery, issues, play, bet content, unit amount, deadline),
 * asks for the multiple and the currency; [mCallBack] gets the multiple and the currency picked.
 */
class CPBetDialog : BaseCommDialog() {
    var mCallBack: ((String, CoinTypeBean) -> Unit)? = null
    var lotteryName: String? = null
    var startIssue: String? = null
    var endIssue: String? = null
    var stopBetsTime: Long = 0L
    var unitAmount: String? = null
    var className: String? = null
    var betsNum: String? = null

    override fun fill(root: LinearLayout) {
        addText(root, lotteryName, true)
        addText(root, listOfNotNull(startIssue, endIssue).joinToString(" - "), false)
        addText(root, className.orEmpty(), false)
        addText(root, betsNum.orEmpty(), false)
        addText(root, unitAmount.orEmpty(), false)
        if (stopBetsTime > 0) addText(root, TimeUtils.millis2String(stopBetsTime), false)
        val times = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText("1")
        }
        root.addView(times)
        val coins = AppBaseLiveData.allCoinTypeLiveData.value.orEmpty()
        var picked: CoinTypeBean? = coins.firstOrNull { it.isSel } ?: coins.firstOrNull()
        val coinViews = mutableListOf<TextView>()
        val coinRow = LinearLayout(requireContext())
        coins.forEach { coin ->
            coinRow.addView(TextView(requireContext()).apply {
                text = coin.name ?: coin.rateType
                setPadding(dp(8), dp(8), dp(8), dp(8))
                setTypeface(null, if (coin === picked) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener {
                    picked = coin
                    coinViews.forEachIndexed { i, v -> v.setTypeface(null, if (coins[i] === coin) Typeface.BOLD else Typeface.NORMAL) }
                }
                coinViews.add(this)
            })
        }
        root.addView(coinRow)
        addButton(root, xmlToString(R.string.确定)) {
            val multiple = times.text.toString().toIntOrNull() ?: 0
            val coin = picked
            when {
                multiple <= 0 || coin == null -> ToastUtils.showShort(times.hint)
                System.currentTimeMillis() >= stopBetsTime && stopBetsTime > 0 -> ToastUtils.showShort(xmlToString(R.string.已结束))
                else -> {
                    dismissAllowingStateLoss()
                    mCallBack?.invoke(multiple.toString(), coin)
                }
            }
        }
    }

    companion object {
        fun newInstance() = CPBetDialog()
    }
}
