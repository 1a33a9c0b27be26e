package com.alnonia.module_member.user

import android.os.Looper
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor

@RunWith(RobolectricTestRunner::class)
class UserInfoEditFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun savedNicknameIsKeptByTheServer() {
        val account = logIn(server, "player05")
        val app = RuntimeEnvironment.getApplication()
        UserInfoEditFragment.startFragment(app)
        val screen = nextActivity(FragmentParentActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<android.widget.EditText>(R.id.et_nickname).setText("Lucky")
        screen.findViewById<android.view.View>(R.id.tv_save).performClick()
        waitFor("the nickname saved") { account.nickname == "Lucky" && screen.isFinishing }
    }
}
