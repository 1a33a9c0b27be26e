/*
 * Shows a task center screen: a horizontal strip of task-type tabs, a paged task list below it,
 * and either a sign-in card or a notice marquee above the list. lazyInit wires the views,
 * registers the adapters and the observers, then asks TaskViewModel for sign info and tab types
 * unless a maintenance flag is up. When the types arrive, one tab is selected and refreshData
 * loads its tasks; each list success replaces the adapter items and calls checkTopShow to pick the
 * header. The selected tab lives only in TaskTypeBean.isSel inside multiAdapterTab.items, and
 * refresh, load-more and retry all read it to get the tab id. Task clicks either navigate
 * elsewhere or call getAward, whose success marks the matching TaskBean and opens a reward dialog.
 */
package com.alnonia.module_member.user.task

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.task.TaskAwardBean
import com.alnonia.module_member.bean.net.task.TaskSignBean
import com.alnonia.module_member.bean.net.task.TaskTypeBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentTaskCenterBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.task.TaskItem
import com.alnonia.module_member.item.task.TaskTabItem
import com.alnonia.module_member.livedata.SyncLiveData
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.personal.page.WalletManagerFragment
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.user.UserBindPhoneFragment
import com.alnonia.module_member.user.viewmodel.TaskViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import rdc.l161.R
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.chat.TaskBean
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Screen state is spread over the two adapters' item lists plus the fields below, and most
 * handlers read the selected tab back from the tab adapter rather than from a field.
 */
class TaskCenterFragment : CommBindFragment<FragmentTaskCenterBinding>() {

    /**
     * Holds TaskTypeBean entries; the one with isSel true is the current tab, and every click path
     * keeps at most one flag set.
     */
    private val multiAdapterTab = MultiTypeAdapter()
    /**
     * Holds either a single LoadingBean, a single EmptyErrorBean, or the TaskBean rows of the
     * current tab, so `any { it is TaskBean }` tells whether real tasks are on screen.
     */
    private val multiAdapterList = MultiTypeAdapter()

    /**
     * Built with a direct constructor on first access, so its lifetime follows this fragment
     * object.
     */
    private val mViewModel by lazy { TaskViewModel() }
    /**
     * Requested tab id. changeTab may set it before lazyInit runs, and lazyInit only falls back to
     * the argument when it is still blank, so an early changeTab call wins over the argument.
     */
    private var mDefaultTabId = ""
    /**
     * Prevents a second reward dialog from stacking on an open one; only the dialog's dismiss
     * callback clears it.
     */
    private var hasShowDialog = false
    /**
     * Last sign-in data; checkTopShow compares its activityType with the selected tab id to decide
     * whether the sign card belongs on that tab.
     */
    private var mTaskSignBean: TaskSignBean? = null
    /**
     * Paint at 16dp text size, used by changeTab to estimate a tab's width from its name without
     * needing the tab's view.
     */
    private var mPaintMeasure: TextPaint = TextPaint().apply { textSize = 16.dp2px() * 1F }
    /**
     * Copy of the last notices passed to fillMarqueeView; checkTopShow only checks whether it is
     * empty.
     */
    private val mMarqueeList = arrayListOf<Notice.Data>()

    companion object {
        private const val INTENT_KEY_DEFAULT_TAB_ID = ""
        private const val INTENT_KEY_SHOW_TITLE = ""
        // Stores both values in the arguments Bundle, which lazyInit reads back.
        fun newInstance(defaultTabId : String, showTitle : Boolean) : TaskCenterFragment {
            return TaskCenterFragment().apply {
                arguments = Bundle().apply {
                    putString(INTENT_KEY_DEFAULT_TAB_ID, defaultTabId)
                    putBoolean(INTENT_KEY_SHOW_TITLE, showTitle)
                }
            }
        }
    }


