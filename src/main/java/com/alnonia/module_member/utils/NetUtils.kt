package com.alnonia.module_member.utils

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import rdc.l161.R
import rdc.live.common.util.StringUtils

object NetUtils {
    /** True when the device is online; else shows the network-error toast and answers false. */
    fun checkNetToast(): Boolean {
        if (NetworkUtils.isConnected()) return true
        ToastUtils.showShort(StringUtils.getString2(R.string.网络有点小问题请稍后重试))
        return false
    }
}
