/*
 * Shows a pull-to-refresh, pageable list of history records for one series tag and id, filtered
 * either by a preset count (30, 50 or 100) or by a start/end date range picked in a dialog.
 * startFragment packs the id, series tag and name into a Bundle and hosts the fragment in
 * FragmentParentActivity. lazyInit reads them back, wires the title bar, date button and refresh
 * layout, registers the adapter and the observer, then issues the first refresh. requestData
 * forwards to HistoryDetailViewModel, whose historyLiveData emits DataState values that the
 * observer maps to refresh-layout flags and adapter rows. A shared cancel-open LiveData triggers
 * one auto-refresh per new event.
 */
package com.alnonia.module_member.buycp.history.detail

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailVnBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailVn
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import kotlin.math.max

/**
 * 历史详情
 */
class HistoryDetailVNFragment : CommBindFragment<FragmentHistoryDetailVnBinding>() {

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_NAME = ""

        /**
         * Lives in the companion object, so the open time is shared by every call to startFragment
         * and drives the 2000 ms debounce below.
         */
        private var mLastOpenTime = 0L

        fun startFragment(
            context: Context,
            seriesTag: String,
            id: String,
            name: String
        ) {
            // If the top activity already hosts this fragment, the call returns, so a second copy
            // is never stacked on top.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == HistoryDetailVNFragment::class.java.name)
                return

            // Example: an open at t=1000 followed by a call at t=2500 gives 1500 < 2000, so the
            // second call is ignored. The timestamp is only updated when an open goes through.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L)
                return
            mLastOpenTime = System.currentTimeMillis()


            val bundle = Bundle()
            bundle.putString(NPStringFog.decode(""), id)
            bundle.putString(NPStringFog.decode(""), seriesTag)
            bundle.putString(NPStringFog.decode(""), name)
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailVNFragment::class.java,
                bundle
            )
        }
    }

    /**
     * These fields are filled from the fragment arguments in lazyInit and are passed to every
     * view-model request.
     */
    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName = NPStringFog.decode("")

    private val mViewModel: HistoryDetailViewModel by lazy {
        HistoryDetailViewModel()
    }

    private val mAdapterList = MultiTypeAdapter()
    /**
     * Kept as a field so the same binder instance is the one registered for Item rows.
     */
    private var mItemHistoryDetailVn = ItemHistoryDetailVn()

    //开奖数量
    var mCount = 30

    //开始时间
    var mStartDate = NPStringFog.decode("")

    //结束时间
    var mEndDate = NPStringFog.decode("")

    /**
     * 填入指示器
     */
    private fun fillIndicator() {
        //填入adapter
        val titleList = listOf(xmlToString(rdc.l161.R.string.号码))

        // One EmptyFragment is added per title, so fragmentList and titleList stay the same size,
        // which getCount and getPageTitle both rely on.
        val fragmentList = ArrayList<EmptyFragment>().apply {
            for (i in titleList) {
                add(EmptyFragment())
            }
        }
        // Clears any tabs left from an earlier call before the indicator is styled and bound
        // again.
        viewBinding.indicator.removeAllViews()
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getPageTitle(position: Int): CharSequence = titleList[position]
        }

        // The pager adapter is assigned above, before setViewPager runs at the end of this chain,
        // so the indicator can read the page titles.
        viewBinding.indicator
            .setExpand(true) // 各标题 等分宽度
            .setIndicatorWrapText(false) //指示器 text 宽度
            .setIndicatorHeight(1) //指示器 高度
            .setIndicatorColor(AppConfig.APP_MAIN_COLOR) //指示器 颜色
            .setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f) //底线
            .setTabTextSize(14) //标题文字 尺寸大小
            .setTabTextColor(ColorUtil.parseColor(NPStringFog.decode(""))) //标题文字 颜色
            .setTabTypeface(null)
            .setTabTypefaceStyle(0)
            .setTabBackgroundResId(0)
            .setTabPadding(0)
            .setSelectedTabTextSize(14)
            .setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setSelectedTabTypeface(null)
            .setSelectedTabTypefaceStyle(0)
            .setTabTransY(0f)
            .setTextTransY(0f)
            .setScrollOffset(120)
            .setViewPager(viewBinding.viewPager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Each bean type maps to its own binder: Item for data rows, LoadingBean for the loading
        // placeholder, and EmptyErrorBean for the empty or error placeholder.
        mAdapterList.register(Item::class.java, mItemHistoryDetailVn)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(
            EmptyErrorBean::class.java, EmptyErrorCPItem({
                // Tapping retry on the empty/error placeholder runs a plain refresh without the
                // loading state.
                requestData(false, false)
            })
        )
        viewBinding.recycler.adapter = mAdapterList
    }

    /**
     * 监听历史数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each DataState passes through two stages: the when block updates the refresh layout, and
        // the if-chain below replaces or extends the adapter items.
        mViewModel.historyLiveData.observe(this, MyObserver(success = {
            // 刷新控件状态
            val refreshLayout = viewBinding.refreshLayout
            when (it) {
                is DataState.SuccessRefresh -> {
                    refreshLayout.run {
                        setEnableRefresh(true)
                        // Load-more is only enabled when the first page returned data.
                        setEnableLoadMore(!it.data.isNullOrEmpty())
                        if (it.hasMore)
                            hasMoreData(this)
                        else
                            noMoreData(this)
                        finishRefresh()
                    }
                }

                is DataState.FailRefresh -> {
                    logE(it.exc)
                    refreshLayout.finishRefresh()
                }

                is DataState.SuccessMore -> {
                    refreshLayout.finishLoadMore()
                    if (it.hasMore)
                        hasMoreData(refreshLayout)
                    else
                        noMoreData(refreshLayout)
                }

                is DataState.FailMore -> {
                    logE(it.exc)
                    // Passing false ends the load-more animation as a failed load.
                    refreshLayout.finishLoadMore(false)
                }

                else -> {}
            }

            if (it is DataState.Start) {
                // The loading placeholder replaces the list only when there is no data yet, so a
                // refresh over existing rows keeps them visible.
                if (it.data.isNullOrEmpty()) {
                    mAdapterList.items = listOf(LoadingBean().apply {
                        // Example: if dp2px(100) gives 300 px and the layout is 1800 px tall, the
                        // height is 1800. Before the layout is measured, its height is 0, so the
                        // height is 300.
                        height = max(dp2px(100), viewBinding.refreshLayout.height)
                    })
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.SuccessRefresh) {
                val list = it.data.orEmpty()
                if (list.isEmpty()) {
                    // An empty result gets EmptyErrorBean(false, true), while a failed refresh
                    // below uses the default constructor.
                    mAdapterList.items = listOf(EmptyErrorBean(false, true).apply {
                        height = max(dp2px(100), viewBinding.refreshLayout.height)
                    })
                } else {
                    mAdapterList.items = list
                }
                mAdapterList.notifyDataSetChanged()

                if (it.hasMore)
                    hasMoreData(viewBinding.refreshLayout)
                else
                    noMoreData(viewBinding.refreshLayout)

                // Load-more is turned off for an empty list even if hasMoreData was just called.
                if (list.isEmpty()) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else if (it is DataState.SuccessMore) {
                if (!it.data.isNullOrEmpty()) {
                    // The guard checks data, but only newData is appended to the existing items.
                    mAdapterList.items = mAdapterList.items + (it.newData.orEmpty())
                    mAdapterList.notifyDataSetChanged()
                }
                if (it.hasMore)
                    hasMoreData(viewBinding.refreshLayout)
                else
                    noMoreData(viewBinding.refreshLayout)
            } else if (it is DataState.FailRefresh) {
                // A failed refresh replaces the list only when it is empty or still showing the
                // loading placeholder, so rows that are already loaded stay on screen.
                if (mAdapterList.items.isEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                    mAdapterList.items = listOf(EmptyErrorBean().apply {
                        height = max(dp2px(100), viewBinding.refreshLayout.height)
                    })
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // A failed page load keeps the current rows and only shows the error as a toast.
                toast(it.exc)
            }
        }))
    }

    /**
     * 刷新 和 加载更多
     */
    private fun requestData(loadMore: Boolean, showLoading: Boolean) {
        // Load-more always passes the stored date range and no count.
        if (loadMore) {
            //加载更多
            mViewModel.loadMoreHistory(
                mSeriesTag,
                mId,
                mStartDate,
                mEndDate
            )
        } else {
            //刷新
            if (mCount > 0)
                // A positive mCount asks for the latest mCount records with no dates. Otherwise it
                // uses date mode with a fixed count of 20. Example: if the dialog returns count 0
                // with a start and end date, the else branch runs.
                mViewModel.refreshHistory(
                    mSeriesTag,
                    mId,
                    mCount,
                    NPStringFog.decode(""),
                    "",
                    showLoading
                )
            else
                mViewModel.refreshHistory(
                    mSeriesTag,
                    mId,
                    20,
                    mStartDate,
                    mEndDate,
                    showLoading
                )
        }
    }

    override fun lazyInit() {
        // Reads back the three Bundle entries written by startFragment. A missing entry falls back
        // to the default value.
        mId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()

        val ivBack = viewBinding.flTitle.ivBack
        ivBack.setOnClickListener {
            // 600ms 内防重复点击
            val tag = ivBack.getTag(R.id.id_tag_click)
            // The time of the last accepted click is stored in the view tag. Example: clicks at
            // 1000 and 1400 differ by 400 ms, which is not above 600, so the second click is
            // ignored.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }
        val tvDate = viewBinding.tvDate
        tvDate.setOnClickListener {
            // 600ms 内防重复点击
            val tag = tvDate.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                tvDate.setTag(R.id.id_tag_click, System.currentTimeMillis())
                //选择日期
                var currentType = 0
                var startDate = NPStringFog.decode("")
                var endDate = startDate
                // The preset counts 30, 50 and 100 map to dialog types 1, 2 and 3. Any other count
                // leaves type 0, and the stored dates are then passed to the dialog as defaults.
                when (mCount) {
                    30 -> {
                        currentType = 1
                    }
                    50 -> {
                        currentType = 2
                    }
                    100 -> {
                        currentType = 3
                    }
                }
                if (currentType == 0) {
                    startDate = mStartDate
                    endDate = mEndDate
                }

                DialogDateSelDialogNew2.newInstance().apply {
                    mDefaultType = currentType
                    mDefaultStart = startDate
                    mDefaultEnd = endDate
                    // The chosen range, count and label are stored, then a refresh runs with the
                    // loading state so the list reloads for the new filter.
                    mCallBack = { start, end, count, name ->
                        mStartDate = start
                        mEndDate = end
                        mCount = count
                        this@HistoryDetailVNFragment.viewBinding.tvDate.text = name
                        requestData(false, true)
                    }
                }.show(childFragmentManager)
            }
        }

        // Pull-to-refresh starts disabled, and the first SuccessRefresh turns it on in the
        // observer.
        viewBinding.refreshLayout.run {
            //是否启用下拉刷新功能
            setEnableRefresh(false)
            setNoMoreData(false)

            setOnRefreshListener {
                requestData(loadMore = false, showLoading = false)
            }
            setOnLoadMoreListener {
                requestData(loadMore = true, showLoading = false)
            }

        }

        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) NPStringFog.decode("") else xmlToString(rdc.l161.R.string.期) + NPStringFog.decode("")

        fillIndicator()
        registerAdapter()
        registerObserve()

        // Runs after registerObserve, so the observer is already attached when the first states
        // are emitted.
        requestData(loadMore = false, showLoading = true)

        // 处理撤单
        val hasDoneKey = HistoryDetailVNFragment::class.java.name
        // The current event is marked as handled before observing, so the value replayed on
        // subscription does not trigger a refresh; only a later event without this key does.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(hasDoneKey)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            // Adding the key marks the event as handled, so the same event object triggers
            // autoRefresh at most once.
            if (!it.hasDoneInfo.contains(hasDoneKey)) {
                it.hasDoneInfo.add(hasDoneKey)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

}
