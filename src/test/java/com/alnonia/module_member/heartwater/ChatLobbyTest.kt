package com.alnonia.module_member.heartwater

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.item.chat.ChatTaskShareItem
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.ChatNewWebSocket
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.settle
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import com.alnonia.module_member.nextActivity

/**
 * The chat lobby: the server's rooms, each with its members plus those online (after the chat token); a room's row
 * opens the room (its socket, whose host is hidden, is not connected).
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
        ChatRoomListFragment.startFragment(RuntimeEnvironment.getApplication())
        val lobby = nextActivity(FragmentParentActivity::class.java)
        val root = lobby.window.decorView
        // the lobby asks for a chat token first (the login has none), then for who is online in its rooms
        waitFor("who is online") { server.hits("/chat/onlineRoom") > 0 }
        settle()
        assertEquals(1, server.hits("/socket/chatTokenUrl"))
        // the list's page has no height of its own here: lay it out on a screen's size
        val list = (root.find { it is RecyclerView } as RecyclerView).laidOut()
        val row = list.withText("Lottery hall")
        assertNotNull("rooms shown; hits ${server.hits}", row)
        assertNotNull(list.withText("13"))
        assertNotNull(list.withText("6"))

        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        assertNotNull(nextActivity(ChatRoomFragment::class.java))
    }

    @Test
    fun aTaskShareRowWithNoAmountHidesTheAmountOfTheRowItWasBefore() {
        logIn(server, "sharer")
        Thread.sleep(2000) // the app opens no chat room within 2 s of the last
        ChatRoomFragment.startFragment(RuntimeEnvironment.getApplication(), "r1", "Lottery hall", RoomType._彩票.type)
        val list = nextActivity(ChatRoomFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as MultiTypeAdapter
        val type = (0 until adapter.types.size).first { adapter.types.getType<Any>(it).delegate is ChatTaskShareItem }
        fun share(name: String, amount: String?, coupons: String?) = ObChatBean(nickname = name).apply {
            extrasBean = ObChatBean().apply { createTime = "2026-12-18 10:00:00"; amountRolling = amount; couponTitles = coupons }
        }
        adapter.items = listOf(share("Lucky Lee", "88", "Coupon"), share("Fan Fei", null, null))
        val holder = adapter.createViewHolder(list, type)
        val amountView = holder.itemView.findViewById<View>(R.id.amount_view)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, amountView.visibility)
        // the same row, recycled for a share with no reward entries and no amount
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, amountView.visibility)
    }

    @Test
    fun anotherMembersMessageFromTheSocketIsShown() {
        logIn(server, "listener")
        Thread.sleep(2000) // the app opens no chat room within 2 s of the last
        ChatRoomFragment.startFragment(RuntimeEnvironment.getApplication(), "r1", "Lottery hall", RoomType._彩票.type)
        val room = nextActivity(ChatRoomFragment::class.java)
        waitFor("the chat token") { UserManager.myLoginBean?.imToken != null } // then the room's socket is made anew
        // the socket's host is hidden: the message goes to the socket's callback as its listener hands one on
        val refresh = room.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoRefresh() // with no message there is nothing older to ask for: the pull ends
        settle()
        assertEquals(RefreshState.None, refresh.state)
        val socket = ChatRoomFragment::class.java.getDeclaredField("mWebSocket").apply { isAccessible = true }.get(room)
        (socket as ChatNewWebSocket).mCallBack!!("""{"from":"lee","content":"Hi all","typeMsg":${ChatMsgType._普通消息.type}}""")
        assertNotNull(room.requireView().findViewById<RecyclerView>(R.id.recyclerview).laidOut().withText("Hi all"))
    }
}
