/*
 * Shows a paged list of lottery history records for one lottery id, loaded through
 * HeartWaterViewModel and drawn by a MultiTypeAdapter inside a refresh layout. lazyInit reads the
 * id, attaches the LiveData observer and item binders, wires pull-to-refresh and load-more, then
 * requests the first page. The observer turns each DataState into adapter contents and refresh
 * layout state. currentPage is shared by the listeners and the retry callback on the error item. A
 * cancel-open event from AppBaseLiveData triggers one auto refresh per event.
 */
package com.alnonia.module_member.heartwater.cplive

import android.annotation.SuppressLint
import android.os.Bundle

import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.CpHistoryInfoBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentCpLiveHistoryBinding
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem

import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType

class CpHistoryInfoFragment : CommBindFragment<FragmentCpLiveHistoryBinding>() {
    companion object {
        private val INTENT_KEY_LOTTERY_ID = ""

        /**
         * Puts lotteryId in the arguments bundle under the same key lazyInit reads it back from.
         */
        fun newInstance(lotteryId: String) = CpHistoryInfoFragment().apply {
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_LOTTERY_ID, lotteryId)
            arguments = bundle
        }
    }

    /**
     * Fallback id kept when the arguments hold no id; lazyInit overwrites it.
     */
    private var mLotteryId = CpEnumType._新澳门6H.id

    private val mViewModel by lazy {
        HeartWaterViewModel()
    }

    private val mAdapter = MultiTypeAdapter()

    /**
     * Page most recently requested; refresh and the error item's retry reset it to 1, and
     * load-more increments it before requesting.
     */
    private var currentPage = 1

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        mViewModel.lotteryHistoryInfoLiveData.observe(viewLifecycleOwner, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // The loading placeholder replaces the list only when no history rows are
                    // shown, so a refresh over existing data keeps the rows visible.
                    if (!mAdapter.items.any { result -> result is CpHistoryInfoBean }) {
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    // A null payload counts as empty, which shows EmptyErrorBean(false) and turns
                    // load-more off because there is nothing to page past.
                    val items = it.data ?: arrayListOf()
                    if (items.isEmpty()) {
                        mAdapter.items = listOf(EmptyErrorBean(false))
                    } else {
                        mAdapter.items = items
                    }
                    mAdapter.notifyDataSetChanged()
                    viewBinding.refreshLayout.setEnableLoadMore(items.isNotEmpty())
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // Existing rows survive a failed refresh; only a list with no history rows,
                    // such as the loading placeholder, is swapped for the error item.
                    if (!mAdapter.items.any { result -> result is CpHistoryInfoBean }) {
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    it.exc.toast()
                }

                is DataState.SuccessMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    // Appends the new page to what is shown, and a null newData appends nothing.
                    // Example: 20 rows shown and page 2 returns 20, so the list becomes 40.
                    mAdapter.items = mAdapter.items + (it.newData ?: arrayListOf())
                    mAdapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailMore -> {
                    // Only stops the load-more animation and toasts; the rows shown stay as they
                    // are.
                    viewBinding.refreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    override fun lazyInit() {
        // The getString default covers a missing key, and the elvis covers a null arguments
        // bundle.
        mLotteryId = arguments?.getString(INTENT_KEY_LOTTERY_ID, CpEnumType._新澳门6H.id) ?: CpEnumType._新澳门6H.id

        // The observer and binders are set up before the first request so its results have a list
        // to land in.
        addObserve()
        registerAdapter()

        viewBinding.refreshLayout.setOnRefreshListener {
            currentPage = 1
            mViewModel.getLotteryHistoryInfo(mLotteryId, currentPage)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            currentPage++
            mViewModel.getLotteryHistoryInfo(mLotteryId, currentPage)
        }
        // First load, using page 1.
        mViewModel.getLotteryHistoryInfo(mLotteryId, currentPage)

        val cancelOpenTag = javaClass.name

        // Marks an event already pending when the page opens as handled, so the observer below
        // does not refresh for it as soon as it registers.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(cancelOpenTag)
        // Refresh once for each cancel-open event this page has not handled yet
        AppBaseLiveData.cancelOpenLiveData.observe(this, {
            if (!it.hasDoneInfo.contains(cancelOpenTag)) {
                it.hasDoneInfo.add(cancelOpenTag)
                viewBinding.refreshLayout.autoRefresh()
            }
        })
    }

    fun registerAdapter() {
        mAdapter.register(CpHistoryInfoBean::class.java, CpHistoryInfoItem())
        mAdapter.register(LoadingBean::class.java, LoadingItem())
        // Tapping the empty or error item retries from page 1.
        mAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            currentPage = 1
            mViewModel.getLotteryHistoryInfo(mLotteryId, currentPage)
        })
        // The adapter is attached only after every type above is registered.
        viewBinding.recyclerview.adapter = mAdapter
    }
}
