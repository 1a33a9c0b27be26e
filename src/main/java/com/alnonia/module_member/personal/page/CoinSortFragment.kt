package com.alnonia.module_member.personal.page

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.manager.CoinTypeManager

/** The wallet's currencies in their order; a tap moves one to the top, the last entry adds currencies. */
class CoinSortFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> {
        val sortIds = MMkvUtils.getCoinSortIds()
        val coins = CoinTypeManager.mCoinTypeList.sortedBy { sortIds.indexOf(it.id ?: "").let { i -> if (i < 0) Int.MAX_VALUE else i } }
        return coins.map { coin ->
            (coin.name ?: "") to {
                val ids = coins.mapNotNull { it.id }.toMutableList()
                ids.remove(coin.id)
                ids.add(0, coin.id ?: "")
                MMkvUtils.setCoinSortIds(ids)
                mActivity.finish()
            }
        } + ("+" to { CoinAddFragment.startFragment(mContext) })
    }

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context, CoinSortFragment::class.java)
        }
    }
}
