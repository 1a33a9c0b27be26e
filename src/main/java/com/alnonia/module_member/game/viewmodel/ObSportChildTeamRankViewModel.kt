/*
 * Fetches a team's pre-match ranking list and its schedule list at the same time, then publishes
 * both as one pair through listLiveData, setting Start first and SuccessRefresh once both have
 * arrived.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bBeforeRankBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiChengBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import rdc.live.common.ext.launchError

class ObSportChildTeamRankViewModel : CommViewModel() {

    val listLiveData = MutableLiveData<DataState<Pair<List<Ob9bBeforeRankBean>, List<Ob9bSaiChengBean>>>>()

    fun requestData(mid: String, stageId: String, teamId: String) {
        // The current data is read first so that the Start state can keep showing it while the new
        // request runs.
        val oldValue = listLiveData.value?.data
        // Returns without starting anything if the LiveData already holds Start, so repeated calls
        // during a load start no second request.
        if (listLiveData.value is DataState.Start) {
            return
        }
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + launchError(listLiveData = listLiveData)
        ) {
            listLiveData.value = DataState.Start(oldValue)
            // Both async blocks start before either await, so the two repository calls run
            // concurrently. SuccessRefresh is set only after both lists return.
            val rankDefer: Deferred<List<Ob9bBeforeRankBean>> = async {
                Ob9bDataRepository.getBeforeRank(mid, stageId, teamId)
            }
            val saichengDefer: Deferred<List<Ob9bSaiChengBean>> = async {
                Ob9bDataRepository.getSaiCheng(mid, teamId)
            }
            val rankList = rankDefer.await()
            val saichengList = saichengDefer.await()
            listLiveData.value = DataState.SuccessRefresh(Pair(rankList, saichengList), false)
        }
    }

}
