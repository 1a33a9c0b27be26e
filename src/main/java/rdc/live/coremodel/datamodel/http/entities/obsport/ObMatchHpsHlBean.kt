package rdc.live.coremodel.datamodel.http.entities.obsport

/** A line of a play: its handicap value [hv], place [hn], state [hs] and options [ol]. */
class ObMatchHpsHlBean {
    var hid: String? = null
    var hn: Int = 0
    var hs: Int = 0
    var hv: String? = null
    /** 1 in play, 3 pre-match. */
    var matchType: Int = 3
    var ol: MutableList<ObMatchListHpsHlOlBean> = mutableListOf()

    @Transient
    var parentRoot: ObMatchBean? = null
    @Transient
    var parentRootHps: ObMatchHpsBean? = null

    /** The options as laid out in the play's grid. */
    val gridOption: List<ObMatchListHpsHlOlBean>
        get() = ol
}
