package com.alnonia.module_member.wallet

import android.view.View
import android.widget.TextView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.logIn
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.MainTabMeFragment
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withoutUncaughtExceptions
import com.alnonia.module_member.personal.page.MyWalletActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Me tab's wallet: the member's balance as the server keeps it, shown once the eye is open. */
@RunWith(RobolectricTestRunner::class)
class MyWalletTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun theMeTabsWalletShowsTheServersBalanceOnceTheEyeIsOpen() = withoutUncaughtExceptions {
        logIn(server, "w1", "321.5")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        settle()
        main.supportFragmentManager.fragments.filterIsInstance<MainTabMeFragment>().single().requireView()
            .findViewById<View>(R.id.tv_wallet).performClick()
        val wallet = nextActivity(MyWalletActivity::class.java)
        val balance = wallet.findViewById<TextView>(R.id.tv_coin_balance)
        wallet.findViewById<TextView>(R.id.cb_eye).performClick()
        wallet.findViewById<View>(R.id.iv_refresh).performClick()
        waitFor("the balance") { balance.text.contains("321") }
        assertEquals(true, balance.text.endsWith("321.50"))
    }
}
