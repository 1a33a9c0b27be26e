package com.alnonia.module_member.heartwater.beans

import java.io.Serializable

/** A lottery of a follow-bet tab. */
class Lottery(var lotteryId: String? = null, var lotteryName: String = "") : Serializable
