package com.alnonia.module_member.buycp

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rdc.l161.R

@RunWith(RobolectricTestRunner::class)
class CP6HFragmentTest {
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
     * The Mark Six cell opens its bet page on the server's open issue; number 5 with a stake of 5 goes to the bet sheet,
     * whose confirmation the server refuses: the bet list goes under a hidden key with two values after it, so only the
     * last one arrives. The balance stays. The today tab opens today's bets.
     */
    @Test
    fun markSixBetIsSentWithoutItsBetList() {
        val account = server.loginWithGameData("sixplayer", "50")
        val page = betPage("六合彩", CP6HFragment::class.java, 300, 30)
        val issue = System.currentTimeMillis() / 300_000
        waitFor("the open issue") { page.requireView().findViewById<TextView>(R.id.tv_issue).text.toString() in listOf("第${issue}期", "第${issue - 1}期") }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_right_bottom)
        waitFor("the numbers") { list.adapter!!.itemCount == 1 }
        list.laidOut().getChildAt(0).findViewById<RecyclerView>(R.id.recycler).laidOut().getChildAt(4).performClick()
        confirm(page, R.id.tv_bet_by_self)
        assertEquals("50", account.balance.toPlainString())

        page.requireView().findViewById<android.view.View>(R.id.tv_type_today).performClick() // the today tab shows today's bets
        waitFor("today's bets") { page.childFragmentManager.fragments.any { it is TodayOrderFragment } }
    }
}

/** Opens the lottery hall's cell [name] as a user does, once the lottery's bets stay open long enough ([period] and [close] seconds). */
fun <T> betPage(name: String, type: Class<T>, period: Int, close: Int): T {
    while (System.currentTimeMillis() / 1000 % period >= period - close - 20) Thread.sleep(500)
    val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 1)).setup().get()
    waitFor("the $name cell") { hall.window.decorView.withText(name, true) != null }
    hall.window.decorView.withText(name, true)!!.performClick()
    return nextActivity(type)
}

/** Enters a stake of 5, opens the bet sheet (one bet of 5 on it), taps its [button] and waits for the server's refusal. */
fun confirm(page: CPBaseFragment<*>, button: Int) {
    page.requireView().findViewById<EditText>(R.id.et_money_input2).setText("5")
    page.requireView().findViewById<android.view.View>(R.id.ll_bet).performClick()
    val sheet = ShadowDialog.getLatestDialog()
    assertEquals(listOf("1", "5.000"), listOf(R.id.tv_number, R.id.tv_money).map { sheet.findViewById<TextView>(it).text.toString() })
    sheet.findViewById<android.view.View>(button).performClick()
    waitFor("the answer") { page.mViewModel.betResultLiveData.value.let { it is DataState.FailRefresh || it is DataState.SuccessRefresh } }
    assertTrue(page.mViewModel.betResultLiveData.value is DataState.FailRefresh)
}
