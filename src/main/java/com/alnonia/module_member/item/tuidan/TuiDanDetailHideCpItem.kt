/*
 * Renders one bet record row: the bet content goes into tv1, the odds and a coloured stake go into
 * tv2, and iv3 shows a win or lose icon only for settled records.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemTuidanDetailHideCpBinding
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.visibleInvisible
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

class TuiDanDetailHideCpItem : BaseBindItemView<BetRecordBean, ItemTuidanDetailHideCpBinding>() {

    @SuppressLint("")
    override fun fillData(
        item: BetRecordBean,
        holder: BaseViewHolder<ItemTuidanDetailHideCpBinding>
    ) {
        holder.viewBinding.apply {
            tv1.text = item.betsContent ?: NPStringFog.decode("")


            val builder = SpannableStringBuilder()
            // Odds go in as plain text, followed by one span in color_theme_653 holding the 下注
            // label and the stake from 注单金额(), cut by to2pointDown.
            builder.append("${item.odds.delEnd0()}")
            builder.append(
                SpanUtils.getSpanSimple(
                    "${R.string.下注.xmlToString()}${item.注单金额().toDoubleMy().to2pointDown().delEnd0()}",
                    ColorUtils.getColor(R.color.color_theme_653)
                )
            )
            tv2.text = builder

            // Visible only when openStatus is 2 and status is 5 or 6. The image is set either way:
            // status 6 gives the win icon, and 5 or any other status gives the lose icon.
            iv3.visibleInvisible(item.openStatus == 2 && (item.status == 5 || item.status == 6))
            iv3.setImageResource(if (item.status == 6) R.drawable.icon_win_tuidan else R.drawable.icon_lose_tuidan)
        }
    }

}
