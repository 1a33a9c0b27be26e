/*
 * Fills one row of a bet-order list from a BetRecordBean, choosing which views show and what
 * status, stake, payout and coupon text they carry. fillData runs in a fixed order: divider and
 * icons, then issue and bet time by locale, then play type, then a status cascade, and finally the
 * stake and coupon amounts. The status cascade picks one of three things to show: a cancel or fail
 * badge, a confirm badge, or a win/lose label with profit. Every shown money value is multiplied
 * by the record's rate before formatting.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpOrderDigitalBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.to5point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/**
 * Row binder for BetRecordBean items, built on the binding-based holder of BaseBindItemView.
 */
class OrderDigitalSettledItem(
    private val callClickReBet: ((bean: BetRecordBean) -> Unit)? = null,
) : BaseBindItemView<BetRecordBean, ItemCpOrderDigitalBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: BetRecordBean,
        holder: BaseViewHolder<ItemCpOrderDigitalBinding>,
    ) {
        holder.viewBinding.apply {
            // Hides the divider only on the first row (layoutPosition 0), so no line appears above
            // the first item.
            vLine.visibleGone(holder.layoutPosition != 0)
            ivCover.loadImgHorizontal(bean.lotteryIcon, 1f)
            // A missing coin type falls back to a default string, and the icons load only when the
            // result is not blank; ivCoin2's visibility is decided later by the coupon check.
            val icon = bean.coinTypeBean?.icon ?: NPStringFog.decode("")
            ivCoin.visibleGone(icon.isNotBlank())
            if (icon.isNotBlank()) {
                ivCoin.loadImgHorizontal(icon, 1f)
                ivCoin2.loadImgHorizontal(icon, 1f)
            }
            tvName.text = bean.lotteryName
            // Both locale branches show the raw issue when matchCount > 0 and decorate it
            // otherwise; the time pattern is also chosen by matchCount.
            if (DateUtil.isZH_CN()) {
                tvQi.text = if (bean.matchCount > 0) bean.issue else "${NPStringFog.decode("")}${bean.issue}${NPStringFog.decode("")}"
                tvTime.text = "${R.string.投注2.xmlToString()} ${TimeUtils.millis2String(
                    bean.betTime,
                    if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode("")
                )}"
            } else {
                // With matchCount 0 and issue "1057", the text becomes the localized issue label,
                // a space, then "1057".
                tvQi.text = if (bean.matchCount > 0) bean.issue else "${R.string.期.xmlToString()} ${bean.issue}"
                tvTime.text = "${R.string.投注2.xmlToString()} ${TimeUtils.millis2String(
                    bean.betTime,
                    if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode("")
                )}"
            }
            // With playName "A" and playClassName "B" the text is "A B"; with no class name it is
            // just "A", and a blank playName hides the view.
            tvType1.visibleGone(!bean.playName.isNullOrBlank())
            if (bean.playClassName.isNullOrBlank()) tvType1.text = bean.playName
            else tvType1.text = "${bean.playName} ${bean.playClassName}"
            tvType2.text = bean.betsContent

            // Resets the background on every bind because a recycled row may still hold the red
            // winning background set further down.
            tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)

            // Cleared on every bind so a recycled row keeps no earlier handler or press effect.
            tvReBet.setOnClickListener(null)
            tvReBet.pressEffectDisable()
            // Checked first, so status 10 or 12, or version 10, wins over every later branch; the
            // result views become invisible, which keeps their space, and a badge replaces them.
            if (bean.status == 12 || bean.status == 10 || bean.version == 10) {
                if (bean.status == 10) {//已撤单
                    tvReBet.visible()
                    tvReBet.text =
                        R.string.已撤单.xmlToString()
                    tvReBet.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                } else if (bean.openStatus == 2) {
                    tvReBet.visible()
                    tvReBet.text =
                        R.string.交易关闭.xmlToString()
                    tvReBet.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                } else tvReBet.gone()
                ivFail.visible()
                tvWinLose.invisible()
                tvMoney1.invisible()
                // Uses the cancel icon only for status 10; every other case here, such as version
                // 10 with status 2, uses the fail icon.
                ivFail.setImageResource(R.drawable.icon_bet_cancel.takeIf { bean.status == 10 } ?: R.drawable.icon_bet_fail)
            } else if (bean.status == 1 || bean.version == 1) {
                tvReBet.gone()
                ivFail.visible()
                tvWinLose.invisible()
                tvMoney1.invisible()
                ivFail.setImageResource(R.drawable.icon_bet_confirm)
            } else {
                tvReBet.gone()
                ivFail.gone()
                // An order with openStatus 1 shows only the not-settled label, with no profit
                // amount.
                if (bean.openStatus == 1) {//未结算
                    tvMoney1.gone()
                    tvWinLose.visible()
                    tvWinLose.text = R.string.未结算.xmlToString()
                    tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                } else {
                    tvWinLose.visible()
                    tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    tvMoney1.gone()
                    // The text colour set just above stays unless the order is a win, which
                    // overrides colour and background.
                    when (bean.status) {
                        1 -> {//待扣款
                            tvWinLose.text = R.string.待扣款.xmlToString()
                        }

                        // Status 2 reads as not settled when matchCount > 0, otherwise as awaiting
                        // the draw.
                        2 -> {
                            tvWinLose.text =
                                (R.string.未结算.takeIf { bean.matchCount > 0 } ?: R.string.待开奖).xmlToString()
                        }

                        10 -> {
                            tvWinLose.text = R.string.已撤单.xmlToString()
                        }

                        11 -> {
                            tvWinLose.text = R.string.处理失败.xmlToString()
                        }

                        12 -> {
                            tvWinLose.text = R.string.扣款失败.xmlToString()
                        }

                        // A strictly positive profit counts as a win; zero or negative profit
                        // falls to the else branch.
                        5, 6, 7 -> {//7 打和
                            if (bean.profit.toDoubleMy() > 0) {
                                tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_only_red)
                                tvMoney1.visible()
                                tvWinLose.text = R.string.赢.xmlToString()
                                if (bean.profit.isNullOrBlank()) {
                                    tvMoney1.text = NPStringFog.decode("")
                                } else {
                                    // The profit string has a sequence stripped, is passed through
                                    // to5point and is multiplied by rate; profit "10" with rate
                                    // "0.5" gives 5.0 before getShowMoney3 formats it.
                                    tvMoney1.text =
                                        NPStringFog.decode("") + MoneyShowUtils2.getShowMoney3(bean.profit.replace(NPStringFog.decode(""), "").to5point().toDoubleMy() * bean.rate.to5point().toDoubleMy())
                                }
                            } else {
                                tvMoney1.visible()
                                // Status 7 is labelled a draw; statuses 5 and 6 with non-positive
                                // profit are labelled a loss.
                                tvWinLose.text = (if (bean.status == 7) R.string.打和 else R.string.输).xmlToString()
                                // An exact zero profit gets fixed text instead of a formatted
                                // amount.
                                if (bean.profit.toDoubleMy() == 0.0) {
                                    tvMoney1.text = NPStringFog.decode("")
                                } else {
                                    tvMoney1.text =
                                        NPStringFog.decode("") + MoneyShowUtils2.getShowMoney3(bean.profit.replace(NPStringFog.decode(""), "").to5point().toDoubleMy() * bean.rate.to5point().toDoubleMy())
                                }
                            }
                        }

                        else -> {
                            // Any status not listed above shows the abnormal-order label.
                            tvWinLose.text = R.string.异常订单.xmlToString()
                        }
                    }
                }
            }

            // The stake is always shown as amount times rate; amount "20" with rate "2" gives
            // 40.0.
            tvMoney2.text = MoneyShowUtils2.getShowMoney3(bean.amount.to5point().toDoubleMy() * bean.rate.to5point().toDoubleMy())
            tvHint2.gone()
            tvMoney3.gone()

            val ticketValue = bean.couponAmount.toDoubleMy()
            // All three coupon views share one condition: the ticket feature must be on and the
            // coupon value above 0.
            tvTicketHint.visibleGone(AppConfig.IS_OPEN_TICKET && ticketValue > 0)
            tvTicketValue.visibleGone(AppConfig.IS_OPEN_TICKET && ticketValue > 0)
            ivCoin2.visibleGone(AppConfig.IS_OPEN_TICKET && ticketValue > 0)
            // The text is set even while the views are hidden, so it is ready if the row is
            // rebound.
            tvTicketValue.text = MoneyShowUtils2.getShowMoney3(ticketValue * bean.rate.to5point().toDoubleMy())
        }
    }


}
