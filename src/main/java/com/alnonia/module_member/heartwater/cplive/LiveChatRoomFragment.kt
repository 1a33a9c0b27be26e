/*
 * Shows one chat room: earlier messages load into a multi-type RecyclerView list, live messages
 * arrive over a ChatNewWebSocket, and the user can send text, replies, images, red envelopes and
 * lottery-order shares through input views owned by the parent CpLive6HFragment. lazyInit reads
 * the room arguments, wires listeners and observers, opens the socket, registers the adapter and
 * requests data. History pages come back through chatHistoryLiveData, socket frames go through
 * mWebSocketCall into parseMsg, and both end by replacing mChatAdapter.items with a new list. A
 * local send is shown at once as a pending row, and its sendStatus changes when a result carrying
 * the same timestamp arrives. When the parent is not a CpLive6HFragment, every step that looks up
 * the input, send, emoji or panel views is skipped without error.
 */
package com.alnonia.module_member.heartwater.cplive

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MMkvBaseUtils
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.ChatNewWebSocket
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentLiveChatRoomBinding
import com.alnonia.module_member.databinding.LayoutDialogLotteryShareOrderBinding
import com.alnonia.module_member.dialog.ChatRetryDialog
import com.alnonia.module_member.dialog.ForbiddenDialog
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.dialog.OpenRedEnvelopeDialog
import com.alnonia.module_member.dialog.ReportDialog
import com.alnonia.module_member.game.viewmodel.ObSportDetailChatViewModel
import com.alnonia.module_member.heartwater.page.LotteryShareFragment
import com.alnonia.module_member.heartwater.viewmodel.ChatRoomListViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.chat.ChatLeftImgItem
import com.alnonia.module_member.item.chat.ChatLeftLotteryOrderItem
import com.alnonia.module_member.item.chat.ChatLeftNormalItem
import com.alnonia.module_member.item.chat.ChatLeftOrderItem
import com.alnonia.module_member.item.chat.ChatLeftRedItem
import com.alnonia.module_member.item.chat.ChatNormalRedItem
import com.alnonia.module_member.item.chat.ChatRightImgItem
import com.alnonia.module_member.item.chat.ChatRightLotteryOrderItem
import com.alnonia.module_member.item.chat.ChatRightNormalItem
import com.alnonia.module_member.item.chat.ChatRightOrderItem
import com.alnonia.module_member.item.chat.ChatRightRedItem
import com.alnonia.module_member.item.chat.ChatSysMsgItem
import com.alnonia.module_member.item.chat.ChatTaskShareItem
import com.alnonia.module_member.redenvelope.EditRedEnvelopeFragment
import com.alnonia.module_member.redenvelope.ReceiveRedDetailFragment
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import com.alnonia.module_member.utils.CpFollowBetUtils
import com.alnonia.module_member.utils.SpanUtils
import com.alnonia.module_member.utils.ToPageUtils
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import org.json.JSONObject
import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.mStatusBarHeight
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.ChatObLiveData
import rxhttp.awaitResult
import rxhttp.onStart
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnonia.module_member.R as MemberR

class LiveChatRoomFragment : CommBindFragment<FragmentLiveChatRoomBinding>() {

    /**
     * Handles chat history, sending, token refresh, lottery-order sharing and message reports.
     * Several observers in registerObserve listen to it.
     */
    val mViewModel by lazy { ObSportDetailChatViewModel() }

    /**
     * Used here only for room notices: refreshRoomNotice in requestData, with results arriving
     * through roomNoticeLiveData.
     */
    private val mViewModel2 by lazy { MyMessageViewModel() }

    /**
     * This class only observes buildOrderLiveData on it, to show or hide the loading dialog and to
     * toast the result.
     */
    private val mViewModel3 by lazy { ChatRoomListViewModel() }

    /**
     * Every change builds a new list, assigns it to items and then calls notifyDataSetChanged. The
     * lookups below by timestamp or redId work on whatever list is current.
     */
    private val mChatAdapter = MultiTypeAdapter()

    var emojiPopup: EmojiPopup? = null

    /**
     * Set in lazyInit from the fragment arguments. It is the key for history, notices, the socket,
     * mute checks, red envelopes and order shares.
     */
    var mRoomId = NPStringFog.decode("")

    /**
     * After each non-empty history page, this holds the id of the top row. Pull-to-refresh sends
     * it to getHistoryChat to fetch older messages. Its non-emptiness is also how the history
     * observer tells a later page from the first one.
     */
    private var firstMsgId = NPStringFog.decode("")

    /**
     * Filled from the arguments or from setRoomName. It is sent with red envelopes and passed to
     * OpenRedEnvelopeDialog.
     */
    private var mRoomName = NPStringFog.decode("")

    /**
     * Replaced in lazyInit. Any type string that does not match is mapped back to this default.
     */
    var mRoomType = RoomType._彩票

    /**
     * addNewChat sets this to true for the user's own messages. changeKeyHeight then scrolls to
     * the bottom once and clears it, so a keyboard resize does not hide a message the user just
     * sent.
     */
    private var isAddMessage = false

    private var endTime = 0L

    /**
     * The typeMsg values that parseMsg adds as visible rows. Any other type is handled by its own
     * branch or only logged.
     */
    private val msgShowType = arrayOf(
        ChatMsgType._普通消息.type, ChatMsgType._普通文字消息.type, ChatMsgType._回复类消息.type,
        ChatMsgType._图片类消息.type, ChatMsgType._彩票订单分享消息.type, ChatMsgType._发红包消息.type
    )

    /**
     * 是否键盘打开
     */
    var isKeyOpen = false

    /**
     * 发送红包的请求协程
     */
    private var mJobSendRed: Job? = null

    /**
     * 键盘高度
     */
    private var mLastKeyHeight = -1

    /**
     * The coloured "name " span that fillReplyInfo puts in front of the input text. When the text
     * no longer contains it, the input watcher drops the reply target.
     */
    var mAtInfo: SpannableString? = null

    /**
     * Null until startChatSocket runs. While it is null, sendMsg and uploadImg skip the send, and
     * their callbacks and results are never posted.
     */
    var mWebSocket: ChatNewWebSocket? = null

    /**
     * 是不是用户主动滚动了
     */
    var userBehavior = false

    /**
     * Handed to each new ChatNewWebSocket so that every raw frame string goes to parseMsg.
     */
    private val mWebSocketCall: ((String) -> Unit) = {
        parseMsg(it)
    }

