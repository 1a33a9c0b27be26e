package rdc.live.coremodel.datamodel.http.entities.hotob.request

/** Request item for the bet min/max of one option. */
data class ObBetMinMaxBean(
    var version: String = "",
    var sportId: String = "",
    var hpid: String = "",
    var oid: String = "",
    var parlayType: Int = 0,
    var matchType: String = "",
    var marketId: String? = null,
    var mid: String = "",
    var odds: String = ""
)
