/*
 * Shows a sports match detail screen: a header with live match data, a four-page pager and a chat
 * input bar that has an emoji popup, image upload, screenshot sharing and a red envelope button.
 * initView reads the intent extras first, because the header and the pages depend on them; it then
 * builds the header, registers the match observer, builds the pages and wires the input bar. Match
 * data arrives through mViewModel2.matchLiveData. startLunXunTop is called in onResume unless the
 * game is finished, and stopLunXunTop is called in onPause or once a refresh reports the finished
 * status. Keyboard heights from the EmojiPopup callbacks go through changeKeyHeight, and every
 * chat action finds the ObDetailChatFragment in mFragments and hands the work to it.
 */
package com.alnonia.module_member.main2.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.MyFileUtils2
import com.alnonia.module_member.utils.MyFileUtils
import com.cv.impl.ext.*
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.dylanc.viewbinding.inflateBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivitySportBuyDetailBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportFootballBinding
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.game.ob.ObDetailDataFragment
import com.alnonia.module_member.game.ob.ObDetailPlanFragment
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel2
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager

import java.math.BigDecimal

import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.*
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.ChatObLiveData

import io.reactivex.disposables.Disposable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

class SportBuyDetailsActivity : CommBindActivity<ActivitySportBuyDetailBinding>() {

    /**
     * Read from the intent. It is used only once: fillFootballTopInfo clicks the video icon the
     * first time the icon is visible and then resets this flag, so later refreshes do not click it
     * again.
     */
    private var defaultOpenVideo = false
    /**
     * Set again on every successful refresh. onResume checks it before restarting updates, and
     * gameIsFinish exposes it.
     */
    private var mGameFinish: Boolean = false

    /**
     * Parsed from a JSON intent extra. It is passed to the first page, SportMorePlayFragment.
     */
    private var mFootballLotteryChildInfo: FootballLotteryChildInfo?=null

    var keyOpen = false //是否唤起了键盘
    var mAtInfo: SpannableString? = null //@对象信息
    /**
     * Holds the last non-null match info. The ended message is shown only while this is still
     * null, and getRoomName reads the team names from it.
     */
    var mTopInfoNew: WosTopBean? = null

    /**
     * Game id from the intent. The chat permission checks, the red envelope dialog and
     * startLunXunTop all use it.
     */
    var mGameId:String = NPStringFog.decode("")

    /**
     * Starts as football. initView maps the integer extra onto it, and unknown values fall back to
     * football.
     */
    private var mSportType = ObSportType._足球

    /**
     * initFragment fixes the order of these pages. Index 0 to 3 must match tvTab1 to tvTab4,
     * because changeTab and the pager both index this list by tab position.
     */
    var mFragments: MutableList<BaseBindFragment<*>> = mutableListOf()

    /**
     * Inflated only for football, so for any other sport this stays null and fillFootballTopInfo
     * changes nothing in the header.
     */
    private var mBindingHeadFootball: LayoutCoordinatorSportFootballBinding? = null

    private val mViewModel2 by lazy { ObSportDetailViewModel2() }

    /**
     * Starts at -1 so that the first height reported, even 0, is not dropped as a repeat.
     */
    private var mLastKeyHeight: Int = -1

