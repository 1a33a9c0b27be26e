/*
 * Shows a user's orders in a filterable list that can be refreshed and paged: a top-level menu of
 * order categories and a child menu of series select which history ViewModel loads data. Startup
 * is a chain of calls: lazyInit asks for lottery series, that result builds the lottery submenu
 * and asks for the order menu, and that result builds the other submenus and makes the first
 * request. Every history ViewModel's LiveData feeds viewState, which swaps the shared
 * MultiTypeAdapter's items. One OrderSeriesSelectPopup is shared by both menus, and its
 * razPopupType records which menu it was last set up for.
 */
package com.alnonia.module_member.support

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import aop.SingleClick
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.XPopup
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.EventMsgBean
import com.alnonia.module_member.bean.local.ItemStringSelectBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.GameHistoryThirdBean
import com.alnonia.module_member.bean.net.History188Bean
import com.alnonia.module_member.bean.net.HistoryBBinBean
import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.bean.net.HistoryImBean
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.bean.net.HistorySbBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentQuestionableOrderBinding
import com.alnonia.module_member.dialog.OrderSeriesSelectPopup
import com.alnonia.module_member.dialog.RazPopupType
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.GameHistoryChildItem
import com.alnonia.module_member.item.GameHistoryThirdItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.hissport.bbin.HistoryBbinItem
import com.alnonia.module_member.item.hissport.e88.History188ChildItem
import com.alnonia.module_member.item.hissport.fb.HistoryFbChildItem
import com.alnonia.module_member.item.hissport.im.HistoryImChildItem
import com.alnonia.module_member.item.hissport.pm.HistoryPmChildItem
import com.alnonia.module_member.item.hissport.sb.HistorySbChildItem
import com.alnonia.module_member.item.hissport.smg.HistorySmgItem
import com.alnonia.module_member.lottery.viewmodel.LotteryHistoryViewModel
import com.alnonia.module_member.main2.fragment.SportOrderDetailFragment
import com.alnonia.module_member.main3.LotteryOrderDetailFragment
import com.alnonia.module_member.main3.viewmodel.GameHistoryViewModel
import com.alnonia.module_member.main3.viewmodel.TabMainHistoryViewModel
import com.alnonia.module_member.main3.viewmodel.history.Sport188ViewModel
import com.alnonia.module_member.main3.viewmodel.history.SportBbinViewModel
import com.alnonia.module_member.main3.viewmodel.history.SportFbViewModel
import com.alnonia.module_member.main3.viewmodel.history.SportImViewModel
import com.alnonia.module_member.main3.viewmodel.history.SportPmViewModel
import com.alnonia.module_member.main3.viewmodel.history.SportSbViewModel
import java.util.Calendar
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.util.StringUtils
import rdc.live.common.widget.DrawableTextView
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * Fragment that pairs the category and child menus with the history loaders, and turns each load
 * state into list items.
 */
class QuestionableOrderFragment : CommBindFragment<FragmentQuestionableOrderBinding>() {
    private lateinit var endDate: String
    private lateinit var startDate: String
    private var listPopup: OrderSeriesSelectPopup? = null
    /**
     * Picks the branch taken in requestData: 1 loads lottery orders, 2 loads sports orders by
     * series, and any other value goes to the game history loader. It starts at 1 and later takes
     * the labelId of the selected top-level item.
     */
    private var orderDataType = 1
    /**
     * The selected entry of the child menu. Its labelIcon and seriesTag are passed to requestData
     * as the game tag and series.
     */
    private var currentChild: ItemStringSelectBean? = null
    private var currentItem: ItemStringSelectBean? = null  // 当前选中的订单左侧分类
    /**
     * Only one adapter backs receiveView, so every load result from any ViewModel replaces its
     * items.
     */
    private val orderAdapter = MultiTypeAdapter()

    //订单查看类型
    private val keyNames = ArrayList<ItemStringSelectBean>()

