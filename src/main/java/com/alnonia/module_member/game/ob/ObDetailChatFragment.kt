/*
 * Runs a match chat room inside one of several match detail screens: lazyInit picks a match id and
 * room type from the host activity and the shared match link LiveData, opens a chat WebSocket, and
 * asks the view model for history (or a chat token first). Socket text arrives through
 * mWebSocketCall into parseMsg. It may update red envelope items already in the list, delete
 * items, show a dialog or toast, or append a message through addNewChat. History pages and send
 * results come back through view model LiveData, and send results find their item by timestamp. A
 * bottom sheet built by initShareOrderDialog lists shareable orders; the selected ids go to
 * sendShareOrder, and the successful reply is sent into the room over the socket. Most
 * view-touching entry points check isLoaded, because the binding exists only after the lazy load.
 */
package com.alnonia.module_member.game.ob

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType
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
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentObDetailChatBinding
import com.alnonia.module_member.databinding.LayoutDialogShareOrderBinding
import com.alnonia.module_member.dialog.ChatRetryDialog
import com.alnonia.module_member.dialog.ForbiddenDialog
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.dialog.OpenRedEnvelopeDialog
import com.alnonia.module_member.dialog.ReportDialog
import com.alnonia.module_member.european.EuroCupDetailActivity
import com.alnonia.module_member.game.viewmodel.ObSportDetailChatViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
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
import com.alnonia.module_member.item.chat.ChatShareOrderItem
import com.alnonia.module_member.item.chat.ChatShareOrderNoDataItem
import com.alnonia.module_member.item.chat.ChatSysMsgItem
import com.alnonia.module_member.item.chat.ChatTaskShareItem
import com.alnonia.module_member.live.page.LiveSportDetailActivity
import com.alnonia.module_member.live.page.LiveSportDetailActivity2
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.main2.fragment.SportBuyDetailsActivity
import com.alnonia.module_member.redenvelope.EditRedEnvelopeFragment
import com.alnonia.module_member.redenvelope.ReceiveRedDetailFragment
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import org.json.JSONObject
import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.mStatusBarHeight
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.livedata.ChatObLiveData
import rxhttp.onStart

/**
 * The adapter list mixes ObChatBean messages with placeholder beans. Every change replaces
 * mChatAdapter.items with a new list and then calls notifyDataSetChanged, so no code path relies
 * on fine-grained item animations.
 */
class ObDetailChatFragment : CommBindFragment<FragmentObDetailChatBinding>() {

    companion object {
        /**
         * Takes no arguments. The match id, room type and room name are all worked out later from
         * the host activity in lazyInit and readRoomName.
         */
        fun newInstance() = ObDetailChatFragment()
    }

    /**
     * Built with a plain constructor, so this fragment owns its own instance. It supplies history,
     * send, report, share-order and token streams, and registerObserve subscribes to all of them.
     */
    private val mViewModel by lazy { ObSportDetailChatViewModel() }

    /**
     * Used here only for the room notice request and its marquee result.
     */
    private val mViewModel2 by lazy { MyMessageViewModel() }

    private val mChatAdapter = MultiTypeAdapter()

    /**
     * Assigned in initCenterView. The history observer reads it to restore the scroll position
     * after older messages are put in front.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * 最早的消息id
     */
    private var firstMsgId = NPStringFog.decode("")
    private var endTime = 0L
    /**
     * Replaced by each initWebSocket call, which first releases the previous connection, and
     * released again in onDestroy.
     */
    private var mWebSocket: ChatNewWebSocket? = null
    /**
     * Re-derived and then reformatted on every lazyInit. Socket, history, notices, order sharing
     * and red envelopes all use the formatted value.
     */
    var mMatchId = NPStringFog.decode("")
    /**
     * The last keyboard height from keyBoardHeightChange. The input-height observer adds it to the
     * input panel height when it sets the list's bottom margin.
     */
    private var mKeyHeight = 0
    /**
     * Only a default. lazyInit sets it to sports or WOS before the socket is built, because
     * ChatNewWebSocket takes it in its constructor.
     */
    var mRoomType = RoomType._体育

    /**
     * 底部滚动的位置
     */
    private var lastPosition = 0

    /**
     * 直接展示到聊天列表的消息类型
     */
    private val msgShowType = arrayOf(
        ChatMsgType._普通消息.type, ChatMsgType._普通文字消息.type, ChatMsgType._回复类消息.type,
        ChatMsgType._图片类消息.type, ChatMsgType._彩票订单分享消息.type, ChatMsgType._发红包消息.type, ChatMsgType._抢红包消息.type
    )

