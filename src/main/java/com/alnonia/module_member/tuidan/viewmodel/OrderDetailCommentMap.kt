/*
 * Wraps a pending comment-list request so that awaiting it also sets 是否有更多 on each returned
 * comment to true when that comment holds three or more replies.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import rxhttp.wrapper.coroutines.Await

class OrderDetailCommentMap(
    private val await: Await<BaseItemsResponse<List<TuiDanDetailCommentBean>>>
) {

    suspend operator fun invoke(): BaseItemsResponse<List<TuiDanDetailCommentBean>> = await.await().also {
        it.items?.forEach { bean ->
            bean.是否有更多 = bean.reply.size >= 3
        }
    }
}
