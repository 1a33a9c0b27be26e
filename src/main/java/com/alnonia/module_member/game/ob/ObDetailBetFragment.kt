/*
 * Shows the betting markets for one match as a row of play-category tabs above a list of play
 * groups, whose options are added to or removed from the shopping list held in ObLiveData2.
 * lazyInit reads the match JSON and sport id from the arguments, sets up both MultiTypeAdapters
 * and the observers, then asks the view model for tabs. A successful tab load picks the selected
 * tab and restarts list polling through stopLunXunList and startLunXunList, and each polled result
 * refreshes the list. Which groups are collapsed is kept by play name in the shared
 * ObCollapseUtil.Detail.names set, which both the expand-all button and each group title read and
 * write. Polling stops on pause, on destroy and when the host activity reports the match finished,
 * and restarts on resume for the selected tab.
 */
package com.alnonia.module_member.game.ob

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentObDetailBetBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel
import com.alnonia.module_member.item.hotob.ObDetailPlayItem
import com.alnonia.module_member.item.hotob.ObDetailTabItem
import com.alnonia.module_member.live.page.LiveSportDetailActivity
import com.alnonia.module_member.main2.fragment.SportBuyDetailsActivity
import com.alnonia.module_member.utils.MyDialogUtils
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

class ObDetailBetFragment : CommBindFragment<FragmentObDetailBetBinding>() {

    /**
     * The view model is built directly and owned by this fragment, so its polling is stopped here
     * explicitly, in onPause, onDestroy and showGameFinish.
     */
    val mViewModel by lazy { ObSportDetailViewModel() }
    var multiAdapterTab = MultiTypeAdapter()
    var multiAdapterList = MultiTypeAdapter()
    /**
     * Starts as football; lazyInit replaces it from the sport id argument, and every
     * requestPlayTab call passes it on.
     */
    var mSportType = ObSportType._足球

    /**
     * Keeps at most one finish notice open; the dialog's dismiss callback sets it back to false.
     */
    private var isShowFinishDialog = false

