package com.alnonia.module_member.bean.net

/** A bet of the SABA sports history: a single bet, or a parlay whose selections come as JSON in [parlayData]. */
data class HistorySbBean(
    var transId: String? = null,
    var stake: String? = null,
    var ticketStatus: String? = null,
    var transactionTime: Long = 0L,
    var sport_type: String? = null,
    var title: String? = null,
    var hometeamname2: List<HisSbParlayData.LangName>? = null,
    var awayteamname2: List<HisSbParlayData.LangName>? = null,
    var parlayData: String? = null,
    var parlayData2: MutableList<HisSbParlayData>? = null,
) {
    /** The single bet [bean] as a selection, to show like a parlay's. */
    fun transSingleData(bean: HistorySbBean): HisSbParlayData = HisSbParlayData(
        sport_type = bean.sport_type,
        title = bean.title,
        ticketStatus = bean.ticketStatus,
        hometeamname = bean.hometeamname2,
        awayteamname = bean.awayteamname2,
    )
}
