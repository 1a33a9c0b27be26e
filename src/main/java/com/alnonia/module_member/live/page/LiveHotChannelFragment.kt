/*
 * Shows a channel's hot live content: a banner, a header card for the first category that has
 * rooms, and a list of the remaining categories. Data moves through LiveData observers. The
 * category list leads to a room-list request, then firstCategoryData, then a room-detail request,
 * then fillFirstLiveData, which starts either a TXVodPlayer stream or an RTC token request and an
 * audience join. Lottery-type headers load a web page instead. The dataSource, serverSource,
 * isJoinSuccess, channelName and tokenBean fields are shared by the observers, the RTC callbacks
 * and the pause, resume and destroy hooks, which use them to pick the web view, player or RTC
 * path. lazyInit must create the player, engine, web view and adapter before it registers
 * observers and requests data.
 */
package com.alnonia.module_member.live.page

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.setNumberNo00
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLiveHotBinding
import com.alnonia.module_member.heartwater.HeartRecommendFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.bean.LiveRoomDetailBean
import com.alnonia.module_member.live.item.LiveNormalItem
import com.alnonia.module_member.live.item.LiveReserveItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import com.alnonia.module_member.liveplayer.AGLivePlayerListActivity
import com.alnonia.module_member.main2.viewmodel.RecommendViewModel
import com.alnonia.module_member.rxhttp.config.HeaderManger
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.utils.MyDialogUtils
import com.alnonia.module_member.utils.RtcEngineUtils
import com.talvinor.LanguageUtil
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.internal.EncryptionConfig
import io.agora.rtc2.video.VideoCanvas
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.base.BaseApplication
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.isGone
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.member.Banner

class LiveHotChannelFragment : CommBindFragment<FragmentLiveHotBinding>() {
    /**
     * Set from the channel JSON in lazyInit. It is passed to the detail and "more" screens, and
     * fillFirstLiveData needs it non-empty before it requests an RTC token.
     */
    var channelId: String = ""
    /**
     * Kept so startRefresh can request the category list again without the original
     * ChannelListBean.
     */
    private var mUnionId: String = ""

    /**
     * Created in initVideoView. It is used only after room detail reports serverSource 2 together
     * with a client address.
     */
    private var mPlayer: TXVodPlayer? = null
    /**
     * Stays null if RtcEngine.create throws in initRtcEngine. Every use goes through ?., so with a
     * failed engine the RTC calls are skipped without error.
     */
    private var mRtcEngine: RtcEngineEx? = null
    /**
     * Rebuilt on every joinChannel. The same connection goes to setupRemoteVideoEx, the mute calls
     * and leaveChannelEx, so they all act on the channel that was joined.
     */
    private var mRtcConnection: RtcConnection? = null
    /**
     * The engine delivers these callbacks off the main thread, so each view change is posted with
     * ThreadUtils.runOnUiThread. Each message is logged only when it is non-blank.
     */
    private val iRtcEngineEventHandler =
        object : IRtcEngineEventHandler() {
            // Any engine error hides the live-starting overlay and the surface container, so the
            // header falls back to its cover image. isJoinSuccess is not changed here.
            override fun onError(err: Int) {
                super.onError(err)
                val message = NPStringFog.decode("") + err
                if (message.isNotBlank()) AppConfig.logE(message)
                ThreadUtils.runOnUiThread {
                    viewBinding.layoutLotteryOpening.llLiveStarting.gone()
                    viewBinding.layoutLotteryOpening.flSurfaceView.gone()
                }
            }

            // When a broadcaster joins, the surface container is made visible and that uid is
            // bound to surfaceView through setupRemoteVideoEx on the current connection. Audio is
            // not subscribed; joinChannel turns it off.
            override fun onUserJoined(
                uid: Int,
                elapsed: Int,
            ) {
                super.onUserJoined(uid, elapsed)
                ThreadUtils.runOnUiThread {
                    if (viewBinding.layoutLotteryOpening.flSurfaceView.isGone()) {
                        viewBinding.layoutLotteryOpening.flSurfaceView.visible()
                    }
                    mRtcEngine?.setupRemoteVideoEx(
                        VideoCanvas(
                            viewBinding.layoutLotteryOpening.surfaceView,
                            1,
                            uid,
                        ), mRtcConnection,
                    )
                }
                val message = NPStringFog.decode("")
                if (message.isNotBlank()) AppConfig.logE(message)
            }

            override fun onSnapshotTaken(
                uid: Int,
                filePath: String?,
                width: Int,
                height: Int,
                errCode: Int,
            ) {
                super.onSnapshotTaken(uid, filePath, width, height, errCode)
                val message = NPStringFog.decode("")
                if (message.isNotBlank()) AppConfig.logE(message)
            }

            // Checks visibility again on the first decoded frame, in case the container was hidden
            // after onUserJoined ran. The elapsed time is only logged.
            override fun onFirstRemoteVideoFrame(
                uid: Int,
                width: Int,
                height: Int,
                elapsed: Int,
            ) {
                super.onFirstRemoteVideoFrame(uid, width, height, elapsed)
                val message = NPStringFog.decode("") + elapsed
                if (message.isNotBlank()) AppConfig.logE(message)
                ThreadUtils.runOnUiThread {
                    if (viewBinding.layoutLotteryOpening.flSurfaceView.isGone()) {
                        viewBinding.layoutLotteryOpening.flSurfaceView.visible()
                    }
                }
            }

            // When the broadcaster goes offline, the status reads as ended, the video views are
            // hidden and the channel is left. Clearing isJoinSuccess lets a later room change or
            // fillFirstLiveData join again.
            override fun onUserOffline(
                uid: Int,
                reason: Int,
            ) {
                super.onUserOffline(uid, reason)
                val message = NPStringFog.decode("")
                if (message.isNotBlank()) AppConfig.logE(message)
                ThreadUtils.runOnUiThread {
                    viewBinding.layoutLotteryOpening.tvOpingStatus.text = xmlToString(R.string.已结束)
                    viewBinding.layoutLotteryOpening.llLiveStarting.gone()
                    viewBinding.layoutLotteryOpening.flSurfaceView.gone()
                    mRtcEngine?.leaveChannelEx(mRtcConnection)
                    isJoinSuccess = false
                    AppConfig.logE(NPStringFog.decode(""))
                }
            }

            // Only logs the state and reason; the visible state does not change here.
            override fun onConnectionStateChanged(
                state: Int,
                reason: Int,
            ) {
                super.onConnectionStateChanged(state, reason)
                val message = NPStringFog.decode("") + state + NPStringFog.decode("") + reason
                if (message.isNotBlank()) AppConfig.logE(message)
            }

