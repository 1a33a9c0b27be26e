package com.alnonia.module_member.zdr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import com.alnonia.module_member.heartwater.beans.IssueBean
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.HotFragmentZDR
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The hot page's Mark Six hub (new Macau, the stand-in's Mark Six lottery): its last draw and its picture library by year. */
@RunWith(RobolectricTestRunner::class)
class ZdrMarkSixTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun hub(): HotFragmentZDR {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        return (main.getCurrentFragment() as HomeFragment3).childFragmentManager.fragments.single() as HotFragmentZDR
    }

    /** The hub shows the last draw's issue and its balls (the app splits them by a hidden separator: a digit a ball). */
    @Test
    fun hotPageShowsTheLastMarkSixDraw() {
        // the Mark Six draw history's latest draw, asked before and after the page asks (a draw may fall between)
        val last = {
            JSONObject(OkHttpClient().newCall(Request.Builder().url("${server.url()}currency/lastNumberInfo?lotteryId=2").build())
                .execute().body!!.string()).getJSONObject("data").let { it.getString("issue") to it.getString("lotteryNo").replace(",", "") }
        }
        val before = last()
        val header = hub().mHeaderZdrBinding
        val balls = header.recyclerLastOpen.adapter as MultiTypeAdapter
        waitFor("the last draw") { balls.items.any { (it as Last6HHistoryBean).num.isNotEmpty() } }
        val shown = header.tvIssue.text.toString() to balls.items.joinToString("") { (it as Last6HHistoryBean).num }
        assertTrue("$shown", shown in setOf(before, last()))
    }

    /** A year row lists the library's series by initial; a series opens its picture with the library's issues and that series' pictures. */
    @Test
    fun yearRowListsTheSeriesAndOneOpensItsPictureWithTheIssues() {
        HomeApi.addPicture("Charts", "Yellow chart", "2024088")
        val tag = HomeApi.addPicture("Charts", "Yellow chart", "2025012").pictureTag
        HomeApi.addPicture("Tips", "Blue tips", "2025011")
        hub().mHeaderZdrBinding.recyclerYear.laidOut().getChildAt(0).performClick()
        val sidebar = nextActivity(TuKuSidebarActivity::class.java)
        val rows = sidebar.viewBinding.recycler.adapter as MultiTypeAdapter
        waitFor("the series") { rows.items.isNotEmpty() }
        val items = rows.items
        // the app hands the server its lottery id in the year's place (their extras' names are hidden): every year
        assertEquals(listOf("B", "Blue tips"), items.subList(items.indexOf("B"), items.indexOf("B") + 2).map { (it as? ZdrYearSeriesBean)?.name ?: it })
        val yellow = items.filterIsInstance<ZdrYearSeriesBean>().single { it.name == "Yellow chart" }
        assertEquals(listOf("2025012", tag), listOf(yellow.issue, yellow.pictureTag))

        sidebar.viewBinding.recycler.laidOut().getChildAt(items.indexOf(yellow)).performClick()
        val details = nextActivity(LiuHeTuKuDetailsActivity::class.java)
        val issues = details.viewBinding.recyclerIssue.adapter as MultiTypeAdapter
        waitFor("the issues") { issues.items.isNotEmpty() && details.tukuBeanList.isNotEmpty() }
        // its extras share one hidden name too: it holds the picture's tag as its issue, year and name
        val all = HomeApi.pictures.map { it.issue }.distinct().sortedDescending()
        assertEquals(all, issues.items.map { (it as IssueBean).issue })
        assertEquals(listOf("2025012", "2024088"), details.tukuBeanList.filter { !it.isCollapse }.map { it.issue })
        assertTrue(details.tukuBeanList.all { it.isCollapse || it.name == "Yellow chart" })
    }

    /** A search replaces the series; the title pinned over the list is then the first one shown, not the one before. */
    @Test
    fun searchPinsTheTitleOfTheSeriesFound() {
        HomeApi.addPicture("Tips", "Amber tips", "2025011")
        HomeApi.addPicture("Charts", "Zinc chart", "2025012")
        hub().mHeaderZdrBinding.recyclerYear.laidOut().getChildAt(0).performClick()
        val sidebar = nextActivity(TuKuSidebarActivity::class.java)
        val list = sidebar.viewBinding.recycler
        waitFor("the series") { (list.adapter as MultiTypeAdapter).items.isNotEmpty() }
        fun pinned(search: String): String {
            sidebar.viewBinding.editContent.setText(search)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val drawn = StringBuilder()
            val canvas = object : Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888)) {
                // the title's TextView draws its text through this one
                override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { drawn.append(text, start, end) }
            }
            list.laidOut()
            for (i in 0 until list.itemDecorationCount) list.getItemDecorationAt(i).onDrawOver(canvas, list, RecyclerView.State())
            return drawn.toString()
        }
        assertEquals("A", pinned("Amber"))
        assertEquals("Z", pinned("Zinc"))
    }
}
