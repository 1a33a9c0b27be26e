/*
 * Shows a paged list of task award records inside a host activity, feeding a multi-type recycler
 * from the view model's LiveData states. lazyInit sets up the title bar and the refresh layout,
 * registers item binders, subscribes to states, then asks for the first page. A start state shows
 * a loading row, a refresh success replaces the list, and a load-more success appends to it.
 * Failures keep any records already shown and toast the error. The companion opener refuses to
 * open the screen again while it is on top or within two seconds of the last open.
 */
package com.alnonia.module_member.user.task

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.task.RecordTaskAwardBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAwardRecordBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.task.RecordAwardTaskItem
import com.alnonia.module_member.user.viewmodel.RecordAwardTaskViewModel
import com.blankj.utilcode.util.ActivityUtils
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

class RecordAwardTaskFragment : CommBindFragment<FragmentAwardRecordBinding>() {

    private val multiAdapter = MultiTypeAdapter()

    private val mViewModel by lazy { RecordAwardTaskViewModel() }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // loading
        multiAdapter.register(LoadingBean::class.java, LoadingItem())

        // 空布局或网络错误
        multiAdapter.register(
            EmptyErrorBean::class.java,
            EmptyErrorItem {
                // Tapping the empty or error row reloads the first page.
                mViewModel.refreshData()
            }
        )

        // 奖励记录
        multiAdapter.register(RecordTaskAwardBean::class.java, RecordAwardTaskItem())

        // The adapter is attached only after all three bean types are registered, so every row it
        // gets has a binder.
        viewBinding.recycler.adapter = multiAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.listLiveData.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                // The loading row replaces the list only when no records are shown, so a
                // pull-to-refresh over existing records keeps them visible.
                if (multiAdapter.items.none { it is RecordTaskAwardBean }) {
                    // 普通加载
                    multiAdapter.items = listOf(LoadingBean())
                    multiAdapter.notifyDataSetChanged()
                }
            } else if (state is DataState.SuccessRefresh) {
                // Pull-to-refresh stays off from lazyInit until the first successful load.
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()

                val list = mutableListOf<Any>().apply {
                    // A null page counts as an empty one.
                    addAll(state.data ?: mutableListOf())
                }

                if (state.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                // Load-more depends on real records and is checked before the placeholder is
                // added, so the placeholder never enables it.
                viewBinding.refreshLayout.setEnableLoadMore(list.isNotEmpty())


                // With zero records, the list becomes one EmptyErrorBean(false, true) row and
                // load-more stays off.
                if (list.isEmpty()) {
                    list.add(EmptyErrorBean(false, true))
                }

                multiAdapter.items = list
                multiAdapter.notifyDataSetChanged()
            } else if (state is DataState.FailRefresh) {
                // The error row appears only when no records are shown; otherwise the records stay
                // and only the toast reports the failure.
                if (multiAdapter.items.none { it is RecordTaskAwardBean }) {
                    multiAdapter.items = listOf(EmptyErrorBean())
                    multiAdapter.notifyDataSetChanged()
                }
                viewBinding.refreshLayout.finishRefresh()
                state.exc.toast()
            } else if (state is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                val list = mutableListOf<Any>().apply {
                    // The new page goes after the current rows, for example 20 shown plus 10 new
                    // gives 30.
                    addAll(multiAdapter.items)
                    addAll(state.newData ?: mutableListOf())
                }
                multiAdapter.items = list
                multiAdapter.notifyDataSetChanged()
                if (state.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (state is DataState.FailMore) {
                // A failed page leaves the list unchanged.
                viewBinding.refreshLayout.finishLoadMore()
                state.exc.toast()
            }
        })
    }

    override fun lazyInit() {
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.titleName.text = R.string.奖励记录.xmlToString()
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        // Both gestures stay off until data arrives.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { mViewModel.refreshData() }
        viewBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMoreData() }

        registerAdapter()
        registerObserve()
        mViewModel.refreshData()
    }

    companion object {
        /**
         * The timestamp is held in the companion, so it is shared by every call in the process.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity) {
                // Nothing happens if the top activity already hosts this fragment.
                if (activity.mFragmentName == RecordAwardTaskFragment::class.java.name) {
                    return
                }
            }

            // A call 1500 ms after the last accepted open is ignored, and the timestamp is updated
            // only when an open goes ahead.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }

            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                RecordAwardTaskFragment::class.java,
                Bundle()
            )
        }
    }
}
