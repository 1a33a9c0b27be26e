package com.alnonia.module_member.bean.net.tuidan

/** The recommended experts: real members and the robot list. */
data class TuiDanUserBeanParent(
    var peopleConfigList: MutableList<TuiDanUserBean> = ArrayList(),
    var robotConfigList: MutableList<TuiDanUserBean> = ArrayList()
)
