/*
 * Shows the user's favourite matches, or their favourite outright markets, and hosts a
 * bottom-sheet bet slip over them. lazyInit wires the views, registers the LiveData observers and
 * adapter binders, then calls changeSportTab, which starts polling through ObViewModel2. Each
 * polled result is rebuilt by fillObData or fillOutrightsData into a flat MultiTypeAdapter list of
 * header beans and rows. Expand and collapse state lives in the shared ObCollapseUtil name sets
 * and is re-read on every rebuild. The bet slip is rebuilt from
 * ObLiveData2.obShoppingListLiveData; syncBetCountAndAmount sets totals and button labels,
 * goBetCheck dispatches on those labels to goBet, and ShopViewModel results end in
 * showBetResultDialog.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.ext.toIntMy
import rdc.live.common.util.ZuHeUtils
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.to2pointUp
import com.cv.impl.ext.to2pointDown
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentFavoriteSportBinding
import com.alnonia.module_member.databinding.LayoutDialogHotOrderBinding
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.chat.ChatShareOrderNoDataItem
import com.alnonia.module_member.item.hotob.HotObGameItem2
import com.alnonia.module_member.item.hotob.HotObShop2Item
import com.alnonia.module_member.item.hotob.HotObShopErrorItem
import com.alnonia.module_member.item.hotob.HotObShopLineItem
import com.alnonia.module_member.item.hotob.HotObShopLinkItem
import com.alnonia.module_member.item.hotob.HotObShopOrderItem
import com.alnonia.module_member.item.hotob.HotObTitleItem2
import com.alnonia.module_member.item.hotob.HotObTitleParentItem
import com.alnonia.module_member.item.sport.OutrightsGroupItem
import com.alnonia.module_member.item.sport.OutrightsTitleItem
import com.alnonia.module_member.main3.viewmodel.ObViewModel2
import com.alnonia.module_member.main3.viewmodel.ShopViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.tuidan.TuiDanPushFragment
import com.alnonia.module_member.utils.MyDialogUtils
import com.alnonia.module_member.utils.SimpleZuheUtils
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.bean.hotob.HotObTitleBean2
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.bean.sport.OutrightsTitleParentBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetResultType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCoinUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ParlayType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.ObLiveData2
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.res.R
import rxhttp.wrapper.exception.ParseException

/**
 * The fragment keeps two adapters, one per mode, and shows only the one chosen by isOutrights; the
 * bet-slip members below are created lazily after the view exists.
 */
