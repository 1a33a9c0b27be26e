/*
 * Holds the screen state for the gallery, forum, comment, share-circle and lottery views as
 * LiveData fields, most of them wrapping a DataState. Each request method follows the same path:
 * it cancels the previous job of its kind, takes the list already held by the matching LiveData,
 * often returns early while that LiveData is in the Start state, and then launches a coroutine in
 * viewModelScope. That coroutine either calls HeartWaterRepository directly or hands its
 * arguments, this view model and the captured list to a task function that writes the result back.
 * The LiveData values therefore act both as UI output and as paging state, so later pages depend
 * on what the earlier call left there.
 */
package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.CpHistoryInfoBean
import com.alnonia.module_member.bean.net.MyFollowBeans
import com.alnonia.module_member.bean.net.SeriesBean
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.heartwater.beans.CommentBean
import com.alnonia.module_member.heartwater.beans.CommentStatueBean
import com.alnonia.module_member.heartwater.beans.CommentSuccessBean
import com.alnonia.module_member.heartwater.beans.FocusBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.beans.TukuCommentBean
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.ShaidanTopBean
import rdc.live.lottery.entity.ShaidanUserBean
import rdc.live.lottery.entity.SharPostComment
import rdc.live.lottery.entity.SharPostReply
import rxhttp.onStart

/**图库*/
class HeartWaterViewModel : CommViewModel() {
    /**
     * A plain list rather than a DataState. It is set only when getLotterySeries succeeds, so a
     * failed request leaves the previous value unchanged.
     */
    val seriesLiveData: MutableLiveData<List<SeriesBean>?> = MutableLiveData()

    //无权限
    val authRecordOneLiveData: MutableLiveData<DataState<NoauthRecordOneBeans>> = MutableLiveData()

    val postSaveLiveData = MutableLiveData<DataState<Boolean>>()
    val postUpdateLiveData = MutableLiveData<DataState<Boolean>>()
    /**
     * Shared by getPictureList and loadMorePictureList. Both read its data as the list to extend,
     * and both treat its Start state as a flag that a load is already running.
     */
    val pictureListLiveData: MutableLiveData<DataState<MutableList<SixPictureBean>>> =
        MutableLiveData() //图库六帖列表

    //新册列表
    val newPostLiveData: MutableLiveData<DataState<MutableList<PostBean>>> = MutableLiveData()

    //我的关注列表
    val myFocusLiveData: MutableLiveData<DataState<MutableList<FocusBean>>> = MutableLiveData()

    val postUserLikeLiveData: MutableLiveData<DataState<BaseResponse<Any?>>> = MutableLiveData()

    //论坛打赏
    val forumRewardLiveData: MutableLiveData<DataState<BaseResponse<Any?>>> = MutableLiveData()

    //帖子点赞
    val postLikeLiveData: MutableLiveData<DataState<Pair<PostBean, Boolean/*是不是取消赞*/>>> =
        MutableLiveData()

    //历史帖子列表
    val historyListLiveData: MutableLiveData<DataState<MutableList<PostBean>>> = MutableLiveData()
    val postInfoLiveData: MutableLiveData<DataState<PostBean>> = MutableLiveData()

    //最新帖子/即时精华
    val appLastPostLiveData: MutableLiveData<DataState<PostBean>> = MutableLiveData()

    //精选
    val topPostJobLiveData: MutableLiveData<DataState<MutableList<PostBean>>> = MutableLiveData()

    //论坛
    val homePostLiveData: MutableLiveData<DataState<MutableList<PostBean>>> = MutableLiveData()

    //评论
    val commentCreateLiveData: MutableLiveData<DataState<CommentSuccessBean>> = MutableLiveData()

    //评论列表
    val commentListLiveData: MutableLiveData<DataState<List<CommentBean>>> = MutableLiveData()

    //搜索养生
    val searchPostLiveData: MutableLiveData<DataState<List<PostBean>>> = MutableLiveData()

    //搜索六帖
    val pictureDetailLiveData: MutableLiveData<DataState<List<SixPictureBean>>> = MutableLiveData()

    //历史六帖评论
    val pictureCommentLiveData: MutableLiveData<DataState<MutableList<TukuCommentBean>>> = MutableLiveData()

    //我要预测预测状态
    val predictionStatusLiveData: MutableLiveData<DataState<CommentStatueBean>> = MutableLiveData()

