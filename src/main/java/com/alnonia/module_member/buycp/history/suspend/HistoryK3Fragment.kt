/*
 * Shows a paged list of past draw results inside a bet page, loaded through CPHistoryViewModel and
 * drawn with a MultiTypeAdapter. lazyInit reads the two arguments set by newInstance, wires the
 * refresh layout's pull and load-more callbacks to the view model, registers the row binders,
 * starts observing, then asks for the first page. Each DataState pushed to historyLiveData drives
 * both the refresh layout's spinner and no-more flags and the adapter list, which holds draw
 * items, one loading row or one empty/error row. A shared cancelOpenLiveData signal triggers one
 * auto-refresh per fragment class.
 */
package com.alnonia.module_member.buycp.history.suspend

import android.annotation.SuppressLint
import android.os.Bundle
import com.cv.impl.R
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.buycp.CPK3Fragment
import com.alnonia.module_member.buycp.viewmodel.CPHistoryViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHistoryK3Binding
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.MoreHistoryK3Item
import obfuse.NPStringFog
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import androidx.lifecycle.Observer

open class HistoryK3Fragment : CommBindFragment<FragmentHistoryK3Binding>() {

    companion object {

        private val INTENT_KEY_ID = NPStringFog.decode("")
        private val INTENT_KEY_SERIESTAG = NPStringFog.decode("")

        /**
         * The arguments are read only in lazyInit, so mCpId and mSeriesTag keep their defaults
         * until then.
         */
        fun newInstance(seriesTag: String, cpID: String) =
            HistoryK3Fragment().apply {
                val args = Bundle()
                args.putString(INTENT_KEY_ID, cpID)
                args.putString(INTENT_KEY_SERIESTAG, seriesTag)
                arguments = args
            }
    }

    /**
     * Filled in lazyInit and passed on every refresh, load-more and retry call, and to
     * historyItem.
     */
    private var mCpId = NPStringFog.decode("")
    private var mSeriesTag = NPStringFog.decode("")

    /**
     * Built directly once per fragment instance on first use, not obtained from a
     * ViewModelProvider, so its state lives and dies with this fragment object.
     */
    private val mViewModel by lazy { CPHistoryViewModel() }

    private val multiAdapterHistory = MultiTypeAdapter()

    /** The draw row; the other lottery kinds' history panels ([History6HFragment], ...) put in their own. */
    protected open fun historyItem(seriesTag: String, cpId: String): ItemViewBinder<Item, *> = MoreHistoryK3Item()

