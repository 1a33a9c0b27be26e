package com.alnonia.module_member.bean.net

import com.cv.impl.bean.CoinTypeBean

/**
 * The recharge channels of a currency, as the server lists them ([paymentAccountList]); the app also uses it
 * for one group of channels sharing a pay-way name ([isSingle]: a channel shown on its own).
 */
data class PayAwayParentBean(
    var coinTypeBean: CoinTypeBean? = null,
    var paymentAccountList: List<PayAwayBean> = emptyList(),
    var isSingle: Boolean = false,
)
