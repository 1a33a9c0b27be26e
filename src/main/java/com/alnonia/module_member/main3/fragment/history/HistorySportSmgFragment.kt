package com.alnonia.module_member.main3.fragment.history

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentRefreshListBinding
import com.alnonia.module_member.item.hissport.smg.HistorySmgItem
import com.alnonia.module_member.main3.viewmodel.GameHistoryViewModel
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager

/** The history tab's page of the football (SMG) bets of the last three months (GameHistoryViewModel), pulled to refresh and load more. */
class HistorySportSmgFragment : CommBindFragment<FragmentRefreshListBinding>() {

    private val mViewModel by lazy { ViewModelProvider(this).get(GameHistoryViewModel::class.java) }
    private val mAdapter = MultiTypeAdapter()
    private val endDate = System.currentTimeMillis().toString()
    private val startDate = (System.currentTimeMillis() - 90 * 24 * 3600 * 1000L).toString()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mAdapter.register(BetRecordBean::class.java, HistorySmgItem(true) { })
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setOnRefreshListener { load(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { load(false) }
        mViewModel.orderListLiveData.observe(viewLifecycleOwner) {
            if (it is DataState.Start) return@observe
            mAdapter.items = it.data ?: emptyList()
            mAdapter.notifyDataSetChanged()
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
            viewBinding.refreshLayout.setEnableLoadMore(
                (it as? DataState.SuccessRefresh)?.hasMore ?: (it as? DataState.SuccessMore)?.hasMore ?: false)
        }
        load(true)
    }

    private fun load(refresh: Boolean) {
        val coin = CoinTypeManager.allCoinTypeBean
        if (refresh) mViewModel.refreshOrderList(-1, startDate, endDate, true, 0, coin)
        else mViewModel.loadMoreOrderList(-1, startDate, endDate, true, 0, coin)
    }
}
