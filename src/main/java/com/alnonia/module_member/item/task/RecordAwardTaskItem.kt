/*
 * Binds one task-reward record into its row. The row has a coloured tag for the task period, a
 * task name built from the mode type and activity title, the coupon titles, and four label/value
 * rows for bonus amount, coupon ids, cumulative check-in days and claim time. All label text is
 * resolved into fields once when the item is created. fillData picks among these labels by
 * comparing isDaily, modeType and checkinType with decoded constants. The day-count row is shown
 * or hidden per record, and every other view is rewritten on each bind.
 */
package com.alnonia.module_member.item.task

import android.annotation.SuppressLint
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.task.RecordTaskAwardBean
import com.alnonia.module_member.databinding.ItemRecordAwardTaskBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.visibleGone

/**
 * 我的任务奖励记录子项.
 */
class RecordAwardTaskItem : BaseBindItemView<RecordTaskAwardBean, ItemRecordAwardTaskBinding>() {

    /** 充值任务. */
    private val mTitleRecharge: String = R.string.充值任务.xmlToString()

    /** 投注任务. */
    private val mTitleBet: String = R.string.投注任务.xmlToString()

    /** 邀请任务. */
    private val mTitleInvite: String = R.string.邀请任务.xmlToString()

    /** 直播任务. */
    private val mTitleLive: String = R.string.直播任务.xmlToString()

    /** 跟单任务. */
    private val mTitleFollow: String = R.string.跟单任务.xmlToString()

    /** 发帖任务. */
    private val mTitlePost: String = R.string.发帖任务.xmlToString()

    /** 绑定任务. */
    private val mTitleBind: String = R.string.绑定任务.xmlToString()

    /** 提现任务. */
    private val mTitleWithdraw: String = R.string.提现任务.xmlToString()

    /**
     * Period tag labels for tvType, chosen from isDaily in fillData.
     */
    private val mLong: String = R.string.长期.xmlToString()

    private val mNew: String = R.string.新手.xmlToString()

    private val mDaily: String = R.string.日D.xmlToString()

    private val mWeekly: String = R.string.周.xmlToString()

    private val mTitleRewardText: String = R.string.奖励.xmlToString()

    private val mJackpotText: String = R.string.彩金.xmlToString()

    private val mCouponIdText: String = R.string.编号.xmlToString()

    private val mSignDaysText: String = R.string.累积签到天数.xmlToString()

    /**
     * Holds the claim-time label for the fourth row, not a check-in time.
     */
    private val mSignTimeText: String = R.string.领取时间.xmlToString()

    private val mSignFullText: String = R.string.满勤奖.xmlToString()

    private val mSignFormatText: String = R.string.第S天.xmlToString()


    @SuppressLint("")
    override fun fillData(bean: RecordTaskAwardBean, holder: BaseViewHolder<ItemRecordAwardTaskBinding>) {
        holder.viewBinding.apply {

            // Branches are tried top to bottom; any isDaily that matches none of them, including
            // null, gets the decoded fallback text on shape_r4_c62430, the background the daily
            // and long-term tags also use.
            when (bean.isDaily) {
                // 标记为日活
                NPStringFog.decode("") -> {
                    this.tvType.text = mDaily
                    this.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
                }
                // 标记为周活
                NPStringFog.decode("") -> {
                    // Weekly and novice tags are the only ones with their own backgrounds.
                    this.tvType.text = mWeekly
                    this.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_bfa27b)
                }
                // 标记为长期
                NPStringFog.decode("") -> {
                    this.tvType.text = mLong
                    this.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
                }
                // 标记为新手
                "" -> {
                    this.tvType.text = mNew
                    this.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_80b100)
                }
                else -> {
                    this.tvType.text = NPStringFog.decode("")
                    this.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
                }
            }

            // A null or blank activityTitle is replaced by a decoded fallback before it is
            // appended to the type prefix; any other title is used unchanged.
            val signTitle = if (bean.activityTitle.isNullOrBlank()) NPStringFog.decode("")
            else "${bean.activityTitle}"

            // A known modeType gives a type prefix followed by signTitle, so a bet-mode record
            // titled X shows mTitleBet then X. An unmatched mode shows activityTitle alone, keeps
            // a blank title as it is, and uses the fallback only for null.
            this.tvTaskName.text = when (bean.modeType) {
                // 投注任务
                NPStringFog.decode("") -> "${mTitleBet}${signTitle}"
                // 充值任务
                NPStringFog.decode("") -> "${mTitleRecharge}${signTitle}"
                // 绑定任务
                NPStringFog.decode("") -> "${mTitleBind}${signTitle}"
                // 跟单任务
                NPStringFog.decode("") -> "${mTitleFollow}${signTitle}"
                // 发帖任务
                NPStringFog.decode("") -> "${mTitlePost}${signTitle}"
                // 提现任务
                NPStringFog.decode("") -> "${mTitleWithdraw}${signTitle}"
                // 直播任务
                NPStringFog.decode("") -> "${mTitleLive}${signTitle}"
                // 邀请任务
                "" -> "${mTitleInvite}${signTitle}"
                else -> bean.activityTitle ?: NPStringFog.decode("")
            }

           // Unlike the check-in item, the title is always the generic reward label.
           this.tvTitle.text = mTitleRewardText
            // 优惠券标题
            this.tvAwardName.text = bean.couponTitles?.replace(NPStringFog.decode(""), "\n")
                ?: NPStringFog.decode("")
            // 彩金
            this.tvHint1.text = mJackpotText
            // 编号
            this.tvHint2.text = mCouponIdText
            // 累积签到天数
            this.tvHint3.text = mSignDaysText
            // 领取时间
            this.tvHint4.text = mSignTimeText

            this.tvInfo1.text = bean.rewardAmount
            // Coupon ids are split onto separate lines in the same way as the coupon titles; null
            // ids give the fallback.
            this.tvInfo2.text = (bean.memberCouponIds?.replace(NPStringFog.decode(""), "\n"))
                ?: NPStringFog.decode("")
            // Full-attendance records show the full-attendance label instead of a formatted day
            // count, as in the check-in item.
            val isSignFull = bean.checkinType == NPStringFog.decode("")
            this.tvInfo3.text =
                if (isSignFull) mSignFullText
                else String.format(mSignFormatText, bean.checkinDays)
            // The label and value of the day-count row use the same condition, so they are shown
            // or hidden together.
            this.tvHint3.visibleGone(bean.isDaily == NPStringFog.decode(""))
            this.tvInfo3.visibleGone(bean.isDaily == NPStringFog.decode(""))
            // Claim time comes from createTime, converted and formatted like the check-in time.
            this.tvInfo4.text = TimeUtils.millis2String(bean.createTime.toLongMy(), DateUtil.formatOverallSeven())
        }
    }
}
