package com.alnonia.module_member.bean.net.european

import com.blankj.utilcode.util.TimeUtils

/** A match of the European championship (or a group of the standings: [groupName] and [groupMember]). */
data class EuroCupMatchBean(
    var id: String? = null,
    var matchId: String? = null,
    var name: String? = null,
    var homeTeamId: String? = null,
    var awayTeamId: String? = null,
    var homeTeamName: String? = null,
    var awayTeamName: String? = null,
    var homeCountryLogo: String? = null,
    var awayCountryLogo: String? = null,
    var roundNum: Int = 0,
    var matchTime: Long = 0L,
    var group: Int = 0,
    var groupNum: String? = null,
    var groupStr: String? = null,
    var stageName: String? = null,
    var spf: String? = null,
    var rq: String? = null,
    var bs: String? = null,
    var spfList: List<EuroCupOptionBean>? = null,
    var rqList: List<EuroCupOptionBean>? = null,
    var bsList: List<EuroCupOptionBean>? = null,
    var groupName: String? = null,
    var groupMember: List<EuroCupMatchBean> = emptyList(),
    var isSel: Boolean = false,
    var stageId: Int = 0,
    var currentStage: Int = 0,
    var matchStatus: Int = 0,
    var sellStatus: String? = null,
    var bsSellStatus: String? = null,
    var bf: String? = null,
    var jq: String? = null,
    var bqc: String? = null,
    var bfList: List<EuroCupOptionBean>? = null,
    var jqList: List<EuroCupOptionBean>? = null,
    var bqcList: List<EuroCupOptionBean>? = null,
    var teamId: String? = null,
    var teamNameZh: String? = null,
    var competitionName: String? = null,
) {
    /** The kick-off as shown: date, day of the week and time. */
    val timeInfo: Triple<String, String, String>
        get() = Triple(
            TimeUtils.millis2String(matchTime, "MM-dd"),
            TimeUtils.millis2String(matchTime, "EEE"),
            TimeUtils.millis2String(matchTime, "HH:mm")
        )
}
