package com.alnonia.module_member.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.MoneyApi
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.user.TransactionDetailsFragment
import com.alnonia.module_member.user.viewmodel.WITHDRAW_STATUS_NOT_RECEIVED
import com.alnonia.module_member.user.viewmodel.WITHDRAW_STATUS_RECEIVED
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }
    }

    @Test
    fun accountChangesListTheServersRecordsOfTheMemberFilteredByTheTypesPickedFromTheServersList() {
        val account = logIn(server, "r1", "0", "123456")
        MoneyApi.deposit(account, "150")
        MoneyApi.deposit(account, "250")
        MoneyApi.withdraw(account, "100")
        TransactionDetailsFragment.startFragment(RuntimeEnvironment.getApplication(), 0)
        val host = nextActivity(FragmentParentActivity::class.java)
        val page = host.currentFragment as TransactionDetailsFragment
        val list = host.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the records") { list.adapter?.itemCount == 3 }

        host.findViewById<View>(R.id.iv_filter).performClick()
        waitFor("the change types") { page.mAdapterAccount2.items.size == 4 }
        assertEquals(2, page.mAdapterAccount1.items.size)
        val sheet = page.mBottomSheetDialogAccount!!
        val filters = sheet.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)!!.laidOut()
        (0 until filters.childCount).map { filters.getChildAt(it) }.single { it.withText("Deposit") != null }.performClick()
        sheet.findViewById<View>(R.id.tv_submit)!!.performClick()
        waitFor("the deposits only") { list.adapter?.itemCount == 2 }
        list.laidOut()
        val amounts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_amount).text.toString() }
        assertEquals(listOf("150", "250"), amounts)
    }

    @Test
    fun aWithdrawalConfirmedAsReceivedOrReportedNotReceivedTakesTheServersAnswer() {
        val account = logIn(server, "r2", "500", "123456")
        MoneyApi.withdraw(account, "100")
        MoneyApi.withdraw(account, "200")
        TransactionDetailsFragment.startFragment(RuntimeEnvironment.getApplication(), 2)
        val host = nextActivity(FragmentParentActivity::class.java)
        val page = host.currentFragment as TransactionDetailsFragment
        val list = host.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the withdrawals") { list.adapter?.itemCount == 2 }
        list.laidOut()
        val orders = (list.adapter as MultiTypeAdapter).items.map { it as TransHistoryWithdrawBean }

        list.getChildAt(0).findViewById<View>(R.id.tv_action).performClick()
        page.mEasyPopup.contentView.findViewById<View>(R.id.tv_receive).performClick()
        waitFor("the receipt confirmed") { orders[0].status == WITHDRAW_STATUS_RECEIVED }
        list.getChildAt(1).findViewById<View>(R.id.tv_action).performClick()
        page.mEasyPopup.contentView.findViewById<View>(R.id.tv_no_receive).performClick()
        waitFor("the withdrawal reported not received") { orders[1].status == WITHDRAW_STATUS_NOT_RECEIVED }
        assertEquals("400", account.balance.toPlainString())
    }
}
