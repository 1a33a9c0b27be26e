/*
 * Shows a paged history list for one series, whose id, tag and name come from the fragment
 * arguments, and lets the user pick either a number of periods or a date range. lazyInit wires the
 * controls, then calls fillIndicator, registerAdapter and registerObserve before the first
 * requestData, so that the tabs, the adapter and the observer all exist when the first results
 * arrive. requestData asks HistoryDetailViewModel for data, and each DataState posted on
 * historyLiveData is turned into refresh-layout state and adapter items. mCount, mStartDate and
 * mEndDate are shared by the date dialog callback and requestData, and they decide which request
 * form is sent.
 */
package com.alnonia.module_member.buycp.history.detail

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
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
import com.alnonia.module_member.databinding.FragmentHistoryDetail6hBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetail6h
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

class HistoryDetail6hFragment : CommBindFragment<FragmentHistoryDetail6hBinding>() {
    private var mId = NPStringFog.decode("")//彩种ID
    private var mSeriesTag = NPStringFog.decode("")//彩种标签
    private var mName = NPStringFog.decode("")//彩种名称
    internal var mStartDate = NPStringFog.decode("")//开始时间
    internal var mEndDate = NPStringFog.decode("")//结束时间
    /**
     * When above zero, a refresh asks for this many periods; zero selects date-range mode. Values
     * 30, 50 and 100 open the dialog on preset types 1, 2 and 3, and any other value opens it on
     * type 0 with the stored dates.
     */
    internal var mCount = 30//查询多少期数据
    private val mViewModel by lazy { HistoryDetailViewModel() }
    private val mAdapterList = MultiTypeAdapter()
    /**
     * One instance serves as the adapter's binder for Item rows and is also read by the tab
     * listener, so changing its mTypeShow affects every row at the next rebind.
     */
    private val mItemHistoryDetail6h = ItemHistoryDetail6h()

