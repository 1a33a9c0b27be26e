/*
 * Shows a paged list of first-charge detail records for one agency. It runs inside
 * FragmentParentActivity and gets its type, level and agency id through a Bundle. startFragment
 * builds that Bundle after two launch guards, and lazyInit reads it back, wires the title bar,
 * adapter and refresh layout, fires the first request and then subscribes. AgentViewModel
 * publishes DataState values on agentProxyDataDetailLiveData, and observer turns each state into
 * adapter items and refresh-layout flags. Refresh and retry request the first page and load-more
 * requests the next one, each call passing the same three fields and the trailing 0 and 2.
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
import com.alnonia.module_member.databinding.FragmentAgentRegisterBinding
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.FirstChargeItem
import com.alnonia.module_member.item.LoadingItem
import obfuse.NPStringFog
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

class FirstChargeFragment : CommBindFragment<FragmentAgentRegisterBinding>() {

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance for the life of the
         * process; it holds the time of the last accepted launch.
         */
        private var mLastOpenTime = 0L

        private const val LEVEL = ""
        private const val TYPE_DATE = ""
        private const val INTENT_KEY_AGENCYID = ""

        /**
         * 启动首充页面
         *
         */
        fun startFragment(context: Context, type: Int, level: Int, agencyId: Long) {
            val topActivity = ActivityUtils.getTopActivity()
            // Returns early when the top activity already hosts this fragment, so a repeated tap
            // does not stack a second copy of the page.
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == FirstChargeFragment::class.java.name) {
                return
            }
            // Example: with the last launch at 10,000 ms, a call at 11,500 ms gives 1,500 < 2000
            // and returns; a call at 12,000 ms proceeds and resets the stamp. The stamp moves only
            // on launches that pass both guards.
            if ((System.currentTimeMillis() - mLastOpenTime) < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            // The keys used here must match the ones lazyInit reads, or the page falls back to
            // default values.
            FragmentParentActivity.startFragment(context, FirstChargeFragment::class.java, Bundle().apply {
                putInt(NPStringFog.decode(""), type)
                putInt(NPStringFog.decode(""), level)
                putLong(NPStringFog.decode(""), agencyId)
            })
        }
    }

    /**
     * 日期
     */
    private var mType: Int = 1

    /**
     * 层级
     */
    private var mLevel: Int = 0

    /**
     * 代理ID
     */
    private var mAgencyId: Long = 0

    /**
     * Created directly rather than through a provider, so the view model lives and dies with this
     * fragment instance.
     */
    private val mViewModel: AgentViewModel by lazy { AgentViewModel() }

    private val mListAdapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun lazyInit() {
        // The fallbacks 1, 0 and 0L apply only when arguments is null; a Bundle without the key
        // returns 0 from getInt and getLong.
        mType = arguments?.getInt(NPStringFog.decode("")) ?: 1
        mLevel = arguments?.getInt(NPStringFog.decode("")) ?: 0
        mAgencyId = arguments?.getLong(NPStringFog.decode("")) ?: 0L

        viewBinding.flTitle.titleName.setText(xmlToString(rdc.l161.R.string.首充))
        val ivBack = viewBinding.flTitle.ivBack
        ivBack.setOnClickListener {
            // 600ms 内的重复点击忽略
            val tag = ivBack.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time. With the tag at 5,000 and a click at
            // 5,400, the gap of 400 is not above 600, so the click is ignored.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        // Each bean class maps to one item view, so the list shows either data rows or a single
        // loading or empty/error placeholder.
        mListAdapter.run {
            register(AgentProxyDataDetailItemBean::class,
                FirstChargeItem()
            )
            register(LoadingBean::class,
                LoadingItem()
            )
            // Tapping retry on the placeholder reloads the first page with the same arguments.
            register(EmptyErrorBean::class, EmptyErrorCPItem({
                mViewModel.requestAgentProxyDataDetail(mAgencyId,mType, mLevel, 0,2)
            }))
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestAgentProxyDataDetail(mAgencyId,mType, mLevel, 0,2)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.requestAgentProxyDataDetailMore(mAgencyId,mType, mLevel, 0,2)
        }
        // Both gestures start disabled and are switched on only by the observer once a first page
        // arrives.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.rcylvAgentRegisterList.adapter = mListAdapter

        // 加载数据
        mViewModel.requestAgentProxyDataDetail(mAgencyId,mType, mLevel, 0, 2)

        observer()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun observer() {
        mViewModel.run {
            // Each state is handled in two passes: the first drives the refresh-layout indicators,
            // the second replaces or extends the adapter items.
            agentProxyDataDetailLiveData.observe( this@FirstChargeFragment, MyObserver(success = {
                viewBinding.refreshLayout?.apply {
                    if (it is DataState.SuccessRefresh) {
                        setEnableRefresh(true)
                        setEnableLoadMore(!it.data.isNullOrEmpty())
                        if (it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                        finishRefresh()
                    } else if (it is DataState.FailRefresh) {
                        logE(it.exc)
                        finishRefresh()
                    } else if (it is DataState.SuccessMore) {
                        finishLoadMore()
                        if (it.hasMore) {
                            hasMoreData()
                        } else {
                            noMoreData()
                        }
                    } else if (it is DataState.FailMore) {
                        logE(it.exc)
                        finishLoadMore(false)
                    }
                }
                if (it is DataState.Start) {
                    // The loading placeholder is shown only while no data rows are present, so a
                    // pull-to-refresh keeps the current rows visible.
                    if (mListAdapter.items.none { it is AgentProxyDataDetailItemBean }) {
                        mListAdapter.items = listOf(LoadingBean())
                        mListAdapter.notifyDataSetChanged()
                    }
                } else if (it is DataState.SuccessRefresh) {
                    if (it.data.isNullOrEmpty()) {
                        // The placeholder takes the RecyclerView's current height so that it fills
                        // the visible list area.
                        mListAdapter.items = listOf(EmptyErrorBean(false, true).apply {
                            this.height = viewBinding.rcylvAgentRegisterList.height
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
                } else if (it is DataState.FailRefresh) {
                    // On failure, rows that are already shown stay; the error placeholder appears
                    // only when there are no rows.
                    if (mListAdapter.items.none { it is AgentProxyDataDetailItemBean }) {
                        mListAdapter.items = listOf(EmptyErrorBean().apply {
                            this.height = viewBinding.rcylvAgentRegisterList.height
                        })
                        mListAdapter.notifyDataSetChanged()
                    }
                } else if (it is DataState.SuccessMore) {
                    if (!it.data.isNullOrEmpty()) {
                        // The check uses data but the append uses newData; a null newData appends
                        // nothing.
                        mListAdapter.items = mListAdapter.items + (it.newData ?: arrayListOf())
                        mListAdapter.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                } else if (it is DataState.FailMore) {
                    // Stops the load-more indicator and shows the exception as a toast; the first
                    // pass has already logged it.
                    viewBinding.refreshLayout.finishLoadMore()
                    toast(it.exc)
                }
            }))
        }
    }
}
