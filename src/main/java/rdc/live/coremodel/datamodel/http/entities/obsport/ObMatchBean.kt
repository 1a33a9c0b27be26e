package rdc.live.coremodel.datamodel.http.entities.obsport

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType

/**
 * A match of the sports feed: league ([tn]), teams, start time ([mgt], millis), state ([ms]) and its plays
 * ([hps] -> [ObMatchHpsBean.hl] -> [ObMatchHpsHlBean.ol] options).
 */
class ObMatchBean(
    /** "1" when the member follows the match. */
    var collect: String? = null,
    var gameId: String? = null,
) {
    var mid: String = ""
    /** Sport id ([rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType.type]). */
    var csid: String? = null
    var tid: String? = null
    /** League name. */
    var tn: String? = null
    /** League flag: "1" keeps the match under its league title. */
    var tf: String? = null
    var leagueIconUrl: String? = null
    /** The teams' badges. */
    var homeIconUrl: String? = null
    var awayIconUrl: String? = null
    var mhn: String? = null
    var man: String? = null
    /** Start time (millis, as text). */
    var mgt: String? = null
    /** Category and play type the detail endpoints take. */
    var cat: String = ""
    var pty: String = ""
    /** Match state: 0 not started, 1 in play, 2 over. */
    var ms: Int = 0
    /** 1 when the match is over. */
    var mo: Int = 0
    /** Handicap state: 0 open, otherwise closed. */
    var mhs: Int = 0
    /** Favourite flag: "1" followed. */
    var mf: String? = null
    var hps: MutableList<ObMatchHpsBean> = mutableListOf()

    var obPlayTransType: ObPlayCollapseType? = null
    var isOutRight: Boolean = false
    /** Whether the list draws the separator above this match (off for the first of a league). */
    var showLine: Boolean = true

    val isCollect: Boolean
        get() = (mf ?: collect) == "1"

    val isInStart: Boolean
        get() = ms == 1

    val isNoStart: Boolean
        get() = ms == 0

    /** Start time (millis) the feeds sort by. */
    var gTm: Long = 0L

    /** Links every play, line and option to the match above it and answers the options, in order. */
    fun getPlayList(): List<ObMatchListHpsHlOlBean> {
        val options = mutableListOf<ObMatchListHpsHlOlBean>()
        hps.forEach { hps ->
            hps.parentRoot = this
            hps.hl?.forEach { hl ->
                hl.parentRoot = this
                hl.parentRootHps = hps
                hl.ol.forEach { ol ->
                    ol.parentRoot = this
                    ol.parentRootHps = hps
                    ol.parentRootHpsHl = hl
                    options.add(ol)
                }
            }
            hps.ol?.forEach { ol ->
                ol.parentRoot = this
                ol.parentRootHps = hps
                options.add(ol)
            }
        }
        return options
    }
}
