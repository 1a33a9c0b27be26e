package rdc.live.lottery.entity

/** A reply to a first-level reply of a shared post ([parentId]). */
data class SharPostReplyChild(
    var postId: Long = 0L,
    var content: String? = null,
    var createTime: Long = 0L,
    var id: Long = 0L,
    var memberHeadUrl: String? = null,
    var memberId: Long = 0L,
    var memberNickname: String? = null,
    var parentId: Long = 0L,
    var parentMemberHeadUrl: String? = null,
    var parentMemberId: String? = null,
    var parentMemberName: String? = null,
    var parentNickname: String? = null,
    var replayMemberHeadUrl: String? = null,
    var replyMemberId: String? = null,
    var replayMemberName: String? = null,
    var replyNickname: String? = null,
    var tenantCode: String? = null,
    var updateTime: Long = 0L
) : java.io.Serializable
