/*
 * Shows one plan's detail page, found by a plan id taken from the launching Intent, as a single
 * MultiTypeAdapter list in which each item class (user header, order description, hide section,
 * comment count, comments, empty and bottom markers) has its own binder. TuiDanViewModel runs the
 * requests, and registerObserve turns each of its LiveData streams into a full replacement or a
 * local patch of multiTypeAdapter.items. The bottom comment box keeps its reply target in two
 * places, the etInput tag and the highlighted prefix in mAtInfo, and sendComment reads the tag. A
 * bottom sheet for entering a follow amount is built on first use and then reused, with
 * checkSubmit and goBetFollow checking the amount. The follow-result observer is registered with
 * observeForever in initContentView and must be removed again in onDestroy.
 */
package com.alnonia.module_member.tuidan

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBottomBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentEmptyBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentSizeBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailHideBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanSendCommentBean
import com.alnonia.module_member.comm.CommBindTitleActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.ActivityTuidanDetailBinding
import com.alnonia.module_member.databinding.LayoutBottomFollowBetBinding
import com.alnonia.module_member.item.tuidan.TuiDanDetailCommentBottomItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailCommentEmptyItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailCommentItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailCommentTitleItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailDesItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailHideItem
import com.alnonia.module_member.item.tuidan.TuiDanDetailUserItem
import com.alnonia.module_member.livedata.TuiDanLiveData
import com.alnonia.module_member.personal.dto.UserInfoDTO
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import com.alnonia.module_member.user.GreatGodHomeFragment
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.MyDialogUtils
import com.alnonia.module_member.utils.SpanUtils
import com.alnonia.module_member.utils.TuiDanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.mActivity
import rdc.live.common.ext.mContext
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.setInputMoneyType
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.ext.delEnd0
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.MyString
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * Uses viewBinding, titleText and mLoadingDialog, which are not declared in this class, and fills
 * the screen from the initContentView override.
 */
class TuiDanDetailActivity : CommBindTitleActivity<ActivityTuidanDetailBinding>() {

    companion object {

        private const val INTENT_KEY_PLAN_ID = ""

        /**
         * Checks in order before opening the screen: while the maintenance pair's first value is
         * true only a toast is shown, and a logged-out user is sent to login instead; otherwise
         * the plan id goes into an Intent extra, and initContentView fills mPlanId from an extra.
         */
        fun startActivity(context: Context, planId: String) {
            // A null LiveData value or pair compares unequal to true, so an unloaded maintenance
            // flag lets the screen open.
            if (AppWeihuLiveData.isInMaintenanceTuiDan.value?.first == true) {
                R.string.维护中.xmlToast()
                return
            }
            if (UserManager.isLogin().not()) {
                UIUtils.openLoginActivity()
                return
            }
            val intent = Intent(context, TuiDanDetailActivity::class.java)
            intent.putExtra(
                NPStringFog.decode(""),
                planId
            )
            context.startActivity(intent)
        }
    }

    /**
     * Holds everything the page shows; many handlers find their data by taking the first item of a
     * class (UserInfoDTO, TuiDanOrderListBean, TuiDanDetailHideBean), so those lookups give null
     * until the first successful detail load fills the list.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Filled once in initContentView and passed to every detail, comment and reply request.
     */
    var mPlanId = NPStringFog.decode("")

    private val mViewModelTuiDan by lazy {
        TuiDanViewModel()
    }

    /**
     * Stays null until initBottomFollowBetDialog runs, which is why checkSubmit and the
     * follow-failure toast reach it only through safe calls.
     */
    private var bindingFollowBet: LayoutBottomFollowBetBinding? = null
    /**
     * A non-null value means the sheet is already built; showFollowBetDialog builds it only while
     * this is null.
     */
    var mBottomFollowBetDialog: BottomSheetDialog? = null

