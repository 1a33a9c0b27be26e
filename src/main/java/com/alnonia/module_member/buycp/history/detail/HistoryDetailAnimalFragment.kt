/*
 * Shows a paged history list of Item records for one series tag and id, with a filter dialog for a
 * record count or a date range, pull-to-refresh and load-more. startFragment opens it through
 * FragmentParentActivity with the id, tag and name as arguments. lazyInit reads them, wires the
 * clicks, builds the one-tab header, registers the row types, subscribes to the view model and
 * starts the first request. requestData picks the kind of request from mCount, mStartDate and
 * mEndDate, which the dialog callback writes. The observer turns each DataState into adapter rows
 * and refresh-layout state.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetail3dBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryAnimal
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
 *  生肖
 */
class HistoryDetailAnimalFragment : CommBindFragment<FragmentHistoryDetail3dBinding>() {

    companion object {

        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_NAME = ""

        /**
         * Time of the last accepted open, held in the companion and so shared by every call in the
         * process. Starting at 0 lets the first call pass the 2000 ms check.
         */
        private var mLastOpenTime = 0L

        /**
         * Returns without opening when the top activity already hosts this fragment, or when under
         * 2000 ms have passed since the last accepted open. For example, an open accepted at
         * t=10000 makes a call at 11500 return (1500 < 2000), and a call at 12100 open. A rejected
         * call leaves mLastOpenTime unchanged.
         */
        fun startFragment(context: Context, seriesTag: String, id: String, name: String) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity && activity.mFragmentName == HistoryDetailAnimalFragment::class.java.name) return

            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                HistoryDetailAnimalFragment::class.java,
                Bundle().apply {
                    // lazyInit reads these three arguments back with the matching keys, in the
                    // same id, tag, name order.
                    putString(NPStringFog.decode(""), id)
                    putString(NPStringFog.decode(""), seriesTag)
                    putString(NPStringFog.decode(""), name)
                }
            )
        }
    }

    private var mId = NPStringFog.decode("")
    private var mSeriesTag: String = NPStringFog.decode("")
    private var mName: String = NPStringFog.decode("")
    /**
     * mStartDate and mEndDate are always sent on load-more, but a refresh sends them only when
     * mCount is not positive.
     */
    internal var mStartDate: String = NPStringFog.decode("")
    internal var mEndDate: String = NPStringFog.decode("")
    /**
     * A positive value requests the latest mCount records. The presets 30, 50 and 100 map to
     * dialog types 1, 2 and 3, and any other value maps to type 0, the date range.
     */
    internal var mCount = 30
    /**
     * Built directly on first access rather than through a ViewModelProvider, so its lifetime is
     * this fragment instance.
     */
    private val mViewModel: HistoryDetailViewModel by lazy { HistoryDetailViewModel() }
    private val mAdapterList = MultiTypeAdapter()
    /**
     * Binder for the Item rows. The observer only swaps the adapter's items between these rows and
     * the placeholder beans.
     */
    private var mItemHistoryAnimal = ItemHistoryAnimal()

    /**
     * Builds a pager with one EmptyFragment per title, so the indicator works as a tab header
     * above the recycler. fragmentList is built from titleList, so both lists share positions in
     * getItem and getPageTitle.
     */
    private fun fillIndicator() {
        val titleList = listOf<String>(
            rdc.l161.R.string.号码.xmlToString(),
        )
        val fragmentList = mutableListOf<Fragment>().apply {
            titleList.forEach {
                add(EmptyFragment())
            }
        }
        // Clears the indicator's existing child views before it is bound to the pager again.
        viewBinding.indicator.removeAllViews()
        // Uses childFragmentManager so the pager's pages belong to this fragment.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getPageTitle(position: Int): CharSequence = titleList[position]
        }
        // setViewPager comes last in the chain, after every style setter has run.
        viewBinding.indicator
            .setExpand(true)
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
        mAdapterList.register(Item::class.java, mItemHistoryAnimal)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        // The retry on the error row repeats a full refresh with the current filter and no loading
        // placeholder.
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem({
            requestData(false, false)
        }))
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Bound to this fragment's lifecycle, so states arrive only while it is active.
        mViewModel.historyLiveData.observe(this,
                MyObserver {
                    val realAlive = mViewModel
                    when (it) {
                        is DataState.Start<List<Item>> -> {
                            // The loading placeholder replaces the list only when Start carries no
                            // data. Otherwise the rows already shown stay.
                            if (it.data.isNullOrEmpty()) {
                                mAdapterList.run {
                                    items = listOf(
                                        LoadingBean()
                                            .apply {
                                                // The placeholder is at least 100 dp tall, otherwise
                                                // as tall as the refresh layout. If the layout has
                                                // not been measured yet (height 0), it gets 100 dp.
                                                this.height = max(
                                                    100.dp2px(),
                                                    viewBinding.refreshLayout.height
                                                )
                                            }
                                    )
                                    notifyDataSetChanged()
                                }
                            }
                        }

                        is DataState.SuccessRefresh<List<Item>> -> {
                            // Refresh is switched off in lazyInit and first switched on here,
                            // after a successful refresh. Load-more is enabled only when this page
                            // has data.
                            viewBinding.refreshLayout.run {
                                setEnableRefresh(true)
                                setEnableLoadMore(it.data.isNullOrEmpty().not())
                                if (it.hasMore) {
                                    hasMoreData()
                                } else {
                                    noMoreData()
                                }
                                finishRefresh()
                            }
                            val list = it.data ?: mutableListOf()
                            if (list.isEmpty()) {
                                mAdapterList.run {
                                    items = listOf(EmptyErrorBean(false, true).apply {
                                        this.height = max(
                                            100.dp2px(), viewBinding.refreshLayout.height
                                        )
                                    })
                                }
                            } else {
                                mAdapterList.run { items = list }
                            }
                            // One notify covers both the empty-placeholder branch and the data
                            // branch.
                            mAdapterList.notifyDataSetChanged()
                            if (it.hasMore) {
                                viewBinding.refreshLayout.hasMoreData()
                            } else {
                                viewBinding.refreshLayout.noMoreData()
                            }
                            // Runs after the hasMore handling, so an empty result disables
                            // load-more even when hasMore is true.
                            if (list.isEmpty()) {
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                            }
                        }

                        is DataState.FailRefresh<List<Item>> -> {
                            logE(it.exc)
                            viewBinding.refreshLayout.finishRefresh()
                            // A failed refresh replaces the list only when nothing is shown or the
                            // loading placeholder is still up. Data rows from an earlier success
                            // stay on screen.
                            if (mAdapterList.items.isEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                                mAdapterList.run {
                                    items = listOf(EmptyErrorBean().apply {
                                        height = max(
                                            100.dp2px(), viewBinding.refreshLayout.height
                                        )
                                    })
                                    notifyDataSetChanged()
                                }
                            }
                        }

                        is DataState.SuccessMore<List<Item>> -> {
                            // Appends newData, not data, and only when data is not empty. For
                            // example, 20 rows plus a newData of 20 gives 40 rows. A null newData
                            // appends nothing.
                            viewBinding.refreshLayout.finishLoadMore()
                            if (it.hasMore) {
                                viewBinding.refreshLayout.hasMoreData()
                            } else {
                                viewBinding.refreshLayout.noMoreData()
                            }
                            if (it.data.isNullOrEmpty().not()) {
                                mAdapterList.run {
                                    items = items + (it.newData ?: mutableListOf())
                                    notifyDataSetChanged()
                                }
                            }
                            if (it.hasMore) {
                                viewBinding.refreshLayout.hasMoreData()
                            } else {
                                viewBinding.refreshLayout.noMoreData()
                            }
                        }

                        is DataState.FailMore<List<Item>> -> {
                            // Ends the load-more spinner as failed, then shows the exception as a
                            // toast.
                            logE(it.exc)
                            viewBinding.refreshLayout.finishLoadMore(false)
                            viewBinding.refreshLayout.finishLoadMore()
                            toast(it.exc)
                        }
                        else -> {}
                    }
                })
    }

    /**
     * A load-more sends the stored date range without a count. A refresh with mCount > 0 sends
     * mCount with fixed start and end values instead of the stored range. Otherwise it sends 20
     * with mStartDate and mEndDate. For example, a dialog result of count 0 refreshes with 20 and
     * the chosen dates.
     */
    internal fun requestData(isLoadMore: Boolean, showLoading: Boolean) {
        if (isLoadMore) {
            mViewModel.loadMoreHistory(
                mSeriesTag, mId, mStartDate, mEndDate
            )
        } else {
            if (mCount > 0) {
                mViewModel.refreshHistory(
                    mSeriesTag, mId, mCount, NPStringFog.decode(""), "", showLoading
                )
            } else {
                mViewModel.refreshHistory(
                    mSeriesTag, mId, 20, mStartDate, mEndDate, showLoading
                )
            }
        }
    }

    /**
     * Arguments are read before the title is set. The adapter is attached and the observer
     * registered before the first requestData, so the first state already has a place to go.
     */
    override fun lazyInit() {
        mId = this.arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = this.arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mName = this.arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        val ivBack = viewBinding.flTitle.ivBack
        // The view tag under id_tag_click holds the time of the last accepted click as a Long.
        // toString().toLong() reads it back, and a missing tag means the first click always
        // passes.
        ivBack.setOnClickListener {
            // ignore clicks repeated within 600 ms
            val lastClickTime = ivBack.getTag(R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }
        val tvDate = viewBinding.tvDate
        tvDate.setOnClickListener {
            // ignore clicks repeated within 600 ms
            val lastClickTime = tvDate.getTag(R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvDate.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Turns the current count into the dialog's preset type, so the dialog opens on
                // the active choice.
                val type = when (mCount) {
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
                val start: String
                val end: String
                // Only type 0, the custom range, preloads the stored dates. The presets pass the
                // same value for start and end.
                if (type == 0) {
                    start = mStartDate
                    end = mEndDate
                } else {
                    start = NPStringFog.decode("")
                    end = start
                }
                val fragmentManager = childFragmentManager
                DialogDateSelDialogNew2.newInstance().run {
                    mDefaultType = type
                    mDefaultStart = start
                    mDefaultEnd = end
                    // The callback stores the new filter before calling requestData, because
                    // requestData reads these fields. It then reloads with the loading placeholder
                    // shown.
                    mCallBack = { startDate, endDate, count, dateText ->
                        this@HistoryDetailAnimalFragment.mStartDate = startDate
                        this@HistoryDetailAnimalFragment.mEndDate = endDate
                        this@HistoryDetailAnimalFragment.mCount = count

                        this@HistoryDetailAnimalFragment.viewBinding.tvDate.text = dateText
                        this@HistoryDetailAnimalFragment.requestData(false, true)
                    }
                    show(fragmentManager)
                }
            }
        }
        // Refresh stays disabled until the first SuccessRefresh enables it.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }
        // The default date label depends on whether the locale is Simplified Chinese.
        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) NPStringFog.decode("") else (rdc.l161.R.string.期.xmlToString() + NPStringFog.decode(""))
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, true)
        // The class name marks a cancelOpenLiveData bean as already handled by this screen.
        val cancelOpenTag = HistoryDetailAnimalFragment::class.java.name
        // The value present now is marked handled first. Otherwise the observer below would
        // receive it at once and trigger an extra refresh on top of the initial request.
        AppBaseLiveData.cancelOpenLiveData.let {
            val value = it.value
            if (value != null) {
                value.hasDoneInfo?.add(cancelOpenTag)
            }
        }
        AppBaseLiveData.cancelOpenLiveData.let {
            // Each later bean without this screen's tag triggers one autoRefresh and is then
            // tagged, so the same bean refreshes this screen at most once.
            it.observe(this) { bean ->
                if (!bean.hasDoneInfo.contains(cancelOpenTag)) {
                    bean.hasDoneInfo.add(cancelOpenTag)
                    viewBinding.refreshLayout.autoRefresh()
                }
            }
        }
    }
}
