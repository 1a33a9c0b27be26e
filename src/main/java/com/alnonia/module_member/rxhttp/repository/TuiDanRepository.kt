/*
 * Wraps the TuiDan network endpoints as RxHttp requests. Each function adds a parameter map, often
 * starting from the base parameters, and most of them return an Await whose parser is built from
 * the Kotlin type of the expected bean. The request is sent only when a caller awaits that result.
 * followTuiDanUser differs: it launches its own coroutine, awaits the follow or unfollow call
 * itself and reports the outcome through TuiDanLiveData. The isRequestFollow flag is the only
 * state declared here, and it keeps a second follow call from starting while one is pending.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.tuidan.TuiDanBetPushSucBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailHideUserBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanPushOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRuleBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanSendCommentBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.livedata.TuiDanLiveData
import com.alnonia.module_member.utils.MyDialogUtils

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

import rxhttp.delay
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await

/**
 * The opt-in covers typeOf(...).javaType, which every parser call below uses. It turns the full
 * Kotlin type, generic arguments included, into a java.lang.reflect.Type that survives erasure.
 */
@OptIn(ExperimentalStdlibApi::class)
object TuiDanRepository : BaseRepository() {

    /**
     * Set before a follow or unfollow call starts and cleared in both its success and failure
     * branches. While it is true, further followTuiDanUser calls only show a wait toast.
     */
    private var isRequestFollow = false

