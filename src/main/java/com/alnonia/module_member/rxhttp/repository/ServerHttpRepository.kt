package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.FullDataStatusSeries
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.utils.javaTypeOf

/** Server calls whose answers the game status refresh needs at once (suspending, answer or throw). */
object ServerHttpRepository : BaseRepository() {

    /** The member's balances in the third-party games; none when not logged in. */
    suspend fun getThirdBalance(): List<ThirdBalanceData> =
        if (com.cv.impl.utils.UserManager.isLogin()) GameRepository.getThirdBalance().await() else emptyList()

    /** Every game series' state: maintenance, self-run version and its games' states. */
    suspend fun getFullDataStatusSeries(): List<FullDataStatusSeries> =
        RxHttp.get(ApiUrl.Game.fullDataStatus)
            .addAll(baseParams)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<FullDataStatusSeries>>(javaTypeOf<List<FullDataStatusSeries>>()))
            .await()
}