    /** Closes this panel in the bet page that holds it. */
    protected open fun hideInParent() {
        (parentFragment as? CPK3Fragment)?.showHideHistory(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        multiAdapterHistory.run {
            // historyItem is called once, here, with the current tag and id, so registerAdapter
            // must run after lazyInit has read the arguments.
            register(Item::class.java, historyItem(mSeriesTag, mCpId))
            register(
                LoadingBean::class.java,
                LoadingItem()
            )
            // A tap on the empty/error row reloads the first page; the Start state that follows
            // swaps it for the loading row.
            register(
                EmptyErrorBean::class.java,
                EmptyErrorCPItem {
                    mViewModel.refreshHistory(mSeriesTag, mCpId)
                }
            )
        }
        viewBinding.recycler.adapter = multiAdapterHistory
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Observes with the fragment as owner. The first if-chain below updates the refresh
        // layout; the second updates the adapter items.
        mViewModel.historyLiveData.observe(this, MyObserver { dataState ->

            mViewModel

            if (dataState is DataState.SuccessRefresh) {
                viewBinding.refreshLayout.setEnableRefresh(true)
                // Load-more is enabled only when the first page has rows; an empty or null page
                // leaves it off.
                viewBinding.refreshLayout.setEnableLoadMore(
                    !dataState.data.isNullOrEmpty()
                )
                if (dataState.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                viewBinding.refreshLayout.finishRefresh()
            } else if (dataState is DataState.FailRefresh) {
                dataState.exc.logE()
                viewBinding.refreshLayout.finishRefresh()
            } else if (dataState is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                if (dataState.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (dataState is DataState.FailMore) {
                dataState.exc.logE()
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            // The loading row replaces the list only when it is empty or showing the error row, so
            // a pull-to-refresh over existing rows keeps them on screen.
            if (dataState is DataState.Start) {
                if (
                    multiAdapterHistory.items.isEmpty() ||
                    multiAdapterHistory.items.any { it is EmptyErrorBean }
                ) {
                    multiAdapterHistory.items = arrayListOf(
                        LoadingBean(),
                    )
                    multiAdapterHistory.notifyDataSetChanged()
                }
            } else if (dataState is DataState.SuccessRefresh) {
                val sourceList = dataState.data
                // Null data is treated as an empty page.
                val list = sourceList ?: arrayListOf()
                if (list.isEmpty()) {
                    multiAdapterHistory.items = arrayListOf(
                        EmptyErrorBean(false, true)
                    )
                    multiAdapterHistory.notifyDataSetChanged()
                } else {
                    multiAdapterHistory.items = list
                    multiAdapterHistory.notifyDataSetChanged()
                }
                if (dataState.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                if (list.isNullOrEmpty()) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            } else if (dataState is DataState.SuccessMore) {
                if (!dataState.data.isNullOrEmpty()) {
                    // Appends only newData, the freshly loaded page, while the guard checks data;
                    // for example 20 shown rows plus a page of 20 gives 40.
                    multiAdapterHistory.items =
                        multiAdapterHistory.items + (dataState.newData ?: arrayListOf())
                    multiAdapterHistory.notifyDataSetChanged()
                }
                if (dataState.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (dataState is DataState.FailRefresh) {
                // A failed refresh replaces the list only when nothing real is shown; rows already
                // loaded stay visible.
                if (
                    multiAdapterHistory.items.isEmpty() ||
                    multiAdapterHistory.items.any { it is LoadingBean }
                ) {
                    multiAdapterHistory.items = arrayListOf(
                        EmptyErrorBean()
                    )
                    multiAdapterHistory.notifyDataSetChanged()
                }
            } else if (dataState is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                dataState.exc.toast()
            }
        })
    }

    /**
     * Scrolls to the top first so the refresh header is in view, then lets the layout fire its
     * refresh listener, which calls refreshHistory.
     */
    fun autoRefresh() {
        viewBinding.recycler.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun lazyInit() {
        val defaultValue = NPStringFog.decode("")
        mCpId = arguments?.getString(INTENT_KEY_ID, defaultValue) ?: defaultValue
        mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG, defaultValue) ?: defaultValue

        viewBinding.tvBack.pressEffectAlpha()
        val tvBack = viewBinding.tvBack
        tvBack.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val lastClick = tvBack.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time as a Long, so it is parsed back from its
            // string form.
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                tvBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                hideInParent()
            }
        }

        viewBinding.tvType1.setSelected(true)
        // Both stay off until the first successful refresh turns them on in the observer.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshHistory(mSeriesTag, mCpId)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMoreHistory(mSeriesTag, mCpId)
        }

        registerAdapter()
        registerObserve()

        // Called after registerObserve so the Start state and first result reach the observer.
        mViewModel.refreshHistory(mSeriesTag, mCpId)

        // The class name is the key, so each subclass is tracked apart from the others.
        val tag = javaClass.name
        // Marks the current value as handled before observing, because LiveData hands the latest
        // value to a new observer; without this, opening the panel would auto-refresh on top of
        // the load just started.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(tag)
        AppBaseLiveData.cancelOpenLiveData.observe(this, Observer {
            // Refreshes only for a value whose set lacks this key, and adds the key so the same
            // value never refreshes this panel twice.
            if (!it.hasDoneInfo.contains(tag)) {
                it.hasDoneInfo.add(tag)
                viewBinding.refreshLayout.autoRefresh()
            }
        })
    }
}
