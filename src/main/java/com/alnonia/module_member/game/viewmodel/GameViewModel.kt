/*
 * Runs three network calls (third-party balances, a game web URL and a transfer-in) in
 * viewModelScope and publishes each outcome as a DataState in its own LiveData. Every method
 * follows the same path. It returns early if its LiveData already holds Start, publishes Start
 * with the previous data when the request starts, and awaits the result. It then publishes
 * SuccessRefresh, or FailRefresh carrying the previous data and the error.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.launch
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData
import rxhttp.onStart
import rxhttp.startDelay

class GameViewModel : CommViewModel() {

    val urlLiveData = MutableLiveData<DataState<String>>()
    val transInLiveData = MutableLiveData<DataState<Boolean>>()
    val transOutLiveData = MutableLiveData<DataState<Boolean>>()
    val thirdBalanceLiveData = MutableLiveData<DataState<List<ThirdBalanceData>>>()

    fun getAllThirdBalance() {
        // old is captured before launching so loading and failure states can still carry the last
        // balances to observers; the Start check stops a second request while one is in progress.
        val old = thirdBalanceLiveData.value?.data
        if (thirdBalanceLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val thirdBalanceAwait = GameRepository.getThirdBalance().onStart {
                thirdBalanceLiveData.value = DataState.Start(old)
            }
            runCatching {
                thirdBalanceAwait.await()
            }.onSuccess {
                thirdBalanceLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                thirdBalanceLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    fun requestWebUrl(gameId: String, lotteryId: String, seriesTag: String) {
        val old = urlLiveData.value?.data
        if (urlLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            // startDelay(500) holds the request back 500 ms before it begins, so Start is
            // published only after that delay.
            val gameUrlAwait = GameRepository.getGameUrl(gameId, lotteryId, seriesTag).startDelay(500).onStart {
                urlLiveData.value = DataState.Start(old)
            }
            runCatching {
                gameUrlAwait.await()
            }.onSuccess {
                // A blank URL counts as a failure, reported with the localized retry message
                // instead of a thrown exception.
                if (it.toString().isNotBlank()) {
                    urlLiveData.value = DataState.SuccessRefresh(it.toString(), false)
                } else {
                    urlLiveData.value =
                        DataState.FailRefresh(old, Throwable(R.string.网络有点小问题请稍后重试.xmlToString()))
                }
            }.onFailure {
                urlLiveData.value = DataState.FailRefresh(old, it)
            }
        }
    }

    fun transferIn(gameId: String, seriesTag: String, money: String, isAuto: Boolean) {
        val old = transInLiveData.value?.data
        if (transInLiveData.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val thirdBalanceAwait =
                GameRepository.transInThird(gameId, seriesTag, money, isAuto)
                    .onStart {
                        transInLiveData.value = DataState.Start(old)
                    }
            runCatching {
                thirdBalanceAwait.await()
            }.onSuccess {
                // Only response code 200 counts as success, and success publishes true rather than
                // the response. Any other code becomes a failure whose message is the server's
                // msg.
                if (it.code == 200) {
                    transInLiveData.value = DataState.SuccessRefresh(true, false)
                } else {
                    transInLiveData.value = DataState.FailRefresh(old, Throwable(it.msg))
                }
            }.onFailure {
                transInLiveData.value = DataState.FailRefresh(old, it)
            }
        }

    }
}