            // isJoinSuccess and mUid are written on the UI thread, the same thread on which the
            // observers and lifecycle hooks read isJoinSuccess.
            override fun onJoinChannelSuccess(
                channel: String?,
                uid: Int,
                elapsed: Int,
            ) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                ThreadUtils.runOnUiThread {
                    isJoinSuccess = true
                    mUid = uid
                }
                val message = NPStringFog.decode("") + channel + " " + uid + " " + elapsed
                if (message.isNotBlank()) AppConfig.logE(message)
            }

            // Unlike the other callbacks, this one clears isJoinSuccess directly on the callback
            // thread and only then posts the view changes.
            override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
                super.onLeaveChannel(stats)
                val message = NPStringFog.decode("") + stats
                if (message.isNotBlank()) AppConfig.logE(message)
                isJoinSuccess = false
                ThreadUtils.runOnUiThread {
                    viewBinding.layoutLotteryOpening.llLiveStarting.gone()
                    viewBinding.layoutLotteryOpening.flSurfaceView.gone()
                }
            }

            // Only logs; the audience role is fixed by the options in joinChannel.
            override fun onClientRoleChanged(
                oldRole: Int,
                newRole: Int,
                newRoleOptions: ClientRoleOptions?,
            ) {
                super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
                val message = NPStringFog.decode("")
                if (message.isNotBlank()) AppConfig.logE(message)
            }
        }

    /**
     * webChrome
     */
    private val webChromeClient =
        object : WebChromeClient() {

            // Feeds the 0–100 progress straight into percentView (for example 45 gives 45f) and
            // hides it at 100. onPageFinished hides it too, in case 100 never arrives.
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int,
            ) {
                super.onProgressChanged(view, newProgress)
                //加载进度
                viewBinding.layoutLotteryOpening.percentView.setPercent(newProgress * 1f)
                if (newProgress >= 100) {
                    viewBinding.layoutLotteryOpening.percentView.gone()
                }
            }
        }

    /**
     * 网页加载进度、加载失败与 SSL 错误的处理
     */
    private val webViewClientSSL: WebViewClient
        get() = object : WebViewClient() {
            // The getter builds a new client on every read; initWebView reads it once. This
            // callback only delegates to the superclass.
            override fun onPageCommitVisible(
                view: WebView?,
                url: String?,
            ) {
                super.onPageCommitVisible(view, url)
            }

            // The retry text appears only when the page stopped below 100 and an error was flagged
            // since the last onPageStarted. A page whose sub-resource failed but which still
            // reached 100 shows no message.
            override fun onPageFinished(
                view: WebView?,
                url: String?,
            ) {
                super.onPageFinished(view, url)
                viewBinding.layoutLotteryOpening.percentView.gone()
                if ((view?.progress ?: 0) < 100 && mLoadError) {
                    viewBinding.layoutLotteryOpening.tvLoadingWeb.text =
                        xmlToString(R.string.加载失败点击屏幕重试)
                    viewBinding.layoutLotteryOpening.tvLoadingWeb.visible()
                }
            }

            // Resets the error flag for each new load, so an earlier failure does not produce the
            // retry text on a later successful load.
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?,
            ) {
                super.onPageStarted(view, url, favicon)
                mLoadError = false
                viewBinding.layoutLotteryOpening.percentView.visible()
            }

            // Both the legacy overload and the request-based overload set the flag, so an error is
            // recorded whichever callback the web view uses.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mLoadError = true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                mLoadError = true
            }

            // On a certificate error the handler is cancelled and super is not called, so the page
            // does not continue loading over that connection.
            override fun onReceivedSslError(
                view: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?,
            ) {
                sslErrorHandler?.cancel()
            }
        }
    /**
     * Name of the channel used in the last token request. Together with isJoinSuccess it stops
     * fillFirstLiveData from requesting a second token for the same anchor.
     */
    private var mCurrentChannelName: String = ""
    private var isFirstEntry: Boolean = true
    /**
     * tokenBean, roomDetailBean and channelName cache the last token response. onResume uses them
     * to rejoin after onPause left the channel. A token failure and onDestroyView clear the name
     * and token.
     */
    private var tokenBean: LiveTokenBean? = null
    private var roomDetailBean: LiveRoomDetailBean? = null
    private var channelName: String = ""

    /**
     * 1 app调视频sdk 2 服务器
     */
    private var serverSource = 0

    /**
     * True only when room detail supplied a client address with serverSource 2. It allows the
     * automatic pause on prepare and the resume in onResume.
     */
    private var isVideoPlayMode: Boolean = false

    //视频暂停  用于控制是否自动播放
    private var isVideoPause: Boolean = false

    //数据源
    private var dataSource: String = ""
    /**
     * The category shown in the header. Only firstCategoryData sets it, and only when that
     * category has rooms. New room-list responses are compared with it to avoid reloading the
     * header, and the header clicks read it.
     */
    var firstAnchorCategoryBean: AnchorCategoryBean? = null

    /**
     * Registers the five LiveData observers. It must run before loadData so the first responses
     * are delivered. The category list triggers the room-list request, the room list drives the
     * header, the header's room-detail request drives playback, and the token response triggers
     * joinChannel.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserve() {
        // Banner results: only a refresh success changes the UI, by refiltering and rebinding the
        // banner.
        mRecommendViewModel.getBannerLiveData().observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {
                        }
                        is DataState.FailRefresh -> toast(dataState.exc)
                        is DataState.SuccessRefresh -> fillBanner(dataState.data)
                    }
                },
            ),
        )

        // Category list. The loading placeholder appears only when the adapter is empty, so a
        // pull-to-refresh with items on screen does not blank the list.
        viewModel.mAnchorCategoryListLiveData.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {
                            if (mLiveAdapter.items.isEmpty()) {
                                viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                                viewBinding.ivNoData.gone()
                                viewBinding.clLoading.visible()
                            }
                        }
                        is DataState.FailRefresh -> {
                            (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)
                            // The retry message depends on connectivity at the time the failure is
                            // delivered, not on the exception type.
                            if (NetworkUtils.isConnected()) {
                                viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                            } else {
                                viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                            }
                            toast(dataState.exc)
                        }
                        is DataState.SuccessRefresh -> {
                            (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)
                            // A null payload is treated as an empty list, which shows the no-data
                            // state.
                            val list = dataState.data ?: arrayListOf()
                            if (list.isEmpty()) {
                                viewBinding.clLoading.visible()
                                viewBinding.ivNoData.visible()
                                viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                                viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                            } else {
                                viewBinding.clLoading.gone()
                                // Only categories with live rooms count. For example, liveCount
                                // [3, 0, 5] filters to [3, 5], and the adapter shows [5] at once
                                // while the first one is kept for the header. With one or no
                                // matches, the adapter keeps its previous items until the room
                                // list arrives.
                                val filter = list.filter { it.liveCount > 0 }.toList()
                                if (filter.size > 1) {
                                    val filter1 = filter.subList(1, filter.size)
                                    mLiveAdapter.items = filter1
                                    mLiveAdapter.notifyDataSetChanged()
                                }
                                if ((filter.isNotEmpty())) {
                                    // The unfiltered list is passed on. The room-list response
                                    // then replaces the adapter items and decides the header.
                                    viewModel.requestAnchorCategoryRoomList(channelId, list, currentPage)
                                }
                            }
                            // The footer state follows the server's hasMore flag, even though
                            // load-more is disabled in lazyInit.
                            if (dataState.hasMore) {
                                viewBinding.smartRefreshLayout.hasMoreData()
                            } else {
                                viewBinding.smartRefreshLayout.noMoreData()
                            }
                        }
                    }
                },
            ),
        )

        // Room lists per category. The first category that has rooms feeds the header, and the
        // rest become the list.
        viewModel.anchorCategoryRoomListLiveData.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {}
                        is DataState.FailRefresh -> toast(dataState.exc)
                        is DataState.SuccessRefresh -> {
                            val roomList = dataState.data ?: arrayListOf()
                            // Categories with a null or empty anchorRoom are dropped before the
                            // header and list are chosen.
                            val filter = roomList.filter { !it.anchorRoom.isNullOrEmpty() }.toList()
                            // No category has rooms: the list shows the no-data placeholder and
                            // the header card is hidden.
                            if (filter.isEmpty()) {
                                viewBinding.clLoading.visible()
                                viewBinding.ivNoData.visible()
                                viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                                viewBinding.ivNoData.setImageResource(com.alnonia.module_member.R.drawable.icon_no_data_ob)
                                viewBinding.layoutLotteryOpening.clOpening.gone()
                            } else {
                                val anchorCategoryBean = filter.firstOrNull()
                                if (anchorCategoryBean != null) {
                                    val anchorRoom = anchorCategoryBean.anchorRoom ?: arrayListOf()
                                    // Only rooms with lottypeId 1 or 4, the live types in
                                    // toDetailsView, go into roomIds. For example, rooms (10, type
                                    // 1), (11, type 2) and (12, type 4) give ids 10 and 12 joined
                                    // with a fixed separator. Every room, including the type 2
                                    // one, then gets that string plus its category id and data
                                    // source.
                                    val roomsId = anchorRoom.filter { it.lottypeId == 1 || it.lottypeId == 4 }.toList()
                                    val roomIds = roomsId.map { room -> room.roomId }.joinToString(NPStringFog.decode(""))
                                    anchorRoom.forEach { element ->
                                        element.categoryId = anchorCategoryBean.categoryId ?: NPStringFog.decode("")
                                        element.dataSource = anchorCategoryBean.dataSource ?: NPStringFog.decode("")
                                        element.roomIds = if (roomIds.isEmpty()) NPStringFog.decode("") else roomIds
                                    }
                                    // The header is rebuilt only when the category changed or its
                                    // live room id string changed. Before rebuilding, a joined RTC
                                    // channel is left so the new room can join. If nothing
                                    // changed, the current playback continues untouched.
                                    if (firstAnchorCategoryBean != null) {
                                        val oldAnchorCategoryBean = firstAnchorCategoryBean!!
                                        val isOldChannel = oldAnchorCategoryBean.categoryId == anchorCategoryBean.categoryId

                                        val anchorRoomNew = anchorCategoryBean.anchorRoom ?: arrayListOf()
                                        val filterNew = anchorRoomNew.filter { it.lottypeId == 1 || it.lottypeId == 4 }.toList()
                                        val roomIdsNew = filterNew.map { room -> room.roomId }.joinToString(NPStringFog.decode(""))

                                        val anchorRoomOld = oldAnchorCategoryBean.anchorRoom ?: arrayListOf()
                                        val filterOld = anchorRoomOld.filter { it.lottypeId == 1 || it.lottypeId == 4 }.toList()
                                        val roomIdsOld = filterOld.map { room -> room.roomId }.joinToString(NPStringFog.decode(""))
                                        if(!isOldChannel || roomIdsNew != roomIdsOld) {
                                            if (isJoinSuccess ) {
                                                enableLocalVideo(false)
                                                mRtcEngine?.leaveChannelEx(mRtcConnection)
                                            }
                                            firstCategoryData(anchorCategoryBean)
                                        }
                                    } else {
                                        firstCategoryData(anchorCategoryBean)
                                    }
                                }
                                // Categories after the first become the list, with their rooms
                                // decorated the same way. With only one category, newData stays
                                // empty and the list is cleared.
                                var newData: List<AnchorCategoryBean> = arrayListOf()
                                if (filter.size > 1) {
                                    newData = filter.subList(1, filter.size)
                                    if (newData.isNotEmpty()) {
                                        newData.forEach { categoryBean ->
                                            val anchorRoom = categoryBean.anchorRoom ?: arrayListOf()
                                            if (anchorRoom.isNotEmpty()) {
                                                val roomsId = anchorRoom.filter { it.lottypeId == 1 || it.lottypeId == 4 }.toList()
                                                val roomIds = roomsId.map { room -> room.roomId }.joinToString(NPStringFog.decode(""))
                                                anchorRoom.forEach { element ->
                                                    element.categoryId = categoryBean.categoryId ?: NPStringFog.decode("")
                                                    element.roomIds = if (roomIds.isEmpty()) NPStringFog.decode("") else roomIds
                                                    element.dataSource = categoryBean.dataSource ?: NPStringFog.decode("")
                                                }
                                            }
                                        }
                                    }
                                }
                                mLiveAdapter.items = newData
                                mLiveAdapter.notifyDataSetChanged()
                            }
                            if (dataState.hasMore) {
                                viewBinding.smartRefreshLayout.hasMoreData()
                            } else {
                                viewBinding.smartRefreshLayout.noMoreData()
                            }
                        }
                    }
                },
            ),
        )

        // Token results arrive as a triple: the channel name, the response (whose data is the
        // token), and the room detail.
        viewModel.mLiveTokenJobLiveData.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {}
                        is DataState.FailRefresh -> {
                            // Clearing the cached name and token on failure keeps onResume from
                            // joining with values from an earlier request.
                            channelName = NPStringFog.decode("")
                            tokenBean = null
                        }
                        is DataState.SuccessRefresh -> {
                            val third = dataState.data
                            if (third != null) {
                                channelName = third.first
                                tokenBean = third.second?.data
                                roomDetailBean = third.third
                                // joinChannel does nothing when the token data is null, but the
                                // channel name is still cached.
                                joinChannel(third.first, third.second?.data, roomDetailBean)
                            }
                        }
                    }
                },
            ),
        )

        // Room detail for the header's first room, requested by firstCategoryData.
        // fillFirstLiveData then picks the player path or the RTC path.
        viewModel.liveRoomDetail.observe(
            this,
            MyObserver(
                success = { dataState ->
                    when (dataState) {
                        is DataState.Start -> {}
                        is DataState.FailRefresh -> {
                            toast(dataState.exc)
                        }
                        is DataState.SuccessRefresh -> {
                            val dataBean = dataState.data
                            if (dataBean != null) {
                                fillFirstLiveData(dataBean)
                            }
                        }
                    }
                },
            ),
        )
    }

    /**
     * 视频是否准备ok
     */
    private var isVideoPrepareOk = false

    /**
     * Set by onJoinChannelSuccess and cleared by onUserOffline and onLeaveChannel. It guards
     * leaveChannelEx calls and stops duplicate token requests.
     */
    private var isJoinSuccess = false

    /**
     * Configures the header's web view for lottery pages. It must run before firstCategoryData
     * calls loadUrl, so the clients and settings are in place for the first page.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun initWebView() {
        val webSettings = viewBinding.layoutLotteryOpening.webView.settings
        webSettings.textZoom = 100
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true // 设置支持javascript脚本
        webSettings.setSupportZoom(true) // 设置是否支持页面可缩放
        webSettings.builtInZoomControls = true // 设置是否应该使用其内置的缩放机制
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings.useWideViewPort = true // 将图片调整到适合webview的大小
        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 支持内容重新布局
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小

        webSettings.setAppCacheEnabled(true)
        webSettings.setAppCachePath(mContext.cacheDir.absolutePath)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true // 设置是否开启DOM储存功能
        // 设置UA
        webSettings.userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
        /* 防止WebView混合模式 https 嵌使用http的资源时处理（自己定义策略） */
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Images are not blocked, so the lottery page loads its pictures along with the markup.
        webSettings.blockNetworkImage = false
        webSettings.setSupportMultipleWindows(false)
        viewBinding.layoutLotteryOpening.webView.requestFocus(View.FOCUS_DOWN)
        // An ACTION_UP is forwarded as a click on containerLive, so tapping the page opens the
        // same target as the header. Returning false leaves the event to the web view as well.
        viewBinding.layoutLotteryOpening.webView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    viewBinding.layoutLotteryOpening.containerLive.performClick()
                }
            }
            false
        }
        viewBinding.layoutLotteryOpening.webView.isEnabled = false
        // The clients are attached last; onPageStarted, onPageFinished and the error callbacks
        // rely on mLoadError, defined further down.
        viewBinding.layoutLotteryOpening.webView.webViewClient = webViewClientSSL
        viewBinding.layoutLotteryOpening.webView.webChromeClient = webChromeClient
    }

    /**
     * 初始化RTC
     */
    private fun initRtcEngine() {
        // On failure the exception message is logged and mRtcEngine stays null, so every later RTC
        // call is skipped.
        try {
            val config = RtcEngineConfig()
            config.mContext = BaseApplication.sBaseApplication
            config.mAppId = AppConfig.getRTCAppId()
            config.mEventHandler = iRtcEngineEventHandler
            mRtcEngine = RtcEngine.create(config) as RtcEngineEx
            // Video must be enabled on the engine for setupRemoteVideoEx and preview to take
            // effect.
            mRtcEngine?.enableVideo()
        } catch (e: Exception) {
            val message2 = NPStringFog.decode("") + e.message + " "
            if (message2.isNotBlank()) AppConfig.logE(message2)
        }
    }

    private var mLotteryDrawUrl: String = ""

    /**
     * 初始化视频控件
     */
    private fun initVideoView() {
        // The player loops, is muted, uses render mode 1 and draws into videoView. It is created
        // up front even when the header never takes the player path.
        mPlayer = TXVodPlayer(mContext)
        mPlayer!!.setPlayerView(viewBinding.layoutLotteryOpening.videoView)
        mPlayer?.isLoop = true
        mPlayer?.setRenderMode(1)
        mPlayer?.setMute(true)

        // 设置监听
        mPlayer?.setVodListener(object : ITXVodPlayListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPlayEvent(
                player: TXVodPlayer,
                event: Int,
                param: Bundle,
            ) {
                // Logs an event only when it differs from the previous one, so repeated status
                // events are not logged each time.
                if (mLastPlayEvent != event) {
                    val message2 = NPStringFog.decode("") + event
                    if (message2.isNotBlank()) AppConfig.logI(message2)
                }
                mLastPlayEvent = event
                when (event) {
                    // Event 2006 only marks the stream as not prepared.
                    2006 -> {
                        isVideoPrepareOk = false
                    }
                    // Once prepared, the video is shown and the hint and refresh icons are hidden.
                    // If the fragment is not resumed in player mode, playback is paused and
                    // isVideoPause is set, so onResume starts it again.
                    2013 -> {
                        //直播播放准备完成
                        isVideoPrepareOk = true
                        viewBinding.layoutLotteryOpening.llVideoView.visible()
                        viewBinding.layoutLotteryOpening.tvHint.gone()
                        viewBinding.layoutLotteryOpening.ivRefresh.gone()
                        if (isVideoPlayMode && !isOnResume()) {
                            isVideoPause = true
                            mPlayer?.pause()
                        }
                    }
                    // 网络不可用 PLAY_ERR_NET_DISCONNECT 等播放错误
                    -2301, -2302, -2304, -2305, -2306, 2101, 2102, 2103 -> {
                        // The listed error events clear the prepared flag, so onResume will not
                        // try to resume a failed stream.
                        isVideoPrepareOk = false
                        viewBinding.layoutLotteryOpening.ivRefresh.gone()
                    }
                }
            }

            override fun onNetStatus(
                player: TXVodPlayer,
                status: Bundle,
            ) {
                // Reads one integer from the status bundle. Only values above 1024 are scaled:
                // 2048 becomes 2048 / 1024f = 2.0, which goes to to2pointDown.
                val mbps = status.getInt(NPStringFog.decode(""))
                if (mbps > 1024) {
                    to2pointDown(mbps / 1024f)
                }
            }
        })
    }

    /**
     * 启用本地视频
     */
    private fun enableLocalVideo(enable: Boolean) {
        // Local audio is always unmuted, and the local video mute follows the flag along with
        // starting or stopping preview. It is called with true before joinChannelEx and with false
        // before each leaveChannelEx.
        mRtcEngine?.muteLocalAudioStreamEx(false, mRtcConnection)
        mRtcEngine?.muteLocalVideoStreamEx(!enable, mRtcConnection)
        if (enable) {
            mRtcEngine?.startPreview()
        } else {
            mRtcEngine?.stopPreview()
        }
    }

    private fun fillBanner(listData: List<Banner.Data>?) {
        // Only banners with position 2 are kept. A null or empty result hides the banner, but the
        // adapter and listener are still set.
        val filterData = listData?.filter { it.position != null && it.position == 2 }?.toList()
        if (filterData.isNullOrEmpty()) {
            viewBinding.liveBanner.gone()
        } else {
            viewBinding.liveBanner.visible()
        }
        viewBinding.liveBanner.setAdapter(object : BannerImageAdapter<Banner.Data>(filterData) {
            override fun onBindView(holder: BannerImageHolder, data: Banner.Data, position: Int, size: Int) {
                holder.imageView.loadMy(data.image)
            }
        })
        // Ties the banner's automatic scrolling to this fragment's lifecycle. A click opens the
        // banner's link through ClickBannerEvent.
        viewBinding.liveBanner.addBannerLifecycleObserver(this)
        viewBinding.liveBanner
            .setOnBannerListener { data, _ ->
                if (data is Banner.Data) {
                    ClickBannerEvent.startBannerLink(data)
                }
            }.setIndicator(MyCircleIndicator(mContext))
    }

    /**
     * Always 1. It goes to the room-list request and to the player-list activity.
     */
    private val currentPage: Int = 1

    val spanCount: Int = 2

    /**
     * Requests banners and the category list. The category list starts the whole header and list
     * chain. lazyInit and a tap on the loading text both call it.
     */
    fun loadData(channelBean: ChannelListBean) {
        mRecommendViewModel.requestBanner()
        viewModel.requestAnchorCategoryList(channelBean.unionId ?: NPStringFog.decode(""))
    }

    /**
     * Joins as an audience member with a low-latency profile, subscribing to video but not audio.
     * Nothing happens without a token.
     */
    private fun joinChannel(
        channelId: String,
        tokenBean: LiveTokenBean?,
        roomDetailBean: LiveRoomDetailBean?,
    ) {
        if (tokenBean != null) {
            val option = ChannelMediaOptions()
            option.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            option.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
            option.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
            option.autoSubscribeVideo = true
            option.autoSubscribeAudio = false
            // Encryption is used only when detail serverSource is 1, the secret and salt are both
            // non-empty, and the key is exactly 64 characters long. A 63-character key, for
            // example, joins without encryption.
            val encrypt = roomDetailBean != null && (1 == roomDetailBean.serverSource)
            if (encrypt) {
                val config = EncryptionConfig()
                config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_GCM2 // 将 encryptionMode 设置为加密模式
                if (!TextUtils.isEmpty(tokenBean.secretKey) && !TextUtils.isEmpty(tokenBean.salt)) {
                    if (tokenBean.secretKey.length == 64) {
                        config.encryptionKey = RtcEngineUtils.hexToAscii(tokenBean.secretKey)
                        val base64Encode = Base64.decode(tokenBean.salt, Base64.DEFAULT)
                        val salt = config.encryptionKdfSalt
                        // Copies exactly salt.size bytes from the Base64-decoded salt into the KDF
                        // salt array. Extra decoded bytes are ignored, and a shorter decoded salt
                        // makes System.arraycopy throw IndexOutOfBoundsException.
                        System.arraycopy(base64Encode, 0, salt, 0, salt.size)

                        val result = mRtcEngine?.enableEncryption(true, config)
                        val message2 = NPStringFog.decode("") + result + " "
                        if (message2.isNotBlank()) AppConfig.logE(message2)
                    }
                }
            }
            // The connection uses the token's uid. Preview starts before the join, and the join
            // result code is only logged.
            mRtcConnection = RtcConnection(channelId, tokenBean.uid)
            // 开始预览
            enableLocalVideo(true)
            // 加入频道
            val result = mRtcEngine?.joinChannelEx(tokenBean.token, mRtcConnection, option, iRtcEngineEventHandler)
            val message1 = NPStringFog.decode("") + result + " "
            if (message1.isNotBlank()) AppConfig.logE(message1)
        }
    }

    /**
     * RecommendViewModel
     */
    private val mRecommendViewModel: RecommendViewModel by lazy { RecommendViewModel() }

    /**
     * Source of the category, room list, token, room detail and subscription requests. The
     * observers registered in addObserve read its LiveData.
     */
    private val viewModel: LiveViewModel by lazy { LiveViewModel() }

    /**
     * 即时开奖view
     */
    private fun firstCategoryData(
        firstAnchorCategoryBean: AnchorCategoryBean?,
    ) {
        // A null category returns early and leaves the header as it was.
        if (firstAnchorCategoryBean == null) return
        // Every header variant is hidden first, so only the views of the branch taken below become
        // visible.
        viewBinding.layoutLotteryOpening.defaultConstraint.gone()
        viewBinding.layoutLotteryOpening.constraintLottery.gone() //Cp开奖
        viewBinding.layoutLotteryOpening.flWeb.gone()
        viewBinding.layoutLotteryOpening.flSurfaceView.gone()
        viewBinding.layoutLotteryOpening.flVideoView.gone()
        val list = firstAnchorCategoryBean.anchorRoom ?: arrayListOf()
        // With no rooms the header is hidden, and firstAnchorCategoryBean keeps its previous value
        // because it is stored only in the else branch.
        if ((list.isEmpty())) {
            viewBinding.layoutLotteryOpening.clOpening.gone()
        } else {
            // this. is needed because the parameter shadows the field with the same name.
            this.firstAnchorCategoryBean = firstAnchorCategoryBean
            viewBinding.layoutLotteryOpening.clOpening.visible()
            viewBinding.layoutLotteryOpening.llLiveStarting.gone()
            list.firstOrNull()?.let {
                // 填充直播设置
                viewBinding.layoutLotteryOpening.animLiveStarting.run {
                    setOpenAnimation(this)
                }
                viewBinding.layoutLotteryOpening.animOpenCp.run {
                    setOpenAnimation(this)
                }

                viewBinding.layoutLotteryOpening.tvOpening.text = firstAnchorCategoryBean.categoryName ?: NPStringFog.decode("")
                // The "more" link appears only when the category has more than one room.
                if (list.size > 1) {
                    viewBinding.layoutLotteryOpening.tvHotMore.visible()
                } else {
                    viewBinding.layoutLotteryOpening.tvHotMore.gone()
                }
                // The first room's data source is stored here. The lifecycle hooks and the
                // container click choose the web view path or the other path from it.
                dataSource = it.dataSource
                // Lottery branch: shows the lottery card and the web view, fills name, issue and
                // icons, and loads the lottery page.
                if (NPStringFog.decode("") == it.dataSource) {
                    viewBinding.layoutLotteryOpening.constraintLottery.visible()
                    viewBinding.layoutLotteryOpening.flWeb.visible()
                    viewBinding.layoutLotteryOpening.tvCpName.text = it.lotteryName ?: NPStringFog.decode("")
                    viewBinding.layoutLotteryOpening.tvIssue.text = "${xmlToString(R.string.第)}${it.issue ?: NPStringFog.decode("")}${xmlToString(R.string.期)}"
                    viewBinding.layoutLotteryOpening.ivCategory.loadMy(firstAnchorCategoryBean.categoryIcon)
                    viewBinding.layoutLotteryOpening.ivLotteryIcon.loadMy(it.icon)
                    viewBinding.layoutLotteryOpening.tvOpingStatus.gone()
                    val imgUrl: String?
                    if (it.lotteryTime > it.systemTime) {
                        imgUrl = if (!it.liveImg.isNullOrEmpty()) {
                            it.liveImg
                        } else if (!it.playImg.isNullOrEmpty()) {
                            it.playImg
                        } else {
                            it.icon
                        }
                        viewBinding.layoutLotteryOpening.tvOpingStatus.visible()
                        viewBinding.layoutLotteryOpening.tvOpingStatus.text = xmlToString(R.string.开奖中)
                    } else {
                        imgUrl = if (!it.playImg.isNullOrEmpty()) {
                            it.playImg
                        } else if (!it.liveImg.isNullOrEmpty()) {
                            it.liveImg
                        } else {
                            it.icon
                        }
                    }
                    viewBinding.layoutLotteryOpening.ivCover.loadImgHorizontal(imgUrl, 1.7087379f)
                    // The page URL is AppConfig.getLiveUrl() with lotteryId appended as text. The
                    // static headers from HeaderManger go with the request.
                    val lotteryUrl = AppConfig.getLiveUrl() + "${it.lotteryId}"
                    viewBinding.layoutLotteryOpening.webView.loadUrl(
                        lotteryUrl,
                        HeaderManger.getStaticHeaders(),
                    )
                } else {
                    // Anchor branch: fills cover, name, avatar, heat and title from the first
                    // room, then requests room detail, which fills the live-status overlay.
                    viewBinding.layoutLotteryOpening.defaultConstraint.visible()
                    viewBinding.layoutLotteryOpening.ivCategory.loadMy(firstAnchorCategoryBean.categoryIcon)
                    viewBinding.layoutLotteryOpening.ivCover.loadImgHorizontal(it.cover, 1.7087379f)
                    viewBinding.layoutLotteryOpening.tvAnchorName.text = it.nickName
                    viewBinding.layoutLotteryOpening.ivHead.loadHead(it.headimg)
                    viewBinding.layoutLotteryOpening.tvNumber.setNumberNo00(it.hotNum)
                    viewBinding.layoutLotteryOpening.tvTitle.text = it.roomName
                    // The detail response goes through the liveRoomDetail observer to
                    // fillFirstLiveData, which decides between player and RTC.
                    viewModel.requestRoomDetail(it.roomId.toString())
                    // liveStatus is matched against four fixed values. Any other value, including
                    // null, shows 未知.
                    viewBinding.layoutLotteryOpening.tvOpingStatus.text =
                        when (it.liveStatus) {
                            NPStringFog.decode("") -> xmlToString(R.string.预约中)
                            NPStringFog.decode("") -> xmlToString(R.string.已取消)
                            NPStringFog.decode("") -> xmlToString(R.string.开奖中)
                            NPStringFog.decode("") -> xmlToString(R.string.已结束)
                            else -> xmlToString(R.string.未知)
                        }
                }
            }
        }
    }

    /**
     * Registers two layouts for AnchorCategoryBean and picks one per item. It must run before the
     * observers fill mLiveAdapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        mLiveAdapter.register(AnchorCategoryBean::class).to(
            LiveReserveItem(mContext, {
                val json = GsonUtils.toJson(it)
                LiveMoreReserveFragment.startFragment(mContext, channelId, json, xmlToString(R.string.即将开播))
            }, { room, idx ->
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    if (UserManager.isTravelMode()) {
                        MyDialogUtils.showNeedLoginByTravel()
                    } else {
                        // Login and travel mode are checked first. The last argument is one of two
                        // fixed values, picked by the room's current subscribe flag, and idx
                        // identifies the item to update.
                        viewModel.planSubscribe(1, idx, room.planId ?: NPStringFog.decode(""), if (room.subscribe) NPStringFog.decode("") else NPStringFog.decode(""))
                    }
                }
            }, true),
            LiveNormalItem({ categoryBean ->
                if (categoryBean.dataSource == NPStringFog.decode("")) {
                    // Categories whose data source matches the lottery constant open the prize
                    // screen. All others open the more-hot screen with the category serialized to
                    // JSON.
                    LiveLotteryPrizeFragment.startFragment(mContext, categoryBean.categoryId ?: NPStringFog.decode(""), categoryBean.categoryName ?: NPStringFog.decode(""))
                } else {
                    LiveMoreHotFragment.startFragment(mContext, channelId, categoryBean.categoryId ?: NPStringFog.decode(""), categoryBean.categoryName ?: NPStringFog.decode(""), categoryBean.dataSource ?: NPStringFog.decode(""), GsonUtils.toJson(categoryBean))
                }
            }, {
                // A room click opens the CP live screen for lottery data. Any other data source
                // goes through toDetailsView and its lottypeId routing.
                if (NPStringFog.decode("") == it.dataSource) {
                    CpLiveBaseFragment.startFragment(mContext, it.seriesTag ?: NPStringFog.decode(""), it.lotteryId ?: NPStringFog.decode(""), it.lotteryName ?: NPStringFog.decode(""), it.issue ?: NPStringFog.decode(""))
                } else {
                    toDetailsView(it)
                }
            }),
        ).withKotlinClassLinker { _, item ->
            // 带预约计划的分类使用预约样式
            if (item.anchorRoom?.firstOrNull()?.planId.isNullOrEmpty()) LiveNormalItem::class else LiveReserveItem::class
        }
        // The adapter is attached only after registration, so binding cannot meet an unregistered
        // type.
        viewBinding.rvLive.adapter = mLiveAdapter
    }

    /**
     * 直播Adapter
     */
    private var mLiveAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Configures the animation only when its assets folder differs from the fixed value. Repeated
     * header rebuilds therefore do not restart a running animation. The animation file is set only
     * when its name is non-empty, and it loops forever.
     */
    private fun setOpenAnimation(animView: LottieAnimationView) {
        if (NPStringFog.decode("") != animView.imageAssetsFolder) {
            animView.repeatCount = ValueAnimator.INFINITE
            animView.imageAssetsFolder = NPStringFog.decode("")
            NPStringFog.decode("").takeIf { it.isNotEmpty() }?.let { animView.setAnimation(it) } // an asset name hidden (empty) is passed over
            animView.playAnimation()
        }
    }

    /**
     * 视频播放
     */
    var mCurrentVideoUrl: String = ""

    /**
     * Previous player event, used only to avoid logging repeats. It starts at -1 so the first
     * event is always logged.
     */
    private var mLastPlayEvent = -1

    @SuppressLint("NotifyDataSetChanged")
    fun startPlayVideo(
        url: String,
        fullScreen: Boolean = false,
    ) {
        // Returns when the host activity is finishing or destroyed, so the player is not started
        // for a dead screen.
        if (mContext.isFinishing || mContext.isDestroyed) {
            return
        }
        mCurrentVideoUrl = url
        // The refresh icon stays visible until event 2013 or an error event hides it.
        viewBinding.layoutLotteryOpening.ivRefresh.visible()
        val vodPlayConfig = TXVodPlayConfig()
        vodPlayConfig.connectRetryCount = 10 //重连次数
        vodPlayConfig.connectRetryInterval = 10 //重连间隔
        vodPlayConfig.isSmoothSwitchBitrate = true
        // Retries are set to count 10 and interval 10 before startPlay, so they apply to this URL.
        mPlayer?.config = vodPlayConfig
        mPlayer?.startPlay(url)
    }

    /**
     * Routes a room by lottypeId: 1 and 4 open the live player list (after a login check) with the
     * room's joined live room ids, while 2 and 3 open sport details.
     */
    fun toDetailsView(roomBean: AnchorRoomBean) {
        when (roomBean.lottypeId) {
            1, 4 -> { //直播

                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    AGLivePlayerListActivity.startActivity(
                        roomBean.roomId,
                        roomBean.cover,
                        roomBean.categoryId ?: NPStringFog.decode(""),
                        channelId,
                        currentPage,
                        roomBean.roomIds ?: NPStringFog.decode(""),
                    )
                }
            }
            // Other lottypeId values do nothing.
            2, 3 -> toSportDetail(roomBean)
        }
    }

    /**
     * Opens match details and passes the whole current category list as JSON.
     */
    private fun toSportDetail(itemBean: AnchorRoomBean) {
        val dataState = viewModel.mAnchorCategoryListLiveData.value
        val categoryBeans = dataState?.data ?: arrayListOf()
        val dataJson = GsonUtils.toJson(categoryBeans)
        // sourceType 1 opens the screen by third-party match id. Otherwise a match bean is built
        // from the room's thirdLive fields. In both cases lottypeId 2 maps to ObSportType._足球 and
        // anything else to _篮球.
        if (itemBean.thirdLive?.sourceType == 1) {
            LiveSportDetailActivity.startActivity(
                mContext,
                itemBean.thirdLive?.thirdMatchId ?: NPStringFog.decode(""),
                if (itemBean.lottypeId == 2) {
                    ObSportType._足球.type
                } else {
                    ObSportType._篮球.type
                },
                channelId,
                itemBean.roomId.toString(),
                dataJson,
                SuperiorSourceType._直播.type,
            )
        } else {
            val obSportNewsBeans = ObSportNewsBeans()
            // The match id text is converted with toIntMy. An absent id becomes a fixed fallback
            // string before conversion.
            obSportNewsBeans.matchId = toIntMy(itemBean.thirdLive?.thirdMatchId ?: NPStringFog.decode(""))
            obSportNewsBeans.homeTeamName = itemBean.thirdLive?.homeTeamNameZh
            obSportNewsBeans.awayTeamName = itemBean.thirdLive?.awayTeamNameZh
            obSportNewsBeans.name = itemBean.thirdLive?.competitionNameZh ?: NPStringFog.decode("")
            obSportNewsBeans.matchTime = itemBean.thirdLive?.matchTime ?: 0L
            LiveSportDetailActivity.startActivity2(
                mContext,
                obSportNewsBeans,
                if (itemBean.lottypeId == 2) {
                    ObSportType._足球.type
                } else {
                    ObSportType._篮球.type
                },
                channelId,
                itemBean.roomId.toString(),
                dataJson,
                SuperiorSourceType._直播.type,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Releases whichever playback path the header used: the web view for the lottery data source,
     * or the player when serverSource is 2.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (dataSource == NPStringFog.decode("")) {
            if (isLoaded) {
                viewBinding.layoutLotteryOpening.webView.destroy()
            }
        } else {
            if (serverSource != 0) {
                if (serverSource == 2) {
                    mPlayer?.stopPlay(true)
                    viewBinding.layoutLotteryOpening.videoView.onDestroy()
                }
            }
        }
        // Resets the data source, the channel name (to the same value) and the token, so a rebuilt
        // view cannot rejoin with values from before.
        dataSource = NPStringFog.decode("")
        channelName = dataSource
        tokenBean = null
    }

    /**
     * Pauses the active path: the web view, the player (only if it is playing), or the RTC
     * channel. For RTC it leaves the channel but keeps the cached token so onResume can rejoin.
     */
    override fun onPause() {
        super.onPause()
        if (dataSource == NPStringFog.decode("")) {
            if (isLoaded) {
                viewBinding.layoutLotteryOpening.webView.onPause()
            }
        } else {
            if (serverSource != 0) {
                if (serverSource == 2) {
                    mPlayer?.run {
                        if (isPlaying) {
                            // isVideoPause records that this hook paused the player, so onResume
                            // resumes only what was paused here.
                            isVideoPause = true
                            pause()
                        }
                    }
                } else {
                    if (isJoinSuccess ) {
                        enableLocalVideo(false)
                        mRtcEngine?.leaveChannelEx(mRtcConnection)
                    }
                }
            }
        }
    }

    /**
     * Mirrors onPause: resumes the web view, resumes the player, or rejoins RTC using the cached
     * channel name and token.
     */
    override fun onResume() {
        super.onResume()
        if (dataSource == NPStringFog.decode("")) {
            if (isLoaded) {
                viewBinding.layoutLotteryOpening.webView.onResume()
            }
        } else {
            if (serverSource != 0) {
                if (serverSource == 2) {
                    mPlayer?.run {
                        // Resuming needs all three flags: paused by onPause or on prepare, in
                        // player mode, and still prepared (no error since).
                        if (isVideoPause && isVideoPlayMode && isVideoPrepareOk) {
                            isVideoPause = false
                            resume()
                        }
                    }
                } else {
                    // Rejoins with the cached token and does not request a new one. If a token
                    // failure cleared channelName, nothing happens.
                    if (channelName.isNotEmpty()) {
                        tokenBean?.let {
                            joinChannel(channelName, it, roomDetailBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * 开播状态
     */
    private fun fillFirstLiveData(liveRoomBean: LiveRoomDetailBean?) {
        // Shows the live-starting overlay, then picks player mode or RTC mode from the room
        // detail.
        if (liveRoomBean == null) return
        // serverSource is stored before anything else, so the lifecycle hooks follow this room
        // from now on.
        serverSource = liveRoomBean.serverSource
        viewBinding.layoutLotteryOpening.run {
            llLiveStarting.visible()
            val clientAddress = liveRoomBean.clientAddress
            // Player mode needs serverSource 2 and a non-empty clientAddress. Everything else
            // takes the RTC branch, which acts only while the room is live.
            if (!clientAddress.isNullOrEmpty() && liveRoomBean.serverSource == 2) {
                isVideoPlayMode = true
                flVideoView.visible()
                startPlayVideo(clientAddress)
            } else {
                isVideoPlayMode = false
                // RTC needs roomStatus 1, a logged-in user, and a non-empty room id, anchor
                // account and channelId. If any is missing, no token is requested.
                if (liveRoomBean.roomStatus == 1) { //直播中
                    val userStatus = UserManager.isLogin() //登录
                    if (userStatus && liveRoomBean.roomId.isNotEmpty() && liveRoomBean.anchorAccno.isNotEmpty() && channelId.isNotEmpty()) {
                        // The channel name is the tenant code from LanguageUtil followed by the
                        // anchor account.
                        val newChannelName = LanguageUtil.getZuHuCode() + liveRoomBean.anchorAccno
                        // Skips the request when this channel was already requested or a join is
                        // active. This avoids duplicate tokens when the same detail arrives again.
                        if (mCurrentChannelName != newChannelName && !isJoinSuccess) {
                            mCurrentChannelName = newChannelName
                            // The room detail travels with the request and comes back as the third
                            // element of the token triple.
                            viewModel.getLiveToken(UserManager.uid, liveRoomBean.roomId, newChannelName, NPStringFog.decode(""), liveRoomBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the web client callbacks: set by either onReceivedError, reset by onPageStarted,
     * read by onPageFinished.
     */
    private var mLoadError = false

    /**
     * Runs once when the fragment is first shown. It parses the channel, builds the player, engine
     * and web view, registers the adapter and observers, and only then loads data.
     */
    override fun lazyInit() {
        val channelJson = arguments?.getString(KEY_CHANNEL) ?: NPStringFog.decode("")
        // The JSON was stored by newInstance under the same key.
        val channelListBean: ChannelListBean = GsonUtils.fromJson(channelJson, object : TypeToken<ChannelListBean>() {}.type)
        channelId = channelListBean.channelId ?: NPStringFog.decode("")
        mUnionId = channelListBean.unionId ?: NPStringFog.decode("")
        initVideoView()
        initRtcEngine()
        initWebView()
        registerAdapter()
        addObserve()
        loadData(channelListBean)
        viewBinding.tvLoading.click {
            loadData(channelListBean)
        }
        // Pull-to-refresh is enabled only when the grandparent is not HeartRecommendFragment.
        // Inside it, the grandparent drives refresh through startRefresh, and the category
        // observer calls finishRefresh(3).
        viewBinding.smartRefreshLayout.setEnableRefresh(parentFragment?.parentFragment !is HeartRecommendFragment)
        // Load-more stays off; every response is a full refresh.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestAnchorCategoryList(channelListBean.unionId ?: NPStringFog.decode(""))
        }
        // Opens the more-hot screen for the header category. When no header category is set, empty
        // strings are passed.
        viewBinding.layoutLotteryOpening.tvHotMore.click {
            LiveMoreHotFragment.startFragment(mContext, channelId, firstAnchorCategoryBean?.categoryId ?: "", firstAnchorCategoryBean?.categoryName ?: "", firstAnchorCategoryBean?.dataSource ?: "", GsonUtils.toJson(firstAnchorCategoryBean))
        }
        viewBinding.layoutLotteryOpening.containerLive.click {
            // The tap target depends on dataSource. The first fixed value opens the live player
            // list for the header's first room; its room ids are joined with Kotlin's default ", "
            // separator. The second opens the prize screen. Any other value shows a toast.
            when (dataSource) {
                NPStringFog.decode("") -> {
                    firstAnchorCategoryBean?.anchorRoom?.firstOrNull()?.let { liveRoomBean ->
                        if (!UserManager.isLogin()) {
                            UIUtils.openLoginActivity()
                        } else {
                            AGLivePlayerListActivity.startActivity(
                                liveRoomBean.roomId,
                                liveRoomBean.cover,
                                firstAnchorCategoryBean?.categoryId
                                    ?: "",
                                channelId,
                                1,
                                firstAnchorCategoryBean?.anchorRoom?.filter { it.lottypeId == 1 || it.lottypeId == 4 }
                                    ?.toList()?.joinToString { it.roomId.toString() }
                                    ?: "",
                            )
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    firstAnchorCategoryBean?.let {
                        LiveLotteryPrizeFragment.startFragment(mContext, firstAnchorCategoryBean?.categoryId ?: "", firstAnchorCategoryBean?.categoryName ?: "")
                    }
                }
                else -> toast("无数据源")
            }
        }
        // Sends the current video URL to the scroll-top event with the flag set to true.
        viewBinding.layoutLotteryOpening.tvHint.click {
            AppConfig.getScrollTopEvent().chatPlayForTv(true,mCurrentVideoUrl )
        }
    }

    private var mUid = 0

    /**
     * Before the fragment has loaded, the grandparent's refresh is finished at once so its
     * indicator does not stay running. Otherwise the category list is requested again.
     */
    fun startRefresh() {
        if (isLoaded) {
            viewModel.requestAnchorCategoryList(mUnionId)
        } else {
            (parentFragment?.parentFragment as? HeartRecommendFragment)?.finishRefresh(3)
        }
    }

    /**
     * newInstance stores the channel JSON under KEY_CHANNEL, and lazyInit reads it back with the
     * same key.
     */
    companion object {
        private const val KEY_CHANNEL = ""
        fun newInstance(channelJson: String): LiveHotChannelFragment {
            val liveHotChannelFragment = LiveHotChannelFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CHANNEL, channelJson)
            liveHotChannelFragment.arguments = bundle
            return liveHotChannelFragment
        }
    }
}
