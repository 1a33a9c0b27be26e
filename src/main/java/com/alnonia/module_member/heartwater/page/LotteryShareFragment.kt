/*
 * Shows a paged list of the member's bet orders so that one can be picked for sharing. The mode
 * comes from the fragment arguments: type 0 loads lottery orders through requestOrderList into
 * lotteryOrderListLiveData, and any other type loads orders for one match through
 * requestShareBetOrderList into orderListLiveData. Both observers turn each DataState into adapter
 * items (loading, no-data text, error with retry, or order beans); a refresh replaces the list and
 * a load-more appends to it. Tapping an order rejects closed or flagged orders with a centred
 * toast, and otherwise toggles a single selection that fineOrder reads back. lazyInit wires the
 * listeners, observers and adapter before it sends the first request.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentLotteryShareBinding
import com.alnonia.module_member.heartwater.viewmodel.ChatRoomListViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.chat.ChatShareLotteryOrderItem
import com.alnonia.module_member.item.chat.ChatShareOrderNoDataItem
import java.util.Locale
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData

/**
 * Lays out mixed item types in one MultiTypeAdapter, so each state (loading, empty, error, orders)
 * is just a different list handed to the same recycler.
 */
class LotteryShareFragment :
    CommBindFragment<FragmentLotteryShareBinding>() {

    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_MATCH_ID = "key_match_id"

        /**
         * @param index 0 彩票注单列表，其他为按场次查询的注单列表
         * @param matchId 场次ID
         * */
        fun newInstance(index: Int = 0, matchId: String): LotteryShareFragment {

            // The arguments carry the mode and the match id; lazyInit reads them back under the
            // same decoded keys used here.
            val fragment = LotteryShareFragment()
            val bundle = Bundle()
            bundle.putInt(NPStringFog.decode(""), index)
            bundle.putString(NPStringFog.decode(""), matchId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built directly on first access and held by this fragment, so both observers and every
     * request go through this one instance.
     */
    private val mViewModel: ChatRoomListViewModel by lazy { ChatRoomListViewModel() }
    /**
     * 0 selects the lottery-order source; any other value selects the per-match source that uses
     * mMatchId.
     */
    private var mType: Int = 0
    private var mMatchId: String = NPStringFog.decode("")

    /**
     * Both LiveData streams update the same adapter, so whichever source mType picked decides
     * which observer actually receives states.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {

        mViewModel.lotteryOrderListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // The loading row replaces the list only when no order is shown yet, so a
                    // pull-to-refresh keeps the current orders visible while it waits.
                    if (!shareAdapter.items.any { item -> item is ObOrderShareBean }) {
                        shareAdapter.items = listOf(LoadingBean())
                        shareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // A null page counts as empty, which shows the no-data text instead of leaving
                    // the old list in place.
                    val data = it.data ?: emptyList()
                    when{
                        data.isEmpty() -> {
                            // A bare String item is drawn by ChatShareOrderNoDataItem, which is
                            // registered for String::class.
                            shareAdapter.items = listOf(xmlToString(R.string.暂时没有注单))
                        }

                        else->{

                            // The profile is read once per page and copied into every wrapper:
                            // memberId and nickname fall back from the member info to the login
                            // bean and then to a decoded default, while avatar and VIP fields use
                            // only the member info (vipLevel defaults to 0).
                            val myInfoData: MemberInfoData? = UserManagerApp.getMyInfoData()
                            val myLoginBean: UserLoginBaseBean? = UserManager.myLoginBean

                            shareAdapter.items = data.map {
                                val bean = ObOrderShareBean(
                                    memberId = myInfoData?.memberId?:myLoginBean?.memberId?:NPStringFog.decode(""),
                                    nickname = myInfoData?.nickname?:myLoginBean?.nickname?:NPStringFog.decode(""),
                                    avatar = myInfoData?.avatar?:NPStringFog.decode(""),
                                    vipLevel = myInfoData?.vipLevel?:0,
                                    vipLog = myInfoData?.vipLog?:NPStringFog.decode(""),
                                    lotteryOrderBean = it).apply{ this.isMyOrder = true }
                                bean
                            }.toList()
                        }
                    }

                    // Runs after either branch, because both of them replace the whole item list.
                    shareAdapter.notifyDataSetChanged()
                    if (it.hasMore){
                        viewBinding.refreshLayout.hasMoreData()
                    }else{
                        viewBinding.refreshLayout.noMoreData()
                    }

                    // An empty first page also turns load-more off, so the footer cannot page past
                    // nothing.
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                is DataState.SuccessMore -> {

                    // newData holds only the page just fetched; it is wrapped the same way as a
                    // refresh and then appended.
                    val data = it.newData
                    if (!data.isNullOrEmpty()) {

                        val myInfoData: MemberInfoData? = UserManagerApp.getMyInfoData()
                        val myLoginBean: UserLoginBaseBean? = UserManager.myLoginBean

                        val list = data.map {
                            val bean =
                                ObOrderShareBean(
                                    memberId = myInfoData?.memberId?:myLoginBean?.memberId?:NPStringFog.decode(""),
                                    nickname = myInfoData?.nickname?:myLoginBean?.nickname?:NPStringFog.decode(""),
                                    avatar = myInfoData?.avatar?:NPStringFog.decode(""),
                                    vipLevel = myInfoData?.vipLevel?:0,
                                    vipLog = myInfoData?.vipLog?:NPStringFog.decode(""),
                                    lotteryOrderBean = it).apply{ this.isMyOrder = true }
                            bean
                        }.toList()

                        //追加到已有列表后
                        shareAdapter.items = shareAdapter.items + list
                        // For example, 20 shown orders plus a page of 10 gives 30 items, and all
                        // of them are redrawn.
                        shareAdapter.notifyDataSetChanged()
                    }

                    // If the page is empty, nothing is appended, but the footer still follows
                    // hasMore.
                    if (it.hasMore){viewBinding.refreshLayout.hasMoreData()}else{ viewBinding.refreshLayout.noMoreData()}
                }

                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // A failed refresh only shows the error row when no orders are on screen;
                    // orders already listed stay visible.
                    if (!shareAdapter.items.any { item -> item is ObOrderShareBean }) {
                        shareAdapter.items = listOf(EmptyErrorBean())
                        shareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailMore -> {
                    // A failed page leaves the list unchanged and just stops the footer spinner
                    // and reports the error.
                    viewBinding.refreshLayout.finishLoadMore()
                    toast(it.exc)
                }
                else -> {}
            }
        })

        // This source already delivers ObOrderShareBean items, so they go into the adapter without
        // being wrapped.
        mViewModel.orderListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    if (!shareAdapter.items.any { item -> item is ObOrderShareBean }) {
                        shareAdapter.items = listOf(LoadingBean())
                        shareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    val data = it.data?: emptyList<ObOrderShareBean>()
                    when{
                        data.isEmpty() -> shareAdapter.items = listOf(xmlToString(R.string.暂时没有注单))
                        else->  shareAdapter.items = data
                    }

                    if (it.hasMore){viewBinding.refreshLayout.hasMoreData()}else{ viewBinding.refreshLayout.noMoreData()}

                    shareAdapter.notifyDataSetChanged()
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    if (!shareAdapter.items.any { item -> item is ObOrderShareBean }) {
                        shareAdapter.items = listOf(EmptyErrorBean())
                        shareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessMore -> {

                    val data = it.data
                    if (!data.isNullOrEmpty()) {
                        // Appends newData, the fetched page, after the current items.
                        shareAdapter.items = shareAdapter.items + (it.newData?: emptyList<ObOrderShareBean>())
                        shareAdapter.notifyDataSetChanged()
                    }

                    if (it.hasMore){viewBinding.refreshLayout.hasMoreData()}else{ viewBinding.refreshLayout.noMoreData()}
                }

                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    toast(it.exc)
                }
                else -> {}
            }
        })

    }

    /**
     * Shared by both observers, the click handler and fineOrder; selection lives on the beans
     * inside its item list.
     */
    private var mShareAdapter = MultiTypeAdapter()

    /**
     * fineOrder filters this list for order beans and returns the first one marked selected, or
     * null when there are only placeholders or nothing is picked.
     */
    val shareAdapter: MultiTypeAdapter
        get() = mShareAdapter

    /** The order the member picked to share, if any. */
    fun fineOrder(): ObOrderShareBean? = shareAdapter.items.filterIsInstance<ObOrderShareBean>().firstOrNull { it.isSel }

    /**
     * Order matters: the arguments must be read before any listener or request uses mType and
     * mMatchId, and the observers and adapter must exist before requestData posts the first state.
     */
    override fun lazyInit() {

        // Missing arguments fall back to the lottery mode and a decoded default match id.
        mType = arguments?.getInt(NPStringFog.decode("")) ?: 0
        mMatchId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")

        // A pull-down always asks for the first page again, in the same way as requestData.
        viewBinding.refreshLayout.setOnRefreshListener {
            //下拉刷新
            if (mType == 0) {
                mViewModel.requestOrderList(NPStringFog.decode(""), "")
            } else {
                mViewModel.requestShareBetOrderList(mMatchId, false)
            }
        }

        // Lottery paging is a cursor: the next request passes the orderNo of the last order in the
        // current LiveData value. The match source pages itself when the flag is true.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            //加载更多

            if (mType == 0){
                val list = mViewModel.lotteryOrderListLiveData.value
                    ?.let { xx -> xx as DataState<List<LotteryOrderBean>> }
                    ?.data

                //从最后一条注单之后继续加载
                val last = list?.lastOrNull()
                // With no orders in the current value there is no cursor, so no request is sent.
                if (last != null) {
                    mViewModel.requestOrderList(NPStringFog.decode(""), "", last.orderNo)
                }

            }else{
                mViewModel.requestShareBetOrderList(mMatchId, true)
            }

        }

        registerObserve()
        registerAdapter()

        //请求数据
        requestData()
    }

    /**
     * Maps each item class to its view binder; the adapter picks the binder from the runtime class
     * of each list item.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun registerAdapter() {

        shareAdapter.register(LoadingBean::class.java, LoadingItem())
        // Retry from the error row sends the same first-page request as a pull-down refresh.
        shareAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem {
            //点击事件
            if (mType == 0) {
                mViewModel.requestOrderList(NPStringFog.decode(""), "")
            } else {
                mViewModel.requestShareBetOrderList(mMatchId, false)
            }

        })
        shareAdapter.register(String::class.java, ChatShareOrderNoDataItem())

        //注单
        shareAdapter.register(
            ObOrderShareBean::class.java,
            ChatShareLotteryOrderItem {

                // Closure check comes first: when the current time is at or past stopBetTime the
                // order is rejected, and a missing stopBetTime counts as 0, so such an order is
                // always treated as closed. For example, now = 1000 and stopBetTime = 900 gives
                // the "closed" toast.
                if (System.currentTimeMillis() >= (it.lotteryOrderBean?.stopBetTime ?: 0L)) {
                    val tip = xmlToString(R.string.已截止)
                    // Each tip toast shows only while the app is in the foreground and the text
                    // passes three string checks; any earlier toast is cancelled first so the tips
                    // do not stack.
                    if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("")
                            && !tip.contains("cancelled")
                            && !tip.contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                        }
                    }
                    return@ChatShareLotteryOrderItem
                }

                when {

                    // The when branches are tried top-down and the first match wins; status 12 or
                    // version 10 is rejected with the abnormal-order message.
                    it.lotteryOrderBean?.status == 12 || it.lotteryOrderBean?.version == 10 -> {
                        val tip =
                            xmlToString(R.string.异常订单不能晒单)
                        if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                            if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("")
                                && !tip.contains("cancelled")
                                && !tip.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                            }
                        }
                        return@ChatShareLotteryOrderItem
                    }

                    // Status 1 or version 1 shows the same rejection message.
                    it.lotteryOrderBean?.status == 1 || it.lotteryOrderBean?.version == 1 -> {
                        val tip =
                            xmlToString(R.string.异常订单不能晒单)
                        if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                            if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("")
                                && !tip.contains("cancelled")
                                && !tip.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                            }
                        }
                        return@ChatShareLotteryOrderItem
                    }

                    // Status 10 is rejected in the same way.
                    it.lotteryOrderBean?.status == 10 -> {
                        val tip =
                            xmlToString(R.string.异常订单不能晒单)
                        if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                            if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("")
                                && !tip.contains("cancelled")
                                && !tip.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                            }
                        }
                        return@ChatShareLotteryOrderItem
                    }

                    // Tapping the selected order again clears it, which leaves nothing for
                    // fineOrder to return.
                    it.isSel -> {
                        //反选
                        it.isSel = false
                        shareAdapter.notifyDataSetChanged()
                    }
                    else -> {
                        //先取消所有已选中的
                        shareAdapter.items.filterIsInstance<ObOrderShareBean>()
                            .forEach {
                                it.isSel = false
                            }
                        //选中新的
                        it.isSel = true
                        shareAdapter.notifyDataSetChanged()
                    }
                }
            })

        // Attached only after every binder is registered, so the first list set by an observer can
        // be bound.
        viewBinding.recycler.adapter = shareAdapter

    }

    /**
     * Sends the first-page request for the current mode, the same call used by pull-down refresh
     * and by the error-row retry.
     */
    fun requestData() {

        if (mType == 0) {
            mViewModel.requestOrderList(NPStringFog.decode(""), "")
        } else {
            mViewModel.requestShareBetOrderList(mMatchId, false)
        }
    }

}
