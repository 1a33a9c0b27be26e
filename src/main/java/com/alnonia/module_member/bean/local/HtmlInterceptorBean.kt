package com.alnonia.module_member.bean.local

/** A link handed from a web page to the app, parsed from JSON: the page to open ([pageId]) and its arguments. */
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
    var send: String? = null,
)
