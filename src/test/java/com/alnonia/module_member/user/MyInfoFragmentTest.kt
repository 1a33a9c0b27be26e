package com.alnonia.module_member.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.MainActivity3
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import org.junit.Assert.assertFalse

@RunWith(RobolectricTestRunner::class)
class MyInfoFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The FragmentParentActivity the last click started. */
    private fun opened(): FragmentParentActivity {
        val screen = nextActivity(FragmentParentActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun phoneRowOpensTheBindScreenWhoseRequestsLoseThePhoneToAHiddenKey() {
        val account = logIn(server, "player06")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_head).performClick()
        val info = opened()
        assertEquals(MyInfoFragment::class.java.name, info.mFragmentName)

        info.findViewById<View>(R.id.fl_phone).performClick()
        val bind = opened()
        assertEquals(UserBindPhoneFragment::class.java.name, bind.mFragmentName)
        // phone, type, region and captcha type go under one hidden (here empty) key, the last one wins: the server
        // refuses a request without a phone, no code is sent and the button is offered again, without a countdown
        // (the refusal's message is not shown: BaseResponse.msg gives "" for any text, all text containing "")
        bind.findViewById<TextView>(R.id.et_phone).text = "13800138000"
        val send = bind.findViewById<TextView>(R.id.tv_send_code)
        val label = send.text.toString()
        send.performClick()
        waitFor("the answer to the code request") { server.hits("/comm/sendSMS") > 0 && send.isEnabled }
        assertEquals(label, send.text.toString())

        // the bind request too: only the password (put last) arrives, no phone: the server refuses, the screen stays
        bind.findViewById<TextView>(R.id.et_code).text = "123456"
        bind.findViewById<TextView>(R.id.et_pwd).text = "abc12345"
        bind.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("the answer to the bind request") { server.hits("/user/bindPhone") > 0 }
        settle()
        assertFalse(bind.isFinishing)
        assertEquals("", account.phone)
    }
}
