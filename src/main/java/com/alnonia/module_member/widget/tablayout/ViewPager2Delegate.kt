package com.alnonia.module_member.widget.tablayout

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a [ViewPager2] and a [TabLayout] whose tabs are laid out in advance in step: a page change selects
 * its tab and a tab selection shows its page.
 */
class ViewPager2Delegate private constructor(
    private val viewPager: ViewPager2,
    private val tabLayout: TabLayout,
) : ViewPager2.OnPageChangeCallback(), TabLayout.OnTabSelectedListener {

    override fun onPageSelected(position: Int) {
        val tab = tabLayout.getTabAt(position)
        if (tab != null && !tab.isSelected) tab.select()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (viewPager.currentItem != tab.position) viewPager.setCurrentItem(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object {
        fun install(viewPager: ViewPager2, tabLayout: TabLayout): ViewPager2Delegate =
            ViewPager2Delegate(viewPager, tabLayout).also {
                viewPager.registerOnPageChangeCallback(it)
                tabLayout.addOnTabSelectedListener(it)
            }
    }
}