    /**
     * The open-transition check runs before keyOpen is updated. For example, 0 then 800 sets the
     * emoji icon, sets keyOpen to true, hides the extras panel and lifts clChat by 800px. A later
     * 0 restores the keyboard icon, and a repeated 800 returns at once.
     */
    private fun changeKeyHeight(keyboardHeight: Int) {
        if (mLastKeyHeight == keyboardHeight) {
            return
        }
        mLastKeyHeight = keyboardHeight
        if (keyOpen != true && keyboardHeight > 0) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_emoji)
        }
        keyOpen = keyboardHeight > 0
        if (keyOpen) {
            viewBinding.clRedEnvelopes.root.gone()
        }

        // The negative translation lifts the input bar by the keyboard height, so the bar stays
        // above the keyboard.
        viewBinding.clChat.translationY = -keyboardHeight * 1f
        // The chat page hears about the new height only while it is the current page.
        if (isSelChatTab()) {
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
                ?.keyBoardHeightChange(keyboardHeight)
        }
        if (keyOpen != true) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
        }
    }

    /**
     * position must be a valid index into mFragments, since it is used to read the page that
     * decides whether clChat is shown. The matching tab view sets the pager page without animation
     * and chooses the strip background.
     */
    fun changeTab(position: Int, tabView: View, changePageIndex: Boolean = false) {
        if (changePageIndex && viewBinding.viewPager.currentItem != position) {
            viewBinding.viewPager.setCurrentItem(position, true)
        }
        // Counts the visible tab containers to pick a two-tab or four-tab background. For example,
        // with tab2 and tab3 hidden, total is 2 and tvTab1 gets icon_ob_sport_tab_2_1.
        val total = listOf(
            viewBinding.tab1,
            viewBinding.tab2,
            viewBinding.tab3,
            viewBinding.tab4
        ).count { it.isVisible }
        viewBinding.tvTab1.isSelected = tabView == viewBinding.tvTab1
        viewBinding.tvTab2.isSelected = tabView == viewBinding.tvTab2
        viewBinding.tvTab3.isSelected = tabView == viewBinding.tvTab3
        viewBinding.tvTab4.isSelected = tabView == viewBinding.tvTab4
        // The when branch returns the background drawable. A view that matches no tab gives 0,
        // which clears the background and hides the chat bar.
        viewBinding.coordinatorTab.setBackgroundResource(
            when (tabView) {
                viewBinding.tvTab1 -> {
                    viewBinding.viewPager.setCurrentItem(0, false)
                    viewBinding.clChat.visibleGone(mFragments[0] is ObDetailChatFragment)
                    if (total == 2) com.alnonia.module_member.R.drawable.icon_ob_sport_tab_2_1 else com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_1
                }

                viewBinding.tvTab2 -> {
                    viewBinding.viewPager.setCurrentItem(1, false)
                    viewBinding.clChat.visibleGone(mFragments[1] is ObDetailChatFragment)
                    com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_2
                }

                viewBinding.tvTab3 -> {
                    viewBinding.viewPager.setCurrentItem(2, false)
                    viewBinding.clChat.visibleGone(mFragments[2] is ObDetailChatFragment)
                    com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_3
                }

                viewBinding.tvTab4 -> {
                    viewBinding.viewPager.setCurrentItem(3, false)
                    viewBinding.clChat.visibleGone(mFragments[3] is ObDetailChatFragment)
                    if (total == 2) com.alnonia.module_member.R.drawable.icon_ob_sport_tab_2_2 else com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_4
                }

                else -> {
                    viewBinding.clChat.visibleGone(false)
                    0
                }
            }
        )
        // This runs after the when, so clChat visibility follows position even when tabView names
        // a different tab.
        viewBinding.clChat.visibleGone(mFragments[position] is ObDetailChatFragment)
        // Only the selected tab gets the gradient background and white text; the others are
        // cleared to 0 and get the parsed colour.
        viewBinding.tvTab1.setBackgroundResource(if (viewBinding.tvTab1.isSelected) R.drawable.shape_half_gradient_black else 0)
        viewBinding.tvTab2.setBackgroundResource(if (viewBinding.tvTab2.isSelected) R.drawable.shape_half_gradient_black else 0)
        viewBinding.tvTab3.setBackgroundResource(if (viewBinding.tvTab3.isSelected) R.drawable.shape_half_gradient_black else 0)
        viewBinding.tvTab4.setBackgroundResource(if (viewBinding.tvTab4.isSelected) R.drawable.shape_half_gradient_black else 0)
        viewBinding.tvTab1.setTextColor(if (viewBinding.tvTab1.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab2.setTextColor(if (viewBinding.tvTab2.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab3.setTextColor(if (viewBinding.tvTab3.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvTab4.setTextColor(if (viewBinding.tvTab4.isSelected) Color.WHITE else ColorUtil.parseColor(NPStringFog.decode("")))
    }

    @SuppressLint("")
    private fun fillFootballTopInfo(data: WosTopBean?) {
        // Null data is ignored. The run block does nothing when no football header was inflated,
        // and that includes the title update on the activity binding.
        data ?: return
        mBindingHeadFootball?.run {

            viewBinding.tvTitle.text = data.competitionName ?: NPStringFog.decode("")
            tvHome.text = data.homeTeamName ?: NPStringFog.decode("")
            tvAway.text = data.awayTeamName ?: NPStringFog.decode("")
            ivHome.loadImgSquare(data.homeLogo)
            ivAway.loadImgSquare(data.awayLogo)

            tvScore.text = "${data.homeScore ?: NPStringFog.decode("")}:${data.awayScore ?: NPStringFog.decode("")}"

            // The listener is set again on every refresh, so a click always uses the newest data.
            ivVideo.click {
                footballVideoClick(this@SportBuyDetailsActivity, data)
            }
            // Maps the status string to a stage label, and the first branch that matches wins. The
            // first branch shows the formatted start time followed by the kick-off label, and any
            // status that matches no branch shows the unknown label.
            val num = when (data.status) {
                NPStringFog.decode("") -> "${TimeUtils.millis2String(data.matchTime, DateUtil.formatOverallData())} ${xmlToString(
                    R.string.开赛
                )}"

                NPStringFog.decode("") -> xmlToString(R.string.上半场)
                NPStringFog.decode("") -> xmlToString(R.string.中场休息)
                NPStringFog.decode("") -> xmlToString(R.string.下半场)
                NPStringFog.decode("") -> xmlToString(R.string.加时赛)
                NPStringFog.decode("") -> xmlToString(R.string.点球大战)
                NPStringFog.decode("") -> xmlToString(R.string.比赛结束)
                NPStringFog.decode("") -> xmlToString(R.string.比赛延迟)
                NPStringFog.decode("") -> xmlToString(R.string.比赛中断)
                NPStringFog.decode("") -> xmlToString(R.string.比赛中断)
                NPStringFog.decode("") -> xmlToString(R.string.比赛放弃)
                else -> xmlToString(R.string.未知)
            }

            // When liveTime is blank, tvTime is made invisible and tvNum is moved 10dp down to
            // fill the space. Otherwise tvTime is shown and tvNum returns to its place.
            val time = if (data.liveTime.isNullOrBlank()) NPStringFog.decode("") else "${data.liveTime}"
            tvNum.text = num
            tvTime.text = time
            if (time.isBlank()) {
                tvTime.invisible()
                tvNum.translationY = dp2px(10) * 1f
            } else {
                tvTime.visible()
                tvNum.translationY = 0f
            }
            // Each pair is written as home-away. tvCornerNum1 shows the corner kicks and
            // tvCornerNum2 shows the half-time score.
            tvCornerNum1.text = "${data.homeCornerkick ?: NPStringFog.decode("")}-${data.awayCornerkick ?: NPStringFog.decode("")}"
            tvCornerNum2.text =
                "${data.homeHalfScore ?: NPStringFog.decode("")}-${data.awayHalfScore ?: NPStringFog.decode("")}"
            tvRedNumLeft.text = data.homeRedCards ?: NPStringFog.decode("")
            tvYellowNumLeft.text = data.homeYellowCards ?: NPStringFog.decode("")
            tvCornerNumLeft.text = data.homeCornerkick ?: NPStringFog.decode("")
            tvRedNumRight.text = data.awayRedCards ?: NPStringFog.decode("")
            tvYellowNumRight.text = data.awayYellowCards ?: NPStringFog.decode("")
            tvCornerNumRight.text = data.awayCornerkick ?: NPStringFog.decode("")
            // The icon shows only when a liveUrl exists. It becomes invisible rather than gone, so
            // the layout does not shift.
            ivVideo.visibleInvisible(!data.liveUrl.isNullOrBlank())
            if (ivVideo.isVisible && defaultOpenVideo) {
                defaultOpenVideo = false
                this@SportBuyDetailsActivity.mBindingHeadFootball?.ivVideo?.performClick()
            }
        }
    }

    /**
     * The current upload subscription. While it exists and is not disposed, go2ImgSel refuses to
     * start a new pick.
     */
    private var mDisposable: Disposable? = null

    /**
     * Opens the gallery for a single image, with the camera, cropping and compression enabled. The
     * picked file is uploaded only if MyFileUtils2 returns a non-blank MD5 for it.
     */
    fun go2ImgSel() {
        if (mDisposable == null || mDisposable!!.isDisposed) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isDisplayCamera(true)
                .isGif(false)
                .setMaxSelectNum(1)
                .setCropEngine(ImageFileCropEngine()) //裁剪
                .setCompressEngine(ImageFileCompressEngine())
                .isPageStrategy(true, 60, true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                    }

                    // A null result or an empty selection ends here and nothing is uploaded.
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result == null) return
                        val localImg = result.firstOrNull() ?: return
                        MyFileUtils2.getFileMD5(localImg.availablePath) {
                            if (!it.isNullOrBlank()) {
                                uploadImg(localImg.availablePath, localImg.width, localImg.height)
                            } else {
                                xmlToast(R.string.请选择正确的图片)
                            }
                        }
                    }

                })
        } else {
            // An upload is still running, so the loading dialog is shown again instead of opening
            // the picker.
            xmlToast(R.string.正在请求请稍等)
            mLoadingDialog?.show()
        }
    }

    /**
     * The time is taken before the upload starts and is used as the id of the sent image. On
     * success, only a matching response code with a non-blank URL sends the image. Any other code,
     * or an error, shows the failure toast, and a matching code with no usable URL only dismisses
     * the dialog.
     */
    fun uploadImg(path: String, w: Int, h: Int) {
        mLoadingDialog?.show()
        val sysTime = System.currentTimeMillis()
        mDisposable =
            GetawayRepository.uploadMultiFile(
                listOf(path),
                NPStringFog.decode(""), ""
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mLoadingDialog?.dismiss()
                    if (NPStringFog.decode("") == it.code) {
                        val picUrl = it.items?.firstOrNull { p -> !p.isNullOrBlank() }
                        if (picUrl != null) {
                            sendImg(picUrl, w, h, sysTime)
                            MyFileUtils2.getFileMD5(path) {
                            }
                        }
                    } else {
                        xmlToast(R.string.上传图片失败请重试)
                    }
                }, {
                    mLoadingDialog?.dismiss()
                    xmlToast(R.string.上传图片失败请重试)
                })
    }

    /**
     * Hands the uploaded image to the chat page. With no ObDetailChatFragment present, nothing
     * happens.
     */
    fun sendImg(picUrl: String, w: Int, h: Int, sendId: Long) {
        mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
            ?.sendImg(picUrl, w, h, sendId)
    }

    /**
     * ADJUST_RESIZE with STATE_HIDDEN keeps the keyboard closed when the screen opens. The popup
     * callbacks send keyboard heights to changeKeyHeight, and the close callback passes 0.
     */
    private fun initEmoji() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        emojiPopup = EmojiPopup(
            rootView = viewBinding.root, // The root View of your layout.
            editText = viewBinding.etInput, // The EmojiEditText instance.
            recentEmoji = B9RecentEmojiManager(), // The recent emojis management instance.
            onSoftKeyboardOpenListener = { keyboardHeight -> // Optional
                changeKeyHeight(keyboardHeight)
            },
            onEmojiPopupShownListener = { // Optional
                viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
            },
            onEmojiPopupDismissListener = { // Optional
                viewBinding.ivStatus.setImageResource(if (keyOpen) R.drawable.icon_status_emoji else R.drawable.icon_status_keyboard)
            },
            onSoftKeyboardCloseListener = { // Optional
                changeKeyHeight(0)
            },
            keyboardAnimationStyle = R.style.emoji_fade_animation_style
        ).apply {
            // Sending from the emoji popup clicks ivSend, so both ways of sending share one path.
            callSend = {
                viewBinding.ivSend.performClick()
            }
        }
    }

    /**
     * Null until initEmoji runs at the end of initView, which is why every use goes through a
     * null-safe call.
     */
    var emojiPopup: EmojiPopup? = null

    /**
     * Guards initFragment so the pages and the adapter are created only once.
     */
    private var hasInitFragment = false
    /**
     * The page passed to the first changeTab call in initFragment.
     */
    private var mDefaultIndex = 0
    private var defaultPlayAnim = false
    private fun initFragment() {
        if (hasInitFragment) {
            return
        }
        hasInitFragment = true
        mFragments.clear()
        // The page order is more plays, data, plan, chat. The data and plan pages are told whether
        // the sport is football.
        mFragments.add(SportMorePlayFragment.newInstance(mFootballLotteryChildInfo))
        mFragments.add(ObDetailDataFragment.newInstance(mSportType == ObSportType._足球))
        mFragments.add(ObDetailPlanFragment.newInstance(mSportType == ObSportType._足球))
        mFragments.add(ObDetailChatFragment.newInstance())
        viewBinding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): BaseBindFragment<*> {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }
            }
        viewBinding.viewPager.offscreenPageLimit = mFragments.size
        viewBinding.tvTab1.click {
            changeTab(0, it, false)
        }
        viewBinding.tvTab2.click {
            changeTab(1, it, false)
        }
        viewBinding.tvTab3.click {
            changeTab(2, it, false)
        }
        viewBinding.tvTab4.click {
            changeTab(3, it, false)
        }
        // The input is enabled according to ChatObLiveData's speaking check for this game.
        // setInputStatus is applied again on every forbiddenCheck emission.
        viewBinding.clChat.visibleGone(isSelChatTab())
        viewBinding.etInput.isEnabled =
            ChatObLiveData.检查是否可以发言(RoomType._体育, mGameId, false)
        ChatObLiveData.setInputStatus(RoomType._体育, mGameId, viewBinding.etInput)
        AppBaseLiveData.forbiddenCheck.observe(this, MyObserver {
            ChatObLiveData.setInputStatus(RoomType._体育, mGameId, viewBinding.etInput)
        })
        // When link data arrives, tab2 and tab3 are shown and a selected end tab switches to its
        // four-tab background. A null value leaves the tabs as they are.
        B9MatchLiveData.matchLinkLiveData.observe(this@SportBuyDetailsActivity, MyObserver {
            if (it != null) {
                viewBinding?.run {
                    tab2.visible()
                    tab3.visible()
                    if (tvTab1.isSelected) {
                        coordinatorTab.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_1)
                    } else if (tvTab4.isSelected) {
                        coordinatorTab.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_ob_sport_tab_4_4)
                    }
                }
            }
        })
        // Selects the first tab and, through changeTab, sets the first page and the chat bar
        // visibility.
        changeTab(mDefaultIndex, viewBinding.tvTab1)
    }

    private fun initHeadView() {
        when (mSportType) {
            ObSportType._足球 -> {
                mBindingHeadFootball = inflateBinding<LayoutCoordinatorSportFootballBinding>(layoutInflater)
                mBindingHeadFootball?.run {
                    (tvScore.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        dp2px(10)
                    (ivHomeBg.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        dp2px(50)
                    (ivAwayBg.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        dp2px(50)
                    viewBinding.flHeadParent.removeAllViews()
                    viewBinding.flHeadParent.addView(this.root)
                }
            }

            else -> {
            }
        }
    }


    /**
     * Returns false before any pages exist; after that, it checks whether the current pager page
     * is the chat page.
     */
    private fun isSelChatTab(): Boolean {
        return if (mFragments.isEmpty()) {
            false
        } else {
            mFragments[viewBinding.viewPager.currentItem] is ObDetailChatFragment
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    private fun registerObserve() {
        // Start states are ignored. A refresh with data updates mGameFinish, stops updates once
        // the game is finished, stores the data and fills the football header. If the refresh has
        // no data and none has ever arrived, the ended message is set. A failure shows the
        // exception as a toast.
        mViewModel2.matchLiveData.observe(this, MyObserver {
                if (it is DataState.Start) {
                } else if (it is DataState.SuccessRefresh) {
                    if (it.data != null) {
                        mGameFinish = it.data?.status == NPStringFog.decode("")
                        if (mGameFinish) {
                            mViewModel2.stopLunXunTop()
                        }
                        viewBinding.tvLoading.gone()
                        mTopInfoNew = it.data
                        when (mSportType) {
                            ObSportType._足球 -> {
                                fillFootballTopInfo(it.data)
                            }

                            else -> {
                            }
                        }
                    }
                    if (it.data == null && mTopInfoNew == null) {
                        viewBinding.tvLoading.text =
                            xmlToString(R.string.此赛事已结束或当前无法进入请稍后再试或选择其他赛事)
                    }
                } else if (it is DataState.FailRefresh) {
                    toast(it.exc)
                }
        })
    }

       /**
        * ob  reply
        */
       @SuppressLint("")
       fun fillReplyInfo(message: ObChatBean) {
           // The message is stored as a tag on the input, and ivSend reads it as the reply target.
           // When an earlier @ span exists, only the text from the marker onward is kept, and the
           // new coloured name plus a space is placed before it. The cursor then moves to the end.
           viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, message)
           KeyboardUtils.showSoftInput(viewBinding.etInput)
           var existText = viewBinding.etInput.text.toString()
           if (mAtInfo != null && existText.contains(NPStringFog.decode(""))) {
               existText = existText.substring(existText.indexOf(NPStringFog.decode(""))).trim()
           }
           mAtInfo = SpanUtils.getSpanSimple(
               "${message.msgUserName} ",
               ColorUtil.parseColor(NPStringFog.decode("")),
               fakeBold = false
           )
           val sb = SpannableStringBuilder()
           sb.append(mAtInfo)
           sb.append("$existText")
           viewBinding.etInput.text = sb
           viewBinding.etInput.selectionEnd()
       }

    /**
     * Returns the home team name, a separator and the away team name. Before any match info
     * arrives it returns the empty value instead.
     */
    fun gameIsFinish() = mGameFinish
    fun getMatchId() = mGameId
    fun getRoomName():String{
        val empty = NPStringFog.decode("")
        return if (mTopInfoNew != null) {
            (mTopInfoNew?.homeTeamName ?: empty) + NPStringFog.decode("") + (mTopInfoNew?.awayTeamName ?: empty)
        } else {
            empty
        }
    }

    /**
     * The extras are read before initHeadView and initFragment because both depend on mSportType,
     * mGameId and the lottery info. registerObserve runs before initFragment.
     */
    override fun initView() {
        intent?.getStringExtra(NPStringFog.decode(""))?.let {
            mFootballLotteryChildInfo = GsonUtils.fromJson(it, FootballLotteryChildInfo::class.java)
        }
        defaultOpenVideo = intent.getBooleanExtra(NPStringFog.decode(""), false)
        intent.getStringExtra(NPStringFog.decode(""))?.let {
            mGameId = it
        }
        // A missing extra defaults to 1, and the value is then matched against each sport's type
        // code.
        intent.getIntExtra(NPStringFog.decode(""), 1).let {
            mSportType = when (it) {
                ObSportType._足球.type -> {
                    ObSportType._足球
                }

                ObSportType._篮球.type -> {
                    ObSportType._篮球
                }

                ObSportType._网球.type -> {
                    ObSportType._网球
                }

                ObSportType._棒球.type -> {
                    ObSportType._棒球
                }

                else -> {
                    ObSportType._足球
                }
            }
        }

        // The link info goes into the shared B9MatchLiveData before initFragment adds its
        // observer, so that observer receives it when it starts.
        intent.getStringExtra(NPStringFog.decode(""))?.let {
            B9MatchLiveData.matchLinkLiveData.value = GsonUtils.fromJson(it, Ob9bGuanLianBean::class.java)
        }


        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivHistory.pressEffectAlpha()
        viewBinding.ivBack.click {
            finish()
        }
        viewBinding.ivHistory.click {
            ObChatWebActivity.startActivity(it.context, ObChatWebActivity.HeiMingDanInfo)
        }

        initHeadView()
        registerObserve()
        initFragment()

        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // If the user deletes part of the @ span, the reply is dropped. mAtInfo and the reply
            // tag are cleared, and the text is replaced with its trimmed plain form. setText runs
            // this again, but mAtInfo is now null, so it does not loop. Send is enabled only for
            // non-blank text.
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val s1 = s.toString()
                val isNotEmpty = s1.trim().isNotBlank()
                if (mAtInfo != null && !s.contains(mAtInfo!!)) {
                    mAtInfo = null
                    viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                    viewBinding.etInput.setText(s1.trim())
                    viewBinding.etInput.selectionEnd()
                }
                viewBinding.ivSend.isEnabled = isNotEmpty
                emojiPopup?.canSend = isNotEmpty
                viewBinding.ivSend.setImageResource(if (isNotEmpty) com.alnonia.module_member.R.drawable.icon_chat_send_enable else com.alnonia.module_member.R.drawable.icon_chat_send_disable)
            }

        })
        // Blank input is ignored. The reply tag is read and then cleared before the message goes
        // to the chat page. Clearing the input afterwards runs afterTextChanged, which disables
        // send.
        viewBinding.ivSend.click {
            KeyboardUtils.hideSoftInput(this)
            val inputText = viewBinding.etInput.text.toString().trim()
            if (inputText.isBlank()) {
                return@click
            }
            val info = viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean?
            viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
                ?.sendMsg(inputText, info) { _, _ -> }
            viewBinding.etInput.setText("")
        }
        viewBinding.ivStatus.pressEffectAlpha(0.95f)
        viewBinding.ivChoose.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvPic.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvShare.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvRedEnvelope.pressEffectAlpha(0.95f)

        // With the keyboard open, a click hides it. With both the keyboard and the popup closed,
        // it opens the keyboard and toggles the emoji popup. If the popup is already showing, the
        // click does nothing.
        viewBinding.ivStatus.click {
            if (keyOpen) {
                KeyboardUtils.hideSoftInput(viewBinding.etInput)
            } else if (emojiPopup?.isShowing != true) {
                KeyboardUtils.showSoftInput(viewBinding.etInput)
                emojiPopup?.toggle()
            }
        }
        viewBinding.ivChoose.visibleGone(true)
        // Hides the keyboard and toggles the panel with the picture, share and red envelope
        // actions.
        viewBinding.ivChoose.click {
            KeyboardUtils.hideSoftInput(this)
            viewBinding.clRedEnvelopes.root.visibleGone(!viewBinding.clRedEnvelopes.root.isVisible)
        }

        viewBinding.clRedEnvelopes.tvPic.click {
            KeyboardUtils.hideSoftInput(this)
            viewBinding.clRedEnvelopes.root.gone()
            go2ImgSel()
        }
        viewBinding.clRedEnvelopes.tvShare.click {
            KeyboardUtils.hideSoftInput(this)
            viewBinding.clRedEnvelopes.root.gone()
            // Captures the whole window's root view for sharing.
            MyFileUtils.toCapture(window.decorView.rootView, this)
        }
        viewBinding.clRedEnvelopes.tvRedEnvelope.gone()
        // The red envelope action stays hidden until the configuration's ruleSwitch matches the
        // expected value.
        AppBaseLiveData.红包配置信息.observe(this, MyObserver {
            viewBinding.clRedEnvelopes.tvRedEnvelope.visibleGone(it?.ruleSwitch == NPStringFog.decode(""))
        })
        viewBinding.clRedEnvelopes.tvRedEnvelope.click {
            KeyboardUtils.hideSoftInput(this)
            viewBinding.clRedEnvelopes.root.gone()
            // A positive wallet balance opens the send dialog; otherwise the explanation dialog
            // opens. For example, a balance of 0.00 compares equal to 0, because
            // BigDecimal.compareTo ignores scale, so the explanation dialog opens.
            if (UserManager.getWalletBalance().compareTo(BigDecimal("0")) > 0) {
                RedEnvelopeSendDialogFragment.newInstance(mGameId, RoomType._体育)
                    .show(supportFragmentManager)
            } else {
                RedEnvelopeNotSendDialogFragment().show(supportFragmentManager)
            }
        }
        // 输入栏高度变化时同步给聊天页
        viewBinding.clChat.getViewTreeObserver()
            .addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
                // Publishes the input bar height minus 15dp, and only when it differs from the
                // stored value, so repeated layouts cause no extra emissions. For example, a 200px
                // bar with 15dp = 45px publishes 155.
                if (viewBinding.clChat.height > 0) {
                    val height = ChatObLiveData.inputHeightLiveData.value
                    if (height == null || height != viewBinding.clChat.height - dp2px(15)) {
                        ChatObLiveData.inputHeightLiveData.setValue(viewBinding.clChat.height - dp2px(15))
                    }
                }
            })
        // Visibility is applied again after all the wiring, based on the current page.
        viewBinding.clChat.visibleGone(isSelChatTab())
        initEmoji()
        viewBinding.tvLoading.gone()
    }

    /**
     * Only ACTION_DOWN is handled here. With the keyboard open, a touch for which isTouchViewOut
     * reports false on ivBack hides the keyboard and clicks back. Otherwise, a touch that
     * isTouchViewOut reports outside clChat only hides the keyboard. In both cases the touch is
     * consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)
        if (keyOpen && (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (!isTouchViewOut(viewBinding.ivBack, ev)) {
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.ivBack.performClick()
                return true
            } else {
                if (isTouchViewOut(viewBinding.clChat, ev)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            }
        } else if ((ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // With the keyboard closed, a touch outside clChat closes a visible extras panel and
            // is not passed on.
            if (viewBinding.clRedEnvelopes.root.isVisible && isTouchViewOut(viewBinding.clChat, ev)) {
                viewBinding.clRedEnvelopes.root.gone()
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clears the shared match, link and chat state so that the next detail screen does not start
     * with stale data.
     */
    override fun onDestroy() {
        super.onDestroy()
        B9MatchLiveData.matchLiveData.value = null
        B9MatchLiveData.matchLinkLiveData.value = null
        ChatObLiveData.clear()
    }

    private var isOnResume = true
    override fun onPause() {
        super.onPause()
        isOnResume = false
        // Stops updates while the screen is not in the foreground.
        mViewModel2.stopLunXunTop()
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
        if (!mGameFinish) {
            // Restarts updates only for games that are not finished.
            mViewModel2.startLunXunTop(false, mGameId, false)
        }
    }

    companion object {
        private const val INTENT_KEY_MID = ""
        private const val INTENT_KEY_SPORT_ID = ""
        private const val INTENT_KEY_OPEN_VIDEO = ""
        private const val INTENT_KEY_GUAN_LIAN_INFO = ""
        private const val INTENT_KEY_FOOTBALL_LOTTERY_INFO = ""

        /**
         * Synchronized on the companion. Without a login, it opens the login screen and stops. It
         * proceeds only when the context is a BaseBindActivity; the loading dialog is dismissed
         * inside a coroutine on its lifecycleScope, and the intent carries the match id, sport id,
         * video flag and the lottery info as JSON.
         */
        @Synchronized
        fun startActivity(
            context: Context,
            sportId: Int,
            lotteryChildInfo:FootballLotteryChildInfo,
            openVideo: Boolean = false,
            useCache: Boolean = false,
        ) {
            if (!UserManager.isLogin()) {

                UIUtils.openLoginActivity()
                return
            }
            val baseActivity = context as? BaseBindActivity<*>
            if (baseActivity != null) {
                baseActivity.mLoadingDialog?.show()
                baseActivity.lifecycleScope.launch {
                    baseActivity.mLoadingDialog?.dismiss()
                    val intent = Intent(context, SportBuyDetailsActivity::class.java)
                        .putExtra(NPStringFog.decode(""), lotteryChildInfo.matchId)
                        .putExtra(NPStringFog.decode(""), sportId)
                        .putExtra(NPStringFog.decode(""), openVideo)
                        .putExtra(
                            NPStringFog.decode(""),
                            GsonUtils.toJson(lotteryChildInfo)
                        )

                    context.startActivity(intent)
                }
            }
        }
    }

}
