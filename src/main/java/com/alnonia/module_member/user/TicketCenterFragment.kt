package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTicketCenterBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.ticket.TicketItem
import com.alnonia.module_member.user.viewmodel.TicketCenterViewModel
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.manager.CoinTypeManager

/** The member's coupons, one tab per status (1 unused, 2 used, 3 expired), page by page. */
class TicketCenterFragment : CommBindFragment<FragmentTicketCenterBinding>() {

    private val mViewModel by lazy { TicketCenterViewModel() }
    private val multiAdapter = MultiTypeAdapter()
    private var mStatus = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mStatus = arguments?.getInt(INTENT_KEY_STATUS, 1)?.coerceIn(1, 3) ?: 1
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        val coinType = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        multiAdapter.register(TicketInfoBean::class.java, TicketItem(coinType) { mActivity.finish() })
        multiAdapter.register(LoadingBean::class.java, LoadingItem())
        multiAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem { refresh() })
        viewBinding.recycler.adapter = multiAdapter
        viewBinding.tabLayout.getTabAt(mStatus - 1)?.select()
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mStatus = tab.position + 1
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewBinding.refreshLayout.setOnRefreshListener { refresh() }
        viewBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMoreData(mStatus, 0, 0) }
        mViewModel.listLiveData.observe(this, MyObserver<DataState<*>> { state ->
            when (state) {
                is DataState.Start -> if (multiAdapter.items.none { it is TicketInfoBean }) {
                    multiAdapter.items = listOf(LoadingBean())
                    multiAdapter.notifyDataSetChanged()
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    val items = mViewModel.listLiveData.value?.data?.items.orEmpty()
                    multiAdapter.items = items.ifEmpty { listOf(EmptyErrorBean(false, true)) }
                    multiAdapter.notifyDataSetChanged()
                    viewBinding.refreshLayout.setEnableLoadMore(state.hasMore)
                }
                is DataState.SuccessMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    multiAdapter.items = mViewModel.listLiveData.value?.data?.items.orEmpty()
                    multiAdapter.notifyDataSetChanged()
                    viewBinding.refreshLayout.setEnableLoadMore(state.hasMore)
                }
                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    if (multiAdapter.items.none { it is TicketInfoBean }) {
                        multiAdapter.items = listOf(EmptyErrorBean())
                        multiAdapter.notifyDataSetChanged()
                    }
                    state.exc.toast()
                }
                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore(false)
                    state.exc.toast()
                }
                else -> {}
            }
        })
        refresh()
    }

    private fun refresh() = mViewModel.refreshData(mStatus, 0, 0)

    companion object {
        private const val INTENT_KEY_STATUS = "status"

        /** Opens the coupons on the tab of [status] (1 unused, 2 used, 3 expired). */
        fun startFragment(context: Context, status: Int) {
            FragmentParentActivity.startFragment(context, TicketCenterFragment::class.java, Bundle().apply {
                putInt(INTENT_KEY_STATUS, status)
            })
        }
    }
}
