/*
 * Builds the member module's game-related network requests and keeps a small amount of shared game
 * state. Most methods only build a request: each puts its fields into baseParams, picks a cache
 * mode and a parser, and returns an Await for the caller to await. The parser either unwraps a
 * single object (wrapResponseLiveParser), unwraps an item list (wrapResponseLiveItemsParser), or
 * keeps the whole envelope (wrapResponseOtherParser). refreshGameStatus holds the state: it
 * fetches balances and series status, stores the status list in mOriginFullStatus, and pushes
 * maintenance flags and balances into GameData, LhcData, LotteryData, ThirdGameData and UserData.
 * initFullData merges against whatever mOriginFullStatus holds at the time it is called.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataStatusSeries
import com.cv.impl.utils.MMkvFullDataUtils
import com.google.gson.reflect.TypeToken
import com.cv.impl.utils.MyTimeFormat
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.GameHistoryThirdBean
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.bean.net.History188Bean
import com.alnonia.module_member.bean.net.HistoryBBinBean
import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.bean.net.HistoryImBean
import com.alnonia.module_member.bean.net.HistoryObBean
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.bean.net.HistorySbBean
import com.alnonia.module_member.bean.net.MainHistoryChildBean
import com.alnonia.module_member.bean.net.PersonMoneyBean
import com.alnonia.module_member.bean.net.Total188Bean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.GameHotBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

import rxhttp.onErrorReturn
import rxhttp.toAwait
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await
import com.alnonia.module_member.rxhttp.config.addHeaderNamed

/**
 * 游戏相关接口
 */
object GameRepository : BaseRepository() {

    /**
     * The series status list from the last refreshGameStatus run that got as far as the status
     * fetch. It is emptied and refilled in place, so code holding this list object sees the new
     * entries. initFullData reads it, and it stays empty until such a refresh has run.
     */
    var mOriginFullStatus: MutableList<FullDataStatusSeries> = ArrayList()
    /**
     * Time in milliseconds when a status list last arrived. It is set only after
     * getFullDataStatusSeries returns, so a failed fetch does not restart the throttle window. Its
     * starting value of 0 lets the first call through.
     */
    private var lastRequestGameTime: Long = 0

    /**
     * Stays true from launch until the end of the finally block, which includes the 1100 ms delay
     * and refreshLiveGame. Any refreshGameStatus call during that time returns false and does
     * nothing.
     */
    private var isRequestGameStatus = false

