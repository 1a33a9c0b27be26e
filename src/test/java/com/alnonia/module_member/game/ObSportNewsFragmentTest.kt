package com.alnonia.module_member.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.game.ob.ObSportNewsFragment
import com.alnonia.module_member.game.ob.ObSportsNewsDetailActivity
import com.alnonia.module_member.rxhttp.config.RxHttpConfig
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

@RunWith(RobolectricTestRunner::class)
class ObSportNewsFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun predictionsListTheComingMatchesAndOpenTheirDetail() {
        val account = Account("reader", "pw")
        server.accounts[account.name] = account
        val token = server.login(account)
        UserManager.setMyLoginBean("test", UserLoginBaseBean(memberAccno = account.name, token = token, memberType = 1))
        CommonHeader.getInstance().setAuthToken(token)
        RxHttpConfig.init()
        AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false) // the line the splash picks

        val app = RuntimeEnvironment.getApplication()
        ObSportNewsFragment.startFragment(app)
        val activity = Robolectric.buildActivity(FragmentParentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor("predictions") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(0, server.hits("/ob/notPredictionMatchList"))
        val first = list.getChildAt(0)
        assertEquals("Arsenal vs Chelsea", first.findViewById<TextView>(R.id.tv_teams).text.toString())

        first.performClick()
        waitFor("detail") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ObSportsNewsDetailActivity::class.java.name, intent.component!!.className)
    }
}
