/*
 * Shows a paged list of the user's push orders in a pull-to-refresh layout, under a header with
 * the push-order income. newInstance stores an IncomeBean as JSON in the arguments, and lazyInit
 * parses it back to fill the header. lazyInit then sets up the listeners and item binders, starts
 * observing the view model's push-order LiveData, and asks for the first page. Each DataState is
 * handled in two passes: the first sets the refresh layout's flags, and the second swaps the
 * adapter between a loading row, an empty or error row, and the order rows.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMyGendanBinding
import com.alnonia.module_member.heartwater.adapter.MyTuiDanAdapter
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.IncomeBean
import rdc.live.lottery.entity.OrderItem

class MyPushOrderFragment : CommBindFragment<FragmentMyGendanBinding>() {

    override fun lazyInit() {
        // The arguments hold the JSON written by newInstance. Without that argument, incomeBean
        // stays null and the header text is never set.
        arguments?.getString(INTENT_KEY_DATA)?.let {
            incomeBean = GsonUtils.fromJson(it, IncomeBean::class.java)
        }
        incomeBean?.let {
            viewBinding.tvEarnings.text = R.string.推单总收益.xmlToString()
            viewBinding.tvNumber.text = it.pushOrderIncome
            viewBinding.tvPeople.text = R.string.元.xmlToString()
        }

        // Refresh and load-more start disabled here, and the adapter is attached before the
        // observer and the first request. This way the Start state can show its loading row in an
        // adapter that is already on screen.
        addOnClick()
        registerAdapter()
        addObserve()
        requestData()
    }

    private var incomeBean: IncomeBean? = null

    /**
     * Created on first access, which happens inside lazyInit, and then reused for the life of this
     * fragment.
     */
    internal val mViewModel: GenDanViewModel by lazy { GenDanViewModel() }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Both when blocks run for every state. Success and failure therefore call finishRefresh
        // or finishLoadMore twice, and hasMoreData or noMoreData twice.
        mViewModel.myPushOrderLiveData.observe(this, MyObserver { state ->
            // Finish the refresh or load-more and update the layout's flags
            val smartRefreshLayout = viewBinding.smartRefreshLayout
            when (state) {
                is DataState.SuccessRefresh -> {
                    smartRefreshLayout.setEnableRefresh(true)
                    // Load-more stays off when the first page has no rows, so an empty list can't
                    // trigger paging.
                    smartRefreshLayout.setEnableLoadMore(!state.data.isNullOrEmpty())
                    if (state.hasMore) {
                        smartRefreshLayout.hasMoreData()
                    } else {
                        smartRefreshLayout.noMoreData()
                    }
                    smartRefreshLayout.finishRefresh()
                }
                is DataState.FailRefresh -> {
                    logE(state.exc)
                    smartRefreshLayout.finishRefresh()
                }
                is DataState.SuccessMore -> {
                    smartRefreshLayout.finishLoadMore()
                    if (state.hasMore) {
                        smartRefreshLayout.hasMoreData()
                    } else {
                        smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.FailMore -> {
                    logE(state.exc)
                    smartRefreshLayout.finishLoadMore(false)
                }
                else -> {}
            }

            when (state) {
                is DataState.Start -> {
                    // The loading row replaces the list only when no OrderItem is shown. A
                    // pull-to-refresh over existing orders keeps them visible while it loads.
                    if (mAdapter.items.mapNotNull { if (it is OrderItem) it else null }.isEmpty()) {
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.setEnableRefresh(true)
                    // A null page is treated as empty. In that case one EmptyErrorBean(false) row
                    // is shown, the constraint view is hidden and load-more is disabled.
                    val realData = state.data ?: arrayListOf()
                    if (realData.isEmpty()) {
                        mAdapter.items = listOf(EmptyErrorBean(false))
                    } else {
                        mAdapter.items = realData
                    }
                    mAdapter.notifyDataSetChanged()
                    viewBinding.constraint.isVisible = !realData.isEmpty()
                    viewBinding.smartRefreshLayout.setEnableLoadMore(!realData.isEmpty())
                    if (state.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // Existing order rows are kept on a failed refresh. The error row, which
                    // retries when tapped, appears only when the list has no orders, and the toast
                    // shows in both cases.
                    if (mAdapter.items.mapNotNull { if (it is OrderItem) it else null }.isNullOrEmpty()) {
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    toast(state.exc)
                }
                is DataState.SuccessMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    val realData = state.newData ?: arrayListOf()
                    // The new page is appended to the current items, so 10 rows plus a page of 10
                    // gives 20. The whole list is then redrawn.
                    mAdapter.items = mAdapter.items + realData
                    mAdapter.notifyDataSetChanged()
                    if (state.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    toast(state.exc)
                }
                else -> {}
            }
        })
    }

    companion object {
        private const val INTENT_KEY_DATA = ""

        @JvmStatic
        fun newInstance(bean: IncomeBean): MyPushOrderFragment {
            return MyPushOrderFragment().apply {
                arguments = Bundle().apply {
                    // Bundle can't hold the bean directly, so it is stored as a JSON string and
                    // parsed back in lazyInit.
                    putString(INTENT_KEY_DATA, GsonUtils.toJson(bean))
                }
            }
        }

    }

    private fun addOnClick() {
        // Load more using the plan id of the listed order
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            val lastData = mAdapter.items.mapNotNull { if (it is OrderItem) it else null }.firstOrNull()
            lastData?.let {
                // The plan id of the first OrderItem in the adapter is the paging key. When the
                // adapter holds no OrderItem, no request is made.
                mViewModel.requestPushOrder(lastData.planId.toString())
            }
        }
        viewBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            requestData()
        }

        // Both stay off until the first SuccessRefresh turns them on.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
    }

    private val mAdapter = MultiTypeAdapter()

    private fun registerAdapter() {
        val pushOrderItem =
            MyTuiDanAdapter { data ->
                val maxAmount = mViewModel.interactiveConfig.value?.data?.maxRewardAmount?.intValueExact() ?: 0
                val dialog = RewardDialog.newInstance()
                // The dialog's amount and message are sent, with the order's plan id, to
                // requestReward.
                dialog.setMCallBack { amount, message ->
                    mViewModel.requestReward(amount, data.planId.toString(), message)
                }
                dialog.setName(data.expertName ?: "")
                dialog.setMaxRewardAmount(maxAmount)
                dialog.show(childFragmentManager)
            }
        // Tapping a row opens the detail page for that order's plan id.
        pushOrderItem.setOnItemClick { data ->
            PushOrderDetailsFragment.startFragment(mContext, data.planId.toString())
        }

        // Three row types are registered: order rows, the loading placeholder, and the empty or
        // error row, whose tap reloads the list.
        mAdapter.register(pushOrderItem)
        mAdapter.register(LoadingItem())
        mAdapter.register(EmptyErrorCPItem {
            requestData()
        })
        viewBinding.recyclerview.adapter = mAdapter
    }

    private fun requestData() {
        // Used for the first load, pull-to-refresh and the error row's retry. Unlike load-more, it
        // passes no plan id.
        mViewModel.requestPushOrder("")
    }
}
