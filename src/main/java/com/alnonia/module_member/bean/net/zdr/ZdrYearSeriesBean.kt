package com.alnonia.module_member.bean.net.zdr

/** A year of the picture library's series. */
class ZdrYearSeriesBean {
    var namePrefix: String? = null
    var type: Int = 0
    var name: String? = null
    var issue: String? = null
    var pictureTag: String? = null
}
