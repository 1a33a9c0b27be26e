package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.ScorePlayInfo
import com.alnonia.module_member.bean.net.SportCompetitionBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.CommBindViewModel
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.MatchFilterAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.main2.viewmodel.SportBuyViewModel
import com.alnonia.module_member.main2.viewmodel.SportOrderViewModel
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.user.viewmodel.TicketCenterViewModel
import java.math.BigDecimal
import obfuse.NPStringFog
import rdc.live.common.util.StringUtils
import rdc.live.lottery.utils.LotteryMaxOddsUtils

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {
    private var scorePlayInfo: ScorePlayInfo? = null
    var list: MutableList<MatchTypeDto>? = null
    private var passTypeAdapter: PassTypeAdapter? = null
    private var matchFilterAdapter: MatchFilterAdapter? = null
    private var defaultTag: String = ""
    lateinit var lastOne: String


    private var listSelect: MutableList<BetInfoDto> = mutableListOf()





    val selectMatch = mutableListOf<String>()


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

    @SuppressLint("", "NotifyDataSetChanged")
    private fun getLink(count: Int): List<PassInfoDto>? {
        var count = count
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

    fun getMatchListData() {
        val map = hashMapOf<String, Any?>()
        map[NPStringFog.decode("")] = selectMatch

        map[NPStringFog.decode("")] = lastOne
        map[NPStringFog.decode("")] = ""
        getMViewModel().getMatchList(map, lastOne.isNotBlank())
    }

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
        getMViewModel().getPushAccess_2()
    }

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


}
