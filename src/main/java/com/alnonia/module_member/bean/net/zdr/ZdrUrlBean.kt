package com.alnonia.module_member.bean.net.zdr

/** A link entry: title, picture, link and its HTML text. */
data class ZdrUrlBean(var title: String? = null, var pic: String? = null, var outUrl: String? = null, var html: String? = null)
