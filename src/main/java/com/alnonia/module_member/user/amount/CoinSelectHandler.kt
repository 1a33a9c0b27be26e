/*
 * Calls the fragment's changeCoin only when the picked coin differs from its current one.
 */
package com.alnonia.module_member.user.amount

import com.cv.impl.bean.CoinTypeBean

class CoinSelectHandler(private val fragment: RechargeNewFragment) :
    Function1<CoinTypeBean, Unit> {

    override fun invoke(bean: CoinTypeBean) {
        // Null ids compare as empty strings.
        val newCoinId = bean.id ?: ""
        val oldCoinId = fragment.mCoinTypeBean?.id ?: ""
        if (newCoinId != oldCoinId) {
            fragment.changeCoin(bean)
        }
    }
}
