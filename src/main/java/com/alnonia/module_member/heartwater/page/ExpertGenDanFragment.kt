package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentExpertGenDanBinding
import com.alnonia.module_member.heartwater.adapter.GenDanAdapter
import com.alnonia.module_member.heartwater.dialog.CPBetDialog
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.cv.impl.ext.xmlToast
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.ZhuangjiaGendanBean

/**
 * Shows one expert's paged plan list in a pull-to-refresh list, and lets the user follow a plan
 * with a bet or reward the expert, refreshing the list after either succeeds.
 */
class ExpertGenDanFragment : CommBindFragment<FragmentExpertGenDanBinding>() {

    /**
     * Created on first access, which happens in lazyInit. All three LiveData streams observed in
     * addObserve and all requests come from this one instance.
     */
    val mViewModel by lazy { GenDanViewModel() }

    /**
     * Only adapter for the recycler view. Its items hold either plan beans, a single LoadingBean
     * or a single EmptyErrorBean, and every observer branch replaces this list.
     */
    private val mAdapter = MultiTypeAdapter()

    /**
     * Filled from the arguments in lazyInit and passed with every list request.
     */
    var expertId = 0L
    /**
     * Row last used to open the bet dialog. The follow-success branch reads it to update that row.
     */
    var mCurrentPosition = 0
    /**
     * Passed both to GenDanAdapter and to each list request, so it must be read from the arguments
     * before registerAdapter runs.
     */
    var type = 1
    var expertName: String = NPStringFog.decode("")