    val markSixIssueLiveData: MutableLiveData<DataState<List<String>>> = MutableLiveData()

    //历史六帖评论
    val pictureCommentLiuHeLiveData: MutableLiveData<DataState<List<TukuCommentBean>>> =
        MutableLiveData()


    /**
     * 交互配置
     */
    val interactiveConfig: MutableLiveData<DataState<ChatRoomCofigBean>> = MutableLiveData()


    /**
     * 分享贴顶部数据
     */
    val sharePostTopInfo: MutableLiveData<DataState<ShaidanTopBean>> = MutableLiveData()

    val sharePostUserInfo: MutableLiveData<DataState<ShaidanUserBean>> = MutableLiveData()


    val sharePostOtherInfo: MutableLiveData<DataState<ShaidanUserBean>> = MutableLiveData()
    val shareOthersLatestLiveData: MutableLiveData<DataState<MutableList<NewCircleBean>>> =
        MutableLiveData()
    val postShareiveData: MutableLiveData<DataState<Boolean>> = MutableLiveData()

    //最新
    val shareLatestLiveData: MutableLiveData<DataState<MutableList<NewCircleBean>>> = MutableLiveData()

    //我的关注
    val shareFollowLiveData: MutableLiveData<DataState<MutableList<NewCircleBean>>> = MutableLiveData()

    //回复我的
    val shareReplyMeLiveData: MutableLiveData<DataState<MutableList<NewCircleBean>>> = MutableLiveData()


    //我的贴
    val shareMyPostLiveData: MutableLiveData<DataState<MutableList<NewCircleBean>>> = MutableLiveData()

    /**
     * 圈子评论回复
     * Long:切换页
     * String:帖子Id
     * SharPostComment:评论
     */
    val circleCommentCreateLiveData: MutableLiveData<DataState<Triple<Long, String, SharPostComment>>> =
        MutableLiveData()

    /**
     * 圈子评论回复删除
     * SharPostReply:被删除的回复
     * Long:切换页
     * NewCircleBean:帖子
     */
    val circleCommentDeleteLiveData: MutableLiveData<DataState<Triple<SharPostReply, Long, NewCircleBean>>> =
        MutableLiveData()
    val articleDeleteLiveData: MutableLiveData<DataState<BaseResponse<Any?>>> = MutableLiveData()
    val articleZanLiveData: MutableLiveData<DataState<BaseResponse<Any?>>> = MutableLiveData()
    /**
     * Follows the same cancel-then-replace pattern as the job fields below, but is used only by
     * setArticleZan.
     */
    private var zanJob: Job? = null


    //关注
    val circleUserFocusLiveData: MutableLiveData<DataState<BaseResponse<Any?>>> = MutableLiveData()

    val userFollowAndFanLiveData: MutableLiveData<DataState<MutableList<MyFollowBeans>>> = MutableLiveData()

    /**
     * 期号
     */
    val lotteryIssueLiveData: MutableLiveData<DataState<List<String>>> = MutableLiveData()


    /**
     * 玩法信息
     */
    val lotteryHistoryInfoLiveData = MutableLiveData<DataState<MutableList<CpHistoryInfoBean>>>()


    /**
     * Each job field holds the most recent launch for one kind of request. The calling method
     * cancels the stored job before storing a new one, so an older response of that kind cannot
     * overwrite a newer one in the shared LiveData.
     */
    private var searchPostJob: Job? = null
    private var pictureCommentLiuHeJob: Job? = null
    private var markSixIssueJob: Job? = null
    private var postUserLikeJob: Job? = null
    private var topPostJob: Job? = null
    private var homePostJob: Job? = null
    private var myFocusJob: Job? = null
    private var forumRewardJob: Job? = null
    private var newPostJob: Job? = null
    private var postLikeJob: Job? = null
    private var historyListJob: Job? = null
    private var historyJob: Job? = null
    private var pictureListJob: Job? = null
    private var sharePostOtherJob: Job? = null
    private var shareMyPostJob: Job? = null
    private var shareReplyMeJob: Job? = null
    private var shareFollowJob: Job? = null
    private var sharePostJob: Job? = null
    private var lastPostJob: Job? = null
    private var commentListJob: Job? = null
    private var commentCreateJob: Job? = null
    private var commentDelJob: Job? = null
    private var circleCommentCreateJob: Job? = null
    private var sharUserLikeJob: Job? = null
    private var articleDeleteJob: Job? = null
    private var userFollowAndFanJob: Job? = null
    private var predictionStatusJob: Job? = null
    private var postInfoJob: Job? = null
    private var pictureCommentJob: Job? = null
    private var pictureDetailListJob: Job? = null
    private var pictureLoadMoreJob: Job? = null
    private var mAppMemberJob: Job? = null
    private var admireLevelJob: Job? = null
    private var mLotteryHistory: Job? = null
    private var lotteryIssueJob: Job? = null


