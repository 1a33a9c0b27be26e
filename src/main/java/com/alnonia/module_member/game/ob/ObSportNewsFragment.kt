package com.alnonia.module_member.game.ob

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentObSportNewsBinding
import com.alnonia.module_member.game.viewmodel.ObSportNewsViewModel
import com.alnonia.module_member.item.hotob.ObSportNewsItem
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/** The matches with predictions, today's first, 20 a page; a match opens its data page. */
class ObSportNewsFragment : CommBindFragment<FragmentObSportNewsBinding>() {

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, ObSportNewsFragment::class.java)
        }
    }

    private val mViewModel by lazy { ObSportNewsViewModel() }
    private val mAdapter = MultiTypeAdapter()
    private var page = 1

    private fun request(page: Int) {
        this.page = page
        mViewModel.requestPredictionMatchList(0, 0, 0, "today", page, 0L, 0L, "", emptyList(), UserManager.isLogin())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.ivBack.setOnClickListener { mActivity.finish() }
        mAdapter.register(ObSportNewsBeans::class.java, ObSportNewsItem().apply {
            setOnItemClick { ObSportsNewsDetailActivity.startActivity(mContext, it, ObSportType._足球.type, false) }
        })
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = mAdapter
        viewBinding.smartRefreshLayout.setOnRefreshListener { request(1) }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener { request(page + 1) }
        mViewModel.matchListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    mAdapter.items = it.data.orEmpty()
                    mAdapter.notifyDataSetChanged()
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.setEnableLoadMore(it.hasMore)
                }
                is DataState.SuccessMore -> {
                    mAdapter.items = mAdapter.items + it.newData.orEmpty()
                    mAdapter.notifyDataSetChanged()
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    viewBinding.smartRefreshLayout.setEnableLoadMore(it.hasMore)
                }
                is DataState.FailRefresh -> viewBinding.smartRefreshLayout.finishRefresh(false)
                is DataState.FailMore -> {
                    page--
                    viewBinding.smartRefreshLayout.finishLoadMore(false)
                }
                else -> {}
            }
            viewBinding.tvNoData.visibleGone(it !is DataState.Start && mAdapter.items.isEmpty())
        })
        request(1)
    }
}
