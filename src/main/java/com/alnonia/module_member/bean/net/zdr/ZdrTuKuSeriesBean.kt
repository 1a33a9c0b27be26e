package com.alnonia.module_member.bean.net.zdr

/** A picture series of the lottery picture library. */
data class ZdrTuKuSeriesBean(var id: String? = null, var categoryName: String? = null, var loId: String? = null)
