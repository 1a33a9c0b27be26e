package com.alnonia.module_member.rxhttp.repository

/** The lottery series (bingo, happy ten, fast three, 6-ball, lucky 28): whether each has a self-run version, and its balance. */
object LotteryData {
    var bingoSmG = 0
    var klsfSmG = 0
    var ksSmG = 0
    var lxcSmG = 0
    var xy28SmG = 0
    var lxcSmGBal: String? = null
    var bingoSmGBal: String? = null
    var ksSmGBal: String? = null
    var xy28SmGBal: String? = null
    var klsfSmGBal: String? = null
}
