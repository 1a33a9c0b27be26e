/*
 * Builds the client requests for the posts, picture gallery, expert ranking, follow-order and
 * circle screens in one object. Each function picks an ApiUrl path and starts from a shared
 * parameter map, usually GameRepository.baseParams. It adds its own fields and returns an RxHttp
 * Await, and the request is sent only when the caller awaits it. The parser depends on the result
 * shape. Paged lists use the items parser, single records use the live parser, and writes keep the
 * whole BaseResponse envelope. The file-level opt-in covers typeOf<...>().javaType, which keeps
 * generic arguments such as MutableList<PostBean> so each parser knows the element type. The only
 * mutable state is the flag that keeps refreshInteractiveConfig to one request in flight.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.alnonia.module_member.rxhttp.repository

import android.text.TextUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.bean.net.CpHistoryInfoBean
import com.alnonia.module_member.bean.net.MyFollowBeans
import com.alnonia.module_member.bean.net.SeriesBean
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.heartwater.beans.CommentBean
import com.alnonia.module_member.heartwater.beans.CommentStatueBean
import com.alnonia.module_member.heartwater.beans.CommentSuccessBean
import com.alnonia.module_member.heartwater.beans.ExpertRankingBean
import com.alnonia.module_member.heartwater.beans.FocusBean
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.beans.TukuCommentBean
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.util.MD5Utils
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean
import rdc.live.lottery.entity.DocumentaryDetailBean
import rdc.live.lottery.entity.ExpertDetailBean
import rdc.live.lottery.entity.ExpertItem
import rdc.live.lottery.entity.IncomeBean
import rdc.live.lottery.entity.MyDashangBean
import rdc.live.lottery.entity.MyGendanBean
import rdc.live.lottery.entity.MyGuanzhuBean
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.OrderDetailBean
import rdc.live.lottery.entity.OrderItem
import rdc.live.lottery.entity.RemenGendanBean
import rdc.live.lottery.entity.RewardListBean
import rdc.live.lottery.entity.ShaidanTopBean
import rdc.live.lottery.entity.ShaidanUserBean
import rdc.live.lottery.entity.SharPostComment
import rdc.live.lottery.entity.TuidanMingxi
import rdc.live.lottery.entity.ZhuangjiaGendanBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

/**
 * 心水模块
 */
object HeartWaterRepository : BaseRepository() {

    /**************帖子**************/