    companion object {

        /**
         * fragment实例
         */
        fun newInstance(expertId: Long, type: Int, expertName: String): ExpertGenDanFragment {
            // Stores the three values in the arguments Bundle, which lazyInit reads back with the
            // same keys.
            return ExpertGenDanFragment().apply {
                arguments = Bundle().apply {
                    putLong(NPStringFog.decode(""), expertId)
                    putInt(NPStringFog.decode(""), type)
                    putString(NPStringFog.decode(""), expertName)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Drives the list from one request stream. Start, refresh and load-more results each
        // rewrite the adapter items and the refresh layout state.
        mViewModel.expertDetailSaleLiveData.observe(this, MyObserver { it ->
            when (it) {
                is DataState.Start -> {
                    // The loading row replaces the list only when no plans are shown, so a
                    // pull-to-refresh keeps the current rows visible.
                    if (mAdapter.items.none { it is ZhuangjiaGendanBean }) {
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // Pull-to-refresh stays off until the first successful load, since addOnClick
                    // turns it off.
                    viewBinding.smartRefreshLayout.setEnableRefresh(true)
                    val data = it.data ?: arrayListOf()
                    // A null or empty page becomes a single EmptyErrorBean(false). For example,
                    // zero plans shows that row and turns load-more off on the next line.
                    if (data.isEmpty()) mAdapter.items = listOf(EmptyErrorBean(false))
                    else mAdapter.items = data
                    mAdapter.notifyDataSetChanged()
                    viewBinding.smartRefreshLayout.setEnableLoadMore(data.isNotEmpty())

                    // hasMore decides whether the footer allows further paging or shows the end
                    // state.
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.SuccessMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    // Appends the new page to the current rows, so 20 shown plus 10 new gives 30.
                    // A null page appends nothing.
                    mAdapter.items = mAdapter.items.plus(it.newData ?: arrayListOf())
                    mAdapter.notifyDataSetChanged()

                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // The error row appears only when no plans are on screen. Otherwise the old
                    // rows stay and only the toast reports the failure.
                    if (mAdapter.items.none { it is ZhuangjiaGendanBean }) {
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    it.exc.toast()
                }

                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }
        })

        // The reward stream blocks the screen with the loading dialog. On success it refreshes the
        // list and the balance.
        mViewModel.expertRewardLiveData.observe(this, MyObserver { it ->
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.打赏成功)
                    viewBinding.smartRefreshLayout.autoRefresh()
                    MainRepository.refreshMyBalanceNew()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }

                else -> {}
            }
        })

        // The follow-bet stream, fed by the bet dialog callback in registerAdapter.
        mViewModel.documentaryBuildLiveData.observe(this, MyObserver { it ->
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    viewBinding.smartRefreshLayout.autoRefresh()
                    MainRepository.refreshMyBalance()

                    // The safe cast skips the update when the row at the remembered position is
                    // not a plan. When it is a plan, its documentary field is set to 2 and only
                    // that row is redrawn.
                    val bean = mAdapter.items.get(mCurrentPosition) as? ZhuangjiaGendanBean
                    bean?.apply {
                        this.documentary = 2
                        mAdapter.notifyItemChanged(mCurrentPosition)
                    }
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
        // Both gestures start disabled. The first successful refresh turns them on, and load-more
        // stays on only if data came back.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {

            // Paging uses the id of the last plan on screen as the cursor. For example, a last
            // plan with id 57 requests with "57". With no plans on screen, nothing is requested.
            mAdapter.items.filterIsInstance<ZhuangjiaGendanBean>().lastOrNull()?.apply {
                mViewModel.requestExpertDetailSale(
                    id.toString(),
                    this@ExpertGenDanFragment.expertId,
                    this@ExpertGenDanFragment.type
                )
            }
        }
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            requestData()
        }
    }

    private fun registerAdapter() {
        // The adapter takes two callbacks, one for the bet button and one for the reward button.
        val itemView: BaseBindItemView<ZhuangjiaGendanBean, *> =
            GenDanAdapter(type, { bean, position ->
                mCurrentPosition = position
                // 投注彩种
                val lotteryName = bean.lotteryName
                // 开始期号
                val startIssue = bean.startIssue
                // 结束期号
                val endIssue = bean.endIssue
                // Handed to the dialog for display only. Whether betting is still open is checked
                // again at confirm time.
                val stopBetsTime = bean.lastIssueStopTime
                // 单倍金额
                val unitAmount = bean.betsUnitAmount
                //类型
                val className = bean.betsContent
                //投注数量
                val betsNum = bean.betsContent
                val systemTime = System.currentTimeMillis()

                // Shown on parentFragmentManager. When the user confirms, the callback checks the
                // clock against the last issue's stop time. If the deadline has passed it shows a
                // toast instead of sending the request, and a null selection id is replaced by a
                // fallback string.
                CPBetDialog.newInstance().apply {
                    mCallBack = { coinName, v ->
                        if (System.currentTimeMillis() >= bean.lastIssueStopTime) {
                            R.string.已结束.xmlToast()
                        } else
                            mViewModel.requestDocumentaryBuild(
                                coinName,
                                bean.planId.toString(),
                                bean.expertId,
                                v.id ?: NPStringFog.decode("")
                            )
                    }
                    this.lotteryName = lotteryName
                    this.startIssue = startIssue
                    this.endIssue = endIssue
                    this.stopBetsTime = stopBetsTime
                    this.unitAmount = unitAmount
                    this.className = className
                    this.betsNum = betsNum
                }.show(parentFragmentManager)

            }, { bean ->
                val maxRewardAmount =
                    mViewModel.interactiveConfig.value
                        ?.data?.maxRewardAmount?.intValueExact()
                        ?: 0
                val name = bean.expertName
                // The confirmed amount and coin type are sent for this bean's expert, and the
                // result arrives on expertRewardLiveData.
                RewardDialog.newInstance().apply {
                    mCallBack = { amount, coinType ->
                        mViewModel.requestReward(amount, bean.expertId, coinType)
                    }
                    this.name = name
                    this.maxRewardAmount = maxRewardAmount
                }.show(childFragmentManager)
            }).apply {
                // Tapping a row opens the plan detail page for that row's planId.
                onItemClick = {
                    GenDanDetailsFragment.Companion.startFragment(
                        mContext,
                        it.planId,
                        NPStringFog.decode("")
                    )
                }
            }
        itemView.let { mAdapter.register(ZhuangjiaGendanBean::class.java, it) }
        mAdapter.register(LoadingBean::class.java, LoadingItem())
        // The error row's retry runs the same first-page request as pull-to-refresh.
        mAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData()
        })
        viewBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Requests the first page: the cursor is a fixed constant, unlike the last-plan id used by
     * load-more.
     */
    private fun requestData() {
        mViewModel.requestExpertDetailSale(
            NPStringFog.decode(""),
            expertId,
            type
        )
    }

    /**
     * Reads the arguments before registering the adapter so it is built with the passed type.
     * Listeners and observers are set up before the first request so its Start state is seen.
     */
    override fun lazyInit() {
        arguments?.let {
            expertId = it.getLong(NPStringFog.decode(""))
            type = it.getInt(NPStringFog.decode(""))
            expertName = it.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        }
        addOnClick()
        registerAdapter()
        addObserve()
        requestData()
    }
}
