package rdc.live.lottery.entity

/** An expert of the follow-bet lists: id, name, whether the member follows them ([attention] 1 yes, 2 no) and the paging key. */
data class ExpertItem(
    var expertId: Long = 0L,
    var expertName: String? = null,
    var attention: Int = 2,
    var lastOne: String? = null
)
