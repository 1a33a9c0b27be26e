package com.alnonia.module_member.agent

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import com.alnonia.module_member.referralbonus.fragment.MemberListFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import rdc.live.coremodel.datamodel.http.entities.agent.AgentInfoBean

/** The agent area: opens the agent description, the commission records, the member list and one's own subordinates (agent id 0). */
class MyAgentFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> = listOf(
        "Agent" to { AgentDescriptionFragment.startFragment(mContext) },
        "Commission" to { CommissionRecordFragment.startFragment(mContext) },
        "Members" to { MemberListFragment.startFragment(mContext) },
        "Subordinates" to { AgentSubordinateFragment.startFragment(mContext, AgentInfoBean(0L, ""), "") },
    )

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context ?: ActivityUtils.getTopActivity() ?: Utils.getApp(), MyAgentFragment::class.java)
        }
    }
}
