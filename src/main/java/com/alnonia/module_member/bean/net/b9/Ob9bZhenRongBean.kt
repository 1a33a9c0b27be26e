package com.alnonia.module_member.bean.net.b9

/** Line-ups of a match: each team's starters ([home], [away]), bench, injuries, substitutions, manager and formation. */
class Ob9bZhenRongBean {
    var home: List<Ob9bZhenRongChildBean>? = null
    var away: List<Ob9bZhenRongChildBean>? = null
    var homeBench: List<Ob9bZhenRongChildBean>? = null
    var awayBench: List<Ob9bZhenRongChildBean>? = null
    var homeInjury: List<Ob9bZhenRongHurtBean>? = null
    var awayInjury: List<Ob9bZhenRongHurtBean>? = null
    var homeChanger: List<Ob9bZhenRongChangeBean>? = null
    var awayChanger: List<Ob9bZhenRongChangeBean>? = null
    var homeManager: String? = null
    var awayManager: String? = null
    var homeFormation: String? = null
    var awayFormation: String? = null
}
