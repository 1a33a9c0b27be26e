package com.alnonia.module_member.heartwater.beans

/** One ball of a Mark Six draw: its number and its zodiac / element text. */
data class Last6HHistoryBean(val num: String, val sx: String)
