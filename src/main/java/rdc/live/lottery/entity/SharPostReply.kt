package rdc.live.lottery.entity

/** A reply to a shared post (first level), with the replies to it in [list]. */
data class SharPostReply(
    var id: Long = 0L,
    var postId: Long = 0L,
    var postMemberId: Long = 0L,
    var postNickname: String? = null,
    var replyMemberId: String? = null,
    var replayMemberName: String? = null,
    var replyNickname: String? = null,
    var parentMemberId: String? = null,
    var parentMemberName: String? = null,
    var parentNickname: String? = null,
    var parentId: String? = null,
    var tenantCode: String? = null,
    var content: String? = null,
    var createTime: Long = 0L,
    var updateTime: Long = 0L,
    var likeNum: Long = 0L,
    var replayMemberHeadUrl: String? = null,
    var parentMemberHeadUrl: String? = null,
    var list: MutableList<SharPostReplyChild>? = null
) : java.io.Serializable {
    /** A copy with its own list of replies. */
    fun myCopy(): SharPostReply = copy(list = list?.toMutableList())
}
