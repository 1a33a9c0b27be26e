package com.alnonia.module_member.item

import android.graphics.Color
import android.widget.TextView
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hLastNumBinding
import com.cv.impl.ext.toIntMy
import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.util.cp.H6Utils

/**
 * 六合彩上一期的一个开奖号码 (波色球) 和它下面的生肖。号码为空时回调 [onEmpty], 否则回调 [onNumber]
 * 并把生肖那一行交给页面填写 (生肖随开奖年份而变)。
 */
class Last6HHistoryItem(
    private val onEmpty: ((TextView, String, Int) -> Unit)? = null,
    private val onNumber: ((TextView, String, Int) -> Unit)? = null,
) : BaseBindItemView<String, ItemCp6hLastNumBinding>() {

    override fun fillData(bean: String, holder: BaseViewHolder<ItemCp6hLastNumBinding>) {
        val viewBinding = holder.viewBinding
        if (bean.isBlank()) {
            viewBinding.tvNum.text = ""
            viewBinding.tvNum.setBackgroundResource(R.drawable.icon_ball_gray)
            viewBinding.tvName.text = ""
            onEmpty?.invoke(viewBinding.tvName, bean, holder.bindingAdapterPosition)
        } else {
            val number = bean.toIntMy()
            viewBinding.tvNum.text = number.to2Num()
            viewBinding.tvNum.setTextColor(Color.WHITE)
            viewBinding.tvNum.setBackgroundResource(H6Utils.getBgResByNumber(number))
            onNumber?.invoke(viewBinding.tvName, bean, holder.bindingAdapterPosition)
        }
    }
}
