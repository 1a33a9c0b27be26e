package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.CpHistoryInfoBean
import com.alnonia.module_member.bean.net.MyFollowBeans
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.heartwater.beans.CommentBean
import com.alnonia.module_member.heartwater.beans.FocusBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.beans.TukuCommentBean
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.SharPostReply
import rxhttp.wrapper.coroutines.Await

/* The gallery/forum view model's requests. A list with a first page (or empty paging key) refreshes, else loads more. */

private suspend fun <T> loadList(
    liveData: MutableLiveData<DataState<MutableList<T>>>, more: Boolean, old: MutableList<T>, await: Await<List<T>>
) {
    liveData.value = DataState.Start(old)
    runCatching { await.await() }
        .onSuccess {
            liveData.value = if (more) DataState.SuccessMore(it.toMutableList(), (old + it).toMutableList(), it.isNotEmpty())
            else DataState.SuccessRefresh(it.toMutableList(), it.isNotEmpty())
        }
        .onFailure { liveData.value = if (more) DataState.FailMore(old, it) else DataState.FailRefresh(old, it) }
}

private suspend fun <T> loadValue(liveData: MutableLiveData<DataState<T>>, old: T?, await: Await<T>) {
    liveData.value = DataState.Start(old)
    runCatching { await.await() }
        .onSuccess { liveData.value = DataState.SuccessRefresh(it, false) }
        .onFailure { liveData.value = DataState.FailRefresh(old, it) }
}

/** A request answered with a plain response: success only on code 200. */
@Suppress("UNCHECKED_CAST")
private suspend fun loadResponse(liveData: MutableLiveData<DataState<BaseResponse<Any?>>>, await: Await<BaseResponse<Any>>) {
    liveData.value = DataState.Start(null)
    runCatching { await.await() as BaseResponse<Any?> }
        .onSuccess {
            liveData.value = if (it.code == 200) DataState.SuccessRefresh(it, false) else DataState.FailRefresh(null, Throwable(it.msg))
        }
        .onFailure { liveData.value = DataState.FailRefresh(null, it) }
}

private suspend fun loadDone(liveData: MutableLiveData<DataState<Boolean>>, await: Await<BaseResponse<Any>>) {
    liveData.value = DataState.Start(null)
    runCatching { await.await() }
        .onSuccess {
            liveData.value = if (it.code == 200) DataState.SuccessRefresh(true, false) else DataState.FailRefresh(false, Throwable(it.msg))
        }
        .onFailure { liveData.value = DataState.FailRefresh(false, it) }
}

internal suspend fun postSaveTask(title: String, content: String, lotteryId: String, vm: HeartWaterViewModel) =
    loadDone(vm.postSaveLiveData, HeartWaterRepository.postSave(title, content, lotteryId))

internal suspend fun postUpdateTask(id: String, title: String, content: String, vm: HeartWaterViewModel) =
    loadDone(vm.postUpdateLiveData, HeartWaterRepository.postUpdate(id, title, content))

internal fun loadMorePictureListStart(vm: HeartWaterViewModel, currentList: MutableList<SixPictureBean>) {
    vm.pictureListLiveData.value = DataState.Start(currentList)
}

internal suspend fun getPictureListTask(
    lotteryId: String, name: String, categoryName: String, size: Int, issue: String?,
    vm: HeartWaterViewModel, currentList: MutableList<SixPictureBean>
) {
    vm.pictureListLiveData.value = DataState.Start(currentList)
    runCatching { HeartWaterRepository.getPictureList(lotteryId, name, categoryName, size, issue).await() }
        .onSuccess { vm.pictureListLiveData.value = DataState.SuccessRefresh(it.toMutableList(), it.size >= size) }
        .onFailure { vm.pictureListLiveData.value = DataState.FailRefresh(currentList, it) }
}

internal suspend fun getNewPostTask(page: Int, lotteryId: String, memberId: String, vm: HeartWaterViewModel, currentList: MutableList<PostBean>) =
    loadList(vm.newPostLiveData, page > 1, currentList, HeartWaterRepository.getNewPost(page, lotteryId, memberId))

