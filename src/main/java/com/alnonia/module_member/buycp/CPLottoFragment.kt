package com.alnonia.module_member.buycp

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.VibrateUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.FragmentCpLottoBinding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpNumberLottoItem
import com.alnonia.module_member.item.CpRightListParentLottoItem
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.utils.NetUtils
import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean

/**
 * 乐透彩投注页: 上期号码, 左侧玩法, 右侧分类和号码组 (红球/蓝球多选组成一注), 投注/聊天/今日投注三个选项卡。
 */
class CPLottoFragment : CPBaseFragment<FragmentCpLottoBinding>() {

    private var todayOrderFragment: TodayOrderFragment? = null

    var mCpId = ""
    private var mSeriesTag = ""

    private var isFengPan = false           //是否封盘中
    private var hasNextQi = true            //当前期后面是否还有下一期
    private var isNextRequesting = false    //是否正在请求下一期

    private val mAdapterTopLastNum = MultiTypeAdapter()     //上一期开奖号码
    private val mAdapterLeftMenu = MultiTypeAdapter()       //左侧玩法
    private val mAdapterRightTab = MultiTypeAdapter()       //右侧分类
    private val mAdapterRightList = MultiTypeAdapter()      //右侧号码组
    private var mRightListItem: CpRightListParentLottoItem? = null
    private var mNumberItem: CpNumberLottoItem? = null

    override fun lazyInitChild() {
        mCpId = arguments?.getString(INTENT_KEY_CP_ID, "") ?: ""
        mSeriesTag = arguments?.getString(INTENT_KEY_CP_SERIES, "") ?: ""

        cpBaseBinding.tvLoading.setOnClickListener {
            mViewModel.fun1RequestDetail(mCpId, 0L, false)
        }

        viewBinding.group.visibleGone(!mIsGenDan)
        viewBinding.llBuy.visibleGone(!mIsGenDan)
        viewBinding.llGenDan.visibleGone(mIsGenDan)
        viewBinding.vFpTop.visibleGone(!mIsGenDan)
        viewBinding.vMore.gone()
        viewBinding.ivMore.gone()

        viewBinding.tvTypeBet.setOnClickListener {
            viewBinding.tvTypeBet.isSelected = true
            viewBinding.tvTypeChat.isSelected = false
            viewBinding.tvTypeToday.isSelected = false
            viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
            selTabCheckView(1)
        }
        viewBinding.tvTypeChat.setOnClickListener(CPLottoFragmentChatTabClickListener(viewBinding.tvTypeChat, this))
        viewBinding.tvTypeToday.setOnClickListener(CPLottoFragmentTodayTabClickListener(viewBinding.tvTypeToday, this))
        viewBinding.tvName.setOnClickListener(CPLottoFragmentRuleClickListener(viewBinding.tvName, this))
        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)