    /**
     * 填充tab
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillTab(list: List<ObMatchPlayTabBean>?) {
        // Marking the first tab selected is what lets the SuccessRefresh handler find a tab id to
        // poll; a null list leaves the tab row empty.
        list?.firstOrNull()?.isSel = true
        multiAdapterTab.items = list ?: ArrayList()
        multiAdapterTab.notifyDataSetChanged()
    }

    /**
     * 查找跟单数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun findFollowOrder(order: ObOrderListBean): Pair<Boolean, ObMatchListHpsHlOlBean?> {
        // The search runs in four steps: an exact oid match in the shown list, then an exact match
        // in allMatchPlayList, then a name and marketValue match in the shown list, then the same
        // in allMatchPlayList. Only hits in the shown list are flagged isSel and redrawn. The
        // first value of the pair tells followOrder whether allMatchPlayList held any data, which
        // decides its toast.
        val list = mViewModel.matchPlayListLiveData.value?.data ?: emptyList()
        // An order with no detail entries yields (true, null), which followOrder reports with the
        // market-closed toast.
        val bean = order.detailList.firstOrNull() ?: return Pair(true, null)
        val oid = bean.playOptionsId ?: NPStringFog.decode("") // 选中盘口id
        var resultBean =
            list.asSequence().flatMap { it.hl ?: emptyList() }
                .flatMap { it.ol ?: emptyList() }
                .find {
                    it.oid == oid//精确查找
                }
        if (resultBean != null) {
            resultBean.isSel = true
            multiAdapterList.notifyDataSetChanged()
            return Pair(mViewModel.allMatchPlayList.isNotEmpty(), resultBean)
        }
        resultBean =
            mViewModel.allMatchPlayList.flatMap { it.hl ?: emptyList() }
                .flatMap { it.ol ?: emptyList() }
                .find { it.oid == oid }
        if (resultBean != null) {
            // 在缓存找到精确数据
            return Pair(mViewModel.allMatchPlayList.isNotEmpty(), resultBean)
        }
        // 未找到就使用模糊查找
        resultBean = list.asSequence().filter {
            val hpn = it.hpn ?: NPStringFog.decode("")
            if (hpn.isBlank()) return@filter false
            // A group qualifies when its hpn equals the order's playName, or when hpn starts with
            // the given prefix and contains playName; a blank hpn never qualifies.
            hpn == bean.playName || (hpn.startsWith(NPStringFog.decode("")) && (bean.playName ?: NPStringFog.decode("")) in hpn)
        }.flatMap { it.hl ?: emptyList() }
            .flatMap { it.ol }
            .find {
                // Within the qualifying groups, the first option whose otv equals the order's
                // marketValue wins, in group and then option order.
                it.otv == bean.marketValue
            }
        if (resultBean != null) {
            // 在盘口列表找到直接返回
            resultBean.isSel = true
            multiAdapterList.notifyDataSetChanged()
            return Pair(mViewModel.allMatchPlayList.isNotEmpty(), resultBean)
        }
        // 全部盘口列表模糊查找
        resultBean = mViewModel.allMatchPlayList.asSequence().filter {
            val hpn = it.hpn ?: NPStringFog.decode("")
            if (hpn.isBlank()) return@filter false
            hpn == bean.playName || (hpn.startsWith(NPStringFog.decode("")) && (bean.playName ?: NPStringFog.decode("")) in hpn)
        }.flatMap { it.hl ?: emptyList() }
            .flatMap { it.ol }
            .find {
                it.otv == bean.marketValue
            }
        if (resultBean != null) return Pair(mViewModel.allMatchPlayList.isNotEmpty(), resultBean)

        // 所有盘口都没有找到  直接退出
        return Pair(mViewModel.allMatchPlayList.isNotEmpty(), null)
    }

    /**
     * 赛事是否已结束
     */
    private fun gameIsFinish() = when (mActivity) {
        is ObSportDetailActivity -> (mActivity as ObSportDetailActivity).gameIsFinish()
        is LiveSportDetailActivity -> (mActivity as LiveSportDetailActivity).gameIsFinish()
        is SportBuyDetailsActivity -> (mActivity as SportBuyDetailsActivity).gameIsFinish()
        is ObSportsNewsDetailActivity -> (mActivity as ObSportsNewsDetailActivity).gameIsFinish()
        else -> false
    }

    private var mObMatchBeanTemp: ObMatchBean? = null
    /**
     * Detail and live hosts provide the match themselves; any other host falls back to the bean
     * parsed in lazyInit or set by updateTopInfo.
     */
    val topInfo: ObMatchBean?
        get() {
            return when (mActivity) {
                is ObSportDetailActivity -> {
                    (mActivity as ObSportDetailActivity).topInfo
                }

                is LiveSportDetailActivity -> {
                    (mActivity as LiveSportDetailActivity).topInfo
                }
                else -> mObMatchBeanTemp
            }
        }

