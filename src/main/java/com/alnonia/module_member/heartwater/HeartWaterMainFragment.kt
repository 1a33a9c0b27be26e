package com.alnonia.module_member.heartwater

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The tips area: the tips (心水) page and the picture library (图库) page, as tabs. */
class HeartWaterMainFragment : CommBindFragment<ViewBinding>() {
    private lateinit var viewPager: ViewPager2

    override fun initBinding() {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val tabLayout = TabLayout(requireContext())
        viewPager = ViewPager2(requireContext())
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val titles = listOf(getString(R.string.心水), getString(R.string.图库))
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment =
                if (position == 0) HeartRecommendFragment.newInstance() else LiuHeTuKuFragment.newInstance()
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = titles[position] }.attach()
        set_binding(ViewBinding { root })
    }

    /** Shows tab [index] (0: tips, 1: pictures); [smooth] scrolls to it; [fromChild]: asked by one of the pages. */
    fun selectTab(index: Int, smooth: Boolean, fromChild: Boolean) {
        if (this::viewPager.isInitialized && index in 0..1) viewPager.setCurrentItem(index, smooth)
    }

    override fun lazyInit() {
        val index = arguments?.getInt(KEY_TAB) ?: 0
        if (index != 0) selectTab(index, false, false)
    }

    companion object {
        const val KEY_TAB = "tab"

        fun newInstance(tab: Int = 0) = HeartWaterMainFragment().apply {
            arguments = android.os.Bundle().apply { putInt(KEY_TAB, tab) }
        }
    }
}
