/*
 * Binds one bet-history record (HistoryPmItemsBean) into a row's view binding and sets the
 * visibility of the sport icon and win/loss amount. fillData builds four text areas in a fixed
 * order: a title from play name, option or market value, odds and, once settled, the final score;
 * a status badge; a line of sport name, match-type tag, match name and market type; and match info
 * with live score plus a start-time line. Settlement is decided only by orderStatus == 1. Parlay
 * rows hide the icon and amount, and while unsettled they read their status from betResult instead
 * of orderStatus.
 */
package com.alnonia.module_member.item.hissport.pm

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildChildBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MyString
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOptionsType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/**
 * Row binder for the history list; fillData is the only override and keeps no state, so every
 * value shown comes from the bean passed in.
 */
class HistoryPmChildChildItem: BaseBindItemView<HistoryPmItemsBean, ItemHistoryMainCommChildChildBinding>() {

    @SuppressLint("")
    override fun fillData(
        bean: HistoryPmItemsBean,
        holder: BaseViewHolder<ItemHistoryMainCommChildChildBinding>
    ) {
        val bind = holder.viewBinding
        // The top divider is hidden only at adapter position 0, so lines separate rows but never
        // sit above the first one.
        bind.vLineTop.visibleGone(holder.layoutPosition != 0)
        // This flag gates the final score, the win/loss badge versus the plain status text, and
        // the profit amount.
        val isSettlementOk = bean.orderStatus == 1
        val parlay = bean.isParlay
        if(parlay){
            bind.ivIcon.gone()
            bind.tvWinLoseMoney.gone()
        } else {
            val sportId = bean.sportId
            // Sport ids with no matching entry yield 0, which the check below treats as "no icon".
            // Both rugby variants share one drawable.
            val resId = when(sportId){
                ObSportType._足球.type -> R.drawable.icon_his_sport_football
                ObSportType._篮球.type -> R.drawable.icon_his_sport_basketball
                ObSportType._网球.type -> R.drawable.icon_his_sport_tennis
                ObSportType._棒球.type -> R.drawable.icon_his_sport_baseball
                ObSportType._乒乓球.type -> R.drawable.icon_his_sport_tabletennis
                ObSportType._羽毛球.type -> R.drawable.icon_his_sport_badminton
                ObSportType._斯诺克.type -> R.drawable.icon_his_sport_snooker
                ObSportType._冰球.type -> R.drawable.icon_his_sport_icehockey
                ObSportType._拳击.type -> R.drawable.icon_his_sport_boxing
                ObSportType._排球.type -> R.drawable.icon_his_sport_volleyball
                ObSportType._高尔夫.type -> R.drawable.icon_his_sport_golf
                ObSportType._沙滩排球.type -> R.drawable.icon_his_sport_beachvolleyball
                ObSportType._自行车.type -> R.drawable.icon_his_sport_cycling
                ObSportType._水球.type -> R.drawable.icon_his_sport_waterpolo
                ObSportType._飞镖.type -> R.drawable.icon_his_sport_darts
                ObSportType._联合式橄榄球.type -> R.drawable.icon_his_sport_rugby
                ObSportType._联盟式橄榄球.type -> R.drawable.icon_his_sport_rugby
                ObSportType._手球.type -> R.drawable.icon_his_sport_handball
                else -> 0
            }
            if(resId > 0){
                bind.ivIcon.visible()
                bind.ivIcon.setImageResource(resId)
            } else bind.ivIcon.gone()

            // For single bets the profit amount is shown only after settlement; parlay rows hide
            // it in the branch above.
            bind.tvWinLoseMoney.visibleGone(isSettlementOk)
        }

        // first sentence title
        val sbBuilder = SpannableStringBuilder()
        val fallback = NPStringFog.decode("")
        // The decoded fallback replaces every null string in this method, so later appends never
        // see null.
        val playName = bean.playName ?: fallback
        val separator = NPStringFog.decode("")
        // The play name and its separator are added only when the name has visible characters, so
        // a blank name leaves no stray separator.
        if(playName.isNotBlank()) sbBuilder.append(playName).append(separator)
        val marketValue = bean.marketValue?.trim() ?: fallback
        val playOptionName = bean.playOptionName
        // A non-blank option name wins over the trimmed market value; for example, with
        // playOptionName null and marketValue " 1.5 ", the sentence is "1.5".
        var currSentence = if(!playOptionName.isNullOrBlank()) playOptionName else marketValue
        val sportId = bean.sportId
        val playId = bean.playId ?: fallback
        // Splitting applies only to the four sports listed, and only when playId is in one of that
        // sport's two id lists from ObSpanCountUtil; every other sport or play is appended whole.
        val isCanSplit = when(sportId){
            ObSportType._足球.type ->
                ObSpanCountUtil.get_ids足球_让球().contains(playId) || ObSpanCountUtil.get_ids足球_大小().contains(playId)
            ObSportType._篮球.type ->
                ObSpanCountUtil.get_ids篮球_让分().contains(playId) || ObSpanCountUtil.get_ids篮球_大小().contains(playId)
            ObSportType._网球.type ->
                ObSpanCountUtil.get_ids网球_让盘让局().contains(playId) || ObSpanCountUtil.get_ids网球_大小().contains(playId)
            ObSportType._棒球.type ->
                ObSpanCountUtil.get_ids棒球_让分().contains(playId) || ObSpanCountUtil.get_ids棒球_大小().contains(playId)
            else -> false
        }
        val oddFinally = bean.oddFinally
        val connotation = NPStringFog.decode("")
        if(isCanSplit){
            // The sentence is split at the first occurrence of the marker. indexOf > 0 means a
            // marker at position 0, or no marker at all, falls through to appending the whole
            // sentence.
            val indexOf = currSentence.indexOf(NPStringFog.decode(""))
            if(indexOf > 0){
                val strStartTemp = currSentence.substring(0, indexOf).trim()
                // If the marker is first found at index 5, characters 0–4 (trimmed) stay plain,
                // and index 5 onward, marker included, becomes a coloured span after the
                // separator.
                val strEndTemp = currSentence.substring(indexOf).trim()
                sbBuilder.append(strStartTemp).append(separator).append(SpanUtils.getSpanSimple(strEndTemp, ColorUtil.parseColor("")))
            }else sbBuilder.append(currSentence)
            // Odds are appended after the connotation text only when present; the split and
            // non-split branches treat them the same way.
            if(oddFinally != null){
                sbBuilder.append(connotation).append(oddFinally)
            }
        }else{
            sbBuilder.append(currSentence)
            if(oddFinally != null) sbBuilder.append(connotation).append(oddFinally)
        }
        val finishScore = bean.finishScore
        // The final score is wrapped and appended only for settled bets with a non-blank score, so
        // unsettled rows never show a partial result.
        if(isSettlementOk && finishScore.isNotBlank()) sbBuilder.append(NPStringFog.decode("")).append(finishScore).append(NPStringFog.decode(""))
        bind.tv1.text = sbBuilder
        // second status
        if(isSettlementOk){
            bind.tvStatus.gone()
            bind.tvWinLose1.visible()
            val betResult = bean.betResult ?: fallback
            // Exactly two results count as a win and get the red outlined style below. Every other
            // known result, and any unmatched code (shown as the fallback text), uses the gray
            // style.
            val (currTv, isWin) = when{
                betResult == ObOptionsType._赢.type -> Pair(xmlToString(rdc.l161.R.string.赢), true)
                betResult == ObOptionsType._赢一半.type -> Pair(xmlToString(rdc.l161.R.string.赢一半), true)
                betResult == ObOptionsType._输.type -> Pair(xmlToString(rdc.l161.R.string.输), false)
                betResult == ObOptionsType._输一半.type -> Pair(xmlToString(rdc.l161.R.string.输一半), false)
                betResult == ObOptionsType._无结果.type -> Pair(xmlToString(rdc.l161.R.string.无结果), false)
                betResult == ObOptionsType._走水.type -> Pair(xmlToString(rdc.l161.R.string.走水), false)
                betResult == ObOptionsType._赛事取消.type -> Pair(xmlToString(rdc.l161.R.string.赛事取消), false)
                betResult == ObOptionsType._赛事延期.type -> Pair(xmlToString(rdc.l161.R.string.赛事延期), false)
                betResult == ObOptionsType._比赛延迟.type -> Pair(xmlToString(rdc.l161.R.string.比赛延迟), false)
                betResult == ObOptionsType._比赛中断.type -> Pair(xmlToString(rdc.l161.R.string.比赛中断), false)
                betResult == ObOptionsType._比赛放弃.type -> Pair(xmlToString(rdc.l161.R.string.比赛放弃), false)
                betResult == ObOptionsType._异常盘口.type -> Pair(xmlToString(rdc.l161.R.string.异常盘口), false)
                betResult == ObOptionsType._未知.type -> Pair(xmlToString(rdc.l161.R.string.未知), false)
                else -> Pair(fallback, false)
            }
            bind.tvWinLose1.text = currTv
            if(!parlay){
                val vPrice = java.lang.Double.valueOf(toDoubleMy(bean.profit)).toDouble()
                val getPrice = StringBuilder()
                    .append(if (vPrice > 0) NPStringFog.decode("") else fallback).append(to2point(MyString.valueOf(vPrice)))
                    .toString()
                bind.tvWinLoseMoney.text = getPrice
            }
            // Text colour and background are set in both branches, so a reused view never keeps a
            // previous row's win styling.
            if(isWin){
                bind.tvWinLose1.setTextColor(ColorUtil.parseColor(""))
                bind.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_only_red)
            }
            else {
                bind.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                bind.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light)
            }
        }else{
            bind.tvStatus.visible()
            bind.tvWinLose1.gone()
            // Unsettled parlays compare betResult as a string against four decoded codes. Single
            // bets map orderStatus 0–5 to labels. Any other value shows the unknown label.
            bind.tvStatus.text = if(parlay){
                val betResult = bean.betResult
                when(betResult?.toString()){
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.未结算)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.已结算)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.结算异常)
                    NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.注单取消)
                    else -> xmlToString(rdc.l161.R.string.未知)
                }
            } else {
                when(bean.orderStatus){
                    0 -> xmlToString(rdc.l161.R.string.未结算)
                    1 -> xmlToString(rdc.l161.R.string.已结算)
                    2 -> xmlToString(rdc.l161.R.string.注单取消)
                    3 -> xmlToString(rdc.l161.R.string.确认中)
                    4 -> xmlToString(rdc.l161.R.string.风控拒单)
                    5 -> xmlToString(rdc.l161.R.string.赛事取消)
                    else -> xmlToString(rdc.l161.R.string.未知)
                }
            }
        }

        // third title
        val sbBuilder2 = SpannableStringBuilder()
        val sportName = bean.sportName
        // The sport name is always the first, coloured span of the second line; a null name
        // contributes only the fallback.
        sbBuilder2.append(SpanUtils.getSpanSimple(sportName ?: fallback, ColorUtil.parseColor("")))
        // Unrecognised or null match types give null, and no tag is added for them.
        val showText = when(bean.matchType ?: fallback){
            NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.早盘)
            NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.滚球2)
            NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.冠军)
            else -> null
        }

        val tagSeparator = NPStringFog.decode("")
        if(showText != null){
            // Separators are added only when something precedes them, so the line never starts
            // with one. The section separator check below works the same way.
            if(!sbBuilder2.isBlank()) sbBuilder2.append(tagSeparator)
            sbBuilder2.append(showText)
        }
        val sectionSeparator = NPStringFog.decode("")
        if(!sbBuilder2.isBlank()) sbBuilder2.append(sectionSeparator)

        val matchName = bean.matchName
        if(!matchName.isNullOrBlank()) sbBuilder2.append(bean.matchName ?: fallback)

        // The market-type label is always appended in colour; any type other than the two listed
        // falls back to the generic label.
        sbBuilder2.append(SpanUtils.getSpanSimple("""${when(bean.marketType ?: fallback){
            ObBetPanKouType._EU.type -> xmlToString(rdc.l161.R.string.欧洲盘)
            ObBetPanKouType._HK.type -> xmlToString(rdc.l161.R.string.香港盘)
            else -> xmlToString(rdc.l161.R.string.其他)
        }}""", ColorUtil.parseColor(NPStringFog.decode(""))))

        bind.tv2.text = sbBuilder2
        // tv3 is hidden unconditionally in this binder.
        bind.tv3.gone()
        val matchInfo = bean.matchInfo
        val liveScore = bean.liveScore
        val connotation2 = NPStringFog.decode("")
        // Match info has three cases: blank hides the view; text containing the connotation is
        // split and rebuilt with a coloured marker between the two sides; anything else is shown
        // as given. In the last two cases a non-blank live score follows in colour.
        if(matchInfo.isNullOrBlank()) bind.tvVsInfo.gone()
        else if(matchInfo.contains(connotation2)){
            bind.tvVsInfo.visible()
            // Only the first two pieces of the split are used, each trimmed, with the separator on
            // both sides of the marker.
            val split = matchInfo.split(NPStringFog.decode(""))
            val sb = SpannableStringBuilder()
                .append(split[0].trim())
                .append(separator)
                .append(SpanUtils.getSpanSimple(NPStringFog.decode(""), ColorUtil.parseColor(NPStringFog.decode("")), false)).append(separator).append(split[1].trim())
            if(!liveScore.isNullOrBlank()) sb.append(sectionSeparator).append(SpanUtils.getSpanSimple(liveScore, ColorUtil.parseColor(""), false))
            bind.tvVsInfo.text = sb
        }else{
            bind.tvVsInfo.visible()
            val sb = SpannableStringBuilder().append(matchInfo)
            if(!liveScore.isNullOrBlank()) sb.append(sectionSeparator).append(SpanUtils.getSpanSimple(liveScore, ColorUtil.parseColor(""), false))
            bind.tvVsInfo.text = sb
        }
        // 开赛时间
        val scoreBenchmark = bean.scoreBenchmark.let {
            (it?.replace(NPStringFog.decode(""), "") ?: fallback).trim()
        }
        // Both branches start with the same label and the UTC begin time formatted with
        // formatOverallSeven. Only a non-blank benchmark adds a third, coloured part.
        if(scoreBenchmark.isNotBlank()){
            val sb = SpannableStringBuilder()
            sb.append(xmlToString(rdc.l161.R.string.开赛日期)).append(tagSeparator)
                .append(DateUtil.formatUTC(bean.beginTime, DateUtil.formatOverallSeven())).append(tagSeparator)
                .append(SpanUtils.getSpanSimple("$scoreBenchmark", ColorUtil.parseColor(NPStringFog.decode("")), false))
            bind.tvTime.text = sb
        } else {
            bind.tvTime.text = xmlToString(rdc.l161.R.string.开赛日期) + tagSeparator +
                DateUtil.formatUTC(bean.beginTime, DateUtil.formatOverallSeven())
        }
    }

}
