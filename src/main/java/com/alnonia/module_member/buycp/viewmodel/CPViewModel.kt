/*
 * Holds the state of a lottery betting screen. LiveData fields publish detail, last draw, rules,
 * menus, the right list and bet results, and Job fields let each kind of request cancel or skip
 * the one before it. initFullData fills mFullData off the main thread, then fun3RequestStatus
 * builds the left menu, which leads into changeLeftMenu and then changeRightTopTab; each picks an
 * entry and loads the next level. Heavier work goes to CPDataLogic and CPOddsChange, which receive
 * this view model. Several entry points return early while their LiveData is in DataState.Start,
 * so a request already running is not started again.
 */
package com.alnonia.module_member.buycp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.utils.MMkvCpRuleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.game.BetSuccessBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rxhttp.onStart

/**
 * des 彩票投注页面
 */
class CPViewModel : CommViewModel() {
    /**
     * Once true, fun2RequestLastCycle and fun1RequestDetail return right after cancelling
     * mJobCycle, so no new cycle or detail request starts.
     */
    var isRelease = false
    /**
     * Holds only the latest cycle job, and both fun2RequestLastCycle and fun1RequestDetail cancel
     * it first, so a detail request also stops a pending cycle fetch.
     */
    private var mJobCycle: Job? = null
    val detailInfoLiveData = MutableLiveData<DataState<LotteryBean?>>()
    internal fun fun2RequestLastCycle(id: String, seriesTag: String, delay: Long) {
        mJobCycle?.cancel()
        if (isRelease) return
        // Runs in viewModelScope, so the job also ends when the view model is cleared; the delay
        // is passed straight to fetchLastCycle.
        mJobCycle = viewModelScope.launch { CPDataLogic.fetchLastCycle(id, seriesTag, delay, this@CPViewModel) }
    }


    val lastNumLiveData = MutableLiveData<LotteryBean?>()
    val ruleLiveData = MutableLiveData<Triple<GameRuleBean, String, Boolean>>()


    /**
     * mJob guards rule fetching in requestRuleByLottery, and mJob3 is the left-menu job of
     * fun3RequestStatus.
     */
    private var mJob: Job? = null
    private var mJob3: Job? = null


    var leftMenuInfo = MutableLiveData<List<FullDataPlay>>()
    var rightTabInfo = MutableLiveData<List<FullDataPlayClass>>()
    var rightListInfo = MutableLiveData<DataState<List<FullDataPlayGroup>>>()

    /**
     * The right-list job; both fun3RequestStatus and changeRightTopTab cancel it, so an older list
     * load cannot overwrite a newer selection.
     */
    private var mJob4: Job? = null

    /**
     * 取消之前的任务，只关心最后一次的变化
     */
    private fun fun3RequestStatus(
        id: String, seriesTag: String, isGenDan: Boolean = false
    ) {
        //左侧的状态改变
        mJob3?.cancel()
        mJob4?.cancel()
        mJob3 = viewModelScope.launch {
            // Looks up the series by tag, then the lottery by id; if either is missing nothing is
            // published and leftMenuInfo keeps its old value.
            val first = mFullData.firstOrNull { it.seriesTag == seriesTag }
            first?.lottery?.firstOrNull { it.lotteryId == id }
                ?.apply {
                    // In follow mode the lottery's play list is replaced with only the documentary
                    // == 1 entries, so mFullData itself is narrowed for later reads.
                    if (isGenDan) {
                        play =
                            play?.filter { it.documentary == 1 }?.toMutableList()
                    }
                    // When play is non-null, lis is that same list, so an entry added below also
                    // lands in mFullData; when play is null a fresh empty list is used.
                    val lis: MutableList<FullDataPlay> = play ?: mutableListOf()
                    // Only these two 6H lotteries get an extra follow entry at the front, and only
                    // when the shared hot-recommend switch reports true.
                    if (id == CpEnumType._香港6H.id || id == CpEnumType._新澳门6H.id) {
                        if (AppBaseLiveData.大神配置信息.value?.开启热门推荐6H() == true) {
                            if (lis.isEmpty()) {
                                lis.add(FullDataPlay(xmlToString(R.string.跟单)).apply { this.isGenDan = true })
                            } else {
                                lis.add(0, FullDataPlay(xmlToString(R.string.跟单)).apply { this.isGenDan = true })
                            }
                        }
                    }
                    // Marks the first entry selected; when the follow entry was inserted, that
                    // entry is the one selected.
                    lis.firstOrNull()?.isSel = true
                    leftMenuInfo.value = lis
                    // Read from play rather than lis, so when play was null the fallback tag is
                    // used even if a follow entry was added.
                    val playTag = play?.firstOrNull()?.playTag ?: NPStringFog.decode("")
                    changeLeftMenu(id, playTag)
                }

        }
    }

