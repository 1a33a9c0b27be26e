package com.alnonia.module_member.heartwater.adapter

import android.annotation.SuppressLint
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A tipster's open plans (sports, or mark six when the play type is 2): play, content, amount and deadline. */
class GreatgodOrderAdapter : BaseQuickAdapter<TuiDanOrderListBean, BaseViewHolder>(R.layout.item_greatgod_order) {
    private var playType = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayType(type: Int) {
        playType = type
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TuiDanOrderListBean) {
        holder.setText(R.id.tv_play_type, item.smallPlayType ?: item.bigPlayType)
        holder.setText(R.id.tv_content, item.betInformation ?: item.planSpeech ?: item.content)
        holder.setText(R.id.tv_amount, if (playType == 2) item.totalAmount else item.selfAmount ?: item.totalAmount)
        holder.setText(R.id.tv_time, item.截止状态())
    }
}
