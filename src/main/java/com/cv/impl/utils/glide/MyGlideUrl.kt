package com.cv.impl.utils.glide

import com.bumptech.glide.load.model.GlideUrl
import com.cv.impl.ext.checkImgUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 图片网址: 缓存 key 不含域名, 图片域名切换后仍用同一份缓存。
 */
class MyGlideUrl(url: String) : GlideUrl(url) {

    private val mCacheKey: String = url.toHttpUrlOrNull()?.let { httpUrl ->
        httpUrl.encodedPath + (httpUrl.encodedQuery?.let { "?$it" } ?: "")
    } ?: url

    override fun getCacheKey(): String = mCacheKey

    companion object {

        /** 补全相对路径; 网络图片返回 [MyGlideUrl], 其他 (本地路径等) 原样返回 */
        @JvmStatic
        fun dealUrl(url: String?): Any? {
            val full = url.checkImgUrl()
            if (full.isNullOrBlank()) return url
            return if (full.startsWith("http://", true) || full.startsWith("https://", true)) MyGlideUrl(full) else full
        }
    }
}
