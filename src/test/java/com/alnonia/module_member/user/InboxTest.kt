package com.alnonia.module_member.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.R
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withoutUncaughtExceptions
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Me tab's letters icon: the inbox lists the letters the server holds for the member, newest first. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun theInboxListsTheMembersLetters() = withoutUncaughtExceptions {
        val member = logIn(server, "reader")
        HomeApi.send(member, "Welcome", "Your account is open")
        HomeApi.send(member, "Bonus", "A bonus is waiting")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        settle()
        main.findViewById<View>(R.id.iv_message2).performClick()
        val list = nextActivity(MyMessageFragment::class.java).requireView().find { it is RecyclerView } as RecyclerView
        waitFor("the letters") { list.adapter?.itemCount == 2 }
        assertEquals("Bonus\nA bonus is waiting", (list.laidOut().getChildAt(0) as TextView).text.toString())
    }
}
