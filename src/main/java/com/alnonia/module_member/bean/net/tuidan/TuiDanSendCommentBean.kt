package com.alnonia.module_member.bean.net.tuidan

/** A comment to send on a bet plan, or a reply to another member. */
data class TuiDanSendCommentBean(
    var guruId: String? = null,
    var content: String? = null,
    var planId: String? = null,
    var parentId: String? = null,
    var commentType: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var targetMemberAvatar: String? = null,
    var targetMemberId: String? = null,
    var targetMemberName: String? = null,
    var targetNickname: String? = null,
    var vipLevel: String? = null,
)
