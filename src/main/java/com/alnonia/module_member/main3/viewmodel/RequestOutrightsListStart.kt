/*
 * Publishes DataState.Start with the previous outright matches to outRightsMatchLiveData, marking
 * that request as begun.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

internal fun ObViewModel2.requestOutrightsListStart(old: List<ObMatchBean>) {
    outRightsMatchLiveData.value = DataState.Start(old)
}
