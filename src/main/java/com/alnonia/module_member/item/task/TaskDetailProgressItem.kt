package com.alnonia.module_member.item.task

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.task.TaskDetailProgressBean
import com.drakeet.multitype.ItemViewBinder

/** A line of a task's progress: its text over a bar filled by the part done, selected once done. */
class TaskDetailProgressItem : ItemViewBinder<TaskDetailProgressBean, TaskDetailProgressItem.Holder>() {
    class Holder(val root: LinearLayout, val tvText: TextView, val bar: ProgressBar) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvText = TextView(context)
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(tvText)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(root, tvText, bar)
    }

    override fun onBindViewHolder(holder: Holder, item: TaskDetailProgressBean) {
        holder.tvText.text = item.text
        holder.bar.progress = (item.progress * 100).toInt()
        holder.root.isSelected = item.isDone
    }
}
