package com.alnonia.module_member.heartwater.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.drakeet.multitype.ItemViewBinder

/** A ball of the last Mark Six draw: number over its zodiac; a click calls [setOnItemClick]'s block. */
class Last6HHistoryAdapter : ItemViewBinder<Last6HHistoryBean, Last6HHistoryAdapter.Holder>() {
    private var mClick: ((Last6HHistoryBean) -> Unit)? = null

    fun setOnItemClick(block: (Last6HHistoryBean) -> Unit) {
        mClick = block
    }

    class Holder(val root: LinearLayout, val num: TextView, val sx: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        val num = TextView(context).apply { gravity = Gravity.CENTER }
        val sx = TextView(context).apply { gravity = Gravity.CENTER }
        root.addView(num)
        root.addView(sx)
        return Holder(root, num, sx)
    }

    override fun onBindViewHolder(holder: Holder, item: Last6HHistoryBean) {
        holder.num.text = item.num
        holder.sx.text = item.sx
        holder.root.setOnClickListener { mClick?.invoke(item) }
    }
}
