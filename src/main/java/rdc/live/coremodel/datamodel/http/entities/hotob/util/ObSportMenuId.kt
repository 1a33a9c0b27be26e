package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** A sport within a menu; [mid] identifies the pair (menu type * 100 + sport type), [_其他] is any other. */
enum class ObSportMenuId(val menuType: ObSportMenuType?, val sportType: ObSportType?) {
    _滚球_足球(ObSportMenuType._滚球, ObSportType._足球),
    _滚球_篮球(ObSportMenuType._滚球, ObSportType._篮球),
    _滚球_网球(ObSportMenuType._滚球, ObSportType._网球),
    _滚球_棒球(ObSportMenuType._滚球, ObSportType._棒球),
    _即将开赛_足球(ObSportMenuType._即将开赛, ObSportType._足球),
    _即将开赛_篮球(ObSportMenuType._即将开赛, ObSportType._篮球),
    _即将开赛_网球(ObSportMenuType._即将开赛, ObSportType._网球),
    _即将开赛_棒球(ObSportMenuType._即将开赛, ObSportType._棒球),
    _早盘_足球(ObSportMenuType._早盘, ObSportType._足球),
    _早盘_篮球(ObSportMenuType._早盘, ObSportType._篮球),
    _早盘_网球(ObSportMenuType._早盘, ObSportType._网球),
    _早盘_棒球(ObSportMenuType._早盘, ObSportType._棒球),
    _今日_足球(ObSportMenuType._今日, ObSportType._足球),
    _今日_篮球(ObSportMenuType._今日, ObSportType._篮球),
    _今日_网球(ObSportMenuType._今日, ObSportType._网球),
    _今日_棒球(ObSportMenuType._今日, ObSportType._棒球),
    _冠军_足球(ObSportMenuType._冠军, ObSportType._足球),
    _串关_足球(ObSportMenuType._串关, ObSportType._足球),
    _串关_篮球(ObSportMenuType._串关, ObSportType._篮球),
    _串关_网球(ObSportMenuType._串关, ObSportType._网球),
    _串关_棒球(ObSportMenuType._串关, ObSportType._棒球),
    _其他(null, null);

    val mid: Int get() = (menuType?.type ?: 0) * 100 + (sportType?.type ?: 0)
}
