/*
 * Shows a withdrawal screen where the user picks a payout method (balance exchange, WeChat, Alipay
 * or bank card), enters an amount and is sent to pay-password verification. lazyInit builds the
 * method list from the switch config, selects one, and fillData draws that method's account area;
 * when an account list has not been fetched yet, fillData calls requestReceiveList, whose success
 * stores the list and calls fillData again. checkSubmit gates the submit button on the amount
 * range and a bound account. requestWithdraw then validates the account summary from
 * requestBaoBiao and the live balance before packaging the request map.
 */
package com.alnonia.module_member.withdraw2024

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.cv.impl.utils.glide.MyGlideUrl
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.alnonia.module_member.bean.net.AccountBean
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentWithdraw2024ByAbpay1Binding
import com.alnonia.module_member.item.recharge2024.PayAwayLocal2024Item
import com.alnonia.module_member.item.withdraw2024.WithdrawBank2024Item
import com.alnonia.module_member.livedata.BindSucLiveData
import com.alnonia.module_member.personal.dto.PaySerializableMap
import com.alnonia.module_member.personal.page.WithdrawVerifyPayPwdFragment
import com.alnonia.module_member.rxhttp.repository.BaseMainRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.DeveloperUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.toDouble
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.MyString
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rxhttp.onStart
import java.util.UUID

/**
 * The selected method lives in mPayAwayBean and the concrete target account in mBankInfoData; both
 * must be set before requestWithdraw can build a request.
 */
class Withdraw2024ByAbpay1Fragment : CommBindFragment<FragmentWithdraw2024ByAbpay1Binding>() {

