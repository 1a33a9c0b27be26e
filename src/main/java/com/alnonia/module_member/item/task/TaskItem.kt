package com.alnonia.module_member.item.task

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemTaskBinding
import com.alnonia.module_member.user.task.TaskDetailFragment
import rdc.live.common.ext.click
import rdc.live.coremodel.datamodel.http.chat.TaskBean

/**
 * A task: its title and what must be done; the action button hands the task to [itemClick]
 * (task centre: claim or go do it) or to [selectedCallback] (a task picked from a list).
 * A tap on the row goes to [touchCallback], or opens the task's detail when [openDetail].
 */
class TaskItem(
    private val itemClick: ((TaskBean) -> Unit)? = null,
    private val selectedCallback: ((TaskBean) -> Unit)? = null,
    private val touchCallback: ((TaskBean) -> Unit)? = null,
    private val openDetail: Boolean = false,
) : BaseBindItemView<TaskBean, ItemTaskBinding>() {
    override fun fillData(bean: TaskBean, holder: BaseViewHolder<ItemTaskBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.activityTitle ?: ""
            tvContent.text = bean.activityContent ?: ""
            tvAction.click {
                itemClick?.invoke(bean)
                selectedCallback?.invoke(bean)
            }
            root.click {
                when {
                    touchCallback != null -> touchCallback.invoke(bean)
                    openDetail -> TaskDetailFragment.startFragment(root.context, bean)
                }
            }
        }
    }
}
