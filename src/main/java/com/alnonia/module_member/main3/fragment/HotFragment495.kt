/*
 * Builds and drives the home "hot" tab: account header, banner, marquee, hot games, hot lotteries,
 * and a two-pane game browser with category menu on the left and that category's games on the
 * right. lazyInit wires click handlers and LiveData observers, then addListener routes DataState
 * results from RecommendViewModel and TabGameViewModel into the fill methods that set adapter
 * items. The left menu is built once from the full game list, and every later category switch goes
 * through fillRightData. fillRightData caches each category's built rows in mCacheDatas, and the
 * cache is cleared whenever a new full list arrives. Refresh, resume, EventBus login events and
 * app-wide LiveData flags all trigger reloads.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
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
import com.alnonia.module_member.databinding.FragmentHot495Binding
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
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main2.viewmodel.RecommendViewModel
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.PokerFishActivity
import com.alnonia.module_member.main3.SlotsActivity
import com.alnonia.module_member.main3.viewmodel.GameType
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
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.entities.member.PopDownloadUrlData
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.manager.MemberUserLoginManager
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel
import rxhttp.awaitResult
import rxhttp.onStart

/**
 * Relies on the base class to call lazyInit only after viewBinding exists. chooseGameType also
 * checks the base's isLoaded flag before touching views.
 */
class HotFragment495 : CommBindFragment<FragmentHot495Binding>() {

    /**
     * Both view models are created directly on first access and live as long as this fragment
     * instance, so their LiveData survives only with it.
     */
    private val mViewModel: RecommendViewModel by lazy { RecommendViewModel() }
    /**
     * Holds the full per-category game list plus per-platform status and lottery fields that
     * fillRightData reads when building the sport, race and blockchain rows.
     */
    private val mViewModel2: TabGameViewModel by lazy { TabGameViewModel() }
    /**
     * Used only to fetch member info after a login event when no user info is cached yet.
     */
    private val mViewModelMemberUser: MemberUserViewModel by lazy { MemberUserViewModel() }

    private val hotRecommendAdapter = MultiTypeAdapter()//热门游戏
    private val hotLotteryAdapter = MultiTypeAdapter()//热门彩票
    /**
     * Left category menu; its items are GameMenuLeftBean rows, and at most one has sel set after
     * each selection change.
     */
    private val mLeftAdapter = MultiTypeAdapter()
    /**
     * Right pane; receives header rows (GameLottieBean) and list rows (GameListParentBean)
     * produced by fillRightData.
     */
    private val mRightAdapter = MultiTypeAdapter()
    /**
     * Category chosen through chooseGameType before the view was ready; read once when the left
     * menu is first built.
     */
    private var defaultGameType = GameType.HOT
    /**
     * Lets the first requestAll skip the game-status refresh, which is only forced on later
     * pull-to-refresh calls.
     */
    private var isFirstRequestAll = true
    /**
     * Skips the first onResume, since lazyInit already starts the full-data load.
     */
    private var hasFistOnResume = true

    /**
     * While non-null, back presses and outside touches dismiss it instead of reaching the page.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * One entry per GameType with the right-pane rows already built for it. fillRightData keeps
     * entries unique by removing the old pair before adding, and the full-data observer clears the
     * whole list when new data arrives.
     */
    private var mCacheDatas = mutableListOf<Pair<GameType, List<Any>>>()

