/*
 * Shows Euro Cup matches filtered by a group tab, with a three-page strip that switches which
 * option type every match row displays. Data comes from the shared EuroCupGlobalVM. Its tab list
 * feeds initTab2, and both initTab2 and changTab filter the latest full match list by a group key
 * made of number plus text, then pass the result to fillList. The match-list observer only drives
 * the refresh layout and the loading label and never fills rows itself. Option clicks in a row
 * toggle entries in EuroCupLiveData's shopping list, and that list's change events refresh single
 * rows.
 */
package com.alnonia.module_member.european

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.bean.net.european.EuroSimpleTabBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentFeaturedMatchesBinding
import com.alnonia.module_member.european.viewmodel.EuroCupGlobalVM
import com.alnonia.module_member.european.viewmodel.EuroCupViewModel
import com.alnonia.module_member.item.europcup.EuroFeatureMatchChildItem
import com.alnonia.module_member.item.europcup.EuroSimpleTabItem
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.main2.fragment.EmptyFragment

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.invisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

/**
 * All wiring happens in lazyInit: binders, adapters and observers. changTab and initTab2 are only
 * reached through callbacks registered there.
 */
class FeaturedMatchesFragment : CommBindFragment<FragmentFeaturedMatchesBinding>() {
    /**
     * Holds EuroSimpleTabBean items; the one with isSel set is the current group filter.
     */
    private var multiTypeAdapterTab = MultiTypeAdapter()
    /**
     * Holds the filtered EuroCupMatchBean rows; its items are replaced wholesale by fillList.
     */
    private var multiTypeAdapterList = MultiTypeAdapter()

    /**
     * The single binder instance shared by every match row, kept so a page change can switch its
     * mType for all rows at once.
     */
    private var mEuroFeatureMatchChildItem: EuroFeatureMatchChildItem? = null

    /**
     * Created on first use; it is only the receiver of the run block in the match-list observer.
     */
    private val mViewModel: EuroCupViewModel by lazy { EuroCupViewModel() }

