/*
 * Shows a channel's live rooms in one list, fetching online rooms first, page by page, and then
 * appending reservable (planned) rooms once the online pages run out. lazyInit reads the
 * arguments, registers the row binder, attaches three LiveData observers and makes the first
 * online request. Results come back through those observers, which replace or append
 * mAdapter.items. They also set onlineListHasMore and planListHasMore, which tell the load-more
 * listener which request to send next. Tapping a row either opens a detail screen chosen by
 * lottypeId or shows a "starting soon" toast, and the subscribe control toggles a plan
 * subscription through the view model.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLiveMoreSportDetailsBinding
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.item.LiveMoreSportDetailsItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import com.alnonia.module_member.liveplayer.AGLivePlayerListActivity
import com.alnonia.module_member.utils.MyDialogUtils
import obfuse.NPStringFog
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

/**
 * 更多直播列表页
 */
class LiveMoreSportDetailsFragment : CommBindFragment<FragmentLiveMoreSportDetailsBinding>() {
    /**
     * newInstance returns a fragment carrying the arguments, while startFragment opens this
     * fragment inside FragmentParentActivity with the same three strings.
     */
    companion object {
        private const val INTENT_KEY_CATEGORY_LIST = ""
        private const val INTENT_KEY_CHANNEL_ID = ""
        private const val INTENT_KEY_ROOM_ID = ""


        /**
         * The three strings are stored under decoded keys, and lazyInit reads the arguments back
         * through NPStringFog.decode keys.
         */
        fun newInstance(
            categoryStr: String,
            channelId: String,
            roomId: String
        ): LiveMoreSportDetailsFragment {
            val fragment = LiveMoreSportDetailsFragment()
            val bundle = Bundle()
            bundle.putString(NPStringFog.decode(""), categoryStr)
            bundle.putString(NPStringFog.decode(""), channelId)
            bundle.putString(NPStringFog.decode(""), roomId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This lives in the companion object, so one timestamp is shared by every caller in the
         * process. With an open at t=1000 ms, a call at 2500 is ignored because 1500 < 2000, while
         * a call at 3100 proceeds.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(
            context: Context,
            categoryStr: String,
            channelId: String,
            roomId: String
        ) {
            // Returns early when the top activity already hosts this fragment, so the same list
            // page is not stacked twice.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity
                && LiveMoreSportDetailsFragment::class.java.name == topActivity.mFragmentName
            ) {
                return
            }
            // The timestamp is updated only when the open actually goes ahead, so rejected calls
            // do not extend the 2-second window.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(NPStringFog.decode(""), categoryStr)
            bundle.putString(NPStringFog.decode(""), channelId)
            bundle.putString(NPStringFog.decode(""), roomId)
            FragmentParentActivity.startFragment(
                context,
                LiveMoreSportDetailsFragment::class.java,
                bundle
            )
        }
    }

    /**
     * Holds online rooms and reserve rooms together as AnchorRoomBean items, with online rooms
     * first because reserve results are always appended.
     */
    var mAdapter = MultiTypeAdapter()

    /**
     * 当前页
     */
    internal var currentPage = 1

    /**
     * 是否还有在线数据
     */
    private var onlineListHasMore = false

    /**
     * 是否还有预告数据
     */
    private var planListHasMore = false

    /**
     * Built directly rather than through a ViewModelProvider, so this view model belongs to this
     * fragment instance and is created on its first use in addObserve.
     */
    private val viewModel: LiveViewModel by lazy {
        LiveViewModel()
    }

    /**
     * 分类数据
     */
    private var categoryList = arrayListOf<AnchorCategoryBean>()


    /**
     * Each observer is bound to this fragment's lifecycle and switches on DataState, covering
     * Start, refresh and load-more success, and the two failure cases.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // For a subscription result, data is a triple whose second value is the adapter position
        // and whose third is the plan id.
        viewModel.mPlanSubscribeLiveData.observe(this, MyObserver(success = { state -> state.run {
            when (this) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    this.data?.let {
                        val planId = it.third
                        val subscribePos = it.second
                        val courseList =
                            mAdapter.items.filterIsInstance<AnchorRoomBean>()
                        // The room is found by planId rather than by position, and its subscribe
                        // flag is inverted locally, so the row reflects the new state without a
                        // reload.
                        val model = courseList.first { item -> item.planId == planId }
                        model.subscribe = !model.subscribe
                        mAdapter.notifyItemChanged(subscribePos)
                        mAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    this.exc.toast()
                }
            }
        } }))
        // 在线直播的数据
        viewModel.anchorRoomListLiveData.observe(this, MyObserver(success = { state -> state.run {
            when (this) {
                is DataState.Start -> {
                    // The loading overlay appears only when the list is empty, so pull-to-refresh
                    // over existing rows keeps them on screen.
                    if (mAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }
                is DataState.SuccessRefresh -> {
                    // 去除本视频
                    val filterList =
                        (this.data ?: arrayListOf()).filter { it.roomId != mRoomId.toIntMy() }

                    // Replaces the whole list and drops the room currently being watched. For
                    // example, rooms 5, 7 and 9 with mRoomId "7" leave 5 and 9.
                    mAdapter.items = ArrayList(filterList)
                    mAdapter.notifyDataSetChanged()
                    // 获取预约
                    if (filterList.isNullOrEmpty()) {
                        // When no online room remains, reserve rooms are requested at once, and
                        // the overlay stays up until the reserve observer decides between rows and
                        // the empty state.
                        loadReserveData()
                    } else {
                        viewBinding.clLoading.gone()
                        // Reserve rooms are fetched only after the last online page, which keeps
                        // them below every online room.
                        if (!this.hasMore) {
                            // 如果在线数据获取完成了，就查询可预约的数据
                            loadReserveData()
                        }
                    }

                    if (this.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                    // Saved so the load-more listener keeps paging online rooms until the server
                    // reports none left.
                    onlineListHasMore = this.hasMore
                }
                is DataState.SuccessMore -> {
                    // Appends the new online page after the current-room filter has been applied
                    // again, and skips the update when the page is empty.
                    this.newData?.let { list ->
                        if (list.isNotEmpty()) {
                            val filterList = list.filter { it.roomId != mRoomId.toIntMy() }
                            mAdapter.items = mAdapter.items + filterList
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    if (this.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                        // The last online page triggers the first reserve request here.
                        loadReserveData()
                    }
                    onlineListHasMore = this.hasMore
                }
                is DataState.FailRefresh -> {
                    // The overlay message depends on connectivity, and tapping the overlay
                    // (clLoading) runs a new first-page request.
                    viewBinding.smartRefreshLayout.finishRefresh()
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                    this.exc.toast()

                }
                is DataState.FailMore -> {
                    // An online load-more failure only stops the footer animation and shows no
                    // message.
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }
            }
        } }))
        // 预约的数据
        viewModel.mAnchorRoomPageLiveData.observe(this, MyObserver(success = { state -> state.run {
            when (this) {
                is DataState.Start -> {
                    if (mAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }
                is DataState.SuccessRefresh -> {
                    // A reserve refresh appends to the online rows already in the adapter instead
                    // of replacing them.
                    val list = this.data ?: arrayListOf()
                    // 如果没有数据才显示状态布局
                    if (mAdapter.items.isEmpty() && list.isEmpty()) {
                        //没有数据
                        viewBinding.clLoading.visible()
                        // 设置没数据图片
                        viewBinding.ivNoData.visible()
                        // The no-data picture and text appear only when the adapter is empty and
                        // the reserve list is also empty.
                        viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        viewBinding.tvLoading.text = xmlToString(R.string.no_data)
                    } else {
                        viewBinding.clLoading.gone()
                        mAdapter.items = mAdapter.items.plus(list)
                    }
                    mAdapter.notifyDataSetChanged()
                    if (this.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                    // Once this is false and onlineListHasMore is false too, the load-more
                    // listener sends no further request.
                    planListHasMore = this.hasMore
                }
                is DataState.SuccessMore -> {
                    // The emptiness check is made on data, while the list appended is newData, or
                    // nothing when newData is null.
                    this.data?.let { list ->
                        if (list.isNotEmpty()) {
                            mAdapter.items = mAdapter.items + (this.newData ?: arrayListOf())
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    if (this.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                    planListHasMore = this.hasMore
                }
                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                    this.exc.toast()
                }
                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    // Unlike an online load-more failure, a reserve load-more failure also shows
                    // the error as a toast.
                    this.exc.toast()
                }
            }
        } }))
    }

    /**
     * 获取在线直播数据
     */
    internal fun loadData() {
        // The result is delivered to anchorRoomListLiveData, and currentPage must already be set
        // by the caller (1 for a refresh, incremented for load-more).
        viewModel.requestAnchorRoomList(channelIds, categoryIds, currentPage)
    }

    /**
     * Filled once in lazyInit, with channelIds taking channelId and categoryIds taking ids from
     * the parsed categoryList.
     */
    val channelIds: MutableList<String> = arrayListOf()
    var categoryIds: List<String> = arrayListOf()
    /**
     * The page number for reserve rooms, kept separate from currentPage and reset only by
     * pull-to-refresh.
     */
    private var reservePage = 1
    /**
     * Sends the reserve request with a fixed anchorRoomIds list, the channel id as the only
     * lottery id and a category subset, and the result arrives at mAnchorRoomPageLiveData.
     */
    private fun loadReserveData() {
        val anchorRoomIds = arrayListOf(NPStringFog.decode(""))
        val lotteryIds = arrayListOf<String>().apply {
            add(channelId)
        }

        val categoryChildIDS = arrayListOf<String>().apply {
            // Keeps the categories whose unionId equals a decoded value, where lazyInit's
            // categoryIds uses != against a decoded value, and a null categoryId becomes a decoded
            // default.
            val idList = categoryList.filter { it.unionId == NPStringFog.decode("") }.map {
                it.categoryId ?: NPStringFog.decode("")
            }.toMutableList() ?: arrayListOf()
            addAll(idList)
        }
        viewModel.requestAnchorRoomPage(
            anchorRoomIds,
            lotteryIds,
            categoryChildIDS,
            reservePage
        )
    }

    /**
     * 注册Adapter
     */
    private fun registerAdapter() {
        // The item callback handles the subscribe control and receives the bean and its adapter
        // position, which return later in the result triple.
        mAdapter.register(
            AnchorRoomBean::class.java, LiveMoreSportDetailsItem { bean: AnchorRoomBean, subscribePos: Int ->
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return@LiveMoreSportDetailsItem
                }
                // Travel-mode users get a dialog instead of a request, and non-logged-in users are
                // sent to login first.
                if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                    return@LiveMoreSportDetailsItem
                }
                // The last argument is chosen by the bean's current subscribe flag, so the request
                // reflects the state being switched from.
                viewModel.planSubscribe(
                    2,
                    subscribePos,
                    bean.planId ?: NPStringFog.decode(""),
                    if (bean.subscribe) NPStringFog.decode("") else NPStringFog.decode("")
                )
            }.apply {
                // Row taps split on liveStatus: a matching value opens the details screen and
                // finishes the host activity, and any other value shows a hint.
                setOnItemClick { bean: AnchorRoomBean ->
                    // 立即观看
                    if (NPStringFog.decode("") == bean.liveStatus) {
                        toDetailsView(bean)
                        mActivity.finish()
                    } else {
                        // 即将开播
                        val nextPlayText = xmlToString(R.string.即将开播敬请期待)
                        // The hint is shown only when the text is non-blank and the app is in the
                        // foreground. Calling ToastUtils.cancel first replaces any toast still
                        // showing, so quick repeated taps do not queue up toasts.
                        if (!nextPlayText.isNullOrBlank() && AppUtils.isAppForeground()) {
                            val text = nextPlayText?.toString()?.lowercase()
                            // The toast is also suppressed when the lowercase text equals, or the
                            // text contains, certain decoded values.
                            if (text != NPStringFog.decode("") && !"$nextPlayText".contains(NPStringFog.decode("")) && !"$nextPlayText".contains(
                                    NPStringFog.decode("")
                                )
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0)
                                    .show(nextPlayText)
                            }
                        }
                    }
                }
            }
        )
        // The adapter is attached here, so registerAdapter must run before any observer sets
        // items.
        viewBinding.recyclerView.adapter = mAdapter
    }

    /**
     *跳转到详情页面
     */
    private fun toDetailsView(bean: AnchorRoomBean) {
        // 2：足球 3：篮球
        when (bean.lottypeId) {
            // Type 1 opens the lottery live fragment, with the series tag and lottery id
            // defaulting to decoded values when thirdLottery is null.
            1 -> {
                val lotteryId = bean?.thirdLottery?.lotteryId ?: NPStringFog.decode("")
                val seriesTag = bean?.thirdLottery?.seriesTag ?: NPStringFog.decode("")
                CpLiveBaseFragment.startFragment(mContext,seriesTag, lotteryId)
            }
            // Sports rooms go through toSportDetail, and a lottypeId outside 1 to 4 opens nothing.
            2, 3 -> {
                toSportDetail(bean)
            }
            // Type 4 requires login and opens the player list with the room ids of all listed
            // rooms that have a matching liveStatus and lottypeId 1 or 4. For example, live rooms
            // 11 (type 1), 12 (type 2) and 13 (type 4) give "11" and "13" joined by the decoded
            // separator.
            4 -> {
                val mCode = bean.roomId
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    var roomIds = mAdapter.items.filterIsInstance<AnchorRoomBean>()
                        .filter {
                            it.liveStatus == NPStringFog.decode("") && (it.lottypeId == 1 || it.lottypeId == 4)
                        }.map { "${it.roomId}" }.joinToString(NPStringFog.decode(""))
                    AGLivePlayerListActivity.startActivity(
                        mCode,
                        bean.cover,
                        bean.categoryId ?: NPStringFog.decode(""),
                        channelId ?: NPStringFog.decode(""),
                        currentPage,
                        roomIds
                    )
                }
            }
        }
    }

    /**
     * 跳转到赛事详情
     */
    private fun toSportDetail(bean: AnchorRoomBean) {
        // Home and away names come from the arguments and fall back to a decoded default when
        // absent.
        val home = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        val away = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // sourceType 为 1 时按赛事 id 跳转，否则传入赛事数据
        if ((bean.thirdLive?.sourceType ?: 0) == 1) {
            // A sourceType of 1 (a null thirdLive counts as 0) opens the detail screen by match id
            // alone.
            val thirdMatchId = bean.thirdLive?.thirdMatchId ?: NPStringFog.decode("")
            LiveSportDetailActivity.startActivity(
                mContext,
                thirdMatchId,
                if (bean.lottypeId == 2) {
                    // A lottypeId of 2 maps to football, and every other value reaching here (type
                    // 3 from toDetailsView) maps to basketball.
                    ObSportType._足球
                } else {
                    ObSportType._篮球
                }.type,
                away,
                bean.roomId.toString(),
                home,
                SuperiorSourceType._直播.type
            )
        } else {
            // Other source types pass a prefilled ObSportNewsBeans built from thirdLive, so the
            // detail screen starts with team, competition and time data.
            val beans = ObSportNewsBeans()
            val thirdMatchId = bean.thirdLive?.thirdMatchId ?: NPStringFog.decode("")
            // The match id string is converted with toIntMy before it is stored as the numeric
            // matchId.
            beans.matchId = thirdMatchId.toIntMy()
            beans.homeTeamName = bean.thirdLive?.homeTeamNameZh
            beans.awayTeamName = bean.thirdLive?.awayTeamNameZh
            beans.name = bean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
            // A missing match time becomes 0L.
            beans.matchTime = bean.thirdLive?.matchTime ?: 0L
            LiveSportDetailActivity.startActivity2(
                mContext,
                beans,
                if (bean.lottypeId == 2) {
                    ObSportType._足球
                } else {
                    ObSportType._篮球
                }.type,
                away,
                bean.roomId.toString(),
                home,
                SuperiorSourceType._直播.type
            )
        }
    }


    /**
     * 直播间的房间号
     */
    private var mRoomId = NPStringFog.decode("")

    /**
     * 频道 id
     */
    private var channelId = NPStringFog.decode("")


    /**
     * Arguments are read before anything else, because loadData and loadReserveData depend on
     * channelId, mRoomId and categoryList. The adapter is registered and the observers are
     * attached before the first request is sent.
     */
    override fun lazyInit() {
        // 获取当前播放的房间号
        arguments?.let {
            it.getString(NPStringFog.decode(""))?.let { roomId -> mRoomId = roomId }
        }
        // 获取频道 id
        channelId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // 分类数据
        val categoryListJson = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // The category JSON is parsed with a TypeToken so the generic ArrayList type is kept, and
        // an empty string gives an empty list without calling Gson.
        categoryList = if (categoryListJson.isNotEmpty()) {
            GsonUtils.fromJson<ArrayList<AnchorCategoryBean>>(
                categoryListJson,
                object : TypeToken<ArrayList<AnchorCategoryBean>>() {}.type
            )
        } else arrayListOf()

        registerAdapter()

        addObserve()

        // This is the only place channelIds is filled, so every online request uses this single
        // channel.
        channelIds.add(channelId)
        categoryIds = categoryList.filter { it.unionId != NPStringFog.decode("") }.map {
            it.categoryId ?: NPStringFog.decode("")
        }.toMutableList() ?: arrayListOf()
        loadData()
        // Pull-to-refresh resets both page counters but requests only online data, and reserve
        // data follows through the online observer once the online pages are exhausted.
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            reservePage = 1
            loadData()
        }
        // Load-more pages online rooms first and moves to reserve rooms only when the online list
        // is exhausted. When neither has more, nothing is requested.
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            if (onlineListHasMore) {
                currentPage += 1
                loadData()
            } else if (planListHasMore) {
                reservePage += 1
                loadReserveData()
            }
        }
        // 点击加载数据
        viewBinding.clLoading.click {
            // The overlay retry resets only currentPage, leaving reservePage as it was.
            currentPage = 1
            loadData()
        }
    }
}
