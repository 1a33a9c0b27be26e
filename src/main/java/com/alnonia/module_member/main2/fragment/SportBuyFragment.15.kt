package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toDoubleMy2
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.databinding.HeaderFollowOrderBinding
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.utils.DateUtil
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.math.min
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.to3pointDown
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.lottery.utils.DialogUtils
import rdc.live.lottery.utils.LotteryMaxOddsUtils
import di.AppComponent

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding> () {

    private var sportOrderBetDto: SportOrderBetDto? = null
    private val mFollowAdapter = MultiTypeAdapter()

    internal var list: List<MatchTypeDto>? = null

    // multiple投注数
    private var betMoney //投注钱数
            = 0.0
    private var multiple = 1
    private var baseMoney = 0.0
    private var baseHighestLottery: BigDecimal? = null
    private var highestLottery: BigDecimal? = null
    private var myHandler: MyHandler? = null

    //region 抵用相关
    internal var mTicketInfoBean: TicketInfoBean? = null
    //endregion

    //显示加载对话框
    private var loadingDialog: Dialog ?= null

    @SuppressLint("") override fun lazyInit() {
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
        viewBinding.mRefreshLayout.setOnRefreshListener {
            mIsRefresh = true
            getData()
        }
        viewBinding.mRefreshLayout.setOnLoadMoreListener {
            mIsRefresh = false
            getData()
        }
        setMoneyValue()

        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            CoinUtils.showBalance(viewBinding.tvMoney, it)
            CoinUtils.showBalance(viewBinding.tvMoney1, it)
        })

        AppBaseLiveData.coinTypeLiveData.observe(
            this,
            MyObserver { coinTypeBean: CoinTypeBean -> //全局币种通知
                CoinUtils.loadIcon(viewBinding.ivRefresh, coinTypeBean)
                viewBinding.tvCoinName1.text = coinTypeBean.name
                viewBinding.tvCoinName.text = coinTypeBean.name
                setMoney()
            }
        )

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
        viewBinding.containerBetRightNow.click {
            if (UserManager.verifyLogin(mContext)) {
                sportOrderBetDto?.setBasketballType(false)
                betMatch()
            }
        }
        viewBinding.tvBetSelf.click {
            if (UserManager.verifyLogin(mContext)) {
                sportOrderBetDto?.setBasketballType(false)
                betMatch()
            }
        }

        viewBinding.tvBetPush.click {
            if (UserManager.verifyLogin(mContext)) {
                if (multiple<5){
                    ToastUtils.showToast(mContext,xmlToString(R.string.最小跟单5倍))
                }else {
                    openTuiDan()
                }
            }
        }
        viewBinding.tvMatchFilter.click {
        }
        viewBinding.tvConfirm.click {
            selLeagueTurn(true)
        }
        viewBinding.tvCenterButton.click {
            selMatchTurn()
        }
        viewBinding.tvLeftBtn.click {
            if (mTvMatchUp.typeface.isBold) {
                btnChangeMode(false)
            } else {
                btnChangeMode(true)
            }
        }
        viewBinding.tvMatchResult.click { //点击跳投注记录
            if (UserManager.verifyLogin(mContext)) {
                startActivity(Intent(mContext, BetRecordActivity::class.java).apply {
                    putExtra(
                        BetRecordActivity.PARAM_TIME_TYPE,
                        BetRecordActivity.TYPE_TODAY
                    )
                    val dialog =
                        mainParent()?.arrMatchType?.find { dialog -> dialog.lottery.size > 0 }
                    if (dialog != null && mainParent()?.arrMatchType?.size == 1) {
                        putExtra(BetRecordActivity.PARAM_ID, dialog.lottery.first().matchTypeId)
                    }
                })
            }
        }
        viewBinding.ivRefresh.click {
            refresh(false)
        }
        viewBinding.ivRecharge.click {
            RouterUtil.nav(RouterUtil.Main.MY, RouterUtil.My.DEPOSIT)
        }
        viewBinding.layerCoinChange.click { showBetCoinChange() }
        viewBinding.tvTicketGoSel.click {
            var list = OtherRouter().ticketCenter(buyOnce = true, giveDataExtow = false)
            if (list == null) {
                ToastUtils.showToast("${xmlToString(rdc.l161.R.string.未开通)}")
                return@click
            }
            list.withString("uniqueTag", TAG())
            list.withString("multi", multiple.toString())
            list.withBoolean("typeSelf", viewBinding.containerBetRightNow.isVisible)
            // 判断条件
            val hasMatch = getSelMids()

            list.withStringArrayList("midArr", ArrayList(hasMatch))
            list.withDouble("betMoney", betMoney)
            list.withDouble("betRate",
                    (AppBaseLiveData.coinTypeLiveData.value?.typeRate) ?.toDoubleMy ()?:1.0)
            list.navigation()
        }

        addListener()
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
                if (it != null && it.first == TAG()) {
                    if (it.second.id.isNullOrBlank()) {//不使用
                        mTicketInfoBean = null
                        viewBinding.tvTicketStatus.text = xmlToString(rdc.l161.R.string.暂未选择抵用券)
                        viewBinding.tvTicketStatus.setTextColor(
                            Color.parseColor(NPStringFog.decode(""))
                        )

                        viewBinding.tvHintDiKou.gone()
                        viewBinding.tvDiKouValue.gone()

                        viewBinding.tvHintFu.gone()
                        viewBinding.tvFuValue.gone()
                    } else {
                        mTicketInfoBean = it.second
                        viewBinding.tvTicketStatus.setTextColor(
                            Color.parseColor(NPStringFog.decode(""))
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
                    AppBaseLiveData.selTicketInfo.value = null
                }
            })

            //获取抵用券张数，设置按钮
            mTicketViewModel.listLiveData.observe(this, MyObserver {
                when (it) {
                    is DataState.SuccessRefresh -> {
                        val ticketTotal = it.data?.totalNum ?: 0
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
}
