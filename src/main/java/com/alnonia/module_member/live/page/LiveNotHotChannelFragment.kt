/*
 * Shows one live channel's content as a RecyclerView of category rows followed by a room list,
 * fetched through LiveViewModel in a fixed chain. lazyInit parses the channel arguments, registers
 * the adapter binders and observers, and then requests the category list. When that list succeeds,
 * the fragment asks for each category's rooms and for the online room list. Once the online list
 * is empty or has no more pages, the plan list is requested. Online and plan rooms are merged into
 * the first AnchorRoomBeanParent row. Pull-to-load-more pages through the online list first and
 * then through the plan list, using the two page counters and has-more flags that the observers
 * keep up to date.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLiveNotHotBinding
import com.alnonia.module_member.heartwater.HeartRecommendFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.AnchorRoomBeanParent
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.item.LiveNormalItem
import com.alnonia.module_member.live.item.LiveReserveItem
import com.alnonia.module_member.live.item.LiveSportsGameItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import com.alnonia.module_member.liveplayer.AGLivePlayerListActivity
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class LiveNotHotChannelFragment : CommBindFragment<FragmentLiveNotHotBinding>() {

    /**
     * Created directly on first access. Its LiveData fields are the sources that every observer
     * registered in addObserve listens to, and the load helpers read the last category list back
     * from it.
     */
    private val viewModel by lazy { LiveViewModel() }

    /**
     * Holds AnchorCategoryBean rows first and AnchorRoomBeanParent rows after them. Code that
     * appends rooms always targets the first AnchorRoomBeanParent found.
     */
    private val mLiveAdapter = MultiTypeAdapter()

    /**
     * Fixed at 1. It is passed both to requestAnchorCategoryRoomList and to the player list
     * screen.
     */
    private val currentPage: Int = 1

    private var channelId: String = ""
    internal var unionId: String = ""
    private var displayName: String = ""

    /**
     * Set when a reserve item's subscribe button is tapped, and read when the subscription result
     * returns to find the category whose room must be toggled.
     */
    private var mCategoryId: String = "" //预约的分类ID

    //是否是初次进入页面
    private var isFirstEntry: Boolean = true

    //在线列表
    private var isOnlineListHasMore: Boolean = false
    /**
     * Page sent with online room requests. It is reset to 1 on refresh and incremented by
     * load-more only while isOnlineListHasMore is true.
     */
    private var onlineListAndPlanListPage: Int = 1

    //计划列表
    private var isPlanListHasMore: Boolean = false
    /**
     * Page sent with plan list requests. Load-more increments it only once the online list reports
     * no more pages.
     */
    private var planListPage: Int = 1

    companion object {
        private const val KEY_CHANNEL = ""

        /**
         * The argument stored here is parsed by lazyInit as ChannelListBean JSON, so callers must
         * pass a serialized channel rather than a bare ID.
         */
        fun newInstance(channelId: String): LiveNotHotChannelFragment {
            return LiveNotHotChannelFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHANNEL, channelId)
                }
            }
        }
    }


    /**
     * Registers five observers, each switching on DataState. They are registered with this
     * fragment as owner, so they must be set up before the first request in lazyInit.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Handles a subscribe or unsubscribe result by flipping the subscribe flag of the matching
        // room in place, instead of reloading lists.
        viewModel.mPlanSubscribeLiveData.observe(this, MyObserver(success = { result ->
            when (result) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // data is read as a triple. Its third element is the planId used to find the
                    // room to toggle.
                    result.data?.run {
                        val lotteryType = this.second
                        val planId = this.third
                        val list = mLiveAdapter.items
                        //预约刷新数据
                        list.filterIsInstance<AnchorCategoryBean>().firstOrNull { item ->
                            item.categoryId == mCategoryId
                        }?.anchorRoom?.firstOrNull { item -> item.planId == planId }?.let { room ->
                            room.subscribe = !room.subscribe
                        }

                        //运动
                        (list.filterIsInstance<AnchorRoomBeanParent>().firstOrNull()?.list ?: mutableListOf())
                            .firstOrNull { item -> item.planId == planId }?.let { room ->
                                room.subscribe = !room.subscribe
                            }

                        // A full notify is needed because the toggles mutate existing beans, so
                        // the item list itself never changes.
                        mLiveAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    result.exc.toast()
                }
            }
        }))
        viewModel.mAnchorCategoryListLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    // The loading overlay only appears when nothing is shown yet, so a refresh
                    // with existing rows does not cover them.
                    if (mLiveAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)

                    // Null data is treated as an empty list, which leads to the no-data branch.
                    val result = it.data ?: mutableListOf()
                    if (result.isNotEmpty()) {
                        viewBinding.clLoading.gone()
                        val tempList = mutableListOf<AnchorCategoryBean>()
                        // Only categories with a positive liveCount become rows. For example,
                        // counts 3, 0 and 5 give two rows.
                        result.forEach { item ->
                            if (item.liveCount > 0) {
                                tempList.add(item)
                            }
                        }
                        val newResult = tempList.toList()
                        mLiveAdapter.items = newResult
                        mLiveAdapter.notifyDataSetChanged()

                        // Rooms are only requested when at least one category survived the filter.
                        // The room request receives the category list exactly as it came back in
                        // the response.
                        if (newResult.isNotEmpty()) {
                            viewModel.requestAnchorCategoryRoomList(channelId,
                                result,
                                currentPage)

                            //进这个页面加载规则:分类列表成功后，若成功回调了数据，并查询分类下是否有直播房间，有的化展示ui，无的化不展示那一栏
                            loadOnlineListData()
                        }
                    } else {
                        // An empty response clears the adapter and turns the loading overlay into
                        // the no-data state.
                        mLiveAdapter.items = result
                        mLiveAdapter.notifyDataSetChanged()
                        viewBinding.clLoading.visible()
                        viewBinding.ivNoData.visible()
                        viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                    }

                    // The category response's has-more flag sets the load-more footer state before
                    // any room list arrives.
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)

                    // The message depends on connectivity. Either way, tapping tvLoading retries
                    // through loadData.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                    it.exc.toast()
                }

                else -> {}
            }
        }))
        viewModel.anchorCategoryRoomListLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    // Keeps only categories whose anchorRoom list is non-null and non-empty.
                    // Categories whose rooms came back empty drop out of the display.
                    val list = it.data ?: mutableListOf()

                    //实际要展示的项目，原则:排除无值的分类
                    val tempList = mutableListOf<AnchorCategoryBean>()
                    list.forEach { item ->
                        item.anchorRoom?.run {
                            if (isNotEmpty()) {
                                tempList.add(item)
                            }
                        }
                    }
                    val showList = tempList.toList()
                    // When nothing is left, the no-data overlay is shown but the adapter items are
                    // left as they were.
                    if (showList.isEmpty()) {
                        viewBinding.clLoading.visible()
                        viewBinding.ivNoData.visible()
                        viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                    } else {
                        viewBinding.clLoading.gone()

                        // Room rows already loaded by the online or plan lists are kept after the
                        // categories, so this response arriving late does not erase them.
                        val adapterList = mLiveAdapter.items.filterIsInstance<AnchorRoomBeanParent>()
                        if(adapterList.isNotEmpty()){
                            mLiveAdapter.items = showList+adapterList
                        }else{
                            mLiveAdapter.items = showList
                        }
                        mLiveAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessMore -> {
                }

                is DataState.FailRefresh -> {
                    it.exc.toast()
                }

                is DataState.FailMore -> {
                }

                else -> {}
            }
        }))
        viewModel.anchorRoomListLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {}

                is DataState.SuccessRefresh -> {
                    //接口回调了数据再刷新UI
                    val newList = it.data ?: mutableListOf()
                    // An empty first online page skips straight to the plan list.
                    if(newList.isEmpty()){
                        loadPlanListData() //不等hasMore了直接加载计划列表
                    }else{
                        // The whole page is wrapped in one parent row appended after the
                        // categories. Plan rooms later merge into this same row.
                        val item = AnchorRoomBeanParent(newList)
                        mLiveAdapter.items += item
                        mLiveAdapter.notifyDataSetChanged()
                        
                        // The plan list only starts once the online list has no further pages, so
                        // online rooms always come first in the merged row.
                        if(!it.hasMore){
                            loadPlanListData()
                        }
                    }

                    // This flag decides whether the next load-more fetches online rooms or plan
                    // rooms.
                    isOnlineListHasMore = it.hasMore
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.SuccessMore -> {
                    val newList = it.newData ?: mutableListOf()
                    if (newList.isNotEmpty()) {
                        // Further online pages are added in place to the first parent row's list,
                        // so the adapter only needs a notify.
                        val list = mLiveAdapter.items.filterIsInstance<AnchorRoomBeanParent>()
                        if(list.isNotEmpty()){
                            list.firstOrNull()?.list?.addAll(newList)
                        }

                        mLiveAdapter.notifyDataSetChanged()
                    }

                    isOnlineListHasMore = it.hasMore
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    // A failure still ends the refresh or load-more animation, so the layout does
                    // not stay stuck spinning.
                    viewBinding.smartRefreshLayout.finishRefresh()
                    it.exc.toast()
                }

                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    it.exc.toast()
                }

                else -> {}
            }
        }))
        viewModel.mAnchorRoomPageLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {}

                is DataState.SuccessRefresh -> {
                    // The first plan page joins the online rooms when a parent row exists, and
                    // otherwise creates a parent row of its own.
                    val newList = it.data ?: mutableListOf()
                    if (newList.isNotEmpty()) {
                        val list = mLiveAdapter.items.filterIsInstance<AnchorRoomBeanParent>()
                        if(list.isNotEmpty()){
                            list.firstOrNull()?.list?.addAll(newList)
                        }else{
                            val item = AnchorRoomBeanParent(newList)
                            mLiveAdapter.items += item
                        }

                        mLiveAdapter.notifyDataSetChanged()
                    }

                    // Once this is false and the online flag is also false, load-more requests
                    // nothing further.
                    isPlanListHasMore = it.hasMore
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.SuccessMore -> {
                    val newList = it.newData ?: mutableListOf()
                    if (newList.isNotEmpty()) {
                        val list = mLiveAdapter.items.filterIsInstance<AnchorRoomBeanParent>()
                        if(list.isNotEmpty()){
                            list.firstOrNull()?.list?.addAll(newList)
                        }
                        mLiveAdapter.notifyDataSetChanged()
                    }

                    isPlanListHasMore = it.hasMore
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    it.exc.toast()
                }

                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    it.exc.toast()

                }

                else -> {}
            }
        }))
    }

    /**
     * Builds the online room request from the channel ID and the categories in the last category
     * LiveData value, not the adapter. It therefore includes categories filtered out for a zero
     * liveCount and drops only null or empty category IDs.
     */
    private fun loadOnlineListData(){
        val byId= mutableListOf(channelId)
        val result = viewModel.mAnchorCategoryListLiveData.value?.data ?: mutableListOf()
        val byCategoryId = result.filter { it.categoryId.orEmpty()!="" }.map { it.categoryId.orEmpty() }

        viewModel.requestAnchorRoomList(byId,byCategoryId,onlineListAndPlanListPage)
    }

    /**
     * Builds the plan list request from the channel ID, used as the union ID, and the categories
     * selected by their unionId, fetching the page in planListPage.
     */
    private fun loadPlanListData(){
        val result = viewModel.mAnchorCategoryListLiveData.value?.data ?: mutableListOf()

        val byId = listOf("")
        val byUnionId = listOf(channelId)
        val byCategoryId =  result.filter { it.unionId=="" }.map { it.categoryId.orEmpty()}

        viewModel.requestAnchorRoomPage(byId, byUnionId, byCategoryId, planListPage)
    }

    /**
     * Binds both row types and attaches the adapter to the RecyclerView. It runs in lazyInit
     * before any request, so results always find their binders.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // The more action opens LiveMoreReserveFragment with the category serialized to JSON. The
        // subscribe action needs a logged-in, non-travel user.
        val binder1 = LiveReserveItem(content = mContext, clickMore = {
            LiveMoreReserveFragment.startFragment(
                mContext, channelId, GsonUtils.toJson(it), xmlToString(R.string.即将开播)
            )
        }, { item, position ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return@LiveReserveItem
            }
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
                return@LiveReserveItem
            }

            // Remembered so the subscribe observer can locate this category when the result
            // returns.
            mCategoryId =item.categoryId?:""
            viewModel.planSubscribe(
                planType = 1,
                position = position,
                planId = item.planId ?: "",
                status = if (item.subscribe) "" else "",
            )
        }, true)

        // Both the more click and the child click branch on dataSource. One branch leads to
        // lottery screens, the other to the hot list or to toDetailsView.
        val binder2 = LiveNormalItem(clickMore = {
            if (it.dataSource == "") {
                LiveLotteryPrizeFragment.startFragment(mContext, it.categoryId ?: "", it.categoryName ?: "")
            } else {
                LiveMoreHotFragment.startFragment(mContext, channelId, it.categoryId ?: "", it.categoryName ?: "", it.dataSource ?: "", GsonUtils.toJson(it))
            }
        }, onChildClick = {
            when (it.dataSource) {
                "" -> {
                    CpLiveBaseFragment.startFragment(mContext, it.seriesTag ?: "", it.lotteryId ?: "", it.lotteryName ?: "", it.issue ?: "")
                }

                else -> {
                    toDetailsView(it)
                }
            }
        })

        // Every AnchorCategoryBean is drawn by one of two binders, chosen per item by comparing
        // its unionId.
        mLiveAdapter.register(AnchorCategoryBean::class).to(binder1, binder2).withKotlinClassLinker { position, item ->
            when (item.unionId == "") {
                true -> LiveReserveItem::class
                false -> LiveNormalItem::class
            }
        }

        // Renders the merged room row. Its subscribe action mirrors the reserve one but sends
        // planType 2, and it does not update mCategoryId.
        val binder3 = LiveSportsGameItem(displayName, { item, position ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return@LiveSportsGameItem
            }
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
                return@LiveSportsGameItem
            }

            viewModel.planSubscribe(
                planType = 2,
                position = position,
                planId = item.planId ?: "",
                status = if (item.subscribe) "" else "",
            )
        }, {
            // One liveStatus value opens the room. Any other value shows a centered tip.
            when (it.liveStatus) {
                "" -> {
                    toDetailsView(it)
                }
                else -> {
                    //居中提示即将开播
                    val defaultTips = xmlToString(R.string.即将开播敬请期待)
                    // The tip is skipped when the text is blank or the app is in the background.
                    if (!defaultTips.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val lowerTips = defaultTips.toString().lowercase()
                        if (lowerTips != "" && !defaultTips.toString().contains("") && !defaultTips.toString().contains("")) {
                            // Cancelling first keeps repeated taps from queueing several toasts.
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(defaultTips)
                        }
                    }
                }
            }
        })
        mLiveAdapter.register<AnchorRoomBeanParent>(binder3)
        viewBinding.recyclerView.adapter = mLiveAdapter
    }

    /**
     * Routes a room by lottypeId. Types 1 and 4 open the player list, types 2 and 3 open a sports
     * detail screen, and any other type is ignored.
     */
    private fun toDetailsView(it: AnchorRoomBean) {
        when (it.lottypeId) {
            1, 4 -> {
                val roomId = it.roomId
                // Only the player list requires login. The sports detail path opens without this
                // check.
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return
                }
                val roomIds = it.roomIds ?: ""
                AGLivePlayerListActivity.startActivity(
                    roomId,
                    it.cover ?: "",
                    it.categoryId ?: "",
                    channelId,
                    currentPage,
                    roomIds
                )
            }

            2, 3 -> toSportDetail(it) //体育赛事
            else -> {}
        }
    }

    /**
     * Opens the match detail, passing the categories that have rooms, serialized to JSON,
     * alongside the match.
     */
    private fun toSportDetail(it: AnchorRoomBean) {
        val result = viewModel.mAnchorCategoryListLiveData.value?.data ?: mutableListOf()
        // Inside this filter, it refers to each category, not to the room parameter.
        val list = result.filter { !it.anchorRoom.isNullOrEmpty() }


        val data = GsonUtils.toJson(list.toList())

        // A sourceType of 1 opens the detail by match ID. Other sources first build an
        // ObSportNewsBeans from the room's third-party match fields.
        if (it.thirdLive?.sourceType == 1) {
            LiveSportDetailActivity.startActivity(
                mContext,
                it.thirdLive?.thirdMatchId ?: "",
                if (it.lottypeId == 2) {
                    // A lottypeId of 2 maps to ObSportType._足球, and type 3 maps to
                    // ObSportType._篮球.
                    ObSportType._足球.type
                } else ObSportType._篮球.type,
                channelId,
                it.roomId.toString(),
                data,
                SuperiorSourceType._直播.type
            )

        } else {
            val bean = ObSportNewsBeans().apply {
                matchId = (it.thirdLive?.thirdMatchId ?: "").toInt()
                homeTeamName = it.thirdLive?.homeTeamNameZh
                awayTeamName = it.thirdLive?.awayTeamNameZh
                name = it.thirdLive?.competitionNameZh ?: ""
                matchTime = it.thirdLive?.matchTime ?: 0L
            }
            LiveSportDetailActivity.startActivity2(
                mContext,
                bean,
                if (it.lottypeId == 2) {
                    ObSportType._足球.type
                } else ObSportType._篮球.type,
                channelId,
                it.roomId.toString(),
                data,
                SuperiorSourceType._直播.type
            )
        }
    }

    /**
     * Runs the setup in a required order: parse the arguments, register binders, attach observers,
     * then load, so the first result finds both the adapter and its observers in place.
     */
    override fun lazyInit() {
        // Missing arguments are passed as an empty string. Each field read afterwards falls back
        // to an empty value when null.
        val channelBean = GsonUtils.fromJson<ChannelListBean>(
            arguments?.getString(KEY_CHANNEL) ?: "",
            object : TypeToken<ChannelListBean>() {}.type
        )
        channelId = channelBean.channelId ?: ""
        unionId = channelBean.unionId ?: ""
        displayName = channelBean.displayName ?: ""

        registerAdapter()
        addObserve()

        loadData(unionId)

        viewBinding.smartRefreshLayout.run {
            // Pull-to-refresh is disabled when the grandparent is a HeartRecommendFragment. In
            // that case the category observers call that fragment's finishRefresh.
            setEnableRefresh((parentFragment?.parentFragment !is HeartRecommendFragment))

            // A refresh resets both page counters, so the online-then-plan chain restarts from
            // page 1.
            setOnRefreshListener {
                onlineListAndPlanListPage = 1
                planListPage = 1

                loadData(unionId)
            }
            // Load-more continues the online list while it has pages, then the plan list. For
            // example, if online page 1 reports more, the next pull requests online page 2.
            setOnLoadMoreListener {
                if (isOnlineListHasMore) {
                    ++onlineListAndPlanListPage
                    loadOnlineListData()
                } else if (isPlanListHasMore) {
                    ++planListPage
                    loadPlanListData()
                }
            }
        }

        // Tapping the loading text retries the whole chain from the category list.
        viewBinding.tvLoading.click {
            loadData(unionId)
        }
    }

    /**
     * Only reloads once the fragment has been loaded. Otherwise it just tells the
     * HeartRecommendFragment grandparent to finish its refresh, so that fragment's spinner stops.
     */
    fun startRefresh() {
        if (isLoaded) {
            onlineListAndPlanListPage = 1
            planListPage = 1
            viewModel.requestAnchorCategoryList(unionId)
        } else {
            (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)
        }
    }

    /**
     * The parameter shadows the unionId field, and every caller here passes that field.
     */
    internal fun loadData(unionId: String) {
        viewModel.requestAnchorCategoryList(unionId)  //单独获取该频道的大类列表
    }
}
