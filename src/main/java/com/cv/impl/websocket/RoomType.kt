package com.cv.impl.websocket

/**
 * 聊天室类型: [type] 是连接和接口里的房间类型参数。
 */
enum class RoomType(val type: String) {
    _体育("sport"),
    _彩票("lottery"),
    _WOS("wos"),
    _直播("live"),
    _客服("service")
}
