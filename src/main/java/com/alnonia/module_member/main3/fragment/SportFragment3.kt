/*
 * Drives a sports match screen: the OBMenuBean tab row, the sport switch, the optional date bar
 * and the time-window chips set mMenuType, mObSportType, mMenuSportId and chooseDateTime.
 * refreshListData and changeSportTab pass these to ObViewModel2 to start its sport and menu
 * requests. Results come back through the LiveData observers set up in addObserver, which drive
 * the refresh layout and call fillObData or fillOutrightsData. Those apply the time window and
 * search text before filling adapterCommList or adapterOutrights. lazyInit wires the views, builds
 * the date entries, then runs adapterRegister before addObserver. onPause stops both request loops
 * and onResume restarts them; change2TabAndType, changeSportTab and filterLeague only store state
 * until isLoaded is true.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.text.TextPaint
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import com.alnonia.module_member.databinding.LayoutXpopSport3Binding
import com.alnonia.module_member.databinding.MergeCoordinatorInplayBinding
import kotlinx.coroutines.Job
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import com.zyyoona7.popup.EasyPopup
import android.annotation.SuppressLint
import com.cv.impl.ext.toIntMy
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.SportDateItem
import com.alnonia.module_member.item.SportMenuItem
import com.alnonia.module_member.item.chat.ChatShareOrderNoDataItem
import com.alnonia.module_member.item.hotob.HotObGameItem2
import com.alnonia.module_member.item.hotob.HotObTitleItem2
import com.alnonia.module_member.item.sport.NoResultSportSearchItem
import com.alnonia.module_member.item.sport.OutrightsGroupItem
import com.alnonia.module_member.item.sport.OutrightsTitleItem
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.common.util.UIUtils
import com.alnonia.module_member.european.EuroCupTabFragment
import rdc.live.coremodel.bean.hotob.HotObTitleBean2
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.DataState
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import android.graphics.Color
import android.view.View
import obfuse.NPStringFog
import androidx.lifecycle.lifecycleScope
import com.cv.impl.ext.toLongMy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.GameSeriesType
import com.alnonia.module_member.main3.viewmodel.ObViewModel2
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import java.util.Locale
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.constant.ARouterConstant
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.constant.JumpConstant
import com.cv.impl.utils.GotoUtil
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.MyTimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.invisible
import rdc.live.common.ext.onDebounceTextChanges
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.alnonia.module_member.main3.MainActivity3
import rdc.live.coremodel.livedata.AppLiveData

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {



    companion object {
        /**
         * --- 赛事体育界面内
         * --------------------------------------------------------------------------------------------------------------------- **/
        private const val INTENT_KEY_SHOW_TITLE = "INTENT_KEY_SHOW_TITLE"
    

        /**
         * Stores showTitle in the arguments under the key made by the same NPStringFog.decode call
         * that lazyInit uses to read it back as isSubPage, so both calls must keep the same
         * argument or lazyInit falls back to false.
         */
        fun newInstance(showTitle: Boolean): SportFragment3 {
            val fragment = SportFragment3()
            val bundle = Bundle()
            bundle.putBoolean(NPStringFog.decode(""), showTitle)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Finishes every activity except MainActivity3, then takes the first MainActivity3 still
         * in ActivityUtils' activity list and calls showZdrMainTabLiveSport on it; if none is
         * alive, the call does nothing.
         */
        fun startFragment() {
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
            val mainActivity = ActivityUtils.getActivityList().firstOrNull {
                it is MainActivity3
            } as? MainActivity3

            mainActivity?.apply {
                showZdrMainTabLiveSport()
            }
        }

    
    }

    /**
     * Selected top-level menu. It is written on the first successful menu load, by changeTopTab,
     * change2TabAndType and setMMenuType, and read by filterTime, the date bar logic and every
     * list request.
     */
    var mMenuType: ObSportMenuType = ObSportMenuType._滚球
        private set

    /**
     * Menu-and-sport id sent with each sport request. changeSportTab derives it from mMenuType and
     * the chosen sport; ObSportMenuId._其他 makes refreshListData stop the sport requests and makes
     * onResume skip restarting them.
     */
    private var mMenuSportId: ObSportMenuId = ObSportMenuId._滚球_足球
        private set

    /**
     * Sport whose list is shown. Before isLoaded, changeSportTab only stores it here, and the
     * first menu load later passes it back to changeSportTab.
     */
    var mObSportType: ObSportType = ObSportType._足球
        private set
    /**
     * Sport of the previous changeSportTab call. The next call compares against it to decide
     * whether refreshListData puts loading placeholders in the lists, which happens only when the
     * sport really changed.
     */
    private var mLastObSportType: ObSportType? = null  //上一次有效操作二级菜单
    /**
     * Together with mLastObSportMenuType, this lets changeSportTab notice a change of sport or
     * menu between calls and clear the league collapse sets. Both are null until the first call,
     * so that first call never clears them.
     */
    private var mLastChangeObSportType: ObSportType? = null  //上一次切换有效二级菜单
    private var mLastObSportMenuType: ObSportMenuType? = null  //上一次已登陆成功的一级菜单状态 up

    /**
     * Date value handed to startLunxunSport. It is set from the tapped SportDateBean.dateMilis, or
     * from the first visible entry whenever showOrHideDate rebuilds the bar, and becomes 0 when
     * that list is empty.
     */
    private var chooseDateTime = 0L//选择时间

    val obViewModel: ObViewModel2 by lazy { ObViewModel2() }
    /**
     * Coroutines that fill the two lists. fillObData and fillOutrightsData cancel both before
     * starting new work, so an older, slower fill cannot overwrite newer results.
     */
    private var mJobObData: Job? = null
    private var mJobObOutrightsData: Job? = null

    private val mViewModelTuiDan by lazy { TuiDanViewModel() }

    /**
     * Taps counted by onInPlayTitleClick. onPause resets it unless it has reached 10, so the
     * hidden counters appear only after ten taps within one resumed period and then stay shown.
     */
    private var mClickCount = 0
    /**
     * Created in lazyInit together with vbPop. changeSortType dereferences both, so it may only
     * run after lazyInit.
     */
    lateinit var mEasyPopup: EasyPopup
    private lateinit var vbPop: LayoutXpopSport3Binding
    /**
     * Bound in lazyInit and null before that. Every use goes through ?., so header updates made
     * before the view exists are silently skipped.
     */
    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null
    private var mBindingCoordinator: MergeCoordinatorInplayBinding? = null

    private val menuAdapter = MultiTypeAdapter()

    private val mDateAdapter = MultiTypeAdapter()
    private val mFollowAdapter = MultiTypeAdapter()

    /**
     * Rebuilt in lazyInit as two fixed entries followed by one entry for each of the next seven
     * days. showOrHideDate shows either all of them or only those with a positive dateMilis.
     */
    private var dateList: MutableList<SportDateBean> = arrayListOf()

    //定义
    var adapterCommList = MultiTypeAdapter()//普通列表，下注项 显示
    var adapterOutrights = MultiTypeAdapter()//冠军赛程，下注项子项 显示

    /**
     * True while at least one league in adapterCommList counts as expanded. It sets the
     * ivExpandFootball rotation: 0 when some league is expanded, 180 when all are collapsed.
     */
    var isExpandList = true//冠军赛程展开

    /**
     * Paint with a 14dp text size, used only by scroll2CenterTopTab to measure a tab label before
     * centring it.
     */
    private var mPaintMeasure: TextPaint = TextPaint().apply { textSize = 14.dp2px() * 1f }

    /**
     * 注册适配
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun adapterRegister() {

        /**
         * tab栏
         */
        menuAdapter.register(OBMenuBean::class.java,
            SportMenuItem().apply {
                // Menu tab tap, ignored on the tab that is already selected. Otherwise the single
                // isSel flag moves to the tapped bean, and both match lists are emptied so rows
                // from the previous menu do not linger while the new request runs. The tab is then
                // centred, and changeTopTab recomputes the menu, sport and date state and starts
                // the request.
                setOnItemClick {
                    if (!it.isSel) {
                        // 切换选择项
                        val items = menuAdapter.items
                        (items as List<*>).filterIsInstance<OBMenuBean>()
                            .firstOrNull { it.isSel }?.isSel = false
                        it.isSel = true
                        menuAdapter.notifyDataSetChanged()
                        adapterCommList.items = ArrayList()
                        adapterOutrights.items = ArrayList()
                        adapterCommList.notifyDataSetChanged()
                        adapterOutrights.notifyDataSetChanged()
                        scroll2CenterTopTab()
                        changeTopTab(it)
                    }
                }
            })


        /**
         * 日期栏
         */
        mDateAdapter.register(SportDateBean::class.java,
            SportDateItem().apply {
                // Every SportDateBean whose name equals the tapped one is marked selected, so
                // entry names must be unique. The date is then stored in chooseDateTime and the
                // list reloads through changeSportTab with the current sport; because the sport is
                // unchanged, no loading placeholder is shown.
                setOnItemClick { bean ->
                    if (!bean.sel) {
                        mDateAdapter.items.forEach {
                            if (it is SportDateBean) {
                                it.sel = it.name == bean.name
                            }
                        }
                        mDateAdapter.notifyDataSetChanged()
                        chooseDateTime = bean.dateMilis
                        scroll2CenterDate()
                        changeSportTab(mObSportType)
                    }
                }
            })

        /**
         * 构建列表 adapter
         */
        adapterCommList.register(HotObTitleBean2::class.java,
            HotObTitleItem2().apply {
                // ObCollapseUtil.MainTab.names holds the names of collapsed leagues. Expanding a
                // league removes its name, collapsing adds it, with a null name stored as an empty
                // string; fillObData reads the same set to work out isExpandList.
                setOnItemClick {
                    val switchToExpand = !it.isExpand
                    if (switchToExpand) {
                        ObCollapseUtil.MainTab.names.remove(it.name)
                    } else {
                        ObCollapseUtil.MainTab.names.add(it.name.orEmpty())
                    }
                    // Keeps isExpandList and the arrow in step with the leagues. Expanding any
                    // league sets it true. Collapsing sets it false only when adapterCommList no
                    // longer holds a HotObTitleBean2 with isExpand true.
                    if (switchToExpand && !isExpandList) {
                        isExpandList = true
                        viewBinding.ivExpandFootball.rotation = 0f
                    } else if (!switchToExpand) {
                        val anyExpandLeague = adapterCommList.items
                            .any { it is HotObTitleBean2 && it.isExpand } // 是否联赛视图 都有折叠
                        if (!anyExpandLeague) {
                            isExpandList = false
                            viewBinding.ivExpandFootball.rotation = 180f
                        }
                    }
                    adapterCommList.notifyDataSetChanged()
                }
            })
        // Match rows. Their callbacks handle favourites, the detail screen and bet selection, and
        // every action that needs an account checks login first.
        adapterCommList.register(
            ObMatchBean::class.java,
            HotObGameItem2(
                type = ObPlayCollapseType._滚球_列表通用,
                onDeleteCb = {
                    if (!UserManager.isLogin()) {
                        // Without login the login screen opens; otherwise the match goes to
                        // collectAddOrCancel with false as the first argument, while outright
                        // titles pass true. The collect observer in addObserver reports the
                        // result.
                        UIUtils.openLoginActivity()
                    } else {
                        obViewModel.collectAddOrCancel(false, it)
                    }
                },
                onDateTypeCb = { dto, isInput ->
                    ObSportDetailActivity.startActivity(
                        mContext, dto,
                        dto.csid?.toIntMy() ?: ObSportType._足球.type, true, isInput
                    )
                },
                onShopCb = {
                    if (it != null && it.isOpen) {
                        // Only open bet entries react. Guests are sent to login, and travel or
                        // test accounts get a dialog. Everyone else toggles the entry: if its oid
                        // is already among the oids in obShoppingListLiveData it is removed,
                        // otherwise added, and a null oid always takes the add path.
                        val userManager = UserManager
                        if (!userManager.isLogin()) UIUtils.openLoginActivity()
                        else if (userManager.isTravelMode()) MyDialogUtils.showNeedLoginByTravel()
                        else if (userManager.isTestAccount()) MyDialogUtils.showNeedLoginByTestAccount()
                        else {
                            val oids = ObLiveData2.obShoppingListLiveData.value?.mapNotNull { it.oid }
                                ?: ArrayList()
                            val oid = it.oid // 投注项id
                            if (oid != null && oids.contains(oid)) {
                                ObLiveData2.delFromShopList(it)
                            } else
                                ObLiveData2.add2ShopList(it)
                            // Redraws the list so the new selection state of the bet entry shows
                            // at once.
                            adapterCommList.notifyDataSetChanged()
                        }
                    }
                }).apply {
                // Opens the match detail for the tapped row, using the football type when csid is
                // null.
                setOnItemClick { f ->
                    ObSportDetailActivity.startActivity(
                        mContext,
                        f,
                        f.csid?.toIntMy() ?: ObSportType._足球.type
                    )
                }
            })
        adapterCommList.register(LoadingBean::class.java, LoadingItem())
        // Retry row for failed loads. It asks for a fresh load only under _今日 and _早盘, matching
        // the other request calls for those menus.
        adapterCommList.register(
            EmptyErrorBean::class.java,
            EmptyErrorItem { refreshListData(true, mMenuType == ObSportMenuType._今日 || mMenuType == ObSportMenuType._早盘) })
        // A String item renders the plain no-data row and a Double item the no-search-result row.
        // fillObData and fillOutrightsData rely on these two registrations to tell the empty cases
        // apart: a text for no data, 0.0 for a search with no hits.
        adapterCommList.register(String::class.java, ChatShareOrderNoDataItem())
        adapterCommList.register(Double::class.java, NoResultSportSearchItem())

        /**
         * 构建 outright adapter
         */
        adapterOutrights.register(OutrightsTitleBean::class.java,
            OutrightsTitleItem(onClickCollect = {
                if (!UserManager.isLogin()) {
                    // Favourite star on an outright title. It requires login, then calls
                    // collectAddOrCancel with true as the first argument.
                    UIUtils.openLoginActivity()
                    return@OutrightsTitleItem
                }
                obViewModel.collectAddOrCancel(true, it)
            }).apply {
                setOnItemClick {
                    // Toggles the league in ObCollapseUtil.MainTabOutrights.names: it is removed
                    // when already present and added otherwise, with a null league stored as an
                    // empty string.
                    if (ObCollapseUtil.MainTabOutrights.names.contains(it.league)) ObCollapseUtil.MainTabOutrights.names.remove(it.league)
                    else ObCollapseUtil.MainTabOutrights.names.add(it.league.orEmpty())
                    adapterOutrights.notifyDataSetChanged()
                }
            })
        adapterOutrights.register(ObMatchHpsBean::class.java, OutrightsGroupItem(false))
        adapterOutrights.register(LoadingBean::class.java, LoadingItem())
        adapterOutrights.register(EmptyErrorBean::class.java,
            EmptyErrorItem { refreshListData(true, false) })
        adapterOutrights.register(String::class.java, ChatShareOrderNoDataItem())
        adapterOutrights.register(Double::class.java, NoResultSportSearchItem())

        /**
         * 推单
         */
        mFollowAdapter.register(TuiDanHomeOrderBean::class.java,
            TuiDanHomeOrderItem {
                // Opens the detail of a recommended order by its planId, or with an empty string
                // when planId is null.
                TuiDanDetailActivity.startActivity(mContext, it.planId.orEmpty())
            })
    }


    /**
     * Registers every LiveData observer, each tied to this fragment's lifecycle. It has to run
     * after adapterRegister, as lazyInit ensures, because these observers put LoadingBean,
     * EmptyErrorBean and match items into the adapters.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun addObserver() {

        /** 获取大菜单结果监听 */
        obViewModel.freshMenuListLiveData.observe(this,
            MyObserver { state ->
                when (state) {
                    is DataState.Start -> {
                        // While the menu loads only the full-screen text changes; the overlay
                        // itself stays up until a successful load.
                        viewBinding.tvLoadingFullScreen.text = R.string.加载中.xmlToString()
                    }
                    is DataState.FailRefresh -> {
                        // A failure while the full-screen overlay is still visible stops the menu
                        // requests. The first load then waits for a tap on llLoading, whose
                        // handler calls refreshListData and so restarts them. After the first
                        // load, failures leave the requests running.
                        if (viewBinding.llLoading.isVisible) {
                            obViewModel.stopLunxunMenu()
                        }

                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoadingFullScreen.text = R.string.体育数据加载失败点击重试.xmlToString()
                        } else {
                            viewBinding.tvLoadingFullScreen.text = R.string.网络异常点击屏幕重试.xmlToString()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        // A null result is treated as an empty list, which only changes the
                        // overlay text.
                        val data = state.data ?: arrayListOf()
                        if (data.isNotEmpty()) {

                            /** 保留之前选中状态 */
                            menuAdapter.items.filterIsInstance<OBMenuBean>().find { it.isSel }?.menuId?.let { menuId ->
                                data.find { it.menuId == menuId }?.let {
                                    // Carries the previous selection over by menuId; if that id is
                                    // missing from the new data, nothing is selected yet and the
                                    // fallback below applies.
                                    it.isSel = true
                                }
                            }

                            /** 之前没有选中的,找当前类型或早盘,如果有早盘过滤器优先早盘 */
                            if (!data.any { it.isSel }) {
                                // Fallback when nothing is selected. With no league filter, or
                                // with no _早盘 menu in the data, the menu whose menuType equals
                                // mMenuType is selected, or else the first one. With a filter and
                                // a _早盘 menu present, _早盘 wins. Example: filterLeague ran before
                                // loading, the data holds _滚球 and _早盘, and mMenuType is _滚球, so
                                // _早盘 is selected.
                                val zaopan = data.find { it.menuType == ObSportMenuType._早盘.type }
                                val first = data.find {
                                    it.menuType == mMenuType.type
                                }
                                if (obViewModel.mFilterLeagueId.isBlank() || zaopan == null) {
                                    if (first != null) {
                                        first.isSel = true
                                    } else {
                                        data.first().isSel = true
                                    }
                                } else {
                                    zaopan.isSel = true
                                }
                            }

                            /** 设置菜单列表 */
                            menuAdapter.items = data
                            menuAdapter.notifyDataSetChanged()

                            /** 更新头部菜单,滚球运动数量 */
                            mBindingHeadInPlay?.let {
                                // Fills the header counters from enableCount indices 0, 1 and 2,
                                // using 0 for any missing index. Example: enableCount [12, 5]
                                // shows 12, 5 and 0.
                                val bean = menuAdapter.items.filterIsInstance<OBMenuBean>().find { it.isSel }
                                if (bean != null) {
                                    val f = if (bean.enableCount.size > 0) bean.enableCount[0] else 0
                                    val b = if (bean.enableCount.size > 1) bean.enableCount[1] else 0
                                    val t = if (bean.enableCount.size > 2) bean.enableCount[2] else 0
                                    it.tvNumFootball1.text = f.toString()
                                    it.tvNumBasketball1.text = b.toString()
                                    it.tvNumTennis1.text = t.toString()
                                }
                            }


                            // A visible llLoading marks the first successful menu load. Only then
                            // is mMenuType taken from the selected menu, the panels chosen and
                            // changeSportTab called to start the list request; later menu updates
                            // only refresh the tab row and counters. data.first { it.isSel }
                            // cannot throw here, because the steps above always select one entry
                            // of a non-empty list.
                            if (viewBinding.llLoading.isVisible) {
                                /** 初始化mMenutype */
                                val sel = data.first { it.isSel }
                                // A menuType that matches none of the known values falls back to
                                // _滚球.
                                mMenuType = when (sel.menuType) {
                                    ObSportMenuType._滚球.type -> ObSportMenuType._滚球
                                    ObSportMenuType._即将开赛.type -> ObSportMenuType._即将开赛
                                    ObSportMenuType._今日.type -> ObSportMenuType._今日
                                    ObSportMenuType._早盘.type -> ObSportMenuType._早盘
                                    ObSportMenuType._串关.type -> ObSportMenuType._串关
                                    ObSportMenuType._冠军.type -> ObSportMenuType._冠军
                                    else -> ObSportMenuType._滚球
                                }
                                mBindingHeadInPlay?.flTimeSel?.visibleGone(mMenuType == ObSportMenuType._今日)

                                // The more-filter icon is hidden for _冠军 and for _早盘 without a
                                // league filter. The match panel and the outright panel are
                                // mutually exclusive, with _冠军 showing the outright panel.
                                val isOutright = mMenuType == ObSportMenuType._冠军 || (mMenuType == ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isBlank())
                                viewBinding.ivMoreFilter.visibleGone(isOutright.not())
                                viewBinding.llObFootball.visibleGone(mMenuType != ObSportMenuType._冠军)
                                viewBinding.llDetailOutrights.visibleGone(mMenuType == ObSportMenuType._冠军)

                                if (AppBaseLiveData.isObInMaintenance().not()) {
                                    /** 加载框顶部让出标题栏高度 */
                                    when {
                                        /** 显示冠军 */
                                        viewBinding.llDetailOutrights.isVisible -> {
                                            // Posted so the title bar is read after layout, when
                                            // its height is known. The overlay's top margin is
                                            // then set to that height so the overlay starts below
                                            // the visible title.
                                            viewBinding.llTitleOutrights.post {
                                                (viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                                    viewBinding.llTitleOutrights.height
                                            }
                                        }

                                        else -> {
                                            viewBinding.llTitleFootball.post {
                                                (viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                                    viewBinding.llTitleFootball.height
                                            }
                                        }
                                    }
                                }

                                changeSportTab(mObSportType)
                            }

                            // Leaving through return@MyObserver skips the no-data text below; only
                            // a non-empty menu hides the overlay and the maintenance image.
                            viewBinding.llLoading.gone()
                            viewBinding.ivMaintain.gone()
                            return@MyObserver
                        } else {
                            viewBinding.tvLoadingFullScreen.text = R.string.暂无数据.xmlToString()
                        }
                    }
                }
            })

        /** 登录变更 */
        ObLiveData2.obUidLiveData.observe(this, Observer {
            // When the login state changes, both lists reload with loading placeholders.
            refreshListData(true, false)
        })

        obViewModel.favoriteMatchListLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    // The favourite icon shows when either favourites list, plain matches or
                    // outrights, is non-empty; the other count comes from the current value of the
                    // other LiveData. Example: 0 matches and 2 outrights still show the icon.
                    val pangliuCount = it.data?.size ?: 0
                    val ouluCount = (obViewModel.outRightsFavoriteMatchLiveData.value as DataState<List<ObMatchBean>>?)?.data?.size ?: 0
                    mBindingHeadInPlay?.ivFavorite?.visibleGone(pangliuCount > 0 || ouluCount > 0 || false)
                }
                is DataState.FailRefresh -> {
                    // After a failure the request is retried once after 5000 ms, and only if the
                    // icon is still hidden and AppConfig.是否拿到滚球域名() returns true.
                    viewBinding.root.postDelayed({
                        if (mBindingHeadInPlay?.ivFavorite?.isVisible != true && AppConfig.是否拿到滚球域名()) {
                            obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                        }
                    }, 5000)
                }
            }
        })

        obViewModel.outRightsFavoriteMatchLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    val ouluCount = (obViewModel.favoriteMatchListLiveData.value as DataState<List<ObMatchBean>>?)?.data?.size ?: 0
                    mBindingHeadInPlay?.ivFavorite?.visibleGone(ouluCount > 0 || (it.data?.size ?: 0) > 0 || false)
                }
                is DataState.FailRefresh -> {
                    viewBinding.root.postDelayed({
                        if (mBindingHeadInPlay?.ivFavorite?.isVisible != true && AppConfig.是否拿到滚球域名()) {
                            obViewModel.requestOutrightsFavoriteList(false)
                        }
                    }, 5000)
                }
            }
        })

        /** 赛事列表结果 */
        obViewModel.detailMatchListLiveData.observe(this, Observer {
            // change2TabAndType and filterLeague set this LiveData to null to drop the results of
            // the previous selection, so null is ignored here.
            if (it == null) {
                return@Observer
            }

            obViewModel
            val refreshLayout = viewBinding.refreshLayout
            // This first block only drives the refresh layout. A successful refresh enables
            // pull-to-refresh, which lazyInit starts disabled, allows load-more when the page is
            // non-empty and sets the footer from hasMore. Failures only end the pending refresh or
            // load-more.
            if (it is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                refreshLayout?.setEnableLoadMore((it as? DataState.SuccessRefresh<List<Any>>)?.data.isNullOrEmpty().not())
                if ((it as? DataState.SuccessRefresh<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                (it as? DataState.FailRefresh<List<Any>>)?.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if ((it as? DataState.SuccessMore<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                (it as? DataState.FailMore<List<Any>>)?.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }

            // The placeholder and veil appear only when no match rows are shown yet, so repeated
            // requests over an existing list do not flash a loading state.
            if (it is DataState.Start) {
                /** 列表还没有赛事时显示加载中 */
                val isEmpty = adapterCommList.items.filterIsInstance<ObMatchBean>().isEmpty()
                if (isEmpty) {
                    adapterCommList.items = arrayListOf(LoadingBean())
                    adapterCommList.notifyDataSetChanged()
                    viewBinding.recyclerView.veil()
                }
            } else if (it is DataState.SuccessRefresh) {
                /** 刷新 */
                fillObData(it.data ?: arrayListOf())

                // fillObData builds rows in a coroutine, so the veil is removed before the new
                // rows land.
                viewBinding.recyclerView.unVeil()
            } else if (it is DataState.FailRefresh) {

                /** 如果列表没有数据,显示错误页 */
                val isEmpty = adapterCommList.items.filterIsInstance<ObMatchBean>().isEmpty()
                // On failure, existing matches stay on screen; the error row, whose retry reloads
                // the list, replaces the list only when it holds no matches.
                if (isEmpty) {
                    adapterCommList.items = arrayListOf(EmptyErrorBean())
                    adapterCommList.notifyDataSetChanged()
                }
                viewBinding.recyclerView.unVeil()
            }
        })

        // Same refresh-layout and loading handling as the match list above, applied to the
        // outright list and adapterOutrights.
        obViewModel.outRightsMatchLiveData.observe(this, Observer {
            obViewModel
            val refreshLayout = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                refreshLayout?.setEnableLoadMore((it as? DataState.SuccessRefresh<List<Any>>)?.data.isNullOrEmpty().not())
                if ((it as? DataState.SuccessRefresh<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                (it as? DataState.FailRefresh<List<Any>>)?.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if ((it as? DataState.SuccessMore<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                (it as? DataState.FailMore<List<Any>>)?.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }

            if (it is DataState.Start) {
                /** 列表还没有冠军数据时显示加载中 */
                val isEmpty = adapterOutrights.items.filterIsInstance<OutrightsTitleBean>().isEmpty()
                // Loading state only while no outright title rows are shown.
                if (isEmpty) {
                    adapterOutrights.items = arrayListOf(LoadingBean())
                    adapterOutrights.notifyDataSetChanged()
                    viewBinding.recyclerViewOutrights.veil()
                }
            } else if (it is DataState.SuccessRefresh) {
                /** 刷新 */
                fillOutrightsData(it.data ?: arrayListOf())
                viewBinding.recyclerViewOutrights.unVeil()
            } else if (it is DataState.FailRefresh) {
                /** 如果列表没有数据,显示错误页 */
                val isEmpty = adapterOutrights.items.filterIsInstance<ObMatchBean>().isEmpty()
                if (isEmpty) {
                    adapterOutrights.items = arrayListOf(EmptyErrorBean())
                    adapterOutrights.notifyDataSetChanged()
                }
                viewBinding.recyclerViewOutrights.unVeil()
            }
        })

        // A change in the bet selection only needs both lists redrawn so each entry shows its
        // selected state again.
        ObLiveData2.selChangeLiveData.observe(this, MyObserver {
            adapterCommList.notifyDataSetChanged()
            adapterOutrights.notifyDataSetChanged()
        })

        /** 收藏/取消收藏结果 */
        obViewModel.collectLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                    // A blocking loading dialog covers the favourite request until it succeeds or
                    // fails.
                    showLoadingDialog()
                }
                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    // The result is read as a triple: first the match, second choosing between the
                    // 收藏 and 取消收藏 messages, third whether the call succeeded.
                    it.data?.let { result ->
                        if (result.second) {
                            if (!result.third) {
                                R.string.收藏失败.xmlToast()
                            } else {
                                R.string.收藏成功.xmlToast()
                                // A successful 收藏 appends the match to the cached favourites of
                                // its kind, chosen by isOutRight, and reposts that LiveData, so
                                // the favourite icon updates without a new request. A successful
                                // 取消收藏 fetches that kind of list again instead.
                                if (result.first.isOutRight) {
                                    val list = (obViewModel.outRightsFavoriteMatchLiveData.value as DataState<MutableList<ObMatchBean>>?)?.data ?: arrayListOf()
                                    list.add(result.first)
                                    obViewModel.outRightsFavoriteMatchLiveData.value = DataState.SuccessRefresh(list, false)
                                } else {
                                    val list = (obViewModel.favoriteMatchListLiveData.value as DataState<MutableList<ObMatchBean>>?)?.data ?: arrayListOf()
                                    list.add(result.first)
                                    obViewModel.favoriteMatchListLiveData.value = DataState.SuccessRefresh(list, false)
                                }
                                mBindingHeadInPlay?.ivFavorite?.visible()
                            }
                        } else if (!result.third) {
                            R.string.取消收藏失败.xmlToast()
                        } else {
                            R.string.取消收藏成功.xmlToast()
                            if (result.first.isOutRight) {
                                obViewModel.requestOutrightsFavoriteList(false)
                            } else {
                                obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                            }
                        }
                        // Rows are redrawn only after a successful call, so their favourite marks
                        // update; a failed call leaves them as they were.
                        if (result.third) {
                            adapterCommList.notifyDataSetChanged()
                            adapterOutrights.notifyDataSetChanged()
                        }
                    }
                }
                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                    // The exception message is preferred over the default text. The toast is
                    // centred, since 17 is the value of Gravity.CENTER, and any toast already
                    // showing is cancelled first.
                    val message = it.exc?.message ?: R.string.收藏失败.xmlToString()
                    mContext
                    if (!message.isNullOrBlank()) {
                        ToastUtils.cancel()
                        ToastUtils.make().setDurationIsLong(false).setGravity(17, 0, 0).show(message)
                    }
                }
            }
        })
    }
    /**
     * 按所选时间段切换选中状态，今日赛事下按需刷新列表
     */
    fun changeSoonTimeFilter(
        binding: LayoutCoordinatorSportInplayBinding, view: View, invokeData: Boolean = true
    ) {
        // Selects exactly the tapped chip, or none if view is not one of the five. With
        // invokeData, and only under _今日, the list is refilled from the last result in
        // detailMatchListLiveData, so the new window applies without a network request. lazyInit
        // passes false to preselect 1h before any data exists.
        binding.tvTime1h.isSelected = view == binding.tvTime1h
        binding.tvTime3h.isSelected = view == binding.tvTime3h
        binding.tvTime6h.isSelected = view == binding.tvTime6h
        binding.tvTime12h.isSelected = view == binding.tvTime12h
        binding.tvTime24h.isSelected = view == binding.tvTime24h
        if (invokeData && mMenuType == ObSportMenuType._今日) {
            val innerData = obViewModel.detailMatchListLiveData.value?.data ?: arrayListOf()
            fillObData(innerData)
        }
    }

    /**
     * Repaints the two sort buttons and closes the popup. The list reloads only when fetchData is
     * true and the sort order actually changes; lazyInit passes false just to paint the stored
     * state.
     */
    fun changeSortType(isSortByTime: Boolean, fetchData: Boolean) {
        if (isSortByTime) {
            vbPop.tvSortByLeague.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            vbPop.tvSortByLeague.setBackgroundResource(R.drawable.shape_half_stroke1_eee)
            vbPop.tvSortByTime.setTextColor(ColorUtil.parseColor(""))
            vbPop.tvSortByTime.setBackgroundResource(rdc.l161.R.drawable.shape_half_333)
        } else {
            vbPop.tvSortByLeague.setTextColor(ColorUtil.parseColor(""))
            vbPop.tvSortByLeague.setBackgroundResource(rdc.l161.R.drawable.shape_half_333)
            vbPop.tvSortByTime.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            vbPop.tvSortByTime.setBackgroundResource(R.drawable.shape_half_stroke1_eee)
        }
        mEasyPopup.dismiss()
        if (fetchData && obViewModel.isSortByTime != isSortByTime) {
            obViewModel.isSortByTime = isSortByTime
            refreshListData(true, false)
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    private fun changeTopTab(bean: OBMenuBean) {
        // Maps the tapped menu's type onto ObSportMenuType, falling back to _滚球 for unknown
        // values.
        mMenuType = when (bean.menuType) {
            ObSportMenuType._滚球.type -> ObSportMenuType._滚球
            ObSportMenuType._即将开赛.type -> ObSportMenuType._即将开赛
            ObSportMenuType._今日.type -> ObSportMenuType._今日
            ObSportMenuType._早盘.type -> ObSportMenuType._早盘
            ObSportMenuType._串关.type -> ObSportMenuType._串关
            ObSportMenuType._冠军.type -> ObSportMenuType._冠军
            else -> ObSportMenuType._滚球
        }
        // A league filter only applies under _早盘. Switching to any other menu clears the filter
        // and its football flag and hides ivBackFilter.
        if (mMenuType != ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isNotBlank()) {
            obViewModel.mFilterLeagueId = NPStringFog.decode("")
            obViewModel.isFilterFootball = null
            viewBinding.ivBackFilter.gone()
        }
        mBindingHeadInPlay?.run {
            // Header counters come from enableCount, with 0 for missing indices. The second row of
            // counters is emptied until fillObData writes the count for the sport shown.
            val footballCount = if (bean.enableCount.size > 0) {
                bean.enableCount[0].toInt()
            } else {
                0
            }
            val basketballCount = if (bean.enableCount.size > 1) {
                bean.enableCount[1].toInt()
            } else {
                0
            }
            val tennisCount = if (bean.enableCount.size > 2) {
                bean.enableCount[2].toInt()
            } else {
                0
            }
            tvNumFootball1.text = footballCount.toString()
            tvNumBasketball1.text = basketballCount.toString()
            tvNumTennis1.text = tennisCount.toString()
            tvNumFootball2.text = NPStringFog.decode("")
            tvNumBasketball2.text = NPStringFog.decode("")
            tvNumTennis2.text = NPStringFog.decode("")
        }
        // Date bar rules: under _早盘 it shows only without a league filter, and with the
        // positive-date entries only. Under _串关 it shows with all entries. Under every other menu
        // it is hidden.
        if (mMenuType == ObSportMenuType._早盘) {
            showOrHideDate(
                obViewModel.mFilterLeagueId.isBlank(),
                notSpace = false
            )
        } else if (mMenuType == ObSportMenuType._串关) {
            showOrHideDate(true, notSpace = true)
        } else {
            showOrHideDate(false, notSpace = false)
        }

        // _冠军 always shows football outrights, so the basketball and tennis switches are hidden.
        // Under _早盘 with a league filter, the sport comes from isFilterFootball, where null or
        // false gives _篮球.
        if (mMenuType == ObSportMenuType._冠军) {
            mObSportType = ObSportType._足球
            // 冠军隐藏篮球和网球切换
            mBindingHeadInPlay?.ivBasketballParent?.gone()
            mBindingHeadInPlay?.ivTennisParent?.gone()
            viewBinding.llObFootball.gone()
            viewBinding.llDetailOutrights.visible()
        } else if (mMenuType == ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isNotBlank()) {
            mObSportType = if (obViewModel.isFilterFootball == true) {
                ObSportType._足球
            } else {
                ObSportType._篮球
            }
            // 早盘按联赛筛选时显示篮球切换，隐藏网球切换
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.gone()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
        } else {
            // 显示足球、篮球和网球切换
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.visible()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
        }

        // The title bars are made visible in a post, after the current layout pass. This is
        // skipped in maintenance.
        if (!AppBaseLiveData.isObInMaintenance()) {
            if (viewBinding.llDetailOutrights.isVisible()) {
                viewBinding.llTitleOutrights.post { viewBinding.llTitleOutrights.visibleGone(true) }
            } else {
                viewBinding.llTitleFootball.post { viewBinding.llTitleFootball.visibleGone(true) }
            }
        }
        // 1小时、3、6、12、24小时切换显示
        mBindingHeadInPlay?.flTimeSel?.visibleGone(mMenuType == ObSportMenuType._今日)

        // 根据菜单类型和球类型确定二级菜单
        mMenuSportId = when (mObSportType) {
            // Combinations without their own id fall back to that sport's _滚球 id, and other sports
            // to _滚球_足球. changeSportTab below recomputes mMenuSportId from the same inputs and
            // overwrites this value.
            ObSportType._足球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_足球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_足球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_足球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_足球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_足球
                    ObSportMenuType._冠军 -> ObSportMenuId._冠军_足球
                    else -> ObSportMenuId._滚球_足球
                }
            }

            ObSportType._篮球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_篮球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_篮球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_篮球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_篮球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_篮球
                    else -> ObSportMenuId._滚球_篮球
                }
            }

            ObSportType._网球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_网球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_网球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_网球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_网球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_网球
                    else -> ObSportMenuId._滚球_网球
                }
            }

            else -> ObSportMenuId._滚球_足球
        }
        // The request itself goes through changeSportTab, which reloads the list; under _冠军 it is
        // always football.
        if (mMenuType == ObSportMenuType._冠军) {
            changeSportTab(ObSportType._足球)
        } else {
            changeSportTab(mObSportType)
        }
        obViewModel.startLunxunMenu()
    }
    //赛事时间，
    private fun List<ObMatchBean>.filterTime(): List<ObMatchBean> {
        // Only _今日 is limited to a time window; other menus pass through unchanged. The window
        // ends at serviceTime plus the selected chip's hours in milliseconds, where 1 hour is
        // 3,600,000 and 24 hours still fits in an Int. With no chip selected the end is
        // Long.MAX_VALUE, and with no header binding the list is returned unfiltered.
        if (mMenuType != ObSportMenuType._今日) return this

        val timeBegin = AppBaseLiveData.serviceTime
        val timeEnd = mBindingHeadInPlay?.run {
            when {
                tvTime1h.isSelected -> timeBegin + 1000 * 60 * 60
                tvTime3h.isSelected -> timeBegin + 3 * 1000 * 60 * 60
                tvTime6h.isSelected -> timeBegin + 6 * 1000 * 60 * 60
                tvTime12h.isSelected -> timeBegin + 12 * 1000 * 60 * 60
                tvTime24h.isSelected -> timeBegin + 24 * 1000 * 60 * 60
                else -> Long.MAX_VALUE
            }
        } ?: return this
        "${NPStringFog.decode("")}${size}".takeIf { it.isNotBlank() }?.also { AppConfig.logE(it) }

        // Keeps the matches whose mgt, read as a Long, lies after timeBegin and no later than
        // timeEnd. Example: serviceTime 1,000,000 with 3h selected gives timeEnd 11,800,000, so
        // mgt 5,000,000 stays, while 1,000,000 and 12,000,000 are dropped.
        val data1 = mapNotNull {
            val startTime = it.mgt.toLongMy()
            if (timeBegin + 1L <= startTime && startTime <= timeEnd) {
                it
            } else null
        }

        "${NPStringFog.decode("")}${data1.size}".takeIf { it.isNotBlank() }?.also { AppConfig.logE(it) }

        return data1.toList()
    }

    private fun changeTopTabOutrights() {
        val layoutParams =
            viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Sets the overlay margin straight from the title's current height, which is 0 until the
        // title has been laid out; the menu observer posts the same assignment to avoid that.
        layoutParams.topMargin = viewBinding.llTitleOutrights.height
    }

    private fun changeTopTabFootball() {
        val layoutParams =
            viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = viewBinding.llTitleFootball.height
    }

    /**
     * 展示数据
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun fillObData(element: List<ObMatchBean>) {
        // Steps: time window, then search text, then either an empty-state row or a background
        // rebuild of the rows, and finally the header counter.
        val data1 = element.filterTime()

        val s = viewBinding.editSearch.text.toString().trim()
        val filterData = if (s.isNotBlank()) {
            // A match is kept when tn, mhn or man contains the trimmed text, compared
            // case-sensitively, since String.contains is used without ignoreCase.
            data1.filter {
                val check1 = it.tn?.contains(s) == true ||
                        it.mhn?.contains(s) == true ||
                        it.man?.contains(s) == true

                check1
            }
        } else data1

        // Both fill jobs are cancelled, so a rebuild still running from an earlier call cannot
        // replace the rows produced now.
        mJobObOutrightsData?.cancel()
        mJobObData?.cancel()
        // With nothing to show, the filter and expand icons are hidden. An active search shows the
        // no-result row through the Double 0.0; otherwise the 暂无数据 text row is shown.
        if (filterData.isEmpty()) {
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()

            if (s.isNotBlank()) {
                adapterCommList.items = arrayListOf(0.0)
            } else {
                adapterCommList.items = arrayListOf(R.string.暂无数据.xmlToString())
            }
            adapterCommList.notifyDataSetChanged()
            return
        }

        //冠军和早盘列表不可以过滤
        val isFootballHeadTime = mMenuType == ObSportMenuType._冠军 ||
                mMenuType == ObSportMenuType._早盘 &&
                obViewModel.mFilterLeagueId.isBlank()
        // && binds tighter than ||, so the icon is hidden for _冠军 or for _早盘 without a league
        // filter.
        viewBinding.ivMoreFilter.visibleGone(!isFootballHeadTime)
        viewBinding.ivExpandFootball.visible()
        //当前内容的球类显示，未知类型按足球处理
        val firstSportTypeId = filterData.firstOrNull()?.csid?.toIntMy() ?: ObSportType._足球.type
        val firstSportType = when (firstSportTypeId) {
            ObSportType._足球.type -> ObSportType._足球
            ObSportType._篮球.type -> ObSportType._篮球
            ObSportType._网球.type -> ObSportType._网球
            ObSportType._棒球.type -> ObSportType._棒球
            else -> ObSportType._足球
        }
        //塞入数据
        mJobObData = lifecycleScope.launch {
            // fillObDataSuspend runs on Dispatchers.Default. The job lives in the fragment's
            // lifecycleScope and is cancelled by the next fill. result.first becomes the rows, and
            // result.second lists names checked against the collapsed set: the list counts as
            // expanded when any of them is not collapsed.
            val result = withContext(Dispatchers.Default) {
                fillObDataSuspend(this@SportFragment3, filterData.toMutableList(), firstSportType)
            }
            isExpandList = result.second.any { it !in ObCollapseUtil.MainTab.names }
            //判断折叠按钮旋转
            viewBinding.ivExpandFootball.rotation =
                if (isExpandList) 0f else 180f

            adapterCommList.items = result.first
            adapterCommList.notifyDataSetChanged()
        }

        //设置足球球类数量
        mBindingHeadInPlay?.apply {
            //没有选中玩法的情况下不处理比赛场数数量刷新
            menuAdapter.items.filterIsInstance<OBMenuBean>().find {
                // Because apply is inline, this return leaves fillObData, so the counter is
                // skipped while no menu tab is selected.
                it.isSel() == true
            } ?: return

            // Counts are taken by comparing csid with each sport type as a string, but only the
            // counter of firstSportType is written. Example: 8 football and 3 basketball matches
            // with football first set tvNumFootball2 to 8 and leave the basketball counter as it
            // was.
            val fNum = filterData.count {
                it.csid == ObSportType._足球.type.toString()
            }
            val bNum = filterData.count {
                it.csid == ObSportType._篮球.type.toString()
            }
            val tNum = filterData.count {
                it.csid == ObSportType._网球.type.toString()
            }

            if (firstSportType == ObSportType._足球) {
                tvNumFootball2.text = "$fNum"
            }

            if (firstSportType == ObSportType._篮球) {
                tvNumBasketball2.text = "$bNum"
            }

            if (firstSportType == ObSportType._网球) {
                tvNumTennis2.text = "$tNum"
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged", "")
    private fun fillOutrightsData(list: List<ObMatchBean>) {
        // Both fill jobs are cancelled so that neither list can be overwritten by a stale fill.
        mJobObOutrightsData?.cancel()
        mJobObData?.cancel()
        val text = viewBinding.editSearch2.text.toString().trim()
        var showList = list
        // A match is kept when tn contains the text. Otherwise its hps entries are narrowed to
        // those with an ol item whose on contains the text, and that narrowed list is assigned
        // back to the bean. Example: searching a team name found only in one entry's on keeps the
        // match with just that one entry.
        if (text.isBlank().not()) {
            // Keep a match when its name or any of its odds names contains the search text
            val list2 = ArrayList<ObMatchBean>()
            for (bean in list) {
                val tn = bean.tn
                if (tn != null && tn.contains(text)) {
                    list2.add(bean)
                    continue
                }
                val hps = bean.hps.filter { hpsBean ->
                    hpsBean.ol?.any { olBean ->
                        val on = olBean.on
                        on != null && on.contains(text)
                    } ?: false
                }
                if (hps.isNotEmpty()) {
                    bean.hps = hps.toMutableList()
                    list2.add(bean)
                }
            }
            showList = list2
        }
        // The empty cases mirror fillObData: 0.0 for a search with no hits, the 暂无数据 text
        // otherwise.
        if (showList.isEmpty()) {
            viewBinding.ivExpandOutrights.gone()
            if (!text.isBlank()) {
                adapterOutrights.items = mutableListOf(0.0)
            } else {
                adapterOutrights.items = mutableListOf(xmlToString(rdc.l161.R.string.暂无数据))
            }
            adapterOutrights.notifyDataSetChanged()
        } else {
            viewBinding.ivExpandOutrights.visible()
            // The rows are set inside a tracked main-thread launch, so a fill that starts before
            // this one runs cancels it. The header shows the number of football outrights.
            mJobObOutrightsData = lifecycleScope.launch {
                adapterOutrights.items = showList
                adapterOutrights.notifyDataSetChanged()
            }
            mBindingHeadInPlay?.let { head ->
                val count = showList.count { it.csid == ObSportType._足球.type.toString() }
                head.tvNumFootball2.text = count.toString()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFollowOrder(binding: LayoutCoordinatorSportInplayBinding) {
        // Nothing is set up, neither the click, the observer nor the request, unless the
        // 开启热门推荐Live() setting is true.
        if (!(AppBaseLiveData.大神配置信息.value?.开启热门推荐Live() ?: false)) return
        binding.tvFollowMore.pressEffectAlpha()
        binding.tvFollowMore.click {
            PersonalTuidanList.startFragment(it.context)
        }

        mViewModelTuiDan.推荐的推单.observe(this, MyObserver { dataState: DataState<List<TuiDanHomeOrderBean>>? ->
            when (dataState) {
                is DataState.Start, -> {}
                is DataState.SuccessRefresh, -> {
                    val list = dataState.data ?: ArrayList()
                    mFollowAdapter.items = list
                    mFollowAdapter.notifyDataSetChanged()
                    // In maintenance, refreshListData returns before making any request, so this
                    // observer is what ends a running pull-to-refresh; the error toast is also
                    // shown only in maintenance.
                    if (AppBaseLiveData.isObInMaintenance()) viewBinding.refreshLayout.finishRefresh()
                    // The section shows only when there is at least one recommended order.
                    binding.clFollowOrder.visibleGone(!list.isEmpty())
                }
                is DataState.FailRefresh, -> {
                    if (AppBaseLiveData.isObInMaintenance()) {
                        viewBinding.refreshLayout.finishRefresh()
                        dataState.exc.toast()
                    }
                }
                else -> {}
            }
        })
        // Recommended orders are requested only when obTokenLiveData holds a non-blank token.
        val token = ObLiveData2.obTokenLiveData.value as CharSequence?
        if (!token.isNullOrBlank()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
    }

    private fun resetMoreFilterIcon() {
        viewBinding.ivMoreFilter.setImageResource(rdc.l161.R.drawable.svg_sport3_more_gray)
    }

    /**
     * Reloads the recommended orders when a token exists, then the lists without loading
     * placeholders.
     */
    private fun onRefreshPulled(layout: RefreshLayout) {
        val token = ObLiveData2.obTokenLiveData.value as CharSequence?
        if (!token.isNullOrBlank()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
        refreshListData(false, false)
    }

    private fun onSearchClick(view: View) {
        SearchSportFragment.startFragment(mContext)
    }

    // The tenth click reveals the hidden match counters
    private fun onInPlayTitleClick(binding: LayoutCoordinatorSportInplayBinding, view: View) {
        // The pre-increment makes exactly the tenth tap reveal the counters; later taps pass this
        // check no more.
        if (++mClickCount == 10) {
            binding.tvNumFootball1.visible()
            binding.tvNumBasketball1.visible()
            binding.tvNumTennis1.visible()
            binding.tvNumFootball2.visible()
            binding.tvNumBasketball2.visible()
            binding.tvNumTennis2.visible()
            val text = NPStringFog.decode("")
            // The toast appears only when the decoded text is not blank, the app is in the
            // foreground and the text passes the decoded comparisons.
            if (!text.isBlank() && AppUtils.isAppForeground()) {
                val lower = text.lowercase(Locale.ROOT)
                if (lower != NPStringFog.decode("")
                    && !text.contains(NPStringFog.decode(""))
                    && !text.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(17, 0, 0).show(text)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshListData(showLoading: Boolean, isFresh: Boolean) {
        // In maintenance nothing is requested, not even the menu.
        if (AppBaseLiveData.isObInMaintenance()) return
        // ObSportMenuId._其他 has no sport list, so the sport requests are stopped instead of
        // started.
        if (mMenuSportId != ObSportMenuId._其他) {
            // With showLoading, both lists show a single LoadingBean row. This also makes the
            // Start observers see no matches, so they veil the list.
            if (showLoading) {
                adapterOutrights.items = mutableListOf(LoadingBean())
                adapterOutrights.notifyDataSetChanged()
                adapterCommList.items = mutableListOf(LoadingBean())
                adapterCommList.notifyDataSetChanged()
            }
            obViewModel.startLunxunSport(mMenuType, mMenuSportId, chooseDateTime, false, obViewModel.isSortByTime, isFresh)
        } else {
            obViewModel.stopLunxunSport()
        }
        // The menu requests are restarted on every call, whichever branch ran above.
        obViewModel.startLunxunMenu()
    }

    // 将选中的日期滚动到列表中间
    private fun scroll2CenterDate() {
        // The first entry (pos 0) and a missing selection (-1) are not scrolled. The offset
        // centres an item 70dp wide: for a 1080px list at density 3, (1080 - 210) / 2 = 435px.
        val pos = mDateAdapter.items.filterIsInstance<SportDateBean>().indexOfFirst { it.sel }
        if (pos > 0) {
            (viewBinding.recyclerSportDate.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                pos,
                (viewBinding.recyclerSportDate.width - 70.dp2px()) / 2
            )
        }
    }

    // 按菜单文字宽度将选中的菜单滚动到列表中间
    private fun scroll2CenterTopTab() {
        // Centres the selected tab by measuring its label, the name plus the sum of enableCount,
        // with mPaintMeasure, adding 4dp and offsetting by half of the remaining width. The first
        // tab is never scrolled.
        val menuBeanList = menuAdapter.items.filterIsInstance<OBMenuBean>()
        val pos = menuBeanList.indexOfFirst { it.isSel }
        if (pos > 0) {
            val item = menuBeanList[pos]
            val str = if (NPStringFog.decode("") == item.menuName) NPStringFog.decode("") else item.menuName ?: NPStringFog.decode("")
             val text = "$str ${item.enableCount.sum()}"
            val textWidth = mPaintMeasure
                .measureText(text)
            val dpWidth = 4.dp2px() + textWidth
            (mBindingHeadInPlay?.rcylvSportMenu?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                pos,
                (mBindingHeadInPlay?.rcylvSportMenu?.width!! - dpWidth.toInt()) / 2
            )
        }
    }


    // 仅在未筛选联赛时显示日期栏，默认选中第一项
    @SuppressLint("NotifyDataSetChanged")
    fun showOrHideDate(isShow: Boolean, notSpace: Boolean) {
        // Does nothing before the views are loaded; lazyInit calls it again once dateList has been
        // built.
        if (isLoaded) {
            // Even when asked to show, the bar stays hidden while a league filter is set.
            if (isShow && obViewModel.mFilterLeagueId.isBlank()) {
                viewBinding.recyclerSportDate.visible()
                // notSpace keeps every entry, including the two fixed ones, and selects the first
                // one (created with -1), so chooseDateTime becomes that entry's dateMilis.
                if (notSpace) {
                    dateList.forEachIndexed { index, sportDateBean ->
                        sportDateBean.sel = index == 0
                    }
                    chooseDateTime = dateList.firstOrNull()?.dateMilis?:0
                    mDateAdapter.items = dateList
                } else {
                    // Otherwise only entries with a positive dateMilis are kept, so the first of
                    // the seven day entries is selected and its time is sent with requests.
                    val filter = dateList.filter { it.dateMilis > 0 }
                    filter.forEachIndexed { index, sportDateBean ->
                        sportDateBean.sel = index == 0
                    }
                    chooseDateTime = filter.firstOrNull()?.dateMilis?:0
                    mDateAdapter.items = filter
                }
                mDateAdapter.notifyDataSetChanged()
            } else
                viewBinding.recyclerSportDate.gone()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun change2TabAndType(id: ObSportMenuId, loadList: Boolean){
        val logMsg = NPStringFog.decode("") + id.name
        if (!logMsg.isBlank()){
            AppConfig.logE(logMsg)
        }
        // In maintenance the stored selection stays as it is.
        if (AppBaseLiveData.isObInMaintenance()) {
            return
        }
        // Only the twelve _滚球, _即将开赛, _今日 and _早盘 ids with a football, basketball or tennis part
        // are accepted; any other id yields nulls and the call returns.
        val (menuType, sportId, type) =
            when (id) {
                ObSportMenuId.`_滚球_足球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_滚球_篮球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_滚球_网球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_即将开赛_足球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_即将开赛_篮球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_即将开赛_网球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_今日_足球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_今日_篮球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_今日_网球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_早盘_足球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_早盘_篮球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_早盘_网球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_网球`, ObSportType.`_网球`)
                else -> {
                    Triple(null, null, null)
                }
            }

        // Asking for the selection already shown is ignored, unless a league filter is active, in
        // which case the call goes on and clears the filter.
        if (menuType == null || sportId == null || type == null || (menuType == mMenuType && sportId == mMenuSportId&& type ==mObSportType && obViewModel.mFilterLeagueId.isNullOrBlank() )){
            return
        }
        if(!obViewModel.mFilterLeagueId.isNullOrBlank()){
            obViewModel.mFilterLeagueId = NPStringFog.decode("")
            obViewModel.isFilterFootball = null
            viewBinding.ivBackFilter.gone()
        }
        mMenuType = menuType
        mMenuSportId = sportId
        mObSportType = type
        // The new selection starts with every league collapsed: isExpandList is false and the view
        // model is told through needCollapseAll.
        isExpandList = false
        obViewModel.needCollapseAll = true
        // Before load only the fields above change; lazyInit and the first menu load later apply
        // them to the views.
        if (isLoaded){
            mBindingHeadInPlay?.run {
                ivFootballParent.isSelected = type == ObSportType.`_足球`
                ivBasketballParent.isSelected = type == ObSportType.`_篮球`
                ivTennisParent.isSelected = type == ObSportType.`_网球`
                ivFootball.visibleGone(ivFootballParent.isSelected)
                ivFootball2.visibleGone(!ivFootballParent.isSelected)
                ivBasketball.visibleGone(ivBasketballParent.isSelected)
                ivBasketball2.visibleGone(!ivBasketballParent.isSelected)
                ivTennis.visibleGone(ivTennisParent.isSelected)
                ivTennis2.visibleGone(!ivTennisParent.isSelected)
            }
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.visible()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
            showOrHideDate(menuType == ObSportMenuType.`_早盘`, false)
            mBindingHeadInPlay?.flTimeSel?.visibleGone(menuType == ObSportMenuType.`_今日`)
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()

            // Every tab whose menuType equals mMenuType is selected and the others cleared. A
            // request is sent only once the menu list exists and loadList is true; the old result
            // is nulled so that it is not drawn again.
            val canRequest = menuAdapter.items.isNotEmpty()
            menuAdapter.items.mapNotNull {
                return@mapNotNull if (it is OBMenuBean) {
                    it
                } else {
                    null
                }
            }.forEach {
                it.sel = it.menuType == mMenuType.type
            }
            menuAdapter.notifyDataSetChanged()
            if (canRequest && loadList) {
                adapterCommList.items = listOf(LoadingBean())
                adapterCommList.notifyDataSetChanged()
                obViewModel.detailMatchListLiveData.value = null
                obViewModel.startLunxunSport(mMenuType, mMenuSportId, chooseDateTime, false,
                    obViewModel.isSortByTime, mMenuType == ObSportMenuType.`_今日` || mMenuType == ObSportMenuType.`_早盘`)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeSportTab(obSportType: ObSportType) {
        // Before load the sport is only stored; the first menu load calls this method again.
        if (AppBaseLiveData.isObInMaintenance()) return
        if (!isLoaded) {
            mObSportType = obSportType
            return
        }
        // The menu type and sport give the request id. _冠军 accepts only football, and every
        // unmatched pair returns without changing any state.
        val targetTab = when (mMenuType) {
            ObSportMenuType._即将开赛 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._即将开赛_足球
                ObSportType._篮球 -> ObSportMenuId._即将开赛_篮球
                ObSportType._网球 -> ObSportMenuId._即将开赛_网球
                ObSportType._棒球 -> ObSportMenuId._即将开赛_棒球
                else -> null
            }

            ObSportMenuType._早盘 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._早盘_足球
                ObSportType._篮球 -> ObSportMenuId._早盘_篮球
                ObSportType._网球 -> ObSportMenuId._早盘_网球
                ObSportType._棒球 -> ObSportMenuId._早盘_棒球
                else -> null
            }

            ObSportMenuType._串关 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._串关_足球
                ObSportType._篮球 -> ObSportMenuId._串关_篮球
                ObSportType._网球 -> ObSportMenuId._串关_网球
                ObSportType._棒球 -> ObSportMenuId._串关_棒球
                else -> null
            }

            ObSportMenuType._今日 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._今日_足球
                ObSportType._篮球 -> ObSportMenuId._今日_篮球
                ObSportType._网球 -> ObSportMenuId._今日_网球
                ObSportType._棒球 -> ObSportMenuId._今日_棒球
                else -> null
            }

            ObSportMenuType._冠军 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._冠军_足球
                else -> null
            }

            ObSportMenuType._滚球 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._滚球_足球
                ObSportType._篮球 -> ObSportMenuId._滚球_篮球
                ObSportType._网球 -> ObSportMenuId._滚球_网球
                ObSportType._棒球 -> ObSportMenuId._滚球_棒球
                else -> null
            }

            else -> null
        } ?: return
        mObSportType = obSportType
        mMenuSportId = targetTab
        mBindingHeadInPlay?.run {
            ivFootballParent.isSelected = (obSportType == ObSportType._足球)
            ivBasketballParent.isSelected = (obSportType == ObSportType._篮球)
            ivTennisParent.isSelected = (obSportType == ObSportType._网球)

            ivFootball.visibleGone(ivFootballParent.isSelected)
            ivFootball2.visibleGone(!ivFootballParent.isSelected)
            ivBasketball.visibleGone(ivBasketballParent.isSelected)
            ivBasketball2.visibleGone(!ivBasketballParent.isSelected)
            ivTennis.visibleGone(ivTennisParent.isSelected)
            ivTennis2.visibleGone(!ivTennisParent.isSelected)
        }

        // ivBackFilter shows exactly while a league filter is set.
        val isHot = obViewModel.mFilterLeagueId.isNullOrBlank().not()
        if (isHot){
            viewBinding.ivBackFilter.visible()
        }else{
            viewBinding.ivBackFilter.gone()
        }

        // A change of sport or menu since the previous call clears both league collapse sets, so
        // leagues start expanded. Example: going from football to basketball under _滚球 clears
        // them; picking another date with the same sport keeps them.
        if (mLastChangeObSportType!=null ){
            if (mLastChangeObSportType!=mObSportType || mLastObSportMenuType!= mMenuType){
                ObCollapseUtil.MainTab.names.clear()
                ObCollapseUtil.MainTabCollect.names.clear()
            }
        }
        mLastChangeObSportType = mObSportType

        mLastObSportMenuType = mMenuType

        // Placeholders are shown only when the sport differs from the previous call's, and a fresh
        // load is requested only for _今日 and _早盘.
        refreshListData(mObSportType != mLastObSportType,
            mMenuType == ObSportMenuType._今日 || mMenuType==ObSportMenuType._早盘)

        mLastObSportType = mObSportType
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterLeague(leagueId: String, isFilterFootball: Boolean) {
        if (AppBaseLiveData.isObInMaintenance()) return
        // A blank id, or the same league and sport as the active filter, changes nothing.
        if (leagueId.isNullOrBlank()) return
        if (obViewModel.mFilterLeagueId == leagueId &&
            obViewModel.isFilterFootball == isFilterFootball) return
        if (isLoaded){
            // The switch to _早盘 football runs before the new filter is stored. change2TabAndType
            // clears any existing filter, so assigning the new one afterwards keeps it from being
            // wiped. No list is requested there; filterLeagueBySport3 fetches the league instead.
            change2TabAndType(ObSportMenuId._早盘_足球,false)
            mBindingHeadInPlay?.run {
                ivTennisParent?.gone()
            }
            viewBinding.recyclerSportDate.gone()
            viewBinding.ivBackFilter.visible()
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()
            obViewModel.mFilterLeagueId = leagueId
            obViewModel.isFilterFootball = isFilterFootball
            adapterOutrights.items = listOf(LoadingBean())
            adapterOutrights.notifyDataSetChanged()
            obViewModel.detailMatchListLiveData.value = null
            obViewModel.filterLeagueBySport3(leagueId, isFilterFootball)

        }else{
            // Before load only the filter is stored. lazyInit then shows ivBackFilter, and the
            // first menu load prefers _早盘 when a filter exists.
            obViewModel.mFilterLeagueId = leagueId
            obViewModel.isFilterFootball = isFilterFootball
        }
    }

    @SuppressLint("NotifyDataSetChanged", "")
    override fun lazyInit() {
        // The key matches the one written by newInstance. The two title bars are mutually
        // exclusive, and a missing argument counts as a top-level page.
        val isSubPage = arguments?.getBoolean(NPStringFog.decode("")) ?: false
        viewBinding.clTitle.visibleGone(!isSubPage)
        viewBinding.flTitle.visibleGone(isSubPage)
        viewBinding.ivBack.click {
            requireActivity().finish()
        }
        vbPop = LayoutXpopSport3Binding.inflate(LayoutInflater.from(mContext))
        // The popup holds the sort and newbie controls from vbPop. It dims the screen and closes
        // on outside touch.
        mEasyPopup = EasyPopup.create()
            .setOnViewListener {}
            .setContentView(vbPop.root)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.2f).setDimColor(-0x1000000).apply()

        viewBinding.iv98Com.setImageResource(AppConfig.getTopIconSel())
        AppConfig.changeTopIconSize(viewBinding.iv98Com)

        // The header is bound through the coordinator merge layout. Its references are stored only
        // after the time chips are set up, so code that runs earlier sees a null header.
        val bindingCoordinator = MergeCoordinatorInplayBinding.bind(viewBinding.coordinatorSport)
        val bindingHeadInPlay = LayoutCoordinatorSportInplayBinding.bind(bindingCoordinator.coordinatorSportHead)
        bindingHeadInPlay.tvTime1h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, true)
        }

        bindingHeadInPlay.tvTime3h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, true)
        }

        bindingHeadInPlay.tvTime6h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, true)
        }

        bindingHeadInPlay.tvTime12h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, true)
        }

        bindingHeadInPlay.tvTime24h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, true)
        }

        // Preselects the 1h chip without refilling, because no data exists yet.
        changeSoonTimeFilter(bindingHeadInPlay, bindingHeadInPlay.tvTime1h, false)

        this.mBindingCoordinator = bindingCoordinator
        this.mBindingHeadInPlay = bindingHeadInPlay

        // vHolder toggles the popup content. When opening with the main title visible, the current
        // year is formatted into the 联赛颜色依据 text, and the popup is shown centred, with 17 being
        // Gravity.CENTER.
        viewBinding.vHolder.setOnClickListener {
            if (vbPop.root.isShown) {
                vbPop.root.invisible()
            } else {
                val year = Calendar.getInstance()[Calendar.YEAR]
                if (viewBinding.clTitle.isVisible) {
                    vbPop.tvYearMoneyColor.text = String.format(rdc.l161.R.string.联赛颜色依据.xmlToString(), year)
                }

                vbPop.root.visibleGone(true)
                mEasyPopup.showAtLocation(viewBinding.vHolder, 17, 0, 0)
            }
        }

        viewBinding.iv98Com.pressEffectAlpha(0.9f)
        viewBinding.iv98Com.click {
            ARouter.getInstance().build(ARouterConstant.Module_HomePage.HomePage_FragmentContainerActivity).withString(JumpConstant.FragmentName, JumpConstant.FragmentName_OBComFilter).navigation()
        }

        // The three header buttons take their visibility from the current config; the observers
        // below keep them in step when the config changes later.
        val ouzhouVisible = AppBaseLiveData.baseConfigLiveData.value?.是否显示欧洲杯() ?: false
        val liveVisible = AppBaseLiveData.baseConfigLiveData.value?.是否显示直播() ?: false
        val tuidanVisible = AppBaseLiveData.大神配置信息.value?.开启推单TAB() ?: false
        bindingHeadInPlay.ivOuZhou.visibleGone(ouzhouVisible)
        bindingHeadInPlay.ivLive.visibleGone(liveVisible)
        bindingHeadInPlay.ivTuiDan.visibleGone(tuidanVisible)

        AppBaseLiveData.baseConfigLiveData.observe(this, MyObserver<BaseConfigBean?> {
            if (it != null) {
                bindingHeadInPlay.ivOuZhou.visibleGone(it.是否显示欧洲杯())
                bindingHeadInPlay.ivLive.visibleGone(it.是否显示直播())
            }
        })

        AppBaseLiveData.大神配置信息.observe(this, MyObserver<ConfigGreatGodBean?> {
            if (it != null) {
                bindingHeadInPlay.ivTuiDan.visibleGone(it.开启推单TAB())
            }
        })

        viewBinding.ivService.pressEffectAlpha(0.9f)
        viewBinding.tvService.pressEffectAlpha(0.9f)
        viewBinding.ivBackFilter.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivFavorite.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivOuZhou.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivLive.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivTuiDan.pressEffectAlpha(0.9f)
        viewBinding.ivService.click { UIUtils.openServiceActivity() }
        viewBinding.tvService.click { UIUtils.openServiceActivity() }
        viewBinding.ivService.visibleGone(!AppConfig.isShowTxtService())
        viewBinding.tvService.visibleGone(AppConfig.isShowTxtService())
        // The favourite button asks changeSportTab for ObSportType._全部.
        bindingHeadInPlay.ivFavorite.click {
            changeSportTab(ObSportType._全部)
        }

        bindingHeadInPlay.ivOuZhou.click {
            EuroCupTabFragment.startFragment(mContext)
        }

        bindingHeadInPlay.ivLive.click {
            GotoUtil.goToCasinoPage(true)
        }

        bindingHeadInPlay.ivTuiDan.click {
            GotoUtil.goToTuiDan()
        }

        if (obViewModel.mFilterLeagueId.isNotBlank()) {
            viewBinding.ivBackFilter.visible()
        }
        // Clears only mFilterLeagueId, not isFilterFootball, and reloads without placeholders.
        viewBinding.ivBackFilter.click {
            obViewModel.mFilterLeagueId = ""
            viewBinding.ivBackFilter.gone()
            refreshListData(false, false)
        }

        // The sport-type row shows for football and hides for basketball, each only while the
        // other sport's button is clickable.
        bindingHeadInPlay.ivFootballParent.click {
            if (bindingHeadInPlay.ivBasketballParent.isClickable) {
                bindingHeadInPlay.rcylvSportType.visible()
            }
            changeSportTab(ObSportType._足球)
        }

        bindingHeadInPlay.ivBasketballParent.click {
            if (bindingHeadInPlay.ivFootballParent.isClickable) {
                bindingHeadInPlay.rcylvSportType.gone()
            }
            changeSportTab(ObSportType._篮球)
        }

        // Re-filter the current match lists whenever the search text settles
        viewBinding.editSearch.onDebounceTextChanges(lifecycle) {
            // Searches re-filter the last result held in the LiveData without a new request; the
            // debounce is bound to the fragment lifecycle.
            fillObData(obViewModel.detailMatchListLiveData.value?.data ?: ArrayList())
        }

        viewBinding.editSearch2.onDebounceTextChanges(lifecycle) {
            fillOutrightsData(obViewModel.outRightsMatchLiveData.value?.data ?: ArrayList())
        }

        bindingHeadInPlay.ivTennisParent.click {
            refreshListData(false, false)
        }

        bindingHeadInPlay.ivJingxz.click {
            refreshListData(false, false)
        }

        bindingHeadInPlay.ivBonus.click {
            refreshListData(false, false)
        }

        bindingHeadInPlay.rcylvSportMenu.adapter = menuAdapter
        viewBinding.recyclerSportDate.adapter = mDateAdapter
        bindingHeadInPlay.recyclerFollow.adapter = mFollowAdapter
        bindingHeadInPlay.recyclerFollow.clearFlashing()
        viewBinding.recyclerView.getRecyclerView().clearFlashing()
        viewBinding.recyclerViewOutrights.getRecyclerView().clearFlashing()

        // Both veiled lists get a 2dp top padding, their adapters and linear layouts; the outright
        // list uses a fixed veil layout of 10 items.
        with(viewBinding.recyclerView) {
            getVeiledRecyclerView().setPadding(0, 2.dp2px(), 0, 0)
            setAdapter(adapterCommList)
            setLayoutManager(LinearLayoutManager(mContext))
        }
        viewBinding.recyclerViewOutrights.apply {
            getVeiledRecyclerView().setPadding(0, 2.dp2px(), 0, 0)
            setAdapter(adapterOutrights)
            setLayoutManager(LinearLayoutManager(mContext))
        }
        viewBinding.recyclerViewOutrights.setVeilLayout(com.alnonia.module_member.R.layout.item_veil_pm_champion, 10, false, null)

        // The newbie switch toggles AppBaseLiveData.isOpenPmNewbie. The observer swaps the switch
        // icon, redraws the match rows and picks the matching veil layout.
        AppBaseLiveData.isOpenPmNewbie.observe(this, MyObserver<Boolean?> { isOpen ->
            if (isOpen != null) {
                if (isOpen) {
                    vbPop.ivSportNewBie.setImageResource(rdc.l161.R.drawable.icon_euro_switch_on)
                } else {
                    vbPop.ivSportNewBie.setImageResource(com.alnonia.module_member.R.drawable.icon_euro_switch_off)
                }
                adapterCommList.notifyDataSetChanged()
                viewBinding.recyclerView.setVeilLayout(
                    if (isOpen) com.alnonia.module_member.R.layout.item_veil_pm_new else com.alnonia.module_member.R.layout.item_veil_pm,
                    10, false, null
                )
            }
        })

        vbPop.tvSortByLeague.pressEffectAlpha(0.9f)
        vbPop.tvSortByTime.pressEffectAlpha(0.9f)
        vbPop.ivSportNewBie.click {
            AppBaseLiveData.isOpenPmNewbie.value = AppBaseLiveData.isOpenPmNewbie.value != true
        }

        // Paints the stored sort order without fetching. This also closes mEasyPopup, which is not
        // shown yet.
        changeSortType(obViewModel.isSortByTime, false)

        vbPop.tvSortByLeague.click {
            changeSortType(false, true)
        }

        vbPop.tvSortByTime.click {
            changeSortType(true, true)
        }

        viewBinding.ivMoreFilter.click {
            viewBinding.vHolder.performClick()
        }

        viewBinding.ivExpandFootball.click {
            viewBinding.recyclerView.visibleGone(!viewBinding.recyclerView.isVisible)
        }

        viewBinding.ivExpandOutrights.click {
            viewBinding.recyclerViewOutrights.visibleGone(!viewBinding.recyclerViewOutrights.isVisible)
        }

        bindingHeadInPlay.ivFavorite.gone()

        // Pull-to-refresh and load-more start disabled; the first successful list result enables
        // them. Under _冠军 a pull requests the outright favourites, otherwise the lists reload.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            when (mMenuType) {
                ObSportMenuType._冠军 -> obViewModel.requestOutrightsFavoriteList(false)
                else -> refreshListData(false, false)
            }
        }

        // Tapping the full-screen overlay retries: it hides itself and reloads with placeholders
        // and a fresh load, or the outright favourites under _冠军. The date bar is hidden, since
        // showOrHideDate is passed false.
        viewBinding.llLoading.click {
            showOrHideDate(false, mMenuType == ObSportMenuType._串关)

            it.gone()
            when (mMenuType) {
                ObSportMenuType._冠军 -> obViewModel.requestOutrightsFavoriteList(true)
                else -> refreshListData(true, true)
            }
        }

        // Search replaces both title bars and both coordinator layouts with the search bar. Under
        // _冠军 the outright search field takes focus; otherwise the match field takes focus and the
        // soft keyboard is requested.
        bindingHeadInPlay.ivSearch.setOnClickListener {
            val isOuts = mMenuType == ObSportMenuType._冠军
            if (isOuts.not()) {
                viewBinding.editSearch.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(viewBinding.editSearch, InputMethodManager.SHOW_IMPLICIT)
            }

            viewBinding.clTitle.gone()
            viewBinding.clTitle2.gone()
            viewBinding.coordinatorSport.gone()
            viewBinding.coordinatorSport2.gone()

            viewBinding.clSearch.visible()
            if (isOuts) {
                viewBinding.editSearch2.requestFocus()
                viewBinding.clSearch2.visible()
            } else {
                viewBinding.editSearch.requestFocus()
                viewBinding.clSearch.visible()
            }
        }

        // Two fixed entries, created with -1 and 0, come first; the loop below adds seven day
        // entries, nine in all.
        dateList.clear()
        dateList.add(SportDateBean(rdc.l161.R.string.滚球2.xmlToString(), -1, false))
        dateList.add(SportDateBean(rdc.l161.R.string.今日.xmlToString(), 0, false))

        val nowTimeStamp = System.currentTimeMillis()
        val pattern = NPStringFog.decode("")
        val nowString = TimeUtils.millis2String(nowTimeStamp, pattern)
        val formatter: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone(NPStringFog.decode(""))
        // The current time is formatted with the decoded pattern in the default zone, then parsed
        // back with a formatter set to the decoded zone. beiJingNow is therefore the same
        // wall-clock reading taken in that zone; each entry's time then adds whole days and
        // subtracts MyTimeUtils.getOffset().
        val beiJingNow = TimeUtils.string2Millis(nowString, formatter)
        val offset = MyTimeUtils.getOffset()
        val dayFormatter = if (DateUtil.isZH_CN()) {
            SimpleDateFormat(NPStringFog.decode(""), Locale.US)
        } else {
            SimpleDateFormat(NPStringFog.decode(""), Locale.US)
        }

        // One entry for each of the following seven days
        var i = 1
        while (i < 8) {
            // For i = 1..7 the offset is 86,400,000 × i ms, at most 604,800,000, which still fits
            // in an Int. The label splits the formatted date: parts[1] goes on the first line, and
            // parts[0], mapped through the when under DateUtil.isZH_CN(), on the second.
            val dayOffset = (86400000 * i).toLong()
            val time1 = beiJingNow + dayOffset - offset
            val time = TimeUtils.millis2String(dayOffset + nowTimeStamp, dayFormatter)
            val parts = time.split(NPStringFog.decode(""))
            val index0 = parts[1]
            val index00 = if (DateUtil.isZH_CN()) {
                when (parts[0]) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            } else {
                parts[0]
            }
            dateList.add(SportDateBean(index0 + "\n" + index00, time1, false))
            i++
        }
        // The first entry starts selected; showOrHideDate reselects according to the current menu.
        dateList.firstOrNull()?.sel = true

        // Shows the date bar for the current menu: only dated entries under _早盘, all entries under
        // _串关, hidden otherwise.
        when (mMenuType) {
            ObSportMenuType._早盘 -> showOrHideDate(true, false)
            ObSportMenuType._串关 -> showOrHideDate(true, true)
            else -> showOrHideDate(false, false)
        }

        // Item types are registered before any observer can deliver data.
        adapterRegister()
        addObserver()
        // The maintenance overlay follows the first value of the pair; a blank second value
        // empties the hint and message. Leaving maintenance fetches both favourite lists again.
        AppWeihuLiveData.isInMaintenanceInPlay.observe(this, MyObserver<Pair<Boolean, String>?> {
            if (it != null) {
                viewBinding.vLayoutWeiHu.root.visibleGone(it.first)
                if (it.first) {
                    viewBinding.vLayoutWeiHu.tvContent.text = String.format(rdc.l161.R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来.xmlToString(), rdc.l161.R.string.体育.xmlToString())
                    if (it.second.isBlank()) {
                        val emptyText = NPStringFog.decode("")
                        viewBinding.vLayoutWeiHu.tvHint.text = emptyText
                        viewBinding.vLayoutWeiHu.tvMsg.text = emptyText
                    } else {
                        viewBinding.vLayoutWeiHu.tvHint.text = rdc.l161.R.string.维护时间.xmlToString()
                        viewBinding.vLayoutWeiHu.tvMsg.text = it.second
                    }
                    viewBinding.vLayoutWeiHu.tvService.pressEffectAlpha()
                    viewBinding.vLayoutWeiHu.tvService.click { view ->
                        UIUtils.openServiceActivity()
                    }
                } else {
                    obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                    obViewModel.requestOutrightsFavoriteList(false)
                }
            }
        })

        initFollowOrder(bindingHeadInPlay)
    }



    /**
     * Stops both request loops while the fragment is paused; onResume starts them again.
     */
    override fun onPause() {
        super.onPause()
        obViewModel.stopLunxunSport()
        obViewModel.stopLunxunMenu()

        if (mClickCount < 10) {
            mClickCount = 0
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppBaseLiveData.isObInMaintenance()) {
            return
        }

        // Restarts the menu requests and, unless mMenuSportId is _其他, the sport requests for the
        // stored selection, without placeholders or a fresh load.
        obViewModel.startLunxunMenu()

        if (mMenuSportId != ObSportMenuId._其他) {
            obViewModel.startLunxunSport(
                mMenuType, mMenuSportId, chooseDateTime,
                false,
                obViewModel.isSortByTime,
                false
            )
        }

        // AppLiveData.needRefreshCollection is reset here, and both favourite lists are fetched
        // again.
        if (AppLiveData.needRefreshCollection) {
            AppLiveData.needRefreshCollection = false
            obViewModel.requestFavoriteMatches(ObSportType._全部, false)
            obViewModel.requestOutrightsFavoriteList(false)
        }

        //判断是否显示,请求第三方大神推荐列表
        if (AppBaseLiveData.大神配置信息.value?.开启热门推荐Live() == true && isLoaded && !ObLiveData2.obTokenLiveData.value.isNullOrBlank() && mViewModelTuiDan.推荐的推单.value?.data.isNullOrEmpty()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
    }

    /**
     * Writes the field directly, without changeSportTab; no view is updated and no request is
     * sent.
     */
    fun setMObSportType(mObSportType: ObSportType) {
        this.mObSportType = mObSportType
    }

    /**
     * Writes the field directly, without changeTopTab; no view is updated and no request is sent.
     */
    fun setMMenuType(mMenuType: ObSportMenuType) {
        this.mMenuType = mMenuType
    }

    /**
     * Writes the field directly; onResume and refreshListData use the new id on their next run.
     */
    fun setMMenuSportId(mMenuSportId: ObSportMenuId) {
        this.mMenuSportId = mMenuSportId
    }
}
