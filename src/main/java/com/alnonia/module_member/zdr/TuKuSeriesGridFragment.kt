package com.alnonia.module_member.zdr

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.item.zdr.ZdrTuKuSeriesItem
import com.alnonia.module_member.main3.viewmodel.HotZdrViewModel
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

/** All series of a lottery's picture library ([HotZdrViewModel.requestTukuSeries]); a tap opens the series' pictures. */
class TuKuSeriesGridFragment : CommBindFragment<ViewBinding>() {
    private val mViewModel by lazy { HotZdrViewModel() }
    private val mAdapter = MultiTypeAdapter()

    override fun initBinding() {
        mAdapter.register(ZdrTuKuSeriesBean::class.java, ZdrTuKuSeriesItem().apply {
            setOnItemClick { TuKuSeriesImgFragment.startFragment(mContext, it, arguments?.getString(KEY_ISSUE).orEmpty()) }
        })
        val recycler = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = mAdapter
        }
        set_binding(ViewBinding { recycler })
    }

    override fun lazyInit() {
        mViewModel.tukuSeriesLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    mAdapter.items = it.data.orEmpty()
                    mAdapter.notifyDataSetChanged()
                }
                is DataState.FailRefresh -> it.exc.toast()
                else -> {}
            }
        })
        mViewModel.requestTukuSeries(arguments?.getString(KEY_LOTTERY_ID).orEmpty(), false)
    }

    companion object {
        private const val KEY_LOTTERY_ID = "lotteryId"
        private const val KEY_ISSUE = "issue"

        fun startFragment(context: Context, loId: String, issue: String) {
            FragmentParentActivity.startFragment(context, TuKuSeriesGridFragment::class.java, Bundle().apply {
                putString(KEY_LOTTERY_ID, loId)
                putString(KEY_ISSUE, issue)
            })
        }
    }
}
