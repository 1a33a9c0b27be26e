package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toDoubleMy2
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.to3pointDown
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.lottery.utils.LotteryMaxOddsUtils

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var listPass: List<PassInfoDto>? = null


    private var sportOrderBetDto: SportOrderBetDto? = null

    private var mTicketInfoBean: TicketInfoBean? = null

    private var listSelect: MutableList<BetInfoDto> = ArrayList()
    private var baseHighestLottery: BigDecimal? = null
    private var baseMoney: Double = 0.0
    private var betMoney = 0.0 //金额
    private var highestLottery: BigDecimal? = null

    var list: MutableList<MatchTypeDto>? = null

    private var myHandler: MyHandler? = null

    //計算注数和赔率
    private fun setMoney1() {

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
}
