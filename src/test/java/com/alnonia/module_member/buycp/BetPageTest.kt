package com.alnonia.module_member.buycp

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LotteryApi
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.history.suspend.HistoryDigitalFragment
import com.alnonia.module_member.buycp.history.suspend.HistoryK3Fragment
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.user.TicketSelFragment
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rdc.live.common.ext.to2Num
import rdc.live.common.util.cp.H6Utils
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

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
        val page = betPage("快三", CPK3Fragment::class.java, 60, 10)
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

        page.requireView().findViewById<View>(R.id.tv_type_today).performClick() // the today tab shows today's bets
        waitFor("today's bets") { page.childFragmentManager.fragments.any { it is TodayOrderFragment } }
    }

    /**
     * On the Mark Six page, an option of the five elements (here one with an odd count of numbers) shows each of its
     * numbers once over its two rows; a tap on a number of a disabled tail-number option picks nothing.
     */
    @Test
    fun markSixFiveElementNumbersAndDisabledTailNumbers() {
        server.loginWithGameData("sixviewer", "0")
        val page = betPage("六合彩", CP6HFragment::class.java, 300, 30)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_right_bottom)
        waitFor("the numbers") { list.adapter!!.itemCount == 1 }
        val group = (list.adapter as MultiTypeAdapter).items.single() as FullDataPlayGroup
        fun cell(option: FullDataAttribute): ViewGroup {
            group.attribute = mutableListOf(option)
            list.adapter!!.notifyDataSetChanged()
            return list.laidOut().getChildAt(0).findViewById<RecyclerView>(R.id.recycler).laidOut().getChildAt(0) as ViewGroup
        }
        val (element, numbers) = H6Utils.m5XNumbers.first { it.second.size % 2 == 1 }
        val shown = cell(FullDataAttribute("element", element)).children
            .filter { it is TextView && it.isVisible && it.id != R.id.tv_name && it.id != R.id.tv_odds }.map { (it as TextView).text.toString() }
        assertEquals(numbers.map { it.toInt().to2Num() }, shown.toList())

        val tail = FullDataAttribute("tail 1", "lhc_ws_1", attrStatus = 0)
        cell(tail).findViewById<RecyclerView>(R.id.recycler).laidOut().getChildAt(0).performClick()
        settle()
        assertEquals(listOf(false, 0), listOf(tail.isSel, page.mShoppingList.size))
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

        page.requireView().findViewById<View>(R.id.v_more).performClick() // its draws: a row rebound to an issue not drawn yet shows no numbers
        val row = undrawnRow(page.childFragmentManager.fragments.filterIsInstance<HistoryDigitalFragment>().single().requireView().findViewById(R.id.recycler))
        assertEquals(listOf("", "", "", ""), listOf(R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num_sum).map { row.findViewById<TextView>(it).text.toString() })
    }

    /** The draws opened above the SSC bet page (its today's bets hidden) leave 112 dp under them: 336 px on this xxhdpi screen. */
    @Test @Config(qualifiers = "xxhdpi")
    fun drawsAboveTheBetPageLeaveRoomUnderThem() {
        server.loginWithGameData("sscwatcher", "0")
        val page = betPage("时时彩", CPSSCFragment::class.java, 60, 10)
        page.requireView().findViewById<View>(R.id.v_more).performClick()
        assertEquals(336, (page.requireView().findViewById<View>(R.id.container_fragment).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }

    /** A row of the PK10 and the K3 draws (opened above their bet pages) rebound to an issue not drawn yet shows no balls nor dice. */
    @Test
    fun drawRowsOfAnIssueNotDrawnShowNoNumbers() {
        server.loginWithGameData("drawwatcher", "0")
        val pk10 = betPage("PK10", CPPK10Fragment::class.java, 75, 15)
        pk10.requireView().findViewById<View>(R.id.v_more).performClick()
        var row = undrawnRow(pk10.childFragmentManager.fragments.filterIsInstance<HistoryK3Fragment>().single().requireView().findViewById(R.id.recycler))
        val balls = listOf(R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9, R.id.tv_num10)
        assertEquals(List(10) { "" }, balls.map { row.findViewById<TextView>(it).text.toString() })
        val k3 = betPage("快三", CPK3Fragment::class.java, 60, 10)
        k3.requireView().findViewById<View>(R.id.v_more).performClick()
        row = undrawnRow(k3.childFragmentManager.fragments.filterIsInstance<HistoryK3Fragment>().single().requireView().findViewById(R.id.recycler))
        assertEquals(listOf(null, null, null), listOf(R.id.iv_num1, R.id.iv_num2, R.id.iv_num3).map { row.findViewById<ImageView>(it).drawable })
        assertEquals(listOf("", "", ""), listOf(R.id.tv_type1, R.id.tv_type2, R.id.tv_type3).map { row.findViewById<TextView>(it).text.toString() })
    }
}

/** Opens the lottery hall's cell [name] as a user does, once the lottery's bets stay open long enough ([period] and [close] seconds). */
private fun <T> betPage(name: String, type: Class<T>, period: Int, close: Int): T {
    Thread.sleep(2000) // the app opens no bet page within 2 s of the last
    while (System.currentTimeMillis() / 1000 % period >= period - close - 20) Thread.sleep(500)
    val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 1)).setup().get()
    waitFor("the $name cell") { hall.window.decorView.withText(name, true) != null }
    hall.window.decorView.withText(name, true)!!.performClick()
    return nextActivity(type)
}

/** Enters a stake of 5, opens the bet sheet (one bet of 5 on it), taps its [button] and waits for the server's refusal. */
private fun confirm(page: CPBaseFragment<*>, button: Int) {
    page.requireView().findViewById<EditText>(R.id.et_money_input2).setText("5")
    page.requireView().findViewById<View>(R.id.ll_bet).performClick()
    val sheet = ShadowDialog.getLatestDialog()
    assertEquals(listOf("1", "5.000"), listOf(R.id.tv_number, R.id.tv_money).map { sheet.findViewById<TextView>(it).text.toString() })
    sheet.findViewById<View>(button).performClick()
    waitFor("the answer") { page.mViewModel.betResultLiveData.value.let { it is DataState.FailRefresh || it is DataState.SuccessRefresh } }
    assertTrue(page.mViewModel.betResultLiveData.value is DataState.FailRefresh)
}
