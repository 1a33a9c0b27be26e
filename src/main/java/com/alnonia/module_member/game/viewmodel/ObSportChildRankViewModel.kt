/*
 * Loads the ranking screen's data for the current match. requestData reads the match ids from
 * B9MatchLiveData, runs three repository requests in parallel, and publishes the results to three
 * LiveData fields. paiMingLiveData carries a DataState: it is set to Start while loading and to
 * SuccessRefresh afterward, and the Start state blocks a second concurrent request.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bLeagueTeamRankBean
import com.alnonia.module_member.bean.net.b9.Ob9bPaiMingBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiZhiBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ObSportChildRankViewModel : CommViewModel() {

    val paiMingLiveData = MutableLiveData<DataState<Ob9bPaiMingBean>>()

    val teamRankLiveData = MutableLiveData<Ob9bLeagueTeamRankBean>()

    val saizhiLiveData = MutableLiveData<Ob9bSaiZhiBean>()


    fun requestData() {
        // Missing link values become empty strings, which are passed to the repository as they
        // are.
        val competitionId = B9MatchLiveData.matchLinkLiveData.value?.competitionId ?: ""
        val seasonId = B9MatchLiveData.matchLinkLiveData.value?.seasonId ?: ""
        val stageId = B9MatchLiveData.matchLinkLiveData.value?.stageId ?: ""
        val groupNum = B9MatchLiveData.matchLinkLiveData.value?.groupNum ?: ""
        val homeTeamId = B9MatchLiveData.matchLinkLiveData.value?.homeTeamId ?: ""
        val awayTeamId = B9MatchLiveData.matchLinkLiveData.value?.awayTeamId ?: ""

        // Captured before the request so that both the loading state and the error handler keep
        // showing the previous ranking.
        val data = paiMingLiveData.value?.data
        if (paiMingLiveData.value is DataState.Start) return

        // On failure, leave the loading state and keep the previous data
        val errorHandler = CoroutineExceptionHandler { _, _ ->
            paiMingLiveData.value = DataState.SuccessRefresh(data, false)
        }
        // Any exception from an awaited request reaches errorHandler, which ends the loading
        // state; teamRankLiveData and saizhiLiveData are then left unchanged.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + errorHandler,
            CoroutineStart.DEFAULT
        ) {
            paiMingLiveData.value = DataState.Start(data)
            // 创建并运行协程
            val data1 =
                async { Ob9bDataRepository.getPaiMing(competitionId, homeTeamId, awayTeamId) }
            val data2 =
                async { Ob9bDataRepository.getLeagueTeamRank(competitionId, seasonId, stageId, groupNum) }
            val data3 = async {
                Ob9bDataRepository.getSaiZhi(competitionId)
            }
            // The three requests run concurrently, and all of them are awaited before any
            // assignment, so partial results are never published.
            val (paiMingBean, rankData, saiZhiData) = Triple(
                data1.await(),
                data2.await(),
                data3.await()
            )
            if (rankData.code == 200 && rankData.data != null) {
                teamRankLiveData.value = rankData.data!!
            } else {
                // When the code is not 200 or the data is null, a placeholder bean is shown
                // instead, holding only the competition name from the ranking's home entry.
                teamRankLiveData.value = Ob9bLeagueTeamRankBean(competitionName = paiMingBean.home?.competitionName)
            }
            saizhiLiveData.value = saiZhiData
            paiMingLiveData.value = DataState.SuccessRefresh(paiMingBean, false)
        }
    }
}
