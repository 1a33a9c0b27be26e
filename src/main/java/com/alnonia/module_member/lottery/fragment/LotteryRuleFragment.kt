/*
 * Shows the lottery play rules: a row of series tabs, then an introduction, a frequency list and
 * an explanation list for the selected series. The fragment fills three MultiTypeAdapters from two
 * LiveData streams of LotteryRuleViewModel: the type list fills the tab row, and the rule state
 * drives the loading label and the two lower lists. Picking a tab or tapping a failure message
 * calls requestRule with a series tag. startFragment opens the screen through
 * FragmentParentActivity and drops repeated opens.
 */
package com.alnonia.module_member.lottery.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.ext.toHtml
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.bean.net.GameRuleChildBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLotteryRuleBinding
import com.alnonia.module_member.item.ItemLotteryExplain
import com.alnonia.module_member.item.ItemLotteryFrequency
import com.alnonia.module_member.item.ItemLotterySeries
import com.alnonia.module_member.lottery.viewmodel.LotteryRuleViewModel
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.res.R

// 玩法规则
class LotteryRuleFragment : CommBindFragment<FragmentLotteryRuleBinding>() {
    /**
     * Holds the series tabs; the item with sel set gives the tag for retries, and whether the list
     * is empty sets the loading label's top margin.
     */
    val multiAdapterType = MultiTypeAdapter()
    private val multiAdapterFrequency = MultiTypeAdapter()
    private val multiAdapterExplain = MultiTypeAdapter()
    private val mViewModel: LotteryRuleViewModel by lazy { LotteryRuleViewModel() }

    /**
     * Item binders and observers are set up before initRuleData, since a MultiTypeAdapter needs a
     * binder for each item class before items of that class are shown.
     */
    override fun lazyInit() {
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        viewBinding.tvLoading.click {
            // The label also works as a retry button, but only while it shows one of the two
            // failure texts, so taps during loading or on the no-data text do nothing.
            if (viewBinding.tvLoading.text.toString() == xmlToString(R.string.加载失败点击屏幕重试) ||
                viewBinding.tvLoading.text.toString() == xmlToString(R.string.网络异常点击屏幕重试)
            ) {
                viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                // The tag is null when no series is selected or the tab list is empty, and it is
                // passed on unchanged.
                val seriesTag = multiAdapterType.items.filterIsInstance<FullDataSeries>()
                    .firstOrNull { it.sel }?.seriesTag
                mViewModel.requestRule(seriesTag)
            }
        }
        registerItem()
        addObserver()
        viewBinding.recyclerType.adapter = multiAdapterType
        viewBinding.recyclerFrequency.adapter = multiAdapterFrequency
        viewBinding.recyclerExplain.adapter = multiAdapterExplain
        mViewModel.initRuleData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        // The whole tab list is replaced with a copy and fully redrawn.
        mViewModel.typeListLiveData.observe(this, MyObserver(success = {
            multiAdapterType.items = it.toMutableList()
            multiAdapterType.notifyDataSetChanged()
        }))
        mViewModel.ruleListLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    viewBinding.tvLoading.visible()
                }

                is DataState.FailRefresh -> {
                    // Connectivity is checked when the failure arrives; both messages match the
                    // retry check in lazyInit.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                    it.exc.toast()
                }

                is DataState.SuccessRefresh -> {
                    val data = it.data
                    (viewBinding.tvLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        if (multiAdapterType.items.isEmpty()) 0 else dp2px(39)
                    // A null result shows the no-data text, which is not a retry text, so tapping
                    // it does not reload.
                    if (data == null) {
                        viewBinding.tvLoading.visible()
                        viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                    } else {
                        viewBinding.tvLoading.gone()
                        // hasHtml decides whether the description is parsed as HTML or shown as
                        // plain text.
                        viewBinding.tvIntroduction.text = if (data.hasHtml) {
                            data.description.toHtml()
                        } else {
                            data.description
                        }
                        multiAdapterFrequency.items = data.childAll
                        multiAdapterExplain.items = data.playsAll
                        multiAdapterFrequency.notifyDataSetChanged()
                        multiAdapterExplain.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerItem() {
        multiAdapterType.register(FullDataSeries::class.java, ItemLotterySeries().apply {
            setOnItemClick {
                // Tapping the series that is already selected does nothing. Selection is matched
                // by seriesName, so two series with the same name would both be marked selected.
                if (!it.sel) {
                    for (any in multiAdapterType.items) {
                        if (any is FullDataSeries) {
                            any.sel = any.seriesName == it.seriesName
                        }
                    }
                    multiAdapterType.notifyDataSetChanged()
                    // Scrolls back to the top so the new series' rules start in view.
                    viewBinding.nsv.scrollTo(0, 0)
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    mViewModel.requestRule(it.seriesTag)
                }
            }
        })
        multiAdapterFrequency.register(GameRuleBean::class.java, ItemLotteryFrequency())
        multiAdapterExplain.register(GameRuleChildBean::class.java, ItemLotteryExplain())
    }


    companion object {
        /**
         * Kept in the companion, so it is shared by every caller in the process and set only when
         * an open goes ahead.
         */
        private var mLastOpenTime = 0L
        fun startFragment(context: Context) {
            // 防止多次点击或重复跳转
            val top = ActivityUtils.getTopActivity()
            if (top is FragmentParentActivity && top.mFragmentName == LotteryRuleFragment::class.java.name) {
                return
            }
            // For example, after an open at t=10000 ms, a call at 11500 is dropped, but one at
            // 12000 goes ahead because 2000 is not less than 2000.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            // The fragment is started with an empty bundle and reads no arguments.
            val bundle = Bundle()
            FragmentParentActivity.startFragment(context, LotteryRuleFragment::class.java, bundle)
        }
    }
}
