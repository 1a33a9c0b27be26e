/*
 * Posts DataState.Start holding the current menu list to model.freshMenuListLiveData, marking that
 * a menu refresh has begun.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean

fun freshObMenuListStart(model: ObViewModel2, oldMenu: List<OBMenuBean>){
    model.freshMenuListLiveData.value =DataState.Start(oldMenu)
}
