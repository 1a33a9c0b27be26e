package com.alnonia.module_member

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import appserver.Account
import appserver.AppServer
import com.alibaba.android.arouter.launcher.ARouter
import com.alnonia.module_member.comm.FragmentParentActivity
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Starts each test where a user opening the app would be. The tests of a class share one JVM and the app's static
 * state: the pages' open guards (`System.currentTimeMillis() - mLastOpenTime < 2000`; the real clock, which Robolectric
 * leaves alone in the app's code) refuse a page that the test before opened less than 2 s ago, and ARouter keeps the
 * first test's Application. Robolectric runs this before it makes each test's Application (listed in
 * META-INF/services): after a first test it waits the guards out, and it has the new Application init ARouter again.
 */
class FreshStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (ran) Thread.sleep(2000)
        ran = true
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }

    private companion object {
        var ran = false
    }
}

/**
 * Registers [name] at [server] (with [balance] and [payPassword], kept as its MD5 as the server keeps it) and logs it
 * in as the app's login stores it: the start's line, the login bean as the server gives it, the header.
 */
fun logIn(server: AppServer, name: String, balance: String = "0", payPassword: String? = null, password: String = "abc12345"): Account {
    AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false)
    val account = Account(name, password).also { it.balance = BigDecimal(balance); it.payPassword = payPassword?.let(Account::md5) }
    server.accounts[name] = account
    val token = server.login(account)
    UserManager.setMyLoginBean("test",
        UserLoginBaseBean(memberId = name, memberAccno = name, memberName = name, nickname = name, memberType = 1, token = token))
    CommonHeader.getInstance().authToken = token
    return account
}

/** Runs the main looper (its clock going on) until [done] holds, while the server answers on other threads; 10 s at most. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (done()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Lets the answers on their way arrive (the main looper's clock goes on about 4 s). */
fun settle() = repeat(40) {
    Thread.sleep(20)
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/** Lays the list out on a phone-sized area (the layouts around it measure it to nothing here); returns it. */
fun RecyclerView.laidOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 2400)
    return this
}

/** The first view under this one that passes [test]. */
fun View.find(test: (View) -> Boolean): View? = when {
    test(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(test) }
    else -> null
}

/** The first TextView under this view showing [text] (or, with [prefix], a text starting with it). */
fun View.withText(text: String, prefix: Boolean = false): TextView? =
    find { it is TextView && if (prefix) it.text.startsWith(text) else it.text.toString() == text } as TextView?

/** The Activity the app started last, set up; for a Fragment [type], the fragment the FragmentParentActivity started shows. */
fun <T> nextActivity(type: Class<T>): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertNotNull("an Activity was started", intent)
    val fragment = Fragment::class.java.isAssignableFrom(type)
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity((if (fragment) FragmentParentActivity::class.java else type) as Class<Activity>, intent).setup().get()
    return type.cast(if (fragment) (activity as FragmentParentActivity).currentFragment else activity)
}

/** Text of the last toast (ToastUtils shows it in its own view). */
fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
    ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
        ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
