package com.alnonia.module_member.bean.local

/** The device's public IP address as seen by the server, and where it is. */
data class IpBean(
    var ip: String? = null,
    var isChina: Boolean = true,
    var addressDetail: String? = null
)
