/*
 * Fills one order-list row from a bet record: lottery cover, coin icons, issue and bet-time text,
 * play type, bet content, a status label with a win or loss amount, the stake, and any coupon
 * value. fillData is the only entry point and runs on every bind, so it resets visibility, images
 * and listeners before the status branches adjust them. Clicks on the whole row and on the re-bet
 * button both go to callClickReBet. The row click passes true and the button passes false, and
 * each is throttled by a timestamp kept in the view's tag. Every money value is multiplied by
 * bean.rate before it is formatted.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOrderBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.xmlToColor
import rdc.live.common.ext.to5point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/**
 * callClickReBet is optional; when it is null the row and button listeners still run their
 * throttle but call nothing.
 */
class OrderSettledItem ( // true: the shown profit is taken from profitAmount instead of profit
    var isSMG: Boolean = false, private val callClickReBet: ((isCp: Boolean, bean: BetRecordBean) -> Unit)? = null
) : BaseBindItemView<BetRecordBean, ItemCpOrderBinding>() {

    @SuppressLint("")
    override fun fillData(bean: BetRecordBean, holder: BaseViewHolder<ItemCpOrderBinding>) {
        holder.viewBinding.apply {

            // ignore clicks within 600 ms of the previous one
            root.setOnClickListener {
                // The tag holds the time of the last accepted click, and a missing tag counts as
                // 0, so the first click always passes. For example, with clicks at 1000 ms and
                // 1500 ms the second is dropped (500 ≤ 600) and the tag is not updated, so a click
                // at 1700 ms passes (700 > 600).
                if (System.currentTimeMillis() - (root.getTag(com.cv.impl.R.id.id_tag_click)?.toString()?.toLong()
                        ?: 0L) > 600
                ) {
                    root.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickReBet?.invoke(true, bean)
                }
            }

            // The divider is hidden only for the row at layout position 0.
            vLine.visibleGone(holder.layoutPosition != 0)
            ivCover.loadImgHorizontal(bean.lotteryIcon, 1f)
            val coinIcon = bean.coinTypeBean?.icon ?: NPStringFog.decode("")

            // ivCoin is shown only for a non-blank icon, while ivCoin2 gets the image here but its
            // visibility is set later by the coupon check.
            ivCoin.visibleGone(coinIcon.isNotBlank())
            if (coinIcon.isNotBlank()) {
                ivCoin.loadImgHorizontal(coinIcon, 1f)
                ivCoin2.loadImgHorizontal(coinIcon, 1f)
            }

            tvName.text = bean.lotteryName

            // Both locale branches pick the issue text and the time pattern by matchCount > 0, and
            // only the non-Chinese branch adds the localized period label before the issue.
            if (DateUtil.isZH_CN()) {
                tvQi.text = if (bean.matchCount > 0) {
                    bean.issue
                } else {
                    "${NPStringFog.decode("")}${bean.issue}${NPStringFog.decode("")}"
                }
                tvTime.text =
                    "${xmlToString(R.string.投注2)} ${TimeUtils.millis2String(bean.betTime, if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode(""))}"
            } else {
                tvQi.text = if (bean.matchCount > 0) {
                    bean.issue
                } else {
                    "${xmlToString(R.string.期)} ${bean.issue}"
                }
                tvTime.text =
                    "${xmlToString(R.string.投注2)} ${TimeUtils.millis2String(bean.betTime, if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode(""))}"
            }
            // tvType1 is hidden when playName is blank, and playClassName is appended after a
            // space only when it has content.
            tvType1.visibleGone(!bean.playName.isNullOrBlank())
            if (bean.playClassName.isNullOrBlank()) {
                tvType1.text = bean.playName
            } else {
                tvType1.text = "${bean.playName} ${bean.playClassName}"
            }

            tvType2.text = bean.betsContent
            // The state icon is cleared first because only some status cases below set one, so a
            // recycled row would otherwise keep the previous icon.
            icStateView.setImageResource(0)
            // ignore clicks within 600 ms of the previous one
            tvReBet.setOnClickListener {
                if (System.currentTimeMillis() - (tvReBet.getTag(com.cv.impl.R.id.id_tag_click)?.toString()?.toLong()
                        ?: 0L) > 600
                ) {
                    tvReBet.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickReBet?.invoke(false, bean)
                }
            }
            tvWinLose.visible()
            tvMoney1.visible()

            // Re-bet text, colour and visibility are reset to defaults here because the settled
            // branch can turn this view into a grey status caption.
            tvReBet.gone()
            tvReBet.text = xmlToString(R.string.re_bet)
            tvReBet.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))

            // The background is reset on every bind since the win case swaps in a red stroke.
            tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)
            if (bean.openStatus == 1) {
                tvWinLose.text = xmlToString(R.string.未结算)
                tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvMoney1.gone()

                when {
                    // The first matching case wins. For example, status 1 with version 10 shows
                    // the fail icon, not the confirm icon, and no case matches for other values,
                    // which leaves only the pending label.
                    bean.status == 12 || bean.version == 10 -> {
                        tvWinLose.invisible()
                        tvMoney1.invisible()
                        tvTime.text = NPStringFog.decode("")
                        // Re-bet stays clickable here, using the listener attached above.
                        tvReBet.visible()

                        icStateView.setImageResource(R.drawable.icon_bet_fail)

                    }
                    bean.status == 1 || bean.version == 1 -> {
                        tvWinLose.invisible()
                        tvMoney1.text = NPStringFog.decode("")
                        tvTime.text = NPStringFog.decode("")
                        icStateView.setImageResource(R.drawable.icon_bet_confirm)
                    }
                    bean.status == 10 -> {
                        tvWinLose.invisible()
                        tvMoney1.invisible()
                        tvTime.text = NPStringFog.decode("")

                        tvReBet.visible()

                        icStateView.setImageResource(R.drawable.icon_bet_cancel)
                    }
                }
            } else {
                tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvMoney1.gone()
                // The chosen profit string drives both the win or loss decision and the shown
                // amount.
                val profit = if (isSMG) {
                    bean.profitAmount
                } else {
                    bean.profit
                }

                when (bean.status) {
                    1 -> {
                        tvWinLose.text = xmlToString(R.string.待扣款)
                    }
                    2 -> {
                        tvWinLose.text =
                            if (bean.matchCount > 0) xmlToString(R.string.未结算) else xmlToString(R.string.待开奖)
                    }
                    5, 6, 7 -> {
                        // Zero or negative profit counts as not a win, and status 7 is labelled as
                        // a draw while 5 and 6 are labelled as a loss.
                        if (profit.toDoubleMy() <= 0.0) {
                            tvMoney1.visible()
                            tvWinLose.text =
                                xmlToString(if (bean.status == 7) R.string.打和 else R.string.输)
                            if (profit.toDoubleMy() != 0.0) {
                                tvMoney1.text = NPStringFog.decode("") + MoneyShowUtils2.getShowMoney3(profit.replace(
                                    NPStringFog.decode(""), ""
                                ).to5point()
                                    .toDoubleMy() * bean.rate.to5point()
                                    .toDoubleMy())
                            } else {
                                tvMoney1.text = NPStringFog.decode("")
                            }
                        } else {
                            // A positive profit gets its own text colour and the red-stroke
                            // background.
                            tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_only_red)
                            tvMoney1.visible()
                            tvWinLose.text = xmlToString(R.string.赢)

                            // A blank profit cannot be parsed into an amount, so fixed text is
                            // shown instead.
                            if (profit.isNullOrBlank()) {
                                tvMoney1.text = NPStringFog.decode("")
                            } else {
                                tvMoney1.text = NPStringFog.decode("") + MoneyShowUtils2.getShowMoney3(profit.replace(
                                    NPStringFog.decode(""), ""
                                ).to5point()
                                    .toDoubleMy() * bean.rate.to5point()
                                    .toDoubleMy())
                            }
                        }
                    }
                    10 -> {
                        tvWinLose.text = xmlToString(R.string.已撤单)
                    }
                    11 -> {
                        tvWinLose.text = xmlToString(R.string.处理失败)
                    }
                    else -> {
                        tvWinLose.text = xmlToString(R.string.异常订单)
                    }
                }

                when {
                    // This runs after the label mapping and overrides it: for closed or cancelled
                    // orders the label and amount are hidden, and tvReBet becomes a non-clickable
                    // caption.
                    bean.status == 12 || bean.version == 10 -> {
                        tvWinLose.invisible()
                        tvMoney1.invisible()
                        tvReBet.visible()

                        tvReBet.setTextColor(xmlToColor(R.color.color_333333))
                        tvReBet.text = xmlToString(R.string.交易关闭)
                        tvReBet.setOnClickListener(null)
                        icStateView.setImageResource(R.drawable.icon_bet_fail)
                    }
                    bean.status == 10 -> {
                        tvWinLose.invisible()
                        tvMoney1.invisible()
                        tvReBet.visible()

                        tvReBet.setTextColor(xmlToColor(R.color.color_333333))
                        tvReBet.text = xmlToString(R.string.已撤单)
                        tvReBet.setOnClickListener(null)
                        icStateView.setImageResource(R.drawable.icon_bet_cancel)
                    }

                }
            }

            // The stake shown is amount × rate, for example 20 × 0.5 = 10, and it is set for every
            // status.
            tvMoney2.text = MoneyShowUtils2.getShowMoney3(bean.amount.to5point().toDoubleMy() * bean.rate.to5point()
                .toDoubleMy())

            tvHint2.gone()
            tvMoney3.gone()


            // The coupon amount is parsed once and used both for the visibility test and for the
            // value shown.
            val ticket = bean.couponAmount.toDoubleMy()

            // The three coupon views appear only when the ticket feature flag is on and the coupon
            // is above 0, but the value text below is set either way.
            tvTicketHint.visibleGone(AppConfig.IS_OPEN_TICKET && ticket > 0)
            tvTicketValue.visibleGone(AppConfig.IS_OPEN_TICKET && ticket > 0)
            ivCoin2.visibleGone(AppConfig.IS_OPEN_TICKET && ticket > 0)

            tvTicketValue.text = MoneyShowUtils2.getShowMoney3(ticket * bean.rate.to5point().toDoubleMy())

        }
    }

}