    /**
     * 切换左侧玩法，刷新右侧顶部的分类并选中其中一个
     */
    fun changeLeftMenu(
        id: String, playTag: String
    ) {
        // Takes the play classes of the menu entry whose playTag matches; no match gives an empty
        // list, which clears rightTabInfo and loads nothing.
        val fdpcTmp =
            leftMenuInfo.value?.firstOrNull { it.playTag == playTag }?.playClass ?: mutableListOf()
        val fdpc =
            fdpcTmp.filterNot { it.tag == NPStringFog.decode("") }.toMutableList()
                .filterNot { it.tag == NPStringFog.decode("") }.toMutableList()
        // With several classes, an existing selection is kept and the first is selected only if
        // none is. For example, [A, B*] stays on B, while [A, B] selects A. A single class is
        // always selected.
        if (fdpc.size > 1) {
            if (fdpc.count { it.isSel } == 0) {
                fdpc.firstOrNull()?.isSel = true
            }
            fdpc.firstOrNull { it.isSel }?.let {
                val ptName = it.tag ?: NPStringFog.decode("")
                changeRightTopTab( id, playTag, ptName)
            }
        } else {
            fdpc.firstOrNull()?.apply {
                isSel = true
                val ptName = this.tag ?: NPStringFog.decode("")
                changeRightTopTab( id, playTag, ptName)
            }
        }
        rightTabInfo.value = fdpc
    }

