package com.alnonia.module_member.live.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLiveMainBinding
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import rdc.live.common.live.MyObserver

/**
 * The live area: a tab per live channel, the first (hot) channel with its banner and categories, the others
 * with their categories; [startRefresh] refreshes the channel shown.
 */
class LiveMainFragment : CommBindFragment<FragmentLiveMainBinding>() {

    companion object {
        private const val KEY_IN_HOME = "inHome"

        /** [inHome]: shown inside the home page's recommendation tabs. */
        fun newInstance(inHome: Boolean) = LiveMainFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_IN_HOME, inHome) }
        }
    }

    private val viewModel by lazy { LiveViewModel() }
    private val channels = mutableListOf<ChannelListBean>()
    private val pages = mutableListOf<Fragment>()

    override fun lazyInit() {
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            tab.text = channels.getOrNull(position)?.displayName
        }.attach()
        viewModel.liveChannelLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh && pages.isEmpty()) {
                channels.addAll(it.data.orEmpty())
                channels.forEachIndexed { index, channel ->
                    pages.add(
                        if (index == 0) LiveHotChannelFragment.newInstance(GsonUtils.toJson(channel))
                        else LiveNotHotChannelFragment.newInstance(GsonUtils.toJson(channel))
                    )
                }
                viewBinding.viewPager.adapter?.notifyDataSetChanged()
            }
        })
        viewModel.getLiveChannelList()
    }

    /** Refreshes the channel shown (or loads the channels when there are none yet). */
    fun startRefresh() {
        if (!isLoaded || pages.isEmpty()) {
            if (isLoaded) viewModel.getLiveChannelList()
            return
        }
        when (val page = pages.getOrNull(viewBinding.viewPager.currentItem)) {
            is LiveHotChannelFragment -> page.startRefresh()
            is LiveNotHotChannelFragment -> page.startRefresh()
        }
    }
}
