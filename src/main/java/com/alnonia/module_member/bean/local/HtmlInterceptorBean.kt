package com.alnonia.module_member.bean.local

/** What a web page asks the app to open: a lottery, game, room, post, activity or a member's history. */
data class HtmlInterceptorBean(
    var pageId: String? = null,
    var lotteryId: String? = null,
    var lotteryName: String? = null,
    var seriesTag: String? = null,
    var gameId: String? = null,
    var roomId: String? = null,
    var roomName: String? = null,
    var postId: String? = null,
    var activityId: String? = null,
    var historyMemberId: String? = null,
    var send: String? = null
)
