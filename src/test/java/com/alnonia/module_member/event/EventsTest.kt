package com.alnonia.module_member.event

import appserver.PromoApi
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.user.EventDetailFragment
import com.alnonia.module_member.user.EventFragment
import com.alnonia.module_member.user.task.EventTaskFragment
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.laidOut

/** Promotions: the events the site runs, from the events-and-tasks screen; a tap opens the event's detail. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun eventsListTheSitesPromotionsAndOpenTheirDetail() {
        val end = System.currentTimeMillis() + 86_400_000L
        PromoApi.addEvent("First deposit bonus", "deposit", "0", end)
        PromoApi.eventTexts[PromoApi.addEvent("Weekend red envelopes", "envelope", "0", end).id] =
            "<p>Red envelopes every Saturday at 20:00.</p>"
        EventTaskFragment.startFragment(app, false)
        val hub = nextActivity(EventTaskFragment::class.java)
        lateinit var events: EventFragment
        fun titles() = ((events.viewBinding.recycler.adapter as? MultiTypeAdapter)?.items ?: emptyList())
            .filterIsInstance<EventBean>().map { it.activityTitle }
        waitFor("the events") {
            (hub.childFragmentManager.findFragmentByTag("tab0") as? EventFragment)?.also { events = it }?.isLoaded == true
                && titles() == listOf("First deposit bonus", "Weekend red envelopes")
        }

        events.viewBinding.recycler.laidOut().getChildAt(1).performClick()
        val detail = nextActivity(EventDetailFragment::class.java)
        waitFor("the detail") { detail.viewBinding.tvContent.text.toString().contains("every Saturday") }
    }
}
