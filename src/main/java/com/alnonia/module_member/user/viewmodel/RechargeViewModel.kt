package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.ext.toDoubleMy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.alnonia.module_member.config.UserManagerApp

/**
 * The recharge page: the pay channels of a currency split in three groups ([typeLiveData]), the quick amounts of
 * a currency, and the amount check of a digital-currency recharge.
 */
class RechargeViewModel : CommViewModel() {

    val typeLiveData = MutableLiveData<DataState<Triple<List<PayAwayParentBean>, List<PayAwayParentBean>, List<PayAwayParentBean>>>>()

    /** What the server answered to the last digital-currency recharge. */
    val usdtRechargeLiveData = MutableLiveData<Any?>()

    private var mTypeJob: Job? = null

    /** Loads the channels of [coinData]; a refresh drops what is shown. */
    fun getTypeList(coinData: CoinTypeBean?, isRefresh: Boolean = false) {
        val empty = Triple(emptyList<PayAwayParentBean>(), emptyList<PayAwayParentBean>(), emptyList<PayAwayParentBean>())
        val old = if (isRefresh) empty else typeLiveData.value?.data ?: empty
        mTypeJob?.cancel()
        mTypeJob = viewModelScope.launch {
            loadTypeList(UserManagerApp.getMyInfoData()?.vipLevel ?: -1, coinData, old)
        }
    }

    /** The quick amounts offered for the currency [rateType]; none when they cannot be had. */
    suspend fun requestWithdrawType(rateType: String): List<String> =
        runCatching { MainRepository.getQuickInputWithdraw(rateType).await() }.getOrDefault(emptyList())

    /** Checks the [amount] of a recharge in the currency [coinTypeNo] through the channels [list]. */
    suspend fun goRecharge(list: MutableList<PayAwayBean>, coinTypeNo: String, coinType: String, amount: String) {
        if (list.isEmpty()) return
        runCatching { MainRepository.usdtRechargeAmount(amount.toDoubleMy(), coinTypeNo).await() }
            .onSuccess { usdtRechargeLiveData.value = it }
            .onFailure { usdtRechargeLiveData.value = null }
    }
}
