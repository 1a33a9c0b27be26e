/*
 * Shows a paged history list for one entry chosen by id and series tag, with a three-tab strip
 * that changes how every row is drawn instead of switching pages. lazyInit reads the arguments,
 * wires the title, date picker and refresh layout, then builds the tabs, registers the adapter's
 * item types and the observer before sending the first request. HistoryDetailViewModel emits
 * DataState values on historyLiveData. The observer first updates the refresh layout's state, then
 * replaces or appends the adapter items. mCount, mStartDate and mEndDate are shared by the date
 * dialog callback and requestData, and they decide which query is sent.
 */
package com.alnonia.module_member.buycp.history.detail

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.buycp.viewmodel.HistoryDetailViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentHistoryDetailSscBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailSSC
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import kotlin.math.max
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * Opened through startFragment inside a FragmentParentActivity and set up in lazyInit rather than
 * in a view-creation callback.
 */
class HistoryDetailSSCFragment : CommBindFragment<FragmentHistoryDetailSscBinding>() {
    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName: String = NPStringFog.decode("")
    private var mStartDate: String = NPStringFog.decode("")
    private var mEndDate: String = NPStringFog.decode("")
    /**
     * Holds the number of latest records to request. The values 30, 50 and 100 match the dialog
     * presets. Zero or less makes requestData use the stored date range with a page size of 20.
     */
    private var mCount: Int = 30
    private val mViewModel by lazy { HistoryDetailViewModel() }
    private val mAdapterList = MultiTypeAdapter()
    /**
     * The same instance is registered with the adapter and changed by the tab listener, so one
     * field change plus a notify alters every bound row.
     */
    private var mItemHistoryDetailSSC = ItemHistoryDetailSSC()

