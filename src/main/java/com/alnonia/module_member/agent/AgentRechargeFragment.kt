/*
 * Shows a paged list of agent detail records for one category (recharge, withdrawal, event bonus,
 * rebate or commission), with a title and total label that match it. lazyInit reads the arguments
 * and maps the category string to a numeric data type. It then wires the back button, the list
 * item types and the refresh and load-more listeners, which all call the ViewModel with the same
 * agency id, type, level, 0 and data type. It sends the first request and subscribes through
 * observer(), which turns each DataState into list contents and refresh-layout state.
 * startFragment opens the page inside FragmentParentActivity, with guards against repeated
 * opening.
 */
package com.alnonia.module_member.agent

import android.annotation.SuppressLint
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
import com.alnonia.module_member.databinding.FragmentAgentRechargeBinding
import com.alnonia.module_member.item.AgentRechargeItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.agent.AgentProxyDataDetailItemBean

/**
 * 代理累计数据明细（充值、提现、活动礼金、返水、返佣）
 */
class AgentRechargeFragment : CommBindFragment<FragmentAgentRechargeBinding>() {


    //列表Adapter
    private val mListAdapter = MultiTypeAdapter()

    //ViewModel
    private val mViewModel: AgentViewModel by lazy { AgentViewModel() }

    //页面Type
    private var mCumulativeType: String = NPStringFog.decode("")

    //数据类型
    private var mDataType = 0

    /**
     * Starts at 1, but lazyInit overwrites it: with 0 when there are no arguments, or with the
     * argument value (Bundle.getInt gives 0 for a missing key).
     */
    private var mType = 1

    private var mLevel = 0

    //代理id
    private var mAgencyId = 0L

