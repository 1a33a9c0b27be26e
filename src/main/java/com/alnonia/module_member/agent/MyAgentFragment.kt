package com.alnonia.module_member.agent

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import com.alnonia.module_member.referralbonus.fragment.MemberListFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** The agent area: opens the agent description, the commission records and the member list. */
class MyAgentFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> = listOf(
        "Agent" to { AgentDescriptionFragment.startFragment(mContext) },
        "Commission" to { CommissionRecordFragment.startFragment(mContext) },
        "Members" to { MemberListFragment.startFragment(mContext) },
    )

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context ?: ActivityUtils.getTopActivity() ?: Utils.getApp(), MyAgentFragment::class.java)
        }
    }
}
