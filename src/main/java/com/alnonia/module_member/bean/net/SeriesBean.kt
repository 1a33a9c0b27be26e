package com.alnonia.module_member.bean.net

/** A lottery series. */
class SeriesBean {
    var seriesTag: String? = null
    var seriesName: String? = null
}
