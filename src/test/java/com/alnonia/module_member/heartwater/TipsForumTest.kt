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
        val posts = { find(root) { it is RecyclerView && (it.adapter as? PostAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        idle { posts() != null }
        val list = posts()
        assertNotNull("the posts list holds the server's posts; hits ${server.hits}", list)
        // the list's page has no height of its own here: lay it out on a screen's size
        list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = text(list, "Zodiac trend")
        assertNotNull(row)
        assertTrue(main.getCurrentFragment() is XsHoldFragment)

        var item: View = row!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PostInfoActivity::class.java.name, next.component!!.className)
        val detailRoot = Robolectric.buildActivity(PostInfoActivity::class.java, next).setup().get().window.decorView
        idle { text(detailRoot, "Dragon has come up three times.") != null }
        assertNotNull(text(detailRoot, "Dragon has come up three times."))

        // the like sends its post id under a hidden (empty) name, which its status overwrites: the server refuses it
        // (its message, read through BaseResponse.msg, is hidden too) and the count stays
        val like = find(detailRoot) { it is TextView && it.text.endsWith(" 0") } as TextView
        ShadowToast.reset()
        like.performClick()
        idle { server.hits("/heartwater/postLike") > 0 && latestToast() != null }
        assertEquals(1, server.hits("/heartwater/postLike"))
        assertTrue(like.text.endsWith(" 0"))
    }
}
