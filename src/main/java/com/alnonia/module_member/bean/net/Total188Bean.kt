package com.alnonia.module_member.bean.net

/** Totals of a sports platform's bet history: staked, returned, won/lost and bet count. */
data class Total188Bean(
    var bettingMoneyTotal: String? = "0.0",
    var returnTotal: String? = "0.0",
    var winLossTotal: String? = "0.0",
    var betCountCN: Any? = 0,
) {
    /** Totals as the server sends them for lottery/sport bet lists. */
    var allbetCount: String? = null
    var profitCount: String? = null
    var validCount: String? = null
    var winCount: String? = null
}
