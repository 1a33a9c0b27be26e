package com.alnonia.module_member.user

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.lottery.fragment.LotteryHeadFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor

/** The avatar picker of the lottery hall's "mine" tab. */
@RunWith(RobolectricTestRunner::class)
class AvatarPickerTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aPickedAvatarIsSentToTheServerAndThePickerCloses() {
        logIn(server, "face1")
        val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 4)).setup().get()
        hall.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.fl_head).performClick()
        val picker = nextActivity(LotteryHeadFragment::class.java)
        val choices = picker.requireView().findViewById<RecyclerView>(R.id.recycler_head).laidOut()
        assertTrue(choices.childCount > 0)

        // the choices' addresses are hidden (empty): the one picked is sent as ""
        choices.getChildAt(1).performClick()
        picker.requireView().findViewById<View>(R.id.tv_submit).performClick()
        waitFor("the change") { picker.requireActivity().isFinishing }
        assertEquals(1, server.hits("/user/changeInfo"))
    }
}
