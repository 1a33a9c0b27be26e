/*
 * Lets the user place a bet and then publish it as a tip order that others can follow, with a
 * commission rate, a privacy option and a rich-text description. lazyInit reads the launch
 * arguments to set mTypePush: 1 for a map of sport order data, 2 for in-play sport, and 3 or 4 for
 * a six-lottery bet list. Pressing the bet button runs goStep1Bet, which places the bet through
 * the matching view model or open screen. Each bet-success path stores the order number (and, for
 * type 2, the label and match ids) in fields and then calls goStep2Push, which builds a
 * TuiDanPushOrderBean and requests publication. The publish-result observer then finishes this
 * screen and opens the success screen; the companion's start helpers refuse to open during
 * maintenance, while this fragment is already on top, or within two seconds of the last accepted
 * open.
 */
package com.alnonia.module_member.tuidan

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.R
import com.alnonia.module_member.utils.DataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanBetPushSucBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanCommissionRateBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanPushOrderBean
import com.alnonia.module_member.buycp.viewmodel.CPViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTuidanPushBinding
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.heartwater.beans.ColorBeans
import com.alnonia.module_member.item.tuidan.TuiDanCommissionRateItem
import com.alnonia.module_member.live.page.LiveSportDetailActivity
import com.alnonia.module_member.main2.viewmodel.SportBuyViewModel
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.SportFavoriteFragment3
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.to5pointDown
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultLinkListBean
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.common.ext.visible

class TuiDanPushFragment : CommBindFragment<FragmentTuidanPushBinding>() {

    /**
     * Set only when the arguments carry the map payload (type 1). It is sent whole to
     * sportOrderBet and read again on success to build the single or parlay label.
     */
    private var mDataSMG: Map<String, Any>? = null
    /**
     * Places the six-lottery bets (types 3 and 4) through goBet; its betFollowResultLiveData
     * reports the order number.
     */
    private val mViewModelCp by lazy { CPViewModel() }
    /**
     * Places the type 1 bet through sportOrderBet; its orderBetLiveData is observed in
     * addListener.
     */
    private val mViewModelSmg by lazy { SportBuyViewModel() }
    /**
     * Publishes the tip order (requestTuiDanPush) and reports the result through 推单发布结果; isCanPush
     * also triggers a bet attempt when it emits true.
     */
    val mViewModel by lazy { TuiDanViewModel() }

    /**
     * Holds the commission-rate beans. Which rate is chosen lives only in each bean's isSel flag,
     * and goStep2Push reads the first selected one.
     */
    private var multiTypeAdapter = MultiTypeAdapter()

    /**
     * Written by the extKeyBoard callback whenever the visible keyboard height changes, and read
     * by dispatchChildTouchEvent to decide whether an outside tap should close the keyboard.
     */
    private var isKeyOpen = false

    /**     推单类型        1 竞彩, 2 滚球, 3 香港6彩, 4 新澳6彩*/
    var mTypePush = 0

    /**
     * Deserialized from the arguments for types 3 and 4. The first element's lotteryId picks type
     * 3 or 4, and its issue becomes the published lotteryName.
     */
    var mData6H: List<BetsDataBean>? = null

    /**
     * 最低投注金额
     */
    var miniAmount : Double = 0.0

    /** 投注金额*/
    var mInputMoney = 0.0

    /** 最高可赢金额*/
    private var mMaxWinMoney = 0.0

    /**    文字颜色*/
    val tvColorList: MutableList<ColorBeans> = getColorList()

    /**
     * A separate list from the same factory, so changes made by the background picker never touch
     * tvColorList.
     */
    val tvBgColorList: MutableList<ColorBeans> = getColorList()

    /** 当前编辑框内容 */
    var mInputContent = NPStringFog.decode("")

    // 投注成功后的订单号
    private var mSucOrderNo = NPStringFog.decode("")

    // 滚球投注的赛事id
    private var mMatchIds : List<String> = arrayListOf()

    /**
     * Built after a type 1 or type 2 bet succeeds and sent as lotteryName by goStep2Push. It stays
     * at its initial value until a success callback sets it.
     */
    private var 单串注数显示 = NPStringFog.decode("")

    /**
     * Registers every result observer with this fragment as lifecycle owner. lazyInit calls it
     * once, before any button can start a bet, so no result emitted while the screen is visible is
     * missed.
     */
    private fun addListener() {
        // Result of the type 1 bet. Start shows the loading dialog and success moves straight to
        // publishing; the dialog stays up until the publish result hides it.
        mViewModelSmg.orderBetLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }

