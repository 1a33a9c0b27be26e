/*
 * Runs the chat side of a live room. It opens one chat web socket per room and turns each incoming
 * JSON message into either a display line for the OnNormalMsgReceive callback or a command on the
 * LiveData fields. Mute state lives in two LiveForbiddenData fields, one for the room and one
 * global. A WeakedHandler sends WHAT_SILENCE messages that post mute or unmute commands and
 * reschedule themselves until the later mute ends. Gift messages also pass through a lazily
 * started GiftMsgQueueTask, which hands items back through onQueueDataGet into a pooled LiveData.
 * Outgoing chat goes over HTTP in pushMessage or over the socket in sendMsg, and an expired IM
 * token leads to refreshChatToken, which can reconnect to the last room.
 */
package rdc.live.coremodel.viewmodel;

import rdc.live.common.util.ColorUtil;
import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cv.impl.R;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.constant.ChatLotteryType;
import com.cv.impl.constant.ChatMsgType;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.MoneyShowUtils;
import com.cv.impl.utils.MySpanUtils;
import com.cv.impl.utils.UserManager;
import com.cv.impl.websocket.ChatNewWebSocket;
import com.cv.impl.websocket.RoomType;
import com.cv.impl.widget.span.MyTouchLinkSpan;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import obfuse.NPStringFog;

import org.jetbrains.annotations.NotNull;

import rdc.live.coremodel.datamodel.http.chat.ObChatBean;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.entities.base.BaseUserData;
import rdc.live.coremodel.datamodel.http.entities.live.SilenceData;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.repository.chat.ChatDataRepository;
import rdc.live.coremodel.datamodel.websocket.chat.GeneralMsgData;
import rdc.live.coremodel.datamodel.websocket.chat.GiftData;
import rdc.live.coremodel.datamodel.websocket.chat.LiveForbiddenData;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;
import rdc.live.coremodel.livedata.AppLiveData;
import rdc.live.coremodel.manager.MemberUserLoginManager;
import rdc.live.coremodel.observable.live.ByPoolsLiveData;
import rdc.live.coremodel.observable.live.UserLiveData;
import rdc.live.coremodel.observer.ApiException;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.util.DateUtil;
import rdc.live.coremodel.util.GiftMsgQueueTask;
import rdc.live.coremodel.util.MMkvCoreUtils;
import rdc.live.coremodel.util.NetUtils;
import rdc.live.coremodel.util.WeakedHandler;
import rdc.live.coremodel.viewmodel.member.MemberLivingDataGetter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Implements OnMsgHandle so the WeakedHandler built in the constructor calls back onMsgHandle, and
 * IDataGet so the gift queue delivers items to onQueueDataGet.
 */
public class ChatViewModel extends AndroidViewModel implements WeakedHandler.OnMsgHandle, GiftMsgQueueTask.IDataGet<GiftData> {
    private static final String TAG = "";
    public static final String TIMEZONE_ID = "";

    public static final int 主播非正常下线 = 5;
    /**
     * Message code for the mute timer. It is used both for the first message and for each
     * rescheduled one, so silenceOff can cancel any pending timer with removeMessages on this
     * code.
     */
    public static final int WHAT_SILENCE = 1020;

    public static final int CONNECT_STATE_CONNECTED = 4;


    /**
     * Command codes carried as the second element of userCommendData. onMsgHandle posts the
     * literals 7 and 8, and the kick branch of parseMsg posts 9, which equal these constants.
     */
    public static final int COMMAND_SILENCE = 7;
    public static final int COMMAND_SILENCE_OFF = 8;
    public static final int COMMAND_KICK = 9;

    //封号
    public static final int COMMAND_FORBIDDEN_ANCHOR = 14;


    private final Gson gson = new Gson();
    /**
     * Room passed to the latest startSocketConnect. refreshChatToken reconnects to this room after
     * a new token is stored.
     */
    private int liveRoomId = 0;
    /**
     * Carries raw gift payloads from parseMsg, and also synthetic GiftData with cmdCode 4002 whose
     * giftName holds the message content.
     */
    public MutableLiveData<GiftData> receiveGiftData = new MutableLiveData<>();
    //此数据为<roomId/指令>
    public MutableLiveData<Pair<Integer, Integer>> userCommendData = new MutableLiveData<>();

    //--------下面提供用户列表数据的刷新--------
    public MutableLiveData<Pair<Integer, List<UserAccessData>>> userListData = new MutableLiveData<>();
    /**
     * Set by startSocketConnect and reset whenever the socket is released.
     */
    private String mLastSocketUr = NPStringFog.decode("");
    /**
     * The only socket this view model holds. initWebSocket releases the previous one before
     * creating a new one.
     */
    private ChatNewWebSocket mWebSocket = null;
    private final CompositeDisposable mDisposable = new CompositeDisposable();


    private BaseUserData userData;
    private MemberLivingDataGetter memberLivingDataGetter;
    private Handler handler;
    /**
     * muteForbidden1 holds the room mute and muteForbidden2 the global mute. Either may be null,
     * and getLongerForbidden picks between them.
     */
    private LiveForbiddenData muteForbidden1, muteForbidden2;
    /**
     * Created lazily by initForbiddenDateFormat, so every parse and format of mute dates uses the
     * same pattern and time zone.
     */
    private DateFormat forbiddenFormat;
    /**
     * Subscription of the running room-detail request, kept so lunXunRoomBy10s can cancel it when
     * the room changes.
     */
    private Disposable refreshDisposable = null;
    private String mLastRefreshRoomId = NPStringFog.decode(""), anchorAccno;
    private ByPoolsLiveData<GiftData> giftLiveData;
    private GiftMsgQueueTask giftQueueTask;
    /**
     * 最新收到礼物的添加时间,防止轮询没有新消息的消息,浪费资源
     */
    private long mLastRecevieGiftTime = 0, mLastRequestRoomTime = 0;
    /**
     * True while a room-detail request is in flight. Every terminal callback of that request
     * resets it, so at most one request runs at a time.
     */
    private boolean isRequestRefresh = false;
    private UserLiveData userEnterData;
    private OnNormalMsgReceive normalMsgReceive;

