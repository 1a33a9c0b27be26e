package com.alnonia.module_member.heartwater

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.redenvelope.EditRedEnvelopeFragment
import com.cv.impl.websocket.RoomType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.alnonia.module_member.logIn
import com.alnonia.module_member.settle
import com.alnonia.module_member.find
import com.alnonia.module_member.latestToast
import com.alnonia.module_member.nextActivity

/** The chat room's red-envelope form: what sendRedEnvelope refuses itself, and what the server checks (pay password). */
@RunWith(RobolectricTestRunner::class)
class RedEnvelopeFormTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun send(form: FragmentParentActivity, num: String, amount: String, pwd: String): String? {
        val edits = mutableListOf<EditText>()
        form.window.decorView.find { if (it is EditText) edits.add(it); false }
        edits[0].setText(num)
        edits[1].setText(amount)
        edits[3].setText(pwd)
        ShadowToast.reset()
        form.window.decorView.find { it is TextView && it !is EditText && it.hasOnClickListeners() }!!.performClick()
        settle() // the server's answer, if it is asked
        return latestToast()
    }

    @Test
    fun formRefusesEmptyCountThenServerChecksPayPassword() {
        logIn(server, "sender", payPassword = "1234")
        val chat = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EditRedEnvelopeFragment.startFragment(ChatRoomFragment::class.java, RoomType._彩票, "7")
        val form = nextActivity(FragmentParentActivity::class.java)
        settle()

        assertEquals(form.getString(R.string.红包发送失败), send(form, "0", "10", "1234"))
        assertEquals(0, server.hits("/redenvelope/send"))
        // the server refuses a wrong pay password (its message, read through BaseResponse.msg, is hidden)
        assertNotEquals(form.getString(R.string.红包发送成功), send(form, "2", "10", "9999"))
        assertEquals(1, server.hits("/redenvelope/send"))
        assertFalse(form.isFinishing)
        assertEquals(form.getString(R.string.红包发送成功), send(form, "2", "10", "1234"))
        assertTrue(form.isFinishing)
        chat.finish()
    }
}
