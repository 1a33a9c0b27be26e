/*
 * Binds each RedPacketBean into one row of the VIP red-envelope record list. The award type picks
 * the row's label and icon, and the status picks the colour of the amount. The amount, review
 * status and formatted issue time go into the row's data-bound views. Taps on the amount view go
 * to the adapter's child-click listener.
 */
package com.alnonia.module_member.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.local.RedPacketBean
import com.alnonia.module_member.databinding.ItemVipRedEnvelopeRecordBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils

/**
 * VIP红包记录列表
 */
class VIPRedEnvelopeRecordAdapter :
        BaseQuickAdapter<RedPacketBean, BaseDataBindingHolder<ItemVipRedEnvelopeRecordBinding>>(R.layout.item_vip_red_envelope_record) {
    init {
        // Registers moneyView so that taps on it reach the child-click listener instead of the
        // item click. The id has to exist in item_vip_red_envelope_record.
        addChildClickViewIds(R.id.moneyView)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemVipRedEnvelopeRecordBinding>, bean: RedPacketBean) {
        val dataBinding = holder.dataBinding!!
        // Only awardType 1 gets the welfare_7 icon. Every other value, including unknown ones,
        // gets the welfare_9 icon.
        when (bean.awardType) {
            1 -> {
                dataBinding.labelOneView.text = NPStringFog.decode("")
                dataBinding.iconView.setImageResource(R.drawable.ic_vip_welfare_7)
            }
            else -> {
                dataBinding.labelOneView.text = NPStringFog.decode("")
                dataBinding.iconView.setImageResource(R.drawable.ic_vip_welfare_9)
            }
        }
        dataBinding.moneyView.text = NPStringFog.decode("")
        // Status 5 colours the amount C62430, and any other status uses 333333.
        val color = when (bean.status) {
            5 -> rdc.l161.R.color.color_C62430.xmlToColor()
            else -> rdc.l161.R.color.color_333333.xmlToColor()
        }
        val money = bean.awardAmount
        // moneyView is rebuilt only when the amount differs from the fixed text; otherwise it
        // keeps the text set above. When rebuilt, the view is cleared first so the builder starts
        // empty. An amount of 10.00 then shows as 10.00, a line break and the review status,
        // styled with the chosen colour.
        if (money != NPStringFog.decode("")) {
            dataBinding.moneyView.text = null
            SpannUtils.getBuilder(dataBinding.moneyView).append(money)
                    .append("\n${bean.reviewStatus}")
                    .setTextColor(color)
                    .build()
        }
        // issueTime is rendered with the pattern that DateUtil.formatOverallSeven returns.
        dataBinding.dateView.text = DateUtil.formatLongTime(bean.issueTime, DateUtil.formatOverallSeven())
    }
}
