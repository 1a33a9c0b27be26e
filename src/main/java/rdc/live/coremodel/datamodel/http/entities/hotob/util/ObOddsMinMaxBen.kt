package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Min/max stake of a bet kind; [type] is the parlay type. */
data class ObOddsMinMaxBen(
    var type: String? = null
)
