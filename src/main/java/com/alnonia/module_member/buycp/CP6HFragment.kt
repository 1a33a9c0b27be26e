/*
 * Drives a six-number lottery screen: a header with the current and last issue and a countdown, a
 * left play menu, a right tab bar and option list, a shopping list, bet submission, and an
 * optional list of recommended follow-orders. lazyInitChild reads the ids and asks mViewModel for
 * the issue detail. registerObserve routes each LiveData result into fillTop and the adapters, and
 * fillTop starts the base countdown that calls showTimeBuy, showTimeSeal and countDownFinish.
 * Option checks add or remove CpShoppingBean entries, and goBet turns them into BetsDataBean
 * requests. The flags isFengPan, isNextRequesting and hasNextQi are shared by the countdown, the
 * tab switching and goBet to decide what is shown and whether betting is allowed.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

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
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.ext.openOutLink
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.buycp.history.suspend.History6HFragment
import com.alnonia.module_member.databinding.FragmentCp6hBinding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpRightListParent6HItem
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.Last6HHistoryItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.tuidan.TuiDanCPOrderItem
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.tuidan.TuiDanPushFragment
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.utils.NetUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.to3point
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.cp.CpEnumType
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.manager.CoinTypeManager

class CP6HFragment : CPBaseFragment<FragmentCp6hBinding>() {

    /**
     * Pairs a draw time with the numbers shown in the top row. The top-row binder in
     * registerAdapter reads both halves to label each number through H6Utils.getNameByNumber, so
     * every place that replaces mAdapterTopLastNum.items sets this too.
     */
    var tempLastNum: Pair<Long, List<String>>? = null
    /**
     * Only observed and queried when initFollowOrder finds the lottery supported and the remote
     * flag on.
     */
    private val mViewModelTuiDan by lazy { TuiDanViewModel() }
    /**
     * Lottery id from the fragment arguments; it picks which CpOpenLiveData source feeds the
     * header and is copied into shopping entries and bet beans.
     */
    private var mCpId = NPStringFog.decode("")

    /**
     * Starts from mCpId's initial value and is replaced in lazyInitChild; passed to shopping
     * entries, bet beans and the history fragment.
     */
    private var mSeriesTag = mCpId

    /**
     * Holds the number strings of the last draw shown in the header row.
     */
    private var mAdapterTopLastNum = MultiTypeAdapter()

    /**
     * The left, tab and list adapters keep selection in each item's isSel flag, and other code
     * finds the chosen entry with firstOrNull { it.isSel }.
     */
    private var mAdapterLeftMenu = MultiTypeAdapter()
    private var mAdapterRightTab = MultiTypeAdapter()
    private var mAdapterRightList = MultiTypeAdapter()

    /**
     * True from the automatic next-issue request in countDownFinish until its result arrives;
     * meanwhile the loading label stays hidden and goBet refuses to submit.
     */
    private var isNextRequesting = false

    /**
     * Set from !bean.noIssue in fillTop; when false, countDownFinish does not request another
     * issue.
     */
    private var hasNextQi = true //是否有下一期
    /**
     * True only while showTimeSeal is ticking; cleared by showTimeBuy and countDownFinish. It
     * blocks goBet and decides whether selTabCheckView shows fpView or the bottom bar.
     */
    private var isFengPan = false

    private val mFollowAdapter = MultiTypeAdapter()

    /**
     * Created on first use and kept, so a later showTodayOrder refreshes the same instance instead
     * of adding another.
     */
    private var todayOrderFragment: TodayOrderFragment? = null

    /**
     * Built lazily by showHideHistory and reused across openings.
     */
    private var historyFragment: History6HFragment? = null

    /**
     * The option-list binder; menu clicks and observers keep its mLeftTag and mTabTag in step with
     * the selected play and tab.
     */
    private var mCpRightListParent6HItem: CpRightListParent6HItem? = null


    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(lastNum: String, time: Long) {
        // Splits on the delimiter string, drops blank pieces and parses each to Int, so "07" ends
        // up as "7" after the round trip back to String; a piece that is not an integer makes
        // toInt throw.
        val items = lastNum.split(NPStringFog.decode("")).mapNotNull { if (it.isBlank()) null else it.toInt() }
        mAdapterTopLastNum.items = items.map { it.toString() }
        // Stores the same normalised strings the adapter shows, so the labels match the numbers.
        tempLastNum = (time to items.map { it.toString() })
        mAdapterTopLastNum.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillTop(bean: LotteryBean) {
        hasNextQi = !bean.noIssue
        val empty = NPStringFog.decode("")
        // A null or blank name from the server falls back to mCpName.
        viewBinding.tvName.text = (bean.lotteryName ?: empty).ifBlank { mCpName }
        viewBinding.tvName1.text = (bean.lotteryName ?: empty).ifBlank { mCpName }
        // mCurrentQi and mStopByTime are later copied into every BetsDataBean in goBet.
        mCurrentQi = bean.issue ?: empty
        mStopByTime = bean.stopBetTime.toLongMy()
        fillIssue(viewBinding.tvIssue, bean.issue ?: empty)


        // Each live value is a triple whose second part is the draw time and whose third part is
        // the number list, as the assignments below use them.
        val fvHK = CpOpenLiveData.hongkongCPOpenNum.value
        val fvNEWMC = CpOpenLiveData.newMacaoCPOpenNum.value
        val fvHappyNum = CpOpenLiveData.happy6CPOpenNum.value
        // True only when the live source that matches mCpId already holds a value. In that case
        // the live numbers win even if bean.lastLotteryNo is filled in, and the last-issue labels
        // are left as they were.
        val hasDataWebNum =
            (mCpId == CpEnumType._香港6H.id && fvHK != null || mCpId == CpEnumType._快乐6合彩.id && fvHappyNum != null || mCpId == CpEnumType._新澳门6H.id && fvNEWMC != null)
        if (bean.lastLotteryNo.isNullOrBlank() || hasDataWebNum) {
            if (mCpId == CpEnumType._香港6H.id && fvHK != null) {
                mAdapterTopLastNum.items = (fvHK.third)
                mAdapterTopLastNum.notifyDataSetChanged()
                tempLastNum = (fvHK.second to fvHK.third)
            } else if (mCpId == CpEnumType._新澳门6H.id && fvNEWMC != null) {
                mAdapterTopLastNum.items = (fvNEWMC.third)
                mAdapterTopLastNum.notifyDataSetChanged()
                tempLastNum = (fvNEWMC.second to fvNEWMC.third)
            } else if (mCpId == CpEnumType._快乐6合彩.id && fvHappyNum != null) {
                mAdapterTopLastNum.items = (fvHappyNum.third)
                mAdapterTopLastNum.notifyDataSetChanged()
                tempLastNum = (fvHappyNum.second to fvHappyNum.third)
            } else {
                mAdapterTopLastNum.items = (CPUtils2.getEmptyNums(7))
                mAdapterTopLastNum.notifyDataSetChanged()
                tempLastNum = (AppBaseLiveData.serviceTime to CPUtils2.getEmptyNums(7))
            }
        } else {
            fillIssue(viewBinding.tvLastIssue, bean.lastIssue ?: empty)
            fillIssue(viewBinding.tvLastIssue1, bean.lastIssue ?: empty)
            // A null lastLotteryTime becomes 0L, which is the time then used for the number
            // labels.
            fillLastIssueNum(bean.lastLotteryNo ?: empty, bean.lastLotteryTime?.toLong() ?: 0L)
        }
        startCountDownTime(
            bean.stopBetTime.toDoubleMy().toLong(),// 获取关盘时间
            bean.lotteryTime.toDoubleMy().toLong(),// 获取开盘时间
            bean.systemTime.toDoubleMy().toLong()// 获取系统时间（服务器上的时间）
        )

    }

    /**
     * Compares two numbers and returns the 龙, 虎 or 和 string: (5, 3) gives 龙, (3, 5) gives 虎, and
     * (4, 4) gives 和.
     */
    private fun getDragonOrTiger(num1: Int, num2: Int): String {
        return if (num1 > num2) {
            R.string.龙.xmlToString()
        } else if (num1 < num2) {
            R.string.虎.xmlToString()
        } else {
            R.string.和.xmlToString()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFollowOrder() {
        // Checks mIdStr, not mCpId, against the two supported ids; both this and the remote
        // 开启热门推荐6H flag must hold, or nothing below is registered.
        val isSupportLottery = mIdStr == CpEnumType._香港6H.id || mIdStr == CpEnumType._新澳门6H.id
        val openHot = AppBaseLiveData.大神配置信息.value?.开启热门推荐6H() ?: false
        if (isSupportLottery && openHot) {
            // Each state is handled twice: first for the refresh layout, then for the adapter
            // content.
            mViewModelTuiDan.推荐的推单.observe(this, MyObserver { state ->
                // 刷新控件状态
                val refreshLayout = viewBinding.refreshLayout
                when (state) {
                    is DataState.SuccessRefresh -> {
                        refreshLayout.setEnableRefresh(true)
                        // Load-more is enabled only when the refreshed page has items.
                        refreshLayout.setEnableLoadMore(!state.data.isNullOrEmpty())
                        if (state.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                        refreshLayout.finishRefresh()
                    }

                    is DataState.FailRefresh -> {
                        state.exc.logE()
                        refreshLayout.finishRefresh()
                    }

                    is DataState.SuccessMore -> {
                        refreshLayout.finishLoadMore()
                        if (state.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                    }

                    is DataState.FailMore -> {
                        state.exc.logE()
                        refreshLayout.finishLoadMore(false)
                    }

                    else -> {}
                }
                // Whatever the state, load-more ends disabled and marked as having no more data,
                // which replaces the hasMore handling just above.
                viewBinding.refreshLayout.noMoreData()
                viewBinding.refreshLayout.setEnableLoadMore(false)
                when (state) {
                    is DataState.Start -> {
                        // The loading row replaces the list only when no real orders are on
                        // screen, so a refresh keeps the old rows visible.
                        if (mFollowAdapter.items.none { it is TuiDanHomeOrderBean }) {
                            mFollowAdapter.items = mutableListOf(LoadingBean())
                            mFollowAdapter.notifyDataSetChanged()
                        }
                    }

                    is DataState.SuccessRefresh -> {
                        // A null page counts as empty and shows the empty row,
                        // EmptyErrorBean(false, true); a failure shows EmptyErrorBean(true, false)
                        // instead.
                        val data = state.data ?: ArrayList()
                        if (data.isNotEmpty()) {
                            mFollowAdapter.items = data
                        } else {
                            mFollowAdapter.items = mutableListOf(EmptyErrorBean(false, true))
                        }
                        mFollowAdapter.notifyDataSetChanged()
                    }

                    is DataState.FailRefresh -> {
                        // On failure, orders already shown are kept; the error toast appears in
                        // either case.
                        if (mFollowAdapter.items.none { it is TuiDanHomeOrderBean }) {
                            mFollowAdapter.items = mutableListOf(EmptyErrorBean(true, false))
                            mFollowAdapter.notifyDataSetChanged()
                        }
                        state.exc.toast()
                    }

                    else -> {}
                }
            })
            mFollowAdapter.register(TuiDanHomeOrderBean::class.java, TuiDanCPOrderItem { bean ->
                TuiDanDetailActivity.startActivity(mContext, bean.planId ?: NPStringFog.decode(""))
            })
            mFollowAdapter.register(LoadingBean::class.java, LoadingItem())
            // Tapping the empty or error row repeats the request.
            mFollowAdapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
                mViewModelTuiDan.getRecommendTuiDan(mIdStr)
            })
            viewBinding.recyclerFollow.adapter = mFollowAdapter
            viewBinding.recyclerFollow.clearFlashing()
            viewBinding.tvFollowMore.pressEffectAlpha()
            viewBinding.tvFollowMore.click {
            }
            viewBinding.refreshLayout.setOnLoadMoreListener {
                mViewModelTuiDan.getRecommendTuiDan(mIdStr)
            }
            viewBinding.refreshLayout.setEnableLoadMore(false)
            // First load; the states above then fill mFollowAdapter.
            mViewModelTuiDan.getRecommendTuiDan(mIdStr)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()
        viewBinding.tvTime.text = NPStringFog.decode("")
        mAdapterTopLastNum.items = (CPUtils2.getEmptyNums(7))
        mAdapterTopLastNum.notifyDataSetChanged()
        tempLastNum = (AppBaseLiveData.serviceTime to CPUtils2.getEmptyNums(7))
        if (hasNextQi) {
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId, 0, true)
        }
    }

    /**
     * The bottom bet bar comes back only if the bet tab is the selected one.
     */
    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }


    /**
     * The bottom bar always hides; the seal view shows only on the bet tab and is handed the
     * remaining time and time.
     */
    private fun showFengPanOver(currentTimeMillis: Long, time: Long) {
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(currentTimeMillis, time)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTime(currentTimeMillis: Long, color: Int) {
        // Splits the remaining milliseconds: 3,725,000 gives h = 1, m = 125,000 / 60,000 = 2 and s
        // = 5,000 / 1,000 = 5.
        val h = currentTimeMillis / 3600000
        val m = currentTimeMillis % 3600000 / 60000
        val s = currentTimeMillis % 60000 / 1000
        //显示投注倒计时
        viewBinding.tvTime.text = (if (h < 10) "" + h else h)
            .toString() + NPStringFog.decode("") + (if (m < 10) "" + m else m)
            .toString() + NPStringFog.decode("") + if (s < 10) "" + s else s

        viewBinding.tvTime.setTextColor(color)
        // In the last five seconds of the seal, the current issue is copied into the last-issue
        // label and the header numbers are reset to placeholders, guarded by a check on the last
        // shown number.
        if (isFengPan && h == 0L && m == 0L && s <= 5) {
            viewBinding.tvLastIssue.text =
                viewBinding.tvIssue.text //手动都设置一遍
            val lastRedNum =
                mAdapterTopLastNum.items.lastOrNull()?.toString()
            if (lastRedNum != null && lastRedNum.isNotBlank() && lastRedNum != NPStringFog.decode("")) {
                mAdapterTopLastNum.items = (CPUtils2.getEmptyNums(7))
                mAdapterTopLastNum.notifyDataSetChanged()
                tempLastNum = (AppBaseLiveData.serviceTime to CPUtils2.getEmptyNums(7))
            }

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(bean: CoinTypeBean) {
        // Only re-binds the option list; nothing else is recomputed on a coin type change.
        mAdapterRightList.notifyDataSetChanged()
    }

    override fun changeBottomHeight(imeHeight: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(bean: OddsChangeBean) {
        // Looks for the group only among the rows now in the list, so an odds change for a group
        // on another tab or menu is ignored.
        val findGroup = mAdapterRightList.items.firstOrNull {
            it is FullDataPlayGroup && it.groupTag == bean.groupTag
        } as? FullDataPlayGroup
        if (findGroup != null) {
            // Updates the first attribute with the matching attrTag; a missing attribute leaves
            // the list unchanged, apart from the re-bind.
            findGroup.attribute?.firstOrNull { it.attrTag == bean.attributeTag }?.odds = bean.odds
            mAdapterRightList.notifyDataSetChanged()
        }
    }

    override fun changeTab2BetOrToday(bet: Boolean) {
        // Works through performClick so the tab's own click listener runs; before isLoaded it does
        // nothing.
        if (isLoaded) {
            (if (bet) viewBinding.tvTypeBet else viewBinding.tvTypeToday).performClick()
        }
    }

    override fun initTitleName(name: String) {
        viewBinding.tvName.text = name
        viewBinding.tvName1.text = name
    }

    override fun lazyInitChild() {
        val empty = NPStringFog.decode("")
        // Both values come from argument strings; a missing argument leaves them at the default
        // value.
        mCpId = arguments?.getString(NPStringFog.decode(""), empty) ?: empty
        mSeriesTag = arguments?.getString(NPStringFog.decode(""), empty) ?: empty

        // The loading label doubles as the retry button after a failed detail request.
        cpBaseBinding.tvLoading.click {
            this.mViewModel.fun1RequestDetail(mCpId, 0, false)
        }
        // In mIsGenDan mode the buy area and the top seal spacer are hidden and the llGenDan area
        // is shown instead.
        viewBinding.group.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
        viewBinding.llBuy.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
        viewBinding.llGenDan.visibility = if (mIsGenDan) View.VISIBLE else View.GONE
        viewBinding.vFpTop.visibleGone(!mIsGenDan)
        // Both views toggle the history panel based on whether it is visible right now.
        viewBinding.vMore.click {
            //也有点击收起
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        viewBinding.vHistoryHolder1.click {
            //也有点击收起
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        // Tapping the key holder overlay always closes the history panel.
        cpBaseBinding.vKeyHolder.click {
            showHideHistory(false)
        }

        //切换
        viewBinding.tvTypeBet.setOnClickListener(CP6HFragmentLazyInitChildClick5(viewBinding.tvTypeBet, this))
        viewBinding.tvTypeChat.setOnClickListener(CP6HFragmentLazyInitChildClick6(viewBinding.tvTypeChat, this))
        viewBinding.tvTypeToday.setOnClickListener(CP6HFragmentLazyInitChildClick7(viewBinding.tvTypeToday, this))
        // The bet tab starts selected, matching the left tab background set next.
        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)

        viewBinding.tvName.click {
            //点击选择cp类型
            ChooseCpActivity.start(mContext, mCpId)
        }

        // First detail request; its result reaches fillTop through detailInfoLiveData in
        // registerObserve.
        mViewModel.fun1RequestDetail(mCpId, 200, false)

        initFollowOrder()
    }


    fun selTabCheckView(position: Int) {
        // 1 is the bet tab, 2 chat and 3 today's orders; any other value changes nothing.
        when (position) {
            1 -> {
                viewBinding.containerToday.gone()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
                // On the bet tab the seal view and the bottom bar are exclusive, chosen by
                // isFengPan.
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

    fun showTodayOrder() {
        // The cl3Recycler height is read only when the fragment is first created.
        todayOrderFragment =
            todayOrderFragment ?: TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
        todayOrderFragment?.let {
            // The first call adds the fragment under a tag built from the class name and hash
            // code; later calls only refresh it.
            if (!it.isAdded) {
                FragmentUtils.add(
                    childFragmentManager, it,
                    viewBinding.containerToday.id,
                    TodayOrderFragment::class.java.simpleName + "" + it.hashCode(), false
                )
            } else {
                it.autoRefresh()
            }
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        // The first callback does nothing; the second labels each number from its value and the
        // time in tempLastNum, and leaves the label unchanged while tempLastNum is null.
        mAdapterTopLastNum.register(Last6HHistoryItem({ _, _, _ -> }, { view, str, _ ->
            tempLastNum?.let {
                view.text = H6Utils.getNameByNumber(str.toIntMy(), it.first)
            }
        }))
        viewBinding.recyclerNumber.adapter = mAdapterTopLastNum

        // Clicking an unselected play moves the selection to the item with the same playTag and
        // empties the tabs and the list until changeLeftMenu answers through the observers.
        mAdapterLeftMenu.register(CpLeftMenuItem { item ->
            if (!item.isSel) {
                mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().forEach {
                    it.isSel = (it.playTag == item.playTag)
                }
                mAdapterRightTab.items = (ArrayList())
                mAdapterRightList.items = (ArrayList())
                mAdapterLeftMenu.notifyDataSetChanged()
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                val empty = NPStringFog.decode("")
                mCpRightListParent6HItem?.mLeftTag = (item.playTag ?: empty)
                mViewModel.changeLeftMenu(mCpId, item.playTag ?: empty)

                // With the hot-recommendation flag on, the follow-order area shows only for plays
                // marked isGenDan.
                if (AppBaseLiveData.大神配置信息.value?.开启热门推荐6H() == true) {
                    viewBinding.flFollowOrder.visibleGone(item.isGenDan)
                }
            }
            // In mIsGenDan mode the shopping list is cleared on every click, including a click on
            // the play already selected.
            if (mIsGenDan) {
                clearShopping(true)
            }
        })
        viewBinding.recyclerLeft.adapter = mAdapterLeftMenu

        mAdapterRightTab.register(CpRightTabItem { item ->
            if (!item.isSel) {
                mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().forEach {
                    it.isSel = (it.tag == item.tag)
                }
                mAdapterRightList.items = (ArrayList())
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                val empty = NPStringFog.decode("")
                // The request pairs the new tab with the play currently selected in the left menu.
                val playTag =
                    mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { it.isSel }?.playTag ?: empty
                mCpRightListParent6HItem?.mTabTag = item.tag ?: empty
                mViewModel.changeRightTopTab(
                    mCpId,
                    playTag,
                    item.tag ?: empty
                )
            }
            if (mIsGenDan) {
                clearShopping(true)
            }
        })
        viewBinding.recyclerRightTop.adapter = mAdapterRightTab
        // The binder takes mCpId and mIsGenDan as they are when registerAdapter runs, along with
        // callbacks for rules, multi-pick groups and single picks.
        mCpRightListParent6HItem = CpRightListParent6HItem(mCpId, mIsGenDan, { playRuleName, rule1 ->
            if (rule1) {
                NPStringFog.decode("").openOutLink()
            } else {
                mViewModel.requestRuleByLottery(mIdStr, playRuleName, true)
            }

        }, { item, group, checked, min, max ->
            var haveError = false
            val find = mShoppingList.firstOrNull { it.groupTag == group.groupTag }
            if (checked) {
                // The first pick in a group creates the entry with min and max counts and the
                // selected play and tab names and tags.
                if (find == null) {
                    haveError = false
                    addShopping(
                        CpShoppingBean(
                            mCpId,
                            mCpName,
                            mSeriesTag,
                            item.attrTag,

                            mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                                .firstOrNull { it.isSel }?.playName ?: NPStringFog.decode(""),
                            mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                                .firstOrNull { it.isSel }?.playTag ?: NPStringFog.decode(""),
                            mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                                .firstOrNull { it.isSel }?.name ?: NPStringFog.decode(""),
                            mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                                .firstOrNull { it.isSel }?.tag ?: NPStringFog.decode(""),

                            group.groupName ?: NPStringFog.decode(""), group.tempGroupName,
                            group.groupTag ?: NPStringFog.decode(""),
                            item.attrName ?: NPStringFog.decode(""), item.attrTag ?: NPStringFog.decode(""),
                            item.odds ?: NPStringFog.decode(""),
                            item.maxAmount ?: NPStringFog.decode(""), item.minAmount ?: NPStringFog.decode(""),
                        ).apply {
                            mulItems.add(item)
                            mulMinCount = min
                            mulMaxCount = max
                            isSel = true
                        }
                    )

                } else {
                    // With mulMaxCount 3 and three picks held, a fourth pick shows the max-count
                    // toast and returns true so the option is not checked.
                    if (find.mulItems.size >= find.mulMaxCount) {
                        haveError = true
                        R.string.已达最大可选数量.xmlToast()
                    } else {
                        haveError = false
                        find.mulItems.add(item)
                        refreshShoppingByMul()
                    }

                }
            } else {
                // Unchecking drops the pick by attrTag; when none are left, the whole group entry
                // is removed from mShoppingList.
                find?.mulItems?.let { mulItems ->
                    val list = mulItems.filter { it.attrTag != item.attrTag }
                    if (list.isEmpty()) {
                        mShoppingList.remove(find)
                    } else {
                        find.mulItems.clear()
                        find.mulItems.addAll(list)
                    }
                    refreshShoppingByMul()
                }
                haveError = false

            }
            // Vibration happens only for accepted taps and only when the user's vibration setting
            // is on.
            if (!haveError) {
                if (MMkvUtils.getVibration()) {
                    VibrateUtils.vibrate(100L)
                }
            }
            haveError
        }, { item, group, checked ->
            if (mIsGenDan) {
                if (checked) {
                    // Iterates over a copy, so the loop is unaffected if delShopping changes
                    // mShoppingList.
                    mShoppingList.toList().forEach {
                        if (item.attrTag != it.attrTag) delShopping(it.attrTag)
                    }
                    mAdapterRightList.items.forEach { m ->
                        if (m is FullDataPlayGroup) {
                            if (m.groupTag != item.playGroupTag) {
                                m.attribute?.forEach {
                                    it.isSel = false
                                }
                            }
                        }
                    }
                    mAdapterRightList.notifyDataSetChanged()
                }
            }
            if (checked) {
                addShopping(
                    CpShoppingBean(
                        mCpId,
                        mCpName,
                        mSeriesTag,
                        item.attrTag,

                        mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                            .firstOrNull { it.isSel }?.playName ?: NPStringFog.decode(""),
                        mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                            .firstOrNull { it.isSel }?.playTag ?: NPStringFog.decode(""),
                        mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                            .firstOrNull { it.isSel }?.name ?: NPStringFog.decode(""),
                        mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                            .firstOrNull { it.isSel }?.tag ?: NPStringFog.decode(""),

                        group.groupName ?: NPStringFog.decode(""), group.tempGroupName,
                        group.groupTag ?: NPStringFog.decode(""),
                        item.attrName ?: NPStringFog.decode(""), item.attrTag ?: NPStringFog.decode(""),
                        item.odds ?: NPStringFog.decode(""),
                        item.maxAmount ?: NPStringFog.decode(""), item.minAmount ?: NPStringFog.decode(""),
                    )
                )
            } else {
                // Unchecking removes the entry by attrTag; a null tag falls back to the default
                // string.
                delShopping(item.attrTag ?: NPStringFog.decode(""))
            }
            if (MMkvUtils.getVibration()) {
                VibrateUtils.vibrate(100L)
            }
        })
        // Not null here, because it was assigned just above.
        mAdapterRightList.register(FullDataPlayGroup::class.java, mCpRightListParent6HItem!!)
        viewBinding.recyclerRightBottom.adapter = mAdapterRightList
    }


    override fun onBackPress(): Boolean {
        // An open history panel takes the back press and closes, instead of leaving the screen.
        if (viewBinding.vHistoryHolder1.visibility == View.VISIBLE) {
            showHideHistory(false)
            return true
        }
        return super.onBackPress()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (mIsGenDan) {
            // In mIsGenDan mode the header is re-bound on resume so the labels are recomputed from
            // tempLastNum.
            mAdapterTopLastNum.notifyDataSetChanged()
        }
    }

    fun showHideHistory(show: Boolean) {
        val lp = viewBinding.containerFragment.layoutParams
        if (show) {
            (lp as? ViewGroup.MarginLayoutParams)?.let {
                // The bottom margin is 12dp when today's orders are visible and 112dp otherwise;
                // closing always goes back to 12dp.
                it.bottomMargin =
                    if (viewBinding.containerToday.visibility == View.VISIBLE) 12.dp2px() else 112.dp2px()
            }
            viewBinding.vHistoryHolder1.visible()
            cpBaseBinding.vKeyHolder.visible()
            cpBaseBinding.flShopping.gone()
            cpBaseBinding.tvShoppingNum.gone()
            viewBinding.containerFragment.visible()
            viewBinding.ivMore.rotation = 180f


            // Created once with mSeriesTag and mCpId; after it is added, reopening refreshes it
            // instead.
            historyFragment = historyFragment ?: History6HFragment.newInstance(mSeriesTag, mCpId)
            historyFragment?.let {
                if (!it.isAdded) {
                    FragmentUtils.add(
                        childFragmentManager, it,
                        viewBinding.containerFragment.id,
                        History6HFragment::class.java.simpleName + "" + it.hashCode(), false
                    )
                } else {
                    it.autoRefresh()
                }
            }
        } else {
            (lp as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = 12.dp2px()
            }
            viewBinding.vHistoryHolder1.gone()
            cpBaseBinding.vKeyHolder.gone()
            cpBaseBinding.flShopping.visible()
            // The count badge comes back only when the shopping list has entries.
            cpBaseBinding.tvShoppingNum.visibleGone(mShoppingList.isNotEmpty())
            viewBinding.containerFragment.gone()
            viewBinding.ivMore.rotation = 0f

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerObserve() {
        mViewModel.detailInfoLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    cpBaseBinding.tvLoading.text = (R.string.加载中.xmlToString())
                    // During the automatic next-issue request the loading label stays hidden, so
                    // the screen does not flash.
                    if (!isNextRequesting) cpBaseBinding.tvLoading.visible()
                }

                is DataState.SuccessRefresh -> {
                    isNextRequesting = false
                    cpBaseBinding.tvLoading.gone()
                    state.data?.let { fillTop(it) }
                }

                is DataState.FailRefresh -> {
                    isNextRequesting = false
                    // The retry message depends on whether the device has a network connection;
                    // the label's click, set in lazyInitChild, retries.
                    cpBaseBinding.tvLoading.setText(if (NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试.xmlToString() else R.string.网络异常点击屏幕重试.xmlToString())
                    state.exc.toast()
                }

                else -> {}
            }
        })
        // mCpId is compared when registerObserve runs, so at most one live open-number source is
        // observed, chosen from the value at that moment.
        if (mCpId == CpEnumType._香港6H.id) {
            CpOpenLiveData.hongkongCPOpenNum.observe(this) { tf ->
                tf?.let {
                    // A live update with no number list leaves the header unchanged.
                    it.third?.let { nums ->
                        mAdapterTopLastNum.items = (nums)
                        mAdapterTopLastNum.notifyDataSetChanged()
                        tempLastNum = (it.second to nums)
                    }
                }
            }
        } else if (mCpId == CpEnumType._新澳门6H.id) {
            CpOpenLiveData.newMacaoCPOpenNum.observe(this) { tf ->
                tf?.let {
                    it.third?.let { nums ->
                        mAdapterTopLastNum.items = (nums)
                        mAdapterTopLastNum.notifyDataSetChanged()
                        tempLastNum = (it.second to nums)
                    }
                }
            }
        } else if (mCpId == CpEnumType._快乐6合彩.id) {
            CpOpenLiveData.happy6CPOpenNum.observe(this) { tf ->
                tf?.let {
                    it.third?.let { nums ->
                        mAdapterTopLastNum.items = (nums)
                        mAdapterTopLastNum.notifyDataSetChanged()
                        tempLastNum = (it.second to nums)
                    }
                }
            }
        }



        mViewModel.lastNumLiveData.observe(this, MyObserver { bean ->
            val fvHK = CpOpenLiveData.hongkongCPOpenNum.value
            val fvNEWMC = CpOpenLiveData.newMacaoCPOpenNum.value
            val fvHappyNum = CpOpenLiveData.happy6CPOpenNum.value

            val hasDataWebNum =
                (mCpId == CpEnumType._香港6H.id && fvHK != null || mCpId == CpEnumType._快乐6合彩.id && fvHappyNum != null || mCpId == CpEnumType._新澳门6H.id && fvNEWMC != null)
            // Same precedence as fillTop: a live value for this lottery wins, a null bean falls
            // back to placeholders, and only otherwise are the fetched issue and numbers shown.
            if (bean == null || hasDataWebNum) {
                if (mCpId == CpEnumType._香港6H.id && fvHK != null) {
                    mAdapterTopLastNum.items = (fvHK.third)
                    mAdapterTopLastNum.notifyDataSetChanged()
                    tempLastNum = (fvHK.second to fvHK.third)
                } else if (mCpId == CpEnumType._新澳门6H.id && fvNEWMC != null) {
                    mAdapterTopLastNum.items = (fvNEWMC.third)
                    mAdapterTopLastNum.notifyDataSetChanged()
                    tempLastNum = (fvNEWMC.second to fvNEWMC.third)
                } else if (mCpId == CpEnumType._快乐6合彩.id && fvHappyNum != null) {
                    mAdapterTopLastNum.items = (fvHappyNum.third)
                    mAdapterTopLastNum.notifyDataSetChanged()
                    tempLastNum = (fvHappyNum.second to fvHappyNum.third)
                } else {
                    mAdapterTopLastNum.items = (CPUtils2.getEmptyNums(7))
                    mAdapterTopLastNum.notifyDataSetChanged()
                    tempLastNum = (AppBaseLiveData.serviceTime to CPUtils2.getEmptyNums(7))
                }
            } else {
                fillIssue(viewBinding.tvLastIssue, bean.issue)
                fillIssue(viewBinding.tvLastIssue1, bean.issue)
                fillLastIssueNum(bean.lotteryNo, bean.lotteryTime?.toLong() ?: 0L)
            }
        })

        mViewModel.leftMenuInfo.observe(this, MyObserver { menus ->
            menus.firstOrNull { it.isSel }?.let { play ->
                if (play.isGenDan && AppBaseLiveData.大神配置信息.value?.开启热门推荐6H() == true) {
                    viewBinding.flFollowOrder.visible()
                    mAdapterLeftMenu.items = menus
                    mAdapterLeftMenu.notifyDataSetChanged()
                    return@MyObserver
                } else {
                    viewBinding.flFollowOrder.gone()
                }
                play.playTag?.let {
                    mCpRightListParent6HItem?.mLeftTag = it
                }
            }
            mAdapterLeftMenu.items = menus
            mAdapterLeftMenu.notifyDataSetChanged()
        })
        mViewModel.rightTabInfo.observe(this, MyObserver { tabs ->
            tabs.firstOrNull { it.isSel }?.let {
                it.tag?.let { tag ->
                    mCpRightListParent6HItem?.mTabTag = tag
                }
            }
            // The tab bar is shown only when there are at least two tabs.
            viewBinding.recyclerRightTop.visibleGone(tabs.size > 1)
            mAdapterRightTab.items = (tabs)
            mAdapterRightTab.notifyDataSetChanged()
        })
        mViewModel.rightListInfo.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> viewBinding.tvLoading.visible()
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    // A success with null data keeps the previous rows.
                    state.data?.let {
                        mAdapterRightList.items = it
                        mAdapterRightList.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    // A failure empties the list rather than showing stale options.
                    mAdapterRightList.items = (ArrayList())
                    mAdapterRightList.notifyDataSetChanged()
                }

                else -> {}
            }
        })
        mViewModel.betResultLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // After a successful bet the shopping list is cleared and the keyboard closes
                    // if its bottom panel is open.
                    clearShopping(true)
                    if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) {
                        closeKeyboard()
                    }
                    if (mIsGenDan) {
                        R.string.推单成功.xmlToast()
                    } else {
                        R.string.投注成功.xmlToast()
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }

                else -> {}
            }
        })

    }

    @SuppressLint("")
    override fun showTimeBuy(currentTimeMillis: Long) {
        // The open-for-betting phase shows the time in the theme colour and clears the seal flag.
        isFengPan = false
        showTime(currentTimeMillis, ColorUtils.getColor(rdc.l161.R.color.color_theme_642))
    }

    override fun showTimeSeal(currentTimeMillis: Long, time: Long) {
        // The seal phase sets isFengPan first, so showTime's last-five-seconds reset can apply
        // during this tick.
        isFengPan = true
        showTime(currentTimeMillis, ColorUtil.parseColor(NPStringFog.decode("")))
        showFengPanOver(currentTimeMillis, time)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(attrTag: CpShoppingBean?, notDelete: Boolean) {
        val empty = NPStringFog.decode("")
        // Combination entries clear their whole group by groupTag; other entries clear a single
        // attribute or tempList row by attrTag.
        val attrTagNew = attrTag?.attrTag ?: empty
        val groupTagNew = if (attrTag?.isCombination == true) attrTag.groupTag.orEmpty() else empty
        // When notDelete is false, only the first match is cleared before the loop breaks; when it
        // is true, every attribute and tempList selection in the list is cleared.
        if (!notDelete) {
            val timeStamp = System.currentTimeMillis()
            for (myData in mAdapterRightList.items) {
                if (myData is FullDataPlayGroup) {
                    if (groupTagNew.isNotBlank()) {
                        if (myData.groupTag == groupTagNew) {
                            myData.attribute?.forEach {
                                it.isSel = false
                            }
                            mAdapterRightList.notifyDataSetChanged()
                            break //有tag
                        }
                    }
                    val find = myData.attribute?.find { it.attrTag == attrTagNew }
                    if (find != null) {
                        find.isSel = false
                        mAdapterRightList.notifyDataSetChanged()
                        break
                    }
                    val findTemp = myData.tempList?.find { it.attrTag == attrTagNew }
                    if (findTemp != null) {
                        findTemp.isSel = false
                        mAdapterRightList.notifyDataSetChanged()
                        break
                    }

                }

            }

            // Logs the elapsed time since timeStamp, measured on the IO dispatcher, together with
            // the tags.
            lifecycleScope.launch {
                val time = withContext(Dispatchers.IO) {
                    System.currentTimeMillis() - timeStamp
                }
                val str = groupTagNew + attrTagNew + time
                if (str.isNotBlank()) {
                    AppConfig.logE(str)
                }
            }
        } else {
            val timeStamp = System.currentTimeMillis()
            mAdapterRightList.items.forEach { myData ->
                if (myData is FullDataPlayGroup) {
                    myData.attribute?.forEach {
                        it.isSel = false
                    }
                    myData.tempList?.forEach {
                        it.isSel = false
                    }
                }
            }
            mAdapterRightList.notifyDataSetChanged()
            lifecycleScope.launch {
                val time = withContext(Dispatchers.IO) {
                    System.currentTimeMillis() - timeStamp
                }
                val str = NPStringFog.decode("") + time
                if (str.isNotBlank()) {
                    AppConfig.logE(str)
                }
            }
        }

    }

    override fun goBet(genDanZhuShou: Boolean) {
        // Betting is refused with a toast when offline, during the seal, or while the next issue
        // is loading.
        if (!NetUtils.checkNetToast()) {
            return
        }
        if (isFengPan) {
            R.string.封盘中.xmlToast()
            return
        }
        if (isNextRequesting) {
            R.string.wating.xmlToast()
            return
        }
        val betBeans = mutableListOf<BetsDataBean>()

        // Only entries that report hasEnableCount are bet; multi-pick entries are expanded through
        // getItemsMul into separate beans.
        val buySubjectAll = mShoppingList.filter { it.hasEnableCount() }
        val goByMuls = multiAdapterShopping.items.filterIsInstance<CpShoppingBean>()



        var curGoBuyData = mutableListOf<CpShoppingBean>()
        // Entries already in multiAdapterShopping take priority; mShoppingList is used only when
        // that adapter holds none.
        if (goByMuls.isEmpty()) {
            //走这里纯普通投注
            buySubjectAll.forEach {
                if (it.mulMinCount <= 1) {
                    curGoBuyData.add(it)
                } else {
                    it.getItemsMul { mulBean -> curGoBuyData.addAll(mulBean) }//多选
                }
            }
        } else {
            curGoBuyData.addAll(goByMuls)
        }


        curGoBuyData.forEach {
            val attrTags = mutableListOf<String>()
            // Single picks send their attrTag; multi-pick and 是否是组外多选 entries send mulTags split
            // on the delimiter string.
            if (it.mulMinCount <= 1 && !it.是否是组外多选()) {
                attrTags.add(it.attrTag)
            } else {
                attrTags.addAll(it.mulTags.split(NPStringFog.decode("")))
            }


            val betBean = BetsDataBean()
            betBean.rateType = MMkvUtils.getCoinTypeID()
            // Falls back to a rate of 1.0 when no coin type is loaded.
            val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0

            val inputMoney = it.inputMoney.to3point()
                .toDoubleMy()
            val maxMoney =
                it.maxAmount.to3point().toDoubleMy()
            val minMoney =
                it.minAmount.to3point()
                    .toDoubleMy()
            // Limits are scaled by the rate: maxAmount 5000 at rate 7.0 gives 35000, so an input
            // of 40000 is refused.
            val limitMax = maxMoney * rate //注单金额 * 汇率

            if (inputMoney > limitMax) {
                val tip = R.string.投注金额不能高于.xmlToString() + " " + MoneyShowUtils2.getShowMoney3(limitMax)
                if (tip.isNotBlank() && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                    if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("") && !tip.contains("") && !tip.contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 0).show(tip)
                    }
                }
                // This return leaves goBet itself, because forEach is inline, so one entry out of
                // range cancels the whole submission.
                return
            }

            val limitMin = minMoney * rate //注单金额 * 汇率

            if (inputMoney < limitMin) {
                val tip = R.string.投注金额不能低于.xmlToString() + " " + MoneyShowUtils2.getShowMoney3(limitMin)
                if (tip.isNotBlank() && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                    if (tip.lowercase(Locale.ROOT) != NPStringFog.decode("") && !tip.contains("") && !tip.contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 0).show(tip)
                    }
                }
                return
            }


            // The amount sent is the input as entered, without the rate scaling used for the limit
            // checks.
            betBean.betsAmount = it.inputMoney.to3point()
            betBean.stopBetTime = mStopByTime
            betBean.lotteryId = mCpId
            betBean.lotteryName = mCpName
            betBean.seriesTag = (mSeriesTag)
            betBean.issue = mCurrentQi
            betBean.times = (1.0)
            betBean.attributes = (attrTags)
            betBean.playClassTag = it.playClassTag
            betBean.playClassName = it.playClassName
            // A coupon id is attached only when the entry carries a ticket that has one.
            it.mTicketInfoBean?.id?.let {
                betBean.memberCouponId = it
            }
            betBean.orderGameName = (mCpName + "" + it.playClassName)
            betBeans.add(betBean)
        }
        if (mIsGenDan) {
            // In mIsGenDan mode the plan settings from the base fragment are sent along with the
            // bets.
            this.mViewModel.goBet(
                betBeans,
                defaultBonusLimit.toString(),
                estimateMaxWinAmount,
                mDescription,
                mGenDanVisibleType.toString()
            )
        } else {
            if (genDanZhuShou) {
                // Push mode needs a current issue; it opens TuiDanPushFragment instead of placing
                // the bet.
                if (mCurrentQi.isNotBlank()) {
                    val currentCoinType =
                        AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
                    val currentRate = currentCoinType.typeRate
                    TuiDanPushFragment.startFragmentBy6H(
                        mContext,
                        multiAdapterShopping.items.sumOf {
                            if (it is CpShoppingBean) {
                                val amount = it.inputMoney.ifBlank { NPStringFog.decode("") }
                                amount.to3point().toDoubleMy().div(currentRate)
                            } else {
                                0.0
                            }
                        },
                        multiAdapterShopping.items.sumOf {
                            // Estimated profit per entry is amount / rate × (odds − 1): input 100
                            // at rate 2 with odds 1.95 gives 50 × 0.95 = 47.5.
                            if (it is CpShoppingBean) {
                                val amount = it.inputMoney.ifBlank { NPStringFog.decode("") }
                                amount.to3point().toDoubleMy().div(currentRate) *
                                        (it.odds.toDoubleMy() - 1)
                            } else {
                                0.0
                            }
                        },
                        betBeans
                    )
                } else {
                    R.string.期号不能为空.xmlToast()
                }
            } else {
                // Normal betting sends the built beans directly to the view model; the outcome
                // comes back through betResultLiveData.
                mViewModel.goBet(betBeans)
            }
        }
    }


}
