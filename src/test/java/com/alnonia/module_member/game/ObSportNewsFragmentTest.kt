package com.alnonia.module_member.game

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.game.ob.ObSportNewsFragment
import com.alnonia.module_member.game.ob.ObSportsNewsDetailActivity
import com.alnonia.module_member.rxhttp.config.RxHttpConfig
import org.junit.AfterClass
import com.alnonia.module_member.withText
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.websocket.ChatNewWebSocket
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.settle

@RunWith(RobolectricTestRunner::class)
class ObSportNewsFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun predictionsListTheComingMatchesAndOpenTheirDetail() {
        logIn(server, "reader")
        RxHttpConfig.init()

        val app = RuntimeEnvironment.getApplication()
        ObSportNewsFragment.startFragment(app)
        val activity = nextActivity(FragmentParentActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor("predictions") { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut()
        assertEquals(0, server.hits("/ob/notPredictionMatchList"))
        val first = list.getChildAt(0)
        assertEquals("Arsenal vs Chelsea", first.findViewById<TextView>(R.id.tv_teams).text.toString())

        first.performClick()
        waitFor("detail") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ObSportsNewsDetailActivity::class.java.name, shadowOf(activity).peekNextStartedActivity().component!!.className)
        // its extras all go under hidden names (""): the last put, a flag, is what arrives, so the page names no match;
        // the server refuses a match page without its match (its message is hidden) and the head stays empty
        val page = nextActivity(ObSportsNewsDetailActivity::class.java)
        waitFor("the page's question") { server.hits("/ob9b/matchBaseInfo") > 0 }
        settle()
        assertEquals("" to "", page.getMatchId() to page.findViewById<TextView>(R.id.tv_home).text.toString())

        // its chat tab: a message over the room's socket (the host is hidden: handed to its callback) joins the chat
        page.viewBinding.tvTab4.performClick()
        val chat = page.mFragments.filterIsInstance<ObDetailChatFragment>().first()
        waitFor("the chat tab") { chat.isLoaded }
        settle() // the chat token comes, and the room's socket is made anew
        // pulled down while it holds no message, it has nothing older to ask for: the pull ends
        chat.viewBinding.refreshLayout.autoRefresh()
        settle()
        assertEquals(RefreshState.None, chat.viewBinding.refreshLayout.state)
        val socket = ObDetailChatFragment::class.java.getDeclaredField("mWebSocket").apply { isAccessible = true }.get(chat)
        (socket as ChatNewWebSocket).mCallBack!!("""{"from":"lee","content":"Hi all","typeMsg":${ChatMsgType._普通消息.type}}""")
        assertNotNull(chat.viewBinding.chatRecycler.laidOut().withText("Hi all"))
    }
}
