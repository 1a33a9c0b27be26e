/*
 * Routes a tap on an event entry to where it should lead. startEventLink first tests the jump URL
 * against a prefix decoded at runtime and, on a match, opens it as an outside link. Otherwise it
 * switches on jumpType: it changes tabs on a running MainActivity3, opens a fragment over the top
 * activity, or builds a Banner.Data and passes it to ClickBannerEvent. Types not listed fall back
 * to the event detail page unless skipDetail is set.
 */
package com.alnonia.module_member.utils

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.cv.impl.ext.toIntMy
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.MainTabMeFragment
import com.alnonia.module_member.user.EventDetailFragment
import com.alnonia.module_member.user.task.EventTaskFragment

import obfuse.NPStringFog

import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.member.Banner

object ClickEventIntent {

    /**
     * skipDetail is read only in the fallback branch; when it is true, an unmatched jumpType makes
     * this call do nothing at all.
     */
    fun startEventLink(bean: EventBean, skipDetail: Boolean) {
        // The prefix test ignores case. A null jumpUrl gives null rather than true, so control
        // moves on to the type switch.
        if (bean.jumpUrl?.startsWith(NPStringFog.decode(""), true) == true) {
            bean.jumpUrl.openOutLink()
        } else {
            // A null jumpType becomes -1, which matches no case and so reaches the fallback.
            when(bean.jumpType?:-1) {
                0 -> {
                    // Types 0 and 5 act only when the home top tab is enabled; otherwise the tap
                    // is ignored.
                    if (AppConfig.showHomeTopTab()) {
                        ActivityUtils.isActivityExistsInStack(MainActivity3::class.java)
                        (ActivityUtils.getActivityList()
                            .find { it is MainActivity3 } as MainActivity3?)?.apply {
                            // Home is selected before the top sub-tab is changed.
                            changeHomeIfNotSel()
                            changeHomeTopSport()
                        }
                    }
                }
                5 -> {
                    if (AppConfig.showHomeTopTab()) {
                        ActivityUtils.isActivityExistsInStack(MainActivity3::class.java)
                        (ActivityUtils.getActivityList()
                            .find { it is MainActivity3 } as MainActivity3?)?.apply {
                            changeHomeIfNotSel()
                            changeHomeTopLive()
                        }
                    }
                }
                // If no MainActivity3 is in the activity list, the ?. call skips the tab change
                // without any error.
                6 ->{
                    ActivityUtils.isActivityExistsInStack(MainActivity3::class.java)
                    (ActivityUtils.getActivityList()
                        ?.find { it is MainActivity3 } as MainActivity3?)?.apply {
                        changeTab(MainTabMeFragment::class.java)
                    }
                }
                1 ->{
                    ActivityUtils.isActivityExistsInStack(MainActivity3::class.java)
                    (ActivityUtils.getActivityList()
                        .find { it is MainActivity3 } as MainActivity3?)?.apply {
                        changeTab(XsHoldFragment::class.java)
                        changeHomeTopXinShui(true, true)
                    }
                }
                2 -> {
                    // A guest is sent to login instead. This method does not open the copy-trading
                    // page after login.
                    if (!UserManager.isLogin()){
                        UIUtils.openLoginActivity()
                    }else {
                        GenDanMainFragment.startFragment(ActivityUtils.getTopActivity())
                    }
                }
                7 ->{
                    EventTaskFragment.startFragment(ActivityUtils.getTopActivity(),true, NPStringFog.decode(""))
                }
                8 ->{
                     // The event's fields are copied into a Banner.Data with jumpType fixed at 5,
                     // so the banner routing in ClickBannerEvent handles it. activityType is
                     // converted to an Int with toIntMy.
                     Banner.Data().apply {
                        this.jumpType = 5
                        this.seriesTag = bean.seriesTag
                        this.lotteryId = bean.lotteryId
                        this.gameId = bean.gameId
                        this.activityId = bean.activityId
                        this.title = bean.activityTitle
                        this.roomId = bean.roomId
                        this.roomName = bean.roomName
                        this.activityType = bean.activityType.toIntMy()
                    }.apply {
                        ClickBannerEvent.startNoFromBanner(this, true)
                    }
                }
                else -> {
                    if (!skipDetail){
                        EventDetailFragment.startFragment(ActivityUtils.getTopActivity(), bean)
                    }
                }
            }
        }

    }
}
