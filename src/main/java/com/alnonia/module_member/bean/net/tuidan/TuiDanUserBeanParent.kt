package com.alnonia.module_member.bean.net.tuidan

/** Followers of a bet plan. */
class TuiDanUserBeanParent
