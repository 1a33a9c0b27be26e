/*
 * Holds the chat-room state for a sport detail screen as LiveData that the UI observes, filling
 * each field from MainRepository or Ob9bDataRepository calls run in coroutines. The DataState
 * loaders return early while their field holds DataState.Start, and most publish Start with the
 * previous data before replacing it with SuccessRefresh, or with FailRefresh that keeps the old
 * data. A token refresh can chain into loading history. Text and image sends share one private
 * send routine that publishes the returned message and then calls back. The order list runs on its
 * own cancellable job instead of viewModelScope.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.google.gson.JsonObject
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ChatTokenBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rxhttp.awaitResult
import rxhttp.map
import rxhttp.onStart
import obfuse.NPStringFog

class ObSportDetailChatViewModel : CommViewModel() {

    //平台公告
    val announceData = MutableLiveData<List<ObChatBean>>()

    //聊天室
    val chatVisitorToken = MutableLiveData<ChatTokenBean>()
    /**
     * Carries the chat token string; while it holds DataState.Start, refreshChatToken returns at
     * once.
     */
    val chatTokenLiveData = MutableLiveData<DataState<String?>>()
    val chatSendLiveData = MutableLiveData<ObChatBean?>()
    val chatSendResultLiveData = MutableLiveData<Pair<Boolean, Long>>()
    /**
     * As set by reportMsg, the Triple is (success flag, reported message uid, blackList flag).
     */
    val chatReportLiveData = MutableLiveData<DataState<Triple<Boolean, String?, Boolean>>>()
    val shareOrderLiveData = MutableLiveData<DataState<String>>()
    val orderListLiveData = MutableLiveData<DataState<List<ObOrderShareBean>?>>()
    val chatHistoryLiveData =
        MutableLiveData<DataState<List<ObChatBean>?>>()
    val roomMuteTime = MutableLiveData<Long>()
    /**
     * Only the newest order-list request should post: each refreshOrderList call cancels this job
     * before starting another.
     */
    private var mJobRefresh: Job? = null
    /**
     * Starts null, so the first refreshOrderList call always counts as a tab change, because null
     * equals neither true nor false.
     */
    private var isMyOrderTemp: Boolean ?=null
    var mTemp已经被领完的红包IDS = mutableListOf<String>()
    var mTemp我领取的红包IDS = mutableListOf<String>()
    var mPage = 1 //标记第几页

    //获取快捷提问的FAQ
    fun getFaqList(): LiveData<ObChatBean> = MutableLiveData<ObChatBean>().also {
        // Each call returns a new LiveData that loadFaqList fills later, so callers must observe
        // the instance they get back.
        viewModelScope.launch {
            loadFaqList(it)
        }
    }

    //获取游客token
    fun getVisitorToken() {
        viewModelScope.launch {
            // A failure is ignored and chatVisitorToken keeps its previous value.
            MainRepository.getChatVisitorToken().awaitResult {
                chatVisitorToken.value = it
            }.onFailure { }
        }
    }

    //刷新订单列表
    fun refreshOrderList(isMyTab: Boolean, gameId: String, isAutoOpen: Boolean) {
        // True when the tab differs from the last call, which is then recorded. For example, last
        // tab null and isMyTab false gives true, so the shown list is cleared.
        val curTabChange = ((isMyOrderTemp == isMyTab).not()).also {
            isMyOrderTemp = isMyTab
        }
        //标记 Tab切换需要清空
        val oriData =
            if (curTabChange) mutableListOf() else orderListLiveData.value?.data ?: mutableListOf()
        // A refresh already running for the same tab wins, but a tab switch gets past this check
        // and cancels the old job below.
        if (curTabChange.not() && orderListLiveData.value is DataState.Start) return
        mJobRefresh?.cancel()
        // The scope is created on every call and is separate from viewModelScope, so only the
        // cancel in a later call stops this job.
        val scheduler = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        mJobRefresh =
            scheduler.launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                    orderListLiveData.postValue(DataState.FailRefresh(oriData, throwable))
                },
                CoroutineStart.DEFAULT
            ) {
                orderListLiveData.postValue(DataState.Start(oriData)) //refresh
                // Both tabs ask for page 1 with 15 rows. The "my" tab sends an empty roomType and
                // the other tab sends "3". getOrNull turns a failed request into null.
                val result = if (isMyTab) MainRepository.getOrderList(
                    index = 1,
                    size = 15,
                    gameId = gameId,
                    roomType = ""
                ).getOrNull()?.mRows else MainRepository.getOrderList(
                    index = 1,
                    size = 15,
                    gameId = gameId,
                    roomType = "3"
                ).getOrNull()?.mRows
                // Rows are shown only when the user is logged in and isAutoOpen is false;
                // otherwise an empty list is posted. A null result posts oriData again, so a
                // failed same-tab refresh keeps what was shown.
                result?.let {
                    orderListLiveData.postValue(
                        DataState.Success(
                            it.takeIf { _ ->
                                UserManager.isLogin() && isAutoOpen.not()
                            } ?: mutableListOf()))
                } ?: orderListLiveData.postValue(DataState.Success(oriData))
            }
    }

    //刷新聊天室token
    fun refreshChatToken(
        firstId: String = NPStringFog.decode(""),
        getHistory: Boolean,
        mid: String
    ) {
        // The old token is read before the guard and is carried through Start and through both
        // failure states.
        val old = chatTokenLiveData.value?.data
        if (chatTokenLiveData.value is DataState.Start) return
        viewModelScope.launch {
            //这里返回token
            MainRepository.getChatToken().onStart {
                //设置refresh
                chatTokenLiveData.postValue(DataState.Start(old))
            }.awaitResult {
                // Only code 200 with non-null data counts as success; any other code gives
                // FailRefresh with the old token.
                if (it.code == 200 && it.data != null) {
                    val t = it.data.toString()
                    // The new token is written into the stored login bean only when one exists.
                    UserManager.myLoginBean?.let { bean ->
                        bean.imToken = t
                        UserManager.setMyLoginBean(NPStringFog.decode(""), bean)
                    }
                    chatTokenLiveData.value = DataState.SuccessRefresh(t, false)
                    // History is loaded only after a token arrives: firstId becomes topUid and mid
                    // becomes the passcode, and getHistoryChat returns at once if mid is blank.
                    if (getHistory) getHistoryChat(firstId, mid)
                } else {
                    chatTokenLiveData.value = DataState.FailRefresh(
                        old,
                        Throwable(NPStringFog.decode(""))
                    )
                }
            }.onFailure {
                // A transport failure also keeps the old token.
                chatTokenLiveData.value = DataState.FailRefresh(
                    old,
                    it
                )
            }
        }
    }

    //获取平台公告信息
    fun getWelcomeWords() {
        viewModelScope.launch {
            // A failure is ignored and announceData keeps its last list.
            MainRepository.welcomeWords().map { it }.awaitResult {
                announceData.value = it
            }.onFailure { }
        }
    }

    //获取聊天记录
    fun getHistoryChat(topUid: String?, passcode: String) {
        // This returns while a load is in flight, and the next line returns when there is no
        // passcode, so no Start state is published in either case.
        if (chatHistoryLiveData.value is DataState.Start) return
        if (passcode.isBlank()) return
        val oriData = chatHistoryLiveData.value?.data
        viewModelScope.launch {
            chatHistoryLiveData.value = DataState.Start(oriData)
            MainRepository.getHistoryChat(topUid, passcode).awaitResult {
                // The loaded list replaces the earlier one; it is not merged with oriData.
                chatHistoryLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                chatHistoryLiveData.value = DataState.FailRefresh(oriData, it)
            }
        }
    }

    //获取房间禁言状态
    fun getRoomSpeakStatus(nick: String?, passcode: String?, gameId: String?) {
        viewModelScope.launch {
            // There is no failure branch, so a failed call leaves roomMuteTime unchanged.
            MainRepository.getRoomSpeakStatus(nick, passcode, gameId).awaitResult {
                roomMuteTime.value = it
            }
        }
    }

    //发送订单
    fun sendOrder(platForm: String, orderId: String, jsonObject: JsonObject) {
        val oriData = MutableLiveData<List<ObChatBean>>()
        viewModelScope.launch {
            MainRepository.sendOrder(platForm, orderId, jsonObject).awaitResult {
                oriData.value = it
            }
        }
    }

    //发送文字消息
    fun sendMsg(
        roomType: RoomType,
        roomCode: String,
        subRoomCode: Long,
        content: String,
        obChatBean: ObChatBean? = null,
        replyRob: ObChatBean? = null,
        dre: Boolean = true,
        callback: ((Boolean, Throwable?) -> Unit)? = null
    ) {
        // A text message is sent with width and height 0, and reply and callback pass through
        // unchanged.
        send(
            roomType,
            roomCode,
            subRoomCode,
            content,
            0,
            0,
            NPStringFog.decode(""),
            obChatBean = obChatBean,
            replyRob = replyRob,
            dre = dre,
            callback = callback
        )
    }

    //发送图片消息
    fun sendImg(
        roomType: RoomType,
        roomCode: String,
        subRoomCode: Long,
        obChatBean: ObChatBean? = null,
        width: Int = 0,
        height: Int = 0,
        imgPath: String = NPStringFog.decode(""),
        dre: Boolean = true,
        callback: ((Boolean, Throwable?) -> Unit)? = null
    ) {
        // An image message never carries a reply target: replyRob is passed as null.
        send(
            roomType,
            roomCode,
            subRoomCode,
            content = NPStringFog.decode(""),
            width,
            height,
            imgPath,
            obChatBean,
            null,
            dre,
            callback
        )
    }

    /**
     * Shared by sendMsg and sendImg, this routine forwards every argument to
     * MainRepository.sendMsg.
     */
    private fun send(
        roomType: RoomType,
        roomCode: String,
        subRoomCode: Long,
        content: String,
        width: Int = 0,
        height: Int = 0,
        imgPath: String = NPStringFog.decode(""),
        obChatBean: ObChatBean? = null,
        replyRob: ObChatBean? = null,
        dre: Boolean = true,
        callback: ((Boolean, Throwable?) -> Unit)? = null
    ) {
        viewModelScope.launch {
            MainRepository.sendMsg(
                roomType,
                roomCode,
                subRoomCode,
                content,
                width,
                height,
                imgPath,
                obChatBean,
                replyRob,
                dre
            ).awaitResult {
                // The message returned by the server is published before the callback reports
                // success.
                chatSendLiveData.value = it
                callback?.invoke(true, null)
            }.onFailure {
                // On failure only the callback hears of it; chatSendLiveData is left unchanged.
                callback?.invoke(false, it)
            }
        }
    }

    //分享注单
    fun shareOrder(roomType: RoomType, roomCode: String, subRoomCode: Long, data: ObOrderShareBean) {
        //体育
        if (roomType === RoomType._体育) {
            // Sport rooms share data.orderBean, and every other room type shares lotteryOrderBean
            // through shareLotteryOrder. A null bean, or a share still in Start, sends nothing.
            val oriData = data.orderBean
            if (shareOrderLiveData.value is DataState.Start || oriData == null) return
            viewModelScope.launch {
                MainRepository.shareOrder(oriData, roomType, roomCode, subRoomCode).awaitResult {
                    // Only success is published here; a failure leaves shareOrderLiveData as it
                    // was.
                    shareOrderLiveData.value = DataState.SuccessRefresh(it, false)
                }
            }
        } else { //彩票
            val oriData = data.lotteryOrderBean
            if (shareOrderLiveData.value is DataState.Start || oriData == null) return
            viewModelScope.launch {
                MainRepository.shareLotteryOrder(oriData, roomType, roomCode, subRoomCode).awaitResult {
                    shareOrderLiveData.value = DataState.SuccessRefresh(it, false)
                }
            }
        }
    }

    /** Shares the picked order [data] into the room [roomCode] (a room without sub-rooms); nothing when none is picked. */
    fun shareChatOrder(roomType: RoomType, roomCode: String, data: ObOrderShareBean?) {
        shareOrder(roomType, roomCode, 0L, data ?: return)
    }

    /** Shares the member's orders [orderIds] into the chat: the message to send comes in [shareOrderLiveData]. */
    fun sendShareOrder(orderIds: List<String?>) {
        // Only one share at a time: Start is set inside the coroutine, and a second call while it
        // holds Start returns.
        if (shareOrderLiveData.value is DataState.Start) return
        viewModelScope.launch {
            shareOrderLiveData.value = DataState.Start(null)
            // Null ids are dropped before the request, so ["a", null] sends ["a"], while an empty
            // list is still sent.
            Ob9bDataRepository.shareOrders(orderIds.filterNotNull()).awaitResult {
                shareOrderLiveData.value = DataState.SuccessRefresh(it, false)
            }.onFailure {
                shareOrderLiveData.value = DataState.FailRefresh(null, it)
            }
        }
    }

    /** A message is being sent: with [addSending] it is shown at once, as sending. */
    fun onChatSendStart(addSending: Boolean, chatBean: ObChatBean) {
        // postValue lets this be called from any thread; with addSending false nothing is
        // published.
        if (addSending) chatSendLiveData.postValue(chatBean)
    }

    //举报消息
    fun reportMsg(chatBean: ObChatBean, blackList: Boolean) {
        // The old value is captured before the guard and becomes the data of the Start state.
        val old = chatReportLiveData.value?.data
        if (chatReportLiveData.value is DataState.Start) return
        viewModelScope.launch {
            chatReportLiveData.value = DataState.Start(old)
            // After a one-second wait, success is always published with the message uid and the
            // blackList flag; no repository call is made.
            delay(1000)
            chatReportLiveData.value = DataState.SuccessRefresh(
                Triple(true, chatBean.msgUid, blackList),
                false
            )
        }
    }
}
