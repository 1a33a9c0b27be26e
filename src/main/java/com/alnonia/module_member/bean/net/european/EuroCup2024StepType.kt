package com.alnonia.module_member.bean.net.european

/** Stages of the 2024 European championship; [type] is the stage id of the server data, in the order of the stages. */
enum class EuroCup2024StepType(val type: Int) {
    _预选赛(1),
    _附加赛(2),
    _附加赛决赛(3),
    _小组赛(4),
    _8分之1决赛(5),
    _4分之1决赛(6),
    _半决赛(7),
    _决赛(8),
}
