/*
 * Loads a sports match screen's data and publishes each result through LiveData holding DataState
 * values. Each one-shot request follows the same steps: skip if the same load is still in Start,
 * keep the current data, emit Start with that data when the request begins, pass the response
 * through helper mappers, then emit SuccessRefresh with the new data or FailRefresh with the old
 * data. Job fields hold the running coroutine for each feed, so a newer call or a stop method can
 * cancel it. The repeating loops run in scopes of their own on the IO dispatcher and are started
 * and stopped in three groups: menu, sport and collect.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObLeagueBean2
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2
import rxhttp.awaitResult
import rxhttp.map
import rxhttp.onStart
import rxhttp.startDelay

class ObViewModel2 : CommViewModel() {
    val collectLiveData = MutableLiveData<DataState<Triple<ObMatchBean, Boolean, Boolean>>>()
    val freshMenuListLiveData = MutableLiveData<DataState<List<OBMenuBean>>>()
    val detailMatchListLiveData = MutableLiveData<DataState<List<ObMatchBean>>>()
    val outRightsMatchLiveData = MutableLiveData<DataState<List<ObMatchBean>>>()
    val favoriteMatchListLiveData = MutableLiveData<DataState<List<ObMatchBean>>>()
    val outRightsFavoriteMatchLiveData = MutableLiveData<DataState<List<ObMatchBean>>>()
    val searchForAppPB = MutableLiveData<DataState<List<ObMatchBean>>>()
    val filterLeagueLiveData = MutableLiveData<DataState<List<ObLeagueBean2>>>()

    var needCollapseAll = false

    /**
     * Read once at the start of each detail request, so changing it only affects the next call to
     * requestDetailMatches.
     */
    var isSortByTime = true

    /**
     * Time in epoch milliseconds of the last accepted startLunxunMenu call, used for its 2000 ms
     * throttle.
     */
    private var mLastLunxunMenuTime = 0L
    private var mFreshMenuJob: Job? = null
    private var mDetailSportRefreshJob: Job? = null
    private var mOutrightsRefreshJob: Job? = null
    private var mFavoriteRefreshJob: Job? = null
    private var mOutrightsFavoriteRefreshJob: Job? = null

    private var mJobInPlay: Job? = null
    private var mJobLunxunMenu: Job? = null

    /**
     * Sport type of the latest favorite request; a favorite call for a different type is never
     * skipped as a duplicate.
     */
    private var mLastRequestSportType: ObSportType? = null
    /**
     * Parameters of the latest detail request, compared in requestDetailMatches to spot a repeat;
     * mLastParams3 also supplies the sport id when filterLeagueBySport3 reloads.
     */
    private var mLastParams1: ObSportMenuType? = null
    private var mLastParams2: ObSportMenuId? = null
    private var mLastParams3: Long? = null

    private var mJobCollectNormal: Job? = null
    private var mJobCollectOutrights: Job? = null

    /**
     * Skips only when the menu feed is in Start and its job is still active, so a Start left
     * behind by a cancelled job does not block a new load.
     */
    internal fun freshObMenuList() {
        if (freshMenuListLiveData.value is DataState.Start) {
            if (mFreshMenuJob?.isActive == true) {
                return
            }
        }
        // Captured before launching so Start and FailRefresh keep showing the menu the user
        // already had.
        val oldMenu = freshMenuListLiveData.value?.data
        mFreshMenuJob = viewModelScope.launch {
            // The request start is delayed by 500 ms; only the second component of the mapped
            // result is published on success.
            ObRepository2
                .getMenuList()
                .startDelay(500)
                .onStart {
                    freshMenuListLiveData.value = DataState.Start(oldMenu)
                }
                .map { freshMenuMap(it) }
                .awaitResult { result ->
                    freshMenuListLiveData.value = DataState.SuccessRefresh(result.second, false)
                }
                .onFailure { throwable ->
                    freshMenuListLiveData.postValue(DataState.FailRefresh(oldMenu, throwable))
                }
        }
    }

    /**
     * League filter sent with every detail request; filterLeagueBySport3 sets it, and
     * clearFilterBySport3 resets it together with isFilterFootball.
     */
    var mFilterLeagueId = NPStringFog.decode("")
    var isFilterFootball: Boolean? = null
    fun clearFilterBySport3() {
        mFilterLeagueId = NPStringFog.decode("")
        isFilterFootball = null
    }

    internal fun requestDetailMatches(type: ObSportMenuType,
                                     _151_UI: ObSportMenuId,
                                     sportId: Long, isRefreshMid: Boolean = false, collapseAll: Boolean) {
        // skip when the same request is still loading
        if (!isRefreshMid) {
            // A repeat is ignored only when type, menu id and sport id all match, the feed is in
            // Start and the job is alive; isRefreshMid bypasses this check so that a changed
            // filter always reloads.
            if (mLastParams1 == type && mLastParams2 == _151_UI && mLastParams3 == sportId
                && detailMatchListLiveData.value is DataState.Start
                && mDetailSportRefreshJob?.isActive == true) {
                val log = NPStringFog.decode("")
                if (log.isNotBlank()) {
                    AppConfig.logE(log)
                }
                return
            }
        }
        val log = NPStringFog.decode("")
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
        // The old job is cancelled before the parameters are overwritten, so a response to the
        // earlier request cannot publish over the new one.
        mDetailSportRefreshJob?.cancel()

        mLastParams1 = type
        mLastParams2 = _151_UI
        mLastParams3 = sportId

        val oldMatches = detailMatchListLiveData.value?.data
        mDetailSportRefreshJob = viewModelScope.launch {
            // Copied once so that the request and detailMap1 sort the same way, even if
            // isSortByTime changes while loading.
            val sortByTime = isSortByTime
            ObRepository2
                .getMatchesList(_151_UI.mid.toString(),
                    type,
                    sportId,
                    sortByTime,
                    mFilterLeagueId)
                .onStart {
                    detailMatchListLiveData.value = DataState.Start(oldMatches)
                }
                .map { detailMap1(it, sportId, oldMatches, sortByTime) }
                .map { detailMap2(it, collapseAll, this@ObViewModel2, type, _151_UI) }
                .awaitResult { matches ->
                    detailMatchListLiveData.setValue(DataState.SuccessRefresh(matches, false))
                }
                .onFailure {
                    detailMatchListLiveData.setValue(DataState.FailRefresh(oldMatches, it))
                }
        }
    }

    internal fun requestOutrightsList(refreshChildren: Boolean, isFromLunxun: Boolean) {
        val log = NPStringFog.decode("")
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
        // Unlike requestDetailMatches, an active load is kept without comparing arguments, so the
        // refreshChildren and isFromLunxun values of a second call are dropped while the first
        // call is loading.
        if (outRightsMatchLiveData.value is DataState.Start && mOutrightsRefreshJob?.isActive == true) {
            return
        }
        val oldDataList = outRightsMatchLiveData.value?.data
        mOutrightsRefreshJob = viewModelScope.launch {
            outrightsRefreshBody(refreshChildren, this@ObViewModel2, oldDataList, isFromLunxun)
        }
    }

    fun collectAddOrCancel(isAdd: Boolean, bean: ObMatchBean) {
        // No Job is kept for this launch, so none of the stop methods cancels it; repeated calls
        // are dropped while collectLiveData is in Start.
        if (collectLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            collectBody(bean, isAdd, this@ObViewModel2)
        }
    }

    fun requestFilterLeague() {
        // Skips on Start alone, with no job check, so later calls stay blocked until this chain
        // reaches SuccessRefresh or FailRefresh.
        if (filterLeagueLiveData.value is DataState.Start) {
            return
        }
        val oldDataList = filterLeagueLiveData.value?.data
        viewModelScope.launch {
            ObRepository2
                .getFilterLeague()
                .onStart {
                    filterLeagueLiveData.value = DataState.Start(oldDataList)
                }
                .map { filterLeagueMap(it) }
                .awaitResult {
                    filterLeagueLiveData.setValue(DataState.SuccessRefresh(it, false))
                }
                .onFailure {
                    filterLeagueLiveData.setValue(DataState.FailRefresh(oldDataList, it))
                }
        }
    }

    fun filterLeagueBySport3(filterLeagueId: String, _0_is_football_1_is_basket: Boolean) {
        // A blank id leaves the current filter and data untouched.
        if (filterLeagueId.isBlank()) {
            return
        }
        mFilterLeagueId = filterLeagueId
        isFilterFootball = _0_is_football_1_is_basket
        val log = NPStringFog.decode("") + filterLeagueId
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
        // True picks ObSportMenuId._早盘_足球 and false picks _早盘_篮球; both reload the _早盘 list with
        // isRefreshMid true, so the duplicate check cannot skip the reload, and the sport id falls
        // back to 0 if no detail request has run yet.
        val _menuId = if (_0_is_football_1_is_basket) ObSportMenuId._早盘_足球 else ObSportMenuId._早盘_篮球
        requestDetailMatches(ObSportMenuType._早盘, _menuId, this.mLastParams3 ?: 0L, true, false)
    }

    fun requestFavoriteMatches(_0_is_football_1_is_basket: ObSportType, isRefreshAll: Boolean) {
        // A full refresh first cancels the outrights favorite load, so only one favorite feed is
        // loading at that point.
        if (isRefreshAll) {
            mOutrightsFavoriteRefreshJob?.cancel()
        }
        if (favoriteMatchListLiveData.value is DataState.Start) {
            // A running load is kept only for the same sport type. For example, if a load for type
            // A is active and type B is requested, the types differ, so the job for A is cancelled
            // below and B starts.
            if (mFavoriteRefreshJob?.isActive == true
                && mLastRequestSportType == _0_is_football_1_is_basket) {
                return
            }
        }
        mLastRequestSportType = _0_is_football_1_is_basket
        mFavoriteRefreshJob?.cancel()
        val oldDataList = favoriteMatchListLiveData.value?.data
        mFavoriteRefreshJob = viewModelScope.launch {
            favoriteBody(_0_is_football_1_is_basket, this@ObViewModel2, oldDataList)
        }
    }

    fun requestOutrightsFavoriteList(isRefreshAll: Boolean) {
        // Mirrors requestFavoriteMatches: a full refresh cancels the normal favorite load.
        if (isRefreshAll) {
            mFavoriteRefreshJob?.cancel()
        }
        if (outRightsFavoriteMatchLiveData.value is DataState.Start) {
            if (mOutrightsFavoriteRefreshJob?.isActive == true) {
                return
            }
        }
        val oldDataList = outRightsFavoriteMatchLiveData.value?.data
        mOutrightsFavoriteRefreshJob = viewModelScope.launch {
            ObRepository2
                .getOutrightsFavoriteMatchesList()
                .onStart {
                    outRightsFavoriteMatchLiveData.value = DataState.Start(oldDataList)
                }
                .map { outrightsFavoriteMap(it, oldDataList) }
                .awaitResult { newDataList ->
                    outRightsFavoriteMatchLiveData.setValue(DataState.SuccessRefresh(newDataList, false))
                }
                .onFailure {
                    outRightsFavoriteMatchLiveData.setValue(DataState.FailRefresh(oldDataList, it))
                }
        }
    }

    private var mLastSearchStr = NPStringFog.decode("")
    private var mJobSearch: Job? = null
    fun searchForMatch(teamName: String) {
        // The same text sent again while loading is ignored; any other text cancels the running
        // search.
        if (searchForAppPB.value is DataState.Start && mLastSearchStr == teamName) {
            return
        }
        mJobSearch?.cancel()
        mLastSearchStr = teamName
        val oldDataList = searchForAppPB.value?.data
        // Runs in a scope of its own on Main. The exception handler turns a thrown error into
        // FailRefresh with the previous list, but it is not invoked when a newer search cancels
        // this one.
        mJobSearch = CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                searchForAppPB.postValue(DataState.FailRefresh(oldDataList, throwable))
            }
        ) {
            searchForAppPB.value = DataState.Start(oldDataList)
            // searchMatches runs on the IO dispatcher; the result goes to the shared ObLiveData2
            // odds feed before searchForAppPB reports success.
            val matches = withContext(Dispatchers.IO) {
                searchMatches(teamName)
            }
            ObLiveData2.searchMatchesOddsLiveData.value = matches
            searchForAppPB.value = DataState.SuccessRefresh(matches, false)
        }
    }

    /**
     * Cancels both favorite loads and both collect loops; each start of a collect loop calls this
     * first.
     */
    fun stopLunxunCollect() {
        mFavoriteRefreshJob?.cancel()
        mOutrightsFavoriteRefreshJob?.cancel()
        mJobCollectOutrights?.cancel()
        mJobCollectNormal?.cancel()
    }

    /**
     * Cancels the detail list, the outrights list and the in-play loop together.
     */
    fun stopLunxunSport() {
        mDetailSportRefreshJob?.cancel()
        mOutrightsRefreshJob?.cancel()
        mJobInPlay?.cancel()
    }

    fun stopLunxunMenu() {
        mFreshMenuJob?.cancel()
        mJobLunxunMenu?.cancel()
    }

    fun startLunxunMenu(isForce: Boolean = false) {
        val log = NPStringFog.decode("") + isForce
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
        // Throttles non-forced calls to one per 2000 ms. If the last start was at 10,000 ms, a
        // call at 11,500 ms returns because 1,500 < 2,000, while a call at 12,100 ms proceeds.
        if (!isForce && (System.currentTimeMillis() - mLastLunxunMenuTime) < 2000L) {
            return
        }
        mLastLunxunMenuTime = System.currentTimeMillis()
        // Cancels both the previous loop and any one-shot menu load, so only the new loop updates
        // the menu.
        mJobLunxunMenu?.cancel()
        mFreshMenuJob?.cancel()
        // polling runs in a scope of its own, not in viewModelScope
        mJobLunxunMenu = CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            // Because this loop has a Job of its own, clearing viewModelScope does not cancel it;
            // only stopLunxunMenu or the next accepted start cancels it, and its handler discards
            // every error.
            lunxunMenuBody(true, this@ObViewModel2)
        }
    }

    fun startLunxunCollect(type: ObSportType) {
        // Stopping first means that at most one of the normal and outrights collect loops runs at
        // a time.
        stopLunxunCollect()
        mJobCollectNormal = CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            collectNormalBody(true, this@ObViewModel2, type)
        }
    }

    fun startLunxunCollectOutrights() {
        // Shares stopLunxunCollect with startLunxunCollect, so starting this loop ends the normal
        // collect loop and both favorite loads.
        stopLunxunCollect()
        mJobCollectOutrights = CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            collectOutrightsBody(true, this@ObViewModel2)
        }
    }

    fun startLunxunSport(type: ObSportMenuType, _151_UI: ObSportMenuId, sportId: Long, needCollapse: Boolean, isFromLunxun: Boolean, refreshChildren: Boolean) {
        val log = NPStringFog.decode("") + type.name + "" + _151_UI.name + NPStringFog.decode("") + needCollapse
        if (log.isNotBlank()) {
            AppConfig.logE(log)
        }
        // Cancels the previous detail, outrights and in-play jobs, so they cannot publish over the
        // new loop.
        stopLunxunSport()
        mJobInPlay = CoroutineScope(Job() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            lunxunSportBody(needCollapse, type, true, this@ObViewModel2, isFromLunxun, refreshChildren, _151_UI, sportId)
        }
    }
}
