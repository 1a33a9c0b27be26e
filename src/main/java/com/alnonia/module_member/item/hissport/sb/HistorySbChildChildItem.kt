/*
 * Fills one history row for a sport bet from a HisSbParlayData record, through a BaseBindItemView
 * subclass whose fillData writes into the row's view binding. It first reads whether the bet is
 * settled and whether it is a parlay, and these two flags drive most of the visibility choices.
 * Single bets get a sport icon and a profit line, and parlays get neither. Each row then gets a
 * title, a result badge or a status text, the play info, the team names and the kick-off time with
 * an optional score. The icon's visibility is set before the play info is filled, because
 * getSportInfo is passed whether the icon is hidden.
 */
package com.alnonia.module_member.item.hissport.sb

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.DrawableRes

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HisSbParlayData
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildChildBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

class HistorySbChildChildItem : BaseBindItemView<HisSbParlayData,ItemHistoryMainCommChildChildBinding>() {
    @SuppressLint("")
    override fun fillData(
        data: HisSbParlayData,
        holder: BaseViewHolder<ItemHistoryMainCommChildChildBinding>
    ) {
        // apply lets every view name below refer to the binding of this holder.
        holder.viewBinding.apply {
            // Only the row at layoutPosition 0 hides the top divider, so row 0 has no line above
            // it and row 3 does.
            vLineTop.visibleGone(holder.layoutPosition != 0)
            // isSettled chooses between the coloured result badge and the plain status text
            // further down.
            val isSettled = data.isSettled()
            // isParlay decides icon and profit visibility, which status field is read and whether
            // the profit text is written.
            val isParlay = data.isParlay()
            //中文简体 or 不是简体
            val isCh
                    = DateUtil.isZH_CN()

            //单关
            if(!isParlay){
                // run only scopes the icon value to this single-bet branch.
                kotlin.run {
                    // An unmatched sport_type falls to else and yields 0.
                    @DrawableRes val icon  = when (data.sport_type) {
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_football        //足球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_basketball      //篮球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_tennis          //网球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_volleyball      //排球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_tabletennis     //乒乓球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_badminton       //羽毛球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_icehockey       //冰球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_baseball        //棒球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_snooker        //斯诺克/台球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_darts          //飞镖
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_boxing         //拳击
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_beachvolleyball//沙滩排球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_rugby          //橄榄球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_handball       //手球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_waterpolo      //水球
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_cycling        //小轮车
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_golf           //高尔夫
                        else -> 0
                    }
                    // The 0 from the else branch hides the icon rather than setting an invalid
                    // resource.
                    if(icon > 0){
                        ivIcon.visible()
                        ivIcon.setImageResource(icon)
                    }else{
                        ivIcon.gone()
                    }
                    // For single bets the profit line appears only once the bet is settled.
                    tvWinLoseMoney.visibleGone(isSettled)
                }
            }else{
                // Parlay rows never show the icon or the profit, and the hidden icon also makes
                // getSportInfo below receive true.
                ivIcon.gone()
                tvWinLoseMoney.gone()
            }
            //t1
            tv1.text = if(data.home_score2.isNullOrBlank() || data.away_score2.isNullOrBlank()){
                // If either second score is missing or blank, the title is shown alone.
                data.title
            }else{
                // With both second scores present they are appended to the title, and a null title
                // starts the text as empty.
                android.text.SpannableStringBuilder(data.title ?: "").append(NPStringFog.decode("") + data.home_score2 + "" + data.away_score2 + "")
            }
            //如果有结算情况
            if(isSettled){

                // A settled bet shows the badge in place of the pending status text.
                tvStatus.gone()
                tvWinLose1.visible()
                // second value: whether the result counts as a win (highlighted in red)
                val (winLoseText, isWin) = when (data.ticket_status){
                    "" -> xmlToString(rdc.l161.R.string.赢) to true
                    "" -> xmlToString(rdc.l161.R.string.输) to false
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.打和) to false
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.赢一半) to true
                    "" -> xmlToString(rdc.l161.R.string.输一半) to false
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.退款) to false
                    "" -> xmlToString(rdc.l161.R.string.已取消) to false
                    "" -> xmlToString(rdc.l161.R.string.确认中) to false
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.确认中) to false
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.作废) to false
                    else -> xmlToString(rdc.l161.R.string.未知) to false
                }
                // The badge text comes from the first value of the pair chosen by ticket_status,
                // and any unmatched status reads as unknown.
                tvWinLose1.text = winLoseText
                // The profit text is written only for single bets, matching the visibility set
                // above, so the parlay view stays gone and unwritten.
                if(!isParlay){
                    tvWinLoseMoney.text = "${if(data.profit.toDoubleMy() > 0) NPStringFog.decode("") else NPStringFog.decode("")}${data.profit}"
                }

                // Win results get the red stroke, and every other result, including draws and
                // refunds, gets the light gray stroke.
                if (isWin) {
                    tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_only_red)
                } else {
                    tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light)
                }
            }else{
                // An unsettled bet shows the plain status text and hides the badge.
                tvStatus.visible()
                tvWinLose1.gone()
                // Parlays read ticket_status and single bets read the separate ticketStatus field.
                val status = if(isParlay) data.ticket_status else data.ticketStatus
                // This mapping mirrors the settled one but has an in-progress entry and sets no
                // colour.
                tvStatus.text = when (status){
                    "" -> xmlToString(rdc.l161.R.string.赢)
                    "" -> xmlToString(rdc.l161.R.string.输)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.打和)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.赢一半)
                    "" -> xmlToString(rdc.l161.R.string.输一半)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.退款)
                    "" -> xmlToString(rdc.l161.R.string.已取消)
                    "" -> xmlToString(rdc.l161.R.string.确认中)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.进行中)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.作废)
                    else -> xmlToString(rdc.l161.R.string.未知)
                }
            }
            //玩法
            tv2.text = data.getSportInfo(ivIcon.visibility != View.VISIBLE)
            // tv3 is hidden for every row of this item.
            tv3.gone()
            //VS 信息
            val hostTeamName = data.hometeamname?.find { it.lang == if(isCh) NPStringFog.decode("") else NPStringFog.decode("")}?.name ?: NPStringFog.decode("")
            val guestTeamName = data.awayteamname?.find { it.lang == if(isCh) NPStringFog.decode("") else NPStringFog.decode("")}?.name ?: NPStringFog.decode("")
            // The VS line is shown only when both team names are non-blank after the fallback.
            if(hostTeamName.isNotBlank() && guestTeamName.isNotBlank()){
                tvVsInfo.visible()
                // The line is built as host name, a separator, a coloured middle span, another
                // separator and then the guest name.
                tvVsInfo.text = SpannableStringBuilder().append(hostTeamName).append(NPStringFog.decode(""))
                    .append(SpanUtils.getSpanSimple(NPStringFog.decode(""),ColorUtil.parseColor(NPStringFog.decode("")),false))
                    .append(NPStringFog.decode(""))
                    .append(guestTeamName)


            }else{
                // A missing team name hides the whole VS line.
                tvVsInfo.gone()
            }
            //比分信息
            val scoreInfo =if(!data.home_score.isNullOrBlank() && !data.away_score.isNullOrBlank()){
                // The score text is built only when both home_score and away_score are non-blank,
                // and otherwise the fallback is used.
                NPStringFog.decode("") + data.home_score + NPStringFog.decode("") + data.away_score + NPStringFog.decode("")
            }else {NPStringFog.decode("")}
            // One separator is shared between the label, the match time and the score.
            val timeSeparator = NPStringFog.decode("")
            //日期_时间
            if(scoreInfo.isBlank()){
                // With no score the time line is a plain string.
                tvTime.text = xmlToString(rdc.l161.R.string.开赛日期) + timeSeparator + data.matchTimeStr

            }else{
                // With a score the same label and time are followed by the score as a coloured
                // span.
                tvTime.text = SpannableStringBuilder().append(xmlToString(rdc.l161.R.string.开赛日期)).append(timeSeparator)
                    .append(data.matchTimeStr).append(timeSeparator)
                    .append(SpanUtils.getSpanSimple(scoreInfo,ColorUtil.parseColor(NPStringFog.decode("")),false))

            }

        }
    }
}
