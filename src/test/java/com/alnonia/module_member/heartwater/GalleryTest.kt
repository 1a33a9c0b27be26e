package com.alnonia.module_member.heartwater

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.alnonia.module_member.heartwater.adapter.PictureCommentListAdapter
import com.alnonia.module_member.heartwater.adapter.PictureListAdapter
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.HotFragmentZDR
import com.alnonia.module_member.zdr.TuKuSidebarActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.settle
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import com.alnonia.module_member.nextActivity

/**
 * The picture gallery, the tips area's second tab (the tips area opened as its own screen): the server's pictures, one opens its detail page. (The detail
 * page gets the picture's issue, lottery, name and tag under one hidden extra key, which its result flag overwrites,
 * so it can't name the picture to the server: its pictures and comments rest on hidden values.)
 */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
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
    fun galleryTabListsTheServersPicturesAndOneOpensItsDetail() {
        HomeApi.addPicture("Zodiac", "Zodiac chart", "2025001")
        HomeApi.addPicture("Tips", "Lucky numbers", "2025002")
        logIn(server, "viewer")
        val editor = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HeartWaterActivity.startActivity(editor) // as the post editor's right button does
        val main = nextActivity(HeartWaterActivity::class.java)
        val root = main.window.decorView
        waitFor("the tabs") { root.find { it is TabLayout && (it as TabLayout).tabCount == 2 } != null }
        val tabs = root.find { it is TabLayout && (it as TabLayout).tabCount == 2 } as TabLayout
        assertEquals(main.getString(R.string.图库), tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        val pictures = { root.find { it is RecyclerView && (it.adapter as? PictureListAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        waitFor("the pictures") { pictures() != null }
        val list = pictures()
        assertNotNull("the gallery lists the server's pictures; hits ${server.hits}", list)
        assertEquals(listOf("Zodiac chart", "Lucky numbers"), (list!!.adapter as PictureListAdapter).data.map { it.name })
        // the gallery's pull-down, twice over, lists the server's pictures anew: each picture is still shown once
        val refresh = (list.parent as View).find { it is SmartRefreshLayout } as SmartRefreshLayout
        repeat(2) {
            val asked = server.hits("/heartwater/pictureList")
            refresh.autoRefresh()
            waitFor("the next page") { server.hits("/heartwater/pictureList") > asked }
            settle()
        }
        assertEquals(listOf("Zodiac chart", "Lucky numbers"), (list.adapter as PictureListAdapter).data.map { it.name })

        list.laidOut()
        var item: View = list.withText("Lucky numbers")!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        assertEquals(LiuHeTuKuDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A picture opened from the hot page's library by year: a pull-down on its comments lists them anew. */
    @Test
    fun aPicturesCommentsPulledDownTwiceAreEachListedOnce() {
        val picture = HomeApi.addPicture("Charts", "Comment chart", "2025013")
        HomeApi.pictureComments += listOf(mapOf("id" to "c1", "commentContent" to "First"), mapOf("id" to "c2", "commentContent" to "Second"))
        try {
            val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
            settle()
            val hub = (main.getCurrentFragment() as HomeFragment3).childFragmentManager.fragments.single() as HotFragmentZDR
            hub.mHeaderZdrBinding.recyclerYear.laidOut().getChildAt(0).performClick()
            val sidebar = nextActivity(TuKuSidebarActivity::class.java)
            val rows = sidebar.viewBinding.recycler.adapter as MultiTypeAdapter
            waitFor("the series") { rows.items.isNotEmpty() }
            val row = rows.items.indexOfFirst { (it as? ZdrYearSeriesBean)?.name == "Comment chart" }
            sidebar.viewBinding.recycler.laidOut().getChildAt(row).performClick()
            val details = nextActivity(LiuHeTuKuDetailsActivity::class.java)
            val comments = details.viewBinding.recyclerViewComment.adapter as PictureCommentListAdapter
            waitFor("the comments") { comments.data.isNotEmpty() }
            val refresh = details.viewBinding.refreshLayout
            repeat(2) {
                val asked = server.hits("/heartwater/pictureCommentList")
                refresh.autoRefresh()
                waitFor("the pull-down") { server.hits("/heartwater/pictureCommentList") > asked }
                settle()
            }
            assertEquals(listOf("First", "Second"), comments.data.map { it.commentContent })
        } finally {
            HomeApi.pictures.remove(picture)
            HomeApi.pictureComments.clear()
        }
    }

    @Test
    fun theTipsAreaIsShownOnceAfterItsScreenIsRecreated() {
        logIn(server, "turner")
        val editor = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HeartWaterActivity.startActivity(editor)
        val screen = Robolectric.buildActivity(HeartWaterActivity::class.java, shadowOf(editor).nextStartedActivity).setup()
        screen.recreate() // as turning the phone does
        val tips = screen.get().supportFragmentManager.fragments.filterIsInstance<HeartWaterMainFragment>()
        assertEquals(1, tips.size)
        assertNotNull("the restored tips area sits in the screen", tips[0].view?.parent)
    }
}
