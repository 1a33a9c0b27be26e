package rdc.live.coremodel.datamodel.http.entities.hotob.request

/**
 * One bet of a sports bet request: [seriesType] legs per bet (1 a single bet, n an n-leg parlay), [seriesSum]
 * bets of [betAmount] each, on the options [options].
 */
data class ObBetBean(
    var seriesType: Int = 1,
    var seriesSum: Long = 1,
    var betAmount: String? = null,
    var options: List<Option> = emptyList()
) {
    /** An option bet on: its line ([ObPanKouBean]'s ids) and the odds seen when betting (odds x 100000). */
    data class Option(
        var matchId: String = "",
        var marketId: String? = null,
        var oddsId: String = "",
        var oddsType: String = "",
        var playId: String = "",
        var placeNum: Int = 0,
        var matchType: Int = 3,
        var sportId: Int = 0,
        var oddsValue: Long = 0L
    )
}
