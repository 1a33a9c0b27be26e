/*
 * Shows a pageable list of coupons (TicketInfoBean) for the user to pick one, then reports the
 * choice back through AppBaseLiveData.selTicketInfo, paired with the caller's tag. startFragment
 * packs the caller's context into a Bundle and opens this fragment inside FragmentParentActivity.
 * lazyInit unpacks that context, wires the adapter, click handlers and refresh layout, registers
 * the observer and requests the first page. The view model's listLiveData drives the list, and
 * each DataState swaps loading, empty/error or coupon rows in one MultiTypeAdapter. Selection
 * lives on each bean's currentSel flag, with mCurrentSelId mirroring it for later reloads.
 */
package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy2
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTicketSelBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.ticket.TicketSelItem
import com.alnonia.module_member.user.viewmodel.TicketSelViewModel
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.manager.CoinTypeManager

class TicketSelFragment : CommBindFragment<FragmentTicketSelBinding>() {

    private var mType = 0
    private var mTag = ""
    private var mCurrentSelId = ""
    /**
     * The id the caller arrived with; it never changes after lazyInit and is compared on confirm
     * to decide whether anything needs publishing.
     */
    private var oldSelId = ""
    private var loId = ""
    /**
     * Ids already chosen elsewhere, filled once from JSON in lazyInit and passed unchanged to
     * every view model load.
     */
    private val mSelIds = mutableListOf<String>()