    /**
     * Registered with observeForever, so it receives follow results sent from any screen: on
     * apiSuc it sets hasFollowed on the UserInfoDTO whose guruId equals followUid and redraws the
     * list, and it dismisses the loading dialog only when fromTag is this class name, the tag that
     * itemFollowClick passes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val foreverObserver: MyObserver<TuiDanFollowUserResultBean> =
        MyObserver(success = {
            if (it.apiSuc) {
                val originUserInfoDTO =
                    multiTypeAdapter.items.firstOrNull { item ->
                        item is UserInfoDTO && item.guruId == it.followUid
                    } as? UserInfoDTO
                originUserInfoDTO?.apply {
                    hasFollowed = it.isAddFollow
                    multiTypeAdapter.notifyDataSetChanged()
                }
            }
            if (it.fromTag == TuiDanDetailActivity::class.java.name) {
                mLoadingDialog?.dismiss()
            }
        })

    /**
     * Builds the follow-bet sheet once: inflates its binding through a factory method looked up by
     * reflection, pairs the number pad with etMoneyInput2, fills coin, balance and four quick
     * amounts, and stores both the binding and the dialog in fields for later calls.
     */
    @SuppressLint("")
    private fun initBottomFollowBetDialog() {
        val binding =
            LayoutBottomFollowBetBinding::class.java
                .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
                .invoke(null, layoutInflater) as LayoutBottomFollowBetBinding
        // The pad gets the same field as mEditText further down, so both keys and quick buttons
        // edit etMoneyInput2.
        binding.numKeyView.disableShowSoftInput(binding.etMoneyInput2)
        bindingFollowBet = binding
        binding.etMoneyInput2.setText(NPStringFog.decode(""))

        // Falls back to a fresh CoinTypeBean when no coin type is loaded, so loadIcon always
        // receives a bean.
        val bean = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeBean()
        CoinUtils.loadIcon(binding.ivMoney, bean)
        binding.ivClose.pressEffectAlpha()
        binding.ivCloseKeyBoard.pressEffectAlpha()
        binding.tvInput11.pressEffectAlpha()
        binding.tvInput22.pressEffectAlpha()
        binding.tvInput33.pressEffectAlpha()
        binding.tvInput44.pressEffectAlpha()
        binding.ivAddWallet.pressEffectAlpha()
        binding.ivClose.click {
            mBottomFollowBetDialog?.dismiss()
        }
        binding.ivAddWallet.click {
        }
        binding.ivCloseKeyBoard.click {
            bindingFollowBet?.numKeyView?.gone()
        }

        binding.tvCoin2.text =
            AppBaseLiveData.coinTypeLiveData.value?.name
                ?: CoinTypeManager.getDefaultCoinType().name
        // This balance is shown at build time; showFollowBetDialog writes it again on every
        // opening because the sheet is reused.
        binding.tvBalance1.text = MoneyShowUtils2.getShowMoney3(AppLiveData.transBalance)
        // The stored hot-key string holds the quick amounts in button order; with two stored
        // values, the third and fourth buttons read padding entries.
        val splitHotKeyMoney2 = MMkvUtils.getHotKeyMoney().split(NPStringFog.decode("")) + List(4) { "" } // an index past the end reads as empty
        binding.tvInput11.text = MyString.valueOf(splitHotKeyMoney2[0]).delEnd0()
        binding.tvInput22.text = MyString.valueOf(splitHotKeyMoney2[1]).delEnd0()
        binding.tvInput33.text = MyString.valueOf(splitHotKeyMoney2[2]).delEnd0()
        binding.tvInput44.text = MyString.valueOf(splitHotKeyMoney2[3]).delEnd0()

        // Quick buttons add their own label to the current amount instead of replacing it: 50
        // typed plus a 100 button gives a sum of 150, passed through MyString.valueOf before it is
        // written back; setDefaultNum is then called on the pad.
        binding.tvInput11.click {
            var etMoneyInput2Str = binding.etMoneyInput2.text.toString().trim()
            etMoneyInput2Str =
                MyString.valueOf(etMoneyInput2Str.toDoubleMy() + binding.tvInput11.text.toString()
                    .trim().toDoubleMy()).toString()
            binding.etMoneyInput2.setText(etMoneyInput2Str)
            binding.numKeyView.setDefaultNum()
        }

        // Same additive rule as the first quick button, using this button's label.
        binding.tvInput22.click {
            var etMoneyInput2Str = binding.etMoneyInput2.text.toString().trim()
            etMoneyInput2Str =
                MyString.valueOf(etMoneyInput2Str.toDoubleMy() + binding.tvInput22.text.toString()
                    .trim().toDoubleMy()).toString()
            binding.etMoneyInput2.setText(etMoneyInput2Str)
            binding.numKeyView.setDefaultNum()
        }

        // Same additive rule, third quick amount.
        binding.tvInput33.click {
            var etMoneyInput2Str = binding.etMoneyInput2.text.toString().trim()
            etMoneyInput2Str =
                MyString.valueOf(etMoneyInput2Str.toDoubleMy() + binding.tvInput33.text.toString()
                    .trim().toDoubleMy()).toString()
            binding.etMoneyInput2.setText(etMoneyInput2Str)
            binding.numKeyView.setDefaultNum()
        }

        // Same additive rule, fourth quick amount.
        binding.tvInput44.click {
            var etMoneyInput2Str = binding.etMoneyInput2.text.toString().trim()
            etMoneyInput2Str =
                MyString.valueOf(etMoneyInput2Str.toDoubleMy() + binding.tvInput44.text.toString()
                    .trim().toDoubleMy()).toString()
            binding.etMoneyInput2.setText(etMoneyInput2Str)
            binding.numKeyView.setDefaultNum()
        }

        // Pad wiring: the max key writes the whole transBalance into the field, the clear key
        // empties it, and the bet key hands the trimmed text to goBetFollow, which does the final
        // checks.
        binding.numKeyView.mEditText = binding.etMoneyInput2
        binding.numKeyView.mCallMax = {
            binding.etMoneyInput2.setText(AppLiveData.transBalance.toString())
        }
        binding.numKeyView.mCallClear = {
            binding.etMoneyInput2.setText("")
        }
        binding.numKeyView.mCallBet = {
            goBetFollow(binding.etMoneyInput2.text.toString().trim())
        }
        // Validation is debounced by 200 ms on the activity lifecycle, so a quick burst of edits
        // ends in one checkSubmit call with the last text.
        binding.etMoneyInput2.onDebounceTextChanges(
            (mContext as AppCompatActivity).lifecycle,
            200
        ) {
            checkSubmit(it)
        }

        binding.etMoneyInput2.setInputMoneyType(0, 15)
        binding.etMoneyInput2.doAfterTextChanged {
        }

        // Built with a full-screen Material dialog theme; the window background is replaced by the
        // black_70 color and the sheet is set to STATE_EXPANDED so it opens at full height rather
        // than at a peek height.
        val dialog = BottomSheetDialog(
            mContext,
            android.R.style.Theme_Material_DialogWhenLarge_NoActionBar
        )

        dialog.apply {
            setOnDismissListener {
            }
            setCanceledOnTouchOutside(true)
            setContentView(binding.root)
            window?.run {
                setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Kept so showFollowBetDialog and the follow-result observer can show and dismiss the same
        // sheet.
        mBottomFollowBetDialog = dialog
    }

    /**
     * Checks and posts a comment or reply; replayBean is the etInput tag, a
     * TuiDanDetailCommentBean when replying and null for a top-level comment. Checks run in order
     * (follower-only rule, VIP level, request in flight), and any failure shows a message and
     * returns before the view model is called.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun sendComment(commentContent: String, replayBean: Any?) {
        val userInfoDTO =
            multiTypeAdapter.items.firstOrNull { it is UserInfoDTO } as? UserInfoDTO
        // True only when the plan author's guruId is the current uid; the author skips both the
        // follower and the VIP checks below.
        val isSelf = userInfoDTO?.guruId?.let { it == UserManager.uid } ?: false
        // The follower-only rule is a string flag in the 大神配置信息 config compared against a fixed
        // value.
        val onlyFollower = AppBaseLiveData.大神配置信息.value?.onlyFollower == NPStringFog.decode("")
        if (onlyFollower) {
            // The user counts as a follower only if their uid is in followUserList of the list's
            // TuiDanDetailHideBean; with no such bean or list, isFollow stays false.
            var isFollow = false
            val tuiDanDetailHideBean = multiTypeAdapter.items.firstOrNull { it is TuiDanDetailHideBean } as? TuiDanDetailHideBean
            tuiDanDetailHideBean?.let { tuiDanDetailHideBean ->
                tuiDanDetailHideBean.followUserList?.run {
                    if (this.any { it.memberId == UserManager.uid }) {
                        isFollow = true
                    }
                }
            }
            if (isFollow.not() && isSelf.not()) {
                R.string.跟单用户才能评论.xmlToast()
                return
            }
        }

        // The level check is strict: with commentVipLevel 2 a level-2 user is refused and a
        // level-3 user may post; a missing config gives 0, and missing user info also gives 0, so
        // such a user is refused unless they are the author.
        val commentVipLevel = AppBaseLiveData.大神配置信息.value?.commentVipLevel?.toIntMy() ?: 0
        val vipLevelLocal = UserManagerApp.myInfoData?.vipLevel ?: 0
        if (vipLevelLocal <= commentVipLevel && isSelf.not()) {
            // The required level is formatted into the message, which is shown centered only while
            // the app is in the foreground and only if it passes a lowercase comparison and two
            // substring checks against fixed values.
            val toastString = String.format(R.string.需要等级S才能评论.xmlToString(), commentVipLevel)
            if (toastString.isNotBlank() && AppUtils.isAppForeground()) {
                if (toastString.lowercase() != NPStringFog.decode("")
                    && toastString.contains(NPStringFog.decode("")).not()
                    && toastString.contains(NPStringFog.decode("")).not()
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastString)
                }
            }
            return
        }
        // While an earlier send is still in Start state, a new tap only shows the wait message and
        // the loading dialog and sends nothing.
        if (mViewModelTuiDan.推单评论结果.value is DataState.Start) {
            R.string.正在请求请稍等.xmlToast()
            mLoadingDialog?.show()
            return
        }

        // Replies always hang under a top-level comment: replying to one with a blank parentId
        // uses its own id, replying to a child uses the child's parentId, and a new top-level
        // comment gets an empty replayId.
        var replayId = if (replayBean is TuiDanDetailCommentBean) {
            if (replayBean.parentId.isNullOrBlank() || replayBean.parentId == "") {
                replayBean.id ?: NPStringFog.decode("")
            } else {
                replayBean.parentId
            }
        } else {
            ""
        }

        // These four parent fields copy the replied-to author's avatar, id, name and nickname from
        // replayBean and stay null for a top-level comment.
        val parentMemberAvatar = if (replayBean is TuiDanDetailCommentBean) {
            replayBean.avatar
        } else {
            null
        }
        val parentMemberId = if (replayBean is TuiDanDetailCommentBean) {
            replayBean.memberId
        } else {
            null
        }
        val parentMemberName = if (replayBean is TuiDanDetailCommentBean) {
            replayBean.memberName
        } else {
            null
        }
        val parentMemberNickName = if (replayBean is TuiDanDetailCommentBean) {
            replayBean.nickname
        } else {
            null
        }

        // The guruId sent comes from the list's TuiDanOrderListBean, not from UserInfoDTO; the
        // arguments are positional, and one is picked only by whether replayBean is null.
        val tuiDanOrderListBean =
            multiTypeAdapter.items.firstOrNull { it is TuiDanOrderListBean } as? TuiDanOrderListBean
        val binBean = TuiDanSendCommentBean(
            tuiDanOrderListBean?.guruId ?: NPStringFog.decode(""),
            commentContent,
            mPlanId,
            replayId,
            if (replayBean != null) {
                NPStringFog.decode("")
            } else {
                NPStringFog.decode("")
            },
            UserManager.myLoginBean?.nickname,
            UserManagerApp.myInfoData?.avatar,
            parentMemberAvatar,
            parentMemberId,
            parentMemberName,
            parentMemberNickName,
            UserManagerApp.myInfoData?.let {
                it.vipLevel.toString()
            },
        )
        // The result comes back through 推单评论结果, which registerObserve uses to clear reply mode and
        // patch the list.
        mViewModelTuiDan.sendComment(binBean)
    }

    /**
     * Written by the keyboard callback in initContentView; dispatchTouchEvent reads it to decide
     * whether to take over touches.
     */
    private var isKeyOpen: Boolean = false

    /**
     * Acts only on ACTION_DOWN while isKeyOpen: if isTouchViewOut is false for ivSend, the
     * keyboard is hidden and ivSend is clicked in code; otherwise, if isTouchViewOut is true for
     * clBottom, only the keyboard is hidden. Both cases return true, so that touch never reaches
     * the views; every other event goes to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ACTION_MASK strips the pointer index bits; a null event maps to 0, but the ev != null
        // check keeps it out of the branch.
        val action = (ev?.action ?: 0) and MotionEvent.ACTION_MASK
        if (ev != null && isKeyOpen) {
            if (action == MotionEvent.ACTION_DOWN) {
                if (!isTouchViewOut(viewBinding.ivSend, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    viewBinding.ivSend.performClick()
                    return true
                } else if (isTouchViewOut(viewBinding.clBottom, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Setup order: the follow observer and mPlanId first, all item binders before the adapter is
     * attached, registerObserve before the first orderDetail call at the end.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initContentView() {
        titleText = R.string.推单详情.xmlToString()
        // observeForever is not bound to this lifecycle, so onDestroy has to remove the observer.
        TuiDanLiveData.tuiDanFollowUserLiveData.observeForever(foreverObserver)

        // A missing Intent or extra falls back to a fixed value.
        mPlanId = intent?.getStringExtra(NPStringFog.decode("")) ?: NPStringFog.decode("")

        multiTypeAdapter.register(
            UserInfoDTO::class.java,
            TuiDanDetailUserItem(
                itemClick = {
                    val tuiDanOrderListBean =
                        multiTypeAdapter.items.firstOrNull { it is TuiDanOrderListBean } as? TuiDanOrderListBean
                    val cpType = tuiDanOrderListBean?.smallPlayType
                    cpType?.run {
                        // Opens the author's page with a category picked from the order's
                        // smallPlayType: 1 for 是否是竞彩 or 是否是滚球 types, 2 for everything else (the
                        // two explicit 6H branches give 2 as well); nothing opens while the order
                        // bean or smallPlayType is null.
                        GreatGodHomeFragment.startFragment(
                            mContext,
                            it.guruId ?: NPStringFog.decode(""),
                            when {
                                TuiDanUtils.是否是竞彩(this) || TuiDanUtils.是否是滚球(this) -> {
                                    1//足球
                                }

                                this == CpEnumType._香港6H.id -> {
                                    2//香港六合彩
                                }

                                this == CpEnumType._新澳门6H.id -> {
                                    2//新澳门六合彩
                                }

                                else -> {
                                    2
                                }
                            }
                        )
                    }
                },
                itemFollowClick = {
                    if (TuiDanRepository.followTuiDanUser(
                            TuiDanDetailActivity::class.java.name,
                            it.guruId ?: NPStringFog.decode(""),
                            !it.hasFollowed
                        )
                    ) {
                        // The loading dialog is shown only when followTuiDanUser returns true; the
                        // request asks for the opposite of hasFollowed, and the class name passed
                        // as tag lets foreverObserver dismiss the dialog when the result arrives.
                        mLoadingDialog?.show()
                    }
                }
            )
        )
        // Follow-bet tap checks run in order: not logged in opens login, travel mode shows the
        // login-required dialog, the user's own order shows a toast, and only then is the sheet
        // shown.
        multiTypeAdapter.register(
            TuiDanOrderListBean::class.java,
            TuiDanDetailDesItem(
                onClickFollowBet = {
                    if (UserManager.isLogin()) {
                        if (UserManager.isTravelMode()) {
                            MyDialogUtils.showNeedLoginByTravel()
                            return@TuiDanDetailDesItem
                        }
                        if (it.guruId == UserManager.uid) {
                            R.string.不能跟单自己的订单.xmlToast()
                            return@TuiDanDetailDesItem
                        }
                        showFollowBetDialog(it)
                    } else {
                        UIUtils.openLoginActivity()
                    }
                }
            )
        )
        // Toggles selUser and redraws only that row when indexOf finds it in items, falling back
        // to a full redraw otherwise.
        multiTypeAdapter.register(
            TuiDanDetailHideBean::class.java,
            TuiDanDetailHideItem(
                itemClickHide = {
                    it.selUser = !it.selUser
                    val indexInfo =
                        multiTypeAdapter.items.indexOf(it)
                    if (indexInfo >= 0)
                        multiTypeAdapter.notifyItemChanged(indexInfo)
                    else
                        multiTypeAdapter.notifyDataSetChanged()
                }
            )
        )
        multiTypeAdapter.register(
            TuiDanDetailCommentSizeBean::class.java,
            TuiDanDetailCommentTitleItem()
        )
        // loadMoreChild sends the comment id and the id of its first current reply, and the page
        // lands in 更多二级评论数据; both reply taps put the input into reply mode for the tapped comment
        // and need a login.
        multiTypeAdapter.register(
            TuiDanDetailCommentBean::class.java,
            TuiDanDetailCommentItem(
                loadMoreChild = {
                    mViewModelTuiDan.loadMoreComment2(
                        mPlanId,
                        it.id ?: NPStringFog.decode(""),
                        it.reply.firstOrNull()?.id ?: NPStringFog.decode("")
                    )
                },
                onClickReply = {
                    if (UserManager.isLogin()) {
                        fillReplyInfo(it)
                        KeyboardUtils.showSoftInput(viewBinding.etInput)
                    } else {
                        UIUtils.openLoginActivity()
                    }
                },
                onClickReplyChild = {
                    if (UserManager.isLogin()) {
                        fillReplyInfo(it)
                        KeyboardUtils.showSoftInput(viewBinding.etInput)
                    } else {
                        UIUtils.openLoginActivity()
                    }
                }
            )
        )
        multiTypeAdapter.register(
            TuiDanDetailCommentEmptyBean::class.java,
            TuiDanDetailCommentEmptyItem()
        )
        multiTypeAdapter.register(
            TuiDanDetailCommentBottomBean::class.java,
            TuiDanDetailCommentBottomItem()
        )
        viewBinding.recyclerview.clearFlashing()
        viewBinding.recyclerview.adapter = multiTypeAdapter
        // The keyboard callback moves the bottom bar, the list and the bottom background up by the
        // same amount, so the input sits just above the keyboard. Example: root bottom at 2000 px
        // on screen, clBottom bottom at 1900 px and keyboard 800 px give translationY 2000 - 1900
        // - 800 = -900.
        extKeyBoard { heightDiff, visibleHeight, keyboardHeight ->
            isKeyOpen = keyboardHeight > 0
            if (keyboardHeight > 0) {
                val location1 = IntArray(2) { 0 }
                val location2 = IntArray(2) { 0 }
                viewBinding.root.getLocationOnScreen(location1)
                viewBinding.clBottom.getLocationOnScreen(location2)
                location1[1] += viewBinding.root.height
                location2[1] += viewBinding.clBottom.height
                viewBinding.clBottom.translationY =
                    location1[1] - location2[1] - keyboardHeight * 1f
                viewBinding.recyclerview.translationY = viewBinding.clBottom.translationY
                viewBinding.vBottomBg.translationY = viewBinding.clBottom.translationY
            } else {
                // With the keyboard closed, all three views go back to translation 0.
                viewBinding.clBottom.translationY = 0f
                viewBinding.recyclerview.translationY = 0f
                viewBinding.vBottomBg.translationY = 0f
            }
        }
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Send is enabled only for non-blank trimmed text. If the user has edited away any
            // part of the reply prefix, reply mode ends: mAtInfo and the tag are cleared, the
            // 50-character limit comes back, and the field is rewritten with the trimmed text.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    val str = s.toString().trim()
                    var enable = str.isNotBlank()
                    val atInfo = mAtInfo
                    // contains compares the characters of the span with the current text, so
                    // deleting even one character of the name prefix ends reply mode.
                    if (atInfo != null && s.contains(atInfo).not()) {
                        mAtInfo = null
                        viewBinding.etInput.filters = arrayOf(
                            InputFilter.LengthFilter(
                                50
                            )
                        )
                        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                        // setText calls this watcher again; the second pass stops here because
                        // mAtInfo is already null.
                        viewBinding.etInput.setText(str)
                        viewBinding.etInput.selectionEnd()
                    }

                    viewBinding.ivSend.isEnabled = enable
                    viewBinding.ivSend.setImageResource(
                        if (enable) {
                            com.alnonia.module_member.R.drawable.icon_chat_send_enable
                        } else {
                            com.alnonia.module_member.R.drawable.icon_chat_send_disable
                        }
                    )
                }
            }
        })
        // The reply target reaches sendComment as the id_chat_replay tag, which is null unless
        // fillReplyInfo set it.
        viewBinding.ivSend.click {
            val text = viewBinding.etInput.text.toString().trim()
            sendComment(text, viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay))
        }

        // Both pull gestures start off; the first successful detail load turns refresh on, and
        // hasMoreData or noMoreData set the load-more state.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModelTuiDan.orderDetail(mPlanId)
        }
        // The paging cursor is the id of the last TuiDanDetailCommentBean in the list; the page is
        // inserted by the 更多评论数据 observer.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            val value =
                multiTypeAdapter.items.lastOrNull { it is TuiDanDetailCommentBean } as? TuiDanDetailCommentBean
            mViewModelTuiDan.loadMoreComment(mPlanId, value?.id ?: NPStringFog.decode(""))
        }
        registerObserve()
        // tvLoading doubles as the retry target after a failed load, since FailRefresh writes its
        // retry message into it.
        viewBinding.tvLoading.click {
            mViewModelTuiDan.orderDetail(mPlanId)
        }
        // First load; its Start state shows tvLoading only while the list is still empty.
        mViewModelTuiDan.orderDetail(mPlanId)
    }

    /**
     * Highlighted name prefix of the current reply target; while non-null the input begins with
     * it, and the text watcher clears it once the prefix is edited.
     */
    var mAtInfo: SpannableString? = null
    /**
     * Puts the input in reply mode for bean: stores bean as the reply tag, drops any earlier
     * prefix from the typed text, prepends a colored nickname-plus-space span, and widens the
     * length limit by the prefix length so the user keeps 50 characters of their own.
     */
    private fun fillReplyInfo(bean: TuiDanDetailCommentBean) {
        val name = bean.nickname ?: NPStringFog.decode("")

        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, bean)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
        var content = viewBinding.etInput.text.toString()
        // With an earlier reply prefix present, the kept text is cut to start at the first index
        // of a fixed marker, so the old name is not carried into the new reply.
        if (mAtInfo != null && content.contains(NPStringFog.decode(""))) {
            content = content.substring(content.indexOf(NPStringFog.decode(""))).trim()
        }

        val tempAtInfo = "" + name + " "
        mAtInfo = SpanUtils.getSpanSimple(
            tempAtInfo,
            ColorUtil.parseColor(NPStringFog.decode("")),
            false
        )
        // Example: nickname "Ann" gives the prefix "Ann " of 4 characters, so the limit becomes
        // 54, assuming the span keeps that text.
        val mMaxInputLen = 50 + (mAtInfo?.length ?: 0)
        viewBinding.etInput.filters = arrayOf(
            InputFilter.LengthFilter(
                mMaxInputLen
            )
        )
        // The prefix goes first and the earlier text after it; selectionEnd then puts the cursor
        // after both.
        val builder = SpannableStringBuilder()
        builder.append(mAtInfo).append(content)
        viewBinding.etInput.setText(builder)
        viewBinding.etInput.selectionEnd()
    }


    /**
     * Connects the five view-model streams (detail, follow request, more comments, comment result,
     * more replies) to the list, the loading dialog and toasts; each is tied to this activity's
     * lifecycle.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun registerObserve() {
        mViewModelTuiDan.推单详情.observe(this, MyObserver(
            success = { dataState ->
                when (dataState) {
                    is DataState.Start -> {
                        // The loading text shows only on an empty list, so reloads after a follow
                        // bet leave the current content visible.
                        if (multiTypeAdapter.items.isEmpty()) {
                            viewBinding.tvLoading.visible()
                        }
                    }

                    is DataState.SuccessRefresh -> {
                        // A successful detail load replaces the whole list, and this dismiss also
                        // closes the dialog left open by a successful follow bet.
                        mLoadingDialog?.dismiss()
                        viewBinding.tvLoading.gone()
                        dataState.data?.run {
                            viewBinding.refreshLayout.setEnableRefresh(true)
                            if (dataState.hasMore) {
                                viewBinding.refreshLayout.hasMoreData()
                            } else {
                                viewBinding.refreshLayout.noMoreData()
                            }

                            multiTypeAdapter.items = this
                            multiTypeAdapter.notifyDataSetChanged()
                        }
                    }

                    is DataState.FailRefresh -> {
                        // tvLoading stays visible with a retry message, chosen by whether the
                        // device is online.
                        mLoadingDialog?.dismiss()
                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                        } else {
                            viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                        }
                    }
                    else -> {
                    }
                }
            }
        ))

        // 跟单请求結果
        mViewModelTuiDan.跟单请求结果.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {
                            // The dialog opened here is closed by a failure below or by the detail
                            // reload that follows a success.
                            mLoadingDialog?.show()
                        }

                        is DataState.SuccessRefresh -> {
                            // On success the sheet closes and the detail reloads, so the page
                            // shows the new follow state and the balance is fetched again.
                            mBottomFollowBetDialog?.dismiss()
                            mViewModelTuiDan.orderDetail(mPlanId)
                            R.string.跟单成功.xmlToast()
                            MainRepository.refreshMyBalanceNew()
                        }

                        is DataState.FailRefresh -> {
                            // The failure toast uses the sheet's context once the sheet is built,
                            // else the activity, and blank messages are skipped.
                            mLoadingDialog?.dismiss()
                            val failMsg = dataState.exc?.message
                            failMsg?.apply {
                                val binding = bindingFollowBet
                                (binding?.root?.context ?: mActivity)?.apply {
                                    if (failMsg.isNotBlank()) {
                                        ToastUtils.cancel()
                                        ToastUtils.make().setDurationIsLong(false).setGravity(
                                            Gravity.CENTER,
                                            0,
                                            0
                                        ).show(failMsg)
                                    }
                                }
                            }
                        }

                        else -> {
                        }
                    }
                },
            )
        )

        // 推单更多评论加载
        mViewModelTuiDan.更多评论数据.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.SuccessMore -> {
                            // The new page is inserted before the last
                            // TuiDanDetailCommentBottomBean, so that marker stays at the end; with
                            // no marker, or one at index 0, the page is appended.
                            viewBinding.refreshLayout.finishLoadMore()
                            dataState.newData?.run {
                                val tempList = multiTypeAdapter.items.toMutableList()
                                var bottomIndex = -1
                                for (index in tempList.indices.reversed()) {
                                    if (tempList[index] is TuiDanDetailCommentBottomBean) {
                                        bottomIndex = index
                                        break
                                    }
                                }
                                if (bottomIndex > 0) {
                                    tempList.addAll(bottomIndex, this)
                                } else {
                                    tempList.addAll(this)
                                }
                                multiTypeAdapter.items = tempList
                                multiTypeAdapter.notifyDataSetChanged()
                            }
                        }

                        is DataState.FailMore -> {
                            viewBinding.refreshLayout.finishLoadMore()
                            // Failure messages are shown only when non-blank, while the app is in
                            // the foreground and if they pass the same three fixed-value filters
                            // used in sendComment.
                            dataState.exc?.message?.apply {
                                if (this.isBlank().not()) {
                                    if (AppUtils.isAppForeground()) {
                                        if (this.toString()
                                                .lowercase() != NPStringFog.decode("")
                                            && toString().contains(NPStringFog.decode(""))
                                                .not() && toString().contains(NPStringFog.decode("")).not()
                                        ) {
                                            ToastUtils.cancel()
                                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(this)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            )
        )

        // 推单评论结果
        mViewModelTuiDan.推单评论结果.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {
                            // Covers the loading dialog that a repeat tap in sendComment also
                            // shows while this request runs.
                            mLoadingDialog?.show()
                        }

                        is DataState.SuccessRefresh -> {
                            // On success the input leaves reply mode and is reset before the list
                            // is patched.
                            mLoadingDialog?.dismiss()
                            dataState.data?.run {
                                //一级评论 直接添加第一个 然后更新一级评论个数
                                //回复评论，更新总个数，更新父评论的回复列表
                                viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                                viewBinding.etInput.filters = arrayOf(
                                    InputFilter.LengthFilter(50)
                                )
                                viewBinding.etInput.setText(NPStringFog.decode(""))

                                // The empty-comments placeholder is dropped because the list now
                                // has at least one comment.
                                val tempList =
                                    (multiTypeAdapter.items.filter { (it is TuiDanDetailCommentEmptyBean).not() }
                                        .toMutableList())
                                // Precondition: the list holds a TuiDanDetailCommentSizeBean,
                                // which the detail load is expected to supply.
                                val indexSize =
                                    tempList.indexOfFirst { it is TuiDanDetailCommentSizeBean }
                                val dto: TuiDanDetailCommentSizeBean =
                                    tempList[indexSize] as TuiDanDetailCommentSizeBean
                                // Example: a count of 7 becomes a new bean with 8; the bean is
                                // replaced, not changed in place.
                                val count = dto.size + 1
                                tempList[indexSize] = TuiDanDetailCommentSizeBean(count)
                                var index = 0
                                // A top-level comment goes right after the count row and the
                                // scroll target is the count row; a reply is put first in its
                                // parent's reply list and the scroll target is the parent. If the
                                // parent is not found, only the count changes and the list scrolls
                                // to 0.
                                if (parentId.isNullOrBlank() || parentId == NPStringFog.decode("")) {
                                    tempList.add(indexSize + 1, this)
                                    index = indexSize
                                } else {
                                    //更新父评论的回复列表
                                    val parent =
                                        tempList.firstOrNull {
                                            it is TuiDanDetailCommentBean && it.id == this.parentId
                                        } as? TuiDanDetailCommentBean
                                    if (parent != null) {
                                        index = tempList.indexOf(parent)
                                        if (parent.reply.isEmpty()) {
                                            parent.reply = mutableListOf(this)
                                        } else {
                                            parent.reply.add(0, this)
                                        }
                                    }
                                }

                                // The full redraw is needed because a reply changes a nested list
                                // inside an existing row.
                                multiTypeAdapter.items = tempList
                                multiTypeAdapter.notifyDataSetChanged()
                                (viewBinding.recyclerview.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                                    index,
                                    0
                                )
                            }
                        }

                        is DataState.FailRefresh -> {
                            mLoadingDialog?.dismiss()
                            dataState.exc.toast()
                        }

                        else -> {
                        }
                    }
                },
            )
        )

        // 推单更多二级评论加载
        mViewModelTuiDan.更多二级评论数据.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {
                            // The dialog is closed by both the success and failure branches below.
                            mLoadingDialog?.show()
                        }

                        is DataState.SuccessRefresh -> {
                            // first is the parent comment id and second is the new page of
                            // replies.
                            mLoadingDialog?.dismiss()
                            dataState.data?.run {
                                val parent =
                                    multiTypeAdapter.items.firstOrNull {
                                        it is TuiDanDetailCommentBean && it.id == this.first
                                    } as? TuiDanDetailCommentBean
                                if (parent != null) {
                                    // A full page means more may exist: 20 replies gives true, 12
                                    // gives false.
                                    parent.是否有更多 = this.second.size >= 20
                                    parent.reply.addAll(this.second)
                                    // An empty page for a parent that still holds exactly 3
                                    // replies shows the no-more-comments toast.
                                    if (this.second.isEmpty() && parent.reply.size == 3) {
                                        R.string.没有更多评论了.xmlToast()
                                    }
                                    multiTypeAdapter.notifyDataSetChanged()
                                }
                            }
                        }

                        is DataState.FailRefresh -> {
                            mLoadingDialog?.dismiss()
                            dataState.exc?.message?.apply {
                                if (this.isBlank().not()) {
                                    if (AppUtils.isAppForeground()) {
                                        if (this.toString()
                                                .lowercase() != NPStringFog.decode("")
                                            && toString().contains(NPStringFog.decode(""))
                                                .not() && toString().contains(NPStringFog.decode("")).not()
                                        ) {
                                            ToastUtils.cancel()
                                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(this)
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            )
        )
    }

    /**
     * Builds the sheet on first use and refreshes its balance every time; only when it is not
     * already showing does it re-check the kept amount, write the order label into tvFollowInfo,
     * expand it and show it.
     */
    private fun showFollowBetDialog(it: TuiDanOrderListBean) {
        if (mBottomFollowBetDialog == null) {
            initBottomFollowBetDialog()
        }
        bindingFollowBet?.tvBalance1?.text = MoneyShowUtils2.getShowMoney3(AppLiveData.transBalance)
        if (mBottomFollowBetDialog?.isShowing == false) {
            bindingFollowBet?.apply {
                // The amount field is not cleared between openings, so the bet key state is worked
                // out again for the old text and the current balance.
                checkSubmit(etMoneyInput2.text?.toString() ?: NPStringFog.decode(""))
                val mFollowInfo = it.betInformation ?: NPStringFog.decode("")

                // The label prefix depends on smallPlayType: a 滚球 label, the 香港六合彩 or 新澳门六合彩 label
                // followed by a period part laid out by DateUtil.isZH_CN, or the 竞彩足球 label for
                // everything else, with betInformation after it.
                val infoStr = buildString {
                    if (TuiDanUtils.是否是滚球(it.smallPlayType ?: NPStringFog.decode(""))) {
                        append(R.string.滚球2.xmlToString() ?: "")
                        append(NPStringFog.decode(""))
                        append(mFollowInfo)
                    } else if (it.smallPlayType == CpEnumType._香港6H.id) {
                        append(
                            R.string.香港六合彩.xmlToString() ?: ""
                        )
                        if (DateUtil.isZH_CN()) {
                            append(NPStringFog.decode(""))
                            append("")
                            append(mFollowInfo)
                            append(NPStringFog.decode(""))
                        } else {
                            append(NPStringFog.decode(""))
                            append(R.string.期.xmlToString())
                            append(NPStringFog.decode(""))
                            append(mFollowInfo)
                        }
                    } else if (it.smallPlayType == CpEnumType._新澳门6H.id) {
                        append(
                            R.string.新澳门六合彩.xmlToString() ?: ""
                        )
                        if (DateUtil.isZH_CN()) {
                            append(NPStringFog.decode(""))
                            append("")
                            append(mFollowInfo)
                            append(NPStringFog.decode(""))
                        } else {
                            append(NPStringFog.decode(""))
                            append(R.string.期.xmlToString())
                            append(NPStringFog.decode(""))
                            append(mFollowInfo)
                        }
                    } else {
                        append(
                            R.string.竞彩足球.xmlToString() ?: ""
                        )
                        append(NPStringFog.decode(""))
                        append(mFollowInfo)
                    }
                }
                tvFollowInfo.text = infoStr
            }
            mBottomFollowBetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            mBottomFollowBetDialog?.show()
        }
    }

    /**
     * Without this removal, the forever observer would keep this activity's adapter and dialog
     * reachable after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        TuiDanLiveData.tuiDanFollowUserLiveData.removeObserver(foreverObserver)
    }

    /**
     * Turns the bet key on only when the amount is above 0 and no more than the balance; with a
     * balance of 100, "100" enables it and "0" or "100.5" disable it.
     */
    private fun checkSubmit(toStr: String) {
        val totalMoney = toStr.toDoubleMy()
        val money = AppLiveData.transBalance
        bindingFollowBet?.numKeyView?.setBetEnable(totalMoney > 0 && money >= totalMoney)
    }

    /**
     * Final check before the request: the amount must be above 0 and at least leastFollowAmount.
     * Example with a minimum of 10: "5" shows the message formatted with 10 and "10" passes; the
     * raw string is sent with the order number and planId from the list's TuiDanOrderListBean, and
     * nothing is sent without that bean.
     */
    private fun goBetFollow(str: String) {
        val leastFollowAmount =
            AppBaseLiveData.大神配置信息.value?.leastFollowAmount?.toDoubleMy() ?: 0.0
        val money = str.toDoubleMy()
        // Zero or negative amounts get the minimum message formatted with a fixed value rather
        // than the configured minimum.
        if (money <= 0.0) {
            val toastString = String.format(
                R.string.跟单金额不能小于s.xmlToString(),
                NPStringFog.decode("")
            )
            (bindingFollowBet?.root?.context ?: mActivity)?.apply {
                if (toastString.isNotBlank()) {
                    ToastUtils.cancel()
                    ToastUtils.make().setDurationIsLong(false).setGravity(
                        Gravity.CENTER,
                        0,
                        0
                    ).show(toastString)
                }
            }
            return
        }
        if (money < leastFollowAmount) {
            val toastString = String.format(
                R.string.跟单金额不能小于s.xmlToString(),
                leastFollowAmount
            )
            (bindingFollowBet?.root?.context ?: mActivity)?.apply {
                if (toastString.isNotBlank()) {
                    ToastUtils.cancel()
                    ToastUtils.make().setDurationIsLong(false).setGravity(
                        Gravity.CENTER,
                        0,
                        0
                    ).show(toastString)
                }
            }
            return
        }
        val tuiDanOrderListBean =
            multiTypeAdapter.items.firstOrNull { it is TuiDanOrderListBean } as? TuiDanOrderListBean
        if (tuiDanOrderListBean != null) {
            mViewModelTuiDan.requestFollowOrder(
                tuiDanOrderListBean.orderNo ?: NPStringFog.decode(""),
                tuiDanOrderListBean.planId ?: NPStringFog.decode(""),
                str
            )
        }
    }

    /**
     * Reads the field's amount but returns 0.0 when it equals the current coin type's typeRate, or
     * the default type's if none is loaded; with typeRate "7", a field of 7 gives 0.0 and 8 gives
     * 8.0.
     */
    fun getAlreadyMoney(binding1: EditText): Double {
        var totalMoney = binding1.text.toString().toDoubleMy()
        if ((AppBaseLiveData.coinTypeLiveData.value
                ?: CoinTypeManager.getDefaultCoinType()).typeRate
                .toDoubleMy() == totalMoney
        ) {
            totalMoney = 0.0
        }
        return totalMoney
    }
}
