package com.cv.impl.bean

/**
 * 聊天长连接上发送的消息。
 */
data class SocketMsgBean(
    var to: String? = null,//房间 id 或对方 id
    var content: String? = null,
    var msgType: Int = 0,//0 文字, 1 图像...
    var chatType: Int = 1
) {
    var cmd: Int? = null
    var extras: String? = null//扩展信息
}
