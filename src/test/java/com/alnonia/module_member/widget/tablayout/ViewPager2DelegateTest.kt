package com.alnonia.module_member.widget.tablayout

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A tab picked shows its page, a page turned to selects its tab. */
@RunWith(RobolectricTestRunner::class)
class ViewPager2DelegateTest {
    @Test
    fun tabsAndPagesStayInStep() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        val tabs = TabLayout(context)
        repeat(3) { tabs.addTab(tabs.newTab().setText("$it")) }
        ViewPager2Delegate.install(pager, tabs)
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        pager.setCurrentItem(1, false)
        assertEquals(1, tabs.selectedTabPosition)
    }
}
