/*
 * Binds TuidanMingxi entries into item_my_rewatd rows showing order number, member nickname,
 * documentary total and bonus amount, with row backgrounds striped by position.
 */
package com.alnonia.module_member.heartwater.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnonia.module_member.R
import rdc.live.lottery.entity.TuidanMingxi

class PushOrderGenDanDetAdapter :
    BaseQuickAdapter<TuidanMingxi, BaseViewHolder>(R.layout.item_my_rewatd) {

    override fun convert(holder: BaseViewHolder, mingxi: TuidanMingxi) {


        holder.setText(R.id.tv1, mingxi.orderNo)
            .setText(R.id.tv2, mingxi.memberNickName)
            .setText(R.id.tv3, mingxi.documentaryTotalAmount)
            .setText(R.id.tv4, mingxi.bonusAmount)

        // Even positions (0, 2, 4…) get color_f7f7f7 and odd ones get white. Both branches set a
        // color, so a reused row never keeps the other stripe.
        if (holder.layoutPosition % 2 == 0) {
            holder.setBackgroundColor(R.id.constraint,context.getColor(rdc.l161.R.color.color_f7f7f7))
        }else{
            holder.setBackgroundColor(R.id.constraint,context.getColor(rdc.l161.R.color.white))

        }
    }

}
