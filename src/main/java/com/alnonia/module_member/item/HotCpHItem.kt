package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotCpHBinding
import com.cv.impl.ext.loadCoilUrl
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

/**
 * A hot lottery of the home page: icon, name, last draw and next issue, with its buttons: bet ([onBet]), watch
 * the draw live ([onLive]), the two tip pages ([onXinShuiLeft], [onXinShuiRight], shown when given) and the
 * lottery's room ([onRoom]).
 */
class HotCpHItem(
    private val onBet: (LotteryHot.DataNoParcelable) -> Unit,
    private val onLive: (LotteryHot.DataNoParcelable) -> Unit,
    private val onXinShuiLeft: ((LotteryHot.DataNoParcelable) -> Unit)? = null,
    private val onXinShuiRight: ((LotteryHot.DataNoParcelable) -> Unit)? = null,
    private val onRoom: (LotteryHot.DataNoParcelable) -> Unit,
) : BaseBindItemView<LotteryHot.DataNoParcelable, ItemHotCpHBinding>() {

    override fun fillData(bean: LotteryHot.DataNoParcelable, holder: BaseViewHolder<ItemHotCpHBinding>) {
        holder.viewBinding.run {
            if (!bean.lotteryIcon.isNullOrBlank()) ivIcon.loadCoilUrl(bean.lotteryIcon) else ivIcon.setImageDrawable(null)
            tvName.text = bean.lotteryName
            tvIssue.text = bean.issue
            tvLastNo.text = listOfNotNull(bean.lastIssue, bean.lastLotteryNo).joinToString(" ")
            tvBet.setOnClickListener { onBet(bean) }
            tvLive.setOnClickListener { onLive(bean) }
            tvRoom.setOnClickListener { onRoom(bean) }
            tvXinShuiLeft.visibleGone(onXinShuiLeft != null)
            tvXinShuiRight.visibleGone(onXinShuiRight != null)
            tvXinShuiLeft.setOnClickListener { onXinShuiLeft?.invoke(bean) }
            tvXinShuiRight.setOnClickListener { onXinShuiRight?.invoke(bean) }
        }
    }
}
