package rdc.live.coremodel.datamodel.http.entities.hotob.request

/** Request item for the latest line of one option. */
data class ObPanKouBean(
    var matchId: String = "",
    var marketId: String? = null,
    var oddsId: String = "",
    var oddsType: String = "",
    var playId: String = "",
    var placeNum: Int = 0,
    var matchType: Int = 3,
    var sportId: Int = 0
)
