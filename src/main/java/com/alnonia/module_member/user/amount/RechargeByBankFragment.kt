package com.alnonia.module_member.user.amount

import android.content.Context
import android.os.Bundle
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/** A recharge by bank transfer: the amount and currency to pay, and the receiving bank accounts to pay to. */
class RechargeByBankFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> {
        val args = requireArguments()
        val type = object : TypeToken<List<PayAwayBean>>() {}.type
        val banks: List<PayAwayBean> = GsonUtils.fromJson(args.getString(KEY_PAY_AWAY), type) ?: emptyList()
        return listOf("${args.getString(KEY_AMOUNT) ?: ""} ${args.getString(KEY_COIN) ?: ""}" to {}) +
            banks.map { "${it.paywayName ?: ""} ${it.receivingBank ?: ""}" to {} }
    }

    companion object {
        private const val KEY_PAY_AWAY = "pay_away"
        private const val KEY_COIN = "coin_type_no"
        private const val KEY_AMOUNT = "amount"

        fun startFragment(context: Context?, payAway: MutableList<PayAwayBean>, coinTypeNo: String, amount: String) {
            FragmentParentActivity.startFragment(context, RechargeByBankFragment::class.java, Bundle().apply {
                putString(KEY_PAY_AWAY, GsonUtils.toJson(payAway))
                putString(KEY_COIN, coinTypeNo)
                putString(KEY_AMOUNT, amount)
            })
        }
    }
}
