/*
 * Runs the prediction screen's network requests in viewModelScope and publishes each outcome as a
 * DataState on its own LiveData: the match list, followed matches, follow toggles, league filters,
 * match counts and hot search keys. Most request methods follow one pattern: cancel the stored
 * Job, read the current data, return if that LiveData is already in Start, then launch a
 * coroutine. The coroutine posts Start with the old data when the request begins, awaits it inside
 * runCatching, and posts a Success or Fail state. The plain and followed match-list requests share
 * matchListLiveData, so either one blocks the other while it is loading.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.MatchCount
import com.alnonia.module_member.bean.net.ob.ObCompetitionFilterBeans
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.onStart

/**
 * 智能预测 - ViewModel
 */
class ObSportNewsViewModel :CommViewModel(){

    /**
     * Job handles let a new call cancel the coroutine from the previous call of the same request;
     * follow toggles keep no handle.
     */
    private var matchList: Job? = null
    private var matchListFocus: Job? = null
    private var competitionFilter: Job? = null
    private var matchCount: Job? = null
    private var searchKey: Job? = null


    val matchListLiveData = MutableLiveData<DataState<List<ObSportNewsBeans>>>()

    /**
     * The Triple holds the match, whether the server accepted the change (response code 200), and
     * the requested action as 1 to follow or 0 to unfollow.
     */
    val followLiveData = MutableLiveData<DataState<Triple<ObSportNewsBeans,Boolean,Int>?>>()//< 数据，成功,1关注，0取消>

    val competitionFilterLiveData = MutableLiveData<DataState<List<ObCompetitionFilterBeans>?>>()

    val predictionMatchCountLiveData = MutableLiveData<DataState<MatchCount?>>()

    val searchKeyLiveData = MutableLiveData<DataState<List<String>?>>()


    //智能预测-列表
    fun requestPredictionMatchList(
        sort: Int, // （按(字段bet_flag) 赛事状态 0没有下注，1有下注，默认0） 2.关注比分（0,没有关注，1有关注，默认0） 3..下注盈亏 0优先返回赢 1优先返回输，默认0）） 4.红通用的
        type: Int, //游戏类型 0 全部 1 足球 2 篮球 3 其他
        matchType: Int, // 可选 0 全部 1 滚球 2 未开赛
        position: String, // 赛事日期类型 today 今天,tomorrow 明天,after_tomorrow 后天
        currentPage: Int,
        startMatchTime: Long,
        endMatchTime: Long,
        searchKey: String,//搜索
        competitionIds: List<Int>,//筛选
        isLogin: Boolean,
    ){
        matchList?.cancel()
        // The current list is captured before launching, so Start and both failure states can
        // carry it and the UI keeps its rows while loading or after an error.
        val data = matchListLiveData.value?.data ?: arrayListOf()
        if (matchListLiveData.value is DataState.Start) return
        matchList = viewModelScope.launch {
            val deferred = ObRepository2.requestPredictionMatchList(
                sort, type, matchType, position, currentPage, startMatchTime, endMatchTime, searchKey, competitionIds, isLogin
            )
                .onStart {
                    matchListLiveData.value = DataState.Start(data)
                }
            // runCatching turns any exception thrown by await into the onFailure branch instead of
            // ending the coroutine with an error.
            val result = runCatching { deferred.await() }
            result
                .onSuccess {
                    if (currentPage == 1) {
                        // Page 1 replaces the list. The second argument assumes a page size of 20,
                        // so exactly 20 rows means another page may exist and 19 means the end.
                        matchListLiveData.value = DataState.SuccessRefresh(it, it.size == 20)
                    } else {
                        // Later pages post SuccessMore with the new page passed twice, leaving the
                        // append to whoever observes the state.
                        matchListLiveData.value =
                            DataState.SuccessMore(it, it, it.size == 20)
                    }
                }
                .onFailure { throwable ->
                    if (currentPage == 1) {
                        // A failed refresh or load-more still returns the rows captured before the
                        // request.
                        matchListLiveData.value = DataState.FailRefresh(data, throwable)
                    } else {
                        matchListLiveData.value = DataState.FailMore(data, throwable)
                    }
                }
        }
    }

