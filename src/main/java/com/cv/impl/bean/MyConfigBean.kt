/*
 * Holds server endpoints and settings as a data class, with private mutable overrides layered over
 * the constructor values. The setDomain methods accept a new value only when it passes a string
 * check; the chat setters also persist it through MMkvBaseUtils, and the open-socket setter posts
 * it to AppBaseLiveData.openSocketLiveData. Each endpoint getter tries the override first, then a
 * persisted value or the live domainConfig, and finally the constructor value or a fixed debug or
 * release string. The animal URL properties load lazily from MMkvBaseUtils on a blank read and
 * write through on change.
 */
package com.cv.impl.bean

import com.blankj.utilcode.util.StringUtils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.delEndXieGang
import com.cv.impl.utils.MMkvBaseUtils
import obfuse.NPStringFog

/**
 * @property maintain 维护中的灾备地址
 * @property key 加密Key
 * @property service 维护中的客服地址
 * @property liveOpen 直播开奖域名
 * @property imgHost 图片域名
 * @property openSocket 开奖长连接域名
 * @property host 默认API域名
 */
data class MyConfigBean(
    /**
     * 维护中的灾备地址
     */
    private val maintain: String = NPStringFog.decode(""),
    private val key: String = NPStringFog.decode(""),
    val styleSx: String = NPStringFog.decode(""),
    val sportMode: String = NPStringFog.decode(""),
    val useK6: String = NPStringFog.decode(""),
    /**
     * 维护中的客服地址
     */
    private val service: String = NPStringFog.decode(""),
    /**
     * 直播开奖域名
     */
    private val liveOpen: String = NPStringFog.decode(""),
    private val h5: String = NPStringFog.decode(""),
    /**
     * 图片域名
     */
    private val imgHost: String = NPStringFog.decode(""),
    /**
     * OpenSocket
     */
    private val openSocket: String = NPStringFog.decode(""),
    /**
     * 默认API域名
     */
    private val host: List<String> = ArrayList()
) {

    /**
     * 用 现在的 新域名 后面不加 斜杠
     */
    private var newChatApi = NPStringFog.decode("")

    /**
     * Input that fails the prefix check is ignored, so any earlier accepted value stays in effect
     * both in memory and in storage.
     */
    fun setDomainChatApi(newChatApi: String) {
        if (newChatApi.startsWith(NPStringFog.decode(""), ignoreCase = true)) {
            this.newChatApi = newChatApi
            MMkvBaseUtils.setChatApi2025(newChatApi)
        }
    }

    /**
     * 用 现在的 新域名 后面不加 斜杠
     */
    private var newChatSocket = NPStringFog.decode("")

    /**
     * Uses the same pattern as setDomainChatApi: only accepted values reach
     * MMkvBaseUtils.setChatSocket2025.
     */
    fun setDomainChatSocket(newChatSocket: String) {
        if (newChatSocket.startsWith(NPStringFog.decode(""), ignoreCase = true)) {
            this.newChatSocket = newChatSocket
            MMkvBaseUtils.setChatSocket2025(newChatSocket)
        }
    }

    /**
     * 用 现在的 新域名 后面不加 斜杠
     */
    private var newCpOpenSocket = NPStringFog.decode("")

    /**
     * This setter uses contains rather than startsWith. Accepted values go to observers through
     * postValue, which delivers them later on the main thread rather than during this call.
     */
    fun setDomainCpOpen(newCpOpenSocket: String) {
        if (newCpOpenSocket.contains(NPStringFog.decode(""))) {
            this.newCpOpenSocket = newCpOpenSocket
            AppBaseLiveData.openSocketLiveData.postValue(newCpOpenSocket)
        }
    }

    /**
     * 用 现在的 新域名 后面不加 斜杠
     */
    private var newImgHost = NPStringFog.decode("")

    /**
     * The override is kept in memory only. A new instance therefore falls back to imgHost until
     * this setter is called again.
     */
    fun setDomainImgHost(newImgHost: String) {
        if (newImgHost.contains(NPStringFog.decode(""))) {
            this.newImgHost = newImgHost
        }
    }

    private var animal1 = NPStringFog.decode("")

    private var animal3 = NPStringFog.decode("")

    private var animalOfficial = NPStringFog.decode("")

    /**
     * 用 现在的 动画缓存地址 后面不加 斜杠
     */
    var animalUrl1: String
        get() {
            // A blank cache triggers a storage read on every access, so a blank stored value means
            // the storage is read each time.
            if (animal1.isBlank()) {
                animal1 = MMkvBaseUtils.animalUrl1 ?: NPStringFog.decode("")
            }
            return if (!animal1.isNullOrBlank()) {
                animal1
            } else {
                NPStringFog.decode("")
            }
        }
        set(value) {
            // The equality guard skips redundant storage writes when the same value is assigned
            // again.
            if (animal1 == value) return
            MMkvBaseUtils.setAnimalUrl1(value)
            animal1 = value
        }
    /**
     * 用 现在的 动画缓存地址 后面不加 斜杠
     */
    var animalUrl3: String
        get() {
            if (animal3.isBlank()) {
                animal3 = MMkvBaseUtils.animalUrl1 ?: NPStringFog.decode("")
            }
            return if (!animal3.isNullOrBlank()) {
                animal3
            } else {
                NPStringFog.decode("")
            }
        }
        set(value) {
            // The value is persisted before the in-memory cache is updated.
            if (animal3 == value) return
            MMkvBaseUtils.setAnimalUrl3(value)
            animal3 = value
        }
    /**
     * 用 现在的 动画缓存地址 后面不加 斜杠
     */
    var animalUrlOfficial: String
        get() {
            if (animalOfficial.isBlank()) {
                animalOfficial = MMkvBaseUtils.animalUrl1 ?: NPStringFog.decode("")
            }
            return if (!animalOfficial.isNullOrBlank()) {
                animalOfficial
            } else {
                NPStringFog.decode("")
            }
        }
        set(value) {
            if (animalOfficial == value) return
            MMkvBaseUtils.setAnimalUrlOfficial(value)
            animalOfficial = value
        }

    /**
     * Builds the URL by concatenating h5主域名(), fixed segments, the GameSeriesType._六合彩 id, loId, a
     * segment chosen by the when on loId, and styleSx. Any loId that is not matched takes the else
     * segment.
     */
    fun getBaoXiangUrl(loId: String): String {
        return h5主域名() + NPStringFog.decode("") + NPStringFog.decode("") + GameSeriesType._六合彩.id +
                NPStringFog.decode("") + loId + NPStringFog.decode("") +
                when (loId) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                } + NPStringFog.decode("") + styleSx + NPStringFog.decode("")
    }
    /**
     * Positions start at 1. With two hosts, the entries get positions "1" and "2". Each entry
     * holds the host with two fixed substrings removed and trimmed, plus a label made by
     * formatting R.string.推荐线路 with the position. An empty host list gives an empty result.
     */
    fun 默认API域名(): List<MyTriple<String,String,String>> {
        return host.mapIndexed { index, s ->
            val position = (index + 1).toString()
            MyTriple(position, s.replace(NPStringFog.decode(""), "").replace(NPStringFog.decode(""), "").trim(),String.format(StringUtils.getString(R.string.推荐线路), position))
        }.toList()
    }

    var ms: Long = 0L

    fun 加密Key(): String {
        return key
    }

    fun 维护中的灾备地址(): String{
        return maintain
    }

    /**
     * 图片域名
     */
    fun 图片域名(): String{
        // A non-blank override wins. Both paths pass the value through delEndXieGang.
        if(newImgHost.isNotBlank()){
            return newImgHost.delEndXieGang()
        }
        return imgHost.delEndXieGang()
    }

    fun 直播开奖域名(): String {
        // Returns liveOpen unchanged when the config LiveData has no value yet or
        // liveDrawingDomain is blank. Only the domainConfig path goes through delEndXieGang.
        val domainConfig = AppBaseLiveData.baseConfigLiveData.value?.domainConfig
        if (domainConfig != null && !domainConfig.liveDrawingDomain.isNullOrBlank()) {
            return domainConfig.liveDrawingDomain.delEndXieGang()
        }
        return liveOpen
    }

    fun 维护中的客服地址(): String{
        return service
    }

    /**
     * 开奖长连接域名
     */
    fun 开奖长连接域名(): String{
        // The override is used only if it passes this prefix check, which is separate from the
        // contains check in setDomainCpOpen. A value that setter accepted can still fall back to
        // openSocket here.
        return if (newCpOpenSocket.startsWith(NPStringFog.decode(""), ignoreCase = true)) {
            newCpOpenSocket
        } else {
            openSocket
        }
    }

    fun 聊天API域名(): String{
        // The value restored from storage is cached in newChatApi even when it then fails the
        // prefix check below.
        if (newChatApi.isBlank()) {
            newChatApi = MMkvBaseUtils.chatApi2025 ?: NPStringFog.decode("")
        }
        return if (newChatApi.startsWith(NPStringFog.decode(""), ignoreCase = true)) {
            newChatApi
        } else {
            // The fallback depends only on AppConfig.isDebug.
            if (AppConfig.isDebug) {
                NPStringFog.decode("")
            } else {
                NPStringFog.decode("")
            }
        }
    }

    /**
     * 聊天长连接域名
     */
    fun 聊天长连接域名(): String{
        // Restores the value from chatSocket2025 and then applies the same prefix check and debug
        // or release fallback as 聊天API域名.
        if (newChatSocket.isBlank()) {
            newChatSocket = MMkvBaseUtils.chatSocket2025 ?: NPStringFog.decode("")
        }
        return if (newChatSocket.startsWith(NPStringFog.decode(""), ignoreCase = true)) {
            newChatSocket
        } else {
            if (AppConfig.isDebug) {
                NPStringFog.decode("")
            } else {
                NPStringFog.decode("")
            }
        }
    }

    fun h5主域名(): String{
        // Follows the same resolution order as 直播开奖域名, using favoriteDomain and the constructor h5
        // value.
        val domainConfig = AppBaseLiveData.baseConfigLiveData.value?.domainConfig
        if (domainConfig != null && !domainConfig.favoriteDomain.isNullOrBlank()) {
            return domainConfig.favoriteDomain.delEndXieGang()
        }
        return h5
    }

    fun 聊天室区分后缀(): String{
        // The suffix depends only on AppConfig.isDebug.
        return if(AppConfig.isDebug) {
            NPStringFog.decode("")
        }else {
            NPStringFog.decode("")
        }
    }
}
