/*
 * Builds and sends the member module's HTTP requests through RxHttp and keeps a few values shared
 * across screens in this singleton. Most methods merge getBaseParams() with call-specific fields
 * and return an Await for coroutine callers, or an Observable or ObservableCall for Rx callers,
 * parsed into the bean type given by typeOf(...).javaType. The refresh* methods check a busy flag
 * and usually a cached LiveData value or a time gap before starting work. They then launch a
 * main-thread coroutine that delegates to a package-level function or another fetch routine.
 * Shared state is the busy flags, the last-request timestamps, the cached coin list and the cached
 * withdraw data. The file-level opt-in is needed because KType.javaType is an experimental
 * standard-library API.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.ForbiddenStatusBean
import com.cv.impl.bean.SensitiveWordBean
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MyTimeFormat
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.google.gson.JsonObject
import com.alnonia.module_member.bean.NoFinishOrderBean
import com.alnonia.module_member.bean.net.withdraw.ReceiverListResponse
import com.alnonia.module_member.bean.local.LocalBankBean
import com.alnonia.module_member.bean.local.TitleItemBean
import com.alnonia.module_member.bean.local.TransFilterBean2
import com.alnonia.module_member.bean.net.AccountBean
import com.alnonia.module_member.bean.net.AffiliateBean
import com.alnonia.module_member.bean.net.AffiliateChildBean
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.bean.net.ChatTokenBean
import com.alnonia.module_member.bean.net.CurrencyBean
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.bean.net.EventDetailBean
import com.alnonia.module_member.bean.net.EventTypeBean
import com.alnonia.module_member.bean.net.InboxBean
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.bean.net.PushTokenResponse
import com.alnonia.module_member.bean.net.QuickInputBean
import com.alnonia.module_member.bean.net.RankLiveBean
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.bean.net.ReportBean
import com.alnonia.module_member.bean.net.SportBean
import com.alnonia.module_member.bean.net.SportCompetitionBean
import com.alnonia.module_member.bean.net.SportMatchBean
import com.alnonia.module_member.bean.net.SportOrderBetBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.bean.net.TencentCaptchaBean
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.bean.net.TransHistoryRechargeBean
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.net.xpj.VerifiXpjQuestionBean
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.widget.buildBetCheckMap
import com.alnonia.module_member.widget.countAndMaxWin
import com.alnonia.module_member.utils.DateUtil

import java.text.SimpleDateFormat
import java.util.Locale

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
import rdc.live.common.util.MD5Utils
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderSharePageBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.ProxyDataBean
import rdc.live.coremodel.datamodel.http.entities.agent.ProxyDataPermitBean
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rdc.live.coremodel.datamodel.http.entities.member.AgencyInfo
import rdc.live.coremodel.datamodel.http.entities.member.AgencyRebateNote
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.LiveChannel
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.datamodel.http.entities.member.MyAgentBean
import rdc.live.coremodel.datamodel.http.entities.member.MyAgentDescBean
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType
import rdc.live.coremodel.datamodel.http.entities.member.RebateItemBean
import rdc.live.coremodel.datamodel.http.entities.member.RecommendSportBean
import rdc.live.coremodel.datamodel.http.entities.member.ReginData
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean
import rdc.live.coremodel.datamodel.http.entities.member.VipConfig
import rdc.live.coremodel.datamodel.http.entities.member.WithDrawData
import rdc.live.coremodel.livedata.AppLiveData

import rxhttp.live.BaseRxHttp
import rxhttp.live.ObservableCall
import rxhttp.live.RxHttp
import rxhttp.map
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await

import io.reactivex.disposables.Disposable

import io.reactivex.Observable

import com.alibaba.fastjson.JSONObject
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

/**
 * 大部分数据缓存在单例里面
 */
object MainRepository : BaseRepository() {

    fun refreshMyBalance() {
    }

