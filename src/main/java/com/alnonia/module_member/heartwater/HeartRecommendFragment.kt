/*
 * Hosts a lottery community page: a header with the latest draw numbers for the selected lottery,
 * either the old region selector or a newer menu-and-banner header, and a four-page ViewPager2
 * with tabs. lazyInit sets everything up and then simulates a click on the default region, which
 * sets mLotteryId and calls requestData. HeartWaterViewModel results go through refreshHongKong,
 * refreshMacau or refreshHappy6 into the shared CpOpenLiveData triples, and their observers render
 * the balls through updateLhc. Search text typed into editContent is forwarded to the current
 * PostFragment. tempContent keeps the last submitted query so that clearing the box can reload the
 * unfiltered list.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.XinShuiEnum
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.UserManager
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHeartRecommendBinding
import com.alnonia.module_member.heartwater.adapter.Last6HHistoryAdapter
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.FloatIntentItem
import com.alnonia.module_member.item.zdr.ZdrBaiBaoItem
import com.alnonia.module_member.live.page.LiveMainFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.viewmodel.HotZdrViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.EventFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.web.ZiXunInfoActivity
import com.alnonia.module_member.zdr.RecommendActivity
import com.alnonia.module_member.zdr.ZdrSimpleViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.ArrayList
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.util.DateUtil
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils
import rdc.live.common.ext.visible

/**
 * All setup happens in lazyInit, not when the object is built. Public methods such as
 * finishRefresh, getSearchContent, changeTab and needShowTopSearch first check _binding or
 * isLoaded, so calls made before the view exists or after it is gone do nothing or return a
 * fallback.
 */
class HeartRecommendFragment : CommBindFragment<FragmentHeartRecommendBinding>() {

    /**
     * Chooses which header button lazyInit clicks at start: 0 picks Hong Kong, 2 picks the
     * utilities grid (new UI only), and any other value picks the Macau/Happy6 button. changeTab
     * and selBaiBao write it while the view is not loaded yet.
     */
    private var mDefaultIndex = 0
    /**
     * Last llHeader height seen by the global layout listener. tvLoading's margin is recomputed
     * only when the height is positive and differs from this value, so the margin is not rewritten
     * on every layout pass.
     */
    private var mLastZdrHeight = 0

    /**
     * Index into mChildFragments of the page that search, clear and pull-to-refresh act on.
     * initPostIndicator sets it to 1, and page or tab selection updates it. Several handlers index
     * mChildFragments with it directly, so it must stay within 0 until mChildFragments.size.
     */
    var mCurPostFragmentPosition = 0

    /**
     * Filled by initPager before initPostIndicator builds the adapter. createFragment returns
     * these exact instances, so the casts to PostFragment elsewhere reach the pages the user sees.
     */
    var mChildFragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * Parallel to mChildFragments: TabLayoutMediator reads the title at the same position, so both
     * lists must keep the same order and length.
     */
    private val mChildTitles: MutableList<String> = ArrayList()

    /**
     * Feeds lotteryLast.recyclerView with Last6HHistoryBean items. The type is registered in
     * registerAdapter, and the list is replaced wholesale in updateLhc.
     */
    private var mAdapterLastNumAdapter = MultiTypeAdapter()
    /**
     * Built directly rather than through a ViewModelProvider, so no ViewModelStore keeps it. A new
     * fragment instance starts with a fresh one.
     */
    private val mViewModel: HeartWaterViewModel by lazy {
        HeartWaterViewModel()
    }
    private val mViewModelZdr: ZdrSimpleViewModel by lazy {
        ZdrSimpleViewModel()
    }
    /**
     * Happy6 when AppConfig.useHappy6() is true, otherwise new Macau. newInstance's default and
     * both Macau click handlers repeat this expression, so any change must be made in all of them.
     */
    private val mDefaultLotteryId =
        if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id

    /**
     * 当前选中的彩种ID
     */
    var mLotteryId: String = mDefaultLotteryId

    /**
     * Last non-blank query submitted through the keyboard search action. Region clicks write it
     * back into the box, and afterTextChanged resets it and reloads the page once the box is
     * emptied.
     */
    var tempContent = NPStringFog.decode("")
    /**
     * Set to mCurPostFragmentPosition whenever a search is submitted, recording the page the query
     * went to.
     */
    var tempIndex = -1

    /**
     * Adapter for the floating entry list in floatRecycler. Its items are the bannerLiveData
     * entries that pass 是否是心水悬浮().
     */
    private var multiTypeAdapter = MultiTypeAdapter()

