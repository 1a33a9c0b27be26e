/*
 * Shows a match detail screen with a score header, a four-page pager (data, plan, more details,
 * chat), a chat input with emoji and image sending, and an embedded video player. Callers open it
 * through the companion's startActivity, which puts a JSON copy of the news bean and some flags
 * into the Intent. initView reads these extras, picks the sport type, and builds the video view,
 * the header and the fragments before it registers observers. Match data comes from
 * mViewModel2.matchLiveData and fills the header; startLunXunTop runs it from onResume, and
 * onPause stops it. Play mode, full-screen mode and control-hiding mode all share one player and
 * move one video root view between parents.
 */
package com.alnonia.module_member.game.ob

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
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivitySportsNewsDetailBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportFootballBinding
import com.alnonia.module_member.databinding.LayoutObVideoBinding
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel2
import com.alnonia.module_member.item.VideoUrlItem
import com.alnonia.module_member.live.page.LiveMoreSportDetailsFragment
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager

import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.common.R as CommonR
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
 * Uses viewBinding, mLoadingDialog and the initView hook from CommBindActivity; every view
 * reference below goes through viewBinding.
 */
class ObSportsNewsDetailActivity : CommBindActivity<ActivitySportsNewsDetailBinding>() {
    companion object {
        /**
         * Intent extra keys; startActivity writes these extras and initView reads them back, so
         * both sides must use these same constants.
         */
        private val INTENT_KEY_SPORT_ID = NPStringFog.decode("")
        private val INTENT_KEY_SPORTS_DETAIL_INFO = NPStringFog.decode("")
        private val INTENT_KEY_OPEN_VIDEO = NPStringFog.decode("")
        private val INTENT_KEY_OPEN_ANIM = NPStringFog.decode("")
        private val INTENT_KEY_GUAN_LIAN_INFO = NPStringFog.decode("")
        /**
         * Launches only when mContext is a BaseBindActivity; any other Context returns silently
         * and nothing opens. The loading dialog is shown first and then dismissed inside a
         * coroutine on the caller's lifecycleScope, so the launch is tied to the caller's
         * lifecycle.
         */
        fun startActivity(
            mContext: Context,
            sportsInfo: ObSportNewsBeans,
            sportId: Int,
            openSportsVideo: Boolean, // 直接打开视频
            openAnim: Boolean = false //动画打开
        ) {
            val mActivity = mContext as? BaseBindActivity<*> ?: return
            mActivity.mLoadingDialog?.show()
            mActivity.lifecycleScope.launch {
                mActivity.mLoadingDialog?.dismiss()
                val intent = Intent(mContext, ObSportsNewsDetailActivity::class.java)
                // The bean travels as a Gson JSON string, and initView parses it back with
                // GsonUtils, so only fields that survive a JSON round trip reach this screen.
                intent.putExtra(INTENT_KEY_SPORTS_DETAIL_INFO, Gson().toJson(sportsInfo))
                intent.putExtra(INTENT_KEY_SPORT_ID, sportId)
                intent.putExtra(INTENT_KEY_OPEN_VIDEO, openSportsVideo)
                intent.putExtra(INTENT_KEY_OPEN_ANIM, openAnim)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Created by a direct constructor call on first use, so it lives exactly as long as this
     * activity instance and is not kept in a ViewModelStore.
     */
    private val mViewModel2 by lazy { ObSportDetailViewModel2() }
    /**
     * Started in onResume and cancelled in onPause; it ticks every 1000 ms to auto-hide the video
     * controls.
     */
    private val mTimeDown = TimeDown()
    /**
     * Adapter for the video line list in recyclerLine; initVideoView registers VideoUrlItem with
     * it, and requestVideoUrlOrPlay sets its items.
     */
    private val multiAdapterLine = MultiTypeAdapter()
    private var emojiPopup : EmojiPopup? = null
    /**
     * Created only for football in initHeadView; for other sports it stays null, so
     * fillFootballTopInfo returns at once.
     */
    private var mBindingHeadFootball : LayoutCoordinatorSportFootballBinding? = null
    /**
     * Assigned in initVideoView during initView; reading it or mPlayer before that throws
     * UninitializedPropertyAccessException, onDestroy included.
     */
    lateinit var mVideoViewParent: LayoutObVideoBinding
    lateinit var mPlayer: TXVodPlayer
    private var mVideoUrlItem : VideoUrlItem? = null

    private var sportNewsInfo : ObSportNewsBeans? = null
    /**
     * Latest non-null match header received from matchLiveData; getRoomName and getTopInfo read
     * it, and registerObserve uses it to decide whether to show the unavailable message.
     */
    var mTopInfoNew : WosTopBean? = null

    /**
     * Name span of the reply target at the start of etInput; the TextWatcher drops it and the
     * reply tag once the text no longer contains it.
     */
    var mAtInfo : SpannableString? = null
    /**
     * Match id taken from the intent bean; used for the chat input permission, for polling and by
     * getMatchId.
     */
    var mGameId = NPStringFog.decode("")

    /**
     * Pager pages in tab order; the list index equals both the ViewPager position and the tab
     * number, and changeTab, isSelChatTab and dispatchTouchEvent all rely on that.
     */
    var mFragments: MutableList<BaseBindFragment<*>> = arrayListOf()
    private var mSportType: ObSportType = ObSportType._足球
    /**
     * Lines shown in the video line picker; startPlayVideo looks up a line's label here by its
     * url.
     */
    private var mObVideoUrlVOList: MutableList<ObVideoUrlVOList> = mutableListOf()
    private var mDefaultIndex = 0

    /** 默认打开视频  */
    private var defaultOpenVideo = false

    /** 默认播放动画 */
    private var defaultPlayAnim = false

    /**
     * Makes initFragment build the fragment list, adapter and observers only once.
     */
    private var hasInitFragment = false
    /**
     * Starts at -1 so that the first keyboard height report, even 0, passes the repeat check in
     * changeKeyHeight.
     */
    private var mLastKeyHeight = -1
    /**
     * True while the soft keyboard height is above 0; dispatchTouchEvent and the emoji dismiss
     * listener read it.
     */
    var keyOpen = false
        private set
    var mLastPlayEvent = -1//记录上次播放事件防止连续打印事件日志
    var mCurrentVideoUrl = NPStringFog.decode("") // 视频链接
    var mCurrentReferUrl = NPStringFog.decode("")
    var mLastTouchVideoTime = 0L //最后一次点击视频时间, 要与当前时间差时效显示ui

    /** 是否处于视频播放模式 */
    var isVideoPlayMode = false
    /**
     * Set true on player event 2013 and false on 2006 and -2301; onPause and onResume pause or
     * resume only while it is true.
     */
    private var isVideoPrepareOk = false
    /**
     * Null until onPause first pauses the video; true means onPause did the pause, so onResume
     * should resume. A manual pause through onStartPauseClick leaves it unchanged, so such a pause
     * is not undone on resume.
     */
    private var isVideoPause: Boolean? = null //onPause 时暂停了视频
    private var isOnResume = true
    /**
     * Once the match status reads as finished, polling stops and onResume no longer restarts it.
     */
    private var mGameFinish = false
    /**
     * Subscription of the current image upload; go2ImgSel refuses to open the picker while it is
     * not disposed.
     */
    private var mDisposable: Disposable? = null

    /**
     * Fed by the emoji popup's keyboard listeners with the keyboard height in px, or 0 on close;
     * repeated values are skipped. The chat bar is lifted by that height, so 800 gives
     * translationY -800f. Opening also hides the red envelope panel. The height reaches the chat
     * fragment only when the chat tab is current.
     */
    private fun changeKeyHeight(keyHeight: Int) {
        if (mLastKeyHeight == keyHeight) return
        mLastKeyHeight = keyHeight
        // Checked before keyOpen is updated, so the emoji icon is set only on a closed-to-open
        // change.
        if (!keyOpen && keyHeight > 0) viewBinding.ivStatus.setImageResource(CommonR.drawable.icon_status_emoji)
        keyOpen = keyHeight > 0
        if (keyOpen) viewBinding.clRedEnvelopes.root.gone()
        viewBinding.clChat.translationY = keyHeight * -1f
        if (isSelChatTab()) {
            val mChatFragment = mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
            mChatFragment?.keyBoardHeightChange(keyHeight)
        }
        if (!keyOpen) viewBinding.ivStatus.setImageResource(CommonR.drawable.icon_status_keyboard)
    }

    /**
     * Does nothing without the football header or without info. It writes the competition title,
     * team names and logos, and the score as home:away; a missing side becomes the decoded
     * fallback, so homeScore "2" with awayScore null gives "2:" plus that fallback. Each status
     * code maps to a localized label, and the first case also prefixes the formatted match time.
     */
    @SuppressLint("")
    private fun fillFootballTopInfo(info: WosTopBean?) {
        mBindingHeadFootball ?: return
        if (info == null) return
        viewBinding.tvTitle.text = info.competitionName ?: NPStringFog.decode("")
        mBindingHeadFootball!!.apply {
            tvHome.text = info.homeTeamName ?: NPStringFog.decode("")
            tvAway.text = info.awayTeamName ?: NPStringFog.decode("")
            ivHome.loadImgSquare(info.homeLogo)
            ivAway.loadImgSquare(info.awayLogo)
            tvScore.text = "${info.homeScore ?: NPStringFog.decode("")}:${info.awayScore ?: NPStringFog.decode("")}"
            // The click captures this info's liveUrl, and every refill registers the listener
            // again, so a click always uses the latest url.
            ivVideo.click { requestVideoUrlOrPlay(info.liveUrl ?: "") }
            val status = when (info.status) {
                NPStringFog.decode("") -> TimeUtils.millis2String(info.matchTime, DateUtil.formatOverallData()) + " " + CommonR.string.开赛.xmlToString()
                NPStringFog.decode("") -> CommonR.string.上半场.xmlToString()
                NPStringFog.decode("") -> CommonR.string.中场休息.xmlToString()
                NPStringFog.decode("") -> CommonR.string.下半场.xmlToString()
                NPStringFog.decode("") -> CommonR.string.加时赛.xmlToString()
                NPStringFog.decode("") -> CommonR.string.点球大战.xmlToString()
                NPStringFog.decode("") -> CommonR.string.比赛结束.xmlToString()
                NPStringFog.decode("") -> CommonR.string.比赛延迟.xmlToString()
                NPStringFog.decode("") -> CommonR.string.比赛中断.xmlToString()
                NPStringFog.decode("") -> CommonR.string.比赛中断.xmlToString()
                NPStringFog.decode("") -> CommonR.string.比赛放弃.xmlToString()
                else -> CommonR.string.未知.xmlToString()
            }
            // A blank liveTime hides tvTime with invisible, which keeps its space, and shifts
            // tvNum down by 10dp; a non-blank value restores both.
            val matchTime = if (info.liveTime.isNullOrBlank()) NPStringFog.decode("") else info.liveTime + ""

            tvNum.text = status
            tvTime.text = matchTime
            if (matchTime.isBlank()) {
                tvTime.invisible()
                tvNum.translationY = 10.dp2px() * 1f
            } else {
                tvTime.visible()
                tvNum.translationY = 0f
            }
            tvCornerNum1.text = "${info.homeCornerkick ?: NPStringFog.decode("")}-${info.awayCornerkick ?: NPStringFog.decode("")}"
            tvCornerNum2.text = "${info.homeHalfScore ?: NPStringFog.decode("")}-${info.awayHalfScore ?: NPStringFog.decode("")}"
            tvRedNumLeft.text = info.homeRedCards ?: NPStringFog.decode("")
            tvYellowNumLeft.text = info.homeYellowCards ?: NPStringFog.decode("")
            tvCornerNumLeft.text = info.homeCornerkick ?: NPStringFog.decode("")
            tvRedNumRight.text = info.awayRedCards ?: NPStringFog.decode("")
            tvYellowNumRight.text = info.awayYellowCards ?: NPStringFog.decode("")
            tvCornerNumRight.text = info.awayCornerkick ?: NPStringFog.decode("")
            // Invisible rather than gone, so the header layout does not shift when a live url
            // appears or disappears.
            ivVideo.visibleInvisible(!info.liveUrl.isNullOrBlank())
            //有直播地址时默认自动打开播放视频
            if (ivVideo.isVisible && defaultOpenVideo) {
                defaultOpenVideo = false
                ivVideo.performClick()
            }
        }
    }

    /**
     * The page order is fixed: data, plan, more details, then chat at index 3. The boolean passed
     * to the first two fragments is true only for football, found by comparing type strings.
     */
    private fun initFragment() {
        if (!hasInitFragment) {
            hasInitFragment = true
            mFragments.clear()
            mFragments.add(
                ObDetailDataFragment.newInstance(
                    mSportType.type.toString() == ObSportType._足球.type.toString()
                )
            )
            mFragments.add(
                ObDetailPlanFragment.newInstance(
                    mSportType.type.toString() == ObSportType._足球.type.toString()
                )
            )

            // Basketball and tennis each get their own type for the more-details fragment;
            // football and baseball fall back to the default.
            val defaultType = NPStringFog.decode("")
            val type = when (mSportType) {
                ObSportType._篮球 -> NPStringFog.decode("")
                ObSportType._网球 -> NPStringFog.decode("")
                else -> defaultType
            }
            mFragments.add(LiveMoreSportDetailsFragment.newInstance(defaultType, type, defaultType))
            mFragments.add(ObDetailChatFragment.newInstance())

            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page reaches RESUMED,
            // and an offscreenPageLimit equal to the page count (4) keeps every page created while
            // the others are shown.
            viewBinding.viewPager.adapter = object : FragmentPagerAdapter(
                supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int = mFragments.size
                override fun getItem(position: Int): BaseBindFragment<*> = mFragments[position]
            }
            viewBinding.viewPager.offscreenPageLimit = mFragments.size
            viewBinding.tvTab1.click { changeTab(0, viewBinding.tvTab1) }
            viewBinding.tvTab2.click { changeTab(1, viewBinding.tvTab2) }
            viewBinding.tvTab3.click { changeTab(2, viewBinding.tvTab3) }
            viewBinding.tvTab4.click { changeTab(3, viewBinding.tvTab4) }
            // changeTab selects the page from its view argument, so this call starts on tab 1.
            changeTab(mDefaultIndex, viewBinding.tvTab1)
            // tab3 shows only on these channels; otherwise three tabs are visible, and changeTab
            // and the link observer switch to the 3-tab backgrounds.
            viewBinding.tab3.visibleGone(
                AppConfig.is9BYLChannel()
                        || AppConfig.is9BZDRChannel()
                        || AppConfig.isCSZHChannel()
            )
            // The input starts enabled or disabled by the speaking check and is then refreshed
            // every time forbiddenCheck emits, so mute changes apply while the screen stays open.
            viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(
                RoomType._体育, mGameId, false
            )
            ChatObLiveData.setInputStatus(RoomType._体育, mGameId, viewBinding.etInput)
            AppBaseLiveData.forbiddenCheck.observe(this@ObSportsNewsDetailActivity, MyObserver {
                ChatObLiveData.setInputStatus(RoomType._体育, mGameId, viewBinding.etInput)
            })

            // Null values, such as the one onDestroy posts, are ignored. A linked match makes tab1
            // and tab2 visible and repaints the tab strip background for the current selection,
            // with the 3-tab or 4-tab variant chosen by whether tab3 is visible.
            B9MatchLiveData.matchLinkLiveData.observe(this@ObSportsNewsDetailActivity, MyObserver {
                it ?: return@MyObserver
                viewBinding.apply {
                    tab1.visible()
                    tab2.visible()
                    val tabCount = if (tab3.isVisible) 4 else 3
                    if (tvTab1.isSelected) {
                        if (tabCount == 3)
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_3_1)
                        else
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_4_1)
                    } else if (tvTab2.isSelected) {
                        if (tabCount == 3)
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_3_2)
                        else
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_4_2)
                    } else if (tvTab3.isSelected) {
                        if (tabCount == 3)
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_3_2)
                        else
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_4_3)
                    } else if (tvTab4.isSelected) {
                        if (tabCount == 3)
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_3_3)
                        else
                            coordinatorTab.setBackgroundResource(R.drawable.icon_ob_sport_tab_4_4)
                    }
                }
            })
        }
    }

    /**
     * Builds a one-entry line list from url. The label ends in 1 because the list is still empty
     * when size + 1 is computed. It replaces mObVideoUrlVOList, binds the adapter and enters play
     * mode with that url and the current referrer.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun requestVideoUrlOrPlay(url: String) {
        val mMultiList: MutableList<ObVideoUrlVOList> = arrayListOf()
        val headStr = CommonR.string.线路.xmlToString() +
                (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")) + (mMultiList.size + 1)
        val vo = ObVideoUrlVOList().apply {
            useUrl = url
            showStr = headStr
        }
        mMultiList.add(vo)
        mObVideoUrlVOList.clear()
        mObVideoUrlVOList.addAll(mMultiList)
        // The column count follows the line count: 1 gives 1, 2 gives 2, 3 gives 3, and 4 or more
        // give 4; here it is always 1.
        mVideoViewParent.recyclerLine.layoutManager =
            if (mMultiList.size <= 1) GridLayoutManager(mContext, 1)
            else if (mMultiList.size == 2) GridLayoutManager(mContext, 2)
            else if (mMultiList.size == 3) GridLayoutManager(mContext, 3)
            else GridLayoutManager(mContext, 4)
        multiAdapterLine.items = mObVideoUrlVOList
        mVideoViewParent.recyclerLine.adapter = multiAdapterLine
        enterVideoPlayMode(mMultiList.first().useUrl, mCurrentReferUrl)
    }

    /**
     * While an upload is still active it only toasts and shows the loading dialog. Otherwise it
     * opens the gallery for a single image, with the camera allowed, GIFs excluded, crop and
     * compress engines set and paged loading of 60 items per page. Cancelling does nothing.
     */
    fun go2ImgSel() {
        if (mDisposable?.isDisposed == false) {
            CommonR.string.正在请求请稍等.xmlToast()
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
                    val media = result?.firstOrNull() ?: return
                    // The upload starts inside the MD5 callback, so it runs only after getFileMD5
                    // calls back.
                    MyFileUtils2.getFileMD5(media.availablePath) {
                        uploadImg(media.availablePath, media.width, media.height)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * The timestamp is taken before uploading and passed on to sendImg. The upload runs on the io
     * scheduler and its result arrives on the main thread. With the success code, the first
     * non-blank returned url is sent through the chat fragment; if none is returned, the dialog
     * closes and no toast appears. Any other code or an error toasts the failure.
     */
    fun uploadImg(fileUrl: String, imgWidth: Int, imgHeight: Int) {
        mLoadingDialog?.show()
        val timestamp = System.currentTimeMillis()
        // Keeping the disposable lets go2ImgSel see an upload that is still running.
        mDisposable = GetawayRepository.uploadMultiFile(listOf(fileUrl), NPStringFog.decode(""), "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mLoadingDialog?.dismiss()
                when (response.code) {
                    NPStringFog.decode("") -> {
                        val remoteUrl = response.items?.firstOrNull { !it.isNullOrBlank() }
                        if (remoteUrl != null) {
                            sendImg(remoteUrl, imgWidth, imgHeight, timestamp)
                            MyFileUtils2.getFileMD5(fileUrl) { }
                        }
                    }
                    else -> CommonR.string.上传图片失败请重试.xmlToast()
                }
            }, {
                mLoadingDialog?.dismiss()
                CommonR.string.上传图片失败请重试.xmlToast()
            })
    }

    /**
     * Inflates the video layout by reflection, calling the factory found by getFactoryMethod
     * statically with the LayoutInflater, and wires the line picker, the player and the control
     * buttons. It must run before anything touches mVideoViewParent or mPlayer, which is why
     * initView calls it first. Tapping the video root toggles control-hiding, using ivBack
     * visibility as the current state.
     */
    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun initVideoView() {
        mVideoViewParent = LayoutObVideoBinding::class.java
            .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutObVideoBinding
        mVideoUrlItem = VideoUrlItem {
            val url = it.useUrl
            mVideoViewParent.clLine.gone()
            mLastTouchVideoTime = System.currentTimeMillis()
            // Picking the line already playing only closes the picker and refreshes the touch
            // time; a different line stops the player and restarts it with the current referrer.
            if (mCurrentVideoUrl == url) return@VideoUrlItem
            mCurrentVideoUrl = url
            mPlayer.stopPlay(false)
            startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
        }
        multiAdapterLine.register(ObVideoUrlVOList::class.java, mVideoUrlItem!!)
        mVideoViewParent.clLine.click { exitPlayUiHideMode() }
        mVideoViewParent.root.setOnClickListener {
            mLastTouchVideoTime = System.currentTimeMillis()
            if (mVideoViewParent.ivBack.visibility == View.VISIBLE) enterPlayUiHideMode() else exitPlayUiHideMode()
        }
        mPlayer = TXVodPlayer(mContext)
        mPlayer.setPlayerView(mVideoViewParent.videoView)
        mPlayer.setLoop(true)
        mPlayer.setRenderMode(1)
        mPlayer.setVodListener(object : ITXVodPlayListener {
            // An event is logged only when it differs from the previous one, so a repeating event
            // is logged once until another event comes in between.
            override fun onPlayEvent(player: TXVodPlayer, event: Int, bundle: Bundle) {
                val currentEvent = event
                if (mLastPlayEvent != currentEvent) {
                    val eventStr = NPStringFog.decode("") + currentEvent

                    if (eventStr.isNotBlank()) {
                        AppConfig.logI(eventStr)
                    }
                }
                mLastPlayEvent = currentEvent

                when (event) {
                    -2301 -> { //网络断开
                        isVideoPrepareOk = false
                        // After a disconnect, playback restarts with the same url and referrer
                        // only if NetworkUtils reports a connection; otherwise it stays stopped
                        // until a refresh or line tap.
                        if (NetworkUtils.isConnected()) startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl)
                    }

                    2004 -> { //开始播放
                        mVideoViewParent.tvSpeed.gone()
                    }

                    2006 -> { //播放结束
                        isVideoPrepareOk = false
                    }

                    2007 -> { //视频播放加载中
                        mVideoViewParent.tvSpeed.visible()
                    }

                    2013 -> { //视频就绪
                        isVideoPrepareOk = true
                    }

                    2014 -> { //视频播放加载中结束
                        mVideoViewParent.tvSpeed.gone()
                    }
                }
            }

            // Reads an int speed from the bundle: values above 1024 are divided by 1024 and
            // formatted with to2pointDown plus one suffix, so 2560 becomes 2.5f; smaller values
            // are printed as they are with the other suffix, so 800 gives "800".
            override fun onNetStatus(player: TXVodPlayer, bundle: Bundle) {
                val netSpeed = bundle.getInt(NPStringFog.decode(""))
                val speedStr = if (netSpeed > 1024) (netSpeed / 1024f).to2pointDown() + NPStringFog.decode("")
                else netSpeed.toString() + NPStringFog.decode("")
                mVideoViewParent.tvSpeed.text = speedStr
            }
        })
        mVideoViewParent.tvLine.click { exitVideoPlayMode() }
        // Refresh restarts the current url and referrer without changing the selected line.
        mVideoViewParent.ivRefresh.click2(1000L) { startPlayVideo(mCurrentVideoUrl, mCurrentReferUrl) }
        mVideoViewParent.ivBack.click { exitVideoFullMode() }
        mVideoViewParent.ivStartPause.click { onStartPauseClick() }
        mVideoViewParent.ivFull.click { enterVideoFullMode() }
    }


    /**
     * Does nothing once the activity is finishing or destroyed. It saves url and referrer so that
     * refresh and reconnect can reuse them, marks the selected line and redraws the list, and sets
     * the line label, which is the decoded fallback if url is not in the list. The referrer goes
     * into a request header, and the connection retries 10 times with an interval of 10.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startPlayVideo(
        url: String,
        referrer: String = NPStringFog.decode("")
    ) {
        if (isFinishing || isDestroyed) return
        mCurrentVideoUrl = url
        mCurrentReferUrl = referrer
        mVideoUrlItem?.mSelUrl = url
        multiAdapterLine.notifyDataSetChanged()
        mVideoViewParent.tvLine.text =
            mObVideoUrlVOList.find { it.useUrl == url }?.showStr ?: NPStringFog.decode("")
        // Refresh is shown only while the controls are visible and the url is non-blank, so a
        // hidden control layer stays hidden.
        if (mVideoViewParent.ivBack.visibility == View.VISIBLE)
            mVideoViewParent.ivRefresh.visibleGone(url.isNotBlank())
        val playConfig = TXVodPlayConfig()
        playConfig.setConnectRetryCount(10)
        playConfig.setConnectRetryInterval(10)
        playConfig.setHeaders(HashMap<String, String>().apply { this[NPStringFog.decode("")] = referrer })
        playConfig.setSmoothSwitchBitrate(true)
// 在设置完播放配置后，需要使用 mPlayer.setConfig(playConfig) 来应用这些配置。这样，您配置的请求头信息才会被播放器使用到。
        mPlayer.setConfig(playConfig)
        mPlayer.startPlay(url)
    }

    /** 进入隐藏ui模式 */
    private fun enterPlayUiHideMode() {
        // Returns while the line picker is open, so the controls do not vanish under it; otherwise
        // it hides every overlay control, ivBack included, which the root click reads as the
        // hidden state.
        if (mVideoViewParent.clLine.visibility == View.VISIBLE) return
        mVideoViewParent.ivBack.gone()
        mVideoViewParent.tvTitleVideo.gone()
        mVideoViewParent.ivStartPause.gone()
        mVideoViewParent.ivFull.gone()
        mVideoViewParent.ivRefresh.gone()
        mVideoViewParent.tvLine.gone()
    }

    /** 退出隐藏ui模式 */
    private fun exitPlayUiHideMode() {
        // Restores all overlay controls; refresh comes back only if a url is set, the same rule
        // startPlayVideo uses.
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.ivStartPause.visible()
        mVideoViewParent.ivFull.visible()
        mVideoViewParent.ivRefresh.visibleGone(mCurrentVideoUrl.isNotBlank())
        mVideoViewParent.tvLine.visible()
    }


    /**
     * Start is ignored. SuccessRefresh with data checks the status against the finished code and
     * stops polling if it matches, sets the video title to home, separator and away, stores the
     * info and fills the football header. With no data and no earlier info, it sets the
     * unavailable message on tvLoading. FailRefresh toasts the exception.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel2.matchLiveData.observe(this@ObSportsNewsDetailActivity, MyObserver {
            when (it) {
                is DataState.Start -> {
                }

                is DataState.SuccessRefresh -> {
                    val info = it.data
                    if (info != null) {
                        mGameFinish = info.status == NPStringFog.decode("")
                        if (mGameFinish) mViewModel2.stopLunXunTop()
                        mVideoViewParent.tvTitleVideo.text =
                            "${info.homeTeamName}${NPStringFog.decode("")}${info.awayTeamName}"
                        viewBinding.tvLoading.gone()
                        mTopInfoNew = info
                        when (mSportType) {
                            ObSportType._足球 -> fillFootballTopInfo(info)
                            else -> {}
                        }
                    }
                    if (it.data == null && mTopInfoNew == null) {
                        viewBinding.tvLoading.text =
                            CommonR.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事.xmlToString()
                    }
                }

                is DataState.FailRefresh -> {
                    it.exc.toast()
                }

                else -> {}
            }
        })
    }

    /**
     * Goes by the requested orientation rather than the current one, so it reports true as soon as
     * enterVideoFullMode has run.
     */
    fun isFullMode(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }
    /**
     * Returns to portrait with visible bars and dark status icons, then moves the video root from
     * the decor view back into flVideoParent. removeParent must come before addView, because
     * addView throws IllegalStateException for a view that already has a parent. The top holder
     * takes the title bar back button's height so the controls sit below it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitVideoFullMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .statusBarDarkFont(true)
            .fullScreen(false)
            .init()
        val mVideo = mVideoViewParent.root
        mVideo.removeParent()
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.vTopTopFullGone.visible()
        mVideoViewParent.vBottomFullGone.visible()
        mVideoViewParent.vTopTopHolder.layoutParams.height =
            viewBinding.ivBack.height
        mVideoViewParent.ivFull.setImageResource(CommonR.drawable.icon_video_ob_full)
        viewBinding.flVideoParent.addView(mVideoViewParent.root)
    }
    /**
     * With skip set, the pager first moves with animation; each branch then sets the page without
     * animation and shows the chat bar only if that page is the chat fragment. The background
     * depends on the tab and on the visible-tab count, so tab 2 with 3 visible tabs gives tab_3_2.
     * An unknown view uses background 0, which clears it, and hides the chat bar. It then marks
     * the selected tab and sets its gradient and white text.
     */
    private fun changeTab(position: Int, view: View, skip: Boolean = false) {
        if (skip && viewBinding.viewPager.getCurrentItem() != position)
            viewBinding.viewPager.setCurrentItem(position, true)
        // Despite its name, this counts the visible tab containers; with tab3 gone it is 3.
        val noShowNum = listOf(viewBinding.tab1, viewBinding.tab2, viewBinding.tab3, viewBinding.tab4).count { it.isVisible }
        val bg = when (view) {
            viewBinding.tvTab1 -> {
                viewBinding.viewPager.setCurrentItem(0,false)
                viewBinding.clChat.visibleGone(mFragments[0] is ObDetailChatFragment)
                if(noShowNum == 3){
                    R.drawable.icon_ob_sport_tab_3_1
                }else{
                    R.drawable.icon_ob_sport_tab_4_1
                }
            }
            viewBinding.tvTab2 -> {
                viewBinding.viewPager.setCurrentItem(1,false)
                viewBinding.clChat.visibleGone(mFragments[1] is ObDetailChatFragment)

                if(noShowNum == 3){
                    R.drawable.icon_ob_sport_tab_3_2
                }else{
                    R.drawable.icon_ob_sport_tab_4_2
                }
            }
            viewBinding.tvTab3 -> {
                viewBinding.viewPager.setCurrentItem(2,false)
                viewBinding.clChat.visibleGone(mFragments[2] is ObDetailChatFragment)
                R.drawable.icon_ob_sport_tab_4_3
            }
            viewBinding.tvTab4 -> {
                viewBinding.viewPager.setCurrentItem(3,false)
                viewBinding.clChat.visibleGone(mFragments[3] is ObDetailChatFragment)
                if(noShowNum == 3){
                    R.drawable.icon_ob_sport_tab_3_3
                }else{
                    R.drawable.icon_ob_sport_tab_4_4
                }
            }
            else -> {
                viewBinding.clChat.visibleGone(false)
                0
            }
        }
        viewBinding.coordinatorTab.setBackgroundResource(bg)
        viewBinding.tvTab1.isSelected = view == viewBinding.tvTab1
        viewBinding.tvTab2.isSelected = view == viewBinding.tvTab2
        viewBinding.tvTab3.isSelected = view == viewBinding.tvTab3
        viewBinding.tvTab4.isSelected = view == viewBinding.tvTab4
        viewBinding.tvTab1.setBackgroundResource(
            if (viewBinding.tvTab1.isSelected) CommonR.drawable.shape_half_gradient_black
            else 0
        )
        viewBinding.tvTab2.setBackgroundResource(
            if (viewBinding.tvTab2.isSelected) CommonR.drawable.shape_half_gradient_black
            else 0
        )
        viewBinding.tvTab3.setBackgroundResource(
            if (viewBinding.tvTab3.isSelected) CommonR.drawable.shape_half_gradient_black
            else 0
        )
        viewBinding.tvTab4.setBackgroundResource(
            if (viewBinding.tvTab4.isSelected) CommonR.drawable.shape_half_gradient_black
            else 0
        )
        viewBinding.tvTab1.setTextColor(if (viewBinding.tvTab1.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab2.setTextColor(if (viewBinding.tvTab2.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab3.setTextColor(if (viewBinding.tvTab3.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab4.setTextColor(if (viewBinding.tvTab4.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
    }

    /**
     * adjustResize with the keyboard hidden at start. The popup's keyboard open and close
     * listeners feed changeKeyHeight, with 0 on close. While the popup is shown the icon offers
     * the keyboard; on dismiss it shows the emoji icon if the keyboard is open. callSend clicks
     * ivSend, so sending from the popup goes through sendClick.
     */
    private fun initEmoji() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val rootView = viewBinding.root
        val emojiEditText = viewBinding.etInput
        val recentEmojiManager = B9RecentEmojiManager()
        emojiPopup = EmojiPopup(
            rootView,
            emojiEditText,
            recentEmoji = recentEmojiManager,
            keyboardAnimationStyle = CommonR.style.emoji_fade_animation_style,
            onEmojiPopupShownListener = { viewBinding.ivStatus.setImageResource(CommonR.drawable.icon_status_keyboard) },
            onEmojiPopupDismissListener = {
                viewBinding.ivStatus.setImageResource(
                    if (keyOpen) CommonR.drawable.icon_status_emoji
                    else CommonR.drawable.icon_status_keyboard
                )
            },
            onSoftKeyboardOpenListener = { changeKeyHeight(it) },
            onSoftKeyboardCloseListener = { changeKeyHeight(0) }
        )
        emojiPopup?.callSend = {
            viewBinding.ivSend.performClick()
        }
    }

    /**
     * In play mode with full screen, back only leaves full screen; in every other case, play mode
     * included, it closes the screen as usual.
     */
    override fun onBackPressed() {
        if (!isVideoPlayMode) {
            super.onBackPressed()
            return
        }
        if (isFullMode()) {
            exitVideoFullMode()
            return
        }
        super.onBackPressed()
    }

    /**
     * Stops the auto-hide timer and polling, and pauses the video only if it is in play mode and
     * ready, recording this in isVideoPause for onResume.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        mTimeDown.cancel()
        mViewModel2.stopLunXunTop()
        //界面不可见时暂停视频播放
        if (isVideoPlayMode && isVideoPrepareOk) {
            isVideoPause = true
            mPlayer.pause()
            mVideoViewParent.ivStartPause.setImageResource(CommonR.drawable.icon_video_ob_play)
        }
    }
    /**
     * Restarts the timer and polling, unless the match has finished, and resumes only a video that
     * onPause itself paused.
     */
    override fun onResume() {
        super.onResume()
        isOnResume = true
        mTimeDown.start()
        if (!mGameFinish) mViewModel2.startLunXunTop(false, mGameId, false)
        //界面存在暂停了则启动播放
        if (isVideoPause == true && isVideoPlayMode && isVideoPrepareOk) {
            isVideoPause = false
            mPlayer.resume()
            mVideoViewParent.ivStartPause.setImageResource(CommonR.drawable.icon_video_ob_pause)
        }
    }

    /**
     * Clears the shared match and link LiveData so the next detail screen does not get stale
     * values, clears chat data, and releases the player and its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        B9MatchLiveData.matchLiveData?.value = null
        B9MatchLiveData.matchLinkLiveData?.value = null
        ChatObLiveData.clear()
        mPlayer.stopPlay(false)
        mVideoViewParent.ivStartPause.setImageResource(CommonR.drawable.icon_video_ob_play)
        mVideoViewParent.videoView.onDestroy()
    }

    /**
     * Returns the decoded empty fallback when no header info exists; otherwise it returns home,
     * separator and away, with a missing name becoming the fallback.
     */
    fun getRoomName(): String {
        val empty = NPStringFog.decode("")
        if (mTopInfoNew == null) return empty
        val home = mTopInfoNew?.homeTeamName ?: empty
        val away = mTopInfoNew?.awayTeamName ?: empty
        return "$home${NPStringFog.decode("")}$away"
    }

    /**
     * Stores the reply target on etInput as a tag, which the TextWatcher clears once the mention
     * is deleted, and shows the keyboard. If a mention is already present and the text starts with
     * the marker, the text is cut from the first separator match to drop the old prefix. Then the
     * new coloured name span plus a space is prepended and the cursor moves to the end.
     */
    @SuppressLint("")
    fun fillReplyInfo(info: ObChatBean) {
        viewBinding.etInput.setTag(R.id.id_chat_replay, info)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
        var content = viewBinding.etInput.text.toString()
        if (mAtInfo != null && content.startsWith(NPStringFog.decode(""))) {
            val index = content.indexOf(NPStringFog.decode(""))
            content = content.substring(index).trim()
        }
        mAtInfo = SpanUtils.getSpanSimple("${info.msgUserName} ", ColorUtil.parseColor(NPStringFog.decode("")),false)
        val newSpanString = SpannableStringBuilder()
        newSpanString.append(mAtInfo)
        newSpanString.append(content)
        viewBinding.etInput.setText(newSpanString)
        viewBinding.etInput.selectionEnd()
    }

    /**
     * Opens ObNewsActivity on top of this screen.
     */
    private fun onHistoryClick() {
        startActivity(Intent(this, ObNewsActivity::class.java))
    }

    /**
     * Switches to landscape with bars hidden and moves the video root onto the window's decor
     * view, where it covers the whole screen. It hides the top and bottom views, sets the top
     * holder to 15dp and swaps the full-screen icon; exitVideoFullMode undoes each step.
     */
    fun enterVideoFullMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
        val mVideo = mVideoViewParent.root
        mVideo.removeParent()
        mVideoViewParent.ivBack.visible()
        mVideoViewParent.tvTitleVideo.visible()
        mVideoViewParent.vTopTopFullGone.gone()
        mVideoViewParent.vBottomFullGone.gone()
        mVideoViewParent.vTopTopHolder.layoutParams.height =
            15.dp2px()
        mVideoViewParent.ivFull.setImageResource(CommonR.drawable.icon_video_ob_full_no)
        val view = window.decorView as? ViewGroup
        view?.addView(mVideoViewParent.root)
    }

    /**
     * Swaps the header for the video container and moves the video root into it, stops any current
     * playback and starts url. The touch time is set last, so TimeDown hides the controls 5
     * seconds after entry.
     */
    private fun enterVideoPlayMode(
        url: String,
        refer: String = NPStringFog.decode("")
    ) {
        isVideoPlayMode = true
        37.dp2px()
        ScreenUtils.getScreenWidth()
        viewBinding.flHeadParent.gone()
        viewBinding.flVideoParent.visible()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.visible()
        viewBinding.flVideoParent.addView(mVideoViewParent.root)
        mPlayer.stopPlay(false)
        startPlayVideo(url, refer)
        //开始计时, 超过五秒没有点击视频界面则隐藏播放ui
        mLastTouchVideoTime = System.currentTimeMillis()
    }
    /**
     * Undoes play mode: the header returns, the video root is detached and the player stops. A
     * touch time of 0 turns off auto-hide, and the controls are restored so the next entry shows
     * them. It does not change orientation.
     */
    private fun exitVideoPlayMode() {
        isVideoPlayMode = false
        viewBinding.flHeadParent.visible()
        viewBinding.flVideoParent.gone()
        mVideoViewParent.root.removeParent()
        mVideoViewParent.tvLine.gone()
        mPlayer.stopPlay(false)
        mLastTouchVideoTime = 0
        exitPlayUiHideMode()
    }


    /**
     * Only ACTION_DOWN is examined; masking drops the pointer index bits. First, a visible
     * floating reply in the chat fragment is hidden when isTouchViewOut is true for it. With the
     * keyboard open, a touch on the back button hides the keyboard and clicks back, and a touch
     * outside clChat only hides the keyboard. With it closed, a touch outside clChat hides an open
     * red envelope panel. Each of these consumes the event, so that tap does nothing else.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev ?: return super.dispatchTouchEvent(ev)
        if (mFragments.size > 0 && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // Uses the pager position as the list index, which matches because the adapter serves
            // mFragments in order.
            val currentFragment = mFragments[viewBinding.viewPager.currentItem]
            if (currentFragment is ObDetailChatFragment && currentFragment.isShowFloatReply) {
                if (isTouchViewOut(currentFragment.showFloatReply, event)) {
                    currentFragment.showFloatReply?.gone()
                    return true
                }
            }
        }
        if (keyOpen && (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (!isTouchViewOut(viewBinding.ivBack, event)) {
                // 键盘打开时点击了返回键
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.ivBack.performClick()
                return true
            }
            if (isTouchViewOut(viewBinding.clChat, event)) {
                KeyboardUtils.hideSoftInput(mActivity)
                return true
            }
        } else if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // 点击输入区域外时收起红包面板并消费事件
            if(viewBinding.clRedEnvelopes.root.isVisible && isTouchViewOut(viewBinding.clChat, event)) {
                viewBinding.clRedEnvelopes.root.gone()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Parses the bean and publishes it to wosLinkLiveData, and publishes any linked info to
     * matchLinkLiveData before the fragments are built; LiveData hands its latest value to
     * observers registered later, so they still receive it.
     */
    override fun initView() {
        val intent = intent
        if (intent != null) {
            val sportsInfo = intent.getStringExtra(INTENT_KEY_SPORTS_DETAIL_INFO)
            if (sportsInfo != null) {
                sportNewsInfo = com.blankj.utilcode.util.GsonUtils.fromJson(
                    sportsInfo,ObSportNewsBeans::class.java
                )
                mGameId = sportNewsInfo?.matchId?.toString() ?: NPStringFog.decode("")
                B9MatchLiveData.wosLinkLiveData?.value = sportNewsInfo
            }
        }
        intent?.getStringExtra(INTENT_KEY_GUAN_LIAN_INFO)?.let {
            val info = com.blankj.utilcode.util.GsonUtils.fromJson(
                it,
                Ob9bGuanLianBean::class.java
            )
            B9MatchLiveData.matchLinkLiveData?.value = info
        }
        defaultOpenVideo = intent.getBooleanExtra(INTENT_KEY_OPEN_VIDEO, false)
        defaultPlayAnim = intent.getBooleanExtra(INTENT_KEY_OPEN_ANIM, false)
        // A missing extra yields 1; any id that matches none of the four types becomes football.
        val sportId = intent.getIntExtra(INTENT_KEY_SPORT_ID, 1)
        mSportType = when (sportId) {
            ObSportType._足球.type -> ObSportType._足球
            ObSportType._篮球.type -> ObSportType._篮球
            ObSportType._网球.type -> ObSportType._网球
            ObSportType._棒球.type -> ObSportType._棒球
            else -> ObSportType._足球
        }
        viewBinding.apply {
            ivBack.pressEffectAlpha()
            ivHistory.pressEffectAlpha()
            ivBack.click { finish() }
            ivHistory.click { onHistoryClick() }
            // Video view first, since later steps touch mVideoViewParent, then the header, so the
            // football binding exists before registerObserve can deliver data.
            initVideoView()
            initHeadView()
            initFragment()
            registerObserve()
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // Send is enabled only when the trimmed text is non-blank, so "  " disables it. If
                // the mention text was deleted, the mention and reply tag are dropped and the text
                // is rewritten trimmed; that setText runs this watcher again, but with mAtInfo now
                // null it does not loop.
                override fun afterTextChanged(editText: Editable?) {
                    if (editText != null) {
                        val content = editText.toString()

                        val trimmed = content.trim()
                        val sendEnable = trimmed.isNotBlank()
                        if (mAtInfo != null && !editText.contains(mAtInfo!!)) {
                            mAtInfo = null
                            etInput.setTag(R.id.id_chat_replay, null)
                            etInput.setText(trimmed)
                            etInput.selectionEnd()
                        }
                        viewBinding.ivSend.isEnabled = sendEnable
                        emojiPopup?.canSend = sendEnable
                        viewBinding.ivSend.setImageResource(
                            if (sendEnable) R.drawable.icon_chat_send_enable
                            else R.drawable.icon_chat_send_disable
                        )

                    }
                }
            })

            ivSend.click {
                sendClick()
            }
            ivStatus.pressEffectAlpha(0.95f)
            ivChoose.pressEffectAlpha(0.95f)
            clRedEnvelopes.tvPic.pressEffectAlpha(0.95f)
            clRedEnvelopes.tvShare.pressEffectAlpha(0.95f)
            clRedEnvelopes.tvRedEnvelope.pressEffectAlpha(0.95f)
            ivStatus.click { emojiPopup?.toggle() }
            ivChoose.visibleGone(true)
            ivChoose.click { go2ImgSel() }
            clRedEnvelopes.tvPic.click { go2ImgSel() }
            clRedEnvelopes.tvShare.click { }
            clRedEnvelopes.tvRedEnvelope.click { }
            // 红包配置信息
            clRedEnvelopes.tvRedEnvelope.gone()
            // The red envelope entry shows only when ruleSwitch equals the decoded value; it stays
            // hidden until a config arrives.
            AppBaseLiveData.红包配置信息.observe(this@ObSportsNewsDetailActivity, MyObserver { bean ->
                clRedEnvelopes.tvRedEnvelope.visibleGone(bean?.ruleSwitch == NPStringFog.decode(""))
            })
            // Runs on every layout pass and publishes the chat bar height minus 15dp, only when
            // the bar has a height and the value changed; a 200px bar with 15dp at 45px gives 155.
            viewBinding.clChat.viewTreeObserver.addOnGlobalLayoutListener {
                if (viewBinding.clChat.height > 0) {
                    val value = ChatObLiveData.inputHeightLiveData.value
                    val rvHeight = viewBinding.clChat.height - 15.dp2px()
                    if (value != rvHeight)
                        ChatObLiveData.inputHeightLiveData.value = viewBinding.clChat.height - 15.dp2px()
                }
            }
            // The chat bar is shown only when the current page is the chat fragment.
            viewBinding.clChat.visibleGone(isSelChatTab())
            viewBinding.tvLoading.gone()
            initEmoji()
        }
    }

    /**
     * Only football gets a header: it is inflated by reflection, its score gets a 10dp top margin
     * and each team background 50dp, and it replaces the contents of flHeadParent. The casts throw
     * ClassCastException unless these views sit in a ConstraintLayout. Other sports leave the
     * header empty.
     */
    private fun initHeadView() {
        when (mSportType) {
            ObSportType._足球 -> {
                mBindingHeadFootball = LayoutCoordinatorSportFootballBinding::class.java
                    .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as LayoutCoordinatorSportFootballBinding
                mBindingHeadFootball!!.tvScore.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    this.topMargin = 10.dp2px()
                }
                mBindingHeadFootball!!.ivHomeBg.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    this.topMargin = 50.dp2px()
                }
                mBindingHeadFootball!!.ivAwayBg.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    this.topMargin = 50.dp2px()
                }
                viewBinding.flHeadParent.removeAllViews()
                viewBinding.flHeadParent.addView(mBindingHeadFootball!!.root)
            }

            else -> {}
        }
    }

    /**
     * Exposes mGameFinish, which registerObserve sets from the match status.
     */
    fun gameIsFinish(): Boolean {
        return mGameFinish
    }

    /**
     * Clears chat data as soon as closing starts, and onDestroy clears it again.
     */
    override fun finish() {
        super.finish()
        ChatObLiveData.clear()
    }

    /**
     * Does nothing if the fragment list holds no chat fragment.
     */
    fun sendImg(url: String, imgWidth: Int, imgHeight: Int, timestamp: Long) {
        val mChatFragment = mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
        mChatFragment?.sendImg(url, imgWidth, imgHeight, timestamp)
    }

    fun getMatchId(): String {
        return mGameId
    }

    fun getTopInfo(): WosTopBean? {
        return mTopInfoNew
    }

    /**
     * Toggles by the player's own isPlaying and swaps the icon; isVideoPause is not touched, so
     * onResume does not undo a manual pause.
     */
    private fun onStartPauseClick() {
        if (mPlayer.isPlaying) {
            mPlayer.pause()
            mVideoViewParent.ivStartPause.setImageResource(CommonR.drawable.icon_video_ob_play)
        } else {
            mPlayer.resume()
            mVideoViewParent.ivStartPause.setImageResource(CommonR.drawable.icon_video_ob_pause)
        }
    }
    /**
     * Returns false before initFragment has filled the list.
     */
    private fun isSelChatTab(): Boolean {
        if (mFragments.size == 0) return false
        val selIndex = viewBinding.viewPager.currentItem
        return mFragments[selIndex] is ObDetailChatFragment
    }
    /**
     * Blank input is ignored. The send result callback does nothing, and the input is cleared even
     * without a chat fragment; clearing it makes the TextWatcher disable send.
     */
    private fun sendClick() {
        val content = viewBinding.etInput.text.toString().trim()
        if (content.isEmpty()) return
        mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendMsg(content) { _, _ -> }
        viewBinding.etInput.setText("")
        emojiPopup?.dismiss()
    }

    /**
     * A 1000 ms ticker that onResume starts and onPause cancels; it never finishes on its own
     * within a session.
     */
    inner class TimeDown : CountDownTimer(Long.MAX_VALUE, 1000) {
        /**
         * In play mode with a touch time set, it hides the controls once more than 5000 ms have
         * passed, so a touch at t hides them on the first tick after t+5000. Later ticks call the
         * hide again, which changes nothing, and it is skipped while the line picker is open.
         */
        @SuppressLint("")
        override fun onTick(millisUntilFinished: Long) {
            // 视频播放模式下超过五秒未点击视频则隐藏操作ui
            if (isVideoPlayMode && mLastTouchVideoTime > 0) {
                if (System.currentTimeMillis() - mLastTouchVideoTime > 5000) {
                    enterPlayUiHideMode()
                }
            }
        }

        override fun onFinish() {}
    }
}
