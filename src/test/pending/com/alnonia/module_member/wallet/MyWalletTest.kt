package com.alnonia.module_member.wallet

import android.content.Intent
import android.widget.TextView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.personal.page.MyWalletActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyWalletTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }
    }

    @Test
    fun refreshShowsTheServersBalanceOnceTheEyeIsOpen() {
        logIn(server, "w1", "321.5")
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyWalletActivity::class.java)).setup().get()
        val balance = wallet.findViewById<TextView>(R.id.tv_coin_balance)
        wallet.findViewById<TextView>(R.id.cb_eye).performClick()
        wallet.findViewById<android.view.View>(R.id.iv_refresh).performClick()
        waitFor("the balance") { balance.text.contains("321") }
        assertEquals(true, balance.text.endsWith("321.50"))
    }
}
