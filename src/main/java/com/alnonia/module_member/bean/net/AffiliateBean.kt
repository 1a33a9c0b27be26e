package com.alnonia.module_member.bean.net

/** The member's referral summary. */
class AffiliateBean
