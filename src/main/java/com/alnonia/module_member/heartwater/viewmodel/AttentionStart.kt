/*
 * Puts attentionLiveData into its Start state with null data.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState

internal fun GenDanViewModel.postAttentionStart(){
    attentionLiveData.value = DataState.Start(null)
}
