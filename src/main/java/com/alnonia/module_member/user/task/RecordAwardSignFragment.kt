/*
 * Shows a paged list of sign-in award records in a host activity, driven by the states that
 * RecordAwardSignViewModel posts to listLiveData. startFragment opens the screen unless it is
 * already on top or was opened under two seconds ago. lazyInit sets up the title bar and the
 * refresh layout, registers the three item types, starts observing and then asks for the first
 * page. The observer turns each DataState into adapter contents: a loading placeholder, the record
 * list, an empty or error item, or an appended page.
 */
package com.alnonia.module_member.user.task

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSignRecordBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.task.RecordAwardSignItem
import com.alnonia.module_member.user.viewmodel.RecordAwardSignViewModel
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

class RecordAwardSignFragment : CommBindFragment<FragmentSignRecordBinding>() {

    /**
     * mLastOpenTime lives in the companion, so the two-second guard is shared by every caller in
     * the process.
     */
    companion object {
        // 上次打开的时间
        private var mLastOpenTime = 0L

        /**
         * 启动方法
         */
        fun startFragment(context: Context) {
            // 2s内不允许重复打开
            val topActivity = ActivityUtils.getTopActivity()
            // If the top activity already hosts this fragment, compared by class name, nothing is
            // opened.
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == RecordAwardSignFragment::class.java.name) {
                    return
                }
            }
            // Example: last open at 10000 ms and now 11500 ms gives 1500, which is under 2000, so
            // the call returns without touching the timestamp.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // The timestamp is updated only when an open actually goes ahead.
            mLastOpenTime = System.currentTimeMillis()

            val param = Bundle()
            FragmentParentActivity.startFragment(context, RecordAwardSignFragment::class.java, param)
        }
    }

    private val multiAdapter = MultiTypeAdapter()

    private val mViewModel by lazy {
        RecordAwardSignViewModel()
    }


    /**
     * 注册适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        multiAdapter.register(LoadingBean::class.java, LoadingItem())
        // 错误
        val errorItem = EmptyErrorItem {
            mViewModel.refreshData()
        }
        multiAdapter.register(EmptyErrorBean::class.java, errorItem)
        // 正常数据
        multiAdapter.register(RecordSignAwardBean::class.java, RecordAwardSignItem())
        // The adapter is attached only after all three item types are registered, so every bean
        // the observer submits has a view to bind to.
        viewBinding.recycler.adapter = multiAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.listLiveData.observe(this, MyObserver {
            // The loading placeholder replaces the list only when no record is shown, so a
            // pull-to-refresh keeps existing records visible.
            if (it is DataState.Start) {// 开始
                // 本地有数据没有数据显示图片
                val hasAward = multiAdapter.items.any { it -> it is RecordSignAwardBean }
                if (!hasAward) {
                    multiAdapter.items = mutableListOf(LoadingBean())
                    multiAdapter.notifyDataSetChanged()
                }
            } else if (it is DataState.SuccessRefresh) {
                // Pull-to-refresh becomes available only after a successful refresh, since
                // lazyInit turned it off.
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()

                val list = mutableListOf<Any>()
                // Null data is treated as an empty page.
                list.addAll(it.data ?: mutableListOf<Any>())
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                // 加载更多是否可用
                viewBinding.refreshLayout.setEnableLoadMore(list.isNotEmpty())
                // 没有数据显示空图
                if (list.isEmpty()) {
                    list.add(EmptyErrorBean(false, true))
                }
                multiAdapter.items = list
                multiAdapter.notifyDataSetChanged()
            } else if (it is DataState.FailRefresh) { // 失败
                // 本地有数据没有数据显示图片
                val hasAward = multiAdapter.items.any { it -> it is RecordSignAwardBean }
                if (!hasAward) {
                    multiAdapter.items = mutableListOf(EmptyErrorBean())
                    multiAdapter.notifyDataSetChanged()
                }
                viewBinding.refreshLayout.finishRefresh()
                it.exc.toast()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                val list = mutableListOf<Any>()
                // The new page is appended to whatever is shown; for example, 20 records plus 10
                // new gives 30.
                list.addAll(multiAdapter.items)
                list.addAll(it.newData ?: mutableListOf())
                multiAdapter.items = list
                multiAdapter.notifyDataSetChanged()

                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                // A failed load-more leaves the list unchanged and only ends the footer animation.
                viewBinding.refreshLayout.finishLoadMore()
                it.exc.toast()
            }
        })
    }

    override fun lazyInit() {
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.titleName.text = R.string.签到记录.xmlToString()

        // 返回
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        // Both gestures stay off until the first successful load decides what is allowed.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshData()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMoreData()
        }

        // The adapter is registered and the observer attached before refreshData, so the first
        // Start state already finds the adapter in place.
        registerAdapter()
        registerObserve()

        mViewModel.refreshData()
    }


}
