/*
 * Shows a paged, pull-to-refresh list of history rows for one id and series tag, with a dialog
 * that filters by count or by date range. startFragment opens the fragment through
 * FragmentParentActivity with a Bundle. lazyInit reads those arguments, wires the title bar, the
 * date button and the refresh listeners, then sets up the indicator, the adapter and the observer
 * before making the first request. requestData calls HistoryDetailViewModel, whose historyLiveData
 * emits DataState values that the observer turns into loading, empty/error or data rows and into
 * refresh-layout state. The dialog callback writes mCount, mStartDate and mEndDate, and
 * requestData reads them, so the last pick decides which request form is used.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailEuroBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailEuro
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
import kotlin.math.max
import obfuse.NPStringFog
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
 * 历史记录-欧赔
 */
class HistoryDetailEuroFragment : CommBindFragment<FragmentHistoryDetailEuroBinding>() {

    /**
     * Filled from the fragment arguments in lazyInit; mId and mSeriesTag go into every view-model
     * request, and mName becomes the title text.
     */
    private var mId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")
    private var mName = NPStringFog.decode("")

    /**
     * Created on first access, which is the observe call in registerObserve, since lazyInit
     * registers the observer before the first request.
     */
    private val mViewModel by lazy { HistoryDetailViewModel() }
    private val mAdapterList = MultiTypeAdapter()
    private var mItemHistoryDetailEuro = ItemHistoryDetailEuro()
    /**
     * The date range is always sent on load-more, but on refresh it is sent only when mCount is
     * not positive.
     */
    var mStartDate = NPStringFog.decode("")
    var mEndDate = NPStringFog.decode("")
    /**
     * requestData sends a count-based refresh while this is above zero; otherwise it sends a
     * date-range refresh with 20. The dialog callback overwrites it with the dialog's type.
     */
    var mCount = 30 //30 50 100 时间为空

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_NAME = ""

        /**
         * Kept in the companion, so one timestamp is shared by every open request for the life of
         * the process.
         */
        private var mLastOpenTime = 0L

