package com.alnonia.module_member.bean.net.tuidan

/** A follower of a bet plan. */
class TuiDanUserBean
