/*
 * Suspends while ObRepository2 loads bet min/max limits for a list of request beans.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.rxhttp.repository.ObRepository2
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetMinMaxBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOddsMinMaxBen
import rxhttp.onErrorReturnItem

suspend fun betMinMaxRequest(
    paramsList: List<ObBetMinMaxBean>
): List<ObOddsMinMaxBen> {
    // A failed request yields an empty list rather than an exception.
    return ObRepository2.getObBetMinMax(paramsList.toMutableList()).onErrorReturnItem(ArrayList()).await()
}
