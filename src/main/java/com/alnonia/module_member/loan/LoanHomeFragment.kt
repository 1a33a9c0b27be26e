package com.alnonia.module_member.loan

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import com.alnonia.module_member.vip.VIPRedEnvelopeExplainFragment

/** The loan area: opens the loan quota of the VIP levels and the member's loans. */
class LoanHomeFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> = listOf(
        "Quota" to { VIPRedEnvelopeExplainFragment.startFragment(mContext, 1) },
        "Loans" to { FragmentParentActivity.startFragment(mContext, LoanHistoryFragment::class.java) },
    )

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context, LoanHomeFragment::class.java)
        }
    }
}
