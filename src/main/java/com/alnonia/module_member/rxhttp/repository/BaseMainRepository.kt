package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.withdraw.DepositSetBean
import com.cv.impl.api.ApiUrl
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.withdraw2024.Withdraw2024Fragment
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Requests of the 2024 withdrawal screens: the receiving accounts of a withdrawal way, and removing one. */
@OptIn(ExperimentalStdlibApi::class)
class BaseMainRepository : BaseRepository() {

    /** The receiving accounts set for the way [WithdrawCoinParams.withdrawType] of [params]. */
    fun getDepositSet(params: Withdraw2024Fragment.Companion.WithdrawCoinParams): Await<BaseResponse<DepositSetBean>> =
        RxHttp.postJson(ApiUrl.User.depositSet)
            .addAll(getBaseParams().apply {
                put("coinType", params.coinType)
                put("depositType", params.depositType)
                put("withdrawType", params.withdrawType)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<DepositSetBean>>(typeOf<BaseResponse<DepositSetBean>>().javaType))

    /** Removes the receiving account [id]. */
    fun deleteAddress(id: String): Await<BaseResponse<Any>> =
        RxHttp.postJson(ApiUrl.User.deleteAddress)
            .addAll(getBaseParams().apply {
                put("id", id)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
}
