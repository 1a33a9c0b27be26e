/*
 * Holds bet and odds state for one screen of the digital-currency game series and exposes results
 * as LiveData wrapped in DataState. goBet sends a bet list through CurrencyRepository. It marks
 * betResultLiveData as Start while the request runs, then sets SuccessRefresh or FailRefresh, and
 * updates the shared balance on success. requestOddsByStatus reads the cached full game data off
 * the main thread. It picks play classes of one lottery and publishes their attributes to the two
 * odds LiveData.
 */
package com.alnonia.module_member.main2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.CurrencyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.game.BetSuccessBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rxhttp.onStart

class CurrencyChild1ViewModel : CommViewModel() {
    /**
     * Filled only when the matching play class has status 1; otherwise an empty list is still
     * posted as a success.
     */
    val currencyOdds4LiveData = MutableLiveData<DataState<List<FullDataAttribute>>>()
    val currencyOdds2LiveData = MutableLiveData<DataState<List<FullDataAttribute>>>()

    /**
     * 下注状态
     */
    val betResultLiveData = MutableLiveData<DataState<String>>()

    fun goBet(list: List<BetsDataBean>, tag: String) {
        // Keeps the previous data so the Start state set during loading still carries it.
        val old = betResultLiveData.value?.data
        // A Start value means a bet is still in flight, so repeat calls are dropped until a
        // success or failure state replaces it.
        if (betResultLiveData.value is DataState.Start<*>) {
            return
        }
        viewModelScope.launch {
            val response =
                CurrencyRepository.goBet(list).onStart {
                    betResultLiveData.value = DataState.Start(old)
                }.runCatching {
                    await()
                }

            val failTag = NPStringFog.decode("")
            response.onSuccess {
                // A reply can arrive without an exception yet carry a non-200 code; that case is
                // reported as a failure with the server message.
                if (it.code == 200) {
                    betResultLiveData.value = DataState.SuccessRefresh(tag, false)
                    // When the reply has a balance, it is pushed to the app-wide balance LiveData
                    // so every observer of it updates.
                    val betResult = it.data as BetSuccessBean?
                    betResult?.balance?.let { it1 ->
                        AppBaseLiveData.balanceLiveData.value = it1.toDouble()
                    }
                } else {
                    betResultLiveData.value = DataState.FailRefresh(failTag, Throwable(it.msg))
                }

            }
            response.onFailure {
                betResultLiveData.value = DataState.FailRefresh(failTag, it)
            }
        }
    }

    fun requestOddsByStatus(id: String) {
        viewModelScope.launch {
            // The cache is read on the IO dispatcher, and only the finished pair returns to the
            // main thread for posting.
            val pair = withContext(Dispatchers.IO) {
                val odds4 = arrayListOf<FullDataAttribute>()
                val odds2 = arrayListOf<FullDataAttribute>()
                // If any level is missing (the series, the lottery with this id, the first play or
                // a matching class), the lists stay empty instead of failing.
                MMkvFullDataUtils.getCurrentFullData().firstOrNull {
                    it.seriesTag == GameSeriesType._数字货币.id
                }?.let { f ->
                    f.lottery?.firstOrNull { it.lotteryId == id }?.let {
                        val tagText = NPStringFog.decode("")
                        it.play?.firstOrNull()?.playClass?.firstOrNull { f2 ->
                            f2.tag?.contains(tagText) == true && f2.tag?.startsWith(NPStringFog.decode("")) == true
                        }?.let { c ->
                            if (c.status == 1) {
                                odds4.addAll(
                                    c.playGroup?.firstOrNull()?.attribute ?: arrayListOf()
                                )
                            }
                        }

                        // Repeats the lookup above for the second list, taking the first play
                        // class whose tag passes both checks.
                        it.play?.firstOrNull()?.playClass?.firstOrNull { f3 ->
                            f3.tag?.contains(tagText) == true && f3.tag?.startsWith(NPStringFog.decode("")) == true
                        }?.let { e ->
                            if (e.status == 1) {
                                odds2.addAll(
                                    e.playGroup?.firstOrNull()?.attribute ?: arrayListOf()
                                )
                            }
                        }
                    }
                }
                Pair(odds4, odds2)
            }
            // Both states are posted even when empty, so observers get one result for each
            // request.
            currencyOdds4LiveData.value = DataState.SuccessRefresh(pair.first, false)
            currencyOdds2LiveData.value = DataState.SuccessRefresh(pair.second, false)
        }
    }
}