    //订单详细类型
    private val childValue = ArrayList<ItemStringSelectBean>()
    /**
     * Every ViewModel here is scoped to this fragment through ViewModelProvider(this), so page
     * counters and cached lists survive while the fragment does.
     */
    private val seriesViewModel: HeartWaterViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(HeartWaterViewModel::class.java) }
    private val menuViewModel: TabMainHistoryViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(TabMainHistoryViewModel::class.java) }
    private val jcViewModel: LotteryHistoryViewModel by lazy {
        ViewModelProvider(this).get(LotteryHistoryViewModel::class.java)
    }
    private val gViewModel: GameHistoryViewModel by lazy {
        ViewModelProvider(this).get(GameHistoryViewModel::class.java)
    }
    private val sbViewModel: SportSbViewModel by lazy {
        ViewModelProvider(this).get(SportSbViewModel::class.java)
    }
    private val fbViewModel: SportFbViewModel by lazy {
        ViewModelProvider(this).get(SportFbViewModel::class.java)
    }
    private val imViewModel: SportImViewModel by lazy {
        ViewModelProvider(this).get(SportImViewModel::class.java)
    }
    private val pmViewModel: SportPmViewModel by lazy {
        ViewModelProvider(this).get(SportPmViewModel::class.java)
    }
    private val eightViewModel: Sport188ViewModel by lazy {
        ViewModelProvider(this).get(Sport188ViewModel::class.java)
    }
    private val bbViewModel: SportBbinViewModel by lazy {
        ViewModelProvider(this).get(SportBbinViewModel::class.java)
    }
    /**
     * Maps each top-level category label to its child entries. Being a LinkedHashMap, it keeps
     * insertion order, so the lottery key added first by the series observer stays first, and
     * keyNames is built in this same order.
     */
    private val menuList = linkedMapOf<String, ArrayList<ItemStringSelectBean>>()
    /**
     * Sends one page request to the loader that matches orderDataType and series. When reset is
     * true, paging starts again from page zero.
     */
    private fun requestData(gameTag: String?, series: String?, reset: Boolean) {

        // A reset sets every page counter back to zero and empties the cached lists of the game
        // and lottery loaders, so the next result holds only page one. The safe casts make the
        // clear a no-op when the cached data is missing or is not a MutableList.
        if (reset) {
            gViewModel.mCurrentPage = 0
            bbViewModel.setMCurrentPage(0)
            eightViewModel.setMCurrentPage(0)
            fbViewModel.setMCurrentPage(0)
            pmViewModel.setMCurrentPage(0)
            imViewModel.setMCurrentPage(0)
            sbViewModel.setMCurrentPage(0)
            (gViewModel.orderListLiveData2.value?.data as? MutableList<*>)?.clear()
            (jcViewModel.orderListLiveData.value?.data as? MutableList<*>)?.clear()
        }


        // The lottery branch asks for 20 rows per page with the sports flag false; the other
        // branches ask for 10.
        when (orderDataType) {
            1 -> {
                jcViewModel.loadMoreOrderList(
                    0,
                    startDate,
                    endDate,
                    false,
                    0,
                    CoinTypeManager.allCoinTypeBean,
                    series,
                    20
                )
            }

            // Sports orders pick a loader by comparing series with each sports GameSeriesType id.
            // A series that matches none of them, null included, sends no request.
            2 -> {
                if (series == GameSeriesType._BBIN体育.id) {
                    bbViewModel.loadMoreList(-1, startDate, endDate, 10)
                } else if (series == GameSeriesType._FB体育.id) {
                    fbViewModel.loadMoreList(-1, startDate, endDate, 10)
                } else if (series == GameSeriesType._188体育.id) {
                    eightViewModel.loadMoreList(-1, startDate, endDate, 10)
                } else if (series == GameSeriesType._竞彩足球.id) {
                    jcViewModel.loadMoreOrderList(
                        0,
                        startDate,
                        endDate,
                        true,
                        0,
                        CoinTypeManager.allCoinTypeBean,
                        series,
                        10
                    )
                } else if (series == GameSeriesType._SB体育.id) {
                    sbViewModel.loadMoreList(-1, startDate, endDate, 10)
                } else if (series == GameSeriesType._IM体育.id) {
                    imViewModel.loadMoreList(-1, startDate, endDate, 10)
                } else if (series == GameSeriesType._9B体育_PM数据源.id) {
                    pmViewModel.loadMoreList(-1, startDate, endDate, 10)
                }
            }

            else -> {
                // Needs currentItem to be set, since its label name is force-unwrapped and passed
                // as the category argument.
                gViewModel.loadMoreOrderList2(currentItem?.labelName!!, gameTag, series, startDate, endDate, 10)
            }
        }
    }

    /**
     * Turns a load state into adapter items and resets the refresh controls, whichever ViewModel
     * sent the state.
     */
    private fun viewState(state: DataState<out List<Any>>) {
        // Hides the loading or empty overlay that lazyInit or onEmpty may have shown, so the list
        // is visible again.
        with(viewBinding.root) {
            showContent()
        }
        when (state) {
            is DataState.Start -> {
                orderAdapter.items = arrayListOf<Any>(LoadingBean())
            }

            is DataState.FailRefresh -> {
                orderAdapter.items = arrayListOf(EmptyErrorBean())
            }

            else -> {
                // A success with null or empty data shows the empty placeholder built with (false,
                // true). Any non-empty list replaces the items directly.
                if (state.data.isNullOrEmpty()) {
                    orderAdapter.items = arrayListOf(EmptyErrorBean(false, true))
                } else {
                    orderAdapter.items = state.data!!
                }
                // Load-more stays enabled only when hasMore() returns true; both false and null
                // turn it off.
                viewBinding.refreshLayout.setEnableLoadMore(state.hasMore() == true)
            }
        }
        // Both finish calls run on every state, so the spinner stops whether a pull-down refresh
        // or a load-more started the request.
        orderAdapter.notifyDataSetChanged()
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * The fixed sports submenu: five entries, each tagged with its sports GameSeriesType id, and
     * only the first is marked selected. lazyInit stores it in menuList under the sports label.
     */
    private val sportsDate = arrayListOf(
        ItemStringSelectBean(
            NPStringFog.decode(""),
            "${AppConfig.XX_MEMBER}${NPStringFog.decode("")}",
            true,
            GameSeriesType._9B体育_PM数据源.id
        ),
        ItemStringSelectBean(NPStringFog.decode(""), R.string.沙巴体育.xmlToString(), false, GameSeriesType._SB体育.id),
        ItemStringSelectBean(NPStringFog.decode(""), R.string.FB体育.xmlToString(), false, GameSeriesType._FB体育.id),
        ItemStringSelectBean(NPStringFog.decode(""), R.string.IM体育.xmlToString(), false, GameSeriesType._IM体育.id),
        ItemStringSelectBean(NPStringFog.decode(""), R.string.竞彩足球.xmlToString(), false, GameSeriesType._竞彩足球.id),
    )

    /**
     * Sets the default date range, registers one view binder per item type and wires up both
     * menus, pull-to-refresh and the empty-state retry.
     */
    override fun initCenterView() {
        super.initCenterView()
        // The start date is the same moment three calendar months earlier. Calendar clamps the day
        // of the month when the earlier month is shorter. The end date is now.
        Calendar.getInstance().run {
            add(Calendar.MONTH, -3)
            startDate = TimeUtils.millis2String(time.time, NPStringFog.decode(""))
            endDate = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        }

        orderAdapter.register(
            HistoryPmBean::class.java,
            HistoryPmChildItem(true) { }
        )
        orderAdapter.register(
            HistoryFbBean::class.java,
            HistoryFbChildItem(true) { }
        )

        orderAdapter.register(
            History188Bean::class.java,
            History188ChildItem(true) { }
        )

        orderAdapter.register(
            HistoryImBean::class.java,
            HistoryImChildItem(true) { }
        )
        orderAdapter.register(
            HistorySbBean::class.java,
            HistorySbChildItem(true) { }
        )
        orderAdapter.register(
            HistoryBBinBean::class.java,
            HistoryBbinItem(true) { }
        )
        // Clicking a third-party game row sends that order out through EventBus as an
        // order-consult message, then closes any open snackbar.
        orderAdapter.register(
            GameHistoryThirdBean::class.java,
            GameHistoryThirdItem(true) {
                // The row is stamped with the name of the current child entry before posting, and
                // it is left null if nothing is selected.
                it.lotteryName = currentChild?.labelName
                EventBus.getDefault().post(
                    EventMsgBean(
                        ChatMsgType._订单咨询_游戏.type.toString(),
                        NPStringFog.decode(""),
                        it
                    )
                )
                SnackbarUtils.dismiss()
            }
        )
        // BetRecordBean has two binders, and the linker's return value picks one by index in the
        // order given to to(...). For example, ticketStatus -1 gives index 0, which is
        // HistorySmgItem, and ticketStatus 0 gives index 1, which is GameHistoryChildItem.
        orderAdapter.register(BetRecordBean::class.java).to(
            HistorySmgItem(true) { }.apply {
                setOnItemClick {
                    SportOrderDetailFragment.startFragment(
                        mContext,
                        it.orderNo,
                    )
                }
            },
            GameHistoryChildItem(
                { _, data2 ->
                    LotteryOrderDetailFragment.startFragment(
                        context,
                        data2
                    )
                }, { }, true
            ))
            .withLinker { index, data ->
                when (data) {
                    is BetRecordBean -> data.ticketStatus+1
                    else -> 0
                }
            }
        orderAdapter.register(LoadingBean::class.java, LoadingItem())

        orderAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem())
        viewBinding.receiveView.adapter = orderAdapter
        // The popup is rebuilt for the category menu when none exists or when it was last set up
        // as horizontal. Otherwise the existing instance is reused: it is moved to the line's y
        // position, loaded with keyNames and marked horizontal. The last constructor argument is
        // width/500×height of the clicked view; for example, 300 by 100 gives 60.
        viewBinding.orderTypeView.click {
            // 显示订单类型菜单
            if (listPopup?.razPopupType == RazPopupType.ATTACH_HORIZONTAL || listPopup == null) {
                listPopup = OrderSeriesSelectPopup(
                    mContext,
                    RazPopupType.ATTACH_HORIZONTAL,
                    keyNames,
                    viewBinding.line,
                    this@QuestionableOrderFragment,
                    (it.width * 1.0 / 500 * it.height).toInt()
                ).apply {
                    // Picking the category already selected does nothing. Otherwise the order
                    // type, the child list and the labels all change, and a request starts from
                    // page zero.
                    onSelect = select@{ _, item ->
                        if (currentItem == item) return@select
                        // 切换彩票 与 常态 体育
                        orderDataType = item.labelId
                        // The child selection is cleared and the popup is marked vertical, so the
                        // next tap on the child menu rebuilds the popup with childValue.
                        currentChild = null
                        listPopup?.razPopupType = RazPopupType.ATTACH_VERTICAL
                        currentItem = item
                        viewBinding.orderTypeView.text = currentItem?.labelName
                        childValue.clear()
                        // Entries are only stored in menuList when non-empty, so childValue[0]
                        // exists whenever a submenu is found. A category with no submenu leaves
                        // childValue empty and sends no request.
                        menuList[item.labelName]
                            ?.let {
                                childValue.addAll(it)
                                currentChild = childValue[0]
                                currentChild?.isSelected = true
                                viewBinding.allTypeView.text = currentChild?.labelName
                                listPopup?.adapter?.setData(childValue)
                                requestData(currentChild?.labelIcon, item.seriesTag, true)
                            }

                    }
                }
            } else {
                listPopup?.headPosition = viewBinding.line.y.toInt()
                listPopup?.changeType(keyNames)
                listPopup?.razPopupType = RazPopupType.ATTACH_HORIZONTAL
            }
            XPopup.Builder(mContext)
                .hasShadowBg(false)
                .isViewMode(true)
                .atView(viewBinding.ll18)
                .isDestroyOnDismiss(false)
                .asCustom(listPopup)
                .show()
        }
        // Mirrors the category menu with the two modes swapped. The popup is rebuilt when it was
        // last vertical, and otherwise reused with headPosition 0. Its size argument is
        // width/1000×height, so 300 by 100 gives 30.
        viewBinding.allTypeView.click {
            // 显示订单子菜单
            if (listPopup?.razPopupType == RazPopupType.ATTACH_VERTICAL || listPopup == null) {
                listPopup = OrderSeriesSelectPopup(
                    mContext,
                    RazPopupType.ATTACH_VERTICAL,
                    childValue,
                    viewBinding.line,
                    this@QuestionableOrderFragment,
                    (it.width * 1.0 / 1000 * it.height).toInt()
                ).apply {
                    // Choosing a different child marks it selected, refreshes the popup list and
                    // reloads from page zero, using the current category's seriesTag as the
                    // series.
                    onSelect = select@{ _, item ->
                        if (item == currentChild) return@select
                        currentChild = item
                        currentChild!!.isSelected = true
                        viewBinding.allTypeView.text = currentChild?.labelName
                        listPopup?.adapter?.notifyDataSetChanged()
                        requestData(currentChild?.labelIcon, currentItem?.seriesTag, true)
                    }
                }

            } else {
                listPopup?.headPosition = 0
                listPopup?.changeType(childValue)
                listPopup?.razPopupType = RazPopupType.ATTACH_VERTICAL
            }
            XPopup.Builder(mContext)
                .hasShadowBg(false)
                .isViewMode(true)
                .atView(viewBinding.ll18)
                .isDestroyOnDismiss(false)
                .asCustom(listPopup)
                .show()
        }
        // A pull-down refresh uses the current child's tag and series with reset false, so page
        // counters and cached lists stay as they are.
        viewBinding.refreshLayout.setOnRefreshListener{
            requestData(
                currentChild?.labelIcon,
                currentChild?.seriesTag,
                false
            )
        }
        // When the empty view shows, its text depends on whether the network is connected. Tapping
        // it requests again from page zero with no tag or series.
        viewBinding.root.onEmpty {
            findViewById<DrawableTextView>(com.alnonia.module_member.R.id.itemEmptyErrorTv).apply {
                this.text = if (NetworkUtils.isConnected()) {
                    StringUtils.getString2(R.string.加载失败点击屏幕重试)
                } else {
                    StringUtils.getString2(R.string.网络异常点击屏幕重试)
                }
                click {
                    requestData(null, null, true)
                }
            }
        }
    }

    /**
     * Attaches every history observer before the first request, so no result is missed. It then
     * starts the chain: lottery series, then the order menu, then the first data request.
     */
    override fun lazyInit() {
        bbViewModel.setMCurrentPage(0)
        // Each sports loader starts from page zero, and all of them send their states to
        // viewState.
        bbViewModel.historyLiveData.observe(this) {
            viewState(it)
        }
        pmViewModel.setMCurrentPage(0)
        pmViewModel.historyLiveData.observe(this) {
            viewState(it)
        }
        fbViewModel.setMCurrentPage(0)
        fbViewModel.historyLiveData.observe(this) {
            viewState(it)
        }
        jcViewModel.orderListLiveData.observe(this@QuestionableOrderFragment) { viewState(it) }
        gViewModel.mCurrentPage = 0
        gViewModel.orderListLiveData2.observe(this@QuestionableOrderFragment) { viewState(it) }
        eightViewModel.setMCurrentPage(0)
        eightViewModel.historyLiveData.observe(this) {
            viewState(it)
        }
        imViewModel.setMCurrentPage(0)
        imViewModel.historyLiveData.observe(this@QuestionableOrderFragment) { viewState(it) }
        sbViewModel.setMCurrentPage(0)
        sbViewModel.historyLiveData.observe(this@QuestionableOrderFragment) { viewState(it) }
        // Only a successful refresh builds the menus, and only when the first element of the
        // result holds a non-empty list.
        menuViewModel.orderListLiveData.observe(this@QuestionableOrderFragment) {
            if (it is DataState.SuccessRefresh) {
                // Each series with bets becomes a submenu keyed by its seriesName, made of its
                // lottery entries. Series with a null or empty bet list are skipped, so no stored
                // submenu is empty.
                if (!it.data.isNullOrEmpty() && it.data[0].list.isNotEmpty()) {
                    it.data[0].list.forEach { item ->
                        item.lotteryBetsList?.let { items ->
                            if (items.isNotEmpty()) {
                                val list = items.map { value ->
                                    ItemStringSelectBean(
                                        value.icon ?: NPStringFog.decode(""),
                                        value.lotteryName ?: NPStringFog.decode(""),
                                        false,
                                        value.seriesTag
                                    )
                                }
                                // If the key already exists, its list is replaced and it keeps its
                                // place in the map order.
                                menuList[item.seriesName!!] = ArrayList(list)
                            }
                        }
                    }
                    // The sports submenu is added after the server-driven ones, so it appears last
                    // among the categories.
                    menuList[R.string.体育.xmlToString()] = sportsDate

                    // mapKeys is used only to go through the keys: each key becomes one unselected
                    // category entry, in map order.
                    menuList.mapKeys { keyNames.add(ItemStringSelectBean(NPStringFog.decode(""), it.key, false, null)) }

                    // The first category and its first child are selected by default. Because the
                    // lottery key was inserted first, this normally opens on the lottery submenu.
                    currentItem = keyNames[0]
                    currentItem?.isSelected = true
                    viewBinding.orderTypeView.text = currentItem?.labelName
                    //   加载第一个菜单数据 彩票
                    childValue.addAll(menuList.entries.first().value)
                    currentChild = childValue[0]
                    currentChild?.isSelected = true
                    viewBinding.allTypeView.text = currentChild?.labelName

                    // The first load passes a null series. With orderDataType still 1, this takes
                    // the lottery branch.
                    requestData(
                        currentChild?.labelIcon,
                        null,
                        true
                    )
                }
            }
        }
        // Builds the lottery submenu: an "all" entry with a null series, marked selected, followed
        // by only the series whose tag is one of the four lottery GameSeriesType ids.
        seriesViewModel.seriesLiveData.observe(this){

                // This local list shadows the menuList field; the field is reached through
                // this.menuList below.
                val menuList = mutableListOf<ItemStringSelectBean>()
            menuList.add(
                ItemStringSelectBean(
                    NPStringFog.decode(""),
                    R.string.全部.xmlToString(),
                    true,
                    null
                )
            )
            for (item in it.orEmpty()) {
                if (item.seriesTag == GameSeriesType._六合彩.id ||
                    item.seriesTag == GameSeriesType._时时彩.id ||
                    item.seriesTag == GameSeriesType._PK10.id ||
                    item.seriesTag == GameSeriesType._快三.id
                ) {
                    menuList.add(
                        ItemStringSelectBean(
                            NPStringFog.decode(""),
                            item.seriesName!!,
                            false,
                            item.seriesTag
                        )
                    )
                }
            }
            // Storing the lottery submenu before requesting the order menu puts the lottery key
            // first in the LinkedHashMap.
            this.menuList[R.string.彩票.xmlToString()] =
                    ArrayList(menuList)
            // The order-menu request is made only after the lottery submenu exists, so the
            // menuViewModel observer always finds it in the map.
            menuViewModel.getOrderList2(
                0,
                startDate,
                endDate

            )
        }
        // Starts the startup chain; everything else in the chain comes from the observers above.
        seriesViewModel.getLotterySeries()
        // The loading overlay stays up until the first state reaches viewState.
        viewBinding.root.showLoading()

    }


    /**
     * Shared launch entry for this screen.
     */
    companion object {
        /**
         * Time of the last accepted launch, in milliseconds. Being in the companion, it is shared
         * by every call in the process.
         */
        private var lastClickTime: Long = 0

        @SingleClick
        @JvmStatic
        fun startFragment(context: Context?) {
            val activity = ActivityUtils.getTopActivity()
            // If this fragment is already hosted in the top FragmentParentActivity, nothing is
            // launched.
            if (activity is FragmentParentActivity && activity.mFragmentName == QuestionableOrderFragment::class.java.name) return

            // 如果两次事件之间不足2秒，就不执行后面逻辑
            val time = System.currentTimeMillis()
            // Launches closer than 2000 ms apart are dropped. For example, a second call 1500 ms
            // after the first returns early, while one 2500 ms later goes through and resets the
            // timestamp.
            if (time - lastClickTime < 2000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                QuestionableOrderFragment::class.java
            )
        }
    }
}
