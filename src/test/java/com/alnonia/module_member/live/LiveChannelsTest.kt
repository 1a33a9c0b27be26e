package com.alnonia.module_member.live

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LiveApi
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveMormalBinding
import com.alnonia.module_member.databinding.ItemLiveSportsGameBinding
import com.alnonia.module_member.heartwater.HeartRecommendFragment
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBeanParent
import com.alnonia.module_member.live.page.LiveHotChannelFragment
import com.alnonia.module_member.live.page.LiveMainFragment
import com.alnonia.module_member.live.page.LiveNotHotChannelFragment
import com.alnonia.module_member.live.page.LiveSportDetailActivity
import com.alnonia.module_member.logIn
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.l161.R

/** The live channels in the tips page's live tab: the channels' anchors, a room's match page, the top room's stream. */
@RunWith(RobolectricTestRunner::class)
class LiveChannelsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Before
    fun channels() {
        LiveApi.CHANNELS.clear(); LiveApi.CATEGORIES.clear(); LiveApi.ROOMS.clear(); server.hits.clear()
        LiveApi.CHANNELS += LiveApi.Channel("hot", "u-hot", "Hot")
        LiveApi.CHANNELS += LiveApi.Channel("ball", "u-ball", "Ball games")
        LiveApi.CATEGORIES += LiveApi.Category("anchors", "u-hot", "Anchors", "anchor")
        LiveApi.CATEGORIES += LiveApi.Category("football", "u-hot", "Football", "match")
        LiveApi.ROOMS[11] = LiveApi.Room(11, "anchors", "Evening songs", "Lily", 1)
        LiveApi.ROOMS[21] = LiveApi.Room(21, "football", "Derby talk", "Coach Wang", 2).apply { matchId = "3001" }
        LiveApi.ROOMS[22] = LiveApi.Room(22, "football", "Match chat", "Mia", 4)
        LiveApi.CATEGORIES += LiveApi.Category("basketball", "u-ball", "Basketball", "match")
        LiveApi.ROOMS[31] = LiveApi.Room(31, "basketball", "Finals talk", "Coach Li", 3).apply { matchId = "3002" }
        LiveApi.ROOMS[32] = LiveApi.Room(32, "basketball", "Finals preview", "Ann", 3).apply { planId = "p32" }
        LiveApi.PLANS += "p32"
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.filter { it.isAdded }.flatMap { listOf(it) + it.childFragmentManager.all() }
    private lateinit var main: MainActivity3
    private inline fun <reified T : Fragment> shown() = main.supportFragmentManager.all().filterIsInstance<T>().filter { (it as BaseBindFragment<*>).isLoaded }
    private fun RecyclerView.texts(id: Int) = laidOut().let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() } }

    /** MainActivity3's tips page, its live tab (HeartRecommendFragment's last), the first channel shown. */
    private fun openLiveTab(): Pair<LiveMainFragment, LiveHotChannelFragment> {
        logIn(server, "viewer")
        main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.changeHomeTopXinShui(true, false)
        waitFor("the tips page") { shown<HeartRecommendFragment>().isNotEmpty() }
        shown<HeartRecommendFragment>().single().viewBinding.tabLayout.getTabAt(3)!!.select()
        waitFor("the hot channel") { shown<LiveHotChannelFragment>().isNotEmpty() }
        return shown<LiveMainFragment>().single() to shown<LiveHotChannelFragment>().single()
    }

    /** The channels are the server's; the hot channel tops with its first category's anchor and lists the others' anchors; a match room opens its match. */
    @Test
    fun channelsListTheServersAnchors() {
        val (live, hot) = openLiveTab()
        assertEquals(listOf("Hot", "Ball games"), (0 until live.viewBinding.tabLayout.tabCount).map { live.viewBinding.tabLayout.getTabAt(it)!!.text.toString() })
        val rows = hot.viewBinding.rvLive
        waitFor("the top room") { hot.viewBinding.layoutLotteryOpening.tvAnchorName.text.isNotEmpty() }
        assertEquals("Anchors", hot.viewBinding.layoutLotteryOpening.tvOpening.text.toString())
        assertEquals("Lily", hot.viewBinding.layoutLotteryOpening.tvAnchorName.text.toString())
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, hot.viewBinding.layoutLotteryOpening.webView.settings.mixedContentMode)
        val row = (rows.laidOut().getChildViewHolder(rows.getChildAt(0)) as BaseViewHolder<*>).viewBinding as ItemLiveMormalBinding
        assertEquals("Football", row.tvTitle.text.toString())
        val anchors = row.recycler
        assertEquals(listOf("Coach Wang", "Mia"), anchors.texts(R.id.tv_anchor_name))

        // a video room opens the live room by its route, which is hidden (empty): nothing opens
        anchors.getChildAt(1).performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        anchors.getChildAt(0).performClick()
        val detail = nextActivity(LiveSportDetailActivity::class.java)
        waitFor("the match") { detail.topInfo != null }
        assertEquals("21", detail.roomId)
        assertEquals("Juventus vs Milan", detail.findViewById<TextView>(R.id.tv_title).text.toString())

        // the ball games channel: its category's anchors, then its matches, on air and coming
        live.viewBinding.tabLayout.getTabAt(1)!!.select()
        waitFor("the ball games") { shown<LiveNotHotChannelFragment>().isNotEmpty() }
        val list = shown<LiveNotHotChannelFragment>().single().viewBinding.recyclerView
        val matches = { (list.laidOut().getChildViewHolder(list.getChildAt(1)) as BaseViewHolder<*>).viewBinding as ItemLiveSportsGameBinding }
        waitFor("the matches") { list.adapter?.itemCount == 2 && matches().recycler.laidOut().childCount == 2 }
        assertEquals(listOf("Coach Li"), (list.getChildViewHolder(list.getChildAt(0)).let { (it as BaseViewHolder<*>).viewBinding as ItemLiveMormalBinding }).recycler.texts(R.id.tv_anchor_name))
        assertEquals(listOf("Coach Li", "Ann"), matches().recycler.texts(R.id.tv_cp_series_name))
    }

    /** The top room's stream address comes from the server; the player opens it and its prepared event hides the hint. */
    @Test
    fun theTopRoomPlaysTheServersStream() {
        val box = openLiveTab().second.viewBinding.layoutLotteryOpening
        waitFor("the stream") { !box.tvHint.isVisible }
        assertTrue(server.hits("/live/stream/11") > 0)
        assertTrue(box.llVideoView.isVisible && !box.ivRefresh.isVisible)
    }

    /** A stream the server no longer serves: the player's error (reconnecting) stops the loading sign, the hint stays. */
    @Test
    fun aStreamThatFailsLeavesTheHint() {
        LiveApi.ROOMS.remove(11)
        LiveApi.ROOMS[12] = LiveApi.Room(12, "anchors", "Evening songs", "Lily", 1).apply { streaming = false }
        val box = openLiveTab().second.viewBinding.layoutLotteryOpening
        waitFor("the player's error") { server.hits("/live/stream/12") > 0 && !box.ivRefresh.isVisible }
        assertTrue(box.tvHint.isVisible)
    }

    /** A category row that showed more than four rooms and is bound again to a category without rooms yet (a refresh's categories come before their rooms) hides its More. */
    @Test
    fun aRowBoundToACategoryWithoutRoomsHidesMore() {
        (23..25).forEach { LiveApi.ROOMS[it] = LiveApi.Room(it, "football", "Fans", "Fan $it", 4) }
        val rows = openLiveTab().second.viewBinding.rvLive
        val row = { (rows.laidOut().getChildViewHolder(rows.getChildAt(0)) as BaseViewHolder<*>).viewBinding as ItemLiveMormalBinding }
        waitFor("the football rooms") { rows.laidOut().childCount > 0 && row().recycler.adapter?.itemCount == 4 }
        val shown = row()
        assertTrue(shown.tvHotMore.isVisible)
        (rows.adapter as MultiTypeAdapter).apply { items = listOf(AnchorCategoryBean().apply { categoryId = "talk"; liveCount = 1 }) }.notifyDataSetChanged()
        assertSame(shown, row())
        assertFalse(shown.tvHotMore.isVisible)
    }

    /** The parent's refresh of a channel whose categories are gone empties its list and shows the no-data state. */
    @Test
    fun aRefreshOfAChannelWithoutCategoriesEmptiesIt() {
        val live = openLiveTab().first
        live.viewBinding.tabLayout.getTabAt(1)!!.select()
        waitFor("the ball games") { shown<LiveNotHotChannelFragment>().isNotEmpty() }
        val page = shown<LiveNotHotChannelFragment>().single()
        waitFor("the matches, on air and coming") { ((page.viewBinding.recyclerView.adapter as MultiTypeAdapter).items.getOrNull(1) as? AnchorRoomBeanParent)?.list?.size == 2 }
        LiveApi.CATEGORIES.removeIf { it.unionId() == "u-ball" }
        page.startRefresh()
        waitFor("the empty list") { page.viewBinding.recyclerView.adapter?.itemCount == 0 }
        assertTrue(page.viewBinding.clLoading.isVisible && page.viewBinding.ivNoData.isVisible)
    }
}
