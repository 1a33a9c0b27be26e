/*
 * Shows a paged history list for one id and series tag on a screen hosted by
 * FragmentParentActivity. The companion launcher puts the id, series tag and name into the
 * fragment's arguments, and lazyInit reads them back, wires the back and date controls, builds a
 * one-tab indicator, registers the list binders, subscribes to the view model and fires the first
 * refresh. Every load goes through requestData, which picks a count-based refresh, a date-range
 * refresh or load-more. The view model answers with DataState values that drive both the refresh
 * layout's spinners and the adapter's items. The date dialog rewrites the shared count and date
 * fields before refreshing, and a shared cancel-open LiveData triggers one automatic refresh per
 * new value.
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
import com.cv.impl.R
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailUkBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailUk
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import obfuse.NPStringFog

class HistoryDetailUkFragment :
    CommBindFragment<FragmentHistoryDetailUkBinding>() {

    companion object {
        private val INTENT_KEY_ID = NPStringFog.decode("")
        private val INTENT_KEY_NAME = NPStringFog.decode("")
        private val INTENT_KEY_SERIESTAG = NPStringFog.decode("")

        /**
         * Lives in the companion, so the two-second launch throttle is shared by every caller in
         * the process, not by each fragment instance.
         */
        private var mLastOpenTime = 0L

        fun startFragment(
            context: Context,
            id: String,
            seriesTag: String,
            name: String
        ) {
            // If the top activity already hosts this fragment class, the launch is dropped at
            // once, so a second tap cannot stack a duplicate detail screen even after the throttle
            // has expired.
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity) {
                if (activity.mFragmentName == HistoryDetailUkFragment::class.java.name) {
                    return
                }
            }
            // Example: launches at 0 ms and 1500 ms leave the second one ignored, while one at
            // 2100 ms opens; the timestamp only moves when a launch goes ahead.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_ID, id)
            bundle.putString(INTENT_KEY_SERIESTAG, seriesTag)
            bundle.putString(INTENT_KEY_NAME, name)
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailUkFragment::class.java,
                bundle
            )
        }
    }


    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName = NPStringFog.decode("")
    private var mStartDate = NPStringFog.decode("")
    private var mEndDate = NPStringFog.decode("")
    /**
     * A positive count means a count-based query; zero or less means the stored start and end
     * dates are used. The date button also maps 30, 50 and 100 to dialog presets 1, 2 and 3.
     */
    private var mCount = 30

    private val mViewModel: HistoryDetailViewModel by lazy { HistoryDetailViewModel() }

    private val mAdapterList = MultiTypeAdapter()
    private var mItemHistoryDetailUk = ItemHistoryDetailUk()

    /**
     * The pages are empty fragments created one per title, so the indicator has a ViewPager to
     * bind to; the real list lives in the recycler outside the pager.
     */
    private fun fillIndicator() {
        val titles =
            arrayListOf<String>(rdc.l161.R.string.号码.xmlToString())
        val fragments = arrayListOf<EmptyFragment>()
        titles.forEach { _ ->
            fragments.add(EmptyFragment())
        }
        viewBinding.indicator.run {
            // Clears tabs left from an earlier call; the pager adapter must be set before
            // setViewPager so the indicator can read its page count and titles.
            removeAllViews()
            viewBinding.viewPager.adapter =
                object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getCount(): Int = fragments.size

                    override fun getItem(position: Int): Fragment = fragments[position]

                    override fun getPageTitle(position: Int): CharSequence = titles[position]
                }
            // Selected and unselected tabs share this text colour and style, so only the 1-high
            // indicator line in the main colour marks the selection.
            val tabTextColor = NPStringFog.decode("")
            setExpand(true)
                .setIndicatorWrapText(false)
                .setIndicatorHeight(1)
                .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
                .setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f)
                .setTabTextSize(14)
                .setTabTextColor(ColorUtil.parseColor(tabTextColor))
                .setTabTypeface(null)
                .setTabTypefaceStyle(Typeface.NORMAL)
                .setTabBackgroundResId(0)
                .setTabPadding(0)
                .setSelectedTabTextSize(14)
                .setSelectedTabTextColor(ColorUtil.parseColor(tabTextColor))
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
        // The adapter dispatches by item class: Item rows, a loading placeholder, and an
        // empty/error placeholder whose retry callback re-runs a refresh without showing the
        // loading placeholder.
        mAdapterList.register(Item::class, mItemHistoryDetailUk)
        mAdapterList.register(LoadingBean::class, LoadingItem())
        mAdapterList.register(
            EmptyErrorBean::class,
            EmptyErrorCPItem {
                requestData(loadMore = false, showLoading = false)
            }
        )
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each state is handled in two passes: this if-chain settles the refresh layout's spinners
        // and no-more-data flag, then the when below rewrites the adapter items.
        mViewModel.historyLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                viewBinding.refreshLayout?.apply {
                    setEnableRefresh(true)
                    // Load-more is switched on only when the refresh returned rows, so an empty
                    // result cannot trigger paging.
                    setEnableLoadMore(!it.data.isNullOrEmpty())
                    if (it.hasMore) {
                        hasMoreData()
                    } else {
                        noMoreData()
                    }
                    finishRefresh()
                }
            } else if (it is DataState.FailRefresh) {
                it.exc.logE()
                viewBinding.refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout?.finishLoadMore()
                if (it.hasMore) {
                    viewBinding.refreshLayout?.hasMoreData()
                } else {
                    viewBinding.refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                it.exc.logE()
                // Passing false ends the load-more spinner as a failure rather than a success.
                viewBinding.refreshLayout?.finishLoadMore(false)
            }

            when (it) {
                is DataState.SuccessRefresh -> {
                    // A null list is handled the same as an empty one.
                    val list = it.data ?: arrayListOf()
                    if (list.isEmpty()) {
                        val empty =
                            EmptyErrorBean(false, true)
                        empty.height =
                            maxOf((dp2px(100)), viewBinding.refreshLayout.height)
                        mAdapterList.items = arrayListOf(empty)
                    } else {
                        mAdapterList.items = list
                    }
                    mAdapterList.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    if (list.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                is DataState.Start -> {
                    // The loading placeholder is shown only when the state carries no data, so
                    // rows already on screen stay visible during a reload.
                    if (it.data.isNullOrEmpty()) {
                        val loading = LoadingBean()
                        loading.height =
                            maxOf((dp2px(100)), viewBinding.refreshLayout.height)
                        mAdapterList.items = arrayListOf(loading)
                        mAdapterList.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessMore -> {
                    if (!it.data.isNullOrEmpty()) {
                        // Appends only the newly fetched page to the current items as a new list;
                        // the full data list serves only as the guard.
                        mAdapterList.items = mAdapterList.items + (it.newData ?: arrayListOf())
                        mAdapterList.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    // The error placeholder replaces the list only when nothing is shown or only
                    // the loading placeholder is; otherwise earlier rows stay and only the spinner
                    // stops.
                    if (mAdapterList.items.isNullOrEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                        val empty = EmptyErrorBean()
                        empty.height =
                            maxOf((dp2px(100)), viewBinding.refreshLayout.height)
                        mAdapterList.items = arrayListOf(empty)
                        mAdapterList.notifyDataSetChanged()
                    }
                }

                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     * Load-more sends the stored dates but no count. A refresh with a positive count sends mCount
     * with fixed date arguments instead of the stored ones; otherwise it pages by 20 over the
     * stored range, for example after the dialog returns count 0 with a custom range.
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
        // Missing arguments fall back to defaults, so the fields are never null.
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        val ivBack = viewBinding.flTitle.ivBack
        ivBack.setOnClickListener {
            // 600ms 内重复点击不响应
            val lastClickTime = ivBack.getTag(R.id.id_tag_click)
            // The tag stores the last accepted click time as a Long, read back through toString;
            // clicks at 0 and 400 ms open once, and one at 700 ms is accepted again.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }
        val tvDate = viewBinding.tvDate
        tvDate.setOnClickListener {
            // 600ms 内重复点击不响应
            val lastClickTime = tvDate.getTag(R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvDate.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Any count outside 30, 50 and 100 is treated as a custom date range (preset 0).
                val defaultType = when (mCount) {
                    30 -> {
                        1
                    }

                    50 -> {
                        2
                    }

                    100 -> {
                        3
                    }

                    else -> {
                        0
                    }
                }
                val defaultStart: String
                val defaultEnd: String
                // Only the custom preset pre-fills the dialog with the stored dates; the count
                // presets start it with fixed values.
                if (defaultType == 0) {
                    defaultStart = mStartDate
                    defaultEnd = mEndDate
                } else {
                    defaultStart = NPStringFog.decode("")
                    defaultEnd = defaultStart
                }
                DialogDateSelDialogNew2.newInstance().apply {
                    mDefaultType = defaultType
                    mDefaultStart = defaultStart
                    mDefaultEnd = defaultEnd
                    // The fields are set before requestData so the new refresh reads the chosen
                    // range and count, and showLoading is true so the loading placeholder appears.
                    mCallBack = { startDate, endDate, count, text ->
                        this@HistoryDetailUkFragment.mStartDate = startDate
                        this@HistoryDetailUkFragment.mEndDate = endDate
                        this@HistoryDetailUkFragment.mCount = count
                        this@HistoryDetailUkFragment.viewBinding.tvDate.text = text
                        this@HistoryDetailUkFragment.requestData(false, true)
                    }
                }.show(childFragmentManager)
            }
        }

        // Pull-to-refresh stays off until the first successful refresh turns it back on in the
        // observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }

        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("")
        } else {
            rdc.l161.R.string.期.xmlToString() + NPStringFog.decode("")
        }
        // Binders and the observer are set up before the first request, so its Start and result
        // states find the adapter ready.
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, true)

        // 取消开奖的事件监听
        val cancelOpenObserverCancelKey = HistoryDetailUkFragment::class.java.name
        // Marking the value already held before observing keeps the observer from refreshing on
        // that old value; only later values without this key trigger a refresh.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(cancelOpenObserverCancelKey)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            if (!it.hasDoneInfo.contains(cancelOpenObserverCancelKey)) {
                it.hasDoneInfo.add(cancelOpenObserverCancelKey)
                // autoRefresh runs through the refresh listener above, which calls
                // requestData(false, false).
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }
}
