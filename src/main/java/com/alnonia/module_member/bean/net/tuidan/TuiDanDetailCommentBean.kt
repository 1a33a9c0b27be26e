package com.alnonia.module_member.bean.net.tuidan

/** A comment of a bet plan, with its replies; [是否有更多] and [是否收起] are view state. */
data class TuiDanDetailCommentBean(
    var id: String? = null,
    var planId: String? = null,
    var parentId: String? = null,
    var memberId: String? = null,
    var memberName: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var isBlack: String? = null,
    var targetMemberId: String? = null,
    var targetMemberName: String? = null,
    var targetMemberAvatar: String? = null,
    var targetMemberNickname: String? = null,
    var content: String? = null,
    var createTime: Long = 0L,
    var reply: MutableList<TuiDanDetailCommentBean> = ArrayList(),
) {
    var 是否有更多: Boolean = false
    var 是否收起: Boolean = false
    val targetNickname: String? get() = targetMemberNickname
}
