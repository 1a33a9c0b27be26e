/*
 * Fetches the line address info without a loading indicator and publishes it to the shared address
 * live data, clearing that data on failure. Both outcomes reset MainRepository's in-request flag
 * so another fetch can start.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.MMkvBaseUtils
import kotlinx.coroutines.CoroutineScope
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.AddressBean
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.utils.javaTypeOf

/**
 * 刷新线路地址并写入通用数据源。
 *
 * 失败时清空地址数据；无论成功与否都会复位“地址请求中”标记。
 */
suspend fun CoroutineScope.fetchAddress() {
    RxHttp
        .get(ApiUrl.Comm.addressInfo)
        .toAwait(BaseRxHttp.wrapResponseLiveParser<AddressBean>(javaTypeOf<AddressBean>()))
        .onStart {
            //不需要加载loading
        }
        .runCatching { await() }
        .onSuccess { data ->
            NPStringFog.decode("").run { if(isNotBlank()) AppConfig.logE(this) }
            AppLiveData.addressLiveData.value = data
            // A blank or missing h5Website keeps the previously stored share URL.
            if(data.h5Website?.isNotBlank() == true){
                MMkvBaseUtils.shareDownloadH5Url = data.h5Website ?: NPStringFog.decode("")
            }
            MainRepository.isRequestAddress = false
        }
        .onFailure {
            (NPStringFog.decode("") + it.message).run { if(isNotBlank()) AppConfig.logE(this) }
            AppLiveData.addressLiveData.value = null as AddressBean?
            MainRepository.isRequestAddress = false
        }
}
