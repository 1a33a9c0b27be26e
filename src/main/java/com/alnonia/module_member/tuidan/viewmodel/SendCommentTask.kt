/*
 * Sends a comment through the repository and publishes the outcome to the view model's
 * comment-result state. The value from the view model's sendCommentOnStart is handed to the
 * request's onStart. On success, a local comment entry is built from the sent request, the
 * logged-in user's profile and the current time, then posted as SuccessRefresh. On failure,
 * FailRefresh is posted with the caught error.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanSendCommentBean
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import obfuse.NPStringFog
import rxhttp.onStart

internal class SendCommentTask(
    private val bean: TuiDanSendCommentBean,
    private val viewModel: TuiDanViewModel
) {
    suspend fun run() {
        // runCatching turns any exception from await, including cancellation, into a failed
        // Result, so run itself does not throw.
        val result = TuiDanRepository.sendCommentTuiDan(bean).onStart(viewModel.sendCommentOnStart())
            .runCatching { await() }
        // The response value's string form becomes the entry id. The inner bean shadows the
        // constructor bean, so request fields are read through this.bean.
        result.onSuccess {
            // Build the local comment entry from the sent request and the current user's profile
            val bean = TuiDanDetailCommentBean(
                id = it.toString(),
                memberId = UserManager.uid,
                memberName = UserManager.myLoginBean?.memberName ?: NPStringFog.decode(""),
                nickname = UserManager.myLoginBean?.nickname ?: NPStringFog.decode(""),
                avatar = UserManagerApp.myInfoData?.avatar ?: NPStringFog.decode(""),
                isBlack = if (this.bean.targetMemberId.isNullOrBlank()) NPStringFog.decode("") else NPStringFog.decode(""),
                targetMemberId = this.bean.targetMemberId,
                targetMemberName = this.bean.targetMemberName,
                targetMemberAvatar = this.bean.targetMemberAvatar,
                targetMemberNickname = this.bean.targetNickname,
                parentId = this.bean.parentId,
                content = this.bean.content,
                planId = this.bean.planId,
                createTime = System.currentTimeMillis(),
            )
            viewModel.推单评论结果.value = DataState.SuccessRefresh(bean, false)
        }
        // Exactly one of the two branches sets the state, and a failure carries no data.
        result.onFailure { viewModel.推单评论结果.value = DataState.FailRefresh(null, it) }
    }
}
