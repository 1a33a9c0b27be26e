/*
 * Shows, for one lottery, an expert ranking panel with three switchable boards and a paged list of
 * hot follow-bet plans, and lets the user follow a plan or tip an expert. lazyInit reads the
 * lottery and series tag from the arguments, wires the views, registers item binders, subscribes
 * to the view model's LiveData and then sends the first two requests. Each request reports back as
 * a DataState (Start, SuccessRefresh, FailRefresh, SuccessMore, FailMore), and the observers turn
 * that into loading text, list contents and refresh-layout state. Load-more is keyed by the
 * profitSort of the last plan shown, and mCurrentPosition carries the tapped row from the bet
 * dialog through to the build result.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentGendanAllBinding
import com.alnonia.module_member.heartwater.adapter.ExpertRankingAdapter
import com.alnonia.module_member.heartwater.adapter.HotGenDanAdapter
import com.alnonia.module_member.heartwater.beans.ExpertRankingBean
import com.alnonia.module_member.heartwater.beans.Lottery
import com.alnonia.module_member.heartwater.beans.Win
import com.alnonia.module_member.heartwater.dialog.CPBetDialog
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.RemenGendanBean

class GenDanListFragment : CommBindFragment<FragmentGendanAllBinding>() {

    /**
     * Created lazily, so the view model is first built when lazyInit, a click or a dialog callback
     * touches it.
     */
    private val mViewModel by lazy { createViewModel<GenDanViewModel>() }

    private val expertRankingAdapter: ExpertRankingAdapter by lazy { ExpertRankingAdapter() }

    //针对不同的彩种需要vm请求不同的数据
    var lottery: Lottery? = null
    /**
     * Passed through unchanged to ExpertAllFragment; stays 0 when the argument is missing.
     */
    var seriesTag: Int = 0

    /**
     * Row index of the plan whose bet dialog was opened last; the build-success branch reads it to
     * mark that row.
     */
    private var mCurrentPosition = 0
    /**
     * Holds either RemenGendanBean plans or a single LoadingBean or EmptyErrorBean placeholder, so
     * code that needs plans filters by type.
     */
    private val genDanAdapter = MultiTypeAdapter()

    /**
     * registerAdapter must run before any items reach genDanAdapter, because MultiTypeAdapter
     * needs a binder for each item class it is given.
     */
    override fun lazyInit() {
        // The as? cast leaves lottery null when the argument is missing or of another type; every
        // request then falls back to a default id.
        lottery=arguments?.getSerializable(NPStringFog.decode(""))as? Lottery
        seriesTag=arguments?.getInt(NPStringFog.decode(""))?:0

        initView()
        addOnClick()
        registerAdapter()
        addObserve()
        requestData()
    }

    /**
     * 请求数据
     */
    fun requestData() {
        // The two requests are independent; their results come back on expertRankingLiveData and
        // documentaryHotLiveData.
        mViewModel.requestExpertRanking(lottery?.lotteryId?:NPStringFog.decode(""))

        // The second argument is the paging key: a fixed value here and on refresh, while
        // load-more passes the last plan's profitSort.
        mViewModel.requestDocumentaryHot(lottery?.lotteryId?:NPStringFog.decode(""),NPStringFog.decode(""))
    }

    private fun initView() {
        // Every ranking board is an ArrayList<Win>, which is why the item can be cast to Win.
        expertRankingAdapter.setOnItemClickListener { adapter, view, position ->
            val item = expertRankingAdapter.data[position] as Win

            ExpertDetailsFragment.startFragment(
                mContext,
                item.expertId.toLong(),
                lottery?.lotteryId ?: NPStringFog.decode(""),
            )
        }
        expertRankingAdapter.animationEnable = true
        viewBinding.recyclerExpertRanking.adapter = expertRankingAdapter
        expertRankingAdapter.setEmptyView(R.layout.layout_gendan_empty_view)

        // Pull-refresh and load-more both start off; the hot-list observer switches them on after
        // a successful refresh, so the user cannot pull before the first result.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.requestDocumentaryHot(lottery?.lotteryId?:NPStringFog.decode(""),NPStringFog.decode(""))

        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {

            // filterIsInstance skips the loading and empty placeholders; when there is no plan, or
            // the last plan's profitSort is null, no request is sent.
            val temp = genDanAdapter.items.filterIsInstance<RemenGendanBean>()
            temp.lastOrNull()?.profitSort?.let {
                mViewModel.requestDocumentaryHot(
                    lottery?.lotteryId ?: NPStringFog.decode(""),
                    it
                )
            }

        }

    }

    /**
     * 事件观察
     */


    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        mViewModel.expertRankingLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    // The loading text is shown only when the board is empty and no pull-refresh
                    // is running, so a reload over existing rankings leaves them visible.
                    if (expertRankingAdapter.data.isEmpty() && !viewBinding.smartRefreshLayout.isRefreshing) {
                        viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                        viewBinding.tvLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.tvLoading.gone()
                    it.data?.let {
                        // An expertNumber of 0 or below is not shown as a number; a fixed string
                        // goes into the format instead.
                        viewBinding.tvAllPanelist.text = String.format(
                            xmlToString(rdc.l161.R.string.全部专家),
                            if (it.expertNumber > 0) it.expertNumber.toString() else NPStringFog.decode(""))
                        // gaibianShunxu reorders each board in place, so the boards reached later
                        // through the radio buttons are already reordered as well.
                        gaibianShunxu(it.profit)
                        gaibianShunxu(it.win)
                        gaibianShunxu(it.even)
                        viewBinding.tvBandan.text = xmlToString(rdc.l161.R.string.连中榜)
                        expertRankingAdapter.setRankingType(NPStringFog.decode(""))
                        // After every success the even board is shown first, matching the tvBandan
                        // label set on the line above.
                        expertRankingAdapter.setNewInstance(it.even)
                        // The listener is set again on each success so it holds the newest bean;
                        // setting it replaces the previous listener.
                        checkedChangeListener(it)
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // Both messages ask for a tap; tapping tvLoading runs requestData again.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                    }
                    toast(it.exc)
                }
                else -> {
                }
            }
        }))

        mViewModel.documentaryHotLiveData.observe(this, MyObserver(
            success = {
                //加载更多时是否显示底部信息 即无更多数据什么的
                if (it is DataState.SuccessRefresh) {
                    viewBinding.smartRefreshLayout?.setEnableRefresh(true)
                    // Load-more is allowed only when the refresh returned at least one plan.
                    viewBinding.smartRefreshLayout?.setEnableLoadMore(!it.data.isNullOrEmpty())
                }
                when (it) {
                    is DataState.SuccessRefresh -> {
                        if (it.hasMore) {
                            viewBinding.smartRefreshLayout?.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout?.noMoreData()
                        }
                        viewBinding.smartRefreshLayout?.finishRefresh()
                    }

                    is DataState.FailRefresh -> {
                        logE(it.exc)
                        viewBinding.smartRefreshLayout?.finishRefresh()
                    }

                    is DataState.SuccessMore -> {
                        viewBinding.smartRefreshLayout?.finishLoadMore()
                        if (it.hasMore) {
                            viewBinding.smartRefreshLayout?.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout?.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        logE(it.exc)
                        viewBinding.smartRefreshLayout?.finishLoadMore(false)
                    }

                    else -> {}
                }

                when (it) {

                    is DataState.Start -> {
                        // Start shows a LoadingBean only when no plan is on screen, so a refresh
                        // or load-more over existing plans keeps them visible.
                        if (!genDanAdapter.items.any { it1 -> it1 is RemenGendanBean }) {
                            genDanAdapter.items = listOf(LoadingBean())
                            genDanAdapter.notifyDataSetChanged()
                        }

                    }

                    is DataState.SuccessRefresh -> {
                        viewBinding.smartRefreshLayout.finishRefresh()
                        viewBinding.smartRefreshLayout.setEnableRefresh(true)
                        val data = it.data ?: arrayListOf()

                        // An empty result shows EmptyErrorBean(false), whereas a failed refresh
                        // below uses the default constructor.
                        if (data.isEmpty()) {
                            genDanAdapter.items = listOf(EmptyErrorBean(false))
                        } else {
                            genDanAdapter.items = data
                        }
                        genDanAdapter.notifyDataSetChanged()
                        viewBinding.smartRefreshLayout?.setEnableLoadMore(!data.isNullOrEmpty())

                        if (it.hasMore) {
                            viewBinding.smartRefreshLayout?.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout?.noMoreData()
                        }

                    }

                    is DataState.FailRefresh -> {
                        viewBinding.smartRefreshLayout?.finishRefresh()
                        // A failed refresh keeps the plans already shown and puts in the error
                        // placeholder only when there were none.
                        if (!genDanAdapter.items.any { it1 -> it1 is RemenGendanBean }) {
                            genDanAdapter.items = listOf(EmptyErrorBean())
                            genDanAdapter.notifyDataSetChanged()
                        }

                        toast(it.exc)
                    }

                    is DataState.SuccessMore -> {
                        viewBinding.smartRefreshLayout?.finishLoadMore()
                        val oldItems = genDanAdapter.items
                        // New plans are appended: 10 shown plus 10 new gives 20 rows; a null
                        // newData adds nothing.
                        genDanAdapter.items = oldItems + (it.newData ?: arrayListOf())
                        genDanAdapter.notifyDataSetChanged()

                        if (it.hasMore) {
                            viewBinding.smartRefreshLayout?.hasMoreData()
                        } else {
                            viewBinding.smartRefreshLayout?.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        viewBinding.smartRefreshLayout?.finishLoadMore()
                        toast(it.exc)
                    }

                    else -> {}
                }

            }
        ))

        mViewModel.documentaryBuildLiveData.observe(this, MyObserver(
            success = {
                when (it) {
                    is DataState.Start -> {
                        mLoadingDialog?.show()
                    }

                    is DataState.SuccessRefresh -> {
                        mLoadingDialog?.dismiss()
                        // autoRefresh fires the refresh listener, which reloads the hot list with
                        // the fixed paging key.
                        viewBinding.smartRefreshLayout.autoRefresh()

                        MainRepository.refreshMyBalanceNew()

                        // UI
                        val bean = genDanAdapter.items[mCurrentPosition] as? RemenGendanBean
                        bean?.apply {
                            exist = 2
                            genDanAdapter.notifyItemChanged(mCurrentPosition)
                        }

                    }

                    is DataState.FailRefresh -> {
                        mLoadingDialog?.dismiss()
                        toast(it.exc)
                    }
                    else -> {}
                }
            }
        ))


        mViewModel.expertRewardLiveData.observe(this, MyObserver(
            success = {
                when (it) {
                    is DataState.Start -> {
                        mLoadingDialog?.show()
                    }
                    is DataState.SuccessRefresh -> {
                        mLoadingDialog?.dismiss()
                        ToastUtils.showShort(rdc.l161.R.string.打赏成功)
                        // As after a successful follow, the hot list is refreshed and the balance
                        // reloaded.
                        viewBinding.smartRefreshLayout.autoRefresh()

                        // 刷新余额
                        MainRepository.refreshMyBalanceNew()
                    }
                    is DataState.FailRefresh -> {
                        mLoadingDialog?.dismiss()
                        toast(it.exc)
                    }
                    else -> {}
                }
            }
        ))
    }

    /**
     * Swaps the first two entries and keeps at most three, changing the given list in place: [A,
     * B, C, D] becomes [B, A, C]; [A] becomes [blank, A]; an empty list is left as it is.
     */
    private fun gaibianShunxu(list: ArrayList<Win>) {
        //交换顺序
        if (list.size > 1) {
            val tempList = arrayListOf<Win>()
            tempList.add(list[1])
            tempList.add(list[0])
            if (list.size > 2) {
                tempList.add(list[2])
            }
            list.clear()
            list.addAll(tempList)
        } else if (list.size == 1) {
            //只有1个也要显示位置
            val tempList = arrayListOf<Win>()
            // A blank Win pushes the single real entry into the second slot.
            tempList.add(Win(NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), ""))
            tempList.add(list[0])
            list.clear()
            list.addAll(tempList)
        }
    }

    /**
     * 点击事件
     */
    private fun addOnClick() {
        viewBinding.tvAllPanelist.pressEffectAlpha()
        viewBinding.tvAllHot.pressEffectAlpha()
        viewBinding.btnTuidan.pressEffectAlpha()

        // tvLoading retries both requests, while tvLoading1 retries only the hot list.
        viewBinding.tvLoading.click {
            requestData()
        }
        viewBinding.tvLoading1.click {
            mViewModel.requestDocumentaryHot(
                lottery?.lotteryId ?: NPStringFog.decode(""),
                NPStringFog.decode("")
            )
        }
        // tvAllPanelist and tvAllHot open the same ExpertAllFragment with the same arguments.
        viewBinding.tvAllPanelist.click {
            //全部专家列表
            ExpertAllFragment.startFragment(mContext, seriesTag, lottery?.lotteryId ?: NPStringFog.decode(""))
        }
        viewBinding.tvAllHot.click {
            ExpertAllFragment.startFragment(mContext, seriesTag, lottery?.lotteryId ?: NPStringFog.decode(""))

        }

        viewBinding.btnTuidan.click {
            //跟单投注
            GenDanLotteryFragment.startFragment(mContext)
        }


    }

    /**
     * 选中监听
     */
    private fun checkedChangeListener(bean: ExpertRankingBean) {
        // Each branch sets the ranking type, the label and the list together; the lists come from
        // the bean captured when the listener was set.
        viewBinding.rbGendan.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rt_lianzhong -> {
                    //连中榜
                    expertRankingAdapter.setRankingType(NPStringFog.decode(""))
                    viewBinding.tvBandan.text = xmlToString(rdc.l161.R.string.连中榜)
                    expertRankingAdapter.setNewInstance(bean.even)
                }
                R.id.rt_shenlv -> {
                    //胜率榜
                    viewBinding.tvBandan.text = xmlToString(rdc.l161.R.string.胜率榜)
                    expertRankingAdapter.setRankingType(NPStringFog.decode(""))
                    expertRankingAdapter.setNewInstance(bean.win)
                }
                R.id.rt_yinglilv -> {
                    //盈利率榜
                    viewBinding.tvBandan.text = xmlToString(rdc.l161.R.string.盈利率榜)
                    expertRankingAdapter.setRankingType(NPStringFog.decode(""))
                    expertRankingAdapter.setNewInstance(bean.profit)
                }
                else -> {}
            }
        }
    }

    /**
     * 注册适配器
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        // HotGenDanAdapter reports three actions: tipping an expert, following a plan and tapping
        // the expert header.
        genDanAdapter.register(
            RemenGendanBean::class.java,
            HotGenDanAdapter(
                itemClickAction = {
                    val dc = mViewModel.interactiveConfig.value
                    val maxRewardAmount = dc?.data?.maxRewardAmount?.intValueExact() ?: 0
                    RewardDialog.newInstance().apply {
                        // On confirm the dialog's amount and money go to requestReward together
                        // with the expert's id as a string; the result comes back on
                        // expertRewardLiveData.
                        mCallBack = { amount, money ->
                            mViewModel.requestReward(amount, it.expertId.toString(), money)
                        }
                        name = it.expertName
                        this.maxRewardAmount = maxRewardAmount
                    }.show(childFragmentManager)
                }, documentaryBuildBlock = { it, pos ->
                    mCurrentPosition = pos
                    val className = it.lotteryName
                    val expert = it.startIssue
                    val play = it.endIssue
                    val countdownTime = it.stopBetsTime
                    val oneAmount = it.unitAmount
                    val betType = it.betsContent
                    CPBetDialog.newInstance().apply {
                        // The stop time is checked again at confirm time because the dialog can
                        // stay open past stopBetsTime, which is compared against the current time
                        // in epoch milliseconds.
                        mCallBack = { fq, coinType ->
                            if (System.currentTimeMillis() >= it.stopBetsTime) {
                                xmlToast(rdc.l161.R.string.已结束)
                            } else {
                                mViewModel.requestDocumentaryBuild(
                                    fq,
                                    it.planId.toString(),
                                    it.expertId.toString(),
                                    coinType.id ?: NPStringFog.decode("")
                                )
                            }
                        }
                        // Apart from the local names, each dialog field gets the plan field of the
                        // same name, except className, which gets betsContent.
                        lotteryName = className
                        startIssue = expert
                        endIssue = play
                        stopBetsTime = countdownTime
                        unitAmount = oneAmount
                        this.className = betType
                        // betsNum is fixed instead of being taken from the plan.
                        betsNum = NPStringFog.decode("")
                    }.show(parentFragmentManager)
                }, clickHeaderAction = {
                    ExpertDetailsFragment.startFragment(
                        mContext,
                        it.expertId,
                        lottery?.lotteryId ?: NPStringFog.decode("")
                    )

                }
            ).apply {
                // Tapping the body of a row opens the plan details by planId, separate from the
                // header tap that opens the expert.
                setOnItemClick {
                    GenDanDetailsFragment.startFragment(mContext, it.planId, NPStringFog.decode(""))
                }
            }
        )
        // Binders for the placeholders that the hot-list observer puts in when there are no plans.
        genDanAdapter.register(LoadingBean::class.java, LoadingItem())
        genDanAdapter.register(EmptyErrorBean::class.java,
            EmptyErrorCPItem {
                requestData()
            })

        viewBinding.recyclerAllHot.adapter = genDanAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(lottery: Lottery, seriesTag: Int) = GenDanListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(NPStringFog.decode(""), lottery)
                putInt(NPStringFog.decode(""), seriesTag)
            }
        }
    }
}
