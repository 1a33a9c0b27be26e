package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetSuccessBean
import com.alnonia.module_member.bean.response.BaseResponse
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf

/** Draw history and bets of the lotteries. */
object CurrencyRepository : BaseRepository() {
    suspend fun goBet(list: List<BetsDataBean>): Await<BaseResponse<BetSuccessBean>> = CPRepository.goBet(list)

    /** Latest [size] draws of lottery [id], older than [issue] when given. */
    suspend fun getCurrencyHistory(id: String, issue: String? = null, size: Int = 20): Await<List<Item>> =
        RxHttp.get(ApiUrl.Currency.historyList)
            .addAll(baseParams.apply {
                put("lotteryId", id)
                if (!issue.isNullOrBlank()) put("issue", issue)
                put("pageSize", size)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<List<Item>>()))

    /** Draws of lottery [id] between [start] and [end], older than [issue] when given. */
    suspend fun getCurrencyHistory2(id: String, issue: String, size: Int, start: String, end: String): Await<List<Item>> =
        RxHttp.get(ApiUrl.Currency.historyList)
            .addAll(baseParams.apply {
                put("lotteryId", id)
                if (issue.isNotBlank()) put("issue", issue)
                put("pageSize", size)
                put("startTime", start)
                put("endTime", end)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<List<Item>>()))
}
