package com.alnonia.module_member.bean.net

/** Maintenance notice of the service, with the backup lines to use. */
class MaintainBean {
    var hasMaintain: String? = null
    var maintain: String? = null
    var hasLines: String? = null
    var lines: List<String>? = null
    /** Set when the notice could not be fetched or read. */
    @Transient
    var throwable: Throwable? = null
}
