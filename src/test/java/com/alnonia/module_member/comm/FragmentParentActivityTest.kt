package com.alnonia.module_member.comm

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alnonia.module_member.widget.showLoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentParentActivityTest {
    @Test
    fun hostsTheNamedFragmentWithItsArgumentsAndShowsTheLoadingDialog() {
        val app: Application = RuntimeEnvironment.getApplication()
        FragmentParentActivity.startFragment(app, Fragment::class.java, Bundle().apply { putString("k", "v") })
        val intent = shadowOf(app).getNextStartedActivity()
        val activity = Robolectric.buildActivity(FragmentParentActivity::class.java, intent).setup().get()

        assertEquals(Fragment::class.java.name, activity.mFragmentName)
        assertEquals("v", activity.currentFragment!!.requireArguments().getString("k"))
        assertTrue(activity.currentFragment!!.isResumed)

        showLoadingDialog(activity)
        assertTrue(activity.mLoadingDialog!!.isShowing)
    }
}
