/*
 * Shows a paged history list in a RecyclerView inside a pull-to-refresh layout, fed by a
 * CPHistoryViewModel that is called with a series tag and an id taken from the fragment arguments.
 * lazyInit reads those arguments, wires the back button and the refresh and load-more listeners,
 * registers the item binders and the LiveData observer, and then asks for the first page. Each
 * DataState the view model emits first updates the refresh layout's flags and spinners, then sets
 * the adapter's list to a loading row, an empty/error row, or data. A shared cancel-open LiveData
 * triggers one extra refresh for each new event.
 */
package com.alnonia.module_member.buycp.history.suspend

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.lifecycle.Observer

import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.buycp.CPVNFragment
import com.alnonia.module_member.buycp.viewmodel.CPHistoryViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHistoryVnBinding
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.MoreHistoryVNItem

import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class HistoryVNFragment : CommBindFragment<FragmentHistoryVnBinding>() {
    private var mCpId = ""
    private var mSeriesTag = mCpId
    private val mViewModel: CPHistoryViewModel by lazy { CPHistoryViewModel() }
    private val multiAdapterHistory = MultiTypeAdapter()
    private var mItem = MoreHistoryVNItem()

    companion object {
        private const val INTENT_KEY_ID = ""
        private const val INTENT_KEY_SERIESTAG = ""

        // Packs the id and the series tag into the arguments, where lazyInit reads them back with
        // "" as the fallback.
        fun newInstance(seriesTag: String, cpID: String) = HistoryVNFragment().also {
            it.arguments = Bundle().also {
                it.putString(INTENT_KEY_ID, cpID)
                it.putString(INTENT_KEY_SERIESTAG, seriesTag)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        multiAdapterHistory.register(Item::class, mItem)
        multiAdapterHistory.register(LoadingBean::class, LoadingItem())
        // Tapping the empty/error row calls refreshHistory again with the stored tag and id,
        // retrying the first page.
        multiAdapterHistory.register(EmptyErrorBean::class, EmptyErrorCPItem {
            mViewModel.refreshHistory(mSeriesTag, mCpId)
        })
        // The adapter is attached only after all three binders are registered, because
        // MultiTypeAdapter needs a binder for each item class it shows.
        viewBinding.recycler.adapter = multiAdapterHistory
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // The observer works in two passes: the first if-chain drives the refresh layout, and the
        // second rewrites the adapter items for the same state.
        mViewModel.historyLiveData.observe(this, MyObserver { historyState ->
            val refreshLayout = viewBinding.refreshLayout
            if (historyState is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                // Load-more is enabled only when the refreshed page has rows; for example, null
                // data gives isNullOrEmpty() true, so it is disabled.
                refreshLayout?.setEnableLoadMore(historyState.data.isNullOrEmpty().not())
                if (historyState.hasMore) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (historyState is DataState.FailRefresh) {
                historyState.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (historyState is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if (historyState.hasMore) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (historyState is DataState.FailMore) {
                historyState.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }
            // The loading row replaces the list only when the list is empty or holds the
            // empty/error row, so a refresh over existing rows keeps them visible while the
            // layout's own header shows progress.
            if (historyState is DataState.Start) {
                if (multiAdapterHistory.items.isEmpty() || multiAdapterHistory.items.any { it is EmptyErrorBean }) {
                    multiAdapterHistory.items = arrayListOf(LoadingBean())
                    multiAdapterHistory.notifyDataSetChanged()
                }
            } else if (historyState is DataState.SuccessRefresh) {
                val data = historyState.data ?: arrayListOf()
                if (data.isEmpty()) {
                    // An empty success uses EmptyErrorBean(false, true), while a failed refresh
                    // uses the no-argument form.
                    multiAdapterHistory.items = arrayListOf(EmptyErrorBean(false, true))
                } else {
                    multiAdapterHistory.items = data
                }
                multiAdapterHistory.notifyDataSetChanged()
                if (historyState.hasMore) viewBinding.refreshLayout.hasMoreData()
                else viewBinding.refreshLayout.noMoreData()

                if (data.isEmpty()) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else if (historyState is DataState.SuccessMore) {
                // When data is null or empty the list is left as it is; otherwise newData (an
                // empty list when null) is appended, producing a new items list.
                if (historyState.data.isNullOrEmpty()) {
                } else {
                    multiAdapterHistory.items = multiAdapterHistory.items + (historyState.newData ?: arrayListOf())
                    multiAdapterHistory.notifyDataSetChanged()
                }
                if (historyState.hasMore) viewBinding.refreshLayout.hasMoreData()
                else viewBinding.refreshLayout.noMoreData()
            } else if (historyState is DataState.FailRefresh) {
                // A failed refresh shows the error row only when the list is empty or still shows
                // the loading row, so rows already loaded stay on screen.
                if (multiAdapterHistory.items.isEmpty() || multiAdapterHistory.items.any { it is LoadingBean }) {
                    multiAdapterHistory.items = arrayListOf(EmptyErrorBean())
                    multiAdapterHistory.notifyDataSetChanged()
                }
            } else if (historyState is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                historyState.exc.toast()
            }
        })
    }

    fun autoRefresh() {
        // Scrolls to the top before triggering the layout's refresh; the refresh fires the
        // OnRefreshListener, which calls refreshHistory.
        viewBinding.recycler.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun lazyInit() {
        mCpId = arguments?.getString(INTENT_KEY_ID, "") ?: ""
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG, "") ?: ""

        viewBinding.tvBack.pressEffectAlpha()
        viewBinding.tvBack.click {
            (parentFragment as? CPVNFragment?)?.showHideHistory(false)
        }
        viewBinding.tvType1.isSelected = true
        // Refresh and load-more stay disabled until the first SuccessRefresh enables them, so the
        // user cannot pull before the first page arrives.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            mViewModel.refreshHistory(mSeriesTag, mCpId)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mViewModel.loadMoreHistory(mSeriesTag, mCpId)
        }
        registerAdapter()
        registerObserve()
        // The first page is requested directly rather than through autoRefresh.
        mViewModel.refreshHistory(mSeriesTag, mCpId)

        // Mark this page as handled; refresh once for each new cancel-open event
        val classKey = HistoryVNFragment::class.java.name
        // Adding the key to the current event before observing means the immediate delivery of
        // that value finds the key and is skipped, so it does not add a second refresh to the load
        // requested above; when the value is null, nothing is added.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(classKey)
        AppBaseLiveData.cancelOpenLiveData.observe(this, Observer {
            // The key set lives on the event object, so each new event without the key refreshes
            // once, and later re-deliveries of the same event do nothing.
            if (it.hasDoneInfo.contains(classKey)) {
            } else {
                it.hasDoneInfo.add(classKey)
                viewBinding.refreshLayout.autoRefresh()
            }
        })
    }
}