    /**
     * 游戏额度下分
     */
    suspend fun transInThird(
        gameId: String,
        seriesTag: String,
        money: String,
        isAuto: Boolean
    ): Await<BaseResponse<Any>> {
        // Posts the transfer as JSON and never uses the cache. wrapResponseOtherParser returns the
        // whole BaseResponse envelope, not just its data, so the caller checks the outcome itself.
        return RxHttp.postJson(ApiUrl.Game.transInThird)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), gameId)
                put(NPStringFog.decode(""), seriesTag)
                put(NPStringFog.decode(""), money)
                // The flag is sent inverted as a number: isAuto = true sends 0, false sends 1.
                put(NPStringFog.decode(""),if (isAuto) 0 else 1)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    /**
     * 刷新/获取全局视讯数据：状态、余额
     */
    fun refreshGameStatus(
        refRefresh: Boolean = false,
        onError: (Boolean, Throwable) -> Unit
    ): Boolean {
        // A refresh starts only when none is running and either refRefresh forces it or at least
        // 10 ms have passed since the last status arrived. Example: lastRequestGameTime = 1_000
        // and now = 1_005 gives 5 < 10, so the call is skipped unless refRefresh is true.
        if (!isRequestGameStatus && (refRefresh || System.currentTimeMillis() - lastRequestGameTime >= 10L)) {
            isRequestGameStatus = true
            // Each call creates a new scope that no lifecycle owns, so the work keeps running
            // after the caller is gone. The empty CoroutineExceptionHandler drops anything thrown
            // outside the try block, such as an error from refreshLiveGame in finally.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
            ) {
                // Failures inside the try never reach the exception handler. They are logged, and
                // some are reported through onError.
                try {
                    val timeStart = System.currentTimeMillis()
                    // Balances are fetched before the status list, one after the other. If either
                    // call throws, none of the shared state below changes and lastRequestGameTime
                    // keeps its old value.
                    val thirdBal = ServerHttpRepository.getThirdBalance()
                    ServerHttpRepository.getFullDataStatusSeries().apply {
                        // The timestamp is taken when the status list arrives, not when the
                        // request started.
                        lastRequestGameTime = System.currentTimeMillis()
                        // clear followed by addAll replaces the contents while keeping the same
                        // list object that other code may hold.
                        mOriginFullStatus.clear()
                        mOriginFullStatus.addAll(this)
                        //所有系列先置为维护
                        GameData.getDataList().forEach {
                            // Every known series starts flagged for both kinds of maintenance. The
                            // loop below then sets flags only from the entries the server
                            // returned.
                            it.isSmGMaintain = true
                            it.isThirdMaintain = true
                        }
                        // For each returned series, this stores its maintenance state and its
                        // isSmG value, then updates the GameData item found by thirdPartTag.
                        this.fastForEachIndex { index, item ->
                            item.run {
                                //维护判断
                                GameData.setGameMaintain(seriesTag, maintainType != 0)
                                // Both first-tab calls receive the same value: true only when
                                // isSmG > 0 and maintainType == 0. Example: isSmG = 1 with
                                // maintainType = 0 gives true, and maintainType = 2 gives false.
                                GameData.setSmGMaintainFirstTab(seriesTag,isSmG > 0 && maintainType == 0)
                                GameData.setThirdMaintainFirstTab(seriesTag,isSmG > 0 && maintainType == 0)

                                // Copies isSmG into a per-series field for the listed tags only.
                                // Any other seriesTag changes nothing here.
                                when (seriesTag) {
                                    "twin" -> {
                                        LhcData.twinSmG = isSmG
                                    }

                                    "rank" -> {
                                        LhcData.rankSmG = isSmG
                                    }

                                    "lhd" -> {
                                        LhcData.lhdSmG = isSmG
                                    }

                                    "lh" -> {
                                        LhcData.lhSmG = isSmG
                                    }

                                    "bingo" -> {
                                        LotteryData.bingoSmG = isSmG
                                    }

                                    "klsf" -> {
                                        LotteryData.klsfSmG = isSmG
                                    }

                                    "ks" -> {
                                        LotteryData.ksSmG = isSmG
                                    }

                                    "lxc" -> {
                                        LotteryData.lxcSmG = isSmG
                                    }

                                    "xy28" -> {
                                        LotteryData.xy28SmG = isSmG
                                    }
                                }

                            }
                            // This item is looked up by thirdPartTag, not seriesTag. Any non-zero
                            // maintainType marks it as under maintenance.
                            val smgItem = GameData.getDataItem(thirdPartTag)
                            smgItem.apply {
                                // item is named explicitly here because inside apply, maintainType
                                // without a receiver would not refer to the series entry.
                                isSmGMaintain = item.maintainType != 0

                                //第三方有额度时，也更新系列的额度
                                thirdBal.forEach {
                                    // The whole balance list is scanned again for every series
                                    // entry. Each balance whose lotteryId equals one of smgItem's
                                    // game id fields is written to the matching field, and only
                                    // the first matching branch runs. Example: if lotteryId equals
                                    // gameKsId, then ksSmGBal = money. When several entries match
                                    // the same id, the last one written wins.
                                    when(it.lotteryId){
                                        gameLotteryId -> {
                                            LotteryData.lxcSmGBal = it.money
                                        }
                                        gameXyId -> {
                                            LotteryData.bingoSmGBal = it.money
                                        }
                                        gameKsId -> {
                                            LotteryData.ksSmGBal = it.money
                                        }
                                        gameXy28Id -> {
                                            LotteryData.xy28SmGBal = it.money
                                        }
                                        gameKlsfId -> {
                                            LotteryData.klsfSmGBal = it.money
                                        }
                                        gameLhId -> {
                                            LhcData.lhSmGBal = it.money
                                        }
                                        gameTwinId -> {
                                            LhcData.twinSmGBal = it.money
                                        }
                                        gameRankId -> {
                                            LhcData.rankSmGBal = it.money
                                        }
                                        gameAbcId -> {
                                            LhcData.abcSmGBal = it.money
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //删掉用户的转移记录
                    UserData.run {
                        // The pending transfer is cleared and saved only after the status loop
                        // finishes without throwing. A failed refresh keeps the record.
                        direction = 0
                        nextGameTag = ""
                        transferMoney = ""
                        prefUtils.gameTransferRecord = gameTransferRecordBean
                    }

                    //第三方
                    thirdBal.forEach {
                        // Balances are keyed by lotteryId, so a repeated id keeps the last money
                        // value.
                        ThirdGameData.thirdBalanceDatas.put(it.lotteryId,it.money)
                    }
                    // Both station-client calls are skipped when getStationClient() returns null.
                    RdcManager.getStationClient()?.thirdBalance()
                    //更新系列与额度
                    RdcManager.getStationClient()?.thirdGameSeries()

                    // Logs how long the refresh took, in milliseconds, from before the balance
                    // request.
                    logFh("refreshGameStatus----success-->${System.currentTimeMillis() - timeStart}")
                } catch (e: Exception) {
                    logFh("refreshGameStatus----fail-->${e.message}")
                    // onError receives false only for exceptions whose message is exactly one of
                    // these two network-failure texts. Every other exception is only logged.
                    if (e.message == "网络连接异常" || e.message == "请求失败") {
                        onError.invoke(false, e)
                    }
                } finally {
                    // The finally block runs after success and after failure. It waits 1100 ms,
                    // chains the live-game refresh with the same onError, and only then clears the
                    // running flag, so calls made during this tail are skipped.
                    delay(1100)
                    LiveLotteryRepository.refreshLiveGame(onError)
                    isRequestGameStatus = false
                }
            }
            // true means a refresh was launched, not that it succeeded. Success and failure are
            // known only through the log and onError.
            return true
        }
        return false
    }

    /**
     * 获取视讯游戏规则
     */
    suspend fun getGameRules(seriesTag: String): Await<List<GameRuleBean>> {
       // A GET request filtered by seriesTag that returns a rule list. No cache mode is set, so
       // the library default applies.
       return RxHttp.get(ApiUrl.Game.rules)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), seriesTag)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<GameRuleBean>>(typeOf<List<GameRuleBean>>().javaType))
    }

    /**
     * 获取视讯游戏url
     */
    suspend fun getGameUrl(
        gameId: String,
        lotteryId: String,
        seriesTag: String,
    ): Await<Any> {
        // Posts as JSON with an added named header, bypassing the cache. The result is typed Any,
        // so the caller has to interpret its shape.
        return RxHttp.postJson(ApiUrl.Game.getGameUrl)
            .addHeaderNamed(NPStringFog.decode(""), "")
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), gameId)
                put(NPStringFog.decode(""), lotteryId)
                put(NPStringFog.decode(""), seriesTag)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))
    }

    /**
     * 热门游戏
     */
    suspend fun getHotGames(type: Int): Await<List<GameHotBean>> {
        // Hot games for the given type, always fetched from the network.
        return RxHttp.get(ApiUrl.Game.hotGames)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), type)
            })
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<GameHotBean>>(typeOf<List<GameHotBean>>().javaType))
    }

    /**
     * 获取历史 188
     * 如果 status 为负 则返回全部
     */
    suspend fun getHistory188(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<History188Bean>> {
        // Converts the two date strings into a pair whose first and second values are sent as the
        // bounds of the range.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.history188)
            .addAll(baseParams.apply {
                // A negative status leaves the field out, and the server then returns every
                // status. Example: status = -1 sends nothing, while status = 0 is sent.
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<History188Bean>>(typeOf<List<History188Bean>>().javaType))
    }

    /**
     * 获取视讯总交易 188
     */
    suspend fun getTotal188(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // Same fields as getHistory188, but the page size is fixed at 20 and a single summary
        // object is parsed instead of a list.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.total188)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 获取 @IM 接口
     */
    suspend fun getHistoryIm(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<HistoryImBean>> {
        // Same request shape as getHistory188 against the IM history endpoint, with a caller-set
        // page size that defaults to 20.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historyIm)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryImBean>>(typeOf<List<HistoryImBean>>().javaType))
    }

    /**
     * 获取全利视讯交易 总交易
     */
    suspend fun getTotalIm(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // Same summary shape as getTotal188: status is optional, the page size is fixed at 20, and
        // the result is one Total188Bean.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalIm)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 泛亚电竞 @ 历史记录
     */
    suspend fun getHistoryPm(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<HistoryPmBean>> {
        // PM history follows the shared history pattern; negative status is left out.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historyPm)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryPmBean>>(typeOf<List<HistoryPmBean>>().javaType))
    }

    /**
     * 获取泛亚电竞 总交易接口
     */
    suspend fun getTotalPm(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // PM summary with the fixed page size of 20 and a single-object parser.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalPm)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 泛亚电竞 订单详情
     */
    fun getOrderDetailPm(orderNoList: List<String>): Await<List<HistoryPmBean>> {
        // Posts the whole order number list as one JSON value to a follow-betting URL outside
        // ApiUrl.Game, parsing the items as PM history. The function is not suspend, so it can be
        // called from any context.
        return RxHttp.postJson(ApiUrl.TuiDan.followBettingList)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), orderNoList)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryPmBean>>(typeOf<List<HistoryPmBean>>().javaType))
    }

    /**
     * 获取雷火游戏 历史查询
     */
    suspend fun getHistorySb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<HistorySbBean>> {
        // SB history follows the shared history pattern with a default page size of 20.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historySb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistorySbBean>>(typeOf<List<HistorySbBean>>().javaType))
    }

    /**
     * 雷火游戏 总交易
     */
    suspend fun getTotalSb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // SB summary, with status omitted when negative and the page size fixed at 20.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalSb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 获取OB欧博 历史
     */
    suspend fun getHistoryOb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String
    ): Await<List<HistoryObBean>> {
        // Unlike the other history calls, this one takes no pageSize parameter, so every page
        // holds 20 rows.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historyOb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryObBean>>(typeOf<List<HistoryObBean>>().javaType))
    }

    /**
     * 获取欧博 总交易
     */
    suspend fun getTotalOb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // OB summary, built the same way as the other total requests.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalOb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 获取博亚 体育 接口
     */
    suspend fun getHistoryFb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<HistoryFbBean>> {
        // FB history follows the shared history pattern with a caller-set page size.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historyFb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryFbBean>>(typeOf<List<HistoryFbBean>>().javaType))
    }

    /**
     * 获取博亚体育 总交易
     */
    suspend fun getTotalFb(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // FB summary, with status left out when negative and 20 rows per page.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalFb)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 获取 皇冠体育 BBIN
     */
    suspend fun getHistoryBbin(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
        pageSize: Int = 20
    ): Await<List<HistoryBBinBean>> {
        // BBIN history follows the shared history pattern with a caller-set page size.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.historyBbin)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<HistoryBBinBean>>(typeOf<List<HistoryBBinBean>>().javaType))
    }

    /**
     * 获取皇冠体育 总交易
     */
    suspend fun getTotalBbin(
        status: Int,
        currentPage: Int,
        startDate: String,
        endDate: String,
    ): Await<Total188Bean> {
        // BBIN summary, built the same way as the other total requests.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.totalBbin)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
    }

    /**
     * 皇冠体育 @BBIN 订单详情
     */
    suspend fun getHistoryBbinDetail(orderNo: String): Await<Any> {
        // A GET request for one BBIN order by its number. The result is typed Any, so the caller
        // must interpret its shape.
        return RxHttp.get(ApiUrl.Game.historyBbinDetail)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), orderNo)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))
    }

    /**
     * 获取 小秘哥参数
     */
    suspend fun getThirdBalance(): Await<List<ThirdBalanceData>> {
        // Returns the third-party balance list from the network only, skipping the cache.
        // refreshGameStatus uses ServerHttpRepository's balance call, not this one.
        return RxHttp.get(ApiUrl.Game.thirdBalance)
            .addAll(baseParams)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ThirdBalanceData>>(typeOf<List<ThirdBalanceData>>().javaType))
    }

    /**
     * 首页 投注历史
     */
    suspend fun getHomeHistoryList(
        status: Int,
        startDate: String,
        endDate: String
    ): Await<List<MainHistoryChildBean>> {
        // Unlike the paged history calls, this one always sends status, even when it is negative,
        // and takes no page fields.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.get(ApiUrl.Game.homeHistory)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), status)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<MainHistoryChildBean>>(typeOf<List<MainHistoryChildBean>>().javaType))
    }

    /**
     * 首页 投注历史 二级列表
     * status 为负时不传
     */
    suspend fun getHomeHistorySecondList(
        seriesTag: String?,
        currentPage: Int,
        startDate: String,
        endDate: String,
        status: Int = -1,
        pageSize: Int = 20
    ): Await<List<GameHistoryThirdBean>> {
        // status defaults to -1 and is then left out. seriesTag is put as given, including null,
        // with no blank check.
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        return RxHttp.postJson(ApiUrl.Game.homeSecondHistory)
            .addAll(baseParams.apply {
                if (status >= 0) {
                    put(NPStringFog.decode(""), status)
                }
                put(NPStringFog.decode(""), seriesTag)
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), pageSize)
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<GameHistoryThirdBean>>(typeOf<List<GameHistoryThirdBean>>().javaType))
    }


    /**
     * 投注历史 接口
     * football: 判断彩票还是体育
     * status: 为0 时表示所有数据
     * seriesTag：系列
     * lotteryId: 彩种
     * startDate 开始时间
     * endDate 结束时间
     * lastOrderNo 分页查询字段 可为空
     * pageSize 分页大小 默认20
     */
    suspend fun getOrderList(
        football: Boolean,
        status: Int,
        startDate: String,
        endDate: String,
        lastOrderNo: String? = null,
        seriesTag: String? = null,
        lotteryId: String? = null,
        coinId:String?=null,
        settledType:Int,
        pageSize: Int = 20,
    ): Await<BaseItemsResponse<List<BetRecordBean>>> {
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        // football chooses between the sports order URL and the lottery order URL. The rest of the
        // request is the same for both.
        val url =
            if (football) ApiUrl.Game.orderFootballList else ApiUrl.Game.orderCpList
        // Parsed with wrapResponseOtherParser, so the caller gets the full BaseItemsResponse and
        // not just the list.
        return RxHttp.get(url)
            .addAll(baseParams.apply {
                // Converts the screen status into the code that is sent: 1 → 1, 3 → 10, and
                // anything else (including 0) → 0. Status 2 depends on settledType: 1 → 6, 2 → 5,
                // 3 → 10, otherwise 2. Example: status = 2 with settledType = 2 sends 5.
                // getTotalSmg repeats this mapping, so both copies must change together.
                val mStatus = when(status) {
                    1 -> {
                        1
                    }
                    2 -> {
                        when(settledType) {
                            1 -> {
                                6
                            }
                            2 -> {
                                5
                            }
                            3 -> {
                                10
                            }
                            else -> {
                                2
                            }
                        }
                    }
                    3 -> {
                        10
                    }
                    else -> {
                        0
                    }
                }
                put(NPStringFog.decode(""), mStatus)
                // seriesTag is sent whenever it is non-null, even if blank, while lotteryId and
                // coinId must also be non-blank.
                if (seriesTag != null) {
                    put(NPStringFog.decode(""), seriesTag)
                }
                if (lotteryId.isNullOrBlank().not()) {
                    put(NPStringFog.decode(""), lotteryId)
                }
                if (coinId.isNullOrBlank().not() && coinId != NPStringFog.decode("")){
                    put(NPStringFog.decode(""), coinId)
                }
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
                // lastOrderNo works as a paging cursor. It is left out for the first page and set
                // to the last order seen for later pages.
                if (lastOrderNo.isNullOrBlank().not()) {
                    put(NPStringFog.decode(""), lastOrderNo)
                }
                put(NPStringFog.decode(""), pageSize)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<BetRecordBean>>>(typeOf<BaseItemsResponse<List<BetRecordBean>>>().javaType))
    }

    /**
     * 彩票/体育 玩法列表
     * 非必填，有seriesTag值时，只查该系列彩种
     */
    suspend fun getSeriesOpenList(seriesTag: String? = null): Await<List<Item>> {
        // Lists the open games. A null or blank seriesTag leaves the filter out, so every series
        // is returned.
        return RxHttp.get(ApiUrl.Game.seriesOpenList)
            .addAll(baseParams.apply {
                if (seriesTag.isNullOrBlank().not()) {
                    put(NPStringFog.decode(""), seriesTag)
                }
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Item>>(typeOf<List<Item>>().javaType))
    }

    /**
     * 尊享投注：
     * status: 0时表示所有数据
     * startDate 开始时间
     * endDate 结束时间
     * lotteryId: 彩种
     * lastOrderNo 分页查询字段 可为空
     * 请求失败时返回全为0的汇总
     */
    suspend fun getTotalSmg(
        status: Int,
        startDate: String,
        endDate: String,
        lastOrderNo: String? = null,
        lotteryId: String? = null,//彩种
        coinId:String?=null,
        settledType:Int
    ): Await<Total188Bean> {
        val timeParams = MyTimeFormat.formatParamDate(startDate, endDate)
        // The URL is fixed here, unlike getOrderList, which picks between sports and lottery URLs.
        val url = ApiUrl.Game.totalSMG
        // Same status and settledType mapping as getOrderList. Example: status = 3 sends 10
        // whatever settledType is.
        val mStatus = when(status) {
            1 -> {
                1
            }
            2 -> {
                when(settledType) {
                    1 -> {
                        6
                    }
                    2 -> {
                        5
                    }
                    3 -> {
                        10
                    }
                    else -> {
                        2
                    }
                }
            }
            3 -> {
                10
            }
            else -> {
                0
            }
        }
        return RxHttp.get(url)
            .addAll(baseParams.apply {
                put(NPStringFog.decode(""), mStatus)
                if (lotteryId.isNullOrBlank().not()) {
                    put(NPStringFog.decode(""), lotteryId)
                }
                if (coinId.isNullOrBlank().not() && coinId != NPStringFog.decode("")){
                    put(NPStringFog.decode(""), coinId)
                }
                put(NPStringFog.decode(""), timeParams.first)
                put(NPStringFog.decode(""), timeParams.second)
                if (lastOrderNo.isNullOrBlank().not()) {
                    put(NPStringFog.decode(""), lastOrderNo)
                }
                // The page size is fixed at 20, and this method has no parameter to change it.
                put(NPStringFog.decode(""), 20)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Total188Bean>(typeOf<Total188Bean>().javaType))
            .onErrorReturn {
                // Any failure while awaiting returns a summary of zeros instead of throwing, so
                // callers cannot tell a failed request from an empty period.
                Total188Bean(
                    bettingMoneyTotal = "0.0",
                    returnTotal = "0.0",
                    winLossTotal = "0.0",
                    betCountCN = 0
                )
            }
    }

    /**
     * 余额一键回收
     */
    fun oneKeyOut() {
        // Does nothing while a recall is already running or when no user is logged in.
        if (isRequest || !UserManager.isLogin()) return
        isRequest = true
        // The exception handler also clears isRequest, so an error thrown outside the try block
        // does not leave the guard stuck at true.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
                isRequest = false
            },
            CoroutineStart.DEFAULT
        ) {
            val lastTime = System.currentTimeMillis()
            // Request errors are swallowed, and the method reports neither success nor failure to
            // its caller.
            try {
                RxHttp.get(ApiUrl.Game.oneKeyOut).addAll(baseParams)
                    .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>(typeOf<Any>().javaType))
                    .await()
            } catch (e: Exception) {

            } finally {
                // Keeps the guard set for at least 2 seconds. Example: if the request took 500 ms,
                // it waits another 1500 ms; if it took 2000 ms or more, there is no wait.
                val time = System.currentTimeMillis()-lastTime
                if (time<2000){
                    delay(2000-time)
                }
                isRequest = false
            }
        }
    }

    /**
     * The re-entry guard for oneKeyOut. It is internal, so other code in the module can read or
     * reset it.
     */
    internal var isRequest = false

    /** Keeps the full game data (the series and their games, as JSON) fetched while the app starts. */
    fun initFullData(linkList: String) {
        // Blank input is ignored and leaves the stored data unchanged.
        if (linkList.isBlank()) return
        // If the JSON cannot be parsed, the method returns quietly instead of throwing.
        val list = runCatching {
            GsonUtils.fromJson<List<FullDataSeries>>(linkList, object : TypeToken<List<FullDataSeries>>() {}.type)
        }.getOrNull() ?: return
        // Merges the parsed series with mOriginFullStatus as it stands now. That list is empty
        // before any refreshGameStatus run has fetched a status list.
        MMkvFullDataUtils.updateFullDataByStatus(list, mOriginFullStatus)
    }

    /**
     * 个人三方余额
     */
    suspend fun personMoney(): Await<List<PersonMoneyBean>> {
        // Returns the user's per-platform balances from the network only, skipping the cache.
        return RxHttp.get(ApiUrl.Game.personMoney).addAll(baseParams)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<PersonMoneyBean>>(typeOf<List<PersonMoneyBean>>().javaType))
    }

}
