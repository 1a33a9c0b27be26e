package com.alnonia.module_member.lottery

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.buycp.CPK3Fragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetail6hFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailAnimalFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailDigitalFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailPK10Fragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailSSCFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailVNFragment
import com.alnonia.module_member.buycp.loginWithGameData
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import com.alnonia.module_member.lottery.fragment.LotteryHistoryFragment
import com.alnonia.module_member.main3.LotteryOrderDetailFragment
import com.alnonia.module_member.buycp.placeBet
import com.alnonia.module_member.buycp.undrawnRow
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.bean.local.EmptyErrorBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.l161.R
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import com.alnonia.module_member.nextActivity

@RunWith(RobolectricTestRunner::class)
class LotteryMainActivityTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun hall(tab: Int) = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", tab)).setup().get()

    /** The lotteries tab lists the server's lotteries; the K3 one opens the K3 betting page. */
    @Test
    fun lotteriesTabOpensTheFamilyBettingPage() {
        server.loginWithGameData("gridplayer", "10")
        val hall = hall(1)
        waitFor("the K3 cell") { hall.window.decorView.withText("快三", true) != null }
        hall.window.decorView.withText("快三", true)!!.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FragmentParentActivity::class.java.name, intent.component!!.className)
        val extras = intent.extras!!
        assertTrue(extras.keySet().map { extras.get(it) }.contains(CPK3Fragment::class.java.name))
    }

    /** The draws tab lists each lottery's latest draw; the SSC draw opens its history, newest first from that issue. */
    @Test
    fun drawsTabOpensTheFamilyHistoryFromTheDrawShown() {
        server.loginWithGameData("hallplayer", "0")
        val hall = hall(2)
        var row: TextView? = null
        waitFor("the SSC draw") { row = hall.window.decorView.withText("时时彩  ", true); row != null }
        val issue = row!!.text.lines()[0].substringAfter("时时彩  ")
        row!!.performClick()

        val page = nextActivity(FragmentParentActivity::class.java)
        val list = (page.currentFragment as HistoryDetailSSCFragment).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the history") { list.adapter!!.itemCount == 30 }
        val draws = (list.adapter as MultiTypeAdapter).items.map { (it as Item).issue!!.toLong() }
        // a draw may fall between the row's asking and the page's: the history then starts one issue later
        val newest = draws.first()
        assertTrue("the history starts at the draw shown, or the one drawn since", newest - issue.toLong() in 0L..1L)
        assertEquals((0 until 30).map { newest - it }, draws)
    }

    /** The draws of the other families open their own history pages, each listing that lottery's draws with the one shown, its rows showing them. */
    @Test
    fun drawsOfEachFamilyOpenTheirHistory() {
        server.loginWithGameData("familyplayer", "0")
        val hall = hall(2)
        for ((series, page) in listOf("PK10" to HistoryDetailPK10Fragment::class.java, "六合彩" to HistoryDetail6hFragment::class.java,
                "越南系列" to HistoryDetailVNFragment::class.java, "数字货币" to HistoryDetailDigitalFragment::class.java,
                "动物会" to HistoryDetailAnimalFragment::class.java)) {
            var row: TextView? = null
            waitFor("the $series draw") {
                (hall.window.decorView.find { it is RecyclerView && it.isShown } as RecyclerView?)?.laidOut()
                row = hall.window.decorView.withText("$series  ", true); row != null
            }
            val issue = row!!.text.lines()[0].substringAfter("$series  ")
            row!!.performClick()
            val activity = nextActivity(FragmentParentActivity::class.java)
            assertEquals(page, activity.currentFragment!!.javaClass)
            val list = activity.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitFor("the $series history") { list.adapter!!.itemCount == 30 }
            val issues = (list.adapter as MultiTypeAdapter).items.map { (it as Item).issue!! }
            assertTrue(series, issue in issues) // the newest first: a draw may have come since the hall's list
            assertNotNull("$series row", list.laidOut().getChildAt(0)?.find { it is TextView && it.text.contains(issues[0]) })
            if (series == "数字货币") { // its row rebound to an issue not drawn yet shows no numbers
                val row = undrawnRow(list)
                assertEquals(listOf("", "", "", ""), listOf(R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num_sum).map { row.findViewById<TextView>(it).text.toString() })
            }
            activity.finish()
        }
    }

    /** A draw of a lottery the server no longer holds (renamed since the list came) opens its family's history, which shows the error row once the server refuses. */
    @Test
    fun historyThatTheServerRefusesShowsTheErrorRow() {
        server.loginWithGameData("closedplayer", "0")
        val hall = hall(2)
        for (series in listOf("动物会", "时时彩", "PK10", "六合彩", "越南系列", "数字货币")) {
            var row: TextView? = null
            waitFor("the $series draw") {
                (hall.window.decorView.find { it is RecyclerView && it.isShown } as RecyclerView?)?.laidOut()
                row = hall.window.decorView.withText("$series  ", true); row != null
            }
            val draws = row!!.parent as RecyclerView
            ((draws.adapter as MultiTypeAdapter).items[draws.getChildAdapterPosition(row!!)] as Item).lotteryName = "$series (closed)"
            row!!.performClick()
            val activity = nextActivity(FragmentParentActivity::class.java)
            val list = activity.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitFor("the $series error row") { ((list.adapter as MultiTypeAdapter).items.singleOrNull() as? EmptyErrorBean)?.isError == true }
            activity.finish()
        }
    }

    /** The hall recreated (a rotation) after my bets was opened puts the restored bets page back into its container. */
    @Test
    fun hallRecreatedWithMyBetsOpenKeepsThePage() {
        server.loginWithGameData("turner", "0")
        val controller = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 3)).setup()
        controller.recreate()
        val page = controller.get().supportFragmentManager.findFragmentByTag("page2") as LotteryHistoryFragment
        assertNotNull(page.view?.parent)
    }

    /** My bets lists the member's bets from the server, waiting for their draw; a bet's row opens its detail. */
    @Test
    fun myBetsTabListsTheBetsPlaced() {
        val account = server.loginWithGameData("betplayer", "50")
        assertEquals(200, server.placeBet("6", "k3_hz_10", "2").getInt("code")) // on K3
        assertEquals("48", account.balance.toPlainString())
        val hall = hall(3)
        val page = hall.supportFragmentManager.findFragmentByTag("page2") as LotteryHistoryFragment
        var list: RecyclerView? = null
        waitFor("my bet") {
            list = page.view?.findViewById(R.id.recycler_order)
            (list?.adapter as? MultiTypeAdapter)?.items?.any { it is BetRecordBean } == true
        }
        val bet = (list!!.adapter as MultiTypeAdapter).items.filterIsInstance<BetRecordBean>().single()
        assertEquals(listOf("快三", "k3_hz_10", "2", 1), listOf(bet.lotteryName, bet.betsContent, bet.amount, bet.openStatus))

        list!!.laidOut().getChildAt(0).performClick() // its row opens the bet's detail
        val detail = nextActivity(LotteryOrderDetailFragment::class.java).requireView().findViewById<TextView>(R.id.tv_detail)
        assertTrue(detail.text.toString(), detail.text.lines().any { it.endsWith(": ${bet.orderNo}") })

        // its row bound again to the bet cancelled, then failed while unsettled, keeps no label of the cancelled one on its re-bet button
        val holder = list!!.getChildViewHolder(list!!.getChildAt(0))
        for ((open, status) in listOf(2 to 10, 1 to 12)) {
            bet.openStatus = open
            bet.status = status
            (list!!.adapter as MultiTypeAdapter).onBindViewHolder(holder, 0)
        }
        assertEquals(hall.getString(R.string.re_bet), holder.itemView.findViewById<TextView>(R.id.tv_re_bet).text.toString())
    }
}
