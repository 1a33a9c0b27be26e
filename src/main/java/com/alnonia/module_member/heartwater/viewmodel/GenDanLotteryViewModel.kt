/*
 * Builds the list of lottery series shown in the menu. initFullData reads cached full data on the
 * IO dispatcher, stores it in mFullData and then calls filterTopAllList. That pass keeps only
 * configured series of four kinds, applies cached per-lottery status, attaches online-user and
 * bonus figures, and posts the result in config order. getPersonMoney only fills mPersonMoney,
 * which is read during filtering, so the figures appear only in passes that run after it succeeds.
 */
package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataStatusSeries
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.GameMenuLeftBean
import com.alnonia.module_member.bean.net.PersonMoneyBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.constants.CurrencyParamsConstants
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

class GenDanLotteryViewModel : CommViewModel() {

    /**
     * initFullData and filterTopAllList return early while their job is active, so a call made
     * mid-run is dropped, not queued.
     */
    private var mJobInit: Job? = null
    private var mJobFilter: Job? = null
    /**
     * Each getPersonMoney call cancels this job and replaces it, so only the latest request can
     * write mPersonMoney.
     */
    private var mJobPersonMoney: Job? = null

    val fullDataListLiveData =
        MutableLiveData<DataState<List<Pair<GameMenuLeftBean, List<FullDataLottery>>>>>()

    var mPersonMoney: List<PersonMoneyBean> = arrayListOf()

    /**
     * Empty until initFullData finishes; while it is empty, filterTopAllList posts an empty
     * success.
     */
    private var mFullData: List<FullDataSeries> = arrayListOf()

    /**
     * 处理彩种状态
     */
    private fun dealStatus(
        tempStatusList: List<FullDataStatusSeries>,
        tempSeries: FullDataSeries
    ): List<FullDataLottery> {
        val allLottery = arrayListOf<FullDataLottery>()

        // Only the first status series with the same tag is used; if there is none, every lottery
        // in the series is kept unchanged.
        val seriesStatus = tempStatusList.firstOrNull { it.seriesTag == tempSeries.seriesTag }
        val lotteryStatusList = seriesStatus?.lottery?.toMutableList() ?: arrayListOf()

        // Lotteries with no matching status are kept as they are; matched ones get the cached
        // status written onto the same object and are dropped when it is 2. Example: lotteries A
        // and B with statuses A:1 and B:2 give [A], with A.lotteryStatus set to 1.
        val newList = tempSeries.lottery?.mapNotNull {
            val temp = lotteryStatusList.firstOrNull { p ->
                p.lotteryId == it.lotteryId
            }
            if (temp == null) {
                it
            } else {
                it.lotteryStatus = temp.lotteryStatus
                if (it.lotteryStatus == 2) {
                    null
                } else {
                    it
                }
            }
        } ?: arrayListOf()

        // A series whose lottery list is null yields an empty list, which the caller skips.
        allLottery.addAll(newList)

        return allLottery
    }

    /**
     * 更新彩种状态，并移除状态为 2 的彩种
     */
    private fun dealStatus(
        tempStatusList: List<FullDataStatusSeries>,
        tempLotteryList: MutableList<FullDataLottery>
    ) {
        val removeList = arrayListOf<FullDataLottery>()
        for (lottery in tempLotteryList) {
            // Searches every status series for this lotteryId, whatever its tag, and takes the
            // first series that contains it.
            val seriesStatus = tempStatusList.firstOrNull { s ->
                (s.lottery?.count { p -> p.lotteryId == lottery.lotteryId } ?: 0) > 0
            }
            if (seriesStatus != null) {
                val statusList = seriesStatus.lottery
                if (statusList != null) {
                    val temp = statusList.firstOrNull { p -> p.lotteryId == lottery.lotteryId }
                    if (temp != null) {
                        lottery.lotteryStatus = temp.lotteryStatus
                        if (lottery.lotteryStatus == 2) {
                            removeList.add(lottery)
                        }
                    }
                }
            }
        }
        // Removal runs after the loop because removing from tempLotteryList while iterating over
        // it would throw ConcurrentModificationException.
        for (lottery in removeList) {
            tempLotteryList.remove(lottery)
        }
    }

