/*
 * Shows a two-column staggered grid of lottery pictures for the lottery picked by region tabs,
 * with keyword search, pull-to-refresh and load-more, under a header row with that lottery's
 * latest drawn numbers. requestData drives each load: it asks HeartWaterViewModel for the first
 * picture page and the latest draw record and, when AppConfig.isUseZdrXinShui is on, asks two
 * activity-scoped view models for menu items and banners; the observers in addObserve then fill
 * the adapters. The draw record is merged into the shared CpOpenLiveData triples, and their
 * observers call updateLhc to redraw the numbers row, so values published elsewhere also redraw
 * it. Per-region issue numbers live in fields, only move forward, and are sent with each picture
 * request. lazyInit wires listeners and observers before it clicks the default tab, and that click
 * triggers the first load.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.XinShuiEnum
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.UserManager
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLiuheTukuBinding
import com.alnonia.module_member.heartwater.adapter.Last6HHistoryAdapter
import com.alnonia.module_member.heartwater.adapter.PictureListAdapter
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.zdr.ZdrBaiBaoItem
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.viewmodel.HotZdrViewModel
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.web.ZiXunInfoActivity
import com.alnonia.module_member.zdr.RecommendActivity
import com.alnonia.module_member.zdr.ZdrSimpleViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.util.DateUtil
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils
import rdc.live.common.ext.visible

/**
 * 六合图库
 */
class LiuHeTuKuFragment : CommBindFragment<FragmentLiuheTukuBinding>() {

    /**
     * Set from the keyboard-height callback in lazyInit and read by dispatchChildTouchEvent, which
     * only closes the keyboard or redirects taps while this is true.
     */
    private var isKeyOpen: Boolean = false
    /**
     * Tab to select when lazyInit runs: 0 picks the Hong Kong tab, 1 the second region tab, and 2
     * the menu tab. changeTab and selBaiBao write it while views are not loaded yet. In the layout
     * without the flag, any nonzero value selects the second region.
     */
    private var mDefaultIndex = 0

    companion object {
        /**
         * Plain factory with no arguments, so each call gives a fresh fragment that starts on the
         * Hong Kong tab unless changeTab or selBaiBao changes that first.
         */
        fun newInstance(): LiuHeTuKuFragment {
            return LiuHeTuKuFragment()
        }
    }

    /**
     * Built with its constructor instead of ViewModelProvider, so no ViewModelStore holds it and
     * it belongs to this fragment object alone.
     */
    private val mViewModel: HeartWaterViewModel by lazy { HeartWaterViewModel() }
    /**
     * Backs the picture grid. Refresh results replace its data and load-more results are appended
     * to it.
     */
    private val mPictureListAdapter: PictureListAdapter by lazy { PictureListAdapter() }
    /**
     * Lottery behind the second region tab: Happy6 when AppConfig.useHappy6() returns true, new
     * Macau otherwise. It is fixed once the fragment is constructed, and both the tvNM and llMacau
     * handlers assign it.
     */
    private val mDefaultLotteryId = if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id

    //当前选中的彩种id
    private var mLotteryId = mDefaultLotteryId
    /**
     * Holds the seven cells of the latest-draw row. updateLhc replaces its items on every redraw.
     */
    private var mAdapterLastNumAdapter = MultiTypeAdapter()

    /**
     * Once views are loaded, switches region by calling performClick on the matching tab of
     * whichever header is in use, so that tab's handler sets mLotteryId and reloads. Before
     * loading, it only records the index, and lazyInit clicks that tab later.
     */
    fun changeTab(hk: Boolean) {
        if (isLoaded) {
            if (AppConfig.isUseZdrXinShui()) {
                if (hk) {
                    viewBinding.layoutZdr.tvHK.performClick()
                } else {
                    viewBinding.layoutZdr.tvNM.performClick()
                }
            } else {
                if (hk) {
                    viewBinding.heartWaterRegion.llHongKong.performClick()
                } else {
                    viewBinding.heartWaterRegion.llMacau.performClick()
                }
            }
        } else {
            // Example: changeTab(false) before loading stores 1, and lazyInit then clicks tvNM or
            // llMacau, which selects mDefaultLotteryId.
            mDefaultIndex = if (hk) {
                0
            } else {
                1
            }
        }
    }

