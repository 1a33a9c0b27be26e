package com.alnonia.module_member.heartwater

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.find
import com.alnonia.module_member.heartwater.adapter.SharePostAdapter
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.logIn
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share circle (晒单圈), opened by the tips page's send-post button: the server's shares with their replies; a like. */
@RunWith(RobolectricTestRunner::class)
class ShareCircleTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Opens the circle as the tips page's send-post button does; returns its list once the server's shares are in. */
    private fun openCircle(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.changeHomeTopXinShui(true, false)
        val root = main.window.decorView
        waitFor("the tips page") { root.findViewById<View>(R.id.send_post) != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) {} // what the main screen opened on its own
        root.findViewById<View>(R.id.send_post).performClick()
        val circle = nextActivity(SharePostFragment::class.java).requireActivity().window.decorView
        val shares = { circle.find { it is RecyclerView && (it.adapter as? SharePostAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        waitFor("the shares") { shares() != null }
        return shares()!!.laidOut()
    }

    @Test
    fun circleListsTheSharesWithTheirRepliesAndSendsALike() {
        logIn(server, "sharer")
        val list = openCircle()
        assertNotNull(list.withText("Won 3 of 4 today, slip attached."))
        val row = list.getChildAt(0)
        assertEquals("Lucky Lee", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // a row's time is formatted with the hidden (empty) pattern: it shows as empty
        assertEquals("", row.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("4", row.findViewById<TextView>(R.id.tv_comment_num).text.toString())
        assertNotNull(row.withText("Which match was the fourth?"))

        // the like sends the share's id under a hidden (empty) name that its status then takes: the server finds no
        // share in it and refuses, and the count stays
        row.findViewById<View>(R.id.viewLike).performClick()
        waitFor("the like") { server.hits("/heartwater/circleZan") > 0 }
        settle()
        assertEquals("0", list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_admire_num).text.toString())
    }

    @Test
    fun myOwnPageListsWhomIFollowAndEndsARefusedRefreshOrMore() {
        logIn(server, "7") // Lucky Lee's member id: the circle's share is mine
        openCircle().getChildAt(0).findViewById<View>(R.id.civ_head).performClick()
        val page = nextActivity(SharePostForumPersonFragment::class.java).requireActivity().window.decorView
        page.withText(RuntimeEnvironment.getApplication().getString(rdc.l161.R.string.我的关注))!!.performClick()
        val fragment = nextActivity(MyFansAndFollowFragment::class.java)
        val follows = fragment.requireActivity().window.decorView
        val list = { follows.find { it is RecyclerView } as RecyclerView }
        val asked = { server.hits("/heartwater/getSharePostMyFollow") + server.hits("/heartwater/userFans") }
        waitFor("the list") { asked() > 0 }
        settle()
        assertNotNull("whom I follow; hits ${server.hits}", list().laidOut().withText("Fan Fei"))
        assertNull(list().withText("Old Reader")) // a fan, not followed

        // the server no longer knows the account: a pull-down, then a pull-up, is refused and each indicator closes
        server.accounts.remove("7")
        val refresh = fragment.viewBinding.smartRefreshLayout
        for (pull in listOf({ refresh.autoRefresh() }, { refresh.autoLoadMore() })) {
            val before = asked()
            pull()
            waitFor("the request") { asked() > before }
            settle()
            assertEquals(RefreshState.None, refresh.state)
        }
    }

    @Test
    fun aRowShowsThreeRepliesAndItsMoreOpensTheShareWithAll() {
        logIn(server, "reader")
        val row = openCircle().getChildAt(0)
        assertNotNull(row.withText("Same picks here."))
        assertNull(row.withText("The fourth was a draw."))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.llMore).visibility)

        row.findViewById<View>(R.id.tvMore).performClick()
        val detail = nextActivity(SharePostDetailFragment::class.java).requireActivity().window.decorView
        assertEquals("Won 3 of 4 today, slip attached.", detail.findViewById<TextView>(R.id.tv_content).text.toString())
        assertNotNull((detail.findViewById<View>(R.id.rv_reply) as RecyclerView).laidOut().withText("The fourth was a draw."))
    }
}