    /**
     * 刷新盘口
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshPlayList(list: List<ObMatchHpsBean>?) {
        multiAdapterList.items = list ?: ArrayList()
        multiAdapterList.notifyDataSetChanged()
    }

    /**
     * 注册各种监听
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Tab results: on success the selected tab starts list polling; on failure a retry message
        // is shown.
        mViewModel.matchPlayTabLiveData.observe(this, MyObserver {
            state ->
            when (state) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    fillTab(state.data)
                    state.data?.find { bean -> bean.isSel }?.let {
                        (viewBinding.nsvLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                            viewBinding.recyclerTab.height
                        // Stopping before starting keeps a single polling run, for the selected
                        // tab only.
                        mViewModel.stopLunXunList()
                        mViewModel.startLunXunList(false, topInfo, it.id ?: NPStringFog.decode(""))
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.nsvLoading.visible()
                    viewBinding.ivNoData.gone()
                    viewBinding.tvLoading.visible()

                    viewBinding.recyclerLoading.gone()
                    viewBinding.recyclerLoading.unVeil()

                    if (NetworkUtils.isConnected()) {
                        // These two texts are what the clLoading click handler compares against
                        // before retrying, so they must match the strings checked there.
                        viewBinding.tvLoading.text = rdc.common.R.string.加载失败点击屏幕重试.xmlToString()
                    } else {
                        viewBinding.tvLoading.text = rdc.common.R.string.网络异常点击屏幕重试.xmlToString()
                    }
                }
            }
        })

        mViewModel.matchPlayListLiveData.observe(this, MyObserver {
            state ->
            when (state) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    // Checking on every polled result lets a match that ends mid-session switch to
                    // the finish view.
                    if (gameIsFinish()) {
                        showGameFinish()
                    } else {
                        val data = state.data
                        // A non-empty result shows the list; an empty one shows the closed-market
                        // text with the no-bet icon.
                        if (data?.isNotEmpty() == true) {
                            viewBinding.recyclerTab.visible()
                            viewBinding.ivExpandAll.visible()
                            viewBinding.ivNoData.gone()
                            viewBinding.tvLoading.gone()
                            viewBinding.recyclerLoading.gone()
                            viewBinding.nsvLoading.gone()
                            // Restores the default no-data image while the image is hidden, so a
                            // later empty state does not keep the no-bet icon.
                            viewBinding.ivNoData.setImageResource(R.drawable.icon_no_data_ob)
                        } else {
                            viewBinding.recyclerTab.gone()
                            viewBinding.ivExpandAll.gone()
                            viewBinding.ivNoData.visible()
                            viewBinding.recyclerLoading.gone()
                            viewBinding.tvLoading.visible()
                            viewBinding.nsvLoading.visible()

                            viewBinding.ivNoData.setImageResource(R.drawable.icon_no_bet)
                            viewBinding.tvLoading.text = rdc.common.R.string.已封盘.xmlToString()
                        }
                        refreshPlayList(state.data)
                    }
                    // Ends the skeleton loading in every success case, including the
                    // finished-match case.
                    viewBinding.recyclerLoading.unVeil()
                }

                else -> {

                }
            }
        })

    // A non-null change that carries parentRootHps redraws only the first group with the same hpid
    // and hpn; null redraws the whole list; a non-null change without a parent redraws nothing.
    ObLiveData2.selChangeLiveData.observe(this, MyObserver {
        // 不为空时只刷新所属盘口 为空时刷新整个列表
        it?.let {
            it.parentRootHps?.let { parent ->
                for ((index, value) in multiAdapterList.items.withIndex()) {
                    if (value is ObMatchHpsBean && value.hpid == parent.hpid && value.hpn == parent.hpn) {
                        multiAdapterList.notifyItemChanged(index)
                        break
                    }
                }
            }
        }

        if (it == null) {
            multiAdapterList.notifyDataSetChanged()
        }
    })
}

/**
 * Looks through all open activities rather than this fragment's host, and takes the first
 * detail-type activity; if none is found no dialog appears and the flag stays false.
 */
private fun showFinishDialog() {
    if (isShowFinishDialog) return
    val activity = ActivityUtils.getActivityList().find { activity ->
        activity is ObSportDetailActivity
                || activity is LiveSportDetailActivity
                || activity is SportBuyDetailsActivity
    }
    activity?.let {
        isShowFinishDialog = true
        val supportFragmentManager =
            (it as FragmentActivity).supportFragmentManager
        NoticeDialog.newInstance().apply {
            title = rdc.common.R.string.温馨提示.xmlToString()
            content = rdc.common.R.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事.xmlToString()
            this.jsonName1 = NPStringFog.decode("")
            this.jsonName2 = NPStringFog.decode("")
            isShowCancel = false
            confirmText = rdc.common.R.string.确定.xmlToString()
            dismissCallback = {
                isShowFinishDialog = false
            }
            confirmCallback = {
                activity.finish()
            }
            cancelCallback = {

            }
            mGravity = Gravity.CENTER
            // Dialog width is a fixed fraction of the screen width, for example 1080 px ×
            // 0.7777778 gives 840 px.
            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            setCanTouchOutside(false)
            // With back and outside touches disabled, the confirm button is the only way out, and
            // it finishes the activity that was found.
            setCancelable(false)
        }.show(supportFragmentManager)

    }
}

/**
 * Follows the login gate of the option click: no login opens the login screen, and travel mode or
 * a test account shows the matching dialog.
 */
fun followOrder(bean: ObOrderListBean) {
    if (!UserManager.isLogin()) {
        UIUtils.openLoginActivity()
    } else if (UserManager.isTravelMode()){
        MyDialogUtils.showNeedLoginByTravel()
    } else if(UserManager.isTestAccount()){
        MyDialogUtils.showNeedLoginByTestAccount()
    } else {
        val pair = findFollowOrder(bean)
        if (pair.second == null) {
            // With no match, a non-empty allMatchPlayList means the market is closed; an empty one
            // means the data has not been fetched yet.
            if (pair.first)
                rdc.common.R.string.盘口关闭.xmlToast()
            else
                rdc.common.R.string.请先到投注页获取数据.xmlToast()
        } else {
            ObLiveData2.add2ShopList(pair.second!!)
            val value = ObLiveData2.obShoppingListLiveData.value
            // The shopping dialog opens only when this add leaves exactly one item, for example
            // when adding to an empty list; adding to a list of two items opens nothing.
            if (value?.size == 1) {
                (mActivity as? ObSportDetailActivity)?.openShoppingDialog()
                (mActivity as? LiveSportDetailActivity)?.openShoppingDialog()
            }
        }
    }
}

@SuppressLint("NotifyDataSetChanged")
override fun lazyInit() {
    // Clearing the shared collapse set starts the page with every group expanded.
    ObCollapseUtil.Detail.names.clear()
    // A finished match returns before any adapter or observer is set up.
    if (gameIsFinish()) {
        showGameFinish()
        return
    }

    var tempObMatchBean: ObMatchBean? = null
    // A missing or empty JSON argument leaves tempObMatchBean null, so no initial tab request is
    // made below.
    arguments?.getString(INTENT_KEY_INFO)?.let {
        if (it.isNotEmpty()) {
            tempObMatchBean = GsonUtils.fromJson(it, ObMatchBean::class.java)
            mObMatchBeanTemp = tempObMatchBean
        }
    }

    // A missing id reads as 1, and an id outside the four known sports falls back to football.
    val sportId = arguments?.getInt(INTENT_KEY_SPORT_ID, 1)
    mSportType = when (sportId) {
        ObSportType._足球.type -> ObSportType._足球
        ObSportType._篮球.type -> ObSportType._篮球
        ObSportType._网球.type -> ObSportType._网球
        ObSportType._棒球.type -> ObSportType._棒球
        else -> ObSportType._足球
    }

    viewBinding.recyclerLoading.apply {
        getVeiledRecyclerView().setPadding(0, 2.dp2px(), 0, 0)
        setAdapter(MultiTypeAdapter())
        setLayoutManager(LinearLayoutManager(mContext))
    }
    // Sets up the skeleton loader with 10 placeholder rows of the detail veil layout.
    viewBinding.recyclerLoading.setVeilLayout(R.layout.item_veil_pm_detail, 10, false, null)

    viewBinding.recyclerPlayList.clearFlashing()

    registerObserve()

    // The view tag stores the time of the last accepted click, for example clicks at t and t+400
    // ms run once, while a click at t+700 ms runs again.
    viewBinding.ivExpandAll.setOnClickListener { it ->
        // 600毫秒内的重复点击忽略
        val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString()
                .toLong() > 600
        ) {
            it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
            val list = multiAdapterList.items.mapNotNull { data ->
                data as? ObMatchHpsBean
            }
            val allNames = list.mapNotNull { data ->
                data.hpn
            }
            // 所有play是否展开折叠
            val isCollapse =
                allNames.isNotEmpty() && allNames.any { name -> name in ObCollapseUtil.Detail.names }
            ObCollapseUtil.Detail.names.clear()

            if (isCollapse) {// 有折叠 // 点击后全部展开 显示↓
                viewBinding.ivExpandAll.setImageResource(R.drawable.icon_hot_188_expand)
            } else { // 点击后全部折叠 显示↑
                ObCollapseUtil.Detail.names.addAll(allNames.distinct())
                viewBinding.ivExpandAll.setImageResource(R.drawable.icon_hot_188_expand_no)
            }
            multiAdapterList.notifyDataSetChanged()
        }
    }

