/*
 * Polls the server for fresh odds on shopping-list bets and merges the results back into the
 * shared shopping list. One request bean is built from each entry passed in and sent through
 * ObRepository2.getNewPanKou2. The current ObLiveData2.obShoppingListLiveData list is then walked,
 * and each entry is paired with a returned option by market, match, play and first odds id. The
 * merged list is posted back, and optionChangeLiveData gets a timestamp when any compared field
 * differed.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import kotlinx.coroutines.CoroutineScope
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObPanKouBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2
import rxhttp.awaitResult
import rxhttp.map
import rxhttp.onStart

internal suspend fun CoroutineScope.lunXunRequestShop(dataList: MutableList<ObMatchListHpsHlOlBean>) {
    val request = dataList.map {
        val mid = it.parentRoot?.mid ?: NPStringFog.decode("")
        val moId = it.marketId
        val oid = it.oid ?: NPStringFog.decode("")
        val ot = it.ot ?: NPStringFog.decode("")
        val hpid = it.parentRootHps?.hpid ?: NPStringFog.decode("")
        // The line number falls back from the Hl level to the Hps level, then to 0.
        val hn = it.parentRootHpsHl?.hn ?: it.parentRootHps?.hn ?: 0
        val matchType = it.parentRootHpsHl?.matchType ?: 3
        // When csid is missing, the sport type falls back to ObSportType._足球.
        val sportType = it.parentRoot?.csid?.toIntMy() ?: ObSportType._足球.type

        ObPanKouBean(mid, moId, oid, ot, hpid, hn, matchType, sportType)
    }

    ObRepository2
        .getNewPanKou2(request.toMutableList())
        .onStart { }
        .map {
            val optionBeanList = it

            //本地购物车列表
            val listLocal = ObLiveData2.obShoppingListLiveData.value?.toMutableList() ?: mutableListOf()
            //判断投注数据是否有改变 赔率 状态 盘口等等
            var isChangeByNet = false
            listLocal.forEach { local ->
                val marketId = local.marketId
                // Ids become numbers to match the option fields, and a missing id becomes 0.
                val mid = local.parentRoot?.mid?.toLongMy() ?: 0L
                val hpid = local.parentRootHps?.hpid?.toIntMy() ?: 0
                val oid = local.oid?.toLongMy() ?: 0L

                //本地投注的网络新数据的行
                val optionBean = optionBeanList.firstOrNull { option ->
                    option.id == marketId && option.matchInfoId == mid && option.playId == hpid && option.marketOddsList.firstOrNull()?.id == oid
                }

                // An entry with no matching option gets os 2, is logged, and keeps its other
                // fields unchanged.
                if (optionBean == null) {
                    local.os = 2
                    val msg = NPStringFog.decode("") + local.showOrderName() + NPStringFog.decode("")
                    if (msg.isNotBlank()) AppConfig.logE(msg)
                    return@forEach
                }

                //状态
                if (isChangeByNet.not()) {
                    // Once the flag is true, later comparisons are skipped, but every field is
                    // still overwritten.
                    isChangeByNet = !((local.parentRootHpsHl?.hs ?: local.parentRootHps?.hs) == optionBean.status )
                }
                local.parentRootHpsHl?.hs = optionBean.status
                local.parentRootHps?.hs = optionBean.status

                //赛事盘口状态
                if (isChangeByNet.not())isChangeByNet = local.parentRoot?.mhs != optionBean.matchHandicapStatus
                local.parentRoot?.mhs = optionBean.matchHandicapStatus

                //玩法赔率状态
                if (isChangeByNet.not()) isChangeByNet = local.os != (optionBean.marketOddsList.firstOrNull()?.oddsStatus ?: 1)
                local.os = (optionBean.marketOddsList.firstOrNull()?.oddsStatus ?: 1)

                //玩法赔率
                val ov = optionBean.marketOddsList.firstOrNull()?.oddsValue ?: 0L
                if (ov == 0L) local.os = 2
                if (isChangeByNet.not()) isChangeByNet = local.ov != ov
                local.ov = ov

                //盘口界数
                local.parentRootHpsHl?.hn = optionBean.placeNum
                local.parentRootHps?.hn = optionBean.placeNum

                //盘口值
                local.parentRootHpsHl?.hv = optionBean.marketValue
                local.parentRoot?.ms = optionBean.matchStatus
                local.parentRoot?.mo = optionBean.matchOver

                local.score = optionBean.score
            }

            // toMutableList copies only the list, so the entries already held by the live data are
            // mutated in place.
            Pair(isChangeByNet, listLocal)
        }
        .awaitResult {
            (ObLiveData2.obShoppingListLiveData as MutableLiveData<MutableList<ObMatchListHpsHlOlBean>>).value = it.second
            // The timestamp is written only when at least one entry changed status, handicap
            // status, odds status or odds value.
            if (it.first) {
                ObLiveData2.optionChangeLiveData.value = System.currentTimeMillis()
            }
        }
        .onFailure {
            // On failure the error is logged only, and the shopping list value is not reassigned.
            val msg = NPStringFog.decode("") + it.message
            if (msg.isNotBlank()) AppConfig.logE(msg)
        }
}
