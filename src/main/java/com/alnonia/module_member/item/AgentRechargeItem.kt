package com.alnonia.module_member.item

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemFirstChargeBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.util.CoinUtils
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

/** A team member row of the agent's statistics: account, VIP level, superior, (first) recharge or betting amount and time. */
class AgentRechargeItem : BaseBindItemView<AgentProxyDataDetailItemBean, ItemFirstChargeBinding>() {
    override fun fillData(bean: AgentProxyDataDetailItemBean, holder: BaseViewHolder<ItemFirstChargeBinding>) {
        holder.viewBinding.run {
            tvMemberAccount.text = bean.memberName ?: ""
            tvVipLevel.text = "VIP${bean.vipLevel}"
            tvImmediateSupervisor.text = bean.oneLevelAgencyName ?: ""
            CoinUtils.showBalance(tvFirstChargeAmt, bean.amount.toDoubleMy())
            tvFirstChargeTime.text = TimeUtils.millis2String(bean.firstRechargeTime.toLongMy(), DateUtil.formatOverallSeven())
        }
    }
}

/** The register and betting statistics show the same row. */
typealias AgentRegisterItem = AgentRechargeItem
typealias AgentLotteryBettingItem = AgentRechargeItem
