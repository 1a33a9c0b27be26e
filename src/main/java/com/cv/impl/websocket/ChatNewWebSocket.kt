/*
 * Runs one OkHttp WebSocket chat connection, from opening it to tearing it down.
 * startSocketConnect builds the URL and opens the socket. The listener's onOpen stores the socket,
 * starts a 10-second ping and calls connectSuccess. Incoming binary frames are decoded and passed
 * to mCallBack on the main thread. Every outgoing message or command rewrites one shared
 * SocketMsgBean before Gson serializes it. A failure either releases the connection, starts a
 * 5-second reconnect loop that ends in onOpen, or is only logged; releaseSocketConnect clears the
 * socket, the callback and both timers.
 */
package com.cv.impl.websocket

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.bean.SocketMsgBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.MMkvBaseUtils
import com.google.gson.Gson
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * imToken and midOrRoomId are joined into the socket URL, and midOrRoomId also seeds msgBean;
 * mCallBack is a public var, so callers can swap it until releaseSocketConnect nulls it.
 */
class ChatNewWebSocket(
    private var imToken: String?,
    private var mRoomType: RoomType,
    private var midOrRoomId: String? = null,
    var mCallBack: ((String) -> Unit)? = null,
    private var connectSuccess: (() -> Unit)? = null
) {
    /**
     * Set by startSocketConnect; reconnectSocket later passes it to String.format as a pattern,
     * filled with the stored login token.
     */
    private var socketUrl: String = NPStringFog.decode("")
    /**
     * Stays null until onOpen gets a 101, so before that sendMessage returns false and sendCMD
     * does nothing.
     */
    private var mWebSocket: WebSocket? = null
    private var mOkHttpClient: OkHttpClient
    /**
     * Fields persist between sends unless overwritten: content is only set by sendMessage, so a
     * later sendCMD still serializes the last message text.
     */
    private var msgBean: SocketMsgBean
    private var okBuilder: OkHttpClient.Builder? = null
    private var timer: Timer? = null
    /**
     * A non-null reconnectTimer is how onOpen tells a reconnect apart from a first connect.
     */
    private var reconnectTimer: Timer? = null
    private var timerTask: TimerTask? = null
    private var reconnectTask: TimerTask? = null

    init {
        //初始化配置
        okBuilder = AppConfig.getOkBuilder(60, false)

        mOkHttpClient = okBuilder!!.build()
        msgBean = SocketMsgBean(midOrRoomId, null, 0, 1)
    }

    /**
     * A fresh client is built on each attempt because the previous client's dispatcher executor
     * was shut down; it uses the login token from MMkvBaseUtils rather than imToken.
     */
    private fun reconnectSocket() {
        okBuilder = AppConfig.getOkBuilder(60, false)
        mOkHttpClient = okBuilder!!.build()
        mOkHttpClient.newWebSocket(Request.Builder()
            .url(String.format(socketUrl, MMkvBaseUtils.myLoginInfo?.imToken))
            .build(), mWebSocketListener)
        // ExecutorService.shutdown still runs the already-queued connect call but refuses new
        // calls on this client.
        mOkHttpClient.dispatcher.executorService.shutdown()
    }


    /**
     * Sends the close command first, then drops the socket and callback so no further frames reach
     * the caller, then stops ping and reconnect.
     */
    fun releaseSocketConnect(force: Boolean = true) {
        msgBean.cmd = 4002//表示关闭
        mWebSocket?.send(Gson().toJson(msgBean))
        mWebSocket?.cancel()
        mWebSocket?.close(1000, NPStringFog.decode(""))//关闭和服务器的连接
        mWebSocket = null
        mCallBack = null
        stopPing()
        stopReconnect()
    }

    /***发送命令**/
    fun sendCMD(cmd: Int, extras: String? = null) {
        // Command frames are marked with chatType -1 and msgType 0; extras wraps msgBean.to, which
        // this class never sets, around the given extras.
        msgBean.cmd = cmd
        msgBean.chatType = -1
        msgBean.msgType = 0
        msgBean.extras = NPStringFog.decode("") + msgBean.to + NPStringFog.decode("") + extras + NPStringFog.decode("")
        mWebSocket?.send(Gson().toJson(msgBean))
    }

    /** Sends [text] to the group with [extras] as its extension info. */
    fun sendMessage(text: String?, extras: String?): Boolean = sendMessage(text, CHAT_TYPE_GROUP, extras)

    /** Sends the image [text] (its url) of [w] x [h] px to the group. */
    fun sendMessage(text: String?, w: Int, h: Int): Boolean = sendMessage(text, CHAT_TYPE_GROUP, null, w, h)

    /*** 发送消息*/
    fun sendMessage(
        text: String?,
        chatType: Int = CHAT_TYPE_GROUP,
        extrasJson: String? = null,
        imgWidth: Int = 0,
        imgHigh: Int = 0
    ): Boolean {
        // Empty text reports success without sending, except for CHAT_TYPE_ORDER: sendMessage("",
        // 1) returns true, while sendMessage("", 3) goes on to send.
        if (text.isNullOrEmpty() && chatType != CHAT_TYPE_ORDER) return true
        msgBean.chatType = chatType
        //0表示文本消息   0:文字 1:图像 2:语音 3:视频(直接贴视频URL) 4:音乐(语音跟音乐的区别不大，音乐就不录制了)
        msgBean.msgType = MSG_TEXT
        msgBean.extras = extrasJson//扩展信息
        // Clears any cmd left by sendCMD so a chat message is not read as a command.
        msgBean.cmd = null//置空
        if (mWebSocket != null) {
            msgBean.content = text
            // A match on either marker turns the message into an image and replaces extrasJson
            // with the size: sendMessage(url, 640, 480) puts 640 and 480 into extras.
            if (msgBean.content?.contains(NPStringFog.decode("")) == true || msgBean.content?.contains(
                    NPStringFog.decode("")
                ) == true
            ) {
                msgBean.msgType = MSG_IMAGE
                msgBean.extras = NPStringFog.decode("") + imgWidth + NPStringFog.decode("") + imgHigh
            }
            // OkHttp's send returns false when the socket is closing or closed, or when its
            // outgoing queue is full.
            return mWebSocket!!.send(Gson().toJson(msgBean))
        }
        return false
    }


    fun startSocketConnect(baseUrl: String) {
        // String plus turns a null imToken or midOrRoomId into the text "null" inside the URL.
        socketUrl = baseUrl + NPStringFog.decode("") + imToken + midOrRoomId
        if (AppConfig.chat2023Wss().isEmpty()) return // the chat socket host is hidden (empty): OkHttp refuses the address, so the connection is passed over
        val request: Request = Request.Builder().url(socketUrl)
            .build() // 创建Request 对象
        // The returned socket is ignored; mWebSocket is only assigned in onOpen.
        mOkHttpClient.newWebSocket(request, mWebSocketListener)
        mOkHttpClient.dispatcher.executorService.shutdown()
    }


    private val mWebSocketListener = object : WebSocketListener() {
        /***当web发出关闭指令**/
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            stopPing()
            val closingLog = NPStringFog.decode("") + reason
            if (closingLog.isNotBlank())
                AppConfig.logI(closingLog)
            val closeMsg = NPStringFog.decode("") + code + NPStringFog.decode("") + reason
            // Callbacks arrive on OkHttp threads, so delivery moves to Main; the empty handler
            // swallows exceptions thrown by mCallBack.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
            ) {
                mCallBack?.invoke(closeMsg)
            }
        }

        // The branch depends on an exact match of t.message: the first text releases everything,
        // the second starts reconnecting, and anything else is only logged.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            stopPing()
            if (t.message == NPStringFog.decode("")) {
                releaseSocketConnect()
            } else if (t.message == NPStringFog.decode("")) {
                startReconnect()
                val errorMsg = NPStringFog.decode("")
                // The toast shows only while the app is in the foreground, and the previous toast
                // is cancelled so toasts do not stack.
                if (errorMsg.isNotBlank() && AppUtils.isAppForeground()) {
                    if (errorMsg.lowercase() != NPStringFog.decode("") &&
                        !errorMsg.contains(NPStringFog.decode("")) &&
                        !errorMsg.contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(errorMsg)
                    }
                }

            } else {
                // Unresolvable hosts are not logged, and no branch here reconnects.
                if (t !is UnknownHostException) {
                    val errorMsg = NPStringFog.decode("") + t.message
                    if (errorMsg.isNotBlank()) {
                        AppConfig.logE(errorMsg)
                    }
                }
            }

        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            // Only binary frames are handled, and they are decoded with the platform's default
            // charset.
            val msg = bytes.string(Charset.defaultCharset())
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
            ) {
                mCallBack?.invoke(msg)
            }
            val msgLog = NPStringFog.decode("") + msg
            if (msgLog.isNotBlank())
                AppConfig.logI(msgLog)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // 101 is the HTTP Switching Protocols status that confirms the upgrade.
            if (response.code == 101) {
                connectSuccess?.invoke()
                if (reconnectTimer != null) {
                    val errorMsg = NPStringFog.decode("")
                    if (errorMsg.isNotBlank() && AppUtils.isAppForeground()) {
                        if (errorMsg.lowercase() != NPStringFog.decode("") &&
                            !errorMsg.contains(NPStringFog.decode("")) &&
                            !errorMsg.contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(17, 0, 0).show(errorMsg)
                        }
                    }
                    //断连的情况下连上了
                    stopReconnect()
                }
                mWebSocket = webSocket
                startPing()
            } else {
                val errorMsg = NPStringFog.decode("")
                if (errorMsg.isNotBlank())
                    AppConfig.logE(errorMsg)
            }
        }
    }

    /**
     * The first ping goes out at once and then every 10,000 ms.
     */
    private fun startPing() {
        if (timer == null)
            timer = Timer()

        // A TimerTask can be scheduled only once, so stopPing nulls it and the next start creates
        // a new one.
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    mWebSocket?.send(NPStringFog.decode(""))  // send message
                }
            }
        }
        timer?.schedule(timerTask, 0L, 10000L) // fixed-delay execution
    }

    /**
     * 开启重连  失败继续每5秒发送重连
     */
    private fun startReconnect() {
        // The first attempt runs immediately, then every 5,000 ms; each run builds a new client
        // and socket until onOpen stops the loop.
        if (reconnectTimer == null)
            reconnectTimer = Timer()
        if (reconnectTask == null) {
            reconnectTask = object : TimerTask() {
                override fun run() {
                    reconnectSocket()
                }
            }
        }
        reconnectTimer?.schedule(reconnectTask, 0L, 5000L) // fixed-delay execution
    }

    /**
     * The timer and task are nulled as well as cancelled so startPing can recreate them.
     */
    private fun stopPing() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    private fun stopReconnect() {
        reconnectTask?.cancel()
        reconnectTimer?.cancel()
        reconnectTask = null
        reconnectTimer = null
    }

    companion object {
        /**
         * msgType values; sendMessage uses MSG_TEXT and switches to MSG_IMAGE when it detects an
         * image.
         */
        const val MSG_TEXT = 0
        const val MSG_IMAGE = 1
        const val MSG_VOICE = 2//语音
        const val MSG_VIDEO = 3//视频
        const val MSG_MUSIC = 4// 音乐
        const val MSG_NEWS = 5// 图文推荐
        const val MSG_DEL = 21001//删除消息
        /**
         * chatType values; CHAT_TYPE_ORDER is the only type sendMessage will send with empty text.
         */
        const val CHAT_TYPE_GROUP = 1
        const val CHAT_TYPE_ORDER = 3
    }
}
