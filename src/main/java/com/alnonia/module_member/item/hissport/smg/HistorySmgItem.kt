/*
 * Binds one BetRecordBean into an ItemHistoryMainSmgBinding row of a bet-history list.
 * HistorySmgItem is a BaseBindItemView, and fillData fills each row with the cover and coin icons,
 * name, issue and bet time, play type and content, a win/lose badge with a settled amount, and the
 * stake, expected-win and coupon amounts. The isSMG flag chooses which profit field is read. It
 * also decides whether the send view or the customer-service link is offered; both call
 * onClickCustomerService with the bound bean. Every amount shown is multiplied by bean.rate before
 * it is formatted by MoneyShowUtils2.getShowMoney3.
 */
package com.alnonia.module_member.item.hissport.smg

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryMainSmgBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.to5point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.livedata.AppLiveData

/**
 * isSMG is a var, so changing it only affects rows bound after the change; a null
 * onClickCustomerService makes both tap targets do nothing.
 */
class HistorySmgItem(
    var isSMG: Boolean = false,
    private val onClickCustomerService: ((BetRecordBean) -> Unit)? = null,
) : BaseBindItemView<BetRecordBean, ItemHistoryMainSmgBinding>() {

    @SuppressLint("")
    override fun fillData(
        bean: BetRecordBean,
        holder: BaseViewHolder<ItemHistoryMainSmgBinding>,
    ) {
        with(holder.viewBinding) {
            sendView.isVisible = isSMG
            sendView.click { onClickCustomerService?.invoke(bean) }
            // Recycled rows may still show the link from an earlier bean, so it is hidden first;
            // only the openStatus and status branches below show it again.
            tvCustomerService.gone()
            // The divider is hidden only for the row at layoutPosition 0, so it separates rows
            // rather than sitting above the first one.
            vLine.visibleGone(holder.layoutPosition != 0)

            ivCover.loadImgHorizontal(bean.lotteryIcon, 1f)
            // A missing coin type or icon falls back to a fixed constant; a blank icon hides
            // ivCoin and skips the image load.
            val coinIcon = bean.coinTypeBean?.icon ?: NPStringFog.decode("")
            ivCoin.visibleGone(coinIcon.isNotBlank())
            if (coinIcon.isNotBlank()) ivCoin.loadImgHorizontal(coinIcon, 1f)
            tvName.text = bean.lotteryName
            // In both locale branches the issue text and the time format depend on matchCount;
            // with matchCount 0 the non-zh_CN branch prefixes the issue with the 期 string and a
            // space.
            if (DateUtil.isZH_CN()) {
                tvQi.text =
                    (if (bean.matchCount > 0) bean.issue else NPStringFog.decode("") + bean.issue + NPStringFog.decode(""))
                tvTime.text =
                    "${xmlToString(R.string.投注2)} ${(TimeUtils.millis2String(bean.betTime,
                        if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode("")))}"
            } else {
                tvQi.text =
                    (if (bean.matchCount > 0) bean.issue else xmlToString(R.string.期) + " " + bean.issue)
                tvTime.text =
                    "${xmlToString(R.string.投注2)} ${(TimeUtils.millis2String(bean.betTime,
                        if (bean.matchCount > 0) NPStringFog.decode("") else NPStringFog.decode("")))}"
            }

            // tvType1 is hidden when playName is blank but its text is still set; playClassName is
            // appended after a space only when present.
            tvType1.visibleGone(!bean.playName.isNullOrBlank())
            if (bean.playClassName.isNullOrBlank()) {
                tvType1.text = bean.playName
            } else tvType1.text = "${bean.playName} ${bean.playClassName}"
            tvType2.text = bean.betsContent

            // The background is reset on every bind because the positive-profit branch swaps it
            // for the red stroke.
            tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_gray_light)

            // SMG rows read profitAmount and other rows read profit; both are handled as strings
            // below.
            val profit = if (isSMG) bean.profitAmount else bean.profit
            // openStatus 1 shows the 未结算 badge with no amount; customer service is offered when
            // serviceShow equals a fixed constant and the row is not SMG.
            if (1 == bean.openStatus) {
                tvWinLose.text = xmlToString(R.string.未结算)
                tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvMoney1.gone()
                val serviceInfo = AppLiveData.serviceLiveData.value
                if (serviceInfo != null && NPStringFog.decode("") == serviceInfo.serviceShow && !isSMG) {
                    tvCustomerService.visible()
                    tvCustomerService.click {
                        onClickCustomerService?.invoke(bean)
                    }
                }
            } else {
                tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvMoney1.gone()
                // Only statuses 5, 6 and 7 reveal tvMoney1; every other status just sets the badge
                // text.
                when (bean.status) {
                    2 -> tvWinLose.text =
                        if (bean.matchCount > 0) xmlToString(R.string.未结算) else xmlToString(R.string.待开奖)
                    5, 6, 7 -> {
                        // Zero or negative profit keeps the gray background; status 7 shows 打和 and
                        // 5 or 6 show 输, with a fixed prefix before the profit (a constant
                        // stripped) times rate.
                        if (profit.toDoubleMy() <= 0) {
                            tvMoney1.visible()
                            tvWinLose.text = xmlToString(if (bean.status == 7) R.string.打和 else R.string.输)
                            if (profit.isNullOrBlank()) tvMoney1.text = NPStringFog.decode("")
                            else tvMoney1.text =
                                "${NPStringFog.decode("")}${
                                    MoneyShowUtils2.getShowMoney3(
                                        profit.replace(
                                            NPStringFog.decode(""),
                                            ""
                                        ).to5point().toDoubleMy() * bean.rate.to5point()
                                            .toDoubleMy()
                                    )
                                }"
                        } else {
                            // Positive profit switches to the red stroke background and the 赢
                            // text, formatting the amount the same way.
                            tvWinLose.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvWinLose.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_stroke1_only_red)
                            tvMoney1.visible()
                            tvWinLose.text = xmlToString(R.string.赢)
                            if (profit.isNullOrBlank()) tvMoney1.text = NPStringFog.decode("")
                            else tvMoney1.text =
                                "${NPStringFog.decode("")}${
                                    MoneyShowUtils2.getShowMoney3(
                                        profit.replace(
                                            NPStringFog.decode(""),
                                            ""
                                        ).to5point().toDoubleMy() * bean.rate.to5point()
                                            .toDoubleMy()
                                    )
                                }"
                        }

                    }
                    10 -> tvWinLose.text = xmlToString(R.string.已撤单)
                    11 -> tvWinLose.text = xmlToString(R.string.处理失败)
                    12 -> tvWinLose.text = xmlToString(R.string.扣款失败)
                    1 -> tvWinLose.text = xmlToString(R.string.待扣款)
                    else -> tvWinLose.text = xmlToString(R.string.异常订单)
                }

                val serviceInfo = AppLiveData.serviceLiveData.value
                // Settled rows get the link only for the listed statuses; 20 falls to 异常订单 in the
                // badge above yet still gets the link here.
                if (serviceInfo != null && NPStringFog.decode("") == serviceInfo.serviceShow && !isSMG) {
                    // Customer service entry is only offered for these order states
                    when (bean.status) {
                        10, 11, 12, 2, 20 -> {
                            tvCustomerService.visible()
                            tvCustomerService.click {
                                onClickCustomerService?.invoke(bean)
                            }
                        }
                    }
                }
            }
            tvMoney2.text =
                MoneyShowUtils2.getShowMoney3(
                    bean.amount.to5point().toDoubleMy() * bean.rate.to5point().toDoubleMy()
                )
            tvMoney3.text =
                MoneyShowUtils2.getShowMoney3(
                    bean.expectWinAmount.to5point().toDoubleMy() * bean.rate.to5point()
                        .toDoubleMy()
                )

            // The expected-win hint and value appear only for rows still at openStatus 1 with a
            // positive expectWinAmount; tvMoney3 text is set either way.
            tvHint2.visibleGone(1 == bean.openStatus && bean.expectWinAmount.toDoubleMy() > 0)
            tvMoney3.visibleGone(1 == bean.openStatus && bean.expectWinAmount.toDoubleMy() > 0)

            val couponAmount = bean.couponAmount.toDoubleMy()
            // The coupon hint and value need both AppConfig.IS_OPEN_TICKET and a positive coupon;
            // the value text is filled even when hidden.
            tvTicketHint.visibleGone(AppConfig.IS_OPEN_TICKET && couponAmount > 0)
            tvTicketValue.visibleGone(AppConfig.IS_OPEN_TICKET && couponAmount > 0)
            tvTicketValue.text= MoneyShowUtils2.getShowMoney3(
                couponAmount * bean.rate.to5point().toDoubleMy()
            )
        }
    }
}
