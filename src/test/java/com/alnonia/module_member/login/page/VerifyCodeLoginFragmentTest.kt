package com.alnonia.module_member.login.page

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.latestToast
import com.cv.impl.config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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

    @Test
    fun aCodeSentWithoutNetworkSaysTheSendFailed() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.supportFragmentManager.beginTransaction()
            .replace(R.id.login_contain, VerifyCodeLoginFragment.newInstance("86", "13812345678")).commitNow()
        shadowOf(Looper.getMainLooper()).idle() // the binding sets the click listeners
        val type = AppConfig.VERIFICATION_TYPE
        val captchaId = AppConfig.VERIFICATION_NETEASE
        AppConfig.VERIFICATION_TYPE = 2 // the captcha check, which the stand-in passes at once
        AppConfig.VERIFICATION_NETEASE = "captcha-id"
        try {
            shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
            ShadowToast.reset()
            login.findViewById<View>(R.id.layerCodeSend).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(login.getString(rdc.l161.R.string.发送失败请稍候重试), latestToast())
            assertEquals(0, server.hits("/member/getSmsCaptcha"))
        } finally {
            AppConfig.VERIFICATION_TYPE = type
            AppConfig.VERIFICATION_NETEASE = captchaId
        }
    }
}
