package rdc.live.lottery.entity

/** A comment just made on a shared post; [id] is the new comment's id. */
data class SharPostComment(
    var id: Long = 0L
)
