/*
 * Drives a home tab with a wallet header, a banner, a notice marquee, a hot-game row, a
 * hot-lottery row and a two-pane game browser, where a left list of categories picks what the
 * right list shows. lazyInit wires click handlers and LiveData observers, registers with EventBus
 * and starts a pull-to-refresh whose listener calls requestAll. requestAll asks the view models
 * for banner, marquee, hot lists and full game data. Responses return through the observers in
 * addListener, which fill the adapters. The full game data builds the left menu and passes the
 * chosen category to fillRightData, which caches each category's rows in mCacheDatas until the
 * next full-data success clears them. A tap, chooseGameType, scroll2Blockchain or a bus event can
 * change the selected category; each resets the sel flags and refills the right list from the last
 * full data.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.NoNeedLoginGame
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.clearLoad
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.UserManager
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.bean.local.GameLottieBean
import com.alnonia.module_member.bean.local.GameMenuLeftBean
import com.alnonia.module_member.bean.local.GameMoreTypeBean
import com.alnonia.module_member.bean.net.HomeH5UrlBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHot9bBinding
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.item.GameListMoreParentItem
import com.alnonia.module_member.item.GameListParentItem
import com.alnonia.module_member.item.GameLottieItem
import com.alnonia.module_member.item.GameMenuLeftItem
import com.alnonia.module_member.item.HotCpHItem
import com.alnonia.module_member.item.HotRecommendItem2
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main2.viewmodel.RecommendViewModel
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.PokerFishActivity
import com.alnonia.module_member.main3.SlotsActivity
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.main3.viewmodel.ObViewModel2
import com.alnonia.module_member.main3.viewmodel.TabGameViewModel
import com.alnonia.module_member.recharge.page.RechargeWebViewActivity
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.utils.HotRecommendIntentUtils
import com.talvinor.LanguageUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.removeParent
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.bean.cp.WsOpenCpBean
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.entities.member.PopDownloadUrlData
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.manager.MemberUserLoginManager
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel
import rxhttp.onStart
import rdc.l161.R as CommonR

/**
 * All of the screen's state lives here. chooseGameType checks isAdded and isLoaded before it
 * touches views, and only records the requested type when either is false.
 */
class HotFragment9B : CommBindFragment<FragmentHot9bBinding>() {

    /**
     * Supplies the banner, marquee, hot-game and hot-lottery data; each arrives as a DataState
     * through a LiveData observed in addListener. It is created on first use by a direct
     * constructor call.
     */
    internal val mViewModel: RecommendViewModel by lazy {
        RecommendViewModel()
    }

    /**
     * Holds the full game data as (GameType, games) pairs, plus per-provider lotteries and status
     * codes that fillRightData and the card click handlers read. In the checks below, status 1
     * means open and status 2 means the card is left out.
     */
    private val mViewModel2: TabGameViewModel by lazy {
        TabGameViewModel()
    }

    /**
     * Used only by loginOutOfDate, to fetch member info after a login when no user info is loaded
     * yet.
     */
    private val mViewModelMemberUser: MemberUserViewModel by lazy {
        MemberUserViewModel()
    }

    private val memberUserViewModel: MemberUserViewModel by lazy {
        MemberUserViewModel()
    }

    private val obViewModel: ObViewModel2 by lazy {
        ObViewModel2()
    }

    /**
     * Adapters for the hot-game row, hot-lottery row, category menu and category content. Their
     * item types are registered in registerAdapter, which lazyInit calls before it attaches them
     * to their lists.
     */
    private val hotRecommendAdapter = MultiTypeAdapter()

    private val hotLotteryAdapter = MultiTypeAdapter()

    private val mLeftAdapter = MultiTypeAdapter()

    private val mRightAdapter = MultiTypeAdapter()

    /**
     * Category requested through chooseGameType before the view was ready. It is read only when
     * the left menu is built, and only used if the full data contains a pair for that category.
     */
    private var defaultGameType: GameType = GameType.HOT

    /**
     * Lets the first requestAll skip the game-status refresh, so only later refreshes call
     * GameRepository.refreshGameStatus.
     */
    private var isFirstRequestAll = true

    /**
     * Makes onResume skip its first call; only later resumes re-check the full data.
     */
    private var hasFistOnResume = true

    /**
     * Per-category cache of built right-list rows. fillRightData reuses an entry instead of
     * rebuilding it, and the full-data observer clears the whole cache before each rebuild, so new
     * data is not hidden behind old rows.
     */
    private var mCacheDatas = mutableListOf<Pair<GameType, List<Any>>>()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // In the blue style the banner block is detached from its default parent and re-added
        // inside flXgcpBanner, so it shows in that container instead.
        if (AppConfig.isUseBlueStyle()) {
            viewBinding.flXgcpBanner.visible()
            viewBinding.bannerParent.removeParent()
            viewBinding.flXgcpBanner.addView(viewBinding.bannerParent)
        }
        // Registered here and released in onDestroy; loginOutOfDate is the subscriber method that
        // receives the events.
        EventBus.getDefault().register(this)
        viewBinding.ivMoreMarquee.pressEffectAlpha(0.9f)
        viewBinding.ivAddWallet.pressEffectAlpha(0.9f)
        viewBinding.tvLogin.pressEffectAlpha()
        viewBinding.tvRegister.pressEffectAlpha()
        viewBinding.tvWallet.pressEffectAlpha(0.9f)
        viewBinding.tvRecharge.pressEffectAlpha(0.9f)
        viewBinding.tvWithdraw.pressEffectAlpha(0.9f)
        viewBinding.tvVip.pressEffectAlpha(0.9f)
        viewBinding.ivMoreMarquee.click {
            MyMessageFragment.startFragment(mContext)
        }
        viewBinding.tvLogin.click {
            UIUtils.openLoginActivity()
        }
        viewBinding.tvRegister.click {
            UIUtils.openRegisterActivity()
        }
        // The wallet label and the add-wallet icon both open the same payment page through
        // goAbpay.
        viewBinding.tvWallet.click {
            goAbpay()
        }
        viewBinding.ivAddWallet.click {
            goAbpay()
        }
        // Recharge, withdraw and VIP each check login at tap time; without a login they open the
        // login screen instead.
        viewBinding.tvRecharge.click {
            if (UserManager.isLogin()) {
                RechargeWebViewActivity.start(ApiUrl.Pay.chongzhi, "")
            } else {
                UIUtils.openLoginActivity()
            }
        }
        viewBinding.tvWithdraw.click {
            if (UserManager.isLogin()) {
                // The withdraw view's tag holds the current coin type. A CNY tag opens the normal
                // withdraw page and a USDT tag opens the USDT one; any other tag, or none, does
                // nothing.
                when (it.tag as String?) {
                    CoinUtils.mTypeCny -> {
                        RechargeWebViewActivity.start(ApiUrl.Pay.tixian, "")
                    }
                    CoinUtils.mTypeUsdt -> {
                        RechargeWebViewActivity.start(ApiUrl.Pay.usdtTixian, "")
                    }
                }
            } else {
                UIUtils.openLoginActivity()
            }
        }

        viewBinding.tvVip.click {
            if (UserManager.isLogin()) {
                LotteryMainActivity.startActivity(mContext, 2)
            } else {
                UIUtils.openLoginActivity()
            }
        }

        // Sets the initial header state. loginOutOfDate switches these two views later when the
        // login state changes.
        viewBinding.clAlreadyLogin.visibleGone(UserManager.isLogin())
        viewBinding.llNoLogin.visibleGone(!UserManager.isLogin())

