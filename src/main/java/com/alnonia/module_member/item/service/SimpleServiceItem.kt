package com.alnonia.module_member.item.service

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.alnonia.module_member.bean.local.SimpleServiceBean

/** A customer-service channel of the service screen: its icon (resource or url) and name; a tap calls [onClick]. */
class SimpleServiceItem(private val onClick: (SimpleServiceBean) -> Unit) :
    ItemViewBinder<SimpleServiceBean, SimpleServiceItem.Holder>() {
    class Holder(val root: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val size = SizeUtils.dp2px(36f)
        val icon = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
        val name = TextView(context).apply { setPadding(SizeUtils.dp2px(12f), 0, 0, 0) }
        val root = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = SizeUtils.dp2px(56f)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(icon)
            addView(name)
        }
        return Holder(root, icon, name)
    }

    override fun onBindViewHolder(holder: Holder, item: SimpleServiceBean) {
        if (item.iconRes != 0) holder.icon.setImageResource(item.iconRes)
        else Glide.with(holder.icon).load(item.iconUrl).into(holder.icon)
        holder.name.text = item.name
        holder.root.setOnClickListener { onClick(item) }
    }
}