    /**
     * Busy flag for refreshMyBalanceNew; while it is true, further calls return at once.
     */
    internal var isRequest = false
    /**
     * Does nothing for a guest; for a logged-in member it sets the busy flag and starts the
     * balance work in a coroutine.
     */
    fun refreshMyBalanceNew() {
        if (isRequest || !UserManager.isLogin()) return
        isRequest = true
        // A new scope with its own SupervisorJob is created on each call, so nothing cancels it
        // when a screen goes away. The launch context's Dispatchers.Main replaces Main.immediate,
        // so the body is posted to the main thread rather than run inline. The empty
        // CoroutineExceptionHandler swallows any exception the body throws. The same pattern
        // repeats in every refresh method below.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            this.refreshMyBalanceNew()
        }
    }

    /**
     * Requests a guest token unless one is in flight or a recent one is still held.
     */
    fun refreshTravelerToken() {
        if (isRequestTravelerToken)
            return
        // Both conditions must hold to skip. Example: with token info stored and mLastSucTime 12 s
        // ago, 12 000 < 30 000 and the call returns; with no token info stored, it proceeds
        // whatever the time.
        if (UserManager.getTravelerTokenInfo() != null && System.currentTimeMillis() - mLastSucTime < 30 * 1000) //设置30s的间隔时间请求
            return
        // Set before launching, so a second call made before the coroutine runs is turned away by
        // the check above.
        isRequestTravelerToken = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // Clears the busy flag once the coroutine body runs, letting the next call through.
            isRequestTravelerToken = false
        }
    }

    /**
     * Busy flag read and written by refreshTravelerToken.
     */
    internal var isRequestTravelerToken = false
    /**
     * Starts at the moment the object is first initialised. For the first 30 s after that, a call
     * returns early whenever guest token info is already stored.
     */
    internal var mLastSucTime = System.currentTimeMillis()//上次的成功时间,30s间隔请求一次

    /**
     * Busy flag for refreshChatToken; it has no time throttle, so a new request is allowed as soon
     * as the previous one clears it.
     */
    internal var isRequestChatToken = false
    /**
     * Passes the given token to the package-level refreshChatToken inside a main-thread coroutine.
     * Only one such request runs at a time.
     */
    fun refreshChatToken(token: String) {
        if (isRequestChatToken) return
        isRequestChatToken = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // The fully qualified name resolves to the package-level function. An unqualified call
            // would resolve to this object's own refreshChatToken and start another coroutine.
            com.alnonia.module_member.rxhttp.repository.refreshChatToken(token)
            isRequestChatToken = false
        }
    }

    /**
     * 获取游客token
     */
    fun getDeviceTokenAfterLogout(): Await<TravelerTokenBan> {
        // Sends the common base parameters and uses ONLY_NETWORK, so the token is fetched fresh
        // instead of being served from the RxHttp cache.
        return RxHttp.get(ApiUrl.Comm.travelerToken).addAll(getBaseParams()).setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TravelerTokenBan>(typeOf<TravelerTokenBan>().javaType))
    }


    /** 获取币种列表固定方法 */
    internal var mLastRequestCoinTime = 0L
    /**
     * Busy flag for refreshCoinList; mLastRequestCoinTime above holds when the last attempt
     * started.
     */
    internal var isRequestCoin = false
    /**
     * Fetches the coin list at most once per 20 s, but only while a list is cached. An empty
     * mOriginCoinList lets the request through at any time.
     */
    fun refreshCoinList() {
        if (isRequestCoin) return
        //每次请求间隔20秒
        if (System.currentTimeMillis() - mLastRequestCoinTime < 20 * 1000 && mOriginCoinList.isNotEmpty()) return
        // The time is recorded before the request starts, so the 20 s gap counts from the attempt.
        // Example: an attempt at t = 0 that fills the list blocks calls until t = 20 s, even if
        // the response came back at t = 3 s.
        mLastRequestCoinTime = System.currentTimeMillis()
        isRequestCoin = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // Fully qualified so it reaches the package-level refreshCoinList and not this method.
            com.alnonia.module_member.rxhttp.repository.refreshCoinList()
            isRequestCoin = false
        }
    }


    /**
     * Holds the subscription of the running banner request; a live, undisposed value means a
     * request is in flight.
     */
    private var mRefreshBannerDisposable: Disposable? = null
    /**
     * Start time of the last banner request, used for the 30 s gap below.
     */
    internal var mLastRefreshBanner: Long = 0

    /*
    * 请求轮播图
    * */
    fun refreshBanner() {
        // Skips while the previous subscription has not yet completed or been disposed.
        if (mRefreshBannerDisposable != null && !mRefreshBannerDisposable!!.isDisposed)
            return
        // Example: a call 10 s after the last one sees 10 000 < 30 000 and returns; after 31 s it
        // proceeds.
        if (System.currentTimeMillis() - mLastRefreshBanner < 30 * 1000) return
        // Stamped before subscribing, so a failed request still blocks retries for 30 s.
        mLastRefreshBanner = System.currentTimeMillis()
        // Runs the request on the IO scheduler and delivers on the Android main thread. The
        // returned Disposable is kept so the in-flight check above can see it.
        mRefreshBannerDisposable = RxHttp.get(ApiUrl.Comm.bannerList)
            .toObservableResponseLiveItems<MutableList<Banner.Data>>(typeOf<MutableList<Banner.Data>>().javaType)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map { mDataLists ->
                mDataLists
            }.map { mDataLists ->
                mDataLists
            }.subscribe({
            }, {
            })
    }

    /** 轮播图 */
    suspend fun getBanner(): Await<List<Banner.Data>> =
        RxHttp.get(ApiUrl.Comm.bannerList)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Banner.Data>>(typeOf<MutableList<Banner.Data>>().javaType))


    // 线路
    fun refreshService(force: Boolean = false) {
        // The busy check comes first, so force = true cannot start a second parallel request.
        if (isRequestService) return
        // Without force, the route list is fetched only while AppLiveData.serviceLiveData has no
        // value.
        if (force.not() && AppLiveData.serviceLiveData.value != null) return
        isRequestService = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            com.alnonia.module_member.rxhttp.repository.refreshService()
            isRequestService = false
        }
    }

    /*
    * 公告
    * */
    suspend fun getNotice(type: Int, detailType: Int = 1): Await<List<Notice.Data>> = RxHttp.get(ApiUrl.Comm.noticeList)
        .addAll(getBaseParams().apply {
//            默认一次性拉10条,后9条是滚动显示的
            put(NPStringFog.decode(""), type.run { if (AppConfig.is9BZDRChannel() && type == 1) 10 else type })
            // The field above sends the type unchanged, except that type 1 becomes 10 on the 9BZDR
            // channel (type 2 stays 2, and type 1 on another channel stays 1). detailType defaults
            // to 1 when the caller omits it.
            put(NPStringFog.decode(""), detailType)
        })
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Notice.Data>>(typeOf<MutableList<Notice.Data>>().javaType))


    /*
   * 滚动文本聊天室
   * */
    suspend fun getRoomNotice(roomSeries: String, roomId: String): Await<List<Notice.Data>> =
        RxHttp.get(ApiUrl.Comm.roomNoticeList)
            .addAll(getBaseParams().apply {
                // The room series and room id are both required here; each is added as given, with
                // no blank check.
                put(NPStringFog.decode(""), roomSeries)
                put(NPStringFog.decode(""), roomId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Notice.Data>>(typeOf<MutableList<Notice.Data>>().javaType))

    /** 站内信 */
    suspend fun inboxList(currentPage: Int): Await<BaseItemsResponse<List<InboxBean>>> =
        RxHttp.get(ApiUrl.Comm.inbox)
            .addAll(getBaseParams().apply {
                // Page number as passed by the caller; the page size is fixed on the next line.
                put(NPStringFog.decode(""), currentPage)
                // Fixed page size of 20 items per inbox page.
                put(NPStringFog.decode(""), 20)
            })
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<InboxBean>>>(
                    typeOf<BaseItemsResponse<MutableList<InboxBean>>>().javaType
                )
            )

    /**
     * 聊天室在线人数
     * **/
    fun onlineRoom(roomId: Array<String>): Await<List<ChatRoomItemBean>> {
        // A fastjson JSONObject serves as the mutable map body, so setBody serialises it as a JSON
        // object.
        val params: MutableMap<String, Any> = JSONObject()
        // The whole roomId array goes under a single key, so one request asks about several rooms.
        params[NPStringFog.decode("")] = roomId
        // The im token from the login bean is sent as a header; with no login bean, a decoded
        // fallback string is sent instead.
        return RxHttp.postBody(ApiUrl.Chat.onlineRoom)
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .setBody(params)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ChatRoomItemBean>>(typeOf<MutableList<ChatRoomItemBean>>().javaType))
    }



    /** 聊天室敏感词汇*/
    suspend fun sensitiveWords(): Await<SensitiveWordBean> = RxHttp.get(ApiUrl.Chat.sensitiveWords)
        .apply { this.addAll(getBaseParams()) }
        .toAwait(BaseRxHttp.wrapResponseLiveParser<SensitiveWordBean>(typeOf<SensitiveWordBean>().javaType))



    /**
     * 推送聊天信息
     * **/
    fun pushChat(type: RoomType, roomId: String, msg: ObChatBean): Await<BaseResponse<Any>> =
        RxHttp.postBody(ApiUrl.Chat.pushChat)
            .addQuery(NPStringFog.decode(""), "")
            .addQuery(NPStringFog.decode(""), type.type)
            .addQuery(NPStringFog.decode(""), roomId)
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .setBody(msg)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))


    /** 删除聊天记录 */
    fun delChatMsg(type: RoomType, roomId: String, msg: ObChatBean): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.Chat.delMsg)
            .addQuery(NPStringFog.decode(""), type.type)
            .addQuery(NPStringFog.decode(""), roomId)
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .apply {
                // These fields go in through addAll on a postJson request, so they form the JSON
                // body. The room type and room id are therefore sent both as query parameters and
                // as body fields.
                val param = getBaseParams()
                param.put(NPStringFog.decode(""), msg.id)
                param.put(NPStringFog.decode(""), type.type)
                param.put(NPStringFog.decode(""), roomId)
                addAll(param)
            }
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))



    /**
     * 获取历史消息
     * **/
    fun historyChat(firstId: String?, roomId: String): Await<List<ObChatBean>> =
        RxHttp.get(ApiUrl.Chat.historyChat)
            .apply {
                // Builds a fresh base-parameter map for each call and adds the room id first.
                val params = getBaseParams()
                params[NPStringFog.decode("")] = roomId
                // The anchor message id is added only when present and non-empty; without it the
                // request carries the room id alone.
                if (!firstId.isNullOrEmpty()) {
                    params[NPStringFog.decode("")] = firstId
                }
                // The parameters are merged only after the optional anchor is decided, so an
                // omitted anchor leaves no key at all.
                addAll(params)
            }
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ObChatBean>>(typeOf<MutableList<ObChatBean>>().javaType))

    /** 欢迎语 */
    fun welcomeWords(): Await<List<ObChatBean>> =
        RxHttp.get(ApiUrl.Chat.welcomeWords)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ObChatBean>>(typeOf<MutableList<ObChatBean>>().javaType))


    /**
     * 发送挂单信息
     * */
    fun sendOrder(receiver: String, msgType: String, json: JsonObject): Await<List<ObChatBean>> =
        RxHttp.postJson(ApiUrl.Chat.sendOrder)
            .add(NPStringFog.decode(""), receiver)
            .add(NPStringFog.decode(""), msgType)
            .add(NPStringFog.decode(""), json)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<ObChatBean>>(typeOf<MutableList<ObChatBean>>().javaType))

    /*线路导航网址*/
    internal var isRequestService = false
    /**
     * Busy flags for the address, base config and HTML refreshes below; each one guards only its
     * own method.
     */
    internal var isRequestAddress = false
    internal var isRequestBase = false
    internal var isRequestHtml = false

    /**
     * Fetches the route address at most once per app run through this method. Once
     * AppLiveData.addressLiveData holds a value, every later call returns without a request.
     */
    fun refreshAddress() {
        // A request already in flight wins over the cache check.
        if (isRequestAddress) return
        if (AppLiveData.addressLiveData.value != null) {
            return
        }
        isRequestAddress = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // Runs fetchAddress inside the coroutine, and the flag below clears only after it
            // returns.
            this.fetchAddress()
            isRequestAddress = false
        }
    }

    /**
     * Reloads the base configuration when forced, or when AppBaseLiveData has none yet.
     */
    fun refreshBaseConfig(force: Boolean) {
        if (isRequestBase) return
        // Example: force = false with a stored config returns at once; force = true with a stored
        // config still fetches, unless a fetch is already running.
        if (force.not() && AppBaseLiveData.baseConfigLiveData.value != null) return
        isRequestBase = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // The busy flag stays set until fetchBaseConfig returns, so forced calls made in the
            // meantime are dropped.
            this.fetchBaseConfig()
            isRequestBase = false
        }
    }

    /**
     * Skips when a request is running or the HTML LiveData already has a value.
     */
    fun refreshHtml() {
        if (isRequestHtml || AppLiveData.htmlLiveData.value != null) return
        isRequestHtml = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            this.refreshHtml()
            isRequestHtml = false
        }
    }


    /**充值渠道
     *
     * 总的渠道列表
     */
    suspend fun getRechargeTypeList(
        vipLevel: Int = -1,
        rateType: Int = -1
    ): Await<PayAwayParentBean> =
        RxHttp
            .get(ApiUrl.User.rechargeType)
            .addAll(
                getBaseParams().apply {
                    // Filters are optional: the default -1 leaves the VIP level out of the
                    // request, while 0 or more is sent. Example: vipLevel 0 is sent, -1 is not.
                    if (vipLevel >= 0) {
                        put(NPStringFog.decode(""), vipLevel)
                    }
                    // rateType follows the same rule: negative means no filter.
                    if (rateType >= 0) {
                        put(NPStringFog.decode(""), rateType)
                    }
                }
            )
            .toAwait(BaseRxHttp.wrapResponseLiveParser<PayAwayParentBean>(typeOf<PayAwayParentBean>().javaType))


    /**银行渠道*/
    suspend fun getSupportBank(rateType: String): Await<List<LocalBankBean>> =
        RxHttp
            .get(ApiUrl.User.getSupportBank)
            .addAll(
                getBaseParams().apply {
                    // The rate type string is sent as given, including blank.
                    put(NPStringFog.decode(""), rateType)
                }
            )
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<LocalBankBean>>(typeOf<MutableList<LocalBankBean>>().javaType))

    /**
     * Fetches the member's affiliate summary with only the common parameters.
     */
    suspend fun myAffiliate(): Await<AffiliateBean> {
        return RxHttp.get(ApiUrl.User.myAffiliate).addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveParser<AffiliateBean>(typeOf<AffiliateBean>().javaType))
    }

    /** vip后台配置数据 */
    fun getVipInfoList(): Await<VipWelfareBean> {
        // Uses a JSON POST that carries only the base parameters.
        return RxHttp.postJson(ApiUrl.User.vipInfoList)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveParser<VipWelfareBean>(typeOf<VipWelfareBean>().javaType))
    }

    /**
     * 获取该用户vip等级所享受的福利
     */
    suspend fun getVipInfo(): Await<MutableList<VipConfig.Data>> = RxHttp
        .get(ApiUrl.User.vipInfo)
        .addAll(getBaseParams())
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<VipConfig.Data>>(typeOf<MutableList<VipConfig.Data>>().javaType))

    /** 获取所有vip等级的福利 */
    fun getAllVipLevelInfo(): Await<List<VipWelfareBean>> = RxHttp.postJson(ApiUrl.User.vipLevelInfo)
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<VipWelfareBean>>(typeOf<MutableList<VipWelfareBean>>().javaType))

    /**
     * 获取打码量
     */
    suspend fun getWinLose7Day(): Await<BaseResponse<Any>> =
        RxHttp.get(ApiUrl.User.winLose7Day)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /*获取用户快速提现记录*/
    suspend fun getQuickInputWithdraw(rateType: String): Await<List<String>> {
        // The server returns QuickInputBean items. map turns the Await's result into just each
        // item's amount, keeping server order.
        return RxHttp
            .get(ApiUrl.User.quickInputWithdraw)
            .addAll(getBaseParams().apply {
                // The rate type is required and sent unfiltered.
                put(NPStringFog.decode(""), rateType)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<QuickInputBean>>(typeOf<MutableList<QuickInputBean>>().javaType))
            .map { result -> result.map { it.amount } }
    }

    /**
     * The home type and menu position select which menu entries the server returns.
     */
    fun getZdrMenu(homeType: String, position: Int): Await<List<ZdrMenuBean>> =
        RxHttp.postJson(ApiUrl.Comm.zdrMenu)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), homeType)
                put(NPStringFog.decode(""), position)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ZdrMenuBean>>(typeOf<MutableList<ZdrMenuBean>>().javaType))

    /*金额选择*/
    internal var mOriginCoinList = mutableListOf<CoinTypeBean>()
    /**
     * Returns the live list itself, so callers see later changes and a replaced list only after
     * calling again.
     */
    fun getMOriginCoinList(): List<CoinTypeBean> = mOriginCoinList
    /**
     * Replaces the stored reference with the caller's list. Assignment copies nothing, so later
     * edits the caller makes to that list show up here.
     */
    fun setMOriginCoinList(mOriginCoinList: MutableList<CoinTypeBean>) {
        // Writing through the object name sets the field and not the parameter that shadows it. An
        // empty list here lets refreshCoinList bypass its 20 s throttle.
        MainRepository.mOriginCoinList = mOriginCoinList
    }

    /** 大额提现展示，再次获取提现比例等 */
    internal var mWithDrawData: WithDrawData? = null
    /**
     * Cached withdraw data shared between screens; null until something stores it.
     */
    fun getMWithDrawData() = mWithDrawData
    /**
     * Qualified with the object name because the parameter shadows the field; passing null clears
     * the cache.
     */
    fun setMWithDrawData(mWithDrawData: WithDrawData?) {
        MainRepository.mWithDrawData = mWithDrawData
    }

    /**内页轮播所需要*/
    fun getZdrUrls(loId: String): Await<List<Banner.Data>> {
        // Chooses the banner position from the lottery id. Example: the id of CpEnumType._新澳门6H
        // gives position 18, and any other id gives 19.
        return getBannerByPosition(
            if (loId == CpEnumType._新澳门6H.id)
                18
            else 19
        )
    }

    /**内页轮播所需要*/
    fun getZdrDanBao(): Await<List<Banner.Data>> {
        // Fixed banner position 20, fetched through getBannerByPosition.
        return getBannerByPosition(
            20
        )
    }


    /*体育首页接口*/
    suspend fun getHomeSportInfo(): Await<SportBean> =
        RxHttp.get(ApiUrl.Sport.homeList)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<SportBean>(typeOf<SportBean>().javaType))

    /*会员中心提现调用接口*/
    suspend fun getWithdrawTypeList(rateType: String): Await<MutableList<NumberMoneyType>> {
        // Fetches the withdraw methods, optionally narrowed to one currency.
        return RxHttp.get(ApiUrl.User.otherWithdrawTypes)
            .addAll(getBaseParams().apply {
                // A blank rateType leaves the filter out, so the server lists every rate type.
                if (rateType.isNotBlank()) {
                    put(NPStringFog.decode(""), rateType)
                }
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<NumberMoneyType>>(typeOf<MutableList<NumberMoneyType>>().javaType))
    }

    /**
     * Returns the ObservableCall without subscribing; the request runs only when the caller
     * subscribes.
     */
    fun showCardAllNum(id: String): ObservableCall<Any> = RxHttp.get(ApiUrl.User.queryBankCardInfo)
        .addAll(getBaseParams().apply { put(NPStringFog.decode(""), id) })
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toObservableResponseLive<Any>(typeOf<Any>().javaType)


    /**
     * The id may be null; put stores it as given, so a null id is passed to the request builder.
     */
    suspend fun orderDetail(id: String?): Await<SportOrderDetailBean> {
        // Always reads from the network, so a re-opened detail shows the current order state.
        return RxHttp.get(ApiUrl.WE.orderDetail)
            .addAll(getBaseParams().apply { put(NPStringFog.decode(""), id) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<SportOrderDetailBean>(typeOf<SportOrderDetailBean>().javaType))
    }

    /*下注*/
    suspend fun sportOrderBet(map: MutableMap<String, Any>): Await<SportOrderBetBean> {
        // Writes an extra entry into the caller's own map before merging. The map passed in keeps
        // that entry after the call returns.
        map[NPStringFog.decode("")] = ""
        return RxHttp.postJson(ApiUrl.WE.orderBet)
            .addAll(getBaseParams().apply { putAll(map) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<SportOrderBetBean>(typeOf<SportOrderBetBean>().javaType))
    }

    /*欧洲杯下注，返回注单号*/
    suspend fun euroCupBet(
        options: List<EuroCupShoppingBean>,
        passList: List<PassTypeBean.OneBean>,
        times: Int,
        betAmount: Double
    ): String {
        // One id per distinct match, in first-seen order. Example: three options on matches A, A,
        // B give [A, B].
        val mids = options.map { it.euroCupOptionBean.mid }.distinct()
        // countAndMaxWin derives the bet count and the highest possible win from the chosen pass
        // types. Both values feed the parameter map on the next line.
        val (count, maxWin) = countAndMaxWin(passList)
        // Assembles the bet fields from the pass types, options, distinct matches, count, max win,
        // multiple and stake.
        val map = buildBetCheckMap(passList, options, mids, maxWin, times, betAmount, 1.0, count)
        // Awaits the response inside the call and returns the order number. A null order number
        // becomes an empty string, and a failed request throws to the caller.
        return RxHttp.postJson(ApiUrl.WE.euroCupBet)
            .addAll(getBaseParams().apply { putAll(map) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<SportOrderBetBean>(typeOf<SportOrderBetBean>().javaType))
            .await().orderNo.orEmpty()
    }

    /*体育注单详情*/
    suspend fun getSportOrderDetail(orderId: String): SportOrderDetailBean {
        // Awaits inside the method, so the caller gets the bean directly or an exception on
        // failure.
        return RxHttp.get(ApiUrl.WE.sportOrderDetail)
            .addAll(getBaseParams().apply { put("orderNo", orderId) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<SportOrderDetailBean>(typeOf<SportOrderDetailBean>().javaType))
            .await()
    }

    /*提现记录*/
    suspend fun withdrawHistoryList(
        page: Int,
        rateType: String,
        status: String,
        startDate: String,
        endDate: String
    ): Await<BaseItemsResponse<List<TransHistoryWithdrawBean>>> {
        // Paged withdraw history filtered by date range, currency and status.
        return RxHttp.postJson(ApiUrl.User.withdrawList)
            .addAll(getBaseParams().apply {
                // Converts the UI dates into the request's start and end values; both are always
                // sent.
                val (start, end) = MyTimeFormat.formatParamDate(startDate, endDate)
                put(NPStringFog.decode(""), start)
                put(NPStringFog.decode(""), end)
                // The currency filter is sent only when not blank and not equal to the decoded
                // sentinel value; otherwise every currency is returned.
                if (rateType.isNotBlank() && rateType != NPStringFog.decode("")) {
                    put(NPStringFog.decode(""), rateType)
                }
                // Status follows the same rule: a blank value or the sentinel value drops the
                // filter.
                if (status.isNotBlank() && status != NPStringFog.decode("")) {
                    put(NPStringFog.decode(""), status)
                }
                // Page index as given, paired with a fixed page size of 20 on the next line.
                put(NPStringFog.decode(""), page)
                put(NPStringFog.decode(""), 20)
            })
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<TransHistoryWithdrawBean>>>(
                    typeOf<BaseItemsResponse<MutableList<TransHistoryWithdrawBean>>>().javaType
                )
            )
    }

    /*充值记录数据接口*/
    suspend fun rechargeHistoryList(
        page: Int,
        rateType: String,
        status: String,
        ids: String,
        startDate: String,
        endDate: String
    ): Await<BaseItemsResponse<List<TransHistoryRechargeBean>>> {
        // The date range is converted before the request is built; unlike the withdraw list, this
        // happens outside the parameter block.
        val (start, end) = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.User.rechargeList)
            .addAll(getBaseParams().apply {
                // Start and end are always sent, while the currency and status filters that follow
                // are optional.
                put(NPStringFog.decode(""), start)
                put(NPStringFog.decode(""), end)
                if (rateType.isNotBlank() && rateType != NPStringFog.decode("")) {
                    put(NPStringFog.decode(""), rateType)
                }
                if (status.isNotBlank() && status != NPStringFog.decode("")) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), page)  // 页码
                put(NPStringFog.decode(""), 20)  // 每页数量
                // Record ids are added only when non-blank, narrowing the result to those records.
                if (ids.isNotBlank()) {
                    put(NPStringFog.decode(""), ids)
                }
            })
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<TransHistoryRechargeBean>>>(
                    typeOf<BaseItemsResponse<MutableList<TransHistoryRechargeBean>>>().javaType
                )
            )
    }

    /**錢包流水*/
    suspend fun accountChangeHistoryList(
        page: Int,
        ids: List<String>,
        startDate: String,
        endDate: String
    ): Await<BaseItemsResponse<List<TransHistoryAccountBean>>> {

        // The same date conversion as the other history lists.
        val (start, end) = MyTimeFormat.formatParamDate(
            startDate,
            endDate
        )

        // Paged wallet-change history: the date range and paging are always sent.
        return RxHttp.postJson(ApiUrl.User.accountChange)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), start)
                put(NPStringFog.decode(""), end)
                put(NPStringFog.decode(""), page)
                put(NPStringFog.decode(""), 20)
                // The type id list is sent only when it has entries; an empty list asks for every
                // change type.
                if (ids.isNotEmpty())
                    put(NPStringFog.decode(""), ids)
            })
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<TransHistoryAccountBean>>>(
                    typeOf<BaseItemsResponse<MutableList<TransHistoryAccountBean>>>().javaType
                )
            )
    }

    /**錢包流水类型*/
    suspend fun accountChangeType(): Await<Map<String, List<TransFilterBean2>>> =
        RxHttp.get(ApiUrl.User.accountChangeType)
            .addAll(getBaseParams())
            .toAwait(
                BaseRxHttp.wrapResponseLiveParser<Map<String, List<TransFilterBean2>>>(
                    typeOf<Map<String, MutableList<TransFilterBean2>>>().javaType
                )
            )

    /**再次提现确认*/
    suspend fun withdrawConfirm(
        hasReceive: Boolean,
        orderId: String
    ): Await<BaseResponse<Any>> {
        // hasReceive picks the endpoint: true confirms the withdrawal order, false cancels it.
        // Both carry the same order id field.
        return RxHttp.postJson(if (hasReceive) ApiUrl.User.withdrawConfirm else ApiUrl.User.withdrawCancel)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), orderId)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    /**bs 绑定支付地址*/
    fun requestAbpayAddress(): Await<BaseResponse<Any>> {
        // Asks for the member's bound payment address with only the base parameters.
        return RxHttp.get(ApiUrl.User.queryAbpayAddress)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    /**用户的blibli可提现列表*/
    fun requestAbpayBindList(
        coinId: String,
        type: Int
    ): Await<MutableList<BankInfoData>> {
        // Lists the bound withdraw entries for one coin id and type.
        return RxHttp.get(ApiUrl.User.abpayBind)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), coinId)
                put(NPStringFog.decode(""), type)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<BankInfoData>>(typeOf<MutableList<BankInfoData>>().javaType))
    }

    /** The member's receiving accounts, by payment type. */
    fun getReceiverList(): Await<ReceiverListResponse> =
        RxHttp.get(ApiUrl.User.receiverList)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseOtherParser<ReceiverListResponse>(typeOf<ReceiverListResponse>().javaType))

    /**资金密码校验*/
    fun verifyPayPwd(payPwd: String): ObservableCall<BaseResponse<Int>> = RxHttp.postJson(ApiUrl.User.verifyPayPwd)
        .addAll(getBaseParams().apply {
            // The fund password is sent as given, with no hashing in this method; the caller gets
            // an ObservableCall and subscribes itself.
            put(NPStringFog.decode(""), payPwd)
        })
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toObservableResponseOther<BaseResponse<Int>>(typeOf<BaseResponse<Int>>().javaType)


    /** 大额提现展示，再次获取提现比例等 */
    suspend fun getPaymentWithdrawInfo(): Await<WithDrawData> {
        // Sends no base parameters, only the plain GET.
        return RxHttp.get(ApiUrl.User.getPaymentWithdrawInfo)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<WithDrawData>(typeOf<WithDrawData>().javaType))
    }

    /**支付失败常见问题*/
    fun getFaqList(): Await<List<TitleItemBean>> {
        // Loads the payment FAQ titles fresh from the network.
        return RxHttp.get(ApiUrl.Chat.faqList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TitleItemBean>>(typeOf<MutableList<TitleItemBean>>().javaType))
    }

    /**常见问题对应回复*/
    fun getFaqReply(title: String): Await<TitleItemBean> {
        // The title chosen from getFaqList is sent to fetch its reply.
        return RxHttp.get(ApiUrl.Chat.faqReply)
            .add(NPStringFog.decode(""), title)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TitleItemBean>(typeOf<TitleItemBean>().javaType))
    }

    /**获取禁言时间*/
    fun getMuteTime(groupId: String?, userId: String?, cmd: String?): Await<Long> {
        // cmd, userId and groupId go into the JSON body; the parser reads the mute time as a Long.
        return RxHttp.postJson(ApiUrl.Chat.muteTime)
            .add(NPStringFog.decode(""), cmd)
            .add(NPStringFog.decode(""), userId)
            .add(NPStringFog.decode(""), groupId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Long>(typeOf<Long>().javaType))
    }

    /**
     * Wallet list from the member's own wallet endpoint, parsed as NumberMoneyType items.
     */
    fun getMyWalletList(): Await<List<NumberMoneyType>> =
        RxHttp.get(ApiUrl.User.myWalletList)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<NumberMoneyType>>(typeOf<MutableList<NumberMoneyType>>().javaType))

    /**我的钱包*/
    fun getWalletList(): Await<List<NumberMoneyType>> =
        RxHttp.get(ApiUrl.User.walletList)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<NumberMoneyType>>(typeOf<MutableList<NumberMoneyType>>().javaType))

    /**绑定钱包*/
    fun saveWalletInfo(params: Map<String, Any?>): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.User.saveWalletInfo)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /**打開钱包*/
    suspend fun getAbpayHomeUrl(): Await<Any> = RxHttp.get(ApiUrl.User.abpayHome)
        .addAll(getBaseParams())
        .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))

    /**获取地址*/
    fun getWalletAddress(params: Map<String, Any?>): Await<BaseResponse<String>> =
        RxHttp
            .get(ApiUrl.User.queryWalletCardInfo)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<String>>(typeOf<BaseResponse<String>>().javaType))

    /**只需要价格*/
    suspend fun getHomeCoinList(): Await<List<CurrencyBean>> = RxHttp
        .get(ApiUrl.Currency.homeCoinList)
        .addAll(
            getBaseParams().apply {
                // Two extra fields go into the price request; their values are fixed at this call
                // site.
                put(NPStringFog.decode(""), "")
                put(NPStringFog.decode(""), "")
            }
        )
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<CurrencyBean>>(typeOf<MutableList<CurrencyBean>>().javaType))

    /**只需要价格*/
    fun getHomeCoinList2(): Observable<List<CurrencyBean>> = RxHttp
        .get(ApiUrl.Currency.homeCoinList)
        .addAll(
            getBaseParams().apply {
                // Same parameters as getHomeCoinList. This version returns an Observable that
                // subscribes on the IO scheduler with no observeOn, so callers must move to the
                // main thread themselves before touching views.
                put(NPStringFog.decode(""), "")
                put(NPStringFog.decode(""), "")
            }
        )
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toObservableResponseLiveItemsList(CurrencyBean::class.java)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** 币种行情 */
    suspend fun getCurrency(
        currentPage: Int,
        pageSize: Int,
        interval: String = NPStringFog.decode("")
    ): Await<List<CurrencyBean>> = RxHttp
        .get(ApiUrl.Comm.currency)
        .addAll(
            getBaseParams().apply {
                // Page and page size come from the caller; no default page size is applied here.
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                // interval defaults to a decoded constant when the caller passes nothing.
                put(NPStringFog.decode(""), interval)
            }
        )
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<CurrencyBean>>(typeOf<MutableList<CurrencyBean>>().javaType))

    /** 究极推荐所有数据列表 */
    fun getHotLottery2(): Observable<List<LotteryHot.DataNoParcelable>> = RxHttp
        .get(ApiUrl.Game.hotGames)
        .addAll(getBaseParams().apply { put(NPStringFog.decode(""), 6) })
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toObservableResponseLiveItemsList(LotteryHot.DataNoParcelable::class.java)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())


    /**后台配置的数据源， 顶部tab*/
    suspend fun getRecommendSport(): Await<List<RecommendSportBean>> =
        RxHttp.get(ApiUrl.Comm.recommendSport)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<RecommendSportBean>>(typeOf<MutableList<RecommendSportBean>>().javaType))

    /**后台配置的数据源， 顶部tab*/
    fun getRecommendSport2(): Observable<List<RecommendSportBean>> =
        RxHttp.get(ApiUrl.Comm.recommendSport)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toObservableResponseLiveItemsList(RecommendSportBean::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /** 究极推荐所有数据列表 */
    suspend fun getHotLottery(): Await<List<LotteryHot.DataNoParcelable>> = RxHttp
        .get(ApiUrl.Game.hotGames)
        .addAll(getBaseParams().apply { put(NPStringFog.decode(""), 6) })
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(
            BaseRxHttp.wrapResponseLiveItemsParser<List<LotteryHot.DataNoParcelable>>(
                typeOf<MutableList<LotteryHot.DataNoParcelable>>().javaType
            )
        )

    /** 究极推荐所有数据列表 */
    suspend fun getHotRecommend(type: Int): Await<List<LotteryHot.DataNoParcelable>> = RxHttp
        .get(ApiUrl.Game.hotGames)
        .addAll(getBaseParams().apply { put(NPStringFog.decode(""), type) })
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(
            BaseRxHttp.wrapResponseLiveItemsParser<List<LotteryHot.DataNoParcelable>>(
                typeOf<MutableList<LotteryHot.DataNoParcelable>>().javaType
            )
        )


    /**
     * 直播默认列表
     */
    suspend fun getLiveChannel(page: Int, pageSize: Int): Await<List<LiveChannel.Data>> =
        RxHttp.get(ApiUrl.Live.channelList)
            .addAll(getBaseParams().apply {
                // Page size is added before the page index; both come straight from the caller.
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), page)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<LiveChannel.Data>>(typeOf<MutableList<LiveChannel.Data>>().javaType))

    /** 主播排行 */
    suspend fun getAnchorRank(type: Int): Await<List<RankLiveBean>> =
        RxHttp.get(ApiUrl.Live.anchorRankList)
            .addAll(getBaseParams().apply {
                // The rank type chooses which anchor ranking the server returns.
                put(NPStringFog.decode(""), type)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<RankLiveBean>>(typeOf<MutableList<RankLiveBean>>().javaType))

    /*查询用户银行卡列表*/
    suspend fun getSelectBankCardList(coinId: String): Await<List<BankInfoData>> =
        RxHttp.get(ApiUrl.User.selectBankCardList)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<BankInfoData>>(typeOf<MutableList<BankInfoData>>().javaType))

    /*获取用户全部信息*/
    suspend fun getAppMember(): Await<MemberInfoData> = RxHttp.get(ApiUrl.User.appMember)
        .addAll(getBaseParams())
        .toAwait(BaseRxHttp.wrapResponseLiveParser<MemberInfoData>(typeOf<MemberInfoData>().javaType))


    /**
     * 用户更新信息
     */
    suspend fun changeUserInfo(
        nickname: String? = null,
        avatar: String? = null,
        realName: String? = null
    ): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.User.changeInfo)
            .addAll(
                getBaseParams().apply {
                    // Only fields given as non-blank are sent. Example: changeUserInfo(avatar =
                    // url) sends the avatar alone.
                    if (!nickname.isNullOrBlank())
                        put(NPStringFog.decode(""), nickname)
                    if (!avatar.isNullOrBlank())
                        put(NPStringFog.decode(""), avatar)
                    if (!realName.isNullOrBlank())
                        put(NPStringFog.decode(""), realName)//真实姓名
                }
            )
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /*获取国家*/
    suspend fun getRegins(code: String = NPStringFog.decode("")): Await<List<ReginData>> = RxHttp.get(ApiUrl.Comm.getRegins)
        .addAll(getBaseParams().apply {
            // A blank code sends no filter, so the server returns the full region list.
            if (code.isNotBlank())
                put(NPStringFog.decode(""), code)
        })
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ReginData>>(typeOf<MutableList<ReginData>>().javaType))

    /**
     * Binds a phone number using the SMS code and password.
     */
    suspend fun bindPhone(phone: String, region: String, smsCaptcha: String, pwd: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.User.bindPhone)
            .addAll(getBaseParams().apply {
                // All four fields are required and sent unchecked.
                put(NPStringFog.decode(""), phone)
                put(NPStringFog.decode(""), region)
                put(NPStringFog.decode(""), smsCaptcha)
                put(NPStringFog.decode(""), pwd)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /*我的代理数据*/
    fun myAgentData(): Await<BaseData<MyAgentBean>> =
        RxHttp
            .get(ApiUrl.User.getMyAgentData)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseData<MyAgentBean>>(typeOf<BaseData<MyAgentBean>>().javaType))

    /*代理策略*/
    fun myAgentDesc(): Await<BaseData<MyAgentDescBean>> =
        RxHttp
            .get(ApiUrl.User.getMyAgencyDesc)
            .apply {
                // Same base parameters as myAgentData, added inside apply.
                this.addAll(getBaseParams())
            }
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseData<MyAgentDescBean>>(typeOf<BaseData<MyAgentDescBean>>().javaType))


    /**退出登录*/
    fun userLogout(): Await<Any> {
        // Notifies the server of logout; the response is parsed as Any, and any local logout steps
        // are left to the caller.
        return RxHttp
            .get(ApiUrl.User.logout)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))
    }

    /*获取推广返点列表*/
    suspend fun getAgencyInfo(dayTime: String): Await<AgencyInfo> {
        // The day value selects which day's rebate data is returned.
        return RxHttp.get(ApiUrl.User.getAgencyInfo)
            .addAll(getBaseParams()
                .apply { put(NPStringFog.decode(""), dayTime) })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<AgencyInfo>(typeOf<AgencyInfo>().javaType))
    }

    /*返点明细列表*/
    fun rebateList(map: MutableMap<String, Any>): Await<BaseItemsResponse<List<RebateItemBean>>> {
        // The caller's map is merged over the base parameters, so a caller key that matches a base
        // key replaces it.
        return RxHttp.postJson(ApiUrl.User.getRebateList)
            .addAll(getBaseParams().apply {
                // putAll copies the caller's entries into the fresh base map and leaves the
                // caller's map unchanged.
                putAll(map)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<RebateItemBean>>>(
                    typeOf<BaseItemsResponse<MutableList<RebateItemBean>>>().javaType
                )
            )
    }

    /*日返点说明*/
    suspend fun getRebateNote(): Await<List<AgencyRebateNote>> {
        // Reads the daily rebate notes with only the base parameters.
        return RxHttp.get(ApiUrl.User.getRebateNote)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<AgencyRebateNote>>(typeOf<MutableList<AgencyRebateNote>>().javaType))
    }

    /*获取会员中心的会员列表*/
    suspend fun getMemberList(page: Int, level: Int, memberName: String?): Await<List<ReferralTierOneMemberListBean>> =
        RxHttp.get(ApiUrl.User.getAgencyList)
            .addAll(getBaseParams().apply {
                // Page index as given, then a fixed page size of 20.
                put(NPStringFog.decode(""), page)
                put(NPStringFog.decode(""), 20)
                // The level picks which tier of referred members is listed.
                put(NPStringFog.decode(""), level)
                // A null name sends no filter; an empty string, unlike null, is still sent.
                if (memberName != null)
                    put(NPStringFog.decode(""), memberName)
            })
            .toAwait(
                BaseRxHttp.wrapResponseLiveItemsParser<List<ReferralTierOneMemberListBean>>(
                    typeOf<MutableList<ReferralTierOneMemberListBean>>().javaType
                )
            )

    /**上下级领取返点记录*/
    fun agentCommissionRecord(dateType: Int): Await<BaseItemsResponse<List<CommissionRecordItemBean>>> =
        RxHttp.get(ApiUrl.User.getAgentCommRecord)
            .addAll(getBaseParams())
            .addQuery(NPStringFog.decode(""), dateType)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<CommissionRecordItemBean>>>(
                    typeOf<BaseItemsResponse<MutableList<CommissionRecordItemBean>>>().javaType
                )
            )

    /*代理下属列表*/
    fun getAgentSubordinate(agencyId: Long, startMemberId: Int): Await<BaseItemsResponse<List<AgentDetailItemBean>>> =
        RxHttp.get(ApiUrl.User.getAgentSubordinate)
            .addAll(getBaseParams())
            .addQuery(NPStringFog.decode(""), if (agencyId == 0L) null else agencyId)//代理id（ 0 表示自己 ，非 0 表示下级)
            .addQuery(NPStringFog.decode(""), startMemberId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<AgentDetailItemBean>>>(
                    typeOf<BaseItemsResponse<MutableList<AgentDetailItemBean>>>().javaType
                )
            )

    /*领取返点记录列表详情*/
    fun agentCommissionDetailRecord(
        settlementTime: String, //  结算日期戳（精确到天）
        level: Int,
        startMemberId: Int
    ): Await<BaseItemsResponse<List<CommissionRecordDetailItemBean>>> =
        RxHttp.get(ApiUrl.User.getAgentCommDetailRecord)
            .addAll(getBaseParams())
            .addQuery(NPStringFog.decode(""), settlementTime)
            .addQuery(NPStringFog.decode(""), level)
            .addQuery(NPStringFog.decode(""), startMemberId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<CommissionRecordDetailItemBean>>>(
                    typeOf<BaseItemsResponse<MutableList<CommissionRecordDetailItemBean>>>().javaType
                )
            )


    /**我的推广列表*/
    suspend fun myAffiliateList(sort: String, sortType: Int, page: Int, type: Int): Await<BaseItemsResponse<List<AffiliateChildBean>>> =
        RxHttp.get(ApiUrl.User.myAffiliateList)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), sort)
                put(NPStringFog.decode(""), sortType)
                // Adds today's date, formatted as UTC with a decoded pattern in the device locale,
                // so the list is computed for the current UTC day.
                put(
                    NPStringFog.decode(""),
                    DateUtil.formatUTC(
                        System.currentTimeMillis(),
                        SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
                    )
                )
                // Page index and a fixed page size of 20 follow the sort settings.
                put(NPStringFog.decode(""), page) // 页码
                put(NPStringFog.decode(""), 20) // 每页数量
                put(NPStringFog.decode(""), type)
            })
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<AffiliateChildBean>>>(
                    typeOf<BaseItemsResponse<MutableList<AffiliateChildBean>>>().javaType
                )
            )

    /** 获取代理数据权限状态*/

    fun proxyDataPermit(agencyId: Long): Await<BaseData<ProxyDataPermitBean>> =
        RxHttp
            .get(ApiUrl.User.getProxyDataPermit)
            .apply {
                // Fresh base map per call; the agency id is added only when positive.
                val map = getBaseParams()
                // Example: agencyId 0 or -5 sends no id, and 42 sends 42.
                if (agencyId > 0L) //代理id
                    map[NPStringFog.decode("")] = agencyId
                this.addAll(map)
            }
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseData<ProxyDataPermitBean>>(
                    typeOf<BaseData<ProxyDataPermitBean>>().javaType
                )
            )

    /** 代理团队总的数据*/

    fun agentProxyData(agencyId: Long, type: Int, level: Int): Await<BaseData<ProxyDataBean>> =
        RxHttp
            .get(ApiUrl.User.getAgentProxyData)
            .apply {
                // Unlike proxyDataPermit, any non-zero id is sent here, negative values included;
                // 0 sends none.
                val map = getBaseParams()
                if (agencyId != 0L) map[NPStringFog.decode("")] = agencyId
                this.addAll(map)
            }
            .addQuery(NPStringFog.decode(""), type)
            .addQuery(NPStringFog.decode(""), level)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseData<ProxyDataBean>>(typeOf<BaseData<ProxyDataBean>>().javaType))

    /** 代理团队某段时间内*/

    fun agentProxyDataDetail(
        agencyId: Long, type: Int, level: Int,
        startMemberId: Int, dataType: Int, page: Int, size: Int
    ): Await<List<AgentProxyDataDetailItemBean>> =
        RxHttp
            .get(ApiUrl.User.getProxyDataDetail)
            .apply {
                // Same rule as agentProxyData: a non-zero agency id is added to the base
                // parameters, then paging and filters go in as query parameters.
                val map = getBaseParams()
                if (agencyId != 0L) map[NPStringFog.decode("")] = agencyId
                this.addAll(map)
            }
            .addQuery(NPStringFog.decode(""), type)
            .addQuery(NPStringFog.decode(""), level)
            .addQuery(NPStringFog.decode(""), size)
            .addQuery(NPStringFog.decode(""), page)
            .addQuery(NPStringFog.decode(""), startMemberId)
            .addQuery(NPStringFog.decode(""), dataType)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseLiveItemsParser<List<AgentProxyDataDetailItemBean>>(
                    typeOf<MutableList<AgentProxyDataDetailItemBean>>().javaType
                )
            )


    /**
     * The caller's parameters are sent as they are, with no base parameters merged in.
     */
    fun getWelfareRecord(params: Map<String, Any?>): Await<TransHistoryAccountBean> =
        RxHttp
            .postJson(ApiUrl.User.rewardDetails)
            .addAll(params)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TransHistoryAccountBean>(typeOf<TransHistoryAccountBean>().javaType))

    /** 获取赛事筛选条件*/
    suspend fun competition(): Await<List<SportCompetitionBean>> =
        RxHttp.get(ApiUrl.WE.competition)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(
                BaseRxHttp.wrapResponseLiveItemsParser<List<SportCompetitionBean>>(
                    typeOf<MutableList<SportCompetitionBean>>().javaType
                )
            )


    /** 赛事列表*/
    suspend fun matchList(map: MutableMap<String, Any>): Await<List<SportMatchBean>> =
        RxHttp.postJson(ApiUrl.WE.matchList)
            .addAll(getBaseParams().apply { putAll(map) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<SportMatchBean>>(typeOf<MutableList<SportMatchBean>>().javaType))

    /** 过关类型*/
    suspend fun passTypeList(): Await<PassTypeBean> =
        RxHttp.get(ApiUrl.WE.passTypeList)
            .addAll(getBaseParams())
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<PassTypeBean>(typeOf<PassTypeBean>().javaType))

    /**
     * Busy flag for refreshPassTypeList; it is set before launching, and clearing it is left to
     * the function the coroutine calls.
     */
    internal var isRequestPassType = false

    // 正在请求时回调 (true, null, null)，已有缓存时回调 (null, 缓存数据, null)
    fun refreshPassTypeList(callback: ((Boolean?, PassTypeBean?, Throwable?) -> Unit)? = null) {
        // While a load runs, the caller is told so with (true, null, null) and nothing new starts.
        if (isRequestPassType) {
            callback?.invoke(true, null, null)
            return
        }
        // Pass types are cached in EuroCupLiveData; a stored value is handed back at once as
        // (null, value, null).
        val data = EuroCupLiveData
        if (data.passTypeLiveData.value != null) {
            callback?.invoke(null, data.passTypeLiveData.value, null)
            return
        }
        // Reached only with no request in flight and no cached value.
        isRequestPassType = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // Hands the callback to the package-level refreshPassTypeList, which reports the
            // fetched result or the error.
            com.alnonia.module_member.rxhttp.repository.refreshPassTypeList(callback)
        }
    }

    /**
     * Sends the cancel as form fields rather than JSON, and returns the whole response wrapper
     * with its string payload.
     */
    suspend fun orderCancel(id: String): Await<BaseResponse<String>> =
        RxHttp.postForm(ApiUrl.WE.orderCancel)
            .addAll(getBaseParams().apply { put(NPStringFog.decode(""), id) })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<String>>(typeOf<BaseResponse<String>>().javaType))

    /** 订单列表*/
    suspend fun payNoFinishList(): Await<BaseItemsResponse<List<NoFinishOrderBean>>> =
        RxHttp.postJson(ApiUrl.User.payNoFinishList)
            .addAll(getBaseParams())
            .toAwait(
                BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<NoFinishOrderBean>>>(
                    typeOf<BaseItemsResponse<MutableList<NoFinishOrderBean>>>().javaType
                )
            )


    /**
     * Gets a chat token for a logged-in member without base parameters; the whole wrapper is
     * returned for the caller to read.
     */
    fun getChatToken(): Await<BaseResponse<Any>> = RxHttp
        .get(ApiUrl.Socket.chatTokenUrl)
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))


    /**
     * Gets a chat token for a guest, parsed straight into ChatTokenBean.
     */
    fun getChatVisitorToken(): Await<ChatTokenBean> = RxHttp
        .get(ApiUrl.Socket.getTokenVisitor)
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseLiveParser<ChatTokenBean>(typeOf<ChatTokenBean>().javaType))

    /**获取禁言状态*/
    suspend fun forbiddenStatus(): Await<List<ForbiddenStatusBean>> =
        RxHttp
            .get(ApiUrl.Chat.forbiddenStatus)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<ForbiddenStatusBean>>(typeOf<MutableList<ForbiddenStatusBean>>().javaType))

    /**
     * Accepts one or more banner positions and fetches them in a single request.
     */
    fun getBannerByPosition(vararg position: Int): Await<List<Banner.Data>> = RxHttp.get(ApiUrl.Comm.bannerListByPosition)
        .apply {
            val params = getBaseParams()
            // The positions are joined into one string with a decoded separator. Example:
            // getBannerByPosition(20) sends "20", and two positions are sent as one string holding
            // both numbers.
            params[NPStringFog.decode("")] = position.joinToString(separator = NPStringFog.decode(""))
            addAll(params)
        }
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Banner.Data>>(typeOf<MutableList<Banner.Data>>().javaType))

    /**盈虧报表*/
    suspend fun getBaoBiao(dateStart: String, dateEnd: String): Await<BaseResponse<ReportBean>> {
        // Converts the report dates the same way as the history lists.
        val (startDate, endDate) = MyTimeFormat.formatParamDate(dateStart, dateEnd)
        return RxHttp.get(ApiUrl.User.baoBiao)
            .addAll(
                getBaseParams().apply {
                    put(NPStringFog.decode(""), startDate)
                    // The start date is always sent; the end date only when the conversion gives a
                    // non-blank value.
                    if (endDate.isNotBlank()) {
                        put(NPStringFog.decode(""), endDate)
                    }
                }
            )
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<ReportBean>>(typeOf<BaseResponse<ReportBean>>().javaType))
    }

    /**
     * The all-time report needs no parameters and is always read from the network.
     */
    suspend fun getBaoBiaoAll(): Await<BaseResponse<AccountBean>> = RxHttp
        .get(ApiUrl.User.baoBiaoAll)
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<AccountBean>>(typeOf<BaseResponse<AccountBean>>().javaType))


    /**查询usdt渠道数据*/
    suspend fun usdtRechargeAmount(money: Double, coinId: String): Await<Any> {
        // Sends the amount as a Double and the coin id; the result is parsed as Any.
        return (RxHttp.get(ApiUrl.User.usdtRechargeAmount)
            .addAll(getBaseParams()
                .apply {
                    put(NPStringFog.decode(""), money)
                    put(NPStringFog.decode(""), coinId)
                }))
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))
    }

    /**
     * The key identifies which captcha image to fetch.
     */
    suspend fun getCaptcha(key: String): Await<VerificationBean> {
        return RxHttp.get(ApiUrl.Comm.getCaptcha)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), key)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<VerificationBean>(typeOf<VerificationBean>().javaType))
    }

    /**
     * 发送验证码
     */
    suspend fun sendSMS(phone: String, type: Int, region: String, tencent: TencentCaptchaBean?, captcha: String?, captchaType: Int): Await<BaseResponse<Any>> {
        // Phone, SMS type, region and captcha type are always sent.
        return RxHttp.postJson(ApiUrl.Comm.sendSMS)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), phone)
                put(NPStringFog.decode(""), type)
                put(NPStringFog.decode(""), region)
                put(NPStringFog.decode(""), captchaType)
                // When a slider-captcha result is present, its ticket and randstr are both sent; a
                // null field becomes a decoded fallback string.
                if (tencent != null) {
                    put(NPStringFog.decode(""), tencent.ticket ?: NPStringFog.decode(""))
                    put(NPStringFog.decode(""), tencent.randstr ?: NPStringFog.decode(""))
                }
                // A typed captcha is sent only when not blank, so it can sit alongside the slider
                // fields.
                if (!captcha.isNullOrBlank())
                    put(NPStringFog.decode(""), captcha)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    /**
     * 找回密码 ,返回登录信息
     */
    suspend fun resetPwdAndLogin(
        memberName: String,
        securityToken: String,
        newLoginPwd: String
    ): Await<UserLoginBaseBean> {
        // Resets the password with the security token and returns login data, so a successful
        // reset also signs the member in.
        return RxHttp.postJson(ApiUrl.User.passwordAndLogin)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), memberName)
                put(NPStringFog.decode(""), securityToken)
                put(NPStringFog.decode(""), newLoginPwd)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<UserLoginBaseBean>(typeOf<UserLoginBaseBean>().javaType))
    }

    /** 活动分类 */
    suspend fun eventTabs(): Await<List<EventTypeBean>> =
        RxHttp.postJson(ApiUrl.Comm.eventTabs)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<EventTypeBean>>(typeOf<MutableList<EventTypeBean>>().javaType))

    /** 活动列表 */
    suspend fun eventList(type: String?): Await<List<EventBean>> =
        RxHttp.postJson(ApiUrl.Comm.eventList)
            .addAll(getBaseParams().apply {
                // The type filter is dropped when blank, null or equal to the decoded sentinel
                // value, and the server then returns every activity.
                if (!type.isNullOrBlank() && type != NPStringFog.decode("")) {
                    put(NPStringFog.decode(""), type)
                }
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<EventBean>>(typeOf<MutableList<EventBean>>().javaType))

    /** 活动详情 */
    suspend fun eventDetail(id: String, activityType: String): Await<EventDetailBean> =
        RxHttp.postJson(ApiUrl.Comm.eventDetail)
            .addAll(getBaseParams().apply {
                // The id and activity type together pick the activity detail.
                put(NPStringFog.decode(""), id)
                put(NPStringFog.decode(""), activityType)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<EventDetailBean>(typeOf<EventDetailBean>().javaType))

    /**
     * Sends a signature header and a UTC date header next to the base parameters; both come from
     * the current time.
     */
    suspend fun getPushAccess(): Await<PushTokenResponse> = RxHttp.postJson(ApiUrl.WE.pushAccess)
        .setHeaderNamed(NPStringFog.decode(""), getSign())
        .setHeaderNamed(NPStringFog.decode(""), DateUtil.formatUTCYear(System.currentTimeMillis()))
        .addAll(getBaseParams())
        .setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseLiveParser<PushTokenResponse>(typeOf<PushTokenResponse>().javaType))

    /**
     * Builds the push signature from the app's configured tenant code and today's UTC date.
     */
    private fun getSign(): String {
        // The tenant code is read from resources and upper-cased in the device locale before
        // hashing.
        val tenantCode = UIUtils.getResources().getString(R.string.tenant_code).uppercase(Locale.getDefault())
        // The MD5 input is the tenant code followed by the formatted UTC date, so the signature
        // changes once per day.
        return MD5Utils.encrypt(tenantCode + "" + DateUtil.formatUTCYear(System.currentTimeMillis()))
    }

    /**
     * Checks a security-question answer for the named member.
     */
    suspend fun verifiXpjQuestion(
        memberName: String,
        securityQuestionType: String,
        securityQuestionValue: String
    ): Await<VerifiXpjQuestionBean> {
        // All three fields are sent as given and never read from the cache.
        return RxHttp.postJson(ApiUrl.User.question)
            .addAll(
                getBaseParams().apply {
                    put(NPStringFog.decode(""), memberName)
                    put(NPStringFog.decode(""), securityQuestionType)
                    put(NPStringFog.decode(""), securityQuestionValue)
                }
            ).setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<VerifiXpjQuestionBean>(typeOf<VerifiXpjQuestionBean>().javaType))
    }

    /** A chat room's messages before [topUid] (the newest when blank); [passcode] is the room. */
    fun getHistoryChat(topUid: String?, passcode: String): Await<List<ObChatBean>> =
        RxHttp.get(ApiUrl.Chat.historyChat)
            .addAll(getBaseParams().apply {
                // This call sends the room under the plain key roomId.
                put("roomId", passcode)
                // A blank or null topUid is left out, so the server answers with the newest
                // messages.
                if (!topUid.isNullOrBlank()) put("topUid", topUid)
            })
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: "")
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ObChatBean>>(typeOf<MutableList<ObChatBean>>().javaType))

    /** How long (millis) the member [nick] is muted in the room [passcode] of the match [gameId]; 0 when not. */
    fun getRoomSpeakStatus(nick: String?, passcode: String?, gameId: String?): Await<Long> =
        RxHttp.get(ApiUrl.Chat.muteTime)
            .addAll(getBaseParams().apply {
                // A null argument is sent as an empty string, so all three keys are always
                // present.
                put("nick", nick ?: "")
                put("roomId", passcode ?: "")
                put("gameId", gameId ?: "")
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Long>(typeOf<Long>().javaType))

    /** Sends a text or picture message to a chat room, answering the message as the room keeps it. */
    fun sendMsg(
        roomType: RoomType,
        roomCode: String,
        subRoomCode: Long,
        content: String,
        width: Int,
        height: Int,
        imgPath: String,
        obChatBean: ObChatBean?,
        replyRob: ObChatBean?,
        dre: Boolean
    ): Await<ObChatBean?> =
        RxHttp.postJson(ApiUrl.Chat.pushChat)
            .addQuery("type", roomType.type)
            .addQuery("roomId", roomCode)
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: "")
            .addAll(getBaseParams().apply {
                // The sub-room id and content fields are always sent; for a text message the image
                // fields carry whatever the caller passes.
                put("subRoomId", subRoomCode)
                put("content", content)
                put("width", width)
                put("height", height)
                put("imgUrl", imgPath)
                // The quoted and replied messages are added only when non-null, so a plain message
                // has neither key.
                obChatBean?.let { put("quote", it) }
                replyRob?.let { put("reply", it) }
                put("dre", dre)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<ObChatBean?>(typeOf<ObChatBean>().javaType))

    /** Shares a sports order into a chat room; answers the server's message. */
    fun shareOrder(order: ObOrderListBean, roomType: RoomType, roomCode: String, subRoomCode: Long): Await<String> =
        RxHttp.postJson(ApiUrl.Game.shareOrder)
            .addAll(getBaseParams().apply {
                // The whole order bean goes in the JSON body next to the room type, room and
                // sub-room.
                put("order", order)
                put("type", roomType.type)
                put("roomId", roomCode)
                put("subRoomId", subRoomCode)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<String>(typeOf<String>().javaType))

    /** Shares a lottery order into a chat room; answers the server's message. */
    fun shareLotteryOrder(order: LotteryOrderBean, roomType: RoomType, roomCode: String, subRoomCode: Long): Await<String> =
        RxHttp.postJson(ApiUrl.Game.shareLotteryOrder)
            .addAll(getBaseParams().apply {
                // Same fields as shareOrder, carrying a lottery order instead of a sports order.
                put("order", order)
                put("type", roomType.type)
                put("roomId", roomCode)
                put("subRoomId", subRoomCode)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<String>(typeOf<String>().javaType))

    /** A page of the orders shared in the rooms of the match [gameId] ([roomType] "3" all members', blank the member's own). */
    suspend fun getOrderList(index: Int, size: Int, gameId: String, roomType: String): Result<ObOrderSharePageBean> =
        runCatching {
            // runCatching turns any exception from building, sending or parsing into
            // Result.failure, so callers check the Result instead of catching.
            RxHttp.get(ApiUrl.Game.getShareOrderList)
                .addAll(getBaseParams().apply {
                    put("pageIndex", index)
                    put("pageSize", size)
                    put("gameId", gameId)
                    put("roomType", roomType)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseLiveParser<ObOrderSharePageBean>(typeOf<ObOrderSharePageBean>().javaType))
                .await()
        }
}
