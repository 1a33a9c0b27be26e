package com.cv.impl.constant

/**
 * 聊天室彩票消息的类型: 投注 / 推单跟单 / 晒单跟单 / 中奖。
 */
enum class ChatLotteryType(val type: Int) {
    _bet(1),
    _push_order_follow_up(2),
    _post_order_follow_up(3),
    _win_a_prize(4)
}
