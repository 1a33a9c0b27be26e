/*
 * Runs the screen for one three-number draw game: a header with the current issue, a countdown and
 * the last result on three number views, plus a left play menu, right tabs and a right list of
 * play groups, each backed by its own MultiTypeAdapter. lazyInitChild reads the game id and series
 * tag from the arguments and requests the detail. registerObserve then routes each view-model
 * LiveData into fillTop, the three adapters or the bet-result handling. Taps in the list's item
 * binder add entries to or remove them from mShoppingList, and goBet turns those entries into
 * BetsDataBean requests. The countdown callbacks showTimeBuy, showTimeSeal and countDownFinish
 * toggle isFengPan and fetch the next issue; isFengPan, isNextRequesting and hasNextQi together
 * decide whether goBet may send anything.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.history.suspend.HistoryK3Fragment
import com.alnonia.module_member.databinding.FragmentCpK3Binding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpRightListParentK3Item
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.utils.NetUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean

class CPK3Fragment : CPBaseFragment<FragmentCpK3Binding>() {
    /**
     * Game id read from the arguments in lazyInitChild. It is passed to every view-model request,
     * to each CpShoppingBean and BetsDataBean, and to the child order and history fragments.
     */
    internal var mCpId = NPStringFog.decode("")
    /**
     * Series tag read from the arguments. It is copied into shopping entries and bets and passed
     * to HistoryK3Fragment.
     */
    private var mSeriesTag = NPStringFog.decode("")


    /**
     * Left menu adapter. registerAdapter binds it to FullDataPlay items, and the one with isSel
     * set is the current play.
     */
    private var mAdapterLeftMenu = MultiTypeAdapter()
    /**
     * Right top tab adapter, bound to FullDataPlayClass items. The selected tab's tag and name go
     * into each new shopping entry.
     */
    private var mAdapterRightTab = MultiTypeAdapter()
    /**
     * Right list adapter, bound to FullDataPlayGroup items. Selection flags on their attribute and
     * tempList entries are what delByShopping and changeRightOdds edit.
     */
    private var mAdapterRightList = MultiTypeAdapter()
    /**
     * The list's item binder, kept by the apply call in registerAdapter so the menu and tab
     * handlers and observers can push mLeftTag and mTabTag into it.
     */
    private var mCpRightListParentK3Item: CpRightListParentK3Item? = null

    /**
     * Created on the first showTodayOrder call and reused after that. Later calls only
     * auto-refresh it.
     */
    private var todayOrderFragment: TodayOrderFragment? = null
    /**
     * Created on the first showHideHistory(true) and reused after that. Once it is added, showing
     * again only calls autoRefresh.
     */
    private var historyFragment: HistoryK3Fragment? = null

    /**
     * Set true by showTimeSeal and false by showTimeBuy and countDownFinish. While true, goBet
     * refuses to send, and tab 1 shows fpView instead of the bottom bar.
     */
    private var isFengPan = false
    /**
     * Set in countDownFinish when the next issue is requested and cleared on detail success or
     * failure. While set, goBet refuses and the detail Start state keeps the loading label hidden.
     */
    private var isNextRequesting = false
    /**
     * Taken from !bean.noIssue in fillTop. countDownFinish requests the next detail only when this
     * is true.
     */
    private var hasNextQi = true

    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(lotteryNo: String) {
        val trim = lotteryNo


        // A blank input yields an empty list, so all three views take the fallback branch below.
        val trimList: List<String> = if (trim.isBlank()) {
            listOf()
        } else {
            trim.split(NPStringFog.decode(""))
        }
        val empty = NPStringFog.decode("")
        var trim1 = empty
        var trim2 = empty
        var trim3 = empty
        if (trimList.isNotEmpty()) {
            trim1 = trimList[0]
        }
        if (trimList.size > 1) {
            trim2 = trimList[1]
        }
        if (trimList.size > 2) {
            trim3 = trimList[2]
        }

        if (trim1.isNotBlank()) {
            // The parts are shown without animation after toIntMy and to2Num. The first argument
            // is the view's position, the same index that setNumIndex uses.
            viewBinding.ivNum1.setResultNumNoAnim(0, trim1.toIntMy().to2Num())
        } else {
            if (!viewBinding.ivNum1.isAnim1()) {
                viewBinding.ivNum1.setNumIndex(0)
            } else {
                viewBinding.ivNum1.setResultNum(empty)
            }
        }

        if (trim2.isNotBlank()) {
            viewBinding.ivNum2.setResultNumNoAnim(1, trim2.toIntMy().to2Num())
        } else {
            if (!viewBinding.ivNum2.isAnim1()) {
                viewBinding.ivNum2.setNumIndex(1)
            } else {
                viewBinding.ivNum2.setResultNum(empty)
            }
        }

        if (trim3.isNotBlank()) {
            viewBinding.ivNum3.setResultNumNoAnim(2, trim3.toIntMy().to2Num())
        } else {
            if (!viewBinding.ivNum3.isAnim1()) {
                viewBinding.ivNum3.setNumIndex(2)
            } else {
                viewBinding.ivNum3.setResultNum(empty)
            }
        }
    }

    /**
     * Applies a freshly loaded issue to the header. It stores the issue and the stop-bet time that
     * goBet later copies into each bet, sets hasNextQi, and uses mCpName for the title when
     * lotteryName is blank. It then starts the countdown.
     */
    private fun fillTop(bean: LotteryBean) {
        hasNextQi = !bean.noIssue

        (bean.lotteryName ?: NPStringFog.decode("")).let {
            viewBinding.tvName.text = it.ifBlank { mCpName }
            viewBinding.tvName1.text = it.ifBlank { mCpName }
        }
        mCurrentQi = bean.issue ?: NPStringFog.decode("")
        mStopByTime = bean.stopBetTime.toLongMy()

        fillIssue(viewBinding.tvIssue, bean.issue ?: NPStringFog.decode(""))
        // Without a last draw number only the number views are reset to placeholders; the
        // last-issue labels keep their previous text.
        if (bean.lastLotteryNo.isNullOrBlank()) {
            viewBinding.ivNum1.setNumIndex(0)
            viewBinding.ivNum2.setNumIndex(1)
            viewBinding.ivNum3.setNumIndex(2)
        } else {
            fillIssue(viewBinding.tvLastIssue, bean.lastIssue ?: NPStringFog.decode(""))
            fillIssue(viewBinding.tvLastIssue1, bean.lastIssue ?: NPStringFog.decode(""))
            fillLastIssueNum(bean.lastLotteryNo ?: NPStringFog.decode(""))
        }

        startCountDownTime(
            bean.stopBetTime.toDoubleMy().toLong(),
            bean.lotteryTime.toDoubleMy().toLong(), bean.systemTime.toDoubleMy().toLong()
        )
    }

    /**
     * Compares two numbers: a larger first number gives R.string.龙, a smaller one gives
     * R.string.虎, and equal numbers give R.string.和. For example, (5, 3) yields the 龙 string and
     * (4, 4) the 和 string.
     */
    private fun getDragonOrTiger(num1: Int, num2: Int): String {
        return if (num1 > num2) {
            xmlToString(R.string.龙)
        } else if (num1 < num2) {
            xmlToString(R.string.虎)
        } else {
            xmlToString(R.string.和)
        }
    }

    //封盘结束隐藏布局
    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        // The bottom bar comes back only while the bet tab is selected, so hiding the overlay on
        // the chat or today tab does not reveal it.
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }

    //标签 选中Tag
    internal fun selTabCheckView(i: Int) {
        // 1 is the bet view, 2 the chat container and 3 today's orders; any other value changes
        // nothing. Only case 1 consults isFengPan, showing either fpView or the bottom bar but
        // never both. The soft keyboard is hidden for 1 and 3, but not for 2.
        when (i) {
            1 -> {
                viewBinding.containerToday.gone()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)

                viewBinding.fpView.visibleGone(isFengPan)
                cpBaseBinding.clBottom.visibleGone(!isFengPan)
                viewBinding.vFpTop.visible()
            }

            2 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.gone()
                viewBinding.containerChat.visible()
            }

            3 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.visible()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
            }
        }
    }

    //显示封盘布局
    private fun showFengPanOver(l: Long, l1: Long) {
        // The bottom bar is always hidden, but the overlay is shown only while the bet tab is
        // selected. updateTime receives both remaining times on each call.
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(l, l1)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTime(l: Long, i: Int) {
        val oneHour = (3600 * 1000).toLong()
        val hour = l / oneHour
        val oneMineter = l % oneHour
        val minute = oneMineter / (60 * 1000)
        val oneSecond = oneMineter % (60 * 1000)
        val second = oneSecond / 1000

        val separator = NPStringFog.decode("")
        val sb = StringBuilder()
        sb.append(if (hour < 10) "" + hour else hour)
        sb.append(separator)
        sb.append(if (minute < 10) "" + minute else "" + minute)
        sb.append(separator)
        sb.append(if (second < 10) "" + second else "" + second)
        viewBinding.tvTime.text = sb.toString()
        viewBinding.tvTime.setTextColor(i)
        // While isFengPan is set and at most five seconds remain, which covers ticks 5 down to 0,
        // the current issue text is copied into tvLastIssue and the number views are refilled
        // through fillLastIssueNum on each such tick.
        if (isFengPan && hour == 0L && minute == 0L && second <= 5) {
            viewBinding.tvLastIssue.text = viewBinding.tvIssue.text
            fillLastIssueNum(NPStringFog.decode(""))
        }
    }


    /**
     * The list height is read only when the fragment is first created, so later size changes are
     * not passed in. The fragment is added to containerToday under a tag built from the class name
     * and hashCode; when it is already added, it is refreshed instead.
     */
    internal fun showTodayOrder() {
        if (todayOrderFragment == null) {
            todayOrderFragment =
                TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
        }
        todayOrderFragment?.let {
            if (!it.isAdded) {
                FragmentUtils.add(
                    childFragmentManager,
                    it,
                    viewBinding.containerToday.id,
                    TodayOrderFragment::class.java.simpleName + "" + it.hashCode(),
                    false
                )
            } else {
                it.autoRefresh()
            }
        }
    }

    //------------------------------- 重写 start---------------------

    override fun changeBottomHeight(i: Int) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(bean: CoinTypeBean) {
        // Only redraws the whole right list; no item data is changed here.
        mAdapterRightList.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(bean: OddsChangeBean) {
        val find =
            mAdapterRightList.items.find { it is FullDataPlayGroup && it.groupTag == bean.groupTag } as? FullDataPlayGroup
        find?.let {
            val tempFind = it.attribute?.find { att ->
                att.attrTag == bean.attributeTag
            }
            tempFind?.let { attt ->
                attt.odds = bean.odds
            }
            mAdapterRightList.notifyDataSetChanged()
        }
    }

    override fun changeTab2BetOrToday(tabBet: Boolean) {
        // Does nothing until isLoaded is true. performClick runs the handlers set in
        // lazyInitChild, so the selection flags, tab background, selTabCheckView and, for today,
        // showTodayOrder all update as they do for a real tap.
        if (isLoaded) {
            if (tabBet) {
                viewBinding.tvTypeBet.performClick()
            } else {
                viewBinding.tvTypeToday.performClick()
            }
        }
    }

    /**
     * The round has ended. The overlay is cleared, the time text and number placeholders are
     * reset, and, when hasNextQi is true, the next detail is requested with 0 and true instead of
     * the 200 and false used in lazyInitChild. isNextRequesting is set first so the detail
     * observer keeps the loading label hidden.
     */
    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()
        viewBinding.tvTime.text = NPStringFog.decode("")
        viewBinding.ivNum1.setNumIndex(0)
        viewBinding.ivNum2.setNumIndex(1)
        viewBinding.ivNum3.setNumIndex(2)
        if (hasNextQi) {
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId, 0, true)
        }
    }

    //List 中 刷新状态
    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(item: CpShoppingBean?, isDelAll: Boolean) {
        var delAttrId = item?.attrTag ?: NPStringFog.decode("")
        //是否是组合玩法
        val delGroupId = if (item?.isCombination == true) item.groupTag else NPStringFog.decode("")
        if (isDelAll) {
            val time = System.currentTimeMillis()
            mAdapterRightList.items.forEach {
                if (it is FullDataPlayGroup) {
                    it.attribute?.forEach { att ->
                        att.isSel = false
                    }
                    it.tempList?.forEach { att ->
                        att.isSel = false
                    }
                }
            }
            mAdapterRightList.notifyDataSetChanged()
            // Only measures and logs the elapsed milliseconds. The subtraction runs on the IO
            // dispatcher, and nothing in the list depends on it.
            lifecycleScope.launch {
                val query = withContext(Dispatchers.IO) {
                    System.currentTimeMillis() - time
                }
                val msg = NPStringFog.decode("") + query
                if (msg.isNotBlank()) {
                    AppConfig.logE(msg)
                }
            }
            return
        }

        val time = System.currentTimeMillis()
        for (data in mAdapterRightList.items) {
            if (data is FullDataPlayGroup) {
                //组合玩法 整组取消选中
                if (delGroupId.isNotBlank() && data.groupTag == delGroupId) {
                    data.attribute?.forEach { att ->
                        att.isSel = false
                    }
                    data.tempList?.forEach { att ->
                        att.isSel = false
                    }
                    mAdapterRightList.notifyDataSetChanged()
                    // Only the first group with a matching groupTag is cleared.
                    break
                }
                var isFind = false
                for (att in data.attribute ?: ArrayList()) {
                    if (att.attrTag == delAttrId) {
                        att.isSel = false
                        mAdapterRightList.notifyDataSetChanged()
                        isFind = true
                        break
                    }
                }
                // tempList is searched only when attribute had no match, so a tag present in both
                // is cleared only in attribute.
                if (!isFind) {
                    for (att in data.tempList ?: ArrayList()) {
                        if (att.attrTag == delAttrId) {
                            att.isSel = false
                            mAdapterRightList.notifyDataSetChanged()
                            isFind = true
                            break
                        }
                    }
                }
                if (isFind) {
                    break
                }
            }
        }
        lifecycleScope.launch {
            val cost = withContext(Dispatchers.IO) {
                System.currentTimeMillis() - time
            }
            AppConfig.logE("$cost")
        }
    }

    //购买
    override fun goBet(isFolowOnly: Boolean) {
        // The guards run in this order: network, isFengPan, then isNextRequesting. Each one exits
        // before any bet is built.
        if (!NetUtils.checkNetToast()) {
            return
        }
        if (isFengPan) {
            xmlToast(R.string.封盘中)
            return
        }
        if (isNextRequesting) {
            xmlToast(R.string.wating)
            return
        }
        val betList = ArrayList<BetsDataBean>()
        val shoppingList = mShoppingList.filter { it.hasEnableCount() }
        val enableList = ArrayList<CpShoppingBean>() //可用的数据

        // When sellFlag, the CpShoppingBean items in multiAdapterShopping, is non-empty, those
        // items are sent as they are. Otherwise each entry of mShoppingList that passes
        // hasEnableCount is used directly when mulMinCount is at most 1, or expanded through
        // getItemsMul.
        val sellFlag = multiAdapterShopping.items.filterIsInstance<CpShoppingBean>()
        if (sellFlag.isEmpty()) {
            shoppingList.forEach {
                if (it.mulMinCount <= 1) {
                    enableList.add(it)
                } else {
                    it.getItemsMul { mulList ->
                        enableList.addAll(mulList)
                    }
                }
            }
        } else {
            enableList.addAll(sellFlag)
        }

        enableList.forEach { item ->
            val attrTagList = ArrayList<String>()
            // Multi-pick entries, and those for which 是否是组外多选() returns true, carry their tags in
            // mulTags, which is split into separate attribute tags. All other entries send their
            // single attrTag.
            if (item.mulMinCount > 1 || item.是否是组外多选()) {
                attrTagList.addAll(item.mulTags.split(NPStringFog.decode("")))
            } else {
                attrTagList.add(item.attrTag)
            }
            val bean = BetsDataBean()
            bean.rateType = MMkvUtils.getCoinTypeID()
            // Scales the stored limits by the current coin type's typeRate, or by 1.0 when no coin
            // type is set. For example, a maxAmount of 500 with a typeRate of 7 gives a limit of
            // 3500, so an input of 4000 fails.
            val typeRate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
            val currentMoney = (item.inputMoney.to3point()).toDoubleMy()
            val maxVal = (item.maxAmount.to3point()).toDoubleMy()
            val minVal = (item.minAmount.to3point()).toDoubleMy()
            // A single out-of-range entry aborts the whole goBet through the return below, so
            // betList is discarded and no request is sent, even for earlier valid entries. The tip
            // is shown centered, only while the app is in the foreground, after any previous toast
            // is cancelled.
            if (currentMoney > (maxVal * typeRate)) { //输错了
                val tip =
                    xmlToString(R.string.投注金额不能高于) + " " + MoneyShowUtils2.getShowMoney3(maxVal * typeRate)
                if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                    val tip1 = tip.lowercase(Locale.ROOT)
                    if (tip1 != NPStringFog.decode("") && tip.contains("") == false && tip.contains(NPStringFog.decode("")) == false) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                    }
                }
                return
            } else if (currentMoney < (minVal * typeRate)) { //输错了
                val tip =
                    xmlToString(R.string.投注金额不能低于) + " " + MoneyShowUtils2.getShowMoney3(minVal * typeRate)
                if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                    val tip1 = tip.lowercase(Locale.ROOT)
                    if (tip1 != NPStringFog.decode("") && tip.contains("") == false && tip.contains(NPStringFog.decode("")) == false) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                    }
                }
                return
            }
            // The amount sent is to3point of the raw input, the same conversion used for the
            // comparison above.
            bean.betsAmount = item.inputMoney.to3point() //投注金额
            bean.stopBetTime = mStopByTime
            bean.lotteryId = mCpId
            bean.lotteryName = mCpName
            bean.seriesTag = mSeriesTag
            bean.issue = mCurrentQi
            //倍数
            bean.times = 1.0
            bean.attributes = attrTagList
            bean.playClassTag = item.playClassTag
            bean.playClassName = item.playClassName

            // A coupon id is attached only when the entry has a ticket with a non-null id.
            item.mTicketInfoBean?.let {
                val id = it.id
                if (id != null) {
                    bean.memberCouponId = id
                }
            }

            bean.orderGameName = "$mCpName${item.playClassName}"

            betList.add(bean)
        }

        // mIsGenDan mode sends the same bet list plus the bonus limit, estimated maximum win,
        // description and visibility type.
        if (mIsGenDan) {
            mViewModel.goBet(
                betList,
                defaultBonusLimit.toString(),
                estimateMaxWinAmount,
                mDescription,
                mGenDanVisibleType.toString()
            )
        } else {
            mViewModel.goBet(betList)
        }
    }

    //头部 title
    override fun initTitleName(name: String) {
        // Sets both title views, the same pair that fillTop fills.
        viewBinding.tvName.text = name
        viewBinding.tvName1.text = name
    }

    //view 初始化 数据请求
    override fun lazyInitChild() {
        // Reads both argument strings before anything else, because the number views, retry
        // handler and first request below all use mCpId.
        mCpId = arguments?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = arguments?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        // Each number view is set to the CpAnimInfo._快三 type and shows its position placeholder
        // until a result arrives.
        viewBinding.ivNum1.initByType(CpAnimInfo._快三)
        viewBinding.ivNum2.initByType(CpAnimInfo._快三)
        viewBinding.ivNum3.initByType(CpAnimInfo._快三)
        viewBinding.ivNum1.setNumIndex(0)
        viewBinding.ivNum2.setNumIndex(1)
        viewBinding.ivNum3.setNumIndex(2)


        cpBaseBinding.tvLoading.click {
            // Tapping the loading label after a failure repeats the detail request with 0 and
            // false.
            mViewModel.fun1RequestDetail(mCpId, 0, false)
        }
        //跟单方式
        viewBinding.group.isVisible = !mIsGenDan
        viewBinding.llBuy.isVisible = !mIsGenDan
        viewBinding.llGenDan.isVisible = mIsGenDan

        //封盘浮层
        viewBinding.vFpTop.visibleGone(!mIsGenDan)

        viewBinding.vMore.click {
            // Toggles history based on whether vHistoryHolder1 is currently visible.
            var flag = viewBinding.vHistoryHolder1.visibility == View.VISIBLE
            showHideHistory(!flag)
        }

        viewBinding.vHistoryHolder1.click {  }

        cpBaseBinding.vKeyHolder.click {
            viewBinding.vHistoryHolder1.performClick()
        }

        viewBinding.tvTypeBet.click {
            viewBinding.tvTypeBet.isSelected = true
            viewBinding.tvTypeToday.isSelected = false
            viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
            selTabCheckView(1)
        }
        viewBinding.tvTypeChat.click {
            selTabCheckView(2)
        }
        viewBinding.tvTypeToday.click {
            viewBinding.tvTypeBet.isSelected = false
            viewBinding.tvTypeToday.isSelected = true
            viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_right)
            selTabCheckView(3)
            showTodayOrder()
        }
        //默认选中投注TAB
        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)

        viewBinding.tvName.click {  }
        // The first request passes 200; the retry handler and countDownFinish pass 0.
        mViewModel.fun1RequestDetail(mCpId, 200, false)
    }

    override fun onBackPress(): Boolean {
        // Back first closes the history panel and consumes the press; otherwise the base class
        // handles it.
        return if (viewBinding.vHistoryHolder1.visibility == View.VISIBLE) {
            showHideHistory(false)
            true
        } else {
            super.onBackPress()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        // Only in mIsGenDan mode, the last result is reapplied from lastNumLiveData's current
        // value before super.onResume. Unlike the observer, this fills tvLastIssue but not
        // tvLastIssue1.
        if (mIsGenDan) {
            val lastLotteryBean = mViewModel.lastNumLiveData.value
            if (lastLotteryBean == null) {
                viewBinding.ivNum1.setNumIndex(0)
                viewBinding.ivNum2.setNumIndex(1)
                viewBinding.ivNum3.setNumIndex(2)
            } else {
                fillIssue(viewBinding.tvLastIssue, lastLotteryBean.issue)
                fillLastIssueNum(lastLotteryBean.lotteryNo)
            }
        }
        super.onResume()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        //左侧tag
        mAdapterLeftMenu.register(
            FullDataPlay::class.java,
            CpLeftMenuItem { item ->
                if (!item.isSel) {
                    mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                        .forEach { fdp -> fdp.isSel = fdp.playTag == item.playTag }
                    mAdapterRightTab.items = ArrayList<Any>()
                    mAdapterRightList.items = ArrayList<Any>()
                    mAdapterLeftMenu.notifyDataSetChanged()
                    mAdapterRightTab.notifyDataSetChanged()
                    mAdapterRightList.notifyDataSetChanged()
                    mCpRightListParentK3Item?.let {
                        it.mLeftTag = item.playTag ?: NPStringFog.decode("")
                    }
                    mViewModel.changeLeftMenu(mCpId, item.playTag ?: NPStringFog.decode(""))
                }
                if (mIsGenDan) {
                    clearShopping(true)
                }
            }
        )
        viewBinding.recyclerLeft.adapter = mAdapterLeftMenu
        //右侧顶部tab
        mAdapterRightTab.register(
            FullDataPlayClass::class.java,
            CpRightTabItem { item ->
                if (!item.isSel) {
                    mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                        .forEach { fdpc -> fdpc.isSel = fdpc.tag == item.tag }
                    mAdapterRightList.items = ArrayList<Any>()
                    mAdapterRightTab.notifyDataSetChanged()
                    mAdapterRightList.notifyDataSetChanged()
                    // The new tab request also needs the currently selected left menu tag.
                    val leftTag =
                        mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().find { it.isSel }
                            ?.playTag ?: NPStringFog.decode("")
                    mCpRightListParentK3Item?.let {
                        it.mTabTag = item.tag ?: NPStringFog.decode("")
                    }
                    mViewModel.changeRightTopTab(mCpId, leftTag, item.tag ?: NPStringFog.decode(""))
                }
                if (mIsGenDan) {
                    clearShopping(true)
                }
            }
        )
        viewBinding.recyclerRightTop.adapter = mAdapterRightTab

        // The binder takes three callbacks: a rule request for a group, a multi-pick handler that
        // returns true when a pick is refused, and a single-pick handler.
        mAdapterRightList.register(
            FullDataPlayGroup::class.java,
            CpRightListParentK3Item(mIsGenDan, {
                mViewModel.requestRuleByLottery(mIdStr, it, true)
            }, {
                // 这个是选中按钮，返回true表示未能选中
                attr: FullDataAttribute, group: FullDataPlayGroup, isSetSel: Boolean, minMulti: Int, maxMulti: Int ->
                var isReturn = false
                //先判断有没有
                val find = mShoppingList.find { it.groupTag == group.groupTag }
                if (isSetSel) {
                    if (find == null) {
                        //找出左侧  找出正在选择的tab
                        val leftMenuTag =
                            mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().find { it.isSel }

                        //找出右侧  正在选择的tab
                        val rightTabTag =
                            mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                                .find { it.isSel }

                        val item = CpShoppingBean(
                            mCpId,
                            mCpName,
                            mSeriesTag,
                            attr.attrTag,
                            leftMenuTag?.playName ?: NPStringFog.decode(""),
                            leftMenuTag?.playTag ?: NPStringFog.decode(""),
                            rightTabTag?.name ?: NPStringFog.decode(""),
                            rightTabTag?.tag ?: NPStringFog.decode(""),
                            group.groupName ?: NPStringFog.decode(""),
                            group.tempGroupName,
                            group.groupTag ?: NPStringFog.decode(""),
                            attr.attrName ?: NPStringFog.decode(""),
                            attr.attrTag ?: NPStringFog.decode(""),
                            attr.odds ?: NPStringFog.decode(""),
                            attr.maxAmount ?: NPStringFog.decode(""),
                            attr.minAmount ?: NPStringFog.decode(""),
                        )
                        item.mulItems.add(attr)
                        item.mulMinCount = minMulti
                        item.mulMaxCount = maxMulti
                        item.isSel = true
                        addShopping(item)
                        isReturn = false
                    } else {
                        // Refuses the pick once mulItems has reached mulMaxCount. For example,
                        // with a maximum of 3 and three picks already made, a fourth shows a toast
                        // and returns true, so the binder leaves it unselected.
                        if (find.mulItems.size >= find.mulMaxCount) {
                            xmlToast(R.string.已达最大可选数量)
                            isReturn = true
                        } else {
                            find.mulItems.add(attr)
                            refreshShoppingByMul()
                            isReturn = false
                        }
                    }
                } else {
                    find?.let { shop ->
                        shop.mulItems?.let { item ->
                            //删除
                            val filterList =
                                item.filter { it.attrTag != attr.attrTag }
                            // Removing the last pick drops the whole entry from mShoppingList;
                            // otherwise the remaining picks are written back into mulItems.
                            if (filterList.isEmpty()) {
                                mShoppingList.remove(find)
                            } else {
                                shop.mulItems.clear()
                                shop.mulItems.addAll(filterList)
                            }
                            isReturn = false
                            refreshShoppingByMul()
                        }
                    }
                }
                // The phone vibrates only for accepted changes and only when the vibration setting
                // is on.
                if (!isReturn && MMkvUtils.getVibration()) {
                    VibrateUtils.vibrate(100L)
                }
                isReturn
            }, { attr, group, isSetSel /*这个是选中 红色说明*/ ->
                if (mIsGenDan) {
                    //如果是选中,,要先将其他所有的选中删除
                    if (isSetSel) {
                        //删除
                        mShoppingList.toList().forEach {
                            if (attr.attrTag != it.attrTag) {
                                delShopping(it.attrTag)
                            }
                        }
                        mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().forEach { item ->
                            if (item.groupTag != attr.playGroupTag) {
                                item.attribute?.forEach { att ->
                                    att.isSel = false
                                }
                            }
                        }
                        mAdapterRightList.notifyDataSetChanged()
                    }
                }
                if (isSetSel) {
                    //找出左侧  找出正在选择的tab
                    val leftMenuTag =
                        mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().find { it.isSel }

                    //找出右侧  正在选择的tab
                    val rightTabTag =
                        mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().find { it.isSel }
                    val item = CpShoppingBean(
                        mCpId,
                        mCpName,
                        mSeriesTag,
                        attr.attrTag,
                        leftMenuTag?.playName ?: NPStringFog.decode(""),
                        leftMenuTag?.playTag ?: NPStringFog.decode(""),
                        rightTabTag?.name ?: NPStringFog.decode(""),
                        rightTabTag?.tag ?: NPStringFog.decode(""),
                        group.groupName ?: NPStringFog.decode(""),
                        group.tempGroupName,
                        group.groupTag ?: NPStringFog.decode(""),
                        if (attr.show3Name) (attr.attrName ?: NPStringFog.decode("")) + "," + (attr.attrName
                            ?: NPStringFog.decode("")) + "," + (attr.attrName ?: NPStringFog.decode("")) else {
                            if (attr.show2Name) (attr.attrName ?: NPStringFog.decode("")) + "," + (attr.attrName
                                ?: NPStringFog.decode("")) else attr.attrName ?: NPStringFog.decode("")
                        },
                        attr.attrTag ?: NPStringFog.decode(""),
                        attr.odds ?: NPStringFog.decode(""),
                        attr.maxAmount ?: NPStringFog.decode(""),
                        attr.minAmount ?: NPStringFog.decode(""),
                    )
                    addShopping(item)
                } else {
                    delShopping(attr.attrTag ?: NPStringFog.decode(""))
                }
                // Unlike the multi-pick handler, this one vibrates for every change when the
                // setting is on.
                if (MMkvUtils.getVibration()) {
                    VibrateUtils.vibrate(100L)
                }
            }).apply { this@CPK3Fragment.mCpRightListParentK3Item = this },
        )
        viewBinding.recyclerRightBottom.adapter = mAdapterRightList
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerObserve() {
        mViewModel.detailInfoLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                cpBaseBinding.tvLoading.text = xmlToString(R.string.加载中)
                // A Start caused by countDownFinish leaves the full-screen loading label hidden,
                // so the next issue loads behind the current screen.
                if (!isNextRequesting) {
                    cpBaseBinding.tvLoading.visible()
                }
            } else if (it is DataState.SuccessRefresh) {
                isNextRequesting = false
                cpBaseBinding.tvLoading.gone()
                it.data?.let { bean ->
                    fillTop(bean)
                }
            } else if (it is DataState.FailRefresh) {
                isNextRequesting = false
                // On failure the label stays in place with a retry message chosen by connectivity,
                // and the retry tap handler from lazyInitChild requests again.
                if (NetworkUtils.isConnected()) {
                    cpBaseBinding.tvLoading.text =
                        xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    cpBaseBinding.tvLoading.text =
                        xmlToString(R.string.网络异常点击屏幕重试)
                }
                it.exc.toast()
            }
        })
        )
        //上期结果
        mViewModel.lastNumLiveData.observe(this, MyObserver { lotteryBean ->
            if (lotteryBean == null) {
                viewBinding.ivNum1.setNumIndex(0)
                viewBinding.ivNum2.setNumIndex(1)
                viewBinding.ivNum3.setNumIndex(2)
            } else {
                fillIssue(viewBinding.tvLastIssue, lotteryBean.issue)
                fillIssue(viewBinding.tvLastIssue1, lotteryBean.issue)
                fillLastIssueNum(lotteryBean.lotteryNo)
            }
        })
        //左侧
        mViewModel.leftMenuInfo.observe(this, MyObserver { list ->
            val find = list.find { it.isSel }
            // The binder's left tag is updated from the selected item before the adapter receives
            // the new list.
            find?.playTag?.let { playTag ->
                mCpRightListParentK3Item?.let {
                    it.mLeftTag = playTag
                }
            }
            mAdapterLeftMenu.items = list
            mAdapterLeftMenu.notifyDataSetChanged()
        })
        //右侧Tag
        mViewModel.rightTabInfo.observe(this, MyObserver { list ->
            val findTag = list.find { it.isSel }
            findTag?.tag?.let { tag ->
                mCpRightListParentK3Item?.let {
                    it.mTabTag = tag
                }
            }
            // The tab row is shown only when there are at least two tabs.
            viewBinding.recyclerRightTop.visibleGone(list.size > 1)
            mAdapterRightTab.items = list
            mAdapterRightTab.notifyDataSetChanged()
        })
        //列表数据
        mViewModel.rightListInfo.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                // This loading view is the list's own, separate from the base layout's loading
                // label used for the detail request.
                viewBinding.tvLoading.visible()
            } else if (it is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                it.data?.let { list ->
                    mAdapterRightList.items = list
                    mAdapterRightList.notifyDataSetChanged()
                }
            } else if (it is DataState.FailRefresh) {
                mAdapterRightList.items = ArrayList()
                mAdapterRightList.notifyDataSetChanged()
            }
        }))
        //投注结果
        mViewModel.betResultLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                mLoadingDialog?.show()
            } else if (it is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                // A successful bet empties the shopping list and closes the amount keyboard if its
                // bar is showing. The toast text depends on mIsGenDan.
                clearShopping(true)
                if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) {
                    closeKeyboard()
                }
                if (mIsGenDan) {
                    xmlToast(R.string.推单成功)
                } else {
                    xmlToast(R.string.投注成功)
                }
            } else if (it is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                it.exc.toast()
            }
        }))
    }

    //------------------------------- 重写 end---------------------

    fun showHideHistory(show: Boolean) {
        // Opening history reserves 12dp of bottom margin when today's orders are visible and 112dp
        // otherwise. It also hides the shopping button and counter and turns ivMore by 180
        // degrees. Closing restores a 12dp margin, shows the shopping button, and shows the
        // counter only when mShoppingList has entries.
        val layoutParams = viewBinding.containerFragment.layoutParams
        if (show) {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                if (viewBinding.containerToday.isVisible) 12.dp2px()
                else 112.dp2px()
            viewBinding.vHistoryHolder1.visible()
            cpBaseBinding.vKeyHolder.visible()
            cpBaseBinding.flShopping.gone()
            cpBaseBinding.tvShoppingNum.gone()
            viewBinding.containerFragment.visible()
            viewBinding.ivMore.rotation = 180f

            // The history fragment is created once with mSeriesTag and mCpId. It is added on the
            // first show and auto-refreshed on later shows.
            if (historyFragment == null) {
                historyFragment = HistoryK3Fragment.newInstance(mSeriesTag, mCpId)
            }
            historyFragment?.let {
                if (!it.isAdded) {
                    FragmentUtils.add(
                        childFragmentManager,
                        it,
                        viewBinding.containerFragment.id,
                        HistoryK3Fragment::class.java.simpleName + "" + it.hashCode(),
                        false
                    )

                } else {
                    it.autoRefresh()
                }
            }
        } else {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 12.dp2px()
            viewBinding.vHistoryHolder1.gone()
            cpBaseBinding.vKeyHolder.gone()
            cpBaseBinding.flShopping.visible()
            cpBaseBinding.tvShoppingNum.visibleGone(mShoppingList.isNotEmpty())
            viewBinding.containerFragment.gone()
            viewBinding.ivMore.rotation = 0f
        }

    }

    @SuppressLint("")
    override fun showTimeBuy(timeLong: Long) {
        // The open-betting tick clears isFengPan and draws the time in the theme color.
        isFengPan = false
        showTime(timeLong, ColorUtils.getColor(R.color.color_theme_642))
    }

    override fun showTimeSeal(timeLong: Long, timeLong1: Long) {
        // The closed-phase tick sets isFengPan, draws the time in a parsed color and updates the
        // overlay with both remaining times.
        isFengPan = true
        showTime(timeLong, ColorUtil.parseColor(NPStringFog.decode("")))
        showFengPanOver(timeLong, timeLong1)
    }
}
