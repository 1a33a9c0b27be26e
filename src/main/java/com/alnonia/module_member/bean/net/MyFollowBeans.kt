package com.alnonia.module_member.bean.net

/** A member the user follows. */
data class MyFollowBeans(var memberId: String? = null)
