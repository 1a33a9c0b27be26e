/*
 * Shows a paged list of agent proxy detail rows under a lottery-betting title, opened through a
 * companion launcher that packs type, level and agency id into the fragment arguments. lazyInit
 * reads those arguments, wires the back button, the adapter row types and the refresh callbacks,
 * fires the first request on AgentViewModel and then subscribes to its LiveData. Each DataState
 * emitted there drives both the refresh layout's indicators and what the adapter holds: a loading
 * row, the data rows, or an empty/error row. Refresh, load-more and retry requests all reuse the
 * same arguments as the first request.
 */
package com.alnonia.module_member.agent

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.agent.viewmodel.AgentViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAgentLotteryBettingBinding
import com.alnonia.module_member.item.AgentLotteryBettingItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import obfuse.NPStringFog
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

class AgentLotteryBettingFragment : CommBindFragment<FragmentAgentLotteryBettingBinding>() {

    /**
     * The item list is replaced as a whole on every state change, except when a later page is
     * appended to the rows already shown.
     */
    private val mListAdapter = MultiTypeAdapter()
    private val mViewModel: AgentViewModel by lazy { AgentViewModel() }

    /**
     * These request filters are set from the arguments in lazyInit, which overwrites the initial
     * values and uses 0 when there are no arguments.
     */
    private var mType = 1
    private var mLevel = 0
    private var mAgencyId: Long = 0L

