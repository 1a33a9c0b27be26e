package com.alnonia.module_member.main3

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.user.MyMessageFragment
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.utils.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

/**
 * Home jobs of a logged-in member: the inbox the hot page's ticker opens, a third-party game's page. Waits here: with
 * the start pipeline's RxHttpConfig.init merged in, no request of a logged-in member reaches the server yet.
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

    private val account = Account("member1", "secret1")

    /** Logs in as the app's login does: the server's token in the login bean and the request headers. */
    @Before
    fun logIn() {
        server.accounts[account.name] = account
        val token = server.login(account)
        UserManager.setMyLoginBean("test", UserLoginBaseBean(memberId = "1", memberAccno = account.name, token = token))
        CommonHeader.getInstance().setAuthToken(token)
    }

    @Test
    fun inboxListsTheMembersLettersNewestFirst() {
        HomeApi.send(account, "Welcome", "Hello member")
        HomeApi.send(account, "Bonus", "Your bonus is in")
        FragmentParentActivity.startFragment(RuntimeEnvironment.getApplication(), MyMessageFragment::class.java)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(FragmentParentActivity::class.java, next).setup().get()
        HotPageTest.idle()
        val list = page.currentFragment!!.requireView() as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Bonus\nYour bonus is in", (list.findViewHolderForAdapterPosition(0)!!.itemView as android.widget.TextView).text.toString())
    }

    private fun webIn(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webIn(g.getChildAt(it)) } }

    @Test
    fun openingAGameShowsThePlayAddressTheServerGaveTheMember() {
        // as the hot page's game rows do, from the main screen
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        GameWeb2Activity.startActivity(main, GameType.HOT, "7", "", "slots")
        val next = shadowOf(main).nextStartedActivity
        val game = Robolectric.buildActivity(GameWeb2Activity::class.java, next).setup().get()
        HotPageTest.idle()
        val session = HomeApi.gameSessions.entries.single { it.value == "member1:slots" }.key
        val web = webIn(game.window.decorView)!!
        assertEquals(server.url() + "game/play?session=" + session, shadowOf(web).lastLoadedUrl)
    }
}
