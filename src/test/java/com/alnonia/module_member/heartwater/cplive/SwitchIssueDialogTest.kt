package com.alnonia.module_member.heartwater.cplive

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.alnonia.module_member.withText

/** The live draw's issue picker hands the picked issue and its position on, and closes without calling cancel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwitchIssueDialogTest {
    @Test
    fun pickGivesIssueAndPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Pair<String, Int>? = null
        var cancelled = false
        val dialog = SwitchIssueDialog.newInstance().apply {
            mutableList = listOf("2024001", "2024002")
            mCallBack = { text, position -> picked = text to position }
            mCancelCallBack = object : IssueDialogCancelCallBack {
                override fun cancel() {
                    cancelled = true
                }
            }
        }
        dialog.show(activity.supportFragmentManager, "issue")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireDialog().window!!.decorView.withText("2024002")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2024002" to 1, picked)
        assertFalse(cancelled)
        assertFalse(dialog.isAdded)
    }
}
