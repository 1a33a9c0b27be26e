package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Odds formats: European (decimal) or Hong Kong. */
enum class ObBetPanKouType(val type: String) {
    _EU("EU"),
    _HK("HK")
}