    /**
     * memberLivingDataGetter shares mDisposable with this view model. The handler calls back into
     * this object through onMsgHandle.
     */
    public ChatViewModel(@NonNull @NotNull Application application) {
        super(application);
        memberLivingDataGetter = new MemberLivingDataGetter(mDisposable);
        handler = new WeakedHandler(this);

    }

    public void addResume() {
    }

    @SuppressLint("SimpleDateFormat")
    private DateFormat initForbiddenDateFormat() {//用户被禁言的 基本时间格式化对象
        if (forbiddenFormat == null) {
            forbiddenFormat = new SimpleDateFormat(NPStringFog.decode(""));
            forbiddenFormat.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
        }
        return forbiddenFormat;
    }

    /**
     * Handles one socket text message for roomID. Depending on the message type, it posts to
     * LiveData, shows a toast or triggers a token refresh. Displayable types end in a
     * GeneralMsgData passed to normalMsgReceive. Any exception, including a JSON parse failure, is
     * caught at the end and only logged, so a bad message is dropped.
     */
    private void parseMsg(String msg, int roomID) {

        String userName = NPStringFog.decode("");
        try {
            ObChatBean bean = GsonUtils.fromJson(msg, ObChatBean.class);
            // Messages about another member being muted are dropped before any further work.
            if (bean.getTypeMsg() == ChatMsgType._别人被禁言消息.getType()) {
                return;
            }
            // This local copy of the sender shadows the userData field, which holds the current
            // user.
            UserAccessData userData = new UserAccessData();
            GiftData giftData = null;
            userData.vipLevel = bean.getVipLevel();
            userData.vipLog = bean.getVipLog();
            userData.avatar = bean.getAvatar();
            userData.nickName = bean.getMsgUserName();
            userData.userRank = bean.getRankInRoom();
            userData.userId = bean.getMsgUid();
            userData.memberAccno = bean.getMemberAccno();
            userData.memberType = bean.getMemberType();
            // Starts as the raw type. The anchor-detail and gift branches overwrite it before the
            // GeneralMsgData is built.
            int messageType = bean.getTypeMsg();
            if (!TextUtils.isEmpty(bean.getExtras())) {//如果通过这种方法的来判断这个消息有延长的extra
                // Two substrings are stripped from the extras before they are parsed as a nested
                // ObChatBean. The nested msg and expireTime then replace the outer values, which
                // the mute and gift branches read later.
                bean.setExtras(bean.getExtras().replace(NPStringFog.decode(""), "").replace(NPStringFog.decode(""), ""));
                ObChatBean bean2 = GsonUtils.fromJson(bean.getExtras(), ObChatBean.class);
                bean.setMsg(bean2.getMsg());
                bean.setExpireTime(bean2.getExpireTime());
            }
            // Each displayable branch replaces this text. If it is still empty after the branches,
            // the check before building GeneralMsgData drops the message.
            CharSequence showMsg = userName;
            if (bean.getTypeMsg() == ChatMsgType._用户进入聊天.getType()) {
                MemberInfoData info = MMkvCoreUtils.INSTANCE.getMyInfoData();
                // The current user's own enter line is produced locally by myEnterRoom, so the
                // server echo is skipped here to avoid a duplicate.
                if (null != info && TextUtils.equals(info.memberId, userData.userId)) {//不显示自己进来的消息,自己的进入消息是本地模拟
                    return;
                }
                showMsg = getApplication().getString(R.string.player_enter_room);
                // The enter event goes both to the single-user enter LiveData and into the room's
                // user list.
                initUserEnter().postValue(userData);
                enterRoom(userData, roomID);

            } else if (bean.getTypeMsg() == ChatMsgType._自己被禁言消息.getType() || bean.getTypeMsg() == 2104) {
                // Type 2104 is handled like the own-mute type. The nested data comes from the
                // extras, and a parse failure here ends up in the catch below.
                bean.setData(GsonUtils.fromJson(bean.getExtras(), ObChatBean.class).getData());
                //剩余禁言分钟数,超过140000分钟按永久禁言提示
                if (bean.getData() != null) {
                    if (bean.getData().getExpireTime() - System.currentTimeMillis() > 0) {
                        // Remaining minutes are the whole minutes left plus one. For example,
                        // 90000 ms left gives 90000 / 60000 = 1, plus 1 = 2 minutes. Any value
                        // above 140000 minutes shows the permanent-ban toast instead.
                        long minutes = (bean.getData().getExpireTime() - System.currentTimeMillis()) / 60000L + 1L;
                        if (minutes > 140000L) {
                            ToastUtils.showShort(R.string.permanent_ban);
                        } else {
                            ToastUtils.showShort(String.format(StringUtils.getString(R.string.您已被系统管理员禁言S分钟请遵守聊天室规则), minutes));
                        }
                    }
                } else if (bean.getExpireTime() - System.currentTimeMillis() > 0) {
                    long minutes = (bean.getExpireTime() - System.currentTimeMillis()) / 60000L + 1L;
                    if (minutes > 140000L) {
                        ToastUtils.showShort(R.string.permanent_ban);
                    } else {
                        ToastUtils.showShort(String.format(StringUtils.getString(R.string.您已被系统管理员禁言S分钟请遵守聊天室规则), minutes));
                    }
                }
            } else if (bean.getTypeMsg() == ChatMsgType._踢出聊天室.getType()) {
                // Kick: posts (roomID, 9), which equals COMMAND_KICK, and returns without
                // producing a chat line.
                userCommendData.postValue(new Pair<>(roomID, 9));
                return;
            } else if (bean.getTypeMsg() == ChatMsgType._主播详情.getType()) {
                // Each known lottery subtype gets its own text and its own display type, 121 to
                // 124. An unknown subtype keeps msg as userName and the raw message type.
                msg = userName;
                if (bean.getType() == ChatLotteryType._bet.getType()) {//投注
                    msg = getApplication().getString(R.string.place_bet, bean.getMemberName());
                    messageType = 121;
                } else if (bean.getType() == ChatLotteryType._push_order_follow_up.getType()) {//推单
                    msg = getApplication().getString(R.string.push_order_bet, bean.getMemberName());
                    messageType = 122;
                } else if (bean.getType() == ChatLotteryType._post_order_follow_up.getType()) {//晒单
                    msg = getApplication().getString(R.string.post_order, bean.getMemberName());
                    messageType = 123;
                } else if (bean.getType() == ChatLotteryType._win_a_prize.getType()) {//中奖
                    msg = getApplication().getString(R.string.winning_bet, bean.getMemberName());
                    messageType = 124;
                }
                userData.nickName = bean.getMemberName();
                showMsg = msg;
            } else if (bean.getTypeMsg() == ChatMsgType._用户投注中奖.getType()) {//用户投注信息
                // The content field is itself JSON. Types 1 to 4 each build a styled line, and any
                // other type leaves the builder empty, so the message is dropped.
                ObChatBean obChatBean = GsonUtils.fromJson(bean.getContent(), ObChatBean.class);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                switch (obChatBean.getType()) {
                    case 1:
                        String name = obChatBean.getMemberName() != null ? obChatBean.getMemberName() : userName;
                        sb.append(MySpanUtils.INSTANCE.getSpanSimple(name, ColorUtil.parseColor(NPStringFog.decode("")), false));
                        sb.append(" ");
                        sb.append(StringUtils.getString(R.string.已投注完成));

                        break;
                    case 2://投单
                        sb.append(MySpanUtils.INSTANCE.getRadiusBgSpan(StringUtils.getString(R.string.推单),
                                SizeUtils.dp2px(14),
                                SizeUtils.dp2px(4),
                                Color.WHITE,
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                false));
                        sb.append(" ");
                        name = obChatBean.getMemberName() != null ? obChatBean.getMemberName() : userName;
                        sb.append(MySpanUtils.INSTANCE.getSpanSimple(name, ColorUtil.parseColor(NPStringFog.decode("")), false));
                        sb.append(" ");
                        sb.append(StringUtils.getString(R.string.已跟投完成));
                        // The follow link is added only when an order number exists. Tapping it
                        // posts that order number to the shared follow-order LiveData.
                        if (!TextUtils.isEmpty(obChatBean.getOrderNo())) {
                            sb.append(" ");
                            SpannableString sp = new SpannableString(StringUtils.getString(R.string.我要跟投));
                            sp.setSpan(new MyTouchLinkSpan(ColorUtil.parseColor(NPStringFog.decode("")), ColorUtil.parseColor(NPStringFog.decode("")), 0, 0, true) {
                                @Override
                                public void onSpanClick(@NonNull View view ) {
                                    AppBaseLiveData.liveRoomFollowOrder.postValue(obChatBean.getOrderNo());
                                }
                            }, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.append(sp);
                            break;
                        }
                        break;
                    case 3://晒单
                        sb.append(MySpanUtils.INSTANCE.getRadiusBgSpan(StringUtils.getString(R.string.推单),
                                SizeUtils.dp2px(14),
                                SizeUtils.dp2px(4),
                                Color.WHITE,
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                false));
                        sb.append(" ");
                        name = obChatBean.getMemberName() != null ? obChatBean.getMemberName() : userName;
                        sb.append(MySpanUtils.INSTANCE.getSpanSimple(name, ColorUtil.parseColor(NPStringFog.decode("")), false));
                        sb.append(" ");
                        sb.append(StringUtils.getString(R.string.已晒单跟投完成));
                        break;
                    case 4://中奖
                        sb.append(MySpanUtils.INSTANCE.getRadiusBgSpan(StringUtils.getString(R.string.中奖),
                                SizeUtils.dp2px(14),
                                SizeUtils.dp2px(4),
                                Color.WHITE,
                                ColorUtil.parseColor(NPStringFog.decode("")),
                                false));
                        sb.append(" ");
                        sb.append(StringUtils.getString(R.string.恭喜));
                        sb.append(" ");
                        name = obChatBean.getMemberName() != null ? obChatBean.getMemberName() : userName;
                        sb.append(MySpanUtils.INSTANCE.getSpanSimple(name, ColorUtil.parseColor(NPStringFog.decode("")), false));
                        sb.append(" ");
                        sb.append(StringUtils.getString(R.string.中奖));
                        sb.append(" ");
                        // getShowWin gives the amount and a suffix. Only the amount goes through
                        // the money formatter.
                        Pair<Double, String> showWin = obChatBean.getShowWin();
                        sb.append(MoneyShowUtils.INSTANCE.getShowMoney(showWin.getFirst()));
                        sb.append(" ");
                        sb.append(showWin.getSecond());
                        break;
                    default:
                        break;
                }
                showMsg = sb;
            } else if (bean.getTypeMsg() == ChatMsgType._普通消息.getType()) {
                showMsg = bean.getContent();
            } else if (bean.getTypeMsg() == ChatMsgType._礼物消息.getType()) {
                // The gift is posted before nickName and avatar are filled in from the sender.
                // Only gifts with giftActionStatus 1 that are not isBatterGift go to the effect
                // queue.
                giftData = bean.getMsg();
                receiveGiftData.postValue(giftData);
                giftData.nickName = userData.nickName;
                giftData.memberAvatar = userData.avatar;
                if (giftData.giftActionStatus == 1 && !giftData.isBatterGift()) {
                    // Serialising and re-parsing hands giftShow a separate GiftData, so later
                    // changes to giftData here do not reach the queued item.
                    this.giftShow(GsonUtils.toJson(giftData), NPStringFog.decode(""));
                }
                String giftSuffix = giftData.giftName + NPStringFog.decode("") + giftData.getGiftNumber();

                showMsg = giftSuffix;
                messageType = ChatMsgType._礼物消息.getType();
                // Recording the receive time lets the next lunXunRoomBy10s call request fresh room
                // data.
                mLastRecevieGiftTime = System.currentTimeMillis();
            } else if (messageType == 4001) {
                //这种情况是后台要刷新token
                refreshChatToken(true);
                return;
            } else if (messageType == 4002) {
                // Type 4002 is not shown in chat. Its text is passed on in giftName of a GiftData
                // whose cmdCode marks it.
                GiftData sendGiftData = new GiftData();
                sendGiftData.cmdCode = 4002;
                sendGiftData.giftName = bean.getContent();
                receiveGiftData.postValue(sendGiftData);
                return;
            }
            if (TextUtils.isEmpty(showMsg)) return;
            GeneralMsgData data = new GeneralMsgData(roomID, 0
                    , showMsg, messageType, userData);
            data.giftData = giftData;
            // Only the bet/win type is flagged as a system message.
            data.isSysMsg = bean.getTypeMsg() == ChatMsgType._用户投注中奖.getType();
            if (normalMsgReceive != null) {
                normalMsgReceive.onNormalMsgReceive(data, roomID);
            }
        } catch (Exception e) {
            AppConfig.logE(NPStringFog.decode("") + e.getMessage());
            e.printStackTrace();
        }
    }//end parseMsg

    /**
     * Builds a mute record that runs from the current network time to endDate. When endDateStr is
     * empty, that empty string is kept as the end text; otherwise the text is formatted from
     * endDate. setUserData must have been called, because memberId comes from userData.
     */
    private LiveForbiddenData createMuteDateByEndDate(@NonNull Date endDate, String endDateStr) {
        LiveForbiddenData data = new LiveForbiddenData();
        data.memberId = String.valueOf(userData.getUserId());
        if (TextUtils.isEmpty(endDateStr)) {
            data.expiryDatee = endDateStr;
        } else {
            data.expiryDatee = initForbiddenDateFormat().format(endDate);
        }
        data.expiryEnd = endDate.getTime();
        Date startDate = new Date(DateUtil.getCurrentNetTime());
        data.expiryStart = startDate.getTime();
        data.expiryDates = initForbiddenDateFormat().format(startDate);
        return data;
    }//end createMuteDateByEndDate

    /**
     * Appends an entering user to the room's list. The previous list is reused only when it
     * belongs to the same roomId, and an empty list simply gets the new user. A new Pair and list
     * are posted, so observers get a fresh object.
     */
    private void enterRoom(UserAccessData data, int roomId) {
        List<UserAccessData> accessDataList = new ArrayList<>();
        Pair<Integer, List<UserAccessData>> oldPair = userListData.getValue();
        if (null != oldPair && oldPair.getFirst() == roomId) {
            accessDataList.addAll(oldPair.getSecond());
        }
        if (accessDataList.isEmpty()) {
            accessDataList = new ArrayList<>();
            accessDataList.add(data);
        } else {
            ChatMemUtils.INSTANCE.addNewEnterUser(accessDataList, data);
        }
        userListData.postValue(new Pair<>(roomId, accessDataList));
    }

    /**
     * Parses a mute or kick record and acts only when it targets the current user. A room mute for
     * a different roomCode is ignored. Type 1 stores the mute, turns its date strings into
     * milliseconds and starts the timer when both are set. Type 2 closes the chat and posts
     * COMMAND_KICK.
     */
    private void forbidden(String msg, int roomID) {
        LiveForbiddenData data = gson.fromJson(msg, LiveForbiddenData.class);
        if (null != data) {
            if (TextUtils.equals(data.memberId, userData.getUserIdStr())) {
                if (data.roomForbidType == 1) {//本房被禁言
                    if (!TextUtils.equals(data.roomCode, String.valueOf(roomID))) {
                        return;
                    }
                }

                if (data.forbidType == 1) {//被禁言
                    if (data.roomForbidType == 1) {//本房禁言
                        muteForbidden1 = data;
                    } else {//全局禁言
                        muteForbidden2 = data;
                    }
                    try {
                        // A date that fails to parse is only logged. The timer below starts only
                        // when both start and end are non-zero.
                        if (!TextUtils.isEmpty(data.expiryDates)) {
                            data.expiryStart = initForbiddenDateFormat().parse(data.expiryDates).getTime();
                        }
                        if (!TextUtils.isEmpty(data.expiryDatee)) {
                            data.expiryEnd = initForbiddenDateFormat().parse(data.expiryDatee).getTime();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (data.expiryStart != 0 && data.expiryEnd != 0) {//有禁言的时间设置
                        Message message = Message.obtain();
                        message.what = WHAT_SILENCE;
                        message.arg1 = roomID;
                        handler.sendMessage(message);
                    }
                } else if (data.forbidType == 2) {//被踢
                    // closeChat also detaches the handler, so no mute timer fires after a kick.
                    closeChat(NPStringFog.decode(""), roomID);
                    userCommendData.postValue(new Pair(roomID, COMMAND_KICK));
                }
            }

        }
    }


    /**
     * Releases any previous socket first, so only one is open. The first callback parses each text
     * message for this room. The second, invoked by the socket, posts the current user's own enter
     * line.
     */
    private void initWebSocket(int roomID) {
        releaseSocketConnect(NPStringFog.decode(""), roomID);
        mWebSocket = new ChatNewWebSocket(
                MemberUserLoginManager.getInstance().getLoginBean().getImToken(), RoomType._直播, String.valueOf(roomID)
                , new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                parseMsg(s, roomID);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                myEnterRoom(roomID);
                return null;
            }
        });

    }

    /**
     * ChatMemUtils.addMyEnter returns a changed flag and the entry for the current user. Nothing
     * is emitted when the entry is null. The list is posted only when the flag says it changed.
     */
    private void myEnterRoom(int roomID) {
        List<UserAccessData> accessDataList = new ArrayList<>();
        Pair<Integer, List<UserAccessData>> oldPair = userListData.getValue();
        if (null != oldPair && oldPair.getFirst() == roomID) {
            accessDataList.addAll(oldPair.getSecond());
        }
        Pair<Boolean, UserAccessData> pair = ChatMemUtils.INSTANCE.addMyEnter(accessDataList);
        if (pair.getSecond() != null) {
            String msg = StringUtils.getString(R.string.player_enter_room);
            GeneralMsgData data = new GeneralMsgData(roomID, 0
                    , msg, ChatMsgType._用户进入聊天.getType(), pair.getSecond());
            // The displayed user is rebuilt from local login and profile data rather than taken
            // from the list entry.
            data.user = getMyUserData();
            if (null != normalMsgReceive)
                normalMsgReceive.onNormalMsgReceive(data, roomID);

            if (pair.getFirst()) {//数据BianHua
                userListData.postValue(new Pair<>(roomID, accessDataList));
            }
            initUserEnter().postValue(pair.getSecond());
        }
    }

    /**
     * Each field falls back to a default when the login bean or the stored profile is missing.
     * memberType defaults to 2 when there is no login bean.
     */
    private UserAccessData getMyUserData() {
        UserLoginBaseBean loginBean = UserManager.INSTANCE.getMyLoginBean();
        MemberInfoData user = MMkvCoreUtils.INSTANCE.getMyInfoData();
        UserAccessData data = new UserAccessData();
        data.vipLevel = user == null ? 0 : user.vipLevel;
        String defaultValue = NPStringFog.decode("");
        data.vipLog = user == null ? defaultValue : user.vipLog;
        data.avatar = user == null ? defaultValue : user.avatar;
        data.nickName = loginBean == null ? defaultValue : loginBean.getNickname();
        data.userRank = NPStringFog.decode("");
        data.userId = loginBean == null ? defaultValue : loginBean.getMemberId();
        data.memberAccno = loginBean == null ? defaultValue : loginBean.getMemberAccno();
        data.memberType = loginBean == null ? 2 : loginBean.getMemberType();
        return data;
    }//end getMyUserData

    /**
     * Stops the gift queue and clears the field, so a later singleStart would create and start a
     * new one.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (null != giftQueueTask) {
            giftQueueTask.destroyTask();
            giftQueueTask = null;
        }
    }

    /**
     * Returns this so calls can be chained. Must be set before forbidden, createMuteDateByEndDate
     * and isAnchorUser run, because they read userData directly.
     */
    public ChatViewModel setUserData(BaseUserData userData) {
        this.userData = userData;
        return this;
    }

    /**
     * Releases the socket and then detaches the handler. The field is cleared first, the callback
     * is removed and pending messages are dropped, so no WHAT_SILENCE message reaches onMsgHandle
     * afterwards.
     */
    public void closeChat(String roomType, int roomID) {
        releaseSocketConnect(roomType, roomID);


        if (null != handler) {
            Handler temp = handler;
            handler = null;
            ((WeakedHandler) temp).setOnMsgHandle(null);
            temp.removeCallbacksAndMessages(null);
        }

    }


    /**
     * Merges server mute data into the room or global record. It returns true when a new mute
     * started or an active one was ended, meaning the timer should be restarted. It returns false
     * for null input, an unchanged end time, an end extended in place on an active mute, or a
     * parse failure. For example, an active mute ending at 10:00 that the server moves to 10:30 is
     * updated in place and returns false.
     */
    private boolean resolveSilenceData(SilenceData.Data data) {
        if (null == data) return false;//这个数据其实是空的,代表已经解禁了
        if (data.roomForbidType == 1) {//单房禁言
            LiveForbiddenData forbiddenData = muteForbidden1;
            if (isInSilence(forbiddenData)) {//如果已经在禁言了
                if (TextUtils.equals(forbiddenData.expiryDatee, data.aclEndTime)) {//禁言时间没变.,直接忽略
                    return false;//不重新计时
                }
            }
            try {
                Date end = initForbiddenDateFormat().parse(data.aclEndTime);
                if (null != end) {
                    // The end is already past in network time, so the stored mute, if active, is
                    // ended now.
                    if (DateUtil.getCurrentNetTime() >= end.getTime()) {//已经解禁
                        return silenceOffData(forbiddenData);
                    } else {//没有解禁
                        if (!isInSilence(forbiddenData)) {//现在不在禁言中
                            // No active mute, so a new record is created from now to the given
                            // end.
                            muteForbidden1 = createMuteDateByEndDate(end, data.aclEndTime);
                            return true;
                        } else {//在禁言中
                            forbiddenData.expiryDatee = data.aclEndTime;
                            forbiddenData.expiryEnd = end.getTime();
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {//全局禁言
            LiveForbiddenData myMuteForbidden = muteForbidden2;
            if (isInSilence(myMuteForbidden)) {//如果已经在禁言了
                if (TextUtils.equals(myMuteForbidden.expiryDatee, data.aclEndTime)) {//禁言时间没变.,直接忽略
                    return false;//不重新计时
                }
            }
            try {
                Date end = initForbiddenDateFormat().parse(data.aclEndTime);
                if (null != end) {
                    if (DateUtil.getCurrentNetTime() >= end.getTime()) {//已经解禁
                        return silenceOffData(myMuteForbidden);
                    } else {//没有解禁
                        if (!isInSilence(myMuteForbidden)) {//现在不在禁言中
                            muteForbidden2 = createMuteDateByEndDate(end, data.aclEndTime);
                            return true;
                        } else {//在禁言中
                            myMuteForbidden.expiryDatee = data.aclEndTime;
                            myMuteForbidden.expiryEnd = end.getTime();
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }//end 解析禁言数据

    /**
     * Ends any active mute by moving its end to just before now, so isInSilence turns false. It
     * then cancels the pending timer and sends an immediate WHAT_SILENCE, so onMsgHandle posts the
     * unmute command 8.
     */
    private void silenceOff(int roomID) {
        boolean isChanged = false;
        if (isInSilence(muteForbidden1)) {
            isChanged = true;
            muteForbidden1.expiryEnd = DateUtil.getCurrentNetTime() - 1;//瞬间结束本房禁言
        }
        if (isInSilence(muteForbidden2)) {
            isChanged = true;
            muteForbidden2.expiryEnd = DateUtil.getCurrentNetTime() - 1;//瞬间结束全部
        }
        if (isChanged) {//结束了禁言的时候马上发一条廣播
            handler.removeMessages(WHAT_SILENCE);
            Message message = Message.obtain();
            message.what = WHAT_SILENCE;
            message.arg1 = roomID;
            handler.sendMessage(message);
        }
    }

    /**
     * Returns true only when data was active and has now been ended.
     */
    private boolean silenceOffData(LiveForbiddenData data) {
        if (isInSilence(data)) {
            data.expiryEnd = DateUtil.getCurrentNetTime() - 1;//瞬间结束禁言
            return true;
        }
        return false;
    }

    /**
     * 取结束时间更晚的禁言数据
     */
    public LiveForbiddenData getLongerForbidden() {
        if (muteForbidden1 == null) {
            return muteForbidden2;
        } else if (muteForbidden2 == null) {
            return muteForbidden1;
        }
        return muteForbidden2.expiryEnd > muteForbidden1.expiryEnd ? muteForbidden2 : muteForbidden1;

    }

    @Override
    public void onMsgHandle(@NonNull @NotNull Message message) {
        if (message.what == WHAT_SILENCE) {
            LiveForbiddenData data = getLongerForbidden();
            if (data == null) return;
            if (data.expiryStart == 0 || data.expiryEnd == 0) return;
            long currentTime = DateUtil.getCurrentNetTime();
            if (currentTime >= data.expiryStart && currentTime < data.expiryEnd - 2) {
                userCommendData.postValue(new Pair<>(message.arg1, 7));
                //这里多等2ms再刷新
                Message delayMsg = Message.obtain();
                delayMsg.what = WHAT_SILENCE;
                delayMsg.arg1 = message.arg1;
                handler.sendMessageDelayed(delayMsg, data.expiryEnd - currentTime + 2);
            } else {
                userCommendData.postValue(new Pair<>(message.arg1, 8));
            }
        }
    }


    /**
     * Checks only the room mute, not the global one.
     */
    public boolean isInSilence() {
        return isInSilence(muteForbidden1);
    }

    /**
     * Active means start inclusive and end exclusive, measured against network time. A null record
     * is never active.
     */
    public boolean isInSilence(LiveForbiddenData data) {
        if (null != data) {
            long now = DateUtil.getCurrentNetTime();
            if (now >= data.expiryStart && now < data.expiryEnd) {
                return true;
            }

        }
        return false;
    }


    /**
     * 结束chat通道
     */
    public void releaseSocketConnect(String roomType, int array) {
        if (null != mWebSocket) {
            mWebSocket.releaseSocketConnect(true);
        }
        this.mLastSocketUr = NPStringFog.decode("");
        mWebSocket = null;

    }

    /**
     * Text takes precedence, and extraMsg is sent only when msg is empty. When both are empty,
     * nothing is sent and it returns false. It needs an open socket from startSocketConnect,
     * because mWebSocket is null after a release.
     */
    public boolean sendMsg(@Nullable String msg, @Nullable String extraMsg) {
        if (!TextUtils.isEmpty(msg)) {
            return mWebSocket.sendMessage(msg, 1, null, 0, 0);
        }
        if (!TextUtils.isEmpty(extraMsg)) {
            return mWebSocket.sendMessage(null, 1, extraMsg, 0, 0);
        }
        return false;
    }


    /**
     * Created on first use, and the same instance is returned afterwards.
     */
    public UserLiveData initUserEnter() {
        if (null == userEnterData) {
            userEnterData = new UserLiveData();
        }
        return userEnterData;
    }

    public interface OnNormalMsgReceive {

        void onNormalMsgReceive(GeneralMsgData data, int roomID);
    }

    /**
     * Sends a chat message over HTTP once the connectivity LiveData reports true. A
     * caller-supplied bean is sent as is except for rankInRoom; otherwise a bean is built from the
     * logged-in member, with the content passed through the sensitive-word filter. Without a login
     * member it does nothing. Without an IM token it requests a token refresh and shows the
     * failure toast.
     */
    public void pushMessage(int roomID, String type, String content, long chatChannelId, ObChatBean obChatBean, ObChatBean replayChatBean, int msgType) {
        NetUtils.netConnected(getApplication(), true).observeForever(aBoolean -> {
            if (!aBoolean) return;
            MemberInfoData user = MemberUserLoginManager.getInstance().getUser();
            if (user == null) return;
            ObChatBean obChat = obChatBean;
            if (obChat == null) {
                obChat = new ObChatBean();
                obChat.setMsgType(msgType);
                obChat.setFrom(user.memberId);
                obChat.setNickname(user.nickname);
                obChat.setAvatar(user.avatar);
                obChat.setVipLevel(user.vipLevel);
                obChat.setVipLog(user.vipLog);
                obChat.setMemberType(user.memberType);
                String filterContent = AppBaseLiveData.dealSensitiveWordsMsg(content);
                obChat.setContent(filterContent);
                obChat.setId(null);
                obChat.setTimestamp(chatChannelId);
                obChat.setReplayInfo(replayChatBean);
            }
            // rankInRoom is set to the room id joined with a constant suffix, even on a
            // caller-supplied bean.
            obChat.setRankInRoom(roomID + NPStringFog.decode(""));
            UserLoginBaseBean loginBean = UserManager.INSTANCE.getMyLoginBean();
            String token = loginBean != null ? loginBean.getImToken() : NPStringFog.decode("");
            if (TextUtils.isEmpty(token)) {
                AppBaseLiveData.refreshChatToken.postValue(Boolean.TRUE);
                StringExtKt.toast(StringUtils.getString(R.string.发送失败请稍候重试));
                return;
            }

            // There is no observeOn, so the callbacks run on an IO thread. Posting the refresh
            // flag with postValue is fine from there. One response code triggers a token refresh,
            // and another shows the server's message.
            ChatDataRepository.pushChat(token, RoomType._直播, type, obChat)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new RdcObjObserver<Object>() {
                        @Override
                        public void onError(ApiException ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onGetFailed(BaseData<Object> data) {
                            super.onGetFailed(data);
                        }

                        @Override
                        public void onSucGetted(BaseData<Object> chatApiModelBaseData) {
                            AppConfig.logD(NPStringFog.decode("") + chatApiModelBaseData);
                            String code = chatApiModelBaseData.code;
                            if (NPStringFog.decode("").equals(code)) {
                                //token有问题,再refresh一下
                                AppBaseLiveData.refreshChatToken.postValue(Boolean.TRUE);
                                StringExtKt.toast(StringUtils.getString(R.string.发送失败请稍候重试));
                            } else if (NPStringFog.decode("").equals(chatApiModelBaseData.code)) {

                                StringExtKt.toast(chatApiModelBaseData.getMessage());
                            }

                        }
                    });
        });


    }

    /**
     * 获取该对象所代表的房间
     */
    public int getRoomIdFormData(Object data) {
        if (data instanceof GiftData) {
            return ((GiftData) data).roomId;
        }
        return -1;
    }

    /**
     * The room id is only logged; one receiver serves every room.
     */
    public void setNormalMsgReceive(int roomID, OnNormalMsgReceive normalMsgReceive) {
        AppConfig.logE(NPStringFog.decode("") + roomID);
        this.normalMsgReceive = normalMsgReceive;
    }

    /**
     * Records the room for later reconnects, replaces any existing socket through initWebSocket,
     * then stores the URL and connects.
     */
    public void startSocketConnect(int tryCount, int roomID) {
        liveRoomId = roomID;
        String socketUr = AppConfig.chat2023Wss();
        initWebSocket(roomID);
        this.mLastSocketUr = socketUr;
        mWebSocket.startSocketConnect(socketUr);

    }


    /**
     * Fetches a new IM token once the connectivity LiveData reports true. A success code with
     * non-null data stores the token in the login bean and persists that bean. With autoReconnect,
     * it then reconnects to liveRoomId, which is how message type 4001 restores the socket.
     */
    public void refreshChatToken(boolean autoReconnect) {
        NetUtils.netConnected(getApplication(), true).observeForever(aBoolean -> {
            if (!aBoolean) return;
            ChatDataRepository.refreshChatToken()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new RdcObjObserver<String>() {

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSucGetted(BaseData<String> stringBaseData) {

                            if (Objects.equals(stringBaseData.code, NPStringFog.decode(""))) {
                                String data = stringBaseData.data;
                                if (data != null) {
                                    UserLoginBaseBean loginBean = UserManager.INSTANCE.getMyLoginBean();
                                    if (loginBean != null) {
                                        loginBean.setImToken(data);
                                        UserManager.INSTANCE.setMyLoginBean(NPStringFog.decode(""), loginBean);
                                        //设置好新的token后一般会重连
                                        if (autoReconnect) {
                                            startSocketConnect(0, liveRoomId);
                                        }
                                    }
                                }

                            }
                        }


                    });

        });


    }

    /**
     * Refreshes room detail at most once per new gift and at most one request at a time. For
     * example, a gift at 5000 and a last request at 3000 allow a request, which moves the request
     * time to now; the next call is then skipped until another gift arrives. A change of room
     * cancels the running request and resets both times to 0. No request follows until a new gift
     * raises mLastRecevieGiftTime again.
     */
    public void lunXunRoomBy10s(String roomId) {
        if (!TextUtils.isEmpty(mLastRefreshRoomId)) {
            if (!TextUtils.equals(mLastRefreshRoomId, roomId)) {//跟上次请求的房间不同,取消订阅,立马请求
                if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                    refreshDisposable.dispose();
                }
                //清空上次的记录
                isRequestRefresh = false;
                mLastRequestRoomTime = 0;
                mLastRecevieGiftTime = 0;
                StringExtKt.logE(NPStringFog.decode(""));
            }
        }
        if (!isRequestRefresh && memberLivingDataGetter != null) {
            if (mLastRequestRoomTime < mLastRecevieGiftTime) {//最后一条请求时间比最后一条礼物时间要早,这样代表要进行更新
                StringExtKt.logE(NPStringFog.decode(""));
                isRequestRefresh = true;
                mLastRefreshRoomId = roomId;
                mLastRequestRoomTime = System.currentTimeMillis();
                // onSubscribe stores the disposable so a room change can cancel this request.
                memberLivingDataGetter.getRoomDetail(roomId, 0, new RdcObjObserver<EnterRoomData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        refreshDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onResultError(ApiException api) {
                        super.onResultError(api);
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onError(ApiException api) {
                        super.onError(api);
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onPermissionError(ApiException api) {
                        super.onPermissionError(api);
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onFailEnd() {
                        super.onFailEnd();
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onNext(BaseData<EnterRoomData> enterRoomDataBaseData) {
                        super.onNext(enterRoomDataBaseData);
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onSucGetted(BaseData<EnterRoomData> enterRoomDataBaseData) {
                        // On success it publishes the room id with the gift amount and today's
                        // income as strings. String.valueOf on a double gives, for example, 3.0 as
                        // "3.0".
                        if (enterRoomDataBaseData.success && enterRoomDataBaseData.data != null) {
                            String topUpStr = String.valueOf(enterRoomDataBaseData.data.memberGiftAmount.doubleValue()), bonusStr = String.valueOf(enterRoomDataBaseData.data.todayIncome.doubleValue());
                            AppLiveData.INSTANCE.getRoomHotLiveData().setValue(new Triple<>(roomId, topUpStr, bonusStr));
                        }
                        isRequestRefresh = false;
                    }

                    @Override
                    public void onGetFailed(BaseData<EnterRoomData> enterRoomDataBaseData) {
                        super.onGetFailed(enterRoomDataBaseData);
                        isRequestRefresh = false;
                    }
                }.setObj(null));
            } else {
                StringExtKt.logI(NPStringFog.decode(""));
            }
        } else {
            StringExtKt.logI(NPStringFog.decode(""));
        }

    }

    /**
     * 判断此房间是否为当前房间
     */
    public boolean isCurrentAnchor(Object o) {
        if (o instanceof GiftData) {
            return TextUtils.equals(((GiftData) o).anchorAccno, this.anchorAccno);
        }
        return false;
    }

    public void setAnchorAccno(String anchorAccno) {
        this.anchorAccno = anchorAccno;
    }


    /**
     * 把礼物加入特效展示队列
     */
    public void giftShow(String giftStr, String roomType) {
        GiftData data = gson.fromJson(giftStr, GiftData.class);
        singleStart().add(data.setAreaType(NPStringFog.decode("").equals(roomType) ? 2 : 1));
    }



    /**
     * Created on first use. The gift queue delivers into it through onQueueDataGet.
     */
    public ByPoolsLiveData<GiftData> initGiftData() {
        if (null == giftLiveData) {
            giftLiveData = new ByPoolsLiveData<>();
        }
        return giftLiveData;
    }

    /**
     * Creates and starts the queue only once. onCleared destroys it and clears the field.
     */
    private GiftMsgQueueTask singleStart() {
        if (null == giftQueueTask) {
            giftQueueTask = new GiftMsgQueueTask(this);
            giftQueueTask.start();
        }
        return giftQueueTask;
    }

    @Override
    public void onQueueDataGet(GiftData giftData) {
        initGiftData().postValue(giftData);
    }

    public LiveData<UserAccessData> getUserEnterData() {
        return initUserEnter();
    }

    /**
     * Merges refreshed top users into the room's current list. The old list counts only when it
     * belongs to the same roomId; otherwise the merge starts from an empty list.
     */
    public void refreshTopUsers(List<UserAccessData> refreshData, int roomId) {

        Pair<Integer, List<UserAccessData>> oldPair = userListData.getValue();
        List<UserAccessData> accessDataList = new ArrayList<>();
        if (null != oldPair && oldPair.getFirst() == roomId) {
            accessDataList.addAll(oldPair.getSecond());
        }
        List<UserAccessData> newUserList = ChatMemUtils.INSTANCE.refreshTopUsers(accessDataList, refreshData);

        userListData.postValue(new Pair<>(roomId, newUserList));
    }

    /**
     * True when the current user's accno equals the anchor set through setAnchorAccno. It needs
     * setUserData first.
     */
    public boolean isAnchorUser() {
        return TextUtils.equals(this.anchorAccno, this.userData.getAccno());
    }
}
