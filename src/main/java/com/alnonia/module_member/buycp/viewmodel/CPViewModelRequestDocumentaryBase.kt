/*
 * Posts only a Start state holding the previous planner data to documentaryBaseLiveData, without
 * sending any request.
 */
package com.alnonia.module_member.buycp.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson

suspend fun CPViewModel.requestDocumentaryBaseBody(old: MasterPlannerJson?) {
    documentaryBaseLiveData.value = DataState.Start(old)
}