    /**
     * Decides which header shows above the list once the list has loaded: the sign card when the
     * selected tab is the sign-in tab, else the marquee when the selected tab has no id, notices
     * exist and the list holds tasks. For example, with activityType "a" and tab "a" selected,
     * only the card shows; with a tab whose id is blank selected and two tasks loaded, only the
     * marquee shows.
     */
    private fun checkTopShow() {
        // While the list is loading or has failed, the headers keep their current state; the
        // tab-switch paths hide both first, so they stay hidden until the new list succeeds.
        if (mViewModel.listLiveData.value !is DataState.SuccessRefresh && mViewModel.listLiveData.value !is DataState.SuccessMore) return
        val tabId = mTaskSignBean?.activityType ?: ""
        // A blank activityType never matches any tab, so the sign card stays hidden.
        val isSelCheck = !tabId.isBlank() && multiAdapterTab.items.any { it is TaskTypeBean && it.isSel && it.tabId == tabId }
        // The marquee only goes with a tab whose id is null or blank.
        val isSelNotice = mMarqueeList.isNotEmpty() && multiAdapterTab.items.any { it is TaskTypeBean && it.isSel && it.id.isNullOrBlank() }
        // An empty result holds only an EmptyErrorBean, so the marquee is hidden for an empty
        // list.
        val isSelSuo = multiAdapterList.items.any { it is TaskBean }
        viewBinding.clSign.apply {
            if (isSelCheck) {
                visible()
            } else gone()
        }
        viewBinding.llMarquee.apply {
            if (!isSelCheck && isSelNotice && isSelSuo) {
                visible()
            } else gone()
        }
    }

