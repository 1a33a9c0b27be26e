package com.alnonia.module_member.buycp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.buycp.history.detail.HistoryDetailSSCFragment
import com.alnonia.module_member.buycp.history.suspend.History6HFragment
import com.alnonia.module_member.heartwater.CpenHappy6MyRecordsActivity
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DrawHistoryTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** A gallery picture's last-draw strip opens the Mark Six draw records: the server's draws, newest first, a row each. */
    @Test
    fun galleryPictureOpensTheMarkSixDrawRecords() {
        server.loginWithGameData("recordsfan", "0")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LiuHeTuKuDetailsActivity.startActivity(host, "2025001", "六合彩", "Zodiac chart", "2025001") // as the gallery's pictures do
        val details = nextActivity(LiuHeTuKuDetailsActivity::class.java)
        val drawn = System.currentTimeMillis() / 1000 / 300 - 1 // the last Mark Six issue drawn on the server's clock
        details.viewBinding.lotteryLast.expand.performClick()

        val records = nextActivity(CpenHappy6MyRecordsActivity::class.java)
        val list = (records.supportFragmentManager.fragments.single() as History6HFragment).requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the draws") { list.adapter!!.itemCount == 20 }
        val issues = (list.adapter as MultiTypeAdapter).items.map { (it as Item).issue!!.toLong() }
        assertTrue("$issues from $drawn", issues[0] - drawn in 0..1)
        assertEquals((0 until 20).map { issues[0] - it }, issues)
        assertEquals(issues[0].toString(), list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_qi).text.toString())
        val row = undrawnRow(list) // a row rebound to an issue not drawn yet shows no numbers
        assertEquals(List(7) { "" }, listOf(R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6, R.id.tv_num7)
            .map { row.findViewById<TextView>(it).text.toString() })
    }

    /** A period of days picked on a family's history page lists the draws of those days, the last of them first. */
    @Test
    fun historyOfAPeriodListsItsDraws() {
        server.loginWithGameData("periodfan", "0")
        val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 2)).setup().get()
        var row: TextView? = null
        waitFor("the SSC draw") { row = hall.window.decorView.withText("时时彩  ", true); row != null }
        row!!.performClick()
        val page = nextActivity(HistoryDetailSSCFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the history") { list.adapter!!.itemCount == 30 }

        page.requireView().findViewById<View>(R.id.tv_date).performClick()
        ShadowLooper.idleMainLooper()
        page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView.withText("…")!!.performClick()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        repeat(2) { // its first and its last day
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val items = { (list.adapter as MultiTypeAdapter).items.filterIsInstance<Item>() }
        waitFor("yesterday's draws") { items().size == 20 && items()[0].lotteryTime < midnight }
        assertTrue(items().map { it.lotteryTime }.toString(), items()[0].lotteryTime >= midnight - 60_000) // SSC draws once a minute
        assertEquals((0 until 20).map { items()[0].issue!!.toLong() - it }, items().map { it.issue!!.toLong() })
    }
}
