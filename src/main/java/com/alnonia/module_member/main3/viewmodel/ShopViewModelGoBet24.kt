/*
 * Places bets through the repository and reports the start, failure and outcome either to a
 * caller's callback or to resultLiveData. goBetBlock announces the start, builds one request per
 * single option or per parlay line, and sends them all in one call. With a callback the server
 * answer goes straight back. Without one, the placed bets are rebuilt from the slip as result
 * rows, and parlay rows share a link summary whose combined win comes from applyLinkOdds.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultLinkListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

/**
 * A given callback takes the start state in place of resultLiveData, the same routing goBetBlock
 * uses for later states.
 */
private fun ShopViewModel.notifyStart(callResult: ((DataState<ObBetResultBean>) -> Unit)?) {
    if (callResult == null) {
        resultLiveData.value = DataState.Start(null)
    } else {
        callResult.invoke(DataState.Start(null))
    }
}

/** The option as a leg of a bet request. */
private fun ObMatchListHpsHlOlBean.toBetOption() = ObBetBean.Option(
    parentRoot?.mid.orEmpty(), marketId, oid.orEmpty(), ot.orEmpty(), parentRootHps?.hpid.orEmpty(),
    parentRootHpsHl?.hn ?: parentRootHps?.hn ?: 0, parentRootHpsHl?.matchType ?: 3,
    parentRoot?.csid?.toIntMy() ?: ObSportType._足球.type, ov
)

/** Every choice of [size] items of [list], in order. */
private fun <T> combinations(list: List<T>, size: Int): List<List<T>> =
    if (size == 0) listOf(emptyList())
    else list.indices.flatMap { i -> combinations(list.drop(i + 1), size - 1).map { listOf(list[i]) + it } }

/** A placed bet as the bet result dialog lists it. */
private fun ObMatchListHpsHlOlBean.toResult(amount: String?, link: ObBetResultLinkListBean?) = ObBetResultListBean(
    linkInfo = link,
    sportType = ObSportType.fromType(parentRoot?.csid?.toIntMy() ?: 0),
    matchType = parentRootHpsHl?.matchType ?: 3,
    competitionTime = parentRoot?.mgt?.toLongMy() ?: 0L,
    betMoney = amount,
    maxWinMoney = if (link == null) maxWin else link.totalMaxWin,
    playName = parentRootHps?.hpn,
    matchInfo = listOfNotNull(parentRoot?.mhn, parentRoot?.man).joinToString(" vs "),
    playOptionName = on,
    oddsValues = oddsFinally.toString()
)

/**
 * Places the bets: each option of [fsList] singly with its own amount when [obList] is empty, else each parlay
 * line of [obList] over all options of [fsList]; in coin [coinName], taking changed odds when [acceptChange].
 * The answer goes to [callback], or as the placed bets to resultLiveData; the options' matches are [matchIds].
 */
internal suspend fun ShopViewModel.goBetBlock(
    fsList: List<ObMatchListHpsHlOlBean>, obList: List<HotObLinkBean>, coinName: String, acceptChange: Boolean,
    panKouType: ObBetPanKouType, callback: ((DataState<ObBetResultBean>) -> Unit)?, matchIds: List<String>
) {
    notifyStart(callback)
    val mulSingle = obList.isEmpty()
    // Singles send one request per option with numX 1, count 1 and the option's own amount; a
    // parlay sends one request per line, each carrying every option of fsList as a leg.
    val beans = if (mulSingle) fsList.map { ObBetBean(1, 1, it.getBetAmount(false), listOf(it.toBetOption())) }
    else obList.map { ObBetBean(it.numX, it.count, it.betAmount, fsList.map { option -> option.toBetOption() }) }
    // runCatching turns a thrown request error into a failure result instead of letting it leave
    // the coroutine.
    val result = runCatching { ObRepository2.goBet(coinName, acceptChange, mulSingle, beans.toMutableList()).await() }
    result.onFailure {
        if (callback != null) callback.invoke(DataState.Error(it))
        else resultLiveData.value = DataState.FailRefresh(null, it)
    }
    // After a failure has been reported above, getOrNull yields null and the method stops here.
    val answer = result.getOrNull() ?: return
    // Match ids in the answer are kept when present; only an empty list is filled from the
    // caller's matchIds.
    if (answer.matchIds.isEmpty()) answer.matchIds.addAll(matchIds)
    if (callback != null) {
        callback.invoke(DataState.Success(answer))
        return
    }
    // Rows come from the slip, not the answer; in a parlay each line repeats every option, so two
    // lines over three options give six rows.
    val placed = if (mulSingle) fsList.map { it.toResult(it.getBetAmount(false), null) }
    else obList.flatMap { line ->
        val link = ObBetResultLinkListBean().apply {
            betAmount = line.betAmount
            seriesSum = line.count.toInt()
            seriesValue = panKouType.type
        }
        // Each combination of numX odds becomes one entry: odds 1.5, 2 and 3 with numX 2 give
        // [1.5, 2], [1.5, 3] and [2, 3].
        applyLinkOdds(link, combinations(fsList.map { it.oddsFinally }, line.numX)
            .map { it.toMutableList() }.toMutableList())
        fsList.mapIndexed { i, option ->
            option.toResult(line.betAmount, link).apply {
                // These flags mark where one line's group of rows begins and ends in the flattened
                // list.
                isLinkFirst = i == 0
                isLinkLast = i == fsList.lastIndex
            }
        }
    }
    resultLiveData.value = DataState.SuccessRefresh(placed, false)
}
