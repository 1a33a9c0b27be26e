/*
 * Shows a monthly sign-in screen: a grid of the month's days with a reward value for each, a
 * running sign-in count, four milestone award cards and a description block, and lets a logged-in
 * user sign in for today. lazyInit takes an optional TaskSignBean passed as JSON by startFragment;
 * without one it asks TaskViewModel for sign info. Both paths end in signInfoLiveData, whose
 * observer stores the bean and requests the sign record list, and fillSignInfo then builds the
 * grid and cards from the bean plus that list. A sign tap first runs the local requirement check
 * in showSignNotMatch, then doSign. On success the bean is updated in place, today's cell is
 * marked and the bean is broadcast through SyncLiveData. mTaskSignBean is the state all these
 * paths read and write, and two flags keep each kind of dialog from stacking.
 */
package com.alnonia.module_member.user.task

import rdc.live.common.util.ColorUtil
import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.bean.net.task.SignDateBean
import com.alnonia.module_member.bean.net.task.SignDayAwardBean
import com.alnonia.module_member.bean.net.task.SignSucBean
import com.alnonia.module_member.bean.net.task.TaskSignBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTaskSignBinding
import com.alnonia.module_member.dialog.CommAlertDialog
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.task.SignDateItem
import com.alnonia.module_member.item.task.SignDayAwardItem
import com.alnonia.module_member.livedata.SyncLiveData
import com.alnonia.module_member.user.viewmodel.SignViewModel
import com.alnonia.module_member.user.viewmodel.TaskViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.toStart0
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.StringUtils
import rdc.live.common.util.UIUtils
import rdc.res.R

/**
 * Hosted inside FragmentParentActivity through startFragment, which passes the fragment class and
 * a bundle.
 */
class SignFragment : CommBindFragment<FragmentTaskSignBinding>() {
	/**
	 * Holds one SignDateBean per day of the current month; fillSignInfo replaces it and the
	 * sign-success handler edits today's entry.
	 */
	private val multiAdapterDate = MultiTypeAdapter()
	/**
	 * Holds exactly four SignDayAwardBean cards whose positions 0..3 are the indexes showGift
	 * understands.
	 */
	private val multiAdapterAward = MultiTypeAdapter()
	/**
	 * Set when showSignNotMatch shows its dialog and cleared by that dialog's dismissCallback, so
	 * repeated taps cannot stack prompts.
	 */
	private var hasShowSignNotMatch = false
	/**
	 * Guard for the sign-success dialog, reset by its dismissCallback.
	 */
	private var hasShowDialog = false
	/**
	 * Both view models are constructed directly rather than obtained from a provider, so each
	 * fragment instance gets its own pair.
	 */
	private val mViewModel by lazy {
		SignViewModel()
	}
	private val mViewModel2 by lazy {
		TaskViewModel()
	}
	/**
	 * Current sign state: filled from arguments or the sign-info response, replaced on every
	 * signInfoLiveData success, and edited locally after a successful sign.
	 */
	var mTaskSignBean: TaskSignBean? = null
	/**
	 * Blends the title bar colour from transparent to opaque as the page scrolls.
	 */
	private val mEvaluator: ArgbEvaluator = ArgbEvaluator()

