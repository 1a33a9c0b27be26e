/*
 * Publishes DataState.Start with the previous league list to filterLeagueLiveData, marking the
 * league filter request as begun.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.obsport.ObLeagueBean2

internal fun ObViewModel2.requestFilterLeagueStart(old: List<ObLeagueBean2>) {
    filterLeagueLiveData.value = DataState.Start(old)
}
