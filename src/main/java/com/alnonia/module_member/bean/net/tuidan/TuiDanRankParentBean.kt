package com.alnonia.module_member.bean.net.tuidan

/** An expert of a ranking list; as a ranking's answer it holds the three lists (hits, prize amount, profit rate). */
data class TuiDanRankParentBean(
    var guruId: String? = null,
    var hasFollowed: Boolean = false,
    var avatar: String? = null,
    var nickname: String? = null,
    var showContent: String? = null,
    var hitList: MutableList<TuiDanRankBean> = mutableListOf(),
    var sumHitAmountList: MutableList<TuiDanRankBean> = mutableListOf(),
    var profitRateList: MutableList<TuiDanRankBean> = mutableListOf(),
)
