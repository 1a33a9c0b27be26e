/*
 * Shows each RewardListBean as a striped item_reward_details_layout row with its formatted
 * createTime, reward name and reward amount.
 */
package com.alnonia.module_member.heartwater.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnonia.module_member.R
import obfuse.NPStringFog
import rdc.live.lottery.entity.RewardListBean

class RewardDetailsAdapter : BaseQuickAdapter<RewardListBean, BaseViewHolder>(R.layout.item_reward_details_layout){

    override fun convert(holder: BaseViewHolder, bean: RewardListBean) {
        // createTime goes through TimeUtils.millis2String, so it is read as epoch milliseconds.
        holder.setText(R.id.tv1, TimeUtils.millis2String(bean.createTime, NPStringFog.decode(""))).setText(R.id.tv2, bean.rewardName).setText(R.id.tv3, bean.rewardAmount)
        // The striping works like the other list adapters: position 0 gets color_f7f7f7, position
        // 1 gets white, and the pattern alternates from there.
        if (holder.layoutPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.item_dashang,context.getColor(rdc.l161.R.color.color_f7f7f7))
        }else{
            holder.setBackgroundColor(R.id.item_dashang,context.getColor(rdc.l161.R.color.white))

        }
    }
}
