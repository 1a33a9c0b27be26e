/*
 * Builds and drives a bottom-sheet betting cart that repeats ("follows") an existing lottery
 * order. showFollowShopping parses the order's content JSON into attribute tags and walks the
 * cached full-data tree (series, lottery, play, play class, play group, attribute) to turn each
 * matched tag into a CpShoppingBean. Multi-select beans are then split into single bets and given
 * default amounts in refreshShoppingListInfo before the dialog is shown. The cart adapter, the
 * view binding, defaultMinAmount and the two jobs are shared by every method. releaseRes must run
 * before initBottomShoppingDialog, because it swaps in a fresh adapter that the dialog then
 * registers on and the recycler is attached to. checkSubmit re-derives the totals and the
 * bet-button state after each amount change, and goBet checks every item against its limits before
 * it builds the request list.
 */
package com.alnonia.module_member.utils

import android.annotation.SuppressLint
import rdc.live.common.util.getFactoryMethod
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText

import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.MMkvFullDataUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.databinding.LayoutBottomShoppingBinding
import com.alnonia.module_member.item.ShoppingItem

import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.setInputMoneyType
import rdc.live.common.ext.to3point
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.MyString
import rdc.live.common.util.cp.CpTempUtils
import rdc.live.common.util.cp.H6Utils
import rdc.live.common.util.cp.K3Utils
import rdc.live.common.util.cp.LottoUtils
import rdc.live.common.util.cp.VNUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderTagBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * 注单-跟投 下注工具类
 */
class CpFollowBetUtils {

    //购物车实例
    internal var bindingShopping: LayoutBottomShoppingBinding? = null
    /**
     * Binder for CpShoppingBean rows; it is created and registered in initBottomShoppingDialog and
     * set back to null by releaseRes.
     */
    internal var mShoppingItem: ShoppingItem? = null
    /**
     * Holds the current cart. releaseRes replaces it with a new adapter, so any RecyclerView bound
     * to the old instance keeps showing the old list until the adapter is attached again, as
     * showFollowShopping does after building the dialog.
     */
    private var multiAdapterShopping = MultiTypeAdapter()

    //对话框实例
    private var mBottomSheetDialog: BottomSheetDialog? = null

    //可用卡券数量
    internal var mNumCoupon = 0

    //协程任务
    private var mJobTicket: Job? = null
    /**
     * Each job is cancelled before a new one is launched and again in releaseRes, so at most one
     * bet job and one ticket job is kept per instance.
     */
    private var mJobBet: Job? = null

    //二级玩法json泛型
    private val mTagToken = object : com.google.gson.reflect.TypeToken<List<LotteryOrderTagBean>>() {}.type

    /**
     * 检查下单金额是否符合输入
     */
    private fun checkSubmit() {

        // Amounts are summed as entered, without the coin rate, while the min/max limits further
        // down are multiplied by the rate before the comparison.
        var totalMoney = 0.0//总金额
        var totalCount = 0L//总注数
        // Only CpShoppingBean entries take part; any other adapter item is ignored for both the
        // total and the count.
        val shoppingList = multiAdapterShopping.items
            .filterIsInstance<CpShoppingBean>()

        shoppingList.forEach {
            val tempMoney = it.inputMoney.takeIf { e2 -> e2.isNotBlank() } ?: NPStringFog.decode("")
            val inputMoney = tempMoney.to3point().toDoubleMy()
            // Every branch here adds the amount times 1, so the lotto-series and choose-min-2
            // checks do not change the total; the result is the plain sum of the item amounts.
            if (CPUtils2.是否是乐透彩(it.seriesTag, it.loId)) {
                if (it.playTag in LottoUtils.mChooseMin2Group) {
                    totalMoney += inputMoney * 1
                } else {
                    totalMoney += inputMoney * 1
                }
            } else {
                totalMoney += inputMoney * 1
            }
        }
        // The count equals the number of cart beans; a split multi-select item already counts as
        // several single beans at this point.
        shoppingList.forEach {
            totalCount += 1
        }

        bindingShopping?.tvNumber?.text = totalCount.toString()
        // A total of zero or less shows a fixed fallback text instead of a formatted amount.
        val tempHtmlText = if (totalMoney > 0.0) {
            MoneyShowUtils2.getShowMoney3(totalMoney)
        } else {
            NPStringFog.decode("")
        }
        bindingShopping?.tvMoney?.text = tempHtmlText
        // The coin type's rate scales the per-item limits; with no coin type selected the rate is
        // 1.0. Example: minAmount "1" with rate 1000 gives a minimum of 1000.
        val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
        // find stops at the first item whose amount lies outside its own scaled limits; one such
        // item is enough to block betting.
        val findOutOfRange = shoppingList.find {
            val moneyDouble =
                (it.inputMoney.takeIf { e -> e.isNotBlank() } ?: NPStringFog.decode(""))
                    .to3point().toDoubleMy()

            val maxMoney =
                (it.maxAmount).to3point().toDoubleMy().times(rate)
            val minMoney =
                (it.minAmount).to3point().toDoubleMy().times(rate)

            // Both bounds are inclusive. Example: min 10 and max 500 accept 10 and 500 but reject
            // 9.99 and 500.01.
            minMoney > moneyDouble || maxMoney < moneyDouble
        }
        // An out-of-range item disables betting even when the total and the balance would allow
        // it.
        if (findOutOfRange != null) {
            setBetEnable(false)
        } else {
            //总金额为0或者超过余额时不可下注
            val transBalance = AppLiveData.transBalance
            // Enabled only for a positive total that the balance covers. Example: total 20 and
            // balance 20 enables; total 20 and balance 19.5 disables; an empty cart (total 0)
            // always disables.
            val isEnable = totalMoney > 0.0 && (transBalance >= totalMoney)
            setBetEnable(isEnable)
        }
    }


    /**创建购物车项*/
    private fun createShoppingBean(
        orderBean: LotteryOrderBean,
        play: FullDataPlay,
        playClass: FullDataPlayClass,
        playGroup: FullDataPlayGroup,
        attr: FullDataAttribute
    ): CpShoppingBean {
        // Copies the order's lottery id, name and series, plus the names and tags of the matched
        // play, class, group and attribute, into one cart bean. Null strings become empty strings;
        // tempGroupName is passed through unchanged, and odds and limits fall back to a fixed
        // string.
        return CpShoppingBean(
            orderBean.lotteryId.orEmpty(),
            orderBean.lotteryName.orEmpty(),
            orderBean.seriesTag.orEmpty(),
            attr.attrTag,
            play.playName.orEmpty(),
            play.playTag.orEmpty(),
            playClass.name.orEmpty(),
            playClass.tag.orEmpty(),
            playGroup.groupName.orEmpty(),
            playGroup.tempGroupName,
            playGroup.groupTag.orEmpty(),
            attr.attrName.orEmpty(),
            attr.attrTag.orEmpty(),
            attr.odds ?: NPStringFog.decode(""),
            attr.maxAmount ?: NPStringFog.decode(""),
            attr.minAmount ?: NPStringFog.decode(""),
        )
    }

