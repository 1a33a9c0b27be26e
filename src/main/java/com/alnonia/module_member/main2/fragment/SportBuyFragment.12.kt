package com.alnonia.module_member.main2.fragment

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.bean.net.FootballLotteryGroupInfo
import com.alnonia.module_member.bean.net.MatchListDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.SportMatchBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.MatchListAdapter
import java.util.UUID
import obfuse.NPStringFog
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.UIUtils

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    var list: List<MatchTypeDto>? = null
    var loadMoreData = false
    private var matchListAdapter: MatchListAdapter? = null
    var lastOne: String = ""
    private var mTimeMatch: MutableList<Pair<String, Long>> = arrayListOf()

    /**
     * 加载数据，同时判断是否是加载更多
     */
    private fun setPageData(list: List<SportMatchBean>) {
        if (list.isNullOrEmpty()) {
            viewBinding.ivNoData.visibleGone(!loadMoreData)
            return
        }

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
            UIUtils.post {
                //将数据展示进适配器
                matchListAdapter = MatchListAdapter(viewBinding.expandableListView.context, list1)
                viewBinding.expandableListView.setAdapter(matchListAdapter)
                this@SportBuyFragment.viewBinding.expandableListView.setSelectedGroup(0);
            }

        }
        viewBinding.expandableListView.expandGroup(0)

    }
}