    fun filterTopAllList() {
        if (mJobFilter?.isActive == true) {
            return
        }

        val fullData = mFullData
        val tempFullDataStatus = MMkvFullDataUtils.getCurrentFullDataStatus()
        val configBean = AppBaseLiveData.baseConfigLiveData.value
        // Missing data or config posts an empty success rather than an error, so the view just
        // shows no series.
        if (fullData.isEmpty() || configBean == null) {
            fullDataListLiveData.value = DataState.SuccessRefresh(arrayListOf(), false)
            return
        }

        // fullData, the cached status and configBean are read before launch, so the background
        // pass works on these values even if they change meanwhile.
        mJobFilter = viewModelScope.launch {
            val filterResult = withContext(Dispatchers.IO) {
                val all = arrayListOf<Pair<GameMenuLeftBean, List<FullDataLottery>>>()

                val tempA = arrayListOf<Pair<GameMenuLeftBean, List<FullDataLottery>>>()
                // 彩种排序
                val lotteryList =
                    configBean.lottery?.split(NPStringFog.decode(""))?.toMutableList() ?: arrayListOf()

                // The config string is split into series tags whose order later decides the output
                // order. A series passes only if its tag is listed and is one of the four types
                // compared, and it is skipped if dealStatus leaves no lotteries.
                fullData.forEach {
                    if (lotteryList.contains(it.seriesTag)
                        && (it.seriesTag == GameSeriesType._六合彩.id
                                || it.seriesTag == GameSeriesType._时时彩.id
                                || it.seriesTag == GameSeriesType._PK10.id
                                || it.seriesTag == GameSeriesType._快三.id
                                )
                    ) {
                        // This name hides the outer tag list only inside this block; the ordering
                        // step below uses the outer list.
                        val lotteryList = dealStatus(tempFullDataStatus, it)
                        if (lotteryList.isNotEmpty()) {
                            tempA.add(
                                Pair(
                                    GameMenuLeftBean(
                                        seriesName = it.seriesName ?: NPStringFog.decode(""),
                                        type = GameType.LOTTERY,
                                        seriesIcon = it.seriesIcon,
                                        tag = it.seriesTag ?: NPStringFog.decode("")
                                    ), lotteryList
                                )
                            )
                        }
                    }
                }
                // 添加热度信息
                tempA.forEach { pairP ->
                    pairP.second.forEach {
                        // A lottery with no matching entry gets the fallback text in both fields,
                        // overwriting figures from an earlier pass.
                        val personMoney = mPersonMoney.firstOrNull { p ->
                            p.lotteryId == it.lotteryId
                        }
                        it.peopleNum = personMoney?.onlineUsers ?: NPStringFog.decode("")
                        it.moneyNum = personMoney?.maxBonus ?: NPStringFog.decode("")
                    }
                }

                // Output follows the config tag order, not the fullData order. Example: tags [c,
                // a] with series a and c present give [c, a]. A tag listed twice adds its pair
                // twice.
                lotteryList.forEach {
                    val t = tempA.firstOrNull { p ->
                        p.first.tag == it
                    }
                    if (t != null) {
                        all.add(t)
                    }
                }

                // 筛选数字货币里的币种
                val lastCurrency =
                    all.firstOrNull { it.first.tag == GameSeriesType._数字货币.id }
                if (lastCurrency != null) {
                    val currencyAllList = lastCurrency.second as MutableList<FullDataLottery>?
                    if (currencyAllList != null) {
                        // 需要显示的币种
                        val config = CurrencyParamsConstants
                        val currencyShowList = currencyAllList.filter {
                            config.getIndexById(it.lotteryId ?: NPStringFog.decode("")) == 0
                        }
                        // 设置名称
                        currencyShowList.forEach {
                            it.lotteryName =
                                config.getCurrencyShowNameById(it.lotteryId ?: NPStringFog.decode(""))
                        }
                        currencyAllList.clear()
                        currencyAllList.addAll(currencyShowList)
                    }
                }

                // This list is the value that withContext returns; it is posted to
                // fullDataListLiveData back on the main dispatcher.
                all
            }
            // 成功
            fullDataListLiveData.value = DataState.SuccessRefresh(filterResult, false)
        }
    }

    fun getPersonMoney(callback: (isSuc: Boolean) -> Unit) {
        mJobPersonMoney?.cancel()
        mJobPersonMoney = viewModelScope.launch {
            val result = GameRepository.personMoney().runCatching {
                await()
            }
            // On success the new list replaces mPersonMoney and the callback gets true; filtering
            // is not re-run here, so the caller must trigger it.
            if (result.isSuccess) {
                mPersonMoney = result.getOrThrow()
                callback.invoke(true)
            }
            // On failure mPersonMoney keeps its previous value and the callback gets false.
            result.onFailure {
                it.printStackTrace()
                callback.invoke(false)
            }
        }
    }

    fun initFullData() {
        if (mJobInit?.isActive == true) {
            return
        }

        mJobInit = viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                MMkvFullDataUtils.getCurrentFullData()
            }

            mFullData = data
            // This runs after mFullData is set. If a filter job is still active, this call returns
            // without filtering the new data.
            filterTopAllList()
        }
    }
}
