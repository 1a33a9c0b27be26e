package com.alnonia.module_member.buycp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

@RunWith(RobolectricTestRunner::class)
class CPDigitalFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * The digital cell opens its up/down round (its socket passed over); an option of the server's with a stake of 5 is
     * refused as on every bet page. Its today tab lists the member's bets on the round from the server.
     */
    @Test
    fun digitalRoundBetIsSentWithoutItsBetList() {
        val account = server.loginWithGameData("digitalplayer", "50")
        val page = betPage("数字货币", CPDigitalFragment::class.java, 60, 10)
        val round = page.requireView().findViewById<RecyclerView>(R.id.recycler1)
        waitFor("the options") { round.adapter!!.itemCount == 10 }
        round.laidOut().getChildAt(1).performClick()
        confirm(page, R.id.ll_bet)
        assertEquals("50", account.balance.toPlainString())

        server.placeBet("7", "dw_3", "2") // as another client of the member's would
        page.requireView().findViewById<View>(R.id.tv_type_today).performClick()
        val today = page.childFragmentManager.fragments.filterIsInstance<TodayOrderFragment>().single().requireView()
        waitFor("my bet") { (today.findViewById<RecyclerView>(R.id.recycler).adapter as MultiTypeAdapter).items.isNotEmpty() }
        val bet = (today.findViewById<RecyclerView>(R.id.recycler).adapter as MultiTypeAdapter).items.single() as BetRecordBean
        assertEquals(listOf("dw_3", "2"), listOf(bet.betsContent, bet.amount))
    }
}
