/*
 * Shows a developer list row from a label/value pair: the first element becomes the title and the
 * trimmed second the content. A long press copies the value and shows a toast.
 */
package com.alnonia.module_member.item.developer

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ClipboardUtils
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemDeveloperBinding
import rdc.l161.R
import rdc.live.common.ext.visibleGone

class DeveloperItem : BaseBindItemView<Pair<String, String>, ItemDeveloperBinding>() {
    @SuppressLint("")
    override fun fillData(bean: Pair<String, String>, holder: BaseViewHolder<ItemDeveloperBinding>) {
        holder.viewBinding.apply {
            // The divider is hidden only at position 0, so rows are separated but nothing is drawn
            // above the first.
            vLine.visibleGone(holder.layoutPosition != 0)
            tvTitle.setText(bean.first)
            tvContent.setText(bean.second.trim())

            // Long press copies the value to the clipboard
            root.setOnLongClickListener {
                // Copies bean.second untrimmed, so the copied text may keep whitespace that the
                // displayed text drops.
                ClipboardUtils.copyText(bean.second)
                xmlToast(R.string.复制成功)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
