package com.alnonia.module_member.rxhttp.repository

/** The member's balance in each third-party game, by game id. */
object ThirdGameData {
    val thirdBalanceDatas: HashMap<String?, String?> = HashMap()
}
