/*
 * Routes a tapped hot-recommendation entry to the screen, tab or caller callback that matches its
 * series tag. One stateless object holds a fixed table of game types and their series ids and a
 * single dispatch method. The method reads the entry's game, series and lottery fields and tries
 * its branches top to bottom, and only the first match acts. Several branches close every activity
 * except MainActivity3 before switching its tab or home top section. Entries that match no branch
 * fall back to the series table, then to the entry's external link, and finally to an
 * "unsupported" toast.
 */
package com.alnonia.module_member.utils

import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.openOutLink
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MMkvFullDataUtils
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.european.EuroCupTabFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.user.task.EventTaskFragment

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

/**
 * Singleton with no mutable state, so startIntentCheck can be called from any screen that holds a
 * LotteryHot entry.
 */
object HotRecommendIntentUtils {

    // Series ids grouped by the game type whose page opens them
    private val idSecondTypes: List<Pair<GameType, List<String>>> = listOf(
        GameType.SLOTS to listOf(
            GameSeriesType._MG老虎机.id,
            GameSeriesType._JDB老虎机.id,
            GameSeriesType._PG老虎机.id,
            GameSeriesType._PP老虎机.id,
            GameSeriesType._CQ9老虎机.id,
            GameSeriesType._美天老虎机.id,
            GameSeriesType._SG老虎机.id,
            GameSeriesType._MG老虎机2.id,
            GameSeriesType._FG老虎机.id,
            GameSeriesType._PS老虎机.id,
        ),
        GameType.LOTTERY to listOf(
            GameSeriesType._六合彩.id,
            GameSeriesType._时时彩.id,
            GameSeriesType._PK10.id,
            GameSeriesType._快三.id,
            GameSeriesType._乐透.id,
            GameSeriesType._越南系列.id,
            GameSeriesType._数字货币.id,
            GameSeriesType._竞彩足球.id,
        ),
        GameType.POKER to listOf(
            GameSeriesType._开元棋牌.id,
            GameSeriesType._乐游棋牌.id,
            GameSeriesType._BBIN棋牌.id,
            GameSeriesType._美天棋牌.id,
        ),
        GameType.FISHING to listOf(
            GameSeriesType._JDB捕鱼.id,
            GameSeriesType._CQ9捕鱼.id,
            GameSeriesType._乐游捕鱼.id,
            GameSeriesType._BBIN捕鱼.id,
            GameSeriesType._BBIN捕鱼大师.id,
            GameSeriesType._开元捕鱼.id,
            GameSeriesType._美天捕鱼.id,
            GameSeriesType._BG捕鱼.id,
            GameSeriesType._SG捕鱼.id,
        )
    )

