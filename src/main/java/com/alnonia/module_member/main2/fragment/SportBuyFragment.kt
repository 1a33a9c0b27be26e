package com.alnonia.module_member.main2.fragment

import rdc.live.common.util.ColorUtil
import android.app.Dialog
import android.text.TextUtils
import android.widget.PopupWindow
import com.cv.impl.bean.TicketInfoBean
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.ScorePlayInfo
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.MatchFilterAdapter
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.socket.OddsWebSocket
import com.alnonia.module_member.utils.DateUtil
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import obfuse.NPStringFog
import android.annotation.SuppressLint
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.PushTokenResponse
import com.alnonia.module_member.bean.net.SportCompetitionBean
import com.alnonia.module_member.bean.net.SportMatchBean
import com.alnonia.module_member.bean.net.SportOrderBetBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.main2.dialog.SportOrderDetailDialog
import java.util.TreeSet
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.PlayTagDto
import android.view.WindowManager
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import rdc.live.common.ext.visibleGone
import android.widget.EditText
import com.cv.impl.ext.toDoubleMy
import rdc.l161.R
import rdc.live.common.ext.isVisible
import rdc.live.common.util.StringUtils
import rdc.live.lottery.utils.Combinations
import rdc.live.lottery.utils.LotteryMaxOddsUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.comm.CommBindViewModel
import com.alnonia.module_member.main2.viewmodel.SportBuyViewModel
import com.alnonia.module_member.main2.viewmodel.SportOrderViewModel
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.user.viewmodel.TicketCenterViewModel
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.config.GameSeriesType
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.databinding.HeaderFollowOrderBinding
import com.alnonia.module_member.databinding.SportDialogLetballBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cv.impl.ext.xmlToast
import com.google.gson.Gson
import com.alnonia.module_member.databinding.SportDialogAlreadySelectBinding
import com.alnonia.module_member.databinding.SportDialogPassBarrierBinding
import com.alnonia.module_member.utils.RecyclerViewDecorationWithLeft
import rdc.live.common.ext.xmlToColor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alnonia.module_member.bean.net.OddsPushBean
import com.alnonia.module_member.tuidan.TuiDanPushFragment
import com.alnonia.module_member.utils.DataUtils
import com.alibaba.fastjson.JSON
import rdc.live.common.util.MD5Utils
import rdc.live.coremodel.manager.CoinTypeManager
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import rdc.live.common.util.MMkvUtils
import com.cv.impl.ext.toDoubleMy2
import java.math.RoundingMode
import kotlin.math.min
import rdc.live.common.ext.to3pointDown
import rdc.live.coremodel.livedata.AppLiveData
import com.alnonia.module_member.bean.net.FootballLotteryGroupInfo
import com.alnonia.module_member.bean.net.MatchListDto
import java.util.UUID
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnonia.module_member.bean.net.OddsPushDataBean
import com.alibaba.fastjson.JSONObject
import rdc.live.common.ext.getDrawableRes
import android.view.MotionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.cv.impl.bean.CoinTypeBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import java.lang.ref.WeakReference
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.dp2px
import com.alnonia.module_member.utils.CoinPopUtils
import rdc.live.common.ext.toast
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.util.CoinUtils
import rdc.live.lottery.utils.DialogUtils
import di.AppComponent
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.alnonia.module_member.comm.FragmentParentActivity
import rdc.live.common.keyboard.PreventKeyboardBlockUtil
import org.greenrobot.eventbus.EventBus

open class SportBuyFragment :  CommBindFragment<FragmentSportBuyBinding>() {


    /**
     * Competition filter entries, holding only competitions whose matchNumber is above zero. Stays
     * null until the first competition result arrives, and the filter grid toggles isChecked on
     * these same objects.
     */
    var list: MutableList<MatchTypeDto>? = null
    /**
     * Pass options currently offered for the selected match count. getLink rebuilds the list
     * whenever listSelect changes size, and getBetCount1, setMoney1, betRightNow and
     * updatePassButtonText read its isChecked flags.
     */
    private var listPass: MutableList<PassInfoDto>? = null
    /**
     * Grid adapter for the competition filter; initMatchType creates it again on every getData
     * call.
     */
    private var matchFilterAdapter: MatchFilterAdapter? = null
    /**
     * Adapter inside the pass-type popup. setPassList creates it and initPopView reassigns it, and
     * getLink reads its current data to learn whether the user has already ticked a pass.
     */
    private var passTypeAdapter: PassTypeAdapter? = null
    /**
     * Expandable list adapter of match rows, created once in initMatchList. showOddsChange
     * dereferences it with !!, so it must exist before any odds push arrives.
     */
    private var matchListAdapter: MatchListAdapter? = null
    /**
     * Adapter of the chosen-matches popup, created in mode 1 by setSelectedList; deleteOne
     * refreshes it when it exists.
     */
    private var alreadySelectedAdapter: FixationAdapter? = null
    /**
     * Currency picker popup. While this field is non-null, dispatchChildTouchEvent consumes every
     * child touch, and the popup's dismiss callback sets the field back to null.
     */
    @JvmField
    var mPopupWindow: PopupWindow? = null
    /**
     * Pass-type popup. showPassTypeDialog and showSelected each dismiss the other's popup, so only
     * one of the two is shown at a time.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowSelected: PopupWindow? = null

    // 相连在一起的数据 过关信息
    var mTicketInfoBean: TicketInfoBean? = null
    /**
     * Parsed from whichever multiple box the user edits; a blank box gives 0. betRightNow refuses
     * 0 or less, and the push button needs at least 5.
     */
    private var multiple = 1//倍數
    /**
     * setMoney1 first sets this to bet count × 2.00 in base units; the text watchers and MyHandler
     * then overwrite it with baseMoney × multiple.
     */
    private var betMoney = 0.0//下注金额
    /**
     * Bet count × 2.00 × currency rate, set by setMoney1; the multiple is applied on top of it.
     * Example: 3 bets at rate 1.0 give 6.0, and a multiple of 5 turns betMoney into 30.0.
     */
    private var baseMoney = 0.0//基础投注金额
    /**
     * Match id of the last match on the most recent page, sent by getMatchListData as the paging
     * cursor. A non-blank value marks the request as load-more, so refresh paths reset it first.
     */
    internal var lastOne = NPStringFog.decode("")


    /**
     * Distinct match ids of the current picks. resetBetInfo, resetBetItem and the delete handler
     * keep it in step with listSelect, and setMatchIdList can replace it wholesale.
     */
    var matchIdList: MutableList<String> = ArrayList()
        private set

    /**
     * Created in lazyInit, onResume or the first resetBetInfo, and set to null by resetPage after
     * a successful order. setMoney1, setMoneyText, setBetData and betRightNow fill it before
     * orderBet sends it.
     */
    private var sportOrderBetDto: SportOrderBetDto ? = null//实际下注赛事
    /**
     * One BetInfoDto per selected match, with its checked items split into seven play lists; every
     * count and payout calculation starts from this list.
     */
    private var listSelect: MutableList<BetInfoDto> = ArrayList()//赛事选中
    /**
     * Pass id that getLink ticks automatically while the user has ticked none; it is built as the
     * match count followed by a fixed suffix.
     */
    private var defaultTag = NPStringFog.decode("")//默认选中投注类型
    /**
     * Matches the user flagged with isFixation in the pass popup's second tab. While the list is
     * non-empty, getBunch2 keeps only combinations that include at least one of them.
     */
    private var danSelect: MutableList<BetInfoDto> = ArrayList()//胆选中
    /**
     * True while the background calculation started by setCountText runs, and cleared by MyHandler
     * through setCalculateMax(false). While true, setCountText returns early and pass clicks and
     * deletions only show a toast.
     */
    var isCalculateMax: Boolean = false
        private set

    /**
     * Summed highest odds × 2 × currency rate, rounded half-up to 3 places. Example: odds sum 3.5
     * at rate 1.0 gives 7.000; the multiple is applied to this value.
     */
    private var baseHighestLottery : BigDecimal ? = null
    /**
     * Raw summed odds right after setMoney1; once a multiple is applied it holds
     * baseHighestLottery × multiple.
     */
    private var highestLottery : BigDecimal ? = null
    /**
     * Shown for the first page load, only while no rows are displayed, and while an order is being
     * submitted.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Created in lazyInit on the main thread. setMoney1 runs on a worker thread and posts an empty
     * message here, so the UI update happens on the handler's thread.
     */
    private var myHandler: MyHandler? = null
    /**
     * True only while a load-more page is pending. setPageData uses it to choose between merging
     * and replacing rows and to decide whether to show the no-data view.
     */
    var loadMoreData = false//是否已经加载更多数据

    /**
     * Sent as a filter with every match list request and cleared by resetPage.
     */
    val selectMatch = mutableListOf<String>()


    /**
     * Pass options grouped by combination size from one to eight. getData builds it from the
     * default JSON, setPassTypeData replaces it with the server list, and getLink returns null
     * while it is null.
     */
    private var scorePlayInfo: ScorePlayInfo ? = null//赛事盘口详情

    /**
     * Resolves through getMViewModel and mViewModelDelegate, so this property and getMViewModel
     * return the same SportBuyViewModel instance.
     */
    @get:JvmName("lazyViewModel")
    private val mViewModel by lazy { getMViewModel() }
    /**
     * Created directly, not through mOrderDetailViewModelDelegate. Its order detail result opens
     * SportOrderDetailDialog after an order succeeds.
     */
    @get:JvmName("lazyOrderDetailViewModel")
    private val mOrderDetailViewModel by lazy { CommBindViewModel.createViewModel(this, SportOrderViewModel::class.java) }
    @get:JvmName("lazyTicketViewModel")
    private val mTicketViewModel by lazy { getMTicketViewModel() }
    @get:JvmName("lazyViewModelTuiDan")
    private val mViewModelTuiDan by lazy { getMViewModelTuiDan() }

    /**
     * Holds the recommended push orders shown in the list header that initFollowOrder inserts.
     */
    private val mFollowAdapter = MultiTypeAdapter()

    /**
     * Group and child position of the row whose more-plays screen was last opened; selMorePlayInfo
     * puts the returned row back at this spot.
     */
    private var moreClickGroupPosition = 0
    private var moreClickChildPosition = 0

    /**
     * Odds socket; initWebSocket replaces it, and onDestroy releases it.
     */
    private var mWebSocket: OddsWebSocket? = null

    /**
     * Match id and kick-off millis for each match on the last page, kept distinct by id.
     * checkPushStatus uses the earliest time among the selected matches.
     */
    private var mTimeMatch: MutableList<Pair<String ,Long>> = ArrayList()

    /**
     * Chinese and English formats for kick-off times. getWeekValue picks one by isZhCn and splits
     * the result on separators.
     */
    private val sdfCN = SimpleDateFormat(NPStringFog.decode(""), Locale.US)
    private val sdfEN = SimpleDateFormat(NPStringFog.decode(""), Locale.US)

