/*
 * Binds one TuiDanHomeOrderBean to an ItemFollowOrder2Binding row for a list built on
 * BaseBindItemView. fillData fills the author header, the streak badge, the rate and period
 * labels, the deadline, the plan text, a five-star popularity row, and the amount and estimated
 * return. It then wires the content area to the optional onClickFollow callback. The item keeps no
 * state of its own: every value comes from the bean passed to each call, so rebinding a recycled
 * holder overwrites each view it touches.
 */
package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toHtml2
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.databinding.ItemFollowOrder2Binding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.PatternUtils

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to1pointDown
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.visibleGone

/**
 * @describe 推单订单列表项
 */
class TuiDanCPOrderItem(
    private val onClickFollow: ((TuiDanHomeOrderBean) -> Unit)? = null
) : BaseBindItemView<TuiDanHomeOrderBean, ItemFollowOrder2Binding>() {

    @SuppressLint("")
    override fun fillData(
        bean: TuiDanHomeOrderBean,
        holder: BaseViewHolder<ItemFollowOrder2Binding>
    ) {
        val viewBinding = holder.viewBinding
        viewBinding.ivHead.loadHead(bean.avatar)
        viewBinding.tvName.text = bean.nickname
        // The hint label depends only on isCp, which picks the return-rate wording when true and
        // the SP wording otherwise. tvZhong is hidden on every bind.
        viewBinding.tvHint3.text = if (bean.isCp) {
            R.string.预估最高回报率.xmlToString()
        } else {
            R.string.预估最高SP.xmlToString()
        }
        viewBinding.tvZhong.gone()

        //根据连红数判断是否显示
        viewBinding.tvRed.visibleGone(bean.continuousHit > 0)
        // The text is set even when the badge is hidden. For example, continuousHit 3 gives "3",
        // then a piece chosen by locale, then the 连红 string.
        viewBinding.tvRed.text =
            "${bean.continuousHit}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${R.string.连红.xmlToString()}"

        // The rate is scaled by 100 and truncated by toLong before delEnd0. For example, "0.256"
        // becomes 25.6, then 25, then "25%". A null or blank profitRate uses the decoded fallback
        // in front of "%".
        viewBinding.tvPercent.text =
            "${if (bean.profitRate.isNullOrBlank()) NPStringFog.decode("") else (bean.profitRate.toDoubleMy() * 100).toLong().delEnd0()}%"

        val betInformation = bean.betInformation ?: NPStringFog.decode("")
        // A purely numeric betInformation such as "105" becomes 第105期 in Chinese, or the 期 string,
        // a space and 105 otherwise. Non-numeric text is shown unchanged, and null falls back to
        // the decoded default.
        viewBinding.tvTypeNum.text = if (PatternUtils.isNumberStr(betInformation)) {
            if (DateUtil.isZH_CN()) {
                "${R.string.第.xmlToString()}${betInformation}${R.string.期.xmlToString()}"
            } else {
                "${R.string.期.xmlToString()} ${betInformation}"
            }
        } else {
            betInformation
        }
        "${
            TimeUtils.millis2String(bean.endTime(), DateUtil.formatOverallData())
        } ${R.string.截止.xmlToString()}".apply {
            // The deadline is endTime formatted with the DateUtil.formatOverallData pattern,
            // followed by the 截止 label.
            viewBinding.tvTime.text = this
        }
        viewBinding.tvContent.text = bean.planSpeech?.toHtml2() ?: NPStringFog.decode("")
        //根据人气星级判断
        arrayOf(
            viewBinding.ivStar1,
            viewBinding.ivStar2,
            viewBinding.ivStar3,
            viewBinding.ivStar4,
            viewBinding.ivStar5
        ).forEachIndexed { index, imageView ->
            if (bean.followPopular <= 0) {
                imageView.setImageResource(R.drawable.icon_star_empty)
            } else {
                // Each of the five stars is set on every bind, so recycled rows never keep old
                // icons. For example, followPopular 3 gives indices 0–2 yellow and 3–4 empty. A
                // value of zero or less leaves all five empty, and any value above 5 fills all
                // five.
                if (index < bean.followPopular) {
                    imageView.setImageResource(R.drawable.icon_star_yellow)
                } else {
                    imageView.setImageResource(R.drawable.icon_star_empty)
                }
            }
        }
        viewBinding.tvMoney.text = bean.selfAmount.toDoubleMy().to3pointDown()
        //保留一位小数
        viewBinding.tvReturnRate.text =
            (bean.estimateProfitRate.toDoubleMy() * 100).to1pointDown().toString() + ""

        viewBinding.clContent.pressEffectAlpha()
        // The click lambda captures this bean, so it is replaced on each bind. With no callback
        // passed to the constructor, a tap does nothing.
        viewBinding.clContent.click {
            onClickFollow?.invoke(bean)
        }
    }
}
