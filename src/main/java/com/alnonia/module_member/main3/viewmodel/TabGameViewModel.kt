package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The game hall of the home page (HotFragment9B / HotFragment495): the games of the full data grouped by
 * [GameType] ([fullDataListLiveData], hot games first), and the lottery and state of each third-party
 * platform series the hall shows as one tile (status: 1 open, 2 absent, else under maintenance).
 */
class TabGameViewModel : CommViewModel() {

    val fullDataListLiveData = MutableLiveData<DataState<List<Pair<GameType, List<FullDataLottery>>>>>()

    /** Lottery ids of the hot games. */
    var mHotIds: List<String> = ArrayList()

    /** The lotteries of the lottery group. */
    var mCP495List: List<FullDataLottery> = ArrayList()
    var mAllLotteryStatus = 2
    var mSMGSportStatus = 2

    var mRaceLottery: FullDataLottery? = null
    var mRaceStatus = 2
    var mObGameLottery: FullDataLottery? = null
    var mObGameStatus = 2
    var m9BSportLottery: FullDataLottery? = null
    var m9BSportStatus = 2
    var mPMSportLottery: FullDataLottery? = null
    var mPMSportStatus = 2
    var m188SportLottery: FullDataLottery? = null
    var m188SportStatus = 2
    var mBBINSportLottery: FullDataLottery? = null
    var mBBINSportStatus = 2
    var mSBSportLottery: FullDataLottery? = null
    var mSbSportStatus = 2
    var mIMSportLottery: FullDataLottery? = null
    var mIMSportStatus = 2
    var mFBSportLottery: FullDataLottery? = null
    var mFBSportStatus = 2
    var mBlockchainLottery: FullDataLottery? = null
    var mBlockchainStatus = 2

    private var mJobInit: Job? = null

    /** Reads the full data (and the hot game ids), then groups it. */
    fun initFullData() {
        if (mJobInit?.isActive == true) return
        val old = fullDataListLiveData.value?.data
        fullDataListLiveData.value = DataState.Start(old)
        mJobInit = viewModelScope.launch {
            runCatching { GameRepository.getHotGames(3).await() }.onSuccess { hot ->
                mHotIds = hot.mapNotNull { it.lotteryId }
            }
            val series = AppBaseLiveData.fullDataLiveData.value?.takeIf { it.isNotEmpty() }
                ?: withContext(Dispatchers.IO) { MMkvFullDataUtils.getCurrentFullData() }
            fullDataListLiveData.value = DataState.SuccessRefresh(group(series), false)
        }
    }

    /** The open / maintenance state of the full data changed: group it again. */
    fun updateGameStatus() {
        val series = AppBaseLiveData.fullDataLiveData.value ?: return
        fullDataListLiveData.value = DataState.SuccessRefresh(group(series), false)
    }

    /** The series' group: from the base config's series lists, else from the kind of series. */
    private fun typeOf(seriesTag: String): GameType? {
        val config = AppBaseLiveData.baseConfigLiveData.value
        fun inList(list: String?) = list?.split(",")?.any { it.trim() == seriesTag } == true
        val name = GameSeriesType.values().firstOrNull { it.id == seriesTag }?.name.orEmpty()
        return when {
            inList(config?.lottery) -> GameType.LOTTERY
            inList(config?.sports) -> GameType.SPORT
            inList(config?.egame) -> GameType.SLOTS
            inList(config?.boardGame) -> GameType.POKER
            inList(config?.truemanGame) -> GameType.CASINO
            seriesTag == GameSeriesType._AWC赛马.id || seriesTag == GameSeriesType._PM电竞.id -> GameType.RACE
            seriesTag == GameSeriesType._数字货币.id || seriesTag == GameSeriesType._区块链.id -> GameType.BLOCKCHAIN
            name.contains("捕鱼") -> GameType.FISHING
            name.endsWith("老虎机") -> GameType.SLOTS
            name.endsWith("棋牌") -> GameType.POKER
            name.endsWith("真人") -> GameType.CASINO
            name.endsWith("体育") || seriesTag == GameSeriesType._9B体育_PM数据源.id ||
                    seriesTag == GameSeriesType._竞彩足球.id -> GameType.SPORT
            seriesTag in LOTTERY_SERIES -> GameType.LOTTERY
            else -> null
        }
    }

    private fun group(series: List<FullDataSeries>): List<Pair<GameType, List<FullDataLottery>>> {
        val groups = LinkedHashMap<GameType, MutableList<FullDataLottery>>()
        val hot = ArrayList<FullDataLottery>()
        fun platform(tag: GameSeriesType): Pair<FullDataLottery?, Int> {
            val s = series.firstOrNull { it.seriesTag == tag.id } ?: return null to 2
            return s.lottery?.firstOrNull() to s.status
        }
        series.forEach { s ->
            val tag = s.seriesTag ?: return@forEach
            val lotteries = s.lottery.orEmpty().filter { it.lotteryStatus != 2 }
            lotteries.forEach {
                it.seriesTag = tag
                it.seriesName = s.seriesName
            }
            hot.addAll(lotteries.filter { it.lotteryId in mHotIds })
            val type = typeOf(tag) ?: return@forEach
            groups.getOrPut(type) { ArrayList() }.addAll(lotteries)
        }
        mCP495List = groups[GameType.LOTTERY].orEmpty()
        mAllLotteryStatus = if (series.any { typeOf(it.seriesTag.orEmpty()) == GameType.LOTTERY && it.status == 1 }) 1 else 2
        mSMGSportStatus = series.firstOrNull { it.seriesTag == GameSeriesType._竞彩足球.id }?.status ?: 2
        platform(GameSeriesType._AWC赛马).let { mRaceLottery = it.first; mRaceStatus = it.second }
        platform(GameSeriesType._PM电竞).let { mObGameLottery = it.first; mObGameStatus = it.second }
        platform(GameSeriesType._9B体育_PM数据源).let { m9BSportLottery = it.first; m9BSportStatus = it.second }
        platform(GameSeriesType._PM体育).let { mPMSportLottery = it.first; mPMSportStatus = it.second }
        platform(GameSeriesType._188体育).let { m188SportLottery = it.first; m188SportStatus = it.second }
        platform(GameSeriesType._BBIN体育).let { mBBINSportLottery = it.first; mBBINSportStatus = it.second }
        platform(GameSeriesType._SB体育).let { mSBSportLottery = it.first; mSbSportStatus = it.second }
        platform(GameSeriesType._IM体育).let { mIMSportLottery = it.first; mIMSportStatus = it.second }
        platform(GameSeriesType._FB体育).let { mFBSportLottery = it.first; mFBSportStatus = it.second }
        platform(GameSeriesType._数字货币).let { mBlockchainLottery = it.first; mBlockchainStatus = it.second }
        val hotSorted = mHotIds.mapNotNull { id -> hot.firstOrNull { it.lotteryId == id } }
        return (if (hotSorted.isEmpty()) emptyList() else listOf(GameType.HOT to hotSorted)) +
                groups.map { it.key to it.value.toList() }
    }

    private companion object {
        val LOTTERY_SERIES = listOf(
            GameSeriesType._六合彩, GameSeriesType._时时彩, GameSeriesType._PK10, GameSeriesType._快三,
            GameSeriesType._越南系列, GameSeriesType._乐透, GameSeriesType._动物会
        ).map { it.id }
    }
}
