/*
 * Runs a lottery betting screen: it asks the view model for issue details and shows the current
 * and last issue, a countdown and the last drawn numbers. The user picks a play from a left menu,
 * a play class from a top tab row and attributes from a bottom list. These three adapters are
 * chained: a left tap clears the tabs and list and requests tabs, a tab tap clears the list and
 * requests rows, and the LiveData observers refill each adapter. Attribute taps add to or remove
 * from the shopping list shared with the base class, and goBet turns that list into bet beans
 * after range checks. Countdown callbacks set the sealed flag (isFengPan), which decides whether
 * the bet bar or the sealed overlay is shown, and the end of a countdown requests the next issue.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.VibrateUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.history.suspend.HistoryVNFragment
import com.alnonia.module_member.databinding.FragmentCpVnBinding
import com.alnonia.module_member.item.CpLeftMenuItem
import com.alnonia.module_member.item.CpRightListParentItem
import com.alnonia.module_member.item.CpRightListParentVNItem
import com.alnonia.module_member.item.CpRightTabItem
import com.alnonia.module_member.item.LastVNHistoryItem
import com.alnonia.module_member.utils.NetUtils
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.cp.VNUtils
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean

class CPVNFragment : CPBaseFragment<FragmentCpVnBinding>() {

    /**
     * Lottery id read from the arguments in lazyInitChild; it is passed to every view-model
     * request and copied into each CpShoppingBean and BetsDataBean.
     */
    var mCpId = NPStringFog.decode("")
    /**
     * Series tag from the arguments, copied into shopping and bet beans and handed to the history
     * fragment.
     */
    private var mSeriesTag = NPStringFog.decode("")
    /**
     * Holds the last drawn numbers as Strings; when there is no result it is filled with five
     * placeholders from CPUtils2.getEmptyNums(5).
     */
    private var mAdapterTopLastNum = MultiTypeAdapter()

    /**
     * The selected play is always looked up as the first FullDataPlay with isSel set, both here
     * and in the click handlers.
     */
    private var mAdapterLeftMenu = MultiTypeAdapter()
    private var mAdapterRightTab = MultiTypeAdapter()
    /**
     * Holds the FullDataPlayGroup rows whose attributes the user taps; delByShopping and
     * changeRightOdds change these rows in place.
     */
    private var mAdapterRightList = MultiTypeAdapter()

    /**
     * True from countDownFinish until the detail request succeeds or fails. While it is set, the
     * loading overlay stays hidden on Start and goBet refuses to submit.
     */
    private var isNextRequesting = false
    /**
     * Becomes false when the last detail reported noIssue; countDownFinish then stops requesting a
     * next issue.
     */
    private var hasNextQi = true
    /**
     * Sealed state: showTimeSeal sets it, and showTimeBuy and countDownFinish clear it. goBet
     * refuses while it is set, and the tab handlers use it to choose between the bet bar and the
     * sealed overlay.
     */
    private var isFengPan = false

    /**
     * Captured through also() in registerAdapter, so it stays null until then; the observers and
     * click handlers push the selected left and tab tags into it.
     */
    private var mCpRightListParentVNItem: CpRightListParentVNItem? = null

    /**
     * Child fragments are created lazily, added to their containers once, and refreshed with
     * autoRefresh on later showings.
     */
    private var todayOrderFragment: TodayOrderFragment? = null
    private var historyFragment: HistoryVNFragment? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun registerObserve() {
        // The Start, SuccessRefresh and FailRefresh states drive the shared loading overlay; a
        // successful result fills the header through fillTop.
        mViewModel.detailInfoLiveData.observe(this, MyObserver {
            if (it is DataState.Start) {
                cpBaseBinding.tvLoading.text = R.string.加载中.xmlToString()
                // The overlay is not shown for the automatic next-issue request from
                // countDownFinish, only for the first request and for retries.
                if (!isNextRequesting) {
                    cpBaseBinding.tvLoading.visible()
                }
            } else if (it is DataState.SuccessRefresh) {
                // The flag is cleared on both success and failure, so goBet accepts bets again
                // whatever the outcome.
                isNextRequesting = false
                cpBaseBinding.tvLoading.gone()
                it.data?.run {
                    fillTop(this)
                }
            } else if (it is DataState.FailRefresh) {
                isNextRequesting = false
                // The message is chosen by connectivity. Tapping tvLoading retries the request
                // through the listener set in lazyInitChild.
                if (NetworkUtils.isConnected()) {
                    cpBaseBinding.tvLoading.text =
                        R.string.加载失败点击屏幕重试.xmlToString()
                } else {
                    cpBaseBinding.tvLoading.text =
                        R.string.网络异常点击屏幕重试.xmlToString()
                }
                it.exc.toast()
            }
        })
        mViewModel.lastNumLiveData.observe(this, MyObserver {
            // A null result means nothing has been drawn yet, so five placeholders are shown;
            // otherwise the same issue is written to both last-issue labels.
            if (it == null) {
                mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)
                mAdapterTopLastNum.notifyDataSetChanged()
            } else {
                fillIssue(viewBinding.tvLastIssue, it.issue)
                fillIssue(viewBinding.tvLastIssue1, it.issue)
                fillLastIssueNum(it.lotteryNo)
            }
        })
        mViewModel.leftMenuInfo.observe(this, MyObserver {
            // Syncs the VN row item with the first selected play before rebinding, so its rows
            // know the current play tag.
            it.firstOrNull { it.isSel }?.run {
                playTag?.let { tag -> mCpRightListParentVNItem?.mLeftTag = tag }
            }
            mAdapterLeftMenu.items = it
            mAdapterLeftMenu.notifyDataSetChanged()
        })
        mViewModel.rightTabInfo.observe(this, MyObserver {
            it.firstOrNull { it.isSel }?.run {
                tag?.let { curTag -> mCpRightListParentVNItem?.mTabTag = curTag }
            }
            // The tab row is hidden when there is at most one tab.
            viewBinding.recyclerRightTop.visibleGone(it.size > 1)
            mAdapterRightTab.items = it
            mAdapterRightTab.notifyDataSetChanged()
        })
        mViewModel.rightListInfo.observe(this, MyObserver {
            if (it is DataState.Start) {
                viewBinding.tvLoading.visible()
            } else if (it is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                // A success with null data keeps the old rows; only a failure empties the list.
                it.data?.run {
                    mAdapterRightList.items = this
                    mAdapterRightList.notifyDataSetChanged()
                }
            } else if (it is DataState.FailRefresh) {
                mAdapterRightList.items = ArrayList()
                mAdapterRightList.notifyDataSetChanged()
            }
        })
        mViewModel.betResultLiveData.observe(this, MyObserver {
            if (it is DataState.Start) {
                mLoadingDialog?.show()
            } else if (it is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                // On success the whole shopping list is cleared, the keyboard bar is closed if it
                // is showing, and a toast confirms the bet.
                clearShopping(true)
                if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) {
                    closeKeyboard()
                }
                R.string.投注成功.xmlToast()
            } else if (it is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                it.exc.toast()
            }
        })
    }

    override fun onBackPress(): Boolean {
        // If the history panel is open, back closes it and is consumed; otherwise the base class
        // decides.
        val back = if (viewBinding.vHistoryHolder1.visibility == View.VISIBLE) {
            showHideHistory(false)
            true
        } else {
            super.onBackPress()
        }
        return back
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillTop(bean: LotteryBean) {
        // Remembers whether a next issue exists, so countDownFinish knows whether to request it.
        hasNextQi = !bean.noIssue
        viewBinding.tvName.text = (bean.lotteryName ?: NPStringFog.decode("")).run {
            if (isBlank()) {
                mCpName
            } else {
                this
            }
        }
        viewBinding.tvName1.text = (bean.lotteryName ?: NPStringFog.decode("")).run {
            if (isBlank()) {
                mCpName
            } else {
                this
            }
        }
        mCurrentQi = bean.issue ?: NPStringFog.decode("")
        mStopByTime = bean.stopBetTime.toLongMy()
        fillIssue(viewBinding.tvIssue, bean.issue ?: NPStringFog.decode(""))
        // A blank last lottery number shows placeholders; otherwise the last issue labels and
        // numbers are filled from this bean rather than from lastNumLiveData.
        if (bean.lastLotteryNo.isNullOrBlank()) {
            mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)
            mAdapterTopLastNum.notifyDataSetChanged()
        } else {
            fillIssue(viewBinding.tvLastIssue, bean.lastIssue ?: NPStringFog.decode(""))
            fillIssue(viewBinding.tvLastIssue1, bean.lastIssue ?: NPStringFog.decode(""))
            fillLastIssueNum(bean.lastLotteryNo ?: NPStringFog.decode(""))
        }
        // Each time is parsed as a Double and truncated to Long, so strings with decimals are
        // accepted.
        startCountDownTime(
            bean.stopBetTime.toDoubleMy().toLong(),
            bean.lotteryTime.toDoubleMy().toLong(),
            bean.systemTime.toDoubleMy().toLong()
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(data: String) {
        val b: List<String> = GsonUtils.fromJson(data, object : TypeToken<List<String>>() {}.type)
        val list = ArrayList<String>()
        (b.firstOrNull() ?: NPStringFog.decode("")).forEach {
            if (it.toString() != NPStringFog.decode("")) {
                val mark = NPStringFog.decode("")
                if (it.toString() == mark) {
                    list.add(mark)
                } else {
                    list.add("$it")
                }
            }
        }
        mAdapterTopLastNum.items = list
        mAdapterTopLastNum.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        mAdapterTopLastNum.register(String::class, LastVNHistoryItem())
        viewBinding.recyclerNumber.adapter = mAdapterTopLastNum
        mAdapterLeftMenu.register(FullDataPlay::class, CpLeftMenuItem { data ->
            if (!data.isSel) {
                mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().forEach {
                    it.isSel = it.playTag == data.playTag
                }
                mAdapterRightTab.items = ArrayList()
                mAdapterRightList.items = ArrayList()
                mAdapterLeftMenu.notifyDataSetChanged()
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                mCpRightListParentVNItem?.mLeftTag = data.playTag ?: NPStringFog.decode("")
                // 请求右上角tab数据
                mViewModel.changeLeftMenu(mCpId, data.playTag ?: NPStringFog.decode(""))
            }
        })
        viewBinding.recyclerLeft.adapter = mAdapterLeftMenu
        mAdapterRightTab.register(FullDataPlayClass::class, CpRightTabItem { fdpc ->
            if (!fdpc.isSel) {
                mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                    .forEach { fpc ->
                        fpc.isSel = fpc.tag == fdpc.tag
                    }
                mAdapterRightList.items = ArrayList()
                mAdapterRightTab.notifyDataSetChanged()
                mAdapterRightList.notifyDataSetChanged()
                val curLeftTag = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                    .firstOrNull { it.isSel }?.playTag ?: NPStringFog.decode("")
                mCpRightListParentVNItem?.mTabTag = fdpc.tag ?: NPStringFog.decode("")
                // 请求数据
                mViewModel.changeRightTopTab(mCpId, curLeftTag, fdpc.tag ?: NPStringFog.decode(""))
            }
        })
        viewBinding.recyclerRightTop.adapter = mAdapterRightTab
        // Attribute tap handler shared by both row binders. sel tells whether the tap selects or
        // deselects. It always returns false, and it vibrates for 100 ms when the vibration
        // setting is on.
        val mRightClick: (FullDataAttribute, FullDataPlayGroup, Boolean) -> Boolean = { attr, group, sel ->
            val leftPlay = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                .firstOrNull { it.isSel }
            val rightPlay = mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                .firstOrNull { it.isSel }
            //是否支持随机多选
            var hasFindInMulList = false
            var curShopRdm: CpShoppingBean? = null
            if (leftPlay != null && rightPlay != null) {
                // Play classes listed as keys of VNUtils.mChooseEveryOnePlayClass collect many
                // attributes in one shopping bean, matched by playClassTag. Every other class gets
                // one bean per attribute.
                if (VNUtils.mChooseEveryOnePlayClass.keys.contains(rightPlay.tag)) {
                    curShopRdm = mShoppingList.firstOrNull { shop ->
                        shop.playClassTag == rightPlay.tag
                    }
                    hasFindInMulList = true
                }
            }
            if (sel) {
                if (hasFindInMulList) {
                    // 支持随机多选
                    val curRdm = curShopRdm
                    // If a bean already exists for this class, the attribute is appended to its
                    // mulItems. Otherwise a new bean is created with this attribute as its first
                    // mulItem and flagged as a multi play class.
                    if (curRdm != null) {
                        curRdm.mulItems.add(attr)
                        refreshShoppingByMul()
                    } else {
                        addShopping(
                            CpShoppingBean(
                                mCpId, mCpName, mSeriesTag, attr.attrTag,
                                leftPlay?.playName ?: NPStringFog.decode(""),
                                leftPlay?.playTag ?: NPStringFog.decode(""),
                                rightPlay?.name ?: NPStringFog.decode(""),
                                rightPlay?.tag ?: NPStringFog.decode(""),
                                group.groupName ?: NPStringFog.decode(""), group.tempGroupName,
                                group.groupTag ?: NPStringFog.decode(""),
                                attr.attrName ?: NPStringFog.decode(""),
                                attr.attrTag ?: NPStringFog.decode(""),
                                attr.odds ?: NPStringFog.decode(""),
                                attr.maxAmount ?: NPStringFog.decode(""),
                                attr.minAmount ?: NPStringFog.decode("")
                            ).apply {
                                mulItems.add(attr)
                                isMulPlayClass = true
                                isSel = true
                            }
                        )
                    }
                } else {
                    addShopping(
                        CpShoppingBean(
                            mCpId, mCpName, mSeriesTag, attr.attrTag,
                            leftPlay?.playName ?: NPStringFog.decode(""),
                            leftPlay?.playTag ?: NPStringFog.decode(""),
                            rightPlay?.name ?: NPStringFog.decode(""),
                            rightPlay?.tag ?: NPStringFog.decode(""),
                            group.groupName ?: NPStringFog.decode(""), group.tempGroupName,
                            group.groupTag ?: NPStringFog.decode(""),
                            attr.attrName ?: NPStringFog.decode(""),
                            attr.attrTag ?: NPStringFog.decode(""),
                            attr.odds ?: NPStringFog.decode(""),
                            attr.maxAmount ?: NPStringFog.decode(""),
                            attr.minAmount ?: NPStringFog.decode("")
                        )
                    )
                }
            } else {
                // 判断是否随机多选
                if (hasFindInMulList) {
                    // 支持随机多选
                    curShopRdm?.run {
                        // Deselecting in multi mode drops the entry with the same attrTag; when
                        // none remain, the whole bean leaves the shopping list.
                        val newArr = ArrayList(mulItems.filterNot {
                            attr.attrTag == it.attrTag
                        })
                        if (newArr.isEmpty()) {
                            mShoppingList.remove(this)
                        } else {
                            mulItems.clear()
                            mulItems.addAll(newArr)
                        }
                        refreshShoppingByMul()
                    }
                } else {
                    // In single mode the bean is removed by attribute tag through the base class.
                    delShopping(attr.attrTag ?: NPStringFog.decode(""))
                }
            }
            if (MMkvUtils.getVibration()) {
                VibrateUtils.vibrate(100)
            }
            false
        }
        // withLinker always returns 0, so every row is bound by the first binder,
        // CpRightListParentVNItem. Both binders request rules for a tab through
        // requestRuleByLottery with mIdStr.
        mAdapterRightList.register(FullDataPlayGroup::class)
            .to(
                CpRightListParentVNItem(
                    { tabTag ->
                        mViewModel.requestRuleByLottery(
                            mIdStr,
                            tabTag,
                            true
                        )
                    },
                    { attr, group, sel, minC, maxC ->
                        // 新自选模式
                        var canClick = false
                        // Self-pick mode keeps one shopping bean per groupTag. The result handed
                        // back to the item is true only when a selection is refused because the
                        // bean already holds mulMaxCount items. Vibration happens only when the
                        // result is false, which covers every change that was accepted.
                        val has = mShoppingList.firstOrNull { shop ->
                            shop.groupTag == group.groupTag
                        }
                        if (sel) {
                            canClick = true
                            // The first pick in a group creates the bean and stores the row's min
                            // and max counts on it; later picks in that group are checked against
                            // them.
                            if (has == null) {
                                canClick = false
                                val leftPlay = mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>()
                                    .firstOrNull { it.isSel }
                                val rightPlay = mAdapterRightTab.items.filterIsInstance<FullDataPlayClass>()
                                    .firstOrNull { it.isSel }
                                addShopping(
                                    CpShoppingBean(
                                        mCpId, mCpName, mSeriesTag, attr.attrTag,
                                        leftPlay?.playName ?: NPStringFog.decode(""),
                                        leftPlay?.playTag ?: NPStringFog.decode(""),
                                        rightPlay?.name ?: NPStringFog.decode(""),
                                        rightPlay?.tag ?: NPStringFog.decode(""),
                                        group.groupName ?: NPStringFog.decode(""), group.tempGroupName,
                                        group.groupTag ?: NPStringFog.decode(""),
                                        attr.attrName ?: NPStringFog.decode(""),
                                        attr.attrTag ?: NPStringFog.decode(""),
                                        attr.odds ?: NPStringFog.decode(""),
                                        attr.maxAmount ?: NPStringFog.decode(""),
                                        attr.minAmount ?: NPStringFog.decode("")
                                    ).apply {
                                        mulItems.add(attr)
                                        mulMinCount = minC
                                        mulMaxCount = maxC
                                        isSel = true
                                    }
                                )
                            } else {
                                // For example, with mulMaxCount 3 and three items already stored,
                                // a fourth tap only shows a toast and returns true with no
                                // vibration.
                                if (has.mulItems.size >= has.mulMaxCount) {
                                    R.string.已达最大可选数量.xmlToast()
                                } else {
                                    has.mulItems.add(attr)
                                    refreshShoppingByMul()
                                    canClick = false
                                }
                            }
                        } else {
                            // 判断是否随机多选
                            if (has != null) {
                                // Deselecting removes the attribute by attrTag; an emptied bean is
                                // removed from the shopping list.
                                val subItems = has.mulItems
                                val newArr = subItems.filterNot {
                                    attr.attrTag == it.attrTag
                                }
                                if (newArr.isEmpty()) {
                                    mShoppingList.remove(has)
                                } else {
                                    has.run {
                                        mulItems.clear()
                                        mulItems.addAll(newArr)
                                    }
                                }
                                refreshShoppingByMul()
                            }
                        }
                        if (!canClick && MMkvUtils.getVibration()) {
                            VibrateUtils.vibrate(100)
                        }
                        canClick
                    },
                    mRightClick
                ).also { mCpRightListParentVNItem = it },
                CpRightListParentItem(
                    { tabTag ->
                        mViewModel.requestRuleByLottery(
                            mIdStr,
                            tabTag,
                            true
                        )
                    },
                    mRightClick
                )
            )
            .withLinker { _, _ ->
                0
            }
        viewBinding.recyclerRightBottom.adapter = mAdapterRightList
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds the last-number balls whenever the fragment comes back to the foreground.
        mAdapterTopLastNum.notifyDataSetChanged()
    }

    override fun lazyInitChild() {
        // Reads the id and series tag from the arguments. After wiring the views it requests
        // details with 200 and false; countDownFinish instead passes 0 and true.
        mCpId = arguments?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        mSeriesTag = (arguments?.getString(NPStringFog.decode(""), NPStringFog.decode(""))
            ?: NPStringFog.decode(""))
        cpBaseBinding.tvLoading.setOnClickListener {
            // 重新请求数据
            mViewModel.fun1RequestDetail(mCpId, 200, false)
        }
        // When mIsGenDan is set, the buy group and llBuy are hidden, llGenDan is shown, and the
        // vFpTop sealed hint is hidden.
        viewBinding.group.isVisible = !mIsGenDan
        viewBinding.llBuy.isVisible = !mIsGenDan
        viewBinding.llGenDan.isVisible = mIsGenDan
        // 封盘提示
        viewBinding.vFpTop.visibleGone(!mIsGenDan)
        viewBinding.vMore.setOnClickListener {
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        // An empty listener makes the history holder clickable, so taps on it do not fall through
        // to the views beneath.
        viewBinding.vHistoryHolder1.setOnClickListener {
        }
        cpBaseBinding.vKeyHolder.setOnClickListener {
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        // Switching to the bet tab shows the bet bar whenever the cart has items, even while
        // sealed. With an empty cart the bar is shown only when betting is open.
        viewBinding.tvTypeBet.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                viewBinding.tvTypeChat.isSelected = false
                viewBinding.tvTypeToday.isSelected = false
                viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
                if (mShoppingList.isNullOrEmpty()) {
                    cpBaseBinding.clBottom.visibleGone(!isFengPan)
                } else {
                    cpBaseBinding.clBottom.visible()
                }
                viewBinding.containerChat.gone()
                viewBinding.containerToday.gone()
                viewBinding.fpView.visibleGone(isFengPan)
                viewBinding.vFpTop.visibleGone(!isFengPan)
            }
        }
        // The chat tab hides the bet bar and both sealed views whatever the sealed state.
        viewBinding.tvTypeChat.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                viewBinding.tvTypeBet.isSelected = false
                viewBinding.tvTypeToday.isSelected = false
                viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_mid)
                cpBaseBinding.clBottom.gone()
                viewBinding.containerChat.visible()
                viewBinding.containerToday.gone()
                viewBinding.fpView.gone()
                viewBinding.vFpTop.gone()
            }
        }
        // The today tab also creates or refreshes the today-order child through showTodayOrder.
        viewBinding.tvTypeToday.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                viewBinding.tvTypeBet.isSelected = false
                viewBinding.tvTypeChat.isSelected = false
                viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_right)
                cpBaseBinding.clBottom.gone()
                viewBinding.containerChat.gone()
                viewBinding.containerToday.visible()
                viewBinding.fpView.gone()
                viewBinding.vFpTop.gone()
                showTodayOrder()
            }
        }
        // The initial state selects the bet tab; tvTypeChat's selected flag is not reset here.
        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
        //返回
        viewBinding.tvName.setOnClickListener {
            mActivity.finish()
        }
        mViewModel.fun1RequestDetail(mCpId, 200, false)
    }

    /**
     * While history is open, the container's bottom margin is 12dp if the today list is visible
     * and 112dp otherwise, and the cart icon is hidden. On close the margin goes back to 12dp, and
     * the cart count shows only when the list is non-empty.
     */
    fun showHideHistory(show: Boolean) {
        if (show) {
            val urlLp = viewBinding.containerFragment.layoutParams
            if (urlLp is ViewGroup.MarginLayoutParams) {
                //底部间距
                urlLp.bottomMargin =
                    (if (viewBinding.containerToday.visibility == View.VISIBLE) 12.dp2px() else 112.dp2px())
            }
            viewBinding.vHistoryHolder1.visible()
            cpBaseBinding.vKeyHolder.visible()

            cpBaseBinding.flShopping.gone()
            cpBaseBinding.tvShoppingNum.gone()
            viewBinding.containerFragment.visible()
            viewBinding.ivMore.rotation = 180f
            // The history fragment is created once and added on the first show; later shows only
            // call autoRefresh on it.
            if (historyFragment == null) {
                historyFragment =
                    HistoryVNFragment.newInstance(mSeriesTag, mCpId)
            }
            historyFragment?.run {
                if (!isAdded) {
                    // The fragment tag joins the class simple name with the instance hashCode.
                    FragmentUtils.add(
                        this@CPVNFragment.childFragmentManager,
                        this,
                        this@CPVNFragment.viewBinding.containerFragment.id,
                        HistoryVNFragment::class.java.simpleName + hashCode(),
                        false
                    )
                } else {
                    autoRefresh()
                }
            }
        } else {
            val urlLp = viewBinding.containerFragment.layoutParams
            if (urlLp is ViewGroup.MarginLayoutParams) {
                //底部间距
                urlLp.bottomMargin = 12.dp2px()
            }
            viewBinding.vHistoryHolder1.gone()
            cpBaseBinding.vKeyHolder.gone()

            cpBaseBinding.flShopping.visible()
            cpBaseBinding.tvShoppingNum.visibleGone(!mShoppingList.isNullOrEmpty())
            viewBinding.containerFragment.gone()
            viewBinding.ivMore.rotation = 0f
        }
    }

    /**
     * Ends the sealed overlay; the bet bar returns only if the bet tab is selected.
     */
    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }

    /**
     * Hides the bet bar and shows the overlay only on the bet tab, but always passes both times on
     * to fpView.
     */
    private fun showFengPanOver(sealingPlateS: Long, openLotteryS: Long) {
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(sealingPlateS, openLotteryS)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTime(timeToNext: Long, color: Int) {
        val dt = timeToNext
        val h1 = dt / (60 * 60 * 1000)
        val m1 = dt / (60 * 1000) % 60
        val s1 = dt / 1000 % 60
        viewBinding.tvTime.text =
            "${if (h1 < 10L) "$h1" else "$h1"}${NPStringFog.decode("")}${if (m1 < 10L) "$m1" else "$m1"}${NPStringFog.decode("")}${if (s1 < 10L) "$s1" else "$s1"}"
        viewBinding.tvTime.setTextColor(color)
        //刷新最后一期结果时间对齐
        if (isFengPan && h1 == 0L && m1 == 0L && s1 <= 5L) {
            viewBinding.tvLastIssue.text = viewBinding.tvIssue.text
            val first = mAdapterTopLastNum.items.firstOrNull()
            if (first != null && !first.toString().isBlank() &&
                first.toString() != NPStringFog.decode("")
            ) {
                mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)
                mAdapterTopLastNum.notifyDataSetChanged()
            }
        }
    }

    override fun initTitleName(data: String) {
        viewBinding.tvName.text = data
        viewBinding.tvName1.text = data
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(bean: CoinTypeBean) {
        // 刷新右侧投注item适配器
        mAdapterRightList.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(bean: OddsChangeBean) {
        val curRightPlayGroup = mAdapterRightList.items.filterIsInstance<FullDataPlayGroup>()
            .firstOrNull {
                it.groupTag == bean.groupTag
            }
        if (curRightPlayGroup != null) {
            val curAttr = curRightPlayGroup.attribute?.firstOrNull {
                it.attrTag == bean.attributeTag
            }
            curAttr?.odds = bean.odds
            mAdapterRightList.notifyDataSetChanged()
        }
    }

    /**
     * Checks the network, then the sealed state, then a pending next-issue request, and shows a
     * toast for each refusal. After that it builds one BetsDataBean per cart item and submits them
     * all in a single call.
     */
    override fun goBet(canTip: Boolean) {
        // 检测网络
        if (!NetUtils.checkNetToast()) {
            return
        }
        if (isFengPan) {
            R.string.封盘中.xmlToast()
            return
        }
        if (isNextRequesting) {
            R.string.wating.xmlToast()
            return
        }
        val listUp = ArrayList<BetsDataBean>()
        // 新的购物车数据
        val cpShoppings = ArrayList<CpShoppingBean>()
        // Only beans for which hasEnableCount() is true go on to betting.
        mShoppingList.forEach {
            if (it.hasEnableCount()) {
                cpShoppings.add(it)
            }
        }
        val cpItems = ArrayList<CpShoppingBean>()
        // When the shopping adapter is empty, the filtered beans are expanded: multi beans go
        // through getItemsMul and single beans are used as they are. Otherwise the adapter's items
        // are sent as they are, and the filtered list is not used.
        multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().run {
            if (this.isEmpty()) {
                cpShoppings.forEach {
                    if (it.mulMinCount > 1 || it.是否是组外多选()) {
                        it.getItemsMul { items -> cpItems.addAll(items) }
                    } else {
                        cpItems.add(it)
                    }
                }
            } else {
                cpItems.addAll(this)
            }
        }
        cpItems.forEach { cp ->
            val attrsTag = ArrayList<String>()
            // Multi beans send every tag split from mulTags; single beans send only their attrTag.
            if (cp.mulMinCount > 1 || cp.是否是组外多选()) {
                attrsTag.addAll(cp.mulTags.split(NPStringFog.decode("")))
            } else {
                attrsTag.add(cp.attrTag)
            }
            val bean = BetsDataBean()
            bean.rateType = MMkvUtils.getCoinTypeID()
            // Limits are scaled by the coin type rate, which defaults to 1.0. For example, a
            // maxAmount of 1000 at a rate of 0.5 gives a limit of 500, so an input of 600 is
            // rejected.
            val typeRDouble =
                AppBaseLiveData.coinTypeLiveData.value?.typeRate
                    ?: 1.0
            var curAmount = cp.inputMoney.to3point().toDoubleMy()
            val maxAmount = cp.maxAmount.to3point().toDoubleMy()
            val minAmount = cp.minAmount.to3point().toDoubleMy()
            // The first bean out of range aborts the whole submission, so nothing is sent, not
            // even the beans that were valid.
            if (curAmount > maxAmount * typeRDouble) {
                var content: CharSequence =
                    R.string.投注金额不能高于.xmlToString() + " " +
                            MoneyShowUtils2.getShowMoney3(maxAmount * typeRDouble)
                // The toast appears only while the app is in the foreground and the text passes
                // the checks.
                if (AppUtils.isAppForeground()) {
                    if (!content.isNullOrBlank() && (content.toString()
                            .lowercase() != NPStringFog.decode("") && !content.toString()
                            .contains("") && !content.toString().contains(NPStringFog.decode("")))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make()//创建MyToastUtils实例
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show(content)
                    }
                }
                return
            } else if (curAmount < minAmount * typeRDouble) {
                var content =
                    R.string.投注金额不能低于.xmlToString() + " " +
                            MoneyShowUtils2.getShowMoney3(minAmount * typeRDouble)
                if (AppUtils.isAppForeground()) {
                    if (!content.isNullOrBlank() && (content.toString()
                            .lowercase() != NPStringFog.decode("") && !content.toString()
                            .contains("") && !content.toString().contains(NPStringFog.decode("")))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make()//创建MyToastUtils实例
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show(content)
                    }
                }
                return
            }
            // The amount sent is the to3point string of the input, not the parsed Double.
            bean.betsAmount = cp.inputMoney.to3point()
            bean.stopBetTime = mStopByTime
            bean.lotteryId = mCpId
            bean.lotteryName = mCpName
            bean.seriesTag = mSeriesTag
            bean.issue = mCurrentQi
            bean.times = 1.0
            bean.attributes = attrsTag
            bean.playClassTag = cp.playClassTag
            bean.playClassName = cp.playClassName
            // A coupon id is attached only when the ticket info has a non-null id.
            cp.mTicketInfoBean?.run {
                id?.let { bean.memberCouponId = it }
            }
            bean.orderGameName = mCpName + cp.playClassName
            listUp.add(bean)
        }
        // The result comes back through betResultLiveData, whose observer clears the cart on
        // success.
        mViewModel.goBet(listUp)
    }

    override fun changeBottomHeight(kbHeight: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(data: CpShoppingBean?, delAll: Boolean) {
        val attrTag = data?.attrTag ?: NPStringFog.decode("")
        // groupTag is used only for combination beans, and playClassTag, taken from playTag, only
        // for 是否是组外多选 beans; otherwise each falls back to the default string.
        val groupTag = if (data?.isCombination == true) data.groupTag else NPStringFog.decode("")
        val playClassTag = if (data?.是否是组外多选() == true) data.playTag else NPStringFog.decode("")
        if (delAll) {
            //删除所有
            val st = System.currentTimeMillis()
            mAdapterRightList.items.forEach {
                if (it is FullDataPlayGroup) {
                    it.attribute?.forEach {
                        it.isSel = false
                    }
                }
            }
            mAdapterRightList.notifyDataSetChanged()
            lifecycleScope.launch {
                // The elapsed time is computed on the IO dispatcher and logged back in
                // lifecycleScope.
                val cost = withContext(Dispatchers.IO) {
                    System.currentTimeMillis() - st
                }
                val log = NPStringFog.decode("") + cost
                if (!log.isNullOrBlank()) {
                    AppConfig.logE(log)
                }
            }
        } else {
            val st = System.currentTimeMillis()
            //查询左侧菜单的选中玩法
            val nowPlay =
                mAdapterLeftMenu.items.filterIsInstance<FullDataPlay>().firstOrNull { it.isSel }
            val curLeft = nowPlay?.playTag ?: NPStringFog.decode("")
            // For plays in VNUtils.mChooseEveryOnePlay, all rows are cleared only when the removed
            // bean's play tag equals the current left play; otherwise no row changes.
            if (VNUtils.mChooseEveryOnePlay.contains(curLeft)) {
                // 删除玩法下全选
                if (!playClassTag.isNullOrBlank()) {
                    // 是某个玩法类的选择
                    if (playClassTag == curLeft) {
                        mAdapterRightList.items.forEach {
                            if (it is FullDataPlayGroup) {
                                it.attribute?.forEach {
                                    it.isSel = false
                                }
                            }
                        }
                        mAdapterRightList.notifyDataSetChanged()
                    }
                }
            } else {
                // Other plays stop at the first match: a row with the same non-blank groupTag has
                // all its attributes cleared, or else the attribute with the same attrTag is
                // cleared. return@loop leaves the run block.
                run loop@{
                    mAdapterRightList.items.forEach {
                        if (it is FullDataPlayGroup) {
                            if (!groupTag.isNullOrBlank()) {
                                if (it.groupTag == groupTag) {
                                    it.attribute?.forEach {
                                        it.isSel = false
                                    }
                                    mAdapterRightList.notifyDataSetChanged()
                                    return@loop
                                }
                            }
                            (it.attribute ?: ArrayList()).find {
                                it.attrTag == attrTag
                            }?.apply {
                                isSel = false
                                mAdapterRightList.notifyDataSetChanged()
                                // 购物车删除
                                return@loop
                            }
                        }
                    }
                }
            }
            lifecycleScope.launch {
                val cost = withContext(Dispatchers.IO) {
                    System.currentTimeMillis() - st
                }
                val log = NPStringFog.decode("") + cost
                if (!log.isNullOrBlank()) {
                    AppConfig.logE(log)
                }
            }
        }
    }

    @SuppressLint("")
    override fun showTimeBuy(timeToNext: Long) {
        //倒计时
        isFengPan = false
        // Betting is open, so the countdown is drawn in the theme color.
        showTime(timeToNext, ColorUtils.getColor(R.color.color_theme_642))
    }

    override fun showTimeSeal(timeToNext: Long, seconds: Long) {
        //倒计时
        isFengPan = true
        // The sealed phase passes both timeToNext and seconds to the overlay.
        showTime(timeToNext, ColorUtil.parseColor(NPStringFog.decode("")))
        //显示封盘开奖
        showFengPanOver(timeToNext, seconds)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()
        viewBinding.tvTime.text = NPStringFog.decode("")
        mAdapterTopLastNum.items = CPUtils2.getEmptyNums(5)
        mAdapterTopLastNum.notifyDataSetChanged()
        // 去请求最新数据
        if (hasNextQi) {
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId, 0, true)
        }
    }

    override fun changeTab2BetOrToday(isBet: Boolean) {
        // Ignored before the lazy load. performClick goes through the tab listeners, which do
        // nothing if that tab is already selected.
        if (!isLoaded) {
            return
        }
        if (isBet) {
            viewBinding.tvTypeBet.performClick()
        } else {
            viewBinding.tvTypeToday.performClick()
        }
    }

    fun selTabCheckView(curTab: Int) {
        // Tab 1 is bet, 2 is chat and 3 is today; any other value changes nothing. Unlike the bet
        // tab listener, case 1 always shows vFpTop and hides the bet bar while sealed even when
        // the cart has items.
        when (curTab) {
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
            else -> {}
        }
    }

    /**
     * The today-order fragment is created on the first call with the current height of
     * cl3Recycler, so later height changes are not passed to it; later calls only refresh it.
     */
    fun showTodayOrder() {
        if (todayOrderFragment == null) {
            todayOrderFragment =
                TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
        }
        todayOrderFragment?.run {
            if (!isAdded) {
                FragmentUtils.add(
                    this@CPVNFragment.childFragmentManager,
                    this,
                    this@CPVNFragment.viewBinding.containerToday.id,
                    TodayOrderFragment::class.java.simpleName + hashCode(),
                    false
                )
            } else {
                autoRefresh()
            }
        }
    }
}
