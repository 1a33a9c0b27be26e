/*
 * Puts interactiveConfig into its Start state with null data.
 */
package com.alnonia.module_member.heartwater.viewmodel

import com.alnonia.module_member.base.DataState

internal fun GenDanViewModel.postInteractiveConfigStart(){
    interactiveConfig.value = DataState.Start(null)
}