    /**
     * Default per-item amount used when an order gives no usable child amount. releaseRes sets it
     * to the first attribute's minAmount of the matching lottery, scaled by the coin rate.
     */
    private var defaultMinAmount = NPStringFog.decode("")
    /**
     * Reads the field's amount but reports 0.0 when it equals defaultMinAmount times the rate.
     * Example: defaultMinAmount "2" and rate 1 give a minMoney of 2.0, so a field holding "2"
     * returns 0.0 and "3" returns 3.0.
     */
    private fun EditText.getAlreadyMoney(): Double {
        val money = text.toString().toDoubleMy()
        val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate
            ?: 1.0
        // The scaled minimum goes through to3point again so that it is compared at the same
        // precision as the typed value.
        val minMoney =
            (defaultMinAmount.to3point().toDoubleMy() * rate).toString().to3point().toDoubleMy()
        return if (minMoney == money) 0.0 else money
    }

    /**发起下注*/
    private fun goBet(activity: BaseBindActivity<*>, bean: LotteryOrderBean) {
        // Nothing is built or sent when NetUtils.checkNetToast returns false.
        if (!NetUtils.checkNetToast()) return
        val betsList = ArrayList<BetsDataBean>()

        // The beans are copied into their own list, so the loop works on a snapshot of the cart as
        // it was when the bet was started.
        val allFolderList = ArrayList<CpShoppingBean>()
        allFolderList.addAll(multiAdapterShopping.items.filterIsInstance<CpShoppingBean>())

        allFolderList.forEach {
            val mulList = ArrayList<String>()
            // Multi-select and out-of-group multi-select beans send each tag from mulTags, split
            // on a fixed separator; plain beans send their single attrTag.
            if (it.mulMinCount > 1 || it.是否是组外多选()) {
                mulList.addAll(it.mulTags.split(NPStringFog.decode("")))
            } else {
                mulList.add(it.attrTag)
            }
            // One BetsDataBean is built for each cart bean; its rateType comes from the selected
            // coin type, or from the default coin type when none is set.
            val bet = BetsDataBean()
            bet.rateType = (AppBaseLiveData.coinTypeLiveData.value
                ?: CoinTypeManager.getDefaultCoinType()).rateType

            //判断最大最小值
            val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
            // Each amount is checked against its own limits scaled by the current rate. The first
            // failing item shows a centred toast and returns, so no request is sent for any item,
            // including ones already added to betsList.
            val userSubmitMoney = it.inputMoney.to3point().toDoubleMy()
            val maxStr = it.maxAmount.to3point().toDoubleMy().times(rate)
            val minStr = it.minAmount.to3point().toDoubleMy().times(rate)

            when {
                // The maximum is checked before the minimum, so an item with inverted limits
                // reports the "too high" message first.
                userSubmitMoney > maxStr -> {
                    val toastStr =
                        "${xmlToString(R.string.投注金额不能高于)} ${MoneyShowUtils2.getShowMoney3(maxStr)}"
                    // The toast is shown only while the app is in the foreground and the text
                    // passes the filter checks; the early return happens either way.
                    if (!toastStr.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if (toastStr.toString().lowercase() != NPStringFog.decode("")
                            && !toastStr.toString().contains("")
                            && !toastStr.toString().contains(NPStringFog.decode(""))
                        ) {
                            // Cancels any toast on screen so the new message replaces it rather
                            // than queuing behind it.
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastStr)
                        }
                    }
                    return
                }

                // Same handling as the maximum branch, but with the scaled minimum in the message.
                userSubmitMoney < minStr -> {
                    val toastStr =
                        "${xmlToString(R.string.投注金额不能低于)} ${MoneyShowUtils2.getShowMoney3(minStr)}"
                    if (!toastStr.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if (toastStr.toString().lowercase() != NPStringFog.decode("")
                            && !toastStr.toString().contains("")
                            && !toastStr.toString().contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastStr)
                        }
                    }
                    return
                }
            }

            // The amount is sent as the entered string formatted to three decimals; the rate is
            // used only in the limit check, not here.
            bet.betsAmount = it.inputMoney.to3point()
            bet.stopBetTime = bean.stopBetTime
            bet.lotteryId = bean.lotteryId
            bet.lotteryName = bean.lotteryName
            bet.seriesTag = bean.seriesTag
            bet.issue = bean.issue
            // The multiplier is fixed at 1 for follow bets; the bet's size comes only from
            // betsAmount.
            bet.times = 1.0
            bet.attributes = mulList
            bet.playClassTag = it.playClassTag
            bet.playClassName = it.playClassName

            // A coupon id is attached only when the bean carries a ticket with a non-null id.
            it.mTicketInfoBean?.id?.let { id ->
                bet.memberCouponId = id
            }

            // Display name is the lottery name followed by the play class name.
            bet.orderGameName = bean.lotteryName + "" + it.playClassName

