package com.alnonia.module_member.agent

import android.view.ViewGroup
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut

/** Agent centre: commission records by the date filter, from the Me tab's agent entry (MyAgentFragment). */
@RunWith(RobolectricTestRunner::class)
class CommissionRecordTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun commissionRecordsFollowTheChosenPeriod() {
        logIn(server, "agent1", "100")
        MyAgentFragment.startFragment(app)
        val hub = nextActivity(MyAgentFragment::class.java)
        (hub.viewBinding.root as ViewGroup).getChildAt(1).performClick()
        val records = nextActivity(CommissionRecordFragment::class.java)
        val list = records.viewBinding.rcylvCommissionList
        fun amounts() = (list.adapter as MultiTypeAdapter).items.filterIsInstance<CommissionRecordItemBean>().map { it.commissionAmount }

        waitFor("today's commission") { amounts() == listOf("12.50") }
        records.viewBinding.rcylvDateList.laidOut().getChildAt(0).performClick() // yesterday
        waitFor("yesterday's commission") { amounts() == listOf("8.00") }
        assertEquals(AgentUtils.mDateChoose[0].third, records.viewBinding.tvDate.text.toString())
    }
}
