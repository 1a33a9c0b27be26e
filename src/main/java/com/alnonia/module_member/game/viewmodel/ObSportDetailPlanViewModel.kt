/*
 * Publishes a fixed four-tab list through tabLiveData, first as Start and then as SuccessRefresh,
 * with the same guard that ignores calls while Start is pending. The list does not depend on any
 * outside data, and the first tab, the default one, is marked selected.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObDetailTabBean
import com.alnonia.module_member.comm.CommViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rdc.l161.R

class ObSportDetailPlanViewModel :CommViewModel(){
    val tabLiveData=MutableLiveData<DataState<List<ObDetailTabBean>>>()
    fun requestTab(){
        val data=tabLiveData.value?.data
        if(tabLiveData.value is DataState.Start){ return }
        viewModelScope.launch {
            // No delay here, so the success state follows as soon as the IO block returns.
            tabLiveData.value=DataState.Start(data)

            val list=withContext(Dispatchers.IO){
                val tList= arrayListOf<ObDetailTabBean>()
                // The default tab carries a null id, while the other three are numbered 1 to 3.
                tList.add(ObDetailTabBean(null,xmlToString(R.string.默认TAB)))
                tList.add(ObDetailTabBean(1,xmlToString(R.string.胜平负TAB)))
                tList.add(ObDetailTabBean(2,xmlToString(R.string.让球TAB)))
                tList.add(ObDetailTabBean(3,xmlToString(R.string.大小TAB)))
                tList.firstOrNull()?.sel=true
                tList
            }
            tabLiveData.value=DataState.SuccessRefresh(list, false)
        }
    }
}
