package com.alnonia.module_member.buycp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LotteryApi
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.user.TicketCenterFragment
import com.google.android.material.tabs.TabLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.cv.impl.bean.TicketInfoBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rdc.l161.R
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.nextActivity

@RunWith(RobolectricTestRunner::class)
class TicketCenterFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** The coupon centre lists the member's coupons of the tab's status from the server, with amount and threshold. */
    @Test
    fun listsTheCouponsOfEachStatus() {
        LotteryApi.COUPONS["couponplayer"] = listOf(LotteryApi.Coupon("c1", "1", "2", 1, 1, 0),
            LotteryApi.Coupon("c2", "5", "50", 1, 1, 0), LotteryApi.Coupon("c3", "3", "20", 1, 3, 0))
        server.loginWithGameData("couponplayer", "0")
        val app = RuntimeEnvironment.getApplication()
        TicketCenterFragment.startFragment(app, 1)
        val page = nextActivity(FragmentParentActivity::class.java)
        val root = page.currentFragment!!.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the unused coupons") { list.adapter!!.itemCount == 2 && (list.adapter as MultiTypeAdapter).items[0] is TicketInfoBean }
        assertEquals("50", list.laidOut().getChildAt(1).findViewById<TextView>(R.id.tv_money_min_money).text.toString())

        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        waitFor("the expired coupon") { (list.adapter as MultiTypeAdapter).items.let { it.size == 1 && it[0] is TicketInfoBean } }
        assertEquals("3", list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_money).text.toString())
    }
}
