/*
 * Shows a paged list of lottery bet records with totals, filtered by a settled or unsettled tab, a
 * two-way big type, a settled-result subtype, a date range and a coin type. Dates and coin type
 * live in fields, while tabs and subtype live in the selected flags of header views. requestData
 * reads both and asks LotteryHistoryViewModel for a first page or the next page. Results come back
 * through orderListLiveData and totalLiveData, which drive the refresh layout and swap the adapter
 * between a loading row, an empty or error row, and bet rows. lazyInit must run before the tab
 * methods touch viewBinding, so changeTabSettledByEvent stores its request until the view is
 * loaded.
 */
package com.alnonia.module_member.lottery.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLotteryHistoryBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.OrderSettledItem
import com.alnonia.module_member.lottery.viewmodel.LotteryHistoryViewModel
import com.alnonia.module_member.main3.LotteryOrderDetailFragment

import java.util.Locale

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to2point
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MyString
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager

class LotteryHistoryFragment : CommBindFragment<FragmentLotteryHistoryBinding>() {

    /**
     * mStartDate and mEndDate are the query range sent with every request; a blank mShowDate makes
     * lazyInit fall back to today.
     */
    private var mStartDate = NPStringFog.decode("")
    private var mEndDate = NPStringFog.decode("")
    private var mShowDate = NPStringFog.decode("")

    /**
     * Created on first access, and this single instance serves both the observers in
     * registerObserve and the calls in requestData.
     */
    private val mViewModel: LotteryHistoryViewModel by lazy { LotteryHistoryViewModel() }

    /**
     * Holds mixed rows (BetRecordBean, LoadingBean and EmptyErrorBean), whose binders are
     * registered in lazyInit.
     */
    private val mListAdapter = MultiTypeAdapter()

    /**
     * Binder for bet rows; its callback opens either the order detail page or the betting page.
     */
    var mOrderSettledItem: OrderSettledItem? = null

    //0:未结算 1:已结算
    private var mDefaultTabIndex = -1
    /**
     * In lazyInit, 0 selects tvBigType1 and any other value selects tvBigType2.
     */
    private var mDefaultBigTabIndex = 0

    /**
     * Non-null only while the coin menu is open; the dismiss listener set in lazyInit clears it.
     */
    var mPopupWindow: PopupWindow? = null
    /**
     * Starts at the all-coins bean, so the first request is not limited to one coin type.
     */
    var mCurrentCoinType: CoinTypeBean = CoinTypeManager.allCoinTypeBean

    /**
     * A back press first closes an open popup, then the settled-type panel; false is returned only
     * when neither is showing.
     */
    override fun onBackPress(): Boolean {
        mPopupWindow?.let {
            it.dismiss()
            return true
        }
        return hasOverView()
    }
    internal fun hasOverView(): Boolean {
        if (viewBinding.flSettledType.visibility == View.VISIBLE) {
            viewBinding.flSettledType.gone()
            return true
        }
        return false
    }

    /**
     * With reset, the range becomes the start of the current week through today, with the
     * this-week label. If the view is loaded, mDefaultTabIndex is set to -1 so changTab refetches
     * even when the tab is unchanged. Otherwise both indexes are stored for lazyInit to apply.
     */
    fun changeTabSettledByEvent(bigId: Int, settleId: Int, reset: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        val datePattern = NPStringFog.decode("")
        val todayStr = TimeUtils.millis2String(currentTime, datePattern)
        // Lowercasing with Locale.ROOT makes the match against the fixed strings below independent
        // of the device locale.
        val weekDay = TimeUtils.getUSWeek(currentTime).lowercase(Locale.ROOT)
        // days elapsed since the first day of the week
        val passedDays = when (weekDay) {
            NPStringFog.decode("") -> 5
            NPStringFog.decode("") -> 4
            NPStringFog.decode("") -> 0
            NPStringFog.decode("") -> 1
            NPStringFog.decode("") -> 6
            NPStringFog.decode("") -> 2
            NPStringFog.decode("") -> 3
            else -> 0
        }
        // one day is 86400000 ms
        val weekStartStr = TimeUtils.millis2String(currentTime - passedDays * 1L * 86400000, datePattern)

        // Without reset, the current dates and label stay as they are, and only the tabs change.
        if (reset) {
            mStartDate = weekStartStr
            mEndDate = todayStr
            mShowDate = R.string.本周.xmlToString()
        }
        if (isLoaded) {
            viewBinding.tvDate.text = mShowDate
            viewBinding.tvBigType1.isSelected = bigId == 0
            viewBinding.tvBigType2.isSelected = bigId == 1
            mDefaultTabIndex = -1
            changTab(settleId)
        } else {
            mDefaultTabIndex = settleId
            mDefaultBigTabIndex = bigId
        }
    }