    companion object {
        private const val INTENT_KEY_TYPE = ""
        private const val INTENT_KEY_LOTTERY_ID = ""
        private const val INTENT_KEY_MATCH_IDS = ""
        private const val INTENT_KEY_CURRENT_SEL_ID = ""
        private const val INTENT_KEY_INPUT = ""
        private const val INTENT_KEY_PLAY_CLASS_TAG = ""
        private const val INTENT_KEY_ROOM_ID = ""
        private const val INTENT_KEY_TAG = ""
        private const val INTENT_KEY_SEL_IDS = ""
        // Lives in the companion, so the open throttle is shared by every call to startFragment in
        // the process, not per instance.
        private var mLastOpenTime = 0L


        /**
         * @param matchIds 赛事id集合
         * @param currentSelId 当前选中的抵用券id
         * @param input 输入金额
         * @param playClassTag 玩法大类
         * @param roomId 聊天室id
         * @param selIds 已经选择的抵用券id集合
         */
        fun startFragment(
            context: Context, tag: String, type: Int, loId: String, matchIds: List<String>, currentSelId: String, input: String,
            playClassTag: String, roomId: String, selIds: List<String>
        ) {
            // If the top activity already hosts this fragment, nothing is opened, so a second
            // picker never stacks on the first.
            if (ActivityUtils.getTopActivity()?.let { top ->
                    top is FragmentParentActivity && top.mFragmentName == TicketSelFragment::class.java.name
                } == true) {
                return
            }
            // Debounce: a call within 2000 ms of the last accepted open is dropped, e.g. an open
            // at t=10000 blocks t=11500 but allows t=12000.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                return
            }
            // The timestamp is set only after both guards pass, so rejected calls don't extend the
            // window.
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putInt(INTENT_KEY_TYPE, type)
            bundle.putString(INTENT_KEY_TAG, tag)
            // Blank strings and empty lists are left out of the bundle; lazyInit then falls back
            // to its defaults for them.
            if (loId.isNotBlank()) {
                bundle.putString(INTENT_KEY_LOTTERY_ID, loId)
            }
            if (matchIds.isNotEmpty()) {
                // Lists travel as JSON strings with blank entries removed, e.g. ["a","","b"] is
                // stored as ["a","b"], and lazyInit parses them back with a TypeToken.
                bundle.putString(INTENT_KEY_MATCH_IDS, GsonUtils.toJson(matchIds.filter { it.isNotBlank() }))
            }
            if (currentSelId.isNotBlank()) {
                bundle.putString(INTENT_KEY_CURRENT_SEL_ID, currentSelId)
            }
            if (input.isNotBlank()) {
                bundle.putString(INTENT_KEY_INPUT, input)
            }
            if (playClassTag.isNotBlank()) {
                bundle.putString(INTENT_KEY_PLAY_CLASS_TAG, playClassTag)
            }
            if (roomId.isNotBlank()) {
                bundle.putString(INTENT_KEY_ROOM_ID, roomId)
            }
            if (selIds.isNotEmpty()) {
                bundle.putString(INTENT_KEY_SEL_IDS, GsonUtils.toJson(selIds.filter { it.isNotBlank() }))
            }
            FragmentParentActivity.startFragment(context, TicketSelFragment::class.java, bundle)
        }
    }

    /**
     * Created directly on first use rather than through a ViewModelProvider, so it belongs to this
     * fragment instance.
     */
    private val mViewModel by lazy { TicketSelViewModel() }
    private val multiAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged", "")
    private fun registerObserve() {
        mViewModel.listLiveData.observe(
            this,
            MyObserver<DataState<BaseItemsResponse<MutableList<TicketInfoBean>?>>> {
                when (it) {
                    is DataState.Start -> {
                        // The loading row replaces the list only when no coupon rows are shown, so
                        // a pull refresh keeps the current coupons visible.
                        if (!multiAdapter.items.any { it is TicketInfoBean }) {
                            multiAdapter.items = mutableListOf(LoadingBean())
                            multiAdapter.notifyDataSetChanged()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        // Refresh starts disabled in lazyInit and is enabled by the first
                        // successful load; both spinners are closed because either gesture could
                        // have led here.
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        viewBinding.refreshLayout.finishRefresh()
                        viewBinding.refreshLayout.finishLoadMore()
                        val items = mutableListOf<Any>()
                        items.addAll(it.data?.items ?: arrayListOf())
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                        // Load more is allowed only when the page has coupons; an empty page shows
                        // a single empty/error row, and the confirm button is revealed only when
                        // coupons arrived.
                        viewBinding.refreshLayout.setEnableLoadMore(items.isNotEmpty())

                        if (items.isEmpty()) {
                            items.add(EmptyErrorBean(false, true))
                        } else {
                            viewBinding.tvConfirm.visible()
                        }
                        multiAdapter.items = items
                        multiAdapter.notifyDataSetChanged()
                    }
                    is DataState.FailRefresh -> {
                        // On failure the error row replaces the list only if no coupons are shown;
                        // otherwise the old rows stay and only a toast appears.
                        if (!multiAdapter.items.any { it is TicketInfoBean }) {
                            multiAdapter.items = mutableListOf(EmptyErrorBean())
                            multiAdapter.notifyDataSetChanged()
                        }
                        viewBinding.refreshLayout.finishRefresh()
                        it.exc.toast()
                    }
                    is DataState.SuccessMore -> {
                        viewBinding.refreshLayout.finishLoadMore()
                        val items = mutableListOf<Any>()
                        // The new page is appended to a copy of the current rows and the copy is
                        // assigned, so the adapter gets a fresh list.
                        items.addAll(multiAdapter.items)
                        items.addAll(it.newData?.items ?: arrayListOf())
                        multiAdapter.items = items
                        multiAdapter.notifyDataSetChanged()
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    }
                    is DataState.FailMore -> {
                        // A failed page leaves the existing rows untouched.
                        viewBinding.refreshLayout.finishLoadMore()
                        it.exc.toast()
                    }
                    else -> {}
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mTag = arguments?.getString(INTENT_KEY_TAG, "") ?: ""
        loId = arguments?.getString(INTENT_KEY_LOTTERY_ID, "") ?: ""
        mType = arguments?.getInt(INTENT_KEY_TYPE, 0) ?: 0
        oldSelId = arguments?.getString(INTENT_KEY_CURRENT_SEL_ID, "") ?: ""
        // Starting from the incoming id means the first load already requests with the caller's
        // current selection.
        mCurrentSelId = oldSelId
        val input = arguments?.getString(INTENT_KEY_INPUT, "") ?: ""
        val playClassTag: String = arguments?.getString(INTENT_KEY_PLAY_CLASS_TAG, "") ?: ""
        val matchIds = mutableListOf<String>().also {
            arguments?.getString(INTENT_KEY_MATCH_IDS)?.let { str ->
                runCatching { it.addAll(GsonUtils.fromJson<List<String>>(str, object : TypeToken<List<String>>() {}.type)) } // its key collides under "": another argument reads as absent
            }
        }
        val roomId = arguments?.getString(INTENT_KEY_ROOM_ID, "") ?: ""
        arguments?.getString(INTENT_KEY_SEL_IDS)?.let {
            // A string that fails to parse is swallowed by runCatching, leaving mSelIds empty.
            runCatching { mSelIds.addAll(GsonUtils.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)) }
        }

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.flTitle.titleName.text = R.string.抵用券选择.xmlToString()
        multiAdapter.register(LoadingBean::class.java, LoadingItem())
        // The coin type is read once here; every later load and the item binder reuse this value.
        val coinType = AppBaseLiveData.coinTypeLiveData.value ?:CoinTypeManager.getDefaultCoinType()
        multiAdapter.register(
            EmptyErrorBean::class.java,
            EmptyErrorItem {
                // Retry from the empty/error row runs a full refresh with the live selection; like
                // every load, a rate that converts to 0.0 is sent as 1.0, while e.g. 7.2 is sent
                // as is.
                mViewModel.refreshData(mCurrentSelId, mSelIds, mType, loId, playClassTag, matchIds, roomId, coinType.typeRate.toDoubleMy2().let { if (it == 0.0) 1.0 else it }, input)
            }
        )
        val itemBinder = TicketSelItem(mType, input, loId, playClassTag, matchIds, roomId, coinType)
        itemBinder.setOnItemClick {
            // Single-choice toggle: every coupon's flag is cleared, then the tapped one is set
            // only if it was unselected, so tapping the selected coupon leaves none selected and
            // mCurrentSelId becomes "".
            val nextSel = !it.currentSel
            for (data in multiAdapter.items) {
                if (data is TicketInfoBean) {
                    data.currentSel = false
                }
            }
            if (nextSel) {
                it.currentSel = true
            }
            multiAdapter.notifyDataSetChanged()
            mCurrentSelId = if (it.currentSel) {
                it.id ?: ""
            } else {
                ""
            }
        }
        multiAdapter.register(TicketInfoBean::class.java, itemBinder)
        viewBinding.tvConfirm.performClick()
        viewBinding.tvConfirm.click {
            // The chosen coupon is found by its currentSel flag, not by mCurrentSelId.
            val curSelData = multiAdapter.items.filterIsInstance(TicketInfoBean::class.java).find { it.currentSel }
            if (curSelData != null) {
                // Publishing only when the id differs from oldSelId means confirming the same
                // coupon just closes without notifying listeners.
                if (curSelData.id != oldSelId) {
                    AppBaseLiveData.selTicketInfo.value = (mTag to curSelData)
                }
                mActivity.finish()
            } else if (oldSelId.isNotBlank()){
                AppBaseLiveData.selTicketInfo.value = (mTag to TicketInfoBean())
                mActivity.finish()
            } else {
                R.string.请选择抵扣券.xmlToast()
            }
        }

        viewBinding.recycler.adapter = multiAdapter
        // Both pull gestures stay off until the first successful load, which avoids gestures on
        // the loading row.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshData(mCurrentSelId, mSelIds, mType, loId, playClassTag, matchIds, roomId, coinType.typeRate.toDoubleMy2().let { if (it == 0.0) 1.0 else it }, input)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMoreData(mCurrentSelId, mSelIds, mType, loId, playClassTag, matchIds, roomId, coinType.typeRate.toDoubleMy2().let { if (it == 0.0) 1.0 else it }, input)
        }
        // The observer is registered before the first refreshData call so the initial load's Start
        // state shows the loading row.
        registerObserve()
        mViewModel.refreshData(mCurrentSelId, mSelIds, mType, loId, playClassTag, matchIds, roomId, coinType.typeRate.toDoubleMy2().let { if (it == 0.0) 1.0 else it }, input)
    }
}