    private fun fillIndicator() {
        val titles = listOf(
            xmlToString(R.string.`号码`), xmlToString(R.string.`大小`), xmlToString(R.string.`单双`)
        )
        // Each tab gets an empty placeholder fragment. The pager exists only to drive the
        // indicator, and the real content is the shared recycler.
        val list = titles.map { EmptyFragment() }
        viewBinding.indicator.removeAllViews()
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page fragment is resumed.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = list.size

            override fun getItem(position: Int): Fragment = list[position]

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        viewBinding.indicator.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                // The tab index is stored directly as the display mode in the order of titles, so
                // the second tab sets mTypeShow to 1. A full notify is needed because every row's
                // look depends on it.
                mItemHistoryDetailSSC.mTypeShow = position
                mAdapterList.notifyDataSetChanged()
            }
        })
        // Selected and unselected tabs share text size 14 and NORMAL style, so only the text
        // colours and the 1-high indicator in APP_MAIN_COLOR mark the selection. setViewPager
        // closes the chain after all styling calls.
        viewBinding.indicator.setExpand(true)
            .setIndicatorWrapText(false)
            .setIndicatorHeight(1)
            .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
            .setShowUnderline(
                false,
                ColorUtil.parseColor(NPStringFog.decode("")),
                1f
            )
            .setTabTextSize(14)
            .setTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setTabTypeface(null)
            .setTabTypefaceStyle(Typeface.NORMAL)
            .setTabBackgroundResId(0)
            .setTabPadding(0)
            .setSelectedTabTextSize(14)
            .setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setSelectedTabTypeface(null)
            .setSelectedTabTypefaceStyle(Typeface.NORMAL)
            .setTabTransY(0f)
            .setTextTransY(0f)
            .setScrollOffset(120)
            .setViewPager(viewBinding.viewPager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Item rows share mItemHistoryDetailSSC. The loading and empty/error types each render a
        // single placeholder row, and tapping the empty/error row repeats a refresh without the
        // loading state.
        mAdapterList.register(Item::class.java, mItemHistoryDetailSSC)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem { requestData(false, false) })

        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each emission is handled in two passes: the first sets refresh and load-more flags and
        // ends running animations, and the second changes the list contents.
        mViewModel.historyLiveData.observe(this, MyObserver { list ->
            // Update the refresh layout's state first, then the list contents
            val refreshLayout = viewBinding.refreshLayout
            when (list) {
                is DataState.SuccessRefresh -> {
                    refreshLayout?.setEnableRefresh(true)
                    // Load-more is allowed only when the refresh returned rows.
                    refreshLayout?.setEnableLoadMore(list.data.isNullOrEmpty().not())
                    if (list.hasMore) {
                        refreshLayout?.hasMoreData()
                    } else {
                        refreshLayout?.noMoreData()
                    }
                    refreshLayout?.finishRefresh()
                }

                is DataState.FailRefresh -> {
                    list.exc.logE()
                    refreshLayout?.finishRefresh()
                }

                is DataState.SuccessMore -> {
                    refreshLayout?.finishLoadMore()
                    if (list.hasMore) {
                        refreshLayout?.hasMoreData()
                    } else {
                        refreshLayout?.noMoreData()
                    }
                }

                is DataState.FailMore -> {
                    list.exc.logE()
                    // Passing false ends the load-more as failed.
                    refreshLayout?.finishLoadMore(false)
                }

                else -> {}
            }

            when (list) {
                is DataState.Start -> {
                    // When Start already carries rows, the current list stays on screen. Only an
                    // empty start swaps in the loading row.
                    if (list.data.isNullOrEmpty()) {
                        mAdapterList.items = (
                            listOf(
                                LoadingBean().apply {
                                    // The placeholder is at least 100dp tall, or the whole refresh
                                    // area if that is taller. For example, 300px for 100dp and a
                                    // 600px layout gives 600.
                                    height = max(dp2px(100), viewBinding.refreshLayout.height)
                                })
                        )
                        mAdapterList.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    val data = list.data ?: emptyList()
                    if (data.isEmpty()) {
                        // An empty successful refresh shows one row built with (false, true),
                        // unlike the default-built row used after a failed refresh.
                        mAdapterList.items = (listOf(EmptyErrorBean(false, true).apply {
                            height = max(dp2px(100), viewBinding.refreshLayout.height)
                        }))
                    } else {
                        mAdapterList.items = data
                    }
                    mAdapterList.notifyDataSetChanged()

                    if (list.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                is DataState.SuccessMore -> {
                    if (list.data.isNullOrEmpty().not()) {
                        // Only newData is appended to the items already shown. The guard checks
                        // data, so nothing is appended when data is null or empty.
                        mAdapterList.items = mAdapterList.items + (list.newData ?: emptyList())
                        mAdapterList.notifyDataSetChanged()
                    }

                    if (list.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    // On failure, rows already shown are kept. The list is replaced by the error
                    // row only when it is empty or still holds the loading placeholder.
                    if (mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                        mAdapterList.items = (listOf(EmptyErrorBean().apply {
                            height = max(dp2px(100), viewBinding.refreshLayout.height)
                        }))
                        mAdapterList.notifyDataSetChanged()
                    }
                }

                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    // The error of a failed page load is shown as a toast, and the current rows
                    // stay.
                    list.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     * Load-more always sends the stored date range. A refresh sends mCount as the size when it is
     * positive, for example 50, and otherwise sends size 20 together with mStartDate and mEndDate.
     */
    private fun requestData(loadMore: Boolean, showLoading: Boolean) {
        if (loadMore) {
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate, mEndDate)
        } else {
            if (mCount > 0) {
                mViewModel.refreshHistory(mSeriesTag, mId, mCount, NPStringFog.decode(""), "", showLoading)
            } else {
                mViewModel.refreshHistory(mSeriesTag, mId, 20, mStartDate, mEndDate, showLoading)
            }
        }
    }

    override fun lazyInit() {
        // Arguments are read here, not at construction, and a missing argument falls back to the
        // decoded default.
        mId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")

        viewBinding.flTitle.titleName.text = mName

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()

        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.tvDate.click {
            // Preset counts map to dialog types 1..3; anything else is a custom date range
            val defaultType = when (mCount) {
                30 -> 1
                50 -> 2
                100 -> 3
                else -> 0
            }
            var startDate = NPStringFog.decode("")
            var endDate = startDate
            // Only a custom range passes the stored dates back to the dialog, so a preset opens
            // without prefilled dates.
            if (defaultType == 0) {
                startDate = mStartDate
                endDate = mEndDate
            }
            DialogDateSelDialogNew2.newInstance().also { dialog ->
                dialog.mDefaultType = defaultType
                dialog.mDefaultStart = startDate
                dialog.mDefaultEnd = endDate
                // The callback updates the shared count and dates before refreshing, so
                // requestData chooses count mode or date mode from selCount.
                dialog.mCallBack = { startDate1, endDate1, selCount, selItem ->
                    mStartDate = startDate1
                    mEndDate = endDate1
                    mCount = selCount
                    viewBinding.tvDate.text = selItem
                    requestData(false, true)
                }
            }.show(childFragmentManager)
        }

        // Pull-to-refresh stays off until the first successful refresh turns it on in the
        // observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }

        // The initial date label depends on whether the locale is Chinese.
        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("")
        } else {
            xmlToString(R.string.`期`) + NPStringFog.decode("")
        }

        // Adapter types are registered before the observer can set items, and the first request is
        // sent only after both are in place.
        fillIndicator()
        registerAdapter()
        registerObserve()

        requestData(false, true)

        val tag = HistoryDetailSSCFragment::class.java.name
        // Adding the tag to the current value first means LiveData's immediate redelivery on
        // observe does not trigger a refresh. Each later value without the tag causes one
        // autoRefresh and is then marked as handled.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(tag)
        AppBaseLiveData.cancelOpenLiveData.observe(this@HistoryDetailSSCFragment) { item ->
            if (item.hasDoneInfo.contains(tag).not()) {
                item.hasDoneInfo.add(tag)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_NAME = ""
        private const val INTENT_KEY_SERIESTAG = ""

        /**
         * Kept in the companion, so the open throttle is shared across every caller in the
         * process.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context, id: String, seriesTag: String, name: String) {
            val activity = ActivityUtils.getTopActivity()
            // Returns without opening a copy if the top activity already hosts this fragment.
            if (activity is FragmentParentActivity && activity.mFragmentName == HistoryDetailSSCFragment::class.java.name) {
                return
            }

            // Calls within two seconds of the last open are ignored. A call 1500 ms after an open
            // returns early, while one at 2500 ms opens and resets the time.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) return
            mLastOpenTime = System.currentTimeMillis()

            // The bundle carries seriesTag, id and name, which lazyInit reads back.
            FragmentParentActivity.startFragment(context, HistoryDetailSSCFragment::class.java, Bundle().apply {
                putString(NPStringFog.decode(""), seriesTag)
                putString(NPStringFog.decode(""), id)
                putString(NPStringFog.decode(""), name)
            })
        }
    }
}