    /**
     * Pull-to-refresh pages backwards from firstMsgId, the oldest loaded message id, which the
     * history observer updates after each page.
     */
    override fun initCenterView() {
        // The cast expects the layout file to give chatRecycler a LinearLayoutManager.
        layoutManager = viewBinding.chatRecycler.layoutManager as LinearLayoutManager
        //下拉加载更多
        viewBinding.refreshLayout.setOnRefreshListener {
            // With an empty list there is no oldest message to page from, so the refresh indicator
            // is closed at once instead of waiting for a response.
            if (mChatAdapter.items.isNotEmpty()) {
                mViewModel.getHistoryChat(firstMsgId, mMatchId)
            } else {
                viewBinding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Cache for readRoomName. Once it holds a non-blank name, that name is returned even if the
     * match link LiveData changes later.
     */
    private var mRoomName = NPStringFog.decode("")
    /**
     * Maps the host activity's class to the notice type key passed to refreshRoomNotice. The first
     * matching is-check wins, and unknown hosts fall to the else key.
     */
    fun getRoomNoticeType(): String {
        return when {
            mActivity is EuroCupDetailActivity -> NPStringFog.decode("")
            mActivity is ObSportDetailActivity -> NPStringFog.decode("")
            mActivity is ObSportDetailActivity2 -> NPStringFog.decode("")
            mActivity is ObSportsNewsDetailActivity -> NPStringFog.decode("")
            mActivity is LiveSportDetailActivity -> NPStringFog.decode("")
            mActivity is LiveSportDetailActivity2 -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    }


    /**
     * 滚动到底部
     */
    fun scrollChatBottom() {
        // The list is about to show its newest item, so the "new messages" prompt no longer
        // applies.
        viewBinding.tvMoreChat.gone()
        val adapter = viewBinding.chatRecycler.adapter
        // The adapter is null until lazyInit attaches mChatAdapter, so calls made earlier do
        // nothing.
        if (adapter != null) {
            (viewBinding.chatRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                adapter.itemCount.minus(1).coerceAtLeast(0),
                Int.MIN_VALUE
            )
        }
    }

    //显示悬浮菜单按钮的控件
    val showFloatReply: View?
        get() = if (!isLoaded) {
            // Returns null before the binding exists, so callers can test for the menu view
            // without touching an uninflated binding.
            null
        } else {
            viewBinding.clFloat
        }

    /** [isShowFloatReply] read as a property. */
    @get:JvmName("getShowFloatReplyShown")
    val isShowFloatReply: Boolean
        get() = isShowFloatReply()

    //当前聊天框 是否已经显示悬浮菜单
    fun isShowFloatReply(): Boolean {
        // Checks isLoaded first, so calling this before the lazy load returns false instead of
        // reading the binding.
        return isLoaded && viewBinding.clFloat.isVisible()
    }

    //键盘高度改变
    fun keyBoardHeightChange(mKeyHeight: Int) {
        // Before the view exists, the new height is not stored either, so mKeyHeight keeps its
        // previous value until a later call.
        if (!isLoaded) return
        this.mKeyHeight = mKeyHeight
        val layoutParam = viewBinding.chatRecycler.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParam != null) {
            // The margin is the input panel height plus the keyboard height. For example, an input
            // height of 120 px and a keyboard of 800 px give 920 px, which keeps the last message
            // above both.
            layoutParam.bottomMargin =
                (ChatObLiveData.getInputHeightLiveData().value ?: 0) + mKeyHeight
            viewBinding.chatRecycler.requestLayout()
            // When the keyboard closes (height 0), the margin shrinks but the scroll position is
            // kept.
            if (mKeyHeight > 0) {
                //有弹出框，才滚动
                scrollChatBottom()
            }
        }
    }


    /**
     * Order matters here: the match id and room type must be set before startChatSocket builds the
     * socket, and the adapter and observers must be registered before history or token requests
     * are sent.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val activity = mActivity
        // For each host type, prefer the linked match id from B9MatchLiveData and fall back to the
        // activity's own id. For example, an ObSportDetailActivity whose matchLink holds an
        // Ob9bGuanLianBean with a null thirdMatchId uses activity.matchId.
        mMatchId = when {
            // The `!!` reads the same value that the is-check in this branch just tested. The
            // elvis covers only a null thirdMatchId.
            activity is ObSportDetailActivity && (B9MatchLiveData.matchLinkLiveData.value is Ob9bGuanLianBean) -> B9MatchLiveData.matchLinkLiveData.value!!.thirdMatchId
                ?: activity.matchId

            // This is the ObSportDetailActivity case when matchLink holds anything other than an
            // Ob9bGuanLianBean, null included.
            activity is ObSportDetailActivity && (B9MatchLiveData.matchLinkLiveData.value !is Ob9bGuanLianBean) -> activity.matchId

            // The linked match id is numeric here and is turned into a string. A null id falls
            // back to the activity's id.
            activity is ObSportDetailActivity2 && (B9MatchLiveData.wosLinkLiveData.value is ObSportNewsBeans) -> B9MatchLiveData.wosLinkLiveData.value!!.matchId?.toString()
                ?: activity.matchId

            activity is ObSportDetailActivity2 && (B9MatchLiveData.wosLinkLiveData.value !is ObSportNewsBeans) -> activity.matchId

            activity is EuroCupDetailActivity -> activity.matchId

            // Unlike the ObSportDetailActivity branches, this one has no type check: any non-null
            // matchLink value with a thirdMatchId wins.
            activity is LiveSportDetailActivity -> B9MatchLiveData.matchLinkLiveData.value?.thirdMatchId
                ?: activity.matchId

            activity is LiveSportDetailActivity2 -> B9MatchLiveData.wosLinkLiveData.value?.matchId?.toString()
                ?: activity.matchId

            // SportBuyDetailsActivity exposes its id through a getter, but otherwise follows the
            // same rule as LiveSportDetailActivity.
            activity is SportBuyDetailsActivity -> B9MatchLiveData.matchLinkLiveData.value?.thirdMatchId
                ?: activity.getMatchId()

            activity is ObSportsNewsDetailActivity -> activity.getMatchId()

            else -> B9MatchLiveData.wosLinkLiveData.value?.matchId?.toString() ?: NPStringFog.decode("")
        }

        // Only ObSportDetailActivity, LiveSportDetailActivity and SportBuyDetailsActivity make a
        // sports room. Every other host, including EuroCupDetailActivity and
        // ObSportsNewsDetailActivity, makes a WOS room.
        mRoomType = if (activity is ObSportDetailActivity || activity is LiveSportDetailActivity || activity is SportBuyDetailsActivity) {
            // Each branch runs the id through its own format pattern. The id is re-derived from
            // the activity above on every call, so running lazyInit again does not format it
            // twice.
            mMatchId = String.format(NPStringFog.decode(""), mMatchId)
            RoomType._体育
        } else {
            mMatchId = String.format(NPStringFog.decode(""), mMatchId)
            RoomType._WOS
        }

        //开启聊天
        this.startChatSocket()

        ///聊天
        mChatAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem())
        // One ObChatBean type maps to thirteen item binders. The linker below returns an index
        // into this argument list, so reordering these binders changes which layout each message
        // gets.
        mChatAdapter.register(ObChatBean::class).to(
            ChatLeftNormalItem(
                { clickHeadReply(it) },
                { _, _, str -> showCopySuc(str) }),
            ChatTaskShareItem(
                {
                    // The task share card opens the event task page. A missing extrasBean or
                    // activityType falls back to a fixed string.
                    EventTaskFragment.startFragment(
                        mContext,
                        true,
                        it.extrasBean?.activityType ?: NPStringFog.decode("")
                    )
                }),
            ChatLeftOrderItem({ clickHeadReply(it) }, {
                // Following an order is passed to the host only when it is ObSportDetailActivity
                // or LiveSportDetailActivity. Other hosts ignore the tap.
                it.sportOrder?.let { sportOrder ->
                    (mActivity as? ObSportDetailActivity)?.followOrder(sportOrder)
                    (mActivity as? LiveSportDetailActivity)?.followOrder(sportOrder)
                }
            }),
            ChatLeftLotteryOrderItem({ clickHeadReply(it) }),
            ChatLeftImgItem({ clickHeadReply(it) }, { no, view ->
                showBigImage(no, view)
            }),
            ChatLeftRedItem({ clickHeadReply(it) }, { no, isLook ->
                if (isLook || no.我是否领取()) {
                    // An envelope already looked at, or already received by this user, opens the
                    // detail page. Otherwise the receive flow starts, with its VIP and ban checks.
                    viewRedEnvelope(no)
                } else {
                    receiveRedEnvelope(no)
                }
            }),
            ChatRightNormalItem({ no, view, btn ->
                showFloatDel(no, view, btn)
            }, {
                // Tapping a failed outgoing message offers resend or delete through
                // showRetrySendDialog.
                showRetrySendDialog(it)
            }),

            ChatRightOrderItem({
                showRetrySendDialog(it)
            }, {
                it.sportOrder?.let { sportOrder ->
                    (mActivity as? ObSportDetailActivity)?.followOrder(sportOrder)
                    (mActivity as? LiveSportDetailActivity)?.followOrder(sportOrder)
                }
            }),

            ChatRightLotteryOrderItem(),
            ChatRightImgItem({ no, view -> showBigImage(no, view) }, {
                showRetrySendDialog(it)
            }),

            ChatRightRedItem({ no, isLook ->
                if (isLook || no.我是否领取()) {
                    viewRedEnvelope(no)
                } else {
                    receiveRedEnvelope(no)
                }
            }),

            ChatSysMsgItem(),
            ChatNormalRedItem()
        ).withLinker { _, item ->
            // 按消息类型和发送者选择条目样式
            val isMine = item.from == UserManager.uid
            // The value is the index into the binders passed to to(...). For example, a
            // send-envelope message from the current uid returns 10 (ChatRightRedItem) and one
            // from someone else returns 5 (ChatLeftRedItem). A grab-envelope message returns 12
            // (ChatNormalRedItem) whoever sent it. This linker never picks indices 1, 2, 7 or 11.
            when (item.typeMsg) {
                ChatMsgType._发红包消息.type -> if (isMine) 10 else 5
                ChatMsgType._抢红包消息.type -> 12
                ChatMsgType._彩票订单分享消息.type -> if (isMine) 8 else 3
                // Image messages are told apart by typeMsg only. parseMsg's chatType 1 branch sets
                // the image type on extrasBean, not on the message itself.
                ChatMsgType._图片类消息.type -> if (isMine) 9 else 4
                else -> if (isMine) 6 else 0
            }
        }

        // clearFlashing is applied after the adapter is set, so the notifyDataSetChanged refreshes
        // used throughout do not blink the items.
        viewBinding.chatRecycler.adapter = mChatAdapter
        //消除闪动
        viewBinding.chatRecycler.clearFlashing()
        // Applies the same margin formula as keyBoardHeightChange whenever the input panel height
        // changes, so either event alone keeps the list above the input area.
        ChatObLiveData.getInputHeightLiveData().observe(this, MyObserver {
            val layoutParam =
                viewBinding.chatRecycler.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParam != null) {
                layoutParam.bottomMargin =
                    mKeyHeight + (ChatObLiveData.getInputHeightLiveData().value ?: 0)
                viewBinding.chatRecycler.requestLayout()
                if (mKeyHeight > 0) {
                    //有弹出框，才滚动
                    scrollChatBottom()
                }
            }
        })

        //注册监听
        registerObserve()
        //初始化分享layout
        viewBinding.root.post {
            // Posted so that it runs after the current layout pass. initShareOrderDialog sizes the
            // sheet from the content view height, and until it runs, mBindingShare and
            // mBottomShareDialog stay null.
            initShareOrderDialog()
        }

        //点击查看新消息
        viewBinding.tvMoreChat.click {
            scrollChatBottom()
        }
        // The empty-state view shows until the first history page or the first live message hides
        // it.
        viewBinding.ivNoData.visible()
        viewBinding.nsvLoading.visible()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvLoading.text = R.string.暂时没有对话.xmlToString()

        // Hides the "new messages" prompt once the user scrolls to the bottom by hand and
        // scrolling has stopped.
        viewBinding.chatRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                super.onScrollStateChanged(recyclerView, state)
                // 判断是否已经到底部
                if (state == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    viewBinding.tvMoreChat.gone()
                }
            }
        })

        // Notices are requested in parallel with the chat. Only a SuccessRefresh result reaches
        // fillMarqueeView.
        mViewModel2.refreshRoomNotice(getRoomNoticeType(), mMatchId)
        val myInfo = UserManager.myLoginBean
        // The socket above was already started with whatever token MMkvBaseUtils held. Without a
        // token, a token refresh is requested, and its success observer restarts the socket. In
        // either case the first history page is requested with no cursor.
        if (myInfo?.imToken.isNullOrBlank()) {
            mViewModel.refreshChatToken(NPStringFog.decode(""), true, mMatchId)
        } else {
            mViewModel.getHistoryChat(NPStringFog.decode(""), mMatchId)
        }

        //发送红包
        AppBaseLiveData.发送红包信息.observe(this, MyObserver {
            if (it != null && it.first == ObDetailChatFragment::class.java.name) {
                // The value is cleared before sending, so a later re-subscription does not replay
                // the same envelope.
                AppBaseLiveData.发送红包信息.value = null
                it.second.run {
                    // The tuple is unpacked into sendRedEnvelope as count = second, money = third,
                    // remark = first and password = fourth.
                    sendRedEnvelope(second, third, first, fourth)
                }
            }
        })
    }


    /**
     * 填充 跑马灯
     */
    private fun fillMarqueeView(datas: List<Notice.Data>?) {
        // Drops notices of one detail type and notices with no content. A null list becomes empty,
        // and the marquee row is then hidden.
        val listDatas = datas?.filter { it.detailType != NPStringFog.decode("") }?.mapNotNull { it.content }
            ?.toMutableList() ?: mutableListOf()

        viewBinding.llMarquee.visibleGone(listDatas.isNotEmpty())
        viewBinding.marqueeView.setTextColorBg(0)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.setTextSize(13f)
        viewBinding.marqueeView.setNewDatas(listDatas)
        viewBinding.marqueeView.mCall = {
        }
        viewBinding.llMarquee.click {
        }
    }

    /**
     * 开始聊天socket
     */
    private fun startChatSocket() {
        // initWebSocket releases any existing socket before building a new one. Calling this from
        // lazyInit and again after a token refresh therefore leaves a single connection.
        val websocketUrl = ApiUrl.Chat.getChatRoomUrl()
        initWebSocket()
        mWebSocket?.startSocketConnect(websocketUrl)
    }

    /**
     * 重发
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showRetrySendDialog(chatBean: ObChatBean) {
        // Resend marks the bean as sending (1) and re-sends it through the view model, using its
        // original timestamp, so the send-result observer can match it again.
        val dialog = ChatRetryDialog.newInstance()
        dialog.setJsonName1(NPStringFog.decode(""))
        dialog.setJsonName2(NPStringFog.decode(""))
        dialog.setChatBean(chatBean)
        dialog.setSendCallback { _ ->
            if (!ChatObLiveData.检查是否被禁言(mRoomType, mMatchId)) {
                //重新发送
                chatBean.sendStatus = 1
                // A blank imgUrl means a text message. Otherwise the image is re-sent with its
                // stored width, height and URL.
                if (chatBean.imgUrl.isNullOrBlank()) {
                    //纯文本
                    mViewModel.sendMsg(
                        mRoomType,
                        mMatchId,
                        chatBean.timestamp,
                        NPStringFog.decode(""),
                        chatBean,
                        null,
                        false
                    ) { _, _ -> }
                } else {
                    //图片
                    mViewModel.sendImg(
                        mRoomType,
                        mMatchId,
                        chatBean.timestamp,
                        chatBean,
                        chatBean.imgW,
                        chatBean.imgH,
                        chatBean.imgUrl ?: NPStringFog.decode(""),
                        false
                    ) { _, _ ->

                    }
                }
                // Redraws the list so the item shows its sending state at once. If the user is
                // banned, none of this runs and the item stays as it was.
                mChatAdapter.notifyDataSetChanged()
            }
        }
        // Deletes by timestamp, so every ObChatBean that shares this timestamp is removed. The
        // empty-state view comes back if the list ends up empty.
        dialog.setDelCallback { _ ->
            //删除这个消息
            mChatAdapter.items =
                mChatAdapter.items.filterNot { it is ObChatBean && it.timestamp == chatBean.timestamp }
            mChatAdapter.notifyDataSetChanged()
            if (mChatAdapter.items.isEmpty()) {
                viewBinding.ivNoData.visible()
                viewBinding.nsvLoading.visible()
                viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBinding.tvLoading.text =
                    R.string.暂时没有对话.xmlToString()
            }
        }
        dialog.setMGravity(Gravity.CENTER)
        // The dialog is 73.3% of the screen width; for example, 1080 px becomes 792 px.
        dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.73333335f).toInt())
        dialog.setCanTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show(childFragmentManager)
    }

    /**
     * 注册事件
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {

        //新增一条聊天消息
        mViewModel.chatSendLiveData.observe(this, MyObserver {
            //刷新界面
            addNewChat(it ?: return@MyObserver, true)
        })

        //新增一条聊天消息发送结果
        mViewModel.chatSendResultLiveData.observe(this, MyObserver { result ->
            if (result.first) {
                // A send result is matched by the timestamp in result.second. Only the first
                // matching item is updated, and a result with no match changes nothing. Status 0
                // means sent and 2 means failed.
                val item =
                    mChatAdapter.items.find { it is ObChatBean && it.timestamp == result.second } as? ObChatBean
                item?.run {
                    //发送成功就改变正在发送中的状态
                    this.sendStatus = 0
                    mChatAdapter.notifyDataSetChanged()
                }
            } else {
                val item =
                    mChatAdapter.items.find { it is ObChatBean && it.timestamp == result.second } as? ObChatBean
                item?.run {
                    //发送失败就改变正在发送中的状态
                    this.sendStatus = 2
                    mChatAdapter.notifyDataSetChanged()
                }
            }
        })

        //消息举报结果
        mViewModel.chatReportLiveData.observe(this, MyObserver {
            // Report progress drives the loading dialog. Only success shows a toast, and a failure
            // just closes the dialog.
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }

                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    R.string.举报成功.xmlToast()
                }

                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                }

                else -> {
                }
            }
        })

        //分享订单请求
        mViewModel.shareOrderLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }

                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    // The order data returned by the request is prefixed and sent into the room.
                    // The 3 matches the chatType that parseMsg handles as an order message.
                    val orderString = NPStringFog.decode("") + it.data
                    mWebSocket?.sendMessage(null, 3, orderString)
                    // Hides the empty-state view ahead of the shared order appearing as a chat
                    // item.
                    viewBinding.nsvLoading.gone()
                }

                is DataState.FailRefresh -> {
                    it.exc.toast()
                    hideLoadingDialog()
                }
                else -> {
                }
            }
        })

        //分享订单
        mViewModel.orderListLiveData.observe(this, MyObserver {
            // This first block only drives the sheet's refresh and load-more controls, and only
            // while the second tab is selected. The when below updates the list for both tabs.
            mBindingShare?.let { bindingShare ->
                if (bindingShare.tvTba2.isSelected) {
                    val refreshLayout = bindingShare.refreshLayout
                    when (it) {
                        is DataState.SuccessRefresh -> {
                            refreshLayout.setEnableRefresh(true)
                            // Load-more is turned on only when this page had data, and hasMore
                            // then decides whether the footer shows more or the end.
                            refreshLayout.setEnableLoadMore(!it.data.isNullOrEmpty())
                            if (it.hasMore) {
                                refreshLayout.hasMoreData()
                            } else {
                                refreshLayout.noMoreData()
                            }
                            refreshLayout.finishRefresh()
                        }

                        is DataState.FailRefresh -> {
                            it.exc.logE()
                            refreshLayout.finishRefresh()
                        }

                        is DataState.SuccessMore -> {
                            refreshLayout.finishLoadMore()
                            if (it.hasMore) {
                                refreshLayout.hasMoreData()
                            } else {
                                refreshLayout.noMoreData()
                            }
                        }

                        is DataState.FailMore -> {
                            it.exc.logE()
                            // finishLoadMore(false) ends the load-more state as a failure, so the
                            // footer does not show the end of the list.
                            refreshLayout.finishLoadMore(false)
                        }

                        else -> {
                        }
                    }
                }
            }
            when (it) {
                is DataState.Start -> {
                    // While reloading, any orders already shown stay on screen instead of being
                    // replaced by the loading placeholder.
                    if (mShareAdapter.items.any { any -> any is ObOrderShareBean }) {
                        //不重新加载
                    } else {
                        mShareAdapter.items = listOf(LoadingBean())
                        mShareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessRefresh -> {
                    val listData = it.data ?: mutableListOf()
                    //刷新重置数据
                    if (listData.isEmpty()) {
                        // An empty page becomes a single String item, which the String
                        // registration renders with ChatShareOrderNoDataItem.
                        mShareAdapter.items =
                            listOf(R.string.暂时没有注单.xmlToString())
                    } else {
                        mShareAdapter.items = listData
                    }
                    mBindingShare?.run {
                        // Load-more is tied to hasMore only on the second tab. The first tab
                        // leaves it as initShareOrderDialog set it.
                        if (tvTba2.isSelected) {
                            //刷新第2个tab
                            refreshLayout.setEnableLoadMore(it.hasMore)
                        }
                    }
                    mShareAdapter.notifyDataSetChanged()
                }

                is DataState.FailRefresh -> {
                    // A failed refresh replaces the list with the retry item only when no orders
                    // are showing, so a failed reload keeps the old orders.
                    if (!mShareAdapter.items.any { any -> any is ObOrderShareBean }) {
                        mShareAdapter.items =
                            listOf(EmptyErrorBean())
                        mShareAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.SuccessMore -> {
                    //刷新后加载更多
                    if (it.data.isNullOrEmpty()) {
                        //加载到数据无
                    } else {
                        //刷新接着后面填充
                        mShareAdapter.items = mShareAdapter.items + (it.newData ?: listOf())
                        // Appends newData, not data, so only the new page is added after the items
                        // already shown.
                        mShareAdapter.notifyDataSetChanged()
                    }
                    mBindingShare?.run {
                        if (it.hasMore) {
                            refreshLayout.hasMoreData()
                        } else {
                            refreshLayout.noMoreData()
                        }
                    }
                }

                is DataState.FailMore -> {
                    // The order-list failure shows its own toast, while the tab-specific block
                    // above only logs it.
                    mBindingShare?.refreshLayout?.finishLoadMore()
                    it.exc.toast()
                }

                else -> {
                }
            }
        })


        //聊天历史消息
        mViewModel.chatHistoryLiveData.observe(this, MyObserver {
            // Every final state closes the pull-to-refresh indicator, failures included. Only
            // SuccessRefresh with a non-empty page changes the list.
            if (it !is DataState.Start) viewBinding.refreshLayout.finishRefresh()
            if (it is DataState.SuccessRefresh) {
                //请求成功
                if (!it.data.isNullOrEmpty()) {
                    // A mutable copy is built, so the adapter's current list is not changed until
                    // the new list is assigned.
                    val listData = mChatAdapter.items.toMutableList()
                    // On the first load the page is used as-is and the list jumps to the newest
                    // message.
                    if (listData.isEmpty()) {
                        //第一次加载
                        listData.addAll(it.data ?: mutableListOf())
                        viewBinding.ivNoData.gone()
                        viewBinding.nsvLoading.gone()
                        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        mChatAdapter.items = listData
                        mChatAdapter.notifyDataSetChanged()

                        //滚动到底部
                        scrollChatBottom()
                    } else {
                        // The bottom state is recorded before inserting, so a user who was reading
                        // the newest message stays there afterwards.
                        val isScrolledToBottom = !viewBinding.chatRecycler.canScrollVertically(1)
                        //加载更多
                        val lastTimestamp = it.data?.last { it.timestamp > 0 }?.timestamp ?: 0
                        if (lastTimestamp > 0) {
                            // Existing non-ObChatBean items count as timestamp 0 in this test. For
                            // example, with existing timestamps [100, 200, 300] and a page whose
                            // last timestamp is 150, the first timestamp ≥ 150 is at index 1, so
                            // the page goes in before 200.
                            val index = listData.indexOfFirst { (it as? ObChatBean)?.timestamp ?: 0 >= lastTimestamp }
                            if (index < 0) {
                                //所有消息时间戳 都比 本条消息早
                                listData.addAll(it.data ?: mutableListOf())
                            } else {
                                //插入消息
                                listData.addAll(index, it.data ?: mutableListOf())
                            }
                        } else {
                            listData.addAll(0, it.data ?: mutableListOf())
                        }
                        viewBinding.ivNoData.gone()
                        viewBinding.nsvLoading.gone()
                        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        mChatAdapter.items = listData
                        mChatAdapter.notifyDataSetChanged()
                        // Only users who were already at the bottom are moved. Others keep their
                        // place while older messages arrive.
                        if (isScrolledToBottom) {
                            scrollChatBottom()
                        }
                    }
                    // When paging backwards, the view is moved back to the message the user was
                    // on. For example, with 20 items before (lastPosition 20), 15 new items (size
                    // 35) and last visible position 5, the result is 35 - 20 + 5 = 20.
                    if (firstMsgId.isNotEmpty()) {
                        viewBinding.refreshLayout.finishRefresh()
                        //需要记录本次所在位置(addFirst之后会自动跳转到首部，恢复之前的位置即可)
                        lastPosition =
                            mChatAdapter.items.size - lastPosition + layoutManager.findLastVisibleItemPosition()
                        viewBinding.chatRecycler.scrollToPosition(lastPosition)
                    }
                    // The new size and the first item's id become the reference for the next page.
                    // The cast requires the first adapter item to be an ObChatBean.
                    if (mChatAdapter.items.isNotEmpty()) {
                        //记录位置和最早的消息id
                        lastPosition = mChatAdapter.items.size
                        firstMsgId = (mChatAdapter.items
                            .get(0) as ObChatBean).id ?: NPStringFog.decode("")
                    }
                    // This sits inside the non-empty branch, so it always enables refresh here. An
                    // empty page skips the whole block and leaves refresh as it was.
                    viewBinding.refreshLayout.setEnableRefresh(!it.data.isNullOrEmpty())
                }
            }
        })
        // A new token takes effect only by rebuilding the socket. initWebSocket reads the token
        // again from MMkvBaseUtils when it constructs ChatNewWebSocket.
        mViewModel.chatTokenLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                //开启聊天
                this.startChatSocket()
            }
        })

        //房间公告
        mViewModel2.roomNoticeLiveData.observe(this, MyObserver {
            // Only successful notice loads update the marquee. Failures leave the previous notices
            // in place.
            when (it) {
                is DataState.SuccessRefresh -> {
                    fillMarqueeView(it.data)
                }

                else -> {
                }
            }
        })

    }

    /**
     * Used for live socket messages and for the view model's chatSendLiveData, which always passes
     * isMine = true. The bottom state is read before appending.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addNewChat(newChat: ObChatBean, isMine: Boolean) {
        // Any new message ends the empty state, so the placeholder views are hidden first.
        viewBinding.ivNoData.gone()
        viewBinding.nsvLoading.gone()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        //不可以再往下滚动了
        val isScrolledToBottom = !viewBinding.chatRecycler.canScrollVertically(1)
        //更新数据
        mChatAdapter.items = (mChatAdapter.items.toMutableList() + newChat)
        // The new message always goes at the end of the list, whatever its timestamp.
        mChatAdapter.notifyDataSetChanged()

        if (isMine) {
            //自己发的消息  都滚动到底部
            scrollChatBottom()
        } else {
            if (isScrolledToBottom) {
                //别人发的 原来已经滚动到底部状态  则需要滚动到新消息底部
                scrollChatBottom()
            } else {
                //不是原来在底部   则显示"查看新消息"按钮
                viewBinding.tvMoreChat.visible()
            }
        }
    }

    /**
     * 开始聊天消息传递  socket初始化
     */
    private fun initWebSocket() {
        // The old socket is released before the field is overwritten, so it is never lost while
        // still open.
        mWebSocket?.releaseSocketConnect()
        val userBaseBean = MMkvBaseUtils.myLoginInfo
        // Takes the current mRoomType and mMatchId, so it must run after lazyInit has set them.
        // The token is read from MMkvBaseUtils, while lazyInit's token check reads UserManager.
        mWebSocket = ChatNewWebSocket(
            userBaseBean?.imToken,
            mRoomType,
            mMatchId,
            mWebSocketCall
        )
    }

    /**
     * 解析 socket 下发的消息
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseMsg(jsonStr: String) {

        // Every parse or dispatch error is caught and logged here. A malformed frame is dropped
        // without touching the list.
        try {
            val msgData = GsonUtils.fromJson(jsonStr, ObChatBean::class.java)
            // Messages about other users being banned are filtered out before any further work.
            if (msgData.msgType == ChatMsgType._别人被禁言消息.type) {
                //别人被禁言消息不需要展示
                return
            }
            // The content is run through the sensitive-word filter before any branch can show it.
            msgData.content = AppBaseLiveData.dealSensitiveWordsMsg(msgData.content)
            // 替换结果未被使用，后面解析的仍是原始 extras
            val extraJson = msgData.extras?.apply {
                replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
            }

            // The extras JSON decides how the message is filled in. A reply key copies reply info
            // and type; otherwise chatType or typeMsg picks which fields are taken from the
            // extras.
            extraJson?.let {
                val cleanedJson = JSONObject(it)
                // Replies take their msgType from the extras, which may differ from the type in
                // the outer frame.
                if (cleanedJson.has(NPStringFog.decode(""))) {
                    //回复消息
                    val tempChatBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                    msgData.replayInfo = tempChatBean.replayInfo
                    msgData.msgType = tempChatBean.msgType
                } else {
                    // For orders, msgType is read as an int from the extras. optInt gives 0 when
                    // the key is missing.
                    if (msgData.chatType == 3) {//订单类型
                        msgData.msgType = cleanedJson.optInt(NPStringFog.decode(""))
                        if (msgData.msgType == ChatMsgType._彩票订单分享消息.type) {
                            // Lottery orders go through Gson twice: the parsed
                            // ObChatBean.orderBean is turned back into JSON and read again as a
                            // LotteryOrderBean.
                            msgData.orderBean = GsonUtils.fromJson(
                                GsonUtils.toJson(GsonUtils.fromJson(it, ObChatBean::class.java).orderBean),
                                LotteryOrderBean::class.java
                            )
                        } else {
                            msgData.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                        }
                    } else if (msgData.chatType == 1) { //发图片
                        // For images, the whole extras object becomes extrasBean and is tagged
                        // with the image type.
                        msgData.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                        msgData.extrasBean?.msgType = ChatMsgType._图片类消息.type
                    } else if (msgData.typeMsg == ChatMsgType._自己被禁言消息.type) {
                        // A self-ban carries its expiry in extras. The ban branch below reads
                        // extrasBean.expireTime from it.
                        msgData.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                    } else {
                        // For every other type, only the data field of the extras is kept.
                        msgData.data = GsonUtils.fromJson(it, ObChatBean::class.java).data
                    }
                }
            }
            // These two values, and the same checks in sendRedEnvelope and receiveRedEnvelope,
            // decide whether a server tip may be shown as a toast.
            val banned = NPStringFog.decode("")
            val bannedContent = NPStringFog.decode("")
            //接收别人领取红包消息比较特殊
            if (msgData.typeMsg == ChatMsgType._抢红包消息.type) {
                // A grab message can report that the envelope is used up. The original
                // send-envelope message with the same redId is then marked with receiveStatus 2.
                if (msgData.红包是否被领完()) {
                    //有可能抢到了 但是还没展示出来消息
                    val item =
                        mChatAdapter.items.find { it is ObChatBean && it.typeMsg == ChatMsgType._发红包消息.type && it.extrasBean?.redId == msgData.extrasBean?.redId }
                    // Only the first send-envelope item with a matching redId is updated. An
                    // envelope not loaded in the list is ignored.
                    if (item is ObChatBean) {
                        //红包已经领完了
                        item.extrasBean?.receiveStatus = 2
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
                //用户有没有领取的
                if (msgData.extrasBean?.receiveMemberId == UserManager.uid) {
                    //记录下我已经领取了
                    val item =
                        mChatAdapter.items.find { it is ObChatBean && it.typeMsg == ChatMsgType._发红包消息.type && it.extrasBean?.redId == msgData.extrasBean?.redId }
                    // When this user is the receiver, the envelope is marked as opened by me, so
                    // tapping it later opens the detail page instead of the receive dialog.
                    if (item is ObChatBean) {
                        item.extrasBean?.meOpeRedEnvelope = true
                        // This branch has no return: grab messages are in msgShowType, so the grab
                        // notice is also added to the list below.
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
            } else if (msgData.typeMsg == ChatMsgType._同步删除消息.type) {
                //同步删除
                mChatAdapter.items =
                    mChatAdapter.items.filter { it !is ObChatBean || msgData.data?.id != it.id }
                // Removes ObChatBean items whose id equals the deleted id from msgData.data.
                // Placeholder items are kept.
                mChatAdapter.notifyDataSetChanged()
                return
            } else if (msgData.typeMsg == ChatMsgType._踢出聊天室.type) {
                //被踢出聊天室提示
                val dialog = NoticeDialog.newInstance()
                dialog.setTitle(R.string.温馨提示.xmlToString())
                // The kick notice shows the server text, already run through the sensitive-word
                // filter above.
                dialog.setContent(msgData.content)
                dialog.setJsonName1(NPStringFog.decode(""))
                dialog.setJsonName2(NPStringFog.decode(""))
                dialog.setConfirmText(R.string.确定.xmlToString())
                dialog.setConfirmCallback {
                    dialog.dismiss()
                }
                dialog.setMGravity(Gravity.CENTER)
                // This dialog is 77.8% of the screen width; for example, 1080 px gives 840 px.
                dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                // The dialog cannot be dismissed by an outside tap or the back key. Only the
                // confirm button closes it.
                dialog.setCanTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show(childFragmentManager)
                return
            } else if (msgData.typeMsg == ChatMsgType._敏感词新增消息.type) {
                // Content is split first on newlines, then each piece on a separator. For example,
                // two lines with two and one words add three words. Words are added to the shared
                // list as they come, duplicates included.
                val sensitiveWords = mutableListOf<String>()
                msgData.content?.let {
                    if (it.contains("\n")) {
                        val temp = it.split("\n")
                        temp.forEach {
                            if (it.contains(NPStringFog.decode(""))) {
                                it.split(NPStringFog.decode("")).forEach {
                                    sensitiveWords.add(it)
                                }
                            } else {
                                sensitiveWords.add(it)
                            }
                        }
                    } else if (it.contains(NPStringFog.decode(""))) {
                        it.split(NPStringFog.decode("")).forEach {
                            sensitiveWords.add(it)
                        }
                    } else {
                        sensitiveWords.add(it)
                    }
                }
                AppBaseLiveData.sensitiveWords.addAll(sensitiveWords)
                return
            } else if (msgData.typeMsg == ChatMsgType._自己被禁言消息.type || msgData.typeMsg == 2104) {
                //禁言
                val extrasBean = msgData.extrasBean
                // Ban messages with an expiry show remaining minutes. Ones without extras show the
                // server's content text.
                if (extrasBean != null) {
                    // A ban that has already expired produces no toast.
                    if (extrasBean.expireTime - System.currentTimeMillis() > 0) {
                        // Whole minutes rounded down, plus one. For example, 90,000 ms remaining
                        // gives 1 + 1 = 2 minutes, and exactly 120,000 ms gives 3.
                        val time =
                            ((extrasBean.expireTime - System.currentTimeMillis()) / (60 * 1000)) + 1
                        // A remaining time of more than 140000 minutes is shown with the
                        // permanent-ban text instead of a count.
                        if (time > 140000) {
                            R.string.permanent_ban.xmlToast()
                        } else {
                            val tip = String.format(
                                R.string.您已被系统管理员禁言S分钟请遵守聊天室规则.xmlToString(),
                                time
                            )
                            // Toasts only show when the tip is non-blank and the app is in the
                            // foreground. The previous toast is cancelled so tips replace each
                            // other instead of queueing.
                            if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                                if (tip.lowercase() != banned && !tip.contains("") && !tip.contains(bannedContent)) {
                                    ToastUtils.cancel()
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                                }
                            }
                        }
                    }
                } else {
                    val tip = msgData.content
                    if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if (tip.lowercase() != banned && !tip.contains("") && !tip.contains(bannedContent)) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                        }
                    }
                }
                // Ban messages stop here and never reach the chat list.
                return
            }
            // Displayable types go to addNewChat, marked as mine when the sender is the current
            // uid. Type 4001 asks for a new token, type 500 shows its content as a toast, and
            // anything else is only logged.
            if (msgShowType.contains(msgData.typeMsg)) {
                if (msgData.from == UserManager.uid) {
                    //自己发的消息   展示到头像
                    addNewChat(msgData, true)
                } else {
                    //其他人消息
                    addNewChat(msgData, false)
                }
            } else if (msgData.typeMsg == 4001) {
                //聊天token过期
                mViewModel.refreshChatToken(NPStringFog.decode(""), false, NPStringFog.decode(""))
            } else if (msgData.typeMsg == 500) {
                val tip = msgData.content
                if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                    if (tip.lowercase() != banned && !tip.contains("") && !tip.contains(bannedContent)) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                    }
                }
            } else {
                //未处理的消息类型
                val errorMsg = NPStringFog.decode("") + msgData.typeMsg
                // Messages of unhandled types are logged with their typeMsg and otherwise ignored.
                if (errorMsg.isNotBlank()) {
                    AppConfig.logE(errorMsg)
                }
            }
        } catch (e: Exception) {
            // The exception message is logged along with the stack trace, and the frame is
            // dropped.
            val errorMsg = NPStringFog.decode("") + e.message
            if (errorMsg.isNotBlank()) {
                AppConfig.logE(errorMsg)
            }
            e.printStackTrace()
        }
    }


    /**
     * 显示大图
     */
    private fun showBigImage(chatData: ObChatBean, barImg: View) {
        // Previews one image from its URL, starting at index 0. Delete is a no-op, and long-press
        // download returns false.
        val localMedia = LocalMedia()
        localMedia.path = chatData.imgUrl
        localMedia.mimeType = NPStringFog.decode("")
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(
                0,
                false,
                arrayListOf(localMedia)
            )
    }

    /**
     * 发送文字消息
     */
    fun sendMsg(msgWord: String, chatAtBean: ObChatBean? = null, callBack: (msgStatus: Boolean, e: Throwable?) -> Unit) {
        // Without a reply target, the text is sent as-is. With one, reply extras are attached. If
        // mWebSocket is null, neither the callback nor the result LiveData fires.
        if (chatAtBean == null) {
            mWebSocket?.let {
                // sendMessage returns whether the send was accepted. The callback gets that flag
                // at once, with no error.
                val msgStatus = it.sendMessage(msgWord)
                callBack.invoke(msgStatus, null)
                // The result is keyed by the current time, and the send-result observer uses that
                // key to look up the item to update.
                mViewModel.chatSendResultLiveData.postValue(Pair(msgStatus, System.currentTimeMillis()))
            }
        } else {
            // The reply extras are built from the replied-to user's name and the reply message
            // type.
            val msgTmp =
                "${NPStringFog.decode("")}${chatAtBean.msgUserName}${NPStringFog.decode("")}${ChatMsgType._回复类消息.type}${NPStringFog.decode("")}"
            mWebSocket?.let {
                // Each place the replied-to name appears in the text is replaced before sending,
                // so the name travels in the extras.
                val msgStatus = it.sendMessage(
                    msgWord.replace("${chatAtBean.msgUserName}", NPStringFog.decode("")),
                    extras = msgTmp
                )
                callBack.invoke(msgStatus, null)
                mViewModel.chatSendResultLiveData.postValue(Pair(msgStatus, System.currentTimeMillis()))
            }
        }

    }


    /**
     * 发送图片消息
     */
    @SuppressLint("NotifyDataSetChanged")
    fun sendImg(imgUrl: String, imgW: Int, imgH: Int, timeStamp: Long) {
        // The result posted is always true, keyed by the caller's timestamp, whatever sendMessage
        // returns. A null socket posts nothing.
        mWebSocket?.run {
            sendMessage(imgUrl, w = imgW, h = imgH)
            mViewModel.chatSendResultLiveData.postValue(Pair(true, timeStamp))
        }
    }


    /**
     * The envelope job is cancelled and the socket released when the fragment is destroyed, so no
     * socket callback reaches this fragment afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJobSendRed?.cancel()
        mWebSocket?.run {
            releaseSocketConnect()
        }
    }

    /**
     * 长按悬浮菜单
     */
    private fun showFloatDel(chatBen: ObChatBean, height: View, cont: String) {
        // Centres the copy/withdraw menu above the pressed view, in coordinates relative to
        // chatRecycler. For example, with the recycler at screen y 200, the view at y 700 and a
        // menu 100 px tall, translationY = 500 - 100 = 400.
        var location = IntArray(2)
        var location_2 = IntArray(2)

        viewBinding.chatRecycler.getLocationOnScreen(location)
        height.getLocationOnScreen(location_2)
        var posiX =
            (location_2[0] - location[0]) + height.width / 2f - viewBinding.clFloat.width / 2f
        var posiY = (location_2[1] - location[1]) * 1f - viewBinding.clFloat.height
        viewBinding.clFloat.translationX = posiX * 1f
        viewBinding.clFloat.translationY = posiY * 1f
        // The listeners are replaced on every call, so they always act on the message most
        // recently long-pressed.
        viewBinding.tvCopy.setOnClickListener {
            viewBinding.clFloat.gone()
            //复制到剪切板
            ClipboardUtils.copyText(cont)
            R.string.复制成功.xmlToast()
        }
        // Withdraw sends command 21001 with the message id. The list changes only if a delete
        // message later arrives over the socket.
        viewBinding.tvWithdraw.setOnClickListener {
            viewBinding.clFloat.gone()
            //撤回 发送消息
            mWebSocket?.sendCMD(21001, chatBen.id)
        }
        viewBinding.clFloat.visible()
    }

    /**
     * 禁言提示弹窗
     */
    private fun showForbiddenDialog(content: String) {
        // The ban notice is centred, 73.3% of the screen width, and dismissible.
        val dialog = ForbiddenDialog.newInstance()
        dialog.setJsonName1(NPStringFog.decode(""))
        dialog.setJsonName2(NPStringFog.decode(""))
        dialog.setContentStr(content)
        dialog.setMGravity(Gravity.CENTER)
        dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.73333335f).toInt())
        dialog.setCanTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show(childFragmentManager)
    }

    /**
     * 举报消息弹窗
     */
    private fun showReportDialog(chatBean: ObChatBean) {
        // Only a non-null bean is reported, together with the checkbox state. Loading and success
        // feedback come from the chatReportLiveData observer.
        val dialog = ReportDialog.newInstance(chatBean)
        dialog.setConfirmCallback { bean, isChecked ->
            if (bean != null) {
                mViewModel.reportMsg(bean, isChecked)
            }
        }
        dialog.setMGravity(Gravity.CENTER)
        // The report dialog is 88.9% of the screen width; for example, 1080 px becomes 960 px.
        dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.8888889f).toInt())
        dialog.setCanTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show(childFragmentManager)
    }

    /**
     * 发红包
     */
    private var mJobSendRed: Job? = null

    /**
     * Any earlier send still running is cancelled first, so at most one envelope request is in
     * flight. With no room name, the room type name plus the match id is sent instead.
     */
    private fun sendRedEnvelope(num: Int, money: Double, remark: String, pwd: String) {
        mJobSendRed?.cancel()
        mJobSendRed = lifecycleScope.launch {
            val roomName = readRoomName()
            val request = RedEnvelopeRepository.send(
                mRoomType,
                mMatchId,
                if (roomName.isBlank()) mRoomType.name + "" + mMatchId else roomName,
                num,
                money,
                remark,
                pwd
            ).onStart {
                // The loading dialog opens when the request starts. Both the success and failure
                // paths below close it.
                showLoadingDialog()
            }
            runCatching {
                request.await()
            }.onSuccess {
                mLoadingDialog?.dismiss()
                // Only code 200 counts as success. Other codes show the server message through the
                // same foreground and text checks as the chat tips.
                if (it.code == 200) {
                    R.string.红包发送成功.xmlToast()
                } else {
                    val msg = it.msg
                    if (!msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if (msg.lowercase() != NPStringFog.decode("") &&
                            !msg.contains(NPStringFog.decode("")) &&
                            !msg.contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                        }
                    }
                }
            }.onFailure {
                // Any thrown error, network failures included, is logged and shown as a generic
                // failure toast.
                mLoadingDialog?.dismiss()
                it.logE()
                R.string.红包发送失败.xmlToast()
            }
        }
    }

    /**
     * 领取红包
     */
    private fun receiveRedEnvelope(chat: ObChatBean) {
        //需要检查vip等级
        val vipLevel =
            AppBaseLiveData.红包配置信息.value?.vipReceiveMinLevel?.toDoubleMy()?.toInt() ?: 0
        // The minimum level comes from the shared envelope config, parsed as a double and
        // truncated. For example, "3.0" gives 3, so a user at level 2 gets the VIP tip and stops
        // here. With no config the minimum is 0.
        if ((UserManagerApp.getMyInfoData()?.vipLevel ?: 0) < vipLevel) {
            //需要vip才能领取红包
            val tip = String.format(R.string.需要VIPs才能领取红包.xmlToString(), vipLevel)
            if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                if (tip.lowercase() != NPStringFog.decode("") &&
                    !tip.contains(NPStringFog.decode("")) &&
                    !tip.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(tip)
                }
            }
            return
        }
        //校验是否被禁言
        if (ChatObLiveData.检查是否被禁言(mRoomType, mMatchId)) {
            // Banned users are stopped before the dialog opens. The ban check itself handles any
            // message to the user.
            return
        }
        //红包领取
        val roomName = readRoomName()
        // The open dialog gets the same room name fallback as sending. Its detail callback leads
        // to viewRedEnvelope.
        val dialog = OpenRedEnvelopeDialog.newInstance(
            chat,
            mRoomType,
            mMatchId,
            if (roomName.isBlank()) mRoomType.name + "" + mMatchId else roomName
        )
        dialog.setSeeDetailCallback {
            viewRedEnvelope(chat)
        }
        dialog.setMGravity(Gravity.CENTER)
        dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.6666667f).toInt())
        // Must be closed from inside the dialog: outside taps and the back key are ignored.
        dialog.setCanTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show(childFragmentManager)
    }

    /**
     * 编辑发送红包
     */
    fun editRedEnvelope() {
        //红包编辑
        EditRedEnvelopeFragment.startFragment(ObDetailChatFragment::class.java, mRoomType, mMatchId)
    }

    /**
     * Marks the envelope as opened by me before navigating, so the list shows the opened state
     * when the user comes back.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun viewRedEnvelope(chat: ObChatBean) {
        //查看红包
        chat.extrasBean?.meOpeRedEnvelope = true
        mChatAdapter.notifyDataSetChanged()
        //跳转详情
        ReceiveRedDetailFragment.startFragment(
            chat.extrasBean?.redId ?: NPStringFog.decode(""),
            chat.extrasBean?.receiveNum.toIntMy(),
            chat.timestamp,
            chat.avatar ?: NPStringFog.decode(""),
            chat.nickname ?: NPStringFog.decode(""),
            chat.extrasBean?.redTitle ?: NPStringFog.decode("")
        )
    }

    /**
     * 读取房间名称
     */
    private fun readRoomName(): String {
        // The name is worked out once per fragment and then served from mRoomName.
        if (mRoomName.isNotBlank()) {
            //已经存储过了
            return mRoomName
        }
        val activity = mActivity
        val match9bBean = B9MatchLiveData.matchLinkLiveData.value
        val matchNewLiveBean = B9MatchLiveData.wosLinkLiveData.value
        // Hosts tied to matchLink use the linked home and away team names when a link exists,
        // otherwise the activity's own name. ObSportDetailActivity2 and the fallback use wosLink
        // instead.
        mRoomName = when {
            activity is ObSportDetailActivity -> {
                if (match9bBean == null) {
                    activity.roomName
                } else {
                    "${match9bBean.homeTeamNameZh}${NPStringFog.decode("")}${match9bBean.awayTeamNameZh}"
                }
            }

            activity is ObSportDetailActivity2 -> {
                if (matchNewLiveBean == null) {
                    activity.roomName
                } else {
                    "${matchNewLiveBean.homeTeamName}${NPStringFog.decode("")}${matchNewLiveBean.awayTeamName}"
                }
            }

            activity is EuroCupDetailActivity -> {
                //欧洲杯
                activity.roomName
            }

            activity is LiveSportDetailActivity -> {
                activity.roomName
            }

            activity is LiveSportDetailActivity2 -> activity.roomName
            activity is SportBuyDetailsActivity -> {
                if (match9bBean == null) {
                    activity.getRoomName()
                } else {
                    "${match9bBean.homeTeamNameZh}${NPStringFog.decode("")}${match9bBean.awayTeamNameZh}"
                }
            }

            activity is ObSportsNewsDetailActivity -> {
                if (match9bBean == null) {
                    activity.getRoomName()
                } else {
                    "${match9bBean.homeTeamNameZh}${NPStringFog.decode("")}${match9bBean.awayTeamNameZh}"
                }
            }

            else -> {
                if (matchNewLiveBean == null) {
                    // With no host match and no wosLink, this fallback is chosen. Callers then use
                    // the room type name plus the match id when the result is blank.
                    NPStringFog.decode("")
                } else {
                    "${matchNewLiveBean.homeTeamName}${NPStringFog.decode("")}${matchNewLiveBean.awayTeamName}"
                }
            }
        }
        return mRoomName
    }

    /**
     * 回复 消息
     */
    private fun replyMsg(chatData: ObChatBean) {
        // Reply info is passed to whichever host class has fillReplyInfo. EuroCupDetailActivity is
        // not in the list, so long-press reply does nothing there.
        if (mActivity is ObSportDetailActivity) {
            (mActivity as ObSportDetailActivity?)?.fillReplyInfo(chatData)
        }
        if (mActivity is ObSportDetailActivity2) {
            (mActivity as ObSportDetailActivity2?)?.fillReplyInfo(chatData)
        }

        if (mActivity is LiveSportDetailActivity) {
            (mActivity as LiveSportDetailActivity?)?.fillReplyInfo(chatData)
        }
        if (mActivity is LiveSportDetailActivity2) {
            (mActivity as LiveSportDetailActivity2?)?.fillReplyInfo(chatData)
        }

        if (mActivity is SportBuyDetailsActivity) {
            (mActivity as SportBuyDetailsActivity?)?.fillReplyInfo(chatData)
        }
        if (mActivity is ObSportsNewsDetailActivity) {
            (mActivity as ObSportsNewsDetailActivity?)?.fillReplyInfo(chatData)
        }
    }

    /**
     * 复制文字
     */
    private fun showCopySuc(msgWord: String) {
        // Copies the text and confirms with a toast. The long-press menu's copy button does the
        // same with its own listener.
        ClipboardUtils.copyText(msgWord)
        //复制成功
        R.string.复制成功.xmlToast()
    }

    /**
     * 长按头像回复
     */
    private fun clickHeadReply(timData: ObChatBean) {
        // Both left and right chat items route avatar long-presses here, and the call goes
        // straight to replyMsg.
        replyMsg(timData)
    }

    /**
     * Null until the posted initShareOrderDialog runs. showShareOrderDialog's safe call does
     * nothing before then.
     */
    private var mBottomShareDialog: BottomSheetDialog? = null
    /**
     * Holds LoadingBean, EmptyErrorBean, String or ObOrderShareBean items. The order-list observer
     * swaps between them for the current state.
     */
    var mShareAdapter = MultiTypeAdapter()

    /**
     * Null until the share sheet is built, which is why the order-list observer reaches it only
     * through safe calls.
     */
    private var mBindingShare: LayoutDialogShareOrderBinding? = null

    /**
     * socket 消息回调
     */
    private val mWebSocketCall: (String) -> Unit = {
        parseMsg(it)
    }

    /**
     * 分享跟单列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initShareOrderDialog() {
        // The binding is made by looking up a static factory method on the binding class that
        // takes a LayoutInflater, then calling it with a null receiver.
        val bindingTemp = LayoutDialogShareOrderBinding::class.java
            .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutDialogShareOrderBinding
        mBindingShare = bindingTemp

        // Refresh and load-more stay off until the first SuccessRefresh for the second tab turns
        // them on.
        bindingTemp.refreshLayout.setEnableRefresh(false)
        bindingTemp.refreshLayout.setEnableLoadMore(false)

        // The first tab is selected by default. Its selected state is the first argument of every
        // refreshOrderList call below.
        bindingTemp.tvTba1.isSelected = true
        bindingTemp.tvTba2.isSelected = false
        // Both tabs show the same hint, formatted with 10.0 passed through delEnd0.
        bindingTemp.tvHint.text = String.format(
            R.string.仅限投注额超过CNYs的注单.xmlToString(),
            10.0.delEnd0()
        )
        bindingTemp.tvTba1.click {
            // Tapping the tab that is already selected does nothing, so no duplicate request is
            // sent.
            if (bindingTemp.tvTba1.isSelected) return@click
            bindingTemp.tvTba1.isSelected = true
            bindingTemp.tvTba2.isSelected = false
            bindingTemp.tvHint.text =
                String.format(
                    R.string.仅限投注额超过CNYs的注单.xmlToString(),
                    10.0.delEnd0()
                )
            // Switching tabs reloads the list. The previous orders stay visible during Start,
            // because the observer keeps existing orders.
            mViewModel.refreshOrderList(true, mMatchId, false)
        }
        bindingTemp.tvTba2.click {
            if (bindingTemp.tvTba2.isSelected) return@click
            bindingTemp.tvTba2.isSelected = true
            bindingTemp.tvTba1.isSelected = false
            bindingTemp.tvHint.text =
                String.format(
                    R.string.仅限投注额超过CNYs的注单.xmlToString(),
                    10.0.delEnd0()
                )
            mViewModel.refreshOrderList(false, mMatchId, false)
        }
        //加载中状态
        mShareAdapter.register(LoadingBean::class.java, LoadingItem())
        //空状态
        mShareAdapter.register(EmptyErrorBean::class.java,
            EmptyErrorItem {
                // The retry item reloads whichever tab is currently selected.
                mViewModel.refreshOrderList(
                    bindingTemp.tvTba1.isSelected,
                    mMatchId,
                    false
                )
            }
        )
        //无数据
        mShareAdapter.register(String::class.java, ChatShareOrderNoDataItem())
        // Selection is single-choice: tapping the selected order clears it, and tapping another
        // clears every order before selecting it.
        mShareAdapter.register(
            ObOrderShareBean::class.java,
            ChatShareOrderItem(
                mMatchId
            ) { all ->
                if (all.isSel()) {
                    //选中的则再次点击 取消选中
                    all.setSel(false)
                    mShareAdapter.notifyDataSetChanged()
                } else {
                    //1-先移除所有中的 选中状态
                    mShareAdapter.items.filterIsInstance<ObOrderShareBean>().forEach {
                        it.setSel(false)
                    }
                    //2-单选 选中
                    all.setSel(true)
                    mShareAdapter.notifyDataSetChanged()
                }
            })
        // Load-more asks for the next page of the currently selected tab.
        bindingTemp.refreshLayout.setOnLoadMoreListener {
            mViewModel.refreshOrderList(
                bindingTemp.tvTba1.isSelected,
                mMatchId,
                true
            )
        }
        bindingTemp.recycler.adapter = mShareAdapter
        // Sharing needs at least one selected order. Single selection means the id list normally
        // holds one id.
        bindingTemp.tvShare.click {
            //没有选中的注单
            val hasSelect = mShareAdapter.items.any { any ->
                any is ObOrderShareBean && any.isSel()
            }
            if (!hasSelect) {
                //请选择注单
                R.string.请选择注单.xmlToast()
                return@click
            }
            //先选出来
            val orderIdList =
                mShareAdapter.items.filterIsInstance<ObOrderShareBean>()
                    .filter { it.isSel() }.map { it.id }
            mViewModel.sendShareOrder(orderIdList)
        }
        // The spacer is set to the content view height minus the status bar; for example, 2200 -
        // 80 = 2120 px.
        bindingTemp.vHolder.layoutParams.height = mContext.mContentView.height - mActivity.mStatusBarHeight
        // The sheet is shown fully expanded, with its peek height matching the spacer, over a 70%
        // black window background.
        mBottomShareDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar).apply {
            setOnDismissListener {
            }
            setCanceledOnTouchOutside(true)
            setContentView(bindingTemp.root)
            window?.setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
            behavior.peekHeight = mContext.mContentView.height - mActivity.mStatusBarHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 展示分享lay
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showShareOrderDialog() {
        // Orders are fetched only when none are loaded yet. The flag is true for the first tab,
        // and before the binding exists the flag defaults to true.
        if (!mShareAdapter.items.any { any -> any is ObOrderShareBean }) {
            mViewModel.refreshOrderList(
                !(mBindingShare != null && !mBindingShare!!.tvTba1.isSelected),
                mMatchId,
                false
            )
        }
        // Does nothing if the sheet has not been built yet, because initShareOrderDialog runs only
        // after the posted layout pass.
        mBottomShareDialog?.show()
    }
}