    /**
     * Picks one of two rank endpoints from UserManager.isLogin() at call time; both endpoints get
     * the same parameters.
     */
    suspend fun rankList(bigPlayType: Int, timeDimension: Int) =
        RxHttp.postJson(if (UserManager.isLogin()) ApiUrl.TuiDan.rankList已登录 else ApiUrl.TuiDan.rankList未登录)
            .addAll(baseParams.apply {
                this[NPStringFog.decode("")] = bigPlayType
                this[NPStringFog.decode("")] = timeDimension
            }).toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanRankParentBean>(typeOf<TuiDanRankParentBean>().javaType))

    /**
     * The logged-in endpoint needs both a login and featuredType == 5. For example, a logged-in
     * user asking for featuredType 3 still goes to ApiUrl.TuiDan.recommendTuiDan未登录.
     */
    suspend fun recommendTuiDan(
        bigPlayType: Int,
        featuredType: Int,
        currentPage: Int
    ) = RxHttp.postJson(if (UserManager.isLogin() && featuredType == 5) ApiUrl.TuiDan.recommendTuiDan已登录 else ApiUrl.TuiDan.recommendTuiDan未登录)
        .addAll(baseParams.apply {
            this[NPStringFog.decode("")] = bigPlayType
            this[NPStringFog.decode("")] = featuredType
            this[NPStringFog.decode("")] = ""
            this[NPStringFog.decode("")] = currentPage
        })
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<TuiDanHomeOrderBean>>(typeOf<MutableList<TuiDanHomeOrderBean>>().javaType))

    /**
     * Uses the same endpoint rule as recommendTuiDan, with userId in place of a page number.
     */
    suspend fun userMoreTuiDan(bigPlayType: Int, featuredType: Int, userId: String) =
        RxHttp.postJson(if (UserManager.isLogin() && featuredType == 5) ApiUrl.TuiDan.userMoreTuiDan已登录 else ApiUrl.TuiDan.userMoreTuiDan未登录)
            .addAll(baseParams.apply {
                this[NPStringFog.decode("")] = bigPlayType
                this[NPStringFog.decode("")] = featuredType
                this[NPStringFog.decode("")] = userId
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<TuiDanHomeOrderBean>>(typeOf<MutableList<TuiDanHomeOrderBean>>().javaType))

    /**
     * The caller supplies the whole query map; this function adds no base parameters before
     * sending it as GET query parameters.
     */
    suspend fun followDetailTuiDan(params: Map<String, Any>): Await<TuiDanOrderListBean> {
        return RxHttp.get(ApiUrl.TuiDan.followDetailTuiDan)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanOrderListBean>(typeOf<TuiDanOrderListBean>().javaType))
    }

    /**
     * Not suspend, unlike followDetailTuiDan, yet both only build the Await; the request runs when
     * the caller awaits it.
     */
    fun getOrderResulPending(params: Map<String, Any>): Await<TuiDanOrderListBean> {
        return RxHttp.get(ApiUrl.TuiDan.userTuiDanNoOpenList)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanOrderListBean>(typeOf<TuiDanOrderListBean>().javaType))
    }

    /**
     * The result is the whole BaseResponse<Any> rather than unwrapped data, so the caller inspects
     * the response itself.
     */
    fun betFollowOrder(params: Map<String, Any>) =
        RxHttp.postJson(ApiUrl.TuiDan.betFollowOrder).addAll(params).toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /**
     * Returns false only when the user must log in first (the login screen opens) or is in travel
     * mode (a dialog is shown). It returns true both when a new request starts and when one is
     * already pending. The actual outcome arrives later through tuiDanFollowUserLiveData, not
     * through this return value.
     */
    fun followTuiDanUser(fromTag: String, memberId: String, follow: Boolean): Boolean {
        if (!UserManager.isLogin()) {
            UIUtils.openLoginActivity()
            return false
        } else if (UserManager.isTravelMode()) {
            MyDialogUtils.showNeedLoginByTravel()
            return false
        }
        // A second tap while a request is pending is dropped with a toast but still reports true.
        if (isRequestFollow) {
            xmlToast(R.string.正在请求请稍等)
            return true
        }
        isRequestFollow = true
        // A fresh scope per call, tied to no lifecycle, so the request can finish after the
        // calling screen is gone. The empty CoroutineExceptionHandler swallows anything that
        // escapes runCatching.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // runCatching routes errors from await() into onFailure. That branch must clear
            // isRequestFollow, or every later follow call would stop at the pending check.
            runCatching {
                // follow selects followUser or unfollowUser. ONLY_NETWORK stops a cached response
                // from answering, and delay(100) holds the result for 100 ms before it is
                // delivered.
                RxHttp.postJson(if (follow) ApiUrl.TuiDan.followUser else ApiUrl.TuiDan.unfollowUser)
                    .setCacheMode(CacheMode.ONLY_NETWORK)
                    .addAll(GameRepository.getBaseParams().apply {
                        this[NPStringFog.decode("")] = memberId
                    })
                    .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
                    .delay(100)
                    .onStart {

                    }
                    .await()
            }.onSuccess {
                isRequestFollow = false
                if (follow) {
                    xmlToast(R.string.关注成功)
                } else {
                    xmlToast(R.string.取消关注成功)
                }
                // Observers receive the success flag, memberId, the requested follow state and
                // fromTag, so a listener can tell which call and which caller the result belongs
                // to.
                TuiDanLiveData.tuiDanFollowUserLiveData.postValue(
                    TuiDanFollowUserResultBean(
                        true, memberId, follow, fromTag
                    )
                )
            }.onFailure {
                // Failure posts the same bean with success set to false and the same memberId,
                // follow and fromTag.
                isRequestFollow = false
                if (follow) {
                    xmlToast(R.string.关注失败)
                } else {
                    xmlToast(R.string.取消关注失败)
                }
                TuiDanLiveData.tuiDanFollowUserLiveData.postValue(
                    TuiDanFollowUserResultBean(
                        false, memberId, follow, fromTag
                    )
                )
            }
        }
        return true
    }

    /**
     * The declared type is List but the parser gets MutableList; both map to java.util.List at
     * runtime, so the parsed Type is the same. planId may be null and is put into the map as it
     * is.
     */
    suspend fun followOrderUser(planId: String?, currentPage: Int): Await<List<TuiDanDetailHideUserBean>> {
        return RxHttp.postJson(ApiUrl.TuiDan.followOrderUser)
            .addAll(getBaseParams().apply {
                this[NPStringFog.decode("")] = planId
                this[NPStringFog.decode("")] = currentPage
                this[NPStringFog.decode("")] = 20
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TuiDanDetailHideUserBean>>(typeOf<MutableList<TuiDanDetailHideUserBean>>().javaType))
    }

    /**
     * issue and smallPlayType may be null and are put into the map as they are; the caller gets
     * the whole BaseResponse<Any>.
     */
    fun 检测是否可以推单(issue: String?, smallPlayType: String?) = RxHttp.postJson(ApiUrl.TuiDan.检测是否可以推单).addAll(getBaseParams().apply {
        this[NPStringFog.decode("")] = issue
        this[NPStringFog.decode("")] = smallPlayType
    }).toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /**
     * Unlike 请求二级评论, which unwraps straight to a list, this keeps the BaseItemsResponse wrapper
     * around the comment list.
     */
    suspend fun tuiDanCommentList(
        planId: String,
        commentId: String
    ) = RxHttp.postJson(ApiUrl.TuiDan.一级评论列表).addAll(getBaseParams().apply {
        this[NPStringFog.decode("")] = ""
        this[NPStringFog.decode("")] = 20
        this[NPStringFog.decode("")] = commentId
        this[NPStringFog.decode("")] = planId
    }).toAwait(BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<MutableList<TuiDanDetailCommentBean>>>(typeOf<BaseItemsResponse<MutableList<TuiDanDetailCommentBean>>>().javaType))

    suspend fun sendCommentTuiDan(sendBean: TuiDanSendCommentBean) = RxHttp.postJson(ApiUrl.TuiDan.sendCommentTuiDan).addAll(baseParams.apply {
        this[NPStringFog.decode("")] = sendBean.guruId
        this[NPStringFog.decode("")] = sendBean.content
        this[NPStringFog.decode("")] = sendBean.planId
        this[NPStringFog.decode("")] = sendBean.parentId
        this[NPStringFog.decode("")] = sendBean.commentType
        // Each optional field is added only when it is non-null and not blank. A nickname of "  "
        // leaves the key out, while "ab" is sent.
        sendBean.nickname?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.nickname }
        sendBean.avatar?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.avatar }
        sendBean.targetMemberAvatar?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.targetMemberAvatar }
        sendBean.targetMemberId?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.targetMemberId }
        sendBean.targetMemberName?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.targetMemberName }
        sendBean.targetNickname?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.targetNickname }
        sendBean.vipLevel?.let { if (it.isNotBlank()) this[NPStringFog.decode("")] = sendBean.vipLevel }
    }).toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))

    /**
     * 推单下注 json
     * @param bean  推单下注的bean
     */
    suspend fun betPush(bean: TuiDanPushOrderBean) = RxHttp.postJson(ApiUrl.TuiDan.betPush)
        .addAll(baseParams.apply {
            this[NPStringFog.decode("")] = bean.orderNo
            this[NPStringFog.decode("")] = bean.securityType
            this[NPStringFog.decode("")] = bean.schemaSpeech
            this[NPStringFog.decode("")] = bean.bonusRateGuru
            this[NPStringFog.decode("")] = bean.smallPlayType
            this[NPStringFog.decode("")] = bean.betInformation
            this[NPStringFog.decode("")] = bean.orderNoList
            this[NPStringFog.decode("")] = bean.estimateProfitRate
            this[NPStringFog.decode("")] = bean.canWinMoney
            this[NPStringFog.decode("")] = bean.orderAmount
            this[NPStringFog.decode("")] = bean.matchIds
            // followShowMoney is the only optional field in this map: when it is null its key is
            // left out, while the fields above are put as they are.
            bean.followShowMoney?.let { this[NPStringFog.decode("")] = bean.followShowMoney }
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanBetPushSucBean>(typeOf<TuiDanBetPushSucBean>().javaType))

    /**
     * 推单详情
     * @param params  请求参数
     */
    fun pushOrderDetail(params: Map<String, Any>): Await<TuiDanOrderListBean> {
        // Has the same GET shape as followDetailTuiDan; the caller-built query goes to the
        // detailTuiDan endpoint with no base parameters added.
        return RxHttp.get(ApiUrl.TuiDan.detailTuiDan)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanOrderListBean>(typeOf<TuiDanOrderListBean>().javaType))
    }

    /**
     * Because this is a GET, smallPlayType and the base parameters travel as query parameters.
     */
    suspend fun hotFollowTuiDanList(smallPlayType: String) =
        RxHttp.get(ApiUrl.TuiDan.hotFollowTuiDanList).addAll(baseParams.apply {
            this[NPStringFog.decode("")] = smallPlayType
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<TuiDanHomeOrderBean>>(typeOf<MutableList<TuiDanHomeOrderBean>>().javaType))


    /**
     * Takes parentId as well as planId and commentId, and the result is unwrapped to the comment
     * list itself.
     */
    suspend fun 请求二级评论(
        planId: String,
        parentId: String,
        commentId: String
    ) =
        RxHttp.postJson(ApiUrl.TuiDan.二级评论列表).addAll(baseParams.apply {
            this[NPStringFog.decode("")] = ""
            this[NPStringFog.decode("")] = 20
            this[NPStringFog.decode("")] = planId
            this[NPStringFog.decode("")] = parentId
            this[NPStringFog.decode("")] = commentId
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<TuiDanDetailCommentBean>>(typeOf<MutableList<TuiDanDetailCommentBean>>().javaType))

    fun getMyOrderList(httpUrl: String?, params: Map<String, Any>): Await<List<TuiDanOrderListBean>> {
        // A null httpUrl becomes an empty string through orEmpty, so the endpoint comes entirely
        // from the caller.
        return RxHttp.postJson(httpUrl.orEmpty())
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TuiDanOrderListBean>>(typeOf<MutableList<TuiDanOrderListBean>>().javaType))
    }

    /**
     * The query map comes entirely from the caller, and no base parameters are added here. The
     * parser is given a MutableList type, which matches the declared List at runtime.
     */
    fun getBettingList(params: Map<String, Any>): Await<List<BetRecordBean>> {
        return RxHttp.get(ApiUrl.TuiDan.bettingList)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<BetRecordBean>>(typeOf<MutableList<BetRecordBean>>().javaType))
    }

    /** The rules shown for [type] (sports 0 / live dealer 1) at the place [jumpType]. */
    fun ruleExplain(type: Int, jumpType: Int): Await<TuiDanRuleBean> =
        RxHttp.get(ApiUrl.TuiDan.ruleExplain).addAll(baseParams.apply {
            this["type"] = type
            this["jumpType"] = jumpType
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<TuiDanRuleBean>(typeOf<TuiDanRuleBean>().javaType))

    /** One page of all experts of a ranking. */
    fun allExpertList(params: Map<String, Any>): Await<List<TuiDanRankParentBean>> =
        RxHttp.postJson(ApiUrl.TuiDan.allExpertList).addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TuiDanRankParentBean>>(typeOf<MutableList<TuiDanRankParentBean>>().javaType))
}