    /**
     * Sets up all views and observers once. The order matters: adapters must be registered before
     * RecyclerViews get them, and the cancelOpen marker must be added before observing so the
     * replayed value does not trigger a request.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // In the blue style the banner container is moved from its default place into
        // flXgcpBanner. It must first be detached from its parent, because a view with a parent
        // cannot be added again.
        if (AppConfig.isUseBlueStyle()) {
            viewBinding.flXgcpBanner.visible()
            viewBinding.bannerParent.removeParent()
            viewBinding.flXgcpBanner.addView(viewBinding.bannerParent)
        }

        // Registers for the @Subscribe login events; onDestroy unregisters.
        EventBus.getDefault().register(this)

        viewBinding.ivMoreMarquee.pressEffectAlpha(0.9f)
        viewBinding.ivAddWallet.pressEffectAlpha(0.9f)
        viewBinding.tvLogin.pressEffectAlpha()
        viewBinding.tvRegister.pressEffectAlpha()
        viewBinding.tvWallet.pressEffectAlpha(0.9f)
        viewBinding.tvRecharge.pressEffectAlpha(0.9f)
        viewBinding.tvWithdraw.pressEffectAlpha(0.9f)
        viewBinding.tvVip.pressEffectAlpha(0.9f)

        // The wallet, add-wallet, VIP and coin-change controls all switch the host MainActivity3
        // to the XsHoldFragment tab; the safe cast makes them do nothing under any other host.
        viewBinding.ivMoreMarquee.click {
            MyMessageFragment.startFragment(mContext)
        }
        viewBinding.tvLogin.click {
            UIUtils.openLoginActivity()
        }
        viewBinding.tvRegister.click {
            UIUtils.openRegisterActivity()
        }
        viewBinding.tvWallet.click {
            (activity as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
        }
        viewBinding.ivAddWallet.click {
            (activity as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
        }
        viewBinding.tvRecharge.click {
            UIUtils.openRechargeActivity()
        }
        viewBinding.tvWithdraw.click {
            UIUtils.openWithdrawActivity()
        }
        viewBinding.tvVip.click {
            (activity as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
        }

        // Initial login-dependent visibility. Later changes come from loginOutOfDate, not from an
        // observer.
        viewBinding.clAlreadyLogin.visibleGone(UserManager.isLogin())
        viewBinding.llNoLogin.visibleGone(!UserManager.isLogin())
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            CoinUtils.showBalance(viewBinding.tvBalance, it)
        })
        AppLiveData.userInfoLiveData.observe(this, MyObserver {
            // With no user info, the name and avatar are cleared, so a logout leaves no stale
            // profile on screen.
            if (it?.userInfo == null) {
                viewBinding.tvUserName.text = NPStringFog.decode("")
                viewBinding.ivHead.setImageDrawable(null)
            } else {
                // clearLoad runs before loadHead so an earlier avatar request cannot land after
                // the new one.
                viewBinding.ivHead.clearLoad()
                viewBinding.tvUserName.text = it.userInfo?.nickname
                viewBinding.ivHead.loadHead(it.userInfo?.avatar)
            }
        })

        // Shows the cached nickname at once, before userInfoLiveData emits.
        MemberUserLoginManager.getInstance().loginBean?.let {
            viewBinding.tvUserName.text = it.nickname
        }

        viewBinding.vCoinChange.click {
            (activity as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
        }
        AppBaseLiveData.coinTypeLiveData.observe(this, MyObserver {
            CoinUtils.loadIcon(viewBinding.ivMoney, it)
        })
        // Acts as a one-shot command: after scrolling, the flag is set back to false, so
        // re-observing (for example after recreation) does not scroll again.
        AppLiveData.goBlockchainLiveData.observe(this, MyObserver {
            if (it == true) {
                scroll2Blockchain(GameType.BLOCKCHAIN)
                AppLiveData.goBlockchainLiveData.value = false
            }
        })

        //全量游戏状态发生改变
        AppBaseLiveData.hasFullDataStatusChange.observe(this, MyObserver {
            // Consumed by resetting to null, so each posted status change causes exactly one
            // updateGameStatus call. requestAll posts true after a successful status refresh.
            if (it == true) {
                AppBaseLiveData.hasFullDataStatusChange.value = null
                mViewModel2.updateGameStatus()
            }
        })

        // Items must be registered before the adapters are attached, or the adapters would have no
        // binder for their types.
        registerAdapter()
        viewBinding.recyclerHotGame.adapter = hotRecommendAdapter
        viewBinding.recyclerHotCp.adapter = hotLotteryAdapter
        viewBinding.recyclerLeft.adapter = mLeftAdapter
        viewBinding.recyclerRight.adapter = mRightAdapter

        // Applied to all four lists so their item refreshes after notifyDataSetChanged do not
        // animate.
        viewBinding.recyclerHotGame.clearFlashing()
        viewBinding.recyclerHotCp.clearFlashing()
        viewBinding.recyclerLeft.clearFlashing()
        viewBinding.recyclerRight.clearFlashing()
        addListener()
        // Only pull-to-refresh is used. Each pull calls requestAll, and it also refreshes the base
        // config when the layout reports it is not already refreshing.
        viewBinding.refresh.setEnableLoadMore(false)
        viewBinding.refresh.setOnRefreshListener {
            if (!it.isRefreshing) {
                MainRepository.refreshBaseConfig(true)
            }
            requestAll()
        }
        // Rebound time of the refresh header; finishRefresh(500) in addListener uses the same
        // delay.
        viewBinding.refresh.setReboundDuration(500)

        // A bus message carrying a GameType.type string selects that menu item. Nothing happens if
        // no item matches or the match is already selected; otherwise selection moves to it by
        // name and the right pane is refilled from the current full list.
        LiveEventBus.get<String>(NPStringFog.decode("")).observe(this, MyObserver { s ->
            mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>().find { it.type.type == s }?.let { sel ->
                if (!sel.sel) {
                    mLeftAdapter.items.forEach { item ->
                        if (item is GameMenuLeftBean) {
                            item.sel = item.name == sel.name
                        }
                    }
                    mLeftAdapter.notifyDataSetChanged()
                    mViewModel2.fullDataListLiveData.value?.data?.let {
                        fillRightData(sel.type, it)
                    }
                }
            }
        })

        // Starts the full game list load; its result builds the left menu in addListener.
        mViewModel2.initFullData()

        // A non-null value is reset to null before reloading hot lotteries, so each timer end
        // triggers one reload.
        AppBaseLiveData.timeEndRefresh.observe(this, MyObserver {
            if (it != null) {
                AppBaseLiveData.timeEndRefresh.value = null
                mViewModel.requestHotLottery(0L)
            }
        })

        // Applies a pushed draw result to the matching hot lottery, found by lotteryId, by
        // updating its fields in place. Updates for lotteries not in the list are ignored.
        CpOpenLiveData.updateCPOpenNum.observe(this, MyObserver {
            hotLotteryAdapter.items.filterIsInstance<LotteryHot.DataNoParcelable>().find { bean -> bean.lotteryId == it.彩种ID }?.let { bean2 ->
                bean2.lastIssue = it.当前开奖期号
                // The drawn numbers come as a collection and are joined into the single string the
                // item displays.
                bean2.lastLotteryNo = it.当前开奖号码.joinToString(NPStringFog.decode(""))
                bean2.lastLotteryTime = it.当前开奖时间
                bean2.issue = it.下期开奖期号
                bean2.lotteryTime = it.下期开奖时间
                hotLotteryAdapter.notifyDataSetChanged()
            }
        })


        // The class name marks this fragment in the shared hasDoneInfo set, so each cancel-open
        // event is handled once per consumer.
        val name = HotFragment495::class.java.name
        // Marked before observing: LiveData replays the current value to a new observer, and
        // without this mark the old event would cause a needless reload.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(name)
        AppBaseLiveData.cancelOpenLiveData.observe(this) { bean ->
            val hasDoneInfo = bean?.hasDoneInfo ?: return@observe
            // A new bean does not yet hold this name, so the hot lotteries are reloaded once and
            // the name recorded; a duplicate emission of the same bean is ignored.
            if (!hasDoneInfo.contains(name)) {
                hasDoneInfo.add(name)
                mViewModel.requestHotLottery(0L)
            }
        }
    }

    /**
     * Connects view-model DataState streams to the fill methods. Start states are ignored, and
     * failures show the exception as a toast.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        // The banner result also ends the pull-to-refresh animation on both success and failure,
        // since it is the request tied to the header.
        mViewModel.bannerLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    viewBinding.refresh.finishRefresh(500)
                    fillBanner(it.data)
                }

                is DataState.FailRefresh -> {
                    viewBinding.refresh.finishRefresh(500)
                    toast(it.exc)
                }
            }
        })
        mViewModel.marqueeLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    fillMarqueeView(it.data)
                }

                is DataState.FailRefresh -> toast(it.exc)
            }
        })
        // The hot game and hot lottery handlers run inside synchronized blocks. A null data list
        // becomes an empty list, which hides the section.
        mViewModel.hotLiveData.observe(this, MyObserver {
            synchronized(this) {
                when (it) {
                    is DataState.Start -> {}
                    is DataState.SuccessRefresh -> {
                        fillHotGameInfo(it.data ?: mutableListOf())
                    }

                    is DataState.FailRefresh -> toast(it.exc)
                }
            }
        })
        mViewModel.hotCpLiveData.observe(this, MyObserver {
            synchronized(this) {
                when (it) {
                    is DataState.Start -> {}
                    is DataState.SuccessRefresh -> {
                        fillCpH(it.data ?: mutableListOf())
                    }

                    is DataState.FailRefresh -> toast(it.exc)
                }
            }
        })
        // Only successful full-data results are handled here. The left menu is built only while it
        // holds at most one item; after that the current selection is kept and only the right pane
        // is rebuilt.
        mViewModel2.fullDataListLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    //计算当前选择的游戏
                    var sel: GameType = GameType.HOT
                    if (mLeftAdapter.items.size > 1) {
                        // The menu already exists, so the selected item is kept across reloads; if
                        // none is selected, HOT is used.
                        sel = mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>().find { it.sel }?.type ?: GameType.HOT
                    } else {
                        val leftList = mutableListOf<GameMenuLeftBean>()

                        // A category requested earlier through chooseGameType is used only if the
                        // new data contains that category.
                        if (state.data?.find { triple -> triple.first == defaultGameType } != null) {
                            sel = defaultGameType
                        }
                        // The HOT entry appears only when hot ids exist and the global full data
                        // is non-empty. Otherwise a pending HOT selection moves to the first
                        // non-HOT category; for example, data [HOT, SLOTS, POKER] with no hot ids
                        // selects SLOTS.
                        if (mViewModel2.mHotIds.isNotEmpty() && !AppBaseLiveData.fullDataLiveData.value.isNullOrEmpty()) {//热门菜单
                            leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_hot, xmlToString(rdc.l161.R.string.hot), GameType.HOT, sel == GameType.HOT))
                        } else if (sel == GameType.HOT) {
                            sel = state.data?.find { triple -> triple.first != GameType.HOT }?.first ?: GameType.HOT
                        }
                        // Menu order follows the order of the data pairs. Types with no case here,
                        // such as HOT, get no entry from this loop.
                        state.data?.forEach { data ->
                            when (data.first) {
                                GameType.SLOTS -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_slots, xmlToString(rdc.l161.R.string.老虎机), GameType.SLOTS, sel == GameType.SLOTS))               // 老虎机
                                GameType.CASINO -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_casino, xmlToString(rdc.l161.R.string.真人荷官), GameType.CASINO, sel == GameType.CASINO))                // 真人荷官
                                GameType.LOTTERY -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_lottery, xmlToString(rdc.l161.R.string.彩票), GameType.LOTTERY, sel == GameType.LOTTERY)) // 彩票
                                GameType.POKER -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_poker, xmlToString(rdc.l161.R.string.棋牌游戏), GameType.POKER, sel == GameType.POKER))               // 棋牌
                                GameType.FISHING -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_fishing, xmlToString(rdc.l161.R.string.捕鱼游戏), GameType.FISHING, sel == GameType.FISHING)) // 捕鱼
                                GameType.RACE -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_jingji, xmlToString(rdc.l161.R.string.竞技游戏), GameType.RACE, sel == GameType.RACE))                // 竞技
                                GameType.SPORT -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_sport, xmlToString(rdc.l161.R.string.体育), GameType.SPORT, sel == GameType.SPORT))                   // 体育
                                GameType.BLOCKCHAIN -> leftList.add(GameMenuLeftBean(R.drawable.selector_game_menu_btc, xmlToString(rdc.l161.R.string.区块链), GameType.BLOCKCHAIN, sel == GameType.BLOCKCHAIN))        // 区块链
                                else -> Unit
                            }
                        }

                        // The shadow background is dropped (resource 0) when the menu is empty.
                        viewBinding.recyclerLeft.setBackgroundResource(if (leftList.isNotEmpty()) R.drawable.icon_game_left_shadow else 0)
                        mLeftAdapter.items = leftList
                        mLeftAdapter.notifyDataSetChanged()
                    }
                    //重新填充右侧
                    state.data?.let { data ->
                        mCacheDatas.clear()
                        // The cache is cleared just before this call, so every category is rebuilt
                        // from the new data, starting with the selected one.
                        fillRightData(sel, data)
                    }
                }

                else -> Unit
            }
        })
    }

    /**
     * 填充轮播视图
     */
    private fun fillBanner(list: List<Banner.Data>?) {
        // Only banners with position 1 are shown here; a null list gives a null bannerList.
        val bannerList = list?.filter { it.position == 1 }?.toMutableList()

        // A null or empty result hides the banner container, but the adapter below is still set.
        if (bannerList.isNullOrEmpty()) {
            viewBinding.bannerParent.gone()
        } else {
            viewBinding.bannerParent.visible()
        }
        viewBinding.banner.apply {
            // A new adapter is created on every fill, so each refresh replaces the previous banner
            // items.
            adapter = object : BannerImageAdapter<Banner.Data>(bannerList) {
                override fun onBindView(holder: BannerImageHolder, data: Banner.Data, position: Int, size: Int) {
                    holder.imageView.loadHead(data.image)
                }
            }
            // Ties banner auto-play to this fragment's lifecycle.
            addBannerLifecycleObserver(this@HotFragment495)
            setOnBannerListener { data, _ ->
                (data as? Banner.Data)?.let { bannerData ->
                    ClickBannerEvent.startBannerLink(bannerData)
                }
            }
            // Clicks on items that are not Banner.Data are ignored by the safe cast above.
            setIndicator(MyCircleIndicator(mContext))
        }
    }

