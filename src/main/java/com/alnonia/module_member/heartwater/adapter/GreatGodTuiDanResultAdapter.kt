package com.alnonia.module_member.heartwater.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.alnonia.module_member.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A tipster's last results, one mark each (a win shows red, else grey). */
class GreatGodTuiDanResultAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_social_text) {
    private var playType = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayType(type: Int) {
        playType = type
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val win = (item.toDoubleOrNull() ?: 0.0) > 0.0
        holder.setText(R.id.tv_text, item)
        holder.setTextColor(R.id.tv_text, if (win) Color.RED else Color.GRAY)
    }
}
