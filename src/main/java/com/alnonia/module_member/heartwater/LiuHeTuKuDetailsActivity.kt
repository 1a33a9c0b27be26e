/*
 * Shows one picture chosen from a picture list for a selected issue, with the comments on that
 * picture, the latest drawn numbers, banners, hot comments and a bet popup. initView reads the
 * intent extras, wires the clicks, LiveData observers and adapters, and then requestDate sends
 * every request. Each result comes back through an observer in addObserve, which fills the shared
 * lists and adapters. The issue result fixes mCurrentIssue, and the picture result fixes
 * pictureTag and then asks for the first comment page. Draw results are written into the shared
 * CpOpenLiveData triples, whose observers redraw the number row through updateLhc.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.loadCoilWrapHeight
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.UserManager
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityLiuheTukuDetailsBinding
import com.alnonia.module_member.heartwater.adapter.Last6HHistoryAdapter
import com.alnonia.module_member.heartwater.adapter.LinkAdapter
import com.alnonia.module_member.heartwater.adapter.LiuHeDetailsIssueAdapter
import com.alnonia.module_member.heartwater.adapter.LiuHeDetailsIssueListAdapter
import com.alnonia.module_member.heartwater.adapter.PictureCommentListAdapter
import com.alnonia.module_member.heartwater.beans.IssueBean
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.beans.TukuCommentBean
import com.alnonia.module_member.heartwater.dialog.SendShengXiaoPopuwindow
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.heartwater.viewmodel.HotCommentViewModel
import com.alnonia.module_member.item.xs.XsCommentHotItem
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.utils.MyDialogUtils
import com.alnonia.module_member.utils.RecyclerViewDecorationWithLeft
import com.alnonia.module_member.zdr.ZdrSimpleViewModel
import com.alnonia.player.xpopup.RoomLotteryPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.mContext
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.util.DateUtil
import rdc.live.coremodel.viewmodel.LivingViewModel
import rdc.live.coremodel.viewmodel.member.MemberGameViewModel
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository as repository
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils
import com.lxj.xpopup.XPopup
import rdc.live.common.ext.visible

class LiuHeTuKuDetailsActivity : CommBindActivity<ActivityLiuheTukuDetailsBinding>() {

    /**
     * Raw issue extra. initView copies it into mQiHao and mCurrentIssue and takes its first four
     * characters as mCurrentYear, so a non-null value shorter than four characters makes substring
     * throw.
     */
    private var issue: String? = NPStringFog.decode("")
    /**
     * Compared against the CpEnumType ids to choose which draw-number stream, refresh method,
     * maintenance check and lottery name apply. It is also sent with every picture, issue and
     * history request.
     */
    internal var lotteryId: String? = NPStringFog.decode("")
    /**
     * Used as the title when not blank, sent with every pictureDetailList request, and passed on
     * to the comment-record screen.
     */
    private var mPicName: String? = NPStringFog.decode("")

    /**
     * Issue that the incoming issue list should highlight. If the list does not contain it, the
     * issue observer replaces it with the first issue of the list.
     */
    private var mQiHao: String = NPStringFog.decode("")
    /**
     * Issue whose pictures and comments are on screen. Taps in either issue list change it, and
     * comment paging, sending, the status request and the chat screen all read it.
     */
    private var mCurrentIssue: String = NPStringFog.decode("")
    /**
     * Year prefix sent to markSixIssue. It stays null when no issue extra arrives, in which case
     * an empty value is sent.
     */
    private var mCurrentYear: String? = null
    /**
     * Tag of the picture to show. The picture observer moves the bean with this tag to the front
     * and then overwrites the field with the tag of the bean actually shown, so later comment
     * calls target that picture.
     */
    private var pictureTag: String? = NPStringFog.decode("")

    /**
     * One list instance is assigned to both mIssueAdapter and mIssueListAdapter. A selection flag
     * changed on a bean therefore shows in both adapters once each is notified.
     */
    var issueBeansList: MutableList<IssueBean> = mutableListOf()
    /**
     * Pictures in display order. Whenever it is not empty, index 0 is a blank placeholder with
     * isCollapse set.
     */
    var tukuBeanList: MutableList<SixPictureBean> = mutableListOf()
    /**
     * Mirrors the comments loaded so far. Its first id feeds pull-to-refresh, and its last id
     * feeds load-more and sending.
     */
    var tukuCommentBeanList: MutableList<TukuCommentBean> = mutableListOf()

    internal val mViewModel: HeartWaterViewModel by lazy { HeartWaterViewModel() }
    private val mViewModelBanner: ZdrSimpleViewModel by lazy { ZdrSimpleViewModel() }
    private val commentAdapter: PictureCommentListAdapter by lazy { PictureCommentListAdapter() }

    private val mHotCommentViewModel: HotCommentViewModel by lazy { HotCommentViewModel() }
    /**
     * The four multi-type adapters hold, in order: drawn numbers, the horizontal issue strip, the
     * issue grid and hot comments. Their item types are registered in registerAdapter.
     */
    private val mAdapterLastNumAdapter = MultiTypeAdapter()
    private val mIssueAdapter = MultiTypeAdapter()
    private val mIssueListAdapter = MultiTypeAdapter()
    private val mAdapterCommentHot = MultiTypeAdapter()

    /**
     * True while the issue grid panel llIssueMore is open. The ivMore click, the grid tap and
     * dispatchTouchEvent keep it in step with the ivMore arrow icon.
     */
    private var isShowIssueList = false
    /**
     * Index in tukuBeanList of the picture shown in ivTu. It becomes 1 once a placeholder sits at
     * index 0 with a picture after it.
     */
    private var choosePosition = 0

    /**
     * -1 until predictionStatus returns a status, and set to 1 after a comment send succeeds. It
     * is passed to both the popup and pictureComment.
     */
    private var statue = -1
    /**
     * Value handed to the comment popup. It is filled from the status response, or from the first
     * comment a send returns when no value is known yet.
     */
    private var mZodiacService: String = NPStringFog.decode("")

    /**
     * Set only when startActivity received a result launcher, so backCustom reports RESULT_OK only
     * to such callers.
     */
    private var mNeedResult: Boolean = false
    /**
     * Set by issue taps so that the next picture request shows the loading dialog. Both success
     * and failure reset it.
     */
    private var isSwitchIssue: Boolean = false
    /**
     * While true, the issue request shows the loading dialog instead of the inline tvLoading text,
     * and a successful issue result sends a new picture request. Success and failure both reset
     * it.
     */
    private var isSwitchYear: Boolean = false

    /**
     * Created on the first successful predictionStatus result. After that, rlGoComment shows this
     * instance again instead of sending another status request.
     */
    internal var sendShengXiaoPopuwindow: SendShengXiaoPopuwindow? = null

    private val memberGameViewModel: MemberGameViewModel by lazy { MemberGameViewModel() }
    private val memberUserViewModel: MemberUserViewModel by lazy { MemberUserViewModel() }
    private val livingViewModel by lazy { LivingViewModel(application) }
    /**
     * Bet info loaded by showBetDialog. A null value makes showBetDialog show the loading dialog
     * while it fetches. In useHappy6 mode, mLotteryHk holds the data for CpEnumType._快乐6合彩.
     */
    internal var mLotteryHk: FullDataLottery? = null
    internal var mLotteryNM: FullDataLottery? = null
    private var mRoomLotteryPopup: RoomLotteryPopup? = null
    private var predictionZodiac: String? = null

    @Suppress("INVISIBLE_SETTER")
    @SuppressLint("NotifyDataSetChanged", "")
    private fun addObserve() {
        // Issue list results. Start shows progress, success rebuilds the issue beans and
        // selection, and failure puts a retry hint in tvLoading.
        mViewModel.markSixIssueLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    // A year switch blocks the screen with the dialog. Otherwise the inline
                    // tvLoading view shows the loading text.
                    if (isSwitchYear) mLoadingDialog?.show()
                    else {
                        viewBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
                        viewBinding.tvLoading.visible()
                    }
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    viewBinding.tvLoading.gone()
                    // A null payload returns without any change, and an empty list also leaves
                    // both adapters as they were.
                    val issueList = state.data ?: return@MyObserver
                    if (issueList.size > 0) {
                        val beanList: MutableList<IssueBean> = mutableListOf()
                        var findSelectHere = false
                        // Wraps each issue string in an IssueBean and marks the bean equal to
                        // mQiHao. For example, with the list [A, B, C] and mQiHao B, only B is
                        // selected.
                        issueList.forEach { issue ->
                            val issueBean = IssueBean()
                            issueBean.issue = issue
                            issueBean.isSelect = TextUtils.equals(mQiHao, issue)
                            if (issueBean.isSelect) findSelectHere = true
                            beanList.add(issueBean)
                        }
                        // 如果没找到选中的
                        if (!findSelectHere && issueList.size > 0) {
                            // Example: with mQiHao Z and the list [A, B, C], A is selected and
                            // mQiHao becomes A.
                            mQiHao = issueList[0]
                            beanList[0].isSelect = true
                        }
                        // The picture request made by requestDate used the issue known at that
                        // time. Only when isSwitchYear is set does this observer send a new
                        // picture request with the issue just resolved.
                        mCurrentIssue = mQiHao
                        issueBeansList.clear()
                        issueBeansList.addAll(beanList)
                        if (isSwitchYear) {
                            mViewModel.pictureDetailList(
                                lotteryId ?: NPStringFog.decode(""),
                                mCurrentIssue,
                                mPicName ?: NPStringFog.decode("")
                            )
                        }
                        isSwitchYear = false

                        // The more arrow and the strip are shown only when there are issues. Both
                        // adapters receive the same list and are both notified so that their
                        // highlights match.
                        viewBinding.ivMore.isVisible = issueBeansList.isNotEmpty()
                        mIssueAdapter.items = issueBeansList
                        viewBinding.recyclerIssue.visibleGone(mIssueAdapter.items.isNotEmpty())
                        mIssueAdapter.notifyDataSetChanged()

                        mIssueListAdapter.items = issueBeansList
                        mIssueListAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.FailRefresh -> {
                    isSwitchYear = false
                    mLoadingDialog?.dismiss()
                    // The failure text depends on whether a network is connected. Tapping
                    // tvLoading retries through requestDate.
                    if (NetworkUtils.isConnected()) viewBinding.tvLoading.text = rdc.l161.R.string.加载失败点击屏幕重试.xmlToString()
                    else viewBinding.tvLoading.text = rdc.l161.R.string.网络异常点击屏幕重试.xmlToString()
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Picture list results for mCurrentIssue. The dialog appears only for an issue switch,
        // because the first load uses tvLoading.
        mViewModel.pictureDetailLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    if (isSwitchIssue) mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    isSwitchIssue = false
                    mLoadingDialog?.dismiss()
                    val pictureList = state.data?.toMutableList() ?: return@MyObserver
                    val pictureTagFinal = pictureTag ?: NPStringFog.decode("")

                    // If several beans share the tag, the last one found wins. That bean is then
                    // moved to the front of the list.
                    var collapseUrl: SixPictureBean? = null
                    pictureList.forEach {
                        if (TextUtils.equals(pictureTagFinal, it.pictureTag)) {
                            collapseUrl = it
                        }
                    }
                    if (collapseUrl != null) {
                        pictureList.remove(collapseUrl as SixPictureBean)
                        pictureList.add(0, collapseUrl as SixPictureBean)
                    }

                    // Puts a blank placeholder at index 0 whenever the list is not empty. Example:
                    // three pictures, with the tagged one third, become [placeholder, tagged,
                    // first, second].
                    if (pictureList.size > 0) {
                        val bean = SixPictureBean()
                        bean.name = NPStringFog.decode("")
                        bean.id = NPStringFog.decode("")
                        bean.pictureTag = NPStringFog.decode("")
                        bean.issue = NPStringFog.decode("")
                        bean.url = NPStringFog.decode("")
                        bean.isCollapse = true
                        pictureList.add(0, bean)
                    }
                    tukuBeanList.clear()
                    tukuBeanList.addAll(pictureList)

                    // After the placeholder is inserted, this is true whenever at least one
                    // picture came back, so the first real picture (the tagged one, if found) is
                    // shown.
                    if (tukuBeanList.size > 1 && tukuBeanList[0].isCollapse) {
                        choosePosition = 1
                    }

                    if (tukuBeanList.size > 0) {
                        viewBinding.ivTu.visibility = View.VISIBLE
                        pictureList[choosePosition].url = pictureList[choosePosition].url

                        // Target width is the screen width minus the container's horizontal
                        // padding, and the ratio passed is that width over 120dp. Example: a 1080
                        // px screen with 40 px padding on each side gives 1000 px, and at density
                        // 3, 120dp is 360 px, so the ratio is about 2.78.
                        val width = ScreenUtils.getScreenWidth() - viewBinding.container.paddingStart - viewBinding.container.paddingEnd
                        val height = 120.dp2px()
                        viewBinding.ivTu.loadCoilWrapHeight(pictureList[choosePosition].url, width * 1f / height, width = width)
                        // Keeps the url on the view so the ivTu click can preview the picture that
                        // is actually shown.
                        viewBinding.ivTu.setTag(R.id.id_img_url, tukuBeanList[choosePosition].url)

                        pictureTag = tukuBeanList[choosePosition].pictureTag

                        // Page type 0 with an empty id asks for the first comment page of the
                        // picture now shown.
                        pictureCommentList(0, NPStringFog.decode(""))
                    } else {
                        // With no pictures, the image is hidden and the comment list is emptied,
                        // so comments from the previous issue do not stay on screen.
                        viewBinding.ivTu.visibility = View.GONE
                        tukuCommentBeanList.clear()
                        commentAdapter.setNewInstance(tukuCommentBeanList)
                    }
                }
                is DataState.FailRefresh -> {
                    isSwitchIssue = false
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Comment page results. A refresh replaces the list and load-more appends to it.
        // tukuCommentBeanList is updated alongside the adapter data so the paging ids stay
        // correct.
        mViewModel.pictureCommentLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    val list = state.data ?: arrayListOf()
                    tukuCommentBeanList.clear()
                    tukuCommentBeanList.addAll(list)
                    // The adapter receives the response list itself, not tukuCommentBeanList, so
                    // SuccessMore appends to both lists separately.
                    commentAdapter.data = list
                    commentAdapter.notifyDataSetChanged()
                    if (state.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData()
                    // Load-more is disabled when the first page is empty, so an empty picture
                    // cannot page.
                    viewBinding.refreshLayout.setEnableLoadMore(list.isNotEmpty())
                }
                is DataState.SuccessMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    val l = state.newData ?: arrayListOf()
                    tukuCommentBeanList.addAll(l)
                    commentAdapter.data.addAll(l)
                    commentAdapter.notifyDataSetChanged()
                    if (state.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData()
                }
                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    state.exc.toast()
                }
                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Latest-draw result. lotteryId picks the refresh. The CpEnumType._新澳门6H branch runs only
        // without useHappy6, and the CpEnumType._快乐6合彩 branch only with it. Other ids ignore the
        // result.
        mViewModel.authRecordOneLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.SuccessRefresh -> {
                    if (lotteryId == CpEnumType._香港6H.id) {
                        refreshHongKong(state)
                    } else if (lotteryId == CpEnumType._新澳门6H.id) {
                        if (!AppConfig.useHappy6()) refreshMacau(state)
                    } else if (lotteryId == CpEnumType._快乐6合彩.id && AppConfig.useHappy6()) {
                        refreshHappy6(state)
                    }
                }
                is DataState.FailRefresh -> {
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Comment-permission status. Each success builds a new popup from the returned status and
        // value and shows it on llMain. Its callback closes the popup and sends the comment.
        mViewModel.predictionStatusLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    val data = state.data ?: return@MyObserver
                    statue = data.status
                    // A blank value does not overwrite what is already known.
                    if (!data.predictionZodiac.isNullOrBlank()) {
                        predictionZodiac = data.predictionZodiac
                        mZodiacService = data.predictionZodiac
                    }
                    sendShengXiaoPopuwindow = SendShengXiaoPopuwindow(mContext, statue, mZodiacService)
                    sendShengXiaoPopuwindow?.setOnCommentCallBack { zodiacId, content ->
                        sendShengXiaoPopuwindow?.dismissPopupWindow()
                        sendPictureComment(zodiacId, content)
                    }
                    sendShengXiaoPopuwindow?.showPopupWindow(viewBinding.llMain)
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Result of sending a comment. The returned comments are appended, a copy is given to the
        // adapter, and the list scrolls to the last item.
        mViewModel.pictureCommentLiuHeLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    val data = state.data ?: return@MyObserver
                    // Fills the popup value from the first returned comment only when none is
                    // known yet and that comment carries a non-blank value.
                    if (predictionZodiac.isNullOrBlank() || mZodiacService.isBlank()) {
                        val dataFirst = data.firstOrNull()?.predictionZodiac
                        if (dataFirst != null && !dataFirst.isBlank()) {
                            predictionZodiac = dataFirst
                            mZodiacService = dataFirst
                        }
                    }
                    // After a successful send, the next send passes status 1.
                    statue = 1
                    if (data.size > 0) {
                        tukuCommentBeanList.addAll(data)
                        commentAdapter.setNewInstance(tukuCommentBeanList.toMutableList())
                        viewBinding.recyclerViewComment.smoothScrollToPosition(commentAdapter.itemCount - 1)
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Banner results for the positions requested in requestDate. The same data feeds
        // fillBanner (positions 6 and 7) and fullBannerGrid (position 9).
        mViewModelBanner.bannerXsLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.SuccessRefresh -> {
                    fillBanner(state.data?.toMutableList())
                    fullBannerGrid(state.data?.toMutableList())
                }
                is DataState.FailRefresh -> {
                    state.exc.toast()
                }
                else -> {}
            }
        })

        // Shared draw-number stream. It redraws only when this screen shows CpEnumType._香港6H. A
        // null value becomes an empty issue, time 0 and an empty list, which updateLhc pads to
        // seven blanks.
        CpOpenLiveData.hongkongCPOpenNum.observe(this, MyObserver {
            if (lotteryId == CpEnumType._香港6H.id) {
                val lastIssue: String = it?.first ?: NPStringFog.decode("")
                val lastLotteryTime: Long = it?.second ?: 0L
                val lastLotteryNo: MutableList<String> = it?.third?.toMutableList() ?: mutableListOf()
                updateLhc(lastIssue, lastLotteryTime, lastLotteryNo)
            }
        })

        // Observed only without useHappy6. In useHappy6 mode no stream redraws the number row for
        // CpEnumType._新澳门6H.
        if (!AppConfig.useHappy6()) {
            CpOpenLiveData.newMacaoCPOpenNum.observe(this, MyObserver {
                if (lotteryId == CpEnumType._新澳门6H.id) {
                    val lastIssue: String = it?.first ?: NPStringFog.decode("")
                    val lastLotteryTime: Long = it?.second ?: 0L
                    val lastLotteryNo: MutableList<String> = it?.third?.toMutableList() ?: mutableListOf()
                    updateLhc(lastIssue, lastLotteryTime, lastLotteryNo)
                }
            })
        }

        // Observed only in useHappy6 mode, for CpEnumType._快乐6合彩.
        if (AppConfig.useHappy6()) {
            CpOpenLiveData.happy6CPOpenNum.observe(this, MyObserver {
                if (lotteryId == CpEnumType._快乐6合彩.id) {
                    val lastIssue: String = it?.first ?: NPStringFog.decode("")
                    val lastLotteryTime: Long = it?.second ?: 0L
                    val lastLotteryNo: MutableList<String> = it?.third?.toMutableList() ?: mutableListOf()
                    updateLhc(lastIssue, lastLotteryTime, lastLotteryNo)
                }
            })
        }

        // Hot comments. The block is shown only for a non-empty list, and one comment and several
        // comments use different count texts. An empty result leaves llHotComment as it was.
        mHotCommentViewModel.hotCommentLiveData.observe(this, MyObserver { state ->
            if (state is DataState.SuccessRefresh) {
                val data = state.data ?: return@MyObserver
                if (data.size > 0) {
                    viewBinding.llHotComment.visible()
                    if (data.size == 1) {
                        viewBinding.tvCommentNumHot.setText(NPStringFog.decode(""))
                    } else {
                        viewBinding.tvCommentNumHot.setText(NPStringFog.decode("") + data.size + "")
                    }
                    mAdapterCommentHot.items = data
                    mAdapterCommentHot.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Press effects, navigation and paging listeners. None of them needs data to be loaded, so
     * this runs before the first request.
     */
    private fun addOnClick() {
        viewBinding.llChat.pressEffectAlpha(0.6f)
        viewBinding.rlGoComment.pressEffectAlpha(0.6f)
        viewBinding.tvGoBet2.pressEffectAlpha(0.6f)
        viewBinding.viewBack.click { backCustom() }
        // Previews the url stored by the picture observer. Before any picture loads the tag is
        // null.
        viewBinding.ivTu.click {
            val url = viewBinding.ivTu.getTag(R.id.id_img_url) as? String
            ImagePreviewUtils.preview(mContext, url)
        }
        // Before the first status result the popup is null, so the safe call yields null and the
        // status request runs for the current issue and picture.
        viewBinding.rlGoComment.click {
            // the popup is made once the comment status is known (predictionStatusLiveData)
            sendShengXiaoPopuwindow?.showPopupWindow(viewBinding.llMain)
                ?: mViewModel.predictionStatus(mCurrentIssue, pictureTag.orEmpty())
        }
        // Requires a logged-in, non-travel user. The routed target must be a Fragment, or nothing
        // opens. It receives the lottery, the current issue and the picture name.
        viewBinding.llChat.click {
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return@click
            }
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
                return@click
            }
            val pictureCommentRecordActivity = RouteUtils.pictureCommentRecord.navigation() as? Fragment
                    ?: return@click
            pictureCommentRecordActivity.arguments = Bundle().apply {
                putString("lotteryId", lotteryId)
                putString("issue", mCurrentIssue)
                putString("picName", mPicName)
            }
            CommBottomViewActivity.start(mContext, "写评论", pictureCommentRecordActivity)
        }
        // Refresh sends page type 0 with the id of the first loaded comment, or an empty id when
        // none is loaded.
        viewBinding.refreshLayout.setOnRefreshListener {
            val id0 = if (tukuCommentBeanList.size > 0) tukuCommentBeanList[0].id else NPStringFog.decode("")
            pictureCommentList(0, id0 ?: NPStringFog.decode(""))
        }
        // Load-more sends page type 1 with the id of the last loaded comment, so the next page
        // continues after it.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            val index = tukuCommentBeanList.size - 1
            val id = if (tukuCommentBeanList.size > 0) tukuCommentBeanList[index].id else NPStringFog.decode("")
            pictureCommentList(1, id ?: NPStringFog.decode(""))
        }
        viewBinding.tvXstj.click {
            this@LiuHeTuKuDetailsActivity.RouterBackToHome()
        }

        // After a failure, tapping the loading text sends every request in requestDate again.
        viewBinding.tvLoading.click {
            requestDate()
        }

        viewBinding.lotteryLast.expand.click {
            CpenHappy6MyRecordsActivity.startActivity(mContext, lotteryId ?: "")
        }
        viewBinding.lotteryLast.constraintSx.click {
            GameNumHelpActivity.startActivity(mContext, lotteryId ?: "")
        }

        viewBinding.tvGoBet2.click {
            showBetDialog()
        }

        // Toggles the issue grid panel and swaps the arrow icon to match.
        viewBinding.ivMore.click {
            isShowIssueList = !isShowIssueList
            if (isShowIssueList) {
                viewBinding.ivMore.setImageResource(R.drawable.icon_issue_more_up)
                viewBinding.llIssueMore.visible()
            } else {
                viewBinding.ivMore.setImageResource(R.drawable.icon_issue_more_down)
                viewBinding.llIssueMore.gone()
            }
        }
    }

    /**
     * Position 6 banners go to bannerTop and position 7 banners to bannerBottom, and each view is
     * hidden when its list is null or empty. Adapters and listeners are set on both views even
     * when hidden.
     */
    private fun fillBanner(mutableList: MutableList<Banner.Data>?) {
        val banner6List = mutableList?.filter { it.position == 6 }?.toMutableList()
        val banner7List = mutableList?.filter { it.position == 7 }?.toMutableList()

        if (banner6List.isNullOrEmpty()) {
            viewBinding.bannerTop.gone()
        } else {
            viewBinding.bannerTop.visible()
        }
        if (banner7List.isNullOrEmpty()) {
            viewBinding.bannerBottom.gone()
        } else {
            viewBinding.bannerBottom.visible()
        }

        viewBinding.bannerTop.also {
            it.adapter = FillBannerAdapter1(banner6List)
            it.addBannerLifecycleObserver(this)
            // Only Banner.Data items start a link. A click on any other item does nothing.
            it.setOnBannerListener { data, _ ->
                if (data is Banner.Data) ClickBannerEvent.startBannerLink(data)
            }.indicator = MyCircleIndicator(mContext)
        }

        viewBinding.bannerBottom.also {
            it.adapter = FillBannerAdapter3(banner7List)
            it.addBannerLifecycleObserver(this)
            it.setOnBannerListener { data, _ ->
                if (data is Banner.Data) ClickBannerEvent.startBannerLink(data)
            }.indicator = MyCircleIndicator(mContext)
        }
    }

    /**
     * Position 9 banners either fill a link grid or, when any has rich text and the required
     * detailType, show the richText of the one with the highest sort in webViewAd. The grid and
     * the web view are never shown together.
     */
    private fun fullBannerGrid(mutableList: MutableList<Banner.Data>?) {
        var mutableList8 = mutableList?.filter { it.position == 9 }?.toMutableList() ?: mutableListOf()
        var bannerLinkList = mutableList8.filter { it.detailType == NPStringFog.decode("") }
        val inviterFriendHtmlBanner = bannerLinkList.filter { !it.richText.isNullOrBlank() }.sortedByDescending { it.sort }
                .firstOrNull()?.richText
        if (inviterFriendHtmlBanner.isNullOrBlank()) {
            viewBinding.webViewAd.gone()

            // The grid keeps at most nine items. Example: twelve position-9 banners show the first
            // nine.
            if (mutableList8.size > 9) mutableList8 = mutableList8.take(9).toMutableList()
            val adapter = LinkAdapter().also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.getItem(position).also {
                        // A grid tap routes through ARouter, passing the item's outUrl and title
                        // as string extras.
                        ARouter.getInstance().build(NPStringFog.decode(""))
                                .withString(NPStringFog.decode(""), it.outUrl)
                                .withString(NPStringFog.decode(""), it.title).navigation()
                    }
                }
            }
            viewBinding.recyclerView.adapter = adapter
            if (mutableList8.isNotEmpty()) {
                viewBinding.recyclerView.visible()
                adapter.setNewInstance(mutableList8)
            } else viewBinding.recyclerView.gone()
        } else {
            viewBinding.recyclerView.gone()
            viewBinding.webViewAd.visible()
            viewBinding.webViewAd.loadHtml(inviterFriendHtmlBanner)
        }
    }

    /**
     * Page type 0 loads from the start and page type 1 continues. Requests use the current issue
     * and pictureTag, or an empty tag.
     */
    private fun pictureCommentList(pageType: Int, id: String) {
        mViewModel.pictureCommentList(mCurrentIssue, pictureTag ?: NPStringFog.decode(""), pageType, id)
    }

    /**
     * Keeps CpOpenLiveData.happy6CPOpenNum and the number row in step with the latest-draw
     * response. With nothing stored, the response (or an empty placeholder) is stored. With a
     * stored value and no data, the stored value is redrawn. Otherwise the response is drawn
     * directly or stored.
     */
    private fun refreshHappy6(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val empty = NPStringFog.decode("")
        if (CpOpenLiveData.happy6CPOpenNum.value == null) {
            if (it.data == null) {
                val list = mutableListOf<String>()
                // Adds one empty entry for each element returned by CPUtils2.getEmptyNums(7).
                for (i in 1..CPUtils2.getEmptyNums(7).size) {
                    list.add(empty)
                }
                // Setting the value triggers the happy6 observer in addObserve, which redraws the
                // number row through updateLhc.
                CpOpenLiveData.happy6CPOpenNum.value = Triple(empty, 0L, list)
            } else {
                // 上一期数据空获取
                val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                        ?: mutableListOf()
                val number = 7 - listStr.size
                repeat(number) {
                    listStr.plus(empty)
                }
                CpOpenLiveData.happy6CPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
            }
        } else {
            if (it.data == null) {
                // The stored triple is copied into a new list, because updateLhc pads the list it
                // receives in place.
                val issue = CpOpenLiveData.happy6CPOpenNum.value!!.first
                val num = CpOpenLiveData.happy6CPOpenNum.value!!.second
                val numStr = CpOpenLiveData.happy6CPOpenNum.value!!.third.toMutableList()
                updateLhc(issue, num, numStr)
            } else {
                // 后台有开奖数据 如果接口回调的期号与前端记录的期号一致，则刷新，否则更新
                val issue = CpOpenLiveData.happy6CPOpenNum.value?.first ?: empty
                val numStr = CpOpenLiveData.happy6CPOpenNum.value?.third?.toString() ?: empty
                // When the response's issue and number string equal the stored issue and the
                // string form of the stored list, the response is drawn directly without touching
                // the shared value.
                if (issue == it.data.lastIssue && it.data.lastLotteryNo == numStr) {
                    val numList = it.data.lastLotteryNo?.split(NPStringFog.decode("")) ?: mutableListOf()
                    updateLhc(it.data.lastIssue ?: empty, it.data.lastLotteryTime, numList.toMutableList())
                } else {
                    // 其他情况 重新获取数据
                    val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                            ?: mutableListOf()
                    val number = 7 - listStr.size
                    repeat(number) {
                        listStr.plus(empty)
                    }
                    // Storing the new triple makes the observer redraw the row.
                    CpOpenLiveData.happy6CPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
                }
            }
        }

    }

    /**
     * Same three-way logic as refreshHappy6, applied to CpOpenLiveData.hongkongCPOpenNum, whose
     * observer redraws only for CpEnumType._香港6H.
     */
    private fun refreshHongKong(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val empty = NPStringFog.decode("")
        if (CpOpenLiveData.hongkongCPOpenNum.value == null) {
            if (it.data == null) {
                val list = mutableListOf<String>()
                for (i in 1..CPUtils2.getEmptyNums(7).size) {
                    list.add(empty)
                }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple(empty, 0L, list)
            } else {
                // 上一期数据空获取
                val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                        ?: mutableListOf()
                val number = 7 - listStr.size
                repeat(number) {
                    listStr.plus(empty)
                }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
            }
        } else {
            if (it.data == null) {
                val issue = CpOpenLiveData.hongkongCPOpenNum.value!!.first
                val num = CpOpenLiveData.hongkongCPOpenNum.value!!.second
                val numStr = CpOpenLiveData.hongkongCPOpenNum.value!!.third.toMutableList()
                updateLhc(issue, num, numStr)
            } else {
                // 后台有开奖数据 如果接口回调的期号与前端记录的期号一致，则刷新，否则更新
                val issue = CpOpenLiveData.hongkongCPOpenNum.value?.first ?: empty
                val numStr = CpOpenLiveData.hongkongCPOpenNum.value?.third?.toString() ?: empty
                if (issue == it.data.lastIssue && it.data.lastLotteryNo == numStr) {
                    val numList = it.data.lastLotteryNo?.split(NPStringFog.decode("")) ?: mutableListOf()
                    updateLhc(it.data.lastIssue ?: empty, it.data.lastLotteryTime, numList.toMutableList())
                } else {
                    // 其他情况 重新获取数据
                    val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                            ?: mutableListOf()
                    val number = 7 - listStr.size
                    repeat(number) {
                        listStr.plus(empty)
                    }
                    CpOpenLiveData.hongkongCPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
                }
            }
        }
    }

    /**
     * Same three-way logic as refreshHappy6, applied to CpOpenLiveData.newMacaoCPOpenNum. It runs
     * only without useHappy6, the only mode in which its observer is registered.
     */
    private fun refreshMacau(it: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        val empty = NPStringFog.decode("")
        if (CpOpenLiveData.newMacaoCPOpenNum.value == null) {
            if (it.data == null) {
                val list = mutableListOf<String>()
                for (i in 1..CPUtils2.getEmptyNums(7).size) {
                    list.add(empty)
                }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple(empty, 0L, list)
            } else {
                // 上一期数据空获取
                val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                        ?: mutableListOf()
                val number = 7 - listStr.size
                repeat(number) {
                    listStr.plus(empty)
                }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
            }
        } else {
            if (it.data == null) {
                val issue = CpOpenLiveData.newMacaoCPOpenNum.value!!.first
                val num = CpOpenLiveData.newMacaoCPOpenNum.value!!.second
                val numStr = CpOpenLiveData.newMacaoCPOpenNum.value!!.third.toMutableList()
                updateLhc(issue, num, numStr)
            } else {
                // 后台有开奖数据 如果接口回调的期号与前端记录的期号一致，则刷新，否则更新
                val issue = CpOpenLiveData.newMacaoCPOpenNum.value?.first ?: empty
                val numStr = CpOpenLiveData.newMacaoCPOpenNum.value?.third?.toString() ?: empty
                if (issue == it.data.lastIssue && it.data.lastLotteryNo == numStr) {
                    val numList = it.data.lastLotteryNo?.split(NPStringFog.decode("")) ?: mutableListOf()
                    updateLhc(it.data.lastIssue ?: empty, it.data.lastLotteryTime, numList.toMutableList())
                } else {
                    // 其他情况 重新获取数据
                    val listStr = it.data.lastLotteryNo?.split(NPStringFog.decode(""))?.filter { str -> str.isNotBlank() }?.toMutableList()
                            ?: mutableListOf()
                    val number = 7 - listStr.size
                    repeat(number) {
                        listStr.plus(empty)
                    }
                    CpOpenLiveData.newMacaoCPOpenNum.value = Triple(it.data.lastIssue ?: empty, it.data.lastLotteryTime, listStr.toMutableList())
                }
            }
        }
    }

    /**
     * Sends every load of the screen: hot comments, draw history, the issue list for mCurrentYear,
     * banners for positions 6, 7 and 9, and pictures for mCurrentIssue. initView, the tvLoading
     * tap and cancelOpenLiveData all call it.
     */
    private fun requestDate() {
        mHotCommentViewModel.requestHotComment(true)
        mViewModel.getLotteryHistory(lotteryId ?: NPStringFog.decode(""))
        mViewModel.markSixIssue(lotteryId ?: NPStringFog.decode(""), mCurrentYear ?: NPStringFog.decode(""))
        mViewModelBanner.requestBanner(6, 7, 9)
        mViewModel.pictureDetailList(lotteryId ?: NPStringFog.decode(""), mCurrentIssue, mPicName ?: NPStringFog.decode(""))
    }

    /**
     * Sends the comment with the current status, issue and picture tag, along with the id of the
     * last loaded comment (empty when none is loaded).
     */
    fun sendPictureComment(zodiacId: String, content: String) {
        val id = if (tukuCommentBeanList.size > 0) tukuCommentBeanList[tukuCommentBeanList.size - 1].id else NPStringFog.decode("")
        mViewModel.pictureComment(statue, zodiacId, content, mCurrentIssue, pictureTag ?: NPStringFog.decode(""), id)
    }

    /**
     * Running bet-info load. It keeps repeated taps from starting parallel loads.
     */
    private var mJob: Job? = null

    // 投注
    fun showBetDialog() {
        // A tap while a load is still running is ignored.
        if (mJob?.isActive == true) return
        // The dialog appears only when some bet info is missing, and it is dismissed once loading
        // ends.
        if (mLotteryHk == null || mLotteryNM == null) mLoadingDialog?.show()
        mJob = lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (AppConfig.useHappy6()) {
                    // Bet info is read from LotteryDataUtils.mLotteryBetMap by ruleId and fetched
                    // only when absent. Only successful responses are cached, so a failure is
                    // fetched again on the next tap.
                    val res1 = if (LotteryDataUtils.mLotteryBetMap[CpEnumType._快乐6合彩.ruleId] == null) {
                        repository.getLotteryBetInfo(CpEnumType._快乐6合彩.ruleId!!).getOrNull()
                    } else LotteryDataUtils.mLotteryBetMap[CpEnumType._快乐6合彩.ruleId]
                    mLotteryHk = res1?.data
                    if (res1?.isSuccess() == true) {
                        LotteryDataUtils.mLotteryBetMap[CpEnumType._快乐6合彩.ruleId!!] = res1
                    }
                } else {
                    val res1 = if (LotteryDataUtils.mLotteryBetMap[CpEnumType._香港6H.ruleId] == null) {
                        repository.getLotteryBetInfo(CpEnumType._香港6H.ruleId!!).getOrNull()
                    } else LotteryDataUtils.mLotteryBetMap[CpEnumType._香港6H.ruleId]
                    mLotteryHk = res1?.data
                    if (res1?.isSuccess() == true) {
                        LotteryDataUtils.mLotteryBetMap[CpEnumType._香港6H.ruleId!!] = res1
                    }
                    val res2 = if (LotteryDataUtils.mLotteryBetMap[CpEnumType._新澳门6H.ruleId] == null) {
                        repository.getLotteryBetInfo(CpEnumType._新澳门6H.ruleId!!).getOrNull()
                    } else LotteryDataUtils.mLotteryBetMap[CpEnumType._新澳门6H.ruleId]
                    mLotteryNM = res2?.data
                    if (res2?.isSuccess() == true) {
                        LotteryDataUtils.mLotteryBetMap[CpEnumType._新澳门6H.ruleId!!] = res2
                    }

                    // Shows the network hint when neither lottery has cached bet info after the
                    // fetches.
                    if (LotteryDataUtils.mLotteryBetMap[CpEnumType._香港6H.ruleId] == null && LotteryDataUtils.mLotteryBetMap[CpEnumType._新澳门6H.ruleId] == null) {
                        rdc.l161.R.string.网络异常点击屏幕重试.xmlToast()
                    }
                }
                mLotteryHk != null || mLotteryNM != null
            }
            mLoadingDialog?.dismiss()
            val mLottery = mLotteryNM
            val mLottery1 = mLotteryHk
            // A screen for CpEnumType._新澳门6H needs mLotteryNM with lotteryStatus 1, and a screen
            // for CpEnumType._香港6H needs mLotteryHk with status 1. A null status fails too. Any
            // other lotteryId skips both checks.
            if (lotteryId == CpEnumType._新澳门6H.id && mLottery?.lotteryStatus != 1) {
                rdc.l161.R.string.维护中.xmlToast()
                return@launch
            }
            if (lotteryId == CpEnumType._香港6H.id && mLottery1?.lotteryStatus != 1) {
                rdc.l161.R.string.维护中.xmlToast()
                return@launch
            }
            // The popup is destroyed on dismiss. It receives mLotteryNM for CpEnumType._新澳门6H and
            // mLotteryHk otherwise.
            mRoomLotteryPopup = XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        RoomLotteryPopup(
                            mContext,
                            memberGameViewModel,
                            memberUserViewModel,
                            if (lotteryId == CpEnumType._新澳门6H.id) mLottery else mLottery1,
                            null,
                            livingViewModel
                        )
                                .setBtnClick { _, _, _ -> }
                    ).show() as RoomLotteryPopup
        }
    }

    /**
     * Draws the number row. The lunar year is derived from the draw time, each non-empty number is
     * shown with its zodiac and wuxin via the ss format, and each empty number becomes a blank
     * bean.
     */
    private fun updateLhc(
        lastIssue: String,
        lastLotteryTime: Long,
        lastLotteryNo: MutableList<String>
    ) {
        val lunarYear = LotteryUtils.getLunarYearByTime(lastLotteryTime)
        val listShow: MutableList<Last6HHistoryBean> = arrayListOf()
        // Pads the caller's list in place to seven entries. Example: ["01", "12"] gains five empty
        // strings and yields seven beans, two of them filled. A list longer than seven is not cut.
        repeat(7 - lastLotteryNo.size) {
            lastLotteryNo.add(NPStringFog.decode(""))
        }
        lastLotteryNo.forEach {
            if (it.isEmpty())
                listShow.add(Last6HHistoryBean(NPStringFog.decode(""), NPStringFog.decode("")))
            else {
                // Calls it.toInt(), so a non-empty number that is not numeric throws here.
                val value = String.format(
                    rdc.l161.R.string.ss.xmlToString(),
                    LotteryDataUtils.getZodiac(it.toInt(), lunarYear),
                    LotteryDataUtils.setWuxin(mContext, it, lunarYear)
                )
                listShow.add(Last6HHistoryBean(it, value))
            }
        }

        // The row's title follows lotteryId. An unknown id gets an empty title.
        viewBinding.lotteryLast.tvLotteryName.text = when (lotteryId) {
            CpEnumType._香港6H.id -> rdc.l161.R.string.香港六合彩.xmlToString()
            CpEnumType._新澳门6H.id -> rdc.l161.R.string.新澳门六合彩.xmlToString()
            CpEnumType._快乐6合彩.id -> rdc.l161.R.string.快乐6合彩.xmlToString()
            else -> NPStringFog.decode("")
        }

        viewBinding.lotteryLast.tvCpIssue.text = String.format(rdc.l161.R.string.s期.xmlToString(), lastIssue)
        viewBinding.lotteryLast.tvTime.text = DateUtil.formatUTCYear(lastLotteryTime)

        mAdapterLastNumAdapter.items = listShow
        mAdapterLastNumAdapter.notifyDataSetChanged()
    }

    /** Back; a screen opened for a result gets RESULT_OK so that it reloads. */
    private fun backCustom() {
        if (mNeedResult) setResult(RESULT_OK)
        finish()
    }

    /**
     * When the issue grid is open, a touch-down that isTouchViewOut reports as outside it closes
     * the grid, resets the arrow, and returns true to consume the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && viewBinding.llIssueMore.isVisible
                && isTouchViewOut(viewBinding.llIssueMore, ev)
        ) {
            viewBinding.llIssueMore.gone()
            isShowIssueList = false
            viewBinding.ivMore.setImageResource(R.drawable.icon_issue_more_down)
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reads the extras first, because the adapters, listeners and requestDate set up below all use
     * lotteryId, the issue and the picture name.
     */
    override fun initView() {
        intent?.let {
            issue = it.getStringExtra(NPStringFog.decode(""))
            lotteryId = it.getStringExtra(NPStringFog.decode(""))
            mPicName = it.getStringExtra(NPStringFog.decode(""))
            pictureTag = it.getStringExtra(NPStringFog.decode(""))
            mNeedResult = it.getBooleanExtra(NPStringFog.decode(""), false)
        }

        // A blank or missing name leaves the layout's own title.
        if (!mPicName.isNullOrBlank()) viewBinding.tvTitle.text = mPicName

        issue?.let {
            mQiHao = it
            // Takes the first four characters as the year for the issue request. A shorter issue
            // throws.
            mCurrentYear = it.substring(0, 4)
            mCurrentIssue = it
        }

        viewBinding.recyclerViewComment.adapter = commentAdapter
        // Starts with no data so that the inflated empty layout shows until the first comment page
        // arrives.
        commentAdapter.setNewInstance(null)
        commentAdapter.setEmptyView(
            LayoutInflater.from(mContext).inflate(R.layout
                    .layout_liuhe_comment_empty, null, false)
        )
        // The bet button inside a comment needs a logged-in, non-travel user, and opens the bet
        // fragment for this lottery and the GameSeriesType._六合彩 series.
        commentAdapter.addChildClickViewIds(R.id.commentBet)
        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return@setOnItemChildClickListener
            }
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
                return@setOnItemChildClickListener
            }
            CPBaseFragment.startFragment(
                mContext, lotteryId ?: NPStringFog.decode(""), GameSeriesType._六合彩.id
                ?: NPStringFog.decode("")
            )
        }

        addOnClick()
        addObserve()

        registerAdapter()

        requestDate()

        // Adds the class name to the current value's hasDoneInfo, so observing it just below does
        // not trigger an immediate reload. A later value whose hasDoneInfo lacks the name gets the
        // name added and reloads the screen once.
        val EXIT_TAG = LiuHeTuKuDetailsActivity::class.java.name
        AppBaseLiveData.cancelOpenLiveData.value?.apply {
            hasDoneInfo?.add(EXIT_TAG)
        }
        AppBaseLiveData.cancelOpenLiveData.observe(this) { bean ->
            if (bean?.hasDoneInfo?.contains(EXIT_TAG) == false) {
                bean.hasDoneInfo?.add(EXIT_TAG)
                requestDate()
            }
        }
    }

    /**
     * Empties the shared lists once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        tukuCommentBeanList.clear()
        issueBeansList.clear()
        tukuBeanList.clear()
        tukuCommentBeanList.clear()
    }

    /**
     * Registers item binders and sets layout managers and adapters. It must run before the first
     * observer result, because the observers only fill adapters.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun registerAdapter() {
        mAdapterCommentHot.register(Notice.Data::class.java, XsCommentHotItem())

        // 六合6码历史开奖
        val last6HHistory = Last6HHistoryAdapter().apply {
            // Tapping a drawn number opens the bet fragment for this lottery in the
            // GameSeriesType._六合彩 series.
            setOnItemClick {
                CPBaseFragment.startFragment(
                    mContext,
                    lotteryId ?: NPStringFog.decode(""),
                    GameSeriesType._六合彩.id ?: NPStringFog.decode("")
                )
            }
        }
        mAdapterLastNumAdapter.register(Last6HHistoryBean::class.java, last6HHistory)
        viewBinding.lotteryLast.recyclerView.adapter = mAdapterLastNumAdapter

        // 期号
        val liuHeDetailsIssueAdapter = LiuHeDetailsIssueAdapter().apply {
            // A strip tap on another issue loads its pictures with the dialog and moves the
            // highlight to that issue in both adapters. A tap on the current issue does nothing.
            setOnItemClick {
                if (it.issue != mCurrentIssue) {
                    isSwitchIssue = true
                    mCurrentIssue = it.issue
                    mViewModel.pictureDetailList(
                        lotteryId ?: NPStringFog.decode(""),
                        mCurrentIssue,
                        mPicName ?: NPStringFog.decode("")
                    )
                    // 修改折叠高亮
                    isShowIssueList = false
                    mIssueAdapter.items.filterIsInstance<IssueBean>().forEach { it.isSelect = false }
                    it.isSelect = true
                    mIssueAdapter.notifyDataSetChanged()

                    // 修改列表高亮
                    mIssueListAdapter.items.filterIsInstance<IssueBean>()
                            .forEach { it.isSelect = false }
                    it.isSelect = true
                    mIssueListAdapter.notifyDataSetChanged()
                }
            }
        }
        mIssueAdapter.register(IssueBean::class.java, liuHeDetailsIssueAdapter)

        viewBinding.recyclerIssue.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerIssue.adapter = mIssueAdapter

        // A grid tap on another issue closes the grid, loads that issue's pictures and moves the
        // highlight in both adapters. It then scrolls the strip so the issue sits at its left
        // edge, skipping the scroll when the bean is not found.
        val liuHeDetailsIssueListAdapter = LiuHeDetailsIssueListAdapter().apply {
            setOnItemClick { item ->
                if (item.issue != mCurrentIssue) {
                    viewBinding.ivMore.setImageResource(R.drawable.icon_issue_more_down)
                    viewBinding.llIssueMore.gone()
                    isShowIssueList = false
                    isSwitchIssue = true
                    mCurrentIssue = item.issue
                    mViewModel.pictureDetailList(
                        lotteryId ?: NPStringFog.decode(""),
                        mCurrentIssue,
                        mPicName ?: NPStringFog.decode("")
                    )
                    // 修改列表高亮
                    mIssueListAdapter.items.filterIsInstance<IssueBean>().forEach {
                        it.isSelect = false
                    }
                    item.isSelect = true
                    mIssueListAdapter.notifyDataSetChanged()

                    // 修改折叠高亮
                    mIssueAdapter.items.filterIsInstance<IssueBean>().forEach {
                        it.isSelect = false
                    }
                    item.isSelect = true
                    mIssueAdapter.notifyDataSetChanged()
                    val indexOf = mIssueAdapter.items.indexOf(item)
                    if (indexOf >= 0) (viewBinding.recyclerIssue.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(indexOf, 0)
                }
            }
        }
        mIssueListAdapter.register(IssueBean::class.java, liuHeDetailsIssueListAdapter)

        // The issue grid uses three columns, and its item decoration is set up for the same column
        // count.
        viewBinding.rvIssueList.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.rvIssueList.addItemDecoration(RecyclerViewDecorationWithLeft(mContext, 3))
        viewBinding.rvIssueList.adapter = mIssueListAdapter

        viewBinding.recyclerCommentHot.adapter = mAdapterCommentHot
    }

    companion object {
        private const val INTENT_KEY_ISSUE = ""
        private const val INTENT_KEY_LOTTERY_ID = ""
        private const val INTENT_KEY_PIC_NAME = ""
        private const val INTENT_KEY_PICTURE_TAG = ""
        private const val INTENT_KEY_NEED_RESULT = ""

        @JvmOverloads
        fun startActivity(context: Context, issue: String, lotteryId: String, picName: String, pictureTag: String, result: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, LiuHeTuKuDetailsActivity::class.java)
            intent.putExtra(NPStringFog.decode(""), issue)
            intent.putExtra(NPStringFog.decode(""), lotteryId)
            intent.putExtra(NPStringFog.decode(""), picName)
            intent.putExtra(NPStringFog.decode(""), pictureTag)
            if (result == null) context.startActivity(intent)
            else {
                intent.putExtra(NPStringFog.decode(""), true)
                result.launch(intent)
            }
        }
    }
}
