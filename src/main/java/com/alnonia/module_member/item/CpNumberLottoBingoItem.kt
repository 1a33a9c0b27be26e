/*
 * Renders every number of a row the same way, as a gray ball with black text, whatever its
 * position in the row.
 */
package com.alnonia.module_member.item

import android.graphics.Color

import com.cv.impl.ext.toIntMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemCpLastNumLottoBingoBinding

import rdc.l161.R
import rdc.live.common.ext.to2Num

class CpNumberLottoBingoItem constructor() : BaseBindItemView<CpNumBean, ItemCpLastNumLottoBingoBinding>() {

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemCpLastNumLottoBingoBinding>) {
        val viewBinding = holder.viewBinding
        // The text is parsed with toIntMy and formatted again by to2Num, so what is shown comes
        // from that round trip and not from the bean text as stored.
        viewBinding.tvNum.text = bean.num.toIntMy().to2Num()
        viewBinding.tvNum.setTextColor(Color.BLACK)
        viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_gray)
    }
}
