package com.alnonia.module_member.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.login.page.LoginActivity
import com.alnonia.module_member.main3.MainActivity3
import com.cv.impl.utils.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.withText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun meTab(): MainActivity3 {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun guestSeesTheLoginRowWhichOpensTheLoginScreen() {
        val main = meTab()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_no_login).visibility)
        main.findViewById<View>(R.id.tv_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun loggedInMemberSeesTheServersBalanceAndLogoutEndsTheSession() {
        logIn(server, "player03", "250.5")
        val token = CommonHeader.getInstance().authToken
        val main = meTab()
        val balance = main.findViewById<TextView>(R.id.tv_balance)
        waitFor("balance") { balance.text.contains("250.5") }

        val visitorTokens = server.hits("/comm/travelerToken")
        main.findViewById<View>(R.id.tv_login_out).performClick()
        waitFor("logout") { !UserManager.isLogin() }
        assertFalse(server.tokens.containsKey(token))
        // back to the guest state: the visitor token the server handed out after the logout is kept
        assertEquals(visitorTokens + 1, server.hits("/comm/travelerToken"))
        assertEquals("", server.tokens[UserManager.getTravelerTokenInfo()?.token])
    }

    @Test
    fun theRecordsRowOfTheMenuOpensTheTransactionRecords() {
        logIn(server, "player04", "10")
        val menu = meTab().findViewById<RecyclerView>(R.id.recycler_normal).laidOut()
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.withText("交易明细") != null }.performClick()
        assertNotNull(nextActivity(TransactionDetailsFragment::class.java))
    }
}
