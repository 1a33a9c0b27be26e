package com.alnonia.module_member.main3

import appserver.AppServer
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.HotFragmentZDR
import com.alnonia.module_member.user.MyMessageFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.settle
import com.alnonia.module_member.nextActivity

/** MainActivity3's home tab: the channel's hot page (ZDR, as the empty channel code names it) against the server. */
@RunWith(RobolectricTestRunner::class)
class HotPageTest {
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
    fun hotPageShowsTheBannersOfItsPositionAndTheNoticesAndItsTickerOpensTheInbox() {
        server.banners = """[{"id":1,"title":"A","image":"","position":15},{"id":2,"title":"B","image":"","position":15},
            {"id":3,"title":"C","image":"","position":2}]"""
        server.notices = """[{"id":1,"title":"N1","content":"First notice"},{"id":2,"title":"N2","content":"Second notice"}]"""
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        val home = main.getCurrentFragment() as HomeFragment3
        val header = (home.childFragmentManager.fragments.single() as HotFragmentZDR).mHeaderZdrBinding
        assertEquals(2, header.banner.realCount)
        assertEquals("First notice          Second notice", header.marqueeView.text.toString())

        header.llMarquee.performClick()
        val inbox = nextActivity(FragmentParentActivity::class.java)
        assertEquals(MyMessageFragment::class.java.name, inbox.mFragmentName)
    }
}
