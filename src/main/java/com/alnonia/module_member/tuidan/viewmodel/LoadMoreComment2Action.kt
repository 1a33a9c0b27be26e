/*
 * Loads more second-level replies under one parent comment and reports each stage through
 * viewModel.更多二级评论数据, in order: Start when the request begins, then SuccessRefresh with the
 * parentId paired to the replies, or FailRefresh with the error.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.CoroutineScope
import rxhttp.onStart

internal class LoadMoreComment2Action(
    private val planId: String,
    private val parentId: String,
    private val lastCommentId: String,
    private val viewModel: TuiDanViewModel
)  : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val await = TuiDanRepository.请求二级评论(planId, parentId, lastCommentId)
            .onStart {
                viewModel.更多二级评论数据.value = DataState.Start(null)
            }
        // An error thrown while awaiting is turned into FailRefresh rather than passed on, and a
        // null reply list is sent as an empty list.
        kotlin.runCatching {
            await.await()
        }.onSuccess { list ->
            viewModel.更多二级评论数据.value = DataState.SuccessRefresh(Pair(parentId, list.orEmpty()), false)
        }.onFailure {
            viewModel.更多二级评论数据.value = DataState.FailRefresh(null, it)
        }
    }

}
