package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.bean.net.recharge.AbpayPayInfoBean
import com.alnonia.module_member.bean.net.recharge.DepositWithdrawSwitchBean
import com.alnonia.module_member.bean.net.withdraw.WithDrawType2024Bean
import com.alnonia.module_member.bean.response.BaseResponse
import io.reactivex.schedulers.Schedulers
import rdc.live.common.ext.logE
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** Deposits and withdrawals of the 2024 cashier: switches, withdrawal merchants, wallet balance and pay orders. */
@OptIn(ExperimentalStdlibApi::class)
object DepositWithdrawRepository {

    private const val SWITCH_DEPOSIT_WITHDRAW = "/user/switchDepositWithdraw"
    private const val WITHDRAW_TYPE = "/user/withdrawType"
    private const val ABPAY_BALANCE = "/user/abpayBalance"
    private const val ABPAY_PAY_INFO = "/user/abpayPayInfo"
    private const val UPLOAD_CERTIFICATE = "/user/uploadCertificate"
    private const val CANCEL_ORDER = "/user/cancelOrder"

    /** Which deposit and withdrawal ways are open, with the amount limits. */
    fun requestSwitchDepositWithdraw() =
        RxHttp.get(SWITCH_DEPOSIT_WITHDRAW)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<DepositWithdrawSwitchBean>(typeOf<DepositWithdrawSwitchBean>().javaType))

    /** The withdrawal merchants of a currency. */
    fun requestWithdrawType(coinId: String) =
        RxHttp.get(WITHDRAW_TYPE)
            .add("coinId", coinId)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<WithDrawType2024Bean>>(typeOf<MutableList<WithDrawType2024Bean>>().javaType))

    /** The balance of the bound wallet. */
    fun requestAbpayBalance() =
        RxHttp.get(ABPAY_BALANCE)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<String>(typeOf<String>().javaType))

    /** Opens a wallet pay order of [amount] in the currency [coinId] through the pay way [localBean]. */
    fun requestAbpayPayInfo(coinId: String, amount: Double, localBean: PayAwayLocalBean) =
        RxHttp.postJson(ABPAY_PAY_INFO)
            .add("coinId", coinId)
            .add("amount", amount)
            .add("payWayId", localBean.mPayAwayBean?.id ?: localBean.id.toString())
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<AbpayPayInfoBean>>(typeOf<BaseResponse<AbpayPayInfoBean>>().javaType))

    /** Hands in the payment proof image [payCertUrl] of the order [orderId]. */
    fun uploadCertificate(orderId: String, payCertUrl: String) =
        RxHttp.postJson(UPLOAD_CERTIFICATE)
            .add("orderId", orderId)
            .add("payCertUrl", payCertUrl)
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))

    /** Cancels the pay order [orderId]; the caller does not wait for the answer. */
    fun cancelOrder(orderId: String) {
        RxHttp.postJson(CANCEL_ORDER)
            .add("orderId", orderId)
            .toObservableResponseOther<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.logE() })
    }
}
