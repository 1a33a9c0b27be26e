/*
 * Binds one row of a team's past-season rankings: the year, the competition and a position label.
 * Its background alternates by position like the other ranking rows.
 */
package com.alnonia.module_member.item.hotob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bBeforeRankBean
import com.alnonia.module_member.databinding.ItemTeamRankYearBinding

import obfuse.NPStringFog

import rdc.l161.R

class HotObTeamRankYearItem : BaseBindItemView<Ob9bBeforeRankBean, ItemTeamRankYearBinding>() {

    @SuppressLint("")
    override fun fillData(bean: Ob9bBeforeRankBean, holder: BaseViewHolder<ItemTeamRankYearBinding>) {
        val binding = holder.viewBinding
        binding.root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) ColorUtil.parseColor(NPStringFog.decode("")) else Color.WHITE)
        binding.tv1.text = bean.year
        binding.tv2.text = bean.competitionName
        // A null position still shows the 名次 label, followed by a fixed fallback text.
        binding.tv3.text = "${xmlToString(R.string.名次)} ${bean.position ?: NPStringFog.decode("")}"
    }
}
