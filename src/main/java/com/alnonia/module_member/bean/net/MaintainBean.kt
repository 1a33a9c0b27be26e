package com.alnonia.module_member.bean.net

/** Maintenance notice of the service. */
class MaintainBean {
    var hasMaintain: String? = null
    var maintain: String? = null
}
