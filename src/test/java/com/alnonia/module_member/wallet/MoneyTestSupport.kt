package com.alnonia.module_member.wallet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.Account
import appserver.AppServer
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import java.math.BigDecimal
import java.time.Duration

/** A member logged in on the line the splash chose, the way the app's login leaves it: the server's account and token, UserManager's bean, the session header. */
fun logIn(server: AppServer, name: String, balance: String): Account {
    val account = Account(name, "secret1").apply { payPassword = "123456"; this.balance = BigDecimal(balance) }
    server.accounts[name] = account
    val token = server.login(account)
    UserManager.setMyLoginBean("test", UserLoginBaseBean(memberAccno = name, memberName = name, token = token))
    CommonHeader.getInstance().authToken = token
    AppConfig.setMyBaseUrl(LianLuBean("1", "local", server.url()), false)
    return account
}

/** Runs the main looper (the app's clock goes on) until [done], while the stand-in server answers. */
fun waitFor(what: String, done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    assertTrue("waited for $what", done())
}

/** The next Activity the app started, set up. */
fun <T : Activity> nextActivity(type: Class<T>): T {
    val intent: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertTrue("an Activity was started", intent != null)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The view under [root] showing [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
    else -> null
}
