package rdc.live.coremodel.datamodel.http.entities.obsport

/** A play of a match (e.g. handicap, totals): its id [hpid], name [hpn] and lines [hl]. */
class ObMatchHpsBean {
    var hpid: String? = null
    var hpn: String? = null
    /** Place number and state (0 open) of the play. */
    var hn: Int = 0
    var hs: Int = 0
    /** End time of an outright (millis, as text). */
    var hmed: String? = null
    /** Column titles of the options. */
    var title: MutableList<ObMatchHpsTitleBean> = mutableListOf()
    var hl: MutableList<ObMatchHpsHlBean>? = mutableListOf()
    /** Options of an outright play. */
    var ol: MutableList<ObMatchListHpsHlOlBean>? = null

    @Transient
    var parentRoot: ObMatchBean? = null

    /** Name under which the play is folded or unfolded. */
    val collapseTag: String
        get() = hpn ?: ""
}