    /**
     * 填充热门彩票
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillCpH(list: List<LotteryHot.DataNoParcelable>) {
        // The whole section is hidden when the list is empty.
        hotLotteryAdapter.items = list
        hotLotteryAdapter.notifyDataSetChanged()
        viewBinding.clCompetition.visibleGone(hotLotteryAdapter.items.isNotEmpty())
    }

    /**
     * 填充下方热门游戏数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillHotGameInfo(list: List<LotteryHot.DataNoParcelable>) {
        // Visibility is set from the argument before the adapter is updated, so an empty result
        // hides the section.
        viewBinding.clHotGame.visibleGone(list.isNotEmpty())
        hotRecommendAdapter.items = list
        hotRecommendAdapter.notifyDataSetChanged()
    }

    /**
     * 填充跑马灯
     */
    private fun fillMarqueeView(list: List<Notice.Data>?) {
        // Notices of one detail type are excluded and entries without content dropped. A null list
        // gives an empty list, which hides the marquee row and its divider.
        val datas = list?.filter { it.detailType != NPStringFog.decode("") }?.mapNotNull { it.content }?.toMutableList() ?: mutableListOf()
        viewBinding.llMarquee.visibleGone(datas.isNotEmpty())
        viewBinding.vLineMarquee.visibleGone(datas.isNotEmpty())
        // Style and click handlers are reapplied on every fill; both the marquee text and its
        // container open the message page.
        viewBinding.marqueeView.setTextColorBg(Color.TRANSPARENT)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.textSize = 13f
        viewBinding.marqueeView.setNewDatas(datas)
        viewBinding.marqueeView.setMCall {
            MyMessageFragment.startFragment(mContext)
        }
        viewBinding.llMarquee.click {
            MyMessageFragment.startFragment(mContext)
        }
    }

