package com.alnonia.module_member.item.tuidan

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.WebView

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanMyMoneyBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.databinding.ItemTuidanDetailDesBinding
import com.alnonia.module_member.utils.TuiDanUtils

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.to1pointDown
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.cp.CpEnumType

/**
 * onClickFollowBet defaults to null, and then tapping the follow button does nothing; otherwise it
 * receives the order bound to this row.
 */
class TuiDanDetailDesItem(
    private val onClickFollowBet: ((orderListBean: TuiDanOrderListBean) -> Unit)? = null
) : BaseBindItemView<TuiDanOrderListBean, ItemTuidanDetailDesBinding>() {

    @SuppressLint("")
    override fun fillData(
        item: TuiDanOrderListBean,
        holder: BaseViewHolder<ItemTuidanDetailDesBinding>
    ) {

        holder.viewBinding.apply {
            // The checks run in order: TuiDanUtils.是否是滚球 wins over 是否是竞彩, and only when both
            // reject the play type is it matched against the CpEnumType ids; a null smallPlayType
            // gets a fallback string for these two checks.
            if (TuiDanUtils.是否是滚球(item.smallPlayType ?: NPStringFog.decode(""))) {
                ivType.setImageResource(R.drawable.icon_188_football)
                tvTypeName.text = rdc.l161.R.string.滚球.xmlToString()
            } else if (TuiDanUtils.是否是竞彩(item.smallPlayType ?: NPStringFog.decode(""))) {
                ivType.setImageResource(R.drawable.icon_game_group_football)
                tvTypeName.text = rdc.l161.R.string.竞彩足球.xmlToString()
            } else {

                // The raw smallPlayType is compared here, so null or any other id ends with
                // icon_188_chuan and the 其他 label.
                if (item.smallPlayType == CpEnumType._香港6H.id) {
                    ivType.setImageResource(rdc.l161.R.drawable.icon_tuidan_hk)
                    tvTypeName.text = rdc.l161.R.string.香港六合彩.xmlToString()
                } else if (item.smallPlayType == CpEnumType._新澳门6H.id) {
                    ivType.setImageResource(rdc.l161.R.drawable.icon_tuidan_macao)
                    tvTypeName.text = rdc.l161.R.string.新澳门六合彩.xmlToString()
                } else {
                    ivType.setImageResource(R.drawable.icon_188_chuan)
                    tvTypeName.text = rdc.l161.R.string.其他.xmlToString()
                }
            }

            tvEndTime.text = item.截止状态()
            tvGoFollow.visibleGone(item.canFollow)

            // No overscroll effect, no scrollbars and no nested scrolling, so the WebView sits as
            // a static block inside the scrolling list.
            webContent.overScrollMode = View.OVER_SCROLL_NEVER
            webContent.isHorizontalScrollBarEnabled = false
            webContent.isVerticalScrollBarEnabled = false
            webContent.isNestedScrollingEnabled = false

            val content = item.planSpeech ?: NPStringFog.decode("")

            // Only reload the page when its content has changed
            if (webContent.tag != content) {
                // The one-argument call resolves to this file's private extension, which loads the
                // string as text/html in utf-8 with no base or history URL.
                webContent.loadDataWithBaseURL(content)
                // The tag keeps the last loaded string, so a recycled holder showing another plan
                // reloads, while rebinding the same plan keeps the page already loaded.
                webContent.tag = content
            }
            // Stars fill from the left: with followPopular 3, indexes 0 to 2 get the yellow icon
            // and 3 and 4 the empty one; 5 or more fills all five, and zero or below leaves all
            // empty.
            listOf(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5)
                .forEachIndexed { index, imageView ->

                    if (item.followPopular <= 0) {
                        imageView.setImageResource(rdc.l161.R.drawable.icon_star_empty)
                    } else {
                        if (index < item.followPopular) {
                            imageView.setImageResource(rdc.l161.R.drawable.icon_star_yellow)
                        } else {
                            imageView.setImageResource(rdc.l161.R.drawable.icon_star_empty)
                        }
                    }
                }
            // Parsed once here and reused below as the divisor of the profit rate.
            val tuijine = item.selfAmount.toDoubleMy()
            tvValue2.text = tuijine.to3pointDown()

            // Set before the branches, so when the profit is zero or the open-info block is
            // hidden, tvValue3 keeps this colour and not one left over from a previous item.
            tvValue3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            //开奖信息中的，自购信息
            clOpenInfo.visibleGone(item.orderStatus == NPStringFog.decode("") || item.orderStatus == NPStringFog.decode(""))

            // Reads back the visibility just set from orderStatus: when shown, tvValue3 and
            // tvValue4 hold the self-order profit and bonusRateGuru; when hidden, they hold
            // bonusRateGuru times 100 and the estimated profit rate, and the hint labels swap to
            // match.
            if (clOpenInfo.isVisible()) {
                val selfOrderProfit = item.selfOrderProfit.toDoubleMy()

                if (selfOrderProfit > 0.toDouble()) {
                    tvValue3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    tvValue3.text = "" + item.selfOrderProfit.toDoubleMy().to3pointDown()
                } else if (selfOrderProfit < 0.toDouble()) {
                    tvValue3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    tvValue3.text = item.selfOrderProfit.toDoubleMy().to3pointDown()
                } else {
                    tvValue3.text = item.selfOrderProfit.toDoubleMy().to3pointDown()
                }
                tvHint4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvValue4.setTextColor(rdc.l161.R.color.color_333333.xmlToColor())

                tvValue4.text = item.bonusRateGuru.toDoubleMy().delEnd0()
                tvHint3.text = rdc.l161.R.string.自购盈亏.xmlToString()
                tvHint4.text = rdc.l161.R.string.佣金比例.xmlToString()

            } else {
                tvValue3.text = (item.bonusRateGuru.toDoubleMy() * 100).delEnd0() + ""
                tvValue4.text = item.estimateProfitRate.toDoubleMy().to1pointDown()
                tvHint3.text = rdc.l161.R.string.佣金比例.xmlToString()
                tvHint4.text =
                    if (item.isCp) rdc.l161.R.string.预估最高回报率.xmlToString() else rdc.l161.R.string.预估最高SP.xmlToString()
            }

            // Win amount as a percentage of the self amount: winAmount 150 with selfAmount 100
            // gives 150 * 100 / 100 = 150.0, shown as 150 after toLong.
            var profittoDoublie = item.winAmount.toDoubleMy() * 100 / tuijine
            // Only a strictly positive rate gets the first colour; zero and negative rates share
            // the second.
            if (profittoDoublie > 0) {
                tvValue5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            } else {
                tvValue5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            }
            tvValue5.text = profittoDoublie.toLong().delEnd0() + ""
            tvValue6.text = item.followAmount.toDoubleMy().to3pointDown()
            if (item.followOrderProfit.toDoubleMy() > 0) {
                tvValue7.text = "" + item.followOrderProfit.toDoubleMy().to3pointDown()
                tvValue7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            } else if (item.followOrderProfit.toDoubleMy() < 0) {
                tvValue7.text = item.followOrderProfit.toDoubleMy().to3pointDown()
                tvValue7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            } else {
                tvValue7.text = item.followOrderProfit.toDoubleMy().to3pointDown()
                tvValue7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            }
            if (item.orderStatus == NPStringFog.decode("")) {//已撤单
                tvValue8.text = rdc.l161.R.string.已撤单.xmlToString()
            } else {

                tvValue8.text = item.guruCommission.toDoubleMy().to3pointDown()
            }


            // An empty follow list hides the section and builds no adapter, so the RecyclerView
            // keeps whatever adapter an earlier bind gave it.
            if (item.myFollowOrderList.isEmpty()) {
                clMyFollow.gone()
            } else {
                // Any orderStatus matching none of the three strings, null included, falls back to
                // icon_daikaijiang.
                clMyFollow.visible()

                //我的跟注状态
                when (item.orderStatus) {
                    NPStringFog.decode("") -> ivStatusOpen.setImageResource(rdc.l161.R.drawable.icon_weiyingli)
                    NPStringFog.decode("") -> ivStatusOpen.setImageResource(rdc.l161.R.drawable.icon_yiyingli)
                    NPStringFog.decode("") -> ivStatusOpen.setImageResource(rdc.l161.R.drawable.icon_chedan)
                    else -> ivStatusOpen.setImageResource(rdc.l161.R.drawable.icon_daikaijiang)
                }

                val adapter = MultiTypeAdapter()
                adapter.register(TuiDanMyMoneyBean::class.java, TuiDanDetailMyFollowItem())
                adapter.items = item.myFollowOrderList
                recyclerview.adapter = adapter
            }
            tvGoFollow.pressEffectDisable()
            // The handler is set again on each bind, so the closure captures the item bound now,
            // not one from an earlier use of the holder.
            tvGoFollow.click {
                onClickFollowBet?.invoke(item)
            }
        }
    }

}

/** Shows the plan's speech, given as HTML. */
private fun WebView.loadDataWithBaseURL(html: String) =
    loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
