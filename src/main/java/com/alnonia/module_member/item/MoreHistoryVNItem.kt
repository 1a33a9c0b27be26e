package com.alnonia.module_member.item

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryDetailDigitalBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/** One drawn issue of the lottery: issue, draw time and the drawn numbers as the server sends them. */
class MoreHistoryVNItem : BaseBindItemView<Item, ItemHistoryDetailDigitalBinding>() {

    override fun fillData(bean: Item, holder: BaseViewHolder<ItemHistoryDetailDigitalBinding>) {
        holder.viewBinding.run {
            vLineTop.visibleGone(holder.layoutPosition != 0)
            tvQi.text = if (DateUtil.isZH_CN()) "${bean.issue}期" else "${xmlToString(rdc.l161.R.string.期)} ${bean.issue}"
            tvTime.text = DateUtil.formatUTC(bean.lotteryTime, DateUtil.formatOverallData4())
            tvNum1.text = bean.lotteryNo?.replace(",", " ") ?: ""
            tvNum2.text = ""
            tvNum3.text = ""
            tvNumSum.text = ""
        }
    }
}
