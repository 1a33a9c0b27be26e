package rdc.live.coremodel.datamodel.http.entities.hotob

/** The latest state of a bet option's line: ids, statuses, line value, score and odds. */
data class LatestPanKouBean(
    var id: String? = null,
    var matchInfoId: Long = 0L,
    var playId: Int = 0,
    var status: Int = 0,
    var matchHandicapStatus: Int = 0,
    var placeNum: Int = 0,
    var marketValue: String? = null,
    var matchStatus: Int = 0,
    var matchOver: Int = 0,
    var score: String? = null,
    var marketOddsList: MutableList<MarketOdds> = ArrayList()
) {
    /** One odds of the line: id, state (1 open) and value (odds x 100000). */
    data class MarketOdds(
        var id: Long = 0L,
        var oddsStatus: Int = 1,
        var oddsValue: Long = 0L
    )
}
