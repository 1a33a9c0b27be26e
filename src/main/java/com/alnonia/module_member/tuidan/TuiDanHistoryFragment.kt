package com.alnonia.module_member.tuidan

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.user.OrderSortFragment

/**
 * My bet-plan records, opened from the bet-plan home (TuiDanFragment): the order records screen
 * (OrderSortFragment: my pushed bets and my follows, switched by its tabs). [isPush] tells which records the
 * caller opens them for; OrderSortFragment picks its first tab from its own argument.
 */
object TuiDanHistoryFragment {
    fun startFragment(context: Context?, isPush: Boolean) {
        FragmentParentActivity.startFragment(context, OrderSortFragment::class.java)
    }
}
