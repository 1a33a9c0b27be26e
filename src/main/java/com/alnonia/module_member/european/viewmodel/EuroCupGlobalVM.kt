package com.alnonia.module_member.european.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroDateBean
import com.alnonia.module_member.bean.net.european.EuroSimpleTabBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The European championship's matches, shared by its pages: the whole list ([mLiveDataAllMatchList]) with its
 * group tabs and dates, refreshed every 15 s while a page polls ([startLunXun]).
 */
object EuroCupGlobalVM {
    /** True when every option can be bet alone (no parlay needed). */
    var isAllSingle = false

    val mLiveDataAllMatchList = MutableLiveData<DataState<MutableList<EuroCupMatchBean>>>()
    val mLiveDataTabs = MutableLiveData<DataState<MutableList<EuroSimpleTabBean>>>()
    val mLiveDataDates = MutableLiveData<DataState<MutableList<EuroDateBean>>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var lunXunJob: Job? = null

    /** Fetches the match list once, keeping the shown one until it comes. */
    suspend fun requestAllMatchList() {
        requestAllMatchListBody(mLiveDataAllMatchList.value?.data ?: mutableListOf())
    }

    /** Starts polling the match list (once; a running poll goes on). */
    fun startLunXun() {
        if (lunXunJob?.isActive == true) return
        lunXunJob = scope.launch { startLunXun() }
    }

    fun stopLunXun() {
        lunXunJob?.cancel()
        lunXunJob = null
    }
}
