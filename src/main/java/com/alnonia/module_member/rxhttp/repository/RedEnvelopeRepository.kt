/*
 * Builds the red-envelope HTTP calls on RxHttp and hands them back unsent, as coroutine Await
 * handles or RxJava Observables, with the full generic response type resolved through
 * typeOf(...).javaType. Most calls start from getBaseParams() and add their own fields. The
 * exception is refreshConfig, which subscribes itself and keeps one Disposable, so overlapping
 * refreshes are skipped. It then publishes the result to shared LiveData and persists it through
 * MMkvBaseUtils. The call it builds sets no cache mode, while every other request forces
 * CacheMode.ONLY_NETWORK.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.alnonia.module_member.rxhttp.repository

import app.scheduler.AndroidSchedulers
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.RedEnvelopeConfigBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MMkvBaseUtils
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.bean.local.RedPacketBean
import com.alnonia.module_member.bean.net.ReceiveRedDetailParentBean
import com.alnonia.module_member.bean.response.BaseResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import obfuse.NPStringFog
import rdc.l161.R
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.parse.Parser
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

/**
 * As an object, its single mRefreshDisposable is shared by every caller in the process, so the
 * refresh guard applies app-wide.
 */
object RedEnvelopeRepository : BaseRepository() {
    /**
     * Null before the first refresh. After that it holds the last config subscription, which stays
     * undisposed while the request is still running.
     */
    private var mRefreshDisposable: Disposable? = null

    // 战神红包
    suspend fun fight(id: String?): Await<BaseResponse<String>> {
        // Passing typeOf(...).javaType keeps the String type argument of BaseResponse, which a
        // plain class token would erase. This is why the file opts into the experimental stdlib
        // API.
        val parser: Parser<BaseResponse<String>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<String>>().javaType)
        // The id may be null and is put into the body as a null value, not omitted.
        return RxHttp.postJson(ApiUrl.RedEnvelope.fight)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), id)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    fun refreshConfig() {
        // Without a logged-in user no request is made and the LiveData keeps whatever it already
        // holds.
        if (!UserManager.isLogin()) return
        // RxJava's lambda observer reports disposed once the stream ends with success or error, so
        // a new refresh is allowed only after the previous one has finished.
        if (mRefreshDisposable != null && mRefreshDisposable?.isDisposed == false) return
        val observable: Observable<RedEnvelopeConfigBean> = RxHttp.get(ApiUrl.RedEnvelope.config)
            .toObservableResponseLive(typeOf<RedEnvelopeConfigBean>().javaType)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                AppBaseLiveData.红包配置信息.value = config
                // Persisting each fresh config is what lets the error branch restore a value on a
                // later failed start.
                MMkvBaseUtils.setRedEnvelopeConfig(config)
            }, { e ->
                // fall back to the cached config when nothing has been loaded yet
                if (AppBaseLiveData.红包配置信息.value == null) {
                    // The cache is used only when nothing is loaded, so a failure never replaces a
                    // newer in-memory config with an older stored one.
                    MMkvBaseUtils.redEnvelopeConfig?.let {
                        AppBaseLiveData.红包配置信息.value = it
                    }
                }
                // The prefix is concatenated with the message, so a null message still yields a
                // loggable string.
                val msg = NPStringFog.decode("") + e.message
                if (msg.isNotBlank()) {
                    AppConfig.logE(msg)
                }
            })
            .apply { mRefreshDisposable = this }
    }

    /**
     * Sends no base params and no body fields.
     */
    fun vipRedEnvelopeExplain(): Await<BaseResponse<RedPacketBean>> {
        val parser: Parser<BaseResponse<RedPacketBean>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<RedPacketBean>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.vipRedEnvelopeExplain)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    /**
     * Adds only the award id, through add rather than addAll, so no base params are sent.
     */
    fun vipRedEnvelopePickUp(awardId: String): Await<BaseResponse<String>> {
        val parser: Parser<BaseResponse<String>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<String>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.vipRedEnvelopeReceive)
            .add(NPStringFog.decode(""), awardId)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    /**
     * Returns an Observable the caller must subscribe to. The IM token header falls back to a
     * decoded default when no login bean exists.
     */
    fun detailList(redId: String): Observable<BaseResponse<ReceiveRedDetailParentBean>> =
        RxHttp.get(ApiUrl.RedEnvelope.detailList)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), redId)
            })
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toObservableResponseOther(typeOf<BaseResponse<ReceiveRedDetailParentBean>>().javaType)

    /**
     * The caller supplies every body field. The items parser unwraps the list directly, so the
     * result is not wrapped in BaseResponse.
     */
    fun getRedEnvelopeRecord(params: Map<String, Any?>): Await<List<RedPacketBean>> {
        val parser: Parser<List<RedPacketBean>> =
            BaseRxHttp.wrapResponseLiveItemsParser(typeOf<MutableList<RedPacketBean>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.vipRedEnvelope)
            .addAll(params)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    fun getRedEnvelopeDetail(): Await<BaseResponse<RedPacketBean>> {
        val parser: Parser<BaseResponse<RedPacketBean>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<RedPacketBean>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.vipRedEnvelopeDetail)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    /**
     * Same body shape as fight, but the response payload is left untyped as Any.
     */
    suspend fun pickUp(id: String?): Await<BaseResponse<Any>> {
        val parser: Parser<BaseResponse<Any>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.pickUp)
            .addAll(getBaseParams().apply {
               put(NPStringFog.decode(""), id)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

    /**
     * Each argument goes into the body under its own key, and the room type is sent as its type
     * value rather than the enum itself.
     */
    fun receive(
        roomType: RoomType, roomId: String,
        roomName: String, id: String
    ): Observable<BaseResponse<Any>> {
        val msg = NPStringFog.decode("") + roomName
        if (msg.isNotBlank()) {
            AppConfig.logE(msg)
        }
        return RxHttp.postJson(ApiUrl.RedEnvelope.receive)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), roomType.type)
                put(NPStringFog.decode(""), roomId)
                put(NPStringFog.decode(""), roomName)
                put(NPStringFog.decode(""), id)
            })
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toObservableResponseOther(typeOf<BaseResponse<Any>>().javaType)
    }

    fun send(
        roomType: RoomType, roomId: String, roomName: String, num: Int,
        amount: Double, remark: String, payPwd: String
    ): Await<BaseResponse<Any>> {
        val msg = NPStringFog.decode("") + roomName
        if (msg.isNotBlank()) {
            AppConfig.logE(msg)
        }
        val parser: Parser<BaseResponse<Any>> =
            BaseRxHttp.wrapResponseOtherParser(typeOf<BaseResponse<Any>>().javaType)
        return RxHttp.postJson(ApiUrl.RedEnvelope.send)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), roomType.type)
                put(NPStringFog.decode(""), roomId)
                // A blank room name is replaced by the room type's name followed by the id, so
                // name "X" with roomId "88" sends "X88".
                put(NPStringFog.decode(""), roomName.ifBlank { "${roomType.name}$roomId" })
                put(NPStringFog.decode(""), num)
                put(NPStringFog.decode(""), amount)
                // A blank remark falls back to a localized string resource, resolved on each call.
                put(NPStringFog.decode(""), remark.ifBlank { xmlToString(R.string.恭喜发财大吉大利) })
                // The payment password travels in the same JSON body as the other fields.
                put(NPStringFog.decode(""), payPwd)
            })
            .setHeaderNamed("", UserManager.myLoginBean?.imToken ?: NPStringFog.decode(""))
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(parser)
    }

}
