package com.alnonia.module_member.heartwater.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch
import rdc.live.coremodel.viewmodel.ListDataViewModel

/** Tipsters: the searched list ([dataList]), one tipster's profile ([userDetailData]) and following them. */
class GreatgodViewModel : ListDataViewModel<UserInfoDTO>() {
    val userDetailData = MutableLiveData<UserInfoDTO?>()

    override fun requestDataList(params: ArrayMap<String, Any>) {
        viewModelScope.launch {
            dataList.value = runCatching { GreatgodRepository.searchUser(params).await() }.getOrNull()
        }
    }

    fun getUserInfo(userId: String?, playType: Int?) {
        viewModelScope.launch {
            userDetailData.value = runCatching { GreatgodRepository.getUserInfo(userId, playType).await() }.getOrNull()
        }
    }

    /** Follows the tipster [guruId] (unfollows when [hasFollowed]); the result gets a value once the server agreed. */
    fun followStatus(hasFollowed: Boolean, guruId: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch {
            runCatching { GreatgodRepository.followUser(guruId, !hasFollowed).await() }
                .onSuccess {
                    if (it.success) result.value = !hasFollowed else ToastUtils.showShort(it.msg ?: it.message)
                }
                .onFailure { ToastUtils.showShort(it.message) }
        }
        return result
    }
}
