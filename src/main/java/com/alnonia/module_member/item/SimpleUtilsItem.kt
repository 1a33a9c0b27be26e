package com.alnonia.module_member.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A tool's tile: its picture (the drawable id is the item); a tap hands the id to [setOnItemClick]'s block. */
class SimpleUtilsItem : ItemViewBinder<Int, RecyclerView.ViewHolder>() {
    private var mOnItemClick: ((Int) -> Unit)? = null

    fun setOnItemClick(block: (Int) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.adjustViewBounds = true
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Int) {
        (holder.itemView as ImageView).setImageResource(item)
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
