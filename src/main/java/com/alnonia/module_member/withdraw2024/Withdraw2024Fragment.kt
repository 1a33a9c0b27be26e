package com.alnonia.module_member.withdraw2024

import androidx.fragment.app.Fragment

/** The 2024 withdrawal hub; its companion holds the parameters of a withdrawal way's request. */
class Withdraw2024Fragment : Fragment() {
    companion object {
        /** A withdrawal way's request: the coin, "deposit" or "withdraw", and the way (1 WeChat, 2 Alipay, 3 bank card, 6 wallet). */
        data class WithdrawCoinParams(
            val coinType: String,
            val depositType: String,
            val withdrawType: Int,
        )
    }
}