    /**
     * The binder order passed to to() must stay in step with the indices returned by withLinker,
     * because the linker picks a binder by its position in that list. The observer registered here
     * listens to a shared red-envelope event, so this method should run once per view.
     */
    private fun registerAdapter() {
        mChatAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem())
        mChatAdapter.register(ObChatBean::class)
            .to(
                ChatTaskShareItem { ob ->
                    EventTaskFragment.startFragment(mContext, true, ob.extrasBean?.activityType ?: NPStringFog.decode(""))
                },
                ChatLeftNormalItem({
                    clickHeadReply(it)
                }, { ob, view, s ->
                    showCopySuc(s)
                }), ChatLeftImgItem({
                    clickHeadReply(it)
                }, { ob, view ->
                    showBigImage(ob, view)
                }), ChatLeftOrderItem({
                    clickHeadReply(it)
                }), ChatLeftLotteryOrderItem({
                    clickHeadReply(it)
                }, {
                    it.lotteryOrder?.let { showOrderDialog(it) }
                }), ChatLeftRedItem({
                    clickHeadReply(it)
                }, { ob, receiveNoWait ->
                    if (!receiveNoWait && !ob.我是否领取()) {
                        // An unclaimed envelope that may be opened goes to the claim flow. An
                        // envelope already claimed by me, or one flagged receiveNoWait, opens the
                        // details page.
                        receiveRedEnvelope(ob)
                    } else {
                        viewRedEnvelope(ob)
                    }
                }), ChatRightNormalItem({ ob, view, s ->
                    showFloatDel(ob, view, s)
                }, {
                    showRetrySendDialog(it)
                }), ChatRightImgItem({ ob, view ->
                    showBigImage(ob, view)
                }, {
                    showRetrySendDialog(it)
                }), ChatRightOrderItem(), ChatRightLotteryOrderItem({
                    showRetrySendDialog(it)
                }, {
                    it.lotteryOrder?.let { showOrderDialog(it) }
                }), ChatRightRedItem({ ob, receiveNoWait ->
                    if (!receiveNoWait && !ob.我是否领取()) {
                        receiveRedEnvelope(ob)
                    } else {
                        viewRedEnvelope(ob)
                    }
                }), ChatSysMsgItem(), ChatNormalRedItem()
            ).withLinker { _, item ->
                // 返回值是上面 to() 中条目的下标
                val isMine = item.from == UserManager.uid
                // Only indices 1, 2, 4, 5, 6, 7, 9 and 10 are ever returned. For example, an image
                // row whose from equals UserManager.uid gets 7 (ChatRightImgItem), and the same
                // row from another user gets 2 (ChatLeftImgItem). Every typeMsg not listed falls
                // back to the normal text binders, 6 or 1.
                when (item.typeMsg) {
                    ChatMsgType._图片类消息.type -> if (isMine) 7 else 2
                    ChatMsgType._彩票订单分享消息.type -> if (isMine) 9 else 4
                    ChatMsgType._发红包消息.type -> if (isMine) 10 else 5
                    else -> if (isMine) 6 else 1
                }
            }

        viewBinding.recyclerview.adapter = mChatAdapter

        viewBinding.recyclerview.clearFlashing()

