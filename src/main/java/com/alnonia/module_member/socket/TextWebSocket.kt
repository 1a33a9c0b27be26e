package com.alnonia.module_member.socket

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A websocket that hands each text message to [onMessage] on the main thread and reconnects 5 s after a
 * failure or a close from the server, until [releaseSocketConnect].
 */
open class TextWebSocket(private val onMessage: (String) -> Unit) {

    private val client = OkHttpClient.Builder().pingInterval(20, TimeUnit.SECONDS).build()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var webSocket: WebSocket? = null
    private var url: String? = null
    private var released = false

    fun startSocketConnect(url: String) {
        released = false
        this.url = url
        webSocket?.cancel()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                mainHandler.post { onMessage(text) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = reconnect(webSocket)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = reconnect(webSocket)
        })
    }

    private fun reconnect(socket: WebSocket) {
        if (released || socket != webSocket) return
        mainHandler.postDelayed({ url?.takeIf { !released && socket == webSocket }?.let { startSocketConnect(it) } }, 5_000L)
    }

    /** Closes the connection; [force] also drops the address, so no reconnection happens. */
    fun releaseSocketConnect(force: Boolean = true) {
        released = true
        if (force) url = null
        mainHandler.removeCallbacksAndMessages(null)
        webSocket?.close(1000, null)
        webSocket = null
    }
}
