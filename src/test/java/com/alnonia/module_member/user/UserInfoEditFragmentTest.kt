package com.alnonia.module_member.user

import android.os.Looper
import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.login.page.logIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoEditFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun savedNicknameIsKeptByTheServer() {
        val account = Account("player05", "abc12345")
        logIn(server, account)
        val app = RuntimeEnvironment.getApplication()
        UserInfoEditFragment.startFragment(app)
        val screen = Robolectric.buildActivity(FragmentParentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<android.widget.EditText>(R.id.et_nickname).setText("Lucky")
        screen.findViewById<android.view.View>(R.id.tv_save).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (account.nickname != "Lucky" || !screen.isFinishing) {
            check(System.currentTimeMillis() < end) { "nickname not saved" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