    /**
     * 填充右侧数据，已生成的列表按类型缓存
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillRightData(type: GameType, originList: List<Pair<GameType, List<FullDataLottery>>>) {
        // Builds the right-pane rows for one category: usually a header GameLottieBean and then a
        // GameListParentBean when there is anything to list. Results are cached per type, so
        // switching back to a category reuses its rows until new full data clears the cache.
        val rightList = mutableListOf<Any>()
        // A cached entry is used as is, so status changes reach this pane only after new full data
        // clears the cache.
        val cache = mCacheDatas.find { it.first == type }?.second
        if (cache == null) {
            val datas: MutableList<FullDataLottery> = originList.find { it.first == type }?.second?.toMutableList() ?: mutableListOf()
            when (type) {

                // HOT has no header; its list row appears only when the HOT pair exists and is
                // non-empty.
                GameType.HOT -> {
                    val hotList = originList.find { it.first == GameType.HOT }?.second?.toMutableList() ?: mutableListOf()
                    if (hotList.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.hot), R.drawable.shape_half_game_line_red, 3, 1.0f, NPStringFog.decode(""), GameType.HOT, hotList, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//热门
                    }
                }

                //老虎机
                GameType.SLOTS -> {
                    // Headers are added even when the category list turns out empty, so a category
                    // can show only its title.
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.老虎机), NPStringFog.decode(""), null))//头部
                    val slotsList = originList.find { it.first == GameType.SLOTS }?.second?.toMutableList() ?: mutableListOf()
                    if (slotsList.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.老虎机), R.drawable.shape_half_game_line_red, 3, 1.0f, NPStringFog.decode(""), GameType.SLOTS, slotsList, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//老虎机
                    }
                }

                //真人
                GameType.CASINO -> {
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.真人荷官2), NPStringFog.decode(""), null))//头部

                    val dgList = originList.find { it.first == GameType.CASINO }?.second?.toMutableList() ?: mutableListOf()
                    if (dgList.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.真人荷官2), R.drawable.shape_half_game_line_brown, 3, 1.0f, NPStringFog.decode(""), GameType.CASINO, dgList, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//真人
                    }
                }

                //彩票
                GameType.LOTTERY -> {
                    // The lottery rows come from the view model's own list, not from originList.
                    val mcp495List = mViewModel2.mCP495List
                    if (mcp495List.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.彩票), R.drawable.shape_half_game_line_blue495, 3, 1.0f, NPStringFog.decode(""), GameType.HOT, mcp495List, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//彩票
                    }
                }

                //棋牌
                GameType.POKER -> {
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.棋牌游戏), NPStringFog.decode(""), null))//头部
                    val pokerList = originList.find { it.first == GameType.POKER }?.second?.toMutableList() ?: mutableListOf()
                    if (pokerList.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.棋牌游戏), R.drawable.shape_half_game_line_purple, 2, 1.6f, NPStringFog.decode(""), GameType.POKER, pokerList, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//棋牌
                    }
                }

                //渔捞
                GameType.FISHING -> {
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.捕鱼游戏), NPStringFog.decode(""), null))//头部
                    val fishList = originList.find { it.first == GameType.FISHING }?.second?.toMutableList() ?: mutableListOf()
                    if (fishList.isNotEmpty()) {
                        rightList.add(GameListParentBean(xmlToString(rdc.l161.R.string.捕鱼游戏), R.drawable.shape_half_game_line_blue, 3, 1.0f, NPStringFog.decode(""), GameType.FISHING, fishList, topPadding = 5.dp2px(), bottomPadding = 8.dp2px(), group1Padding = 5.dp2px(), groupPadding = 5.dp2px()))//渔捞
                    }
                }

                //竞技游戏
                GameType.RACE -> {
                    // For the race and sport platforms, a "has" flag is true when that platform's
                    // entry in the full list has a lotteryStatus other than 1. A missing entry
                    // counts as 1, so the flag is false.
                    val raceList = originList.find { it.first == GameType.RACE }?.second?.toMutableList() ?: mutableListOf()
                    val hasRace = (raceList.find { it.seriesTag == GameSeriesType._AWC赛马.id }?.lotteryStatus ?: 1) != 1
                    val hasPmDj = (raceList.find { it.seriesTag == GameSeriesType._PM电竞.id }?.lotteryStatus ?: 1) != 1

                    val groupList = mutableListOf<GameMoreTypeBean>()

                    // A platform row appears when its status is not 2 and its lottery object
                    // exists. It is clickable (isOpen) only when the status is 1 and its has flag
                    // is false. Example: status 1 but AWC's list entry has lotteryStatus 0, so
                    // hasRace is true and the row shows but is not open.
                    if (mViewModel2.mRaceStatus != 2 && mViewModel2.mRaceLottery != null) {
                        val addClick = !hasRace && mViewModel2.mRaceLottery != null && mViewModel2.mRaceStatus == 1
                        groupList.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_sm,
                                title = mViewModel2.mRaceLottery?.seriesName ?: xmlToString(rdc.l161.R.string.AWC赛马),
                                content = xmlToString(rdc.l161.R.string.策马扬鞭冲线赚大钱骑乐无穷),
                                gameType = GameType.RACE,
                                isOpen = addClick,
                                showNew = false,
                                seriesTag = GameSeriesType._AWC赛马.id
                            )
                        )
                    }
                    if (mViewModel2.mObGameStatus != 2 && mViewModel2.mObGameLottery != null) {
                        val addClick = !hasPmDj && mViewModel2.mObGameLottery != null && mViewModel2.mObGameStatus == 1
                        groupList.add(
                            GameMoreTypeBean(
                                R.drawable.icon_game_group_dj,
                                title = mViewModel2.mObGameLottery?.seriesName ?: xmlToString(rdc.l161.R.string.PM电竞),
                                content = xmlToString(rdc.l161.R.string.最全电竞游戏),
                                gameType = GameType.RACE,
                                isOpen = addClick,
                                showNew = false,
                                seriesTag = GameSeriesType._PM电竞.id
                            )
                        )
                    }

                    // Uses the group constructor; the right adapter's linker sends a non-empty
                    // listGroup to GameListMoreParentItem.
                    val groupBean = GameListParentBean(xmlToString(rdc.l161.R.string.竞技游戏), R.drawable.shape_half_game_line_orange, type = GameType.RACE, listGroup = groupList)
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.竞技游戏), NPStringFog.decode(""), null))//头部
                    // The race list row is added only when at least one platform passed the
                    // visibility check; the header is always added.
                    if (groupBean.listGroup.isNotEmpty()) {
                        rightList.add(groupBean)
                    }
                }

                //体育赛事
                GameType.SPORT -> {
                    val sportList = originList.find { it.first == GameType.SPORT }?.second?.toMutableList() ?: mutableListOf()

                    // Same has-flag rule as the race platforms, applied to each sport platform.
                    val hasPmSport = (sportList.find { it.seriesTag == GameSeriesType._PM体育.id }?.lotteryStatus ?: 1) != 1
                    val hasBbinSport = (sportList.find { it.seriesTag == GameSeriesType._BBIN体育.id }?.lotteryStatus ?: 1) != 1
                    val hasSbSport = (sportList.find { it.seriesTag == GameSeriesType._SB体育.id }?.lotteryStatus ?: 1) != 1
                    val has188Sport = (sportList.find { it.seriesTag == GameSeriesType._188体育.id }?.lotteryStatus ?: 1) != 1
                    val hasImSport = (sportList.find { it.seriesTag == GameSeriesType._IM体育.id }?.lotteryStatus ?: 1) != 1
                    val hasFbSport = (sportList.find { it.seriesTag == GameSeriesType._FB体育.id }?.lotteryStatus ?: 1) != 1

                    val groupList = mutableListOf<GameMoreTypeBean>()
                    val s = NPStringFog.decode("")
                    // Unlike the other sports, this row's isOpen ignores any has flag and depends
                    // only on status 1. Its seriesTag is AppConfig.SPORT_IN_PLAY_TYPE, which the
                    // click handler routes to the sport tab.
                    if (mViewModel2.m9BSportStatus != 2 && mViewModel2.m9BSportLottery !== null) {
                        val addClick = mViewModel2.m9BSportLottery !== null && mViewModel2.m9BSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            rdc.l161.R.drawable.icon_game_group_sport,
                            title = if (AppConfig.is9BZDRChannel()) {
                                NPStringFog.decode("")
                            } else {
                                // A null or blank seriesName falls back to the resource title,
                                // with a token in it replaced by AppConfig.XX_MEMBER.
                                val name = mViewModel2.m9BSportLottery?.seriesName ?: s
                                name.ifBlank { xmlToString(rdc.l161.R.string.B9体育).replace(NPStringFog.decode(""), AppConfig.XX_MEMBER) }
                            },
                            content = xmlToString(rdc.l161.R.string.亚洲彩界最快信誉最好平台),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = false,
                            seriesTag = AppConfig.SPORT_IN_PLAY_TYPE.id
                        )
                        groupList.add(groupBean)
                    }
                    // The PM, 188, BBIN, SB, IM and FB sport platforms all follow the same rule:
                    // shown when status is not 2 and the lottery exists, open when status is 1 and
                    // the has flag is false. A blank seriesName falls back to a string resource.
                    if (mViewModel2.mPMSportStatus != 2 && mViewModel2.mPMSportLottery !== null) {
                        val addClick = !hasPmSport && mViewModel2.mPMSportLottery !== null && mViewModel2.mPMSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_pm,
                            title = (mViewModel2.mPMSportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.PM体育) },
                            content = xmlToString(rdc.l161.R.string.赛事齐全行业最具吸引力赔率),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = true,
                            seriesTag = GameSeriesType._PM体育.id
                        )
                        groupList.add(groupBean)
                    }
                    if (mViewModel2.m188SportStatus != 2 && mViewModel2.m188SportLottery !== null) {
                        val addClick = !has188Sport && mViewModel2.m188SportLottery !== null && mViewModel2.m188SportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_188,
                            title = (mViewModel2.m188SportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.体育188) },
                            content = xmlToString(rdc.l161.R.string.超全赛事实时直播),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = true,
                            seriesTag = GameSeriesType._188体育.id
                        )
                        groupList.add(groupBean)
                    }
                    if (mViewModel2.mBBINSportStatus != 2 && mViewModel2.mBBINSportLottery !== null) {
                        val addClick = !hasBbinSport && mViewModel2.mBBINSportLottery !== null && mViewModel2.mBBINSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_bbin,
                            title = (mViewModel2.mBBINSportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.BBIN体育) },
                            content = xmlToString(rdc.l161.R.string.赛事直播快速结算),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = false,
                            seriesTag = GameSeriesType._BBIN体育.id
                        )
                        groupList.add(groupBean)
                    }
                    if (mViewModel2.mSbSportStatus != 2 && mViewModel2.mSBSportLottery !== null) {
                        val addClick = !hasSbSport && mViewModel2.mSBSportLottery !== null && mViewModel2.mSbSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_sb,
                            title = (mViewModel2.mSBSportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.沙巴体育) },
                            content = xmlToString(rdc.l161.R.string.专注第一手体育新闻赛事集锦),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = false,
                            seriesTag = GameSeriesType._SB体育.id
                        )
                        groupList.add(groupBean)
                    }
                    if (mViewModel2.mIMSportStatus != 2 && mViewModel2.mIMSportLottery !== null) {
                        val addClick = !hasImSport && mViewModel2.mIMSportLottery !== null && mViewModel2.mIMSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_im,
                            title = (mViewModel2.mIMSportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.IM体育) },
                            content = xmlToString(rdc.l161.R.string.各种热门赛事极具竞争力的赔率),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = false,
                            seriesTag = GameSeriesType._IM体育.id
                        )
                        groupList.add(groupBean)
                    }
                    if (mViewModel2.mFBSportStatus != 2 && mViewModel2.mFBSportLottery !== null) {
                        val addClick = !hasFbSport && mViewModel2.mFBSportLottery !== null && mViewModel2.mFBSportStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_fb,
                            title = (mViewModel2.mFBSportLottery?.seriesName ?: s).ifBlank { xmlToString(rdc.l161.R.string.FB体育) },
                            content = xmlToString(rdc.l161.R.string.全球顶级赛事实时视频动画),
                            gameType = GameType.SPORT,
                            isOpen = addClick,
                            showNew = false,
                            seriesTag = GameSeriesType._FB体育.id
                        )
                        groupList.add(groupBean)
                    }

                    //按后台配置的顺序排列体育
                    val realList = mutableListOf<GameMoreTypeBean>()
                    // The back-end sports config gives display order as a delimited list of
                    // seriesTags. split always returns at least one element, so the built order is
                    // kept only when the config or its sports field is null.
                    val sportList1 = AppBaseLiveData.baseConfigLiveData.value?.sports?.split(NPStringFog.decode(""))
                    if (sportList1.isNullOrEmpty()) {
                        realList.addAll(groupList)
                    } else {
                        // Rows are taken in config order. Rows whose tag the config does not list
                        // are dropped, and listed tags with no built row are skipped; for example,
                        // config "A,B" with rows for B and C gives [B].
                        sportList1.forEach { str ->
                            val bean = groupList.find { it.seriesTag == str }
                            if (bean != null) {
                                realList.add(bean)
                            }

                        }
                    }
                    // The football entry is always appended last, so the sport group never ends up
                    // empty. Its isOpen depends only on mSMGSportStatus being 1.
                    val footer = GameMoreTypeBean(
                        R.drawable.icon_game_group_football,
                        title = xmlToString(rdc.l161.R.string.竞彩足球),
                        content = xmlToString(rdc.l161.R.string.只提供正规比赛赔率更高玩法更多),
                        gameType = GameType.FOOTBALL,
                        isOpen = mViewModel2.mSMGSportStatus == 1,
                        showNew = false,
                    )
                    realList.add(footer)
                    val groupBean = GameListParentBean(xmlToString(rdc.l161.R.string.体育), R.drawable.shape_half_game_line_orange, type = GameType.SPORT, listGroup = realList)
                    rightList.add(GameLottieBean(NPStringFog.decode(""), "", null, xmlToString(rdc.l161.R.string.体育), NPStringFog.decode(""), xmlToString(rdc.l161.R.string.最全的线上体育游戏专业高清赛事带你赢不停)))//头部

                    if (groupBean.listGroup.isNotEmpty()) {
                        rightList.add(groupBean)
                    }
                }

                //BTC
                GameType.BLOCKCHAIN -> {
                    val groupList = mutableListOf<GameMoreTypeBean>()
                    // The single exchange row follows the same status rule: hidden when the status
                    // is 2 or the lottery is null, open only when the status is 1.
                    if (mViewModel2.mBlockchainStatus != 2 && mViewModel2.mBlockchainLottery !== null) {
                        val addClick = mViewModel2.mBlockchainLottery !== null && mViewModel2.mBlockchainStatus == 1
                        val groupBean = GameMoreTypeBean(
                            R.drawable.icon_game_group_btc,
                            title = xmlToString(rdc.l161.R.string.数字货币交易所),
                            content = xmlToString(rdc.l161.R.string.正规数字货币交易博弈平台),
                            gameType = GameType.BTC,
                            isOpen = addClick,
                            showNew = false
                        )
                        groupList.add(groupBean)
                    }
                    val groupBean = GameListParentBean(xmlToString(rdc.l161.R.string.区块链), R.drawable.shape_half_game_line_brown, type = GameType.BLOCKCHAIN, listGroup = groupList)
                    // This header is built with arguments in other positions than the other
                    // headers, so GameLottieItem receives the different content fields.
                    rightList.add(GameLottieBean(null, null, NPStringFog.decode(""), xmlToString(rdc.l161.R.string.区块链), "", xmlToString(rdc.l161.R.string.区块链描述)))//区块链
                    if (groupBean.listGroup.isNotEmpty()) {
                        rightList.add(groupBean)
                    }
                }

                else -> Unit
            }
            // Removes any earlier entry for this type before adding the new one, keeping one cache
            // entry per type.
            mCacheDatas = mCacheDatas.filterNot { it.first == type }.toMutableList()
            // A copy is cached so later changes to rightList or to the adapter's list do not alter
            // the cached rows.
            mCacheDatas.add(type to rightList.toMutableList())
        } else {
            // A cache hit also copies, so the adapter and the cache never share one list.
            rightList.addAll(cache.toMutableList())
        }
        // Replaces the whole right pane and refreshes it in one go.
        mRightAdapter.items = rightList
        mRightAdapter.notifyDataSetChanged()
    }

    //abpay支付
    fun goAbpay() {
        // Fetches the payment home URL in the lifecycle scope, so the request is cancelled with
        // the fragment. The loading dialog opens when the request starts and closes on both
        // success and failure.
        lifecycleScope.launch {
            MainRepository.getAbpayHomeUrl().onStart {
                showLoadingDialog()
            }.awaitResult {
                // The result is turned into a string and opened in the recharge web view.
                hideLoadingDialog()
                RechargeWebViewActivity.start(it.toString(), NPStringFog.decode(""))
            }.onFailure {
                hideLoadingDialog()
                toast(it)
            }
        }
    }

    /**
     * Opens one of three sport H5 pages: type 0, type 1, and any other value choose different
     * titles and URL fields.
     */
    private fun openSport(type: Int, homeH5UrlBean: HomeH5UrlBean) {
        val title = when (type) {
            0 -> xmlToString(rdc.l161.R.string.赛事记录)
            1 -> xmlToString(rdc.l161.R.string.足球专家)
            else -> xmlToString(rdc.l161.R.string.热门预测)
        }

        // The current language's icon picks the URL set: the Chinese icon uses the Zn fields, the
        // Vietnamese icon the Vi fields, and any other language the En fields.
        val iconRes = LanguageUtil.getCurrentLanguage().iconRes
        val url = if (iconRes == rdc.l161.R.drawable.icon_language_cn) {
            when (type) {
                0 -> homeH5UrlBean.competitionZnUrl
                1 -> homeH5UrlBean.expertZnUrl
                else -> homeH5UrlBean.predictZnUrl
            }
        } else if (iconRes == rdc.l161.R.drawable.icon_language_vn) {
            when (type) {
                0 -> homeH5UrlBean.competitionViUrl
                1 -> homeH5UrlBean.expertViUrl
                else -> homeH5UrlBean.predictViUrl
            }
        } else {
            when (type) {
                0 -> homeH5UrlBean.competitionEnUrl
                1 -> homeH5UrlBean.expertEnUrl
                else -> homeH5UrlBean.predictEnUrl
            }
        }

        // A null or blank localized URL falls back to ApiUrl.Sport.homeWebUrl, keeping the same
        // title and route.
        if (url.isNullOrBlank()) {
            ARouter.getInstance().build(NPStringFog.decode("")).withString("", ApiUrl.Sport.homeWebUrl).withString(NPStringFog.decode(""), title).navigation()
        } else {
            ARouter.getInstance().build(NPStringFog.decode("")).withString("", url).withString(NPStringFog.decode(""), title).navigation()
        }
    }

