/*
 * Loads the loan explanation from a new LoanRepository and passes its data field, which may be
 * null, to the callback.
 */
package com.alnonia.module_member.loan.viewmodel

import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.rxhttp.repository.LoanRepository

suspend fun LoanViewModel.getLoanExplain(callback: (VipWelfareBean?) -> Unit) {
    val result = runCatching { LoanRepository().getLoanExplain().await() }
    // If the call fails, the callback is not called at all.
    if (result.isSuccess) callback(result.getOrThrow().data)
}