        mViewModel.fun1RequestDetail(mCpId, 200L, false)
    }

    /** 1 投注, 2 聊天, 3 今日投注 */
    fun selTabCheckView(position: Int) {
        when (position) {
            1 -> {
                viewBinding.containerToday.gone()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.fpView.visibleGone(isFengPan)
                cpBaseBinding.clBottom.visibleGone(!isFengPan)
                viewBinding.vFpTop.visible()
            }

            2 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.gone()
                viewBinding.containerChat.visible()
            }

            3 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.visible()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
            }
        }
    }

    override fun changeTab2BetOrToday(betTab: Boolean) {
        if (!isLoaded) return
        if (betTab) {
            viewBinding.tvTypeBet.performClick()
        } else {
            viewBinding.tvTypeToday.performClick()
        }
    }

    private fun emptyNums(): List<CpNumBean> =
        CPUtils2.getEmptyNums(mNumberItem?.numCount ?: 7).map { CpNumBean(mCpId, it, mSeriesTag) }

    /** 填充上一期的开奖号码 */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(lastLotteryNo: String?) {
        val nums = lastLotteryNo?.split(",")?.filter { it.isNotBlank() }
        mAdapterTopLastNum.items = if (nums.isNullOrEmpty()) emptyNums() else nums.map { CpNumBean(mCpId, it.trim(), mSeriesTag) }
        mAdapterTopLastNum.notifyDataSetChanged()
    }

    /** 当前期和上一期的信息 */
    private fun fillTop(data: LotteryBean) {
        hasNextQi = data.noIssue != true
        val lotteryName = data.lotteryName ?: ""
        viewBinding.tvName.text = lotteryName.ifBlank { mCpName }
        viewBinding.tvName1.text = lotteryName.ifBlank { mCpName }

        mCurrentQi = data.issue ?: ""
        mStopByTime = toLongMy(data.stopBetTime)
        fillIssue(viewBinding.tvIssue, data.issue ?: "")

        if (data.lastLotteryNo.isNullOrBlank()) {
            fillLastIssueNum(null)
        } else {
            fillIssue(viewBinding.tvLastIssue, data.lastIssue ?: "")
            fillIssue(viewBinding.tvLastIssue1, data.lastIssue ?: "")
            fillLastIssueNum(data.lastLotteryNo)
        }

        startCountDownTime(
            toDoubleMy(data.stopBetTime).toLong(),
            toDoubleMy(data.lotteryTime).toLong(),
            toDoubleMy(data.systemTime).toLong()
        )
    }

    override fun showTimeBuy(time: Long) {
        isFengPan = false
        showTime(time, ColorUtils.getColor(R.color.color_theme_642))
    }

    override fun showTimeSeal(time: Long, time2: Long) {
        isFengPan = true
        showTime(time, Color.RED)
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(time, time2)
    }

    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }

    private fun showTime(time: Long, color: Int) {
        val hour = time / (60 * 60 * 1000)
        val minute = time % (60 * 60 * 1000) / (60 * 1000)
        val second = time % (60 * 1000) / 1000
        viewBinding.tvTime.text = String.format("%02d:%02d:%02d", hour, minute, second)
        viewBinding.tvTime.setTextColor(color)
    }

    override fun initTitleName(name: String) {
        viewBinding.tvName.text = name
        viewBinding.tvName1.text = name
    }

    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()
        viewBinding.tvTime.text = ""
        fillLastIssueNum(null)
        //当前期后边还有期时自动请求下一期
        if (hasNextQi) {
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId, 0L, true)
        }
    }

    override fun changeBottomHeight(offsetY: Int) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(it: OddsChangeBean) {
        mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().firstOrNull { group -> group.groupTag == it.groupTag }
            ?.let { group ->
                group.attribute?.firstOrNull { attr -> attr.attrTag == it.attributeTag }?.odds = it.odds
                mAdapterRightList.notifyDataSetChanged()
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(coinTypeBean: CoinTypeBean) {
        mAdapterRightList.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(bean: CpShoppingBean?, isClear: Boolean) {
        val groups = mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>()
        if (isClear || bean == null) {
            groups.forEach { group -> group.attribute?.forEach { it.isSel = false } }
        } else {
            val tags = if (bean.是否是多选()) bean.mulItems.map { it.attrTag } else listOf(bean.attrTag)
            groups.forEach { group -> group.attribute?.forEach { if (it.attrTag in tags) it.isSel = false } }
        }
        mAdapterRightList.notifyDataSetChanged()
    }

    override fun goBet(isTuiDan: Boolean) {
        if (!NetUtils.checkNetToast()) return
        if (isFengPan) {
            xmlToast(R.string.封盘中)
            return
        }
        if (isNextRequesting) {
            xmlToast(R.string.wating)
            return
        }
        val enableList = ArrayList<CpShoppingBean>()
        val shown = multiAdapterShopping.items.filterIsInstance<CpShoppingBean>()
        if (shown.isEmpty()) {
            mShoppingList.filter { it.hasEnableCount() }.forEach {
                if (it.mulMinCount <= 1 && !it.是否是组外多选()) {
                    enableList.add(it)
                } else {
                    it.getItemsMul { list -> enableList.addAll(list) }
                }
            }
        } else {
            enableList.addAll(shown)
        }

        val typeRate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
        val betList = ArrayList<BetsDataBean>()
        enableList.forEach { item ->
            val money = item.inputMoney.to3point().toDoubleMy()
            val max = item.maxAmount.to3point().toDoubleMy() * typeRate
            val min = item.minAmount.to3point().toDoubleMy() * typeRate
            if (money > max) {
                toast(xmlToString(R.string.投注金额不能高于) + " " + MoneyShowUtils2.getShowMoney3(max))
                return
            } else if (money < min) {
                toast(xmlToString(R.string.投注金额不能低于) + " " + MoneyShowUtils2.getShowMoney3(min))
                return
            }
            val bean = BetsDataBean()
            bean.rateType = MMkvUtils.getCoinTypeID()
            bean.betsAmount = item.inputMoney.to3point()
            bean.stopBetTime = mStopByTime
            bean.lotteryId = mCpId
            bean.lotteryName = mCpName
            bean.seriesTag = mSeriesTag
            bean.issue = mCurrentQi
            bean.times = 1.0
            bean.attributes = if (item.mulMinCount > 1 || item.是否是组外多选()) {
                item.mulTags.split(",").filter { it.isNotBlank() }.toMutableList()
            } else {
                mutableListOf(item.attrTag)
            }
            bean.playClassTag = item.playClassTag
            bean.playClassName = item.playClassName
            item.mTicketInfoBean?.id?.let { bean.memberCouponId = it }
            bean.orderGameName = mCpName + " " + item.playClassName
            betList.add(bean)
        }

        if (mIsGenDan) {
            mViewModel.goBet(
                betList,
                defaultBonusLimit.toString(),
                estimateMaxWinAmount,
                mDescription,
                mGenDanVisibleType.toString()
            )
        } else {
            mViewModel.goBet(betList)
        }
    }

    private fun newShoppingBean(attr: FullDataAttribute, group: FullDataPlayGroup): CpShoppingBean {
        val play = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { it.isSel }
        val playClass = mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().firstOrNull { it.isSel }
        return CpShoppingBean(
            mCpId,
            mCpName,
            mSeriesTag,
            attr.attrTag,
            play?.playName ?: "",
            play?.playTag ?: "",
            playClass?.name ?: "",
            playClass?.tag ?: "",
            group.groupName ?: "",
            group.tempGroupName,
            group.groupTag ?: "",
            attr.attrName ?: "",
            attr.attrTag ?: "",
            attr.odds ?: "",
            attr.maxAmount ?: "",
            attr.minAmount ?: "",
        )
    }

    private fun vibrate() {
        if (MMkvUtils.getVibration()) {
            VibrateUtils.vibrate(100L)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        //上期开奖号码
        val numberItem = CpNumberLottoItem.newInstance(mSeriesTag, mCpId)
        mNumberItem = numberItem
        mAdapterTopLastNum.register(CpNumBean::class.java, numberItem)
        viewBinding.recyclerNumber.adapter = mAdapterTopLastNum

        //左侧玩法
        mAdapterLeftMenu.register(FullDataPlay::class.java, CpLeftMenuItem { item ->
            if (!item.isSel) {
                mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().forEach { it.isSel = it.playTag == item.playTag }
                mAdapterRightTab.items = ArrayList<Any>()
                mAdapterRightList.items = ArrayList<Any>()
                mAdapterLeftMenu.notifyDataSetChanged()
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                mRightListItem?.mLeftTag = item.playTag ?: ""
                mViewModel.changeLeftMenu(mCpId, item.playTag ?: "")
            }
            if (mIsGenDan) clearShopping(true)
        })
        viewBinding.recyclerLeft.adapter = mAdapterLeftMenu

        //右侧分类
        mAdapterRightTab.register(FullDataPlayClass::class.java, CpRightTabItem { item ->
            if (!item.isSel) {
                mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().forEach { it.isSel = it.tag == item.tag }
                mAdapterRightList.items = ArrayList<Any>()
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                val leftTag = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { it.isSel }?.playTag ?: ""
                mRightListItem?.mTabTag = item.tag ?: ""
                mViewModel.changeRightTopTab(mCpId, leftTag, item.tag ?: "")
            }
            if (mIsGenDan) clearShopping(true)
        })
        viewBinding.recyclerRightTop.adapter = mAdapterRightTab

        //右侧号码组
        val rightListItem = CpRightListParentLottoItem(
            mIsGenDan,
            cancelSel = { attrTag -> delShopping(attrTag) },
            onClickRule = { mViewModel.requestRuleByLottery(mIdStr, it, true) },
            filterClick = { _, _ -> mAdapterRightList.notifyDataSetChanged() },
            onClickChangeShoppingGroup = { attr, group, isAdd, minCount, maxCount ->
                // 返回 true 表示未能选中
                val playClassTag = mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>().firstOrNull { it.isSel }?.tag ?: ""
                val find = mShoppingList.find { it.playClassTag == playClassTag && it.是否是多选() }
                var refused = false
                if (isAdd) {
                    if (find == null) {
                        addShopping(newShoppingBean(attr, group).apply {
                            mulItems.add(attr)
                            mulMinCount = minCount
                            mulMaxCount = maxCount
                            isSel = true
                        })
                    } else if (find.mulItems.size >= find.mulMaxCount) {
                        xmlToast(R.string.已达最大可选数量)
                        refused = true
                    } else {
                        find.mulItems.add(attr)
                        refreshShoppingByMul()
                    }
                } else if (find != null) {
                    val rest = find.mulItems.filter { it.attrTag != attr.attrTag }
                    if (rest.isEmpty()) {
                        mShoppingList.remove(find)
                    } else {
                        find.mulItems.clear()
                        find.mulItems.addAll(rest)
                    }
                    refreshShoppingByMul()
                }
                if (!refused) vibrate()
                refused
            },
            onClickChangeShopping = { attr, group, isAdd ->
                if (mIsGenDan && isAdd) {
                    mShoppingList.toList().forEach { if (it.attrTag != attr.attrTag) delShopping(it.attrTag) }
                    mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>().forEach { g ->
                        if (g.groupTag != attr.playGroupTag) g.attribute?.forEach { it.isSel = false }
                    }
                    mAdapterRightList.notifyDataSetChanged()
                }
                if (isAdd) {
                    addShopping(newShoppingBean(attr, group))
                } else {
                    delShopping(attr.attrTag ?: "")
                }
                vibrate()
                false
            },
        )
        mRightListItem = rightListItem
        mAdapterRightList.register(FullDataPlayGroup::class.java, rightListItem)
        viewBinding.recyclerRightBottom.adapter = mAdapterRightList
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerObserve() {
        mViewModel.detailInfoLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    cpBaseBinding.tvLoading.text = xmlToString(R.string.加载中)
                    if (!isNextRequesting) cpBaseBinding.tvLoading.visible()
                }

                is DataState.SuccessRefresh -> {
                    isNextRequesting = false
                    cpBaseBinding.tvLoading.gone()
                    it.data?.let { data -> fillTop(data) }
                }

                is DataState.FailRefresh -> {
                    isNextRequesting = false
                    cpBaseBinding.tvLoading.text = xmlToString(
                        if (NetworkUtils.isConnected()) R.string.加载失败点击屏幕重试 else R.string.网络异常点击屏幕重试
                    )
                    toast(it.exc)
                }

                else -> {}
            }
        })

        mViewModel.lastNumLiveData.observe(this, MyObserver {
            if (it == null) {
                fillLastIssueNum(null)
            } else {
                fillIssue(viewBinding.tvLastIssue, it.issue)
                fillIssue(viewBinding.tvLastIssue1, it.issue)
                fillLastIssueNum(it.lotteryNo)
            }
        })

        mViewModel.leftMenuInfo.observe(this, MyObserver {
            mAdapterLeftMenu.items = it ?: ArrayList<Any>()
            mRightListItem?.mLeftTag = it?.firstOrNull { play -> play.isSel }?.playTag ?: ""
            mAdapterLeftMenu.notifyDataSetChanged()
        })

        mViewModel.rightTabInfo.observe(this, MyObserver {
            viewBinding.recyclerRightTop.visibleGone(it.size > 1)
            mRightListItem?.mTabTag = it.firstOrNull { tab -> tab.isSel }?.tag ?: ""
            mAdapterRightTab.items = it
            mAdapterRightTab.notifyDataSetChanged()
        })

        mViewModel.rightListInfo.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> viewBinding.tvLoading.visible()
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    mAdapterRightList.items = it.data ?: ArrayList<Any>()
                    mAdapterRightList.notifyDataSetChanged()
                }

                is DataState.FailRefresh -> {
                    viewBinding.tvLoading.gone()
                    mAdapterRightList.items = ArrayList<Any>()
                    mAdapterRightList.notifyDataSetChanged()
                }

                else -> {}
            }
        })

        mViewModel.betResultLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    clearShopping(true)
                    if (cpBaseBinding.clBottomHasKeyBoard.isVisible) closeKeyboard()
                    xmlToast(if (mIsGenDan) R.string.推单成功 else R.string.投注成功)
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }

                else -> {}
            }
        })
    }

    /** 显示今日投注 */
    fun showTodayOrder() {
        val fragment = todayOrderFragment ?: TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
            .also { todayOrderFragment = it }
        if (!fragment.isAdded) {
            FragmentUtils.add(
                childFragmentManager, fragment, viewBinding.containerToday.id,
                TodayOrderFragment::class.java.simpleName + fragment.hashCode(), false
            )
        } else {
            fragment.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        //回到前台时刷新上期号码
        mAdapterTopLastNum.notifyDataSetChanged()
    }

}