    /**
     * mainActivity级别ViewModel
     */
    private val mHotZdrViewModel: HotZdrViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity scopes this to the hosting activity, so it shares jinGangLiveData with
        // other fragments there. It throws if the fragment is not attached, so the first access
        // must come while attached. LazyThreadSafetyMode.NONE is enough because it is only touched
        // from UI callbacks.
        ViewModelProvider(requireActivity())[HotZdrViewModel::class.java]
    }

    /**
     * mainActivity级别ViewModel，共享
     */
    private val mViewModelZdrShare: ZdrSimpleViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Activity-scoped, so a banner list loaded once stays cached in bannerXsLiveData.
        // requestData skips requestBanner(17) while that cache holds data.
        ViewModelProvider(requireActivity())[ZdrSimpleViewModel::class.java]
    }

    /**
     * Adapter for the ZdrMenuBean tool grid in recyclerUtils. Items come from jinGangLiveData, and
     * clicks are dispatched on the menu code in lazyInit.
     */
    private val multiTypeAdapterType = MultiTypeAdapter()

    /**
     * 这个参数决定使用哪个UI
     *
     * true 传统的UI
     * false 顶部新UI
     */
    private var useOldUi = true

    /**
     * Order matters here. initPager must fill mChildFragments before initPostIndicator builds the
     * adapter, and registerAdapter must run before updateLhc sets items. Observers are added
     * before the default header click, and that click is what triggers the first requestData.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {

        // 记录键盘是否弹出
        mActivity.extKeyBoard { i, i1, i2 ->
            isKeyOpen = i2 > 0
        }

        // Hides the soft keyboard as soon as the search box loses focus, for example after
        // clearFocus in the search action.
        viewBinding.editContent.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) KeyboardUtils.hideSoftInput(v)
        }

        // 是否需要老UI
        useOldUi = arguments?.getBoolean(INTENT_KEY_OLD_UI, true) ?: true

        // Missing arguments or a missing key fall back to the default lottery, so mLotteryId is
        // never null.
        mLotteryId = arguments?.getString(INTENT_KEY_LOTTERY_ID, mDefaultLotteryId)
            ?: mDefaultLotteryId
        // Only pull-to-refresh is used. Load-more is left to the child pages.
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        initPager()
        initPostIndicator()
        registerAdapter()
        addObserve()
        addOnClick()
        // sendPost is shown only when maintenance is off and the current page is not the last one.
        // With four pages, index 3 hides it even outside maintenance. Null emissions are ignored.
        AppWeihuLiveData.isInMaintenanceXinShui.observe(this, MyObserver {
            it ?: return@MyObserver
            viewBinding.sendPost.visibleGone(
                !it.first
                        && viewBinding.viewPager.currentItem != mChildFragments.size - 1
            )
        })

        // 心水悬浮入口
        multiTypeAdapter.register(
            Banner.Data::class.java,
            FloatIntentItem()
        )
        // Floating entries come from the app-wide banner stream, which is refreshed by
        // MainRepository.refreshBanner further down.
        viewBinding.floatRecycler.adapter = multiTypeAdapter

        AppLiveData.bannerLiveData.observe(this, MyObserver {
            it ?: return@MyObserver
            // Keeps only floating-entry banners. The recycler is then hidden when the current
            // bannerLiveData value contains none of them.
            multiTypeAdapter.items = it.filter { it.是否是心水悬浮() }
            multiTypeAdapter.notifyDataSetChanged()
            viewBinding.floatRecycler.visibleGone(
                AppLiveData.bannerLiveData.value?.filter { it.是否是心水悬浮() }.isNullOrEmpty().not()
            )
        })

        // True unless both isUseZdrXinShui() is false and useOldUi is true. For example, false and
        // true gives false, which shows the old region selector and bet bar. Every other
        // combination gives true and shows layoutZdr. changeTab, addOnClick and selBaiBao use the
        // same condition in the form isUseZdrXinShui() || !useOldUi.
        val showNewUi = !(AppConfig.isUseZdrXinShui().not() && useOldUi)
        viewBinding.heartWaterRegion.root.visibleGone(showNewUi.not())
        viewBinding.flBet.visibleGone(showNewUi.not())
        viewBinding.layoutZdr.root.visibleGone(showNewUi)
        if (showNewUi) {
            // In the new header the search box hint switches to the search label.
            viewBinding.editContent.hint = xmlToString(R.string.搜索)

            // Tool grid items. On click, the item's code picks the destination, and each branch
            // reads mLotteryId at click time, so the target follows the current region.
            multiTypeAdapterType.register<ZdrMenuBean>(
                ZdrBaiBaoItem(false).apply {
                    setOnItemClick {
                        when (it.code) {
                            // Opens RecommendActivity with the same arguments as the old grid's
                            // tvType6 button.
                            NPStringFog.decode("") -> {
                                RecommendActivity.startActivity(mContext, 1, 0)
                            }

                            // The page title is the new Macau name only when mLotteryId equals the
                            // new Macau id. Every other id, Happy6 included, gets the Hong Kong
                            // name. The URL comes from getXinShuiUrl for this tool and lottery.
                            NPStringFog.decode("") -> {
                                // 历史开奖
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖, mLotteryId),
                                    xmlToString(R.string.历史开奖),
                                    true
                                )
                            }

                            // Closes every activity except MainActivity3, then looks it up in the
                            // activity list. If it is found, its tab is switched to XsHoldFragment
                            // and its top area to the XinShui state. If it is not found, nothing
                            // more happens.
                            NPStringFog.decode("") -> {
                                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                                val mainActivity = ActivityUtils.getActivityList()
                                    ?.firstOrNull { activity -> activity is MainActivity3 } as? MainActivity3
                                if (mainActivity != null) {
                                    mainActivity.changeTab(XsHoldFragment::class.java)
                                    mainActivity.changeHomeTopXinShui(true, false, true)
                                }
                            }

                            NPStringFog.decode("") -> {
                                // Opens the tool page for the current lottery, the same
                                // destination as the old grid's tvType7.
                                GJUtilsFragment.startFragment(mContext, mLotteryId)
                            }

                            NPStringFog.decode("") -> {
                                // 查询助手
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._查询助手, mLotteryId),
                                    xmlToString(R.string.查询助手),
                                    true
                                )
                            }

                            // Logged-out users are sent to login instead. Logged-in users get the
                            // chat room list.
                            NPStringFog.decode("") -> {
                                if (UserManager.isLogin()
                                        .not()
                                ) UIUtils.openLoginActivity() else ChatRoomListFragment.startFragment(
                                    mContext
                                )
                            }

                            NPStringFog.decode("") -> {
                                // 公式杀号
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号, mLotteryId),
                                    xmlToString(R.string.公式杀号),
                                    true
                                )
                            }

                            // Acts only when this fragment sits inside a HeartWaterMainFragment.
                            // Under any other parent the cast yields null and the click does
                            // nothing.
                            NPStringFog.decode("") -> {
                                val pFragment = parentFragment
                                (pFragment as? HeartWaterMainFragment)?.selectTab(1, true, true)
                            }

                            NPStringFog.decode("") -> {
                                // Opens the post-sharing page for the current lottery, the same
                                // target as sendPost.
                                SharePostFragment.startFragment(mContext, mLotteryId)
                            }

                            NPStringFog.decode("") -> {
                                // 挑码助手
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, mLotteryId),
                                    xmlToString(R.string.挑码助手),
                                    true
                                )
                            }

                            // Requires login, then opens ShareFragment.
                            NPStringFog.decode("") -> {
                                if (UserManager.isLogin()
                                        .not()
                                ) UIUtils.openLoginActivity() else ShareFragment.startFragment(
                                    mContext
                                )
                            }

                            NPStringFog.decode("") -> {
                                // 资讯统计
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._资讯统计, mLotteryId),
                                    xmlToString(R.string.资讯统计),
                                    true
                                )
                            }

                            // Chooses the live stream by lottery: the new Macau id opens the new
                            // Macau series, and every other id, Happy6 included, opens Hong Kong.
                            NPStringFog.decode("") -> {
                                // 精彩直播
                                if (mLotteryId == CpEnumType._新澳门6H.id) {
                                    CpLiveBaseFragment.startFragment(
                                        mContext,
                                        CpEnumType._新澳门6H.series,
                                        CpEnumType._新澳门6H.id,
                                        xmlToString(R.string.新澳门六合彩)
                                    )
                                } else {
                                    CpLiveBaseFragment.startFragment(
                                        mContext,
                                        CpEnumType._香港6H.series,
                                        CpEnumType._香港6H.id,
                                        xmlToString(R.string.香港六合彩)
                                    )
                                }
                            }

                            NPStringFog.decode("") -> {
                                // 属性参考
                                ZiXunInfoActivity.startActivity(
                                    mContext,
                                    mLotteryId,
                                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                                    else xmlToString(R.string.香港六合彩),
                                    GameSeriesType._六合彩.id,
                                    AppConfig.getXinShuiUrl(XinShuiEnum._属性参考, mLotteryId),
                                    xmlToString(R.string.属性参考),
                                    true
                                )
                            }

                            NPStringFog.decode("") -> {
                                // Opens GenDanMainFragment, the same target as the old grid's
                                // tvType8.
                                GenDanMainFragment.startFragment(mContext)
                            }
                        }
                    }
                }
            )
            // The grid stays hidden until tvUtils is clicked. jinGangLiveData fills it.
            viewBinding.recyclerUtils.adapter = multiTypeAdapterType

            // Works as a one-shot toggle event. When a non-null value arrives, it is reset to null
            // first, which re-notifies this observer with null, and that call is ignored.
            // cardSearch visibility is then flipped once.
            AppLiveData.ivSearchShowHide.observe(this, MyObserver {
                if (it != null) {
                    AppLiveData.ivSearchShowHide.value = null
                    viewBinding.cardSearch.visibleGone(viewBinding.cardSearch.isVisible.not())
                }
            })

            // The new header replaces the old tool grid, so that container is hidden and the
            // search card gets 8dp top and bottom margins.
            viewBinding.container.root.gone()
            viewBinding.cardSearch.layoutParams?.let {
                (it as? ViewGroup.MarginLayoutParams)?.topMargin = 8.dp2px()
            }
            (viewBinding.cardSearch.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                8.dp2px()
            // In the new UI, search1 and tvSearch stay visible while search2 is hidden.
            // dispatchChildTouchEvent still treats touches on all three the same way.
            viewBinding.search1.visible()
            viewBinding.tvSearch.visible()
            viewBinding.search2.gone()

            viewBinding.layoutZdr.tvHK.pressEffectAlpha(0.9f)
            viewBinding.layoutZdr.tvNM.pressEffectAlpha(0.9f)
            viewBinding.layoutZdr.tvUtils.pressEffectAlpha(0.9f)
            // Switching region sets mLotteryId before requestData so the history request uses the
            // new id. autoRefresh then fires the refresh listener, which reloads the current page
            // for that lottery.
            viewBinding.layoutZdr.tvHK.click {
                mLotteryId = CpEnumType._香港6H.id
                requestData()
                viewBinding.refreshLayout.autoRefresh()
            }
            // Same default as mDefaultLotteryId: Happy6 or new Macau depending on useHappy6.
            viewBinding.layoutZdr.tvNM.click {
                mLotteryId =
                    if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id
                requestData()
                viewBinding.refreshLayout.autoRefresh()
            }

            // Shows the tool grid and reloads the data without changing the lottery.
            // jinGangLiveData then decides whether tvUtils itself stays visible.
            viewBinding.layoutZdr.tvUtils.click {
                viewBinding.recyclerUtils.visibleGone(true)
                requestData()
            }
            // Places tvLoading just below layoutZdr, measured from llHeader. For example, a header
            // top of 100px, a layoutZdr top of 160px and a layoutZdr height of 200px give 160 -
            // 100 + 200 = 260px.
            viewBinding.llHeader.viewTreeObserver.addOnGlobalLayoutListener {
                // 头部高度变化时，加载提示放到顶部区域下方
                if (viewBinding.llHeader.height > 0 && mLastZdrHeight != viewBinding.llHeader.height) {
                    mLastZdrHeight = viewBinding.llHeader.height
                    val headerLocation = IntArray(2)
                    val zdrLocation = IntArray(2)
                    viewBinding.llHeader.getLocationOnScreen(headerLocation)
                    viewBinding.layoutZdr.root.getLocationOnScreen(zdrLocation)
                    (viewBinding.tvLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        zdrLocation[1] - headerLocation[1] + viewBinding.layoutZdr.root.height
                }
            }
        }

        // Simulates the user's region choice so startup runs the same path as a tap: setting
        // mLotteryId, requesting data and refreshing. mDefaultIndex 0 picks Hong Kong, 2 picks the
        // grid, and anything else picks Macau. In the old UI, any value other than 0 picks Macau.
        if (showNewUi) {
            when (mDefaultIndex) {
                0 -> viewBinding.layoutZdr.tvHK.performClick()
                2 -> viewBinding.layoutZdr.tvUtils.performClick()
                else -> viewBinding.layoutZdr.tvNM.performClick()
            }
        } else {
            when (mDefaultIndex) {
                0 -> viewBinding.heartWaterRegion.llHongKong.performClick()
                else -> viewBinding.heartWaterRegion.llMacau.performClick()
            }
        }
        // Fills AppLiveData.bannerLiveData, which the floating entry observer above consumes.
        MainRepository.refreshBanner()

        // The old region tab reads Happy6 only when the default lottery is Happy6, otherwise new
        // Macau.
        viewBinding.heartWaterRegion.tvMacau.text =
            if (mDefaultLotteryId == CpEnumType._快乐6合彩.id) xmlToString(R.string.快乐6) else xmlToString(
                R.string.新澳门
            )

        // 刷新当前页
        viewBinding.refreshLayout.setOnRefreshListener {
            // Refreshes only the page now shown. The size check keeps the index in range, and a
            // page of any other type gets no refresh call. PostFragment also receives the lottery
            // id and its own position.
            val currentItem = viewBinding.viewPager.currentItem
            if (mChildFragments.size > currentItem) {
                when (val fragment = mChildFragments[currentItem]) {
                    is PostFragment -> fragment.startRefresh(mLotteryId, mCurPostFragmentPosition)
                    is EventFragment -> fragment.startRefresh()
                    is LiveMainFragment -> fragment.startRefresh()
                }
            }
        }
    }

    /**
     * authRecordOneLiveData is observed with viewLifecycleOwner because its handler touches views.
     * The banner and jinGang observers use the fragment itself, so they stay registered for the
     * fragment's lifetime.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {

        mViewModel.authRecordOneLiveData.observe(viewLifecycleOwner, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // Start shows the loading label. It stays visible until success hides it, and
                    // after a failure it offers a retry.
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                }

                is DataState.SuccessRefresh -> {

                    viewBinding.tvLoading.gone()

                    // The route depends on mLotteryId when the result arrives, not when it was
                    // requested. New Macau data is handled only when Happy6 is off, and Happy6
                    // data only when it is on. Any other id hides the loader and renders nothing.
                    when (mLotteryId) {
                        CpEnumType._香港6H.id -> refreshHongKong(it)
                        CpEnumType._新澳门6H.id -> {
                            if (AppConfig.useHappy6().not()) refreshMacau(it)
                        }

                        CpEnumType._快乐6合彩.id -> {
                            if (AppConfig.useHappy6()) refreshHappy6(it)
                        }

                        else -> {}
                    }
                }

                is DataState.FailRefresh -> {
                    // The failure text depends on connectivity. tvLoading stays visible, and its
                    // click handler retries only while connected.
                    viewBinding.tvLoading.text = if (NetworkUtils.isConnected())
                        xmlToString(R.string.加载失败点击屏幕重试)
                    else xmlToString(R.string.网络异常点击屏幕重试)

                    // Shows the failure's exception as a toast.
                    it.exc.toast()
                }

                else -> {}
            }
        })

        // Banners come from the activity-scoped view model, so a list loaded by another fragment
        // also fills this header.
        mViewModelZdrShare.bannerXsLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    fillBanner(it.data)
                }

                else -> {}
            }
        })

        mHotZdrViewModel.jinGangLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    // A null list becomes empty, and tvUtils is hidden when the grid has no items.
                    // For example, zero menu entries leave the tool button hidden.
                    multiTypeAdapterType.items = it.data ?: ArrayList()
                    multiTypeAdapterType.notifyDataSetChanged()
                    viewBinding.layoutZdr.tvUtils.visibleGone(multiTypeAdapterType.items.isNullOrEmpty()
                        .not())
                }

                else -> {}
            }
        })

        // Each observer drops updates for lotteries other than mLotteryId. A null triple becomes
        // an empty list with time 0 and the decoded fallback issue. Only one of the new Macau and
        // Happy6 streams is observed, chosen by useHappy6.
        CpOpenLiveData.apply {
            // 香港6H开奖号码
            hongkongCPOpenNum.observe(viewLifecycleOwner, MyObserver {
                if (mLotteryId != CpEnumType._香港6H.id) return@MyObserver
                val first = it?.first ?: NPStringFog.decode("")
                val second = it?.second ?: 0L
                val third = it?.third ?: ArrayList()
                updateLhc(first, second, CpEnumType._香港6H.id, third)
            })
            // 新澳门6H开奖号码
            if (AppConfig.useHappy6().not()) {
                newMacaoCPOpenNum.observe(viewLifecycleOwner, MyObserver {
                    if (mLotteryId != CpEnumType._新澳门6H.id) return@MyObserver
                    val first = it?.first ?: NPStringFog.decode("")
                    val second = it?.second ?: 0L
                    val third = it?.third ?: ArrayList()
                    updateLhc(first, second, CpEnumType._新澳门6H.id, third)
                })
            }
            // 快乐6合彩开奖号码
            if (AppConfig.useHappy6()) {
                happy6CPOpenNum.observe(viewLifecycleOwner, MyObserver {
                    if (mLotteryId != CpEnumType._快乐6合彩.id) return@MyObserver
                    val first = it?.first ?: NPStringFog.decode("")
                    val second = it?.second ?: 0L
                    val third = it?.third ?: ArrayList()
                    updateLhc(first, second, CpEnumType._快乐6合彩.id, third)
                })
            }
        }
    }

    /**
     * Builds the ball list for the lottery summary. The list is padded up to seven entries. Each
     * empty entry becomes a blank item, and every other entry is parsed as an integer for its
     * zodiac and five-element labels. For example, five numbers give num = 2 and two padding
     * entries are added. Eight numbers give num = -1, the loop never runs, and all eight are
     * shown. A non-numeric entry makes Integer.parseInt throw NumberFormatException.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLhc(issue: String, animal: Long, lotteryId: String, lhcList: List<String>) {
        val lhcList = lhcList.toMutableList()
        // animal is used as a time value here. It feeds the lunar year for the zodiac lookup, and
        // formatUTCYear turns it into the draw date below.
        val time = LotteryUtils.getLunarYearByTime(animal)

        // 最近一期的7个号码
        val lastHHistoryList = mutableListOf<Last6HHistoryBean>()
        val num = 7 - lhcList.size
        for (i in 0 until num) {
            lhcList.add(NPStringFog.decode(""))
        }
        for (index in lhcList.indices) {
            val item = lhcList[index]
            val sx = item.isEmpty()
            if (sx) {
                lastHHistoryList.add(Last6HHistoryBean(NPStringFog.decode(""), NPStringFog.decode("")))
            } else {
                val shuxiang = LotteryDataUtils.getZodiac(Integer.parseInt(item), time)
                val wuxin = LotteryDataUtils.setWuxin(mContext, item, time)
                // The label combines zodiac and five-element through the R.string.ss format. Both
                // depend on the lunar year, so the same number can get a different zodiac in
                // another year.
                lastHHistoryList.add(Last6HHistoryBean(item, String.format(xmlToString(R.string.ss), shuxiang, wuxin)))
            }
        }

        // The issue is shown through the R.string.s期 format.
        viewBinding.lotteryLast.tvCpIssue.text = String.format(xmlToString(R.string.s期), issue)
        viewBinding.lotteryLast.tvTime.text = DateUtil.formatUTCYear(animal)
        // The title follows the lotteryId argument, not mLotteryId. An unknown id gets the decoded
        // fallback text.
        viewBinding.lotteryLast.tvLotteryName.text = when (lotteryId) {
            CpEnumType._香港6H.id -> xmlToString(R.string.香港六合彩)
            CpEnumType._新澳门6H.id -> xmlToString(R.string.新澳门六合彩)
            CpEnumType._快乐6合彩.id -> xmlToString(R.string.快乐6合彩)
            else -> NPStringFog.decode("")
        }

        // The whole list is replaced, which is why notifyDataSetChanged is used instead of
        // item-level notifications.
        mAdapterLastNumAdapter.items = lastHHistoryList
        mAdapterLastNumAdapter.notifyDataSetChanged()
    }

    /**
     * Arguments written by newInstance are read back in lazyInit, so a fragment created any other
     * way falls back to the default lottery and the old UI.
     */
    companion object {
        private const val INTENT_KEY_LOTTERY_ID = ""
        private const val INTENT_KEY_OLD_UI = ""

        /**
         * Defaults match mDefaultLotteryId and the old UI. Both values are stored in the arguments
         * Bundle.
         */
        fun newInstance(
            lotteryId: String = if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id,
            oldUi: Boolean = true
        ): HeartRecommendFragment {
            val fragment = HeartRecommendFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_LOTTERY_ID, lotteryId)
            bundle.putBoolean(INTENT_KEY_OLD_UI, oldUi)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reconciles a history response with the shared Happy6 triple in CpOpenLiveData. With no data,
     * it re-renders from the cached triple, or seeds placeholders when there is none. With data
     * and no cache, it seeds the triple from the response. When the cached issue and numbers match
     * the response, it renders directly. Otherwise it replaces the triple. Setting the triple
     * drives the rendering through the happy6CPOpenNum observer in addObserve.
     */
    private fun refreshHappy6(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val data = it.data
        if (data == null) {
            if (CpOpenLiveData.happy6CPOpenNum.value != null) {
                val value = CpOpenLiveData.happy6CPOpenNum.value
                updateLhc(
                    value?.first ?: NPStringFog.decode(""),
                    value?.second ?: 0L,
                    CpEnumType._快乐6合彩.id,
                    value?.third ?: ArrayList()
                )
            } else {
                // 没有数据时用空号码占位
                val emptyList = ArrayList<String>()
                // Seeds the shared triple with placeholder entries, time 0 and the decoded
                // fallback issue. The observer then renders blank balls instead of leaving the
                // header empty.
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.happy6CPOpenNum.value = Triple(NPStringFog.decode(""), 0L, emptyList)
            }
        } else {
            // Splits lastLotteryNo with this separator and drops blank pieces. updateLhc pads
            // short lists up to seven.
            val separator = NPStringFog.decode("")
            if (CpOpenLiveData.happy6CPOpenNum.value == null) {
                val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                for (i in 0 until 7 - nums.size) {
                    nums.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.happy6CPOpenNum.value =
                    Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
            } else {
                val lastIssue = CpOpenLiveData.happy6CPOpenNum.value?.first ?: NPStringFog.decode("")
                val lastNums = CpOpenLiveData.happy6CPOpenNum.value?.third?.toString() ?: NPStringFog.decode("")
                // Same issue and same numbers means the triple already reflects this draw. Setting
                // it again would notify the observers, so the header is redrawn directly from the
                // response instead.
                if (lastIssue == data.lastIssue && data.lastLotteryNo == lastNums) {
                    updateLhc(
                        data.lastIssue ?: NPStringFog.decode(""),
                        data.lastLotteryTime,
                        CpEnumType._快乐6合彩.id,
                        data.lastLotteryNo.orEmpty().split(separator).toMutableList()
                    )
                } else {
                    val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                    for (i in 0 until 7 - nums.size) {
                        nums.toMutableList().add(NPStringFog.decode(""))
                    }
                    // A new draw replaces the cached triple. Because this LiveData is shared
                    // app-wide, any other observer of happy6CPOpenNum also sees it.
                    CpOpenLiveData.happy6CPOpenNum.value =
                        Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
                }
            }
        }
    }

    /**
     * Mirrors refreshHappy6 for Hong Kong and hongkongCPOpenNum. Any change to one reconciliation
     * path needs the same change in the other two.
     */
    private fun refreshHongKong(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val data = it.data
        if (data == null) {
            if (CpOpenLiveData.hongkongCPOpenNum.value != null) {
                val value = CpOpenLiveData.hongkongCPOpenNum.value
                updateLhc(
                    value?.first ?: NPStringFog.decode(""),
                    value?.second ?: 0L,
                    CpEnumType._香港6H.id,
                    value?.third ?: ArrayList()
                )
            } else {
                // 没有数据时用空号码占位
                val emptyList = ArrayList<String>()
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple(NPStringFog.decode(""), 0L, emptyList)
            }
        } else {
            val separator = NPStringFog.decode("")
            if (CpOpenLiveData.hongkongCPOpenNum.value == null) {
                val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                for (i in 0 until 7 - nums.size) {
                    nums.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.hongkongCPOpenNum.value =
                    Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
            } else {
                val lastIssue = CpOpenLiveData.hongkongCPOpenNum.value?.first ?: NPStringFog.decode("")
                val lastNums = CpOpenLiveData.hongkongCPOpenNum.value?.third?.toString() ?: NPStringFog.decode("")
                if (lastIssue == data.lastIssue && data.lastLotteryNo == lastNums) {
                    updateLhc(
                        data.lastIssue ?: NPStringFog.decode(""),
                        data.lastLotteryTime,
                        CpEnumType._香港6H.id,
                        data.lastLotteryNo.orEmpty().split(separator).toMutableList()
                    )
                } else {
                    val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                    for (i in 0 until 7 - nums.size) {
                        nums.toMutableList().add(NPStringFog.decode(""))
                    }
                    CpOpenLiveData.hongkongCPOpenNum.value =
                        Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
                }
            }
        }
    }

    /**
     * Mirrors refreshHappy6 for new Macau and newMacaoCPOpenNum. It is only reached when useHappy6
     * is off.
     */
    private fun refreshMacau(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val data = it.data
        if (data == null) {
            if (CpOpenLiveData.newMacaoCPOpenNum.value != null) {
                val value = CpOpenLiveData.newMacaoCPOpenNum.value
                updateLhc(
                    value?.first ?: NPStringFog.decode(""),
                    value?.second ?: 0L,
                    CpEnumType._新澳门6H.id,
                    value?.third ?: ArrayList()
                )
            } else {
                // 没有数据时用空号码占位
                val emptyList = ArrayList<String>()
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple(NPStringFog.decode(""), 0L, emptyList)
            }
        } else {
            val separator = NPStringFog.decode("")
            if (CpOpenLiveData.newMacaoCPOpenNum.value == null) {
                val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                for (i in 0 until 7 - nums.size) {
                    nums.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.newMacaoCPOpenNum.value =
                    Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
            } else {
                val lastIssue = CpOpenLiveData.newMacaoCPOpenNum.value?.first ?: NPStringFog.decode("")
                val lastNums = CpOpenLiveData.newMacaoCPOpenNum.value?.third?.toString() ?: NPStringFog.decode("")
                if (lastIssue == data.lastIssue && data.lastLotteryNo == lastNums) {
                    updateLhc(
                        data.lastIssue ?: NPStringFog.decode(""),
                        data.lastLotteryTime,
                        CpEnumType._新澳门6H.id,
                        data.lastLotteryNo.orEmpty().split(separator).toMutableList()
                    )
                } else {
                    val nums = data.lastLotteryNo?.split(separator)?.filter { num -> !num.isBlank() } ?: ArrayList()
                    for (i in 0 until 7 - nums.size) {
                        nums.toMutableList().add(NPStringFog.decode(""))
                    }
                    CpOpenLiveData.newMacaoCPOpenNum.value =
                        Triple(data.lastIssue ?: NPStringFog.decode(""), data.lastLotteryTime, nums.toMutableList())
                }
            }
        }
    }

    /**
     * Written by the keyboard listener in lazyInit when the reported height is above 0.
     * dispatchChildTouchEvent reads it.
     */
    private var isKeyOpen = false

    /**
     * Stops the spinner 500 ms later, but only when index is the page now shown. A hidden page
     * that finishes loading therefore cannot stop the visible page's refresh. Once the binding is
     * gone, the call does nothing.
     */
    fun finishRefresh(index: Int) {
        if (_binding == null) return
        if (viewBinding.viewPager.currentItem == index) {
            viewBinding.refreshLayout.finishRefresh(500)
        }
    }

    /**
     * showNewUi is recomputed the same way as in lazyInit. The menu grid (5) and banner (17)
     * requests are made only in the new UI, and the banner request only when no banner data is
     * cached yet. The history request for mLotteryId always runs.
     */
    fun requestData() {
        val showNewUi = !(AppConfig.isUseZdrXinShui().not() && useOldUi)
        if (showNewUi) mHotZdrViewModel.requestJinGang(5)
        mViewModel.getLotteryHistory(mLotteryId)
        if (showNewUi && mViewModelZdrShare.bannerXsLiveData.value?.data.isNullOrEmpty()) {
            mViewModelZdrShare.requestBanner(17)
        }
    }

    /**
     * Returns the current selection, which may differ from the launch argument after a region
     * click.
     */
    fun getLotteryId(): String {
        return mLotteryId
    }

    /**
     * Returns the decoded fallback when the view is gone, so callers never touch a destroyed
     * binding.
     */
    fun getSearchContent(): String {
        if (_binding == null) return NPStringFog.decode("")
        return viewBinding.editContent.text.toString()
    }

    /**
     * The condition isUseZdrXinShui() || !useOldUi is the same as showNewUi. When the view is
     * loaded, the matching header button is clicked, which runs the full region switch. Otherwise
     * the choice is stored as 0 or 1, and lazyInit applies it later.
     */
    fun changeTab(isHongKong: Boolean) {
        if (isLoaded) {
            if (AppConfig.isUseZdrXinShui() || useOldUi.not()) {
                if (isHongKong) viewBinding.layoutZdr.tvHK.performClick()
                else viewBinding.layoutZdr.tvNM.performClick()
            } else if (isHongKong) {
                viewBinding.heartWaterRegion.llHongKong.performClick()
            } else {
                viewBinding.heartWaterRegion.llMacau.performClick()
            }
        } else {
            mDefaultIndex = if (isHongKong) 0 else 1
        }
    }

    /**
     * Runs only on ACTION_DOWN while the keyboard is open. When isTouchViewOut is false for
     * tvSearch, search1 or search2, the keyboard is hidden and search2 is clicked. That click
     * closes the card, clears the text and reloads the current post page. When isTouchViewOut is
     * true for editContent, only the keyboard is hidden. In both cases the event is consumed, so
     * the view underneath never receives it.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && isKeyOpen && (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // 键盘弹出时：按在搜索按钮上收起键盘并触发search2，按在输入框外只收起键盘
            if (!isTouchViewOut(viewBinding.tvSearch, ev)
                || !isTouchViewOut(viewBinding.search1, ev)
                || !isTouchViewOut(viewBinding.search2, ev)
            ) {
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.search2.performClick()
                return true
            } else if (isTouchViewOut(viewBinding.editContent, ev)) {
                KeyboardUtils.hideSoftInput(mActivity)
                return true
            }
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * Wires every header, grid, search and pager control. Each lottery-dependent action reads
     * mLotteryId when clicked, not when wired.
     */
    private fun addOnClick() {
        viewBinding.container.tvType1.pressEffectAlpha(0.6f)
        viewBinding.container.tvType2.pressEffectAlpha(0.6f)
        viewBinding.container.tvType3.pressEffectAlpha(0.6f)
        viewBinding.container.tvType4.pressEffectAlpha(0.6f)
        viewBinding.container.tvType5.pressEffectAlpha(0.6f)
        viewBinding.container.tvType6.pressEffectAlpha(0.6f)
        viewBinding.container.tvType7.pressEffectAlpha(0.6f)
        viewBinding.container.tvType7.text = xmlToString(R.string.六合图库)
        viewBinding.container.tvType8.pressEffectAlpha(0.6f)

        viewBinding.search1.pressEffectAlpha(0.9f)
        viewBinding.search2.pressEffectAlpha(0.9f)
        viewBinding.tvSearch.pressEffectAlpha(0.9f)
        viewBinding.sendPost.pressEffectAlpha(0.6f)
        viewBinding.tvBet.pressEffectAlpha(0.6f)

        // Opens the same draw-history page as the grid's history entry, titled by the current
        // lottery.
        viewBinding.lotteryLast.expand.click {
            // 展开历史开奖
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                else xmlToString(R.string.香港六合彩),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖, mLotteryId),
                xmlToString(R.string.历史开奖),
                true
            )
        }

        // In the new UI, the number row gets 6dp top and 2dp bottom padding.
        if (AppConfig.isUseZdrXinShui() || useOldUi.not()) {
            viewBinding.lotteryLast.llLotteryNum.setPadding(0, 6.dp2px(), 0, 2.dp2px())
        }
        viewBinding.lotteryLast.constraintSx.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                else xmlToString(R.string.香港六合彩),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._属性参考, mLotteryId),
                xmlToString(R.string.属性参考),
                true
            )
        }
        // Opens the betting page for the current lottery in the six-number series.
        viewBinding.tvBet.click {
            // 投注
            CPBaseFragment.startFragment(mContext, mLotteryId, GameSeriesType._六合彩.id)
        }
        viewBinding.tvSearch.click {
            // 搜索
            viewBinding.cardSearch.visibleGone(true)
        }
        viewBinding.search1.click {
            viewBinding.cardSearch.gone()
        }
        // Closes the card, clears the query, then reloads the current page if it is a
        // PostFragment. Clearing the text also runs afterTextChanged.
        viewBinding.search2.click {
            viewBinding.cardSearch.gone()
            viewBinding.editContent.setText("")
            (mChildFragments[mCurPostFragmentPosition] as? PostFragment)
                ?.onRefresh(mLotteryId, mCurPostFragmentPosition)
        }
        // Opens the post composer for the current lottery. Its visibility is managed by the
        // maintenance observer and onPageSelected.
        viewBinding.sendPost.click {
            // 发帖
            SharePostFragment.startFragment(mContext, mLotteryId)
        }

        viewBinding.container.tvType1.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                else xmlToString(R.string.香港六合彩),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._查询助手, mLotteryId),
                xmlToString(R.string.查询助手),
                true
            )
        }
        // The third button's label and action depend on the same isCSZH() || is9BYL() check, so
        // both must change together.
        viewBinding.container.tvType3.text = xmlToString(
            if (AppConfig.isCSZH() || AppConfig.is9BYL())
                R.string.美女直播 else R.string.公式杀号
        )
        // For those apps it opens the live stream, where new Macau gets its own series and
        // everything else goes to Hong Kong. Other apps open the formula page.
        viewBinding.container.tvType3.click {
            if (AppConfig.isCSZH() || AppConfig.is9BYL()) {
                // 美女直播
                if (mLotteryId == CpEnumType._新澳门6H.id) {
                    CpLiveBaseFragment.startFragment(
                        mContext,
                        CpEnumType._新澳门6H.series,
                        CpEnumType._新澳门6H.id,
                        xmlToString(R.string.新澳门六合彩)
                    )
                } else {
                    CpLiveBaseFragment.startFragment(
                        mContext,
                        CpEnumType._香港6H.series,
                        CpEnumType._香港6H.id,
                        xmlToString(R.string.香港六合彩)
                    )
                }
            } else {
                // 公式杀号
                ZiXunInfoActivity.startActivity(
                    mContext,
                    mLotteryId,
                    if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                    else xmlToString(R.string.香港六合彩),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号, mLotteryId),
                    xmlToString(R.string.公式杀号),
                    true
                )
            }
        }
        viewBinding.container.tvType4.text = xmlToString(R.string.赚钱任务)
        // Labelled with the task string, but it opens the chat room list after the login check,
        // like the grid's chat entry.
        viewBinding.container.tvType4.click {
            // 赚钱任务
            if (UserManager.isLogin().not()) UIUtils.openLoginActivity() else ChatRoomListFragment.startFragment(mContext)
        }
        viewBinding.container.tvType2.text = xmlToString(R.string.挑码助手)
        viewBinding.container.tvType2.click {
            // 挑码助手
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                else xmlToString(R.string.香港六合彩),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, mLotteryId),
                xmlToString(R.string.挑码助手),
                true
            )
        }
        viewBinding.container.tvType5.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩)
                else xmlToString(R.string.香港六合彩),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._资讯统计, mLotteryId),
                xmlToString(R.string.资讯统计),
                true
            )
        }
        viewBinding.container.tvType6.click {
            RecommendActivity.startActivity(mContext, 1, 0)
        }
        viewBinding.container.tvType7.click {
            // 六合图库
            GJUtilsFragment.startFragment(mContext, mLotteryId)
        }
        viewBinding.container.tvType8.click {
            GenDanMainFragment.startFragment(mContext)
        }

        // Retries only while connected. Offline, the tap is ignored and the network message stays.
        viewBinding.tvLoading.click {
            if (!NetworkUtils.isConnected()) {
                return@click
            }
            viewBinding.tvLoading.text = xmlToString(R.string.加载中)
            requestData()
        }

        // In the new header, the pager's top margin is zeroed.
        if (AppConfig.isUseZdrXinShui() || useOldUi.not()) {
            (viewBinding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        }

        // Swiping is off, so pages change only through tabs or code. onTabSelected can therefore
        // block page 2 for logged-out users.
        viewBinding.viewPager.setUserInputEnabled(false)
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the post button, the current position and the selected tab in step with the
            // page. Page 2 refreshes unless maintenance is on, in which case only a non-blank
            // message is logged. Pages 0 and 1 refresh when they last loaded another lottery, for
            // example Hong Kong data shown after switching to Macau. Every other page just ends
            // the spinner.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.sendPost.visibleGone(
                    (AppWeihuLiveData.isInMaintenanceXinShui.value?.first == true)
                        .not() && viewBinding.viewPager.currentItem != mChildFragments.size - 1
                )

                mCurPostFragmentPosition = position
                viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position))
                when (position) {
                    2 -> {
                        if (AppWeihuLiveData.isInMaintenanceXinShui.value?.first == true) {
                            val message = NPStringFog.decode("")
                            if (!message.isBlank()) {
                                AppConfig.logE(message)
                            }
                        } else viewBinding.refreshLayout.autoRefresh()
                    }

                    else -> {
                        viewBinding.refreshLayout.finishRefresh()
                        if (position == 0 || position == 1) {
                            val fragment = mChildFragments[position] as? PostFragment
                            if (fragment != null) {
                                if (!fragment.mLastRequestLoId.isBlank() && fragment.mLastRequestLoId != mLotteryId) {
                                    // 彩种切换后也需要刷新内容
                                    viewBinding.refreshLayout.autoRefresh()
                                }
                            }
                        }
                    }
                }
            }
        })

        // Same condition as in lazyInit. The search card starts visible only in the old UI.
        val showNewUi = !(!AppConfig.isUseZdrXinShui() && useOldUi)
        viewBinding.cardSearch.visibleGone(showNewUi.not())
        viewBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Tabs from 2 upwards hide search. Tab 2 requires login: logged-out users get the
            // login screen and the pager does not move. Tabs 0 and 1 show the card again in the
            // old UI. After every selection, MainActivity3 rechecks its search icon.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position >= 2) {
                    viewBinding.cardSearch.visibility = View.GONE
                    if (UserManager.isLogin().not() && tab.position == 2) {
                        UIUtils.openLoginActivity()
                    } else {
                        mCurPostFragmentPosition = tab.position
                        viewBinding.viewPager.currentItem = tab.position
                    }
                } else {
                    if (showNewUi.not()) viewBinding.cardSearch.visibility = View.VISIBLE
                    viewBinding.viewPager.currentItem = tab.position
                }
                (mActivity as? MainActivity3)?.checkIvSearch()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // These channels stretch the region bar and pull it up by 8dp. All others use a fixed 43dp
        // height.
        if (AppConfig.isCSZHChannel() || AppConfig.is9BYLChannel()) {
            viewBinding.heartWaterRegion.llArea.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            (viewBinding.heartWaterRegion.llArea.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 8.dp2px() * -1
        } else {
            viewBinding.heartWaterRegion.llArea.layoutParams.height = 43.dp2px()
            (viewBinding.heartWaterRegion.llArea.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0.dp2px()
        }
        // Switching region jumps to page 1 and its tab, sets the lottery before requestData,
        // refreshes, hides the search card and puts the last query back into the box.
        viewBinding.heartWaterRegion.llHongKong.click {
            mLotteryId = CpEnumType._香港6H.id
            viewBinding.refreshLayout.setEnableRefresh(true)
            viewBinding.refreshLayout.setEnableLoadMore(false)
            mCurPostFragmentPosition = 1
            viewBinding.viewPager.currentItem = 1
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(1))
            requestData()
            viewBinding.refreshLayout.autoRefresh()

            viewBinding.cardSearch.gone()
            viewBinding.editContent.setText(tempContent)
        }
        // Same flow as Hong Kong, with the default Macau or Happy6 id.
        viewBinding.heartWaterRegion.llMacau.click {
            mLotteryId =
                if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id
            viewBinding.refreshLayout.setEnableRefresh(true)
            viewBinding.refreshLayout.setEnableLoadMore(false)
            mCurPostFragmentPosition = 1
            viewBinding.viewPager.currentItem = 1
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(1))
            requestData()
            viewBinding.refreshLayout.autoRefresh()

            viewBinding.cardSearch.gone()
            viewBinding.editContent.setText(tempContent)
        }
        // Only the keyboard's search action with non-blank trimmed text is handled. It saves the
        // query and its page, drops focus (which hides the keyboard) and sends the search to the
        // current PostFragment. Everything else returns false so the keyboard's default handling
        // runs.
        viewBinding.editContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val textContent = viewBinding.editContent.text.toString().trim()
                if (!textContent.isBlank()) {
                    tempContent = textContent
                    tempIndex = mCurPostFragmentPosition
                    viewBinding.editContent.clearFocus()
                    (mChildFragments[mCurPostFragmentPosition] as? PostFragment)
                        ?.onSearchContent(textContent, mLotteryId, mCurPostFragmentPosition)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        viewBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // When the box becomes empty and a previous query was stored, the stored query is
            // cleared and the current PostFragment reloads without a filter. An empty box with
            // nothing stored triggers nothing, so there is no repeated reload.
            override fun afterTextChanged(s: Editable?) {
                val textContent = viewBinding.editContent.text.toString()
                if (textContent.length == 0) {
                    if (!TextUtils.isEmpty(tempContent)) {
                        tempContent = NPStringFog.decode("")
                        (mChildFragments[mCurPostFragmentPosition] as? PostFragment)
                            ?.onRefresh(mLotteryId, mCurPostFragmentPosition)
                    }
                }
            }
        })
    }

    /**
     * Tapping any ball opens betting for the current lottery. mLotteryId is declared non-null, so
     * the elvis fallback never applies.
     */
    fun registerAdapter() {
        mAdapterLastNumAdapter.register(Last6HHistoryBean::class.java, Last6HHistoryAdapter().apply {
            setOnItemClick {
                CPBaseFragment.startFragment(
                    mContext,
                    mLotteryId ?: NPStringFog.decode(""),
                    GameSeriesType._六合彩.id
                )
            }
        })
        viewBinding.lotteryLast.recyclerView.adapter = mAdapterLastNumAdapter
    }

    /**
     * Guards initPostIndicator so the adapter and tab mediator are attached only once per
     * instance.
     */
    private var hasBottomInit = false

    /**
     * Builds four pages: PostFragments for 0, 1 and 2, then the live page on the 9BZDR channel or
     * the events page elsewhere. The fourth title follows whichever was added.
     */
    private fun initPager() {
        mChildFragments.clear()
        mChildFragments.add(
            PostFragment.newInstance(
                0
            )
        )
        mChildFragments.add(PostFragment.newInstance(1))
        mChildFragments.add(PostFragment.newInstance(2))
        if (AppConfig.is9BZDRChannel()) {
            mChildFragments.add(
                LiveMainFragment.newInstance(
                    true
                )
            )
        } else {
            mChildFragments.add(EventFragment.newInstance(false, false))
        }

        mChildTitles.clear()
        mChildTitles.add(StringUtils.getString(R.string.大厅))
        mChildTitles.add(StringUtils.getString(R.string.精华帖))
        mChildTitles.add(StringUtils.getString(R.string.我的关注))
        mChildTitles.add(
            StringUtils.getString(
                if (mChildFragments.any { it is LiveMainFragment }) R.string.精彩直播 else R.string.优惠活动
            )
        )

        // Key made from the grandparent, parent and own class names joined by underscores, such as
        // A_B_HeartRecommendFragment. It tells apart instances of this fragment nested under
        // different hosts.
        val type = "${parentFragment?.parentFragment?.javaClass?.simpleName
            ?: NPStringFog.decode("")}_${parentFragment?.javaClass?.simpleName
            ?: NPStringFog.decode("")}_${HeartRecommendFragment::class.java.simpleName}"
        // The key is added to the current set before observing, so the value replayed on
        // registration already contains it and does not trigger requestData. A later emission
        // whose set lacks the key triggers exactly one request and marks it done.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(type)
        AppBaseLiveData.cancelOpenLiveData.observe(this) { bean ->
            // 同一页面标记只处理一次
            val hasDoneInfo = bean?.hasDoneInfo ?: return@observe
            if (!hasDoneInfo.contains(type)) {
                hasDoneInfo.add(type)
                requestData()
            }
        }

        (mActivity as? MainActivity3)?.checkIvSearch()
    }

    /**
     * Attaches the adapter and tab mediator, with auto-refresh and smooth scroll both off. Each
     * tab gets a custom view whose title comes from mChildTitles, with dividers between tabs. It
     * then opens page 1 without animation.
     */
    private fun initPostIndicator() {
        if (hasBottomInit) return
        hasBottomInit = true
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mChildFragments[position]
            }

            override fun getItemCount(): Int {
                return mChildFragments.size
            }
        }
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager,
            false,
            false
        ) { tab, position ->
            val title = tab.setCustomView(com.alnonia.module_member.R.layout.item_post_tab_layout).customView
                ?.findViewById<TextView>(com.alnonia.module_member.R.id.tv_title)
            title?.text = mChildTitles[position]
            if (position == 0) tab.select()
        }.apply {
            (viewBinding.tabLayout.getChildAt(0) as? LinearLayout)?.showDividers =
                LinearLayout.SHOW_DIVIDER_MIDDLE
            (viewBinding.tabLayout.getChildAt(0) as? LinearLayout)?.dividerDrawable =
                ContextCompat.getDrawable(
                    mContext,
                    com.alnonia.module_member.R.drawable.shape_tab_divider
                )
        }.attach()

        // 默认选中精华帖
        mCurPostFragmentPosition = 1
        viewBinding.viewPager.setCurrentItem(1, false)
    }

    /**
     * 是否需要显示顶部搜索
     */
    fun needShowTopSearch(): Boolean {
        // True only for tabs 0 and 1 once the view is loaded. Before that it always returns false.
        if (isLoaded) return viewBinding.tabLayout.selectedTabPosition <= 1
        return false
    }

    /**
     * Has an effect only in the new UI. It sets mDefaultIndex to 2 so lazyInit opens the grid, or
     * clicks tvUtils at once when the view is already loaded.
     */
    fun selBaiBao() {
        if (AppConfig.isUseZdrXinShui() || useOldUi.not()) {
            mDefaultIndex = 2
            if (isLoaded) viewBinding.layoutZdr.tvUtils.performClick()
        }
    }

    /**
     * 顶部banner
     */
    private fun fillBanner(list: List<Banner.Data>?) {
        // Keeps only banners with position 17, matching requestBanner(17). A null or empty result
        // hides the banner, but the adapter is still set with that list.
        val fillList = list?.filter { it.position == 17 }?.toMutableList()
        if (fillList.isNullOrEmpty()) {
            viewBinding.layoutZdr.banner.gone()
        } else {
            viewBinding.layoutZdr.banner.visible()
        }
        viewBinding.layoutZdr.banner.setAdapter(object : BannerImageAdapter<Banner.Data>(fillList) {
            override fun onBindView(holder: BannerImageHolder, data: Banner.Data, position: Int, size: Int) {
                // Glide binds its request to the holder's ImageView.
                Glide.with(holder.imageView).load(data.imgUrl).into(holder.imageView)
            }
        })
            .addBannerLifecycleObserver(this).setOnBannerListener { data, position ->
                if (data is Banner.Data) {
                    // Each banner click is handed to ClickBannerEvent, which chooses where the
                    // link leads.
                    ClickBannerEvent.startBannerLink(data)
                }
            }.setIndicator(MyCircleIndicator(mContext))
    }

    /**
     * 清除搜索框内容和焦点
     */
    fun clearFocusOrContent() {
        // Does nothing once the view is gone. Clearing the text also runs afterTextChanged, which
        // reloads the current page when a stored query exists.
        if (_binding == null) return
        viewBinding.editContent.clearFocus()
        viewBinding.editContent.setText(NPStringFog.decode(""))
    }

}
