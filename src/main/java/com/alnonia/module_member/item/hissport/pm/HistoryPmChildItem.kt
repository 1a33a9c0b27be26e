package com.alnonia.module_member.item.hissport.pm

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.item.hissport.bindCommChild
import com.alnonia.module_member.utils.DateUtil
import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible

/** A PM sports bet of the history: its amount, number, time and status, with its selections (HistoryPmChildChildItem) below. */
class HistoryPmChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistoryPmBean) -> Unit)? = null
) : BaseBindItemView<HistoryPmBean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: HistoryPmBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            if (bean.betRecordList2.isEmpty() && !bean.betRecordList.isNullOrBlank()) {
                val type = object : TypeToken<List<HistoryPmItemsBean>>() {}.type
                runCatching { GsonUtils.fromJson<List<HistoryPmItemsBean>>(bean.betRecordList, type) }
                    .getOrNull()?.let { bean.betRecordList2.addAll(it) }
            }
            val items = bean.betRecordList2
            val isParlay = items.size > 1
            val settled = bean.orderStatus == 1
            bindCommChild(holder.layoutPosition, isParlay, settled, isShowBut, bean, onClickCustomerService)
            tvWinLoseMoney.gone()
            recycler.visible()
            tvStatus.text = when (bean.orderStatus) {
                0 -> xmlToString(StringR.string.未结算)
                1 -> xmlToString(StringR.string.已结算)
                2 -> xmlToString(StringR.string.注单取消)
                3 -> xmlToString(StringR.string.确认中)
                4 -> xmlToString(StringR.string.风控拒单)
                5 -> xmlToString(StringR.string.赛事取消)
                else -> xmlToString(StringR.string.未知)
            }
            tvBetMoney.text = bean.validOrderAmount.to2point()
            tvOrderNum.text = bean.orderNo ?: ""
            tvTime.text = DateUtil.formatUTC(bean.orderTime.toLongMy(), DateUtil.formatOverallSeven())

            recycler.adapter = MultiTypeAdapter().apply {
                register(HistoryPmItemsBean::class.java, HistoryPmChildChildItem())
                this.items = items.map {
                    it.orderStatus = bean.orderStatus
                    it.isParlay = isParlay
                    it
                }
            }
        }
    }
}
