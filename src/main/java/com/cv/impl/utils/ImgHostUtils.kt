/*
 * Probes candidate hosts over the network in parallel and records the first one that answers,
 * separately for an open socket, a chat socket, a chat API and an image host. Each public check
 * method starts one asynchronous probe per candidate, either a WebSocket handshake or an HTTP HEAD
 * request. It passes a callback that, on the first positive result, stores the host in a field of
 * this object and in AppConfig.myConfigBean. Callbacks run on OkHttp threads, so the choice
 * follows the order in which responses arrive, not the order of the set. The image-host check also
 * reads the host persisted in MMkvBaseUtils and writes its choice back through confirmImgHost.
 */
package com.cv.impl.utils

import com.cv.impl.config.AppConfig
import java.io.IOException
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import obfuse.NPStringFog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object ImgHostUtils {

    /**
     * Holds the open-socket host picked by the latest checkSelEnableOpenSocketHost run. It is
     * written from network callback threads, and stays unchanged when no probe succeeds.
     */
    var mCurrentOpenSocket: String = NPStringFog.decode( "")

    var mCurrentChatSocket: String = NPStringFog.decode( "")

    var mCurrentChatApi: String = NPStringFog.decode( "")

    /**
     * Latch for confirmImgHost. checkSelEnableImgHost resets it to false before starting its
     * probes.
     */
    private var hasSelImgHost = false

    /**
     * Only the first call after a reset stores the domain in the config bean and in MMkvBaseUtils;
     * later calls return early. For example, if two probes succeed, only the one that reaches here
     * first is kept.
     */
    internal fun confirmImgHost(domain: String) {
        if (hasSelImgHost) {
            return
        }
        hasSelImgHost = true

        val msg = NPStringFog.decode( "") + domain
        if (msg.isNotBlank()) AppConfig.logI(msg)

        AppConfig.myConfigBean?.setDomainImgHost(domain)
        MMkvBaseUtils.imgHost = domain
    }

    /**
     * Sends a HEAD request to url and reports (url, true) only for a successful status (200 to
     * 299). Any other status, or an IOException, reports false. The callback's first argument is
     * the full probed url, not a bare domain.
     */
    private fun isHostEnable(tag: String, url: String, callback: (domain: String, rst: Boolean) -> Unit) {
        val client = AppConfig.getOkBuilder(60, false).build()
        client.newCall(Request.Builder().url(url).head().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val msg = tag + NPStringFog.decode( "") + e.message + NPStringFog.decode( "") + url
                if (msg.isNotBlank()) AppConfig.logI(msg)
                callback(url, false)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The logged figure is the time in milliseconds from sending the request to
                    // receiving the response headers.
                    val msg = tag + NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                    if (msg.isNotBlank()) AppConfig.logI(msg)
                    callback(url, true)
                } else {
                    val msg = tag + NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                    if (msg.isNotBlank()) AppConfig.logI(msg)
                    callback(url, false)
                }
            }
        })
    }

    /**
     * Works like isHostEnable but without a tag. It is used for the full image url built from a
     * host and a path.
     */
    private fun isImageDownloadable(url: String, callback: (url: String, rst: Boolean) -> Unit) {
        val client = AppConfig.getOkBuilder(60, false).build()
        client.newCall(Request.Builder().url(url).head().build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val msg = NPStringFog.decode( "") + e.message + NPStringFog.decode( "") + url
                if (msg.isNotBlank()) AppConfig.logI(msg)
                callback(url, false)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val msg = NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                    if (msg.isNotBlank()) AppConfig.logI(msg)
                    callback(url, true)
                } else {
                    val msg = NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                    if (msg.isNotBlank()) AppConfig.logI(msg)
                    callback(url, false)
                }
            }
        })
    }

    /**
     * Reports (url, true) once the WebSocket handshake opens, then closes the socket. The suc flag
     * stops a later onClosed or onFailure from also reporting false after a success.
     */
    private fun isSocketEnable(tag: String, url: String, callback: (url: String, rst: Boolean) -> Unit) {
        val client = AppConfig.getOkBuilder(60, false).build()

        val request = Request.Builder()
            .url(url)
            .build()

        // A Ref.BooleanRef is used so the listener's separate callbacks can read and change one
        // shared flag.
        val suc = Ref.BooleanRef().apply { element = false }

        client.newWebSocket(request, object : WebSocketListener() {

            override fun onOpen(webSocket: WebSocket, response: Response) {
                suc.element = true
                val msg = tag + NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                if (msg.isNotBlank()) AppConfig.logI(msg)
                callback(url, true)
                // Code 1000 is the normal-closure status, so the probe ends without signalling an
                // error.
                webSocket.close(1000, NPStringFog.decode( ""))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with the same code and reason, which completes the
                // closing handshake.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Each probe builds its own client, so its dispatcher executor is shut down when
                // the socket ends.
                client.dispatcher.executorService.shutdown()
                if (!suc.element) {
                    val msg = tag + NPStringFog.decode( "") + url + NPStringFog.decode( "") + reason
                    if (msg.isNotBlank()) AppConfig.logI(msg)
                    callback(url, false)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                client.dispatcher.executorService.shutdown()
                if (!suc.element) {
                    if (response != null) {
                        // A positive code means the server answered the HTTP upgrade request. The
                        // host is therefore counted as reachable even though the upgrade failed.
                        if (response.code > 0) {
                            // http 握手成功，但是 socket 升级时，服务器返回了错误码
                            val msg = tag + NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url
                            if (msg.isNotBlank()) AppConfig.logI(msg)
                            callback(url, true)
                            return
                        }
                        // A response without a positive code is logged together with the
                        // throwable's message and counts as a failure.
                        val msg = tag + NPStringFog.decode( "") + (response.receivedResponseAtMillis - response.sentRequestAtMillis) + NPStringFog.decode( "") + url + NPStringFog.decode( "") + t.message
                        if (msg.isNotBlank()) AppConfig.logI(msg)
                    } else {
                        val msg = tag + NPStringFog.decode( "") + url + NPStringFog.decode( "") + t.message
                        if (msg.isNotBlank()) AppConfig.logI(msg)
                    }
                    callback(url, false)
                }
            }
        })

        // Stops the dispatcher's executor from taking new tasks after two seconds, whether or not
        // the probe has finished.
        thread {
            Thread.sleep(2000)
            client.dispatcher.executorService.shutdown()
        }
    }

    /**
     * Probes every node with a WebSocket handshake, and the first success sets mCurrentOpenSocket
     * and the config bean. hasSelDomain is local to each call, so a later call can pick a
     * different host. An empty set starts no probes.
     */
    fun checkSelEnableOpenSocketHost(domainSet: ConcurrentSkipListSet<String>) {
        val hasSelDomain = Ref.BooleanRef().apply { element = false }
        for (node in domainSet) {
            val callback: (url: String, rst: Boolean) -> Unit = { domain, rst ->
                synchronized(ImgHostUtils::class.java) {
                    if (rst && !hasSelDomain.element) {
                        hasSelDomain.element = true
                        mCurrentOpenSocket = domain
                        AppConfig.myConfigBean?.setDomainCpOpen(mCurrentOpenSocket)
                        val msg = NPStringFog.decode( "") + domain
                        if (msg.isNotBlank()) AppConfig.logE(msg)
                    }
                }
            }
            isSocketEnable(NPStringFog.decode( ""), node, callback)
        }
    }

    /**
     * Uses the same first-success selection over WebSocket probes, storing the result in
     * mCurrentChatSocket and the chat-socket domain of the config bean.
     */
    fun checkSelEnableChatSocketHost(domainSet: ConcurrentSkipListSet<String>) {
        val hasSelDomain = Ref.BooleanRef().apply { element = false }
        for (node in domainSet) {
            val callback: (url: String, rst: Boolean) -> Unit = { domain, rst ->
                if (rst && !hasSelDomain.element) {
                    hasSelDomain.element = true
                    mCurrentChatSocket = domain
                    AppConfig.myConfigBean?.setDomainChatSocket(domain)
                    val msg = NPStringFog.decode( "") + domain
                    if (msg.isNotBlank()) AppConfig.logE(msg)
                }
            }
            isSocketEnable(NPStringFog.decode( ""), node, callback)
        }
    }

    /**
     * Uses the same first-success selection, but each probe is an HTTP HEAD request through
     * isHostEnable. The result goes to mCurrentChatApi.
     */
    fun checkSelEnableChatApiHost(domainSet: ConcurrentSkipListSet<String>) {
        val hasSelDomain = Ref.BooleanRef().apply { element = false }
        for (node in domainSet) {
            val callback: (url: String, rst: Boolean) -> Unit = { domain, rst ->
                if (rst && !hasSelDomain.element) {
                    hasSelDomain.element = true
                    mCurrentChatApi = domain
                    AppConfig.myConfigBean?.setDomainChatApi(mCurrentChatApi)
                    val msg = NPStringFog.decode( "") + domain
                    if (msg.isNotBlank()) AppConfig.logE(msg)
                }
            }
            isHostEnable(NPStringFog.decode( ""), node, callback)
        }
    }

    /**
     * Builds one image url per distinct host and probes all of them. The previously persisted host
     * is kept if its own probe succeeds; otherwise the choice moves to a host that succeeded.
     */
    fun checkSelEnableImgHost(hostSet: ConcurrentSkipListSet<String>, imgNode: String) {
        val mCurrentImgHost = MMkvBaseUtils.imgHost
        // This adds the persisted host to the caller's set, so the set passed in is changed.
        mCurrentImgHost?.let { hostSet.add(it) }

        val mNodes = mutableListOf<String>()
        mNodes.addAll(hostSet.map { if (it.startsWith(NPStringFog.decode( ""))) it else NPStringFog.decode( "") + it })

        // duplicates removed before and after reducing each node to scheme, host and port
        val valid = mNodes.toSet().toMutableList()
            .map {
                val node = it.toHttpUrl()
                // HttpUrl fills in the scheme's default port when none is given. Two nodes that
                // differ only by an explicitly written default port therefore give the same entry,
                // and the second toSet drops one of them.
                node.scheme + NPStringFog.decode( "") + node.host + "" + node.port
            }
            .toSet().toMutableList()

        if (valid.isNotEmpty()) {
            // The path is parsed as a url so that encodedPath keeps only its path part, already
            // percent-encoded, for appending to each host.
            val path = if (imgNode.startsWith(NPStringFog.decode( ""))) imgNode else NPStringFog.decode( "") + (if (imgNode.startsWith(NPStringFog.decode( ""))) imgNode else "" + imgNode)
            val encodedPath = path.toHttpUrl().encodedPath
            val domainSucList = mutableListOf<String>()
            val domainFailList = mutableListOf<String>()
            // Stays null until the persisted host's own probe reports, and then holds that probe's
            // result.
            var mLastSuc: Boolean? = null
            // Reset so that this run's probes are able to confirm a host.
            hasSelImgHost = false
            for (item in valid) {
                val url = item + encodedPath
                // For example, with persisted host B and probes for A, B and C: if B succeeds,
                // nothing is confirmed and B stays. If A succeeds and B then fails, B's failure
                // confirms A. If B fails before any success, mLastSuc becomes false and the next
                // success, say C, is confirmed.
                val callbackTag: (url: String, rst: Boolean) -> Unit = callbackTag@{ host, rst ->
                    if (rst) {
                        domainSucList.add(item)
                    } else {
                        domainFailList.add(item)
                    }

                    // When there is no persisted host, or it lacks the expected prefix, the first
                    // successful probe is confirmed directly.
                    if (mCurrentImgHost == null || !mCurrentImgHost.startsWith(NPStringFog.decode( ""))) {
                        if (rst) {
                            confirmImgHost(item)
                        }
                        return@callbackTag
                    }

                    // The persisted host counts as this item when its text begins with the item's
                    // text.
                    if (mCurrentImgHost.startsWith(item)) {
                        mLastSuc = rst
                        if (rst) {
                            val msg = NPStringFog.decode( "") + host
                            if (msg.isNotBlank()) AppConfig.logI(msg)
                        } else {
                            if (domainSucList.isNotEmpty()) {
                                confirmImgHost(domainSucList.first())
                                // Marking success here means later successes in the other branch
                                // no longer try to confirm a replacement.
                                mLastSuc = true
                            }
                        }
                    } else {
                        if (rst) {
                            if (mLastSuc == false && domainSucList.isNotEmpty()) {
                                confirmImgHost(domainSucList.first())
                            }
                        } else {
                            val msg = NPStringFog.decode( "") + host
                            if (msg.isNotBlank()) AppConfig.logI(msg)
                        }
                    }
                }
                // Each probe runs asynchronously, so the success and failure lists grow in the
                // order responses arrive.
                isImageDownloadable(url, callbackTag)
            }
        }
    }

}
