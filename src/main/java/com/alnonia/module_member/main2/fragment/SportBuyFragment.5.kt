package com.alnonia.module_member.main2.fragment

import android.text.TextUtils
import android.widget.EditText
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PlayTagDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import java.math.BigDecimal
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.isVisible
import rdc.live.common.util.StringUtils
import rdc.live.lottery.utils.Combinations
import rdc.live.lottery.utils.LotteryMaxOddsUtils

class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    //选中的投注信息
    private lateinit var listSelect: List<BetInfoDto>
    private lateinit var danSelect: List<BetInfoDto>
    internal var list: List<MatchTypeDto>? = null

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
        getMatchListData()
        getPassTypeListData()
        competition()
    }

    /**
     * 获取玩法前缀
     * */
    private fun getHalfBetTag(position: Int): String {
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


}
