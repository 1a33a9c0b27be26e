package com.alnonia.module_member.buycp

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LotteryApi
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.user.TicketSelFragment
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rdc.l161.R

@RunWith(RobolectricTestRunner::class)
class BetPageTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** Opens the K3 bet page from the lottery hall's cell, picks the sum 10 and enters [stake]. */
    private fun k3WithTen(stake: String): CPK3Fragment {
        val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 1)).setup().get()
        waitFor("the K3 cell") { hall.window.decorView.withText("快三", true) != null }
        hall.window.decorView.withText("快三", true)!!.performClick()
        val page = nextActivity(CPK3Fragment::class.java)
        val sums = page.requireView().findViewById<RecyclerView>(R.id.recycler_right_bottom)
        waitFor("the sums") { (sums.adapter?.itemCount ?: 0) > 0 }
        val options = sums.laidOut().getChildAt(0).findViewById<RecyclerView>(R.id.recycler).laidOut()
        (options.withText("10")!!.parent as View).performClick()
        page.requireView().findViewById<EditText>(R.id.et_money_input2).setText(stake)
        settle()
        return page
    }

    /** The bet sheet, opened by the page's bet button. */
    private fun CPK3Fragment.sheet(): Dialog {
        requireView().findViewById<View>(R.id.ll_bet).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * A K3 ticket confirmed on the bet sheet reaches /currency/bet without its bet list (the list, the idempotence key
     * and the bet point are each put under a hidden name: the last wins), so the server refuses it: the balance stays,
     * the pick stays on the sheet.
     */
    @Test
    fun k3TicketReachesTheServerWithoutItsBetList() {
        while (System.currentTimeMillis() / 1000 % 60 >= 30) Thread.sleep(500) // bets on K3 close 10 s before each minute's draw
        val account = server.loginWithGameData("k3buyer", "100")
        val page = k3WithTen("5")
        page.sheet().findViewById<View>(R.id.ll_bet).performClick()
        waitFor("the server's answer") { page.mViewModel.betResultLiveData.value is DataState.FailRefresh }
        assertEquals("100", account.balance.toPlainString())
        assertEquals(1, page.multiAdapterShopping.itemCount)
    }

    /** A stake of 0, or one above the balance, turns the bet button off: the sheet's bet sends nothing; a stake within it turns it on. */
    @Test
    fun stakeOfZeroOrAboveTheBalanceIsRefused() {
        server.loginWithGameData("carefulbuyer", "100")
        val page = k3WithTen("0")
        val sheet = page.sheet()
        for ((stake, open) in listOf("0" to false, "100.5" to false, "5" to true)) {
            page.requireView().findViewById<EditText>(R.id.et_money_input2).setText(stake)
            settle()
            assertEquals(stake, open, page.requireView().findViewById<View>(R.id.ll_bet).isEnabled)
            if (!open) sheet.findViewById<View>(R.id.ll_bet).performClick()
        }
        settle()
        assertNull(page.mViewModel.betResultLiveData.value)
    }

    /**
     * A bet's coupon button on the sheet opens the coupon picker; its arguments collide under the hidden key, so the
     * amount it asks the server about reads as the play's tag, which the server refuses: the picker shows its error row.
     */
    @Test
    fun couponPickerOpensFromTheBetSheet() {
        LotteryApi.COUPONS["couponbuyer"] = listOf(LotteryApi.Coupon("c1", "1", "2", 1, 1, 0))
        server.loginWithGameData("couponbuyer", "100")
        val page = k3WithTen("5")
        val rows = page.sheet().findViewById<RecyclerView>(R.id.recycler_shopping).laidOut()
        rows.getChildAt(0).findViewById<View>(R.id.tv_ticket).performClick()
        val list = nextActivity(TicketSelFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the picker's error row") { ((list.adapter as MultiTypeAdapter).items.singleOrNull() as? EmptyErrorBean)?.isError == true }
    }
}
