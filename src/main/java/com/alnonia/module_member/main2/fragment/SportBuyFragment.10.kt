package com.alnonia.module_member.main2.fragment

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.MatchListAdapter
import obfuse.NPStringFog
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.StringUtils

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var matchListAdapter: MatchListAdapter? = null

    val selectMatch = mutableListOf<String>()

    var matchIdList: MutableList<String> = ArrayList()

    private lateinit var listSelect: MutableList<BetInfoDto>

    private lateinit var danSelect: MutableList<BetInfoDto>

    private var listPass: List<PassInfoDto>? = null

    internal var list: List<MatchTypeDto>? = null


    private var sportOrderBetDto: SportOrderBetDto? = null

    var isCalculateMax: Boolean = false

    private fun resetBetItem(betInfoDto: BetInfoDto, item: BetItemDto): Boolean {
        var have = false
        when (item.betType) {
            NPStringFog.decode("") -> {
                for (dto in betInfoDto.justWff) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.justWff.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.letWff) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.letWff.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.winScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.winScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.flatScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.flatScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.falilScore) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.falilScore.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.inBallCount) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.inBallCount.remove(dto)
                        }
                        break
                    }
                }
            }

            NPStringFog.decode("") -> {
                for (dto in betInfoDto.halfAll) {
                    if (dto.betId == item.betId) {
                        have = true
                        if (item.isChecked.not()){
                            betInfoDto.halfAll.remove(dto)
                        }
                        break
                    }
                }
            }

            else -> {

            }
        }

        if (!have) {
            addBetItem(betInfoDto, item)
            if (matchIdList.contains(item.matchId).not()) {
                matchIdList.add(item.matchId)
            }
        } else {
            val sizeJustWff = betInfoDto.justWff.size
            val sizeLetWff = betInfoDto.letWff.size
            val sizeWinScore = betInfoDto.winScore.size
            val sizeFlatScore = betInfoDto.flatScore.size
            val sizeFalilScore = betInfoDto.falilScore.size
            val sizeInBallCount = betInfoDto.inBallCount.size
            val sizeHalfAll = betInfoDto.halfAll.size
            if (sizeJustWff == 0 && sizeLetWff == 0 && sizeWinScore == 0
                && sizeFlatScore == 0 && sizeFalilScore == 0 && sizeInBallCount == 0 && sizeHalfAll == 0) {
                listSelect.remove(betInfoDto)
                if (matchIdList.contains(item.matchId)) {
                    matchIdList.remove(item.matchId)
                }
            }
        }
        listPass = getLink(listSelect.size)
        return have
    }

    private fun resetPage() {
        selectMatch.clear()
        listSelect.clear()
        viewBinding.tvMoneyValue.text = NPStringFog.decode("")
        viewBinding.tvDiKouValue.text = NPStringFog.decode("")
        viewBinding.tvFuValue.text = NPStringFog.decode("")
        viewBinding.tvMoneyHighestValue.text = NPStringFog.decode("")
        viewBinding.tvCenterButton.text = xmlToString(rdc.l161.R.string.过关方式)
        val selected = StringUtils.getString2(rdc.l161.R.string.已选)
        val field = StringUtils.getString2(rdc.l161.R.string.场)
        val selStr = NPStringFog.decode("") + selected + NPStringFog.decode("") + field + NPStringFog.decode("")
        viewBinding.tvLeftBtn.text = Html.fromHtml(selStr)
        val hasTuiDanPermission = UserManager.hasTuiDanPermission()
        visibleGone(viewBinding.etMultiple2, hasTuiDanPermission)
        visibleGone(viewBinding.tvMultiple2, hasTuiDanPermission)
        visibleGone(viewBinding.tvBetSelf, hasTuiDanPermission)
        visibleGone(viewBinding.tvBetPush, hasTuiDanPermission)
        visibleGone(viewBinding.etMultiple, !hasTuiDanPermission)
        visibleGone(viewBinding.tvMultiple, !hasTuiDanPermission)
        visibleGone(viewBinding.containerBetRightNow, !hasTuiDanPermission)
        matchListAdapter?.run {
            resetListMatch(matchListAdapter?.listMatch)
        }
        sportOrderBetDto = null
        listPass?.forEach {
            it.isChecked = false
        }
    }

    private fun setBetData() {
        val betsDataBeanList = mutableListOf<SportOrderBetDto.BetsDataBean>()
        for (betInfo in listSelect) {
            val betsDataBean = SportOrderBetDto.BetsDataBean()
            betsDataBean.matchId = betInfo.matchId.toInt()
            betsDataBean.matchName = betInfo.matchName ?: NPStringFog.decode("")
            betsDataBean.posGall = if (betInfo.isFixation) 1 else 0
            val betTagNameBuilder = StringBuilder()
            val betContentBuilder = StringBuilder()
            setBetItemInfo(betInfo.justWff, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.letWff, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.winScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.flatScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.falilScore, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.inBallCount, betContentBuilder, betTagNameBuilder)
            setBetItemInfo(betInfo.halfAll, betContentBuilder, betTagNameBuilder)
            betsDataBean.betContent = betContentBuilder.toString()
            betsDataBean.betTagName = betTagNameBuilder.toString()
            betsDataBeanList.add(betsDataBean)
        }
        sportOrderBetDto?.betsData = betsDataBeanList
        sportOrderBetDto?.rateType = MMkvUtils.getCoinTypeID()
    }

    private fun setBetItemInfo(
        betItemList: List<BetItemDto>?,
        betContentBuilder: StringBuilder,
        betTagNameBuilder: StringBuilder
    ) {
        if (null == betItemList) return

        for (betItem in betItemList) {
            if (betContentBuilder.isNotBlank()) {
                betContentBuilder.append(NPStringFog.decode(""))
            }
            if (betTagNameBuilder.isNotBlank()) {
                betTagNameBuilder.append(NPStringFog.decode(""))
            }
            betContentBuilder.append(betItem.betTag).append(NPStringFog.decode("")).append(betItem.betRate)
            betTagNameBuilder.append(betItem.betName)
        }
    }

    private fun setCountText(count: Int) {
        if (isCalculateMax) return
        val selected = xmlToString(rdc.l161.R.string.已选)
        val field = xmlToString(rdc.l161.R.string.场)
        val selStr = NPStringFog.decode("") + selected + NPStringFog.decode("") + count +
                NPStringFog.decode("") + field + NPStringFog.decode("")
        viewBinding.tvLeftBtn.text = Html.fromHtml(selStr)

        if (listPass != null) {
            object : Thread() {
                override fun run() {
                    super.run()
                    isCalculateMax = true
                    setMoney()
                }
            }.start()
        } else {
            viewBinding.tvMoneyValue.text = NPStringFog.decode("")
            viewBinding.tvDiKouValue.text = NPStringFog.decode("")
            viewBinding.tvFuValue.text = NPStringFog.decode("")
            viewBinding.tvMoneyHighestValue.text = NPStringFog.decode("")
        }
    }

    private fun setDanList(recyclerView: RecyclerView): FixationAdapter {
        AppConfig.logE(NPStringFog.decode("") + listSelect)
        val danListAdapter = FixationAdapter(
            com.alnonia.module_member.R.layout.sport_fixation_select_item,
            listSelect, mContext, 0
        )
        recyclerView.adapter = danListAdapter
        recyclerView.layoutManager = DanListLayoutManager(
            mContext
        )
        danListAdapter.setOnDanClickListener {
            if (it.isFixation) {
                danSelect.add(it)
            } else {
                danSelect.remove(it)
            }
        }
        danListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (listSelect.isNotEmpty()) {
                val betInfoDto = listSelect[position]
                betInfoDto.isFixation = !betInfoDto.isFixation
            }
        }
        return danListAdapter
    }

    private fun setDefaultChecked(list: List<PassInfoDto>, defPassId: String) {
        for (info in list) {
            info.isChecked = info.passId == defPassId
        }
    }

    fun setMoney() {
        setMoney1()
    }

}
