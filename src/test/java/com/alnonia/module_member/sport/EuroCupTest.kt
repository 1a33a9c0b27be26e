package com.alnonia.module_member.sport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.european.EuroCupDetailActivity
import com.alnonia.module_member.european.EuroCupTabFragment
import com.cv.impl.bean.LianLuBean
import com.cv.impl.config.AppConfig
import com.drakeet.multitype.MultiTypeAdapter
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
import com.alnonia.module_member.laidOut

/** The Euro Cup area as the sports tab opens it: the featured matches of the first group, and a match's page. */
@RunWith(RobolectricTestRunner::class)
class EuroCupTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun featuredMatchesShowTheFirstGroupAndOpenAMatchsPage() {
        AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false) // the line the splash picks
        val app = RuntimeEnvironment.getApplication()
        EuroCupTabFragment.startFragment(app)
        val hub = nextActivity(FragmentParentActivity::class.java)
        val tabs = hub.supportFragmentManager.fragments.filterIsInstance<EuroCupTabFragment>().single()
        waitFor("the matches tab") { tabs.childFragmentManager.findFragmentByTag("tab0")?.view != null }
        val list = tabs.childFragmentManager.findFragmentByTag("tab0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        waitFor("matches") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Germany", "Hungary"), (list.adapter as MultiTypeAdapter).items.map { (it as EuroCupMatchBean).homeTeamName })

        list.laidOut()
        list.getChildAt(1).findViewById<View>(R.id.tv_more).performClick()
        assertEquals("2002", shadowOf(hub).peekNextStartedActivity().getStringExtra("")) // the match id, under its hidden extra name
        val page = nextActivity(EuroCupDetailActivity::class.java)
        val head = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        waitFor("the match's head") { head(R.id.tv_home) == "Hungary" }
        assertEquals(listOf("Switzerland", "0:0", "Euro Cup"), listOf(head(R.id.tv_away), head(R.id.tv_score), head(R.id.tv_title)))
    }
}
