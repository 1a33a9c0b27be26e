package com.alnonia.module_member.bean.net.recharge

/**
 * Which deposit / withdrawal ways are open (each way's entrance switch and the VIP level it needs),
 * and the amount range the channels accept.
 */
data class DepositWithdrawSwitchBean(
    var minAmount: String? = null,
    var maxAmount: String? = null,
    var withdrawEntrance: String? = null,
    var withdrawVip: String? = null,
    var withdrawWechatEntrance: String? = null,
    var withdrawAlipayEntrance: String? = null,
    var withdrawBankEntrance: String? = null,
    var withdrawBankVip: String? = null,
    var rechargeWechatVip: String? = null,
    var rechargeAlipayVip: String? = null,
    var withdrawWechatVip: String? = null,
    var withdrawAlipayVip: String? = null,
    var periodAmount: String? = null,
    /** Order of the WeChat, Alipay and bank ways, e.g. "2,1,3". */
    var withdrawSort: String? = null,
)
