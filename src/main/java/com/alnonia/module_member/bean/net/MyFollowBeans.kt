package com.alnonia.module_member.bean.net

/** A member the user follows (or a fan); focusStatus 1 = followed. */
data class MyFollowBeans(var memberId: String = "", var nickname: String? = null, var focusStatus: Int = 0)
