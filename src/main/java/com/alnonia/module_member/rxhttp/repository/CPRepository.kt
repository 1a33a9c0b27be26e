/*
 * Wraps the member module's lottery requests as suspend functions that each build an RxHttp
 * request from baseParams plus call-specific entries and return an Await, so the request runs only
 * when the caller awaits it. Every call except getLotteryRules sets ONLY_NETWORK cache mode. Both
 * goBet overloads post JSON, and the rest are GET queries. refreshAnimalUrls works apart from the
 * others: guarded by a request flag and a cached list, it fetches play URLs in its own coroutine,
 * copies matching ones into AppConfig.myConfigBean and keeps the list after a successful fetch.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toFloatMy
import com.cv.impl.utils.CPUtils2
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.bean.net.animal.AnimalUrlBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.common.util.MD5Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetSuccessBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryOpeningBean

import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.map
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf

/**
 * Being an object, both fields below are shared by every caller in the process.
 */
object CPRepository : BaseRepository() {
    /**
     * Set before the fetch starts and cleared on both success and failure, so a failed fetch can
     * be retried by a later call.
     */
    private var isRequestAnimalUrl = false
    /**
     * Once this holds any entry, refreshAnimalUrls returns at once. Nothing here empties it except
     * the clear-and-refill after a successful fetch.
     */
    private val mAnimalUrlList = ArrayList<AnimalUrlBean>()

