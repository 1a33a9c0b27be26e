package com.alnonia.module_member.item.zdr

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px

/**
 * A series of the picture library by its name; the empty series at the end of the list reads "more". A tap hands
 * the series to [setOnItemClick]'s block.
 */
class ZdrTuKuSeriesItem : ItemViewBinder<ZdrTuKuSeriesBean, RecyclerView.ViewHolder>() {
    private var mOnItemClick: ((ZdrTuKuSeriesBean) -> Unit)? = null

    fun setOnItemClick(block: (ZdrTuKuSeriesBean) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            setPadding(8.dp2px(), 8.dp2px(), 8.dp2px(), 8.dp2px())
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ZdrTuKuSeriesBean) {
        (holder.itemView as TextView).text =
            if (item.categoryName.isNullOrBlank()) holder.itemView.context.getString(R.string.更多) else item.categoryName
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
