package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The head of a data-linked match page ([WosTopBean]: teams, score, state), polled every 5 s between
 * [startLunXunTop] and [stopLunXunTop].
 */
class ObSportDetailViewModel2 : ViewModel() {
    val matchLiveData: MutableLiveData<DataState<WosTopBean>> = MutableLiveData()

    private var mJobLunXunTop: Job? = null

    private suspend fun requestMatch(wosMatchId: String, isEuroCup: Boolean) {
        val old = matchLiveData.value?.data
        runCatching { Ob9bDataRepository.getMatchBaseInfo(wosMatchId, isEuroCup).await() }
            .onSuccess { matchLiveData.value = DataState.SuccessRefresh(it, false) }
            .onFailure {
                if (it is CancellationException) throw it
                matchLiveData.value = DataState.FailRefresh(old, it)
            }
    }

    /** Polls the match head ([remove] true only stops the running poll). */
    fun startLunXunTop(remove: Boolean, wosMatchId: String, isEuroCup: Boolean) {
        mJobLunXunTop?.cancel()
        if (remove) return
        mJobLunXunTop = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            while (isActive) {
                requestMatch(wosMatchId, isEuroCup)
                delay(5_000L)
            }
        }
    }

    fun stopLunXunTop() {
        mJobLunXunTop?.cancel()
        mJobLunXunTop = null
    }

    override fun onCleared() {
        stopLunXunTop()
    }
}
