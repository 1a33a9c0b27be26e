/*
 * Shows a paged list of the experts the user follows, driven by three LiveData streams on
 * GenDanViewModel. lazyInit parses an IncomeBean from the arguments to fill the header. It then
 * sets up the refresh controls, registers the row binders and attaches the observers before it
 * requests the first page. Load-more pages by the id of the last expert row. Reward and follow
 * clicks on a row call the view model: a reward result triggers a full refresh, and a follow
 * result flips the follow state of the row stored in mCurrentPosition.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMyGendanBinding
import com.alnonia.module_member.heartwater.adapter.MyFocusAdapter
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.lottery.entity.IncomeBean
import rdc.live.lottery.entity.MyGuanzhuBean

class MyFocusFragment : CommBindFragment<FragmentMyGendanBinding>() {

    /**
     * Created lazily; in lazyInit the first access happens in addObserve, because the adapter
     * callbacks only run later on clicks.
     */
    private val mViewModel by lazy { GenDanViewModel() }

    private val mAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private var incomeBean: IncomeBean? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        mViewModel.myAttentionLiveData.observe(this, MyObserver { dataState ->
            when (dataState) {
                is DataState.Start -> {
                    // Shows the loading placeholder only while no expert rows exist, so a refresh
                    // or load-more keeps the current list on screen.
                    if (!mAdapter.items.any { it is MyGuanzhuBean }) {
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    // Refresh is switched off in addOnClick and is only switched on here, after
                    // the first page has loaded successfully.
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.setEnableRefresh(true)
                    val newData = dataState.data ?: arrayListOf()

                    // An empty page becomes a single EmptyErrorBean(false) row, and the header and
                    // load-more are hidden or disabled to match.
                    if (newData.isEmpty()) {
                        mAdapter.items = listOf(EmptyErrorBean(false))
                    } else {
                        mAdapter.items = newData
                    }
                    mAdapter.notifyDataSetChanged()
                    viewBinding.constraint.visibility = if (newData.isEmpty()) View.GONE else View.VISIBLE
                    viewBinding.smartRefreshLayout.setEnableLoadMore(newData.isNotEmpty())
                    if (dataState.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // After a failure the existing rows stay in place; only a placeholder list is
                    // swapped for the error row, whose retry calls requestData.
                    if (!mAdapter.items.any { it is MyGuanzhuBean }) {
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    dataState.exc.toast()
                }

                is DataState.SuccessMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    // Appends the new page to the current items; a null page adds nothing.
                    mAdapter.items = mAdapter.items.plus(dataState.newData ?: arrayListOf())
                    mAdapter.notifyDataSetChanged()
                    if (dataState.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    dataState.exc.toast()
                }
                else -> {}
            }
        })

        mViewModel.expertRewardLiveData.observe(this, MyObserver { dataState ->
            when (dataState) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.打赏成功)
                    // autoRefresh fires the refresh listener, which reloads the list from the
                    // start so the rewarded row shows fresh data.
                    viewBinding.smartRefreshLayout.autoRefresh()

                    MainRepository.refreshMyBalanceNew()

                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    dataState.exc.toast()
                }
                else -> {}
            }
        })

        mViewModel.attentionLiveData.observe(this, MyObserver { dataState ->
            when (dataState) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // mCurrentPosition is the row set by the last follow click; if that index does
                    // not hold an expert row, the observer returns without changing anything.
                    val myItem = mAdapter.items[mCurrentPosition] as? MyGuanzhuBean ?: return@MyObserver
                    // Toggles the value: 2 becomes 1, and any other value becomes 2, then only
                    // that one row is rebound.
                    if (myItem.attention == 2) {
                        myItem.attention = 1
                    } else {
                        myItem.attention = 2
                    }
                    mAdapter.notifyItemChanged(mCurrentPosition)
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    dataState.exc.toast()
                }
                else -> {}
            }
        })
    }

    private fun addOnClick() {
        viewBinding.apply {
            // Both gestures stay off until the first SuccessRefresh, so the user cannot pull or
            // page before the initial load finishes.
            smartRefreshLayout.setEnableRefresh(false)
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshListener {
                requestData()
            }
            smartRefreshLayout.setOnLoadMoreListener {
                // The cursor skips placeholder rows; with no expert rows lastId is null and no
                // request is sent, so load-more stays pending.
                val lastId = mAdapter.items.filterIsInstance<MyGuanzhuBean>().lastOrNull()?.id
                if (lastId != null) {
                    mViewModel.requestMyAttention(lastId.toString())
                }
            }
        }
    }

    private var mCurrentPosition = 0
    private fun registerAdapter() {
        MyFocusAdapter({ item ->
            //打赏
            val config = mViewModel.interactiveConfig.value?.data
            // Falls back to 0 when the interactive config has not been loaded yet.
            val maxAmount = config?.maxRewardAmount?.intValueExact() ?: 0
            val title = item.expertName
            RewardDialog.newInstance().apply {
                mCallBack = { mark, amount ->
                    mViewModel.requestReward(mark, item.expertId.toString(), amount)
                }
                name = title
                maxRewardAmount = maxAmount
            }.show(childFragmentManager)
        }) { item, position ->
            //关注
            mCurrentPosition = position
            mViewModel.requestAttention(item.expertId, item.attention)
        }.apply {
            setOnItemClick {
                // Opens the expert detail page with the clicked row's expertId.
                ExpertDetailsFragment.startFragment(mContext, it.expertId, "")
            }
        }.also {
            mAdapter.register(MyGuanzhuBean::class.java, it)
        }

        mAdapter.register(LoadingBean::class.java, LoadingItem())
        // The error row's retry action re-runs the first-page request.
        EmptyErrorCPItem {
            requestData()
        }.also {
            mAdapter.register(EmptyErrorBean::class.java, it)
        }

        viewBinding.recyclerview.adapter = mAdapter
    }

    private fun requestData() {
        // Shared by pull-to-refresh and the error-row retry; load-more passes the last row id
        // instead.
        mViewModel.requestMyAttention("")
    }

    override fun lazyInit() {
        // Reverses the JSON encoding done in newInstance; without arguments incomeBean stays null
        // and the header is left unset.
        arguments?.getString(INTENT_KEY_DATA)?.also {
            incomeBean = GsonUtils.fromJson(it, IncomeBean::class.java)
        }
        incomeBean?.also {
            viewBinding.tvEarnings.text = R.string.您共关注.xmlToString()
            viewBinding.tvNumber.text = "${it.attentionNumber}"
            viewBinding.tvPeople.text = R.string.人.xmlToString()
        }
        // The binders must be registered before the observers can push items, and the observers
        // must be attached before requestData so that its Start state is handled.
        addOnClick()
        registerAdapter()
        addObserve()

        requestData()
    }

    companion object {
        private const val INTENT_KEY_DATA = ""

        @JvmStatic
        fun newInstance(bean: IncomeBean) = MyFocusFragment().apply {
            arguments = Bundle().also {
                it.putString(INTENT_KEY_DATA, GsonUtils.toJson(bean))
            }
        }
    }
}
