/*
 * Runs a customer-service chat screen over a WebSocket. It first gets an IM token: a logged-in
 * user's own token, or a visitor token fetched through the view model. With that token it opens
 * ChatNewWebSocket for roomId, and every frame goes through parseMsg. parseMsg decodes the frame
 * into ObChatBean, fills in fields from its extras, and then either changes state (deletions,
 * sensitive words, bans, token refresh) or appends the message to the MultiTypeAdapter list. Older
 * history is requested through the view model on pull-to-refresh and placed ahead of the live
 * messages, and firstMsgId marks where the next page starts. layoutManager and the adapter are set
 * in initCenterView, so the scrolling and history code depends on that having run first.
 */
package com.alnonia.module_member.support

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.ChatNewWebSocket
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.BasePopupView
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.EventMsgBean
import com.alnonia.module_member.bean.net.ChatTokenBean
import com.alnonia.module_member.bean.net.HisSbParlayData
import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.bean.net.HistoryFbListBean
import com.alnonia.module_member.bean.net.HistoryImBean
import com.alnonia.module_member.bean.net.HistoryImItemsBean
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.bean.net.HistorySbBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.ActivityExclusiveServiceBinding
import com.alnonia.module_member.game.viewmodel.ObSportDetailChatViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.chat.ChatLeftAutoReplyItem
import com.alnonia.module_member.item.chat.ChatLeftFAQItem
import com.alnonia.module_member.item.chat.ChatLeftImgItem
import com.alnonia.module_member.item.chat.ChatLeftNormal2Item
import com.alnonia.module_member.item.chat.ChatOrderConsultItem
import com.alnonia.module_member.item.chat.ChatRightImgItem
import com.alnonia.module_member.item.chat.ChatRightNormalItem2
import com.alnonia.module_member.item.chat.ChatSysMsgItem
import com.alnonia.module_member.item.task.TaskItem
import com.alnonia.module_member.utils.DateUtil
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.callSend
import com.vanniktech.emoji.recent.B9RecentEmojiManager
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Locale
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import obfuse.NPStringFog
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.click
import rdc.live.common.ext.compareSize
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.chat.SonsultOrderBean
import rdc.live.coremodel.datamodel.http.chat.TaskBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import app.scheduler.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的客服
 */
class ExclusiveServiceFragment : CommBindFragment<ActivityExclusiveServiceBinding>() {

    /**
     * Popup shown by the order and task buttons and dismissed when an EventBus order event
     * arrives. While it is null, those taps do nothing.
     */
    private var popupView: BasePopupView? = null

    /**
     * Set in lazyInit only when the FAQ response has a non-empty faqList. The FAQ button then
     * appends this bean to the chat as the user's own message.
     */
    var FAQ_Date: ObChatBean? = null //faq数据

    /**
     * Created in initEmoji. Its keyboard open and close listeners feed changeKeyHeight, and its
     * send key presses the send button.
     */
    var emojiPopup: EmojiPopup? = null //emoji弹出窗

    /**
     * 当前Fragment是否含有 订单详情的信息 没有的话进入 则为NULL
     */
    private var jsonOrder: String? = null

    /**
     * 监听软键盘弹出还是关闭
     */
    private var isKeyOpen = false