    //发帖
    fun postSave(title: String, content: String, categoryId: String) {
        // No job is kept for this launch, so two quick calls send two save requests that both run
        // to completion.
        viewModelScope.launch {
            postSaveTask(title,content,categoryId,this@HeartWaterViewModel)
        }
    }

    fun postUpdate(title: String, content: String, categoryId: String) {
        // Not tracked by a job either. Callers that need only one update at a time must guard
        // against repeat calls themselves.
        viewModelScope.launch {
            postUpdateTask(title,content,categoryId,this@HeartWaterViewModel)
        }
    }



    /**
     * Appends the next page to the picture list, using the last loaded item's id as the cursor
     * rather than a page number.
     */
    fun loadMorePictureList(
        lotteryId: String,
        searchInfo: String,//搜索条件
        categoryName: String = NPStringFog.decode(""),
        size: Int = 10,
        issue: String? = null,
    ) {
        // Both picture jobs are cancelled because they write the same LiveData. A refresh that
        // finished after a load-more would otherwise replace the appended list.
        pictureListJob?.cancel()
        pictureLoadMoreJob?.cancel()
        // The snapshot is taken before the coroutine starts. With no data yet it is an empty list,
        // so the combined result is just the new page.
        val currentList: MutableList<SixPictureBean> = pictureListLiveData.value?.data ?: mutableListOf()
        // While the state is Start, no new request is launched.
        if (pictureListLiveData.value is DataState.Start) return
        pictureLoadMoreJob = viewModelScope.launch {
            // 以当前列表的最后一条作为分页起点
            val minId = pictureListLiveData.value?.data?.lastOrNull()?.id
            // The issue argument is forwarded only when a search term or a category is given. With
            // both blank, the decoded constant is sent in its place.
            HeartWaterRepository.loadMorePictureList(
                lotteryId,
                searchInfo,
                categoryName,
                minId,
                size,
                if (searchInfo.isBlank() && categoryName.isBlank()) NPStringFog.decode("") else issue,
            ).onStart { loadMorePictureListStart(this@HeartWaterViewModel, currentList) }
                .runCatching { await() }
                .onSuccess { result ->
                    pictureListLiveData.value =
                        DataState.SuccessMore(result.toMutableList(), (currentList + result).toMutableList(), result.size >= 10)
                }.onFailure { exception ->
                    pictureListLiveData.value = DataState.FailMore(currentList, exception)
                }
        }
    }

    /**
     * Refresh counterpart of loadMorePictureList. It cancels both picture jobs and skips the
     * request while Start is set.
     */
    fun getPictureList(
        lotteryId: String,
        condition: String,//搜索条件
        searchType: String = NPStringFog.decode(""),
        pageSize: Int = 10,
        issueNo: String? = null
    ) {
        pictureListJob?.cancel()
        pictureLoadMoreJob?.cancel()
        val currentList: MutableList<SixPictureBean> = pictureListLiveData.value?.data ?: mutableListOf()
        if (pictureListLiveData.value is DataState.Start) return
        pictureListJob = viewModelScope.launch {
            // The captured list is handed to the task, which decides how the new page is merged
            // with it.
            getPictureListTask(lotteryId, condition,searchType,pageSize,issueNo, this@HeartWaterViewModel,currentList)
        }
    }


    /**
     * Page-number paging for the new-post list. The current list is passed along so the task can
     * append later pages to it.
     */
    fun getNewPost(
        page: Int,
        categoryId: String,
        title: String,
    ) {
        newPostJob?.cancel()
        val currentList: MutableList<PostBean> = newPostLiveData.value?.data ?: mutableListOf()
        if (newPostLiveData.value is DataState.Start) return
        newPostJob = viewModelScope.launch {
            getNewPostTask(page,categoryId,title,this@HeartWaterViewModel,currentList)
        }
    }


