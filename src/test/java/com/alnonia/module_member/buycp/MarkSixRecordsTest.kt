package com.alnonia.module_member.buycp

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.buycp.history.suspend.History6HFragment
import com.alnonia.module_member.heartwater.CpenHappy6MyRecordsActivity
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

@RunWith(RobolectricTestRunner::class)
class MarkSixRecordsTest {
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
    }
}
