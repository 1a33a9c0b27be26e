package rdc.live.coremodel.datamodel.http.entities.hotob

/** A second-level play tag of a followed lottery order. */
data class LotteryOrderTagBean(
    var tag: String? = null
)