    //浏览历史帖子
    suspend fun getHistoryList(currentPage: Int, memberId: String, lotteryId: String): Await<List<PostBean>> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postHistoryList else ApiUrl.HeartWater.noauthPostHistoryList)
            .addAll(GameRepository.baseParams.also {
                // History is paged by page number with a fixed size of 20. UserManager.isLogin()
                // is checked on every call, so a user who logs in between pages moves from the
                // no-auth path to the logged-in path on the next page.
                it.put(NPStringFog.decode(""), currentPage)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), memberId)
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<PostBean>>().javaType))

    //获取帖子信息
    suspend fun getPostInfo(id: String, memberId: String): Await<PostBean> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postGetPostInfo else ApiUrl.HeartWater.noauthPostGetPostInfo)
            .setHeaderNamed(NPStringFog.decode(""), memberId)
            .addAll(GameRepository.baseParams.also {
                // memberId goes into a request header through setHeaderNamed rather than into the
                // parameter map, so the post id is the only added parameter. The single-object
                // parser returns one PostBean, not a list.
                it.put(NPStringFog.decode(""), id)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<PostBean>().javaType))

    //推荐页
    suspend fun getHomePost(currentPage: Int, lotteryId: String, memberId: String): Await<List<PostBean>> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postGetHomePost else ApiUrl.HeartWater.noauthPostGetHomePost)
            .setHeaderNamed(NPStringFog.decode(""), memberId)
            .addAll(GameRepository.baseParams.also {
                // The home, newest and hot lists (this function and the next two) send the same
                // three parameters in the same order. They differ only in the logged-in/no-auth
                // URL pair, so a parameter change usually has to be made in all three.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<PostBean>>().javaType))

    //最新
    suspend fun getNewPost(currentPage: Int, lotteryId: String, memberId: String): Await<List<PostBean>> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postGetNewPost else ApiUrl.HeartWater.noauthPostGetNewPost)
            .setHeaderNamed(NPStringFog.decode(""), memberId)
            .addAll(GameRepository.baseParams.also {
                // This call has the same shape as getHomePost. Only the URL pair chosen from the
                // login state differs.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<PostBean>>().javaType))

    //热门
    suspend fun getTopPost(currentPage: Int, lotteryId: String, memberId: String): Await<List<PostBean>> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postGetTopPost else ApiUrl.HeartWater.noauthPostGetTopPost)
            .setHeaderNamed(NPStringFog.decode(""), memberId)
            .addAll(GameRepository.baseParams.also {
                // currentPage is forwarded exactly as given. This function neither starts nor
                // advances the page count, so the caller owns paging and resets it on refresh.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<PostBean>>().javaType))

    // 搜索
    suspend fun searchPost(currentPage: Int, pattern: String, lotteryId: String, memberId: String): Await<List<PostBean>> =
        RxHttp.get(if (UserManager.isLogin()) ApiUrl.HeartWater.postSearchPost else ApiUrl.HeartWater.noauthPostSearchPost)
            .setHeaderNamed(NPStringFog.decode(""), memberId)
            .addAll(GameRepository.baseParams.also {
                // pattern is sent even when blank, unlike the gallery calls below, which leave out
                // blank filters. An empty search box therefore still reaches the server as a
                // search request.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), pattern)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<PostBean>>().javaType))

    // 帖子点赞/踩
    suspend fun postLike(postId: String, status: Int): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.postLike)
            .addAll(GameRepository.baseParams.also {
                // status is forwarded unchanged, and nothing here limits it to particular values.
                // The result keeps the BaseResponse envelope, so the caller can read the server's
                // outcome for a write that carries no payload.
                it.put(NPStringFog.decode(""), postId)
                it.put(NPStringFog.decode(""), status)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //发布帖子
    suspend fun postSave(title: String, content: String, lotteryId: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.postSave)
            .addAll(GameRepository.baseParams.also {
                // Title, content and lottery id are all sent as given. The new post is not
                // returned; only the envelope comes back.
                it.put(NPStringFog.decode(""), title)
                it.put(NPStringFog.decode(""), content)
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //修改帖子
    suspend fun postUpdate(id: String, title: String, content: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.postUpDate)
            .addAll(GameRepository.baseParams.also {
                // id selects the post to edit. Title and content are both sent every time, so a
                // caller changing only one of them must pass the current value of the other.
                it.put(NPStringFog.decode(""), id)
                it.put(NPStringFog.decode(""), title)
                it.put(NPStringFog.decode(""), content)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    /**
     * Sends a member id and a status to the userLike endpoint. Like the other writes, it returns
     * the raw BaseResponse envelope instead of unwrapped data.
     */
    suspend fun postUserLike(memberId: String, status: Int): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.userLike)
            .addAll(GameRepository.baseParams.also {
                it.put(NPStringFog.decode(""), memberId)
                it.put(NPStringFog.decode(""), status)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //获取帖子评论列表
    suspend fun commentList(currentPage: Int, postId: String): Await<List<CommentBean>> =
        RxHttp.get(ApiUrl.HeartWater.commentList)
            .addAll(GameRepository.baseParams.also {
                // Comments for one post are paged by page number with a size of 20. The URL does
                // not depend on the login state here.
                it.put(NPStringFog.decode(""), postId)
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<CommentBean>>().javaType))

    //回复帖子的评论
    suspend fun commentCreate(
        content: String,
        parentId: String,
        postId: String,
        floorNum: String,
        beCommentNickname: String,
        lotteryId: String
    ): Await<CommentSuccessBean> =
        RxHttp.postJson(ApiUrl.HeartWater.commentCreate)
            .addAll(GameRepository.baseParams.also {
                // All six values are sent as given, blank ones included. The reply is unwrapped
                // into a CommentSuccessBean, so a failed envelope surfaces through the parser
                // rather than as a returned object.
                it.put(NPStringFog.decode(""), content)
                it.put(NPStringFog.decode(""), parentId)
                it.put(NPStringFog.decode(""), postId)
                it.put(NPStringFog.decode(""), floorNum)
                it.put(NPStringFog.decode(""), beCommentNickname)
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<CommentSuccessBean>().javaType))

    /**************图库**************/
    // 图库系列列表

    fun getTuKuSeries(loId: String, categoryName: String = NPStringFog.decode("")): Await<List<ZdrTuKuSeriesBean>> =
        RxHttp.get(ApiUrl.HeartWater.tukuSeries)
            .addAll(GameRepository.baseParams.also {
                // This function is not suspend, like several gallery calls. It only builds the
                // Await, so it can be called anywhere and run later with await().
                it.put(NPStringFog.decode(""), loId)
                // A blank categoryName, including the default, leaves the category filter out
                // entirely. getTuKuSeries(id) therefore asks for every series of that lottery.
                if (categoryName.isNotBlank()) {
                    it.put(NPStringFog.decode(""), categoryName)
                }
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<ZdrTuKuSeriesBean>>().javaType))

    // 按年份查询图库系列
    fun getTuKuSeriesByYear(loId: String, year: String = NPStringFog.decode("")): Await<List<ZdrYearSeriesBean>> =
        RxHttp.get(ApiUrl.HeartWater.tukuSeriesByYear)
            .addAll(GameRepository.baseParams.also {
                it.put(NPStringFog.decode(""), loId)
                // The year is sent with a fixed suffix, which is appended only when the value does
                // not already end with it. Callers can pass the year with or without the suffix
                // and the server receives the same parameter.
                it.put(
                    NPStringFog.decode(""),
                    if (year.endsWith(NPStringFog.decode(""))) year else year + NPStringFog.decode("")
                )
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<ZdrYearSeriesBean>>().javaType))

    // 图库详情（期数过滤）
    fun markSixIssue(lotteryId: String, year: String): Await<List<String>> =
        RxHttp.get(ApiUrl.HeartWater.marksixIssue)
            .addAll(GameRepository.baseParams.also {
                // Returns the issue list for a lottery and year as plain strings, parsed from the
                // items wrapper.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), year)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<String>>().javaType))

    // 图库图片列表
    suspend fun getPictureList(
        lotteryId: String,
        name: String,
        categoryName: String, //分类
        size: Int = 10,
        issue: String? = null
    ): Await<List<SixPictureBean>> = RxHttp.get(ApiUrl.HeartWater.pictureList)
        .addAll(GameRepository.baseParams.also {
            // size defaults to 10 here, not the 20 used by the post lists. Callers that page this
            // list must use the same size for every page.
            it.put(NPStringFog.decode(""), lotteryId)
            it.put(NPStringFog.decode(""), size)
            // Each optional filter is added only when it has text, and issue is also skipped when
            // null. getPictureList(lotteryId, "", "") therefore sends just lotteryId and size 10.
            if (name.isNotBlank())
                it.put(NPStringFog.decode(""), name)
            if (categoryName.isNotBlank())
                it.put(NPStringFog.decode(""), categoryName)
            if (!issue.isNullOrBlank())
                it.put(NPStringFog.decode(""), issue)
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<SixPictureBean>>().javaType))

    // 图库图片列表加载更多
    suspend fun loadMorePictureList(
        lotteryId: String,
        name: String,
        categoryName: String,
        id: String?,
        size: Int = 10,
        issue: String? = null
    ): Await<List<SixPictureBean>> =
        RxHttp.get(ApiUrl.HeartWater.pictureList)
            .addAll(GameRepository.baseParams.also {
                // Same endpoint and filters as getPictureList, plus an id cursor that marks where
                // the previous page ended.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), size)
                // The cursor is checked only for null, so a blank id is still sent. This differs
                // from the blank checks on the filters that follow.
                if (id != null) {
                    it.put(NPStringFog.decode(""), id)
                }
                if (name.isNotBlank())
                    it.put(NPStringFog.decode(""), name)
                if (categoryName.isNotBlank())
                    it.put(NPStringFog.decode(""), categoryName)
                if (!issue.isNullOrBlank())
                    it.put(NPStringFog.decode(""), issue)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<SixPictureBean>>().javaType))

    //图库详情
    fun pictureDetailList(lotteryId: String, issue: String, name: String): Await<List<SixPictureBean>> =
        RxHttp.get(ApiUrl.HeartWater.pictureDetailList)
            .addAll(GameRepository.baseParams.also {
                // All three values are required and sent unchanged. The result uses the same
                // SixPictureBean list shape as the other gallery calls.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), issue)
                it.put(NPStringFog.decode(""), name)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<SixPictureBean>>().javaType))

    // 按系列查询图库
    fun pictureListBySeries(lotteryId: String, seriesName: String): Await<List<SixPictureBean>> =
        RxHttp.get(ApiUrl.HeartWater.pictureListBySeries)
            .addAll(GameRepository.baseParams.also {
                // Looks up pictures by series name. Neither value is checked for blank before
                // sending.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), seriesName)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<SixPictureBean>>().javaType))

    //预测评论
    fun pictureComment(
        statue: Int,
        commentContent: String,
        zodiac: String,
        issue: String,
        pictureTag: String,
        lastId: String
    ): Await<List<TukuCommentBean>> =
        RxHttp.postJson(ApiUrl.HeartWater.pictureComment)
            .addAll(GameRepository.baseParams.also {
                // statue picks the branch. A value of 0 sends the flag as 1 together with zodiac,
                // and any other value sends the flag as 0 with no zodiac. For example, statue 0
                // with zodiac "x" sends the flag 1 and "x", while statue 1 sends the flag 0 only.
                if (statue == 0) {
                    it.put(NPStringFog.decode(""), 1)
                    it.put(NPStringFog.decode(""), zodiac)
                } else {
                    it.put(NPStringFog.decode(""), 0)
                }
                // lastId is added only when non-empty, so the first submission carries no cursor.
                if (lastId.isNotEmpty()) {
                    it.put(NPStringFog.decode(""), lastId)
                }
                // Content, issue and picture tag are always sent, whichever branch ran above.
                it.put(NPStringFog.decode(""), commentContent)
                it.put(NPStringFog.decode(""), issue)
                it.put(NPStringFog.decode(""), pictureTag)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<TukuCommentBean>>().javaType))

    //预测评论列表
    fun pictureCommentList(
        issue: String,
        pictureTag: String,
        type: Int,
        lastId: String
    ): Await<List<TukuCommentBean>> =
        RxHttp.get(ApiUrl.HeartWater.pictureCommentList)
            .addAll(GameRepository.baseParams.also {
                // With an empty lastId, a fixed 0 is sent and type is left out. With a non-empty
                // lastId, both lastId and type are sent. The first page therefore ignores the type
                // argument.
                if (lastId.isEmpty()) {
                    it.put(NPStringFog.decode(""), 0)
                } else {
                    it.put(NPStringFog.decode(""), lastId)
                    it.put(NPStringFog.decode(""), type)
                }
                it.put(NPStringFog.decode(""), issue)
                it.put(NPStringFog.decode(""), pictureTag)
                // The page size is fixed at 20 for both the first page and later pages.
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<TukuCommentBean>>().javaType))

    // 图库历史期数
    fun getLotteryIssue(lotteryId: String): Await<List<String>> =
        RxHttp.get(ApiUrl.HeartWater.getLotteryIssuer)
            .addAll(GameRepository.baseParams.also {
                // Returns the gallery's historical issue numbers for one lottery as strings.
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<String>>().javaType))

    // 查询预测状态
    fun predictionStatus(issue: String, pictureTag: String): Await<CommentStatueBean> =
        RxHttp.get(ApiUrl.HeartWater.predictionStatus)
            .addAll(GameRepository.baseParams.also {
                // Tag and issue together identify the picture whose prediction state is queried.
                // The reply is parsed into a single CommentStatueBean.
                it.put(NPStringFog.decode(""), pictureTag)
                it.put(NPStringFog.decode(""), issue)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<CommentStatueBean>().javaType))

    /**************书单**************/
    //获取本期彩种出书情况
    suspend fun getLotteryHistory(lotteryId: String): Await<NoauthRecordOneBeans> =
        RxHttp.get(ApiUrl.HeartWater.recordOne)
            .addAll(GameRepository.baseParams.also {
                // Returns the current issue record for one lottery as a single
                // NoauthRecordOneBeans object.
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<NoauthRecordOneBeans>().javaType))

    // 彩种出奖历史
    fun getLotteryHistoryInfo(lotteryId: String, currentPage: Int): Await<List<CpHistoryInfoBean>> =
        RxHttp.get(ApiUrl.HeartWater.lotteryNumberList)
            .addAll(GameRepository.baseParams.also {
                // The draw history is paged by page number with a size of 20. The parameter order
                // differs from the post lists, but the map is keyed, so the order does not change
                // the request.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), currentPage)
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<CpHistoryInfoBean>>().javaType))

    //获取应用彩种关注列表
    suspend fun getMyFocus(currentPage: Int): Await<List<FocusBean>> =
        RxHttp.get(ApiUrl.HeartWater.getMyFocus)
            .addAll(GameRepository.baseParams.also {
                // No lottery filter is added. Only the page size and page number go into the
                // request.
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), currentPage)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<FocusBean>>().javaType))

    //最新帖子信息
    suspend fun getAppLastPost(lotteryId: String): Await<PostBean> =
        RxHttp.get(ApiUrl.HeartWater.getAppLastPost)
            .addAll(GameRepository.baseParams.also {
                // Fetches a single PostBean for the lottery, not a list.
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<PostBean>().javaType))

    //交流群红包
    suspend fun forumReward(
        rewardAmount: String,
        memberId: String,
        nickname: String,
        id: String,
        payPwd: String
    ): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.forumReward)
            .addAll(GameRepository.baseParams.also {
                // Amount, target member, nickname, id and pay password are all sent as given. The
                // envelope response lets the caller show the server's result for the transfer.
                it.put(NPStringFog.decode(""), rewardAmount)
                it.put(NPStringFog.decode(""), memberId)
                it.put(NPStringFog.decode(""), nickname)
                it.put(NPStringFog.decode(""), id)
                it.put(NPStringFog.decode(""), payPwd)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    // 获取互动配置信息
    private var isRequestInteractiveConfig = false

    /**
     * Sends only the shared base parameters. refreshInteractiveConfig below awaits it and stores
     * one field of the result.
     */
    fun getInteractiveConfig(): Await<ChatRoomCofigBean> = RxHttp.get(ApiUrl.HeartWater.getInteractiveConfig)
        .addAll(GameRepository.baseParams)
        .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ChatRoomCofigBean>().javaType))

    /**
     * Fetches the interactive config in the background and stores its statusKey in UserManager. It
     * returns immediately and never reports the result to its caller.
     */
    fun refreshInteractiveConfig() {
        // While a request is still in flight, further calls return here without starting another
        // one.
        if (isRequestInteractiveConfig)
            return
        // The flag is set before the launch, so a second call arriving before the coroutine
        // finishes sees true above.
        isRequestInteractiveConfig = true
        // A new scope with a SupervisorJob is created for each refresh and not kept, so nothing
        // outside cancels it. The empty CoroutineExceptionHandler absorbs a failed request, which
        // leaves the stored status unchanged and does not crash the app.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // try/finally clears the flag on success, failure and cancellation. Without it, one
            // failed request would block every later refresh.
            try {
                val result = getInteractiveConfig().await()
                // A null statusKey is replaced with "", so setStatus always receives a string.
                UserManager.setStatus(result.statusKey ?: "")
            } finally {
                // Clearing the flag here allows the next call to start a fresh request.
                isRequestInteractiveConfig = false
            }
        }
    }

    // 查询聊天室列表
    fun requestQueryRoomList(roomName: String?, roomType: String?, currentPage: Int?): Await<List<ChatRoomItemBean>> =
        RxHttp.get(ApiUrl.HeartWater.noauthQueryRoomList)
            .addAll(GameRepository.baseParams.also {
                // The nullable room name, type and page are put into the map as given. The page
                // size is 20, and the no-auth room-list path is used whatever the login state.
                it.put(NPStringFog.decode(""), roomName)
                it.put(NPStringFog.decode(""), roomType)
                it.put(NPStringFog.decode(""), currentPage)
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<ChatRoomItemBean>>().javaType))

    /**************专家榜单**************/
    //专家
    suspend fun requestExpertRanking(lotteryId: String): Await<ExpertRankingBean> =
        RxHttp.get(ApiUrl.HeartWater.expertRanking)
            .addAll(GameRepository.baseParams.also {
                // Returns the ranking for one lottery as a single ExpertRankingBean.
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ExpertRankingBean>().javaType))

    //专家打赏
    fun requestReward(rewardAmount: String, expertId: String, payPwd: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.expertReward)
            .addAll(GameRepository.baseParams.also {
                // Amount, expert id and pay password are sent unchanged. The caller reads the
                // outcome from the returned envelope.
                it.put(NPStringFog.decode(""), rewardAmount)
                it.put(NPStringFog.decode(""), expertId)
                it.put(NPStringFog.decode(""), payPwd)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    // 关注/取消关注专家，attention 为 2 时取消关注
    fun requestAttention(expertId: Long, attention: Int): Await<BaseResponse<Any>> =
        RxHttp.postJson(if (attention == 2) ApiUrl.HeartWater.attentionCanCel else ApiUrl.HeartWater.attention)
            .addAll(GameRepository.baseParams.also {
                // Only an attention value of 2 picks the cancel path. Any other value, for example
                // 1, follows the expert. Both paths send only the expert id.
                it.put(NPStringFog.decode(""), expertId)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //专家排行列表
    suspend fun requestExpertList(lotteryId: String, sort: String, lastOne: String): Await<List<ExpertItem>> =
        RxHttp.get(ApiUrl.HeartWater.expertList)
            .addAll(GameRepository.baseParams.also {
                // lastOne is the cursor and is sent even when blank. ONLY_NETWORK on this call
                // means the ranking is always fetched from the network and never served from the
                // response cache.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), sort)
                it.put(NPStringFog.decode(""), lastOne)
                it.put(NPStringFog.decode(""), 20)
            }).setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<ExpertItem>>().javaType))

    //专家详情
    fun requestExpertDetail(expertId: Long, lotteryId: String): Await<ExpertDetailBean> =
        RxHttp.get(ApiUrl.HeartWater.expertDetail)
            .addAll(GameRepository.baseParams.also {
                // Expert id and lottery id are both required for the detail record.
                it.put(NPStringFog.decode(""), expertId)
                it.put(NPStringFog.decode(""), lotteryId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ExpertDetailBean>().javaType))

    //专家在售跟单
    suspend fun requestExpertDetailSale(lastId: String, expertId: Long, type: Int): Await<List<ZhuangjiaGendanBean>> =
        RxHttp.get(ApiUrl.HeartWater.expertDetailSale)
            .addAll(GameRepository.baseParams.also {
                // A blank lastId leaves the cursor out, which requests the first page. A later
                // page passes the last item's id, and expertId, type and size 20 are always sent.
                if (lastId.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastId)
                }
                it.put(NPStringFog.decode(""), expertId)
                it.put(NPStringFog.decode(""), type)
                it.put(NPStringFog.decode(""), 20)
            }).setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<ZhuangjiaGendanBean>>().javaType))

    //查询打赏列表 lastId ,expertId , size
    fun requestRewardList(lastId: String, expertId: String): Await<List<RewardListBean>> =
        RxHttp.get(ApiUrl.HeartWater.rewardList)
            .addAll(GameRepository.baseParams.also {
                // Uses the same cursor rule as the sale list: the cursor is added only when lastId
                // is not blank. The network-only cache mode also applies.
                if (lastId.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastId)
                }
                it.put(NPStringFog.decode(""), expertId)
                it.put(NPStringFog.decode(""), 20)
            }).setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<RewardListBean>>().javaType))

    //我的跟单
    fun requestMyDocumentary(lastOrderNo: String): Await<List<MyGendanBean>> =
        RxHttp.get(ApiUrl.HeartWater.myDocumentary)
            .addAll(GameRepository.baseParams.also {
                // The first page is requested with a blank lastOrderNo, which sends only the page
                // size of 20. Later pages add the last order number seen.
                if (lastOrderNo.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastOrderNo)
                }
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<MyGendanBean>>().javaType))

    //我的打赏
    fun requestMyReward(type: String, lastOrderNo: String, queryStr: String): Await<List<MyDashangBean>> =
        RxHttp.get(ApiUrl.HeartWater.myReward)
            .addAll(GameRepository.baseParams.also {
                // Each of the cursor and the query string is added only when it has text. type and
                // the page size are always sent, so requestMyReward(t, "", "") sends just size and
                // type.
                if (lastOrderNo.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastOrderNo)
                }
                if (queryStr.isNotBlank()) {
                    it.put(NPStringFog.decode(""), queryStr)
                }
                it.put(NPStringFog.decode(""), 20)
                it.put(NPStringFog.decode(""), type)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<MyDashangBean>>().javaType))

    //我的关注
    fun requestMyAttention(lastId: String): Await<List<MyGuanzhuBean>> =
        RxHttp.get(ApiUrl.HeartWater.myAttention)
            .addAll(GameRepository.baseParams.also {
                // requestMyAttention("") sends only the size, and requestMyAttention("57") adds
                // "57" as the cursor. The caller keeps the id of the last item it received.
                if (lastId.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastId)
                }
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<MyGuanzhuBean>>().javaType))

    //主编企划
    suspend fun requestDocumentaryBase(): Await<MasterPlannerJson> =
        RxHttp.get(ApiUrl.HeartWater.documentaryBase)
            .addAll(GameRepository.baseParams)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<MasterPlannerJson>().javaType))

    //主编企划计划详情
    fun requestProgramDetail(planId: Long, type: String): Await<DocumentaryDetailBean> =
        RxHttp.get(
            if (TextUtils.equals(NPStringFog.decode(""), type)) ApiUrl.HeartWater.documentaryDetail
            else ApiUrl.HeartWater.programDetail
        )
            .addAll(GameRepository.baseParams.also {
                // type is compared with a fixed string through TextUtils.equals, which also
                // tolerates null. A match uses the documentary detail path, and anything else uses
                // the program detail path. The same planId parameter goes to either path.
                it.put(NPStringFog.decode(""), planId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<DocumentaryDetailBean>().javaType))

    //主编企划跟单
    fun requestDocumentaryBuild(times: String, planId: String, expertId: String, coinId: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.documentaryBuild)
            .addAll(GameRepository.baseParams.also {
                // A new 32-character random string is generated on every call, so two follow
                // submissions never share this value even with identical inputs.
                it.put(NPStringFog.decode(""), MD5Utils.getRandomString(32))
                it.put(NPStringFog.decode(""), "")
                it.put(NPStringFog.decode(""), times)
                it.put(NPStringFog.decode(""), planId)
                it.put(NPStringFog.decode(""), expertId)
                it.put(NPStringFog.decode(""), coinId)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //热门推单
    fun requestDocumentaryHot(lotteryId: String, totalProfit: String): Await<List<RemenGendanBean>> =
        RxHttp.get(ApiUrl.HeartWater.documentaryHot)
            .addAll(GameRepository.baseParams.also {
                // Hot pushes are filtered by lottery and profit value and capped at 20 items.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), totalProfit)
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<RemenGendanBean>>().javaType))

    //每日收益率
    fun requestDocumentaryIncome(): Await<IncomeBean> =
        RxHttp.get(ApiUrl.HeartWater.documentaryIncome)
            .addAll(GameRepository.baseParams)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<IncomeBean>().javaType))

    //推单追单
    fun requestBuildOrder(
        coinId: String,
        orderNo: String,
        times: String,
        idempotent: String = MD5Utils.getRandomString(32),
        betsPoint: String = NPStringFog.decode("")
    ): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.buildOrder)
            .addAll(GameRepository.baseParams.also {
                // The default for idempotent is evaluated on every call, so each call that omits
                // it gets a new random token. A caller that retries with the same token it passed
                // before sends the same value again.
                it.put(NPStringFog.decode(""), orderNo)
                it.put(NPStringFog.decode(""), betsPoint)
                it.put(NPStringFog.decode(""), times)
                it.put(NPStringFog.decode(""), coinId)
                it.put(NPStringFog.decode(""), idempotent)
            }).toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //推单订单
    fun requestPushOrder(lastPlanId: String): Await<List<OrderItem>> =
        RxHttp.get(ApiUrl.HeartWater.myPushOrder)
            .addAll(GameRepository.baseParams.also {
                // A blank lastPlanId requests the first page. Otherwise it is sent as the cursor,
                // and the size is fixed at 20.
                if (lastPlanId.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastPlanId)
                }
                it.put(NPStringFog.decode(""), 20)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<OrderItem>>().javaType))

    //推单订单详情
    fun requestPushOrderDetail(planId: String): Await<OrderDetailBean> =
        RxHttp.get(ApiUrl.HeartWater.pushOrderDetail)
            .addAll(GameRepository.baseParams.also {
                // Returns one OrderDetailBean for the given plan id.
                it.put(NPStringFog.decode(""), planId)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<OrderDetailBean>().javaType))

    //推单订单明细
    fun requestPushOrderDocumentaryList(planId: String, lastOrderNo: String): Await<List<TuidanMingxi>> =
        RxHttp.get(ApiUrl.HeartWater.pushOrderDocumentary)
            .addAll(GameRepository.baseParams.also {
                // Only the cursor and the plan id are added here. No page size is sent with this
                // list.
                if (lastOrderNo.isNotBlank()) {
                    it.put(NPStringFog.decode(""), lastOrderNo)
                }
                it.put(NPStringFog.decode(""), planId)
            }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<TuidanMingxi>>().javaType))

    // 帖子评论点赞
    suspend fun setArticlZan(
        tenanCode: String,
        memberId: Long,
        status: Int,
        articleId: Long,
    ): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.circleZan)
            .addAll(GameRepository.baseParams.also {
                // Indexed assignment on the map does the same thing as put. The tenant code and
                // article id are always set.
                it[NPStringFog.decode("")] = tenanCode
                it[NPStringFog.decode("")] = articleId
                // memberId is added only when it is positive, so 0 or a negative value leaves it
                // out of the request.
                if (memberId > 0L)
                    it[NPStringFog.decode("")] = memberId
                it[NPStringFog.decode("")] = status
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    //删除评论
    suspend fun deleteCircleReply(postId: Long): Await<BaseResponse<Any>> {
        return RxHttp.postJson(ApiUrl.HeartWater.circleReplyDelete)
            .addAll(GameRepository.baseParams.apply {
                // apply with this[...] behaves the same as the also blocks elsewhere. The post id
                // is the only added value.
                this[NPStringFog.decode("")] = postId
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))
    }

    // 提交评论
    suspend fun circleReplyCreate(
        content: String,
        replyId: Long,
        articleId: Long,
        replyNickName: String
    ): Await<SharPostComment> {
        return RxHttp.postJson(ApiUrl.HeartWater.circleReplyCreate)
            .addAll(GameRepository.baseParams.also {
                // Article id and reply id are always sent. The nickname is added only when it is
                // not blank, and the created comment comes back as a SharPostComment.
                it.put(NPStringFog.decode(""), articleId)
                it.put(NPStringFog.decode(""), replyId)
                // A blank nickname leaves the field out, which separates a top-level reply from a
                // reply addressed to someone.
                if (replyNickName.isNotBlank()) {
                    it.put(NPStringFog.decode(""), replyNickName)
                }
                it.put(NPStringFog.decode(""), content)
            }).toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<SharPostComment>().javaType))
    }

    //设置用户关注
    suspend fun setUserFocus(memberId: Long, status: Int): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.circleUserFocuse)
            .addAll(GameRepository.baseParams.also {
                // Member id and status are sent without checks. The server's answer is read from
                // the envelope.
                it[NPStringFog.decode("")] = memberId
                it[NPStringFog.decode("")] = status
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    // 订单列表
    suspend fun requestOrderList(
        status: String,
        seriesTag: String,
        orderNo: String = NPStringFog.decode(""),
        queryDate: Long = 0L,
        rateType: String = NPStringFog.decode("")
    ): Await<List<LotteryOrderBean>> {
        // ONLY_NETWORK keeps order data from being served from the response cache, and the items
        // wrapper is parsed into a LotteryOrderBean list.
        return RxHttp.get(ApiUrl.Currency.orderListV2)
            .addAll(baseParams)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<LotteryOrderBean>>().javaType))
    }

    // 订单详情
    fun requestOrderDetail(
        lotteryId: String?,
        playClassTag: String?,
        betchNumber: String?
    ): Await<BaseItemsResponse<List<BetRecordBean>>> {
        return RxHttp.get(ApiUrl.Currency.orderDetail)
            .addAll(baseParams.also {
                // This call starts from the inherited baseParams rather than
                // GameRepository.baseParams. The three nullable arguments are put into the map as
                // given.
                it.put(NPStringFog.decode(""), lotteryId)
                it.put(NPStringFog.decode(""), playClassTag)
                it.put(NPStringFog.decode(""), betchNumber)
                // The current value of AppBaseLiveData.serviceTime is read when the request is
                // built and sent alongside the order keys. The reply keeps its BaseItemsResponse
                // wrapper instead of being unwrapped.
                it[NPStringFog.decode("")] = AppBaseLiveData.serviceTime
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseItemsResponse<MutableList<BetRecordBean>>>().javaType))
    }

    // 获取圈子用户信息
    fun getSharePostUserInfo(): Await<ShaidanUserBean> =
        RxHttp.get(ApiUrl.HeartWater.getCircleUserInfo)
            .addAll(GameRepository.baseParams)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ShaidanUserBean>().javaType))

    // 获取他人圈子用户信息
    fun getSharePostOtherInfo(memberId: Long): Await<ShaidanUserBean> =
        RxHttp.get(ApiUrl.HeartWater.circleOtherUserInfo)
            .addAll(GameRepository.baseParams.also {
                // The member id selects whose circle profile is returned. The result type is the
                // same ShaidanUserBean as the caller's own profile.
                it.put(NPStringFog.decode(""), memberId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ShaidanUserBean>().javaType))

    // 获取圈子置顶信息
    fun getSharePostTop(): Await<ShaidanTopBean> =
        RxHttp.get(ApiUrl.HeartWater.circleTop)
            .addAll(GameRepository.baseParams)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(typeOf<ShaidanTopBean>().javaType))

    // 获取回复我的列表
    suspend fun getShareReplyMe(startTime: Long): Await<List<NewCircleBean>> =
        RxHttp.get(ApiUrl.HeartWater.getSharePostReplyMe)
            .addAll(GameRepository.baseParams.also {
                // A startTime of 0 is replaced by a fixed value rather than sent as the number 0,
                // and that replacement marks the first page. Any other startTime is sent as the
                // Long, followed by the page size of 20.
                it.put(NPStringFog.decode(""), if (startTime == 0L) NPStringFog.decode("") else startTime)
                it.put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<NewCircleBean>>().javaType))

    // 我的发帖
    suspend fun getShareMyPost(startTime: Long): Await<List<NewCircleBean>> =
        RxHttp.postJson(ApiUrl.HeartWater.getSharePostMyPost)
            .addAll(GameRepository.baseParams.also {
                // Uses the same startTime rule as the reply list, but this read is sent with
                // postJson rather than get.
                it.put(NPStringFog.decode(""), if (startTime == 0L) NPStringFog.decode("") else startTime)
                it.put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<NewCircleBean>>().javaType))

    // 最新帖子
    suspend fun getShareLatest(memberId: Long, startTime: Long): Await<List<NewCircleBean>> =
        RxHttp.get(
            if (UserManager.isLogin()) ApiUrl.HeartWater.getCircleSharePostNew else ApiUrl.HeartWater.getSharePostNew
        )
            .addAll(GameRepository.baseParams.also {
                // startTime and memberId are each added only when positive. getShareLatest(0, 0)
                // therefore sends only the size of 20. The login state picks the path when the
                // request is built.
                if (startTime > 0)
                    it.put(NPStringFog.decode(""), startTime)
                if (memberId > 0)
                    it.put(NPStringFog.decode(""), memberId)
                it.put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<NewCircleBean>>().javaType))

    // 他人帖子
    suspend fun getOtherShareLatest(memberId: Long, startTime: Long): Await<List<NewCircleBean>> =
        RxHttp.get(ApiUrl.HeartWater.circleOtherArticle)
            .addAll(GameRepository.baseParams.also {
                // Uses the same positive-only rule as getShareLatest but always takes the
                // other-member path. With memberId 0, no member is named in the request.
                if (startTime > 0)
                    it.put(NPStringFog.decode(""), startTime)
                if (memberId > 0)
                    it.put(NPStringFog.decode(""), memberId)
                it.put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<NewCircleBean>>().javaType))

    // 关注动态
    suspend fun getShareMyFollow(startTime: Long): Await<List<NewCircleBean>> =
        RxHttp.postJson(ApiUrl.HeartWater.getCircleShareMyFollow)
            .addAll(GameRepository.baseParams.also {
                // Uses the same first-page rule as getShareReplyMe: a startTime of 0 is swapped
                // for a fixed value, and any other time is sent as a number.
                it.put(NPStringFog.decode(""), if (startTime == 0L) NPStringFog.decode("") else startTime)
                it.put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<NewCircleBean>>().javaType))

    // 发帖
    suspend fun postShare(
        content: String,
        imglist: List<String>,
    ): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.circlePostShare)
            .addAll(GameRepository.baseParams.also {
                // content is sent as a string and imglist as a list value in the JSON body.
                it.put(NPStringFog.decode(""), content)
                it.put(NPStringFog.decode(""), imglist)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    // 我的关注&我的粉丝
    fun requestUserFollowAndFans(currentPage: Int, type: Int): Await<List<MyFollowBeans>> =
        RxHttp.postJson(
            if (type == 0)
                ApiUrl.HeartWater.getSharePostMyFollow
            else
                ApiUrl.HeartWater.userFans
        ).addAll(GameRepository.baseParams.also {
            // Only a type of 0 selects the follow list, and any other value selects fans. Both use
            // page-number paging with a size of 20.
            it.put(NPStringFog.decode(""), currentPage)
            it.put(NPStringFog.decode(""), 20)
        })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<MyFollowBeans>>().javaType))

    // 删除自己的圈子信息
    suspend fun circleDelete(postId: Long): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.HeartWater.circleDelete).addAll(GameRepository.baseParams.also {
            // The post id is the only added value, and the caller reads the result from the
            // returned envelope.
            it[NPStringFog.decode("")] = postId
        })
            .toAwait(BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType))

    // 获取彩种系列
    fun getLotterySeries(): Await<List<SeriesBean>> =
        RxHttp.get(ApiUrl.HeartWater.lotterySeries)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<SeriesBean>>().javaType))

}