internal suspend fun forumRewardTask(
    rewardAmount: String, memberId: String, nickname: String, id: String, payPwd: String, vm: HeartWaterViewModel
) = loadResponse(vm.forumRewardLiveData, HeartWaterRepository.forumReward(rewardAmount, memberId, nickname, id, payPwd))

/** Likes [postInfo] ([status] 1) or takes the like back (0). */
internal suspend fun postLikeTask(postInfo: PostBean, status: Int, vm: HeartWaterViewModel) {
    vm.postLikeLiveData.value = DataState.Start(null)
    runCatching { HeartWaterRepository.postLike(postInfo.id ?: "", status).await() }
        .onSuccess {
            vm.postLikeLiveData.value = if (it.code == 200) DataState.SuccessRefresh(postInfo to (status == 0), false)
            else DataState.FailRefresh(null, Throwable(it.msg))
        }
        .onFailure { vm.postLikeLiveData.value = DataState.FailRefresh(null, it) }
}

internal suspend fun getHistoryListTask(page: Int, memberId: String, lotteryId: String, vm: HeartWaterViewModel, currentList: MutableList<PostBean>) =
    loadList(vm.historyListLiveData, page > 1, currentList, HeartWaterRepository.getHistoryList(page, memberId, lotteryId))

internal suspend fun getAppLastPostTask(lotteryId: String, vm: HeartWaterViewModel) =
    loadValue(vm.appLastPostLiveData, null, HeartWaterRepository.getAppLastPost(lotteryId))

internal suspend fun getTopPostTask(page: Int, lotteryId: String, memberId: String, vm: HeartWaterViewModel, currentList: MutableList<PostBean>) =
    loadList(vm.topPostJobLiveData, page > 1, currentList, HeartWaterRepository.getTopPost(page, lotteryId, memberId))

internal suspend fun getVipInfoListTask(result: MutableLiveData<VipWelfareBean>) {
    runCatching { MainRepository.getVipInfoList().await() }.onSuccess { result.value = it }
}

internal suspend fun getHomePostTask(page: Int, lotteryId: String, memberId: String, vm: HeartWaterViewModel, currentList: MutableList<PostBean>) =
    loadList(vm.homePostLiveData, page > 1, currentList, HeartWaterRepository.getHomePost(page, lotteryId, memberId))

internal suspend fun getMyFocusTask(page: Int, vm: HeartWaterViewModel, currentList: MutableList<FocusBean>) =
    loadList(vm.myFocusLiveData, page > 1, currentList, HeartWaterRepository.getMyFocus(page))

internal suspend fun postUserLikeTask(memberId: String, status: Int, vm: HeartWaterViewModel) =
    loadResponse(vm.postUserLikeLiveData, HeartWaterRepository.postUserLike(memberId, status))

internal suspend fun commentCreateTask(
    content: String, parentId: String, postId: String, floorNum: String, beCommentNickname: String, lotteryId: String,
    vm: HeartWaterViewModel
) = loadValue(vm.commentCreateLiveData, null, HeartWaterRepository.commentCreate(content, parentId, postId, floorNum, beCommentNickname, lotteryId))

internal suspend fun commentListTask(page: Int, postId: String, vm: HeartWaterViewModel, currentList: List<CommentBean>) {
    val more = page > 1
    vm.commentListLiveData.value = DataState.Start(currentList)
    runCatching { HeartWaterRepository.commentList(page, postId).await() }
        .onSuccess {
            vm.commentListLiveData.value = if (more) DataState.SuccessMore(it, currentList + it, it.isNotEmpty())
            else DataState.SuccessRefresh(it, it.isNotEmpty())
        }
        .onFailure { vm.commentListLiveData.value = if (more) DataState.FailMore(currentList, it) else DataState.FailRefresh(currentList, it) }
}

