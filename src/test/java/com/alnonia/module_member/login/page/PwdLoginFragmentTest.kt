package com.alnonia.module_member.login.page

import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.R
import com.cv.impl.utils.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PwdLoginFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() {
            server = AppServer.start()
            server.accounts["player01"] = Account("player01", "abc12345")
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val login by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    private fun submit(name: String, pwd: String) =
        login.submit(R.id.login_btn, R.id.login_account_value to name, R.id.pwd_login_pwd_value to pwd)

    @Test
    fun aLoginIsRefusedForTheAccountNameItsHiddenKeyLoses() {
        // name and password hash go under one hidden (here empty) key: only the hash arrives, no account is named
        assertEquals("Account and password are required", submit("player01", "abc12345"))
        assertFalse(server.tokens.containsValue("player01"))
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun theFormsOwnChecksComeBeforeAnyRequest() {
        val requests = server.hits("/member/login")
        assertEquals(login.getString(rdc.l161.R.string.请输入用户名), submit("", "abc12345"))
        // the password rule depends on channel checks against hidden (here empty) names
        assertEquals(login.getString(rdc.l161.R.string.请输入6到12位密码), submit("player01", "abc"))
        assertEquals(requests, server.hits("/member/login"))
    }
}
