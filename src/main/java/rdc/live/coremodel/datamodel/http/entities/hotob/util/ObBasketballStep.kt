package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Stages of a basketball match; [_0] is not started. */
enum class ObBasketballStep(val type: Int) {
    _0(0)
}
