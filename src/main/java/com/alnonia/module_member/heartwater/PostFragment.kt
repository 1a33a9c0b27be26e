/*
 * Shows one paged list inside a parent HeartRecommendFragment. Types 0 and 1 show posts (or search
 * results when the parent has search text), and type 2 and above show the followed-members list.
 * Every request goes through HeartWaterViewModel, and the fragment reacts only through LiveData
 * observers that map each DataState (Start, SuccessRefresh, FailRefresh, SuccessMore, FailMore)
 * onto the adapters, the refresh layout and a loading/retry label. mCurrentPage, mLotteryId and
 * mDefaultType are shared by all request paths: refresh and retry set the page to 1, and load-more
 * adds one before requesting. Follow, like and reward taps call the view model, and the matching
 * observers then flip local counts or reload the list.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentPostBinding
import com.alnonia.module_member.heartwater.adapter.FocusAdapter
import com.alnonia.module_member.heartwater.adapter.PostAdapter
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.MMkvPostUtils
import com.alnonia.module_member.utils.MyDialogUtils
import java.util.Locale
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.livedata.AppLiveData

class PostFragment : CommBindFragment<FragmentPostBinding>() {
    
    /**
     * Page number sent with every request, starting at 1. Refresh, retry and the parent-driven
     * refresh calls reset it to 1, while load-more increments it before requesting, so after two
     * load-mores the next request asks for page 3.
     */
    private var mCurrentPage = 1
    
    private val viewModel by lazy { HeartWaterViewModel() }
    
    //0 getHomePost 1 getTopPost 2 getMyFocus
    private var mDefaultType = 0
    /**
     * Types at or above this value use focusAdapter and the follow list, and types below it use
     * postAdapter. With the mapping noted above, type 2 and any higher type fall on the follow
     * side.
     */
    private var mFocusType = 2//大于等于此type 是关注界面
    /**
     * Fallback lottery id when the arguments carry none; newInstance uses the same choice as its
     * default.
     */
    private val mDefaultLotteryId =
        if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id
    private var mLotteryId = mDefaultLotteryId
    /**
     * Read from the arguments in lazyInit. It enables pull-to-refresh and also decides whether the
     * lottery id is sent with feed requests.
     */
    private var isOpenRefresh = false
    private var isFirstVisible = false
    /**
     * Adapter position of the last tapped post row. The follow response reads that row's author
     * from it.
     */
    private var mPostItemMemberId = 0
    /**
     * Member id of the last tapped follow-list row, matched by the follow response to find the
     * rows to update.
     */
    private var mFocusItemMemberId = ""
    /**
     * Set when a load-more starts and cleared on SuccessMore. While it is set, a search Start does
     * not show the loading label.
     */
    private var isLoadMore = false
    
    private val postAdapter by lazy { PostAdapter() }
    private val focusAdapter by lazy { FocusAdapter() }
    
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        // The three post feeds share one handler because each emits a list of PostBean into
        // postAdapter.
        viewModel.newPostLiveData.observe(this, MyObserver { state ->
            updateAdapter(state)
        })
        viewModel.topPostJobLiveData.observe(this, MyObserver { state ->
            updateAdapter(state)
        })
        viewModel.homePostLiveData.observe(this, MyObserver { state ->
            updateAdapter(state)
        })
        
        // Same flow as updateAdapter, but it targets focusAdapter. The follow list has no search
        // branch.
        viewModel.myFocusLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                //第一次加载才显示
                if (focusAdapter.data.isEmpty() && !viewBinding.mRefreshLayout.isRefreshing()) {
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                    viewBinding.tvLoading.visible()
                }
            } else if (state is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                finishRefreshUi()
                
                // A null payload becomes an empty list, which leaves the adapter's empty view
                // showing and, further below, turns load-more off.
                val data = state.data ?: mutableListOf()
                focusAdapter.setNewInstance(data)
                
                // Only logs the first item's lottery id; the list itself is not changed.
                data.firstOrNull()?.let {
                    val id = "" + it.lotteryId
                    if (id.isNotBlank()) {
                        AppConfig.logE(id)
                    }
                }
                
                if (state.hasMore) {
                    viewBinding.mRefreshLayout.hasMoreData()
                } else {
                    viewBinding.mRefreshLayout.noMoreData()
                }
                // Load-more is enabled only when rows are listed, so an empty result cannot page
                // forward.
                if (focusAdapter.data.isEmpty()) viewBinding.mRefreshLayout.setEnableLoadMore(false)
                else viewBinding.mRefreshLayout.setEnableLoadMore(true)
            } else if (state is DataState.FailRefresh) {
                finishRefreshUi()
                
                // The label keeps its current visibility and only gets a retry text chosen by
                // connectivity. Tapping it reloads page 1.
                if (NetworkUtils.isConnected())
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                else viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                
                state.exc.toast()
            } else if (state is DataState.SuccessMore) {
                viewBinding.mRefreshLayout.finishLoadMore()
                isLoadMore = false
                // New rows are appended at the end. An empty page adds nothing but still updates
                // whether more pages exist.
                if (!state.newData.isNullOrEmpty()) {
                    focusAdapter.addData(state.newData)
                    focusAdapter.notifyDataSetChanged()
                }
                if (state.hasMore)
                    viewBinding.mRefreshLayout.hasMoreData()
                else
                    viewBinding.mRefreshLayout.noMoreData()
            } else if (state is DataState.FailMore) {
                viewBinding.mRefreshLayout.finishLoadMore()
                state.exc.toast()
            }
        })
        
        // Follow-toggle response. Which list gets updated is decided by mDefaultType when the
        // response arrives, not when the row was tapped.
        viewModel.postUserLikeLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                mLoadingDialog?.show()
            } else if (state is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                // Every row whose author matches the tapped row's author is updated. If one author
                // has three posts listed, all three change status and fan count together.
                if (mDefaultType < mFocusType) postAdapter.data.forEach {
                    if (it.memberId.equals(postAdapter.data[mPostItemMemberId].memberId)) {
                        // Status flips between 0 and 1. fansNum goes up when the new status is 0
                        // and down otherwise, and toastCenter gets a matching message.
                        it.focusStatus = if (it.focusStatus == 0) 1 else 0
                        if (it.focusStatus == 0) {
                            it.fansNum++
                            toastCenter(xmlToString(rdc.l161.R.string.关注成功))
                        } else {
                            it.fansNum--
                            toastCenter(xmlToString(rdc.l161.R.string.取消关注成功))
                        }
                    }
                } else focusAdapter.data.forEach {
                    // Rows are matched by the member id saved at tap time. This list keeps its
                    // state in focusStatue rather than focusStatus.
                    if (it.memberId.equals(mFocusItemMemberId)) {
                        it.focusStatue = if (it.focusStatue == 0) 1 else 0
                        if (it.focusStatue == 0) {
                            it.fansNum++
                            toastCenter(xmlToString(rdc.l161.R.string.关注成功))
                        } else {
                            it.fansNum--
                            toastCenter(xmlToString(rdc.l161.R.string.取消关注成功))
                        }
                    }
                }
                if (mDefaultType < mFocusType) postAdapter.notifyDataSetChanged()
                else focusAdapter.notifyDataSetChanged()
                
            } else if (state is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                state.exc.toast()
            }
        })
        
        // Like-toggle response. The affected post comes back as first of the result, so no
        // position lookup is needed. It is applied only while the post list is the one in use.
        viewModel.postLikeLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                mLoadingDialog?.show()
            } else if (state is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                if (mDefaultType < mFocusType) {
                    state.data?.let {
                        // A null status counts as 1, so the flip sets it to 0 and the count rises.
                        // A status of 0 becomes 1, and admireNum drops by one.
                        var status = it.first.admireStatus ?: 1
                        it.first.setAdmireStatus(if (status == 0) 1 else 0)
                        if (it.first.admireStatus != 0) {
                            it.first.admireNum--
                            toastCenter(xmlToString(rdc.l161.R.string.取消点赞成功))
                        } else {
                            it.first.admireNum++
                            toastCenter(xmlToString(rdc.l161.R.string.点赞成功))
                        }
                        postAdapter.notifyDataSetChanged()
                    }
                }
            } else if (state is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                state.exc.toast()
            }
        })
        
        // A successful reward reloads the visible list so the new reward count comes from the
        // server, then refreshes the balance.
        viewModel.forumRewardLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                mLoadingDialog?.show()
            } else if (state is DataState.SuccessRefresh) {
                ToastUtils.showShort(rdc.l161.R.string.打赏成功)
                mLoadingDialog?.dismiss()
                if (mDefaultType < mFocusType) {
                    // Reloads at the current mCurrentPage, choosing search whenever the parent has
                    // search text.
                    val key =
                        (this.parentFragment as? HeartRecommendFragment)?.getSearchContent()
                            ?: ""
                    if (!TextUtils.isEmpty(key)) requestSearchContent(key)
                    else requestData(false)
                } else requestData(false)
                
                MainRepository.refreshMyBalanceNew()
            } else if (state is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                state.exc.toast()
            }
        })
        
        // Observed with an empty body. The reward tap handler reads its current value directly to
        // get the maximum amount.
        viewModel.interactiveConfig.observe(this, MyObserver { })
        
        // Search results for the post types. Handling matches updateAdapter except for the Start
        // check and that the list is copied before the adapter gets it.
        viewModel.searchPostLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                // Unlike the feed handler, the label shows for any search that is neither a
                // load-more nor a pull refresh, even when rows are already listed.
                if (!isLoadMore && !viewBinding.mRefreshLayout.isRefreshing()) {
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                    viewBinding.tvLoading.visible()
                }
            } else if (state is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                finishRefreshUi()
                
                val data = state.data ?: mutableListOf()
                // toMutableList hands the adapter its own copy of the result list.
                postAdapter.setNewInstance(data.toMutableList())
                
                data.firstOrNull()?.let {
                    val id = "" + it.lotteryId
                    if (id.isNotBlank()) {
                        AppConfig.logE(id)
                    }
                }
                
                if (state.hasMore) {
                    viewBinding.mRefreshLayout.hasMoreData()
                } else {
                    viewBinding.mRefreshLayout.noMoreData()
                }
                if (postAdapter.data.isEmpty()) viewBinding.mRefreshLayout.setEnableLoadMore(false)
                else viewBinding.mRefreshLayout.setEnableLoadMore(true)
            } else if (state is DataState.FailRefresh) {
                finishRefreshUi()
                if (NetworkUtils.isConnected())
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                else viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                
                state.exc.toast()
            } else if (state is DataState.SuccessMore) {
                isLoadMore = false
                viewBinding.mRefreshLayout.finishLoadMore()
                if (!state.newData.isNullOrEmpty()) {
                    postAdapter.addData(state.newData)
                    postAdapter.notifyDataSetChanged()
                }
                if (state.hasMore)
                    viewBinding.mRefreshLayout.hasMoreData()
                else
                    viewBinding.mRefreshLayout.noMoreData()
            } else if (state is DataState.FailMore) {
                viewBinding.mRefreshLayout.finishLoadMore()
                state.exc.toast()
            }
        })
    }
    
    //文本不为空白时居中显示提示
    private fun toastCenter(msg: String?) {
        // Nothing is shown for a null or blank message, or when the app is not in the foreground.
        if (msg.isNullOrBlank() || !AppUtils.isAppForeground()) return
        val lowerMsg = msg.lowercase(Locale.ROOT)
        if (lowerMsg != "" && !msg.contains("") && !msg.contains("")) {
            // Any toast already on screen is cancelled first; gravity 17 centres the new one with
            // zero offsets.
            ToastUtils.cancel()
            ToastUtils.make().setGravity(17, 0, 0).show(msg)
        }
    }
    
    //通知父页面并结束刷新
    private fun finishRefreshUi() {
        (parentFragment as? HeartRecommendFragment)?.finishRefresh(
            when (mDefaultType) {
                // The parent receives the type unchanged for 0 to 3, and 999 for any other value.
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 999
            }
        )
        // The fragment's own refresh layout is finished only once isLoaded is true; the parent is
        // notified either way.
        if (isLoaded) {
            viewBinding.mRefreshLayout.finishRefresh()
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // initView runs once from lazyInit. The adapter and listeners chosen here stay bound to
        // that type even if onRefresh later changes mDefaultType.
        viewBinding.mRefreshLayout.setEnableRefresh(isOpenRefresh)
        // Pull-to-refresh, load-more and the label tap all choose the request the same way: post
        // types search when the parent has search text, and otherwise call requestData. They
        // differ only in the page they request.
        viewBinding.mRefreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            if (mDefaultType < mFocusType) {
                val key =
                    (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
                if (!TextUtils.isEmpty(key)) requestSearchContent(key)
                else requestData(false)
            } else requestData(false)
        }
        // isLoadMore is set before the request so that the search Start state does not cover the
        // list with the loading label.
        viewBinding.mRefreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            mCurrentPage++
            if (mDefaultType < mFocusType) {
                val key =
                    (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
                if (!TextUtils.isEmpty(key)) requestSearchContent(key)
                else requestData(false)
            } else requestData(false)
        }
        
        // After a failed first load, the label doubles as a retry button that restarts from page
        // 1.
        viewBinding.tvLoading.click {
            mCurrentPage = 1
            if (mDefaultType < mFocusType) {
                val key =
                    (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
                if (!TextUtils.isEmpty(key)) requestSearchContent(key)
                else requestData(false)
            } else requestData(false)
        }
        
        viewBinding.mRecyclerView.clearFlashing()
        if (mDefaultType < mFocusType) {
            viewBinding.mRecyclerView.adapter = postAdapter
            // Child clicks fire only for the view ids registered here.
            postAdapter.setEmptyView(R.layout.layout_post_empty)
            postAdapter.addChildClickViewIds(R.id.tv_foucs)
            postAdapter.addChildClickViewIds(R.id.ll_follow)
            // Logged-out users are sent to login and travel-mode users get a dialog; neither case
            // reaches the view model.
            postAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return@setOnItemChildClickListener
                }
                if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                    return@setOnItemChildClickListener
                }
                
                val bean: PostBean = postAdapter.data[position]
                // Saved so that the follow response can find this row's author.
                mPostItemMemberId = position
                if (view.id == R.id.tv_foucs) {
                    bean?.let {
                        // Sends the opposite of the current state: 1 when focusStatus is 0,
                        // otherwise 0.
                        viewModel.postUserLike(it.memberId, if (it.focusStatus == 0) 1 else 0)
                    }
                } else if (view.id == R.id.ll_follow) {
                    bean?.let {
                        viewModel.postLike(it, if (it.admireStatus == 0) 1 else 0)
                    }
                } else if (view.id == R.id.tvDaShangNum) {
                    // Tapping the reward count on one's own post does nothing; ownership is
                    // matched against the logged-in member id.
                    if (TextUtils.equals(
                            (AppLiveData.userInfoLiveData.value?.userInfo?.memberId) ?: "",
                            bean.memberId
                        )
                    ) return@setOnItemChildClickListener
                    if (UserManager.isTravelMode()) {
                        MyDialogUtils.showNeedLoginByTravel()
                        return@setOnItemChildClickListener
                    }
                    // maxRa stays 0 while the interactive config is not loaded or carries no
                    // maximum.
                    val maxRewardAmount = viewModel.interactiveConfig.value?.data?.maxRewardAmount
                    var maxRa = 0
                    maxRewardAmount?.let {
                        maxRa = maxRewardAmount.intValueExact()
                    }
                    RewardDialog.newInstance().apply {
                        // The dialog's two values pass straight to forumReward together with the
                        // post's author, nickname and id; the result arrives in the forumReward
                        // observer.
                        mCallBack = { t, s ->
                            viewModel.forumReward(
                                t,
                                bean?.memberId ?: "",
                                bean?.nickname ?: "",
                                bean?.id ?: "",
                                s
                            )
                        }
                        setName(bean.nickname)
                        setMaxRewardAmount(maxRa)
                    }.show(childFragmentManager)
                }
            }
            postAdapter.setOnItemClickListener { adapter, view, i ->
                val bean = postAdapter.data[i]
                //把点击的帖子id存本地，设置已读
                val mmkv = MMkvPostUtils
                // Read post ids are stored per uid, and a missing list starts empty.
                val mmkvReadIds = mmkv.getPostByIds(UserManager.uid)
                    ?: mutableListOf()
                // Only the first tap on a post saves and redraws; an already-read post just opens.
                if (!mmkvReadIds.contains(bean.id)) {
                    mmkvReadIds.add(bean.id)
                    mmkv.savePostByIds(UserManager.uid, mmkvReadIds)
                    // Marks the first listed post with this id as read, so the row redraws without
                    // a reload.
                    postAdapter.data.find { it.id == bean.id }?.isRead = true
                    postAdapter.notifyDataSetChanged()
                }
                
                // The lottery id is passed on as a string.
                PostInfoActivity.startActivity(
                    mContext,
                    bean.id,
                    bean.memberId,
                    "" + bean.lotteryId
                )
            }
        } else {
            // Follow list: tv_look opens the member's post history, and tv_foucu_statue toggles
            // following.
            viewBinding.mRecyclerView.adapter = focusAdapter
            focusAdapter.setEmptyView(R.layout.layout_post_empty)
            focusAdapter.addChildClickViewIds(R.id.tv_look)
            focusAdapter.addChildClickViewIds(R.id.tv_foucu_statue)
            focusAdapter.setOnItemChildClickListener { adapter, view, i ->
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return@setOnItemChildClickListener
                }
                if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                    return@setOnItemChildClickListener
                }
                
                val bean = focusAdapter.data[i]
                // Stored before either action so that the follow response can match rows by member
                // id.
                mFocusItemMemberId = bean.memberId
                if (view.id == R.id.tv_look) {
                    // Uses the fragment's current lottery id, not a value from the row.
                    PostHistoryFragment.startFragment(
                        mContext,
                        bean.memberId,
                        mLotteryId
                    )
                }
                if (view.id == R.id.tv_foucu_statue) {
                    // Sends 1 when focusStatue is 0, otherwise 0.
                    viewModel.postUserLike(bean.memberId, if (bean.focusStatue == 0) 1 else 0)
                }
            }
        }
    }
    
    //请求数据
    private fun requestData(isRefresh: Boolean) {
        // During maintenance no request is made. The refresh spinner and the parent are released
        // so that nothing waits on a response.
        if (AppWeihuLiveData.isInMaintenanceXinShui.value?.first == true) {
            finishRefreshUi()
            return
        }
        // Remembers the lottery id of the last feed request; searches do not update it.
        mLastRequestLoId = mLotteryId
        // Empty when no user info has been loaded.
        var tplStr: String = AppLiveData.userInfoLiveData.value?.userInfo?.memberId ?: ""
        when (mDefaultType) {
            // The lottery id is sent only when pull-to-refresh is off. With it on, a blank id goes
            // out instead, so both branches agree when mLotteryId is already blank.
            0 ->
                viewModel.getHomePost(
                    mCurrentPage, if (!isOpenRefresh || mLotteryId == "") mLotteryId else "",
                    tplStr, isRefresh
                )
            
            1 ->
                viewModel.getTopPost(
                    mCurrentPage, if (!isOpenRefresh || mLotteryId == "") mLotteryId else "",
                    tplStr, isRefresh
                )
            
            // The follow list is requested only when a member id is known; otherwise only the
            // refresh UI is closed. Types other than 0, 1 and 2 send nothing.
            2 -> {
                if (tplStr.isNotEmpty())
                    viewModel.getMyFocus(mCurrentPage, isRefresh)
                else finishRefreshUi()
            }
        }
    }
    
    var mLastRequestLoId = ""
    /**
     * Unlike requestData, this always sends mLotteryId and leaves mLastRequestLoId untouched.
     * Results arrive on searchPostLiveData.
     */
    private fun requestSearchContent(content: String) {
        if (AppWeihuLiveData.isInMaintenanceXinShui.value?.first == true) {
            finishRefreshUi()
            return
        }
        val userId = AppLiveData.userInfoLiveData.value?.userInfo?.memberId ?: ""
        viewModel.searchPost(mCurrentPage, content, mLotteryId, userId)
    }
    
    /**
     * Applies one feed DataState to postAdapter. Start may show the loading label, SuccessRefresh
     * replaces all rows, SuccessMore appends, and both failure states toast the error.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter(state: DataState<MutableList<PostBean>?>) {
        if (state is DataState.Start) {
            //第一次加载才显示
            if (postAdapter.data.isEmpty() && !viewBinding.mRefreshLayout.isRefreshing()) {
                viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                viewBinding.tvLoading.visible()
            }
        } else if (state is DataState.SuccessRefresh) {
            viewBinding.tvLoading.gone()
            finishRefreshUi()
            
            // A null payload is treated as an empty page.
            val data = state.data ?: mutableListOf()
            postAdapter.setNewInstance(data)
            data.firstOrNull()?.let {
                val id = "" + it.lotteryId
                if (id.isNotBlank()) {
                    AppConfig.logE(id)
                }
            }
            
            if (state.hasMore) {
                viewBinding.mRefreshLayout.hasMoreData()
            } else {
                viewBinding.mRefreshLayout.noMoreData()
            }
            if (postAdapter.data.isEmpty()) viewBinding.mRefreshLayout.setEnableLoadMore(false)
            else viewBinding.mRefreshLayout.setEnableLoadMore(true)
        } else if (state is DataState.FailRefresh) {
            finishRefreshUi()
            
            if (NetworkUtils.isConnected())
                viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
            else viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
            
            state.exc.toast()
        } else if (state is DataState.SuccessMore) {
            // Clears isLoadMore so that the next search Start can show the label again.
            isLoadMore = false
            viewBinding.mRefreshLayout.finishLoadMore()
            if (!state.newData.isNullOrEmpty()) {
                postAdapter.addData(state.newData)
                postAdapter.notifyDataSetChanged()
            }
            if (state.hasMore)
                viewBinding.mRefreshLayout.hasMoreData()
            else
                viewBinding.mRefreshLayout.noMoreData()
        } else if (state is DataState.FailMore) {
            viewBinding.mRefreshLayout.finishLoadMore()
            state.exc.toast()
        }
    }
    
    /**
     * Keeps the order this fragment needs: arguments first, then initView (which picks the adapter
     * from mDefaultType), then the observers, then the first request.
     */
    override fun lazyInit() {
        mDefaultType =
            arguments?.getInt(PostFragment.INTENT_KEY_TYPE, 0) ?: 0
        // A missing lottery argument falls back to mDefaultLotteryId.
        mLotteryId = arguments?.getString(
            PostFragment.INTENT_KEY_LOTTERY_ID,
            mDefaultLotteryId
        ) ?: mDefaultLotteryId
        isOpenRefresh =
            arguments?.getBoolean(PostFragment.INTENT_KEY_IS_OPEN_REFRESH, false) ?: false
        
        initView()
        addObserver()
        // The first load searches if the parent already holds search text; the follow types always
        // load normally.
        if (mDefaultType < mFocusType) {
            val key =
                (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
            if (!TextUtils.isEmpty(key)) requestSearchContent(key)
            else requestData(false)
        } else requestData(false)
        
        // The first value of the maintenance pair shows or hides the overlay, and the second is
        // the message shown inside it.
        AppWeihuLiveData.isInMaintenanceXinShui.observe(this, MyObserver {
            it?.let {
                viewBinding.vLayoutWeiHu.root.visibleGone(it.first)
                if (it.first) {
                    viewBinding.vLayoutWeiHu.tvContent.text =
                        String.format(
                            xmlToString(rdc.l161.R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来),
                            xmlToString(rdc.l161.R.string.彩讯TAB)
                        )
                    viewBinding.vLayoutWeiHu.tvMsg.text = it.second
                }
            }
        })
        // Loads the config that supplies the reward maximum.
        viewModel.getInteractiveConfig()
    }
    
    /**
     * Switches type and lottery from outside and reloads page 1. Unlike startRefresh, it is not
     * guarded by isLoaded.
     */
    fun onRefresh(lotteryId: String, type: Int) {
        mDefaultType = type
        // A changed lottery empties both adapters, and it is the only case that passes isRefresh
        // true. Switching from one id to another clears the rows and requests page 1 with true.
        val diff =
            mLotteryId != lotteryId
        if (diff) {
            postAdapter.setNewInstance(mutableListOf())
            focusAdapter.setNewInstance(mutableListOf())
        }
        mLotteryId = lotteryId
        mCurrentPage = 1
        if (mDefaultType < mFocusType) {
            val key =
                (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
            if (!TextUtils.isEmpty(key)) requestSearchContent(key)
            else requestData(diff)
        } else requestData(diff)
    }
    
    override fun onResume() {
        super.onResume()
        // Records that the fragment has resumed at least once.
        if (!isFirstVisible) {
            isFirstVisible = true
        }
    }
    
    /**
     * Stores type and lottery and resets the page even before loading, but searches only once
     * isLoaded is true. lazyInit later reads type and lottery from the arguments again.
     */
    fun onSearchContent(
        s: String,
        lotteryId: String,
        type: Int
    ) {
        mDefaultType = type
        // As in onRefresh, a lottery switch clears both adapters so that rows from the old lottery
        // never mix with the new ones.
        if (mLotteryId != lotteryId) {
            postAdapter.setNewInstance(mutableListOf())
            focusAdapter.setNewInstance(mutableListOf())
        }
        mLotteryId = lotteryId
        mCurrentPage = 1
        if (isLoaded) requestSearchContent(s)
    }
    
    /**
     * Does the same as onRefresh, but does nothing at all until isLoaded is true, so type and
     * lottery are not stored early.
     */
    fun startRefresh(
        lotteryId: String,
        type: Int
    ) {
        if (isLoaded) {
            mDefaultType = type
            val diff =
                mLotteryId != lotteryId
            if (diff) {
                postAdapter.setNewInstance(mutableListOf())
                focusAdapter.setNewInstance(mutableListOf())
            }
            mLotteryId = lotteryId
            mCurrentPage = 1
            if (mDefaultType < mFocusType) {
                val key =
                    (this.parentFragment as? HeartRecommendFragment)?.getSearchContent() ?: ""
                if (!TextUtils.isEmpty(key)) requestSearchContent(key)
                else requestData(diff)
            } else requestData(diff)
        }
    }
    
    
    /**
     * Argument keys written by newInstance and read back in lazyInit.
     */
    companion object {
        private const val INTENT_KEY_LOTTERY_ID = ""
        private const val INTENT_KEY_TYPE = ""
        private const val INTENT_KEY_IS_OPEN_REFRESH = ""
        
        /**
         * Packs type, lottery id and refresh flag into the arguments. They are read only in
         * lazyInit, so they take effect on the first lazy load.
         */
        fun newInstance(
            type: Int = 0,
            lotteryId: String =
                if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id,
            isOpenRefresh: Boolean = false
        ) = PostFragment().apply {
            arguments = Bundle().apply {
                putInt(INTENT_KEY_TYPE, type)
                putString(INTENT_KEY_LOTTERY_ID, lotteryId)
                putBoolean(INTENT_KEY_IS_OPEN_REFRESH, isOpenRefresh)
            }
        }
    }
}
