/*
 * Runs the match detail screen: a collapsing score header, an embedded or full-screen video
 * player, three tab fragments and a chat input bar with emoji, image and red-envelope actions.
 * `initView` reads the intent extras, publishes the linked beans to `B9MatchLiveData`, builds the
 * header and the player, and then observes `mViewModel.matchLiveData`. Each successful refresh
 * builds the fragments once (`initFragment`) and redraws the header (`fillFootballTopInfo`).
 * Tapping the header video icon runs `requestVideoUrlOrPlay` → `enterVideoPlayMode` →
 * `startPlayVideo`. The one `mVideoViewParent` view is moved between `flVideoParent` and the
 * window decor view. `onResume` and `onPause` start and stop the polling and the auto-hide timer.
 */
package com.alnonia.module_member.game.ob

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.IntRange
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.RedEnvelopeConfigBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityGameObSportDetail2Binding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportFootballBinding
import com.alnonia.module_member.databinding.LayoutObVideoBinding
import com.alnonia.module_member.databinding.MergeCoordinatorSport2Binding
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel2
import com.alnonia.module_member.item.VideoUrlItem
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener
import com.vanniktech.emoji.recent.B9RecentEmojiManager

import kotlin.math.max

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.click
import rdc.live.common.ext.click2
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.mActivity
import rdc.live.common.ext.mContext
import rdc.live.common.ext.mScreenWidth
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.removeParent
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlVOList
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.ChatObLiveData

import io.reactivex.disposables.Disposable

/**
 * Host activity for one match. Chat sending, image sending and red-envelope editing are passed on
 * to the `ObDetailChatFragment` found in `mFragments`, so those actions do nothing until
 * `initFragment` has run.
 */
class ObSportDetailActivity2 : CommBindActivity<ActivityGameObSportDetail2Binding>() {
    companion object {
        private const val INTENT_KEY_GUAN_LIAN_INFO = ""
        private const val INTENT_KEY_WOS_INFO = ""
        private const val INTENT_KEY_SPORT_TYPE_ID = ""
        private const val INTENT_KEY_DEFAULT_SEL_TAB = ""
        private const val INTENT_KEY_OPEN_VIDEO = ""

        fun startActivity(context: Context, bean: Ob9bGuanLianBean, beans: ObSportNewsBeans, typeId: Int, @IntRange(from = 0, to = 2) defaultSelTab: Int = 0, openVideo: Boolean) {
            R.string.暂无比赛详情.xmlToast()
        }
    }

    /**
     * Filled once by `initFragment` in the order data, plan, chat, so list index, pager position
     * and tab (`tvTab2`..`tvTab4`) all line up; `isSelChatTab`, `changeTab` and
     * `dispatchTouchEvent` index it directly with pager positions.
     */
    val mFragments = mutableListOf<BaseBindFragment<*>>()

    /**
     * Set in `initView` before any observer can fire; the tab and video-container code uses safe
     * calls, so a null value only skips that work.
     */
    private var mBindingCoordinator: MergeCoordinatorSport2Binding? = null
    /**
     * Created only for the `_足球` sport type; `fillFootballTopInfo` returns at once while it is
     * null, so other sport types get no header data.
     */
    private var mBindingHeadFootball: LayoutCoordinatorSportFootballBinding? = null
    private var mScoreHeight = 0
    /**
     * Chosen in `initView` from an intent extra; a missing or unknown value falls back to `_足球`.
     */
    private var mSportType: ObSportType = ObSportType._足球
    /**
     * Filled from the linked news bean's `matchId`; used as the polling key in `onResume`, as the
     * chat room key for input checks, and returned by `matchId`.
     */
    var mWosId = NPStringFog.decode("")
    private val mViewModel by lazy { ObSportDetailViewModel2() }
    /**
     * Tab to open on first data: 0, 1 and 2 map to `tvTab2`, `tvTab3` and `tvTab4`; any other
     * value only marks `tvTab2` selected without switching the pager.
     */
    private var mDefaultIndex = 0
    /**
     * Set to true only when `onPause` paused a prepared video, so `onResume` resumes playback it
     * paused itself and never starts one the user had stopped.
     */
    private var isVideoPause: Boolean? = null
    private var mWosBean: ObSportNewsBeans? = null
    lateinit var mVideoViewParent: LayoutObVideoBinding
    private var hasInitFragment = false
    var mAtInfo: SpannableString? = null
    var mTopInfoNew: WosTopBean? = null
    /**
     * True while the soft keyboard reports a height above zero; updated only in `changeKeyHeight`
     * and read by the touch dispatch and the status button.
     */
    var keyOpen = false
    /**
     * Starts at -1 so the first `changeKeyHeight` call, even with height 0, is never dropped as a
     * duplicate.
     */
    private var mLastKeyHeight = -1
    /**
     * Started in `onResume` and cancelled in `onPause`, so the auto-hide check only runs while the
     * screen is in front.
     */
    private var mTimeDown = TimeDown()
    /**
     * One-shot flag from the intent: `fillFootballTopInfo` clicks the video icon once when a live
     * url first shows up, then clears it.
     */
    private var defaultOpenVideo = false
    private var multiAdapterLine: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Backing list of the line picker adapter. `requestVideoUrlOrPlay` replaces its contents, and
     * `startPlayVideo` looks up the label of the playing url in it.
     */
    private val mObVideoUrlVOList = mutableListOf<ObVideoUrlVOList>()
    private var mVideoUrlItem: VideoUrlItem? = null
    /**
     * Last player event seen; only a change of event is logged, so repeated events do not flood
     * the log.
     */
    private var mLastPlayEvent = -1
    lateinit var mPlayer: TXVodPlayer
    /**
     * Marks that the player reached its ready event; pause, resume and lifecycle handling only
     * touch the player while this is true.
     */
    private var isVideoPrepareOk = false
    /**
     * True from `enterVideoPlayMode` until `exitVideoPlayMode`; the auto-hide timer and the
     * pause/resume in the lifecycle methods depend on it.
     */
    private var isVideoPlayMode = false
    var emojiPopup: EmojiPopup? = null
    /**
     * Set from the polled status. Once true it stops polling on that refresh and keeps `onResume`
     * from starting it again.
     */
    private var mGameFinish = false
    /**
     * Time of the last interaction with the player; 0 turns off the five-second auto-hide in
     * `TimeDown`.
     */
    var mLastTouchVideoTime = 0L
    /**
     * Url last handed to `startPlayVideo`; line selection compares against it so picking the
     * current line does not restart playback.
     */
    var mCurrentVideoUrl = NPStringFog.decode("")
    var mCurrentReferUrl = NPStringFog.decode("")
    private var isOnResume = true

