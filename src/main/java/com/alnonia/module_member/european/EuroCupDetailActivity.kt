/*
 * Shows one match's detail screen for the id passed in the intent. In onResume the view model
 * polls the match header, and the first successful result builds the two pager pages (bet page,
 * chat page) and fills the collapsing football header on every result. A single inflated video
 * layout is moved between the header's video slot and the window decor view for landscape full
 * screen. A once-per-second ticker hides the player controls after five seconds without a touch.
 * The chat input bar, emoji popup, reply prefix, image picking and upload live here, but each
 * message is handed to the chat fragment for sending, while dispatchTouchEvent consumes taps that
 * dismiss the keyboard, the reply float or the extras panel.
 */
package com.alnonia.module_member.european

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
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
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityEurocupDetailBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportFootballBinding
import com.alnonia.module_member.databinding.LayoutObVideoBinding
import com.alnonia.module_member.databinding.MergeCoordinatorEurocupBinding
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel2
import com.alnonia.module_member.item.VideoUrlItem
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager
import obfuse.NPStringFog
import rdc.live.R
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
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlVOList
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.ChatObLiveData
import io.reactivex.disposables.Disposable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Lifecycle order matters: initView inflates the video layout and header before anything touches
 * them, registerObserve starts listening, and onResume begins polling, whose first success calls
 * initFragment.
 */
class EuroCupDetailActivity : CommBindActivity<ActivityEurocupDetailBinding>() {

    /**
     * Replaced in initView by the intent extra when present; used as the room id for every chat
     * input check and as the polling key in onResume.
     */
    private var mWosId: String = NPStringFog.decode("")

    /** The match's id, also its chat room's. */
    fun getWosId(): String = mWosId

    /**
     * Last non-null header result. It stays null until the first success, which lets
     * registerObserve show the unavailable message only when nothing was ever loaded, and lets
     * roomName fall back.
     */
    private var mTopInfoNew: WosTopBean? = null
    /**
     * Polling delivers a success repeatedly, so this flag makes initFragment build the pages and
     * wire the tabs only once.
     */
    private var hasInitFragment = false
    /**
     * Order is relied on: index 0 is the bet fragment and index 1 the chat fragment. The pager
     * adapter, isSelChatTab and dispatchTouchEvent all index this list by the pager's current
     * item.
     */
    private var mFragments: MutableList<BaseBindFragment<*>> = mutableListOf()
    /**
     * Read by initFragment: 0 selects tvTab2, 1 selects tvTab4, and any other value only marks
     * tvTab2 selected without moving the pager.
     */
    private var mDefaultIndex = 0

    /**
     * Recomputed on each successful poll; once true, polling is stopped and onResume does not
     * restart it.
     */
    private var mGameFinish = false
    /**
     * Backing list of the line adapter. It is replaced in requestVideoUrlOrPlay and searched by
     * startPlayVideo for the label of the playing url.
     */
    private var mObVideoUrlVOList: MutableList<ObVideoUrlVOList> = mutableListOf()

    /**
     * Colored reply prefix built by fillReplyInfo; afterTextChanged drops the reply state as soon
     * as the input no longer contains it.
     */
    private var mAtInfo: SpannableString? = null
    private val mViewModel by lazy { ObSportDetailViewModel2() }

    /**
     * Inflated in initVideoView, which initView calls first; the same instance is re-parented
     * between the header slot and the decor view, so each move first calls removeParent.
     */
    private lateinit var mVideoViewParent: LayoutObVideoBinding

    /**
     * Bound to coordinatorSport in initView; flHeadParent and flVideoParent inside it are the two
     * slots the header and the video swap between.
     */
    private var mBindingCoordinator: MergeCoordinatorEurocupBinding? = null
    /**
     * Stays null until initView inflates it; fillFootballTopInfo returns early while it is null.
     */
    private var mBindingHeadFootball: LayoutCoordinatorSportFootballBinding? = null


