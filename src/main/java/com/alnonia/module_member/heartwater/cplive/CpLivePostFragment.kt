/*
 * Shows the posts of one lottery in tabs. newInstance stores the lottery id in the arguments, and
 * lazyInit reads it back, fills the child fragment and title lists, then wires the ViewPager2 to
 * the TabLayout. The two lists are parallel, so page i and tab i use the same index. The
 * hasBottomInit flag ensures the adapter and mediator are set up only once.
 */
package com.alnonia.module_member.heartwater.cplive

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.StringUtils
import com.cv.impl.config.AppConfig
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentCpLivePostBinding
import com.alnonia.module_member.heartwater.PostFragment
import com.alnonia.module_member.user.EventFragment

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.util.cp.CpEnumType

class CpLivePostFragment : CommBindFragment<FragmentCpLivePostBinding>() {
    /**
     * 默認彩種代碼
     */
    private val mDefaultLotteryId = if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id

    /**
     * Holds three PostFragment pages for types 0, 1 and 2, all on mLotteryId, followed by one
     * EventFragment page; it is rebuilt on each initPager call.
     */
    private var mChildFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds the tab titles, each at the same index as its page in mChildFragments.
     */
    private val mChildTitles: MutableList<String> = mutableListOf()
    private var mLotteryId = mDefaultLotteryId

    /**
     * 帖子指標是否已初始化
     */
    private var hasBottomInit = false

    /**
     * Index of the page shown first, which is the second tab.
     */
    private var mDefaultIndex = 1

    private fun initPager() {
        mChildFragments.clear()
        mChildTitles.clear()
        mChildFragments.add(PostFragment.newInstance(type = 0, lotteryId = mLotteryId))
        mChildFragments.add(PostFragment.newInstance(type = 1, lotteryId = mLotteryId))
        mChildFragments.add(PostFragment.newInstance(type = 2, lotteryId = mLotteryId))
        mChildFragments.add(EventFragment.newInstance(false, false))

        mChildTitles.add(StringUtils.getString(R.string.大厅))
        mChildTitles.add(StringUtils.getString(R.string.精华帖))
        mChildTitles.add(StringUtils.getString(R.string.我的关注))
        mChildTitles.add(StringUtils.getString(R.string.优惠活动))
    }

    //region 帖子指標
    private fun initPostIndicator() {
        // This guard stops a second call from replacing the adapter or attaching another mediator,
        // even if the lists have been rebuilt.
        if (hasBottomInit) return

        hasBottomInit = true

        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this@CpLivePostFragment) {
            override fun createFragment(i: Int): Fragment {
                // Returns the instance built in initPager rather than a new one, so each page
                // keeps the lottery id it was created with.
                return mChildFragments[i]
            }

            override fun getItemCount(): Int {
                return mChildFragments.size
            }

        }

        // The two false flags turn off automatic tab refresh on adapter changes and smooth
        // scrolling when a tab is clicked.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, false, false) { tab, i ->
            tab.setCustomView(com.alnonia.module_member.R.layout.item_post_tab_layout)

            val textView = tab.customView
                ?.findViewById<TextView>(com.alnonia.module_member.R.id.tv_title)
            textView?.text = mChildTitles[i]
            if (i == 0) {
                tab.select()
            }

        }.also {
            // Dividers apply only when the TabLayout's first child is a LinearLayout, which is the
            // container holding the tab views.
            val tab = viewBinding.tabLayout.getChildAt(0)

            if (tab is LinearLayout) {
                tab.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE //设置分割线的模式，注意，这里必须设置，否则分割线显示不出来。
                tab.dividerDrawable = ContextCompat.getDrawable(mContext, com.alnonia.module_member.R.drawable.shape_tab_divider)
            }

        }.attach()

        // Runs after attach(), so the pager opens on mDefaultIndex even though tab 0 was selected
        // while the tabs were being built.
        viewBinding.viewPager.setCurrentItem(mDefaultIndex, false)
    }
    //endregion

    override fun lazyInit() {
        // Falls back to the default lottery when there are no arguments or the key is missing.
        mLotteryId = arguments?.getString(INTENT_KEY_LOTTERY_ID, mDefaultLotteryId) ?: mDefaultLotteryId

        initPager()
        initPostIndicator()
    }

    companion object {
        private val INTENT_KEY_LOTTERY_ID = NPStringFog.decode("")

        fun newInstance(
            lotteryId: String =
                (if (AppConfig.useHappy6()) CpEnumType._快乐6合彩 else CpEnumType._新澳门6H).id
        ): CpLivePostFragment {
            val fragment = CpLivePostFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_LOTTERY_ID, lotteryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
