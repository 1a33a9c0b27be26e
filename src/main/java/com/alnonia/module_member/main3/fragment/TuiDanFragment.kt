/*
 * Builds a screen with three top tabs: the first two show a header of recommended users above a
 * filterable order list, and the third shows ranking lists with two rank tabs and three child
 * tabs. lazyInit binds the header, registers item binders on five MultiTypeAdapters, wires click
 * handlers and LiveData observers, then selects the starting tab. The tab-selection functions
 * update selected state and styling, then call request functions that ask TuiDanTabViewModel to
 * load data. Results return as DataState values to the observers in addListener, which swap
 * adapter rows between loading, empty/error and data and drive the SmartRefreshLayout state. The
 * selected flags of the tab views and the isSel flags in mDataType act as shared state that most
 * requests and callbacks read.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanTypeBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanUserBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.CustomerServiceActivity
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTuidanBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorTuidanBinding
import com.alnonia.module_member.databinding.MergeCoordinatorTuidanBinding
import com.alnonia.module_member.dialog.RuleTuiDanDialog
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.TuiDanTypeTxtItem
import com.alnonia.module_member.item.tuidan.TuiDanListOrderItem
import com.alnonia.module_member.item.tuidan.TuiDanRankItem
import com.alnonia.module_member.item.tuidan.TuiDanUserItem
import com.alnonia.module_member.livedata.TuiDanLiveData
import com.alnonia.module_member.main3.viewmodel.TuiDanTabViewModel
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import com.alnonia.module_member.tuidan.SearchTuiDanActivity
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.tuidan.TuiDanHistoryFragment
import com.alnonia.module_member.tuidan.TuiDanRankFragment
import com.alnonia.module_member.user.GreatGodHomeFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils

class TuiDanFragment : CommBindFragment<FragmentTuidanBinding>() {

    /**
     * Header binding, null until lazyInit binds it; callbacks reach it through vbHead?.let, so
     * header updates before lazyInit do nothing.
     */
    private var vbHead: LayoutCoordinatorTuidanBinding? = null
    /**
     * Created on first access; it owns the LiveData that addListener observes and the request
     * methods the tab functions call.
     */
    private val mViewModel by lazy {
        TuiDanTabViewModel()
    }

    /**
     * Filter chips above the order list; its items are the mDataType list itself, so changing
     * isSel on those beans changes the chips directly.
     */
    private val multiAdapterType = MultiTypeAdapter()

    /**
     * Order list rows are a LoadingBean, an EmptyErrorBean or TuiDanHomeOrderBean entries;
     * observers check for TuiDanHomeOrderBean to tell real data from a placeholder.
     */
    private val multiAdapterList = MultiTypeAdapter()

    //上面机器人的集合
    private val multiAdapterRobots = MultiTypeAdapter()

    //上面大神的集合
    private val multiAdapterPeople = MultiTypeAdapter()

    /**
     * Ranking rows are placeholders or whole List<TuiDanRankBean> blocks, each block drawn by
     * TuiDanRankItem; code tests for List<*> to find real data.
     */
    private val multiAdapterRank = MultiTypeAdapter()

    /**
     * 0, 1 and 2 map to tvTab1, tvTab2 and tvTab3; changeTabByOut writes it before the fragment
     * loads and lazyInit reads it once.
     */
    private var mDefaultTopTab = 0
    /**
     * 1 means tvTabRank2 is preselected when the starting top tab is the ranking tab; any other
     * value leaves tvTabRank1 as the default.
     */
    private var mDefaultTopRankTab = 0

    /**
     * Runs once when the fragment first loads. It registers observers and binders before attaching
     * adapters and ends with selTopTab, which issues the first requests, so all listeners are in
     * place before any data arrives.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // observeForever delivers follow results even while this fragment is not started;
        // onDestroy removes the observer, so the registration and removal must stay paired.
        TuiDanLiveData.tuiDanFollowUserLiveData.observeForever(foreverObserver)
        // The header layout sits inside the merged coordinator layout, so it is bound in two steps
        // from the coordinator view.
        vbHead = LayoutCoordinatorTuidanBinding.bind(
            MergeCoordinatorTuidanBinding.bind(viewBinding.coordinatorTuiDan).coordinatorTuiDanHead
        )
        // Everything below runs inside this let, so the whole setup depends on the header binding
        // succeeding.
        vbHead?.let { head ->
            head.recyclerTop.clearFlashing()
            head.recyclerBottom.clearFlashing()
            viewBinding.recyclerType.clearFlashing()
            viewBinding.recyclerList.clearFlashing()
            viewBinding.recyclerRank.clearFlashing()
            addListener()
            // Binders have to be registered before the adapters below receive items of those
            // classes, or MultiTypeAdapter cannot render them.
            registerAdapter()
            multiAdapterType.items = mDataType
            viewBinding.recyclerType.adapter = multiAdapterType
            // The list shows a loading row until the first 精选推单列表 result replaces it.
            multiAdapterList.items = listOf(LoadingBean())
            viewBinding.recyclerList.adapter = multiAdapterList
            viewBinding.recyclerRank.adapter = multiAdapterRank
            head.recyclerTop.adapter = multiAdapterRobots
            head.recyclerBottom.adapter = multiAdapterPeople
            // The history shortcuts all require login. flTuiDanSmg, flTuiDan6HO and this one pass
            // true to TuiDanHistoryFragment.startFragment, while flTuiDanOb and flTuiDan6HX pass
            // false.
            head.flHistoryGendan.click {
                if (UserManager.isLogin()) {
                    TuiDanHistoryFragment.startFragment(mContext, true)
                } else {
                    UIUtils.openLoginActivity()
                }
            }
            head.flRuleGendan.click {
                requestRuleExplain()
            }
            head.tvShenQing.click {
                // The label works as a button only while its text starts with the 申请成为大神 string;
                // any other text, such as the under-review text set by changeTuiDanStatus, makes
                // the click do nothing.
                if (head.tvShenQing.text.startsWith(R.string.申请成为大神.xmlToString())) {
                    mViewModel.申请成为大神()
                }
            }
            head.flTuiDanSmg.click {
                if (UserManager.isLogin()) {
                    TuiDanHistoryFragment.startFragment(mContext, true)
                } else {
                    UIUtils.openLoginActivity()
                }
            }
            head.flTuiDanOb.click {
                if (UserManager.isLogin()) {
                    TuiDanHistoryFragment.startFragment(it.context, false)
                } else {
                    UIUtils.openLoginActivity()
                }
            }
            head.flTuiDan6HO.click {
                if (UserManager.isLogin()) {
                    TuiDanHistoryFragment.startFragment(mContext, true)
                } else {
                    UIUtils.openLoginActivity()
                }
            }
            head.flTuiDan6HX.click {
                if (UserManager.isLogin()) {
                    TuiDanHistoryFragment.startFragment(mContext, false)
                } else {
                    UIUtils.openLoginActivity()
                }
            }
            head.vSearch.click {
                if (UserManager.isLogin()) {
                    SearchTuiDanActivity.startActivity(mContext)
                } else {
                    UIUtils.openLoginActivity()
                }
            }

            // Applies the stored status whenever the 更新大神状态 event fires. The direct call below
            // applies it once right away, since the event may not fire before the first layout.
            AppBaseLiveData.更新大神状态.observe(this, MyObserver<Boolean> {
                UserManager.myLoginBean?.greatGodStatus?.let { status ->
                    changeTuiDanStatus(status)
                }
            })
            UserManager.myLoginBean?.greatGodStatus?.let { status ->
                changeTuiDanStatus(status)
            }
            // All three top tabs share selTopTab, which works out which one was tapped by
            // comparing view identity.
            viewBinding.tvTab1.click {
                selTopTab(it)
            }
            viewBinding.tvTab2.click {
                selTopTab(it)
            }
            viewBinding.tvTab3.click {
                selTopTab(it)
            }

            // When this bus event fires, the view model's per-account data is cleared. The header
            // status is reset to a fixed value, but only while tab 1 or tab 2 is selected.
            LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver<Boolean> {
                mViewModel.清除切换账号的数据()
                if (viewBinding.tvTab1.isSelected) {
                    changeTuiDanStatus(NPStringFog.decode(""))
                } else if (viewBinding.tvTab2.isSelected) {
                    changeTuiDanStatus(NPStringFog.decode(""))
                }
            })
            // This event also clears account data and resets the header status. In addition, if
            // the selected chip is the one at index 5 (the sixth entry of mDataType), selection
            // moves to index 0 and the list reloads with type 1 for the current tab. An index of
            // -1, meaning no chip is selected, changes nothing.
            LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver<Boolean> {
                mViewModel.清除切换账号的数据()
                changeTuiDanStatus(NPStringFog.decode(""))
                val idx = multiAdapterType.items.indexOfFirst {
                    it is TuiDanTypeBean && it.isSel
                }
                if (idx == 5) {//选中了关注
                    multiAdapterType.items.forEachIndexed { index, it ->
                        if (it is TuiDanTypeBean) {
                            it.isSel = index == 0
                        }
                    }
                    multiAdapterType.notifyDataSetChanged()
                    if (viewBinding.tvTab1.isSelected) {
                        // The first argument is the tab flag (1 for tvTab1, 2 for tvTab2) and the
                        // second is the type flag; the same pair is used everywhere 刷新精选推单 is
                        // called.
                        mViewModel.刷新精选推单(1, 1, true)
                    } else if (viewBinding.tvTab2.isSelected) {
                        mViewModel.刷新精选推单(2, 1, true)
                    }
                }
            })

            viewBinding.tvTabRank1.click {
                selRankTab(it)
            }
            viewBinding.tvTabRank2.click {
                selRankTab(it)
            }
            viewBinding.tvTabRankChild1.click {
                selRankTabChild(viewBinding, it)
            }
            viewBinding.tvTabRankChild2.click {
                selRankTabChild(viewBinding, it)
            }
            viewBinding.tvTabRankChild3.click {
                selRankTabChild(viewBinding, it)
            }

            // Pull-to-refresh on the order list first calls GreatgodRepository.检查是否是大神(true), then
            // reloads with isInitiative true. The else branch means tvTab2, since this layout is
            // hidden while tvTab3 is selected.
            viewBinding.refreshLayoutUser.setOnRefreshListener {
                GreatgodRepository.检查是否是大神(true)
                if (viewBinding.tvTab1.isSelected) {
                    requestSmgData(true)
                } else {
                    request6HData(true)
                }
            }
            // Load-more needs at least one selected chip whose id converts with toInt: first{}
            // throws when no chip is selected, and toInt throws on a non-numeric id.
            viewBinding.refreshLayoutUser.setOnLoadMoreListener {
                mViewModel.加载更多精选推单(
                    if (viewBinding.tvTab1.isSelected) 1 else 2,
                    multiAdapterType.items.first { it is TuiDanTypeBean && it.isSel }.let {
                        it as TuiDanTypeBean
                    }.id.toInt()
                )
            }
            viewBinding.refreshLayoutRank.setOnRefreshListener {
                requestRankData(true)
            }
            viewBinding.refreshLayoutRank.setOnLoadMoreListener {}

            // Both layouts start with load-more off. The SuccessRefresh handlers in addListener
            // switch it on after the first successful refresh.
            viewBinding.refreshLayoutUser.setEnableRefresh(true)
            viewBinding.refreshLayoutUser.setEnableLoadMore(false)
            viewBinding.refreshLayoutRank.setEnableRefresh(true)
            viewBinding.refreshLayoutRank.setEnableLoadMore(false)
            // pair.first turns the maintenance overlay on or off and pair.second is its message.
            // The customer-service button is set up only when the overlay is shown.
            AppWeihuLiveData.isInMaintenanceTuiDan.observe(this, MyObserver { p ->
                p?.let { pair ->
                    viewBinding.vLayoutWeiHu.root.visibleGone(pair.first)
                    if (pair.first) {
                        // Fills the placeholder in the maintenance template with the 推单 string.
                        viewBinding.vLayoutWeiHu.tvContent.text = String.format(
                            R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来.xmlToString(),
                            R.string.推单.xmlToString()
                        )
                        viewBinding.vLayoutWeiHu.tvMsg.text = pair.second
                        viewBinding.vLayoutWeiHu.tvService.pressEffectAlpha()
                        viewBinding.vLayoutWeiHu.tvService.click {
                            CustomerServiceActivity.startH5UI(it.context)
                        }
                    }
                }
            })
            // Picks the starting tab from the stored defaults. Example: changeTabByOut(selCp =
            // true, selRank = true) before loading stores 2 and 1, so tvTabRank2 is marked here;
            // selTopTab(tvTab3) then calls selRankTab, which keeps tvTabRank2 because it is
            // already selected.
            val viewIn = when (mDefaultTopTab) {
                1 -> {
                    viewBinding.tvTab2
                }

                2 -> {
                    if (mDefaultTopRankTab == 1) {
                        viewBinding.tvTabRank2.isSelected = true
                    }
                    viewBinding.tvTab3
                }

                else -> {
                    viewBinding.tvTab1
                }
            }
            selTopTab(viewIn)
        }
    }

    /**
     * Marks exactly the tapped tab as selected and restyles all three. It toggles between the
     * order list and the ranking container, then loads data for the new tab with isInitiative
     * false, which clears the current list first.
     */
    private fun selTopTab(it: View) {
        viewBinding.tvTab1.isSelected = viewBinding.tvTab1 == it
        viewBinding.tvTab2.isSelected = viewBinding.tvTab2 == it
        viewBinding.tvTab3.isSelected = viewBinding.tvTab3 == it
        viewBinding.tvTab1.setTextColor(
            if (viewBinding.tvTab1.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )
        viewBinding.tvTab1.setBackgroundResource(
            if (viewBinding.tvTab1.isSelected) {
                com.alnonia.module_member.R.drawable.shape_half_red_s1
            } else {
                com.alnonia.module_member.R.drawable.shape_half_f7f7f7
            }
        )
        viewBinding.tvTab2.setTextColor(
            if (viewBinding.tvTab2.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )
        viewBinding.tvTab2.setBackgroundResource(
            if (viewBinding.tvTab2.isSelected) {
                com.alnonia.module_member.R.drawable.shape_half_red_s1
            } else {
                com.alnonia.module_member.R.drawable.shape_half_f7f7f7
            }
        )
        viewBinding.tvTab3.setTextColor(
            if (viewBinding.tvTab3.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )
        viewBinding.tvTab3.setBackgroundResource(
            if (viewBinding.tvTab3.isSelected) {
                com.alnonia.module_member.R.drawable.shape_half_red_s1
            } else {
                com.alnonia.module_member.R.drawable.shape_half_f7f7f7
            }
        )

        // tvTab3 shows the ranking container; tvTab1 and tvTab2 share the same order-list layout
        // and differ only in the flags sent with requests.
        viewBinding.refreshLayoutUser.visibleGone(viewBinding.tvTab3.isSelected.not())
        viewBinding.clRank.visibleGone(viewBinding.tvTab3.isSelected)

        // The header status is reapplied after the request because changeTuiDanStatus decides
        // which shortcuts to show from whichever tab is now selected.
        if (viewBinding.tvTab1.isSelected) {
            requestSmgData(false)
            UserManager.myLoginBean?.greatGodStatus?.let { status ->
                changeTuiDanStatus(status)
            }
        } else if (viewBinding.tvTab2.isSelected) {
            request6HData(false)
            UserManager.myLoginBean?.greatGodStatus?.let { status ->
                changeTuiDanStatus(status)
            }
        } else if (viewBinding.tvTab3.isSelected) {
            // Keeps the rank tab chosen earlier, falling back to tvTabRank1, so returning to
            // tvTab3 does not reset the rank tab.
            val rankInTab = if (viewBinding.tvTabRank2.isSelected) {
                viewBinding.tvTabRank2
            } else {
                viewBinding.tvTabRank1
            }
            selRankTab(rankInTab)
        }
    }

    /**
     * Selects one of the two rank tabs, swapping the shared background image and the white text
     * color. It then re-applies the current child tab, defaulting to the first, and that call
     * reloads the ranking through selRankTabChild.
     */
    private fun selRankTab(it: View) {
        viewBinding.tvTabRank1.isSelected = viewBinding.tvTabRank1 == it
        viewBinding.tvTabRank2.isSelected = viewBinding.tvTabRank2 == it
        if (viewBinding.tvTabRank1.isSelected) {
            viewBinding.vBgTab.setBackgroundResource(R.drawable.icon_tab_tuidan_bg1)
            viewBinding.tvTabRank1.setTextColor(Color.WHITE)
            viewBinding.tvTabRank2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        } else {
            viewBinding.vBgTab.setBackgroundResource(R.drawable.icon_tab_tuidan_bg2)
            viewBinding.tvTabRank1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            viewBinding.tvTabRank2.setTextColor(Color.WHITE)
        }
        if (viewBinding.tvTabRankChild2.isSelected) {
            selRankTabChild(viewBinding, viewBinding.tvTabRankChild2)
        } else if (viewBinding.tvTabRankChild3.isSelected) {
            selRankTabChild(viewBinding, viewBinding.tvTabRankChild3)
        } else {
            selRankTabChild(viewBinding, viewBinding.tvTabRankChild1)
        }
    }


    /**
     * Attaches observers to the five view-model streams. Each observer switches on the DataState
     * subtype, and states not listed in an observer's branches are ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        // Start may already carry data, which is shown at once; SuccessRefresh then replaces it.
        // Failures leave the header as it is.
        mViewModel.推荐大神.observe(
            this@TuiDanFragment,
            MyObserver {
                if (it is DataState.Start) {
                    it.data?.let {
                        vbHead?.let { head ->
                            fillTuiDanUser(head, true, it.peopleConfigList)
                            fillTuiDanUser(head, false, it.robotConfigList)
                        }
                    }
                } else if (it is DataState.SuccessRefresh) {
                    it.data?.let {
                        vbHead?.let { head ->
                            fillTuiDanUser(head, true, it.peopleConfigList)
                            fillTuiDanUser(head, false, it.robotConfigList)
                        }
                    }
                }
            }
        )
        mViewModel.精选推单列表.observe(
            this@TuiDanFragment,
            MyObserver {
                // handleRefresh first sets the refresh layout's state for every DataState; the
                // branches below only change rows, apart from the extra layout calls in
                // SuccessRefresh and FailMore.
                handleRefresh(
                    viewBinding.refreshLayoutUser,
                    it,
                    it.data?.second.isNullOrEmpty().not()
                )
                // 当前Tab与类型的组合，结果不属于当前选择时不显示
                val recyclerTag = "${
                    if (viewBinding.tvTab1.isSelected) 1 else if (viewBinding.tvTab2.isSelected) 2 else
                        3
                }_${
                    multiAdapterType.items.first { it is TuiDanTypeBean && it.isSel }.let {
                        it as TuiDanTypeBean
                    }.id
                }"
                // recyclerTag has the form "<tab>_<chip id>", for example "2_" followed by the
                // selected chip's id while tvTab2 is selected. Non-empty SuccessRefresh and
                // SuccessMore results are shown only when their first value equals it, so a
                // response for an earlier tab or chip is dropped.
                if (it is DataState.Start) {
                    // Existing order rows stay on screen during a reload; the loading row appears
                    // only when no real rows are shown.
                    if (multiAdapterList.items.none { it is TuiDanHomeOrderBean }) {
                        multiAdapterList.items = listOf(LoadingBean())
                        multiAdapterList.notifyDataSetChanged()
                    }
                } else if (it is DataState.SuccessRefresh) {
                    if (it.data?.second.isNullOrEmpty()) {
                        val emptyBean = EmptyErrorBean(false, true)
                        // Sizes the empty row to the list's current height so it fills the visible
                        // area; this is 0 if the list has not been laid out yet.
                        emptyBean.height = viewBinding.recyclerList.height
                        multiAdapterList.items = listOf(emptyBean)
                        multiAdapterList.notifyDataSetChanged()
                    } else if (it.data?.first == recyclerTag) {
                        multiAdapterList.items = it.data!!.second
                        multiAdapterList.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayoutUser.hasMoreData()
                    } else {
                        viewBinding.refreshLayoutUser.noMoreData()
                    }
                    // Load-more is switched on here after handleRefresh has set it from hasData.
                    viewBinding.refreshLayoutUser.setEnableRefresh(true)
                    viewBinding.refreshLayoutUser.setEnableLoadMore(true)
                } else if (it is DataState.FailRefresh) {
                    // A failed refresh keeps rows that are already shown; the error row appears
                    // only when there are none.
                    if (multiAdapterList.items.none { it is TuiDanHomeOrderBean }) {
                        val errorBean = EmptyErrorBean()
                        errorBean.height = viewBinding.recyclerList.height
                        multiAdapterList.items = listOf(errorBean)
                        multiAdapterList.notifyDataSetChanged()
                    }
                } else if (it is DataState.SuccessMore) {
                    // The check uses data.second, but only newData.second, the freshly loaded
                    // page, is appended after the current rows.
                    if (it.data?.second.isNullOrEmpty().not() && it.data?.first == recyclerTag) {
                        multiAdapterList.items = 
                            multiAdapterList.items.plus(
                                it.newData?.second.orEmpty()
                            )
                        
                        multiAdapterList.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayoutUser.hasMoreData()
                    } else {
                        viewBinding.refreshLayoutUser.noMoreData()
                    }
                } else if (it is DataState.FailMore) {
                    viewBinding.refreshLayoutUser.finishLoadMore()
                    it.exc.toast()
                }
            }
        )

        mViewModel.当前排行榜.observe(
            this@TuiDanFragment,
            MyObserver {
                // For rankings, any non-null payload counts as data when handleRefresh decides
                // whether to enable load-more.
                handleRefresh(viewBinding.refreshLayoutRank, it, it.data != null)
                if (it is DataState.Start) {
                    if (multiAdapterRank.items.none { it is List<*> }) {
                        multiAdapterRank.items = listOf(LoadingBean())
                        multiAdapterRank.notifyDataSetChanged()
                    }
                } else if (it is DataState.SuccessRefresh) {
                    // Missing lists count as empty. Blocks are added in a fixed order (sum amount,
                    // hit, profit rate) and empty ones are skipped; for example, an empty hitList
                    // gives two blocks: sum amount, then profit rate.
                    val hitList = it.data?.hitList ?: arrayListOf()
                    val sumHitAmountList = it.data?.sumHitAmountList ?: arrayListOf()
                    val profitRateList = it.data?.profitRateList ?: arrayListOf()
                    val listRank = arrayListOf<List<TuiDanRankBean>>()
                    if (sumHitAmountList.isNotEmpty()) {
                        listRank.add(sumHitAmountList)
                    }
                    if (hitList.isNotEmpty()) {
                        listRank.add(hitList)
                    }
                    if (profitRateList.isNotEmpty()) {
                        listRank.add(profitRateList)
                    }
                    if (listRank.isEmpty()) {
                        val emptyBean = EmptyErrorBean(false, true)
                        emptyBean.height = viewBinding.recyclerRank.height
                        multiAdapterRank.items = listOf(emptyBean)
                        multiAdapterRank.notifyDataSetChanged()
                    } else {
                        fillRankData(listRank)
                    }
                    // hasMore only toggles the footer state here, because the ranking layout's
                    // load-more listener is empty.
                    if (it.hasMore) {
                        viewBinding.refreshLayoutRank.hasMoreData()
                    } else {
                        viewBinding.refreshLayoutRank.noMoreData()
                    }
                    viewBinding.refreshLayoutRank.setEnableRefresh(true)
                    viewBinding.refreshLayoutRank.setEnableLoadMore(true)
                } else if (it is DataState.FailRefresh) {
                    if (multiAdapterRank.items.none { it is List<*> }) {
                        val errorBean = EmptyErrorBean()
                        errorBean.height = viewBinding.recyclerRank.height
                        multiAdapterRank.items = listOf(errorBean)
                        multiAdapterRank.notifyDataSetChanged()
                    }
                }
            }
        )

        // Shows the loading dialog while the application is sent. On success the label switches to
        // the under-review text only when the returned data equals the fixed value compared below;
        // failures show the exception as a toast.
        mViewModel.申请成为大神结果.observe(
            this@TuiDanFragment,
            MyObserver {
                if (it is DataState.Start) {
                    mLoadingDialog?.show()
                } else if (it is DataState.SuccessRefresh) {
                    mLoadingDialog?.dismiss()
                    if (it.data == NPStringFog.decode("")) {
                        vbHead?.tvShenQing?.text = R.string.申请审核中请稍后.xmlToString()
                    }
                } else if (it is DataState.FailRefresh) {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }
            }
        )

        mViewModel.大神说明规则.observe(
            this@TuiDanFragment,
            MyObserver {
                if (it is DataState.Start) {
                    mLoadingDialog?.show()
                } else if (it is DataState.SuccessRefresh) {
                    mLoadingDialog?.dismiss()
                    // The dialog width is 0.8611111 of the screen width, truncated to Int; on a
                    // 1080-pixel-wide screen that is about 930 pixels.
                    RuleTuiDanDialog.newInstance().apply {
                        mTitle = R.string.规则说明.xmlToString()
                        mHtml = it.data?.explainContent ?: R.string.暂未配置.xmlToString()
                        mGravity = Gravity.CENTER
                        mWidth = (ScreenUtils.getScreenWidth() * 0.8611111F).toInt()
                        canTouchOutside = true
                        isCancelable = true
                    }.show(childFragmentManager)
                } else if (it is DataState.FailRefresh) {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }
            }
        )

        // Handles a user's extra plans. The last returned item's guruId locates that user's row,
        // which gets morePlan = false, and the new plans are inserted right after it. Example:
        // rows [A, B, C] with extra plans for B become [A, B, new..., C]. If no row matches, the
        // list is unchanged.
        mViewModel.用户更多推单.observe(
            this@TuiDanFragment,
            MyObserver {
                if (it is DataState.Start) {
                    mLoadingDialog?.show()
                } else if (it is DataState.SuccessRefresh) {
                    mLoadingDialog?.dismiss()
                    if (!it.data.isNullOrEmpty()) {
                        val guruId = it.data!!.last().guruId
                        if (guruId != null) {
                            val newData = multiAdapterList.items.toMutableList()
                            val idx = newData.indexOfFirst {
                                it is TuiDanHomeOrderBean && it.guruId == guruId
                            }
                            if (idx >= 0) {
                                (newData[idx] as? TuiDanHomeOrderBean)?.morePlan = false
                                // When the matched row is last, appending at the end gives the
                                // same result as inserting at idx + 1.
                                if (idx == newData.size - 1) {
                                    newData.addAll(it.data!!)
                                } else {
                                    newData.addAll(idx + 1, it.data!!)
                                }
                                multiAdapterList.items = newData
                                multiAdapterList.notifyDataSetChanged()
                            }
                        }
                    }
                } else if (it is DataState.FailRefresh) {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }
            }
        )
    }

    /**
     * 审核成为大神的状态变化
     */
    private fun changeTuiDanStatus(status: String) {
        vbHead?.let {
            if (status == NPStringFog.decode("")) {
                it.tvShenQing.gone()
                if (viewBinding.tvTab1.isSelected) {
                    it.flTuiDanSmg.visible()
                    it.flTuiDanOb.visible()
                    it.flTuiDan6HO.gone()
                    it.flTuiDan6HX.gone()
                    it.tvShenQing.gone()
                } else if (viewBinding.tvTab2.isSelected) {
                    it.flTuiDanSmg.gone()
                    it.flTuiDanOb.gone()
                    it.tvShenQing.gone()
                    it.flTuiDan6HO.visible()
                    it.flTuiDan6HX.visible()
                }
            } else {
                // Two of the fixed values map to the apply text, which makes the label clickable
                // through the startsWith check in lazyInit. One maps to the under-review text, and
                // any other status gets a fixed fallback.
                it.tvShenQing.text = when (status) {
                    NPStringFog.decode("") -> {
                        R.string.申请审核中请稍后.xmlToString()
                    }

                    NPStringFog.decode("") -> {
                        R.string.申请成为大神.xmlToString()
                    }

                    NPStringFog.decode("") -> {
                        R.string.申请成为大神.xmlToString()
                    }

                    else -> {
                        NPStringFog.decode("")
                    }
                }
                it.tvShenQing.visible()

                it.flTuiDanSmg.gone()
                it.flTuiDanOb.gone()
                it.flTuiDan6HO.gone()
                it.flTuiDan6HX.gone()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillRankData(listRank: List<List<TuiDanRankBean>>) {
        val dataList = arrayListOf<Any>()
        listRank.forEach {
            if (it.isNotEmpty()) {
                dataList.add(it)
            }
        }
        multiAdapterRank.items = dataList
        if (multiAdapterRank.items.isEmpty()) {
            multiAdapterRank.items = listOf(EmptyErrorBean(false, true))
        }
        multiAdapterRank.notifyDataSetChanged()
        viewBinding.refreshLayoutRank.finishRefresh()
    }

    /**
     * Handles follow results posted from anywhere. On success, and only while this fragment is
     * loaded, added and not being removed, it sets hasFollowed on the matching rank entry in every
     * block and forwards the result to the view model. The loading dialog is dismissed whenever
     * fromTag is TuiDanRankFragment's class name, the tag onClickFollow passes, whether or not the
     * call succeeded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val foreverObserver = MyObserver<TuiDanFollowUserResultBean> {
        if (it.apiSuc) {
            if (isLoaded && isAdded && !isRemoving) {
                multiAdapterRank.items.forEach { item ->
                    if (item is List<*>) {
                        val rankingBean =
                            item.find { rank -> rank is TuiDanRankBean && rank.guruId == it.followUid } as? TuiDanRankBean
                        if (rankingBean != null) {
                            rankingBean.hasFollowed = it.isAddFollow
                            multiAdapterRank.notifyDataSetChanged()
                        }
                    }
                }
                mViewModel.updateFollowStatus(it)
            }
        }
        if (it.fromTag == TuiDanRankFragment::class.java.name) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * isCp = false fills the robot list and shows recyclerTop only if data is non-empty. isCp =
     * true fills the people list and toggles the whole clRecommend container. The final
     * requestLayout lets the collapsing header resize to its new content.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillTuiDanUser(
        head: LayoutCoordinatorTuidanBinding,
        isCp: Boolean,
        data: List<TuiDanUserBean>
    ) {
        if (isCp.not()) {
            multiAdapterRobots.items = data
            multiAdapterRobots.notifyDataSetChanged()
            head.recyclerTop.visibleGone(data.isNotEmpty())
        } else {
            multiAdapterPeople.items = data
            multiAdapterPeople.notifyDataSetChanged()
            head.clRecommend.visibleGone(data.isNotEmpty())
        }
        head.root.requestLayout()
    }

    /**
     * Six filter chips, with the second (连红) selected at start. The isSel fields are mutable and
     * shared with multiAdapterType, and the request functions map the selected chip's id to a type
     * flag from 1 to 6.
     */
    private val mDataType = listOf(
        TuiDanTypeBean(R.string.最新.xmlToString(), NPStringFog.decode(""), false),
        TuiDanTypeBean(R.string.连红.xmlToString(), NPStringFog.decode(""), isSel = true),
        TuiDanTypeBean(R.string.命中.xmlToString(), NPStringFog.decode(""), false),
        TuiDanTypeBean(R.string.金额.xmlToString(), NPStringFog.decode(""), false),
        TuiDanTypeBean(R.string.人气.xmlToString(), NPStringFog.decode(""), false),
        TuiDanTypeBean(R.string.关注.xmlToString(), NPStringFog.decode(""), false)
    )

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Tapping the selected chip does nothing. One chip id requires login, while the others
        // load without it. A new selection updates isSel by id, resets the list to a loading row,
        // and requests type flag 1 to 6 according to the id; an id with no match produces no
        // request. viewFlag is 2 whenever tvTab1 is not selected.
        multiAdapterType.register(TuiDanTypeBean::class.java, TuiDanTypeTxtItem().apply {
            setOnItemClick {
                if (!it.isSel) {
                    if (it.id != NPStringFog.decode("") || UserManager.isLogin()) {
                        mDataType.forEach { item ->
                            item.isSel = item.id == it.id
                        }
                        multiAdapterType.items = mDataType
                        multiAdapterType.notifyDataSetChanged()
                        multiAdapterList.items = listOf(LoadingBean())
                        multiAdapterList.notifyDataSetChanged()
                        val viewFlag = if (viewBinding.tvTab1.isSelected) {
                            1
                        } else {
                            2
                        }
                        val itemFlag = when (it.id) {
                            NPStringFog.decode("") -> {
                                1
                            }

                            "" -> {
                                2
                            }

                            NPStringFog.decode("") -> {
                                3
                            }

                            "" -> {
                                4
                            }

                            NPStringFog.decode("") -> {
                                5
                            }

                            NPStringFog.decode("") -> {
                                6
                            }

                            else -> {
                                null
                            }
                        }
                        if (itemFlag != null) {
                            mViewModel.刷新精选推单(viewFlag, itemFlag, true)
                        }
                    } else {
                        UIUtils.openLoginActivity()
                    }
                }
            }
        })
        multiAdapterList.register(LoadingBean::class.java, LoadingItem())
        // The empty/error row's retry reloads the current tab with isInitiative true, the same
        // path as pull-to-refresh; the default height is 300.dp2px().
        multiAdapterList.register(
            EmptyErrorBean::class.java, EmptyErrorItem(
                height = 300.dp2px()
            ) {
                if (viewBinding.tvTab1.isSelected) {
                    requestSmgData(true)
                } else {
                    request6HData(true)
                }
            }
        )
        // Avatar taps open the user's home page with 1 or 2 for the current tab, and row taps open
        // the plan detail, both behind login. clickMoreDaShen sends the tab flag, the selected
        // chip id converted with toIntMy and the row itself; the reply arrives through the 用户更多推单
        // observer.
        multiAdapterList.register(TuiDanHomeOrderBean::class.java, TuiDanListOrderItem(clickHeadImg = {
            if (UserManager.isLogin()) {
                GreatGodHomeFragment.startFragment(context, it.guruId ?: NPStringFog.decode(""), if (viewBinding.tvTab1.isSelected) {
                    1
                } else {
                    2
                })
            } else {
                UIUtils.openLoginActivity()
            }
        }, clickItem = {
            if (UserManager.isLogin()) {
                TuiDanDetailActivity.startActivity(mContext, it.planId ?: NPStringFog.decode(""))
            } else {
                UIUtils.openLoginActivity()
            }
        }, clickMoreDaShen = {
            mViewModel.request用户更多推单(
                if (viewBinding.tvTab1.isSelected) {
                    1
                } else {
                    2
                },
                multiAdapterType.items.first { it is TuiDanTypeBean && it.isSel }.let {
                    (it as TuiDanTypeBean).id
                }.toIntMy(),
                it
            )
        })
        )

        // Robot and people entries share the same click handling; only the adapter and container
        // they appear in differ.
        multiAdapterRobots.register(TuiDanUserBean::class.java, TuiDanUserItem().apply {
            setOnItemClick {
                if (UserManager.isLogin()) {
                    GreatGodHomeFragment.startFragment(this@TuiDanFragment.context, it.guruId ?: NPStringFog.decode(""), if (viewBinding.tvTab1.isSelected) {
                        1
                    } else {
                        2
                    })
                } else {
                    UIUtils.openLoginActivity()
                }
            }
        })
        multiAdapterPeople.register(TuiDanUserBean::class.java, TuiDanUserItem().apply {
            setOnItemClick {
                if (UserManager.isLogin()) {
                    GreatGodHomeFragment.startFragment(this@TuiDanFragment.context, it.guruId ?: NPStringFog.decode(""), if (viewBinding.tvTab1.isSelected) {
                        1
                    } else {
                        2
                    })
                } else {
                    UIUtils.openLoginActivity()
                }
            }
        })

        multiAdapterRank.register(LoadingBean::class.java, LoadingItem())
        multiAdapterRank.register(
            EmptyErrorBean::class.java, EmptyErrorItem(
                height = 300.dp2px()
            ) {
                requestRankData(true)
            }
        )
        // Ranking callbacks: onClickUser passes 1 or 2 according to the rank tab, not the top tab.
        // onClickFollow asks to toggle the current follow state and shows the loading dialog only
        // when followTuiDanUser returns true; foreverObserver dismisses it when the result comes
        // back with the same fromTag.
        multiAdapterRank.register(
            TuiDanRankItem(onClickUser = {
                if (UserManager.isLogin()) {
                    GreatGodHomeFragment.startFragment(context, it.guruId ?: NPStringFog.decode(""), if (viewBinding.tvTabRank1.isSelected) {
                        1
                    } else {
                        2
                    })
                } else {
                    UIUtils.openLoginActivity()
                }
            }, onClickFollow = { it ->
                val followType = it.guruId ?: NPStringFog.decode("")
                val canFollow = !it.是否关注()
                val isFollow: Boolean = TuiDanRepository.followTuiDanUser(
                    TuiDanRankFragment::class.java.name,
                    followType,
                    canFollow
                )
                if (isFollow) {
                    mLoadingDialog?.show()
                }
            }, onClickAsk = { isCp, cpPosition ->
                val explainType: Int
                val explainTitle: String
                if (isCp) {
                    // Maps a block position to the explanation type: with isCp true, positions 1,
                    // 2 and 3 give types 2, 3 and 4; otherwise they give 5, 6 and 7. Any other
                    // position gives type 1. Example: isCp = false, cpPosition = 2 gives type 6
                    // with the 命中排行 title.
                    when (cpPosition) {
                        1 -> {
                            explainType = 2
                            explainTitle = R.string.中奖排行.xmlToString()
                        }

                        2 -> {
                            explainType = 3
                            explainTitle = R.string.命中排行.xmlToString()
                        }

                        3 -> {
                            explainType = 4
                            explainTitle = R.string.盈利率排行.xmlToString()
                        }

                        else -> {
                            explainType = 1
                            explainTitle = NPStringFog.decode("")
                        }
                    }
                } else {
                    when (cpPosition) {
                        1 -> {
                            explainType = 5
                            explainTitle = R.string.中奖排行.xmlToString()
                        }

                        2 -> {
                            explainType = 6
                            explainTitle = R.string.命中排行.xmlToString()
                        }

                        3 -> {
                            explainType = 7
                            explainTitle = R.string.盈利率排行.xmlToString()
                        }

                        else -> {
                            explainType = 1
                            explainTitle = NPStringFog.decode("")
                        }
                    }
                }
                requestRankRuleExplain(rankType = explainType, rankTitle = explainTitle)
            }, onClickMore = { isCp, isFastSend, listPosition, item ->
                if (UserManager.isLogin()) {
                    // TuiDanRankFragment gets 1 for isCp and 2 otherwise, plus the fast-send flag,
                    // the block position and the tapped item.
                    if (isCp) {
                        TuiDanRankFragment.startFragment(mContext, 1, isFastSend, listPosition, item)
                    } else {
                        TuiDanRankFragment.startFragment(mContext, 2, isFastSend, listPosition, item)
                    }
                } else {
                    UIUtils.openLoginActivity()
                }
            })
        )
    }

    /**
     * Loads the tvTab2 data unless the module is under maintenance. It first empties both header
     * lists; a non-initiative call (tab or chip switch) also clears the order list, while
     * pull-to-refresh and retry keep it. It then requests top users and the order list with tab
     * flag 2 and the type of the selected chip.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun request6HData(isInitiative: Boolean) {
        if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
            return
        }
        vbHead?.let { fillTuiDanUser(it, true, arrayListOf()); fillTuiDanUser(it, false, arrayListOf()) }
        if (isInitiative.not()) {
            multiAdapterList.items = arrayListOf()
            multiAdapterList.notifyDataSetChanged()
        }
        mViewModel.requestTopUser(true, isInitiative.not())
        // With no chip selected, or an id that matches none of the branches, only the header
        // request is made.
        mDataType.find { it.isSel }?.let {
            when (it.id) {
                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 1, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 2, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 3, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 4, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 5, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(2, 6, isInitiative.not())
                }
            }
        }
    }

    /**
     * Maps the rank tab (1 for tvTabRank1, 2 otherwise) and the child tab (2, 3, or 1 by default)
     * to the 刷新排行榜 arguments. Example: tvTabRank2 with the third child gives 刷新排行榜(2, 3, ...). It
     * does nothing during maintenance.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun requestRankData(isInitiative: Boolean) {
        if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
            return
        }

        if (viewBinding.tvTabRank1.isSelected) {
            if (viewBinding.tvTabRankChild2.isSelected) {
                mViewModel.刷新排行榜(1, 2, isInitiative.not())
            } else if (viewBinding.tvTabRankChild3.isSelected) {
                mViewModel.刷新排行榜(1, 3, isInitiative.not())
            } else {
                mViewModel.刷新排行榜(1, 1, isInitiative.not())
            }
        } else {
            if (viewBinding.tvTabRankChild2.isSelected) {
                mViewModel.刷新排行榜(2, 2, isInitiative.not())
            } else if (viewBinding.tvTabRankChild3.isSelected) {
                mViewModel.刷新排行榜(2, 3, isInitiative.not())
            } else {
                mViewModel.刷新排行榜(2, 1, isInitiative.not())
            }
        }
    }

    /**
     * Mirror of request6HData for tvTab1: requestTopUser gets false and 刷新精选推单 gets tab flag 1,
     * with the same clearing rules for the header and list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun requestSmgData(isInitiative: Boolean) {
        if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
            return
        }
        vbHead?.let { fillTuiDanUser(it, true, arrayListOf()); fillTuiDanUser(it, false, arrayListOf()) }
        if (isInitiative.not()) {
            multiAdapterList.items = arrayListOf()
            multiAdapterList.notifyDataSetChanged()
        }
        mViewModel.requestTopUser(false, isInitiative.not())
        mDataType.find { it.isSel }?.let {
            when (it.id) {
                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 1, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 2, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 3, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 4, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 5, isInitiative.not())
                }

                NPStringFog.decode("") -> {
                    mViewModel.刷新精选推单(1, 6, isInitiative.not())
                }
            }
        }
    }

    /**
     * Called with the fragment's own binding at every call site. It marks one child tab, recolors
     * all three, moves the underline, then shows a loading row and reloads the ranking, so every
     * rank or child tab change causes a request.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selRankTabChild(
        viewBinding: FragmentTuidanBinding,
        it: View
    ) {
        viewBinding.tvTabRankChild1.isSelected = viewBinding.tvTabRankChild1 == it
        viewBinding.tvTabRankChild2.isSelected = viewBinding.tvTabRankChild2 == it
        viewBinding.tvTabRankChild3.isSelected = viewBinding.tvTabRankChild3 == it

        viewBinding.tvTabRankChild1.setTextColor(
            if (viewBinding.tvTabRankChild1.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )
        viewBinding.tvTabRankChild2.setTextColor(
            if (viewBinding.tvTabRankChild2.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )
        viewBinding.tvTabRankChild3.setTextColor(
            if (viewBinding.tvTabRankChild3.isSelected) {
                AppConfig.APP_MAIN_COLOR
            } else {
                ColorUtil.parseColor(NPStringFog.decode(""))
            }
        )

        // Cloning the current constraints of llRankType and reconnecting only vLine's start and
        // end to the chosen tab centers the underline under it and leaves the other constraints
        // unchanged.
        val set = ConstraintSet()
        set.clone(this.viewBinding.llRankType)
        set.connect(viewBinding.vLine.id, ConstraintSet.START, it.id, ConstraintSet.START)
        set.connect(viewBinding.vLine.id, ConstraintSet.END, it.id, ConstraintSet.END)
        set.applyTo(this.viewBinding.llRankType)


        multiAdapterRank.items = listOf(LoadingBean())
        multiAdapterRank.notifyDataSetChanged()
        requestRankData(false)
    }

    /**
     * The first argument is 2 for ranking explanations and 1 for the general rule in
     * requestRuleExplain. The callback gets a nullable result; null shows no dialog, and the title
     * comes from the result rather than from rankTitle.
     */
    private fun requestRankRuleExplain(rankType: Int, rankTitle: String) {
        mViewModel.请求大神说明(
            2, rankType, rankTitle
        ) {
            it?.let {
                RuleTuiDanDialog.newInstance().apply {
                    mTitle = it.title ?: NPStringFog.decode("")
                    mHtml = it.explainContent ?: R.string.暂未配置.xmlToString()
                    mGravity = Gravity.CENTER
                    mWidth = (ScreenUtils.getScreenWidth() * 0.8611111F).toInt()
                    canTouchOutside = true
                    isCancelable = true
                }.show(childFragmentManager)
            }
        }
    }

    /**
     * Same dialog setup as requestRankRuleExplain, but it asks for the general rule (1, 1) with
     * the 规则说明 title.
     */
    private fun requestRuleExplain() {
        mViewModel.请求大神说明(1, 1, R.string.规则说明.xmlToString()) {
            it?.let {
                RuleTuiDanDialog.newInstance().apply {
                    mTitle = it.title ?: NPStringFog.decode("")
                    mHtml = it.explainContent ?: R.string.暂未配置.xmlToString()
                    mGravity = Gravity.CENTER
                    mWidth = (ScreenUtils.getScreenWidth() * 0.8611111F).toInt()
                    canTouchOutside = true
                    isCancelable = true
                }.show(childFragmentManager)
            }
        }
    }

    /**
     * @param selRank true:排行榜 false:推单
     * @param selCp true:选中第二个Tab false:选中第一个Tab
     */
    fun changeTabByOut(selCp: Boolean? = null, selRank: Boolean? = null) {
        // Once loaded, this simulates taps so the normal click handlers run selTopTab and
        // selRankTab. A tab that is already selected is not tapped again, which avoids a reload.
        // Setting the top tab to tvTab3 and then a rank tab can issue two ranking requests.
        if (isLoaded) {
            if (selRank == true) {
                if (!viewBinding.tvTab3.isSelected) {
                    viewBinding.tvTab3.performClick()
                }
                if (selCp != null) {
                    if (selCp) {
                        if (!viewBinding.tvTabRank2.isSelected) {
                            viewBinding.tvTabRank2.performClick()
                        }
                    } else {
                        if (!viewBinding.tvTabRank1.isSelected) {
                            viewBinding.tvTabRank1.performClick()
                        }
                    }
                }
            } else if (selCp != null) {
                if (selCp) {
                    if (!viewBinding.tvTab2.isSelected) {
                        viewBinding.tvTab2.performClick()
                    }
                } else {
                    if (!viewBinding.tvTab1.isSelected) {
                        viewBinding.tvTab1.performClick()
                    }
                }
            }
        } else {//尚未加载时记录默认Tab，在lazyInit中使用
            // Before loading, only the defaults are stored. selRank = true with selCp = null keeps
            // the earlier rank default, and selRank false or null with selCp = null changes
            // nothing.
            if (selRank == true) {
                mDefaultTopTab = 2
                if (selCp != null) {
                    mDefaultTopRankTab = if (selCp) {
                        1
                    } else {
                        0
                    }
                }
            } else if (selCp != null) {
                mDefaultTopTab = if (selCp) {
                    1
                } else {
                    0
                }
            }
        }
    }

    /**
     * lastClickTime is shared by every caller in the process. Launch is refused during maintenance
     * (with a toast), when the top activity already hosts this fragment, or when the last accepted
     * launch was under 2000 ms ago; for example, calls at 0 ms and 1500 ms open the screen once.
     */
    companion object {
        private var lastClickTime = 0L
        fun startFragment(context: Context?) {
            if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
                R.string.维护中.xmlToast()
                return
            }
            val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == TuiDanFragment::class.java.name) {
                    return
                }
            }
            val time = System.currentTimeMillis()
            val gap = time - lastClickTime//两次点击的间隔
            if (gap < 2000) {
                return
            }
            // Only accepted launches update the timestamp, so refused calls do not extend the 2000
            // ms window.
            lastClickTime = System.currentTimeMillis()
            // The bundle carries a true flag and the 推单 title under fixed keys, which
            // FragmentParentActivity reads when hosting this fragment.
            val bundle = Bundle()
            bundle.putBoolean(NPStringFog.decode(""), true)
            bundle.putString(NPStringFog.decode(""), R.string.推单.xmlToString())
            FragmentParentActivity.startFragment(
                context,
                TuiDanFragment::class.java,
                bundle
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the forever observer stops follow results from reaching the fragment after it
        // is destroyed.
        TuiDanLiveData.tuiDanFollowUserLiveData.removeObserver(foreverObserver)
    }

    /**
     * Moves the refresh layout to match the state: a successful refresh re-enables refresh,
     * enables load-more only when hasData is true, sets the no-more-data flag and stops the header
     * animation. Failures log the exception and stop the matching animation, with
     * finishLoadMore(false) marking a failed load-more. Start needs no layout change here.
     */
    private fun handleRefresh(
        refreshLayout: SmartRefreshLayout,
        state: DataState<*>,
        hasData: Boolean
    ) {
        if (state is DataState.SuccessRefresh<*>) {
            refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(hasData)
                if (state.hasMore) hasMoreData() else noMoreData()
                finishRefresh()
            }
        } else if (state is DataState.FailRefresh) {
            state.exc.logE()
            refreshLayout.finishRefresh()
        } else if (state is DataState.SuccessMore<*>) {
            refreshLayout.finishLoadMore()
            if (state.hasMore) refreshLayout.hasMoreData() else refreshLayout.noMoreData()
        } else if (state is DataState.FailMore) {
            state.exc.logE()
            refreshLayout.finishLoadMore(false)//加载失败
        }
    }
}