    /**
     * The guard makes repeated clicks on the current tab a no-op. The settled-result switch is
     * shown only on tab 1, and every real change reloads the first page.
     */
    internal fun changTab(index: Int) {
        if (mDefaultTabIndex == index) return
        mDefaultTabIndex = index
        viewBinding.tvSettledNo.isSelected = index == 0
        viewBinding.tvSettled.isSelected = index == 1

        viewBinding.flSettledChange.visibleGone(index == 1)
        requestData(false)
    }


    /**
     * Only the view whose id matches stays selected, which gives requestData exactly one subtype.
     * The panel is hidden 100 ms later, and the list is refetched at once.
     */
    internal fun changeSettledType(id: Int) {
        viewBinding.tvSettledAll.isSelected = viewBinding.tvSettledAll.id == id
        viewBinding.tvSettledWin.isSelected = viewBinding.tvSettledWin.id == id
        viewBinding.tvSettledLose.isSelected = viewBinding.tvSettledLose.id == id
        viewBinding.tvSettledCancel.isSelected = viewBinding.tvSettledCancel.id == id

        viewBinding.flSettledType.postDelayed({
            viewBinding.flSettledType.gone()
        },100L)
        requestData(false)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // The first when updates the refresh layout's state, and the second replaces or extends
        // the adapter rows for the same emission.
        mViewModel.orderListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout?.setEnableRefresh(true)
                    // Load more becomes possible only after a first page with at least one record.
                    viewBinding.refreshLayout?.setEnableLoadMore((it.data.isNullOrEmpty().not()))
                    if (it.hasMore == true) {
                        viewBinding.refreshLayout?.hasMoreData()
                    } else {
                        viewBinding.refreshLayout?.noMoreData()
                    }
                    viewBinding.refreshLayout?.finishRefresh()
                }
                is DataState.FailRefresh -> {
                    it.exc.logE()
                    viewBinding.refreshLayout?.finishRefresh()
                }
                is DataState.SuccessMore -> {
                    viewBinding.refreshLayout?.finishLoadMore()
                    if (it.hasMore == true) {
                        viewBinding.refreshLayout?.hasMoreData()
                    } else {
                        viewBinding.refreshLayout?.noMoreData()
                    }
                }
                is DataState.FailMore -> {
                    it.exc.logE()
                    viewBinding.refreshLayout?.finishLoadMore(false)
                }
                else -> {}
            }
            when (it) {
                is DataState.Start -> {
                    // A loading row replaces the list only when no bet rows are shown. Its height
                    // is the larger of 100 dp and the layout height minus 16 dp; at 3x density, a
                    // 1200 px layout gives max(300, 1152) = 1152 px.
                    val hasData = mListAdapter.items.any { i -> i is BetRecordBean }
                    if (hasData.not()) {
                        mListAdapter.items = listOf(LoadingBean().apply {
                            this.height =
                                (100.dp2px()).coerceAtLeast(viewBinding.refreshLayout.height - 16.dp2px())
                        })
                        mListAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    val list = it.data ?: mutableListOf()
                    if (list.isEmpty()) {
                        // An empty page becomes a single empty row with the same height rule, and
                        // load more is switched off below.
                        mListAdapter.items = listOf(EmptyErrorBean(false, true).apply {
                            this.height =
                                (100.dp2px()).coerceAtLeast(viewBinding.refreshLayout.height - 16.dp2px())
                        })
                    } else {
                        mListAdapter.items = list
                    }
                    mListAdapter.notifyDataSetChanged()
                    if (it.hasMore == true) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    if (list.isEmpty()) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                is DataState.SuccessMore -> {
                    // The check is on data, but the rows appended are newData; a null newData
                    // appends nothing.
                    if (!it.data.isNullOrEmpty()) {
                        mListAdapter.items = mListAdapter.items + (it.newData ?: listOf())
                        mListAdapter.notifyDataSetChanged()
                    }
                    if (it.hasMore == true) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }
                is DataState.FailRefresh -> {
                    // A failed refresh keeps any bet rows already shown; otherwise an error row
                    // appears, and its retry (registered in lazyInit) calls requestData(false).
                    val hasData = mListAdapter.items.any { i -> i is BetRecordBean }
                    if (hasData.not()) {
                        mListAdapter.items = listOf(EmptyErrorBean().apply {
                            this.height =
                                (100.dp2px()).coerceAtLeast(viewBinding.refreshLayout.height - 16.dp2px())
                        })
                        mListAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.FailMore -> {
                    // The error is shown as a toast, and the loaded rows are left unchanged.
                    viewBinding.refreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }
        })

        // Null totals are ignored. Amounts are shown with two decimals, and the sign of the
        // profit, rounded to three decimals, picks a color string: one for positive, one for
        // negative, and an empty string for zero.
        mViewModel.totalLiveData.observe(this, MyObserver {
            it ?: return@MyObserver
            viewBinding.tvBetMoney.text = MyString.valueOf(it.allbetCount).to2point()
            viewBinding.tvWinLoseMoney.text = MyString.valueOf(it.profitCount).to2point()
            val profixCount = it.profitCount.to3point().toDoubleMy()
            viewBinding.tvWinLoseMoney.setTextColor(
                ColorUtil.parseColor(
                    when {
                        profixCount > 0.0 -> NPStringFog.decode("")
                        profixCount < 0.0 -> NPStringFog.decode("")
                        else -> ""
                    }
                )
            )
            // The valid and win amounts follow the same rule, with the win amount's sign choosing
            // its color.
            viewBinding.tvBetMoney2.text = MyString.valueOf(it.validCount).to2point()
            viewBinding.tvWinLoseMoney2.text = MyString.valueOf(it.winCount).to2point()
            val winCount = it.winCount.to3point().toDoubleMy()
            viewBinding.tvWinLoseMoney2.setTextColor(
                ColorUtil.parseColor(
                    when {
                        winCount > 0 -> NPStringFog.decode("")
                        winCount < 0 -> NPStringFog.decode("")
                        else -> ""
                    }
                )
            )
        })
    }

    /**
     * Maps the header state to query codes: settled is 2 on the settled tab and 1 otherwise, and
     * subType is 0–3 for all, win, lose or cancel, defaulting to 0. For example, the settled tab
     * with win selected sends settled 2 and subType 1. Both branches send the same filters and
     * differ only in first page versus next page.
     */
    internal fun requestData(loadMore: Boolean) {
        val settled = if (viewBinding.tvSettled.isSelected) 2 else 1
        val isFever = viewBinding.tvBigType2.isSelected
        val subType = when {
            viewBinding.tvSettledAll.isSelected -> 0
            viewBinding.tvSettledWin.isSelected -> 1
            viewBinding.tvSettledLose.isSelected -> 2
            viewBinding.tvSettledCancel.isSelected -> 3
            else -> 0
        }
        if (loadMore.not()) {
            mViewModel.refreshOrderList(
                settled,
                mStartDate,
                mEndDate,
                isFever,
                subType,
                mCurrentCoinType
            )
        } else {
            mViewModel.loadMoreOrderList(
                settled,
                mStartDate,
                mEndDate,
                isFever,
                subType,
                mCurrentCoinType
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setPageData(list: List<BetRecordBean>) {
        mListAdapter.items = list.toMutableList()
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * While a popup exists, every child touch is consumed, and an ACTION_DOWN outside its content
     * view dismisses it. ACTION_MASK removes the pointer-index bits before the comparison.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        return if (mPopupWindow != null) {
            val contentView = mPopupWindow?.contentView
            if (ev != null && contentView != null) {
                val action = (ev.action and MotionEvent.ACTION_MASK)
                if (action == MotionEvent.ACTION_DOWN && isTouchViewOut(contentView, ev)) {
                    mPopupWindow?.dismiss()
                }
            }
            return true
        } else {
            super.dispatchChildTouchEvent(ev)
        }
    }

    /**
     * The current label is matched to preset 1–4 (today, yesterday, this week, this month), or 0
     * for a custom range. Only the custom range passes the stored dates as dialog defaults. The
     * callback stores the new range, shows the chosen name and refreshes, ignoring its two middle
     * arguments.
     */
    internal fun showDateSelDialog() {
        val dataText = viewBinding.tvDate.text.toString()
        val type = when {
            dataText == R.string.今日.xmlToString() -> 1
            dataText == R.string.昨日.xmlToString() -> 2
            dataText == R.string.本周.xmlToString() -> 3
            dataText == R.string.本月.xmlToString() -> 4
            else -> 0
        }
        var start = NPStringFog.decode("")
        var end = start
        if (type == 0) {
            start = mStartDate
            end = mEndDate
        }
        childFragmentManager.let { it1 ->
            val dialog = DialogDateSelDialogNew.newInstance()
            dialog.apply {
                this.mDefaultType = type
                this.mDefaultStart = start
                this.mDefaultEnd = end
                this.mCallBack = { start, end, b, c, name ->
                    mStartDate = start
                    mEndDate = end
                    this@LotteryHistoryFragment.viewBinding.tvDate.text = name
                    requestData(false)
                }
            }
            dialog.show(it1)
        }
    }

    /**
     * With no stored label, the range defaults to today through today. The order matters:
     * listeners and binders are set up, then the observers are registered, and only then does
     * changTab trigger the first fetch.
     */
    override fun lazyInit() {
        if (mShowDate.isBlank()) {
            val todayStr = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
            mStartDate = todayStr
            mEndDate = todayStr
            viewBinding.tvDate.text = R.string.今日.xmlToString()
        } else {
            viewBinding.tvDate.text = mShowDate
        }
        viewBinding.llDate.pressEffectAlpha()
        viewBinding.flCoinType.pressEffectAlpha()
        viewBinding.flSettledChange.pressEffectAlpha()


        viewBinding.tvBigType1.click {
            if (viewBinding.tvBigType1.isSelected) return@click
            viewBinding.tvBigType1.isSelected = true
            viewBinding.tvBigType2.isSelected = false
            requestData(false)
        }
        viewBinding.tvBigType2.click {
            if (viewBinding.tvBigType2.isSelected) return@click
            viewBinding.tvBigType2.isSelected = true
            viewBinding.tvBigType1.isSelected = false
            requestData(false)
        }

        // Applies a big tab stored by changeTabSettledByEvent before the view was loaded.
        viewBinding.tvBigType1.isSelected = (mDefaultBigTabIndex == 0)
        viewBinding.tvBigType2.isSelected = (mDefaultBigTabIndex != 0)
        viewBinding.tvSettledNo.click { changTab(0) }
        viewBinding.tvSettled.click { changTab(1) }
        viewBinding.llDate.click { showDateSelDialog() }
        viewBinding.tvSettledAll.click { changeSettledType(viewBinding.tvSettledAll.id) }
        viewBinding.tvSettledWin.click { changeSettledType(viewBinding.tvSettledWin.id) }
        viewBinding.tvSettledLose.click { changeSettledType(viewBinding.tvSettledLose.id) }
        viewBinding.tvSettledCancel.click { changeSettledType(viewBinding.tvSettledCancel.id) }
        viewBinding.flCoinType.click {
            // The menu is anchored to flTitle, and choosing a coin type stores it and reloads the
            // first page.
            mPopupWindow = dialogShowCoinMenu(viewBinding.flTitle, coinTypeBean = mCurrentCoinType) {
                mCurrentCoinType = it
                requestData(false)
            }
            mPopupWindow?.setOnDismissListener { mPopupWindow = null }
        }
        // Toggles the settled-type panel, hiding it after the same 100 ms delay used in
        // changeSettledType.
        viewBinding.flSettledChange.click {
            if (viewBinding.flSettledType.visibility == View.VISIBLE) {
                viewBinding.flSettledType.postDelayed({
                    viewBinding.flSettledType.gone()
                },100)
            } else {
                viewBinding.flSettledType.visibleGone(true)
            }
        }
        viewBinding.flSettledType.click {
            viewBinding.flSettledType.gone()
        }
        viewBinding.flTitle.click { }
        viewBinding.llType.click { }
        viewBinding.vMore.pressEffectAlpha()
        viewBinding.vMore.click { }
        // Both gestures stay off until the first SuccessRefresh turns them on.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData(false)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            requestData(true)
        }

        // isDetail opens the order detail page. Otherwise the betting page opens with the record's
        // lotteryId and seriesTag, substituting a decoded default when either is null.
        mOrderSettledItem = OrderSettledItem { isDetail, it ->
            if (isDetail) {
                LotteryOrderDetailFragment.startFragment(context, it)
            } else {
                CPBaseFragment.startFragment(
                    requireContext(),
                    it.lotteryId ?: NPStringFog.decode(""),
                    it.seriesTag ?: NPStringFog.decode("")
                )
            }
        }
        mListAdapter.register(BetRecordBean::class.java, mOrderSettledItem!!)
        mListAdapter.register(LoadingBean::class.java, LoadingItem())
        mListAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem { requestData(false) })
        viewBinding.recyclerOrder?.adapter = mListAdapter

        // Preselecting all makes the first request use subType 0.
        viewBinding.tvSettledAll.isSelected = true
        registerObserve()

        // The stored index is read and then cleared to -1, so changTab cannot return early. Only a
        // stored 1 is kept; -1 and 0 both become 0.
        var index = mDefaultTabIndex
        mDefaultTabIndex = -1
        changTab(if (index > 0) index else 0)

        // A matching bus message resets the range to this week and switches to big type 0 on the
        // settled tab.
        LiveEventBus.get<String>(NPStringFog.decode("")).observe(this, MyObserver {
            if (it == NPStringFog.decode("")) {
                changeTabSettledByEvent(0, 1, true)
            }
        })
        val fragmentClassName = this::class.java.name
        // The class name is added to the current hasDoneInfo before observing, so the value
        // replayed on subscription does not fetch again. A later value whose set lacks the name is
        // marked and triggers one refresh.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(fragmentClassName)
        AppBaseLiveData.cancelOpenLiveData.observe(this) { bean ->
            val doneInfo = bean?.hasDoneInfo ?: return@observe
            if (!doneInfo.contains(fragmentClassName)) {
                doneInfo.add(fragmentClassName)
                requestData(false)
            }
        }
    }

}
