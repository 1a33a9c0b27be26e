package com.alnonia.module_member.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.bean.local.GameMoreTypeBean
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder

/** A group of the game hall made of sub-groups: its title, then one row (title, text) per sub-group; a tap calls [onClick]. */
class GameListMoreParentItem(private val onClick: (GameMoreTypeBean) -> Unit) :
    ItemViewBinder<GameListParentBean, GameListMoreParentItem.Holder>() {
    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, item: GameListParentBean) {
        val root = holder.root
        val context = root.context
        root.removeAllViews()
        root.setPadding(item.paddingStart, item.paddingTop, item.paddingEnd, item.paddingBottom)
        root.addView(TextView(context).apply {
            text = item.title
            setCompoundDrawablesWithIntrinsicBounds(item.drawableRes, 0, 0, 0)
        })
        item.listGroup.forEach { group ->
            root.addView(TextView(context).apply {
                text = if (group.content.isBlank()) group.title else "${group.title}\n${group.content}"
                setCompoundDrawablesWithIntrinsicBounds(group.icon, 0, 0, 0)
                minHeight = SizeUtils.dp2px(56f)
                setOnClickListener { onClick(group) }
            })
        }
    }
}
