/*
 * Binds one betting-history item (HistoryImItemsBean) into a row of
 * ItemHistoryMainCommChildChildBinding. The row shows a sport icon, a line with selection,
 * handicap, odds and final score, and a win/loss or pending badge with amount. It also shows a
 * line with sport, market, competition and odds format, a home-versus-away line, and the start
 * time with the score at bet time. All work happens in one fillData call that reads the bean and
 * writes views, keeping no state of its own. Two flags computed at the top, settled and parlay,
 * decide which views later sections show or fill.
 */
package com.alnonia.module_member.item.hissport.im

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryImItemsBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildChildBinding
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import java.util.Locale

/**
 * Row type for BaseBindItemView typed with the history bean and its generated binding; its only
 * behaviour is the fillData override below.
 */
class HistoryImChildChildItem :
    BaseBindItemView<HistoryImItemsBean, ItemHistoryMainCommChildChildBinding>() {


    /**
     * Sections run top to bottom, and the order matters: tvWinLoseMoney gets its visibility in the
     * icon section but its text only in the status section, under the same parlay test. A holder
     * can be bound again to a different bean, so every toggled view has its visibility set on each
     * path.
     */
    @SuppressLint("")
    override fun fillData(
        bean: HistoryImItemsBean, holder: BaseViewHolder<ItemHistoryMainCommChildChildBinding>

    ) {

        // Every view below is reached through this one binding taken from the holder.
        val binding = holder.viewBinding

        //第一项不显示上间隙线
        binding.vLineTop.visibleGone(holder.layoutPosition != 0)

        //是否已结算 已结算表示未处于待结算状态 否则是待结算
        val isSettled = bean.isSettled == NPStringFog.decode("")
        //是否是串关
        val isZg = bean.isParlay

        /*左上角icon  如果是串关  就没有icon和赢了多少金额  否则与一般订单同理*/
        if (isZg) {
            // Parlay items hide both views here. The later text assignment to tvWinLoseMoney is
            // also skipped for them by the isZg check in the status section.
            binding.ivIcon.gone()
            binding.tvWinLoseMoney.gone()
        } else {
            // The sport name is compared first with 18 localized resource strings, then with 18
            // constant strings; each pair maps to the same drawable.
            val sportName = bean.sportsName
            // The when takes the first branch whose value equals sportName. Any name matching
            // neither list falls to else and yields 0.
            val iconType = when (sportName) {
                xmlToString(R.string.足球) -> com.alnonia.module_member.R.drawable.icon_his_sport_football
                xmlToString(R.string.冰球) -> com.alnonia.module_member.R.drawable.icon_his_sport_icehockey
                xmlToString(R.string.篮球) -> com.alnonia.module_member.R.drawable.icon_his_sport_basketball
                xmlToString(R.string.橄榄球) -> com.alnonia.module_member.R.drawable.icon_his_sport_rugby
                xmlToString(R.string.网球) -> com.alnonia.module_member.R.drawable.icon_his_sport_tennis
                xmlToString(R.string.棒球) -> com.alnonia.module_member.R.drawable.icon_his_sport_baseball
                xmlToString(R.string.手球) -> com.alnonia.module_member.R.drawable.icon_his_sport_handball
                xmlToString(R.string.高尔夫球) -> com.alnonia.module_member.R.drawable.icon_his_sport_golf
                xmlToString(R.string.排球) -> com.alnonia.module_member.R.drawable.icon_his_sport_volleyball
                xmlToString(R.string.乒乓球) -> com.alnonia.module_member.R.drawable.icon_his_sport_tabletennis
                xmlToString(R.string.斯诺克台球) -> com.alnonia.module_member.R.drawable.icon_his_sport_snooker
                xmlToString(R.string.综合格斗) -> com.alnonia.module_member.R.drawable.icon_his_sport_mixedmartialarts
                xmlToString(R.string.拳击) -> com.alnonia.module_member.R.drawable.icon_his_sport_boxing
                xmlToString(R.string.飞镖) -> com.alnonia.module_member.R.drawable.icon_his_sport_darts
                xmlToString(R.string.水球) -> com.alnonia.module_member.R.drawable.icon_his_sport_waterpolo
                xmlToString(R.string.自行车) -> com.alnonia.module_member.R.drawable.icon_his_sport_cycling
                xmlToString(R.string.羽毛球) -> com.alnonia.module_member.R.drawable.icon_his_sport_badminton
                xmlToString(R.string.沙滩排球) -> com.alnonia.module_member.R.drawable.icon_his_sport_beachvolleyball

                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_football
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_icehockey
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_basketball
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_rugby
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_tennis
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_baseball
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_handball
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_golf
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_volleyball
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_tabletennis
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_snooker
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_mixedmartialarts
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_boxing
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_darts
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_waterpolo
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_cycling
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_badminton
                NPStringFog.decode("") -> com.alnonia.module_member.R.drawable.icon_his_sport_beachvolleyball
                else -> 0
            }
            // Android resource ids are positive, so 0 means no match and the icon is hidden
            // instead of calling setImageResource with 0.
            if (iconType > 0) {
                binding.ivIcon.visible()
                binding.ivIcon.setImageResource(iconType)
            } else {
                binding.ivIcon.gone()
            }
            // The amount is visible only for settled single bets; its text is filled later in the
            // settled branch.
            binding.tvWinLoseMoney.visibleGone(isSettled)
        }

        //第一行
        val strTv1 = SpannableStringBuilder()
        // The first line is built as: optional betTypeDesc plus separator, selection label,
        // optional coloured handicap, separator and odds, then the final score in brackets-like
        // constants when settled.
        val selection = bean.selection
        // A null betTypeDesc becomes a constant fallback, and a blank one adds neither text nor
        // separator.
        val betTypeDesc = bean.betTypeDesc ?: NPStringFog.decode("")
        if (betTypeDesc.isNotBlank()) {
            strTv1.append(betTypeDesc).append(NPStringFog.decode(""))
        }
        // Two selection codes map to the R.string.小 and R.string.大 texts and two others to the
        // home and away team names. Any other selection is appended unchanged.
        strTv1.append(
            when (selection) {
                NPStringFog.decode("") -> {
                    xmlToString(R.string.小)
                }
                NPStringFog.decode("") -> {
                    xmlToString(R.string.大)
                }
                NPStringFog.decode("") -> {
                    bean.homeTeamName
                }
                NPStringFog.decode("") -> {
                    bean.awayTeamName
                }
                else -> selection //以上都不是 就显示本身
            }
        )
        // The handicap part is added only when the value is non-blank and differs, ignoring case,
        // from one constant. The isNullOrBlank check also lets the next lines treat handicap as
        // non-null.
        if (!bean.handicap.isNullOrBlank() && !bean.handicap.equals(NPStringFog.decode(""), ignoreCase = true)) {
            // The handicap text depends on selection. For the first code, a marker substring is
            // stripped when present. For the second code, the text is rewritten only when it lacks
            // that marker. Every other selection shows the handicap as received.
            val hand = if (bean.selection == NPStringFog.decode("")) {
                if (bean.handicap.contains(NPStringFog.decode(""))) {
                    bean.handicap.replace(NPStringFog.decode(""), "")
                } else if (bean.handicap == "" || bean.handicap == NPStringFog.decode("")) {
                    ""
                } else {
                    "" + bean.handicap
                }
            } else if (bean.selection == NPStringFog.decode("") && !bean.handicap.contains(NPStringFog.decode(""))) {
                "" + bean.handicap.replace(NPStringFog.decode(""), "")
            } else {
                bean.handicap
            }
            // The chosen handicap text goes in after a separator as a span coloured by
            // SpanUtils.getSpanSimple.
            strTv1.append(NPStringFog.decode("")).append(
                SpanUtils.getSpanSimple(
                    hand,
                    ColorUtil.parseColor(NPStringFog.decode(""))
                )
            )
        }
        // Odds are formatted through to2point; null odds append a constant instead.
        strTv1.append(NPStringFog.decode("")).append(bean.odds?.to2point() ?: NPStringFog.decode(""))
        // The full-time score is appended only for settled items with both scores non-blank and
        // neither equal to a placeholder constant. Lowercasing with Locale.ROOT keeps that
        // comparison independent of the device language.
        if (isSettled && !bean.homeTeamFTScore.isNullOrBlank() && !bean.awayTeamFTScore.isNullOrBlank()
            && bean.homeTeamFTScore.lowercase(Locale.ROOT) != NPStringFog.decode("")
            && bean.awayTeamFTScore.lowercase(Locale.ROOT) != NPStringFog.decode("")
        ) {
            strTv1.append(NPStringFog.decode("")).append(bean.homeTeamFTScore).append(NPStringFog.decode(""))
                .append(bean.awayTeamFTScore).append(NPStringFog.decode(""))
        }
        // The builder is assigned once, after every part of the line is appended.
        binding.tv1.text = strTv1

        //第二行输赢状态
        if (isSettled) {
            // Settled items show the result badge tvWinLose1 and hide the pending badge tvStatus;
            // the unsettled branch does the reverse.
            binding.tvStatus.gone()
            binding.tvWinLose1.visible()
            // Both vals are declared without a value; every branch of the when below assigns both,
            // which the compiler enforces.
            val stateText: String
            val isWin: Boolean //是否赢
            when {
                bean.wagerItemCancelType == NPStringFog.decode("") -> {
                    stateText = xmlToString(R.string.赛事取消)
                    isWin = false
                }
                bean.wagerItemCancelType == NPStringFog.decode("") -> {
                    stateText = xmlToString(R.string.已取消)
                    isWin = false
                }
                bean.isWagerItemCancelled == NPStringFog.decode("") -> {
                    stateText = xmlToString(R.string.已取消)
                    isWin = false
                }
                ((bean.profit.toDoubleMy()) > 0) -> {
                    stateText = xmlToString(R.string.赢)
                    isWin = true
                }
                ((bean.profit.toDoubleMy()) <= 0) -> {
                    stateText = xmlToString(R.string.输)
                    isWin = false
                }
                else -> {
                    stateText = xmlToString(R.string.未知)
                    isWin = false
                }
            }
            binding.tvWinLose1.text = stateText
            // The amount is shown only for single bets. One of two constant prefixes is chosen by
            // whether profit is above 0, followed by the raw profit string unformatted.
            if (!isZg) {// 不是串关  才显示
                //是否赚到钱 否则就是赔钱
                val isAward = (bean.profit).toDoubleMy() > 0
                binding.tvWinLoseMoney.text =
                    (if (isAward) NPStringFog.decode("") else NPStringFog.decode("")) + bean.profit
            }

            // Only a win gets the red stroke background and its colour; cancelled, lost and
            // unknown results share the gray style.
            if (isWin) {
                binding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                binding.tvWinLose1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_only_red)
            } else {
                binding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                binding.tvWinLose1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
            }
        } else {
            // The default green style is set first; the cancel-type branches below override
            // background and colour before returning their text, while the pending branches keep
            // green.
            binding.tvStatus.visible()
            binding.tvWinLose1.gone()
            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_green_s1)
            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            binding.tvStatus.text =
                    when {
                        // Branches are tried top-down, so the cancel-type and cancelled flags win
                        // over any isConfirmed or isSettled value checked later.
                        bean.wagerItemCancelType == NPStringFog.decode("") -> {
                            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
                            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            xmlToString(R.string.赛事取消)
                        }
                        bean.wagerItemCancelType == NPStringFog.decode("") -> {
                            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
                            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                           xmlToString(R.string.已取消)
                        }

                        bean.isWagerItemCancelled == NPStringFog.decode("") -> {
                            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
                            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            xmlToString(R.string.已取消)
                        }
                        bean.isCancelled == NPStringFog.decode("") -> {
                            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
                            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            xmlToString(R.string.已取消)
                        }
                        // This isConfirmed value shows R.string.已取消 with the gray style, like the
                        // cancel flags above.
                        bean.isConfirmed == NPStringFog.decode("") -> {
                            binding.tvStatus.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
                            binding.tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            xmlToString(R.string.已取消)
                        }
                        bean.isConfirmed == "" -> {
                            xmlToString(R.string.确认中)
                        }
                        bean.isConfirmed == NPStringFog.decode("") -> {
                            xmlToString(R.string.未结算)
                        }
                        bean.isSettled == "" -> {
                            xmlToString(R.string.未结算)
                        }
                        else -> {
                            xmlToString(R.string.未知)
                        }
                    }
        }
        //第三行
        val strTv2 = SpannableStringBuilder()
        // The third line starts with the sport name in colour, or a constant when the name is
        // null.
        strTv2.append(
            SpanUtils.getSpanSimple(
                bean.sportsName ?: NPStringFog.decode(""),
                ColorUtil.parseColor(NPStringFog.decode(""))
            )
        )
        // The betType check comes before the period checks, so a bet of that type shows
        // R.string.冠军 whatever its period. An unmatched period gives null, which adds neither name
        // nor separator.
        val matchTypeName = when {
            bean.betType == NPStringFog.decode("") -> {
                xmlToString(R.string.冠军)
            }
            bean.period == NPStringFog.decode("") -> {
                xmlToString(R.string.早盘)
            }
            bean.period == NPStringFog.decode("") -> {
                xmlToString(R.string.今日)
            }
            bean.period == NPStringFog.decode("") -> {
                xmlToString(R.string.滚球2)
            }
            else -> {
                null
            }
        }
        if (matchTypeName != null) {
            // The separator goes in only if something precedes it, so a missing sport name leaves
            // no leading separator.
            if (strTv2.isNotBlank()) {
                strTv2.append(NPStringFog.decode(""))
            }
            strTv2.append(matchTypeName)
        }

        if (strTv2.isNotBlank()) {
            strTv2.append(NPStringFog.decode(""))
        }
        // A null competitionName becomes a constant fallback, and a blank one appends nothing.
        val competitionName = bean.competitionName ?: NPStringFog.decode("")
        if (competitionName.isNotBlank()) {
            strTv2.append(competitionName)
        }
        // oddsType codes map to four odds-format names; any other code shows R.string.其他, and the
        // line always closes with a constant.
        strTv2.append(NPStringFog.decode(""))
            .append(
                when (bean.oddsType) {
                    NPStringFog.decode("") -> {
                        xmlToString(R.string.马来盘)
                    }
                    NPStringFog.decode("") -> {
                        xmlToString(R.string.香港盘)

                    }
                    NPStringFog.decode("") -> {
                        xmlToString(R.string.印尼盘)
                    }
                    NPStringFog.decode("") -> {
                        xmlToString(R.string.欧洲盘)
                    }
                    else -> {
                        xmlToString(R.string.其他)
                    }
                }
            ).append(NPStringFog.decode(""))
        // tv3, the fourth line, is always hidden below, so this is the last text line before the
        // teams line.
        binding.tv2.text = strTv2

        //第四行  -隐藏
        binding.tv3.gone()

        //vs 行
        if (!bean.homeTeamName.isNullOrBlank() && !bean.awayTeamName.isNullOrBlank()) {
            // The teams line appears only when both team names are non-blank. The middle marker is
            // a coloured span built with the third getSpanSimple argument set to false.
            binding.tvVsInfo.visible()

            val detailTeam = SpannableStringBuilder()

            detailTeam.append(bean.homeTeamName).append(NPStringFog.decode("")).append(
                SpanUtils.getSpanSimple(
                    NPStringFog.decode(""),
                    ColorUtil.parseColor(NPStringFog.decode("")), false
                )
            ).append(NPStringFog.decode("")).append(bean.awayTeamName)

            binding.tvVsInfo.text = detailTeam
        } else {
            // The line is hidden when either team name is missing, so a reused row never keeps
            // stale team text.
            binding.tvVsInfo.gone()
        }

        //第五行
        var scoreText = NPStringFog.decode("")//比分没有就不显示这个状态
        // The score at bet time is used only when both values are non-blank and neither equals a
        // placeholder constant. Otherwise scoreText keeps its initial value, and the isNotBlank
        // test below picks between the two layouts.
        if (!bean.wagerHomeTeamScore.isNullOrBlank() && !bean.wagerAwayTeamScore.isNullOrBlank()
            && bean.wagerHomeTeamScore.lowercase(Locale.ROOT) != NPStringFog.decode("")
            && bean.wagerAwayTeamScore.lowercase(Locale.ROOT) != NPStringFog.decode("")
        ) {
            scoreText = NPStringFog.decode("") + bean.wagerHomeTeamScore + NPStringFog.decode("") +
                    bean.wagerAwayTeamScore + NPStringFog.decode("")
        }
        if (scoreText.isNotBlank()) {
            // With a score, the time line is R.string.开赛日期, a separator, matchTimeStr, then the
            // score as a coloured span.
            val timeAddScore = SpannableStringBuilder()
            timeAddScore.append(xmlToString(R.string.开赛日期)).append(NPStringFog.decode("")).append(bean.matchTimeStr)
                .append(NPStringFog.decode("")).append(
                    SpanUtils.getSpanSimple(
                        scoreText,
                        ColorUtil.parseColor(NPStringFog.decode("")), false
                    )
                )
            binding.tvTime.text = timeAddScore
        } else {
            // Without a score, the line is the same label and start time as plain text.
            binding.tvTime.text = xmlToString(R.string.开赛日期) + NPStringFog.decode("") + bean.matchTimeStr
        }
    }

}
