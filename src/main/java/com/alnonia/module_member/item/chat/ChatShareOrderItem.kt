/*
 * Fills one chat list row from a shared bet order (ObOrderShareBean): the user label, selection
 * marker, market type, bet time, pick and odds text, the settled result or maximum win, the stake,
 * and a throttled click callback. Only the detail entry whose matchId equals mid is shown. If
 * there is no orderBean or no entry matches, the order-specific views are not touched by this
 * call. The pick and result lines are built as SpannableStringBuilder text so that parts can be
 * colored differently. A fixed comparison on betStatus chooses between settled and open display.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder

import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatOrderShareBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListChildBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/**
 * mid picks which detail entry of the order this row shows; onClickItem receives the whole bean,
 * not the matched entry.
 */
class ChatShareOrderItem(private val mid: String = NPStringFog.decode(""),
                         val onClickItem: ((ObOrderShareBean) -> Unit)? = null
) : BaseBindItemView<ObOrderShareBean, ItemChatOrderShareBinding>() {

    @SuppressLint("")
    override fun fillData(bean: ObOrderShareBean, holder: BaseViewHolder<ItemChatOrderShareBinding>) {
        val vb = holder.viewBinding
        //非本人注单显示VIP等级
        vb.myVipView.visibleGone(!bean.isMyOrder)
        // The level is set even when the view is hidden for the user's own orders.
        vb.myVipView.level = bean.vipLevel.toString()
        //用户名称
        vb.tvUserName.text = "${if (bean.isMyOrder) xmlToString(R.string.我) else bean.nickname}:"
        //选中
        vb.ivSel.setImageResource(if (bean.isSel) com.alnonia.module_member.R.drawable.shape_half_red2
        else com.alnonia.module_member.R.drawable.shape_half_stroke1_gray)
        //提前结算
        vb.tvEarlySettlement.gone()
        //注单主体
        val obOrderChild = bean.orderBean
        obOrderChild?.let { orderChild ->
            var mObOrderListChildBean: ObOrderListChildBean? = null
            // Linear scan in list order; the first entry with a matching matchId wins and any
            // later duplicates are ignored.
            for (i in orderChild.detailList) {
                if (i.matchId == this.mid) {
                    mObOrderListChildBean = i
                    break
                }
            }
            // With no match, every view set inside this block keeps whatever an earlier bind left
            // in it.
            mObOrderListChildBean?.let { obOrderList ->
                //盘口
                vb.tvPanKou.text = (obOrderList.marketType ?: NPStringFog.decode("")).let {
                    // A null marketType is first replaced by a fixed fallback; any code other than
                    // the EU or HK type shows the "other" label.
                    when (it) {
                        ObBetPanKouType._EU.type -> {
                            xmlToString(R.string.欧洲盘)
                        }
                        ObBetPanKouType._HK.type -> {
                            xmlToString(R.string.香港盘)
                        }
                        else -> {
                            xmlToString(R.string.其他)
                        }
                    }
                }
                //注单时间
                vb.tvTime.text = DateUtil.formatUTC(orderChild.betTime.toLongMy(),
                    DateUtil.formatOverallData())
                //下注信息 赔率
                val zSpan = SpannableStringBuilder()
                val result = (obOrderList.marketValue ?: NPStringFog.decode("")).trim()
                val marketValue = result
                val matchId = obOrderList.sportId
                val playid = obOrderList.playId ?: NPStringFog.decode("")
                //让球/让分/大小类玩法
                val taboo = when (matchId) {
                    ObSportType._足球.type -> {
                        ObSpanCountUtil.get_ids足球_让球().contains(playid)
                                || ObSpanCountUtil.get_ids足球_大小().contains(playid)
                    }
                    ObSportType._篮球.type -> {
                        ObSpanCountUtil.get_ids篮球_让分().contains(playid)
                                || ObSpanCountUtil.get_ids篮球_大小().contains(playid)
                    }
                    ObSportType._网球.type -> {
                        ObSpanCountUtil.get_ids网球_让盘让局().contains(playid)
                                || ObSpanCountUtil.get_ids网球_大小().contains(playid)
                    }
                    ObSportType._棒球.type -> {
                        ObSpanCountUtil.get_ids棒球_让分().contains(playid)
                                || ObSpanCountUtil.get_ids棒球_大小().contains(playid)
                    }
                    else -> {
                        false
                    }
                }
                val oddFinally = obOrderList.oddFinally ?: NPStringFog.decode("")
                if (taboo) {
                    // Index of the separator marker inside the trimmed market text; it decides
                    // where the plain prefix ends and the colored tail begins.
                    val indexTabooCharacter =
                            marketValue.indexOf(NPStringFog.decode(""))
                    // The marker must come after at least one character; a marker at index 0, or
                    // none found (-1), falls through to appending the text unchanged.
                    if (indexTabooCharacter > 0) {
                        // For example, a marker at index 5 makes characters 0–4 the plain prefix
                        // and everything from index 5 on the colored tail.
                        val footballCommon = marketValue.substring(0, indexTabooCharacter)
                            .trim()

                        val substring = marketValue.substring(indexTabooCharacter)
                        val last = substring
                            .trim()
                        val result2 = last
                        zSpan.append(footballCommon)
                            .append(NPStringFog.decode(""))
                            .append(
                                SpanUtils.getSpanSimple(result2, ColorUtil.parseColor(""))
                            )
                    } else {
                        zSpan.append(marketValue)
                    }
                    // In both taboo branches the odds follow a separator, so a line always ends
                    // with oddFinally.
                    zSpan.append(NPStringFog.decode("")).append(oddFinally)
                } else {
                    zSpan.append(marketValue)
                        .append(NPStringFog.decode(""))
                        .append(oddFinally)
                }
                // The benchmark score is added in parentheses only when it is not blank, after a
                // fixed substring is removed from it.
                obOrderList.scoreBenchmark.let {
                    if (!it.isNullOrBlank()) {
                        zSpan.append(SpanUtils.getSpanSimple(
                            "(${obOrderList.scoreBenchmark?.replace(NPStringFog.decode(""), "")?.trim()})",
                            ColorUtil.parseColor("")))
                    }
                }
                vb.tvBetInfo.text = zSpan
                //注单类型/比分
                val vSpan = SpannableStringBuilder()
                vSpan.append(obOrderList.playName ?: NPStringFog.decode(""))
                // Equality with a fixed status string marks the order as settled; any other value,
                // null included, takes the open branch.
                if (obOrderList.betStatus == NPStringFog.decode("")) {
                    //显示输赢
                    vb.tvMaxWin.gone()
                    vb.ivWinLose.visible()
                    //大于0就是盈利
                    val temp = orderChild.profitAmount?.to3point()?.toDoubleMy() ?: 0.toDouble()
                    // Only a strictly positive profit counts as a win, e.g. "12.3456" shows a
                    // rounded-down two-decimal amount; exactly 0 takes the loss branch.
                    if (temp > 0) {
                        vb.tvMaxWinAmount.text = "${temp.to2pointDown()}"//赢利金额
                        vb.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(""))//文字颜色
                        vb.ivWinLose.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_order_win)
                    } else {
                        // A loss shows the total stake with a minus sign in front, after a fixed
                        // substring is stripped; if the stake is null, a fallback is used.
                        vb.tvMaxWinAmount.text =
                                "-${orderChild.orderAmountTotal?.replace(NPStringFog.decode(""), "")?.trim()
                                    ?: NPStringFog.decode("")}"//输出金额
                        vb.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))//文字颜色
                        vb.ivWinLose.setImageResource(com.alnonia.module_member.R.drawable.icon_chat_order_lose)
                    }
                    //已结算 有值就是完结 显示完场比分---兼容没有完场比分
                    obOrderList.finishScore.let {
                        // The final score is appended only when present, so settled orders without
                        // one show just the play name.
                        if (!it.isNullOrBlank()) {
                            vSpan.append(SpanUtils.getSpanSimple(
                                "${it.replace(NPStringFog.decode(""), "")}" + "",
                                ColorUtil.parseColor(""),))
                        }
                    }
                    vb.tvBetType.text = vSpan
                } else {
                    //正常注单
                    vb.tvMaxWin.visible()
                    vb.ivWinLose.gone()
                    vb.tvMaxWinAmount.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    vb.tvMaxWinAmount.text = orderChild.maxWinAmount
                    vb.tvBetType.text = vSpan
                }
                // The stake is set for settled and open orders alike.
                vb.tvBetAmount.text = orderChild.orderAmountTotal
            }
        }
        //防止快速重复点击
        val root = vb.root
        // A new listener is set on every bind, even when no detail entry matched. The time of the
        // last accepted click is kept as a view tag, and clicks within 600 ms of it are dropped;
        // e.g. clicks at 1000, 1400 and 1700 ms fire at 1000 and 1700 only, because 400 ≤ 600 <
        // 700.
        root.setOnClickListener {
            val lastClick = root.getTag(com.cv.impl.R.id.id_tag_click)
            // The tag holds a Long and is read back through toString().toLong().
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                root.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                onClickItem?.invoke(bean)
            }
        }
    }
}
