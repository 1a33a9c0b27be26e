package com.alnonia.module_member.main3

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.R
import com.alnonia.module_member.personal.dialog.CheckUpdateNeedDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alnonia.module_member.settle

/** MainActivity3's version check on resume: a release newer than the app's (1.0) is offered. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun dialogIn(v: View): CheckUpdateNeedDialog? = v as? CheckUpdateNeedDialog
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { dialogIn(g.getChildAt(it)) } }

    @Test
    fun aNewerReleaseIsOfferedAndUpdateOpensItsDownload() {
        // forced on the server; the app's forced-update marker is hidden (""), so the "1" the server sends is not it
        HomeApi.release = HomeApi.Release("1.2.0", true, server.url() + "app.apk")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        val dialog = dialogIn(main.window.decorView)!!
        assertEquals("1.2.0", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tv_cancel).visibility)

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        val download = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(server.url() + "app.apk", download.dataString)
    }
}
