/*
 * Binds a chat-room message that carries a sports bet order into a left-aligned chat row. It fills
 * the sender's avatar, name and VIP badge, then the first bet detail's market type, time, a styled
 * bet line and a result area. A settled order shows a win or lose icon with its profit or the
 * negated stake, and its order area takes no clicks. An unsettled order shows the maximum win and
 * sends taps to onClickOrder, or to a login prompt in travel mode.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatLeftOrderBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.MyDialogUtils
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3point
import rdc.live.common.ext.visible
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

//聊天室，注单条
class ChatLeftOrderItem(
    private val clickHeader: ((ObChatBean) -> Unit)? = null,
    private val onClickOrder: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatLeftOrderBinding>() {
    /**
     * Rows are recycled, so every colour, visibility and listener that differs between settled and
     * unsettled orders is set on both paths. Otherwise a reused row would keep the previous bind's
     * state.
     */
    @SuppressLint("")
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftOrderBinding>) {
        val viewBinding = (holder.viewBinding)
        viewBinding.ivHead.loadHead(bean.avatar)
        viewBinding.tvUserName.text = bean.msgUserName + NPStringFog.decode("")
        viewBinding.myVipView.level = bean.vipLevel.toString()//vip
        viewBinding.myVipView.setBackgroundResource(R.drawable.shape_user_vip_level_bg)//背景颜色

        // Returning here for a message without an order also skips the avatar click listener at
        // the end, which is then never set for this bind.
        val sportOrder = bean.sportOrder ?: return
        // Only the first detail is rendered. With an empty list the order views are left
        // untouched, but the avatar listener is still attached.
        sportOrder.detailList.firstOrNull()?.let { detail ->
            viewBinding.tvPanKou.text = (detail.marketType ?: NPStringFog.decode("")).let {
                when (it) {
                    // Only the EU and HK market types get their own labels. Any other value,
                    // including a null marketType, falls through to the generic label.
                    ObBetPanKouType._EU.type -> xmlToString(R.string.欧洲盘)
                    ObBetPanKouType._HK.type -> xmlToString(R.string.香港盘)
                    else -> {
                        xmlToString(R.string.其他)
                    }
                }
            }
            // betTime is read as a long and formatted as UTC with the shared overall date pattern.
            viewBinding.tvTime.text = DateUtil.formatUTC(
                sportOrder.betTime.toLongMy(), DateUtil.formatOverallData()
            )

            val builder = SpannableStringBuilder()
            val marketValue = detail.marketValue?.trim() ?: NPStringFog.decode("")//玩法-值
            val sportId = detail.sportId
            val playId = detail.playId ?: NPStringFog.decode("")
            //让球,  大小
            val (arrayHandicap: List<String>?, arrayGoal: List<String>?) = when {
                // The sport chooses which play ids count as handicap and which as over/under. An
                // unrecognised sportId yields a null pair, so the bet line is shown without
                // colour.
                sportId == ObSportType._足球.type -> ObSpanCountUtil.get_ids足球_让球() to ObSpanCountUtil.get_ids足球_大小()
                sportId == ObSportType._篮球.type -> ObSpanCountUtil.get_ids篮球_让分() to ObSpanCountUtil.get_ids篮球_大小()
                sportId == ObSportType._网球.type -> ObSpanCountUtil.get_ids网球_让盘让局() to ObSpanCountUtil.get_ids网球_大小()
                sportId == ObSportType._棒球.type -> ObSpanCountUtil.get_ids棒球_让分() to ObSpanCountUtil.get_ids棒球_大小()
                else -> null to null
            }
            // Colouring needs the handicap list to exist and playId to appear in either list. The
            // goal list is only checked once a handicap list exists.
            if (arrayHandicap != null && (arrayHandicap.contains(playId) || arrayGoal?.contains(
                    playId
                ) == true)
            ) {
                //让球盘，  给队伍变色
                val split = marketValue.indexOf(NPStringFog.decode(""))
                // A separator at index 0 or not found (-1) leaves the value plain. If it is found
                // at index 5, first is characters 0 to 4, and end runs from index 5, separator
                // included; both are trimmed and end is coloured.
                if (split > 0) {
                    val first = marketValue.substring(0, split).trim()
                    val end = marketValue.substring(split).trim()
                    val spanSimple = SpanUtils.getSpanSimple(end, ColorUtil.parseColor(""))
                    builder.append(first).append(NPStringFog.decode("")).append(spanSimple)
                } else builder.append(marketValue)
            } else {
                builder.append(marketValue)
            }

            // A null oddFinally appends an empty string, so the separator is still written.
            builder.append(NPStringFog.decode("")).append(detail.oddFinally ?: NPStringFog.decode(""))//赔率
            //比分快照
            detail.scoreBenchmark?.let {
                // A blank snapshot is skipped. Otherwise it is stripped of a fixed substring and
                // appended in parentheses.
                if (it.isNotBlank()) {
                    val string = "(${detail.scoreBenchmark?.replace(NPStringFog.decode(""), "")?.trim()})"
                    val spanSimple = SpanUtils.getSpanSimple(string, ColorUtil.parseColor(""))
                    builder.append(spanSimple)
                }
            }

            viewBinding.tvBetInfo.text = (builder)//投注信息

            //串关类型
            val betTypeBuilder = SpannableStringBuilder()
            betTypeBuilder.append(detail.playName ?: NPStringFog.decode(""))
            // An order counts as settled only when betStatus equals one fixed value. Every other
            // status, including null, goes down the unsettled branch.
            val isSettled = detail.betStatus == NPStringFog.decode("")
            if (isSettled) {
                //设置图标
                viewBinding.ivGenDanHint1.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_gendan_gray)
                viewBinding.ivGenDanHint2.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_more_gray)
                viewBinding.tvMaxWin.gone()
                viewBinding.ivWinLose.visible()

                //赢(0.00)
                val profitAmount = sportOrder.profitAmount?.to3point()?.toDoubleMy() ?: 0.0
                // Profit is rounded to three places before the check. A null profit becomes 0.0,
                // so null, zero and losses all show as a minus sign followed by the stake.
                if (profitAmount > 0.0) {
                    // to2pointDown cuts the profit to two decimals rather than rounding it.
                    viewBinding.tvMaxWinAmount.text = "" + profitAmount.to2pointDown()
                    //需手动恢复颜色
                    viewBinding.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(""))

                    viewBinding.ivWinLose.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_order_win)
                } else {
                    viewBinding.tvMaxWinAmount.text = "-" + (sportOrder.orderAmountTotal?.replace(NPStringFog.decode(""), "")?.trim()
                        ?: NPStringFog.decode(""))
                    //需手动恢复颜色
                    viewBinding.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))

                    viewBinding.ivWinLose.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_order_lose)
                }

                //最终比分
                detail.finishScore.let {
                    if (it.isNotBlank()) {
                        val scoreSpan = SpanUtils.getSpanSimple(
                            "" + it.replace(NPStringFog.decode(""), "") + "",
                            ColorUtil.parseColor("")
                        )
                        betTypeBuilder.append(scoreSpan)
                    }
                }
                // The order-area listener is cleared next, so a row reused from an unsettled order
                // stops opening details.
                viewBinding.tvBetType.text = (betTypeBuilder)
                //解绑点击监听
                viewBinding.vOrderBg.setOnClickListener(null)
            } else {
                //设置图标
                viewBinding.ivGenDanHint1.setImageResource(R.drawable.icon_chat_gendan_red)
                viewBinding.ivGenDanHint2.setImageResource(R.drawable.icon_chat_more_red)
                //显示最大赢
                viewBinding.tvMaxWin.visible()
                viewBinding.ivWinLose.gone()
                // This resets the colour that the settled branch may have changed on a reused row.
                viewBinding.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(""))//恢复颜色
                // maxWinAmount is parsed to a double and then cut to two decimals for display.
                viewBinding.tvMaxWinAmount.text =
                    ((sportOrder.maxWinAmount.toDoubleMy().to2pointDown()))

                viewBinding.tvBetType.text = (betTypeBuilder)

                //监听点击进入详情
                viewBinding.vOrderBg.click {
                    // Guests in travel mode get a login prompt and onClickOrder is not called.
                    if (UserManager.isTravelMode()) {
                        MyDialogUtils.showNeedLoginByTravel()
                    } else {
                        onClickOrder?.invoke(bean)
                    }
                }
            }

            //下注金额
            viewBinding.tvBetAmount.text = (sportOrder.orderAmountTotal)
        }
        //监听点击头像
        viewBinding.ivHead.click {
            // Both callbacks are optional, so a null clickHeader makes the tap do nothing.
            clickHeader?.invoke(bean)
        }
    }
}
