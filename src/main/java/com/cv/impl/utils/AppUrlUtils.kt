package com.cv.impl.utils

import com.cv.impl.config.AppConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 判断一个网址是不是本 app 后台的接口 (主域名, 默认线路, 接口返回的线路)。
 */
object AppUrlUtils {

    @Volatile
    private var mHosts: Set<String> = emptySet()

    /** 线路有变化后重新收集全部后台域名 */
    fun updateAllHost() {
        val hosts = mutableSetOf<String>()
        hostOf(AppConfig.getMyBaseUrl())?.let { hosts.add(it) }
        AppConfig.getDefaultLianLus().forEach { triple -> hostOf(AppConfig.HTTPS + triple.two)?.let { hosts.add(it) } }
        AppConfig.jsonBaseHots.forEach { triple -> hostOf(AppConfig.HTTPS + triple.two)?.let { hosts.add(it) } }
        AppConfig.apiBaseHots.forEach { bean -> hostOf(bean.domainUrl)?.let { hosts.add(it) } }
        mHosts = hosts
    }

    fun isMyAppHost(url: String?): Boolean {
        val host = hostOf(url) ?: return false
        if (host == hostOf(AppConfig.getMyBaseUrl())) return true
        if (mHosts.isEmpty()) updateAllHost()
        return mHosts.contains(host)
    }

    private fun hostOf(url: String?): String? =
        if (url.isNullOrBlank()) null else url.trim().toHttpUrlOrNull()?.host
}
