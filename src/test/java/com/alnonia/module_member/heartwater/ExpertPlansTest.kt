package com.alnonia.module_member.heartwater

import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.heartwater.page.MyGenDanFragment
import com.alnonia.module_member.logIn
import com.alnonia.module_member.settle
import com.cv.impl.utils.UserManager
import android.view.View
import com.cv.impl.config.AppConfig
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.find
import com.alnonia.module_member.withText
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.laidOut
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.lottery.entity.MyGuanzhuBean

/**
 * The follow-bet area: a tab per lottery series the server offers plus its experts' tab, and in a series a tab per
 * lottery whose page asks for its expert boards. (The page's lottery rides in its arguments under a hidden key that
 * the series tag overwrites, so the boards are asked for no lottery and stay empty.)
 */
@RunWith(RobolectricTestRunner::class)
class ExpertPlansTest {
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
    fun areaHasATabPerServedSeriesAndLottery() {
        AppConfig.getMyBaseUrl() // the splash picks the API line first
        GenDanMainFragment.startFragment(RuntimeEnvironment.getApplication())
        val area = nextActivity(FragmentParentActivity::class.java)
        val root = area.window.decorView
        waitFor("the ranking") { server.hits("/heartwater/expertRanking") > 0 }
        val tabs = root.find { it is TabLayout } as TabLayout
        assertEquals(listOf("Mark Six", area.getString(R.string.专家)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertNotNull(root.withText("Hong Kong Mark Six"))
    }

    @Test
    fun expertsTabListsTheServersExpertsByProfit() {
        AppConfig.getMyBaseUrl()
        GenDanMainFragment.startFragment(RuntimeEnvironment.getApplication())
        val root = nextActivity(FragmentParentActivity::class.java).window.decorView
        waitFor("the series") { (root.find { it is TabLayout } as TabLayout?)?.tabCount == 2 }
        (root.find { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        // the page's lottery and order go under hidden (empty) names: the server lists every expert, by profit
        val experts = { (root.find { it is RecyclerView && (it.adapter as? MultiTypeAdapter)?.items?.any { i -> i is MyGuanzhuBean } == true } as RecyclerView?) }
        waitFor("the experts") { experts() != null }
        val list = experts()!!
        assertEquals(listOf("Quick Li", "Lucky Ho", "Old Wong", "Master Chen", "Number Fox"),
            (list.adapter as MultiTypeAdapter).items.map { (it as MyGuanzhuBean).expertName })
        assertNotNull(list.laidOut().withText("Quick Li"))
        // Lucky Ho's plan is public after the draw: the row shows the hint in place of the plan
        val row = list.withText("Lucky Ho")!!.parent as View
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.group, R.id.layout).map { row.findViewById<View>(it).visibility })
    }

    @Test
    fun myFollowsPullDownAsksForTheFirstPageAgain() {
        logIn(server, "follower")
        GenDanMainFragment.startFragment(RuntimeEnvironment.getApplication())
        val area = nextActivity(GenDanMainFragment::class.java)
        waitFor("my tabs") { (area.requireView().find { it is TabLayout } as TabLayout?)?.tabCount == 5 }
        (area.requireView().find { it is TabLayout } as TabLayout).getTabAt(2)!!.select()
        waitFor("my follows") { server.hits("/heartwater/myDocumentary") > 0 }
        settle() // none: the page is empty
        area.childFragmentManager.fragments.filterIsInstance<MyGenDanFragment>().single().viewBinding.smartRefreshLayout.autoRefresh()
        waitFor("the first page again") { server.hits("/heartwater/myDocumentary") > 1 }
        UserManager.setMyLoginBean("test", null)
    }
}
