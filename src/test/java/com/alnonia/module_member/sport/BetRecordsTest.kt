package com.alnonia.module_member.sport

import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.MainTabHistoryFragment
import com.alnonia.module_member.main3.fragment.history.HistorySportSmgFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import java.net.HttpURLConnection
import java.net.URL
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut

/** The football-lottery bet records, opened from the football lottery screen's "results" into the main screen's history tab. */
@RunWith(RobolectricTestRunner::class)
class BetRecordsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** An order placed at the server by another client of the member's (the app's own order carries a stake of 0). */
    private fun placeOrder(token: String): String {
        val c = URL(server.url() + "we/orderBet").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", token)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"betsData":[{"matchId":"1001","betContent":"3"}],"passType":"single","betAmount":"10"}""".toByteArray()) }
        return Regex("\"orderNo\":\"(\\w+)\"").find(c.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    @Test
    fun resultsOpenTheMembersFootballOrders() {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        waitFor("the start") { server.hits.isNotEmpty() }
        logIn(server, "bettor", "50")
        val orderNo = placeOrder(CommonHeader.getInstance().authToken)

        SportBuyFragment.startFragment(main)
        val lottery = nextActivity(FragmentParentActivity::class.java)
        lottery.findViewById<android.view.View>(R.id.tv_match_result).performClick()
        waitFor("the history tab") {
            (main.getCurrentFragment() as? MainTabHistoryFragment)?.childFragmentManager?.fragments?.firstOrNull() is HistorySportSmgFragment
        }
        val page = (main.getCurrentFragment() as MainTabHistoryFragment).childFragmentManager.fragments.first()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the orders") { (list.adapter?.itemCount ?: 0) > 0 }
        val row = (list.adapter as MultiTypeAdapter).items.single() as BetRecordBean
        assertEquals(orderNo, row.orderNo)
        // the record names no lottery nor issue: the screen fills them in, the issue from its match count (in the
        // app's Chinese form, whose words around the count are hidden)
        assertEquals(main.getString(rdc.l161.R.string.竞彩足球2), row.lotteryName)
        assertEquals("1", row.issue)
        // the row shows the stake at the record's rate
        assertEquals("10.000", list.laidOut().findViewById<android.widget.TextView>(R.id.tv_money2).text.toString())
    }
}
