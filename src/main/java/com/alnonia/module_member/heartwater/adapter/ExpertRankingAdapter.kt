/*
 * Renders expert ranking rows from Win items. The top three positions get a resized avatar and a
 * crown image. Each row with a non-empty evenRate shows the avatar, the profit amount and a figure
 * that depends on the ranking type, and rows with an empty evenRate are hidden. setRankingType
 * stores the ranking type in mType and convert reads it on every bind, so set it before rows are
 * bound.
 */
package com.alnonia.module_member.heartwater.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.Win

import obfuse.NPStringFog

import rdc.live.common.ext.dp2px
import rdc.live.common.util.ActuarialUtil
import rdc.live.common.util.StringUtils

class ExpertRankingAdapter :
    BaseQuickAdapter<Win, BaseViewHolder>(R.layout.item_panelist, null) {
    /**
     * Chooses which tv_text branch convert takes. It starts empty and is public, so callers may
     * also assign it directly.
     */
    var mType = ""
    override fun convert(holder: BaseViewHolder, item: Win) {
        val ivHead = holder.getView<ImageFilterView>(R.id.iv_head)

        // Only the first three positions get a crown and a sized avatar
        when (holder.layoutPosition) {
            // Position 1 is the largest slot at 96dp with the gold crown, while positions 0 and 2
            // are 66dp with the silver and bronze crowns.
            1 -> {
                ivHead.layoutParams.width = 96.dp2px()
                ivHead.layoutParams.height = 96.dp2px()
                holder.setImageResource(R.id.iv_rank, R.drawable.icon_crown_gold)
            }
            2 -> {
                ivHead.layoutParams.width = 66.dp2px()
                ivHead.layoutParams.height = 66.dp2px()
                holder.setImageResource(R.id.iv_rank, R.drawable.icon_crown_bronze)
            }
            0 -> {
                ivHead.layoutParams.width = 66.dp2px()
                ivHead.layoutParams.height = 66.dp2px()
                holder.setImageResource(R.id.iv_rank, R.drawable.icon_crown_silver)
            }
        }
        // A row whose evenRate counts as empty under StringUtils.isEmptyAll has its layout hidden
        // instead of filled.
        if (!StringUtils.isEmptyAll(item.evenRate)) {
            holder.setGone(R.id.layout, false)
            holder.getView<ImageView>(R.id.iv_head).loadHead(item.expertIcon)
            holder.setText(R.id.tv_money, item.profitAmount)
            // The ranking type decides which value is shown in tv_text
            when (mType) {
                NPStringFog.decode("") -> {
                    holder.setText(
                        R.id.tv_text,
                        ActuarialUtil.mul(item.profitRate.toDoubleMy(), 100.0).toString()
                    )
                }
                NPStringFog.decode("") -> {
                    holder.setText(
                        R.id.tv_text,
                        ActuarialUtil.mul(item.winRate.toDoubleMy(), 100.0).toString()
                    )
                }
                NPStringFog.decode("") -> {
                    // With at least two parts, the second part fills the first slot of the s中s
                    // format and the first part fills the second, each with a suffix appended.
                    val split = item.evenRate.split(NPStringFog.decode(""))
                    if (split.size > 1) {
                        holder.setText(
                            R.id.tv_text,
                            String.format(
                                context.getString(R.string.s中s),
                                split[1] + NPStringFog.decode(""),
                                split[0] + NPStringFog.decode("")
                            )
                        )
                    } else {
                        // With fewer than two parts, the same format gets fixed fill-ins, so the
                        // row still shows text.
                        holder.setText(
                            R.id.tv_text,
                            String.format(
                                context.getString(R.string.s中s),
                                NPStringFog.decode(""),
                                NPStringFog.decode("")
                            )
                        )
                    }
                }
            }

        } else {
            holder.setGone(R.id.layout, true)
        }
    }

    fun setRankingType(type: String) {
        mType = type
    }


}
