/*
 * Builds the ordered, de-duplicated list of candidate host triples for probing. The passed back-up
 * entries come first, then entries parsed from JSON in SharedPreferences, then the app's default
 * entries prefixed with HTTPS. The current base URL is put at the front when no entry already has
 * it. Each source's URLs are also recorded in the view model's mLinkUrl1 to mLinkUrl4 lists, and
 * the cache may seed AppConfig.apiBaseHots.
 */
package com.alnonia.module_member.splash.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.MyTriple
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.AppUrlUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import obfuse.NPStringFog

suspend fun SplashViewModel.loadHostLinks(
    backUrls: List<MyTriple<String, String, String>>,
): List<MyTriple<String, String, String>> {
    val linkUrlT = mutableListOf<MyTriple<String, String, String>>()
    // mLinkUrl1 takes only the URL field of each back-up triple.
    mLinkUrl1.addAll(backUrls.map { it.two })
    linkUrlT.addAll(backUrls)
    //第二次，从缓存中获取域名
    val linkString = SPUtils.getInstance(NPStringFog.decode("")).getString(
        NPStringFog.decode(""), ""
    )
    if (!linkString.isNullOrBlank()) {
        val type: Type =
            object : TypeToken<List<LianLuBean>>() {}.type

        val cacheDomains = ArrayList<LianLuBean>()
        val beanList: MutableList<LianLuBean> = GsonUtils.fromJson(linkString, type)
        for (cacheDomainsT in beanList) {
            //原有的几个域名
            mLinkUrl2.add(cacheDomainsT.domainUrl ?: "")

            // Cached entries join the candidate list without the HTTPS prefix, while cacheDomains
            // gets the prefixed form.
            linkUrlT.add(
                MyTriple(
                    (cacheDomainsT.id ?: ""),
                    (cacheDomainsT.domainUrl ?: ""),
                    (cacheDomainsT.domainName ?: "")
                )
            )

            cacheDomains.add(
                LianLuBean().apply {
                    id = cacheDomainsT.id ?: ""
                    domainUrl = AppConfig.HTTPS + (cacheDomainsT.domainUrl ?: "")
                    domainName = cacheDomainsT.domainName ?: ""
                }
            )
        }
        val baseHots = AppConfig.apiBaseHots
        // The cache only seeds apiBaseHots when it is empty, and then the hosts are refreshed, so
        // existing hosts are never overwritten here.
        if (baseHots.isEmpty()) {
            baseHots.addAll(cacheDomains)
            AppUrlUtils.updateAllHost()
        }
    }

    //第一次，获取默认域名
    mLinkUrl3.addAll(
        AppConfig.getDefaultLianLus().map { AppConfig.HTTPS + it.two }
    )
    linkUrlT.addAll(
        AppConfig.getDefaultLianLus().map {
            it.copy(
                it.one, AppConfig.HTTPS + it.two, it.three
            )
        }
    )

    val isExist = linkUrlT
        .any {
            (it.two == AppConfig.getMyBaseUrl())
        }
    if (!isExist) {
        // Both branches put the base URL first, so it is probed ahead of all other sources.
        val triple = MyTriple(
            AppConfig.BASE_URL_USING_ID,
            AppConfig.getMyBaseUrl(),
            AppConfig.BASE_URL_USING_NAME
        )
        if (linkUrlT.isEmpty()) {
            linkUrlT.add(triple)
        } else {
            linkUrlT.add(0, triple)
        }
        //加入到第四步需要探测的地址中去
        mLinkUrl4.add(triple.two)
    }

    //去重
    val set = HashSet<String>()
    val newList: MutableList<MyTriple<String, String, String>> =
        ArrayList<MyTriple<String, String, String>>()
    // The first triple with a given URL wins, so for example a back-up entry "a" keeps its place
    // and a later default "a" is dropped.
    linkUrlT.forEach { t ->
        if (set.add(t.two)) {
            newList.add(t)
        }
    }
    return newList
}