        // Balance text and coin icon follow shared LiveData, observed with this fragment as
        // lifecycle owner.
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            CoinUtils.showBalance(viewBinding.tvBalance, it)
        })

        AppLiveData.userInfoLiveData.observe(this, MyObserver {
            // Missing user info clears the name and avatar. Otherwise any pending avatar load is
            // cleared before the new avatar loads.
            if (it?.userInfo == null) {
                viewBinding.tvUserName.text = NPStringFog.decode("")
                viewBinding.ivHead.setImageDrawable(null)
            } else {
                viewBinding.ivHead.clearLoad()
                viewBinding.tvUserName.text = it.userInfo?.nickname
                viewBinding.ivHead.loadHead(it.userInfo?.avatar)
            }
        })

        // Shows the cached login nickname right away, before userInfoLiveData delivers a value.
        MemberUserLoginManager.getInstance().loginBean?.let {
            viewBinding.tvUserName.text = it.nickname
        }

        // Logged-in users navigate through ARouter to a fixed route. Every callback method is
        // empty, so nothing is done with the outcome of the navigation.
        viewBinding.vCoinChange.click {
            if (UserManager.isLogin()) {
                ARouter.getInstance()
                    .build(NPStringFog.decode(""))
                    .navigation(mContext, object : NavigationCallback {
                        override fun onFound(postcard: Postcard?) {
                        }

                        override fun onLost(postcard: Postcard?) {
                        }

                        override fun onArrival(postcard: Postcard?) {
                        }

                        override fun onInterrupt(postcard: Postcard?) {
                        }
                    })
            } else {
                UIUtils.openLoginActivity()
            }
        }

        AppBaseLiveData.coinTypeLiveData.observe(this, MyObserver {
            CoinUtils.loadIcon(viewBinding.ivMoney, it)
        })

        AppLiveData.goBlockchainLiveData.observe(this, MyObserver {
            // The flag is reset to false after it is handled, so one true value scrolls to the
            // blockchain category only once, even if the value is delivered again.
            if (it == true) {
                scroll2Blockchain(GameType.BLOCKCHAIN)
                AppLiveData.goBlockchainLiveData.value = false
            }
        })

        AppBaseLiveData.hasFullDataStatusChange.observe(this, MyObserver {
            // The signal is reset to null before the reaction, so the same value is not handled
            // twice; then the view model recomputes game status.
            if (it == true) {
                AppBaseLiveData.hasFullDataStatusChange.value = null
                mViewModel2.updateGameStatus()
            }
        })

        // Binders must be registered before the adapters receive items. That is why registration
        // comes before the adapters are attached and before addListener starts delivering data.
        registerAdapter()

        viewBinding.recyclerHotGame.adapter = hotRecommendAdapter
        viewBinding.recyclerHotCp.adapter = hotLotteryAdapter
        viewBinding.recyclerLeft.adapter = mLeftAdapter
        viewBinding.recyclerRight.adapter = mRightAdapter

        viewBinding.recyclerHotGame.clearFlashing()
        viewBinding.recyclerHotCp.clearFlashing()
        viewBinding.recyclerLeft.clearFlashing()
        viewBinding.recyclerRight.clearFlashing()

        addListener()

        viewBinding.refresh.setEnableLoadMore(false)
        // Each refresh calls requestAll. Base config is refreshed as well whenever the layout's
        // autoRefresh() returns false. Only the banner observer in addListener ends the spinner,
        // so the banner response, whether success or failure, decides when it stops.
        viewBinding.refresh.setOnRefreshListener { layout ->
            if (!layout.autoRefresh()) {
                MainRepository.refreshBaseConfig(true)
            }
            requestAll()
        }
        // Starts the first refresh after a 500 ms delay.
        viewBinding.refresh.autoRefresh(500)

        // A bus event carrying a category name selects the menu entry whose type.type equals it.
        // An unknown name or an already selected entry changes nothing. Otherwise the sel flags
        // are reset so that only entries with that entry's name are selected, and the right list
        // is refilled from the current full data.
        LiveEventBus.get<String>(NPStringFog.decode(""))
            .observe(this, MyObserver { typeName ->
                mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
                    .firstOrNull {
                        it.type.type == typeName
                    }
                    ?.let {
                        if (!it.sel) {
                            mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
                                .forEach { bean ->
                                    bean.sel = it.name == bean.name
                                }
                            mLeftAdapter.notifyDataSetChanged()
                            mViewModel2.fullDataListLiveData.value?.data?.let { fullData ->
                                fillRightData(it.type, fullData)
                            }
                        }
                    }
            })

        // Starts the full-data load immediately instead of waiting for the refresh; the result
        // reaches the fullDataListLiveData observer in addListener.
        mViewModel2.initFullData()

        // The value is reset to null first, so each signal triggers a single hot-lottery request.
        AppBaseLiveData.timeEndRefresh.observe(this, MyObserver {
            if (it != null) {
                AppBaseLiveData.timeEndRefresh.value = null
                mViewModel.requestHotLottery(0L)
            }
        })

        // A live draw result updates, in place, the first hot-lottery row with the same lottery
        // id: last issue, drawn numbers joined into one string, last draw time, next issue and
        // next draw time. A result for a lottery not in the row is ignored, and the whole row is
        // redrawn.
        CpOpenLiveData.updateCPOpenNum.observe(this, MyObserver { wsCpOpenData: WsOpenCpBean ->
            hotLotteryAdapter.items.filterIsInstance<LotteryHot.DataNoParcelable>()
                .firstOrNull {
                    it.lotteryId == wsCpOpenData.彩种ID
                }
                ?.let {
                    it.lastIssue = wsCpOpenData.当前开奖期号
                    it.lastLotteryNo = wsCpOpenData.当前开奖号码.joinToString(NPStringFog.decode(""))
                    it.lastLotteryTime = wsCpOpenData.当前开奖时间
                    it.issue = wsCpOpenData.下期开奖期号
                    it.lotteryTime = wsCpOpenData.下期开奖时间
                    hotLotteryAdapter.notifyDataSetChanged()
                }
        })

        // The class name marks this screen in the shared hasDoneInfo set. Adding it to the current
        // value first means that value does not cause a reload. A later value without the name
        // causes one initFullData call, but only while this fragment is resumed and not hidden,
        // and the name is added then so the same value is not handled again.
        val name = HotFragment9B::class.java.name
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(name)
        AppBaseLiveData.cancelOpenLiveData.observe(this, Observer {
            val hasDoneInfo = it?.hasDoneInfo ?: return@Observer
            if (!hasDoneInfo.contains(name) && isResumed && !isHidden) {
                hasDoneInfo.add(name)
                mViewModel2.initFullData()
            }
        })
    }

    /**
     * Popup tied to this screen. While it is non-null, touches are captured by
     * dispatchChildTouchEvent and back presses by onBackPress.
     */
    internal var mPopupWindow: PopupWindow? = null

    /** The currency picker's pick ([CoinPopCallback]): the picked currency, or 1 for its recharge row, which opens the recharge page. */
    internal fun showCoinPopCallback(data: Any) {
        if (data == 1) {
            UIUtils.openRechargeActivity()
        }
    }

    /**
     * While a popup is held, every child touch is consumed (true is returned), so the page below
     * does not react. A press that starts outside the popup's content view, as judged by
     * isTouchViewOut, also dismisses the popup.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (mPopupWindow != null) {
            val view = mPopupWindow?.contentView
            if (ev != null && view != null) {
                val action = ev.action
                // Masking removes the pointer-index bits, so the action compares cleanly against
                // ACTION_DOWN.
                val maskAction = action and MotionEvent.ACTION_MASK
                if (maskAction == MotionEvent.ACTION_DOWN && isTouchViewOut(view, ev)) {
                    mPopupWindow?.dismiss()
                }
            }
            return true
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * EventBus subscriber run on the main thread; it compares the message with three fixed keys.
     * The first two reset the header to the logged-out state. The third shows the logged-in header
     * with the cached nickname and, when the user is logged in but userInfoLiveData has no value,
     * requests member info. Messages matching no key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutOfDate(msg: String) {
        if (NPStringFog.decode("") == msg) {
            viewBinding.clAlreadyLogin.visibleGone(false)
            viewBinding.llNoLogin.visibleGone(true)
            viewBinding.tvUserName.text = NPStringFog.decode("")
            viewBinding.ivHead.setImageDrawable(null)
        } else if (NPStringFog.decode("") == msg) {
            viewBinding.clAlreadyLogin.visibleGone(false)
            viewBinding.llNoLogin.visibleGone(true)
            viewBinding.tvUserName.text = NPStringFog.decode("")
            viewBinding.ivHead.setImageDrawable(null)
        } else if (NPStringFog.decode("") == msg) {
            viewBinding.clAlreadyLogin.visibleGone(true)
            viewBinding.llNoLogin.visibleGone(false)
            MemberUserLoginManager.getInstance().loginBean?.let {
                viewBinding.tvUserName.text = it.nickname
            }
            if (UserManager.isLogin() && AppLiveData.userInfoLiveData.value == null) {
                mViewModelMemberUser.getAppMember()
                    ?.observe(this@HotFragment9B, MyObserver<BaseData<MemberInfoData>> {
                        // the result is not used here
                    })
            }
        }
    }

    /**
     * Scrolls the page to the category menu and selects the entry for gameType. The offset assumes
     * each menu row is 73 dp tall. For index 3 the target is flFun's top plus 219 dp in pixels. A
     * missing entry gives index -1, which is clamped to 0, so the page stops at flFun's top.
     */
    internal fun scroll2Blockchain(gameType: GameType = GameType.BLOCKCHAIN) {
        val i = mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
            .indexOfFirst {
                it.type == gameType
            }
        viewBinding.nsv.scrollTo(0, viewBinding.flFun.top + (maxOf(0, i) * 73).dp2px())

        // Selection and refill happen only when the entry exists and is not yet selected, the same
        // rule as the menu tap and the bus event.
        mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
            .firstOrNull {
                it.type == gameType
            }?.let {
                if (!it.sel) {
                    mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
                        .forEach { bean ->
                            bean.sel = it.name == bean.name
                        }
                    mLeftAdapter.notifyDataSetChanged()
                    mViewModel2.fullDataListLiveData.value?.data?.let { fullData ->
                        fillRightData(it.type, fullData)
                    }
                }
            }
    }

    /**
     * Selects a menu entry in response to an action elsewhere, such as the fishing card or
     * chooseGameType. It returns from the function at once if the entry is already selected.
     * Otherwise it clears the first selected entry, selects this one, and refills the right list
     * only when the current full-data state is a success; the other selection paths read data from
     * the current value without that cast.
     */
    private fun selMenuByUser(type: GameType) {
        mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
            .firstOrNull {
                it.type == type
            }?.let {
                if (it.sel) {
                    return
                }
                mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
                    .firstOrNull {
                        it.sel
                    }?.let {
                        it.sel = false
                    }
                it.sel = true
                mLeftAdapter.notifyDataSetChanged()
                (mViewModel2.fullDataListLiveData.value as? DataState.SuccessRefresh)
                    ?.data
                    ?.let { fullData ->
                        fillRightData(type, fullData)
                    }
            }
    }

    /**
     * Loads everything the page shows. After the first call it also refreshes game status and
     * toasts the message on failure. Hot games are requested only while the held list is null or
     * empty, so a refresh does not reload a filled row. Hot lotteries, marquee and banners are
     * always requested.
     */
    private fun requestAll() {
        if (isFirstRequestAll) {
            isFirstRequestAll = false
        } else {
            GameRepository.refreshGameStatus(true) { success, msg ->
                if (!success) {
                    toast(msg)
                }
            }
        }
        mViewModel.hotLiveData.value?.data.let {
            if (it.orEmpty().isEmpty()) {
                mViewModel.requestHotRecommend()
            }
        }
        mViewModel.requestHotLottery(0L)
        // Example: a held list with only the hot pair (size 1), or no list at all (counted as 0),
        // triggers initFullData; two or more categories do not.
        if ((mViewModel2.fullDataListLiveData.value?.data?.size ?: 0) <= 1) {
            mViewModel2.initFullData()
        }
        mViewModel.requestMarquee(1)
        mViewModel.requestBanner()
    }

    /**
     * A held popup takes the back press: it is dismissed and true is returned, so the screen
     * stays.
     */
    override fun onBackPress(): Boolean {
        mPopupWindow?.let {
            it.dismiss()
            return true
        }
        return super.onBackPress()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        mViewModel.bannerLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}

                is DataState.SuccessRefresh -> {
                    // Both banner outcomes end the pull-to-refresh with a 500 ms delay; no other
                    // response ends it.
                    viewBinding.refresh.finishRefresh(500)
                    fillBanner(it.data)
                }

                is DataState.FailRefresh -> {
                    viewBinding.refresh.finishRefresh(500)
                    toast(it.exc)
                }

                else -> {}
            }
        })

        mViewModel.marqueeLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}

                is DataState.SuccessRefresh -> {
                    fillMarqueeView(it.data)
                }

                is DataState.FailRefresh -> {
                    toast(it.exc)
                }

                else -> {}
            }
        })

        mViewModel.hotLiveData.observe(this, MyObserver {
            synchronized(this) {
                when (it) {
                    is DataState.Start -> {}

                    is DataState.SuccessRefresh -> {
                        fillHotGameInfo(it.data.orEmpty())
                    }

                    is DataState.FailRefresh -> {
                        toast(it.exc)
                    }

                    else -> {}
                }
            }
        })

        mViewModel.hotCpLiveData.observe(this, MyObserver {
            synchronized(this) {
                when (it) {
                    is DataState.Start -> {}

                    is DataState.SuccessRefresh -> {
                        fillCpH(it.data.orEmpty())
                    }

                    is DataState.FailRefresh -> {
                        toast(it.exc)
                    }

                    else -> {}
                }
            }
        })

        // Full-data observer, the only place the left menu is built. Once the menu has more than
        // one item it is kept, and the selected type (or HOT if none is selected) is shown.
        // Otherwise the menu is built from the data and its chosen default is shown.
        mViewModel2.fullDataListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    // Hides the loading label once full data arrives.
                    viewBinding.tvLoading.gone()
                    // A menu with more than one item counts as built. A menu with zero or one item
                    // is rebuilt, so a menu holding only the hot entry is rebuilt once more
                    // categories arrive.
                    val defType = if (mLeftAdapter.items.size > 1) {
                        mLeftAdapter
                            .items
                            .filterIsInstance<GameMenuLeftBean>()
                            .firstOrNull {
                                it.sel
                            }
                            ?.type
                            ?: GameType.HOT
                    } else {
                        val beans = mutableListOf<GameMenuLeftBean>()
                        var tmpDefType = GameType.HOT
                        // Uses the type passed to chooseGameType earlier, but only if the data has
                        // a pair for it; otherwise HOT is used.
                        if (it.data
                                ?.firstOrNull { bean ->
                                    bean.first == defaultGameType
                                } != null
                        ) {
                            tmpDefType = defaultGameType
                        }
                        // The hot entry is added only when the view model has hot ids and the
                        // shared full data is non-empty, and return@run then skips the fallback.
                        // Without a hot entry, a HOT default is replaced by the first non-HOT
                        // category in the data. Example: data [HOT, SLOTS, CASINO] with no hot ids
                        // and no earlier request gives default SLOTS and menu [SLOTS selected,
                        // CASINO].
                        run {
                            if (mViewModel2.mHotIds.isEmpty().not() &&
                                !AppBaseLiveData.fullDataLiveData.value.isNullOrEmpty()
                            ) {
                                beans.add(
                                    GameMenuLeftBean(
                                        R.drawable.selector_game_menu_hot,
                                        CommonR.string.hot.xmlToString(),
                                        GameType.HOT,
                                        tmpDefType == GameType.HOT
                                    )
                                )
                                return@run
                            }
                            if (tmpDefType == GameType.HOT) {
                                it.data
                                    ?.firstOrNull { bean ->
                                        bean.first != GameType.HOT
                                    }?.let { hAndT ->
                                        tmpDefType = hAndT.first
                                    }
                            }
                        }
                        // Adds one entry per category in data order, with its icon and title,
                        // selected when it matches the default. HOT (handled above), FOOTBALL, BTC
                        // and any other type get no entry here. A category listed twice in the
                        // data gets two entries.
                        it.data
                            ?.forEach { h2 ->
                                when (h2.first) {
                                    GameType.HOT -> {}
                                    GameType.SLOTS ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_slots,
                                                CommonR.string.老虎机.xmlToString(),
                                                GameType.SLOTS,
                                                tmpDefType == GameType.SLOTS
                                            )
                                        )
                                    GameType.CASINO ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_casino,
                                                CommonR.string.真人荷官.xmlToString(),
                                                GameType.CASINO,
                                                tmpDefType == GameType.CASINO
                                            )
                                        )
                                    GameType.LOTTERY ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_lottery,
                                                CommonR.string.彩票.xmlToString(),
                                                GameType.LOTTERY,
                                                tmpDefType == GameType.LOTTERY
                                            )
                                        )
                                    GameType.POKER ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_poker,
                                                CommonR.string.棋牌游戏.xmlToString(),
                                                GameType.POKER,
                                                tmpDefType == GameType.POKER
                                            )
                                        )
                                    GameType.FISHING ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_fishing,
                                                CommonR.string.捕鱼游戏.xmlToString(),
                                                GameType.FISHING,
                                                tmpDefType == GameType.FISHING
                                            )
                                        )
                                    GameType.RACE ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_jingji,
                                                CommonR.string.竞技游戏.xmlToString(),
                                                GameType.RACE,
                                                tmpDefType == GameType.RACE
                                            )
                                        )
                                    GameType.FOOTBALL -> {}
                                    GameType.SPORT ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_sport,
                                                CommonR.string.体育.xmlToString(),
                                                GameType.SPORT,
                                                tmpDefType == GameType.SPORT
                                            )
                                        )
                                    GameType.BTC -> {}
                                    GameType.BLOCKCHAIN ->
                                        beans.add(
                                            GameMenuLeftBean(
                                                R.drawable.selector_game_menu_btc,
                                                CommonR.string.区块链.xmlToString(),
                                                GameType.BLOCKCHAIN,
                                                tmpDefType == GameType.BLOCKCHAIN
                                            )
                                        )
                                    else -> {}
                                }
                            }
                        // The shadow background is set only when there are entries; resource 0
                        // removes the background.
                        viewBinding.recyclerLeft.setBackgroundResource(
                            if (beans.isNotEmpty()) {
                                R.drawable.icon_game_left_shadow
                            } else {
                                0
                            }
                        )
                        mLeftAdapter.items = beans
                        mLeftAdapter.notifyDataSetChanged()
                        // This value is what the if-expression yields as defType.
                        tmpDefType
                    }
                    // Clearing the cache means every category is rebuilt from the new pairs the
                    // next time it is shown, not only defType.
                    it.data
                        ?.let { pairs ->
                            mCacheDatas.clear()
                            fillRightData(defType, pairs)
                        }
                }
                else -> {}
            }
        })
    }

    /**
     * Entry point for switching category from outside. When isAdded or isLoaded is false, the type
     * is only stored for the next menu build. Otherwise the entry is selected, and after the next
     * layout pass (through post) the page scrolls smoothly to toY. toY is the menu's window Y
     * minus the scroll view's window Y; for example 900 − 200 gives 700 px.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun chooseGameType(defaultGameType: GameType) {
        if (isAdded.not() || isLoaded.not()) {
            this.defaultGameType = defaultGameType
            return
        }
        selMenuByUser(defaultGameType)
        viewBinding.nsv.post {
            val location4View = IntArray(2)
            viewBinding.recyclerLeft.getLocationInWindow(location4View)
            val location4RootView = IntArray(2)
            viewBinding.nsv.getLocationInWindow(location4RootView)
            val toY = location4View[1] - location4RootView[1]
            viewBinding.nsv.smoothScrollTo(0, toY)
        }
    }

    /**
     * Keeps only banners whose position is 1; when there are none, the banner block is hidden.
     * Each call sets a new image adapter that loads images with Glide. Taps open the banner's link
     * through ClickBannerEvent, and the banner is tied to this fragment's lifecycle.
     */
    private fun fillBanner(bannerList: List<Banner.Data>?) {
        val bs = bannerList?.filter {
            it.position == 1
        }?.toMutableList()
        if (null == bs || bs.isEmpty()) {
            viewBinding.bannerParent.gone()
        } else {
            viewBinding.bannerParent.visible()
        }
        val mBannerAdapter = object : BannerImageAdapter<Banner.Data>(bs) {
            override fun onBindView(holder: BannerImageHolder, data: Banner.Data, position: Int, size: Int) {
                Glide.with(holder.itemView).load(data.image).into(holder.imageView)
            }
        }
        viewBinding.banner.setAdapter(mBannerAdapter)
        viewBinding.banner.addBannerLifecycleObserver(this)
        viewBinding.banner.setOnBannerListener { data, _ ->
            if (data is Banner.Data) {
                ClickBannerEvent.startBannerLink(data)
            }
        }.setIndicator(MyCircleIndicator(mContext))
    }

    /**
     * Notices with one excluded detailType are dropped, and the rest give their non-null content
     * as marquee lines; null input gives no lines. With no lines the marquee row and its divider
     * are hidden. Both a marquee tap and a row tap open the message page.
     */
    private fun fillMarqueeView(it: List<Notice.Data>?) {
        val marques = it
            ?.filter { n ->
                n.detailType != NPStringFog.decode("")
            }
            ?.mapNotNull { n ->
                n.content
            }
            ?: listOf()
        viewBinding.llMarquee.visibleGone(marques.isNotEmpty())
        viewBinding.vLineMarquee.visibleGone(marques.isNotEmpty())
        viewBinding.marqueeView.setTextColorBg(Color.TRANSPARENT)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.setTextSize(13f)
        viewBinding.marqueeView.setNewDatas(
            marques
        )
        viewBinding.marqueeView.setMCall {
            MyMessageFragment.startFragment(mContext)
        }
        viewBinding.llMarquee.click {
            MyMessageFragment.startFragment(mContext)
        }
    }

    /**
     * Hides the hot-game section when the list is empty, then replaces the adapter items with the
     * new list and redraws them all.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillHotGameInfo(it: List<LotteryHot.DataNoParcelable>) {
        viewBinding.clHotGame.visibleGone(it.isNotEmpty())
        hotRecommendAdapter.items = it
        hotRecommendAdapter.notifyDataSetChanged()
    }

    /**
     * Same pattern for the hot-lottery row. Its section visibility is read from the adapter items
     * after the swap, which are the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillCpH(it: List<LotteryHot.DataNoParcelable>) {
        hotLotteryAdapter.items = it
        hotLotteryAdapter.notifyDataSetChanged()
        viewBinding.clCompetition.visibleGone(hotLotteryAdapter.items.isNotEmpty())
    }

    /**
     * Registers binders for the four adapters and attaches their click handlers. Every handler
     * checks login at tap time, not at registration, so a later login takes effect without
     * registering again.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        hotRecommendAdapter.register(
            LotteryHot.DataNoParcelable::class.java,
            HotRecommendItem2().apply {
                // A hot game opens when the user is logged in or its seriesTag is in
                // NoNeedLoginGame.ids; otherwise the login screen opens.
                setOnItemClick { hotGame ->
                    // some games can be opened without logging in
                    if (UserManager.isLogin() || NoNeedLoginGame.ids.any { id ->
                            id == hotGame.seriesTag
                        }) {
                        // HotRecommendIntentUtils decides which action to run. The lambdas give it
                        // this screen's actions: switch category, open the payment page, open
                        // sport buying, switch the main tab to SportFragment3, open the live
                        // lottery page (or show a fixed toast for games matched by
                        // CPUtils2.是否是动物会), or open the game in GameWeb2Activity.
                        HotRecommendIntentUtils.startIntentCheck(
                            mContext,
                            hotGame,
                            { chooseGameType(it) },
                            { gameType, _ -> chooseGameType(gameType) },
                            { goAbpay() },
                            { SportBuyFragment.startFragment(mContext) },
                            {
                                (activity as? MainActivity3)?.changeTab(SportFragment3::class.java)
                            },
                            {
                                if (CPUtils2.是否是动物会(hotGame.seriesTag.orEmpty(), hotGame.lotteryId.orEmpty())) {
                                    NPStringFog.decode("").toast()
                                } else {
                                    CpLiveBaseFragment.startFragment(
                                        mContext,
                                        hotGame.seriesTag.orEmpty(),
                                        hotGame.lotteryId.orEmpty(),
                                        hotGame.lotteryName.orEmpty()
                                    )
                                }
                            },
                            {
                                GameWeb2Activity.startActivity(mContext, GameType.HOT, hotGame.gameId.orEmpty(), hotGame.lotteryId.orEmpty(), hotGame.seriesTag.orEmpty())
                            }
                        )
                    } else {
                        UIUtils.openLoginActivity()
                    }
                }
            }
        )

        // Binder for the hot-lottery row, with three callbacks. After a login check, the first
        // opens the lottery page for a seriesTag below 100 and the web game page for 100 and
        // above; for example, tag 12 opens CPBaseFragment and tag 105 opens GameWeb2Activity. The
        // second and third open the live lottery page.
        hotLotteryAdapter.register(
            LotteryHot.DataNoParcelable::class.java,
            HotCpHItem(
                {
                    if (UserManager.isLogin()) {
                        if ((it.seriesTag ?: NPStringFog.decode("")).toInt() < 100) {
                            // 彩票
                            CPBaseFragment.startFragment(viewBinding.root.context, it.lotteryId.orEmpty(), it.seriesTag.orEmpty())
                        } else {
                            // 游戏
                            GameWeb2Activity.startActivity(mContext, GameType.HOT, it.gameId.orEmpty(), it.lotteryId.orEmpty(), it.seriesTag.orEmpty())
                        }
                    } else {
                        UIUtils.openLoginActivity()
                    }
                },
                {
                    // For lotteries matched by CPUtils2.是否是动物会, the live page is not opened. A
                    // fixed message is shown as a centered toast instead, replacing any current
                    // toast, but only when the message is not blank, the app is in the foreground
                    // and the text passes three content checks.
                    if (CPUtils2.是否是动物会(it.seriesTag.orEmpty(), it.lotteryId.orEmpty())) {
                        val msg = NPStringFog.decode("")
                        if (msg.isNotBlank() && AppUtils.isAppForeground()) {
                            if (msg.lowercase() != NPStringFog.decode("") &&
                                !msg.contains(NPStringFog.decode("")) &&
                                !msg.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0)
                                    .show(msg)
                            }
                        }
                    } else {
                        CpLiveBaseFragment.startFragment(
                            mContext,
                            it.seriesTag.orEmpty(),
                            it.lotteryId.orEmpty(),
                            it.lotteryName.orEmpty()
                        )
                    }
                }
            ) {
                // The trailing lambda always opens the live page, without the check above.
                CpLiveBaseFragment.startFragment(mContext, it.seriesTag.orEmpty(), it.lotteryId.orEmpty(), it.lotteryName.orEmpty())
            }
        )

        // Tapping an unselected menu entry selects it by name, redraws the menu and refills the
        // right list from the current full data. Tapping the selected entry does nothing.
        mLeftAdapter.register(
            GameMenuLeftBean::class.java,
            GameMenuLeftItem().apply {
                setOnItemClick {
                    if (!it.sel) {
                        mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
                            .forEach { bean ->
                                bean.sel = it.name == bean.name
                            }
                        mLeftAdapter.notifyDataSetChanged()
                        mViewModel2.fullDataListLiveData.value?.data?.let { pairs ->
                            fillRightData(it.type, pairs)
                        }
                    }
                }
            }
        )

        // Right-list rows: GameLottieBean uses GameLottieItem, and GameListParentBean maps to one
        // of two binders, chosen per item by the linker at the end.
        mRightAdapter.register(GameLottieBean::class.java, GameLottieItem())
        mRightAdapter.register(GameListParentBean::class)
            .to(
                GameListParentItem { p0, p1 ->
                    if (UserManager.isLogin()) {
                        when (p1) {
                            GameType.SLOTS -> {
                                SlotsActivity.startActivity(
                                    mContext,
                                    p0.lotteryId.orEmpty()
                                )
                            }
                            GameType.POKER -> {
                                PokerFishActivity.startActivity(mContext, GameType.POKER, p0.lotteryId.orEmpty())
                            }
                            GameType.FISHING -> {
                                PokerFishActivity.startActivity(
                                    mContext,
                                    GameType.FISHING,
                                    p0.lotteryId.orEmpty()
                                )
                            }
                            else -> {
                                if (p0.lotteryStatus != 1) {
                                    CommonR.string.即将开放.xmlToast()
                                    return@GameListParentItem
                                }
                                if (p0.seriesTag.toIntMy() < 100) {
                                    // 彩票
                                    CPBaseFragment.startFragment(mContext, p0.lotteryId.orEmpty(), p0.seriesTag.orEmpty())
                                } else {
                                    // 游戏
                                    GameWeb2Activity.startActivity(mContext, p1 ?: GameType.HOT, p0.gameId.orEmpty(), p0.lotteryId.orEmpty(), p0.seriesTag.orEmpty())
                                }
                            }
                        }
                    } else {
                        UIUtils.openLoginActivity()
                    }
                },
                GameListMoreParentItem {
                    when (it.gameType) {
                        GameType.LOTTERY -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen) {
                                    LotteryMainActivity.startActivity(mContext, 1)
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        GameType.FOOTBALL -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen) {
                                    SportBuyFragment.startFragment(mContext)
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        // The fishing card opens nothing itself; it switches the menu to the
                        // fishing category.
                        GameType.FISHING -> {
                            selMenuByUser(GameType.FISHING)
                        }

                        GameType.RACE -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen) {
                                    // The card's seriesTag picks which race lottery to open. An
                                    // unknown tag, or a null lottery in the view model, means
                                    // nothing happens.
                                    val lotteryBean = when (it.seriesTag) {
                                        GameSeriesType._AWC赛马.id -> {
                                            mViewModel2.mRaceLottery
                                        }

                                        GameSeriesType._PM电竞.id -> {
                                            mViewModel2.mObGameLottery
                                        }
                                        else -> {
                                            null
                                        }
                                    }
                                    lotteryBean?.let { _lottery ->
                                        GameWeb2Activity.startActivity(
                                            mContext,
                                            GameType.RACE,
                                            _lottery.gameId.orEmpty(),
                                            _lottery.lotteryId.orEmpty(),
                                            _lottery.seriesTag.orEmpty()
                                        )
                                    }
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        GameType.SPORT -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen) {
                                    // The in-play sport card switches the main tab to
                                    // SportFragment3 instead of opening a web game. Other tags map
                                    // to the provider lottery held by the view model, and an
                                    // unknown tag or a null lottery opens nothing.
                                    if (it.seriesTag == AppConfig.SPORT_IN_PLAY_TYPE.id) {
                                        (activity as? MainActivity3)?.changeTab(SportFragment3::class.java)
                                    } else {
                                        val lotteryBean = when (it.seriesTag) {
                                            GameSeriesType._PM体育.id -> {
                                                mViewModel2.mPMSportLottery
                                            }
                                            GameSeriesType._188体育.id -> {
                                                mViewModel2.m188SportLottery
                                            }
                                            GameSeriesType._BBIN体育.id -> {
                                                mViewModel2.mBBINSportLottery
                                            }
                                            GameSeriesType._SB体育.id -> {
                                                mViewModel2.mSBSportLottery
                                            }
                                            GameSeriesType._IM体育.id -> {
                                                mViewModel2.mIMSportLottery
                                            }
                                            GameSeriesType._FB体育.id -> {
                                                mViewModel2.mFBSportLottery
                                            }
                                            else -> {
                                                null
                                            }
                                        }
                                        lotteryBean?.let { _lottery ->
                                            GameWeb2Activity.startActivity(
                                                mContext,
                                                GameType.SPORT,
                                                _lottery.gameId.orEmpty(),
                                                _lottery.lotteryId.orEmpty(),
                                                _lottery.seriesTag.orEmpty()
                                            )
                                        }
                                    }
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                // Without a login only the in-play card acts: if open it switches
                                // the tab, if closed it shows the toast. All other sport cards
                                // open the login screen.
                                if (it.seriesTag == AppConfig.SPORT_IN_PLAY_TYPE.id) {
                                    if (it.isOpen) {
                                        (activity as? MainActivity3)?.changeTab(SportFragment3::class.java)
                                    } else {
                                        CommonR.string.即将开放.xmlToast()
                                    }
                                } else {
                                    UIUtils.openLoginActivity()
                                }
                            }
                        }

                        // Airplane cards show the coming-soon toast whether open or closed.
                        GameType.AIRPLANE -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen) {
                                    CommonR.string.即将开放.xmlToast()
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        GameType.BTC -> {
                            if (UserManager.isLogin()) {
                                // BTC opens the lottery page with the view model's blockchain
                                // lottery id and the digital-currency series id. A closed card or
                                // a missing lottery shows the toast.
                                if (it.isOpen && mViewModel2.mBlockchainLottery != null) {
                                    CPBaseFragment.startFragment(
                                        mContext,
                                        mViewModel2.mBlockchainLottery?.lotteryId ?: NPStringFog.decode(""),
                                        GameSeriesType._数字货币.id
                                    )
                                } else {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        // For hash cards only a closed card shows the toast; an open one has no
                        // action in this handler.
                        GameType.HASH -> {
                            if (UserManager.isLogin()) {
                                if (it.isOpen.not()) {
                                    CommonR.string.即将开放.xmlToast()
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        }

                        else -> {}
                    }
                }
            )
            .withKotlinClassLinker { _, type ->
                val group = type as GameListParentBean
                // A non-empty listGroup picks the grouped provider-card binder, and an empty one
                // picks the game grid binder. In fillRightData the lottery, race, sport and
                // blockchain rows pass listGroup by name.
                val childData = if (group.listGroup.isNotEmpty()) {
                    GameListMoreParentItem::class
                } else {
                    GameListParentItem::class
                }
                childData
            }
    }

    /**
     * Builds the right list for one category from the full data, or reuses cached rows. On a miss,
     * most categories add a header (GameLottieBean), then either a grid of the category's games or
     * a row of provider cards. The grid is added only if there are games; the card row is always
     * added for lottery and otherwise only when non-empty. HOT gets no header, and FOOTBALL, BTC
     * and other types give an empty list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillRightData(type: GameType, data: List<Pair<GameType, List<FullDataLottery>>>) {
        val datas = mutableListOf<Any>()
        val cacheDatas = mCacheDatas.firstOrNull {
            it.first == type
        }?.second
        // Example: showing SLOTS twice without new full data builds the rows once and copies them
        // from the cache the second time. A full-data success clears the cache, so the next call
        // rebuilds them.
        if (cacheDatas == null) {
            val pairs = mutableListOf<Any>()
            val ds = data.firstOrNull {
                it.first == type
            }?.second ?: mutableListOf()
            pairs.addAll(ds)
            when (type) {
                GameType.HOT -> {
                    val hSeries = data.firstOrNull { h ->
                        h.first == GameType.HOT
                    }?.second?.toList().orEmpty()
                    if (hSeries.isNotEmpty()) {
                        datas.add(
                            GameListParentBean(
                                CommonR.string.hot.xmlToString(),
                                R.drawable.shape_half_game_line_red,
                                3,
                                1f,
                                NPStringFog.decode(""),
                                GameType.HOT,
                                hSeries,
                                paddingTop = 5.dp2px(),
                                paddingStart = 8.dp2px(),
                                paddingEnd = 5.dp2px(),
                                paddingBottom = 5.dp2px()
                            )
                        )
                    }
                }

                GameType.SLOTS -> {
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.老虎机.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.SLOTS
                    }?.second?.toList().orEmpty()
                    if (slotsSeries.isNotEmpty()) {
                        datas.add(
                            GameListParentBean(
                                CommonR.string.老虎机.xmlToString(),
                                R.drawable.shape_half_game_line_red,
                                3,
                                1f,
                                NPStringFog.decode(""),
                                GameType.SLOTS,
                                slotsSeries,
                                paddingTop = 5.dp2px(),
                                paddingStart = 8.dp2px(),
                                paddingEnd = 5.dp2px(),
                                paddingBottom = 5.dp2px()
                            )
                        )
                    }
                }

                GameType.CASINO -> {
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.真人荷官2.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.CASINO
                    }?.second?.toList().orEmpty()
                    if (slotsSeries.isNotEmpty()) {
                        datas.add(
                            GameListParentBean(
                                CommonR.string.真人荷官2.xmlToString(),
                                R.drawable.shape_half_game_line_brown,
                                3,
                                1f,
                                NPStringFog.decode(""),
                                GameType.CASINO,
                                slotsSeries,
                                paddingTop = 5.dp2px(),
                                paddingStart = 8.dp2px(),
                                paddingEnd = 5.dp2px(),
                                paddingBottom = 5.dp2px()
                            )
                        )
                    }
                }

                GameType.LOTTERY -> {
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.彩票.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    // The lottery category always shows two cards, all lotteries and football
                    // betting. Each is open only when its view-model status is exactly 1.
                    val listGroup = listOf(
                        GameMoreTypeBean(
                            CommonR.drawable.icon_game_group_cp,
                            title = CommonR.string.彩票.xmlToString(),
                            content = CommonR.string.提供历史悠久时下最热门最受欢迎的高端彩.xmlToString(),
                            gameType = GameType.LOTTERY,
                            isOpen = mViewModel2.mAllLotteryStatus == 1,
                            isHot = false
                        ),
                        GameMoreTypeBean(
                            R.drawable.icon_game_group_football,
                            title = CommonR.string.竞彩足球.xmlToString(),
                            content = CommonR.string.只提供正规比赛赔率更高玩法更多.xmlToString(),
                            gameType = GameType.FOOTBALL,
                            isOpen = mViewModel2.mSMGSportStatus == 1,
                            isHot = false
                        )
                    )
                    datas.add(
                        GameListParentBean(
                            CommonR.string.彩票.xmlToString(),
                            R.drawable.shape_half_game_line_green,
                            listGroup = listGroup,
                            gameType = GameType.LOTTERY,
                        )
                    )
                }

                GameType.POKER -> {
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.棋牌游戏.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.POKER
                    }?.second?.toList().orEmpty()
                    if (slotsSeries.isNotEmpty()) {
                        datas.add(
                            GameListParentBean(
                                CommonR.string.棋牌游戏.xmlToString(),
                                R.drawable.shape_half_game_line_purple,
                                2,
                                1.6f,
                                NPStringFog.decode(""),
                                GameType.POKER,
                                slotsSeries,
                                paddingTop = 5.dp2px(),
                                paddingStart = 8.dp2px(),
                                paddingEnd = 5.dp2px(),
                                paddingBottom = 5.dp2px()
                            )
                        )
                    }
                }

                GameType.FISHING -> {
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.捕鱼游戏.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.FISHING
                    }?.second?.toList().orEmpty()
                    if (slotsSeries.isNotEmpty()) {
                        datas.add(
                            GameListParentBean(
                                CommonR.string.捕鱼游戏.xmlToString(),
                                R.drawable.shape_half_game_line_blue,
                                3,
                                1f,
                                NPStringFog.decode(""),
                                GameType.FISHING,
                                slotsSeries,
                                paddingTop = 5.dp2px(),
                                paddingStart = 8.dp2px(),
                                paddingEnd = 5.dp2px(),
                                paddingBottom = 5.dp2px()
                            )
                        )
                    }
                }

                GameType.RACE -> {
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.RACE
                    }?.second?.toList().orEmpty()
                    // csm and dj are true when that provider's game is in the race data with a
                    // lotteryStatus other than 1. A missing game counts as 1, so it does not close
                    // the card. Example: an AWC game with lotteryStatus 0 gives csm = true and a
                    // closed card; no AWC game gives csm = false.
                    val csm = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._AWC赛马.id
                    }?.lotteryStatus ?: 1) != 1
                    val dj = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._PM电竞.id
                    }?.lotteryStatus ?: 1) != 1
                    // A provider card is left out when its status is 2 or its lottery is null. It
                    // is open only when its flag above is false, its lottery exists and its status
                    // is exactly 1. Example: status 0 shows a closed card, and status 2 shows no
                    // card.
                    val listGroup = mutableListOf<GameMoreTypeBean>()
                    //sm游戏
                    if (mViewModel2.mRaceStatus != 2 && mViewModel2.mRaceLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_sm,
                                title = mViewModel2.mRaceLottery?.seriesName
                                    ?: CommonR.string.AWC赛马.xmlToString(),
                                content = CommonR.string.策马扬鞭冲线赚大钱骑乐无穷.xmlToString(),
                                gameType = GameType.RACE,
                                isOpen = !csm && mViewModel2.mRaceLottery != null && mViewModel2.mRaceStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._AWC赛马.id
                            )
                        )
                    }
                    //dj游戏
                    if (mViewModel2.mObGameStatus != 2 && mViewModel2.mObGameLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_dj,
                                title = mViewModel2.mObGameLottery?.seriesName
                                    ?: CommonR.string.PM电竞.xmlToString(),
                                content = CommonR.string.最全电竞游戏.xmlToString(),
                                gameType = GameType.RACE,
                                isOpen = !dj && mViewModel2.mObGameLottery != null && mViewModel2.mObGameStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._PM电竞.id
                            )
                        )
                    }
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.竞技游戏.xmlToString(),
                            NPStringFog.decode("")
                        )
                    )
                    val g = GameListParentBean(
                        CommonR.string.竞技游戏.xmlToString(),
                        R.drawable.shape_half_game_line_orange,
                        listGroup = listGroup,
                        gameType = GameType.RACE
                    )
                    // The race card row is added only when at least one card survived; the header
                    // above is added regardless.
                    if (g.listGroup.isNotEmpty()) {
                        datas.add(g)
                    }
                }

                GameType.SPORT -> {
                    val slotsSeries = data.firstOrNull { h ->
                        h.first == GameType.SPORT
                    }?.second?.toList().orEmpty()
                    // Same per-provider closed flags as in the race category, one for each sport
                    // provider. A provider absent from the sport data is not closed by these
                    // checks.
                    val pm = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._PM体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val bbin = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._BBIN体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val sb = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._SB体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val yuBA = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._188体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val im = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._IM体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val fb = (slotsSeries.firstOrNull {
                        it.seriesTag == GameSeriesType._FB体育.id
                    }?.lotteryStatus ?: 1) != 1
                    val listGroup = mutableListOf<GameMoreTypeBean>()
                    //9b游戏
                    if (mViewModel2.m9BSportStatus != 2 && mViewModel2.m9BSportLottery != null) {
                        // The 9B card has no per-game flag: it is open when its lottery exists and
                        // its status is 1. Its seriesTag is the in-play type, so tapping it
                        // switches the tab. In one channel its title is a fixed string; otherwise
                        // it is the series name or, when blank, the string resource with a fixed
                        // part replaced by AppConfig.XX_MEMBER.
                        listGroup.add(
                            GameMoreTypeBean(
                                CommonR.drawable.icon_game_group_sport,
                                title = if (AppConfig.is9BZDRChannel()) {
                                    NPStringFog.decode("")
                                } else {
                                    (mViewModel2.m9BSportLottery?.seriesName ?: NPStringFog.decode(""))
                                        .ifBlank {
                                            CommonR.string.B9体育.xmlToString()
                                                .replace(NPStringFog.decode(""), AppConfig.XX_MEMBER)
                                        }
                                },
                                content = CommonR.string.亚洲彩界最快信誉最好平台.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = mViewModel2.m9BSportLottery != null && mViewModel2.m9BSportStatus == 1,
                                isHot = false,
                                seriesTag = AppConfig.SPORT_IN_PLAY_TYPE.id
                            )
                        )
                    }
                    //pm体育游戏
                    if (mViewModel2.mPMSportStatus != 2 && mViewModel2.mPMSportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_pm,
                                title = (mViewModel2.mPMSportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.PM体育.xmlToString() },
                                content = CommonR.string.赛事齐全行业最具吸引力赔率.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !pm && mViewModel2.mPMSportLottery != null && mViewModel2.mPMSportStatus == 1,
                                seriesTag = GameSeriesType._PM体育.id,
                                isHot = true
                            )
                        )
                    }
                    //188体育游戏
                    if (mViewModel2.m188SportStatus != 2 && mViewModel2.m188SportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_188,
                                title = (mViewModel2.m188SportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.体育188.xmlToString() },
                                content = CommonR.string.超全赛事实时直播.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !yuBA && mViewModel2.m188SportLottery != null && mViewModel2.m188SportStatus == 1,
                                seriesTag = GameSeriesType._188体育.id,
                                isHot = true
                            )
                        )
                    }
                    //bbin体育游戏
                    if (mViewModel2.mBBINSportStatus != 2 && mViewModel2.mBBINSportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_bbin,
                                title = (mViewModel2.mBBINSportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.BBIN体育.xmlToString() },
                                content = CommonR.string.赛事直播快速结算.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !bbin && mViewModel2.mBBINSportLottery != null && mViewModel2.mBBINSportStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._BBIN体育.id
                            )
                        )
                    }
                    //sb体育游戏
                    if (mViewModel2.mSbSportStatus != 2 && mViewModel2.mSBSportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_sb,
                                title = (mViewModel2.mSBSportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.沙巴体育.xmlToString() },
                                content = CommonR.string.专注第一手体育新闻赛事集锦.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !sb && mViewModel2.mSBSportLottery != null && mViewModel2.mSbSportStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._SB体育.id
                            )
                        )
                    }
                    //im体育游戏
                    if (mViewModel2.mIMSportStatus != 2 && mViewModel2.mIMSportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_im,
                                title = (mViewModel2.mIMSportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.IM体育.xmlToString() },
                                content = CommonR.string.各种热门赛事极具竞争力的赔率.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !im && mViewModel2.mIMSportLottery != null && mViewModel2.mIMSportStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._IM体育.id
                            )
                        )
                    }
                    //fb体育游戏
                    if (mViewModel2.mFBSportStatus != 2 && mViewModel2.mFBSportLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_fb,
                                title = (mViewModel2.mFBSportLottery?.seriesName ?: NPStringFog.decode(""))
                                    .ifBlank { CommonR.string.FB体育.xmlToString() },
                                content = CommonR.string.全球顶级赛事实时视频动画.xmlToString(),
                                gameType = GameType.SPORT,
                                isOpen = !fb && mViewModel2.mFBSportLottery != null && mViewModel2.mFBSportStatus == 1,
                                isHot = false,
                                seriesTag = GameSeriesType._FB体育.id
                            )
                        )
                    }
                    // Orders the sport cards by the base config's sports value, split into series
                    // tags. Each tag, in order, pulls the first card with that tag. Cards not
                    // named are dropped and unknown tags are skipped: tags [B, A] with cards A, B,
                    // C give [B, A]. With no config or a null sports value, the server order is
                    // kept.
                    val sortList = mutableListOf<GameMoreTypeBean>()
                    val sortString = AppBaseLiveData.baseConfigLiveData
                        .value
                        ?.sports
                        ?.split(NPStringFog.decode(""))
                        .orEmpty()
                    if (sortString.isEmpty()) {
                        //默认情况下，使用服务器接口的列表
                        sortList.addAll(listGroup)
                    } else {
                        //按照后台接口配置的顺序排序
                        sortString.forEach { s ->
                            listGroup.firstOrNull {
                                it.seriesTag == s
                            }?.let { g ->
                                sortList.add(g)
                            }
                        }
                    }
                    datas.add(
                        GameLottieBean(
                            NPStringFog.decode(""),
                            "",
                            null,
                            CommonR.string.体育.xmlToString(),
                            NPStringFog.decode(""),
                            CommonR.string.最全的线上体育游戏专业高清赛事带你赢不停.xmlToString()
                        )
                    )
                    // As with race, the card row is added only when sorting left at least one
                    // card.
                    val g = GameListParentBean(
                        CommonR.string.体育.xmlToString(),
                        R.drawable.shape_half_game_line_orange,
                        listGroup = sortList,
                        gameType = GameType.SPORT
                    )
                    if (g.listGroup.isNotEmpty()) {
                        datas.add(g)
                    }
                }

                GameType.FOOTBALL -> {}

                GameType.BTC -> {}

                // Blockchain shows a single exchange card, left out when its status is 2 or its
                // lottery is null. Its gameType is BTC, so a tap runs the BTC branch of the card
                // click handler.
                GameType.BLOCKCHAIN -> {
                    val listGroup = mutableListOf<GameMoreTypeBean>()
                    //区块游戏
                    if (mViewModel2.mBlockchainStatus != 2 && mViewModel2.mBlockchainLottery != null) {
                        listGroup.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_btc,
                                title = CommonR.string.数字货币交易所.xmlToString(),
                                content = CommonR.string.正规数字货币交易博弈平台.xmlToString(),
                                gameType = GameType.BTC,
                                isOpen = mViewModel2.mBlockchainLottery != null && mViewModel2.mBlockchainStatus == 1,
                                isHot = false
                            )
                        )
                    }
                    val g = GameListParentBean(
                        CommonR.string.区块链.xmlToString(),
                        R.drawable.shape_half_game_line_brown,
                        listGroup = listGroup,
                        gameType = GameType.BLOCKCHAIN
                    )
                    datas.add(GameLottieBean(
                        null,
                        null,
                        NPStringFog.decode(""),
                        CommonR.string.区块链.xmlToString(),
                        "",
                        CommonR.string.区块链描述.xmlToString()
                    ))
                    if (g.listGroup.isNotEmpty()) {
                        datas.add(g)
                    }
                }

                else -> {}
            }
            // Rebuilds the cache without the old entry for type before adding the new one, so each
            // type has at most one entry. A copy of datas is stored, so the cache and the adapter
            // do not share one list.
            mCacheDatas = mCacheDatas.filter {
                it.first != type
            }.toMutableList()
            mCacheDatas.add(type to datas.toMutableList())
        } else {
            // Copies the cached rows, so the adapter never holds the cache's own list.
            datas.addAll(cacheDatas.toMutableList())
        }
        // Every call replaces all right-list items and redraws the whole list.
        mRightAdapter.items = datas
        mRightAdapter.notifyDataSetChanged()
    }

    /**
     * Skips the first resume. Later resumes reload full data when the shared full data is null or
     * empty, or when the held list has at most one category.
     */
    override fun onResume() {
        super.onResume()
        if (hasFistOnResume) {
            hasFistOnResume = false
            return
        }
        if (AppBaseLiveData.fullDataLiveData.value.isNullOrEmpty()) {
            mViewModel2.initFullData()
        } else {
            val dataSize = mViewModel2.fullDataListLiveData.value?.data?.size ?: 0
            if (dataSize <= 1) {
                mViewModel2.initFullData()
            }
        }
    }

    /**
     * Pairs with the EventBus register call in lazyInit.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showDownUrl(it: PopDownloadUrlData?) {
    }

    /**
     * Opens the payment page. Inside lifecycleScope the URL request shows a loading dialog when it
     * starts, and the result is awaited inside runCatching. Both outcomes hide the dialog, then
     * either open the recharge web page with the URL or show the error as a toast. The coroutine
     * is cancelled with the lifecycle.
     */
    internal fun goAbpay() {
        lifecycleScope.launch {
            val await = MainRepository.getAbpayHomeUrl()
                .onStart {
                    showLoadingDialog()
                }
            runCatching {
                await.await()
            }.onSuccess {
                hideLoadingDialog()
                RechargeWebViewActivity.start(it.toString(), NPStringFog.decode(""))
            }.onFailure {
                hideLoadingDialog()
                toast(it)
            }
        }
    }

    /**
     * 0 赛事记录
     * 1 足球专家
     * 其他 热门预测
     */
    private fun openSport(position: Int, it: HomeH5UrlBean) {
        var title = when (position) {
            0 -> {
                CommonR.string.赛事记录.xmlToString()
            }

            1 -> {
                CommonR.string.足球专家.xmlToString()
            }
            else -> {
                CommonR.string.热门预测.xmlToString()
            }
        }
        // The URL set depends on the current language's icon resource: the Chinese icon selects
        // the Zn URLs, the Vietnamese icon the Vi URLs, and any other language the En URLs. Within
        // each set, position picks competition, expert or prediction; for example Vietnamese with
        // position 1 uses expertViUrl.
        val url = when (LanguageUtil.getCurrentLanguage().iconRes) {
            CommonR.drawable.icon_language_cn -> {
                when (position) {
                    0 -> {
                        it.competitionZnUrl
                    }

                    1 -> {
                        it.expertZnUrl
                    }
                    else -> {
                        it.predictZnUrl
                    }
                }
            }

            CommonR.drawable.icon_language_vn -> {
                when (position) {
                    0 -> {
                        it.competitionViUrl
                    }

                    1 -> {
                        it.expertViUrl
                    }
                    else -> {
                        it.predictViUrl
                    }
                }
            }
            else -> {
                when (position) {
                    0 -> {
                        it.competitionEnUrl
                    }

                    1 -> {
                        it.expertEnUrl
                    }
                    else -> {
                        it.predictEnUrl
                    }
                }
            }
        }

        // A null or blank URL falls back to ApiUrl.Sport.homeWebUrl with the same title. Each
        // branch builds a route through ARouter and passes the URL and the title as string extras.
        if (url.isNullOrBlank()) {
            ARouter.getInstance()
                .build(NPStringFog.decode(""))
                .withString("", ApiUrl.Sport.homeWebUrl)
                .withString(NPStringFog.decode(""), title)
                .navigation()
        } else {
            ARouter.getInstance()
                .build(NPStringFog.decode(""))
                .withString("", url)
                .withString(NPStringFog.decode(""), title)
                .navigation()
        }
    }
}
