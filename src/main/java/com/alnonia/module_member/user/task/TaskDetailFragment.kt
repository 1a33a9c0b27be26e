/*
 * Shows the full detail of one task and lets the user claim its reward. The task arrives as JSON
 * or as an id in the fragment arguments. TaskViewModel's detail request then drives an overlay
 * through its loading, empty and error states, and a successful result goes to fillDetail.
 * fillDetail builds four lists (requirements, play conditions, accumulated-day rewards, progress),
 * fills the header, notice and description, and decides how the reward button looks and whether it
 * can be tapped. Tapping it calls getAward; the award observer marks the in-memory task as
 * received, locks the button and shows a notice dialog that cannot stack.
 */
package com.alnonia.module_member.user.task

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import cn.hutool.core.text.StrBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toFloatMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.task.TaskAwardBean
import com.alnonia.module_member.bean.net.task.TaskDetailProgressBean
import com.alnonia.module_member.bean.net.task.TaskGridBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTaskDetailBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.task.TaskDetailProgressItem
import com.alnonia.module_member.item.task.TaskGridItem
import com.alnonia.module_member.user.viewmodel.TaskViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import java.util.Locale
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.TaskBean
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Hosted inside FragmentParentActivity and opened through startFragment. lazyInit must run before
 * any LiveData emission, because it registers the adapters and observers before it issues the
 * first request.
 */
class TaskDetailFragment : CommBindFragment<FragmentTaskDetailBinding>() {

