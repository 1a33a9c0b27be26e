package com.cv.impl.bean

/**
 * 红包配置。
 */
data class RedEnvelopeConfigBean(
    var ruleSwitch: String? = null,//规则开关
    var vipReceiveMinLevel: String? = null,//领取红包的最低 VIP 等级
    var openGroupMemberIdList: String? = null//可在聊天室发红包的会员 ID，逗号分隔
)
