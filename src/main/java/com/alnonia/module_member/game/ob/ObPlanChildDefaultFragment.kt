/*
 * Shows a paged list of plan items for one match in a RecyclerView with pull-to-refresh and
 * load-more. lazyInit reads the match id from the arguments, wires the refresh layout's listeners
 * to the view model, registers the item binders and the observer, then asks for the first page.
 * Each DataState emitted by listLiveData is handled twice: once to drive the refresh and load-more
 * indicators, and once to replace or extend the adapter's items. mType goes with every request,
 * and refreshByChangeType clears the list and reloads under a new type.
 */
package com.alnonia.module_member.game.ob

import android.annotation.SuppressLint
import android.os.Bundle

import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.ob.ObPlanItemBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentObChildPlanDefaultBinding
import com.alnonia.module_member.game.viewmodel.ObPlanDefaultViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.hotob.HotObPlanItem

import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

class ObPlanChildDefaultFragment : CommBindFragment<FragmentObChildPlanDefaultBinding>() {

    companion object {
        private const val INTENT_KEY_MATCH_ID = ""
        /**
         * Stores the match id in the fragment's arguments bundle; lazyInit reads it back from
         * there rather than from a field.
         */
        fun newInstance(matchId: String): ObPlanChildDefaultFragment {
            val fragment = ObPlanChildDefaultFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_MATCH_ID, matchId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sent unchanged, including null, with every refresh and load-more request.
     */
    var mType: Int? = null

    private val mViewModel by lazy { ObPlanDefaultViewModel() }
    /**
     * Stays empty when the arguments hold no value for the key.
     */
    private var mMatchId = ""

    private var multiAdapter = MultiTypeAdapter()

    private fun registerAdapter() {
        multiAdapter.register(LoadingBean::class.java, LoadingItem())
        // The retry action on the empty or error row reruns a first-page refresh with the current
        // match id and type.
        multiAdapter.register(
            EmptyErrorBean::class.java,
            EmptyErrorItem(callRetry = {
                mViewModel.refreshData(mMatchId, mType, false)
            })
        )
        multiAdapter.register(
            ObPlanItemBean::class.java,
            HotObPlanItem().apply {
                setOnItemClick {
                    ObPlanDetailFragment.startFragment(
                        mContext, it.id.toString()
                    )
                }
            })
        // The adapter is attached only after all three bean types have binders, so every item it
        // is handed can be bound.
        viewBinding.recycler.adapter = multiAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.listLiveData.observe(
            this,
            MyObserver { dataState ->
                mViewModel.apply {

                    // Refresh / load-more indicator state
                    viewBinding.refreshLayout?.apply {
                        // Indicator pass: after a successful refresh, load-more is enabled only if
                        // the page has at least one item.
                        when (dataState) {
                            is DataState.SuccessRefresh -> {
                                setEnableRefresh(true)
                                setEnableLoadMore(dataState.data.isNullOrEmpty().not())
                                if (dataState.hasMore) hasMoreData() else noMoreData()
                                finishRefresh()
                            }

                            is DataState.FailRefresh -> {
                                // A failed refresh is only logged here; the content pass below
                                // decides whether an error row replaces the list.
                                dataState.exc.logE()
                                finishRefresh()
                            }

                            is DataState.SuccessMore -> {
                                finishLoadMore()
                                if (dataState.hasMore) hasMoreData() else noMoreData()
                            }

                            is DataState.FailMore -> {
                                dataState.exc.logE()
                                // Passing false ends the load-more animation as a failure instead
                                // of a success.
                                finishLoadMore(false)
                            }

                            else -> {}
                        }
                    }

                    // List content
                    when (dataState) {
                        is DataState.Start -> {
                            // The loading row replaces the list only when no plan items are
                            // showing, so a pull-to-refresh over existing data keeps that data
                            // visible.
                            if (multiAdapter.items.any { it is ObPlanItemBean }.not()) {
                                multiAdapter.items = listOf(LoadingBean())
                                multiAdapter.notifyDataSetChanged()
                            }
                        }

                        is DataState.SuccessRefresh -> {
                            // Null data counts as empty. For example, an empty first page becomes
                            // a single EmptyErrorBean(false) row, and load-more is then turned
                            // off.
                            val data = dataState.data ?: arrayListOf()
                            if (data.isNullOrEmpty())
                                multiAdapter.items = listOf(EmptyErrorBean(false))
                            else
                                multiAdapter.items = data
                            multiAdapter.notifyDataSetChanged()
                            if (dataState.hasMore) viewBinding.refreshLayout.hasMoreData() else viewBinding.refreshLayout.noMoreData()
                            viewBinding.refreshLayout?.setEnableRefresh(true)
                            if (data.isEmpty()) viewBinding.refreshLayout?.setEnableLoadMore(false)
                        }

                        is DataState.FailRefresh -> {
                            // When plan items are already shown, a failed refresh leaves them in
                            // place; otherwise a default EmptyErrorBean row is shown.
                            if (multiAdapter.items.any { it is ObPlanItemBean }.not()) {
                                multiAdapter.items = listOf(EmptyErrorBean())
                                multiAdapter.notifyDataSetChanged()
                            }
                        }

                        is DataState.SuccessMore -> {
                            // Builds a new list from the current items plus the new page; null
                            // newData adds nothing.
                            multiAdapter.items += dataState.newData ?: arrayListOf()
                            multiAdapter.notifyDataSetChanged()
                            if (dataState.hasMore) viewBinding.refreshLayout.hasMoreData() else viewBinding.refreshLayout.noMoreData()
                        }

                        is DataState.FailMore -> {
                            viewBinding.refreshLayout?.finishLoadMore()
                            // Load-more errors are shown as a toast and the current list stays as
                            // it is.
                            dataState.exc.toast()
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Refresh and load-more start disabled and are only turned on by the first successful refresh;
     * the observer is registered before the first request so it receives that request's states.
     */
    override fun lazyInit() {
        arguments?.getString(INTENT_KEY_MATCH_ID)?.also {
            mMatchId = it
        }
        viewBinding.refreshLayout.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener {
                mViewModel.refreshData(mMatchId, mType, false)
            }
            setOnLoadMoreListener {
                mViewModel.loadMoreData(mMatchId, mType)
            }
        }
        registerAdapter()
        registerObserve()

        mViewModel.refreshData(mMatchId, mType, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshByChangeType(type: Int?) {
        mType = type
        // When isLoaded is false, only the type is stored; the request in lazyInit uses whatever
        // mType holds when it runs.
        if (isLoaded) {
            // Clearing the items first means the Start state finds no plan items and shows the
            // loading row.
            multiAdapter.items = arrayListOf()
            multiAdapter.notifyDataSetChanged()
            mViewModel.refreshData(mMatchId, mType, false)
        }
    }
}
