/*
 * Turns a specially prefixed URL string into native in-app navigation. checkInterceptorUrl checks
 * the prefix, URL-decodes the string and strips a marker, then parses the result into an
 * HtmlInterceptorBean if it has the expected start and end markers. Missing lottery fields are
 * filled from the cached series list in AppBaseLiveData.fullDataLiveData: findSeriesTag runs
 * first, then findGameId, which needs the tag settled by that step. The bean's pageId then picks
 * one target screen, login redirect, toast or LiveData signal. The Boolean result reports whether
 * this code took the URL over.
 */
package com.alnonia.module_member.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.bean.local.HtmlInterceptorBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.heartwater.PostHistoryFragment
import com.alnonia.module_member.heartwater.PostInfoActivity
import com.alnonia.module_member.heartwater.SendPostActivity
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.PokerFishActivity
import com.alnonia.module_member.main3.SlotsActivity
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.personal.page.MyWalletActivity
import com.alnonia.module_member.personal.page.ReportActivity
import com.alnonia.module_member.user.AboutUsFragment
import com.alnonia.module_member.user.EventDetailFragment
import com.alnonia.module_member.user.MyInfoFragment
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.user.SportRuleFragment
import com.alnonia.module_member.user.TransactionDetailsFragment
import com.alnonia.module_member.user.UserInfoEditFragment
import com.alnonia.module_member.user.VipFragment
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.task.SignFragment

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Stateless singleton; every lookup reads the current value of AppBaseLiveData.fullDataLiveData at
 * call time, so it sees the series list most recently set and finds nothing while that value is
 * null.
 */
object HtmlIntentUtils {

    /**
     * 在彩票列表中查找指定 seriesTag 下的第一个 lottery
     */
    private fun findFirstLottery(seriesTag: String): FullDataLottery? {
        // Returns the first lottery entry of the first series whose seriesTag matches. It returns
        // null when the cached list is null, no series matches, the matched series has a null
        // lottery list, or that list is empty. With series tags [a, b, a], a lookup of a only ever
        // reads the first a series.
        return AppBaseLiveData.fullDataLiveData.value?.find {
            it.seriesTag == seriesTag
        }?.lottery?.firstOrNull()
    }

    /**
     * 在彩票数据中根据 lotteryId 和 seriesTag 查找 gameId
     * 当 gameId 为空但有 lotteryId 和 seriesTag 时，使用此方法查找
     */
    private fun findGameId(lotteryId: String, seriesTag: String, rawGameId: String): String {
        // 如果 gameId 已存在，直接返回
        if (rawGameId.isNotBlank()) {
            // A non-blank gameId from the bean always wins, so the cache is consulted only to fill
            // a gap.
            return rawGameId
        }
        
        // 如果 lotteryId 和 seriesTag 都存在，尝试从数据中查找对应的 gameId
        if (seriesTag.isNotBlank() && lotteryId.isNotBlank()) {
            // Both keys are needed. The series is found by tag first, and the lottery is then
            // searched only inside that series, so a lotteryId that exists only under another tag
            // gives no match.
            val seriesData = AppBaseLiveData.fullDataLiveData.value?.find {
                it.seriesTag == seriesTag
            }
            val lottery = seriesData?.lottery?.find {
                it.lotteryId == lotteryId
            }
            // If the series or lottery is not found, or the found lottery has a null gameId, this
            // returns the decoded fallback instead of the original input.
            return lottery?.gameId ?: NPStringFog.decode("")
        }
        
        // Reached only when rawGameId is blank and at least one of the two keys is blank, so the
        // blank input is handed back unchanged.
        return rawGameId
    }

