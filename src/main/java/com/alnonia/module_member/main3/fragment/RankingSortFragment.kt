package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentRankingSortBinding
import com.alnonia.module_member.item.tuidan.TuiDanRankItem
import com.alnonia.module_member.main3.viewmodel.TuiDanTabViewModel
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import com.alnonia.module_member.user.GreatGodHomeFragment

/**
 * One page of RankingTabFragment: the experts' rankings (prize amount, hits, profit rate) of sports
 * (type 1) or Mark Six (type 2), from TuiDanTabViewModel; a head opens the expert, the button follows.
 */
class RankingSortFragment() : CommBindFragment<FragmentRankingSortBinding>() {

    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt(KEY_TYPE, type) }
    }

    companion object {
        private const val KEY_TYPE = "type"
    }

    private val type get() = arguments?.getInt(KEY_TYPE) ?: 1
    private val mViewModel by lazy { ViewModelProvider(this).get(TuiDanTabViewModel::class.java) }
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mAdapter.register(TuiDanRankItem({
            GreatGodHomeFragment.startFragment(context, it.guruId ?: "", type)
        }, {
            TuiDanRepository.followTuiDanUser(RankingSortFragment::class.java.name, it.guruId ?: "", !it.是否关注())
        }))
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { mViewModel.刷新排行榜(type, 1, false) }
        mViewModel.当前排行榜.observe(viewLifecycleOwner) {
            if (it is DataState.Start) return@observe
            viewBinding.refreshLayout.finishRefresh()
            val data = it.data ?: return@observe
            mAdapter.items = listOf<List<TuiDanRankBean>>(data.sumHitAmountList, data.hitList, data.profitRateList)
                .filter { list -> list.isNotEmpty() }
            mAdapter.notifyDataSetChanged()
        }
        mViewModel.刷新排行榜(type, 1, true)
    }
}
