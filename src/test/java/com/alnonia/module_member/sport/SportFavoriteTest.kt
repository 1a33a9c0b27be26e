package com.alnonia.module_member.sport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.fragment.SearchResultSportFragment
import com.alnonia.module_member.main3.fragment.SportFavoriteFragment3
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.find
import com.alnonia.module_member.withText
import com.alnonia.module_member.latestToast
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.SportFragment3
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/** A member's favourite matches: the follow mark on a match found, then the favourites page. */
@RunWith(RobolectricTestRunner::class)
class SportFavoriteTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aFollowedMatchReachesTheServerWithoutItsIdSoTheFavouritesStayEmpty() {
        logIn(server, "fan")
        val app = RuntimeEnvironment.getApplication()

        SearchResultSportFragment.startFragment(app, "Juventus")
        val results = nextActivity(FragmentParentActivity::class.java)
        val list = results.findViewById<RecyclerView>(R.id.recycler)
        waitFor("matches") { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut()
        val follows = server.hits("/ob/matchCollection")
        list.getChildAt(0).findViewById<View>(R.id.iv_collect).performClick()
        // the match id and the member's feed id go under the same hidden name: only the feed id arrives
        waitFor("the follow") { server.hits("/ob/matchCollection") == follows + 1 }

        SportFavoriteFragment3.startFragment(app, false)
        val favourites = nextActivity(FragmentParentActivity::class.java)
        val adapter = favourites.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        val none = app.getString(rdc.res.R.string.暂无数据)
        waitFor("the favourites") { adapter.items == listOf(none) }
    }

    @Test
    fun aStarOnAMatchOfTheSportsTabReachesTheServerWhichFindsNoMatchId() {
        logIn(server, "fan2")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.changeTab(SportFragment3::class.java)
        val sports = main.getCurrentFragment() as SportFragment3
        waitFor("matches") { sports.adapterCommList.items.any { it is ObMatchBean } }
        val list = main.window.decorView.find { it is RecyclerView && it.adapter === sports.adapterCommList } as RecyclerView
        val row = list.laidOut().withText("Juventus", prefix = true)!!
        var item: View = row
        while (item.parent !== list) item = item.parent as View
        ShadowToast.reset()
        val follows = server.hits("/ob/matchCollection")
        item.findViewById<View>(R.id.iv_collect).performClick()
        // the match id and the member's feed id go under the same hidden name: only the feed id arrives
        waitFor("the server's answer") { latestToast() == "No such match" }
        assertEquals(follows + 1, server.hits("/ob/matchCollection"))
    }
}
