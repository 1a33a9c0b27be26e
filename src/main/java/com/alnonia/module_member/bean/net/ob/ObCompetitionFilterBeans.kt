package com.alnonia.module_member.bean.net.ob

/** Competitions to filter matches by. */
class ObCompetitionFilterBeans {
    /** Number of matches of the competition. */
    var matchNum: Int = 0
}
