package com.alnonia.module_member.bean.net

/** A lottery's bet amounts shown to members. */
data class PersonMoneyBean(var lotteryId: String? = null) {
    /** Members playing it now. */
    var onlineUsers: String? = null
    /** Its highest prize. */
    var maxBonus: String? = null
}
