package com.alnonia.module_member.user.adapter

import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailHideUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The members who followed a plan order: name and amount followed. */
class FollowOrderAdapter :
    BaseQuickAdapter<TuiDanDetailHideUserBean, BaseViewHolder>(R.layout.item_tuidan_detail_hide_cp) {

    override fun convert(holder: BaseViewHolder, item: TuiDanDetailHideUserBean) {
        holder.setText(R.id.tv1, item.nickname)
        holder.setText(R.id.tv2, item.followAmountCurrency)
    }
}
