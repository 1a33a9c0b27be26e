package com.alnonia.module_member.item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.main3.viewmodel.GameType
import com.blankj.utilcode.util.SizeUtils
import com.cv.impl.bean.FullDataLottery
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

/** A group of the game hall: its title over a grid of its games; a tap on a game calls [onClick] with the group's type. */
class GameListParentItem(private val onClick: (FullDataLottery, GameType?) -> Unit) :
    ItemViewBinder<GameListParentBean, GameListParentItem.Holder>() {
    class Holder(root: LinearLayout, val title: TextView, val grid: RecyclerView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context)
        val grid = RecyclerView(context)
        root.addView(title)
        root.addView(grid)
        return Holder(root, title, grid)
    }

    override fun onBindViewHolder(holder: Holder, item: GameListParentBean) {
        holder.itemView.setPadding(item.paddingStart, item.paddingTop, item.paddingEnd, item.paddingBottom)
        holder.title.text = item.title
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.drawableRes, 0, 0, 0)
        holder.grid.layoutManager = GridLayoutManager(holder.grid.context, item.spanCount.coerceAtLeast(1))
        holder.grid.adapter = MultiTypeAdapter(item.children.filterIsInstance<FullDataLottery>()).apply {
            register(FullDataLottery::class.java, GameCell { onClick(it, item.type) })
        }
    }

    /** A game of the grid: its name. */
    private class GameCell(private val click: (FullDataLottery) -> Unit) : ItemViewBinder<FullDataLottery, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = SizeUtils.dp2px(48f)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FullDataLottery) {
            (holder.itemView as TextView).text = item.lotteryName
            holder.itemView.setOnClickListener { click(item) }
        }
    }
}
