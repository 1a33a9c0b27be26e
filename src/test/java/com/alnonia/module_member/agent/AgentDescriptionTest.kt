package com.alnonia.module_member.agent

import android.view.ViewGroup
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.waitFor
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Agent centre: the description page shows the server's agent programme text. */
@RunWith(RobolectricTestRunner::class)
class AgentDescriptionTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun descriptionPageShowsTheServersText() {
        logIn(server, "agent1", "10")
        MyAgentFragment.startFragment(app)
        (nextActivity(MyAgentFragment::class.java).viewBinding.root as ViewGroup).getChildAt(0).performClick()
        val page = nextActivity(AgentDescriptionFragment::class.java)
        // the page tells HTML from text by a hidden (here empty) mark, which every text contains: shown as HTML
        waitFor("the description") {
            shadowOf(page.viewBinding.webView).lastLoadDataWithBaseURL?.data?.contains("Agents earn a commission") == true
        }
    }
}
