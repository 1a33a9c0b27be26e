package com.alnonia.module_member.sport

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.fragment.SearchResultSportFragment
import com.alnonia.module_member.main3.fragment.SportFavoriteFragment3
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.factory.CommonHeader

/** A member's favourite matches: the follow mark on a match found, then the favourites page. */
@RunWith(RobolectricTestRunner::class)
class SportFavoriteTest {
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
    fun aFollowedMatchReachesTheServerWithoutItsIdSoTheFavouritesStayEmpty() {
        val account = Account("fan", "pw")
        server.accounts[account.name] = account
        val token = server.login(account)
        AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false) // the line the splash picks
        UserManager.setMyLoginBean("test", UserLoginBaseBean(memberAccno = account.name, token = token, memberType = 1))
        CommonHeader.getInstance().setAuthToken(token)
        val app = RuntimeEnvironment.getApplication()

        SearchResultSportFragment.startFragment(app, "Juventus")
        val results = Robolectric.buildActivity(FragmentParentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.recycler)
        waitFor("matches") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.iv_collect).performClick()
        // the match id and the member's feed id go under the same hidden name: only the feed id arrives
        waitFor("the follow") { server.hits("/ob/matchCollection") == 1 }

        SportFavoriteFragment3.startFragment(app, false)
        val favourites = Robolectric.buildActivity(FragmentParentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val adapter = favourites.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        val none = app.getString(rdc.res.R.string.暂无数据)
        waitFor("the favourites") { adapter.items == listOf(none) }
    }
}
