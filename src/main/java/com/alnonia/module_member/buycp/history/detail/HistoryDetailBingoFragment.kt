/*
 * Shows the draw history for one id and series tag. It loads through HistoryDetailViewModel and
 * renders into a MultiTypeAdapter inside a refresh layout. The screen is opened through
 * startFragment, which packs name, id and series tag into a Bundle for FragmentParentActivity.
 * lazyInit reads them back, wires the title bar, date picker and refresh callbacks, and registers
 * adapter types and the LiveData observer before the first load. Every load result arrives as a
 * DataState on historyLiveData, and the observer updates the refresh layout first and then
 * replaces or extends the adapter items. mCount, mStartDate and mEndDate hold the chosen range and
 * are shared by the date dialog callback and requestData.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailBingoBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailBingo
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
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

class HistoryDetailBingoFragment : CommBindFragment<FragmentHistoryDetailBingoBinding>() {
    companion object {
        /**
         * Lives in the companion object, so the open timestamp is shared by every instance and by
         * every caller of startFragment.
         */
        private var mLastOpenTime = 0L
        private val INTENT_KEY_ID = NPStringFog.decode("")
        private val INTENT_KEY_NAME = NPStringFog.decode("")
        private val INTENT_KEY_SERIESTAG = NPStringFog.decode("")
        fun startFragment(context: Context, name: String, id: String, seriesTag: String) {
            val top = ActivityUtils.getTopActivity()
            // If the top activity already hosts this fragment, the call is dropped, so a second
            // detail screen is not stacked on the first.
            if (top is FragmentParentActivity && top.mFragmentName ==
                HistoryDetailBingoFragment::class.java.name
            ) {
                return
            }
            // Two-second debounce. If a call is accepted at 10000 ms, a call at 11500 ms is
            // ignored. A call at 12000 ms passes, because the difference of 2000 is not below
            // 2000.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                return
            }
            // The timestamp is updated only after both checks pass, so rejected calls do not
            // extend the window.
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_ID, id)
            bundle.putString(INTENT_KEY_NAME, name)
            bundle.putString(INTENT_KEY_SERIESTAG, seriesTag)
            // The bundle keys written here must be the same ones lazyInit reads; otherwise the
            // fragment falls back to its default strings.
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailBingoFragment::class.java, bundle
            )
        }
    }

    private var mId: String = NPStringFog.decode("")
    private var mSeriesTag: String = NPStringFog.decode("")
    private var mName: String = NPStringFog.decode("")

    var mStartDate: String = NPStringFog.decode("")
    var mEndDate: String = NPStringFog.decode("")
    /**
     * Selects the branch in requestData. Any count above zero requests that many records, while 0
     * requests the stored start-to-end date range.
     */
    var mCount = 30//默认30期

    private val mViewModel: HistoryDetailViewModel by lazy {
        HistoryDetailViewModel()
    }
    private val mAdapterList = MultiTypeAdapter()

    /**
     * Renders each Item row. It is kept as a field so the same instance is the one registered with
     * the adapter.
     */
    private var mItemHistoryDetailBingo = ItemHistoryDetailBingo()

    /**
     * Builds one placeholder EmptyFragment page per title, so the pager exists only to drive the
     * indicator's tabs. With a single title there is a single tab.
     */
    private fun fillIndicator() {
        val tabTitles = listOf(R.string.号码.xmlToString())
        val tabFragments = ArrayList<EmptyFragment>()
        for (i in tabTitles.indices) {
            tabFragments.add(EmptyFragment())
        }
        // Clears old tab views before setViewPager rebuilds them, so a repeated call does not
        // leave duplicate tabs.
        viewBinding.indicator.removeAllViews()
        viewBinding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int = tabFragments.size

                override fun getItem(position: Int): Fragment = tabFragments[position]

                override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
            }

        viewBinding.indicator.setExpand(true)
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


    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        //历史开奖
        mAdapterList.register(Item::class.java, mItemHistoryDetailBingo)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        // The empty/error row's retry callback runs a plain refresh without the full-screen
        // loading row.
        mAdapterList.register(
            EmptyErrorBean::class.java, EmptyErrorCPItem {
                requestData(loadMore = false, showLoading = false)
            })
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Bound to this fragment's lifecycle. Each result is handled in two passes: first the
        // refresh-layout state, then the list contents.
        mViewModel.historyLiveData.observe(this, MyObserver { result ->
            //刷新控件状态
            val refreshLayout = viewBinding.refreshLayout
            if (result is DataState.SuccessRefresh) {
                refreshLayout.setEnableRefresh(true)
                // Load-more is enabled only when the refresh returned at least one row.
                refreshLayout.setEnableLoadMore(!result.data.isNullOrEmpty())
                if (result.hasMore) {
                    refreshLayout.hasMoreData()
                } else {
                    refreshLayout.noMoreData()
                }
                refreshLayout.finishRefresh()
            } else if (result is DataState.FailRefresh) {
                logE(result.exc)
                refreshLayout.finishRefresh()
            } else if (result is DataState.SuccessMore) {
                refreshLayout.finishLoadMore()
                if (result.hasMore) {
                    refreshLayout.hasMoreData()
                } else {
                    refreshLayout.noMoreData()
                }
            } else if (result is DataState.FailMore) {
                logE(result.exc)
                // Passing false marks the load-more as failed rather than finished.
                refreshLayout.finishLoadMore(false)
            }

            //列表数据
            when (result) {
                is DataState.Start -> {//启动全屏显示
                    // The loading row is shown only when Start carries no data, so rows already on
                    // screen stay visible during a reload. Its height is the larger of 100dp and
                    // the refresh layout's height, so it fills the visible area.
                    if (result.data.isNullOrEmpty()) {
                        mAdapterList.items = listOf(
                            LoadingBean().apply {
                                height = maxOf(
                                    100.dp2px(),
                                    this@HistoryDetailBingoFragment.viewBinding.refreshLayout.height
                                )
                            }
                        )
                        mAdapterList.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    // A null payload is treated like an empty one and produces the empty-state row
                    // below.
                    val data = result.data ?: arrayListOf()
                    if (data.isEmpty()) {
                        mAdapterList.items = listOf(
                            EmptyErrorBean(false, true).apply {
                                height = maxOf(
                                    100.dp2px(),
                                    this@HistoryDetailBingoFragment.viewBinding.refreshLayout.height
                                )
                            }
                        )
                    } else {
                        // A successful refresh replaces the whole list instead of merging with the
                        // old rows.
                        mAdapterList.items = data
                    }
                    mAdapterList.notifyDataSetChanged()
                    if (result.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    // An empty result switches load-more off here as well, matching the first
                    // pass.
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                is DataState.SuccessMore -> {
                    // Appending builds a new list from the current items plus newData, then
                    // redraws everything.
                    if (!result.data.isNullOrEmpty()) {
                        mAdapterList.items = mAdapterList.items + (result.newData ?: arrayListOf())
                        mAdapterList.notifyDataSetChanged()
                    }
                    if (result.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }
                is DataState.FailRefresh ->//Fail
                    if (mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                        // The error row replaces the list only when nothing is shown yet or the
                        // loading row is still present. Otherwise the earlier rows are kept.
                        mAdapterList.items = listOf(
                            EmptyErrorBean().apply {
                                height = maxOf(
                                    100.dp2px(),
                                    this@HistoryDetailBingoFragment.viewBinding.refreshLayout.height
                                )
                            }
                        )
                        mAdapterList.notifyDataSetChanged()
                    }
                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    // A load-more failure is reported to the user as a toast of the exception,
                    // while the list is left unchanged.
                    result.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     * Load-more always pages with the stored dates. A refresh uses the count when one is set, and
     * otherwise the date range.
     */
    internal fun requestData(loadMore: Boolean, showLoading: Boolean) {
        if (loadMore) {
            mViewModel.loadMoreHistory(
                mSeriesTag,
                mId,
                startDate = mStartDate,
                endDate = mEndDate
            )
        } else {
            // If the user picks 50, this requests 50 records with blank dates. If a custom range
            // sets mCount to 0, the else branch requests 20 records between mStartDate and
            // mEndDate.
            if (this.mCount > 0)
                mViewModel.refreshHistory(
                    mSeriesTag,
                    mId,
                    this.mCount,
                    startDate = NPStringFog.decode(""),
                    endDate = "",
                    showLoading,
                )
            else mViewModel.refreshHistory(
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
        // When arguments are missing, each field keeps the decoded default string.
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()

        viewBinding.flTitle.ivBack.click {
            this@HistoryDetailBingoFragment.mActivity.finish()
        }
        viewBinding.tvDate.click {
            var defaultStart = NPStringFog.decode("")
            var defaultEnd = NPStringFog.decode("")
            // Maps the current count to the dialog's preset: 30 to 1, 50 to 2, 100 to 3. Any other
            // count, such as 0 after a custom range, gives 0 and carries the stored dates so the
            // dialog reopens on them.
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
                    defaultStart = mStartDate
                    defaultEnd = mEndDate
                    0
                }
            }
            DialogDateSelDialogNew2.newInstance()
                .apply {
                    mDefaultType = defaultType
                    mDefaultStart = defaultStart
                    mDefaultEnd = defaultEnd
                    // Stores the chosen range and count, shows the label text, then reloads with
                    // the loading row.
                    mCallBack = { startDate, endDate, count, textShow ->
                        this@HistoryDetailBingoFragment.mStartDate = startDate
                        this@HistoryDetailBingoFragment.mEndDate = endDate
                        this@HistoryDetailBingoFragment.mCount =
                            count//30,50,100；其他为0 表示开始日期到结束日期的记录
                        this@HistoryDetailBingoFragment.viewBinding.tvDate.text = textShow
                        this@HistoryDetailBingoFragment.requestData(loadMore = false, showLoading = true)
                    }
                }.show(childFragmentManager)
        }

        // Pull-to-refresh stays off until the first SuccessRefresh enables it in the observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(loadMore = false, showLoading = false)
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(loadMore = true, showLoading = false)
        }


        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) NPStringFog.decode("")
            else R.string.期.xmlToString() + NPStringFog.decode("")
        // The adapter and observer are registered before the first requestData, so the initial
        // Start state finds the adapter attached and can show the loading row.
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(loadMore = false, showLoading = true)

        val cancelKey = HistoryDetailBingoFragment::class.java.name
        // The key is added to the current value before observing. That way, the value LiveData
        // delivers on subscription does not trigger a refresh; only a later value without the key
        // does.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(cancelKey)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            // Adding the key to the shared set means each posted value triggers at most one
            // autoRefresh for this screen.
            if (!it.hasDoneInfo.contains(cancelKey)) {
                it.hasDoneInfo.add(cancelKey)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }
}
