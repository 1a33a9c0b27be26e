/*
 * Encrypts outgoing requests to the app's own hosts, except those whose URL starts with the chat
 * API domain. For the two methods compared first, the encoded query string is encrypted and the
 * URL is rebuilt around it. For other methods, the body is read, encrypted with the same media
 * type and put back with post or put. SM4 or SM2 is chosen by the same path-suffix rule as on the
 * response side. An encryption failure is logged and the request proceeds as it was; in every case
 * the request is rebuilt and passed to chain.proceed.
 */
package com.cv.impl.interceptor

import android.annotation.SuppressLint
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.readBodyUploadString
import com.cv.impl.utils.AppUrlUtils
import com.cv.impl.utils.SMUtils
import obfuse.NPStringFog
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.Locale

/**
 * 将okhttp的Request对象的内容，进行加密
 */
class SMEncodeInterceptor : Interceptor {

    @SuppressLint("LogNotTimber")
    override fun intercept(chain: Interceptor.Chain): Response {
        val mHeaderKey = ""
        val chatApiDomain = AppConfig.myConfigBean.聊天API域名()
        val multiHeaderValue = NPStringFog.decode("")
        // Set only after a successful encryption; it decides the header value sent at the end.
        var encrypted = false
        var originRequest = chain.request()

        val httpUrl = originRequest.url
        val url = httpUrl.toString()
        val pathUrl = (httpUrl.scheme + NPStringFog.decode("") + httpUrl.host + "" + httpUrl.port
                + httpUrl.encodedPath).trim()
        // Requests under the chat API domain, and those to hosts that isMyAppHost rejects, are
        // sent without changes.
        if (!url.startsWith(chatApiDomain) && AppUrlUtils.isMyAppHost(url)) {
            val originMethod = originRequest.method.lowercase(Locale.ROOT)
            if (originMethod == NPStringFog.decode("") || originMethod == NPStringFog.decode("")) {
                val originQueryString = httpUrl.encodedQuery
                // A request with no query has nothing to encrypt and keeps its URL.
                if (originQueryString != null) {
                    try {
                        val encodeString = if (AppConfig.sm4ApiList.any { pathUrl.endsWith(it) }) { // 走 sm4 加密
                            SMUtils.enCodeSM4(originQueryString, originRequest, url)
                        } else {
                            SMUtils.enCodeSM2(originQueryString, originRequest, url)
                        }
                        // The new URL is built from pathUrl, so the encrypted string replaces the
                        // original query instead of being added beside it.
                        originRequest = originRequest.newBuilder()
                            .header(mHeaderKey, multiHeaderValue)
                            .url(pathUrl + "" + encodeString).build()
                        encrypted = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message = NPStringFog.decode("") + e.message
                        if (message.isNotBlank()) {
                            AppConfig.logE(message)
                        }
                    }
                }
            } else {
                val originRequestBody = originRequest.body
                if (originRequestBody != null) {
                    val mediaType = originRequestBody.contentType()
                    // Bodies without a content type are left as they are, as are those whose
                    // top-level type matches the compared value.
                    if (mediaType != null && mediaType.type.lowercase(Locale.ROOT) != NPStringFog.decode("")) {
                        try {
                            // If the body cannot be read as a string, a fallback string is
                            // encrypted instead.
                            val bodyString = originRequest.readBodyUploadString() ?: NPStringFog.decode("")
                            val encodeString = if (AppConfig.sm4ApiList.any { pathUrl.endsWith(it) }) { // 走 sm4 加密
                                SMUtils.enCodeSM4(bodyString, originRequest, url)
                            } else {
                                SMUtils.enCodeSM2(bodyString, originRequest, url)
                            }
                            // The encrypted body keeps the original media type.
                            val encodeRequestBody = encodeString.toRequestBody(mediaType)
                            val requestBuilder = originRequest.newBuilder()
                            if (originMethod == NPStringFog.decode("")) {
                                requestBuilder.post(encodeRequestBody)
                            } else if (originMethod == NPStringFog.decode("")) {
                                requestBuilder.put(encodeRequestBody)
                            }
                            if (mHeaderKey.isNotEmpty()) requestBuilder.header(mHeaderKey, multiHeaderValue)
                            originRequest = requestBuilder.build()
                            encrypted = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = NPStringFog.decode("") + e.message
                            if (message.isNotBlank()) {
                                AppConfig.logE(message)
                            }
                        }
                    }
                }
            }
        }

        val builder = originRequest.newBuilder()
        // The header is written only when the key is not empty, and its value depends on whether
        // encryption succeeded.
        if (mHeaderKey.isNotEmpty()) builder.header(mHeaderKey, if (encrypted) multiHeaderValue else NPStringFog.decode(""))
        return chain.proceed(builder.build())
    }

    companion object {
        const val ENCRYPT_HEADER_KEY = ""
    }

}
