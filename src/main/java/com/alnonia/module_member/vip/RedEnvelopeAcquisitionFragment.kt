/*
 * Shows the weekly or monthly VIP red envelope screen inside FragmentParentActivity. The companion
 * launcher passes an award type in the arguments, initCenterView reads it and wires the toolbar,
 * tabs and pick-up button, and lazyInit observes the view model's detail data. Whenever that data
 * arrives or the tab changes, the first envelope of the current type goes to setRedEnvelopeData,
 * which keeps it in bean and restyles the card by status. A successful pick-up sets that envelope
 * to status 4, redraws it, shows the raised total and refreshes the child record list; a failure
 * shows a blocking NoticeDialog.
 */
package com.alnonia.module_member.vip

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.local.RedPacketBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRedEnvelopeAcquisitionBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.main3.fragment.RedEnvelopeRecordFragment
import com.alnonia.module_member.main3.viewmodel.RedEnvelopeViewModel
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.formatMoney
import rdc.live.common.ext.toDecimal
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.util.MMkvCoreUtils
import java.util.Locale

/**
 * 领取vip周/月红包
 */
class RedEnvelopeAcquisitionFragment : CommBindFragment<FragmentRedEnvelopeAcquisitionBinding>() {
    /**
     * Envelope list from the last detail response; null until lazyInit's observer first fires, so
     * a tab switch before then only updates the record list.
     */
    private var listBean: List<RedPacketBean>? = null
    /**
     * Current VIP level as text from the last detail response, preferred over cached user info in
     * the status 1 label.
     */
    private var mCurrentVip: String? = null
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(RedEnvelopeViewModel::class.java)
    }

    companion object {
        /**
         * Lives in the companion, so the launch debounce is shared by every caller, not per
         * instance.
         */
        private var lastClickTime = 0L
        /**
         * Bundle key shared by startFragment's putInt and initCenterView's getInt.
         */
        private val AWARD_TYPE = NPStringFog.decode("")

        fun startFragment(
            context: Context?, awardType: Int
        ) {
            // Returns early when the top activity already hosts this fragment, so a second copy is
            // not stacked.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == RedEnvelopeAcquisitionFragment::class.java.name) {
                    return
                }
            }

            // Example: launches at 1000 ms and 2500 ms differ by 1500, under 2000, so the second
            // is dropped; lastClickTime changes only on accepted launches.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val args = Bundle()
            args.putInt(AWARD_TYPE, awardType)
            FragmentParentActivity.startFragment(
                context,
                RedEnvelopeAcquisitionFragment::class.java,
                args
            )
        }
    }

    /**
     * Envelope currently on the card; the pick-up button acts on this one.
     */
    internal var bean: RedPacketBean? = null
    /**
     * 1 means weekly; setRedEnvelopeData treats any other value as monthly, while the tab listener
     * only yields 1 or 2.
     */
    internal var awardType: Int = 1
    /**
     * Total awarded amount as text, replaced by each detail response and used as the base of the
     * sum shown after a pick-up.
     */
    internal var cumulativeAmount = NPStringFog.decode("")

    @SuppressLint("")
    internal fun setRedEnvelopeData(bean: RedPacketBean) {
        this.bean = bean

        var format: String
        val betAmount: String
        val rechargeAmount: String
        // Award type 1 takes the weekly format, bet and recharge values; every other type takes
        // the monthly ones.
        if (1 == bean.awardType) {
            format = NPStringFog.decode("")
            betAmount = bean.getWeekBet()
            rechargeAmount = bean.getWeekRecharge()
        } else {
            format = NPStringFog.decode("")
            betAmount = bean.getMonthBet()
            rechargeAmount = bean.getMonthRecharge()
        }

        // Starts from the disabled, grey, inactive look so statuses without their own branch keep
        // it; only status 5 enables the button.
        viewBinding.weekPickupView.isEnabled = false
        viewBinding.weekAmountView.setTextColor(xmlToColor(rdc.l161.R.color.color_999999))
        viewBinding.weekLayout.setBackgroundResource(R.drawable.bg_welfare_red_envelope_false)
        viewBinding.weekAmountView.text = String.format(format, bean.getAwardAmount())
        viewBinding.dateViewOne.text = String.format(
            NPStringFog.decode(""),
            DateUtil.formatLongTime(
                bean.receiveTime,
                DateUtil.formatFrontOne2()
            )
        )
        when (bean.status) {
            1 -> {
                viewBinding.weekAmountView.setTextColor(xmlToColor(rdc.l161.R.color.color_C62430))
                viewBinding.weekAmountView.text = NPStringFog.decode("")
                // The level falls back from mCurrentVip to cached user info, then to 0.
                viewBinding.dateViewOne.text =
                    NPStringFog.decode("") + (mCurrentVip ?: MMkvCoreUtils.myInfoData?.vipLevel ?: 0) + NPStringFog.decode("")
            }
            5 -> {
                viewBinding.weekPickupView.isEnabled = true
                viewBinding.weekAmountView.setTextColor(xmlToColor(rdc.l161.R.color.color_C62430))
                viewBinding.weekLayout.setBackgroundResource(R.drawable.bg_welfare_red_envelope_true)
            }
            3 -> {
                viewBinding.dateViewOne.text = NPStringFog.decode("")
                viewBinding.weekAmountView.setTextColor(xmlToColor(rdc.l161.R.color.color_C62430))
                viewBinding.weekLayout.setBackgroundResource(R.drawable.bg_welfare_red_envelope_true)
            }
            // Statuses 2 and 4 keep the grey look; the date line becomes requirement text picked
            // by which of bet and recharge are non-empty, and keeps the receive time when both are
            // empty.
            2, 4 -> {
                if (betAmount.isNotEmpty() && rechargeAmount.isNotEmpty())
                    viewBinding.dateViewOne.text = String.format(
                        NPStringFog.decode(""),
                        betAmount,
                        rechargeAmount
                    )
                else if (betAmount.isNotEmpty())
                    viewBinding.dateViewOne.text = String.format(NPStringFog.decode(""), betAmount)
                else if (rechargeAmount.isNotEmpty())
                    viewBinding.dateViewOne.text = String.format(NPStringFog.decode(""), rechargeAmount)
            }
            else -> {}
        }
    }

    override fun initCenterView() {
        // Without arguments awardType stays 1; with arguments lacking the key, getInt gives 0,
        // which then counts as monthly.
        val bundle = arguments
        if (bundle != null) {
            awardType = bundle.getInt(AWARD_TYPE)
        }
        viewBinding.toolbarView.titleName.text = NPStringFog.decode("")
        viewBinding.toolbarView.toolbarRight.text = NPStringFog.decode("")
        viewBinding.toolbarView.ivBack.click {
            requireActivity().finish()
        }
        viewBinding.toolbarView.toolbarRight.click {
            VIPRedEnvelopeExplainFragment.startFragment(context, 2)
        }

        // The record list must sit in contentView; the cast throws if it is missing or of another
        // type.
        val rankFragment =
            childFragmentManager.findFragmentById(R.id.contentView) as RedEnvelopeRecordFragment
        rankFragment.transYEmptyView(dp2px(30))
        rankFragment.setAwardType(awardType)

        viewBinding.weekPickupView.click {

            // Local copy so the callback updates the envelope that was tapped even if a tab switch
            // replaces bean meanwhile.
            val bean = bean
            if (bean != null) {

                viewModel.vipRedEnvelopePickUp(bean.id) { response: BaseResponse<String> ->

                    if (response.code == 200) {
                        // Status 4 falls into the disabled branch, so the card cannot be picked up
                        // again.
                        bean.status = 4
                        setRedEnvelopeData(bean)
                        // Example: cumulativeAmount 10.00 plus an award of 5.50 shows 15.50;
                        // cumulativeAmount itself is not changed, so a second pick-up adds to
                        // 10.00 again until new detail data arrives.
                        viewBinding.moneyView.text = cumulativeAmount.toDecimal()
                            .add(bean.getAwardAmount().toDecimal())
                            .formatMoney(false)
                        rankFragment.setAwardType(awardType)
                        // Centered toast, skipped for blank or filtered messages
                        val message = NPStringFog.decode("")
                        if (message.isNotBlank() && AppUtils.isAppForeground()) {
                            // Locale.ROOT keeps the lowercase comparison independent of the device
                            // language.
                            val lowerMessage = message.lowercase(Locale.ROOT)
                            if (lowerMessage != NPStringFog.decode("")
                                && !message.contains(NPStringFog.decode(""))
                                && !message.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(message)
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server message in a dialog that
                        // neither outside touches nor back can dismiss.
                        NoticeDialog.newInstance().apply {
                            title = xmlToString(rdc.l161.R.string.温馨提示)
                            content = response.msg
                            jsonName1 = NPStringFog.decode("")
                            jsonName2 = NPStringFog.decode("")
                            confirmText = xmlToString(rdc.l161.R.string.我知道了)
                            mGravity = Gravity.CENTER
                            // Dialog width is a fixed fraction of the screen width.
                            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
                            setCanTouchOutside(false)
                            isCancelable = false
                        }.show(childFragmentManager)
                    }
                }
            }
        }

        // The loading state stays until lazyInit's observer calls showContent.
        viewBinding.stateLayout.showLoading()

        AppLiveData.userInfoLiveData.observe(this, MyObserver<MyUserInfoParent?> { myUserInfoParent ->
            if (myUserInfoParent != null && myUserInfoParent.userInfo != null) {
                viewBinding.avatarView.loadHead(myUserInfoParent.userInfo?.avatar)
            }
        })

        // The month tab is checked before the listener is attached, so this initial selection does
        // not fire it.
        if (awardType == 2) {
            viewBinding.labelTwoView.check(R.id.monthTabView)
        }
        viewBinding.labelTwoView.setOnCheckedChangeListener { _, checkedId ->
            awardType = if (checkedId == R.id.weekTabView) 1 else 2
            // If no envelope of the new type exists, the card keeps showing the previous envelope
            // while the record list still switches.
            listBean?.firstOrNull() { it.awardType == awardType }?.let { setRedEnvelopeData(it) }
            rankFragment.setAwardType(awardType)
        }
    }

    override fun lazyInit() {
        viewModel.redEnvelopeDetail.observe(this) { data ->
            listBean = data.issueAwardList
            cumulativeAmount = data.totalAwardAmount
            // Stored as text for the status 1 label in setRedEnvelopeData, so it must be set
            // before that call below.
            mCurrentVip = data.currentVipLevel.toString()
            viewBinding.leveView.text = data.currentVipLevel.toString()
            viewBinding.moneyView.text = cumulativeAmount.toDecimal().formatMoney(false)
            data.issueAwardList.firstOrNull() { it.awardType == awardType }?.let { setRedEnvelopeData(it) }
            viewBinding.stateLayout.showContent()
        }
    }
}
