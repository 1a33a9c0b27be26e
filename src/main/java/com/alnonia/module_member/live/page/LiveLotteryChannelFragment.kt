/*
 * Shows a channel's lottery and anchor content as one mixed list, where category rows
 * (AnchorCategoryBean) are followed by prize blocks (LivePrizeParent). lazyInit parses the channel
 * from the arguments, registers the adapter, attaches the observers and starts loading. Data then
 * arrives in three stages through LiveViewModel: the category list triggers both the room request
 * and the prize request, the room list replaces the category rows, and the prize list is appended
 * at the end. A parent HeartRecommendFragment two levels up can drive refresh through
 * startRefresh, and this fragment calls finishRefresh on it when loading ends.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLiveLotteryChannelBinding
import com.alnonia.module_member.heartwater.HeartRecommendFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.bean.LivePrizeParent
import com.alnonia.module_member.live.item.LiveLotteryItem
import com.alnonia.module_member.live.item.LiveNormalItem
import com.alnonia.module_member.live.item.LiveReserveItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import com.alnonia.module_member.liveplayer.AGLivePlayerListActivity
import com.alnonia.module_member.utils.MyDialogUtils

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.res.R

/**
 * 彩票
 * */
class LiveLotteryChannelFragment : CommBindFragment<FragmentLiveLotteryChannelBinding>() {

