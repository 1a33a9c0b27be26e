/*
 * Fetches the user balance from the network as a raw string, bypassing any cache, then pushes it
 * as a Double to the base balance live data and as the original string to the balance singleton.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.constant.AppBaseLiveData
import rdc.live.coremodel.observable.BalanceLiveData
import rxhttp.live.RxHttp
import rxhttp.live.toAwaitResponse
import rxhttp.onStart
import rxhttp.wrapper.cache.CacheMode
import kotlinx.coroutines.CoroutineScope

/**
 * 获取余额新
 */
suspend fun CoroutineScope.refreshMyBalanceNew(){
    RxHttp.get(ApiUrl.User.balance)
        .setCacheMode(CacheMode.ONLY_NETWORK)//仅访问网络
        .toAwaitResponse<String>()
        .onStart { }//请求开始回调
        .runCatching {
            await()//等待结果
        }.onSuccess {//请求成功回调
            // The request flag is cleared whichever way the request ends.
            MainRepository.isRequest = false
            //设置余额
            AppBaseLiveData.balanceLiveData.value = it.toDouble()
            BalanceLiveData.getInstance().reset(it)
        }.onFailure {//请求失败回调
            MainRepository.isRequest = false
        }
}
