package rdc.live.common.util.cp

import com.cv.impl.config.GameSeriesType

/** The Mark Six lotteries the app treats specially: [id] is the lottery id, [series] its series tag, [ruleId] its rule page. */
enum class CpEnumType(val id: String, val series: String, val ruleId: String?) {
    _香港6H("1", GameSeriesType._六合彩.id, "lhc_hk"),
    _新澳门6H("2", GameSeriesType._六合彩.id, "lhc_xam"),
    _快乐6合彩("3", GameSeriesType._六合彩.id, "lhc_kl6")
}
