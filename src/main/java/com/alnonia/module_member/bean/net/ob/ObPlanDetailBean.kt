package com.alnonia.module_member.bean.net.ob

/** A prediction plan: its title and text. */
class ObPlanDetailBean {
    var title: String? = null
    var content: String? = null
}