    /**
     * Order matters here: the video view is built before anything that can call
     * `fillFootballTopInfo` or a back click (both use the lateinit `mVideoViewParent` and
     * `mPlayer`), and `registerObserve` runs after `mBindingCoordinator` is set so the first data
     * finds the tab bindings.
     */
    override fun initView() {
        mDefaultIndex = intent.getIntExtra(NPStringFog.decode(""), 0)
        defaultOpenVideo = intent.getBooleanExtra(NPStringFog.decode(""), false)
        // Maps the extra to a known sport type by comparing it with each type's `type` value; no
        // match falls back to `_足球`.
        mSportType = when (intent.getIntExtra(NPStringFog.decode(""), 1)) {
            ObSportType._足球.type -> ObSportType._足球
            ObSportType._篮球.type -> ObSportType._篮球
            ObSportType._网球.type -> ObSportType._网球
            ObSportType._棒球.type -> ObSportType._棒球
            else -> ObSportType._足球
        }
        // The linked bean is parsed from JSON and posted to the shared `B9MatchLiveData`, so other
        // screens can read it; `onDestroy` sets it back to null.
        val guanLianJson = intent.getStringExtra(NPStringFog.decode(""))
        guanLianJson?.let {
            val bean = GsonUtils.fromJson(it, Ob9bGuanLianBean::class.java)
            B9MatchLiveData.matchLinkLiveData.value = bean
        }
        // When this extra is missing, `mWosId` keeps its initial value, and polling and chat room
        // checks use that value.
        intent.getStringExtra(NPStringFog.decode(""))?.let {
            val wosBean = GsonUtils.fromJson(it, ObSportNewsBeans::class.java)
            B9MatchLiveData.wosLinkLiveData.value = wosBean
            mWosBean = wosBean
            mWosId = wosBean.matchId.toString()
            viewBinding.tvTitle.text = wosBean.name
        }
        // Must run before the header is built: the header's video icon and the back handlers use
        // `mVideoViewParent` and `mPlayer`, which are assigned there.
        initVideoView()
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack2.pressEffectAlpha()
        // Hides the player controls before finishing so the player overlay does not linger during
        // the exit.
        viewBinding.ivBack.click { enterPlayUiHideMode(); finish() }
        viewBinding.ivBack2.click { exitVideoFullMode() }
        val coordinatorBinding = MergeCoordinatorSport2Binding.bind(viewBinding.coordinatorSport)
        // The video container is a 16:9 box of the screen width plus a 44dp bar; for example a
        // 1080 px wide screen gives 607.5 px + 44dp, cut to an int.
        val defaultHeightP = mScreenWidth * 9F / 16
        val defaultHeight = defaultHeightP + dp2px(44)
        coordinatorBinding.flVideoParent.layoutParams.height = defaultHeight.toInt()
        mBindingCoordinator = coordinatorBinding
        when (mSportType) {
            ObSportType._足球 -> {
                // The header binding is made through a factory method looked up on the binding
                // class that takes a `LayoutInflater`, then cast to the binding type.
                val footballBinding = LayoutCoordinatorSportFootballBinding::class.java
                    .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as LayoutCoordinatorSportFootballBinding
                mBindingHeadFootball = footballBinding
                // Clears the container first so only one header view is ever attached.
                coordinatorBinding.flHeadParent.apply {
                    removeAllViews()
                    addView(footballBinding.root)
                }
                // Views that fade out as the app bar collapses; the team names and the score are
                // handled apart because they move instead of fading.
                val viewList = arrayListOf(
                    footballBinding.ivHome,
                    footballBinding.ivAway,
                    footballBinding.tvNum,
                    footballBinding.tvTime,
                    footballBinding.llCorner,
                    footballBinding.ivSportTypeBg,
                    footballBinding.tvRedNumLeft,
                    footballBinding.vRedLeft,
                    footballBinding.tvYellowNumLeft,
                    footballBinding.vYellowLeft,
                    footballBinding.tvCornerNumLeft,
                    footballBinding.ivCornerLeft,
                    footballBinding.ivVideo,
                    footballBinding.ivCornerRight,
                    footballBinding.tvCornerNumRight,
                    footballBinding.vYellowRight,
                    footballBinding.tvYellowNumRight,
                    footballBinding.vRedRight,
                    footballBinding.tvRedNumRight,
                    viewBinding.tvTitle,
                )
                // `progress` runs from 0 (fully expanded) to 1 (fully collapsed) as |offset| /
                // totalScrollRange, capped at 1; for example a range of 300 and an offset of -150
                // gives 0.5, so the listed views get alpha 0.5 and the title background gets alpha
                // 0.5.
                viewBinding.coordinatorSport.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                    if (mScoreHeight == 0) {
                        mScoreHeight = footballBinding.tvScore.height
                    }
                    val progress: Float = Math.min(Math.abs(offset * 1f) / appBarLayout.totalScrollRange, 1f)
                    viewList.forEach { it.alpha = 1 - progress }
                    footballBinding.vTitleBg.alpha = progress

                    with(footballBinding.tvHome) {
                        val layoutParams = footballBinding.tvHome.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.let {
                            val textStr = footballBinding.tvHome.text.toString()
                            // Measures only the first rendered line of the name; blank text, or a
                            // view not laid out yet, counts as width 0.
                            val width = if (textStr.isNotBlank() && footballBinding.tvHome.layout != null) {
                                footballBinding.tvHome.paint.measureText(textStr.substring(footballBinding.tvHome.layout.getLineStart(0), footballBinding.tvHome.layout.getLineEnd(0)))
                            } else {
                                0F
                            }
                            // Half of the unused width inside the name view, e.g. a 200 px view
                            // with 120 px of text gives 40 px, so the shift lines up the visible
                            // text and not the view edge.
                            val surplusWidth = max(0F, footballBinding.tvHome.width - width) / 2
                            val homeIvLayoutParams = footballBinding.ivHome.layoutParams as? ViewGroup.MarginLayoutParams
                            homeIvLayoutParams?.let { home ->
                                footballBinding.tvHome.translationY = (footballBinding.root.height - dp2px(44) / 2f - (home.topMargin - it.bottomMargin - footballBinding.tvHome.height / 2f)) * progress
                                // Slides the home name so its text starts about 48dp from the left
                                // edge when fully collapsed.
                                footballBinding.tvHome.translationX = (dp2px(48) - it.marginStart - surplusWidth) * progress
                            }
                        }
                    }

                    with(footballBinding.tvAway) {
                        val layoutParams = footballBinding.tvAway.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.let {
                            val textStr = footballBinding.tvAway.text.toString()
                            val width = if (textStr.isNotBlank() && footballBinding.tvAway.layout != null) {
                                footballBinding.tvAway.paint.measureText(textStr.substring(footballBinding.tvAway.layout.getLineStart(0), footballBinding.tvAway.layout.getLineEnd(0)))
                            } else {
                                0F
                            }
                            val surplusWidth = max(0F, footballBinding.tvAway.width - width) / 2
                            val homeIvLayoutParams = footballBinding.ivHome.layoutParams as? ViewGroup.MarginLayoutParams
                            homeIvLayoutParams?.let { home ->
                                footballBinding.tvAway.translationY = (footballBinding.root.height - dp2px(44) / 2f - (home.topMargin - it.bottomMargin - footballBinding.tvAway.height / 2f)) * progress
                                // Mirror of the home case: slides the away name toward 48dp from
                                // the right edge, adding back the empty half so the text hugs that
                                // edge.
                                footballBinding.tvAway.translationX = (it.marginEnd - dp2px(48) + surplusWidth) * progress
                            }
                        }
                    }

                    with(footballBinding.tvScore) {
                        // Text size goes from 40sp expanded to 24sp collapsed, e.g. progress 0.5
                        // gives 24 + 0.5 × 16 = 32sp.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F + (1 - progress) * (40 - 24))
                        val layoutParams = footballBinding.tvScore.layoutParams as? ViewGroup.MarginLayoutParams
                        layoutParams?.let {
                            // Moves the score down to the vertical middle of the collapsed bar,
                            // scaled by progress like the names.
                            footballBinding.tvScore.translationY = (footballBinding.root.height - dp2px(44) / 2f - (it.topMargin + footballBinding.tvScore.height / 2f)) * progress
                        }
                    }
                    // The floating bar is shown only when the header is fully collapsed.
                    viewBinding.clFloat.visibleGone(progress >= 1)
                })
            }
            else -> {

            }
        }
        registerObserve()
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // When the user deletes any part of the mention prefix, the reply target is dropped
            // and the text is set again as plain trimmed text. That `setText` fires this watcher
            // again, but `mAtInfo` is null by then, so it does not loop.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val value = s.toString().trim()
                val hasContent = value.isNotBlank()
                if (mAtInfo != null && !s.contains(mAtInfo!!)) {
                    mAtInfo = null
                    viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                    viewBinding.etInput.setText(value)
                    viewBinding.etInput.selectionEnd()
                }
                // Send is allowed only for non-blank trimmed text; the emoji popup's `canSend`
                // follows the same flag so its own send key matches.
                viewBinding.ivSend.isEnabled = hasContent
                emojiPopup?.canSend = hasContent
                viewBinding.ivSend.setImageResource(
                    if (hasContent) {
                        com.alnonia.module_member.R.drawable.icon_chat_send_enable
                    } else {
                        com.alnonia.module_member.R.drawable.icon_chat_send_disable
                    }
                )
            }
        })
        // A reply bean stored in the input's tag picks the reply variant of `sendMsg`. Either way
        // the input text and the mention are cleared afterwards. If the chat fragment does not
        // exist yet, nothing is sent, but the input is still cleared.
        viewBinding.ivSend.click {
            val bean = viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean
            if (bean != null) {
                mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendMsg(viewBinding.etInput.text.toString().trim(), bean) { _, _ -> }
                viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
            } else {
                mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendMsg(viewBinding.etInput.text.toString().trim()) { _, _ -> }
            }
            viewBinding.etInput.text?.clear()
            mAtInfo = null
        }
        viewBinding.ivStatus.pressEffectAlpha(0.95F)
        viewBinding.ivChoose.pressEffectAlpha(0.95F)
        viewBinding.clRedEnvelopes.tvShare.gone()
        viewBinding.clRedEnvelopes.tvPic.pressEffectAlpha(0.95F)
        viewBinding.clRedEnvelopes.tvRedEnvelope.pressEffectAlpha(0.95F)
        // Three cases in priority order: an open keyboard is closed; else a visible red-envelope
        // panel is hidden; else the input is focused and the keyboard is shown on a posted call,
        // so focus is taken before the keyboard is asked for.
        viewBinding.ivStatus.click {
            when {
                keyOpen -> {
                    // 关闭键盘
                    KeyboardUtils.hideSoftInput(mActivity)
                }
                viewBinding.clRedEnvelopes.root.isVisible -> {
                    viewBinding.clRedEnvelopes.root.gone()
                }
                else -> {
                    // 打开键盘
                    viewBinding.ivChoose.visible()
                    viewBinding.etInput.filterTouchEvent = false
                    viewBinding.etInput.requestFocus()
                    viewBinding.etInput.post {
                        KeyboardUtils.showSoftInput(viewBinding.etInput)
                    }
                }
            }
        }
        viewBinding.ivChoose.visibleGone(true)
        // Closes the emoji popup and resets both icons before opening the picker, so the bar state
        // is correct when the picker returns.
        viewBinding.ivChoose.click {
            if (emojiPopup?.isShowing == true) {
                emojiPopup?.dismiss()
                viewBinding.ivStatus.setImageResource(R.drawable.icon_status_emoji)
                viewBinding.ivChoose.setImageResource(R.drawable.icon_all_chose_up)
            }
            go2ImgSel()
        }
        viewBinding.clRedEnvelopes.tvPic.click {
            viewBinding.clRedEnvelopes.root.gone()
            go2ImgSel()
        }
        // Red-envelope editing is done by the chat fragment; the panel is hidden afterwards
        // whether or not the fragment exists yet.
        viewBinding.clRedEnvelopes.tvRedEnvelope.click {
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.editRedEnvelope()
            viewBinding.clRedEnvelopes.root.gone()
        }
        // Hidden by default; the config observer below shows it only when the config's
        // `ruleSwitch` equals the expected value, and hides it again for a null config.
        viewBinding.clRedEnvelopes.tvRedEnvelope.gone()
        AppBaseLiveData.红包配置信息.observe(this, MyObserver { bean: RedEnvelopeConfigBean? ->
            viewBinding.clRedEnvelopes.tvRedEnvelope.visibleGone(bean?.ruleSwitch == NPStringFog.decode(""))
        })
        // Publishes the chat bar height minus 15dp to `ChatObLiveData.inputHeightLiveData`, e.g.
        // 200 px minus 45 px gives 155. It writes only when the value changed, since this listener
        // runs on every layout pass.
        viewBinding.clChat.viewTreeObserver.addOnGlobalLayoutListener {
            if (viewBinding.clChat.height > 0 && ChatObLiveData.inputHeightLiveData.value != viewBinding.clChat.height - dp2px(15)) {
                ChatObLiveData.inputHeightLiveData.value = viewBinding.clChat.height - dp2px(15)
            }
        }
        // `mFragments` is still empty here, so `isSelChatTab` returns false and the chat bar
        // starts hidden until `changeTab` shows it.
        viewBinding.clChat.visibleGone(isSelChatTab())
        initEmoji()
    }

    /**
     * `ADJUST_RESIZE` with `STATE_HIDDEN` keeps the keyboard closed on entry. The popup's keyboard
     * open and close callbacks drive `changeKeyHeight`, its show and dismiss callbacks swap the
     * status icon, and `callSend` sends through the same `ivSend` click path as the button.
     */
    private fun initEmoji() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        emojiPopup = EmojiPopup(
            rootView = viewBinding.root,
            editText = viewBinding.etInput,
            recentEmoji = B9RecentEmojiManager(),
            keyboardAnimationStyle = R.style.emoji_fade_animation_style,
            onEmojiPopupShownListener = OnEmojiPopupShownListener {
                viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
            },
            onEmojiPopupDismissListener = OnEmojiPopupDismissListener {
                viewBinding.ivStatus.setImageResource(if (keyOpen) R.drawable.icon_status_emoji else R.drawable.icon_status_keyboard)
            },
            onSoftKeyboardOpenListener = OnSoftKeyboardOpenListener { changeKeyHeight(it) },
            onSoftKeyboardCloseListener = OnSoftKeyboardCloseListener { changeKeyHeight(0) },
        ).also {
            it.callSend = {
                viewBinding.ivSend.performClick()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun initVideoView() {
        // Built the same way as the header binding, but not attached to any parent until play mode
        // or full mode adds it.
        mVideoViewParent = LayoutObVideoBinding::class.java
            .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutObVideoBinding
        // Line picker callback: hides the panel, counts as a touch for auto-hide, and restarts
        // playback only when the chosen url differs from the current one, keeping the current
        // refer url.
        val item = VideoUrlItem {
            val sel = it.useUrl
            mVideoViewParent.clLine.gone()
            mLastTouchVideoTime = System.currentTimeMillis()
            if (mCurrentVideoUrl != sel) {
                mCurrentVideoUrl = sel
                mPlayer.stopPlay(false)
                startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
            }
        }
        mVideoUrlItem = item
        multiAdapterLine.register(ObVideoUrlVOList::class.java, item)
        mVideoViewParent.clLine.click { mVideoViewParent.clLine.gone() }
        // A tap on the player toggles the controls, using `ivBack`'s visibility as the current
        // state, and resets the auto-hide clock.
        mVideoViewParent.root.setOnClickListener {
            mLastTouchVideoTime = System.currentTimeMillis()
            if (mVideoViewParent.ivBack.visibility == View.VISIBLE) {
                // 进入隐藏UI状态
                enterPlayUiHideMode()
            } else {
                exitPlayUiHideMode()
            }
        }
        mPlayer = TXVodPlayer(mContext)
        mPlayer.setPlayerView(mVideoViewParent.videoView)
        mPlayer.setLoop(true)
        mPlayer.setRenderMode(1)
        mPlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(p0: TXVodPlayer, event: Int, obj: Bundle) {
                // Logs an event only when it differs from the previous one.
                if (mLastPlayEvent != event) {
                    val eventName = NPStringFog.decode("") + event
                    if (eventName.isNotBlank()) {
                        AppConfig.logI(eventName)
                    }
                }
                mLastPlayEvent = event
                // Event handling: -2301 marks the player not ready and restarts the current url
                // only when the network is connected; 2006 also marks it not ready; 2013 marks it
                // ready; 2007 shows the speed label and 2004 and 2014 hide it.
                when (event) {
                    -2301 -> {
                        isVideoPrepareOk = false
                        if (NetworkUtils.isConnected()) {
                            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
                        }
                    }
                    2004 -> {
                        mVideoViewParent.tvSpeed.gone()
                    }
                    2006 -> {
                        isVideoPrepareOk = false
                    }
                    2007 -> {
                        mVideoViewParent.tvSpeed.visible()
                    }
                    2013 -> {
                        isVideoPrepareOk = true
                    }
                    2014 -> {
                        mVideoViewParent.tvSpeed.gone()
                    }
                }
            }

            override fun onNetStatus(p0: TXVodPlayer, obj: Bundle) {
                // Speeds above 1024 are divided by 1024 and formatted with `to2pointDown` (e.g.
                // 1536 becomes 1.5 before formatting), each branch with its own suffix.
                val speed = obj.getInt(NPStringFog.decode(""))
                val str = if (speed > 1024) {
                    "${(speed / 1024f).to2pointDown()}${NPStringFog.decode("")}"
                } else {
                    "$speed${NPStringFog.decode("")}"
                }
                mVideoViewParent.tvSpeed.text = str
            }
        })
        // Toggles the line panel, but closes it again at once when there is only one line, so it
        // can only stay open with two or more lines.
        mVideoViewParent.tvLine.click {
            mVideoViewParent.clLine.visibleGone(!mVideoViewParent.clLine.isVisible)
            if (mVideoViewParent.clLine.isVisible && mObVideoUrlVOList.size == 1) {
                mVideoViewParent.clLine.gone()
            }
        }
        // Restarts the current url and shows the pause icon, meaning playback is now running.
        mVideoViewParent.ivRefresh.click2(1000L) {
            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
            mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
        }
        // In full mode the player's back button leaves full mode only; otherwise it leaves play
        // mode and stops the player.
        mVideoViewParent.ivBack.click {
            if (isFullMode()) {
                exitVideoFullMode()
            } else {
                exitVideoPlayMode()
            }
        }
        // Toggles pause and resume only once the player is ready; when it is not ready but a url
        // is known, playback is restarted; with no url the play icon stays.
        mVideoViewParent.ivStartPause.click {
            when {
                isVideoPrepareOk -> {
                    if (mPlayer.isPlaying) {
                        mPlayer.pause()
                        mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
                    } else {
                        mPlayer.resume()
                        mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
                    }
                }
                mCurrentVideoUrl.isNotBlank() -> {
                    startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
                    mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
                }
                else -> {
                    mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
                }
            }
        }
        mVideoViewParent.ivFull.click {
            if (isFullMode()) {
                exitVideoFullMode()
            } else {
                enterVideoFullMode()
            }
        }
    }

    /**
     * Runs for `Long.MAX_VALUE` ms, so in practice it ticks every second until cancelled. In play
     * mode, a tick more than 5000 ms after the last touch hides the controls, e.g. last touch at
     * 10:00:00 hides them on the first tick after 10:00:05.
     */
    inner class TimeDown : CountDownTimer(Long.MAX_VALUE, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (isVideoPlayMode && mLastTouchVideoTime > 0) {
                val t = System.currentTimeMillis() - mLastTouchVideoTime
                if (t > 5000) {
                    // 进入隐藏UI状态
                    enterPlayUiHideMode()
                }
            }
        }

        /**
         * Never reached in practice because of the `Long.MAX_VALUE` duration.
         */
        override fun onFinish() {
        }
    }

    /**
     * Leaves the controls alone while the line panel is open, so the user can finish choosing a
     * line.
     */
    private fun enterPlayUiHideMode() {
        if (mVideoViewParent.clLine.visibility == View.VISIBLE) {
            return
        }
        mVideoViewParent.ivBack.gone()
        mVideoViewParent.tvTitleVideo.gone()
        mVideoViewParent.ivStartPause.gone()
        mVideoViewParent.ivFull.gone()
        mVideoViewParent.ivRefresh.gone()
        mVideoViewParent.tvLine.gone()
    }

    /**
     * 视频全屏模式  横竖 旋转
     */
    fun enterVideoFullMode() {
        // Moves the player into the window decor view and switches to landscape with the system
        // bars hidden. `removeParent` must come first, because a view with a parent cannot be
        // added to another one.
        viewBinding.clFloat.gone()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.vTopTopFullGone.gone()
        mVideoViewParent.vBottomFullGone.gone()
        // The top spacer shrinks to 15dp in full mode; `exitVideoFullMode` sets it back to the
        // height of the screen's back button.
        mVideoViewParent.vTopTopHolder.layoutParams.height = dp2px(15)
        mVideoViewParent.ivFull.setImageResource(R.drawable.icon_video_ob_full_no)
        (window.decorView as? ViewGroup)?.addView(mVideoViewParent.root)
    }

    /**
     * Shows all controls again, except refresh, which is shown only when there is a url to reload.
     */
    private fun exitPlayUiHideMode() {
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.ivStartPause.visible()
        mVideoViewParent.ivFull.visible()
        mVideoViewParent.ivRefresh.visibleGone(mCurrentVideoUrl.isNotBlank())
        mVideoViewParent.tvLine.visible()
    }

    /**
     * 退出视频全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitVideoFullMode() {
        // Reverses `enterVideoFullMode`: portrait, bars shown with dark status icons, and the
        // player view moved back into `flVideoParent`.
        viewBinding.clFloat.visible()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .fullScreen(false)
            .init()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.vTopTopFullGone.visible()
        mVideoViewParent.vBottomFullGone.visible()
        mVideoViewParent.vTopTopHolder.layoutParams.height = viewBinding.ivBack.height
        mVideoViewParent.ivFull.setImageResource(R.drawable.icon_video_ob_full)
        mBindingCoordinator?.flVideoParent?.addView(mVideoViewParent.root)
    }

    /**
     * 退出  视频播放模式
     */
    fun exitVideoPlayMode() {
        // Puts the floating bar back at 37dp, shows the header and hides the video container, then
        // detaches and stops the player. Zeroing `mLastTouchVideoTime` turns off auto-hide, and
        // the controls are shown again so the next entry starts with them visible.
        isVideoPlayMode = false
        (viewBinding.clFloat.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = dp2px(37)
        viewBinding.clFloat.visible()

        mBindingCoordinator?.flHeadParent?.visible()
        mBindingCoordinator?.flVideoParent?.gone()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.gone()
        // Called with true here and with false in `enterVideoPlayMode`, so the two modes always
        // leave it in opposite states.
        viewBinding.coordinatorSport.setMoveTop(true)
        mPlayer.stopPlay(false)
        mLastTouchVideoTime = 0L
        exitPlayUiHideMode()
    }

    /**
     * Uses the requested orientation, not the current one, so it becomes true as soon as
     * `enterVideoFullMode` asks for landscape.
     */
    fun isFullMode(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    /**
     * Returns false before `initFragment` runs; after that it uses the pager's current position as
     * an index into `mFragments`.
     */
    private fun isSelChatTab(): Boolean {
        if (mFragments.size == 0) {
            return false
        }
        val index = viewBinding.coordinatorPager.currentItem
        return mFragments[index] is ObDetailChatFragment
    }

    /**
     * Called with the keyboard height, or 0 when it closes; repeats of the same height are
     * ignored. The chat bar is lifted by that height (e.g. 800 px gives translationY -800), the
     * red-envelope panel is hidden while the keyboard is open, and the chat fragment is told only
     * when the chat tab is showing.
     */
    private fun changeKeyHeight(keyHeight: Int) {
        if (mLastKeyHeight == keyHeight) {
            return
        }
        mLastKeyHeight = keyHeight
        // Checked before `keyOpen` is updated, so the emoji icon is set only on a change from
        // closed to open.
        if (!keyOpen && keyHeight > 0) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_emoji)
        }
        keyOpen = keyHeight > 0
        if (keyOpen) {
            viewBinding.clRedEnvelopes.root.gone()
        }
        viewBinding.clChat.translationY = (keyHeight * -1).toFloat()
        if (isSelChatTab()) {
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.keyBoardHeightChange(keyHeight)
        }
        if (!keyOpen) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    private fun registerObserve() {
        // Each successful refresh with data updates the finish flag (and stops polling once
        // finished), hides the loading text, stores the data, builds the fragments once and
        // redraws the `_足球` header; a failed refresh only shows a toast.
        mViewModel.matchLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    val data = it.data
                    if (data != null) {
                        mGameFinish = data.status == NPStringFog.decode("")
                        if (mGameFinish) {
                            mViewModel.stopLunXunTop()
                        }
                        viewBinding.tvLoading.gone()
                        mTopInfoNew = data
                        initFragment(data)
                        if (mSportType == ObSportType._足球) {
                            fillFootballTopInfo(data)
                        }
                    }
                    // The "ended or unavailable" text is shown only if no data has ever arrived; a
                    // later empty refresh keeps the last shown info.
                    if (it.data == null && mTopInfoNew == null) {
                        viewBinding.tvLoading.text =
                            R.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事.xmlToString()
                    }
                }
                is DataState.FailRefresh -> {
                    it.exc.toast()
                }
            }
        })
    }

    /**
     * The `hasInitFragment` guard keeps repeated polling refreshes from rebuilding the pager.
     */
    private fun initFragment(bean: WosTopBean) {
        if (!hasInitFragment) {
            hasInitFragment = true
            mFragments.clear()
            // Fixed order data, plan, chat; `changeTab` and `mDefaultIndex` rely on chat being at
            // index 2.
            mFragments.add(ObDetailDataFragment.newInstance(mSportType == ObSportType._足球))
            mFragments.add(ObDetailPlanFragment.newInstance(mSportType == ObSportType._足球))
            mFragments.add(ObDetailChatFragment.newInstance())
            viewBinding.coordinatorPager.adapter =
                object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getCount(): Int {
                        return mFragments.size
                    }

                    override fun getItem(position: Int): BaseBindFragment<*> {
                        return mFragments[position]
                    }
                }
            // Keeps every page alive, so the chat fragment keeps its state when the user switches
            // tabs.
            viewBinding.coordinatorPager.offscreenPageLimit = mFragments.size

            val coordinatorBinding = mBindingCoordinator
            if (coordinatorBinding != null) {
                coordinatorBinding.coordinatorTab.visible()
                coordinatorBinding.tvTab2.click { changeTab(coordinatorBinding, coordinatorBinding.tvTab2) }
                coordinatorBinding.tvTab3.click { changeTab(coordinatorBinding, coordinatorBinding.tvTab3) }
                coordinatorBinding.tvTab4.click { changeTab(coordinatorBinding, coordinatorBinding.tvTab4) }
            }
            if (coordinatorBinding != null) {
                // Opens the tab asked for in the intent; values outside 0..2 only mark `tvTab2`
                // selected, without switching the pager or the chat bar.
                when (mDefaultIndex) {
                    0 -> changeTab(coordinatorBinding, coordinatorBinding.tvTab2)
                    1 -> changeTab(coordinatorBinding, coordinatorBinding.tvTab3)
                    2 -> changeTab(coordinatorBinding, coordinatorBinding.tvTab4)
                    else -> {
                        coordinatorBinding.tvTab2.isSelected = true
                    }
                }
            }
            // The input is enabled by the room's speaking check for `mWosId`, and its status is
            // set again each time `forbiddenCheck` emits.
            viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(RoomType._WOS, mWosId, false)
            ChatObLiveData.setInputStatus(RoomType._WOS, mWosId, viewBinding.etInput)
            AppBaseLiveData.forbiddenCheck.observe(this, MyObserver { _: Boolean? ->
                ChatObLiveData.setInputStatus(RoomType._WOS, mWosId, viewBinding.etInput)
            })
        }
    }

    /**
     * Current upload subscription; while it is not disposed, `go2ImgSel` refuses to open the
     * picker again.
     */
    private var mDisposable: Disposable? = null
    /**
     * With an upload still running, it only shows a toast and the loading dialog. Otherwise it
     * opens a one-image gallery with camera, no GIFs, crop and compress engines and paging of 60.
     * The picked file's MD5 is looked up in `sPathUrlMap`: a hit sends the cached url and size
     * without uploading, a miss uploads the file.
     */
    fun go2ImgSel() {
        if (mDisposable?.isDisposed == false) {
            R.string.正在请求请稍等.xmlToast()
            mLoadingDialog?.show()
            return
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isGif(false)
            .setMaxSelectNum(1)
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .isPageStrategy(true, 60, true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.firstOrNull()?.let { local ->
                        MyFileUtils2.getFileMD5(local.availablePath) { fileMD5 ->
                            val sent = AppBaseLiveData.sPathUrlMap[fileMD5]
                            if (fileMD5.isNotBlank() && sent != null) {
                                sendImg(sent.first, sent.second, sent.third, System.currentTimeMillis())
                            } else {
                                mDisposable?.dispose()
                                uploadImg(local.availablePath, local.width, local.height)
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * The timestamp is taken before the upload starts, so the chat message carries the time the
     * image was picked. The upload runs on the IO scheduler and the result is handled on the main
     * thread. On the success code, the first non-blank returned url is sent and then cached under
     * the file's MD5. Any other code, or an error, gives a toast; a success with no usable url
     * sends nothing and shows no toast.
     */
    fun uploadImg(path: String, width: Int, height: Int) {
        mLoadingDialog?.show()
        val sysTime = System.currentTimeMillis()
        mDisposable = GetawayRepository.uploadMultiFile(
            listOf(path),
            NPStringFog.decode(""),
            ""
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                mLoadingDialog?.dismiss()
                when (it.code) {
                    NPStringFog.decode("") -> {
                        it.items?.firstOrNull { it.isNullOrBlank().not() }?.let { item ->
                            sendImg(item, width, height, sysTime)

                            MyFileUtils2.getFileMD5(path) { md5Value ->
                                AppBaseLiveData.sPathUrlMap[md5Value] = Triple(item, width, height)
                            }
                        }
                    }
                    else -> {
                        R.string.上传图片失败请重试.xmlToast()
                    }
                }
            }, {
                mLoadingDialog?.dismiss()
                R.string.上传图片失败请重试.xmlToast()
            })
    }

    /**
     * Does nothing until the chat fragment exists.
     */
    fun sendImg(imageUrl: String, width: Int, height: Int, time: Long) {
        mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.let {
            it.sendImg(imageUrl, width, height, time)
        }
    }

    /**
     * Handles only `ACTION_DOWN` (the mask strips the pointer bits). It first hides the chat
     * fragment's floating reply when `isTouchViewOut` is true for it. While the keyboard is open,
     * a touch for which `isTouchViewOut` is false on `ivBack` closes the keyboard and clicks back,
     * and a touch for which it is true on `clChat` only closes the keyboard. With the keyboard
     * closed, such a touch on `clChat` hides a visible red-envelope panel. Each handled case
     * consumes the event; every other event goes on to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            if ((this.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && mFragments.size > 0) {
                when (val fragment = mFragments[viewBinding.coordinatorPager.currentItem]) {
                    is ObDetailChatFragment -> {
                        if (fragment.isShowFloatReply() && isTouchViewOut(fragment.showFloatReply, this)) {
                            fragment.showFloatReply?.gone()
                            return true
                        }
                    }
                }
            }
            if (keyOpen && (this.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (!isTouchViewOut(viewBinding.ivBack, this)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    viewBinding.ivBack.performClick()
                    return true
                } else if (isTouchViewOut(viewBinding.clChat, this)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            } else if ((this.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                if (viewBinding.clRedEnvelopes.root.isVisible && isTouchViewOut(viewBinding.clChat, this)) {
                    viewBinding.clRedEnvelopes.root.gone()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("")
    private fun fillFootballTopInfo(bean: WosTopBean) {
        // Does nothing for sport types that have no football header binding.
        val footballBinding = mBindingHeadFootball ?: return
        viewBinding.tvTitle.text = bean.competitionName ?: NPStringFog.decode("")
        footballBinding.tvHome.text = bean.homeTeamName ?: NPStringFog.decode("")
        footballBinding.tvAway.text = bean.awayTeamName ?: NPStringFog.decode("")
        mVideoViewParent.tvTitleVideo.text =
            "${bean.homeTeamName ?: NPStringFog.decode("")}${NPStringFog.decode("")}${bean.awayTeamName ?: NPStringFog.decode("")}"
        footballBinding.ivHome.loadImgSquare(bean.homeLogo)
        footballBinding.ivAway.loadImgSquare(bean.awayLogo)
        // Score shows as home:away, with a fallback value for a missing side.
        footballBinding.tvScore.text =
            "${bean.homeScore ?: NPStringFog.decode("")}:${bean.awayScore ?: NPStringFog.decode("")}"
        // Set again on every refresh, so the click always uses the latest `liveUrl`.
        footballBinding.ivVideo.click {
            requestVideoUrlOrPlay(bean.liveUrl.orEmpty())
        }

        // Each status maps to a label and a duration in ms (90 × 60 × 1000 = 5,400,000; 120 × 60 ×
        // 1000 = 7,200,000). Below, only whether the duration is above zero is used, to choose
        // which floating time label shows. The first case shows the match start time formatted
        // with `DateUtil.formatOverallData()`.
        val (statusName, liveTime: Long) = when (bean.status) {
            NPStringFog.decode("") -> Pair(
                "${TimeUtils.millis2String(bean.matchTime, DateUtil.formatOverallData())} ${R.string.开赛.xmlToString()}",
                0L
            )
            NPStringFog.decode("") -> Pair(R.string.上半场.xmlToString(), 90 * 60 * 1000L)
            NPStringFog.decode("") -> Pair(R.string.中场休息.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.下半场.xmlToString(), 90 * 60 * 1000L)
            NPStringFog.decode("") -> Pair(R.string.加时赛.xmlToString(), 120 * 60 * 1000L)
            NPStringFog.decode("") -> Pair(R.string.点球大战.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.比赛结束.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.比赛延迟.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.比赛中断.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.比赛中断.xmlToString(), 0L)
            NPStringFog.decode("") -> Pair(R.string.比赛放弃.xmlToString(), 0L)
            else -> Pair(R.string.未知.xmlToString(), 0L)
        }
        val currentTime = if (bean.liveTime.isNullOrBlank()) NPStringFog.decode("") else "${bean.liveTime}"
        footballBinding.tvNum.text = statusName
        footballBinding.tvTime.text = currentTime
        // With no live time, `tvTime` is made invisible, keeping its space, and the status label
        // moves down 10dp to fill the gap; otherwise both show and the shift is reset.
        if (currentTime.isBlank()) {
            footballBinding.tvTime.invisible()
            footballBinding.tvNum.translationY = dp2px(10).toFloat()
        } else {
            footballBinding.tvTime.visible()
            footballBinding.tvNum.translationY = 0f
        }

        viewBinding.tvTimeFloatNoStart.text = statusName
        viewBinding.tvTimeFloat.text = currentTime
        // A running period (duration above zero) shows the live time in the floating bar; every
        // other status shows the status label instead.
        if (liveTime > 0) {
            viewBinding.tvTimeFloatNoStart.gone()
            viewBinding.tvTimeFloat.visible()
        } else {
            viewBinding.tvTimeFloatNoStart.visible()
            viewBinding.tvTimeFloat.gone()
        }

        // `tvCornerNum1` shows home-away corner kicks and `tvCornerNum2` the home-away half-time
        // score.
        footballBinding.tvCornerNum1.text = "${bean.homeCornerkick ?: NPStringFog.decode("")}-${bean.awayCornerkick ?: NPStringFog.decode("")}"
        footballBinding.tvCornerNum2.text = "${bean.homeHalfScore ?: NPStringFog.decode("")}-${bean.awayHalfScore ?: NPStringFog.decode("")}"
        footballBinding.tvRedNumLeft.text = bean.homeRedCards ?: NPStringFog.decode("")
        footballBinding.tvYellowNumLeft.text = bean.homeYellowCards ?: NPStringFog.decode("")
        footballBinding.tvCornerNumLeft.text = bean.homeCornerkick ?: NPStringFog.decode("")
        footballBinding.tvRedNumRight.text = bean.awayRedCards ?: NPStringFog.decode("")
        footballBinding.tvYellowNumRight.text = bean.awayYellowCards ?: NPStringFog.decode("")
        footballBinding.tvCornerNumRight.text = bean.awayCornerkick ?: NPStringFog.decode("")
        // `visibleInvisible` keeps the icon's space when there is no live url. When the intent
        // asked for video, the first refresh that shows the icon clicks it once and clears the
        // flag, which starts playback.
        footballBinding.ivVideo.visibleInvisible(bean.liveUrl.isNullOrBlank().not())
        if (footballBinding.ivVideo.isVisible && defaultOpenVideo) {
            defaultOpenVideo = false
            footballBinding.ivVideo.performClick()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestVideoUrlOrPlay(videoUrl: String) {
        val urlList = mutableListOf<ObVideoUrlVOList>()
        val vo = ObVideoUrlVOList().apply {
            this.useUrl = videoUrl
            // The label is the line string, a separator chosen by `DateUtil.isZH_CN()`, and a
            // 1-based index; the list is still empty here, so the index is 1.
            this.showStr = "${R.string.线路.xmlToString()}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${urlList.size + 1}"
        }
        urlList.add(vo)
        mObVideoUrlVOList.clear()
        mObVideoUrlVOList.addAll(urlList)
        var spanCount = 4
        when {
            urlList.size <= 1 -> {
                spanCount = 1
            }
            urlList.size == 2 -> {
                spanCount = 2
            }
            urlList.size == 3 -> {
                spanCount = 3
            }
        }
        mVideoViewParent.recyclerLine.layoutManager = GridLayoutManager(mContext, spanCount)
        multiAdapterLine.items = mObVideoUrlVOList
        mVideoViewParent.recyclerLine.adapter = multiAdapterLine
        enterVideoPlayMode(urlList.last().useUrl, mCurrentReferUrl)
    }

    /**
     * Pushes the floating bar below the video: 37dp plus a 16:9 box of the screen width, e.g. 37dp
     * + 607.5 px on a 1080 px screen. It then swaps the header for the video container, moves the
     * player view into it, stops any old stream, starts the new one and sets the touch time so
     * auto-hide starts counting.
     */
    private fun enterVideoPlayMode(url: String, referUrl: String = NPStringFog.decode("")) {
        isVideoPlayMode = true
        (viewBinding.clFloat.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            ((dp2px(37) + ScreenUtils.getScreenWidth() * 9f / 16)).toInt()
        viewBinding.clFloat.visible()

        mBindingCoordinator?.flHeadParent?.gone()
        mBindingCoordinator?.flVideoParent?.visible()
        viewBinding.coordinatorSport.setMoveTop(false)
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.visible()
        mBindingCoordinator?.flVideoParent?.addView(mVideoViewParent.root)
        mPlayer.stopPlay(false)
        startPlayVideo(url, referUrl)
        mLastTouchVideoTime = System.currentTimeMillis()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun startPlayVideo(url: String, referUrl: String = NPStringFog.decode("")) {
        // Player callbacks, such as the restart on event -2301, can call this after the screen is
        // closing; this return keeps them from starting a stream then.
        if (isFinishing || isDestroyed) {
            return
        }
        mCurrentVideoUrl = url
        mCurrentReferUrl = referUrl
        // Marks the selected line in the picker and updates the line label from the matching
        // entry, or a fallback when the url is not in the list.
        mVideoUrlItem?.mSelUrl = mCurrentVideoUrl
        multiAdapterLine.notifyDataSetChanged()
        val name = mObVideoUrlVOList.firstOrNull { it.useUrl == url }
        mVideoViewParent.tvLine.text = name?.showStr ?: NPStringFog.decode("")

        // Refresh visibility is changed only while the controls are showing, so hidden controls
        // stay hidden.
        if (mVideoViewParent.ivBack.visibility == View.VISIBLE) {
            mVideoViewParent.ivRefresh.visibleGone(url.isNotBlank())
        }

        // A new config is set before every `startPlay`: 10 connect retries at an interval of 10,
        // the refer url sent as a request header, and smooth bitrate switching.
        val config = TXVodPlayConfig()
        config.setConnectRetryCount(10)
        config.setConnectRetryInterval(10)
        config.setHeaders(HashMap<String, String>().apply {
            put(NPStringFog.decode(""), referUrl)
        })
        config.setSmoothSwitchBitrate(true)
        mPlayer.setConfig(config)
        mPlayer.startPlay(url)
    }

    /**
     * Clears the chat LiveData when the user leaves; `onDestroy` clears it again for a teardown
     * that does not go through `finish`.
     */
    override fun finish() {
        super.finish()
        ChatObLiveData.clear()
    }

    /**
     * Resets the shared match beans so a later screen does not read this match's data, then stops
     * the player and tears down its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        B9MatchLiveData.wosLinkLiveData.value = null
        B9MatchLiveData.matchLinkLiveData.value = null
        ChatObLiveData.clear()
        mPlayer.stopPlay(false)
        mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
        mVideoViewParent.videoView.onDestroy()
    }

    /**
     * Stops the timer and polling. It pauses only a prepared video in play mode, and records that
     * in `isVideoPause` so `onResume` knows to resume.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        mTimeDown.cancel()
        mViewModel.stopLunXunTop()
        if (isVideoPlayMode && isVideoPrepareOk) {
            isVideoPause = true
            mPlayer.pause()
            mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
        }
    }

    /**
     * Restarts the timer and, unless the match is finished, polling for `mWosId`; playback resumes
     * only when `onPause` was the one that paused it.
     */
    override fun onResume() {
        super.onResume()
        isOnResume = true
        mTimeDown.start()
        if (!mGameFinish) {
            mViewModel.startLunXunTop(false, mWosId, false)
        }
        if (isVideoPause == true && isVideoPlayMode && isVideoPrepareOk) {
            isVideoPause = false
            mPlayer.resume()
            mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
        }
    }

    /**
     * 切换tab
     */
    fun changeTab(binding: MergeCoordinatorSport2Binding, tab: View?) {
        binding.coordinatorTab.setBackgroundResource(
            when (tab) {
                binding.tvTab2 -> {
                    viewBinding.coordinatorPager.setCurrentItem(0, false)
                    viewBinding.clChat.visibleGone(mFragments[0] is ObDetailChatFragment)
                    com.alnonia.module_member.R.drawable.icon_ob_sport_tab_3_1
                }
                binding.tvTab3 -> {
                    viewBinding.coordinatorPager.setCurrentItem(1, false)
                    viewBinding.clChat.visibleGone(mFragments[1] is ObDetailChatFragment)
                    com.alnonia.module_member.R.drawable.icon_ob_sport_tab_3_2
                }
                binding.tvTab4 -> {
                    viewBinding.coordinatorPager.setCurrentItem(2, false)
                    viewBinding.clChat.visibleGone(mFragments[2] is ObDetailChatFragment)
                    com.alnonia.module_member.R.drawable.icon_ob_sport_tab_3_3
                }
                else -> {
                    viewBinding.clChat.visibleGone(false)
                    0
                }
            }
        )

        binding.tvTab2.isSelected = tab == binding.tvTab2
        binding.tvTab3.isSelected = tab == binding.tvTab3
        binding.tvTab4.isSelected = tab == binding.tvTab4

        binding.tvTab2.setBackgroundResource(if (binding.tvTab2.isSelected) R.drawable.shape_half_gradient_black else 0)
        binding.tvTab3.setBackgroundResource(if (binding.tvTab3.isSelected) R.drawable.shape_half_gradient_black else 0)
        binding.tvTab4.setBackgroundResource(if (binding.tvTab4.isSelected) R.drawable.shape_half_gradient_black else 0)

        binding.tvTab2.setTextColor(if (binding.tvTab2.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        binding.tvTab3.setTextColor(if (binding.tvTab3.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        binding.tvTab4.setTextColor(if (binding.tvTab4.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
    }

    /**
     * Home and away team names joined by a separator, or a fallback string before any top info has
     * arrived.
     */
    val roomName: String
        get() = if (mTopInfoNew != null) {
            "${mTopInfoNew?.homeTeamName ?: NPStringFog.decode("")}${NPStringFog.decode("")}${mTopInfoNew?.awayTeamName ?: NPStringFog.decode("")}"
        } else NPStringFog.decode("")
    val matchId: String
        get() = mWosId

    @SuppressLint("")
    fun fillReplyInfo(beanChat: ObChatBean) {
        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, beanChat)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
        var text = viewBinding.etInput.text.toString()
        if (mAtInfo != null && text.contains(NPStringFog.decode(""))) {
            text = text.substring(text.indexOf(NPStringFog.decode(""))).trim().toString()
        }
        mAtInfo = SpanUtils.getSpanSimple(
            "${beanChat.msgUserName} ",
            ColorUtil.parseColor(NPStringFog.decode("")),
            false
        )
        val builder = SpannableStringBuilder()
        builder.append(mAtInfo).append(text)
        viewBinding.etInput.setText(builder)
        viewBinding.etInput.selectionEnd()
    }

    /**
     * True once a refresh reported the finished status; it never goes back to false.
     */
    fun gameIsFinish(): Boolean {
        return mGameFinish
    }

}