    /**
     * Arguments must be read before the when block, because mDataType and both titles are derived
     * from mCumulativeType.
     */
    override fun lazyInit() {
        mCumulativeType = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mType = arguments?.getInt(NPStringFog.decode("")) ?: 0
        mLevel = arguments?.getInt(NPStringFog.decode("")) ?: 0
        mAgencyId = arguments?.getLong(NPStringFog.decode("")) ?: 0L
        var title = NPStringFog.decode("")
        var statisticalTitle = title

        // The category is chosen by comparing against localized string resources, e.g. the
        // withdrawal string gives mDataType 4. If no branch matches, mDataType stays 0 and both
        // labels keep their initial value.
        when (mCumulativeType) {
            xmlToString(R.string.充值) -> {
                mDataType = 3//3：充值数据
                title = xmlToString(R.string.充值)
                statisticalTitle = xmlToString(R.string.累计充值)

            }
            xmlToString(R.string.提现) -> {
                mDataType = 4
                title = xmlToString(R.string.提现)
                statisticalTitle = xmlToString(R.string.累计提现)
            }
            // For event bonus, rebate and commission the total label reuses the title string
            // instead of a separate cumulative string.
            xmlToString(R.string.活动礼金) -> {
                mDataType = 6
                title = xmlToString(R.string.活动礼金)
                statisticalTitle = xmlToString(R.string.活动礼金)
            }
            xmlToString(R.string.返水) -> {
                mDataType = 7//返水
                title = xmlToString(R.string.返水)
                statisticalTitle = xmlToString(R.string.返水)
            }
            xmlToString(R.string.返佣) -> {
                mDataType = 8
                title = xmlToString(R.string.返佣)
                statisticalTitle = xmlToString(R.string.返佣)
            }
        }

        viewBinding.flTitle.titleName.text = title
        viewBinding.tvAgentCumulative.text = statisticalTitle

        val ivBack = viewBinding.flTitle.ivBack
        //600ms 内重复点击不处理
        ivBack.setOnClickListener {
            // The tag holds the time of the last accepted click in milliseconds; with no tag, the
            // first click always goes through. Example: clicks at t and t+400 ms close the page
            // once, since 400 is not greater than 600.
            val tag = ivBack.getTag(com.cv.impl.R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                ivBack.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        // Rows, the loading placeholder and the empty/error placeholder are matched to views by
        // their class. The empty/error view's callback retries by requesting the first page again.
        mListAdapter.register(AgentProxyDataDetailItemBean::class.java, AgentRechargeItem())
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        mListAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem() {
            mViewModel.requestAgentProxyDataDetail(
                mAgencyId,
                mType,
                mLevel, 0, mDataType
            )
        })

        // Refresh reloads from the first page, while load-more asks the ViewModel for the next
        // page; both pass 0 as the fourth argument.
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestAgentProxyDataDetail(
                mAgencyId,
                mType,
                mLevel, 0, mDataType
            )
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.requestAgentProxyDataDetailMore(
                mAgencyId,
                mType,
                mLevel, 0, mDataType
            )
        }
        // Pull-to-refresh and load-more stay off until the first SuccessRefresh turns them on, so
        // the user can't trigger them before the initial load.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)


        viewBinding.rcylvAgentRegisterList.adapter = mListAdapter
        // The request is sent before observer() attaches. LiveData hands the latest value to a new
        // observer, so a state set in between is still delivered.
        mViewModel.requestAgentProxyDataDetail(mAgencyId, mType, mLevel, 0, mDataType)


        observer()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observer() {
        // Each state passes through two if-chains in turn: the first updates the refresh layout's
        // indicators, the second updates the list contents.
        mViewModel.agentProxyDataDetailLiveData.observe(this, MyObserver {
            val swipeRefreshPagerLayout = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                swipeRefreshPagerLayout?.setEnableRefresh(true)
                // Load-more is enabled here only when the first page returned rows.
                swipeRefreshPagerLayout?.setEnableLoadMore(it.data.isNullOrEmpty().not())
                if (it.hasMore) {
                    swipeRefreshPagerLayout?.hasMoreData()
                } else {
                    swipeRefreshPagerLayout?.noMoreData()
                }
                swipeRefreshPagerLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                it.exc.logE()
                swipeRefreshPagerLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                swipeRefreshPagerLayout?.finishLoadMore()
                if (it.hasMore) {
                    swipeRefreshPagerLayout?.hasMoreData()
                } else {
                    swipeRefreshPagerLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                it.exc.logE()
                swipeRefreshPagerLayout?.finishLoadMore(false)
            }

            if (it is DataState.Start) {

                // The loading placeholder replaces the list only when it holds no data rows yet,
                // so a refresh keeps the old rows visible.
                val isBalance = mListAdapter.items.any { it is AgentProxyDataDetailItemBean }
                if (!isBalance) {

                    val mList = listOf(LoadingBean())
                    mListAdapter.items = mList

                    mListAdapter.notifyDataSetChanged()
                }

            } else if (it is DataState.SuccessRefresh) {
                if (it.data.isNullOrEmpty()) {
                    // An empty result shows EmptyErrorBean(false, true), sized to the
                    // RecyclerView's current height so it fills the list area. A failed refresh
                    // uses the default-constructed bean instead.
                    val mList = listOf(EmptyErrorBean(false, true).apply {
                        height =
                            viewBinding.rcylvAgentRegisterList.height
                    })
                    //空数据页面
                    mListAdapter.items = mList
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

                // A failed refresh shows the error placeholder only when no rows are shown;
                // existing rows are left in place.
                val isBalance = mListAdapter.items.any { it is AgentProxyDataDetailItemBean }
                if (!isBalance) {
                    val mList = listOf(EmptyErrorBean().apply {
                        height =
                            viewBinding.rcylvAgentRegisterList.height
                    })
                    mListAdapter.items = mList
                    mListAdapter.notifyDataSetChanged()

                }

            } else if (it is DataState.SuccessMore) {
                // Appends newData, or nothing if it is null, to a new list. Example: 20 shown rows
                // plus 10 new rows gives 30 items.
                if (!it.data.isNullOrEmpty()) {
                    mListAdapter.items = mListAdapter.items + (it.newData ?: arrayListOf())
                    mListAdapter.notifyDataSetChanged()
                }
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // A load-more failure is shown to the user as a toast, while a refresh failure is
                // only logged.
                it.exc.toast()
            }
        }
        )
    }

    companion object {
        /**
         * Held in the companion object, so one timestamp is shared by every call in the process.
         */
        private var mLastOpenTime = 0L

        private const val KEY_CUMULATIVE_TYPE = ""
        private const val TYPE_DATE = ""
        private const val LEVEL = ""
        private const val INTENT_KEY_AGENCYID = ""
        fun startFragment(
            context: Context,
            type: String?,
            dataType: Int,
            level: Int,
            agencyId: Long
        ) {
            // Returns without opening when the top activity already hosts this fragment, judged by
            // comparing class names.
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity &&
                activity.mFragmentName == AgentRechargeFragment::class.java.name
            ) {
                return
            }
            // Example: a call at 10000 ms after an open at 9000 ms is dropped, since 1000 < 2000.
            // mLastOpenTime is updated only when the open goes ahead.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            // These keys must match the ones lazyInit reads. The numeric data type sent in
            // requests is derived there from the type string, not from these ints.
            bundle.putString(NPStringFog.decode(""), type)
            bundle.putInt(NPStringFog.decode(""), dataType)
            bundle.putInt(NPStringFog.decode(""), level)
            bundle.putLong(NPStringFog.decode(""), agencyId)
            FragmentParentActivity.startFragment(context, AgentRechargeFragment::class.java, bundle)
        }
    }
}
