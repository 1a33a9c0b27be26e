package com.alnonia.module_member.main2.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.PopupWindow
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.databinding.HeaderFollowOrderBinding
import com.alnonia.module_member.databinding.SportDialogLetballBinding
import com.alnonia.module_member.main2.sport.MatchListAdapter
import java.text.SimpleDateFormat
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.StringUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    companion object

    private var matchListAdapter: MatchListAdapter? = null
    private var isZhCn = false
    private var moreClickGroupPosition = -1
    private var moreClickChildPosition = -1

    private lateinit var listSelect: List<BetInfoDto>
    private val mFollowAdapter = MultiTypeAdapter()
    private lateinit var sdfCN: SimpleDateFormat
    private lateinit var sdfEN: SimpleDateFormat

    private fun getWeekValue(number: String): String {
        return when (number.substring(0, if (number.isNotEmpty()) 1 else 0)) {
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周一)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周二)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周三)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周四)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周五)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周六)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周日)
            else -> NPStringFog.decode("")
        }
    }

    /**
     * 按当前语言格式化比赛时间并拆分
     * @param time long 毫秒时间戳
     * @return Triple<String,String,String> 星期，以及后半段再拆出的两部分
     */
    private fun getWeekValue(time: Long): Triple<String, String, String> {
        val ssd = TimeUtils.millis2String(time, if (isZhCn) sdfCN else sdfEN)
        val s2 = ssd.split(NPStringFog.decode(""))
        val s3 = s2[1].split(NPStringFog.decode(""))
        return Triple(
            if (isZhCn) {
                when (s2[0]) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            } else {
                s2[0]
            },
            s3[0],
            s3[1]
        )
    }

    private fun getWffBetName(position: Int): String {
        return when (position) {
            0 -> StringUtils.getString2(R.string.胜)
            1 -> StringUtils.getString2(R.string.平)
            2 -> StringUtils.getString2(R.string.负)
            else -> NPStringFog.decode("")
        }
    }

    private fun getWffBetTag(position: Int): String {
        return when (position) {
            0 -> NPStringFog.decode("")
            1 -> NPStringFog.decode("")
            2 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }

    private fun getWinScoreBetName(position: Int): String {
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
            12 -> StringUtils.getString2(R.string.胜其他)
            else -> NPStringFog.decode("")
        }
    }

    private fun getWinScoreBetTag(position: Int): String {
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

    private fun hasMatch(listSelect: List<BetInfoDto>, matchId: String?): BetInfoDto? {
        return if (TextUtils.isEmpty(matchId)) null else {
            listSelect.forEach { bet ->
                if (matchId == bet.matchId) {
                    return bet
                }
            }
            null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFollowOrder(binding: HeaderFollowOrderBinding) {
        val rmtConfig: ConfigGreatGodBean? = AppBaseLiveData.大神配置信息.value
        if (rmtConfig?.开启热门推荐SMG() != true) return
        binding.tvFollowMore.pressEffectAlpha()
        binding.tvFollowMore.click { }
        mViewModelTuiDan.推荐的推单.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    val datas = it.data ?: arrayListOf()
                    mFollowAdapter.items = datas
                    mFollowAdapter.notifyDataSetChanged()
                    if (datas.isNotEmpty()) {
                        viewBinding.expandableListView.removeHeaderView(binding.root)
                        viewBinding.expandableListView.addHeaderView(binding.root)
                    }
                    binding.clFollowOrder.visibleGone(datas.isNotEmpty())
                }
                is DataState.FailRefresh -> {
                }
                else -> {
                }
            }
        })
        mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._竞彩足球.id)
    }

    private fun initLetballView(
        binding: SportDialogLetballBinding,
        info: FootballLotteryChildInfo,
        window: PopupWindow
    ) {
        binding.titleHomeName.text = info.homeName
        binding.titleAwayName.text = info.awayName
        binding.titleLetBallValue.text = info.letBallCount

        binding.homeName.text = info.homeName
        binding.inBallValue.text = info.letBallCount
        binding.awayName.text = info.awayName

        binding.homeNameFirstFinal.text = info.homeName

        binding.homeNameSecond.text = info.homeName
        binding.inBallValueSecond.text = info.letBallCount
        binding.awayNameSecond.text = info.awayName

        binding.homeNameThird.text = info.homeName
        binding.inBallValueThird.text = info.letBallCount
        binding.awayNameThird.text = info.awayName

        binding.homeNameThirdFinal.text = info.homeName

        binding.textKnow.setOnClickListener { window.dismiss();darkenBackground(1f) }
        binding.ivClose.setOnClickListener { window.dismiss();darkenBackground(1f) }
        darkenBackground(0.4f)
    }

    private fun initMatchList() {
        matchListAdapter =
            MatchListAdapter(mContext, object : MatchListAdapter.OnClickLotteryListener {
                override fun onClickLetBall(info: FootballLotteryChildInfo?) {
                    if (info != null) {
                        showLetBallInfo(info)
                    }
                }

                override fun onClickMatch(
                    dto: BetItemDto?,
                    info: FootballLotteryChildInfo?
                ) {
                    if (dto != null) {
                        resetBetInfo(dto, info)
                    }
                    setCountText(listSelect.size)
                }

                override fun onClickMorePlay(info: FootballLotteryChildInfo?, groupPos:Int,childPos:Int) {
                    if (info != null) {
                        moreClickGroupPosition = groupPos
                        moreClickChildPosition = childPos
                        SportBuyDetailsActivity.startActivity(
                            mContext,
                            ObSportType._足球.type,
                            info
                        )
                    }
                }
            })

        viewBinding.expandableListView.setGroupIndicator(null)
        viewBinding.expandableListView.setAdapter(matchListAdapter)
    }

}
