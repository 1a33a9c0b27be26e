package com.alnonia.module_member.login.page

import android.view.View
import com.alnonia.module_member.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PwdLoginLinksTest {
    /** The forgotten-password and register links go to hidden (here empty) routes: each tap is passed over, nothing opens. */
    @Test
    fun forgottenPasswordAndRegisterLinksOpenNothing() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for (link in listOf(R.id.pwd_login_forgot, R.id.pwd_login_register)) {
            login.findViewById<View>(link).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNull(shadowOf(login).nextStartedActivity)
        }
    }
}
