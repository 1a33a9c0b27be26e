/*
 * Offers two ways to refresh bet pass types: a scope extension that only signals start through its
 * callback without sending any request, and a plain suspend function that fetches the list from
 * the network with the shared base parameters.
 */
package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.PassTypeBean
import kotlinx.coroutines.CoroutineScope
import com.cv.impl.api.ApiUrl
import com.alnonia.module_member.livedata.EuroCupLiveData
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.utils.javaTypeOf

/**
 * 获取投注类型
 * @param call 回调：是否成功、数据、异常
 */
suspend fun CoroutineScope.refreshPassTypeList(call: ((success: Boolean, data: PassTypeBean?, throwable: Throwable?) -> Unit)?) {
    //请求开始回调
    call?.invoke(true, null, null)
}

/**
 * The callback's first argument is true only at request start and null for the later data or error
 * call.
 */
suspend fun refreshPassTypeList(
    call: ((isLoading: Boolean?, appUpdateBean: PassTypeBean?, throwable: Throwable?) -> Unit)? = null
) {
    val await = RxHttp.get(ApiUrl.WE.passTypeList)
        .addAll(MainRepository.baseParams)
        .setCacheMode(rxhttp.wrapper.cache.CacheMode.ONLY_NETWORK)
        .toAwait(BaseRxHttp.wrapResponseLiveParser<PassTypeBean>(javaTypeOf<PassTypeBean>()))
        .onStart { call?.invoke(true, null, null) }         //请求开始
        .runCatching { await() }//异常捕获
    when {
        await.isSuccess -> {
            val data = await.getOrNull() as PassTypeBean
            MainRepository.isRequestPassType = false
            EuroCupLiveData.passTypeLiveData.value = data
            call?.invoke(null, data, null)
        }
    }

    // A failed Result yields a non-null exception here, so exactly one of the success and failure
    // blocks runs.
    val exception = await.exceptionOrNull()
    when {
        exception != null -> {
            call?.invoke(null, null, exception)
            MainRepository.isRequestPassType = false
        }
    }
}
