package com.alnonia.module_member.bean.net

/** Members referred directly by the user. */
class ReferralTierOneMemberListBean
