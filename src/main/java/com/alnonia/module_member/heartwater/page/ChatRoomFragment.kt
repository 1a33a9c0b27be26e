/*
 * Hosts a chat room screen that receives messages over a ChatNewWebSocket, decodes each JSON frame
 * in parseMsg and shows it in a MultiTypeAdapter list. The list picks a left or right item binder
 * from the message type and from whether the sender is the current user. lazyInit reads the room
 * id, name and type from the arguments, then wires listeners, LiveData observers, the socket and
 * the adapter, and finally asks the view models for the notice, history and mute status. Text and
 * images are sent straight through the socket, and chatSendResultLiveData marks the send state on
 * list items matched by timestamp. Red envelopes go out through a coroutine to
 * RedEnvelopeRepository. The emoji popup's keyboard callbacks keep the isKeyOpen flag, which the
 * touch dispatcher, the red-envelope panel and the floating banner all read.
 */
package com.alnonia.module_member.heartwater.page

import rdc.live.common.util.ColorUtil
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.scheduler.AndroidSchedulers
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.logE
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.itemanimators.SlideInOutBottomAnimator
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
import com.alnonia.module_member.buycp.CpChatRoomListFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentChatRoomBinding
import com.alnonia.module_member.databinding.LayoutDialogLotteryShareOrderBinding
import com.alnonia.module_member.dialog.ChatRetryDialog
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.dialog.OpenRedEnvelopeDialog
import com.alnonia.module_member.dialog.ReportDialog
import com.alnonia.module_member.game.viewmodel.ObSportDetailChatViewModel
import com.alnonia.module_member.heartwater.viewmodel.ChatRoomListViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.FloatIntentItem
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
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import com.alnonia.module_member.utils.CpFollowBetUtils
import com.alnonia.module_member.utils.SpanUtils
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.canSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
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
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.mStatusBarHeight
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.ChatObLiveData
import rdc.live.coremodel.manager.CoinTypeManager
import rxhttp.onStart
import io.reactivex.schedulers.Schedulers

/**
 * Overrides the initCenterView, lazyInit and dispatchChildTouchEvent hooks of CommBindFragment and
 * reaches its layout through the typed FragmentChatRoomBinding in viewBinding.
 */
class ChatRoomFragment : CommBindFragment<FragmentChatRoomBinding>() {
    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance in the process.
         * It holds the time of the last launch that startFragment let through.
         */
        private var mLastOpenTime = 0L

