package com.alnonia.module_member.sport

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.main3.fragment.SearchSportFragment
import com.alnonia.module_member.main3.fragment.SportFavoriteFragment3
import com.cv.impl.bean.LianLuBean
import com.cv.impl.config.AppConfig
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText

/** A visitor's search of the sports feed by team from the search page, and a match found opened. */
@RunWith(RobolectricTestRunner::class)
class SportSearchTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun searchListsTheFeedsMatchesAndOpensTheMatchPicked() {
        AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false) // the line the splash picks
        SportFavoriteFragment3.startFragment(RuntimeEnvironment.getApplication(), false)
        nextActivity(FragmentParentActivity::class.java).findViewById<View>(R.id.iv_search).performClick()
        val search = nextActivity(SearchSportFragment::class.java).viewBinding
        search.editSearch.setText("Juventus")
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // the name joins the page's history (which is not kept: its MMKV key is hidden, and MMKV refuses "")
        assertNotNull(search.rcylvSearchHistory.laidOut().withText("Juventus"))
        val results = nextActivity(FragmentParentActivity::class.java)
        val list = results.findViewById<RecyclerView>(R.id.recycler)
        waitFor("matches") { (list.adapter?.itemCount ?: 0) > 0 }
        // the team name and the sport go under the same hidden name: the sport arrives, so every football match is found
        assertEquals(listOf("Juventus", "Roma", "Bayern"), (list.adapter as MultiTypeAdapter).items.map { (it as ObMatchBean).mhn })
        assertEquals("Juventus", list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_home).text.toString())

        list.getChildAt(0).performClick()
        val detail = nextActivity(ObSportDetailActivity::class.java)
        waitFor("the match") { detail.topInfo != null }
        assertEquals("3001", detail.topInfo!!.mid)
        assertEquals("Juventus vs Milan", detail.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
