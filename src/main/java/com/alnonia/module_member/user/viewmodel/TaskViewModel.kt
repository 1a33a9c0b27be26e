/*
 * Runs the task screens. Each public method launches a TaskRepository request on viewModelScope
 * and reports it through one LiveData, first as DataState.Start and then as a success or failure
 * state. Most methods return early when their LiveData already holds Start. They also pass the
 * data held so far into Start and failure states, so the screen keeps showing it. The task list is
 * paged: refreshData loads page 1 and resets mPage, while loadMoreData asks for mPage + 1 and
 * appends the result.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.TaskAwardBean
import com.alnonia.module_member.bean.net.task.SignSucBean
import com.alnonia.module_member.bean.net.task.TaskSignBean
import com.alnonia.module_member.bean.net.task.TaskTypeBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.TaskRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.chat.TaskBean
import rdc.live.common.ext.toast
import rdc.res.R

import rxhttp.onStart

class TaskViewModel : CommViewModel() {

    /**
     * 当前列表的页码
     */
    private var mPage = 1

    val typeLiveData = MutableLiveData<DataState<List<TaskTypeBean>>>()
    val listLiveData = MutableLiveData<DataState<List<TaskBean>>>()

    /**
     * 签到信息
     */
    val signInfoLiveData = MutableLiveData<DataState<TaskSignBean>>()

    /**
     * 领取奖励
     */
    val getAwardLiveData = MutableLiveData<DataState<TaskAwardBean>>()

    /**
     * 任务详情
     */
    val taskDetailLiveData = MutableLiveData<DataState<TaskBean>>()
    /**
     * These hold the jobs of the latest refreshType and refreshData calls. mJob is cancelled when
     * a new list refresh starts, so a replaced request stops before it publishes.
     */
    private var mJobType: Job? = null
    private var mJob: Job? = null
    /**
     * This is the type id of the last refreshData call; a different id counts as a switch of tab.
     */
    private var mLastType = NPStringFog.decode("")
    fun getAward(activityId: String) {
        // A claim still in Start blocks a second one. The activityId is copied into the result so
        // observers can tell which item it belongs to.
        if (getAwardLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TaskRepository.getAward(activityId).onStart {
                getAwardLiveData.value = DataState.Start(null)
            }.runCatching {
                await()
            }.onSuccess {
                it.activityId = activityId
                getAwardLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                getAwardLiveData.value = DataState.FailRefresh(null, it)
            }
        }
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData(typeId: String) {
        // This is read before launching, so Start and FailMore carry the list shown so far.
        val data = listLiveData.value?.data
        if (listLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TaskRepository.taskList(typeId, mPage + 1).onStart {
                listLiveData.value = DataState.Start(data)
            }.runCatching {
                await()
            }.onSuccess {
                // mPage grows only after a page arrives, so a failed load asks for the same page
                // again. For example, after a refresh mPage is 1; this call asks for page 2, and
                // on success mPage becomes 2.
                mPage++
                val retData = data ?: arrayListOf()
                // SuccessMore gets both the new page and the combined list; for example, 20 held
                // items plus 10 new ones give 30.
                val last = (retData + it).toMutableList()
                listLiveData.value = DataState.SuccessMore(it, last, false)
            }.onFailure {
                listLiveData.value = DataState.FailMore(data, it)
            }
        }
    }

    /**
     * 刷新列表
     */
    fun refreshData(typeId: String) {
        // On a type switch the old list is dropped and a running request does not block, because
        // mJob is cancelled below. For the same type, a running request makes this call return.
        val diffEvent = typeId != mLastType
        val data = if (diffEvent) null else listLiveData.value?.data
        if (listLiveData.value is DataState.Start && !diffEvent) return
        mLastType = typeId
        mJob?.cancel()
        mJob = viewModelScope.launch {
            TaskRepository.taskList(typeId, 1).onStart {
                listLiveData.value = DataState.Start(data)
            }.runCatching {
                await()
            }.onSuccess {
                mPage = 1
                // The second argument is true only when page 1 holds 100 or more items.
                listLiveData.value = DataState.SuccessRefresh(it, it.size >= 100)
            }.onFailure {
                // This is rethrown so a request cancelled by a newer refresh does not publish a
                // failure over the newer state.
                if (it is CancellationException) throw it
                listLiveData.value = DataState.FailRefresh(data, it)
            }
        }
    }

    fun refreshType() {
        val data = typeLiveData.value?.data
        // The call returns only when the previous job is still active and the state is still
        // Start.
        if (mJobType?.isActive == true && typeLiveData.value is DataState.Start) return
        mJobType = viewModelScope.launch {
            TaskRepository.taskTabs().onStart {
                typeLiveData.value = DataState.Start(data)
            }.runCatching {
                await()
            }.onSuccess {
                // Only tabs with isShowing true are kept, and the copy is mutable so a tab can be
                // inserted.
                val list = it.filter { type ->
                    // 判断是否显示
                    type.isShowing
                }.toMutableList()
                // 注册时间小于一周，就默认显示新手任务
                UserManagerApp.myInfoData?.let { data ->
                    if (AppBaseLiveData.serviceTime - data.createTime.toLongMy() < 7 * 24 * 60 * 60 * 1000) {
                        // The time gap is in milliseconds, and 7 * 24 * 60 * 60 * 1000 =
                        // 604,800,000. When myInfoData is null, this tab is never added.
                        val bean = TaskTypeBean(
                            NPStringFog.decode(""),
                            R.string.新手任务.xmlToString(), NPStringFog.decode(""), ""
                        )
                        // Both branches end with the new tab at index 0.
                        if (list.isEmpty()) list.add(bean) else list.add(0, bean)
                    }
                }
                typeLiveData.value = DataState.SuccessRefresh(list, false)
            }.onFailure {
                typeLiveData.value = DataState.FailRefresh(data, it)
            }
        }
    }

    /**
     * 请求签到信息
     */
    fun requestSignInfo() {
        val data = signInfoLiveData.value?.data
        if (signInfoLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TaskRepository.signInfo().onStart {
                signInfoLiveData.value = DataState.Start(data)
            }.runCatching {
                await()
            }.onSuccess {
                signInfoLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                signInfoLiveData.value = DataState.FailRefresh(data, it)
            }
        }
    }

    /**
     * 签到: [callback] gets the rewards (null when it failed); the sign-in info is fetched again.
     */
    fun requestSign(callback: (SignSucBean?) -> Unit) {
        viewModelScope.launch {
            TaskRepository.doSign().runCatching {
                await()
            }.onSuccess {
                // A reply that arrives still counts as a failure unless code is 200. A null data
                // becomes an empty SignSucBean, so callback gets null only on failure.
                if (it.code == 200) {
                    callback(it.data ?: SignSucBean())
                    // This reload is skipped if a sign-info request is already in Start.
                    requestSignInfo()
                } else {
                    it.msg.toast()
                    callback(null)
                }
            }.onFailure {
                it.toast()
                callback(null)
            }
        }
    }

    /**
     * 请求任务详情
     */
    fun requestTaskDetail(id: String) {
        val data = taskDetailLiveData.value?.data
        if (taskDetailLiveData.value is DataState.Start) return
        viewModelScope.launch {
            TaskRepository.taskDetail(id).onStart {
                taskDetailLiveData.value = DataState.Start(data)
            }.runCatching {
                await()
            }.onSuccess {
                taskDetailLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                taskDetailLiveData.value = DataState.FailRefresh(data, it)
            }
        }
    }
}