    /**
     * Some series open a fragment or activity directly, while others are handed back through the
     * callbacks so the calling screen decides what to show. Each call runs at most one branch, and
     * some branches do nothing when a config flag or link check fails.
     */
    fun startIntentCheck(
        context: Context,
        parcelable: LotteryHot.DataNoParcelable,
        onGameType: (GameType) -> Unit,
        onSeriesSelected: (GameType, GameSeriesType) -> Unit,
        onAbPay: () -> Unit,
        onSportBuy: () -> Unit,
        onSportInPlay: () -> Unit,
        onLowCode: () -> Unit,
        onHighCode: () -> Unit
    ) {

        // Missing fields are replaced before matching, so the blank checks further down never see
        // null.
        val gc = parcelable.gameId ?: NPStringFog.decode("")
        val sc = parcelable.seriesTag ?: NPStringFog.decode("")
        // Numeric form of seriesTag, used only for the 100 threshold that separates onHighCode
        // from onLowCode.
        val gs = sc.toIntMy()
        val lc = parcelable.lotteryId?.takeIf { it != NPStringFog.decode("") } ?: NPStringFog.decode("")

        when {
            // Closing the other activities first makes MainActivity3 the visible screen. If it is
            // not in the activity list, the safe calls skip both home changes.
            sc == GameSeriesType._直播.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                    ?.let { it as? MainActivity3 }?.apply {
                        changeHomeIfNotSel()
                        changeHomeTopLive()
                    }
            }

            sc == GameSeriesType._竞彩.id -> {
                // The _竞彩 entry is gated by the maintenance status of _竞彩足球. While that series is
                // listed as under maintenance, only a toast is shown.
                if (MMkvFullDataUtils.维护中的系列.contains(GameSeriesType._竞彩足球.id)) {
                    R.string.维护中.xmlToast()
                } else {
                    SportBuyFragment.startFragment(context)
                }
            }

            sc == GameSeriesType._跳转充值.id -> {
                UIUtils.openRechargeActivity()
            }
            //任务中心
            sc == GameSeriesType._首页任务中心.id -> {
                EventTaskFragment.startFragment(context, true)
            }

            // Both VPN ids open gameLink outside the app, and only when the link passes the prefix
            // check. Otherwise nothing happens.
            sc == GameSeriesType._VPN加速器.id || sc == GameSeriesType._VPN加速器2.id -> {
                parcelable.gameLink?.takeIf { it.startsWith(NPStringFog.decode("")) }?.openOutLink()
            }

            sc == GameSeriesType._AbPay.id -> {
                onAbPay()
            }

            sc == GameSeriesType._香港开奖直播.id -> {
                // The Hong Kong and Macau draw-live entries open the same live fragment and differ
                // only in the CpEnumType series and id they pass.
                CpLiveBaseFragment.startFragment(
                    context,
                    CpEnumType._香港6H.series,
                    CpEnumType._香港6H.id
                )
            }

            sc == GameSeriesType._澳门开奖直播.id -> {
                CpLiveBaseFragment.startFragment(
                    context,
                    CpEnumType._新澳门6H.series,
                    CpEnumType._新澳门6H.id
                )
            }

            // Three different series ids all lead to the same GenDanMainFragment.
            sc == GameSeriesType._推单大神.id || sc == GameSeriesType._推单大神2.id || sc == GameSeriesType._计划大神.id -> {
                GenDanMainFragment.startFragment(context)
            }

            sc == GameSeriesType._欧洲杯.id -> {
                EuroCupTabFragment.startFragment(context)
            }

            sc == GameSeriesType._娱乐城.id -> {
                // Unlike most MainActivity3 branches, this one does not finish other activities.
                // It only switches the tab, and AppConfig.useHomeSport chooses between
                // MainTabGameFragment and HomeFragment3.
                ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                    ?.let { it as? MainActivity3 }?.apply {
                        if (AppConfig.useHomeSport()) {
                            changeTab(MainTabGameFragment::class.java)
                        } else {
                            changeTab(HomeFragment3::class.java)
                        }
                    }
            }

            sc == GameSeriesType._体育资讯.id -> {
                // When showHomeTopTab is false, this branch does nothing and shows no toast.
                if (AppConfig.showHomeTopTab()) {
                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                        ?.let { it as? MainActivity3 }?.apply {
                            changeHomeIfNotSel()
                            changeHomeTopSport()
                        }
                }
            }

            sc == GameSeriesType._彩票聊天室列表.id -> {
                (parcelable.content ?: NPStringFog.decode("")).split(NPStringFog.decode("")).let { list ->
                    if (list.size > 1) {
                        // The content string is split, and its first two parts become the room
                        // arguments of a lottery chat room. For example, content that splits into
                        // three parts uses only the first two.
                        ChatRoomFragment.startFragment(
                            context,
                            list[0],
                            list[1],
                            RoomType._彩票.type
                        )
                    } else {
                        // With fewer than two parts, the user gets the chat room list instead of a
                        // specific room.
                        ChatRoomListFragment.startFragment(context)
                    }
                }
            }

            sc == GameSeriesType._澳门心水推荐.id -> {
                // The Macau and Happy6 variants are mutually exclusive. Macau entries work only
                // when useHappy6 is false, Happy6 entries only when it is true, and the other case
                // shows the unsupported toast.
                if (AppConfig.useHappy6().not()) {
                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                        ?.let { it as? MainActivity3 }?.apply {
                            changeTab(XsHoldFragment::class.java)
                            // In the XsHoldFragment branches, init is true for the recommendation
                            // entries and false for the gallery entries, and xg is true only for
                            // the Hong Kong ones.
                            changeHomeTopXinShui(init = true, xg = false)
                        }
                } else {
                    R.string.暂不支持.xmlToast()
                }
            }

            sc == GameSeriesType._快乐6心水推荐.id -> {
                if (AppConfig.useHappy6()) {
                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                        ?.let { it as? MainActivity3 }?.apply {
                            changeTab(XsHoldFragment::class.java)
                            changeHomeTopXinShui(init = true, xg = false)
                        }
                } else {
                    R.string.暂不支持.xmlToast()
                }
            }

            // The Hong Kong entries have no config gate and always switch to XsHoldFragment with
            // xg set to true.
            sc == GameSeriesType._香港心水推荐.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                    ?.let { it as? MainActivity3 }?.apply {
                        changeTab(XsHoldFragment::class.java)
                        changeHomeTopXinShui(init = true, xg = true)
                    }
            }

