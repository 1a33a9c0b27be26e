package com.alnonia.module_member.loan

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

@RunWith(RobolectricTestRunner::class)
class LoanTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }
    }

    @Test
    fun theQuotaPageShowsTheServersLoanExplainAndLevels() {
        logIn(server, "l1", "0", "123456")
        LoanHomeFragment.startFragment(RuntimeEnvironment.getApplication())
        val home = nextActivity(FragmentParentActivity::class.java)
        home.window.decorView.withText("Quota")!!.performClick()
        val quota = nextActivity(FragmentParentActivity::class.java)
        val levels = quota.findViewById<RecyclerView>(R.id.receive_view)
        waitFor("the loan explain") { levels.adapter?.itemCount == 4 }
        assertEquals("Borrow up to 1000 per VIP level", quota.findViewById<TextView>(R.id.content_view).text.toString().trim())
    }
}
