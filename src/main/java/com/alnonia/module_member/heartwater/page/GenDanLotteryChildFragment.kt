/*
 * Shows one tab per listGroup2 entry of a GameListParentBean, which newInstance stores in the
 * arguments as JSON. lazyInit parses that JSON. For each entry it adds a CPBaseFragment when the
 * entry is open, or a CpWeiHuFragment when it is not, together with the entry's title. Both lists
 * stay index-aligned for initViewPager. After the pager is wired, a tab-selection listener is
 * registered, and onDestroyView releases the adapter and empties both lists.
 */
package com.alnonia.module_member.heartwater.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentGendanChildBinding
import com.alnonia.module_member.main2.fragment.CpWeiHuFragment
import obfuse.NPStringFog

class GenDanLotteryChildFragment : CommBindFragment<FragmentGendanChildBinding>() {

    private var mFragments: MutableList<Fragment> = mutableListOf()
    private var mTitles = mutableListOf<String>()

    companion object {
        private const val INTENT_KEY_TAB_INFO = ""
        @JvmStatic
        fun newInstance(parentBean: GameListParentBean) =
            GenDanLotteryChildFragment().apply {
                arguments = Bundle().apply {
                    // The bean travels as a JSON string, so lazyInit must read it under the same
                    // key and parse it back as GameListParentBean.
                    putString(NPStringFog.decode(""), GsonUtils.toJson(parentBean))
                }
            }
    }


    private fun initViewPager() {
        if (mFragments.isEmpty()) {
            return
        }

        // createFragment returns the prebuilt instance at that index. The mediator below passes
        // false for autoRefresh, so tab titles come from mTitles when it attaches and are not
        // rebuilt on adapter changes.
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
        val json = arguments?.getString(NPStringFog.decode(""))
        // With no argument, nothing is added and initViewPager returns early.
        if (json != null) {
            val tabInfo = GsonUtils.fromJson(json, GameListParentBean::class.java)

            val data = tabInfo.listGroup2

            for (item in data) {
                if (item.isOpen) {
                    mFragments.add(
                        CPBaseFragment.newInstance(
                            item.lotteryId ?: NPStringFog.decode(""),
                            item.seriesTag ?: NPStringFog.decode(""),
                            true
                        )
                    )
                } else {
                    mFragments.add(CpWeiHuFragment())
                }
                mTitles.add(item.title)
            }
        }
        initViewPager()
        with(viewBinding.tabLayout) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    override fun onDestroyView() {
        // The adapter is dropped while viewBinding is still usable, before super.onDestroyView.
        // The lists are emptied afterwards.
        viewBinding.vp.adapter = null
        super.onDestroyView()
        mFragments.clear()
        mTitles.clear()
    }


}