    /**
     * Only the latest reward request is kept; a second call cancels a reward still in flight.
     */
    fun forumReward(
        forumId: String,
        rewardType: String,
        rewardId: String,
        rewardMoney: String,
        rewardMsg: String
    ) {
        forumRewardJob?.cancel()
        forumRewardJob = viewModelScope.launch {
            forumRewardTask(forumId,rewardType,rewardId,rewardMoney,rewardMsg,this@HeartWaterViewModel)
        }
    }

    /**
     * The post object is passed through so the task can report which post the like applies to,
     * together with whether it was a cancel.
     */
    fun postLike(postInfo: PostBean, id: Int) {
        postLikeJob?.cancel()
        postLikeJob = viewModelScope.launch {
            postLikeTask(postInfo,id,this@HeartWaterViewModel)
        }
    }

    /**
     * Same guard as getNewPost. A call made while the history list is in Start returns without
     * requesting.
     */
    fun getHistoryList(page: Int, categoryId: String, title: String) {
        historyListJob?.cancel()
        val currentList: MutableList<PostBean> = historyListLiveData.value?.data ?: mutableListOf()
        if (historyListLiveData.value is DataState.Start) return
        historyListJob = viewModelScope.launch {
            getHistoryListTask(page,categoryId,title,this@HeartWaterViewModel,currentList)
        }
    }

    //最新帖子
    fun getAppLastPost(categoryId: String) {
        lastPostJob?.cancel()
        lastPostJob = viewModelScope.launch {
            getAppLastPostTask(categoryId,this@HeartWaterViewModel)
        }
    }


    //精选
    fun getTopPost(
        page: Int,
        categoryId: String,
        title: String,
        isRest: Boolean
    ) {
        // Top, home and focus feeds guard and cancel one another in the same way. See the isRest
        // handling below.
        topPostJob?.cancel()
        val currentList: MutableList<PostBean> = topPostJobLiveData.value?.data ?: mutableListOf()
        // isRest bypasses the busy check, so a reset always launches a new request even while one
        // is loading.
        if (!isRest && topPostJobLiveData.value is DataState.Start) return
        topPostJob?.cancel()
        // On a reset the two sibling feeds are also cancelled. For example, switching tabs with
        // isRest true stops pending home and focus loads before the top feed reloads.
        if (isRest) {
            homePostJob?.cancel()
            myFocusJob?.cancel()
        }
        topPostJob = viewModelScope.launch {
            getTopPostTask(page,categoryId,title,this@HeartWaterViewModel,currentList)
        }
    }


    /**
     * Creates a new LiveData on every call and returns it at once; the task fills it once the
     * response arrives. Callers must observe the returned object, and nothing here caches it.
     */
    fun getVipInfoList(): LiveData<VipWelfareBean> {
        val mJob = MutableLiveData<VipWelfareBean>()
        viewModelScope.launch {
            getVipInfoListTask(mJob)
        }
        return mJob
    }




    /**
     * Mirrors getTopPost for the home feed. A reset cancels the top and focus jobs and skips the
     * busy check.
     */
    fun getHomePost(
        page: Int,
        categoryId: String,
        title: String,
        isRest: Boolean
    ) {
        homePostJob?.cancel()
        val curentHome: MutableList<PostBean> = homePostLiveData.value?.data ?: mutableListOf()
        if (!isRest && homePostLiveData.value is DataState.Start) return
        homePostJob?.cancel()
        if (isRest) {
            topPostJob?.cancel()
            myFocusJob?.cancel()
        }
        homePostJob = viewModelScope.launch {
            getHomePostTask(page,categoryId,title,this@HeartWaterViewModel,curentHome)

        }
    }


    /**
     * Mirrors getTopPost for the followed-user feed. A reset cancels the home and top jobs.
     */
    fun getMyFocus(page: Int, isRest: Boolean) {
        myFocusJob?.cancel()
        val curentFocus: MutableList<FocusBean> = myFocusLiveData.value?.data ?: mutableListOf()
        if (!isRest && myFocusLiveData.value is DataState.Start) return
        myFocusJob?.cancel()
        if (isRest) {
            homePostJob?.cancel()
            topPostJob?.cancel()
        }
        myFocusJob = viewModelScope.launch {
            getMyFocusTask(page,this@HeartWaterViewModel,curentFocus)
        }
    }

