package com.alnonia.module_member.item.zdr

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px

/** A year of the picture library (e.g. "2024年"); a tap hands the year to [setOnItemClick]'s block. */
class ZdrYearItem : ItemViewBinder<Int, RecyclerView.ViewHolder>() {
    private var mOnItemClick: ((Int) -> Unit)? = null

    fun setOnItemClick(block: (Int) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(12.dp2px(), 8.dp2px(), 12.dp2px(), 8.dp2px())
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Int) {
        (holder.itemView as TextView).text = "$item${holder.itemView.context.getString(R.string.年)}"
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
