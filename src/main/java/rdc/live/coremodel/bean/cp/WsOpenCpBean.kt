package rdc.live.coremodel.bean.cp

/** A draw pushed over the socket: the lottery, the drawn issue with its numbers and time, and the next issue. */
data class WsOpenCpBean(
    val 彩种ID: String = "",
    val 当前开奖期号: String = "",
    val 当前开奖号码: List<String> = emptyList(),
    val 当前开奖时间: Long = 0L,
    val 下期开奖期号: String = "",
    val 下期开奖时间: Long = 0L
)
