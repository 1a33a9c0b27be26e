/*
 * Shows a paged history list for one record, chosen by id and series tag, inside a hosting
 * activity opened through startFragment. lazyInit reads the arguments and wires the title, the
 * date picker, the refresh layout and a one-tab indicator. It then registers the adapter and the
 * observer before the first requestData call. Requests go to HistoryDetailViewModel, and each
 * DataState emitted on historyLiveData updates both the refresh layout's load state and the
 * adapter rows, swapping in loading or empty/error placeholders. The date dialog writes
 * mStartDate, mEndDate and mCount, which requestData reads to choose between a count-based query
 * and a date-range query.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetail3or5Binding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetail3Or5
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

class HistoryDetail3Or5Fragment : CommBindFragment<FragmentHistoryDetail3or5Binding>() {

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_NAME = ""
        private const val INTENT_KEY_SERIESTAG = ""

        /**
         * Kept in the companion, so the throttle is shared by every caller in the process, not per
         * fragment instance.
         */
        private var mLastOpenTime = 0L
        fun startFragment(context: Context, id: String, name: String, seriesTag: String) {
            val activity = ActivityUtils.getTopActivity()
            // If the top activity already hosts this fragment, nothing is opened, so the same
            // screen is not stacked twice.
            if (activity is FragmentParentActivity && activity.mFragmentName == HistoryDetail3Or5Fragment::class.java.name) {
                return
            }
            // Two-second throttle: an open at t=1000 ms stores 1000; a call at t=2500 is dropped
            // (1500 < 2000); a call at t=3000 proceeds.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // The timestamp moves only when an open actually goes ahead, so dropped calls do not
            // extend the window.
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, HistoryDetail3Or5Fragment::class.java, Bundle().apply {
                putString(INTENT_KEY_NAME, name)
                putString(INTENT_KEY_ID, id)
                putString(INTENT_KEY_SERIESTAG, seriesTag)
            })
        }
    }

    private var mId = ""
    private var mSeriesTag = ""
    private var mName = ""

    private var mStartDate: String = ""
    private var mEndDate: String = ""
    /**
     * A positive count means "latest N" with blank dates; zero or less switches requestData to the
     * stored date range. The default of 30 also preselects dialog preset 1.
     */
    private var mCount: Int = 30

    private val mViewModel: HistoryDetailViewModel by lazy {
        HistoryDetailViewModel()
    }

    private val mAdapterList = MultiTypeAdapter()
    private var mItemHistoryDetail3Or5 = ItemHistoryDetail3Or5()


    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        mAdapterList.register(Item::class.java, mItemHistoryDetail3Or5)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        // Tapping the empty/error row retries a refresh without asking the view model to show
        // loading.
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData(false, false)
        })

        viewBinding.recycler.adapter = mAdapterList
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each emission is handled in two passes: the first sets the refresh layout's flags and
        // finishes its animations, and the second replaces or extends the adapter rows.
        mViewModel.historyLiveData.observe(this, MyObserver { data ->

            val isRefresh = data is DataState.SuccessRefresh
            mViewModel.run {
                viewBinding.refreshLayout.let {

                    if (isRefresh) {
                        it?.setEnableRefresh(true)
                        // Load-more is enabled only for a non-null, non-empty refresh result; null
                        // data gives null == false, which is false.
                        it?.setEnableLoadMore(data.data?.isEmpty() == false)
                        // The cast cannot fail here, because isRefresh is true only for
                        // SuccessRefresh.
                        if ((data as DataState.SuccessRefresh).hasMore) {
                            it?.hasMoreData()
                        } else {
                            it?.noMoreData()
                        }
                        it?.finishRefresh()
                    } else if (data is DataState.FailRefresh) {
                        logE(data.exc)
                        it?.finishRefresh()
                    } else if (data is DataState.SuccessMore) {
                        it?.finishLoadMore()
                        if (data.hasMore) {
                            it?.hasMoreData()
                        } else {
                            it?.noMoreData()
                        }
                    } else if (data is DataState.FailMore) {
                        logE(data.exc)
                        // Passing false finishes the load-more animation as unsuccessful rather
                        // than successful.
                        it?.finishLoadMore(false)
                    }
                }
            }


            // The full-height loading row appears only when the Start state carries no data, so
            // rows already shown stay visible during a reload that has data.
            if (data is DataState.Start) {
                if (data.data.isNullOrEmpty()) {
                    mAdapterList.items = mutableListOf<Any>(
                        LoadingBean().apply {
                            // The placeholder fills the list area but is never under 100 dp;
                            // before layout, when the height is 0, it gets the 100 dp value in
                            // pixels.
                            height = max(100.dp2px(), viewBinding.refreshLayout.height)
                        })
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (isRefresh) {

                // A null list is treated as empty and shows the empty row, EmptyErrorBean(false,
                // true), rather than the default error row.
                val list = data.data ?: mutableListOf()
                if (list.isEmpty()) {
                    mAdapterList.items = mutableListOf<Any>(
                        EmptyErrorBean(false, true).apply {
                            height = max(100.dp2px(), viewBinding.refreshLayout.height)
                        })
                } else {
                    mAdapterList.items = list
                }
                mAdapterList.notifyDataSetChanged()
                if (data is DataState.SuccessRefresh && data.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }

                // This runs after noMoreData, so an empty refresh both shows the end state and
                // blocks pull-up loading.
                if (list.isEmpty()) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else if (data is DataState.SuccessMore) {

                // Rows are appended only when data.data is non-empty. The appended rows come from
                // newData, and null is treated as an empty list, by building a new concatenated
                // list.
                if (!data.data.isNullOrEmpty()) {
                    mAdapterList.items = mAdapterList.items + (data.newData ?: mutableListOf())
                    mAdapterList.notifyDataSetChanged()
                }
                if (data.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }

            } else if (data is DataState.FailRefresh) {

                // The error row replaces the content only if nothing is shown or the loading
                // placeholder is still there, so a failed pull-to-refresh keeps earlier results on
                // screen.
                if (mAdapterList.items.isEmpty() || mAdapterList.items.any { it is LoadingBean }) {
                    mAdapterList.items = mutableListOf<Any>(
                        EmptyErrorBean().apply {
                            height = max(100.dp2px(), viewBinding.refreshLayout.height)
                        })
                    mAdapterList.notifyDataSetChanged()
                }
            } else if (data is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // Besides finishing the load-more animation, the failure is shown to the user as a
                // toast.
                toast(data.exc)
            }
        })
    }

    /**
     * Load-more always sends the stored date range. A refresh with mCount = 50 asks for 50 with
     * blank dates; after a custom range with count 0, it asks for pages of 20 within
     * mStartDate..mEndDate.
     */
    internal fun requestData(isGetMore: Boolean, showLoading: Boolean) {
        if (isGetMore) {
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate, endDate = mEndDate)
        } else {
            if (mCount > 0) {
                mViewModel.refreshHistory(mSeriesTag, mId, mCount, "", "", showLoading)
            } else {
                mViewModel.refreshHistory(mSeriesTag, mId, 20, mStartDate, mEndDate, showLoading)
            }
        }
    }

    /**
     * Steps run in dependency order: arguments, then views, then adapter and observer, and only
     * then the first request, so the first DataState finds the adapter attached.
     */
    override fun lazyInit() {
        mId = arguments?.getString(INTENT_KEY_ID) ?: ""
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: ""
        mName = arguments?.getString(INTENT_KEY_NAME) ?: ""

        viewBinding.flTitle.titleName.text = mName

        viewBinding.flTitle.ivBack.apply {
            pressEffectAlpha()
            click {
                mActivity.finish()
            }
        }

        viewBinding.tvDate.apply {
            pressEffectAlpha()
            click {
                var defaultType = 0
                var defaultStart = ""
                var defaultEnd = ""
                // Maps the current count back to a dialog preset: 30→1, 50→2, 100→3, and anything
                // else→0, the custom range.
                when (mCount) {
                    30 -> {
                        defaultType = 1
                    }
                    50 -> {
                        defaultType = 2
                    }
                    100 -> {
                        defaultType = 3
                    }
                    else -> {
                        defaultType = 0
                    }

                }
                // Only the custom-range preset is prefilled with the stored dates; preset choices
                // open with blank dates.
                if (defaultType == 0) {
                    defaultStart = mStartDate
                    defaultEnd = mEndDate
                }
                DialogDateSelDialogNew2.newInstance().apply {
                    mDefaultType = defaultType
                    mDefaultStart = defaultStart
                    mDefaultEnd = defaultEnd
                    // The selection is stored before requestData runs, so the refresh reads the
                    // new dates and count, and tvDate shows the dialog's title.
                    mCallBack = { sTime, eTime, count, title ->
                        mStartDate = sTime
                        mEndDate = eTime
                        mCount = count
                        this@HistoryDetail3Or5Fragment.viewBinding.tvDate.text = title
                        requestData(false, true)
                    }
                }.show(childFragmentManager)
            }
        }

        // Pull-to-refresh stays off until the first SuccessRefresh enables it in the observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.run {
            setOnRefreshListener {
                requestData(false, false)
            }
            setOnLoadMoreListener {
                requestData(true, false)
            }
        }

        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) "" else xmlToString(R.string.期) + ""

        // The indicator and adapter must be set up before the observer starts delivering states.
        fillIndicator()
        registerAdapter()
        registerObserve()

        requestData(false, true)

        // This fragment's class name is added to the current hasDoneInfo set, so the value
        // replayed on observe does not trigger a refresh. A later value whose set lacks the name
        // triggers a single autoRefresh and marks the name as done.
        HistoryDetail3Or5Fragment::class.java.name.apply {
            AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(this)
            AppBaseLiveData.cancelOpenLiveData.observe(this@HistoryDetail3Or5Fragment) { lm ->

                if (!lm.hasDoneInfo.contains(this)) {
                    lm.hasDoneInfo.add(this)

                    viewBinding.refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Builds one ViewPager page per name, each an EmptyFragment, and binds the tab indicator to
     * that pager. With a single name, the pager serves only as a titled tab strip above the list.
     */
    private fun fillIndicator() {
        val names = mutableListOf(
            xmlToString(R.string.号码)
        )

        val fragmentList: MutableList<EmptyFragment> = mutableListOf()
        names.forEach {
            fragmentList.add(EmptyFragment())
        }

        viewBinding.indicator.removeAllViews()
        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than to
        // the activity's.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getPageTitle(position: Int): CharSequence = names[position]
        }
        // setViewPager is called last, after all the styling, so the tabs are built with the final
        // settings.
        viewBinding.indicator.apply {
            setExpand(true)
                .setIndicatorWrapText(false)
                .setIndicatorHeight(1)
                .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
                .setShowUnderline(false, ColorUtil.parseColor(""), 1f)
                .setTabTextSize(14)
                .setTabTextColor(ColorUtil.parseColor(""))
                .setTabTypeface(null)
                .setTabTypefaceStyle(Typeface.NORMAL)
                .setTabBackgroundResId(0)
                .setTabPadding(0)
                .setSelectedTabTextSize(14)
                .setSelectedTabTextColor(ColorUtil.parseColor(""))
                .setSelectedTabTypeface(null)
                .setSelectedTabTypefaceStyle(Typeface.NORMAL)
                .setTabTransY(0f)
                .setTextTransY(0f)
                .setScrollOffset(120)
                .setViewPager(viewBinding.viewPager)
        }
    }

}
