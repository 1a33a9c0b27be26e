package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.onStart

/** The hot tips plans recommended on the sports screen ([TuiDanRepository.hotFollowTuiDanList]). */
class MViewModelTuiDan2 : CommViewModel() {
    @get:JvmName("推荐的推单Value")
    val 推荐的推单 = MutableLiveData<DataState<List<TuiDanHomeOrderBean>>>()

    fun get推荐的推单(): MutableLiveData<DataState<List<TuiDanHomeOrderBean>>> = 推荐的推单

    private var mJob: Job? = null

    /** Loads the hot plans of the play type [smallPlayType]. */
    fun getRecommendTuiDan(smallPlayType: String) {
        val old = 推荐的推单.value?.data
        mJob?.cancel()
        mJob = viewModelScope.launch {
            runCatching {
                TuiDanRepository.hotFollowTuiDanList(smallPlayType).onStart {
                    推荐的推单.value = DataState.Start(old)
                }.await()
            }.onSuccess {
                推荐的推单.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                if (it is CancellationException) throw it
                推荐的推单.value = DataState.FailRefresh(old, it)
            }
        }
    }
}
