package com.alnonia.module_member.bean.local

/** A selectable label (with icon or key) of a filter menu, and its series. */
data class ItemStringSelectBean(
    var labelIcon: String? = null,
    var labelName: String? = null,
    var isSelected: Boolean = false,
    var seriesTag: String? = null,
    var labelId: Int = 0,
)
