/*
 * Builds the lottery home screen's menu sections and their games, and publishes them through
 * fullDataListLiveData. requestHotAndPersonInfo loads player and bonus figures, hot game ids and
 * the cached full series data in parallel, stores them in the private fields, then calls
 * filterRightAllList. That method does its work on the Default dispatcher. It keeps only the
 * series named in the base config, applies the cached status records and drops games whose status
 * is 2, puts a hot section first, and attaches the figures to each game. refreshPersonMoney later
 * updates only the figures of the list that is already published.
 */
package com.alnonia.module_member.lottery.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataStatusSeries
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.GameMenuLeftBean
import com.alnonia.module_member.bean.net.PersonMoneyBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rxhttp.onErrorReturn

class LotteryHomeViewModel : CommViewModel() {

    /**
     * Each job is checked before a new launch, so a call made while the previous one is still
     * active is ignored. At most one filter job and one figures refresh run at a time.
     */
    private var mJobPersonMoney: Job? = null
    private var mJobFilter: Job? = null

    /**
     * Each pair is a menu entry and its games. When hot games exist their entry comes first, and
     * the first entry is marked selected.
     */
    val fullDataListLiveData = MutableLiveData<DataState<List<Pair<GameMenuLeftBean, List<FullDataLottery>>>>>()

    private var mFullData: List<FullDataSeries> = listOf()

    private var mPersonMoney: List<PersonMoneyBean> = listOf()
    private var mHotIds: List<String> = listOf()


    /**
     * Returns this series' games, taking status records only from the status series with the same
     * tag. Each game with a matching record gets its status overwritten in place and is dropped if
     * that status is 2. Games with no record keep their own status. Example: games A, B and C with
     * records A=1 and B=2 give [A, C], with A now at status 1.
     */
    private fun dealStatus(
        tempStatusList: List<FullDataStatusSeries>,
        s: FullDataSeries
    ): List<FullDataLottery> {
        val tempNoExitList = s.lottery ?: listOf()
        val tempStatus =
            tempStatusList.firstOrNull { f -> f.seriesTag == s.seriesTag }?.lottery ?: listOf()
        val tempExitList = tempNoExitList.mapNotNull { no ->
            val tempSubTemp = tempStatus.firstOrNull { tn -> tn.lotteryId == no.lotteryId }
            if (tempSubTemp != null) {
                no.also { it.lotteryStatus = tempSubTemp.lotteryStatus }
                if (no.lotteryStatus == 2) {
                    return@mapNotNull null
                }
            }
            no
        }
        return tempExitList
    }


    /**
     * The in-place variant for the hot list searches every status series, because hot games can
     * come from any series.
     */
    private fun dealStatus(
        tempStatusList: List<FullDataStatusSeries>,
        tempNoExitList: MutableList<FullDataLottery>
    ) {
        val toRemoveList: ArrayList<FullDataLottery> = ArrayList()

        tempNoExitList.forEach { t ->
            val tempSeries = tempStatusList.find { e -> e.lottery?.any { ee -> ee.lotteryId == t.lotteryId } == true }
            val tempStatus = tempSeries?.lottery?.find { ee -> ee.lotteryId == t.lotteryId }

            if (tempStatus != null) {
                t.lotteryStatus = tempStatus.lotteryStatus
                if (t.lotteryStatus == 2) {
                    toRemoveList.add(t)
                }
            }
        }

        // Removals are collected first and applied after the loop, because removing from the list
        // during its own forEach would throw ConcurrentModificationException.
        toRemoveList.forEach {
            tempNoExitList.remove(it)
        }
    }

