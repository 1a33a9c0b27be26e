package com.alnonia.module_member.item.zdr

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.cv.impl.ext.loadCoilUrl
import com.drakeet.multitype.ItemViewBinder
import rdc.live.common.ext.dp2px

/**
 * A tile of the tools menu ([ZdrMenuBean]): its icon over its name; a tap hands the menu entry to
 * [setOnItemClick]'s block. The picture library's tiles ([isTuKu]) are smaller.
 */
open class ZdrBaiBaoItem(private val isTuKu: Boolean) : ItemViewBinder<ZdrMenuBean, ZdrBaiBaoItem.Holder>() {
    private var mOnItemClick: ((ZdrMenuBean) -> Unit)? = null

    fun setOnItemClick(block: (ZdrMenuBean) -> Unit) {
        mOnItemClick = block
    }

    class Holder(root: LinearLayout, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val size = (if (isTuKu) 32 else 40).dp2px()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, 6.dp2px(), 0, 6.dp2px())
        }
        val icon = ImageView(context)
        val name = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 1 }
        root.addView(icon, LinearLayout.LayoutParams(size, size))
        root.addView(name)
        return Holder(root, icon, name)
    }

    override fun onBindViewHolder(holder: Holder, item: ZdrMenuBean) {
        holder.icon.loadCoilUrl(item.icon)
        holder.name.text = item.name
        holder.itemView.setOnClickListener { mOnItemClick?.invoke(item) }
    }
}
