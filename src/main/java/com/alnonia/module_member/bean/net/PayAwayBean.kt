package com.alnonia.module_member.bean.net

/** A payment channel of a currency: platform, name, bank, icon, bonus percent, order and selection. */
data class PayAwayBean(
    var id: String? = null,
    var type: String? = null,
    var paywayName: String? = null,
    var payPlatformName: String? = null,
    var receivingBank: String? = null,
    var icon: String? = null,
    var line: String? = null,
    var givePercent: String? = null,
    var sort: Int = 0,
    var isSel: Boolean = false,
    var bigIcon: String? = null,
    var minAmount: String? = null,
    var maxAmount: String? = null,
    var iconRes: Int = 0,
)
