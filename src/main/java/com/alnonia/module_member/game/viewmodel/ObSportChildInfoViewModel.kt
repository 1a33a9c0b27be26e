package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bPlayerInfoBean
import com.alnonia.module_member.bean.net.b9.Ob9bQingBaoBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** The "info" tab of a linked match: intelligence ([Ob9bQingBaoBean]) and line-ups, and the players' data. */
class ObSportChildInfoViewModel : CommViewModel() {

    val infoListLiveData = MutableLiveData<DataState<Pair<Ob9bQingBaoBean, Ob9bZhenRongBean>>>()

    val playerInfoList = mutableListOf<Ob9bPlayerInfoBean>()

    fun requestData() {
        val matchId = B9MatchLiveData.matchLinkLiveData.value?.matchId ?: return
        val old = infoListLiveData.value?.data
        if (infoListLiveData.value is DataState.Start) return
        val errorHandler = CoroutineExceptionHandler { _, e ->
            infoListLiveData.value = DataState.FailRefresh(old, e)
        }
        viewModelScope.launch(Dispatchers.Main + errorHandler) {
            infoListLiveData.value = DataState.Start(old)
            val qingBao = async { Ob9bDataRepository.getQingBao(matchId) }
            val zhenRong = async { Ob9bDataRepository.getZhenRong(matchId) }
            val players = async { Ob9bDataRepository.getPlayerInfo(matchId) }
            val result = Pair(qingBao.await(), zhenRong.await())
            playerInfoList.clear()
            playerInfoList.addAll(players.await())
            infoListLiveData.value = DataState.SuccessRefresh(result, false)
        }
    }
}
