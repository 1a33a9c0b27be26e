package com.alnonia.module_member.bean.net

/** A promotion of the events list: cover, title, end, read state and where it leads. */
data class EventBean(
    var id: String? = null,
    var activityId: String? = null,
    var activityTitle: String? = null,
    var activityType: String? = null,
    var activityEndDate: Long = 0L,
    var url: String? = null,
    var hasRead: Boolean = false,
    var jumpType: Int? = null,
    var jumpUrl: String? = null,
    var seriesTag: String? = null,
    var lotteryId: String? = null,
    var gameId: String? = null,
    var roomId: String? = null,
    var roomName: String? = null,
    /** Whether the event pops up when the app opens. */
    var popup: String? = null,
)
