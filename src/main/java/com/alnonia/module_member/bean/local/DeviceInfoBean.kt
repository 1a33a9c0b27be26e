package com.alnonia.module_member.bean.local

/** A line of the device / network check page: what is shown and its value. */
data class DeviceInfoBean(var title: String = "", var content: String = "")
