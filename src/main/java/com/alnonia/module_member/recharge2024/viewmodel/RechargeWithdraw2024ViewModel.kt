/*
 * Drives the deposit and withdraw screens through five network requests, each publishing its
 * progress on its own LiveData as DataState values. Every request method keeps the last data,
 * returns early while its LiveData holds Start, launches in viewModelScope, emits Start with the
 * old data when the call begins, and ends with SuccessRefresh or FailRefresh. The switch result is
 * stored in DeveloperUtils and read back by the Abpay pay-info request to filter amounts, so that
 * filter only applies once the switch has loaded.
 */
package com.alnonia.module_member.recharge2024.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.bean.net.recharge.AbpayPayInfoBean
import com.alnonia.module_member.bean.net.recharge.DepositWithdrawSwitchBean
import com.alnonia.module_member.bean.net.withdraw.WithDrawType2024Bean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.DepositWithdrawRepository
import com.alnonia.module_member.utils.DeveloperUtils
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.map
import rxhttp.onStart

class RechargeWithdraw2024ViewModel : CommViewModel() {

    /**
     * 存取开关
     */
    val mLiveDataSwitch = MutableLiveData<DataState<DepositWithdrawSwitchBean>>()
    fun requestSwitch() {
        // The previous data is carried into Start and FailRefresh so observers keep showing it
        // while loading and after an error.
        val old = mLiveDataSwitch.value?.data
        // 请求进行中时不重复请求
        if (mLiveDataSwitch.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val mRequest = DepositWithdrawRepository
                .requestSwitchDepositWithdraw()
                .onStart {
                    mLiveDataSwitch.value = DataState.Start(old)
                }

            runCatching {
                mRequest.await()
            }.onSuccess {
                // Stored globally so requestAbpayPayInfo can later limit offered amounts to this
                // switch's minAmount..maxAmount.
                DeveloperUtils.mDepositWithdrawSwitchBean = it
                mLiveDataSwitch.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                mLiveDataSwitch.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * 获取提款商户列表
     */
    val mLiveDataWithdrawType = MutableLiveData<DataState<List<WithDrawType2024Bean>>>()
    fun requestWithdrawType(coinId: String) {
        val old = mLiveDataWithdrawType.value?.data
        if (mLiveDataWithdrawType.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val mRequest = DepositWithdrawRepository
                .requestWithdrawType(coinId)
                .onStart {
                    mLiveDataWithdrawType.value = DataState.Start(old)
                }.map {
                    /**
                     * 这里要对数据进行过滤和排序处理
                     */
                    val mData = it.filter {
                        // Entries whose status equals the decoded constant are dropped before
                        // sorting and display.
                        it.status != NPStringFog.decode("")
                    }
                    // Ascending by sort, so lower sort values appear first.
                    val mSPData = mData.sortedBy { it.sort }
                    /**
                     * 展示余额
                     */
                    val mLocalBalance = AppBaseLiveData.balanceLiveData.value ?: 0.0
                    // Each item's balance is converted by its own coin rate; an unknown rateType
                    // falls back to the default coin type. Example: rate 7.0 and balance 10.0 give
                    // getShowMoney3(70.0).
                    mSPData.forEach { mItem ->
                        val mRate =
                            CoinTypeManager.mCoinTypeList.find { it.id == mItem.rateType }
                                ?: CoinTypeManager.getDefaultCoinType()

                        val mShowBalance = MoneyShowUtils2.getShowMoney3(mRate.typeRate * mLocalBalance)
                        // Items are mutated in place inside the response mapping, before the list
                        // is published.
                        mItem.showBalance = mShowBalance
                    }
                    mSPData.toMutableList()
                }

            runCatching {
                mRequest.await()
            }.onSuccess {
                mLiveDataWithdrawType.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                mLiveDataWithdrawType.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * abpay 请求接口余额
     */
    val mLiveDataAbpayBalance = MutableLiveData<DataState<String>>()
    fun requestAbpayBalance() {
        val old = mLiveDataAbpayBalance.value?.data
        if (mLiveDataAbpayBalance.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val mRequest = DepositWithdrawRepository
                .requestAbpayBalance()
                .onStart {
                    mLiveDataAbpayBalance.value = DataState.Start(old)
                }

            runCatching {
                mRequest.await()
            }.onSuccess {
                // Mirrors the fetched balance into the app-wide LiveData so other screens see it,
                // in addition to this ViewModel's string state.
                AppBaseLiveData.abpayBalanceLiveData.value = it.toString().toDoubleMy()
                mLiveDataAbpayBalance.value = DataState.SuccessRefresh(it.toString(), false)
            }.onFailure {
                mLiveDataAbpayBalance.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * 请求Abpay充值支付信息
     */
    val mLiveDataAbpayPayInfo = MutableLiveData<DataState<BaseResponse<AbpayPayInfoBean>>>()
    fun requestAbpayPayInfo(coinId: String, amount: Double, localBean: PayAwayLocalBean) {
        val old = mLiveDataAbpayPayInfo.value?.data
        if (mLiveDataAbpayPayInfo.value is DataState.Start) {
            return
        }
        viewModelScope.launch {
            val mRequest = DepositWithdrawRepository
                .requestAbpayPayInfo(coinId, amount, localBean)
                .onStart {
                    mLiveDataAbpayPayInfo.value = DataState.Start(old)
                }.map {
                    val mData = it
                    mData.data?.let {
                        // Shortens expireTime by 120 before the UI sees it; for example 600
                        // becomes 480.
                        it.expireTime -= 120
                    }
                    it
                }.map {
                    val mData = it
                    val mSwitch = DeveloperUtils.mDepositWithdrawSwitchBean
                    // 渠道存取下限小于上限才进行过滤
                    if (mSwitch != null && mSwitch.minAmount.toDoubleMy() < mSwitch.maxAmount.toDoubleMy()) {
                        val mList = mData.data?.responses
                        mData.data?.responses = if (mList != null) {
                            // The range is inclusive at both ends: with min 10 and max 500, an
                            // amount of 500 is kept and 501 is removed. A null responses list
                            // stays null.
                            mList.filter {
                                (mSwitch.minAmount.toDoubleMy()..mSwitch.maxAmount.toDoubleMy()).contains(it.amount.toDoubleMy())
                            }.toMutableList()
                        } else null
                    }
                    it
                }

            runCatching {
                mRequest.await()
            }.onSuccess {
                // The amount the user entered is attached only on success, after both mapping
                // steps, so the result carries it alongside the filtered responses.
                it.data?.inputAmount = amount
                mLiveDataAbpayPayInfo.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                mLiveDataAbpayPayInfo.value = DataState.FailRefresh(old, it)
            }
        }
    }

    /**
     * 上传凭证
     */
    val mLiveDataAbpayUpload = MutableLiveData<DataState<Boolean>>()
    fun uploadCertificate(orderId: String, payCertUrl: String) {
        val old = mLiveDataAbpayUpload.value?.data
        if (mLiveDataAbpayUpload.value is DataState.Start) {
            return
        }

        viewModelScope.launch {
            val mRequest = DepositWithdrawRepository
                .uploadCertificate(orderId, payCertUrl)
                .onStart {
                    mLiveDataAbpayUpload.value = DataState.Start(old)
                }

            runCatching {
                mRequest.await()
            }.onSuccess {
                // A response that arrives but whose code is not 200 is still reported as a
                // failure, with the server's msg wrapped in a Throwable.
                if (it.code == 200) {
                    mLiveDataAbpayUpload.value = DataState.SuccessRefresh(true, false)
                } else {
                    mLiveDataAbpayUpload.value = DataState.FailRefresh(false, Throwable(it.msg))
                }
            }.onFailure {
                // Unlike the other requests, failure here carries false instead of the previous
                // value.
                mLiveDataAbpayUpload.value = DataState.FailRefresh(false, it)
            }
        }
    }

}