    /**
     * Scoped to the host activity, so every fragment of that activity shares one instance. It
     * supplies jinGangLiveData for the menu grid. requireActivity throws if the first access
     * happens while the fragment is detached.
     */
    private val mHotZdrViewModel: HotZdrViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(
            HotZdrViewModel::class.java
        )
    }

    /**
     * Activity-scoped like mHotZdrViewModel and supplies bannerXsLiveData. requestData reads its
     * current value and skips the banner request when data is already there.
     */
    private val mViewModelZdrShare by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            requireActivity()
        ).get(ZdrSimpleViewModel::class.java)
    }
    /**
     * Menu grid adapter for recyclerUtils. It is only registered and attached in the flag layout,
     * and its items come from jinGangLiveData.
     */
    private val multiTypeAdapterType: MultiTypeAdapter = MultiTypeAdapter()

    //是否正在搜索
    private var isSearching: Boolean = false

    /**
     * Current Hong Kong issue, sent with each picture request for any lottery other than new
     * Macau, Happy6 included. It is replaced only while blank or when a numerically larger issue
     * (compared through toLongMy) arrives.
     */
    private var mIssueHKCurrent = NPStringFog.decode("")
    /**
     * Last drawn Hong Kong issue. updateLhc overwrites it on each Hong Kong or Happy6 redraw.
     */
    private var mIssueHKLast = mIssueHKCurrent
    /**
     * Current new Macau issue, sent with picture requests only while new Macau is selected, under
     * the same forward-only rule as the Hong Kong field.
     */
    private var mIssueNMCurrent = NPStringFog.decode("")
    /**
     * Last drawn new Macau issue. updateLhc overwrites it on each new Macau redraw.
     */
    private var mIssueNMLast = mIssueNMCurrent

    /**
     * 清除焦点，或者内容
     */
    fun clearFocusOrContent(){
        // _binding is null before the view exists and after it is destroyed, so the early return
        // lets a parent call this at any point without touching a missing view.
        if(_binding == null){
            return
        }
        // Clearing focus first fires the focus listener from lazyInit, which hides the keyboard.
        // The text is reset afterwards.
        viewBinding.editName.clearFocus()
        viewBinding.editName.setText(NPStringFog.decode(""))
    }

    /**
     * Runs once the view is ready. The order matters: listeners, adapters and observers are all in
     * place before the default tab's performClick at the end starts the first requestData.
     */
    override fun lazyInit() {
        // A keyboard height above zero counts as open. Zero marks it closed, so later taps go
        // straight to children.
        mActivity.extKeyBoard { _, _, keyboardHeightInPx ->
            isKeyOpen = (keyboardHeightInPx > 0)
        }
        // Hides the keyboard whenever the search field loses focus. This covers the clearFocus
        // calls from the search button, the IME action and clearFocusOrContent.
        viewBinding.editName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        // initViews attaches the refresh and load-more listeners and the cancelOpenLiveData
        // observer. initAdapterView sets up the grid, and registerAdapter sets up the numbers row
        // that updateLhc fills.
        initViews()
        initAdapterView()
        addObserve()
        addOnClick()
        registerAdapter()

        //心水通道展示
        val showXs = AppConfig.isUseZdrXinShui()
        // The menu-style header is visible only when the flag is on. Otherwise the plain button
        // grid and region bar stay in use.
        viewBinding.layoutZdr.root.visibleGone(showXs)

        if (showXs) {
            // The item binds ZdrMenuBean cells. Its click handler compares the tapped code with
            // fixed menu codes and opens the matching page. Web tools get their URL from
            // AppConfig.getXinShuiUrl for the current mLotteryId, titled with the new Macau name
            // only when that lottery is selected and with the Hong Kong name otherwise.
            val zdrBaiBaoItem = ZdrBaiBaoItem(true)
            zdrBaiBaoItem.setOnItemClick {
                when (it.code) {
                    // Opens the 挑码助手 web page for the selected lottery under the 六合彩 game series.
                    NPStringFog.decode("") -> {
                        val title = R.string.挑码助手.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext,
                            mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, mLotteryId),
                            title,
                            true
                        )
                    }
                    // Opens the 公式杀号 web page, built the same way as the other web tools.
                    NPStringFog.decode("") -> {
                        val title = R.string.公式杀号.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext, mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号, mLotteryId),
                            title,
                            true
                        )
                    }
                    // Opens the 属性参考 web page. The same page is reachable from constraintSx in the
                    // draw header.
                    NPStringFog.decode("") -> {
                        val title = R.string.属性参考.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext, mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._属性参考, mLotteryId),
                            title,
                            true
                        )
                    }
                    // Opens the 资讯统计 web page. The same page is reachable from tvType6 in the
                    // plain layout.
                    NPStringFog.decode("") -> {
                        val title = R.string.资讯统计.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext,
                            mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._资讯统计, mLotteryId),
                            title,
                            true
                        )
                    }

                    // Opens the 查询助手 web page, which tvType5 also opens.
                    NPStringFog.decode("") -> {
                        val title = R.string.查询助手.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext,
                            mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._查询助手, mLotteryId),
                            title,
                            true
                        )
                    }

                    // Opens the 历史开奖 web page, which tvType1 also opens.
                    NPStringFog.decode("") -> {
                        val title = R.string.历史开奖.xmlToString()
                        ZiXunInfoActivity.startActivity(
                            mContext,
                            mLotteryId,
                            if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                            GameSeriesType._六合彩.id,
                            AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖, mLotteryId),
                            title,
                            true
                        )
                    }

                    // Opens GenDanMainFragment with no lottery argument, so the selected region
                    // does not affect it.
                    NPStringFog.decode("") -> {
                        GenDanMainFragment.startFragment(mContext)
                    }


                    // Opens the live page for new Macau only while it is selected. Every other
                    // selection, Happy6 included, opens the Hong Kong live page.
                    NPStringFog.decode("") -> {
                        if (mLotteryId == CpEnumType._新澳门6H.id) {
                            CpLiveBaseFragment.startFragment(
                                mContext,
                                CpEnumType._新澳门6H.series,
                                CpEnumType._新澳门6H.id,
                                R.string.新澳门六合彩.xmlToString()
                            )
                        } else {
                            CpLiveBaseFragment.startFragment(
                                mContext,
                                CpEnumType._香港6H.series,
                                CpEnumType._香港6H.id,
                                R.string.香港六合彩.xmlToString()
                            )
                        }
                    }

                    // Logged-out users go to the login screen instead of the chat room list.
                    NPStringFog.decode("") -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            ChatRoomListFragment.startFragment(mContext)
                        }
                    }

                    // Opens RecommendActivity with the fixed arguments 1 and 0, the same call
                    // tvType7 makes.
                    NPStringFog.decode("") -> {
                        RecommendActivity.startActivity(mContext, 1, 0)
                    }

                    // Logged-out users go to the login screen. Logged-in users open the share
                    // page.
                    NPStringFog.decode("") -> {
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            ShareFragment.startFragment(mContext)
                        }
                    }

                    // Opens GJUtilsFragment for the selected lottery id.
                    NPStringFog.decode("") -> {
                        GJUtilsFragment.startFragment(mContext, mLotteryId)
                    }
                    // Asks the parent to switch to its tab 0. The as? cast gives null when the
                    // parent is a different type, and then nothing happens.
                    NPStringFog.decode("") -> {
                        (parentFragment as? HeartWaterMainFragment)?.selectTab(0, true, true)
                    }
                    // Opens SharePostFragment for the selected lottery id.
                    NPStringFog.decode("") -> {
                        SharePostFragment.startFragment(mContext, mLotteryId)
                    }
                    // Closes every activity except MainActivity3, then looks for the first
                    // MainActivity3 left in the activity list and switches it to the
                    // XsHoldFragment tab with its top section set to 心水. Nothing switches if no
                    // MainActivity3 remains.
                    NPStringFog.decode("") -> {
                        //进入首页对应的tab
                        ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                        ActivityUtils.getActivityList()?. let {
                            val mainActicity = it.firstOrNull { act -> act is MainActivity3 }
                            if (mainActicity is MainActivity3) {
                                mainActicity.changeTab(XsHoldFragment::class.java)
                                mainActicity.changeHomeTopXinShui(true, false, true)
                            }
                        }
                    }
                }
            }
            // The adapter is attached now with no items. jinGangLiveData fills it after
            // requestData asks for the menu.
            multiTypeAdapterType.register(ZdrMenuBean::class.java, zdrBaiBaoItem)
            viewBinding.recyclerUtils.adapter = multiTypeAdapterType

            // In the flag layout, the menu header replaces both the plain button grid and the
            // region bar, so both are hidden.
            viewBinding.container.root.gone()
            viewBinding.heartWaterRegion.root.gone()

            //设置点击颜色透明度
            viewBinding.layoutZdr.tvHK.pressEffectAlpha(0.9f)
            viewBinding.layoutZdr.tvNM.pressEffectAlpha(0.9f)
            viewBinding.layoutZdr.tvUtils.pressEffectAlpha(0.9f)
            //防抖点击
            viewBinding.layoutZdr.tvHK.click {
                mLotteryId = CpEnumType._香港6H.id
                viewBinding.layoutZdr.tvHK.isSelected = true
                viewBinding.layoutZdr.tvNM.isSelected = false
                viewBinding.layoutZdr.tvUtils.isSelected = false
                viewBinding.recyclerUtils.gone()
                requestData()
            }
            viewBinding.layoutZdr.tvNM.click {
                // The second region uses mDefaultLotteryId, so this tab selects Happy6 or new
                // Macau depending on AppConfig.useHappy6.
                mLotteryId = mDefaultLotteryId
                viewBinding.layoutZdr.tvHK.isSelected = false
                viewBinding.layoutZdr.tvNM.isSelected = true
                viewBinding.layoutZdr.tvUtils.isSelected = false
                viewBinding.recyclerUtils.gone()
                requestData()
            }
            // Only swaps the visible section to the menu grid. mLotteryId and the loaded data stay
            // unchanged, so menu items act on the region that was picked last.
            viewBinding.layoutZdr.tvUtils.click {
                viewBinding.layoutZdr.tvHK.isSelected = false
                viewBinding.layoutZdr.tvNM.isSelected = false
                viewBinding.layoutZdr.tvUtils.isSelected = true
                viewBinding.recyclerUtils.visible()
            }

            //头部高度变化时，让加载提示落在心水区域下方
            viewBinding.llHeader.viewTreeObserver.addOnGlobalLayoutListener {
                if (viewBinding.llHeader.height > 0) {
                    if (mLastZdrHeight != viewBinding.llHeader.height) {
                        mLastZdrHeight = viewBinding.llHeader.height
                        val locationResultList = IntArray(2)
                        val locationBannerList = IntArray(2)
                        viewBinding.llHeader.getLocationOnScreen(locationResultList)
                        viewBinding.layoutZdr.root.getLocationOnScreen(locationBannerList)
                        (viewBinding.tvLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            (locationBannerList[1] - locationResultList[1] + viewBinding.layoutZdr.root.height)
                    }
                }
            }
        }

        // Index 2 is only set through selBaiBao, so it reaches the menu tab only while the flag is
        // on.
        if (showXs) {
            when (mDefaultIndex) {
                0 -> {
                    viewBinding.layoutZdr.tvHK.performClick()
                }
                1 -> {
                    viewBinding.layoutZdr.tvNM.performClick()
                }
                else -> {
                    viewBinding.layoutZdr.tvUtils.performClick()
                }
            }
        } else {
            //隐藏心水相关的视图
            viewBinding.layoutZdr.banner.gone()
            // The plain layout has only two regions, so any index other than 0 selects llMacau.
            if (mDefaultIndex == 0) {
                viewBinding.heartWaterRegion.llHongKong.performClick()
            } else {
                viewBinding.heartWaterRegion.llMacau.performClick()
            }
        }

        //快乐6
        viewBinding.heartWaterRegion.tvMacau.text =
            (if (mDefaultLotteryId == CpEnumType._快乐6合彩.id) R.string.快乐6 else R.string.新澳门).xmlToString()

    }


    /**
     * Last llHeader height used for the loading margin. It starts at 0, so the first positive
     * height always applies the margin.
     */
    private var mLastZdrHeight: Int = 0

    /**
     * Does nothing when the flag is off, because the menu tab only exists in that layout.
     * Otherwise it stores index 2 and clicks the tab now if loaded, or leaves it for lazyInit.
     */
    fun selBaiBao() {
        if (!AppConfig.isUseZdrXinShui()) {
            return
        }
        mDefaultIndex = 2
        if (isLoaded) {
            viewBinding.layoutZdr.tvUtils.performClick()
        }
    }

    /**
     * 适配器
     */
    fun registerAdapter() {
        // Tapping any cell of the numbers row opens CPBaseFragment for the selected lottery under
        // the 六合彩 series, the same target as the expand button.
        mAdapterLastNumAdapter.register(Last6HHistoryBean::class.java, Last6HHistoryAdapter().apply {
            setOnItemClick {
                CPBaseFragment.startFragment(mContext, mLotteryId, GameSeriesType._六合彩.id)
            }
        })
        viewBinding.lotteryLast.recyclerView.adapter = mAdapterLastNumAdapter
    }

    private fun initViews() {
        viewBinding.refreshLayout.setEnableLoadMore(true)
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.setOnLoadMoreListener {
            // Reads the search text again on each load-more, trimmed. A null text falls back to
            // the decoded default key.
            val key = viewBinding.editName.text?.toString()?.trim() ?: NPStringFog.decode("")
            // Sends the same key and issue as a refresh, so the next page continues the current
            // query: the new Macau issue when new Macau is selected, the Hong Kong issue
            // otherwise.
            mViewModel.loadMorePictureList(
                mLotteryId,
                key,
                issue = if (mLotteryId == CpEnumType._新澳门6H.id) mIssueNMCurrent else mIssueHKCurrent
            )
        }
        // Pull-to-refresh asks for the first page again with the current key and issue. The
        // SuccessRefresh state then replaces the grid's data.
        viewBinding.refreshLayout.setOnRefreshListener {
            val key = viewBinding.editName.text?.toString()?.trim() ?: NPStringFog.decode("")
            mViewModel.getPictureList(
                mLotteryId,
                key,
                issueNo = if (mLotteryId == CpEnumType._新澳门6H.id) mIssueNMCurrent else mIssueHKCurrent
            )
        }
        //以父页面层级和本页面类名作为标记
        val tag = StringBuilder()
            .append(parentFragment?.parentFragment?.javaClass?.simpleName ?: NPStringFog.decode(""))
            .append('_')
            .append(parentFragment?.javaClass?.simpleName ?: NPStringFog.decode(""))
            .append('_')
            .append(LiuHeTuKuFragment::class.java.simpleName)
            .toString()
        // The tag is added to the current value's hasDoneInfo before observing, so that value
        // counts as handled and the delivery LiveData makes on observe does not reload. Any later
        // value without this tag causes one requestData.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(tag)
        // Observed with the fragment itself as lifecycle owner, so the observer stays registered
        // across view recreation for as long as the fragment lives.
        AppBaseLiveData.cancelOpenLiveData.observe(this) { bean ->
            if (bean?.hasDoneInfo?.contains(tag) == false) {
                // Recording the tag before reloading means repeated deliveries of the same bean
                // reload only once.
                bean.hasDoneInfo?.add(tag)
                requestData()
            }
        }
    }


    private fun initAdapterView() {
        // Two spans in vertical orientation (1 is VERTICAL). GAP_HANDLING_NONE stops automatic
        // rebalancing, so the scroll listener below calls invalidateSpanAssignments on every
        // scroll-state change to spread items across the columns again.
        val gridLayoutManager = StaggeredGridLayoutManager(2,1) as StaggeredGridLayoutManager
        gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        viewBinding.recyclerview.layoutManager = gridLayoutManager
        viewBinding.recyclerview.adapter = mPictureListAdapter
        // Shows layout_post_empty when the adapter holds no pictures, for example after a search
        // with no match.
        mPictureListAdapter.setEmptyView(com.alnonia.module_member.R.layout.layout_post_empty)
        viewBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                gridLayoutManager.invalidateSpanAssignments()
            }
        })
        // Opens the detail page through the launch launcher, so a RESULT_OK return triggers
        // requestData. A null issue or name falls back to the decoded default string.
        mPictureListAdapter.setOnItemClickListener { adapter, _, position ->
            val pictureBean: SixPictureBean = mPictureListAdapter.data[position] as SixPictureBean
            LiuHeTuKuDetailsActivity.startActivity(
                mContext,
                pictureBean.issue ?: NPStringFog.decode(""),
                mLotteryId,
                pictureBean.name ?: NPStringFog.decode(""),
                pictureBean.pictureTag,
                launch
            )
        }
    }

    /**
     * Acts only while the keyboard is open and only on ACTION_DOWN. The ACTION_MASK keeps
     * pointer-index bits out of the check. Returning true consumes the down event, so the touched
     * child never receives it.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        ev?. let {
            if (isKeyOpen && (it.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN)) {
                // When isTouchViewOut reports false for the search button, the tap closes the
                // keyboard and runs the search click itself.
                if (!isTouchViewOut(viewBinding.search, it)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    viewBinding.search.performClick()
                    return true
                } else {
                    // When the tap lands outside the search field as well, it only closes the
                    // keyboard. A tap inside the field falls through to normal dispatch so editing
                    // can continue.
                    if (isTouchViewOut(viewBinding.editName, it)) {
                        KeyboardUtils.hideSoftInput(mActivity)
                        return true
                    }
                }
            }
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * 添加点击事件
     */
    private fun addOnClick() {
        // Every plain-layout button gets the same 0.6 pressed alpha. tvType7's label is replaced
        // here.
        viewBinding.container.tvType1.pressEffectAlpha(0.6f)
        viewBinding.container.tvType2.pressEffectAlpha(0.6f)
        viewBinding.container.tvType3.pressEffectAlpha(0.6f)
        viewBinding.container.tvType4.pressEffectAlpha(0.6f)
        viewBinding.container.tvType5.pressEffectAlpha(0.6f)
        viewBinding.container.tvType6.pressEffectAlpha(0.6f)
        viewBinding.container.tvType7.pressEffectAlpha(0.6f)
        viewBinding.container.tvType7.text = R.string.xstj.xmlToString()
        viewBinding.container.tvType8.pressEffectAlpha(0.6f)
        viewBinding.search.pressEffectAlpha(0.6f)
        // Unlike the IME action, this button searches even when the trimmed key is blank, which
        // reloads the first unfiltered page for the current issue.
        viewBinding.search.click {
            val key = viewBinding.editName.text?.toString()?.trim() ?: NPStringFog.decode("")
            viewBinding.editName.clearFocus()
            isSearching = true
            mViewModel.getPictureList(
                mLotteryId,
                key,
                issueNo = if (mLotteryId == CpEnumType._新澳门6H.id) mIssueNMCurrent else mIssueHKCurrent
            )
        }
        // Opens CPBaseFragment for the selected lottery under the 六合彩 series.
        viewBinding.lotteryLast.expand.click {
            CPBaseFragment.startFragment(mContext, mLotteryId, GameSeriesType._六合彩.id)
        }
        // With the flag on, the numbers row gets 6dp top and 2dp bottom padding. Without the flag
        // it keeps its layout padding.
        if (AppConfig.isUseZdrXinShui()) {
            //心水需要做偏移
            viewBinding.lotteryLast.llLotteryNum.setPadding(0, 6.dp2px(), 0, 2.dp2px())
        }
        // Opens the 属性参考 web page for the selected lottery, titled by region in the same way as
        // the menu items.
        viewBinding.lotteryLast.constraintSx.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._属性参考, mLotteryId),
                R.string.属性参考.xmlToString(),
                true
            )
        }
        viewBinding.container.tvType1.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖, mLotteryId),
                R.string.历史开奖.xmlToString(),
                true
            )
        }
        // Label and action switch together: under AppConfig.isCSZH() or is9BYL() the button opens
        // a live page, otherwise the 公式杀号 web page.
        viewBinding.container.tvType3.text = (if (AppConfig.isCSZH() || AppConfig.is9BYL()) R.string.美女直播 else R.string.公式杀号).xmlToString()
        viewBinding.container.tvType3.click {
            if (AppConfig.isCSZH() || AppConfig.is9BYL()) {
                // The live target is new Macau only while it is selected. Every other lottery,
                // Happy6 included, maps to Hong Kong.
                val type = if (mLotteryId == CpEnumType._新澳门6H.id) CpEnumType._新澳门6H else CpEnumType._香港6H
                CpLiveBaseFragment.startFragment(
                    mContext,
                    type.series,
                    type.id,
                    (if (type == CpEnumType._新澳门6H) R.string.新澳门六合彩 else R.string.香港六合彩).xmlToString()
                )
            } else {
                ZiXunInfoActivity.startActivity(
                    mContext,
                    mLotteryId,
                    if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号, mLotteryId),
                    R.string.公式杀号.xmlToString(),
                    true
                )
            }
        }
        // Relabels tvType4 and makes it ask the parent HeartWaterMainFragment for tab 0, the same
        // action as the menu item that targets that tab.
        viewBinding.container.tvType4.text = R.string.赚钱任务.xmlToString()
        viewBinding.container.tvType4.click {
            (parentFragment as? HeartWaterMainFragment)?.selectTab(0, true, true)
        }
        viewBinding.container.tvType2.text = R.string.挑码助手.xmlToString()
        viewBinding.container.tvType2.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, mLotteryId),
                R.string.挑码助手.xmlToString(),
                true
            )
        }
        viewBinding.container.tvType5.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._查询助手, mLotteryId),
                R.string.查询助手.xmlToString(),
                true
            )
        }
        viewBinding.container.tvType6.click {
            ZiXunInfoActivity.startActivity(
                mContext,
                mLotteryId,
                if (mLotteryId == CpEnumType._新澳门6H.id) R.string.新澳门六合彩.xmlToString() else R.string.香港六合彩.xmlToString(),
                GameSeriesType._六合彩.id,
                AppConfig.getXinShuiUrl(XinShuiEnum._资讯统计, mLotteryId),
                R.string.资讯统计.xmlToString(),
                true
            )
        }
        viewBinding.container.tvType7.click {
            RecommendActivity.startActivity(mContext, 1, 0)
        }
        // Logged-out users are sent to login instead of the chat room list.
        viewBinding.container.tvType8.click {
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                ChatRoomListFragment.startFragment(mContext)
            }
        }


        // Under the channel flags the region bar uses height -1 (MATCH_PARENT) and shifts up 8dp
        // through a negative top margin. Otherwise it has a fixed 43dp height and no margin.
        if (AppConfig.isCSZHChannel() || AppConfig.is9BYLChannel()) {
            viewBinding.heartWaterRegion.llArea.layoutParams.height = -1
            (viewBinding.heartWaterRegion.llArea.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 8.dp2px() * -1
        } else {
            viewBinding.heartWaterRegion.llArea.layoutParams.height = 43.dp2px()
            (viewBinding.heartWaterRegion.llArea.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0.dp2px()
        }

        // Selects Hong Kong in the plain layout, updates the selected state of both regions, and
        // reloads.
        viewBinding.heartWaterRegion.llHongKong.click {
            mLotteryId = CpEnumType._香港6H.id
            viewBinding.heartWaterRegion.llHongKong.isSelected = true
            viewBinding.heartWaterRegion.llMacau.isSelected = false
            requestData()
        }
        // Selects mDefaultLotteryId, so this is Happy6 or new Macau, and reloads.
        viewBinding.heartWaterRegion.llMacau.click {
            mLotteryId = mDefaultLotteryId
            viewBinding.heartWaterRegion.llHongKong.isSelected = false
            viewBinding.heartWaterRegion.llMacau.isSelected = true
            requestData()
        }
        // Handles only the keyboard's search action. A non-blank key searches and consumes the
        // action. A blank key or any other action returns false and leaves the keyboard's default
        // handling in place.
        viewBinding.editName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val key = viewBinding.editName.text.toString().trim()
                    if (key.isNotBlank()) {
                        viewBinding.editName.clearFocus()
                        isSearching = true
                        mViewModel.getPictureList(
                            mLotteryId,
                            key,
                            issueNo = if (mLotteryId == CpEnumType._新澳门6H.id) mIssueNMCurrent else mIssueHKCurrent
                        )
                        return@setOnEditorActionListener true
                    }
                }
                else -> return@setOnEditorActionListener false
            }
            false
        }

        // Tapping the header's loading text retries only the draw record. Tapping the grid's
        // loading text reruns the full requestData.
        viewBinding.tvLoading.click {
            mViewModel.getLotteryHistory(mLotteryId)
        }
        viewBinding.tvLoading1.click {
            requestData()
        }
    }


    /**
     * 填充轮播图
     */
    private fun fillBanner(xsList: List<Banner.Data>?) {
        // A null list gives a null bannerList, and that case counts as empty here. The adapter is
        // set either way, so an earlier banner adapter is always replaced.
        var bannerList = xsList?.filter {
            //17是心水banner
            it.position == 17
        }?.toMutableList()
        if (bannerList.isNullOrEmpty()) {
            viewBinding.layoutZdr.banner.gone()
        } else {
            viewBinding.layoutZdr.banner.visible()
        }
        viewBinding.layoutZdr.banner.setAdapter(
            object : BannerImageAdapter<Banner.Data>(bannerList) {
                override fun onBindView(holder: BannerImageHolder, data: Banner.Data, position: Int, size: Int) {
                    // Glide is bound to the holder's itemView, so each image load follows that
                    // view.
                    Glide.with(holder.itemView).load(data.image).into(holder.imageView)
                }
            }
        )
        //设置点击banner回调
            .addBannerLifecycleObserver(this)
            .setOnBannerListener({ data, _ ->
                if (data is Banner.Data) {
                    ClickBannerEvent.startBannerLink(data)
                }
            }).setIndicator(MyCircleIndicator(mContext))
    }


    /**
     * 添加监听
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Start shows tvLoading1 while the Start state's data is empty. With data present it opens
        // the dialog only for searches. SuccessRefresh replaces the grid and sets the load-more
        // state from hasMore. FailRefresh leaves tvLoading1 visible with a retry text chosen by
        // network state. SuccessMore appends, and FailMore only stops the load-more spinner.
        mViewModel.pictureListLiveData.observe(
            this, MyObserver(
                success = { state ->
                    if (state is DataState.Start) {
                        if (state.data.isNullOrEmpty()) {
                            viewBinding.tvLoading1.visible()
                            viewBinding.tvLoading1.text = R.string.加载中.xmlToString()
                        } else {
                            if (isSearching) {
                                mLoadingDialog?.show()
                            }
                        }
                    } else if (state is DataState.SuccessRefresh) {
                        isSearching = false
                        mLoadingDialog?.dismiss()
                        viewBinding.refreshLayout.finishRefresh()
                        viewBinding.tvLoading1.gone()
                        state.data?. let {
                            mPictureListAdapter.data = it
                            mPictureListAdapter.notifyDataSetChanged()
                        }
                        when (state.hasMore) {
                            true -> viewBinding.refreshLayout.hasMoreData()
                            else -> viewBinding.refreshLayout.noMoreData()
                        }
                    } else if (state is DataState.FailRefresh) {
                        isSearching = false
                        mLoadingDialog?.dismiss()
                        viewBinding.refreshLayout.finishRefresh()
                        // The retry text depends on NetworkUtils.isConnected at failure time: a
                        // load-failure message when connected, a network message when not. Tapping
                        // tvLoading1 then runs requestData.
                        viewBinding.tvLoading1.text = if (NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试.xmlToString() else R.string.网络异常点击屏幕重试.xmlToString()
                        state.exc.toast()
                    } else if (state is DataState.SuccessMore) {
                        isSearching = false
                        state.newData?. let {
                            mPictureListAdapter.addData(it)
                            mPictureListAdapter.notifyDataSetChanged()
                        }
                        viewBinding.refreshLayout.finishLoadMore()
                        when (state.hasMore) {
                            true -> viewBinding.refreshLayout.hasMoreData()
                            else -> viewBinding.refreshLayout.noMoreData()
                        }
                    } else if (state is DataState.FailMore) {
                        isSearching = false
                        viewBinding.refreshLayout.finishLoadMore()
                        state.exc.toast()
                    }
                }
            ))
        // Observed with viewLifecycleOwner, unlike the other observers here. On success the branch
        // comes from mLotteryId as it is when the result arrives, and each region updates its own
        // issue fields before redrawing.
        mViewModel.authRecordOneLiveData.observe(viewLifecycleOwner, MyObserver(success = { state ->
            when (state) {
                is DataState.Start -> {
                    viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                    viewBinding.tvLoading.visible()
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    val lotteryId = mLotteryId
                    when (lotteryId) {
                        CpEnumType._香港6H.id -> {
                            state.data?. let {
                                // A blank current issue takes any non-blank record issue.
                                // Otherwise the issue moves only forward. Example: current "120"
                                // with record "121" becomes "121", and a record "119" leaves
                                // "120".
                                if (mIssueHKCurrent.isBlank()) {
                                    //为空，赋值
                                    if (!it.issue.isNullOrBlank()) {
                                        mIssueHKCurrent = it.issue ?: NPStringFog.decode("")
                                    }
                                } else {
                                    //不为空，则与原来的比较
                                    if (it.issue.toLongMy() > mIssueHKCurrent.toLongMy()) {
                                        mIssueHKCurrent = it.issue ?: NPStringFog.decode("")
                                    }
                                }
                                // The last issue is overwritten by any non-blank value, so it can
                                // move backward, unlike the current issue.
                                if (!it.lastIssue.isNullOrBlank()) {
                                    mIssueHKLast = it.lastIssue ?: NPStringFog.decode("")
                                }
                            }
                            refreshHongKong(state)
                        }
                        CpEnumType._新澳门6H.id -> {
                            state.data?. let {
                                if (mIssueNMCurrent.isBlank()) {
                                    if (!it.issue.isNullOrBlank()) {
                                        mIssueNMCurrent = it.issue ?: NPStringFog.decode("")
                                    }
                                } else {
                                    if (it.issue.toLongMy() > mIssueNMCurrent.toLongMy()) {
                                        mIssueNMCurrent = it.issue ?: NPStringFog.decode("")
                                    }
                                }
                                if (!it.lastIssue.isNullOrBlank()) {
                                    mIssueNMLast = it.lastIssue ?: NPStringFog.decode("")
                                }
                            }
                            // The new Macau issue fields update even in Happy6 mode, but the
                            // header redraws only when Happy6 is off, because only then is the new
                            // Macau observer registered.
                            if (!AppConfig.useHappy6()) {
                                refreshMacau(state)
                            }
                        }
                        // Happy6 records change no issue fields here. In Happy6 mode they only
                        // feed refreshHappy6, and in any other mode they are ignored.
                        CpEnumType._快乐6合彩.id -> {
                            if (AppConfig.useHappy6()) {
                                refreshHappy6(state)
                            }
                        }
                    }
                }
                is DataState.FailRefresh -> {
                    // The retry text follows the same network check as the picture list. Tapping
                    // tvLoading re-requests only this record.
                    viewBinding.tvLoading.text = if (NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试.xmlToString() else R.string.网络异常点击屏幕重试.xmlToString()
                    state.exc.toast()
                }
                else -> {}
            }
        }))

        mViewModelZdrShare.bannerXsLiveData.observe(this, MyObserver(
            success = { state ->
                if (state is DataState.SuccessRefresh) {
                    // Only successful banner loads reach fillBanner, so a failed request leaves
                    // the previous banner in place.
                    fillBanner(state.data)
                }
            }
        ))

        mHotZdrViewModel.jinGangLiveData.observe(this, MyObserver(
            success = { state ->
                if (state is DataState.SuccessRefresh) {
                    // Null data becomes an empty list, and the menu tab is hidden while no items
                    // exist.
                    multiTypeAdapterType.items = state.data ?: ArrayList<ZdrMenuBean>()
                    multiTypeAdapterType.notifyDataSetChanged()
                    viewBinding.layoutZdr.tvUtils.visibleGone(multiTypeAdapterType.items.isNotEmpty())
                }
            }
        ))

        // The triple's first value is passed as both current and last issue, second as the draw
        // time, and third as the numbers, copied into a new mutable list. It applies only while
        // Hong Kong is selected. Because LiveData delivers its current value on observe, an
        // existing triple redraws the header immediately.
        CpOpenLiveData.hongkongCPOpenNum.observe(this, MyObserver(success = { t3 ->
            val lotteryId = t3?.first ?: NPStringFog.decode("")
            val series = t3?.second ?: 0L
            val code = t3?.third?.toMutableList() ?: arrayListOf()
            if (mLotteryId == CpEnumType._香港6H.id) {
                updateLhc(
                    mIssueNMCurrent = lotteryId,
                    mIssueNMLast = lotteryId,
                    series = series,
                    lotteryId = CpEnumType._香港6H.id,
                    code = code
                )
            }
        }))
        // At most one of the new Macau and Happy6 triples is observed, chosen by
        // AppConfig.useHappy6, so the other never reaches updateLhc through an observer.
        if (!AppConfig.useHappy6()) {
            CpOpenLiveData.newMacaoCPOpenNum.observe(this, MyObserver(success = { t3 ->
                val lotteryId = t3?.first ?: NPStringFog.decode("")
                val series = t3?.second ?: 0L
                val code = t3?.third?.toMutableList() ?: arrayListOf()
                if (mLotteryId == CpEnumType._新澳门6H.id) {
                    updateLhc(
                        mIssueNMCurrent = lotteryId,
                        mIssueNMLast = lotteryId,
                        series = series,
                        lotteryId = CpEnumType._新澳门6H.id,
                        code = code
                    )
                }
            }))
        }

        if (AppConfig.useHappy6()) {
            CpOpenLiveData.happy6CPOpenNum.observe(this, MyObserver(success = { t3 ->
                val lotteryId = t3?.first ?: NPStringFog.decode("")
                val series = t3?.second ?: 0L
                val code = t3?.third?.toMutableList() ?: arrayListOf()
                if (mLotteryId == CpEnumType._快乐6合彩.id) {
                    updateLhc(
                        mIssueNMCurrent = lotteryId,
                        mIssueNMLast = lotteryId,
                        series = series,
                        lotteryId = CpEnumType._快乐6合彩.id,
                        code = code
                    )
                }
            }))
        }
    }

    /**
     * 刷新视图
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLhc(
        mIssueNMCurrent: String,
        mIssueNMLast: String,
        series: Long,
        lotteryId: String,
        code: MutableList<String>
    ) {
        // The parameters share names with the fields, so this. marks the fields. New Macau updates
        // the NM fields, and every other id, Happy6 included, updates the HK fields. The current
        // issue moves only forward, while the last issue is always overwritten.
        if (lotteryId == CpEnumType._新澳门6H.id) {
            if (this.mIssueNMCurrent.isBlank()) {
                this.mIssueNMCurrent = mIssueNMCurrent
            } else {
                if (mIssueNMCurrent.toLongMy() > this.mIssueNMCurrent.toLongMy()) {
                    this.mIssueNMCurrent = mIssueNMCurrent
                }
            }
            this.mIssueNMLast = mIssueNMLast
        } else {
            if (this.mIssueHKCurrent.isBlank()) {
                this.mIssueHKCurrent = mIssueNMCurrent
            } else {
                if (mIssueNMCurrent.toLongMy() > this.mIssueHKCurrent.toLongMy()) {
                    this.mIssueHKCurrent = mIssueNMCurrent
                }
            }
            this.mIssueHKLast = mIssueNMLast
        }

        // The lunar year derived from the draw time is passed to the zodiac and element lookups
        // for every number.
        val year = LotteryUtils.getLunarYearByTime(series)
        //更新六合历史开奖
        val list = arrayListOf<Last6HHistoryBean>()
        // Pads the list to seven entries in place. Callers pass a freshly built list each time.
        // Example: five numbers get two padding entries, and nine numbers make the count negative,
        // so repeat adds nothing and all nine are shown.
        repeat(7 - code.size) {
            code.add(NPStringFog.decode(""))
        }
        // A padding entry (an empty string) becomes a cell with no number or label. Any other
        // entry is parsed with toInt and labelled through R.string.ss with its zodiac and
        // five-element text.
        code.forEachIndexed { index, s ->
            if (s.isEmpty()) {
                //为空字段
                list.add(Last6HHistoryBean(NPStringFog.decode(""), NPStringFog.decode("")))
            } else {
                list.add(
                    Last6HHistoryBean(
                        s, String.format(
                            R.string.ss.xmlToString(), LotteryDataUtils.getZodiac(s.toInt(), year), LotteryDataUtils.setWuxin(mContext, s, year)
                        )
                    )
                )
            }
        }
        // The issue label uses the last-issue argument, not the current one. The time comes from
        // series, and an id outside the three known lotteries gets the default name.
        viewBinding.lotteryLast.tvCpIssue.text = String.format(R.string.s期.xmlToString(), mIssueNMLast)
        viewBinding.lotteryLast.tvTime.text = DateUtil.formatUTCYear(series)
        viewBinding.lotteryLast.tvLotteryName.text =
            if (lotteryId == CpEnumType._香港6H.id) R.string.香港六合彩.xmlToString()
            else if (lotteryId == CpEnumType._新澳门6H.id)
                R.string.新澳门六合彩.xmlToString()
            else if (lotteryId == CpEnumType._快乐6合彩.id)
                R.string.快乐6合彩.xmlToString()
            else
                NPStringFog.decode("")
        //更新界面
        mAdapterLastNumAdapter.items = list
        mAdapterLastNumAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新数据（香港）
     */
    private fun refreshHongKong(refresh: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        // Without record data it redraws from the shared triple if one exists. Otherwise it
        // publishes a placeholder triple with a zero time and one empty entry per element of
        // CPUtils2.getEmptyNums(7), which the hongkongCPOpenNum observer then draws.
        if (refresh.data == null) {
            if (CpOpenLiveData.hongkongCPOpenNum.value != null) {
                updateLhc(
                    mIssueNMCurrent = CpOpenLiveData.hongkongCPOpenNum.value?.first ?: NPStringFog.decode(""),
                    mIssueNMLast = CpOpenLiveData.hongkongCPOpenNum.value?.first ?: NPStringFog.decode(""),
                    series = CpOpenLiveData.hongkongCPOpenNum.value?.second ?: 0L,
                    lotteryId = CpEnumType._香港6H.id,
                    code = CpOpenLiveData.hongkongCPOpenNum.value?.third?.toMutableList() ?: arrayListOf()
                )
            } else {
                val emptyList = arrayListOf<String>()
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple(
                    NPStringFog.decode(""),
                    0L,
                    emptyList
                )
            }
        } else {
            // Without a shared triple, it publishes one built from the record's last issue, last
            // draw time and non-blank split numbers. The observer redraws from it while Hong Kong
            // is selected.
            if (CpOpenLiveData.hongkongCPOpenNum.value == null) {
                //更新到真正的列表
                val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                repeat(7 - numbers.size) {
                    numbers.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple(
                    refresh.data.lastIssue ?: NPStringFog.decode(""),
                    refresh.data.lastLotteryTime,
                    numbers.toMutableList()
                )
            } else {
                // When the triple already matches the record's last issue and its number list's
                // toString equals lastLotteryNo, it redraws directly and passes the record's issue
                // as the current one. In every other case it publishes a new triple and the
                // observer redraws.
                if (CpOpenLiveData.hongkongCPOpenNum.value?.first == refresh.data.lastIssue && refresh.data.lastLotteryNo == CpOpenLiveData.hongkongCPOpenNum.value?.third.toString()) {
                    //将倒数第二期更新上去
                    updateLhc(
                        mIssueNMCurrent = refresh.data.issue ?: NPStringFog.decode(""),
                        mIssueNMLast = refresh.data.lastIssue ?: NPStringFog.decode(""),
                        series = refresh.data.lastLotteryTime,
                        lotteryId = CpEnumType._香港6H.id,
                        code = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.toMutableList() ?: arrayListOf()
                    )
                } else {
                    //更新到真正的列表
                    val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                    repeat(7 - numbers.size) {
                        numbers.toMutableList().add(NPStringFog.decode(""))
                    }
                    CpOpenLiveData.hongkongCPOpenNum.value = Triple(
                        refresh.data.lastIssue ?: NPStringFog.decode(""),
                        refresh.data.lastLotteryTime,
                        numbers.toMutableList()
                    )
                }
            }
        }
    }

    /**
     * 刷新数据（澳门）
     */
    private fun refreshMacau(refresh: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        // Same three cases as refreshHongKong, applied to newMacaoCPOpenNum. It is only called
        // while Happy6 mode is off, which is also when that triple's observer is registered.
        if (refresh.data == null) {
            if (CpOpenLiveData.newMacaoCPOpenNum.value != null) {
                updateLhc(
                    mIssueNMCurrent = CpOpenLiveData.newMacaoCPOpenNum.value?.first ?: NPStringFog.decode(""),
                    mIssueNMLast = CpOpenLiveData.newMacaoCPOpenNum.value?.first ?: NPStringFog.decode(""),
                    series = CpOpenLiveData.newMacaoCPOpenNum.value?.second ?: 0L,
                    lotteryId = CpEnumType._新澳门6H.id,
                    code = CpOpenLiveData.newMacaoCPOpenNum.value?.third?.toMutableList() ?: arrayListOf()
                )
            } else {
                val emptyList = arrayListOf<String>()
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple(
                    NPStringFog.decode(""),
                    0L,
                    emptyList
                )
            }
        } else {
            // First record with no shared triple: publishes it so the new Macau observer redraws
            // while new Macau is selected.
            if (CpOpenLiveData.newMacaoCPOpenNum.value == null) {
                //更新到真正的列表
                val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                repeat(7 - numbers.size) {
                    numbers.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple(
                    refresh.data.lastIssue ?: NPStringFog.decode(""),
                    refresh.data.lastLotteryTime,
                    numbers.toMutableList()
                )
            } else {
                // A matching issue and number string redraw directly with the record's issue as
                // current. A mismatch publishes a replacement triple.
                if (CpOpenLiveData.newMacaoCPOpenNum.value?.first == refresh.data.lastIssue && refresh.data.lastLotteryNo == CpOpenLiveData.newMacaoCPOpenNum.value?.third.toString()) {
                    //将倒数第二期更新上去
                    updateLhc(
                        mIssueNMCurrent = refresh.data.issue ?: NPStringFog.decode(""),
                        mIssueNMLast = refresh.data.lastIssue ?: NPStringFog.decode(""),
                        series = refresh.data.lastLotteryTime,
                        lotteryId = CpEnumType._新澳门6H.id,
                        code = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.toMutableList() ?: arrayListOf()
                    )
                } else {
                    //更新到真正的列表
                    val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                    repeat(7 - numbers.size) {
                        numbers.toMutableList().add(NPStringFog.decode(""))
                    }
                    CpOpenLiveData.newMacaoCPOpenNum.value = Triple(
                        refresh.data.lastIssue ?: NPStringFog.decode(""),
                        refresh.data.lastLotteryTime,
                        numbers.toMutableList()
                    )
                }
            }
        }
    }

    /**
     * 刷新数据（快乐6）
     */
    private fun refreshHappy6(refresh: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        // Same three cases as refreshHongKong, applied to happy6CPOpenNum. It is only reached in
        // Happy6 mode, where that triple's observer is registered.
        if (refresh.data == null) {
            if (CpOpenLiveData.happy6CPOpenNum.value != null) {
                updateLhc(
                    mIssueNMCurrent = CpOpenLiveData.happy6CPOpenNum.value?.first ?: NPStringFog.decode(""),
                    mIssueNMLast = CpOpenLiveData.happy6CPOpenNum.value?.first ?: NPStringFog.decode(""),
                    series = CpOpenLiveData.happy6CPOpenNum.value?.second ?: 0L,
                    lotteryId = CpEnumType._快乐6合彩.id,
                    code = CpOpenLiveData.happy6CPOpenNum.value?.third?.toMutableList() ?: arrayListOf()
                )
            } else {
                val emptyList = arrayListOf<String>()
                CPUtils2.getEmptyNums(7).map { emptyList.add(NPStringFog.decode("")) }
                CpOpenLiveData.happy6CPOpenNum.value = Triple(
                    NPStringFog.decode(""),
                    0L,
                    emptyList
                )
            }
        } else {
            // First record with no shared triple: publishes it for the Happy6 observer.
            if (CpOpenLiveData.happy6CPOpenNum.value == null) {
                //更新到真正的列表
                val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                repeat(7 - numbers.size) {
                    numbers.toMutableList().add(NPStringFog.decode(""))
                }
                CpOpenLiveData.happy6CPOpenNum.value = Triple(
                    refresh.data.lastIssue ?: NPStringFog.decode(""),
                    refresh.data.lastLotteryTime,
                    numbers.toMutableList()
                )
            } else {
                // A matching issue and number string redraw directly. Otherwise a new triple is
                // published, and updateLhc stores its issues in the Hong Kong fields because the
                // id is not new Macau.
                if (CpOpenLiveData.happy6CPOpenNum.value?.first == refresh.data.lastIssue && refresh.data.lastLotteryNo == CpOpenLiveData.happy6CPOpenNum.value?.third.toString()) {
                    //将倒数第二期更新上去
                    updateLhc(
                        mIssueNMCurrent = refresh.data.issue ?: NPStringFog.decode(""),
                        mIssueNMLast = refresh.data.lastIssue ?: NPStringFog.decode(""),
                        series = refresh.data.lastLotteryTime,
                        lotteryId = CpEnumType._快乐6合彩.id,
                        code = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.toMutableList() ?: arrayListOf()
                    )
                } else {
                    //更新到真正的列表
                    val numbers = refresh.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { it.isNotBlank() } ?: arrayListOf()
                    repeat(7 - numbers.size) {
                        numbers.toMutableList().add(NPStringFog.decode(""))
                    }
                    CpOpenLiveData.happy6CPOpenNum.value = Triple(
                        refresh.data.lastIssue ?: NPStringFog.decode(""),
                        refresh.data.lastLotteryTime,
                        numbers.toMutableList()
                    )
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun requestData() {
        // With the flag on, every call asks for the menu with the fixed argument 5, even when
        // items are already shown.
        if (AppConfig.isUseZdrXinShui()) {
            mHotZdrViewModel.requestJinGang(5)
        }

        // Reads the search text through viewBinding, so this must only run while the view exists.
        // The current filter is kept across region switches and reloads.
        val key = viewBinding.editName.text?.toString()?.trim() ?: NPStringFog.decode("")
        if (AppConfig.isUseZdrXinShui()) {
            // Banners are requested only while no banner data is cached in the shared view model,
            // so switching regions does not fetch them again.
            if (mViewModelZdrShare.bannerXsLiveData.value?.data.isNullOrEmpty()) {
                mViewModelZdrShare.requestBanner(17)
            }
        }
        // Loads the first picture page and then the draw record. Both use mLotteryId as it is at
        // this moment, and the issue is the new Macau one only when new Macau is selected.
        mViewModel.getPictureList(
            mLotteryId,
            key,
            issueNo = if (mLotteryId == CpEnumType._新澳门6H.id) mIssueNMCurrent else mIssueHKCurrent
        )
        mViewModel.getLotteryHistory(mLotteryId)
    }

    /**
     * Registered as a field during construction, which the Activity Result API requires before the
     * fragment is created. The detail page opens through it, and only a RESULT_OK return reloads.
     * The reload runs on a fresh main-thread scope not linked to this fragment's lifecycle, and
     * its empty handler swallows any exception thrown inside.
     */
    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    var launch: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            //返回后刷新数据
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
            ) {
                // Reloads every section for the lottery selected now, keeping the current search
                // text.
                requestData()
            }
        }
    }
}