                is DataState.SuccessRefresh -> {
                    // If the response data is null, nothing further happens and mSucOrderNo keeps
                    // its old value.
                    it.data?.let { data ->
                        mSucOrderNo = data.orderNo ?: NPStringFog.decode("")
                        mDataSMG?.let { map ->
                            val num = (map[NPStringFog.decode("")]?.toString()?.toDoubleMy()?.toInt() ?: 1)
                            val odds = map[NPStringFog.decode("")]?.toString() ?: NPStringFog.decode("")
                            val lotName = map[NPStringFog.decode("")]?.toString() ?: NPStringFog.decode("")
                            // If lotName or odds matches the compared value, the label reads
                            // single, total, num, bets (for example single total 3 bets).
                            // Otherwise it reads parlay followed by lotName.
                            val stakeText = if (lotName == NPStringFog.decode("") || odds == NPStringFog.decode("")) {
                                xmlToString(rdc.l161.R.string.单关) + " " + xmlToString(rdc.l161.R.string.共) + "" + num + xmlToString(rdc.l161.R.string.注)
                            } else {
                                xmlToString(rdc.l161.R.string.串关) + " " + lotName
                            }
                            单串注数显示 = stakeText
                        }
                        // Null match ids, because only the in-play path collects them.
                        goStep2Push(null)
                    }
                }