    fun postUserLike(categoryId: String, type: Int) {
        postUserLikeJob?.cancel()
        postUserLikeJob = viewModelScope.launch {
            // Only the latest call runs; an earlier unfinished one is cancelled.
            postUserLikeTask(categoryId,type,this@HeartWaterViewModel)
        }
    }

    //添加评论
    fun commentCreate(
        postId: String,
        content: String,
        commentId: String,
        repAuthor: String,
        repAuthorHeadImg: String,
        repComment: String
    ) {
        // Unlike most requests here, the earlier job is not cancelled first, so several comment
        // submissions can run at once.
        commentCreateJob = viewModelScope.launch {
            commentCreateTask(postId,content,commentId,repAuthor,repAuthorHeadImg,repComment,this@HeartWaterViewModel)
        }
    }

    //评论列表
    fun commentList(page: Int, categoryId: String) {
        // There is no Start check, so each call cancels the running load and starts again, using
        // the list held at the time of the call.
        commentListJob?.cancel()
        val currentList = commentListLiveData.value?.data ?: mutableListOf()
        commentListJob = viewModelScope.launch {
            commentListTask(page,categoryId,this@HeartWaterViewModel,currentList)
        }
    }

    fun searchPost(page: Int, postId: String, postType: String, title: String) {
        searchPostJob?.cancel()
        searchPostJob = viewModelScope.launch {
            // Only the latest search runs. A new query cancels the previous one before it can post
            // results.
            searchPostTask(page,postId,postType,title,this@HeartWaterViewModel)

        }
    }

    fun pictureDetailList(issue:String,lotteryType: String, categoryId: String) {
        pictureDetailListJob?.cancel()
        // The existing detail list is passed to the task, or an empty list if nothing is held yet.
        val detailList = pictureDetailLiveData.value?.data ?: mutableListOf()
        pictureDetailListJob = viewModelScope.launch {
            pictureDetailListTask(issue,lotteryType,categoryId,this@HeartWaterViewModel,detailList)
        }
    }

    fun pictureCommentList(
        type: String,
        postId: String,
        commentType: Int,
        page: String,
    ) {
        pictureCommentJob?.cancel()

        // A commentType of 0 empties the held list in place. The task then receives that same
        // emptied list, which makes this call a refresh; any other value extends the existing
        // list.
        if (commentType == 0) {
            pictureCommentLiveData.value?.data?.clear()
        }

        val pictureCommentList = pictureCommentLiveData.value?.data ?: mutableListOf()
        pictureCommentJob = viewModelScope.launch {
            pictureCommentListTask(type,postId,commentType,page,this@HeartWaterViewModel,pictureCommentList)

        }
    }

    fun pictureComment(
        id: Int,
        name: String,
        content: String,
        type: String,
        account: String,
        extra: String
    ) {
        // Uses the pictureCommentLiuHe job, so a new picture comment cancels one still being sent.
        pictureCommentLiuHeJob?.cancel()
        pictureCommentLiuHeJob = viewModelScope.launch {
            pictureCommentTask(id,name,content,type,account,extra,this@HeartWaterViewModel)
        }
    }

    fun predictionStatus(lotteryType: String, num: String) {
        predictionStatusJob?.cancel()
        predictionStatusJob = viewModelScope.launch {
            // Only the latest status request runs.
            predictionStatusTask(lotteryType,num,this@HeartWaterViewModel)

        }
    }

    fun requestUserFollowAndFans(type: Int, page: Int) {
        userFollowAndFanJob?.cancel()
        val currentList: MutableList<MyFollowBeans> = userFollowAndFanLiveData.value?.data ?: mutableListOf()
        // Same busy guard as the post lists. A call while the follow/fan list is in Start returns
        // without requesting.
        if (userFollowAndFanLiveData.value is DataState.Start) return
        userFollowAndFanJob = viewModelScope.launch {
            requestUserFollowAndFansTask(type,page,this@HeartWaterViewModel,currentList)
        }
    }

