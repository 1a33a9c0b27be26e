package com.alnonia.module_member.bean.net.european

/** Stages of the 2024 European championship; [type] is the stage key of the server data. */
enum class EuroCup2024StepType(val type: String) {
    _预选赛("qualifying"),
    _附加赛("playoff"),
    _附加赛决赛("playoff_final"),
    _小组赛("group"),
    _8分之1决赛("round_of_16"),
    _4分之1决赛("quarter_final"),
    _半决赛("semi_final"),
    _决赛("final"),
}
