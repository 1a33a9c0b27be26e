package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The "live" tab of a linked match: its live data ([Ob9bSaiKuangBean]), polled every 10 s while shown. */
class ObSportChildLiveViewModel : CommViewModel() {

    val liveLiveData = MutableLiveData<DataState<Ob9bSaiKuangBean>>()

    private var mJob: Job? = null

    fun startLunXun() {
        mJob?.cancel()
        mJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            while (isActive) {
                val matchId = B9MatchLiveData.matchLinkLiveData.value?.matchId
                if (matchId != null) {
                    val old = liveLiveData.value?.data
                    if (old == null) liveLiveData.value = DataState.Start(null)
                    runCatching { Ob9bDataRepository.getSaiKuang(matchId).await() }
                        .onSuccess { liveLiveData.value = DataState.SuccessRefresh(it, false) }
                        .onFailure {
                            if (it is CancellationException) throw it
                            liveLiveData.value = DataState.FailRefresh(old, it)
                        }
                }
                delay(10_000L)
            }
        }
    }

    fun stopLunxun() {
        mJob?.cancel()
        mJob = null
    }

    override fun onCleared() {
        stopLunxun()
    }
}