        // editRedEnvelope passes this class to EditRedEnvelopeFragment. This observer only reacts
        // to values tagged with this class's name, so a value meant for another screen is left
        // alone.
        AppBaseLiveData.发送红包信息.observe(this, MyObserver {
            if (it != null && it.first == LiveChatRoomFragment::class.java.name) {
                // Setting the value to null before sending means the same envelope is not sent
                // twice when LiveData delivers the last value again to a restarted observer.
                AppBaseLiveData.发送红包信息.value = null
                // The fields are mapped to sendRedEnvelope's parameters as follows: second.second
                // is the count, second.third is the amount, second.first is the remark and
                // second.fourth is the password.
                sendRedEnvelope(it.second.second, it.second.third, it.second.first, it.second.fourth)
            }
        })
    }

    /**
     * 点击回复按钮
     */
    private fun clickHeadReply(bean: ObChatBean) {
        // Reply taps from the left-hand items end up in fillReplyInfo.
        replyMsg(bean)
    }

    /**
     * Holds the item count after the previous history load. The next paging load uses it to work
     * out how many rows were added above.
     */
    private var lastPosition = 0

    /**
     * Assigned in initCenterView. The history observer reads it when restoring the scroll
     * position, so initCenterView must run before the first page arrives.
     */
    private lateinit var layoutManager: LinearLayoutManager

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // These are local echoes posted by the send button. They are always added as the user's
        // own message, so the list scrolls to the bottom.
        mViewModel.chatSendLiveData.observe(this, MyObserver {
            addNewChat(it ?: return@MyObserver, true)
        })

        // The result is a pair of (success, timestamp). The first ObChatBean whose timestamp
        // equals the second value gets sendStatus 0 on success or 2 on failure; a new local row
        // starts at 1. If no row matches, nothing changes.
        mViewModel.chatSendResultLiveData.observe(this, MyObserver { result ->
            val bean = mChatAdapter.items.firstOrNull {
                it is ObChatBean && it.timestamp == result.second
            } as? ObChatBean
            if (result.first) {
                if (bean != null) {
                    bean.sendStatus = 0
                    mChatAdapter.notifyDataSetChanged()
                }
            } else {
                if (bean != null) {
                    bean.sendStatus = 2
                    mChatAdapter.notifyDataSetChanged()
                }
            }
        })

        mViewModel.chatHistoryLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    val data = it.data ?: arrayListOf()
                    // An empty page ends the refresh and shows the no-conversation text. The
                    // enable-refresh step at the end of the other branch is not reached.
                    if (data.isEmpty()) {
                        viewBinding.refreshLayout.finishRefresh()
                        viewBinding.tvLoading.text = R.string.暂时没有对话.xmlToString()
                    } else {
                        val list = mChatAdapter.items.toMutableList()
                        // First load: the whole page becomes the list, and the list jumps to its
                        // newest message.
                        if (list.isEmpty()) { // 第一条数据 填充聊天内容
                            list.addAll(data)
                            viewBinding.nsvLoading.gone()
                            viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            mChatAdapter.items = list
                            mChatAdapter.notifyDataSetChanged()
                            scrollChatBottom(NPStringFog.decode(""))
                        } else {
                            // Read before inserting, so it is true only if the user was already at
                            // the bottom.
                            val isScroll = !viewBinding.recyclerview.canScrollVertically(1)
                            // The page is placed before the first existing row whose timestamp is
                            // not older than the newest timestamped row in the page. For example,
                            // with existing rows [100, 200] and a page [50, 80], the key is 80 and
                            // the index is 0, giving [50, 80, 100, 200]. If no existing row
                            // qualifies, the page is appended. If no row in the page has a
                            // positive timestamp, it is prepended.
                            val timeStamp = it.data?.lastOrNull {
                                it.timestamp > 0
                            }?.timestamp ?: 0L
                            if (timeStamp > 0) {
                                val index = list.indexOfFirst {
                                    it is ObChatBean && it.timestamp >= timeStamp
                                }
                                if (index < 0) {
                                    list.addAll(data)
                                } else {
                                    list.addAll(index, data)
                                }
                            } else {
                                list.addAll(0, it.data ?: arrayListOf())
                            }
                            viewBinding.nsvLoading.gone()
                            viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            mChatAdapter.items = list
                            mChatAdapter.notifyDataSetChanged()
                            if (isScroll) {
                                scrollChatBottom(NPStringFog.decode(""))
                            }
                        }
                        // On a paging load, the same message is kept on screen: new size minus the
                        // old size plus the last visible index. For example, 30 - 20 + 5 = 15. On
                        // the first load firstMsgId is only filled later in this method, so this
                        // step is skipped.
                        if (firstMsgId.isNotEmpty()) {
                            viewBinding.refreshLayout.finishRefresh()
                            lastPosition = mChatAdapter.items.size - lastPosition + layoutManager.findLastVisibleItemPosition()
                            viewBinding.recyclerview.scrollToPosition(lastPosition)
                        }
                        if (mChatAdapter.items.isNotEmpty()) {
                            lastPosition = mChatAdapter.items.size
                            // The cast relies on the head of the list being an ObChatBean.
                            firstMsgId = (mChatAdapter.items[0] as ObChatBean).id ?: NPStringFog.decode("")
                        }
                        // In this branch data is never empty, so this always turns pull-to-refresh
                        // back on.
                        viewBinding.refreshLayout.setEnableRefresh(data.isNotEmpty())
                    }
                }
                is DataState.FailRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // The retry text depends on connectivity. Both texts sit on tvLoading, whose
                    // click handler reloads the data.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                    } else {
                        viewBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                    }
                    it.exc.toast()
                }
                else -> {}
            }
        })

        mViewModel2.roomNoticeLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {

                }
                is DataState.SuccessRefresh -> {
                    // Each successful notice load rebuilds the marquee and its click targets.
                    fillMarqueeView(it.data)
                }
                else -> {

                }
            }
        })

        // Covers the share request started from the lottery-share sheet.
        mViewModel.shareOrderLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> showLoadingDialog()
                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    viewBinding.nsvLoading.gone()
                }

                is DataState.FailRefresh -> {
                    state.exc.toast()
                    hideLoadingDialog()
                }
                else -> {}
            }
        })

        mViewModel.chatTokenLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    // A fresh token leads to a new socket. initWebSocket releases the old one and
                    // reads the stored token again.
                    startChatSocket()
                }
                else -> {}
            }
        })

        mViewModel3.buildOrderLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    R.string.成功.xmlToast()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.exc.toast()
                }
                else -> {}
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun parseMsg(websocketMsg: String) {
        val emptyValue = NPStringFog.decode("")
        try {
            val bean = GsonUtils.fromJson(websocketMsg, ObChatBean::class.java)

            // Mute notices about other users are ignored entirely.
            if (bean.msgType == ChatMsgType._别人被禁言消息.type) {
                return
            }
            // Filtering happens before every branch, so toasts and dialogs also show the filtered
            // content.
            bean.content = AppBaseLiveData.dealSensitiveWordsMsg(bean.content)

            // The cleaned extras text must be valid JSON. Otherwise JSONObject throws, and the
            // catch below drops the whole frame.
            val mBody = bean.extras?.replace(NPStringFog.decode(""), "")?.replace(NPStringFog.decode(""), "")
                ?.replace(NPStringFog.decode(""), "")?.replace(NPStringFog.decode(""), "")

            if (mBody != null) {
                val obj = JSONObject(mBody)
                // Extras with this key mark a reply. The quoted info and the real msgType are
                // copied from the extras, so the row is shown by its real type.
                if (obj.has(NPStringFog.decode(""))) {
                    val replayBean = GsonUtils.fromJson(mBody, ObChatBean::class.java)
                    bean.replayInfo = replayBean.replayInfo
                    bean.msgType = replayBean.msgType // 设置回复类消息 实际类型
                } else if (bean.chatType == 3) {
                    bean.msgType = obj.optInt(NPStringFog.decode(""))
                    if (bean.msgType == ChatMsgType._彩票订单分享消息.type) {
                        // The orderBean is sent back through JSON and read again as a
                        // LotteryOrderBean, which copies its fields by name into the type the
                        // order items expect.
                        val fixOrderBean = GsonUtils.fromJson(
                            GsonUtils.toJson(
                                GsonUtils.fromJson(
                                    mBody, ObChatBean::class.java
                                ).orderBean
                            ), LotteryOrderBean::class.java
                        )
                        bean.orderBean = fixOrderBean
                    } else {
                        bean.extrasBean = GsonUtils.fromJson(mBody, ObChatBean::class.java)
                    }
                } else if (bean.chatType == 1) {
                    // For chatType 1, the extras bean is always marked as an image.
                    bean.extrasBean = GsonUtils.fromJson(mBody, ObChatBean::class.java)
                    bean.extrasBean?.msgType = ChatMsgType._图片类消息.type
                } else if (bean.typeMsg == ChatMsgType._自己被禁言消息.type) {
                    bean.extrasBean = GsonUtils.fromJson(mBody, ObChatBean::class.java)
                } else {
                    // For any other case, only the data part of the extras is kept. The
                    // sync-delete branch reads its id from there.
                    val extrasBean = GsonUtils.fromJson(mBody, ObChatBean::class.java)
                    bean.data = extrasBean.data
                }
            }

            val ignoredPart = NPStringFog.decode("")
            val ignoredLowerText = NPStringFog.decode("")

            // A grab event changes the first send-envelope row with the same redId. It is marked
            // fully claimed (receiveStatus 2) when the envelope is empty. It is also marked opened
            // by me when the receiver is the current user. Both updates can apply to the same
            // event.
            if (bean.typeMsg == ChatMsgType._抢红包消息.type) { // 有人抢红包
                if (bean.红包是否被领完()) {
                    (mChatAdapter.items.firstOrNull {
                        it is ObChatBean && it.typeMsg == ChatMsgType._发红包消息.type && it.extrasBean?.redId == bean.extrasBean?.redId
                    } as? ObChatBean)?.let {
                        it.extrasBean?.receiveStatus = 2
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
                if (bean.extrasBean?.receiveMemberId == UserManager.uid) { // 我领到了红包 修改状态
                    (mChatAdapter.items.firstOrNull {
                        it is ObChatBean && it.typeMsg == ChatMsgType._发红包消息.type && it.extrasBean?.redId == bean.extrasBean?.redId
                    } as? ObChatBean)?.let {
                        it.extrasBean?.meOpeRedEnvelope = true
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
            } else if (bean.typeMsg == ChatMsgType._同步删除消息.type) {
                // Rows whose id equals the deleted id are removed, and non-chat items are kept. If
                // data is null, rows with a null id also match and are removed.
                val newList = mChatAdapter.items.filter {
                    it !is ObChatBean || it.id != bean.data?.id
                }
                mChatAdapter.items = newList
                mChatAdapter.notifyDataSetChanged()
                return
            } else if (bean.typeMsg == ChatMsgType._踢出聊天室.type) {
                // Being kicked out shows a dialog that cannot be dismissed, and confirming it
                // closes the activity. Its width is 0.7777778 of the screen, so 840 px on a 1080
                // px screen.
                NoticeDialog.newInstance().apply {
                    title = R.string.温馨提示.xmlToString()
                    content = bean.content
                    jsonName1 = NPStringFog.decode("")
                    jsonName2 = NPStringFog.decode("")
                    confirmText = R.string.确定.xmlToString()
                    confirmCallback = {
                        mActivity.finish()
                    }
                    mGravity = Gravity.CENTER
                    mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
                    canTouchOutside = false
                    isCancelable = false
                    show(childFragmentManager)
                }
                return
            } else if (bean.typeMsg == ChatMsgType._敏感词新增消息.type) {// 敏感词通知
                // Lines are split on newlines first, then each line on the decoded separator.
                // Every piece, even an empty one, is added to the shared word list used by
                // dealSensitiveWordsMsg.
                val list = arrayListOf<String>()
                val content = bean.content
                if (content != null) {
                    val separator = NPStringFog.decode("")
                    if (content.contains("\n")) {
                        content.split("\n").forEach {
                            if (it.contains(separator)) {
                                it.split(separator).forEach {
                                    list.add(it)
                                }
                            } else {
                                list.add(it)
                            }
                        }
                    } else if (content.contains(separator)) {
                        content.split(separator).forEach {
                            list.add(it)
                        }
                    } else {
                        list.add(content)
                    }
                }
                AppBaseLiveData.sensitiveWords.addAll(list)
                return
            } else if (bean.typeMsg == ChatMsgType._自己被禁言消息.type || bean.typeMsg == 2104) {// 被禁言消息
                bean.extrasBean?.let {
                    // The remaining minutes are rounded down, plus one. For example, 90 s left
                    // gives 1 + 1 = 2. More than 140000 minutes is shown as a permanent ban.
                    if (it.expireTime - System.currentTimeMillis() > 0) {
                        val minutes = (it.expireTime - System.currentTimeMillis()) / 60000 + 1L
                        if (minutes > 140000) {
                            R.string.permanent_ban.xmlToast()
                        } else {
                            val format = String.format(
                                R.string.您已被系统管理员禁言S分钟请遵守聊天室规则.xmlToString(), minutes
                            )
                            // Toasts only appear while the app is in the foreground and the text
                            // passes the filter checks. ToastUtils.cancel first clears any toast
                            // already on screen.
                            if (!format.isBlank() && AppUtils.isAppForeground()) {
                                val lowerCase = format.lowercase(Locale.ROOT)
                                if (lowerCase != ignoredLowerText && !format.contains("") && !format.contains(ignoredPart)) {
                                    ToastUtils.cancel()
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(format)
                                }
                            }
                        }
                    }
                } ?: run {
                    // With no extras, the server's content is shown as it is.
                    val content = bean.content
                    if (!content.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val lowerCase = content.lowercase(Locale.ROOT)
                        if (lowerCase != ignoredLowerText && !content.contains("") && !content.contains(ignoredPart)) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(content)
                        }
                    }
                }
                return
            }

            if (msgShowType.contains(bean.typeMsg)) {
                // A row counts as the user's own when from equals UserManager.uid. Own rows always
                // scroll to the bottom.
                addNewChat(bean, bean.from == UserManager.uid)
                return
            } else if (bean.typeMsg == 4001) {
                // Type 4001 asks for a new token. Unlike requestData, it passes false and no room
                // id. The chatToken observer then reconnects.
                mViewModel.refreshChatToken(emptyValue, false, emptyValue)
                return
            } else if (bean.typeMsg == 500) {//提示
                val content = bean.content
                if (!content.isNullOrBlank() && AppUtils.isAppForeground()) {
                    val lowerCase = content.lowercase(Locale.ROOT)
                    if (lowerCase != ignoredLowerText && !content.contains("") && !content.contains(ignoredPart)) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(content)
                    }
                }
                return
            }
            // Unknown types are only logged.
            val msg = NPStringFog.decode("") + bean.typeMsg
            if (!msg.isBlank()) {
                AppConfig.logE(msg)
            }
        } catch (e: Exception) {
            val msg = NPStringFog.decode("") + e.message
            if (!msg.isBlank()) {
                AppConfig.logE(msg)
            }
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addNewChat(bean: ObChatBean, isAddMessage: Boolean) {
        viewBinding.nsvLoading.gone()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        val isScroll = !viewBinding.recyclerview.canScrollVertically(1)

        val list = mChatAdapter.items.toMutableList()
        list.add(bean)
        mChatAdapter.items = list
        mChatAdapter.notifyDataSetChanged()

        // 是不是来自己发送的消息
        this.isAddMessage = isAddMessage
        if (isAddMessage) {
            scrollChatBottom(NPStringFog.decode(""))
            return
        }

        if (isScroll) {
            scrollChatBottom(NPStringFog.decode(""))
        } else {
            viewBinding.tvMoreChat.visible()
        }
    }

    private fun sendRedEnvelope(num: Int, money: Double, remark: String, pwd: String) {
        // Cancelling the previous job leaves only the latest send request running. The job lives
        // in lifecycleScope and is also cancelled in onDestroy.
        mJobSendRed?.cancel()
        mJobSendRed = lifecycleScope.launch {
            RedEnvelopeRepository.send(mRoomType, mRoomId, mRoomName, num, money, remark, pwd)
                .onStart {
                    mLoadingDialog?.show()
                }.awaitResult { response ->
                    mLoadingDialog?.dismiss()
                    // Only code 200 counts as success. Any other code shows the server message
                    // when it passes the same foreground and filter checks used elsewhere.
                    if (response.code == 200) {
                        R.string.红包发送成功.xmlToast()
                    } else {
                        val msg = response.msg
                        if (msg != null && !msg.isBlank() && AppUtils.isAppForeground()) {
                            val lowerCase = msg.lowercase(Locale.ROOT)
                            if (lowerCase != NPStringFog.decode("") && !msg.contains(NPStringFog.decode(""))
                                && !msg.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                            }
                        }
                    }
                }.onFailure { e ->
                    mLoadingDialog?.dismiss()
                    e.logE()
                    R.string.红包发送失败.xmlToast()
                }
        }
    }

    /**
     * 领取红包
     */
    private fun receiveRedEnvelope(bean: ObChatBean) {
        // The minimum level is read as a double and cut to an integer, so "3.0" becomes 3. A
        // missing config gives 0, and a missing user level counts as 0.
        val roomMinLv = (AppBaseLiveData.红包配置信息.value?.vipReceiveMinLevel?.toDoubleMy() ?: 0.0).toInt()
        if ((UserManagerApp.myInfoData?.vipLevel ?: 0) < roomMinLv) {
            val noticeInfo = String.format(R.string.需要VIPs才能领取红包.xmlToString(), roomMinLv)
            if (!noticeInfo.isBlank() && AppUtils.isAppForeground()) {
                val lowerCase = noticeInfo.lowercase(Locale.ROOT)
                if (lowerCase != NPStringFog.decode("") && !noticeInfo.contains(NPStringFog.decode(""))
                    && !noticeInfo.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(noticeInfo)
                }
            }
            return
        }
        // A muted user gets no dialog.
        if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
            return
        }
        // The dialog is 2/3 of the screen wide, so 720 px on a 1080 px screen. Its see-details
        // callback opens the same page as viewRedEnvelope.
        OpenRedEnvelopeDialog.newInstance(bean, mRoomType, mRoomId, mRoomName).apply {
            seeDetailCallback = {
                viewRedEnvelope(bean)
            }
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.6666667f).toInt()
            canTouchOutside = false
            isCancelable = false
            show(childFragmentManager)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun viewRedEnvelope(bean: ObChatBean) {
        // The row is marked as opened locally before navigating, so the item's state changes even
        // without a socket event.
        bean.extrasBean?.meOpeRedEnvelope = true
        mChatAdapter.notifyDataSetChanged()

        val emptyText = NPStringFog.decode("")
        ReceiveRedDetailFragment.startFragment(
            bean.extrasBean?.redId ?: emptyText,
            bean.extrasBean?.receiveNum.toIntMy(),
            bean.timestamp,
            bean.avatar ?: emptyText,
            bean.nickname ?: emptyText,
            bean.extrasBean?.redTitle ?: emptyText
        )
    }

    private fun fillMarqueeView(list: List<Notice.Data>?) {
        // Notices whose detailType equals the decoded constant are dropped, and only non-null
        // contents are kept. An empty result hides the whole bar.
        val noticeList = list?.filter { it.detailType != NPStringFog.decode("") }?.mapNotNull { it.content }?.toMutableList()
            ?: arrayListOf()
        viewBinding.llMarquee.visibleGone(noticeList.isNotEmpty())
        viewBinding.marqueeView.setTextColorBg(Color.TRANSPARENT)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.setTextSize(13f)
        viewBinding.marqueeView.setNewDatas(noticeList)
        // The marquee tap opens the notice whose content equals the first shown text. The bar tap
        // below opens the first notice in the unfiltered list, which can be a different notice.
        viewBinding.marqueeView.setMCall {
            list?.firstOrNull {
                it.content == noticeList.firstOrNull()
            }?.apply {
                ToPageUtils.go2Page(this.toPage, this.toPageId, this.relatedInfo, mRoomId)
            }
        }
        viewBinding.llMarquee.click {
            list?.firstOrNull()?.apply {
                ToPageUtils.go2Page(this.toPage, this.toPageId, this.relatedInfo, mRoomId)
            }
        }
    }

    /**
     * 发送Socket消息
     * @param websocketMsg 消息
     * @param replayBean 回复消息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun sendMsg(
        websocketMsg: String, replayBean: ObChatBean? = null, callback: (Boolean, e: Throwable?) -> Unit
    ) {
        // A reply sends an extras JSON string built from the quoted user name and the reply type,
        // and removes the first prefixed name from the text. Both paths post (sendRet, current
        // time) to chatSendResultLiveData, whose observer updates the row whose timestamp equals
        // that value.
        if (replayBean != null) {
            val extrasStr = NPStringFog.decode("") + replayBean.msgUserName + NPStringFog.decode("") +
                    ChatMsgType._回复类消息.type + NPStringFog.decode("")
            mWebSocket?.let { socket ->
                val s = websocketMsg.replaceFirst("" + replayBean.msgUserName, NPStringFog.decode(""))
                val sendRet = socket.sendMessage(s, extras = extrasStr)
                callback.invoke(sendRet, null)
                mViewModel.chatSendResultLiveData.postValue(
                    Pair(
                        sendRet, System.currentTimeMillis()
                    )
                )
            }
        } else {
            mWebSocket?.let { socket ->
                val sendRet = socket.sendMessage(websocketMsg)
                callback.invoke(sendRet, null)
                mViewModel.chatSendResultLiveData.postValue(
                    Pair(
                        sendRet, System.currentTimeMillis()
                    )
                )
            }
        }
    }

    fun go2ImgSel() {
        // An active upload disposable means an earlier upload has not finished. In that case the
        // picker is not opened.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            R.string.正在请求请稍等.xmlToast()
            mLoadingDialog?.show()
            return
        }

        // Allows one image, with camera, no GIFs, cropping and compression, and paged loading of
        // 60 items. The chosen file's MD5 is computed before uploadImg runs.
        PictureSelector.create(this@LiveChatRoomFragment).openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true).isGif(false).setMaxSelectNum(1).setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine()).isPageStrategy(true, 60, true)
            .setImageEngine(GlideEngine.createGlideEngine()).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    result?.firstOrNull()?.let { media ->
                        MyFileUtils2.getFileMD5(media.availablePath) {
                            uploadImg(media.availablePath, media.width, media.height)
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    private fun addClickListener() {
        // May be null. Every wiring that needs the parent's views uses ?. or an if-check, so those
        // parts are skipped without a CpLive6HFragment parent.
        val fragment = (parentFragment as? CpLive6HFragment)

        viewBinding.tvMoreChat.click {
            scrollChatBottom("加载更多")
        }

        fragment?.inputView?.let { et ->
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // When the reply prefix is deleted, the reply tag is cleared and the trimmed text
                // is set again. That setText calls this watcher again, but mAtInfo is then null,
                // so it does not loop. The send button and the emoji send action are enabled only
                // for text that is not blank after trimming.
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) {
                        return
                    }
                    val content = s.toString()
                    val trimContent = content.trim()
                    val status = !trimContent.isBlank()

                    if (mAtInfo != null && !s.contains(mAtInfo!!)) {
                        mAtInfo = null
                        et.setTag(MemberR.id.id_chat_replay, null)

                        et.setText(trimContent)
                        et.selectionEnd()
                    }

                    (parentFragment as? CpLive6HFragment)?.sendView?.apply {
                        isEnabled = status
                        emojiPopup?.canSend = status
                        setImageResource(
                            if (status) { // 启用发送
                                MemberR.drawable.icon_chat_send_enable
                            } else {
                                MemberR.drawable.icon_chat_send_disable
                            }
                        )
                    }
                }
            })
        }

        fragment?.sendView?.click {
            val parent = (parentFragment as? CpLive6HFragment)
            val content = parent?.inputView?.text?.toString()
            // A send needs a login, text that is not blank, and no active mute. The local echo is
            // posted right after sendMsg, with sendStatus 1 and the current time as its timestamp.
            if (UserManager.isLogin() && !content.isNullOrBlank()) {
                if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    return@click
                }

                // 设置用户发言状态
                ChatObLiveData.setSpeaking()

                val replayInfo = parent?.inputView?.getTag(MemberR.id.id_chat_replay) as? ObChatBean

                sendMsg(
                    if (replayInfo == null) content else content.removePrefix("@${replayInfo.msgUserName}"),
                    replayInfo
                ) { success, _ ->
                    parent?.sendView?.isEnabled = success
                    emojiPopup?.canSend = success
                    if (success) { // 成功
                        parent?.inputView?.setText("")

                        if (replayInfo != null) {
                            parent?.inputView?.setTag(MemberR.id.id_chat_replay, null)
                        }
                    }
                }
                mViewModel.chatSendLiveData.postValue(
                    ObChatBean(
                        chatType = if (mRoomType == RoomType._彩票) {
                            2
                        } else {
                            1
                        },
                        typeMsg = if (content.contains(replayInfo?.msgUserName ?: "-1")) {
                            ChatMsgType._回复类消息.type
                        } else {
                            ChatMsgType._普通文字消息.type
                        },
                        nickname = UserManager.nickname,
                        avatar = UserManager.avatarUrl,
                        lv = UserManager.vipLv,
                        msgUserName = UserManager.user,
                        from = UserManager.uid,
                        sendStatus = 1,
                        timestamp = System.currentTimeMillis(),
                        content = content,
                    )
                )
            }
        }

        if (fragment != null) {
            val chatExt = fragment.chatExt
            chatExt.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val parent = chatExt.root
                    // The panel height is measured once: on the first layout where its first child
                    // has a height, that height is pinned on the root, and the listener is
                    // removed.
                    if (mChatExtHeight == 0 && parent.getChildAt(0).height > 0) {
                        mChatExtHeight = parent.getChildAt(0).height
                        parent.layoutParams.height = mChatExtHeight

                        // 防止重新执行
                        parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })

            fragment.chooseView.visibleGone(true)
            // Toggles the extra-actions panel. If the keyboard is open, the list is padded by the
            // panel height and the keyboard is hidden, so the panel takes the keyboard's place.
            fragment.chooseView.click {
                userBehavior = false

                chatExt.root.let {
                    it.visibleGone(!it.isVisible)
                    if (it.isVisible) {
                        it.getChildAt(0).visible()
                    }
                }

                // 根据是不是键盘打开 判断是不是要收起键盘
                if (isKeyOpen) {
                    viewBinding.recyclerview.setPadding(0, 0, 0, mChatExtHeight)

                    KeyboardUtils.hideSoftInput(mActivity)
                }
            }

            // 添加图片
            chatExt.tvPic.click {
                (parentFragment as? CpLive6HFragment)?.chatExt?.root?.gone()
                // Each panel action first hides the panel and clears the padding, then needs a
                // login and no active mute before doing anything.
                viewBinding.recyclerview.setPadding(0, 0, 0, 0)
                if (!UserManager.isLogin()) {
                    return@click
                }

                if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    return@click
                }

                go2ImgSel()
            }

            // 晒单
            chatExt.tvShare.click {
                (parentFragment as? CpLive6HFragment)?.chatExt?.root?.gone()
                viewBinding.recyclerview.setPadding(0, 0, 0, 0)
                if (!UserManager.isLogin()) {
                    return@click
                }

                if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    return@click
                }

                // Does nothing until initLotterySharOrderDialog has built the sheet on the first
                // non-zero layout.
                mBottomLotteryShareDialog?.show()
            }

            // 菜单红包
            chatExt.tvRedEnvelope.click {
                (parentFragment as? CpLive6HFragment)?.chatExt?.root?.gone()
                viewBinding.recyclerview.setPadding(0, 0, 0, 0)
                if (!UserManager.isLogin()) {
                    return@click
                }

                if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    return@click
                }
                editRedEnvelope()
            }

            // Hidden by default. It is shown only when the comma-separated openGroupMemberIdList
            // contains the user's uid, so "12,34" with uid "34" shows it. This observer never
            // hides it again.
            chatExt.tvRedEnvelope.gone()
            AppBaseLiveData.红包配置信息.observe(this, MyObserver { redEnvelopeConfigBean ->
                if ((redEnvelopeConfigBean?.openGroupMemberIdList
                        ?: "").split(",").contains(UserManager.uid)
                ) {
                    chatExt.tvRedEnvelope.visible()
                }
            })
        }

        // 点击重试
        viewBinding.clLoading.click {
            // Both loading views retry only for logged-in users, and show the loading text again
            // first.
            if (!UserManager.isLogin()) {
                return@click
            }

            viewBinding.nsvLoading.visible()
            viewBinding.tvLoading.text = R.string.加载中.xmlToString()

            requestData()
        }

        // 点击重试
        viewBinding.tvLoading.click {
            if (!UserManager.isLogin()) {
                return@click
            }

            viewBinding.nsvLoading.visible()
            viewBinding.tvLoading.text = R.string.加载中.xmlToString()
            requestData()
        }

        fragment?.statusView?.click {
            // If the input has focus, the emoji popup is toggled at once. Otherwise focus is moved
            // first, and the toggle waits 20 ms.
            if (mActivity.currentFocus is EmojiEditText) { // 输入框有焦点 切换表情框
                emojiPopup?.toggle()
            } else { // 没有焦点 需要先把焦点给输入框
                (parentFragment as? CpLive6HFragment)?.inputView?.requestFocus()
                viewBinding.root.postDelayed({
                    emojiPopup?.toggle()
                }, 20)
            }
        }
    }

    /**
     * 上传图片并发送
     */
    fun uploadImg(url: String, w: Int, h: Int) {
        mLoadingDialog?.show()
        // Captured before the upload and reported as the result key once the image URL has been
        // sent.
        val timeStamp = System.currentTimeMillis()
        // The upload runs on the io scheduler, and its result is handled on the main thread. The
        // disposable is kept so that go2ImgSel refuses a second upload while this one is running.
        mDisposable = GetawayRepository.uploadMultiFile(listOf(url), NPStringFog.decode(""), "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                mLoadingDialog?.dismiss()
                // Only when the code matches is the first non-blank returned URL sent as an image
                // message with the picked width and height. Any other code, or an error, dismisses
                // the loading dialog and shows the upload failure toast.
                if (NPStringFog.decode("") == it.code) {
                    it.items?.firstOrNull { item ->
                        !item.isNullOrBlank()
                    }?.let { imgUrl ->
                        mWebSocket?.let { socket ->
                            socket.sendMessage(imgUrl, w = w, h = h)
                            mViewModel.chatSendResultLiveData.postValue(
                                Pair(
                                    true, timeStamp
                                )
                            )
                        }
                        MyFileUtils2.getFileMD5(url) { }
                    }
                } else {
                    R.string.上传图片失败请重试.xmlToast()
                }
            }, {
                mLoadingDialog?.dismiss()
                R.string.上传图片失败请重试.xmlToast()
            })
    }

    @SuppressLint("")
    fun fillReplyInfo(bean: ObChatBean) {
        (parentFragment as? CpLive6HFragment)?.inputView?.apply {
            // The tag holds the message being replied to. The send button reads it, and the input
            // watcher clears it.
            setTag(MemberR.id.id_chat_replay, bean)

            KeyboardUtils.showSoftInput(this)
            var oldContent = text.toString()
            // When an earlier reply prefix is present, the text before the decoded marker is cut
            // off and the rest is trimmed, so only one prefix stays.
            if (mAtInfo != null && oldContent.contains(NPStringFog.decode(""))) {
                oldContent = oldContent.substring(oldContent.indexOf(NPStringFog.decode("")))
                oldContent = oldContent.trim()
            }

            mAtInfo = SpanUtils.getSpanSimple(
                "${bean.msgUserName} ", ColorUtil.parseColor(NPStringFog.decode("")), false
            )

            // The new span goes in front of the old text, and the cursor moves to the end. Setting
            // the text runs the watcher, which keeps the reply because the text contains the new
            // span.
            val newContent = SpannableStringBuilder()
            newContent.append(mAtInfo).append(oldContent)

            text = newContent
            selectionEnd()
        }
    }

    private fun replyMsg(bean: ObChatBean) {
        fillReplyInfo(bean)
    }

    private fun showReportDialog(bean: ObChatBean) {
        ReportDialog.newInstance(bean).apply {
            confirmCallback = { ob, tag ->
                if (ob != null) {
                    this@LiveChatRoomFragment.mViewModel.reportMsg(ob, tag)
                }
            }
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.8888889f).toInt()
            canTouchOutside = true
            isCancelable = true
            show(childFragmentManager)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRetrySendDialog(bean: ObChatBean) {
        // The retry dialog can resend or delete a row that failed or is still pending.
        ChatRetryDialog.newInstance().apply {
            jsonName1 = NPStringFog.decode("")
            jsonName2 = NPStringFog.decode("")
            chatBean = bean
            // A resend is skipped while muted. Otherwise the row goes back to pending, and it is
            // sent again through the view model as an image when imgUrl is set, or as text
            // otherwise.
            sendCallback = {
                if (!ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    bean.sendStatus = 1
                    if (!bean.imgUrl.isNullOrBlank()) {
                        this@LiveChatRoomFragment.mViewModel.sendImg(
                            mRoomType, mRoomId, bean.timestamp, bean, bean.imgW, bean.imgH,
                            bean.imgUrl ?: NPStringFog.decode(""), false
                        ) { _, _ -> }
                    } else {
                        this@LiveChatRoomFragment.mViewModel.sendMsg(
                            mRoomType, mRoomId, bean.timestamp, NPStringFog.decode(""), bean, null, false
                        ) { _, _ -> }
                    }
                    mChatAdapter.notifyDataSetChanged()
                }
            }
            // Removes every row with the same timestamp. If the list ends up empty, the
            // no-conversation state is shown again.
            delCallback = {
                mChatAdapter.items = mChatAdapter.items.filter {
                    it !is ObChatBean || it.timestamp != bean.timestamp
                }
                mChatAdapter.notifyDataSetChanged()

                if (mChatAdapter.items.isEmpty()) {
                    this@LiveChatRoomFragment.viewBinding.nsvLoading.visible()
                    this@LiveChatRoomFragment.viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    this@LiveChatRoomFragment.viewBinding.tvLoading.text = R.string.暂时没有对话.xmlToString()
                }
            }
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.73333335f).toInt()
            canTouchOutside = true
            isCancelable = true
            show(childFragmentManager)
        }
    }

    private fun showForbiddenDialog(contentStr: String) {
        // Its width is 0.73333335 of the screen, so about 792 px on a 1080 px screen. It can be
        // closed by touching outside.
        ForbiddenDialog.newInstance().apply {
            jsonName1 = NPStringFog.decode("")
            jsonName2 = NPStringFog.decode("")
            this.contentStr = contentStr
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.73333335f).toInt()
            canTouchOutside = true
            isCancelable = true
            show(childFragmentManager)
        }
    }

    fun showOrderDialog(bean: LotteryOrderBean) {
        // Lottery order rows open the follow-bet flow for that order.
        CpFollowBetUtils().showFollowShopping(bean)
    }

    private fun showFloatDel(bean: ObChatBean, itemView: View, copyStr: String) { // 展示菜单
        val recyclerViewLocation = IntArray(2)
        val itemViewLocation = IntArray(2)
        viewBinding.recyclerview.getLocationOnScreen(recyclerViewLocation)
        itemView.getLocationOnScreen(itemViewLocation)

        // Centres the menu over the item and places it just above it. For example, an item at x
        // 100 and width 400 in a list at x 0, with a menu 200 wide, gives 100 + 200 - 100 = 200. y
        // is the item's top minus the menu height.
        val x = itemViewLocation[0] - recyclerViewLocation[0] + itemView.width / 2f - viewBinding.clFloat.width / 2f
        val y = itemViewLocation[1] - recyclerViewLocation[1] - (1f * viewBinding.clFloat.height)

        viewBinding.clFloat.translationX = x
        viewBinding.clFloat.translationY = y

        viewBinding.tvCopy.click {
            showCopySuc(copyStr)
        }

        // The withdraw button opens the retry dialog, which also offers a delete option.
        viewBinding.tvWithdraw.click {
            showRetrySendDialog(bean)
        }

        // Stays visible until dispatchChildTouchEvent sees a touch outside it.
        viewBinding.clFloat.visible()
    }

    private fun showCopySuc(copyStr: String) {
        ClipboardUtils.copyText(copyStr)
        R.string.复制成功.xmlToast()
    }

    private fun showBigImage(bean: ObChatBean, view: View) {
        // The message content is used as the image path for a one-item preview. Delete does
        // nothing, and long-press is not handled (returns false).
        val media = LocalMedia()
        media.path = bean.content
        media.mimeType = NPStringFog.decode("")
        PictureSelector.create(this@LiveChatRoomFragment).openPreview().setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            }).startActivityPreview(0, false, arrayListOf(media))
    }

    fun requestData() {
        // Notices are requested whether or not the user is logged in. History needs a login, and
        // without a stored IM token the token is fetched first.
        mViewModel2.refreshRoomNotice(NPStringFog.decode(""), mRoomId)

        if (UserManager.isLogin()) {
            viewBinding.tvLoading.text = R.string.加载中.xmlToString()
            val emptyValue = NPStringFog.decode("")
            if (UserManager.myLoginBean?.imToken.isNullOrBlank()) {
                mViewModel.refreshChatToken(emptyValue, true, mRoomId)
            } else {
                mViewModel.getHistoryChat(emptyValue, mRoomId)
            }
        } else {
            viewBinding.tvLoading.text = R.string.点击登录查看聊天内容.xmlToString()
        }
    }

    private fun refreshLoginStatus() {
        val fragment = (parentFragment as? CpLive6HFragment)
        fragment?.inputView?.let {
            // The input is enabled only when the room's speaking check passes. setInputStatus then
            // updates the input for the mute state.
            it.isEnabled = ChatObLiveData.检查是否可以发言(mRoomType, mRoomId, false)
            ChatObLiveData.setInputStatus(mRoomType, mRoomId, it)
        }
    }

    override fun initCenterView() {
        // Must run before history arrives, because the history observer reads this field.
        layoutManager = viewBinding.recyclerview.layoutManager as LinearLayoutManager
        // Pulling down asks for messages older than firstMsgId. With an empty list there is
        // nothing to page from, so the refresh ends at once.
        viewBinding.refreshLayout.setOnRefreshListener { // 加载更早的消息
            if (mChatAdapter.items.isNotEmpty()) {
                mViewModel.getHistoryChat(firstMsgId, mRoomId)
            } else {
                viewBinding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun lazyInit() {
        mRoomId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        mRoomName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        val roomType = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        // Any unknown or missing type string falls back to _彩票.
        mRoomType = when (roomType) {
            RoomType._直播.type -> RoomType._直播
            RoomType._体育.type -> RoomType._体育
            RoomType._彩票.type -> RoomType._彩票
            RoomType._WOS.type -> RoomType._WOS
            RoomType._客服.type -> RoomType._客服
            else -> RoomType._彩票
        }

        viewBinding.nsvLoading.visible()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvLoading.text = R.string.暂时没有对话.xmlToString()

        // The share sheet's height depends on the laid-out content, so the sheet is built on the
        // first layout with a non-zero width. The listener then removes itself.
        viewBinding.constraint.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewBinding.constraint.width > 0) {
                    initLotterySharOrderDialog()

                    viewBinding.constraint.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        viewBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching the bottom by scrolling hides the "more messages" tip.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!recyclerView.canScrollVertically(1)) {
                            viewBinding.tvMoreChat.gone()
                        }
                    }
                }
            }
        })

        mActivity.extKeyBoard { _, _, keyboardHeightInPx ->
            isKeyOpen = keyboardHeightInPx > 0
            if (keyboardHeightInPx > 0) {
                scrollChatBottom(NPStringFog.decode(""))
            }
        }

        // On entry, an active mute shows a dialog with the remaining minutes rounded down plus
        // one. For example, 30 s left shows 1 minute.
        val banTime = ChatObLiveData.forbiddenSpeakEndTime(mRoomType, mRoomId)
        if (banTime - System.currentTimeMillis() > 0) { // 禁言
            val minutes = (banTime - System.currentTimeMillis()) / 60000 + 1L

            val contentStr = String.format(R.string.您已被系统管理员禁言S分钟请遵守聊天室规则.xmlToString(), minutes)
            showForbiddenDialog(contentStr)
        }

        // The history observer and the socket callback both change the list that registerAdapter
        // attaches. The socket opens here with the stored token and opens again after each
        // successful token refresh.
        initEmoji()
        addClickListener()
        registerObserve()
        startChatSocket()
        registerAdapter()
        requestData()

        // 禁言检测回调
        AppBaseLiveData.forbiddenCheck.observe(this, MyObserver {
            (parentFragment as? CpLive6HFragment)?.inputView?.let {
                ChatObLiveData.setInputStatus(mRoomType, mRoomId, it)
            }
        })

        // After this event, the input state is refreshed and chat is loaded again: the token is
        // fetched first if there is none, otherwise history is loaded. The loading view shows only
        // when no chat rows are on screen.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver {
            refreshLoginStatus()
            viewBinding.tvLoading.text = R.string.加载中.xmlToString()
            if (mChatAdapter.items.none {
                    it is ObChatBean
                }) {
                viewBinding.nsvLoading.visible()
            }
            val emptyValue = NPStringFog.decode("")
            if (UserManager.myLoginBean?.imToken.isNullOrBlank()) {
                mViewModel.refreshChatToken(emptyValue, true, mRoomId)
            } else {
                mViewModel.getHistoryChat(emptyValue, mRoomId)
            }
        })

        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver {
            refreshLoginStatus()
        })
        refreshLoginStatus()
    }

    /**
     * 键盘高度变化时 更新状态图标和聊天控制栏
     * @param height 键盘的高度
     */
    private fun changeKeyHeight(height: Int) {
        // Called by the emoji popup on keyboard open (height) and close (0). Repeated heights are
        // ignored, so each change is handled once.
        if (mLastKeyHeight == height) { // 键盘高度相同 不进行调整
            return
        }
        mLastKeyHeight = height

        // Checked before isKeyOpen is updated, so the emoji icon is set only on a change from
        // closed to open.
        if (!isKeyOpen && height > 0) {
            (parentFragment as? CpLive6HFragment)?.statusView?.setImageResource(R.drawable.icon_status_emoji)
        }
        if (isAddMessage) {
            scrollChatBottom(NPStringFog.decode(""))
        }
        isAddMessage = false

        isKeyOpen = height > 0
        // Closing the keyboard shows the keyboard icon. Opening it hides the actions panel and
        // removes the list padding the panel added.
        if (!isKeyOpen) { // 键盘关闭
            (parentFragment as? CpLive6HFragment)?.statusView?.setImageResource(R.drawable.icon_status_keyboard)
        } else { // 键盘打开 收起聊天控制栏
            (parentFragment as? CpLive6HFragment)?.chatExt?.root?.gone()
            viewBinding.recyclerview.setPadding(0, 0, 0, 0)
        }
    }

    fun editRedEnvelope() {
        // Passing this class is what lets the observer in registerAdapter recognise the envelope
        // that comes back.
        EditRedEnvelopeFragment.startFragment(LiveChatRoomFragment::class.java, mRoomType, mRoomId)
    }

    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // A down touch outside the visible float menu only closes the menu. Returning
                    // true consumes it, so the touch does not also act on the list.
                    if (isTouchViewOut(viewBinding.clFloat, it) && viewBinding.clFloat.isVisible) { // 触摸在浮层外 且浮层正在显示中
                        viewBinding.clFloat.gone()
                        return true
                    }
                }
                else -> {

                }
            }

            // With the keyboard open, a down touch outside the input area hides the keyboard and
            // consumes the touch. With it closed, the same touch closes an open actions panel
            // instead.
            if (isKeyOpen && MotionEvent.ACTION_DOWN == it.action and MotionEvent.ACTION_MASK) { // 键盘打开了
                val fragment = (parentFragment as? CpLive6HFragment)
                fragment?.inputConstraintView?.let { con ->
                    if (isTouchViewOut(con, it)) { // 点击了聊天框以外的区域 收起键盘
                        KeyboardUtils.hideSoftInput(mActivity)
                        return true
                    }
                }
            } else if (MotionEvent.ACTION_DOWN == it.action and MotionEvent.ACTION_MASK) { // 键盘没有打开 点击了聊天框以外的区域
                val fragment = (parentFragment as? CpLive6HFragment)
                fragment?.let { fra ->
                    if (fra.chatExt.root.isVisible && isTouchViewOut(fra.inputConstraintView, it)) { // 关闭聊天控制栏
                        fra.chatExt.root.gone()
                        viewBinding.recyclerview.setPadding(0, 0, 0, 0)
                        return true
                    }
                }
            }
        }
        // Every other touch goes to the base handler unchanged.
        return super.dispatchChildTouchEvent(ev)
    }

    private fun initEmoji() {
        (parentFragment as? CpLive6HFragment)?.inputView?.let { inputView ->
            mContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

            // The window is set to resize and to start with the keyboard hidden, so keyboard
            // height changes reach changeKeyHeight through the popup's open and close listeners.
            emojiPopup = EmojiPopup(rootView = viewBinding.root, editText = inputView, recentEmoji = B9RecentEmojiManager(),
                keyboardAnimationStyle = R.style.emoji_fade_animation_style,
                onEmojiPopupShownListener = {
                    (parentFragment as? CpLive6HFragment)?.statusView?.setImageResource(R.drawable.icon_status_keyboard)
                },
                onEmojiPopupDismissListener = {
                    (parentFragment as? CpLive6HFragment)?.statusView?.setImageResource(
                        if (isKeyOpen) R.drawable.icon_status_emoji else R.drawable.icon_status_keyboard
                    )
                },
                onSoftKeyboardOpenListener = {
                    changeKeyHeight(it)
                },
                onSoftKeyboardCloseListener = {
                    changeKeyHeight(0)
                }).apply {
                // The emoji keyboard's send action clicks the send button, so it goes through the
                // same login, mute and reply handling.
                callSend = {
                    (parentFragment as? CpLive6HFragment)?.sendView?.performClick()
                }
            }
        }
    }

    /**
     * 滚动聊天区域到底部
     */
    fun scrollChatBottom(msg: String) {
        val log = NPStringFog.decode("") + msg
        if (!log.isBlank()) {
            AppConfig.logE(log)
        }
        viewBinding.tvMoreChat.gone()
        viewBinding.recyclerview.adapter?.let { adapter ->
            val layoutManager = (viewBinding.recyclerview.layoutManager as LinearLayoutManager)
            // The count minus one is kept at 0 or more, so an empty list asks for position 0.
            // Int.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so the last item is
            // brought into view without a fixed offset.
            layoutManager.scrollToPositionWithOffset(((adapter.itemCount - 1).coerceAtLeast(0)), Int.MIN_VALUE)
        }
    }

    /**
     * 开始聊天的webSocket服务
     */
    private fun startChatSocket() {
        // Every call builds a new socket and connects it, releasing the previous one first.
        val url = ApiUrl.Chat.getChatRoomUrl()

        initWebSocket()

        mWebSocket?.startSocketConnect(url)
    }

    private fun initWebSocket() {
        // Releasing before replacing closes the old connection before the reference to it is lost.
        mWebSocket?.releaseSocketConnect()

        mWebSocket = ChatNewWebSocket(
            MMkvBaseUtils.myLoginInfo?.imToken, mRoomType, mRoomId, mWebSocketCall
        )
    }


    /**
     * Holds the current image upload. go2ImgSel checks it to block overlapping uploads.
     */
    private var mDisposable: Disposable? = null

    /**
     * Stays 0 until the panel's first child has been measured. The list's bottom padding uses it
     * when the panel replaces the keyboard.
     */
    var mChatExtHeight = 0

    private var mBindingLotteryShare: LayoutDialogLotteryShareOrderBinding? = null

    private fun initLotterySharOrderDialog() {
        // The binding is created by a static factory looked up by reflection, which takes a
        // LayoutInflater and is called with a null receiver.
        val binding = LayoutDialogLotteryShareOrderBinding::class.java
            .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutDialogLotteryShareOrderBinding
        mBindingLotteryShare = binding
        // The list is cleared first, so running this again does not double the pages.
        mFragments.clear()

        mFragments.add(
            LotteryShareFragment.newInstance(
                0, mRoomId
            )
        )
        mFragments.add(
            LotteryShareFragment.newInstance(
                1, mRoomId
            )
        )

        binding.tvTba1.isSelected = true
        binding.pager.offscreenPageLimit = mFragments.size
        binding.tvTba2.isSelected = false

        // typeRate times 10, cut to an integer: 1.5 gives 15, and a missing rate gives 10.
        val rate = ((AppBaseLiveData.coinTypeLiveData.value?.typeRate
            ?: 1.0) * 10).toInt()
        val currencyName = AppBaseLiveData.coinTypeLiveData.value?.name ?: NPStringFog.decode("")
        binding.tvHint.text = String.format(
            R.string.仅限投注额超过s的注单.xmlToString(), currencyName + " " + rate
        )

        binding.tvTba1.click {
            selectTab(binding, 0)
        }

        binding.tvTba2.click {
            selectTab(binding, 1)
        }

        // Swiping is off, so only the tab clicks move between the two pages.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = object : FragmentStateAdapter(this@LiveChatRoomFragment) {
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount(): Int {
                return mFragments.size
            }
        }

        binding.tvShare.click {
            // The page to share from is chosen by tvTba1's selected flag, and that page's order is
            // passed to shareChatOrder.
            val index = if (binding.tvTba1.isSelected) 0 else 1
            val fineOrder = (mFragments[index] as LotteryShareFragment).fineOrder()

            mViewModel.shareChatOrder(mRoomType, mRoomId, fineOrder)
        }

        selectTab(binding, 0)

        // The sheet and its peek height fill the content area below the status bar, and the sheet
        // opens fully expanded.
        binding.vHolder.layoutParams.height = mContext.mContentView.height - mActivity.mStatusBarHeight
        mBottomLotteryShareDialog = BottomSheetDialog(
            mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar
        ).apply {
            setOnDismissListener {
            }

            setCanceledOnTouchOutside(true)

            setContentView(binding.root)

            window?.apply {
                setBackgroundDrawable(
                    ColorDrawable(R.color.black_70.xmlToColor())
                )
            }

            behavior.apply {
                setPeekHeight(mContext.mContentView.height - mActivity.mStatusBarHeight)

                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Null until the first layout with a non-zero width has built it.
     */
    var mBottomLotteryShareDialog: BottomSheetDialog? = null

    /**
     * Holds the two LotteryShareFragment pages, 0 and 1. The pager adapter returns these same
     * instances.
     */
    val mFragments = arrayListOf<Fragment>()

    fun selectTab(binding: LayoutDialogLotteryShareOrderBinding, index: Int) {
        // Only the pager moves, with animation, and only when the index differs from the current
        // page.
        if (binding.pager.currentItem != index) {
            binding.pager.setCurrentItem(index, true)
        }
    }

    fun setRoomName(mRoomName: String) {
        // Updates the name sent with later red envelopes and open dialogs.
        this.mRoomName = mRoomName
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running red-envelope send and closes the socket together with the fragment.
        mJobSendRed?.cancel()
        mWebSocket?.releaseSocketConnect()
    }

    companion object {
        private const val KEY_ROOM_ID = ""

        private const val KEY_ROOM_NAME = ""

        private const val KEY_ROOM_TYPE = ""

        /**
         * Puts the room id, name and type into the arguments. lazyInit reads them back with the
         * same decoded keys.
         */
        fun newInstance(roomId: String, roomName: String, roomType: String): LiveChatRoomFragment {
            return LiveChatRoomFragment().apply {
                arguments = Bundle().apply {
                    putString(NPStringFog.decode(""), roomId)
                    putString(NPStringFog.decode(""), roomName)
                    putString(NPStringFog.decode(""), roomType)
                }
            }
        }
    }

}
