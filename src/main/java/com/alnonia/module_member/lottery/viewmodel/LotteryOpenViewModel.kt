/*
 * Loads data for a lottery-results screen and publishes it through two LiveData streams: lottery
 * series for a type list, and drawn results for an open list. initFullData reads cached series
 * data and the base configuration on the IO dispatcher, then posts a Start state followed by a
 * SuccessRefresh to typeListLiveData on the main thread. refreshOpenList cancels any refresh or
 * load-more job still running and fetches results from GameRepository. It then tags each item with
 * a series and, for items in the _越南系列 series, splits every number group into single characters
 * before posting to openListLiveData. mFullData is replaced on each initFullData run and can be
 * read within the module.
 */
package com.alnonia.module_member.lottery.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.MMkvFullDataUtils
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.CpVNNumBean
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rxhttp.onStart

class LotteryOpenViewModel :CommViewModel() {

    /**
     * Because isActive is checked, a finished or cancelled job allows initFullData to run again.
     */
    private var mJobInit: Job? = null

    val typeListLiveData = MutableLiveData<DataState<List<FullDataLottery>>>()
    val openListLiveData = MutableLiveData<DataState<List<Item>>>()

    private var mSeriesTag = NPStringFog.decode("")

    internal var mFullData: List<FullDataSeries> = mutableListOf()


    fun initFullData() {
        // A second call while loading returns before posting Start, so observers see one Start per
        // load.
        if (mJobInit?.isActive == true) {
            return
        }
        typeListLiveData.value = DataState.Start(mutableListOf())
        // The scope is separate from viewModelScope, so clearing the ViewModel does not cancel
        // this job. Exceptions are only printed, and typeListLiveData then stays at Start.
        mJobInit = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT
        ) {
            val list = withContext(Dispatchers.IO) {
                mFullData = MMkvFullDataUtils.getCurrentFullData()
                // A null configuration or lottery field gives an empty list, which leaves only the
                // all-lotteries entry.
                val lotteryArray =
                    AppBaseLiveData.baseConfigLiveData.value?.lottery?.split(NPStringFog.decode(""))?.toMutableList()
                        ?: mutableListOf()
                val listLottery = mutableListOf<FullDataLottery>()
                val listTempAll = mutableListOf<FullDataLottery>()
                val lottery0 = xmlToString(rdc.l161.R.string.全部彩票)
                // This entry is always first and has status 1 whatever the cached data holds.
                listLottery.add(FullDataLottery(lottery0, NPStringFog.decode("")).apply {
                    lotteryStatus = 1
                    iconRes = R.drawable.selector_cp_open_all
                })
                if (lotteryArray.isNotEmpty()) {
                    // Only cached series whose tag appears in the configuration are kept. Their
                    // cached order does not matter, because the loop below rebuilds the order.
                    mFullData.forEach {
                        if (lotteryArray.contains(it.seriesTag)) {
                            listTempAll.add(FullDataLottery(it.seriesName, it.seriesTag, lotteryIcon = it.seriesIcon).apply {
                                seriesTag = it.seriesTag
                                // A series with a null or empty lottery list gets status 0; every
                                // other series gets 1.
                                lotteryStatus = if (it.lottery.isNullOrEmpty()) 0 else 1
                            })
                        }
                    }
                }
                // 按配置中的系列顺序排列
                for (str in lotteryArray) {
                    // Example: config tags [B, A] with cached series A and B give [all, B, A]. A
                    // tag with no cached series is skipped, and a tag repeated in the config adds
                    // the same object twice.
                    listTempAll.find {
                        it.seriesTag == str
                    }?.let {
                        listLottery.add(it)
                    }
                }
                return@withContext listLottery
            }

            typeListLiveData.value = DataState.SuccessRefresh(list, false)

        }

    }

    private var mJobRefresh: Job? = null
    private var mJobLoadMore: Job? = null

    /**
     * 刷新开奖列表
     */
    fun refreshOpenList(seriesTag: String? = null) {
        // Cancelling both jobs stops an older refresh or page load from posting after this one.
        mJobLoadMore?.cancel()
        mJobRefresh?.cancel()
        mJobRefresh = viewModelScope.launch {
            val def = GameRepository.getSeriesOpenList(
                seriesTag,
            ).onStart {
                openListLiveData.value = DataState.Start(mutableListOf())
            }
            // runCatching also catches the CancellationException thrown by await when a newer
            // refresh cancels this one. onFailure rethrows it, so no FailRefresh is posted.
            runCatching {
                def.await()
            }.onSuccess {
                // This post-processing runs outside mJobRefresh, so cancelling a refresh after
                // await has succeeded does not stop this list from being posted.
                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                    Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
                    CoroutineStart.DEFAULT
                ) {
                    val list = withContext(Dispatchers.IO) {
                        it.map { item ->
                            if (seriesTag.isNullOrBlank()) {
                                if (CPUtils2.是否是越南彩(seriesTag ?: NPStringFog.decode(""), item.lotteryId)) {
                                    item.seriesTag = GameSeriesType._越南系列.id
                                }
                            } else {
                                item.seriesTag = seriesTag
                            }
                            if(item.seriesTag == GameSeriesType._越南系列.id){
                                item.lotteryNo?.let { lotteryNo ->
                                    // 越南彩：把每组开奖号码拆成单个字符
                                    val numList: List<String> = GsonUtils.fromJson(
                                        lotteryNo,
                                        object : TypeToken<List<String>>() {}.type
                                    )
                                    val newList = mutableListOf<NumExpandBean>()
                                    numList.forEach {
                                        var tempList = mutableListOf<String>()
                                        for(intNumber in it){
                                            // Characters equal to this decoded constant are
                                            // dropped; each remaining character is added as a
                                            // one-character string.
                                            if (intNumber.toString() != NPStringFog.decode("")) {
                                                val mark = NPStringFog.decode("")
                                                if(intNumber.toString()==mark){
                                                    tempList.add(mark)
                                                }else{
                                                    tempList.add("${intNumber}")
                                                }
                                            }

                                        }
                                        // Each input group becomes one NumExpandBean, whose first
                                        // argument is false.
                                        newList.add(NumExpandBean(false,tempList))

                                    }
                                    // This uses the requested seriesTag, not item.seriesTag, so an
                                    // unfiltered refresh stores the decoded fallback here.
                                    item.obj = CpVNNumBean(seriesTag ?: NPStringFog.decode(""), newList)
                                }
                            }
                            item
                        }.toMutableList()
                    }
                    openListLiveData.value = DataState.SuccessRefresh(list, false)
                }

            }.onFailure {
                if (it is CancellationException) throw it
                // A failure clears the list and passes the error to observers.
                openListLiveData.value =
                    DataState.FailRefresh(
                        mutableListOf(), it
                    )
            }

        }

    }


}
