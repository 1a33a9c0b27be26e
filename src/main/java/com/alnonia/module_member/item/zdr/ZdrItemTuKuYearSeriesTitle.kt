package com.alnonia.module_member.item.zdr

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px

/** The title (initial letter) of a group of the year's series; a tap hands the title to [setOnItemClick]'s block. */
class ZdrItemTuKuYearSeriesTitle : ItemViewBinder<String, RecyclerView.ViewHolder>() {
    private var mOnItemClick: ((String) -> Unit)? = null

    fun setOnItemClick(block: (String) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            setBackgroundColor(Color.LTGRAY)
            setPadding(12.dp2px(), 4.dp2px(), 12.dp2px(), 4.dp2px())
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        (holder.itemView as TextView).text = item
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
