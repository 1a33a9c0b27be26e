package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.PassTypeBean
import kotlinx.coroutines.CoroutineScope

/**
 * 获取投注类型
 * @param call 回调：是否成功、数据、异常
 */
suspend fun CoroutineScope.refreshPassTypeList(call: ((success: Boolean, data: PassTypeBean?, throwable: Throwable?) -> Unit)?) {
    //请求开始回调
    call?.invoke(true, null, null)
}
