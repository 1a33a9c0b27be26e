package com.alnonia.module_member.item.zdr

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px

/** A series of the year's picture library by its name; a tap hands the series to [setOnItemClick]'s block. */
class ZdrItemTuKuYearSeries : ItemViewBinder<ZdrYearSeriesBean, RecyclerView.ViewHolder>() {
    private var mOnItemClick: ((ZdrYearSeriesBean) -> Unit)? = null

    fun setOnItemClick(block: (ZdrYearSeriesBean) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            setPadding(12.dp2px(), 10.dp2px(), 12.dp2px(), 10.dp2px())
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ZdrYearSeriesBean) {
        (holder.itemView as TextView).text = item.name
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
