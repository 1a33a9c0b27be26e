/*
 * Fetches favorite matches for a sport and reports each stage to favoriteMatchListLiveData: Start
 * with the old list when the request begins, then SuccessRefresh with the mapped list, or
 * FailRefresh with the old list.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rxhttp.map
import rxhttp.onStart

internal suspend fun ObViewModel2.requestFavoriteMatchesBody(
    sportType: ObSportType,
    old: List<ObMatchBean>
): Unit {
    // Any exception from the request or the mapping goes to onFailure instead of propagating.
    runCatching {
        requestFavoriteMatchesMap1(ObRepository2.getFavoriteMatchesList(sportType)
            .onStart { favoriteMatchListLiveData.value = DataState.Start(old) }, old)
    }.onSuccess {
        favoriteMatchListLiveData.value = DataState.SuccessRefresh(it, false)
    }.onFailure {
        favoriteMatchListLiveData.value = DataState.FailRefresh(old, it)
    }
}
