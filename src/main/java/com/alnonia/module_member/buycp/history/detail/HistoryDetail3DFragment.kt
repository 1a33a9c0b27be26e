/*
 * Shows a paged list of 3D history records for one id and series tag, opened inside
 * FragmentParentActivity through startFragment with a Bundle of arguments. lazyInit reads those
 * arguments, wires the back and date controls, builds a one-tab indicator, registers the list item
 * types, starts observing the view model's history LiveData and issues the first refresh.
 * requestData chooses between load-more, refresh by record count, and refresh by date range. The
 * view model then posts DataState values, and the observer turns them into refresh-layout state
 * and adapter contents: a loading row, an empty or error placeholder, or the records. The date
 * dialog's callback rewrites mStartDate, mEndDate and mCount before refreshing, so those three
 * fields drive every later request.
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
import com.alnonia.module_member.databinding.FragmentHistoryDetail3dBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew2
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.history.ItemHistoryDetail3D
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

/**
 * 3d下注记录详情
 */
@SuppressLint("NotifyDataSetChanged")
class HistoryDetail3DFragment : CommBindFragment<FragmentHistoryDetail3dBinding>() {

    /**
     * Companion state lives once per process, so the open throttle below is shared by every call
     * to startFragment, whichever instance or screen makes it.
     */
    companion object {
        //上次打开时间
        private var mLastOpenTime: Long = 0L
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""
        private const val INTENT_KEY_NAME = ""
        /**
         * Returns without opening if the top activity is a FragmentParentActivity already hosting
         * this fragment, or if the last successful open was under 2000 ms ago. For example, an
         * open at t=1000 is followed by a blocked call at t=2500 (1500 < 2000), and a call at
         * t=3100 opens.
         */
        fun startFragment(context: Context, id: String, seriesTag: String, name: String) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity) {
                val preFragment = activity.mFragmentName
                if (preFragment == HistoryDetail3DFragment::class.java.name) {
                    return
                }
            }
            //限制两秒内打开1次
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // Set only after both guards pass, so a blocked call does not push the throttle window
            // forward.
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_ID, id)
            bundle.putString(INTENT_KEY_SERIESTAG, seriesTag)
            bundle.putString(INTENT_KEY_NAME, name)
            FragmentParentActivity.startFragment(
                context,
                HistoryDetail3DFragment::class.java,
                bundle
            )
        }
    }


    /**
     * Built with a plain constructor on first use, which happens in registerObserve, so each
     * fragment instance gets its own view model.
     */
    private val mViewModel by lazy {
        HistoryDetailViewModel()
    }

    /**
     * ---------- 请求参数 ----------
     */
    private var mId = ""
    private var mSeriesTag = ""
    private var mName = ""
    var mStartDate = ""
    var mEndDate = ""
    /**
     * 30, 50 and 100 are the preset counts that map to dialog types 1 to 3. requestData takes the
     * count path whenever this is above zero and the date-range path otherwise.
     */
    var mCount = 30

    /**
     * ---------- 列表适配器 ----------
     */
    private val mAdapterList = MultiTypeAdapter()

    /**
     * ---------- 列表Item ----------
     */
    private var mItemHistoryDetail3D = ItemHistoryDetail3D()

    /**
     * The order matters: arguments and controls come first, then the adapter registration and the
     * observer, and only then the first request, so the first DataState already finds the adapter
     * and the views ready.
     */
    override fun lazyInit() {
        mId = arguments?.getString(INTENT_KEY_ID) ?: ""
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG) ?: ""
        mName = arguments?.getString(INTENT_KEY_NAME) ?: ""
        viewBinding.flTitle.titleName.text = mName
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvDate.pressEffectAlpha()
        //返回
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        //日期
        viewBinding.tvDate.click {
            //弹窗
            val type = when (mCount) {
                30 -> 1
                50 -> 2
                100 -> 3
                else -> 0
            }
            val startDate = if (type == 0) mStartDate else ""
            val endDate = if (type == 0) mEndDate else ""
            val fragmentManager = childFragmentManager
            DialogDateSelDialogNew2.newInstance()
                .apply {
                    mDefaultType = type
                    mDefaultStart = startDate
                    mDefaultEnd = endDate
                    // The callback overwrites all three request fields and the label, then
                    // refreshes with isLoading true. For example, a pick of newCount 0 with two
                    // dates leads to the date-range request with count 20.
                    mCallBack = { newStart, newEnd, newCount, title ->
                        this@HistoryDetail3DFragment.mStartDate = newStart
                        this@HistoryDetail3DFragment.mEndDate = newEnd
                        this@HistoryDetail3DFragment.mCount = newCount
                        this@HistoryDetail3DFragment.viewBinding.tvDate.text = title
                        //设置完刷新
                        requestData(false, true)
                    }
                    // Shown through childFragmentManager, so the dialog is tied to this fragment
                    // rather than to the activity.
                    show(fragmentManager)
                }
        }
        //刷新loadmore
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setNoMoreData(false)
        viewBinding.refreshLayout.setOnRefreshListener { requestData(false, false) }
        viewBinding.refreshLayout.setOnLoadMoreListener { requestData(true, false) }
        viewBinding.tvDate.text =
            if (DateUtil.isZH_CN()) "" else xmlToString(rdc.l161.R.string.期) + ""
        //填充数据
        fillIndicator()
        //注册适配器
        registerAdapter()
        //监听
        registerObserve()
        //请求
        requestData(false, true)
        //自动主动刷新
        val thisName = HistoryDetail3DFragment::class.java.name
        // Marks the value already held as consumed, because LiveData hands its latest value to a
        // new observer at once. Only a value posted later whose hasDoneInfo lacks this name
        // triggers autoRefresh, and it does so once. When the value is null, nothing is marked and
        // the observer waits for a later value.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(thisName)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            //只允许消费一次
            if (!it.hasDoneInfo.contains(thisName)) {
                it.hasDoneInfo.add(thisName)
                viewBinding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * ---------- 填充indicator ----------
     */
    private fun fillIndicator() {
        // There is one title and so one EmptyFragment. The pager holds no content of its own and
        // exists only so the indicator has a ViewPager to bind to.
        val mTitles = listOf(xmlToString(rdc.l161.R.string.号码))
        val mFragments = mutableListOf<EmptyFragment>()
        mTitles.forEach {
            mFragments.add(EmptyFragment())
        }
        // Clears any earlier tab views before setViewPager rebuilds the tabs from the adapter's
        // page titles.
        viewBinding.indicator.removeAllViews()
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = mFragments.size

            override fun getItem(position: Int): Fragment = mFragments[position]

            override fun getPageTitle(position: Int): CharSequence = mTitles[position]
        }
        viewBinding.indicator
            .setExpand(true)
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
        viewBinding.indicator.setViewPager(viewBinding.viewPager)
    }


    /**
     * ---------- 注册列表适配器 ----------
     */
    private fun registerAdapter() {
        // Records of type Item, LoadingBean and EmptyErrorBean each get their own binder. The
        // empty or error item's action reruns a plain refresh without a loading flag.
        mAdapterList.register(Item::class.java, mItemHistoryDetail3D)
        mAdapterList.register(LoadingBean::class.java, LoadingItem())
        mAdapterList.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData(loadMore = false, isLoading = false)
        })
        viewBinding.recycler.adapter = mAdapterList
    }

    /**
     * ---------- 监听 ----------
     */
    private fun registerObserve() {
        // Two when blocks run in sequence for each state. The first drives the refresh layout
        // (enable flags, finishing, no-more-data) and the second replaces the adapter's items.
        mViewModel.historyLiveData.observe(this, MyObserver<DataState<List<Item>>>{
            when (it) {
                //刷新成功
                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    // Load-more is enabled only when the refreshed data is non-empty, so an empty
                    // result cannot trigger paging.
                    viewBinding.refreshLayout.setEnableLoadMore(!it.data.isNullOrEmpty())
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    viewBinding.refreshLayout.finishRefresh()
                }
                //刷新失败
                is DataState.FailRefresh -> {
                    it.exc.logE()
                    viewBinding.refreshLayout.finishRefresh()
                }
                //加载更多成功
                is DataState.SuccessMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }
                //加载更多失败
                is DataState.FailMore -> {
                    it.exc.logE()
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
                else -> {}
            }
            when(it){
                is DataState.Start ->{
                    //开始加载
                    if (it.data.isNullOrEmpty()) {
                        // The loading row replaces the list only when Start carries no data. Its
                        // height is at least 100dp, so a layout that has not yet been measured
                        // (height 0) still gets a 100dp row.
                        mAdapterList.items = listOf(LoadingBean().apply { this.height = maxOf(100.dp2px(), viewBinding.refreshLayout.height) })
                        mAdapterList.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    //加载成功
                    val bodyData = it.data?: listOf()
                    //空数据
                    if (bodyData.isEmpty()) {
                        // An empty result shows a non-error, empty placeholder that is sized the
                        // same way as the loading row.
                        mAdapterList.items = listOf(EmptyErrorBean(isError = false, isEmpty = true).apply {
                            this.height = maxOf(100.dp2px(), viewBinding.refreshLayout.height)
                        })
                    }else {
                        mAdapterList.items = bodyData
                    }
                    mAdapterList.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    if (bodyData.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                is DataState.SuccessMore -> {
                    // When it.data is non-empty, builds a new list of the current items followed
                    // by it.newData (nothing if that is null), then redraws the whole list.
                    if (!it.data.isNullOrEmpty()) {
                        mAdapterList.items = mutableListOf<Any>().apply {
                            addAll(mAdapterList.items)
                            addAll(it.newData ?: listOf())
                        }
                        mAdapterList.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }
                is DataState.FailRefresh -> {
                    // The error placeholder replaces the list only when it is empty or still shows
                    // the loading row. Records already on screen stay visible after a failed
                    // refresh.
                    if (mAdapterList.items.isEmpty() || mAdapterList.items.any { bean -> bean is LoadingBean }) {
                        //刷新空页面
                        mAdapterList.items = listOf(EmptyErrorBean().apply { height = maxOf(100.dp2px(), viewBinding.refreshLayout.height) })
                        mAdapterList.notifyDataSetChanged()
                    }
                }
                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    // Besides ending the load-more animation, the failure is shown to the user as
                    // a toast. The first when block has already logged it.
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     *-------------------------------------------- 请求 ---------------------------------------------
     */
    fun requestData(loadMore: Boolean, isLoading: Boolean) {
        // Load-more sends the stored dates but no count, and it returns before either refresh
        // branch runs.
        if (loadMore) {
            mViewModel.loadMoreHistory(mSeriesTag, mId, mStartDate, mEndDate)
            return
        }
        // For example, mCount 50 refreshes with count 50 and empty dates. mCount 0 refreshes with
        // count 20 and the custom start and end dates.
        if (mCount > 0) {
            mViewModel.refreshHistory(
                mSeriesTag,
                mId,
                mCount,
                "",
                "",
                isLoading
            )
        } else {
            //custom  startDate(Date String)  endDate(DateString) count 20
            mViewModel.refreshHistory(
                mSeriesTag,
                mId,
                20,
                mStartDate,
                mEndDate,
                isLoading
            )
        }
    }

}
