package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.LoanBean
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.cv.impl.api.ApiUrl
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Loans: amount a VIP level may borrow, borrowing, repaying and the records of both. */
@OptIn(ExperimentalStdlibApi::class)
class LoanRepository : BaseRepository() {

    private companion object {
        const val LOAN_AMOUNT = "/loan/loanAmount"
        const val LOAN_EXPLAIN = "/loan/loanExplain"
        const val BORROWING = "/loan/borrowing"
        const val BORROW_DETAILS = "/loan/borrowDetails"
        const val REPAY_DETAILS = "/loan/repayDetails"
        const val REPAYMENT = "/loan/repayment"
        const val CAN_BORROW = "/loan/canBorrow"
    }

    fun getLoanAmount(vipLevel: Int?) =
        RxHttp.get(LOAN_AMOUNT)
            .apply { if (vipLevel != null) add("vipLevel", vipLevel) }
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LoanBean>>(typeOf<BaseResponse<LoanBean>>().javaType))

    fun getLoanExplain() =
        RxHttp.get(LOAN_EXPLAIN)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<VipWelfareBean>(typeOf<VipWelfareBean>().javaType))

    /** [url] is [ApiUrl.Loan.borrowRecord] or [ApiUrl.Loan.repayRecord]. */
    fun getLoanRecord(url: String?) =
        RxHttp.get(url ?: ApiUrl.Loan.borrowRecord)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<MutableList<LoanBean>>(typeOf<MutableList<LoanBean>>().javaType))

    fun borrowing(amount: String) =
        RxHttp.postJson(BORROWING)
            .add("amount", amount)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LoanBean>>(typeOf<BaseResponse<LoanBean>>().javaType))

    /** [apiType] 0: a borrowing order, else a repayment order. */
    fun getBorrowDetails(orderNo: String?, apiType: Int) =
        RxHttp.get(if (apiType == 0) BORROW_DETAILS else REPAY_DETAILS)
            .add("orderNo", orderNo ?: "")
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LoanBean>>(typeOf<BaseResponse<LoanBean>>().javaType))

    fun repayment(amount: String?) =
        RxHttp.postJson(REPAYMENT)
            .add("amount", amount ?: "")
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<LoanBean>>(typeOf<BaseResponse<LoanBean>>().javaType))

    fun canBorrow() =
        RxHttp.get(CAN_BORROW)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
}
