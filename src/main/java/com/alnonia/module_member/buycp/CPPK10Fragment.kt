/*
 * Runs a lottery betting screen on top of CPBaseFragment. It asks mViewModel for draw details,
 * then fills the current and last issue, the last drawn numbers and a countdown, and renders three
 * linked lists (left play menu, right tab row, right group list) whose selections feed the
 * shopping list. A tap in the left menu or tab row empties the lists below it and asks the view
 * model for new data, which returns through the LiveData observers set up in registerObserve. The
 * countdown callbacks showTimeBuy, showTimeSeal and countDownFinish toggle isFengPan, which gates
 * goBet and the bottom bar; countDownFinish also requests the next issue with isNextRequesting
 * set. goBet turns each shopping item into a BetsDataBean after checking its amount against limits
 * scaled by the coin type rate.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.VibrateUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.history.suspend.HistoryPK10Fragment
import com.alnonia.module_member.databinding.FragmentCpPk10Binding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpRightListParentItem
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.item.LastPK10HistoryItem
import com.alnonia.module_member.utils.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.res.R

/**
 * Mostly reacts to base-class hooks (lazyInitChild, registerAdapter, registerObserve, the
 * countdown callbacks and the shopping changes) and shares mShoppingList, mCpName, mIsGenDan and
 * cpBaseBinding with the base class.
 */
