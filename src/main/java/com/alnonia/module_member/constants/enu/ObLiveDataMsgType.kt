package com.alnonia.module_member.constants.enu

/** Kinds of live match events (by the feed's event code); [_当前] is the app's own "now" row. */
enum class ObLiveDataMsgType(val type: Int) {
    _进球(1),
    _角球(2),
    _黄牌(3),
    _红牌(4),
    _点球(8),
    _换人(9),
    _开赛(10),
    _结束(12),
    _两黄变一红(15),
    _射失点球(16),
    _乌龙球(17),
    _因伤换人(18),
    _当前(-1),
    _其他(0);

    companion object {
        fun of(type: Int): ObLiveDataMsgType = values().firstOrNull { it.type == type } ?: _其他
    }
}
