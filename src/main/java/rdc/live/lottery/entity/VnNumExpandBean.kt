package rdc.live.lottery.entity

/** One prize row of a Vietnamese lottery draw: its numbers, folded or expanded. */
data class VnNumExpandBean(
    var isExpand: Boolean = false,
    var nums: MutableList<String> = ArrayList()
)