    /**
     * 在彩票数据中根据 lotteryId 查找 seriesTag
     * 当 seriesTag 为空但有 lotteryId 时，使用此方法查找
     */
    private fun findSeriesTag(lotteryId: String, rawSeriesTag: String): String {
        // 如果 seriesTag 已存在，直接返回
        if (rawSeriesTag.isNotBlank()) {
            // A caller-supplied tag is never checked against the cache, even if no cached series
            // carries it.
            return rawSeriesTag
        }
        
        // 如果 lotteryId 存在，尝试从数据中查找对应的 seriesTag
        if (lotteryId.isBlank()) {
            // Without a lotteryId there is nothing to search by, so the blank tag is returned as
            // it came.
            return rawSeriesTag
        }
        
        // 遍历所有系列数据，查找包含该 lotteryId 的系列
        val seriesData = AppBaseLiveData.fullDataLiveData.value?.find { series ->
            series.lottery?.any { it.lotteryId == lotteryId } == true
        }
        
        // The scan stops at the first series whose lottery list contains the id. Series with a
        // null lottery list are skipped, because the null result of any does not equal true. If
        // two series share a lotteryId, the earlier one in the list decides the tag.
        return seriesData?.seriesTag ?: NPStringFog.decode("")
    }

    /**
     * Returns false for null, blank, unprefixed, undecodable or unparseable input, and for a
     * pageId or lottery series tag that no branch matches. Returns true once a branch has acted,
     * including branches that only open login, show a toast, or find no target and launch nothing.
     */
    fun checkInterceptorUrl(url: String?): Boolean {
        // isNullOrBlank smart-casts url to a non-null String for the rest of the method.
        if (url.isNullOrBlank()) {
            return false
        }
        // Only URLs that start with this prefix are handled; all others are logged and rejected
        // before any decoding.
        val isInterceptorUrl = url.startsWith(NPStringFog.decode(""))
        val logPrefix = NPStringFog.decode("")
        if (!isInterceptorUrl) {
            (logPrefix + url).takeIf { it.isNotBlank() }?.let { AppConfig.logE(it) }
            return false
        }

        // Uri.decode turns percent escapes back into characters. The replace then removes every
        // occurrence of a marker, and it must run before the start and end checks below. Any
        // exception here is logged and the URL is treated as not handled.
        val decode = try {
            Uri.decode(url).replace(NPStringFog.decode(""), "")
        } catch (ex: Exception) {
            ex.printStackTrace()
            (logPrefix + url).takeIf { it.isNotBlank() }?.let { AppConfig.logE(it) }
            return false
        }
        (logPrefix + decode).takeIf { it.isNotBlank() }?.let { AppConfig.logE(it) }

        // A decoded string that lacks the expected start or end marker is reported as handled
        // (true), with no parsing and no navigation.
        if (!decode.startsWith(NPStringFog.decode("")) || !decode.endsWith(NPStringFog.decode(""))) return true

        // The top activity is captured once and used as the context for every screen launched
        // below.
        val activity = ActivityUtils.getTopActivity()

        // A malformed body makes Gson throw; the stack trace is printed and false is returned, so
        // no branch runs on partial data.
        val bean = try {
            GsonUtils.fromJson(decode, HtmlInterceptorBean::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        // 获取并处理原始值，如果为 null 则使用默认值
        val rawLotteryId = bean.lotteryId
        // One decoded fallback stands in for every absent bean field and is also passed as a
        // placeholder argument to several screens.
        val defaultValue = NPStringFog.decode("")
        val lotteryName = bean.lotteryName ?: defaultValue
        val rawSeriesTag = bean.seriesTag ?: defaultValue
        
        // 如果 seriesTag 为空但有 lotteryId，通过 lotteryId 查找 seriesTag
        val lotteryId = rawLotteryId ?: defaultValue
        // The tag must be settled before the gameId lookup, because findGameId searches only
        // inside that series. For example, a bean that carries only a lotteryId first gets its tag
        // from the cache, and can then get its gameId from the same series.
        val seriesTag = findSeriesTag(lotteryId, rawSeriesTag)
        
        val rawGameId = bean.gameId ?: defaultValue
        
        // 如果 gameId 为空但有 lotteryId 和 seriesTag，尝试查找 gameId
        val gameId = findGameId(lotteryId, seriesTag, rawGameId)
        
        // Room, post, activity and history ids, plus roomName, are read only by the chat room,
        // promotion and recommendation branches.
        val roomId = bean.roomId ?: defaultValue
        val roomName = bean.roomName ?: defaultValue
        val postId = bean.postId ?: defaultValue
        val activityId = bean.activityId ?: defaultValue
        val historyMemberId = bean.historyMemberId ?: defaultValue
        val sendFlag = NPStringFog.decode("")
        // send is compared with two decoded values. On a match, the recommendation branches open
        // the post editor before looking at history or post ids.
        val isNeedSend = bean.send == sendFlag || bean.send == NPStringFog.decode("")

        // Branches are tried top to bottom and the first match wins. The order matters because the
        // lottery-hall pageId is tested twice.
        return when {
            // This branch takes the lottery-hall pageId only when a series tag or a lottery id is
            // present. A bean with both blank falls through to the plain lottery hall further
            // down.
            bean.pageId == GameSeriesType._彩票大厅或游戏.id && (seriesTag.isNotBlank() || lotteryId.isNotBlank())-> {
                // Login is checked first, so a logged-out user is sent to login for every series,
                // and the travel-mode check below applies only to logged-in users.
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else if (seriesTag.toIntMy() >= 100 && UserManager.isTravelMode()) {
                    // Assigning value is LiveData.setValue, which must be called on the main
                    // thread; the same holds for every LiveData assignment in this method.
                    AppLiveData.openTravelLiveData.value = true
                } else {
                    when {
                        seriesTag.toIntMy() < 100 -> {
                            // With both ids present, CPBaseFragment opens for that lottery;
                            // otherwise LotteryMainActivity opens with the tag. For example,
                            // seriesTag 5 with lotteryId 12 opens CPBaseFragment, while seriesTag
                            // 5 alone opens LotteryMainActivity.
                            if(lotteryId.isNotBlank() && seriesTag.isNotBlank()){
                                CPBaseFragment.startFragment(activity,lotteryId,seriesTag)
                            }else{
                                LotteryMainActivity.startActivity(activity, seriesTag = seriesTag)
                            }
                        }
                        // For these tags, a known lotteryId and gameId pair opens that game
                        // directly. Otherwise the first cached lottery of the series is opened; if
                        // the cache has none, nothing is launched but the method still returns
                        // true.
                        seriesTag == GameSeriesType._AWC赛马.id || seriesTag == GameSeriesType._PM电竞.id -> {
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                /**  取提供的seriesTag 的第一个游戏 */
                                findFirstLottery(seriesTag)?.let { lottery ->
                                    GameWeb2Activity.startActivity(
                                        activity,
                                        GameType.ALL, lottery.gameId ?: defaultValue,
                                        lottery.lotteryId ?: defaultValue,
                                        seriesTag
                                    )
                                }
                            }
                        }
                        // Like the next two groups, this one opens a known game directly when both
                        // ids are present. Without them it falls back to a list screen filtered to
                        // the series instead of picking a first game. The three groups differ only
                        // in the list screen and GameType they use.
                        seriesTag == GameSeriesType._JDB捕鱼.id
                                || seriesTag == GameSeriesType._CQ9捕鱼.id
                                || seriesTag == GameSeriesType._乐游捕鱼.id
                                || seriesTag == GameSeriesType._开元捕鱼.id
                                || seriesTag == GameSeriesType._SG捕鱼.id
                                || seriesTag == GameSeriesType._BBIN捕鱼大师.id
                                || seriesTag == GameSeriesType._BBIN捕鱼.id
                                || seriesTag == GameSeriesType._BG捕鱼.id
                                || seriesTag == GameSeriesType._美天捕鱼.id -> {
                            // 只有在 lotteryId 和 gameId 都存在时才直接跳转到游戏界面
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                // lotteryId 或 gameId 为空时，跳转到分类列表界面
                                PokerFishActivity.startActivity(
                                    activity,
                                    GameType.FISHING, seriesTag
                                )
                            }
                        }
                        // Same rule as the group above, but the list screen opens with
                        // GameType.POKER.
                        seriesTag == GameSeriesType._美天棋牌.id
                                || seriesTag == GameSeriesType._开元棋牌.id
                                || seriesTag == GameSeriesType._BBIN棋牌.id
                                || seriesTag == GameSeriesType._乐游棋牌.id -> {
                            // 只有在 lotteryId 和 gameId 都存在时才直接跳转到游戏界面
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                // lotteryId 或 gameId 为空时，跳转到分类列表界面
                                PokerFishActivity.startActivity(
                                    activity,
                                    GameType.POKER, seriesTag
                                )
                            }
                        }
                        // Same rule again, but the fallback is SlotsActivity, which takes no
                        // GameType.
                        seriesTag == GameSeriesType._MG老虎机.id
                                || seriesTag == GameSeriesType._JDB老虎机.id
                                || seriesTag == GameSeriesType._PG老虎机.id
                                || seriesTag == GameSeriesType._PP老虎机.id
                                || seriesTag == GameSeriesType._CQ9老虎机.id
                                || seriesTag == GameSeriesType._美天老虎机.id
                                || seriesTag == GameSeriesType._SG老虎机.id
                                || seriesTag == GameSeriesType._MG老虎机2.id
                                || seriesTag == GameSeriesType._FG老虎机.id
                                || seriesTag == GameSeriesType._PS老虎机.id -> {
                            // 只有在 lotteryId 和 gameId 都存在时才直接跳转到游戏界面
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                // lotteryId 或 gameId 为空时，跳转到分类列表界面
                                SlotsActivity.startActivity(activity, seriesTag)
                            }
                        }
                        // This tag opens SportBuyFragment and ignores lotteryId and gameId.
                        seriesTag == GameSeriesType._竞彩足球.id -> {
                            SportBuyFragment.startFragment(activity)
                        }
                        // The in-play sport tag switches a tab in the main screen instead of
                        // opening a new one. Every other activity is finished first, so the main
                        // activity is left on top.
                        seriesTag== AppConfig.SPORT_IN_PLAY_TYPE.id-> {
                            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                            val mainActivity =
                                ActivityUtils.getActivityList()?.find { it is MainActivity3 } as? MainActivity3
                            // If no MainActivity3 instance is in the activity list, the lookup
                            // yields null and no tab changes, yet the branch still returns true.
                            mainActivity?.changeTab(SportFragment3::class.java)
                        }
                        // Direct launch when both ids are present; otherwise the first cached game
                        // of the series, or nothing if the series has no cached lottery.
                        seriesTag == GameSeriesType._188体育.id
                                || seriesTag == GameSeriesType._PM体育.id
                                || seriesTag == GameSeriesType._BBIN体育.id
                                || seriesTag == GameSeriesType._SB体育.id
                                || seriesTag == GameSeriesType._IM体育.id
                                || seriesTag == GameSeriesType._FB体育.id -> {
                            // 只有在 lotteryId 和 gameId 都存在时才直接跳转到游戏界面
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                // lotteryId 或 gameId 为空时，进入该系列的第一个游戏
                                findFirstLottery(seriesTag)?.let { lottery ->
                                    GameWeb2Activity.startActivity(
                                        activity, GameType.ALL,
                                        lottery.gameId ?: defaultValue, lottery.lotteryId ?: defaultValue,
                                        seriesTag
                                    )
                                }
                            }
                        }
                        // Handled exactly like the group above; only the set of tags differs.
                        seriesTag == GameSeriesType._AG真人.id
                                || seriesTag == GameSeriesType._PP真人.id
                                || seriesTag == GameSeriesType._PM真人.id
                                || seriesTag == GameSeriesType._BBIN真人.id
                                || seriesTag == GameSeriesType._BG真人.id -> {
                            // 只有在 lotteryId 和 gameId 都存在时才直接跳转到游戏界面
                            if (lotteryId.isNotBlank() && gameId.isNotBlank()) {
                                GameWeb2Activity.startActivity(
                                    activity,
                                    GameType.ALL,
                                    gameId,
                                    lotteryId,
                                    seriesTag
                                )
                            } else {
                                // lotteryId 或 gameId 为空时，进入该系列的第一个游戏
                                findFirstLottery(seriesTag)?.let { lottery ->
                                    GameWeb2Activity.startActivity(
                                        activity, GameType.ALL,
                                        lottery.gameId ?: defaultValue, lottery.lotteryId ?: defaultValue,
                                        seriesTag
                                    )
                                }
                            }
                        }
                        else -> return false
                    }
                }
                // A tag of 100 or more that matches no group leaves the whole method with false
                // through the inner else. Every other path in this branch ends here with true,
                // including the login and travel redirects, even for tags that no group would
                // match.
                true
            }
            // The three home-top branches share one pattern. They clear the stack down to the main
            // activity, call changeHomeIfNotSel, then switch to one section of the home top bar.
            bean.pageId == GameSeriesType._顶部推荐.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeHomeIfNotSel()
                mainActivity?.changeHomeTopFirst()
                true
            }
            bean.pageId == GameSeriesType._顶部直播.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeHomeIfNotSel()
                mainActivity?.changeHomeTopLive()
                true
            }
            bean.pageId == GameSeriesType._体育资讯.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeHomeIfNotSel()
                mainActivity?.changeHomeTopSport()
                true
            }
            // The tab chosen depends on AppConfig.useHomeSport(); both choices are skipped when no
            // main activity is found.
            bean.pageId == GameSeriesType._区块链.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                if (mainActivity != null) {
                    if (AppConfig.useHomeSport()) {
                        mainActivity.changeTab(
                            MainTabGameFragment::class.java
                        )
                    } else {
                        mainActivity.changeTab(
                            HomeFragment3::class.java
                        )
                    }
                }
                // The blockchain signal is set even when no main activity was found.
                AppLiveData.goBlockchainLiveData.value = true
                true
            }
            // Reached only when the lottery-hall pageId comes with both seriesTag and lotteryId
            // blank, because the first branch already took every other case. It opens the
            // unfiltered lottery list.
            bean.pageId == GameSeriesType._彩票大厅或游戏.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    LotteryMainActivity.startActivity(activity)
                }
                true
            }
            // Unlike the other gated pages, this one also stops travel-mode users. Success is
            // signalled through goAbpayLiveData instead of starting a screen here.
            bean.pageId == GameSeriesType._AbPay.id -> {
                when {
                    !UserManager.isLogin() -> {
                        UIUtils.openLoginActivity()
                    }
                    UserManager.isTravelMode() -> {
                        AppLiveData.openTravelLiveData.value = true
                    }
                    else -> {
                        AppLiveData.goAbpayLiveData.value = true
                    }
                }
                true
            }
            // There is no login check here. Missing fields reach CpLiveBaseFragment as the shared
            // fallback value.
            bean.pageId == GameSeriesType._直播开奖.id -> {
                CpLiveBaseFragment.startFragment(
                    activity,
                    seriesTag,
                    lotteryId,
                    lotteryName
                )
                true
            }
            bean.pageId == GameSeriesType._彩票聊天室列表.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    // Without a roomId the room list opens. With one, that room opens directly as
                    // a lottery room, and roomName may be the fallback value.
                    if (roomId.isBlank()) {
                        ChatRoomListFragment.startFragment(activity)
                    } else {
                        ChatRoomFragment.startFragment(
                            activity,
                            roomId,
                            roomName,
                            RoomType._彩票.type
                        )
                    }
                }
                true
            }
            // A promotion with an activityId opens its detail page, with sendFlag as the last
            // argument. Without one, EventTaskFragment opens with false, whereas the task-center
            // branch passes true to the same fragment.
            bean.pageId == GameSeriesType._优惠活动.id -> {
                if (activityId.isNotBlank()) {
                    EventDetailFragment.startFragment(activity, activityId, defaultValue, sendFlag)
                } else {
                    EventTaskFragment.startFragment(activity, false, defaultValue)
                }
                true
            }
            // Most remaining branches use the same gate: logged-out users get the login screen
            // instead of the target, and the branch returns true either way.
            bean.pageId== GameSeriesType._个人资料.id-> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    MyInfoFragment.startFragment(activity)
                }
                true
            }
            bean.pageId== GameSeriesType._交易明细.id-> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    // TransactionDetailsFragment is opened with 0 as its second argument.
                    TransactionDetailsFragment.startFragment(activity,0)
                }
                true
            }
            bean.pageId== GameSeriesType._卡片管理.id-> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    // Card management is reached through an ARouter path with one int extra set to
                    // 1, not through a class reference.
                    ARouter.getInstance().build(NPStringFog.decode(""))
                        .withInt(NPStringFog.decode(""), 1)
                        .navigation()
                }
                true
            }
            // Messages, task center, rules, customer service and about pages open without any
            // login check.
            bean.pageId== GameSeriesType._我的消息.id-> {
                MyMessageFragment.startFragment(activity)
                true
            }
            bean.pageId== GameSeriesType._任务中心.id-> {
                EventTaskFragment.startFragment(activity, true, defaultValue)
                true
            }
            bean.pageId== GameSeriesType._签到页面.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    SignFragment.startFragment(activity, null)
                }
                true
            }
            bean.pageId== GameSeriesType._分享赚钱.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    ShareFragment.startFragment(activity)
                }
                true
            }
            bean.pageId== GameSeriesType._我的代理.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    MyAgentFragment.startFragment(activity)
                }
                true
            }
            bean.pageId== GameSeriesType._我的报表.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    ReportActivity.startActivity(activity)
                }
                true
            }
            bean.pageId== GameSeriesType._玩法规则.id -> {
                SportRuleFragment.startFragment(activity)
                true
            }
            bean.pageId== GameSeriesType._客服.id -> {
                ServiceActivity.startActivity()
                true
            }
            bean.pageId== GameSeriesType._关于我们.id -> {
                AboutUsFragment.startFragment(activity)
                true
            }
            bean.pageId== GameSeriesType._钱包.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    // The wallet opens through a plain explicit Intent on the captured activity,
                    // while withdrawal goes through an ARouter path.
                    activity.startActivity(Intent(activity, MyWalletActivity::class.java))
                }
                true
            }
            bean.pageId== GameSeriesType._充值.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    UIUtils.openRechargeActivity()
                }
                true
            }
            bean.pageId== GameSeriesType._提现.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews)
                        .navigation()
                }
                true
            }
            bean.pageId== GameSeriesType._VIP.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    VipFragment.startFragment(activity)
                }
                true
            }
            bean.pageId== GameSeriesType._个人信息.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    UserInfoEditFragment.startFragment(activity)
                }
                true
            }

            // The _澳门 pages and the _快乐6 pages are switched in opposite directions by
            // AppConfig.useHappy6(). Whichever family is disabled shows a toast and still returns
            // true, so only one family can navigate. The _香港 pages have no such switch.
            bean.pageId == GameSeriesType._澳门心水推荐.id -> {
                if (AppConfig.useHappy6()) {
                    R.string.暂不支持.xmlToast()
                    return true
                }
                when {
                    // The priority is fixed. A send flag opens the post editor even when
                    // historyMemberId or postId is also set; after that come a member's history,
                    // then a single post. Only when none of these is present does the
                    // recommendation tab open.
                    isNeedSend -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            SendPostActivity.startActivity(
                                activity,
                                NPStringFog.decode(""),
                                CpEnumType._新澳门6H.id,
                                null,
                                false
                            )
                        }
                    }
                    historyMemberId.isNotBlank() -> {
                        PostHistoryFragment.startFragment(
                            activity,
                            historyMemberId,
                            CpEnumType._新澳门6H.id,
                        )
                    }
                    postId.isNotBlank() -> {
                        PostInfoActivity.startActivity(
                            activity,
                            postId,
                            defaultValue,
                            CpEnumType._新澳门6H.id,
                        )
                    }
                    else -> {
                        // This default path clears the stack to the main activity, selects
                        // XsHoldFragment and calls changeHomeTopXinShui with true, false. The
                        // gallery branches pass false as the first argument, and the _香港 branches
                        // pass true as the second.
                        ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                        val mainActivity =
                            ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                        mainActivity?.changeTab(XsHoldFragment::class.java)
                        mainActivity?.changeHomeTopXinShui(true, false)
                    }
                }
                true
            }
            // Mirrors the branch above, with the useHappy6() check inverted and CpEnumType._快乐6合彩
            // as the type.
            bean.pageId == GameSeriesType._快乐6心水推荐.id -> {
                if (!AppConfig.useHappy6()) {
                    R.string.暂不支持.xmlToast()
                    return true
                }
                when {
                    isNeedSend -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            SendPostActivity.startActivity(
                                activity,
                                NPStringFog.decode(""),
                                CpEnumType._快乐6合彩.id,
                                null,
                                false
                            )
                        }
                    }
                    historyMemberId.isNotBlank() -> {
                        PostHistoryFragment.startFragment(
                            activity,
                            historyMemberId,
                            CpEnumType._快乐6合彩.id,
                        )
                    }
                    postId.isNotBlank() -> {
                        PostInfoActivity.startActivity(
                            activity,
                            postId,
                            defaultValue,
                            CpEnumType._快乐6合彩.id,
                        )
                    }
                    else -> {
                        ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                        val mainActivity =
                            ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                        mainActivity?.changeTab(XsHoldFragment::class.java)
                        mainActivity?.changeHomeTopXinShui(true, false)
                    }
                }
                true
            }
            // Routes like the other recommendation pages, but with no useHappy6() gate and with
            // CpEnumType._香港6H. Its default tab call passes true as the second argument.
            bean.pageId == GameSeriesType._香港心水推荐.id -> {
                when {
                    isNeedSend -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            SendPostActivity.startActivity(
                                activity,
                                NPStringFog.decode(""),
                                CpEnumType._香港6H.id,
                                null,
                                false
                            )
                        }
                    }
                    historyMemberId.isNotBlank() -> {
                        PostHistoryFragment.startFragment(
                            activity,
                            historyMemberId,
                            CpEnumType._香港6H.id,
                        )
                    }
                    postId.isNotBlank() -> {
                        PostInfoActivity.startActivity(
                            activity,
                            postId,
                            defaultValue,
                            CpEnumType._香港6H.id,
                        )
                    }
                    else -> {
                        ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                        val mainActivity =
                            ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                        mainActivity?.changeTab(XsHoldFragment::class.java)
                        mainActivity?.changeHomeTopXinShui(true, true)
                    }
                }
                true
            }
            // Gallery pages ignore all bean ids and go straight to the tab, with false as the
            // first argument of changeHomeTopXinShui.
            bean.pageId == GameSeriesType._澳门图库.id -> {
                if (AppConfig.useHappy6()) {
                    R.string.暂不支持.xmlToast()
                    return true
                }
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeTab(XsHoldFragment::class.java)
                mainActivity?.changeHomeTopXinShui(false, false)
                true
            }
            // Enabled only when useHappy6() is true, the reverse of the gate above, yet it makes
            // the same tab call with false, false.
            bean.pageId == GameSeriesType._快乐6图库.id -> {
                if (!AppConfig.useHappy6()) {
                    R.string.暂不支持.xmlToast()
                    return true
                }
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeTab(XsHoldFragment::class.java)
                mainActivity?.changeHomeTopXinShui(false, false)
                true
            }
            // Has no feature gate; it differs from the other gallery pages only by passing true as
            // the second argument.
            bean.pageId == GameSeriesType._香港图库.id -> {
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                val mainActivity =
                    ActivityUtils.getActivityList().find { it is MainActivity3 } as? MainActivity3
                mainActivity?.changeTab(XsHoldFragment::class.java)
                mainActivity?.changeHomeTopXinShui(false, true)
                true
            }
            bean.pageId == GameSeriesType._计划大神.id -> {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    GenDanMainFragment.startFragment(activity)
                }
                true
            }
            // Opens the share page for whichever family useHappy6() selects, with no login check.
            bean.pageId == GameSeriesType._晒单圈.id -> {
                val cpType =
                    (if (AppConfig.useHappy6()) CpEnumType._快乐6合彩 else CpEnumType._新澳门6H).id
                SharePostFragment.startFragment(activity, cpType)
                true
            }
            else -> {
                // Any pageId that no branch above matches returns false.
                false
            }
        }
    }
}
