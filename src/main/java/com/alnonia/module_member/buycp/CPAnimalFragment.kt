/*
 * Runs a betting screen for an animal-themed lottery game. Play tabs and option groups come from
 * CPAnimalViewModel, the user ticks options and enters a stake, and CPViewModel receives one bet
 * per ticked option. Option clicks and stake edits call updateTotalInfo, which rebuilds
 * mAllSelOptions from the tab data and then calls checkSubmit to enable or disable the bet button.
 * mCurrentLottery holds the current draw: detailInfoLiveData sets it and restarts the TimeDown
 * ticker, and TimeDown clears it once the draw time passes and asks for the next draw. lazyInit
 * wires adapters, observers, the web view and the history popup, so it must run before
 * showHistoryPop.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.logE
import com.cv.impl.ext.logI
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.AnimalBean
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.bean.net.animal.AnimalSortBean
import com.alnonia.module_member.buycp.viewmodel.CPAnimalViewModel
import com.alnonia.module_member.buycp.viewmodel.CPViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.Fr2025CpAnimalBinding
import com.alnonia.module_member.databinding.PopAnimalHistoryBinding
import com.alnonia.module_member.dialog.RuleCpDialog2
import com.alnonia.module_member.dialog.RuleCpDialog3
import com.alnonia.module_member.item.animal2025.AnimalHistoryNumItem
import com.alnonia.module_member.item.animal2025.AnimalHistorySortItem
import com.alnonia.module_member.item.animal2025.AnimalOptionGroupItem
import com.alnonia.module_member.item.animal2025.AnimalTabItem
import com.alnonia.module_member.item.animal2025.AnimalTypeItem
import com.alnonia.module_member.utils.NetUtils
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import com.zyyoona7.popup.EasyPopup

/**动物会*/
class CPAnimalFragment : CommBindFragment<Fr2025CpAnimalBinding>() {
    /**
     * Holds the launcher and the debounce timestamp it shares across every instance of this
     * fragment.
     */
    companion object {
        private const val INTENT_KEY_GAME_ID = ""
        private const val INTENT_KEY_GAME_NAME = ""

        /**
         * Opens this screen inside FragmentParentActivity, with the game id and name stored in the
         * arguments bundle that lazyInit reads back.
         */
        fun startFragment(
            context: Context, gameId: String, gameName: String
        ) {
            val topActivity = ActivityUtils.getTopActivity()
            // Skips the launch when the top activity already hosts this fragment, so repeated taps
            // do not stack a second copy.
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == CPAnimalFragment::class.java.name) return
            // Debounces launches. For example, a call 1500 ms after the last accepted one is
            // dropped, while a call at 2100 ms goes through.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            // The timestamp is recorded before the activity is started, so any call in the next 2
            // s is ignored no matter how the start turns out.
            mLastOpenTime = System.currentTimeMillis()
            val b = Bundle()
            b.putString(INTENT_KEY_GAME_ID, gameId)
            b.putString(INTENT_KEY_GAME_NAME, gameName)
            FragmentParentActivity.startFragment(context, CPAnimalFragment::class.java, b)
        }

