/*
 * Shows the draw history of one series as a paged list, with a single-tab indicator, a date or
 * count picker and pull-to-refresh. startFragment packs id, series tag and name into a Bundle for
 * FragmentParentActivity, and lazyInit reads them back before it wires the title bar, the picker
 * and the refresh listeners. requestData drives HistoryDetailViewModel, whose historyLiveData
 * emits DataState values. registerObserve turns those values into refresh-layout status and
 * adapter items. mCount, mStartDate and mEndDate are shared by the picker callback and
 * requestData, and they decide whether a refresh asks for a number of issues or for a date range.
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
import androidx.lifecycle.Observer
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailMegaBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailMega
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

class HistoryDetailMegaFragment : CommBindFragment<FragmentHistoryDetailMegaBinding>() {
    companion object {
        private val INTENT_KEY_SERIESTAG = NPStringFog.decode("")
        private val INTENT_KEY_ID = NPStringFog.decode("")
        private val INTENT_KEY_NAME = NPStringFog.decode("")

        /**
         * Lives in the companion, so one timestamp throttles starts from every caller in the
         * process.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(context: Context, id: String, seriesTag: String, name: String) {
            // 宿主页面去重
            val activity = ActivityUtils.getTopActivity()
            // If the top activity already hosts this fragment, the call returns, so a second tap
            // does not stack a second detail page.
            if (activity is FragmentParentActivity && activity.mFragmentName == HistoryDetailMegaFragment::class.java.name) {
                return
            }
            // 当前正在跳转的页面去重
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // The timestamp is stored only when a start is accepted. Calls at 1000 ms and 2500 ms
            // leave the window anchored at 1000, so a call at 3100 ms passes.
            mLastOpenTime = System.currentTimeMillis()
            val b = Bundle()
            b.putString(INTENT_KEY_SERIESTAG, seriesTag)
            b.putString(INTENT_KEY_ID, id)
            b.putString(INTENT_KEY_NAME, name)
            FragmentParentActivity.startFragment(context, HistoryDetailMegaFragment::class.java, b)
        }
    }

    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName = NPStringFog.decode("")

    var mStartDate = NPStringFog.decode("")
    var mEndDate = NPStringFog.decode("")
    /**
     * The picker treats 30, 50 and 100 as presets. Any other value opens it in custom-range mode.
     */
    var mCount = 30  // 默认显示30期号码

    /**
     * Built directly rather than through a provider, so it belongs to this fragment object and is
     * created on first use in registerObserve.
     */
    private val mViewModel by lazy { HistoryDetailViewModel() }

    private val mAdapterList = MultiTypeAdapter()
    private var mItemHistoryDetailMega = ItemHistoryDetailMega()

    override fun lazyInit() {
        // Missing arguments fall back to the decoded default, so the request parameters are never
        // null.
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")

        // 标题栏
        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        viewBinding.flTitle.ivBack.setOnClickListener {
            // 600ms 内的重复点击忽略
            val tag = it.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time as a Long and is parsed back through
            // toString. A first click finds no tag and passes. A click at 10400 after one at 10000
            // differs by 400, which is not above 600, so it is ignored.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }
        viewBinding.tvDate.setOnClickListener {
            // 600ms 内的重复点击忽略
            val tag = it.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // For example, mCount 50 gives type 2. With type 0 the dialog is seeded with the
                // current start and end dates; a preset type gets the decoded default for both.
                var defaultType = when (mCount) {
                    30 -> 1
                    50 -> 2
                    100 -> 3
                    else -> 0
                }
                var defaultStart = if (defaultType == 0) mStartDate else NPStringFog.decode("")
                var defaultEnd = if (defaultType == 0) mEndDate else defaultStart
                // Captured outside apply so that the name resolves to this fragment's child
                // manager rather than to a same-named member of the dialog.
                val fragmentManager = childFragmentManager
                DialogDateSelDialogNew2.newInstance().apply {
                    mDefaultType = defaultType
                    mDefaultStart = defaultStart
                    mDefaultEnd = defaultEnd
                    // Inside apply, this is the dialog, so the label is reached through the
                    // labelled this. The callback stores the new range and count first, because
                    // requestData reads them.
                    this.mCallBack = { start, end, count, value ->
                        mStartDate = start
                        mEndDate = end
                        mCount = count
                        this@HistoryDetailMegaFragment.viewBinding.tvDate.text = value
                        requestData(false, true)
                    }
                    show(fragmentManager)
                }
            }
        }

        // 刷新控件
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        // A pull refresh passes showLoading false, so current rows stay visible until the result
        // arrives.
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }
        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("")
        } else {
            "${xmlToString(rdc.l161.R.string.期)}${NPStringFog.decode("")}"
        }
        // The binders and the observer are set up before the first request, so the first emission
        // finds a type for every item and a listener to receive it.
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, true)

        // 记录已处理的标记，收到新的通知时自动刷新
        var className = this@HistoryDetailMegaFragment::class.java.name
        // Marks the value already present as handled. LiveData hands its latest value to a new
        // observer, so without this mark an old notification would trigger a refresh as soon as
        // the page opens.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(className)
        AppBaseLiveData.cancelOpenLiveData.observe(this, Observer {
            // Only a value whose set lacks this class name causes a refresh. Adding the name first
            // means a redelivery of the same object, for example after the lifecycle restarts,
            // refreshes only once.
            if (!it.hasDoneInfo.contains(className)) {
                it.hasDoneInfo.add(className)
                viewBinding.refreshLayout.autoRefresh()
            }
        })
    }

    private fun fillIndicator() {
        // 只有一个tab
        var list = arrayOf(
            xmlToString(rdc.l161.R.string.号码),
        ).asList()
        // One EmptyFragment per title. The pager only feeds the indicator, and the list itself
        // lives in the recycler.
        val fragments = mutableListOf<EmptyFragment>().apply {
            list.forEach { add(EmptyFragment()) }
        }
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence = list[position]
        }
        // Old tab views are cleared before setViewPager builds tabs from the adapter titles.
        viewBinding.indicator.removeAllViews()
        viewBinding.viewPager.adapter = adapter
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
        // Three view types: history rows, a loading placeholder, and an empty or error cell whose
        // retry runs a refresh without the placeholder.
        mAdapterList.register(Item::class.java, mItemHistoryDetailMega)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(
            EmptyErrorBean::class.java,
            EmptyErrorCPItem { requestData(false, false) })
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each state is handled in two passes: the first updates the refresh layout, the second
        // updates the adapter contents.
        mViewModel.historyLiveData.observe(this, MyObserver { state ->
            val refreshLayout = viewBinding.refreshLayout
            when {
                state is DataState.SuccessRefresh -> {
                    refreshLayout?.setEnableRefresh(true)
                    // Load more is enabled only when the first page returned rows.
                    refreshLayout?.setEnableLoadMore(!state.data.isNullOrEmpty())
                    if (state.hasMore) {
                        refreshLayout?.hasMoreData()
                    } else {
                        refreshLayout?.noMoreData()
                    }
                    refreshLayout?.finishRefresh()
                }
                state is DataState.FailRefresh -> {
                    logE(state.exc)
                    refreshLayout?.finishRefresh()
                }
                state is DataState.SuccessMore -> {
                    refreshLayout?.finishLoadMore()
                    if (state.hasMore) {
                        refreshLayout?.hasMoreData()
                    } else {
                        refreshLayout?.noMoreData()
                    }
                }
                state is DataState.FailMore -> {
                    logE(state.exc)
                    // finishLoadMore(false) ends the footer as failed; the second pass calls
                    // finishLoadMore again for the same state.
                    refreshLayout?.finishLoadMore(false)
                }
            }
            when {
                state is DataState.Start -> {
                    // The placeholder appears only when the state carries no data, so a reload
                    // over existing rows keeps them on screen.
                    if (state.data.isNullOrEmpty()) {
                        mAdapterList.items = listOf(LoadingBean().apply {
                            // At least 100 dp, or the full layout height once the layout is
                            // measured. Before layout the height is 0, so 100 dp is used.
                            height = max(dp2px(100), viewBinding.refreshLayout.height)
                        })
                        mAdapterList.notifyDataSetChanged()
                    }
                }
                state is DataState.SuccessRefresh -> {

                    val data = state.data ?: arrayListOf()
                    if (data.isEmpty()) {
                        // 空数据
                        mAdapterList.items = listOf(EmptyErrorBean(false, true).apply {
                            height = max(dp2px(100), viewBinding.refreshLayout.height)
                        })
                    } else {
                        // A successful refresh replaces the whole list rather than appending to
                        // it.
                        mAdapterList.items = data
                    }
                    mAdapterList.notifyDataSetChanged()
                    // 是否还有更多数据
                    if (state.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    // An empty result also switches load more off after noMoreData, so the footer
                    // cannot page past an empty cell.
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                state is DataState.SuccessMore -> {
                    if (!state.data.isNullOrEmpty()) {
                        // The guard checks state.data, but only state.newData is appended; a null
                        // newData appends nothing.
                        mAdapterList.items = mAdapterList.items + (state.newData ?: arrayListOf())
                        mAdapterList.notifyDataSetChanged()
                    }
                    // 更多历史
                    if (state.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }
                state is DataState.FailRefresh -> {
                    // A failure replaces the list only when it is empty or still shows the
                    // placeholder. Rows that are already loaded stay in place.
                    if (mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                        // 错误也算空数据
                        mAdapterList.items = listOf(EmptyErrorBean().apply {
                            height = max(dp2px(100), viewBinding.refreshLayout.height)
                        })
                        mAdapterList.notifyDataSetChanged()
                    }
                }
                state is DataState.FailMore -> {
                    // 加载更多失败
                    viewBinding.refreshLayout.finishLoadMore()
                    // The failure is surfaced as a toast built from the exception, since the list
                    // keeps its rows.
                    toast(state.exc)
                }
            }
        })
    }

    /**
     * 请求数据，loadMore 为 true 时加载更多，否则按期数或日期区间刷新
     */
    fun requestData(loadMore: Boolean, showLoading: Boolean) {
        // Load more always pages by the stored date range. A refresh asks for mCount issues with
        // blank dates when mCount is positive, so picking 50 requests 50. Otherwise it requests 20
        // within the chosen range.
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
}
