/*
 * Turns a Banner.Data record into navigation: an outside link, an activity or task page, a tab of
 * MainActivity3, a game or lottery screen, or a toast. startBannerLink and startNoFromBanner both
 * feed startIntent and differ only in whether an unmatched target toasts R.string.暂不支持.
 * ToPageUtils builds a Banner.Data from a chat-room notice and sends it down the same banner path.
 * startIntent needs the top activity to be a BaseBindActivity, switches on jumpType, and for
 * jumpType 5 walks an else-if chain on seriesTag in which the first matching tag wins. Many
 * branches first pass checkLoginIntent and the maintenance lists in MMkvFullDataUtils, and the
 * only state kept between calls is mJobAbpay, which lets one AbPay address request run at a time.
 */
package com.alnonia.module_member.utils

import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.openOutLink
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MMkvFullDataUtils
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.european.EuroCupTabFragment
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.PokerFishActivity
import com.alnonia.module_member.main3.SlotsActivity
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.recharge.page.RechargeWebViewActivity
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.EventDetailFragment
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.task.SignFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.toast
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.onStart

object ClickBannerEvent {

    /**
     * Lives in the object, so it is shared by every call. While the stored job is active, a second
     * AbPay tap only shows the loading dialog again instead of sending another request. The job
     * runs in an activity's lifecycleScope, so it stops being active once that activity is
     * destroyed, and the next tap launches a fresh request.
     */
    private var mJobAbpay: Job? = null

    private fun checkLoginIntent(): Boolean { // 已登录返回true，未登录则跳去登录并返回false
        return if (UserManager.isLogin()) {
            true
        } else {
            // Opening the login screen is a side effect of the check, so callers only test the
            // result and never open login themselves.
            UIUtils.openLoginActivity()
            false
        }
    }