    companion object {
        private const val INTENT_KEY_SEL_ID = "INTENT_KEY_SEL_ID"
        private const val INTENT_KEY_COIN_ID = "INTENT_KEY_COIN_ID"
        /**
         * Kept in the companion, so the 2000 ms throttle is shared by every caller, and it is only
         * updated by launches that pass both checks.
         */
        private var mLastOpenTime = 0L
        /**
         * Skips the launch if this fragment is already on top, or if the last accepted launch was
         * under 2000 ms ago. For example, with an accepted launch at 10000 ms, a call at 11500
         * returns early and a call at 12000 goes ahead.
         */
        fun startFragment(context: Context, coinId: String, selId: Int = 0) {
            val act = ActivityUtils.getTopActivity()
            if (act is FragmentParentActivity &&
                    act.mFragmentName == Withdraw2024ByAbpay1Fragment::class.java.name
            ) {
                return
            }
            val curTime = System.currentTimeMillis()
            if (curTime - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = curTime
            val bundle = Bundle().apply {
                putString(INTENT_KEY_COIN_ID, coinId)
                putInt(INTENT_KEY_SEL_ID, selId)
            }
            FragmentParentActivity.startFragment(
                context,
                Withdraw2024ByAbpay1Fragment::class.java,
                bundle
            )
        }
    }

    /**
     * Upper bound of the amount, taken in lazyInit from MainRepository.mWithDrawData or else from
     * the base config; the text watcher clamps typed amounts to it.
     */
    private var maxInput = 0.0
    /**
     * Lower bound of the amount, used in the empty-field hint and copied into each
     * PayAwayLocalBean as its minAmount.
     */
    private var minInput = 0.0
    /**
     * Job of the latest requestReceiveList call; it is replaced on each call and cancelled in
     * onDestroy.
     */
    private var mJob: Job? = null
    /**
     * Job of requestBaoBiao; it is cancelled before each new request, so only one account-summary
     * fetch runs at a time.
     */
    private var mJob2: Job? = null
    /**
     * Account summary from requestBaoBiao; requestWithdraw refuses to continue while it is null or
     * its withdrawRolling is above zero.
     */
    private var mAccountBean: AccountBean? = null
    /**
     * Address for the id 0 (balance exchange) method, filled from the first entry of a payType 6
     * response.
     */
    var mAbpayAddress: String? = null
    /**
     * For these lists, null means not fetched yet and an empty list means fetched with nothing
     * bound; fillData only requests again in the null case.
     */
    var mWechatInfoList: List<BankInfoData>? = null
    var mAlipayInfoList: List<BankInfoData>? = null
    var mBankInfoList: List<BankInfoData>? = null
    /**
     * Currently selected payout method; its id (0, 1, 2 or 3) picks the branch in fillData,
     * checkSubmit and requestWithdraw.
     */
    var mPayAwayBean: PayAwayLocalBean? = null
    /**
     * Account the withdrawal goes to. fillData clears it first and sets it again from the selected
     * method's data, so an account from a previously selected method is never carried over.
     */
    var mBankInfoData: BankInfoData? = null
    /**
     * Whether the bank list shows all cards or only the first two; tvMore flips it and redraws
     * through fillData.
     */
    var mShowAllBank = false
    /**
     * Set from the keyboard height callback; dispatchChildTouchEvent only intercepts touches while
     * it is true.
     */
    private var isKeyOpen = false
    /**
     * Coin id read from the launch arguments in lazyInit and sent unchanged in the withdrawal
     * request.
     */
    var mCoinId: String = NPStringFog.decode("")
    /**
     * Adapter for the horizontal row of payout methods.
     */
    private val multiAdapterType = MultiTypeAdapter()
    /**
     * Adapter for the bound bank cards; it shows at most two unless mShowAllBank is set.
     */
    val multiAdapterBank = MultiTypeAdapter()

    /**
     * Enables submit only when a method is selected and the parsed amount lies in its inclusive
     * min..max range. For ids 1 and 2 a bound account list must also be non-empty, and for id 3 a
     * card must be selected. For example, with min 100 and max 5000, an amount of 100 passes the
     * range check but 5000.5 does not. Any other id, including 0, passes on the range alone.
     */
    fun checkSubmit() {
        val amount = viewBinding.etInput.text.toString().toDoubleMy()
        val bean = mPayAwayBean
        var isEnable = false
        if (bean != null) {
            val min = bean.minAmount.toDoubleMy()
            val max = bean.maxAmount.toDoubleMy()
            isEnable = amount in min..max
            if (isEnable) {
                when (bean.id) {
                    1 -> {
                        isEnable = !mWechatInfoList.isNullOrEmpty()
                    }

                    2 -> {
                        isEnable = !mAlipayInfoList.isNullOrEmpty()
                    }

                    3 -> {
                        isEnable = mBankInfoData != null
                    }

                    else -> {
                    }
                }
            }
        }
        // The background is swapped by hand next to isEnabled, so both must change together.
        viewBinding.tvSubmit.isEnabled = isEnable
        if (isEnable) {
            viewBinding.tvSubmit.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r12_btn_recharge_enable)
        } else {
            viewBinding.tvSubmit.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r12_btn_recharge_disable)
        }
    }

    /**
     * Redraws the account area for the chosen method and resets mBankInfoData to that method's
     * account. It is called on selection, after each list fetch and when the bank list is expanded
     * or collapsed.
     */
    @SuppressLint("", "NotifyDataSetChanged")
    private fun fillData(bean: PayAwayLocalBean) {
        // The min-max hint is shown only while the field is unfocused and empty; otherwise the
        // plain amount label is used, matching the focus and text listeners.
        if (!viewBinding.etInput.hasFocus() && viewBinding.etInput.text.toString().isBlank()) {
            viewBinding.inputLayout.hint = xmlToString(R.string.请输入) + minInput.delEnd0() + "-" + maxInput.delEnd0()
        } else {
            viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
        }
        viewBinding.tvHintTrans1.visibleGone(bean.id == 0)
        viewBinding.tvHintAbpay.visibleGone(bean.id == 0)
        viewBinding.tvHintTrans1.visibleGone(bean.id == 0)
        viewBinding.tvMax.visibleGone(bean.id != 0)
        viewBinding.tvHintBind.visibleGone(bean.id != 0)
        viewBinding.clAddWithdrawType.visibleGone(bean.id != 0)
        viewBinding.flBind.visibleGone(bean.id != 0)
        // Bank list, add button and more toggle start hidden, and each branch below shows only
        // what it needs.
        viewBinding.recyclerBank.gone()
        viewBinding.tvBindAdd.invisible()
        viewBinding.tvMore.gone()
        if (DateUtil.isZH_CN()) {
            viewBinding.tvHintTrans1.text = NPStringFog.decode("")
        } else {
            viewBinding.tvHintTrans1.text = NPStringFog.decode("")
        }
        // Cleared so that a target from the previously selected method cannot be submitted under
        // the new one.
        mBankInfoData = null
        viewBinding.vHolder.gone()
        when (bean.id) {
            1 -> {
                // Null or empty list: show the add-account prompt with the label styling swapped
                // (smaller title, bold prompt).
                if (mWechatInfoList.isNullOrEmpty()) {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.clAddWithdrawType.gone()
                    viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_wechat)
                    viewBinding.tvWithdrawTop.text = xmlToString(R.string.微信)
                    viewBinding.tvWithdrawBottom.text = xmlToString(R.string.请添加微信账户)
                    viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Fetch only when the list is null; an empty result means the fetch ran, so it
                    // is not repeated on every redraw.
                    if (mWechatInfoList == null) {
                        requestReceiveList(bean.id)
                    }
                } else {
                    viewBinding.tvBindAdd.gone()
                    viewBinding.clAddWithdrawType.visible()
                    // The first bound WeChat entry becomes the target; its cardNumber is loaded
                    // below as the QR image URL.
                    mBankInfoData = mWechatInfoList?.firstOrNull()
                    mBankInfoData?.let { bankInfo ->
                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_wechat)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.微信)
                        // Only the first character of the real name is shown, followed by two
                        // asterisks.
                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.myInfoData?.realName?.take(1) ?: NPStringFog.decode("")}**"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        viewBinding.ivWithdrawQrcode.visible()
                        Glide.with(mContext)
                            .load(MyGlideUrl.dealUrl(bankInfo.cardNumber)).dontAnimate()
                            .placeholder(R.drawable.loading_square).error(R.drawable.loading_square)
                            .into(viewBinding.ivWithdrawQrcode)
                        // Tapping the QR thumbnail opens it full screen through showBigImage.
                        viewBinding.ivWithdrawQrcode.click {
                            showBigImage(bankInfo.cardNumber)
                        }
                    }
                }
            }

            // Same flow as WeChat, except no QR image is shown and the thumbnail click listener is
            // removed.
            2 -> {
                if (mAlipayInfoList.isNullOrEmpty()) {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.clAddWithdrawType.gone()
                    viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_alipay)
                    viewBinding.tvWithdrawTop.text = xmlToString(R.string.支付宝)
                    viewBinding.tvWithdrawBottom.text = xmlToString(R.string.请添加支付宝账户)
                    viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    if (mAlipayInfoList == null) {
                        requestReceiveList(bean.id)
                    }
                } else {
                    viewBinding.tvBindAdd.gone()
                    viewBinding.clAddWithdrawType.visible()
                    mBankInfoData = mAlipayInfoList?.firstOrNull()
                    mBankInfoData?.let {
                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_alipay)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.支付宝)
                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.myInfoData?.realName?.take(1) ?: NPStringFog.decode("")}**"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        // Hidden and unbound here, because the WeChat branch may have shown it and
                        // attached a click handler earlier.
                        viewBinding.ivWithdrawQrcode.gone()
                        viewBinding.ivWithdrawQrcode.setOnClickListener(null)
                    }
                }
            }

            // Bank cards are shown in their own list instead of the single account row.
            3 -> {
                viewBinding.clAddWithdrawType.gone()
                if (!mBankInfoList.isNullOrEmpty()) {
                    viewBinding.recyclerBank.visible()
                    // toMutableList copies the list but keeps the same card objects, so setting
                    // isSel here also marks the entry inside mBankInfoList.
                    val list = mBankInfoList?.toMutableList() ?: mutableListOf()
                    // The add button stays visible only while fewer cards are bound than
                    // AppConfig.MAX_BIND_BANK_SIZE() allows.
                    viewBinding.tvBindAdd.visibleGone(list.size < AppConfig.MAX_BIND_BANK_SIZE())
                    // Makes sure exactly one card starts selected; if none is marked, the first
                    // one is picked, and the selected card becomes the target.
                    if (list.none { it.isSel }) {
                        list.firstOrNull()?.isSel = true
                    }
                    list.firstOrNull { it.isSel }?.let {
                        mBankInfoData = it
                    }
                    // The more toggle appears only with three or more cards; its text and arrow
                    // reflect mShowAllBank.
                    if (list.size > 2) {
                        viewBinding.tvMore.visible()
                        if (mShowAllBank) {
                            viewBinding.tvMore.text = xmlToString(R.string.收起)
                            val drawable =
                                ResourceUtils.getDrawable(R.drawable.svg_more_2v180_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, drawable, null
                            )
                        } else {
                            viewBinding.tvMore.text = xmlToString(R.string.更多)
                            val drawable =
                                ResourceUtils.getDrawable(R.drawable.svg_more_2v_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, drawable, null
                            )
                        }
                    } else {
                        viewBinding.tvMore.gone()
                    }
                    // With five cards, the collapsed state shows the first two and the expanded
                    // state shows all five.
                    multiAdapterBank.items = if (!mShowAllBank) list.take(2) else list
                    multiAdapterBank.notifyDataSetChanged()
                } else {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.recyclerBank.gone()
                    // Request only when the list was never fetched, as in the WeChat branch.
                    if (mBankInfoList == null) {
                        requestReceiveList(bean.id)
                    }
                }
            }

            // Balance exchange needs no bound account, only the address fetched with payType 6.
            0 -> {
                // Until the address is known, it is fetched and the row is left hidden; the
                // success callback redraws through fillData.
                if (mAbpayAddress.isNullOrEmpty()) {
                    requestReceiveList(6)
                } else {
                    // Builds a synthetic target from the address. requestWithdraw compares its id
                    // with the same decoded constant to pick the balance-exchange branch of the
                    // request map.
                    mBankInfoData = BankInfoData().apply {
                        id = NPStringFog.decode("")
                        cardNumber = mAbpayAddress
                    }
                    viewBinding.tvBindAdd.gone()
                    viewBinding.ivWithdrawQrcode.gone()
                    viewBinding.clAddWithdrawType.visible()
                    viewBinding.vHolder.visible()
                    viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_abpay)
                    viewBinding.tvWithdrawTop.text = NPStringFog.decode("")
                    // The bottom label ends with the last four characters of the address.
                    viewBinding.tvWithdrawBottom.text =
                        NPStringFog.decode("") + (mAbpayAddress?.takeLast(4) ?: NPStringFog.decode(""))
                    viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            else -> {
                viewBinding.clAddWithdrawType.gone()
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // A bind-success event carries a pay type, and that type's account list is reloaded so the
        // screen shows the new account.
        BindSucLiveData.addBindSuc.observe(this, MyObserver {
            requestReceiveList(it)
        })
    }

    /**
     * Loads the account summary that requestWithdraw checks before submitting. Failures and
     * non-200 codes are only logged and leave mAccountBean unchanged.
     */
    private fun requestBaoBiao() {
        mJob2?.cancel()
        mJob2 = lifecycleScope.launch {
            MainRepository.getBaoBiaoAll()
                .onStart { }
                .runCatching {
                    await()
                }.onSuccess {
                    // Only a 200 code stores the data; any other code logs its message when it is
                    // not blank.
                    if (it.code == 200) {
                        val data = it.data as AccountBean?
                        mAccountBean = data
                    } else {
                        "${it.msg}".apply {
                            if (isNotBlank()) AppConfig.logE(this)
                        }
                    }
                }.onFailure {
                    "${it.message}".apply {
                        if (isNotBlank()) AppConfig.logE(this)
                    }
                }
        }
    }


    @SuppressLint("NotifyDataSetChanged", "")
    private fun requestReceiveList(payType: Int) {
        // Fetches the receiving accounts for one pay type (1 WeChat, 2 Alipay, 3 bank, 6
        // balance-exchange address) with a loading dialog. The result is stored in the matching
        // field and the current method is redrawn.
        mJob = lifecycleScope.launch {
            kotlin.runCatching {
                BaseMainRepository().getDepositSet(
                    Withdraw2024Fragment.Companion.WithdrawCoinParams(
                        coinType = "",
                        depositType = "withdraw",
                        withdrawType = payType
                    )
                ).onStart(onStartDialog(this@Withdraw2024ByAbpay1Fragment)).await()
            }.onSuccess {
                // Entries with id "1001" are dropped before the list is stored.
                it.data?.list?.filter { bank ->
                    bank.id != "1001"
                }?.map { bank ->
                    bank.also {
                        // Each entry is tagged with the pay type it was fetched for.
                        it.payAwayType = payType
                    }
                }?.let { list ->
                    when (payType) {
                        1 -> {
                            mWechatInfoList = list
                        }

                        2 -> {
                            mAlipayInfoList = list
                        }

                        3 -> {
                            mBankInfoList = list
                        }

                        // Only the first entry's cardNumber is kept as the address; an empty list
                        // sets the address to null.
                        6 -> {
                            mAbpayAddress = list.firstOrNull()?.cardNumber
                        }

                        else -> {

                        }
                    }
                }
                // Redraws whatever method is selected now, which may differ from the one this
                // response belongs to if the user switched while it was loading.
                mPayAwayBean?.let { fillData(it) }
            }.onFailure {
                "${it.message}".apply {
                    // On failure a non-blank message is both shown as a toast and logged; stored
                    // lists stay untouched.
                    if (isNotBlank()) {
                        xmlToast(this)
                        AppConfig.logE(this)
                    }
                }
            }
        }
    }

    /**
     * Validates in a fixed order, stopping at the first failure with a toast: a target is chosen,
     * the account summary is loaded, there is no open rolling requirement, and the amount does not
     * exceed the live balance. It then opens pay-password verification with the request map.
     */
    fun requestWithdraw() {
        if (mBankInfoData == null) {
            xmlToast(R.string.请选择提现钱包)
            return
        }
        // A missing summary starts a fetch and asks the user to retry, so the next tap can pass
        // once requestBaoBiao has stored the summary.
        val accountBean = mAccountBean
        if (accountBean == null) {
            requestBaoBiao()
            xmlToast(R.string.操作失败请重试)
            return
        }
        if (accountBean.withdrawRolling > 0) {
            xmlToast(R.string.hint_Rolling)
            return
        }
        // The balance defaults to 0.0 when none has been posted yet, so any positive amount is
        // refused in that case.
        val inputMoney = viewBinding.etInput.text.toString().trim().toDoubleMy()
        val currentMoney = AppBaseLiveData.balanceLiveData.value ?: 0.0
        if (inputMoney > currentMoney) {
            xmlToast(R.string.当前输入金额超过账户余额)
            return
        }

        // Each request map gets a random UUID together with the member name, amount and real name.
        HashMap<String, Any?>().run {
            put(NPStringFog.decode(""), UUID.randomUUID())
            put(NPStringFog.decode(""), UserManager.myLoginBean?.memberName ?: NPStringFog.decode(""))
            put(NPStringFog.decode(""), inputMoney)
            put(NPStringFog.decode(""), UserManagerApp.myInfoData?.realName ?: NPStringFog.decode(""))

            // The synthetic balance-exchange target gets fixed values for the bank fields; other
            // targets send the entry's bank and id.
            if (mBankInfoData?.id == NPStringFog.decode("")) {
                put("receivingBank", NPStringFog.decode(""))
                put(NPStringFog.decode(""), "0")
                put(NPStringFog.decode(""), NPStringFog.decode(""))
            } else {
                put("receivingBank", mBankInfoData?.bank ?: NPStringFog.decode(""))
                put(NPStringFog.decode(""), mBankInfoData?.id ?: NPStringFog.decode(""))
                // For bank cards (method id 3) this field is "0"; other methods send the other
                // constant.
                put(
                    NPStringFog.decode(""),
                    if (mPayAwayBean?.id == 3) "0" else NPStringFog.decode("")
                )
            }

            // The card number or address, the method id (0 when none is selected) and the coin id
            // are added for every target.
            put(NPStringFog.decode(""), mBankInfoData?.cardNumber ?: NPStringFog.decode(""))
            put(NPStringFog.decode(""), mPayAwayBean?.id ?: 0)
            put(NPStringFog.decode(""), mCoinId)
            // The map is wrapped in PaySerializableMap, which the verify screen receives as its
            // argument.
            PaySerializableMap().also { it.map = this }
        }.let {
            WithdrawVerifyPayPwdFragment.startFragment(mActivity, it)
        }
    }


    /**
     * Scrolls the method row so the selected chip sits near the middle. For example, with a 1080
     * px wide row and an 84 dp chip measuring 252 px, the offset is (1080 - 252) / 2 = 414 px. An
     * index of 0, or -1 when nothing matches, leaves the row as it is.
     */
    private fun scroll2Center() {
        val arr = multiAdapterType.items
        // Only PayAwayBean instances are counted when computing the index.
        val curIndex = arr.filterIsInstance<PayAwayBean>().indexOfFirst { it.isSel }
        if (curIndex > 0) {
            (viewBinding.recycler.layoutManager as? LinearLayoutManager)?.let { manager ->
                val itemWidth = 84.dp2px()
                manager.scrollToPositionWithOffset(
                    curIndex,
                    (viewBinding.recycler.width - itemWidth) / 2
                )
            }
        }
    }

    /**
     * Sets up the amount limits, the method list, the listeners and both adapters, then runs the
     * first checkSubmit and starts the account-summary fetch.
     */
    @SuppressLint("", "NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvService.pressEffectAlpha()
        viewBinding.tvMax.pressEffectAlpha()
        viewBinding.tvBindAdd.pressEffectAlpha()
        viewBinding.flTitle.titleName.text = NPStringFog.decode("") + xmlToString(R.string.提现)
        //点击事件
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.tvService.click {
        }
        // Fills the field with the maximum cut down to a whole number; for example, a max of
        // 5000.9 becomes "5000".
        viewBinding.tvMax.click {
            viewBinding.etInput.setText(MyString.valueOf(maxInput.toLong()))
            viewBinding.etInput.selectionEnd()
        }
        // The withdraw data from MainRepository takes priority; the base-config values are used
        // only when that data is null.
        MainRepository.mWithDrawData?.let {
            minInput = it.withdrawMinAmount?.toDouble() ?: 0.0
            maxInput = MainRepository.mWithDrawData?.withdrawMaxAmount?.toDouble() ?: 0.0
        } ?: let {
            minInput = AppBaseLiveData.baseConfigLiveData.value?.withdrawMinAmount ?: 0.0
            maxInput = AppBaseLiveData.baseConfigLiveData.value?.withdrawMaxAmount ?: 0.0
        }
        //入参
        mCoinId = arguments?.getString(INTENT_KEY_COIN_ID, NPStringFog.decode("")) ?: NPStringFog.decode("")
        // Missing arguments fall back to method id 0.
        val selId = arguments?.getInt(INTENT_KEY_SEL_ID) ?: 0
        //填充数据
        // 余额兑换 1微信 2支付宝 3银行卡
        val list = mutableListOf<PayAwayLocalBean>().apply {
            // Without the switch bean, the list stays empty, nothing is selected, mPayAwayBean
            // stays null and submit stays disabled.
            DeveloperUtils.mDepositWithdrawSwitchBean?.let {
                add(
                    PayAwayLocalBean(
                        0,
                        com.alnonia.module_member.R.drawable.icon_recharge_abpay,
                        xmlToString(R.string.余额兑换),
                        periodAmount = it.periodAmount,
                        minAmount = MyString.valueOf(minInput),
                        maxAmount = MyString.valueOf(maxInput),
                    )
                )
                // WeChat, Alipay and bank are each added only when both their entrance and VIP
                // switch fields equal the decoded constant, while balance exchange (id 0) is
                // always added.
                if (it.withdrawWechatEntrance == NPStringFog.decode("") &&
                        it.withdrawWechatVip == NPStringFog.decode("")
                ) {
                    add(
                        PayAwayLocalBean(
                            1,
                            com.alnonia.module_member.R.drawable.icon_recharge_wechat,
                            xmlToString(R.string.微信),
                            periodAmount = it.periodAmount,
                            minAmount = MyString.valueOf(minInput),
                            maxAmount = MyString.valueOf(maxInput),
                        )
                    )
                }
                if (it.withdrawAlipayEntrance == NPStringFog.decode("") &&
                        it.withdrawAlipayVip == NPStringFog.decode("")
                ) {
                    add(
                        PayAwayLocalBean(
                            2,
                            com.alnonia.module_member.R.drawable.icon_recharge_alipay,
                            xmlToString(R.string.支付宝),
                            periodAmount = it.periodAmount,
                            minAmount = MyString.valueOf(minInput),
                            maxAmount = MyString.valueOf(maxInput),
                        )
                    )
                }
                if (it.withdrawBankEntrance == NPStringFog.decode("") &&
                        it.withdrawBankVip == NPStringFog.decode("")
                ) {
                    add(
                        PayAwayLocalBean(
                            3,
                            com.alnonia.module_member.R.drawable.icon_recharge_bank,
                            xmlToString(R.string.银行卡),
                            periodAmount = it.periodAmount,
                            minAmount = MyString.valueOf(minInput),
                            maxAmount = MyString.valueOf(maxInput),
                        )
                    )
                }
                // The sort string is split into non-blank parts and used only when there are
                // exactly three. Part i sets the sort of id i + 1, so parts "2", "3", "1" give
                // WeChat 2, Alipay 3 and bank 1; the id 0 entry keeps its own sort value.
                it.withdrawSort?.let { it2 ->
                    it2.split(NPStringFog.decode("")).filter { it2 ->
                        it2.isNotBlank()
                    }.takeIf { it2 ->
                        it2.size == 3
                    }?.let { it3 ->
                        it3.forEachIndexed { index, s ->
                            firstOrNull { it4 ->
                                it4.id == index + 1
                            }?.sort = s.trim().toIntMy()
                        }
                        // The sort is stable, so entries with equal sort values keep the order in
                        // which they were added.
                        if (size > 1) {
                            sortBy { it2 ->
                                it2.sort
                            }
                        }
                    }
                }
            }
        }
        (list.firstOrNull { it.id == selId } ?: list.firstOrNull())?.let {
            // The entry whose id matches selId is selected, or the first entry if none matches; it
            // becomes mPayAwayBean and is drawn.
            it.isSel = true
            mPayAwayBean = it
            fillData(it)
        }
        viewBinding.tvBindAdd.click {
        }
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Sets the field typeface (normal when empty, bold otherwise) and a hint matching the
            // focus state. It then rechecks submit and clamps amounts above the maximum.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank()) {
                    viewBinding.etInput.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    if (viewBinding.etInput.hasFocus()) {
                        viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                    } else {
                        viewBinding.inputLayout.hint =
                            xmlToString(R.string.请输入) + minInput.delEnd0() + "-" + maxInput.delEnd0()
                    }
                } else {
                    viewBinding.etInput.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                }
                checkSubmit()
                //如果金额大于最大提现金额,则直接修改为最大提现金额
                if (s.toString().toDoubleMy() > maxInput) {
                    // setText runs this watcher again; the clamped value equals maxInput only when
                    // the max is whole, so the second pass stops there. For example, with a max of
                    // 5000, typing 6000 becomes 5000 and shows a toast.
                    viewBinding.etInput.setText(MyString.valueOf(maxInput.toLong()))
                    viewBinding.etInput.selectionEnd()
                    xmlToast(R.string.不能高于最大提现金额)
                }
            }
        })
        // The min-max hint appears only when the field loses focus while empty.
        viewBinding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
            } else {
                if (viewBinding.etInput.text.toString().isBlank()) {
                    viewBinding.inputLayout.hint = xmlToString(R.string.请输入) + minInput.delEnd0() + "-" + maxInput.delEnd0()
                } else {
                    viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                }
            }
        }
        viewBinding.tvSubmit.click {
            requestWithdraw()
        }
        // The balance label follows the shared balance LiveData with trailing zeros removed.
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            viewBinding.tvBalance.text = it.toString().delEnd0()
        })
        // On each keyboard height change, the open flag is updated and the input is scrolled above
        // the keyboard; when the keyboard closes, the field loses focus.
        mActivity.extKeyBoard { _, _, keyboardHeight ->
            isKeyOpen = keyboardHeight > 0
            if (keyboardHeight > 0) {
                val location1 = IntArray(2)
                val location2 = IntArray(2)
                viewBinding.root.getLocationOnScreen(location1)
                viewBinding.etInput.getLocationOnScreen(location2)
                // Both values become bottom edges on screen, so their difference is how far the
                // input's bottom sits above the root's bottom.
                location1[1] += viewBinding.root.height
                location2[1] += viewBinding.etInput.height
                // For example, a 800 px keyboard, a 300 px gap and a 10 dp margin of 30 px scroll
                // the view by 800 - 300 + 30 = 530 px.
                viewBinding.nsv.scrollBy(
                    0,
                    keyboardHeight - (location1[1] - location2[1]) + 10.dp2px()
                )
            }
            if (!isKeyOpen) {
                viewBinding.etInput.clearFocus()
            }
        }
        PayAwayLocal2024Item {
            // Tapping an unselected method clears every other chip, records the new method,
            // redraws its account area and recenters the row; tapping the selected chip does
            // nothing.
            if (!it.isSel) {
                multiAdapterType.items.forEach { item ->
                    if (item is PayAwayLocalBean) {
                        item.isSel = false
                    }
                }
                it.isSel = true
                mPayAwayBean = it
                fillData(it)
                multiAdapterType.notifyDataSetChanged()
                scroll2Center()
            }
        }.let {
            multiAdapterType.register(PayAwayLocalBean::class.java, it)
        }
        // The method list from above is used as the adapter items directly, so isSel changes on
        // its entries show up in the row.
        multiAdapterType.items = list
        viewBinding.recycler.clearFlashing()
        viewBinding.recyclerBank.clearFlashing()
        viewBinding.recycler.adapter = multiAdapterType
        viewBinding.recyclerBank.adapter = multiAdapterBank
        WithdrawBank2024Item {
            // Selecting a card updates the target and syncs isSel both in mBankInfoList (by id)
            // and in the visible items, so a later fillData keeps this card selected.
            if (!it.isSel) {
                mBankInfoData = it
                mBankInfoList?.forEach { item ->
                    item.isSel = item.id == it.id
                }
                multiAdapterBank.items.filterIsInstance<BankInfoData>().forEach { item ->
                    item.isSel = item == it
                }
                multiAdapterBank.notifyDataSetChanged()
            }
        }.let {
            multiAdapterBank.register(BankInfoData::class.java, it)
        }
        viewBinding.tvMore.pressEffectDisable()
        // Flips between two cards and all cards; fillData rebuilds the list and the toggle's text
        // and arrow.
        viewBinding.tvMore.click {
            mShowAllBank = !mShowAllBank
            mPayAwayBean?.let { bean -> fillData(bean) }
        }
        // Runs once so that the button state matches the initial selection before any text is
        // typed.
        checkSubmit()
        registerObserve()
        requestBaoBiao()
    }

    /**
     * While the keyboard is open, an ACTION_DOWN is handled here and consumed. When isTouchViewOut
     * is false for the submit button, the keyboard is hidden and the button is clicked if enabled.
     * Otherwise, when isTouchViewOut is true for the input field, only the keyboard is hidden. Any
     * other touch goes to the default dispatch.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && isKeyOpen) {
            when (ev.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (!viewBinding.tvSubmit.isTouchViewOut(ev)) {
                        KeyboardUtils.hideSoftInput(mActivity)
                        if (viewBinding.tvSubmit.isEnabled) {
                            viewBinding.tvSubmit.performClick()
                        }
                        return true
                    } else {
                        if (viewBinding.etInput.isTouchViewOut(ev)) {
                            KeyboardUtils.hideSoftInput(mActivity)
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * Opens a single image preview of the URL with the Glide engine. The delete callback is empty,
     * and the long-press download callback returns true, claiming that event.
     */
    fun showBigImage(url: String) {
        val curItem = LocalMedia().apply {
            path = url
            mimeType = NPStringFog.decode("")
        }
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return true
                }
            })
            .startActivityPreview(0, false, arrayListOf(curItem))
    }

    /**
     * Cancels both request jobs when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJob?.cancel()
        mJob2?.cancel()
    }

}
