package com.alnonia.module_member.item.hissport.fb

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.ext.toLongMy
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.bean.net.HistoryFbListBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.item.hissport.bindCommChild
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible

/** An FB sports bet of the history: its amount, number and time, with its selections (HistoryFbChildChildItem) below. */
class HistoryFbChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistoryFbBean) -> Unit)? = null
) : BaseBindItemView<HistoryFbBean, ItemHistoryMainCommChildBinding>() {

    override fun fillData(bean: HistoryFbBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            if (bean.betList2.isNullOrEmpty() && !bean.betList.isNullOrBlank()) {
                val type = object : TypeToken<List<HistoryFbListBean>>() {}.type
                bean.betList2 = runCatching { GsonUtils.fromJson<List<HistoryFbListBean>>(bean.betList, type) }
                    .getOrNull()?.toMutableList()
            }
            val items = bean.betList2.orEmpty()
            val isParlay = items.size > 1
            bindCommChild(holder.layoutPosition, isParlay, true, isShowBut, bean, onClickCustomerService)
            tvWinLoseMoney.gone()
            tvStatus.gone()
            recycler.visible()
            tvBetMoney.text = bean.stakeAmount.to2point()
            tvOrderNum.text = bean.orderId ?: ""
            tvTime.text = DateUtil.formatUTC(bean.createTime.toLongMy(), DateUtil.formatOverallSeven())

            recycler.adapter = MultiTypeAdapter().apply {
                register(HistoryFbListBean::class.java, HistoryFbChildChildItem())
                this.items = items.map {
                    it.isParlay = isParlay
                    it
                }
            }
        }
    }
}
