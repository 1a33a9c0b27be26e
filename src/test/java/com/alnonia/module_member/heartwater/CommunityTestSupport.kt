package com.alnonia.module_member.heartwater

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.Account
import appserver.AppServer
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.UserManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import java.util.concurrent.TimeUnit

/** Logs [name] in as the app's login stores it: the login bean (with the server's token) and the request header. */
fun logIn(server: AppServer, name: String, payPassword: String? = null): Account {
    AppConfig.getMyBaseUrl() // the splash picks the API line before anyone logs in
    val account = Account(name, "secret").also { it.payPassword = payPassword; server.accounts[name] = it }
    val token = server.login(account)
    UserManager.setMyLoginBean("test", UserLoginBaseBean(memberId = name, memberAccno = name, token = token))
    CommonHeader.getInstance().setAuthToken(token)
    return account
}

/** Runs the main looper (and lets the server answer) until [until] holds, at most 2 s. */
fun idle(until: () -> Boolean = { false }) {
    for (i in 0 until 100) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (until()) return
    }
}

fun find(view: View, test: (View) -> Boolean): View? = when {
    test(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
    else -> null
}

fun text(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text }

/** Text of the last toast (ToastUtils shows it in its own view). */
fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
    ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
        ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
