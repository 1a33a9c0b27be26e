package com.alnonia.module_member.tuidan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.fragment.RankingTabFragment
import com.drakeet.multitype.MultiTypeAdapter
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
import org.robolectric.android.controller.ActivityController
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.find

/** The tipsters' rankings: prize amount, hits and profit rate cards from the server's tipsters; follow one. */
@RunWith(RobolectricTestRunner::class)
class TipsterRankingTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private var screen: ActivityController<FragmentParentActivity>? = null

    /** Opens the rankings as the app does (a new screen, so they come from the server) and lays their cards out. */
    private fun openRankings(): RecyclerView {
        screen?.pause()?.stop()?.destroy() // it opens no second time over itself
        RankingTabFragment.startFragment(RuntimeEnvironment.getApplication())
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        screen = Robolectric.buildActivity(FragmentParentActivity::class.java, next).setup()
        val root = screen!!.get().window.decorView
        val cards = { root.find { it is RecyclerView && it.adapter is MultiTypeAdapter && it.adapter!!.itemCount > 0 } as RecyclerView? }
        waitFor("the rankings") { cards() != null }
        val list = cards()
        assertNotNull("the rankings are shown; hits ${server.hits}", list)
        // each card lays out as tall as its page: give the list room for all of them
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun RecyclerView.first(card: Int, id: Int) = getChildAt(card).findViewById<TextView>(id).text.toString()

    @Test
    fun rankingCardsLeadWithEachBoardsTopTipsterWhoCanBeFollowed() {
        logIn(server, "follower")
        val list = openRankings()
        // prize amount, hits, profit rate
        assertEquals(listOf("Old Hand", "Lucky Star", "Lucky Star"), (0 until list.childCount).map { list.first(it, R.id.tv_name1) })
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.关注), list.first(0, R.id.tv_follow1))

        // its toast is passed over (the toast helper skips any text that "contains" a hidden, empty, string)
        list.getChildAt(0).findViewById<View>(R.id.tv_follow1).performClick()
        waitFor("the follow") { server.hits("/tuidan/followUser") > 0 }
        Thread.sleep(2000) // the rankings open at most once in 2 s
        assertEquals(app.getString(R.string.已关注), openRankings().first(0, R.id.tv_follow1))
    }
}