@Suppress("DuplicatedCode", "DEPRECATION", "unused")
class SportFavoriteFragment3 : CommBindFragment<FragmentFavoriteSportBinding>() {
    /**
     * The sport tab now selected; _全部 stands for all three sports together. It is passed to
     * startLunxunCollect on every poll, retry and resume, and it decides whether the sport tabs
     * follow the data.
     */
    var mObSportType = ObSportType._全部
    /**
     * Event-mode list: for each sport with data, an OutrightsTitleParentBean header, then for each
     * league a HotObTitleBean2 header and its ObMatchBean rows. It can also hold one LoadingBean,
     * or one String shown as the no-data row.
     */
    private var adapterCommList = MultiTypeAdapter()
    /**
     * Outright-mode list: one OutrightsTitleParentBean header, then per match an
     * OutrightsTitleBean followed by its ObMatchHpsBean groups, or a single LoadingBean or no-data
     * String.
     */
    private var adapterOutrights = MultiTypeAdapter()
    /**
     * Built directly on first use rather than through a ViewModel provider, so it lives exactly as
     * long as this fragment object and starts fresh with each new instance.
     */
    internal val obViewModel: ObViewModel2 by lazy { ObViewModel2() }
    private val shopViewModel: ShopViewModel by lazy { ShopViewModel() }
    /**
     * Set at the very end of lazyInit; onResume restarts polling only once this is true, so the
     * first request always comes from changeSportTab.
     */
    private var hasInit = false
    /**
     * Read from the arguments in lazyInit. It selects the adapter, the polling call and the sport
     * tabs, and each list observer drops success data that belongs to the other mode.
     */
    var isOutrights = false
    /**
     * The last computed combination lines. They keep the rangeMin and rangeMax filled from limit
     * responses, and they are read back when the slip is rebuilt so that a line with the same numX
     * keeps its entered betAmount.
     */
    private var mShopLinkList: MutableList<HotObLinkBean> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    private fun fillOutrightsData(it: List<ObMatchBean>) {
        viewBinding.llTypeSport.visible()
        hideLoadingDialog()
        viewBinding.tvLoading.gone()
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        val listAllLeague = ArrayList<Any>()
        it.forEach { orb ->
            val orh = orb.hps.firstOrNull()
            val titleBean = OutrightsTitleBean(orb.tn, orb.tf == "", orb.mid, orh?.hmed, orb.leagueIconUrl, ObPlayCollapseType._滚球_冠军_一级).apply {
                // The flag is computed while the bean is built, before it is added, so it is true
                // for every title built while nothing has been kept yet; the first title actually
                // shown therefore always gets true, even when earlier matches were skipped.
                isFirstPosition = listAllLeague.isEmpty()
            }
            val orList = orb.hps
            // a league title is only shown when it has outright groups
            if (orList.isNotEmpty()) {
                listAllLeague.add(titleBean)
                listAllLeague.addAll(orList)
            }
        }
        // Reads the header from the previous fill; on the first fill there is none, so the trans
        // name falls back to the 全场 string and sorting by time is off.
        val listTitle = adapterOutrights.items.filterIsInstance<OutrightsTitleParentBean>()
        val transName = listTitle.find { t1 ->
            t1.obSportType == ObSportType._足球
        }?.transName ?: R.string.全场.xmlToString()
        val isSortByTime = listTitle.find { t1 ->
            t1.obSportType == ObSportType._足球
        }?.isTimeSort ?: false
        // The single outright header is always built with ObSportType._足球, which is also the key
        // the two lookups above search for, so the next fill finds it again.
        val bean = OutrightsTitleParentBean(ObSportType._足球, isSortByTime, transName, ObPlayCollapseType._滚球_收藏_冠军_一级)
        bean.isFirst = true
        // True when at least one distinct collapse tag in the list is missing from
        // MainTabCollectOutrightsChild. For example, tags a and b with the set holding only a
        // gives true; with the set holding a and b it gives false.
        bean.isExpand = listAllLeague.mapNotNull {
            (it as? ObMatchHpsBean)?.collapseTag
        }.distinct().any { !ObCollapseUtil.MainTabCollectOutrightsChild.names.contains(it) }//全部收起或者部分，则点击展开，全部之后才收起
        val newList = mutableListOf<Any>()
        newList.add(bean)
        newList.addAll(listAllLeague)
        // The whole list is swapped at once, so a full notify is used instead of item-level
        // changes.
        adapterOutrights.items = newList
        adapterOutrights.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillObData(it: List<ObMatchBean>) {
        viewBinding.llTypeSport.visible()
        hideLoadingDialog()
        viewBinding.tvLoading.gone()
        viewBinding.refreshLayout.setEnableRefresh(true)
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
        // Previous sport headers are the only place the per-sport sort flag and trans name are
        // kept between polls; where a sport has no header yet, the defaults set just above stay.
        val listTitle = adapterCommList.items.filterIsInstance<OutrightsTitleParentBean>()
        var isSortByTimeFootball = false
        var isSortByTimeBasketball = false
        var isSortByTimeTennis = false
        var transNameFootball = R.string.全场.xmlToString()
        var transNameBasketball = R.string.全场.xmlToString()
        var transNameTennis = R.string.全场.xmlToString()
        listTitle.find { t1 ->
            t1.obSportType == ObSportType._足球
        }?.let {
            isSortByTimeFootball = it.isTimeSort
            transNameFootball = it.transName
        }
        listTitle.find { t1 ->
            t1.obSportType == ObSportType._篮球
        }?.let {
            isSortByTimeBasketball = it.isTimeSort
            transNameBasketball = it.transName
        }
        listTitle.find { t1 ->
            t1.obSportType == ObSportType._网球
        }?.let {
            isSortByTimeTennis = it.isTimeSort
            transNameTennis = it.transName
        }
        // csid is a string, so it is compared with the enum's numeric type turned into text.
        val listBeanFootball = it.filter { fb-> fb.csid == ObSportType._足球.type.toString() }.toMutableList()
        val listBeanBasketball = it.filter { fb-> fb.csid == ObSportType._篮球.type.toString() }.toMutableList()
        val listBeanTennis = it.filter { fb-> fb.csid == ObSportType._网球.type.toString() }.toMutableList()
        if (listBeanFootball.size > 1) {
            // The sort key is mgt when sorting by time and tn otherwise; sortBy is stable, so
            // matches with equal keys keep the order in which they were polled.
            listBeanFootball.sortBy { fb -> if (isSortByTimeFootball) fb.mgt else fb.tn }
        }
        if (listBeanBasketball.size > 1) {
            listBeanBasketball.sortBy { fb -> if (isSortByTimeBasketball) fb.mgt else fb.tn }
        }
        if (listBeanTennis.size > 1) {
            listBeanTennis.sortBy { fb -> if (isSortByTimeTennis) fb.mgt else fb.tn }
        }
        // Only the all-sports tab hides sport tabs that have no matches; on a single-sport tab the
        // tab row is left as it is.
        if(mObSportType == ObSportType._全部){
            viewBinding.ivFootballParent.visibleGone(listBeanFootball.isNotEmpty())
            viewBinding.ivBasketballParent.visibleGone(listBeanBasketball.isNotEmpty())
            viewBinding.ivTennisParent.visibleGone(listBeanTennis.isNotEmpty())
        }
        // League names keep their order of first appearance in the sorted list, so league order
        // follows the sort too. Matches whose tn is null are dropped here and never appear under
        // any league.
        val listAllLeagueFootball = listBeanFootball.mapNotNull { fb-> fb.tn }.distinct()
        val listAllLeagueBasketball = listBeanBasketball.mapNotNull { fb-> fb.tn }.distinct()
        val listAllLeagueTennis = listBeanTennis.mapNotNull { fb-> fb.tn }.distinct()
        //需要显示的 收藏 列表, 足球
        val listFavoriteFootball = mutableListOf<Any>()
        //需要显示的 收藏 列表, 篮球
        val listFavoriteBasketball = mutableListOf<Any>()
        //需要显示的 收藏 列表 ,网球
        val listFavoriteTennis = mutableListOf<Any>()
        listAllLeagueFootball.forEach { ln ->
            val beans = listBeanFootball.filter { fb-> fb.tn == ln }
            // count is the number of matches in this league after sorting, shown on its league
            // header.
            val count = beans.count()
            // Six column titles travel with each football league header; basketball and tennis
            // below also build six entries each.
            val listAccessHpsCodeTitleFootball = mutableListOf(
                R.string.让球.xmlToString(),
                R.string.大小.xmlToString(),
                R.string.独赢.xmlToString(),
                R.string.半场让球.xmlToString(),
                R.string.半场大小.xmlToString(),
                R.string.半场独赢.xmlToString()
            )
            listFavoriteFootball.add(HotObTitleBean2(ln, count, listAccessHpsCodeTitleFootball, ObPlayCollapseType._滚球_收藏_列表通用, ObSportType._足球))
            listFavoriteFootball.addAll(beans)
        }
        listAllLeagueBasketball.forEach { ln ->
            val beans = listBeanBasketball.filter { fb-> fb.tn == ln }
            val count = beans.count()
            val listAccessHpsCodeTitleBasketball = mutableListOf(
                R.string.让分.xmlToString(),
                R.string.大小.xmlToString(),
                R.string.独赢.xmlToString(),
                R.string.半场让分.xmlToString(),
                R.string.半场大小.xmlToString(),
                R.string.半场独赢.xmlToString()
            )
            listFavoriteBasketball.add(HotObTitleBean2(ln, count, listAccessHpsCodeTitleBasketball, ObPlayCollapseType._滚球_收藏_列表通用, ObSportType._篮球))
            listFavoriteBasketball.addAll(beans)
        }
        listAllLeagueTennis.forEach { ln ->
            val beans = listBeanTennis.filter { fb-> fb.tn == ln }
            val count = beans.count()
            // Tennis has three titled columns and pads the list with three empty strings, so it
            // stays six entries long like the other sports.
            val listAccessHpsCodeTitleTennis = mutableListOf(
                R.string.让局.xmlToString(),
                R.string.让盘.xmlToString(),
                R.string.独赢.xmlToString(),
                "",
                "",
                ""
            )
            listFavoriteTennis.add(HotObTitleBean2(ln, count, listAccessHpsCodeTitleTennis, ObPlayCollapseType._滚球_收藏_列表通用, ObSportType._网球))
            listFavoriteTennis.addAll(beans)
        }
        val beanTitleF = OutrightsTitleParentBean(ObSportType._足球, isSortByTimeFootball, transNameFootball, ObPlayCollapseType._滚球_收藏_列表通用)
        val beanTitleB = OutrightsTitleParentBean(ObSportType._篮球, isSortByTimeBasketball, transNameBasketball, ObPlayCollapseType._滚球_收藏_列表通用)
        val beanTitleT = OutrightsTitleParentBean(ObSportType._网球, isSortByTimeTennis, transNameTennis, ObPlayCollapseType._滚球_收藏_列表通用)
        // A sport header reads as expanded while any of its leagues is missing from
        // MainTabCollect, so a mix of collapsed and open leagues still shows expanded. With no
        // leagues the value is false, but that section is skipped anyway.
        beanTitleF.isExpand = listAllLeagueFootball.any { !ObCollapseUtil.MainTabCollect.names.contains(it) }//全部收起或者部分，则点击展开，全部之后才收起
        beanTitleB.isExpand = listAllLeagueBasketball.any { !ObCollapseUtil.MainTabCollect.names.contains(it) }//全部收起或者部分，则点击展开，全部之后才收起
        beanTitleT.isExpand = listAllLeagueTennis.any { !ObCollapseUtil.MainTabCollect.names.contains(it) }//全部收起或者部分，则点击展开，全部之后才收起
        val newList = mutableListOf<Any>()
        // A sport section, header included, is added only when it has at least one league, so
        // empty sports leave no header behind.
        if (listFavoriteFootball.isNotEmpty()) {
            newList.add(beanTitleF)
            newList.addAll(listFavoriteFootball)
        }
        if (listFavoriteBasketball.isNotEmpty()) {
            newList.add(beanTitleB)
            newList.addAll(listFavoriteBasketball)
        }
        if (listFavoriteTennis.isNotEmpty()) {
            newList.add(beanTitleT)
            newList.addAll(listFavoriteTennis)
        }
        // The beans above are all new, so isFirst has to be set again on each fill; only the
        // topmost sport header gets it.
        newList.firstOrNull{it is OutrightsTitleParentBean}?.let {
            (it as? OutrightsTitleParentBean)?.isFirst = true
        }
        adapterCommList.items = newList
        adapterCommList.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        // Each emission is handled twice: first the refresh layout's refresh and load-more state
        // is updated, then the loading text and list content.
        obViewModel.favoriteMatchListLiveData.observe(this) {
            viewBinding.refreshLayout.apply {
                when(it) {
                    is DataState.SuccessRefresh -> {
                        setEnableRefresh(true)
                        // Load-more is enabled only when the refresh returned at least one match.
                        setEnableLoadMore(!it.data.isNullOrEmpty())
                        if(it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                        finishRefresh()
                    }
                    is DataState.FailRefresh -> {
                        it.exc.logE()
                        finishRefresh()
                    }
                    is DataState.SuccessMore -> {
                        finishLoadMore()
                        if(it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                    }
                    is DataState.FailMore -> {
                        it.exc.logE()
                        finishLoadMore(false)
                    }
                    else -> {}
                }
            }
            if(it is DataState.Start){
                //loading
                if(adapterCommList.items.isEmpty()) {
                    viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                    viewBinding.tvLoading.visible()
                }
            } else if(it is DataState.SuccessRefresh){
                //success
                viewBinding.tvLoading.gone()
                // In outright mode this observer leaves the list alone, because the outright
                // adapter is the one attached.
                if(!isOutrights) {
                    val list = it.data ?: mutableListOf()
                    if (list.isEmpty()) {
                        //暂时没有数据
                        if (mObSportType == ObSportType._全部) {
                            viewBinding.ivFootballParent.gone()
                            viewBinding.ivBasketballParent.gone()
                            viewBinding.ivTennisParent.gone()
                        }
                        // A lone String is drawn by the ChatShareOrderNoDataItem binder registered
                        // for String, which gives the no-data row.
                        adapterCommList.items = listOf<String>(R.string.暂无数据.xmlToString())
                        adapterCommList.notifyDataSetChanged()
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        fillObData(list)
                    }
                }
            } else if(it is DataState.FailRefresh){
                //fail
                viewBinding.tvLoading.text = if(NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试.xmlToString() else R.string.网络异常点击屏幕重试.xmlToString()
                "".apply {
                    if (isNotBlank()) AppConfig.logI(this)
                }
                viewBinding.refreshLayout.finishRefresh()
            }
        }
        // Mirror of the event-list observer for outright favourites: the same refresh handling,
        // but it fills adapterOutrights and acts only when isOutrights is true.
        obViewModel.outRightsFavoriteMatchLiveData.observe(this) {
            viewBinding.refreshLayout.apply {
                when(it) {
                    is DataState.SuccessRefresh -> {
                        setEnableRefresh(true)
                        setEnableLoadMore(!it.data.isNullOrEmpty())
                        if(it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                        finishRefresh()
                    }
                    is DataState.FailRefresh -> {
                        it.exc.logE()
                        finishRefresh()
                    }
                    is DataState.SuccessMore -> {
                        finishLoadMore()
                        if(it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                    }
                    is DataState.FailMore -> {
                        it.exc.logE()
                        finishLoadMore(false)
                    }
                    else -> {}
                }
            }

            if(it is DataState.Start){
                //loading
                if(adapterOutrights.items.isEmpty()) {
                    viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                    viewBinding.tvLoading.visible()
                }
            } else if(it is DataState.SuccessRefresh){
                //success
                viewBinding.tvLoading.gone()
                // Outright data is drawn only in outright mode, so a late emission after the mode
                // was chosen cannot overwrite the event list.
                if(isOutrights) {
                    val list = it.data ?: mutableListOf()
                    if (list.isEmpty()) {
                        //暂时没有数据
                        adapterOutrights.items = listOf<String>(R.string.暂无数据.xmlToString())
                        adapterOutrights.notifyDataSetChanged()
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        fillOutrightsData(list)
                    }
                }
            } else if(it is DataState.FailRefresh){
                //fail
                viewBinding.tvLoading.text = if(NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试.xmlToString() else R.string.网络异常点击屏幕重试.xmlToString()
                "".apply {
                    if (isNotBlank()) AppConfig.logI(this)
                }
                viewBinding.refreshLayout.finishRefresh()
            }
        }
        // Selection changes made elsewhere only need a redraw of whichever adapter is showing, so
        // the binders re-read the selected state.
        ObLiveData2.selChangeLiveData.observe(this, MyObserver {
            if(isOutrights) {
                adapterOutrights.notifyDataSetChanged()
            } else {
                adapterCommList.notifyDataSetChanged()
            }
        })
        // Handles adding or removing a favourite: a loading dialog while the request runs, then a
        // toast picked from the data's second element (which pair of messages) and third element
        // (success or failure).
        obViewModel.collectLiveData.observe(this) {
            if(it is DataState.Start){
                showLoadingDialog()
            } else if(it is DataState.SuccessRefresh){
                hideLoadingDialog()
                it.data?.let { p ->
                    if(p.second) {//收藏
                        if(p.third) {//成功
                            R.string.收藏成功.xmlToast()
                        } else {
                            R.string.收藏失败.xmlToast()
                        }
                    } else {
                        if(p.third) {//成功
                            R.string.取消收藏成功.xmlToast()
                            // Only a successful removal sets needRefreshCollection.
                            AppLiveData.needRefreshCollection = true
                        } else {
                            R.string.取消收藏失败.xmlToast()
                        }
                    }
                    // After any successful change, polling restarts for the current mode so the
                    // list reflects the change at once.
                    if(p.third) {
                        if(isOutrights) {
                            obViewModel.startLunxunCollectOutrights()
                        } else {
                            obViewModel.startLunxunCollect(mObSportType)
                        }
                    }
                }
            } else if(it is DataState.FailRefresh){
                hideLoadingDialog()
                // The exception message is shown when present, otherwise the 收藏失败 string; the
                // previous toast is cancelled so messages do not queue.
                val msg = it.exc?.message ?: R.string.收藏失败.xmlToString()
                if (msg.isNullOrBlank().not()) {
                    ToastUtils.cancel()
                    ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(msg)
                }
            }
        }
        // Handles the place-bet result. On failure, a ParseException's errorCode picks follow-up
        // actions, and then a message toast is shown in every failure case.
        shopViewModel.resultLiveData.observe(this) {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    val errorCode = (it.exc as? ParseException)?.errorCode
                    if (errorCode != null) {
                        when (errorCode) {
                            // For this first group of codes, when the user has not accepted
                            // changes yet, the odds-change notice is shown and all three bet
                            // buttons get the 接受更改 label, which goBetCheck treats as accept.
                            ObBetResultType._0402027.type, ObBetResultType._0402009.type, ObBetResultType._0402010.type -> {
                                if(!isAcceptChange) {
                                    bindingShopping?.tvOddsChange?.visible()
                                    bindingShopping?.tvBet?.text = R.string.接受更改.xmlToString()
                                    bindingShopping?.tvBetSelf?.text = R.string.接受更改.xmlToString()
                                    bindingShopping?.tvBetPush?.text = R.string.接受更改.xmlToString()
                                }
                            }
                        }
                        // A separate check, so one code can do both: for these codes the slip's
                        // polling restarts through startLunXunShop.
                        when (errorCode) {
                            ObBetResultType._0402008.type, ObBetResultType._0402009.type, ObBetResultType._0402010.type, ObBetResultType._0402016.type, ObBetResultType._0402024.type, ObBetResultType._0402027.type,
                            ObBetResultType._0400467.type, ObBetResultType._0400469.type, ObBetResultType._0400488.type -> {
                                shopViewModel.startLunXunShop()
                            }
                        }
                    }
                    // A null or blank exception message falls back to the 投注失败 string.
                    val msg = if ((it.exc?.message ?: "").isBlank()) {
                        R.string.投注失败.xmlToString()
                    } else {
                        it.exc?.message ?: R.string.投注失败.xmlToString()
                    }
                    if (msg.isNullOrBlank().not()) {
                        ToastUtils.cancel()
                        ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(msg)
                    }
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // A successful bet closes the slip before the result sheet opens.
                    mBottomShoppingDialog?.dismiss()
                    it.data?.let { data ->
                        showBetResultDialog(data)
                    }
                }
                else -> {}
            }
        }
        // Applies bet limits. The data is a list of pairs, parlay type and list of limits; in each
        // pair only the first limit entry is used.
        shopViewModel.minMaxListLiveData.observe(this) {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.data?.let { data ->
                        if(mShopLinkList.isNotEmpty()) {
                            data.forEach { pair ->
                                val numX = when (pair.first) {
                                    // Maps each N串1 type to its N, for example _3串1 to 3. Other
                                    // types such as _单关 give -1 and are skipped for combination
                                    // lines.
                                    ParlayType._2串1.type -> 2
                                    ParlayType._3串1.type -> 3
                                    ParlayType._4串1.type -> 4
                                    ParlayType._5串1.type -> 5
                                    ParlayType._6串1.type -> 6
                                    ParlayType._7串1.type -> 7
                                    ParlayType._8串1.type -> 8
                                    ParlayType._9串1.type -> 9
                                    ParlayType._10串1.type -> 10
                                    else -> -1
                                }
                                if(numX > 1) {
                                    // Stores the range on the cached line with the same numX; a
                                    // type with no matching line changes nothing.
                                    mShopLinkList.find { lk -> lk.numX == numX }?.apply {
                                        rangeMin = pair.second.firstOrNull()?.minBet
                                        rangeMax = pair.second.firstOrNull()?.orderMaxPay
                                    }
                                }
                            }
                        }
                        // In combination mode the ranges are copied from mShopLinkList onto the
                        // link rows now shown, matched by numX.
                        if(bindingShopping?.tvType2?.isSelected == true) {
                            val list = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()
                            list.forEach { lk ->
                                mShopLinkList.find { t1 ->
                                    t1.numX == lk.numX
                                }?.apply {
                                    lk.rangeMin = rangeMin
                                    lk.rangeMax = rangeMax
                                }
                            }
                        } else {
                            val list = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
                            list.forEach { ob ->
                                val p = data.find { pr -> pr.first == ParlayType._单关.type }
                                p?.second?.find { mm ->
                                    mm.playOptionsId == ob.oid
                                }?.apply {
                                    ob.rangeMin = minBet
                                    ob.rangeMax = orderMaxPay
                                }
                            }
                        }
                        multiAdapterShopping.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
        // Sets the cart badge from the slip's current value once; later changes arrive through the
        // observer registered in initBottomShoppingDialog.
        val listObov = ObLiveData2.obShoppingListLiveData.value

        if (listObov.isNullOrEmpty()) {
            viewBinding.flShopCart.gone()
        } else {
            viewBinding.flShopCart.visible()
            viewBinding.tvCart.text = "${listObov.size}"
        }
    }

    /**
     * Switches the sport tab: updates the tab visuals, replaces the active adapter's content with
     * a LoadingBean (showProgress) or an empty list, attaches that adapter and, when request is
     * true, starts polling for the mode. An empty list makes the Start state show the tvLoading
     * text instead of the loading row.
     */
    private fun changeSportTab(obSportType: ObSportType, showProgress: Boolean = true, request: Boolean = true) {
        mObSportType = obSportType
        viewBinding.ivFavoriteParent.isSelected = obSportType == ObSportType._全部
        viewBinding.ivFootballParent.isSelected = obSportType == ObSportType._足球
        viewBinding.ivBasketballParent.isSelected = obSportType == ObSportType._篮球
        viewBinding.ivTennisParent.isSelected = obSportType == ObSportType._网球

        // Each tab has two icons, a selected and an unselected one, and exactly one of each pair
        // is visible.
        viewBinding.ivFavorite.visibleGone(viewBinding.ivFavoriteParent.isSelected)
        viewBinding.ivFavorite2.visibleGone(!viewBinding.ivFavoriteParent.isSelected)
        viewBinding.ivFootball.visibleGone(viewBinding.ivFootballParent.isSelected)
        viewBinding.ivFootball2.visibleGone(!viewBinding.ivFootballParent.isSelected)
        viewBinding.ivBasketball.visibleGone(viewBinding.ivBasketballParent.isSelected)
        viewBinding.ivBasketball2.visibleGone(!viewBinding.ivBasketballParent.isSelected)
        viewBinding.ivTennis.visibleGone(viewBinding.ivTennisParent.isSelected)
        viewBinding.ivTennis2.visibleGone(!viewBinding.ivTennisParent.isSelected)
        if(isOutrights) {
            adapterOutrights.items = if(showProgress) listOf(LoadingBean()) else listOf()
            // The adapter is attached on every call, because either adapter may be needed
            // depending on isOutrights.
            viewBinding.recyclerView.adapter = adapterOutrights
            if(request) {
                obViewModel.startLunxunCollectOutrights()
            }
        } else {
            adapterCommList.items = if(showProgress) listOf(LoadingBean()) else listOf()
            viewBinding.recyclerView.adapter = adapterCommList
            if(request) {
                obViewModel.startLunxunCollect(obSportType)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun adapterOutrightsRegister() {
        adapterOutrights.register(LoadingBean::class.java, LoadingItem())
        adapterOutrights.register(EmptyErrorBean::class.java, EmptyErrorItem(callRetry = {
            adapterOutrights.items = listOf(LoadingBean())
            adapterOutrights.notifyDataSetChanged()
            obViewModel.startLunxunCollectOutrights()
        }))
        adapterOutrights.register(String::class.java, ChatShareOrderNoDataItem(-1))
        adapterOutrights.register(OutrightsTitleParentBean::class.java, HotObTitleParentItem().apply {
            // The parent header click works through the child collapse set, which it first clears.
            // When the header is expanded, every distinct collapse tag now shown is added, so all
            // groups collapse and the next fill computes isExpand as false; when it is collapsed,
            // the cleared set leaves every group open and MainTabCollectOutrights is cleared too.
            setOnItemClick {
                ObCollapseUtil.MainTabCollectOutrightsChild.names.clear()
                if(it.isExpand) {
                    val list = adapterOutrights.items.filterIsInstance<ObMatchHpsBean>()
                    ObCollapseUtil.MainTabCollectOutrightsChild.names.addAll(list.map { lt ->
                        lt.collapseTag
                    }.distinct())
                } else {
                    ObCollapseUtil.MainTabCollectOutrights.names.clear()
                }
                it.isExpand = !it.isExpand
                adapterOutrights.notifyDataSetChanged()
            }
        })
        adapterOutrights.register(OutrightsTitleBean::class.java, OutrightsTitleItem(onClickCollect = {
            if(UserManager.isLogin().not()) {
                UIUtils.openLoginActivity()
            } else {
                showDialog(R.string.hintTitle.xmlToString(), R.string.unfavorite_warning.xmlToString()) {
                    obViewModel.collectAddOrCancel(false, it)
                }
            }
        }).apply {
            setOnItemClick {
                // Toggles this league's name in MainTabCollectOutrights and redraws; the binders
                // read that set to decide what is collapsed.
                if(ObCollapseUtil.MainTabCollectOutrights.names.contains(it.league)) {
                    ObCollapseUtil.MainTabCollectOutrights.names.remove(it.league)
                } else {
                    ObCollapseUtil.MainTabCollectOutrights.names.add(it.league ?: "")
                }
                adapterOutrights.notifyDataSetChanged()
            }
        })
        adapterOutrights.register(ObMatchHpsBean::class.java, OutrightsGroupItem(true))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun adapterRegister() {
        adapterCommList.register(LoadingBean::class.java, LoadingItem())
        adapterCommList.register(EmptyErrorBean::class.java, EmptyErrorItem(callRetry = {
            adapterCommList.items = listOf(LoadingBean())
            adapterCommList.notifyDataSetChanged()
            obViewModel.startLunxunCollect(mObSportType)
        }))
        adapterCommList.register(String::class.java, ChatShareOrderNoDataItem(-1))
        // The sort toggle callback re-sorts only this sport's section inside the flat list. It
        // removes this sport's matches and league headers, then puts each league back in the new
        // order. The first league goes right after the sport header (pindex + 1), and each later
        // one after the last match of this sport already put back. For example [F, L1, m1, L2, m2,
        // B] becomes [F, B]; then L2 and m2 go to index 1, then L1 and m1 after m2.
        adapterCommList.register(OutrightsTitleParentBean::class.java, HotObTitleParentItem {
            it.isTimeSort = !it.isTimeSort
            val list = mutableListOf<Any>()
            // The index is taken from the unchanged list, but every removed item sits after this
            // header, so the header keeps the same index once the others are removed.
            val pindex = adapterCommList.items.indexOf(it)
            val listAll = adapterCommList.items.filterIsInstance<ObMatchBean>()
            val itemsP = listAll.filter { fb-> fb.csid == it.obSportType.type.toString() }.toMutableList()
            val listAllHps = adapterCommList.items.filterIsInstance<HotObTitleBean2>()
            val itemsPTitle = listAllHps.filter { fb-> fb.obSportType == it.obSportType }.toMutableList()
            val others = adapterCommList.items.filterNot { fb-> fb is ObMatchBean && fb.csid == it.obSportType.type.toString() }.toMutableList()
            // everything except this sport's matches and league titles keeps its place
            list.addAll(others.filterNot { fb-> fb is HotObTitleBean2 && fb.obSportType == it.obSportType })
            if(itemsP.size > 1) {
                // The same sort key as fillObData, so the order stays the same when the next poll
                // rebuilds the list.
                itemsP.sortBy { fb -> if (it.isTimeSort) fb.mgt else fb.tn }
            }
            val tnListIn = itemsP.mapNotNull { fb ->
                fb.tn
            }.distinct()
            tnListIn.forEachIndexed { index, s->
                var pos = if(index != 0){
                    val lastIndex = list.indexOfLast { lt-> lt is ObMatchBean && lt.csid == it.obSportType.type.toString() }
                    lastIndex + 1
                } else {
                    pindex + 1
                }
                itemsPTitle.find { es->
                    es.name == s
                }?.let { otB->
                    list.add(pos, otB)
                }
                pos++
                list.addAll(pos, itemsP.filter { sk->
                    sk.tn == s
                })
            }
            adapterCommList.items = list
            adapterCommList.notifyDataSetChanged()
        }.apply {
            // The header click collapses or expands a whole sport through MainTabCollect.
            // Collapsing merges this sport's league names into the set and keeps other sports'
            // entries, with duplicates removed; expanding clears the whole set, which opens every
            // league of every sport.
            setOnItemClick { bean ->
                val names = adapterCommList.items.filterIsInstance<HotObTitleBean2>().filter { fb ->
                    fb.obSportType == bean.obSportType
                }.mapNotNull { fb -> fb.name }
                if (bean.isExpand) {
                    // collapse every league of this sport
                    val list = mutableListOf<String>()
                    list.addAll(names)
                    list.addAll(ObCollapseUtil.MainTabCollect.names)
                    ObCollapseUtil.MainTabCollect.names.clear()
                    ObCollapseUtil.MainTabCollect.names.addAll(list.distinct())
                } else {
                    ObCollapseUtil.MainTabCollect.names.clear()
                }
                bean.isExpand = !bean.isExpand
                adapterCommList.notifyDataSetChanged()
            }
        })
        adapterCommList.register(HotObTitleBean2::class.java, HotObTitleItem2().apply {
            // A league title click adds or removes its name in MainTabCollect, then updates the
            // sport header. Expanding always marks the header expanded; collapsing marks it
            // collapsed only when no league title of that sport still reports isExpand.
            setOnItemClick {
                val isExpand = !it.isExpand
                if(isExpand) {
                    ObCollapseUtil.MainTabCollect.names.remove(it.name)//展开后删除状态
                } else {
                    ObCollapseUtil.MainTabCollect.names.add(it.name ?: "")//收起后添加状态, 默认展开
                }
                if (isExpand) {
                    val list = adapterCommList.items.filterIsInstance<OutrightsTitleParentBean>()
                    list.find { fn -> fn.obSportType == it.obSportType }?.isExpand = true
                } else {
                    val allStatus = adapterCommList.items.any { fn -> fn is HotObTitleBean2 && fn.obSportType == it.obSportType && fn.isExpand }
                    if(allStatus.not()) {
                        val list = adapterCommList.items.filterIsInstance<OutrightsTitleParentBean>()
                        list.find { fn -> fn.obSportType == it.obSportType }?.isExpand = false
                    }
                }
                adapterCommList.notifyDataSetChanged()
            }
        })
        // The match binder takes three callbacks: remove from favourites after login and
        // confirmation, open the detail screen with the live flag, and toggle a tapped option in
        // the bet slip.
        adapterCommList.register(ObMatchBean::class.java, HotObGameItem2(ObPlayCollapseType._滚球_收藏_列表通用, {
            if(UserManager.isLogin().not()) {
                UIUtils.openLoginActivity()
            } else {
                showDialog(R.string.hintTitle.xmlToString(), R.string.unfavorite_warning.xmlToString()) {
                    obViewModel.collectAddOrCancel(false, it)
                }
            }
        }, { bean, isLive ->
            ObSportDetailActivity.startActivity(mContext, bean, bean.csid?.toIntMy() ?: ObSportType._足球.type, true, isLive)
        }, { bean ->
            if (bean != null && bean.isOpen) {
                if(UserManager.isLogin().not()) {
                    UIUtils.openLoginActivity()
                } else if(UserManager.isTravelMode()){
                    MyDialogUtils.showNeedLoginByTravel()
                } else if(UserManager.isTestAccount()){
                    MyDialogUtils.showNeedLoginByTestAccount()
                } else {
                    val listOids = ObLiveData2.obShoppingListLiveData.value?.mapNotNull { ds->
                        ds.oid
                    } ?: emptyList()
                    // Options are matched by oid, so tapping an option already in the slip removes
                    // it and tapping again adds it back.
                    if(listOids.contains(bean.oid)) {
                        ObLiveData2.delFromShopList(bean)
                    } else {
                        ObLiveData2.add2ShopList(bean)
                    }
                    adapterCommList.notifyDataSetChanged()//刷新选中状态
                }
            }
        }).apply {
            setOnItemClick {
                // A csid that is missing falls back to the _足球 type; a present one is parsed with
                // toIntMy.
                ObSportDetailActivity.startActivity(mContext, it, it.csid?.toIntMy() ?: ObSportType._足球.type)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.iv98Com.setImageResource(AppConfig.getTopIconSel())
        AppConfig.changeTopIconSize(viewBinding.iv98Com)
        // With no arguments, or no value under that key, the fragment opens in event mode.
        isOutrights = arguments?.getBoolean(INTENT_KEY_TYPE) ?: false
        viewBinding.tvFavoriteType.text = if(isOutrights) R.string.favorite_outrights.xmlToString() else R.string.favorite_event.xmlToString()
        viewBinding.ivService.pressEffectAlpha(0.9f)
        viewBinding.ivService.setOnClickListener {
             UIUtils.openServiceActivity()
        }
        viewBinding.ivFavoriteParent.isSelected = true
        viewBinding.ivFavoriteParent.setOnClickListener {
            changeSportTab(ObSportType._全部)
        }
        viewBinding.ivFootballParent.setOnClickListener {
            changeSportTab(ObSportType._足球)
        }
        viewBinding.ivBasketballParent.setOnClickListener {
            changeSportTab(ObSportType._篮球)
        }
        viewBinding.ivTennisParent.setOnClickListener {
            changeSportTab(ObSportType._网球)
        }
        viewBinding.ivClose.setOnClickListener {
            mContext.finish()
        }
        viewBinding.ivSearch.setOnClickListener {
             SearchSportFragment.startFragment(mContext)
        }
        viewBinding.recyclerView.clearFlashing()
        viewBinding.ivCart.pressEffectAlpha()
        viewBinding.ivCart.setOnClickListener {
            openShoppingDialog()
        }
        viewBinding.root.post {
            // Posted to the view's message queue, so the bottom sheet is built after this method
            // returns and after the rest of the setup below.
            initBottomShoppingDialog()
        }
        // Pull-to-refresh stays off until the first successful fill turns it on, so no second
        // request can start while the first is still loading.
        viewBinding.refreshLayout.setEnableRefresh(false)//是否允许下拉刷新
        viewBinding.refreshLayout.setEnableLoadMore(false)//是否允许上拉加载
        viewBinding.refreshLayout.setOnRefreshListener {
            if(isOutrights) {
                obViewModel.startLunxunCollectOutrights()
            } else {
                obViewModel.startLunxunCollect(mObSportType)
            }
        }
        viewBinding.flType.setOnClickListener {
            // Type 0 requests limits for every row now in the slip.
            refreshMinMax(0)
        }
        viewBinding.tvLoading.setOnClickListener {
            // Re-running the current tab re-polls; this is how the failure text's tap-to-retry
            // works.
            changeSportTab(mObSportType)
        }
        addObserver()
        // Binders are registered before changeSportTab puts the first items in, so the adapters
        // can draw every item class they are handed.
        adapterRegister()
        adapterOutrightsRegister()
        // In outright mode only the all-sports tab stays, since the outright list is not split by
        // sport.
        if(isOutrights) {
            viewBinding.ivFootballParent.gone()
            viewBinding.ivBasketballParent.gone()
            viewBinding.ivTennisParent.gone()
        }
        // showProgress is false, so the adapter starts empty and the Start state shows the
        // tvLoading text rather than a loading row.
        changeSportTab(ObSportType._全部, false)
        hasInit = true
    }
    /**
     * Keeps confirm dialogs from stacking; it is cleared only by the dialog's dismiss callback.
     */
    private var hasShowDialog = false
    /**
     * Shows a centred, cancelable confirm dialog at a fixed fraction of the screen width and runs
     * block only on confirm; a second call while one is open does nothing.
     */
    private fun showDialog(title: String, content: String, block: () -> Unit) {
        if (hasShowDialog) return
        hasShowDialog = true
        val fm = childFragmentManager
        NoticeDialog.newInstance().apply {
            setTitle(title)
            setContent(content)
            setJsonName1("")
            setJsonName2("")
            setShowCancel(true)
            setDismissCallback {
                hasShowDialog = false
            }
            setConfirmCallback(block)
            setMGravity(Gravity.CENTER)
            setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
            setCanTouchOutside(true)
            isCancelable = true
            show(fm)
        }
    }
    ////////////////////////Shopping
    private var isOddsChange = false
    /**
     * Sent with each bet request. It is set by the 接受更改 label in goBetCheck and cleared whenever
     * the slip is opened or dismissed.
     */
    private var isAcceptChange = false
    /**
     * The slip's binders are kept so their focus and display mode can be reset from outside the
     * adapter.
     */
    private var mItemShopItem:HotObShop2Item? = null
    private var mItemShopLinkItem:HotObShopLinkItem? = null
    /**
     * Null until initBottomShoppingDialog runs, so every use of it is null-safe.
     */
    private var bindingShopping: LayoutDialogHotShoppingBinding? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomShoppingDialog() {
        val bindingShopping = LayoutDialogHotShoppingBinding.inflate(layoutInflater).apply {
            this@SportFavoriteFragment3.bindingShopping = this
            AppBaseLiveData.balanceLiveData.observe(this@SportFavoriteFragment3, MyObserver {
                this@SportFavoriteFragment3.bindingShopping?.tvBalance?.let { tv ->
                    CoinUtils.showBalance(tv, CoinTypeManager.getThirdDefaultCoinType())
                }
            })
            // A change in odds shows the notice and sets isOddsChange, which makes
            // syncBetCountAndAmount show the accept label; once changes are accepted, further
            // changes are ignored until the next open.
            ObLiveData2.optionChangeLiveData.observe(this@SportFavoriteFragment3, MyObserver {
                if(!isAcceptChange) {
                    isOddsChange = true
                    tvOddsChange.visible()
                }
            })
            ivClear.pressEffectAlpha()
            ivAddWallet.pressEffectAlpha()
            tvBet.pressEffectAlpha()
            ivClear.setOnClickListener {
                // The clear button only re-runs the count, amount and label sync.
                syncBetCountAndAmount()
            }
            ivAddWallet.setOnClickListener {
                UIUtils.openRechargeActivity()
            }
            tvBet.setOnClickListener {
                goBetCheck(this, tvBet, false)
            }
            tvBetSelf.setOnClickListener {
                goBetCheck(this, tvBetSelf, false)
            }
            tvBetPush.setOnClickListener {
                goBetCheck(this, tvBetPush, true)
            }
            // Users without tui-dan permission see the single tvBet button; those with it see the
            // self-bet and push buttons, whose visibility syncBetCountAndAmount may change again.
            val noTuiDanPermission = UserManager.hasTuiDanPermission().not()
            tvBet.visibleGone(noTuiDanPermission)
            tvBetSelf.visibleGone(!noTuiDanPermission)
            tvBetPush.visibleGone(!noTuiDanPermission)
            tvOddsChange.setOnClickListener {
                tvOddsChange.gone()
            }
            CoinUtils.loadIcon(ivMoney, CoinTypeManager.getThirdDefaultCoinType())
            CoinUtils.showBalance(tvBalance, CoinTypeManager.getThirdDefaultCoinType())
            multiAdapterShopping.register(ObMatchListHpsHlOlBean::class.java, HotObShop2Item({ }, {
                syncBetCountAndAmount()
            })
            .also {
                mItemShopItem = it
            })
            multiAdapterShopping.register(HotObLinkBean::class.java, HotObShopLinkItem {
                syncBetCountAndAmount()
            }
            .also {
                mItemShopLinkItem = it
            })
            multiAdapterShopping.register(String::class.java, HotObShopErrorItem())
            // Int values such as the 1 put in before a message string are drawn by
            // HotObShopLineItem.
            multiAdapterShopping.register(Int::class.javaObjectType, HotObShopLineItem())
            recycler.adapter = multiAdapterShopping
            recycler.clearFlashing()
            // The slip opens in single mode; tvType1 or tvType2 being selected is how the rest of
            // the code reads the mode.
            selShopType(false)
            tvType1.setOnClickListener {
                selShopType(false)
            }
            tvType2.setOnClickListener {
                selShopType(true)
            }
        }
        mBottomShoppingDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar).apply {
            // Dismissing resets item focus and the accept flag, stops the slip's polling and
            // returns to single mode, so the next opening starts clean.
            setOnDismissListener {
                mItemShopItem?.mFocusBeanId = ""
                mItemShopLinkItem?.mFocusNumX = 0
                isAcceptChange = false
                shopViewModel.stopLunXunShop()
                selShopType(false)
            }
            setCanceledOnTouchOutside(true)
            setContentView(bindingShopping.root)
            window?.setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
            // Peek height equal to the content view's height, together with the expanded state,
            // opens the sheet at full height.
            behavior.peekHeight = this@SportFavoriteFragment3.mContext.mContentView.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        ObLiveData2.obShoppingListLiveData.observe(this, MyObserver { list ->
            if(list.isNullOrEmpty()) {
                multiAdapterShopping.items = ArrayList<Any>()
                multiAdapterShopping.notifyDataSetChanged()
                this.bindingShopping?.tvBetCount?.text = ""
                this.bindingShopping?.tvBetAmount?.text = ""
                val noTuiDanPermission = UserManager.hasTuiDanPermission().not()
                bindingShopping.tvBet.visibleGone(noTuiDanPermission)
                bindingShopping.tvBetSelf.visibleGone(!noTuiDanPermission)
                bindingShopping.tvBetPush.visibleGone(!noTuiDanPermission)
                mShopLinkList.clear()
                viewBinding.tvCart.text = ""
                viewBinding.flShopCart.gone()
                selShopType(false)
                mBottomShoppingDialog?.dismiss()
                return@MyObserver
            }
            // Read before building the rows; when it is true, no combination lines are built.
            val hasSameHps = ObLiveData2.hasSameHps()//有相同盘口的情况
            viewBinding.tvCart.text = list.size.toString()
            viewBinding.flShopCart.visible()
            val listOdds = list.map { pt->
                pt.oddsFinally
            }

            // In single mode the rows are just the selections.
            if(this.bindingShopping?.tvType1?.isSelected == true) {
                setShopListData(ArrayList(list))
            }
            // Snapshot taken before the cache is cleared, so amounts entered on the old lines can
            // move to new lines with the same numX.
            val shopListBefore = ArrayList(mShopLinkList)
            mShopLinkList.clear()
            // Combination lines are built only for two or more selections, no shared hps, and
            // every selection open and supporting links; any other case shows an explanatory row
            // in combination mode.
            if(list.size >= 2) {
                if(hasSameHps.not()) {
                    val hasUnsupported = list.any { pt ->
                        !(pt.isOpen && pt.supportLink())
                    }
                    if(hasUnsupported.not()) {
                        val listLink = ArrayList<HotObLinkBean>()
                        SimpleZuheUtils.combination(listOdds) { links ->
                            links.forEach { pair ->
                                // "N串1" lines: N legs a bet, C(size, N) bets, the combined odds
                                val numX = pair.first.takeWhile { c -> c.isDigit() }.toIntMy()
                                val link = HotObLinkBean(numX, ZuHeUtils.combination(list.size, numX), pair.second.to2pointDown())
                                shopListBefore.find { ot -> ot.numX == link.numX }?.let { ot ->
                                    link.betAmount = ot.betAmount
                                }
                                listLink.add(link)
                            }
                            // The cache is replaced with the new lines, which the limits observer
                            // then fills with ranges.
                            mShopLinkList = listLink
                            if(this.bindingShopping?.tvType2?.isSelected == true) {
                                if(listLink.isEmpty()) {
                                    setShopListData(ArrayList<Any>().apply {
                                        addAll(list)
                                        add(1)
                                        add(R.string.盘口数量不足无法串场.xmlToString())
                                    })
                                } else {
                                    setShopListData(ArrayList<Any>().apply {
                                        addAll(list)
                                        addAll(listLink)
                                    })
                                }
                            }
                        }
                        // Returns here so that the combination case never reaches the fallback
                        // messages below.
                        return@MyObserver
                    }
                }
                // Reached with two or more selections when they share an hps or one cannot be
                // combined; in combination mode the rows end with this message.
                if(this.bindingShopping?.tvType2?.isSelected == true) {
                    setShopListData(ArrayList<Any>().apply {
                        addAll(list)
                        add(1)
                        add(R.string.请删除不符合串场规则的项目.xmlToString())
                    })
                }
            } else {
                // Fewer than two selections: in combination mode the rows end with the message
                // that there are too few markets.
                if(this.bindingShopping?.tvType2?.isSelected == true) {
                    setShopListData(ArrayList<Any>().apply {
                        addAll(list)
                        add(1)
                        add(R.string.盘口数量不足无法串场.xmlToString())
                    })
                }
            }
        })
    }
    private var mBottomShoppingDialog: BottomSheetDialog? = null
    /**
     * Shared by both slip modes; single mode holds ObMatchListHpsHlOlBean rows, and combination
     * mode adds HotObLinkBean rows or a separator and message.
     */
    private val multiAdapterShopping = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    fun openShoppingDialog() {
        if(mBottomShoppingDialog == null) {
            initBottomShoppingDialog()
        }
        if (mBottomShoppingDialog?.isShowing == false) {
            mBottomShoppingDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            this.isAcceptChange = false
            mItemShopItem?.mFocusBeanId = ""
            mItemShopLinkItem?.mFocusNumX = 0
            mBottomShoppingDialog?.show()
            shopViewModel.startLunXunShop()
            refreshMinMax(0)
        }
    }
    /**
     * Requests bet limits. Type 0 always asks for every row. Type 1 asks only for single rows
     * missing a range, and skips the call when none are missing. Type 2 asks for all rows, but
     * only when some combination line is missing a range.
     */
    fun refreshMinMax(type: Int) {
        when (type) {
            0 -> {
                val listMatch = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()//包括不可投注的
                val listLink = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()//累计串场
                shopViewModel.getBetMinMax(listMatch, listLink)
            }
            1 -> {
                val list = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()//所有单场, 包括不可投注的
                val listReal = list.filter {
                    it.rangeMin.isNullOrBlank() || it.rangeMax.isNullOrBlank()
                }.toMutableList()
                if(listReal.isNotEmpty()) {
                    shopViewModel.getBetMinMax(listReal, mutableListOf())
                }
            }
            2 -> {
                val list = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()//所有单场, 包括不可投注的
                val listLink = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()//累计串场
                val hasLink = listLink.any {
                    it.rangeMin.isNullOrBlank() || it.rangeMax.isNullOrBlank()
                }
                if(hasLink) {
                    shopViewModel.getBetMinMax(list, listLink)
                }
            }
        }
    }
    /**
     * Switches slip mode: sets the single binder's mode to 1 or 0, moves the selected flag and
     * background between the two type views, and sets their text colours.
     */
    internal fun selShopType(isType2: Boolean) {
        if (isType2) {
            mItemShopItem?.mTypeMode = 1
            this.bindingShopping?.tvType2?.isSelected = true
            this.bindingShopping?.tvType1?.isSelected = false
            this.bindingShopping?.tvType2?.setBackgroundResource(R.drawable.shape_half_stroke1_red)
            this.bindingShopping?.tvType1?.setBackgroundResource(R.drawable.shape_half_gray_light2)
            this.bindingShopping?.tvType2?.setTextColor(ColorUtil.parseColor(""))
            this.bindingShopping?.tvType1?.setTextColor(ColorUtil.parseColor(""))
        } else {
            mItemShopItem?.mTypeMode = 0
            this.bindingShopping?.tvType1?.isSelected = true
            this.bindingShopping?.tvType2?.isSelected = false
            this.bindingShopping?.tvType1?.setBackgroundResource(R.drawable.shape_half_stroke1_red)
            this.bindingShopping?.tvType2?.setBackgroundResource(R.drawable.shape_half_gray_light2)
            this.bindingShopping?.tvType1?.setTextColor(ColorUtil.parseColor(""))
            this.bindingShopping?.tvType2?.setTextColor(ColorUtil.parseColor(""))
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    internal fun setShopListData(list: List<Any>) {
        multiAdapterShopping.items = list
        multiAdapterShopping.notifyDataSetChanged()
        syncBetCountAndAmount()
    }
    @SuppressLint("NotifyDataSetChanged", "")
    private fun showBetResultDialog(list: List<ObBetResultListBean>) {
        MainRepository.refreshMyBalanceNew()//投注成功的时候刷新
        val isNormal = list.any {
            it.linkInfo != null
        }.not()
        val bindingOrder = LayoutDialogHotOrderBinding.inflate(layoutInflater)
        val adapter = MultiTypeAdapter().apply {
            register(ObBetResultListBean::class.java, HotObShopOrderItem())
        }
        bindingOrder.recycler.adapter = adapter
        val mDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar).apply {
            setOnDismissListener {
            }
            setCanceledOnTouchOutside(true)
            setContentView(bindingOrder.root)
            window?.setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
            behavior.peekHeight = this@SportFavoriteFragment3.mContext.mContentView.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        mDialog.show()
        bindingOrder.tvComplete.pressEffectAlpha()
        bindingOrder.tvComplete.setOnClickListener {
            mDialog.dismiss()
        }
        if (isNormal) {
            val listNormal = list.toMutableList()
            bindingOrder.tvTopL1.text = R.string.单注.xmlToString()
            bindingOrder.tvTopR1.text = "${listNormal.size} ${R.string.笔.xmlToString()}"
            bindingOrder.tvTopR2.text = "${listNormal.sumOf {
                it.betMoney.toDoubleMy()
            }.div(100).to2pointUp()}"//需要除以100
            bindingOrder.tvTopR3.text = "${listNormal.sumOf {
                it.maxWinMoney.toDoubleMy()
            }.div(100).to2pointDown()}"//需要除以100
            val countSuccess = listNormal.count {
                it.orderStatusCode == ""
            }
            val countWaiting = listNormal.count {
                it.orderStatusCode == ""
            }
            // Priority is any success, then any still waiting, then the failure text.
            bindingOrder.tvResultL.text = when {
                countSuccess > 0 -> R.string.投注成功.xmlToString()
                countWaiting > 0 -> R.string.确认中.xmlToString()
                else -> R.string.投注失败.xmlToString()
            }
            bindingOrder.tvResultR.text = when {
                countSuccess > 0 -> R.string.成功投注.xmlToString() + " " + "$countSuccess" + " " + R.string.笔.xmlToString()
                countWaiting > 0 -> R.string.确认中.xmlToString() + " " + "$countWaiting" + " " + R.string.笔.xmlToString()
                else -> R.string.成功投注.xmlToString() + " " + "$countSuccess" + " " + R.string.笔.xmlToString()
            }
        } else {
            val listLink = list.filter {
                // Only entries marked isLinkFirst add their linkInfo, so each combination is
                // counted once even though several entries carry it.
                it.linkInfo != null && it.isLinkFirst == true
            }
            val listLink2 = listLink.mapNotNull {
                it.linkInfo
            }.toMutableList()
            bindingOrder.tvTopL1.text = R.string.串关.xmlToString()
            bindingOrder.tvTopR1.text = "${listLink2.size} ${R.string.笔.xmlToString()}"
            bindingOrder.tvTopR2.text = "${listLink2.sumOf {
                it.totalBetAmount.toDoubleMy()
            }.div(100).to2pointUp()}"//需要除以100
            bindingOrder.tvTopR3.text = "${listLink2.sumOf {
                it.totalMaxWin.toDoubleMy()
            }.div(100).to2pointDown()}"//需要除以100
            val countSuccess = if(listLink2.isEmpty()) 0 else listLink2.count {
                it.orderStatusCode == ""
            }
            val countWaiting = if(listLink2.isEmpty()) 0 else listLink2.count {
                it.orderStatusCode == ""
            }
            bindingOrder.tvResultL.text = when {
                countSuccess > 0 -> R.string.投注成功.xmlToString()
                countWaiting > 0 -> R.string.确认中.xmlToString()
                else -> R.string.投注失败.xmlToString()
            }
            bindingOrder.tvResultR.text = when {
                countSuccess > 0 -> R.string.成功投注.xmlToString() + " " + "$countSuccess" + " " + R.string.笔.xmlToString()
                countWaiting > 0 -> R.string.确认中.xmlToString() + " " + "$countWaiting" + " " + R.string.笔.xmlToString()
                else -> R.string.成功投注.xmlToString() + " " + "$countSuccess" + " " + R.string.笔.xmlToString()
            }
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
    }
    /**
     * Validates the slip and places the bet, or, when isToDan is true, opens the push screen
     * instead. The shared checks come first: a started match blocks push, then a blank currency
     * parameter or travel mode stops with a toast. callResult receives ShopViewModel's result
     * after the loading dialog closes.
     */
    private fun goBet(isToDan: Boolean, callResult: ((DataState<ObBetResultBean>) -> Unit)?) {
        val listSelected = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
        // True as soon as any selected row's parent match is in progress.
        val hasNotAllBeginMatch = listSelected.isNotEmpty() && listSelected.any {
            it.parentRoot?.isInStart == true//已开赛
        }
        if(isToDan && hasNotAllBeginMatch) {
            R.string.只能选择未开赛的比赛.xmlToast()
            return
        }
        val obCoinParam = ObCoinUtils.getObCoinParam()
        if (obCoinParam.isBlank()) {
            val msg = R.string.暂不支持当前币种.xmlToString()
            if (msg.isNullOrBlank().not()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(msg)
            }
            return
        }
        if (UserManager.isTravelMode()) {
            val msg = R.string.暂不支持游客模式.xmlToString()
            if (msg.isNullOrBlank().not()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(msg)
            }
            return
        }
        // The total shown in the slip, as the text syncBetCountAndAmount wrote; an empty text
        // becomes 0.0 when passed to push.
        val amount = bindingShopping?.tvBetAmount?.text?.toString() ?: ""
        val isCombine = bindingShopping?.tvType2?.isSelected == true
        if (isCombine) {
            val listSelected = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
            val listSelectedLink = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()
            // Only combination lines with an entered amount are bet on; at least two single rows
            // must be present to form any line.
            val listRealLink = listSelectedLink.filter {
                it.betAmount.isNullOrBlank().not()
            }
            if (listSelected.size < 2) {
                R.string.盘口数量不足无法串场.xmlToast()
                return
            }
            if(listRealLink.isEmpty()) {
                R.string.请输入投注金额.xmlToast()
                return
            }
            val hasIllegal = listRealLink.any {
                it.inputMoneyIsOk().not()
            }
            if (hasIllegal) {
                R.string.投注金额超出范围.xmlToast()
                return
            }
            if(isToDan) {
                var totalWinMoney: Double = 0.0
                listRealLink.forEach {
                    // Push mode sums the maximum win of the lines being bet, and needs every
                    // selected match to be not yet started.
                    totalWinMoney += it.maxWin.toDoubleMy()
                }
                val countNoStart = listSelected.count { it.parentRoot?.isNoStart == true }//未开赛
                if(countNoStart < listSelected.size) {
                    R.string.只能选择未开赛的比赛.xmlToast()
                    return
                }
                TuiDanPushFragment.startFragmentBySport(this.mContext, if (amount == "") 0.0 else amount.toDoubleMy(), totalWinMoney)
                return
            }
            mLoadingDialog?.show()
            shopViewModel.goBet(ObBetPanKouType._EU, obCoinParam, isAcceptChange, listSelected, listRealLink) {
                mLoadingDialog?.dismiss()
                callResult?.invoke(it)
            }
        } else {
            val listSelected = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
            // In single mode only open rows with an entered amount are bet on. When none qualify,
            // the toast asks for an amount if some open row lacks one, and otherwise asks for a
            // valid market.
            val listSelectedFinally = listSelected.filter {
                it.getBetAmount(false).isNullOrBlank().not() && it.isOpen
            }
            if (listSelectedFinally.isEmpty()) {
                when {
                    listSelected.any {
                        it.getBetAmount(false).isNullOrBlank() && it.isOpen
                    } -> R.string.请输入投注金额.xmlToast()
                    else -> R.string.请选择有效盘口.xmlToast()
                }
                return
            }
            val hasIllegal = listSelectedFinally.any {
                it.betMoneyIsInRange().not()
            }
            if (hasIllegal) {
                R.string.投注金额超出范围.xmlToast()
                return
            }
            if(isToDan) {
                var totalWinMoney: Double = 0.0
                listSelectedFinally.forEach {
                    totalWinMoney += it.maxWin.toDoubleMy()
                }
                val countNoStart = listSelectedFinally.count { it.parentRoot?.isNoStart == true }//未开赛
                if(countNoStart < listSelectedFinally.size) {
                    R.string.只能选择未开赛的比赛.xmlToast()
                    return
                }
                TuiDanPushFragment.startFragmentBySport(this.mContext, if (amount == "") 0.0 else amount.toDoubleMy(), totalWinMoney)
                return
            }

            mLoadingDialog?.show()
            shopViewModel.goBet(ObBetPanKouType._EU, obCoinParam, isAcceptChange, listSelectedFinally) {
                mLoadingDialog?.dismiss()
                callResult?.invoke(it)
            }
        }
    }

    internal fun goBetCheck(bindingShopping: LayoutDialogHotShoppingBinding, view: TextView, isToDan: Boolean) {
        // Chooses the action from the button's current label, which syncBetCountAndAmount and the
        // bet-failure handler set. Accepting clears the odds-change state and re-syncs, which puts
        // the bet labels back.
        if (view.text.toString() == R.string.接受更改.xmlToString()) {
            isOddsChange = false
            isAcceptChange = true
            bindingShopping.tvOddsChange.gone()
            syncBetCountAndAmount()
            return
        }

        // Recharge labels mean the balance is too low; a user who is not logged in is sent to
        // login instead.
        if (view.text.toString() == R.string.前往充值.xmlToString() ||
            view.text.toString() == R.string.钱包余额不足请前往钱包充值.xmlToString()
        ) {
            if (UserManager.isLogin()) {
                UIUtils.openRechargeActivity()
            } else {
                UIUtils.openLoginActivity()
            }
            return
        }

        // Self-bet and push labels place the bet, with isToDan coming from which button was
        // pressed; any label not checked here does nothing.
        if (view.text.toString() == R.string.自助投注.xmlToString() || view.text.toString() == R.string.发单投注.xmlToString()) {
            bindingShopping.tvOddsChange.gone()
            goBet(isToDan, null)
            return
        }
        if (view.text.toString() == R.string.投注2.xmlToString()) {
            bindingShopping.tvOddsChange.gone()
            goBet(isToDan, null)
        }
    }
    /**
     * Recomputes bet count, total stake and button state. In combination mode each line with an
     * amount adds its count, and count times amount: a 4-bet line at 10 gives 4 bets and 40.0. In
     * single mode each open row with an amount is one bet. The labels then follow this order:
     * unaccepted odds change first, balance below the total next, normal labels last.
     */
    private fun syncBetCountAndAmount() {
        val shoppingSelectType1 = bindingShopping?.tvType2?.isSelected == true
        var betSumAll: Long//注单数
        var betUserSumAll: Double = 0.0//注单金额
        var matchCount: Int
        if(shoppingSelectType1) {
            val listSelectedLink = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()
            val listRealLink = listSelectedLink.filter {
                it.betAmount.isNullOrBlank().not()
            }
            betSumAll = listRealLink.sumOf {
                it.count.toLong()
            }
            betUserSumAll = listRealLink.sumOf {
                it.count * it.betAmount.toDoubleMy()
            }
            matchCount = 0
        } else {
            val listSelected = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
            val listRealMatch = listSelected.filter {
                it.getBetAmount(false).isNullOrBlank().not() && it.isOpen
            }
            // Distinct parent match ids among the single bets, used below to limit pushing to a
            // single match.
            matchCount = listRealMatch.mapNotNull {
                it.parentRoot?.mid
            }.distinct().size
            betSumAll = listRealMatch.size.toLong()
            betUserSumAll = listRealMatch.sumOf {
                it.getBetAmount(false).toDoubleMy()
            }
        }

        // Totals are written only when the slip holds single rows; zero bets blanks both fields.
        if (multiAdapterShopping.items.any { it is ObMatchListHpsHlOlBean }) {
            if(betSumAll == 0L) {
                bindingShopping?.tvBetCount?.text = ""
                bindingShopping?.tvBetAmount?.text = ""
            } else {
                bindingShopping?.tvBetCount?.text = "${betSumAll}"
                bindingShopping?.tvBetAmount?.text = betUserSumAll.to2pointUp()
            }
        }
        when {
            isOddsChange && !isAcceptChange -> {
                bindingShopping?.tvBet?.text = R.string.接受更改.xmlToString()
                bindingShopping?.tvBetSelf?.text = R.string.接受更改.xmlToString()
                bindingShopping?.tvBetPush?.text = R.string.接受更改.xmlToString()
            }
            AppLiveData.transBalance < betUserSumAll -> {
                bindingShopping?.tvBet?.text = R.string.钱包余额不足请前往钱包充值.xmlToString()
                bindingShopping?.tvBetSelf?.text = R.string.前往充值.xmlToString()
                bindingShopping?.tvBetPush?.text = R.string.前往充值.xmlToString()
            }
            else -> {
                bindingShopping?.tvBet?.text = R.string.投注2.xmlToString()
                bindingShopping?.tvBetSelf?.text = R.string.自助投注.xmlToString()
                bindingShopping?.tvBetPush?.text = R.string.发单投注.xmlToString()
            }
        }
        var hasDanPermissionForCurrent = true
        // Without tui-dan permission the flag stays true, so only tvBet shows. With permission, a
        // slip holding any outright keeps it true, and otherwise the match count rule below
        // decides.
        if(UserManager.hasTuiDanPermission()) {
            hasDanPermissionForCurrent = ObLiveData2.obShoppingListLiveData.value?.any { it.isOutrights == true } == true //有冠军盘口不可发单
        }
        if(hasDanPermissionForCurrent.not()) {
            if(bindingShopping?.tvType1?.isSelected == true) {
                // single bets can only be pushed when they belong to exactly one match
                hasDanPermissionForCurrent = matchCount != 1
            }
        }
        bindingShopping?.tvBet?.visibleGone(hasDanPermissionForCurrent)
        bindingShopping?.tvBetSelf?.visibleGone(hasDanPermissionForCurrent.not())
        bindingShopping?.tvBetPush?.visibleGone(hasDanPermissionForCurrent.not())
    }
    ///////////////////////////推单//////////////////////////////
    fun goBetSportByTuiDan(callResult: (DataState<ObBetResultBean>) -> Unit) {
        // Places a real bet with isToDan false; on success both dialogs close before the result is
        // forwarded, and every other state is forwarded as is.
        goBet(false) {
            if(it is DataState.SuccessRefresh){
                //隐藏购物车弹窗
                mLoadingDialog?.dismiss()
                mBottomShoppingDialog?.dismiss()
                callResult.invoke(it)
            } else {
                callResult.invoke(it)
            }
        }
    }
    ///////////////////////////推单//////////////////////////////

    override fun onPause() {
        super.onPause()
        // Polling stops while the fragment is not in front, and onResume starts it again.
        obViewModel.stopLunxunCollect()
    }
    override fun onResume() {
        super.onResume()
        // Before lazyInit finishes, resume does nothing, because changeSportTab in lazyInit starts
        // the first poll.
        if(hasInit) {
            if(isOutrights) {
                obViewModel.startLunxunCollectOutrights()
            } else {
                obViewModel.startLunxunCollect(mObSportType)
            }
        }
    }
    companion object {
        /**
         * Kept in the companion object, so the two-second open guard applies across every instance
         * in the process.
         */
        private var mLastOpenTime = 0L
        private const val INTENT_KEY_TYPE = ""
        /**
         * Does nothing when the top activity already hosts this fragment, or when called again
         * within the guard window; otherwise it stores the mode in the bundle and opens the
         * fragment in FragmentParentActivity.
         */
        fun startFragment(context: Context, isOutrights: Boolean) {
            (ActivityUtils.getTopActivity() as? FragmentParentActivity)?.apply {
                if(mFragmentName == SportFavoriteFragment3::class.java.name) {
                    return
                }
            }
            if(System.currentTimeMillis() - mLastOpenTime < 2000) return//two seconds
            mLastOpenTime = System.currentTimeMillis()
            val bundle =  Bundle().apply {
                putBoolean(INTENT_KEY_TYPE, isOutrights)
            }
            FragmentParentActivity.startFragment(context, SportFavoriteFragment3::class.java, bundle)
        }
    }
}
