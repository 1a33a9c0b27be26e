/*
 * Shows a paged, pull-to-refresh history list for one series and id inside a host activity.
 * lazyInit reads the arguments and wires up the title, the date chooser and the refresh listeners.
 * It then builds a one-tab indicator, registers the list binders, subscribes to the view model's
 * history state and sends the first request. requestData sends refresh or load-more calls to
 * HistoryDetailViewModel. Each DataState that comes back goes through registerObserve, which
 * updates the refresh layout flags and swaps the adapter items between loading, empty/error and
 * data rows.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailPowerballBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailPowerball
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import kotlin.math.max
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
import obfuse.NPStringFog

class HistoryDetailPowerballFragment :
    CommBindFragment<FragmentHistoryDetailPowerballBinding>() {
    /**
     * Filled from the arguments in lazyInit before any request; every view-model call passes
     * mSeriesTag and mId.
     */
    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName = NPStringFog.decode("")

    /**
     * There is one instance per fragment, so the observer in registerObserve and the calls in
     * requestData share the same historyLiveData.
     */
    private val mViewModel by lazy { HistoryDetailViewModel() }

    /**
     * Holds either Item rows or a single LoadingBean or EmptyErrorBean placeholder;
     * registerObserve replaces or extends the items list and then notifies.
     */
    private val mAdapterList = MultiTypeAdapter()

    private var mItemHistoryDetailPowerball = ItemHistoryDetailPowerball()

    /**
     * Builds a pager with exactly one tab and one EmptyFragment; the history rows are shown in the
     * recycler, not in these pages.
     */
    private fun fillIndicator() {
        val tags = arrayOf(
            xmlToString(R.string.号码)
        )
        val fragments = arrayListOf<EmptyFragment>()
        tags.forEach {
            fragments.add(EmptyFragment())
        }
        // Removes any tab views already in the indicator before the pager adapter is replaced.
        viewBinding.indicator.removeAllViews()
        // Uses childFragmentManager because the pages are nested inside this fragment.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence = tags[position]
        }
        viewBinding.indicator.apply {
            setExpand(true)
                .setIndicatorWrapText(false)
                .setIndicatorHeight(1)
                .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
                .setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f)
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
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // MultiTypeAdapter picks a binder by the class of each item, which lets data rows and
        // placeholders share one list.
        mAdapterList.register(Item::class.java, mItemHistoryDetailPowerball)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(EmptyErrorBean::class.java,
            EmptyErrorCPItem {
                // Tapping the empty/error placeholder retries a fresh refresh without the loading
                // placeholder.
                requestData(false, false)
            }
        )
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Bound to this fragment's lifecycle. Each state is handled in two passes: the when block
        // updates the refresh layout, then the if-chain updates the adapter items.
        mViewModel.historyLiveData.observe(this, MyObserver(
            success = {
                mViewModel.apply {
                    val refreshLayout = viewBinding.refreshLayout
                    when (it) {
                        is DataState.SuccessRefresh -> {
                            refreshLayout?.setEnableRefresh(true)
                            // Load-more is enabled only when the first page returned rows.
                            refreshLayout?.setEnableLoadMore(!it.data.isNullOrEmpty())
                            if (it.hasMore) {
                                refreshLayout?.hasMoreData()
                            } else {
                                refreshLayout?.noMoreData()
                            }
                            refreshLayout?.finishRefresh()
                        }

                        is DataState.FailRefresh -> {
                            it.exc.logE()
                            refreshLayout?.finishRefresh()
                        }

                        is DataState.SuccessMore -> {
                            refreshLayout?.finishLoadMore()
                            if (it.hasMore) {
                                refreshLayout?.hasMoreData()
                            } else {
                                refreshLayout?.noMoreData()
                            }
                        }

                        is DataState.FailMore -> {
                            it.exc.logE()
                            refreshLayout?.finishLoadMore(false)
                        }

                        else -> {}
                    }

                    // The loading placeholder appears only when Start carries no data. Its height
                    // is at least 100dp or the refresh layout height; for example, a 600px layout
                    // where 100dp is 300px gives 600px.
                    if (it is DataState.Start) {
                        if (it.data.isNullOrEmpty()) {
                            mAdapterList.items = listOf(LoadingBean().apply {
                                height = max(dp2px(100), viewBinding.refreshLayout.height)
                            })
                            mAdapterList.notifyDataSetChanged()
                        }
                    } else if (it is DataState.SuccessRefresh) {
                        val data = it.data ?: arrayListOf()
                        // An empty refresh replaces all rows with a single empty placeholder.
                        if (data.isNullOrEmpty()) {
                            mAdapterList.items = listOf(EmptyErrorBean(false, true).apply {
                                height = max(dp2px(100), viewBinding.refreshLayout.height)
                            })
                        } else {
                            // A successful refresh replaces the list rather than appending to it.
                            mAdapterList.items = data
                        }
                        mAdapterList.notifyDataSetChanged()
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }

                        if (data.isEmpty()) {
                            viewBinding.refreshLayout.setEnableLoadMore(false)
                        }

                    } else if (it is DataState.SuccessMore) {
                        // The check uses data, but only newData is appended to the existing rows.
                        if (!it.data.isNullOrEmpty()) {
                            mAdapterList.items = mAdapterList.items + (it.newData ?: arrayListOf())
                            mAdapterList.notifyDataSetChanged()
                        }
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    } else if (it is DataState.FailRefresh) {
                        // A failed refresh shows the error placeholder only if nothing is
                        // displayed or the loading placeholder is still there; rows that are
                        // already shown are kept.
                        if (mAdapterList.items.isEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                            mAdapterList.items = listOf(EmptyErrorBean().apply {
                                height = max(dp2px(100), viewBinding.refreshLayout.height)
                            })
                            mAdapterList.notifyDataSetChanged()
                        }
                    } else if (it is DataState.FailMore) {
                        // A failed load-more ends the footer and shows the exception as a toast.
                        viewBinding.refreshLayout.finishLoadMore()
                        it.exc.toast()
                    }
                }
            }
        ))
    }

    /**
     * Date filter state shared by the dialog callback and requestData. A positive mCount means
     * "latest N" mode; otherwise the start and end dates are used.
     */
    private var mStartDate = NPStringFog.decode("")
    private var mEndDate = NPStringFog.decode("")
    private var mCount = 30
    /**
     * Load-more always uses the date range. A refresh with mCount = 50 asks for 50 records with no
     * dates; with mCount = 0 it asks for pages of 20 between mStartDate and mEndDate. showLoading
     * is forwarded only on refresh.
     */
    fun requestData(
        loadMore: Boolean,
        showLoading: Boolean,
    ) {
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
        // Missing arguments fall back to the same default value the fields start with.
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.tvDate.click {
            // Maps the stored count to a dialog preset: 30→1, 50→2, 100→3. Any other count (for
            // example 0 after a custom range) gives 0, and only then are the stored dates passed
            // as defaults.
            val type = when (mCount) {
                30 -> 1
                50 -> 2
                100 -> 3
                else -> 0
            }
            val start = if (type == 0) {
                mStartDate
            } else {
                NPStringFog.decode("")
            }
            val end = if (type == 0) {
                mEndDate
            } else {
                NPStringFog.decode("")
            }
            DialogDateSelDialogNew2.newInstance()
                .apply {
                    mDefaultType = type
                    mDefaultStart = start
                    mDefaultEnd = end
                    // Stores the chosen filter before refreshing so that requestData reads the new
                    // values. The qualified this is needed because, inside apply, this refers to
                    // the dialog.
                    mCallBack = { start, end, count, date ->
                        mStartDate = start
                        mEndDate = end
                        mCount = count
                        this@HistoryDetailPowerballFragment.viewBinding.tvDate.text = date
                        requestData(false, true)
                    }
                }
                .show(childFragmentManager)
        }

        // Pull-to-refresh stays off until the first SuccessRefresh turns it on.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }
        // The initial date label depends on the device locale.
        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("")
        } else {
            xmlToString(R.string.期) + NPStringFog.decode("")
        }

        // The order matters: the adapter is attached and the observer registered before the first
        // requestData.
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, true)


        // Reload once for a cancel-open event this page has not handled yet.
        val cancelOpenLiveData = AppBaseLiveData.cancelOpenLiveData
        // The key is the class name, so every instance of this fragment shares one entry in
        // hasDoneInfo.
        val key = this::class.java.name
        // Marks the current event as handled before observing. LiveData replays its latest value
        // to a new observer, and without this mark the page would refresh again right after its
        // first load.
        cancelOpenLiveData.value?.hasDoneInfo?.add(key)
        cancelOpenLiveData.observe(this) {
            val hasDoneInfo = it.hasDoneInfo
            if (!hasDoneInfo.contains(key)) {
                hasDoneInfo.add(key)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    companion object {

        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_NAME = ""

        /**
         * Kept in the companion, so it is shared by every call to startFragment in the process.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(
            context: Context,
            seriesTag: String,
            id: String,
            name: String,
        ) {
            // Does nothing if the top activity already hosts this fragment.
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity is FragmentParentActivity) {
                val fragName = currentActivity.mFragmentName
                if (fragName == HistoryDetailPowerballFragment::class.java.name) {
                    return
                }
            }


            // Debounce: a call that comes less than 2000 ms after the last accepted open (for
            // example 1500 ms later) is dropped. The timestamp is updated only when an open goes
            // through.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            // The bundle keys here are the ones lazyInit reads back into mId, mSeriesTag and
            // mName.
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailPowerballFragment::class.java,
                Bundle().apply {
                    putString(INTENT_KEY_ID, id)
                    putString(INTENT_KEY_SERIESTAG, seriesTag)
                    putString(INTENT_KEY_NAME, name)
                })
        }
    }
}
