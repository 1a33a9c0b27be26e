/*
 * Shows the commission records for one rebate time in a list that can switch between two levels.
 * The companion's startFragment opens it inside FragmentParentActivity and passes the rebate time
 * in the arguments Bundle. lazyInit reads that value, sets up the title, back button, adapter and
 * level tabs, then subscribes through observer. Each request goes to AgentViewModel, and its
 * LiveData states become a loading row, the records, or an empty or error row. mLevel remembers
 * the chosen tab, so the error row's retry asks for the same level.
 */
package com.alnonia.module_member.agent

import rdc.live.common.util.ColorUtil
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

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
import com.alnonia.module_member.databinding.FragmentCommissionDetailRecordBinding
import com.alnonia.module_member.item.CommissionRecordDetailItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem

import java.util.ArrayList

import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.CommissionRecordDetailItemBean

class CommissionRecordDetailFragment :
    CommBindFragment<FragmentCommissionDetailRecordBinding>() {

    companion object {
        private const val REBATE_TIME = ""

        //打开页面时间-防止快速点击
        private var mLastOpenTime: Long = 0

        /**
         * Does nothing if the top activity already hosts this fragment or if the last open was
         * under 2000 ms ago. The timestamp lives in the companion, so every call in the process
         * shares it: an open at 10000 ms blocks a second call at 11500 ms, because 1500 < 2000.
         */
        fun startFragment(
            context: Context, rebateTime: String
        ) {
            val activity = ActivityUtils.getTopActivity()
            if ((activity is FragmentParentActivity) &&
                (activity.mFragmentName
                        == CommissionRecordDetailFragment::class.java.name)
            ) {
                return
            }

            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()

            FragmentParentActivity.startFragment(
                context, CommissionRecordDetailFragment::class.java, Bundle().apply {
                    putString(REBATE_TIME, rebateTime)
                }
            )
        }
    }

    /**
     * Built with its constructor rather than a ViewModelProvider, so it lasts only as long as this
     * fragment instance.
     */
    private val mViewModel: AgentViewModel by lazy { AgentViewModel() }

    private var mRebateTime: String = ""
    /**
     * 1 or 2, set by the two tabs; it starts at 1 to match the first request in lazyInit.
     */
    private var mLevel: Int = 1

    /**
     * Holds the records from the latest successful load; each success replaces it with a new list.
     */
    private var list: ArrayList<CommissionRecordDetailItemBean> =
        arrayListOf()

    private val mListAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    override fun lazyInit() {
        // If the argument is missing, toString on the null result stores the text "null", not an
        // empty string.
        mRebateTime = arguments?.getString(REBATE_TIME).toString()
        mViewModel.requestAgentCommDetailRecord(mRebateTime, 1, 0)
        viewBinding.flTitle.titleName.text =
            rdc.l161.R.string.佣金详情.xmlToString()
        val ivBack = viewBinding.flTitle.ivBack
        ivBack.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val tag = ivBack.getTag(R.id.id_tag_click)
            // The tag holds the time of the last accepted click, and the first click passes
            // because the tag is null. After a click at 5000 ms, one at 5400 ms is dropped because
            // 400 is not over 600.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }
        mListAdapter.register(
            CommissionRecordDetailItemBean::class.java,
            CommissionRecordDetailItem()
        )
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        // Retry reuses mLevel, so it reloads whichever tab was last selected.
        mListAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            mViewModel.requestAgentCommDetailRecord(mRebateTime, mLevel, 0)
        })
        viewBinding.rcylvCommissionDetailList.adapter = mListAdapter
        // mLevel is updated before the request, so a later retry from the error row repeats this
        // level.
        viewBinding.tvDirect.setOnClickListener {
            selectLevelData(viewBinding.tvDirect)
            mLevel = 1
            mViewModel.requestAgentCommDetailRecord(mRebateTime, 1, 0)
        }
        viewBinding.tvSecLayer.setOnClickListener {
            selectLevelData(viewBinding.tvSecLayer)
            mLevel = 2
            mViewModel.requestAgentCommDetailRecord(mRebateTime, 2, 0)
        }

        observer()

    }

    fun observer() {
        mViewModel.agentCommDetailRecordLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // Replaces the whole list with a single loading row while the request runs.
                    mListAdapter.items = listOf(LoadingBean())
                    mListAdapter.notifyDataSetChanged()
                }

                is DataState.SuccessRefresh -> {
                    list.clear()
                    // No records clears list and shows one placeholder row sized to the
                    // RecyclerView's current height, so it fills the visible area.
                    if (it.data?.items.isNullOrEmpty()) {
                        mListAdapter.items =
                            listOf(EmptyErrorBean(false, true).apply {
                                height =
                                    viewBinding.rcylvCommissionDetailList.height
                            })
                        mListAdapter.notifyDataSetChanged()
                    } else {
                        // Copies the items into a new ArrayList, which becomes the adapter's
                        // backing list.
                        list = ArrayList(it.data?.items.orEmpty())
                        mListAdapter.items = list
                        mListAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    // On failure list is not cleared, but the adapter shows only the error row;
                    // tapping it calls the retry set up in lazyInit.
                    mListAdapter.items =
                        listOf(EmptyErrorBean().apply {
                            height =
                                viewBinding.rcylvCommissionDetailList.height
                        })
                    mListAdapter.notifyDataSetChanged()
                }

                else -> {}
            }
        })
    }

    /**
     * Puts both tabs back to the unselected background; selectLevelData calls this first, so only
     * the tapped tab stays highlighted.
     */
    fun resetButton() {
        viewBinding.tvDirect.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)
        viewBinding.tvSecLayer.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_f7f7f7)
        viewBinding.tvDirect.setTextColor(ColorUtil.parseColor(""))
        viewBinding.tvSecLayer.setTextColor(ColorUtil.parseColor(""))
    }

    fun selectLevelData(view: TextView) {
        resetButton()
        // Applied after resetButton, so this selected style overwrites the reset on the tapped tab
        // only.
        view.setBackgroundResource(rdc.l161.R.drawable.shape_half_333)
        view.setTextColor(ColorUtil.parseColor(""))
    }
}
