/*
 * Marks the marquee as loading by posting a Start state that keeps the old notice list.
 */
package com.alnonia.module_member.main2.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.member.Notice

suspend fun marqueeStart(
    it: RecommendViewModel,
    old: MutableList<Notice.Data>
) {
    it.marqueeLiveData.value = DataState.Start(old)
}
