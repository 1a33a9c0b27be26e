package com.alnonia.module_member.comm

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/** A screen of tabs, each showing one child fragment, for the hub screens. */
abstract class TabHubFragment : CommBindFragment<ViewBinding>() {
    private val pages by lazy { tabs() }

    abstract fun tabs(): List<Pair<String, () -> Fragment>>

    open fun firstTab(): Int = 0

    override fun initBinding() {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val tabLayout = TabLayout(requireContext())
        val container = FrameLayout(requireContext()).apply { id = android.R.id.widget_frame }
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        pages.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(container.id, tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        set_binding(ViewBinding { root })
        root.post { if (tabLayout.selectedTabPosition == firstTab()) show(container.id, firstTab()) else tabLayout.getTabAt(firstTab())?.select() }
    }

    private fun show(containerId: Int, position: Int) {
        if (!isAdded) return
        val tag = "tab$position"
        val tx = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { if (it.tag != tag) tx.hide(it) }
        val found = childFragmentManager.findFragmentByTag(tag)
        if (found == null) tx.add(containerId, pages[position].second(), tag) else tx.show(found)
        tx.commitAllowingStateLoss()
    }

    override fun lazyInit() {}
}
