/*
 * Shows the detail page of one plan or follow order, with its header figures, its bet list, one
 * draw-result row for lottery bets and a list of followers. startFragment packs an order type,
 * plan id and play type into arguments and opens the fragment inside FragmentParentActivity.
 * initCenterView reads orderType, wires the adapters and registers the LiveData observers.
 * lazyInit then asks OrderRecordViewModel for the order. When the order arrives, setViewData fills
 * the views and requestDetailsList asks one of two view models for the bets, choosing by
 * smallPlayType. orderType is shared state: 1 is the default, and 2 is marked in the comments as
 * 跟单. It decides which labels, order numbers and requests are used.
 */
package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.local.CpVNNumBean
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentOrderDetailsBinding
import com.alnonia.module_member.item.CpOpen6HItem
import com.alnonia.module_member.item.CpOpenAnimalItem
import com.alnonia.module_member.item.CpOpenDigitalItem
import com.alnonia.module_member.item.CpOpenItem
import com.alnonia.module_member.item.CpOpenVNItem
import com.alnonia.module_member.main2.viewmodel.SportOrderViewModel
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.user.adapter.FollowOrderAdapter
import com.alnonia.module_member.user.adapter.UserHomeFootballPlanAdapter
import com.alnonia.module_member.user.adapter.UserHomeGrounderPlanAdapter
import com.alnonia.module_member.user.adapter.UserHomeLotteryPlanAdapter
import com.alnonia.module_member.user.viewmodel.OrderRecordViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.TuiDanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.loadDrawable
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils
import rdc.live.common.util.StringUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.common.widget.DrawableTextView
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * The screen runs in two phases: initCenterView prepares views and observers, and lazyInit starts
 * the first request; nearly all later work happens inside observer callbacks.
 */
