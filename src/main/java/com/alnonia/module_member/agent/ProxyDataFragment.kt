package com.alnonia.module_member.agent

import android.content.Context
import android.os.Bundle
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import rdc.live.coremodel.datamodel.http.entities.agent.AgentInfoBean

/** An agent's data: opens the agent's subordinates, registrations, first charges, recharges and bets (today, direct level). */
class ProxyDataFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> {
        val args = requireArguments()
        val agent = AgentInfoBean(args.getLong(KEY_AGENT_ID), args.getString(KEY_AGENT_NAME))
        val subTitle = args.getString(KEY_SUB_TITLE) ?: ""
        val id = agent.agentId
        return listOf(
            "${args.getString(KEY_TITLE) ?: ""} $subTitle" to {},
            "Subordinates" to { AgentSubordinateFragment.startFragment(mContext, agent, subTitle) },
            "Registrations" to { AgentRegisterFragment.startFragment(mContext, TODAY, DIRECT, id) },
            "First charges" to { FirstChargeFragment.startFragment(mContext, TODAY, DIRECT, id) },
            "Recharges" to { AgentRechargeFragment.startFragment(mContext, null, TODAY, DIRECT, id) },
            "Bets" to { AgentLotteryBettingFragment.startFragment(mContext, TODAY, DIRECT, id) },
        )
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SUB_TITLE = "sub_title"
        private const val KEY_AGENT_ID = "agent_id"
        private const val KEY_AGENT_NAME = "agent_name"
        /** Date type "today" of [AgentUtils.mDateChoose], and the direct level. */
        private const val TODAY = 1
        private const val DIRECT = 1

        fun startFragment(context: Context?, title: String, agent: AgentInfoBean, subTitle: String) {
            val args = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUB_TITLE, subTitle)
                putLong(KEY_AGENT_ID, agent.agentId)
                putString(KEY_AGENT_NAME, agent.agentName)
            }
            FragmentParentActivity.startFragment(context, ProxyDataFragment::class.java, args)
        }
    }
}