    /**
     * Built from UserManager.uid when the fragment is created, and rebuilt from the visitor
     * memberId in the chatVisitorToken observer. The same value is used as the socket room, the
     * history room and the sendOrder room, so all three stay on one conversation.
     */
    private var roomId: String = NPStringFog.decode("") + UserManager.uid

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must not race between
     * threads. In this code it is first touched from lifecycle callbacks.
     */
    val mViewModel: ObSportDetailChatViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(ObSportDetailChatViewModel::class.java) }

    /**
     * Chat list adapter. Its items are never changed in place: each change builds a new list and
     * assigns it, then sends the matching notify call.
     */
    internal val msgAdapter = MultiTypeAdapter()

    /**
     * Assigned in initCenterView from the RecyclerView. scrollChatBottom and the history observer
     * read it, so they must not run before that.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The in-flight image upload. While it exists and is not disposed, go2ImgSel refuses to open
     * the picker again.
     */
    private var mDisposable: Disposable? = null

    /**
     * Adapter size recorded after each history response. The next paged response uses it to work
     * out how many items were prepended, so the view can stay on what the user was reading.
     */
    private var lastPosition = 0

    /**
     * True until the first history response arrives. Until then, every displayed live message
     * overwrites firstMsgId, so the first history request starts from the newest message seen.
     */
    private var isFirstLoadMore = true

    /**
     * Passed as topUid when requesting history. While it is null or empty, a successful response
     * scrolls to the bottom; otherwise the view keeps its place. After each non-empty page it
     * becomes the id of that page's last message.
     */
    private var firstMsgId: String? = NPStringFog.decode("")

    /**
     * typeMsg values that parseMsg adds to the list. History messages are kept only when their
     * msgType is in this set. Other types are handled as control messages or only logged.
     */
    private val msgShowType = arrayOf(
        0, 1, 2, 3, 4, 5, 102, 104, 205, 206, 207, 208, 209, 210, 211, 212, 214, 215,
        216, 217, 218, 219
    )

    /**
     * 软键盘高度
     */
    private var mLastKeyHeight = -1

    /**
     * Frame callback given to ChatNewWebSocket. Every received text frame is handed to parseMsg
     * unchanged.
     */
    private val mWebSocketCall: (String) -> Unit = { msg: String ->
        parseMsg(msg)
    }

    /**
     * Static state shared by every instance of the screen: the last visitor IM token and the
     * debounce time for opening the screen.
     */
    companion object {
        private const val JSON_ORDER = ""

        /**
         * Overwritten each time a visitor token arrives. Because it is static, it outlives the
         * fragment that received it.
         */
        var visitorImToken: String? = null

        /**
         * Time of the last accepted open request, used by startFragment to ignore rapid repeats.
         */
        private var lastClickTime = 0L//最后一次点击时间

        /**
         * 我的客服
         * @param orderJson 订单相关的附加消息 没有可传空
         */
        @JvmStatic
        fun startFragment(
            context: Context?,
            orderJson: String? = null
        ) {
            // If the top activity is already hosting this fragment, nothing opens, so the same
            // chat is never stacked twice. This check runs before the debounce, so such taps do
            // not reset lastClickTime.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == ExclusiveServiceFragment::class.java.name) {
                return
            }
            // Debounce of 2000 ms. For example, with lastClickTime at 10_000, a call at 11_500
            // differs by 1_500 and is dropped, while a call at 12_100 opens the screen and becomes
            // the new lastClickTime.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            // The order JSON is put into the arguments only when it is given. lazyInit reads it
            // back into jsonOrder, and when nothing was put there jsonOrder stays null and the
            // welcome-words path is used.
            FragmentParentActivity.startFragment(context, ExclusiveServiceFragment::class.java, Bundle().apply {
                if (orderJson != null) {
                    putString(NPStringFog.decode(""), orderJson)
                }
            })
        }
    }

    /**
     * Appends one chat item and decides whether to scroll. Only the user's own messages always
     * jump to the bottom; incoming ones jump only when the list was already at the bottom.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addNewChat(chat: Any, isFromMine: Boolean) {
        // Read before inserting, because the new row changes the layout. The value tells whether
        // the user was already at the end (false means nothing is left below).
        val canScrollVertically = viewBinding.recyclerView.canScrollVertically(1)
        // Copies the current items, appends the new one and assigns the copy. The new row is
        // therefore always the last index.
        val arrayList: MutableList<Any> = msgAdapter.items.toMutableList()
        arrayList.add(chat)
        msgAdapter.items = arrayList
        msgAdapter.notifyItemInserted(arrayList.indexOf(chat))
        if (isFromMine) {
            //我发的信息 自动滚动到底部
            scrollChatBottom()
        } else {
            // For incoming messages, a list already at the bottom follows the new row. Otherwise
            // tvMoreChat appears and stays until scrollChatBottom or the scroll listener hides it.
            if (!canScrollVertically) {
                //当前recycler不能向下滚动 但是有新消息 自动滚动到最底下
                scrollChatBottom()
            } else {
                //当前recycler能向下滚动 ui上显示有新消息 等待用户手动下滑
                viewBinding.tvMoreChat.visible()
            }
        }
    }

    /**
     * Same insert-and-scroll logic as addNewChat, but typed for TaskBean items, which the adapter
     * renders with TaskItem.
     */
    private fun addNewOrderCP(chat: TaskBean, isFromMine: Boolean) {
        val canScrollVertically = viewBinding.recyclerView.canScrollVertically(1)
        val arrayList: MutableList<Any> = msgAdapter.items.toMutableList()
        arrayList.add(chat)
        msgAdapter.items = arrayList
        msgAdapter.notifyItemInserted(arrayList.indexOf(chat))
        if (isFromMine) {
            //我发的信息 自动滚动到底部
            scrollChatBottom()
        } else {
            if (!canScrollVertically) {
                //当前recycler不能向下滚动 但是有新消息 自动滚动到最底下
                scrollChatBottom()
            } else {
                //当前recycler能向下滚动 ui上显示有新消息 等待用户手动下滑
                viewBinding.tvMoreChat.visible()
            }
        }

    }

    /**
     * 软键盘高度
     */
    private fun changeKeyHeight(height: Int) {
        // Keyboard listeners may report the same height again. Repeats are ignored, so the list is
        // not scrolled again for no change.
        if (mLastKeyHeight == height) {
            return
        }
        mLastKeyHeight = height
        // Any positive height counts as keyboard open. Zero, sent by the close listener, counts as
        // closed.
        isKeyOpen = height > 0
        // Scrolls after every real height change, so the newest message stays visible above the
        // resized input area.
        scrollChatBottom()
    }

    internal fun go2ImgSel() {
        // While an upload is still running, the picker is not opened. A toast is shown and the
        // loading dialog is shown again instead.
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            xmlToast(rdc.l161.R.string.正在请求请稍等)
            mLoadingDialog?.show()
            return
        }
        // Opens the gallery for one still image with a camera entry and no GIFs. Crop and compress
        // engines run before the result is returned, and pages load 60 items at a time.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true) //是否显示相机按钮
            .isGif(false) //是否显示Gif
            //设置最大可选数
            .setMaxSelectNum(1)
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .isPageStrategy(true, 60, true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first selected item is used. The upload starts inside the
                    // getFileMD5 callback, with the item's available path and its width and
                    // height.
                    result?.firstOrNull()?.run {
                        MyFileUtils2.getFileMD5(availablePath) {
                            uploadImg(availablePath, width, height)
                        }
                    }
                }

                // Cancelling the picker leaves everything unchanged.
                override fun onCancel() {

                }
            })
    }

    /**
     * ADJUST_RESIZE makes the window shrink when the keyboard opens, so the input stays visible.
     * STATE_HIDDEN keeps the keyboard closed when the screen first appears.
     */
    private fun initEmoji() {
        mContext.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        // The emoji popup is anchored to the root view and types into inputView. Its keyboard open
        // listener passes the height to changeKeyHeight, and its close listener passes 0.
        emojiPopup = EmojiPopup(
            rootView = viewBinding.root,
            editText = viewBinding.inputView,
            recentEmoji = B9RecentEmojiManager(),
            onEmojiPopupShownListener = {

            },
            onEmojiPopupDismissListener = {

            },
            onSoftKeyboardOpenListener = {
                changeKeyHeight(it)
            },
            onSoftKeyboardCloseListener = {
                changeKeyHeight(0)
            },
            keyboardAnimationStyle = rdc.l161.R.style.emoji_fade_animation_style
        )
        // The popup's send key reuses the send button's click handler, so both share the same
        // blank check and input clearing.
        emojiPopup?.callSend = {
            viewBinding.sendView.performClick()
        }
    }

    /**
     * Any existing socket is released before a new one is made. Without this, a token change such
     * as a new visitor token would leave the old connection open alongside the new one.
     */
    private fun initWebSocket(imToken: String) {
        mWebSocket?.releaseSocketConnect()
        mWebSocket = ChatNewWebSocket(
            imToken,
            RoomType._客服,
            roomId,
            mWebSocketCall
        ) {
            // The trailing lambda is given to ChatNewWebSocket. When no order JSON came from the
            // arguments, the welcome words are requested. Otherwise the order is parsed and sent
            // instead.
            if (jsonOrder.isNullOrEmpty()) {
                mViewModel.getWelcomeWords()
            } else {
                // Parsed with Gson. orderTag is read with a plain get().asString, so that key must
                // exist, while dataType is read with a safe call and may be absent.
                val originJson = JsonParser.parseString(jsonOrder).asJsonObject
                val orderTag = originJson.get(NPStringFog.decode("")).asString
                val dataType = originJson.get(NPStringFog.decode(""))?.asString
                val orderData = originJson.getAsJsonObject(NPStringFog.decode(""))
                sendOrderBusiness(orderTag, dataType, orderData)
                // Cleared after sending, so if this lambda runs again, the order is not resent and
                // the welcome words are requested instead.
                jsonOrder = null
            }
        }
        // Connects to the chat room URL only after the callbacks above are in place.
        mWebSocket?.startSocketConnect(ApiUrl.Chat.getChatRoomUrl())
    }
    /**
     * Null for logged-in users. Set from the visitor token response, and its memberId marks
     * messages as the visitor's own in the item linker and the FAQ handler.
     */
    private var visitorBean : ChatTokenBean? = null
    /**
     * The current socket. It is replaced by initWebSocket, released in onDestroy, and used by
     * every send method; when it is null, sends are silently skipped.
     */
    internal var mWebSocket: ChatNewWebSocket? = null
    /**
     * 解析json 订单
     */
    private fun parseJSON(msgType: Int, source: String, jsonObject: JSONObject): SonsultOrderBean {
        // Builds a SonsultOrderBean for order record types 207 to 211. Missing keys give null from
        // fastjson getString and 0 from getLongValue. Anything that throws inside the try stops
        // filling at that point, but the partly filled bean is still returned.
        val bean = SonsultOrderBean()
        // Chooses which language entry is used for team names in the branch that parses parlay
        // data.
        val chinese = DateUtil.isZH_CN()
        // Read before the try, so the order number is set for every msgType, including types this
        // method does not otherwise handle.
        bean.orderNo = jsonObject.getString(NPStringFog.decode(""))
        // One key shared by the lottery-football, 210 and 211 branches for the order time.
        val dateTimeKey = NPStringFog.decode("")
        try {
            when (msgType) {
                // Type 207 copies its fields directly. orderName joins three fields with a format
                // pattern.
                207 -> {
                    bean.orderType = NPStringFog.decode("")
                    bean.status = jsonObject.getString(NPStringFog.decode(""))
                    bean.amount = jsonObject.getString(NPStringFog.decode(""))
                    bean.amount2 = jsonObject.getString(NPStringFog.decode(""))
                    bean.issueNo = jsonObject.getString(NPStringFog.decode(""))
                    bean.dateTime = jsonObject.getLongValue(NPStringFog.decode(""))
                    bean.lotteryType = jsonObject.getString(NPStringFog.decode(""))
                    bean.orderName = String.format(
                        NPStringFog.decode(""),
                        jsonObject.getString(NPStringFog.decode("")),
                        jsonObject.getString(NPStringFog.decode("")),
                        jsonObject.getString(NPStringFog.decode(""))
                    )
                }
                // Type 208 is a sports order. Its layout depends on source, the id that parseMsg
                // and the history observer take from the extras and compare with GameSeriesType
                // ids. Each sports branch decodes the whole object with Gson, then decodes the
                // embedded list string into a typed list.
                208 -> {
                    bean.footballType = source
                    bean.orderType = NPStringFog.decode("")
                    bean.status = jsonObject.getString(NPStringFog.decode(""))
                    val isPm = source == GameSeriesType._9B体育_PM数据源.id
                    val secondType = NPStringFog.decode("")
                    val thirdType = NPStringFog.decode("")
                    val separator = NPStringFog.decode("")
                    val teamSeparator = NPStringFog.decode("")
                    // Every sports branch fills two builders, one per leg: stringBuilder becomes
                    // orderName and stringBuilder1 becomes issueNo. After the loop, deleteCharAt
                    // drops the last character appended.
                    if (isPm) {
                        val type = object : TypeToken<List<HistoryPmItemsBean>>() {}.type
                        val bean1 = GsonUtils.fromJson(
                            jsonObject.toString(),
                            HistoryPmBean::class.java
                        )
                        // betRecordList arrives as a JSON string and is decoded into
                        // betRecordList2, which the loop below reads.
                        bean1.betRecordList?.let {
                            bean1.betRecordList2 = GsonUtils.fromJson(it, type)
                        }

                        val stringBuilder = StringBuilder()
                        val stringBuilder1 = StringBuilder()
                        // betResult is assigned on every leg, so the last leg's value is the one
                        // kept.
                        bean1.betRecordList2.forEach {
                            bean.betResult = it.betResult?.toString()
                            // Maps the leg's market type to a localized label. Types other than
                            // the EU and HK ones become the other label.
                            val marketTypeStr = when (it.marketType ?: "") {
                                ObBetPanKouType._EU.type -> xmlToString(rdc.l161.R.string.欧洲盘)
                                ObBetPanKouType._HK.type -> xmlToString(rdc.l161.R.string.香港盘)
                                else -> xmlToString(rdc.l161.R.string.其他)
                            }
                            val isParlayCnStr = when (it.matchType ?: "") {
                                "" -> xmlToString(rdc.l161.R.string.早盘)
                                secondType -> xmlToString(rdc.l161.R.string.滚球2)
                                thirdType -> xmlToString(rdc.l161.R.string.冠军)
                                else -> null
                            }
                            // Each leg adds its match info to the name list, and its sport, parlay
                            // label, match name and market to the detail list, each entry ended by
                            // the separator.
                            stringBuilder.append(it.matchInfo)
                                .append(separator)
                            stringBuilder1.append("${it.sportName}\t")
                                .append("$isParlayCnStr\t")
                                .append("${it.matchName}\t")
                                .append(marketTypeStr)
                                .append(separator)
                        }
                        bean.status = bean1.orderStatus.toString()
                        bean.amount = bean1.validOrderAmount
                        bean.dateTime = bean1.orderTime?.toLong() ?: 0L
                        // With no legs the builder is empty and deleteCharAt(-1) throws
                        // StringIndexOutOfBoundsException. The catch below handles it, and
                        // orderName and issueNo stay unset.
                        bean.orderName = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
                        bean.issueNo = stringBuilder1.deleteCharAt(stringBuilder1.length - 1).toString()
                    } else if (source == GameSeriesType._SB体育.id) {
                        // parlayData is a JSON string decoded into parlayData2. More than one leg
                        // counts as a parlay.
                        val type = object : TypeToken<List<HisSbParlayData>>() {}.type
                        val indBean = GsonUtils.fromJson(
                            jsonObject.toString(),
                            HistorySbBean::class.java
                        )
                        indBean.parlayData?.let {
                            indBean.parlayData2 = GsonUtils.fromJson(it, type)
                        }
                        //parlay串关
                        val isParlay = (indBean.parlayData2?.size ?: 0) > 1

                        val stringBuilder = StringBuilder()
                        val stringBuilder1 = StringBuilder()
                        val zhLang = NPStringFog.decode("")
                        if (isParlay) {
                            indBean.parlayData2?.forEach { data ->
                                val teamName = data.hometeamname?.firstOrNull {
                                    it.lang == if (chinese) zhLang else ""
                                }?.name ?: ""
                                val team1Name = data.awayteamname?.firstOrNull {
                                    it.lang == if (chinese) zhLang else ""
                                }?.name ?: ""
                                stringBuilder1.append(data.getSportInfo(false))
                                    .append(separator)
                                stringBuilder.append(teamName)
                                    .append(teamSeparator)
                                    .append(team1Name)
                                    .append(separator)
                            }
                        } else {
                            // A single bet uses the top-level team lists, and builds its detail
                            // text from the single-leg view that transSingleData returns.
                            val team = indBean.hometeamname2?.firstOrNull { it.lang == if (chinese) zhLang else "" }?.name ?: ""
                            val team2Name = indBean.awayteamname2?.firstOrNull { it.lang == if (chinese) zhLang else "" }?.name ?: ""
                            stringBuilder.append(team)
                                .append(teamSeparator)
                                .append(team2Name)
                                .append(separator)
                            stringBuilder1.append(indBean.transSingleData(indBean).getSportInfo(false))
                                .append(separator)
                        }
                        // Amount, result and time come from the decoded bean. orderNo is
                        // overwritten with transId, replacing the value read before the try.
                        bean.amount = indBean.stake
                        bean.orderNo = indBean.transId
                        bean.betResult = indBean.ticketStatus
                        bean.dateTime = indBean.transactionTime
                        bean.issueNo = stringBuilder1.deleteCharAt(stringBuilder1.length - 1).toString()
                        bean.orderName =
                            stringBuilder.deleteCharAt(stringBuilder.length - 1)
                                .toString()
                    } else if (source == GameSeriesType._FB体育.id) {
                        // betList is decoded into betList2. Status and result are assigned per
                        // leg, so the last leg wins. A null list leaves both builders empty, which
                        // makes deleteCharAt throw into the catch.
                        val type = object : TypeToken<List<HistoryFbListBean>>() {}.type
                        val bean1 = GsonUtils.fromJson(jsonObject.toString(), HistoryFbBean::class.java)
                        bean1.betList?.let {
                            bean1.betList2 = GsonUtils.fromJson(it, type)
                        }
                        val stringBuilder = StringBuilder()
                        val stringBuilder1 = StringBuilder()
                        bean1.betList2?.forEach {
                            bean.betResult = it.settleResult
                            bean.status = it.settleStatus
                            val fourthType = NPStringFog.decode("")
                            // Maps the leg's sportId to a localized sport name. Ids not listed
                            // fall to the other label.
                            val sportIdStr = when (it.sportId) {
                                "" -> xmlToString(rdc.l161.R.string.足球)
                                secondType -> xmlToString(rdc.l161.R.string.冰球)
                                thirdType -> xmlToString(rdc.l161.R.string.篮球)
                                fourthType -> xmlToString(rdc.l161.R.string.橄榄球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.网球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.美国足球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.棒球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.手球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.地板球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.高尔夫球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.排球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.玩板球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.乒乓球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.斯诺克台球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.五人制足球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.综合格斗)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.拳击)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.飞镖)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.水球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.自行车)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.羽毛球)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.沙滩排球)
                                else -> xmlToString(rdc.l161.R.string.其他)
                            }
                            // Checked in order: the matchType values first, then the in-play flag,
                            // so an in-play champion leg still shows the champion label.
                            val betTypeStr = when {
                                it.matchType == "" -> xmlToString(rdc.l161.R.string.冠军)
                                it.matchType == thirdType -> xmlToString(rdc.l161.R.string.电子竞技)
                                it.matchType == fourthType -> xmlToString(rdc.l161.R.string.虚拟赛事)
                                it.isInplay == NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.滚球2)
                                else -> xmlToString(rdc.l161.R.string.非滚球2)
                            }

                            // Maps oddsFormat to a localized market label. Unknown formats become
                            // the other label.
                            val marketTypeStr = when (it.oddsFormat) {
                                "" -> xmlToString(rdc.l161.R.string.欧洲盘)
                                secondType -> xmlToString(rdc.l161.R.string.香港盘)
                                thirdType -> xmlToString(rdc.l161.R.string.马来盘)
                                fourthType -> xmlToString(rdc.l161.R.string.印尼盘)
                                else -> xmlToString(rdc.l161.R.string.其他)
                            }
                            stringBuilder.append(it.matchName)
                                .append(separator)
                            stringBuilder1.append("$sportIdStr\t")
                                .append("$betTypeStr\t")
                                .append(it.tournamentName)
                                .append(NPStringFog.decode(""))
                                .append(marketTypeStr)
                                .append(separator)

                        }
                        bean.orderNo = bean1.orderId
                        bean.amount = bean1.stakeAmount
                        bean.dateTime = bean1.createTime?.toLong() ?: 0L
                        bean.orderName = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
                        bean.issueNo = stringBuilder1.deleteCharAt(stringBuilder1.length - 1).toString()

                    } else if (source == GameSeriesType._IM体育.id) {
                        // detailItems is decoded into detailItems2. The odds label comes from the
                        // bean-level oddsType, so every leg shows the same one.
                        val type = object : TypeToken<List<HistoryImItemsBean>>() {}.type
                        val bean1 = GsonUtils.fromJson(
                            jsonObject.toString(),
                            HistoryImBean::class.java
                        )
                        bean1.detailItems?.let {
                            bean1.detailItems2 = GsonUtils.fromJson(it, type)
                        }
                        val stringBuilder = StringBuilder()
                        val stringBuilder1 = StringBuilder()
                        bean1.detailItems2?.forEach {
                            val odds = when (bean1.oddsType) {
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.香港盘)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.欧洲盘)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.印尼盘)
                                NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.马来盘)
                                else -> xmlToString(rdc.l161.R.string.其他)
                            }
                            // betType is checked before period. Legs that match none of the values
                            // get an empty label.
                            val betTypeStr = when {
                                it.betType == NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.冠军)
                                it.period == NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.早盘)
                                it.period == NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.今日)
                                it.period == NPStringFog.decode("") -> xmlToString(rdc.l161.R.string.滚球2)
                                else -> ""
                            }
                            stringBuilder.append(it.homeTeamName)
                                .append(teamSeparator)
                                .append(it.awayTeamName)
                                .append(separator)
                            stringBuilder1.append("${it.sportsName}\t")
                                .append("$betTypeStr\t")
                                .append(it.competitionName)
                                .append(odds)
                                .append(separator)

                        }
                        bean.orderNo = bean1.betId
                        bean.status = bean1.isSettled
                        bean.amount = bean1.stakeAmount
                        bean.dateTime = bean1.wagerCreationDateTime?.toLong() ?: 0L
                        bean.orderName = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
                        bean.issueNo = stringBuilder1.deleteCharAt(stringBuilder1.length - 1).toString()
                        // winLoss is compared against a fixed threshold. A result of 1 picks one
                        // label, -1 picks another, and any other result leaves betResult empty.
                        val winLoss = bean1.winLoss
                        var betResult = ""
                        if (winLoss.compareSize(NPStringFog.decode("")) == 1) {
                            betResult = NPStringFog.decode("")
                        } else if (winLoss.compareSize(NPStringFog.decode("")) == -1) {
                            betResult = NPStringFog.decode("")
                        }
                        bean.betResult = betResult
                    } else if (source == GameSeriesType._竞彩足球.id) {
                        // This source keeps flat fields. status is read as an int and turned into
                        // a string, so a missing value shows as "0".
                        bean.status = jsonObject.getIntValue("").toString()
                        bean.amount = jsonObject.getString(NPStringFog.decode(""))
                        bean.amount2 = jsonObject.getString(NPStringFog.decode(""))
                        bean.orderName = jsonObject.getString(NPStringFog.decode(""))
                        bean.dateTime = jsonObject.getLongValue(dateTimeKey)
                        bean.issueNo = jsonObject.getString(NPStringFog.decode(""))
                    } else if (source == GameSeriesType._188体育.id) {
                    } else if (source == GameSeriesType._BBIN体育.id) {
                    }
                }
                // Type 209 carries two amounts, a time and a name, and no status.
                209 -> {
                    bean.orderType = NPStringFog.decode("")
                    bean.amount2 = jsonObject.getString(NPStringFog.decode(""))
                    bean.amount = jsonObject.getString(NPStringFog.decode(""))
                    bean.dateTime = jsonObject.getLongValue(NPStringFog.decode(""))
                    bean.orderName = jsonObject.getString(NPStringFog.decode(""))

                }
                // Type 210 takes topUpChannel from the first of two possible keys that is present.
                // If neither is present, it stays unset.
                210 -> {
                    bean.orderType = NPStringFog.decode("")
                    bean.status = jsonObject.getString("")
                    bean.amount = jsonObject.getString(NPStringFog.decode(""))
                    bean.amount2 = jsonObject.getString(NPStringFog.decode(""))
                    bean.dateTime = jsonObject.getLongValue(dateTimeKey)
                    if (jsonObject.containsKey(NPStringFog.decode(""))) {
                        bean.topUpChannel = jsonObject.getString(NPStringFog.decode(""))
                    } else if (jsonObject.containsKey(NPStringFog.decode(""))) {
                        bean.topUpChannel = jsonObject.getString(NPStringFog.decode(""))
                    }
                }
                // Type 211 reads a single channel key without checking that it exists.
                211 -> {
                    bean.orderType = NPStringFog.decode("")
                    bean.status = jsonObject.getString("")
                    bean.amount = jsonObject.getString(NPStringFog.decode(""))
                    bean.dateTime = jsonObject.getLongValue(dateTimeKey)
                    bean.topUpChannel = jsonObject.getString(NPStringFog.decode(""))
                }
            }
        } catch (e: Exception) {
            val error = NPStringFog.decode("") + e.message
            if (!error.isBlank() && AppUtils.isAppForeground()) {
                val lowerCase = error.lowercase(Locale.ROOT)
                if (lowerCase != NPStringFog.decode("") && !error.contains(NPStringFog.decode(""))
                    && !error.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(17, 0, 0).show(error)
                }
            }
            e.printStackTrace()
        }
        // Always returns a bean, even after an error, so callers can assign orderRecord without a
        // null check.
        return bean

    }

    /**
     * ws接收新消息，在这里处理
     */
    private fun parseMsg(msg: String) {
        // Passed as both arguments to refreshChatToken for code 4001.
        val tokenArg = NPStringFog.decode("")
        val msgTypeKey = NPStringFog.decode("")
        // Hides the loading overlay on any frame, before parsing, so it goes away even when the
        // frame later fails to parse.
        viewBinding.nsvLoading.gone()
        try {
            val mInfo = GsonUtils.fromJson(
                msg,
                ObChatBean::class.java
            )
            // A message saying someone else was muted is dropped entirely and never shown.
            if (mInfo.msgType == ChatMsgType._别人被禁言消息.type) {
                //别人被禁言 不显示新消息
                return
            }
            // Sensitive-word filtering is applied to the content before any branch reads or shows
            // it.
            mInfo.content = AppBaseLiveData.dealSensitiveWordsMsg(mInfo.content)
            //处理扩展字段
            val extras = mInfo.extras
            // extras is a JSON string that adds to the base message. The branches are tried in
            // order and only the first match runs.
            if (extras != null) {
                val extrasJson = JSON.parseObject(extras)
                // A reply frame: the reply info and msgType are copied from the decoded extras,
                // and no other extras branch runs.
                if (extrasJson.containsKey(NPStringFog.decode(""))) {
                    val bean: ObChatBean = GsonUtils.fromJson(
                        extras,
                        ObChatBean::class.java
                    )
                    mInfo.replayInfo = bean.replayInfo
                    mInfo.msgType = bean.msgType
                } else if (mInfo.chatType == 3) {
                    // For chatType 3, a msgType in the extras overrides the frame's own. The
                    // extras are then decoded as a lottery share, a red-packet message, a task
                    // order or, by default, an order record through parseJSON.
                    if (extrasJson.containsKey(msgTypeKey)) {
                        mInfo.msgType = extrasJson.getIntValue(msgTypeKey)
                    }
                    when (mInfo.msgType) {
                        ChatMsgType._彩票订单分享消息.type -> {
                            mInfo.orderBean = GsonUtils.fromJson(
                                GsonUtils.toJson(
                                    GsonUtils.fromJson(
                                        extras,
                                        ObChatBean::class.java
                                    ).orderBean
                                ),
                                LotteryOrderBean::class.java
                            )

                        }
                        ChatMsgType._发红包消息.type, ChatMsgType._抢红包消息.type -> {
                            mInfo.extrasBean = GsonUtils.fromJson(
                                extras,
                                ObChatBean::class.java
                            )
                        }
                        ChatMsgType._订单咨询_任务.type -> {
                            mInfo.order = GsonUtils.fromJson(extras, TaskBean::class.java)
                        }
                        else -> {
                            // Order records pass the source id read as an int, so a missing source
                            // becomes "0" and matches none of the sports branches.
                            val orderRecord = mInfo.msgType
                            mInfo.orderRecord = parseJSON(
                                orderRecord,
                                extrasJson.getIntValue(NPStringFog.decode("")).toString(),
                                extrasJson
                            )
                        }
                    }
                } else if (mInfo.chatType == 1) {
                    // chatType 1 carries an image. extrasBean's msgType is forced to the image
                    // type whatever the extras said.
                    mInfo.extrasBean = GsonUtils.fromJson(
                        extras,
                        ObChatBean::class.java
                    )
                    mInfo.extrasBean?.msgType = ChatMsgType._图片类消息.type
                } else if (mInfo.typeMsg == ChatMsgType._自己被禁言消息.type) {
                    mInfo.extrasBean = GsonUtils.fromJson(
                        extras,
                        ObChatBean::class.java
                    )
                } else if (mInfo.msgType == ChatMsgType._已读.type) {
                    mInfo.extrasBean = GsonUtils.fromJson(
                        extras,
                        ObChatBean::class.java
                    )
                } else {
                    //系统消息 走这
                    mInfo.data = GsonUtils.fromJson(
                        extras,
                        ObChatBean::class.java
                    ).data
                }
            }
            val ignoredPart = NPStringFog.decode("")
            val ignoredLowerCase = NPStringFog.decode("")
            // The dispatch below uses typeMsg, not the msgType assigned above.
            when (mInfo.typeMsg) {
                ChatMsgType._同步删除消息.type -> {
                    // Removes every ObChatBean whose id equals the deleted message's id. If data
                    // is null, that is the items whose id is also null. It returns without adding
                    // anything.
                    val array = msgAdapter.items.filterNot {
                        it is ObChatBean && it.id == mInfo.data?.id
                    }
                    msgAdapter.items = array
                    msgAdapter.notifyDataSetChanged()
                    return
                }
                ChatMsgType._敏感词新增消息.type -> {
                    // New sensitive words: the content is split by line and then by the word
                    // separator. For example, "a<sep>b\nc" gives [a, b, c]. They are added to the
                    // shared list and nothing is shown.
                    val arrayList = arrayListOf<String>()
                    val content = mInfo.content
                    if (content != null) {
                        val hasReturn = content.contains("\n")
                        val wordSeparator = NPStringFog.decode("")
                        if (hasReturn) {
                            content.split("\n").forEach {
                                if (it.contains(wordSeparator)) {
                                    it.split(wordSeparator).forEach { e ->
                                        arrayList.add(e)
                                    }
                                } else {
                                    arrayList.add(it)
                                }
                            }
                        } else if (content.contains(wordSeparator)) {
                            content.split(wordSeparator).forEach {
                                arrayList.add(it)
                            }
                        } else {
                            arrayList.add(content)
                        }
                    }
                    AppBaseLiveData.sensitiveWords.addAll(arrayList)
                    return
                }
                ChatMsgType._自己被禁言消息.type, 2104 -> {
                    //收到禁言 显示禁言提示
                    val extrasBean = mInfo.extrasBean
                    if (extrasBean != null) {
                        // Only a ban that has not yet expired shows a tip. An expired expireTime
                        // falls through silently.
                        if (extrasBean.expireTime - System.currentTimeMillis() > 0) {
                            //禁言时间 分钟
                            val forbiddenTime =
                                (extrasBean.expireTime - System.currentTimeMillis()) / 60000 + 1/*补偿一分钟*/
                            // More than 140000 minutes is shown as a permanent ban rather than as
                            // a number.
                            if (forbiddenTime > 140000) {
                                //超过140000分钟 默认为永久禁言
                                xmlToast(rdc.l161.R.string.permanent_ban)
                            } else {
                                val tip = String.format(
                                    xmlToString(rdc.l161.R.string.您已被系统管理员禁言S分钟请遵守聊天室规则),
                                    forbiddenTime
                                )
                                if (!tip.isBlank() && AppUtils.isAppForeground()) {
                                    val lowerCase = tip.lowercase(Locale.ROOT)
                                    if (lowerCase != ignoredLowerCase && !tip.contains("")
                                        && !tip.contains(ignoredPart)
                                    ) {
                                        ToastUtils.cancel()
                                        ToastUtils.make().setGravity(17, 0, 0).show(tip)
                                    }
                                }
                            }
                        }
                    } else {
                        // Without extras details, the server's own content is shown as the tip,
                        // through the same foreground and text filters.
                        val content = mInfo.content
                        if (!content.isNullOrBlank() && AppUtils.isAppForeground()) {
                            val lowerCase = content.lowercase(Locale.ROOT)
                            if (lowerCase != ignoredLowerCase && !content.contains("")
                                && !content.contains(ignoredPart)
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(17, 0, 0).show(content)
                            }
                        }
                    }
                    // Ban notices are never added to the chat list.
                    return
                }
                in msgShowType -> {
                    // Until the first history response, each shown live message moves firstMsgId,
                    // so the first pull-to-refresh starts from the newest of them.
                    if (isFirstLoadMore) {
                        //第一条msgId 是拉取历史最旧的一条数据
                        firstMsgId = mInfo.id
                    }
                    // Task-order messages are shown as their TaskBean. order!! throws if it is
                    // missing, and the catch below then drops the frame.
                    if (mInfo.typeMsg == ChatMsgType._订单咨询_任务.type) {
                        addNewOrderCP(mInfo.order!!, true)
                    } else {
                        // A message counts as the user's own only when from equals the logged-in
                        // uid. Own messages always scroll to the bottom.
                        addNewChat(mInfo, mInfo.from == UserManager.uid)
                    }
                }
                // A logged-in user refreshes the chat token. A visitor requests a new visitor
                // token, whose observer rebuilds roomId and reconnects.
                4001 -> {
                    if (UserManager.isLogin()) {
                        mViewModel.refreshChatToken(tokenArg, false, tokenArg)
                    } else {
                        mViewModel.getVisitorToken()
                    }

                }
                // Server notices with code 500 are shown as a centered toast, not added to the
                // list.
                500 -> {
                    val content = mInfo.content
                    if (!content.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val lowerCase = content.lowercase(Locale.ROOT)
                        if (lowerCase != ignoredLowerCase && !content.contains("")
                            && !content.contains(ignoredPart)
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(17, 0, 0).show(content)
                        }
                    }
                }
                else -> {
                    // Any other typeMsg is only logged.
                    val log = NPStringFog.decode("") + mInfo.typeMsg
                    if (log.isNotBlank()) {
                        AppConfig.logE(log)
                    }
                }
            }
        } catch (e: Exception) {
            // Parse errors are logged and the frame is dropped. The list is not touched.
            val error = NPStringFog.decode("") + e.message
            if (error.isNotBlank()) {
                AppConfig.logE(error)
            }
            e.printStackTrace()
        }
    }

    private fun registerAdapter() {
        // EmptyErrorBean and TaskBean each have one item type. ObChatBean has several, chosen per
        // item by the linker below.
        msgAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem())
        msgAdapter.register(TaskBean::class.java, TaskItem())
        msgAdapter.register(ObChatBean::class.java)
            .to(
                ChatOrderConsultItem(),
                ChatLeftFAQItem {
                    // Tapping an FAQ entry appends the question as message type 216 and then an
                    // auto-reply of type 217. Both use isFromMine false, so they scroll only when
                    // the list is already at the bottom.
                    val from = visitorBean?.memberId ?: UserManager.uid
                    addNewChat(
                        ObChatBean(
                            it.avatar,
                            0,
                            it.title,
                            memberId = from,
                            memberName = it.nickname,
                            msgType = 216
                        ), false
                    )
                    addNewChat(ObChatBean(msgType = 217, memberAccno = it.memberAccno), false)
                },
                ChatLeftImgItem { chat, _ ->
                    showBigImage(chat)
                },
                ChatLeftNormal2Item(),
                ChatLeftAutoReplyItem(),
                ChatRightNormalItem2({ _, _, msg -> showCopySuc(msg) }),
                ChatRightImgItem({ chat, _ ->
                    showBigImage(chat)
                }),
                ChatSysMsgItem()
            )
            .withKotlinClassLinker { _, chat ->
                val isMine = chat.msgUid == UserManager.uid || chat.msgUid == visitorBean?.memberId
                // The non-empty check stops a null msgUid from counting as mine when visitorBean
                // or its memberId is also null.
                if (isMine && !chat.msgUid.isNullOrEmpty()) {
                    // Own messages: text and 216 go right, images go right, the five order-consult
                    // types use the consult card, and anything else is drawn as a system message.
                    when (chat.typeMsg) {
                        ChatMsgType._普通消息.type, 216 -> ChatRightNormalItem2::class
                        ChatMsgType._图片类消息.type -> ChatRightImgItem::class
                        ChatMsgType._订单咨询_彩票.type,
                        ChatMsgType._订单咨询_足球.type,
                        ChatMsgType._订单咨询_游戏.type,
                        ChatMsgType._订单咨询_充值.type,
                        ChatMsgType._订单咨询_提现.type -> ChatOrderConsultItem::class
                        else -> ChatSysMsgItem::class
                    }
                } else {
                    // Others' messages: 217 and 218 are auto-replies, text and 219 go left, images
                    // and FAQ have their own rows, and anything else is a system message.
                    when (chat.typeMsg) {
                        217, 218 -> ChatLeftAutoReplyItem::class
                        ChatMsgType._普通消息.type, 219 -> ChatLeftNormal2Item::class
                        ChatMsgType._图片类消息.type -> ChatLeftImgItem::class
                        ChatMsgType._常见问题.type -> ChatLeftFAQItem::class
                        else -> ChatSysMsgItem::class
                    }
                }
            }

    }

    /**
     * 滚动到聊天底部
     */
    internal fun scrollChatBottom() {
        // Hides the new-messages hint, then jumps to the last row. The -200dp offset places that
        // row's top above the list's top, so the end of a tall last message stays in view.
        viewBinding.tvMoreChat.gone()
        viewBinding.recyclerView.adapter?.run {
            layoutManager.scrollToPositionWithOffset(itemCount - 1, dp2px(-200))
        }
    }

    /**
     * 发送消息
     * @param chatMsg 文字内容
     * @param lotteryOrderBean 分享的订单 不为空时发送订单分享消息
     */
    internal fun sendMsg(
        chatMsg: String,
        lotteryOrderBean: Any? = null,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        // An order share is sent as one string that joins the bean's JSON with the share msgType,
        // using chatType 3. Plain text goes through the one-argument send.
        if (lotteryOrderBean != null) {
            val shareMsg = NPStringFog.decode("") + GsonUtils.toJson(lotteryOrderBean) +
                    NPStringFog.decode("") + ChatMsgType._彩票订单分享消息.type + ""
            // The callback and chatSendResultLiveData both get the send result. With no socket
            // neither fires, so the send button leaves the input text in place.
            mWebSocket?.let {
                val success = it.sendMessage(NPStringFog.decode(""), 3, shareMsg)
                callback(success, null)
                mViewModel.chatSendResultLiveData.postValue(Pair(success, System.currentTimeMillis()))
            }
        } else {
            mWebSocket?.let {
                val success = it.sendMessage(chatMsg)
                callback(success, null)
                mViewModel.chatSendResultLiveData.postValue(Pair(success, System.currentTimeMillis()))
            }
        }
    }

    /**
     * 查看博彩记录
     */
    private fun sendOrderBusiness(orderTag: String?, dataType: String?, jsonObject: JsonObject) {
        // dataType must be numeric: toInt throws for other text, and nothing here catches it. It
        // is added to the order JSON as an int.
        if (!dataType.isNullOrEmpty()) {
            jsonObject.addProperty(NPStringFog.decode(""), dataType.toInt())
        }
        // A null tag is sent as an empty string.
        mViewModel.sendOrder(roomId, orderTag.orEmpty(), jsonObject)
    }

    /**
     * Previews one image built from the message content as its path. Delete does nothing and the
     * long-press download handler returns false.
     */
    private fun showBigImage(chat: ObChatBean) {
        PictureSelector.create(this).openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                    }

                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                })
                .startActivityPreview(0, false, arrayListOf(LocalMedia().apply {
                    path = chat.content
                    mimeType = NPStringFog.decode("")
                }))
    }

    /**
     * Copies the message text to the clipboard and confirms with a toast.
     */
    private fun showCopySuc(msg: String) {
        ClipboardUtils.copyText(msg)
        xmlToast(rdc.l161.R.string.复制成功)
    }

    internal fun uploadImg(path: String, newWidth: Int, newHeight: Int) {
        // The time is taken before the upload starts, and that start time, not the finish time, is
        // posted with the send result.
        val currentTimeMillis = System.currentTimeMillis()
        mLoadingDialog?.show()
        // Uploads on the IO scheduler and handles the result on the main thread. Keeping the
        // Disposable lets go2ImgSel see that an upload is in flight.
        mDisposable = GetawayRepository.uploadMultiFile(
            listOf(path),
            NPStringFog.decode(""),
            "",
        ).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
            .subscribe({
                mLoadingDialog?.dismiss()
                // Only the success code sends. A success with no items or no non-blank URL closes
                // the dialog and sends nothing, with no toast.
                if (NPStringFog.decode("") == it.code) {
                    val items = it.items
                    if (items != null) {
                        val url = items.firstOrNull { item -> !item.isNullOrBlank() }
                        if (url != null) {
                            // The first non-blank URL is sent as an image message with the picked
                            // width and height, so the receiving side can size the image.
                            mWebSocket?.let { socket ->
                                socket.sendMessage(url, 0, null, newWidth, newHeight)
                                mViewModel.chatSendResultLiveData.postValue(Pair(true, currentTimeMillis))
                            }
                            MyFileUtils2.getFileMD5(path) {
                            }
                        }
                    }
                } else {
                    // A non-success code and a stream error both close the dialog and show the
                    // same retry toast.
                    xmlToast(rdc.l161.R.string.上传图片失败请重试)
                }
            }, {
                mLoadingDialog?.dismiss()
                xmlToast(rdc.l161.R.string.上传图片失败请重试)
            })
    }


    override fun initCenterView() {
        // The title is the welcome string formatted with the member name from AppConfig.
        viewBinding.titleView.text = String.format(xmlToString(rdc.l161.R.string.欢迎进入在线客服), AppConfig.XX_MEMBER)
        viewBinding.toolbarView.click {
            mContext.finish()
        }
        viewBinding.tvMoreChat.click {
            scrollChatBottom()
        }
        viewBinding.orderView.click {
            popupView?.show()
        }
        viewBinding.faqView.click {
            // The FAQ bean is appended as the user's own message, so the view jumps to it.
            FAQ_Date?.let { addNewChat(it, true) }
        }
        viewBinding.taskView.click {
            popupView?.show()
        }
        // Blank input is ignored. The input is cleared only when the send reports success.
        viewBinding.sendView.click {
            val text = viewBinding.inputView.text?.toString().orEmpty()
            if (text.isNotBlank()) {
                sendMsg(text) { success, _ ->
                    if (success) {
                        viewBinding.inputView.setText("")
                    }
                }
            }
        }

        //表情图片
        viewBinding.emojiView.click {
            emojiPopup?.toggle()
        }
        viewBinding.pictureView.click {
            go2ImgSel()
        }
        // Hides the new-messages hint as soon as the last row is fully visible, whether the user
        // scrolled there or a jump did.
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    viewBinding.tvMoreChat.gone()
                }
            }
        })
        // Pulling down asks for the page before firstMsgId in the current room.
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getHistoryChat(topUid = firstMsgId, roomId)
        }

        // Every history response, whatever its state, stops the refresh spinner and the loader.
        // Only SuccessRefresh changes the list.
        mViewModel.chatHistoryLiveData.observe(this) {
        // From now on, live messages no longer move firstMsgId; only history pages do.
        isFirstLoadMore = false
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.nsvLoading.gone()
        when (it) {
            is DataState.SuccessRefresh -> {
                if (!it.data.isNullOrEmpty()) {
                    val arrayList = arrayListOf<Any>()
                    val tempList: MutableList<Any> =
                        msgAdapter.items.toMutableList()

                    // A history message whose extras msgType is 207 to 211 gets its orderRecord
                    // parsed, as live frames do. Only messages whose msgType is in msgShowType are
                    // kept, and those carrying a task order are added as their TaskBean.
                    it.data.forEach { message ->
                        //解析历史消息中的订单记录
                        if (!message.extras.isNullOrEmpty()) {
                            val extrasJson = JSON.parseObject(message.extras)
                            val msgTypeKey = NPStringFog.decode("")
                            if (extrasJson.getIntValue(msgTypeKey) in 207..211) {
                                message.orderRecord = parseJSON(
                                    extrasJson.getIntValue(msgTypeKey),
                                    extrasJson.getIntValue(NPStringFog.decode("")).toString(),
                                    extrasJson
                                )
                            }
                        }
                        if (message.msgType in msgShowType) {
                            if (message.order != null) {
                                arrayList.add(message.order!!)
                            } else {
                                arrayList.add(message)
                            }
                        }
                    }
                    // The older page goes ahead of the items already shown.
                    arrayList.addAll(tempList)
                    msgAdapter.items = arrayList
                    msgAdapter.notifyDataSetChanged()

                }
                if (!firstMsgId.isNullOrEmpty()) {
                    //需要滚动到当前index 记住当前位置再刷新
                    if (!it.data.isNullOrEmpty()) {
                        // How many rows were prepended. For example, 20 rows before and 15 added
                        // gives size 35 and movePosition 15. If the last visible position still
                        // reads 4, the list scrolls to 19, the row that was at 4.
                        val movePosition = msgAdapter.items.size - lastPosition
                        lastPosition = movePosition + layoutManager.findLastVisibleItemPosition()
                        viewBinding.recyclerView.scrollToPosition(lastPosition)
                    }
                } else if (firstMsgId.isNullOrEmpty()) {
                    //移动到底部
                    if (!it.data.isNullOrEmpty()) {
                        // On the first load, with no firstMsgId yet, the view jumps to the newest
                        // message.
                        scrollChatBottom()
                    }
                }
                // Records the new size for the next page's calculation.
                lastPosition = msgAdapter.items.size
                if (!it.data.isNullOrEmpty()) {
                    //记录返回的最后一条 用来判断下次从哪条开始请求
                    firstMsgId = it.data.last().id
                }
            }
        }
        }
        mViewModel.announceData.observe(this){
            // Announcements replace the whole list. History is then requested, so it loads only
            // after the announcements arrive and is prepended ahead of them.
            msgAdapter.items = it
            msgAdapter.notifyItemRangeChanged(0,2)
            mViewModel.getHistoryChat(topUid = firstMsgId, roomId)
        }

        // A visitor token rebuilds roomId from the visitor memberId and then reconnects, so the
        // socket, history and orders all use the visitor's room.
        mViewModel.chatVisitorToken.observe(this) {
            //获取到 游客 token
            visitorBean = it
            visitorImToken = it.imToken
            this.roomId = NPStringFog.decode("") + visitorBean?.memberId
            this.initWebSocket(it.imToken.orEmpty())
        }

        // The cast requires the RecyclerView to already have a LinearLayoutManager; any other
        // manager throws ClassCastException here.
        layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
        viewBinding.recyclerView.adapter = msgAdapter
        // Item types are registered before any data arrives.
        registerAdapter()
    }

    override fun lazyInit() {
        //是否带了 订单相关的信息
        this.jsonOrder = this.arguments?.getString(NPStringFog.decode(""))
        mViewModel.getFaqList().observe(this) { bean ->
            bean.faqList?.takeIf { it.isNotEmpty() }?.run{
                viewBinding.faqView.visible()
                FAQ_Date = bean
            }
        }

        //如果是游客 先拿到 游客 token
        if (UserManager.isLogin()) {
            // A logged-in user is assumed to have myLoginBean. The !! throws if it is null while
            // isLogin is true.
            val user = UserManager.myLoginBean!!
            this.initWebSocket(user.imToken.orEmpty())
        } else {
            // Visitors have no token yet. The socket is opened later, by the chatVisitorToken
            // observer.
            mViewModel.getVisitorToken()
        }
        this.initEmoji()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the socket so frames stop coming in after the view is gone.
        mWebSocket?.releaseSocketConnect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventMsgBean) {
        // Closes the picker popup, then sends the chosen order. msgData is turned into JSON text
        // and parsed again, because sendOrderBusiness needs a Gson JsonObject. asJsonObject throws
        // if msgData is not an object.
        popupView?.dismiss()
        val get =
            JsonParser.parseString(GsonUtils.toJson(msg.msgData)).asJsonObject
        sendOrderBusiness(msg.msgTag, msg.dataType, get)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so order events are received only
        // while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        UserManager.isLogin()
        EventBus.getDefault().unregister(this)
    }

}
