package com.alnonia.module_member.bean.net.recharge

/**
 * A wallet payment order: id, amount, time and the receiving account with its QR code; it expires [expireTime]
 * seconds after it was received ([mResponseTime], set when the answer is read). [responses]: the amounts offered.
 */
data class AbpayPayInfoBean(
    var orderId: String? = null,
    var inputAmount: Double? = null,
    var timestamp: Long? = null,
    var payQrcode: String? = null,
    var payWayResponse: PayWay? = null,
    var expireTime: Long = 0L,
    var responses: MutableList<Response>? = null,
) {
    var mResponseTime: Long = System.currentTimeMillis()

    data class PayWay(
        var realName: String? = null,
        var payQrcode: String? = null,
        var bankName: String? = null,
        var account: String? = null,
    )

    data class Response(var amount: String? = null)
}
