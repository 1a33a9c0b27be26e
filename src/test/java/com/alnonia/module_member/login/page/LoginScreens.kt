package com.alnonia.module_member.login.page

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Types [texts] into the screen's fields (by id), clicks [button] and returns the toast the screen then shows. */
internal fun Activity.submit(button: Int, vararg texts: Pair<Int, String>): String? {
    texts.forEach { (id, text) -> findViewById<TextView>(id).setText(text) }
    ShadowToast.reset()
    Thread.sleep(600) // the screens ignore a second click on a view within 500 ms
    findViewById<View>(button).performClick()
    val end = System.currentTimeMillis() + 10_000
    while (toastText() == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return toastText()
}

/** The text of the last toast (ToastUtils shows its message in the toast's own view). */
internal fun toastText(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Logs [account] in at [server] and stores the login as MemberUserViewModel.login does. */
internal fun logIn(server: appserver.AppServer, account: appserver.Account): String {
    // the app picks its API line at start, before a login is stored (MMKV keeps both under one hidden, empty key)
    com.cv.impl.config.AppConfig.getMyBaseUrl()
    server.accounts[account.name] = account
    val token = server.login(account)
    com.cv.impl.utils.UserManager.setMyLoginBean("test",
        com.cv.impl.bean.UserLoginBaseBean(memberAccno = account.name, token = token, memberType = 1))
    rdc.live.coremodel.datamodel.http.factory.CommonHeader.getInstance().setAuthToken(token)
    return token
}
