/*
 * Sets favoriteMatchListLiveData to a Start state holding the old list when favorites begin
 * loading.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

fun ObViewModel2.requestFavoriteMatchesStart(
    old: List<ObMatchBean>?,
){
    //开始不置空
    favoriteMatchListLiveData.value = DataState.Start(old)
}
