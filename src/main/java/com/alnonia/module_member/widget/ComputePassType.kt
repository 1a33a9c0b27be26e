/*
 * Builds the pass-type list on the default dispatcher, then passes it to the callback in the
 * caller's context.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.PassTypeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun computePassType(call: (List<PassTypeBean.OneBean>) -> Unit) {
    // 开启协程执行异步操作
    val list = withContext(Dispatchers.Default) {
        computePassTypeList()
    }
    call(list)
}
