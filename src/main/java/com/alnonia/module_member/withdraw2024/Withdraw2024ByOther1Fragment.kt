/*
 * Runs a single-channel withdrawal screen, with channel type 1, 2 or 3 and a coin id supplied
 * through startFragment and read back in lazyInit. lazyInit takes the amount limits, builds a
 * PayAwayLocalBean for the channel, stores it in mPayAwayBean and hands it to fillData, which
 * draws the receiver area from the cached receiver lists. When the list for the channel is still
 * null, fillData calls requestReceiveList, and that method calls fillData again once the data
 * arrives. checkSubmit enables the submit button from the typed amount and the selected receiver
 * in mBankInfoData. requestWithdraw checks the account data loaded by requestBaoBiao and the
 * balance, then passes a request map to the pay-password screen.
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.cv.impl.utils.glide.MyGlideUrl
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.alnonia.module_member.bean.net.AccountBean
import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentWithdraw2024ByOther1Binding
import com.alnonia.module_member.item.withdraw2024.WithdrawBank2024Item
import com.alnonia.module_member.livedata.BindSucLiveData
import com.alnonia.module_member.personal.dto.PaySerializableMap
import com.alnonia.module_member.personal.page.WithdrawVerifyPayPwdFragment
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.DeveloperUtils
import androidx.lifecycle.lifecycleScope
import java.util.UUID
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

class Withdraw2024ByOther1Fragment : CommBindFragment<FragmentWithdraw2024ByOther1Binding>() {
    /**
     * Holds the launch helper and the time of the last accepted launch, so one debounce window
     * covers every instance.
     */
    companion object {
        private const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"
        private const val INTENT_KEY_COIN_ID = "INTENT_KEY_COIN_ID"
        /**
         * Opens this fragment inside FragmentParentActivity, but drops the request when the top
         * activity already hosts this fragment, or when the last accepted launch was less than
         * 2000 ms ago.
         */
        fun startFragment(context: Context, coinId: String,  type: Int) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity &&
                topActivity.mFragmentName == Withdraw2024ByOther1Fragment::class.java.name){
                return
            }
            // Example: an accepted launch at t=10000 ms and a second call at t=11500 ms give 1500
            // < 2000, so the second call is dropped and mLastOpenTime stays 10000.
            if (System.currentTimeMillis() - mLastOpenTime < 2000){
                return
            }
            // The time is recorded only after both guards pass, so dropped calls do not extend the
            // window.
            mLastOpenTime = System.currentTimeMillis()

            val bundle = Bundle()
            // The coin id and type written here are read back in lazyInit with getString and
            // getInt under the same keys.
            bundle.putString(NPStringFog.decode(""), coinId)
            bundle.putInt(NPStringFog.decode(""), type)
            FragmentParentActivity.startFragment(
                context,
                Withdraw2024ByOther1Fragment::class.java,
                bundle
            )
        }
        /**
         * Starts at 0, so the first launch in a process always passes the 2000 ms check.
         */
        private var mLastOpenTime: Long = 0
    }

    /**
     * Channel type from the arguments. lazyInit uses it to choose the branch, and requestWithdraw
     * uses it to pick the paymentType value, where 3 differs from every other type.
     */
    private var mType = 0
    /**
     * Lower limit used in the input hint. checkSubmit reads the limits from mPayAwayBean, which
     * lazyInit builds from this field and maxInput.
     */
    private var minInput = 0.0 //最小提现金额.
    /**
     * Upper limit; afterTextChanged cuts any larger typed amount down to this value.
     */
    private var maxInput = 0.0 //最大提现金额.

    /**
     * Set by the extKeyBoard callback from the keyboard height; dispatchChildTouchEvent steps in
     * only while this is true.
     */
    private var isKeyOpen = false //键盘打开/关闭.

    /**
     * Set inside the apply block in lazyInit, before fillData runs, because the argument is
     * evaluated first. It stays null for any type other than 1 to 3, and then checkSubmit keeps
     * submit disabled.
     */
    var mPayAwayBean: PayAwayLocalBean? = null

    /**
     * Holds the latest receiver-list request; onDestroy cancels it together with mJob2.
     */
    private var mJob: Job? = null
    /**
     * Account-info request; requestBaoBiao cancels the previous one before it starts a new one.
     */
    private var mJob2: Job? = null
    /**
     * Null means not loaded yet and empty means loaded with no entries. fillData requests data
     * only in the null case, so an empty reply does not cause another request.
     */
    var mAlipayInfoList: List<BankInfoData>? = null
    var mWechatInfoList: List<BankInfoData>? = null
    var mBankInfoList: List<BankInfoData>? = null
    /**
     * The receiver used for the withdrawal. fillData clears it and sets it again from the current
     * channel's list. requestWithdraw requires it, and checkSubmit requires it for channel 3.
     */
    var mBankInfoData: BankInfoData? = null //已选的银行卡
    var mAbpayInfoList: List<BankInfoData>? = null
    /**
     * Toggled by tvMore; fillData shows every bank row when this is true, otherwise only the first
     * two.
     */
    var mShowAllBank = false //是否展示所有银行卡
    /**
     * Filled only by a successful requestBaoBiao with code 200; requestWithdraw blocks while it is
     * null.
     */
    private var mAccountBean: AccountBean? = null //账户信息

    /**
     * Coin id from the arguments, sent as one entry of the withdrawal map.
     */
    var mCoinId: String = NPStringFog.decode("")
    /**
     * Adapter for the bank-card rows; lazyInit registers its BankInfoData item and fillData sets
     * its items.
     */
    internal val multiAdapterBank = MultiTypeAdapter()

    /**
     * Enables submit only when a pay bean exists, the typed amount lies inside its inclusive
     * min..max range, and the channel has a receiver. Example: with min "100" and max "5000",
     * input 50 leaves it disabled, while 100 enables channel 3 only if mBankInfoData is set.
     */
    fun checkSubmit() {
        val amount = viewBinding.etInput.text.toString().toDoubleMy()
        val payAwayBean = mPayAwayBean
        var enable = false
        if (payAwayBean != null) {
            val minAmount = payAwayBean.minAmount.toDoubleMy()
            val maxAmount = payAwayBean.maxAmount.toDoubleMy()

            enable = amount in minAmount..maxAmount

            if (enable){
                // Channels 1 and 2 check that their list is non-empty, channel 3 checks the
                // selected card, and any other id keeps the result of the range check alone.
                when (payAwayBean.id) {
                    1 -> {
                        if (mWechatInfoList.isNullOrEmpty()) {
                            enable = false
                        }
                    }
                    2 -> {
                        if (mAlipayInfoList.isNullOrEmpty()) {
                            enable = false
                        }
                    }
                    3 -> if (mBankInfoData == null) {
                        enable = false
                    }
                }
            }
        }
        // The enabled flag and the background drawable change together, so the button's look
        // always matches whether it can be pressed.
        viewBinding.tvSubmit.isEnabled = enable

        if (enable){
            viewBinding.tvSubmit.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r12_btn_recharge_enable)
        } else {
            viewBinding.tvSubmit.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r12_btn_recharge_disable)
        }
    }

    //填充支付方式和界面显示.
    @SuppressLint("", "NotifyDataSetChanged")
    private fun fillData(bean: PayAwayLocalBean) {
        // The hint shows the amount label while the field has focus or text; otherwise it shows
        // the allowed range built from minInput and maxInput. The TextWatcher and the focus
        // listener apply the same rule.
        if (viewBinding.etInput.hasFocus() || viewBinding.etInput.text.toString().isNotBlank()){
            viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
        } else {
            viewBinding.inputLayout.hint = "${xmlToString(R.string.请输入)}${minInput.delEnd0()}-${maxInput.delEnd0()}"
        }

        // These views depend only on whether a channel is set, that is, id other than 0.
        viewBinding.tvMax.visibleGone(bean.id != 0)
        viewBinding.tvHintBind.visibleGone(bean.id != 0)

        viewBinding.clAddWithdrawType.visibleGone(bean.id != 0)
        viewBinding.flBind.visibleGone(bean.id != 0)
        // The bank list, add button and more toggle are reset here, and each branch below shows
        // only what it needs.
        viewBinding.recyclerBank.gone()
        viewBinding.tvBindAdd.invisible()
        viewBinding.tvMore.gone()

        // Cleared before the branch so a receiver from an earlier render or channel is never kept
        // when the current list is empty.
        mBankInfoData = null
        when (bean.id) {
            1 -> { //微信
                // Empty or not-yet-loaded state shows an add prompt with the second line larger
                // and bold; the filled state below reverses the sizes and weights.
                if (mWechatInfoList.isNullOrEmpty()) {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.clAddWithdrawType.gone()

                    viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_wechat)
                    viewBinding.tvWithdrawTop.text = xmlToString(R.string.微信)
                    viewBinding.tvWithdrawBottom.text = xmlToString(R.string.请添加微信账户)
                    viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                    viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    // Only the null (never loaded) case fetches; requestReceiveList calls fillData
                    // again when the data arrives.
                    if (mWechatInfoList == null) {
                        requestReceiveList(1)
                    }
                } else {
                    viewBinding.tvBindAdd.gone()
                    viewBinding.clAddWithdrawType.visible()

                    // The first entry becomes the receiver.
                    mBankInfoData = mWechatInfoList?.firstOrNull()
                    mBankInfoData?.let { info ->
                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_wechat)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.微信)
                        // Shows only the first character of the user's real name followed by "**".
                        viewBinding.tvWithdrawBottom.text = "${UserManagerApp.myInfoData?.realName?.take(1) ?: NPStringFog.decode("")}**"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                        viewBinding.ivWithdrawQrcode.visible()
                        // The receiver's cardNumber is loaded as an image URL into the QR view,
                        // and tapping the view opens the same value full-screen through
                        // showBigImage.
                        Glide.with(mContext)
                            .load(MyGlideUrl.dealUrl(info.cardNumber))
                            .dontAnimate()
                            .placeholder(R.drawable.loading_square)
                            .error(R.drawable.loading_square)
                            .into(viewBinding.ivWithdrawQrcode)

                        viewBinding.ivWithdrawQrcode.click {
                            showBigImage(info.cardNumber)
                        }
                    }
                }
            }
            2 -> { //支付宝
                if (mAlipayInfoList.isNullOrEmpty()) {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.clAddWithdrawType.gone()

                    viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_alipay)
                    viewBinding.tvWithdrawTop.text = xmlToString(R.string.支付宝)
                    viewBinding.tvWithdrawBottom.text = xmlToString(R.string.请添加支付宝账户)
                    viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                    viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    if (mAlipayInfoList == null) {
                        requestReceiveList(2)
                    }
                } else {
                    viewBinding.tvBindAdd.gone()
                    viewBinding.clAddWithdrawType.visible()

                    mBankInfoData = mAlipayInfoList?.firstOrNull()
                    mBankInfoData?.let { info ->
                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_alipay)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.支付宝)
                        viewBinding.tvWithdrawBottom.text = "${UserManagerApp.myInfoData?.realName?.take(1) ?: NPStringFog.decode("")}**" //支付宝的没有二维码

                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                        // The QR view is shared between channels, so it is hidden here and its
                        // listener cleared; otherwise a click handler from an earlier channel 1
                        // render would stay attached.
                        viewBinding.ivWithdrawQrcode.gone()
                        viewBinding.ivWithdrawQrcode.setOnClickListener(null)
                    }
                }
            }
            3 -> { //银行卡
                viewBinding.clAddWithdrawType.gone()
                if (!mBankInfoList.isNullOrEmpty()) {
                    viewBinding.recyclerBank.visible()
                    // toList copies the list but not the entries, so isSel changes below also show
                    // up in mBankInfoList.
                    val bankList = mBankInfoList?.toList() ?: arrayListOf()
                    // The add button is shown only while the number of cards is below
                    // AppConfig.MAX_BIND_BANK_SIZE().
                    viewBinding.tvBindAdd.visibleGone(bankList.size < AppConfig.MAX_BIND_BANK_SIZE()) //银行卡达到上限不能添加.

                    //检测一遍选中的银行卡是否正确.
                    if (bankList.any { it.isSel }) {
                        //有选中就用选中的.
                    } else {
                        bankList.firstOrNull()?.isSel = true //没有选中的默认第一张选中.
                    }
                    // Takes the first selected card as the receiver; an earlier tap in the adapter
                    // keeps its choice through the isSel flag.
                    bankList.firstOrNull { it.isSel }?.let { info ->
                        mBankInfoData = info
                    }

                    // The toggle appears only for more than two cards; its text and arrow icon
                    // follow mShowAllBank.
                    if (bankList.size > 2){
                        viewBinding.tvMore.visible()
                        if (mShowAllBank){
                            viewBinding.tvMore.text = xmlToString(R.string.收起)
                            val drawable = ResourceUtils.getDrawable(R.drawable.svg_more_2v180_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
                        } else {
                            viewBinding.tvMore.text = xmlToString(R.string.更多)
                            val drawable = ResourceUtils.getDrawable(R.drawable.svg_more_2v_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
                        }
                    } else {
                        viewBinding.tvMore.gone()
                    }

                    // Example: with 5 cards and mShowAllBank false, only the first 2 are listed,
                    // even if the selected card is the third.
                    multiAdapterBank.items = if (mShowAllBank) bankList else bankList.take(2)
                    multiAdapterBank.notifyDataSetChanged()
                } else {
                    viewBinding.tvBindAdd.visible()
                    viewBinding.recyclerBank.gone()

                    // As for the other channels, only a never-loaded list triggers a fetch.
                    if (mBankInfoList == null){
                        requestReceiveList(3)
                    }
                }
            }
            else -> viewBinding.clAddWithdrawType.gone()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Each bind-success event carries a channel id; the whole receiver list is fetched again,
        // and the screen is redrawn if that id matches a channel handled there.
        BindSucLiveData.addBindSuc.observe(this, MyObserver {
            requestReceiveList(it)
        }) //监听绑定成功.
    }

    /**
     * Loads account data into mAccountBean. Any other response code or a thrown error is only
     * logged, which leaves it null, and requestWithdraw then asks again.
     */
    private fun requestBaoBiao() {
        mJob2?.cancel()
        mJob2 = lifecycleScope.launch {
            val await = MainRepository.getBaoBiaoAll()
                .onStart { }
            kotlin.runCatching {
                await.await()
            }.onSuccess {
                if (it.code == 200) {
                    mAccountBean = it.data
                } else {
                    val msg = "${it.msg}"
                    if (msg.isNotBlank()) {
                        AppConfig.logE(msg)
                    }
                }
            }.onFailure {
                val message = "${it.message}"
                if (message.isNotBlank()) {
                    AppConfig.logE(message)
                }
            }

        }
    }

    //请求接收方列表, 数据显示和充值类型对应状态.
    @SuppressLint("NotifyDataSetChanged", "")
    private fun requestReceiveList(id: Int) {
        //填充 mAlipayInfoList mWechatInfoList 数据.
        mJob = lifecycleScope.launch {
            // Fetches every receiver type whatever the id, caches each by paymentType, and redraws
            // through fillData only for the channel matching id. Types 3, 4 and 5 all write
            // mBankInfoList, so the last such entry in the reply is the one kept.
            kotlin.runCatching {
                MainRepository.getReceiverList()
                    .await()
            }.onSuccess {
                // Any other code leaves the lists unchanged, so still-null lists are requested
                // again on the next fillData.
                if (200 == it.code) {
                    it.data.forEach { cell ->
                        when (cell.paymentType) {
                            1 -> {
                                // A null bankInfo becomes an empty list, which marks the channel
                                // as loaded and stops further requests from fillData.
                                mWechatInfoList = cell.bankInfo ?: arrayListOf()
                                //默认选中第一个卡片.
                                mWechatInfoList?.firstOrNull()?.isSel = true

                                // Redraws only when the fetch was for this channel, using the
                                // stored pay bean.
                                if (id == 1) {
                                    mPayAwayBean?.let { bean -> fillData(bean) }
                                }
                            }
                            2 -> {
                                mAlipayInfoList = cell.bankInfo ?: arrayListOf()
                                //默认选中第一个卡片.
                                mAlipayInfoList?.firstOrNull()?.isSel = true

                                if (id == 2) {
                                    mPayAwayBean?.let { bean -> fillData(bean) }
                                }
                            }
                            3, 4, 5 -> {
                                mAbpayInfoList = cell.bankInfo ?: arrayListOf()
                                mBankInfoList = cell.bankInfo ?: arrayListOf()
                                //默认选中第一个卡片.
                                mBankInfoList?.firstOrNull()?.isSel = true
                                if (id == 3) {
                                    mPayAwayBean?.let { bean -> fillData(bean) }
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                // On failure the error is logged and a retry toast shown, but only when the
                // message is not blank; the caches are left unchanged.
                it.message?.let { msg ->
                    if (msg.isNotBlank()) {
                        AppConfig.logE(msg)
                        xmlToast(R.string.操作失败请重试)
                    }
                }
            }
        }
    }

    /**
     * Checks, in order, a selected receiver, loaded account data, no rolling amount above zero,
     * and an amount not above the balance; only then does it build the request and open the
     * password check.
     */
    fun requestWithdraw(){
        if (mBankInfoData == null){ //没绑定银行卡. 点击不了提现了.
            xmlToast(R.string.请选择提现钱包)
            return
        }

        // Starts the account request again so that a later tap can pass this check.
        if (mAccountBean == null){
            requestBaoBiao()
            xmlToast(R.string.操作失败请重试)
            return
        }

        // Any withdrawRolling amount above zero blocks the withdrawal.
        if (mAccountBean?.withdrawRolling!! > 0F){
            xmlToast(R.string.hint_Rolling)
            return
        }

        val needAmount = viewBinding.etInput.text.toString().trim().toDoubleMy()
        // The Elvis operator binds tighter than the comparison, so an unknown balance counts as
        // 0.0. Example: balance 300 and input 350 show the over-balance toast.
        if (needAmount > AppBaseLiveData.balanceLiveData.value ?: 0.0){
            xmlToast(R.string.当前输入金额超过账户余额)
            return
        }

        val map = HashMap<String, Any>()
        // A new random id is made on each tap, so every attempt carries its own request id.
        val requestId = UUID.randomUUID()
        map[NPStringFog.decode("")] = requestId
        map[NPStringFog.decode("")] = UserManager.myLoginBean?.memberName ?: NPStringFog.decode("")
        map[NPStringFog.decode("")] = needAmount
        map[NPStringFog.decode("")] = UserManagerApp.myInfoData?.realName ?: NPStringFog.decode("")
        map[NPStringFog.decode("")] = mBankInfoData?.bank ?: NPStringFog.decode("")
        map[NPStringFog.decode("")] = mBankInfoData?.cardNumber ?: NPStringFog.decode("")
        map[NPStringFog.decode("")] = mBankInfoData?.id ?: NPStringFog.decode("")
        // The payment type sent depends only on whether mType is 3.
        map["paymentType"] = if (mType == 3) NPStringFog.decode("") else NPStringFog.decode("")
        map[NPStringFog.decode("")] = mCoinId
        val serializableMap = PaySerializableMap()
        serializableMap.map = map
        // The map is wrapped in PaySerializableMap and handed to
        // WithdrawVerifyPayPwdFragment.startFragment.
        WithdrawVerifyPayPwdFragment.startFragment(mActivity, serializableMap)
    }

    /**
     * Wraps one URL in a LocalMedia and opens the picture preview at index 0 with delete turned
     * off. The listener does nothing on delete and returns false on long press.
     */
    fun showBigImage(url: String){
        val localMedia = LocalMedia()
        localMedia.path = url
        localMedia.mimeType = NPStringFog.decode("")
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(0, false, arrayListOf(localMedia))
    }

    /**
     * Runs only while the keyboard is open and only on a down event. Masking with ACTION_MASK
     * drops the pointer-index bits so that just the action kind is compared.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && isKeyOpen) {
            val action = ev.action
            if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // When isTouchViewOut returns false for the submit button, the keyboard is hidden,
                // submit is clicked if it is enabled, and the event is consumed.
                if (!isTouchViewOut(viewBinding.tvSubmit, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    if (viewBinding.tvSubmit.isEnabled){
                        viewBinding.tvSubmit.performClick()
                    }
                    return true
                } else if (isTouchViewOut(viewBinding.etInput, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            }
        }

        return super.dispatchChildTouchEvent(ev)
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun lazyInit() {
        // Missing arguments give type 0, which matches no branch below, so mPayAwayBean stays null
        // and submit stays disabled.
        mType = arguments?.getInt(NPStringFog.decode("")) ?: 0
        mCoinId = arguments?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvMax.pressEffectAlpha()
        viewBinding.tvBindAdd.pressEffectAlpha()
        viewBinding.tvGoAbpay.pressEffectAlpha()

        viewBinding.clTop.gone() //默认隐藏.

        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }
        viewBinding.tvMax.click {
            val balance = AppBaseLiveData.balanceLiveData.value ?: 0.0
            // Fills the input with the balance cut down to a whole number; for example, 123.9
            // becomes "123".
            viewBinding.etInput.setText(MyString.valueOf(balance.toLong()))
            viewBinding.etInput.selectionEnd()
        }


        when {
            // Limits come first from MainRepository.mWithDrawData and otherwise from the base
            // config; a missing value gives 0.0.
            MainRepository.mWithDrawData != null -> {
                minInput = MainRepository.mWithDrawData?.withdrawMinAmount?.toDouble() ?: 0.0
                maxInput = MainRepository.mWithDrawData?.withdrawMaxAmount?.toDouble() ?: 0.0
            }
            else -> {
                minInput = AppBaseLiveData.baseConfigLiveData.value?.withdrawMinAmount ?: 0.0
                maxInput = AppBaseLiveData.baseConfigLiveData.value?.withdrawMaxAmount ?: 0.0
            }
        }

        when (mType) {
            1 -> {
                viewBinding.flTitle.titleName.text = xmlToString(R.string.微信提现)
                viewBinding.tvTag.text = xmlToString(R.string.ABPay微信提现)
                val mDepositWithdrawSwitchBean = DeveloperUtils.mDepositWithdrawSwitchBean
                if (mDepositWithdrawSwitchBean != null){
                    // clTop, whose button just closes the screen, is shown only when both pairs of
                    // switch fields match their expected values.
                    val x1Match = mDepositWithdrawSwitchBean.withdrawEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.withdrawVip == NPStringFog.decode("")
                    val x2Match = mDepositWithdrawSwitchBean.withdrawWechatEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.rechargeWechatVip == NPStringFog.decode("")

                    if (x1Match && x2Match){
                        viewBinding.clTop.visible()
                        viewBinding.tvGoAbpay.click {
                            mActivity.finish()
                        }
                    }
                }

                fillData(PayAwayLocalBean(1, com.alnonia.module_member.R.drawable.icon_recharge_wechat, xmlToString(R.string.微信),
                    minAmount = MyString.valueOf(minInput),
                    maxAmount = MyString.valueOf(maxInput)
                ).apply {
                    this@Withdraw2024ByOther1Fragment.mPayAwayBean = this
                })
            }
            2 -> {
                viewBinding.flTitle.titleName.text = xmlToString(R.string.支付宝提现)
                viewBinding.tvTag.text = xmlToString(R.string.ABPay支付宝提现)
                val mDepositWithdrawSwitchBean = DeveloperUtils.mDepositWithdrawSwitchBean
                if (mDepositWithdrawSwitchBean != null){
                    val x1Match = mDepositWithdrawSwitchBean.withdrawEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.withdrawVip == NPStringFog.decode("")
                    val x2Match = mDepositWithdrawSwitchBean.withdrawAlipayEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.rechargeAlipayVip == NPStringFog.decode("")

                    if (x1Match && x2Match) {
                        viewBinding.clTop.visible()
                        viewBinding.tvGoAbpay.click {
                            mActivity.finish()
                        }
                    }
                }

                fillData(PayAwayLocalBean(2, com.alnonia.module_member.R.drawable.icon_recharge_alipay, xmlToString(R.string.支付宝),
                    minAmount = MyString.valueOf(minInput),
                    maxAmount = MyString.valueOf(maxInput)
                ).apply {
                    this@Withdraw2024ByOther1Fragment.mPayAwayBean = this
                })
            }
            3 -> {
                viewBinding.flTitle.titleName.text = xmlToString(R.string.银行卡提现)
                viewBinding.tvTag.text = xmlToString(R.string.ABPay银行卡提现)
                val mDepositWithdrawSwitchBean = DeveloperUtils.mDepositWithdrawSwitchBean
                if (mDepositWithdrawSwitchBean != null){
                    val x1Match = mDepositWithdrawSwitchBean.withdrawEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.withdrawVip == NPStringFog.decode("")
                    val x2Match = mDepositWithdrawSwitchBean.withdrawBankEntrance == NPStringFog.decode("") && mDepositWithdrawSwitchBean.withdrawBankVip == NPStringFog.decode("")

                    if (x1Match && x2Match) {
                        viewBinding.clTop.visible()
                        viewBinding.tvGoAbpay.click {
                            mActivity.finish()
                        }
                    }
                }

                fillData(PayAwayLocalBean(3, com.alnonia.module_member.R.drawable.icon_recharge_bank, xmlToString(R.string.银行卡),
                    minAmount = MyString.valueOf(minInput),
                    maxAmount = MyString.valueOf(maxInput)
                ).apply {
                    this@Withdraw2024ByOther1Fragment.mPayAwayBean = this
                })
            }
        }
        viewBinding.tvBindAdd.click { } //银行卡的添加按钮.

        viewBinding.etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Bold text when the field has content and a normal typeface when it is blank; the
            // hint follows the same focus and text rule as fillData.
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isBlank()){
                    viewBinding.etInput.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    if (viewBinding.etInput.hasFocus()){
                        viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                    } else {
                        viewBinding.inputLayout.hint = "${xmlToString(R.string.请输入)}${minInput.delEnd0()}-${maxInput.delEnd0()}"
                    }
                } else {
                    viewBinding.etInput.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                }
                checkSubmit()
                //输入大于最大提现金额的时候.提示并等于最大提现金额.
                if (editable.toString().toDoubleMy() > maxInput){
                    viewBinding.etInput.setText(MyString.valueOf(maxInput.toLong()))
                    viewBinding.etInput.selectionEnd()
                    xmlToast(R.string.不能高于最大提现金额)
                }
            }
        })
        // Keeps the hint in line with focus: the label while focused, the range only when focus is
        // lost with empty text.
        viewBinding.etInput.setOnFocusChangeListener { view, isOpen ->
            if (isOpen) {
                viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
            } else {
                if (viewBinding.etInput.text.toString().isNotBlank()) {
                    viewBinding.inputLayout.hint = xmlToString(R.string.提现金额)
                } else {
                    viewBinding.inputLayout.hint = "${xmlToString(R.string.请输入)}${minInput.delEnd0()}-${maxInput.delEnd0()}"
                }
            }
        }
        viewBinding.tvSubmit.click {
            requestWithdraw()
        }

        // Shows each new balance value as text, passed through delEnd0.
        AppBaseLiveData.balanceLiveData.observe(this,MyObserver{
            viewBinding.tvBalance.text = "$it".delEnd0()
        })

        // Scrolls so the input clears the keyboard with 10 dp to spare. Example: root bottom at
        // 2000, input bottom at 1400 and keyboard 800 give 800-600, a scroll of 200 px plus 10 dp.
        extKeyBoard(mActivity) { _, top, height ->
            isKeyOpen = (height > 0)
            if (height > 0) {
                val rootPoint = intArrayOf(0, 0)
                val vPoint = intArrayOf(0, 0)
                viewBinding.root.getLocationOnScreen(rootPoint)
                viewBinding.etInput.getLocationOnScreen(vPoint)
                rootPoint[1] += viewBinding.root.height
                vPoint[1] += viewBinding.etInput.height
                viewBinding.nsv.scrollBy(0, height - (rootPoint[1] - vPoint[1]) + 10.dp2px())
            }
            // Clearing focus on close lets the focus listener bring back the range hint when the
            // field is empty.
            if (!isKeyOpen) {
                viewBinding.etInput.clearFocus() //失去焦点.
            }
        }

        viewBinding.recyclerBank.clearFlashing()
        viewBinding.recyclerBank.adapter = multiAdapterBank
        // Tapping a card that is not selected makes it the receiver and marks only it as selected,
        // both in mBankInfoList by id and in the adapter items by equality; those are the same
        // objects because fillData copies only the list.
        multiAdapterBank.register(BankInfoData::class.java, WithdrawBank2024Item{ info ->
            if (!info.isSel){
                mBankInfoData = info
                mBankInfoList?.forEach { cell ->
                    cell.isSel = cell.id == info.id
                }
                multiAdapterBank.items.mapNotNull { it as? BankInfoData }.forEach {
                    it.isSel = it == info
                }
                multiAdapterBank.notifyDataSetChanged()
            }
        })

        viewBinding.tvMore.pressEffectDisable()
        // Switches between two rows and all rows and redraws; the selected card is kept through
        // its isSel flag.
        viewBinding.tvMore.click {
            mShowAllBank = !mShowAllBank
            mPayAwayBean?.let { bean -> fillData(bean) }
        }

        // Sets the starting button state before any amount is typed.
        checkSubmit()
        //有修改需要刷新.
        registerObserve()

        // Loads account data in advance so that requestWithdraw normally finds mAccountBean set.
        requestBaoBiao()
    }

    /**
     * Cancels both requests so their callbacks do not touch views after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJob?.cancel()
        mJob2?.cancel()
    }
}
