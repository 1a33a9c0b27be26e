package com.alnonia.module_member.live.bean

/** A live room's stream: where it is served from and whether it is on air. */
class LiveRoomDetailBean {
    var roomId: String = ""
    var anchorAccno: String = ""
    /** 1 on air. */
    var roomStatus: Int = 0
    /** 0 none, 1 encrypted stream, 2 plain address. */
    var serverSource: Int = 0
    var clientAddress: String? = null
}
