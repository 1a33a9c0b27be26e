package com.alnonia.module_member.task

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import com.alnonia.module_member.comm.FragmentParentActivity
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The promo tests' session: the stand-in server, a member logged in the way the app's login stores it, waiting. */
object PromoSession {
    val server: AppServer by lazy { AppServer.start() }
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Registers [name] on the server with [balance] and logs it in as the app's login does. */
    fun login(name: String, balance: String = "100"): Account {
        // the line the app's start picks (the splash, before any login): the server's address
        AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false)
        val account = Account(name, "pw").apply { this.balance = BigDecimal(balance) }
        server.accounts[name] = account
        val token = server.login(account)
        UserManager.setMyLoginBean("test", UserLoginBaseBean(memberId = name, memberAccno = name, nickname = name, token = token))
        CommonHeader.getInstance().authToken = token
        return account
    }

    /** Runs the main looper until [done] (the network answers on other threads), at most 10 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        println("waited in vain; server hits: " + server.hits)
        return false
    }

    /** Lets answers on their way arrive (about 1 s). */
    fun settle() {
        for (i in 0 until 20) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The row at [position] of a list laid out on a phone-sized screen. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Builds the FragmentParentActivity the app just started and returns its fragment. */
    fun <F : Fragment> started(type: Class<F>): F {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val activity = Robolectric.buildActivity(FragmentParentActivity::class.java, intent).setup().get()
        return type.cast(activity.currentFragment)!!
    }
}
