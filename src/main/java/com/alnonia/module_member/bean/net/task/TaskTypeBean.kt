package com.alnonia.module_member.bean.net.task

/** A tab of the task center. */
data class TaskTypeBean(var tabId: String = "", var tabName: String = "", var type: String = "", var icon: String = "", var isSel: Boolean = false, var isShowing: Boolean = true) {
    /** The tab's id ([tabId]); blank for the new-member tasks. */
    val id: String get() = tabId
}
