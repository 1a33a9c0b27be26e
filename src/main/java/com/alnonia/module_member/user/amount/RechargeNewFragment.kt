/*
 * Lets the user pick a coin, enter an amount and choose from payment channels split into bank,
 * other and digital lists that fit that amount. changeCoin asks the view model for the channel
 * list and starts a coroutine that loads quick-input amounts. registerObserve stores each
 * successful result as three full lists, and filterInput narrows them by the typed amount. The
 * fill methods then show up to six rows per section unless that section is expanded. A tap on a
 * channel group passes through the checks in the PayAwayGroupItem callback and goes to onlinePay,
 * RechargeOnLineFragment, a rate notice or goRecharge, while the isRequesting flags block taps
 * during a request.
 */
package com.alnonia.module_member.user.amount

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentRechargeBinding
import com.alnonia.module_member.dialog.AbpayRechargeDialog
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.PayAwayGroupItem
import com.alnonia.module_member.item.QuickInputItem
import com.alnonia.module_member.recharge.page.RechargeWebViewActivity
import com.alnonia.module_member.user.UserInfoEditFragment
import com.alnonia.module_member.user.viewmodel.RechargeViewModel
import com.alnonia.module_member.utils.MyDialogUtils
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.setInputMoneyType
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MyString
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.coremodel.manager.MemberUserLoginManager
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel

/**
 *充值
 */
class RechargeNewFragment : CommBindFragment<FragmentRechargeBinding>() {

    /**
     * Created on first use; its typeLiveData feeds registerObserve, and its getTypeList,
     * requestWithdrawType and goRecharge calls do the loading and recharge work.
     */
    private val mViewModel by lazy { RechargeViewModel() }
    /**
     * Used here only for the onlinePay request.
     */
    private val mViewModelMemberUser by lazy { MemberUserViewModel(Utils.getApp()) }

    /**
     * Holds the current quick-amount coroutine so requestWithdrawType can cancel the previous
     * coin's load; otherwise a slower earlier reply could overwrite the newer coin's amounts.
     */
    private var mJob: Job? = null
    /**
     * While this is non-null, dispatchChildTouchEvent consumes every touch and onBackPress
     * dismisses it instead of going back.
     */
    private var mPopupWindow: PopupWindow? = null

    /**
     * Replaced in showRechargeAbpayDialog only when absent or no longer showing, so only one ABPAY
     * dialog is visible at a time.
     */
    private var mRechargeDialog: AbpayRechargeDialog? = null    //ABPAY充值dialog

    /**
     * The one item binder shared by all three channel adapters; kept so filterInput can hand it
     * the current amount through mInputMoney.
     */
    private var mPayAwayGroupItem: PayAwayGroupItem? = null

    //银行转账
    private var multiAdapterBank = MultiTypeAdapter()

    //其他充值渠道
    private var multiAdapterOther = MultiTypeAdapter()

    //虚拟币渠道
    private var multiAdapterDigital = MultiTypeAdapter()

    //快捷输入金额
    internal var multiAdapterQuickInput = MultiTypeAdapter()

    /**
     * Null until changeCoin runs; the group tap handler refuses to continue while it is null.
     */
    internal var mCoinTypeBean: CoinTypeBean? = null
    /**
     * Full, unfiltered lists from the last successful refresh; they are cleared and refilled on
     * each SuccessRefresh, and filterInput derives the shown rows from them.
     */
    private var mDataBank = mutableListOf<PayAwayParentBean>()
    private var mDataOther = mutableListOf<PayAwayParentBean>()
    private var mDataDigital = mutableListOf<PayAwayParentBean>()

    /**
     * Floats a copy of the tapped quick-amount label from its screen position to the amount field,
     * and writes the amount only when the flight ends.
     */
    private fun addViewAnim(s: String, tv: TextView) {
        val location = IntArray(2)
        val locationET = IntArray(2)
        tv.getLocationOnScreen(location)
        viewBinding.editAmount.getLocationOnScreen(locationET)
        val popText = TextView(mContext).apply {
            setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_black50)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            gravity = Gravity.CENTER
            includeFontPadding = true
            text = tv.text
        }

