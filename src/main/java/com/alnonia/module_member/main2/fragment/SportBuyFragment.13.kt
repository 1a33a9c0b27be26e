package com.alnonia.module_member.main2.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.google.gson.Gson
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.OddsPushBean
import com.alnonia.module_member.bean.net.OddsPushDataBean
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.ScorePlayInfo
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.databinding.SportDialogLetballBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.utils.RecyclerViewDecorationWithLeft
import java.math.BigDecimal

import com.alibaba.fastjson.JSONObject

import obfuse.NPStringFog

import rdc.live.common.ext.getDrawableRes
import rdc.live.lottery.utils.LotteryMaxOddsUtils

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {
    internal var list: List<MatchTypeDto>? = null

    private var matchListAdapter: MatchListAdapter? = null
    private var alreadySelectedAdapter: FixationAdapter? = null

    private var listSelect: MutableList<BetInfoDto> = mutableListOf()
    private var listPass: List<PassInfoDto>? = null

    private var scorePlayInfo: ScorePlayInfo? = null
    private var passTypeAdapter: PassTypeAdapter? = null

    private var isCalculateMax = false

    private fun setPassData(
            list: MutableList<PassInfoDto>,
            oneBeans: List<PassTypeBean.OneBean>?
    ) {
        if (oneBeans == null) {
            return
        }
        for (oneBean in oneBeans) {
            val bean = PassInfoDto()
            bean.passId = (oneBean.passType)
            bean.passName = oneBean.passName
            list.add(bean)
        }
    }

    private fun setPassList(rlvPass: RecyclerView): PassTypeAdapter? {
        val layoutManager = GridLayoutManager(mContext, 5)
        rlvPass.addItemDecoration(RecyclerViewDecorationWithLeft(mContext, 5))
        val finPass = getLink(listSelect.size) ?: return null
        listPass = finPass
        passTypeAdapter = PassTypeAdapter(R.layout.sport_pass_select_item,listPass)
        rlvPass.adapter = passTypeAdapter
        rlvPass.layoutManager = layoutManager
        passTypeAdapter?.setOnItemClickListener { _, _, position ->
            if (isCalculateMax()) {
                ToastUtils.showShort(rdc.res.R.string.正在计算最高可中.xmlToString())
                return@setOnItemClickListener
            }
            val bean = finPass[position]
            bean.isChecked = (!(bean.isChecked))
            passTypeAdapter?.setNewInstance(finPass.toMutableList())
            updatePassButtonText()
            val task: SetPassListTask = object : SetPassListTask(this) {}
            task.start()
        }
        return passTypeAdapter
    }

    private fun setPassTypeData(bean: PassTypeBean?) {
        if (bean == null) {
            return
        }
        scorePlayInfo = initPassPlayInfo(bean)
    }

    private fun setSelectedList(rlvSelected: RecyclerView): FixationAdapter? {
        alreadySelectedAdapter = FixationAdapter(R.layout.sport_fixation_select_item, listSelect, mContext, 1)
        rlvSelected.adapter = alreadySelectedAdapter
        rlvSelected.layoutManager = LinearLayoutManager(mContext)
        alreadySelectedAdapter?.setOnDeleteMatchClickListener { dto ->
            if (isCalculateMax()) {
                ToastUtils.showShort(rdc.res.R.string.正在计算最高可中.xmlToString())
                return@setOnDeleteMatchClickListener
            }
            listSelect.remove(dto)
            if (getMatchIdList().contains(dto.matchId)) {
                getMatchIdList().remove(dto.matchId)
            }
            alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
            setCountText(listSelect.size)
            notifyMatchList(dto)
            if (passTypeAdapter != null) {
                val link = getLink(listSelect.size)
                listPass = link
                passTypeAdapter?.setNewInstance(link?.toMutableList())
            }
        }
        alreadySelectedAdapter?.setNewInstance(listSelect.toMutableList())
        return alreadySelectedAdapter
    }

    private fun setSingleData(list: List<BetItemDto>?, moreOne: Boolean): BuyAndLotteryInfoDto? {
        if (list == null) {
            return null
        }
        val dto = BuyAndLotteryInfoDto()
        var maxRate = 0.0
        var count = 0
        for (item in list) {
            val betFlag = item.betFlag
            if (NPStringFog.decode("") != betFlag) {
                if (item.betRate.toDoubleMy() > maxRate) {
                    maxRate = item.betRate.toDoubleMy()
                }
                count++
            }
        }
        dto.count = count
        if (moreOne) {
            dto.highestLottery = BigDecimal.valueOf(maxRate)
        } else {
            dto.highestLottery = LotteryMaxOddsUtils.multiply(BigDecimal.valueOf(maxRate), BigDecimal.valueOf(2L))
        }
        return dto
    }

    // Marks each bet with how its odds moved; start is the offset of this group in the pushed odds.
    private fun setSocketPushOdds(child: List<BetItemDto?>, odds: List<String>, start: Int) {
        for (k in child.indices) {
            val bet = child[k] ?: continue
            val listPosition = k + start
            bet.oddsChangeFlag = if (listPosition < odds.size) {
                getChangeFlag(bet.originOdds, odds[listPosition])
            } else {
                0
            }
        }
    }

    private fun showLetBallInfo(bean: FootballLotteryChildInfo) {
        val window = PopupWindow()
        val dialogView =
                SportDialogLetballBinding.inflate(
                    LayoutInflater.from(mContext),
                    null,
                    false
                )
        initLetballView(dialogView, bean, window)
        window.contentView = dialogView.root
        window.width = (ScreenUtils.getScreenWidth() * 0.94f).toInt()
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(mContext.getDrawableRes(R.drawable.sport_dialog_letball_bg))
        window.isOutsideTouchable = false
        window.showAtLocation(viewBinding.layoutBottom, Gravity.CENTER, 0, 0)
        viewBinding.vGrey.layoutParams.height = (viewBinding.flRoot.height - viewBinding.layoutBottom.height)
        viewBinding.vGrey.visibility = View.VISIBLE
        viewBinding.vGrey.setOnClickListener { window.dismiss() }
        window.setOnDismissListener { viewBinding.vGrey.visibility = View.GONE }
    }

    private fun showOddsChange(result: OddsPushBean?) {
        if (result == null) {
            return
        }
        val data = JSONObject.parseArray(result.data) ?: return
        val list = mutableListOf<OddsPushDataBean>()
        data.forEachIndexed { index, _ ->
            list.add(
                    Gson().fromJson(data.getJsonObject(index).toString(), OddsPushDataBean::class.java)
            )
        }
        val listMatchInfo = matchListAdapter!!.listMatch
        for (pushInfoBean in list) {
            if (listMatchInfo == null) {
                break
            }
            for (info in listMatchInfo) {
                info.listChild.forEach {
                    if (it.matchId == pushInfoBean.matchId.toString()) {
                        val spf = it.listBet
                        val rq = it.letWff
                        val bf = it.winScore
                        val feiBf = it.flatScore
                        val feedBf = it.falilScore
                        val jqs = it.inBallCount
                        val bqs = it.halfAll
                        if (!TextUtils.isEmpty(pushInfoBean.spf)) {
                            val sp = pushInfoBean.spf.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(spf, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.rq)) {
                            val sp = pushInfoBean.rq.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(rq, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.jq)) {
                            val sp = pushInfoBean.jq.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(jqs, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.bqc)) {
                            val sp = pushInfoBean.bqc.split(NPStringFog.decode("")).toList()
                            setSocketPushOdds(bqs, sp, 0)
                        }
                        if (!TextUtils.isEmpty(pushInfoBean.bf)) {
                            val sp = pushInfoBean.bf.split(NPStringFog.decode("")).toList()
                            // Score odds come as one list: win scores first, draw scores from 13, loss scores from 18.
                            setSocketPushOdds(bf, sp, 0)
                            setSocketPushOdds(feiBf, sp, 13)
                            setSocketPushOdds(feedBf, sp, 18)
                        }
                    }
                }
            }
        }
        matchListAdapter!!.setListMatch(listMatchInfo)
        AppConfig.logE(NPStringFog.decode(""))
    }
}
