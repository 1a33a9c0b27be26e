package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Sports of the sports-betting feed; [type] is the sport id that matches a match's csid. */
enum class ObSportType(val type: Int) {
    _全部(0),
    _足球(1),
    _篮球(2),
    _网球(3),
    _棒球(4),
    _乒乓球(5),
    _羽毛球(6),
    _斯诺克(7),
    _冰球(8),
    _拳击(9),
    _排球(10),
    _高尔夫(11),
    _沙滩排球(12),
    _自行车(13),
    _水球(14),
    _飞镖(15),
    _联合式橄榄球(16),
    _联盟式橄榄球(17),
    _手球(18);

    companion object {
        @JvmStatic
        fun fromType(type: Int): ObSportType? = values().firstOrNull { it.type == type }
    }
}
