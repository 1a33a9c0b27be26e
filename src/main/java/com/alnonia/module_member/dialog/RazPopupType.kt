package com.alnonia.module_member.dialog

/** How a menu popup lays out its choices: in a row (the top menu) or in a column (the sub-menu). */
enum class RazPopupType {
    ATTACH_HORIZONTAL,
    ATTACH_VERTICAL
}
