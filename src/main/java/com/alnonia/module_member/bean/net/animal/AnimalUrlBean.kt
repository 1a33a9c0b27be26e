package com.alnonia.module_member.bean.net.animal

/** Link of the animal lottery page: the lottery and its trial and formal play urls. */
data class AnimalUrlBean(
    var lotteryId: String? = null,
    var playUrl: String? = null,
    var playFormalUrl: String? = null
)
