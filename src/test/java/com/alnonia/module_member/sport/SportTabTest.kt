package com.alnonia.module_member.sport

import android.os.Looper
import android.view.View
import appserver.AppServer
import com.alnonia.module_member.R
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.SportFragment3
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import com.alnonia.module_member.waitFor

/** A visitor's sports tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class SportTabTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun sportsTabListsTheFeedsMatchesOnceTheVisitorsFeedLineIsHad() {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        waitFor("the start") { server.hits.isNotEmpty() }
        main.changeTab(SportFragment3::class.java)
        val sports = main.getCurrentFragment() as SportFragment3
        // each feed answer has the feed line fetched anew (its token-expired code is hidden: "", the success code);
        // a failed fetch marks the feed in maintenance, which stops the lists
        waitFor("the feed line") { server.hits("/game/getGameUrl2") > 0 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppBaseLiveData.isObInMaintenance())
        waitFor("matches") { sports.adapterCommList.items.any { it is ObMatchBean } }
        assertEquals(listOf("Juventus", "Roma", "Bayern"), sports.adapterCommList.items.filterIsInstance<ObMatchBean>().map { it.mhn })

        // the basketball and football buttons switch the lists' sport, each time asking the feed again
        val asked = { server.hits("/ob/matchesList") + server.hits("/ob/matchesListByPage") }
        val before = asked()
        val basketball = sports.requireView().findViewById<View>(R.id.iv_basketball_parent)
        basketball.performClick()
        assertEquals(ObSportType._篮球, sports.mObSportType)
        assertTrue(basketball.isSelected)
        waitFor("the basketball list") { asked() > before }
        sports.requireView().findViewById<View>(R.id.iv_football_parent).performClick()
        assertEquals(ObSportType._足球, sports.mObSportType)
    }
}
