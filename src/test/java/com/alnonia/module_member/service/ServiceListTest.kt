package com.alnonia.module_member.service

import android.os.Looper
import android.view.View
import appserver.AppServer
import appserver.PromoApi
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.local.SimpleServiceBean
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.main3.MainActivity3
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor

/** Customer service: the Me tab's service icon opens the service screen, which lists the services the server holds. */
@RunWith(RobolectricTestRunner::class)
class ServiceListTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun listsTheShownServicesOfTheServer() {
        PromoApi.services.add(PromoApi.Service("service3", "Complaints", "service/complaints", true))
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_message1).performClick()
        val screen = nextActivity(ServiceActivity::class.java)
        val adapter = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        fun rows() = adapter.items.filterIsInstance<SimpleServiceBean>()
        waitFor("the services") { rows().isNotEmpty() }
        // the own service (type 1) by its name, the online one (its name is a hidden value: empty), the third by its
        // name and link; the hidden telegram service is left out
        assertEquals(listOf(1 to "Member care", 0 to "", 0 to "Complaints"), rows().map { it.type to it.name })
        assertEquals(server.url() + "service/complaints", rows()[2].url)
    }
}
