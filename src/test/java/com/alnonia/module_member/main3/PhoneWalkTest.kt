package com.alnonia.module_member.main3

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.LianLuDialog
import com.alnonia.module_member.find
import com.alnonia.module_member.heartwater.PostInfoActivity
import com.alnonia.module_member.heartwater.adapter.PostAdapter
import com.alnonia.module_member.login.page.LoginActivity
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.MainTabMeFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ways in from the main screen, walked by touch on a 360 x 740 dp phone: each control touched is laid out with a
 * size, inside the screen, and the touch at its middle reaches it (what it opens opens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** Fails unless [view] shows with a size inside the screen; then touches its middle as a finger does. */
    private fun touch(view: View, what: String) {
        val screen = view.resources.displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
        val place = IntArray(2).also { view.getLocationOnScreen(it) }
        val rect = Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)
        assertTrue("$what shows", view.isShown)
        assertTrue("$what has a size: $rect", !rect.isEmpty)
        assertTrue("$what lies on the screen: $rect", screen.contains(rect))
        view.getLocationInWindow(place)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, place[0] + view.width / 2f, place[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }

    private fun started(): Activity? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
    }

    @Test
    fun theTabsTheLinePickerTheTipsAndTheSignInAreReachedByTouch() {
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        touch(main.findViewById(R.id.tv_tab2), "the sports tab")
        assertTrue(main.getCurrentFragment() is SportFragment3)
        touch(main.findViewById(R.id.tv_tab3), "the games tab")
        assertTrue(main.getCurrentFragment() is MainTabGameFragment)
        touch(main.findViewById(R.id.tv_tab4), "the more tab")
        val menu = main.findViewById<RecyclerView>(R.id.rv_more_menu)
        waitFor("the menu") { menu.childCount > 0 }
        touch(menu.getChildAt(0), "the first menu row")
        assertTrue("the row opens its page", started() != null)

        touch(main.findViewById(R.id.tv_line_ms), "the line speed")
        val picker = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LianLuDialog>().single()
        val lines = picker.viewBindingDialog.recycler
        waitFor("the lines") { lines.childCount > 0 }
        touch(lines.getChildAt(0), "the first line")
        touch(picker.viewBindingDialog.tvCancel, "the picker's cancel")
        assertTrue("the picker closes", !picker.isAdded)

        touch(main.findViewById(R.id.tv_tab1), "the home tab")
        touch(main.findViewById(R.id.tv_top_xin_shui), "the tips")
        assertTrue(main.getCurrentFragment() is XsHoldFragment)
        val posts = { main.window.decorView.find { it is RecyclerView && (it.adapter as? PostAdapter)?.data?.isNotEmpty() == true } as RecyclerView? }
        waitFor("the posts shown") { (posts()?.childCount ?: 0) > 0 }
        // the last post shown: the last draw's "tap to retry" note lies over the first while that load fails here
        touch(posts()!!.let { it.getChildAt(it.childCount - 1) }, "a post")
        assertTrue("the post opens", started() is PostInfoActivity)

        touch(main.findViewById(R.id.tv_tab5), "the me tab")
        assertTrue(main.getCurrentFragment() is MainTabMeFragment)
        touch(main.findViewById(R.id.tv_login), "the sign-in")
        val login = started() as LoginActivity
        val hits = server.hits("/member/login")
        for ((id, text) in listOf(R.id.login_account_value to "walker", R.id.pwd_login_pwd_value to "abc12345")) {
            val field = login.findViewById<TextView>(id)
            touch(field, "a sign-in field")
            assertTrue("the touched field takes the typing", field.hasFocus())
            field.text = text
        }
        Thread.sleep(600) // the screen ignores a second click within 500 ms
        touch(login.findViewById(R.id.login_btn), "the sign-in button")
        waitFor("the sign-in request") { server.hits("/member/login") > hits }
    }
}
