package com.alnonia.module_member.zdr

import android.view.View
import android.webkit.WebSettings
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.login.page.LoginActivity
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.HotFragmentZDR
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.settle
import com.alnonia.module_member.find
import com.alnonia.module_member.widget.HtmlWebViewZdrUrl

/** The ZDR hub's menu row from the server. */
@RunWith(RobolectricTestRunner::class)
class ZdrMenuTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun hotPageListsTheServersMenusAndAVisitorsTapAsksToLogIn() {
        HomeApi.addMenu(4, "m1", "Query helper")
        HomeApi.addMenu(4, "m2", "Pick helper")
        HomeApi.addMenu(1, "top", "Top tab")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        val home = main.getCurrentFragment() as HomeFragment3
        val menus = (home.childFragmentManager.fragments.single() as HotFragmentZDR).mHeaderZdrBinding.recyclerInnerLink
        // the hot page's menu row asks for position 4
        assertEquals(listOf("Query helper", "Pick helper"), (menus.adapter as MultiTypeAdapter).items.map { (it as ZdrMenuBean).name })

        menus.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        menus.layout(0, 0, 1080, 300)
        menus.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(LoginActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component?.className)
    }

    /** The recommended sites page (a menu's target) loads no plain-http content into a secure page. */
    @Test
    fun recommendedSitesBlockPlainHttpContent() {
        val page = Robolectric.buildActivity(RecommendActivity::class.java).setup().get()
        settle()
        val web = page.window.decorView.find { it is HtmlWebViewZdrUrl } as HtmlWebViewZdrUrl
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
    }
}
