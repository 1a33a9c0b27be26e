package com.alnonia.module_member.bean.net.recharge

/** A wallet payment order: id, amount, time and the receiving account with its QR code. */
data class AbpayPayInfoBean(
    var orderId: String? = null,
    var inputAmount: String? = null,
    var timestamp: Long? = null,
    var payQrcode: String? = null,
    var payWayResponse: PayWay? = null,
) {
    data class PayWay(var realName: String? = null, var payQrcode: String? = null)
}
