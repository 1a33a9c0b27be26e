/*
 * Binds one row of a team's fixture and result list and highlights the outcome from the side of
 * the teamId given at construction. Rows alternate their background by position. The name and
 * score colours are first reset to defaults and then recoloured according to status and score. A
 * matching status blanks the score texts instead.
 */
package com.alnonia.module_member.item.hotob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toIntMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bSaiChengBean
import com.alnonia.module_member.databinding.ItemTeamRankCurrentBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

/**
 * teamId is compared with each bean's homeTeamId to find which name column belongs to the followed
 * team.
 */
class HotObTeamRankCurrentItem(private val teamId: String) : BaseBindItemView<Ob9bSaiChengBean, ItemTeamRankCurrentBinding>() {

    @SuppressLint("")
    override fun fillData(bean: Ob9bSaiChengBean, holder: BaseViewHolder<ItemTeamRankCurrentBinding>) {
        val binding = holder.viewBinding
        // Even positions (0, 2, 4…) get the parsed colour and odd positions get white.
        binding.root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) ColorUtil.parseColor(NPStringFog.decode("")) else Color.WHITE)

        binding.tv1.text = TimeUtils.millis2String(bean.matchTime, DateUtil.formatFrontOne())
        binding.tv2.text = bean.competitionName
        binding.tv3.text = bean.homeTeamName
        binding.tv4.text = "${bean.homeScore}${bean.awayScore}"
        binding.tv5.text = "${bean.homeHalfScore}${bean.awayHalfScore}"
        binding.tv6.text = bean.awayTeamName

        // Holders are reused, so the colours are reset on every bind; without this, a previous
        // row's highlight would carry over.
        binding.tv3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        binding.tv4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        binding.tv6.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))

        // Any bean whose home id differs from teamId is treated as an away game for this team.
        val isHome = teamId == bean.homeTeamId
        val upt = if (isHome) {
            binding.tv3
        } else {
            binding.tv6
        }
        val hScore = bean.homeScore.toIntMy()
        val aScore = bean.awayScore.toIntMy()
        // When the status matches, both score fields are overwritten and no highlight is applied,
        // so the reset colours remain.
        if (bean.status == NPStringFog.decode("")) {
            binding.tv4.text = NPStringFog.decode("")
            binding.tv5.text = NPStringFog.decode("")
        } else {
            // upt is only the followed team's name view, so it and the full-time score are the
            // only texts that get recoloured.
            if (hScore > aScore) {
                //home win
                upt.setTextColor(ColorUtil.parseColor(if (isHome) NPStringFog.decode("") else ""))
                binding.tv4.setTextColor(ColorUtil.parseColor(if (isHome) NPStringFog.decode("") else ""))
            } else if (hScore < aScore) {
                //away win
                upt.setTextColor(ColorUtil.parseColor(if (isHome) "" else NPStringFog.decode("")))
                binding.tv4.setTextColor(ColorUtil.parseColor(if (isHome) "" else NPStringFog.decode("")))
            } else {
                // A draw colours the team name and the score the same way whichever side the team
                // played on.
                upt.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                binding.tv4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            }
        }
    }
}
