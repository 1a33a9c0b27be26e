/*
 * Posts a Start state holding the previous tab list to matchPlayTabLiveData, so observers keep
 * those tabs while loading.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState

import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean

internal fun ObSportDetailViewModel.requestPlayTabStart(
    old: List<ObMatchPlayTabBean>
) {
    matchPlayTabLiveData.value = DataState.Start(old)
}
