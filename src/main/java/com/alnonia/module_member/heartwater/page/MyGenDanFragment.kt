/*
 * Shows a paged list of the user's MyGendanBean records, with a header built from an IncomeBean
 * passed as JSON in the fragment arguments. lazyInit reads that bean, sets up the refresh layout
 * listeners, registers item binders on one MultiTypeAdapter and subscribes to three
 * GenDanViewModel LiveData streams before making the first request. Pull-to-refresh loads the
 * first page, and load-more passes the last loaded item's orderNo to the same view-model call.
 * Item buttons open a reward dialog or a bet dialog whose callbacks call the view model. When one
 * of those requests succeeds, the list is refreshed again and MainRepository is asked to refresh
 * the balance.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMyGendanBinding
import com.alnonia.module_member.heartwater.adapter.MyGenDanAdapter
import com.alnonia.module_member.heartwater.dialog.CPBetDialog
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.IncomeBean
import rdc.live.lottery.entity.MyGendanBean

/**
 * viewBinding, mLoadingDialog, mContext and lazyInit are inherited through CommBindFragment.
 */
class MyGenDanFragment : CommBindFragment<FragmentMyGendanBinding>() {
    /**
     * Built with a plain constructor rather than a provider, so it lives exactly as long as this
     * fragment object; first touched in addObserve.
     */
    private val mViewModel by lazy { GenDanViewModel() }
    /**
     * Its items list mixes LoadingBean, EmptyErrorBean and MyGendanBean; the observers replace the
     * whole list and call notifyDataSetChanged instead of diffing.
     */
    private val mAdapter = MultiTypeAdapter()

    /*跟单收益*/
    private var incomeBean: IncomeBean? = null

