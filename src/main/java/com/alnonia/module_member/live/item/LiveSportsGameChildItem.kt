/*
 * Binds one AnchorRoomBean into a recycled list row. It picks a layout container by
 * bean.lottypeId, then sets up reserve buttons, time text and looping Lottie animations by
 * bean.liveStatus. fillData first hides the containers and resets the avatar and the live
 * background, so a reused holder starts from a known state before one branch shows its own views.
 * Reserve taps go to the optional onClickReserve callback with the bean and the holder position.
 * For lottypeId 2 and 3, the live branch passes the binding to appendFootballTime or
 * appendBasketballTime, which always overwrite tvSportState with a status label, a formatted time
 * or a computed minutes:seconds clock.
 */
package com.alnonia.module_member.live.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveSportsGameChildBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.px2dp
import rdc.live.common.ext.visible
import rdc.live.common.util.GlideUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBasketballStep

import kotlin.math.max

/**
 * onClickReserve may be null, and then taps on any reserve button do nothing. It receives the bean
 * bound at the time the handler was attached, and the position read when the tap happens.
 */
class LiveSportsGameChildItem(
    val onClickReserve: ((bean: AnchorRoomBean, pos: Int) -> Unit)? = null
) : BaseBindItemView<AnchorRoomBean, ItemLiveSportsGameChildBinding>() {
    /**
     * fillData stores nothing on the item itself. The result depends only on bean and on whatever
     * state the recycled views still carry, so every view a later branch may show must be reset or
     * overwritten here.
     */
    override fun fillData(
        bean: AnchorRoomBean,
        holder: BaseViewHolder<ItemLiveSportsGameChildBinding>
    ) {
        holder.viewBinding.apply {
            // These are the baseline steps for every bind: hide the live background animation,
            // remove the avatar border and hide all four containers. After that, each lottypeId
            // branch below shows exactly one container, and a recycled row does not keep the
            // previous bean's layout.
            animLiveBg.invisible()
            ivAvatar.setBorderWidth(0.px2dp())
            tvCpSeriesName.text = bean.nickName
            GlideUtils.showHeadImage(ivAvatar, bean.headimg)
            coordinator1.gone()
            coordinator2.gone()
            coordinator3.gone()
            constraint4.gone()
            // Both handlers are attached again on every bind, so they always capture the current
            // bean. holder.layoutPosition is read inside the lambda, at tap time rather than bind
            // time.
            llSportsReserve.click {
                onClickReserve?.invoke(bean, holder.layoutPosition)
            }
            llReserve4.click {
                onClickReserve?.invoke(bean, holder.layoutPosition)
            }
            //布局设置
            if (bean.liveStatus == NPStringFog.decode("")) {
                // For the matching live status, the avatar gets a border of 2.px2dp() and the
                // background animation is made visible.
                animLiveBg.visible()
                ivAvatar.setBorderWidth(2.px2dp())
                // Setup runs only when the current imageAssetsFolder differs from the compared
                // value. When it runs, the view loops without end, because Lottie treats
                // repeatCount -1 as infinite, and playback starts at once. The same guard pattern
                // protects every Lottie setup below.
                if (animLiveBg.imageAssetsFolder != NPStringFog.decode("")) {
                    animLiveBg.repeatCount = -1
                    animLiveBg.imageAssetsFolder = NPStringFog.decode("")
                    animLiveBg.setAnimation(NPStringFog.decode(""))
                    animLiveBg.playAnimation()
                }
            }
            // lottypeId picks the layout. 1 shows constraint4. 2 and 3 both fill coordinator2 and
            // differ in their status branches and in which clock helper they call. Any other value
            // falls to coordinator1.
            when (bean.lottypeId) {
                1 -> {
                    // The container is shown first and its time, reserve and lottery-state views
                    // are hidden. The liveStatus when below then shows again only the views that
                    // apply.
                    constraint4.visible()
                    tvOpenTime4.gone()
                    llReserve4.gone()
                    llLotteryState4.gone()
                    // A missing roomName, thirdLottery or lottery field falls back to a default
                    // string. This means text from a previously bound bean is always replaced.
                    tvTitle4.text = bean.roomName ?: NPStringFog.decode("")
                    tvLotteryName4.text = bean.thirdLottery?.lotteryName ?: NPStringFog.decode("")
                    ivLotteryIcon4.loadHead(bean.thirdLottery?.icon ?: NPStringFog.decode(""))
                    // liveStartTime is formatted as milliseconds up front. tvOpenTime4 stays
                    // hidden unless the first liveStatus branch shows it.
                    tvOpenTime4.text =
                        TimeUtils.millis2String(bean.liveStartTime, DateUtil.formatOverallData())
                    // Branches are tried in order and the first key equal to liveStatus wins. A
                    // status that matches no key leaves the open time, reserve button and lottery
                    // state hidden.
                    when (bean.liveStatus) {
                        "" -> {
                            tvOpenTime4.visible()
                            llReserve4.visible()
                            // subscribe chooses the reserve text and background. When true, it
                            // uses R.string.预约成功 with shape_r16_333333. When false, it uses
                            // R.string.预约 with shape_reserve_cp_opening_bg and leaves llReserve4
                            // visible.
                            if (bean.subscribe) {
                                llReserve4.gone()
                                llReserve4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r16_333333)
                                tvReserveTime4.text =
                                    R.string.预约成功.xmlToString()
                            } else {
                                llReserve4.visible()
                                tvReserveTime4.text = R.string.预约.xmlToString()
                                llReserve4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_reserve_cp_opening_bg)
                            }
                        }

                        NPStringFog.decode("") -> {
                            // nothing to show for this status
                        }

                        NPStringFog.decode("") -> {
                            // In this status branch, the lottery state view is shown and
                            // liveLottie4 is started under the same folder guard as the live
                            // background.
                            llLotteryState4.visible()
                            if (liveLottie4.imageAssetsFolder != NPStringFog.decode("")) {
                                liveLottie4.repeatCount = -1
                                liveLottie4.imageAssetsFolder = NPStringFog.decode("")
                                liveLottie4.setAnimation(NPStringFog.decode(""))
                                liveLottie4.playAnimation()
                            }
                        }
                    }
                }

                // This is the first sports layout. The title and both logos fall back to a default
                // string when thirdLive or a field is missing. The team names are assigned
                // directly, so a null thirdLive sets them to null, which a TextView shows as
                // empty.
                2 -> {
                    coordinator2.visible()
                    tvSportsTime.gone()
                    llSportsReserve.gone()
                    liveSportsLiveState.gone()
                    tvSportsTitle.text = bean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
                    val leftImage = bean.thirdLive?.homeTeamLogo ?: NPStringFog.decode("")
                    val rightImage = bean.thirdLive?.awayTeamLogo ?: NPStringFog.decode("")
                    ivHomeTeamLogo.loadImgSquare(leftImage)
                    ivAwayTeamLogo.loadImgSquare(rightImage)
                    tvHomeTeamNameZh.text = bean.thirdLive?.homeTeamNameZh
                    tvAwayTeamNameZh.text = bean.thirdLive?.awayTeamNameZh
                    // The type label is the same fixed resource for lottypeId 2 and 3.
                    tvSportsType.text = R.string.体育赛事直播.xmlToString()
                    // Here the second status key shows nothing. The third key shows the live
                    // state, recolours the reserve area and calls appendFootballTime. In the
                    // lottypeId 3 branch below, the live handling sits under the second key
                    // instead.
                    when (bean.liveStatus) {
                        "" -> {
                            llSportsReserve.visible()
                            tvSportsTime.visible()
                            // Before the live state, the start time is shown in tvSportsTime with
                            // the same millisecond formatting as the other layouts.
                            tvSportsTime.text =
                                TimeUtils.millis2String(bean.liveStartTime, DateUtil.formatOverallData())
                            // When subscribed, the ivSports icon is hidden and the confirmed label
                            // is shown. When not subscribed, the icon is shown and the reserve
                            // label is shown.
                            if (bean.subscribe) {
                                ivSports.gone()
                                tvSportState.text = R.string.预约成功.xmlToString()
                                llSportsReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r16_333333)
                            } else {
                                ivSports.visible()
                                tvSportState.text = R.string.预约.xmlToString()
                                llSportsReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_reserve_cp_opening_bg)
                            }
                        }

                        NPStringFog.decode("") -> {
                            // nothing to show for this status
                        }

                        NPStringFog.decode("") -> {
                            liveSportsLiveState.visible()
                            llSportsReserve.visible()
                            // The background colour and text colour both come from
                            // ColorUtil.parseColor. The text of tvSportState is written last by
                            // appendFootballTime.
                            llSportsReserve.setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            ivSports.gone()
                            tvSportState.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            if (lottieSports.imageAssetsFolder != NPStringFog.decode("")) {
                                lottieSports.repeatCount = -1
                                lottieSports.imageAssetsFolder = NPStringFog.decode("")
                                lottieSports.setAnimation(NPStringFog.decode(""))
                                lottieSports.playAnimation()
                            }
                            // this is the binding receiver of apply, so the helper writes into the
                            // same row's views.
                            appendFootballTime(this, bean)
                        }
                    }
                }

                // This branch is the same layout setup as lottypeId 2. Its status branches differ,
                // and the live case ends with appendBasketballTime.
                3 -> {
                    coordinator2.visible()
                    tvSportsTime.gone()
                    llSportsReserve.gone()
                    liveSportsLiveState.gone()
                    tvSportsTitle.text = bean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
                    val leftImage = bean.thirdLive?.homeTeamLogo ?: NPStringFog.decode("")
                    val rightImage = bean.thirdLive?.awayTeamLogo ?: NPStringFog.decode("")
                    ivHomeTeamLogo.loadImgSquare(leftImage)
                    ivAwayTeamLogo.loadImgSquare(rightImage)
                    tvHomeTeamNameZh.text = bean.thirdLive?.homeTeamNameZh
                    tvAwayTeamNameZh.text = bean.thirdLive?.awayTeamNameZh
                    tvSportsType.text = R.string.体育赛事直播.xmlToString()
                    when (bean.liveStatus) {
                        "" -> {
                            llSportsReserve.visible()
                            tvSportsTime.visible()
                            tvSportsTime.text =
                                TimeUtils.millis2String(bean.liveStartTime, DateUtil.formatOverallData())
                            if (bean.subscribe) {
                                ivSports.gone()
                                tvSportState.text = R.string.预约成功.xmlToString()
                                llSportsReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r16_333333)
                            } else {
                                ivSports.visible()
                                tvSportState.text = R.string.预约.xmlToString()
                                llSportsReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_reserve_cp_opening_bg)
                            }
                        }

                        // This is the live branch for this type. It shows the state area,
                        // recolours the reserve area, starts lottieSports under the folder guard,
                        // and then lets appendBasketballTime set the text of tvSportState.
                        NPStringFog.decode("") -> {
                            liveSportsLiveState.visible()
                            llSportsReserve.visible()
                            llSportsReserve.setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            ivSports.gone()
                            tvSportState.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            if (lottieSports.imageAssetsFolder != NPStringFog.decode("")) {
                                lottieSports.repeatCount = -1
                                lottieSports.imageAssetsFolder = NPStringFog.decode("")
                                lottieSports.setAnimation(NPStringFog.decode(""))
                                lottieSports.playAnimation()
                            }
                            appendBasketballTime(this, bean)
                        }
                    }
                }

                else -> {
                    // This is the fallback layout in coordinator1. Its reserve click handler is
                    // attached here rather than with the two handlers at the top, so llReserve
                    // gets its handler only on binds that reach this branch.
                    coordinator1.visible()
                    tvOpenTime.gone()
                    llReserve.gone()
                    llLotteryState.gone()
                    tvTitle.text = bean.roomName
                    tvOpenTime.text =
                        TimeUtils.millis2String(bean.liveStartTime, DateUtil.formatOverallData())
                    llReserve.click {
                        onClickReserve?.invoke(bean, holder.layoutPosition)
                    }
                    // Only two status keys are handled here. Any other status leaves the open
                    // time, reserve button and lottery state hidden.
                    when (bean.liveStatus) {
                        "" -> {
                            tvOpenTime.visible()
                            llReserve.visible()
                            if (bean.subscribe) {
                                ivReserve.gone()
                                llReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r16_333333)
                                tvReserveTime.text =
                                    R.string.预约成功.xmlToString()
                            } else {
                                ivReserve.visible()
                                tvReserveTime.text = R.string.预约.xmlToString()
                                llReserve.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_reserve_cp_opening_bg)
                            }
                        }

                        NPStringFog.decode("") -> {
                            llLotteryState.visible()
                            if (liveLottie.imageAssetsFolder != NPStringFog.decode("")) {
                                liveLottie.repeatCount = -1
                                liveLottie.imageAssetsFolder = NPStringFog.decode("")
                                liveLottie.setAnimation(NPStringFog.decode(""))
                                liveLottie.playAnimation()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This helper always writes tvSportState. The first status key shows R.string.未开赛 plus the
     * formatted match time and returns at once. Every other status falls through to a countdown
     * that treats thirdLive.matchTime as seconds and subtracts the current time in seconds.
     */
    private fun appendBasketballTime(
        binding: ItemLiveSportsGameChildBinding,
        bean: AnchorRoomBean
    ) {
        val step = ObBasketballStep._0
        // Status keys are compared in order and only the first equal key decides. A later branch
        // with a repeated key is never reached.
        val state = when (bean.thirdLive?.status) {
            // matchTime goes through toString() and toLongMy() before millis2String, which reads
            // the value as milliseconds. The return skips the countdown below.
            NPStringFog.decode("") -> {
                //未开赛
                binding.tvSportState.text = R.string.未开赛.xmlToString() +
                        TimeUtils.millis2String(
                            bean.thirdLive?.matchTime.toString().toLongMy(),
                            DateUtil.formatOverallData()
                        )
                return
            }

            NPStringFog.decode("") -> {
                //上半场
                R.string.上半场.xmlToString()
            }

            NPStringFog.decode("") -> {
                //下半场
                R.string.下半场.xmlToString()
            }

            NPStringFog.decode("") -> {
                // no label for this status
            }

            NPStringFog.decode("") -> {
                // no label for this status
            }

            NPStringFog.decode("") -> {
                // no label for this status
            }

            NPStringFog.decode("") -> {
                // no label for this status
            }

            NPStringFog.decode("") -> {
                //上半场结束
                R.string.上半场结束.xmlToString()
            }

            NPStringFog.decode("") -> {
                //等待加时开始
                R.string.等待加时开始.xmlToString()
            }

            NPStringFog.decode("") -> {
                //加时
                R.string.加时.xmlToString()
            }

            NPStringFog.decode("") -> {
                //比赛延迟
                R.string.比赛延迟.xmlToString()
            }

            NPStringFog.decode("") -> {
                //比赛中断
                R.string.比赛中断.xmlToString()
            }

            NPStringFog.decode("") -> {
                //比赛放弃
                R.string.比赛放弃.xmlToString()
            }

            NPStringFog.decode("") -> {
                //常规时间比赛结束
                R.string.常规时间比赛结束.xmlToString()
            }

            NPStringFog.decode("") -> {
                //加时赛结束
                R.string.加时赛结束.xmlToString()
            }

            NPStringFog.decode("") -> {
                //休息
                R.string.休息.xmlToString()
            }

            NPStringFog.decode("") -> {
                //休息
                R.string.休息.xmlToString()
            }

            NPStringFog.decode("") -> {
                //休息
                R.string.休息.xmlToString()
            }

            NPStringFog.decode("") -> {
                //比赛结束
                R.string.比赛结束.xmlToString()
            }

            else -> {
                // Any status matching none of the keys, including a null thirdLive, yields
                // R.string.未知.
                R.string.未知.xmlToString()
            }
        }
        // Now in milliseconds is divided by 1000 with truncation before the subtraction. For
        // example, matchTime 1,000 seconds ahead of now gives 1000. A past matchTime gives a
        // negative value, which max then clamps to 0.
        val otherText =
            bean.thirdLive?.matchTime.toString().toLongMy() - System.currentTimeMillis() / 1000
        //剩余秒数
        val totalSeconds = max(0L, otherText)
        //分钟
        val leftMinutes = totalSeconds / 60
        //秒
        val leftSeconds = totalSeconds % 60
        // Each part gets a prefix chosen by whether it is below 10, joined with a colon. For 1000
        // seconds, leftMinutes is 16 and leftSeconds is 40, giving 16:40 with both of the prefixes
        // used for values of 10 or more. Minutes are not capped at 59, so 4000 seconds reads
        // 66:40.
        val time: String =
            "${if (leftMinutes < 10) NPStringFog.decode("") else NPStringFog.decode("")}${leftMinutes}:${if (leftSeconds < 10) NPStringFog.decode("") else NPStringFog.decode("")}${leftSeconds}"
        // Zero remaining seconds means matchTime is at or before now, and that case shows a fixed
        // text instead of the clock.
        if (totalSeconds <= 0) {
            binding.tvSportState.text = NPStringFog.decode("")
        } else {
            binding.tvSportState.text = time
        }
    }

    /**
     * This helper has the same early return as the basketball one for the first status key.
     * Otherwise it joins a status label with an elapsed clock that counts up from matchTime.
     */
    private fun appendFootballTime(binding: ItemLiveSportsGameChildBinding, bean: AnchorRoomBean) {
        // Keys are tried in order and the first equal one wins. Every non-returning branch yields
        // a string resource, so state is always text when it reaches the template below.
        val state = when (bean.thirdLive?.status) {
            NPStringFog.decode("") -> {
                //未开赛
                binding.tvSportState.text = R.string.未开赛.xmlToString() +
                        TimeUtils.millis2String(
                            bean.thirdLive?.matchTime.toString().toLongMy(),
                            DateUtil.formatOverallData()
                        )
                return
            }

            NPStringFog.decode("") -> {
                //上半场
                R.string.上半场.xmlToString()
            }

            "" -> {
                //下半场
                R.string.下半场.xmlToString()
            }

            NPStringFog.decode("") -> {
                //中场休息
                R.string.中场休息.xmlToString()
            }

            "" -> {
                //等待加时开始
                R.string.等待加时开始.xmlToString()
            }

            NPStringFog.decode("") -> {
                //加时上半场结束即中场休息
                R.string.加时上半场结束即中场休息.xmlToString()
            }

            "" -> {
                //等待点球大战
                R.string.等待点球大战.xmlToString()
            }

            NPStringFog.decode("") -> {
                //加时上半场开始
                R.string.加时上半场开始.xmlToString()
            }

            "" -> {
                //加时下半场开始
                R.string.加时下半场开始.xmlToString()
            }

            NPStringFog.decode("") -> {
                //点球大战开始
                R.string.点球大战开始.xmlToString()
            }

            "" -> {
                //比赛中断
                R.string.比赛中断.xmlToString()
            }

            NPStringFog.decode("") -> {
                //比赛放弃
                R.string.比赛放弃.xmlToString()
            }

            "" -> {
                //常规时间比赛结束
                R.string.常规时间比赛结束.xmlToString()
            }

            NPStringFog.decode("") -> {
                //加时下半场结束
                R.string.加时下半场结束.xmlToString()
            }

            "" -> {
                //点球大战结束
                R.string.点球大战结束.xmlToString()
            }

            // The match-finished label still gets the elapsed clock or the long-duration suffix
            // appended below, like every other label.
            NPStringFog.decode("") -> {
                //比赛结束
                R.string.比赛结束.xmlToString()
            }

            else -> {
                //未知
                R.string.未知.xmlToString()
            }
        }
        // no extra handling per status
        when (bean.thirdLive?.status) {
            NPStringFog.decode("") -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }

            "" -> {

            }

            NPStringFog.decode("") -> {

            }
        }
        // Elapsed seconds are the current milliseconds minus matchTime, divided by 1000 with
        // truncation. A difference of 2,730,500 gives otherText 2730, that is 45 minutes and 30
        // seconds. Nothing clamps this value, so a matchTime after now gives negative minutes and
        // seconds, such as -1 and -30 for -90.
        val otherText =
            (System.currentTimeMillis() - bean.thirdLive?.matchTime.toString().toLongMy()) / 1000
        //分钟
        val leftMinutes = otherText / 60
        //秒
        val leftSeconds = otherText % 60
        // The padding rule is the same as in appendBasketballTime: a prefix for each part chosen
        // by whether it is below 10, and minutes keep growing past 59.
        val time: String =
            "${if (leftMinutes < 10) NPStringFog.decode("") else NPStringFog.decode("")}${leftMinutes}:${if (leftSeconds < 10) NPStringFog.decode("") else NPStringFog.decode("")}${leftSeconds}"
        // otherText has already lost its sub-second remainder, so this is true only once more than
        // 7,500 whole seconds (125 minutes) have passed. For 2730 seconds, the product is
        // 2,730,000, so the clock branch is taken.
        if (otherText * 1000 > 7500000L) {
            // Beyond the threshold, only the status label and a fixed suffix are shown, with no
            // clock.
            binding.tvSportState.text = state + NPStringFog.decode("")
        } else {
            // The label and clock are separated by a space, for example the R.string.上半场 label
            // followed by 45:30 with its prefixes.
            binding.tvSportState.text = "${state} $time"
        }
    }
}
