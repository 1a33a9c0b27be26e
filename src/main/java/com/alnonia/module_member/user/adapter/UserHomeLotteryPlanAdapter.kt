/*
 * Binds one bet record into a row of the bet history list. fillData writes the play line, then an
 * odds-and-amount span in bold dark gray, and gives alternate rows different backgrounds. Only
 * records whose openStatus is 2 get a computed bonus, colored by how winAmount compares with a
 * fixed value. All other records get fixed bonus text.
 */
package com.alnonia.module_member.user.adapter

import android.graphics.Color

import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemGameBethistoryBinding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.compareSize
import rdc.live.common.ext.to3point
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

class UserHomeLotteryPlanAdapter() :BaseBindItemView<BetRecordBean, ItemGameBethistoryBinding>(){
    override fun fillData(
        bean: BetRecordBean,
        holder: BaseViewHolder<ItemGameBethistoryBinding>
    ) {
        val binding = holder.viewBinding
        binding.playView.text = String.format(NPStringFog.decode(""),bean.playClassName,bean.betsContent)
        SpannUtils.getBuilder(binding.moneyView)
            .append("" + bean.odds + "")
            .append(bean.amount)
            .setTextColor(R.color.gray_33.xmlToColor())
            .setBold()
            .build()

        // Both branches set a color, so a recycled holder never keeps the previous row's
        // background. Even positions are white and odd ones light gray; for example, position 3
        // gets f7f7f7.
        if (holder.layoutPosition %2 ==0){
            holder.itemView.setBackgroundColor(Color.WHITE)
        }else{
            holder.itemView.setBackgroundColor(R.color.color_f7f7f7.xmlToColor())
        }

        if (bean.openStatus ==2) {
            binding.bonusView.text =
                MoneyShowUtils2.getShowMoney3(
                    bean.winAmount.to3point().toDoubleMy()
                            * (bean.rate ?: NPStringFog.decode("")).to3point().toDoubleMy()
                )
            // Only a compareSize result of 1 selects red. Any other result, including a null
            // winAmount (the safe call yields null), selects gray.
            if (bean.winAmount?.compareSize(NPStringFog.decode("")) == 1) {
                binding.bonusView.setTextColor(R.color.color_C62430.xmlToColor())
            } else {
                binding.bonusView.setTextColor(R.color.gray_66.xmlToColor())
            }
        }else{
            // Overwriting the text here stops a recycled row from showing an earlier record's
            // bonus.
            binding.bonusView.text=NPStringFog.decode("")
        }

    }

}