            betsList.add(bet)
        }

        // The previous submission job is cancelled first, so repeated taps leave at most one
        // running bet job.
        mJobBet?.cancel()
        mJobBet = activity.lifecycleScope.launch {
        }
    }


    /**
     * @param orderBean 订单bean
     * @param activity baseActivity
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun initBottomShoppingDialog(
        orderBean: LotteryOrderBean,
        activity: BaseBindActivity<*>
    ) {

        //选择卡券
        AppBaseLiveData.selTicketInfo.observe(activity, MyObserver(success = { ticketPair ->
            ticketPair?.let {
                //寻找购物车商品id相同的
                val findBean = multiAdapterShopping.items.find { item ->
                    item is CpShoppingBean && item.hashCode().toString() == it.first
                } as? CpShoppingBean
                // Each ticket selection arrives as a pair: the first value is the target bean's
                // hashCode as a string, the second is the ticket. A pair with no matching bean is
                // ignored and stays in the LiveData.
                if (findBean != null) {
                    val ticketId = it.second.id
                    // A selection with a blank ticket id removes the bean's coupon; any other id
                    // attaches the ticket.
                    if (ticketId.isNullOrBlank()) {
                        findBean.mTicketInfoBean = null
                        multiAdapterShopping.notifyDataSetChanged()
                    } else {
                        findBean.mTicketInfoBean = it.second
                        multiAdapterShopping.notifyDataSetChanged()
                    }

                    // Clearing the LiveData stops the same selection from being applied again when
                    // LiveData delivers its last value to an observer that becomes active again.
                    AppBaseLiveData.selTicketInfo.value = null
                    // The coupon summary labels depend on which beans carry tickets, so they are
                    // recomputed after every change.
                    refreshTicketInfo(orderBean)
                }
            }
        }))

        // The layout binding is created by looking up a static factory method on the binding class
        // that takes a LayoutInflater and invoking it with a null receiver.
        val binding = LayoutBottomShoppingBinding::class.java
            .getFactoryMethod(
                NPStringFog.decode(""),
                LayoutInflater::class.java
            )
            .invoke(null, activity.layoutInflater) as LayoutBottomShoppingBinding

        binding.ivClear.pressEffectAlpha(0.9f)
        // Clearing empties the cart and then re-runs checkSubmit and refreshTicketInfo, so the
        // count, the total and the coupon labels reset and the bet button becomes disabled, since
        // a zero total never enables it.
        binding.ivClear.click {
            //清空购物车
            multiAdapterShopping.items = arrayListOf()
            multiAdapterShopping.notifyDataSetChanged()
            checkSubmit()
            refreshTicketInfo(orderBean)
        }

        //使用自定义键盘
        binding.numKeyView.disableShowSoftInput(binding.etMoneyInput2)

        // The coupon entry is hidden in follow-bet mode.
        binding.tvCoupon.gone()

        // Published before any callback can fire; checkSubmit, refreshTicketInfo and setBetEnable
        // do nothing to the views while this is null.
        bindingShopping = binding

        // Without a selected coin type, an empty CoinTypeBean is used for the icon and for the row
        // binder.
        val coinBean = AppBaseLiveData.coinTypeLiveData.value
            ?: CoinTypeBean()
        CoinUtils.loadIcon(binding.ivMoney, coinBean)

        val lotteryId = orderBean.lotteryId.orEmpty()

        // Callbacks in order: an item amount change writes the three-decimal amount back to the
        // bean and re-checks totals; an input change only re-checks; a deselect clears isSel and
        // closes the keyboard once no bean is still selected.
        val shoppingItem = ShoppingItem(
            lotteryId,
            mNumCoupon,
            coinBean,
            { _, shoppingBean, money ->
                //获取投注合计金额
                shoppingBean.inputMoney = "$money".to3point()
                checkSubmit()
            },
            null,
            {
                //输入金额监听
                checkSubmit()
            },
            { shoppingBean ->
                shoppingBean.isSel = false
                multiAdapterShopping.notifyDataSetChanged()
                if (!multiAdapterShopping.items.any { e -> e is CpShoppingBean && e.isSel }) {
                    // performClick goes through the toggle handler of ivCloseKeyBoard, so the
                    // keyboard is hidden only if it is currently showing.
                    binding.ivCloseKeyBoard.performClick()
                }
            },
        )
        mShoppingItem = shoppingItem
        // Marks the binder as working in follow-bet mode before it is registered for
        // CpShoppingBean rows.
        shoppingItem.isFollowBet = true
        multiAdapterShopping.register(CpShoppingBean::class.java, shoppingItem)

        // Follow mode shows the bet button and hides the push-order button.
        binding.llBet.visible() //下注按钮
        binding.llTuiDanBet.gone() //推单按钮

        binding.tvChangeAll.pressEffectAlpha()
        binding.ivCloseKeyBoard.pressEffectAlpha() //关闭键盘按钮
        binding.tvInput11.pressEffectAlpha() //热键1
        binding.tvInput22.pressEffectAlpha() //热键2
        binding.tvInput33.pressEffectAlpha() //热键3
        binding.tvInput44.pressEffectAlpha() //热键4
        binding.ivAddWallet.pressEffectAlpha() //充值按钮

        binding.ivAddWallet.click {
        }

        //一键修改
        binding.tvChangeAll.click {
            // Applies the shared input amount to every cart bean; a blank field does nothing.
            val money = binding.etMoneyInput2.text.toString()
            if (money.isBlank()) return@click
            multiAdapterShopping.items
                .filterIsInstance<CpShoppingBean>()
                .forEach { itShopping ->
                    itShopping.inputMoney = money.to3point()
                }
            multiAdapterShopping.notifyDataSetChanged()
            // Totals and the button state are re-checked after a bulk change, because no per-row
            // callback fires for it.
            checkSubmit()
        }

        //下注按钮
        binding.llBet.setEnabled(false)
        binding.tvBet.setEnabled(false)
        binding.tvBalance2.setEnabled(false)
        binding.numKeyView.setBetEnable(false)

        // The bet button and the keyboard's bet key both go to goBet with the same order.
        binding.llBet.click {
            //下注
            goBet(activity, orderBean)
        }


        // When called from showFollowShopping the adapter has just been reset, so this starts at 0
        // until refreshShoppingListInfo fills the cart and checkSubmit writes the real count.
        binding.tvNumber.text =
            multiAdapterShopping
                .items
                .size
                .toString()

        // Initial total: each cart bean's amount times the coin rate, with other items
        // contributing 0.0. Example: amounts "10" and "5" at rate 2 give 30.
        val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
        val totalMoney =
            multiAdapterShopping
                .items
                .sumOf {
                    if (
                        it is CpShoppingBean
                    ) {
                        val inputMoney1 = it.inputMoney.takeIf { e -> e.isNotBlank() } ?: NPStringFog.decode("")
                        return@sumOf inputMoney1.to3point().toDoubleMy() * rate
                    } else {
                        return@sumOf 0.0
                    }
                }
        // Registered before the text is set, so the assignment below already refreshes the coupon
        // labels, and every later total update from checkSubmit refreshes them too.
        binding.tvMoney.addTextChangedListener {
            refreshTicketInfo(orderBean)
        }
        binding.tvMoney.text = MoneyShowUtils2.getShowMoney3(totalMoney)

        // Toggles the numeric keyboard; the deselect callback reuses this handler to close it.
        binding.ivCloseKeyBoard.click {
            if (binding.numKeyView.isShowing()) {
                binding.numKeyView.setVisible(false)
            } else {
                binding.numKeyView.setVisible(true)
            }
        }

        // Shows an empty coin name when no coin type is selected.
        binding.tvCoin2.text = AppBaseLiveData.coinTypeLiveData.value?.name ?: ""

        // The balance labels are filled once, when the dialog is built.
        val transBalance = AppLiveData.transBalance
        binding.tvBalance1.text = MoneyShowUtils2.getShowMoney3(transBalance)
        binding.tvBalance2.text =
            "${xmlToString(R.string.余额)} ${MoneyShowUtils2.getShowMoney3(transBalance)}"

        //热键金额配置
        val hotDefaultStr = MMkvUtils.getHotKeyMoney().split(NPStringFog.decode("")) + List(4) { "" } // an index past the end reads as empty

        // Hot-key amounts come from MMKV, split on a fixed separator. Example: a stored value with
        // two entries fills the first two keys, and the third and fourth show the padded blanks.
        binding.tvInput11.text = MyString.valueOf(hotDefaultStr[0]).delEnd0()
        binding.tvInput22.text = MyString.valueOf(hotDefaultStr[1]).delEnd0()
        binding.tvInput33.text = MyString.valueOf(hotDefaultStr[2]).delEnd0()
        binding.tvInput44.text = MyString.valueOf(hotDefaultStr[3]).delEnd0()

        // A hot key writes its label amount into every bean and into the shared input field. It
        // does not call checkSubmit itself; re-checking relies on the field's debounced text
        // listener registered below.
        binding.tvInput11.click {
            val hotMoney = binding.tvInput11.text.toString()
            multiAdapterShopping.items
                .filterIsInstance<CpShoppingBean>()
                .forEach { itShopping ->
                    itShopping.inputMoney = hotMoney.to3point()
                }
            multiAdapterShopping.notifyDataSetChanged()
            binding.etMoneyInput2.setText(hotMoney.to3point())
        }
        // Same as the first hot key, using the second key's label.
        binding.tvInput22.click {
            val hotMoney = binding.tvInput22.text.toString()
            multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach { itShopping ->
                itShopping.inputMoney = hotMoney.to3point()
            }
            multiAdapterShopping.notifyDataSetChanged()
            binding.etMoneyInput2.setText(hotMoney.to3point())
        }
        // Same as the first hot key, using the third key's label.
        binding.tvInput33.click {
            val hotMoney = binding.tvInput33.text.toString()
            multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach { itShopping ->
                itShopping.inputMoney = hotMoney.to3point()
            }
            multiAdapterShopping.notifyDataSetChanged()
            binding.etMoneyInput2.setText(hotMoney.to3point())
        }
        // Same as the first hot key, using the fourth key's label.
        binding.tvInput44.click {
            val hotMoney = binding.tvInput44.text.toString()
            multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach { itShopping ->
                itShopping.inputMoney = hotMoney.to3point()
            }
            multiAdapterShopping.notifyDataSetChanged()
            binding.etMoneyInput2.setText(hotMoney.to3point())
        }

        //最后再设置 金额数字键盘
        binding.numKeyView.mEditText = binding.etMoneyInput2

        // The keyboard's Max key fills the field with the transferable balance formatted by
        // to3pointDown.
        binding.numKeyView.mCallMax = {
            binding.etMoneyInput2.setText(AppLiveData.transBalance.to3pointDown())
        }
        // The keyboard's Clear key empties the shared input field.
        binding.numKeyView.mCallClear = {
            binding.etMoneyInput2.setText("")
        }
        binding.numKeyView.mCallBet = {
            goBet(activity, orderBean)
        }

        //每200ms才会进入一次 onTextChanged 变化
        binding.etMoneyInput2.onDebounceTextChanges(activity.lifecycle, 200L) {
            // Debounced to 200 ms; with an empty cart nothing happens. Otherwise each bean's own
            // doAfterTextChanged callback gets the text, and then the totals are re-checked once.
            if (multiAdapterShopping.items.isNotEmpty()) {
                multiAdapterShopping
                    .items
                    .filterIsInstance<CpShoppingBean>()
                    .forEach { shoppingBean ->
                        shoppingBean
                            .doAfterTextChanged
                            .invoke(it)
                    }

                //输入金额监听
                checkSubmit()
            }
        }

        // Limits the shared amount field to money input of at most 15 characters.
        binding.etMoneyInput2.setInputMoneyType(maxLength = 15)

        binding.etMoneyInput2.doAfterTextChanged {
        }
        // Uses the platform Material DialogWhenLarge NoActionBar theme.
        val bottomSheetDialog = BottomSheetDialog(
            activity,
            (android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
        ).apply {
            // On dismiss every bean is deselected on the old adapter first, and only then does
            // releaseRes swap the adapter, cancel the jobs and recompute defaultMinAmount.
            setOnDismissListener {
                //重置投注预备金额
                val set = multiAdapterShopping.items.filterIsInstance<CpShoppingBean>()
                set.forEach {
                    it.isSel = false
                }
                multiAdapterShopping.notifyDataSetChanged()

                releaseRes(orderBean)
            }

            // Touching outside the sheet dismisses it, which runs the dismiss cleanup above.
            setCanceledOnTouchOutside(true)
            setContentView(binding.root)
            // The area around the sheet is dimmed with the black_70 colour.
            window?.setBackgroundDrawable(ColorDrawable(
                xmlToColor(R.color.black_70)
            ))
            //折叠高度为内容区高度的一半
            behavior.peekHeight = (activity.mContentView.height * 1 / 2f).toInt()
            //默认展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Kept for showFollowShopping, which shows it only after a non-empty cart has been built.
        mBottomSheetDialog = bottomSheetDialog
    }

    /**
     * 刷新购物车信息
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun refreshShoppingListInfo(list: List<CpShoppingBean>, bean: LotteryOrderBean) {

        // Without a binding the cart is left unchanged, but checkSubmit still runs below.
        if (bindingShopping != null) {
            //多选玩法按注数拆分成单注
            val selectItemList = arrayListOf<CpShoppingBean>()
            list.forEach {
                // Single beans go into the cart as they are. Multi-select and out-of-group beans
                // with no enabled count are dropped; the rest are expanded by getItemsMul into
                // separate single beans.
                if (it.mulMinCount <= 1 && !it.是否是组外多选()) {
                    selectItemList.add(it)
                } else {
                    if ((it.是否是组外多选())
                        || it.mulMinCount > 1
                    ) {
                        if (!it.hasEnableCount()) {
                            return@forEach
                        }

                        it.getItemsMul {
                            selectItemList.addAll(it)
                        }
                    }
                }
            }

            val rate = (AppBaseLiveData.coinTypeLiveData.value
                ?: CoinTypeManager.getDefaultCoinType()).typeRate

            selectItemList.forEach {
                // The child amount depends on how many beans the cart ends up with. A value of
                // zero or less falls back to defaultMinAmount. Example: if getChildOrderAmount(4)
                // returns 2.5 at rate 1000, each of the four beans gets 2500.
                if (bean.getChildOrderAmount(selectItemList.size) <= 0.0) {
                    //设置个默认值
                    it.inputMoney = defaultMinAmount
                } else {
                    it.inputMoney = (bean.getChildOrderAmount(selectItemList.size) * rate).to3pointDown()
                }
            }

            // Replaces the whole item list, so beans from an earlier refresh are gone.
            multiAdapterShopping.items = selectItemList
            multiAdapterShopping.notifyDataSetChanged()

            bindingShopping?.tvNumber?.text = selectItemList.toString()
        }

        // Runs even without a binding; it then only recomputes, and its view writes are null-safe.
        checkSubmit()

    }

    /**
     * 刷新卡券信息
     */
    private fun refreshTicketInfo(bean: LotteryOrderBean) {
        // Coupon labels are handled only when tickets are enabled and the dialog binding exists.
        if (AppConfig.IS_OPEN_TICKET) {
            val binding = bindingShopping ?: return
            // The four coupon labels are shown only while at least one bean carries a ticket, and
            // hidden otherwise.
            val isHaveTicket =
                multiAdapterShopping.items
                    .any { e -> e is CpShoppingBean && e.mTicketInfoBean != null }
            if (isHaveTicket) {
                binding.tvTicketHint1.visible()
                binding.tvTicketHint2.visible()
                binding.tvTicketValue1.visible()
                binding.tvTicketValue2.visible()
                //刷新卡券价值显示
                val ticketTotalMoney: Double =
                    multiAdapterShopping
                        .items
                        .filterIsInstance<CpShoppingBean>()
                        .sumOf { shoppingBean ->
                            return@sumOf shoppingBean.getTicketMoney(bean.lotteryId.orEmpty())
                        }

                // Coupon value is the sum of each bean's getTicketMoney for this order's lottery
                // id.
                val cardTo =
                    ticketTotalMoney
                val rate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
                // The cart total is recomputed here with the coin rate applied, in the same way as
                // the initial total in initBottomShoppingDialog.
                val totalTo =
                    multiAdapterShopping
                        .items
                        .sumOf {
                            if (
                                it is CpShoppingBean
                            ) {
                                val inputMoney1 =
                                    it.inputMoney.takeIf { e -> e.isNotBlank() } ?: NPStringFog.decode("")
                                return@sumOf inputMoney1.to3point().toDoubleMy() * rate
                            } else {
                                return@sumOf 0.0
                            }
                        }
                val leftTo =
                    totalTo - cardTo

                // Value1 is the coupon value capped at the total; value2 is what remains to pay,
                // or a fixed text once the coupon covers everything. Example: coupon 30 and total
                // 100 give 30 and 70; coupon 120 and total 100 give 100 and the fixed text.
                binding.tvTicketValue1.text =
                    (min(cardTo, totalTo)).to3pointDown()
                binding.tvTicketValue2.text =
                    if (cardTo >= totalTo) NPStringFog.decode("") else leftTo.to3pointDown()

            } else {
                // No ticket on any bean hides all four coupon labels.
                binding.tvTicketHint1.gone()
                binding.tvTicketHint2.gone()
                binding.tvTicketValue1.gone()
                binding.tvTicketValue2.gone()
            }
        }
    }

    /**当销毁或者弹窗关闭了,需要释放资源*/
    private fun releaseRes(bean: LotteryOrderBean) {
        //取出默认投注金额
        defaultMinAmount =
            AppBaseLiveData.fullDataLiveData.value
                ?.firstOrNull()
                ?.lottery
                ?.find { it.lotteryId == bean.lotteryId }
                ?.play
                ?.firstOrNull()
                ?.playClass
                ?.firstOrNull()
                ?.playGroup
                ?.firstOrNull()
                ?.attribute
                ?.firstOrNull()
                ?.minAmount.orEmpty()

        //取出币种类型amount
        val rate = AppBaseLiveData.coinTypeLiveData.value
            ?: CoinTypeManager.getDefaultCoinType()
        // defaultMinAmount is looked up in the first full-data series: the matching lottery, then
        // the first play, class, group and attribute, taking its minAmount, or an empty string if
        // any step is missing. It is then multiplied by the rate. Example: minAmount "1" at rate
        // 1000 stores the to3pointDown form of 1000.0.
        defaultMinAmount = (defaultMinAmount.toDoubleMy() * rate.typeRate).to3pointDown()

        // Cancels any running jobs before the references to them are dropped below.
        mJobBet?.cancel()
        mJobTicket?.cancel()
        //清空购物车
        multiAdapterShopping = MultiTypeAdapter()
        // A fresh adapter has no binders registered, so initBottomShoppingDialog must run after
        // this to register ShoppingItem again.
        mShoppingItem = null

        mJobTicket = null
        mJobBet = null
        // Coupon count goes back to 0 for the next dialog.
        mNumCoupon = 0
    }

    /**
     * 设置下注按钮状态
     * @param isEnable 是否可用
     */
    private fun setBetEnable(isEnable: Boolean) {
        // The button, its label, the balance text and the keyboard's bet key are always switched
        // together, so they cannot disagree.
        bindingShopping?.llBet?.setEnabled(isEnable)
        bindingShopping?.tvBet?.setEnabled(isEnable)
        bindingShopping?.tvBalance2?.setEnabled(isEnable)
        bindingShopping?.numKeyView?.setBetEnable(isEnable)
    }

    /**弹窗显示时就加载跟投模式的购物车*/
    @SuppressLint("")
    fun showFollowShopping(
        bean: LotteryOrderBean
    ) {
        // An order without content cannot be followed; the user gets a toast and nothing else
        // happens.
        if (bean.content.isNullOrBlank()) {
            xmlToast(R.string.跟投失败请联系客服)
            return
        }

        //解析二级玩法
        val orderList: List<LotteryOrderTagBean> = try {
            // A parse failure is logged and gives an empty list, which then fails the tag check
            // below.
            GsonUtils.fromJson<List<LotteryOrderTagBean>>(bean.content, mTagToken)
        } catch (e: Exception) {
            val errorLog = NPStringFog.decode("") + e.message
            if (!errorLog.isNullOrBlank()) {
                AppConfig.logE(errorLog)
            }
            arrayListOf()
        }

        //乐透彩系列的默认为乐透
        if (bean.lotteryId in CPUtils2.get乐透彩ID合集()) {
            // The order's seriesTag is overwritten for lotto lottery ids, so the series lookup and
            // every branch below treat the order as lotto.
            bean.seriesTag = GameSeriesType._乐透.id
        }

        // Null tags are dropped and repeated tags are kept once. Example: tags a, b, a and null
        // become a and b.
        val group = orderList
            .mapNotNull { it.tag }
            .distinct()

        if (group.isEmpty()) {
            xmlToast(R.string.跟投失败请联系客服)
            return
        }

        //只检查系列 赛事 玩法合集 玩法选项是否匹配
        AppBaseLiveData.fullDataLiveData.value?.let { seriesList ->

            val activity = ActivityUtils.getTopActivity() as? BaseBindActivity<*> ?: return

            //释放资源
            releaseRes(bean)

            // Reached only when the top activity is a BaseBindActivity; otherwise the function has
            // already returned silently. releaseRes runs first, so the new dialog registers its
            // binder on the fresh adapter.
            initBottomShoppingDialog(bean, activity)

            // The recycler gets the adapter that releaseRes just created.
            bindingShopping?.recyclerShopping?.adapter = multiAdapterShopping

            // Loading is shown while the cart is matched against the full data.
            activity.mLoadingDialog?.show()

            // The ticket job is launched only when tickets are enabled.
            if (AppConfig.IS_OPEN_TICKET) {
                mJobTicket = activity.lifecycleScope.launch {
                }
            }

            //找到ORDER对应系列
            val matchSeries =
                seriesList.find { it.seriesTag == bean.seriesTag }

            // No series with the order's seriesTag ends with the failure toast.
            if (matchSeries != null) {
                val resultList = arrayListOf<CpShoppingBean>()

                // The label lets the search end as soon as the first play with a class tagged like
                // the order has been matched, skipping the remaining plays and lotteries.
                run lotteryLoop@{
                    matchSeries.lottery?.forEach { lottery ->
                        if (lottery.lotteryId == bean.lotteryId) {
                            //找到对应系列，类型
                            if (CPUtils2.是否是越南彩(bean.seriesTag, lottery.lotteryId.orEmpty())) {
                                // For Vietnamese lotteries the merge map is rebuilt for this
                                // lottery, mapping each merged play's class tag to its group tags.
                                // Every attribute also gets its play, class and group tags, so
                                // later lookups can find its place in the tree.
                                VNUtils.mChooseEveryOnePlayClass.clear()
                                lottery.play?.forEach { play ->
                                    //合并判断
                                    val ifVnMerge =
                                        play.playTag in VNUtils.mChooseEveryOnePlay //越南合并
                                    play.playClass?.forEach { playClass ->
                                        //同一合集 取出该PlayClass 所有Group组
                                        if (ifVnMerge) {
                                            // Groups without a groupTag are left out of the list
                                            // for that class.
                                            VNUtils.mChooseEveryOnePlayClass[playClass.tag.orEmpty()] =
                                                (playClass.playGroup?.mapNotNull { it.groupTag }
                                                    ?.toMutableList()
                                                    ?: arrayListOf())
                                        }
                                        //遍历group取出每一个组 属性
                                        playClass.playGroup?.forEach { playGroup ->
                                            playGroup.attribute?.forEach { attr ->
                                                //录入该属性所管控的关系
                                                attr.playTag = play.playTag.orEmpty()
                                                attr.playClassTag = playClass.tag.orEmpty()

                                                attr.groupName = playGroup.groupName.orEmpty()
                                                attr.playGroupTag = playGroup.groupTag.orEmpty()
                                            }
                                        }
                                    }
                                }
                            } else if (CPUtils2.是否是乐透彩(
                                    bean.seriesTag,
                                    lottery.lotteryId.orEmpty()
                                )
                            ) {
                                // Same preparation for lotto, except that a class enters the merge
                                // map only when it has more than one group.
                                LottoUtils.mChooseEveryOnePlayClass.clear()
                                lottery.play?.forEach { play ->
                                    //合并判断
                                    val ifVnMerge =
                                        play.playTag in LottoUtils.mChooseEveryOnePlay //乐透合并
                                    play.playClass?.forEach { playClass ->
                                        //同一合集 取出该PlayClass 所有Group组
                                        if (ifVnMerge
                                            && (playClass.playGroup?.size ?: 0) > 1
                                        ) {
                                            LottoUtils.mChooseEveryOnePlayClass[playClass.tag.orEmpty()] =
                                                (playClass.playGroup?.mapNotNull { it.groupTag }
                                                    ?.toMutableList()
                                                    ?: arrayListOf())
                                        }

                                        // For classes with the filter view, every group gets six
                                        // fresh false filter flags.
                                        val isSelGuoGuan =
                                            playClass.tag in LottoUtils.mShowFilterPlayClassTags
                                        //遍历group取出每一个组 属性
                                        playClass.playGroup?.forEach { playGroup ->
                                            if (isSelGuoGuan) {
                                                playGroup.filterList =
                                                    arrayOf(false, false, false, false, false, false).toMutableList()
                                            }
                                            playGroup.attribute?.forEach { attr ->
                                                //录入该属性所管控的关系
                                                attr.playTag = play.playTag.orEmpty()
                                                attr.playClassTag = playClass.tag.orEmpty()

                                                attr.groupName = playGroup.groupName.orEmpty()
                                                attr.playGroupTag = playGroup.groupTag.orEmpty()
                                            }
                                        }
                                    }
                                }
                            }

                            // Only the class whose tag equals the order's playClassTag is used;
                            // plays without such a class are skipped.
                            lottery.play?.forEach { play ->
                                play.playClass?.find {
                                    it.tag == bean.playClassTag
                                }?.let { playClass ->

                                    if (play.playTag in H6Utils.mDragonTigerPlayTags
                                        && playClass.playGroup?.size == 2//同玩法两个组
                                    ) {
                                        //第二组的选项并入第一组
                                        playClass.playGroup?.firstOrNull()?.tempList =
                                            playClass.playGroup?.lastOrNull()?.attribute ?: arrayListOf()
                                        // For a dragon-tiger class with exactly two groups, the
                                        // second group's attributes become the first group's
                                        // tempList and are also handed to CpTempUtils, and the
                                        // second group's name becomes tempGroupName.
                                        CpTempUtils.set_六合彩_虎(
                                            playClass.playGroup?.lastOrNull()?.attribute ?: arrayListOf()
                                        )
                                        //取出第二组组名
                                        playClass.playGroup?.firstOrNull()?.tempGroupName =
                                            playClass.playGroup?.lastOrNull()?.groupName

                                        // Removing the second group changes the cached full data.
                                        // A later follow of the same class sees only one group,
                                        // skips this merge, and keeps the tempList from before.
                                        playClass.playGroup?.removeLastOrNull()
                                    } else if (play.playTag in K3Utils.mSame2PlayTags
                                        && playClass.playGroup?.size == 2//同玩法两个组
                                    ) {
                                        //第二组的选项并入第一组
                                        playClass.playGroup?.firstOrNull()?.tempList =
                                            playClass.playGroup?.lastOrNull()?.attribute ?: arrayListOf()

                                        // Same two-group merge for K3 same-pair plays, but without
                                        // a temp group name.
                                        playClass.playGroup?.removeLastOrNull()
                                    }

                                    // Each distinct order tag is searched in every group, first in
                                    // the group's own attributes and then in its tempList, so tags
                                    // from a merged-away group still match.
                                    group.forEach { groupTag ->
                                        playClass.playGroup?.forEach { playGroup ->
                                            //找到匹配属性
                                            val matchAttr =
                                                (playGroup.attribute?.find { it.attrTag == groupTag }
                                                    ?: playGroup.tempList?.find { it.attrTag == groupTag })
                                            if (matchAttr != null) {
                                                //将对应的tag索引 一并放进去
                                                matchAttr.playGroupTag = playGroup.groupTag
                                                // The matched attribute is stamped with its group,
                                                // class and play tags before any bean is made from
                                                // it.
                                                matchAttr.playClassTag = playClass.tag.orEmpty()
                                                matchAttr.playTag = play.playTag.orEmpty()

                                                val seriesTag = matchSeries.seriesTag
                                                // Digital currency, SSC, animal and PK10 series add
                                                // one bean per match directly. Six-mark, K3, lotto
                                                // and Vietnamese series may group matches into
                                                // multi-select beans, and a series tag that matches
                                                // none of these adds nothing.
                                                if (!(seriesTag == GameSeriesType._数字货币.id
                                                            || seriesTag == GameSeriesType._时时彩.id
                                                            || seriesTag == GameSeriesType._动物会.id
                                                            || seriesTag == GameSeriesType._PK10.id)
                                                ) {
                                                    // Six-mark: the triple found for the class gives
                                                    // (tag, minCount, maxCount), with both counts
                                                    // defaulting to 1. When minCount is above 1, matches
                                                    // from the same group share one bean. Example:
                                                    // minCount 3 and tags a, b and c in one group give
                                                    // one bean whose mulItems are a, b and c.
                                                    if (seriesTag == GameSeriesType._六合彩.id) {
                                                        val findMinMax =
                                                            H6Utils.mChooseCountMinMax.find {
                                                                it.first == playClass.tag
                                                            }
                                                        val minCount = findMinMax?.second ?: 1
                                                        val maxCount = findMinMax?.third ?: 1
                                                        //找到注数大于1的
                                                        if (minCount > 1) {
                                                            val findMulData =
                                                                resultList.find {
                                                                    it.groupTag == playGroup.groupTag
                                                                }
                                                            if (findMulData == null) {
                                                                resultList.add(
                                                                    createShoppingBean(
                                                                        orderBean = bean,
                                                                        play = play,
                                                                        playClass = playClass,
                                                                        playGroup = playGroup,
                                                                        attr = matchAttr,
                                                                    ).apply {
                                                                        // The first match seeds mulItems and the counts;
                                                                        // isSel marks the bean as selected.
                                                                        this.mulItems.add(matchAttr)
                                                                        this.mulMinCount = minCount
                                                                        this.mulMaxCount = maxCount
                                                                        this.isSel = true
                                                                    }
                                                                )
                                                            } else {
                                                                findMulData.mulItems
                                                                    .add(matchAttr)
                                                            }
                                                        } else {
                                                            resultList.add(
                                                                createShoppingBean(
                                                                    orderBean = bean,
                                                                    play = play,
                                                                    playClass = playClass,
                                                                    playGroup = playGroup,
                                                                    attr = matchAttr,
                                                                )
                                                            )
                                                        }
                                                    } else if (seriesTag == GameSeriesType._快三.id) {
                                                        // K3 uses the same grouping rule as six-mark, with
                                                        // its own min/max table.
                                                        val findMinMax = K3Utils.mChooseCountMinMax.find {
                                                            it.first == playClass.tag
                                                        }
                                                        val minCount =
                                                            findMinMax?.second ?: 1
                                                        val maxCount =
                                                            findMinMax?.third ?: 1
                                                        //找到注数大于1的
                                                        if (minCount > 1) {
                                                            val findMulData = resultList.find {
                                                                it.groupTag == playGroup.groupTag
                                                            }
                                                            if (findMulData == null) {
                                                                resultList.add(
                                                                    createShoppingBean(
                                                                        orderBean = bean,
                                                                        play = play,
                                                                        playClass = playClass,
                                                                        playGroup = playGroup,
                                                                        attr = matchAttr,
                                                                    ).apply {
                                                                        this.mulItems.add(matchAttr)
                                                                        this.mulMinCount = minCount
                                                                        this.mulMaxCount = maxCount
                                                                        this.isSel = true
                                                                    }
                                                                )
                                                            } else {
                                                                findMulData.mulItems
                                                                    .add(matchAttr)
                                                            }
                                                        } else {
                                                            resultList.add(
                                                                createShoppingBean(
                                                                    orderBean = bean,
                                                                    play = play,
                                                                    playClass = playClass,
                                                                    playGroup = playGroup,
                                                                    attr = matchAttr,
                                                                )
                                                            )
                                                        }
                                                    } else if (seriesTag == GameSeriesType._乐透.id) {
                                                        // Lotto groups multi-select matches by play class
                                                        // tag instead of group tag, so tags spread over
                                                        // several groups of one class collapse into one
                                                        // bean.
                                                        val findMinMax = LottoUtils.mChooseCountMinMax.find {
                                                            it.first == playClass.tag
                                                        }
                                                        val minCount =
                                                            findMinMax?.second ?: 1
                                                        val maxCount =
                                                            findMinMax?.third ?: 1
                                                        //找到注数大于1的
                                                        if (minCount > 1) {
                                                            val findMulData = resultList.find {
                                                                it.playClassTag == playClass.tag
                                                            }
                                                            if (findMulData == null) {
                                                                resultList.add(
                                                                    createShoppingBean(
                                                                        orderBean = bean,
                                                                        play = play,
                                                                        playClass = playClass,
                                                                        playGroup = playGroup,
                                                                        attr = matchAttr,
                                                                    ).apply {
                                                                        this.mulItems.add(matchAttr)
                                                                        this.mulMinCount = minCount
                                                                        this.mulMaxCount = maxCount
                                                                        this.isSel = true
                                                                    }
                                                                )
                                                            } else {
                                                                findMulData.mulItems
                                                                    .add(matchAttr)
                                                            }
                                                        }
                                                        //四选1组外多选
                                                        else if (playClass.tag in
                                                            LottoUtils.mChooseEveryOnePlayClass.keys
                                                        ) {
                                                            // Classes in the lotto merge map collapse into one
                                                            // out-of-group multi-select bean flagged
                                                            // isMulPlayClass; other lotto matches become single
                                                            // beans.
                                                            val findMulData =
                                                                resultList.find {
                                                                    it.playClassTag == playClass.tag
                                                                }
                                                            if (findMulData != null) {
                                                                findMulData.mulItems
                                                                    .add(matchAttr)
                                                            } else {
                                                                resultList.add(
                                                                    createShoppingBean(
                                                                        orderBean = bean,
                                                                        play = play,
                                                                        playClass = playClass,
                                                                        playGroup = playGroup,
                                                                        attr = matchAttr,
                                                                    ).apply {
                                                                        this.mulItems.add(matchAttr)
                                                                        this.isMulPlayClass = true
                                                                        this.isSel = true
                                                                    }
                                                                )
                                                            }
                                                        } else {
                                                            resultList.add(
                                                                createShoppingBean(
                                                                    orderBean = bean,
                                                                    play = play,
                                                                    playClass = playClass,
                                                                    playGroup = playGroup,
                                                                    attr = matchAttr,
                                                                )
                                                            )
                                                        }
                                                    } else if (seriesTag == GameSeriesType._越南系列.id) {
                                                        // Vietnamese matches go through isToAdd: a group not
                                                        // in the two-span set either joins an existing bean
                                                        // of that group or, if minCount is above 1, starts a
                                                        // multi-select bean. Otherwise the match falls
                                                        // through to the out-of-group step.
                                                        var isToAdd = false

                                                        if (playGroup.groupTag !in VNUtils.m2SpanPlayGroupTags) {
                                                            val hasEnable =
                                                                resultList.find {
                                                                    it.groupTag == playGroup.groupTag
                                                                }
                                                            // An existing bean for this group takes the match
                                                            // whatever the class's minCount, so later tags of
                                                            // the group never become beans of their own.
                                                            if (hasEnable == null) {
                                                                val findMinMax =
                                                                    VNUtils.mChooseCountMinMax.find {
                                                                        it.first == playClass.tag
                                                                    }
                                                                val minCount = findMinMax?.second
                                                                    ?: 1
                                                                val maxCount = findMinMax?.third
                                                                    ?: 1
                                                                //找到注数大于1的
                                                                if (minCount > 1) {
                                                                    resultList.add(
                                                                        createShoppingBean(
                                                                            orderBean = bean,
                                                                            play = play,
                                                                            playClass = playClass,
                                                                            playGroup = playGroup,
                                                                            attr = matchAttr,
                                                                        ).apply {
                                                                            this.mulItems.add(
                                                                                matchAttr
                                                                            )
                                                                            this.mulMinCount = minCount
                                                                            this.mulMaxCount = maxCount
                                                                            this.isSel = true
                                                                        }
                                                                    )
                                                                } else {
                                                                    isToAdd = true
                                                                }
                                                            } else {
                                                                //已经有了就往mulItems加
                                                                hasEnable
                                                                    .mulItems
                                                                    .add(matchAttr)
                                                            }
                                                        } else {
                                                            // Two-span groups always go to the out-of-group
                                                            // step.
                                                            isToAdd = true
                                                        }

                                                        // Classes in the Vietnamese merge map collapse by
                                                        // play class tag into one isMulPlayClass bean; other
                                                        // matches become single beans.
                                                        if (isToAdd) {
                                                            //组外多选
                                                            if (playClass.tag
                                                                in VNUtils.mChooseEveryOnePlayClass.keys
                                                            ) {
                                                                val findMulData =
                                                                    resultList.find {
                                                                        it.playClassTag == playClass.tag
                                                                    }
                                                                if (findMulData != null) {
                                                                    findMulData.mulItems
                                                                        .add(matchAttr)
                                                                } else {
                                                                    resultList.add(
                                                                        createShoppingBean(
                                                                            orderBean = bean,
                                                                            play = play,
                                                                            playClass = playClass,
                                                                            playGroup = playGroup,
                                                                            attr = matchAttr,
                                                                        ).apply {
                                                                            this.mulItems.add(
                                                                                matchAttr
                                                                            )
                                                                            this.isMulPlayClass = true
                                                                            this.isSel = true
                                                                        }
                                                                    )
                                                                }
                                                            } else {
                                                                resultList.add(
                                                                    createShoppingBean(
                                                                        orderBean = bean,
                                                                        play = play,
                                                                        playClass = playClass,
                                                                        playGroup = playGroup,
                                                                        attr = matchAttr,
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    //数字货币、时时彩、动物会、PK10 直接加入
                                                    resultList.add(
                                                        createShoppingBean(
                                                            orderBean = bean,
                                                            play = play,
                                                            playClass = playClass,
                                                            playGroup = playGroup,
                                                            attr = matchAttr,
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Stops every outer loop after the first class tagged like the
                                    // order.
                                    return@lotteryLoop
                                }
                            }
                        }
                    }
                }

                // A non-empty result is split and priced, then the loading dialog is dismissed and
                // the sheet is shown.
                if (resultList.isNotEmpty()) {
                    //刷新购物车信息
                    refreshShoppingListInfo(resultList, bean)
                    activity.mLoadingDialog?.dismiss()
                    mBottomSheetDialog?.show()
                    return
                }

                // No match at all is logged with the order serialised to JSON, and the user sees
                // the failure toast.
                val errorLog = NPStringFog.decode("") + GsonUtils.toJson(bean)
                if (!errorLog.isNullOrBlank()) {
                    AppConfig.logE(errorLog)
                }
                xmlToast(R.string.跟投失败请联系客服)
                return
            } else {
                // No matching series ends in the same failure toast.
                xmlToast(R.string.跟投失败请联系客服)
                return
            }
        }

        // Without cached full data an async load is started with an empty callback and the failure
        // toast is shown, so the user has to try again once the data has arrived.
        MMkvFullDataUtils.getFullDataByAsync { }
        xmlToast(R.string.跟投失败请联系客服)
    }


}
