package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSportOrderDetailBinding
import com.alnonia.module_member.main2.viewmodel.SportOrderViewModel
import com.alnonia.module_member.user.adapter.UserHomeFootballPlanAdapter
import rdc.live.common.ext.toast
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver

/** The page of a football-lottery order: its number and each match with the picks made on it. */
class SportOrderDetailFragment : CommBindFragment<FragmentSportOrderDetailBinding>() {

    companion object {
        private const val KEY_ORDER_NO = "orderNo"

        fun startFragment(context: Context, orderNo: String?) {
            FragmentParentActivity.startFragment(context, SportOrderDetailFragment::class.java, Bundle().apply {
                putString(KEY_ORDER_NO, orderNo)
            })
        }
    }

    private val mViewModel by lazy { SportOrderViewModel() }
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val orderNo = arguments?.getString(KEY_ORDER_NO)
        viewBinding.ivBack.setOnClickListener { mActivity.finish() }
        viewBinding.tvTitle.text = orderNo
        mAdapter.register(SportOrderDetailBean.RecordListBean::class.java, UserHomeFootballPlanAdapter())
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = mAdapter
        mViewModel.orderLiveData.observe(this, MyObserver {
            viewBinding.tvLoading.visibleGone(it is DataState.Start)
            when (it) {
                is DataState.SuccessRefresh -> {
                    mAdapter.items = it.data?.recordList.orEmpty()
                    mAdapter.notifyDataSetChanged()
                }
                is DataState.FailRefresh -> toast(it.exc)
                else -> {}
            }
        })
        mViewModel.orderDetail(orderNo)
    }
}
