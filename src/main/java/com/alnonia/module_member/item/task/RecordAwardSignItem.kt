/*
 * Binds one check-in reward record into its row. The title depends on whether the record is a
 * full-attendance reward, the coupon titles are split onto separate lines, and four label/value
 * rows show the bonus amount, record id, check-in days and check-in time. The labels are resolved
 * once into fields and reused on each bind.
 */
package com.alnonia.module_member.item.task

import android.annotation.SuppressLint
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.databinding.ItemRecordAwardSignBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R

/**
 * 签到奖励记录子项.
 */
class RecordAwardSignItem : BaseBindItemView<RecordSignAwardBean, ItemRecordAwardSignBinding>() {

    /**
     * Each label is read once when the item is constructed and reused for every bind;
     * mTitleSignText holds the cumulative-reward text and is the one shown for full-attendance
     * records.
     */
    private val mTitleSignText: String = R.string.累积签到奖励.xmlToString()

    private val mTitleAccruedText: String = R.string.签到奖励.xmlToString()

    private val mJackpotText: String = R.string.彩金.xmlToString()

    private val mCouponIdText: String = R.string.编号.xmlToString()

    private val mSignDaysText: String = R.string.累积签到天数.xmlToString()

    private val mSignTimeText: String = R.string.签到时间.xmlToString()

    private val mSignFullText: String = R.string.满勤奖.xmlToString()

    /**
     * Used as a String.format pattern with checkinDays as its only argument.
     */
    private val mSignFormatText: String = R.string.第S天.xmlToString()

    /**
     * Every view is assigned on each call, with fallbacks for null fields, so a reused holder
     * keeps no text from an earlier record.
     */
    @SuppressLint("")
    override fun fillData(bean: RecordSignAwardBean, holder: BaseViewHolder<ItemRecordAwardSignBinding>) {
        holder.viewBinding.apply {

            // 是否为满勤奖
            val isSignFull = bean.checkinType == NPStringFog.decode("")
            // 标题
            this.tvTitle.text = if (isSignFull) mTitleSignText else mTitleAccruedText

            // 优惠券标题
            this.tvAwardName.text = bean.couponTitles?.replace(NPStringFog.decode(""), "\n")
                ?: NPStringFog.decode("")
            // 彩金
            this.tvHint1.text = mJackpotText
            // 编号
            this.tvHint2.text = mCouponIdText
            // 累积签到天数
            this.tvHint3.text = mSignDaysText
            // 签到时间
            this.tvHint4.text = mSignTimeText

            this.tvInfo1.text = bean.rewardAmount
            this.tvInfo2.text = bean.id ?: NPStringFog.decode("")
            // Full-attendance records show the full-attendance label instead of a day count, so
            // checkinDays is only formatted for the other records.
            this.tvInfo3.text =
                if (isSignFull) mSignFullText
                else String.format(mSignFormatText, bean.checkinDays)
            // createTime is read as milliseconds through toLongMy and formatted with the same
            // DateUtil pattern the task reward item uses.
            this.tvInfo4.text = TimeUtils.millis2String(bean.createTime.toLongMy(), DateUtil.formatOverallSeven())
        }
    }
}