                is DataState.FailRefresh -> {
                    // The same failure handling appears in all four bet and publish callbacks:
                    // hide the dialog, skip blank messages and messages that match the filtered
                    // texts, and show a toast only while the app is in the foreground.
                    hideLoadingDialog()
                    it.exc?.message?.let { m ->
                        if (m.isNullOrBlank()) return@let
                        if (AppUtils.isAppForeground()) {
                            val msg = m.toString().lowercase()
                            if (msg == NPStringFog.decode("") || m.toString().contains(NPStringFog.decode("")) || m.toString().contains(NPStringFog.decode(""))) {
                                return@let
                            }
                            // Cancelling first stops a new error from queueing behind a toast that
                            // is still showing.
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(m)
                        }
                    }
                }
            }
        }))

        /** 投注成功数据 */
        mViewModelCp.betFollowResultLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }

                is DataState.SuccessRefresh -> {
                    // Only a non-null order number moves on to publishing. A null one leaves the
                    // dialog shown by Start in place.
                    val s = it.data?.orderNo
                    if (s != null) {
                        mSucOrderNo = s
                        goStep2Push(null)
                    }
                }

                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                    it.exc?.message?.let { m ->
                        if (m.isNullOrBlank()) return@let
                        if (AppUtils.isAppForeground()) {
                            val msg = m.toString().lowercase()
                            if (msg == NPStringFog.decode("") || m.toString().contains(NPStringFog.decode("")) || m.toString().contains(NPStringFog.decode(""))) {
                                return@let
                            }
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(m)
                        }
                    }
                }
            }
        }))

        // Final step. On success the dialog is hidden before betSucGoNext closes this screen.
        mViewModel.推单发布结果.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }

                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    it.data?.let { data ->
                        betSucGoNext(data)
                    }
                }

                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                    it.exc?.message?.let { m ->
                        if (m.isNullOrBlank()) return@let
                        if (AppUtils.isAppForeground()) {
                            val msg = m.toString().lowercase()
                            if (msg == NPStringFog.decode("") || m.toString().contains(NPStringFog.decode("")) || m.toString().contains(NPStringFog.decode(""))) {
                                return@let
                            }
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(m)
                        }
                    }
                }
            }
        }))

        // When isCanPush is true, the bet-then-publish sequence runs again, and a stored order
        // number makes it skip straight to publishing. Any other value only hides the loading
        // dialog.
        mViewModel.isCanPush.observe(this, Observer {
            if (it == true) {
                goStep1Bet()
            } else {
                hideLoadingDialog()
            }
        })
    }

    /**
     * 发布推单成功
     */
    private fun betSucGoNext(bean : TuiDanBetPushSucBean) {
        // Falls back when no user is logged in, so the success screen always receives a non-null
        // author name.
        val nickname = UserManager.myLoginBean?.nickname ?: NPStringFog.decode("")

        // Maps the publish response onto the list-item bean that the success screen expects.
        // orderDetailList starts empty because the response carries no detail rows here.
        val successBean = TuiDanOrderListBean(
            awardTime = bean.endTime,
            content = bean.planSpeech,
            orderStatus = bean.orderStatus ?: NPStringFog.decode(""),
            profitRate = bean.estimateProfitRate,
            playTypes = bean.followPopular,
            securityEnum = bean.securityType,
            planId = bean.planId,
            orderNo = bean.orderNo,
            bigPlayType = bean.bigPlayType,
            smallPlayType = bean.smallPlayType,
            totalAmount = bean.selfAmount,
            selfTakeRate = bean.bonusRateGuru,
            guruUser = nickname,
            orderDetailList = arrayListOf()
        )

        // The activity finishes first and the success page is then started from mContext, so going
        // back from the success page does not return to this form.
        mActivity.finish()
        TuiDanPushSucFragment.startFragment(mContext, successBean)
    }

    /**
     * 切换隐私
     */
    fun changePrivacyTab(view: View) {
        // The follow-amount row is shown only when the first option is chosen for a lottery push
        // (type 3 or 4). For example, type 3 with tvType2 tapped hides it.
        viewBinding.llInputAmount.visibleGone(
            viewBinding.tvType1 == view &&
                    (mTypePush == 3 || mTypePush == 4)
        )

        // Exactly one of the three options ends up selected when view is one of them. goStep2Push
        // later reads these isSelected flags to derive ratePer.
        viewBinding.tvType1.isSelected = viewBinding.tvType1 == view
        viewBinding.tvType2.isSelected = viewBinding.tvType2 == view
        viewBinding.tvType3.isSelected = viewBinding.tvType3 == view

        // Text color and background below follow the isSelected flags set just above, so those
        // assignments must stay first.
        viewBinding.tvType1.setTextColor(ColorUtil.parseColor(
            if (viewBinding.tvType1.isSelected) {
                NPStringFog.decode("")
            } else {
                ""
            }
        ))
        viewBinding.tvType2.setTextColor(ColorUtil.parseColor(
            if (viewBinding.tvType2.isSelected) {
                NPStringFog.decode("")
            } else {
                ""
            }
        ))
        viewBinding.tvType3.setTextColor(ColorUtil.parseColor(
            if (viewBinding.tvType3.isSelected) {
                NPStringFog.decode("")
            } else {
                ""
            }
        ))

        viewBinding.tvType1.setBackgroundResource(
            if (viewBinding.tvType1.isSelected) {
                R.drawable.shape_r4_s1_sel
            } else {
                R.drawable.shape_r4_s1_d5
            }
        )

        viewBinding.tvType2.setBackgroundResource(
            if (viewBinding.tvType2.isSelected) {
                R.drawable.shape_r4_s1_sel
            } else {
                R.drawable.shape_r4_s1_d5
            }
        )

        viewBinding.tvType3.setBackgroundResource(
            if (viewBinding.tvType3.isSelected) {
                R.drawable.shape_r4_s1_sel
            } else {
                R.drawable.shape_r4_s1_d5
            }
        )
    }

    /**
     * Builds the commission-rate choices from the loaded guru configuration. Rates are shown as
     * percentages, and goStep2Push converts the chosen one back into a fraction.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillConfigData() {
        // Falls back to 0.0 when the configuration has not been loaded yet.
        miniAmount = AppBaseLiveData.大神配置信息.value?.orderLeastAmount ?: 0.0

        // Without configuration, a single fallback entry is shown, so the list is never empty.
        val list = AppBaseLiveData.大神配置信息.value?.allowGuruRate ?: arrayOf(NPStringFog.decode("")).toList()
        val beanList: MutableList<TuiDanCommissionRateBean> = mutableListOf()

        list.forEach {
            // Each configured fraction is multiplied by 100 for display, for example 0.05 becomes
            // 5.0 before delEnd0 formats it. goStep2Push divides by 100 again.
            val numStr = it.toDoubleMy() * 100
            val numStrPre = numStr.delEnd0()
            beanList.add(TuiDanCommissionRateBean("$numStrPre"))
        }

        // The first rate is preselected so goStep2Push normally finds a selected bean even if the
        // user never taps one.
        beanList.firstOrNull()?.isSel = true

        multiTypeAdapter.items = beanList
        multiTypeAdapter.notifyDataSetChanged()
    }

    // 键盘打开时点击输入区域外，收起键盘并消费该事件
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        // A null event goes straight to the parent handling.
        ev ?: return super.dispatchChildTouchEvent(ev)
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Only a finger-down outside clInputFrame while the keyboard is open is handled
                // here. Returning true consumes that touch, so the tap closes the keyboard and
                // does not also press whatever lies under it.
                if (isKeyOpen && isTouchViewOut(viewBinding.clInputFrame, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            }
        }
        return super.dispatchChildTouchEvent(ev)
    }

    /**
     * Reads the launch arguments, fixes mTypePush, registers observers, and wires the privacy
     * tabs, editor toolbar, colour pickers, keyboard handling and bet button. The commission list
     * is filled last.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    override fun lazyInit() {
        // Both amounts default to 0.0 when absent. They later feed paybackAmount, orderAmount and
        // the ppRate division.
        mInputMoney = arguments?.getDouble(INTENT_KEY_MONEY_INPUT) ?: 0.0
        mMaxWinMoney = arguments?.getDouble(INTENT_KEY_MONEY_MAX_WIN) ?: 0.0

        val data6H = arguments?.getString(INTENT_KEY_6H_DATA)
        // Payload priority is the six-lottery list, then the map, then the sport flag. If none is
        // present, mTypePush stays 0, and goStep1Bet and the type-dependent values in goStep2Push
        // fall through to their defaults.
        if (data6H != null) {
            mData6H = GsonUtils.fromJson(data6H, object : TypeToken<List<BetsDataBean>>() {}.type)

            mData6H?.firstOrNull()?.lotteryId?.apply {
                // Type 3 only when the lottery id equals the Hong Kong id. Any other id, including
                // other lotteries, is treated as type 4.
                mTypePush = if (this == CpEnumType._香港6H.id) 3 else 4
            }
        } else {
            val dataSMG = arguments?.getString(INTENT_KEY_SMG_DATA)
            if (dataSMG != null) {
                mTypePush = 1
                // Parsed with DataUtils.mapGson rather than GsonUtils, the library used for the
                // list payload.
                mDataSMG = DataUtils.mapGson.fromJson(dataSMG, object : TypeToken<Map<String, Any>>() {}.type)
            } else if (arguments?.getBoolean(INTENT_KEY_IS_SPORT) == true) {
                mTypePush = 2
            }
        }

        // Must run before the buttons are wired so bet results always have an observer.
        addListener()

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click {
            mActivity.finish()
        }

        // The hint is the plain label followed by a bold 13sp coloured span with the explanation
        // text.
        viewBinding.tvHint2.text = SpannableStringBuilder().apply {
            this.append(xmlToString(rdc.l161.R.string.抽佣比例))
            this.append(SpanUtils.getSpanSimpleSize(
                xmlToString(rdc.l161.R.string.用户跟单中奖后按照比例抽取佣金),
                ColorUtil.parseColor(NPStringFog.decode("")),
                needBold = true,
                textSize = 13f
            ))
        }

        // Shows the stake passed in the arguments, formatted by to3pointDown.
        viewBinding.tvBetMoney.text = mInputMoney.to3pointDown()

        // Item clicks keep exactly one rate selected. Tapping the selected rate does nothing,
        // while tapping another clears every bean's isSel before setting its own and refreshing
        // the whole list.
        multiTypeAdapter.register(
            TuiDanCommissionRateBean::class.java,
            TuiDanCommissionRateItem().apply {

                this.setOnItemClick {
                    if (!(it.isSel)) {

                        multiTypeAdapter.items.forEach { any ->
                            if (any is TuiDanCommissionRateBean) {
                                any.isSel = false
                            }
                        }

                        it.isSel = true
                        multiTypeAdapter.notifyDataSetChanged()
                    }
                }
            }
        )

        // The list is prepared before the adapter is attached; the adapter already has its item
        // binder registered above.
        viewBinding.recyclerview.clearFlashing()
        viewBinding.recyclerview.adapter = multiTypeAdapter

        // 公开设置

        viewBinding.tvType1.text =
            xmlToString(if (mTypePush == 3 || mTypePush == 4) {
                rdc.l161.R.string.跟单显示
            } else {
                rdc.l161.R.string.结束后公开
            })

        // The initial privacy option is the third tab for lottery pushes and the first tab
        // otherwise. For types 3 and 4 this also hides the follow-amount row at first.
        changePrivacyTab(
            if (mTypePush == 3 || mTypePush == 4) {
                viewBinding.tvType3
            } else {
                viewBinding.tvType1
            }
        )
        // All three tabs share changePrivacyTab, which receives the tapped view and compares it
        // with each tab.
        viewBinding.tvType1.click {
            changePrivacyTab(it)
        }
        viewBinding.tvType2.click {
            changePrivacyTab(it)
        }
        viewBinding.tvType3.click {
            changePrivacyTab(it)
        }

        // The style dialog receives the editor itself and applies its settings directly to it.
        viewBinding.tvStyle.click {
            EditorAutoUtil.showEditorSettingDialog(
                mActivity,
                viewBinding.richEditor
            )
        }
        // The four alignment buttons work as a single-choice group: each one selects itself,
        // clears the other three, and then sets the editor's alignment.
        viewBinding.ivLeft.click {
            viewBinding.ivLeft.isSelected = true
            viewBinding.ivRight.isSelected = false
            viewBinding.ivCentre.isSelected = false
            viewBinding.ivFill.isSelected = false

            viewBinding.richEditor.setAlignLeft();
        }
        viewBinding.ivRight.click {
            viewBinding.ivLeft.isSelected = false
            viewBinding.ivRight.isSelected = true
            viewBinding.ivCentre.isSelected = false
            viewBinding.ivFill.isSelected = false

            viewBinding.richEditor.setAlignRight();
        }
        viewBinding.ivCentre.click {
            viewBinding.ivLeft.isSelected = false
            viewBinding.ivRight.isSelected = false
            viewBinding.ivCentre.isSelected = true
            viewBinding.ivFill.isSelected = false

            viewBinding.richEditor.setAlignCenter();
        }
        // Unlike the other three buttons, this one runs JavaScript in the editor to set top
        // vertical alignment instead of calling an alignment method.
        viewBinding.ivFill.click {
            viewBinding.ivLeft.isSelected = false
            viewBinding.ivRight.isSelected = false
            viewBinding.ivCentre.isSelected = false
            viewBinding.ivFill.isSelected = true

            viewBinding.richEditor.evaluateJavascript("RE.setVerticalAlign(\"top\");", null)
        }

        // Opens the picker with the colour of the currently selected background entry. In the
        // callback, selections are reset, fully opaque entries are rebuilt unselected with the
        // grey stroke, and the picked colour is then either matched against existing entries or
        // appended as a new entry.
        viewBinding.llBGColor.click {
            mActivity.selectColor(
                setOriginalColor = ColorUtil.parseColor(
                    tvBgColorList.firstOrNull { it.isSel }?.color ?: NPStringFog.decode("")
                ),
                isFontColor = false,
                isFully = true,
                isCanSetTextColor = true
            ) { color, isSetTextColor ->
                tvBgColorList.forEach { a -> a.isSel = false }
                // Entries are replaced rather than edited because the stroke and icon resources
                // are passed to the constructor. The replacement is built with isSel false.
                tvBgColorList.forEachIndexed { i, a ->
                    if (a.alpha == 255) {
                        tvBgColorList[i] = ColorBeans(
                            false,
                            a.color,
                            R.drawable.shape_r20_stroke1_gray_light,
                            R.drawable.icon_select_color
                        )
                    }
                }
                // For example, a picked colour of 0x80FF0000 has alpha 128, so it is formatted
                // with alpha and matched against the existing entries instead of being appended.
                val alpha = Color.alpha(color)

                val colorS = color.toWebColor(alpha = alpha < 255)

                // A translucent pick selects each entry whose web colour string equals colorS,
                // with a blue stroke. An opaque pick appends a new selected entry, so the list
                // grows by one on each opaque pick.
                if (alpha < 255) {
                    for (i in tvBgColorList.indices) {
                        val a = tvBgColorList[i]
                        if (a.color == colorS) {
                            tvBgColorList[i] = ColorBeans(
                                true,
                                a.color,
                                R.drawable.shape_r20_stroke1_blue,
                                R.drawable.icon_select_color
                            )
                        }
                    }
                } else {
                    tvBgColorList.add(
                        ColorBeans(
                            strokeDrawableResId = R.drawable.shape_r20_stroke1_gray_light,
                            iconDrawableResId = R.drawable.icon_select_color,
                            color = colorS,
                            isSel = true
                        )
                    )
                }

                // The colour is applied to the editor only when the picker did not report
                // isSetTextColor.
                if (!isSetTextColor) {
                    viewBinding.richEditor.setTextBackgroundColor(color)
                }
            }
        }

        // Mirrors the background picker above but updates tvColorList and the editor's text
        // colour.
        viewBinding.llTxtColor.click {
            mActivity.selectColor(
                setOriginalColor = ColorUtil.parseColor(
                    tvColorList.firstOrNull { it.isSel }?.color ?: NPStringFog.decode("")
                ),
                isFontColor = true,
                isFully = true,
                isCanSetTextColor = true
            ) { color, isSetTextColor ->
                tvColorList.forEach { a -> a.isSel = false }
                tvColorList.forEachIndexed { i, a ->
                    if (a.alpha == 255) {
                        tvColorList[i] = ColorBeans(
                            false,
                            a.color,
                            R.drawable.shape_r20_stroke1_gray_light,
                            R.drawable.icon_select_color
                        )
                    }
                }
                val alpha = Color.alpha(color)

                val colorS = color.toWebColor(alpha = alpha < 255)

                if (alpha < 255) {
                    for (i in tvColorList.indices) {
                        val a = tvColorList[i]
                        if (a.color == colorS) {
                            tvColorList[i] = ColorBeans(
                                true,
                                a.color,
                                R.drawable.shape_r20_stroke1_blue,
                                R.drawable.icon_select_color
                            )
                        }
                    }
                } else {
                    tvColorList.add(
                        ColorBeans(
                            strokeDrawableResId = R.drawable.shape_r20_stroke1_gray_light,
                            iconDrawableResId = R.drawable.icon_select_color,
                            color = colorS,
                            isSel = true
                        )
                    )
                }

                if (!isSetTextColor) {
                    viewBinding.richEditor.setTextColor(color)
                }
            }
        }

        // The editor starts with the first palette colour as its text colour and background 0,
        // which is fully transparent in ARGB.
        viewBinding.richEditor.setTextColor(ColorUtil.parseColor(tvColorList.get(0).color))
        viewBinding.richEditor.setTextBackgroundColor(0)
        viewBinding.richEditor.focusEditor()
        viewBinding.ivLeft.isSelected = true
        viewBinding.richEditor.setAlignLeft()
        viewBinding.tvStyle.text = NPStringFog.decode("")
        viewBinding.richEditor.setEditorFontSize(15)
        viewBinding.richEditor.setEditorFontColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.richEditor.setEditorBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.richEditor.setPlaceholder(getString(rdc.l161.R.string.五万字以内选中文字即可编辑颜色))
        // mInputContent only ever holds accepted content. When the text goes over 50000
        // characters, the editor is reset to the last accepted value and a toast reports the
        // limit.
        viewBinding.richEditor.setOnTextChangeListener {
            this@TuiDanPushFragment.apply {
                if (it.length > 50000) {
                    viewBinding.richEditor.clearFocusEditor()
                    viewBinding.richEditor.setHtml(mInputContent)
                    ToastUtils.showLong(rdc.l161.R.string.内容最多输入50000个汉字)
                    return@setOnTextChangeListener
                } else {
                    mInputContent = it
                }
            }
        }

        // The keyboard callback keeps isKeyOpen in sync and swaps the layout. While the keyboard
        // is visible, the bet button is hidden and the bottom padding removed; when it closes, the
        // editor loses focus and 54dp of padding makes room for the button again.
        mActivity.extKeyBoard { _, _, visibleBottomHeight ->
            isKeyOpen = (visibleBottomHeight > 0)

            if (visibleBottomHeight > 0) {
                viewBinding.nsv.setPadding(0,0,0,0)
                viewBinding.tvBet.gone()
            } else {
                viewBinding.richEditor.clearFocusEditor()
                viewBinding.nsv.setPadding(0,0,0,54.dp2px())
                viewBinding.tvBet.visible()
            }
        }

        viewBinding.tvBet.pressEffectAlpha()
        // Starts the bet-then-publish sequence.
        viewBinding.tvBet.click {
            goStep1Bet()
        }

        // Runs last, after the adapter has been registered and attached, so the rate beans are
        // bound as soon as they are set.
        fillConfigData()
    }

    /**
     *
     * 最后会走到 mViewModel.requestTuiDanPush()
     * 此处也会处理 自己跟投的逻辑，会区分所有类型的单子
     */
    private fun goStep1Bet() {
        // 若之前投注成功
        if (!mSucOrderNo.isNullOrBlank()) {
            // 有订单号，直接走 发布 逻辑
            goStep2Push(mMatchIds)
            // Returning here means a retry after a publish failure reuses the stored order number
            // and does not place the stake a second time.
            return
        }

        // Each branch starts a bet whose success callback stores mSucOrderNo and calls
        // goStep2Push. For types 1, 3 and 4 the result arrives through the observers registered in
        // addListener.
        when (mTypePush) {
            1 -> {
                // 竞彩足球投注
                mDataSMG?.let { mViewModelSmg.sportOrderBet(it.toMutableMap()) }
            }

            2 -> {
                // 体育--滚球--多串投注
                val cb: (DataState<ObBetResultBean>) -> (Unit) = {
                    when (it) {
                        is DataState.Start -> {
                            // The in-play callback is handed to whichever screen can place the
                            // bet, so its results arrive here instead of through a LiveData.
                            showLoadingDialog()
                        }

                        is DataState.SuccessRefresh -> {
                            it.data?.apply {
                                // A response with no series orders counts as a single bet. For
                                // example, 3 detail rows give a single, total, 3, bets label.
                                val isSingle = this.seriesOrderRespList.isNullOrEmpty()
                                this@TuiDanPushFragment.单串注数显示 = if (isSingle) {
                                    xmlToString(rdc.l161.R.string.单关) + " " + xmlToString(rdc.l161.R.string.共) + "" + "${orderDetailRespList.size}" + xmlToString(rdc.l161.R.string.注)
                                } else {
                                    xmlToString(rdc.l161.R.string.串关) + " " +
                                            (this.seriesOrderRespList?.mapNotNull { it.seriesValue }
                                                ?.joinToString(separator = NPStringFog.decode("")) ?: "")
                                }

                                // Order numbers are joined into one string. goStep2Push splits it
                                // again to fill betCounts.
                                this@TuiDanPushFragment.mSucOrderNo = if (isSingle) {

                                    this.orderDetailRespList.mapNotNull { it.orderNo }.toList()
                                        .joinToString(separator = NPStringFog.decode(""))
                                } else {
                                    this.seriesOrderRespList?.mapNotNull { it.orderNo }?.toList()
                                        ?.joinToString(separator = NPStringFog.decode("")) ?: NPStringFog.decode("")
                                }

                                // Stored so that a retry through the early return in goStep1Bet
                                // sends the same match ids again.
                                this@TuiDanPushFragment.mMatchIds = this.matchIds

                                goStep2Push(mMatchIds)
                            }
                        }

                        is DataState.FailRefresh -> {
                            hideLoadingDialog()
                            it.exc?.message?.let { m ->
                                if (m.isNullOrBlank()) return@let
                                if (AppUtils.isAppForeground()) {
                                    val msg = m.toString().lowercase()
                                    if (msg == NPStringFog.decode("") || m.toString()
                                            .contains(NPStringFog.decode("")) || m.toString()
                                            .contains(NPStringFog.decode(""))
                                    ) {
                                        return@let
                                    }
                                    ToastUtils.cancel()
                                    ToastUtils.make()
                                        .setGravity(Gravity.CENTER, 0, 0)
                                        .show(m)
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // 检索可调 滚球--多串 投注的页面， 有就直接调
                val act1 =
                    ActivityUtils.getActivityList().firstOrNull { it is ObSportDetailActivity } as? ObSportDetailActivity
                // The screens are looked up in the running activity list. The when block below
                // uses the first match in this order: ObSportDetailActivity,
                // LiveSportDetailActivity, SportFavoriteFragment3, then MainActivity3.
                val act2 =
                    ActivityUtils.getActivityList().firstOrNull { it is LiveSportDetailActivity } as? LiveSportDetailActivity
                val act3 =
                    ActivityUtils.getActivityList().firstOrNull { it is FragmentParentActivity && it.currentFragment is SportFavoriteFragment3 } as? FragmentParentActivity
                val fra3 = act3?.currentFragment as? SportFavoriteFragment3
                val act5 =
                    ActivityUtils.getActivityList().firstOrNull { it is MainActivity3 } as? MainActivity3

                // Only one screen receives the callback because each branch returns. When none is
                // found, no bet is placed and the method only logs.
                when {
                    act1 != null -> {
                        act1.goBetSportByTuiDan(cb)
                        return
                    }

                    act2 != null -> {
                        act2.goBetSportByTuiDan(cb)
                        return
                    }

                    fra3 != null -> {
                        fra3.goBetSportByTuiDan(cb)
                        return
                    }

                    act5 != null -> {
                        act5.goBetSportByTuiDan(cb)
                        return
                    }
                }
                // The log line is written only when the decoded text is not blank.
                val log = NPStringFog.decode("")
                if (log.isNotBlank()) {
                    AppConfig.logE(log)
                }
            }

            // Types 3 and 4 place the bet the same way. A null list is replaced by an empty one.
            3 -> {
                // 香港六彩投注
                mViewModelCp.goBet(mData6H ?: arrayListOf())
            }

            4 -> {
                // 新澳六彩投注
                mViewModelCp.goBet(mData6H ?: arrayListOf())
            }
        }
    }

    /**
     * Second step. It reads the selected commission rate, the privacy tab, the follow amount and
     * the editor content, derives the type-specific fields, and sends them with mSucOrderNo to
     * requestTuiDanPush.
     */
    private fun goStep2Push(list: List<String>?) {
        // The loading dialog shown here is hidden by the 推单发布结果 observer on success or failure.
        showLoadingDialog()
        // This is null if no rate bean is selected, and rewardPer then falls back to 0.0.
        val commissionRateBean = multiTypeAdapter.items.firstOrNull {
            (it is TuiDanCommissionRateBean) && it.isSel
        } as? TuiDanCommissionRateBean

        // Privacy code: the second tab gives 1; the first tab gives 4 for lottery pushes and 2
        // otherwise; the third tab, or no selection, gives 3.
        val ratePer = if (viewBinding.tvType2.isSelected) {
            1
        } else {
            if (viewBinding.tvType1.isSelected) {
                if (mTypePush == 3 || mTypePush == 4) 4 else 2
            } else {
                3
            }
        }

        // Only lottery pushes send a follow amount, converted by the current coin type's typeRate.
        // For example, 100 entered with typeRate 4 gives 25.0. Sport pushes send null.
        val buyMoney = when (mTypePush) {
            2 -> null
            1 -> null

            3, 4 -> {
                val inputWin = viewBinding.etFollowAmount.text.trim().toString().toDoubleMy()

                // A zero entry sends 0.0 directly and skips the division.
                if (inputWin == 0.0) {
                    0.0
                } else {
                    // The default coin type is used when no coin type has been published yet.
                    val rate = AppBaseLiveData.coinTypeLiveData.value
                        ?: CoinTypeManager.getDefaultCoinType()

                    (inputWin / rate.typeRate).to5pointDown().delEnd0().toDoubleMy()
                }
            }
            else -> null
        }


        // Content that starts with the checked prefix is sent unchanged. Otherwise each occurrence
        // of the searched text is replaced by a line break.
        val content = if (mInputContent.startsWith(NPStringFog.decode(""))) {
            mInputContent
        } else {
            mInputContent.replace(NPStringFog.decode(""), "\n")
        }

        // Converts the displayed percentage back into a fraction, for example 5 becomes 0.05.
        val rewardPer = (commissionRateBean?.rate?.replace(NPStringFog.decode(""), "")?.toDoubleMy() ?: 0.0) / 100

        // Maps the push type to the lottery or series id the server expects. Types outside 1 to 4
        // send the decoded default.
        val orderLotteryType = when(mTypePush) {
            1 -> {
                GameSeriesType._竞彩足球.id
            }

            2 -> {
                AppConfig.SPORT_IN_PLAY_TYPE.id
            }

            3 -> {
                CpEnumType._香港6H.id
            }

            4 -> {
                CpEnumType._新澳门6H.id
            }

            else -> {
                NPStringFog.decode("")
            }
        }

        // Sport pushes send the label built at bet time. Lottery pushes send the first bet's
        // issue, formatted as 第N期 for simplified Chinese and as the localized word plus the issue
        // otherwise.
        val lotteryName = when(mTypePush) {
            1 -> {
                this.单串注数显示
            }

            2 -> {
                this.单串注数显示
            }

            3 -> {
                if (DateUtil.isZH_CN()) {
                    "第${mData6H?.firstOrNull()?.issue ?: NPStringFog.decode("")}期"
                } else {
                    xmlToString(rdc.l161.R.string.期) + " " + (mData6H?.firstOrNull()?.issue ?: NPStringFog.decode(""))
                }
            }

            4 -> {
                if (DateUtil.isZH_CN()) {
                    "第${mData6H?.firstOrNull()?.issue ?: NPStringFog.decode("")}期"
                } else {
                    xmlToString(rdc.l161.R.string.期) + " " + (mData6H?.firstOrNull()?.issue ?: NPStringFog.decode(""))
                }
            }
            else -> {
                NPStringFog.decode("")
            }
        }

        // Only in-play pushes send betCounts, which is the list of order numbers split from
        // mSucOrderNo.
        val betCount = when(mTypePush) {
            1 -> {
                null
            }

            2 -> {
                mSucOrderNo.split(NPStringFog.decode(""))
            }

            else -> {
                null
            }
        }

        // Odds ratio: type 1 divides the maximum win by the stake, and the other types add the
        // stake back first. With a stake of 100 and a maximum win of 250, type 1 gives 2.5 and the
        // others give 3.5.
        val ppRate = when(mTypePush) {
            1 -> {
                mMaxWinMoney / mInputMoney
            }

            else -> {
                (mMaxWinMoney + mInputMoney) / mInputMoney
            }
        }.to3pointDown()

        // matchIds is sent only when non-empty. The null and empty cases both become null.
        mViewModel.requestTuiDanPush(TuiDanPushOrderBean(
            orderNos = mSucOrderNo,
            ratePer = ratePer,
            title = content,
            rewardPer = rewardPer,
            orderLotteryType = orderLotteryType,
            lotteryName = lotteryName,
            betCounts = betCount,
            ppRate = ppRate.toDoubleMy(),
            paybackAmount = mMaxWinMoney,
            orderAmount = mInputMoney,
            buyMoney = buyMoney,
            matchIds = if (list.isNullOrEmpty()) { null } else { list }
        ))
    }

    /**
     * The rich editor is destroyed after the parent's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.richEditor.destroy()
    }

    /**
     * Returns a new list on each call, so the two colour fields never share entries. The first
     * entry starts selected, and one entry uses the grey stroke with the dark icon while the
     * others use no stroke and the white icon.
     */
    private fun getColorList(): MutableList<ColorBeans> {
        return arrayListOf(
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = true,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = R.drawable.shape_r20_stroke1_gray_light,
                iconDrawableResId = R.drawable.icon_select_color
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),

            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),

            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
            ColorBeans(
                color = NPStringFog.decode(""),
                isSel = false,
                strokeDrawableResId = 0,
                iconDrawableResId = R.drawable.icon_select_color_white
            ),
        )
    }

    /**
     * Launch helpers and argument keys. The three public start functions each choose which payload
     * reaches the private startFragment, and lazyInit reads the same keys back.
     */
    companion object {
        /**
         * The same key constants are used by startFragment to write the bundle and by lazyInit to
         * read it, so changing one changes both.
         */
        private const val INTENT_KEY_IS_SPORT = ""
        private const val INTENT_KEY_6H_DATA = ""
        private const val INTENT_KEY_SMG_DATA = ""
        private const val INTENT_KEY_MONEY_INPUT = ""
        private const val INTENT_KEY_MONEY_MAX_WIN = ""

        /**
         * Guards run in order: maintenance, this fragment already on top, then the two-second
         * throttle. mLastOpenTime is updated only after the first two guards pass, so a refused
         * open does not restart the wait.
         */
        private fun startFragment(
            context: Context,
            inputMoney: Double,
            maxWinMoney: Double,
            isSport: Boolean = false,
            list6H: List<BetsDataBean>? = null,
            mapSMG: Map<String, Any>? = null) {

            // During maintenance, a toast is shown and nothing opens.
            if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
                xmlToast(rdc.l161.R.string.维护中)
                return
            }

            // Stops a second copy from opening over a FragmentParentActivity that already hosts
            // this fragment.
            if (ActivityUtils.getTopActivity() is FragmentParentActivity &&
                (ActivityUtils.getTopActivity() as FragmentParentActivity)
                    .mFragmentName == TuiDanPushFragment::class.java.name) {
                return
            }

            // For example, a second call 1500 ms after an accepted one is ignored, while a call at
            // 2000 ms or later opens again.
            if ((System.currentTimeMillis() - mLastOpenTime) < 2000) {
                // 2秒内避免多次打开
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            // The fragment is hosted by FragmentParentActivity, and the bundle fills arguments for
            // lazyInit.
            FragmentParentActivity.startFragment(
                context,
                TuiDanPushFragment::class.java,
                bundle = Bundle().apply {
                    this.putDouble(INTENT_KEY_MONEY_INPUT, inputMoney)
                    this.putDouble(INTENT_KEY_MONEY_MAX_WIN, maxWinMoney)
                    // Empty lists and maps are not written, so lazyInit falls through to the next
                    // payload check.
                    if (!list6H.isNullOrEmpty()) {
                        this.putString(INTENT_KEY_6H_DATA, GsonUtils.toJson(list6H))
                    }
                    if (!mapSMG.isNullOrEmpty()) {
                        this.putString(INTENT_KEY_SMG_DATA, GsonUtils.toJson(mapSMG))
                    }
                    // The sport flag is always written. lazyInit only checks it when neither
                    // payload is present.
                    this.putBoolean(INTENT_KEY_IS_SPORT, isSport)
                })
        }

        /**
         * Lives in the companion, so the throttle applies to every call to startFragment in the
         * process.
         */
        private var mLastOpenTime: Long = 0L

        /**
         * Opens a type 1 push that carries the map payload.
         */
        fun startFragmentBySmg(context: Context, inputMoney: Double, maxWinMoney: Double, mapSMG: Map<String, Any>) {
            startFragment(context, inputMoney, maxWinMoney, mapSMG = mapSMG)
        }

        /**
         * Opens a type 3 or 4 push. The first bet's lotteryId decides which one when the fragment
         * starts.
         */
        fun startFragmentBy6H(context: Context, inputMoney: Double, maxWinMoney: Double, list6H: List<BetsDataBean>) {
            startFragment(context, inputMoney, maxWinMoney, list6H = list6H)
        }

        /**
         * Opens a type 2 in-play push. The bet itself is later placed through whichever sport
         * screen goStep1Bet finds.
         */
        fun startFragmentBySport(context: Context, inputMoney: Double, maxWinMoney: Double) {
            startFragment(context, inputMoney, maxWinMoney, isSport = true)
        }
    }
}
