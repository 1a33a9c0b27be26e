package com.alnonia.module_member.heartwater

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.adapter.PostHistoryAdapter
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

/** A member's earlier tips posts for one lottery ([HeartWaterRepository.getHistoryList]); a tap opens the post. */
class PostHistoryFragment : CommBindFragment<ViewBinding>() {
    private val adapter = PostHistoryAdapter()
    private var page = 1

    override fun initBinding() {
        val recycler = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PostHistoryFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1) && dy > 0) load(page + 1)
                }
            })
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            PostInfoActivity.startActivity(mContext, bean.id, bean.memberId, lotteryId())
        }
        set_binding(ViewBinding { recycler })
    }

    private fun lotteryId() = arguments?.getString(KEY_LOTTERY_ID) ?: ""

    private var loading = false

    private fun load(toPage: Int) {
        if (loading) return
        loading = true
        lifecycleScope.launch {
            runCatching {
                HeartWaterRepository.getHistoryList(toPage, arguments?.getString(KEY_MEMBER_ID) ?: "", lotteryId()).await()
            }.onSuccess {
                if (toPage == 1) adapter.setList(it) else if (it.isNotEmpty()) adapter.addData(it)
                if (it.isNotEmpty()) page = toPage
            }.onFailure { ToastUtils.showShort(it.message) }
            loading = false
        }
    }

    override fun lazyInit() {
        load(1)
    }

    companion object {
        private const val KEY_MEMBER_ID = "memberId"
        private const val KEY_LOTTERY_ID = "lotteryId"

        fun startFragment(context: Context, memberId: String?, lotteryId: String) {
            FragmentParentActivity.startFragment(context, PostHistoryFragment::class.java, Bundle().apply {
                putString(KEY_MEMBER_ID, memberId)
                putString(KEY_LOTTERY_ID, lotteryId)
            })
        }
    }
}
