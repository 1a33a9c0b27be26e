package com.alnonia.module_member.live.bean

/** A live room: its anchor, cover and status, and the match or lottery it shows. */
class AnchorRoomBean {
    var roomId: Int = 0
    var planId: String? = null
    var roomIds: String? = null
    var roomName: String? = null
    var categoryId: String? = null
    var nickName: String? = null
    var headimg: String? = null
    var cover: String? = null
    var lotteryCover: String? = null
    var liveImg: String? = null
    var playImg: String? = null
    var icon: String? = null
    /** "1" live, "3" booked, "4" ended. */
    var liveStatus: String? = null
    /** 1, 4 video rooms; others lottery or match rooms. */
    var lottypeId: Int = 0
    var dataSource: String = ""
    var hotNum: Long = 0
    var subscribe: Boolean = false
    var liveStartTime: Long = 0
    var lotteryTime: Long = 0
    var systemTime: Long = 0
    var lotkindName: String? = null
    var lotteryId: String? = null
    var lotteryName: String? = null
    var seriesTag: String? = null
    var issue: String? = null
    var thirdLive: ThirdLive? = null
    var thirdLottery: ThirdLottery? = null

    /** The match a sports room shows. */
    class ThirdLive {
        var thirdMatchId: String? = null
        var sourceType: Int = 0
        var status: String? = null
        var matchTime: Long = 0
        var competitionNameZh: String? = null
        var homeTeamNameZh: String? = null
        var homeTeamLogo: String? = null
        var awayTeamNameZh: String? = null
        var awayTeamLogo: String? = null
    }

    /** The lottery a lottery room shows. */
    class ThirdLottery {
        var lotteryId: String? = null
        var lotteryName: String? = null
        var seriesTag: String? = null
        var icon: String? = null
        var issue: String? = null
    }
}