    /**
     * Registers the item binders and their click handling for all four adapters. Most entries
     * require login first and otherwise route by game type, seriesTag or status.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Hot game clicks need login unless the item's seriesTag is in NoNeedLoginGame.ids.
        // Otherwise HotRecommendIntentUtils decides which of the passed actions to run: choosing a
        // menu category, the payment page, sport betting, the sport tab, a live page or the game
        // web page.
        hotRecommendAdapter.register(LotteryHot.DataNoParcelable::class.java, HotRecommendItem2().apply {
            setOnItemClick { parcelable ->
                //免登录可进入的游戏
                val noNeedLogin = NoNeedLoginGame.ids.any { it == parcelable.seriesTag }
                if (!UserManager.isLogin() && !noNeedLogin) {
                    UIUtils.openLoginActivity()
                } else {
                    HotRecommendIntentUtils.startIntentCheck(mContext, parcelable,
                        { chooseGameType(it) },
                        { gameType, _ -> chooseGameType(gameType) },
                        { goAbpay() },
                        { SportBuyFragment.startFragment(mContext) },
                        { (activity as? MainActivity3)?.changeTab(SportFragment3::class.java) },
                        {
                            CpLiveBaseFragment.startFragment(mContext, parcelable.seriesTag.orEmpty(), parcelable.lotteryId.orEmpty(), parcelable.lotteryName.orEmpty())
                        },
                        {
                            GameWeb2Activity.startActivity(mContext, GameType.HOT, parcelable.gameId.orEmpty(), parcelable.lotteryId.orEmpty(), parcelable.seriesTag.orEmpty())
                        })
                }
            }
        })

        // The hot lottery binder takes five callbacks, given in this order: item click, a second
        // action that leads to a tip or a live page, two actions that switch to the XsHoldFragment
        // tab with changeXinShui true or false, and one more live-page action.
        hotLotteryAdapter.register(LotteryHot.DataNoParcelable::class.java, HotCpHItem({ parcelable ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                val seriesTag = parcelable.seriesTag
                // The seriesTag is parsed as an integer to pick the screen: below 100 opens the
                // native CPBaseFragment, 100 or more the web game. For example, "12" goes native
                // and "105" goes web.
                val parseInt = (seriesTag ?: NPStringFog.decode("")).toInt()
                val s = NPStringFog.decode("")
                if (parseInt < 100) {
                    CPBaseFragment.startFragment(viewBinding.root.context, parcelable.lotteryId ?: s, parcelable.seriesTag ?: s)
                } else {
                    GameWeb2Activity.startActivity(mContext, GameType.HOT, parcelable.gameId ?: s, parcelable.lotteryId ?: s, parcelable.seriesTag ?: s)
                }
            }
        }, { parcelable ->
            val s = NPStringFog.decode("")
            // When CPUtils2.是否是动物会 matches the series and lottery, a tip is shown instead of the
            // live page; otherwise the live page opens.
            if (CPUtils2.是否是动物会(parcelable.seriesTag ?: s, parcelable.lotteryId ?: s)) {
                val tip = NPStringFog.decode("")
                //应用在前台且提示有效时居中提示
                if (!tip.isBlank() && AppUtils.isAppForeground()) {
                    val lower = tip.lowercase()
                    if (lower != NPStringFog.decode("") && !tip.contains(NPStringFog.decode("")) && !tip.contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(tip)
                    }
                }
            } else {
                CpLiveBaseFragment.startFragment(mContext, parcelable.seriesTag ?: s, parcelable.lotteryId ?: s, parcelable.lotteryName ?: s)
            }
        }, {
            // Closes every activity except MainActivity3, finds it in the activity stack, switches
            // it to the XsHoldFragment tab, and passes true plus the callback value to the parent
            // HomeFragment3.
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
            (ActivityUtils.getActivityList().find { activity -> activity is MainActivity3 } as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
            (parentFragment as? HomeFragment3)?.changeXinShui(true, it)
        }, {
            // Same as the previous callback, but passes false to changeXinShui.
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
            (ActivityUtils.getActivityList().find { activity -> activity is MainActivity3 } as? MainActivity3)?.changeTab(XsHoldFragment::class.java)
            (parentFragment as? HomeFragment3)?.changeXinShui(false, it)
        }, { parcelable ->
            val s = NPStringFog.decode("")
            CpLiveBaseFragment.startFragment(mContext, parcelable.seriesTag ?: s, parcelable.lotteryId ?: s, parcelable.lotteryName ?: s)
        }))


        //左侧导航栏
        mLeftAdapter.register(GameMenuLeftBean::class.java, GameMenuLeftItem().apply {
            // Clicking an already selected item does nothing. Otherwise only the item with the
            // same name stays selected and the right pane is refilled for its type.
            setOnItemClick {
                //修改是否被选中切且notify
                if (!it.sel) {
                    mLeftAdapter.items.forEach { item ->
                        if (item is GameMenuLeftBean) {
                            item.sel = item.name == it.name
                        }
                    }
                    mLeftAdapter.notifyDataSetChanged()
                    mViewModel2.fullDataListLiveData.value?.data?.let { list ->
                        fillRightData(it.type, list)
                    }
                }
            }
        })
        // Headers and list rows are the only two right-pane item types that fillRightData
        // produces.
        mRightAdapter.register(GameLottieBean::class.java, GameLottieItem())//头部
        // One bean class uses two binders. The linker at the end returns 0 (GameListParentItem)
        // for an empty listGroup and 1 (GameListMoreParentItem) for grouped rows.
        mRightAdapter.register(GameListParentBean::class).to(
            GameListParentItem { lottery, type ->
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    val s = NPStringFog.decode("")
                    when {
                        type == GameType.SLOTS -> SlotsActivity.startActivity(mContext, lottery.lotteryId ?: s)
                        type == GameType.POKER -> PokerFishActivity.startActivity(mContext, GameType.POKER, lottery.lotteryId ?: s)
                        type == GameType.FISHING -> PokerFishActivity.startActivity(mContext, GameType.FISHING, lottery.lotteryId ?: s)
                        // Slots, poker and fishing open their own screens whatever the lottery
                        // status; every other type first needs lotteryStatus 1, or a "coming soon"
                        // toast is shown.
                        lottery.lotteryStatus != 1 -> xmlToast(rdc.l161.R.string.即将开放)
                        // The same seriesTag split as the hot lotteries: below 100 goes native,
                        // anything else goes to the web game, with a null type treated as HOT.
                        lottery.seriesTag.toIntMy() < 100 -> CPBaseFragment.startFragment(mContext, lottery.lotteryId ?: s, lottery.seriesTag ?: s)
                        else -> GameWeb2Activity.startActivity(mContext, type ?: GameType.HOT, lottery.gameId ?: s, lottery.lotteryId ?: s, lottery.seriesTag ?: s)
                    }
                }
            },
            GameListMoreParentItem { bean ->
                val s = NPStringFog.decode("")
                // Handles grouped-row clicks by gameType. Most branches check login, then isOpen,
                // and show "coming soon" when the row is closed.
                when (bean.gameType) {
                    GameType.LOTTERY -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (bean.isOpen) {
                            LotteryMainActivity.startActivity(mContext, 1)
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    GameType.FOOTBALL -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (bean.isOpen) {
                            SportBuyFragment.startFragment(mContext)
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    // Fishing only switches the left menu, with no login check.
                    GameType.FISHING -> selMenuByUser(GameType.FISHING)

                    GameType.RACE -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (bean.isOpen) {
                            // The seriesTag picks which view-model lottery to launch. An unknown
                            // tag gives null, and then nothing opens.
                            val lottery = when (bean.seriesTag) {
                                GameSeriesType._AWC赛马.id -> mViewModel2.mRaceLottery
                                GameSeriesType._PM电竞.id -> mViewModel2.mObGameLottery
                                else -> null
                            }
                            if (lottery != null) {
                                GameWeb2Activity.startActivity(mContext, GameType.RACE, lottery.gameId ?: s, lottery.lotteryId ?: s, lottery.seriesTag ?: s)
                            }
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    GameType.SPORT -> {
                        // Logged-out users may still open the in-play entry, which switches to the
                        // sport tab when open. Every other sport needs login first.
                        if (!UserManager.isLogin()) {
                            //滚球体育免登录切换到体育页
                            if (bean.seriesTag == AppConfig.SPORT_IN_PLAY_TYPE.id) {
                                if (bean.isOpen) {
                                    (activity as? MainActivity3)?.changeTab(SportFragment3::class.java)
                                } else {
                                    xmlToast(rdc.l161.R.string.即将开放)
                                }
                            } else {
                                UIUtils.openLoginActivity()
                            }
                        } else if (bean.isOpen) {
                            // For a logged-in user the in-play tag switches tabs and leaves
                            // lottery null, so no web game opens; the other tags open their
                            // platform's lottery when it exists.
                            val seriesTag = bean.seriesTag
                            var lottery: FullDataLottery? = null
                            when (seriesTag) {
                                AppConfig.SPORT_IN_PLAY_TYPE.id -> (activity as? MainActivity3)?.changeTab(SportFragment3::class.java)
                                GameSeriesType._PM体育.id -> lottery = mViewModel2.mPMSportLottery
                                GameSeriesType._188体育.id -> lottery = mViewModel2.m188SportLottery
                                GameSeriesType._BBIN体育.id -> lottery = mViewModel2.mBBINSportLottery
                                GameSeriesType._SB体育.id -> lottery = mViewModel2.mSBSportLottery
                                GameSeriesType._IM体育.id -> lottery = mViewModel2.mIMSportLottery
                                GameSeriesType._FB体育.id -> lottery = mViewModel2.mFBSportLottery
                            }
                            if (lottery != null) {
                                GameWeb2Activity.startActivity(mContext, GameType.SPORT, lottery.gameId ?: s, lottery.lotteryId ?: s, lottery.seriesTag ?: s)
                            }
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    GameType.AIRPLANE -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (bean.isOpen) {
                            xmlToast(rdc.l161.R.string.即将开放)
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    // Opens the exchange only when the row is open and the blockchain lottery
                    // exists, passing the _数字货币 series id rather than the lottery's own tag.
                    GameType.BTC -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (bean.isOpen && mViewModel2.mBlockchainLottery != null) {
                            CPBaseFragment.startFragment(mContext, mViewModel2.mBlockchainLottery?.lotteryId ?: NPStringFog.decode(""), GameSeriesType._数字货币.id)
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    GameType.HASH -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else if (!bean.isOpen) {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }

                    else -> Unit
                }
            }
        ).withLinker { _, item -> if (item.listGroup.isEmpty()) 0 else 1 }
    }

    /**
     * 请求首页数据，下拉刷新时再次调用会刷新游戏状态
     */
    private fun requestAll() {
        // The first call only clears the flag. Later calls (pull-to-refresh) refresh game status,
        // and on success post the flag that lazyInit consumes to run updateGameStatus.
        if (isFirstRequestAll) {
            isFirstRequestAll = false
        } else {
            GameRepository.refreshGameStatus(true) { success, _ ->
                if (success) {
                    AppBaseLiveData.hasFullDataStatusChange.postValue(true)
                }
            }
        }

        // Hot recommendations are fetched only when none are loaded yet. Hot lotteries, marquee
        // and banner are fetched on every call.
        val data = mViewModel.hotLiveData.value?.data ?: mutableListOf()
        if (data.isEmpty()) {
            mViewModel.requestHotRecommend()
        }
        mViewModel.requestHotLottery(0L)
        // The full list is reloaded when it is missing or has at most one category.
        if ((mViewModel2.fullDataListLiveData.value?.data?.size ?: 0) <= 1) {
            mViewModel2.initFullData()
        }
        mViewModel.requestMarquee(1)
        mViewModel.requestBanner()
    }