	@SuppressLint("")
	override fun lazyInit() {
		// The title bar overlays the scroll content, so the content is pushed down by the status
		// bar height plus 32dp to start below it.
		viewBinding.clScroll.setPadding(
				0,
				BarUtils.getStatusBarHeight() + dp2px(32),
				0,
				dp2px(10)
		)
		// The title bar is drawn under the status bar; this top padding keeps its contents out of
		// that area.
		viewBinding.flTitle.setPadding(
				0,
				BarUtils.getStatusBarHeight(),
				0,
				0
		)
		// Reads the same key that startFragment writes; when startFragment got no bean the key is
		// absent and the bean stays null.
		arguments?.getString(NPStringFog.decode(""))?.let {
			mTaskSignBean = GsonUtils.fromJson<TaskSignBean>(it, TaskSignBean::class.java)
		}
		viewBinding.ivBack.pressEffectAlpha()
		viewBinding.tvSignRecord.pressEffectAlpha()
		viewBinding.ivBack.click {
			mActivity.finish()
		}
		// Login is checked before anything else; a logged-out user is sent to login and no request
		// is made.
		viewBinding.tvGoSign.click {
			if (!UserManager.isLogin()) {
				UIUtils.openLoginActivity()
				return@click
			}
			//签到
			if (mTaskSignBean != null && viewBinding.tvGoSign.text.toString() == xmlToString(R.string.签到)) {
				val timeCondition = mTaskSignBean?.let { showSignNotMatch(it) } ?: true
				if (timeCondition) {
					return@click
				} else {
					mViewModel.doSign()
				}
			} else {
				// With no bean, or with the button showing another label, the sign request is sent
				// without the local check.
				mViewModel.doSign()
			}
		}
		viewBinding.tvSignRecord.click {
			RecordAwardSignFragment.startFragment(mContext)
		}
		// Retry works only while the loading view shows one of the two failure texts set by the
		// observers. It restarts from the stage that failed: sign info when no bean is held,
		// otherwise only the record list.
		viewBinding.tvLoading.click {
			val tag = viewBinding.tvLoading.text.toString()
			if (tag == xmlToString(R.string.加载失败点击屏幕重试) || tag == xmlToString(R.string.网络异常点击屏幕重试)) {
				viewBinding.tvLoading.setText(xmlToString(R.string.加载中))
				if (mTaskSignBean == null) {
					mViewModel2.requestSignInfo()
				} else {
					mViewModel.signList()
				}
			}
		}
		// The fraction is scroll progress, scrollY over the scrollable range. Times 1.3 and capped
		// at 1, the bar reaches full opacity at about 77% of the range. Example: range 1000px,
		// scrollY 500 gives 0.65 of the way from transparent to -1, which as an ARGB int is opaque
		// white.
		viewBinding.nsv.setOnScrollChangeListener { v, _, scrollY, _, _ ->
			val alphaFraction = (scrollY * 1f) / (viewBinding.clScroll.height - v.height)
			viewBinding.flTitle.setBackgroundColor(
					mEvaluator.evaluate(
							min(1f, alphaFraction * 1.3f), Color.TRANSPARENT, -1
					) as Int
			)
		}
		// Adapters and observers are set up before the requests and the direct value set below, so
		// their results reach the handlers.
		registerAdapter()
		registerObserve()
		// The header is built from server time, not the device clock. The non-Chinese branch
		// replaces a decoded piece with the localized month word and appends the localized year
		// word.
		if (DateUtil.isZH_CN()) {
			viewBinding.tvDate.text = TimeUtils.millis2String(AppBaseLiveData.serviceTime, NPStringFog.decode("")).replace(
					NPStringFog.decode(""),
					""
			) + ""
		} else {
			viewBinding.tvDate.text = TimeUtils.millis2String(AppBaseLiveData.serviceTime, NPStringFog.decode("")).replace(
					NPStringFog.decode(""),
					xmlToString(R.string.月)
			) + xmlToString(R.string.年)
		}
		// A bean from arguments is pushed into signInfoLiveData as if it had been fetched, so the
		// same observer runs and requests the record list.
		if (mTaskSignBean == null) {
			mViewModel2.requestSignInfo()
		} else {
			updateSignStatus()
			mTaskSignBean?.let {
				mViewModel2.signInfoLiveData.value = DataState.SuccessRefresh(it, false)
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	private fun registerObserve() {
		// Handles the sign request: a loading dialog while it runs, then success, server error or
		// failure.
		mViewModel.doSignLiveData.observe(this, MyObserver {
			when (it) {
				is DataState.Start -> showLoadingDialog()
				is DataState.SuccessRefresh -> {
					hideLoadingDialog()
					val data = it.data
					if (data != null) {
						// Code 200 marks today signed locally with the same decoded value
						// updateSignStatus tests, so the button switches to its signed state
						// without a refetch.
						if (data.code == 200) {
							mTaskSignBean?.todayCheckin = NPStringFog.decode("")
							updateSignStatus()
							// The count goes up by one and is capped at 31, the longest month.
							// Example: "6" becomes 7 and 31 stays 31; a null count counts as 0, so
							// a first sign shows 1.
							val hasSignDay = min(
									31,
									(mTaskSignBean?.checkinDays?.toIntMy() ?: 0) + 1
							)
							mTaskSignBean?.checkinDays = hasSignDay.toString()
							val sBuilder = SpannableStringBuilder()
							// The template is singular for a count of 1 or less and plural
							// otherwise. Split on a decoded delimiter, the coloured count goes
							// after the first piece only, because the builder is empty only before
							// that first append. Pieces p0 and p1 give p0 + count + p1.
							val split = if (hasSignDay <= 1) {
								xmlToString(R.string.已累积签到s天)
							} else {
								xmlToString(R.string.已累积签到s天s)
							}.split(NPStringFog.decode(""))
							split.forEach { s ->
								if (sBuilder.isEmpty()) {
									sBuilder.append(s).append(
											SpanUtils.getSpanSimple(
													hasSignDay.toString(),
													ColorUtil.parseColor(NPStringFog.decode(""))
											)
									)
								} else {
									sBuilder.append(s)
								}
							}
							viewBinding.tvHasSignDay.text = sBuilder

							// The second label reads count, a decoded separator, then the number
							// of days in the current month.
							val totalSignDay = AppBaseLiveData.getDaysInCurrentMonth()
							val sBuilder2 = SpannableStringBuilder()
							sBuilder2.append(
									SpanUtils.getSpanSimple(
											hasSignDay.toString(),
											ColorUtil.parseColor(NPStringFog.decode(""))
									)
							).append(NPStringFog.decode("")).append(totalSignDay.toString())
							viewBinding.tvSignDayTotal.text = sBuilder2
							// Today's cell is found by its start-of-day millis. fillSignInfo
							// computes every cell from getTodayStartTime, so today's cell equals
							// it exactly.
							val firstOrNull =
								multiAdapterDate.items.firstOrNull { item -> item is SignDateBean && item.millTimeStart == AppBaseLiveData.getTodayStartTime() } as? SignDateBean
							if (firstOrNull != null) {
								firstOrNull.hasSign = true
								multiAdapterDate.notifyDataSetChanged()
							}
							// Publishes the edited bean so other observers of doSignSucSync see
							// the new count and today's state.
							SyncLiveData.doSignSucSync.value = mTaskSignBean
							// The reward dialog is shown only when the response carries reward
							// data.
							data.data?.let {
								showSignSucDialog(it)
							}
						} else {
							// Error messages become a centred toast only when they are not blank,
							// the app is in the foreground and the message is not one of the
							// filtered strings.
							val ignoreContainStr = NPStringFog.decode("")
							val ignoreLowerStr = NPStringFog.decode("")
							// For code 10096 the local check runs again. The server message is
							// shown only if that check did not just show its own requirement
							// dialog.
							if (data.code == 10096) {
								val taskSignBean = mTaskSignBean
								if (taskSignBean != null && !showSignNotMatch(taskSignBean)) {
									val msg = data.msg
									if (!msg.isNullOrBlank() && AppUtils.isAppForeground()) {
										if (msg.toString().lowercase() != ignoreLowerStr && !msg.toString()
													.contains("") && !msg.toString().contains(ignoreContainStr)
										) {
											// Cancelling first makes a new message replace one
											// still on screen instead of waiting behind it.
											ToastUtils.cancel()
											ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
										}
									}
								}
							} else {
								val msg = data.msg
								if (!msg.isNullOrBlank() && AppUtils.isAppForeground()) {
									if (msg.toString().lowercase() != ignoreLowerStr && !msg.toString()
												.contains("") && !msg.toString().contains(ignoreContainStr)
									) {
										ToastUtils.cancel()
										ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
									}
								}
							}
						}
					}
				}
				is DataState.FailRefresh -> {
					hideLoadingDialog()
					it.exc.toast()
				}
				else -> {}
			}
		})
		// The record list is shown only when a bean is held, since the grid needs the bean's
		// per-day values.
		mViewModel.signListLiveData.observe(this, MyObserver {
			when (it) {
				is DataState.Start -> viewBinding.tvLoading.visible()
				is DataState.SuccessRefresh -> {
					val data = it.data
					if (data != null) {
						mTaskSignBean?.let { taskSignBean -> fillSignInfo(taskSignBean, data) }
					}
				}
				is DataState.FailRefresh -> {
					// These two texts are the ones the loading view's click handler checks before
					// it allows a retry.
					if (NetworkUtils.isConnected()) {
						viewBinding.tvLoading.setText(xmlToString(R.string.加载失败点击屏幕重试))
					} else {
						viewBinding.tvLoading.setText(xmlToString(R.string.网络异常点击屏幕重试))
					}
					it.exc.toast()
				}
				else -> {}
			}
		})
		// Also receives the value lazyInit sets from arguments. Each success replaces the bean,
		// refreshes the button and chains the record-list request.
		mViewModel2.signInfoLiveData.observe(this, MyObserver {
			when (it) {
				is DataState.Start -> viewBinding.tvLoading.visible()
				is DataState.SuccessRefresh -> {
					mTaskSignBean = it.data
					updateSignStatus()
					mViewModel.signList()
				}
				is DataState.FailRefresh -> {
					if (NetworkUtils.isConnected()) {
						viewBinding.tvLoading.setText(xmlToString(R.string.加载失败点击屏幕重试))
					} else {
						viewBinding.tvLoading.setText(xmlToString(R.string.网络异常点击屏幕重试))
					}
					it.exc.toast()
				}
				else -> {}
			}
		})
	}

	/**
	 * Links each bean type to its item view; the award item click passes the tapped bean back.
	 */
	@SuppressLint("NotifyDataSetChanged")
	private fun registerAdapter() {
		viewBinding.recyclerDate.adapter = multiAdapterDate
		viewBinding.recyclerProgress.adapter = multiAdapterAward
		viewBinding.recyclerDate.clearFlashing()
		viewBinding.recyclerProgress.clearFlashing()
		multiAdapterDate.register(SignDateBean::class.java, SignDateItem())
		multiAdapterAward.register(SignDayAwardBean::class.java, SignDayAwardItem().apply {
			setOnItemClick {
				// indexOf gives the card's position 0..3. A bean not in the list gives -1, which
				// showGift rejects.
				mTaskSignBean?.let { taskSignBean ->
					showGift(
							taskSignBean,
							multiAdapterAward.items.indexOf(it)
					)
				}
			}
		})
	}

	/**
	 * A null bean or any other todayCheckin value counts as not signed. The text set here is also
	 * what the sign click handler compares against the sign label.
	 */
	private fun updateSignStatus() {
		val hasSign = mTaskSignBean?.todayCheckin == NPStringFog.decode("")
		viewBinding.tvGoSign.text = xmlToString(if (hasSign) R.string.已签到 else R.string.签到)
		viewBinding.tvGoSign.setBackgroundResource(
				if (hasSign) com.alnonia.module_member.R.drawable.shape_half_e4e4e4
				else R.drawable.shape_half_gradient_red2
		)
		// When signed, the button loses its press effect and stops taking clicks; otherwise both
		// come back.
		if (hasSign) {
			viewBinding.tvGoSign.pressEffectDisable()
			viewBinding.tvGoSign.isClickable = false
		} else {
			viewBinding.tvGoSign.pressEffectAlpha(0.95f)
			viewBinding.tvGoSign.isClickable = true
		}
	}

	/**
	 * Only one success dialog at a time; the flag is cleared in dismissCallback.
	 */
	private fun showSignSucDialog(signSucBean: SignSucBean) {
		if (hasShowDialog) return
		hasShowDialog = true
		val sBuilder = SpannableStringBuilder()
		val foreColor = NPStringFog.decode("")
		sBuilder.append(
				SpanUtils.getSpanSimple(
						xmlToString(R.string.获得奖励), ColorUtil.parseColor(foreColor),
						false
				)
		)
		val endLineStr = NPStringFog.decode("")
		// Each coupon name from the response gets its own line after the header.
		signSucBean.name.forEach {
			sBuilder
					.append(endLineStr)
					.append(xmlToString(R.string.卡券2))
					.append(
							SpanUtils.getSpanSimple(
									it, ColorUtil.parseColor(foreColor), true
							)
					)
		}
		val zhanwei = NPStringFog.decode("")
		// The bonus line appears only for an amount above 0.
		if (signSucBean.amount.toDoubleMy() > 0) {
			sBuilder
					.append(endLineStr)
					.append(xmlToString(R.string.彩金2))
					.append(
							SpanUtils.getSpanSimple(
									"+${signSucBean.amount ?: zhanwei}", ColorUtil.parseColor(""), true
							)
					)
		}
		// The extra full-attendance section appears when there are extra coupon names or a
		// full-attendance amount above 0, and lists them the same way.
		if (signSucBean.nameExt.isNotEmpty() || signSucBean.fullAmount.toDoubleMy() > 0) {
			sBuilder
					.append(NPStringFog.decode(""))
					.append(
							SpanUtils.getSpanSimple(
									xmlToString(R.string.满勤奖额外奖励), ColorUtil.parseColor(foreColor),
									false
							)
					)
			signSucBean.nameExt.forEach {
				sBuilder
						.append(endLineStr)
						.append(xmlToString(R.string.卡券2))
						.append(
								SpanUtils.getSpanSimple(
										it, ColorUtil.parseColor(foreColor), true
								)
						)
			}
			if (signSucBean.fullAmount.toDoubleMy() > 0) {
				sBuilder
						.append(endLineStr)
						.append(xmlToString(R.string.彩金2))
						.append(
								SpanUtils.getSpanSimple(
										"+${signSucBean.fullAmount ?: zhanwei}",
										ColorUtil.parseColor(""),
										true
								)
						)
			}
		}
		NoticeDialog.newInstance().apply {
			title = xmlToString(R.string.签到成功)
			content = sBuilder
			confirmText = xmlToString(R.string.确认)
			showCancel = false
			contentColor = ColorUtil.parseColor(NPStringFog.decode(""))//颜色
			lineMultiplier = 1.2f
			jsonName1 = NPStringFog.decode("")
			jsonName2 = NPStringFog.decode("")
			dismissCallback = {
				hasShowDialog = false
			}
			confirmCallback = {
			}
			cancelCallback = {
			}
			mGravity = Gravity.CENTER//居左还是居中
			// The dialog takes about 78% of the screen width; a 1080px screen gives 840px.
			mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
			// Neither outside touches nor back close it, so it is dismissed only through its own
			// buttons.
			canTouchOutside = false
			isCancelable = false
		}.show(childFragmentManager)
	}

	/**
	 * Public. It returns true only when it actually shows the requirement dialog, and false when
	 * all requirements are met, nothing was listed or a dialog is already open.
	 */
	fun showSignNotMatch(taskSignBean: TaskSignBean): Boolean {
		val sBuilder = SpannableStringBuilder()
		val rechargeAmountStr = xmlToString(R.string.今日充值金额)
		val rechargeTimesStr = xmlToString(R.string.今日充值次数)
		val betsAmountStr = xmlToString(R.string.今日有效投注)
		val spaceStr = NPStringFog.decode("")
		val memberRechargeAmount = taskSignBean.memberRechargeAmount.toDoubleMy()
		val memberRechargeTimes = taskSignBean.memberRechargeTimes.toDoubleMy()
		val memberBetsAmount = taskSignBean.memberBetsAmount.toDoubleMy()

		val rechargeAmount = taskSignBean.rechargeAmount.toDoubleMy()
		val rechargeTimes = taskSignBean.rechargeTimes.toDoubleMy()
		val betsAmount = taskSignBean.betsAmount.toDoubleMy()
		val shiJian = NPStringFog.decode("")
		val empty = ""
		val notMatchColor = NPStringFog.decode("")
		val zhanwei = NPStringFog.decode("")
		val foreColorHuiSe = NPStringFog.decode("")
		val huiHuanHang = NPStringFog.decode("")
		//有效投注
		if (betsAmount > 0) {
			// The separator goes only between sections, never before the first one.
			if (!sBuilder.isBlank()) {
				sBuilder.append(spaceStr)
			}
			sBuilder
					.append(betsAmountStr)
					.append("")
					.append(
							SpanUtils.getSpanSimple(
									taskSignBean.memberBetsAmount
											?: zhanwei, ColorUtil.parseColor(
											if (memberBetsAmount >= betsAmount) empty else notMatchColor
									), false
							)
					)
					.append(shiJian)
					.append(taskSignBean.betsAmount?.delEnd0() ?: zhanwei)
		}
		//充值金额
		if (rechargeAmount > 0) {
			if (!sBuilder.isBlank()) {
				sBuilder.append(spaceStr)
			}
			sBuilder
					.append(rechargeAmountStr)
					.append("")
					.append(
							SpanUtils.getSpanSimple(
									taskSignBean.memberRechargeAmount ?: zhanwei, ColorUtil.parseColor(
									if (memberRechargeAmount >= rechargeAmount) empty else notMatchColor
							), false
							)
					)
					.append(shiJian)
					.append(taskSignBean.rechargeAmount?.delEnd0() ?: zhanwei)
		}
		//充值次数
		if (rechargeTimes > 0) {
			if (!sBuilder.isBlank()) {
				sBuilder.append(spaceStr)
			}
			sBuilder
					.append(rechargeTimesStr)
					.append("")
					.append(
							SpanUtils.getSpanSimple(
									taskSignBean.memberRechargeTimes ?: zhanwei, ColorUtil.parseColor(
									if (memberRechargeTimes >= rechargeTimes) empty else notMatchColor
							), false
							)
					)
					.append(shiJian)
					.append(taskSignBean.rechargeTimes?.delEnd0() ?: zhanwei)
		}
		// A zero threshold is met by any non-negative member value. Example: bets needed 500,
		// member 300, recharge thresholds 0: the bets condition fails, so only the bets line is
		// listed and highlighted.
		if (memberRechargeAmount >= rechargeAmount
				&& memberRechargeTimes >= rechargeTimes
				&& memberBetsAmount >= betsAmount
		) {
			return false
		}
		// The thresholds can be unmet even with no lines listed when a threshold is 0 or below but
		// the member value is lower still; no dialog is shown then.
		if (sBuilder.isEmpty()) return false
		sBuilder.insert(0, xmlToString(R.string.暂未满足签到条件) + huiHuanHang)
		// The header is inserted before this guard, but no second dialog opens while one is
		// showing.
		if (hasShowSignNotMatch) return false
		hasShowSignNotMatch = true
		NoticeDialog.newInstance().apply {
			title = xmlToString(R.string.提示)
			content = sBuilder
			confirmText = xmlToString(R.string.确认)
			lineMultiplier = 1f
			jsonName1 = NPStringFog.decode("")
			jsonName2 = NPStringFog.decode("")
			showCancel = false
			contentColor = ColorUtil.parseColor(foreColorHuiSe)//颜色
			dismissCallback = {
				hasShowSignNotMatch = false
			}
			confirmCallback = {
			}
			cancelCallback = {
			}
			mGravity = Gravity.CENTER//居左还是居中
			mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
			canTouchOutside = false
			isCancelable = false
		}.show(childFragmentManager)
		return true
	}

	/**
	 * Indexes 0..2 read the one-, two- and three-week fields and index 3 the full-month fields;
	 * anything else shows nothing.
	 */
	private fun showGift(taskSignBean: TaskSignBean, indexAward: Int) {
		if (indexAward !in 0..3) return
		val sBuilder = SpannableStringBuilder()
		val betsAmountStr = xmlToString(R.string.x倍打码量)
		val betsSuffix = NPStringFog.decode("")
		val betsPrefix = NPStringFog.decode("")
		val foreColorLvSe = NPStringFog.decode("")
		val shiJian = NPStringFog.decode("")

		val foreColorHuangSe = ""
		val huiHuanHang = "\n"
		when (indexAward) {
			0 -> {
				// The coupon titles are split on a decoded separator and joined again with another
				// decoded string for display.
				if (!taskSignBean.oneWeekCoupanTitles.isNullOrBlank()) {
					sBuilder
							.append(xmlToString(R.string.抵扣券))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											taskSignBean.oneWeekCoupanTitles?.split(
													shiJian
											)?.joinToString(NPStringFog.decode("")), ColorUtil.parseColor(foreColorHuangSe), true
									)
							)
				}
				// The first piece of the rolling value is the bonus and the second is the bets
				// multiplier. Pieces 10 and 3 show bonus 10, and since 3 is above 0, the
				// multiplier template formatted with "3" between the decoded prefix and suffix.
				if (!taskSignBean.oneWeekAmountRolling.isNullOrBlank()) {
					val strList = taskSignBean.oneWeekAmountRolling?.split(shiJian)
					val awardAmountStr = strList?.get(0) ?: ""
					val betsAmountVal = strList?.get(1) ?: ""
					// The newline is added only when a coupon line came first, so the bonus never
					// starts with a blank line.
					if (!sBuilder.isBlank()) {
						sBuilder.append(huiHuanHang)
					}
					sBuilder
							.append(xmlToString(R.string.彩金))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											"$awardAmountStr", ColorUtil.parseColor(foreColorLvSe), true
									)
							)
					if (betsAmountVal.toDoubleMy() > 0) {
						sBuilder
								.append(betsPrefix)
								.append(
										String.format(
												betsAmountStr, betsAmountVal
										)
								)
								.append(betsSuffix)
					}
				}

			}
			1 -> {
				if (!taskSignBean.twoWeekCoupanTitles.isNullOrBlank()) {
					sBuilder
							.append(xmlToString(R.string.抵扣券))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											taskSignBean.twoWeekCoupanTitles?.split(
													shiJian
											)?.joinToString(NPStringFog.decode("")), ColorUtil.parseColor(foreColorHuangSe), true
									)
							)
				}
				if (!taskSignBean.twoWeekAmountRolling.isNullOrBlank()) {
					val strList = taskSignBean.twoWeekAmountRolling?.split(shiJian)
					val awardAmountStr = strList?.get(0) ?: ""
					val betsAmountVal = strList?.get(1) ?: ""
					if (!sBuilder.isBlank()) {
						sBuilder.append(huiHuanHang)
					}
					sBuilder
							.append(xmlToString(R.string.彩金))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											"$awardAmountStr", ColorUtil.parseColor(foreColorLvSe), true
									)
							)
					if (betsAmountVal.toDoubleMy() > 0) {
						sBuilder
								.append(betsPrefix)
								.append(
										String.format(
												betsAmountStr, betsAmountVal
										)
								)
								.append(betsSuffix)
					}
				}
			}
			2 -> {
				if (!taskSignBean.threeWeekCoupanTitles.isNullOrBlank()) {
					sBuilder
							.append(xmlToString(R.string.抵扣券))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											taskSignBean.threeWeekCoupanTitles?.split(
													shiJian
											)?.joinToString(NPStringFog.decode("")), ColorUtil.parseColor(foreColorHuangSe), true
									)
							)
				}
				if (!taskSignBean.threeWeekAmountRolling.isNullOrBlank()) {
					val strList = taskSignBean.threeWeekAmountRolling?.split(shiJian)
					val awardAmountStr = strList?.get(0) ?: ""
					val betsAmountVal = strList?.get(1) ?: ""
					if (!sBuilder.isBlank()) {
						sBuilder.append(huiHuanHang)
					}
					sBuilder
							.append(xmlToString(R.string.彩金))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											"$awardAmountStr", ColorUtil.parseColor(foreColorLvSe), true
									)
							)
					if (betsAmountVal.toDoubleMy() > 0) {
						sBuilder
								.append(betsPrefix)
								.append(
										String.format(
												betsAmountStr, betsAmountVal
										)
								)
								.append(betsSuffix)
					}
				}

			}
			3 -> {
				if (!taskSignBean.fullCoupanTitles.isNullOrBlank()) {
					sBuilder
							.append(xmlToString(R.string.抵扣券))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											taskSignBean.fullCoupanTitles?.split(shiJian)?.joinToString(NPStringFog.decode("")),
											ColorUtil.parseColor(foreColorHuangSe), true
									)
							)
				}
				if (!taskSignBean.fullAmountRolling.isNullOrBlank()) {
					val strList = taskSignBean.fullAmountRolling?.split(shiJian)
					val awardAmountStr = strList?.get(0) ?: ""
					val betsAmountVal = strList?.get(1) ?: ""
					if (!sBuilder.isBlank()) {
						sBuilder.append(huiHuanHang)
					}
					sBuilder
							.append(xmlToString(R.string.彩金))
							.append("")
							.append(
									SpanUtils.getSpanSimple(
											"$awardAmountStr", ColorUtil.parseColor(foreColorLvSe), true
									)
							)
					if (betsAmountVal.toDoubleMy() > 0) {
						sBuilder
								.append(betsPrefix)
								.append(
										String.format(
												betsAmountStr, betsAmountVal
										)
								)
								.append(betsSuffix)
					}
				}
			}
		}
		// Same width and modality as the other dialogs, with fixed title and content text sizes.
		CommAlertDialog.newInstance().apply {
			title = StringUtils.getString2(R.string.查看奖励)
			content = sBuilder
			showCancel = false
			contentColor = ColorUtil.parseColor(NPStringFog.decode(""))
			confirmText = xmlToString(R.string.确认)
			contentSizeSp = 12f
			titleSizeSp = 22f
			mGravity = Gravity.CENTER
			mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
			canTouchOutside = false
			isCancelable = false
		}.show(childFragmentManager)
	}

	/**
	 * Called only after both the bean and the record list are available. It hides the loading view
	 * and shows the page.
	 */
	private fun fillSignInfo(taskSignBean: TaskSignBean, list: List<RecordSignAwardBean>) {
		viewBinding.tvLoading.gone()
		viewBinding.nsv.visible()
		val totalSignDay = AppBaseLiveData.getDaysInCurrentMonth()
		// Server time is formatted in a fixed time zone and split on a decoded separator. Pieces
		// 0, 1 and 2 are year, month and day, and today is the day number.
		val sdf = SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
		sdf.timeZone = TimeZone.getTimeZone(NPStringFog.decode(""))
		val serviceDateTime = sdf.format(Date(AppBaseLiveData.serviceTime))
		val dateSeparator = NPStringFog.decode("")
		val yearString = serviceDateTime.split(dateSeparator)[0]
		val monthString = serviceDateTime.split(dateSeparator)[1]
		val dayString = serviceDateTime.split(dateSeparator)[2]
		val today = dayString.toIntMy()
		val list2 = arrayListOf<SignDateBean>()
		val isZhCN = DateUtil.isZH_CN()
		val todayStartTimeMillis = AppBaseLiveData.getTodayStartTime()
		// One cell per day of the current month, so February gets 28 or 29 cells and July 31.
		for (i in 1..totalSignDay) {
			val coinByDay = getCoinByDay(taskSignBean, "${i}")
			// A cell's start is today's start shifted by whole days. Example: today 15, i = 3
			// gives today's start minus 12 × 86,400,000 ms. The 1L makes this Long arithmetic,
			// since an Int product overflows once the gap reaches 25 days.
			val dayStartTimeMillis =
				todayStartTimeMillis + (i - today) * 1L * 86400000
			// This date string is matched against checkDate in the records to decide whether a
			// past or future day was signed.
			val datePath = "$yearString-$monthString-${if (i < 10) "" + i else i.toString()}"
			val dateText = if (isZhCN) {
				"${monthString.toIntMy()}" + "." + "${i.toStart0()}"
			} else {
				"$" + "${i.toStart0()}." + "${monthString.toIntMy()}"
			}
			var hasSign = false
			// Today's cell also counts as signed when the bean's todayCheckin holds the signed
			// value, even before the record list includes today.
			if (dayStartTimeMillis == todayStartTimeMillis) {
				if (taskSignBean.todayCheckin == NPStringFog.decode("")) {
					hasSign = true
				} else {
					hasSign = list.any { it.checkDate == datePath }
				}
			} else {
				hasSign = list.any { it.checkDate == datePath }
			}
			// Keep only the part before the separator
			val coinSeparator = NPStringFog.decode("")
			val coin = coinByDay.let {
				if (it.contains(coinSeparator)) {
					it.split(coinSeparator)[0]
				} else {
					it
				}
			}
			list2.add(
					SignDateBean(
							dateText,
							dayStartTimeMillis,
							hasSign,
							coin
					)
			)
		}
		// The list is replaced and the whole grid redrawn.
		multiAdapterDate.items = list2
		multiAdapterDate.notifyDataSetChanged()
		// The count labels use the same layout as the sign-success handler, but take the count as
		// the server sent it.
		val hasSignDay = taskSignBean.checkinDays.toIntMy()
		val sBuilder = SpannableStringBuilder()
		sBuilder.append(
				SpanUtils.getSpanSimple(
						hasSignDay.toString(),
						ColorUtil.parseColor(NPStringFog.decode(""))
				)
		).append(NPStringFog.decode("")).append(totalSignDay.toString())
		viewBinding.tvSignDayTotal.text = sBuilder
		val sBuilder2 = SpannableStringBuilder()
		val split =
			(if (hasSignDay <= 1) xmlToString(R.string.已累积签到s天) else xmlToString(R.string.已累积签到s天s))
				.split(NPStringFog.decode(""))
		split.forEach { s ->
			if (sBuilder2.isEmpty()) {
				sBuilder2.append(s).append(
						SpanUtils.getSpanSimple(
								hasSignDay.toString(),
								ColorUtil.parseColor(NPStringFog.decode(""))
						)
				)
			} else {
				sBuilder2.append(s)
			}
		}
		viewBinding.tvHasSignDay.text = sBuilder2
		// Positions must stay in this order, because showGift maps index 0..3 to one week, two
		// weeks, three weeks and full month. Example: count 15 in a 30-day month gives (true, 7,
		// false), (true, 14, true), (false, 21, false) and (false, 15, false, true).
		multiAdapterAward.items = (
				arrayOf(
						SignDayAwardBean(
								hasSignDay >= 7, 7,
								7 <= hasSignDay && hasSignDay < 14, false
						),
						SignDayAwardBean(
								hasSignDay >= 14,
								14,
								14 <= hasSignDay && hasSignDay < 21,
								false
						),
						SignDayAwardBean(
								hasSignDay >= 21,
								21,
								21 <= hasSignDay && hasSignDay < totalSignDay,
								false
						),
						SignDayAwardBean(
								hasSignDay >= totalSignDay,
								hasSignDay,
								hasSignDay >= totalSignDay,
								true
						),
				).toList()
		)
		multiAdapterAward.notifyDataSetChanged()
		// A null checkinContent falls back to a decoded default, which loadWeb hides when it is
		// blank.
		loadWeb(taskSignBean.checkinContent ?: NPStringFog.decode(""))
	}

	/**
	 * 获取每一天的红利
	 */
	private fun getCoinByDay(taskSignBean: TaskSignBean, indexDay: String): String {
		// indexDay must be "1" to "31". Any other string, or a null field for that day, returns
		// the decoded default.
		val empty = NPStringFog.decode("")
		return when (indexDay) {
			"1" -> taskSignBean.oneAmountRolling
			"2" -> taskSignBean.twoAmountRolling
			"3" -> taskSignBean.threeAmountRolling
			"4" -> taskSignBean.fourAmountRolling
			"5" -> taskSignBean.fiveAmountRolling
			"6" -> taskSignBean.sixAmountRolling
			"7" -> taskSignBean.sevenAmountRolling
			"8" -> taskSignBean.eightAmountRolling
			"9" -> taskSignBean.nineAmountRolling
			"10" -> taskSignBean.tenAmountRolling
			"11" -> taskSignBean.elevenAmountRolling
			"12" -> taskSignBean.twelveAmountRolling
			"13" -> taskSignBean.thirteenAmountRolling
			"14" -> taskSignBean.fourteenAmountRolling
			"15" -> taskSignBean.fifteenAmountRolling
			"16" -> taskSignBean.sixteenAmountRolling
			"17" -> taskSignBean.seventeenAmountRolling
			"18" -> taskSignBean.eighteenAmountRolling
			"19" -> taskSignBean.nineteenAmountRolling
			"20" -> taskSignBean.twentyAmountRolling
			"21" -> taskSignBean.twentyoneAmountRolling
			"22" -> taskSignBean.twentytwoAmountRolling
			"23" -> taskSignBean.twentythreeAmountRolling
			"24" -> taskSignBean.twentyfourAmountRolling
			"25" -> taskSignBean.twentyfiveAmountRolling
			"26" -> taskSignBean.twentysixAmountRolling
			"27" -> taskSignBean.twentysevenAmountRolling
			"28" -> taskSignBean.twentyeightAmountRolling
			"29" -> taskSignBean.twentynineAmountRolling
			"30" -> taskSignBean.thirtyAmountRolling
			"31" -> taskSignBean.thirtyoneAmountRolling
			else -> empty
		} ?: empty
	}

	private fun loadWeb(check: String) {
		// A blank description hides the whole description block.
		if (check.isBlank()) {
			viewBinding.clDes.gone()
			return
		}
		// Content with the decoded start and end markers is rendered as HTML in the web view;
		// anything else is shown as plain text.
		if (check.startsWith(NPStringFog.decode("")) && check.endsWith(NPStringFog.decode(""))) {
			viewBinding.webViewDes.loadHtml(check, 0f, NPStringFog.decode(""))
			viewBinding.webViewDes.visible()
			viewBinding.tvDes.gone()
		} else {
			viewBinding.tvDes.text = if (check.isBlank()) xmlToString(R.string.无) else check
			viewBinding.webViewDes.gone()
			viewBinding.tvDes.visible()
		}

	}

	/**
	 * Keeps the last-open time shared by every call to startFragment.
	 */
	companion object {
		private const val INTENT_KEY_SIGN_INFO = ""

		/**
		 * Starts at 0, so the first call always passes the 2000 ms check.
		 */
		private var mLastOpenTime: Long = 0
		fun startFragment(context: Context, taskSignBean: TaskSignBean? = null) {
			// Logged-out users go to login and nothing opens.
			if (!UserManager.isLogin()) {
				UIUtils.openLoginActivity()
				return
			}
			val topActivity = ActivityUtils.getTopActivity()
			// Does nothing when the top activity already hosts this fragment, so it never stacks
			// on itself.
			if (topActivity is FragmentParentActivity) {
				if (topActivity.mFragmentName == SignFragment::class.java.name) {
					return
				}
			}
			val currentTimeMillis = System.currentTimeMillis()
			// Calls within 2000 ms of the last accepted open are ignored.
			if (currentTimeMillis - mLastOpenTime < 2000) {
				return
			}
			// Updated only after every check passes, so rejected calls do not extend the window.
			mLastOpenTime = System.currentTimeMillis()
			val bundle = Bundle()
			// The bean travels as JSON under the key lazyInit reads. Without a bean the screen
			// fetches sign info itself.
			taskSignBean?.let {
				bundle.putString(NPStringFog.decode(""), GsonUtils.toJson(it))
			}
			FragmentParentActivity.startFragment(
					context, SignFragment::class.java, bundle
			)
		}
	}
}