    /**
     * Returns nothing and does nothing when data is null or the top activity is missing or is not
     * a BaseBindActivity; in those cases even outside links are dropped. showTip is read only in
     * the two fallback branches, where it decides whether an unmatched target gives the
     * R.string.暂不支持 toast or stays silent.
     */
    private fun startIntent(data:Banner.Data?,showTip:Boolean) {
        data ?: return
        val activity1 = ActivityUtils.getTopActivity() ?: return
        // activity2 is the host for every fragment start, for the AbPay coroutine scope and for
        // its loading dialog, which is why the cast must succeed before any jump type runs.
        val activity2 = (activity1 as? BaseBindActivity<*>) ?: return
        // Any jumpType not listed here, including the 0 that ToPageUtils sets for a missing or
        // non-numeric page value, goes to the else branch at the end.
        when (data.jumpType) { //跳转类型（1:快捷跳转 2:详情跳转 3：申请优惠 4 签到 5:轮播跳转 6:跳转大神）
            1 -> {
                // outUrl is passed exactly as it arrives, with no null or content check, unlike
                // the VPN branch and the fallbacks.
                openOutLink(data.outUrl) // 快捷跳转,
            }
            2 -> { // 对应活动详情
                // A missing activityId or title becomes a decoded default so the starter always
                // gets non-null strings; the last argument here is a decoded constant, while the
                // seriesTag path further down passes data.activityType.toString() instead.
                EventDetailFragment.startFragment(ActivityUtils.getTopActivity(), data.activityId ?: NPStringFog.decode(""), data.title ?: NPStringFog.decode(""), NPStringFog.decode(""))
            }
            3 -> { // 对应活动是申请优惠
                // The true flag here matches the task-centre branch; the 优惠活动 branch passes false.
                EventTaskFragment.startFragment(ActivityUtils.getTopActivity(), true, data.activityId ?: NPStringFog.decode(""))
            }
            4 -> { // 去活动签到界面
                // Same outcome as checkLoginIntent, written inline: only a logged-in user reaches
                // the sign screen.
                if (UserManager.isLogin()) {
                    SignFragment.startFragment(ActivityUtils.getTopActivity(),null)
                } else {
                   UIUtils.openLoginActivity()
                }
            }
            // First match in this else-if chain wins, so a tag listed in two branches only ever
            // reaches the earlier one. A null seriesTag fails every equality test and lands in the
            // final else.
            5 -> {
                val seriesTag = data.seriesTag
                if (seriesTag == GameSeriesType._娱乐城.id) { // 娱乐城的banner跳转
                    // This branch only looks for a MainActivity3 already in the activity list and
                    // never starts one; when there is none, the tap does nothing.
                    val list = ActivityUtils.getActivityList()
                    (list.firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { ma ->
                        if (AppConfig.useHomeSport()) {
                            // AppConfig.useHomeSport decides which tab hosts the game hall:
                            // MainTabGameFragment when true, HomeFragment3 otherwise. The 区块链
                            // branch makes the same choice.
                            ma.changeTab(MainTabGameFragment::class.java)
                        } else {
                            ma.changeTab(HomeFragment3::class.java)
                        }
                    }
                } else if (seriesTag == GameSeriesType._欧洲杯.id) { // 欧洲杯
                    EuroCupTabFragment.startFragment(activity2)
                } else if ((seriesTag == GameSeriesType._计划大神.id ||
                            seriesTag == GameSeriesType._推单大神.id|| seriesTag == GameSeriesType._推单大神2.id)) {
                    // Nothing happens, and no toast is shown, when the top tab is off, when the
                    // config value is not loaded yet (null) or when its TAB switch is off.
                    if (AppConfig.showHomeTopTab()) { //跳转到首页的大神推单
                        val gscfg = AppBaseLiveData.大神配置信息.value
                        if (gscfg != null && gscfg.开启推单TAB()) {
                            // startActivity returns before any new activity exists, so the tab
                            // calls that follow reach only a MainActivity3 that is already in the
                            // activity list. Every branch below that starts MainActivity3 and then
                            // looks it up works the same way.
                            ActivityUtils.startActivity(MainActivity3::class.java)
                            (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                                mma.changeHomeIfNotSel()
                                // changeHomeIfNotSel runs before the top-tab call on the same
                                // instance, and the other home-tab branches keep that order.
                                mma.changeHomeTopTuiDan()
                            }
                        }
                    }
                } else if (seriesTag == GameSeriesType._VPN加速器.id || seriesTag == GameSeriesType._VPN加速器2.id) {
                    // A null outUrl ends the tap silently, without the showTip toast.
                    if (data.outUrl != null) openOutLink(data.outUrl)
                } else if (seriesTag == GameSeriesType._AbPay.id) {
                    // Login is checked before the job test, so a logged-out user is sent to login
                    // even while an earlier request is still running.
                    if (checkLoginIntent()) {
                        val job = mJobAbpay
                        // Returning here keeps a single request in flight; the dialog is shown
                        // again because the running job will dismiss it when it finishes.
                        if (job != null && job.isActive) {
                            activity2.mLoadingDialog?.show()
                            return
                        }
                        // The job is stored before its body runs, so a tap arriving while the
                        // request waits sees it as active.
                        mJobAbpay = activity2.lifecycleScope.launch {
                            // onStart shows the loading dialog when the request begins, not at
                            // launch time.
                            val request = MainRepository.getAbpayHomeUrl().onStart { activity2.mLoadingDialog?.show() }
                            // runCatching turns a thrown error into a failed Result, so both
                            // outcomes below still dismiss the dialog.
                            val response = kotlin.runCatching {
                                request.await()
                            }
                            // On success the result's toString() becomes the page address for
                            // RechargeWebViewActivity.
                            if (response.isSuccess) {
                                activity2.mLoadingDialog?.dismiss()
                                RechargeWebViewActivity.start(response.getOrNull().toString(), NPStringFog.decode(""))
                            }
                            // A Result is either a success or holds an exception, so exactly one
                            // of these two blocks runs and the dialog is dismissed once.
                            response.exceptionOrNull()?.let {
                                activity2.mLoadingDialog?.dismiss()
                                toast(it)
                            }
                        }
                    }
                } else if (seriesTag == GameSeriesType._香港开奖直播.id) {
                    if (checkLoginIntent()) {
                        // Two maintenance gates run in order: the whole series first, then the
                        // single lottery id; either one gives the R.string.维护中 toast and nothing
                        // opens.
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(CpEnumType._香港6H.series)) {
                            xmlToast(R.string.维护中)
                        } else if (MMkvFullDataUtils.维护中的彩种.contains(CpEnumType._香港6H.id)) {
                            xmlToast(R.string.维护中)
                        } else {
                            CpLiveBaseFragment.startFragment(activity2, CpEnumType._香港6H.series, CpEnumType._香港6H.id)
                        }
                    }
                } else if (seriesTag == GameSeriesType._澳门开奖直播.id) {
                    if (checkLoginIntent()) {
                        // Same two gates as the 香港 branch, checked against the _新澳门6H series and
                        // id.
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(CpEnumType._新澳门6H.series)) {
                            xmlToast(R.string.维护中)
                        } else if (MMkvFullDataUtils.维护中的彩种.contains(CpEnumType._新澳门6H.id)) {
                            xmlToast(R.string.维护中)
                        } else {
                            CpLiveBaseFragment.startFragment(activity2, CpEnumType._新澳门6H.series, CpEnumType._新澳门6H.id)
                        }
                    }
                } else if (seriesTag == GameSeriesType._体育资讯.id) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeHomeIfNotSel()
                        // Only the top-tab call differs from the 大神 branch above; the home tab is
                        // selected first in the same way.
                        mma.changeHomeTopSport()
                    }
                } else if (seriesTag == GameSeriesType._彩票聊天室列表.id) {
                    if (checkLoginIntent()) {
                        // Null or blank roomId opens the room list; otherwise the named room opens
                        // directly, with a decoded default for a missing name.
                        if (data.roomId.isNullOrBlank()) {
                            ChatRoomListFragment.startFragment(activity2)
                        } else {
                            ChatRoomFragment.startFragment(activity2, data.roomId ?: NPStringFog.decode(""), data.roomName ?: NPStringFog.decode(""), RoomType._彩票.type)
                        }
                    }
                } else if (seriesTag == GameSeriesType._澳门心水推荐.id) {
                    // This branch and the 快乐6 one test useHappy6 in opposite ways, so for a given
                    // config exactly one of the pair opens and the other toasts R.string.暂不支持. The
                    // gallery pair below follows the same rule.
                    if (!AppConfig.useHappy6()) {
                        ActivityUtils.startActivity(MainActivity3::class.java)
                        (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                            mma.changeTab(XsHoldFragment::class.java)
                            // The two booleans are what set these branches apart: recommendation
                            // tags pass true first and gallery tags false, and only the 香港 tags
                            // pass true second.
                            mma.changeHomeTopXinShui(true, false)
                        }
                    } else {
                        xmlToast(R.string.暂不支持)
                    }
                } else if (seriesTag == GameSeriesType._快乐6心水推荐.id) {
                    if (AppConfig.useHappy6()) {
                        ActivityUtils.startActivity(MainActivity3::class.java)
                        (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                            mma.changeTab(XsHoldFragment::class.java)
                            mma.changeHomeTopXinShui(true, false)
                        }
                    } else {
                        xmlToast(R.string.暂不支持)
                    }
                } else if (seriesTag == GameSeriesType._香港心水推荐.id) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeTab(XsHoldFragment::class.java)
                        mma.changeHomeTopXinShui(true, true)
                    }
                } else if (seriesTag == GameSeriesType._澳门图库.id) {
                    if (!AppConfig.useHappy6()) {
                        ActivityUtils.startActivity(MainActivity3::class.java)
                        (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                            mma.changeTab(XsHoldFragment::class.java)
                            mma.changeHomeTopXinShui(false, false)
                        }
                    } else {
                        xmlToast(R.string.暂不支持)
                    }
                } else if (seriesTag == GameSeriesType._快乐6图库.id) {
                    if (AppConfig.useHappy6()) {
                        ActivityUtils.startActivity(MainActivity3::class.java)
                        (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                            mma.changeTab(XsHoldFragment::class.java)
                            mma.changeHomeTopXinShui(false, false)
                        }
                    } else {
                        xmlToast(R.string.暂不支持)
                    }
                } else if (seriesTag == GameSeriesType._香港图库.id) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeTab(XsHoldFragment::class.java)
                        mma.changeHomeTopXinShui(false, true)
                    }
                } else if (seriesTag == GameSeriesType._优惠活动.id) {
                    // No activity id is given here; false is the flag value that this branch and
                    // the blank-id case of the activity branch further down share.
                    EventTaskFragment.startFragment(activity2, false, NPStringFog.decode(""))
                } else if (seriesTag == GameSeriesType._区块链.id) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        if (AppConfig.useHomeSport()) {
                            mma.changeTab(MainTabGameFragment::class.java)
                        } else {
                            mma.changeTab(HomeFragment3::class.java)
                        }
                    }
                    // Setting value on LiveData must happen on the main thread, so startIntent has
                    // to be called from it; the flag is set after the tab change is requested.
                    AppLiveData.goBlockchainLiveData.value = true
                } else if (seriesTag == NPStringFog.decode("")) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeHomeIfNotSel()
                        mma.changeHomeTopFirst()
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        // 应该是所有彩种全维护才显示维护，不然就进入彩种列表页面
                        val listWh = listOf(GameSeriesType._六合彩.id, GameSeriesType._时时彩.id, GameSeriesType._PK10.id,
                            GameSeriesType._快三.id, GameSeriesType._乐透.id, GameSeriesType._越南系列.id,
                            GameSeriesType._数字货币.id)
                        // count goes up once for each matching entry in the maintenance list, not
                        // once per distinct series, so the same series listed twice adds two.
                        // Example: five of the seven series listed gives count 5, which is below
                        // 7, so the lottery list still opens.
                        var count = 0
                        MMkvFullDataUtils.维护中的系列.forEach {
                            if (listWh.contains(it)) count++
                        }
                        // The maintenance toast shows only when count reaches the size of listWh,
                        // which is seven.
                        if (count >= listWh.size) xmlToast(R.string.维护中) else LotteryMainActivity.startActivity(activity2)
                    }
                } else if (seriesTag == GameSeriesType._竞彩.id || seriesTag == NPStringFog.decode("")) {
                    // The gate checks the _竞彩足球 series id, not the tapped tag, so both tags
                    // accepted here share one maintenance switch.
                    if (MMkvFullDataUtils.维护中的系列.contains(GameSeriesType._竞彩足球.id)) {
                        xmlToast(R.string.维护中)
                    } else {
                        SportBuyFragment.startFragment(activity2)
                    }
                } else if (seriesTag == GameSeriesType._跳转充值.id) {
                    if (UserManager.isLogin()) {
                        // Same as a checkLoginIntent gate, written inline.
                        UIUtils.openRechargeActivity()
                    } else {
                        UIUtils.openLoginActivity()
                    }
                } else if (seriesTag == GameSeriesType._直播.id || seriesTag == NPStringFog.decode("")) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeHomeIfNotSel()
                        mma.changeHomeTopLive()
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeTab(XsHoldFragment::class.java)
                        mma.changeHomeTopXinShui(true, false)
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    // Unlike the other home branches, this one changes the bottom tab only and
                    // makes no home top-tab call.
                    ActivityUtils.startActivity(MainActivity3::class.java)
                    (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                        mma.changeTab(SportFragment3::class.java)
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        SharePostFragment.startFragment(activity2, NPStringFog.decode(""))
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        ChatRoomListFragment.startFragment(activity2)
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        UIUtils.openRechargeActivity()
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        // The route and its int extra of 1 both come from decoded strings;
                        // navigation() is called without a context.
                        ARouter.getInstance().build(NPStringFog.decode(""))
                            .withInt(NPStringFog.decode(""), 1)
                            .navigation()
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    // This branch opens its page with no login check.
                    MyMessageFragment.startFragment(activity2)
                } else if (seriesTag == GameSeriesType._首页任务中心.id || seriesTag == NPStringFog.decode("")) {
                    if (data.activityId.isNullOrBlank()) {
                        // The decoded message is logged only when it is not blank; the same guard
                        // appears before each GameWeb2Activity start below.
                        NPStringFog.decode("").let { if (it.isNotBlank()) AppConfig.logE(it) }
                        // A blank id uses the starter call that takes no activity id.
                        EventTaskFragment.startFragment(activity2, true)
                    } else {
                        EventTaskFragment.startFragment(activity2, true, data.activityId ?: NPStringFog.decode(""))
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (data.activityId.isNullOrBlank()) {
                        NPStringFog.decode("").let { if (it.isNotBlank()) AppConfig.logE(it) }
                        EventTaskFragment.startFragment(activity2, false)
                    } else {
                        // With an id this goes to the detail page rather than the task page and
                        // also passes the activity type as text.
                        EventDetailFragment.startFragment(activity2, data.activityId ?: NPStringFog.decode(""), data.title ?: NPStringFog.decode(""), data.activityType.toString())
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        ShareFragment.startFragment(activity2)
                    }
                } else if (seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        MyAgentFragment.startFragment(activity2)
                    }
                } else if (seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("")) {
                    // 有gameId和彩种id时直接进游戏，否则进POKER列表
                    if (checkLoginIntent()) {
                        // Both maintenance checks fall back to a decoded default when the tag or
                        // lottery id is null, so a null field is looked up as that default rather
                        // than skipped.
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(data.seriesTag ?: NPStringFog.decode(""))) {
                            xmlToast(R.string.维护中)
                        } else {
                            val listLot = MMkvFullDataUtils.维护中的彩种
                            if (listLot.contains(data.lotteryId ?: NPStringFog.decode(""))) {
                                xmlToast(R.string.维护中)
                            } else {
                                // Both ids must be present to go straight into a game. Example:
                                // lotteryId "12" with a blank gameId opens the POKER list page
                                // instead.
                                if (data.lotteryId.isNullOrBlank() || data.gameId.isNullOrBlank()) {
                                    PokerFishActivity.startActivity(activity2, GameType.POKER, data.seriesTag ?: NPStringFog.decode(""))
                                } else {
                                    NPStringFog.decode("").let { if (it.isNotBlank()) AppConfig.logE(it) }
                                    GameWeb2Activity.startActivity(activity2, GameType.ALL, data.gameId ?: NPStringFog.decode(""), data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                                }
                            }
                        }
                    }
                } else if (seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("")) {
                    // 有gameId和彩种id时直接进游戏，否则进FISHING列表
                    if (checkLoginIntent()) {
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(data.seriesTag ?: NPStringFog.decode(""))) {
                            xmlToast(R.string.维护中)
                        } else {
                            val listLot = MMkvFullDataUtils.维护中的彩种
                            if (listLot.contains(data.lotteryId ?: NPStringFog.decode(""))) {
                                xmlToast(R.string.维护中)
                            } else {
                                if (data.lotteryId.isNullOrBlank() || data.gameId.isNullOrBlank()) {
                                    // Same gates and choice as the POKER branch; only the GameType
                                    // passed to the list page differs.
                                    PokerFishActivity.startActivity(activity2, GameType.FISHING, data.seriesTag ?: NPStringFog.decode(""))
                                } else {
                                    NPStringFog.decode("").let { if (it.isNotBlank()) AppConfig.logE(it) }
                                    GameWeb2Activity.startActivity(activity2, GameType.ALL, data.gameId ?: NPStringFog.decode(""), data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                                }
                            }
                        }
                    }
                } else if (seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(data.seriesTag ?: NPStringFog.decode(""))) {
                            xmlToast(R.string.维护中)
                        } else {
                            val listLot = MMkvFullDataUtils.维护中的彩种
                            if (listLot.contains(data.lotteryId ?: NPStringFog.decode(""))) {
                                xmlToast(R.string.维护中)
                            } else {
                                if (data.lotteryId.isNullOrBlank() || data.gameId.isNullOrBlank()) {
                                    // Same gates as the POKER branch, but the list page here is
                                    // SlotsActivity, which takes only the series tag.
                                    SlotsActivity.startActivity(activity2, data.seriesTag ?: NPStringFog.decode(""))
                                } else {
                                    NPStringFog.decode("").let { if (it.isNotBlank()) AppConfig.logE(it) }
                                    GameWeb2Activity.startActivity(activity2, GameType.ALL, data.gameId ?: NPStringFog.decode(""), data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                                }
                            }
                        }
                    }
                } else if (seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(data.seriesTag ?: NPStringFog.decode(""))) {
                            xmlToast(R.string.维护中)
                        } else {
                            val listLot = MMkvFullDataUtils.维护中的彩种
                            if (listLot.contains(data.lotteryId ?: NPStringFog.decode(""))) {
                                xmlToast(R.string.维护中)
                            } else {
                                // 当前已在同一彩种页时只切换到投注页，否则重新打开
                                if (activity2 is FragmentParentActivity && activity2.currentFragment is CPBaseFragment<*>) {
                                    val cpbFg = activity2.currentFragment as CPBaseFragment<*>
                                    if (cpbFg.mIdStr == data.lotteryId) {
                                        cpbFg.changeTab2BetOrToday(true)
                                    } else {
                                        // finish() does not destroy the activity at once, so
                                        // activity2 can still serve as the context for the start
                                        // that follows; the old page leaves the back stack and the
                                        // new one replaces it.
                                        activity2.finish()
                                        CPBaseFragment.startFragment(activity2, data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                                    }
                                } else {
                                    CPBaseFragment.startFragment(activity2, data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                                }
                            }
                        }
                    }
                } else if (seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("") || seriesTag == NPStringFog.decode("")) {
                    if (checkLoginIntent()) {
                        val listSe = MMkvFullDataUtils.维护中的系列
                        if (listSe.contains(data.seriesTag ?: NPStringFog.decode(""))) {
                            xmlToast(R.string.维护中)
                        } else {
                            // This group checks only the series maintenance list and passes the
                            // ids through even when they are blank.
                            GameWeb2Activity.startActivity(activity2, GameType.ALL, data.gameId ?: NPStringFog.decode(""), data.lotteryId ?: NPStringFog.decode(""), data.seriesTag ?: NPStringFog.decode(""))
                        }
                    }
                } else {
                    // The == true test treats a null outUrl as no match. A link opens only when
                    // outUrl contains the decoded marker; otherwise banner taps stay silent and
                    // calls from startNoFromBanner toast unless told not to.
                    if (data.outUrl?.contains(NPStringFog.decode("")) == true) openOutLink(data.outUrl) else if (showTip) xmlToast(R.string.暂不支持)
                }
            }
            // Runs the same steps as the 计划大神/推单大神 branch under jumpType 5, so a change to one
            // belongs in the other.
            6 -> {//6：跳转大神  点banner直接通到大神推单
                if (AppConfig.showHomeTopTab()) {//跳转到首页的大神推单
                    val gscfg = AppBaseLiveData.大神配置信息.value
                    if (gscfg != null && gscfg.开启推单TAB()) {
                        ActivityUtils.startActivity(MainActivity3::class.java)
                        (ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3)?.let { mma ->
                            mma.changeHomeIfNotSel()
                            mma.changeHomeTopTuiDan()
                        }
                    }
                }
            }
            else -> {
                // Same fallback as the last seriesTag branch, applied to unknown jumpType values.
                if (data.outUrl?.contains(NPStringFog.decode("")) == true) openOutLink(data.outUrl) else if (showTip) xmlToast(R.string.暂不支持)
            }
        }
    }

    fun startBannerLink(data:Banner.Data?) {
        // Banner taps never show the R.string.暂不支持 toast; an unmatched target just does nothing.
        // ToPageUtils also goes through this silent entry.
        startIntent(data,false)
    }

    /**
     * Same routing as startBannerLink, but unmatched targets show R.string.暂不支持 unless showTip is
     * passed as false.
     */
    fun startNoFromBanner(data:Banner.Data?,showTip:Boolean = true) {
        startIntent(data,showTip)
    }
}

/**
 * Opens the page a chat room's notice points at: [toPage] is a jump type as the banners use it, [toPageId] the
 * activity it names and [relatedInfo] its link; the banners' routing does the rest.
 */
object ToPageUtils {

    fun go2Page(toPage: String?, toPageId: String?, relatedInfo: String?, roomId: String) {
        ClickBannerEvent.startBannerLink(Banner.Data().apply {
            // toIntOrNull maps null or a non-numeric value to 0, which reaches the fallback
            // branch. Example: toPage "2" with toPageId "88" opens the activity detail for "88",
            // with a decoded default title because none is set here.
            jumpType = toPage?.toIntOrNull() ?: 0
            activityId = toPageId
            outUrl = relatedInfo
            // The parameter has the same name as the property, so plain roomId inside apply would
            // mean the parameter; this. points the assignment at the Banner.Data field.
            this.roomId = roomId
        })
    }
}
