/*
 * Fetches HTML content from the common html endpoint and publishes it to the app-wide html live
 * data, clearing the repository's html request flag once the request ends.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import rdc.live.coremodel.datamodel.http.entities.member.HtmlBean
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.live.RxHttp
import rxhttp.live.toAwaitResponse
import rxhttp.onStart
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshHtml() {
    //创建RxHttp请求
    RxHttp.get(ApiUrl.Comm.html)
        .toAwaitResponse<HtmlBean>()
        .onStart { }//请求开始回调
        //runCatching函数用于捕获代码块中的异常并将异常封装为Result返回，以优雅的方式实现异常捕获
        .runCatching {
            await()//等待结果
        }.onSuccess {//请求成功回调
            // Cleared on success and failure alike, so the flag only marks a request still in
            // flight.
            MainRepository.isRequestHtml = false
            //设置Html
            AppLiveData.htmlLiveData.value = it
        }.onFailure {//请求失败回调
            MainRepository.isRequestHtml = false
        }
}
