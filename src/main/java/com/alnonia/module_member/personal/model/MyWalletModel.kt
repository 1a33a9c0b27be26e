/*
 * Runs wallet-related repository requests in viewModelScope and publishes each outcome through
 * LiveData. Report loading moves through DataState values in accountInfoLiveData, and both wallet
 * list calls write walletListData. Address lookup writes walletAddressInfo. getMyWalletList and
 * saveWalletInfo also return a new LiveData on each call, which receives only that call's result.
 */
package com.alnonia.module_member.personal.model

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.AccountBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType
import rxhttp.onStart

class MyWalletModel : CommViewModel() {

    /**
     * Holds the report request state. Start and FailRefresh carry the previous response, so
     * observers can keep showing old data while a request runs or after it fails.
     */
    val accountInfoLiveData =
        MutableLiveData<DataState<BaseResponse<AccountBean>>>()

    /**
     * Written by both getMyWalletList and getWalletList, so whichever finishes last sets the
     * value. It starts at null and is set back to null when either request fails.
     */
    val walletListData: MutableLiveData<List<NumberMoneyType>?> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<NumberMoneyType>?>().apply { value = null } }

    val walletAddressInfo: MutableLiveData<String?> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String?>().apply { value = null } }

    /**
     * 获取数字钱包所有报表
     */
    fun getBaoBiaoAll() {
        // Read before the guard so that the old data carries into Start and FailRefresh.
        val currentRsp = accountInfoLiveData.value?.data
        // Skips a new request while the state is still Start, so repeated calls do not start
        // overlapping report loads.
        if (accountInfoLiveData.value is DataState.Start) return

        viewModelScope.launch {
            // Sets Start when the request begins, so observers see loading before await returns.
            MainRepository.getBaoBiaoAll().onStart {
                accountInfoLiveData.value = DataState.Start(currentRsp)
            }.runCatching {
                await()
            }.onSuccess {
                accountInfoLiveData.value =
                    DataState.SuccessRefresh(it, false)
            }.onFailure {
                accountInfoLiveData.value =
                    DataState.FailRefresh(currentRsp, it)
            }
        }
    }


    /**
     * 获取数字货币类型
     */
    fun getMyWalletList(): LiveData<List<NumberMoneyType>?> {
        // A new LiveData on each call. It gets a value only on success and stays unset on failure,
        // while walletListData is cleared.
        val ret = MutableLiveData<List<NumberMoneyType>?>()

        viewModelScope.launch {
            MainRepository.getMyWalletList().runCatching {
                await()
            }.onSuccess {
                walletListData.value = it
                ret.value = it
            }.onFailure {
                walletListData.value = null
            }
        }
        return ret
    }

    /**
     * 获取钱包地址
     * walletId 钱包id
     */
    fun getWalletAddress(walletId: String) {

        val header = ArrayMap<String, Any?>()
        header[NPStringFog.decode("")] = walletId

        viewModelScope.launch {
            MainRepository.getWalletAddress(header).runCatching {
                await()
            }.onSuccess {
                // Only the response's data part is kept. A failure leaves the last address
                // unchanged.
                walletAddressInfo.value = it.data
            }.onFailure {
            }
        }
    }

    /**
     * 获取所有钱包
     */
    fun getWalletList() {
        viewModelScope.launch {
            MainRepository.getWalletList().runCatching {
                await()
            }.onSuccess {
                walletListData.value = it
            }.onFailure {
                walletListData.value = null
            }
        }
    }


    /**
     * 保存钱包信息
     *
     * @param walletId String
     * @param address String
     * @param remark  String?
     * @return LiveData<BaseResponse<Any>?>
     */
    fun saveWalletInfo(
        walletId: String, address: String, remark: String? = null
    ): LiveData<BaseResponse<Any>?> {
        val ret = MutableLiveData<BaseResponse<Any>?>()

        val header = ArrayMap<String, Any?>()
        header[NPStringFog.decode("")] = walletId
        header[NPStringFog.decode("")] = address
        // remark is put into the map even when it is null, so its key is always present.
        header[NPStringFog.decode("")] = remark

        viewModelScope.launch {
            MainRepository.saveWalletInfo(header).runCatching {
                await()
            }.onSuccess {
                // The whole response is passed through on success. Any thrown failure becomes
                // null, so observers see a failure only as a null value.
                ret.value = it
            }.onFailure {
                ret.value = null
            }
        }
        // Returned before the request completes. The value arrives later, set on the main thread
        // by viewModelScope.
        return ret
    }

}