    /**
     * Read once when the fragment is created, so a language change afterwards does not switch the
     * time format.
     */
    private val isZhCn = DateUtil.isZH_CN()
    companion object {
        private const val INTENT_KEY_ID = ""
        // Shared by all instances; startFragment uses it to throttle launches.
        private var mLastOpenTime = 0L
    

        // Pull-to-refresh handler. It clears the load-more flag and the cursor so the next request
        // is a first page, refetches the recommended push orders, and reruns getData, which
        // rebuilds the adapters and requests matches, pass types and competitions again.
        private fun lazyInitRefresh(fragment: SportBuyFragment, refreshLayout: RefreshLayout) {
            fragment.loadMoreData = false
            fragment.lastOne = NPStringFog.decode("")
            fragment.mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
            fragment.getData()
        }

        // The flag is set before the request so setPageData merges the new page into the existing
        // rows instead of replacing them.
        private fun lazyInitLoadMore(fragment: SportBuyFragment, refreshLayout: RefreshLayout) {
            fragment.loadMoreData = true
            fragment.getMatchListData()
        }
    
    
        // Class name, used as the uniqueTag sent to the ticket centre and checked again when a
        // chosen coupon comes back through selTicketInfo.
        fun TAG(): String = SportBuyFragment::class.java.name

        // Opens the screen only for a logged-in user. It does nothing when the top activity
        // already hosts this fragment or the last launch was under 2000 ms ago; for example, a
        // second call 1500 ms after the first is dropped.
        @Synchronized
        fun startFragment(context: Context, info: String = NPStringFog.decode("")) {

            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return
            }

            var isOpen = false
            val a = ActivityUtils.getTopActivity()
            if (a is FragmentParentActivity) {
                val name = a.mFragmentName
                if (SportBuyFragment::class.java.name == name) {
                    isOpen = true
                }
            }

            if (isOpen) {
                return
            }

            if (System.currentTimeMillis() - mLastOpenTime < 2 * 1000) {
                // 2秒内一个相同界面只允许启动一次
                return
            }

            mLastOpenTime = System.currentTimeMillis()

            FragmentParentActivity.startFragment(context, SportBuyFragment::class.java, Bundle().apply {
                putString(NPStringFog.decode(""), info)
            })
        }
    
    }

    /**
     * Callback handed to OddsWebSocket; every socket message is passed to parseInfo.
     */
    private val mWebSocketCall: (String) -> Unit = {
        parseInfo(it)
    }

    /**
     * Puts an item into the one of the seven play lists that matches its betType. An item with a
     * blank or unknown type is dropped without error.
     */
    private fun addBetItem(betInfoDto: BetInfoDto, betItemDto: BetItemDto) {
        val betType = betItemDto.betType
        if (TextUtils.isEmpty(betType)) return
        when (betType) {
            NPStringFog.decode("") -> {
                betInfoDto.justWff.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.letWff.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.winScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.flatScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.falilScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.inBallCount.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.halfAll.add(betItemDto)
            }
            else -> {
            }
        }
    }

    /**
     * Wires the view-model results to the UI; lazyInit calls this before getData issues the first
     * requests.
     */
    @SuppressLint("")
    private fun addListener() {

        mViewModel.competitionLiveData.observe(this@SportBuyFragment,MyObserver(success =  {
            when (it) {
                is DataState.Start -> {

                }
                is DataState.SuccessRefresh -> {
                    // Posted so the filter entries are rebuilt on the UI thread.
                    UIUtils.post { this.getMathTypeList(it.data) }
                }
                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {

                }
            }
        }))


        mViewModel.matchListLiveData.observe(this@SportBuyFragment, MyObserver(success = {
            when (it) {
                is DataState.Start -> {

                    // The blocking dialog is only for the first load; when rows are already shown,
                    // refresh and load-more rely on the refresh layout's own indicator.
                    if ((matchListAdapter?.groupCount ?: 0) == 0) {
                        loadingDialog?.show()
                    }
                }
                is DataState.SuccessRefresh -> {
                    loadingDialog?.dismiss()
                    viewBinding.mRefreshLayout.finishRefresh()
                    setPageData(it.data)
                    if (it.hasMore) {
                        viewBinding.mRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.mRefreshLayout.noMoreData()
                    }

                    // Checks the competition filter field, not the match page: when no
                    // competitions with matches are known at the moment a refresh succeeds,
                    // load-more is turned off.
                    if (list == null || list!!.isEmpty()) {
                        viewBinding.mRefreshLayout.setEnableLoadMore(false)
                    }

                    //刷新完成
                    loadMoreData = false

                }
                is DataState.FailRefresh -> {
                    loadingDialog?.dismiss()
                    viewBinding.mRefreshLayout.finishRefresh()
                    loadMoreData = false
                    it.exc.toast()
                }
                is DataState.SuccessMore -> {

                    viewBinding.mRefreshLayout.finishLoadMore()
                    setPageData(it.data)

                    if (it.hasMore) {
                        viewBinding.mRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.mRefreshLayout.noMoreData()
                    }
                    loadMoreData = false
                }
                is DataState.FailMore -> {
                    viewBinding.mRefreshLayout.finishLoadMore()
                    loadMoreData = false
                    it.exc.toast()
                }
                else -> {
                }
            }
        }))

        mViewModel.passTypeListLiveData.observe(this@SportBuyFragment, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    setPassTypeData(it.data)
                }
                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
                else -> {
                }
            }
        }))

        // Submission flow: Start closes both popups and shows the loading dialog. Success reloads
        // the balance, clears every pick through resetPage and requests the order detail, which
        // the next observer shows.
        mViewModel.orderBetLiveData.observe(this@SportBuyFragment, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    popupWindowSelected?.dismiss()
                    popupWindow?.dismiss()
                    loadingDialog?.show()

                }
                is DataState.SuccessRefresh -> {
                    loadingDialog?.dismiss()
                    getAccount()

                    resetPage()
                    it.data?.orderNo?.let { mOrderDetailViewModel.orderDetail(it) }
                }
                is DataState.FailRefresh -> {
                    loadingDialog?.dismiss()
                    // A failure toast is shown centred, only while the app is in the foreground,
                    // and only when the message differs from and does not contain the fixed texts
                    // checked here.
                    val msg = it.exc?.message
                    if (!msg.isNullOrBlank()) {

                        if (AppUtils.isAppForeground()) {
                            if (msg.toString().lowercase() != NPStringFog.decode(""))
                                if (!msg.toString().contains(NPStringFog.decode(""))) {
                                    if (!msg.toString().contains(NPStringFog.decode(""))) {

                                        ToastUtils.cancel()
                                        ToastUtils.make()
                                            .setGravity(Gravity.CENTER, 0, 0)
                                            .show(msg)

                                    }

                                }
                        }
                    }
                }
                else -> {}

            }
        }))
        // Shows the placed order in a bottom dialog as wide as the screen that closes on an
        // outside touch; the loading dialog is closed in every outcome.
        mOrderDetailViewModel.orderLiveData.observe(this@SportBuyFragment, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    it.data?.let { bean ->
                        val fragmentManager: FragmentManager = childFragmentManager
                        val dialog = SportOrderDetailDialog.newInstance()
                        dialog.confirmClick = { view, data ->

                        }
                        dialog.mGravity = Gravity.BOTTOM
                        dialog.mWidth = ScreenUtils.getScreenWidth()
                        dialog.canTouchOutside = true
                        dialog.isCancelable = true
                        dialog.setData(bean)
                        dialog.show(fragmentManager)
                    }
                    mLoadingDialog?.dismiss()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()

                }

                else -> {}
            }
        }))


        // Once a push token arrives, the odds socket is connected with it.
        mViewModel.pushAccess.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                }

                is DataState.SuccessRefresh -> {
                    if (it.data != null) {
                        startConnectSocket(it.data)
                    }
                }
                is DataState.FailRefresh -> {

                }

                else -> {}
            }
        }))
    }




    // A TreeSet keeps only one of the items its comparator sees as equal, so a smaller set means repeats
    private fun betItemDtoIsRepeat(orderList: List<BetItemDto>): Boolean {
        // Items count as equal when their toString texts are equal, so the check depends on
        // BetItemDto.toString. Example: [a, b, a] leaves 2 entries in the set, and 2 < 3 reports a
        // repeat.
        val set = TreeSet<BetItemDto> { o1, o2 -> o1.toString().compareTo(o2.toString()) }
        set.addAll(orderList)
        return set.size < orderList.size
    }
    // Builds one bunch of bet combinations for every combination size the pass id stands for
    private fun calculate(
        listSelect: List<BetItemDto>,
        passId: String,
        list1Play: List<PlayTagDto>
    ): List<BuyAndLotteryInfoDto> {
        val list = ArrayList<BuyAndLotteryInfoDto>()
        // Each pass id maps to one or more combination sizes between 2 and 8, and each size adds
        // one entry. A branch that adds sizes 2 and 3 returns two entries, and an unmatched pass
        // id returns an empty list.
        when (passId) {
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 7, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 8, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 7, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 7, list1Play))
                list.add(getBetItemBunch(listSelect, 8, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
                list.add(getBetItemBunch(listSelect, 8, list1Play))
            }
        }
        return list
    }

    /**
     * Only items that are currently checked are touched; passing false clears every check in the
     * list.
     */
    private fun changeBetItemStatus(list: List<BetItemDto>, isCheck: Boolean) {
        list.forEach {
            if (it.isChecked) {
                it.isChecked = isCheck
            }
        }
    }

    /**
     * Unchecks the first item with the same betId and stops searching there.
     */
    private fun changeBetItemStatus(list: List<BetItemDto>, betItemDto: BetItemDto) {
        loop@ for (item in list) {
            if (item.betId == betItemDto.betId) {
                if (item.isChecked) {
                    item.isChecked = false
                }
                break@loop
            }
        }
    }

    //赛事时间已到或没有推单权限时, 不允许使用推单功能
    private fun checkPushStatus() {
        // Takes the earliest kick-off among the selected matches, or 0 when none match. Example:
        // kick-offs 900 and 1000 with service time 950 give min 900, and 950 ≥ 900 hides push.
        val mServiceTime = AppBaseLiveData.serviceTime
        val timeMatch = mTimeMatch.filter { pair ->
            listSelect.any {
                it.matchId.toString() == pair.first
            }
        }
        val minTime = timeMatch.minOfOrNull { pair ->
            pair.second
        } ?: 0L

        val isPushDisable = (mServiceTime >= minTime) ||
            !UserManager.hasTuiDanPermission()

        var hidePush = isPushDisable
        // The extra pass check applies only with more than one selected match; a single match is
        // judged on time and permission alone.
        if (!isPushDisable && listSelect.size > 1) {
            // 多场选择时, 勾选了指定的过关方式也不允许推单
            val checkedPush = passTypeAdapter?.data?.any {
                it.passId == NPStringFog.decode("") && it.isChecked
            } ?: false

            if (checkedPush) hidePush = true
        }

        // Push mode shows the second multiple box with the self-buy and push buttons, and the
        // other mode shows the first box with the bet-now button; exactly one of the two sets is
        // visible.
        with(viewBinding) {
            etMultiple2.visibleGone(!hidePush)
            tvMultiple2.visibleGone(!hidePush)
            tvBetSelf.visibleGone(!hidePush)
            tvBetPush.visibleGone(!hidePush)
            etMultiple.visibleGone(hidePush)
            tvMultiple.visibleGone(hidePush)
            containerBetRightNow.visibleGone(hidePush)
        }
    }

    private fun competition() {
        mViewModel.competition()
    }

    /**
     * 判断所选玩法是否为非单关
     */
    private fun containNotSingleBet(): Boolean {
        // Returns true as soon as any selected match has a play whose first item carries the flag
        // compared here. Only the first item of each list is read, which is enough for rows from
        // setPageData because every item of one play gets the same sellFlag entry. A match whose
        // letWff is null is skipped.
        for (info in listSelect) {
            val letWff = info.letWff ?: continue
            val singleFlag = NPStringFog.decode("")
            if ((letWff.size > 0 && singleFlag == letWff[0].betFlag) ||
                (info.justWff.size > 0 && singleFlag == info.justWff[0].betFlag) ||
                (info.winScore.size > 0 && singleFlag == info.winScore[0].betFlag) ||
                (info.flatScore.size > 0 && singleFlag == info.flatScore[0].betFlag) ||
                (info.falilScore.size > 0 && singleFlag == info.falilScore[0].betFlag) ||
                (info.inBallCount.size > 0 && singleFlag == info.inBallCount[0].betFlag) ||
                (info.halfAll.size > 0 && singleFlag == info.halfAll[0].betFlag)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 调整屏幕亮暗 (1.0 表示完全不透明, 0.0 表示完全透明)
     */
    private fun darkenBackground(brightness: Float) {
        // Changes the alpha of the whole activity window. The let-ball popup sets 0.4 and restores
        // 1.0 on close, and the dim-behind flag stays added.
        val mWindow = mActivity.window
        val mLayoutParams = mWindow.attributes
        mLayoutParams.alpha = brightness
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mWindow.attributes = mLayoutParams
    }

    /**
     * 删除单个玩法
     * dto 需要删除的玩法
     */
    private fun deleteOneBetItem(dto: BetItemDto) {
        // The item is unchecked first so that resetBetItem removes it from its match instead of
        // keeping it.
        dto.isChecked = false
        resetBetInfo(dto, null)
    }

    /**
     * 获取账户信息
     */
    internal fun getAccount() {
        // A logged-out user gets the fixed placeholder text in both balance labels instead of a
        // request.
        if (UserManager.isLogin()) {
            mViewModel.getAccount()
        } else {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        }
    }

    private fun getAccountInfo() {
        getAccount()
    }

    /**
     * Builds combination bunches for every ticked pass: the single pass yields one getSingle
     * result, and each other pass id yields getBunch2 for the match count listed with it. Example:
     * 3 matches with a pass from the 3-match group give C(3,3) = 1 match combination. A pass
     * needing more matches than are selected adds nothing, because getBunch2 returns null.
     */
    private fun getBetCount1(): List<List<BuyAndLotteryInfoDto>> {
        val betsList = mutableListOf<List<BuyAndLotteryInfoDto>>()
        val checkedPass = listPass?.filter {
            it.isChecked
        } ?: return betsList

        for (passInfo in checkedPass) {
            val checkedPass = passInfo.isChecked
            if (!checkedPass) continue
            val passId = passInfo.passId ?: continue
            when (passId) {
                NPStringFog.decode("") -> {
                    //单关
                    betsList.add(mutableListOf(getSingle()))
                }

                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 2, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 3, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 4, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 5, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 6, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 7, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 8, passId)?.let { betsList.addAll(it) }
                }
            }
        }

        return betsList
    }
    /**
     * @param list        list 查询出来的注单
     * @param num         选了几个场
     * @param list1Play   注单中多个彩金
     * */
    private fun getBetItemBunch(
        list: List<BetItemDto>?,
        num: Int,
        list1Play: List<PlayTagDto>
    ): BuyAndLotteryInfoDto {
        // Counts and payouts are built separately: bunchList holds every num-sized combination of
        // the items, skipping those with repeats, and count is its size. highestLottery sums, over
        // num-sized combinations of list1Play, the product of maxOdds at 3 decimal places.
        // Example: maxOdds 2.0, 1.5 and 3.0 with num 2 give 3.0 + 6.0 + 4.5 = 13.5. A list shorter
        // than num returns an empty DTO.
        val itemDto = BuyAndLotteryInfoDto()
        val buyItemList: MutableList<List<BetItemDto>> = ArrayList()
        //如果长度小于选择的场次数则返回空对象
        if (list != null) {
            if (list.size < num) {
                return itemDto
            }
        }
        //第一步，按场次从注单中生成注单子组合
        val combinations = Combinations(list, num)
        for (price in combinations) {
            if (betItemDtoIsRepeat(price)) {
                continue
            }
            buyItemList.add(price)
        }

        val combinations1 = Combinations(list1Play, num)
        var totalLottery = BigDecimal.valueOf(0L)
        //第二步注单子组合求出最高
        for (price in combinations1) {
            var betLottery = BigDecimal.valueOf(1L)
            //计算单个注单总价
            for (i in 0 until price.size) {
                betLottery = LotteryMaxOddsUtils.multiply(
                    betLottery,
                    price[i].maxOdds
                )
            }
            //计算注单总价
            totalLottery = LotteryMaxOddsUtils.add(totalLottery, betLottery, 3)
        }
        itemDto.highestLottery = totalLottery //总筹码
        itemDto.bunchList = buyItemList //注单总组合
        itemDto.count = buyItemList.size
        return itemDto
    }

    /**
     * For each num-sized combination of matches, the picks are grouped into play categories.
     * Win/draw, handicap, total goals and half/full each form their own category, and the three
     * score lists are merged into one. num-sized combinations of those categories are then priced
     * through calculate.
     */
    private fun getBunch2(
        listSelect: List<BetInfoDto>?,
        num: Int,
        passId: String
    ): List<List<BuyAndLotteryInfoDto>>? {
        //先判断如果为空则返回空
        if (listSelect == null) {
            return null
        }
        //如果长度不够则返回
        if (listSelect.size < num) {
            return null
        }
        //第一步，按场次从注单中生成注单子组合
        val combinations = Combinations(listSelect, num)
        val buyItemList: MutableList<List<BuyAndLotteryInfoDto>> = ArrayList()
        // Example: match A with win/draw and handicap picks and match B with a half/full pick, at
        // num 2, give the categories [A win/draw, A handicap, B half/full] and three candidate
        // pairs before the repeat and banker filters.
        for (betInfoDtoList in combinations) {

            //玩法分类组装
            val listBetCategory: MutableList<List<BetItemDto>> = ArrayList()
            for (betInfoDto in betInfoDtoList) {
                val betItemDtoList = ArrayList<BetItemDto>()
                if (betInfoDto.justWff != null && betInfoDto.justWff.size > 0) {
                    listBetCategory.add(betInfoDto.justWff)
                }
                if (betInfoDto.letWff != null && betInfoDto.letWff.size > 0) {
                    listBetCategory.add(betInfoDto.letWff)
                }
                if (betInfoDto.winScore != null && betInfoDto.winScore.size > 0) {
                    betItemDtoList.addAll(betInfoDto.winScore)
                }
                if (betInfoDto.flatScore != null && betInfoDto.flatScore.size > 0) {
                    betItemDtoList.addAll(betInfoDto.flatScore)
                }
                if (betInfoDto.falilScore != null && betInfoDto.falilScore.size > 0) {
                    betItemDtoList.addAll(betInfoDto.falilScore)
                }
                if (betInfoDto.inBallCount != null && betInfoDto.inBallCount.size > 0) {
                    listBetCategory.add(betInfoDto.inBallCount)
                }
                if (betInfoDto.halfAll != null && betInfoDto.halfAll.size > 0) {
                    listBetCategory.add(betInfoDto.halfAll)
                }
                if (betItemDtoList.size > 0) {
                    listBetCategory.add(betItemDtoList)
                }
            }

            //第二步玩法分类子组合
            val combinations1 = Combinations(listBetCategory, num)

            for (price in combinations1) {
                val list = ArrayList<BetItemDto>()
                //构造新的playTagDtoList
                val list1 = ArrayList<PlayTagDto>()
                for (betCategory in price) {
                    if (betCategory.isEmpty()) {
                        continue
                    }
                    // Every item of the chosen categories goes into the bet list, while the
                    // PlayTagDto keeps only the match id and the highest odds of its category.
                    list.addAll(betCategory as MutableList<BetItemDto>)
                    val dto = PlayTagDto()
                    dto.matchId = betCategory[0].matchId
                    var maxPrice = 0.0
                    for (betItemDto in betCategory) {
                        //取该玩法下赔率最大值
                        if (betItemDto.betRate.toDoubleMy() > maxPrice) {
                            maxPrice = betItemDto.betRate.toDoubleMy()
                        }
                    }
                    dto.maxOdds = BigDecimal.valueOf(maxPrice)
                    list1.add(dto)
                }
                //判断是不是来自同一场比赛.(1,1)则为true，(1, 2)则为false
                val playTagDtoIsRepeat = playTagDtoIsRepeat(list1)
                //如果来自同一场比赛，跳过当前循环
                if (playTagDtoIsRepeat) {
                    continue
                }
                //设置杀玩法标记，默认不杀
                var giveUp = true
                // Without banker matches every combination is kept. With bankers, a combination
                // survives only if one of its tags shares a match id with a banker.
                if (!danSelect.isEmpty()) {
                    giveUp = false
                    for (laBuyItemDto in danSelect) {
                        for (playTagDto in list1) {
                            if (playTagDto.getMatchId() == laBuyItemDto.getMatchId()) giveUp = true
                        }
                    }
                }
                if (!giveUp) {
                    //如果该组合不包含设了胆的比赛直接跳过
                    continue
                }
                //计算单个注单的彩金
                val buyAndLotteryInfoDto = calculate(list, passId, list1)
                buyItemList.add(buyAndLotteryInfoDto)
            }
        }
        return buyItemList
    }

    /**
     * Returns 1 when odds rose, 2 when they fell and 0 when they are equal or either value is
     * blank. Example: "2.10" to "2.35" returns 1.
     */
    private fun getChangeFlag(oldRate: String, newRate: String): Int {
        var change = 0
        if (TextUtils.isEmpty(oldRate)) {
            return change
        }
        if (TextUtils.isEmpty(newRate)) {
            return change
        }
        val oldNumber = oldRate.toDoubleMy()
        val newNumber = newRate.toDoubleMy()
        change = when {
            newNumber > oldNumber -> 1
            newNumber < oldNumber -> 2
            else -> 0
        }
        return change
    }

    /**
     * Returns whichever multiple box is visible, or null before the view is loaded; MyHandler
     * reads and resets the multiple through it.
     */
    private val edit: EditText?
        private get() = if (isLoaded) {
            when (viewBinding.etMultiple2.isVisible()) {
                true -> viewBinding.etMultiple2
                else -> viewBinding.etMultiple
            }
        } else {
            null
        }

    //开始读取数据
    private fun getData() {
        // The adapters and the filter grid are set up again before the requests, and the default
        // pass data is parsed first so that getLink works before the server pass types arrive.
        viewBinding.expandableListView.setAdapter(matchListAdapter)
        val layoutManager = LinearLayoutManager(activity)
        viewBinding.recyclerMatchList.layoutManager = layoutManager
        initMatchType()
        //初始化串关数据
        val passTypeData = getDefaultJsonData(mContext, PASS_TYPE)
        val passTypeGson = Gson().fromJson(passTypeData, PassTypeBean::class.java)
        scorePlayInfo = initPassPlayInfo(passTypeGson)
        getMatchListData()
        getPassTypeListData()
        competition()
    }

    /**
     * 获取玩法前缀
     * */
    private fun getHalfBetTag(position: Int): String {
        // Tags for the nine half/full slots, in the same order as getHalfBetName and the nine-slot
        // loop in setPageData.
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            5 -> NPStringFog.decode("")
            6 -> NPStringFog.decode("")
            7 -> NPStringFog.decode("")
            8 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Names for the nine half/full slots; index 0 to 8 follows the order of the odds in the bqc
     * string.
     */
    private fun getHalfBetName(position: Int): String {
        return when (position) {
            0 -> StringUtils.getString2(R.string.胜胜)
            1 -> StringUtils.getString2(R.string.胜平)
            2 -> StringUtils.getString2(R.string.胜负)
            3 -> StringUtils.getString2(R.string.平胜)
            4 -> StringUtils.getString2(R.string.平平)
            5 -> StringUtils.getString2(R.string.平负)
            6 -> StringUtils.getString2(R.string.负胜)
            7 -> StringUtils.getString2(R.string.负平)
            8 -> StringUtils.getString2(R.string.负负)
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Names for the five draw-score slots, which read positions 13 to 17 of the score odds; slot 4
     * is the resource for other draw scores.
     */
    private fun getFlatScoreBetName(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> StringUtils.getString2(R.string.平其它)
            else -> NPStringFog.decode("")
        }
    }

    private fun getFlatScoreBetTag(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Names for goal totals 0 to 7, where slot 7 uses the 7-and-over resource.
     */
    private fun getInballBetName(position: Int): String {
        return when (position) {
            0 -> StringUtils.getString2(R.string.球0)
            1 -> StringUtils.getString2(R.string.球1)
            2 -> StringUtils.getString2(R.string.球2)
            3 -> StringUtils.getString2(R.string.球3)
            4 -> StringUtils.getString2(R.string.球4)
            5 -> StringUtils.getString2(R.string.球5)
            6 -> StringUtils.getString2(R.string.球6)
            7 -> StringUtils.getString2(R.string.球7p)
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Names for the thirteen loss-score slots, which read positions 18 to 30 of the score odds;
     * slot 12 is the resource for other loss scores.
     */
    private fun getFailScoreBetName(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            5 -> NPStringFog.decode("")
            6 -> NPStringFog.decode("")
            7 -> NPStringFog.decode("")
            8 -> NPStringFog.decode("")
            9 -> NPStringFog.decode("")
            10 -> NPStringFog.decode("")
            11 -> NPStringFog.decode("")
            12 -> StringUtils.getString2(R.string.负其它)
            else -> NPStringFog.decode("")
        }
    }

    private fun getFailScoreBetTag(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            5 -> NPStringFog.decode("")
            6 -> NPStringFog.decode("")
            7 -> NPStringFog.decode("")
            8 -> NPStringFog.decode("")
            9 -> NPStringFog.decode("")
            10 -> NPStringFog.decode("")
            11 -> NPStringFog.decode("")
            12 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }


    /**
     * Tag for goal total slots 0 to 7; anything else gets the fallback tag.
     */
    private fun getInballBetTag(inBall: Int): String {
        when (inBall) {
            0 -> return NPStringFog.decode("")
            1 -> return NPStringFog.decode("")
            2 -> return NPStringFog.decode("")
            3 -> return NPStringFog.decode("")
            4 -> return NPStringFog.decode("")
            5 -> return NPStringFog.decode("")
            6 -> return NPStringFog.decode("")
            7 -> return NPStringFog.decode("")
            else -> return NPStringFog.decode("")
        }

    }

    /**
     * Takes 1 to 3 instead of 0 to 2 because position 0 of the handicap odds list holds the
     * handicap itself, so the positions double as odds indexes.
     */
    private fun getLetWffBetName(res: Int): String {
        var s = NPStringFog.decode("")
        when (res) {
            1 -> {
                s = StringUtils.getString2(rdc.l161.R.string.胜)
            }
            2 -> {
                s = StringUtils.getString2(rdc.l161.R.string.平)
            }
            3 -> {
                s = StringUtils.getString2(rdc.l161.R.string.负)
            }
        }
        return s
    }

    /**
     * Tag for handicap positions 1 to 3; any other value returns the initial text.
     */
    private fun getLetWffBetTag(res: Int): String {
        var s = NPStringFog.decode("")
        when (res) {

            1 -> {

                s = NPStringFog.decode("")
            }
            2 -> {

                s = NPStringFog.decode("")
            }
            3 -> {

                s = NPStringFog.decode("")
            }
        }
        return s
    }

    private fun getMOrderDetailViewModel() =
            mOrderDetailViewModelDelegate.value as SportOrderViewModel
    private val mOrderDetailViewModelDelegate = lazy {

        CommBindViewModel.createViewModel(
                this,
                SportOrderViewModel::class.java
        )
    }

    /**
     * Returns a fresh list of pass options for count selected matches and updates the centre
     * button and defaultTag on the way. It caps count at 8 and adds the size-two to size-count
     * groups, plus the single group when containNotSingleBet is false. Example: 3 matches with
     * nothing ticked give the two and three groups, with the option equal to 3 plus the suffix
     * ticked. A count of 0 or a missing scorePlayInfo returns null.
     */
    @SuppressLint("", "NotifyDataSetChanged")
    private fun getLink(count: Int): MutableList<PassInfoDto>? {
        var count = count
        // Reads the adapter's existing options, not the new list, to learn whether the user has
        // ticked any pass yet.
        var ischeck = false
        passTypeAdapter?.run {
            if (data.size > 0) {
                data.forEach {
                    if (it.isChecked) {
                        ischeck = true
                    }

                }
            }

        }
        // With one match and single play allowed, the adapter's current options are reticked so
        // that only the single pass id stays checked.
        if (count == 1) {//当为查询可购单关选项的时候
            if (!this.containNotSingleBet()) {
                viewBinding.tvCenterButton.text = xmlToString(rdc.l161.R.string.单关)
                passTypeAdapter?.run {
                    if (data != null) {
                        data.forEach {
                            it.isChecked = it.passId == NPStringFog.decode("")
                        }
                    }

                }
                passTypeAdapter?.notifyDataSetChanged()
            } else {
                //不可单关显示过关次数选择
                viewBinding.tvCenterButton.text = xmlToString(rdc.l161.R.string.过关方式)

            }
        } else {
            if (!ischeck) {
                viewBinding.tvCenterButton.text = count.toString() + xmlToString(rdc.l161.R.string.串1)
            }
        }

        if (!ischeck) {//当用户未选择过 自动选择时候
            defaultTag = count.toString() + NPStringFog.decode("")
        }

        AppConfig.logE(NPStringFog.decode("") + count)
        if (count == 0) {
            viewBinding.tvCenterButton.text = xmlToString(rdc.l161.R.string.过关方式)


            return null
        }

        if (scorePlayInfo == null) return null
        val listPass = mutableListOf<PassInfoDto>()
        // Counts above 8 use the eight-match groups; the button text and defaultTag above were
        // already built from the uncapped count.
        if (count > 8) {
            count = 8
        }
        if (!this.containNotSingleBet()) {//是否存在为非单关选项
            listPass.addAll(scorePlayInfo!!.one)
        }
        when (count) {

            2 -> {
                listPass.addAll(scorePlayInfo!!.two)

            }
            3 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

            }
            4 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

                listPass.addAll(scorePlayInfo!!.four)

            }
            5 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

                listPass.addAll(scorePlayInfo!!.four)
                listPass.addAll(scorePlayInfo!!.five)


            }
            6 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

                listPass.addAll(scorePlayInfo!!.four)
                listPass.addAll(scorePlayInfo!!.five)
                listPass.addAll(scorePlayInfo!!.six)


            }
            7 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

                listPass.addAll(scorePlayInfo!!.four)
                listPass.addAll(scorePlayInfo!!.five)
                listPass.addAll(scorePlayInfo!!.six)
                listPass.addAll(scorePlayInfo!!.seven)

            }
            8 -> {
                listPass.addAll(scorePlayInfo!!.two)
                listPass.addAll(scorePlayInfo!!.three)

                listPass.addAll(scorePlayInfo!!.four)
                listPass.addAll(scorePlayInfo!!.five)
                listPass.addAll(scorePlayInfo!!.six)
                listPass.addAll(scorePlayInfo!!.seven)
                listPass.addAll(scorePlayInfo!!.eight)

            }
            else -> {

            }
        }
        if (!ischeck)
            setDefaultChecked(listPass, defaultTag)
        return listPass
    }

    private fun getMTicketViewModel(): TicketCenterViewModel = mTicketViewModelDelegate.value as TicketCenterViewModel

    private fun getMViewModel() = mViewModelDelegate.value as SportBuyViewModel


    private val mViewModelDelegate = lazy {

        CommBindViewModel.createViewModel(
                this,
                SportBuyViewModel::class.java
        )
    }

    private val mTicketViewModelDelegate = lazy {

        CommBindViewModel.createViewModel(
                this,
                TicketCenterViewModel::class.java
        )
    }


    private fun getMViewModelTuiDan() = mViewModelTuiDanDelegate.value as TuiDanViewModel
    private val mViewModelTuiDanDelegate = lazy {

        CommBindViewModel.createViewModel(
                this,
                TuiDanViewModel::class.java
        )
    }

    /**
     * Sends the filter list, the cursor and a blank field; the second argument tells the view
     * model this is a load-more request whenever the cursor is non-blank.
     */
    fun getMatchListData() {
        val map = hashMapOf<String, Any>()
        map[NPStringFog.decode("")] = selectMatch

        map[NPStringFog.decode("")] = lastOne
        map[NPStringFog.decode("")] = ""
        getMViewModel().getMatchList(map, lastOne.isNotBlank())
    }

    /**
     * Competitions without matches are left out, and the adapter gets a copy so later toggles do
     * not change its backing list directly.
     */
    private fun getMathTypeList(list: List<SportCompetitionBean>?) {

        if (list == null) return
        this.list = mutableListOf()
        list.forEach {
            val m = MatchTypeDto()
            m.matchTypeName = it.competitionName
            m.isChecked = false
            m.lotteryType = it.lotteryType
            m.matchNumber = it.matchNumber
            m.competitionId = it.competitionId
            if (m.matchNumber > 0)
                this.list?.add(m)
        }


        matchFilterAdapter?.run {
            setNewInstance(this@SportBuyFragment.list?.toMutableList())
        }

    }

    private fun getPassTypeListData() {

        getMViewModel().getPassTypeList()
    }

    private fun getPushAccess() {
        getMViewModel().getPushAccess()
    }

    /**
     * Distinct ids of the selected matches, but an empty list when the shown bet amount is not
     * above zero or nothing is selected. Example: a bet amount text of "0" returns an empty list
     * even with picks. The coupon checks use this list.
     */
    fun getSelMids(): List<String> {
        val containList = mutableListOf<String>()
        val filter = listSelect.filter {
            it.matchId != null
        }.map {
            it.matchId!!
        }
        if (!(
            viewBinding.tvMoneyValue.text.toString().trim().toDoubleMy() > 0.0
            && this.listSelect.size > 0
        )) return containList
        return filter.distinct().toMutableList()
    }

    /**
     * Prices the single pass: every selected match contributes five groups (win/draw, handicap,
     * scores merged, goals and half/full). Each group is counted by setSingleData and the results
     * are summed. Example: one match with win/draw items at 1.8 and 2.5 whose flags pass gives
     * count 2 and highest 2.5.
     */
    private fun getSingle(): BuyAndLotteryInfoDto {
        val lotteryDto = BuyAndLotteryInfoDto()
        var count = 0
        var countHightLight = BigDecimal.valueOf(0L)
        // with more than one selected match every item counts
        val isCount = listSelect.size > 1 || run {
            listSelect.forEach {
                if ((it.justWff != null && it.justWff.size > 0)
                        || (it.letWff != null && it.letWff.size > 0)
                        || (it.winScore != null && it.winScore.size > 0)
                        || (it.falilScore != null && it.falilScore.size > 0)
                        || (it.flatScore != null && it.flatScore.size > 0)
                        || (it.inBallCount != null && it.inBallCount.size > 0)
                        || (it.halfAll != null && it.halfAll.size > 0)
                ) {
                    return@run true
                }
            }
            false
        }
        val listCount = mutableListOf<BuyAndLotteryInfoDto?>()

        for (item in listSelect) {
            val wwf = setSingleData(item.justWff, isCount)
            val lw = setSingleData(item.letWff, isCount)
            val score = setSingleData(
                mutableListOf<BetItemDto>().apply {
                    this.addAll(item.winScore)
                    this.addAll(item.flatScore)
                    this.addAll(item.falilScore)

                }, isCount
            )
            val ball = setSingleData(item.inBallCount, isCount)
            val all = setSingleData(item.halfAll, isCount)
            listCount.add(wwf)
            listCount.add(lw)
            listCount.add(score)
            listCount.add(ball)
            listCount.add(all)
        }

        listCount.forEach {
            // Groups that setSingleData returns as null are skipped; the others add their count
            // and their highest payout at 3 decimal places.
            if (it == null) return@forEach
            count += it.count
            // 相加 最高可赢
            countHightLight = LotteryMaxOddsUtils.add(
                    countHightLight,
                    it.highestLottery, 3
            )
        }

        lotteryDto.count = count
        lotteryDto.highestLottery = countHightLight
        return lotteryDto
    }


    /**
     * Maps the first character of the number to a weekday name; an empty number takes an empty
     * prefix and falls through to the fallback.
     */
    private fun getWeekValue(number: String): String {
        return when (number.substring(0, if (number.isNotEmpty()) 1 else 0)) {
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周一)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周二)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周三)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周四)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周五)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周六)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周日)
            else -> NPStringFog.decode("")
        }
    }

    /**
     * 按当前语言格式化比赛时间并拆分
     * @param time long 毫秒时间戳
     * @return Triple<String,String,String> 星期，以及后半段再拆出的两部分
     */
    private fun getWeekValue(time: Long): Triple<String, String, String> {
        // Reads s2[1], s3[0] and s3[1] directly, so the formatted time must contain both
        // separators. In Chinese the first part is looked up in the table, and otherwise it is
        // used as given.
        val ssd = TimeUtils.millis2String(time, if (isZhCn) sdfCN else sdfEN)
        val s2 = ssd.split(NPStringFog.decode(""))
        val s3 = s2[1].split(NPStringFog.decode(""))
        return Triple(
            if (isZhCn) {
                when (s2[0]) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            } else {
                s2[0]
            },
            s3[0],
            s3[1]
        )
    }

    /**
     * Win, draw and loss names for positions 0 to 2 of the spf odds.
     */
    private fun getWffBetName(position: Int): String {
        return when (position) {
            0 -> StringUtils.getString2(R.string.胜)
            1 -> StringUtils.getString2(R.string.平)
            2 -> StringUtils.getString2(R.string.负)
            else -> NPStringFog.decode("")
        }
    }

    private fun getWffBetTag(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    private fun getWinScoreBetName(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            5 -> NPStringFog.decode("")
            6 -> NPStringFog.decode("")
            7 -> NPStringFog.decode("")
            8 -> NPStringFog.decode("")
            9 -> NPStringFog.decode("")
            10 -> NPStringFog.decode("")
            11 -> NPStringFog.decode("")
            12 -> StringUtils.getString2(R.string.胜其他)
            else -> NPStringFog.decode("")
        }
    }

    private fun getWinScoreBetTag(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            3 -> NPStringFog.decode("")
            4 -> NPStringFog.decode("")
            5 -> NPStringFog.decode("")
            6 -> NPStringFog.decode("")
            7 -> NPStringFog.decode("")
            8 -> NPStringFog.decode("")
            9 -> NPStringFog.decode("")
            10 -> NPStringFog.decode("")
            11 -> NPStringFog.decode("")
            12 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Returns the first selected match with the same id, or null for an empty id or no match.
     */
    private fun hasMatch(listSelect: List<BetInfoDto>, matchId: String?): BetInfoDto? {
        return if (TextUtils.isEmpty(matchId)) null else {
            listSelect.forEach { bet ->
                if (matchId == bet.matchId) {
                    return bet
                }
            }
            null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFollowOrder(binding: HeaderFollowOrderBinding) {
        val rmtConfig: ConfigGreatGodBean? = AppBaseLiveData.大神配置信息.value
        // Does nothing unless the remote configuration enables the hot recommendations.
        if (rmtConfig?.开启热门推荐SMG() != true) return
        binding.tvFollowMore.pressEffectAlpha()
        binding.tvFollowMore.click { }
        mViewModelTuiDan.推荐的推单.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    val datas = it.data ?: arrayListOf()
                    mFollowAdapter.items = datas
                    mFollowAdapter.notifyDataSetChanged()
                    if (datas.isNotEmpty()) {
                        // Removing before adding keeps repeated emissions from stacking several
                        // copies of the header.
                        viewBinding.expandableListView.removeHeaderView(binding.root)
                        viewBinding.expandableListView.addHeaderView(binding.root)
                    }
                    binding.clFollowOrder.visibleGone(datas.isNotEmpty())
                }
                is DataState.FailRefresh -> {
                }
                else -> {
                }
            }
        })
        mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
    }

    /**
     * Fills every handicap row with the same team names and handicap value, and dims the window
     * until either close button restores it.
     */
    private fun initLetballView(
        binding: SportDialogLetballBinding,
        info: FootballLotteryChildInfo,
        window: PopupWindow
    ) {
        binding.titleHomeName.text = info.homeName
        binding.titleAwayName.text = info.awayName
        binding.titleLetBallValue.text = info.letBallCount

        binding.homeName.text = info.homeName
        binding.inBallValue.text = info.letBallCount
        binding.awayName.text = info.awayName

        binding.homeNameFirstFinal.text = info.homeName

        binding.homeNameSecond.text = info.homeName
        binding.inBallValueSecond.text = info.letBallCount
        binding.awayNameSecond.text = info.awayName

        binding.homeNameThird.text = info.homeName
        binding.inBallValueThird.text = info.letBallCount
        binding.awayNameThird.text = info.awayName

        binding.homeNameThirdFinal.text = info.homeName

        binding.textKnow.setOnClickListener { window.dismiss();darkenBackground(1f) }
        binding.ivClose.setOnClickListener { window.dismiss();darkenBackground(1f) }
        darkenBackground(0.4f)
    }

    /**
     * Row callbacks: a bet tap toggles the pick and refreshes the count text, even when the tapped
     * item was null. The more-plays tap remembers the row position for selMorePlayInfo before
     * opening the detail screen.
     */
    private fun initMatchList() {
        matchListAdapter =
            MatchListAdapter(mContext, object : MatchListAdapter.OnClickLotteryListener {
                override fun onClickLetBall(info: FootballLotteryChildInfo?) {
                    if (info != null) {
                        showLetBallInfo(info)
                    }
                }

                override fun onClickMatch(
                    dto: BetItemDto?,
                    info: FootballLotteryChildInfo?
                ) {
                    if (dto != null) {
                        resetBetInfo(dto, info)
                    }
                    setCountText(listSelect.size)
                }

                override fun onClickMorePlay(info: FootballLotteryChildInfo?, groupPos:Int,childPos:Int) {
                    if (info != null) {
                        moreClickGroupPosition = groupPos
                        moreClickChildPosition = childPos
                        SportBuyDetailsActivity.startActivity(
                            mContext,
                            ObSportType._足球.type,
                            info
                        )
                    }
                }
            })

        viewBinding.expandableListView.setGroupIndicator(null)
        viewBinding.expandableListView.setAdapter(matchListAdapter)
    }

    /**
     * Sets the click listeners, requests the recommended push orders and loads the page data.
     */
    private fun initView(view: View) {
        initClickListener()
        if (mViewModelTuiDan != null) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
        }
        if (mViewModel != null) {
            getData()
        }
    }

    private fun initObserve() {
        // Every emission replaces the push order list with a new adapter and layout manager;
        // initFollowOrder observes the same LiveData for the header.
        this.mViewModelTuiDan.推荐的推单.observe(this) { data ->
            if (null != data) {
                val adapter = TuiDanRecommendAdapter(R.layout.sport_tui_dan_item, data.data)
                viewBinding.recyclerTuiDan.adapter = adapter
                viewBinding.recyclerTuiDan.layoutManager = LinearLayoutManager(mContext).also {
                    it.orientation = RecyclerView.VERTICAL
                }
            }
        }
    }

    // The filter confirm, pass types, chosen matches and bet history buttons.
    private fun initClickListener() {
        viewBinding.tvConfirm.setOnClickListener(SportBuyConfirmClick(viewBinding.tvConfirm, this))
        viewBinding.tvCenterButton.setOnClickListener(SportBuyPassTypeClick(viewBinding.tvCenterButton, this))
        viewBinding.tvLeftBtn.setOnClickListener(SportBuySelectedClick(viewBinding.tvLeftBtn, this))
        viewBinding.tvMatchResult.setOnClickListener(SportBuyHistoryClick(viewBinding.tvMatchResult)) //点击跳投注记录
    }

    private fun initMatchType() {
        // Three-column filter grid. A tap flips the entry's isChecked and hands the adapter a
        // fresh copy of the list.
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        viewBinding.recyclerMatchType.addItemDecoration(
            RecyclerViewDecorationWithLeft(
                mContext,
                3
            )
        )
        matchFilterAdapter =
            MatchFilterAdapter(R.layout.sport_match_type_item, null)
        viewBinding.recyclerMatchType.adapter = matchFilterAdapter
        viewBinding.recyclerMatchType.layoutManager = gridLayoutManager
        matchFilterAdapter?.setOnItemClickListener { _, _, position ->
            val list = list
            if (null != list) {
                list[position].isChecked = !list[position].isChecked
                matchFilterAdapter?.setNewInstance(list.toMutableList())
            }
        }
    }

    /**
     * Converts each size group of the pass-type bean into PassInfoDto lists; a missing group stays
     * an empty list.
     */
    private fun initPassPlayInfo(passTypeData: PassTypeBean): ScorePlayInfo {
        val scorePlayInfo = ScorePlayInfo()
        val one = ArrayList<PassInfoDto>()
        val two = ArrayList<PassInfoDto>()
        val three = ArrayList<PassInfoDto>()
        val four = ArrayList<PassInfoDto>()
        val five = ArrayList<PassInfoDto>()
        val six = ArrayList<PassInfoDto>()
        val seven = ArrayList<PassInfoDto>()
        val eight = ArrayList<PassInfoDto>()
        setPassData(one, passTypeData.one)
        setPassData(two, passTypeData.two)
        setPassData(three, passTypeData.three)
        setPassData(four, passTypeData.four)
        setPassData(five, passTypeData.five)
        setPassData(six, passTypeData.six)
        setPassData(seven, passTypeData.seven)
        setPassData(eight, passTypeData.eight)
        scorePlayInfo.one = one
        scorePlayInfo.two = two
        scorePlayInfo.three = three
        scorePlayInfo.four = four
        scorePlayInfo.five = five
        scorePlayInfo.six = six
        scorePlayInfo.seven = seven
        scorePlayInfo.eight = eight
        return scorePlayInfo
    }

    /**
     * Two tabs share the popup. The pass tab reuses the adapter's data when it has any and
     * otherwise builds it with getLink, and the banker tab shows the selected matches in mode 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initPopView(binding: SportDialogPassBarrierBinding, window: PopupWindow) {
        val recyclerPassType = binding.listPassType
        val recyclerFixation = binding.listFixation
        val passTypeAdapter1 = setPassList(recyclerPassType)
        passTypeAdapter = passTypeAdapter1
        val fixationAdapter = setDanList(recyclerFixation)
        val textHintSelect = binding.textHint
        val nowPass = binding.passType
        val specificBet = binding.specificBet
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            window.dismiss()
        }
        nowPass.setOnClickListener {
            nowPass.setBackgroundResource(R.drawable.sport_text_pass_left_checked)
            nowPass.setTextColor(xmlToColor(rdc.l161.R.color.white))
            specificBet.setBackgroundResource(R.drawable.sport_text_pass_right_normal)
            specificBet.setTextColor(xmlToColor(rdc.l161.R.color.text_gray))
            textHintSelect.visibility = View.VISIBLE
            recyclerPassType.visibility = View.VISIBLE
            recyclerFixation.visibility = View.INVISIBLE
            if (passTypeAdapter1?.data != null && passTypeAdapter1.data.size > 0) {
                passTypeAdapter1.notifyDataSetChanged()
            } else if (passTypeAdapter1 != null) {
                val passTypeList = getLink(listSelect.size)
                var list: MutableList<PassInfoDto>? = null
                if (passTypeList != null) {
                    list = passTypeList.toMutableList()
                }
                passTypeAdapter1.setNewInstance(list)
            }
        }
        specificBet.setOnClickListener {
            nowPass.setBackgroundResource(R.drawable.sport_text_pass_left_normal)
            nowPass.setTextColor(xmlToColor(rdc.l161.R.color.text_gray))
            specificBet.setBackgroundResource(R.drawable.sport_text_pass_right_checked)
            specificBet.setTextColor(xmlToColor(rdc.l161.R.color.white))
            textHintSelect.visibility = View.INVISIBLE
            recyclerPassType.visibility = View.INVISIBLE
            recyclerFixation.visibility = View.VISIBLE
            fixationAdapter.setNewInstance(listSelect.toMutableList())
        }
    }

    /**
     * The chosen-matches popup only needs its list and a close button.
     */
    private fun initSelectedPopView(
        binding: SportDialogAlreadySelectBinding,
        window: PopupWindow
    ) {
        val recyclerFixation = binding.listFixation
        setSelectedList(recyclerFixation)
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            window.dismiss()
        }
    }

    /**
     * 初始化赔率刷新的websocket
     */
    private fun initWebSocket() {
        // The old socket is released before a new one is created; a connection starts only when
        // startConnectSocket receives a token.
        mWebSocket?.let {
            it.releaseSocketConnect()
        }
        mWebSocket = OddsWebSocket(mWebSocketCall)
    }

    private fun intoBetRecord() {
        xmlToast(rdc.l161.R.string.即将开放)
    }

    /**
     * Clears every checked item of the first row with the same match id, then writes the list back
     * through the adapter's listMatch setter.
     */
    private fun notifyMatchList(dto: BetInfoDto) {
        val listNew = matchListAdapter?.listMatch
        listNew?.let { loop ->
            for (info in loop) {
                val match = info.listChild.find {
                    dto.matchId == it.matchId
                }
                if (match != null) {
                    val listBet = match.listBet
                    changeBetItemStatus(listBet, false)
                    val letWff = match.letWff
                    changeBetItemStatus(letWff, false)
                    val winScore = match.winScore
                    changeBetItemStatus(winScore, false)
                    val flatScore = match.flatScore
                    changeBetItemStatus(flatScore, false)
                    val falilScore = match.falilScore
                    changeBetItemStatus(falilScore, false)
                    val inBallCount = match.inBallCount
                    changeBetItemStatus(inBallCount, false)
                    val halfAll = match.halfAll
                    changeBetItemStatus(halfAll, false)
                    break
                }
            }
            matchListAdapter?.listMatch = loop
        }
    }

    /**
     * Unchecks one item by betId in the play list its betType selects, stops after the first row
     * with the same match id, and writes the list back.
     */
    private fun notifyMatchList(dto: BetItemDto) {
        val listMatch = matchListAdapter?.listMatch ?: return

        var isNotify = false

        for (matchListDto in listMatch) {

            for (info in matchListDto.listChild) {


                if (dto.matchId == info.matchId) {

                    when (dto.betType) {
                        NPStringFog.decode("") -> changeBetItemStatus(info.listBet, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.letWff, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.winScore, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.flatScore, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.falilScore, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.inBallCount, dto)
                        NPStringFog.decode("") -> changeBetItemStatus(info.halfAll, dto)
                    }
                    isNotify = true
                    break
                }
            }
            if (isNotify) break
        }

        matchListAdapter?.listMatch = listMatch

    }

    /**
     * Closes whichever of the two bottom popups is showing.
     */
    private fun dismissPopupWindows(position: Int) {

        // 关闭已显示的弹窗
        popupWindow?.run {
            if (isShowing) dismiss()
        }
        popupWindowSelected?.run {
            if (isShowing) dismiss()
        }

    }

    private fun orderBet(dto: SportOrderBetDto?, isTuiDan: Boolean = false) {
        // Checks in order that a pass type is set, that the balance is above zero and that the
        // balance covers the bet converted by the currency rate. Example: a bet of 50 at rate 5 is
        // 10 base units, so a balance of 8 is refused.
        dto ?: return

        if (dto.passType.isNullOrEmpty()) {
            ToastUtils.showShort(xmlToString(R.string.请选择过关方式))
            return
        }

        val balance = AppBaseLiveData.balanceLiveData.value ?: 0.00
        //用户余额
        if (balance <= 0.0) {
            xmlToast(R.string.余额不足)
            return
        }

        //当前汇率
        val tempRate = (AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()).typeRate
        val betAmount = dto.betAmount.toDoubleMy() / tempRate //除比例转为商户币种单位
        if (balance < betAmount) { //投注后，用户余额不足
            xmlToast(R.string.余额不足)
            return
        }

        dto.betsPoint = 1
        // A fresh 32-character random key is sent with each submission so the server can recognise
        // a repeated request.
        dto.idempotent = MD5Utils.getRandomString(32) //随机码防止重复下单

        val map = DataUtils.convertToMap(dto)
        val betsDataList = dto.betsData
        if (betsDataList != null) {
            val betsDataArray = betsDataList.toTypedArray()
            map[NPStringFog.decode("")] = betsDataArray
        }
        //红包不为空，你还有红包
        mTicketInfoBean?.let {
            map[""] = it.id ?: NPStringFog.decode("")
        }

        val passTypeText = StringBuilder()
        val passType = dto.passType
        if (passType != null) {
            // Turns the joined pass ids back into pass names found in listPass; ids that listPass
            // does not contain are dropped.
            val list: List<String> = passType.split(NPStringFog.decode("")).mapNotNull { passId ->
                listPass?.find { it.passId == passId }?.passName
            }
            map[NPStringFog.decode("")] = list.joinToString(NPStringFog.decode(""))
        }

        val separator = NPStringFog.decode("")
        // Builds the play label: a single match is named after the first bet's match, and several
        // matches get the parlay label.
        if (dto.singlePlay == 1) {
            passTypeText.append(xmlToString(R.string.竞彩))
            dto.betsData?.firstOrNull()?.matchName?.let { matchName ->
                passTypeText.append(separator).append(matchName)
            }
        } else {
            passTypeText.append(xmlToString(R.string.竞彩)).append(separator)
            passTypeText.append(xmlToString(R.string.串关))
        }

        val logText = NPStringFog.decode("") + passTypeText
        if (logText.isNotBlank()) {
            AppConfig.logE(logText)
        }
        val playType = passTypeText.toString()
        map[NPStringFog.decode("")] = playType

        // isTuiDan hands the bet and highest-win amounts, divided by the currency rate, to the
        // push-order screen instead of placing the order.
        if (isTuiDan) {
            // 推单
            TuiDanPushFragment.startFragmentBySmg(
                mContext,
                betAmount,
                viewBinding.tvMoneyHighestValue.text.toString().toDoubleMy() / tempRate, map
            )
        } else {
            // 普通下单
            getMViewModel().sportOrderBet(map)
        }
    }

    /**
     * Dispatches on the message type field. Odds updates are parsed and applied on the UI thread;
     * the match-change type shows a toast, resets paging and reloads the whole page.
     */
    private fun parseInfo(info: String) {
        val data = JSON.parseObject(info)
        when (data.getString(NPStringFog.decode(""))) {
            NPStringFog.decode("") -> {
                // 更新赔率
                val bean = Gson().fromJson(info, OddsPushBean::class.java)
                UIUtils.post { showOddsChange(bean) }
            }

            NPStringFog.decode("") -> {
                ToastUtils.showShort(R.string.赛事有变动)
                loadMoreData = false
                lastOne = NPStringFog.decode("")
                // 比赛数据
                getData()
            }
        }
    }

    private fun playTagDtoIsRepeat(orderList: List<PlayTagDto>): Boolean {
        // 去重后数量变少说明有重复
        val set = TreeSet<PlayTagDto> { o1, o2 -> o1.toString().compareTo(o2.toString()) }
        set.addAll(orderList)
        return set.size < orderList.size
    }

    /**
     * Toggles a tapped item into the picks. A known match goes through resetBetItem, and a new
     * match gets an entry with seven empty play lists, the item, a rebuilt listPass and its id
     * added to matchIdList.
     */
    private fun resetBetInfo(dto: BetItemDto, info: FootballLotteryChildInfo?) {
        if (sportOrderBetDto == null) {
            sportOrderBetDto = SportOrderBetDto()
        }
        val betInfo = hasMatch(listSelect, dto.matchId)
        if (betInfo != null) {
            AppConfig.logE(NPStringFog.decode(""))
            resetBetItem(betInfo, dto)
        } else {
            AppConfig.logE(NPStringFog.decode(""))
            val newBetInfo = BetInfoDto()
            newBetInfo.matchId = dto.matchId
            newBetInfo.matchName = dto.matchName
            newBetInfo.matchNumber = dto.matchNumber
            if (info != null) {
                newBetInfo.homeName = info.homeName
                newBetInfo.awayName = info.awayName
                newBetInfo.matchNumber = info.matchNumber
                newBetInfo.letBallCount = info.letBallCount
            }
            newBetInfo.justWff = ArrayList<BetItemDto>()
            newBetInfo.letWff = ArrayList<BetItemDto>()
            newBetInfo.winScore = ArrayList<BetItemDto>()
            newBetInfo.flatScore = ArrayList<BetItemDto>()
            newBetInfo.falilScore = ArrayList<BetItemDto>()
            newBetInfo.inBallCount = ArrayList<BetItemDto>()
            newBetInfo.halfAll = ArrayList<BetItemDto>()
            addBetItem(newBetInfo, dto)
            listSelect.add(newBetInfo)
            listPass = getLink(listSelect.size)
            if (!matchIdList.contains(dto.matchId)) {
                matchIdList.add(dto.matchId)
            }
        }
    }

    /**
     * Looks for the item's betId in its play list. When found and unchecked, it is removed; when
     * not found, it is added. If the match ends up with all seven lists empty, it is dropped from
     * listSelect and matchIdList. Returns whether the item was found.
     */
    private fun resetBetItem(betInfoDto: BetInfoDto, item: BetItemDto): Boolean {
        var have = false
        when (item.betType) {
            NPStringFog.decode("") -> {
                for (dto in betInfoDto.justWff) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            // The break right after remove keeps the for loop from continuing over
                            // a list it just changed.
                            betInfoDto.justWff.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.letWff) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.letWff.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.winScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.winScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.flatScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.flatScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.falilScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.falilScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.inBallCount) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.inBallCount.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.halfAll) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.halfAll.remove(dto)
                        }
                        break
                    }
                }
            }

            else -> {

            }
        }

        if (!have) {
            addBetItem(betInfoDto, item)
            if (matchIdList.contains(item.matchId).not()) {
                matchIdList.add(item.matchId)
            }
        } else {
            val sizeJustWff = betInfoDto.justWff.size
            val sizeLetWff = betInfoDto.letWff.size
            val sizeWinScore = betInfoDto.winScore.size
            val sizeFlatScore = betInfoDto.flatScore.size
            val sizeFalilScore = betInfoDto.falilScore.size
            val sizeInBallCount = betInfoDto.inBallCount.size
            val sizeHalfAll = betInfoDto.halfAll.size
            // Example: a match holding one win/draw item that the user unchecks loses that item,
            // all seven sizes are 0, and the match leaves the selection.
            if (sizeJustWff == 0 && sizeLetWff == 0 && sizeWinScore == 0
                && sizeFlatScore == 0 && sizeFalilScore == 0 && sizeInBallCount == 0 && sizeHalfAll == 0) {
                listSelect.remove(betInfoDto)
                if (matchIdList.contains(item.matchId)) {
                    matchIdList.remove(item.matchId)
                }
            }
        }
        listPass = getLink(listSelect.size)
        return have
    }

    /**
     * Runs after an order succeeds. It clears picks, amounts and pass ticks, restores the button
     * layout for the user's push permission and unchecks the rows. sportOrderBetDto becomes null
     * until onResume or the next tap creates another.
     */
    private fun resetPage() {
        selectMatch.clear()
        listSelect.clear()
        viewBinding.tvMoneyValue.text = NPStringFog.decode("")
        viewBinding.tvDiKouValue.text = NPStringFog.decode("")
        viewBinding.tvFuValue.text = NPStringFog.decode("")
        viewBinding.tvMoneyHighestValue.text = NPStringFog.decode("")
        viewBinding.tvCenterButton.text = xmlToString(rdc.l161.R.string.过关方式)
        val selected = StringUtils.getString2(rdc.l161.R.string.已选)
        val field = StringUtils.getString2(rdc.l161.R.string.场)
        val selStr = NPStringFog.decode("") + selected + NPStringFog.decode("") + field + NPStringFog.decode("")
        viewBinding.tvLeftBtn.text = Html.fromHtml(selStr)
        val hasTuiDanPermission = UserManager.hasTuiDanPermission()
        visibleGone(viewBinding.etMultiple2, hasTuiDanPermission)
        visibleGone(viewBinding.tvMultiple2, hasTuiDanPermission)
        visibleGone(viewBinding.tvBetSelf, hasTuiDanPermission)
        visibleGone(viewBinding.tvBetPush, hasTuiDanPermission)
        visibleGone(viewBinding.etMultiple, !hasTuiDanPermission)
        visibleGone(viewBinding.tvMultiple, !hasTuiDanPermission)
        visibleGone(viewBinding.containerBetRightNow, !hasTuiDanPermission)
        matchListAdapter?.run {
            resetListMatch(matchListAdapter?.listMatch)
        }
        sportOrderBetDto = null
        listPass?.forEach {
            it.isChecked = false
        }
    }

    private fun setBetData() {
        val betsDataBeanList = mutableListOf<SportOrderBetDto.BetsDataBean>()
        for (betInfo in listSelect) {
            val betsDataBean = SportOrderBetDto.BetsDataBean()
            // matchId goes through toInt, so it must be an integer string.
            betsDataBean.matchId = betInfo.matchId.toInt().toString()
            betsDataBean.matchName = betInfo.matchName ?: NPStringFog.decode("")
            betsDataBean.posGall = if (betInfo.isFixation) 1 else 0
            val betTagNameBuilder = StringBuilder()
            val betContentBuilder = StringBuilder()
            setBetItemInfo(betInfo.justWff, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.letWff, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.winScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.flatScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.falilScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.inBallCount, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.halfAll, betContentBuilder, betTagNameBuilder)
            betsDataBean.betContent = betContentBuilder.toString()
            betsDataBean.betTagName = betTagNameBuilder.toString()
            betsDataBeanList.add(betsDataBean)
        }
        sportOrderBetDto?.betsData = betsDataBeanList
        sportOrderBetDto?.rateType = MMkvUtils.getCoinTypeID()
    }

    /**
     * Writes each item's tag and rate into one builder and its name into the other; a separator is
     * added only after the builder already holds text, so the first entry carries none.
     */
    private fun setBetItemInfo(
        betItemList: List<BetItemDto>?,
        betContentBuilder: StringBuilder,
        betTagNameBuilder: StringBuilder
    ) {
        if (null == betItemList) return

        for (betItem in betItemList) {
            if (betContentBuilder.isNotBlank()) {
                betContentBuilder.append(NPStringFog.decode(""))
            }
            if (betTagNameBuilder.isNotBlank()) {
                betTagNameBuilder.append(NPStringFog.decode(""))
            }
            betContentBuilder.append(betItem.betTag).append(NPStringFog.decode("")).append(betItem.betRate)
            betTagNameBuilder.append(betItem.betName)
        }
    }

    private fun setCountText(count: Int) {
        // While a calculation is running the count text is not updated either, so a change made
        // mid-run shows only after the next call.
        if (isCalculateMax) return
        val selected = xmlToString(rdc.l161.R.string.已选)
        val field = xmlToString(rdc.l161.R.string.场)
        val selStr = NPStringFog.decode("") + selected + NPStringFog.decode("") + count +
                NPStringFog.decode("") + field + NPStringFog.decode("")
        viewBinding.tvLeftBtn.text = Html.fromHtml(selStr)

        // Combination enumeration can be large, so it runs on a plain worker thread; the flag is
        // set there and MyHandler clears it once the amounts are shown.
        if (listPass != null) {
            object : Thread() {
                override fun run() {
                    super.run()
                    isCalculateMax = true
                    setMoney()
                }
            }.start()
        } else {
            viewBinding.tvMoneyValue.text = NPStringFog.decode("")
            viewBinding.tvDiKouValue.text = NPStringFog.decode("")
            viewBinding.tvFuValue.text = NPStringFog.decode("")
            viewBinding.tvMoneyHighestValue.text = NPStringFog.decode("")
        }
    }

    /**
     * Mode 0 list over the selected matches. A banker click adds or removes the match in danSelect
     * according to isFixation, and an item click flips isFixation on listSelect at that position.
     */
    private fun setDanList(recyclerView: RecyclerView): FixationAdapter {
        AppConfig.logE(NPStringFog.decode("") + listSelect)
        val danListAdapter = FixationAdapter(
            com.alnonia.module_member.R.layout.sport_fixation_select_item,
            listSelect, mContext, 0
        )
        recyclerView.adapter = danListAdapter
        recyclerView.layoutManager = DanListLayoutManager(
            mContext
        )
        danListAdapter.setOnDanClickListener {
            if (it.isFixation) {
                danSelect.add(it)
            } else {
                danSelect.remove(it)
            }
        }
        danListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (listSelect.isNotEmpty()) {
                val betInfoDto = listSelect[position]
                betInfoDto.isFixation = !betInfoDto.isFixation
            }
        }
        return danListAdapter
    }

    /**
     * Ticks only the options whose passId equals defPassId and unticks all others.
     */
    private fun setDefaultChecked(list: List<PassInfoDto>, defPassId: String) {
        for (info in list) {
            info.isChecked = info.passId == defPassId
        }
    }

    fun setMoney() {
        setMoney1()
    }

    //計算注数和赔率
    private fun setMoney1() {

        // Example: two ticked passes with counts 4 and 1 give totalCount 5 and betMoney 10.0; a
        // summed highest of 12.345 at rate 1.0 gives baseHighestLottery 24.690.
        var totalCount = 0 //注数
        var highest: BigDecimal = BigDecimal.valueOf(0L)
        val betList = getBetCount1()
        betList?.forEach { bet ->
            if (bet == null) return@forEach
            bet.forEach { pass ->
                if (pass == null) return@forEach
                totalCount += pass.count
                highest = LotteryMaxOddsUtils.add(highest, pass.highestLottery, 3)
            }
        }
        betMoney = totalCount * 2.00

        val passId = listPass?.filter { it.isChecked }

        if (passId?.size == 1) {
            when (passId[0].passId) {
                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }

                NPStringFog.decode("") -> {
                }
            }
        }

        highestLottery = highest
        sportOrderBetDto?.betCount = totalCount
        highestLottery?.let {
            baseHighestLottery = (BigDecimal.valueOf(2 * it.toDouble()) * BigDecimal.valueOf(
                AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
            )).setScale(3, RoundingMode.HALF_UP)
        }
        baseMoney = betMoney * (AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0)

        // The message carries no data, and MyHandler reacts to any message it gets.
        myHandler?.apply {
            val msg = obtainMessage()
            msg?.sendToTarget()
        }
    }

    /**
     * @param betAmount 每个串关的投注总金额
     */
    @SuppressLint("")
    private fun setMoneyText(betAmount: Double, maxLottery: BigDecimal) {
        val placeholderText = NPStringFog.decode("")
        if (listPass == null || listPass?.size == 0) {
            viewBinding.tvMoneyValue.text = placeholderText
            viewBinding.tvDiKouValue.text = placeholderText
            viewBinding.tvFuValue.text = placeholderText
            viewBinding.tvMoneyHighestValue.text = placeholderText
            return
        }
        val bet = BigDecimal(betAmount).setScale(3, RoundingMode.HALF_UP).toDouble()
        val lottery = maxLottery.setScale(3, RoundingMode.HALF_UP)

        viewBinding.tvMoneyValue.text = bet.to3pointDown()
        var bungType = NPStringFog.decode("")
        mTicketInfoBean?.let { couponInfo ->
            val coinType = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
            val rate = if (coinType.typeRate.toDoubleMy2() == 0.0) 1.0 else coinType.typeRate.toDoubleMy2()
            //根据玩法关闭或者打开当前优惠券使用状态
            val selMids = getSelMids()
            // The coupon applies only when matches are selected and either its scope is blank or
            // the placeholder, or the scope text contains one of the selected ids.
            val status = if (selMids.isNotEmpty()) {
                // A blank coupon scope applies to every match
                if (!couponInfo.couponScope.isNullOrBlank() && couponInfo.couponScope != placeholderText) {
                    selMids.any {
                        (couponInfo.couponScope ?: bungType).contains(it)
                    }
                } else {
                    true
                }
            } else {
                false
            }
            //使用标准  当下注金额小于使用标准时，不能扣除优惠券
            val useStandard = couponInfo.couponStandard.toDoubleMy() * rate
            //使用金额    使用金额和投注金额 取最小值
            val useMoney =
                if (status && bet >= useStandard) couponInfo.couponAmount.toDoubleMy() * rate else 0.0

            viewBinding.tvDiKouValue.text = min(useMoney, bet).to3pointDown()

            viewBinding.tvFuValue.text = if (useMoney >= bet) NPStringFog.decode("")
            else (bet - useMoney).to3pointDown()
            viewBinding.tvTicketStatus.text =
                if (useMoney > 0.0) R.string.已使用抵用券.xmlToString() else R.string.使用条件不符.xmlToString()
        }


        viewBinding.tvMoneyHighestValue.text = lottery.toString()

        this.sportOrderBetDto?.maxWinAmount = lottery.toString()
        this.sportOrderBetDto?.betAmount = bet.toString()

        if (listSelect.size == 1) {
            this.sportOrderBetDto?.singlePlay = 1
        } else if (listSelect.size > 1) {
            this.sportOrderBetDto?.singlePlay = 0
        }

        // Each match counts once, using its first non-empty category. With more than one counted
        // match, bunchType takes the fixed multi-match value; otherwise it takes the only match's
        // category.
        var length = 0
        listSelect.forEach {
            if (it.justWff?.size ?: 0 > 0 || it.letWff?.size ?: 0 > 0) {
                length++
                bungType = NPStringFog.decode("")
            } else if (it.winScore?.size ?: 0 > 0 || it.flatScore?.size ?: 0 > 0
                || it.falilScore?.size ?: 0 > 0
            ) {
                length++
                bungType = NPStringFog.decode("")
            } else if (it.inBallCount?.size ?: 0 > 0) {
                length++
                bungType = NPStringFog.decode("")
            } else if (it.halfAll?.size ?: 0 > 0) {
                length++
                bungType = NPStringFog.decode("")
            }
        }
        if (length > 1) {
            this.sportOrderBetDto?.bunchType = NPStringFog.decode("")
        } else {
            this.sportOrderBetDto?.bunchType = bungType
        }

        setBetData()
        checkPushStatus()
    }

    /**
     * 设置可用余额
     */
    private fun setMoneyValue() {
        if (UserManager.isLogin()) {
            val balance2 = AppLiveData.transBalance
            viewBinding.tvMoney.text = balance2.toString()
            viewBinding.tvMoney1.text = balance2.toString()

        } else {
            val placeholderText = NPStringFog.decode("")
            viewBinding.tvMoney.text = placeholderText
            viewBinding.tvMoney1.text = placeholderText
        }
    }
    /**
     * 加载数据，同时判断是否是加载更多
     */
    private fun setPageData(list: List<SportMatchBean>?) {
        if (list.isNullOrEmpty()) {
            viewBinding.ivNoData.visibleGone(!loadMoreData)
            return
        }

        // The last raw match on the page becomes the cursor, even if the sell-status filter later
        // drops it.
        lastOne = list[list.size - 1].matchId.toString()
        //循环赋值
        val list1: MutableList<MatchListDto> = arrayListOf()
        mTimeMatch.clear()
        //按getWeekValue返回的第一个值分组，同时记录每场比赛的时间
        val tempMatch = list.groupBy { match ->
            var getWeekValue = getWeekValue(match.matchTime)
            match.timeFormat = getWeekValue
            mTimeMatch.add(Pair(match.matchId.toString(), match.matchTime))
            getWeekValue.first
        }
        //按比赛ID去重
        mTimeMatch = mTimeMatch.distinctBy { it.first }.toMutableList()

        //逐组构建列表数据
        tempMatch.forEach { match ->
            val matchListDto = MatchListDto()
            if (!match.value.isNullOrEmpty()) {
                val listChildv = arrayListOf<FootballLotteryChildInfo>()
                var count = 0
                match.value.forEach { child ->
                    val matchId = child.matchId.toString()
                    val competitionName = child.competitionName
                    val footballLotteryChildInfo = FootballLotteryChildInfo().also {
                        it.homeName = child.homeTeamName
                        it.awayName = child.awayTeamName
                        it.matchName = competitionName
                        it.matchId = child.matchId.toString()
                        // issueNum must be at least one character long; its first character is
                        // dropped.
                        it.matchNumber = child.issueNum.substring(1)
                        it.sellStatus = child.sellStatus
                        if (!TextUtils.isEmpty(child.homePosition)) {
                            it.homeRank = "" + child.homePosition
                        }
                        if (!TextUtils.isEmpty(child.awayPosition)) {
                            it.awayRank = "" + child.awayPosition
                        }
                        it.homeTeamId = child.homeTeamId.toString()
                        it.awayTeamId = child.awayTeamId.toString()
                        it.awayLogo = child.awayLogo.toString()
                        it.homeLogo = child.homeLogo.toString()
                        it.competitionColor = child.competitionColor
                        it.competitionId = child.competitionId.toString()
                        it.matchTime = NPStringFog.decode("") + child.matchTime
                    }
                    val sellFlag = if (TextUtils.isEmpty(child.sellStatus)) {
                        listOf()
                    } else {
                        child.sellStatus.split(NPStringFog.decode("")).toList()
                    }

                    //只保留销售状态中含有指定值的比赛
                    if (sellFlag.any { it == NPStringFog.decode("") || it == NPStringFog.decode("") }) {
                        ++count
                        //入球
                        val jq = if (TextUtils.isEmpty(child.jq)) {
                            listOf()
                        } else {
                            child.jq.split(NPStringFog.decode("")).toList()
                        }

                        val jqOrigin = if (child.originJq != null) {
                            child.originJq.split(NPStringFog.decode("")).toList()
                        } else {
                            listOf<String>()
                        }
                        val listInnerBall = arrayListOf<BetItemDto>()
                        // Every play gets a fixed number of slots even when fewer odds arrived;
                        // slots beyond the odds list keep no rate and no change flag.
                        for (i in 0..7) {
                            listInnerBall.add(BetItemDto().also {
                                it.betName = getInballBetName(i)
                                it.betTag = getInballBetTag(i)
                                it.betType = NPStringFog.decode("")
                                it.matchId = matchId
                                it.matchName = competitionName
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.size > 3) {
                                    it.betFlag = sellFlag[3]
                                }
                                // betIds are random and created on every build, so items from an
                                // earlier build never match a newly built row by betId.
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                if (i < jq.size) {
                                    it.betRate = jq[i]
                                    //判断涨跌
                                    if (i < jqOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(jqOrigin[i], jq[i])
                                        it.originOdds = jqOrigin[i]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.inBallCount = listInnerBall

                        //半全场
                        val bqc = if (TextUtils.isEmpty(child.bqc)) {
                            listOf()
                        } else {
                            child.bqc.split(NPStringFog.decode("")).toList()
                        }

                        val bqcOrigin = if (TextUtils.isEmpty(child.originBqc)) {
                            listOf<String>()
                        } else {
                            child.originBqc.split(NPStringFog.decode("")).toList()
                        }
                        val listHalfAll = arrayListOf<BetItemDto>()
                        for (i in 0..8) {
                            listHalfAll.add(BetItemDto().also {
                                it.betName = getHalfBetName(i)
                                it.matchId = matchId
                                it.matchName = competitionName
                                it.betType = NPStringFog.decode("")
                                it.betTag = getHalfBetTag(i)
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.size > 4) {
                                    it.betFlag = sellFlag[4]
                                }
                                if (i < bqc.size) {
                                    it.betRate = bqc[i]
                                    if (i < bqcOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(bqcOrigin[i], bqc[i])
                                        it.originOdds = bqcOrigin[i]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.halfAll = listHalfAll
                        //比分
                        var bf = if (TextUtils.isEmpty(child.bf)) {
                            listOf()
                        } else {
                            child.bf.split(NPStringFog.decode("")).toList()
                        }

                        var bfOrigin = if (TextUtils.isEmpty(child.originBf)) {
                            listOf<String>()
                        } else {
                            child.originBf.split(NPStringFog.decode("")).toList()
                        }

                        val listWinScore = arrayListOf<BetItemDto>()
                        //胜比分,共13个
                        for (i in 0..12) {
                            listWinScore.add(BetItemDto().also {
                                it.betName = getWinScoreBetName(i)
                                it.matchId = matchId
                                it.matchName = competitionName
                                it.betType = NPStringFog.decode("")
                                it.betTag = getWinScoreBetTag(i)
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.size > 2) {
                                    it.betFlag = sellFlag[2]
                                }
                                if (i < bf.size) {
                                    it.betRate = bf[i]
                                    if (i < bfOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(bfOrigin[i], bf[i])
                                        it.originOdds = bfOrigin[i]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.winScore = listWinScore

                        //平局
                        val listFlatRoleScore = arrayListOf<BetItemDto>()
                        for (i in 0..4) {
                            listFlatRoleScore.add(BetItemDto().also {
                                it.betName = getFlatScoreBetName(i)
                                it.matchId = matchId
                                it.matchName = competitionName
                                it.betType = NPStringFog.decode("")
                                it.betTag = getFlatScoreBetTag(i)
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.size > 2) {
                                    it.betFlag = sellFlag[2]
                                }
                                if (i + 13 < bf.size) {
                                    it.betRate = bf[i + 13]
                                    if (i + 13 < bfOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(bfOrigin[i + 13], bf[i + 13])
                                        it.originOdds = bfOrigin[i + 13]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.flatScore = listFlatRoleScore

                        //负比分
                        val listFailRoleScore = arrayListOf<BetItemDto>()
                        for (i in 0..12) {
                            listFailRoleScore.add(BetItemDto().also {
                                it.betName = getFailScoreBetName(i)
                                it.matchId = matchId
                                it.matchName = competitionName
                                it.betType = NPStringFog.decode("")
                                it.betTag = getFailScoreBetTag(i)
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.size > 2) {
                                    it.betFlag = sellFlag[2]
                                }
                                if (i + 18 < bf.size) {
                                    it.betRate = bf[i + 18]
                                    if (i + 18 < bfOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(bfOrigin[i + 18], bf[i + 18])
                                        it.originOdds = bfOrigin[i + 18]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.falilScore = listFailRoleScore


                        //让球
                        val rangqiu = if (TextUtils.isEmpty(child.rq)) {
                            listOf()
                        } else {
                            child.rq.split(NPStringFog.decode("")).toList()
                        }

                        val rqOrigin = if (TextUtils.isEmpty(child.originRq)) {
                            listOf<String>()
                        } else {
                            child.originRq.split(NPStringFog.decode("")).toList()
                        }

                        //第一个元素是让球数，其后是让球胜平负的赔率
                        footballLotteryChildInfo.letBallCount = rangqiu[0]

                        val listLetWff = arrayListOf<BetItemDto>()
                        // Handicap items are built only when the list holds the handicap plus
                        // three odds; otherwise the row has none.
                        if (rangqiu.size > 3) {
                            for (i in 1..3) {
                                listLetWff.add(BetItemDto().also {
                                    it.matchId = matchId
                                    it.matchName = competitionName
                                    it.betName = getLetWffBetName(i)
                                    it.betType = NPStringFog.decode("")
                                    it.betTag = getLetWffBetTag(i)
                                    it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                    it.playType = NPStringFog.decode("")

                                    if (sellFlag.size > 1) {
                                        it.betFlag = sellFlag[1]
                                    }

                                    if (i < rangqiu.size) {
                                        it.betRate = rangqiu[i]
                                        //判断涨跌

                                        if (i < rqOrigin.size) {
                                            it.oddsChangeFlag = getChangeFlag(rqOrigin[i], rangqiu[i])
                                            it.originOdds = rqOrigin[i]
                                        } else {
                                            it.oddsChangeFlag = 0
                                        }
                                    }
                                })
                            }
                        }
                        footballLotteryChildInfo.letWff = listLetWff

                        //不让球，胜平负
                        val wff = if (TextUtils.isEmpty(child.spf)) {
                            listOf()
                        } else {
                            child.spf.split(NPStringFog.decode("")).toList()
                        }
                        val wffOrigin = if (TextUtils.isEmpty(child.originSpf)) {
                            listOf<String>()
                        } else {
                            child.originSpf.split(NPStringFog.decode("")).toList()
                        }
                        val listWff = arrayListOf<BetItemDto>()
                        for (i in 0..2) {
                            listWff.add(BetItemDto().also {
                                it.matchId = matchId
                                it.matchName = competitionName

                                it.betName = getWffBetName(i)
                                it.betTag = getWffBetTag(i)
                                it.betType = NPStringFog.decode("")
                                it.betId = UUID.randomUUID().toString().replace(NPStringFog.decode(""), "")
                                it.playType = NPStringFog.decode("")
                                if (sellFlag.isNotEmpty()) {
                                    it.betFlag = sellFlag[0]
                                }

                                if (i < wff.size) {
                                    it.betRate = wff[i]
                                    if (i < wffOrigin.size) {
                                        it.oddsChangeFlag = getChangeFlag(wffOrigin[i], wff[i])
                                        it.originOdds = wffOrigin[i]
                                    } else {
                                        it.oddsChangeFlag = 0
                                    }
                                }
                            })
                        }
                        footballLotteryChildInfo.listBet = listWff

                        listChildv.add(footballLotteryChildInfo)
                    }
                }

                //确定组的数据
                val footballLotteryGroupInfo = FootballLotteryGroupInfo()
                // The date and week come from the first raw match in the group, and groups without
                // any kept match are not added.
                footballLotteryGroupInfo.countValue = count.toString()
                footballLotteryGroupInfo.dateValue = match.value[0].timeFormat.second
                footballLotteryGroupInfo.weekValue = match.value[0].timeFormat.first
                //正序排列
                listChildv.sortBy { it.matchTime.toLong() }
                matchListDto.listChild = listChildv
                matchListDto.footballLotteryGroupInfo = footballLotteryGroupInfo
                if (count > 0) {
                    list1.add(matchListDto)
                }
            }

        }

        if (loadMoreData) {
            if (list.size == 0) {
                ToastUtils.showShort(xmlToString(rdc.l161.R.string.没有更多数据了))
                return
            }
            // A load-more appends the new children into an existing group whose date and week
            // values both match, and recounts that group.
            val listMatch = matchListAdapter?.listMatch
            if (listMatch != null && listMatch.size > 0) {
                listMatch.forEach { matchListOld ->
                    val oldInfo = matchListOld.footballLotteryGroupInfo
                    list1.forEach { latestList ->
                        if (latestList.footballLotteryGroupInfo.dateValue
                            == oldInfo.dateValue
                            && latestList.footballLotteryGroupInfo.weekValue
                            == oldInfo.weekValue
                        ) {
                            matchListOld.listChild.addAll(latestList.listChild)
                            oldInfo.countValue =
                                matchListOld.listChild.size.toString()
                        }
                    }
                }
            }
            matchListAdapter?.listMatch = listMatch

        } else {
            // A refresh swaps the whole list on the UI thread, sets the adapter again and selects
            // the first group.
            UIUtils.post {
                //将数据展示进适配器
                matchListAdapter?.listMatch = list1
                viewBinding.expandableListView.setAdapter(matchListAdapter)
                this@SportBuyFragment.viewBinding.expandableListView.setSelectedGroup(0);
            }

        }
        viewBinding.expandableListView.expandGroup(0)

    }
    /**
     * The bean's passType becomes the DTO's passId and keeps its name; a null group adds nothing.
     */
    private fun setPassData(
            list: MutableList<PassInfoDto>,
            oneBeans: List<PassTypeBean.OneBean>?
    ) {
        if (oneBeans == null) {
            return
        }
        for (oneBean in oneBeans) {
            val bean = PassInfoDto()
            bean.passId = (oneBean.passType)
            bean.passName = oneBean.passName
            list.add(bean)
        }
    }

    /**
     * The five-column grid and listPass share the same list object. A tap flips one option, hands
     * the adapter a copy, updates the button text and starts a SetPassListTask for this fragment.
     * Taps are refused while a calculation runs, and no adapter is made when getLink returns null.
     */
    private fun setPassList(rlvPass: RecyclerView): PassTypeAdapter? {
        val layoutManager = GridLayoutManager(mContext, 5)
        rlvPass.addItemDecoration(RecyclerViewDecorationWithLeft(mContext, 5))
        val finPass = getLink(listSelect.size) ?: return null
        listPass = finPass
        passTypeAdapter = PassTypeAdapter(R.layout.sport_pass_select_item,listPass)
        rlvPass.adapter = passTypeAdapter
        rlvPass.layoutManager = layoutManager
        passTypeAdapter?.setOnItemClickListener { _, _, position ->
            if (isCalculateMax) {
                ToastUtils.showShort(rdc.res.R.string.正在计算最高可中.xmlToString())
                return@setOnItemClickListener
            }
            val bean = finPass[position]
            bean.isChecked = (!(bean.isChecked))
            passTypeAdapter?.setNewInstance(finPass.toMutableList())
            updatePassButtonText()
            val task: SetPassListTask = object : SetPassListTask(this) {}
            task.start()
        }
        return passTypeAdapter
    }

    /**
     * Server pass types replace the defaults; the options already in listPass change only on the
     * next getLink.
     */
    private fun setPassTypeData(bean: PassTypeBean?) {
        if (bean == null) {
            return
        }
        scorePlayInfo = initPassPlayInfo(bean)
    }

    /**
     * Mode 1 list. A delete removes the whole match, refreshes this list and the count, unchecks
     * the row's items, and rebuilds the pass options only when the pass adapter exists.
     */
    private fun setSelectedList(rlvSelected: RecyclerView): FixationAdapter? {
        alreadySelectedAdapter = FixationAdapter(R.layout.sport_fixation_select_item, listSelect, mContext, 1)
        rlvSelected.adapter = alreadySelectedAdapter
        rlvSelected.layoutManager = LinearLayoutManager(mContext)
        alreadySelectedAdapter?.setOnDeleteMatchClickListener { dto ->
            if (isCalculateMax) {
                ToastUtils.showShort(rdc.res.R.string.正在计算最高可中.xmlToString())
                return@setOnDeleteMatchClickListener
            }
            listSelect.remove(dto)
            if (matchIdList.contains(dto.matchId)) {
                matchIdList.remove(dto.matchId)
            }
            alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
            setCountText(listSelect.size)
            notifyMatchList(dto)
            if (passTypeAdapter != null) {
                val link = getLink(listSelect.size)
                listPass = link
                passTypeAdapter?.setNewInstance(link?.toMutableList())
            }
        }
        alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
        return alreadySelectedAdapter
    }

    /**
     * Counts items whose betFlag differs from the fixed value and keeps their highest rate.
     * moreOne reports that rate as the payout; otherwise the rate is doubled. Example: rates 1.5
     * and 3.2 give count 2 and 3.2, or 6.4 when doubled.
     */
    private fun setSingleData(list: List<BetItemDto>?, moreOne: Boolean): BuyAndLotteryInfoDto? {
        if (list == null) {
            return null
        }
        val dto = BuyAndLotteryInfoDto()
        var maxRate = 0.0
        var count = 0
        for (item in list) {
            val betFlag = item.betFlag
            if (NPStringFog.decode("") != betFlag) {
                if (item.betRate.toDoubleMy() > maxRate) {
                    maxRate = item.betRate.toDoubleMy()
                }
                count++
            }
        }
        dto.count = count
        if (moreOne) {
            dto.highestLottery = BigDecimal.valueOf(maxRate)
        } else {
            dto.highestLottery = LotteryMaxOddsUtils.multiply(BigDecimal.valueOf(maxRate), BigDecimal.valueOf(2L))
        }
        return dto
    }

    // Marks each bet with how its odds moved; start is the offset of this group in the pushed odds.
    private fun setSocketPushOdds(child: List<BetItemDto?>, odds: List<String>, start: Int) {
        // Example: with start 13, item k = 2 reads pushed position 15, and positions past the end
        // reset the flag to 0. The comparison is against originOdds, and betRate itself is not
        // changed.
        for (k in child.indices) {
            val bet = child[k] ?: continue
            val listPosition = k + start
            bet.oddsChangeFlag = if (listPosition < odds.size) {
                getChangeFlag(bet.originOdds, odds[listPosition])
            } else {
                0
            }
        }
    }

    /**
     * Popup 94% of the screen wide, centred. A grey view covers the area above the bottom bar, a
     * tap on it closes the popup, and closing hides the grey view again.
     */
    private fun showLetBallInfo(bean: FootballLotteryChildInfo) {
        val window = PopupWindow()
        val dialogView =
                SportDialogLetballBinding.inflate(
                    LayoutInflater.from(mContext),
                    null,
                    false
                )
        initLetballView(dialogView, bean, window)
        window.contentView = dialogView.root
        window.width = (ScreenUtils.getScreenWidth() * 0.94f).toInt()
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(mContext.getDrawableRes(R.drawable.sport_dialog_letball_bg))
        window.isOutsideTouchable = false
        window.showAtLocation(viewBinding.layoutBottom, Gravity.CENTER, 0, 0)
        viewBinding.vGrey.layoutParams.height = (viewBinding.flRoot.height - viewBinding.layoutBottom.height)
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener { window.dismiss() }
        window.setOnDismissListener { viewBinding.vGrey.visibility = View.GONE }
    }

    private fun showOddsChange(result: OddsPushBean?) {
        if (result == null) {
            return
        }
        // Every pushed entry updates each row with the same match id in every group, then the
        // adapter receives the list again.
        val data = JSONObject.parseArray(result.data) ?: return
        val list = mutableListOf<OddsPushDataBean>()
        data.forEachIndexed { index, _ ->
            list.add(
                    Gson().fromJson(data.getJSONObject(index).toString(), OddsPushDataBean::class.java)
            )
        }
        val listMatchInfo = matchListAdapter!!.listMatch
        for (pushInfoBean in list) {
            if (listMatchInfo == null) {
                break
            }
            for (info in listMatchInfo) {
                info.listChild.forEach {
                    if (it.matchId == pushInfoBean.matchId.toString()) {
                        val spf = it.listBet
                        val rq = it.letWff
                        val bf = it.winScore
                        val feiBf = it.flatScore
                        val feedBf = it.falilScore
                        val jqs = it.inBallCount
                        val bqs = it.halfAll
                        if (!TextUtils.isEmpty(pushInfoBean.spf)) {
                            val sp = pushInfoBean.spf.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(spf, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.rq)) {
                            val sp = pushInfoBean.rq.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(rq, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.jq)) {
                            val sp = pushInfoBean.jq.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(jqs, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.bqc)) {
                            val sp = pushInfoBean.bqc.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(bqs, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.bf)) {
                            val sp = pushInfoBean.bf.split(NPStringFog.decode("")).toList()
                            // Score odds come as one list: win scores first, draw scores from 13, loss scores from 18.
                            setSocketPushOdds(bf, sp, 0)
                            setSocketPushOdds(feiBf, sp, 13)
                            setSocketPushOdds(feedBf, sp, 18)
                        }
                    }
                }
            }
        }
        matchListAdapter!!.setListMatch(listMatchInfo)
        AppConfig.logE(NPStringFog.decode(""))
    }
    /* 弹出过关方式的dialog */
    fun showPassTypeDialog() {
        // 关闭已选提示弹窗
        popupWindowSelected?.dismiss()
        // measure(0, 0) gives the popup's natural size so it can be placed right above the bottom
        // bar. Example: bar at y 2000 and popup height 600 give y 1400.
        if (popupWindow?.isShowing == true) {
            return
        }
        val window = PopupWindow()
        popupWindow = window
        val dialog = SportDialogPassBarrierBinding.inflate(LayoutInflater.from(mContext), null, false)
        initPopView(dialog, window)
        dialog.root.run {
            window.contentView = this
        }
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.root.measure(0, 0)
        val mDropImgW = dialog.root.measuredWidth
        val mDropImgH = dialog.root.measuredHeight
        //获取底部栏在屏幕上的位置
        val location = IntArray(2)
        viewBinding.layoutBottom.getLocationOnScreen(location)
        //x轴 +view宽/2  -弹出框宽/2 让框居中
        window.setBackgroundDrawable(mContext.getDrawableRes(R.drawable.shape_r10_white_top))
        window.isOutsideTouchable = false
        window.showAtLocation(
            viewBinding.layoutBottom,
            Gravity.NO_GRAVITY,
            location[0] + viewBinding.layoutBottom.width / 2 - mDropImgW / 2,
            location[1] - mDropImgH
        )
        viewBinding.vGrey.layoutParams.height = viewBinding.flRoot.height - viewBinding.layoutBottom.height
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener {
            window.dismiss()
        }
        window.setOnDismissListener {
            viewBinding.vGrey.visibility = View.GONE
        }
    }

    /* 展示已选择 */
    fun showSelected() {
        // Same placement as the pass popup: closes it first, returns if this popup is already
        // showing, and anchors the new one above the bottom bar with the grey cover behind.
        popupWindow?.dismiss()
        if (popupWindowSelected?.isShowing == true) {
            return
        }
        val window = PopupWindow()
        popupWindowSelected = window
        val dialog =
            SportDialogAlreadySelectBinding.inflate(LayoutInflater.from(mContext), null, false)
        initSelectedPopView(dialog, window)
        dialog.root.run {
            popupWindowSelected?.contentView = this
        }
        popupWindowSelected?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowSelected?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.root.measure(0, 0)
        val mDropImgW = dialog.root.measuredWidth
        val mDropImgH = dialog.root.measuredHeight
        //获取底部栏在屏幕上的位置
        val location = IntArray(2)
        viewBinding.layoutBottom.getLocationOnScreen(location)
        //x轴 +view宽/2  -弹出框宽/2 让框居中
        popupWindowSelected?.setBackgroundDrawable(mContext.getDrawableRes(rdc.l161.R.drawable.shape_r20_white_top))
        popupWindowSelected?.isOutsideTouchable = false
        popupWindowSelected?.showAtLocation(
            viewBinding.layoutBottom,
            Gravity.NO_GRAVITY,
            location[0] + viewBinding.layoutBottom.width / 2 - mDropImgW / 2,
            location[1] - mDropImgH
        )
        viewBinding.vGrey.layoutParams.height = viewBinding.flRoot.height - viewBinding.layoutBottom.height
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener {
            window.dismiss()
        }
        window.setOnDismissListener {
            viewBinding.vGrey.visibility = View.GONE
        }
    }

    /**
     * Connects only when both the response data and its token are present; the token is formatted
     * into the fixed template.
     */
    private fun startConnectSocket(it: PushTokenResponse?) {
        it?.data?.apply {
            pushToken?.let { it1 ->
                mWebSocket?.startSocketConnect(
                    String.format(NPStringFog.decode(""), it1)
                )
            }
        }
    }

    /**
     * 根据已选的过关方式更新按钮文字
     */
    private fun updatePassButtonText() {
        // Joins the names of the ticked options and replaces the last character of the built text;
        // with nothing ticked the default pass-type label returns.
        val passNames = StringBuilder()
        listPass ?: return
        for (item in listPass!!) {
            if (item.isChecked) {
                passNames.append(item.passName).append(NPStringFog.decode(""))
            }
        }
        if (passNames.isNotEmpty()) {
            passNames.replace(passNames.length - 1, passNames.length, NPStringFog.decode(""))
            val result = passNames.toString()
            viewBinding.tvCenterButton.text = result
        } else {
            viewBinding.tvCenterButton.text = rdc.l161.R.string.过关方式.xmlToString()
        }
    }

    /**
     * 立刻投注
     */
    open fun betRightNow(isOneBet: Boolean) {
        // Checks, in order, the multiple, the picks and at least one ticked pass. It stores the
        // ticked pass ids joined without the trailing separator and then orders. isOneBet is
        // passed to orderBet as isTuiDan, so true sends the bet to the push screen.
        if (multiple <= 0) {
            ToastUtils.showShort(rdc.l161.R.string.倍数必须大于0.xmlToString())
            return
        }
        if (listSelect.isEmpty()) {
            ToastUtils.showShort(rdc.l161.R.string.请先选择投注数据.xmlToString())
            return
        }

        var isPass = false
        val passNames = StringBuilder()
        listPass?.let {
            for (item in it.withIndex()) {
                if (item.value.isChecked) {
                    isPass = true
                    passNames.append(item.value.passId).append(NPStringFog.decode(""))
                }
            }
        }
        if (!isPass) {
            ToastUtils.showShort(rdc.l161.R.string.请选择过关方式.xmlToString())
            return
        }
        if (passNames.length > 1) {
            sportOrderBetDto?.passType = passNames.substring(0, passNames.length - 1).toString()
        }
        if (UserManager.isLogin()) {
            orderBet(sportOrderBetDto, isOneBet)
        } else {
            UIUtils.openLoginActivity()
        }
    }

    /**
     * EventBus entry on the main thread. It removes one item, then refreshes the chosen list, the
     * row, the count and the pass options in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteOne(dto: BetItemDto) {
        deleteOneBetItem(dto)
        alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
        notifyMatchList(dto)
        setCountText(listSelect.size)
        listPass = getLink(listSelect.size)
        passTypeAdapter?.setNewInstance(listPass?.toMutableList())
    }

    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        // While the currency popup exists, every child touch is consumed. A press outside its
        // content dismisses it, and its dismiss callback clears the field.
        return if (mPopupWindow != null) {
            val popupWindowContentView = mPopupWindow?.contentView
            if (ev != null && popupWindowContentView != null) {
                // 按下位置在弹窗内容之外时关闭弹窗
                if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                    if (isTouchViewOut(popupWindowContentView, ev)) {
                        mPopupWindow?.dismiss()
                    }
                }
            }
            true
        } else {
            super.dispatchChildTouchEvent(ev)
        }
    }

    @SuppressLint("") override fun lazyInit() {
        // The handler, the loading dialog and the order DTO are created before setCountText and
        // the listeners that use them.
        AppComponent.get().inject(this)

        myHandler = MyHandler(WeakReference(this))
        loadingDialog = DialogUtils.createLoadDialog(mContext, false)
        sportOrderBetDto = SportOrderBetDto()

        //左侧 类别 数据设置
        initMatchType()

        //中部 联赛 数据设置
        initMatchList()

        //右侧 投注 数据设置
        setCountText(0)

        viewBinding.etMultiple.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Example: typing "3" with baseMoney 4.0 gives betMoney 12.0; clearing the box
                // gives multiple 0 and an amount of 0.
                multiple = if (editable.isNullOrBlank()) 0 else Integer.parseInt(editable.toString())
                sportOrderBetDto?.setTimes(multiple)
                //投注钱数
                betMoney = baseMoney * multiple
                highestLottery = LotteryMaxOddsUtils.multiply(baseHighestLottery, BigDecimal.valueOf(multiple.toLong()))
                setMoneyText(betMoney, highestLottery ?: BigDecimal.valueOf(0))
            }
        })

        viewBinding.etMultiple2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                multiple = if (editable.isNullOrBlank()) 0 else Integer.parseInt(editable.toString())
                sportOrderBetDto?.setTimes(multiple)

                //投注钱数
                betMoney = baseMoney * multiple
                highestLottery = LotteryMaxOddsUtils.multiply(baseHighestLottery, BigDecimal.valueOf(multiple.toLong()))
                setMoneyText(betMoney, highestLottery ?: BigDecimal.valueOf(0))
            }
        })

        //刷新加载事件
        viewBinding.mRefreshLayout.setOnRefreshListener { lazyInitRefresh(this, it) }
        viewBinding.mRefreshLayout.setOnLoadMoreListener { lazyInitLoadMore(this, it) }
        setMoneyValue()

        // Both balance labels follow the global balance.
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            CoinUtils.showBalance(viewBinding.tvMoney, it)
            CoinUtils.showBalance(viewBinding.tvMoney1, it)
        })

        // A currency change updates the icon and names and recomputes the amounts on this thread;
        // it does not set isCalculateMax.
        AppBaseLiveData.coinTypeLiveData.observe(
            this,
            MyObserver { coinTypeBean: CoinTypeBean -> //全局币种通知
                CoinUtils.loadIcon(viewBinding.ivRefresh, coinTypeBean)
                viewBinding.tvCoinName1.text = coinTypeBean.name
                viewBinding.tvCoinName.text = coinTypeBean.name
                setMoney()
            }
        )

        // Requests the balance once when none is stored yet and the user is logged in.
        if (AppBaseLiveData.balanceLiveData.value == null && UserManager.isLogin()) {
            MainRepository.refreshMyBalanceNew()
        }

        //点击事件
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivRefresh.pressEffectAlpha()
        viewBinding.ivRecharge.pressEffectAlpha()
        viewBinding.ivBack.click {
            activity?.finish()
        }
        // Bet-now and self-buy both place a normal order; the push button additionally needs a
        // multiple of at least 5.
        viewBinding.containerBetRightNow.click {
            if (UserManager.verifyLogin(mContext)) {
                sportOrderBetDto?.setBasketballType(false)
                betRightNow(false)
            }
        }
        viewBinding.tvBetSelf.click {
            if (UserManager.verifyLogin(mContext)) {
                sportOrderBetDto?.setBasketballType(false)
                betRightNow(false)
            }
        }

        viewBinding.tvBetPush.click {
            if (UserManager.verifyLogin(mContext)) {
                if (multiple<5){
                    ToastUtils.showShort(xmlToString(R.string.最小跟单5倍))
                }else {
                    betRightNow(true)
                }
            }
        }
        viewBinding.tvMatchFilter.click {
        }
        initClickListener()
        viewBinding.ivRefresh.click {
            getAccountInfo()
        }
        viewBinding.ivRecharge.click {
            UIUtils.openRechargeActivity()
        }
        viewBinding.layerCoinChange.click { showBetCoinChange() }
        // Opens the ticket centre with this screen's tag, the multiple, the buy mode, the selected
        // match ids, the bet amount and the currency rate; with no route available it shows a
        // toast.
        viewBinding.tvTicketGoSel.click {
            var list = OtherRouter().ticketCenter(buyOnce = true, giveDataExtow = false)
            if (list == null) {
                ToastUtils.showShort("${xmlToString(rdc.l161.R.string.未开通)}")
                return@click
            }
            list.withString("uniqueTag", TAG())
            list.withString("multi", multiple.toString())
            list.withBoolean("typeSelf", viewBinding.containerBetRightNow.isVisible())
            // 判断条件
            val hasMatch = getSelMids()

            list.withStringArrayList("midArr", ArrayList(hasMatch))
            list.withDouble("betMoney", betMoney)
            list.withDouble("betRate",
                    (AppBaseLiveData.coinTypeLiveData.value?.typeRate) ?.toDoubleMy ()?:1.0)
            list.navigation()
        }

        // Observers are attached before getData issues requests, and the socket object exists
        // before any push token can arrive.
        addListener()
        initObserve()
        getData()
        initWebSocket()

        //region 抵用券
        val isBuy = !UserManager.hasTuiDanPermission()
        viewBinding.etMultiple2.visibleGone(isBuy.not())
        viewBinding.tvMultiple2.visibleGone(isBuy.not())
        viewBinding.tvBetSelf.visibleGone(isBuy.not())
        viewBinding.tvBetPush.visibleGone(isBuy.not())

        viewBinding.etMultiple.visibleGone(isBuy)
        viewBinding.tvMultiple.visibleGone(isBuy)
        viewBinding.containerBetRightNow.visibleGone(isBuy)

        if (AppConfig.IS_OPEN_TICKET) {
            //选择抵用券
            AppBaseLiveData.selTicketInfo.observe(this, MyObserver {
                // Reacts only to coupons picked for this screen. A blank id removes the coupon;
                // otherwise the deduction is worked out with the same rules as setMoneyText, using
                // the unrounded betMoney.
                if (it != null && it.first == TAG()) {
                    if (it.second.id.isNullOrBlank()) {//不使用
                        mTicketInfoBean = null
                        viewBinding.tvTicketStatus.text = xmlToString(rdc.l161.R.string.暂未选择抵用券)
                        viewBinding.tvTicketStatus.setTextColor(
                            ColorUtil.parseColor(NPStringFog.decode(""))
                        )

                        viewBinding.tvHintDiKou.gone()
                        viewBinding.tvDiKouValue.gone()

                        viewBinding.tvHintFu.gone()
                        viewBinding.tvFuValue.gone()
                    } else {
                        mTicketInfoBean = it.second
                        viewBinding.tvTicketStatus.setTextColor(
                            ColorUtil.parseColor(NPStringFog.decode(""))
                        )

                        viewBinding.tvHintDiKou.visible()
                        viewBinding.tvDiKouValue.visible()

                        viewBinding.tvHintFu.visible()
                        viewBinding.tvFuValue.visible()

                        //展示抵用券优惠
                        val bean = it.second
                        //按当前币种汇率换算
                        var rate = AppBaseLiveData.coinTypeLiveData.value
                            ?: CoinTypeManager.getDefaultCoinType()
                        val rateValue = if (rate.typeRate.toDoubleMy2() == 0.0) {
                            1.0
                        } else {
                            rate.typeRate.toDoubleMy2()
                        }

                        // 判断条件
                        val hasMatch = getSelMids()

                        //判断一下是否能使用抵用券
                        var conditionPass = false
                        if (hasMatch.isNotEmpty()) {
                            if (!bean.couponScope.isNullOrBlank()
                                && bean.couponScope != NPStringFog.decode("")
                            ) {
                                for (mid in hasMatch) {
                                    if ((bean.couponScope
                                            ?: NPStringFog.decode("")).contains(mid)
                                    ) {
                                        conditionPass = true
                                        break
                                    }
                                }
                            } else {
                                //不限制使用场景
                                conditionPass = true
                            }
                        }

                        //抵扣的价值
                        var cutMoney = 0.0
                        if (conditionPass.not()
                            || betMoney < bean.couponStandard.toDoubleMy() * rateValue
                        ) {
                            conditionPass = false
                        } else {
                            conditionPass = true
                        }
                        if (conditionPass) {
                            cutMoney = bean.couponAmount.toDoubleMy() * rateValue
                        }

                        viewBinding.tvDiKouValue.text = min(cutMoney, betMoney).to3pointDown()
                        viewBinding.tvFuValue.text = if (cutMoney >= betMoney) {
                            NPStringFog.decode("")
                        } else {
                            (betMoney - cutMoney).to3pointDown()
                        }

                        viewBinding.tvTicketStatus.text = xmlToString(
                            if (cutMoney > 0) {
                                rdc.l161.R.string.已使用抵用券
                            } else {
                                rdc.l161.R.string.使用条件不符
                            }
                        )
                    }
                    // Setting the value to null consumes the pick; observers then receive null,
                    // which the check above ignores.
                    AppBaseLiveData.selTicketInfo.value = null
                }
            })

            //获取抵用券张数，设置按钮
            mTicketViewModel.listLiveData.observe(this, MyObserver {
                when (it) {
                    is DataState.SuccessRefresh -> {
                        val ticketTotal = it.data?.totalNum ?: 0
                        // The plural resource is used for more than one ticket, and the coupon
                        // views show only when the total is above zero.
                        if (ticketTotal > 1) {
                            viewBinding.tvCoupon.text = "${ticketTotal}${if(DateUtil.isZH_CN()) NPStringFog.decode("") else " "}${xmlToString(rdc.l161.R.string.张s)}"
                        } else {
                            viewBinding.tvCoupon.text = "${ticketTotal}${if(DateUtil.isZH_CN()) NPStringFog.decode("") else " "}${xmlToString(rdc.l161.R.string.张)}"
                        }
                        viewBinding.tvCoupon.visibleGone(ticketTotal>0)
                        viewBinding.tvHintTicket.visibleGone(ticketTotal>0)
                        viewBinding.tvTicketStatus.visibleGone(ticketTotal>0)

                        viewBinding.tvTicketGoSel.visibleGone(ticketTotal>0)
                    }
                }
            })
            //刷新抵用券
            AppLiveData.refreshJCCouponLiveData.observe(this, MyObserver {
                // A refresh signal reloads the coupon count and is then consumed by setting it
                // back to null.
                if (it != null) {
                    mTicketViewModel.refreshData(1, 1, 1)//刷新一下抵用券吧
                    AppLiveData.refreshJCCouponLiveData.value = null
                }
            })
            mTicketViewModel.refreshData(1, 1, 1)

        }

        //endregion

        //region 跟单相关的
        mFollowAdapter.register(TuiDanHomeOrderBean::class.java, TuiDanHomeOrderItem {
            TuiDanDetailActivity.startActivity(mContext, it.planId ?: NPStringFog.decode(""))
        })
        HeaderFollowOrderBinding.inflate(layoutInflater).apply {
            recyclerFollow.adapter = mFollowAdapter
            initFollowOrder(this@apply)
        }
        //endregion
    }
    /**
     * Extra bottom padding added with the multiple box's bottom edge when the keyboard opens; it
     * applies only while the value is above zero.
     */
    private var beforeMatchSize: Int = 0

    // Applies the multiple typed into the edit box to the bet amount and the highest payout
    class MyHandler(mReference: WeakReference<SportBuyFragment>) : Handler() {
        /**
         * The weak reference means a pending message does not keep the fragment alive; messages
         * arriving after it is gone are ignored.
         */
        private val weakReference: WeakReference<SportBuyFragment> = mReference
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = weakReference.get()
            if (fragment != null) {
                val text = fragment.edit?.text?.toString() ?: NPStringFog.decode("")
                // A blank box or 0 is written back as the fixed text and treated as 1. Example:
                // "0" with baseMoney 6.0 gives betMoney 6.0. Non-numeric text fails toInt.
                var count = if (!TextUtils.isEmpty(text)) text.toInt() else 0
                if (count == 0) {
                    fragment.edit?.setText(NPStringFog.decode(""))
                    count = 1
                }
                fragment.sportOrderBetDto?.times = count
                fragment.betMoney = fragment.baseMoney * count
                fragment.highestLottery =
                    LotteryMaxOddsUtils.multiply(fragment.baseHighestLottery, count.toBigDecimal())
                fragment.setMoneyText(
                    fragment.betMoney,
                    fragment.highestLottery ?: BigDecimal.valueOf(0L)
                )
                // Ends the calculation window that setCountText opened.
                fragment.setCalculateMax(false)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun login(info: String) {
        // Reloads the balance only for the one login event text compared here.
        if (info == NPStringFog.decode("")) {
            getAccount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutOfDate(info: String) {
        // Either event text resets both balance labels to the fixed text.
        if (NPStringFog.decode("") == info) {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        } else if (NPStringFog.decode("") == info) {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber methods get events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this)
        val bar = ImmersionBar.with(this)
            .statusBarDarkFont(true)
        bar.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the odds socket along with the fragment.
        mWebSocket?.releaseSocketConnect()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume so the keyboard helper is attached only while
        // the fragment is visible.
        PreventKeyboardBlockUtil.getInstance(mActivity).unRegister()
    }

    override fun onResume() {
        super.onResume()
        // Registers the keyboard helper against whichever bet button is shown, so it can keep that
        // button above the keyboard.
        PreventKeyboardBlockUtil.getInstance(mActivity).apply {
            if (viewBinding.tvBetSelf.isVisible()) {
                setBtnView(viewBinding.tvBetSelf).register()
            } else {
                setBtnView(viewBinding.containerBetRightNow).register()
            }
        }.setKeyboardChangeListener {
            if (it == View.VISIBLE) {
                if (listSelect.isNotEmpty() && beforeMatchSize > 0) {
                    viewBinding.recyclerView.setPadding(0, 0, 0, beforeMatchSize + (edit?.bottom ?: 0))
                }
            } else {
                viewBinding.recyclerView.setPadding(0, 0, 0, 0)
            }
        }
        // resetPage sets the DTO to null after an order, so returning to the screen creates a new
        // one.
        if (sportOrderBetDto == null) {
            sportOrderBetDto = SportOrderBetDto()
        }
        getAccountInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selMorePlayInfo(child: FootballLotteryChildInfo) {
        // Replaces the match's picks with the checked items from the detail screen. The old entry
        // is removed, then each checked item is added again through resetBetInfo, the first one
        // creating a new entry.
        for (dto in listSelect) {
            if (dto.matchId == child.matchId) {
                listSelect.remove(dto)
                break
            }
        }

        child.listBet.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.letWff.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.winScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.flatScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.falilScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.inBallCount.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.halfAll.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        setCountText(listSelect.size)
        // The returned row replaces the one remembered when the more-plays screen was opened.
        matchListAdapter?.let {
            var listMatch = it.listMatch
            var itemMatch = listMatch[moreClickGroupPosition]
            var childs = itemMatch.listChild
            childs[moreClickChildPosition] = child
            it.listMatch = listMatch
            it.notifyDataSetChanged()
        }
    }

    // The currency picker under the currency switch; picking one makes it the app's currency, its last row opens the recharge.
    private fun showBetCoinChange() {
        // Any earlier picker is closed first; the dismiss callback clears the field so touch
        // interception stops.
        mPopupWindow?.dismiss()
        mPopupWindow = CoinPopUtils.showCoinPop(viewBinding.layerCoinChange, dp2px(7), { coin: CoinTypeBean?, _: Int ->
            if (coin == null) UIUtils.openRechargeActivity()
        }, { mPopupWindow = null })
    }

    /**
     * Lets MyHandler end the calculation window.
     */
    open fun setCalculateMax(calculate: Boolean) {
        isCalculateMax = calculate;
    }

    /**
     * Keeps its own copy of the given ids.
     */
    open fun setMatchIdList(ids: List<String>) {
        matchIdList = ids.toMutableList()
    }
}
