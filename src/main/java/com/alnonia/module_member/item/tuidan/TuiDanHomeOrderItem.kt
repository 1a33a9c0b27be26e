/*
 * Binds one TuiDanHomeOrderBean into a follow-order list row through its ItemFollowOrderBinding.
 * fillData fills in the avatar, name, hit streak, profit percentage, issue label, deadline, styled
 * content, five-star popularity and the two amounts, then sets up press feedback and a click on
 * the content area. The only state kept beyond the bound views is the optional onClickFollow
 * callback passed to the constructor, which receives the bean when the content area is tapped.
 */
package com.alnonia.module_member.item.tuidan

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toHtml2
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.databinding.ItemFollowOrderBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.PatternUtils
import com.alnonia.module_member.utils.SpanUtils
import com.alnonia.module_member.utils.TuiDanUtils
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
 * onClickFollow may be null; the click listener is still registered, so a tap then does nothing.
 */
class TuiDanHomeOrderItem(private val onClickFollow: ((TuiDanHomeOrderBean) -> Unit)? = null):
    BaseBindItemView<TuiDanHomeOrderBean, ItemFollowOrderBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: TuiDanHomeOrderBean,
        holder: BaseViewHolder<ItemFollowOrderBinding>
    ) {
            val data = holder.viewBinding
            data.ivHead.loadHead(bean.avatar)
            data.tvName.text = bean.nickname
            data.tvHint3.text = xmlToString(if (bean.isCp) R.string.预估最高回报率 else R.string.预估最高SP)
            data.tvZhong.gone() //中
            // The streak label is hidden when continuousHit is zero or negative, but its text is
            // still set on the next line.
            data.tvRed.visibleGone(bean.continuousHit > 0) //红
            data.tvRed.text = "${bean.continuousHit}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${xmlToString(R.string.连红)}"
            data.tvPercent.text = "${bean.profitRate.isNullOrBlank().let {
                if (!it) (toDoubleMy(bean.profitRate) * 100).toLong().delEnd0()
                else NPStringFog.decode("")
            }}%"
            // A numeric betInformation such as "123" is wrapped with the 第 and 期 resources in
            // Chinese locale, or shown after 期 and a space otherwise. Non-numeric text is shown as
            // is.
            val type = (bean.betInformation ?: NPStringFog.decode("")).let {
                if (PatternUtils.isNumberStr(it)) {
                    if(DateUtil.isZH_CN()){
                        xmlToString(R.string.第) + it + xmlToString(R.string.期)
                    }else{
                        xmlToString(R.string.期)+" "+it
                    }
                } else it
            }
            data.tvTypeNum.text = type
            data.tvTime.text = TimeUtils.millis2String(bean.endTime(), DateUtil.formatOverallData()) + " " + xmlToString(R.string.截止) //截止
            // The content is an optional coloured play-type label from smallPlayType followed by
            // planSpeech run through toHtml2. The label is skipped when the looked-up name is
            // blank.
            val spanBuilder = SpannableStringBuilder()
            val text1 = TuiDanUtils.getNameByChildThird(bean.smallPlayType ?: NPStringFog.decode(""))
            if (text1.isNotBlank()) {
                spanBuilder.append(SpanUtils.getSpanSimple("" + text1 + "", ColorUtil.parseColor(NPStringFog.decode("")), false))
            }
            val text2: CharSequence = bean.planSpeech?.toHtml2() ?: NPStringFog.decode("")
            spanBuilder.append(text2)
            data.tvContent.text = spanBuilder
            // With followPopular 3, indices 0 to 2 get icon_star_yellow and 3 to 4 get
            // icon_star_empty. A value of zero or less empties all five stars, and any value of 5
            // or more fills them all.
            listOf(
                data.ivStar1,data.ivStar2,data.ivStar3,
                data.ivStar4,data.ivStar5
            ).forEachIndexed { index, imageView ->
                        if(bean.followPopular<=0)
                            imageView.setImageResource(R.drawable.icon_star_empty)
                        else
                        imageView.setImageResource(
                            if(index<bean.followPopular) R.drawable.icon_star_yellow
                            else R.drawable.icon_star_empty)
            }
            data.tvMoney.text = toDoubleMy(bean.selfAmount).to3pointDown()
            data.tvReturnRate.text = toDoubleMy(bean.estimateProfitRate).to1pointDown() //回报率
            data.clContent.pressEffectAlpha()
            data.clContent.click {
                onClickFollow?.invoke(bean)
            }
    }

}
