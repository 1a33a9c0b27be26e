/*
 * Fills one list row from a HistoryFbListBean: a sport icon, a line with market, option, odds and
 * result suffix, a settlement result or status badge, a line with sport, match type, tournament
 * and odds format, the two sides of the match, and the start time with an optional score.
 * Everything happens in the single fillData pass, which reads only the bean and the holder's
 * binding. Two flags computed at the start, isSettled and isParlay, decide which views are shown
 * and which bean fields feed the status text.
 */
package com.alnonia.module_member.item.hissport.fb

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryFbListBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildChildBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R as CommonR
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/**
 * Row binder for the item layout; the base class hands each bean and holder to fillData, and no
 * state is kept between calls.
 */
class HistoryFbChildChildItem :
        BaseBindItemView<HistoryFbListBean, ItemHistoryMainCommChildChildBinding>() {
    /**
     * Each view it shows or hides is set explicitly in every branch, so the result does not depend
     * on what the views showed before the call. The exception is tvWinLoseMoney's text, which is
     * written only for settled non-parlay rows.
     */
    @SuppressLint("")
    override fun fillData(
            bean: HistoryFbListBean,
            holder: BaseViewHolder<ItemHistoryMainCommChildChildBinding>,
    ) {
        var viewBinding = holder.viewBinding
        // The top divider is hidden only at layoutPosition 0. Position 0 shows no divider, while
        // position 3 shows one.
        viewBinding.vLineTop.visibleGone(holder.layoutPosition != 0)
        // This flag is computed once. It controls tvWinLoseMoney's visibility, the extraInfo
        // suffix, and whether tvStatus or tvWinLose1 is shown.
        val isSettled = bean.settleStatus == NPStringFog.decode("")
        val isParlay = bean.isParlay
        // Parlay rows never show the icon or the money text, whatever their settle state.
        if (isParlay) {
            viewBinding.ivIcon.gone()
            viewBinding.tvWinLoseMoney.gone()
        } else {
            // Sport icon by sportId
            val resId =
                    when (bean.sportId) {
                        // A Kotlin when takes the first branch whose key matches. An unmatched
                        // sportId falls to 0, which the check below reads as "no icon".
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_football
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_icehockey
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_basketball
                        "" -> R.drawable.icon_his_sport_rugby
                        "" -> R.drawable.icon_his_sport_tennis
                        "" -> R.drawable.icon_his_sport_baseball
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_handball
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_golf
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_volleyball
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_tabletennis
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_snooker
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_mixedmartialarts
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_boxing
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_darts
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_waterpolo
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_cycling
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_badminton
                        NPStringFog.decode("") -> R.drawable.icon_his_sport_beachvolleyball
                        else -> 0
                    }
            // Generated drawable ids are positive, so only the 0 from the else branch hides the
            // icon.
            if (resId > 0) {
                viewBinding.ivIcon.visible()
                viewBinding.ivIcon.setImageResource(resId)
            } else {
                viewBinding.ivIcon.gone()
            }

            // For single bets, the money text is shown only once the bet is settled.
            viewBinding.tvWinLoseMoney.visibleGone(isSettled)
        }
        // Builds tv1's text in this order: market name, option part, odds, and (when settled)
        // extra info.
        val sb = SpannableStringBuilder()
        (bean.marketName ?: NPStringFog.decode("")).takeIf { it.isNotBlank() }?.let {
            // A null marketName is replaced by a fixed fallback before the blank test. The
            // trailing separator is added only when a name was appended.
            sb.append(it).append(NPStringFog.decode(""))
        }
        val optionName = bean.optionName
        // A null optionName gives 0. indexOf gives -1 when the separator is absent. Both cases,
        // and a separator at index 0, fail the > 0 test and fall through to the p1 branch.
        val splitIndex = optionName?.indexOf(NPStringFog.decode("")) ?: 0
        if (splitIndex > 0) {
            // The head is the text before the separator. The tail starts at the separator itself,
            // because substring(splitIndex) includes it. Both parts are trimmed.
            val optionHead = bean.optionName?.substring(0, splitIndex)?.trim() ?: NPStringFog.decode("")
            val optionTail = bean.optionName?.substring(splitIndex)?.trim() ?: NPStringFog.decode("")
            // When the tail contains both fixed markers, the whole option name is appended
            // unstyled. Otherwise the head is kept plain and the tail is coloured.
            if (optionTail.contains(NPStringFog.decode("")) && optionTail.contains(NPStringFog.decode(""))) {
                sb.append(bean.optionName ?: NPStringFog.decode(""))
            } else {
                sb.append(optionHead)
                        .append(NPStringFog.decode(""))
                        .append(SpanUtils.getSpanSimple(optionTail, ColorUtil.parseColor(NPStringFog.decode(""))))
            }
        } else {
            (bean.p1 ?: "").takeIf { it.isNotBlank() }?.let { sb.append(NPStringFog.decode("")).append(it) }
        }
        // The odds are formatted with to2point and appended after a separator. A null betOdds
        // appends a fixed fallback instead.
        sb.append(NPStringFog.decode("")).append(bean.betOdds?.to2point() ?: NPStringFog.decode(""))
        // Extra info is appended only for settled rows where it is non-blank. It is wrapped
        // between two fixed strings.
        if (isSettled && !bean.extraInfo.isNullOrBlank()) {
            sb.append(NPStringFog.decode("")).append(bean.extraInfo).append(NPStringFog.decode(""))
        }
        viewBinding.tv1.text = sb
        // Settled rows replace the status text with the result badge tvWinLose1.
        if (isSettled) { // 已结算
            viewBinding.tvStatus.gone()
            viewBinding.tvWinLose1.visible()
            // Only the two branches below that assign true mark a win. The flag affects only the
            // badge colour and background.
            var isWin = false
            // A null settleResult is replaced before matching. Any value that matches no key gets
            // the else label.
            viewBinding.tvWinLose1.text =
                    when (bean.settleResult ?: NPStringFog.decode("")) {
                        "" -> xmlToString(CommonR.string.无结果)
                        NPStringFog.decode("") -> xmlToString(CommonR.string.走水)
                        NPStringFog.decode("") -> xmlToString(CommonR.string.输)
                        "" -> {
                            isWin = true
                            xmlToString(CommonR.string.赢)
                        }
                        "" -> {
                            isWin = true
                            xmlToString(CommonR.string.赢一半)
                        }
                        NPStringFog.decode("") -> xmlToString(CommonR.string.输一半)
                        "" -> xmlToString(CommonR.string.取消)
                        else -> xmlToString(CommonR.string.未知)
                    }
            // The prefix depends on the numeric value of profit, and the raw profit string is then
            // appended unchanged. For example, "12.5" takes the first prefix, while "0" or "-3"
            // takes the second.
            if (!isParlay) {
                viewBinding.tvWinLoseMoney.text =
                        (if (bean.profit.toDoubleMy() > 0) {
                                    NPStringFog.decode("")
                                } else {
                                    NPStringFog.decode("")
                                })
                                .plus(bean.profit)
            }
            // Winning results get the red-stroke background. All other results get the light gray
            // one, each with its own text colour.
            if (isWin) {
                viewBinding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBinding.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_only_red)
            } else {
                viewBinding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBinding.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light)
            }
        } else { // 未结算
            // Unsettled rows hide the badge and show a status text.
            viewBinding.tvStatus.visible()
            viewBinding.tvWinLose1.gone()
            // Parlay rows take their status from settleStatus. Single bets take it from
            // orderStatus, a different field with its own set of labels.
            if (isParlay) {
                viewBinding.tvStatus.text =
                        when (bean.settleStatus) {
                            "" -> xmlToString(CommonR.string.未结算)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.已结算)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.已取消)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.已确认)
                            "" -> xmlToString(CommonR.string.已拒单)
                            "" -> xmlToString(CommonR.string.取消中)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.回滚中)
                            else -> xmlToString(CommonR.string.未知)
                        }
            } else {
                viewBinding.tvStatus.text =
                        when (bean.orderStatus) {
                            "" -> xmlToString(CommonR.string.未确认)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.确认中)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.已拒单)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.已取消)
                            "" -> xmlToString(CommonR.string.已接单)
                            "" -> xmlToString(CommonR.string.已结算)
                            else -> xmlToString(CommonR.string.未知)
                        }
            }
        }
        // Builds tv2's text: a coloured sport name, then the match-type label, then the
        // tournament, then the odds-format label.
        val sb2 = SpannableStringBuilder()
        val sportDesc =
                when (bean.sportId) {
                    NPStringFog.decode("") -> xmlToString(CommonR.string.足球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.冰球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.篮球)
                    "" -> xmlToString(CommonR.string.橄榄球)
                    "" -> xmlToString(CommonR.string.网球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.美国足球)
                    "" -> xmlToString(CommonR.string.棒球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.手球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.地板球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.高尔夫球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.排球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.玩板球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.乒乓球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.斯诺克台球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.五人制足球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.综合格斗)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.拳击)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.飞镖)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.水球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.自行车)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.羽毛球)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.沙滩排球)
                    else -> xmlToString(CommonR.string.其他)
                }
        // A local helper that captures bean. For a matchType no key matches, it chooses between
        // two labels based on isInplay.
        fun matchOrBet(matchType: String?) =
                when (matchType) {
                    NPStringFog.decode("") -> xmlToString(CommonR.string.冠军)
                    NPStringFog.decode("") -> xmlToString(CommonR.string.电子竞技)
                    "" -> xmlToString(CommonR.string.虚拟赛事)
                    else -> {
                        // This comparison is made only when matchType matched none of the keys
                        // above.
                        if (bean.isInplay == NPStringFog.decode("")) {
                            xmlToString(CommonR.string.滚球2)
                        } else {
                            xmlToString(CommonR.string.非滚球2)
                        }
                    }
                }
        sb2.append(
                SpanUtils.getSpanSimple(
                        sportDesc,
                        ColorUtil.parseColor(NPStringFog.decode(""))
                )
        )
        // A separator is added only when something precedes it, so the line never starts with one.
        if (!sb2.isBlank()) sb2.append(NPStringFog.decode(""))
        sb2.append(matchOrBet(bean.matchType))
        if (!sb2.isBlank()) sb2.append(NPStringFog.decode(""))
        (bean.tournamentName ?: NPStringFog.decode("")).takeIf { it.isNotBlank() }?.let { sb2.append(it) }
        // The odds-format label is wrapped between two fixed strings. An unknown or null
        // oddsFormat gets the else label.
        sb2.append(NPStringFog.decode(""))
                .append(
                        when (bean.oddsFormat) {
                            NPStringFog.decode("") -> xmlToString(CommonR.string.欧洲盘)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.香港盘)
                            NPStringFog.decode("") -> xmlToString(CommonR.string.马来盘)
                            "" -> xmlToString(CommonR.string.印尼盘)
                            else -> xmlToString(CommonR.string.其他)
                        }
                )
                .append(NPStringFog.decode(""))
        viewBinding.tv2.text = sb2
        // tv3 is hidden for every row of this item type.
        viewBinding.tv3.gone()

        // Match line: the two sides are split around a separator
        val matchName = bean.matchName
        // A null or blank matchName hides the line. A name containing the separator is shown as
        // two trimmed sides around a coloured marker. Any other name is shown as is.
        if (!matchName.isNullOrBlank()) {
            if (matchName.contains(NPStringFog.decode(""))) {
                viewBinding.tvVsInfo.visible()
                // Because contains was checked, the split yields at least two parts, so parts[1]
                // exists. A name with the separator twice yields three parts, and the third is not
                // shown.
                val parts = matchName.split(NPStringFog.decode(""))
                viewBinding.tvVsInfo.text =
                        SpannableStringBuilder()
                                .append(parts[0].trim())
                                .append(NPStringFog.decode(""))
                                .append(
                                        SpanUtils.getSpanSimple(
                                                NPStringFog.decode(""),
                                                ColorUtil.parseColor(NPStringFog.decode("")),
                                                false
                                        )
                                )
                                .append(NPStringFog.decode(""))
                                .append(parts[1].trim())
            } else {
                viewBinding.tvVsInfo.visible()
                viewBinding.tvVsInfo.text = matchName
            }
        } else {
            viewBinding.tvVsInfo.gone()
        }
        // The score is the text before the first marker in betScore, with a fixed substring
        // removed and then trimmed.
        val beforeString = bean.betScore
        // A null betScore, or one without the marker, falls back to a fixed value.
        val score = if (beforeString != null && beforeString.contains(NPStringFog.decode(""))) {
            beforeString.split(NPStringFog.decode("")).first().replace(NPStringFog.decode(""), "").trim()
        } else {
            NPStringFog.decode("")
        }
        // When a score is present, the time line gets the formatted start time followed by the
        // coloured score.
        if (score.isNotBlank()) {
            val sbBuilder = SpannableStringBuilder()
            sbBuilder.append(
                    xmlToString(CommonR.string.开赛日期)
            ).append(NPStringFog.decode(""))
                    .append(
                            DateUtil.formatUTC(
                                    bean.matchTime.toLongMy(),
                                    DateUtil.formatOverallSeven()
                        )
                ).append(NPStringFog.decode(""))
                    .append(
                        SpanUtils.getSpanSimple(
                            "" + score.trim() + "",
                                ColorUtil.parseColor(NPStringFog.decode("")),
                            false
                        )
                    )
            viewBinding.tvTime.text = (sbBuilder)
        } else {
            // Without a score, the line is plain text: the label, a separator and the time.
            // matchTime is converted with toLongMy and formatted by DateUtil.formatUTC in the
            // formatOverallSeven pattern.
            viewBinding.tvTime.text =
                    xmlToString(CommonR.string.开赛日期) +
                            NPStringFog.decode("") +
                            DateUtil.formatUTC(
                                    bean.matchTime.toLongMy(),
                                    DateUtil.formatOverallSeven(),
                    )
        }
    }
}