    /**
     * State here is shared by every instance in the process, so the open debounce applies across
     * all detail screens rather than per fragment.
     */
    companion object {

        private const val INTENT_KEY_TASK_ID = ""

        private const val INTENT_KEY_TASK_INFO = ""

        /**
         * Time in milliseconds of the last accepted open. It is written only after every guard in
         * startFragment passes, so a rejected attempt does not extend the two-second window.
         */
        private var mLastOpenTime: Long = 0

        /**
         * 打开任务详情页，维护中或短时间内重复打开时不处理
         */
        fun startFragment(context: Context, bean: TaskBean) {
            // A null LiveData value or a null pair counts as not in maintenance, because only an
            // exact true on first blocks the open and shows the toast.
            if (AppWeihuLiveData.isInMaintenanceTask.value?.first == true) {
                R.string.维护中.xmlToast()
                return
            }
            // The check is by fragment class name, not by task id, so a second detail screen for
            // any task is refused while one is already on top, even for a different task.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity &&
                    topActivity.mFragmentName == TaskDetailFragment::class.java.name) {
                return
            }
            // Debounce of 2000 ms. For example, with the last open at 10,000 ms, a call at 11,500
            // ms gives 1,500 < 2,000 and is ignored, while a call at 12,000 ms gives 2,000, which
            // is not less, so it proceeds.
            if (System.currentTimeMillis() - mLastOpenTime < (2 * 1000)) {
                return
            }

            // The stamp is taken just before the launch, after the maintenance and top-activity
            // checks, so only launches that actually start count toward the window.
            mLastOpenTime = System.currentTimeMillis()

            val bundle = Bundle()
            // The whole TaskBean is sent as Gson JSON so lazyInit can rebuild it without a network
            // round trip. The key written here must match the key lazyInit reads when it parses
            // the bean.
            val json = GsonUtils.toJson(bean)
            bundle.putString(NPStringFog.decode(""), json)
            FragmentParentActivity.startFragment(context, TaskDetailFragment::class.java, bundle)
        }
    }

    /**
     * Task id used for the first request, for retries from the overlay, and as the value published
     * to AppLiveData after a successful claim. If it stays null, no request is made.
     */
    var mTaskId: String? = null
    /**
     * One adapter per recycler. The first three show TaskGridBean rows and the fourth shows
     * progress rows; their items are only assigned in fillDetail.
     */
    private val multiAdapter1 = MultiTypeAdapter()
    private val multiAdapter2 = MultiTypeAdapter()
    private val multiAdapter3 = MultiTypeAdapter()
    private val multiAdapter4 = MultiTypeAdapter()

    /**
     * Built on first access by calling the constructor directly, so every access within this
     * fragment instance shares one view model and one pair of LiveData streams.
     */
    val mViewModel: TaskViewModel by lazy {
        TaskViewModel()
    }

    /**
     * The bean parsed from the arguments. When present it is preferred over the fetched detail for
     * most of fillDetail, and the award observer mutates it after a successful claim so that a
     * later refill shows the reward as sent.
     */
    private var mTaskBean: TaskBean? = null

    /**
     * Order matters in lazyInit. The bean key is read first and sets mTaskId from the bean's id;
     * the plain id key is read second, so when both exist the explicit id wins. The adapters and
     * observers are registered before the request so the Start state reaches the overlay.
     */
    @SuppressLint("")
    override fun lazyInit() {
        arguments?.getString(NPStringFog.decode(""))?.let {
            // If GsonUtils yields null here, mTaskBean stays null and mTaskId becomes null too,
            // unless the second key supplies an id.
            mTaskBean = GsonUtils.fromJson(it, TaskBean::class.java)
            mTaskId = mTaskBean?.id
        }
        arguments?.getString(NPStringFog.decode(""))?.let {
            mTaskId = it
        }

        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.ivBack.click {
            activity?.finish()
        }
        viewBinding.flTitle.titleName.setText(R.string.任务详情.xmlToString())

        // tvLoading doubles as the loading, empty and error overlay. Tapping it repeats the
        // request, and return@click makes the tap do nothing when there is no id.
        viewBinding.tvLoading.click {
            mViewModel.requestTaskDetail(mTaskId ?: return@click)
        }

        registerAdapter()
        registerObserve()

        // With no id, lazyInit returns here and no request is ever sent, so the overlay keeps
        // whatever state the layout gives it.
        mViewModel.requestTaskDetail(mTaskId ?: return)
    }

    /**
     * Binds each data class to its item binder before the adapters are attached. The lists are
     * empty until fillDetail assigns them, so the recyclers start blank.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        multiAdapter1.register(TaskGridBean::class.java, TaskGridItem())
        multiAdapter2.register(TaskGridBean::class.java, TaskGridItem())
        multiAdapter3.register(TaskGridBean::class.java, TaskGridItem())
        multiAdapter4.register(TaskDetailProgressBean::class.java, TaskDetailProgressItem())

        viewBinding.recycler1.adapter = multiAdapter1
        viewBinding.recycler2.adapter = multiAdapter2
        viewBinding.recycler3.adapter = multiAdapter3
        viewBinding.recycler4.adapter = multiAdapter4
    }

    @SuppressLint("NotifyDataSetChanged", "")
    private fun registerObserve() {
        mViewModel.taskDetailLiveData.observe(this, MyObserver { state: DataState<TaskBean> ->
            if (state is DataState.Start) {
                // Start shows the overlay with the loading text. The overlay stays visible until a
                // success with data hides it.
                viewBinding.tvLoading.setText(R.string.加载中.xmlToString())
                viewBinding.tvLoading.visible()
            } else if (state is DataState.SuccessRefresh) {
                // The overlay is hidden only when data is non-null. The no-data text is set either
                // way, so a null result leaves the overlay showing that text, and tapping it
                // retries.
                viewBinding.tvLoading.visibleGone(state.data == null)
                viewBinding.tvLoading.setText(R.string.暂无数据.xmlToString())

                state.data?.run {
                    // bean1 is the argument bean when one was parsed, otherwise the fetched one;
                    // bean2 is always the fetched detail. Type, mode, requirements and progress
                    // therefore follow the argument bean, while reward texts, check-in reward
                    // fields and the description follow the network result.
                    fillDetail(mTaskBean ?: this, this)
                }
            } else if (state is DataState.FailRefresh) {
                // The failure text is chosen by connectivity at the moment of failure. The
                // overlay's visibility is not changed, so it stays visible from Start and a tap
                // retries the request.
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.setText(R.string.加载失败点击屏幕重试.xmlToString())
                } else {
                    viewBinding.tvLoading.setText(R.string.网络异常点击屏幕重试.xmlToString())
                }
                state.exc.toast()
            }
        })

        // The loading dialog is shown on Start and hidden on both outcomes, so a claim that ends
        // in success or failure does not leave it stuck.
        mViewModel.getAwardLiveData.observe(this, MyObserver { state: DataState<TaskAwardBean> ->
            if (state is DataState.Start) {
                showLoadingDialog()
            } else if (state is DataState.SuccessRefresh) {
                hideLoadingDialog()

                state.data?.run {
                    // 通知领取成功
                    AppLiveData.taskGetAwardSucLiveData.value = mTaskId

                    // 修改页面UI
                    mTaskBean?.isReceiveAward = NPStringFog.decode("")
                    // The service time from AppBaseLiveData is used twice: it is stored as a
                    // string in createTime and formatted into the award-time label, so both show
                    // the same instant.
                    val time = AppBaseLiveData.serviceTime
                    // Together with the received flag set just above, this changes only the
                    // in-memory argument bean. When the screen was opened with an id only,
                    // mTaskBean is null and both writes are skipped, but the view updates below
                    // still run.
                    mTaskBean?.createTime = time.toString()
                    viewBinding.tvAwardSendOK.visible()
                    viewBinding.tvAwardSendTime.visible()
                    // Removing the listener stops the button from calling getAward again once the
                    // reward is sent.
                    viewBinding.tvAwardSendOK.setOnClickListener(null)
                    viewBinding.tvAwardSendOK.setText(R.string.奖励已发放.xmlToString())
                    viewBinding.tvAwardSendOK.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    // Same green tick drawable that fillDetail shows for a task that is already
                    // received, so both paths end in the same button look.
                    val drawable = ResourceUtils.getDrawable(com.alnonia.module_member.R.drawable.icon_task_ok_green)
                    viewBinding.tvAwardSendOK.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    viewBinding.tvAwardSendTime.setText(R.string.发放时间.xmlToString() + "" +
                            TimeUtils.millis2String(time, DateUtil.formatOverallSeven()))

                    // 显示Dialog
                    showGetAwardSucDialog(this)
                }
            } else if (state is DataState.FailRefresh) {
                // On failure the button keeps its click handler, so the user can tap to claim
                // again after the toast.
                hideLoadingDialog()
                state.exc.toast()
            }
        })
    }

    /**
     * Rebuilds every section of the page from two beans: bean1 supplies type, mode, requirement
     * values and progress, and bean2 supplies reward titles, check-in rewards and the description.
     * It can run more than once, on each successful refresh; sections that are set only in some
     * branches keep their previous content otherwise.
     */
    @SuppressLint("", "NotifyDataSetChanged")
    private fun fillDetail(bean1: TaskBean, bean2: TaskBean) {
        // A Kotlin when takes the first branch whose value equals isDaily. Any value matching no
        // branch falls to else, which sets the fallback text and a background drawable.
        when (bean1.isDaily) {
            "" -> {
                viewBinding.tvType.setText(R.string.周.xmlToString())
                viewBinding.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_bfa27b)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvType.setText(R.string.日D.xmlToString())
                viewBinding.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
            }
            "" -> {
                viewBinding.tvType.setText(R.string.新手.xmlToString())
                viewBinding.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_80b100)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvType.setText(R.string.长期.xmlToString())
                viewBinding.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
            }
            else -> {
                viewBinding.tvType.setText(NPStringFog.decode(""))
                viewBinding.tvType.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r4_c62430)
            }
        }
        // The task name is the label for the mode followed by a separator and activityTitle.
        when (bean1.modeType) {
            "" -> {
                viewBinding.tvTaskName.setText(R.string.充值任务.xmlToString() + "" + bean1.activityTitle)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTaskName.setText(R.string.投注任务.xmlToString() + "" + bean1.activityTitle)
            }
            "" -> {
                viewBinding.tvTaskName.setText(R.string.邀请任务.xmlToString() + "" + bean1.activityTitle)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTaskName.setText(R.string.直播任务.xmlToString() + "" + bean1.activityTitle)
            }
            "" -> {
                viewBinding.tvTaskName.setText(R.string.跟单任务.xmlToString() + "" + bean1.activityTitle)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTaskName.setText(R.string.发帖任务.xmlToString() + "" + bean1.activityTitle)
            }
            "" -> {
                viewBinding.tvTaskName.setText(R.string.绑定任务.xmlToString() + "" + bean1.activityTitle)
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTaskName.setText(R.string.提现任务.xmlToString() + "" + bean1.activityTitle)
            }
            else -> {
                bean1.activityTitle
            }
        }
        // Begin and end are epoch milliseconds held as strings. Both are converted with toLongMy
        // and formatted with the same DateUtil pattern, then joined by a separator.
        viewBinding.tvTime.setText(
            TimeUtils.millis2String(bean1.activityBeginDate.toLongMy(), DateUtil.formatFrontOne()) + NPStringFog.decode("") +
                    TimeUtils.millis2String(bean1.activityEndDate.toLongMy(), DateUtil.formatFrontOne())
        )

        // 任务要求
        val list = mutableListOf<TaskGridBean>().apply {
            // Format for an at-least label. Each amount is inserted into it as the raw string from
            // the bean, so "100" stays "100" with no number formatting applied.
            val formatAtLeast = R.string.大于等于x.xmlToString()
            // The client row is fixed to the unlimited label, so this list has at least one row
            // and its first and last flags below always have a target.
            add(TaskGridBean(R.string.客户端.xmlToString(), R.string.不限制.xmlToString(), false))

            // 总充值金额
            if (bean1.rechargeTotal.toDoubleMy() > 0) {
                add(TaskGridBean(R.string.总充值金额.xmlToString(), String.format(formatAtLeast, bean1.rechargeTotal), false))
            } else {
                add(TaskGridBean(R.string.总充值金额.xmlToString(), R.string.不限制.xmlToString(), false))
            }
            // 当日/累积充值金额
            if (bean1.rechargeDaily.toDoubleMy() > 0) {
                // The label depends on isDaily: one specific value selects the accumulated label
                // and any other value selects the today label. The same test is repeated for the
                // bets row below.
                add(TaskGridBean(if (bean1.isDaily == "") R.string.累积充值金额.xmlToString() else R.string.今日充值金额.xmlToString(),
                        String.format(formatAtLeast, bean1.rechargeDaily), false))
            } else {
                add(TaskGridBean(if (bean1.isDaily == "") R.string.累积充值金额.xmlToString() else R.string.今日充值金额.xmlToString(),
                        R.string.不限制.xmlToString(), false))
            }
            // 总投注金额
            if (bean1.betsTotal.toDoubleMy() > 0) {
                add(TaskGridBean(R.string.总投注金额.xmlToString(), String.format(formatAtLeast, bean1.betsTotal), false))
            } else {
                add(TaskGridBean(R.string.总投注金额.xmlToString(), R.string.不限制.xmlToString(), false))
            }
            // 当日/累积投注金额
            if (bean1.betsDaily.toDoubleMy() > 0) {
                add(TaskGridBean(if (bean1.isDaily == "") R.string.累积投注金额.xmlToString() else R.string.今日投注金额.xmlToString(),
                        String.format(formatAtLeast, bean1.betsDaily), false))
            } else {
                add(TaskGridBean(if (bean1.isDaily == "") R.string.累积投注金额.xmlToString() else R.string.今日投注金额.xmlToString(),
                        R.string.不限制.xmlToString(), false))
            }
            // VIP等级
            if (bean1.vipLimit.isNullOrBlank()) {
                add(TaskGridBean(R.string.VIP等级.xmlToString(), R.string.不限制.xmlToString(), false))
            } else {
                val builder = StringBuilder()
                val split = bean1.vipLimit!!.split(NPStringFog.decode(""))
                split.forEach {
                    // The separator is added only once the builder holds non-blank text, so the
                    // first piece is written without one.
                    if (builder.isNotBlank()) {
                        builder.append(NPStringFog.decode(""))
                    }
                    // Lowercasing with Locale.ROOT keeps the marker test free of device-locale
                    // case rules, so it matches the same way in every language setting.
                    if (!it.lowercase(Locale.ROOT).contains(NPStringFog.decode(""))) {
                        builder.append(NPStringFog.decode(""))
                    }
                    builder.append(it)
                }
                add(TaskGridBean(R.string.VIP等级.xmlToString(),
                        builder.toString(), false))
            }
        }

        // 充值方式 / 游戏类型
        when (bean1.modeType) {
            "" -> {
                val builder = StringBuilder()
                val thirdPaywayId = bean1.thirdPaywayId ?: NPStringFog.decode("")
                val paywayId = bean1.paywayId ?: NPStringFog.decode("")
                // A pay way counts as configured when its id is non-blank and differs from a fixed
                // value. Those two flags split the text into four cases: neither configured, both
                // configured, online only, or offline only.
                val isOnlineRecharge = thirdPaywayId.isNotBlank() && thirdPaywayId != NPStringFog.decode("")
                val isOfflineRecharge = paywayId.isNotBlank() && paywayId != NPStringFog.decode("")
                if (!isOnlineRecharge && !isOfflineRecharge) {
                    builder.append(R.string.充值类型.xmlToString()).append("")
                            .append(R.string.不限制.xmlToString())
                    builder.append(NPStringFog.decode(""))
                            .append(R.string.充值方式.xmlToString()).append("")
                            .append(R.string.不限制.xmlToString())
                } else if (isOnlineRecharge && isOfflineRecharge) {
                    builder.append(R.string.充值类型.xmlToString()).append("")
                            .append(R.string.在线充值.xmlToString())
                            .append(NPStringFog.decode(""))
                            .append(R.string.线下充值.xmlToString())

                    val builder1 = StringBuilder()
                    val builder2 = StringBuilder()
                    if (thirdPaywayId == "") {
                        builder1.append(R.string.在线充值方式.xmlToString()).append("")
                                .append(R.string.不限制.xmlToString())
                    } else {
                        val split = (bean1.thirdPaywayName ?: NPStringFog.decode("")).split(NPStringFog.decode(""))
                        builder1.append(R.string.在线充值方式.xmlToString()).append("")
                                .append(split.joinToString(NPStringFog.decode("")))
                    }
                    if (paywayId == "") {
                        builder2.append(R.string.线下充值方式.xmlToString()).append("")
                                .append(R.string.不限制.xmlToString())
                    } else {
                        val split = (bean1.paywayName ?: NPStringFog.decode("")).split(NPStringFog.decode(""))
                        builder2.append(R.string.线下充值方式.xmlToString()).append("")
                                .append(split.joinToString(NPStringFog.decode("")))
                    }
                    builder.append(NPStringFog.decode("")).append(builder1)
                    builder.append(NPStringFog.decode("")).append(builder2)
                } else if (isOnlineRecharge) {
                    if (thirdPaywayId == "") {
                        builder.append(R.string.充值类型.xmlToString()).append("")
                                .append(R.string.在线充值.xmlToString())
                        builder.append(NPStringFog.decode(""))
                                .append(R.string.充值方式.xmlToString()).append("")
                                .append(R.string.不限制.xmlToString())
                    } else {
                        val split = (bean1.thirdPaywayName ?: NPStringFog.decode("")).split(NPStringFog.decode(""))
                        builder.append(R.string.充值类型.xmlToString()).append("")
                                .append(R.string.在线充值.xmlToString())
                        builder.append(NPStringFog.decode(""))
                                .append(R.string.充值方式.xmlToString()).append("")
                                .append(split.joinToString(NPStringFog.decode("")))
                    }
                } else if (isOfflineRecharge) {
                    if (paywayId == "") {
                        builder.append(R.string.充值类型.xmlToString()).append("")
                                .append(R.string.线下充值.xmlToString())
                        builder.append(NPStringFog.decode(""))
                                .append(R.string.充值方式.xmlToString()).append("")
                                .append(R.string.不限制.xmlToString())
                    } else {
                        val split = (bean1.paywayName ?: NPStringFog.decode("")).split(NPStringFog.decode(""))
                        builder.append(R.string.充值类型.xmlToString()).append("")
                                .append(R.string.线下充值.xmlToString())
                        builder.append(NPStringFog.decode(""))
                                .append(R.string.充值方式.xmlToString()).append("")
                                .append(split.joinToString(NPStringFog.decode("")))
                    }
                }
                // The StringBuilder is assigned as a CharSequence, so the view shows its text at
                // this moment; later changes to the builder would not reach the view.
                viewBinding.tvTitle2.text = builder
            }
            NPStringFog.decode("") -> {
                val builder = StringBuilder()
                // 游戏类型
                builder.append(R.string.游戏类型.xmlToString()).append("")
                // Maps betsType to a game-category label. Any value not listed falls to else and
                // shows the no-limit label, like the first branch.
                when (bean1.betsType) {
                    "" -> {
                        builder.append(R.string.无限制.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.彩票投注.xmlToString())
                    }
                    "" -> {
                        builder.append(R.string.竞彩投注.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.体育投注.xmlToString())
                    }
                    "" -> {
                        builder.append(R.string.体育游戏.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.真人荷官.xmlToString())
                    }
                    "" -> {
                        builder.append(R.string.捕鱼游戏.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.老虎机.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.竞技游戏.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.区块链.xmlToString())
                    }
                    NPStringFog.decode("") -> {
                        builder.append(R.string.棋牌游戏.xmlToString())
                    }
                    else -> {
                        builder.append(R.string.无限制.xmlToString())
                    }
                }
                // 赛事 / 游戏名称
                val competitionIds = bean1.betsCompetitionIds ?: NPStringFog.decode("")
                if (competitionIds.contains(NPStringFog.decode(""))) {
                    val competitionNames = bean1.betsCompetitionNames ?: NPStringFog.decode("")
                    val ids = competitionIds.split(NPStringFog.decode(""))
                    // When the names are blank and the selection part equals a fixed value, the
                    // names list becomes a single unlimited label. Otherwise the names string is
                    // split and later rejoined.
                    val names = competitionNames.let {
                        if (it.isBlank() && ids[1] == "") {
                            listOf(R.string.不限制.xmlToString())
                        } else {
                            it.split(NPStringFog.decode(""))
                        }
                    }
                    when (ids[0]) {
                        NPStringFog.decode("") -> {
                            // 彩种名称
                            builder.append(NPStringFog.decode("")).append(R.string.彩种名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        "" -> {
                            // 体育赛事
                            builder.append(NPStringFog.decode("")).append(R.string.体育赛事.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        // One category walks the parts of ids[1]: the part at index 0 writes the
                        // football line and the part at index 1 writes the basketball line, each
                        // with the full names list. Further parts add nothing.
                        NPStringFog.decode("") -> {
                            // 足球赛事、篮球赛事
                            ids[1].split(NPStringFog.decode("")).forEachIndexed { index, _ ->
                                if (index == 0) {
                                    builder.append(NPStringFog.decode("")).append(R.string.足球赛事.xmlToString()).append("")
                                            .append(names.joinToString(NPStringFog.decode("")))
                                } else if (index == 1) {
                                    builder.append(NPStringFog.decode("")).append(R.string.篮球赛事.xmlToString()).append("")
                                            .append(names.joinToString(NPStringFog.decode("")))
                                }
                            }
                        }
                        "" -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        NPStringFog.decode("") -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        "" -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        NPStringFog.decode("") -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        NPStringFog.decode("") -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        NPStringFog.decode("") -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                        NPStringFog.decode("") -> {
                            // 游戏名称
                            builder.append(NPStringFog.decode("")).append(R.string.游戏名称.xmlToString()).append("")
                                    .append(names.joinToString(NPStringFog.decode("")))
                        }
                    }
                }

                viewBinding.tvTitle2.text = builder
            }
            "" -> {
                viewBinding.tvTitle2.text = R.string.邀请好友赢取奖励.xmlToString()
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTitle2.text = R.string.直播间赢取奖励.xmlToString()
            }
            "" -> {
                viewBinding.tvTitle2.text = R.string.跟单下注赢取奖励.xmlToString()
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTitle2.text = R.string.发帖子赢取奖励.xmlToString()
            }
            "" -> {
                viewBinding.tvTitle2.text = R.string.绑定赢取奖励.xmlToString()
            }
            NPStringFog.decode("") -> {
                viewBinding.tvTitle2.text = R.string.提现赢取奖励.xmlToString()
            }
        }

        // 玩法条件
        val list1 = mutableListOf<TaskGridBean>().apply {
            val formatAtLeast = R.string.x及以上.xmlToString()
            val formatAtLeast2 = R.string.x个及以上.xmlToString()
            val formatAtLeast3 = R.string.x条及以上.xmlToString()
            val formatAtLeast4 = R.string.x分钟及以上.xmlToString()
            val formatAtLeastS = R.string.x分钟及以上s.xmlToString()
            val singleMore = R.string.x单及以上.xmlToString()
            val singlesMore = R.string.x单及以上s.xmlToString()
            val person = R.string.x人.xmlToString()
            val persons = R.string.x人s.xmlToString()
            val no_limint = R.string.不限制.xmlToString()
            val need_bind = R.string.需绑定.xmlToString()

            when (bean1.modeType) {
                "" -> {
                    // 累积充值金额
                    run {
                        val hint: String = R.string.累积充值金额.xmlToString()
                        // Zero is the unlimited marker. A value that parses to exactly 0.0 shows
                        // no_limint; any other parse, including a negative one, is inserted into
                        // the format.
                        val value = if (bean1.rechargeAmount.toDoubleMy() == 0.0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast, bean1.rechargeAmount)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 充值单数
                    run {
                        val hint: String = R.string.充值单数.xmlToString()
                        val value = if (bean1.rechargeTimes.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.rechargeTimes.toIntMy() == 1) singleMore else singlesMore,
                                    bean1.rechargeTimes)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                NPStringFog.decode("") -> {
                    // 累积投注金额
                    run {
                        val hint: String = R.string.累积投注金额.xmlToString()
                        val value = if (bean1.betsAmount.toDoubleMy() == 0.0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast, bean1.betsAmount)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 累积有效注单
                    run {
                        val hint: String = R.string.累积有效注单.xmlToString()
                        val value = if (bean1.betsTimes.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.betsTimes.toIntMy() == 1) singleMore else singlesMore,
                                    bean1.betsTimes)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                "" -> {
                    // 邀请人数
                    run {
                        val hint: String = R.string.邀请人数.xmlToString()
                        val value = if (bean1.inviteNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.inviteNums.toIntMy() == 1) person else persons,
                                    bean1.inviteNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                NPStringFog.decode("") -> {
                    // 观看时长
                    run {
                        val hint: String = R.string.观看时长.xmlToString()
                        // Minutes pick the singular format only at exactly 1, so "1" gives
                        // formatAtLeast4 and "45" gives formatAtLeastS.
                        val value = if (bean1.liveSeeMinites.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.liveSeeMinites.toIntMy() == 1) formatAtLeast4 else formatAtLeastS,
                                    bean1.liveSeeMinites)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 送礼金额
                    run {
                        val hint: String = R.string.送礼金额.xmlToString()
                        val value = if (bean1.liveGiftAmount.toDoubleMy() == 0.0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast, bean1.liveGiftAmount)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 房费金额
                    run {
                        val hint: String = R.string.房费金额.xmlToString()
                        val value = if (bean1.liveRoomAmount.toDoubleMy() == 0.0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast, bean1.liveRoomAmount)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 发送消息
                    run {
                        val hint: String = R.string.发送消息.xmlToString()
                        val value = if (bean1.liveMsgNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast3, bean1.liveMsgNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                "" -> {
                    // 跟单金额
                    run {
                        val hint: String = R.string.跟单金额.xmlToString()
                        val value = if (bean1.followBetsAmount.toDoubleMy() == 0.0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast, bean1.followBetsAmount)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 跟单单数
                    run {
                        val hint: String = R.string.跟单单数.xmlToString()
                        val value = if (bean1.followBetsTimes.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.followBetsTimes.toIntMy() == 1) singleMore else singlesMore,
                                    bean1.followBetsTimes)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                NPStringFog.decode("") -> {
                    // 发帖数量
                    run {
                        val hint: String = R.string.发帖数量.xmlToString()
                        val value = if (bean1.postsNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast2, bean1.postsNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 评论数
                    run {
                        val hint: String = R.string.评论数.xmlToString()
                        val value = if (bean1.postsCommentNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast3, bean1.postsCommentNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 点赞数
                    run {
                        val hint: String = R.string.点赞数.xmlToString()
                        val value = if (bean1.postsLikeNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast2, bean1.postsLikeNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                    // 观看数
                    run {
                        val hint: String = R.string.观看数.xmlToString()
                        val value = if (bean1.postsSeeNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(formatAtLeast2, bean1.postsSeeNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
                "" -> {
                    // bindInfo is a list of flags by position: 0 phone, 1 bank card, 2
                    // virtual-coin address. Each size check keeps a short list from throwing; a
                    // missing position counts as not required.
                    val split: List<String> = bean1.bindInfo?.split(NPStringFog.decode("")) ?: ArrayList()
                    var hasBindPhone = false
                    var hasBindCard = false
                    var hasBindVirtral = false
                    if (split.isNotEmpty()) {
                        hasBindPhone = split[0] == NPStringFog.decode("")
                    }
                    if (split.size > 1) {
                        hasBindCard = split[1] == NPStringFog.decode("")
                    }
                    if (split.size > 2) {
                        hasBindVirtral = split[2] == NPStringFog.decode("")
                    }
                    // 绑定手机
                    run {
                        val hint: String = R.string.绑定手机.xmlToString()
                        // A required binding shows need_bind. Anything else, including a missing
                        // flag, shows the unlimited label.
                        val value = if (hasBindPhone) need_bind else no_limint
                        add(TaskGridBean(hint, value, false))
                    }
                    // 绑定银行卡
                    run {
                        val hint: String = R.string.绑定银行卡.xmlToString()
                        val value = if (hasBindCard) need_bind else no_limint
                        add(TaskGridBean(hint, value, false))
                    }
                    // 绑定虚拟币地址
                    run {
                        val hint: String = R.string.绑定虚拟币地址.xmlToString()
                        val value = if (hasBindVirtral) need_bind else no_limint
                        add(TaskGridBean(hint, value, false))
                    }
                }
                NPStringFog.decode("") -> {
                    // 提现单数
                    run {
                        val hint: String = R.string.提现单数.xmlToString()
                        val value = if (bean1.withdrawNums.toIntMy() == 0) {
                            no_limint
                        } else {
                            String.format(if (bean1.withdrawNums.toIntMy() == 1) singleMore else singlesMore,
                                    bean1.withdrawNums)
                        }
                        add(TaskGridBean(hint, value, false))
                    }
                }
            }
        }

        // 任务奖励
        if (!bean2.oneCoupanTitle.isNullOrBlank() || !bean2.oneAmountRolling.isNullOrBlank()) {
            list1.add(TaskGridBean(R.string.奖励.xmlToString(), dealCouponsAndCoin(
                    bean2.oneCoupanTitle ?: NPStringFog.decode(""), bean2.oneAmountRolling ?: NPStringFog.decode("")), false))
        }

        // Sets the rules notice for some modes. tvNotice is made visible only inside these
        // branches and is not hidden anywhere in this method, so a notice shown by an earlier fill
        // stays visible when a later fill skips it.
        when (bean1.modeType) {
            "" -> {
                // 有效充值单数规则
                if (bean1.rechargeTimesAmount.toDoubleMy() > 0) {
                    viewBinding.tvNotice.visible()
                    // The rule label plus a separator, then a format filled with the threshold
                    // string. The notice appears only when that threshold parses above zero.
                    viewBinding.tvNotice.text = R.string.有效充值单数规则.xmlToString() +
                            NPStringFog.decode("") +
                            R.string.充值金额大于等于s且充值成功.xmlToString()
                                    .format(bean1.rechargeTimesAmount)
                }
            }
            NPStringFog.decode("") -> {
                // 有效注单规则
                if (bean1.betsTimesAmout.toDoubleMy() > 0) {
                    viewBinding.tvNotice.visible()
                    viewBinding.tvNotice.text = R.string.有效注单规则.xmlToString() +
                            "" +
                            R.string.投注金额大于s且该注单已开奖.xmlToString()
                                    .format(bean1.betsTimesAmout)
                }
            }
            "" -> {
                // 有效好友规则
                viewBinding.tvNotice.visible()

                // The invite notice is assembled in a StringBuilder from spans made with SpanUtils
                // and assigned to tvNotice. The amounts fall back to an empty-source value when
                // null.
                val builder = StringBuilder()

                builder.append(
                        SpanUtils.getSpanSimple(R.string.有效好友条件.xmlToString() + "",
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                true)
                ).append(NPStringFog.decode(""))

                builder.append(R.string.总充值金额.xmlToString()).append(NPStringFog.decode(""))
                        .append(SpanUtils.getSpanSimple(bean1.inviteRechargeAmount ?: NPStringFog.decode(""),
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                true))
                        .append(NPStringFog.decode(""))

                builder.append(R.string.总投注金额.xmlToString()).append(NPStringFog.decode(""))
                        .append(SpanUtils.getSpanSimple(bean1.inviteBetsAmount ?: NPStringFog.decode(""),
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                true))

                viewBinding.tvNotice.text = builder
            }
            NPStringFog.decode("") -> {

            }
            "" -> {

            }
            NPStringFog.decode("") -> {

            }
            NPStringFog.decode("") -> {

            }
            NPStringFog.decode("") -> {
                // 有效提现单数规则
                if (bean1.withdrawAmount.toDoubleMy() > 0) {
                    viewBinding.tvNotice.visible()
                    viewBinding.tvNotice.text = R.string.有效提现单数规则.xmlToString() +
                            NPStringFog.decode("") +
                            R.string.提现金额大于等于s且提现成功.xmlToString()
                                    .format(bean1.withdrawAmount)
                }
            }
        }

        // 累积天数奖励
        val list2 = mutableListOf<TaskGridBean>().apply {
            val days = bean1.checkinDays.toIntMy()

            add(TaskGridBean(R.string.累积完成天数.xmlToString(), R.string.奖励.xmlToString(), false))
            add(TaskGridBean(R.string.累积一天.xmlToString(), dealCouponsAndCoin(
                    bean2.oneCoupanTitle ?: NPStringFog.decode(""), bean2.oneAmountRolling ?: NPStringFog.decode("")), days >= 1))
            add(TaskGridBean(R.string.累积二天.xmlToString(), dealCouponsAndCoin(
                    bean2.twoCoupan ?: NPStringFog.decode(""), bean2.twoAmountRolling ?: NPStringFog.decode("")), days >= 2))
            add(TaskGridBean(R.string.累积三天.xmlToString(), dealCouponsAndCoin(
                    bean2.threeCoupan ?: NPStringFog.decode(""), bean2.threeAmountRolling ?: NPStringFog.decode("")), days >= 3))
            add(TaskGridBean(R.string.累积四天.xmlToString(), dealCouponsAndCoin(
                    bean2.fourCoupan ?: NPStringFog.decode(""), bean2.fourAmountRolling ?: NPStringFog.decode("")), days >= 4))
            add(TaskGridBean(R.string.累积五天.xmlToString(), dealCouponsAndCoin(
                    bean2.fiveCoupan ?: NPStringFog.decode(""), bean2.fiveAmountRolling ?: NPStringFog.decode("")), days >= 5))
            add(TaskGridBean(R.string.累积六天.xmlToString(), dealCouponsAndCoin(
                    bean2.sixCoupan ?: NPStringFog.decode(""), bean2.sixAmountRolling ?: NPStringFog.decode("")), days >= 6))
            add(TaskGridBean(R.string.累积七天.xmlToString(), dealCouponsAndCoin(
                    bean2.sevenCoupan ?: NPStringFog.decode(""), bean2.sevenAmountRolling ?: NPStringFog.decode("")), days >= 7))
            add(TaskGridBean(R.string.全勤奖.xmlToString(), dealCouponsAndCoin(
                    bean2.fullCoupanTitle ?: NPStringFog.decode(""), bean2.fullAmountRolling ?: NPStringFog.decode("")), days >= 7))
        }
        // This section and its title show only for one isDaily value and are hidden otherwise,
        // though list2 is still built and assigned.
        viewBinding.tvHintTitle3.visibleGone(bean1.isDaily == "")
        viewBinding.recycler3.visibleGone(bean1.isDaily == "")

        // 任务进度
        val list3 = mutableListOf<TaskDetailProgressBean>()
        val min = R.string.分钟.xmlToString()
        val mins = R.string.分钟s.xmlToString()
        val c = R.string.次.xmlToString()
        val cs = R.string.次s.xmlToString()
        val tiao = R.string.条.xmlToString()
        val dan2 = R.string.单2.xmlToString()
        val ge = R.string.个.xmlToString()
        val dan3 = R.string.单3.xmlToString()
        val p = R.string.人.xmlToString()
        val ps = R.string.人s.xmlToString()
        val manualGetAward = R.string.手动领取奖励.xmlToString()
        val autoGetAward = R.string.奖励自动发放.xmlToString()
        // The spacer placed between a number and its unit depends on whether the device language
        // is Chinese.
        val negative = if (DateUtil.isZH_CN()) {
            NPStringFog.decode("")
        } else {
            NPStringFog.decode("")
        }

        // 发放方式
        val builder = StrBuilder().apply {
            append(R.string.发放方式.xmlToString()).append("").append(manualGetAward)
        }
        // 累积/今日邀请好友
        if (bean1.modeType == "") {
            builder.append(NPStringFog.decode("")).append(
                    if (bean1.isDaily == "") R.string.累积邀请好友.xmlToString() else R.string.今日邀请好友.xmlToString()
            ).append("").append(bean1.memberInviteTotal)
                    .append(negative).append(if (bean1.memberInviteTotal.toIntMy() > 1) ps else p)
        }
        // Whether the reward has already been received. After a successful claim this reads the
        // flag the award observer set on mTaskBean, because bean1 is that same object on refills.
        val isDone = bean1.isReceiveAward == NPStringFog.decode("")

        // Adds a progress row only for targets that parse above zero. The title picks the
        // accumulated or current wording by isDaily, and the member's own value is passed as
        // progress with the task target.
        when (bean1.modeType) {
            "" -> {
                val isValAmount = bean1.rechargeAmount.toDoubleMy()
                val isValTimes = bean1.rechargeTimes.toIntMy()
                // 累积充值成功金额
                if (isValAmount > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积充值成功金额.xmlToString()
                    } else {
                        R.string.当前充值成功金额.xmlToString()
                    }
                    // The amount unit is a fixed string and units is empty, so a value above 1
                    // drops the unit. For example, a target of "200" is written with the empty
                    // plural form.
                    list3.add(dealProgressTitle(isDone, title, NPStringFog.decode(""), "",
                            bean1.dailyRecharge ?: NPStringFog.decode(""),
                            bean1.rechargeAmount ?: NPStringFog.decode(""), negative))
                }
                // 累积充值成功次数
                if (isValTimes > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积充值成功次数.xmlToString()
                    } else {
                        R.string.当前充值成功次数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, c, cs,
                            bean1.dailyRechargeTimes ?: NPStringFog.decode(""),
                            bean1.rechargeTimes ?: NPStringFog.decode(""), negative))
                }
            }
            NPStringFog.decode("") -> {
                val isValAmount = bean1.betsAmount.toDoubleMy()
                val isValTimes = bean1.betsTimes.toIntMy()
                // 累积投注成功金额
                if (isValAmount > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积投注成功金额.xmlToString()
                    } else {
                        R.string.当前投注成功金额.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, NPStringFog.decode(""), "",
                            bean1.memberBetsAmount ?: NPStringFog.decode(""),
                            bean1.betsAmount ?: NPStringFog.decode(""), negative))
                }
                // 累积投注成功单数
                if (isValTimes > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积投注成功单数.xmlToString()
                    } else {
                        R.string.当前投注成功单数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, dan2, dan3,
                            bean1.memberBetsTimes ?: NPStringFog.decode(""),
                            bean1.betsTimes ?: NPStringFog.decode(""), negative))
                }
            }
            "" -> {
                // 累积/今日邀请有效好友
                if (bean1.inviteNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积邀请有效好友.xmlToString()
                    } else {
                        R.string.今日邀请有效好友.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, p, ps,
                            bean1.memberInviteNums ?: NPStringFog.decode(""),
                            bean1.inviteNums ?: NPStringFog.decode(""), negative))
                }
            }
            NPStringFog.decode("") -> {
                // 累积观看时长
                if (bean1.liveSeeMinites.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积观看时长.xmlToString()
                    } else {
                        R.string.当前观看时长.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, min, mins,
                            bean1.memberLiveSeeMinites ?: NPStringFog.decode(""),
                            bean1.liveSeeMinites ?: NPStringFog.decode(""), negative))
                }
                // 累积送礼金额
                if (bean1.liveGiftAmount.toDoubleMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积送礼金额.xmlToString()
                    } else {
                        R.string.当前送礼金额.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, NPStringFog.decode(""), "",
                            bean1.memberLiveGiftAmount ?: NPStringFog.decode(""),
                            bean1.liveGiftAmount ?: NPStringFog.decode(""), negative))
                }
                // 累积房费金额
                if (bean1.liveRoomAmount.toDoubleMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积房费金额.xmlToString()
                    } else {
                        R.string.当前房费金额.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, NPStringFog.decode(""), "",
                            bean1.memberLiveRoomAmount ?: NPStringFog.decode(""),
                            bean1.liveRoomAmount ?: NPStringFog.decode(""), negative))
                }
                // 累积发送消息
                if (bean1.liveMsgNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积发送消息.xmlToString()
                    } else {
                        R.string.当前发送消息.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, tiao, tiao,
                            bean1.memberLiveMsgNums ?: NPStringFog.decode(""),
                            bean1.liveMsgNums ?: NPStringFog.decode(""), negative))
                }
            }
            "" -> {
                // 累积跟单金额
                if (bean1.followBetsAmount.toDoubleMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积跟单金额.xmlToString()
                    } else {
                        R.string.当前跟单金额.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, NPStringFog.decode(""), "",
                            bean1.memberFollowBetsAmount ?: NPStringFog.decode(""),
                            bean1.followBetsAmount ?: NPStringFog.decode(""), negative))
                }
                // 累积跟单单数
                if (bean1.followBetsTimes.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积跟单单数.xmlToString()
                    } else {
                        R.string.当前跟单单数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, dan2, dan3,
                            bean1.memberFollowBetsTimes ?: NPStringFog.decode(""),
                            bean1.followBetsTimes ?: NPStringFog.decode(""), negative))
                }
            }
            NPStringFog.decode("") -> {
                // 累积发帖数量
                if (bean1.postsNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积发帖数量.xmlToString()
                    } else {
                        R.string.当前发帖数量.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, ge, ge,
                            bean1.memberPostsNums ?: NPStringFog.decode(""),
                            bean1.postsNums ?: NPStringFog.decode(""), negative))
                }
                // 累积评论数
                if (bean1.postsCommentNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积评论数.xmlToString()
                    } else {
                        R.string.当前评论数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, tiao, tiao,
                            bean1.memberPostsCommentNums ?: NPStringFog.decode(""),
                            bean1.postsCommentNums ?: NPStringFog.decode(""), negative))
                }
                // 累积点赞数
                if (bean1.postsLikeNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积点赞数.xmlToString()
                    } else {
                        R.string.当前点赞数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, ge, ge,
                            bean1.memberPostsLikeNums ?: NPStringFog.decode(""),
                            bean1.postsLikeNums ?: NPStringFog.decode(""), negative))
                }
                // 累积观看数
                if (bean1.postsSeeNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积观看数.xmlToString()
                    } else {
                        R.string.当前观看数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, ge, ge,
                            bean1.memberPostsSeeNums ?: NPStringFog.decode(""),
                            bean1.postsSeeNums ?: NPStringFog.decode(""), negative))
                }
            }
            "" -> {
                // Target flags come from bindInfo and achieved flags from memberBindInfo, each as
                // 1 or 0. With phone required (1) and bound (1), dealProgressTitle sees 1 >= 1 and
                // shows complete; with phone unbound (0) it shows 0 of 1 and a ratio of 0.
                val split: List<String> = bean1.bindInfo?.split(NPStringFog.decode("")) ?: ArrayList()
                val hasBindPhone = if (split.isNotEmpty() && split[0] == NPStringFog.decode("")) 1 else 0
                val hasBindCard = if (split.size > 1 && split[1] == NPStringFog.decode("")) 1 else 0
                val hasBindVirtral = if (split.size > 2 && split[2] == NPStringFog.decode("")) 1 else 0
                val splitRes: List<String> = bean1.memberBindInfo?.split(NPStringFog.decode("")) ?: ArrayList()
                val hasBindPhoneRes = if (splitRes.isNotEmpty() && splitRes[0] == NPStringFog.decode("")) 1 else 0
                val hasBindCardRes = if (splitRes.size > 1 && splitRes[1] == NPStringFog.decode("")) 1 else 0
                val hasBindVirtralRes = if (splitRes.size > 2 && splitRes[2] == NPStringFog.decode("")) 1 else 0

                if (hasBindPhone > 0) {
                    // 绑定手机
                    list3.add(dealProgressTitle(isDone, R.string.绑定手机.xmlToString(),
                            NPStringFog.decode(""), "",
                            hasBindPhoneRes.toString(), hasBindPhone.toString(), negative))
                }
                if (hasBindCard > 0) {
                    // 绑定银行卡
                    list3.add(dealProgressTitle(isDone, R.string.绑定银行卡.xmlToString(),
                            NPStringFog.decode(""), "",
                            hasBindCardRes.toString(), hasBindCard.toString(), negative))
                }
                if (hasBindVirtral > 0) {
                    // 绑定虚拟币地址
                    list3.add(dealProgressTitle(isDone, R.string.绑定虚拟币地址.xmlToString(),
                            NPStringFog.decode(""), "",
                            hasBindVirtralRes.toString(), hasBindVirtral.toString(), negative))
                }
            }
            NPStringFog.decode("") -> {
                // 提现单数
                if (bean1.withdrawNums.toIntMy() > 0) {
                    val title: String = if (bean1.isDaily == "") {
                        R.string.累积提现单数.xmlToString()
                    } else {
                        R.string.提现单数.xmlToString()
                    }
                    list3.add(dealProgressTitle(isDone, title, dan2, dan3,
                            bean1.memberWithdrawNums ?: NPStringFog.decode(""),
                            bean1.withdrawNums ?: NPStringFog.decode(""), negative))
                }
            }
        }

        // Assigned only after the progress branch, but the builder was finished before it, so the
        // text is fixed by this point.
        viewBinding.tvAwardType.text = builder

        // The tick drawable is used only for a received reward. null clears any drawable left on
        // the button by an earlier fill.
        val images = if (isDone) {
            ResourceUtils.getDrawable(com.alnonia.module_member.R.drawable.icon_task_ok_green)
        } else {
            null
        }

        // The button has three states. Received shows the sent text and the time from
        // bean1.createTime. Goal reached but not received shows a text chosen by activityStatus.
        // Any other case hides both the button and the time label.
        if (isDone) {
            // 已发放
            viewBinding.tvAwardSendOK.visible()
            viewBinding.tvAwardSendTime.visible()
            viewBinding.tvAwardSendOK.setOnClickListener(null)
            viewBinding.tvAwardSendOK.setText(R.string.奖励已发放.xmlToString())
            viewBinding.tvAwardSendOK.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            viewBinding.tvAwardSendOK.setCompoundDrawablesWithIntrinsicBounds(images, null, null, null)
            viewBinding.tvAwardSendTime.setText(
                    R.string.发放时间.xmlToString() + "" +
                            TimeUtils.millis2String(bean1.createTime.toLongMy(),
                            DateUtil.formatOverallSeven())
            )
        } else if (bean1.isAchieveGoal == NPStringFog.decode("") && bean1.isReceiveAward == "") {
            // 达到目标，未发放。是否可领取
            viewBinding.tvAwardSendOK.visible()
            viewBinding.tvAwardSendTime.gone()

            // An ended or not-yet-started activity drops the click listener. So a tap is possible
            // only in the running branch, and only when the base condition is met.
            if (bean1.activityStatus == "") {
                // 活动已结束
                viewBinding.tvAwardSendOK.setOnClickListener(null)
                viewBinding.tvAwardSendOK.setText(R.string.活动已结束.xmlToString())
            } else if (bean1.activityStatus == NPStringFog.decode("")) {
                // 活动未开始
                viewBinding.tvAwardSendOK.setOnClickListener(null)
                viewBinding.tvAwardSendOK.setText(R.string.活动未开始.xmlToString())
            } else {
                // 活动进行中
                val isAchieveBase = bean1.isAchieveBase == NPStringFog.decode("")
                if (isAchieveBase) {
                    // The claim uses bean1.id rather than mTaskId; a null id makes the tap do
                    // nothing. The result reaches the getAwardLiveData observer registered in
                    // registerObserve.
                    viewBinding.tvAwardSendOK.click {
                        // 领取奖励
                        mViewModel.getAward(bean1.id ?: return@click)
                    }
                    viewBinding.tvAwardSendOK.setText(R.string.点击领取奖励.xmlToString())
                } else {
                    viewBinding.tvAwardSendOK.setText(R.string.不满足参与条件.xmlToString())
                }
            }

            // Colour and drawable are applied after all three activity-status cases, so they share
            // the same look; images is null in this branch, which clears the tick.
            viewBinding.tvAwardSendOK.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            viewBinding.tvAwardSendOK.setCompoundDrawablesWithIntrinsicBounds(images, null, null, null)
        } else {
            // 没达到目标条件 and 没领取
            viewBinding.tvAwardSendOK.gone()
            viewBinding.tvAwardSendTime.gone()
        }

        // 标记第一个、最后一个item
        list.firstOrNull()?.isFirst = true
        list1.firstOrNull()?.isFirst = true
        list2.firstOrNull()?.isFirst = true

        list.lastOrNull()?.isLast = true
        list1.lastOrNull()?.isLast = true
        list2.lastOrNull()?.isLast = true

        // Each adapter gets the new list, then a full refresh follows, which is why
        // NotifyDataSetChanged is suppressed on this method.
        multiAdapter1.items = list
        multiAdapter2.items = list1
        multiAdapter3.items = list2
        multiAdapter4.items = list3

        multiAdapter1.notifyDataSetChanged()
        multiAdapter2.notifyDataSetChanged()
        multiAdapter3.notifyDataSetChanged()
        multiAdapter4.notifyDataSetChanged()

        // 是否显示任务进度
        viewBinding.recycler4.visibleGone(list3.isNotEmpty())

        // 活动描述
        val activityContent = bean2.activityContent ?: NPStringFog.decode("")
        if (activityContent.startsWith(NPStringFog.decode("")) && activityContent.endsWith(NPStringFog.decode(""))) {
            viewBinding.webViewDes.loadHtml(activityContent)
            viewBinding.webViewDes.visible()
            viewBinding.tvDes.gone()
        } else {
            viewBinding.tvDes.text = activityContent.ifBlank { R.string.无.xmlToString() }
            viewBinding.webViewDes.gone()
            viewBinding.tvDes.visible()
        }
    }

    /**
     * Builds one reward description from coupon and coin strings. Blank inputs contribute nothing,
     * so two blank inputs return an empty string. The result is used by the reward row in list1
     * and by every day row in list2.
     */
    private fun dealCouponsAndCoin(coupons: String, coin: String): String {
        val percent = R.string.x倍打码量.xmlToString()
        val builder = StringBuilder()

        if (coupons.isNotBlank()) {
            // Coupon titles are split and rejoined after the coupon prefix, so the count of titles
            // is kept and only the separator changes.
            val split = coupons.split(NPStringFog.decode(""))
            builder.append(R.string.抵扣券.xmlToString()) // 给前缀
                    .append(NPStringFog.decode(""))
                    .append(split.joinToString(NPStringFog.decode("")))
        }

        if (coin.isNotBlank()) {
            // A separator goes between the coupon part and the coin part only when the coupon part
            // produced text.
            if (builder.isNotBlank()) {
                builder.append(NPStringFog.decode(""))
            }
            // The coin string splits into positions: index 0 is a bonus amount and index 1 is a
            // rolling multiple. Each is written only when it parses above zero, and later
            // positions are ignored. For example, parts "50" and "3" give 50 with the bonus label,
            // then the percent format filled with "3".
            val split = coin.split(NPStringFog.decode(""))
            split.forEachIndexed { index, s ->
                if (index == 0) {
                    // 彩金
                    if (s.toDoubleMy() > 0) {
                        builder.append(s)
                        DateUtil.isZH_CN()
                        builder.append(NPStringFog.decode(""))
                        builder.append(R.string.彩金.xmlToString())
                    }
                }
                if (index == 1) {
                    // 打码量
                    if (s.toDoubleMy() > 0) {
                        builder.append(NPStringFog.decode(""))
                        builder.append(String.format(percent, s))
                        builder.append(NPStringFog.decode(""))
                    }
                }
            }

        }

        return builder.toString()
    }

    // return 任务进度
    private fun dealProgressTitle(
            isDone: Boolean,
            progressText: String,        // 前缀
            unit: String,                // 单位
            units: String,
            progress: String,            // 完成进度
            targetAmount: String,        // 设置的目标
            dotStr: String,
    ): TaskDetailProgressBean {
        // Builds a progress row: the title, then a status, then a target with its unit. The row
        // also carries a ratio from 0 to 1 for the bar and the isDone flag for the item binder.
        val builder = SpannableStringBuilder()
        builder.append(progressText).append(NPStringFog.decode(""))
        val color = NPStringFog.decode("")
        // A received reward reads as completed whatever the numbers say. The ratio below is still
        // computed from the numbers, so a received task at 30 of 100 shows completed text with a
        // 0.3 ratio.
        if (isDone) {
            builder.append(SpanUtils.getSpanSimple(R.string.已完成.xmlToString(),
                    ColorUtil.parseColor(color)))
        } else {
            // 完成多少
            if (targetAmount.toDoubleMy() == 0.0) {
                builder.append(SpanUtils.getSpanSimple(R.string.已完成.xmlToString(),
                        ColorUtil.parseColor(color)))
            } else if (progress.toDoubleMy() >= targetAmount.toDoubleMy()) {
                builder.append(SpanUtils.getSpanSimple(R.string.已完成.xmlToString(),
                        ColorUtil.parseColor(color)))
            } else {
                // Unfinished progress shows the raw progress string in a second colour. Its unit
                // turns plural only when progress parses above 1, so "1" takes unit and "2" takes
                // units.
                builder.append(SpanUtils.getSpanSimple(
                        progress + dotStr + if (progress.toDoubleMy() > 1) units else unit,
                        ColorUtil.parseColor(NPStringFog.decode(""))))
            }
        }
        // The target part picks its unit the same way from the target value. For example, progress
        // "30" with target "100" and the unit for times reads as 30 plus the plural unit, then a
        // separator and 100 with the plural unit.
        builder.append(NPStringFog.decode("")).append(targetAmount).append(dotStr).append(if (targetAmount.toDoubleMy() > 1) units else unit)
        // The ratio is 1.0 when the target is zero or reached, and otherwise progress over target
        // as floats. For example, 30 / 100 gives 0.3.
        return TaskDetailProgressBean(builder,
                if (targetAmount.toDoubleMy() == 0.0) {
                    1.0f
                } else if (progress.toDoubleMy() >= targetAmount.toDoubleMy()) {
                    1.0f
                } else {
                    progress.toFloatMy() / targetAmount.toFloatMy()
                }, isDone)
    }

    // 显示领取奖励成功弹窗
    private fun showGetAwardSucDialog(bean: TaskAwardBean) {
        // 防止重复弹出
        if (hasShowDialog) {
            // Only one award dialog may be open at a time. A second success that arrives while the
            // dialog is showing is dropped without being queued.
            return
        }
        hasShowDialog = true

        // The dialog body starts with a heading span. Each coupon name is then added as its own
        // line with a coupon prefix in an emphasised span.
        val builder = SpannableStringBuilder()
        builder.append(SpanUtils.getSpanSimple(R.string.获得奖励.xmlToString(),
                ColorUtil.parseColor(NPStringFog.decode("")),
                false))

        val names = bean.name
        names.forEach {
            builder.append(NPStringFog.decode(""))
                    .append(R.string.卡券2.xmlToString())
                    .append(SpanUtils.getSpanSimple(it,
                            ColorUtil.parseColor(NPStringFog.decode("")),
                            true))
        }
        // The bonus line appears only when amount parses above zero, and it is prefixed with a
        // plus sign.
        if (bean.amount.toDoubleMy() > 0) {
            builder.append(NPStringFog.decode(""))
                    .append(R.string.彩金2.xmlToString())
                    .append(NPStringFog.decode(""))
                    .append(SpanUtils.getSpanSimple(
                            "+".plus(bean.amount ?: NPStringFog.decode("")),
                            ColorUtil.parseColor(""),
                            true))
        }

        // The full-attendance section and its heading appear only when there are extra coupon
        // names or a full-attendance amount above zero. Inside it, the same rules apply as for the
        // main rewards.
        if (bean.nameExt.isNotEmpty() || bean.fullAmount.toDoubleMy() > 0) {
            builder.append(NPStringFog.decode(""))
            builder.append(SpanUtils.getSpanSimple(
                    R.string.满勤奖额外奖励.xmlToString(),
                    ColorUtil.parseColor(NPStringFog.decode("")),
                    false))

            bean.nameExt.forEach {
                builder.append(NPStringFog.decode(""))
                        .append(R.string.卡券2.xmlToString())
                        .append(SpanUtils.getSpanSimple(it,
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                true))
            }

            if (bean.fullAmount.toDoubleMy() > 0) {
                builder.append(NPStringFog.decode(""))
                        .append(R.string.彩金2.xmlToString())
                        .append(NPStringFog.decode(""))
                        .append(SpanUtils.getSpanSimple(
                                "+".plus(bean.fullAmount ?: NPStringFog.decode("")),
                                ColorUtil.parseColor(""),
                                true))
            }
        }

        // The dialog can close only through its confirm button: cancel is hidden, outside touches
        // are ignored and back is disabled.
        NoticeDialog.newInstance().apply {
            title = R.string.奖励发放通知.xmlToString()
            content = builder
            confirmText = R.string.确认.xmlToString()
            lineMultiplier = 1.2f
            showCancel = false
            contentColor = ColorUtil.parseColor(NPStringFog.decode(""))
            jsonName1 = NPStringFog.decode("")
            jsonName2 = NPStringFog.decode("")

            // Clearing the flag on dismiss lets the next successful claim show a new dialog.
            dismissCallback = {
                hasShowDialog = false
            }

            confirmCallback = {}
            cancelCallback = {}

            mGravity = Gravity.CENTER
            // Width is a fixed share of the screen width, truncated by toInt. For example, on a
            // 1080-pixel-wide screen it gives 840 pixels.
            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            canTouchOutside = false
            isCancelable = false

        }.show(childFragmentManager)
    }

    /**
     * Guard for showGetAwardSucDialog. It is set when the dialog is built and cleared only by the
     * dialog's dismiss callback.
     */
    private var hasShowDialog = false

}
