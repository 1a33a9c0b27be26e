/*
 * Binds a TaskTypeBean to one tab, showing tabName and marking the text selected from isSel. Taps
 * on the name go to the optional onClickScroll callback, with the bean and the tapped view, at
 * most once per 600 ms.
 */
package com.alnonia.module_member.item.task

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.task.TaskTypeBean
import com.alnonia.module_member.databinding.ItemTaskTabBinding
import rdc.live.common.ext.pressEffectAlpha

/**
 * When onClickScroll is null, taps still update the throttle tag but reach no callback.
 */
class TaskTabItem(
    private val onClickScroll:((TaskTypeBean, View)->Unit)? = null
): BaseBindItemView<TaskTypeBean, ItemTaskTabBinding>() {
    override fun fillData(bean: TaskTypeBean, holder: BaseViewHolder<ItemTaskTabBinding>) {
        holder.viewBinding.apply {
            tvName.text = bean.tabName
            tvName.isSelected = bean.isSel
            tvName.pressEffectAlpha(0.95f)
            tvName.setOnClickListener {
                // ignore clicks within 600 ms of the last handled one
                val lastClick = tvName.getTag(R.id.id_tag_click)
                // The tag holds the time of the last handled tap as a Long. toString().toLong()
                // reads it back, and an absent tag (first tap on this view) lets the tap through.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    tvName.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    onClickScroll?.invoke(bean, it)
                }
            }
        }
    }
}
