package com.alnonia.module_member.main3

import android.webkit.WebView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.main3.viewmodel.GameType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.settle
import com.alnonia.module_member.nextActivity

/**
 * Home jobs of a logged-in member: a third-party game's page. In the app's order: the start picks the server line
 * (MainActivity3's first requests), the member logs in after.
 */
@RunWith(RobolectricTestRunner::class)
class LoggedInHomeTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var main: MainActivity3

    /** Logs in as the app's login does: the server's token in the login bean and the request headers. */
    @Before
    fun logIn() {
        main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        com.alnonia.module_member.logIn(server, "member1")
    }

    private fun webIn(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webIn(g.getChildAt(it)) } }

    @Test
    fun openingAGameShowsThePlayAddressTheServerGaveTheMember() {
        // as the hot page's game rows do, from the main screen
        GameWeb2Activity.startActivity(main, GameType.HOT, "7", "", "slots")
        val game = nextActivity(GameWeb2Activity::class.java)
        settle()
        val session = HomeApi.gameSessions.entries.single { it.value == "member1:slots" }.key
        val web = webIn(game.window.decorView)!!
        assertEquals(server.url() + "game/play?session=" + session, shadowOf(web).lastLoadedUrl)
    }
}
