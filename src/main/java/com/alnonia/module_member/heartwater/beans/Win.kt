package com.alnonia.module_member.heartwater.beans

/** A tipster on the ranking: rates, profit and avatar. */
data class Win(
    val evenRate: String = "",
    val expertIcon: String = "",
    val expertId: String = "",
    val profitAmount: String = "",
    val profitRate: String = "",
    val winRate: String = ""
)
