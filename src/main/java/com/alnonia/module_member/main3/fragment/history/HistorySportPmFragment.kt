package com.alnonia.module_member.main3.fragment.history

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentRefreshListBinding
import com.alnonia.module_member.item.hissport.pm.HistoryPmChildItem
import com.alnonia.module_member.main3.viewmodel.history.SportPmViewModel

/** The history tab's page of the PM sports bets of the last three months (SportPmViewModel), pulled to refresh and load more. */
class HistorySportPmFragment : CommBindFragment<FragmentRefreshListBinding>() {

    private val mViewModel by lazy { ViewModelProvider(this).get(SportPmViewModel::class.java) }
    private val mAdapter = MultiTypeAdapter()
    private val endDate = System.currentTimeMillis().toString()
    private val startDate = (System.currentTimeMillis() - 90 * 24 * 3600 * 1000L).toString()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mAdapter.register(HistoryPmBean::class.java, HistoryPmChildItem(false) { })
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setOnRefreshListener { load(true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { load(false) }
        mViewModel.historyLiveData.observe(viewLifecycleOwner) {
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
        if (refresh) mViewModel.setMCurrentPage(0)
        mViewModel.loadMoreList(-1, startDate, endDate)
    }
}
