package com.alnonia.module_member.main3.fragment

import androidx.fragment.app.Fragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHome3Binding
import com.alnonia.module_member.main3.MainActivity3
import com.cv.impl.config.AppConfig
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * The home tab: the channel's hot page (banners, notices, hot lotteries and games) under a row of top tabs (home,
 * live, sports, recommended orders, tips) that lead to the other screens of the main page.
 */
class HomeFragment3 : CommBindFragment<FragmentHome3Binding>() {

    companion object {
        const val TOP_FIRST = 0
        const val TOP_LIVE = 1
        const val TOP_SPORT = 2
        const val TOP_TUIDAN = 3
        const val TOP_XINSHUI = 4
    }

    var isShowHome = true
    private var mTopTab = TOP_FIRST

    override fun lazyInit() {
        with(viewBinding) {
            tvTopFirst.setOnClickListener { changeTopTab(TOP_FIRST) }
            tvTopSport.setOnClickListener { changeTopTab(TOP_SPORT) }
            tvTopTuiDan.setOnClickListener { changeTopTab(TOP_TUIDAN) }
            tvTopXinShui.setOnClickListener { changeTopTab(TOP_XINSHUI) }
        }
        changeTopTab(mTopTab)
    }

    /** Selects a top tab: home and recommended orders show their page here, the others open their screens. */
    fun changeTopTab(tab: Int) {
        mTopTab = tab
        isShowHome = tab == TOP_FIRST
        if (!isLoaded) return
        with(viewBinding) {
            tvTopFirst.isSelected = tab == TOP_FIRST || tab == TOP_LIVE
            tvTopSport.isSelected = tab == TOP_SPORT
            tvTopTuiDan.isSelected = tab == TOP_TUIDAN
            tvTopXinShui.isSelected = tab == TOP_XINSHUI
            val child = when (tab) {
                TOP_FIRST -> hotFragment()
                TOP_TUIDAN -> TuiDanFragment()
                else -> null
            }
            if (child != null && childFragmentManager.findFragmentById(flHomeChild.id)?.javaClass == child.javaClass) {
                // that page is shown already
            } else if (child != null) {
                childFragmentManager.beginTransaction().replace(flHomeChild.id, child).commitAllowingStateLoss()
            } else {
                childFragmentManager.findFragmentById(flHomeChild.id)?.let {
                    childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
        val main = activity as? MainActivity3 ?: return
        when (tab) {
            TOP_SPORT -> main.changeTab(SportFragment3::class.java)
            TOP_XINSHUI -> main.changeHomeTopXinShui(false, false)
        }
    }

    /** The hot page of this build's channel: banners, notices, hot lotteries and games. */
    private fun hotFragment(): Fragment = when {
        AppConfig.is9BZDRChannel() -> HotFragmentZDR()
        AppConfig.useHomeSport() -> HotFragmentSport()
        AppConfig.is495() || AppConfig.is495Channel() -> HotFragment495()
        else -> HotFragment9B()
    }

    fun showTopTab(show: Boolean) {
        if (!isLoaded) return
        if (show) viewBinding.llTopTab.visible() else viewBinding.llTopTab.gone()
    }

    /** From the hot lottery items: show the tips of the Hong Kong ([xg]) or New Macau lottery. */
    fun changeXinShui(xg: Boolean, data: Any?) {
        (activity as? MainActivity3)?.changeHomeTopXinShui(false, xg)
    }
}
