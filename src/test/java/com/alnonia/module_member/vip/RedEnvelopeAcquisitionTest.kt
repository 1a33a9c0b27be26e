package com.alnonia.module_member.vip

import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.dialog.NoticeDialog
import java.math.BigDecimal
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import org.junit.Assert.assertNotNull
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.alnonia.module_member.find
import com.alnonia.module_member.main3.fragment.RedEnvelopeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter

/** VIP welfare: the weekly red envelope of the member's level and its record, from the Me tab's entry; the server's refusal; the levels. */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopeAcquisitionTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun receivingTheWeeklyEnvelopePaysTheLevelsAmountOnce() {
        val account = logIn(server, "vip2", "100").apply { vipLevel = 2 }
        RedEnvelopeAcquisitionFragment.startFragment(app, 1)
        val page = nextActivity(RedEnvelopeAcquisitionFragment::class.java)
        waitFor("the level") { page.viewBinding.leveView.text.toString() == "2" }
        assertTrue(page.viewBinding.weekPickupView.isEnabled)

        page.viewBinding.weekPickupView.performClick()
        waitFor("the week envelope taken") { !page.viewBinding.weekPickupView.isEnabled }
        assertEquals(BigDecimal("120"), account.balance)
        assertTrue(page.viewBinding.moneyView.text.toString().startsWith("20"))
        // the page's records list the envelope received, with its amount
        val records = page.childFragmentManager.findFragmentById(R.id.contentView) as RedEnvelopeRecordFragment
        val list = records.requireView().find { it is RecyclerView } as RecyclerView
        waitFor("the record") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        assertNotNull("the week envelope's row with its 20", list.laidOut().getChildAt(0).withText("20", true))
    }

    @Test
    fun theExplainPageListsTheServersLevelsWithTheirEnvelopes() {
        VIPRedEnvelopeExplainFragment.startFragment(app, 2) // as the envelope page's explain button opens it
        val list = nextActivity(VIPRedEnvelopeExplainFragment::class.java).viewBinding.receiveView
        waitFor("the levels") { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut()
        // each level's week and month envelopes together: 10 and 30 a level
        assertEquals(5, list.childCount)
        (1..5).forEach { level ->
            val row = list.getChildAt(level - 1)
            assertNotNull(row.withText("VIP$level"))
            assertNotNull(row.withText("${40 * level}"))
        }
    }

    @Test
    fun anEnvelopeTheLevelNoLongerGetsIsRefusedWithANoticeAndPaysNothing() {
        val account = logIn(server, "vip3", "100").apply { vipLevel = 3 }
        RedEnvelopeAcquisitionFragment.startFragment(app, 1)
        val page = nextActivity(RedEnvelopeAcquisitionFragment::class.java)
        waitFor("the level") { page.viewBinding.leveView.text.toString() == "3" }
        assertTrue(page.viewBinding.weekPickupView.isEnabled)

        account.vipLevel = 0 // the level drops before the tap
        page.viewBinding.weekPickupView.performClick()
        // the refusal's notice (its message is filtered to empty by BaseResponse.msg's hidden checks)
        waitFor("the notice") { page.childFragmentManager.fragments.any { it is NoticeDialog } }
        assertEquals(BigDecimal("100"), account.balance)
        assertTrue(page.viewBinding.weekPickupView.isEnabled)
    }
}
