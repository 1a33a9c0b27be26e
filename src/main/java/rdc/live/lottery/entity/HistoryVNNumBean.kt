package rdc.live.lottery.entity

/** The prize rows of one Vietnamese lottery draw. */
data class HistoryVNNumBean(
    var title: String = "",
    var list: MutableList<VnNumExpandBean> = ArrayList()
)
