package com.alnonia.module_member.bean.net

/** Members referred directly by the user. */
class ReferralTierOneMemberListBean(
    var memberName: String? = null,
    var vipLevel: Int = 0,
    var createTime: String? = null,
)
