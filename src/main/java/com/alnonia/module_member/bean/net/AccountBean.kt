package com.alnonia.module_member.bean.net

/** Totals of the wallet report: rewards, rebates, promotions and the turnover still needed to withdraw. */
data class AccountBean(
    var withdrawRolling: Float = 0f,
    var sumReward: String? = null,
    var sumRebate: String? = null,
    var sumPromotion: String? = null,
)
