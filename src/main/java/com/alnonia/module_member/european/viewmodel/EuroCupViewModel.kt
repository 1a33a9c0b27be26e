package com.alnonia.module_member.european.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.rxhttp.repository.EuroCupRepository
import kotlinx.coroutines.launch

/** The European championship's standings page: the teams' ranking ([rankingData]: null when it failed). */
class EuroCupViewModel : ViewModel() {
    val rankingData = MutableLiveData<List<EuroCupMatchBean>?>()

    /** Height of the bottom bar of the host page, to keep the last rows above it. */
    val tabBottomHeight = MutableLiveData<Int>()

    fun getRanking() {
        viewModelScope.launch {
            rankingData.value = runCatching { EuroCupRepository.getRanking().await() }.getOrNull()
        }
    }
}