        // The copy is a quarter of the screen wide and centred on the tapped view; e.g. screen
        // 1080 gives width 270, and a view at x=100 with width 200 gives leftMargin
        // 100+100-135=65.
        val params = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, 35.dp2px())
        params.leftMargin = location[0] + tv.width / 2 - params.width / 2
        params.topMargin = location[1] + tv.height / 2 - params.height / 2
        (mContext.window.decorView as? FrameLayout)?.addView(popText, params)
        val animSet = AnimatorSet()

        // tranX moves the copy's left edge to the field's left edge, and tranY lines up vertical
        // centres; e.g. field top 500 and height 100 (centre 550) against copy top 300 and height
        // 35 (centre 317.5) gives 232.5.
        val tranX: Float = (locationET[0] - params.leftMargin) * 1.0f
        val tranY: Float =
            (locationET[1] + viewBinding.editAmount.height / 2.0f - (params.topMargin + params.height / 2.0f))
        val animator1 = ObjectAnimator.ofFloat(popText, NPStringFog.decode(""), 0f, tranX)
        val animator2 = ObjectAnimator.ofFloat(popText, NPStringFog.decode(""), 0f, tranY)
        val animator3 = ObjectAnimator.ofFloat(popText, NPStringFog.decode(""), 1f, 0.2f)
        // The three animators run together for 600 ms; the third fades the copy from 1 to 0.2.
        animSet.playTogether(animator1, animator2, animator3)
        animSet.duration = 600
        animSet.start()
        animSet.addListener(object : AnimatorListenerAdapter() {
            // The view is removed before setText, so the text change, and the debounced filter it
            // starts, comes only after the copy has landed.
            override fun onAnimationEnd(animation: Animator) {
                (popText.parent as? ViewGroup)?.removeView(popText)
                viewBinding.editAmount.setText(s)
            }
        })
        animSet.start()
    }

    /**
     * Switches the active coin: hides the content area and the empty message, stores the coin,
     * titles the other-channels section with its name, then starts both the channel-list refresh
     * and the quick-amount load.
     */
    internal fun changeCoin(it: CoinTypeBean) {
        viewBinding.llHasData.gone()
        viewBinding.tvNoSelCoin.gone()
        viewBinding.tvNoSelCoin.text = R.string.请选择充值币种.xmlToString()
        mCoinTypeBean = it
        viewBinding.tvTitleOther.text = R.string.其他充值渠道.xmlToString().format(it.name)
        viewBinding.editCoin.setText(it.name)
        mViewModel.getTypeList(coinData = mCoinTypeBean, isRefresh = true)
        // A coin without an id still starts the quick-amount load, using the fixed fallback
        // string.
        requestWithdrawType(it.id ?: NPStringFog.decode(""))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillBankData(data: MutableList<PayAwayParentBean>, isMore: Boolean) {
        viewBinding.llBank.visibleGone(data.isNotEmpty())
        viewBinding.cardMoreBank.visibleGone(data.size > 6)
        viewBinding.tvMoreBank.text =
            if (isMore) R.string.收起.xmlToString() else R.string.展开更多.xmlToString()
        val drawableMoreBank = ResourceUtils.getDrawable(
            if (isMore) {
                com.alnonia.module_member.R.drawable.icon_more_gray_v2
            } else {
                com.alnonia.module_member.R.drawable.icon_more_gray_v
            }
        )
        viewBinding.tvMoreBank.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableMoreBank,
            null
        )
        // Expanded, the adapter gets the passed list itself; collapsed, it gets the new list made
        // by take(6).
        if (isMore) multiAdapterBank.items = data
        else multiAdapterBank.items = data.take(6)
        multiAdapterBank.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillOtherData(data: MutableList<PayAwayParentBean>, isMore: Boolean) {
        viewBinding.llOther.visibleGone(data.isNotEmpty())
        viewBinding.cardMoreOther.visibleGone(data.size > 6)
        viewBinding.tvMoreOther.text =
            if (isMore) R.string.收起.xmlToString() else R.string.展开更多.xmlToString()
        val drawableMoreOther = ResourceUtils.getDrawable(
            if (isMore) {
                com.alnonia.module_member.R.drawable.icon_more_gray_v2
            } else {
                com.alnonia.module_member.R.drawable.icon_more_gray_v
            }
        )
        viewBinding.tvMoreOther.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableMoreOther,
            null
        )
        if (isMore) multiAdapterOther.items = data
        else multiAdapterOther.items = data.take(6)
        multiAdapterOther.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillDigitalData(data: MutableList<PayAwayParentBean>, isMore: Boolean) {
        viewBinding.llDigital.visibleGone(data.isNotEmpty())
        viewBinding.cardMoreDigital.visibleGone(data.size > 6)
        viewBinding.tvMoreDigital.text =
            if (isMore) R.string.收起.xmlToString() else R.string.展开更多.xmlToString()
        val drawableMoreDigital = ResourceUtils.getDrawable(
            if (isMore) {
                com.alnonia.module_member.R.drawable.icon_more_gray_v2
            } else {
                com.alnonia.module_member.R.drawable.icon_more_gray_v
            }
        )
        viewBinding.tvMoreDigital.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawableMoreDigital,
            null
        )
        if (isMore) multiAdapterDigital.items = data
        else multiAdapterDigital.items = data.take(6)
        multiAdapterDigital.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filterInput(s: String) {
        val (dataBank, dataOther, dataDigital) = if (s.isEmpty()) {
            Triple(mDataBank.toMutableList(), mDataOther.toMutableList(), mDataDigital.toMutableList())
        } else {
            val amount = s.to2point().toDoubleMy()
            Triple(
                mDataBank.filter {
                    it.paymentAccountList.any { x ->
                        amount >= x.minAmount.to2point()
                            .toDoubleMy() && amount <= x.maxAmount.to2point()
                            .toDoubleMy()
                    }
                }.toMutableList(),
                mDataOther.filter {
                    it.paymentAccountList.any { x ->
                        amount >= x.minAmount.to2point()
                            .toDoubleMy() && amount <= x.maxAmount.to2point()
                            .toDoubleMy()
                    }
                }.toMutableList(),
                mDataDigital.filter {
                    it.paymentAccountList.any { x ->
                        amount >= x.minAmount.to2point()
                            .toDoubleMy() && amount <= x.maxAmount.to2point()
                            .toDoubleMy()
                    }
                }.toMutableList()
            )
        }
        // The shared item gets the field's trimmed text, not the parameter s, so every row's
        // binder sees what the field currently holds.
        mPayAwayGroupItem?.mInputMoney =
            viewBinding.editAmount.text?.toString()?.trim() ?: NPStringFog.decode("")
        // Each section's expanded state is read back from its more label's isSelected, so
        // refiltering keeps the user's expand or collapse choice.
        fillBankData(dataBank, viewBinding.tvMoreBank.isSelected)
        fillOtherData(dataOther, viewBinding.tvMoreOther.isSelected)
        fillDigitalData(dataDigital, viewBinding.tvMoreDigital.isSelected)
        // Checked against the adapters after filling, so the empty message appears when no group
        // in any section fits the amount; llHasData is always shown as its opposite.
        viewBinding.tvNoSelCoin.visibleGone(multiAdapterBank.items.isEmpty() && multiAdapterOther.items.isEmpty() && multiAdapterDigital.items.isEmpty())
        viewBinding.llHasData.visibleGone(!viewBinding.tvNoSelCoin.isVisible())
        // A blank amount means no coin has data, so it asks for a coin (请选择充值币种); otherwise it
        // asks for a different amount (请修改充值金额).
        viewBinding.tvNoSelCoin.text =
            if (s.isBlank()) R.string.请选择充值币种.xmlToString() else R.string.请修改充值金额.xmlToString()
    }

    private fun registerAdapter() {
        // Checks run in this order: a request in flight, visitor login, a missing real name, no
        // coin. Then the tapped group's accounts are kept if their inclusive range holds the raw
        // amount, with no to2point step here. Single groups pay online or show a toast, and the
        // other groups are routed by the first matching account's type and line.
        val item = PayAwayGroupItem {
            if (isRequesting || isRequesting2) {
                R.string.正在请求请稍等.xmlToast()
                return@PayAwayGroupItem
            } else if (MemberUserLoginManager.getInstance().isVisitor) {
                MyDialogUtils.showNeedLoginByTravel()
                return@PayAwayGroupItem
            }
            val userInfo =
                AppLiveData.userInfoLiveData.value?.userInfo
            val realname = userInfo?.realName
            // Without a real name on the user info, the fill-info dialog opens and no payment
            // starts.
            if (realname.isNullOrBlank()) {
                showFillInfoDialog()
            } else {
                val coinData = mCoinTypeBean
                if (coinData == null) {
                    R.string.请选择充值币种.xmlToast()
                    return@PayAwayGroupItem
                }
                val ssss = viewBinding.editAmount.text?.toString()?.trim() ?: NPStringFog.decode("")
                val doubleMy = ssss.toDoubleMy()
                val payAwayBeanList = it.paymentAccountList.filter {
                    doubleMy >= it.minAmount.toDoubleMy() && doubleMy <= it.maxAmount.toDoubleMy()
                }.toMutableList()
                if (ssss.isBlank() || payAwayBeanList.isEmpty()) {
                    R.string.请修改充值金额.xmlToast()
                } else if (it.isSingle) {
                    // Only the first matching account decides the route; the rest go along only in
                    // the list-taking branches.
                    val payAwayBean = payAwayBeanList.first()
                    if (payAwayBean.line == NPStringFog.decode("")) {
                        onlinePay(
                            payAwayBean.id ?: NPStringFog.decode(""), ssss.toDoubleMy()
                        )
                    } else {
                        R.string.暂不支持其他非线上支付方式.xmlToast()
                    }
                } else {
                    val payAwayBean = payAwayBeanList.first()
                    if (payAwayBean.type == NPStringFog.decode("")) {
                        // skipDialog is true here, so showTareDialog goes straight to goRecharge
                        // with no rate notice.
                        showTareDialog(
                            true, payAwayBeanList, coinData, ssss
                        )
                    } else {
                        if (payAwayBean.line == NPStringFog.decode("")) {
                            RechargeOnLineFragment.startFragment(
                                mContext,
                                payAwayBeanList,
                                coinData,
                                ssss
                            )
                        } else {
                            showTareDialog(
                                false, payAwayBeanList, coinData, ssss
                            )
                        }
                    }
                }
            }
        }
        mPayAwayGroupItem = item
        // The same instance is registered in all three adapters, so one mInputMoney update reaches
        // every section.
        multiAdapterBank.register(item)
        multiAdapterOther.register(item)
        multiAdapterDigital.register(item)

        viewBinding.recyclerBank.adapter = multiAdapterBank
        viewBinding.recyclerOther.adapter = multiAdapterOther
        viewBinding.recyclerDigital.adapter = multiAdapterDigital

        // Each quick-amount tap passes its amount string and the tapped TextView to addViewAnim.
        multiAdapterQuickInput.register(QuickInputItem { str, tv ->
            addViewAnim(str, tv)
        })
        viewBinding.recyclerQuickInput.adapter = multiAdapterQuickInput
    }

    /**
     * isRequesting stays set from onlinePay until its response arrives; isRequesting2 stays set
     * while goRecharge's coroutine runs. Either one makes group taps show a wait toast.
     */
    private var isRequesting = false
    private var isRequesting2 = false

    /**
     * Stops a second fill-info dialog from stacking; reset by that dialog's dismiss callback.
     */
    private var hasShowDialog = false

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Start hides every section and shows the loading text. SuccessRefresh rebuilds the stored
        // lists and refilters. FailRefresh leaves the loading text visible as a retry target, and
        // any other state is ignored.
        mViewModel.typeLiveData.observe(
            this,
            MyObserver { state ->
                when (state) {
                    is DataState.Start -> {
                        viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                        viewBinding.tvLoading.visible()
                        viewBinding.llHasData.gone()
                        viewBinding.tvNoSelCoin.gone()
                        viewBinding.tvNoSelCoin.text = R.string.请选择充值币种.xmlToString()
                        viewBinding.llBank.gone()
                        viewBinding.llOther.gone()
                        viewBinding.llDigital.gone()
                    }
                    is DataState.SuccessRefresh -> {
                        viewBinding.tvLoading.gone()
                        val data = state.data
                        mDataBank.clear()
                        mDataOther.clear()
                        mDataDigital.clear()
                        val ss = viewBinding.editAmount.text?.toString()?.trim() ?: NPStringFog.decode("")
                        // The result triple is ordered digital, bank, other, which differs from
                        // the bank, other, digital order filterInput uses.
                        val listDigital = data?.first ?: mutableListOf()
                        val listBank = data?.second ?: mutableListOf()
                        val listOther = data?.third ?: mutableListOf()
                        // With no channels at all, every section and more card is hidden and only
                        // the empty message shows.
                        if (listDigital.isEmpty() && listBank.isEmpty() && listOther.isEmpty()) {
                            viewBinding.tvNoSelCoin.text =
                                if (ss.isBlank()) R.string.请选择充值币种.xmlToString() else R.string.请修改充值金额.xmlToString()
                            viewBinding.tvNoSelCoin.visible()
                            viewBinding.llBank.gone()
                            viewBinding.llOther.gone()
                            viewBinding.llDigital.gone()
                            viewBinding.cardMoreBank.gone()
                            viewBinding.cardMoreOther.gone()
                            viewBinding.cardMoreDigital.gone()
                            viewBinding.llHasData.gone()
                        } else {
                            mDataBank.addAll(listBank)
                            mDataOther.addAll(listOther)
                            mDataDigital.addAll(listDigital)
                            viewBinding.llHasData.visible()
                            // Refiltering with the amount already typed applies it to the fresh
                            // data, even if it was entered before the list arrived.
                            filterInput(ss)
                        }
                    }
                    is DataState.FailRefresh -> {
                        if (NetworkUtils.isConnected()) {
                            // The message depends on connectivity, and tapping tvLoading (set up
                            // in lazyInit) retries getTypeList.
                            viewBinding.tvLoading.text =
                                R.string.加载失败点击屏幕重试.xmlToString()
                        } else {
                            viewBinding.tvLoading.text =
                                R.string.网络异常点击屏幕重试.xmlToString()
                        }
                    }
                    else -> {

                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun requestWithdrawType(coinNo: String) {
        mJob?.cancel()
        viewBinding.recyclerQuickInput.gone()
        multiAdapterQuickInput.items = mutableListOf()
        multiAdapterQuickInput.notifyDataSetChanged()
        mJob = lifecycleScope.launch {
            // 加载该币种的快捷输入金额
            val amounts = mViewModel.requestWithdrawType(coinNo)
            multiAdapterQuickInput.items = amounts
            multiAdapterQuickInput.notifyDataSetChanged()
            viewBinding.recyclerQuickInput.visibleGone(amounts.isNotEmpty())
        }
    }

    /**
     * Stops a second rate notice from stacking; reset by that dialog's dismiss callback.
     */
    private var hasShowDialog2 = false

    /**
     * When the first account's type matches the fixed constant, it calls the view model's
     * goRecharge in a coroutine and holds isRequesting2 until it returns or throws, by way of
     * finally. Otherwise it opens RechargeByBankFragment with the list, coin id and amount.
     */
    private fun goRecharge(
        it: MutableList<PayAwayBean>,
        coinTypeNo: String,
        coinType: String,
        ss: String
    ) {
        val firstOrNull = it.firstOrNull()
        if (firstOrNull?.type == NPStringFog.decode("")) {
            isRequesting2 = true
            lifecycleScope.launch {
                try {
                    mViewModel.goRecharge(it, coinTypeNo, coinType, ss)
                } finally {
                    isRequesting2 = false
                }
            }
        } else {
            RechargeByBankFragment.startFragment(
                mContext,
                it,
                coinTypeNo,
                ss
            )
        }
    }

    /**
     * skipDialog true goes straight to goRecharge. Otherwise one notice at a time shows the coin
     * name and its typeRate with trailing zeros removed, and confirming continues to goRecharge
     * with the same arguments.
     */
    private fun showTareDialog(
        skipDialog: Boolean,
        it: MutableList<PayAwayBean>,
        coinData: CoinTypeBean,
        ss: String
    ) {
        if (skipDialog) {
            goRecharge(
                it,
                coinData.id ?: NPStringFog.decode(""),
                coinData.name ?: NPStringFog.decode(""),
                ss
            )
        } else {
            if (hasShowDialog2) {
                return
            }
            hasShowDialog2 = true
            NoticeDialog.newInstance().apply {
                setTitle(R.string.温馨提示.xmlToString())
                setContent(
                    coinData.name + NPStringFog.decode("") + MyString.valueOf(coinData.typeRate.delEnd0()) + ""
                )
                setJsonName1(NPStringFog.decode(""))
                setJsonName2(NPStringFog.decode(""))
                // There is no cancel button, so touching outside or going back is the only way to
                // decline.
                setShowCancel(false)
                setDismissCallback {
                    hasShowDialog2 = false
                }
                setConfirmCallback {
                    goRecharge(
                        it,
                        coinData.id ?: NPStringFog.decode(""),
                        coinData.name ?: NPStringFog.decode(""),
                        ss
                    )
                }
                setMGravity(Gravity.CENTER)
                // The dialog is 0.7777778 of the screen width; e.g. 1080 px gives 840 px.
                setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                setCanTouchOutside(true)
                setCancelable(true)
            }.show(childFragmentManager)
        }
    }

    /**
     * A new dialog is built only when none exists or the last one is no longer showing.
     */
    private fun showRechargeAbpayDialog() {
        if (mRechargeDialog == null || mRechargeDialog?.isShowing == false) {
            mRechargeDialog = AbpayRechargeDialog(mContext)
            mRechargeDialog?.setMCallBack { }
            mRechargeDialog?.show()
        }
    }

    /**
     *线上支付
     */
    private fun onlinePay(payId: String, pureMoney: Double) {
        // Sends the amount as a string, a fresh random UUID, the payment id and the coin id. It
        // observes the reply with viewLifecycleOwner, and every reply, null included, clears
        // isRequesting and closes the loading dialog before the code is branched on.
        mLoadingDialog?.show()
        if (isRequesting) return
        isRequesting = true
        mViewModelMemberUser.onlinePay(HashMap<String, Any>().apply {
            this[NPStringFog.decode("")] = MyString.valueOf(pureMoney)
            this[NPStringFog.decode("")] = UUID.randomUUID()
            this[NPStringFog.decode("")] = payId
            this[""] = mCoinTypeBean?.id ?: NPStringFog.decode("")
        }).observe(viewLifecycleOwner) { it ->
            isRequesting = false
            mLoadingDialog?.dismiss()
            it?.run {
                when (code) {
                    NPStringFog.decode("") -> {
                        // One result code opens the web view with payResult and payTag, another
                        // opens the ABPAY dialog, and any other code shows the server's msg as a
                        // toast.
                        RechargeWebViewActivity.start(data.payResult, data.payTag)
                    }
                    NPStringFog.decode("") -> {
                        showRechargeAbpayDialog()
                    }
                    else -> {
                        ToastUtils.showShort(msg)
                    }
                }
            }
        }
    }

    /**
     * While the popup exists, every event is consumed, and an ACTION_DOWN outside its content
     * dismisses it. Otherwise, a touch outside the focused amount field clears focus, and the
     * focus listener then hides the keyboard. That event is consumed too, so it does not also
     * reach the view under it.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (mPopupWindow != null) {
            mPopupWindow?.contentView?.let {
                when {
                    ev == null -> {

                    }
                    (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN -> {
                        if (isTouchViewOut(it, ev)) {
                            mPopupWindow?.dismiss()
                        }
                    }
                    else -> {

                    }
                }
            }
            return true
        } else if (ev != null && viewBinding.editAmount.hasFocus() && isTouchViewOut(
                viewBinding.editAmount,
                ev
            )
        ) {
            viewBinding.editAmount.clearFocus()
            return true
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * Guarded by hasShowDialog; confirming opens UserInfoEditFragment, and this dialog, unlike the
     * rate notice, has a cancel button.
     */
    private fun showFillInfoDialog() {
        if (!hasShowDialog) {
            hasShowDialog = true
            NoticeDialog.newInstance().apply {
                setTitle(R.string.您需要完善账户信息.xmlToString())
                setContent(R.string.为了您的账户和资金安全请完善账户数据.xmlToString())
                setJsonName1(NPStringFog.decode(""))
                setJsonName2(NPStringFog.decode(""))
                setShowCancel(true)
                setDismissCallback {
                    hasShowDialog = false
                }
                setConfirmCallback {
                    UserInfoEditFragment.startFragment(this@RechargeNewFragment.mContext)
                }
                setMGravity(Gravity.CENTER)
                setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                setCanTouchOutside(true)
                setCancelable(true)
            }.show(childFragmentManager)
        }
    }

    /**
     * Sets up the views, then registers the adapters and the observer before changeCoin, so the
     * first refresh has both in place. If the coin live data is null, no coin is chosen and
     * nothing is requested.
     */
    override fun lazyInit() {
        viewBinding.flTitle.titleName.text = R.string.充值.xmlToString()
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.tvTitleOther.text = R.string.其他充值渠道.xmlToString().format(NPStringFog.decode(""))

        viewBinding.editAmount.setInputMoneyType(2, 15)
        viewBinding.vBg1.click {
            KeyboardUtils.hideSoftInput(viewBinding.editAmount)
        }

        // The retry reloads the current coin's channel list without the isRefresh argument that
        // changeCoin passes.
        viewBinding.tvLoading.click {
            mViewModel.getTypeList(coinData = mCoinTypeBean)
        }
        viewBinding.cardMoreBank.click {
            // Flipping isSelected saves this section's expanded state, which filterInput later
            // reads back.
            viewBinding.tvMoreBank.isSelected = !viewBinding.tvMoreBank.isSelected
            fillBankData(mDataBank, viewBinding.tvMoreBank.isSelected)
        }
        viewBinding.cardMoreOther.click {
            viewBinding.tvMoreOther.isSelected = !viewBinding.tvMoreOther.isSelected
            fillOtherData(mDataOther, viewBinding.tvMoreOther.isSelected)
        }
        viewBinding.cardMoreDigital.click {
            viewBinding.tvMoreDigital.isSelected = !viewBinding.tvMoreDigital.isSelected
            fillDigitalData(mDataDigital, viewBinding.tvMoreDigital.isSelected)
        }

        registerAdapter()
        registerObserve()


        if (MemberUserLoginManager.getInstance().isVisitor) {//游客登录
            MyDialogUtils.showNeedLoginByTravel()
        }


        // Focus changes open or close the keyboard, which pairs with dispatchChildTouchEvent
        // clearing focus on outside taps.
        viewBinding.editAmount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.showSoftInput(v)
            } else {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        // Filtering runs only after typing pauses for 800 ms, and the debounce is bound to the
        // fragment lifecycle.
        viewBinding.editAmount.onDebounceTextChanges(
            lifecycle,
            800
        ) { s ->
            filterInput(s)
        }
        val d = AppBaseLiveData.coinTypeLiveData.value

        d?.let {
            // A USDT coin is replaced by the CNY coin from CoinTypeManager, then by its first
            // coin, then by the default; any other coin is used as it is.
            val coin = if (it.isUsdt()) {
                CoinTypeManager.mCoinTypeList.find { it.isCny() }
                    ?: CoinTypeManager.mCoinTypeList.firstOrNull()
                    ?: CoinTypeManager.getDefaultCoinType()
            } else {
                it
            }
            changeCoin(coin)
        }
    }

    /**
     * Returns true to consume back only while the popup exists, after dismissing it; false lets
     * normal back handling go on.
     */
    override fun onBackPress(): Boolean {
        if (mPopupWindow != null) {
            mPopupWindow?.dismiss()
            return true
        }
        return false
    }
}
