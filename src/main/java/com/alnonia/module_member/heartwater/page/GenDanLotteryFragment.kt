/*
 * Shows a full-screen page of lottery categories as tabs, with each tab backed by its own child
 * fragment. The companion launcher opens this page inside FragmentParentActivity. On first
 * display, lazyInit requests data from the view model, and the observer turns each successful
 * refresh into one child fragment plus one tab title before building the pager. mFragments and
 * mTitles share indices, so tab n shows title n over page n. The pager adapter is released and
 * both lists are cleared when the view is destroyed.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.bean.local.GameMoreTypeBean2
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentGendanLotteryBinding
import com.alnonia.module_member.heartwater.viewmodel.GenDanLotteryViewModel
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.live.MyObserver

class GenDanLotteryFragment : CommBindFragment<FragmentGendanLotteryBinding>() {

    companion object {
        /**
         * Shared by all instances; holds the time in milliseconds of the last launch that went
         * ahead.
         */
        private var mLastOpenTime = 0L
        fun startFragment(
            context: Context,
        ) {
            // Returns without launching when the top activity is a FragmentParentActivity already
            // showing this fragment class.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == GenDanLotteryFragment::class.java.name) {
                    return
                }
            }
            // Throttles launches: after an accepted launch at t=10000, a call at 11500 returns,
            // while one at 12000 opens the page. The time is recorded only when a launch proceeds.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            FragmentParentActivity.startFragment(context, GenDanLotteryFragment::class.java, bundle)
        }
    }

    /**
     * Parallel to mTitles: index n here is the page for title n.
     */
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var mTitles: MutableList<String> = ArrayList()

    val mViewModel by lazy {
        GenDanLotteryViewModel()
    }

    private fun initViewPager() {
        // lazyInit calls this before any data arrives, so the empty lists skip it; the observer
        // calls it again once the lists are filled.
        if (mFragments.isEmpty()) {
            return
        }
        // Swiping is disabled, so pages change only through the tabs.
        viewBinding.pager.isUserInputEnabled = false
        viewBinding.pager.adapter = object : FragmentStateAdapter(this) {
            // Returns the stored instance at that position rather than creating a new one.
            override fun createFragment(position: Int): Fragment = mFragments[position]
            override fun getItemCount(): Int = mFragments.size

        }
        // The two false arguments turn off automatic tab refresh and smooth scrolling on tab
        // change.
        val mediator = TabLayoutMediator(viewBinding.tabLayout, viewBinding.pager, false, false
        ) { tab, position ->
            tab.setCustomView(R.layout.item_post_tab_layout).customView?.let { view ->
                view.findViewById<TextView>(R.id.tv_title)?.text = mTitles[position]
            }
            // Selects the first tab while the tabs are being built.
            if (position == 0) {
                tab.select()
            }
        }

        // The TabLayout's first child is its tab strip; when that is a LinearLayout, a divider is
        // drawn between neighbouring tabs.
        val child = viewBinding.tabLayout.getChildAt(0)
        if (child is LinearLayout) {
            child.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            child.dividerDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.shape_tab_divider)
        }
        // attach creates the tabs from the adapter, so it must come after the adapter is set.
        mediator.attach()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.fullDataListLiveData.observe(this, MyObserver {
            // Only DataState.SuccessRefresh is handled; any other state leaves the pager as it is.
            if (it is DataState.SuccessRefresh) {
                val titles2 = ArrayList<GameListParentBean>()
                val lotteries = it.data
                lotteries?.let { lotteriesIs ->
                    for (i in lotteriesIs) {
                        // In each pair, first supplies the tab title and second supplies that
                        // category's lottery items.
                        val lotteryTitle = i.first.name
                        val lotteryData = i.second
                        // Missing strings fall back to the decoded value. open is true only when
                        // lotteryStatus equals 1, so 0 or 2 gives false. lotteryName fills both
                        // gameName and title.
                        val list: MutableList<GameMoreTypeBean2> = lotteryData.map { mapIt ->
                            GameMoreTypeBean2(
                                gameIcon = mapIt.icon ?: NPStringFog.decode(""),
                                gameName = mapIt.lotteryName ?: NPStringFog.decode(""),
                                open = mapIt.lotteryStatus == 1,
                                tag = mapIt.lotteryId ?: NPStringFog.decode(""),
                                title = mapIt.lotteryName ?: NPStringFog.decode(""),
                                tagTitle = mapIt.seriesTag ?: NPStringFog.decode(""),
                                gameId = mapIt.gameId ?: NPStringFog.decode(""),
                                peopleNum = mapIt.peopleNum,
                                moneyNum = mapIt.moneyNum,
                            )
                        }.toMutableList()

                        // Every category gets the same drawable and the same third argument; only
                        // the title and children differ.
                        titles2.add(
                            GameListParentBean(
                                title = lotteryTitle,
                                drawableRes = R.drawable.shape_half_game_line_brown,
                                1,
                                children = list,
                            )
                        )
                    }
                }
                // Each fragment and its title are appended together to keep the two lists aligned.
                for (beanIs in titles2) {
                    mFragments.add(GenDanLotteryChildFragment.newInstance(beanIs))
                    mTitles.add(beanIs.title.replace(NPStringFog.decode(""), ""))
                }
                initViewPager()
            }
        })
    }

    override fun lazyInit() {
        viewBinding.viewBack.click {
            mContext.finish()
        }

        viewBinding.tvLoading.click {
            mViewModel.initFullData()
        }

        // Order: request the data, call initViewPager (which does nothing while the lists are
        // empty), then start observing.
        mViewModel.initFullData()
        initViewPager()
        registerObserve()
    }

    override fun onDestroyView() {
        // Clears the adapter only when isLoaded is true, before the view is torn down.
        if (isLoaded) {
            viewBinding.pager.adapter = null
        }
        super.onDestroyView()
        // The lists are cleared after super returns, so the next load starts from empty lists.
        mFragments.clear()
        mTitles.clear()
    }
}
