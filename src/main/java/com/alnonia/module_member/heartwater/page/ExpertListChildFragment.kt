/*
 * Builds a tabbed pager from the Navigation passed in the arguments. lazyInit reads it and creates
 * one ExpertListFragment per lottery entry, passing the navigation's seriesTag (0 when absent),
 * and records each lotteryName as the tab title. initViewPager then wires those pages into a
 * FragmentStateAdapter and a TabLayoutMediator. mFragments and mTitles are filled together, so one
 * position indexes both lists.
 */
package com.alnonia.module_member.heartwater.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentGendanChildBinding
import com.alnonia.module_member.heartwater.beans.Navigation
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog

class ExpertListChildFragment : CommBindFragment<FragmentGendanChildBinding>() {

    var mFragments = mutableListOf<Fragment>()
    val mTitles = mutableListOf<String>()

    companion object {
        @JvmStatic
        fun newInstance(navigation: Navigation) = ExpertListChildFragment().apply {
            arguments = Bundle().apply {
                putSerializable(NPStringFog.decode(""), navigation)
            }
        }
    }

    private fun initViewPager() {

        // With no lottery entries the pager gets no adapter and the tabs are never attached.
        if (mFragments.isEmpty()) return

        viewBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount(): Int {
                return mFragments.size
            }
        }

        // Passing false for autoRefresh means the tabs are not rebuilt if the adapter's data
        // changes later.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.vp,
            false
        ) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }

    override fun lazyInit() {
        val grandparent: Navigation? = arguments?.getSerializable(NPStringFog.decode("")) as? Navigation
        val lotteryList = grandparent?.lotteryList ?: mutableListOf()
        for (i in lotteryList.indices) {
            val lottery = lotteryList[i]
            mFragments.add(ExpertListFragment.newInstance(lottery, grandparent?.seriesTag ?: 0))
            mTitles.add(lottery.lotteryName)
        }

        initViewPager()
    }

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView, and both lists are cleared after it,
        // so a later lazyInit starts from empty lists instead of appending duplicates.
        viewBinding.vp.adapter = null
        super.onDestroyView()
        mFragments.clear()
        mTitles.clear()
    }
}