    companion object {
        private const val KEY_CHANNEL = ""

        /**
         * Stores channelId in the arguments bundle under the same key that lazyInit reads back and
         * parses as ChannelListBean JSON.
         */
        fun newInstance(channelId: String): LiveLotteryChannelFragment {
            val fragment = LiveLotteryChannelFragment()
            val b = Bundle()
            b.putString(NPStringFog.decode(""), channelId)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Holds AnchorCategoryBean rows and LivePrizeParent blocks together, and the observers below
     * rebuild or append to items.
     */
    private val mLiveAdapter = MultiTypeAdapter()
    private val viewModel by lazy { LiveViewModel() }
    /**
     * channelId, displayName and mUnionId are filled in lazyInit from the parsed ChannelListBean
     * before registerAdapter runs, so the item binders capture the parsed values.
     */
    private var channelId = NPStringFog.decode("")
    private var displayName = NPStringFog.decode("")
    private var mUnionId = NPStringFog.decode("")

    /**
     * Fixed at 1 and passed both to the room-list request and to the player activity; nothing here
     * advances it, and load-more is disabled in lazyInit.
     */
    private val currentPage = 1

    private val pageSize = 20

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Each Prize success wraps the whole result in one LivePrizeParent and appends it after
        // the current items.
        viewModel.mPrizeListLiveData.observe(this, MyObserver {

            when (it) {

                is DataState.Start -> {
                    // The loading panel appears only while the list has no rows, so a reload over
                    // existing content does not blank the screen.
                    if (mLiveAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.setText(R.string.加载中.xmlToString())
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    val data = it.data ?: ArrayList()
                    // An empty prize result shows the no-data state only if nothing else is
                    // listed; otherwise the category rows stay as they are.
                    if (data.isEmpty()) {
                        if (mLiveAdapter.items.isEmpty()) {
                            viewBinding.clLoading.visible()
                            viewBinding.ivNoData.visible()
                            viewBinding.tvLoading.setText(R.string.暂无数据.xmlToString())
                            viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        }
                    } else {
                        viewBinding.clLoading.gone()
                        val list = LivePrizeParent(data)
                        // The wrapper is appended rather than replacing items, so it lands behind
                        // the categories that the category observer has just set.
                        mLiveAdapter.items = mLiveAdapter.items + list
                        mLiveAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {}
            }

        })

        viewModel.mAnchorCategoryListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    if (mLiveAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.setText(R.string.加载中.xmlToString())
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    // The refresh owner sits two fragments up, and finishRefresh(3) is called on
                    // both success and failure so its refresh indicator always stops.
                    val parentFragment = parentFragment?.parentFragment
                    if (parentFragment is HeartRecommendFragment) {
                        parentFragment.finishRefresh(3)
                    }
                    val data: List<AnchorCategoryBean> = it.data ?: ArrayList()

                    if (data.isNotEmpty()) {
                        viewBinding.clLoading.gone()
                        //过滤没有直播的主播类型
                        val data1 = data.filter { o ->
                            o.liveCount > 0
                        }
                        // Items are replaced with only the categories that have live rooms, which
                        // also drops any earlier prize block; getPrizeList below appends a fresh
                        // one.
                        mLiveAdapter.items = data1
                        if (data1.isNotEmpty()) {
                            // Only one live category is needed to trigger the room request, but
                            // the full unfiltered data list is what gets sent.
                            viewModel.requestAnchorCategoryRoomList(
                                channelId, data, currentPage
                            )
                        }
                        // The prize request runs whenever categories came back, even when none of
                        // them has live rooms.
                        viewModel.getPrizeList()
                    } else {
                        viewBinding.clLoading.visible()
                        viewBinding.ivNoData.visible()
                        viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        viewBinding.tvLoading.setText(R.string.暂无数据.xmlToString())
                    }
                    // The footer state follows the server's hasMore flag, although load-more
                    // itself is turned off in lazyInit.
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    val parentFragment = parentFragment?.parentFragment
                    if (parentFragment is HeartRecommendFragment) {
                        parentFragment.finishRefresh(3)
                    }
                    // The retry text depends on connectivity at the moment of failure, and tapping
                    // tvLoading reloads through the debounced listener set in lazyInit.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.setText(R.string.加载失败点击屏幕重试.xmlToString())
                    } else {
                        viewBinding.tvLoading.setText(R.string.网络异常点击屏幕重试.xmlToString())
                    }
                    it.exc.toast()
                }
                else -> {}
            }
        })

        // No loading UI is shown on Start here, because this request is only issued after the
        // category stage has already set the loading state.
        viewModel.anchorCategoryRoomListLiveData.observe(this, MyObserver {

            when (it) {
                is DataState.Start -> {
                }

                is DataState.SuccessRefresh -> {
                    val data: List<AnchorCategoryBean> = it.data ?: ArrayList()
                    // Categories whose anchorRoom is null or empty are dropped; for example, three
                    // categories where one has no rooms give two rows.
                    val filter = data.filter { l -> !l.anchorRoom.isNullOrEmpty() }
                    if (filter.isNotEmpty()) {
                        // Keep the prize entries already in the list behind the refreshed categories
                        val list =
                            mLiveAdapter.items.filterIsInstance<LivePrizeParent>()
                        if (list.isNotEmpty()) {
                            // Categories take the front and prize blocks go behind them, whether
                            // the prize response arrived before or after the room response.
                            mLiveAdapter.items = filter + list
                        } else {
                            mLiveAdapter.items = filter
                        }
                        mLiveAdapter.notifyDataSetChanged()
                    } else {
                        // With no category rooms, the list is left unchanged, and the no-data
                        // state shows only if it is already empty.
                        if (mLiveAdapter.items.isEmpty()) {
                            viewBinding.clLoading.visible()
                            viewBinding.ivNoData.visible()
                            viewBinding.tvLoading.setText(R.string.暂无数据.xmlToString())
                            viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        }
                    }

                }

                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     * Reloads from the top by requesting categories for the channel's unionId, and the other two
     * requests follow from the category observer.
     */
    internal fun loadData(bean: ChannelListBean) {
        viewModel.requestAnchorCategoryList(bean.unionId ?: NPStringFog.decode(""))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Each AnchorCategoryBean is bound by LiveReserveItem or LiveNormalItem, and the linker at
        // the end of this chain picks one per item.
        mLiveAdapter.register(AnchorCategoryBean::class)
            .to(LiveReserveItem(mContext, clickMore = { bean ->
                LiveMoreReserveFragment.startFragment(
                    mContext,
                    channelId,
                    json = GsonUtils.toJson(bean),
                    title = R.string.即将开播.xmlToString(),
                    true
                )
            }, onChildClick = { bean, pos ->
                if (!UserManager.isLogin()) {
                    // Users who are not logged in go to the login screen, and travel-mode users
                    // get a dialog; in both cases no subscribe request is sent.
                    UIUtils.openLoginActivity()
                    return@LiveReserveItem
                }
                if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                    return@LiveReserveItem
                }
                viewModel.planSubscribe(
                    planType = 1,
                    position = pos,
                    planId = bean.planId ?: NPStringFog.decode(""),
                    status = if (bean.subscribe) {
                        //已经预约
                        NPStringFog.decode("")
                    } else {
                        //未预约
                        NPStringFog.decode("")
                    }
                )
            }, defaultChannel = true
            ),
                LiveNormalItem(clickMore = { bean ->
                    if (bean.dataSource == NPStringFog.decode("")) {
                        //传统彩列表
                        LiveLotteryPrizeFragment.startFragment(
                            mContext,
                            bean.categoryId ?: NPStringFog.decode(""),
                            bean.categoryName ?: NPStringFog.decode("")
                        )
                    } else {
                        //条目列表
                        LiveMoreHotFragment.startFragment(
                            mContext,
                            channelId,
                            bean.categoryId ?: NPStringFog.decode(""),
                            bean.categoryName ?: NPStringFog.decode(""),
                            bean.dataSource ?: NPStringFog.decode(""),
                            GsonUtils.toJson(bean),
                            true
                        )
                    }
                }, onChildClick = { bean ->
                    if (NPStringFog.decode("") == bean.dataSource) {//CP彩类型
                        // Rooms of the CP data source open the CP live page keyed by series,
                        // lottery and issue; every other room goes through toDetailsView by
                        // lottypeId.
                        CpLiveBaseFragment.startFragment(
                            mContext,
                            bean.seriesTag ?: NPStringFog.decode(""),
                            bean.lotteryId ?: NPStringFog.decode(""),
                            bean.lotteryName ?: NPStringFog.decode(""),
                            bean.issue ?: NPStringFog.decode("")
                        )
                    } else {
                        toDetailsView(bean)
                    }
                })
            ).withKotlinClassLinker { _, bean ->
                if (bean.unionId == NPStringFog.decode("")) {
                    LiveReserveItem::class
                } else {
                    LiveNormalItem::class
                }
            }
        // Prize blocks use displayName as it was at registration, so registerAdapter must run
        // after lazyInit has set it.
        mLiveAdapter.register(
            LivePrizeParent::class.java,
            LiveLotteryItem(displayName, onChildClick = { categoryId,categoryName ->
                LiveMoreCpSeriesFragment.startFragment(mContext, categoryId,categoryName)
            })
        )

        // The adapter is attached before any observer can fill it, so the first data notification
        // has a RecyclerView to update.
        viewBinding.recycler.adapter = mLiveAdapter
    }

    /**
     * lottypeId 1 and 4 take the same login-gated path to the player list, 2 and 3 go to the sport
     * detail page, and any other value does nothing.
     */
    private fun toDetailsView(bean: AnchorRoomBean) {
        when (bean.lottypeId) {
            1 -> {
                val roomId = bean.roomId
                if (!UserManager.isLogin()) {
                    // Without a login, only the login screen opens; the room is not remembered and
                    // must be tapped again afterwards.
                    UIUtils.openLoginActivity()
                } else {
                    AGLivePlayerListActivity.startActivity(
                        roomId, bean.cover, bean.categoryId ?: NPStringFog.decode(""),
                        channelId, currentPage, bean.roomIds ?: NPStringFog.decode("")
                    )
                }
            }

            2, 3 -> {//足球、篮球
                toSportDetail(bean)

            }
            4 -> {
                val roomId = bean.roomId
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    AGLivePlayerListActivity.startActivity(
                        roomId, bean.cover, bean.categoryId ?: NPStringFog.decode(""),
                        channelId, currentPage, bean.roomIds ?: NPStringFog.decode("")
                    )
                }
            }
            else -> {

            }
        }
    }

    /**
     * The categories are read from the current value of the category LiveData, not from the
     * adapter, so they carry the unfiltered server data.
     */
    private fun toSportDetail(bean: AnchorRoomBean) {
        val value = viewModel.mAnchorCategoryListLiveData.value
        val data: List<AnchorCategoryBean> = value?.data ?: ArrayList()
        // This is the JSON of whole category objects that have rooms, passed on as
        // anchorCategoryBeanListStr rather than a list of bare ids.
        var roomIds = GsonUtils.toJson(data.filter { l -> !l.anchorRoom.isNullOrEmpty() })

        // Source type 1 passes the match id as text; any other source rebuilds an ObSportNewsBeans
        // from the thirdLive fields and uses startActivity2.
        if (bean.thirdLive?.sourceType == 1) {
            LiveSportDetailActivity.startActivity(mContext,
                bean.thirdLive?.thirdMatchId ?: NPStringFog.decode(""),
                (if (bean.lottypeId == 2) {
                    //足球
                    ObSportType._足球
                } else {
                    //篮球
                    ObSportType._篮球
                }).type,
                channelId,
                roomId = bean.roomId.toString(),
                anchorCategoryBeanListStr = roomIds,
                liveOrVideo = SuperiorSourceType._直播.type
            )
        } else {
            val beans = ObSportNewsBeans()
            // A missing thirdMatchId falls back to the fixed default before toIntMy converts it
            // into the integer matchId.
            beans.matchId = (bean.thirdLive?.thirdMatchId ?: NPStringFog.decode("")).toIntMy()
            beans.homeTeamName = bean.thirdLive?.homeTeamNameZh
            beans.awayTeamName = bean.thirdLive?.awayTeamNameZh
            beans.name = bean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
            // A missing matchTime becomes 0 instead of staying null.
            beans.matchTime = bean.thirdLive?.matchTime ?: 0
            LiveSportDetailActivity.startActivity2(mContext,
                beans,
                (if (bean.lottypeId == 2) {
                    //足球
                    ObSportType._足球
                } else {
                    //篮球
                    ObSportType._篮球
                }).type,
                channelId,
                roomId = bean.roomId.toString(),
                anchorCategoryBeanListStr = roomIds,
                liveOrVideo = SuperiorSourceType._直播.type
            )
        }
    }

    /**
     * registerAdapter and addObserve run before loadData, so binders and observers exist before
     * the first request can report Start.
     */
    override fun lazyInit() {
        val json = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // The arguments hold a serialized ChannelListBean, and a missing argument falls back to
        // the fixed default before parsing.
        val bean = GsonUtils.fromJson<ChannelListBean>(json, object : TypeToken<ChannelListBean>() {}.type)
        channelId = bean.channelId ?: NPStringFog.decode("")
        displayName = bean.displayName ?: NPStringFog.decode("")
        mUnionId = bean.unionId ?: NPStringFog.decode("")
        registerAdapter()
        addObserve()
        loadData(bean)

        // Pull-to-refresh is turned off when a HeartRecommendFragment two levels up exists,
        // because that parent refreshes this page through startRefresh.
        viewBinding.smartRefreshLayout.setEnableRefresh(
            parentFragment?.parentFragment !is HeartRecommendFragment
        )
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            loadData(bean)
        }
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.tvLoading.setOnClickListener {
            // Reloads are debounced to one per 600 ms: a tap at 1000 stores that time, a tap at
            // 1400 (gap 400) is ignored without updating it, and a tap at 1700 (gap 700) reloads.
            if (it.getTag(com.cv.impl.R.id.id_tag_click) == null || System.currentTimeMillis() - it.getTag(
                    com.cv.impl.R.id.id_tag_click
                ).toString().toLong() > 600
            ) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                loadData(bean)
            }
        }
    }

    /**
     * Used by the parent refresh; if this page never loaded, finishRefresh is called at once,
     * since no observer will run to stop the indicator.
     */
    fun startRefresh() {
        if (isLoaded) {
            // The request goes straight to the view model with mUnionId, and its result reaches
            // the same category observer as loadData.
            viewModel.requestAnchorCategoryList(mUnionId)
        } else {
            val parentFragment = parentFragment?.parentFragment
            if (parentFragment is HeartRecommendFragment) {
                parentFragment.finishRefresh(3)
            }
        }
    }

}
