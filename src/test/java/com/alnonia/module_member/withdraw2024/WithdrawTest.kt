package com.alnonia.module_member.withdraw2024

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import appserver.AppServer
import appserver.MoneyApi
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.personal.page.WithdrawNewsActivity
import com.alnonia.module_member.personal.page.WithdrawVerifyPayPwdFragment
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.fetchBaseConfig
import com.cv.impl.constant.AppBaseLiveData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.latestToast
import com.alnonia.module_member.logIn
import com.alnonia.module_member.settle
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }
    }

    /** From the withdraw button of the lottery hall's "mine" tab to the bank-card way of the 2024 page, as the splash and login leave the app. */
    private fun openBankCardWithdrawal(name: String, cards: Int): Withdraw2024ByOther1Fragment {
        // the pages refuse a second opening within 2 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        logIn(server, name, "500", "123456")
        repeat(cards) { MoneyApi.addCard(name, 3, "Local Bank", "622200001111222$it", "Wang") }
        runBlocking { fetchBaseConfig() }
        MainRepository.refreshMyBalanceNew()
        waitFor("the balance") { AppBaseLiveData.balanceLiveData.value == 500.0 }

        val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 4)).setup().get()
        hall.findViewById<android.view.View>(R.id.fl_withdraw).performClick()
        val news = nextActivity(WithdrawNewsActivity::class.java)
        val bankWay = news.getString(rdc.l161.R.string.银行卡提现)
        waitFor("the 2024 ways") { news.window.decorView.withText(bankWay) != null }
        news.window.decorView.withText(bankWay)!!.performClick()
        val host = nextActivity(FragmentParentActivity::class.java)
        val page = host.currentFragment as Withdraw2024ByOther1Fragment
        waitFor("the bound card") { page.mBankInfoData?.cardNumber == "6222000011112220" }
        return page
    }

    @Test
    fun amountsOutsideTheLimitsOrOverTheBalanceAndAWrongPaymentPasswordAreRefusedAndNoFourthCardIsOfferedThenTheRightPasswordIsVerified() {
        val page = openBankCardWithdrawal("wd2", 3)
        assertEquals(android.view.View.GONE, page.requireView().findViewById<android.view.View>(R.id.tv_bind_add).visibility)
        val input = page.requireView().findViewById<EditText>(R.id.et_input)
        val submit = page.requireView().findViewById<TextView>(R.id.tv_submit)
        input.setText("2000")
        assertEquals("1000", input.text.toString())

        input.setText("50")
        assertFalse(submit.isEnabled)

        input.setText("600")
        submit.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // a click within 500 ms of the last (real clock) is dropped; the verify page compares the answer's code with a
        // hidden (empty) value, so any answer is shown as its message
        settle()
        input.setText("200")
        submit.performClick()
        val verify = nextActivity(WithdrawVerifyPayPwdFragment::class.java)
        verify.requireView().findViewById<EditText>(R.id.edit_pass).setText("654321")
        verify.requireView().findViewById<TextView>(R.id.tv_submit).performClick()
        waitFor("the refusal") { latestToast() == "Wrong payment password" }

        // the right one is verified: its answer shows too, and the withdrawal itself (/member/savePayWithdraw) is not sent
        settle()
        verify.requireView().findViewById<EditText>(R.id.edit_pass).setText("123456")
        verify.requireView().findViewById<TextView>(R.id.tv_submit).performClick()
        waitFor("the answer") { latestToast() == "Payment password verified" }
        assertEquals(0, server.hits("/member/savePayWithdraw"))
    }
}
