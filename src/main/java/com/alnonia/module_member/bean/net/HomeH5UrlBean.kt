package com.alnonia.module_member.bean.net

/** Links of the home page's web pages (competition, expert, prediction), per language. */
data class HomeH5UrlBean(
    var competitionZnUrl: String? = null,
    var expertZnUrl: String? = null,
    var predictZnUrl: String? = null,
    var competitionViUrl: String? = null,
    var expertViUrl: String? = null,
    var predictViUrl: String? = null,
    var competitionEnUrl: String? = null,
    var expertEnUrl: String? = null,
    var predictEnUrl: String? = null,
)
