/*
 * Puts documentaryHotLiveData into its Start state, handing along the caller's existing list as
 * its data.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.lottery.entity.RemenGendanBean

internal fun GenDanViewModel.postDocumentaryHotStart(old: MutableList<RemenGendanBean>){
    documentaryHotLiveData.value = DataState.Start(old)
}
