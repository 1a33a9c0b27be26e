package com.alnonia.module_member.bean.net

/** A payment way shown by the app (wallet, WeChat, Alipay, bank...) with its limits and bonus percent. */
data class PayAwayLocalBean(
    var id: Int = 0,
    var iconRes: Int = 0,
    var name: String = "",
    var minAmount: String = "",
    var maxAmount: String = "",
    var periodAmount: String? = null,
    var givePercent: String? = null,
    var isSel: Boolean = false,
    var mPayAwayBean: PayAwayBean? = null,
    var sort: Int = 0,
)
