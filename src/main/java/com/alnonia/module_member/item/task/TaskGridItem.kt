package com.alnonia.module_member.item.task

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.task.TaskGridBean
import com.drakeet.multitype.ItemViewBinder

/** A cell of a task's condition grid: its title over its value, selected once reached. */
class TaskGridItem : ItemViewBinder<TaskGridBean, TaskGridItem.Holder>() {
    class Holder(val root: LinearLayout, val tvTitle: TextView, val tvValue: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvTitle = TextView(context).apply { gravity = Gravity.CENTER }
        val tvValue = TextView(context).apply { gravity = Gravity.CENTER }
        root.addView(tvTitle)
        root.addView(tvValue)
        return Holder(root, tvTitle, tvValue)
    }

    override fun onBindViewHolder(holder: Holder, item: TaskGridBean) {
        holder.tvTitle.text = item.title
        holder.tvValue.text = item.value
        holder.root.isSelected = item.reached
        val pad = (8 * holder.root.resources.displayMetrics.density).toInt()
        holder.root.setPadding(0, if (item.isFirst) pad else 0, 0, if (item.isLast) pad else 0)
    }
}
