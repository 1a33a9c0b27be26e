package com.alnonia.module_member.login.page

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.VerificationDialog3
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
import org.robolectric.shadows.ShadowDialog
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
        AppConfig.VERIFICATION_TYPE = 3 // the slider check
        try {
            login.findViewById<View>(R.id.layerCodeSend).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val slider = ShadowDialog.getLatestDialog() as VerificationDialog3
            shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
            ShadowToast.reset()
            slider.JavaScriptInterface().callResult("rand", "ticket") // the slider page's answer
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(login.getString(rdc.l161.R.string.发送失败请稍候重试), latestToast())
            assertEquals(0, server.hits("/member/getSmsCaptcha"))
        } finally {
            AppConfig.VERIFICATION_TYPE = type
        }
    }
}
