package com.alnonia.module_member.heartwater.beans

/** Tipster rankings of a lottery: by winning streak, by profit and by win rate. */
class ExpertRankingBean {
    var even: MutableList<Win>? = null
    var profit: MutableList<Win>? = null
    var win: MutableList<Win>? = null
}
