package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.PushTokenResponse
import com.alnonia.module_member.bean.net.SportCompetitionBean
import com.alnonia.module_member.bean.net.SportMatchBean
import com.alnonia.module_member.bean.net.SportOrderBetBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.dialog.SportOrderDetailDialog
import com.alnonia.module_member.main2.sport.MatchListAdapter
import java.util.TreeSet
import obfuse.NPStringFog
import rdc.live.common.ext.OtherExtKt
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils

class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    var list: List<MatchTypeDto>? = null
    private var matchListAdapter: MatchListAdapter? = null
    var loadMoreData = false//是否已经加载更多数据

    private var loadingDialog: Dialog? = null
    private var popupWindow: PopupWindow? = null
    private var popupWindowSelected: PopupWindow? = null

    @SuppressLint("")
    private fun addListener() {

        mViewModel.competitionLiveData.observe(this@SportBuyFragment,MyObserver(onDataState =  {
            when (it) {
                is DataState.Start -> {

                }
                is DataState.SuccessRefresh -> {
                    UIUtils.post { this.getMathTypeList(it.data) }
                }
                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {

                }
            }
        }))


        mViewModel.matchListLiveData.observe(this@SportBuyFragment, MyObserver(onDataState = {
            when (it) {
                is DataState.Start -> {

                    if ((matchListAdapter?.groupCount ?: 0) == 0) {
                        loadingDialog?.show()
                    }
                }
                is DataState.SuccessRefresh -> {
                    loadingDialog?.dismiss()
                    viewBinding.mRefreshLayout.finishRefresh()
                    setPageData(it.data)
                    if (it.hasMore) {
                        viewBinding.mRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.mRefreshLayout.noMoreData()
                    }

                    if (list == null || list!!.isEmpty()) {
                        viewBinding.mRefreshLayout.setEnableLoadMore(false)
                    }

                    //刷新完成
                    loadMoreData = false

                }
                is DataState.FailRefresh -> {
                    loadingDialog?.dismiss()
                    viewBinding.mRefreshLayout.finishRefresh()
                    loadMoreData = false
                    it.exc.toast()
                }
                is DataState.SuccessMore -> {

                    viewBinding.mRefreshLayout.finishLoadMore()
                    setPageData(it.data)

                    if (it.hasMore) {
                        viewBinding.mRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.mRefreshLayout.noMoreData()
                    }
                    loadMoreData = false
                }
                is DataState.FailMore -> {
                    viewBinding.mRefreshLayout.finishLoadMore()
                    loadMoreData = false
                    it.exc.toast()
                }
                else -> {
                }
            }
        }))

        mViewModel.passTypeListLiveData.observe(this@SportBuyFragment, MyObserver(onDataState = {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    setPassTypeData(it.data)
                }
                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {
                }
            }
        }))

        mViewModel.orderBetLiveData.observe(this@SportBuyFragment, MyObserver(onDataState = {
            when (it) {
                is DataState.Start -> {
                    popupWindowSelected?.dismiss()
                    popupWindow?.dismiss()
                    loadingDialog?.show()

                }
                is DataState.SuccessRefresh -> {
                    loadingDialog?.dismiss()
                    getAccount()

                    resetPage()
                    it.data?.orderNo?.let { mOrderDetailViewModel.orderDetail(it) }
                }
                is DataState.FailRefresh -> {
                    loadingDialog?.dismiss()
                    val msg = it.exc?.message
                    if (!msg.isNullOrBlank()) {

                        if (AppUtils.isAppForeground()) {
                            if (msg.toString().lowercase() != NPStringFog.decode(""))
                                if (!msg.toString().contains(NPStringFog.decode(""))) {
                                    if (!msg.toString().contains(NPStringFog.decode(""))) {

                                        ToastUtils.cancel()
                                        ToastUtils.make()
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show(msg)

                                    }

                                }
                        }
                    }
                }
                else -> {}

            }
        }))
        mOrderDetailViewModel.orderLiveData.observe(this@SportBuyFragment, MyObserver(onDataState = {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    it.data?.let { bean ->
                        val fragmentManager: FragmentManager = childFragmentManager
                        val dialog = SportOrderDetailDialog.newInstance()
                        dialog.confirmClick = { view, data ->

                        }
                        dialog.mGravity = Gravity.BOTTOM
                        dialog.mWidth = ScreenUtils.getScreenWidth()
                        dialog.canTouchOutside = true
                        dialog.isCancelable = true
                        dialog.setData(bean)
                        dialog.show(fragmentManager)
                    }
                    mLoadingDialog?.dismiss()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()

                }

                else -> {}
            }
        }))


        mViewModel.getPushAccess().observe(this, MyObserver(onDataState = {
            when (it) {
                is DataState.Start -> {
                }

                is DataState.SuccessRefresh -> {
                    if (it.data != null) {
                        startConnectSocket(it.data)
                    }
                }
                is DataState.FailRefresh -> {

                }

                else -> {}
            }
        }))
    }




    // A TreeSet keeps only one of the items its comparator sees as equal, so a smaller set means repeats
    private fun betItemDtoIsRepeat(orderList: List<BetItemDto>): Boolean {
        val set = TreeSet<BetItemDto> { o1, o2 -> o1.toString().compareTo(o2.toString()) }
        set.addAll(orderList)
        return set.size < orderList.size
    }
}
