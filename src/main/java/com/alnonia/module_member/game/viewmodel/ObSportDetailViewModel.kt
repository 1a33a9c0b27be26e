/*
 * Backs a match detail screen: play tabs and a video URL load on demand, while match info, the
 * play list and live-room detail are polled. Each poll loop runs in its own scope on the IO
 * dispatcher, separate from viewModelScope, so only the start and stop methods end it. On each
 * tick the loop calls a private request method, which launches into viewModelScope and skips the
 * tick if its previous request is still active. Results reach the LiveData fields as DataState
 * values, and every failure state keeps the last loaded data.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.live.bean.LiveRoomDetailBean
import com.alnonia.module_member.rxhttp.repository.LiveRepository
import com.alnonia.module_member.rxhttp.repository.ObSportRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rxhttp.onStart

class ObSportDetailViewModel : CommViewModel() {
    val matchLiveData: MutableLiveData<DataState<ObMatchBean>> = MutableLiveData()
    val matchVideoLiveData: MutableLiveData<DataState<ObVideoUrlBean>> = MutableLiveData()
    val matchPlayTabLiveData: MutableLiveData<DataState<List<ObMatchPlayTabBean>>> =
        MutableLiveData()
    val matchPlayListLiveData: MutableLiveData<DataState<List<ObMatchHpsBean>>> = MutableLiveData()
    /**
     * Full, unfiltered play list from the latest successful list poll, cleared and refilled on
     * each success.
     */
    val allMatchPlayList = ArrayList<ObMatchHpsBean>()

    // 房间信息
    val liveRoomDetail: MutableLiveData<DataState<LiveRoomDetailBean>> = MutableLiveData()
    /**
     * Match used by the list poll; startLunXunList overwrites it only with a non-null argument, so
     * passing null keeps the previous match.
     */
    var mObMatchBean: ObMatchBean? = null

    /**
     * The three mJobLunXun jobs are the polling loops; mLiveRoomDetailJob and the two mRefreshJob
     * fields hold the single in-flight request that each loop tick launches.
     */
    private var mJobLunXunTop: Job? = null
    private var mJobLunXunList: Job? = null
    private var mLiveRoomDetailJob: Job? = null
    private var mJobLunXunLiveState: Job? = null

    private var mRefreshJobTop: Job? = null
    private var mRefreshJobList: Job? = null
    /**
     * While the state is Start, calls return early, so repeated taps share one request; old tabs
     * go into Start and FailRefresh so the screen can keep showing them.
     */
    fun requestPlayTab(matchId: String, sportType: ObSportType) {
        val old = matchPlayTabLiveData.value?.data
        if (matchPlayTabLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val observablePlayTab = ObSportRepository
                .getMatchPlayTab(matchId, sportType)
                .onStart {
                    matchPlayTabLiveData.value = DataState.Start(old)
                }
            val result = kotlin.runCatching {
                observablePlayTab.await()
            }
            result.onSuccess {
                matchPlayTabLiveData.value = DataState.SuccessRefresh(it, false)
            }
            result.onFailure {
                matchPlayTabLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * @param onStartDelay 可以传0
     */
    fun requestVideoUrl(matchId: String, onStartDelay: Long = 500) {
        // With the default of 500, the request starts half a second after the call and Start is
        // only set once it runs, so a second call inside that window is not blocked by the Start
        // check.
        val old = matchVideoLiveData.value?.data
        if (matchVideoLiveData.value is DataState.Start) return
        viewModelScope.launch {
            val start = matchVideoLiveData.value is DataState.Start
            if (onStartDelay > 0 && !start) {
                delay(onStartDelay)
            }
            val observable = ObSportRepository
                .getMatchVideoUrl(matchId)
                .onStart {
                    matchVideoLiveData.value = DataState.Start(old)
                }
            val result = kotlin.runCatching {
                observable.await()
            }
            result.onSuccess {
                matchVideoLiveData.value = DataState.SuccessRefresh(it, false)
            }
            result.onFailure {
                matchVideoLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    private fun lunXunLiveRoomDetail(roomId: String) {
        val old = liveRoomDetail.value?.data
        val mJob = mLiveRoomDetailJob
        // Guarded by the job rather than the state, so a 15 s tick is skipped while a room request
        // is still running.
        if (mJob != null && mJob.isActive) return
        mLiveRoomDetailJob = viewModelScope.launch {
            val room = LiveRepository.requestRoomDetail(roomId).onStart {
                liveRoomDetail.value = (DataState.Start(old))
            }
            val result = kotlin.runCatching { room.await() }
            result.onSuccess {
                // Posts the payload unwrapped from the response's data field, not the response
                // itself.
                liveRoomDetail.value = (DataState.SuccessRefresh(it.data, false))
            }.onFailure {
                liveRoomDetail.value = (DataState.FailRefresh(old, it))
            }
        }
    }

    private fun lunXunRequestMatch(
        matchId: String,
        sportType: String = "",
        tabId: String = ""
    ) {
        val oldTop = matchLiveData.value?.data
        val mJobTop = mRefreshJobTop
        if (mJobTop != null && mJobTop.isActive) return
        mRefreshJobTop = viewModelScope.launch {
            // An empty sportType or tabId is passed through unchanged when callers omit them.
            val matchDataStateData = ObSportRepository.getMatch(matchId, sportType, tabId)
            val result = kotlin.runCatching {
                matchDataStateData.await()
            }
            result.onSuccess {
                matchLiveData.value = (DataState.SuccessRefresh(it, false))
            }.onFailure {
                // Rethrowing cancellation keeps a request stopped by stopLunXunTop or a restart
                // from posting a FailRefresh.
                if (it is CancellationException) throw it
                matchLiveData.value = (DataState.FailRefresh(oldTop, it))
            }
        }
    }

    private fun lunXunRequestPlayList(
        currentMatchBean: ObMatchBean?,
        matchPlays: String
    ) {
        val oldList = matchPlayListLiveData.value?.data
        val mJobList = mRefreshJobList
        if (mJobList != null && mJobList.isActive) return
        mRefreshJobList = viewModelScope.launch {
            var matchId = ""
            var sportType = ""
            var playType = ""
            // With no match, all three ids stay empty strings and the request is still sent.
            if (currentMatchBean != null) {
                matchId = currentMatchBean.mid
                sportType = currentMatchBean.cat
                playType = currentMatchBean.pty
            }
            val matchPlayList = ObSportRepository.getMatchPlayList(
                matchId,
                sportType,
                playType
            )
            val result = kotlin.runCatching {
                matchPlayList.await()
            }
            result.onSuccess {
                allMatchPlayList.clear()
                allMatchPlayList.addAll(it)
                // 只保留所选玩法，未选时保留全部
                val filtered =
                    if (matchPlays == "") it else it.filter { hps -> hps.hpid == matchPlays }
                matchPlayListLiveData.value =
                    DataState.SuccessRefresh(filtered, false)
            }.onFailure {
                if (it is CancellationException) throw it
                matchPlayListLiveData.value = (DataState.FailRefresh(oldList, it))
            }
        }
    }

    /**
     * Returns the list object itself, so a caller holding it sees it cleared and refilled by later
     * polls.
     */
    fun getAllMatchPlayList(): List<ObMatchHpsBean> {
        return allMatchPlayList
    }

    fun startLunXunList(
        remove: Boolean,
        matchBean: ObMatchBean?,
        matchPlays: String
    ) {
        matchBean?.let {
            mObMatchBean = it
        }
        // Both the old loop and its in-flight request are cancelled first; the request lives in
        // viewModelScope, so cancelling the loop alone would not stop it.
        mRefreshJobList?.cancel()
        mJobLunXunList?.cancel()
        mJobLunXunList =
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable -> },
                start = CoroutineStart.DEFAULT
            ) {
                // With remove true the body never runs, so the call just stops list polling after
                // the cancels above.
                while (isActive && !remove) {
                    mObMatchBean?.let {
                        // A tick only launches a request; when the previous one takes longer than
                        // 3 s, that tick adds nothing.
                        lunXunRequestPlayList(currentMatchBean = it, matchPlays = matchPlays)
                    }
                    delay(3_000L)
                }
            }
    }

    fun startLunXunTop(
        remove: Boolean,
        matchId: String,
        sportType: String = "",
        tabId: String = ""
    ) {
        // Same cancel-then-restart order as the list poll, with a 5 s period for match info.
        mRefreshJobTop?.cancel()
        mJobLunXunTop?.cancel()
        mJobLunXunTop =
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable -> },
                start = CoroutineStart.DEFAULT
            ) {
                while (isActive && !remove) {
                    lunXunRequestMatch(
                        matchId = matchId,
                        sportType = sportType,
                        tabId = tabId
                    )
                    delay(5_000L)
                }
            }
    }

    /**
     * Both jobs must be cancelled, because the in-flight request is not a child of the loop.
     */
    fun stopLunXunList() {
        mJobLunXunList?.cancel()
        mRefreshJobList?.cancel()
    }

    fun stopLunXunTop() {
        mJobLunXunTop?.cancel()
        mRefreshJobTop?.cancel()
    }

    /**
     * Polls room detail every 15 s; remove true only cancels the running poll.
     */
    fun startLunXunLiveState(remove: Boolean, roomId: String) {
        mLiveRoomDetailJob?.cancel()
        mJobLunXunLiveState?.cancel()
        mJobLunXunLiveState =
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.IO + CoroutineExceptionHandler { coroutineContext, throwable -> },
                start = CoroutineStart.DEFAULT
            ) {
                while (isActive && !remove) {
                    lunXunLiveRoomDetail(roomId)
                    delay(15_000L)
                }
            }
    }

    /**
     * Cancels the request and the loop, mirroring the other stop methods.
     */
    fun stopLunXunLiveRoomState() {
        mLiveRoomDetailJob?.cancel()
        mJobLunXunLiveState?.cancel()
    }
}
