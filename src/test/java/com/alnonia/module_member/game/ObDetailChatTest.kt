package com.alnonia.module_member.game

import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.game.ob.ObSportNewsFragment
import com.alnonia.module_member.game.ob.ObSportsNewsDetailActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.rxhttp.config.RxHttpConfig
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.websocket.ChatNewWebSocket
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObDetailChatTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** A match's chat tab: a message over its room socket (the host is hidden: handed to its callback) joins the chat. */
    @Test
    fun aMessageOverTheSocketJoinsTheMatchChat() {
        logIn(server, "fan")
        RxHttpConfig.init()
        ObSportNewsFragment.startFragment(RuntimeEnvironment.getApplication())
        val news = nextActivity(FragmentParentActivity::class.java)
        val list = news.findViewById<RecyclerView>(R.id.recycler)
        waitFor("predictions") { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut().getChildAt(0).performClick()
        waitFor("the match page") { shadowOf(news).peekNextStartedActivity() != null }
        val page = nextActivity(ObSportsNewsDetailActivity::class.java)
        page.viewBinding.tvTab4.performClick()
        val chat = page.mFragments.filterIsInstance<ObDetailChatFragment>().first()
        waitFor("the chat tab") { chat.isLoaded }
        settle() // the chat token comes, and the room's socket is made anew
        val socket = ObDetailChatFragment::class.java.getDeclaredField("mWebSocket").apply { isAccessible = true }.get(chat)
        (socket as ChatNewWebSocket).mCallBack!!("""{"from":"lee","content":"Hi all","typeMsg":${ChatMsgType._普通消息.type}}""")
        assertNotNull(chat.viewBinding.chatRecycler.laidOut().withText("Hi all"))
    }
}
