package com.alnonia.module_member.recharge

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.user.amount.RechargeByBankFragment
import com.alnonia.module_member.user.amount.RechargeOnLineFragment
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import com.alnonia.module_member.latestToast
import com.cv.impl.bean.CoinTypeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.livedata.AppLiveData
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }
    }

    /** Logs [account] in with a real name and the CNY coin, and opens the recharge page as the app does. */
    private fun openRecharge(account: String): FragmentParentActivity {
        logIn(server, account, "0", "123456")
        AppLiveData.saveUserInfo(MemberInfoData().apply { realName = "Wang" })
        AppLiveData.setCurrentCoinType(CoinTypeBean(rateType = "CNY", typeRate = 7.0).apply { id = "2"; name = "CNY" })
        UIUtils.openRechargeActivity()
        return nextActivity(FragmentParentActivity::class.java)
    }

    @Test
    fun theServersChannelFollowsItsLimitsAndOpensItsPayeeForAnAmountInThem() {
        val host = openRecharge("c1")
        val channels = host.findViewById<RecyclerView>(R.id.recycler_other)
        waitFor("the channels") { channels.adapter?.itemCount == 2 }

        val amount = host.findViewById<EditText>(R.id.edit_amount)
        amount.setText("50")
        waitFor("no channel for 50") { channels.adapter?.itemCount == 0 }
        amount.setText("300")
        waitFor("the channels for 300") { channels.adapter?.itemCount == 2 }
        channels.measure(0, 0)
        channels.layout(0, 0, 1080, 1920)
        channels.getChildAt(0).performClick()
        val page = host.currentFragment!!
        waitFor("the notice") { page.childFragmentManager.fragments.any { it is NoticeDialog } }
        val notice = page.childFragmentManager.fragments.filterIsInstance<NoticeDialog>().single()
        notice.requireDialog().window!!.decorView.withText("OK")!!.performClick()

        val payee = nextActivity(FragmentParentActivity::class.java)
        assertEquals(RechargeByBankFragment::class.java.name, payee.mFragmentName)
        assertNotNull(payee.window.decorView.withText("Bank transfer Local Bank 6200000000000001"))
        assertNotNull(payee.window.decorView.withText("300 2"))
    }

    @Test
    fun theOnlineChannelOpensTheOnlinePageWhosePaymentTheServerAnswers() {
        val host = openRecharge("c2")
        val channels = host.findViewById<RecyclerView>(R.id.recycler_other)
        host.findViewById<EditText>(R.id.edit_amount).setText("300")
        waitFor("the channels for 300") { channels.adapter?.itemCount == 2 }
        channels.measure(0, 0)
        channels.layout(0, 0, 1080, 1920)
        channels.getChildAt(1).performClick()

        // the page's channels, currency and amount ride in its arguments under one hidden (empty) key, and the
        // payment's fields under one hidden name: the amount is what the page reads, and all the server gets
        val online = nextActivity(RechargeOnLineFragment::class.java)
        assertEquals("300", online.requireView().findViewById<TextView>(R.id.tv_money).text.toString())
        ShadowToast.reset()
        online.requireView().findViewById<View>(R.id.tv_submit).performClick()
        waitFor("the server's answer") { latestToast() == "Choose a pay channel" }
        assertEquals(1, server.hits("/member/onlinePay"))
    }
}
