package rdc.live.coremodel.datamodel.http.entities.hotob

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/** A placed sports bet as the bet result lists it; a parlay leg carries its parlay in [linkInfo] and knows whether it is the first or last leg shown. */
data class ObBetResultListBean(
    var linkInfo: ObBetResultLinkListBean? = null,
    var isLinkFirst: Boolean = false,
    var isLinkLast: Boolean = false,
    var sportType: ObSportType? = null,
    var matchType: Int = 0,
    var competitionTime: Long = 0L,
    var orderStatusCode: String? = null,
    var betMoney: String? = null,
    var maxWinMoney: String? = null,
    var playName: String? = null,
    var matchInfo: String? = null,
    var playOptionName: String? = null,
    var oddsValues: String? = null
)
