package com.alnonia.module_member.bean.net

/** A chat room of the room list. */
data class ChatRoomItemBean(
    var roomId: String? = null,
    var roomName: String? = null,
    var roomIcon: String? = null,
    var roomInfo: String? = null,
    var roomNumber: Int = 0,
) {
    /** As an online count: the room's id and the members in it. */
    var groupId: String? = null
    var nums: Int = 0
}
