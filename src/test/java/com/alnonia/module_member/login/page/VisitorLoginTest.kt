package com.alnonia.module_member.login.page

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import appserver.AccountApi
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.VerificationDialog1
import com.alnonia.module_member.dialog.deviceChangesDialog
import com.alnonia.module_member.latestToast
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.widget.VerificationView
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.SystemUtilBase
import com.cv.impl.utils.UserManager
import com.talvinor.LanguageUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** The login screen: skip login through the site's slider captcha; a new device's phone check. */
@RunWith(RobolectricTestRunner::class)
class VisitorLoginTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The login screen, once the main screen has the site's base config. */
    private fun loginScreen(): LoginActivity {
        Robolectric.buildActivity(MainActivity3::class.java).setup()
        waitFor("the base config") { AppBaseLiveData.baseConfigLiveData.value != null }
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** Taps skip login, waits for the server's slider and drags the piece to [x] (in the picture's pixels). */
    private fun skipAndSlideTo(login: LoginActivity, x: (Int) -> Int): String? {
        val asked = server.hits("/comm/getCaptcha")
        ShadowToast.reset()
        login.findViewById<View>(R.id.skip_login).performClick()
        waitFor("the captcha") { server.hits("/comm/getCaptcha") > asked && ShadowDialog.getLatestDialog() is VerificationDialog1 }
        val slider = ShadowDialog.getLatestDialog().findViewById<VerificationView>(R.id.verificationView)
        waitFor("the picture") { slider.height > slider.width * AccountApi.CAPTCHA_HEIGHT / AccountApi.CAPTCHA_WIDTH }
        val scale = slider.width.toFloat() / AccountApi.CAPTCHA_WIDTH
        val knob = 20 * slider.resources.displayMetrics.density
        val target = x(AccountApi.CAPTCHAS[SystemUtilBase.getDeviceId()]!!) * scale + knob
        listOf(MotionEvent.ACTION_DOWN to knob, MotionEvent.ACTION_MOVE to target, MotionEvent.ACTION_UP to target).forEach {
            val now = SystemClock.uptimeMillis()
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, it.first, it.second, slider.height - 1f, 0))
        }
        waitFor("the answer") { latestToast() != null }
        return latestToast()
    }

    @Test
    fun skipLoginMakesAVisitorOnceTheSliderMeetsTheServersGap() {
        val login = loginScreen()
        assertEquals("Captcha check failed, please try again", skipAndSlideTo(login) { it - 40 })

        val answer = skipAndSlideTo(login) { it }!!
        val visitor = server.accounts[answer.removePrefix("Logged in as visitor ")]!!
        assertEquals(BigDecimal("2000"), visitor.balance)
        // the app takes the visitor login as done when the answer's code equals a hidden (here empty) value
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun aNewDevicesPhoneCheckTakesTheServersRegions() {
        LanguageUtil.mCurrentRegionCode = ""
        // PwdLoginFragment opens it when a login answers with a hidden (here empty) code: opened here as it does
        deviceChangesDialog(Robolectric.buildActivity(LoginActivity::class.java).setup().get().supportFragmentManager, "13800138000") {}
        waitFor("the regions") { LanguageUtil.mCurrentRegionCode == "+86" }
    }
}