        /**
         * Opens the chat as a standalone page inside FragmentParentActivity. Three guards run in
         * this order: a logged-out user is sent to login; a top activity that already hosts this
         * fragment makes the call a no-op; a launch less than 2000 ms after the previous accepted
         * one is dropped. The bundle carries only id, name and type, so lazyInit reads both
         * visibility flags as false and shows the header and hint bar.
         */
        fun startFragment(context: Context, roomId: String, roomName: String, roomType: String) {
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return
            }
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity && activity.mFragmentName == ChatRoomFragment::class.java.name) {
                return
            }

            // Example: accepted launch at t=10000, tap at t=11500 gives a difference of 1500,
            // which is under 2000, so it is dropped. A tap at t=12100 passes. Dropped taps return
            // before mLastOpenTime is written, so they do not extend the window.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(KEY_ROOM_ID, roomId)
            bundle.putString(KEY_ROOM_NAME, roomName)
            bundle.putString(KEY_ROOM_TYPE, roomType)
            FragmentParentActivity.startFragment(context, ChatRoomFragment::class.java, bundle)
        }

        /**
         * Builds the fragment for embedding inside another screen. Unlike startFragment, it does
         * no login or throttle check. It also stores the two flags that lazyInit uses to hide the
         * title bar and the notice hint row.
         */
        fun newInstance(
            roomId: String,
            roomName: String,
            roomType: String,
            isGoneTitle: Boolean,
            isGoneHint: Boolean,
        ): ChatRoomFragment {
            val fragment = ChatRoomFragment()
            val args = Bundle()
            args.putString(KEY_ROOM_ID, roomId)
            args.putString(KEY_ROOM_NAME, roomName)
            args.putString(KEY_ROOM_TYPE, roomType)
            args.putBoolean(KEY_IS_GONE_TITLE, isGoneTitle)
            args.putBoolean(KEY_IS_GONE_HINT, isGoneHint)
            fragment.arguments = args
            return fragment
        }

        /**
         * Bundle keys written by startFragment and newInstance and read back in lazyInit. A key
         * must be the same on both sides, or the read falls back to its default.
         */
        private val KEY_ROOM_ID = NPStringFog.decode("")
        private val KEY_ROOM_NAME = NPStringFog.decode("")
        private val KEY_ROOM_TYPE = NPStringFog.decode("")
        private val KEY_IS_GONE_TITLE = NPStringFog.decode("")
        private val KEY_IS_GONE_HINT = NPStringFog.decode("")
    }

    /**
     * All three view models are built by calling their constructors inside lazy, not through a
     * ViewModelProvider, so each belongs to this fragment object alone. mViewModel carries
     * history, tokens, send results, order sharing and mute time; mViewModel2 carries the room
     * notice; mViewModel3 carries buildOrderLiveData.
     */
    private val mViewModel by lazy {
        ObSportDetailChatViewModel()
    }

    private val mViewModel2: MyMessageViewModel by lazy {
        MyMessageViewModel()
    }

    private val mViewModel3: ChatRoomListViewModel by lazy {
        ChatRoomListViewModel()
    }
    /**
     * Chat list adapter. Every change copies items into a new list, edits the copy and assigns it
     * back, rather than changing the adapter's list in place.
     */
    private val mChatAdapter = MultiTypeAdapter()
    private var mRoomId = NPStringFog.decode("")
    /**
     * Id of the topmost (oldest) message after the last non-empty history load. While it is empty,
     * the history observer treats a response as the first load. Once it is set, the response is a
     * pull-to-refresh page and the observer ends the refresh and restores the scroll position.
     */
    private var firstMsgId = NPStringFog.decode("")
    /**
     * Default used until lazyInit maps the argument. Every mute, speak and send check passes it
     * together with mRoomId.
     */
    private var mRoomType = RoomType._彩票
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Absolute time in ms at which the room mute ends. It is written by the roomMuteTime observer
     * as the received duration plus the current time.
     */
    private var endTime = 0L

    private val mFragments = ArrayList<Fragment>()
    private var mBindingLotteryShare: LayoutDialogLotteryShareOrderBinding? = null
    private var mJobSendRed: Job? = null
    /**
     * Three states: null until checkShowFloatBanner first computes it, then true or false for the
     * rest of the fragment's life. addClickListener calls checkShowFloatBanner before testing it,
     * so that test always sees a computed value.
     */
    private var mNeedShowFloat: Boolean? = null
    /**
     * Starts at -1 so that the first changeKeyHeight call, even with height 0, is not dropped by
     * the equal-height check.
     */
    private var mLastKeyHeight = -1

    /**
     * typeMsg values that parseMsg appends to the chat list. Other types are either control
     * messages handled earlier in parseMsg or are only logged.
     */
    private val msgShowType = arrayOf(
        ChatMsgType._普通消息.type, ChatMsgType._普通文字消息.type, ChatMsgType._回复类消息.type,
        ChatMsgType._图片类消息.type, ChatMsgType._彩票订单分享消息.type, ChatMsgType._发红包消息.type
    )
    private var mWebSocket: ChatNewWebSocket? = null
    /**
     * Handed to the socket on each rebuild. Every raw frame the socket delivers goes through
     * parseMsg.
     */
    private val mWebSocketCall: (String) -> Unit = {
        parseMsg(it)
    }
    /**
     * Null until initLotterySharOrderDialog runs after the first layout pass. Before that, the
     * ivChoose and tvShare taps call show on null and do nothing.
     */
    private var mBottomLotteryShareDialog: BottomSheetDialog? = null

    /**
     * Releases any existing socket before building a new one with the current imToken, room type
     * and room id. Repeated calls from startChatSocket therefore replace the connection instead of
     * adding another listener that would deliver every frame twice.
     */
    private fun initWebSocket() {
        mWebSocket?.releaseSocketConnect()
        mWebSocket = ChatNewWebSocket(
            MMkvBaseUtils.myLoginInfo?.imToken, mRoomType, mRoomId, mWebSocketCall
        )
    }

    /**
     * Separate adapter for the floating banner strip, holding only FloatIntentItem rows. It is not
     * the chat list adapter.
     */
    private var multiTypeAdapter = MultiTypeAdapter()

    /**
     * Called once from lazyInit after initEmoji, because the TextWatcher and the ivStatus tap use
     * emojiPopup. It wires the input field, the send button, the floating banners, the loading
     * retry and the buttons of the red-envelope panel.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addClickListener() {
        viewBinding.viewBack.click {
            mContext.finish()
        }
        viewBinding.tvMoreChat.click {
            scrollChatBottom()
        }
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit. It decides whether the trimmed text is non-blank, then uses that
            // to enable the send button, set the popup's send flag and pick the send icon. It also
            // cancels a reply once the name prefix in mAtInfo is no longer intact. Example: the
            // prefix is "Tom " and the field holds "Tom hi". Deleting the "m" gives "To hi", which
            // no longer contains "Tom ", so the reply tag and mAtInfo are cleared and the field is
            // reset to the trimmed text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val text = s.toString()
                    val text2 = text.trim().toString()
                    val canSend = text2.isNotBlank()
                    if (mAtInfo != null && !s.contains(mAtInfo!!)) {
                        mAtInfo = null
                        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                        // 更新 EditText 的内容
                        viewBinding.etInput.setText(text2)
                        viewBinding.etInput.selectionEnd()
                    }
                    viewBinding.ivSend.isEnabled = canSend
                    emojiPopup?.canSend = canSend
                    viewBinding.ivSend.setImageResource(
                        if (canSend) {
                            com.alnonia.module_member.R.drawable.icon_chat_send_enable
                        } else {
                            com.alnonia.module_member.R.drawable.icon_chat_send_disable
                        }
                    )
                }
            }
        })
        // The reply target is whatever fillReplyInfo stored in the view tag. Blank input or a
        // muted user stops the send here. The field and reply state are cleared only when the
        // socket reports success, so failed text stays in place for another try.
        viewBinding.ivSend.click {
            val bean = viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean
            val msgContent = viewBinding.etInput.text.toString().trim()
            if (msgContent.isBlank() || ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                return@click
            }
            sendMsg(msgContent, bean) { result, _ ->
                if (result) {
                    mAtInfo = null
                    viewBinding.etInput.text?.clear()
                    viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                }
            }
        }
        // Must run before the mNeedShowFloat test below, which relies on it to replace null with a
        // real value.
        checkShowFloatBanner()
        multiTypeAdapter.register(FloatIntentItem())
        viewBinding.floatRecycler.adapter = multiTypeAdapter
        if (mNeedShowFloat == true) {
            // Shows only banners for which 是否是聊天室悬浮 is true. Visibility is taken again from the
            // LiveData value on every emission. refreshBanner is called after the observer is
            // attached, so its result reaches this callback.
            AppLiveData.bannerLiveData.observe(this, MyObserver(success = {
                it?.let {
                    multiTypeAdapter.items = it.filter { banner -> banner.是否是聊天室悬浮() }
                    multiTypeAdapter.notifyDataSetChanged()
                    viewBinding.floatRecycler.visibleGone(!AppLiveData.bannerLiveData.value
                        ?.filter { banner -> banner.是否是聊天室悬浮() }.isNullOrEmpty())
                }
            }))
            MainRepository.refreshBanner()
        }

        viewBinding.clLoading.click {

        }
        // Tapping the loading text reruns requestData. This matches the retry texts that the
        // history failure branch puts there.
        viewBinding.tvLoading.click {
            requestData()
        }

        viewBinding.ivStatus.pressEffectAlpha(0.95f)
        viewBinding.ivChoose.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvPic.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvShare.pressEffectAlpha(0.95f)
        viewBinding.clRedEnvelopes.tvRedEnvelope.pressEffectAlpha(0.95f)
        viewBinding.ivStatus.click {
            emojiPopup?.toggle()
        }
        // ivChoose is always visible and opens the same share sheet as tvShare in the red-envelope
        // panel.
        viewBinding.ivChoose.visibleGone(true)
        viewBinding.ivChoose.click {
            mBottomLotteryShareDialog?.show()
        }
        viewBinding.clRedEnvelopes.tvPic.click {
            go2ImgSel()
        }
        viewBinding.clRedEnvelopes.tvShare.click {
            mBottomLotteryShareDialog?.show()
        }
        viewBinding.clRedEnvelopes.tvRedEnvelope.click {
            editRedEnvelope()
        }
        // Hidden by default, then shown or hidden on each emission of 红包配置信息, depending on that
        // config's ruleSwitch value.
        viewBinding.clRedEnvelopes.tvRedEnvelope.gone()
        AppBaseLiveData.红包配置信息.observe(this, MyObserver(success = {
            viewBinding.clRedEnvelopes.tvRedEnvelope.visibleGone(it?.ruleSwitch == NPStringFog.decode(""))
        }))
    }

    /**
     * 编辑/发送红包
     * */
    private fun editRedEnvelope() {
        // Opens the editor tagged with this class's name. The editor's result comes back through
        // AppBaseLiveData.发送红包信息, whose observer in registerAdapter acts only on entries carrying
        // that same name and then calls sendRedEnvelope.
        EditRedEnvelopeFragment.startFragment(
            ChatRoomFragment::class.java, mRoomType, mRoomId
        )
    }

    /**
     * Appends one message at the end of the list and hides the empty-state cover. Scrolling: the
     * user's own message (updateBottom true) always scrolls to the end. Someone else's message
     * scrolls only if the list was already at the bottom; otherwise the tvMoreChat hint appears.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addNewChat(bean: ObChatBean, updateBottom: Boolean) {
        viewBinding.nsvLoading.gone()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        // 判断用户是否在列表的最底部
        val atBottom = !viewBinding.recyclerview.canScrollVertically(1)
        val items = mChatAdapter.items.toMutableList()
        items.add(bean)
        mChatAdapter.items = items
        mChatAdapter.notifyItemInserted(items.indexOf(bean))
        if (updateBottom) {
            scrollChatBottom()
        } else if (atBottom) {
            scrollChatBottom()
        } else {
            viewBinding.tvMoreChat.visible()
        }
    }

    /**
     * Item count recorded after the last history load. The history observer uses it to keep the
     * same message on screen after older messages are added above.
     */
    private var lastPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    private fun parseMsg(content: String) {
        try {
            val bean = GsonUtils.fromJson(content, ObChatBean::class.java)
            if (bean.msgType == ChatMsgType._别人被禁言消息.type) {
                return
            }
            bean.content = AppBaseLiveData.dealSensitiveWordsMsg(bean.content)
            val extras = bean.extras?.apply {
                replace(NPStringFog.decode(""), "").replace(
                    NPStringFog.decode(""), ""
                ).replace(NPStringFog.decode(""), "").replace(
                    NPStringFog.decode(""), ""
                )
            }
            // extras is a JSON object string, and the checks run in this order. A reply key copies
            // replayInfo and msgType from it. chatType 3 reads msgType from an extras field and
            // then either builds orderBean for a lottery share or fills extrasBean. chatType 1
            // fills extrasBean and forces its msgType to the image type. The self-muted type fills
            // extrasBean. Anything else copies only data. If extras is not valid JSON, JSONObject
            // throws and the whole message is dropped in the catch.
            extras?.let {
                val jsonObject = JSONObject(it)
                if (jsonObject.has(NPStringFog.decode(""))) {
                    val replayInfoBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                    bean.replayInfo = replayInfoBean.replayInfo
                    bean.msgType = replayInfoBean.msgType
                } else if (bean.chatType == 3) {
                    bean.msgType = jsonObject.optInt(NPStringFog.decode(""))
                    if (bean.msgType == ChatMsgType._彩票订单分享消息.type) {
                        // Converting to JSON and parsing back gives a LotteryOrderBean built from
                        // the same fields as the orderBean parsed inside ObChatBean.
                        bean.orderBean = GsonUtils.fromJson(
                            GsonUtils.toJson(
                                GsonUtils.fromJson(it, ObChatBean::class.java).orderBean
                            ),
                            LotteryOrderBean::class.java
                        )
                    } else {
                        bean.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                    }
                    // Set only on the chatType 3 path. When extrasBean was not filled, as on the
                    // lottery-share branch, memberAccno becomes null.
                    if (bean.msgType == 213) {
                        bean.memberAccno = bean.extrasBean?.content
                    }
                } else if (bean.chatType == 1) {
                    bean.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                    bean.extrasBean?.msgType = ChatMsgType._图片类消息.type
                } else if (bean.typeMsg == ChatMsgType._自己被禁言消息.type) {
                    bean.extrasBean = GsonUtils.fromJson(it, ObChatBean::class.java)
                } else {
                    bean.data = GsonUtils.fromJson(it, ObChatBean::class.java).data
                }
            }
            // Two separate checks against the first 发红包 list item with the same redId. If the
            // envelope is fully claimed, that item gets receiveStatus 2. If the claimer is the
            // current user, it gets meOpeRedEnvelope. If no loaded item matches, nothing changes.
            // This branch does not return, so the grab message still reaches the msgShowType check
            // below.
            if (bean.typeMsg == ChatMsgType._抢红包消息.type) {
                if (bean.红包是否被领完()) {
                    mChatAdapter.items.firstOrNull { item ->
                        item is ObChatBean && item.typeMsg == ChatMsgType._发红包消息.type &&
                                item.extrasBean?.redId == bean.extrasBean?.redId
                    }?.let { item ->
                        (item as ObChatBean).extrasBean?.receiveStatus = 2
                        // 更新列表视图
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
                if (bean.extrasBean?.receiveMemberId == UserManager.uid) {
                    mChatAdapter.items.firstOrNull { item ->
                        item is ObChatBean && item.typeMsg == ChatMsgType._发红包消息.type &&
                                item.extrasBean?.redId == bean.extrasBean?.redId
                    }?.let { item ->
                        (item as ObChatBean).extrasBean?.meOpeRedEnvelope = true
                        // 更新列表视图
                        mChatAdapter.notifyDataSetChanged()
                    }
                }
            } else if (bean.typeMsg == ChatMsgType._同步删除消息.type) {
                // Removes every ObChatBean whose id equals the id in the message's data, then
                // returns so the sync message itself is never shown.
                val items = mChatAdapter.items.filterNot {
                    it is ObChatBean && it.id == bean.data?.id
                }
                mChatAdapter.items = items
                mChatAdapter.notifyDataSetChanged()
                return
            } else if (bean.typeMsg == ChatMsgType._踢出聊天室.type) {
                // Cannot be cancelled or dismissed by tapping outside, and is 7/9 of the screen
                // width (1080 px gives 840). Confirm only dismisses the dialog; the fragment and
                // socket are left as they are.
                NoticeDialog.newInstance().apply {
                    setTitle(xmlToString(R.string.温馨提示))
                    setContent(bean.content)
                    setJsonName1(NPStringFog.decode(""))
                    setJsonName2(NPStringFog.decode(""))
                    setConfirmText(xmlToString(R.string.确定))
                    setConfirmCallback {
                        dismiss()
                    }
                    setMGravity(Gravity.CENTER)
                    setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                    setCanTouchOutside(false)
                    setCancelable(false)
                }.show(childFragmentManager)
                return
            } else if (bean.typeMsg == ChatMsgType._敏感词新增消息.type) {
                // Splits content on newlines first, then each line on spliter, and adds every
                // piece to the shared sensitive-word list. Example with separator S: "aSb", a
                // newline, then "c" yields a, b and c. Content without newlines goes through the
                // same split in one step. Pieces are added as they are, without trimming or
                // dropping blanks.
                val addWords = mutableListOf<String>()
                bean.content?.let {
                    val newLine = it.contains("\n")
                    val spliter = NPStringFog.decode("")
                    if (newLine) {
                        it.split("\n").forEach { item ->
                            if (item.contains(spliter)) {
                                item.split(spliter).forEach { item2 ->
                                    addWords.add(item2)
                                }
                            } else {
                                addWords.add(item)
                            }
                        }
                    } else {
                        if (it.contains(spliter)) {
                            val split = it.split(spliter)
                            split.forEach { item ->
                                addWords.add(item)
                            }
                        } else {
                            addWords.add(it)
                        }
                    }
                }
                AppBaseLiveData.sensitiveWords.addAll(addWords)
                return
            } else if (bean.typeMsg == ChatMsgType._自己被禁言消息.type ||
                bean.typeMsg == 2104
            ) {
                bean.extrasBean?.let {
                    // Minutes left are whole minutes plus one. 90,000 ms gives 1 + 1 = 2, and
                    // exactly 120,000 ms gives 3. Anything above 140,000 minutes, about 97 days,
                    // shows the permanent text. An expired mute (end <= 0) shows nothing. Without
                    // extrasBean, the raw content is toasted. Type 2104 takes the same path.
                    val end = it.expireTime - System.currentTimeMillis()    // ℹ️ 剩余禁言时间
                    if (end > 0) {
                        val time = (it.expireTime - System.currentTimeMillis()) / 60000 + 1
                        if (time > 20000 * 7) { // 禁言14w分，视为永久
                            xmlToast(R.string.permanent_ban)
                        } else {
                            String.format(
                                xmlToString(R.string.您已被系统管理员禁言S分钟请遵守聊天室规则),
                                time
                            ).toast()
                        }
                    }
                } ?: run {
                    bean.content?.toast()
                }
                return
            }
            // The user's own echoed message passes updateBottom true, so it always scrolls into
            // view. Token expiry calls refreshChatToken, and its success reaches
            // chatTokenLiveData, which rebuilds the socket. Type 500 is toasted, and every other
            // type is only logged.
            if (msgShowType.contains(bean.typeMsg)) {
                addNewChat(
                    bean, bean.from == UserManager.uid
                )
            } else if (bean.typeMsg == 4001) {
                // token过期
                mViewModel.refreshChatToken(NPStringFog.decode(""), false, NPStringFog.decode(""))
            } else if (bean.typeMsg == 500) {
                bean.content?.toast()
            } else {
                (NPStringFog.decode("") + bean.typeMsg).logE()
            }
        } catch (e: Exception) {
            (NPStringFog.decode("") + e.message).logE()
            e.printStackTrace()
        }
    }

    /**
     * While the previous upload's subscription is not disposed, the picker does not open; a wait
     * toast appears and the loading dialog is shown again. Otherwise it picks one image (camera
     * allowed, no GIF), crops and compresses it, and pages the gallery 60 at a time. The first
     * result's availablePath and size go to uploadImg once the MD5 callback fires.
     */
    private fun go2ImgSel() {
        if (mDisposable?.isDisposed == false) {
            xmlToast(R.string.正在请求请稍等)
            mLoadingDialog?.show()
            return
        }
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isDisplayCamera(true)
            .isGif(false).setMaxSelectNum(1)
            .setCropEngine(    // 裁切引擎
                ImageFileCropEngine()
            ).setCompressEngine(    // 压缩引擎
                ImageFileCompressEngine()
            ).isPageStrategy(    // 是否分页
                true, 60, true
            ).setImageEngine(GlideEngine.createGlideEngine()).forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.firstOrNull()?.let { media ->
                        MyFileUtils2.getFileMD5(media.availablePath) {
                            uploadImg(
                                media.availablePath,
                                media.width,
                                media.height
                            )
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * The notice type sent with refreshRoomNotice. One value applies when the fragment is
     * standalone in FragmentParentActivity or nested in CpChatRoomListFragment; every other host
     * gets the second value.
     */
    private val roomNoticeType: String
        get() = if ((parentFragment == null && mContext is FragmentParentActivity) ||
            parentFragment is CpChatRoomListFragment
        ) {
            NPStringFog.decode("")
        } else {
            NPStringFog.decode("")
        }

    /**
     * The notice is requested only when the hint row is visible, so newInstance with isGoneHint
     * skips it. A logged-in user without an imToken gets a token first. With a token, history and
     * speak status are requested directly. The speak-status call is made only on that path. A
     * logged-out user just sees the login prompt in the cover.
     */
    private fun requestData() {
        if (viewBinding.llHint.isVisible) {
            mViewModel2.refreshRoomNotice(
                roomNoticeType, mRoomId
            )
        }
        if (UserManager.isLogin()) {
            viewBinding.tvLoading.text = xmlToString(R.string.加载中)
            val noTokenRequestHistory = UserManager.myLoginBean?.imToken.isNullOrBlank()
            if (noTokenRequestHistory) {
                // token为空就先获取token，然后获取历史记录
                mViewModel.refreshChatToken(NPStringFog.decode(""), true, mRoomId)
            } else {
                // 获取历史聊天记录
                mViewModel.getHistoryChat(NPStringFog.decode(""), mRoomId)
                // 获取房间禁言状态
                mViewModel.getRoomSpeakStatus(
                    mRoomId, UserManager.myLoginBean?.memberId,
                    NPStringFog.decode("")
                )
            }
        } else {
            viewBinding.tvLoading.text = xmlToString(R.string.点击登录查看聊天内容)
        }
    }

    /**
     * Called at start and after every successful token refresh. Each call rebuilds the socket
     * through initWebSocket, so the new connection uses the current imToken.
     */
    private fun startChatSocket() {
        val chatRoomUrl = ApiUrl.Chat.getChatRoomUrl()
        initWebSocket()
        mWebSocket?.startSocketConnect(chatRoomUrl)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Appends a message emitted by the view model and always scrolls, the same as a message
        // the user sent.
        mViewModel.chatSendLiveData.observe(this, MyObserver(success = {
            addNewChat(it ?: return@MyObserver, true)
        }))
        // The pair is (success, timestamp). Only the first list item whose timestamp equals the
        // posted value is updated: 0 on success, 2 on failure. If no item matches, nothing
        // changes. showRetrySendDialog sets 1 while a resend is in flight.
        mViewModel.chatSendResultLiveData.observe(this, MyObserver(success = {
            val item = mChatAdapter.items.firstOrNull { item ->
                item is ObChatBean && item.timestamp == it.second
            } as? ObChatBean
            if (it.first) {
                // 发送成功
                item?.let {
                    it.sendStatus = 0
                    mChatAdapter.notifyDataSetChanged()
                }
            } else {
                item?.let {
                    it.sendStatus = 2
                    mChatAdapter.notifyDataSetChanged()
                }
            }
        }))
        // Empty data with no firstMsgId shows the no-conversation text. On the first load, the
        // data fills the list and scrolls to the end. Later loads insert the page before the first
        // existing item whose timestamp is at least the page's last positive timestamp. Example:
        // existing [100, 200] and a page ending at 150 gives index 1, so the page goes between
        // them; a page ending at 50 goes to the front. If no item qualifies, the page is appended;
        // if the page has no positive timestamp, it is prepended.
        mViewModel.chatHistoryLiveData.observe(this, MyObserver(success = {
            if (it is DataState.SuccessRefresh) {
                val data = it.data ?: ArrayList<ObChatBean>()
                if (data.isEmpty() && firstMsgId.isEmpty()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.暂时没有对话)
                } else {
                    val items = mChatAdapter.items.toMutableList()
                    if (items.isEmpty()) {
                        items.addAll(data)
                        viewBinding.nsvLoading.gone()
                        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        mChatAdapter.items = items
                        mChatAdapter.notifyDataSetChanged()
                        scrollChatBottom()
                    } else {
                        // Read before the merge, so an end-of-list view stays at the end after new
                        // rows arrive.
                        val needBottom = !viewBinding.recyclerview.canScrollVertically(1)
                        var maxTimestamp = 0L
                        it.data?.lastOrNull { it.timestamp > 0 }?.let {
                            maxTimestamp = it.timestamp
                        }
                        if (maxTimestamp > 0L) {
                            val indexOfFirst = items.indexOfFirst { item ->
                                (item is ObChatBean) && (item.timestamp >= maxTimestamp)
                            }

                            if (indexOfFirst < 0) {
                                items.addAll(data)
                            } else {
                                items.addAll(indexOfFirst, data)
                            }
                        } else {
                            items.addAll(0, it.data ?: ArrayList())
                        }
                        viewBinding.nsvLoading.gone()
                        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        mChatAdapter.items = items
                        mChatAdapter.notifyDataSetChanged()
                        if (needBottom) {
                            scrollChatBottom()
                        }
                    }
                    // Only for pull-to-refresh pages. The new position is new size minus old count
                    // plus the last visible index. Example: 20 rows became 40 with row 5 last
                    // visible, giving 25, which is the row that was on screen before.
                    if (firstMsgId.isNotEmpty()) {
                        viewBinding.refreshLayout.finishRefresh()

                        val lastCount = lastPosition
                        lastPosition = mChatAdapter.items.size - lastCount + layoutManager.findLastVisibleItemPosition()
                        viewBinding.recyclerview.scrollToPosition(lastPosition)
                    }

                    // Records the count and oldest id for the next page. The cast expects the
                    // first item to be an ObChatBean, and every row added in this fragment is one.
                    if (mChatAdapter.items.isNotEmpty()) {
                        lastPosition = mChatAdapter.items.size
                        firstMsgId = (mChatAdapter.items[0] as ObChatBean).id
                            ?: NPStringFog.decode("")
                    }
                    // An empty page disables load-more.
                    viewBinding.refreshLayout.setEnableLoadMore(data.isNotEmpty())
                }
            } else if (it is DataState.FailRefresh) {
                viewBinding.refreshLayout.finishRefresh()
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }
                it.exc.toast()
            }
        }))
        mViewModel2.roomNoticeLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                }

                is DataState.SuccessRefresh -> {
                    fillMarqueeView(it.data)
                }

                is DataState.FailRefresh -> {
                }

                else -> {}
            }
        }))

        // On success, the shared order's id from it.data is wrapped into a payload and sent
        // through the socket, not through a view model call. This success path does not post to
        // chatSendResultLiveData.
        mViewModel.shareOrderLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                showLoadingDialog()
            } else if (it is DataState.SuccessRefresh) {
                hideLoadingDialog()
                val resId =
                    NPStringFog.decode("") + it.data + ""
                mWebSocket?.sendMessage(
                    null, 3, resId
                )
                viewBinding.nsvLoading.gone()
            } else if (it is DataState.FailRefresh) {
                it.exc.toast()
                hideLoadingDialog()
            }
        }))
        // A fresh token restarts the socket so that it connects with the new credentials.
        mViewModel.chatTokenLiveData.observe(this, MyObserver(success = {
            if (it is DataState.SuccessRefresh) {
                startChatSocket()
            }
        }))
        mViewModel3.buildOrderLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                mLoadingDialog?.show()
            } else if (it is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                xmlToast(R.string.成功)
            } else if (it is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                it.exc.toast()
            }
        }))
        // The LiveData gives the remaining mute duration; it is stored as an absolute end time.
        mViewModel.roomMuteTime.observe(this, Observer {
            // 禁言结束时间
            endTime = it + System.currentTimeMillis()
        })
    }

    /**
     * Caches the lateinit layoutManager that the history observer uses when paging.
     * Pull-to-refresh asks for the page before firstMsgId. With an empty list it only ends the
     * refresh, since there is no anchor message yet.
     */
    override fun initCenterView() {
        layoutManager = viewBinding.recyclerview.layoutManager as LinearLayoutManager
        val itemAnimator =
            SlideInOutBottomAnimator(viewBinding.recyclerview).withInterpolator(LinearInterpolator())
        itemAnimator.supportsChangeAnimations = false
        itemAnimator.setAnimDuration(100L)
        viewBinding.refreshLayout.setOnRefreshListener {
            if (mChatAdapter.items.isNotEmpty()) {
                mViewModel.getHistoryChat(firstMsgId, mRoomId)
            } else {
                viewBinding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Order matters here. initEmoji runs before addClickListener, because the listeners use
     * emojiPopup. registerObserve runs before startChatSocket and requestData, so token and
     * history results have observers. mRoomId is built by applying the room-id argument to a
     * format string.
     */
    override fun lazyInit() {
        mRoomId = String.format(
            NPStringFog.decode(""), arguments?.getString(KEY_ROOM_ID) ?: NPStringFog.decode("")
        )
        val isGoneHead = arguments?.getBoolean(KEY_IS_GONE_TITLE) ?: false
        val isGoneHint = arguments?.getBoolean(KEY_IS_GONE_HINT) ?: false

        viewBinding.rlHead.visibility = if (isGoneHead) View.GONE else View.VISIBLE
        viewBinding.llHint.visibleGone(!isGoneHint)

        val paramString = arguments?.getString(KEY_ROOM_TYPE) ?: NPStringFog.decode("")
        // A missing or unknown type argument falls back to _彩票.
        val roomType = when (paramString) {
            RoomType._直播.type -> RoomType._直播
            RoomType._体育.type -> RoomType._体育
            RoomType._彩票.type -> RoomType._彩票
            RoomType._WOS.type -> RoomType._WOS
            RoomType._客服.type -> RoomType._客服
            else -> RoomType._彩票
        }
        mRoomType = roomType
        viewBinding.tvTitle.text = arguments?.getString(KEY_ROOM_NAME) ?: NPStringFog.decode("")
        viewBinding.nsvLoading.visible()
        viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.tvLoading.text = xmlToString(R.string.暂时没有对话)

        // The share sheet sizes itself from the content view's measured height. It is therefore
        // built on the first layout pass with a non-zero width, and the listener then removes
        // itself.
        viewBinding.constraint.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 当View布局改变时回调
                if (viewBinding.constraint.width > 0) {
                    initLotterySharOrderDialog()
                    // 只回调一次，移除监听器
                    viewBinding.constraint.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Hides the new-message hint once the user has scrolled to the end and the list has
        // stopped moving.
        viewBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    viewBinding.tvMoreChat.gone()
                }
            }
        })

        initEmoji()

        addClickListener()
        registerObserve()
        startChatSocket()    // 无需登录直接开启监听
        registerAdapter()
        requestData()

        // Each forbiddenCheck emission reapplies the mute state to the input field.
        AppBaseLiveData.forbiddenCheck.observe(this, MyObserver(success = {
            ChatObLiveData.setInputStatus(mRoomType, mRoomId, viewBinding.etInput)
        }))
        // On this bus event, the input state is refreshed, the cover comes back if the list holds
        // no messages, and history is reloaded, or the token first when imToken is blank. Unlike
        // requestData, this path does not request the speak status.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver(success = {
            refreshLoginStatus()
            viewBinding.tvLoading.text = xmlToString(R.string.加载中)
            val isNetError = mChatAdapter.items.none { it is ObChatBean }
            if (isNetError) {
                viewBinding.nsvLoading.visible()
            }
            // 获取历史聊天记录
            val noTokenRequestHistory = UserManager.myLoginBean?.imToken.isNullOrBlank()
            if (noTokenRequestHistory) {
                mViewModel.refreshChatToken(NPStringFog.decode(""), true, mRoomId)
            } else {
                mViewModel.getHistoryChat(NPStringFog.decode(""), mRoomId)
            }
        }))
        // This event only re-evaluates whether the input field may be used.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver(success = {
            refreshLoginStatus()
        }))
        refreshLoginStatus()
    }

    /**
     * Enables the field from 检查是否可以发言, then lets setInputStatus apply the room's mute state on top
     * of that.
     */
    private fun refreshLoginStatus() {
        viewBinding.etInput.isEnabled = ChatObLiveData.检查是否可以发言(mRoomType, mRoomId, false)
        ChatObLiveData.setInputStatus(mRoomType, mRoomId, viewBinding.etInput)
    }

    private fun showOrderDialog(orderBean: LotteryOrderBean) {
        CpFollowBetUtils().showFollowShopping(orderBean)
    }

    /**
     * Places the copy/report popup centred over the pressed bubble and just above it, using
     * coordinates relative to the list. Example: the list is at screen x=0, y=200 and the bubble
     * at x=100, y=800, 400 wide, with a 200 x 80 popup. That gives x = 100 + 200 - 100 = 200 and y
     * = 600 - 80 = 520. The handlers are set again on each call so they act on the current
     * message.
     */
    private fun showFloatDel(bean: ObChatBean, view: View, content: String) {
        val parentLocation = IntArray(2)
        val viewLocation = IntArray(2)

        viewBinding.recyclerview.getLocationOnScreen(parentLocation)
        view.getLocationOnScreen(viewLocation)
        val xOffset =
            viewLocation[0] - parentLocation[0] + view.width / 2f - viewBinding.clFloat.width / 2f
        val yOffset = viewLocation[1] - parentLocation[1] - viewBinding.clFloat.height * 1f
        viewBinding.clFloat.translationX = xOffset
        viewBinding.clFloat.translationY = yOffset
        viewBinding.tvCopy.click {
            showCopySuc(content)
        }
        viewBinding.tvWithdraw.click {
            showReportDialog(bean)
        }
        viewBinding.clFloat.visible()
    }

    private fun showCopySuc(content: String) {
        ClipboardUtils.copyText(content)
        xmlToast(R.string.复制成功)
    }

    /**
     * The confirm callback passes the reported message and the checkbox state to reportMsg. The
     * dialog is 8/9 of the screen width.
     */
    private fun showReportDialog(bean: ObChatBean) {
        ReportDialog.newInstance(bean).apply {
            setConfirmCallback { chatBean, isChecked ->
                chatBean?.let {
                    mViewModel.reportMsg(it, isChecked)
                }
            }
            setMGravity(Gravity.CENTER)
            setMWidth((ScreenUtils.getScreenWidth() * 0.8888889f).toInt())
            setCanTouchOutside(true)
            setCancelable(true)
        }.show(childFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showRetrySendDialog(chat: ObChatBean) {
        ChatRetryDialog.newInstance().apply {
            setJsonName1(NPStringFog.decode(""))
            setJsonName2(NPStringFog.decode(""))
            setChatBean(chat)
            setSendCallback { chatBean ->
                if (!ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
                    chat.sendStatus = 1
                    if (!chat.imgUrl.isNullOrBlank()) {
                        mViewModel.sendImg(
                            mRoomType,
                            mRoomId,
                            chat.timestamp,
                            chat, chat.imgW,
                            chat.imgH,
                            chat.imgUrl ?: NPStringFog.decode(""),
                            false
                        ) { _, e ->
                            (NPStringFog.decode("") + e).logE()
                        }
                    } else {
                        mViewModel.sendMsg(
                            mRoomType,
                            mRoomId,
                            chat.timestamp,
                            NPStringFog.decode(""),
                            chat, null,
                            false
                        ) { _, e ->
                            (NPStringFog.decode("") + e).logE()
                        }
                    }
                    mChatAdapter.notifyDataSetChanged()
                }

            }
            setDelCallback { chatBean ->
                val tempList =
                    mChatAdapter.items.filterNot { it is ObChatBean && it.timestamp == chat.timestamp }
                mChatAdapter.items = tempList
                mChatAdapter.notifyDataSetChanged()
                if (mChatAdapter.items.isEmpty()) {
                    viewBinding.nsvLoading.visible()
                    viewBinding.tvLoading.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    viewBinding.tvLoading.text = xmlToString(R.string.暂时没有对话)
                }
            }
            setMGravity(Gravity.CENTER)
            setMWidth((ScreenUtils.getScreenWidth() * 0.73333335f).toInt())
            setCanTouchOutside(true)
            setCancelable(true)
        }.show(childFragmentManager)
    }

    /**
     * Previews a single image whose path is the message content. Delete does nothing, and
     * returning false from the long-press handler leaves that event to the previewer's own
     * handling.
     */
    private fun showBigImage(bean: ObChatBean, view: View) {
        val obj = LocalMedia()
        obj.path = bean.content
        obj.mimeType = NPStringFog.decode("")
        PictureSelector.create(this).openPreview().setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            }).startActivityPreview(0, false, arrayListOf(obj))
    }

    /**
     * Stops any red-envelope send in flight and closes the socket, so no further frames reach
     * parseMsg for this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mJobSendRed?.cancel()
        mWebSocket?.releaseSocketConnect()
    }

    @SuppressLint("")
    fun fillReplyInfo(bean: ObChatBean) {
        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, bean)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
        var atances = viewBinding.etInput.text.toString()
        if (mAtInfo != null && atances.contains(NPStringFog.decode(""))) {
            atances = atances.substring(atances.indexOf(NPStringFog.decode(""))).trim()
        }
        mAtInfo = SpanUtils.getSpanSimple(
            "" + bean.msgUserName + " ",
            ColorUtil.parseColor(NPStringFog.decode("")),
            false
        )
        val result = SpannableStringBuilder()
            .append(mAtInfo)
            .append(atances)
        viewBinding.etInput.setText(result)
        viewBinding.etInput.selectionEnd()
    }

    /**
     * 用户点击头部回复和昵称@
     * */
    private fun clickHeadReply(bean: ObChatBean) {
        // Avatar and name taps go through replyMsg to fillReplyInfo, so every reply path shares
        // one implementation.
        replyMsg(bean)
    }

    /**
     * 回复&&@
     * */
    private fun replyMsg(bean: ObChatBean) {
        fillReplyInfo(bean)
    }

    /**
     * The minimum level is parsed as a double and truncated, so "3.0" becomes 3. A missing config
     * gives 0, and so does a missing user level. A user below the minimum gets a toast, and a
     * muted user is stopped silently. The dialog is 2/3 of the screen width and cannot be
     * cancelled; its detail callback leads to viewRedEnvelope.
     */
    private fun receiveRedEnvelope(bean: ObChatBean) {
        val vipLevel = AppBaseLiveData.红包配置信息.value?.vipReceiveMinLevel?.toDoubleMy()?.toInt() ?: 0
        val levelNotEnough = (UserManagerApp.myInfoData?.vipLevel ?: 0) < vipLevel
        if (levelNotEnough) {
            String.format(
                xmlToString(R.string.需要VIPs才能领取红包), vipLevel
            ).toast()
            return
        }

        if (ChatObLiveData.检查是否被禁言(mRoomType, mRoomId)) {
            return
        }
        val type = mRoomType
        val roomId = mRoomId
        val tvTitle = viewBinding.tvTitle.text.toString()
        OpenRedEnvelopeDialog.newInstance(bean, type, roomId, tvTitle).apply {
            setSeeDetailCallback {
                viewRedEnvelope(bean)
            }
            setMGravity(Gravity.CENTER)
            setMWidth((ScreenUtils.getScreenWidth() * 0.6666667f).toInt())
            setCanTouchOutside(false)
            setCancelable(false)
        }.show(childFragmentManager)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun viewRedEnvelope(bean: ObChatBean) {
        bean.extrasBean?.meOpeRedEnvelope = true
        mChatAdapter.notifyDataSetChanged()
        ReceiveRedDetailFragment.startFragment(
            bean.extrasBean?.redId ?: NPStringFog.decode(""),
            bean.extrasBean?.receiveNum.toIntMy(),
            bean.timestamp,
            bean.avatar ?: NPStringFog.decode(""),
            bean.nickname ?: NPStringFog.decode(""),
            bean.extrasBean?.redTitle ?: NPStringFog.decode(""),
        )
    }

    /**
     * Acts only on ACTION_DOWN; masking removes the pointer index from multi-touch actions. Checks
     * run in order. A visible float menu with isTouchViewOut true is hidden. With the keyboard
     * open, a touch for which isTouchViewOut(viewBack) is false hides the keyboard and goes back,
     * and one where isTouchViewOut(clChat) is true only hides the keyboard. With the keyboard
     * closed, an open red-envelope panel is hidden when the clChat check is true. Each of these
     * consumes the event; anything else goes to super.
     */
    override fun dispatchChildTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                if (isTouchViewOut(viewBinding.clFloat, event) && viewBinding.clFloat.isVisible) {
                    viewBinding.clFloat.gone()
                    return true
                }
            }
            // 点击区域隐藏软件盘
            if (isKeyOpen && (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN)) {
                if (!isTouchViewOut(viewBinding.viewBack, event)) {
                    // 点击viewBack，返回
                    KeyboardUtils.hideSoftInput(mActivity)
                    viewBinding.viewBack.performClick()
                    return true
                } else if (isTouchViewOut(viewBinding.clChat, event)) {
                    KeyboardUtils.hideSoftInput(mActivity)
                    return true
                }
            } else if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                // 点击聊天区域外隐藏红包面板
                if (viewBinding.clRedEnvelopes.root.isVisible &&
                    isTouchViewOut(viewBinding.clChat, event)
                ) {
                    viewBinding.clRedEnvelopes.root.gone()
                    return true
                }
            }
        }
        return super.dispatchChildTouchEvent(event)
    }

    /**
     * Written only by changeKeyHeight. Touch handling, the emoji popup's icon choice and
     * checkShowFloatBanner all read it.
     */
    private var isKeyOpen = false
    /**
     * Repeated equal heights are ignored. Example: opening at 800 sets the flag, hides the
     * red-envelope panel and scrolls to the end; another 800 does nothing; 0 clears the flag and
     * sets the keyboard icon. The banner check runs last so that it sees the new flag.
     */
    private fun changeKeyHeight(height: Int) {
        if (mLastKeyHeight == height) return
        mLastKeyHeight = height
        if (!isKeyOpen && height > 0) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_emoji)
        }
        isKeyOpen = height > 0
        if (isKeyOpen) {
            viewBinding.clRedEnvelopes.root.gone()
        }
        scrollChatBottom()

        if (!isKeyOpen) {
            viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
        }
        checkShowFloatBanner()
    }

    /**
     * Decides once whether this host may show the banner: standalone, or nested in
     * CpChatRoomListFragment. The strip is then shown only if it may, the keyboard is closed, at
     * least one 是否是聊天室悬浮 banner exists, and mContext is a FragmentParentActivity.
     */
    private fun checkShowFloatBanner() {
        if (mNeedShowFloat == null) {
            mNeedShowFloat = parentFragment == null ||
                    parentFragment is CpChatRoomListFragment
        }
        viewBinding.floatRecycler.visibleGone(
            mNeedShowFloat == true && !isKeyOpen &&
                    !AppLiveData.bannerLiveData.value
                        ?.filter { banner -> banner.是否是聊天室悬浮() }
                        .isNullOrEmpty() && mContext is FragmentParentActivity
        )
    }

    /**
     * Int.MIN_VALUE is LinearLayoutManager's INVALID_OFFSET, so this acts like a plain scroll to
     * the last row. max keeps the position at 0 when the list is empty.
     */
    private fun scrollChatBottom() {
        viewBinding.tvMoreChat.gone()
        val adapter = viewBinding.recyclerview.adapter
        if (adapter != null) {
            val layoutManager = viewBinding.recyclerview.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(Math.max(adapter.itemCount - 1, 0), Int.MIN_VALUE)
        }
    }

    private var emojiPopup: EmojiPopup? = null
    /**
     * Adjust-resize lets the layout shrink above the keyboard, and the hidden state keeps the
     * keyboard closed when the page opens. The popup's keyboard callbacks are the only callers of
     * changeKeyHeight. callSend routes the emoji keyboard's send through the ivSend click, so the
     * same blank and mute checks apply.
     */
    private fun initEmoji() {
        mContext.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        emojiPopup = EmojiPopup(
            rootView = viewBinding.root,
            editText = viewBinding.etInput,
            recentEmoji = B9RecentEmojiManager(),
            keyboardAnimationStyle = R.style.emoji_fade_animation_style,
            onEmojiPopupShownListener = {
                viewBinding.ivStatus.setImageResource(R.drawable.icon_status_keyboard)
            },
            onSoftKeyboardCloseListener = {
                // 关闭软键盘的监听
                changeKeyHeight(0)
            },
            onSoftKeyboardOpenListener = {
                // 打开软键盘的监听
                changeKeyHeight(it)
            },
            onEmojiPopupDismissListener = {
                viewBinding.ivStatus.setImageResource(
                    if (isKeyOpen) {
                        R.drawable.icon_status_emoji
                    } else {
                        R.drawable.icon_status_keyboard
                    }
                )
            },
        )
        emojiPopup?.callSend = {
            viewBinding.ivSend.performClick()
        }
    }

    /**
     * The name span that fillReplyInfo puts in front of the input. The TextWatcher treats its
     * presence in the text as a reply still in progress.
     */
    private var mAtInfo: SpannableString? = null

    /**
     * Builds the two-tab share sheet once. Each tab is a LotteryShareFragment for index 0 or 1.
     * Swiping is off, so only the tab taps change pages, and an offscreen limit of 2 keeps both
     * pages alive. The hint amount is the coin rate times 10: the default rate of 1.0 gives 10,
     * and a rate of 7.2 gives 72. The holder and the peek height both equal the content height
     * minus the status bar, and the sheet opens expanded.
     */
    private fun initLotterySharOrderDialog() {
        val binding = LayoutDialogLotteryShareOrderBinding.inflate(layoutInflater)
        mBindingLotteryShare = binding
        mFragments.clear()
        mFragments.add(LotteryShareFragment.newInstance(0, mRoomId))
        mFragments.add(LotteryShareFragment.newInstance(1, mRoomId))
        binding.tvTba1.isSelected = true
        binding.pager.offscreenPageLimit = mFragments.size
        binding.tvTba2.isSelected = false
        val money = (AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0) * 10
        val coinDefault = AppBaseLiveData.coinTypeLiveData.value?.name
            ?: CoinTypeManager.getDefaultCoinType().name
        binding.tvHint.text =
            String.format(
                xmlToString(R.string.仅限投注额超过s的注单), "${coinDefault} ${money.toInt()}"
            )

        binding.tvTba1.click {
            selectTab(binding, 0)
        }
        binding.tvTba2.click {
            selectTab(binding, 1)
        }
        binding.pager.setUserInputEnabled(false)
        binding.pager.adapter = object :
            FragmentStateAdapter(this@ChatRoomFragment) {
            // Returns the fragments created above, not new ones, so each position always maps to
            // the same instance in mFragments.
            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemCount() = mFragments.size
        }

        // The share button only marks itself selected and closes the sheet.
        binding.tvShare.click {
            binding.tvShare.isSelected = true
            mBottomLotteryShareDialog?.dismiss()
        }

        selectTab(binding, 0)

        binding.vHolder.layoutParams.height = mContext.mContentView.height -
                mActivity.mStatusBarHeight
        mBottomLotteryShareDialog =
            BottomSheetDialog(
                mContext,
                android.R.style.Theme_Material_DialogWhenLarge_NoActionBar
            ).apply {
                setOnDismissListener {
                }
                setCanceledOnTouchOutside(true)
                setContentView(binding.root)
                window?.setBackgroundDrawable(
                    ColorDrawable(
                        R.color.black_70.xmlToColor()
                    )
                )
                behavior.peekHeight = mContext.mContentView.height - mActivity.mStatusBarHeight
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    /**
     * Moves the pager only when the index differs from the current page. Tab selection flags are
     * not changed here.
     */
    private fun selectTab(binding: LayoutDialogLotteryShareOrderBinding, index: Int) {
        val currentItem = binding.pager.currentItem
        if (currentItem != index) {
            binding.pager.setCurrentItem(index, true)
        }
    }

    private var mDisposable: Disposable? = null
    /**
     * sysTime is taken before the upload and later posted as the success timestamp. The upload
     * runs on the IO scheduler and its result is handled on the main thread. A code other than the
     * expected value shows the failure toast. Otherwise the first non-blank URL is sent with the
     * image size, but only if a socket exists. When no URL is present, only the loading dialog is
     * closed.
     */
    private fun uploadImg(
        path: String,
        w: Int,
        h: Int
    ) {
        // 上传并发送图片
        val sysTime = System.currentTimeMillis()
        mLoadingDialog?.show()
        mDisposable = GetawayRepository.uploadMultiFile(listOf(path), NPStringFog.decode(""), "")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                mLoadingDialog?.dismiss()
                if (NPStringFog.decode("") != it.code) {
                    xmlToast(R.string.上传图片失败请重试)
                } else {
                    val url = it.items?.firstOrNull { item -> !item.isNullOrBlank() }
                    url?.let {
                        mWebSocket?.let { socket ->
                            socket.sendMessage(it, w = w, h = h)
                            mViewModel.chatSendResultLiveData.postValue(Pair(true, sysTime))
                        }
                        MyFileUtils2.getFileMD5(path) {
                        }
                    }
                }
            }, {
                mLoadingDialog?.dismiss()
                xmlToast(R.string.上传图片失败请重试)
            })
    }

    /**
     * Public, so other screens can send through this fragment's socket. A reply builds an extras
     * string from the target's name and the _回复类消息 type, and removes the name from the text. Both
     * paths pass the socket's boolean and a null Throwable to result, and post (success, now) to
     * chatSendResultLiveData. With no socket, neither the callback nor the post happens, so the
     * input is kept.
     */
    fun sendMsg(
        msg: String,
        replyBean: ObChatBean? = null,
        result: (Boolean, Throwable?) -> Unit
    ) {
        if (replyBean != null) {
            val extras = NPStringFog.decode("") + replyBean.msgUserName +
                    NPStringFog.decode("") + ChatMsgType._回复类消息.type +
                    NPStringFog.decode("")
            mWebSocket?.let {
                val success = it.sendMessage(
                    msg.replace("" + replyBean.msgUserName, NPStringFog.decode("")),
                    extras = extras
                )
                result(success, null)
                mViewModel.chatSendResultLiveData.postValue(Pair(success, System.currentTimeMillis()))
            }
        } else {
            mWebSocket?.let {
                val success = it.sendMessage(msg)
                result(success, null)
                mViewModel.chatSendResultLiveData.postValue(Pair(success, System.currentTimeMillis()))
            }
        }
    }

    /**
     * Gathers content from notices whose detailType differs from one value, and hides the row when
     * that leaves nothing. Tapping the marquee or the row opens RoomNoticeDialog with the first
     * content of each of two detailTypes, or a fallback when absent. The marquee version also sets
     * centre gravity; the row version does not.
     */
    private fun fillMarqueeView(
        dataList: List<Notice.Data>?
    ) {

        val stringList = ArrayList<String>()
        dataList?.filter { it.detailType != NPStringFog.decode("") }?.forEach {
            it.content?.let { it1 -> stringList.add(it1) }
        }

        viewBinding.llMarquee.visibleGone(stringList.isNotEmpty())

        viewBinding.marqueeView.setTextColorBg(Color.TRANSPARENT)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.setTextSize(13f)
        viewBinding.marqueeView.setNewDatas(stringList)

        viewBinding.marqueeView.setMCall {
            RoomNoticeDialog.newInstance().apply {
                setContent1(dataList?.firstOrNull { it.detailType == NPStringFog.decode("") }?.content ?: NPStringFog.decode(""))
                setContent2(dataList?.firstOrNull { it.detailType == NPStringFog.decode("") }?.content ?: NPStringFog.decode(""))
                setCanTouchOutside(true)
                setCancelable(true)
                setMGravity(Gravity.CENTER)
                setMWidth((ScreenUtils.getScreenWidth() * 0.88f).toInt())
            }.show(childFragmentManager)
        }
        viewBinding.llMarquee.click {
            RoomNoticeDialog.newInstance().apply {
                setContent1(dataList?.firstOrNull { it.detailType == NPStringFog.decode("") }?.content ?: NPStringFog.decode(""))
                setContent2(dataList?.firstOrNull { it.detailType == NPStringFog.decode("") }?.content ?: NPStringFog.decode(""))
                setCanTouchOutside(true)
                setCancelable(true)
                setMWidth((ScreenUtils.getScreenWidth() * 0.88f).toInt())
            }.show(childFragmentManager)
        }
    }

    /**
     * Registers one-to-many binders for ObChatBean. The linker picks a binder by typeMsg and by
     * whether from equals the current uid. Example: an image from another user maps to
     * ChatLeftImgItem, and the same message from the user maps to ChatRightImgItem. Any type
     * without its own case uses the normal text binders.
     */
    private fun registerAdapter() {
        mChatAdapter.register(EmptyErrorItem())
        mChatAdapter.register(ObChatBean::class).to(
            ChatTaskShareItem {
                // Opens the task page only when the user profile is loaded. isDaily() == 2 uses a
                // fixed activity type instead of the message's own.
                if (UserManagerApp.myInfoData != null) {
                    val activityType = it.extrasBean?.activityType ?: NPStringFog.decode("")
                    EventTaskFragment.startFragment(
                        mContext, true,
                        if (it.extrasBean?.isDaily() == 2) NPStringFog.decode("") else activityType
                    )
                }
            },
            ChatLeftNormalItem({ clickHeadReply(it) }) { item, view, content
                ->
                showCopySuc(content)
            },
            ChatLeftImgItem({ clickHeadReply(it) }) { item, view -> showBigImage(item, view) },
            ChatLeftOrderItem({ clickHeadReply(it) }),
            ChatLeftLotteryOrderItem({ clickHeadReply(it) }) {
                it.lotteryOrder?.let { order -> showOrderDialog(order) }
            },
            ChatLeftRedItem({ clickHeadReply(it) }) { item, openedStatus ->
                if (openedStatus || item.我是否领取()) {
                    viewRedEnvelope(item)
                } else {
                    // 领取红包
                    receiveRedEnvelope(item)
                }

            },
            ChatRightNormalItem(
                { item, view, content ->
                    showFloatDel(
                        item, view, content
                    )
                }, {
                    showRetrySendDialog(it)
                }
            ),
            ChatRightImgItem({ item, view -> showBigImage(item, view) }, {
                showRetrySendDialog(it)
            }),
            ChatRightOrderItem(),
            ChatRightLotteryOrderItem({
                showRetrySendDialog(it)
            }) {
                it.lotteryOrder?.let { order -> showOrderDialog(order) }
            },
            ChatRightRedItem { item, openedStatus ->
                if (openedStatus || item.我是否领取()) {
                    viewRedEnvelope(item)
                } else {
                    // 领取红包
                    receiveRedEnvelope(item)
                }
            },
            ChatSysMsgItem(),
            ChatNormalRedItem(),
        ).withKotlinClassLinker { _, item ->
            val isMine = item.from == UserManager.uid
            when (item.typeMsg) {
                ChatMsgType._图片类消息.type -> {
                    if (isMine) ChatRightImgItem::class else ChatLeftImgItem::class
                }

                ChatMsgType._彩票订单分享消息.type -> {
                    if (isMine) ChatRightLotteryOrderItem::class else ChatLeftLotteryOrderItem::class
                }

                ChatMsgType._发红包消息.type -> {
                    if (isMine) ChatRightRedItem::class else ChatLeftRedItem::class
                }

                else -> {
                    if (isMine) ChatRightNormalItem::class else ChatLeftNormalItem::class
                }
            }
        }
        viewBinding.recyclerview.adapter = mChatAdapter
        viewBinding.recyclerview.clearFlashing()

        // Acts only on entries tagged with this class's name. The value is cleared first so it
        // does not fire again for a later observer. The fields are unpacked by position:
        // second.second is the count, second.third the amount, second.first the remark,
        // second.fourth the password.
        AppBaseLiveData.发送红包信息.observe(this, MyObserver(success = {
            it?.let { info ->
                if (info.first == ChatRoomFragment::class.java.name) {
                    AppBaseLiveData.发送红包信息.value = null
                    sendRedEnvelope(
                        info.second.second, info.second.third,
                        info.second.first, info.second.fourth
                    )
                }
            }
        }))
    }

    /**
     * Cancels any earlier send, so at most one request is active. The loading dialog opens when
     * the request starts. Code 200 shows the success toast, and any other code shows the server's
     * message.
     */
    private fun sendRedEnvelope(
        num: Int,
        money: Double,
        remark: String,
        pwd: String
    ) {
        mJobSendRed?.cancel()
        mJobSendRed = lifecycleScope.launch {
            val request = RedEnvelopeRepository.send(
                mRoomType, mRoomId, viewBinding.tvTitle.text.toString(),
                num, money, remark, pwd,
            ).onStart {
                mLoadingDialog?.show()
            }
            runCatching {
                request.await()
            }.onSuccess { responseResult ->
                mLoadingDialog?.dismiss()
                if (responseResult.code == 200) {
                    xmlToast(R.string.红包发送成功)
                } else {
                    responseResult.msg.toast()
                }
            }.onFailure { e ->
                mLoadingDialog?.dismiss()
                // Rethrown so that cancellation from a new send or from onDestroy ends the
                // coroutine, instead of being shown as a failed send.
                if (e is CancellationException) throw e
                e.logE()
                xmlToast(R.string.红包发送失败)
            }
        }
    }
}
