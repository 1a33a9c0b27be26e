/*
 * Fills one draw-history row: the issue label, the formatted draw time, the name, and seven ball
 * slots, each paired with a caption. fillData splits the record's number string into integers.
 * With no numbers, every slot gets the same background, empty ball text and one shared caption.
 * Otherwise each number sets its slot's text, text colour and a number-dependent background, and
 * its caption joins a name and a wuxin value, both computed from the number and the draw time.
 * Numbers past the seventh have no slot and are dropped.
 */
package com.alnonia.module_member.heartwater.cplive

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.CpHistoryInfoBean
import com.alnonia.module_member.databinding.ItemCpHistoryInfoBinding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.common.util.cp.H6Utils
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils

/**
 * Row binder for CpHistoryInfoBean entries; all work happens in fillData, which writes straight
 * into the row's view binding.
 */
class CpHistoryInfoItem : BaseBindItemView<CpHistoryInfoBean, ItemCpHistoryInfoBinding>() {

    override fun fillData(
        bean: CpHistoryInfoBean,
        holder: BaseViewHolder<ItemCpHistoryInfoBinding>
    ) {
        holder.viewBinding.apply {
            // The issue value comes first, followed by the localized string resource as a suffix.
            tvIssue.text = bean.issue + R.string.issue.xmlToString()
            tvTime.text = TimeUtils.millis2String(bean.lotteryTime, NPStringFog.decode(""))
            tvName.text = bean.lotteryName
            // A null or blank lotteryNo gives null, so missing and empty results both take the
            // placeholder branch below; each split piece goes through toIntMy.
            val nums = bean.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))?.map { it.toIntMy() }
            if (nums.isNullOrEmpty()) {
                // No drawn numbers: show placeholder balls
                for (i in 0..6) {
                    // The same decoded text serves as the caption for all seven slots.
                    val num = NPStringFog.decode("")
                    // The index picks the slot; the else branch is never reached because i only
                    // runs from 0 to 6.
                    when (i) {
                        0 -> {
                            tvNum1.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum1.text = ""
                            tvText1.text = num
                        }

                        1 -> {
                            tvNum2.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum2.text = ""
                            tvText2.text = num
                        }

                        2 -> {
                            tvNum3.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum3.text = ""
                            tvText3.text = num
                        }

                        3 -> {
                            tvNum4.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum4.text = ""
                            tvText4.text = num
                        }

                        4 -> {
                            tvNum5.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum5.text = ""
                            tvText5.text = num
                        }

                        5 -> {
                            tvNum6.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum6.text = ""
                            tvText6.text = num
                        }

                        6 -> {
                            tvNum7.setBackgroundResource(R.drawable.icon_6h_red)
                            tvNum7.text = ""
                            tvText7.text = num
                        }

                        else -> {

                        }
                    }
                }
            } else {
                // Each value's position selects its ball and caption views. For example, a list of
                // eight numbers fills slots 1 to 7, and the eighth gets null views, so nothing is
                // written for it.
                nums.forEachIndexed { index, value ->
                    val bgRes = H6Utils.getBgResByNumber(value)
                    val numView = when (index) {
                        0 -> tvNum1
                        1 -> tvNum2
                        2 -> tvNum3
                        3 -> tvNum4
                        4 -> tvNum5
                        5 -> tvNum6
                        6 -> tvNum7
                        else -> null
                    }
                    numView?.apply {
                        text = value.to2Num()
                        setTextColor(-16777216)
                        setBackgroundResource(bgRes)
                    }
                    // The number goes in as a string, together with the lunar year computed from
                    // the draw time.
                    val wuxin =
                        LotteryDataUtils.setWuxin(root.context, value.toString(),
                            LotteryUtils.getLunarYearByTime(bean.lotteryTime))
                    // The name also takes the draw time, so it is not fixed by the number alone.
                    val animal =
                        H6Utils.getNameByNumber(value, bean.lotteryTime)
                    val textView = when (index) {
                        0 -> tvText1
                        1 -> tvText2
                        2 -> tvText3
                        3 -> tvText4
                        4 -> tvText5
                        5 -> tvText6
                        6 -> tvText7
                        else -> null
                    }
                    if (textView != null) {
                        // The name and the wuxin are joined with no separator between them.
                        textView.text = animal+""+wuxin
                    }
                }
            }
        }
    }
}
