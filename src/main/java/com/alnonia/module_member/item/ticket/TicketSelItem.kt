/*
 * Binds one coupon row in a selection list and decides whether that coupon can be applied in the
 * current mode (mType 0, 1 or 2). fillData runs a chain of checks: already used elsewhere, coupon
 * type against mode, scope via checkLimit, then the entered amount after rate conversion against
 * the coupon's minimum. Each failing check writes its reason into tvErrorHint. The styling that
 * follows (background, selection icon, text colours, arrow) depends only on whether that hint
 * ended up blank.
 */
package com.alnonia.module_member.item.ticket

import android.annotation.SuppressLint
import android.graphics.Color
import com.blankj.utilcode.util.ResourceUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemTicketSelBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible

/**
 * mType picks both the coupon type that counts as matching and the scope rule used in checkLimit;
 * input is the amount typed in the user's coin, divided by coinTypeBean.typeRate before it is
 * compared with the coupon minimum.
 */
class TicketSelItem(
    private val mType: Int = 1,//0,1,2
    private val input: String = NPStringFog.decode(""),
    private val loId: String,
    private val playClassTag: String,
    private val matchIds: List<String> = arrayListOf(),//多个
    private val roomId: String = NPStringFog.decode(""),//直播间id
    private val coinTypeBean: CoinTypeBean
) : BaseBindItemView<TicketInfoBean, ItemTicketSelBinding>() {
    /**
     * The hint is cleared first so a recycled view holder never keeps a reason from an earlier
     * row.
     */
    @SuppressLint("")
    override fun fillData(
        data: TicketInfoBean,
        viewHolder: BaseViewHolder<ItemTicketSelBinding>
    ) {
        viewHolder.viewBinding.run {

            //是否可用
            tvErrorHint.text = NPStringFog.decode("")
            // This flag changes meaning as it goes: first "already picked", then "type matches
            // mode", and after the later recomputation "usable".
            var isBlankError = data.oldHasSel//已选择了此单
            if (isBlankError) {
                //有错误了 显示原因
                tvErrorHint.text = NPStringFog.decode("") + R.string.已被使用.xmlToString()
            } else {
                //没选择
                val couponType = data.couponType
                // Each couponType value pairs with exactly one mType; any other value yields false
                // and falls through to the type-mismatch reason.
                isBlankError = when (couponType) {
                    NPStringFog.decode("") -> mType == 0
                    "" -> mType == 1
                    NPStringFog.decode("") -> mType == 2
                    else -> false
                }
                if (isBlankError) {
                    // Scope passed, so only the minimum amount can still make the coupon unusable.
                    if (checkLimit(data)) {
                        //在可投注范围内  看金额

                        val couponStandard = data.couponStandard?.toDoubleMy() ?: 0.0
                        // A rate of 0.0 falls back to 1.0 so the division below cannot divide by
                        // zero; e.g. input 100 with rate 2 gives 50, so a standard of 60 rejects
                        // it.
                        val typeRate = if (coinTypeBean.typeRate.toDoubleMy() == 0.0) 1.0 else coinTypeBean.typeRate.toDoubleMy()
                        //输入金额按汇率换算
                        val bcMoneyDoubleRate = input.toDoubleMy() / typeRate


                        // Strictly less than, so an amount equal to couponStandard still passes.
                        if (bcMoneyDoubleRate < couponStandard) {
                            //不足最小开始投注金额 不可使用
                            tvErrorHint.text =
                                ("${R.string.不可用原因2.xmlToString()}${R.string.投注金额小于限制条件.xmlToString()}")

                        }


                    } else {
                        //不在可投注范围内
                        tvErrorHint.text =
                            ("${R.string.不可用原因2.xmlToString()}${
                                when (mType) {
                                    0 -> R.string.玩法不支持.xmlToString()
                                    1 -> R.string.赛事不支持.xmlToString()
                                    2 -> R.string.直播间不支持.xmlToString()
                                    else -> R.string.不支持.xmlToString()
                                }
                            }")
                    }
                } else {
                    //类型不对
                    tvErrorHint.text =
                        ("${R.string.不可用原因2.xmlToString()}${R.string.类型不符.xmlToString()}")
                }

            }
            // Usability is read back from the hint text, so every branch above signals failure
            // only by writing a non-blank reason.
            isBlankError = tvErrorHint.text.toString().trim().isBlank()

            //是否显示背景
            vBg.setBackgroundResource(
                if (isBlankError && mType == 0) {
                    // A usable coupon gets black in mode 0 and brown in other modes; any unusable
                    // coupon gets gray.
                    com.alnonia.module_member.R.drawable.icon_ticket_black
                } else if (isBlankError && mType != 0) {
                    com.alnonia.module_member.R.drawable.icon_ticket_brown
                } else {
                    com.alnonia.module_member.R.drawable.icon_ticket_gray
                }
            )

            // The hint shows only when unusable, and the select mark is made invisible, keeping
            // its space, in that case.
            tvErrorHint.visibleGone(!isBlankError)
            //是否显示选择图标
            vSel.visibleInvisible(isBlankError)

            //是否选择了
            vSel.setBackgroundResource(
                if (data.currentSel) {
                    // The selected icon depends only on currentSel; for unusable rows it is hidden
                    // anyway.
                    R.drawable.icon_ticket_sel
                } else {
                    com.alnonia.module_member.R.drawable.shape_half_s1p5_ddd
                }
            )
            //字体颜色
            val isOneTypeColor = isBlankError && mType == 0//一套颜色
            // White text is used only for the black background case; all other rows use black
            // text.
            tvMoneyName.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvMoney.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvMoneyMin.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvMoneyMinMoney.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvName.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvId.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvRangeHint.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)
            tvRangeInfo.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)

            tvBottomEnd.setTextColor(if (isOneTypeColor) Color.WHITE else Color.BLACK)

            // The trailing arrow shows only on usable rows, white on the black background and
            // black otherwise.
            tvRangeInfo.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                if ( isBlankError) {
                    ResourceUtils.getDrawable(
                        if (isOneTypeColor) {
                            com.alnonia.module_member.R.drawable.icon_more_white_fill
                        } else {
                            com.alnonia.module_member.R.drawable.icon_more_black_fill
                        }
                    )
                } else {
                    null
                }, null
            )

            //名称
            tvTypeName.text = when (data.couponType) {
                // The title follows the same couponType-to-mode pairing as the type check above.
                NPStringFog.decode("") -> R.string.彩票抵用券.xmlToString()
                "" -> R.string.体育抵用券.xmlToString()
                NPStringFog.decode("") -> R.string.直播抵用券.xmlToString()
                else -> R.string.未知.xmlToString()
            }
            tvMoneyName.text = "${AppConfig.APP_COIN_PREFIX_NAME()}"
            tvMoney.text = data.couponAmount

            // A null standard shows a fixed default instead of an empty field.
            tvMoneyMinMoney.text = data.couponStandard ?: NPStringFog.decode("")

            tvName.text = data.couponTitles
            tvId.text = "${NPStringFog.decode("")}${data.id ?: NPStringFog.decode("")}"
            tvRangeInfo.text =
                if (data.couponScope.isNullOrBlank()) R.string.无限制.xmlToString() else {
                    // This compares against the same scope marker that checkLimit treats as
                    // unrestricted, so the text here agrees with the check.
                    if (data.couponScope == NPStringFog.decode("")) {
                        R.string.无限制.xmlToString()
                    } else {
                        data.couponScopeName ?: NPStringFog.decode("")
                    }
                }
            // The expiry text is formatted by DateUtil from the raw expiredTime.
            tvBottomEnd.text = DateUtil.getExpiredTimeShow(data.expiredTime)
        }
    }

    //检测是否在可用范围内
    private fun checkLimit(data: TicketInfoBean): Boolean {
        // A blank scope or the marker value means no restriction, for every mode.
        if (data.couponScope.isNullOrBlank() || data.couponScope == NPStringFog.decode("")) {
            return true
        }
        return when (mType) {
            // The scope is split into entries, and each entry splits into an id and a list of play
            // tags; entries that do not split into exactly two parts are skipped.
            0 -> {
                //id + 玩法允许范围, 以第一条匹配 loId 的为准
                val split = (data.couponScope ?: NPStringFog.decode("")).split(NPStringFog.decode(""))
                var ret = false
                run {
                    split.forEach { s ->
                        val split1 = s.split(NPStringFog.decode(""))
                        if (split1.size == 2) {
                            val s1 = split1[0]
                            val list = split1[1].split(NPStringFog.decode(""))//玩法
                            if (s1.trim() == loId) {
                                ret = list.any { it.trim() == playClassTag }
                                // Leaves the whole run block, so only the first entry whose id
                                // equals loId decides; if no id matches, ret stays false.
                                return@run
                            }
                        }
                    }
                }
                ret
            }
            // A plain substring check on the scope string, and an empty matchIds gives false.
            1 -> {
                //赛事id
                matchIds.any { (data.couponScope ?: NPStringFog.decode("")).contains(it) }
            }
            // Same substring check on the scope string, against the room id.
            2 -> {
                //直播间id
                data.couponScope?.contains(roomId) ?: false
            }
            else -> {
                // Any other mType never passes a restricted scope.
                false
            }
        }
    }
}
