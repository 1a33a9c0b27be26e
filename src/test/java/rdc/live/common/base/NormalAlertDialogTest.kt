package rdc.live.common.base

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's alert dialog shows what it is given and runs the confirm action once, closing itself. A plain Application:
 * MemberApplication applies the saved language, and blankj then recreates the test's Activity under the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NormalAlertDialogTest {
    @Test
    fun showsTextAndConfirms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = NormalAlertDialog("Title", "Delete the card?", "No", "Yes")
        var confirmed = 0
        dialog.confirmCallback = { confirmed++ }
        dialog.show(activity.supportFragmentManager, "alert")
        shadowOf(Looper.getMainLooper()).idle()

        val binding = dialog.viewBindingDialog
        assertEquals("Delete the card?", binding.tvContent.text.toString())
        assertEquals("Yes", binding.btnConfirm.text.toString())
        binding.btnConfirm.performClick()
        binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("alert") == null)
    }
}