    override fun lazyInit() {
        mType = arguments?.getInt(TYPE_DATE) ?: 0
        mLevel = arguments?.getInt(LEVEL) ?: 0
        mAgencyId = arguments?.getLong(INTENT_KEY_AGENCYID) ?: 0L

        viewBinding.flTitle.titleName.text = com.alnonia.cpbase.R.string.彩票投注.xmlToString()
        // The view's tag holds the time of the last accepted click. With a tag of 1000, a click at
        // 1400 is ignored because 400 is not over 600, while a click at 1700 stores 1700 and
        // finishes the activity.
        viewBinding.flTitle.ivBack.setOnClickListener {
            // 600ms 内的重复点击不处理
            if (it.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - it.getTag(R.id.id_tag_click).toString().toLong() > 600)) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        // Each bean class maps to its own row binder. The error row's retry callback repeats the
        // initial refresh request.
        mListAdapter.register(AgentProxyDataDetailItemBean::class, AgentLotteryBettingItem())
        mListAdapter.register(LoadingBean::class, LoadingItem())
        mListAdapter.register(EmptyErrorBean::class, EmptyErrorCPItem {
            mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, mLevel, 0, 9)
        })

        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, mLevel, 0, 9)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.requestAgentProxyDataDetailMore(mAgencyId, mType, mLevel, 0, 9)
        }
        // Both gestures stay off until the first SuccessRefresh enables them, so no pull or
        // load-more can start before the initial data arrives.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.rcylvAgentLotteryBetList.adapter = mListAdapter

        mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, mLevel, 0, 9)

        observer()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observer() {
        mViewModel.apply {
            // The handler runs two passes over the same state. The first pass drives the refresh
            // layout's indicators, and the second changes the adapter contents.
            agentProxyDataDetailLiveData.observe(this@AgentLotteryBettingFragment, MyObserver {
                val refreshLayout = viewBinding.refreshLayout
                when (it) {
                    is DataState.SuccessRefresh -> {
                        refreshLayout.setEnableRefresh(true)
                        // In this pass, load-more is turned on only when the refreshed page has
                        // items.
                        refreshLayout.setEnableLoadMore(!it.data.isNullOrEmpty())
                        if (it.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                        refreshLayout.finishRefresh()
                    }
                    is DataState.FailRefresh -> {
                        it.exc.logE()
                        refreshLayout.finishRefresh()
                    }

                    is DataState.SuccessMore -> {
                        refreshLayout.finishLoadMore()
                        if (it.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        it.exc.logE()
                        refreshLayout.finishLoadMore(false)
                    }
                    else -> {}
                }

                // This is computed before the second pass changes the items, so it tells whether
                // real rows were on screen when this state arrived. Loading and error rows do not
                // count.
                val hasData = mListAdapter.items.any { it is AgentProxyDataDetailItemBean }

                when (it) {
                    is DataState.Start -> {
                        // A refresh that starts while rows are shown leaves them in place, so the
                        // list does not blank out during pull-to-refresh.
                        if (!hasData) {
                            mListAdapter.items = listOf(LoadingBean())
                            mListAdapter.notifyDataSetChanged()
                        }
                    }

                    is DataState.SuccessRefresh -> {
                        // An empty page replaces the list with an EmptyErrorBean(false, true)
                        // sized to the list's current height, so it fills the visible area.
                        if (it.data.isNullOrEmpty()) {
                            mListAdapter.items = listOf(EmptyErrorBean(false, true).apply {
                                height = viewBinding.rcylvAgentLotteryBetList.height
                            })
                            mListAdapter.notifyDataSetChanged()
                        } else {
                            mListAdapter.items = it.data
                            mListAdapter.notifyDataSetChanged()
                        }
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                    }

                    is DataState.FailRefresh -> {
                        // A failed refresh keeps any rows already loaded and shows the default
                        // error row only when nothing was loaded.
                        if (!hasData) {
                            mListAdapter.items = listOf(EmptyErrorBean().apply {
                                height = viewBinding.rcylvAgentLotteryBetList.height
                            })
                            mListAdapter.notifyDataSetChanged()
                        }
                    }

                    is DataState.SuccessMore -> {
                        if (!it.data.isNullOrEmpty()) {
                            // Only newData is appended, and only when data is non-empty. A null
                            // newData adds nothing.
                            mListAdapter.items = mListAdapter.items + (it.newData ?: arrayListOf())
                            mListAdapter.notifyDataSetChanged()
                        }
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        // Besides the logging and the failed finish in the first pass, this pass
                        // shows the exception to the user as a toast.
                        viewBinding.refreshLayout.finishLoadMore()
                        it.exc.toast()
                    }
                    else -> {}
                }
            })
        }
    }

    companion object {
        private val INTENT_KEY_AGENCYID = NPStringFog.decode("")
        private val LEVEL = NPStringFog.decode("")
        private val TYPE_DATE = NPStringFog.decode("")
        /**
         * This lives in the companion, so the 2000 ms window is shared by every launch in the
         * process rather than kept per instance.
         */
        private var mLastOpenTime = 0L

        /***
         * 打开这个页面的时候要检查当前是不是已经是这个页面
         */
        fun startFragment(context: Context, type: Int, level: Int, agencyId: Long) {
            // A launch is dropped when the top activity already hosts this fragment, which is
            // checked by comparing the fragment class name.
            val topActivity = ActivityUtils.getTopActivity()
            if(topActivity is FragmentParentActivity){
                if(topActivity.mFragmentName == AgentLotteryBettingFragment::class.java.name){
                    return
                }
            }

            //2000毫秒之内不能重复打开相同界面
            if(System.currentTimeMillis() - mLastOpenTime < 2000){
                return
            }
            // The time is stored only when a launch gets through. For example, with mLastOpenTime
            // at 10000, a call at 11500 is dropped, while a call at 12100 opens the page and
            // becomes the new mark.
            mLastOpenTime = System.currentTimeMillis()

            // These keys must match the ones read back in lazyInit. Changing one side alone makes
            // the fragment fall back to 0 for every value.
            val bundle = Bundle()
            bundle.putInt(TYPE_DATE, type)
            bundle.putInt(LEVEL, level)
            bundle.putLong(INTENT_KEY_AGENCYID, agencyId)
            FragmentParentActivity.startFragment(
                context,
                AgentLotteryBettingFragment::class.java,
                bundle
            )
        }
    }
}
