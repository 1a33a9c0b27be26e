/*
 * Builds the grouped game list for the slots screen from cached series data, server lottery
 * statuses, the base config and a list of hot game ids. initFullData loads the cached series into
 * mFullData and then runs its callback. requestHot fetches the hot ids into mHotIds and then calls
 * filterAllDataList. filterAllDataList merges all of these on the IO dispatcher and posts the
 * result to fullDataListLiveData. If it runs before mFullData is loaded or before the config
 * exists, it posts an empty list.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataStatusLottery
import com.cv.impl.bean.FullDataStatusSeries
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.GameHotBean

class SlotsViewModel : CommViewModel() {

    /**
     * Each pair holds a header entry for one tab and the games under it. After a full run, index 0
     * is always the hot group.
     */
    val  fullDataListLiveData  = MutableLiveData<DataState<List<Pair<FullDataLottery,List<FullDataLottery>>>>>()

    /**
     * Each job only stops a second run while the first is still active. A call made during a run
     * is dropped, not queued, so its callback or its filter never happens.
     */
    private var mJobHot: Job? = null
    private var mJobFilter: Job? = null
    private var mJobInit: Job? = null

    private var mFullData: List<FullDataSeries> = ArrayList()

    /**
     * Order matters here: the hot group lists games in this order within each series.
     */
    var mHotIds: List<String> = ArrayList()

    private fun filterAllDataList(){

        if(mJobFilter?.isActive == true) return

        val mFullData1 = mFullData
        val currentFullDataStatus = MMkvFullDataUtils.getCurrentFullDataStatus()
        val config = AppBaseLiveData.baseConfigLiveData.value

        // With no cached series or no config, the code posts an empty success and launches
        // nothing.
        if(mFullData1.isEmpty() || config == null){
            fullDataListLiveData.value = DataState.SuccessRefresh(arrayListOf(), false)
            return
        }

        // The previous data is carried into Start so the UI can keep showing the old list while
        // the new one is built.
        val tmp1: List<Pair<FullDataLottery,List<FullDataLottery>>>? = fullDataListLiveData.value?.data
        fullDataListLiveData.value = DataState.Start(tmp1)
        mJobFilter = viewModelScope.launch {

            val newList = withContext(Dispatchers.IO) {
                val list = ArrayList<Pair<FullDataLottery,List<FullDataLottery>>>()

                // If the config has no slots value, this list is empty. Every series is then
                // skipped and only the hot group is posted.
                val sortedList: MutableList<String> = config.slots?.split(NPStringFog.decode(""))?.toMutableList() ?: ArrayList()

                val hotList: MutableList<FullDataLottery> = ArrayList()
                mFullData1.forEach {
                    val series: FullDataStatusSeries? = currentFullDataStatus.firstOrNull { o -> o.seriesTag == it.seriesTag }
                    // A series with no status entry gets an empty list, so its games keep their
                    // cached lotteryStatus.
                    val statusList: MutableList<FullDataStatusLottery> = series?.lottery?.toMutableList() ?: ArrayList()

                    val delLotteries: MutableList<FullDataLottery> = ArrayList()
                    it.lottery?.forEach { o ->
                        val currentO = statusList.firstOrNull { o1 -> o1.lotteryId == o.lotteryId }
                        if (currentO != null) {
                            o.lotteryStatus = currentO.lotteryStatus
                            // Entries with status 2 are collected first and removed after the
                            // loop, because removing while iterating the same list would fail. The
                            // removal edits the lists inside mFullData itself.
                            if (o.lotteryStatus == 2)
                                delLotteries.add(o)
                        }
                    }

                    delLotteries.forEach { o ->
                        it.lottery?.remove(o)
                    }

                    //筛选热门数据
                    it.lottery?.let {l ->
                        val currentSeriesAllHotData: MutableList<FullDataLottery> = ArrayList()
                        l.forEach { o ->
                            if(mHotIds.contains(o.lotteryId ?: NPStringFog.decode(""))){
                                currentSeriesAllHotData.add(o)
                            }
                        }

                        // Example: mHotIds = [b, a] and a series holding [a, c, b] gives
                        // currentSeriesAllHotData = [a, b]. The loop then appends b and then a to
                        // hotList. Series are handled in mFullData order, so the hot order applies
                        // only within each series.
                        mHotIds.forEach { o ->
                            val obj = currentSeriesAllHotData.firstOrNull { o1 -> o1.lotteryId == o }
                            if(obj != null)
                                hotList.add(obj)
                        }
                    }

                    //游戏列表
                    if(it.seriesTag in sortedList) {
                        // A known local tag supplies the localized name and drawable. Otherwise
                        // the server name and icon URL are used.
                        val nameData = mLocalInfo.firstOrNull { o -> o.first == it.seriesTag }

                        val lottery = if(nameData == null) {
                            FullDataLottery(it.seriesName,it.seriesTag,null,it.seriesIcon,null,null)
                        }else{
                            FullDataLottery(nameData.second,it.seriesTag).apply {
                                iconRes = nameData.third
                            }
                        }
                        // The header always gets status 1, whatever the statuses of its games are.
                        lottery.lotteryStatus = 1
                        lottery.seriesTag = it.seriesTag
                        list.add(Pair(lottery,it.lottery ?: ArrayList()))
                    }
                }

                //添加热门游戏Series
                val hotData = FullDataLottery(xmlToString(rdc.l161.R.string.热门游戏2),NPStringFog.decode(""))
                hotData.seriesTag = NPStringFog.decode("")
                hotData.iconRes = R.drawable.selector_slots_type_hot

                val list1 = ArrayList<Pair<FullDataLottery,List<FullDataLottery>>>()
                //按照排序走
                sortedList.forEach {
                    val obj = list.firstOrNull { o -> o.first.seriesTag == it }
                    if(obj != null) list1.add(obj)
                }

                // The hot group is inserted first even when hotList is empty.
                list1.add(0, Pair(hotData,hotList))

                list1
            }
            // viewModelScope resumes on the main dispatcher, so the value is set directly.
            fullDataListLiveData.value = DataState.SuccessRefresh(newList, false)
        }
    }

    fun initFullData(suc: () -> Unit){
        if(mJobInit?.isActive == true) return

        mJobInit = viewModelScope.launch {
            val list = withContext(Dispatchers.IO){
                MMkvFullDataUtils.getCurrentFullData()
            }

            mFullData = list
            suc()
        }
    }

    /**
     * The local table gives display names and drawables by series id. Both MG ids map to the same
     * name and icon.
     */
    private var mLocalInfo : List<Triple<String,String,Int>> = listOf(
        Triple(GameSeriesType._JDB老虎机.id,xmlToString(rdc.l161.R.string.JDB老虎机), R.drawable.selector_slots_type_jdb),
        Triple(GameSeriesType._MG老虎机.id,xmlToString(rdc.l161.R.string.MG老虎机), R.drawable.selector_slots_type_mg),
        Triple(GameSeriesType._MG老虎机2.id,xmlToString(rdc.l161.R.string.MG老虎机), R.drawable.selector_slots_type_mg),
        Triple(GameSeriesType._PG老虎机.id,xmlToString(rdc.l161.R.string.PG老虎机), R.drawable.selector_slots_type_pg),
        Triple(GameSeriesType._PP老虎机.id,xmlToString(rdc.l161.R.string.PP老虎机), R.drawable.selector_slots_type_pp),
        Triple(GameSeriesType._CQ9老虎机.id,xmlToString(rdc.l161.R.string.CQ9老虎机), R.drawable.selector_slots_type_cq9),
        Triple(GameSeriesType._SG老虎机.id,xmlToString(rdc.l161.R.string.SG老虎机), R.drawable.selector_slots_type_sg),
        Triple(GameSeriesType._美天老虎机.id,xmlToString(rdc.l161.R.string.美天老虎机), R.drawable.selector_slots_type_mt),
        Triple(GameSeriesType._FG老虎机.id,xmlToString(rdc.l161.R.string.FG老虎机), R.drawable.selector_slots_type_fg),
        Triple(GameSeriesType._PS老虎机.id,xmlToString(rdc.l161.R.string.PS老虎机), R.drawable.selector_slots_type_ps),
    )

    fun requestHot(){
        // The config refresh is started but not awaited. A filter that runs before it finishes
        // sees a null config and posts an empty list.
        if(AppBaseLiveData.baseConfigLiveData.value == null)
            MainRepository.refreshBaseConfig(false)

        if(mJobHot?.isActive == true) return

        mJobHot = viewModelScope.launch {
            val hotAwait = GameRepository.getHotGames(3)
            val hot: Result<List<GameHotBean>> =
                runCatching { hotAwait.await() }

            hot.onSuccess {
                mHotIds = it.map { o -> o.lotteryId ?: NPStringFog.decode("")  }.toList().toMutableList()
                filterAllDataList()
            }
            // On failure the previous mHotIds are kept and the list is still rebuilt, so status
            // changes still show.
            hot.onFailure {
                filterAllDataList()
            }
        }
    }
}
