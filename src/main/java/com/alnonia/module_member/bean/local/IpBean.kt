package com.alnonia.module_member.bean.local

/** The device's public IP address as seen by the server. */
data class IpBean(var ip: String? = null)