    /**
     * Stores the notices, gives the marquee the content strings of the notices that pass the
     * detailType filter, and makes both the marquee text and its container open MyMessageFragment.
     */
    private fun fillMarqueeView(list: List<Notice.Data>?) {
        mMarqueeList.clear()
        // A null list clears the stored notices.
        mMarqueeList.addAll(list ?: arrayListOf())
        // mMarqueeList keeps every notice while the marquee only shows filtered ones with content,
        // so checkTopShow can show the row even when this list ends up empty.
        val dataStr = list?.filter { it.detailType != "" }?.mapNotNull { it.content }?.toList() ?: arrayListOf()
        viewBinding.marqueeView.setTextColorBg(0)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(""))
        viewBinding.marqueeView.setTextSize(12f)
        viewBinding.marqueeView.setNewDatas(dataStr)
        viewBinding.marqueeView.setMCall {
            MyMessageFragment.startFragment(mContext)
        }
        viewBinding.llMarquee.click {
            MyMessageFragment.startFragment(mContext)
        }
        // When called from lazyInit, the list has not loaded yet, so this returns early; the row
        // only becomes visible through the listLiveData observer's later checkTopShow call.
        checkTopShow()
    }

    /**
     * Fills the sign card. The day count is inserted into the split template text as a colored
     * span; the button's text, color and background come from todayCheckin; and today's coin
     * amount is one of 31 per-day fields chosen by a value formatted from the server time.
     */
    @SuppressLint("")
    private fun fillSignInfo(mTaskSignBean: TaskSignBean) {
        this.mTaskSignBean = mTaskSignBean
        // One piece means the separator was not found, so the count goes after the text. Otherwise
        // the count goes between pieces, e.g. pieces [A, B] give A, count, B.
        val str = R.string.本月已累积签到S天.xmlToString().split("")
        val daySpan = SpannableStringBuilder()
        if (str.size == 1) {
            daySpan.append(str[0]).append(SpanUtils.getSpanSimple(mTaskSignBean.checkinDays ?: "", ColorUtil.parseColor("")))
        } else {
            str.forEach {
                // The isNotBlank check skips the insertion before the first piece, so the count
                // only appears between pieces and never in front of them.
                if (daySpan.isNotBlank()) daySpan.append(SpanUtils.getSpanSimple(mTaskSignBean.checkinDays ?: "", ColorUtil.parseColor("")))
                daySpan.append(it)
            }
        }
        viewBinding.tvSignDay.text = daySpan
        // One todayCheckin comparison drives the label, color and background, so all three switch
        // together.
        mTaskSignBean.todayCheckin.let {
            viewBinding.tvGoSign.text = (if (it == "") R.string.已签到 else R.string.去签到).xmlToString()
            viewBinding.tvGoSign.setTextColor(ColorUtil.parseColor(if (it == "") "" else ""))
            viewBinding.tvGoSign.setBackgroundResource(if (it == "") com.alnonia.module_member.R.drawable.shape_half_e4e4e4 else R.drawable.shape_half_btn_sign)
            // The click handler uses the bean passed to this call, so each later fillSignInfo
            // registers a new handler with fresh data. A user who is not logged in is sent to
            // login instead.
            viewBinding.tvGoSign.click {
                if (UserManager.isLogin()) {
                    if (mTaskSignBean.todayCheckin == "") {
                        mViewModel.requestSign { bean->
                            if (bean != null) {
                                val types = multiAdapterTab.items.filterIsInstance<TaskTypeBean>()
                                // After a sign-in that returns a bean, the selected tab's list is
                                // reloaded so task progress includes the new sign-in; with no tab
                                // selected the id falls back to "".
                                mViewModel.refreshData(types.firstOrNull { it.isSel }?.id ?: "")
                            }
                        }
                    }
                } else UIUtils.openLoginActivity()
            }
        }
        // Uses the server time in AppBaseLiveData rather than the device clock.
        val week = TimeUtils.millis2String(AppBaseLiveData.serviceTime, "")
        val day =  week.split("").first()
        // The matched key picks one of the 31 day fields; no match, or a null field, gives "", so
        // the label then shows just "+".
        val coinNum = when (day) {
            "" -> mTaskSignBean.oneAmountRolling
            "" -> mTaskSignBean.twoAmountRolling
            "" -> mTaskSignBean.threeAmountRolling
            "" -> mTaskSignBean.fourAmountRolling
            "" -> mTaskSignBean.fiveAmountRolling
            "" -> mTaskSignBean.sixAmountRolling
            "" -> mTaskSignBean.sevenAmountRolling
            "" -> mTaskSignBean.eightAmountRolling
            "" -> mTaskSignBean.nineAmountRolling
            "" -> mTaskSignBean.tenAmountRolling
            "" -> mTaskSignBean.elevenAmountRolling
            "" -> mTaskSignBean.twelveAmountRolling
            "" -> mTaskSignBean.thirteenAmountRolling
            "" -> mTaskSignBean.fourteenAmountRolling
            "" -> mTaskSignBean.fifteenAmountRolling
            "" -> mTaskSignBean.sixteenAmountRolling
            "" -> mTaskSignBean.seventeenAmountRolling
            "" -> mTaskSignBean.eighteenAmountRolling
            "" -> mTaskSignBean.nineteenAmountRolling
            "" -> mTaskSignBean.twentyAmountRolling
            "" -> mTaskSignBean.twentyoneAmountRolling
            "" -> mTaskSignBean.twentytwoAmountRolling
            "" -> mTaskSignBean.twentythreeAmountRolling
            "" -> mTaskSignBean.twentyfourAmountRolling
            "" -> mTaskSignBean.twentyfiveAmountRolling
            "" -> mTaskSignBean.twentysixAmountRolling
            "" -> mTaskSignBean.twentysevenAmountRolling
            "" -> mTaskSignBean.twentyeightAmountRolling
            "" -> mTaskSignBean.twentynineAmountRolling
            "" -> mTaskSignBean.thirtyAmountRolling
            "" -> mTaskSignBean.thirtyoneAmountRolling
            else -> null
        } ?: ""
        // Shows "+" followed by the first split piece when coinNum starts with the checked prefix,
        // otherwise by the whole value.
        viewBinding.tvCoinNum.text = "+"+ (coinNum.split("").let { list ->
            if (coinNum.startsWith("")) list[0] else coinNum
        })
    }


    /**
     * Binds both adapters and registers their item binders. lazyInit runs this before
     * registerObserve, so the binders exist before any observer sets items.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        viewBinding.recyclerTab.adapter = multiAdapterTab
        viewBinding.recyclerTask.adapter = multiAdapterList
        viewBinding.recyclerTab.clearFlashing()
        viewBinding.recyclerTask.clearFlashing()
        //tab
        multiAdapterTab.register(TaskTypeBean::class.java, TaskTabItem { type, tabView ->
            if (!type.isSel) {
                // Clears every flag before setting the tapped one, which keeps a single selected
                // tab.
                multiAdapterTab.items.forEach {
                    if (it is TaskTypeBean) it.isSel = false
                }
                type.isSel = true
                multiAdapterTab.notifyDataSetChanged()
                // Hiding both headers and showing a loading row right away keeps the old tab's
                // card, marquee and tasks off screen until checkTopShow runs for the new list.
                viewBinding.clSign.gone()
                viewBinding.llMarquee.gone()
                multiAdapterList.items = listOf(LoadingBean())
                multiAdapterList.notifyDataSetChanged()
                // A tab without an id loads with "".
                mViewModel.refreshData(type.id ?: "")
                ((viewBinding.recyclerTab.layoutManager) as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(multiAdapterTab.items.indexOf(type), (viewBinding.recyclerTab.width - tabView.width) / 2)
            }
        })
        //列表
        multiAdapterList.register(LoadingBean::class.java, LoadingItem())
        // The error row's retry reloads whichever tab is selected at the moment of the tap.
        multiAdapterList.register(EmptyErrorBean::class.java, EmptyErrorItem(callRetry = {
            val tabId = multiAdapterTab.items.filterIsInstance<TaskTypeBean>().firstOrNull { it.isSel }?.id ?: ""
            mViewModel.refreshData(tabId)
        }))
        // Task click routing: without login it opens login. When both achieve flags match,
        // activityStatus picks between two toasts and getAward. When only isAchieveBase matches,
        // modeType picks a destination. Otherwise the detail page opens with a hint toast. A touch
        // on the row outside these actions (touchCallback) always opens the detail page.
        multiAdapterList.register(TaskBean::class.java, TaskItem(itemClick = { task ->
            if (UserManager.isLogin()) {
                if (task.isAchieveBase == "" && task.isAchieveGoal == ""){
                    when(task.activityStatus) {
                        "" -> R.string.活动已结束.xmlToast()
                        "" -> R.string.活动未开始.xmlToast()
                        else -> {
                            if (UserManager.isLogin()) {
                                // The result comes back through getAwardLiveData, observed in
                                // registerObserve.
                                mViewModel.getAward(task.id ?: "")
                            } else UIUtils.openLoginActivity()
                        }
                    }
                } else {
                    if (task.isAchieveBase == "") {
                        when (task.modeType) {
                            "" -> UIUtils.openRechargeActivity()  //充值
                            "" -> { //投注
                                // jumpOK is true when betsType has its own destination; any other
                                // betsType falls through to the main screen's game tab below.
                                val jumpOK = when (task.betsType) {
                                    "", "" -> {
                                        LotteryMainActivity.startActivity(mContext)
                                        true
                                    }
                                    "" -> {
                                        SportBuyFragment.startFragment(mContext)
                                        true
                                    }
                                    "" -> {
                                        // Leaves only MainActivity3 on the stack, then switches
                                        // the first instance found; if none exists nothing opens,
                                        // but jumpOK is still true.
                                        ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                                        val activity = ActivityUtils.getActivityList().filterIsInstance<MainActivity3>().firstOrNull()
                                        activity?.changeTab(SportFragment3::class.java)
                                        true
                                    }
                                    else -> false
                                }
                                if (!jumpOK) {
                                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                                    val activity = ActivityUtils.getActivityList().filterIsInstance<MainActivity3>().firstOrNull()
                                    if (activity != null) {
                                        // The target tab depends on AppConfig.useHomeSport(), and
                                        // the game type is null when betsType matches none of the
                                        // listed keys.
                                        activity.changeTab(
                                            if (AppConfig.useHomeSport()) MainTabGameFragment::class.java else HomeFragment3::class.java, //跳到游戏首页
                                            when (task.betsType) {
                                                "" -> GameType.SPORT
                                                "" -> GameType.CASINO
                                                "" -> GameType.FISHING
                                                "" -> GameType.SLOTS
                                                "" -> GameType.RACE
                                                "" -> GameType.BLOCKCHAIN
                                                "" -> GameType.POKER
                                                else -> null
                                            }
                                        )
                                        // Only the HomeFragment3 path also moves its top tabs to
                                        // the first entry.
                                        if (!AppConfig.useHomeSport()) {
                                            activity.changeHomeTopFirst()
                                        }
                                    }
                                }
                            }
                            "" -> {
                                // Acts only when the interactive config exists and isShowLive is
                                // true; otherwise the click does nothing and the back stack is
                                // left as it is.
                                val viewModel = AppLiveData.interactiveConfigLiveData.value
                                if (viewModel?.isShowLive == true) {
                                    ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                                    val activity = ActivityUtils.getActivityList().filterIsInstance<MainActivity3>().firstOrNull()
                                    activity?.apply {
                                        changeHomeIfNotSel()
                                        changeHomeTopLive()
                                    }
                                }
                            }
                            "" -> { //分享好友
                                ShareFragment.startFragment(mContext)
                            }
                            "" -> { //跳跟单页面
                                GenDanMainFragment.startFragment(mContext)
                            }
                            "" -> { //跳新水玩法
                                // Same pattern as the betting branch: keep only MainActivity3,
                                // then switch its tab and top section if an instance exists.
                                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                                val activity = ActivityUtils.getActivityList().filterIsInstance<MainActivity3>().firstOrNull()
                                activity?.let {
                                    it.changeTab(XsHoldFragment::class.java)
                                    it.changeHomeTopXinShui(true, true)
                                }
                            }

                            "" -> {
                                // bindInfo and memberBindInfo are split into positional flags
                                // (computer, phone, wallet), and missing positions count as false.
                                // The first position the task requires but the member lacks opens
                                // its screen, so at most one screen opens per tap. For example, if
                                // the task requires phone and wallet and the member has phone
                                // only, the wallet screen opens. If nothing is missing, nothing
                                // happens.
                                val bindInfo = task.bindInfo?.split("") ?: arrayListOf()
                                val computerBind = if(bindInfo.isNotEmpty()) (bindInfo[0] == "") else false
                                val phoneBind = if(bindInfo.size > 1) (bindInfo[1] == "") else false
                                val walletBind = if(bindInfo.size > 2) (bindInfo[2] == "") else false
                                val memberBindInfo = task.memberBindInfo?.split("") ?: arrayListOf()
                                val computerBind1 = if(memberBindInfo.isNotEmpty()) (memberBindInfo[0] == "") else false
                                val phoneBind1 = if(memberBindInfo.size > 1) (memberBindInfo[1] == "") else false
                                val walletBind1 = if(memberBindInfo.size > 2) (memberBindInfo[2] == "") else false
                                if (computerBind && !computerBind1)
                                    UserBindPhoneFragment.startFragment(mContext, 0)
                                else if (phoneBind && !phoneBind1)
                                    ARouter.getInstance().build("").navigation()
                                else if (walletBind && !walletBind1)
                                    WalletManagerFragment.startFragment(mContext)
                            }
                            "" -> {
                                ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews).navigation()
                            }
                            else -> {

                            }
                        }
                    } else {
                        // The detail page opens first, then the toast explains why the task can't
                        // be done yet.
                        TaskDetailFragment.startFragment(mContext, task)
                        R.string.参与条件不足请查看参与条件.xmlToast()
                    }
                }
            } else UIUtils.openLoginActivity()
        }, touchCallback = {
            TaskDetailFragment.startFragment(mContext, it)
        }))
    }


    /**
     * Every observer is bound to this fragment's lifecycle, and several clear a shared LiveData
     * after handling it so the same value is not handled twice.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Reacts to a sign-in reported elsewhere through the shared SyncLiveData. It rebuilds the
        // day text the same way fillSignInfo does, but always shows the signed-in button style.
        SyncLiveData.doSignSucSync.observe(this, MyObserver { mTaskSignBean ->
            if (mTaskSignBean != null) {
                // Updates the field so checkTopShow uses the new bean's activityType.
                this.mTaskSignBean = mTaskSignBean
                val str = R.string.本月已累积签到S天.xmlToString().split("")
                val daySpan = SpannableStringBuilder()
                if (str.size == 1) {
                    daySpan.append(str[0]).append(SpanUtils.getSpanSimple(mTaskSignBean.checkinDays ?: "", ColorUtil.parseColor("")))
                } else {
                    str.forEach {
                        if (daySpan.isNotBlank()) daySpan.append(SpanUtils.getSpanSimple(mTaskSignBean.checkinDays ?: "", ColorUtil.parseColor("")))
                        daySpan.append(it)
                    }
                }
                viewBinding.tvSignDay.text = daySpan
                viewBinding.tvGoSign.text = R.string.已签到.xmlToString()
                viewBinding.tvGoSign.setTextColor(ColorUtil.parseColor(""))
                viewBinding.tvGoSign.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_e4e4e4)
                // Clearing the value after use stops it from being replayed to a later observer;
                // onDestroy clears it too.
                SyncLiveData.doSignSucSync.value = null
            }
        })

        // An app-wide channel that carries a task id; the matching row is marked and redrawn, and
        // the value is reset so it is handled once.
        AppLiveData.taskGetAwardSucLiveData.observe(this, MyObserver {
            if (it != null) {
                val item = multiAdapterList.items.firstOrNull { bean -> bean is TaskBean && bean.id == it} as? TaskBean
                if (item != null) {
                    item.isReceiveAward = ""
                    multiAdapterList.notifyDataSetChanged()
                }
                AppLiveData.taskGetAwardSucLiveData.value = null
            }
        })


        // Shows a blocking loading dialog while the award request runs; on success it opens the
        // reward dialog and marks the row whose id equals activityId.
        mViewModel.getAwardLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> showLoadingDialog()
                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    it.data?.apply {
                        showGetAwardSucDialog(this)
                        // The redraw happens inside apply, so it only runs when a matching row
                        // exists.
                        multiAdapterList.items.filterIsInstance<TaskBean>().find { item -> item.id == activityId }?.apply {
                            isReceiveAward = ""
                            multiAdapterList.notifyDataSetChanged()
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

        // Only success is handled, so a failed request leaves the sign card as it was.
        mViewModel.signInfoLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    it.data?.let { bean -> fillSignInfo(bean) }
                }
                else -> {}
            }
        })


        // Tab types: on success a tab is selected and its list loaded; on failure tvLoading shows
        // a retry message.
        mViewModel.typeLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    viewBinding.tvLoading.visible()
                }
                is DataState.SuccessRefresh -> {
                    // tvLoading's visibility follows whether the type list is null or empty, and
                    // its text is set to the no-data message either way.
                    viewBinding.tvLoading.visibleGone(it.data == null || it.data.isEmpty())
                    viewBinding.tvLoading.text = R.string.暂无数据.xmlToString()
                    it.data?.apply {
                        // A requested id overrides the server's flags. If it matches no tab, all
                        // flags go false and the next step selects the first tab, e.g. tabs [a, b,
                        // c] with id "x" select a. With no requested id, the server's isSel values
                        // are kept.
                        if (mDefaultTabId.isNotBlank()) {
                            forEach { bean ->
                                bean.isSel = (bean.id == mDefaultTabId)
                            }
                        }
                        if (any { bean -> bean.isSel }.not()) {
                            firstOrNull()?.isSel = true
                        }
                        viewBinding.recyclerTab.visible()
                        multiAdapterTab.items = this
                        multiAdapterTab.notifyDataSetChanged()
                        multiAdapterTab.items.find { item -> item is TaskTypeBean && item.isSel }
                            ?.apply {
                                // A selected tab with a null id ends the handler without loading
                                // any list.
                                val tabId = (this as? TaskTypeBean)?.id ?: return@MyObserver
                                // Items are swapped without a redraw here; the screen updates when
                                // the listLiveData observer next redraws.
                                multiAdapterList.items = listOf(LoadingBean())
                                mViewModel.refreshData(tabId)
                            }
                            ?: return@MyObserver
                    }
                }
                is DataState.FailRefresh -> {
                    // The message depends on connectivity at the moment of failure; tapping
                    // tvLoading starts autoRefresh, wired in lazyInit.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                    } else viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                    it.exc.toast()
                }
                else -> {}
            }
        })

        // Task list states for the selected tab. A refresh replaces the items, a load-more appends
        // to them, and both successes end with checkTopShow.
        mViewModel.listLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // During a pull-to-refresh the existing tasks stay visible; the loading row
                    // only replaces an empty or error state.
                    val anyTask = multiAdapterList.items.any { item -> item is TaskBean }
                    if (!anyTask) {
                        multiAdapterList.items = listOf(LoadingBean())
                        multiAdapterList.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    // Pull-to-refresh stays disabled from lazyInit until the first successful list
                    // load.
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.refreshLayout.finishLoadMore()
                    val list = arrayListOf<Any>()
                    list.addAll(it.data ?: arrayListOf())
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else viewBinding.refreshLayout.noMoreData()
                    // Load-more is only enabled when the page has tasks; an empty page shows a
                    // single EmptyErrorBean instead.
                    viewBinding.refreshLayout.setEnableLoadMore(list.isNotEmpty())
                    if (list.isEmpty()) {
                        list.add(EmptyErrorBean(false, true))
                    }
                    multiAdapterList.items = list
                    multiAdapterList.notifyDataSetChanged()
                    checkTopShow()
                }
                is DataState.FailRefresh -> {
                    // A failure keeps the tasks already shown and only puts up the retry row when
                    // there were none.
                    val anyTask = multiAdapterList.items.any { item -> item is TaskBean }
                    if (!anyTask) {
                        multiAdapterList.items = listOf(EmptyErrorBean())
                        multiAdapterList.notifyDataSetChanged()
                    }
                    viewBinding.refreshLayout.finishRefresh()
                    it.exc.toast()
                }
                is DataState.SuccessMore -> {
                    // Appends newData to whatever the adapter currently holds, keeping earlier
                    // pages.
                    viewBinding.refreshLayout.finishLoadMore()
                    val list = arrayListOf<Any>()
                    list.addAll(multiAdapterList.items)
                    list.addAll(it.newData ?: arrayListOf())
                    multiAdapterList.items = list
                    multiAdapterList.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                    checkTopShow()
                }
                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    it.exc.toast()
                }
                else -> {}
            }

        })
    }

    /**
     * Builds the reward text: a header, one line per card name, a bonus line when amount is above
     * 0, then an extra section when nameExt has entries or fullAmount is above 0. For example,
     * name [A, B] with amount 5 and fullAmount 0 gives a header, two card lines and a "+5" line.
     */
    private fun showGetAwardSucDialog(item: TaskAwardBean) {
        // A second success while a dialog is open shows nothing more, though the task row is still
        // marked by the caller.
        if (hasShowDialog) return
        hasShowDialog = true
        val content = SpannableStringBuilder()
        content.append(SpanUtils.getSpanSimple(R.string.获得奖励.xmlToString(), ColorUtil.parseColor(""), false))
        val span = ""
        item.name.forEach {
            content.append(span).append(R.string.卡券2.xmlToString()).append(SpanUtils.getSpanSimple(it, ColorUtil.parseColor(""), true))
        }
        if (item.amount.toDoubleMy() > 0.0) {
            content.append(span).append(R.string.彩金2.xmlToString())
                .append(SpanUtils.getSpanSimple("+" + (item.amount ?: ""), ColorUtil.parseColor(""), true))
        }
        if (item.nameExt.isNotEmpty() || item.fullAmount.toDoubleMy() > 0.0) {
            content.append("")
                .append(SpanUtils.getSpanSimple(R.string.满勤奖额外奖励.xmlToString(), ColorUtil.parseColor(""), false))
            item.nameExt.forEach {
                content.append(span).append(R.string.卡券2.xmlToString()).append(SpanUtils.getSpanSimple(it, ColorUtil.parseColor(""), true))
            }
            if (item.fullAmount.toDoubleMy() > 0.0) {
                content.append(span).append(R.string.彩金2.xmlToString())
                    .append(SpanUtils.getSpanSimple("+" + (item.fullAmount ?: ""), ColorUtil.parseColor(""), true))
            }
        }
        // The child fragment manager ties the dialog to this fragment.
        childFragmentManager.let {
            NoticeDialog.newInstance().apply {
                setTitle(R.string.奖励发放通知.xmlToString())
                setContent(content)
                setConfirmText(R.string.确认.xmlToString())
                setLineMultiplier(1.2f)
                setShowCancel(false)
                setContentColor(ColorUtil.parseColor(""))
                setJsonName1("")
                setJsonName2("")
                // Resetting the flag here lets the next award open a dialog again.
                setDismissCallback {
                    hasShowDialog = false
                }
                setConfirmCallback { }
                setCancelCallback { }
                setMGravity(Gravity.CENTER)
                // The dialog is about 7/9 of the screen wide, roughly 840 px on a 1080 px screen;
                // toInt drops the fraction.
                setMWidth((ScreenUtils.getScreenWidth() * 0.77777777f).toInt())
                setCanTouchOutside(false)
                setCancelable(false)
            }.show(it)
        }
    }

    /**
     * Public entry point for switching tabs from outside. A blank id is ignored. The id is always
     * remembered for a later type load, and it only takes effect right away once the fragment has
     * loaded.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun changeTab(defaultTabId: String) {
        if (defaultTabId.isBlank()) return
        mDefaultTabId = defaultTabId
        if (isLoaded) {
            var selectedTab: TaskTypeBean? = null
            multiAdapterTab.items.forEach {
                if (it is TaskTypeBean) {
                    it.isSel = (it.id == defaultTabId)
                    if (it.isSel) {
                        selectedTab = it
                    }
                }
            }
            // If no tab has this id, the method returns before redrawing or loading.
            val newSelectedTab = selectedTab ?: return
            multiAdapterTab.notifyDataSetChanged()
            viewBinding.clSign.gone()
            viewBinding.llMarquee.gone()
            multiAdapterList.items = listOf(LoadingBean())
            multiAdapterList.notifyDataSetChanged()
            mViewModel.refreshData(defaultTabId)
            val layoutManager = viewBinding.recyclerTab.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val positionFirst = multiAdapterTab.items.indexOf(newSelectedTab)
                // The tab view may not be at hand, so its width is estimated as text width plus
                // 16dp. For example, 120 px of text plus 48 px (16dp at density 3) gives 168, so a
                // 1080 px strip scrolls with an offset of (1080 − 168) / 2 = 456.
                val tabViewWidth = mPaintMeasure.measureText(newSelectedTab.tabName) + 16.dp2px()
                layoutManager.scrollToPositionWithOffset(positionFirst, (viewBinding.recyclerTab.width - tabViewWidth.toInt()) / 2)
            }
        }
    }


    /**
     * Runs once when the fragment is first shown. It resolves the arguments, wires the views,
     * registers the adapters before the observers, adds a marquee notice for new accounts, and
     * then starts the first requests unless maintenance is on.
     */
    override fun lazyInit() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // With no arguments the title is shown.
        val showTitle = arguments?.getBoolean(INTENT_KEY_SHOW_TITLE) ?: true
        var defaultTabId = mDefaultTabId
        if (defaultTabId.isBlank()) {
            defaultTabId = arguments?.getString(INTENT_KEY_DEFAULT_TAB_ID) ?: ""
        }
        mDefaultTabId = defaultTabId
        // When showTitle is false the title is invisible but still keeps its space.
        viewBinding.flTitle.visibleInvisible(showTitle)
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.tvMoreRecord.pressEffectAlpha()
        viewBinding.ivBack.click {
            activity?.finish()
        }
        viewBinding.tvMoreRecord.click {
            if (UserManager.isLogin())
                UIUtils.openVipIntegralActivity()
            else UIUtils.openLoginActivity()
        }

        // The pull-to-refresh listener below reloads the list of the selected tab.
        viewBinding.tvLoading.click { viewBinding.refreshLayout.autoRefresh() }
        // Both gestures start disabled; the first successful list load enables refresh, and a
        // non-empty load enables load-more.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            val tabId = multiAdapterTab.items.filterIsInstance<TaskTypeBean>().firstOrNull { it.isSel }?.id ?: ""
            mViewModel.refreshData(tabId)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            val tabId = multiAdapterTab.items.filterIsInstance<TaskTypeBean>().firstOrNull { it.isSel }?.id ?: ""
            mViewModel.loadMoreData(tabId)
        }
        registerAdapter()
        registerObserve()
        // Accounts created less than 7 days (604,800,000 ms) before the server time get a notice
        // with the deadline createTime + 7 days; e.g. an account created 2 days ago sees it, one
        // created 8 days ago does not.
        UserManagerApp.myInfoData?.apply {
            if (AppBaseLiveData.serviceTime - createTime.toLongMy() < 7 * 86400 * 1000L) {
                fillMarqueeView(
                    listOf(Notice.Data().apply {
                        content =
                            R.string.限时任务请于s前完成任务赢取奖励.xmlToString().format(TimeUtils.millis2String(createTime + 7 * 86400 * 1000L, DateUtil.formatOverallSeven()))
                    })
                )
            }
        }

        // The overlay's visibility needs the flag up and this fragment inside EventTaskFragment;
        // its texts are filled whenever the flag is up.
        AppWeihuLiveData.isInMaintenanceTask.observe(this, MyObserver {
            if (it != null) {
                viewBinding.vLayoutWeiHu.root.visibleGone(it.first && parentFragment is EventTaskFragment)
                if (it.first) {
                    viewBinding.vLayoutWeiHu.tvContent.text = R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来.xmlToString().format(R.string.任务中心.xmlToString())
                    viewBinding.vLayoutWeiHu.tvMsg.text = it.second
                    viewBinding.vLayoutWeiHu.tvService.apply {
                        pressEffectAlpha()
                        click {
                            UIUtils.openServiceActivity()
                        }
                    }
                }
            }
        })
        // The first requests are skipped only when a value exists and its flag is true; with no
        // value yet they run. The observer above only updates the overlay, so data is not
        // requested when maintenance ends later.
        AppWeihuLiveData.isInMaintenanceTask.value?.apply {
            if (first != true) {
                mViewModel.requestSignInfo()
                mViewModel.refreshType()
            }
        }
            ?: run {
                mViewModel.requestSignInfo()
                mViewModel.refreshType()
            }

        // Each of these two bus events triggers autoRefresh, which runs the refresh listener for
        // the selected tab.
        LiveEventBus.get<Boolean>("").observe(this, MyObserver {
            viewBinding.refreshLayout.autoRefresh()
        })
        LiveEventBus.get<Boolean>("").observe(this, MyObserver {
            viewBinding.refreshLayout.autoRefresh()
        })

    }

    /**
     * Clears any pending sign-in sync so a newly created observer doesn't receive an old value.
     */
    override fun onDestroy() {
        super.onDestroy()
        SyncLiveData.doSignSucSync.value = null
    }
}
