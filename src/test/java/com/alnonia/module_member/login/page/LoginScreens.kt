package com.alnonia.module_member.login.page

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.latestToast
import org.robolectric.shadows.ShadowToast

/** Types [texts] into the screen's fields (by id), clicks [button] and returns the toast the screen then shows. */
internal fun Activity.submit(button: Int, vararg texts: Pair<Int, String>): String? {
    texts.forEach { (id, text) -> findViewById<TextView>(id).setText(text) }
    ShadowToast.reset()
    Thread.sleep(600) // the screens ignore a second click on a view within 500 ms
    findViewById<View>(button).performClick()
    val end = System.currentTimeMillis() + 10_000
    while (latestToast() == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return latestToast()
}
