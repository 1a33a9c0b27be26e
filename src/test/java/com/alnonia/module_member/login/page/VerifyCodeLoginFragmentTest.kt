package com.alnonia.module_member.login.page

import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alnonia.module_member.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyCodeLoginFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun codeTabAsksForTheRegionItsHiddenArgumentsLeaveEmpty() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.constraint_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(login.getString(rdc.l161.R.string.区域号码不能为空), login.submit(R.id.layerCodeSend))
        assertEquals(0, server.hits("/member/getSmsCaptcha"))
    }
}
