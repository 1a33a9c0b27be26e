package com.alnonia.module_member.game

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.ob.ObSportNewsFragment
import com.alnonia.module_member.game.ob.ObSportsNewsDetailActivity
import com.alnonia.module_member.rxhttp.config.RxHttpConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut

@RunWith(RobolectricTestRunner::class)
class ObSportNewsFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun predictionsListTheComingMatchesAndOpenTheirDetail() {
        logIn(server, "reader")
        RxHttpConfig.init()

        val app = RuntimeEnvironment.getApplication()
        ObSportNewsFragment.startFragment(app)
        val activity = nextActivity(FragmentParentActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor("predictions") { (list.adapter?.itemCount ?: 0) > 0 }
        list.laidOut()
        assertEquals(0, server.hits("/ob/notPredictionMatchList"))
        val first = list.getChildAt(0)
        assertEquals("Arsenal vs Chelsea", first.findViewById<TextView>(R.id.tv_teams).text.toString())

        first.performClick()
        waitFor("detail") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ObSportsNewsDetailActivity::class.java.name, intent.component!!.className)
    }
}