    fun getPostInfo(articleId: String, from: String) {
        postInfoJob?.cancel()
        postInfoJob = viewModelScope.launch {
            // A new call cancels a detail request still pending for another article.
            getPostInfoTask(articleId,from,this@HeartWaterViewModel)

        }
    }

    fun markSixIssue(lotteryType: String, num: String) {
        markSixIssueJob?.cancel()
        markSixIssueJob = viewModelScope.launch {
            // Only the latest issue request is kept.
            markSixIssueTask(lotteryType,num,this@HeartWaterViewModel)
        }
    }

    fun getLotterySeries() {
        // The result is written straight to seriesLiveData with no start or failure state. No job
        // is stored, so repeated calls run in parallel.
        viewModelScope.launch {
            HeartWaterRepository.getLotterySeries()
                .runCatching { await() }
                .onSuccess {
                    seriesLiveData.value = it
                }.onFailure {
                }
        }
    }

    fun requestAppMemberData() {
        mAppMemberJob?.cancel()
        mAppMemberJob = viewModelScope.launch {
            // The task is called without this view model, and its result is not routed through any
            // field of this class.
            requestAppMemberDataTask()
        }
    }

    fun circleCommentCreate(
        type: String,
        postId: Long,
        replyId: Long,
        content: String,
    ) {
        // Not cancelled before relaunch, so several replies can be in flight together.
        circleCommentCreateJob = viewModelScope.launch {
            circleCommentCreateTask(type,postId,replyId,content,this@HeartWaterViewModel)

        }
    }

    fun deleteCircleComment(
        pcomment: SharPostReply,
        fromType: Long,
        bean: NewCircleBean? = null
    ) {
        commentDelJob?.cancel()
        commentDelJob = viewModelScope.launch {
            // The post is optional and passed through as given; fromType travels with it into the
            // delete result's Triple.
            deleteCircleCommentTask(fromType,this@HeartWaterViewModel,pcomment,bean)
        }


    }

    fun circleDelete(id:Long) {
        articleDeleteJob?.cancel()
        articleDeleteJob = viewModelScope.launch {
            // Only the latest delete runs; a second call cancels a pending one.
            circleDeleteTask(id,this@HeartWaterViewModel)
        }
    }

    fun setCircleUserLike(aimUid: Long, status: Int) {
        sharUserLikeJob?.cancel()
        sharUserLikeJob = viewModelScope.launch {
            // Only the latest follow-state change is sent if calls overlap.
            setCircleUserLikeTask(aimUid,status,this@HeartWaterViewModel)
        }
    }

    fun setArticleZan(status: String, replyId: Long, articleId: Int,auth:Long ) {
        zanJob?.cancel()
        zanJob = viewModelScope.launch {
            // Rapid toggles cancel the earlier request, so the last status wins.
            setArticleZanTask(status,replyId,articleId,auth,this@HeartWaterViewModel)
        }
    }

    fun getAdmireLevel() {
    }

    /**
     * 获取交互配置
     */
    fun getInteractiveConfig() {
        viewModelScope.launch {
            // The start hook sets the loading state before the request. Success posts a refresh
            // state built from the config, and failure posts a refresh failure with no data.
            HeartWaterRepository.getInteractiveConfig()
                .onStart { interactiveConfigStart(this@HeartWaterViewModel) }
                .runCatching { await() }
                .onSuccess {
                    interactiveConfig.value = DataState.SuccessRefresh(it,false)
                }.onFailure {
                    interactiveConfig.value = DataState.FailRefresh(null,it)
                }
        }
    }

    fun getSharePostTop(){
        viewModelScope.launch {
            // Same pattern as getInteractiveConfig, but writing sharePostTopInfo. No job is kept,
            // so overlapping calls can complete in any order.
            HeartWaterRepository.getSharePostTop()
                .onStart { sharePostTopStart(this@HeartWaterViewModel) }
                .runCatching { await() }
                .onSuccess {
                    sharePostTopInfo.value = DataState.SuccessRefresh(it,false)
                }.onFailure {
                    sharePostTopInfo.value = DataState.FailRefresh(null,it)
                }
        }
    }

    fun getSharePostUserInfo(){
        viewModelScope.launch {
            // Same pattern again, writing sharePostUserInfo.
            HeartWaterRepository.getSharePostUserInfo()
                .onStart { sharePostUserInfoStart(this@HeartWaterViewModel) }
                .runCatching { await() }
                .onSuccess {
                    sharePostUserInfo.value = DataState.SuccessRefresh(it,false)
                }.onFailure {
                    sharePostUserInfo.value = DataState.FailRefresh(null,it)
                }
        }
    }

