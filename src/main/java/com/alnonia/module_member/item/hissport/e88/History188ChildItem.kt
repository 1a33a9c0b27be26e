package com.alnonia.module_member.item.hissport.e88

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.cv.impl.R
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R as MemberR
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.History188Bean
import com.alnonia.module_member.bean.net.History188ChildBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/** A 188 sports bet of the history: its stake, number, time and result, with its selections (History188ChildChildItem) below. */
class History188ChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((History188Bean) -> Unit)? = null
) : BaseBindItemView<History188Bean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: History188Bean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            val items = bean.selections
            val isParlay = items.size > 1
            val settled = !bean.settlementStatus.isNullOrBlank()
            tvCustomerService.gone()
            sendView.visibility = if (isShowBut) View.VISIBLE else View.GONE
            vLineTop.visibleGone(holder.layoutPosition != 0)
            ivIconParlay.visibleGone(isParlay)
            tvTitle.visibleGone(isParlay)
            ivMore.gone()
            clCollapse.gone()
            recycler.visible()
            tvBetHint1.visibleGone(!settled)
            ivBetMoney1.visibleGone(!settled)
            tvBetMoney1.visibleGone(!settled)
            if (isParlay) {
                ivIconParlay.setImageResource(MemberR.drawable.icon_188_chuan)
                tvTitle.text = xmlToString(StringR.string.串场)
            }
            tvStatus.text = xmlToString(if (settled) StringR.string.已结算 else StringR.string.未结算)
            tvWinLoseMoney.visibleGone(settled)
            tvWinLoseMoney.text = (if (bean.profit.toDoubleMy() > 0.0) "+" else "") + (bean.profit ?: "")
            tvBetMoney.text = bean.stake ?: ""
            tvOrderNum.text = bean.orderNo ?: ""
            tvTime.text = bean.betTime ?: ""

            recycler.adapter = MultiTypeAdapter().apply {
                register(History188ChildBean::class.java, History188ChildChildItem())
                this.items = items.map {
                    it.isParlay = isParlay
                    it
                }
            }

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
