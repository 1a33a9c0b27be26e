package com.alnonia.module_member.heartwater.beans

import java.io.Serializable

/** A tab of the follow-bet area: its lottery series and the lotteries in it. */
class Navigation(
    var seriesTag: Int = 0,
    var lotteryList: MutableList<Lottery>? = null,
    var seriesName: String? = null
) : Serializable
