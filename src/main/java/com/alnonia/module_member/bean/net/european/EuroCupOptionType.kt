package com.alnonia.module_member.bean.net.european

/** Plays of a European championship match; [type] is the play key of an option. */
enum class EuroCupOptionType(val type: String) {
    _胜平负独赢("spf"),
    _让球("rq"),
    _大小("bs"),
    _胜比分("bf_win"),
    _平比分("bf_draw"),
    _负比分("bf_lose"),
    _进球("jq"),
    _半全场("bqc"),
}
