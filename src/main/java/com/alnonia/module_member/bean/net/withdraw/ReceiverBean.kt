package com.alnonia.module_member.bean.net.withdraw

import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData

/** The receiving accounts bound for one payment type (1 WeChat, 2 Alipay, 3-5 bank cards and wallets). */
data class ReceiverBean(
    var paymentType: Int = 0,
    var bankInfo: List<BankInfoData>? = null,
)

/** Reply listing the member's receiving accounts of each payment type. */
data class ReceiverListResponse(
    var code: Int = -1,
    var msg: String? = null,
    var data: List<ReceiverBean> = emptyList(),
)
