package com.alnonia.module_member.rxhttp.repository

import androidx.lifecycle.MutableLiveData
import com.cv.impl.bean.FullDataStatusSeries

/** Hands the refreshed game state to the screens that show it (the station client they observe). */
object RdcManager {

    class StationClient {
        /** The member's third-party balances, by game id. */
        val thirdBalanceLiveData = MutableLiveData<Map<String?, String?>>()
        /** The game series' states. */
        val thirdGameSeriesLiveData = MutableLiveData<List<FullDataStatusSeries>>()

        fun thirdBalance() = thirdBalanceLiveData.postValue(HashMap(ThirdGameData.thirdBalanceDatas))

        fun thirdGameSeries() = thirdGameSeriesLiveData.postValue(ArrayList(GameRepository.mOriginFullStatus))
    }

    private val client = StationClient()

    fun getStationClient(): StationClient? = client
}
