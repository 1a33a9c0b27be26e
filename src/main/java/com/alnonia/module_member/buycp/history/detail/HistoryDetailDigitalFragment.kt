/*
 * Shows one series' history list inside FragmentParentActivity, opened through the companion's
 * startFragment. lazyInit reads the arguments and wires the title, the date filter and the refresh
 * layout, then asks the view model for the first page. requestData turns the shared filter fields
 * (mCount, mStartDate, mEndDate) into a refresh or load-more call on HistoryDetailViewModel. The
 * results come back as DataState values on historyLiveData, and registerObserve maps them onto the
 * refresh layout's flags and the adapter's items. The date dialog callback and the shared
 * cancelOpenLiveData feed back into requestData or autoRefresh.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailDigitalBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailDigital
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.toast
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import obfuse.NPStringFog
import kotlin.math.max

class HistoryDetailDigitalFragment :
    CommBindFragment<FragmentHistoryDetailDigitalBinding>() {

    companion object {

        private const val INTENT_KEY_SERIESTAG = ""

        private const val INTENT_KEY_ID = ""

        private const val INTENT_KEY_NAME = ""

        /**
         * Lives in the companion, so every instance shares it; it holds the wall-clock millis of
         * the last accepted startFragment call and is used to debounce opens.
         */
        private var mLastOpenTime = 0L

        fun startFragment(
            context: Context,
            seriesTag: String,
            id: String,
            name: String
        ) {
            //避免重复打开
            val topActivity = ActivityUtils.getTopActivity()
            // If the top activity already hosts this fragment class, the open is dropped, so a tap
            // from inside this screen does not stack a second copy.
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == HistoryDetailDigitalFragment::class.java.name) {
                    return
                }
            }
            // Debounce: with the last accepted open at 10000 ms, a call at 11500 gives 1500 < 2000
            // and returns, while one at 12100 proceeds; the timestamp is stored only after both
            // checks pass.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailDigitalFragment::class.java,
                Bundle().apply {
                    // lazyInit reads these values back with the same keys.
                    putString(INTENT_KEY_ID, id)
                    putString(INTENT_KEY_SERIESTAG, seriesTag)
                    putString(INTENT_KEY_NAME, name)
                }
            )
        }
    }

    private var mId = NPStringFog.decode("")

    private var mSeriesTag = NPStringFog.decode("")

    private var mName = NPStringFog.decode("")
    /**
     * The start date, end date and count form the filter shared by requestData and the date
     * dialog; mCount > 0 means the last N records (30 by default), otherwise the start/end range
     * is used.
     */
    internal var mStartDate = NPStringFog.decode("")
    internal var mEndDate = NPStringFog.decode("")
    internal var mCount = 30

    /**
     * Created on first access, which happens in registerObserve before the first requestData.
     */
    private val mViewModel by lazy { HistoryDetailViewModel() }

    private val mAdapterList = MultiTypeAdapter()

    /**
     * Builds a pager with one EmptyFragment per title, here a single title, so the indicator shows
     * one tab; the records themselves are shown in the recycler, not in the pages.
     */
    private fun fillIndicator() {
        val list = arrayOf(xmlToString(rdc.l161.R.string.号码)).asList()
        val fragmentList = ArrayList<EmptyFragment>()
        list.forEach { _ ->
            fragmentList.add(EmptyFragment())
        }

        // Clears any tabs from an earlier call before the indicator is rebound to the new pager
        // adapter.
        viewBinding.indicator.removeAllViews()
        //绑定viewpager
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getPageTitle(position: Int): CharSequence = list[position]
        }
        //显示底部指示器
        viewBinding.indicator
            .setExpand(true)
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

    /**
     * Maps each item class to its binder; the empty/error item's click runs a refresh without the
     * loading placeholder.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        //正常Item
        mAdapterList.register(Item::class.java, ItemHistoryDetailDigital())
        //占位的item
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        //空item、错误item
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            //错误item点击->刷新、重新加载
            requestData(false, false)
        })
        // The adapter is attached after registration so every item type has a binder before the
        // first bind.
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Bound to the fragment's lifecycle; each state goes through two when blocks, the first
        // setting refresh-layout flags and the second updating the list, so success states call
        // hasMoreData/noMoreData in both.
        mViewModel.historyLiveData.observe(
            this,
            MyObserver { state ->
                val refreshLayout = viewBinding.refreshLayout
                when (state) {
                    is DataState.SuccessRefresh -> {
                        refreshLayout.setEnableRefresh(true)
                        // Load-more is allowed only when the refreshed page has items; a null or
                        // empty page turns it off.
                        refreshLayout.setEnableLoadMore(!state.data.isNullOrEmpty())
                        if (state.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                        refreshLayout.finishRefresh()
                    }
                    is DataState.FailRefresh -> {
                        state.exc.logE()
                        refreshLayout.finishRefresh()
                    }
                    is DataState.SuccessMore -> {
                        refreshLayout.finishLoadMore()
                        if (state.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                    }
                    is DataState.FailMore -> {
                        state.exc.logE()
                        // Marks the load-more as failed; the list pass below calls finishLoadMore
                        // again and shows the exception as a toast.
                        refreshLayout.finishLoadMore(false)
                    }
                    else -> {}
                }

                //列表更新
                when (state) {
                    is DataState.Start -> {
                        // The placeholder is shown only when Start carries no data, so rows
                        // already present stay visible during a refresh.
                        if (state.data.isNullOrEmpty()) {
                            //显示占位view   这样重刷新时，再去修改布局数据
                            mAdapterList.items =
                                arrayOf(LoadingBean().apply {
                                    // Height is the larger of 100dp in pixels and the refresh
                                    // layout's height; before layout is measured the height is 0,
                                    // so the placeholder gets 100dp.
                                    height =
                                        Math.max(dp2px(100), viewBinding.refreshLayout.height)
                                }
                                ).asList()
                            mAdapterList.notifyDataSetChanged()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        val list = state.data ?: arrayListOf()
                        if (list.isEmpty()) {
                            mAdapterList.items = arrayOf(EmptyErrorBean(false, true).apply {
                                height = max(dp2px(100), viewBinding.refreshLayout.height)
                            }).asList()
                        } else {
                            mAdapterList.items = list
                        }
                        mAdapterList.notifyDataSetChanged()
                        if (state.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                        if (list.isEmpty()) {
                            viewBinding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                    is DataState.SuccessMore -> {
                        // The check reads state.data, but what is appended is state.newData; it is
                        // added to a copy of the current items, and a null newData adds nothing.
                        if (!state.data.isNullOrEmpty()) {
                            mAdapterList.items = ArrayList(mAdapterList.items).apply {
                                addAll(state.newData ?: arrayListOf())
                            }
                            mAdapterList.notifyDataSetChanged()
                        }
                        if (state.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    }
                    is DataState.FailRefresh -> {
                        // The error item replaces the list only when it is empty or still holds
                        // the loading placeholder; a failed pull-to-refresh over real rows leaves
                        // them in place.
                        if (mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                            mAdapterList.items = arrayOf(EmptyErrorBean().apply {
                                height = max(dp2px(100), viewBinding.refreshLayout.height)
                            }).asList()
                            mAdapterList.notifyDataSetChanged()
                        }
                    }
                    is DataState.FailMore -> {
                        viewBinding.refreshLayout.finishLoadMore()
                        state.exc.toast()
                    }
                    else -> {}
                }
            }
        )
    }

    //true为加载更多  false刷新
    internal fun requestData(loadMore: Boolean, showLoading: Boolean) {
        // Load-more passes only the series, id and date range; refresh picks between count mode
        // and range mode.
        if (loadMore) {
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate, mEndDate)
        } else {
            // For example, mCount = 50 requests 50 records with blank dates, while mCount = 0
            // requests 20 per page within mStartDate..mEndDate.
            if (mCount > 0) {
                mViewModel.refreshHistory(
                    mSeriesTag,
                    mId,
                    mCount,
                    NPStringFog.decode(""),
                    "",
                    showLoading
                )
            } else {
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
    }

    /**
     * Missing arguments fall back to defaults; the indicator, adapter and observer are set up
     * before requestData so the first state has somewhere to go.
     */
    override fun lazyInit() {
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")

        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()

        viewBinding.flTitle.ivBack.click { mActivity.finish() }
        viewBinding.tvDate.click {
            var type = 0
            // Maps the count to the dialog's preset type: 30 → 1, 50 → 2, 100 → 3; any other
            // count, including 0 from a date range, gives type 0.
            when (mCount) {
                30 -> {
                    type = 1
                }
                50 -> {
                    type = 2
                }
                100 -> {
                    type = 3
                }
            }
            var startDate = NPStringFog.decode("")
            var endDate = startDate
            // The current range is passed to the dialog only for type 0, so the dialog reopens on
            // the range that was chosen before.
            if (type == 0) {
                startDate = mStartDate
                endDate = mEndDate
            }
            DialogDateSelDialogNew2.newInstance()
                .apply {
                    mDefaultType = type
                    mDefaultStart = startDate
                    mDefaultEnd = endDate
                    // Stores the new filter, shows its label, and refreshes with the loading
                    // placeholder.
                    mCallBack = { start, end, count, name ->
                        mStartDate = start
                        mEndDate = end
                        mCount = count
                        viewBinding.tvDate.text = name
                        requestData(false, true)
                    }
                }
                .show(childFragmentManager)
        }

        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }
        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) NPStringFog.decode("") else {
                xmlToString(rdc.l161.R.string.期) + NPStringFog.decode("")
            }
        fillIndicator()
        registerAdapter()
        registerObserve()

        requestData(false, true)
        val name = HistoryDetailDigitalFragment::class.java.name
        // The name is added to the current value before observing; LiveData redelivers that value
        // on observe, and because the name is already there, it does not trigger a refresh. If the
        // value is null, nothing is added.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(name)
        AppBaseLiveData.cancelOpenLiveData.observe(this@HistoryDetailDigitalFragment) {
            // A newly posted value without this name triggers one autoRefresh, and the name is
            // recorded so the same value does not refresh again.
            if (!it.hasDoneInfo.contains(name)) {
                it.hasDoneInfo.add(name)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }
}