        /**
         * Starts at 0, so the first call always passes the 2000 ms check because the current epoch
         * millis are far larger.
         */
        private var mLastOpenTime: Long = 0
    }

    /**
     * Each view model is built by its constructor on first access. This one supplies tabs, draw
     * details and draw history; mViewModel2 supplies rules and bet submission.
     */
    internal val mViewModel: CPAnimalViewModel by lazy { CPAnimalViewModel() }
    internal val mViewModel2: CPViewModel by lazy { CPViewModel() }

    /**
     * Stays null until the first successful history load. While it is null, a new load shows the
     * loading text; afterwards the old list stays visible during refreshes.
     */
    private var mHistoryList: List<Item>? = null
    private val mAdapterAnimal = MultiTypeAdapter()
    /**
     * Holds the FullDataPlay tabs. Tab clicks and scroll2Center read its items to find which tab
     * is selected.
     */
    var mAdapterTab: MultiTypeAdapter = MultiTypeAdapter()
    private val mAdapterOptions = MultiTypeAdapter()
    var mGameId: String = ""
    /**
     * The draw being bet on. Null means no draw is known yet or the last draw time has passed, and
     * in both cases checkSubmit and goBet refuse to submit.
     */
    private var mCurrentLottery: LotteryBean? = null
    /**
     * The latest updateTotalInfo coroutine. It is cancelled whenever a new one starts, so only the
     * newest selection scan writes the totals.
     */
    private var mJob: Job? = null
    private val mAdapterHistory: MultiTypeAdapter = MultiTypeAdapter()
    private val mAdapterSort: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Snapshot of every ticked attribute across all tabs. updateTotalInfo rebuilds it and
     * clearInputAndSel empties it, and its size multiplies the stake into the total cost.
     */
    private val mAllSelOptions = ArrayList<FullDataAttribute>()
    /**
     * Started in onResume and for each new draw, and cancelled in onPause.
     */
    private val mTimeDown = TimeDown()

    /**
     * Enables the bet button only when every condition holds: at least one option is ticked, the
     * stake is at least 1, a draw is known, and stake times option count fits the balance. For
     * example, stake 5 with 3 options costs 15, so a balance of 12 keeps the button disabled.
     */
    private fun checkSubmit() {
        if (mAllSelOptions.isEmpty()) {
            viewBinding.clBet.isEnabled = false
            return
        }
        val inputMoney = viewBinding.etInput.text.toString().toDoubleMy()
        if (inputMoney < 1) {
            viewBinding.clBet.isEnabled = false
            return
        }
        if (mCurrentLottery == null) {
            viewBinding.clBet.isEnabled = false
            return
        }

        val cost = inputMoney.times(mAllSelOptions.size)
        // A missing balance counts as 0.0, so any positive cost disables the button until the
        // balance arrives.
        val residueBalance =
            AppBaseLiveData.balanceLiveData.value?.toDoubleMy() ?: 0.0
        if (cost > residueBalance) {
            viewBinding.clBet.isEnabled = false
            return
        }
        viewBinding.clBet.isEnabled = true
    }

    /**
     * Resets the screen after a successful bet or a clear tap. It empties mAllSelOptions, shows
     * the balance in the total line, unticks every attribute in the first play class of every tab,
     * and clears the stake.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    fun clearInputAndSel() {
        mAllSelOptions.clear()
        val residueBalance =
            AppBaseLiveData.balanceLiveData.value?.toDoubleMy()?.delEnd0() ?: ""
        viewBinding.tvTotal.text = "${""}${residueBalance}${
            ""
        }"
        (mViewModel.tabLiveData.value as List<FullDataPlay>?)?.forEach { fdp ->
            fdp.playClass?.firstOrNull()?.playGroup?.forEach { fdpg ->
                fdpg.attribute?.forEach { attr ->
                    attr.isSel = false
                }
            }
            // Redraws the option list on screen so the cleared ticks become visible.
            mAdapterOptions.notifyDataSetChanged()
        }
        // If the field is already empty, the totals are recomputed here directly. Otherwise,
        // clearing the text fires the TextWatcher registered in lazyInit, which calls
        // updateTotalInfo.
        if (viewBinding.etInput.text.toString() == "") updateTotalInfo()
        else {
            viewBinding.etInput.setText("")
            viewBinding.etInput.selectionEnd()
        }
    }

    /**
     * Runs the same checks as checkSubmit, this time with toasts, adds a betting-window check and
     * per-option limits, and hands the finished list to mViewModel2.goBet. The outcome comes back
     * through betResultLiveData, which is observed in lazyInit.
     */
    fun goBet() {
        if (!NetUtils.checkNetToast()) return
        if (mAllSelOptions.isEmpty()) {
            xmlToast(R.string.请先选择投注)
            return
        }
        if (viewBinding.etInput.text.toString().toDoubleMy() < 1) {
            xmlToast(R.string.投注金额不能小于1)
            return
        }
        val currentLottery = mCurrentLottery
        if (currentLottery == null) {
            xmlToast(R.string.wating)
            return
        }
        // Server time between stopBetTime and lotteryTime means betting is closed. For example,
        // with stop 1000 and draw 1060, a time of 1030 shows the closed message.
        val nowTime = AppBaseLiveData.serviceTime
        if (nowTime > currentLottery.stopBetTime.toLongMy() && nowTime < currentLottery.lotteryTime.toLongMy()) {
            xmlToast(R.string.封盘中)
            return
        }
        // Once the draw time has passed, the draw is stale, and the user waits for TimeDown to
        // fetch the next one.
        if (nowTime > currentLottery.lotteryTime.toLongMy()) {
            xmlToast(R.string.wating)
            return
        }
        val inputMoney = viewBinding.etInput.text.toString().toDoubleMy()
        val cost = inputMoney.times(mAllSelOptions.size)
        val residueBalance =
            AppBaseLiveData.balanceLiveData.value?.toDoubleMy() ?: 0.0
        if (cost > residueBalance) {
            xmlToast(R.string.余额不足)
            return
        }
        // Builds one BetsDataBean per ticked attribute. Each carries that attribute's tag as its
        // only content, plus the same stake.
        val betList = ArrayList<BetsDataBean>()
        mAllSelOptions.forEach { fdpa ->
            val betContent = ArrayList<String>()
            betContent.add(fdpa.attrTag ?: "")
            val betsDataBean = BetsDataBean()
            betsDataBean.rateType = MMkvUtils.getCoinTypeID()
            // Limits are scaled by the coin type rate, which defaults to 1.0. For example,
            // maxAmount 500 at rate 7 allows stakes up to 3500.
            val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
            val maxAmount = fdpa.maxAmount.to3point().toDoubleMy()
            val minAmount = fdpa.minAmount.to3point().toDoubleMy()
            // This return sits inside the inline forEach, so it exits goBet entirely: one option
            // out of range stops the whole list from being sent.
            if (inputMoney > maxAmount * rate) {
                var msg =
                    xmlToString(R.string.投注金额不能高于) + " " + MoneyShowUtils2.getShowMoney3(
                        maxAmount * rate
                    )
                // The limit message appears only while the app is in the foreground. Any toast
                // already showing is cancelled first, so the new one replaces it.
                if (msg.isNotBlank() && AppUtils.isAppForeground()) {
                    val ms = msg.toString()
                    if (ms.lowercase(Locale.ROOT) != "" && !ms.contains("")
                        && !ms.contains("")
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                            .show(msg)
                    }
                }
                return
            }
            // Applies the same whole-submission abort as the maximum check, this time against the
            // option's scaled minimum.
            if (inputMoney < minAmount * rate) {
                var msg =
                    xmlToString(R.string.投注金额不能低于) + " " + MoneyShowUtils2.getShowMoney3(
                        minAmount * rate
                    )
                if (msg.isNotBlank() && AppUtils.isAppForeground()) {
                    val ms = msg.toString()
                    if (ms.lowercase(Locale.ROOT) != "" && !ms.contains("")
                        && !ms.contains("")
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                            .show(msg)
                    }
                }
                return
            }
            // Every bet in the list gets the same stake, formatted through to3point.
            betsDataBean.betsAmount = (inputMoney.toString().to3point())
            // Ties each bet to the current draw's close time and issue, so the bet is matched to
            // the draw shown on screen.
            betsDataBean.stopBetTime = currentLottery.stopBetTime.toLongMy()
            betsDataBean.lotteryId = mGameId
            val lotteryName = viewBinding.tvTitle.text.toString()
            betsDataBean.lotteryName = lotteryName
            // Uses the animal series id when the loaded full data contains an animal series with
            // lotteries. Otherwise it falls back to the PK10 id.
            betsDataBean.seriesTag = if (AppBaseLiveData.fullDataLiveData.value?.find {
                    it.seriesTag == GameSeriesType._动物会.id
                }?.lottery.isNullOrEmpty()) {
                GameSeriesType._PK10.id
            } else {
                GameSeriesType._动物会.id
            }
            betsDataBean.issue = currentLottery.issue ?: ""
            betsDataBean.times = 1.0
            betsDataBean.attributes = betContent
            betsDataBean.playClassTag = fdpa.playClassTag
            betsDataBean.playClassName = fdpa.playClassName
            betsDataBean.orderGameName = lotteryName + "" + fdpa.playClassName
            betList.add(betsDataBean)
        }
        // Submits all bets in one call, and only after every option has passed its limits.
        mViewModel2.goBet(betList)
    }

    /**
     * Assigned in initPop during lazyInit. showHistoryPop and the popup observers need these set
     * first.
     */
    lateinit var vbPop: PopAnimalHistoryBinding
    lateinit var mEasyPopup: EasyPopup

    /**
     * Builds the draw-history popup with two lists, animal counts and recent draw numbers. It also
     * registers the observers that fill those lists and switch the loading or error text.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initPop() {
        vbPop = PopAnimalHistoryBinding.inflate(layoutInflater)
        // setWidth is called twice and the later call wins, so the popup is 332 dp wide and 620 dp
        // tall, with a 0.6 black dim behind it and outside touch disabled.
        mEasyPopup = EasyPopup.create()
            .setContentView(vbPop.root)
            .setFocusAndOutsideEnable(false)
            .setBackgroundDimEnable(true)
            .setWidth(ScreenUtils.getScreenWidth())
            .setHeight(620.dp2px())
            .setWidth(332.dp2px())
            .setDimValue(.6f)
            .setDimColor(Color.BLACK)
            .apply()
        vbPop.ivClose.pressEffectAlpha(0.9f)
        vbPop.tvMore.pressEffectAlpha(0.9f)
        vbPop.ivClose.click {
            mEasyPopup.dismiss()
        }
        vbPop.tvMore.click {
            ActivityUtils.startActivity(ActPersonHistory::class.java)
        }
        // Each list renders one bean type: sort entries go through AnimalHistorySortItem and draw
        // items through AnimalHistoryNumItem.
        mAdapterSort.register(AnimalSortBean::class.java, AnimalHistorySortItem())
        mAdapterHistory.register(Item::class.java, AnimalHistoryNumItem())
        // Six zero-count entries fill the count list until historyTotalLiveData delivers real
        // data. Because the sort is stable, equal counts keep their listed order.
        val items = listOf(
            AnimalSortBean("", 0),
            AnimalSortBean("", 0),
            AnimalSortBean("", 0),
            AnimalSortBean("", 0),
            AnimalSortBean("", 0),
            AnimalSortBean("", 0)
        ).sortedByDescending { it.count }
        mAdapterSort.items = items
        vbPop.recyclerSort.adapter = mAdapterSort
        vbPop.recyclerHistory.adapter = mAdapterHistory
        vbPop.recyclerSort.clearFlashing()
        vbPop.recyclerHistory.clearFlashing()
        // Tapping the status text retries the history load, which is how the failure messages get
        // acted on.
        vbPop.tvLoading.click {
            mViewModel.refreshHistory(mGameId)
        }
        // Each successful count result replaces the whole count list.
        mViewModel.historyTotalLiveData.observe(
            this, MyObserver(
                success = { resultList ->
                    mAdapterSort.items = resultList
                    mAdapterSort.notifyDataSetChanged()
                },
            )
        )
        // Drives the popup from load states: start shows loading on the first load only, success
        // fills the list or shows the empty text, and failure changes the text according to
        // connectivity.
        mViewModel.historyLiveData.observe(this, MyObserver(null, { state ->
            when (state) {
                is DataState.Start -> {
                    if (mHistoryList == null) {
                        vbPop.tvLoading.visible()
                        vbPop.tvLoading.text = xmlToString(R.string.加载中)
                    }
                }

                is DataState.SuccessRefresh -> {
                    // Null data becomes an empty list, so after the first success mHistoryList is
                    // never null again.
                    mHistoryList = state.data ?: ArrayList()
                    mAdapterHistory.items = mHistoryList ?: ArrayList()
                    mAdapterHistory.notifyDataSetChanged()
                    if (mHistoryList.isNullOrEmpty()) {
                        vbPop.tvLoading.visible()
                        vbPop.tvLoading.text = xmlToString(R.string.暂无数据)
                    } else vbPop.tvLoading.gone()
                }

                is DataState.FailRefresh -> {
                    // The failure text depends on whether the device has a network connection when
                    // the failure arrives.
                    if (NetworkUtils.isConnected()) {
                        vbPop.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else vbPop.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }

                else -> {}
            }
        }))
    }

    /**
     * Configures the web view that shows the game page: JavaScript, DOM storage, file access and
     * wide viewport are on, and zoom is off with its controls hidden.
     */
    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    private fun initWebView() {
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so the web view renders into a hardware layer.
        viewBinding.webView.setLayerType(2, null)
        val webSetting = viewBinding.webView.settings
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = true
        webSetting.displayZoomControls = false
        webSetting.mixedContentMode = 0
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccess = true
        webSetting.loadsImagesAutomatically = true
        webSetting.defaultTextEncodingName = ""
        webSetting.allowFileAccessFromFileURLs = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
    }

    /**
     * A paint at 13 dp text size, used only to estimate tab widths for centering.
     */
    private val mPaintMeasure = TextPaint().apply { textSize = 13.dp2px() * 1f }
    /**
     * Scrolls the tab strip so the selected tab sits in the middle.
     */
    private fun scroll2Center() {
        val plays = mAdapterTab.items.filterIsInstance<FullDataPlay>()
        val index = plays.indexOfFirst { it.isSel }
        // Index 0 is already at the start of the strip, and -1 means no tab is selected, so both
        // cases skip the scroll.
        if (index > 0) {
            var contentWidth =
                mPaintMeasure.measureText(plays[index].playName) + 34.dp2px()
            // The tab width is text width plus 34 dp, with a floor of 73 dp. For example, with a
            // 360 px strip and a 100 px tab, the offset is (360 - 100) / 2 = 130 px.
            if (contentWidth < 73.dp2px()) contentWidth = 73.dp2px() * 1f
            ((viewBinding.recyclerPlay.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                index, ((viewBinding.recyclerPlay.width - contentWidth) / 2).toInt()
            ))
        }
    }

    /**游戏规则*/
    private fun showGameRuleDialog(data: GameRuleBean) {
        // Opens the whole-game rule dialog. It is centered, closes on outside touch or back, and
        // is about 85.6% of the screen width, so a 1000 px screen gives 855 px.
        val ruleCpDialog = RuleCpDialog3.newInstance()
        ruleCpDialog.mRuleBean = data
        ruleCpDialog.mGravity = Gravity.CENTER
        ruleCpDialog.mWidth = (ScreenUtils.getScreenWidth() * 0.85555553f).toInt()
        ruleCpDialog.setCanTouchOutside(true)
        ruleCpDialog.setCancelable(true)
        ruleCpDialog.show(childFragmentManager)
    }

    /**历史开奖*/
    fun showHistoryPop() {
        // Requests fresh history before showing, so the popup opens with its loading state and
        // then updates through the observers.
        mViewModel.refreshHistory(mGameId)
        mEasyPopup.showAtAnchorView(viewBinding.root, 0, 0, 0, 0)
    }

    /**玩法规则*/
    private fun showRuleDialog(data: GameRuleBean, groupTag: String) {
        // Opens the rule dialog for one play group, passing the group tag so the dialog can pick
        // which rules to show.
        val ruleCpDialog = RuleCpDialog2.newInstance()
        ruleCpDialog.mRuleBean = data
        ruleCpDialog.mGroupTag = groupTag
        ruleCpDialog.mGravity = Gravity.CENTER
        ruleCpDialog.mWidth = (ScreenUtils.getScreenWidth() * 0.85555553f).toInt()
        ruleCpDialog.setCanTouchOutside(true)
        ruleCpDialog.setCancelable(true)
        ruleCpDialog.show(childFragmentManager)
    }

    /**
     * Only acts on a finger-down while the keyboard is open; isKeyOpen comes from the extKeyBoard
     * callback in lazyInit.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && isKeyOpen && (ev.getAction() and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            //软键盘打开时：点中下注按钮则收起键盘并下注，点在底部区域以外则收起键盘
            val input = isTouchViewOut(viewBinding.clBet, ev);
            // A down inside the bet button hides the keyboard and clicks the button in one tap.
            if (!input) {
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.clBet.performClick();
                // Returning true consumes the down event, so the child views never see it.
                return true;
            }
            // Touches inside the bottom bar but outside the bet button fall through to normal
            // dispatch, so the input and quick buttons still work.
            val bottom = isTouchViewOut(viewBinding.clBottom, ev)
            if (bottom) {
                KeyboardUtils.hideSoftInput(mActivity)
                return true;
            }
        }
        // Every other event is passed on unchanged.
        return super.dispatchChildTouchEvent(ev)
    }

    @SuppressLint("NotifyDataSetChanged", "")
    override fun lazyInit() {
        // Falls back to CPUtils2.get动物会1分() when the arguments or the key are missing.
        mGameId = arguments?.getString(INTENT_KEY_GAME_ID, CPUtils2.get动物会1分())
            ?: CPUtils2.get动物会1分()
        val gameName = arguments?.getString(INTENT_KEY_GAME_NAME, "") ?: ""

        viewBinding.ivBack.pressEffectAlpha(0.9f)
        viewBinding.ivHistoryOrder.pressEffectAlpha(0.9f)
        viewBinding.ivMoreHeight.pressEffectAlpha(0.9f)
        viewBinding.clBet.pressEffectAlpha(0.9f)
        viewBinding.tvOfficial.pressEffectAlpha(0.9f)
        viewBinding.tvRule.pressEffectAlpha(0.9f)
        viewBinding.tvHistory.pressEffectAlpha(0.9f)
        // The bet button starts disabled, and only checkSubmit turns it on.
        viewBinding.clBet.isEnabled = false
        viewBinding.ivHistoryOrder.click {
            ActivityUtils.startActivity(ActPersonHistory::class.java)
        }
        viewBinding.ivBack.click {
            mActivity.finish()
        }

        // Nothing happens when no official-site callback is set.
        viewBinding.tvOfficial.click { coreOfficialWebSite?.let { c -> c() } }
        viewBinding.tvRule.click {
            // The third argument becomes the show flag read by the ruleLiveData observer below.
            // The value passed here leads that observer to log only, while ivMoreHeight passes
            // true so a dialog opens.
            mViewModel2.requestRuleByLottery(mGameId, mGameId, false)
        }
        viewBinding.tvHistory.click {
            showHistoryPop()
        }
        viewBinding.ivMoreHeight.click {
            if (NetUtils.checkNetToast()) mViewModel2.requestRuleByLottery(mGameId, mGameId, true)
        }
        // Sizes the top spacer to the status bar height so the header is drawn below it.
        viewBinding.vStatus.layoutParams.height = BarUtils.getStatusBarHeight()

        viewBinding.tvTitle.text = gameName
        viewBinding.recyclerAnimal.clearFlashing()
        viewBinding.recyclerPlay.clearFlashing()
        viewBinding.recyclerPlayGroup.clearFlashing()

        mAdapterAnimal.register(AnimalBean::class.java, AnimalTypeItem())
        // Six fixed animal icons, shown as a strip that selected tabs may hide.
        mAdapterAnimal.items = (
            listOf(
                AnimalBean(R.drawable.ic2025_animal_1, "", ""),
                AnimalBean(R.drawable.ic2025_animal_2, "", ""),
                AnimalBean(R.drawable.ic2025_animal_3, "", ""),
                AnimalBean(R.drawable.ic2025_animal_4, "", ""),
                AnimalBean(R.drawable.ic2025_animal_5, "", ""),
                AnimalBean(R.drawable.ic2025_animal_6, "", "")
            )
        )

        // Ignores taps on the already selected tab. Otherwise it marks only the tapped tab as
        // selected, shows the groups of its first play class, hides the animal strip for tags in
        // span3PlayTags, and recenters the strip. Ticks on other tabs stay in place and still
        // count, because updateTotalInfo scans every tab.
        mAdapterTab.register(FullDataPlay::class.java, AnimalTabItem().apply {
            setOnItemClick { data ->
                if (!data.isSel) {
                    mAdapterTab.items.filterIsInstance<FullDataPlay>().forEach { fdp ->
                        fdp.isSel = fdp == data
                    }
                    mAdapterTab.notifyDataSetChanged()
                    mAdapterOptions.items = (
                        data.playClass?.firstOrNull()?.playGroup ?: ArrayList()
                    )
                    mAdapterOptions.notifyDataSetChanged()
                    viewBinding.tvPlayName.text = data.playName ?: ""
                    viewBinding.clAnimal.visibleGone(
                        !AnimalOptionGroupItem.span3PlayTags.contains(data.playTag)
                    )
                    scroll2Center()
                }
            }
        })
        // Toggles the tapped attribute, redraws only the row of its group, and recomputes totals.
        mAdapterOptions.register(
            FullDataPlayGroup::class.java,
            AnimalOptionGroupItem(click = { data, fullDataAttribute ->
                fullDataAttribute.isSel = !fullDataAttribute.isSel
                mAdapterOptions.notifyItemChanged(mAdapterOptions.items.indexOf(data))
                updateTotalInfo()
            })
        )
        viewBinding.recyclerAnimal.adapter = mAdapterAnimal
        viewBinding.recyclerPlay.adapter = mAdapterTab
        viewBinding.recyclerPlayGroup.adapter = mAdapterOptions
        viewBinding.tvTotal.text = ""
        // Every edit to the stake, whether typed or set by the buttons below, recomputes totals
        // and the button state.
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                updateTotalInfo()
            }
        })
        // Each quick button adds the number in its label to the current stake, with spaces
        // removed. For example, stake 10 plus a "50" button gives 60.
        arrayOf(
            viewBinding.tvQuick1,
            viewBinding.tvQuick2,
            viewBinding.tvQuick3,
            viewBinding.tvQuick4,
            viewBinding.tvQuick5
        ).forEach { tv ->
            tv.click {
                val lastInput = viewBinding.etInput.text.toString().toDoubleMy()
                // Setting the text fires the TextWatcher, and moving the cursor to the end keeps
                // further typing appended.
                viewBinding.etInput.setText(
                    (lastInput + tv.text.toString().replace(" ", "").replace("", "").toDoubleMy())
                        .delEnd0()
                )
                viewBinding.etInput.selectionEnd()
            }
        }
        // Subtracts 1 only when the stake is above 1. For example, 3 becomes 2, while 1 stays 1.
        viewBinding.tvSub.setOnClickListener {
            val inputNum = viewBinding.etInput.text.toString().toDoubleMy()
            if (inputNum > 1) {
                viewBinding.etInput.setText((inputNum - 1).delEnd0())
                viewBinding.etInput.selectionEnd()
            }
        }
        // Adds 1 with no upper bound. The cost check against the balance happens in checkSubmit
        // and goBet.
        viewBinding.tvAdd.setOnClickListener {
            val inputNum = viewBinding.etInput.text.toString().toDoubleMy()
            viewBinding.etInput.setText((inputNum + 1).delEnd0())
            viewBinding.etInput.selectionEnd()
        }
        viewBinding.tvClearInput.click {
            clearInputAndSel()
        }
        viewBinding.tvDes.click {
            mActivity.showPlayRuleDialog(
                viewBinding.etInput, 3, prefixAndSuffix = "", suffix = ""
            )
        }
        // goBet repeats the button's checks with messages, so a click still validates even if the
        // state changed since checkSubmit ran.
        viewBinding.clBet.click {
            goBet()
        }

        // Each new tab list selects its first tab and shows that tab's groups, name and
        // animal-strip visibility, without calling scroll2Center.
        mViewModel.tabLiveData.observe(this, MyObserver(null, { l ->
            l.forEachIndexed { index, data ->
                data.isSel = (index == 0)
            }
            mAdapterTab.items = l
            mAdapterOptions.items = (l.find { it.isSel }?.playClass?.firstOrNull()?.playGroup
                ?: ArrayList())
            mAdapterTab.notifyDataSetChanged()
            mAdapterOptions.notifyDataSetChanged()
            viewBinding.tvPlayName.text = l.find { it.isSel }?.playName ?: ""
            viewBinding.clAnimal.visibleGone(
                !AnimalOptionGroupItem.span3PlayTags.contains(
                    l.find { it.isSel }?.playTag
                )
            )
        }))
        // The triple carries a rule bean, a tag and a show flag. When the flag is set, an error is
        // toasted, a tag equal to mGameId opens the game rule dialog, and any other tag opens the
        // group rule dialog. Without the flag, only the lottery name is logged.
        mViewModel2.ruleLiveData.observe(
            this, MyObserver(
                success = { triple ->
                    if (triple.third) {
                        if (triple.first.error != null) {
                            toast(triple.first.error)
                        } else if (triple.second == mGameId) {
                            showGameRuleDialog(triple.first)
                        } else {
                            showRuleDialog(triple.first, triple.second)
                        }
                    } else {
                        logI("" + triple.first.lotteryName)
                    }
                },
            )
        )

        // Brackets submission with the loading dialog. On success it clears the selection and
        // stake and shows a success toast; on failure it toasts the error.
        mViewModel2.betResultLiveData.observe(
            this, MyObserver(
                null, { state ->
                    when (state) {
                        is DataState.Start -> mLoadingDialog?.show()
                        is DataState.SuccessRefresh -> {
                            mLoadingDialog?.dismiss()
                            clearInputAndSel()
                            xmlToast(R.string.投注成功)
                        }

                        is DataState.FailRefresh -> {
                            mLoadingDialog?.dismiss()
                            toast(state.exc)
                        }

                        else -> {}
                    }
                },
            )
        )

        // Only successful detail loads with non-null data change state; start and failure are
        // ignored.
        mViewModel.detailInfoLiveData.observe(
            this, MyObserver(
                success = { state ->
                    when (state) {
                        is DataState.Start -> {}
                        is DataState.SuccessRefresh -> state.data?.let {
                            mCurrentLottery = it
                            // Cancelling before starting restarts the one-second ticks for the new
                            // draw instead of running two countdowns.
                            mTimeDown.cancel()
                            mTimeDown.start()
                            viewBinding.tvIssue.text = "第${it.issue ?: ""}期"
                            checkSubmit()
                        }

                        is DataState.FailRefresh -> {}
                        else -> {}
                    }
                },
            )
        )
        // The callback replaces the title only when it is not blank, so the name passed in
        // arguments stays otherwise.
        mViewModel.initFullData(mGameId) { title ->
            if (title.isNotBlank()) viewBinding.tvTitle.text = title
        }
        initWebView()
        // Chooses the web page by game id. Any id other than the two known ones uses animalUrl1.
        viewBinding.webView.loadUrl(
            when (mGameId) {
                CPUtils2.get动物会1分() -> AppConfig.myConfigBean.animalUrl1
                CPUtils2.get动物会3分() -> AppConfig.myConfigBean.animalUrl3
                else -> AppConfig.myConfigBean.animalUrl1
            }
        )
        // Builds the popup last, after the view models are available, because its observers attach
        // to mViewModel.
        initPop()
        // While the keyboard is open, the bottom bar is lifted by the keyboard height and given a
        // background; when it closes, both are reset.
        extKeyBoard(mActivity) { open, softInputH, keyBoardHeight ->
            isKeyOpen = keyBoardHeight > 0
            if (keyBoardHeight > 0) {
                viewBinding.clBottom.setBackgroundColor(ColorUtil.parseColor(""))

                // For example, an 800 px keyboard gives a translationY of -800.
                viewBinding.clBottom.translationY = -1 * keyBoardHeight.toFloat()//使输入框向上偏移
            } else {
                viewBinding.clBottom.translationY = 0.toFloat()
                viewBinding.clBottom.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Written only by the keyboard callback and read by dispatchChildTouchEvent.
     */
    private var isKeyOpen: Boolean = false

    /**
     * Uses Long.MAX_VALUE as the duration so the timer never runs out, which leaves onFinish empty
     * and means only cancel stops the one-second ticks.
     */
    inner class TimeDown : CountDownTimer(Long.MAX_VALUE, 1000L) {
        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @SuppressLint("")
        override fun onTick(millisUntilFinished: Long) {
            // Each tick places server time in one of three phases: counting down to the betting
            // close, counting down to the draw, or past the draw.
            mCurrentLottery?.let {
                val nowTime = AppBaseLiveData.serviceTime
                if (nowTime < it.stopBetTime.toLongMy()) {
                    val timeMS = it.stopBetTime.toLongMy() - nowTime
                    // Splits the remaining milliseconds into parts. For example, 3725000 ms gives
                    // 1 h, 2 m and 5 s.
                    val h = timeMS / 1000 / 60 / 60
                    val m = timeMS / 1000 / 60 % 60
                    val s = timeMS / 1000 % 60
                    val timeStr =
                        "${if (h < 10) "$h" else h}${""}${if (m < 10) "$m" else m}${""}${if (s < 10) "$s" else s}"
                    logE("" + timeStr)
                } else if (nowTime > it.stopBetTime.toLongMy() && nowTime < it.lotteryTime.toLongMy()) {
                    val timeMS = it.lotteryTime.toLongMy() - nowTime
                    val h = timeMS / 1000 / 60 / 60
                    val m = timeMS / 1000 / 60 % 60
                    val s = timeMS / 1000 % 60
                    val timeStr =
                        "${if (h < 10) "$h" else h}${""}${if (m < 10) "$m" else m}${""}${if (s < 10) "$s" else s}"
                    logE("" + timeStr)
                } else if (nowTime > it.lotteryTime.toLongMy()) {
                    // After the draw time, the ticker stops, the draw is cleared so submit is
                    // disabled, and the next draw's details are requested; their arrival restarts
                    // the ticker.
                    cancel()
                    logE("")
                    mCurrentLottery = null
                    checkSubmit()
                    viewBinding.tvIssue.text = ""
                    mViewModel.requestDetailInfo(mGameId, 3000, true)
                }
            }
        }

        /**
         * Callback fired when the time is up.
         */
        override fun onFinish() {
        }
    }

    @SuppressLint("")
    private fun updateTotalInfo() {
        // Only the newest scan may finish, so rapid ticks or keystrokes cannot overwrite newer
        // totals with older ones.
        mJob?.cancel()
        mJob = lifecycleScope.launch {

            // Collects every ticked attribute in the first play class of every tab on the IO
            // dispatcher, then the apply block runs back on the main thread.
            val newSel = withContext(Dispatchers.IO) {
                val selected = ArrayList<FullDataAttribute>()
                (mViewModel.tabLiveData.value as List<FullDataPlay>?)?.forEach { fdp ->
                    fdp.playClass?.firstOrNull()?.playGroup?.forEach { fdpg ->
                        fdpg.attribute?.forEach { attr ->
                            if (attr.isSel) selected.add(attr)
                        }
                    }
                }
                selected
            }.apply {
                // Builds the summary line from count, cost and balance. For example, 3 ticked
                // options at stake 10 show a cost of 30.
                val inputMoney = viewBinding.etInput.text.toString().toDoubleMy()
                val allNum = size
                val cost = (inputMoney * size).delEnd0()
                val residueBalance =
                    AppBaseLiveData.balanceLiveData.value?.toDoubleMy()?.delEnd0() ?: ""
                viewBinding.tvTotal.text = "${""}$allNum${""}${
                    cost
                }${""}${residueBalance}${""}"
            }
            // mAllSelOptions is replaced only after the scan, so goBet uses the previous snapshot
            // until this coroutine completes.
            mAllSelOptions.clear()
            mAllSelOptions.addAll(newSel)
            checkSubmit()
        }
    }

    /**
     * Pausing stops both the web page and the countdown.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.webView.onPause()
        mTimeDown.cancel()
    }

    /**
     * Destroys the web view after the base class cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        val url = viewBinding.webView.url
        // The web view is resumed only when a page has been loaded.
        if (!url.isNullOrBlank()) viewBinding.webView.onResume()
        // Restarts the countdown cancelled in onPause. Ticks do nothing while mCurrentLottery is
        // null.
        mTimeDown.start()
    }
}