internal suspend fun searchPostTask(page: Int, pattern: String, lotteryId: String, memberId: String, vm: HeartWaterViewModel) =
    loadValue(vm.searchPostLiveData, null, HeartWaterRepository.searchPost(page, pattern, lotteryId, memberId))

internal suspend fun pictureDetailListTask(
    lotteryId: String, issue: String, name: String, vm: HeartWaterViewModel, detailList: List<SixPictureBean>
) = loadValue(vm.pictureDetailLiveData, detailList, HeartWaterRepository.pictureDetailList(lotteryId, issue, name))

internal suspend fun pictureCommentListTask(
    issue: String, pictureTag: String, type: Int, lastId: String, vm: HeartWaterViewModel, list: MutableList<TukuCommentBean>
) = loadList(vm.pictureCommentLiveData, type != 0, list, HeartWaterRepository.pictureCommentList(issue, pictureTag, type, lastId))

internal suspend fun pictureCommentTask(
    statue: Int, commentContent: String, zodiac: String, issue: String, pictureTag: String, lastId: String, vm: HeartWaterViewModel
) = loadValue(vm.pictureCommentLiuHeLiveData, null, HeartWaterRepository.pictureComment(statue, commentContent, zodiac, issue, pictureTag, lastId))

internal suspend fun predictionStatusTask(issue: String, pictureTag: String, vm: HeartWaterViewModel) =
    loadValue(vm.predictionStatusLiveData, null, HeartWaterRepository.predictionStatus(issue, pictureTag))

/** Page [page] of the members I follow ([type] 0) or of my fans (1), as the screen hands them on (page first). */
internal suspend fun requestUserFollowAndFansTask(page: Int, type: Int, vm: HeartWaterViewModel, currentList: MutableList<MyFollowBeans>) =
    loadList(vm.userFollowAndFanLiveData, page > 1, currentList, HeartWaterRepository.requestUserFollowAndFans(page, type))

internal suspend fun getPostInfoTask(id: String, memberId: String, vm: HeartWaterViewModel) =
    loadValue(vm.postInfoLiveData, null, HeartWaterRepository.getPostInfo(id, memberId))

internal suspend fun markSixIssueTask(lotteryId: String, year: String, vm: HeartWaterViewModel) =
    loadValue(vm.markSixIssueLiveData, null, HeartWaterRepository.markSixIssue(lotteryId, year))

/** Refreshes the member's data held by [UserManagerApp]. */
internal suspend fun requestAppMemberDataTask() {
    runCatching { MainRepository.getAppMember().await() }.onSuccess {
        UserManagerApp.setMyInfoData(it)
    }
}

/**
 * Replies [content] to the reply [replyId] (0: to the post itself) of the post [postId], as the screen hands them on;
 * the answer keeps the reply's level (the replied-to id) and the text.
 */
internal suspend fun circleCommentCreateTask(content: String, replyId: Long, postId: Long, replyNickName: String, vm: HeartWaterViewModel) {
    vm.circleCommentCreateLiveData.value = DataState.Start(null)
    runCatching { HeartWaterRepository.circleReplyCreate(content, replyId, postId, replyNickName).await() }
        .onSuccess { vm.circleCommentCreateLiveData.value = DataState.SuccessRefresh(Triple(replyId, content, it), false) }
        .onFailure { vm.circleCommentCreateLiveData.value = DataState.FailRefresh(null, it) }
}

internal suspend fun deleteCircleCommentTask(fromType: Long, vm: HeartWaterViewModel, reply: SharPostReply, bean: NewCircleBean?) {
    vm.circleCommentDeleteLiveData.value = DataState.Start(null)
    runCatching { HeartWaterRepository.deleteCircleReply(reply.id).await() }
        .onSuccess {
            vm.circleCommentDeleteLiveData.value = if (it.code == 200) DataState.SuccessRefresh(Triple(reply, fromType, bean ?: NewCircleBean()), false)
            else DataState.FailRefresh(null, Throwable(it.msg))
        }
        .onFailure { vm.circleCommentDeleteLiveData.value = DataState.FailRefresh(null, it) }
}

