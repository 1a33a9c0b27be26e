package com.alnonia.module_member.agent

import android.view.ViewGroup
import android.widget.TextView
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut

/** Agent centre: one's own subordinates from the agent area, a subordinate's data page and its registrations. */
@RunWith(RobolectricTestRunner::class)
class AgentSubordinateTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun subordinatesListTheServersMembersAndOpenAMembersDataDetails() {
        logIn(server, "boss", "100")
        MyAgentFragment.startFragment(app)
        (nextActivity(MyAgentFragment::class.java).viewBinding.root as ViewGroup).getChildAt(3).performClick()
        val page = nextActivity(AgentSubordinateFragment::class.java)
        val list = page.viewBinding.rcylvAgentDetailList
        fun names() = (list.adapter as MultiTypeAdapter).items.filterIsInstance<AgentDetailItemBean>().map { it.memberName }

        waitFor("the subordinates") { names() == listOf("boss_a", "boss_b") }
        list.laidOut().getChildAt(1).performClick()
        val data = nextActivity(ProxyDataFragment::class.java).viewBinding.root as ViewGroup
        assertTrue((data.getChildAt(0) as TextView).text.endsWith("boss_b"))

        data.getChildAt(2).performClick() // the registrations under the agent
        val registered = nextActivity(AgentRegisterFragment::class.java).viewBinding.rcylvAgentRegisterList
        waitFor("the registrations") {
            (registered.adapter as MultiTypeAdapter).items.filterIsInstance<AgentProxyDataDetailItemBean>()
                .map { it.memberName } == listOf("boss_a", "boss_b")
        }
    }
}
