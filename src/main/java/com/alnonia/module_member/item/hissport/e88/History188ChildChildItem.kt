/*
 * Binds one History188ChildBean bet record to a list row through its view binding. fillData first
 * decides whether the record is settled (isWinLose), and that flag picks between the result badge
 * and the confirmation text, and shows or hides the profit amount. Parlay legs hide the sport icon
 * and the amount, while single bets get an icon chosen by sport id. Three spannable lines are then
 * built: the selection with handicap and odds, the sport and tournament with the odds type, and
 * the home-versus-away line; the start time closes the row. Each call resets the visibility of
 * every optional view, so a recycled row keeps no earlier visibility.
 */
package com.alnonia.module_member.item.hissport.e88

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.History188ChildBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildChildBinding
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/**
 * Holds no fields, so one instance can bind any number of rows; all work happens in fillData.
 */
class History188ChildChildItem :
    BaseBindItemView<History188ChildBean, ItemHistoryMainCommChildChildBinding>() {

    @SuppressLint("")
    override fun fillData(
        bean: History188ChildBean,
        holder: BaseViewHolder<ItemHistoryMainCommChildChildBinding>
    ) {
        val binding = holder.viewBinding
        // The top divider shows on every row except the one at layoutPosition 0, so the list
        // starts without a leading line.
        binding.vLineTop.visibleGone(holder.layoutPosition != 0)
        // True when settlementStatus equals one fixed code, or when resultStatus (null read as the
        // default constant) differs from another fixed code; this one flag decides the badge
        // branch and whether profit is shown.
        val isWinLose =
            if (bean.settlementStatus == NPStringFog.decode("") || (bean.resultStatus
                    ?: NPStringFog.decode("")) != NPStringFog.decode("")
            ) {
                true
            } else {
                false
            }
        // Parlay legs show neither a sport icon nor a win/lose amount, whatever their status.
        if (bean.isParlay) {
            binding.ivIcon.gone()
            binding.tvWinLoseMoney.gone()
        } else {

            // A missing sport or id falls back to the default constant, and any id matching no
            // branch yields 0.
            val resIcon = when (bean.sport?.id ?: NPStringFog.decode("")) {
                NPStringFog.decode("") -> R.drawable.icon_his_sport_football//足球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_basketball//篮球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_tennis//网球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_icehockey//冰球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_volleyball//排球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_tabletennis//乒乓球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_snooker//斯诺克
                NPStringFog.decode("") -> R.drawable.icon_his_sport_mixedmartialarts//格斗
                NPStringFog.decode("") -> R.drawable.icon_his_sport_boxing//拳击
                NPStringFog.decode("") -> R.drawable.icon_his_sport_darts//飞镖
                NPStringFog.decode("") -> R.drawable.icon_his_sport_cycling//自行车
                NPStringFog.decode("") -> R.drawable.icon_his_sport_badminton//羽毛球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_beachvolleyball//沙滩排球
                "" -> R.drawable.icon_his_sport_rugby//橄榄球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_handball//手球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_waterpolo//水球
                NPStringFog.decode("") -> R.drawable.icon_his_sport_golf//高尔夫
                NPStringFog.decode("") -> R.drawable.icon_his_sport_baseball//棒球
                else -> 0
            }

            // 0 is the no-match result from the when above, so the icon is hidden instead of being
            // given an invalid resource.
            if (resIcon > 0) {
                binding.ivIcon.visible()
                binding.ivIcon.setImageResource(resIcon)
            } else {
                binding.ivIcon.gone()
            }
            // The amount view shows only for settled single bets; its text is filled later, inside
            // the settled branch.
            binding.tvWinLoseMoney.visibleGone(isWinLose)
        }


        // builder1 becomes handicap name and separator (only if non-blank), selection name, the
        // coloured hcp span (only if non-blank), then a separator and oddsValue passed through
        // delEnd0.
        val builder1 = SpannableStringBuilder()
        val ht = (bean.market?.handicapName ?: NPStringFog.decode(""))
        if (ht.isNotBlank()) {
            builder1.append(ht)
                .append(NPStringFog.decode(""))
        }
        builder1.append(bean.odds?.selectionName ?: NPStringFog.decode(""))
        // hcp is trimmed before the blank check, so a whitespace-only value adds neither the
        // separator nor the span.
        val oh = bean.odds?.hcp?.trim() ?: NPStringFog.decode("")
        if (oh.isNotBlank()) {
            builder1.append(NPStringFog.decode(""))
                .append(
                    SpanUtils.getSpanSimple(
                        oh,
                        ColorUtil.parseColor(NPStringFog.decode(""))
                    )
                )
        }
        builder1.append(NPStringFog.decode(""))
        builder1.append(bean.oddsValue?.delEnd0() ?: NPStringFog.decode(""))
        binding.tv1.text = builder1

        // isWin is assigned in every branch of the when below, so it is definitely set before the
        // colour choice that follows.
        var isWin: Boolean
        if (isWinLose) {
            binding.tvStatus.gone()
            binding.tvWinLose1.visible()
            // Only two result codes set isWin to true; every other code, including any code
            // matching no branch, is styled as not a win.
            binding.tvWinLose1.text = when (bean.resultStatus ?: NPStringFog.decode("")) {
                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.待定.xmlToString()
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.走水.xmlToString() //走水
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.结算错误.xmlToString() //	结算错误
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.赛事取消.xmlToString() //	赛事取消
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.平台取消.xmlToString() 	//平台取消
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.确认取消.xmlToString() 	//确认取消
                }

                NPStringFog.decode("") -> {
                    isWin = true
                    rdc.l161.R.string.赢.xmlToString()
                }

                NPStringFog.decode("") -> {
                    isWin = true
                    rdc.l161.R.string.赢一半.xmlToString() //赢一半
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.输.xmlToString()
                }

                NPStringFog.decode("") -> {
                    isWin = false
                    rdc.l161.R.string.输一半.xmlToString() //输一半
                }

                else -> {
                    isWin = false
                    rdc.l161.R.string.未知.xmlToString()
                }

            }
            // Parlay legs skip this because their amount view is already hidden.
            if (!bean.isParlay) {
                binding.tvWinLoseMoney.text =
                    (if (bean.profit.toDoubleMy() > 0.0) NPStringFog.decode("") else NPStringFog.decode("")) + bean.profit
            }

            // isWin picks the red-outlined badge and its text colour; all other results get the
            // light grey outline.
            if (isWin) {
                binding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                binding.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_only_red)
            } else {
                binding.tvWinLose1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                binding.tvWinLose1.setBackgroundResource(R.drawable.shape_half_stroke1_gray_light)
            }
        } else {
            // An unsettled record shows its confirmation state instead of a result badge.
            binding.tvStatus.visible()
            binding.tvWinLose1.gone()
            binding.tvStatus.text =
                when (bean.confirmStatus) {
                    // A confirmStatus matching none of the three codes falls to the unknown text.
                    NPStringFog.decode("") -> rdc.l161.R.string.确认中.xmlToString()
                    NPStringFog.decode("") -> rdc.l161.R.string.已确认.xmlToString()
                    NPStringFog.decode("") -> rdc.l161.R.string.已取消.xmlToString()
                    else -> rdc.l161.R.string.未知.xmlToString()
                }
        }

        // builder2 becomes the coloured sport name, a separator, the tournament name, another
        // separator, and the odds type label with a trailing constant.
        val builder2 = SpannableStringBuilder()
        builder2.append(
            SpanUtils.getSpanSimple(
                bean.sport?.name ?: NPStringFog.decode(""),
                ColorUtil.parseColor(NPStringFog.decode(""))
            )
        )
        // At this point builder2 holds only the sport name, so the separator is added only when a
        // name exists, which avoids a leading separator.
        if (builder2.isNotBlank()) {
            builder2.append(NPStringFog.decode(""))
        }
        // A blank tournament name is skipped, but the separator that follows is still appended.
        val st = (bean.tournament?.name ?: NPStringFog.decode(""))
        if (st.isNotBlank()) {
            builder2.append(st)
        }
        builder2.append(NPStringFog.decode(""))
        // A null oddsType is read as the default constant, and a value matching no branch gets the
        // label for other types.
        builder2.append(
            when (bean.oddsType ?: NPStringFog.decode("")) {
                NPStringFog.decode("") -> rdc.l161.R.string.欧洲盘.xmlToString()
                NPStringFog.decode("") -> rdc.l161.R.string.香港盘.xmlToString()
                NPStringFog.decode("") -> rdc.l161.R.string.马来盘.xmlToString()
                "" -> rdc.l161.R.string.印尼盘.xmlToString()
                else -> rdc.l161.R.string.其他.xmlToString()
            }
        ).append(NPStringFog.decode(""))
        binding.tv2.text = builder2

        // tv3 is always hidden for this row type.
        binding.tv3.gone()
        // The versus line appears only when both team names are non-blank; otherwise it is hidden,
        // so there is never a half-filled line.
        if (!(bean.homeTeamName.isNullOrBlank()) && !(bean.awayTeamName.isNullOrBlank())) {
            binding.tvVsInfo.visible()
            val builder = SpannableStringBuilder()
            builder.append(bean.homeTeamName).append(NPStringFog.decode(""))
                .append(
                    SpanUtils.getSpanSimple(
                        NPStringFog.decode(""),
                        ColorUtil.parseColor(NPStringFog.decode("")),
                        false
                    )
                )
                .append(NPStringFog.decode("")).append(bean.awayTeamName)
            binding.tvVsInfo.text = builder
        } else {
            binding.tvVsInfo.gone()
        }

        // The start time follows the label and separator as given, with the default constant when
        // the event or its start time is null.
        binding.tvTime.text = rdc.l161.R.string.开赛日期.xmlToString() + NPStringFog.decode("") +
            (bean.event?.startTime ?: NPStringFog.decode(""))

    }
}
