package com.alnonia.module_member.main3

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.find
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.heartwater.adapter.SharePostAdapter
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.user.VipFragment
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.cv.impl.config.MenuMoreType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/** The bottom "More" tab: a row per menu entry, each bound to its own row layout, opening its page. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun moreMenu(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        val menu = main.findViewById<RecyclerView>(R.id.rv_more_menu)
        waitFor("the menu") { menu.adapter!!.itemCount > 0 } // the main screen asks for it when it resumes
        main.findViewById<View>(R.id.tv_tab4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return menu.laidOut()
    }

    @Test
    fun moreTabListsTheMenuAndItsVipRowOpensTheVipPage() {
        logIn(server, "moreplayer")
        val menu = moreMenu()
        assertEquals(MenuMoreType.values().size, menu.adapter!!.itemCount)
        menu.withText(MenuMoreType._VIP.key)!!.performClick()
        assertEquals(VipFragment::class.java.name, nextActivity(FragmentParentActivity::class.java).mFragmentName)
    }

    /** The share circle's row opens the circle, where a share's reply box sends the reply typed to the server. */
    @Test
    fun shareCircleRowOpensTheCircleWhereAReplyIsSent() {
        logIn(server, "replier")
        moreMenu().withText(MenuMoreType._晒单圈.key)!!.performClick()
        val circle = nextActivity(SharePostFragment::class.java).requireActivity().window.decorView
        val shares = { circle.find { it is RecyclerView && (it.adapter as? SharePostAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        waitFor("the shares") { shares() != null }
        shares()!!.laidOut().getChildAt(0).findViewById<View>(R.id.viewReply).performClick()

        val box = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        box.findViewById<TextView>(R.id.et_comment).text = "Nice slip"
        box.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the reply") { server.hits("/heartwater/circleReplyCreate") == 1 }
    }
}
