package rdc.live.lottery.entity

/** An expert's page: profile, results, rewards and whether the member follows them ([attention] 1 yes, 2 no). */
data class ExpertDetailBean(
    var expertId: Long = 0L,
    var expertName: String? = null,
    var expertIcon: String? = null,
    var certification: Int = 0,
    var attention: Int = 2,
    var totalProfit: String? = null,
    var profitRate: String? = null,
    var winRate: String? = null,
    var even: String = "",
    var rewardPeopleNumber: Int = 0,
    var rewardAmount: String = ""
)
