package com.alnonia.module_member.main2.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.utils.UserManager
import com.gyf.immersionbar.ImmersionBar
import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import com.alnonia.module_member.main2.sport.MatchListAdapter
import com.alnonia.module_member.socket.OddsWebSocket

import java.lang.ref.WeakReference
import java.math.BigDecimal

import obfuse.NPStringFog
import rdc.live.common.ext.isVisible
import rdc.live.common.keyboard.PreventKeyboardBlockUtil
import rdc.live.common.util.UIUtils
import rdc.live.lottery.utils.LotteryMaxOddsUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {

    companion object {
        private var mLastOpenTime: Long = 0
        fun TAG(): String = SportBuyFragment::class.java.name

        @Synchronized
        fun startFragment(context: Context, info: String = NPStringFog.decode("")) {

            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return
            }

            var isOpen = false
            val a = ActivityUtils.getTopActivity()
            if (a is FragmentParentActivity) {
                val name = a.mFragmentName
                if (SportBuyFragment::class.java.name == name) {
                    isOpen = true
                }
            }

            if (isOpen) {
                return
            }

            if (System.currentTimeMillis() - mLastOpenTime < 2 * 1000) {
                // 2秒内一个相同界面只允许启动一次
                return
            }

            mLastOpenTime = System.currentTimeMillis()

            FragmentParentActivity.startFragment(context, SportBuyFragment::class.java, Bundle().apply {
                putString(NPStringFog.decode(""), info)
            })
        }
    }

    private var sportOrderBetDto: SportOrderBetDto? = null
    private var isCalculateMax = false
    private var betMoney = 0.0
    private var matchIdList: List<String> = ArrayList()
    private var baseMoney = 0.0
    private var baseHighestLottery: BigDecimal? = null
    private var highestLottery: BigDecimal? = null
    private var mWebSocket: OddsWebSocket? = null
    private var listSelect: MutableList<BetInfoDto> = arrayListOf()
    private var matchListAdapter: MatchListAdapter? = null

    private var moreClickGroupPosition: Int = 0
    private var moreClickChildPosition: Int = 0
    private var beforeMatchSize: Int = 0

    // Applies the multiple typed into the edit box to the bet amount and the highest payout
    class MyHandler(mReference: WeakReference<SportBuyFragment>) : Handler() {
        private val weakReference: WeakReference<SportBuyFragment> = mReference
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = weakReference.get()
            if (fragment != null) {
                val text = fragment.getEdit()?.text?.toString() ?: NPStringFog.decode("")
                var count = if (!TextUtils.isEmpty(text)) text.toInt() else 0
                if (count == 0) {
                    fragment.getEdit()?.setText(NPStringFog.decode(""))
                    count = 1
                }
                fragment.sportOrderBetDto?.times = count
                fragment.betMoney = fragment.baseMoney * count
                fragment.highestLottery =
                    LotteryMaxOddsUtils.multiply(fragment.baseHighestLottery, count.toBigDecimal())
                fragment.setMoneyText(
                    fragment.betMoney,
                    fragment.highestLottery ?: BigDecimal.valueOf(0L)
                )
                fragment.setCalculateMax(false)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun login(info: String) {
        if (info == NPStringFog.decode("")) {
            getAccount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutOfDate(info: String) {
        if (NPStringFog.decode("") == info) {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        } else if (NPStringFog.decode("") == info) {
            viewBinding.tvMoney.text = NPStringFog.decode("")
            viewBinding.tvMoney1.text = NPStringFog.decode("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = ImmersionBar.with(this)
            .statusBarDarkFont(true)
        bar.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebSocket?.releaseSocketConnect()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        PreventKeyboardBlockUtil.getInstance(mActivity).unRegister()
    }

    override fun onResume() {
        super.onResume()
        PreventKeyboardBlockUtil.getInstance(mActivity).apply {
            if (viewBinding.tvBetSelf.isVisible()) {
                setBtnView(viewBinding.tvBetSelf).register()
            } else {
                setBtnView(viewBinding.containerBetRightNow).register()
            }
        }.setKeyboardChangeListener {
            if (it == View.VISIBLE) {
                if (listSelect.isNotEmpty() && beforeMatchSize > 0) {
                    viewBinding.recyclerView.setPadding(0, 0, 0, beforeMatchSize + (getEdit()?.bottom ?: 0))
                }
            } else {
                viewBinding.recyclerView.setPadding(0, 0, 0, 0)
            }
        }
        if (sportOrderBetDto == null) {
            sportOrderBetDto = SportOrderBetDto()
        }
        getAccountInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selMorePlayInfo(child: FootballLotteryChildInfo) {
        for (dto in listSelect) {
            if (dto.matchId == child.matchId) {
                listSelect.remove(dto)
                break
            }
        }

        child.listBet.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.letWff.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.winScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.flatScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.falilScore.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.inBallCount.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        child.halfAll.forEach {
            if (it.isChecked)
                resetBetInfo(it, child)
        }
        setCountText(listSelect.size)
        matchListAdapter?.let {
            var listMatch = it.listMatch
            var itemMatch = listMatch[moreClickGroupPosition]
            var childs = itemMatch.listChild
            childs[moreClickChildPosition] = child
            it.listMatch = listMatch
            it.notifyDataSetChanged()
        }
    }

    open fun setCalculateMax(calculate: Boolean) {
        isCalculateMax = calculate;
    }

    open fun setMatchIdList(ids: List<String>) {
        matchIdList = ids;
    }

}
