/*
 * Loads the next page of top-level comments after lastId and reports each stage through
 * viewModel.更多评论数据: Start first, then SuccessMore or FailMore. Before the result is delivered,
 * each comment is marked in 是否有更多 by how many replies it already carries.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.CoroutineScope
import obfuse.NPStringFog
import rxhttp.map
import rxhttp.onStart

internal class LoadMoreCommentAction(
    private val planId: String,
    private val lastId: String,
    private val viewModel: TuiDanViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The map step runs on the response before await returns, so items arrive already marked:
        // a comment with 3 replies gets true, one with 2 gets false.
        val await = TuiDanRepository.tuiDanCommentList(planId, lastId)
            .onStart {
                viewModel.更多评论数据.value = DataState.Start(null)
            }
            .map { result ->
                result.items?.forEach { bean ->
                    bean.是否有更多 = bean.reply.size >= 3
                }
                result
            }
        kotlin.runCatching {
            await.await()
        }.onSuccess { result ->
            if (result.code == 200) {
                val dataList = result.items ?: arrayListOf()
                // a full page means there may be more to load
                val mayHasMore = dataList.size >= 20
                viewModel.更多评论数据.value = DataState.SuccessMore(dataList, null, mayHasMore)
            } else {
                // A response whose code is not 200 counts as a failure and carries the server's
                // msg, or a fallback text when msg is null.
                viewModel.更多评论数据.value = DataState.FailMore(
                    null,
                    Throwable(result.msg ?: NPStringFog.decode(""))
                )
            }
        }.onFailure {
            viewModel.更多评论数据.value = DataState.FailMore(null, it)
        }
    }
}
