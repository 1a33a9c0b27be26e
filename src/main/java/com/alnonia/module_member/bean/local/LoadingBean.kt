package com.alnonia.module_member.bean.local

/** List row shown while a list loads; [width]/[height] size it (0: wrap). */
class LoadingBean {
    var width: Int = 0
    var height: Int = 0
}
