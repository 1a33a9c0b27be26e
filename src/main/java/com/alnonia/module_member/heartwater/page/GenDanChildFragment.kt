/*
 * Builds a tabbed pager from a Navigation stored in the fragment arguments. newInstance puts the
 * Navigation into the arguments, and lazyInit reads it back. For each lotteryList entry, lazyInit
 * adds one GenDanListFragment and one title, then calls initViewPager. The two lists share
 * indexes, so tab n shows mTitles[n] over mFragments[n]. onDestroyView detaches the adapter and
 * empties both lists.
 */
package com.alnonia.module_member.heartwater.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentGendanChildBinding
import com.alnonia.module_member.heartwater.beans.Navigation
import obfuse.NPStringFog

class GenDanChildFragment : CommBindFragment<FragmentGendanChildBinding>() {

    var mFragments: MutableList<Fragment> = mutableListOf()
    val mTitles = mutableListOf<String>()

    companion object {
        @JvmStatic
        fun newInstance(navigation: Navigation) =
            GenDanChildFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NPStringFog.decode(""), navigation)
                }
            }
    }


    /**
     * When no pages were built, this returns early, so an empty or missing lotteryList leaves the
     * pager with no adapter and no tabs.
     */
    private fun initViewPager() {
        if (mFragments.isEmpty()) {
            return
        }

        viewBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragments.size

            override fun createFragment(position: Int): Fragment = mFragments[position]
        }

        //关联
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.vp, false) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
    }


    override fun lazyInit() {
        val data = arguments?.getSerializable(NPStringFog.decode("")) as? Navigation
        val list = data?.lotteryList ?: mutableListOf()
        list.forEach {
            // Every page gets the same seriesTag, or 0 when the Navigation or its seriesTag is
            // null.
            val fragment = GenDanListFragment.newInstance(it, data?.seriesTag ?: 0)
            mFragments.add(fragment)
            mTitles.add(it.lotteryName)
        }
        initViewPager()

    }

    override fun onDestroyView() {
        viewBinding.vp.adapter = null
        super.onDestroyView()
        mFragments.clear()
        mTitles.clear()
    }


}
