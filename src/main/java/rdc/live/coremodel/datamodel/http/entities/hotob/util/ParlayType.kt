package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Bet kinds: a single bet or an n-leg parlay ("n串1"); [type] is the number of legs. */
enum class ParlayType(val type: Int) {
    _单关(1),
    _2串1(2),
    _3串1(3),
    _4串1(4),
    _5串1(5),
    _6串1(6),
    _7串1(7),
    _8串1(8),
    _9串1(9),
    _10串1(10)
}