class CPPK10Fragment :
    CPBaseFragment<FragmentCpPk10Binding>() {

    /**
     * True while the seal countdown runs (set in showTimeSeal), and false during the buy countdown
     * and after countDownFinish. While it is true goBet refuses bets and selTabCheckView shows
     * fpView instead of the bottom bar.
     */
    private var isFengPan: Boolean = false
    /**
     * Built on first use and then reused; its isAdded state decides between adding it to
     * containerToday and calling autoRefresh.
     */
    private var todayOrderFragment: TodayOrderFragment? = null
    private var historyFragment: HistoryPK10Fragment? = null
    /**
     * Read from the fragment arguments in lazyInitChild and passed to every view model request and
     * to each bet.
     */
    var mCpId: String = NPStringFog.decode("")
    private var mSeriesTag: String = NPStringFog.decode("")
    private var mAdapterTopLastNum = MultiTypeAdapter()
    /**
     * Copy of the last numbers kept beside the adapter items, because the summary callback in
     * registerAdapter reads this list rather than the adapter. It is replaced together with
     * mAdapterTopLastNum.items in fillTop, fillLastIssueNum, countDownFinish and the
     * lastNumLiveData observer.
     */
    var tempLastNum: List<String>? = null
    private var mAdapterLeftMenu = MultiTypeAdapter()
    private var mAdapterRightTab = MultiTypeAdapter()
    private var mAdapterRightList = MultiTypeAdapter()

    /**
     * Set when countDownFinish requests the next issue and cleared on either success or failure of
     * the detail request. While it is set the loading text stays hidden and goBet refuses to bet.
     */
    private var isNextRequesting: Boolean = false
    /**
     * Comes from fillTop and is true only when bean.noIssue is exactly false, so a null noIssue
     * also stops countDownFinish from requesting another issue.
     */
    private var hasNextQi: Boolean = true

    /**
     * Compares two drawn numbers: (7, 3) gives the 龙 string, (2, 9) gives 虎, and equal numbers
     * give 和.
     */
    private fun getDragonOrTiger(num1: Int, num2: Int): String {
        return when {
            num1 > num2 -> xmlToString(R.string.龙)
            num1 < num2 -> xmlToString(R.string.虎)
            else -> xmlToString(R.string.和)
        }
    }

    /**
     * Opening sets containerFragment's bottom margin to 12dp if containerToday is visible,
     * otherwise to 112dp. It also shows the overlays, hides the shopping button and count, and
     * turns ivMore by 180 degrees. Closing restores the 12dp margin and shows the count only when
     * mShoppingList is not empty.
     */
    fun showHideHistory(show: Boolean) {
        val lp = viewBinding.containerFragment.layoutParams
        if (show) {
            (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                if (viewBinding.containerToday.visibility == View.VISIBLE) 12.dp2px() else 112.dp2px()
            viewBinding.vHistoryHolder1.visible()
            cpBaseBinding.vKeyHolder.visible()
            cpBaseBinding.flShopping.gone()
            cpBaseBinding.tvShoppingNum.gone()
            viewBinding.containerFragment.visible()
            viewBinding.ivMore.rotation = 180f
            // The history fragment gets mSeriesTag and mCpId as they are at first creation; later
            // changes to them do not reach the existing instance.
            if (historyFragment == null) {
                historyFragment = HistoryPK10Fragment.newInstance(mSeriesTag, mCpId)
            }
            val history = historyFragment
            if (history != null) {
                if (!history.isAdded) {
                    // The tag is the class simple name plus the instance hashCode, so each
                    // instance gets its own tag.
                    FragmentUtils.add(
                        childFragmentManager,
                        history,
                        viewBinding.containerFragment.id,
                        HistoryPK10Fragment::class.java.simpleName + "" + history.hashCode(), false
                    )
                } else {
                    // If the fragment is already added, a repeat open reloads its data instead of
                    // adding it again.
                    history.autoRefresh()
                }
            }
        } else {
            (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin = 12.dp2px()
            viewBinding.vHistoryHolder1.gone()
            cpBaseBinding.vKeyHolder.gone()
            cpBaseBinding.flShopping.visible()
            cpBaseBinding.tvShoppingNum.visibleGone(mShoppingList.isNotEmpty())
            viewBinding.containerFragment.gone()
            viewBinding.ivMore.rotation = 0f
        }
    }


    /**
     * Fills the header from a detail response. The name falls back to mCpName when the bean name
     * is null or blank, and mCurrentQi and mStopByTime are kept for goBet. Finally it starts the
     * countdown from stopBetTime, lotteryTime and systemTime, each parsed as a double and
     * truncated to Long.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillTop(bean: LotteryBean) {
        hasNextQi = bean.noIssue == false //是否有下一期

        val fallback = NPStringFog.decode("")
        viewBinding.tvName.text = (bean.lotteryName ?: fallback).ifBlank { mCpName }
        viewBinding.tvName1.text = (bean.lotteryName ?: fallback).ifBlank { mCpName }

        mCurrentQi = bean.issue ?: fallback
        mStopByTime = bean.stopBetTime.toLongMy()
        fillIssue(viewBinding.tvIssue, bean.issue ?: fallback)
        // With no last draw the number row and tempLastNum are reset to ten placeholders, and both
        // last-issue text views keep their old text.
        if (bean.lastLotteryNo.isNullOrBlank()) {
            mAdapterTopLastNum.items = CPUtils2.getEmptyNums(10)
            tempLastNum = CPUtils2.getEmptyNums(10)
            mAdapterTopLastNum.notifyDataSetChanged()
        } else {
            fillIssue(viewBinding.tvLastIssue, bean.lastIssue ?: fallback)
            fillIssue(viewBinding.tvLastIssue1, bean.lastIssue ?: fallback)
            fillLastIssueNum(bean.lastLotteryNo ?: fallback)
        }

        startCountDownTime(
            bean.stopBetTime.toDoubleMy().toLong(),
            bean.lotteryTime.toDoubleMy().toLong(),
            bean.systemTime.toDoubleMy().toLong()
        )
    }

    /**
     * Splits the draw string, drops blank pieces and parses each piece with toInt before turning
     * it back into text, so "05" is shown as "5". The adapter and tempLastNum receive equal lists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(lastNum: String) {
        val numList = lastNum.split(NPStringFog.decode(""))
            .mapNotNull { v -> if (v.isNotBlank()) v.toInt() else null }
        mAdapterTopLastNum.items = numList.map { it.toString() }
        tempLastNum = numList.map { it.toString() }.toList()
        mAdapterTopLastNum.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTime(diff: Long, color: Int) {
        // Splits milliseconds into parts: diff 3725000 gives h = 1, m = 2 and s = 5.
        val h = diff / (1000 * 60 * 60)
        val m = diff % (1000 * 60 * 60) / (1000 * 60)
        val s = diff % (1000 * 60) / 1000
        val separator = NPStringFog.decode("")
        val text = (if (h < 10) "" + h else h.toString()) + separator +
                (if (m < 10) "" + m else m.toString()) + separator +
                (if (s < 10) "" + s else s.toString())
        viewBinding.tvTime.text = text
        viewBinding.tvTime.setTextColor(color)

        // 封盘快结束时，清空上一期号码，等待开奖
        if (isFengPan && h == 0.toLong() && m == 0.toLong() && s <= 5L) {
            viewBinding.tvLastIssue.text = viewBinding.tvIssue.text
            val first = mAdapterTopLastNum.items.firstOrNull()
            if (first != null && first.toString().isNotBlank()
                && first.toString() != NPStringFog.decode("")
            ) {
                mAdapterTopLastNum.items = CPUtils2.getEmptyNums(10)
                mAdapterTopLastNum.notifyDataSetChanged()
            }
        }
    }

    /**
     * The fragment is built with mCpId and cl3Recycler's height read at first creation; later
     * layout changes do not resize it.
     */
    fun showTodayOrder() {
        if (todayOrderFragment==null){
            todayOrderFragment=TodayOrderFragment.newInstance(mCpId,viewBinding.cl3Recycler.height)
        }
        todayOrderFragment?.let {
            if (!it.isAdded){
                FragmentUtils.add(
                    childFragmentManager,
                    it,
                    viewBinding.containerToday.id,
                    TodayOrderFragment::class.java.simpleName + "" + it.hashCode(),
                    false
                )
            }else{
                it.autoRefresh()
            }
        }
    }

    /**
     * Does nothing on this screen.
     */
    override fun changeBottomHeight(height: Int) {}

    /**
     * The bean is not read; the full redraw lets the list show amounts for the newly chosen coin
     * type.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(bean: CoinTypeBean) {
        mAdapterRightList.notifyDataSetChanged()
    }

    /**
     * Updates the odds of the first attribute whose attrTag matches, inside the first group whose
     * groupTag matches. If no group matches nothing happens; if the group matches but no attribute
     * does, the list is still redrawn with no change.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(bean: OddsChangeBean) {
        val group = mAdapterRightList.items.firstOrNull {
            it is FullDataPlayGroup && it.groupTag == bean.groupTag
        }
        if (group != null) {
            (group as FullDataPlayGroup).attribute
                ?.firstOrNull { it.attrTag == bean.attributeTag }
                ?.odds = bean.odds
            mAdapterRightList.notifyDataSetChanged()
        }
    }

    /**
     * Only acts once the fragment is loaded. performClick runs the same listener as a user tap, so
     * tab state and containers change together.
     */
    override fun changeTab2BetOrToday(isBet: Boolean) {
        if (isLoaded) {
            (if (isBet) viewBinding.tvTypeBet else viewBinding.tvTypeToday).performClick()
        }
    }

    /**
     * Clears the seal state, blanks tvTime and resets the numbers to ten placeholders.
     * isNextRequesting is set before the request so that the Start state keeps the loading overlay
     * hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()
        viewBinding.tvTime.text = NPStringFog.decode("")
        mAdapterTopLastNum.items = CPUtils2.getEmptyNums(10)
        tempLastNum = CPUtils2.getEmptyNums(10)
        mAdapterTopLastNum.notifyDataSetChanged()
        // 倒计时结束后请求下一期
        if (hasNextQi) {
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId, 0L, true)
        }
    }

    /**
     * With clearAll false, it deselects only the first attribute, across all groups, whose attrTag
     * matches the bean, and then returns. With clearAll true, it deselects every attribute. A null
     * bean yields the fallback tag, which is then used for matching.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(bean: CpShoppingBean?, clearAll: Boolean) {
        val attrTag = bean?.attrTag ?: NPStringFog.decode("")
        if (!clearAll) {
            val time = System.currentTimeMillis()
            // 只取消第一个匹配的选项
            for (item in mAdapterRightList.items) {
                if (item is FullDataPlayGroup) {
                    val target = (item.attribute ?: ArrayList()).firstOrNull { it.attrTag == attrTag }
                    if (target != null) {
                        target.isSel = false
                        mAdapterRightList.notifyDataSetChanged()
                        break
                    }
                }
            }
            lifecycleScope.launch {
                // The cost is measured from before the change until the IO block runs, and then
                // logged.
                val cost = withContext(Dispatchers.IO) { System.currentTimeMillis() - time }
                val message = NPStringFog.decode("") + attrTag + cost
                if (message.isNotBlank()) {
                    AppConfig.logE(message)
                }
            }
            return
        }
        val time = System.currentTimeMillis()
        mAdapterRightList.items.forEach {
            if (it is FullDataPlayGroup) {
                it.attribute?.forEach { att ->
                    att.isSel = false
                }
            }
        }
        mAdapterRightList.notifyDataSetChanged()
        lifecycleScope.launch {
            val cost = withContext(Dispatchers.IO) { System.currentTimeMillis() - time }
            val message = NPStringFog.decode("") + cost
            if (message.isNotBlank()) {
                AppConfig.logE(message)
            }
        }
    }

    /**
     * fillTop overwrites both name views later, whenever the response carries a non-blank name.
     */
    override fun initTitleName(name: String) {
        viewBinding.tvName.text = name
        viewBinding.tvName1.text = name
    }

    /**
     * Reads the id and series tag from the arguments, wires the click handlers, lays out the views
     * for mIsGenDan and marks the bet tab as selected. It then issues the first detail request
     * with a 200 value; a tap on the loading text retries with 0.
     */
    override fun lazyInitChild() {
        val fallback = NPStringFog.decode("")
        mCpId = arguments?.getString(NPStringFog.decode(""), fallback) ?: fallback
        mSeriesTag = arguments?.getString(NPStringFog.decode(""), fallback) ?: fallback
        cpBaseBinding.tvLoading.setOnClickListener {
            mViewModel.fun1RequestDetail(mCpId, 0L, false)
        }

        // In mIsGenDan mode group and llBuy are hidden and llGenDan is shown; otherwise the
        // reverse.
        viewBinding.group.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
        viewBinding.llBuy.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
        viewBinding.llGenDan.visibility = if (mIsGenDan) View.VISIBLE else View.GONE

        viewBinding.vFpTop.visibleGone(!mIsGenDan)
        // vMore toggles the history view based on vHistoryHolder1's current visibility; tapping
        // either holder view only closes it.
        viewBinding.vMore.setOnClickListener {
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        viewBinding.vHistoryHolder1.setOnClickListener { showHideHistory(false) }
        cpBaseBinding.vKeyHolder.setOnClickListener { showHideHistory(false) }

        viewBinding.tvTypeBet.setOnClickListener {
            viewBinding.tvTypeBet.isSelected = true
            viewBinding.tvTypeToday.isSelected = false
            selTabCheckView(1)
        }
        viewBinding.tvTypeChat.setOnClickListener { selTabCheckView(2) }
        viewBinding.tvTypeToday.setOnClickListener {
            viewBinding.tvTypeBet.isSelected = false
            viewBinding.tvTypeToday.isSelected = true
            selTabCheckView(3)
            showTodayOrder()
        }
        // Sets the initial tab state directly, without performClick, so selTabCheckView does not
        // run here.
        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)

        viewBinding.tvName.setOnClickListener {}
        // 详情数据
        mViewModel.fun1RequestDetail(mCpId, 200L, false)
    }

    /**
     * Back first closes an open history overlay and consumes the event; otherwise the base class
     * decides.
     */
    override fun onBackPress(): Boolean {
        return if (viewBinding.vHistoryHolder1.visibility == View.VISIBLE) {
            showHideHistory(false)
            true
        } else {
            super.onBackPress()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        // The first callback puts a fixed eight-cell pattern into tvNumberTotal. The second builds
        // a summary from tempLastNum.
        mAdapterTopLastNum.register(
            LastPK10HistoryItem(
                { _, _ ->
                    val cellText = NPStringFog.decode("")
                    val joinText = NPStringFog.decode("")
                    viewBinding.tvNumberTotal.text =
                        cellText + joinText + cellText + joinText + cellText + joinText + cellText + joinText +
                                cellText + joinText + cellText + joinText + cellText + joinText + cellText
                },
                { _, _ ->
                    tempLastNum?.mapNotNull {
                        if (it.isNotBlank()) it.toInt() else null
                    }?.let { data ->
                        if (data.isNullOrEmpty().not()) {
                            // Summary: the sum of the first two numbers, then 大 if it is above 11
                            // or 小, then 双 if even or 单. After that come five 龙/虎/和 results
                            // comparing positions 1 with 10, 2 with 9, 3 with 8, 4 with 7 and 5
                            // with 6. Example: 3 and 8 give 11, so 小 and 单; a first number of 3
                            // against a tenth of 6 gives 虎. Positions 0 to 9 are indexed, so ten
                            // numbers are needed.
                            val total = data.take(2).sum() // 取前两个的总和
                            val joinText = NPStringFog.decode("")
                            val sb = StringBuilder()
                            sb.append(total).append(joinText)
                                .append(if (total > 11) xmlToString(R.string.大) else xmlToString(R.string.小))
                                .append(joinText)
                                .append(if (total % 2 == 0) xmlToString(R.string.双) else xmlToString(R.string.单))
                                .append(joinText).append(getDragonOrTiger(data[0], data[9]))
                                .append(joinText).append(getDragonOrTiger(data[1], data[8]))
                                .append(joinText).append(getDragonOrTiger(data[2], data[7]))
                                .append(joinText).append(getDragonOrTiger(data[3], data[6]))
                                .append(joinText).append(getDragonOrTiger(data[4], data[5]))
                            viewBinding.tvNumberTotal.text = sb.toString()
                        }
                    }
                }
            )
        )
        viewBinding.recyclerNumber.adapter = mAdapterTopLastNum

        mAdapterLeftMenu.register(
            CpLeftMenuItem {
                // Only a tap on an unselected entry changes anything. It selects that entry by
                // playTag, empties the tab row and list, and asks changeLeftMenu for new data. In
                // mIsGenDan mode the shopping list is cleared on every tap, including a tap on the
                // current entry.
                if (!it.isSel) {
                    mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                        .forEach { data -> data.isSel = data.playTag == it.playTag }
                    mAdapterRightTab.items = listOf<FullDataPlayClass>()
                    mAdapterRightList.items = listOf<FullDataPlay>()
                    mAdapterLeftMenu.notifyDataSetChanged()
                    mAdapterRightTab.notifyDataSetChanged()
                    mAdapterRightList.notifyDataSetChanged()
                    mViewModel.changeLeftMenu(mCpId, it.playTag ?: NPStringFog.decode(""))
                }
                if (mIsGenDan) clearShopping(true)
            }
        )
        viewBinding.recyclerLeft.adapter = mAdapterLeftMenu

        mAdapterRightTab.register(
            CpRightTabItem {
                // Same pattern one level down: the selected left-menu playTag is sent together
                // with the tapped tab's tag.
                if (!it.isSel) {
                    mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                        .forEach { data -> data.isSel = data.tag == it.tag }
                    mAdapterRightList.items = listOf<FullDataPlay>()
                    mAdapterRightTab.notifyDataSetChanged()
                    mAdapterRightList.notifyDataSetChanged()
                    val fallback = NPStringFog.decode("")
                    val playTag =
                        mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                            .find { it.isSel }?.playTag ?: fallback
                    mViewModel.changeRightTopTab(mCpId, playTag, it.tag ?: fallback)
                }
                if (mIsGenDan) clearShopping(true)
            }
        )
        viewBinding.recyclerRightTop.adapter = mAdapterRightTab

        mAdapterRightList.register(
            CpRightListParentItem(
                { model ->
                    mViewModel.requestRuleByLottery(mIdStr, model, true)
                },
                { data, parentData, isSel ->
                    // 推单时只保留当前选中的玩法组
                    if (mIsGenDan && isSel) {
                        // Walks a snapshot copy, so that items removed by delShopping during the
                        // loop do not disturb it. Every item with a different attrTag is removed.
                        mShoppingList.toList().forEach {
                            if (data.attrTag != it.attrTag) {
                                delShopping(it.attrTag)
                            }
                        }
                        // Deselects all attributes outside data.playGroupTag, so in this mode
                        // selections stay within a single group.
                        mAdapterRightList.items.forEach {
                            if (it is FullDataPlayGroup) {
                                if (it.groupTag != data.playGroupTag) {
                                    it.attribute?.forEach { att ->
                                        att.isSel = false
                                    }
                                }
                            }
                        }
                        mAdapterRightList.notifyDataSetChanged()
                    }
                    val fallback = NPStringFog.decode("")
                    // A selection builds a CpShoppingBean from the current left-menu entry, the
                    // tab, the group and the attribute. Missing names fall back to one value,
                    // while odds and amount limits use amountFallback. A deselection removes the
                    // entry by attrTag.
                    if (isSel) {
                        val curLeftMenu =
                            mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                                .find { it.isSel }
                        val curTopTab =
                            mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                                .find { it.isSel }
                        val amountFallback = NPStringFog.decode("")
                        val bean = CpShoppingBean(
                            mCpId,
                            mCpName,
                            mSeriesTag,
                            data.attrTag,
                            curLeftMenu?.playName ?: fallback,
                            curLeftMenu?.playTag ?: fallback,
                            curTopTab?.name ?: fallback,
                            curTopTab?.tag ?: fallback,
                            parentData.groupName ?: fallback,
                            parentData.tempGroupName,
                            parentData.groupTag ?: fallback,
                            data.attrName ?: fallback,
                            data.attrTag ?: fallback,
                            data.odds ?: amountFallback,
                            data.maxAmount ?: amountFallback,
                            data.minAmount ?: amountFallback
                        )
                        addShopping(bean)
                    } else {
                        delShopping(data.attrTag ?: fallback)
                    }
                    if (MMkvUtils.getVibration()) VibrateUtils.vibrate(100L)
                    // Returns false in every case.
                    false
                },
                mIsGenDan
            )
        )
        viewBinding.recyclerRightBottom.adapter = mAdapterRightList
    }

    /**
     * Connects each view model stream to its views; the detail and bet streams follow the Start,
     * SuccessRefresh and FailRefresh states.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun registerObserve() {
        mViewModel.detailInfoLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    cpBaseBinding.tvLoading.text = xmlToString(R.string.加载中)
                    // During a next-issue fetch the text is still updated, but the overlay stays
                    // hidden so the board is not covered.
                    if (!isNextRequesting) {
                        cpBaseBinding.tvLoading.visible()
                    }
                }

                is DataState.SuccessRefresh -> {
                    isNextRequesting = false
                    cpBaseBinding.tvLoading.gone()
                    state.data?.let { fillTop(it) }
                }

                is DataState.FailRefresh -> {
                    isNextRequesting = false
                    // The failure text depends on whether the device is connected.
                    if (NetworkUtils.isConnected()) {
                        cpBaseBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        cpBaseBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                    state.exc.toast() // 吐司错误信息
                }
                else -> {}
            }
        })

        // A null value resets the numbers to placeholders. Otherwise both last-issue views and the
        // number row are filled.
        mViewModel.lastNumLiveData.observe(this, MyObserver {
            if (it == null) {
                mAdapterTopLastNum.items = CPUtils2.getEmptyNums(10)
                tempLastNum = CPUtils2.getEmptyNums(10)
                mAdapterTopLastNum.notifyDataSetChanged()
            } else {
                fillIssue(viewBinding.tvLastIssue, it.issue)
                fillIssue(viewBinding.tvLastIssue1, it.issue)
                fillLastIssueNum(it.lotteryNo)
            }
        })

        mViewModel.leftMenuInfo.observe(this, MyObserver {
            mAdapterLeftMenu.items = it.orEmpty()
            mAdapterLeftMenu.notifyDataSetChanged()
        })
        mViewModel.rightTabInfo.observe(this, MyObserver {
            // The tab row is shown only when there is more than one tab.
            viewBinding.recyclerRightTop.visibleGone(it.size > 1)
            mAdapterRightTab.items = it
            mAdapterRightTab.notifyDataSetChanged()
        })
        mViewModel.rightListInfo.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> viewBinding.tvLoading.visible()
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    state.data?.run {
                        mAdapterRightList.items = this
                        mAdapterRightList.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    // On failure the list is emptied rather than left showing the previous play.
                    mAdapterRightList.items = emptyList<FullDataPlayClass>()
                    mAdapterRightList.notifyDataSetChanged()
                }
                else -> {}
            }
        })

        // On success the shopping list is cleared and the keyboard is closed if the keyboard
        // bottom bar is visible. The toast text depends on mIsGenDan.
        mViewModel.betResultLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    clearShopping(true)
                    if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) closeKeyboard()
                    if (mIsGenDan) xmlToast(R.string.推单成功) else xmlToast(R.string.投注成功)
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        })
    }

    /**
     * The bottom bar comes back only when the bet tab is selected.
     */
    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }

    /**
     * fpView is shown only on the bet tab; the bottom bar is hidden regardless of the tab.
     */
    private fun showFengPanOver(diff: Long, endTime: Long) {
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(diff, endTime)
    }

    /**
     * 1 is bet, 2 is chat and 3 is today's orders; any other value changes nothing. On the bet
     * tab, fpView and clBottom are shown exclusively according to isFengPan.
     */
    fun selTabCheckView(index: Int) {
        when (index) {
            1 -> {
                // 展示投注相关
                viewBinding.containerToday.gone()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.fpView.visibleGone(isFengPan)
                cpBaseBinding.clBottom.visibleGone(!isFengPan)
                viewBinding.vFpTop.visible()
            }

            2 -> {
                // 聊天
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.gone()
                viewBinding.containerChat.visible()
            }

            3 -> {
                // 今日下注
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()//隐藏原来封盘布局
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.visible()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
            }
        }
    }

    /**
     * Checks the network, then the seal state, then a pending next-issue request, and stops at the
     * first that fails. It then builds one bet per shopping item.
     */
    override fun goBet(isToday:Boolean) {
        // 投注
        if (!NetUtils.checkNetToast()) return
        //封盘
        if (isFengPan) {
            xmlToast(R.string.封盘中)
            return
        }
        if (isNextRequesting) {
            xmlToast(R.string.wating)
            return
        }

        val betArray = ArrayList<BetsDataBean>()
        mShoppingList.forEach {
            val attr = ArrayList<String>()
            attr.add(it.attrTag)

            val bean = BetsDataBean()
            bean.rateType = MMkvUtils.getCoinTypeID()
            // typeRate is 1.0 when no coin type is set. Example: maxAmount 1000 with typeRate 0.5
            // gives a limit of 500, so an input of 600 is rejected.
            val typeRate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
            // 投注时对金额和限额的判断(统一币种)
            val curMoney = it.inputMoney.to3point().toDoubleMy() //当前输入的金额
            val maxMoney = it.maxAmount.to3point().toDoubleMy() * (typeRate) //最大金额
            val minMoney = it.minAmount.to3point().toDoubleMy() * (typeRate) //最小金额

            // The first out-of-range item ends goBet, so none of the bets are sent. A centred
            // toast is shown only while the app is in the foreground.
            if (curMoney > maxMoney) {
                val message = "${xmlToString(R.string.投注金额不能高于)} ${
                    MoneyShowUtils2.getShowMoney3(
                        maxMoney
                    )
                }"
                if (message.isNotBlank() && AppUtils.isAppForeground()) {
                    val lower = message.lowercase()
                    if (lower != NPStringFog.decode("") && !message.contains("")
                        && !message.contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(message)
                    }
                }
                return
            } else if (curMoney < minMoney) {
                val message = "${xmlToString(R.string.投注金额不能低于)} ${
                    MoneyShowUtils2.getShowMoney3(
                        minMoney
                    )
                }"
                if (message.isNotBlank() && AppUtils.isAppForeground()) {
                    val lower = message.lowercase()
                    if (lower != NPStringFog.decode("") && !message.contains("")
                        && !message.contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(message)
                    }
                }
                return
            } else {
                // The amount sent is the to3point form of the input, the same text that was
                // range-checked.
                bean.betsAmount = it.inputMoney.to3point()
            }

            // Issue and stop time come from the latest fillTop, so after a refresh bets go to the
            // new issue.
            bean.stopBetTime = mStopByTime
            bean.lotteryId = mCpId
            bean.lotteryName = mCpName
            bean.seriesTag = mSeriesTag
            bean.issue = mCurrentQi
            bean.times = 1.0
            bean.attributes = attr
            bean.playClassTag = it.playClassTag
            bean.playClassName = it.playClassName
            // The coupon id is set only when both the ticket and its id are non-null.
            it.mTicketInfoBean?.let { ticket ->
                ticket.id?.let { id -> bean.memberCouponId = id }
            }
            bean.orderGameName = mCpName + "" + it.playClassName

            betArray.add(bean)
        }

        // In mIsGenDan mode the extended call also sends the bonus limit, the estimated max win,
        // the description and the visibility type, all as strings.
        if (mIsGenDan) {
            //推单
            mViewModel.goBet(
                betArray,
                this.defaultBonusLimit.toString(),
                estimateMaxWinAmount,
                mDescription,
                mGenDanVisibleType.toString()
            )
        } else {
            //投注
            mViewModel.goBet(betArray)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // In mIsGenDan mode the number row is redrawn on resume.
        if (mIsGenDan) mAdapterTopLastNum.notifyDataSetChanged()
    }

    @SuppressLint("")
    override fun showTimeBuy(diff: Long) {
        isFengPan = false
        showTime(diff, ColorUtils.getColor(R.color.color_theme_642))
    }

    override fun showTimeSeal(diff: Long, endTime: Long) {
        // The flag is set before showTime, so the five-second reset check in showTime sees the
        // seal phase.
        isFengPan = true
        showTime(diff, ColorUtil.parseColor(NPStringFog.decode("")))
        showFengPanOver(diff, endTime)
    }
}
