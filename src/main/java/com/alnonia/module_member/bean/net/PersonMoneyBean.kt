package com.alnonia.module_member.bean.net

/** A lottery's bet amounts shown to members. */
data class PersonMoneyBean(var lotteryId: String? = null) {
    var onlineUsers: String? = null
    var maxBonus: String? = null
}
