package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** Outcomes of a sports bet; [type] is the result code a settled bet carries. */
enum class ObOptionsType(val type: Int) {
    _未知(0),
    _赢(1),
    _赢一半(2),
    _输(3),
    _输一半(4),
    _走水(5),
    _无结果(6),
    _赛事取消(7),
    _赛事延期(8),
    _比赛延迟(9),
    _比赛中断(10),
    _比赛放弃(11),
    _异常盘口(12)
}
