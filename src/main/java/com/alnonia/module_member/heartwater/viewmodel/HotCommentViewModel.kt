package com.alnonia.module_member.heartwater.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/** The hot comments shown over the picture comments: the notices of type [HOT_COMMENT_NOTICE_TYPE]. */
class HotCommentViewModel : ViewModel() {

    val hotCommentLiveData = MutableLiveData<DataState<List<Notice.Data>>>()

    /** Loads the hot comments; unless [isRefresh], a list already loaded is kept. */
    fun requestHotComment(isRefresh: Boolean) {
        val old = hotCommentLiveData.value?.data
        if (hotCommentLiveData.value is DataState.Start) return
        if (!isRefresh && old != null) return
        viewModelScope.launch {
            hotCommentLiveData.value = DataState.Start(old)
            runCatching { MainRepository.getNotice(HOT_COMMENT_NOTICE_TYPE).await() }
                .onSuccess { hotCommentLiveData.value = DataState.SuccessRefresh(it, false) }
                .onFailure { hotCommentLiveData.value = DataState.FailRefresh(old, it) }
        }
    }

    companion object {
        const val HOT_COMMENT_NOTICE_TYPE = 7
    }
}
