package com.alnonia.module_member.bean.net

/** Rule of a play group: name, rule and example. */
data class GameRuleChildBean(
    var playGroupName: String? = null,
    var playGroupRule: String? = null,
    var playGroupExample: String? = null,
)
