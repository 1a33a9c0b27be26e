package com.alnonia.module_member.bean.net.animal

/** Link of the animal lottery page: the lottery and its trial and formal play urls. */
data class AnimalUrlBean(
    val lotteryId: String? = null,
    val playUrl: String? = null,
    val playFormalUrl: String? = null
)
