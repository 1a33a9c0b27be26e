package rdc.live.common.util.cp

/** The Mark Six lotteries the app treats specially: [id] is the lottery id, [series] its series tag, [ruleId] its rule page. */
enum class CpEnumType(val id: String, val series: String, val ruleId: String?) {
    _香港6H("1", "LHC", "lhc_hk"),
    _新澳门6H("2", "LHC", "lhc_xam"),
    _快乐6合彩("3", "LHC", "lhc_kl6")
}
