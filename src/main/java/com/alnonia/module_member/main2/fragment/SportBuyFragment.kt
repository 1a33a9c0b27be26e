package com.alnonia.module_member.main2.fragment

import android.app.Dialog
import android.text.TextUtils
import android.widget.PopupWindow
import com.cv.impl.bean.TicketInfoBean
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.bean.net.ScorePlayInfo
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.FixationAdapter
import com.alnonia.module_member.main2.sport.MatchFilterAdapter
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import com.alnonia.module_member.socket.OddsWebSocket
import com.alnonia.module_member.utils.DateUtil
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import obfuse.NPStringFog

open class SportBuyFragment :  CommBindFragment<FragmentSportBuyBinding>() {
    internal var list: MutableList<MatchTypeDto>? = null
    private var listPass: MutableList<PassInfoDto>? = null
    private var matchFilterAdapter: MatchFilterAdapter? = null
    private var passTypeAdapter: PassTypeAdapter? = null
    private var matchListAdapter: MatchListAdapter? = null
    private var alreadySelectedAdapter: FixationAdapter? = null
    internal var mPopupWindow: PopupWindow? = null
    private var popupWindow: PopupWindow? = null
    private var popupWindowSelected: PopupWindow? = null

    internal var mTicketInfoBean: TicketInfoBean ? = null
    private var multiple = 1//倍數
    private var betMoney = 0.0//下注金额
    private var baseMoney = 0.0//基础投注金额
    internal var lastOne = NPStringFog.decode("")
    private var matchIdList: MutableList<String> = ArrayList()//选中筛选赛事id

    private var sportOrderBetDto: SportOrderBetDto ? = null//实际下注赛事
    private var listSelect: MutableList<BetInfoDto> = ArrayList()//赛事选中
    private var defaultTag = NPStringFog.decode("")//默认选中投注类型
    private var danSelect: MutableList<BetInfoDto> = ArrayList()//胆选中
    private var isCalculateMax = false//可赢额度计算
    private var baseHighestLottery : BigDecimal ? = null
    private var highestLottery : BigDecimal ? = null
    private var loadingDialog: Dialog? = null
    private var myHandler: MyHandler? = null
    internal var loadMoreData = false//是否加载更多

    internal val selectMatch: MutableList<String> = ArrayList()//二次下注选中赛事
    private var scorePlayInfo: ScorePlayInfo ? = null//赛事盘口详情

    private val mViewModel by lazy { MainTabModel() }
    private val mOrderDetailViewModel by lazy { MainOrderDetailModel() }
    private val mTicketViewModel by lazy { MainTicketModel() }
    private val mViewModelTuiDan by lazy { MainTuiDanModel() }

    private val mFollowAdapter = MultiTypeAdapter()

    private var moreClickGroupPosition = 0
    private var moreClickChildPosition = 0

    private var mWebSocket: OddsWebSocket? = null

    private var mTimeMatch: MutableList<Pair<String ,Long>> = ArrayList()

    private val sdfCN = SimpleDateFormat(NPStringFog.decode(""), Locale.US)
    private val sdfEN = SimpleDateFormat(NPStringFog.decode(""), Locale.US)

    private val isZhCn = DateUtil.isZH_CN()

    companion object {
        private const val INTENT_KEY_ID = ""
        private var mLastOpenTime = 0L
    }

    private val mWebSocketCall: (String) -> Unit = {
        parseInfo(it)
    }

    private fun addBetItem(betInfoDto: BetInfoDto, betItemDto: BetItemDto) {
        val betType = betItemDto.betType
        if (TextUtils.isEmpty(betType)) return
        when (betType) {
            NPStringFog.decode("") -> {
                betInfoDto.justWff.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.letWff.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.winScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.flatScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.falilScore.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.inBallCount.add(betItemDto)
            }
            NPStringFog.decode("") -> {
                betInfoDto.halfAll.add(betItemDto)
            }
            else -> {
            }
        }
    }

}
