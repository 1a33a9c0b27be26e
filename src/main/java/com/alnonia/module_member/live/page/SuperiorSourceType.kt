package com.alnonia.module_member.live.page

/** Where a match detail screen was opened from. */
enum class SuperiorSourceType(val type: Int) {
    _直播(1)
}
