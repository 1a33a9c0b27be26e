/*
 * Shows a paged reward list for one expert. lazyInit reads expertId, turns off refresh and
 * load-more, attaches the adapter with an empty view, registers the listeners and the LiveData
 * observer, then requests the first page. The observer handles each DataState from
 * GenDanViewModel.rewardListLiveData: a refresh result replaces the adapter data, a load-more
 * result appends to it, and a failure stops the spinner and toasts the error. Load-more pages by
 * sending the id of the last loaded item as the first argument, while refresh, retry and the first
 * load send one fixed first argument instead.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentRewardDetailsBinding
import com.alnonia.module_member.heartwater.adapter.RewardDetailsAdapter
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.gone
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import obfuse.NPStringFog

/**
 * 打赏明细
 */
class ExpertRewardDetailsFragment : CommBindFragment<FragmentRewardDetailsBinding>() {

    /**
     * 专家id
     */
    private var expertId: Long = 0
    /**
     * Constructed directly on first use instead of coming from a ViewModelProvider, so its state
     * belongs to this fragment object.
     */
    private val mViewModel: GenDanViewModel by lazy { GenDanViewModel() }
    private val mAdapter: RewardDetailsAdapter by lazy { RewardDetailsAdapter() }

    companion object {
        fun newInstance(
            expertId: Long,
            rewardPeopleNumber: Int,
            rewardAmount: String
        ): ExpertRewardDetailsFragment {
            return ExpertRewardDetailsFragment().apply {
                val bundle = Bundle()
                bundle.putLong(NPStringFog.decode(""), expertId)
                bundle.putInt(NPStringFog.decode(""), rewardPeopleNumber)
                bundle.putString(NPStringFog.decode(""), rewardAmount)
                arguments = bundle
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {

        val lifecycleOwner = this@ExpertRewardDetailsFragment
        mViewModel.rewardListLiveData.observe(lifecycleOwner,
            MyObserver(success = { dataState ->


                when (dataState) {
                    is DataState.Start -> {
                        // The text indicator appears only for a load into an empty list that is
                        // not a pull refresh. On the first load it is shown; during a pull refresh
                        // only the header spinner is visible.
                        if (mAdapter.data.isEmpty() && !viewBinding.smartRefreshLayout.isRefreshing) {
                            viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                            viewBinding.tvLoading.visible()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        viewBinding.tvLoading.gone()
                        //刷新完成
                        viewBinding.smartRefreshLayout.finishRefresh()
                        // Refresh stays off from lazyInit until the first successful refresh, so
                        // pull-to-refresh becomes available only after data has loaded once. After
                        // a failed first load, the only retry path is tapping tvLoading.
                        viewBinding.smartRefreshLayout.setEnableRefresh(true)

                        val newData = dataState.data ?: mutableListOf()
                        // A new mutable copy is handed to the adapter, so it owns its own list.
                        mAdapter.setNewInstance(newData.toMutableList())

                        //没有数据 隐藏加载更多
                        if (mAdapter.data.isEmpty()) {
                            // An empty result leaves no last item for the load-more cursor, so
                            // load-more is switched off.
                            viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                        } else {
                            viewBinding.smartRefreshLayout.setEnableLoadMore(true)
                        }

                        //是否有更多数据
                        if (dataState.hasMore) {
                            viewBinding.smartRefreshLayout.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout.noMoreData()
                        }
                    }
                    is DataState.SuccessMore -> {
                        //加载更多完成
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        //更多的数据加载
                        if (!dataState.newData.isNullOrEmpty()) {
                            val newData = dataState.newData
                            mAdapter.addData(newData)
                            mAdapter.notifyDataSetChanged()
                        }
                        //是否有更多数据
                        if (dataState.hasMore) {
                            viewBinding.smartRefreshLayout.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailRefresh -> {
                        viewBinding.smartRefreshLayout.finishRefresh()
                        // The text is chosen by current connectivity. tvLoading stays visible with
                        // the retry message, and its click listener repeats the first-page
                        // request.
                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                        } else {
                            viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                        }
                        dataState.exc.toast()
                    }
                    is DataState.FailMore -> {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        dataState.exc.toast()
                    }
                    else -> {

                    }
                }
            }))
    }

    private fun addOnClick() {
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.requestRewardList(NPStringFog.decode(""), expertId.toString())
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            // The cursor is the last loaded item's id. With an empty adapter no request is sent.
            mAdapter.data.lastOrNull()?.let {
                mViewModel.requestRewardList(it.id.toString(), expertId.toString())
            }
        }
        val tvLoading = viewBinding.tvLoading
        tvLoading.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val lastClickTime = tvLoading.getTag(com.cv.impl.R.id.id_tag_click)
            // The tag holds the time of the last accepted click as a Long. Example: the first
            // click finds a null tag and requests; a click 400 ms later is ignored; one 700 ms
            // after the first is accepted and resets the tag.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvLoading.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                mViewModel.requestRewardList(NPStringFog.decode(""), expertId.toString())
            }
        }
    }

    private fun requestData() {
        mViewModel.requestRewardList(NPStringFog.decode(""), expertId.toString())
    }

    override fun lazyInit() {
        arguments?.let {
            // Only expertId is read back. getLong returns 0 when the key is absent.
            expertId = it.getLong(NPStringFog.decode(""))
        }
        //不支持加载更多
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        // Both gestures stay disabled until a SuccessRefresh turns them back on according to the
        // result.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_gendan_empty_view)

        // The listeners and the observer are set up before the first request is sent.
        addOnClick()
        addObserve()
        //请求数据
        requestData()
    }
}
