/*
 * Renders ColorBeans as swatches in item_colors. When isSel is true, iv_select is shown with the
 * bean's icon.
 */
package com.alnonia.module_member.heartwater.adapter

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.ColorBeans

class SelectColorAdapter : BaseQuickAdapter<ColorBeans, BaseViewHolder>(R.layout.item_colors) {

    override fun convert(holder: BaseViewHolder, beans: ColorBeans) {

        // setVisible false makes iv_select invisible, but the view keeps its layout space.
        holder.setVisible(R.id.iv_select, beans.isSel)
        //设置具体颜色
        if (beans.strokeDrawableResId != 0) {
            // This branch runs when strokeDrawableResId is nonzero. Since 0 is never a valid
            // Android resource id, a bean with 0 instead gets its color string parsed by ColorUtil
            // onto the views background.
            holder.setBackgroundResource(R.id.round_ll, beans.strokeDrawableResId)
        } else {
            holder.setBackgroundColor(R.id.views, ColorUtil.parseColor(beans.color))
        }
        holder.setImageResource(R.id.iv_select, beans.iconDrawableResId)

    }

}
