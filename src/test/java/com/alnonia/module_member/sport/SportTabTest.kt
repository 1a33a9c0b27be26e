package com.alnonia.module_member.sport

import android.os.Looper
import appserver.AppServer
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.SportFragment3
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    }
}
