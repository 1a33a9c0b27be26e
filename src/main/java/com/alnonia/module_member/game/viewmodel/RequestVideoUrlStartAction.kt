/*
 * Marks the video request as started and keeps the old value, which may be null, visible.
 */
package com.alnonia.module_member.game.viewmodel

import com.alnonia.module_member.base.DataState

import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlBean

fun ObSportDetailViewModel.requestVideoUrlStart(old: ObVideoUrlBean?) {
    matchVideoLiveData.value = DataState.Start(old)
}