        /**
         * Gives up without opening if the top activity already hosts this fragment, or if under
         * 2000 ms have passed since the last accepted open. With an open at t=1000, a call at
         * t=2500 is ignored (1500 < 2000). The timestamp is updated only when an open goes ahead.
         */
        fun startFragment(context: Context, id: String, seriesTag: String, teamName: String) {
            val lastFragment = ActivityUtils.getTopActivity()
            if (lastFragment is FragmentParentActivity && lastFragment.mFragmentName == HistoryDetailEuroFragment::class.java.name) return
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) return
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, HistoryDetailEuroFragment::class.java, Bundle().apply {
                putString(NPStringFog.decode(""), seriesTag)
                putString(NPStringFog.decode(""), id)
                putString(NPStringFog.decode(""), teamName)
            })
        }
    }

    /**
     * The title list has one entry, and each entry gets an EmptyFragment, so the pager holds one
     * placeholder page and the indicator shows a single tab.
     */
    private fun fillIndicator() {
        val list = listOf(xmlToString(rdc.l161.R.string.号码))
        val mFragments: MutableList<EmptyFragment> = mutableListOf()
        list.forEach { _ ->
            mFragments += EmptyFragment()
        }
        viewBinding.indicator.removeAllViews()
        // Uses childFragmentManager, so the placeholder pages belong to this fragment's lifecycle.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = mFragments.size

            override fun getItem(position: Int): Fragment = mFragments[position]

            override fun getPageTitle(position: Int): CharSequence = list[position]
        }

        // Styling is chained first and setViewPager comes last, binding the tabs to the adapter
        // built above.
        viewBinding.indicator.setExpand(true).setIndicatorWrapText(false).setIndicatorHeight(1)
            .setIndicatorColor(AppConfig.APP_MAIN_COLOR).setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f)
            .setTabTextSize(14).setTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setTabTypeface(null).setTabTypefaceStyle(Typeface.NORMAL)
            .setTabBackgroundResId(0).setTabPadding(0).setSelectedTabTextSize(14)
            .setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setSelectedTabTypeface(null).setSelectedTabTypefaceStyle(Typeface.NORMAL).setTabTransY(0f)
            .setTextTransY(0f).setScrollOffset(120).setViewPager(viewBinding.viewPager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        mAdapterList.register(Item::class.java, mItemHistoryDetailEuro)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        // Tapping retry on the empty/error row refreshes with the current filter and without the
        // loading placeholder.
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData(loadMore = false, showLoading = false)
        })
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Bound to this fragment's lifecycle. The first if-chain updates refresh-layout state
        // (enabled, finished, more data), and the second chain replaces or extends the adapter
        // items.
        mViewModel.historyLiveData.observe(this, MyObserver {
            val refreshLayout = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                // Load-more is enabled only when the refresh returned at least one row.
                refreshLayout?.setEnableLoadMore(!it.data.isNullOrEmpty())
                if (it.hasMore) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                it.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if (it.hasMore) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                it.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }

            // The placeholder replaces the list only when Start carries no data, so rows that are
            // already shown stay visible.
            if (it is DataState.Start) {
                if (it.data.isNullOrEmpty()) {
                    mAdapterList.items = listOf((LoadingBean().apply {
                        // The height is the larger of 100dp and the refresh layout height. Before
                        // layout, a height of 0 gives 100dp.
                        this.height = max(dp2px(100), viewBinding.refreshLayout.height)
                    }))
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.SuccessRefresh) {
                val data = it.data ?: mutableListOf()
                if (data.isEmpty()) {
                    // An empty result uses EmptyErrorBean(false, true), while a failed refresh
                    // uses the no-argument form at 177.
                    mAdapterList.items = listOf(EmptyErrorBean(false, true).apply {
                        this.height = max(dp2px(100), viewBinding.refreshLayout.height)
                    })
                } else {
                    mAdapterList.items = data
                }
                mAdapterList.notifyDataSetChanged()
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                if (data.isEmpty()) viewBinding.refreshLayout.setEnableLoadMore(false)
            } else if (it is DataState.SuccessMore) {
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    // Appends newData, while data is only tested for being non-empty. A null
                    // newData appends nothing but still notifies.
                    mAdapterList.items = mAdapterList.items + (it.newData ?: arrayListOf())
                    mAdapterList.notifyDataSetChanged()
                }
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailRefresh) {
                // A failure replaces the list only when it is empty or still holds the loading
                // placeholder, so rows already loaded are kept.
                if (mAdapterList.items.isEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                    mAdapterList.items = listOf(EmptyErrorBean().apply {
                        this.height = max(dp2px(100), viewBinding.refreshLayout.height)
                    })
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // Besides logging, a failed page load shows the exception as a toast.
                it.exc.toast()
            }
        })
    }

    /**
     * Load-more always sends the date range. For a refresh, mCount=50 gives refreshHistory(tag,
     * id, 50, ...) with empty dates, while mCount=0 after a custom pick sends 20 with mStartDate
     * and mEndDate.
     */
    fun requestData(loadMore: Boolean, showLoading: Boolean) {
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

    /**
     * The arguments are read before anything uses mId or mName. The adapter and observer are set
     * up before requestData so the first emission has rows to fill.
     */
    override fun lazyInit() {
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
            // Maps the current count to the dialog's preset index: 30→1, 50→2, 100→3, and anything
            // else →0. For index 0 the stored dates become the dialog defaults.
            val index = when (mCount) {
                30 -> 1
                50 -> 2
                100 -> 3
                else -> 0
            }
            val startTimeDefault =
                if (index == 0) {
                    mStartDate
                }else{
                    NPStringFog.decode("")
                }
            val endTimeDefault =
                if (index == 0) {
                    mEndDate
                }else{
                    startTimeDefault
                }
            val dialog = DialogDateSelDialogNew2.newInstance()
            dialog.mDefaultType = index
            dialog.mDefaultStart = startTimeDefault
            dialog.mDefaultEnd = endTimeDefault
            // Stores the picked range and type in the shared fields, shows the tag on the button,
            // then refreshes with the loading placeholder.
            dialog.mCallBack = { startTime, endTime, type, tag ->
                mStartDate = startTime
                mEndDate = endTime
                mCount = type
                viewBinding.tvDate.text = tag
                requestData(false, true)
            }
            dialog.show(childFragmentManager)
        }

        // Pull-to-refresh stays off until the observer's first SuccessRefresh turns it on.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)

        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }

        // The button's starting text depends on DateUtil.isZH_CN().
        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) {
                NPStringFog.decode("")
            } else {
                xmlToString(rdc.l161.R.string.期) + NPStringFog.decode("")
            }

        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(loadMore = false, showLoading = true)
        // 每次收到 cancelOpen 通知时，本页面只自动刷新一次
        val fragmentName = HistoryDetailEuroFragment::class.java.name
        // Marks the current notification as already handled before observing. When observe replays
        // this value, it does not trigger a second refresh on top of the first request.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(fragmentName)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            // A value whose set already holds this name is skipped, and the name is added before
            // autoRefresh, so repeated deliveries of one value refresh only once.
            if (it.hasDoneInfo.contains(fragmentName)) return@observe

            it.hasDoneInfo.add(fragmentName)
            viewBinding.refreshLayout.autoRefresh()
        }
    }
}
