/*
 * Fills an item_gendan_details row for one PushOrder with its number, bet amounts, times, odds,
 * profit, follow amount, bonus rate and bonus amount, most of them followed by the 元 string
 * resource. A fixed default state goes on first: tv_tishi and iv_status are gone. After that,
 * order.status chooses which result views appear and what tv6_money and iv_status hold. For
 * statuses other than 1, 2 and 5, tv_tishi and iv_status stay hidden.
 */
package com.alnonia.module_member.heartwater.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import obfuse.NPStringFog
import rdc.live.common.util.ActuarialUtil
import rdc.live.lottery.entity.PushOrder

class PushOrderDetAdapter : BaseQuickAdapter<PushOrder, BaseViewHolder>(R.layout.item_gendan_details) {

    override fun convert(holder: BaseViewHolder, order: PushOrder) {
        // BaseViewHolder setters return the holder, so the block runs as one ordered chain. tv8
        // gets bonusRate multiplied by 100 through ActuarialUtil.mul, and unlike the amount fields
        // it has no unit suffix.
        holder.setText(
            R.id.tv_bianhao,
            rdc.l161.R.string.订单编号.xmlToString() + NPStringFog.decode("") + order.orderNo
        )
            .setText(R.id.tv1, order.betsTotalAmount.toString() + rdc.l161.R.string.元.xmlToString())
            .setText(R.id.tv2, order.betsUnitAmount.toString() + rdc.l161.R.string.元.xmlToString())
            .setText(R.id.tv3, order.times.toString() + rdc.l161.R.string.倍.xmlToString())
            .setText(R.id.tv4, order.odds)
            .setText(R.id.tv5, order.unitProfit.toString() + rdc.l161.R.string.元.xmlToString())
            .setText(R.id.tv7, order.followAmount.toString() + rdc.l161.R.string.元.xmlToString())
            .setText(R.id.tv8, ActuarialUtil.mul(order.bonusRate, 100.0).toString() + "")
            .setText(R.id.tv9, order.bonusAmount.toString() + rdc.l161.R.string.元.xmlToString())
            .setGone(R.id.tv_tishi, true)
            .setGone(R.id.tv_tishi, true)
            .setGone(R.id.iv_status, true)
        // This runs after the defaults, so each branch only switches views back on where needed.
        // Statuses 1 and 5 show the tv6 views, and status 2 hides them.
        when (order.status) {
            1 -> {
                // For status 1, setVisible false makes the status icon invisible while it keeps
                // its layout space. tv6_zuigao gets the 最高可中 format filled in with
                // estimateMaxWinAmount.
                holder.setVisible(R.id.iv_status, false)
                    .setGone(R.id.tv6_daikaijian, false)
                    .setGone(R.id.tv6_zuigao, false)
                    .setText(R.id.tv6_money, NPStringFog.decode(""))
                    .setText(
                        R.id.tv6_zuigao, String.format(
                            rdc.l161.R.string.最高可中.xmlToString(),
                            order.estimateMaxWinAmount
                        )
                    )
            }
            2 -> {
                // winStatus 1 shows icon_weizhongjiang and puts only the unit in tv6_money.
                // winStatus 2 shows icon_yizhongjiang with winAmount plus the unit, so a winAmount
                // of 50 shows as 50 followed by 元.
                when (order.winStatus) {
                    1 -> {
                        holder.setImageResource(R.id.iv_status, R.drawable.icon_weizhongjiang)
                            .setText(R.id.tv6_money,  "" + rdc.l161.R.string.元.xmlToString())
                    }
                    2 -> {
                        holder.setImageResource(R.id.iv_status, R.drawable.icon_yizhongjiang)
                            .setText(
                                R.id.tv6_money,
                                order.winAmount.toString() + rdc.l161.R.string.元.xmlToString()
                            )
                    }
                }
                // This applies to every status-2 row whatever its winStatus: the icon becomes
                // visible, and tv6_daikaijian and tv6_zuigao are gone.
                holder
                    .setVisible(R.id.iv_status, true)
                    .setGone(R.id.tv6_daikaijian, true)
                    .setGone(R.id.tv6_zuigao, true)
            }


            5 -> {
                // Status 5 reveals tv_tishi, makes iv_status visible with icon_yiquxiao, and
                // brings back the tv6 views.
                holder.setGone(R.id.tv_tishi, false)
                    .setVisible(R.id.iv_status, true)
                    .setImageResource(R.id.iv_status, R.drawable.icon_yiquxiao)
                    .setGone(R.id.tv6_daikaijian, false)
                    .setGone(R.id.tv6_zuigao, false)
                    .setText(R.id.tv6_money, NPStringFog.decode(""))
            }
        }

    }

}
