package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import com.alnonia.module_member.utils.ObDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObLeagueBean2
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.wrapper.coroutines.Await

// The steps of ObViewModel2's requests and polls: list transformations between a request and its LiveData,
// and the polling loops its start* functions run.

private fun <T> awaitValue(value: T): Await<T> = object : Await<T> {
    override suspend fun await(): T = value
}

/** The new menu list, keeping the menu the user had selected; first: whether the selection moved. */
internal fun ObViewModel2.freshMenuMap(list: MutableList<OBMenuBean>): Pair<Boolean, List<OBMenuBean>> {
    val selectedId = freshMenuListLiveData.value?.data?.firstOrNull { it.isSel }?.menuId
    val keep = list.firstOrNull { it.menuId == selectedId }
    list.forEach { it.isSel = it === keep }
    if (keep == null) list.firstOrNull()?.isSel = true
    return Pair(keep == null, list)
}

internal suspend fun ObViewModel2.detailMap1(
    list: List<ObMatchBean>, md: Long, old: List<ObMatchBean>?, sortByTime: Boolean
): List<ObMatchBean> = requestDetailMatchesMap1(awaitValue(list), md, old.orEmpty(), sortByTime)

internal suspend fun ObViewModel2.detailMap2(
    list: List<ObMatchBean>, collapseAll: Boolean, viewModel2: ObViewModel2,
    type: ObSportMenuType, menuId: ObSportMenuId
): List<ObMatchBean> = requestDetailMatchesMap2(awaitValue(list), collapseAll, viewModel2, type, menuId)

internal suspend fun filterLeagueMap(list: List<ObLeagueBean2>): List<ObLeagueBean2> =
    requestFilterLeagueMap(awaitValue(list))

internal suspend fun outrightsFavoriteMap(list: MutableList<ObMatchBean>, old: List<ObMatchBean>?): List<ObMatchBean> =
    requestOutrightsFavoriteListMap(awaitValue(list), old.orEmpty())

internal suspend fun favoriteBody(type: ObSportType, model: ObViewModel2, old: List<ObMatchBean>?) {
    model.requestFavoriteMatchesBody(type, old.orEmpty())
}

/** Follows or unfollows [bean] (the request toggles its current state); [isOutright] as the callers pass it. */
internal suspend fun collectBody(bean: ObMatchBean, isOutright: Boolean, model: ObViewModel2) {
    collectAddOrCancelRequest(bean, isOutright, model)
}

/** Loads the outrights, their plays linked to their match and the previous odds kept. */
internal suspend fun outrightsRefreshBody(
    refreshChildren: Boolean, model: ObViewModel2, old: List<ObMatchBean>?, isFromLunxun: Boolean
) {
    if (!isFromLunxun || refreshChildren) model.requestOutrightsListStart(old.orEmpty())
    runCatching { ObRepository2.getOutrightsList(model.isSortByTime).await() }
        .onSuccess { list ->
            list.forEach { it.isOutRight = true }
            ObDataUtils.fillOldOdds2NewData(old.orEmpty(), list, false)
            model.outRightsMatchLiveData.value = DataState.SuccessRefresh(list, false)
        }
        .onFailure { model.outRightsMatchLiveData.value = DataState.FailRefresh(old, it) }
}

/** The matches of the teams named like [teamName], football then basketball. */
internal suspend fun searchMatches(teamName: String): List<ObMatchBean> = withContext(Dispatchers.IO) {
    listOf(ObSportType._足球, ObSportType._篮球).flatMap { type ->
        runCatching { ObRepository2.searchMatchTeamList(teamName, type).await() }.getOrDefault(mutableListOf())
    }.also { ObDataUtils.fillParent2Child(it) }
}

internal suspend fun CoroutineScope.lunxunMenuBody(loop: Boolean, model: ObViewModel2) {
    do {
        withContext(Dispatchers.Main) { model.freshObMenuList() }
        delay(30_000L)
    } while (loop && isActive)
}

internal suspend fun CoroutineScope.collectNormalBody(loop: Boolean, model: ObViewModel2, type: ObSportType) {
    do {
        withContext(Dispatchers.Main) { model.requestFavoriteMatches(type, false) }
        delay(5_000L)
    } while (loop && isActive)
}

internal suspend fun CoroutineScope.collectOutrightsBody(loop: Boolean, model: ObViewModel2) {
    do {
        withContext(Dispatchers.Main) { model.requestOutrightsFavoriteList(false) }
        delay(5_000L)
    } while (loop && isActive)
}

/** Polls the list of the menu shown: the outrights, or the matches of [menuId] ([needCollapse]: fold all leagues at first). */
internal suspend fun CoroutineScope.lunxunSportBody(
    needCollapse: Boolean, type: ObSportMenuType, loop: Boolean, model: ObViewModel2,
    isFromLunxun: Boolean, refreshChildren: Boolean, menuId: ObSportMenuId, sportId: Long
) {
    var first = true
    do {
        withContext(Dispatchers.Main) {
            if (type == ObSportMenuType._冠军) {
                model.requestOutrightsList(refreshChildren && first, isFromLunxun || !first)
            } else {
                model.requestDetailMatches(type, menuId, sportId, !first, needCollapse && first)
            }
        }
        first = false
        delay(if (type == ObSportMenuType._滚球) 5_000L else 30_000L)
    } while (loop && isActive)
}
