package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean

private fun ShopViewModel.notifyStart(callResult: ((DataState<ObBetResultBean>) -> Unit)?) {
    if (callResult == null) {
        resultLiveData.value = DataState.Start(null)
    } else {
        callResult.invoke(DataState.Start(null))
    }
}
