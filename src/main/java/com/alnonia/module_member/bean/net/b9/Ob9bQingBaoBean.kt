package com.alnonia.module_member.bean.net.b9

/** Match intelligence: favourable and adverse news of each team, and neutral news. */
class Ob9bQingBaoBean {
    var homeFavorableInfo: List<String>? = null
    var homeAdverseInfo: List<String>? = null
    var awayFavorableInfo: List<String>? = null
    var awayAdverseInfo: List<String>? = null
    var neutralInfo: List<String>? = null
}