    /**
     * Fed by the emoji popup's keyboard listeners with the keyboard height, or 0 on close.
     * Repeated heights are ignored. The input bar is lifted by the full height, e.g. 800 px gives
     * translationY -800, and the height is forwarded to the chat fragment only while its page is
     * showing.
     */
    private fun changeKeyHeight(keyHeight: Int) {
        if (mLastKeyHeight == keyHeight) return
        mLastKeyHeight = keyHeight
        // Checked before keyOpen is updated, so the emoji icon is set only on the closed-to-open
        // transition, not on every height change while open.
        if (!keyOpen && keyHeight > 0) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_emoji)
        }
        keyOpen = keyHeight > 0
        if (keyOpen)
            // The extras panel is hidden whenever the keyboard opens, so the two never overlap the
            // input bar.
            viewBinding.clRedEnvelopes.root.gone()
        viewBinding.clChat.translationY = -1 * keyHeight.toFloat()
        if (isSelChatTab()) {
            val chatFragment: ObDetailChatFragment? =
                mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
            chatFragment?.keyBoardHeightChange(keyHeight)
        }

        //关闭键盘
        if (!keyOpen) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
        }
    }

    /**
     * Starts at -1 so the very first call, even one with height 0, is not skipped by the equality
     * check.
     */
    private var mLastKeyHeight = -1


    /**
     * Moves the pager for tvTab2 or tvTab4 and shows the chat input bar only when the fragment at
     * the checked index is the chat fragment. It then styles both tabs from their selected state
     * and re-checks the cart icon, because cart visibility depends on the current page.
     */
    fun changeTab(binding: MergeCoordinatorEurocupBinding, view: View) {
        // A resource id of 0 clears the strip background when the view is neither tab.
        binding.coordinatorTab.setBackgroundResource(if (view == binding.tvTab2) com.alnonia.module_member.R.drawable.icon_ob_sport_tab_2_1 else if (view == binding.tvTab4) com.alnonia.module_member.R.drawable.icon_ob_sport_tab_2_2 else 0)
        when {
            view == binding.tvTab2 -> {
                viewBinding.coordinatorPager.setCurrentItem(0, false)
                viewBinding.clChat.visibleGone(mFragments[0] is ObDetailChatFragment)
            }

            view == binding.tvTab4 -> {
                viewBinding.coordinatorPager.setCurrentItem(2, false)
                viewBinding.clChat.visibleGone(mFragments[1] is ObDetailChatFragment)
            }

            else -> {
                viewBinding.clChat.visibleGone(false)
            }
        }
        // The selected flags are set before the background and text color lines below, which read
        // them.
        binding.tvTab2.isSelected = binding.tvTab2 == view
        binding.tvTab4.isSelected = binding.tvTab4 == view

        binding.tvTab2.setBackgroundResource(
            if (binding.tvTab2.isSelected) R.drawable.shape_half_gradient_black else 0
        )
        binding.tvTab4.setBackgroundResource(
            if (binding.tvTab4.isSelected) R.drawable.shape_half_gradient_black else 0
        )

        binding.tvTab2.setTextColor(
            if (binding.tvTab2.isSelected) Color.WHITE else ColorUtil.parseColor(
                NPStringFog.decode("")
            )
        )
        binding.tvTab4.setTextColor(
            if (binding.tvTab4.isSelected) Color.WHITE else ColorUtil.parseColor(
                NPStringFog.decode("")
            )
        )
        checkShopIconShow()
    }

    /**
     * The cart badge text is written only by the shopping list observer, so blank text means
     * nothing to show. The size check keeps an empty fragment list from throwing; the current item
     * then resolves to null and the cart stays hidden.
     */
    private fun checkShopIconShow() {
        val tabIfShow = viewBinding.tvCart.text.toString().isNotBlank()
        if (!tabIfShow) {
            viewBinding.flSHopCart.gone()
            return
        }
        val currentTab = viewBinding.coordinatorPager.currentItem
        val curFrag: BaseBindFragment<*>? =
            if (mFragments.size > currentTab) mFragments[currentTab] else null
        // The cart is shown only on the bet page.
        viewBinding.flSHopCart.visibleGone(curFrag is EuroCupBetFragment)
    }

    /**
     * True between enterVideoPlayMode and exitVideoPlayMode; it gates the ticker's auto-hide and
     * the pause and resume in onPause and onResume.
     */
    private var isVideoPlayMode = false

    private fun enterPlayUiHideMode() {
        // While the line list panel is open the controls are kept, so the auto-hide tick cannot
        // hide them mid-choice.
        if (mVideoViewParent.clLine.visibility == View.VISIBLE) return

        mVideoViewParent.ivBack.gone()
        mVideoViewParent.tvTitleVideo.gone()
        mVideoViewParent.ivStartPause.gone()
        mVideoViewParent.ivFull.gone()
        mVideoViewParent.ivRefresh.gone()
        mVideoViewParent.tvLine.gone()
    }

    private fun exitPlayUiHideMode() {
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.ivStartPause.visible()
        mVideoViewParent.ivFull.visible()
        // The refresh button appears only when there is a url to reload.
        mVideoViewParent.ivRefresh.visibleGone(mCurrentVideoUrl.isNotBlank())
        mVideoViewParent.tvLine.visible()
    }

    /**
     * Landscape full screen: the bars are hidden, the video root is detached and added straight to
     * the decor view so it covers the whole window, and the top holder shrinks to 15 dp.
     * removeParent must run first because a view with a parent cannot be added again.
     */
    fun enterVideoFullMode() {
        viewBinding.clFloat.gone()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.vTopTopFullGone.gone()
        mVideoViewParent.vBottomFullGone.gone()
        mVideoViewParent.vTopTopHolder.layoutParams.height = 15.dp2px()
        mVideoViewParent.ivFull.setImageResource(R.drawable.icon_video_ob_full_no)
        (window.decorView as? ViewGroup)?.addView(mVideoViewParent.root)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun exitVideoFullMode() {
        viewBinding.clFloat.visible()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR)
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
     * Swaps the header for the video slot and starts playback. Any current stream is stopped
     * first, and the touch time is stamped so the five-second auto-hide countdown starts from
     * entry.
     */
    private fun enterVideoPlayMode(url: String, referUrl: String = NPStringFog.decode("")) {
        isVideoPlayMode = true
        viewBinding.clFloat.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams)
                // Pushes the float bar below a 16:9 video: with a 1080 px wide screen this is 37
                // dp plus 607.5 px, truncated by toInt.
                it.topMargin = (37.dp2px() + ScreenUtils.getScreenWidth() * 9f / 16).toInt()
        }
        viewBinding.clFloat.visible()

        mBindingCoordinator?.flHeadParent?.gone()
        mBindingCoordinator?.flVideoParent?.visible()
        // Called with false while video shows and with true in exitVideoPlayMode.
        viewBinding.coordinatorSport.setMoveTop(false)
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.visible()
        mBindingCoordinator?.flVideoParent?.addView(mVideoViewParent.root)
        mPlayer.stopPlay(false)
        startPlayVideo(url, referUrl)
        mLastTouchVideoTime = System.currentTimeMillis()

    }

    /**
     * Restores the header and drops the video. A touch time of 0 turns off the ticker's auto-hide
     * check, and the controls are made visible again so the next entry starts with them showing.
     */
    fun exitVideoPlayMode() {
        isVideoPlayMode = false
        viewBinding.clFloat.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams)
                it.topMargin = 37.dp2px()
        }
        viewBinding.clFloat.visible()

        mBindingCoordinator?.flHeadParent?.visible()
        mBindingCoordinator?.flVideoParent?.gone()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.gone()
        viewBinding.coordinatorSport.setMoveTop(true)
        mPlayer.stopPlay(false)
        mLastTouchVideoTime = 0
        exitPlayUiHideMode()
    }


    companion object {
        private const val INTENT_KEY_MATCH_ID = ""
        /**
         * Puts the match id under the same key string that initView reads back.
         */
        fun startActivity(context: Context, matchId: String) {
            Intent(context, EuroCupDetailActivity::class.java)
                .apply {
                    putExtra(NPStringFog.decode(""), matchId)
                }
                .let { context.startActivity(it) }
        }

    }

    /**
     * Latest upload subscription; go2ImgSel refuses to open the picker while it is not disposed.
     */
    private var mDisposable: Disposable? = null

    /**
     * Resize mode keeps the window content above the keyboard. The popup's keyboard callbacks are
     * the only callers of changeKeyHeight, and its shown/dismissed callbacks keep ivStatus showing
     * the mode a tap would switch to. Called last in initView, after etInput and ivSend are set
     * up.
     */
    private fun initEmoji() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        emojiPopup = EmojiPopup(
            rootView = viewBinding.root,
            editText = viewBinding.etInput,
            recentEmoji = B9RecentEmojiManager(),
            keyboardAnimationStyle = R.style.emoji_fade_animation_style,
            onEmojiPopupShownListener = {
                viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
            },
            onEmojiPopupDismissListener = {
                viewBinding.ivStatus.setImageResource(if (keyOpen) R.drawable.icon_status_emoji else R.drawable.icon_status_keyboard)
            },
            onSoftKeyboardOpenListener = { keyBoardHeight ->
                changeKeyHeight(keyBoardHeight)
            },
            onSoftKeyboardCloseListener = {
                changeKeyHeight(0)
            }
        ).apply {
            // Routes the popup's send action through ivSend's click so both paths share one send
            // routine.
            this.callSend = {
                viewBinding.ivSend.performClick()
            }
        }
    }

    private var emojiPopup: EmojiPopup? = null

    /**
     * Opens a single-image picker, with camera, no GIFs, crop and compress. An upload still in
     * flight shows a toast and the loading dialog instead. For the picked file, an MD5 hit in
     * sPathUrlMap resends the stored url and size with a fresh timestamp as id; a miss uploads.
     */
    fun go2ImgSel() {
        mDisposable?.let {
            if (!it.isDisposed) {
                xmlToast(R.string.正在请求请稍等)
                mLoadingDialog?.show()
                return
            }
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
                    result?.firstOrNull()?.let { localMedia ->
                        MyFileUtils2.getFileMD5(localMedia.availablePath) { md5 ->
                            val sent = AppBaseLiveData.sPathUrlMap[md5]
                            if (sent != null) {
                                sendImg(sent.first, sent.second, sent.third, System.currentTimeMillis())
                            } else {
                                uploadImg(localMedia.availablePath, localMedia.width, localMedia.height)
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * The timestamp id is taken before the upload starts. The upload runs on the io scheduler and
     * its result is handled on the main thread. Any response code other than the expected constant
     * gives a failure toast.
     */
    fun uploadImg(path: String, w: Int, h: Int) {
        mLoadingDialog?.show()
        val uuid = System.currentTimeMillis()
        mDisposable = GetawayRepository.uploadMultiFile(
            listOf(path),
            NPStringFog.decode(""), ""
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                mLoadingDialog?.dismiss()
                if (NPStringFog.decode("") != it.code) {
                    xmlToast(R.string.上传图片失败请重试)
                } else {
                    // Takes the first non-blank url; if there is none, nothing is sent and no
                    // toast appears.
                    val imgPxUrl = it.items?.firstOrNull { item ->
                        !item.isNullOrBlank()
                    }
                    if (imgPxUrl != null) {
                        sendImg(imgPxUrl, w, h, uuid)
                        // Records md5 to (url, width, height) so a later pick of the same file
                        // skips the upload in go2ImgSel.
                        MyFileUtils2.getFileMD5(path) { md5 ->
                            AppBaseLiveData.sPathUrlMap[md5] = Triple(imgPxUrl, w, h)
                        }
                    }
                }
            }, {
                mLoadingDialog?.dismiss()
                xmlToast(R.string.上传图片失败请重试)
            }
            )
    }

    /**
     * Delegates to the first chat fragment; does nothing if there is none.
     */
    fun sendImg(imgPxUrl: String, w: Int, h: Int, uuid: Long) {
        mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendImg(
            imgPxUrl, w, h, uuid
        )
    }

    /**
     * Builds the bet fragment for this match and the chat fragment, then the pager adapter, tab
     * clicks, default tab and chat input state. It runs from the first successful header result,
     * so before that the pager has no pages.
     */
    private fun initFragment() {
        if (hasInitFragment) return
        if (!UserManager.isLogin()) {
            mDefaultIndex = 0
        }
        hasInitFragment = true
        mFragments.clear()
        mFragments.add(
            EuroCupBetFragment.newInstance(
                mWosId
            )
        )
        mFragments.add(ObDetailChatFragment.newInstance())
        viewBinding.coordinatorPager.apply {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches resumed;
            // getItem hands out the fragments from mFragments rather than creating new ones.
            adapter = object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

                override fun getCount(): Int = mFragments.size

                override fun getItem(position: Int): BaseBindFragment<*> {
                    return mFragments[position]
                }
            }
        }
        // Equal to the page count, so every page stays alive and keeps its state when the tab
        // changes.
        viewBinding.coordinatorPager.offscreenPageLimit = mFragments.size

        mBindingCoordinator?.let { binding ->
            binding.coordinatorTab.visible()
            binding.tvTab2.click {
                changeTab(binding, binding.tvTab2)
            }
            binding.tvTab4.click {
                changeTab(binding, binding.tvTab4)
            }
        }
        mBindingCoordinator?.let { binding ->
            when (mDefaultIndex) {
                0 -> {
                    changeTab(
                        binding,
                        binding.tvTab2
                    )
                }

                1 -> {
                    changeTab(
                        binding,
                        binding.tvTab4
                    )
                }

                else -> {
                    binding.tvTab2.isSelected = true
                }
            }
        }
        // When this event fires, whether the user may speak is recomputed for the room and the
        // input status re-applied.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this,
            MyObserver<Boolean> {
                viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(
                    RoomType._WOS, mWosId, false
                )
                ChatObLiveData.setInputStatus(
                    RoomType._WOS, mWosId, viewBinding.etInput
                )
                AppBaseLiveData.forbiddenCheck.observe(
                    this,
                    MyObserver {
                        ChatObLiveData.setInputStatus(
                            RoomType._WOS, mWosId, viewBinding.etInput
                        )
                    }
                )
            })

        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this,
            MyObserver<Boolean> {
                viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(
                    RoomType._WOS, mWosId, false
                )
                ChatObLiveData.setInputStatus(
                    RoomType._WOS, mWosId, viewBinding.etInput
                )
                AppBaseLiveData.forbiddenCheck.observe(
                    this,
                    MyObserver {
                        ChatObLiveData.setInputStatus(
                            RoomType._WOS, mWosId, viewBinding.etInput
                        )
                    }
                )
            })
        // The same evaluation runs once immediately so the input is correct before either event
        // fires.
        viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(
            RoomType._WOS, mWosId, false
        )
        ChatObLiveData.setInputStatus(
            RoomType._WOS, mWosId, viewBinding.etInput
        )
        // Re-applies the input status each time forbiddenCheck changes.
        AppBaseLiveData.forbiddenCheck.observe(
            this,
            MyObserver {
                ChatObLiveData.setInputStatus(
                    RoomType._WOS, mWosId, viewBinding.etInput
                )
            }
        )

    }

    /**
     * Writes one header result into the collapsing header, the float bar and the video title. Null
     * fields fall back to a constant string, and a blank logo falls back to the bundled flag
     * drawable.
     */
    @SuppressLint("")
    private fun fillFootballTopInfo(
        topInfoNew: WosTopBean
    ) {
        val headBinding = mBindingHeadFootball ?: return
        viewBinding.tvTitle.text = topInfoNew.competitionShortName ?: NPStringFog.decode("")
        headBinding.tvHome.text = topInfoNew.homeTeamName ?: NPStringFog.decode("")
        headBinding.tvAway.text = topInfoNew.awayTeamName ?: NPStringFog.decode("")
        mVideoViewParent.tvTitleVideo.text =
            "${topInfoNew.homeTeamName ?: NPStringFog.decode("")}${NPStringFog.decode("")}${topInfoNew.awayTeamName ?: NPStringFog.decode("")}"
        if (topInfoNew.homeCountryLogo.isNullOrBlank()) {
            headBinding.ivHome2.load(com.alnonia.module_member.R.drawable.ic_national_flag)
        } else {
            headBinding.ivHome2.loadImgSquare(
                topInfoNew.homeCountryLogo
            )
        }
        if (topInfoNew.awayCountryLogo.isNullOrBlank()) {
            headBinding.ivAway2.load(com.alnonia.module_member.R.drawable.ic_national_flag)
        } else {
            headBinding.ivAway2.loadImgSquare(
                topInfoNew.awayCountryLogo
            )
        }
        headBinding.tvScore.text =
            "${topInfoNew.homeScore ?: NPStringFog.decode("")}:${topInfoNew.awayScore ?: NPStringFog.decode("")}"
        // The video icon requests playback of the current liveUrl; with no liveUrl the click does
        // nothing.
        headBinding.ivVideo.click {
            topInfoNew.liveUrl?.let { liveUrl ->
                requestVideoUrlOrPlay(liveUrl)
            }
        }
        // Match length in ms while the match is running, 0 otherwise
        var matchDuration = 0L
        // Status is matched against constant strings. The first branch shows the formatted match
        // time followed by the 开赛 string, and unmatched statuses get the 未知 string.
        val period =
            when (topInfoNew.status) {
                NPStringFog.decode("") -> TimeUtils.millis2String(topInfoNew.matchTime, DateUtil.formatOverallData()) + " " + xmlToString(
                    R.string.开赛
                )

                NPStringFog.decode("") -> xmlToString(R.string.上半场).also {
                    // 45 * 60 * 2 * 1000 is 5,400,000 ms and the extra-time branch gives 7,200,000
                    // ms; the value is only compared against 0 below.
                    matchDuration = 45 * 60 * 2 * 1000L
                }

                NPStringFog.decode("") -> xmlToString(R.string.中场休息)
                NPStringFog.decode("") -> xmlToString(R.string.下半场).also {
                    matchDuration = 45 * 60 * 2 * 1000L
                }

                NPStringFog.decode("") -> xmlToString(R.string.加时赛).also {
                    matchDuration = 60 * 60 * 2 * 1000L
                }

                NPStringFog.decode("") -> xmlToString(R.string.点球大战)
                NPStringFog.decode("") -> xmlToString(R.string.比赛结束)
                NPStringFog.decode("") -> xmlToString(R.string.比赛延迟)
                NPStringFog.decode("") -> xmlToString(R.string.比赛中断)
                NPStringFog.decode("") -> xmlToString(R.string.比赛中断)
                NPStringFog.decode("") -> xmlToString(R.string.比赛放弃)
                else -> xmlToString(
                    R.string.未知
                )
            }

        // With no liveTime, tvTime becomes invisible, keeping its space, and tvNum shifts down 10
        // dp to sit centered.
        val scheduleTime =
            if (topInfoNew.liveTime.isNullOrBlank()) NPStringFog.decode("") else topInfoNew.liveTime + ""
        headBinding.tvNum.text = period
        headBinding.tvTime.text = scheduleTime
        if (scheduleTime.isBlank()) {
            headBinding.tvTime.invisible()
            headBinding.tvNum.translationY = 1f * 10.dp2px()
        } else {
            headBinding.tvTime.visible()
            headBinding.tvNum.translationY = 0f
        }

        viewBinding.tvTimeFloatNoStart.text = period
        viewBinding.tvTimeFloat.text = scheduleTime

        // Running periods show the schedule time in the float bar; every other status shows the
        // period label.
        if (matchDuration > 0) {
            viewBinding.tvTimeFloatNoStart.gone()
            viewBinding.tvTimeFloat.visible()
        } else {
            viewBinding.tvTimeFloatNoStart.visible()
            viewBinding.tvTimeFloat.gone()
        }


        // tvCornerNum1 pairs the corner counts and tvCornerNum2 the half-time scores, each as
        // home-away.
        headBinding.tvCornerNum1.text =
            "${topInfoNew.homeCornerkick ?: NPStringFog.decode("")}-${topInfoNew.awayCornerkick ?: NPStringFog.decode("")}"
        headBinding.tvCornerNum2.text =
            "${topInfoNew.homeHalfScore ?: NPStringFog.decode("")}-${topInfoNew.awayHalfScore ?: NPStringFog.decode("")}"
        headBinding.tvRedNumLeft.text = topInfoNew.homeRedCards ?: NPStringFog.decode("")
        headBinding.tvYellowNumLeft.text = topInfoNew.homeYellowCards ?: NPStringFog.decode("")
        headBinding.tvCornerNumLeft.text = topInfoNew.homeCornerkick ?: NPStringFog.decode("")
        headBinding.tvRedNumRight.text = topInfoNew.awayRedCards ?: NPStringFog.decode("")
        headBinding.tvYellowNumRight.text = topInfoNew.awayYellowCards ?: NPStringFog.decode("")
        headBinding.tvCornerNumRight.text = topInfoNew.awayCornerkick ?: NPStringFog.decode("")
        headBinding.ivVideo.visibleInvisible(
            !topInfoNew.liveUrl.isNullOrBlank()
        )
        // One-shot: the flag is cleared before the click so later poll refreshes do not restart
        // the video.
        if (headBinding.ivVideo.isVisible && defaultOpenVideo) {
            defaultOpenVideo = false
            headBinding.ivVideo.performClick()
        }
    }

    private var defaultOpenVideo = false

    @SuppressLint("", "NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.matchLiveData.observe(this,
            MyObserver<DataState<WosTopBean>> { data ->
                when (data) {
                    is DataState.Start -> {
                    }

                    is DataState.SuccessRefresh -> {
                        data.data?.let {
                            mGameFinish =
                                it.status == NPStringFog.decode("")
                            if (mGameFinish) {
                                mViewModel.stopLunXunTop()
                            }
                            viewBinding.tvLoading.gone()

                            mTopInfoNew = it
                            initFragment()
                            if (mGameFinish) {
                                ((mFragments.firstOrNull() as? EuroCupBetFragment)?.showGameFinish())
                            }

                            fillFootballTopInfo(
                                it
                            )
                        }

                        // A null result after an earlier good one leaves the last header in place;
                        // only when nothing was ever loaded is the loading text replaced.
                        if (data.data == null && mTopInfoNew == null) {
                            viewBinding.tvLoading.text =
                                xmlToString(R.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事)
                        }
                    }

                    is DataState.FailRefresh -> {

                    }
                }
            }
        )

    }

    /**
     * Set on player event 2013, cleared on 2006 and -2301; onPause and onResume only pause or
     * resume the player when it is true.
     */
    private var isVideoPrepareOk = false

    @SuppressLint("NotifyDataSetChanged")
    fun requestVideoUrlOrPlay(url: String) {
        mutableListOf<ObVideoUrlVOList>().apply {
            add(ObVideoUrlVOList().apply {
                useUrl = url
                showStr =
                    xmlToString(
                        R.string.线路
                    ) + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")) + (size + 1)
            })
        }.let {
            mObVideoUrlVOList.clear()
            mObVideoUrlVOList.addAll(it)
            mVideoViewParent.recyclerLine.layoutManager =
                when {
                    it.size <= 1 -> {
                        GridLayoutManager(this.mContext, 1)
                    }

                    it.size == 2 -> {
                        GridLayoutManager(this.mContext, 2)
                    }

                    it.size == 3 -> {
                        GridLayoutManager(this.mContext, 3)
                    }

                    else -> {
                        GridLayoutManager(this.mContext, 4)
                    }
                }
            multiAdapterLine.items = mObVideoUrlVOList
            mVideoViewParent.recyclerLine.adapter = multiAdapterLine
            enterVideoPlayMode(it.last().useUrl, mCurrentReferUrl)
        }
    }

    /**
     * Returns false before the pages exist; otherwise checks the page at the pager's current item.
     */
    private fun isSelChatTab() = if (mFragments.size == 0) false else {
        viewBinding.coordinatorPager.currentItem.let {
            mFragments[it]
        } is ObDetailChatFragment
    }

    override fun finish() {
        super.finish()
        // Chat data is cleared here as well as in onDestroy.
        ChatObLiveData.clear()
    }

    fun gameIsFinish(): Boolean {
        return mGameFinish
    }

    val matchId: String
        get() {
            return mWosId
        }

    /**
     * Home and away names joined by a separator constant; each missing name is replaced by the
     * fallback string.
     */
    val roomName: String
        get() {
            val fallback = NPStringFog.decode("")
            if (mTopInfoNew == null) return fallback
            return "${mTopInfoNew?.homeTeamName ?: fallback}${NPStringFog.decode("")}${mTopInfoNew?.awayTeamName ?: fallback}"
        }

    /**
     * Written only by changeKeyHeight. ivStatus uses it to choose between toggling the emoji popup
     * and opening the keyboard, and dispatchTouchEvent uses it to choose which taps to intercept.
     */
    private var keyOpen = false


    /**
     * A Long.MAX_VALUE countdown acts as an endless one-second ticker; it is started in onResume
     * and cancelled in onPause.
     */
    inner class TimeDown : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Hides the controls once more than 5,000 ms have passed since the last touch, e.g. a
            // touch at t and a tick at t + 6 s. A touch time of 0 disables the check.
            if (isVideoPlayMode && mLastTouchVideoTime > 0 && System.currentTimeMillis() - mLastTouchVideoTime > 5_000) {
                enterPlayUiHideMode()
            }
        }

        override fun onFinish() {

        }
    }

    private var mTimeDown = TimeDown()


    /**
     * Reads the match id, then builds the video view before anything touches mVideoViewParent. It
     * binds the coordinator and header, wires the collapse animation, observers, input bar, extras
     * panel and cart, and finishes with the emoji popup.
     */
    override fun initView() {
        intent.getStringExtra(NPStringFog.decode(""))?.let {
            mWosId = it
        }

        initVideoView()

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack2.pressEffectAlpha()
        viewBinding.ivHistory.pressEffectAlpha()
        viewBinding.ivBack.click {
            this@EuroCupDetailActivity.finish()
        }
        viewBinding.ivBack2.click {
            this@EuroCupDetailActivity.finish()

        }
        viewBinding.ivHistory.click {
            MatchHistoryActivity.startActivity(it.context, it)
        }
        val coordinatorBinding = MergeCoordinatorEurocupBinding.bind(viewBinding.coordinatorSport)
        // The video slot is a 16:9 area plus 44 dp: a 1080 px wide screen gives 607.5 px plus 44
        // dp, truncated by toInt.
        coordinatorBinding.flVideoParent.layoutParams.height =
            (mScreenWidth * 9f / 16 + 44.dp2px()).toInt()
        mBindingCoordinator = coordinatorBinding
        // Inflated through the binding's factory method taking a LayoutInflater, so it has no
        // parent until it is added to flHeadParent below.
        mBindingHeadFootball =
            LayoutCoordinatorSportFootballBinding::class.java
                .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
                .invoke(null, layoutInflater) as LayoutCoordinatorSportFootballBinding
        // The plain logo views are hidden and the ivHome2/ivAway2 pair is used instead;
        // fillFootballTopInfo loads into those.
        mBindingHeadFootball?.ivHome?.gone()
        mBindingHeadFootball?.ivAway?.gone()
        mBindingHeadFootball?.ivHome2?.visible()
        mBindingHeadFootball?.ivAway2?.visible()
        mBindingHeadFootball?.let { headBinding ->
            coordinatorBinding.flHeadParent.removeAllViews()
            coordinatorBinding.flHeadParent.addView(headBinding.root)
            // Views that fade out as the app bar collapses, including the toolbar title.
            val needGoneViews = listOf(
                headBinding.ivHome,
                headBinding.ivAway,
                headBinding.tvNum,
                headBinding.tvTime,
                headBinding.llCorner,
                headBinding.ivSportTypeBg,
                headBinding.tvRedNumLeft,
                headBinding.vRedLeft,
                headBinding.tvYellowNumLeft,
                headBinding.vYellowLeft,
                headBinding.tvCornerNumLeft,
                headBinding.ivCornerLeft,
                headBinding.ivVideo,
                headBinding.ivCornerRight,
                headBinding.tvCornerNumRight,
                headBinding.vYellowRight,
                headBinding.tvYellowNumRight,
                headBinding.vRedRight,
                headBinding.tvRedNumRight,
                viewBinding.tvTitle
            )
            // Animates the header between expanded and collapsed states, driven by how far the app
            // bar has scrolled.
            viewBinding.coordinatorSport.appBar?.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    if (mScoreHeight == 0) {
                        mScoreHeight = headBinding.tvScore.height
                    }
                    // 0 when fully expanded, 1 when fully collapsed
                    val offsetRatio =
                        min(abs(verticalOffset * 1f) / appBarLayout.totalScrollRange, 1f)
                    needGoneViews.forEach {
                        it.alpha = 1 - offsetRatio
                    }
                    // The title background fades in exactly as the listed views fade out.
                    headBinding.vTitleBg.alpha = offsetRatio
                    headBinding.tvHome.layoutParams.let { lp ->
                        if (lp is ViewGroup.MarginLayoutParams) {
                            val text = headBinding.tvHome.text.toString()
                            val layout = headBinding.tvHome.layout
                            val textWidth =
                                if (text.isBlank() || layout == null) 0f else headBinding.tvHome.paint.measureText(
                                    text.substring(layout.getLineStart(0), layout.getLineEnd(0))
                                )
                            // Half the empty width beside the first line of text, e.g. a 300 px
                            // view holding 180 px of text gives 60. The name's translation
                            // subtracts it so the visible text lands at the 48 dp mark.
                            val homeMarginOffset =
                                max(0f, headBinding.tvHome.width.toFloat() - textWidth) / 2f
                            headBinding.ivHome.layoutParams.let {
                                if (it is ViewGroup.MarginLayoutParams) {
                                    // Every translation is scaled by offsetRatio, so it is 0 when
                                    // expanded and reaches its full value only when collapsed;
                                    // ivHome's top margin is the reference for both team names.
                                    headBinding.tvHome.translationY =
                                        (headBinding.root.height.toFloat() - 44.dp2px() * 1f / 2f - (it.topMargin - lp.bottomMargin.toFloat() - headBinding.tvHome.height / 2f)) * offsetRatio
                                    headBinding.tvHome.translationX =
                                        (48.dp2px() - lp.marginStart - homeMarginOffset) * offsetRatio
                                }
                            }

                        }
                    }

                    headBinding.tvAway.layoutParams.let { lp ->
                        if (lp is ViewGroup.MarginLayoutParams) {

                            val text = headBinding.tvAway.text.toString()
                            val layout = headBinding.tvAway.layout
                            val textWidth =
                                if (text.isBlank() || layout == null) 0f else headBinding.tvAway.paint.measureText(
                                    text.substring(layout.getLineStart(0), layout.getLineEnd(0))
                                )
                            val awayMarginOffset =
                                max(0f, headBinding.tvAway.width.toFloat() - textWidth) / 2f

                            headBinding.ivHome.layoutParams.let {
                                if (it is ViewGroup.MarginLayoutParams) {
                                    headBinding.tvAway.translationY =
                                        (headBinding.root.height.toFloat() - 44.dp2px() * 1f / 2f - (it.topMargin - lp.bottomMargin.toFloat() - headBinding.tvAway.height / 2f)) * offsetRatio
                                    // The away name moves the opposite way, so the margin terms
                                    // and the centering offset change sign compared with the home
                                    // name.
                                    headBinding.tvAway.translationX =
                                        (lp.marginEnd - 48.dp2px() + awayMarginOffset) * offsetRatio
                                }
                            }
                        }
                    }

                    // Text size runs from 40 sp expanded down to 24 sp collapsed; a ratio of 0.5
                    // gives 32 sp.
                    headBinding.tvScore.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        24f + 16f * (1 - offsetRatio)
                    )
                    headBinding.tvScore.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) {
                            headBinding.tvScore.translationY =
                                (headBinding.root.height.toFloat() - 44.dp2px() * 1f / 2f - (it.topMargin + headBinding.tvScore.height / 2f)) * offsetRatio
                        }
                    }
                    // The float bar appears only once the header is fully collapsed.
                    viewBinding.clFloat.visibleGone(offsetRatio >= 1f)
                })
        }

        registerObserve()
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Send is enabled only for non-blank trimmed text. If the reply prefix was deleted,
            // the reply tag and prefix are dropped and the text is reset to its trimmed form; that
            // setText re-enters this watcher with mAtInfo already null, so it does not loop.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val str = s.toString()
                val strT = str.trim()
                val canSend = strT.isNotBlank()

                if (mAtInfo?.let {
                        s.contains(it)
                    }?.not() == true) {
                    mAtInfo = null
                    viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                    viewBinding.etInput.setText(strT)
                    viewBinding.etInput.selectionEnd()
                }
                viewBinding.ivSend.isEnabled = canSend
                emojiPopup?.canSend = canSend
                viewBinding.ivSend.setImageResource(
                    if (canSend) com.alnonia.module_member.R.drawable.icon_chat_send_enable else com.alnonia.module_member.R.drawable.icon_chat_send_disable
                )
            }
        })
        // With a reply tag the text goes out as a reply to that message, otherwise as a plain
        // message. Both paths clear the input, whose watcher then drops mAtInfo, and both clear
        // the tag; with no chat fragment the text is still cleared.
        viewBinding.ivSend.click {
            (viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean)?.let {
                //回复
                mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
                    ?.sendMsg(viewBinding.etInput.text.toString(), it) { _, _ -> }
                viewBinding.etInput.setText("")
                viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                return@click
            }

            //主动发言
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
                ?.sendMsg(viewBinding.etInput.text.toString()) { _, _ -> }

            viewBinding.etInput.setText("")
            viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
        }

        viewBinding.ivStatus.pressEffectAlpha(.95f)
        viewBinding.ivChoose.pressEffectAlpha(.95f)
        //分享直播
        viewBinding.clRedEnvelopes.tvShare.gone()
        //发送图片
        viewBinding.clRedEnvelopes.tvPic.pressEffectAlpha(.95f)
        viewBinding.clRedEnvelopes.tvRedEnvelope.pressEffectAlpha(.95f)

        // With the keyboard open a tap toggles the emoji popup; otherwise it focuses the input and
        // opens the keyboard.
        viewBinding.ivStatus.click {
            if (keyOpen) {
                emojiPopup?.toggle()
            } else {
                viewBinding.etInput.requestFocus()
                viewBinding.etInput.performClick()
                KeyboardUtils.showSoftInput(viewBinding.etInput)
            }
        }

        viewBinding.ivChoose.visibleGone(true)
        viewBinding.ivChoose.click {
            if (viewBinding.clRedEnvelopes.root.isVisible) {
                viewBinding.clRedEnvelopes.root.gone()
            } else {
                viewBinding.clRedEnvelopes.root.visible()
            }
        }
        viewBinding.clRedEnvelopes.tvPic.click {
            go2ImgSel()
        }
        viewBinding.clRedEnvelopes.tvRedEnvelope.click {
            OrderLotteryActivity.startActivity(mContext, it)
        }
        // Hidden until the config observer reports a rule switch equal to the expected constant.
        viewBinding.clRedEnvelopes.tvRedEnvelope.gone()
        AppBaseLiveData.红包配置信息.observe(this,
            MyObserver<RedEnvelopeConfigBean> {
                viewBinding.clRedEnvelopes.tvRedEnvelope.visibleGone(
                    it?.ruleSwitch == NPStringFog.decode("")
                )
            })

        // Publishes the input bar's height minus 15 dp only when it differs from the current
        // value, so layout passes do not re-emit the same height; e.g. 200 px at 3x density gives
        // 155.
        viewBinding.clChat.viewTreeObserver.addOnGlobalLayoutListener {
            if (viewBinding.clChat.height > 0) {
                ChatObLiveData.inputHeightLiveData.value.let {
                    val clChatHeight = viewBinding.clChat.height - 15.dp2px()

                    if (it != clChatHeight) {
                        ChatObLiveData.inputHeightLiveData.value =
                            viewBinding.clChat.height - 15.dp2px()
                    }
                }
            }

        }
        // The count text is cleared first, so an empty list leaves it blank, which also keeps
        // checkShopIconShow hiding the cart. A single item whose option is not single hides the
        // cart without setting a count.
        EuroCupLiveData.euroCupShoppingListLiveData.observe(this,
            MyObserver<List<EuroCupShoppingBean>> { list ->
                viewBinding.tvCart.text = NPStringFog.decode("")
                viewBinding.flSHopCart.run {
                    if (list.isNullOrEmpty()) {
                        gone()
                        return@MyObserver
                    }
                    if (list.size == 1 && !list.last().euroCupOptionBean.single) {
                        gone()
                    } else {
                        visible()
                        viewBinding.tvCart.text = list.size.toString()
                    }
                }
            }
        )

        // The pages are not built yet at this point, so isSelChatTab returns false and the bar
        // starts hidden.
        viewBinding.clChat.visibleGone(isSelChatTab())
        viewBinding.ivCart.pressEffectAlpha(.9f)
        viewBinding.ivCart.click {
            EuroCupBetActivity.startActivity(mContext, it)
        }
        initEmoji()
    }

    /**
     * Reads the requested orientation, which enterVideoFullMode and exitVideoFullMode set, not the
     * device's actual orientation.
     */
    fun isFullMode(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    @SuppressLint("")
    fun fillReplyInfo(item: ObChatBean) {
        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, item)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
        val etStr = viewBinding.etInput.text.toString()
        val etStr2 =
            if (mAtInfo != null && etStr.contains(NPStringFog.decode(""))) etStr
                .substring(startIndex = etStr.indexOf(NPStringFog.decode(""))).trim() else etStr
        mAtInfo =
            SpanUtils.getSpanSimple(
                "${"" + item.msgUserName} ",
                ColorUtil.parseColor(NPStringFog.decode("")), false
            )
        viewBinding.etInput.setText(
            SpannableStringBuilder().append(mAtInfo).append(etStr2)
        )
        viewBinding.etInput.selectionEnd()
    }


    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun initVideoView() {
        mVideoViewParent =
            LayoutObVideoBinding::class.java.getFactoryMethod(
                NPStringFog.decode(""),
                LayoutInflater::class.java
            ).invoke(null, layoutInflater) as LayoutObVideoBinding
        // Choosing a line closes the list; choosing the line already playing does nothing more,
        // otherwise playback restarts on the new url with the current referer.
        mVideoUrlItem = VideoUrlItem {
            val videoBean = it.useUrl
            mVideoViewParent.clLine.gone()

            mLastTouchVideoTime = System.currentTimeMillis()

            if (mCurrentVideoUrl == videoBean) {
                return@VideoUrlItem
            }
            mCurrentVideoUrl = videoBean
            mPlayer.stopPlay(false)
            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
        }
        // The item is registered before any list is bound in requestVideoUrlOrPlay.
        multiAdapterLine.register(ObVideoUrlVOList::class.java, mVideoUrlItem!!)
        mVideoViewParent.clLine.click {
            mVideoViewParent.clLine.apply {
                animate()?.cancel()
                gone()
            }
            mLastTouchVideoTime = System.currentTimeMillis()
        }
        mVideoViewParent.root.setOnClickListener {
            mLastTouchVideoTime = System.currentTimeMillis()
            if (mVideoViewParent.ivBack.visibility == View.VISIBLE) {//ivBack展示代表显示了顶部和底部view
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
            @SuppressLint("NotifyDataSetChanged")
            override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
                // Logs an event only when it differs from the previous one, so repeats are not
                // logged.
                if (mLastPlayEvent != event) {//log去除重复
                    val msg = NPStringFog.decode("") + event
                    if (msg.isNotBlank()) {
                        AppConfig.logI(msg)
                    }
                }

                mLastPlayEvent = event


                // -2301 clears the prepared flag and restarts the stream when the network is
                // connected. 2004 and 2014 hide the speed label and 2007 shows it; 2006 clears and
                // 2013 sets the prepared flag.
                when (event) {
                    -2301 -> {
                        // retry as soon as the network is back
                        isVideoPrepareOk = false
                        if (NetworkUtils.isConnected()) {
                            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
                        }
                        return
                    }

                    2004 -> {
                        mVideoViewParent.tvSpeed.gone()
                    }

                    2007 -> {
                        mVideoViewParent.tvSpeed.visible()
                    }

                    2014 -> {
                        mVideoViewParent.tvSpeed.gone()
                    }

                    2006 -> {
                        isVideoPrepareOk = false
                    }

                    2013 -> {
                        isVideoPrepareOk = true
                    }
                }
            }

            override fun onNetStatus(player: TXVodPlayer, param: Bundle) {
                // Values above 1024 are divided by 1024 and shown to two decimals with one suffix,
                // so 2048 shows as 2 in the larger unit; smaller values are shown raw with the
                // other suffix.
                val netSpeed = param.getInt(NPStringFog.decode(""))
                val str = if (netSpeed > 1024) {
                    (netSpeed / 1024f).to2pointDown() + NPStringFog.decode("")
                } else {
                    netSpeed.toString() + NPStringFog.decode("")
                }
                mVideoViewParent.tvSpeed.text =
                    str


            }

        })
        mVideoViewParent.tvLine.click {
            mVideoViewParent.clLine.apply {
                animate()?.cancel()
                visible()
            }
            mLastTouchVideoTime = System.currentTimeMillis()

        }
        // Restarts the current url with the current referer.
        mVideoViewParent.ivRefresh.click2(1000L) {
            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
        }
        // In full screen, back returns to portrait; otherwise it leaves play mode altogether.
        mVideoViewParent.ivBack.click {
            if (isFullMode()) {
                exitVideoFullMode()
            } else {
                exitVideoPlayMode()
            }
        }

        mVideoViewParent.ivStartPause.click {
            // A null flag, meaning never paused, counts as playing, so the first tap pauses.
            if (isVideoPause == true) {
                mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
                mPlayer.resume()
                isVideoPause = false
            } else {
                isVideoPause = true
                mPlayer.pause()
                mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
            }

            mLastTouchVideoTime = System.currentTimeMillis()
        }
        mVideoViewParent.ivFull.click {
            if (isFullMode()) {
                exitVideoFullMode()
            } else {
                enterVideoFullMode()
            }
        }
    }

    private var multiAdapterLine: MultiTypeAdapter = MultiTypeAdapter()


    /**
     * Created in initVideoView; onPause, onDestroy and both play-mode methods rely on that having
     * run.
     */
    private lateinit var mPlayer: TXVodPlayer
    /**
     * 0 means there is no countdown, which stops TimeDown from hiding the controls.
     */
    private var mLastTouchVideoTime = 0L
    private var isVideoPause: Boolean? = null
    private var mVideoUrlItem: VideoUrlItem? = null
    private var mLastPlayEvent = -1

    private var mCurrentVideoUrl: String = NPStringFog.decode("")
    private var mCurrentReferUrl: String = NPStringFog.decode("")
    private var mScoreHeight = 0

    private var isOnResume = true
    /**
     * Stops the ticker and polling. The video is paused only if it is prepared, and the pause flag
     * is set so onResume resumes only what was paused here or by the user.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        mTimeDown.cancel()
        mViewModel.stopLunXunTop()

        if (isVideoPlayMode) {
            if (isVideoPrepareOk) {
                isVideoPause = true
                mPlayer.pause()
                mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
            }

        }
    }

    /**
     * Stops playback and releases the video view along with clearing chat data.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChatObLiveData.clear()
        mPlayer.stopPlay(false)
        mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_play)
        mVideoViewParent.videoView.onDestroy()
    }


    /**
     * Looks only at ACTION_DOWN. On the chat page, a tap outside a showing reply float hides it
     * and is consumed. With the keyboard open, a tap on the back button hides the keyboard and
     * goes back, and a tap outside the input bar just hides it. With the keyboard closed, a tap
     * outside the input bar closes an open extras panel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)

        if ((ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (mFragments.size > 0) {
                val curFragment = mFragments[viewBinding.coordinatorPager.currentItem]
                //悬浮条
                if (curFragment is ObDetailChatFragment) {
                    if (curFragment.isShowFloatReply) {
                        if (isTouchViewOut(
                                curFragment.showFloatReply,
                                ev
                            )
                        ) {
                            curFragment.showFloatReply?.gone()
                            return true
                        }
                    }
                }
            }
        }

        if (keyOpen &&
            (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
        ) {

            // isTouchViewOut is negated here, so this branch is for touches inside the back
            // button.
            if (!isTouchViewOut(viewBinding.ivBack, ev)) {
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.ivBack.performClick()
                return true//消费点击事件，不再往下传递
            }

            // Consumed so the view under the tap does not also react while the keyboard is
            // closing.
            if (isTouchViewOut(viewBinding.clChat, ev)) {
                KeyboardUtils.hideSoftInput(mActivity)
                return true
            }
        } else if (
            (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
        ) {
            if (viewBinding.clRedEnvelopes.root.isVisible && isTouchViewOut(
                    viewBinding.clChat,
                    ev
                )
            ) {
                viewBinding.clRedEnvelopes.root.gone()
                return true
            }

        }

        return super.dispatchTouchEvent(ev)
    }


    /**
     * Restarts the ticker and polling unless the match is finished, and resumes the video only if
     * it was paused and is prepared.
     */
    override fun onResume() {
        super.onResume()
        isOnResume = true

        mTimeDown.start()

        if (!mGameFinish) {
            mViewModel.startLunXunTop(false, mWosId, true)
        }


        if (isVideoPause == true && isVideoPlayMode) {
            if (isVideoPrepareOk) {
                isVideoPause = false
                mPlayer.resume()
                mVideoViewParent.ivStartPause.setImageResource(R.drawable.icon_video_ob_pause)
            }

        }

    }


    @SuppressLint("NotifyDataSetChanged")
    fun startPlayVideo(url: String, referUrl: String = NPStringFog.decode("")) {
        if (isFinishing || isDestroyed) return
        mCurrentVideoUrl = url
        mCurrentReferUrl = referUrl

        mVideoUrlItem?.run {
            mSelUrl = url
        }
        multiAdapterLine.notifyDataSetChanged()
        mVideoViewParent.tvLine.text =
            mObVideoUrlVOList.firstOrNull { it.useUrl == url }?.showStr ?: NPStringFog.decode("")

        if (mVideoViewParent.ivBack.visibility == View.VISIBLE) {
            mVideoViewParent.ivRefresh.visibleGone(url.isNotBlank())
        }
        val playConfig = TXVodPlayConfig()
        playConfig.setConnectRetryCount(10)
        playConfig.setConnectRetryInterval(10)
        playConfig.setHeaders(HashMap<String, String>().apply {
            put(NPStringFog.decode(""), referUrl)
        })
        playConfig.setSmoothSwitchBitrate(true)

        mPlayer.setConfig(playConfig)

        mPlayer.startPlay(url)
    }

}