    @SuppressLint("LogNotTimber")
    fun filterRightAllList() {
        // A call that arrives while filtering is still running is dropped, not queued.
        if (mJobFilter != null && mJobFilter!!.isActive) {
            return
        }
        // The fields are snapshotted so the background block works on the data present at launch.
        val mTempFullData = mFullData
        val tempStatusList = MMkvFullDataUtils.getCurrentFullDataStatus()
        val tempConfig = AppBaseLiveData.baseConfigLiveData.value
        // With no series data or no base config, an empty list is still published so observers get
        // a result.
        if (mTempFullData.isNotEmpty() && tempConfig != null) {
            mJobFilter = viewModelScope.launch {
                val tempDataList = withContext(Dispatchers.Default) {

                    val tempHotBean = GameMenuLeftBean(
                        com.alnonia.module_member.R.drawable.icon_lottery_hot,
                        R.string.热门推荐2.xmlToString(),
                        GameType.ALL,
                        tag = NPStringFog.decode("")
                    )
                    val tempAllDataList = ArrayList<FullDataLottery>()
                    val tempAllList = ArrayList<Pair<GameMenuLeftBean, List<FullDataLottery>>>()
                    val tempDataList = ArrayList<Pair<GameMenuLeftBean, List<FullDataLottery>>>()
                    // The configured string is split into series tags, which both select and order
                    // the sections. If it is null, only the hot section can appear.
                    val tempList = tempConfig.lottery?.split(NPStringFog.decode("")) ?: listOf()
                    val tempHotList = mHotIds
                    mTempFullData.forEach { s ->
                        if (tempList.contains(s.seriesTag)) {
                            val tempDunList = dealStatus(tempStatusList, s)
                            if (tempDunList.isNotEmpty()) {
                                AppConfig.logE(
                                    NPStringFog.decode(""), "${NPStringFog.decode("")}${s.seriesName}${NPStringFog.decode("")}${
                                        GsonUtils.toJson(tempDunList.map { it.lotteryName })
                                    }"
                                )
                                val tempBean = GameMenuLeftBean(
                                    name = s.seriesName ?: NPStringFog.decode(""),
                                    type = GameType.LOTTERY,
                                    icon = s.seriesIcon,
                                    tag = s.seriesTag ?: NPStringFog.decode("")
                                )
                                tempAllList.add(tempBean to tempDunList)
                            }
                        }
                        // Hot candidates are collected from the raw games of every series,
                        // including series missing from the config, before any status filtering.
                        if (tempHotList.isNotEmpty()) {
                            val list = s.lottery?.filter {
                                val tempId = it.lotteryId ?: NPStringFog.decode("")
                                tempHotList.contains(tempId)
                            } ?: emptyList()
                            tempAllDataList.addAll(list)
                        }
                    }
                    // Hot games are arranged in mHotIds order. An id with no matching game is
                    // skipped, and if an id appears in several series the first match wins.
                    val tempShowHotList = ArrayList<FullDataLottery>()
                    mHotIds.forEach {
                        val s = tempAllDataList.find { tt ->
                            tt.lotteryId == it
                        }
                        if (s != null) {
                            tempShowHotList.add(s)
                        }
                    }
                    dealStatus(tempStatusList, tempShowHotList)
                    if (tempShowHotList.isNotEmpty()) {
                        tempAllList.add(0, Pair(tempHotBean, tempShowHotList))
                    }
                    // The figures are joined on lotteryId and written onto the game objects. Games
                    // without a record get the fallback value.
                    tempAllList.forEach {
                        it.second.forEach { d ->
                            val p =
                                mPersonMoney.firstOrNull { it.lotteryId == d.lotteryId }
                            d.peopleNum = p?.onlineUsers ?: NPStringFog.decode("")
                            d.moneyNum = p?.maxBonus ?: NPStringFog.decode("")
                        }
                    }

                    // Only sections whose tag appears in the config are copied, in config order.
                    // The hot section is not matched here and is added below by its display name.
                    tempList.forEach { t ->
                        val firstOrNull = tempAllList.firstOrNull {
                            it.first.tag == t
                        }
                        if (firstOrNull != null) {
                            tempDataList.add(firstOrNull)
                        }
                    }
                    val firstOrNull = tempAllList.firstOrNull {
                        it.first.name == R.string.热门推荐2.xmlToString()
                    }
                    if (firstOrNull != null) {
                        tempDataList.add(0, firstOrNull)
                    }

                    // The first section is preselected, which is the hot section whenever it
                    // exists.
                    tempDataList.firstOrNull()?.first?.sel = true

                    tempDataList
                }
                // This runs back on viewModelScope's main dispatcher, so assigning value directly
                // is allowed.
                fullDataListLiveData.value = DataState.SuccessRefresh(tempDataList, false)
            }
        } else {
            fullDataListLiveData.value = DataState.SuccessRefresh(mutableListOf(), false)
        }

    }

    fun refreshPersonMoney() {
        if (mJobPersonMoney != null && mJobPersonMoney!!.isActive) {
            return
        }
        mJobPersonMoney = viewModelScope.launch {
            // runCatching routes a failed request to onFailure. There it is only printed, and the
            // published list stays unchanged.
            GameRepository.personMoney().runCatching {
                await()
            }.onSuccess { result ->
                val tempData = fullDataListLiveData.value?.data ?: mutableListOf()
                tempData.forEach { s ->
                    s.second.forEach { d ->
                        val p = result.firstOrNull { it.lotteryId == d.lotteryId }
                        d.peopleNum = p?.onlineUsers ?: NPStringFog.decode("")
                        d.moneyNum = p?.maxBonus ?: NPStringFog.decode("")
                    }
                }
                fullDataListLiveData.value = DataState.SuccessRefresh(tempData, false)
            }.onFailure { failure ->
                failure.printStackTrace()
            }
        }
    }

    fun requestHotAndPersonInfo() {
        viewModelScope.launch {
            // The three loads run concurrently. Network errors become empty lists, so filtering
            // still runs, just without figures or hot games.
            val infoAsync = async {
                GameRepository.personMoney().onErrorReturn { mutableListOf() }.await()
            }
            val hotAsync = async {
                GameRepository.getHotGames(6).onErrorReturn { mutableListOf() }.await()
            }
            val fullDataAsync = async { MMkvFullDataUtils.getCurrentFullData() }
            val tempRequestData = Triple(infoAsync.await(), hotAsync.await(), fullDataAsync.await())

            val info = tempRequestData.component1()
            val hot = tempRequestData.component2()
            val fullData = tempRequestData.component3()

            mPersonMoney = info
            // Null ids become a fallback id. Duplicates are removed and at most the first four of
            // the six requested are kept.
            mHotIds = hot.map { it.lotteryId ?: NPStringFog.decode("") }.distinct().take(4).toMutableList()
            mFullData = fullData
            // This is called only after all three fields are set. If an earlier filter job is
            // still active, the call returns without using the new data.
            filterRightAllList()
        }
    }
}
