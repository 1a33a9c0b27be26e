package com.alnonia.module_member.user

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.cv.impl.constant.AppBaseLiveData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me tab's welfare menu, as the site's base config sets it. */
@RunWith(RobolectricTestRunner::class)
class MeTabWelfareTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun welfareMenuHasTheSitesVipEnvelopeAndLoanRows() {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        waitFor("the base config") { AppBaseLiveData.baseConfigLiveData.value != null }
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tv_welfare).performClick()
        val menu = main.findViewById<RecyclerView>(R.id.recycler_welfare).laidOut()
        val names = listOf(rdc.l161.R.string.VIP红包, rdc.l161.R.string.借呗, rdc.l161.R.string.我的报表).map { main.getString(it) }
        assertEquals(names.size, menu.childCount)
        names.forEachIndexed { i, name -> assertNotNull(menu.getChildAt(i).withText(name)) }
    }
}
