package com.alnonia.module_member.buycp

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentTodayOrderBinding
import com.alnonia.module_member.item.OrderSettledItem
import com.alnonia.module_member.rxhttp.repository.CPRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/** Today's orders of a lottery ([changeLotteryId]), under its betting page; pull or [autoRefresh] to reload. */
class TodayOrderFragment : CommBindFragment<FragmentTodayOrderBinding>() {

    companion object {
        private const val KEY_LOTTERY_ID = "lotteryId"
        private const val KEY_HEIGHT = "height"

        /** [height]: the height the list takes, in px (0: as high as its rows). */
        fun newInstance(lotteryId: String, height: Int) = TodayOrderFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_LOTTERY_ID, lotteryId)
                putInt(KEY_HEIGHT, height)
            }
        }
    }

    private val mAdapter = MultiTypeAdapter()
    private var lotteryId = ""
    private var loadJob: Job? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun loadOrders() {
        val id = lotteryId
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val result = runCatching { CPRepository.orderToday(id, 0).await() }
            ensureActive()
            viewBinding.smartRefreshLayout.finishRefresh(result.isSuccess)
            result.onSuccess {
                mAdapter.items = it.items.orEmpty()
                mAdapter.notifyDataSetChanged()
            }
            viewBinding.tvNoData.visibleGone(mAdapter.items.isEmpty())
        }
    }

    override fun lazyInit() {
        lotteryId = arguments?.getString(KEY_LOTTERY_ID).orEmpty()
        val height = arguments?.getInt(KEY_HEIGHT) ?: 0
        if (height > 0) viewBinding.root.minimumHeight = height
        viewBinding.tvNoData.setText(rdc.l161.R.string.暂无数据)
        mAdapter.register(BetRecordBean::class.java, OrderSettledItem())
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = mAdapter
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener { loadOrders() }
        loadOrders()
    }

    /** Reloads the orders (when the page is shown again). */
    fun autoRefresh() {
        if (isLoaded) loadOrders()
    }

    /** Shows the orders of another lottery. */
    fun changeLotteryId(id: String) {
        lotteryId = id
        arguments?.putString(KEY_LOTTERY_ID, id)
        autoRefresh()
    }
}
