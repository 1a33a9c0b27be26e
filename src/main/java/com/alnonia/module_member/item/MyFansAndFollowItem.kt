package com.alnonia.module_member.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.MyFollowBeans
import com.drakeet.multitype.ItemViewBinder

/** Row of the follow / fans list: the member's name (opens the member) and a follow button. */
class MyFansAndFollowItem(
    private val onItemClick: (MyFollowBeans) -> Unit,
    private val onFollowClick: (MyFollowBeans) -> Unit
) : ItemViewBinder<MyFollowBeans, MyFansAndFollowItem.Holder>() {

    class Holder(root: LinearLayout, val tvName: TextView, val tvFollow: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvName = TextView(context)
        root.addView(tvName, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val tvFollow = TextView(context)
        root.addView(tvFollow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(root, tvName, tvFollow)
    }

    override fun onBindViewHolder(holder: Holder, item: MyFollowBeans) {
        holder.tvName.text = item.nickname ?: item.memberId
        holder.tvFollow.setText(if (item.focusStatus == 1) rdc.l161.R.string.已关注 else rdc.l161.R.string.关注)
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.tvFollow.setOnClickListener { onFollowClick(item) }
    }
}
