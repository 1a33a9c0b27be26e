/*
 * Shows a paged draw-history list for one series, fetched through HistoryDetailViewModel and drawn
 * by a MultiTypeAdapter whose shared row binder changes its layout mode when a tab is picked.
 * lazyInit reads the id, series tag and name from the arguments and wires the title bar, the
 * date/count picker and the refresh layout. It then builds the tabs, registers the binders,
 * subscribes to historyLiveData and starts the first refresh, so the adapter and observer exist
 * before any result comes in. Each DataState update first sets the refresh layout's loading and
 * no-more flags, then replaces or extends the list. The companion's startFragment opens this
 * screen inside FragmentParentActivity and drops repeated opens.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetailPk10Binding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetailPk10
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.utils.DateUtil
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

class HistoryDetailPK10Fragment : CommBindFragment<FragmentHistoryDetailPk10Binding>() {
    /**
     * Built directly on first use rather than through a ViewModelProvider, so it belongs to this
     * fragment instance alone.
     */
    private val mViewModel by lazy { HistoryDetailViewModel() }

    /**
     * These three are filled from the arguments in lazyInit and passed unchanged to every request.
     */
    private var mId: String = NPStringFog.decode("")
    private var mSeriesTag: String = NPStringFog.decode("")
    private var mName: String = NPStringFog.decode("")


    private val mAdapterList = MultiTypeAdapter()
    /**
     * Kept as a field so the page listener can change its mTypeShow; every Item row is bound by
     * this one instance.
     */
    private val mItemHistoryDetailPk10 = ItemHistoryDetailPk10()

    /**
     * The start and end dates are sent on refresh only when mCount is not positive, but load-more
     * always sends them.
     */
    var mStartDate: String = NPStringFog.decode("")
    var mEndDate: String = NPStringFog.decode("")
    /**
     * The picker maps 30, 50 and 100 to its preset options 1 to 3. Any other value opens it on
     * option 0, and a non-positive value switches refresh to date-range mode.
     */
    var mCount: Int = 30 // 30 50 100

    /**
     * The pager pages are EmptyFragment placeholders with no content. Swiping only changes how the
     * list outside the pager draws its rows.
     */
    private fun fillIndicator() {

        val strings = listOf<String>(
            xmlToString(com.alnonia.module_member.R.string.号码),
            xmlToString(com.alnonia.module_member.R.string.大小),
            xmlToString(com.alnonia.module_member.R.string.单双)
        )
        // One placeholder per title keeps getCount equal to the number of titles that getPageTitle
        // indexes.
        val fragments = arrayListOf<EmptyFragment>()
        for (i in strings) {
            fragments.add(EmptyFragment())
        }
        viewBinding?.indicator?.removeAllViews()
        viewBinding?.viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = strings[position]
        }
        viewBinding?.indicator?.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                // The position, from 0 to 2 in title order, becomes the binder's display mode. A
                // full notify is needed because every visible row must rebind in the new mode.
                mItemHistoryDetailPk10.mTypeShow = position
                mAdapterList.notifyDataSetChanged()
            }
        })
        // Each setter is reached through a safe call, so the chain does nothing when the binding
        // is null. It ends by attaching the styled indicator to the view pager.
        viewBinding?.indicator?.setExpand(true)
            ?.setIndicatorWrapText(false)
            ?.setIndicatorHeight(1)
            ?.setIndicatorColor(AppConfig.APP_MAIN_COLOR)
            ?.setShowUnderline(false, ColorUtil.parseColor(NPStringFog.decode("")), 1f)
            ?.setTabTextSize(14)
            ?.setTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            ?.setTabTypeface(null)
            ?.setTabTypefaceStyle(Typeface.NORMAL)
            ?.setTabBackgroundResId(0)
            ?.setTabPadding(0)
            ?.setSelectedTabTextSize(14)
            ?.setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            ?.setSelectedTabTypeface(null)
            ?.setSelectedTabTypefaceStyle(Typeface.NORMAL)
            ?.setTabTransY(0f)
            ?.setTextTransY(0f)
            ?.setScrollOffset(120)
            ?.setViewPager(viewBinding.viewPager)
    }

    /**
     * Registers three row types: Item rows, the loading placeholder and the empty/error
     * placeholder. The empty/error row's retry callback runs a refresh without the loading state.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        mAdapterList.register(Item::class.java, mItemHistoryDetailPk10)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(EmptyErrorBean::class.java,EmptyErrorCPItem {
            requestData(
                loadMore = false,
                showLoading = false
            )
        } )
        viewBinding?.recycler?.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each update is handled in two passes: the when block sets the refresh-layout flags, and
        // the if chain below sets the list items. For example, a SuccessRefresh with no data
        // disables load-more and shows a single empty placeholder.
        mViewModel.historyLiveData.observe(this, MyObserver { state ->
                // Refresh layout state
                when (state) {
                    is DataState.SuccessRefresh -> {
                        viewBinding?.refreshLayout?.setEnableRefresh(true)
                        // Load-more is allowed only when the first page returned rows.
                        viewBinding?.refreshLayout?.setEnableLoadMore(!state.data.isNullOrEmpty())
                        if (state.hasMore) {
                            viewBinding?.refreshLayout?.hasMoreData()
                        } else {
                            viewBinding?.refreshLayout?.noMoreData()
                        }
                        viewBinding?.refreshLayout?.finishRefresh()
                    }

                    is DataState.FailRefresh -> {
                        state.exc.logE()
                        viewBinding?.refreshLayout?.finishRefresh()
                    }

                    is DataState.SuccessMore -> {
                        viewBinding?.refreshLayout?.finishLoadMore()
                        if (state.hasMore) {
                            viewBinding?.refreshLayout?.hasMoreData()
                        } else {
                            viewBinding?.refreshLayout?.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        state.exc.logE()
                        viewBinding?.refreshLayout?.finishLoadMore(false)
                    }

                    else -> {}
                }
                // List contents
                if(state is DataState.Start) {
                    // The loading placeholder appears only when Start carries no data, so a
                    // refresh over existing rows keeps them on screen.
                    if(state.data.isNullOrEmpty()) {
                        mAdapterList.items = 
                            listOf(LoadingBean().apply {
                                // The placeholder is as tall as the refresh layout, but never
                                // under 100dp. For example, a 1200px layout with 100dp = 300px
                                // gives 1200px.
                                this.height = Math.max(100.dp2px(), viewBinding.refreshLayout.height)
                            })
                        
                        mAdapterList.notifyDataSetChanged()
                    }
                }else if(state is DataState.SuccessRefresh) {
                    // Null data is treated like an empty page.
                    val data = state.data ?: mutableListOf()
                    if(data.isEmpty()) {
                        mAdapterList.items = 
                            listOf(EmptyErrorBean(
                                isError = false, isEmpty = true
                            ).apply {
                                this.height = Math.max(100.dp2px(), viewBinding.refreshLayout.height)
                            })
                        
                    }else
                        mAdapterList.items = 
                            data
                        
                    mAdapterList.notifyDataSetChanged()
                    if(state.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    }else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    // Load-more stays off after an empty first page, even if hasMore was true.
                    if(data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }else if(state is DataState.SuccessMore) {
                    // The check is on state.data being non-empty, but only state.newData, the page
                    // just loaded, is appended to the current items.
                    if (!state.data.isNullOrEmpty()) {
                        mAdapterList.items = 
                            mAdapterList.items + (state.newData ?: mutableListOf())
                        
                        mAdapterList.notifyDataSetChanged()
                    }
                    if(state.hasMore){
                        viewBinding.refreshLayout.hasMoreData()
                    }else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }else if(state is DataState.FailRefresh) {
                    // The error placeholder replaces the list only when no real rows are showing,
                    // meaning the list is empty or holds the loading placeholder. Rows already
                    // loaded stay after a failed refresh.
                    if(mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                        mAdapterList.items = 
                            listOf(EmptyErrorBean().apply {
                                this.height = Math.max(100.dp2px(), viewBinding.refreshLayout.height)
                            })
                        
                        mAdapterList.notifyDataSetChanged()
                    }
                }else if(state is DataState.FailMore) {
                    viewBinding.refreshLayout.finishLoadMore()
                    // Besides closing the footer, the load-more error is shown to the user as a
                    // toast.
                    state.exc.toast()
                }
            })
    }

    /**
     * Load-more asks for the next page of the current series, id and date range. On refresh, a
     * positive mCount asks for that many rows without dates; otherwise the stored range is used
     * with a fixed count of 20. For example, mCount 50 sends 50, and mCount 0 sends 20 with start
     * and end.
     */
    fun requestData(loadMore: Boolean, showLoading: Boolean) {
        if (loadMore)
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate,mEndDate)
        else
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
                    20, mStartDate, mEndDate,
                    showLoading
                )
            }
    }

    override fun lazyInit() {
        // A missing argument falls back to the decoded default, so the fields are never null.
        mId = arguments?.getString(INTENT_KEY_ID) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: NPStringFog.decode("")
        mName = arguments?.getString(INTENT_KEY_NAME) ?: NPStringFog.decode("")
        viewBinding?.flTitle?.titleName?.text = mName
        viewBinding?.flTitle?.ivBack?.pressEffectAlpha()
        viewBinding?.tvDate?.pressEffectAlpha()
        viewBinding?.flTitle?.ivBack?.click {
            mActivity.finish()
        }
        viewBinding?.tvDate?.click {
            var index = 0
            // index and selType always end up equal: 30→1, 50→2, 100→3, and any other count →0.
            val selType = when (mCount) {
                30 -> {
                    index = 1
                    1
                }

                50 -> {
                    index = 2
                    2
                }

                100 -> {
                    index = 3
                    3
                }

                else -> {
                    0
                }
            }
            var dateS = NPStringFog.decode("")
            var dateE = dateS
            // Stored dates prefill the dialog only in option 0. The preset options get dateS's
            // initial value.
            if (selType == 0) {
                dateS = mStartDate
                dateE = mEndDate
            }
            DialogDateSelDialogNew2.newInstance().also {
                it.mDefaultType = index
                it.mDefaultStart = dateS
                it.mDefaultEnd = dateE
                // The picker callback stores the chosen range and count, shows its description as
                // the label, and runs a refresh with the loading state.
                it.mCallBack = { start, end, count, des ->
                    mStartDate = start
                    mEndDate = end
                    mCount = count
                    viewBinding.tvDate.text = des
                    requestData(
                        loadMore = false,
                        showLoading = true
                    )
                }
            }.show(childFragmentManager)
        }
        // Pull-to-refresh stays off until the first successful refresh turns it on, which blocks a
        // manual refresh during the initial load.
        viewBinding?.refreshLayout?.setEnableRefresh(false)
        viewBinding?.refreshLayout?.setNoMoreData(false)
        viewBinding?.refreshLayout?.setOnRefreshListener {
            requestData(loadMore = false, showLoading = false)
        }
        viewBinding?.refreshLayout?.setOnLoadMoreListener {
            requestData(loadMore = true, showLoading = false)
        }
        // The first label depends on DateUtil.isZH_CN(). The other branch starts from the 期 string
        // resource.
        viewBinding?.tvDate?.text =
            if (DateUtil.isZH_CN()) {
                NPStringFog.decode("")
            } else {
                xmlToString(com.alnonia.module_member.R.string.期) + NPStringFog.decode("")
            }
        // These four calls must run in this order: tabs, binders, observer, then the first
        // request.
        fillIndicator()
        registerAdapter()
        registerObserve()
        requestData(false, showLoading = true)
        val name = (HistoryDetailPK10Fragment::class.java.name)
        // This class name is added to the current value before observing. LiveData hands an active
        // observer its latest value, so that first delivery finds the name and does not refresh. A
        // later value without the name triggers one auto-refresh and records the name.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(name)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            if (!it.hasDoneInfo.contains(name)) {
                it.hasDoneInfo.add(name)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so the timestamp is shared by every call in the process.
         */
        private var mLastOpenTime: Long = 0
        private val INTENT_KEY_ID = ""
        private val INTENT_KEY_SERIESTAG = ""
        private val INTENT_KEY_NAME = ""
        fun startFragment(
            context: Context, id: String, seriesTag: String, name: String
        ) {
            val activity = ActivityUtils.getTopActivity()
            // Returns early when the top activity already hosts this fragment.
            if (activity is FragmentParentActivity && activity.mFragmentName == HistoryDetailPK10Fragment::class.java.name)
                return
            // Opens within 2000 ms of the last accepted one are dropped. A call 1500 ms later
            // returns, while one 2500 ms later opens. Only accepted opens update the time.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L)
                return
            mLastOpenTime = System.currentTimeMillis()
            // The bundle uses the same keys that lazyInit reads back.
            FragmentParentActivity.startFragment(context, HistoryDetailPK10Fragment::class.java,
                Bundle().apply {
                    putString(INTENT_KEY_SERIESTAG, seriesTag)
                    putString(INTENT_KEY_ID, id)
                    putString(INTENT_KEY_NAME, name)
                }
            )

        }
    }
}
