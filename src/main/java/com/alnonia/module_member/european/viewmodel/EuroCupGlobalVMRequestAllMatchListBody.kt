/*
 * Fetches all matches and first posts a Start state holding the old list. The fetched list then
 * goes through stage sorting, stage filtering, group labels, option building, carried-over odds
 * and tab/date building. Success posts the resulting matches, tabs and dates. Failure posts the
 * old list together with the error.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.rxhttp.repository.EuroCupRepository
import rxhttp.map
import rxhttp.onStart

suspend fun EuroCupGlobalVM.requestAllMatchListBody(
    old: MutableList<EuroCupMatchBean>
) {
    EuroCupRepository.get全部赛事()
        .onStart {
            requestAllMatchListOnStart(old)
        }
        .map {
            sortStage(it)
        }
        .map {
            mapTeamCounts(it)
        }
        .map {
            mapGroupStr(it)
        }
        .map {
            mapOptions(it)
        }
        .map {
            // Must follow mapOptions, because it fills the option lists that mapOptions has just
            // built.
            mapOldOdds(it, old)
        }
        .map {
            mapTabsDates(it)
        }
        .runCatching {
            await()
        }.onSuccess {

            mLiveDataAllMatchList.value = DataState.SuccessRefresh(it.third, false)

            mLiveDataTabs.value = DataState.SuccessRefresh(it.first, false)
            mLiveDataDates.value = DataState.SuccessRefresh(it.second, false)
        }
        .onFailure {
            mLiveDataAllMatchList.value = DataState.FailRefresh(
                old,
                it
            )
        }
}
