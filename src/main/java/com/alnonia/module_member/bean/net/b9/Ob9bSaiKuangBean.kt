package com.alnonia.module_member.bean.net.b9

/** Live state of a match: events, statistics, trend and text commentary. */
data class Ob9bSaiKuangBean(
    var eventList: List<Ob9bSaiKuangEventList>? = null,
    var statList: List<Stat>? = null,
    var trend: List<List<String>>? = null,
    var tlive: List<Ob9bSaiKuangTlive>? = null,
) {
    data class Stat(var status: Int = 0, var home: Int = 0, var away: Int = 0)
}
