package com.alnonia.module_member.developer

import android.widget.TextView
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.lottery.fragment.LanguageFragment
import com.alnonia.module_member.task.PromoSession.app
import com.talvinor.LanguageUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.settle

/** Settings: the language switch of the Me tab; once confirmed the app runs in the chosen language. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun choosingEnglishAndConfirmingSwitchesTheAppsLanguage() {
        LanguageFragment.startFragment(app)
        val page = nextActivity(LanguageFragment::class.java)
        page.viewBinding.recycler.laidOut().getChildAt(1).performClick()
        settle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<NoticeDialog>().single()
        val buttons = (dialog.requireDialog().window!!.decorView as android.view.ViewGroup).let { root ->
            val found = ArrayList<TextView>()
            fun walk(v: android.view.View) {
                if (v is TextView && v.text == dialog.confirmText) found.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            found
        }
        buttons.single().performClick()
        settle()
        assertEquals(LanguageUtil.SupportLanguage.ENGLISH, LanguageUtil.getCurrentLanguage())
        assertEquals("en", app.resources.configuration.locales[0].language)
    }
}