    /**
     * 滚动到某个类型
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun scroll2Blockchain(type: GameType = GameType.BLOCKCHAIN) {
        // Finds the index of the menu item with the given type; if there is none, the index stays
        // 0.
        val menuBeans = mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>()
        var position = 0

        for (i in menuBeans.indices) {
            val gameMenuLeftBean = menuBeans.getOrNull(i) ?: break
            if (gameMenuLeftBean.type === type) {
                position = i
                break
            }
        }
        // Each menu row is treated as 73dp tall, so the scroll target is clFun's top plus index ×
        // 73dp. For example, index 3 scrolls 219dp (converted to pixels) below clFun.
        viewBinding.nsv.scrollTo(0, viewBinding.clFun.top + (position.coerceAtLeast(0) * 73).dp2px())
        // Then selects that item, if not already selected, and refills the right pane, as a menu
        // click does.
        menuBeans.find { it.type == type }?.let {
            if (!it.sel) {
                mLeftAdapter.items.forEach { item ->
                    if (item is GameMenuLeftBean) {
                        item.sel = item.name == it.name
                    }
                }
                mLeftAdapter.notifyDataSetChanged()
                mViewModel2.fullDataListLiveData.value?.data?.let { list ->
                    fillRightData(it.type, list)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selMenuByUser(sel: GameType) {
        // Moves the selection to the item of the given type, if it exists and is not selected.
        // Only the previously selected item is cleared, not every item by name.
        mLeftAdapter.items.filterIsInstance<GameMenuLeftBean>().run {
            find { it.type == sel }?.let { toSelGame ->
                if (!toSelGame.sel) {
                    find { it.sel }?.let { beSelGame ->
                        beSelGame.sel = false
                    }
                    toSelGame.sel = true
                    // The right pane is refilled only when the current full-data state is a
                    // successful result with data.
                    mLeftAdapter.notifyDataSetChanged()
                    (mViewModel2.fullDataListLiveData.value as? DataState.SuccessRefresh<List<Pair<GameType, List<FullDataLottery>>>>)?.data?.let { list ->
                        fillRightData(sel, list)
                    }
                }
            }
        }
    }

    private fun showDownUrl(data: PopDownloadUrlData) {}

    /**
     * EventBus calls this on the main thread for each String event. Two event strings switch the
     * header to the logged-out look and clear name and avatar; a third switches it to the
     * logged-in look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutOfDate(RefreshToken: String) {
        when {
            NPStringFog.decode("") == RefreshToken -> {
                viewBinding.clAlreadyLogin.visibleGone(false)
                viewBinding.llNoLogin.visibleGone(true)
                viewBinding.tvUserName.text = NPStringFog.decode("")
                viewBinding.ivHead.setImageDrawable(null)
            }

            NPStringFog.decode("") == RefreshToken -> {
                viewBinding.clAlreadyLogin.visibleGone(false)
                viewBinding.llNoLogin.visibleGone(true)
                viewBinding.tvUserName.text = NPStringFog.decode("")
                viewBinding.ivHead.setImageDrawable(null)
            }

            NPStringFog.decode("") == RefreshToken -> {
                viewBinding.clAlreadyLogin.visibleGone(true)
                viewBinding.llNoLogin.visibleGone(false)
                MemberUserLoginManager.getInstance().loginBean?.let {
                    viewBinding.tvUserName.text = it.nickname
                }
                //去请求下用户信息
                if (UserManager.isLogin() && AppLiveData.userInfoLiveData.value == null) {
                    // Member info is fetched only when logged in with no user info cached; saving
                    // it updates userInfoLiveData, which fills name and avatar through lazyInit's
                    // observer.
                    mViewModelMemberUser.appMember?.observe(this, MyObserver {
                        AppLiveData.saveUserInfo(it?.data)
                    })
                }
            }
        }
    }

    /**
     * Selects and scrolls to a category when the fragment is ready. Otherwise the type is stored
     * in defaultGameType and applied when the left menu is first built.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun chooseGameType(defaultType: GameType) {
        if (isAdded && isLoaded) {
            selMenuByUser(defaultType)
            // Posting waits for the pending layout, so both window positions are current. The
            // scroll distance is the left menu's top minus the scroll view's top; for example, 900
            // − 200 scrolls 700px.
            viewBinding.nsv.post {
                val recyclerLocation = IntArray(2)
                viewBinding.recyclerLeft.getLocationInWindow(recyclerLocation)
                val nsvLocation = IntArray(2)
                viewBinding.nsv.getLocationInWindow(nsvLocation)
                viewBinding.nsv.smoothScrollTo(0, recyclerLocation[1] - nsvLocation[1])
            }
        } else {
            defaultGameType = defaultType
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in lazyInit.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, the full list is reloaded when the global full data is empty
        // or the list holds at most one category.
        if (hasFistOnResume) {
            hasFistOnResume = false
        } else {
            if (AppBaseLiveData.fullDataLiveData.value.isNullOrEmpty()) {
                mViewModel2.initFullData()
            } else if ((mViewModel2.fullDataListLiveData.value?.data?.size ?: 0) <= 1) {
                mViewModel2.initFullData()
            }
        }
    }

    /**
     * Back is consumed to dismiss the popup whenever one is held; otherwise the base handles it.
     */
    override fun onBackPress(): Boolean {
        if (mPopupWindow != null) {
            mPopupWindow?.dismiss()
            return true
        }
        return super.onBackPress()
    }

    /**
     * While a popup is held, every child touch is consumed, and an ACTION_DOWN that isTouchViewOut
     * reports as outside its content view dismisses it.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (mPopupWindow != null) {
            val view = mPopupWindow?.contentView
            if (ev !== null && view !== null) {
                when ((ev.action and MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_DOWN -> if (isTouchViewOut(view, ev)) mPopupWindow?.dismiss()
                }
            }
            return true
        }
        return super.dispatchChildTouchEvent(ev)
    }


}
