/*
 * Shows the subordinate agents of one agent. It is opened through FragmentParentActivity with the
 * agent id, name and a level-name prefix in a Bundle. lazyInit reads those arguments, sets up the
 * title and back button, registers the row binders, requests page 0 from AgentViewModel and then
 * starts observing its LiveData. The observer switches the adapter's items between a loading row,
 * the fetched rows and an empty/error row sized to the list. Tapping a row opens ProxyDataFragment
 * for that member.
 */
package com.alnonia.module_member.agent

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.agent.viewmodel.AgentViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAgentDetailBinding
import com.alnonia.module_member.item.AgentDetailItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import rdc.l161.R
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.AgentDetailItemBean
import rdc.live.coremodel.datamodel.http.entities.agent.AgentInfoBean

class AgentSubordinateFragment : CommBindFragment<FragmentAgentDetailBinding>() {

    companion object {
        private const val KEY_AGENT_ID = ""
        private const val KEY_AGENT_NAME = ""
        private const val KEY_TITLE_LEVELNAME = ""

        /**
         * These are held in the companion, so every instance shares them; lazyInit overwrites them
         * from the current arguments.
         */
        private var mAgentName = ""
        private var mAgentID = 0L
        /**
         * Time of the last accepted startFragment call, used for its 2000 ms throttle.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context, data: AgentInfoBean, agentLevelName: String) {
            val lastFragment = ActivityUtils.getTopActivity()
            // Skips opening when the topmost activity already hosts this fragment, so repeated
            // taps cannot stack copies.
            if (lastFragment is FragmentParentActivity
                && lastFragment.mFragmentName == AgentSubordinateFragment::class.java.name
            ) return
            // Also ignores calls within 2000 ms of the last accepted one: after an open at t=5000,
            // a call at t=6500 returns and one at t=7100 goes through.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()

            val bundle = Bundle().also {
                it.putLong(KEY_AGENT_ID, data.agentId)
                it.putString(KEY_AGENT_NAME, data.agentName)
                it.putString(KEY_TITLE_LEVELNAME, agentLevelName)
            }
            FragmentParentActivity.startFragment(
                context,
                AgentSubordinateFragment::class.java,
                bundle
            )
        }
    }

    private var loadingView: View? = null

    private val mViewModel by lazy {
        AgentViewModel()
    }

    private val mListAdapter = MultiTypeAdapter()

    private var list: List<AgentDetailItemBean> = ArrayList()

    override fun lazyInit() {
        // Missing arguments fall back to an empty name and id 0.
        mAgentName = arguments?.getString(KEY_AGENT_NAME) ?: ""
        mAgentID = arguments?.getLong(KEY_AGENT_ID) ?: 0L
        var levelName = arguments?.getString(KEY_TITLE_LEVELNAME) ?: ""

        // With id 0 the title uses the R.string.我 text instead of the agent name.
        val name = if (mAgentID == 0L) xmlToString(R.string.我) else mAgentName
        viewBinding.flTitle.titleName.text =
            String.format(xmlToString(R.string.agentsubordinate), name)
        viewBinding.flTitle.ivBack.apply {
            setOnClickListener {
                // 600ms 内的重复点击不处理
                val tagClick = getTag(com.cv.impl.R.id.id_tag_click)
                // The view tag keeps the time of the last accepted click; a null tag (first click)
                // always finishes the activity.
                if (tagClick == null || System.currentTimeMillis() - tagClick.toString()
                        .toLong() > 600L
                ) {
                    setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    mActivity.finish()
                }
            }
        }
        val itemClick = AgentDetailItem { agentBean ->
            val memberId = agentBean.memberId
            // Rows without a memberId do nothing; otherwise the title passed on is the level name
            // followed by the member name.
            if (memberId != null) {
                //开启代理数据页面
                val vb = AgentInfoBean(
                    memberId.toLong(),
                    agentBean.memberName ?: ""
                )
                ProxyDataFragment.startFragment(
                    mContext,
                    xmlToString(R.string.代理中心),
                    vb, "${levelName}${vb.agentName}"
                )
            }

        }
        mListAdapter.register(AgentDetailItemBean::class.java, itemClick)
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        mListAdapter.register(
            EmptyErrorBean::class.java,
            EmptyErrorCPItem {
                // The empty/error row retries by requesting page 0 again for the same agent.
                mViewModel.requestAgentSubordinate(mAgentID, 0)
            }
        )

        viewBinding.rcylvAgentDetailList.adapter = mListAdapter
        // Loads page 0 first, then observer() attaches the handler that renders each DataState.
        mViewModel.requestAgentSubordinate(mAgentID, 0)

        observer()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observer() {
        mViewModel.agentSubordinateLiveData.observe(this, MyObserver(success = { dateState ->
            when (dateState) {

                is DataState.Start -> {
                    mListAdapter.items = listOf(LoadingBean())
                    mListAdapter.notifyDataSetChanged()
                }

                is DataState.SuccessRefresh -> {
                    val data = dateState.data?.items
                    if (data.isNullOrEmpty()) {
                        val emptyBean = EmptyErrorBean(
                            isError = false,
                            isEmpty = true
                        )

                        // The empty row takes the list's current height.
                        emptyBean.height = viewBinding.rcylvAgentDetailList.height

                        mListAdapter.items = listOf(emptyBean)
                        mListAdapter.notifyDataSetChanged()

                    } else {
                        // Non-empty results replace the list outright rather than being appended.
                        list = data
                        mListAdapter.items = list
                        mListAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    // Failure shows a default-constructed EmptyErrorBean rather than the explicit
                    // empty flags used above, sized the same way.
                    val emptyBean = EmptyErrorBean()

                    emptyBean.height = viewBinding.rcylvAgentDetailList.height

                    mListAdapter.items = listOf(emptyBean)
                    mListAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }))
    }

}