            sc == GameSeriesType._澳门图库.id -> {
                if (AppConfig.useHappy6().not()) {
                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                        ?.let { it as? MainActivity3 }?.apply {
                            changeTab(XsHoldFragment::class.java)
                            changeHomeTopXinShui(init = false, xg = false)
                        }
                } else {
                    R.string.暂不支持.xmlToast()
                }
            }

            sc == GameSeriesType._快乐6图库.id -> {
                if (AppConfig.useHappy6()) {
                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                        ?.let { it as? MainActivity3 }?.apply {
                            changeTab(XsHoldFragment::class.java)
                            changeHomeTopXinShui(init = false, xg = false)
                        }
                } else {
                    R.string.暂不支持.xmlToast()
                }
            }

            sc == GameSeriesType._香港图库.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 }
                    ?.let { it as? MainActivity3 }?.apply {
                        changeTab(XsHoldFragment::class.java)
                        changeHomeTopXinShui(init = false, xg = true)
                    }
            }

            sc == GameSeriesType._优惠活动.id -> {
                EventTaskFragment.startFragment(context, false, tabId = NPStringFog.decode(""))
            }

            sc == GameSeriesType._区块链.id -> {
                // This is the only branch that calls onGameType, always with GameType.BLOCKCHAIN.
                onGameType(GameType.BLOCKCHAIN)
            }

            sc == GameSeriesType._竞彩足球.id -> {
                onSportBuy()
            }

            // The in-play series id comes from AppConfig instead of a fixed GameSeriesType entry.
            sc == AppConfig.SPORT_IN_PLAY_TYPE.id -> {
                onSportInPlay()
            }

            // High-code entries need gameId, seriesTag and lotteryId all non-blank and a series
            // number of 100 or more. For example, tag "120" with both ids set calls onHighCode.
            // Tag "150" with a blank gameId fails this branch, also fails the next one (150 is not
            // below 100) and falls through to the else block.
            gc.isNotBlank() && sc.isNotBlank() && lc.isNotBlank() && gs >= 100 -> {
                onHighCode()
            }

            // gameId is not checked here. Tag "35" with a non-blank lotteryId calls onLowCode
            // whatever gameId holds.
            sc.isNotBlank() && lc.isNotBlank() && gs < 100 -> {
                onLowCode()
            }

            else -> {
                // Only ids not taken by an earlier branch reach this lookup. The first group whose
                // list holds the tag decides the GameType.
                idSecondTypes.forEach { it ->
                    if (sc in it.second) {
                        // The lists are built from GameSeriesType ids, so first finds a match for
                        // any listed tag. If two entries share an id, the one declared first is
                        // chosen.
                        onSeriesSelected(it.first, GameSeriesType.values().first { gt -> gt.id == sc })
                        // This return leaves startIntentCheck itself, not just the forEach lambda,
                        // so a matched series never reaches the link fallback below.
                        return
                    }
                }
                // The run block runs when gameLink is null or fails the prefix check. In that case
                // the user sees the unsupported toast instead of an external page.
                parcelable.gameLink
                    ?.takeIf { it.startsWith(NPStringFog.decode("")) }
                    ?.openOutLink()
                    ?: run {
                        R.string.暂不支持.xmlToast()
                        NPStringFog.decode("").apply {
                            if (this.isNotBlank()) {
                                AppConfig.logE(this)
                            }
                        }
                    }
            }
        }
    }

}
