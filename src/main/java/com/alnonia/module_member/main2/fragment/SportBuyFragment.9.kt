package com.alnonia.module_member.main2.fragment

import android.widget.PopupWindow
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.google.gson.Gson
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.OddsPushBean
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.PlayTagDto
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.tuidan.TuiDanPushFragment
import com.alnonia.module_member.utils.DataUtils
import java.util.TreeSet
import com.alibaba.fastjson.JSON
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.MD5Utils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.manager.CoinTypeManager

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var listSelect = mutableListOf<BetInfoDto>()
    // 正在选中的下注信息
    private var sportOrderBetDto: SportOrderBetDto? = null
    private var listPass: List<PassInfoDto>? = listOf()
    // 相连在一起的数据 过关信息
    var mTicketInfoBean: TicketInfoBean? = null
    // 红包信息
    private var matchIdList = mutableListOf<String>()
    // 全部的matchId list
    var list: List<MatchTypeDto>? = listOf()
    private var matchListAdapter: MatchListAdapter? = null
    private var popupWindow: PopupWindow? = null
    private var popupWindowSelected: PopupWindow? = null
    lateinit var lastOne: String
    var loadMoreData = false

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
            val list: List<String> = passType.split(NPStringFog.decode("")).mapNotNull { passId ->
                listPass?.find { it.passId == passId }?.passName
            }
            map[NPStringFog.decode("")] = list.joinToString(NPStringFog.decode(""))
        }

        val separator = NPStringFog.decode("")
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

    private fun parseInfo(info: String) {
        val data = JSON.parse(info)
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
            if (!getMatchIdList().contains(dto.matchId)) {
                getMatchIdList().add(dto.matchId)
            }
        }
    }

}
