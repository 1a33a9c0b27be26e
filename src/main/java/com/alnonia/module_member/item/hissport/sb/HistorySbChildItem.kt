package com.alnonia.module_member.item.hissport.sb

import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistorySbBean
import com.alnonia.module_member.bean.net.HisSbParlayData
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.item.hissport.bindCommChild
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible

/** A SABA sports bet of the history: its amount, number and time, with its selections (HistorySbChildChildItem) below. */
class HistorySbChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistorySbBean) -> Unit)? = null
) : BaseBindItemView<HistorySbBean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: HistorySbBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            if (bean.parlayData2.isNullOrEmpty() && !bean.parlayData.isNullOrBlank()) {
                val type = object : TypeToken<List<HisSbParlayData>>() {}.type
                bean.parlayData2 = runCatching { GsonUtils.fromJson<List<HisSbParlayData>>(bean.parlayData, type) }
                    .getOrNull()?.toMutableList()
            }
            val isParlay = !bean.parlayData2.isNullOrEmpty()
            val items = if (isParlay) bean.parlayData2.orEmpty() else listOf(bean.transSingleData(bean))
            bindCommChild(holder.layoutPosition, isParlay, true, isShowBut, bean, onClickCustomerService)
            tvWinLoseMoney.gone()
            tvStatus.gone()
            recycler.visible()
            tvBetMoney.text = bean.stake.to2point()
            tvOrderNum.text = bean.transId ?: ""
            tvTime.text = DateUtil.formatUTC(bean.transactionTime, DateUtil.formatOverallSeven())

            recycler.adapter = MultiTypeAdapter().apply {
                register(HisSbParlayData::class.java, HistorySbChildChildItem())
                this.items = items.map {
                    it.parlay = isParlay
                    it
                }
            }
        }
    }
}
