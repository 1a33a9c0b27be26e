/*
 * Requests the service-info endpoint and parses the reply into an AddressBean, wrapping the await
 * in a Result so a failure does not throw out of this function. On success it publishes the bean
 * to AppLiveData.serviceLiveData and copies selected fields into MMkvBaseUtils storage. On failure
 * it logs the exception message. Both outcomes set MainRepository.isRequestService back to false.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.MMkvBaseUtils
import rdc.live.coremodel.datamodel.http.entities.member.AddressBean
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.utils.javaTypeOf
import obfuse.NPStringFog
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

/*** 刷新客服 */
suspend fun refreshService() {
    // runCatching turns network and parse errors into a failed Result, so exactly one of the
    // success and exception blocks below runs.
    val await = RxHttp.get(ApiUrl.Comm.serviceInfo)
        .setHeaderNamed(NPStringFog.decode(""), "")
        .toAwait(BaseRxHttp.wrapResponseLiveParser<AddressBean>(javaTypeOf<AddressBean>()))
        .onStart { }         //请求开始
        .runCatching { await() }//异常捕获
    when {
        await.isSuccess -> {
            val data = await.getOrNull() as AddressBean
            NPStringFog.decode("").isNotBlank().let {
                if (it) {
                    AppConfig.logD(NPStringFog.decode(""))
                }
            }
            AppLiveData.serviceLiveData.value = data
            // A null or blank h5Website leaves the previously stored download URL in place.
            data.h5Website?.let {
                if (it.isNotBlank()) {
                    MMkvBaseUtils.shareDownloadH5Url = it
                }
            }
            // 微护
            val onLineService1 = data.onLineService1() ?: NPStringFog.decode("")
            // weiHuService is overwritten only when the id is non-blank and the show flag matches;
            // otherwise the stored value is kept and at most a log line is written.
            if (onLineService1.isNotBlank() && data.onLineServiceShow1() == NPStringFog.decode("")) {
                (NPStringFog.decode("") + onLineService1).let {
                    if (it.isNotBlank()) {
                        AppConfig.logD(it)
                    }
                }
                MMkvBaseUtils.weiHuService = onLineService1
            } else {
                NPStringFog.decode("").isNotBlank().let {
                    if (it) {
                        AppConfig.logD(NPStringFog.decode(""))
                    }
                }
            }
            MainRepository.isRequestService = false
        }
    }

    val exception = await.exceptionOrNull()
    when {
        exception != null -> {
            (NPStringFog.decode("") + exception.message).let {
                if (it.isNotBlank()) {
                    AppConfig.logE(it)
                }
            }
            MainRepository.isRequestService = false
        }
    }
}
