package com.alnonia.module_member.wallet

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.MoneyApi
import com.alnonia.module_member.R
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.dialog.DialogTransferSelDialog
import com.alnonia.module_member.dialog.VerifyPayPwdDialog
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.personal.page.AddDigitalWalletFragment
import com.alnonia.module_member.personal.page.WalletManagerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.livedata.AppLiveData
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

/** The Me tab's digital wallets: the member's bound wallets, and adding one behind the pay password. */
@RunWith(RobolectricTestRunner::class)
class DigitalWalletTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun theMeTabsRowListsTheServersWalletsOfTheMember() {
        logIn(server, "dw1")
        MoneyApi.addCard("dw1", 6, "USDT-TRC20", "TXwallet0001", "savings")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = main.findViewById<RecyclerView>(R.id.recycler_normal).laidOut()
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.withText("虚拟钱包") != null }.performClick()

        val page = nextActivity(WalletManagerFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the wallets") { (list.adapter?.itemCount ?: 0) > 0 }
        assertNotNull(list.laidOut().withText("TXwallet0001", prefix = true))
    }

    @Test
    fun addingAWalletAsksThePayPasswordThenOffersTheServersKinds() {
        logIn(server, "dw2", payPassword = "135790")
        MemberInfoData().apply { phone = "13800000000"; realName = "Wang"; hasPayPwd = true }.let {
            UserManagerApp.setMyInfoData(it)
            AppLiveData.saveUserInfo(it)
        }
        WalletManagerFragment.startFragment(RuntimeEnvironment.getApplication())
        val manager = nextActivity(WalletManagerFragment::class.java)
        manager.requireView().findViewById<View>(R.id.add_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val verify = manager.childFragmentManager.fragments.filterIsInstance<VerifyPayPwdDialog>().single()
        (verify.requireDialog().window!!.decorView.find { it is EditText } as EditText).setText("135790")
        (verify.requireDialog().window!!.decorView.find { it is EditText } as EditText).apply { setText("13579"); setText("135790") } // retyped during the check
        waitFor("the pay password checked") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(1, server.hits("/user/verifyPayPwd"))

        val add = nextActivity(AddDigitalWalletFragment::class.java)
        waitFor("the kinds") { add.viewModel.walletListData.value != null }
        assertEquals(1, server.hits("/user/verifyPayPwd")) // the retyped password was not checked again
        add.requireView().findViewById<View>(R.id.wallet_type_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val kinds = add.walletDialog.requireDialog().window!!.decorView
        assertNotNull(kinds.withText("USDT-ERC20"))
        kinds.withText("USDT-TRC20")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("USDT-TRC20", add.requireView().findViewById<TextView>(R.id.wallet_type_view).text.toString())

        // the kind, address and remark go under one hidden (empty) name: the remark, put last, is all that arrives,
        // so the server binds no wallet (and the page, whose success check compares a hidden message, closes)
        add.requireView().findViewById<TextView>(R.id.address_view).text = "TXwallet0002"
        add.requireView().findViewById<TextView>(R.id.remark_view).text = "daily"
        add.requireView().findViewById<View>(R.id.submit_view).performClick()
        waitFor("the save") { add.requireActivity().isFinishing }
        assertEquals(1, server.hits("/user/saveWalletInfo"))
    }
}
