package com.alnonia.module_member.utils

import com.alnonia.module_member.bean.net.GameRuleBean
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV

/** The lottery rules kept on the device, by lottery id. */
object MMkvCpRuleUtils {
    private const val KEY = "cp_rule_"

    fun getRuleById(lotteryId: String): GameRuleBean? {
        val json = MMKV.defaultMMKV().decodeString(KEY + lotteryId) ?: return null
        return GsonUtils.fromJson(json, GameRuleBean::class.java)
    }

    fun saveRule(lotteryId: String, rule: GameRuleBean) {
        MMKV.defaultMMKV().encode(KEY + lotteryId, GsonUtils.toJson(rule))
    }
}
