package com.cv.impl.bean

/**
 * 红包配置。
 */
data class RedEnvelopeConfigBean(
    var ruleSwitch: String? = null,//规则开关
    var vipReceiveMinLevel: String? = null//领取红包的最低 VIP 等级
)
