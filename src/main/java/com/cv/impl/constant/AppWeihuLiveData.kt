package com.cv.impl.constant

import androidx.lifecycle.MutableLiveData

/**
 * 各模块的维护状态: first = 是否维护中, second = 维护时间说明。
 */
object AppWeihuLiveData {

    @JvmField
    val isInMaintenanceTuiDan = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceXinShui = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceInPlay = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceTask = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceLive = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceEvent = MutableLiveData<Pair<Boolean, String>>()

    @JvmField
    val isInMaintenanceSportNews = MutableLiveData<Pair<Boolean, String>>()
}
