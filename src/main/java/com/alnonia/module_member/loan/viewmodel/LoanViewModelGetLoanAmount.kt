/*
 * Requests the loan amount for a VIP level from a new LoanRepository and publishes either the
 * server response or a failed BaseResponse to the caller's LiveData.
 */
package com.alnonia.module_member.loan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alnonia.module_member.bean.net.LoanBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.rxhttp.repository.LoanRepository

suspend fun LoanViewModel.getLoanAmount(vipLevel: Int?, liveData: MutableLiveData<BaseResponse<LoanBean>>) {
    val result = runCatching {  LoanRepository().getLoanAmount(vipLevel).await()}
    // Assigning value directly must happen on the main thread.
    if (result.isSuccess) liveData.value = result.getOrNull()
    // On failure, post an empty response so observers are still notified
    if (result.exceptionOrNull() != null)  liveData.value = BaseResponse(success = false)
}
