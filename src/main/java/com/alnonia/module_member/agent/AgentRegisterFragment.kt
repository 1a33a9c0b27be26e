/*
 * Shows a paged list of agent proxy registration detail records, loaded through AgentViewModel and
 * shown inside FragmentParentActivity. startFragment packs type, level and agency id into a Bundle
 * and opens the host. lazyInit reads those values from arguments, wires the adapter and refresh
 * layout, sends the first-page request and then subscribes to agentProxyDataDetailLiveData. Each
 * DataState is turned into adapter contents: a loading row, data rows, an empty or error row, or
 * an appended page.
 */
package com.alnonia.module_member.agent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.agent.viewmodel.AgentViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAgentRegisterBinding
import com.alnonia.module_member.item.AgentRegisterItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

//详情 - 注册
class AgentRegisterFragment : CommBindFragment<FragmentAgentRegisterBinding>() {
    /**
     * Holds mixed row types; the registrations in lazyInit map each bean class to the item binder
     * that draws it.
     */
    private val mListAdapter: MultiTypeAdapter = MultiTypeAdapter()

    private val mViewModel: AgentViewModel by lazy {
        AgentViewModel()
    }

    /**
     * These are sent with every request. lazyInit overwrites all three from arguments, where a
     * missing value or null arguments reads as 0.
     */
    private var mType = 1
    private var level = 0
    private var mAgencyId: Long = 0L

    override fun lazyInit() {
        val extraParams = arguments
        mType = extraParams?.getInt(TYPE_DATE) ?: 0
        level =
            extraParams?.getInt(LEVEL) ?: 0
        mAgencyId =
            extraParams?.getLong(INTENT_KEY_AGENCYID) ?: 0L

        viewBinding.flTitle.titleName.text = R.string.注册.xmlToString()
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }

        mListAdapter.register(AgentProxyDataDetailItemBean::class.java, AgentRegisterItem())
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        // The retry on the empty/error row repeats the same first-page request as pull-to-refresh.
        mListAdapter.register(
            EmptyErrorBean::class.java,
            EmptyErrorCPItem { mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, level, 0, 1) }
        )

        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, level, 0, 1)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.requestAgentProxyDataDetailMore(mAgencyId, mType, level, 0, 1)
        }
        // Both gestures stay off until the first SuccessRefresh turns them on, so no pull or
        // paging can start before the first page arrives.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.rcylvAgentRegisterList.adapter = mListAdapter

        mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, level, 0, 1)

        observer()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observer() {
        mViewModel.agentProxyDataDetailLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // The loading row replaces the list only while no data rows are shown, so a
                    // refresh over existing data keeps those rows visible.
                    if (!mListAdapter.items.any { it is AgentProxyDataDetailItemBean }) {
                        mListAdapter.items = listOf(LoadingBean())
                        mListAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    // A null or empty first page becomes a single empty-state row. It takes the
                    // list's current height so it fills the visible area.
                    if (it.data.isNullOrEmpty()) {
                        mListAdapter.items = listOf(
                            EmptyErrorBean(false, true).apply {
                                height = viewBinding.rcylvAgentRegisterList.height
                            }
                        )
                        mListAdapter.notifyDataSetChanged()
                    } else {
                        mListAdapter.items = it.data
                        mListAdapter.notifyDataSetChanged()
                    }

                    // hasMore sets the footer state: either more pages can load, or the
                    // no-more-data footer is shown.
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                    viewBinding.refreshLayout.setEnableRefresh(true)
                }

                is DataState.FailRefresh -> {
                    // A failed refresh shows the error row only when there are no data rows;
                    // otherwise the current rows stay.
                    if (!mListAdapter.items.any { it is AgentProxyDataDetailItemBean }) {
                        mListAdapter.items = listOf(
                            EmptyErrorBean().apply {
                                height = viewBinding.rcylvAgentRegisterList.height
                            }
                        )
                        mListAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessMore -> {
                    // The check is on data, but what gets appended is newData; a null newData
                    // appends nothing. For example, 20 shown rows plus a newData of 10 rows gives
                    // 30 rows.
                    if (it.data.isNullOrEmpty().not()) {
                        mListAdapter.items =
                            mListAdapter.items + (it.newData ?: mutableListOf())
                        mListAdapter.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {

                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailMore -> {
                    // Stops the load-more spinner before showing the exception through the toast
                    // extension.
                    viewBinding.refreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    companion object {
        private const val TYPE_DATE = ""
        private const val LEVEL = ""
        private const val INTENT_KEY_AGENCYID = ""

        /**
         * Kept in the companion, so the 2-second gate is shared by every call in the process.
         */
        private var mLastOpenTime = 0L
        fun startFragment(context: Context, type: Int, level: Int, gencyId: Long) {
            val currentTopActivity: Activity? = ActivityUtils.getTopActivity()
            // Returns early when the top activity already hosts this fragment, so no second copy
            // is stacked on it.
            if (currentTopActivity is FragmentParentActivity) {
                if (currentTopActivity.mFragmentName == AgentRegisterFragment::class.java.name) {
                    return
                }
            }
            // A call at 1000 ms followed by one at 2500 ms is ignored, since 1500 < 2000; a call
            // at 3100 ms opens. The timestamp is only set once both checks pass.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putInt(
                TYPE_DATE,
                type
            )
            bundle.putInt(
                LEVEL,
                level
            )
            bundle.putLong(
                INTENT_KEY_AGENCYID,
                gencyId
            )
            // Hands the fragment class and the bundle to the host activity's launcher.
            FragmentParentActivity.startFragment(
                context,
                AgentRegisterFragment::class.java,
                bundle
            )
        }
    }
}
