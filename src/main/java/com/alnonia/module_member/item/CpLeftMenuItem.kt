package com.alnonia.module_member.item

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.cv.impl.bean.FullDataPlay
import com.drakeet.multitype.ItemViewBinder
import rdc.l161.R

/** A play of the lottery screens' left menu: its name, bold and coloured when selected; a tap calls [onClick]. */
class CpLeftMenuItem(private val onClick: (FullDataPlay) -> Unit) : ItemViewBinder<FullDataPlay, CpLeftMenuItem.Holder>() {
    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            minHeight = SizeUtils.dp2px(44f)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: FullDataPlay) {
        holder.name.text = item.playName
        holder.name.typeface = Typeface.defaultFromStyle(if (item.isSel) Typeface.BOLD else Typeface.NORMAL)
        holder.name.setTextColor(ColorUtils.getColor(if (item.isSel) R.color.app_main_color else R.color.color_theme_602))
        holder.name.setOnClickListener { onClick(item) }
    }
}
