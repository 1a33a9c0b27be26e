package com.alnonia.module_member.live

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LiveApi
import com.alnonia.module_member.buycp.loginWithGameData
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.cplive.CpLive6HFragment
import com.alnonia.module_member.heartwater.cplive.LiveChatRoomFragment
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.page.LiveLotteryFragment
import com.alnonia.module_member.live.page.LiveLotteryPrizeFragment
import com.alnonia.module_member.live.page.LiveMoreHotFragment
import com.alnonia.module_member.live.page.LiveMoreReserveFragment
import com.alnonia.module_member.live.page.LiveMoreSportDetailsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.l161.R
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.settle
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.withText
import com.cv.impl.constant.ChatMsgType
import com.scwang.smart.refresh.layout.constant.RefreshState

@RunWith(RobolectricTestRunner::class)
class LiveListsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.row(i: Int, id: Int) = laidOut().getChildAt(i).findViewById<TextView>(id)

    /** A live category lists the server's live lotteries with their open issue; K3 opens its live draw with chat, Mark Six the Mark Six draw. */
    @Test
    fun liveLotteriesOpenTheirLiveDraw() {
        server.loginWithGameData("liveplayer", "0")
        // the chat host the start picks from the server's hosts (this server: its chat socket refuses the upgrade)
        com.cv.impl.config.AppConfig.myConfigBean.setDomainChatSocket(server.url().replace("http", "ws"))
        // the page's title and category id share one hidden key: the id, put last, is what it asks for
        LiveApi.LIVE_LOTTERIES["draws"] = listOf("6", "2") // K3 and Mark Six
        LiveLotteryPrizeFragment.startFragment(app, "draws", "开奖直播")
        val page = nextActivity(FragmentParentActivity::class.java)
        val list = page.currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the live lotteries") { list.adapter?.itemCount == 2 }
        assertEquals("快三", list.row(0, R.id.tv_lottery_series_name).text.toString())
        assertTrue(list.row(1, R.id.tv_lottery_issue).text.matches(Regex("第\\d+期")))

        list.laidOut().getChildAt(0).performClick()
        val draw = nextActivity(FragmentParentActivity::class.java)
        val live = draw.currentFragment as LiveLotteryFragment
        waitFor("the chat room") { live.childFragmentManager.fragments.any { it is ChatRoomFragment } }
        assertEquals("快三", live.viewBinding.tvTitle.text.toString())

        list.laidOut().getChildAt(1).performClick()
        val extras = shadowOf(app).nextStartedActivity.extras!!
        assertTrue(extras.keySet().map { extras.get(it) }.contains(CpLive6HFragment::class.java.name))
    }

    /** Coming shows are reserved and cancelled on the server; a show the server doesn't hold stays unreserved. */
    @Test
    fun reservationsAreKeptByTheServer() {
        server.loginWithGameData("fan", "0")
        LiveApi.PLANS.add("p1")
        val category = """{"categoryId":"c1","anchorRoom":[{"planId":"p1","roomName":"Show","lottypeId":4},{"planId":"p2","roomName":"Gone","lottypeId":4}]}"""
        LiveMoreReserveFragment.startFragment(app, "ch1", category, "即将开播")
        val list = nextActivity(FragmentParentActivity::class.java).currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the shows") { list.adapter?.itemCount == 2 }

        list.laidOut().getChildAt(0).findViewById<android.view.View>(R.id.ll_reserve).performClick()
        waitFor("the reservation") { list.row(0, R.id.tv_reserve_time).text.toString() == "预约成功" }
        assertEquals(setOf("p1"), LiveApi.RESERVED["fan"])

        Thread.sleep(700) // the button ignores a second tap within 600 ms
        list.laidOut().getChildAt(0).findViewById<android.view.View>(R.id.ll_reserve).performClick()
        waitFor("the cancellation") { list.row(0, R.id.tv_reserve_time).text.toString() == "预约" }
        assertEquals(emptySet<String>(), LiveApi.RESERVED["fan"])

        list.laidOut().getChildAt(1).findViewById<android.view.View>(R.id.ll_reserve).performClick()
        waitFor("the refusal") { server.hits("/live/planSubscribe") == 3 }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("预约", list.row(1, R.id.tv_reserve_time).text.toString())
    }

    /** A category's more page lists its rooms; a pull-to-refresh that brings none clears them and shows the no-data state. */
    @Test
    fun aRefreshWithoutRoomsEmptiesTheMorePage() {
        LiveApi.ROOMS[41] = LiveApi.Room(41, "more", "Songs", "Lily", 1)
        LiveApi.ROOMS[42] = LiveApi.Room(42, "more", "Talk", "Mia", 4)
        // the page's keys are hidden (one key): the category bean's text, put last, is the category it asks for
        LiveMoreHotFragment.startFragment(app, "ch1", "more", "Hot", "anchor", "more")
        val page = nextActivity(LiveMoreHotFragment::class.java)
        val list = page.viewBinding.recyclerview
        waitFor("the rooms") { list.adapter?.itemCount == 2 }
        LiveApi.ROOMS.keys.removeAll(listOf(41, 42))
        page.viewBinding.smartRefreshLayout.autoRefresh()
        waitFor("the empty list") { list.adapter?.itemCount == 0 }
        assertTrue(page.viewBinding.clLoading.isVisible && page.viewBinding.ivNoData.isVisible)
    }

    /** The more-matches page lists its categories' rooms; a pull-to-refresh that brings none clears them and shows the no-data state. */
    @Test
    fun aRefreshWithoutRoomsEmptiesTheMoreMatchesPage() {
        LiveApi.ROOMS[43] = LiveApi.Room(43, "matches", "Derby", "Wang", 4)
        // the page's keys are hidden (one key): the room id, put last, is also the category list it reads
        LiveMoreSportDetailsFragment.startFragment(app, "", "", """[{"categoryId":"matches","unionId":"u"}]""")
        val page = nextActivity(LiveMoreSportDetailsFragment::class.java)
        val list = page.viewBinding.recyclerView
        waitFor("the rooms") { list.adapter?.itemCount == 1 }
        LiveApi.ROOMS.remove(43)
        page.viewBinding.smartRefreshLayout.autoRefresh()
        waitFor("the empty list") { list.adapter?.itemCount == 0 }
        assertTrue(page.viewBinding.clLoading.isVisible && page.viewBinding.ivNoData.isVisible)
    }

    /** A chat message over the Mark Six live draw's room socket (its host is hidden: handed to its callback) joins the chat. */
    @Test
    fun aMessageOverTheSocketJoinsTheLiveChat() {
        server.loginWithGameData("chatfan", "0")
        LiveApi.LIVE_LOTTERIES["draws"] = listOf("2")
        LiveLotteryPrizeFragment.startFragment(app, "draws", "开奖直播")
        val list = nextActivity(FragmentParentActivity::class.java).currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the live lotteries") { list.adapter?.itemCount == 1 }
        list.laidOut().getChildAt(0).performClick()
        val page = nextActivity(FragmentParentActivity::class.java).currentFragment as CpLive6HFragment
        waitFor("the chat room") { page.childFragmentManager.fragments.any { it is LiveChatRoomFragment && it.isLoaded } }
        settle() // the chat token comes, and the room's socket is made anew
        val chat = page.childFragmentManager.fragments.first { it is LiveChatRoomFragment } as LiveChatRoomFragment
        chat.viewBinding.refreshLayout.autoRefresh() // with no message there is nothing older to ask for: the pull ends
        settle()
        assertEquals(RefreshState.None, chat.viewBinding.refreshLayout.state)
        chat.mWebSocket!!.mCallBack!!("""{"from":"lee","content":"Hi all","typeMsg":${ChatMsgType._普通消息.type}}""")
        assertNotNull(chat.viewBinding.recyclerview.laidOut().withText("Hi all"))
        // a pull for older messages that the server refuses (it keeps no chat history) ends too
        val asked = server.hits("/chat/historyChat")
        chat.viewBinding.refreshLayout.autoRefresh()
        waitFor("the older messages") { server.hits("/chat/historyChat") > asked }
        settle()
        assertEquals(RefreshState.None, chat.viewBinding.refreshLayout.state)
    }
}
