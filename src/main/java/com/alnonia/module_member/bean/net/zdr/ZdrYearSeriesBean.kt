package com.alnonia.module_member.bean.net.zdr

/** A year of the picture library's series. */
class ZdrYearSeriesBean