    fun fun1RequestDetail(id: String, delay: Long = 0, isRefresh: Boolean = false) {
        mJobCycle?.cancel()
        //关闭使用
        if (isRelease) return

        val lastBean = detailInfoLiveData.value?.data
        // While a load is in DataState.Start later calls return, so one detail load runs at a
        // time; the data shown before is handed to loadDetail with isRefresh.
        if (detailInfoLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch { CPDataLogic.loadDetail(id, delay, this@CPViewModel, lastBean, isRefresh) }
    }

    fun changeOdds(bean: OddsChangeBean) {
        viewModelScope.launch {
            // checkOddsChange runs on the IO dispatcher, and its boolean result only selects which
            // message is logged.
            val result = withContext(Dispatchers.IO) { CPOddsChange.checkOddsChange(this@CPViewModel, bean) }
            val error = StringBuilder()
                .append(NPStringFog.decode(""))
                .append(
                    if (result) NPStringFog.decode("") else NPStringFog.decode("")
                )
                .toString()
            if (error.isNotBlank()) {
                AppConfig.logE(error)
            }
        }
    }


    /**
     * Both goBet overloads read this to refuse a new bet while one is still in DataState.Start.
     */
    val betResultLiveData = MutableLiveData<DataState<String?>>()
    fun changeRightTopTab(
        id: String, playTag: String, ptName: String
    ) {
        mJob4?.cancel()
        mJob4 = viewModelScope.launch {
            // Start is posted before the IO load, so observers see loading first and then
            // SuccessRefresh carrying the list.
            rightListInfo.value = DataState.Start(null)
            val data = withContext(Dispatchers.IO) { CPOddsChange.loadRightList(this@CPViewModel, playTag, ptName) }
            rightListInfo.value = DataState.SuccessRefresh(data, false)
        }
    }


    fun goBet(betData: List<BetsDataBean>, order: String = NPStringFog.decode("")) {
        val currentData = betResultLiveData.value?.data
        if (betResultLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch { CPDataLogic.placeBet(betData, order, this@CPViewModel, currentData) }
    }

    fun goBet(
        betData: List<BetsDataBean>,
        lotteryId: String,
        playTag: String,
        playId: String,
        lotteryType: String,
    ) {
        val currentData = betResultLiveData.value?.data
        if (betResultLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            // Passes a mutable copy of betData, and an empty string when there is no earlier bet
            // result.
            goBetBody(betData.toMutableList(), lotteryId, playTag, playId, lotteryType, currentData ?: "")
        }
    }

    val betFollowResultLiveData = MutableLiveData<DataState<BetSuccessBean?>>()

    /**
     * Series list filled by initFullDataBody and searched by seriesTag and lotteryId in
     * fun3RequestStatus.
     */
    internal var mFullData: MutableList<FullDataSeries> = ArrayList()

    private var cpName = NPStringFog.decode("")

    internal var mDelay = 2000L

    /**
     * In-memory rule cache keyed by lottery id, checked first by requestRuleByLottery.
     */
    internal var mMapRules: MutableMap<String, GameRuleBean> = LinkedHashMap()

    fun initFullData(
        id: String, seriesTag: String, isGenDan: Boolean = false, callback: (String) -> Unit
    ) {
        viewModelScope.launch {
            // initFullDataBody runs on IO and returns the name; the callback then runs on the main
            // thread before the menu is built.
            val newCpName = withContext(Dispatchers.IO) { initFullDataBody(id, seriesTag) }
            cpName = newCpName
            callback(newCpName)
            // The menu is built only when mFullData has content, so an empty load leaves the menus
            // as they were.
            if (mFullData.isNotEmpty()) {
                fun3RequestStatus(id, seriesTag, isGenDan)
            }
        }
    }

    val documentaryBaseLiveData = MutableLiveData<DataState<MasterPlannerJson?>>()
    private var documentaryBaseJob: Job? = null
    fun requestDocumentaryBase() {
        documentaryBaseJob?.cancel()
        val lastBean = documentaryBaseLiveData.value?.data
        if (documentaryBaseLiveData.value is DataState.Start) {
            return
        }
        documentaryBaseJob = viewModelScope.launch {
            // onStart calls requestDocumentaryBaseBody with the previous data when the request
            // begins.
            val request = HeartWaterRepository.requestDocumentaryBase()
                .onStart { requestDocumentaryBaseBody(lastBean) }
            // runCatching turns any exception from await into FailRefresh, which keeps lastBean so
            // observers still hold the last value.
            runCatching {
                request.await()
            }.onSuccess {
                documentaryBaseLiveData.value = DataState.SuccessRefresh(it, false)

            }.onFailure {
                documentaryBaseLiveData.value = DataState.FailRefresh(lastBean, it)


            }
        }
    }

    /**
     * Looks up rules in three steps: the memory map, then MMkvCpRuleUtils storage (caching a hit
     * in the map), then the network. A second call for the same id is served from the map.
     */
    fun requestRuleByLottery(lotteryId: String, lotteryName: String, isRefresh: Boolean) {
        val lotteryRule = mMapRules[lotteryId]
        if (lotteryRule != null) {
            ruleLiveData.value = Triple(lotteryRule, lotteryName, isRefresh)
            return
        }
        val ruleBean = MMkvCpRuleUtils.getRuleById(lotteryId)
        if (ruleBean != null) {
            mMapRules[lotteryId] = ruleBean
            ruleLiveData.value = Triple(ruleBean, lotteryName, isRefresh)
            return
        }
        //請求規則
        if (mJob?.isActive == true) return
        mJob = viewModelScope.launch {
            CPDataLogic.fetchRule(lotteryId, this@CPViewModel, lotteryName, isRefresh)

        }
    }
}
