/*
 * Puts documentaryBaseLiveData into its Start state, carrying the caller's old plan object as its
 * data.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson

internal fun GenDanViewModel.postDocumentaryBaseStart(old: MasterPlannerJson){
    documentaryBaseLiveData.value = DataState.Start(old)
}
