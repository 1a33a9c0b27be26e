/*
 * Binds a chat message into a task-share card: a header with VIP level, avatar and nickname, then
 * details taken from the bean's extras. Coupon, full-attendance coupon and full-attendance bonus
 * entries are gathered into one SpannableStringBuilder shown in typeView, one entry per line. A
 * separate bonus amount goes into amountView. A ConstraintSet then anchors amountView below
 * typeView, or below lineView when no reward line was built. The click callback given to the
 * constructor is registered once in init through the base class.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatTaskShareBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import java.text.SimpleDateFormat
import java.util.Locale
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.compareSize
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

class ChatTaskShareItem( onItemClick : (ObChatBean) -> Unit
) : BaseBindItemView<ObChatBean, ItemChatTaskShareBinding>() {
    init {
        setOnItemClick(onItemClick)
    }


    /**
     * Both formats are built once per item object and reused on every bind, so DateUtil.sdfChange
     * converts createTime from the first pattern to the second for all rows.
     */
    private val oldFormat = SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
    private val newFormat = SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())

    override fun fillData(
        bean: ObChatBean,
        holder: BaseViewHolder<ItemChatTaskShareBinding>
    ) {
        holder.viewBinding.apply {
            myVipView.level = bean.vipLevel.toString()
            avatarView.loadHead(bean.avatar)
            tvUserName.text = bean.nickname
            // When extrasBean is null, none of the detail views below are assigned in this call.
            bean.extrasBean?.apply {
                // 会员名称
                nameView.text = memberName + NPStringFog.decode("")
                // 标题
                taskTitleView.text = activityTitle
                dateView.text = DateUtil.sdfChange(createTime, oldFormat, newFormat)

                // Entries are added in a fixed order: coupons, then full-attendance coupons, then
                // the full-attendance bonus.
                val rewardBuilder = SpannableStringBuilder()
                if(couponTitles.isNullOrBlank().not()){
                    // A newline goes in only when the builder already holds text, so there is
                    // never a leading blank line; for example, if only full-attendance coupons
                    // exist, the result is a single line.
                    if(rewardBuilder.isNotBlank())rewardBuilder.append("\n")
                    rewardBuilder.append(xmlToString(R.string.抵扣券)).append(NPStringFog.decode(""))
                        .append(
                            SpanUtils.getSpanSimpleSize(
                                couponTitles!!.split("").joinToString(NPStringFog.decode("")),
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                textSize = 12f
                            )
                        )
                }
                if(fullCouponTitles.isNullOrBlank().not()){
                    if(rewardBuilder.isNotBlank())rewardBuilder.append("\n")
                    rewardBuilder.append(xmlToString(R.string.全勤抵扣券)).append(NPStringFog.decode(""))
                        .append(
                            SpanUtils.getSpanSimpleSize(
                                fullCouponTitles!!.split("").joinToString(NPStringFog.decode("")),
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                textSize = 12f
                            )
                        )
                }
                if(fullAmountRolling.isNullOrBlank().not()){
                    val fullAmount = fullAmountRolling!!.split("")[0]
                    // The bonus line is added only when the first part parses to more than zero,
                    // so an amount of "0" adds nothing.
                    if(fullAmount.toDoubleMy()>0){
                        if(rewardBuilder.isNotBlank())rewardBuilder.append("\n")
                        rewardBuilder.append(xmlToString(R.string.全勤彩金))
                            .append(NPStringFog.decode(""))
                            .append(SpanUtils.getSpanSimpleSize(
                                "$fullAmount",
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                textSize = 12f
                            ))
                    }
                }
                // An empty builder leaves typeView blank, and the layout step below then skips it
                // when placing amountView.
                typeView.text = rewardBuilder

                // The label is set first, and SpannUtils then appends the amount to amountView's
                // existing text in colour C62430.
                if( amountRolling.isNullOrBlank().not()){
                    amountView.text = xmlToString(R.string.彩金)
                    val amount = amountRolling!!.split("")[0]
                    // The amount is shown only when compareSize returns 1 against the decoded
                    // reference value.
                    if(amount.compareSize(NPStringFog.decode(""))==1) {
                        SpannUtils.getBuilder(amountView)
                            .append(amount)
                            .setTextColor(xmlToColor(R.color.color_C62430))
                            .build()
                    }else{
                        // Visibility further down depends only on amountRolling being empty, so
                        // here the view stays visible with no text.
                        amountView.text = null
                    }

                }

                // clone copies rewardLayout's current constraints first, so applyTo changes only
                // the anchor and visibility set here and keeps every other constraint.
                ConstraintSet().apply {
                    clone(rewardLayout)
                    // isEmpty is checked here, while the lines above use isNotBlank, so a builder
                    // holding only whitespace would still anchor amountView below typeView.
                    if(rewardBuilder.isEmpty()){
                        connect(amountView.id,
                            ConstraintSet.TOP,
                            lineView.id, // 上一个
                            ConstraintSet.BOTTOM)
                    }else{
                        connect(amountView.id,
                            ConstraintSet.TOP,
                            typeView.id, // 上一个
                            ConstraintSet.BOTTOM)
                    }
                    setVisibility(amountView.id, if(amountRolling.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    applyTo(rewardLayout)
                }
            }

        }
    }

}