    fun getSharePostOtherInfo(cmd: Long) {
        viewModelScope.launch {
            // Not tracked by a job, so overlapping calls both reach the task.
            getSharePostOtherInfoTask(cmd,this@HeartWaterViewModel)
        }
    }

    fun getShareMyPost(userId: Long) {
        shareMyPostJob?.cancel()
        val currentList: MutableList<NewCircleBean> = shareMyPostLiveData.value?.data ?: mutableListOf()
        // The four share-list methods share this guard. Each returns while its list is in Start
        // and otherwise passes its held list on for paging.
        if (shareMyPostLiveData.value is DataState.Start) return
        shareMyPostJob = viewModelScope.launch {
            getShareMyPostTask(userId,this@HeartWaterViewModel,currentList)
        }
    }

    fun getShareReplyMe(userId: Long) {
        shareReplyMeJob?.cancel()
        val currentList: MutableList<NewCircleBean> = shareReplyMeLiveData.value?.data ?: mutableListOf()
        if (shareReplyMeLiveData.value is DataState.Start) return
        shareReplyMeJob = viewModelScope.launch {
            getShareReplyMeTask(userId,this@HeartWaterViewModel,currentList)
        }
    }

    fun getShareFollow(userId: Long) {
        shareFollowJob?.cancel()
        val currentList: MutableList<NewCircleBean> = shareFollowLiveData.value?.data ?: mutableListOf()
        if (shareFollowLiveData.value is DataState.Start) return
        shareFollowJob = viewModelScope.launch {
            getShareFollowTask(userId,this@HeartWaterViewModel,currentList)
        }
    }

    fun getShareLatest(
        userId: Long,
        type: Long
    ) {
        sharePostJob?.cancel()
        val currentList: MutableList<NewCircleBean> = shareLatestLiveData.value?.data ?: mutableListOf()
        if (shareLatestLiveData.value is DataState.Start) return
        // Uses sharePostJob, which is not shared with the other share lists, so switching lists
        // does not cancel this request.
        sharePostJob = viewModelScope.launch {
            getShareLatestTask(userId,type,this@HeartWaterViewModel,currentList)
        }
    }

    fun sendCirlePost(content: String?, images: List<String>) {
        viewModelScope.launch {
            // Untracked launch; each call sends a separate post.
            sendCirlePostTask(content,images,this@HeartWaterViewModel)

        }
    }

    fun getShareOthersLatest(userId: Long, cmd: Long) {
        sharePostOtherJob?.cancel()
        val currentList: MutableList<NewCircleBean> = shareOthersLatestLiveData.value?.data ?: mutableListOf()
        // Same guard as the other share lists, applied to another user's posts.
        if (shareOthersLatestLiveData.value is DataState.Start) return
        sharePostOtherJob = viewModelScope.launch {
            getShareOthersLatestTask(userId,cmd,this@HeartWaterViewModel,currentList)
        }
    }

    fun getLotteryIssue( type: String) {
        lotteryIssueJob?.cancel()
        lotteryIssueJob = viewModelScope.launch {
            // Only the latest type requested is loaded.
            getLotteryIssueTask(type,this@HeartWaterViewModel)
        }
    }

    fun getLotteryHistory(type: String ) {
        mLotteryHistory?.cancel()
        // Unlike the list methods, this has no empty default, so the task may receive null when
        // nothing is loaded yet.
        val currentList = authRecordOneLiveData.value?.data
        if (authRecordOneLiveData.value is DataState.Start) return
        mLotteryHistory = viewModelScope.launch {
            getLotteryHistoryTask(type,this@HeartWaterViewModel,currentList)

        }
    }

    fun getLotteryHistoryInfo(type: String, from: Int) {
        historyJob?.cancel()
        val currentList: MutableList<CpHistoryInfoBean> = lotteryHistoryInfoLiveData.value?.data ?: mutableListOf()
        // There is no Start check, so every call restarts the request with the list held at call
        // time.
        historyJob = viewModelScope.launch {
            getLotteryHistoryInfoTask(type,from,this@HeartWaterViewModel,currentList)
        }


    }
}
