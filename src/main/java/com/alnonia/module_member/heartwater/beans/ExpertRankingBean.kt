package com.alnonia.module_member.heartwater.beans

/** Tipster rankings of a lottery: by winning streak, by profit and by win rate. */
class ExpertRankingBean {
    /** How many experts there are in all. */
    var expertNumber: Int = 0
    var even: ArrayList<Win> = ArrayList()
    var profit: ArrayList<Win> = ArrayList()
    var win: ArrayList<Win> = ArrayList()
}