class OrderDetailsFragment : CommBindFragment<FragmentOrderDetailsBinding>() {
    /**
     * Holds at most one Item, the draw result built from the first lottery bet; initCenterView
     * picks one of five binders for it.
     */
    private val mListAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * LazyThreadSafetyMode.NONE creates the view model without locking, so the first read must
     * happen on one thread; ViewModelProvider(this) scopes each model to this fragment.
     */
    private val followOrderModel: TuiDanViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TuiDanViewModel::class.java]
    }

    private val lotteryModel: SportOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SportOrderViewModel::class.java]
    }

    internal val viewModel: OrderRecordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[OrderRecordViewModel::class.java]
    }
    /**
     * Shows bets of the three bean types registered in initAdapterItem; each observer replaces its
     * whole item list.
     */
    private val planAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val followAdapter: FollowOrderAdapter = FollowOrderAdapter()
    /**
     * Stays 1 until initCenterView overwrites it from the arguments; lazyInit, setViewData and
     * requestDetailsList all branch on it.
     */
    private var orderType = 1

    companion object {
        /**
         * Lives in the companion, so one timestamp is shared by every call of startFragment for
         * the life of the process.
         */
        private var lastClickTime: Long = 0L
        private const val paramsType = ""
        private const val paramsKey = ""
        private const val playType = ""

        /**
         * Returns without navigating when the top activity already hosts this fragment, or when
         * the last accepted call was under 2000 ms ago. Example: accepted at t=1000, a call at
         * t=2500 is dropped (1500 < 2000), and a call at t=3100 opens the page.
         */
        fun startFragment(
            context: Context?,
            orderType: Int = 1,
            planId: String? = null,
            smallPlayType: String? = null,
        ) {
            val topActivity = ActivityUtils.getTopActivity()
            //如果当前已是订单详情，就不继续跳转
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == OrderDetailsFragment::class.java.name) {
                return
            }
            // 避免多次重复点击
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            // Set only once both checks have passed, so dropped calls do not extend the 2-second
            // window.
            lastClickTime = System.currentTimeMillis()
            val intent = Bundle()

            // A null planId or smallPlayType is not written, so getString in lazyInit reads null
            // for it.
            planId?.let { intent.putString(paramsKey, it) }
            smallPlayType?.let { intent.putString(playType, it) }
            intent.putInt(paramsType, orderType)
            FragmentParentActivity.startFragment(context, OrderDetailsFragment::class.java, intent)
        }
    }

    /**
     * Copies the bet's series tag, lottery id, issue, number, icon and name into an Item. It also
     * attaches parsed numbers when CPUtils2.是否是越南彩 accepts the series tag and lottery id.
     */
    private fun createItem(lottery: BetRecordBean): rdc.live.coremodel.datamodel.http.entities.member.game.Item {
        val item = rdc.live.coremodel.datamodel.http.entities.member.game.Item(
            lottery.seriesTag,
            lottery.lotteryId,
            lottery.issue,
            lottery.lotteryNo,
            lottery.lotteryIcon,
            lottery.lotteryName
        )

        if (CPUtils2.是否是越南彩(lottery.seriesTag ?: NPStringFog.decode(""), lottery.lotteryId ?: NPStringFog.decode(""))) {
            lottery.lotteryNo?.let {
                // lotteryNo must be a JSON array of strings; each array element becomes one
                // NumExpandBean built from its characters. Example: a two-element array gives two
                // entries, kept in the same order.
                val beans = GsonUtils.fromJson<List<String>>(
                    it,
                    object : TypeToken<List<String>>() {}.type
                )

                val temps: MutableList<NumExpandBean> = java.util.ArrayList<NumExpandBean>()
                for (i in beans.indices) {
                    val split = beans[i]
                    val ch = ArrayList<String>()
                    for (j in split.indices) {
                        if (split[j].toString() != NPStringFog.decode("")) {
                            if (split[j].toString() == NPStringFog.decode("")) {
                                ch.add(NPStringFog.decode(""))
                            } else {
                                ch.add(split[j].toString())
                            }
                        }
                    }

                    temps.add(NumExpandBean(false, ch))
                }
                // Runs only when lotteryNo is non-null; otherwise the item keeps only the raw
                // fields and obj is not set.
                item.obj = CpVNNumBean(id = GameSeriesType._越南系列.id, numbers = temps)
            }
        }
        return item
    }

    /**
     * Lets one adapter render lottery, football and PM bets. It is called first in initCenterView,
     * before any observer can assign items of these types.
     */
    private fun initAdapterItem() {
        planAdapter.register(BetRecordBean::class.java, UserHomeLotteryPlanAdapter())
        planAdapter.register(
            SportOrderDetailBean.RecordListBean::class.java,
            UserHomeFootballPlanAdapter()
        )
        planAdapter.register(
            HistoryPmItemsBean::class.java,
            UserHomeGrounderPlanAdapter()
        )
    }

    /**
     * Read from the arguments in lazyInit. The empty-state retry uses it again to repeat the
     * request.
     */
    var planId: String? = null
    private var smallPlayType: String? = null

    /**
     * Uses the smallPlayType taken from the arguments, not bean.smallPlayType. The 6H types ask
     * viewModel for lottery bets by plan id and order number. 竞彩足球 asks lotteryModel for the order
     * detail. FB and 9B PM ask viewModel for follow bets. For any other value no request is made
     * and the plan list stays empty.
     */
    private fun requestDetailsList(bean: TuiDanOrderListBean) {
        when {
            smallPlayType == CpEnumType._香港6H.id || smallPlayType == CpEnumType._新澳门6H.id -> {
                viewModel.getLotteryBettingList(bean.planId, bean.orderNo)
            }

            smallPlayType == GameSeriesType._竞彩足球.id -> {
                // For type 1 the order's own number is used. Otherwise the number comes from
                // guruOrderInfo, and it is null when guruOrderInfo is null.
                val orderNo = if (orderType == 1) {
                    bean.orderNo
                } else {
                    bean.guruOrderInfo?.orderNo
                }
                lotteryModel.orderDetail(orderNo)
            }

            smallPlayType == GameSeriesType._FB体育.id || smallPlayType == GameSeriesType._9B体育_PM数据源.id -> {
                // A null orderNoList is sent as an empty list.
                viewModel.getFollowBettingList(bean.orderNoList ?: mutableListOf())
            }
        }
    }

    private fun setViewData(bean: TuiDanOrderListBean) {
        // The follower list is requested only for type 1. The 跟单用户列表 observer shows its section
        // only when data is non-empty.
        if (orderType == 1) {
            followOrderModel.followOrderUser(bean.planId)
        }

        with(viewBinding) {
            iconView.setImageResource(TuiDanUtils.getIconByName(bean.smallPlayType ?: NPStringFog.decode("")))
            titleTypeView.setText(TuiDanUtils.getNameByChildThird(bean.smallPlayType ?: NPStringFog.decode("")))
            // isSettlement picks between the two status strings.
            settlementStatus.setText(if (bean.isSettlement) R.string.已结算.xmlToString() else R.string.未结算.xmlToString())
            moneyView.setText(bean.finalProfitCurrency)
            labelOneView.setText(bean.betInformation)
            labelFiveView.setText(bean.betCurrency)
            labelFiveView.loadDrawable(bean.iconType, padding = 12)
            // createTime() is passed as milliseconds to TimeUtils.millis2String with the pattern
            // from DateUtil.formatOverallData().
            timeView.setText(TimeUtils.millis2String(bean.createTime(), DateUtil.formatOverallData()))
            winningAmountView.setText(
                String.format(
                    R.string.中奖金额.xmlToString() + NPStringFog.decode(""), bean.gainCurrency
                )
            )
            profitAndLossView.setText(
                String.format(
                    R.string.跟单金额.xmlToString() + NPStringFog.decode(""), bean.followAmountCurrency
                )
            )

            rebateOneView.setText(
                String.format(
                    R.string.跟单佣金.xmlToString(), bean.guruCommission2
                )
            )
            earningsView.setText(
                String.format(
                    R.string.自购盈亏.xmlToString() + NPStringFog.decode(""), bean.selfPurchasedCurrency
                )
            )

            copyTradingView.setText(
                String.format(
                    R.string.跟单盈亏.xmlToString() + NPStringFog.decode(""), bean.followCurrency
                )
            )

            labelFourView.setText(
                String.format(
                    R.string.平台佣金.xmlToString() + NPStringFog.decode(""), bean.platformBountyCurrency
                )
            )

            labelThreeView.setText(
                String.format(
                    R.string.注单号.xmlToString() + NPStringFog.decode(""), bean.orderNo
                )
            )
            labelTowView.setText(
                String.format(
                    R.string.投注金额.xmlToString() + NPStringFog.decode("") + R.string.佣金.xmlToString() + NPStringFog.decode(""),
                    bean.commissionRate
                )
            )
            copyView.setOnClickListener {
                ClipboardUtils.copyText(bean.orderNo)
                R.string.复制成功.xmlToast()
            }

            // For the three sports types, the current constraints of bodyLayout are cloned. Then
            // gameResultView is made visible, wanView gets a horizontal weight of 2.5, and the set
            // is applied back. Other types keep the layout and only relabel wanView.
            if (bean.smallPlayType == GameSeriesType._竞彩足球.id || bean.smallPlayType == GameSeriesType._9B体育_PM数据源.id || bean.smallPlayType == GameSeriesType._FB体育.id) {
                val set = ConstraintSet()
                set.clone(bodyLayout)
                set.setVisibility(com.alnonia.module_member.R.id.gameResultView, ConstraintSet.VISIBLE)
                set.setHorizontalWeight(com.alnonia.module_member.R.id.wanView, 2.5f)
                set.applyTo(bodyLayout)
            } else {
                wanView.setText(R.string.玩法.xmlToString())
            }
            //如果是跟单
            if (orderType == 2) {
                copyTradingView.setText(
                    String.format(
                        R.string.跟单佣金.xmlToString(),
                        bean.followBountyCurrency
                    )
                )
                profitAndLossView.setText(
                    String.format(
                        R.string.佣金比例.xmlToString() + NPStringFog.decode(""),
                        "${bean.followerCommissionRate}"
                    )
                )
                earningsView.setText(
                    String.format(
                        R.string.跟单盈亏.xmlToString() + NPStringFog.decode(""),
                        bean.profitAmount2
                    )
                )
                labelFiveView.setText(bean.orderAmountCurrency)
                labelTowView.setText(R.string.跟单金额.xmlToString())


                //显示自己购买的数据
                SpannUtils.getBuilder(planTitle)
                    .append("${NPStringFog.decode("")}${bean.guruOrderInfo?.guruNickname})")
                    .setTextColor(R.color.color_666666.xmlToColor())
                    .setTextSize(12)
                    .build()
                // Each block appends a value, a line break and a label. The colour and size calls
                // that follow apply to the segment appended just before them.
                SpannUtils.getBuilder(ownMoneyView)
                    .append("${bean.guruOrderInfo?.betCurrency}\n")
                    .append(R.string.自购金额.xmlToString())
                    .setTextColor(R.color.color_999999.xmlToColor())
                    .build()
                SpannUtils.getBuilder(ownWinnView)
                    .append("${bean.guruOrderInfo?.gainCurrency}\n")
                    .append(R.string.中奖金额.xmlToString())
                    .setTextColor(R.color.color_999999.xmlToColor())
                    .build()
                SpannUtils.getBuilder(ownProfitLossView)
                    .append("${bean.guruOrderInfo?.selfPurchasedCurrency}\n")
                    .append(R.string.自购盈亏.xmlToString())
                    .setTextColor(R.color.color_999999.xmlToColor())
                    .build()
                SpannUtils.getBuilder(ownRateView)
                    .append("${bean.guruOrderInfo?.selfPurchasedRate}${NPStringFog.decode("")}")
                    .append(R.string.自购盈利率.xmlToString())
                    .setTextColor(R.color.color_999999.xmlToColor())
                    .build()
            }
        }
    }

    /**
     * Must set orderType before lazyInit runs, because lazyInit chooses its request by it and
     * would otherwise see the default 1.
     */
    override fun initCenterView() {
        super.initCenterView()
        initAdapterItem()
        orderType = requireArguments().getInt(paramsType)
        //如果是跟单，需要显示跟单的相关数据，不需要显示代理的
        if (orderType == 2) {
            with(viewBinding) {
                rebateOneView.gone()
                labelFourView.gone()
            }
        }
        with(viewBinding) {
            followRecyclerView.adapter = followAdapter
            planListView.adapter = planAdapter
            toolbarView.titleName.setText(R.string.订单详情.xmlToString())
            // Loading stays on screen until orderDetailData emits, which switches to content or
            // empty.
            stateLayout.showLoading(this@OrderDetailsFragment)
            toolbarView.ivBack.click {
                requireActivity().finish()
            }
        }

        // The linker tests the predicates in order, and the first match wins. Example: data
        // accepted by both 是否是六合彩 and 是否是越南彩 is drawn with CpOpen6HItem. Anything that matches
        // none falls to CpOpenItem.
        mListAdapter
            .register(rdc.live.coremodel.datamodel.http.entities.member.game.Item::class)
            .to(
                CpOpen6HItem(),
                CpOpenVNItem(),
                CpOpenDigitalItem(),
                CpOpenAnimalItem(),
                CpOpenItem()
            ).withKotlinClassLinker { _, data ->
                when {
                    CPUtils2.是否是六合彩(data.seriesTag, data.lotteryId) -> CpOpen6HItem::class
                    CPUtils2.是否是越南彩(data.seriesTag, data.lotteryId) -> CpOpenVNItem::class
                    CPUtils2.是否是数字货币(data.seriesTag, data.lotteryId) -> CpOpenDigitalItem::class
                    CPUtils2.是否是动物会(data.seriesTag, data.lotteryId) -> CpOpenAnimalItem::class
                    else -> CpOpenItem::class
                }
            }

        with(viewBinding) {
            lotteryView.adapter = mListAdapter
        }

        // A null detail shows the empty state. A non-null one fills the views, starts the bet
        // request and shows content. The fragment is the lifecycle owner.
        viewModel.orderDetailData.observe(this) {
            it?.let {
                setViewData(it)
                requestDetailsList(it)
                viewBinding.stateLayout.showContent(this@OrderDetailsFragment)
            } ?: run {
                viewBinding.stateLayout.showEmpty(this@OrderDetailsFragment)
            }

        }

        // An empty or null list is ignored and leaves the draw row hidden. Example: three bets
        // give three plan rows, plus one draw row built from it[0], and make lineView2 and
        // lotteryView visible.
        viewModel.lotteryListData.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            planAdapter.items = it
            planAdapter.notifyItemRangeChanged(0, it.size)

            with(viewBinding) {
                lineView2.visible()
                lotteryView.visible()
            }

            mListAdapter.items = mutableListOf(createItem(it[0]))
            mListAdapter.notifyItemRangeChanged(0, 1)
        }

        // Null is skipped, so the previous football list stays.
        viewModel.footballDetailsData.observe(this) {
            if (it != null) {
                planAdapter.items = it
                planAdapter.notifyItemRangeChanged(0, it.size)
            }
        }

        // Runs only when the response has data; recordList then replaces the plan items.
        lotteryModel.orderLiveData.observe(this) {
            it.data?.let {
                planAdapter.items = it.recordList
                planAdapter.notifyItemRangeChanged(0, it.recordList.size)
            }
        }

        // When data is null or empty the follower section keeps its layout visibility, and
        // followAdapter is not updated.
        followOrderModel.跟单用户列表.observe(this) {
            if (!it?.data.isNullOrEmpty()) {
                with(viewBinding) {
                    followTitle.visible()
                    lineView3.visible()
                    detailsLayout.visible()
                }
                followAdapter.setList(it?.data)
            }
        }
        // The retry text depends on NetworkUtils.isConnected(). A tap shows loading and always
        // calls pushOrderDetail(planId), whatever orderType is.
        viewBinding.stateLayout.onEmpty {
            val itemEmptyErrorTv =
                findViewById<DrawableTextView>(com.alnonia.module_member.R.id.itemEmptyErrorTv)
            itemEmptyErrorTv.text =
                if (NetworkUtils.isConnected()) StringUtils.getString2(R.string.加载失败点击屏幕重试) else StringUtils.getString2(R.string.网络异常点击屏幕重试)
            itemEmptyErrorTv.click {
                viewBinding.stateLayout.showLoading(itemEmptyErrorTv)
                viewModel.pushOrderDetail(planId)
            }
        }
    }

    /**
     * Reads planId and smallPlayType from the arguments, then calls pushOrderDetail for type 1 and
     * followOrderDetail for any other type.
     */
    override fun lazyInit() {
        planId = requireArguments().getString(paramsKey)
        smallPlayType = requireArguments().getString(playType)

        if (orderType == 1) {
            viewModel.pushOrderDetail(planId)
        } else {
            viewModel.followOrderDetail(planId)
        }
    }
}
