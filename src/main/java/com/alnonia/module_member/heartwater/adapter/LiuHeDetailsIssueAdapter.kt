package com.alnonia.module_member.heartwater.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.heartwater.beans.IssueBean
import com.drakeet.multitype.ItemViewBinder

/** An issue of the picture in the horizontal issue strip and the unfolded issue grid; the selected one is bold. A click calls [setOnItemClick]'s block. */
class LiuHeDetailsIssueAdapter : ItemViewBinder<IssueBean, LiuHeDetailsIssueAdapter.Holder>() {
    private var mClick: ((IssueBean) -> Unit)? = null

    fun setOnItemClick(block: (IssueBean) -> Unit) {
        mClick = block
    }

    class Holder(val tvIssue: TextView) : RecyclerView.ViewHolder(tvIssue)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        val tv = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
        }
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, item: IssueBean) {
        holder.tvIssue.text = item.issue
        holder.tvIssue.isSelected = item.isSelect
        holder.tvIssue.typeface = if (item.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.tvIssue.setOnClickListener { mClick?.invoke(item) }
    }
}
