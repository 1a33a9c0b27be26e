/*
 * Drives the betting screen for one lottery whose results hold five numbers, with the current and
 * previous issue, a countdown, a three-level play picker, and bet, chat and today's-orders tabs.
 * Data arrives through view-model LiveData observed in registerObserve. fillTop stores the issue
 * and stop time, fills the last result and starts the base countdown, whose hooks switch isFengPan
 * and, when it ends, request the next issue with isNextRequesting set, so goBet refuses bets until
 * the reply comes. Choosing a left menu item reloads the tab row, choosing a tab reloads the
 * attribute list, and toggling an attribute adds or removes a CpShoppingBean that goBet turns into
 * BetsDataBean requests.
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
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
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
import com.alnonia.module_member.buycp.history.suspend.HistorySSCFragment
import com.alnonia.module_member.databinding.FragmentCpSscBinding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpRightListParentItem
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.item.LastSSCHistoryItem
import com.alnonia.module_member.utils.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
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
import rdc.live.lottery.utils.LotteryDataUtils

class CPSSCFragment : CPBaseFragment<FragmentCpSscBinding>() {

	// region Fragment相关
	private var todayOrderFragment: TodayOrderFragment? = null
	/**
	 * Created on first use in showHideHistory and then reused; later openings only call
	 * autoRefresh on it.
	 */
	private var historyFragment: HistorySSCFragment? = null
	// endregion

	// region 请求时使用的字段
	var mCpId = ""
	/**
	 * Set from mCpId at construction, when both are still empty; lazyInitChild overwrites both
	 * from the arguments.
	 */
	private var mSeriesTag = mCpId
	// endregion

	private var isFengPan = false           //是否是封盘中？
	/**
	 * Set from the inverse of noIssue in fillTop; countDownFinish auto-requests the next issue
	 * only while this is true.
	 */
	private var hasNextQi = true         //当前期后面是否还有下一期
	/**
	 * True from countDownFinish until the detail request succeeds or fails; while set, goBet
	 * refuses to bet and the loading overlay stays hidden.
	 */
	private var isNextRequesting = false    //是否正在请求下一期

	/**
	 * Holds the previous draw's numbers as strings, or the five placeholders from
	 * CPUtils2.getEmptyNums when there is no result.
	 */
	private var mAdapterTopLastNum = MultiTypeAdapter()     //上一期开奖号码
	private var mAdapterLeftMenu = MultiTypeAdapter()      //左侧的玩法分类数据列表
	private var mAdapterRightTab = MultiTypeAdapter()      //右侧的这个大分类下的所有小分类
	private var mAdapterRightList = MultiTypeAdapter()     //右侧长列表的数据

	/**
	 * Mirror of the last-number adapter items that the second LastSSCHistoryItem callback reads to
	 * compute sum, big/small, odd/even and dragon/tiger.
	 */
	private var tempLastNum: List<String>? = null

	override fun lazyInitChild() {
		// Both values come from the fragment arguments and fall back to empty strings when the
		// arguments are missing.
		mCpId = arguments?.getString(NPStringFog.decode(""), "") ?: ""
		mSeriesTag = arguments?.getString(NPStringFog.decode(""), "") ?: ""

		//封盘文字容器
		cpBaseBinding.tvLoading.setOnClickListener {
			// 点击重新请求数据
			mViewModel.fun1RequestDetail(mCpId, 0L, false)
		}

		//根据是不是跟单显示不同数据
		viewBinding.group.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
		// In follow-order mode the normal buy bar and group are hidden and the follow-order bar is
		// shown instead; the sealed header only shows outside that mode.
		viewBinding.llBuy.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
		viewBinding.llGenDan.visibility = if (mIsGenDan) View.VISIBLE else View.GONE
		viewBinding.vFpTop.visibleGone(!mIsGenDan)

		//点击更多弹起历史投注记录列表
		viewBinding.vMore.setOnClickListener {
			// Toggles the history panel based on whether its dim overlay is currently shown.
			showHideHistory(!viewBinding.vHistoryHolder1.isVisible)
		}

		//点击遮罩关闭弹起的历史记录和键盘
		viewBinding.vHistoryHolder1.setOnClickListener {
			// Tapping either overlay closes the history and the keyboard, but only while the
			// history is actually open.
			if (viewBinding.vHistoryHolder1.isVisible) {
				showHideHistory(false)
				closeKeyboard()
			}
		}
		cpBaseBinding.vKeyHolder.setOnClickListener {
			if (viewBinding.vHistoryHolder1.isVisible) {
				showHideHistory(false)
				closeKeyboard()
			}
		}

		//投注今日投注聊天
		viewBinding.tvTypeBet.setOnClickListener {
			// Tab ids are 1 for betting, 2 for chat and 3 for today's orders; only tab 3 also
			// loads its child fragment.
			selTabCheckView(1)
		}
		viewBinding.tvTypeChat.setOnClickListener {
			selTabCheckView(2)
		}
		viewBinding.tvTypeToday.setOnClickListener {
			selTabCheckView(3)
			showTodayOrder()
		}
		// Starts on the betting tab, which showFengPanOver and hideFengPanOver read through
		// tvTypeBet.isSelected.
		viewBinding.tvTypeBet.isSelected = true
		viewBinding.tvTypeToday.isSelected = false
		viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)

		viewBinding.tvName.setOnClickListener { }

		// Initial detail load; the third argument is true only on the next-issue request made in
		// countDownFinish.
		mViewModel.fun1RequestDetail(mCpId, 200L, false)
	}

	//region 选项卡显示与隐藏
	fun selTabCheckView(position: Int) {
		// Any other position changes nothing. On the bet tab the sealed view and the bottom buy
		// bar are mutually exclusive, picked by isFengPan.
		when (position) {
			1 -> {// 投注
				viewBinding.containerToday.gone()
				viewBinding.containerChat.gone()
				KeyboardUtils.hideSoftInput(mActivity)
				viewBinding.fpView.visibleGone(isFengPan)
				cpBaseBinding.clBottom.visibleGone(!isFengPan)
				viewBinding.vFpTop.visible()
			}
			2 -> {// 聊天
				viewBinding.vFpTop.gone()
				viewBinding.fpView.gone()
				cpBaseBinding.clBottom.gone()
				viewBinding.containerToday.gone()
				viewBinding.containerChat.visible()
			}
			3 -> {// 今日投注
				viewBinding.vFpTop.gone()
				viewBinding.fpView.gone()
				cpBaseBinding.clBottom.gone()
				viewBinding.containerToday.visible()
				viewBinding.containerChat.gone()
				KeyboardUtils.hideSoftInput(mActivity)
			}
		}
	}
	//endregion

	fun getTempLastNum() = tempLastNum

	fun setTempLastNum(tempLastNum: List<String>?) {
		this.tempLastNum = tempLastNum
	}

	//今日投注不可见时底部间距为112
	fun showHideHistory(show: Boolean) {
		// Example: opening while today's orders are visible gives a 12 dp bottom margin, otherwise
		// 112 dp; closing always restores 12 dp.
		val containerFragmentLayoutParams = viewBinding.containerFragment.layoutParams
		if (show) {
			if (containerFragmentLayoutParams is ViewGroup.MarginLayoutParams) {
				containerFragmentLayoutParams.bottomMargin = if (viewBinding.containerToday.isVisible) 12.dp2px() else 112.dp2px()
			}
			viewBinding.vHistoryHolder1?.visible()
			cpBaseBinding.vKeyHolder.visible()
			cpBaseBinding.flShopping.gone()
			cpBaseBinding.tvShoppingNum.gone()
			viewBinding.containerFragment?.visible()
			viewBinding.ivMore.rotation = 180f

			// The history fragment is created once with mSeriesTag and mCpId, so later changes to
			// those fields do not reach it.
			if (null == historyFragment) {
				historyFragment = HistorySSCFragment.newInstance(mSeriesTag, mCpId)
			}
			historyFragment?.let {

				// Added once under a tag of class name plus hash code; when it is already attached
				// it is refreshed instead of added again.
				if (!it.isAdded) {
					val simpleName = HistorySSCFragment::class.java.simpleName
					FragmentUtils.add(childFragmentManager, it, viewBinding.containerFragment.id, "$simpleName${it.hashCode()}", false)
				} else {
					it.autoRefresh()
				}
			}
		} else {
			if (containerFragmentLayoutParams is ViewGroup.MarginLayoutParams) {
				containerFragmentLayoutParams.bottomMargin = 12.dp2px()
			}
			viewBinding.vHistoryHolder1?.gone()
			cpBaseBinding.vKeyHolder.gone()
			cpBaseBinding.flShopping.visible()
			// The cart count badge returns only when the cart holds at least one entry.
			cpBaseBinding.tvShoppingNum.visibleGone(mShoppingList.isNotEmpty())
			viewBinding.containerFragment?.gone()
			viewBinding.ivMore.rotation = 0f
		}
	}

	override fun changeTab2BetOrToday(isToBet: Boolean) {
		// Ignored until the fragment has loaded, because the views it clicks are set up in
		// lazyInitChild.
		if (!isLoaded) return
		if (isToBet) {
			// performClick runs the tab listeners, so switching to today's orders also creates or
			// refreshes TodayOrderFragment.
			viewBinding.tvTypeBet.performClick()
		} else {
			viewBinding.tvTypeToday.performClick()
		}
	}

	/**
	 * 填充上一期的开奖号码
	 */
	@SuppressLint("NotifyDataSetChanged")
	private fun fillLastIssueNum(lastLotteryNo: String) {
		// Each non-blank piece is parsed to Int and turned back into a string, so "07" is shown as
		// "7"; a non-numeric piece throws NumberFormatException.
		val list = arrayListOf<Int>()
		lastLotteryNo.split(NPStringFog.decode("")).forEach {
			if (it.isNotBlank()) {
				list.add(it.toInt())
			}
		}
		mAdapterTopLastNum.items = list.map { it.toString() }

		// Kept in step with the adapter items so the summary callback reads the same numbers the
		// row shows.
		tempLastNum = list.map { it.toString() }.toMutableList()

		mAdapterTopLastNum.notifyDataSetChanged()
	}

	/**
	 * 当前期和上一期的信息
	 *
	 * @see LotteryBean
	 */
	@SuppressLint("NotifyDataSetChanged")
	private fun fillTop(data: LotteryBean) {
		// noIssue true means no later issue exists, which stops countDownFinish from chaining
		// another request.
		hasNextQi = data.noIssue.not()

		//标题
		val lotteryName = data.lotteryName ?: ""
		// A blank name from the server falls back to mCpName for both title views.
		viewBinding.tvName.text = lotteryName.ifBlank { mCpName }
		viewBinding.tvName1.text = lotteryName.ifBlank { mCpName }

		//当前期的 期号 停止投注时间
		mCurrentQi = data.issue ?: ""
		// mCurrentQi and mStopByTime are copied into every BetsDataBean in goBet, so bets always
		// target the issue last filled here.
		mStopByTime = toLongMy(data.stopBetTime)

		fillIssue(viewBinding.tvIssue, data.issue ?: "")

		//上期结果（没返回时是空）
		if (data.lastLotteryNo.isNullOrBlank()) {
			// A missing previous result shows placeholders and also resets tempLastNum, so the
			// summary callback has no numbers to total.
			mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)

			tempLastNum = CPUtils2.getEmptyNums(5)

			mAdapterTopLastNum.notifyDataSetChanged()
		} else {
			fillIssue(viewBinding.tvLastIssue, data.lastIssue ?: "")
			fillIssue(viewBinding.tvLastIssue1, data.lastIssue ?: "")

			//上期开奖结果
			fillLastIssueNum(data.lastLotteryNo ?: "")
		}

		//封盘时间 开奖时间 系统时间
		startCountDownTime(toDoubleMy(data.stopBetTime).toLong(), toDoubleMy(data.lotteryTime).toLong(), toDoubleMy(data.systemTime).toLong())
	}

	//可投注时的倒计时
	@SuppressLint
	override fun showTimeBuy(time: Long) {
		// Leaving the sealed state here is what lets goBet accept bets again.
		isFengPan = false

		showTime(time, ColorUtils.getColor(R.color.color_theme_642))
	}

	//封盘中的倒计时
	override fun showTimeSeal(time: Long, time2: Long) {
		// Sealed: goBet refuses bets, and the countdown also drives the sealed overlay with both
		// times.
		isFengPan = true
		showTime(time, ColorUtil.parseColor(NPStringFog.decode("")))
		showFengPanOver(time, time2)
	}

	//封盘中状态下 显示封盘view
	private fun showFengPanOver(time: Long, time2: Long) {
		cpBaseBinding.clBottom.gone()
		// The sealed overlay shows only while the bet tab is selected; the buy bar is hidden on
		// every tab.
		viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
		viewBinding.fpView.updateTime(time, time2)
	}

	//封盘结束了 隐藏封盘view
	private fun hideFengPanOver() {
		viewBinding.fpView.gone()
		// The buy bar comes back only if the bet tab is selected, so the chat and today tabs stay
		// unchanged.
		cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
	}

	@SuppressLint("NotifyDataSetChanged")
	private fun showTime(time: Long, color: Int) {
		// Splits milliseconds into parts: 3,725,000 ms gives hour 1, minute 2 and second 5.
		val hour = time / (60 * 60 * 1000)
		val minute = time % (60 * 60 * 1000) / (60 * 1000)
		val second = time % (60 * 60 * 1000) % (60 * 1000) / 1000

		val sb = StringBuilder()
		sb.append(if (hour < 10) "" + hour else "" + hour)
			.append("")
			.append(if (minute < 10) "" + minute else "" + minute)
			.append("")
			.append(if (second < 10) "" + second else "" + second)
		viewBinding.tvTime.text = sb.toString()
		viewBinding.tvTime.setTextColor(color)

		//封盘最后5秒置空
		if (isFengPan && hour == 0L && minute == 0L && second <= 5) {
			//当前期号显示为上期
			viewBinding.tvLastIssue.text = viewBinding.tvIssue.text

			//上期开奖号码置空
			val o = mAdapterTopLastNum.items.firstOrNull()
			// During the last five seconds of sealing, the previous-issue label takes the current
			// issue text, and the numbers reset only if the first item is not already blank, so
			// repeated ticks do not rebind the list.
			if (o != null && o.toString().isNotBlank() && o.toString() != "") {
				mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)
				mAdapterTopLastNum.notifyDataSetChanged()
			}
		}
	}

	override fun initTitleName(name: String) {
		viewBinding.tvName.text = name
		viewBinding.tvName1.text = name
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun countDownFinish() {
		// Countdown end clears the sealed state and resets the numbers to placeholders before
		// asking for the next issue.
		isFengPan = false
		hideFengPanOver()
		viewBinding.tvTime.text = ""

		mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)

		tempLastNum = CPUtils2.getEmptyNums(5)

		mAdapterTopLastNum.notifyDataSetChanged()

		//如果当前期后边还有期的话 自动请求下一期
		if (hasNextQi) {
			// Marked before the request so goBet and the loading overlay treat this reload as a
			// background next-issue fetch.
			isNextRequesting = true
			mViewModel.fun1RequestDetail(mCpId, 0L, true)
		}
	}

	override fun changeBottomHeight(shoppingSize: Int) {}

	//region 右侧变化
	@SuppressLint("NotifyDataSetChanged")
	override fun changeRightOdds(bean: OddsChangeBean) {
		//找到赔率变化的分组和属性 然后改
		mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().firstOrNull { it.groupTag == bean.groupTag }?.let { group ->
			group.attribute?.firstOrNull {
				// Only the first group matching groupTag and its first attribute matching
				// attributeTag are updated; the list rebinds even when no attribute matched, as
				// long as the group did.
				it.attrTag == bean.attributeTag
			}?.let {
				it.odds = bean.odds
			}

			mAdapterRightList.notifyDataSetChanged()
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun changeCoinType(bean: CoinTypeBean) {
		// Only rebinds the rows; the item views read the coin type themselves when bound.
		mAdapterRightList.notifyDataSetChanged()
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun delByShopping(bean: CpShoppingBean?, isClear: Boolean) {
		// A null bean gives an empty attrTag, which can match only an attribute whose tag is also
		// empty.
		val attrTag = bean?.attrTag ?: ""

		val time = System.currentTimeMillis()

		// Clearing deselects every attribute in every group, then times loadShoppingTime on the IO
		// dispatcher and logs the result.
		if (isClear) {
			//遍历列表 把所有属性的选中状态都置为false
			mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().forEach { group ->
				group.attribute?.forEach { it.isSel = false }
			}

			mAdapterRightList.notifyDataSetChanged()

			lifecycleScope.launch {
				val totalTime = withContext(Dispatchers.IO) {
					loadShoppingTime(this@CPSSCFragment, time)
				}
				val message = NPStringFog.decode("") + totalTime
				if (message.isNotBlank()) {
					AppConfig.logE(message)
				}
			}
		} else {
			//遍历列表 把匹配到的attrTag的改为false
			val fullDataAttribute = mAdapterRightList.items
				.filterIsInstance<FullDataPlayGroup>()
				.flatMap { it.attribute ?: arrayListOf() }
				.firstOrNull { attribute -> attribute.attrTag == attrTag }

			// Only the first attribute with the tag across all groups is deselected;
			// delByShoppingBlock runs even when nothing matched.
			fullDataAttribute?.let {
				it.isSel = false
				mAdapterRightList.notifyDataSetChanged()
			}
			lifecycleScope.launch {
				delByShoppingBlock(time, attrTag)
			}
		}
	}

	override fun goBet(isOnlyCalc: Boolean) {
		// Bets are refused in order: no network, sealed, then a pending next-issue request.
		if (false == NetUtils.checkNetToast()) {
			return
		}

		if (isFengPan) {
			xmlToast(R.string.封盘中)
			return
		}

		//下一期在请求中 不能投注
		if (isNextRequesting) {
			xmlToast(R.string.wating)
			return
		}

		// One BetsDataBean per cart entry, each carrying a single attribute tag.
		val betsList = ArrayList<BetsDataBean>()
		//一次构造多个对象
		mShoppingList.forEach { cpShoppingBean ->
			val fuck = mutableListOf<String>()
			fuck.add(cpShoppingBean.attrTag)
			val betsDataBean = BetsDataBean()

			val coinTypeInBet = MMkvUtils.getCoinTypeID()
			betsDataBean.rateType = coinTypeInBet

			//单次投注金额最大值 最小值 -- 单个单个投注的
			val typeRate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
			// Limits are scaled by the coin rate, defaulting to 1.0: maxAmount "100" with typeRate
			// 7.0 gives a cap of 700, so an input of 800 stops the whole submission.
			val toDoubleInputMoney = toDoubleMy(cpShoppingBean.inputMoney.to3point())
			val toDoubleConfigMoneyMax = toDoubleMy(cpShoppingBean.maxAmount.to3point()) * typeRate
			val toDoubleConfigMoneyMin = toDoubleMy(cpShoppingBean.minAmount.to3point()) * typeRate

			if (toDoubleInputMoney > toDoubleConfigMoneyMax) {
				val string = xmlToString(R.string.投注金额不能高于) + " " + MoneyShowUtils2.getShowMoney3(toDoubleConfigMoneyMax)
				if (string.isNotBlank() && AppUtils.isAppDebug() && string.lowercase() != "" && false == string.contains("") && false == string.contains("")) {
					ToastUtils.cancel()
					ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(string)
				}
				// A single entry outside its limits returns before any request, so none of the
				// entries are sent.
				return
			} else if (toDoubleInputMoney < toDoubleConfigMoneyMin) {
				val string = xmlToString(R.string.投注金额不能低于) + " " + MoneyShowUtils2.getShowMoney3(toDoubleConfigMoneyMin)
				if (string.isNotBlank() && AppUtils.isAppDebug() && string.lowercase() != "" && false == string.contains("") && false == string.contains("")) {
					ToastUtils.cancel()
					ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(string)
				}
				return
			}

			betsDataBean.betsAmount = cpShoppingBean.inputMoney.to3point()
			betsDataBean.stopBetTime = mStopByTime
			betsDataBean.lotteryId = mCpId
			betsDataBean.lotteryName = mCpName
			betsDataBean.seriesTag = mSeriesTag
			betsDataBean.issue = mCurrentQi
			// Each bet is sent with one multiple; the amount is the entry's input money.
			betsDataBean.times = 1.0
			betsDataBean.attributes = fuck
			betsDataBean.playClassTag = cpShoppingBean.playClassTag
			betsDataBean.playClassName = cpShoppingBean.playClassName
			cpShoppingBean.mTicketInfoBean?.let {
				it.id?.let { id ->
					betsDataBean.memberCouponId = id
				}
			}
			// A coupon id is attached only when the entry has a ticket with a non-null id.
			betsDataBean.orderGameName = mCpName + "" + cpShoppingBean.playClassName

			betsList.add(betsDataBean)
		}

		// Follow-order mode sends the bonus limit, estimated max win, description and visibility
		// type along with the bets.
		if (mIsGenDan) {
			mViewModel.goBet(betsList,
				defaultBonusLimit.toString(),
				estimateMaxWinAmount,
				mDescription,
				mGenDanVisibleType.toString())
		} else {
			mViewModel.goBet(betsList)
		}
	}
	//endregion

	/**
	 * 注册适配器 - 包括上期号码 左侧菜单 右侧大分类 右侧列表
	 */
	@SuppressLint("NotifyDataSetChanged")
	override fun registerAdapter() {
		//上期开奖的号码列表
		mAdapterTopLastNum.register(LastSSCHistoryItem({ str, inx ->
			val sb = StringBuilder()
			// The first callback writes a text built only from fixed separators and placeholders
			// into tvNumberTotal, with no numbers in it.
			val empty = NPStringFog.decode("")
			val dou = ""
			viewBinding.tvNumberTotal.text = sb
				.append(empty)
				.append(dou)
				.append(empty)
				.append(dou)
				.append(empty)
				.append(dou)
				.append(empty)
				.append(dou)
				.append(empty)
		}, { _, _ ->
			val nums = tempLastNum?.mapNotNull {
				if (it.isBlank()) {
					null
				} else {
					it.toInt()
				}
			}
			// With no numbers, for example when only placeholders are shown, the previous summary
			// text is left unchanged.
			if (nums.isNullOrEmpty()) {
				return@LastSSCHistoryItem
			}
			val sum = nums.sum()
			// Example for 3,7,9,1,5: sum 25 is over 22 so the 大 string is used, 25 is odd so 单,
			// and first 3 is less than last 5 so 虎; equal ends give 和.
			val dax = xmlToString(if (sum > 22) R.string.大 else R.string.小)
			val db2 = xmlToString(if (sum % 2 == 0) R.string.双 else R.string.单)
			val long =
				xmlToString(if (nums.first() > nums.last()) R.string.龙 else if (nums.first() < nums.last()) R.string.虎 else R.string.和)

			val sb = StringBuilder()
			val dou = ""
			viewBinding.tvNumberTotal.text = sb
				.append(sum)
				.append(dou)
				.append(dax)
				.append(dou)
				.append(db2)
				.append(dou)
				.append(long)
				.append(dou)
				.append(LotteryDataUtils.syncBull(nums.toIntArray()))
		}))
		viewBinding.recyclerNumber.adapter = mAdapterTopLastNum

		//左侧的菜单
		mAdapterLeftMenu.register(FullDataPlay::class.java, CpLeftMenuItem({
			//点击的未选中时才切换
			if (!it.isSel) {
				// Selection is exclusive by playTag, and both right-hand lists are emptied before
				// the view model reloads the tabs for the new play.
				mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().forEach { t1 ->
					t1.isSel = t1.playTag == it.playTag
				}

				//清空右侧第一第二栏
				mAdapterRightTab.items = arrayListOf()
				mAdapterRightList.items = arrayListOf()
				mAdapterLeftMenu.notifyDataSetChanged()
				mAdapterRightTab.notifyDataSetChanged()
				mAdapterRightList.notifyDataSetChanged()

				//主动触发去获取右侧第一第二栏的数据 传入玩法分类的id
				mViewModel.changeLeftMenu(mCpId, it.playTag ?: "")
			}

			// In follow-order mode the cart is cleared on every menu click, including a click on
			// the item that is already selected.
			if (mIsGenDan) {
				clearShopping(true)
			}
		}))
		viewBinding.recyclerLeft.adapter = mAdapterLeftMenu

		//右侧第一栏
		mAdapterRightTab.register(FullDataPlayClass::class.java, CpRightTabItem({
			//点击的未选中时才切换
			if (!it.isSel) {
				mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().forEach { t1 ->
					t1.isSel = t1.tag == it.tag
				}

				//右侧第二栏 选中之后清空列表
				mAdapterRightList.items = arrayListOf()
				mAdapterRightTab.notifyDataSetChanged()
				mAdapterRightList.notifyDataSetChanged()

				//主动触发去获取右侧第二栏的数据 传入一个player_tag 和玩法门类分类的tag
				val player_tag = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { t1 -> t1.isSel }?.playTag ?: ""
				// The tab request needs the selected left play's tag, which is empty if no play is
				// selected.
				mViewModel.changeRightTopTab(mCpId, player_tag, it.tag ?: "")
			}

			// Same rule as the left menu: follow-order mode empties the cart on every tab click.
			if (mIsGenDan) {
				clearShopping(true)
			}
		}))
		viewBinding.recyclerRightTop.adapter = mAdapterRightTab

		//右侧第二栏的菜单
		mAdapterRightList.register(FullDataPlayGroup::class.java, CpRightListParentItem({
			// The group's first callback asks the view model for the rules of this lottery and
			// group.
			mViewModel.requestRuleByLottery(mIdStr, it, true)
		}, { attribute, group, isAdd ->
			//如果是跟单处理一个逻辑
			if (mIsGenDan && isAdd) {
				//删除
				mShoppingList.toList().forEach {
					// Iterates a copy so that delShopping can change mShoppingList during the
					// loop; every entry whose attrTag differs from the new one is removed.
					if (attribute.attrTag != it.attrTag) {
						delShopping(it.attrTag)
					}
				}

				//刷新
				mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().forEach {
					// Attributes in the tapped attribute's own group keep their selection; every
					// other group is deselected.
					if (it.groupTag == attribute.playGroupTag) {
						//啥都不用干
					} else {
						it.attribute?.forEach { inner ->
							inner.isSel = false
						}
					}
				}

				mAdapterRightList.notifyDataSetChanged()
			}

			if (isAdd) {
				// The cart entry records the currently selected play and tab, falling back to
				// empty strings when none is selected.
				val playAndTag = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { t1 -> t1.isSel }
				val player_class = mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().firstOrNull { t2 -> t2.isSel }
				val cpShoppingBean = CpShoppingBean(
					mCpId,
					mCpName,
					mSeriesTag,
					attribute.attrTag,
					playAndTag?.playName ?: "",             //细分玩法 一级标签 和分类id 和分类name
					playAndTag?.playTag ?: "",
					player_class?.name ?: "",
					player_class?.tag ?: "",
					group.groupName ?: "",
					group.tempGroupName,
					group.groupTag ?: "",
					attribute.attrName ?: "",
					attribute.attrTag ?: "",
					attribute.odds ?: NPStringFog.decode(""),
					attribute.maxAmount ?: NPStringFog.decode(""),      //单注最高可投注
					attribute.minAmount ?: NPStringFog.decode(""),      //单注最低可投注
				)

				//添加到内存中
				addShopping(cpShoppingBean)
			} else {
				// Deselecting removes the entry by attrTag, or by an empty tag when the attribute
				// has none.
				delShopping(attribute.attrTag ?: "")
			}

			// Vibrates for 100 ms on each add or remove, only when the vibration setting is on.
			if (MMkvUtils.getVibration()) {
				VibrateUtils.vibrate(100L)
			}

			false
		}, mIsGenDan
		))

		viewBinding.recyclerRightBottom.adapter = mAdapterRightList
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun registerObserve() {
		//详情数据 顶部数据刷新
		mViewModel.detailInfoLiveData.observe(this, MyObserver {
			if (it is DataState.Start) {
				cpBaseBinding.tvLoading.text = xmlToString(R.string.加载中)
				// The loading overlay appears only for user-visible loads, not for the automatic
				// next-issue request.
				if (isNextRequesting.not()) {
					cpBaseBinding.tvLoading.visible()
				}
			} else if (it is DataState.SuccessRefresh) {
				// Success and failure both clear isNextRequesting, so goBet is unblocked whatever
				// the outcome.
				isNextRequesting = false
				cpBaseBinding.tvLoading.gone()
				it.data?.let { data -> fillTop(data) }
			} else if (it is DataState.FailRefresh) {
				isNextRequesting = false
				// The retry text depends on connectivity, and tapping the overlay reruns the
				// detail request.
				if (NetworkUtils.isConnected().not()) {
					cpBaseBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
				} else {
					cpBaseBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
				}
				toast(it.exc)
			}
		})

		//请求上期开奖信息
		mViewModel.lastNumLiveData.observe(this, MyObserver {
			// A null result resets the numbers to placeholders; otherwise both previous-issue
			// labels and the numbers are refilled.
			if (null == it) {
				mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)

				setTempLastNum(CPUtils2.getEmptyNums(5))

				mAdapterTopLastNum.notifyDataSetChanged()
			} else {
				fillIssue(viewBinding.tvLastIssue, it.issue)
				fillIssue(viewBinding.tvLastIssue1, it.issue)

				//上期开奖结果
				fillLastIssueNum(it.lotteryNo)
			}
		})

		//左侧菜单
		mViewModel.leftMenuInfo.observe(this, MyObserver {
			mAdapterLeftMenu.items = it ?: arrayListOf()
			mAdapterLeftMenu.notifyDataSetChanged()
		})

		//右侧上层栏位
		mViewModel.rightTabInfo.observe(this, MyObserver {
			// The tab row is hidden when there is one tab or none.
			viewBinding.recyclerRightTop.visibleGone(it.size > 1)
			mAdapterRightTab.items = it
			mAdapterRightTab.notifyDataSetChanged()
		})

		//右侧长列表数据
		mViewModel.rightListInfo.observe(this, MyObserver {
			if (it is DataState.Start) {
				viewBinding.tvLoading.visible()
			} else if (it is DataState.SuccessRefresh) {
				viewBinding.tvLoading.gone()
				it.data?.let { t1 ->
					mAdapterRightList.items = t1
					mAdapterRightList.notifyDataSetChanged()
				}
			} else if (it is DataState.FailRefresh) {
				// On failure the attribute list is emptied, and its loading view stays as it was.
				mAdapterRightList.items = arrayListOf()
				mAdapterRightList.notifyDataSetChanged()
			}
		})

		//点击提交订单买彩票的结果
		mViewModel.betResultLiveData.observe(this, MyObserver {
			if (it is DataState.Start) {
				mLoadingDialog?.show()
			} else if (it is DataState.SuccessRefresh) {
				mLoadingDialog?.dismiss()

				// After a successful bet the cart is cleared and an open keyboard bar is closed;
				// the toast text differs in follow-order mode.
				clearShopping(true)

				if (cpBaseBinding.clBottomHasKeyBoard.isVisible) {
					closeKeyboard()
				}

				if (mIsGenDan) {
					xmlToast(R.string.推单成功)
				} else {
					xmlToast(R.string.投注成功)
				}
			} else if (it is DataState.FailRefresh) {
				mLoadingDialog?.dismiss()
				//提交失败
				toast(it.exc)
			}
		})
	}

	//显示今日投注数据
	fun showTodayOrder() {
		if (todayOrderFragment == null) {
			// The height of cl3Recycler is read only when the fragment is first created; later
			// changes to that height are not passed on.
			todayOrderFragment = TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
		}

		todayOrderFragment?.let {

			// Added once under a class-name-plus-hash tag, then refreshed on later calls.
			if (!it.isAdded) {
				val simpleName = TodayOrderFragment::class.java.simpleName
				FragmentUtils.add(childFragmentManager, it, viewBinding.containerToday.id, "$simpleName${it.hashCode()}", false)
			} else {
				it.autoRefresh()
			}
		}
	}

	//region 生命周期函数
	@SuppressLint("NotifyDataSetChanged")
	override fun onResume() {
		// Rebinds the last-number row on resume.
		super.onResume()

		//回到前台时刷新上期号码
		mAdapterTopLastNum.notifyDataSetChanged()
	}

	override fun onBackPress(): Boolean {
		// Back closes the history panel first and reports the event as consumed; otherwise the
		// base class decides.
		return if (viewBinding.vHistoryHolder1.isVisible) {
			showHideHistory(false)
			true
		} else {
			super.onBackPress()
		}
	}
	//endregion

}
