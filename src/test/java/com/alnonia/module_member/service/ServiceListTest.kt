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
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import com.alnonia.module_member.support.ExclusiveServiceFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull

/**
 * Customer service: the Me tab's service icon opens the service screen, which lists the services the server holds;
 * the own service's chat answers the server's common questions.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceListTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() {
            server = AppServer.start()
            PromoApi.services.add(PromoApi.Service("service3", "Complaints", "service/complaints", true))
        }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The service screen, opened from the Me tab's service icon, once it lists the services. */
    private fun serviceScreen(): Pair<ServiceActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.findViewById<View>(R.id.tv_tab5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_message1).performClick()
        val screen = nextActivity(ServiceActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the services") { (list.adapter as MultiTypeAdapter).items.any { it is SimpleServiceBean } }
        return screen to list
    }

    @Test
    fun listsTheShownServicesOfTheServer() {
        val adapter = serviceScreen().second.adapter as MultiTypeAdapter
        fun rows() = adapter.items.filterIsInstance<SimpleServiceBean>()
        // the own service (type 1) by its name, the online one (its name is a hidden value: empty), the third by its
        // name and link; the hidden telegram service is left out
        assertEquals(listOf(1 to "Member care", 0 to "", 0 to "Complaints"), rows().map { it.type to it.name })
        assertEquals(server.url() + "service/complaints", rows()[2].url)
    }

    @Test
    fun theOwnServicesChatAnswersTheServersCommonQuestions() {
        val services = serviceScreen().second
        val own = (services.adapter as MultiTypeAdapter).items.indexOfFirst { it is SimpleServiceBean && it.type == 1 }
        services.laidOut().getChildAt(own).performClick()
        val chat = nextActivity(ExclusiveServiceFragment::class.java)
        val faq = chat.viewBinding.faqView
        waitFor("the common questions") { faq.visibility == View.VISIBLE }
        faq.performClick()
        val messages = chat.viewBinding.recyclerView.laidOut()
        assertNotNull(messages.withText("When does a withdrawal arrive?"))
        messages.withText("How do I deposit?")!!.performClick()
        assertNotNull(messages.laidOut().withText("Open Me, then Deposit, and pick a channel."))
    }
}
