package com.alnonia.module_member.recharge

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.user.amount.RechargeByBankFragment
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

    @Test
    fun theServersChannelFollowsItsLimitsAndOpensItsPayeeForAnAmountInThem() {
        logIn(server, "c1", "0", "123456")
        AppLiveData.saveUserInfo(MemberInfoData().apply { realName = "Wang" })
        AppLiveData.setCurrentCoinType(CoinTypeBean(rateType = "CNY", typeRate = 7.0).apply { id = "2"; name = "CNY" })
        UIUtils.openRechargeActivity()
        val host = nextActivity(FragmentParentActivity::class.java)
        val channels = host.findViewById<RecyclerView>(R.id.recycler_other)
        waitFor("the channels") { channels.adapter?.itemCount == 1 }

        val amount = host.findViewById<EditText>(R.id.edit_amount)
        amount.setText("50")
        waitFor("no channel for 50") { channels.adapter?.itemCount == 0 }
        amount.setText("300")
        waitFor("the channel for 300") { channels.adapter?.itemCount == 1 }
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
}
