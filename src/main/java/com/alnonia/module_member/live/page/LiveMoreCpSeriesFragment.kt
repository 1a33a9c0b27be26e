/*
 * Shows a refreshable list of prize series for one series tag, with a title taken from the
 * fragment arguments. lazyInit reads the arguments, attaches the observer, registers the adapter
 * and then fires the first request. Pull-to-refresh and every later onResume request the same tag
 * again. Each DataState from the view model's live data switches the loading overlay, the adapter
 * contents and the refresh footer. Tapping a row opens the matching CP live page, and
 * startFragment in the companion throttles how often this page itself can be opened.
 */
package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMoreHotLiveBinding
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.bean.LivePrizeSeriesBean
import com.alnonia.module_member.live.item.LiveMoreCpSeriesItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.resource.R as CommonR

class LiveMoreCpSeriesFragment: CommBindFragment<FragmentMoreHotLiveBinding>() {

    /**
     * Created on first access and owned by this fragment, so request results reach only this
     * page's observer.
     */
    private val viewModel by lazy { LiveViewModel() }

    var mAdapter: MultiTypeAdapter = MultiTypeAdapter()

    private var currentPage = 1
    /**
     * Lets onResume skip the first resume, since lazyInit has already issued the initial request.
     */
    private var isFirstEntry = true

    override fun lazyInit() {

        val category = arguments?.getString(KEY_TITLE) ?: ""
        viewBinding.tvTitle.text = category
        val seriesTag = arguments?.getString(KEY_SERIES_TAG) ?: ""

        addObserve()
        registerAdapter()

        viewModel.requestLivePrizeSeries(seriesTag)
        viewBinding.viewBack.click {
            mContext.finish()
        }

        viewBinding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestLivePrizeSeries(seriesTag)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve(){
        // Observed with the fragment as lifecycle owner, so states are delivered only while the
        // fragment is at least started.
        viewModel.livePrizeSeriesLiveData.observe(this, MyObserver(
            success = {
                when(it){
                    is DataState.Start ->
                        if(mAdapter.items.isEmpty()){
                            viewBinding.tvLoading.text = xmlToString(CommonR.string.加载中)
                            viewBinding.ivNoData.gone()
                            viewBinding.clLoading.visible()
                        }

                    is DataState.SuccessRefresh ->{
                        // A null payload counts as empty and shows the no-data image and text in
                        // the overlay.
                        val list = it.data ?: mutableListOf()
                        if(list.isEmpty()){
                            viewBinding.clLoading.visible()
                            viewBinding.ivNoData.visible()
                            viewBinding.ivNoData.setImageResource(R.drawable.icon_no_data_ob)
                            viewBinding.tvLoading.text = xmlToString(CommonR.string.no_data)
                        }else{
                            viewBinding.clLoading.gone()
                            mAdapter.items = list
                        }

                        mAdapter.notifyDataSetChanged()

                        if(it.hasMore) hasMoreData(viewBinding.smartRefreshLayout)
                        else noMoreData(viewBinding.smartRefreshLayout)

                        // Runs after the has-more or no-more call, so an empty result always ends
                        // with load-more turned off, even when hasMore is true.
                        if(list.isEmpty()) viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                    }

                    is DataState.FailRefresh ->{
                        viewBinding.smartRefreshLayout.finishRefresh()
                        // The retry hint depends on connectivity at the moment of failure: a
                        // connected device gets the generic failure text, otherwise the network
                        // message is shown.
                        if(NetworkUtils.isConnected()) viewBinding.tvLoading.text = xmlToString(CommonR.string.加载失败点击屏幕重试)
                        else viewBinding.tvLoading.text = xmlToString(CommonR.string.网络异常点击屏幕重试)
                        toast(it.exc)
                    }

                    is DataState.SuccessMore ->{

                    }

                    is DataState.FailMore ->{
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        toast(it.exc)
                    }

                }
            }
        ))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter(){
        // Each LivePrizeSeriesBean row opens the CP live page for its series, passing the lottery
        // id as text and empty strings in place of null fields.
        mAdapter.register(LivePrizeSeriesBean::class.java, LiveMoreCpSeriesItem().apply {
            setOnItemClick {
                CpLiveBaseFragment.startFragment(
                    mContext, it.seriesTag ?: "", it.lotteryId.toString(), it.lotteryName ?: "", it.issue ?: "")
            }
        })
        viewBinding.recyclerview.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh animates the header and triggers the refresh listener set in lazyInit, so
        // returning to this page reloads the list.
        if(!isFirstEntry) viewBinding.smartRefreshLayout.autoRefresh()
        isFirstEntry = false
    }

    companion object {

        /** Opens this page unless it is already on top or was opened less than 2 seconds ago. */
        fun startFragment(context:Context,title:String,seriesTag:String){
            val currentActivity = ActivityUtils.getTopActivity()
            if(currentActivity is FragmentParentActivity){
                // If this page is already the fragment shown on top, the call does nothing.
                if(currentActivity.mFragmentName == LiveMoreCpSeriesFragment::class.java.name) return
            }
            // mLastOpenTime lives in the companion, so the throttle is shared by all calls. For
            // example, if the page opened at 10000 ms, a call at 11500 ms differs by 1500, which
            // is under 2000, so it returns without updating the time.
            if(System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            // Both arguments go into the bundle that lazyInit reads back.
            FragmentParentActivity.startFragment(context,LiveMoreCpSeriesFragment::class.java, Bundle().apply {
                putString(KEY_SERIES_TAG,seriesTag)
                putString(KEY_TITLE,title)
            })
        }

        private val KEY_TITLE = ""

        private val KEY_SERIES_TAG = ""

        private var mLastOpenTime = 0L
    }

}
