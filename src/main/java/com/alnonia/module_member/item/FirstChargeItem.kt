/*
 * Binds one row of an agent's first-charge detail list. The row shows the member name, VIP level,
 * direct superior, first charge amount and first charge time. Backgrounds alternate by adapter
 * position to give a striped table.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemFirstChargeBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.util.CoinUtils
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean
import obfuse.NPStringFog

class FirstChargeItem : BaseBindItemView<AgentProxyDataDetailItemBean, ItemFirstChargeBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: AgentProxyDataDetailItemBean,
        holder: BaseViewHolder<ItemFirstChargeBinding>
    ) {
        holder.viewBinding.run {
            // A null memberName falls back to a decoded constant instead of being shown as null.
            tvMemberAccount.text = bean.memberName ?: NPStringFog.decode("")
            tvVipLevel.text = NPStringFog.decode("") + bean.vipLevel
            // In a string template, a null oneLevelAgencyName becomes the text "null".
            tvImmediateSupervisor.text = "${bean.oneLevelAgencyName}"
            CoinUtils.showBalance(tvFirstChargeAmt, bean.amount.toDoubleMy())
            // firstRechargeTime is converted with toLongMy and treated as epoch milliseconds by
            // TimeUtils.millis2String.
            tvFirstChargeTime.text = TimeUtils.millis2String(
                bean.firstRechargeTime.toLongMy(),
                DateUtil.formatOverallSeven()
            )
            root.setBackgroundColor(
                if (holder.layoutPosition % 2 == 0) {
                    Color.TRANSPARENT
                } else {
                    ColorUtil.parseColor(NPStringFog.decode(""))
                }
            )
            root.pressEffectAlpha()
        }
    }
}