    //智能预测-列表(关注)
    fun requestPredictionMatchListFocus(
        currentPage: Int,
        startMatchTime: Long,
        endMatchTime: Long
    ){
        // This cancels only the followed-list job, but the Start check below reads the shared
        // matchListLiveData, so a running plain list request also makes this call return.
        matchListFocus?.cancel()
        val data = matchListLiveData.value?.data ?: arrayListOf()
        if (matchListLiveData.value is DataState.Start) return
        matchListFocus = viewModelScope.launch {
            val deferred = ObRepository2.requestPredictionMatchListFocus(
                currentPage, startMatchTime, endMatchTime
            )
                .onStart {
                    // Unlike the plain list, Start carries null here, so observers see no rows
                    // while the followed list loads.
                    matchListLiveData.value = DataState.Start(null)
                }
            val result = runCatching { deferred.await() }
            result
                .onSuccess {
                    if (currentPage == 1) {
                        matchListLiveData.value = DataState.SuccessRefresh(it, it.size == 20)
                    } else {
                        matchListLiveData.value =
                            DataState.SuccessMore(it, it, it.size == 20)
                    }
                }
                .onFailure { throwable ->
                    if (currentPage == 1) {
                        matchListLiveData.value = DataState.FailRefresh(data, throwable)
                    } else {
                        matchListLiveData.value = DataState.FailMore(data, throwable)
                    }
                }
        }
    }

    //预测-开启/取消关注赛事
    fun requestFollowPlanMatch(itemBean: ObSportNewsBeans, follow: Boolean){
        // Start here carries the previous follow result, which is null on the first toggle.
        val data = followLiveData.value?.data
        if (followLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val deferred = Ob9bDataRepository
                .followPlanMatch(itemBean.matchId.toString(), if (follow) 1 else 0)
                .onStart {
                    followLiveData.value = DataState.Start(data)
                }
            val result = runCatching { deferred.await() }
            result
                .onSuccess {
                    // A response arriving with a code other than 200 is still posted as
                    // SuccessRefresh, but the Triple's flag is false so observers can undo the
                    // toggle.
                    if (it.code == 200){
                        followLiveData.value = DataState.SuccessRefresh(
                            Triple(itemBean,true,if (follow) 1 else 0),false)
                    } else {
                        followLiveData.value = DataState.SuccessRefresh(
                            Triple(itemBean,false,if (follow) 1 else 0),false)
                    }

                }
                .onFailure { throwable ->
                    followLiveData.value =  DataState.FailRefresh(Triple(itemBean,false,if (follow) 1 else 0), throwable)
                }
        }
    }

    //赛事筛选 联赛列表
    fun requestCompetitionFilter(
        type: Int, date: String
    ){
        competitionFilter?.cancel()
        val data = competitionFilterLiveData.value?.data ?: arrayListOf()
        if (competitionFilterLiveData.value is DataState.Start) return
        competitionFilter = viewModelScope.launch {
            val deferred = ObRepository2.requestCompetitionFilter(type, date)
                .onStart {
                    competitionFilterLiveData.value = DataState.Start(data)
                }
            val result = runCatching { deferred.await() }
            result.onSuccess {
                // Sorting by negated matchNum orders leagues from most matches to fewest, for
                // example counts 3, 10, 5 become 10, 5, 3. The list that arrives is sorted in
                // place rather than copied.
                val list = it.apply {
                    sortBy { bean -> -bean.matchNum }
                }
                // The flag is true only when exactly 20 leagues arrive.
                competitionFilterLiveData.value = DataState.SuccessRefresh(list, list.size== 20)
            }.onFailure {
                competitionFilterLiveData.value =
                    DataState.FailRefresh(data,it)
            }
        }
    }

    //接口-赛事数量
    fun requestPredictionMatchCount(
        matchTime: String, ids: List<Int>
    ) {
        matchCount?.cancel()
        // There is no empty default here, so Start and FailRefresh can carry null before the first
        // count loads.
        val data = predictionMatchCountLiveData.value?.data
        if (predictionMatchCountLiveData.value is DataState.Start) return

        matchCount = viewModelScope.launch {
            val deferred = ObRepository2.requestPredictionMatchCount(matchTime, ids)
                .onStart {
                    predictionMatchCountLiveData.value = DataState.Start(data)
                }
            val result = runCatching { deferred.await() }
            result.onSuccess {
                // The count is a single object, so its hasMore flag is always false.
                predictionMatchCountLiveData.value =  DataState.SuccessRefresh(it, false)
            }.onFailure {
                predictionMatchCountLiveData.value =
                    DataState.FailRefresh(data,it)
            }
        }
    }

    //接口-热门搜索key
    fun requestPredictionHotSearchKey(){
        searchKey?.cancel()
        // The last known keys, or an empty list, stay visible while loading and after an error.
        val data = searchKeyLiveData.value?.data ?: arrayListOf()
        if (searchKeyLiveData.value is DataState.Start) return
        searchKey = viewModelScope.launch {
            val deferred = ObRepository2.requestPredictionHotSearchKey()
                .onStart {
                    searchKeyLiveData.value = DataState.Start(data)
                }
            val result = runCatching { deferred.await() }
            result.onSuccess {
                // Hot search keys come in one response, so hasMore is always false.
                searchKeyLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                searchKeyLiveData.value =
                    DataState.FailRefresh(data, it)
            }
        }
    }


}
