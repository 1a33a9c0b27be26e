package com.alnonia.module_member.bean.net

/** A record of the history tab. */
class MainHistoryChildBean {
    /** 1 unsettled, 2 settled */
    var status: Int = 0
}
