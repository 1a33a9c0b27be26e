/*
 * Runs two independent requests, one to sign and one for this month's sign records, each
 * publishing DataState through its own LiveData. Each call keeps the data already loaded, moves
 * its LiveData to Start, then to SuccessRefresh or FailRefresh.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.bean.net.task.SignSucBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TaskRepository
import kotlinx.coroutines.launch
import rxhttp.onStart

class SignViewModel : CommViewModel() {

    val doSignLiveData = MutableLiveData<DataState<BaseResponse<SignSucBean>>>()
    val signListLiveData = MutableLiveData<DataState<List<RecordSignAwardBean>?>>()

    fun doSign(){
        // Read before the guard so the last loaded response survives into the Start and
        // FailRefresh states instead of being cleared.
        val old = doSignLiveData.value?.data
        // Start marks a request in flight, so repeated calls return here instead of sending
        // another sign request.
        if (doSignLiveData.value is DataState.Start<*>){
            return
        }
        viewModelScope.launch{
            TaskRepository.doSign().onStart {
                doSignLiveData.value = DataState.Start(old)
            }.runCatching {
                await()
            }.onSuccess {
                doSignLiveData.value = DataState.SuccessRefresh(it,false)
            }.onFailure {
                doSignLiveData.value = DataState.FailRefresh(old,it)
            }
        }
    }

    fun signList(){
        val old = signListLiveData.value?.data
        // Same in-flight guard as doSign, applied only to the sign-list state.
        if (signListLiveData.value is DataState.Start<*>){
            return
        }
        viewModelScope.launch{
            TaskRepository.recordThisMonthSign().onStart {
                signListLiveData.value = DataState.Start(old)
            }.runCatching {
                await()
            }.onSuccess {
                signListLiveData.value = DataState.SuccessRefresh(it,false)
            }.onFailure {
                signListLiveData.value = DataState.FailRefresh(old,it)
            }
        }
    }

}