    override fun lazyInit() {
        // Parses the JSON that newInstance stored, so both sides must use the same key.
        arguments?.getString(NPStringFog.decode(""))?.let {
            incomeBean = GsonUtils.fromJson<IncomeBean>(it, IncomeBean::class.java)
        }
        // The header is filled only when a bean was parsed; the income value sits between two
        // string resources.
        incomeBean?.let {
            viewBinding.apply {
                tvEarnings.text = xmlToString(R.string.跟单总收益)
                tvNumber.text = it.documentIncome
                tvPeople.text = xmlToString(R.string.元)
            }
        }
        // Binders are registered before observers and before the first request, and addOnClick
        // disables both gestures until the first successful refresh.
        addOnClick()
        registerAdapter()
        addObserve()
        requestData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        /*我的跟单*/
        mViewModel.myDocumentaryLiveData.observe(this, MyObserver {
            with(viewBinding) {
                when (it) {
                    is DataState.SuccessRefresh -> {
                        smartRefreshLayout?.setEnableRefresh(true)
                        // Load-more is enabled only when the first page had items; a refresh
                        // returning 0 rows leaves pull-up off.
                        smartRefreshLayout?.setEnableLoadMore(it.data.isNullOrEmpty().not())
                        when (it.hasMore) {
                            true -> smartRefreshLayout?.let { it1 -> it1.hasMoreData() }
                            false -> smartRefreshLayout?.let { it1 -> it1.noMoreData() }
                        }
                        smartRefreshLayout?.finishRefresh()
                    }

                    is DataState.FailRefresh -> {
                        it.exc.logE()
                        smartRefreshLayout?.finishRefresh()
                    }

                    is DataState.SuccessMore -> {
                        smartRefreshLayout?.finishLoadMore()
                        when (it.hasMore) {
                            false -> smartRefreshLayout?.let { it1 -> it1.noMoreData() }
                            true -> smartRefreshLayout?.let { it1 -> it1.hasMoreData() }
                        }
                    }

                    is DataState.FailMore -> {
                        it.exc.logE()
                        smartRefreshLayout?.finishLoadMore(false)
                    }

                    else -> {}
                }

                when (it) {
                    is DataState.Start -> {
                        // The spinner replaces the list only while no real rows exist, so a
                        // refresh over loaded rows keeps them visible.
                        if (mAdapter.items.any { it is MyGendanBean }.not()) {
                            mAdapter.items = listOf(LoadingBean())
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    is DataState.SuccessRefresh -> {
                        viewBinding.smartRefreshLayout.finishRefresh()
                        viewBinding.smartRefreshLayout.setEnableRefresh(true)

                        // A null page is treated as an empty one.
                        val data: List<MyGendanBean> =
                            it.data ?: run { listOf() }
                        when (data.isEmpty()) {
                            true -> {
                                // An empty success uses EmptyErrorBean(false), while a failed
                                // refresh uses the default constructor; both are bound by the
                                // EmptyErrorCPItem that holds the requestData lambda.
                                mAdapter.items = listOf(EmptyErrorBean(false))
                            }

                            false -> {
                                mAdapter.items = data
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        // The header container is hidden whenever the refreshed page is empty.
                        viewBinding.constraint.visibility = when (data.isEmpty()) {
                            true -> View.GONE
                            false -> View.VISIBLE
                        }
                        viewBinding.smartRefreshLayout.setEnableLoadMore(!data.isEmpty())
                        when (it.hasMore) {
                            true -> viewBinding.smartRefreshLayout.hasMoreData()
                            false -> viewBinding.smartRefreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailRefresh -> {
                        viewBinding.smartRefreshLayout.finishRefresh()
                        // Already loaded rows survive a failed refresh; only an empty list is
                        // swapped for the error item, and the error is toasted either way.
                        if (mAdapter.items.any { it is MyGendanBean }.not()) {
                            mAdapter.items = listOf(EmptyErrorBean())
                            mAdapter.notifyDataSetChanged()
                        }
                        it.exc.toast()
                    }

                    is DataState.SuccessMore -> {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        // Builds a new list from the old items plus the new page; a null newData
                        // appends nothing.
                        mAdapter.items = mAdapter.items + (it.newData ?: arrayListOf())
                        mAdapter.notifyDataSetChanged()

                        when (it.hasMore) {
                            true -> viewBinding.smartRefreshLayout.hasMoreData()
                            false -> viewBinding.smartRefreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        viewBinding.smartRefreshLayout.finishLoadMore()
                        it.exc.toast()
                    }

                    else -> {}
                }
            }
        })
        /*跟单*/
        mViewModel.documentaryBuildLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    viewBinding.smartRefreshLayout.autoRefresh()

                    it.data?.let {
                        MainRepository.refreshMyBalance()
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }

                else -> {}
            }

        })

        // Reward results: on success, a toast, a list reload and a balance refresh run regardless
        // of the response body.
        mViewModel.expertRewardLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.打赏成功)
                    viewBinding.smartRefreshLayout.autoRefresh()
                    MainRepository.refreshMyBalance()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }

                else -> {}
            }

        })
    }

    private fun addOnClick() {
        // Both gestures start off; the first SuccessRefresh enables them, so no pull can run
        // before page one arrives.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            requestData()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Cursor paging: the orderNo of the last MyGendanBean is the page key; with no bean or
            // a null orderNo no request is sent.
            mAdapter.items.mapNotNull { it as? MyGendanBean }.lastOrNull()?.orderNo?.let { it ->
                mViewModel.requestMyDocumentary(it)
            }

        }

    }

    private fun registerAdapter() {
        // The first lambda handles the reward button and the second handles the bet button; both
        // receive the row's MyGendanBean.
        MyGenDanAdapter({ itemData ->
            val maxRewardAmountNum =
                mViewModel.interactiveConfig.value?.data?.maxRewardAmount?.intValueExact() ?: 0
            RewardDialog.newInstance().apply {
                name = itemData.expertName ?: NPStringFog.decode("")
                // Forwards the chosen reward and pay password together with this row's expertId as
                // a string.
                mCallBack = { reward, payPwd ->
                    mViewModel.requestReward(reward, itemData.expertId.toString(), payPwd)
                }
                maxRewardAmount = maxRewardAmountNum
            }.show(childFragmentManager)
        }, { itemData ->
            val emptyText = NPStringFog.decode("")
            // The dialog is prefilled from the row, and betsNum is left blank.
            CPBetDialog.newInstance().apply {
                lotteryName = itemData.lotteryName ?: emptyText
                startIssue = itemData.startIssue
                endIssue = itemData.endIssue
                stopBetsTime = itemData.stopBetsTime
                unitAmount = itemData.unitAmount.toString()
                className = itemData.betsContent ?: emptyText
                betsNum = emptyText
                mCallBack = { payPwd, coinTypeBean ->
                    if (System.currentTimeMillis() >= itemData.stopBetsTime) {
                        xmlToast(R.string.已结束)
                    } else {
                        mViewModel.requestDocumentaryBuild(
                            payPwd,
                            itemData.planId.toString(),
                            itemData.expertId.toString(),
                            coinTypeBean.id ?: NPStringFog.decode("")
                        )
                    }
                }
            }.show(parentFragmentManager)
        }).apply {
            // A row click opens the details page for that row's planId.
            setOnItemClick {
                GenDanDetailsFragment.startFragment(mContext, it.planId, NPStringFog.decode(""))
            }
        }.let {
            mAdapter.register(MyGendanBean::class.java, it)
        }
        mAdapter.register(LoadingBean::class.java, LoadingItem())
        // This placeholder's binder gets requestData, so it can trigger a fresh first-page load.
        mAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem { requestData() })
        viewBinding.recyclerview.adapter = mAdapter
    }


    /**
     * Loads page one by passing a fixed decoded argument where load-more passes an orderNo; it
     * does nothing without incomeBean.
     */
    private fun requestData() {
        incomeBean?.let {
            mViewModel.requestMyDocumentary(NPStringFog.decode(""))
        }
    }

    var mCurrentPosition = 0

    companion object {
        private const val INTENT_KEY_DATA = ""

        @JvmStatic
        fun newInstance(incomeBean: IncomeBean): MyGenDanFragment = MyGenDanFragment().apply {
            arguments = Bundle().apply {
                putString(NPStringFog.decode(""), GsonUtils.toJson(incomeBean))
            }
        }
    }
}
