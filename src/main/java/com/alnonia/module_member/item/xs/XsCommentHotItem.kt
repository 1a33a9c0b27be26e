package com.alnonia.module_member.item.xs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/** A hot comment of the tips pages: its title over its text. */
class XsCommentHotItem : ItemViewBinder<Notice.Data, XsCommentHotItem.Holder>() {

    class Holder(root: LinearLayout, val tvTitle: TextView, val tvContent: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvTitle = TextView(context)
        val tvContent = TextView(context)
        root.addView(tvTitle)
        root.addView(tvContent)
        return Holder(root, tvTitle, tvContent)
    }

    override fun onBindViewHolder(holder: Holder, item: Notice.Data) {
        holder.tvTitle.text = item.title
        holder.tvContent.text = item.content
    }
}
