package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Codes of a refused sports bet; [type] is the code as the server sends it. */
enum class ObBetResultType(val type: String) {
    _0402027("0402027"),
    _0402009("0402009"),
    _0402010("0402010"),
    _0402008("0402008"),
    _0402016("0402016"),
    _0402024("0402024"),
    _0400467("0400467"),
    _0400469("0400469"),
    _0400488("0400488")
}
