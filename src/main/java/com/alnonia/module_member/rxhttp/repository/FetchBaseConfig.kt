/*
 * Requests the base configuration straight from the network, skipping any cache, and wraps the
 * await in runCatching so that a failed call reaches onFailure instead of throwing out of this
 * suspend function. On success, the bean is published to AppBaseLiveData and drives the splash
 * image, the server time and AppConfig.OPEN_VERIFICATION. Both outcomes set
 * MainRepository.isRequestBase back to false.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.utils.MyFileUtils
import kotlinx.coroutines.CoroutineScope
import obfuse.NPStringFog
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun CoroutineScope.fetchBaseConfig() {
    RxHttp.get(
        ApiUrl.Comm.baseConfig
    ).setCacheMode(CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseLiveParser<BaseConfigBean>(typeOf<BaseConfigBean>().javaType))
        .onStart {
        }
        .run { runCatching { await() } }
        .onSuccess {
            //处理开屏数据
            MyFileUtils.dealSplashImageUrl(it.startImg)
            //请求成功，取消标志
            MainRepository.isRequestBase = false
            //设置数据
            AppBaseLiveData.baseConfigLiveData.value = it
            //校准时间
            val newSystemTime = it.systemTime
            // Only a positive systemTime recalibrates, so zero or a negative value keeps the
            // current service time.
            if (newSystemTime > 0)
                AppBaseLiveData.refreshServiceTime(newSystemTime, NPStringFog.decode(""))
            //验证
            val list = arrayListOf<Int>()
            // Each token that equals one of three decoded values adds 1, 2 or 3, and other tokens
            // are skipped. Repeated tokens add repeated entries, so tokens matching the first and
            // third values give [1, 3].
            it.captchaIds?.split(NPStringFog.decode(""))?.forEach { s ->
                when (s) {
                    NPStringFog.decode("") -> {
                        list.add(1)
                    }
                    NPStringFog.decode("") -> {
                        list.add(2)
                    }
                    NPStringFog.decode("") -> {
                        list.add(3)
                    }
                }
            }
            // The list is cleared and refilled in place, so a null captchaIds leaves verification
            // empty.
            AppConfig.OPEN_VERIFICATION.apply {
                clear()
                addAll(list)
            }
        }.onFailure {
            val errMsg = NPStringFog.decode("") + it.message
            if (errMsg.isNotBlank()) AppConfig.logE(errMsg)
            MainRepository.isRequestBase = false
        }
}
