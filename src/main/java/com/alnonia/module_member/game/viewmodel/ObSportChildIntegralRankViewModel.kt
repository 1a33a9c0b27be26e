/*
 * Loads a league team ranking for one competition, season, stage and group, and reports each step
 * of the load through a single LiveData of DataState values. A request sets Start, then either
 * SuccessRefresh or FailRefresh, and the last loaded ranking is carried into Start and both
 * failure states.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bLeagueTeamRankBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import obfuse.NPStringFog

class ObSportChildIntegralRankViewModel :CommViewModel() {

    val rankLiveData = MutableLiveData<DataState<Ob9bLeagueTeamRankBean>>()

    fun requestData(competitionId: String, seasonId: String, stageId: String, group: String) {
        // Read before the guard so the previous ranking can be handed to Start and to either
        // failure state.
        val old = rankLiveData.value?.data
        // A request is already running
        if(rankLiveData.value is DataState.Start<*>) return
        // Any exception thrown by the repository call reaches this handler and becomes
        // FailRefresh, keeping the old data.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            rankLiveData.value = DataState.FailRefresh(old, throwable)
        }) {
            rankLiveData.value = DataState.Start(old)
            val request = async { Ob9bDataRepository.getLeagueTeamRank(competitionId, seasonId, stageId, group) }
            val response = request.await()
            // Success needs both code 200 and non-null data, so a 200 response with null data is
            // reported as a failure.
            if (response.code == 200 && response.data != null) {
                rankLiveData.value = DataState.SuccessRefresh(response.data, false)
            } else {
                // When the response carries no message, the throwable gets the fallback text
                // instead.
                rankLiveData.value = DataState.FailRefresh(old, Throwable(response.msg ?: NPStringFog.decode("")))
            }
        }
    }
}
