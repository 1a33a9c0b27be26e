/*
 * Submits a repayment of the given amount and publishes the server response to the caller's
 * LiveData.
 */
package com.alnonia.module_member.loan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alnonia.module_member.bean.net.LoanBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.rxhttp.repository.LoanRepository

suspend fun LoanViewModel.repayment(amount: String, liveData: MutableLiveData<BaseResponse<LoanBean>>) {
    val result = runCatching { LoanRepository().repayment(amount).await() }
    // Unlike getLoanAmount, a failed call leaves the LiveData unchanged.
    if (result.isSuccess) liveData.value = result.getOrNull()
}