internal suspend fun circleDeleteTask(id: Long, vm: HeartWaterViewModel) =
    loadResponse(vm.articleDeleteLiveData, HeartWaterRepository.circleDelete(id))

internal suspend fun setCircleUserLikeTask(memberId: Long, status: Int, vm: HeartWaterViewModel) =
    loadResponse(vm.circleUserFocusLiveData, HeartWaterRepository.setUserFocus(memberId, status))

internal suspend fun setArticleZanTask(tenanCode: String, memberId: Long, status: Int, articleId: Long, vm: HeartWaterViewModel) =
    loadResponse(vm.articleZanLiveData, HeartWaterRepository.setArticlZan(tenanCode, memberId, status, articleId))

internal fun interactiveConfigStart(vm: HeartWaterViewModel) {
    vm.interactiveConfig.value = DataState.Start(null)
}

internal fun sharePostTopStart(vm: HeartWaterViewModel) {
    vm.sharePostTopInfo.value = DataState.Start(null)
}

internal fun sharePostUserInfoStart(vm: HeartWaterViewModel) {
    vm.sharePostUserInfo.value = DataState.Start(null)
}

internal suspend fun getSharePostOtherInfoTask(memberId: Long, vm: HeartWaterViewModel) =
    loadValue(vm.sharePostOtherInfo, null, HeartWaterRepository.getSharePostOtherInfo(memberId))

internal suspend fun getShareMyPostTask(startTime: Long, vm: HeartWaterViewModel, currentList: MutableList<NewCircleBean>) =
    loadList(vm.shareMyPostLiveData, startTime > 0, currentList, HeartWaterRepository.getShareMyPost(startTime))

internal suspend fun getShareReplyMeTask(startTime: Long, vm: HeartWaterViewModel, currentList: MutableList<NewCircleBean>) =
    loadList(vm.shareReplyMeLiveData, startTime > 0, currentList, HeartWaterRepository.getShareReplyMe(startTime))

internal suspend fun getShareFollowTask(startTime: Long, vm: HeartWaterViewModel, currentList: MutableList<NewCircleBean>) =
    loadList(vm.shareFollowLiveData, startTime > 0, currentList, HeartWaterRepository.getShareMyFollow(startTime))

internal suspend fun getShareLatestTask(memberId: Long, startTime: Long, vm: HeartWaterViewModel, currentList: MutableList<NewCircleBean>) =
    loadList(vm.shareLatestLiveData, startTime > 0, currentList, HeartWaterRepository.getShareLatest(memberId, startTime))

internal suspend fun sendCirlePostTask(content: String?, images: List<String>, vm: HeartWaterViewModel) =
    loadDone(vm.postShareiveData, HeartWaterRepository.postShare(content ?: "", images))

internal suspend fun getShareOthersLatestTask(memberId: Long, startTime: Long, vm: HeartWaterViewModel, currentList: MutableList<NewCircleBean>) =
    loadList(vm.shareOthersLatestLiveData, startTime > 0, currentList, HeartWaterRepository.getOtherShareLatest(memberId, startTime))

internal suspend fun getLotteryIssueTask(lotteryId: String, vm: HeartWaterViewModel) =
    loadValue(vm.lotteryIssueLiveData, null, HeartWaterRepository.getLotteryIssue(lotteryId))

internal suspend fun getLotteryHistoryTask(lotteryId: String, vm: HeartWaterViewModel, old: NoauthRecordOneBeans?) =
    loadValue(vm.authRecordOneLiveData, old, HeartWaterRepository.getLotteryHistory(lotteryId))

internal suspend fun getLotteryHistoryInfoTask(lotteryId: String, page: Int, vm: HeartWaterViewModel, currentList: MutableList<CpHistoryInfoBean>) =
    loadList(vm.lotteryHistoryInfoLiveData, page > 1, currentList, HeartWaterRepository.getLotteryHistoryInfo(lotteryId, page))
