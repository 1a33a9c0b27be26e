/*
 * Downloads the coin rate list and hands the raw list to MainRepository.setMOriginCoinList in the
 * map step, before await returns it. The list is then persisted through MMkvUtils. Both outcomes
 * clear isRequestCoin, and only failure also resets mLastRequestCoinTime.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.map
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.wrapper.utils.javaTypeOf
import obfuse.NPStringFog

suspend fun refreshCoinList() {
    val request = RxHttp.get(ApiUrl.User.coinRateList)
        .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<MutableList<CoinTypeBean>>(javaTypeOf<MutableList<CoinTypeBean>>()))
        .onStart { }
        .map {
            MainRepository.setMOriginCoinList(it)
            it
        }
    val result =
        runCatching {
            request.await()
        }
    if (result.isSuccess) {
        val response = result.getOrThrow()
        response.let {
            if (it.isEmpty()) {
                //列表为空时使用默认币种，找不到则取第一个币种
                AppBaseLiveData.coinTypeLiveData.value = CoinTypeManager.mCoinTypeList.find { it -> it.id == AppConfig.DEFAULT_COIN_ID }
                    ?: CoinTypeManager.mCoinTypeList.first()
                // The chosen coin's id is persisted only when a coin type was set.
                AppBaseLiveData.coinTypeLiveData.value?.id?.let { id -> MMkvUtils.setCoinType(id) }
            }
            // An empty list is still saved, replacing any stored list.
            MMkvUtils.setCoinTypeList(it)
        }
        MainRepository.isRequestCoin = false
    } else if (result.isFailure) {//请求失败
        val exception = result.exceptionOrNull()
        val message = NPStringFog.decode("") + exception?.message
        if (message.isNotBlank()) {
            AppConfig.logE(message)
        }
        MainRepository.mLastRequestCoinTime=0
        MainRepository.isRequestCoin = false
    }
}