    override fun lazyInit() {
        // A missing argument or a missing key falls back to the decoded default, so these fields
        // are never null.
        mId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        viewBinding.flTitle.ivBack.setOnClickListener {
            viewBinding.flTitle.ivBack.let {
                val tag = it.getTag(R.id.id_tag_click)
                // Taps are debounced with a timestamp stored in the view tag: a tap at 1000 ms
                // followed by one at 1400 ms gives 400, which is not above 600, so the second tap
                // is ignored.
                if (tag == null || (System.currentTimeMillis() - tag.toString()
                        .toLong() > 600)
                ) {
                    it.setTag(
                        R.id.id_tag_click,
                        System.currentTimeMillis()
                    )
                    mActivity.finish()
                }
            }
        }
        viewBinding.tvDate.setOnClickListener {
            viewBinding.tvDate.let {
                val tag = it.getTag(R.id.id_tag_click)
                if (tag == null || (System.currentTimeMillis() - tag.toString()
                        .toLong() > 600)
                ) {
                    it.setTag(
                        R.id.id_tag_click,
                        System.currentTimeMillis()
                    )
                    // For example, mCount 50 gives type 2, and both dialog dates are the decoded
                    // constant. mCount 0 gives type 0, and the dialog opens on the current
                    // mStartDate and mEndDate.
                    val defaultType =
                        if (mCount == 30) 1 else if (mCount == 50) 2 else if (mCount == 100) 3 else 0
                    val defaultStart = if (defaultType == 0) {
                        mStartDate
                    } else {
                        NPStringFog.decode("")
                    }
                    val defaultEnd = if (defaultType == 0) {
                        mEndDate
                    } else {
                        defaultStart
                    }
                    DialogDateSelDialogNew2.newInstance().apply {
                        mDefaultType = defaultType
                        mDefaultStart = defaultStart
                        mDefaultEnd = defaultEnd
                        // The new range and count are stored before requestData runs, because
                        // requestData reads these fields rather than taking parameters.
                        mCallBack = { start, end, count, des ->
                            mStartDate = start
                            mEndDate = end
                            mCount = count
                            viewBinding.tvDate.text = des
                            requestData(false, true)
                        }
                    }.show(childFragmentManager)
                }
            }
        }
        // Pull-to-refresh stays off until the first SuccessRefresh turns it on in the observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false, false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true, false)
        }
        // This initial label is shown before any dialog choice; afterwards the dialog's
        // description replaces it.
        viewBinding.tvDate.text = if (DateUtil.isZH_CN()) NPStringFog.decode("")
        else xmlToString(rdc.l161.R.string.期) + NPStringFog.decode("")
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, true)
        val myClassName = HistoryDetail6hFragment::class.java.name
        // Adding the class name to the current value first means the replayed value on the first
        // observation does not trigger a refresh. Any later value that lacks the name is marked
        // and causes exactly one autoRefresh.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(myClassName)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            if (!it.hasDoneInfo.contains(myClassName)) {
                it.hasDoneInfo.add(myClassName)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    private fun fillIndicator() {
        val mTitles = arrayOf(
            xmlToString(rdc.l161.R.string.号码),
            xmlToString(rdc.l161.R.string.生肖)
        ).asList()
        // Each page is an empty fragment; the pager only drives the indicator tabs, and the rows
        // always live in the shared recycler.
        var mFragmentList = ArrayList<EmptyFragment>()
        for (x in mTitles) {
            mFragmentList.add(EmptyFragment())
        }
        viewBinding.indicator.removeAllViews()
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = mFragmentList.size

            override fun getItem(position: Int) = mFragmentList[position]

            override fun getPageTitle(position: Int) = mTitles[position]
        }
        viewBinding.indicator.setOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                // Tab position 0 or 1 becomes the row display type, and the whole list is rebound
                // so that every visible row switches at once.
                mItemHistoryDetail6h.mTypeShow = position
                mAdapterList.notifyDataSetChanged()
            }
        })
        viewBinding.indicator.setExpand(true).setIndicatorWrapText(false).setIndicatorHeight(1)
            .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
            .setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f).setTabTextSize(14)
            .setTabTextColor(ColorUtil.parseColor(NPStringFog.decode(""))).setTabTypeface(null)
            .setTabTypefaceStyle(Typeface.NORMAL).setTabBackgroundResId(0).setTabPadding(0)
            .setSelectedTabTextSize(14).setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setSelectedTabTypeface(null).setSelectedTabTypefaceStyle(Typeface.NORMAL)
            .setTabTransY(0f).setTextTransY(0f).setScrollOffset(120)
            .setViewPager(viewBinding.viewPager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // Three row kinds are registered: data rows, a loading placeholder, and an empty/error
        // placeholder whose retry refreshes without using the cache.
        mAdapterList.register(Item::class.java, mItemHistoryDetail6h)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData(false, false)
        })
        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each state is handled in two passes: the first updates refresh and load-more flags and
        // finishes their animations, and the second replaces or extends the adapter items.
        mViewModel.historyLiveData.observe(this, MyObserver {
            val refreshView = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                refreshView?.setEnableRefresh(true)
                // Load-more is enabled only when the refresh returned at least one row.
                refreshView?.setEnableLoadMore(it.data.isNullOrEmpty().not())
                if (it.hasMore) refreshView?.apply { hasMoreData(this) }
                else refreshView?.apply { noMoreData(this) }
                refreshView?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                it.exc.logE()
                refreshView?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshView?.finishLoadMore()
                if (it.hasMore) refreshView?.apply { hasMoreData(this) }
                else refreshView?.apply { noMoreData(this) }
            } else if (it is DataState.FailMore) {
                it.exc.logE()
                refreshView?.finishLoadMore(false)
            }
            // The loading placeholder replaces the list only when Start carries no data, so rows
            // that are already shown stay visible during a reload. Its height is the larger of
            // 100dp and the refresh layout height.
            if (it is DataState.Start) {
                if (it.data.isNullOrEmpty()) {
                    mAdapterList.items = arrayOf(LoadingBean().apply {
                        this.height = maxOf(
                            dp2px(100),
                            viewBinding.refreshLayout.height
                        )
                    }).asList()
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.SuccessRefresh) {
                // Null data is treated as an empty list, which shows the empty placeholder and
                // disables load-more below.
                val list: List<Item> = it.data ?: arrayListOf()
                if (list.isNullOrEmpty()) {
                    mAdapterList.items = arrayOf(EmptyErrorBean(false, true).apply {
                        this.height = maxOf(
                            dp2px(100),
                            viewBinding.refreshLayout.height
                        )
                    }).asList()
                } else {
                    mAdapterList.items = list
                }
                mAdapterList.notifyDataSetChanged()
                if (it.hasMore) viewBinding.refreshLayout.apply { hasMoreData(this) }
                else viewBinding.refreshLayout.apply { noMoreData(this) }
                if (list.isNullOrEmpty()) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else if (it is DataState.SuccessMore) {
                if (it.data.isNullOrEmpty().not()) {
                    // The check uses it.data, while the appended rows come from newData; a null
                    // newData appends nothing.
                    mAdapterList.items = mAdapterList.items + (it.newData ?: arrayListOf())
                    mAdapterList.notifyDataSetChanged()
                }
                if (it.hasMore) viewBinding.refreshLayout.apply { hasMoreData(this) }
                else viewBinding.refreshLayout.apply { noMoreData(this) }
            } else if (it is DataState.FailRefresh) {
                // A failed refresh shows the error placeholder only when the list is empty or
                // still holds the loading placeholder, so rows from an earlier success are kept.
                if (mAdapterList.items.isNullOrEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                    mAdapterList.items = arrayOf(EmptyErrorBean().apply {
                        this.height = maxOf(
                            dp2px(100),
                            viewBinding.refreshLayout.height
                        )
                    }).asList()
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (it is DataState.FailMore) {
                // A failed load-more also ends the footer animation and shows the exception as a
                // toast.
                viewBinding.refreshLayout.finishLoadMore()
                it.exc.toast()
            }
        })
    }

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_NAME = ""
        /**
         * Held in the companion object, so the launch throttle is shared by every caller for as
         * long as the class stays loaded.
         */
        private var mLastOpenTime = 0L

        /**
         * Returns without opening anything if the top activity already hosts this fragment, or if
         * fewer than 2000 ms have passed since the last accepted launch. For example, a launch at
         * 10000 ms followed by a call at 11500 ms gives 1500, which is below 2000, so the call is
         * ignored.
         */
        fun startFragment(context: Context, seriesTag: String, id: String, name: String) {
            // 防止重复启动
            (ActivityUtils.getTopActivity() as? FragmentParentActivity)?.let {
                if (it.mFragmentName == HistoryDetail6hFragment::class.java.name) return
            }
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context, HistoryDetail6hFragment::class.java, Bundle().apply {
                    putString(NPStringFog.decode(""), id)
                    putString(NPStringFog.decode(""), seriesTag)
                    putString(NPStringFog.decode(""), name)
                }
            )
        }
    }

    /**
     * Load-more always pages by the stored date range. A refresh uses count mode when mCount is
     * positive and otherwise uses date-range mode with a fixed count of 20.
     */
    private fun requestData(isLoadMore: Boolean, isLoadCache: Boolean) {
        if (isLoadMore) {
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate, mEndDate)
        } else {
            if (mCount > 0) {
                mViewModel.refreshHistory(mSeriesTag, mId, mCount, NPStringFog.decode(""), "", isLoadCache)
            } else {
                mViewModel.refreshHistory(mSeriesTag, mId, 20, mStartDate, mEndDate, isLoadCache)
            }
        }
    }
}
