package com.alnonia.module_member.personal.page

import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.login.page.submit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.logIn

@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aNewPaymentPasswordIsSetAndAChangeWithoutItsOldPasswordRefused() {
        val account = logIn(server, "player04")

        val setPay = Robolectric.buildActivity(SetPayPassActivity::class.java).setup().get()
        assertEquals(setPay.getString(rdc.resource.R.string.two_password_different),
            setPay.submit(R.id.tv_submit, R.id.edit_new_pass to "123456", R.id.edit_sure_new_pass to "123457"))
        assertEquals("Payment password set",
            setPay.submit(R.id.tv_submit, R.id.edit_new_pass to "123456", R.id.edit_sure_new_pass to "123456"))
        assertEquals(Account.md5("123456"), account.payPassword)

        // the old and the new password go under one hidden (here empty) key: only the new one arrives, the server refuses
        val alterPay = Robolectric.buildActivity(AlterPayPassActivity::class.java).setup().get()
        assertEquals("The old password is required", alterPay.submit(R.id.tv_submit,
            R.id.edit_old_pass to "123456", R.id.edit_new_pass to "654321", R.id.edit_sure_new_pass to "654321"))
        assertEquals(Account.md5("123456"), account.payPassword)

        val alter = Robolectric.buildActivity(AlterPassActivity::class.java).setup().get()
        assertEquals("The old password is required", alter.submit(R.id.tv_submit,
            R.id.edit_old_pass to "abc12345", R.id.edit_new_pass to "xyz98765", R.id.edit_sure_new_pass to "xyz98765"))
        assertEquals(Account.md5("abc12345"), account.password)
    }
}
