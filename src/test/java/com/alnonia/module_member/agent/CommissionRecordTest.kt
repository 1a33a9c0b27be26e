package com.alnonia.module_member.agent

import android.view.ViewGroup
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.login
import com.alnonia.module_member.task.PromoSession.row
import com.alnonia.module_member.task.PromoSession.started
import com.alnonia.module_member.task.PromoSession.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean

/** Agent centre: commission records by the date filter, from the Me tab's agent entry (MyAgentFragment). */
@RunWith(RobolectricTestRunner::class)
class CommissionRecordTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun commissionRecordsFollowTheChosenPeriod() {
        login("agent1")
        MyAgentFragment.startFragment(app)
        val hub = started(MyAgentFragment::class.java)
        (hub.viewBinding.root as ViewGroup).getChildAt(1).performClick()
        val records = started(CommissionRecordFragment::class.java)
        val list = records.viewBinding.rcylvCommissionList
        fun amounts() = (list.adapter as MultiTypeAdapter).items.filterIsInstance<CommissionRecordItemBean>().map { it.commissionAmount }

        assertTrue(waitFor { amounts() == listOf("12.50") })
        records.viewBinding.rcylvDateList.row(0).performClick() // yesterday
        assertTrue(waitFor { amounts() == listOf("8.00") })
        assertEquals(AgentUtils.mDateChoose[0].third, records.viewBinding.tvDate.text.toString())
    }
}
