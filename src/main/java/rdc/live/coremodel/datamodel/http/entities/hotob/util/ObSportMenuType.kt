package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** The menus of the sports-betting screen (in play, early, today ...); [type] is the menu id sent to the server. */
enum class ObSportMenuType(val type: Int) {
    _滚球(1),
    _早盘(2),
    _今日(3),
    _冠军(4),
    _串关(5),
    _即将开赛(6)
}
