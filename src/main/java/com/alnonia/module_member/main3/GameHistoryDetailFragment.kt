package com.alnonia.module_member.main3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameHistoryThirdBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRefreshListBinding
import com.alnonia.module_member.item.GameHistoryThirdItem
import com.alnonia.module_member.main3.viewmodel.GameHistoryViewModel

/**
 * The bets of one game series ([KEY_SERIES_TAG]) between two dates, with the series' name and icon on each
 * record (GameHistoryViewModel.refreshOrderList2), pulled to refresh and load more.
 */
class GameHistoryDetailFragment : CommBindFragment<FragmentRefreshListBinding>() {

    companion object {
        private const val KEY_STATUS = "status"
        private const val KEY_NAME = "name"
        private const val KEY_ICON = "icon"
        private const val KEY_SERIES_TAG = "seriesTag"
        private const val KEY_START = "startDate"
        private const val KEY_END = "endDate"
        private const val KEY_TITLE = "title"

        fun startFragment(
            context: Context?, status: Int, name: String, icon: String, seriesTag: String,
            startDate: String, endDate: String, title: String
        ) {
            context ?: return
            FragmentParentActivity.startFragment(context, GameHistoryDetailFragment::class.java, Bundle().apply {
                putInt(KEY_STATUS, status)
                putString(KEY_NAME, name)
                putString(KEY_ICON, icon)
                putString(KEY_SERIES_TAG, seriesTag)
                putString(KEY_START, startDate)
                putString(KEY_END, endDate)
                putString(KEY_TITLE, title)
            })
        }
    }

    private val mViewModel by lazy { ViewModelProvider(this).get(GameHistoryViewModel::class.java) }
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val args = arguments ?: Bundle()
        args.getString(KEY_TITLE)?.takeIf { it.isNotBlank() }?.let { requireActivity().title = it }
        mAdapter.register(GameHistoryThirdBean::class.java, GameHistoryThirdItem(false) { })
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setOnRefreshListener { load(args, true) }
        viewBinding.refreshLayout.setOnLoadMoreListener { load(args, false) }
        mViewModel.orderListLiveData2.observe(viewLifecycleOwner) {
            if (it is DataState.Start) return@observe
            mAdapter.items = it.data ?: emptyList()
            mAdapter.notifyDataSetChanged()
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.refreshLayout.finishLoadMore()
            viewBinding.refreshLayout.setEnableLoadMore(
                (it as? DataState.SuccessRefresh)?.hasMore ?: (it as? DataState.SuccessMore)?.hasMore ?: false)
        }
        load(args, true)
    }

    private fun load(args: Bundle, refresh: Boolean) {
        val name = args.getString(KEY_NAME).orEmpty()
        val icon = args.getString(KEY_ICON).orEmpty()
        val seriesTag = args.getString(KEY_SERIES_TAG)
        val start = args.getString(KEY_START).orEmpty()
        val end = args.getString(KEY_END).orEmpty()
        val status = args.getInt(KEY_STATUS)
        if (refresh) mViewModel.refreshOrderList2(name, icon, seriesTag, start, end, status)
        else mViewModel.loadMoreOrderList2(name, icon, seriesTag, start, end, status)
    }
}