    multiAdapterTab.register(
        ObMatchPlayTabBean::class.java,
        ObDetailTabItem().apply {
            // Re-tapping the selected tab does nothing; otherwise the selection moves, the list
            // clears, the skeleton shows and polling restarts for the new tab id.
            setOnItemClick { bean ->
                if (!bean.isSel) {
                    multiAdapterTab.items.filterIsInstance<ObMatchPlayTabBean>().find {
                            tabBean -> tabBean.isSel
                    }?.isSel = false
                    bean.isSel = true
                    multiAdapterTab.notifyDataSetChanged()
                    multiAdapterList.items = ArrayList()
                    multiAdapterList.notifyDataSetChanged()

                    viewBinding.ivExpandAll.gone()
                    viewBinding.ivNoData.gone()
                    viewBinding.tvLoading.gone()
                    viewBinding.recyclerLoading.visible()
                    viewBinding.recyclerLoading.veil()
                    viewBinding.nsvLoading.visible()

                    mViewModel.stopLunXunList()
                    mViewModel.startLunXunList(false, topInfo, bean.id ?: NPStringFog.decode(""))
                }
            }
        }
    )

    multiAdapterList.register(
        ObMatchHpsBean::class.java,
        ObDetailPlayItem(
            callClickTitle = { bean ->
                val index = multiAdapterList.items.indexOf(bean)
                val list = multiAdapterList.items.mapNotNull { data -> data as? ObMatchHpsBean }
                val names = list.mapNotNull { it.hpn }
                if (bean.hpn in ObCollapseUtil.Detail.names) { // 已经折叠
                    ObCollapseUtil.Detail.names.remove(bean.hpn) // 移除折叠标记
                    val isCollapse = names.isNotEmpty() &&
                            names.any { name -> name in ObCollapseUtil.Detail.names }
                    if (isCollapse) {
                        // 仍有折叠 显示↑
                        viewBinding.ivExpandAll.setImageResource(R.drawable.icon_hot_188_expand_no)
                    } else {
                        // 已全部展开 显示↓
                        viewBinding.ivExpandAll.setImageResource(R.drawable.icon_hot_188_expand)
                    }
                } else { // 已经展开
                    ObCollapseUtil.Detail.names.add(bean.hpn ?: NPStringFog.decode("")) // 添加折叠标记
                    // 有折叠 显示↑
                    viewBinding.ivExpandAll.setImageResource(R.drawable.icon_hot_188_expand_no)
                }
                multiAdapterList.apply {
                    if (index >= 0) {
                        notifyItemChanged(index)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            },
            callClickOption = { bean ->

                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else if (UserManager.isTravelMode()){
                    MyDialogUtils.showNeedLoginByTravel()
                } else if(UserManager.isTestAccount()){
                    MyDialogUtils.showNeedLoginByTestAccount()
                } else {
                    // Toggles by oid: an option already in the shopping list is removed, otherwise
                    // it is added.
                    val value = ObLiveData2.obShoppingListLiveData.value
                    if (value?.mapNotNull { it.oid }
                            ?.any { it == bean.oid } == true) {
                        ObLiveData2.delFromShopList(bean)
                    } else {
                        ObLiveData2.add2ShopList(bean)
                    }
                }
            })
    )

    viewBinding.recyclerTab.adapter = multiAdapterTab
    viewBinding.recyclerPlayList.adapter = multiAdapterList

    // 初始化
    tempObMatchBean?.let {
        // The first tab request happens only when a match bean was parsed from the arguments.
        mViewModel.requestPlayTab(it.mid ?: NPStringFog.decode(""), mSportType)
    }

    // Retries only when the loading text shows one of the two failure messages, with the same 600
    // ms click debounce.
    viewBinding.clLoading.setOnClickListener {
        // 600毫秒内的重复点击忽略
        val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
            // 加载失败点击重试
            val text = viewBinding.tvLoading.text.toString()
            if (text == rdc.common.R.string.加载失败点击屏幕重试.xmlToString() || text == rdc.common.R.string.网络异常点击屏幕重试.xmlToString()) {
                val tabList =
                    multiAdapterTab.items.mapNotNull { data -> data as? ObMatchPlayTabBean }
                // Setting the loading text before hiding it means a second tap no longer matches a
                // failure message and does not retry again.
                viewBinding.tvLoading.text = rdc.common.R.string.加载中.xmlToString()
                viewBinding.tvLoading.gone()
                viewBinding.recyclerLoading.visible()
                viewBinding.recyclerLoading.veil()
                if (tabList.isNotEmpty()) {
                    // Uses the selected tab, or the last tab if none is selected; with no tabs the
                    // tab list is requested again.
                    val bean = tabList.find { bean -> bean.isSel } ?: tabList.last()

                    bean.isSel = true
                    mViewModel.stopLunXunList()
                    mViewModel.startLunXunList(false, topInfo, bean.id ?: NPStringFog.decode(""))

                } else {
                    mViewModel.requestPlayTab(tempObMatchBean?.mid ?: NPStringFog.decode(""), mSportType)
                }
            }
        }
    }
}

override fun onDestroy() {
    super.onDestroy()
    mViewModel.stopLunXunList()
}

override fun onPause() {
    super.onPause()
    // isLoaded guards against stopping polling before lazyInit has run.
    if (isLoaded) mViewModel.stopLunXunList()
}

override fun onResume() {
    super.onResume()
    // Restarts polling only for the tab marked selected in the tab LiveData's latest data, and not
    // for a finished match.
    if (isLoaded && !gameIsFinish())
        mViewModel.matchPlayTabLiveData.value?.data?.find { bean -> bean.isSel }?.let {
            mViewModel.stopLunXunList()
            mViewModel.startLunXunList(false, topInfo, it.id ?: NPStringFog.decode(""))
        }
}

/**
 * Stops polling and shows the dialog even before views exist; the views change only once lazyInit
 * has run.
 */
fun showGameFinish() {
    mViewModel.stopLunXunList()
    showFinishDialog()
    if (isLoaded) {
        (viewBinding.nsvLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        viewBinding.nsvLoading.visible()
        viewBinding.tvLoading.visible()
        viewBinding.nsvTab.gone()
        viewBinding.ivNoData.gone()
        viewBinding.recyclerLoading.gone()
        viewBinding.tvLoading.text = rdc.common.R.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事.xmlToString()
    }
}

fun showNoDataStyle() {
    if (viewBinding == null) return
    viewBinding.apply {
        recyclerLoading.gone()
        recyclerTab.gone()
        ivExpandAll.gone()
        nsvLoading.visible()
        tvLoading.text = rdc.common.R.string.暂无数据.xmlToString()
        ivNoData.setImageResource(R.drawable.icon_no_data_ob)

        tvLoading.visible()
        ivNoData.visible()
    }
}

/**
 * Always updates the view model's match; only on return from the master activity does it also
 * replace the fallback topInfo and request tabs again.
 */
fun updateTopInfo(mObMatchBeanTemp: ObMatchBean, isBackFromMasterActivity: Boolean = false) {
    mViewModel.mObMatchBean = mObMatchBeanTemp

    if (isBackFromMasterActivity) {
        this.mObMatchBeanTemp = mObMatchBeanTemp
        mViewModel.requestPlayTab(mObMatchBeanTemp.mid ?: NPStringFog.decode(""),  mSportType)
    }
}

companion object {
    private const val INTENT_KEY_INFO = ""
    private const val INTENT_KEY_SPORT_ID = ""

    /**
     * Stores the match as JSON and the sport id taken from csid with toIntMy, using football when
     * the bean or csid is null.
     */
    fun newInstance(bean: ObMatchBean?) =
        ObDetailBetFragment().apply {
            arguments = Bundle().apply {
                putString(
                    INTENT_KEY_INFO,
                    GsonUtils.toJson(bean)
                )
                putInt(
                    INTENT_KEY_SPORT_ID,
                    bean?.csid?.toIntMy() ?: ObSportType._足球.type
                )
            }
        }

}
}
