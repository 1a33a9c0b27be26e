package com.alnonia.module_member.bean.net

/** A VIP level's welfare and the requirements to reach or keep it. */
data class VipWelfareBean(
    var vipLevel: Int = 0,
    var upgradeBouns: String? = null,
    var weekAwardAmount: String? = null,
    var monthAwardAmount: String? = null,
    var debitAmount: String? = null,
    var totalAwardAmount: String = "",
    var upgradeLevelPercent: Double = 0.0,
    var nextLevelDifferenceRechargeAmount: String? = null,
    var nextLevelDifferencePlayAmount: String? = null,
    var keepLevelDays: Int = 0,
    var keepLevelMinPlayAmount: String? = null,
    var rechargeUpgradeAmount: String? = null,
    var upgradeLevelMinPlayAmount: String? = null,
    var remark: String? = null,
    var vipLevelResps: List<VipWelfareBean>? = null,
    /** The VIP page's data: whether red envelopes are open, the member's level and every level's welfare. */
    var openRedEnvelope: Boolean = false,
    var currentVipLevel: Int? = null,
    var vipLevelAwardList: List<VipWelfareBean> = emptyList(),
    var isSelected: Boolean = false,
)
