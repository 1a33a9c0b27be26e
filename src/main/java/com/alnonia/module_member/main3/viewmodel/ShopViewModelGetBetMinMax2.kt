/*
 * Fetches stake limits for the options on the bet slip and posts them to minMaxListLiveData as
 * pairs of parlay type and limits. With no parlay lines, every option in listSingle is sent as a
 * single bet and the repository answer is posted under the single type. Otherwise each option is
 * tagged with a type from the number of lines, one batch request runs off the main dispatcher, and
 * its answers are matched back to each line by type.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetMinMaxBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOddsMinMaxBen
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ParlayType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rxhttp.onErrorReturnItem

internal suspend fun ShopViewModel.loadBetMinMax(listLink: MutableList<HotObLinkBean>,
                                        listSingle: List<ObMatchListHpsHlOlBean>) {

    // No parlay lines means the slip holds only single bets, so one request answers the whole slip
    // and the method returns before the parlay path.
    if (listLink.isEmpty()) {
        //单关
        val listData = arrayListOf<ObBetMinMaxBean>()
        listSingle.forEach {
            listData.add(
                ObBetMinMaxBean(
                    version = NPStringFog.decode(""),
                    sportId = "",
                    hpid = "${it.parentRootHps?.hpid ?: ""}",
                    oid = it.oid ?: "",
                    parlayType = ParlayType._单关.type,
                    matchType = it.parentRootHpsHl?.matchType?.toString() ?: NPStringFog.decode(""),
                    marketId = it.marketId,
                    mid = "${it.parentRoot?.mid ?: ""}",
                    odds = "${it.oddsFinally}"
                )
            )
        }
        // A failed request becomes an empty list, so observers still get a success state, just
        // with no limits in it.
        val result = ObRepository2.getObBetMinMax(listData).onErrorReturnItem(arrayListOf()).await()
        minMaxListLiveData.value = DataState.SuccessRefresh(
            arrayOf(
                Pair(
                    ParlayType._单关.type,
                    result
                )
            ).asList(),
            false
        )
        return
    }

    val listAll = arrayListOf<ObBetMinMaxBean>()
    listSingle.forEach { ob ->
        listAll.add(
            ObBetMinMaxBean(
                version = NPStringFog.decode(""),
                sportId = "",
                hpid = "${ob.parentRootHps?.hpid ?: ""}",
                oid = ob.oid ?: "",
                parlayType = when (listLink.size) {
                    // The type follows the number of parlay lines, not each line's own leg count:
                    // three lines give 3串1 for every option, and any count outside 2 to 9 falls to
                    // 10串1.
                    2 -> ParlayType._2串1.type
                    3 -> ParlayType._3串1.type
                    4 -> ParlayType._4串1.type
                    5 -> ParlayType._5串1.type
                    6 -> ParlayType._6串1.type
                    7 -> ParlayType._7串1.type
                    8 -> ParlayType._8串1.type
                    9 -> ParlayType._9串1.type
                    else -> ParlayType._10串1.type
                },
                matchType = ob.parentRootHpsHl?.matchType?.toString() ?: NPStringFog.decode(""),
                marketId = ob.marketId,
                mid = "${ob.parentRoot?.mid ?: ""}",
                odds = "${ob.oddsFinally}"
            )
        )

    }
    val listBen = arrayListOf<Pair<Int, List<ObOddsMinMaxBen>>>()
    // withContext returns to the caller's context before the result is posted below.
    val list = withContext(Dispatchers.Default) {
        betMinMaxRequest(listAll)
    }
    listLink.forEach {
        // Here each line's own numX picks its type, e.g. numX 4 gives 4串1.
        val typeId = when (it.numX) {
            2 -> ParlayType._2串1
            3 -> ParlayType._3串1
            4 -> ParlayType._4串1
            5 -> ParlayType._5串1
            6 -> ParlayType._6串1
            7 -> ParlayType._7串1
            8 -> ParlayType._8串1
            9 -> ParlayType._9串1
            else -> ParlayType._10串1
        }
        // Only the first answer whose type string equals the line's numeric type is kept; a line
        // with no matching answer is left out of the posted list rather than given an empty entry.
        list.firstOrNull{ e -> e.type == typeId.type.toString() }?.let { k ->
            listBen.add(Pair(typeId.type, arrayOf(k).asList()))
        }
    }
    minMaxListLiveData.value = DataState.SuccessRefresh(listBen, false)
}
