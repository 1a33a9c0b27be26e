/*
 * Looks up the device's network IP details as an IpBean, keeps the result in memory and copies it
 * into AppConfig. getNetIp returns the held bean when its ip is non-blank. Otherwise it sends GET
 * requests, each falling back to an empty IpBean on error and reading a cached response only when
 * the network fails; the cache lasts 259,200,000 ms (three days). Once the retries finish, a last
 * map step stores the bean and updates AppConfig.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.bean.local.IpBean
import obfuse.NPStringFog
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.map
import rxhttp.onErrorReturnItem
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

object OtherRepository : BaseRepository() {

    /**
     * Shared across calls. It is replaced by whatever bean the chain ends with, even one whose ip
     * is blank, so a blank result makes the next call request again.
     */
    private var mIpBean: IpBean? = null

    suspend fun getNetIp(): IpBean {
        if (mIpBean != null && !mIpBean!!.ip.isNullOrBlank()) return mIpBean!!
        // Up to three attempts while the returned IP stays blank
        return RxHttp.get(NPStringFog.decode(""))
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .setCacheValidTime((1000 * 60 * 60 * 24 * 3).toLong()) //缓存3天有效期
            .toAwait(BaseRxHttp.wrapResponseOtherParser<IpBean>(javaTypeOf<IpBean>()))
            .onErrorReturnItem(IpBean())
            .map {
                // Each retry awaits inside map, so the attempts run one after another rather than
                // in parallel.
                if (it.ip.isNullOrBlank()) {
                    RxHttp.get(NPStringFog.decode(""))
                        .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                        .setCacheValidTime((1000 * 60 * 60 * 24 * 3).toLong()) //缓存3天有效期
                        .toAwait(BaseRxHttp.wrapResponseOtherParser<IpBean>(javaTypeOf<IpBean>()))
                        .onErrorReturnItem(IpBean())
                        .map {
                            if (it.ip.isNullOrBlank()) {
                                RxHttp.get(NPStringFog.decode(""))
                                    .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                                    .setCacheValidTime((1000 * 60 * 60 * 24 * 3).toLong()) //缓存3天有效期
                                    .toAwait(BaseRxHttp.wrapResponseOtherParser<IpBean>(javaTypeOf<IpBean>()))
                                    .onErrorReturnItem(IpBean())
                                    .await()
                            } else {
                                it
                            }
                        }
                        .await()
                } else {
                    it
                }
            }.map {
                mIpBean = it
                val ip = it.ip ?: NPStringFog.decode("")
                // COUNTRY_IP keeps its old value when every attempt returns a blank ip, but
                // COUNTRY_IS_CHINA and COUNTRY_ADDRESS are still overwritten, possibly with an
                // empty bean's values.
                if (!ip.isBlank()) {
                    AppConfig.COUNTRY_IP = ip
                }
                AppConfig.COUNTRY_IS_CHINA = it.isChina
                AppConfig.COUNTRY_ADDRESS = it.addressDetail
                it
            }.await()
    }

}
