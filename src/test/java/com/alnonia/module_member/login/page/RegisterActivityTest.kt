package com.alnonia.module_member.login.page

import appserver.AppServer
import com.alnonia.module_member.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun registerChecksTheFormAndStopsAtTheHiddenSmsCode() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun submit(name: String, realName: String) = screen.submit(R.id.register_btn,
            R.id.register_phone_value to name, R.id.et_real_name to realName,
            R.id.register_pwd_value to "abc12345", R.id.register_pwd_value2 to "abc12345")
        screen.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true

        assertEquals(screen.getString(rdc.l161.R.string.账号必须是6到12位英文数字组合), submit("ab", "Tom"))
        assertEquals(screen.getString(rdc.l161.R.string.请输入真实姓名), submit("player02", ""))
        // the SMS code field is a hidden (here empty) value: the form stops there
        assertEquals(screen.getString(rdc.l161.R.string.please_input_code), submit("player02", "Tom"))
        assertEquals(0, server.hits("/member/userRegister"))
    }
}
