package com.alnonia.module_member.bean.net.ob

/** A prediction plan of the list: its id, title and summary. */
class ObPlanItemBean {
    var id: String? = null
    var title: String? = null
    var content: String? = null
}
