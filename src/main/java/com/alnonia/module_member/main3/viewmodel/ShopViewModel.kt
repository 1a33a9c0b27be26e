/*
 * Loads bet min/max limits and places bets, and polls the shopping list held in ObLiveData2.
 * Results and failures go to observers as DataState values in LiveData. getBetMinMax and goBet
 * return early while their LiveData holds a Start state. Polling uses two jobs: a loop that asks
 * lunXunRequestShop every few seconds to launch one refresh job.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOddsMinMaxBen
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

class ShopViewModel : CommViewModel() {
    //====================
    // set<LiveData>区
    //====================

    val resultLiveData = MutableLiveData<DataState<List<ObBetResultListBean>>>()

    val minMaxListLiveData: MutableLiveData<DataState<List<Pair<Int, List<ObOddsMinMaxBen>>>>> =
        MutableLiveData()

    //====================
    // 成员区
    //====================

    //刷新购物车数据
    private var mRefreshJobShop: Job? = null

    //刷新购物车数据
    private var mJobLunXunShop: Job? = null

    // 刷新数据
    private fun lunXunRequestShop() {
        val mData = ObLiveData2.obShoppingListLiveData.value ?: ArrayList()
        // Skips this tick when the previous refresh is still running or the list is empty, so
        // refreshes never overlap.
        if (mRefreshJobShop?.isActive == true || mData.isEmpty()) {
            return
        }
        mRefreshJobShop = viewModelScope.launch {
            lunXunRequestShop(mData.toMutableList())
        }
    }


    // 读取盘口
    // 获取下注最大值最小值
    fun getBetMinMax(
        fsList: List<ObMatchListHpsHlOlBean> = ArrayList(),
        obList: List<HotObLinkBean> = ArrayList()
    ) {
        // Start marks a load in flight, so a repeat call does nothing until the value changes, for
        // example to the Error set below.
        val liveValue = (minMaxListLiveData.value is DataState.Start<*>)
        if (liveValue) {
            return
        }
        // setValue is synchronous, so a second call made right after this one already sees Start.
        minMaxListLiveData.value = DataState.Start(null)
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            minMaxListLiveData.value = DataState.Error(throwable)
        }
        // Uses a new scope rather than viewModelScope, so clearing the view model does not cancel
        // this load.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            .launch(Dispatchers.Main + errorHandler, CoroutineStart.DEFAULT) {
                loadBetMinMax(obList.toMutableList(), fsList)
            }
    }

    // 下注
    fun goBet(
        isFsPanKou: ObBetPanKouType,
        inputAmount: String,
        isAllIn: Boolean,
        fsList: List<ObMatchListHpsHlOlBean>,
        obList: List<HotObLinkBean> = ArrayList(),
        callback: ((DataState<ObBetResultBean>) -> Unit)?
    ) {
        // Three items with one null parentRoot give two ids. Zero ids ends the bet without
        // touching resultLiveData or the callback.
        val mData = fsList.mapNotNull { it.parentRoot?.mid }
        if (mData.isEmpty()) {
            val message = NPStringFog.decode("")
            if (!message.isBlank()) {
                AppConfig.logE(message)
            }
            return
        }
        val liveValue = (resultLiveData.value is DataState.Start<*>)
        if (liveValue) {
            return
        }
        // The error reaches both the callback and resultLiveData.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            callback?.invoke(DataState.Error(throwable))
            resultLiveData.value = DataState.Error(throwable)
        }
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            .launch(Dispatchers.Main + errorHandler, CoroutineStart.DEFAULT) {
                goBetBlock(fsList, obList, inputAmount, isAllIn, isFsPanKou, callback, mData)
            }
    }

    // 开启轮询购物车
    fun startLunXunShop() {
        // Cancels earlier jobs first, so repeated calls leave one polling loop.
        mJobLunXunShop?.cancel()
        mRefreshJobShop?.cancel()
        // Any exception thrown in this loop is dropped and ends the loop.
        val errorHandler = CoroutineExceptionHandler { _, _ -> }
        mJobLunXunShop = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            .launch(Dispatchers.IO + errorHandler, CoroutineStart.DEFAULT) {
                // Refreshes come at about 1 s, then 6 s, 11 s and so on.
                delay(1000)
                while (isActive) {
                    if (isActive) {
                        lunXunRequestShop()
                        delay(5000)
                    }
                }
            }
    }

    /**
     * Needed because the loop's scope is not tied to the view model's lifecycle.
     */
    fun stopLunXunShop() {
        mJobLunXunShop?.cancel()
        mRefreshJobShop?.cancel()
    }
}
