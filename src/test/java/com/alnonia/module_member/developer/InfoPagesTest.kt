package com.alnonia.module_member.developer

import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.user.AboutUsFragment
import com.alnonia.module_member.user.SportRuleFragment
import com.alnonia.module_member.widget.HtmlWebView
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor

/** Settings and information of the Me tab: about us and the sport rules (the site's HTML), developer info. */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    private fun HtmlWebView.shown() = shadowOf(this).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun aboutUsAndTheSportRulesShowTheSitesPages() {
        AboutUsFragment.startFragment(app)
        val about = nextActivity(AboutUsFragment::class.java)
        waitFor("the about page") { about.viewBinding.webView.shown().contains("About the stand-in site") }

        SportRuleFragment.startFragment(app)
        val rules = nextActivity(SportRuleFragment::class.java)
        waitFor("the rules") { rules.viewBinding.webView.shown().contains("Football rules") }
    }

    @Test
    fun developerInfoListsTheLineInUse() {
        logIn(server, "dev1", "100")
        DevelopInfoFragment.startFragment(app, "")
        val page = nextActivity(DevelopInfoFragment::class.java)
        val rows = (page.viewBinding.recyclerview.adapter as MultiTypeAdapter).items.map { (it as Pair<*, *>).second.toString() }
        assertTrue(rows.any { it.contains(PromoSession.server.url().removeSuffix("/")) })
    }
}
