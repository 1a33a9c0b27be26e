package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.content.Context
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentExpertGenDanBinding
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.cv.impl.config.GameSeriesType
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.ext.toast

/** All recommended pushed plans of the in-play sport page ("more" beside [SportFragment3]'s follow-order strip); a row opens its plan. */
class PersonalTuidanList : CommBindFragment<FragmentExpertGenDanBinding>() {

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, PersonalTuidanList::class.java)
        }
    }

    private val mViewModel by lazy { TuiDanViewModel() }

    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mAdapter.register(TuiDanHomeOrderBean::class.java, TuiDanHomeOrderItem {
            TuiDanDetailActivity.startActivity(mContext, it.planId.orEmpty())
        })
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
        mViewModel.推荐的推单.observe(this) { dataState ->
            when (dataState) {
                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    mAdapter.items = dataState.data ?: listOf<TuiDanHomeOrderBean>()
                    mAdapter.notifyDataSetChanged()
                }
                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    dataState.exc.toast()
                }
                else -> {}
            }
        }
        mViewModel.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
    }
}
