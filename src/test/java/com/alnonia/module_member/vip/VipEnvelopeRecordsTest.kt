package com.alnonia.module_member.vip

import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.main3.fragment.RedEnvelopeRecordFragment
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The VIP red envelope page's records: the envelopes the member received, as the server lists them. */
@RunWith(RobolectricTestRunner::class)
class VipEnvelopeRecordsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun aReceivedEnvelopeIsListedWithItsAmount() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1)) // the page opens at most once in 2 s
        logIn(server, "vip4", "0").apply { vipLevel = 4 }
        RedEnvelopeAcquisitionFragment.startFragment(app, 1)
        val page = nextActivity(RedEnvelopeAcquisitionFragment::class.java)
        waitFor("the level") { page.viewBinding.leveView.text.toString() == "4" }
        page.viewBinding.weekPickupView.performClick()

        val records = page.childFragmentManager.findFragmentById(R.id.contentView) as RedEnvelopeRecordFragment
        val list = records.requireView().find { it is RecyclerView } as RecyclerView
        waitFor("the record") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        assertNotNull("the week envelope's row with its 40", list.laidOut().getChildAt(0).withText("40", true))
    }
}
