package com.alnonia.module_member.bean.net.task

/** A cell of a task's condition grid: title, value and whether reached. */
data class TaskGridBean(var title: String = "", var value: CharSequence = "", var reached: Boolean = false) {
    /** First / last cell of its grid. */
    var isFirst: Boolean = false
    var isLast: Boolean = false
}
