/*
 * Shows a paged, sortable list of experts for one lottery and lets the user tip or follow/unfollow
 * each one. lazyInit reads the arguments, registers the item binders, wires the listeners,
 * subscribes to three view model streams and then sends the first request. Refresh and load-more
 * both go through requestData, which tells them apart by isLoadMore and the lastOne cursor. Each
 * DataState the list stream emits decides whether the adapter list is replaced, appended to, or
 * swapped for a loading or empty/error placeholder. A follow response finds its row through
 * mCurrentPosition, which the click handler stored before the request.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentExpertListBinding
import com.alnonia.module_member.heartwater.adapter.ExpertListAdapter
import com.alnonia.module_member.heartwater.beans.Lottery
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.ExpertItem

class ExpertListFragment : CommBindFragment<FragmentExpertListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(lottery: Lottery, seriesTag: Int): ExpertListFragment {
            // Builds the fragment with the lottery and series tag packed into its arguments
            // bundle; lazyInit reads them back under the same keys.
            return ExpertListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NPStringFog.decode(""), lottery)
                    putInt(NPStringFog.decode(""), seriesTag)
                }
            }
        }
    }
    /**
     * Stays null until lazyInit reads the arguments, and also if the argument is missing; requests
     * then fall back to a constant lottery id.
     */
    private var lottery: Lottery? = null
    private var seriesTag: Int = 0
    /**
     * Set by the refresh and load-more listeners just before requestData, which reads it to pick
     * the cursor.
     */
    private var isLoadMore: Boolean = false
    /**
     * Sent with every list request and changed only by the radio group listener.
     */
    private var sort: String = NPStringFog.decode("")
    private var lastOne: String = NPStringFog.decode("")
    /**
     * Stays -1 until a follow button is tapped, then holds that row's adapter position until the
     * next tap.
     */
    private var mCurrentPosition = -1

    //  region ViewModel

    val mViewModel: GenDanViewModel by lazy {
        GenDanViewModel()
    }

    //  endregion
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        mViewModel.expertListLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    // Shows the loading placeholder only while no expert rows are on screen, so
                    // pulling to refresh an existing list keeps its rows visible.
                    if (mAdapter.items.none { model -> model is ExpertItem }) {
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.setNoMoreData(true)
                    val data = state.data ?: ArrayList()
                    // An empty result becomes a single EmptyErrorBean(false) row, whose registered
                    // binder retries through requestData.
                    mAdapter.items = if (data.isEmpty()) {
                        listOf(EmptyErrorBean(false))
                    } else {
                        data
                    }
                    mAdapter.notifyDataSetChanged()
                    // Load-more is turned on only when the refresh returned at least one row. An
                    // empty reply leaves just the placeholder, with paging off.
                    viewBinding.smartRefreshLayout.setEnableLoadMore(data.isNotEmpty())
                    if (state.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.SuccessMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    // Builds a new list of the current items plus the new page, treating a null
                    // page as empty, then redraws everything.
                    mAdapter.items = mAdapter.items + (state.newData ?: ArrayList())
                    mAdapter.notifyDataSetChanged()
                    if (state.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // A failed refresh keeps any rows already shown. Only a list with no expert
                    // rows is replaced by the default error placeholder.
                    if (!mAdapter.items.any { model -> model is ExpertItem }) {
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    toast(state.exc)
                }
                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    toast(state.exc)
                }
                else -> {}
            }
        })


        //  打赏
        mViewModel.expertRewardLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showShort(rdc.l161.R.string.打赏成功)
                    // autoRefresh fires the refresh listener, so isLoadMore becomes false and the
                    // list reloads from the first page with the new totals.
                    viewBinding.smartRefreshLayout.autoRefresh()
                    MainRepository.refreshMyBalanceNew()
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(state.exc)
                }
                else -> {}
            }
        })


        //  关注
        mViewModel.attentionLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // The safe cast gives null when the stored row is not an ExpertItem, and then
                    // nothing is changed.
                    val expertItem: ExpertItem? = mAdapter.items[mCurrentPosition] as? ExpertItem
                    expertItem?.let {
                        // Flips the follow flag locally without reloading: 2 becomes 1, and any
                        // other value becomes 2. Only that row is redrawn.
                        if (it.attention == 2) {
                            it.attention = 1
                        } else {
                            it.attention = 2
                        }
                        mAdapter.notifyItemChanged(mCurrentPosition)
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(state.exc)
                }
                else -> {}
            }
        })
    }

    private fun addOnClick() {
        // Both listeners set isLoadMore before calling requestData, because requestData uses it to
        // choose between the first page and the next page.
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            isLoadMore = false
            requestData()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            requestData()
        }
        // Any other checked id leaves sort unchanged, but the list is still refreshed.
        viewBinding.rbGendan.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rt_lianzhong -> {
                    sort = NPStringFog.decode("")
                }
                R.id.rt_shenlv -> {
                    sort = NPStringFog.decode("")
                }
                R.id.rt_yinglilv -> {
                    sort = NPStringFog.decode("")
                }
                else -> {}
            }
            // Goes through the refresh listener, so a new sort always reloads from the first page
            // with an empty cursor.
            viewBinding.smartRefreshLayout.autoRefresh()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        mAdapter.register(ExpertItem::class.java, ExpertListAdapter({ item ->
            val maxData = mViewModel.interactiveConfig.value?.data
            // The tip limit comes from the last interactive config loaded. A missing config gives
            // 0, and intValueExact throws if the value is not an exact Int.
            val maxRewardAmount = maxData?.maxRewardAmount?.intValueExact() ?: 0
            RewardDialog.newInstance()
                .apply {
                    // Sends the dialog's title and amount with this expert's id; the result
                    // arrives through the reward observer.
                    mCallBack = { title, amount ->
                        mViewModel.requestReward(title, item.expertId.toString(), amount)
                    }
                    name = item.expertName
                    this.maxRewardAmount = maxRewardAmount
                }
                .show(childFragmentManager)
        }, { item, position ->
            mCurrentPosition = position
            // The position is stored before the request so the attention observer knows which row
            // to flip. The current flag is sent with it.
            mViewModel.requestAttention(item.expertId, item.attention)
        }).apply {
            // A row tap opens the detail page with the expert id and the lottery id, or a constant
            // when no lottery was given.
            setOnItemClick {
                ExpertDetailsFragment.startFragment(mContext, it.expertId, lottery?.lotteryId ?: NPStringFog.decode(""))
            }
        })
        mAdapter.register(LoadingBean::class.java, LoadingItem())
        // Retry from the placeholder reuses the current sort and isLoadMore values.
        mAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData()
        })
        viewBinding.recyclerview.adapter = mAdapter
    }

    private fun requestData() {
        // For load-more, the cursor is the lastOne of the last element in the list stream's
        // current data, as a string. It falls back to a constant when there is no state, no data
        // or an empty list. A refresh always sends the constant, so it asks for the first page.
        lastOne = if (isLoadMore) mViewModel.expertListLiveData.value?.data?.lastOrNull()?.let {
            it.lastOne
        }?.toString() ?: NPStringFog.decode("") else NPStringFog.decode("")
        mViewModel.requestExpertList(lottery?.lotteryId ?: NPStringFog.decode(""), sort, lastOne)
        // The interactive config is reloaded with every list request, so the tip dialog reads a
        // fresh limit.
        mViewModel.getInteractiveConfig()
    }

    override fun lazyInit() {
        lottery = (arguments?.getSerializable(NPStringFog.decode("")) as? Lottery)
        seriesTag = arguments?.getInt(NPStringFog.decode("")) ?: 0
        // Paging stays off until a successful refresh that returns data turns it on.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        registerAdapter()
        addOnClick()
        addObserve()
        // The binders and the adapter are set before the observers and the first request, so the
        // first state posted has view types to bind.
        requestData()
    }

}
