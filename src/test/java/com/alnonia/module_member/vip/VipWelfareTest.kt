package com.alnonia.module_member.vip

import android.view.ViewGroup
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.user.VipFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut

/** VIP welfare: the levels' cards and welfare from the server, from the VIP area; the week envelope opens its page. */
@RunWith(RobolectricTestRunner::class)
class VipWelfareTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun welfareShowsTheLevelsFromTheServerAndOpensTheWeekEnvelope() {
        logIn(server, "vip0", "100")
        VipFragment.startFragment(app)
        (nextActivity(VipFragment::class.java).viewBinding.root as ViewGroup).getChildAt(0).performClick()
        val page = nextActivity(VIPExclusiveFragment::class.java)
        waitFor("the levels") { page.viewBinding.vipLabelListView.adapter?.itemCount == 5 }
        // level 1, the first the member (level 0) lacks: 1000 more recharge
        assertEquals("1,000.00", page.viewBinding.rechargeAmountView.text.toString())

        page.viewBinding.welfareListView.laidOut().getChildAt(1).performClick()
        assertNotNull(nextActivity(RedEnvelopeAcquisitionFragment::class.java))
    }
}
