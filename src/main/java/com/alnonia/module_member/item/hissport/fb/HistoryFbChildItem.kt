package com.alnonia.module_member.item.hissport.fb

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.R
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.R as MemberR
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.bean.net.HistoryFbListBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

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
            tvCustomerService.gone()
            sendView.visibility = if (isShowBut) View.VISIBLE else View.GONE
            vLineTop.visibleGone(holder.layoutPosition != 0)
            ivIconParlay.visibleGone(isParlay)
            tvTitle.visibleGone(isParlay)
            ivMore.gone()
            clCollapse.gone()
            tvWinLoseMoney.gone()
            tvStatus.gone()
            tvBetHint1.gone()
            ivBetMoney1.gone()
            tvBetMoney1.gone()
            recycler.visible()
            if (isParlay) {
                ivIconParlay.setImageResource(MemberR.drawable.icon_188_chuan)
                tvTitle.text = xmlToString(StringR.string.串场)
            }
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
