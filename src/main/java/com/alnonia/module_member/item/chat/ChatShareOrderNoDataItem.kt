/*
 * Shows an empty-state chat row: blank text is replaced by the "no orders" string resource, and
 * any other text is shown as given. The background and text colors come from the constructor, and
 * the default background 0 is transparent on Android.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatOrderShareNoDataBinding

import obfuse.NPStringFog

import rdc.l161.R

class ChatShareOrderNoDataItem(
    private val bgColor: Int = 0,
    private val textColor: Int = ColorUtil.parseColor(NPStringFog.decode("")),
) : BaseBindItemView<String, ItemChatOrderShareNoDataBinding>() {

    override fun fillData(item: String, holder: BaseViewHolder<ItemChatOrderShareNoDataBinding>) {
        val vb = holder.viewBinding
        vb.let { v ->
            v.tvMsg.text = if (item.isBlank()) xmlToString(R.string.暂时没有注单) else item
            v.root.setBackgroundColor(bgColor)
            v.tvMsg.setTextColor(textColor)
        }
    }
}
