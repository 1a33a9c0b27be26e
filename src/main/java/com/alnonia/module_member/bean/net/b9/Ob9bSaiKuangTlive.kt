package com.alnonia.module_member.bean.net.b9

/** A line of a match's text commentary: the minute and the text. */
class Ob9bSaiKuangTlive {
    var time: String? = null
    var data: String? = null
}
