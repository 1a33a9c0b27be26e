package com.alnonia.module_member.main3.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.viewmodel.ListDataViewModel

/** All experts of a ranking (play type, ranking, sales, time span and page in the screen's parameters). */
class RankingViewModel : ListDataViewModel<TuiDanRankParentBean>() {
    override fun requestDataList(params: ArrayMap<String, Any>) {
        viewModelScope.launch {
            dataList.value = runCatching { TuiDanRepository.allExpertList(params).await() }.getOrNull()
        }
    }
}
