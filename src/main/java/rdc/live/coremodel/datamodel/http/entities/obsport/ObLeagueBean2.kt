package rdc.live.coremodel.datamodel.http.entities.obsport

/** A league of the league filter. */
class ObLeagueBean2 {
    var tid: String? = null
    var tn: String? = null
}
