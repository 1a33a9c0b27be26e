package com.alnonia.module_member.sport

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.SportFragment3
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText

/** The sports bet slip of the main screen: an option picked on the sports tab gets the feed's stake limits and latest odds. */
@RunWith(RobolectricTestRunner::class)
class BetSlipTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun aPickedOptionTakesTheFeedsStakeLimitsAndItsLatestOdds() {
        logIn(server, "slip1", "500")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.changeTab(SportFragment3::class.java)
        val sports = main.getCurrentFragment() as SportFragment3
        waitFor("matches") { sports.adapterCommList.items.any { it is ObMatchBean } }
        val list = main.window.decorView.find { it is RecyclerView && it.adapter === sports.adapterCommList } as RecyclerView
        list.laidOut().withText("Juventus 1.90")!!.performClick()
        val option = ObLiveData2.obShoppingListLiveData.value!!.single()
        option.ov = 150000L // the odds the slip holds are older than the feed's

        main.findViewById<View>(R.id.sport_car_parent).performClick()
        waitFor("the limits") { option.rangeMin == "2" && option.rangeMax == "100000" }
        val slip = main.bindingShopping!!.recycler
        waitFor("the latest odds") { slip.laidOut().findViewById<TextView>(R.id.tv_odds)?.text?.toString() == "1.90" }
    }
}
