package rdc.live.lottery.entity

/** A plan the member pushed, with its expert. */
data class OrderItem(
    var planId: Long = 0L,
    var expertName: String? = null
)
