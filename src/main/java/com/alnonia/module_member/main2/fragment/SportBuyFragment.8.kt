package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.xmlToast
import com.google.gson.Gson
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.ScorePlayInfo
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.databinding.SportDialogAlreadySelectBinding
import com.alnonia.module_member.databinding.SportDialogPassBarrierBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.MatchFilterAdapter
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.socket.OddsWebSocket
import com.alnonia.module_member.utils.RecyclerViewDecorationWithLeft
import obfuse.NPStringFog
import rdc.live.common.ext.xmlToColor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var loadMoreData = false

    private lateinit var lastOne: String

    private lateinit var mViewModelTuiDan: TuiDanViewModel

    private var matchFilterAdapter: MatchFilterAdapter? = null
    private var passTypeAdapter: PassTypeAdapter? = null
    private var matchListAdapter: MatchListAdapter? = null
    private var list: List<MatchTypeDto>? = null

    private lateinit var listSelect: List<BetInfoDto>

    // websocket
    private var mWebSocket: OddsWebSocket? = null
    private val mWebSocketCall: (String) -> Unit = { recommendInfo ->
        matchListAdapter?.let { adapter ->
            val binding = this@SportBuyFragment.viewBinding
            val selectInfo = Gson().fromJson(recommendInfo, SelectMatchDto::class.java)
            val matchList = adapter.listMatch
            selectInfo.pankou.forEach { dto ->
                when (dto.key) {
                    "us_team_total_score_OVER" -> {
                        binding.textTstTeamOddsLeft.apply {
                            text = dto.o
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_team_total_score_UNDER" -> {
                        binding.textTstTeamOddsRight.apply {
                            text = dto.u
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_half_total_score_OVER" -> {
                        binding.textHalfSize652Left.apply {
                            text = dto.o
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_half_total_score_UNDER" -> {
                        binding.textHalfSize652Right.apply {
                            text = dto.u
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "ah_score_h", "hvn_f_score-363_1_1" -> {
                        binding.textWwfBid.apply {
                            text = dto.h
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "ah_score_a","ah_score_a-9" -> {
                        binding.textWwfSpread.apply {
                            text = dto.a
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "o_score_a-2","o_score_a" -> {
                        binding.textOuOddsLeft.apply {
                            text = dto.a
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "o_score_b-4","o_score_b" -> {
                        binding.textOuOddsRight.apply {
                            text = dto.b
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_total_score_OVER" -> {
                        binding.textSize650Left.apply {
                            text = dto.o
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_total_score_UNDER" -> {
                        binding.textSize650Right.apply {
                            text = dto.u
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_score_a","us_score_a-2" -> {
                        binding.textBs652Left.apply {
                            text = dto.a
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "us_score_b","us_score_b-4" -> {
                        binding.textBs652Right.apply {
                            text = dto.b
                            adapter.updateStatus(id, text.toString())
                        }
                    }

                    "hws_f_score-363_1_1" -> {
                        binding.textWinScoreSize.apply {
                            text = dto.a.replace(".0", "")
                            adapter.updateStatus(id, text.toString())
                        }
                    }
                }
                if (dto.ioratio_h.isNotEmpty()) {
                    matchList.forEach { item ->
                        item.listChild.forEach {
                            when (dto.mid) {
                                it.matchId -> {
                                    for (child in it.listBet) {
                                        when (dto.key) {
                                            "us_team_total_score_OVER" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "BTEAMB0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "BTEAMB1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "us_total_score_OVER" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "BALLB0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "BALLB1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "us_half_total_score_OVER" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "HALFB0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "HALFB1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "us_score_a", "us_score_a-2", "us_score_b", "us_score_b-4" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "BS0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "BS1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "ah_score_h", "ah_score_a" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "WWFBL0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "WWFBL1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "o_score_a", "o_score_b" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "OUBL0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "OUBL1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "h_ah_score_h", "h_ah_score_a" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "HWWFBL0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "HWWFBL1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "h_o_score_a", "h_o_score_b" -> {
                                                child.listBid.forEach { bid ->
                                                    when (bid.bet_name) {
                                                        "HOUBL0" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }

                                                        "HOUBL1" -> {
                                                            bid.gu = dto.ioratio_h
                                                            bid.gd = dto.ioratio_c
                                                        }
                                                    }
                                                }
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "hvn_f_score-363_1_1" -> {
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }

                                            "hws_f_score-363_1_1" -> {
                                                adapter.notifyItemChanged(child.recommend)
                                                break
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView(view: View) {
        initClickListener()
        if (mViewModelTuiDan != null) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
        }
        if (mViewModel != null) {
            getData()
        }
    }

    override fun initObserve() {
        this.mViewModelTuiDan.getMutableTuiDanList().observe(this) { data ->
            if (null != data) {
                val adapter = TuiDanRecommendAdapter(R.layout.sport_tui_dan_item, data.data)
                viewBinding.recyclerTuiDan.adapter = adapter
                viewBinding.recyclerTuiDan.layoutManager = LinearLayoutManager(mContext).also {
                    it.orientation = RecyclerView.VERTICAL
                }
            }
        }
    }

    private fun initMatchType() {
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        viewBinding.recyclerMatchType.addItemDecoration(
            RecyclerViewDecorationWithLeft(
                mContext,
                3
            )
        )
        matchFilterAdapter =
            MatchFilterAdapter(R.layout.sport_match_type_item, null)
        viewBinding.recyclerMatchType.adapter = matchFilterAdapter
        viewBinding.recyclerMatchType.layoutManager = gridLayoutManager
        matchFilterAdapter?.setOnItemClickListener { _, _, position ->
            val list = list
            if (null != list) {
                list[position].isChecked = !list[position].isChecked
                matchFilterAdapter?.setNewInstance(list.toMutableList())
            }
        }
    }

    private fun initPassPlayInfo(passTypeData: PassTypeBean): ScorePlayInfo {
        val scorePlayInfo = ScorePlayInfo()
        val one = ArrayList<PassInfoDto>()
        val two = ArrayList<PassInfoDto>()
        val three = ArrayList<PassInfoDto>()
        val four = ArrayList<PassInfoDto>()
        val five = ArrayList<PassInfoDto>()
        val six = ArrayList<PassInfoDto>()
        val seven = ArrayList<PassInfoDto>()
        val eight = ArrayList<PassInfoDto>()
        setPassData(one, passTypeData.one)
        setPassData(two, passTypeData.two)
        setPassData(three, passTypeData.three)
        setPassData(four, passTypeData.four)
        setPassData(five, passTypeData.five)
        setPassData(six, passTypeData.six)
        setPassData(seven, passTypeData.seven)
        setPassData(eight, passTypeData.eight)
        scorePlayInfo.one = one
        scorePlayInfo.two = two
        scorePlayInfo.three = three
        scorePlayInfo.four = four
        scorePlayInfo.five = five
        scorePlayInfo.six = six
        scorePlayInfo.seven = seven
        scorePlayInfo.eight = eight
        return scorePlayInfo
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initPopView(binding: SportDialogPassBarrierBinding, window: PopupWindow) {
        val recyclerPassType = binding.listPassType
        val recyclerFixation = binding.listFixation
        val passTypeAdapter1 = setPassList(recyclerPassType)
        passTypeAdapter = passTypeAdapter1
        val fixationAdapter = setDanList(recyclerFixation)
        val textHintSelect = binding.textHint
        val nowPass = binding.passType
        val specificBet = binding.specificBet
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            window.dismiss()
        }
        nowPass.setOnClickListener {
            nowPass.setBackgroundResource(R.drawable.sport_text_pass_left_checked)
            nowPass.setTextColor(xmlToColor(rdc.l161.R.color.white))
            specificBet.setBackgroundResource(R.drawable.sport_text_pass_right_normal)
            specificBet.setTextColor(xmlToColor(rdc.l161.R.color.text_gray))
            textHintSelect.visibility = View.VISIBLE
            recyclerPassType.visibility = View.VISIBLE
            recyclerFixation.visibility = View.INVISIBLE
            if (passTypeAdapter1?.data != null && passTypeAdapter1.data.size > 0) {
                passTypeAdapter1.notifyDataSetChanged()
            } else if (passTypeAdapter1 != null) {
                val passTypeList = getLink(listSelect.size)
                var list: MutableList<PassInfoDto>? = null
                if (passTypeList != null) {
                    list = passTypeList.toMutableList()
                }
                passTypeAdapter1.setNewInstance(list)
            }
        }
        specificBet.setOnClickListener {
            nowPass.setBackgroundResource(R.drawable.sport_text_pass_left_normal)
            nowPass.setTextColor(xmlToColor(rdc.l161.R.color.text_gray))
            specificBet.setBackgroundResource(R.drawable.sport_text_pass_right_checked)
            specificBet.setTextColor(xmlToColor(rdc.l161.R.color.white))
            textHintSelect.visibility = View.INVISIBLE
            recyclerPassType.visibility = View.INVISIBLE
            recyclerFixation.visibility = View.VISIBLE
            fixationAdapter.setNewInstance(listSelect.toMutableList())
        }
    }

    private fun initSelectedPopView(
        binding: SportDialogAlreadySelectBinding,
        window: PopupWindow
    ) {
        val recyclerFixation = binding.listFixation
        setSelectedList(recyclerFixation)
        val ivClose = binding.ivClose
        ivClose.setOnClickListener {
            window.dismiss()
        }
    }

    /**
     * 初始化赔率刷新的websocket
     */
    private fun initWebSocket() {
        mWebSocket?.let {
            it.releaseSocketConnect()
        }
        mWebSocket = OddsWebSocket(mWebSocketCall)
    }

    private fun intoBetRecord() {
        xmlToast(rdc.l161.R.string.即将开放)
    }

    private fun getData() {
        viewBinding.recyclerMatchList.adapter = matchListAdapter
        val layoutManager = LinearLayoutManager(activity)
        viewBinding.recyclerMatchList.layoutManager = layoutManager
        initMatchType()
        //初始化串关数据
        val passTypeData = getDefaultJsonData(mContext, PASS_TYPE)
        val passTypeGson = Gson().fromJson(passTypeData, PassTypeBean::class.java)
        scorePlayInfo = initPassPlayInfo(passTypeGson)
    }

    private fun getMatchListData() {
    }

    private fun notifyMatchList(dto: BetInfoDto) {
        val listNew = matchListAdapter?.listMatch
        listNew?.let { loop ->
            for (info in loop) {
                val match = info.listChild.find {
                    dto.matchId == it.matchId
                }
                if (match != null) {
                    val listBet = match.listBet
                    changeBetItemStatus(listBet, false)
                    val letWff = match.letWff
                    changeBetItemStatus(letWff, false)
                    val winScore = match.winScore
                    changeBetItemStatus(winScore, false)
                    val flatScore = match.flatScore
                    changeBetItemStatus(flatScore, false)
                    val falilScore = match.falilScore
                    changeBetItemStatus(falilScore, false)
                    val inBallCount = match.inBallCount
                    changeBetItemStatus(inBallCount, false)
                    val halfAll = match.halfAll
                    changeBetItemStatus(halfAll, false)
                    break
                }
            }
            matchListAdapter?.listMatch = loop
        }
    }

    companion object {
        private fun lazyInitRefresh(fragment: SportBuyFragment, refreshLayout: RefreshLayout) {
            fragment.loadMoreData = false
            fragment.lastOne = NPStringFog.decode("")
            fragment.mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
            fragment.getData()
        }

        private fun lazyInitLoadMore(fragment: SportBuyFragment, refreshLayout: RefreshLayout) {
            fragment.loadMoreData = true
            fragment.getMatchListData()
        }
    }
}
