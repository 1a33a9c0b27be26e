package com.alnonia.module_member.heartwater

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat lobby: the server's rooms, each with its members plus those online (after the chat token); a room's row
 * starts the room. (The room itself throws on opening: its socket address rests on the hidden chat-socket host.)
 */
@RunWith(RobolectricTestRunner::class)
class ChatLobbyTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun lobbyAddsOnlineMembersAndOpensARoom() {
        logIn(server, "chatter")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ChatRoomListFragment.startFragment(RuntimeEnvironment.getApplication())
        val lobby = Robolectric.buildActivity(FragmentParentActivity::class.java, app.nextStartedActivity).setup().get()
        val root = lobby.window.decorView
        // the lobby asks for a chat token first (the login has none), then for who is online in its rooms
        idle { server.hits("/chat/onlineRoom") > 0 }
        idle()
        assertEquals(1, server.hits("/socket/chatTokenUrl"))
        // the list's page has no height of its own here: lay it out on a screen's size
        val list = find(root) { it is RecyclerView } as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = text(list, "Lottery hall")
        assertNotNull("rooms shown; hits ${server.hits}", row)
        assertNotNull(text(list, "13"))
        assertNotNull(text(list, "6"))

        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val next = shadowOf(lobby).nextStartedActivity
        assertEquals(ChatRoomFragment::class.java.name, next.getStringExtra("fragment_name"))
    }
}
