/*
 * Shows a paged list of anchor rooms for one channel and one category, and routes taps on the list
 * to a live player, a sport detail screen or the login screen. The companion's startFragment
 * screens out repeat opens and packs its arguments into a Bundle for FragmentParentActivity.
 * lazyInit reads those arguments, registers the adapter, attaches the observer and makes the first
 * request. The refresh, load-more and retry handlers set currentPage and then call loadData. The
 * observer turns each DataState into list contents and the loading, empty or error views, and
 * onResume refreshes again on every resume after the first.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMoreHotLiveBinding
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.item.LiveMoreItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import com.alnonia.module_member.liveplayer.AGLivePlayerListActivity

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

class LiveMoreHotFragment : CommBindFragment<FragmentMoreHotLiveBinding>(){

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance; it holds the time of the last
         * open that passed both checks in startFragment.
         */
        private var mLastOpenTime: Long = 0

        private val KEY_TITLE = NPStringFog.decode("")
        private val KEY_CHANNEL_ID = NPStringFog.decode("")
        private val KEY_CATEGORY_ID = NPStringFog.decode("")
        private val KEY_DATA_SOURCE = NPStringFog.decode("")
        private val KEY_CATEGORY_DEFAULT_CHANNEL = NPStringFog.decode("")
        private val KEY_ANCHOR_CATEGORY_BEAN = NPStringFog.decode("")

        /**
         * Returns without opening if the top activity already hosts this fragment, or if less than
         * 2000 ms have passed since the last accepted open. Example: accepted at 10000, a call at
         * 11500 gives 1500 < 2000 and is dropped, while a call at 12000 gives 2000, which is not
         * below 2000, and opens.
         */
        fun startFragment(context: Context, channelId: String, categoryId: String, title: String, dataSource: String?, anchorCategoryBean: String?, defaultChannel: Boolean = false){
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity && activity.mFragmentName == LiveMoreHotFragment::class.java.name) {
                return
            }
            val currentTime = System.currentTimeMillis()
            //防止短時間內重複打開
            if (currentTime - mLastOpenTime < 2000) return
            // Updated only after both checks pass, so dropped calls never push the 2000 ms window
            // forward.
            mLastOpenTime = currentTime
            FragmentParentActivity.startFragment(context , LiveMoreHotFragment::class.java, Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CHANNEL_ID, channelId)
                putString(KEY_CATEGORY_ID, categoryId)
                putString(KEY_DATA_SOURCE, dataSource)
                putBoolean(KEY_CATEGORY_DEFAULT_CHANNEL, defaultChannel)
                putString(KEY_ANCHOR_CATEGORY_BEAN, anchorCategoryBean)
            })
        }
    }

    private var mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val viewModel by lazy { LiveViewModel() }
    private var defaultChannel = false

    /**
     * One-based page index that loadData reads rather than taking it as a parameter; it is also
     * passed on to the player list activity.
     */
    var currentPage = 1
    var channelId = NPStringFog.decode("")
    var categoryId = NPStringFog.decode("")
    private var dataSource = NPStringFog.decode("")
    private var anchorCategoryBeanStr = NPStringFog.decode("")
    /**
     * Lets onResume skip the first resume, because lazyInit already issues the first request.
     */
    private var isFirstEntry = true

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve(){
        //單個列表
        viewModel.anchorRoomListLiveData.observe(
            this,
            MyObserver { state ->
                when (state) {
                    is DataState.Start -> {
                        // The loading placeholder shows only when the list is empty, so a refresh
                        // over existing rows keeps them on screen.
                        if (mAdapter.items.isEmpty()) {
                            viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                            viewBinding.ivNoData.gone()
                            viewBinding.clLoading.visible()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        // A null payload is treated as an empty list, which replaces all current
                        // items.
                        val realData = state.data ?: arrayListOf()
                        mAdapter.items = realData
                        // An empty first page reuses the loading container as the empty state,
                        // with the no-data image and text.
                        if (realData.isEmpty()) {
                            viewBinding.clLoading.visible()
                            viewBinding.ivNoData.visible()
                            viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                            viewBinding.tvLoading.text = R.string.no_data.xmlToString()
                        } else {
                            viewBinding.clLoading.gone()
                        }
                        mAdapter.notifyDataSetChanged()
                        if (state.hasMore) {
                            viewBinding.smartRefreshLayout.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout.noMoreData()
                        }
                        // Load-more is switched off when the first page comes back empty.
                        if (realData.isEmpty()){
                            viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                        }
                    }
                    is DataState.SuccessMore -> {
                        // New rows are appended by building a new list from the current items plus
                        // newData, then the whole adapter is redrawn.
                        if (!state.data.isNullOrEmpty()){
                            mAdapter.items = mAdapter.items + (state.newData ?: arrayListOf())
                            mAdapter.notifyDataSetChanged()
                        }
                        if (state.hasMore) {
                            viewBinding.smartRefreshLayout.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout.noMoreData()
                        }
                    }
                    is DataState.FailRefresh -> {
                        // Stops the refresh animation and picks the message by connectivity;
                        // tapping that text retries from page 1 (see lazyInit).
                        viewBinding.smartRefreshLayout.finishRefresh()
                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                        } else {
                            viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                        }
                        state.exc.toast()
                    }
                    is DataState.FailMore -> {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        state.exc.toast()
                    }
                    else -> {}
                }
            }
        )

    }

    /**
     * Wraps the single channel and category into one-element lists, and the page comes from
     * currentPage, so callers must set it before calling.
     */
    fun loadData(channelId: String, categoryId: String){
        val channels = arrayListOf<String>().apply {
            add(channelId)
        }
        val categoryIds = arrayListOf<String>().apply {
            add(categoryId)
        }
        viewModel.requestAnchorRoomList(channels, categoryIds, currentPage)
    }

    private fun registerAdapter(){
        // The item binder takes defaultChannel and dataSource, so this must run after lazyInit has
        // read them from the arguments.
        mAdapter.register(AnchorRoomBean::class.java, LiveMoreItem(defaultChannel, dataSource).apply {
            setOnItemClick {
                // lottypeId 1 or 4 opens a live room, 2 or 3 opens sport detail, and any other
                // value does nothing.
                when(it.lottypeId){
                    1, 4 -> {
                        //跳轉直播間
                        val roomId = it.roomId
                        // A user who is not logged in is sent to login and no room opens.
                        if (UserManager.isLogin().not()) {
                            UIUtils.openLoginActivity()
                        } else {
                            // Collects the room ids of every loaded live row (lottypeId 1 or 4),
                            // in list order, for the player list. Example: rows 11 (type 1), 12
                            // (type 2) and 13 (type 4) give [11, 13].
                            val liveItems = mAdapter.items.filterIsInstance<AnchorRoomBean>().filter { bean->
                                bean.lottypeId == 1 || bean.lottypeId == 4
                            }.map {
                                it.roomId
                            }
                            AGLivePlayerListActivity.startActivity(roomId, it.cover, categoryId, channelId, currentPage, liveItems.joinToString(NPStringFog.decode("")))
                        }
                    }
                    2,
                    3-> {
                        //進入體育詳情
                        toSportDetail(it)

                    }
                    else -> {}
                }
            }
        })
        viewBinding.recyclerview.adapter = mAdapter
    }

    /**
     * Puts the category bean passed in as JSON, if any, into a one-item list and serializes that
     * list; with no bean the list stays empty.
     */
    private fun toSportDetail(bean: AnchorRoomBean){
        val linkedHashSet = mutableListOf<AnchorCategoryBean>()
        if (anchorCategoryBeanStr.isNotEmpty()) {
            val anchorCategoryBean = GsonUtils.fromJson(anchorCategoryBeanStr, AnchorCategoryBean::class.java)
            linkedHashSet.add(anchorCategoryBean)
        }
        val anchorCategoryBeanJson = GsonUtils.toJson(linkedHashSet)
        // sourceType 1 opens detail by the third-party match id string. Any other value first
        // builds an ObSportNewsBeans from the thirdLive fields. In both branches lottypeId 2 maps
        // to ObSportType._足球 and every other value, e.g. 3, maps to _篮球.
        if (bean.thirdLive?.sourceType == 1) {
            LiveSportDetailActivity.startActivity(
                mContext,
                bean.thirdLive?.thirdMatchId ?: NPStringFog.decode(""),
                if (bean.lottypeId == 2) ObSportType._足球.type else ObSportType._篮球.type,
                channelId = channelId,
                roomId = bean.roomId.toString(),
                anchorCategoryBeanListStr = anchorCategoryBeanJson,
                liveOrVideo = SuperiorSourceType._直播.type
            )
        } else {
            val nbBean = ObSportNewsBeans().apply {
                matchId = (bean.thirdLive?.thirdMatchId ?: NPStringFog.decode("")).toIntMy()
                homeTeamName = bean.thirdLive?.homeTeamNameZh
                awayTeamName = bean.thirdLive?.awayTeamNameZh
                name = bean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
                // A missing match time becomes 0.
                matchTime = bean.thirdLive?.matchTime ?: 0
            }
            LiveSportDetailActivity.startActivity2(
                mContext,
                nbBean,
                if (bean.lottypeId == 2) ObSportType._足球.type else ObSportType._篮球.type,
                channelId = channelId,
                roomId = bean.roomId.toString(),
                anchorCategoryBeanListStr = anchorCategoryBeanJson,
                liveOrVideo = SuperiorSourceType._直播.type
            )
        }
    }

    /**
     * The arguments are read first because registerAdapter uses defaultChannel and dataSource, and
     * the observer is attached before the first request is made.
     */
    override fun lazyInit() {
        // Falls back to the more_live string when no title was passed.
        val titleName = arguments?.getString(KEY_TITLE) ?: R.string.more_live.xmlToString()
        defaultChannel = arguments?.getBoolean(KEY_CATEGORY_DEFAULT_CHANNEL) ?: false
        channelId = arguments?.getString(KEY_CHANNEL_ID) ?: NPStringFog.decode("")
        categoryId = arguments?.getString(KEY_CATEGORY_ID) ?: NPStringFog.decode("")
        dataSource = arguments?.getString(KEY_DATA_SOURCE) ?: NPStringFog.decode("")
        viewBinding.tvTitle.text = titleName
        anchorCategoryBeanStr = arguments?.getString(KEY_ANCHOR_CATEGORY_BEAN) ?: NPStringFog.decode("")

        registerAdapter()
        addObserve()
        loadData(channelId, categoryId)
        viewBinding.viewBack.click {
            mContext.finish()
        }

        // A pull-to-refresh resets to page 1, and load-more increments the page before requesting
        // it.
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            loadData(channelId, categoryId)
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            currentPage++
            loadData(channelId, categoryId)
        }

        // Tapping the loading or status text restarts from page 1, which serves as retry after a
        // failure or an empty result.
        viewBinding.tvLoading.click {
            currentPage = 1
            loadData(channelId, categoryId)
        }

    }

    /**
     * On later resumes, such as coming back from the player or the login screen, autoRefresh fires
     * the refresh listener, which reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstEntry) {
            viewBinding.smartRefreshLayout.autoRefresh()
        }
        isFirstEntry = false
    }
}
