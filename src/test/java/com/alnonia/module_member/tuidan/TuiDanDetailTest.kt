package com.alnonia.module_member.tuidan

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import java.math.BigDecimal
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.main3.fragment.TuiDanFragment
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.alnonia.module_member.find
import com.alnonia.module_member.latestToast
import com.alnonia.module_member.settle
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

/** A tipster's plan as the plans list opens it: the server's plan, and a bet that follows it paid from the balance. */
@RunWith(RobolectricTestRunner::class)
class TuiDanDetailTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun View.list(type: Class<*>) =
        find { it is RecyclerView && (it.adapter as? MultiTypeAdapter)?.items?.any(type::isInstance) == true } as RecyclerView?

    /** Logs [name] in with [balance], opens plan p1 from the plans list's screen and its order's follow-bet sheet. */
    private fun openSheet(name: String, balance: String): Pair<Account, View> {
        val account = logIn(server, name, balance)
        MainRepository.refreshMyBalanceNew()
        waitFor("the balance") { AppBaseLiveData.balanceLiveData.value == balance.toDouble() }
        // the plans list (TuiDanFragment) shows a page only under its type's id, which is hidden (empty): the page
        // the server gives stays unshown, so the plan it lists is opened as the list's row opens it
        TuiDanFragment.startFragment(RuntimeEnvironment.getApplication())
        TuiDanDetailActivity.startActivity(nextActivity(TuiDanFragment::class.java).requireActivity(), "p1")

        val detail = nextActivity(TuiDanDetailActivity::class.java).window.decorView
        waitFor("the plan") { detail.list(TuiDanOrderListBean::class.java) != null }
        val rows = detail.list(TuiDanOrderListBean::class.java)!!
        assertEquals("Home win, both halves.", (rows.adapter as MultiTypeAdapter).items.filterIsInstance<TuiDanOrderListBean>().single().planSpeech)
        assertNotNull(rows.laidOut().withText("Great God Wu"))
        rows.find { it.id == R.id.tv_go_follow }!!.performClick()
        return account to ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Enters [stake] on the sheet; its bet key, once the sheet has checked the stake. */
    private fun View.stake(stake: String): View {
        findViewById<EditText>(R.id.et_money_input2).setText(stake)
        settle()
        return findViewById(R.id.ll_bet)
    }

    @Test
    fun followingThePlansOrderStakesFromTheBalance() {
        val (account, sheet) = openSheet("follower", "500")
        val bet = sheet.stake("30")
        assertTrue(bet.isEnabled)
        bet.performClick()
        waitFor("the new balance") { AppBaseLiveData.balanceLiveData.value == 470.0 }
        assertEquals("470", account.balance.toPlainString())
        assertFalse(sheet.isShown)
    }

    @Test
    fun noStakeOrOneAboveTheBalanceIsRefused() {
        val (account, sheet) = openSheet("refused", "500")
        assertFalse(sheet.stake("0").isEnabled)
        assertFalse(sheet.stake("600").isEnabled)
        // the balance spent elsewhere since the page read it: the server refuses the stake
        account.balance = BigDecimal("10")
        sheet.stake("30").performClick()
        waitFor("the refusal") { server.hits("/tuidan/betFollowOrder") > 0 }
        settle()
        // the sheet stays open and says nothing: the answer's message reads empty (BaseResponse.msg gives a hidden
        // value for any message that "contains" one)
        assertTrue(sheet.isShown)
        assertEquals(null, latestToast())
        assertEquals("10", account.balance.toPlainString())
    }
}
