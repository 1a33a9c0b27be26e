/*
 * Shows the commission record list for one selected date range and a grid of date choices that the
 * title's date row toggles open. The companion entry point blocks a repeat open, the date grid
 * sets mDateType and reloads, and the retry button reloads with the same mDateType. Every load
 * goes through AgentViewModel.requestAgentCommRecord, and observer() turns each DataState into the
 * items of mListAdapter: a loading row, an empty or error row, or the records.
 */
package com.alnonia.module_member.agent

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.agent.viewmodel.AgentViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentCommissionRecordBinding
import com.alnonia.module_member.item.AgentDateItem
import com.alnonia.module_member.item.CommissionRecordItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordItemBean

class CommissionRecordFragment : CommBindFragment<FragmentCommissionRecordBinding>() {
    companion object {
        /**
         * Kept in the companion object, so the last open time is shared by all instances for the
         * life of the process.
         */
        private var mLastOpenTime: Long = 0

        /**
         * 防快速点击
         */
        fun startFragment(context: Context) {
            val currentActivity = ActivityUtils.getTopActivity()
            // Skip the open if the top activity already hosts this fragment.
            if (currentActivity is FragmentParentActivity && currentActivity.mFragmentName == CommissionRecordFragment::class.java.name) {
                return
            }
            // Example: with an open at 1000 ms, a call at 2500 ms gives 1500 < 2000 and is
            // ignored, while a call at 3100 ms gets through.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val args = Bundle()
            FragmentParentActivity.startFragment(context, CommissionRecordFragment::class.java, args)
        }
    }

    lateinit var rcylDate: RecyclerView

    private val mListAdapter = MultiTypeAdapter()
    private var list: MutableList<CommissionRecordItemBean> = mutableListOf()

    private val mDateListAdapter = MultiTypeAdapter()
    private var dateList: MutableList<Triple<Int, Int, String>> = mutableListOf()

    private val mViewModel by lazy { AgentViewModel() }
    /**
     * Holds the second value of the chosen date Triple. The retry button reuses it, so a retry
     * repeats the last chosen range.
     */
    private var mDateType = 1

    /**
     * Rebuilds the choices from AgentUtils.mDateChoose, which drops any earlier selection mark
     * before the new one is set.
     */
    private fun setDefaultDateList() {
        dateList.clear()
        dateList.addAll(AgentUtils.mDateChoose)
    }

    override fun lazyInit() {
        mViewModel.requestAgentCommRecord(mDateType)
        rcylDate = viewBinding.rcylvDateList
        dateList.addAll(AgentUtils.mDateChoose)

        viewBinding.flTitle.titleName.text = R.string.佣金记录_title.xmlToString()

        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }

        val commission = CommissionRecordItem().apply {
            setOnItemClick {
                // A null settlementTime is passed on as an empty string.
                CommissionRecordDetailFragment.startFragment(mContext, it.settlementTime ?: "")
            }
        }
        mListAdapter.register(CommissionRecordItemBean::class.java, commission)
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        val empty = EmptyErrorCPItem {
            mViewModel.requestAgentCommRecord(mDateType)
        }
        mListAdapter.register(EmptyErrorBean::class.java, empty)
        viewBinding.rcylvCommissionList.adapter = mListAdapter

        viewBinding.llDate.click {
            rcylDate.visibleGone(!rcylDate.isVisible())
        }

        val date = AgentDateItem().apply {
            setOnItemClick {
                // A first value of 1 marks the entry that is already chosen, so tapping it only
                // closes the grid.
                if (it.first == 1) {
                    rcylDate.gone()
                } else {
                    setDefaultDateList()
                    // The Triple is found by value equality in the freshly reset list.
                    val index = dateList.indexOf(it)
                    // Triple is immutable, so the chosen entry is replaced by a copy whose first
                    // value is 1.
                    dateList[index] = Triple(1, it.second, it.third)
                    viewBinding.tvDate.text = it.third
                    mDateType = it.second
                    mDateListAdapter.notifyDataSetChanged()
                    mViewModel.requestAgentCommRecord(mDateType)
                    rcylDate.gone()
                }
            }
        }
        mDateListAdapter.register(date)
        rcylDate.layoutManager = GridLayoutManager(mContext, 3)
        rcylDate.adapter = mDateListAdapter
        // The adapter keeps this same list object, so the in-place edits in the click handler show
        // up after notifyDataSetChanged.
        mDateListAdapter.items = dateList
        mDateListAdapter.notifyDataSetChanged()
        observer()
    }

    fun observer() {
        // Observed with the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mViewModel.agentCommRecordLiveData.observe(this, MyObserver<DataState<BaseItemsResponse<List<CommissionRecordItemBean>>>> { result ->
            when (result) {
                is DataState.Start -> {
                    // A single loading row replaces whatever records were shown.
                    mListAdapter.items = listOf(LoadingBean())
                    mListAdapter.notifyDataSetChanged()
                }
                is DataState.SuccessRefresh -> {
                    list.clear()
                    if (result.data?.items.isNullOrEmpty()) {
                        mListAdapter.items = listOf(EmptyErrorBean(false, true).apply {
                            // The placeholder is given the list's current height so it fills the
                            // visible area.
                            height = viewBinding.rcylvCommissionList.height
                        })
                        mListAdapter.notifyDataSetChanged()
                    } else {
                        // A new mutable copy replaces list, and the adapter is pointed at it.
                        list = result.data?.items.orEmpty().toMutableList()
                        mListAdapter.items = list
                        mListAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.FailRefresh -> {
                    // The failure row uses EmptyErrorBean's defaults. Its retry goes through the
                    // EmptyErrorCPItem callback registered in lazyInit.
                    mListAdapter.items = listOf(EmptyErrorBean().apply {
                        height = viewBinding.rcylvCommissionList.height
                    })
                    mListAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })
    }
}