    /**
     * Handles a tab click. A bean no longer in the adapter, for example after initTab2 swapped the
     * list, is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changTab(bean: EuroSimpleTabBean) {
        if (multiTypeAdapterTab.items.indexOf(bean) < 0) {
            return
        }
        // Clears every selection first so exactly one tab ends up with isSel true.
        multiTypeAdapterTab.items.forEach { (it as? EuroSimpleTabBean)?.isSel = false }
        bean.isSel = true
        multiTypeAdapterTab.notifyDataSetChanged()

        // Without a loaded match list the tab highlight still changes, but the rows are left as
        // they were.
        val tag = EuroCupGlobalVM.mLiveDataAllMatchList.value?.data ?: return

        // Matches compare groupNum and groupStr joined as text against id and name joined the same
        // way. For example, groupNum 2 with groupStr "B" gives "2B" and matches a tab with id 2
        // and name "B".
        tag.filter { "${it.groupNum}${it.groupStr}" == "${bean.id}${bean.name}" }.also {
            fillList(it, true)
        }
    }

    /**
     * Replaces all rows and redraws the whole list. scroll2Top is true on a tab change and false
     * when tabs are reloaded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillList(list: List<EuroCupMatchBean>, scroll2Top: Boolean) {
        if (scroll2Top) {
            // Scrolls before the items are swapped, so the new list opens at its first row.
            viewBinding.recyclerList.scrollToPosition(0)
        }
        multiTypeAdapterList.items = list
        multiTypeAdapterList.notifyDataSetChanged()
    }

    /**
     * Rebuilds the tabs from a fresh tab list and refills the rows for the selected group.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initTab2(list: List<EuroSimpleTabBean>) {
        // With two or more tabs the scrolling tab row is shown; otherwise a single text label
        // replaces it.
        if (list.size > 1) {
            viewBinding.recyclerTab.visible()
            viewBinding.tvTabSingle.gone()
            // Reads the old selection before the items are replaced, so it can be carried over to
            // the new beans by the same id-plus-name key.
            val cpBeans = multiTypeAdapterTab.items.filterIsInstance(EuroSimpleTabBean::class.java)
            val selBean = cpBeans.find { it.isSel }
            // When no old tab was selected, the new beans keep whatever isSel values they arrived
            // with.
            selBean?.also { cpBean ->
                list.forEach { bean ->
                    bean.isSel = "${bean.id}${bean.name}" == "${cpBean.id}${cpBean.name}"
                }
            }
            multiTypeAdapterTab.items = list
            multiTypeAdapterTab.notifyDataSetChanged()
        } else {
            viewBinding.recyclerTab.invisible()
            viewBinding.tvTabSingle.visible()
            viewBinding.tvTabSingle.text = list.firstOrNull()?.name ?: NPStringFog.decode("")
        }
        // Falls back to the first tab when none is selected, so a single-tab or fresh list still
        // shows that group's matches.
        val selBean = list.find { it.isSel } ?: list.firstOrNull()
        val selTabId = selBean?.let { "${it.id}${it.name}" } ?: NPStringFog.decode("")
        EuroCupGlobalVM.mLiveDataAllMatchList.value?.data
            ?.filter {
                "${it.groupNum}${it.groupStr}" == selTabId
            }?.also {
                // No scroll here, so a background tab refresh keeps the user's place in the list.
                fillList(it, false)
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // The three pages are placeholders; the pager exists to drive the indicator, and the page
        // index picks the option type.
        val children = listOf(EmptyFragment(), EmptyFragment(), EmptyFragment())
        val title = listOf(R.string.让球.xmlToString(), R.string.独赢.xmlToString(), R.string.大小.xmlToString())
        viewBinding.viewPager1.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = children.size

            override fun getItem(position: Int): Fragment = children[position]

            override fun getPageTitle(position: Int): CharSequence = title[position]
        }
        viewBinding.viewPager1.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 1 maps to _胜平负独赢, 2 to _大小, and 0 or any other value to _让球.
                val newType = when (position) {
                    1 -> EuroCupOptionType._胜平负独赢
                    2 -> EuroCupOptionType._大小
                    else -> EuroCupOptionType._让球
                }
                // Changing the shared binder's type affects every row, which is why the whole list
                // is redrawn next.
                mEuroFeatureMatchChildItem?.mType = newType.type
                multiTypeAdapterList.notifyDataSetChanged()
            }
        })
        // Retries only when the label shows one of the two failure texts set in the FailRefresh
        // branch below, so tapping during loading or on the empty text does nothing.
        viewBinding.tvLoading.click {
            val text = viewBinding.tvLoading.text.toString()
            if (text == R.string.加载失败点击屏幕重试.xmlToString() || text == R.string.网络异常点击屏幕重试.xmlToString()) {
                viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                EuroCupGlobalVM.startLunXun()
            }
        }
        // Pull-to-refresh and load-more stay off until the first SuccessRefresh enables refresh.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            EuroCupGlobalVM.startLunXun()
        }
        // Styles the tab strip, then attaches viewPager1 last so titles come from the pager
        // adapter.
        viewBinding.indicator1.run {
            setExpand(false)
            setIndicatorWrapText(false)
            setTabWidth(0, 16)

            setIndicatorColor(ColorUtils.getColor(R.color.color_theme_656))
            setIndicatorHeight(32)

            setTabTextSize(14)
            setTabTextColor(ColorUtils.getColor(R.color.color_theme_609))
            setTabTypeface(null)
            setTabTypefaceStyle(0)

            setTabBackgroundResId(0)
            setTabPadding(30)

            setSelectedTabTextSize(14)
            setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            setSelectedTabTypeface(null)
            setSelectedTabTypefaceStyle(1)

            setTabTransY(0f)
            setTextTransY(1f)
            setScrollOffset(120)
            setViewPager(viewBinding.viewPager1)
        }


        multiTypeAdapterTab.register(
            EuroSimpleTabItem().apply {
                // Tapping the already-selected tab does nothing.
                onItemClick = {
                    if (!it.isSel) {
                        changTab(it)
                    }
                }
            }
        )

        // First callback: toggles an option. If its id is already in the shopping list it is
        // removed, otherwise it is added with its match.
        multiTypeAdapterList.register(EuroFeatureMatchChildItem({ euroCupMatchBean, EuroCupOptionBean ->
            val findIt = (EuroCupLiveData.euroCupShoppingListLiveData.value?.map { it.euroCupOptionBean.id }
                ?: emptyList()).contains(EuroCupOptionBean.id)
            if (findIt) {
                EuroCupLiveData.delFromShopList(EuroCupOptionBean)
            } else {
                EuroCupLiveData.add2ShopList(euroCupMatchBean, EuroCupOptionBean)
            }
        }, {
            // Second callback: opens match detail by matchId.
            EuroCupDetailActivity.startActivity(mContext, it.matchId ?: NPStringFog.decode(""))
        }).also {
            mEuroFeatureMatchChildItem = it
        })
        viewBinding.recyclerTab.clearFlashing()
        viewBinding.recyclerList.clearFlashing()
        viewBinding.recyclerTab.adapter = this.multiTypeAdapterTab
        viewBinding.recyclerList.adapter = this.multiTypeAdapterList

        // A non-null event redraws only the row whose matchId equals its mid, if that row is
        // currently shown. A null event redraws every row.
        EuroCupLiveData.selChangeLiveData.observe(this, MyObserver {
            if (it != null) {
                val changedIndex = multiTypeAdapterList.items.indexOfFirst { itt ->
                    itt is EuroCupMatchBean && itt.matchId == it.mid
                }
                if (changedIndex >= 0) {
                    multiTypeAdapterList.notifyItemChanged(changedIndex)
                }
            } else {
                multiTypeAdapterList.notifyDataSetChanged()
            }
        })
        // Only a successful refresh with non-null data rebuilds tabs; other states are ignored.
        EuroCupGlobalVM.mLiveDataTabs.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                it.data?.also { initTab2(it) }
            }
        })
        // Two separate when blocks run in order for each state: the first sets refresh-layout
        // flags, the second sets label and visibility. Where both touch the same flag, the second
        // wins.
        EuroCupGlobalVM.mLiveDataAllMatchList.observe(
            this, MyObserver {
                mViewModel.run {
                    when (it) {
                        is DataState.SuccessRefresh -> {
                            viewBinding.smartRefreshLayout.setEnableRefresh(true)
                            // For non-empty data this enables load-more, but the second block
                            // below turns it off again, so the final state is off.
                            viewBinding.smartRefreshLayout.setEnableLoadMore(!it.data.isNullOrEmpty())
                            if (it.hasMore) viewBinding.smartRefreshLayout.hasMoreData() else viewBinding.smartRefreshLayout.noMoreData()
                            viewBinding.smartRefreshLayout.finishRefresh()
                        }

                        is DataState.FailRefresh -> {
                            it.exc.logE()
                            viewBinding.smartRefreshLayout.finishRefresh()
                        }

                        is DataState.SuccessMore -> {
                            viewBinding.smartRefreshLayout.finishLoadMore()
                            if (it.hasMore) viewBinding.smartRefreshLayout.hasMoreData() else viewBinding.smartRefreshLayout.noMoreData()
                        }

                        is DataState.FailMore -> {
                            it.exc.logE()
                            viewBinding.smartRefreshLayout.finishLoadMore(false)
                        }

                        else -> {}
                    }
                }
                when (it) {
                    is DataState.Start -> {
                        // Shows the loading label only when there are no rows and the state
                        // carries no data.
                        if (multiTypeAdapterList.items.isEmpty() && it.data.isNullOrEmpty()) {
                            viewBinding.tvLoading.visible()
                        }
                    }

                    is DataState.SuccessRefresh -> {
                        if (it.data.isNullOrEmpty()) {
                            viewBinding.tvLoading.text = R.string.暂无数据.xmlToString()
                            viewBinding.tvLoading.visible()
                            viewBinding.smartRefreshLayout.gone()
                        } else {
                            (parentFragment as? EuroCupTabFragment)?.also { parent ->
                                viewBinding.recyclerList.setPadding(0, 0, 0, parent.bottomHeight)
                            }
                            viewBinding.smartRefreshLayout.setEnableRefresh(true)
                            viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                            viewBinding.tvLoading.gone()
                            viewBinding.smartRefreshLayout.visible()
                        }
                    }

                    is DataState.FailRefresh -> {
                        // Pull-to-refresh stays usable only if rows are already showing; otherwise
                        // retry goes through the label tap.
                        viewBinding.smartRefreshLayout.setEnableRefresh(multiTypeAdapterList.items.isNotEmpty())
                        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                        // Picks between the two failure texts by connectivity, and these are
                        // exactly the texts the label's click handler checks.
                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                        } else {
                            viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                        }
                        it.exc.toast()
                    }

                    else -> {}
                }
            })

        // Runs after every adapter, binder and observer above is set up.
        EuroCupGlobalVM.startLunXun()
    }
}
