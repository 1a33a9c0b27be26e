package rdc.live.coremodel.datamodel.http.repository.chat

import com.cv.impl.api.ApiUrl
import com.cv.impl.websocket.RoomType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.wrapper.utils.javaTypeOf

/**
 * The live room's chat requests: sending a message, the chat token, muting and kicking a member out, and the token
 * of the room's video. Rx streams answered on the main thread; paths are ApiUrl.Chat / ApiUrl.Socket.
 */
object ChatDataRepository {

    private inline fun <reified T> BaseRxHttp.answer(): Observable<T> =
        toObservable<T>(javaTypeOf<T>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Sends [chat] to the room's chat as [type], with the user's chat [token]. */
    @JvmStatic
    fun pushChat(token: String?, roomType: RoomType, type: String?, chat: ObChatBean): Observable<BaseData<Any>> =
        RxHttp.postJson(ApiUrl.Chat.pushChat)
            .addHeader("token", token)
            .add("roomType", roomType.type)
            .add("type", type)
            .add("msg", chat)
            .answer()

    /** A new chat token of the user. */
    @JvmStatic
    fun refreshChatToken(): Observable<BaseData<String>> = RxHttp.get(ApiUrl.Socket.chatTokenUrl).answer()

    /** Mutes a member (what and for how long in [body]). */
    @JvmStatic
    fun forbidden(token: String?, body: Map<String, *>): Observable<BaseData<Any>> =
        RxHttp.postJson(ApiUrl.Chat.forbidden).addHeader("token", token).addAll(body).answer()

    /** Puts a member out of the room. */
    @JvmStatic
    fun kickout(body: Map<String, *>): Observable<BaseData<Any>> =
        RxHttp.postJson(ApiUrl.Chat.kickout).addAll(body).answer()

    /** The token to play (or push) the room's video. */
    @JvmStatic
    fun getLiveVideToken(body: Map<String, *>): Observable<BaseData<LiveTokenBean>> =
        RxHttp.postJson(ApiUrl.Chat.liveVideoToken).addAll(body).answer()
}
