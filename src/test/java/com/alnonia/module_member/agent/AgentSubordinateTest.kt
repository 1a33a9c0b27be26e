package com.alnonia.module_member.agent

import android.view.ViewGroup
import android.widget.TextView
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.login
import com.alnonia.module_member.task.PromoSession.row
import com.alnonia.module_member.task.PromoSession.started
import com.alnonia.module_member.task.PromoSession.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

/** Agent centre: one's own subordinates from the agent area, a subordinate's data page and its registrations. */
@RunWith(RobolectricTestRunner::class)
class AgentSubordinateTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun subordinatesListTheServersMembersAndOpenAMembersDataDetails() {
        login("boss")
        MyAgentFragment.startFragment(app)
        (started(MyAgentFragment::class.java).viewBinding.root as ViewGroup).getChildAt(3).performClick()
        val page = started(AgentSubordinateFragment::class.java)
        val list = page.viewBinding.rcylvAgentDetailList
        fun names() = (list.adapter as MultiTypeAdapter).items.filterIsInstance<AgentDetailItemBean>().map { it.memberName }

        assertTrue(waitFor { names() == listOf("boss_a", "boss_b") })
        list.row(1).performClick()
        val data = started(ProxyDataFragment::class.java).viewBinding.root as ViewGroup
        assertTrue((data.getChildAt(0) as TextView).text.endsWith("boss_b"))

        data.getChildAt(2).performClick() // the registrations under the agent
        val registered = started(AgentRegisterFragment::class.java).viewBinding.rcylvAgentRegisterList
        assertTrue(waitFor {
            (registered.adapter as MultiTypeAdapter).items.filterIsInstance<AgentProxyDataDetailItemBean>()
                .map { it.memberName } == listOf("boss_a", "boss_b")
        })
    }
}