    /**
     * 获取订单列表
     */
    suspend fun orderToday(
            lotteryId: String,
            status: Int,
            orderNo: String? = null,
    ): Await<BaseItemsResponse<List<BetRecordBean>>> {
        // The returned Await is not awaited here, so no request is sent until the caller awaits
        // it.
        return RxHttp.get(ApiUrl.Currency.orderToday)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), status)
                    put(NPStringFog.decode(""), lotteryId)
                    // A null, empty or whitespace-only orderNo is treated the same way and the
                    // entry is left out.
                    if (!orderNo.isNullOrBlank()) {
                        put(NPStringFog.decode(""), orderNo)
                    }
                    // The constant 20 is sent on every call, whatever the other arguments are.
                    put(NPStringFog.decode(""), 20)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseOtherParser(javaTypeOf<BaseItemsResponse<List<BetRecordBean>>>()))
    }

    suspend fun goBet(
            list: List<BetsDataBean>,
            bonusRate: String,
            estimateMaxWinAmount: String,
            description: String,
            visible: String,
    ): Await<BaseResponse<BetSuccessBean>> {
        return RxHttp.postJson(ApiUrl.Currency.bet)
                .addAll(baseParams.apply {
                    // bonusRate arrives as a percentage string and is sent as a fraction. If
                    // toFloatMy turns "85" into 85f, the value sent is 0.85.
                    val a = bonusRate.toFloatMy() / 100
                    put(NPStringFog.decode(""), list)
                    // Each call generates a new random string, so two calls with identical bets
                    // still send different values.
                    put(NPStringFog.decode(""), MD5Utils.getRandomString(32))
                    put(NPStringFog.decode(""), "")
                    put(NPStringFog.decode(""), a)
                    put(NPStringFog.decode(""), estimateMaxWinAmount)
                    put(NPStringFog.decode(""), description)
                    put(NPStringFog.decode(""), 1)
                    put(NPStringFog.decode(""), visible)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseOtherParser(javaTypeOf<BaseResponse<BetSuccessBean>>()))
    }

    /**
     * The idempotent and betsPoint defaults are evaluated again on each call. A caller that wants
     * the same idempotent value across several calls must pass it in explicitly.
     */
    suspend fun goBet(
            list: List<BetsDataBean>,
            idempotent: String = MD5Utils.getRandomString(32),
            betsPoint: String = NPStringFog.decode(""),
    ): Await<BaseResponse<BetSuccessBean>> {
        return RxHttp.postJson(ApiUrl.Currency.bet)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), list)
                    put(NPStringFog.decode(""), idempotent)
                    put(NPStringFog.decode(""), betsPoint)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseOtherParser(javaTypeOf<BaseResponse<BetSuccessBean>>()))
    }

    /**
     * Lottery number opening
     *
     * @param lotteryId Lottery id
     */
    suspend fun getOpeningNumber(lotteryId: String): Await<LotteryOpeningBean> {
        // Unlike getLastNumber and getDetailInfo, this response is unwrapped with the items
        // parser.
        return RxHttp.get(ApiUrl.Comm.openingCpStatus)
                .addAll(baseParams.apply { put(NPStringFog.decode(""), lotteryId) })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(javaTypeOf<LotteryOpeningBean>()))
    }

    /**
     * 获取彩种游戏说明
     *
     * @param loId 彩种
     */
    suspend fun getLotteryRules(
            loId: String,
    ): Await<List<GameRuleBean>> {
        // No cache mode is set here, so this request uses RxHttp's configured default rather than
        // ONLY_NETWORK.
        return RxHttp.get(ApiUrl.Game.lotteryRule)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), loId)
                })
                .toAwait(BaseRxHttp.wrapResponseLiveItemsParser(javaTypeOf<List<GameRuleBean>>()))
    }

    suspend fun getLastNumber(issue: String, id: String): Await<LotteryBean> {
        return RxHttp.get(ApiUrl.Currency.lastNumberInfo)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), issue)
                    put(NPStringFog.decode(""), id)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<LotteryBean>()))
    }

    suspend fun getDetailInfo(id: String): Await<LotteryBean> {
        return RxHttp.get(ApiUrl.Currency.currencyInfo)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), id)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<LotteryBean>()))
    }

    /**
     * issue is added only when it is not blank, and the constant 20 is always sent.
     */
    suspend fun getCurrencyHistory(id: String, issue: String? = null): Await<List<Item>> {
        return RxHttp.get(ApiUrl.Currency.historyList)
                .addAll(baseParams.apply {
                    put(NPStringFog.decode(""), id)
                    if (!issue.isNullOrBlank()) {
                        put(NPStringFog.decode(""), issue)
                    }
                    put(NPStringFog.decode(""), 20)
                })
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toAwait(BaseRxHttp.wrapResponseLiveParser(javaTypeOf<List<Item>>()))
    }


    /**
     * Fire-and-forget: it returns at once, and the results appear later in AppConfig and
     * mAnimalUrlList.
     */
    fun refreshAnimalUrls() {
        if (isRequestAnimalUrl || mAnimalUrlList.isNotEmpty()) return
        isRequestAnimalUrl = true

        // A new scope is created on every launch and is not tied to any lifecycle. The empty
        // handler discards any exception that reaches it uncaught.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
        ) {
            // runCatching turns a failed request or parse into the onFailure branch instead of
            // throwing.
            kotlin.runCatching {
                RxHttp.get(ApiUrl.Comm.animalUrl)
                        .toAwait<List<AnimalUrlBean>>(BaseRxHttp.wrapResponseLiveItemsParser(javaTypeOf<List<AnimalUrlBean>>()))
                        .onStart { }
                        .map { set ->
                            val urlMark = NPStringFog.decode("")

                            // Only the first entry whose lotteryId matches is used. A playUrl that
                            // is null or lacks urlMark leaves the existing config value untouched.
                            set.find { it.lotteryId == CPUtils2.get动物会1分() }?.let {
                                if (it.playUrl?.contains(urlMark) == true) {
                                    AppConfig.myConfigBean.animalUrl1 = it.playUrl
                                }
                                if (it.playFormalUrl?.contains(urlMark) == true) {
                                    AppConfig.myConfigBean.animalUrlOfficial = it.playFormalUrl
                                }
                            }

                            // Both lookups may write animalUrlOfficial, so when both entries
                            // qualify, this later one wins.
                            set.find { it.lotteryId == CPUtils2.get动物会3分() }?.let {
                                if (it.playUrl?.contains(urlMark) == true) {
                                    AppConfig.myConfigBean.animalUrl3 = it.playUrl
                                }
                                if (it.playFormalUrl?.contains(urlMark) == true) {
                                    AppConfig.myConfigBean.animalUrlOfficial = it.playFormalUrl
                                }
                            }

                            // The list itself is returned unchanged, so await yields every entry,
                            // not just the matched ones.
                            set
                        }
                        .await()
            }.onSuccess {
                // If the response list is empty, the cache stays empty and the next call fetches
                // again.
                isRequestAnimalUrl = false
                mAnimalUrlList.clear()
                mAnimalUrlList.addAll(it)
                (NPStringFog.decode("") + GsonUtils.toJson(it)).takeIf { s -> s.isNotBlank() }?.let { s -> AppConfig.logE(s) }
            }.onFailure {
                // On failure the cached list and config fields keep their previous values, and
                // only the flag is reset.
                isRequestAnimalUrl = false
            }
        }
    }

}
