/*
 * Shows a list of live rooms for one category inside FragmentParentActivity, loading it through
 * LiveViewModel and drawing it with a MultiTypeAdapter. startFragment passes the title and
 * category id in a Bundle and skips the open when this fragment is already on top or was opened
 * moments ago. lazyInit reads those arguments, wires the adapter and the LiveData observer, then
 * sends the first request. The observer turns Start, SuccessRefresh and FailRefresh states into
 * loading, list, empty or retry views. Pull-to-refresh and tapping the loading text both send the
 * request again.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMoreHotLiveBinding
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.adapter.LiveSquareItem
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

class LiveLotteryPrizeFragment : CommBindFragment<FragmentMoreHotLiveBinding>() {
    companion object {
        private const val KEY_TITLE = ""
        private const val KEY_CATEGORY_ID = ""

        /**
         * Kept in the companion, so it is shared by every caller; starting at 0 lets the first
         * open through.
         */
        private var mLastOpenTime = 0L

        /**
         * For example, an open at t followed by a call at t+1500 ms is dropped, while a call at
         * t+2500 ms goes ahead.
         */
        fun startFragment(context: Context, categoryId: String, title: String) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity
                && topActivity.mFragmentName == LiveLotteryPrizeFragment::class.java.name
            ) return
            // Ignore repeated opens within two seconds
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) return
            // Updated only when the open actually proceeds, so dropped calls do not extend the
            // two-second window.
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context, LiveLotteryPrizeFragment::class.java,
                Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CATEGORY_ID, categoryId)
                }
            )
        }
    }

    private var mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val viewModel by lazy { LiveViewModel() }
    var currentPage = 1
    var categoryId: String = NPStringFog.decode("")
    /**
     * Read once when registerAdapter builds LiveSquareItem, so changing it later does not affect
     * the registered item.
     */
    private var defaultChannel: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Bound to this fragment's lifecycle, so states are delivered only while the fragment is
        // active.
        viewModel.mLiveLotteryPrizeJobLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // The loading panel appears only on an empty list, so a refresh over shown
                    // rooms keeps them visible.
                    if(mAdapter.items.isEmpty()) {
                        viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                        viewBinding.ivNoData.gone()
                        viewBinding.clLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    // A null result is treated the same as an empty list.
                    val data = it.data ?: mutableListOf()
                    // The loading panel doubles as the empty view, with the no-data image and
                    // text.
                    if (data.isEmpty()) {
                        viewBinding.clLoading.visible()
                        viewBinding.ivNoData.visible()
                        viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                        viewBinding.tvLoading.text = R.string.no_data.xmlToString()
                    } else {
                        viewBinding.clLoading.gone()
                        // Every room is tagged with the same dataSource before it reaches the
                        // adapter.
                        data.forEach { item ->
                            item.dataSource = NPStringFog.decode("")
                        }
                        // The whole list is replaced, not appended to.
                        mAdapter.items = data
                    }
                    mAdapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                    // An empty result also turns off load-more.
                    if (data.isEmpty()) {
                        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                    }
                }

                is DataState.FailRefresh -> {
                    // Stops the pull-to-refresh header so it does not stay spinning after an
                    // error.
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // The prompt depends on connectivity; tapping it reloads through the tvLoading
                    // listener in lazyInit.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                    } else {
                        viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                    }
                    it.exc.toast()
                }

                else -> {}
            }
        })
    }

    /**
     * Only sends the request; results come back through mLiveLotteryPrizeJobLiveData to
     * addObserve.
     */
    fun loadData(categoryId: String) {
        viewModel.requestLiveLotteryPrize(categoryId)
    }

    private fun registerAdapter() {
        // Each AnchorRoomBean is drawn by LiveSquareItem, and a tap opens CpLiveBaseFragment with
        // the room's lottery fields, using a default string where a field is null.
        mAdapter.register(AnchorRoomBean::class.java, LiveSquareItem(defaultChannel).apply {
            setOnItemClick {
                CpLiveBaseFragment.startFragment(
                    mContext,
                    it.seriesTag ?: NPStringFog.decode(""),
                    "${it.lotteryId}",
                    it.lotteryName ?: NPStringFog.decode(""),
                    it.issue ?: NPStringFog.decode("")
                )
            }
        })
        viewBinding.recyclerview.adapter = mAdapter
    }

    /**
     * Order matters: the adapter and observer are set up before loadData, so the first states have
     * a list to fill.
     */
    override fun lazyInit() {
        // Uses the more_live string when no title argument was passed.
        val title = arguments?.getString(KEY_TITLE) ?: R.string.more_live.xmlToString()
        categoryId = arguments?.getString(KEY_CATEGORY_ID) ?: NPStringFog.decode("")
        viewBinding.tvTitle.text = title
        registerAdapter()
        addObserve()
        loadData(categoryId)
        viewBinding.viewBack.click {
            mContext.finish()
        }
        viewBinding.tvLoading.click {
            currentPage = 1
            loadData(categoryId)
        }
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            loadData(categoryId)
        }
    }
}
