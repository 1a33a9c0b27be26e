package com.alnonia.module_member.heartwater

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.heartwater.adapter.PostAdapter
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.alnonia.module_member.logIn
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.find
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.withText
import com.alnonia.module_member.settle
import android.webkit.WebView
import android.widget.EditText
import com.alnonia.module_member.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.alnonia.module_member.latestToast

/** The tips forum from the main screen's tips tab: the posts list, a post's detail, its like. */
@RunWith(RobolectricTestRunner::class)
class TipsForumTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun postsListOpensDetailWhoseLikeNeedsThePostsId() {
        logIn(server, "fan")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        main.changeHomeTopXinShui(true, false)
        val root = main.window.decorView
        val posts = { root.find { it is RecyclerView && (it.adapter as? PostAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        waitFor("the posts") { posts() != null }
        val list = posts()
        assertNotNull("the posts list holds the server's posts; hits ${server.hits}", list)
        // the list's page has no height of its own here: lay it out on a screen's size
        val row = list!!.laidOut().withText("Zodiac trend")
        assertNotNull(row)
        assertTrue(main.getCurrentFragment() is XsHoldFragment)

        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PostInfoActivity::class.java.name, next.component!!.className)
        val detailRoot = Robolectric.buildActivity(PostInfoActivity::class.java, next).setup().get().window.decorView
        waitFor("the post") { detailRoot.withText("Dragon has come up three times.") != null }
        assertNotNull(detailRoot.withText("Dragon has come up three times."))

        // the like sends its post id under a hidden (empty) name, which its status overwrites: the server refuses it
        // (its message, read through BaseResponse.msg, is hidden too) and the count stays
        val like = detailRoot.find { it is TextView && it.text.endsWith(" 0") } as TextView
        ShadowToast.reset()
        like.performClick()
        waitFor("the like") { server.hits("/heartwater/postLike") > 0 }
        settle() // its answer (a toast, if any)
        assertEquals(1, server.hits("/heartwater/postLike"))
        assertTrue(like.text.endsWith(" 0"))
    }

    @Test
    fun aNewPostReachesTheServerWhichGetsOnlyItsLotteryAndRefusesIt() {
        logIn(server, "writer")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        SendPostActivity.startActivity(main, "", "", null, false)
        val page = Robolectric.buildActivity(SendPostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.rich_editor_title).setText("My pick")
        // the editor reports its text through its page's callback address
        val editor = page.findViewById<WebView>(R.id.rich_editor_content)
        shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, "re-callback://Number 7 again")
        page.findViewById<View>(R.id.tv_save).performClick()
        // the title, content and lottery go under one hidden (empty) name: the lottery, put last, is all that arrives
        waitFor("the post") { server.hits("/heartwater/postSave") == 1 }
        settle()
        // the refusal is read as the app's answer, whose message is hidden: no toast tells of it
        assertNull(latestToast())
        assertFalse(page.isFinishing)
    }
}
