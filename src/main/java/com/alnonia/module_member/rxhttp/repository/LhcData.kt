package com.alnonia.module_member.rxhttp.repository

/** The mark-six style series (twin, rank, dragon-tiger...): whether each has a self-run version, and its balance. */
object LhcData {
    var twinSmG = 0
    var rankSmG = 0
    var lhdSmG = 0
    var lhSmG = 0
    var lhSmGBal: String? = null
    var twinSmGBal: String? = null
    var rankSmGBal: String? = null
    var abcSmGBal: String? = null
}
