/*
 * Binds a TicketInfoBean to a ticket card whose look depends on couponStatus and couponType, each
 * compared with values returned by NPStringFog.decode. fillData first sets panel visibility and
 * text colours, then fills the text fields. A final when on couponStatus picks the card background
 * and either the bottom-end text or the usage details. The go-use button passes the bean to the
 * optional onClickGoUse callback, at most once per 600 ms.
 */
package com.alnonia.module_member.item.ticket

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemTicketInfoBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone

/**
 * onClickGoUse may be null. Taps on tvGoUse then pass the throttle and call nothing.
 */
class TicketItem(
    private val coinTypeBean: CoinTypeBean,
    private val onClickGoUse:((TicketInfoBean)->Unit)? = null,
): BaseBindItemView<TicketInfoBean, ItemTicketInfoBinding>() {

    @SuppressLint("")
    override fun fillData(bean: TicketInfoBean, holder: BaseViewHolder<ItemTicketInfoBinding>) {
        holder.viewBinding.apply {
            // Each panel's visibility is the result of comparing couponStatus with a decoded
            // status value, passed straight to visibleGone.
            clNoUse.visibleGone(bean.couponStatus != NPStringFog.decode(""))
            clHasUse.visibleGone(bean.couponStatus == NPStringFog.decode(""))
            tvGoUse.visibleGone(bean.couponStatus == NPStringFog.decode(""))
            tvExpired.visibleGone(bean.couponStatus == NPStringFog.decode(""))
            // First colour pass, used only by the two amount fields: white when couponStatus
            // matches either of two status values and couponType matches a type value, otherwise
            // black.
            var isHasUse = (bean.couponStatus == NPStringFog.decode("") || bean.couponStatus == NPStringFog.decode("")) && bean.couponType == NPStringFog.decode("")
            var textColor = if (isHasUse){ Color.WHITE} else Color.BLACK
            tvMoneyName.setTextColor(textColor)
            tvMoney.setTextColor(textColor)

            // isHasUse and textColor are reassigned with a single-status test. This second value
            // drives the button background, the other text colours and the arrow icon below, so
            // the amount fields can end up in a different colour from the rest.
            isHasUse = bean.couponStatus == NPStringFog.decode("") && bean.couponType == NPStringFog.decode("")
            textColor = if (isHasUse){ Color.WHITE} else Color.BLACK
            tvGoUse.setBackgroundResource(if (isHasUse) R.drawable.shape_half_bfa27b else R.drawable.shape_half_use_btn)
            tvMoneyMin.setTextColor(textColor)
            tvMoneyMinMoney.setTextColor(textColor)
            tvTypeName.setTextColor(Color.WHITE)
            tvId.setTextColor(textColor)
            tvRangeHint.setTextColor(textColor)
            tvRangeInfo.setTextColor(textColor)

            val icon = if(isHasUse) R.drawable.icon_more_white_fill else R.drawable.icon_more_black_fill
            // The arrow goes in the end (right) drawable slot at its intrinsic size, so it matches
            // the colour chosen for tvRangeInfo.
            tvRangeInfo.setCompoundDrawablesWithIntrinsicBounds(null,null, ResourceUtils.getDrawable(icon),null)

            // Colour priority: white when isHasUse, else black when the status matches a decoded
            // value, else a colour parsed from a decoded string.
            tvBottomEnd.setTextColor(if (isHasUse) Color.WHITE else if( bean.couponStatus == NPStringFog.decode("")) Color.BLACK else ColorUtil.parseColor(NPStringFog.decode("")) )
            tvBottomEnd.typeface = Typeface.defaultFromStyle(if(bean.couponStatus == NPStringFog.decode("")) Typeface.BOLD else Typeface.NORMAL)
            tvBottomEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(bean.couponStatus == NPStringFog.decode("")) 12f else 14f)
            // A default only. Two branches of the when below overwrite it, while the used-status
            // branch and unmatched statuses keep it.
            tvBottomEnd.text = NPStringFog.decode("")
            // The bottom label and value rows take their colour from couponType alone, whatever
            // the status.
            val bottomTextColor = if(bean.couponType == NPStringFog.decode("")) Color.WHITE  else Color.BLACK
            tvHintGame.setTextColor(bottomTextColor)
            tvNameGame.setTextColor(bottomTextColor)
            tvName.setTextColor(bottomTextColor)
            tvHintOrder.setTextColor(bottomTextColor)
            tvNameOrder.setTextColor(bottomTextColor)
            tvHintTime.setTextColor(bottomTextColor)
            tvNameTime.setTextColor(bottomTextColor)

            // Any couponType matching none of the three decoded values shows 未知.
            tvTypeName.text = when (bean.couponType) {
                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.彩票抵用券)
                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.体育抵用券)
                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.直播抵用券)
                else -> xmlToString(rdc.l161.R.string.未知)
            }
            tvMoneyName.text = AppConfig.APP_COIN_PREFIX_NAME()
            tvMoney.text = bean.couponAmount
            // A null couponStandard falls back to a decoded string.
            tvMoneyMinMoney.text = bean.couponStandard ?: NPStringFog.decode("")
            tvName.text = bean.couponTitles
            // Joins a decoded prefix with the id, using a decoded fallback when id is null.
            tvId.text = NPStringFog.decode("") + (bean.id ?: NPStringFog.decode(""))
            // A null or blank scope, or a scope equal to a decoded value, shows 无限制. Otherwise
            // couponScopeName is shown, with a decoded fallback when it is null.
            tvRangeInfo.text = if (bean.couponScope.isNullOrBlank() == true) {
                xmlToString(rdc.l161.R.string.无限制)
            } else {
                if (bean.couponScope == NPStringFog.decode("")) xmlToString(rdc.l161.R.string.无限制) else bean.couponScopeName ?: NPStringFog.decode("")
            }

            // There is no else branch. For a status matching none of the four values, vBg keeps
            // whatever background it already had.
            when (bean.couponStatus) {
                NPStringFog.decode("") -> {
                    vBg.setBackgroundResource(R.drawable.icon_ticket_gray)
                    tvBottomEnd.text = xmlToString(rdc.l161.R.string.已下架)
                }

                NPStringFog.decode("") -> {
                    if (bean.couponType == NPStringFog.decode("")) {
                        vBg.setBackgroundResource(R.drawable.icon_ticket_black)
                    }else{
                        vBg.setBackgroundResource(R.drawable.icon_ticket_brown)
                    }
                    // This branch shows expiry through DateUtil.getExpiredTimeShow, whereas the
                    // last branch prints expiredTime as a formatted timestamp.
                    tvBottomEnd.text = DateUtil.getExpiredTimeShow(bean.expiredTime)
                }

                // 已使用
                NPStringFog.decode("") -> {
                    if (bean.couponType == NPStringFog.decode("")) {
                        vBg.setBackgroundResource(R.drawable.icon_ticket_black)
                    }else{
                        vBg.setBackgroundResource(R.drawable.icon_ticket_brown)
                    }
                    // usedTime is taken as epoch milliseconds and formatted with the
                    // DateUtil.formatOverallSeven pattern.
                    tvNameGame.text = bean.orderGameName
                    tvNameOrder.text = bean.orderNo
                    tvNameTime.text = TimeUtils.millis2String(bean.usedTime, DateUtil.formatOverallSeven())
                }

                NPStringFog.decode("") -> {
                    vBg.setBackgroundResource(R.drawable.icon_ticket_gray)
                    tvBottomEnd.text = TimeUtils.millis2String(bean.expiredTime, DateUtil.formatOverallSeven())
                }
            }

            tvGoUse.pressEffectAlpha()
            // The root gets a press effect here but no click listener.
            root.pressEffectAlpha(0.95f)
            tvGoUse.setOnClickListener {
                // ignore clicks within 600 ms of the last handled one
                val lastClick = tvGoUse.getTag(com.cv.impl.R.id.id_tag_click)
                // The tap is throttled as in TaskTabItem: the time of the last handled tap is
                // stored as a tag on tvGoUse and read back through toString().toLong().
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    tvGoUse.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    onClickGoUse?.invoke(bean)
                }
            }
        }
    }
}
