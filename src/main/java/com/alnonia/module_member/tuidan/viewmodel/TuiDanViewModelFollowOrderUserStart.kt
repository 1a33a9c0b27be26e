/*
 * Sets the follow-user list to Start with no data, which makes followOrderUser ignore new calls.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.alnonia.module_member.base.DataState

/**
 * 【跟单用户列表】回调开始状态
 */
internal fun TuiDanViewModel.followOrderUserStart() {
    跟单用户列表.value = DataState.Start(null)
}
