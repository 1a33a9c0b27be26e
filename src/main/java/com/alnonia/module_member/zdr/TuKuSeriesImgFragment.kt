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
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

/**
 * The pictures of one series of the picture library ([ZdrSimpleViewModel.pictureListBySeries]); a tap opens the
 * picture of the given issue.
 */
class TuKuSeriesImgFragment : CommBindFragment<ViewBinding>() {
    private val mViewModel by lazy { ZdrSimpleViewModel() }
    private val mAdapter = ZdrImgListAdapter()

    private fun loId() = arguments?.getString(KEY_LOTTERY_ID).orEmpty()

    override fun initBinding() {
        val recycler = RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            LiuHeTuKuDetailsActivity.startActivity(
                mContext, item.issue ?: arguments?.getString(KEY_ISSUE).orEmpty(), loId(),
                item.name.orEmpty(), item.pictureTag.orEmpty()
            )
        }
        set_binding(ViewBinding { recycler })
    }

    override fun lazyInit() {
        mViewModel.seriesTuKuLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> mAdapter.setList(it.data)
                is DataState.FailRefresh -> it.exc.toast()
                else -> {}
            }
        })
        mViewModel.pictureListBySeries(loId(), arguments?.getString(KEY_SERIES).orEmpty())
    }

    companion object {
        private const val KEY_LOTTERY_ID = "lotteryId"
        private const val KEY_SERIES = "series"
        private const val KEY_ISSUE = "issue"

        fun startFragment(context: Context, series: ZdrTuKuSeriesBean, issue: String) {
            FragmentParentActivity.startFragment(context, TuKuSeriesImgFragment::class.java, Bundle().apply {
                putString(KEY_LOTTERY_ID, series.loId)
                putString(KEY_SERIES, series.categoryName)
                putString(KEY_ISSUE, issue)
            })
        }
    }
}
