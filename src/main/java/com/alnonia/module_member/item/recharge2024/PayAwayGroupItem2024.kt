/*
 * Binds one payment-channel group row: it shows the first account's icon, a bonus-percentage tag
 * and a click handler that passes the whole group to callClickItem. The tag depends on
 * mInputMoney, which is read during each bind. When that amount is positive, the tag shows the
 * highest givePercent among accounts whose amount range contains it. Otherwise it shows the
 * highest givePercent in the group.
 */
package com.alnonia.module_member.item.recharge2024

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.loadCoilUrl
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.PlaceHolderUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.databinding.ItemPayAwayType2024Binding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * 选择支付渠道
 */
class PayAwayGroupItem2024(val callClickItem: ((bean: PayAwayParentBean) -> Unit)? = null) :
    BaseBindItemView<PayAwayParentBean, ItemPayAwayType2024Binding>() {

    /**
     * Changing this value has no effect on screen until the row is bound again, because it is only
     * read inside fillData.
     */
    var mInputMoney: String = NPStringFog.decode("")

    private val holderDrawable: Drawable = PlaceHolderUtils.getLoadingHolder(
        2.4571428f,
        (ScreenUtils.getScreenWidth() / 2)
    )

    @SuppressLint("")
    override fun fillData(bean: PayAwayParentBean, holder: BaseViewHolder<ItemPayAwayType2024Binding>) {
        // A group with no accounts returns here, so it gets no icon, tag or click listener.
        val oneBean = bean.paymentAccountList.firstOrNull() ?: return
        holder.viewBinding.apply {
            // A positive iconRes is used as both the placeholder and the error image. Either way
            // the URL is bigIcon, falling back to icon.
            if (oneBean.iconRes > 0) {
                ivNewIcon.loadCoilUrl(
                    oneBean.bigIcon ?: oneBean.icon,
                    2.4571428f,
                    0,
                    true,
                    errorRes = oneBean.iconRes,
                    placeholderRes = oneBean.iconRes,
                )
            } else {
                ivNewIcon.loadCoilUrl(
                    oneBean.bigIcon ?: oneBean.icon,
                    2.4571428f,
                    0,
                    true,
                )
            }
            /**需显示的赠送百分比*/
            val showGivePercent = if (mInputMoney.toDoubleMy() > 0) {
                /**有输入金额 -> 取匹配范围的最大值做展示*/
                bean.paymentAccountList.maxOfOrNull {
                    // The range is inclusive at both ends, and accounts that do not match count as
                    // 0. Example: input 150, with A (100..500, give 5) and B (200..1000, give 10),
                    // gives max(5, 0) = 5. If no account matches, the result is 0 and the tag is
                    // hidden.
                    if (mInputMoney.toDoubleMy() in it.minAmount.toDoubleMy()..it.maxAmount.toDoubleMy()) it.givePercent.toDoubleMy() else 0.0
                }
            } else {
                /**没有输入金额 -> 展示最优惠的比例*/
                bean.paymentAccountList.maxOfOrNull { it.givePercent.toDoubleMy() }
            } ?: 0.0
            // This also covers the 0.0 fallback used when the list yields no maximum.
            if (showGivePercent <= 0) {
                tvExt.gone()
            } else {
                tvExt.visible()
                // The text is the localized resource string, then a separator that depends on the
                // language, then the percentage passed through delEnd0 and followed by a percent
                // sign.
                tvExt.text = R.string.赠.xmlToString() + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")) + "${showGivePercent.delEnd0()}%"
            }
            val clickView = root
            // 600ms 内的重复点击不响应
            clickView.setOnClickListener {
                val lastClickTime = clickView.getTag(com.cv.impl.R.id.id_tag_click)
                // The tag holds the time of the last accepted click. Ignored taps do not update
                // it, so fast repeated tapping does not stretch the window. Example: a click
                // accepted at 1000 ms blocks a tap at 1500 ms but allows one at 1601 ms.
                if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                    clickView.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickItem?.invoke(bean)
                }
            }
        }
    }
}
