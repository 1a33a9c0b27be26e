package com.alnonia.module_member.main2.fragment

import android.view.WindowManager
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PassInfoDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.PassTypeAdapter
import obfuse.NPStringFog
import rdc.live.common.ext.visibleGone

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    private var list: List<MatchTypeDto>? = null
    private var listPass: List<PassInfoDto>? = null
    private var passTypeAdapter: PassTypeAdapter? = null
    private var listSelect: List<BetInfoDto> = ArrayList()

    private var mTimeMatch: List<Pair<String, Long>> = ArrayList()

    //赛事时间已到或没有推单权限时, 不允许使用推单功能
    private fun checkPushStatus() {
        val mServiceTime = AppBaseLiveData.serviceTime
        val timeMatch = mTimeMatch.filter { pair ->
            listSelect.any {
                it.matchId.toString() == pair.first
            }
        }
        val minTime = timeMatch.minOfOrNull { pair ->
            pair.second
        } ?: 0L

        val isPushDisable = (mServiceTime >= minTime) ||
            !UserManager.hasTuiDanPermission()

        var hidePush = isPushDisable
        if (!isPushDisable && listSelect.size > 1) {
            // 多场选择时, 勾选了指定的过关方式也不允许推单
            val checkedPush = passTypeAdapter?.data?.any {
                it.passId == NPStringFog.decode("") && it.isChecked
            } ?: false

            if (checkedPush) hidePush = true
        }

        with(viewBinding) {
            etMultiple2.visibleGone(!hidePush)
            tvMultiple2.visibleGone(!hidePush)
            tvBetSelf.visibleGone(!hidePush)
            tvBetPush.visibleGone(!hidePush)
            etMultiple.visibleGone(hidePush)
            tvMultiple.visibleGone(hidePush)
            containerBetRightNow.visibleGone(hidePush)
        }
    }

    private fun competition() {
        mViewModel.competition()
    }

    /**
     * 判断所选玩法是否为非单关
     */
    private fun containNotSingleBet(): Boolean {
        for (info in listSelect) {
            val letWff = info.letWff ?: continue
            val singleFlag = NPStringFog.decode("")
            if ((letWff.size > 0 && singleFlag == letWff[0].betFlag) ||
                (info.justWff.size > 0 && singleFlag == info.justWff[0].betFlag) ||
                (info.winScore.size > 0 && singleFlag == info.winScore[0].betFlag) ||
                (info.flatScore.size > 0 && singleFlag == info.flatScore[0].betFlag) ||
                (info.falilScore.size > 0 && singleFlag == info.falilScore[0].betFlag) ||
                (info.inBallCount.size > 0 && singleFlag == info.inBallCount[0].betFlag) ||
                (info.halfAll.size > 0 && singleFlag == info.halfAll[0].betFlag)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 调整屏幕亮暗 (1.0 表示完全不透明, 0.0 表示完全透明)
     */
    private fun darkenBackground(brightness: Float) {
        val mWindow = mActivity.window
        val mLayoutParams = mWindow.attributes
        mLayoutParams.alpha = brightness
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mWindow.attributes = mLayoutParams
    }

    /**
     * 删除单个玩法
     * dto 需要删除的玩法
     */
    private fun deleteOneBetItem(dto: BetItemDto) {
        dto.isChecked = false
        resetBetInfo(dto, null)
    }

    /**
     * 获取账户信息
     */
    internal fun getAccount() {
        if (UserManager.isLogin()) {
            mViewModel.getAccount()
        } else {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        }
    }

    private fun getAccountInfo() {
        getAccount()
    }

    private fun getBetCount1(): List<List<BuyAndLotteryInfoDto>> {
        val betsList = mutableListOf<List<BuyAndLotteryInfoDto>>()
        val checkedPass = listPass?.filter {
            it.isChecked
        } ?: return betsList

        for (passInfo in checkedPass) {
            val checkedPass = passInfo.isChecked
            if (!checkedPass) continue
            val passId = passInfo.passId ?: continue
            when (passId) {
                NPStringFog.decode("") -> {
                    //单关
                    betsList.add(mutableListOf(getSingle()))
                }

                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 2, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 3, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 4, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 5, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 6, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                    getBunch2(listSelect, 7, passId)?.let { betsList.addAll(it) }
                }

                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode("") -> {
                    getBunch2(listSelect, 8, passId)?.let { betsList.addAll(it) }
                }
            }
        }

        return betsList
    }
}
