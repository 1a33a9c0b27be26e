package com.alnonia.module_member.item.hissport.bbin

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.cv.impl.R
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryBBinBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone

/** A BBIN sports bet of the history: its game, amount, number, time and result. */
class HistoryBbinItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistoryBBinBean) -> Unit)? = null
) : BaseBindItemView<HistoryBBinBean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: HistoryBBinBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            val settled = !bean.payoff.isNullOrBlank()
            tvCustomerService.gone()
            sendView.visibility = if (isShowBut) View.VISIBLE else View.GONE
            vLineTop.visibleGone(holder.layoutPosition != 0)
            ivIconParlay.gone()
            ivMore.gone()
            clCollapse.gone()
            recycler.gone()
            tvBetHint1.visibleGone(!settled)
            ivBetMoney1.visibleGone(!settled)
            tvBetMoney1.visibleGone(!settled)
            tvTitle.visibleGone(!bean.gameName.isNullOrBlank())
            tvTitle.text = bean.gameName ?: ""
            tvStatus.text = bean.result ?: xmlToString(if (settled) StringR.string.已结算 else StringR.string.未结算)
            tvWinLoseMoney.visibleGone(settled)
            tvWinLoseMoney.text = (if (bean.payoff.toDoubleMy() > 0.0) "+" else "") + (bean.payoff ?: "")
            tvBetMoney.text = bean.betAmount ?: ""
            tvOrderNum.text = bean.orderNo ?: ""
            tvTime.text = bean.betTime ?: ""

            // taps within 600 ms of the last handled one are ignored
            tvCopy.setOnClickListener {
                val tag = tvCopy.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    tvCopy.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    val copy = tvOrderNum.text.toString()
                    if (copy.isNotBlank()) {
                        ClipboardUtils.copyText(copy)
                        xmlToast(StringR.string.复制成功)
                    }
                }
            }
            sendView.setOnClickListener {
                val tag = sendView.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    sendView.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    onClickCustomerService?.invoke(bean)
                }
            }
        }
    }
}
