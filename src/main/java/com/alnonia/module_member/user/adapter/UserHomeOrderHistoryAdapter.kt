/*
 * Turns order list beans into history rows through data binding, with playType fixed at
 * construction choosing between two label styles. For playType 1, each holder's label is tilted
 * once when the holder is created. Each bind then gives that label a tinted drawable and text
 * chosen from the detail order and hit counts. For other playType values, the label background is
 * chosen only by orderStatus. In both modes convert also sets the rating, name and icon from the
 * bean.
 */
package com.alnonia.module_member.user.adapter

import androidx.core.graphics.drawable.DrawableCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.databinding.ItemGreatgodOrderHistoryBinding
import com.alnonia.module_member.utils.TuiDanUtils

import obfuse.NPStringFog

import rdc.live.common.ext.toDouble
import rdc.live.common.ext.toDrawable
import rdc.live.common.ext.xmlToColor

class UserHomeOrderHistoryAdapter(
    private var playType:Int?=0
) : BaseQuickAdapter<TuiDanOrderListBean, BaseDataBindingHolder<ItemGreatgodOrderHistoryBinding>>(
    R.layout.item_greatgod_order_history
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemGreatgodOrderHistoryBinding>,
        bean: TuiDanOrderListBean
    ) {
        val binding = holder.dataBinding
        // When the holder has no data binding, the whole row is left unbound.
        binding?.let {

            it.bean = bean
            //盈利状态
            it.profitStateView.text = NPStringFog.decode("")
            // The rating bar is capped at 5 steps, and followPopular fills it directly.
            it.ratingBar.max = 5
            it.ratingBar.setProgress(bean.followPopular)
            // A null smallPlayType is replaced by a decoded constant for the name lookup, while
            // the icon lookup on the next line receives it unchanged.
            it.orderName.text = TuiDanUtils.getNameByChildThird(bean.smallPlayType?:NPStringFog.decode(""))
            it.iconView.setImageResource(TuiDanUtils.getIconByName(bean.smallPlayType))
            if (playType == 1){
                it.profitStateView.setTextColor(rdc.l161.R.color.color_dc9096.xmlToColor())
                // The drawable is resolved anew on every bind and tinted pink by default; only the
                // no-profit branch re-tints it grey.
                val drawable =   R.drawable.icon_number_hits.toDrawable(context)!!
                DrawableCompat.setTint(drawable,  rdc.l161.R.color.color_dc9096.xmlToColor())

                // Profit needs gain above bet and every detail order hit; for example, gain 120
                // and bet 100 with 3 of 3 hits. With hits at 0 the row shows the no-profit text in
                // grey. Any other positive hit count is formatted with the order and hit counts,
                // such as 5 and 2. A detailOrderNum of 0 matches no branch and keeps the decoded
                // text set above.
                if ((bean.gainCurrency.toDouble() - bean.betCurrency.toDouble()) >0
                    && bean.detailOrderNum == bean.detailOrderHit){
                    it.profitStateView.text = rdc.l161.R.string.已盈利.xmlToString()

                }else if (bean.detailOrderNum>0
                    && bean.detailOrderHit == 0){
                    it.profitStateView.text = rdc.l161.R.string.未盈利.xmlToString()
                    it.profitStateView.setTextColor(rdc.l161.R.color.color_c2c2c2.xmlToColor())
                    DrawableCompat.setTint(drawable,  rdc.l161.R.color.color_c2c2c2.xmlToColor())

                }else if (bean.detailOrderNum>0
                    && bean.detailOrderHit>0){
                    it.profitStateView.text = String.format(rdc.l161.R.string.s中s.xmlToString(),bean.detailOrderNum,bean.detailOrderHit)

                }


                // The tinted drawable becomes the background in every playType 1 case, including
                // when no text branch matched.
                it.profitStateView.background = drawable

            }else{
                //根据状态设置背景
                when (bean.orderStatus) {
                    // orderStatus is matched against decoded constants in order, and any unmatched
                    // value, including null, falls to the last background.
                    NPStringFog.decode("") -> it.profitStateView.setBackgroundResource(rdc.l161.R.drawable.icon_chedan)
                    NPStringFog.decode("") -> it.profitStateView.setBackgroundResource(rdc.l161.R.drawable.icon_yiyingli)
                    NPStringFog.decode("") -> it.profitStateView.setBackgroundResource(rdc.l161.R.drawable.icon_weiyingli)
                    else -> it.profitStateView.setBackgroundResource(rdc.l161.R.drawable.icon_daikaijiang)
                }

            }


        }
    }

    override fun onItemViewHolderCreated(
        holder: BaseDataBindingHolder<ItemGreatgodOrderHistoryBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(holder, viewType)
        // Rotation is applied once per created holder because playType never changes for this
        // adapter; 330 degrees tilts the label 30 degrees counterclockwise.
        if (playType == 1){
            holder.dataBinding!!.profitStateView.rotation = 330f
        }

    }


}
