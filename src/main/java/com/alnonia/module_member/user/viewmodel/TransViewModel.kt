/*
 * Loads paged transaction history for three tabs (account flow, recharge, withdraw), the
 * unfinished-order list and withdraw confirmation, and publishes each result to the screen as a
 * DataState through LiveData. Each public call launches a coroutine in viewModelScope and keeps
 * its Job, so a refresh on any tab first cancels every pending refresh and load-more job on all
 * three tabs. A request is skipped while its LiveData still holds a DataState.Start value, unless
 * a reset refresh forces it. The tabs share one page counter and one total.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.CoinTypeBean
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.NoFinishOrderBean
import com.alnonia.module_member.bean.local.TransFilterBean
import com.alnonia.module_member.bean.local.TransFilterBean2
import com.alnonia.module_member.bean.local.TransTypeBean
import com.alnonia.module_member.bean.local.TransTypeBean2
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.bean.net.TransHistoryRechargeBean
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rxhttp.onStart

class TransViewModel : CommViewModel() {
    //流水列表支持 分页刷新+加载更多
    //=======交易记录 分页定义
    internal var mCurrentPage = 1

    /**
     * The data of the current state is the list that load-more appends to and that a non-reset
     * refresh passes on.
     */
    val transAccountLiveData =
        MutableLiveData<DataState<MutableList<TransHistoryAccountBean>>>()
    val transRechargeLiveData =
        MutableLiveData<DataState<MutableList<TransHistoryRechargeBean>>>()

    val transWithdrawLiveData =
        MutableLiveData<DataState<MutableList<TransHistoryWithdrawBean>>>()

    val noFinishLiveData =
        MutableLiveData<DataState<MutableList<NoFinishOrderBean>>>()
    val confirmWithdrawLiveData =
        MutableLiveData<
                DataState<Pair<String, Int>, >
                >()


    //三个交易记录tab刷新 总额
    val totalLiveData =
        MutableLiveData<Int>()

    /**
     * These Jobs are kept so a refresh can cancel requests still running on any tab before a late
     * reply overwrites the new state.
     */
    private var mJobAccountRefresh: Job? = null
    private var mJobAccountMore: Job? = null
    private var mJobRechargeRefresh: Job? = null
    private var mJobRechargeMore: Job? = null
    private var mJobWithdrawRefresh: Job? = null
    private var mJobWithdrawMore: Job? = null
    private var mJobConfirm: Job? = null

    /** The wallet-record types, each with its filters, as a response the screen checks. */
    suspend fun getDetailTypeInfo(): BaseData<List<TransTypeBean2>> = BaseData<List<TransTypeBean2>>().apply {
        // On success each map entry becomes one TransTypeBean2, with the key used as both value
        // and name; on failure success keeps its default and message carries the exception text.
        runCatching { MainRepository.accountChangeType().await() }.onSuccess { map ->
            success = true
            data = map.map { (name, filters) -> TransTypeBean2(value = name, name = name, list = filters) }
        }.onFailure { message = it.message }
    }

    fun noFinishOrderList() {
        // Read before the guard so the loading and failure states can keep showing the previous
        // list.
        val old = noFinishLiveData.value?.data
        //上次还没结束，不允许再次请求。
        if (noFinishLiveData.value is DataState.Start) return
        viewModelScope.launch {
            // onStart posts the loading state before the request goes out, and that Start value is
            // what makes the guard above drop a repeat call.
            val await = MainRepository.payNoFinishList().onStart {
                //当前正在刷新的任务
                noFinishLiveData.value = DataState.loadingRefresh(old)
            }
            runCatching { await.await() }.onSuccess { response ->
                if (response.code == 200) {
                 // A null items field is treated as an empty list, so a code-200 reply always
                 // replaces the old list.
                 val newData=   response.items?:ArrayList()
                    noFinishLiveData.value= DataState.SuccessRefresh(newData.toMutableList(), false)
                } else {
                    // A non-200 reply keeps the old list and turns msg into the error, so the
                    // screen can keep its rows and show the failure.
                    noFinishLiveData.value = DataState.FailRefresh(
                        old,
                        Throwable(response.msg ?: NPStringFog.decode(""))
                    )
                }
            }.onFailure { e ->
                noFinishLiveData.value = DataState.FailRefresh(old, e)
            }
        }

    }

    fun loadAccountMoreList(
        t_id: String,
        coin_type_id: String,
        filterBeans2: MutableList<TransFilterBean2>
    ) {

        //原始列表数据
        val oldData = transAccountLiveData.value?.data ?: arrayListOf()

        //上次还没结束，不允许再次请求。
        if (transAccountLiveData.value is DataState.Start) return
        // Runs the suspend overload with the list captured above so the next page is added to it.
        mJobAccountMore = viewModelScope.launch {
        loadAccountMoreList(filterBeans2, t_id, coin_type_id, oldData)

        }
    }

    fun loadRechargeMoreList(
        t_id: String,
        nopay: String,
        coinTypeBean: CoinTypeBean,
        transTypeBean: TransTypeBean?,
        filterBeans: MutableList<TransFilterBean>
    ) {
        //原始列表数据
        val oldData = transRechargeLiveData.value?.data ?: arrayListOf()

        //上次还没结束，不允许再次请求。
        if (transRechargeLiveData.value is DataState.Start) return
        mJobRechargeMore = viewModelScope.launch {
        // Same pattern as the account tab: the current recharge list goes to the suspend overload
        // to be extended.
        loadRechargeMoreList(filterBeans, coinTypeBean, transTypeBean, t_id, nopay, oldData)
        }
    }

    fun loadWithdrawMoreList(
        startDate: String,
        endDate: String,
        coinTypeBean: CoinTypeBean,
        typeBean: TransTypeBean?
    ) {

        //原始列表数据
        val old = transWithdrawLiveData.value?.data ?: arrayListOf()

        //上次还没结束，不允许再次请求。
        if (transWithdrawLiveData.value is DataState.Start) return

        mJobWithdrawMore = viewModelScope.launch {
            // The page is only computed here; it becomes mCurrentPage on success. Example:
            // mCurrentPage 2 requests page 3; a code-200 reply moves it to 3, anything else leaves
            // it at 2.
            val page = mCurrentPage + 1
            val coin_type_id = coinTypeBean.id ?: NPStringFog.decode("")
            val fund_type_id = typeBean?.id ?: NPStringFog.decode("")
            val await = MainRepository.withdrawHistoryList(
                page,
                coin_type_id,
                fund_type_id,
                startDate,
                endDate,
            ).onStart {
                //当前正在加载更多
                transWithdrawLiveData.value = DataState.loadingMore(old)
            }
            runCatching { await.await() }.onSuccess { response ->
                if (response.code == 200) {
                    mCurrentPage = page
                    val bean = response.items ?: arrayListOf()
                    // plus builds a new list, so old is not changed and stays usable for FailMore.
                    val newList = old.plus(bean).toMutableList()
                    // The new page alone, the merged list and a flag that is true only when
                    // exactly 20 items came back; with 12 items the flag is false.
                    transWithdrawLiveData.value = DataState.SuccessMore(
                        bean.toMutableList(),
                        newList,
                        bean.size == 20
                    )
                } else {
                    // msg may be null here, giving a Throwable with no message.
                    transWithdrawLiveData.value = DataState.FailMore(
                        old,
                        Throwable(response.msg)
                    )
                }
            }.onFailure { e ->
                transWithdrawLiveData.value = DataState.FailMore(
                    old, e
                )
            }
        }
    }

    fun confirmWithdraw(hasFollow: Boolean, orderNo: String) {
        // Cancelling the previous confirmation first means only the latest order's result reaches
        // confirmWithdrawLiveData.
        mJobConfirm?.cancel()
        mJobConfirm = viewModelScope.launch {
            confirmWithdrawJob(hasFollow, orderNo)
        }
    }


    /**
     * With isReset the current list is dropped, the Start guard is skipped and the total goes back
     * to 0; without it a running request blocks the call and the present list is kept.
     */
    fun refreshAccountList(
        isReset: Boolean,
        t_id: String,
        coin_type_id: String,
        filterBeans2: MutableList<TransFilterBean2>
    ) {
        //原始列表数据
        val oldData = if (isReset) null else (transAccountLiveData.value?.data ?: arrayListOf())
        //上次还没结束，不允许再次请求。
        if (!isReset && transAccountLiveData.value is DataState.Start) return
        //重置当前tab的总额
        if (isReset) {
            totalLiveData.value = 0
        }
        // All six list jobs are cancelled, not only this tab's, so a reply for another tab cannot
        // overwrite the state after a tab switch.
        mJobAccountMore?.cancel()
        mJobAccountRefresh?.cancel()

        mJobRechargeMore?.cancel()
        mJobRechargeRefresh?.cancel()

        mJobWithdrawMore?.cancel()
        mJobWithdrawRefresh?.cancel()

        mJobAccountRefresh = viewModelScope.launch {
            // A reset passes an empty list, so the refreshed data starts from nothing.
            refreshAccountList(filterBeans2, t_id, coin_type_id, oldData ?: arrayListOf())
        }
    }

    /**
     * Same rules as refreshAccountList, applied to the recharge LiveData and its filters.
     */
    fun refreshRechargeList(
        isReset: Boolean,
        t_id: String,
        otype: String,
        coinTypeBean: CoinTypeBean,
        transTypeBean: TransTypeBean?,
        filterBeans: MutableList<TransFilterBean>,
    ) {
        //原始列表数据
        val oldData = if (isReset) null else (transRechargeLiveData.value?.data ?: arrayListOf())
        //上次还没结束，不允许再次请求。
        if (!isReset && transRechargeLiveData.value is DataState.Start) return
        //重置当前tab的总额
        if (isReset) {
            totalLiveData.value = 0
        }
        mJobAccountMore?.cancel()
        mJobAccountRefresh?.cancel()

        mJobRechargeMore?.cancel()
        mJobRechargeRefresh?.cancel()

        mJobWithdrawMore?.cancel()
        mJobWithdrawRefresh?.cancel()

        mJobRechargeRefresh = viewModelScope.launch {

            refreshRechargeList(filterBeans, coinTypeBean, transTypeBean, t_id, otype, oldData ?: arrayListOf())
        }
    }

    /**
     * Same rules as the other refreshes; the launched job is stored so the next refresh on any tab
     * can cancel it.
     */
    fun refreshWithdrawList(
        isReset: Boolean,
        t_id: String,
        otype: String,
        coinTypeBean: CoinTypeBean,
        transTypeBean: TransTypeBean?
    ) {
        //原始列表数据
        val oldData = if (isReset) null else (transWithdrawLiveData.value?.data ?: arrayListOf())
        //上次还没结束，不允许再次请求。
        if (!isReset && transWithdrawLiveData.value is DataState.Start) return
        //重置当前tab的总额
        if (isReset) {
            totalLiveData.value = 0
        }
        mJobAccountMore?.cancel()
        mJobAccountRefresh?.cancel()

        mJobRechargeMore?.cancel()
        mJobRechargeRefresh?.cancel()

        mJobWithdrawMore?.cancel()
        mJobWithdrawRefresh?.cancel()
        mJobRechargeRefresh = viewModelScope.launch {

            // After a reset the withdraw list starts empty; otherwise the current list is handed
            // on.
            refreshWithdrawList(coinTypeBean, transTypeBean, t_id, otype, oldData ?: arrayListOf())
        }
    }

}
