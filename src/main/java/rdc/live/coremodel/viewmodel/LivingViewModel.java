/*
 * Holds the state of a member's live-room screen and turns server calls into LiveData for the UI.
 * The state it keeps includes the current room detail, the paid-viewing timer, effect and
 * resolution settings, the interaction config and rank caches. Most request methods run inside
 * Transformations.switchMap over the connectivity LiveData and return the shared ABSENT LiveData
 * when offline or not logged in. Room events go out as (roomId, code) pairs, each posted to a
 * plain and a _2 LiveData, while room-wide commands go through postRoomCommand. Timed work
 * (free-time checks, pay hints, contract refreshes, online-list polling) is sent through handler
 * messages that onMsgHandle runs. setUserData must run before anything that uses dataGetter, and
 * 请求直播间详情 must have filled currentRoomDetail before timer, payment and moderation calls can act.
 */
package rdc.live.coremodel.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.scheduler.AndroidSchedulers;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.cv.impl.R;
import com.cv.impl.bean.FullDataLottery;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.UserManager;
import com.cv.impl.websocket.RoomType;
import com.tencent.rtmp.TXLog;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.LiveRoomTimer;
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean;
import rdc.live.coremodel.datamodel.http.entities.base.BaseData;
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData;
import rdc.live.coremodel.datamodel.http.entities.base.BaseUserData;
import rdc.live.coremodel.datamodel.http.entities.common.RoomInfo;
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.datamodel.http.entities.live.LiveRewardData;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.GiftGiveResult;
import rdc.live.coremodel.datamodel.http.entities.member.GiftRank;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.Notice;
import rdc.live.coremodel.datamodel.http.entities.member.Room;
import rdc.live.coremodel.datamodel.http.entities.member.VipConfig;
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean;
import rdc.live.coremodel.datamodel.http.repository.chat.ChatDataRepository;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.livedata.AppLiveData;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.observable.NetworkLiveData;
import rdc.live.coremodel.observer.ApiException;
import rdc.live.coremodel.observer.RdcBalanceObserver;
import rdc.live.coremodel.observer.RdcJsonObserver;
import rdc.live.coremodel.observer.RdcObjObserver;
import rdc.live.coremodel.observer.RdcObserver;
import rdc.live.coremodel.util.GiftSendTimerEndHelper;
import rdc.live.coremodel.util.MMKVUtil;
import rdc.live.coremodel.util.MMkvCoreUtils;
import rdc.live.coremodel.util.NetUtils;
import rdc.live.coremodel.util.WeakedHandler;
import rdc.live.coremodel.viewmodel.member.MemberLivingDataGetter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements OnMsgHandle so the handler's messages arrive in onMsgHandle, and IGiftSendEnd so the
 * gift helper can report the end of a gift run through giftSendEnd.
 */
public class LivingViewModel extends BaseLoadingViewModel implements WeakedHandler.OnMsgHandle, GiftSendTimerEndHelper.IGiftSendEnd {
    //充值余额不足
    public static final int PAY_RESULT_INSUFFICIENT = 2;
    //失败
    public static final int PAY_RESULT_FAIL = 1;
    //成功
    public static final int PAY_RESULT_SUC = 0;
    /**
     * State codes sent as the second element of liveStateLiveData pairs; the negative values are
     * posted when a detail request fails or returns no data.
     */
    public static final int STATE_停止播放 = 1;
    public static final int STATE_直播间详情请求失败 = -1;
    public static final int STATE_直播间详情数据为空 = -2;
    public static final int STATE_踢出直播间 = 3;
    public static final int STATE_进入直播间 = 2;
    /**
     * Command codes sent as the second element of liveCommandLiveData pairs. COMMAND_SPECIAL
     * through COMMAND_已经付费了 run from 2 to 8, so each fits in the four bits kept by COMMAND_MASK.
     */
    public static final int COMMAND_GIFT_INSUFFICIENT = 10;
    public static final int COMMAND_SPECIAL = 2;
    public static final int COMMAND_BEAUTY = COMMAND_SPECIAL + 1;
    public static final int COMMAND_CAMERA = COMMAND_BEAUTY + 1;
    public static final int COMMAND_AUDIO = COMMAND_CAMERA + 1;
    public static final int COMMAND_切换分辨率 = COMMAND_AUDIO + 1;
    public static final int COMMAND_该付费了 = COMMAND_切换分辨率 + 1;
    public static final int COMMAND_已经付费了 = COMMAND_该付费了 + 1;
    /**
     * 直播中的各种 commands。
     */
    public static final int COMMAND_HINT_DIALOG = 100;
    /**
     * Minimum gap in milliseconds between two follow actions on one key, measured with
     * SystemClock.elapsedRealtime in canAttentionAction and focusAnchor.
     */
    public static final int ATTENTION_LIMIT = 3 * 1000;
    private final static Logger log = LoggerFactory.getLogger(LivingViewModel.class);
    public static final int COMMAND_MEMBER_LOTTERY_SHOW = 12;
    public static final int COMMAND_MEMBER_ROOM_REFRESH = 13;
    public static final int COMMAND_CONTRACT_COMPLETE = 21;
    public static final int COMMAND_CONTRACT_TAK_REFRESH = 22;
    public static final int COMMAND_CHAT_CONFIG = 45;
    /**
     * Low four bits of a resolution command carry COMMAND_切换分辨率, and setMemberResolutionStatus
     * puts the status above them: status 2 gives 6 | (2 << 4) = 38, and an observer gets 38 & 0xf
     * = 6 and 38 >> 4 = 2 back.
     */
    public static final int COMMAND_MASK = 0xf;
    /**
     * Room commands posted by setEffectEnable when the effect flag actually changes.
     */
    public static final int COMMAND_SPECIAL_ENABLE = 41;
    public static final int COMMAND_SPECIAL_DISABLE = 42;


    public static final int WHAT_PLAY_URL_ERROR = 41;//url 为空异常
    public static final int WHAT_FREE_CHECK = 11;
    /**
     * 每页热门视频数
     */
    public final static int PAGE_SIZE_HOT = 10;
    /**
     * Used both as the handler what of the five-second online-list poll and as the name of the
     * method that starts the poll.
     */
    public static final int 刷新在线用户列表 = 50;
    public static final int 重新加载直播间 = 31;
    public static final int WHAT_PAY = 21;
    public static final int 主播推流断开 = 33;
    public static final int 拉流检测到主播下线 = 34;
    public static final int 房间详情检测到到主播下线 = 35;
    /**
     * Same value as 重新加载直播间, so a WHAT_CONTRACT_COMPLETE message sent by sendGift is run by the
     * 重新加载直播间 case of onMsgHandle and becomes COMMAND_CONTRACT_COMPLETE for the current room.
     */
    public static final int WHAT_CONTRACT_COMPLETE = 31;
    public static final String TIMEZONE_ID = "";
    public static final String KEY_ANCHOR_EFFECT = "";
    public static final String KEY_MEMBER_RESOLUTION = "";
    public static final int WHAT_CONTRACT_TASK_REFRESH = 32;
    /**
     * Built with this view model as its OnMsgHandle; every delayed job in this class is a message
     * or runnable on it, so removeMessages here is what cancels pending checks and hints.
     */
    private Handler handler;
    /**
     * One shared LiveData holding null, returned by the switchMap requests when offline or not
     * logged in, so observers receive null instead of a result.
     */
    final MutableLiveData ABSENT = new MutableLiveData<>(null);
    /**
     * Collects the subscriptions of requests that add them in onSubscribe; setUserData also hands
     * it to MemberLivingDataGetter.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Room shown now, set from outside. Detail replies and most handler messages for any other
     * room are dropped by comparing against it.
     */
    public int mCurrentRoomId;
    /**
     * Counter bumped each time 请求直播间详情 targets a different room. WHAT_FREE_CHECK messages carry it
     * in arg2 and run only while it is unchanged, so checks planned for an earlier room die
     * quietly.
     */
    private int checkRoomCount;
    public final MutableLiveData<Boolean> 检测是否需要关闭直接间 = new MutableLiveData<>();
    /**
     * Pairs of (roomId, STATE_ code); every state is posted to both this and the _2 copy so two
     * separate observers each receive it.
     */
    public final MutableLiveData<Pair<Integer, Integer>> liveStateLiveData = new MutableLiveData();
    public final MutableLiveData<Pair<Integer, Integer>> liveStateLiveData_2 = new MutableLiveData();
    /**
     * Pairs of (roomId, command code). Besides the COMMAND_ values, payment posts a raw 24 when
     * paying fails and 40 when the balance is too low.
     */
    public final MutableLiveData<Pair<Integer, Integer>> liveCommandLiveData = new MutableLiveData();
    public final MutableLiveData<Pair<Integer, Integer>> liveCommandLiveData_2 = new MutableLiveData();
    /**
     * Pair of (roomId, loading flag), starting at (0, false) and changed only through 变更loading状态.
     */
    public final MutableLiveData<Pair<Integer, Boolean>> liveLoadingLiveData = new MutableLiveData(new Pair<>(0, false));
    /**
     * Room-wide commands without a room id, posted only by postRoomCommand.
     */
    public final MutableLiveData<Integer> liveRoomCommandLiveData = new MutableLiveData();
    public final MutableLiveData<Integer> liveRoomCommandLiveData_2 = new MutableLiveData();
    /**
     * Created lazily on the first call of getLiveListLiveData.
     */
    MutableLiveData<Room> liveListLiveData;
    /**
     * Created lazily by getLiveRoomSkipLiveData; commandRoomSkip posts nothing until that getter
     * has been called.
     */
    MutableLiveData<Integer> liveRoomSkipLiveData;
    /**
     * Results of memberRoomRankList by rank type: types 1, 2 and 3 go to these three fields and
     * any other type goes to liveAudienceOnline4.
     */
    MutableLiveData<Pair<Integer, GiftRank>> liveAudienceOnline = new MutableLiveData();
    MutableLiveData<Pair<Integer, GiftRank>> liveAudienceOnline2 = new MutableLiveData();
    MutableLiveData<Pair<Integer, GiftRank>> liveAudienceOnline3 = new MutableLiveData();
    public final MutableLiveData<Pair<Integer, GiftRank>> liveAudienceOnline4 = new MutableLiveData();
    /**
     * Latest known rank of the logged-in member per room id, written by memberRoomRankList and
     * read by getMyRankInRoom.
     */
    public final HashMap<Integer, Integer> mRankInRoomMap = new HashMap<>();
    private GiftSendTimerEndHelper giftSendEndHelper;
    /**
     * Per-key elapsedRealtime of the last follow action, created on first use by
     * initRoomAttentionTime.
     */
    private ArrayMap<String, Long> roomAttentionTime;
    /**
     * Identity and failure counter of the room whose detail is requested; replaced whenever a
     * different room id is requested and dropped by onRoomSelected on a switch.
     */
    private RoomInfo roomInfo;
    private BaseUserData loginUserInfo;
    /**
     * Lottery last handed to commandShowLottery, kept so the observer of
     * COMMAND_MEMBER_LOTTERY_SHOW can read it.
     */
    private FullDataLottery showedLotteryTemp;
    private boolean isEffectEnable;
    private MemberInfoData memberInfoData;
    /**
     * 保存直播间信息
     */
    public Room.Data shortRoomData;
    /**
     * Detail from the last successful 请求直播间详情; payment, moderation, gift and timer code all read
     * it.
     */
    private EnterRoomData currentRoomDetail;
    /**
     * Paid-viewing timer bound to one room id; nulled when new detail arrives and recreated by
     * onLivingGetted.
     */
    private LiveRoomTimer liveRoomTimer;
    private NumberFormat speedFormat;
    /**
     * Built lazily on first use and then reused for every later call.
     */
    private DateFormat forbiddenFormat, managerCreateFormat;
    /**
     * Created by setUserData; every method that calls checkUserLogin or fetches through it needs
     * setUserData to have run first.
     */
    private LivingDataGetter dataGetter;
    /**
     * Read from the app-wide LiveData when the view model is built; 加载交互配置 fetches and stores it
     * when still null.
     */
    private ChatRoomCofigBean interactConfig = AppLiveData.INSTANCE.getInteractiveConfigLiveData().getValue();
    private boolean isAnchorMicEnable = true;
    /**
     * Minutes and sum sent with payRoom and set through their setters before paying; payRoom's
     * success path also parses payMinuteNum as whole minutes.
     */
    private String payMinuteNum;
    private String paySumamt;
    /**
     * Non-null marker used as the success value of some requests and attached to reload detail
     * requests.
     */
    private final Object sucObj = new Object();
    /**
     * Last loading flag posted per room, so 变更loading状态 can skip repeats.
     */
    public HashMap<Integer, Boolean> mLoadingStatus = new HashMap<>();
    /**
     * True until requestBalance has registered its network observer.
     */
    private boolean isFirst = true;


    /**
     * Wall-clock time of the last type-4 rank request, for the 2000 ms throttle in
     * memberRoomRankList.
     */
    private long mLastOnLineRankTime = 0L;

    public LivingViewModel(@NonNull @NotNull Application application) {
        super(application);
        handler = new WeakedHandler(this);
    }

    /**
     * Runs when the free time of roomId ends and posts COMMAND_该付费了 only if the timer still
     * belongs to that room.
     */
    private void freeCheck(int roomId) {
        if (liveRoomTimer != null && liveRoomTimer.getRoomId() == roomId) {
            liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_该付费了));
            liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_该付费了));
        }
    }

    @SuppressLint("SimpleDateFormat")
    private DateFormat initForbiddenFormat() {
        // Created once and then reused; its pattern and time zone both come from fixed strings.
        if (forbiddenFormat == null) {
            forbiddenFormat = new SimpleDateFormat(NPStringFog.decode(""));
            forbiddenFormat.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
        }
        return forbiddenFormat;
    }

    @SuppressLint("SimpleDateFormat")
    private DateFormat initManagerCreateFormat() {
        if (managerCreateFormat == null) {
            managerCreateFormat = new SimpleDateFormat(NPStringFog.decode(""));
        }
        return managerCreateFormat;
    }

    /**
     * The unsynchronized check skips the lock once the map exists, and the synchronized method
     * re-checks so only one thread ever creates it.
     */
    private ArrayMap<String, Long> initRoomAttentionTime() {
        if (roomAttentionTime == null) {
            initRoomAttentionTimeSync();
        }
        return roomAttentionTime;
    }

    private synchronized ArrayMap<String, Long> initRoomAttentionTimeSync() {
        if (roomAttentionTime == null) {
            roomAttentionTime = new ArrayMap<>();
        }
        return roomAttentionTime;
    }

    /**
     * With isForce false an existing value is kept, so cached user data never replaces member info
     * already fetched from the server.
     */
    private synchronized void setMemberInfoDataInner(MemberInfoData data, boolean isForce) {
        if (isForce || memberInfoData == null) {
            memberInfoData = data;
        }
    }

    /**
     * One helper per view model; later calls move it to roomId with reset instead of creating
     * another.
     */
    private GiftSendTimerEndHelper validGiftSendEndHelper(int roomId) {
        if (giftSendEndHelper == null) {
            giftSendEndHelper = new GiftSendTimerEndHelper(roomId, this);
        } else {
            giftSendEndHelper.reset(roomId);
        }
        return giftSendEndHelper;
    }

    private NumberFormat validSpeedFormat() {
        if (speedFormat == null) {
            speedFormat = NumberFormat.getInstance();
            // At most two fraction digits, so 1.2345 is shown as 1.23 in a locale that uses a dot.
            speedFormat.setMaximumFractionDigits(2);
        }
        return speedFormat;
    }

    /**
     * Does nothing when the flag is unchanged; otherwise stores it in MMKV under the user id and a
     * key built from roomId, then posts the matching effect command. loginUserInfo must be set.
     */
    private LivingViewModel setEffectEnable(int roomId, boolean isEffectEnable) {
        if (this.isEffectEnable != isEffectEnable) {
            this.isEffectEnable = isEffectEnable;

            MMkvCoreUtils.INSTANCE.saveLiveEffectStatus(loginUserInfo.getUserId(), roomId + NPStringFog.decode(""), isEffectEnable);
            postRoomCommand(this.isEffectEnable ? COMMAND_SPECIAL_ENABLE : COMMAND_SPECIAL_DISABLE);
        }
        return this;
    }

    /**
     * Posts COMMAND_该付费了 to both command observers directly, without the timer check that
     * freeCheck makes.
     */
    public void autoPayEnd(int roomId) {
        AppConfig.logE(NPStringFog.decode("") + roomId);
        liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_该付费了));
        liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_该付费了));
    }

    /**
     * A null key returns false and a key with no stamp returns true. Otherwise the answer is true
     * once ATTENTION_LIMIT - 1 ms have passed: with a stamp at 10000, 12998 returns false and
     * 12999 returns true.
     */
    public boolean canAttentionAction(String roomId) {
        AppConfig.logD(NPStringFog.decode("") + roomId);
        if (roomId != null) {
            Object t = initRoomAttentionTime().get(roomId);
            long lastTime = initRoomAttentionTime().getOrDefault(roomId, 0L);
            AppConfig.logE(NPStringFog.decode("") + roomId + NPStringFog.decode("") + lastTime + NPStringFog.decode("") + SystemClock.elapsedRealtime() + NPStringFog.decode("") + t);
            if (lastTime > 0) {
                if (SystemClock.elapsedRealtime() - lastTime >= (ATTENTION_LIMIT - 1)) {
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * With no config loaded nobody may chat. A liveChatVipSpeak of 0 or less lets everyone speak;
     * otherwise vipLevel must reach it, so threshold 3 blocks level 2 and admits level 3, and
     * missing member info blocks.
     */
    public boolean canChat() {
        if (interactConfig != null) {
            if (interactConfig.liveChatVipSpeak > 0) {
                MemberInfoData infoData = getMemberInfoData();

                if (infoData == null) {
                    return false;
                } else {
                    if (infoData.vipLevel >= interactConfig.liveChatVipSpeak) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void commandGiftInsufficient(int roomId) {
        liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_GIFT_INSUFFICIENT));
        liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_GIFT_INSUFFICIENT));
    }

    /**
     * 40 is PAY_RESULT_INSUFFICIENT + 38, the same code payRoom posts when the balance is below
     * the room price.
     */
    public void commandInsufficientBalance(int roomId) {
        liveCommandLiveData.postValue(new Pair<>(roomId, PAY_RESULT_INSUFFICIENT + 38));
        liveCommandLiveData_2.postValue(new Pair<>(roomId, PAY_RESULT_INSUFFICIENT + 38));
    }

    public void commandRoomSkip(int roomId) {
        if (liveRoomSkipLiveData != null) {
            liveRoomSkipLiveData.postValue(roomId);
        }
    }

    /**
     * The lottery is stored before posting so observers can read it through getShowedLotteryTemp
     * when the command arrives.
     */
    public void commandShowLottery(int roomId, FullDataLottery lottery) {
        showedLotteryTemp = lottery;
        liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_MEMBER_LOTTERY_SHOW));
        liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_MEMBER_LOTTERY_SHOW));
    }

    public LiveData<BaseData> focusAnchor(String anchorId, boolean isfocus) {
        return focusAnchor(anchorId, isfocus, false);
    }

    /**
     * Stamps the key before sending so canAttentionAction refuses repeats while the request runs.
     * A failure back-dates the stamp by ATTENTION_LIMIT so a new try is allowed at once; success
     * stamps again so the wait counts from the reply. The LiveData gets the response or null.
     */
    public LiveData<BaseData> focusAnchor(String anchorId, boolean isfocus, boolean refreshCurrent) {
        final MutableLiveData<BaseData> applyData = new MutableLiveData();
        initRoomAttentionTime().put(anchorId, SystemClock.elapsedRealtime());

        MemberDataRepository.focusAnchor(anchorId, isfocus)
                .subscribe(new RdcObjObserver() {
                    @Override
                    public void onFailEnd() {
                        super.onFailEnd();
                        applyData.postValue(null);
                        initRoomAttentionTime().put(anchorId, SystemClock.elapsedRealtime() - ATTENTION_LIMIT);
                    }

                    @Override
                    public void onSucGetted(BaseData data) {
                        applyData.postValue(data);
                        initRoomAttentionTime().put(anchorId, SystemClock.elapsedRealtime());
                    }
                });
        return applyData;
    }

    /**
     * Each connected emission with a logged-in user sends a request while the result is observed.
     * currentRoomDetail must be set because its roomId goes into the request. The LiveData gets
     * the response code, or null on error; permission errors post nothing.
     */
    public LiveData<Object> forbidden(String roomId, int forbiddenType) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                ArrayMap<String, Object> map = new ArrayMap<>();
                map.put(NPStringFog.decode(""), String.valueOf(roomId));
                map.put(NPStringFog.decode(""), forbiddenType);
                map.put(NPStringFog.decode(""), String.valueOf(currentRoomDetail.roomId));
                map.put(NPStringFog.decode(""), RoomType._直播.getType());
                map.put(NPStringFog.decode(""), roomId);
                final MutableLiveData applyData = new MutableLiveData<>();
                UserLoginBaseBean myLoginBean = UserManager.INSTANCE.getMyLoginBean();
                // Falls back to a fixed string without a login bean. An empty token posts true to
                // refreshChatToken, but this request still goes out with the token as it stands.
                String imToken = NPStringFog.decode("");
                if (myLoginBean != null) {
                    imToken = myLoginBean.getImToken();
                }
                if (TextUtils.isEmpty(imToken)) {
                    AppBaseLiveData.refreshChatToken.postValue(true);
                }

                ChatDataRepository.forbidden(imToken, map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RdcObserver<BaseData<Object>>() {

                            @Override
                            public void onError(ApiException e) {
                                applyData.postValue(null);
                            }

                            @Override
                            public void onNext(BaseData<Object> value) {
                                super.onNext(value);
                                applyData.postValue(value.code);
                            }

                            @Override
                            public void onPermissionError(ApiException e) {

                            }

                            @Override
                            public void onResultError(ApiException e) {
                                applyData.postValue(null);
                            }
                        });
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * A null roomNo is replaced by a fixed string before the lambda captures it. Success sets
     * sucObj and failure posts null, and loading state is reported through getLoadingStateData.
     */
    public LiveData<Object> forbiddenAnchorLiving(String roomNo) {
        roomNo = roomNo == null ? NPStringFog.decode("") : roomNo;
        String finalRoomNo = roomNo;
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                final MutableLiveData applyData = new MutableLiveData<>();

                MemberDataRepository.forbidAnchor(finalRoomNo).subscribe(new RdcObjObserver<Object>(getLoadingStateData(), NPStringFog.decode("")) {
                    @Override
                    public String getAuthorErrorAction() {
                        return NPStringFog.decode("");
                    }


                    @Override
                    public void onFailEnd() {
                        applyData.postValue(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSucGetted(BaseData<Object> data) {
                        applyData.setValue(sucObj);
                    }
                });
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Fetches the member profile whenever connected, without the login check the other requests
     * make. A non-null result is also stored with force, replacing any cached member info.
     */
    public LiveData<MemberInfoData> getAppMember() {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state) {
                final MutableLiveData applyData = new MutableLiveData();
                MemberDataRepository.getAppMember()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new RdcObjObserver<MemberInfoData>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable.add(d);
                            }

                            @Override
                            public void onSucGetted(BaseData<MemberInfoData> data) {
                                applyData.postValue(data.data);
                                if (data.data != null) {
                                    setMemberInfoData(data.data);
                                }
                            }
                        });
                return applyData;
            } else {
                return ABSENT;
            }
        });
    }

    /**
     * Returns 0 when no config is loaded, yet canChat refuses chat in that case, so 0 here does
     * not mean chat is open.
     */
    public int getChatLevelLimitNum() {
        if (interactConfig != null) {
            return interactConfig.liveChatVipSpeak;
        } else {
            return 0;
        }
    }

    /**
     * Falls back to 200 when no config has been loaded.
     */
    public int getCommunicateLimitNum() {
        if (interactConfig != null) {
            return interactConfig.liveChatWordLimit;
        }
        return 200;
    }

    /**
     * Emits the item list only when the response code equals a fixed code string; API errors,
     * result errors and other codes leave the LiveData without a value.
     */
    public LiveData<List<GiftItemData>> getGiftList() {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state) {
                final MutableLiveData applyData = new MutableLiveData<>();
                dataGetter.getGiftList(new RdcObserver<BaseListData<GiftItemData>>(getLoadingStateData(), NPStringFog.decode("")) {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onResultError(ApiException e) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppConfig.logE(NPStringFog.decode(""), "", e);
                    }

                    @Override
                    public void onNext(BaseListData<GiftItemData> value) {
                        super.onNext(value);
                        AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + value);
                        if (value != null && NPStringFog.decode("").equals(value.code)) {
                            applyData.setValue(value.items);
                        }
                    }

                    @Override
                    public void onPermissionError(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }


                });
                return applyData;
            }
            return ABSENT;
        });
    }

    public LiveData<Room> getLiveListLiveData() {
        if (liveListLiveData == null) {
            liveListLiveData = new MutableLiveData<>();
        }
        return liveListLiveData;
    }

    public LiveData<Integer> getLiveRoomSkipLiveData() {
        if (liveRoomSkipLiveData == null) {
            liveRoomSkipLiveData = new MutableLiveData<>();
        }
        return liveRoomSkipLiveData;
    }

    /**
     * Sends type, room id, push url and room type. The LiveData gets the token only when the code
     * matches a fixed string and data is present, and null otherwise or on error.
     */
    public LiveData<LiveTokenBean> getLiveToken(String type, String roomId, String push_url, int roomType) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state) {
                final MutableLiveData applyData = new MutableLiveData<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put(NPStringFog.decode(""), type);
                map.put(NPStringFog.decode(""), roomId);
                map.put(NPStringFog.decode(""), push_url);
                map.put(NPStringFog.decode(""), roomType);
                ChatDataRepository.getLiveVideToken(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RdcObserver<BaseData<LiveTokenBean>>(getLoadingStateData(), NPStringFog.decode("")) {

                            @Override
                            public void onError(ApiException e) {
                                applyData.setValue(null);
                            }

                            @Override
                            public void onNext(BaseData<LiveTokenBean> value) {
                                super.onNext(value);
                                if (TextUtils.equals(value.code, NPStringFog.decode("")) && value.data != null) {
                                    AppConfig.logI(NPStringFog.decode(""));
                                    applyData.setValue(value.data);
                                } else {
                                    applyData.setValue(null);
                                    AppConfig.logI(NPStringFog.decode(""));
                                }


                            }

                            @Override
                            public void onResultError(ApiException e) {

                            }


                            @Override
                            public void onPermissionError(ApiException e) {

                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable.add(d);
                            }
                        });
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Looks up reward data for anchorId through dataGetter; errors are only printed, so the
     * LiveData then stays without a value.
     */
    public LiveData<LiveRewardData> getMemberInfo(String anchorId) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                final MutableLiveData applyData = new MutableLiveData<>();
                dataGetter.getMemberInfo(anchorId, new RdcObjObserver<LiveRewardData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSucGetted(BaseData<LiveRewardData> data) {
                        applyData.postValue(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });

                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Prefers member info stored here and falls back to the whole user data held by loginUserInfo.
     */
    public MemberInfoData getMemberInfoData() {
        if (memberInfoData == null) {
            return getMemberInfoDataFromUserData();
        } else {
            return memberInfoData;
        }
    }

    /**
     * Returns the user data object only when it is a MemberInfoData, else null; loginUserInfo must
     * not be null.
     */
    public MemberInfoData getMemberInfoDataFromUserData() {
        Object wholeUserData = loginUserInfo.getWholeUserData();
        if (wholeUserData instanceof MemberInfoData) {
            return (MemberInfoData) wholeUserData;
        }
        AppConfig.logI(NPStringFog.decode(""));
        return null;
    }

    /**
     * Returns the stored resolution status, or 0 when setMemberResolutionStatus has never written
     * one.
     */
    public int getMemberResolutionStatus() {
        return MMKVUtil.defaultMMKV().decodeInt(NPStringFog.decode(""), 0);
    }

    /**
     * Returns 0 when the room has no stored rank or the stored rank is null.
     */
    public int getMyRankInRoom(int roomId) {
        if (mRankInRoomMap.containsKey(roomId)) {
            Integer rank = mRankInRoomMap.get(roomId);
            return rank == null ? 0 : rank;
        } else {
            return 0;
        }
    }

    /**
     * Posts the notice items on success; when offline ABSENT is returned instead.
     */
    public LiveData<List<Notice.Data>> getNotices() {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state) {
                final MutableLiveData applyData = new MutableLiveData();
                MemberDataRepository.getNotice(5).subscribe(new RdcJsonObserver<Notice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSucGetted(Notice data) {
                        applyData.postValue(data.getItems());
                    }
                });
                return applyData;
            } else {
                return ABSENT;
            }
        });
    }

    public ChatRoomCofigBean getRoomCofigBean() {
        return interactConfig;
    }

    public EnterRoomData getRoomData() {
        return currentRoomDetail;
    }

    /**
     * Returns roomInfo only when it belongs to roomId; shouldClearChat reads the null result as a
     * room switch.
     */
    public RoomInfo getRoomInfo(int roomId) {
        if (roomInfo != null && roomInfo.getRoomId() == roomId) {
            return roomInfo;
        } else {
            return null;
        }
    }


    public LiveData<Map<String, Object>> getShowVideoPlayBack() {
        return showVideoPlayBack;
    }

    /**
     * Carries the maps built by postShowVideoPlayBack.
     */
    public MutableLiveData<Map<String, Object>> showVideoPlayBack = new MutableLiveData<>();

    public FullDataLottery getShowedLotteryTemp() {
        return showedLotteryTemp;
    }

    public BaseUserData getUserData() {
        return loginUserInfo;
    }

    /**
     * Returns a fixed string when there is no user data.
     */
    public String getUserType() {
        return loginUserInfo != null ? loginUserInfo.getUserType() : NPStringFog.decode("");
    }

    /**
     * Null items count as failure: onFailEnd is called by hand and shows the failure toast on the
     * top activity, or on the application context when there is none.
     */
    public LiveData<List<VipConfig.Data>> getVipConfig() {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                final MutableLiveData applyData = new MutableLiveData<>();
                MemberDataRepository.getVipConfig().subscribe(new RdcJsonObserver<VipConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSucGetted(VipConfig data) {
                        if (data.getItems() != null) {
                            applyData.postValue(data.getItems());
                        } else {
                            onFailEnd();
                        }
                    }

                    @Override
                    public void onFailEnd() {
                        super.onFailEnd();
                        Context ctx = ActivityUtils.getTopActivity();
                        if (ctx != null) {
                            ToastUtils.showShort(ctx.getString(R.string.vip_tip_failed_get));
                        } else {
                            ToastUtils.showShort(Utils.getApp().getString(R.string.vip_tip_failed_get));
                        }

                    }
                });
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Called by GiftSendTimerEndHelper and passes the end of the gift run on to the server through
     * sendGiftEnd.
     */
    @Override
    public void giftSendEnd(int roomId, int streamId) {
        AppConfig.logE(NPStringFog.decode(""), "");
        sendGiftEnd(roomId, streamId);
    }

    public boolean hasFollowed() {
        return currentRoomDetail != null && currentRoomDetail.isAttention();
    }

    /**
     * True only when the timer belongs to mCurrentRoomId and the given minutes have passed, e.g. 5
     * checks 300000 ms.
     */
    public boolean hasWatchedTime(int minute) {
        return isTimerValid() && liveRoomTimer.nowHasPassed(minute * 60 * 1000);
    }

    /**
     * Loads the cached effect flag for this user and room without posting any command; skipped
     * until setUserData has run.
     */
    @SuppressLint("CheckResult")
    public void initEffectEnableFromCache(int roomId) {
        if (loginUserInfo == null) {
            return;
        }
        isEffectEnable = MMkvCoreUtils.INSTANCE.getLiveEffectStatus(loginUserInfo.getUserId(), roomId + NPStringFog.decode(""));
    }

    public boolean isAnchorMicEnable() {
        return isAnchorMicEnable;
    }

    /**
     * 是否可以播放。
     * 不包含触发充值逻辑
     */
    public int isCanPlayNow(int playing) {
        // Codes: 4 without room detail; 0 may play (room not paid, timer for another room, free
        // time not over, or payer confirmed with balance covering payAmount); 1 free time over and
        // payment not confirmed; 2 confirmed but balance short. freeTime is in seconds, so 60
        // checks 60000 ms.
        if (currentRoomDetail == null) {
            return 4;
        }
        AppConfig.logE(NPStringFog.decode("") + currentRoomDetail.payStatus + NPStringFog.decode("") + playing);
        AppConfig.logE(NPStringFog.decode("") + liveRoomTimer);
        // 9 is the payStatus of a paid room, the same test isPaidLive makes.
        if (currentRoomDetail.payStatus != 9) {
            return 0;
        }

        if (liveRoomTimer != null && liveRoomTimer.getRoomId() == playing) {
            if (liveRoomTimer.nowHasPassed(1000 * Long.parseLong(currentRoomDetail.freeTime))) {
                if (liveRoomTimer.isSureToPay()) {
                    if (BalanceLiveData.getInstance().compare(currentRoomDetail.payAmount) >= 0) {
                        return 0;
                    } else {
                        return 2;
                    }
                } else {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * False when either the id or the room detail is missing.
     */
    public boolean isCurrentAnchor(String anchorId) {
        if (anchorId != null && currentRoomDetail != null) {
            return TextUtils.equals(anchorId, currentRoomDetail.anchorAccno);
        } else {
            return false;
        }
    }

    public boolean isEffectEnable() {
        return isEffectEnable;
    }

    /**
     * loginUserInfo must be set before this is called.
     */
    public boolean isMySelf(String accno) {
        return TextUtils.equals(accno, loginUserInfo.getUserId());
    }

    public boolean isPaidLive() {
        return currentRoomDetail != null && currentRoomDetail.payStatus == 9;
    }

    public boolean isSuperManager() {
        return loginUserInfo != null && loginUserInfo.isSuperManager();
    }

    /**
     * A timer counts only when it belongs to the room shown now, so a leftover timer from another
     * room is ignored everywhere.
     */
    public boolean isTimerValid() {
        return liveRoomTimer != null && liveRoomTimer.getRoomId() == mCurrentRoomId;
    }

    public boolean isUserSurePay() {
        if (isTimerValid()) {
            return liveRoomTimer.isSureToPay();
        } else {
            return false;
        }
    }

    /**
     * Tells both state observers that the user was removed from roomId.
     */
    public void kickRoom(int roomId) {
        liveStateLiveData.postValue(new Pair<>(roomId, STATE_踢出直播间));
        liveStateLiveData_2.postValue(new Pair<>(roomId, STATE_踢出直播间));
    }

    /**
     * Works like forbidden: needs currentRoomDetail, posts the response code on success and null
     * on error, and nothing on permission errors.
     */
    public LiveData<Object> kickout(String roomId, int kickoutType) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                ArrayMap<String, Object> map = new ArrayMap<>();
                map.put(NPStringFog.decode(""), String.valueOf(roomId));
                map.put(NPStringFog.decode(""), kickoutType);
                map.put(NPStringFog.decode(""), String.valueOf(currentRoomDetail.roomId));
                map.put(NPStringFog.decode(""), RoomType._直播.getType());
                map.put(NPStringFog.decode(""), roomId);
                final MutableLiveData applyData = new MutableLiveData<>();
                ChatDataRepository.kickout(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RdcObserver<BaseData<Object>>() {
                            @Override
                            public void onError(ApiException e) {
                                applyData.postValue(null);
                            }

                            @Override
                            public void onResultError(ApiException e) {
                                applyData.postValue(null);
                            }


                            @Override
                            public void onPermissionError(ApiException e) {

                            }

                            @Override
                            public void onNext(BaseData<Object> value) {
                                super.onNext(value);
                                applyData.postValue(value.code);
                            }
                        });
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Type 4 is throttled: a repeat within 2000 ms of the last one sends nothing and returns
     * liveAudienceOnline. Otherwise the LiveData for the type is returned at once and the (roomId,
     * rank) result arrives on it later.
     */
    public LiveData<Pair<Integer, GiftRank>> memberRoomRankList(int rankType, int roomId) {
        if (rankType == 4) {
            if (System.currentTimeMillis() - mLastOnLineRankTime < 2000) {
                AppConfig.logE(NPStringFog.decode(""));
                return liveAudienceOnline;
            } else {
                mLastOnLineRankTime = System.currentTimeMillis();
            }
        }
        MemberDataRepository.roomRankList(rankType, roomId).subscribe(new RdcJsonObserver<GiftRank>(rankType) {


            @Override
            public void onSucGetted(GiftRank data) {
                if (data.getData() != null) {
                    GiftRank.Data rankData = data.getData();
                    // The member's own top-level rank is stored first, and a match for the member
                    // in the list then overrides it.
                    if (rankData != null && TextUtils.equals(rankData.getMemberId(), UserManager.INSTANCE.getUid())) {
                        mRankInRoomMap.put(roomId, rankData.getRank());
                    }
                    if (rankData != null && rankData.getRankList() != null) {
                        for (GiftRank.Data.Rank rank : rankData.getRankList()) {
                            if (TextUtils.equals(rank.getMemberId(), UserManager.INSTANCE.getUid())) {
                                mRankInRoomMap.put(roomId, StringExtKt.toIntMy(rank.getRank()));
                            }
                        }
                    }
                    // When the top-level rank is 0 and the list is not empty, the last entry's
                    // gift reward amount is stored as the distance amount.
                    if (rankData.getRank() == 0) {
                        if (rankData.getRankList() != null && !rankData.getRankList().isEmpty()) {
                            GiftRank.Data.Rank lastRank = rankData.getRankList().get(rankData.getRankList().size() - 1);
                            if (lastRank != null) {
                                data.getData().setDistanceAmount(lastRank.getGiftRewardAmount());
                            }
                        }

                    }

                }
                if (rankType == 1) {
                    liveAudienceOnline.postValue(new Pair<>(roomId, data));
                } else if (rankType == 2) {
                    liveAudienceOnline2.postValue(new Pair<>(roomId, data));
                } else if (rankType == 3) {
                    liveAudienceOnline3.postValue(new Pair<>(roomId, data));
                } else {
                    liveAudienceOnline4.postValue(new Pair<>(roomId, data));
                }
            }
        });
        if (rankType == 1) {
            return liveAudienceOnline;
        } else if (rankType == 2) {
            return liveAudienceOnline2;
        } else if (rankType == 3) {
            return liveAudienceOnline3;
        } else {
            return liveAudienceOnline4;
        }
    }

    /**
     * Needs both shortRoomData and currentRoomDetail. Only when the timer is missing or for
     * another room does it make a fresh timer, clear the failure count and, for a paid room and a
     * viewer who is not a super manager, plan one WHAT_FREE_CHECK carrying roomId and
     * checkRoomCount.
     */
    public void onLivingGetted() {
        if (shortRoomData != null && currentRoomDetail != null) {
            if (liveRoomTimer == null || liveRoomTimer.getRoomId() != shortRoomData.getRoomId()) {
                liveRoomTimer = new LiveRoomTimer(shortRoomData.getRoomId());
                if (roomInfo != null) {
                    roomInfo.清空房间获取失败次数();
                }
                AppConfig.logE(NPStringFog.decode("") + currentRoomDetail.payStatus + NPStringFog.decode("") + currentRoomDetail.payTime);
                AppConfig.logE(NPStringFog.decode("") + currentRoomDetail.payTimestamp);
                if (currentRoomDetail.payStatus == 9 && !isSuperManager()) {
                    // Never paid: the check fires after freeTime seconds, e.g. 30 waits 30000 ms.
                    // Removing pending checks first keeps at most one in flight.
                    if (currentRoomDetail.payTime == null || currentRoomDetail.payTime.isEmpty()) {
                        handler.removeMessages(WHAT_FREE_CHECK);
                        Message message = Message.obtain(handler, WHAT_FREE_CHECK, currentRoomDetail.roomId, checkRoomCount);
                        handler.sendMessageDelayed(message, Long.parseLong(currentRoomDetail.freeTime) * 1000);
                    } else {
                        // Paid before: payTimestamp plus payTime gives the end in seconds. Past
                        // the end the check fires after one second; otherwise after the seconds
                        // left, so timestamp 1000, payTime 600 and now 1500 waits 100 s.
                        long payTime = Long.parseLong(currentRoomDetail.payTime);
                        Long payTimestamp = currentRoomDetail.payTimestamp;
                        if (payTimestamp == null) {
                            payTimestamp = 0L;
                        }
                        AppConfig.logD(NPStringFog.decode("") + payTime + NPStringFog.decode("") + payTimestamp);
                        long end = payTimestamp + payTime;
                        long current = System.currentTimeMillis() / 1000;
                        long diff = current - end;

                        AppConfig.logE(NPStringFog.decode("") + diff);
                        handler.removeMessages(WHAT_FREE_CHECK);
                        if (diff > 0) {
                            Message message = Message.obtain(handler, WHAT_FREE_CHECK, currentRoomDetail.roomId, checkRoomCount);
                            handler.sendMessageDelayed(message, 1000);

                        } else {
                            diff = end - current;
                            AppConfig.logE(NPStringFog.decode("") + diff);
                            Message message = Message.obtain(handler, WHAT_FREE_CHECK, currentRoomDetail.roomId, checkRoomCount);
                            handler.sendMessageDelayed(message, diff * 1000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs each handler message; every case except the online-list poll first checks the message
     * against the current room or checkRoomCount.
     */
    @Override
    public void onMsgHandle(@NonNull @NotNull Message msg) {
        switch (msg.what) {
            case 重新加载直播间:
                if (msg.arg1 == mCurrentRoomId) {
                    postRoomCommand(COMMAND_CONTRACT_COMPLETE);
                }
                break;
            case WHAT_CONTRACT_TASK_REFRESH:
                if (msg.arg1 == mCurrentRoomId) {
                    postRoomCommand(COMMAND_CONTRACT_TAK_REFRESH);
                }
                break;
            case WHAT_PAY:
                int roomId = msg.arg1;
                if (roomId == mCurrentRoomId) {
                    payRoom(roomId);
                }
                break;
            case WHAT_FREE_CHECK:
                // arg2 is checkRoomCount at the time of planning; a room switch since then makes
                // the message stale.
                if (msg.arg2 == checkRoomCount) {
                    freeCheck(msg.arg1);
                }
                break;
            // Requests type-4 rank for arg1 and plans the next run after 5000 ms, clearing pending
            // polls first so only one is queued, until 停止刷新在线用户列表 removes it.
            case 刷新在线用户列表:
                memberRoomRankList(4, msg.arg1);
                this.handler.removeMessages(刷新在线用户列表);
                Message message = Message.obtain();
                message.what = 刷新在线用户列表;
                message.arg1 = msg.arg1;
                this.handler.sendMessageDelayed(message, 5000);

                break;
            case COMMAND_HINT_DIALOG:
                if (msg.arg1 == mCurrentRoomId) {
                    postRoomCommand(COMMAND_HINT_DIALOG);
                }
                break;
        }
    }

    /**
     * Clears the state and command LiveData so an observer attaching later does not receive the
     * last value again, then stops pending pay work. setValue needs the main thread.
     */
    public void onPause() {
        liveStateLiveData.setValue(null);
        liveStateLiveData_2.setValue(null);
        liveCommandLiveData.setValue(null);
        liveCommandLiveData_2.setValue(null);
        liveRoomCommandLiveData.setValue(null);
        liveRoomCommandLiveData_2.setValue(null);
        stopPay();
    }

    /**
     * Drops roomInfo on a switch, which makes shouldClearChat true and lets the next detail
     * request start a new RoomInfo and bump checkRoomCount.
     */
    public void onRoomSelected(int roomId) {
        if (roomInfo != null && roomInfo.getRoomId() != roomId) {
            roomInfo = null;
        }
    }

    /**
     * Deducts amount from the shared balance only when onlySuc is true; a null amount does
     * nothing.
     */
    public void paid(BigDecimal amount, boolean onlySuc) {
        if (amount == null) {
            return;
        }
        if (onlySuc) {
            BalanceLiveData.getInstance().paid(amount);
        }
    }

    /**
     * Needs currentRoomDetail. A balance below payAmount posts 40 and sends nothing. Otherwise the
     * amount is deducted at once and sent with onlineRoomId, payMinuteNum and paySumamt; a failed
     * reply rolls it back through obj, which setObj fills with payAmount, and a transport error
     * posts 24.
     */
    public void payRoom(int roomId) {
        if (currentRoomDetail == null) {
            return;
        }
        if (BalanceLiveData.getInstance().compare(currentRoomDetail.payAmount) < 0) {
            liveCommandLiveData.postValue(new Pair<>(roomId, 40));
            liveCommandLiveData_2.postValue(new Pair<>(roomId, 40));
            return;
        }
        BigDecimal payAmount = currentRoomDetail.payAmount;
        if (payAmount != null) {
            BalanceLiveData.getInstance().paid(payAmount);
        }
        // onlineRoomId must be a decimal string, since parseLong throws NumberFormatException on
        // anything else.
        MemberDataRepository.payRoom(roomId, Long.parseLong(currentRoomDetail.onlineRoomId), payMinuteNum, paySumamt)
                .subscribe(new RdcObjObserver<String>(roomId) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        liveCommandLiveData.postValue(new Pair<>(roomId, 24));
                        liveCommandLiveData_2.postValue(new Pair<>(roomId, 24));

                    }


                    @Override
                    public void onGetFailed(BaseData<String> data) {
                        super.onGetFailed(data);
                        if (obj instanceof BigDecimal) {
                            BalanceLiveData.getInstance().rollback((BigDecimal) obj);
                        }
                        if (TextUtils.equals(data.code, NPStringFog.decode(""))) {
                            liveCommandLiveData.postValue(new Pair<>(roomId, 40));
                            liveCommandLiveData_2.postValue(new Pair<>(roomId, 40));
                        } else {
                            liveCommandLiveData.postValue(new Pair<>(roomId, 24));
                            liveCommandLiveData_2.postValue(new Pair<>(roomId, 24));
                        }
                    }

                    @Override
                    public void onSucGetted(BaseData<String> data) {
                        // The payment counts as accepted only when data equals a fixed string, and
                        // a reply for a room that is no longer current is ignored.
                        if (NPStringFog.decode("").equals(data.data)) {
                            if (currentRoomDetail == null || currentRoomDetail.roomId != arg1) {
                                return;
                            }
                            if (isPaidLive() && isTimerValid()
                                    && liveRoomTimer.isSureToPay()) {
                                handler.removeMessages(COMMAND_HINT_DIALOG);
                                // Plans the hint dialog 10 seconds before the paid period ends:
                                // payMinuteNum 5 gives 300 s, and the delay comes from
                                // getNextPayDelay(290000). Removing pending hints first keeps only
                                // one.
                                long time = Long.parseLong(payMinuteNum != null ? payMinuteNum : NPStringFog.decode(""));
                                time *= 60;
                                AppConfig.logE(NPStringFog.decode("") + liveRoomTimer.getNextPayDelay(time * 1000));
                                handler.sendMessageDelayed(Message.obtain(handler, COMMAND_HINT_DIALOG, arg1, 0), liveRoomTimer.getNextPayDelay((time - 10) * 1000));
                                liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_已经付费了));
                                liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_已经付费了));
                            }
                        } else {
                            // Any other reply undoes the deduction and, while payment is still
                            // wanted for the current room, posts 24 unless data equals a second
                            // fixed string.
                            if (obj instanceof BigDecimal) {
                                BalanceLiveData.getInstance().rollback((BigDecimal) obj);
                            }
                            if (isPaidLive()
                                    && isTimerValid() && liveRoomTimer.isSureToPay()) {
                                if (!NPStringFog.decode("").equals(data.data)) {
                                    liveCommandLiveData.postValue(new Pair<>(roomId, 24));
                                    liveCommandLiveData_2.postValue(new Pair<>(roomId, 24));
                                }

                            }
                        }
                    }

                }.setObj(payAmount));
    }


    /**
     * Marks the timer as confirmed and pays at once; nothing happens unless the timer belongs to
     * shortRoomData's room.
     */
    public void payToContinue(int roomId) {
        AppConfig.logD(NPStringFog.decode("") + shortRoomData + NPStringFog.decode("") + currentRoomDetail + NPStringFog.decode("") + liveRoomTimer);
        if (shortRoomData != null && currentRoomDetail != null) {
            if (liveRoomTimer != null && liveRoomTimer.getRoomId() == shortRoomData.getRoomId()) {
                liveRoomTimer.setSureToPay(true);
                payRoom(roomId);
            }
        }
    }

    public void postDelay(Runnable runnable, int delay) {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Logs known commands, then posts each to both room command LiveData. postValue keeps only the
     * latest value until the main thread runs, so two commands posted in quick succession can
     * reach observers as one.
     */
    public void postRoomCommand(int command) {
        switch (command) {
            case COMMAND_CONTRACT_COMPLETE:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case COMMAND_CONTRACT_TAK_REFRESH:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case 重新加载直播间:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case 拉流检测到主播下线:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case 房间详情检测到到主播下线:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case COMMAND_HINT_DIALOG:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case COMMAND_CHAT_CONFIG:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case COMMAND_SPECIAL_ENABLE:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            case COMMAND_SPECIAL_DISABLE:
                AppConfig.logE(NPStringFog.decode(""));
                break;
            default:
                AppConfig.logE(NPStringFog.decode("") + command);
                break;
        }
        liveRoomCommandLiveData.postValue(command);
        liveRoomCommandLiveData_2.postValue(command);
    }

    /**
     * Posts a map of the video id and a true flag for the observer of getShowVideoPlayBack.
     */
    public void postShowVideoPlayBack(String videoId) {
        Map<String, Object> paras = new HashMap<>();
        paras.put(NPStringFog.decode(""), videoId);
        paras.put(NPStringFog.decode(""), true);
        showVideoPlayBack.postValue(paras);
    }


    public void refreshMemberUserCache() {
        getMemberInfoDataFromUserData();
    }

    /**
     * Stops pay work before asking observers to reload, so no pay hint or charge planned for the
     * old load fires.
     */
    public void reload(String from) {
        AppConfig.logE(NPStringFog.decode("") + from);
        stopPay();
        postRoomCommand(重新加载直播间);
    }


    /**
     * The first call, or any call while the network value is null, registers an observer that
     * fetches the balance on every network change and returns without fetching itself. Later calls
     * fetch only when the network value is above 0.
     */
    public void requestBalance(LifecycleOwner lifecycleOwner, boolean forceRequest) {
        AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + isFirst);
        if (isFirst || NetworkLiveData.getInstance().getValue() == null) {
            NetworkLiveData.getInstance().observe(lifecycleOwner, t -> {
                AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + t);
                requestBalanceInner(lifecycleOwner, false);
            });
            isFirst = false;
            return;
        } else if (NetworkLiveData.getInstance().getValue() <= 0) {
            return;
        }
        requestBalanceInner(lifecycleOwner, forceRequest);
    }

    /**
     * The reply is handled by RdcBalanceObserver on the main thread.
     */
    public void requestBalanceInner(LifecycleOwner lifecycleOwner, boolean forceRequest) {
        MemberDataRepository.getAccountBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RdcBalanceObserver());
    }

    /**
     * Deducts the gift's gold before the request so the balance changes at once; failure rolls it
     * back using the gift attached with setObj. obj2 holds currentRoomDetail as it was when the
     * gift was sent.
     */
    public LiveData<GiftGiveResult> sendGift(GiftItemData data, int roomId) {
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state) {
                ArrayMap<String, Object> map = new ArrayMap<>();
                map.put(NPStringFog.decode(""), roomId);
                map.put(NPStringFog.decode(""), data.giftId);
                if (currentRoomDetail != null) {
                    map.put(NPStringFog.decode(""), currentRoomDetail.anchorAccno);
                }

                final MutableLiveData applyData = new MutableLiveData();
                if (data.gold != null) {
                    BalanceLiveData.getInstance().paid(data.gold);
                }
                MemberDataRepository.sendGift(map)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new RdcObjObserver<GiftGiveResult>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);

                                // Gifts whose giftType is not 1 are noted with the helper for
                                // roomId, which later reports their run end through giftSendEnd.
                                if (getObj() instanceof GiftItemData) {
                                    GiftItemData gData = ((GiftItemData) getObj());
                                    TXLog.d(NPStringFog.decode(""), NPStringFog.decode("") + gData);
                                    if (gData.giftType != 1) {
                                        validGiftSendEndHelper(roomId).notes(gData.giftId);
                                    }
                                }
                            }

                            @Override
                            public void onFailEnd() {
                                super.onFailEnd();
                                applyData.postValue(null);

                                if (getObj() instanceof GiftItemData) {
                                    GiftItemData gData = ((GiftItemData) getObj());
                                    if (gData.gold != null) {
                                        BalanceLiveData.getInstance().rollback(gData.gold);
                                    }
                                }
                            }

                            @Override
                            public void onSucGetted(BaseData<GiftGiveResult> data) {

                                applyData.postValue(data.data);
                                if (getObj() instanceof GiftItemData) {
                                    GiftItemData gData = ((GiftItemData) getObj());
                                    if (obj2 instanceof EnterRoomData) {
                                        // addAmount's result picks the follow-up: 2 refreshes the
                                        // task now and sends WHAT_CONTRACT_COMPLETE after 2010 ms,
                                        // 0 only refreshes, and other values do nothing.
                                        int giftState = ((EnterRoomData) obj2).addAmount(gData.gold);
                                        if (giftState == 2) {
                                            handler.removeMessages(WHAT_CONTRACT_TASK_REFRESH);
                                            handler.sendMessage(
                                                    Message.obtain(handler, WHAT_CONTRACT_TASK_REFRESH, ((EnterRoomData) obj2).roomId, 0)
                                            );
                                            handler.sendMessageDelayed(
                                                    Message.obtain(handler, WHAT_CONTRACT_COMPLETE, ((EnterRoomData) obj2).roomId, 0),
                                                    2010
                                            );
                                        } else {
                                            if (giftState == 0) {
                                                handler.removeMessages(WHAT_CONTRACT_TASK_REFRESH);
                                                handler.sendMessage(
                                                        Message.obtain(handler, WHAT_CONTRACT_TASK_REFRESH, ((EnterRoomData) obj2).roomId, 0)

                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }.setObj(data).setObj2(currentRoomDetail));
                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Observing is what starts the request, because the switchMap source runs only while the
     * result has an active observer for lifecycleOwner.
     */
    public void sendGift(GiftItemData data, int roomId, LifecycleOwner lifecycleOwner) {
        sendGift(data, roomId).observe(lifecycleOwner, state -> {
            TXLog.d(NPStringFog.decode(""), "");
        });
    }

    /**
     * Sends the room and stream ids; the reply is ignored.
     */
    public void sendGiftEnd(int roomId, int streamId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put(NPStringFog.decode(""), roomId);
        map.put(NPStringFog.decode(""), streamId);
        String.valueOf(roomId);
        MemberDataRepository.sendGiftEnd(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new RdcObjObserver<Object>() {
                    @Override
                    public void onSucGetted(BaseData<Object> data) {

                    }
                });
    }

    public LivingViewModel setAnchorMicEnable(boolean anchorMicEnable) {
        isAnchorMicEnable = anchorMicEnable;
        return this;
    }

    public void setMemberInfoData(MemberInfoData memberInfoData) {
        setMemberInfoDataInner(memberInfoData, true);
    }

    /**
     * Stores the status and posts COMMAND_切换分辨率 with the status packed above COMMAND_MASK; status
     * 0 posts plain 6.
     */
    public void setMemberResolutionStatus(int roomId, int resolutionStatus) {
        AppConfig.logE(NPStringFog.decode("") + (resolutionStatus == 0 ? NPStringFog.decode("") : NPStringFog.decode("")));
        MMKVUtil.defaultMMKV().encode(NPStringFog.decode(""), resolutionStatus);
        liveCommandLiveData.postValue(new Pair<>(roomId, resolutionStatus > 0 ? COMMAND_切换分辨率 | (resolutionStatus << 4) : COMMAND_切换分辨率));
        liveCommandLiveData_2.postValue(new Pair<>(roomId, resolutionStatus > 0 ? (resolutionStatus << 4) | COMMAND_切换分辨率 : COMMAND_切换分辨率));
    }

    public void setPayMinuteNum(String payMinuteNum) {
        this.payMinuteNum = payMinuteNum;
    }

    public void setPaySumamt(String paySumamt) {
        this.paySumamt = paySumamt;
    }

    /**
     * Must run before requests that use dataGetter. Builds a new MemberLivingDataGetter sharing
     * mDisposable and seeds member info from the user data without overwriting a value already
     * held.
     */
    public LivingViewModel setUserData(BaseUserData data) {
        loginUserInfo = data;
        dataGetter = new MemberLivingDataGetter(mDisposable);
        MemberInfoData memberInfoData = getMemberInfoDataFromUserData();
        if (memberInfoData != null) {
            setMemberInfoDataInner(memberInfoData, false);
        }
        return this;
    }

    public boolean shouldClearChat(int roomId) {
        return getRoomInfo(roomId) == null;
    }

    /**
     * Acts only on a paid room whose timer matches the current room: clears the confirmation and
     * removes pending WHAT_PAY and hint messages.
     */
    public void stopPay() {
        if (isPaidLive() && isTimerValid()) {
            liveRoomTimer.setSureToPay(false);
            handler.removeMessages(WHAT_PAY);
            handler.removeMessages(COMMAND_HINT_DIALOG);

        }
    }

    public void toggleEffectEnable(int roomId) {
        setEffectEnable(roomId, !isEffectEnable);
    }

    /**
     * A null roomId is replaced by a fixed string before the lambda captures it; success sets
     * sucObj and failure posts null.
     */
    public LiveData<Object> warningAnchor(String roomId, String channelId) {
        roomId = roomId == null ? NPStringFog.decode("") : roomId;
        String finalRoomId = roomId;
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + state);
            if (state && dataGetter.checkUserLogin()) {
                final MutableLiveData applyData = new MutableLiveData<>();
                MemberDataRepository.warningAnchor(finalRoomId, channelId)
                        .subscribe(new RdcObjObserver<Object>(getLoadingStateData(), NPStringFog.decode("")) {

                            @Override
                            public String getAuthorErrorAction() {
                                return NPStringFog.decode("");
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposable.add(d);
                            }


                            @Override
                            public void onSucGetted(BaseData<Object> data) {
                                applyData.setValue(sucObj);
                            }

                            @Override
                            public void onFailEnd() {
                                applyData.postValue(null);
                            }
                        });
                return applyData;
            }
            return ABSENT;
        });
    }

    public void 停止刷新在线用户列表() {
        AppConfig.logE(NPStringFog.decode(""));
        if (handler.hasMessages(刷新在线用户列表)) {
            handler.removeMessages(刷新在线用户列表);
        }
    }

    /**
     * Restarts polling: clears any pending poll and sends one now, after which onMsgHandle repeats
     * it every 5000 ms.
     */
    public void 刷新在线用户列表(int roomId) {
        停止刷新在线用户列表();
        AppConfig.logE(NPStringFog.decode(""));
        Message message = Message.obtain();
        message.what = 刷新在线用户列表;
        message.arg1 = roomId;
        this.handler.sendMessage(message);
    }

    /**
     * 加载直播间配置
     */
    public void 加载交互配置() {
        // With a config already held it only posts COMMAND_CHAT_CONFIG. Otherwise it fetches,
        // keeps a non-null result here and in the app-wide LiveData, and posts the command even
        // when the result is null.
        if (interactConfig != null) {
            postRoomCommand(COMMAND_CHAT_CONFIG);
        } else {
            MemberDataRepository.getInteractiveConfig().subscribe(
                    new RdcObjObserver<ChatRoomCofigBean>() {
                        @Override
                        public void onSucGetted(BaseData<ChatRoomCofigBean> data) {
                            if (data.data != null) {
                                interactConfig = data.data;
                                AppLiveData.INSTANCE.getInteractiveConfigLiveData().postValue(data.data);
                            }
                            postRoomCommand(COMMAND_CHAT_CONFIG);
                        }
                    }
            );
        }
    }

    /**
     * 统一管理加载中状态
     */
    public void 变更loading状态(int roomId, boolean state, String from) {
        // Posts only when the flag for roomId changes, and the first call for a room always posts.
        if (mLoadingStatus.containsKey(roomId)) {
            Boolean oldState = mLoadingStatus.get(roomId);
            if (oldState != null && oldState == state) {
                return;
            }
        }
        mLoadingStatus.put(roomId, state);
        if (state) {
            AppConfig.logE(from + NPStringFog.decode("") + roomId);
            liveLoadingLiveData.postValue(new Pair<>(roomId, true));
        } else {
            AppConfig.logE(from + NPStringFog.decode("") + roomId);
            liveLoadingLiveData.postValue(new Pair<>(roomId, false));
        }
    }

    /**
     * Loads the detail for roomId whenever connected with a logged-in user. isReload selects the
     * quiet path: empty or failed replies then post no state, and five empty replies instead
     * signal the anchor gone.
     */
    public LiveData<EnterRoomData> 请求直播间详情(int roomId, boolean isReload, String from) {
        AppConfig.logE(NPStringFog.decode("") + roomId + NPStringFog.decode("") + isReload + NPStringFog.decode("") + from);
        return Transformations.switchMap(NetUtils.netConnected(Utils.getApp()), (state) -> {
            if (state && dataGetter.checkUserLogin()) {
                // Moving away from shortRoomData's room resets the gift helper to the new room.
                if (shortRoomData != null && roomId != shortRoomData.getRoomId() && giftSendEndHelper != null) {
                    giftSendEndHelper.reset(roomId);
                }
                // A new room gets a new RoomInfo and a new checkRoomCount, which invalidates free
                // checks planned for the old one.
                if (roomInfo == null || roomInfo.getRoomId() != roomId) {
                    checkRoomCount++;
                    roomInfo = new RoomInfo(roomId);
                }
                final MutableLiveData applyData = new MutableLiveData();

                dataGetter.getRoomDetail(String.valueOf(roomId), 0, new RdcObjObserver<EnterRoomData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSucGetted(BaseData<EnterRoomData> data) {
                        // Replies for a room no longer shown are dropped before any state is
                        // touched.
                        if (mCurrentRoomId != roomId) return;
                        applyData.setValue(data.data);
                        if (data != null && data.data != null) {
                            roomInfo.清空房间获取失败次数();
                            data.data.roomIdCache = arg1;
                        } else {
                            // Empty replies are counted; during a reload the fifth posts
                            // 房间详情检测到到主播下线, clears the count and stops here.
                            roomInfo.添加房间获取失败次数();
                            if (roomInfo.获取房间请求失败次数() >= 5 && isReload) {
                                AppConfig.logE(NPStringFog.decode(""));
                                postRoomCommand(房间详情检测到到主播下线);
                                roomInfo.清空房间获取失败次数();
                                return;
                            }
                        }
                        // A broken shortRoomData for the same room is filled from the detail and
                        // refreshed on both command LiveData; hotNum is copied only when it
                        // matches a fixed pattern.
                        if (shortRoomData != null && shortRoomData.isBroken()) {
                            if (data != null && data.data != null && shortRoomData.getRoomId() == data.data.roomId) {
                                shortRoomData.setCover(data.data.cover);
                                shortRoomData.setAnchorAccno(data.data.anchorAccno);
                                shortRoomData.setChannelId(data.data.channelId);
                                shortRoomData.setChannelName(data.data.channelName);
                                if (data.data.hotNum.matches(NPStringFog.decode(""))) {
                                    shortRoomData.setHotNum(data.data.hotNum);
                                }
                                shortRoomData.setNickName(data.data.nickName);
                                shortRoomData.setRoomName(data.data.roomName);
                                shortRoomData.setPayStatus(data.data.payStatus);
                                shortRoomData.setLotkindId(data.data.lotkindId);
                                shortRoomData.setLotkindName(data.data.lotkindName);
                                shortRoomData.setBroken(false);
                                liveCommandLiveData.postValue(new Pair<>(roomId, COMMAND_MEMBER_ROOM_REFRESH));
                                liveCommandLiveData_2.postValue(new Pair<>(roomId, COMMAND_MEMBER_ROOM_REFRESH));
                            }
                        }
                        if (data.data != null) {
                            currentRoomDetail = data.data;
                            // Nulling the timer makes the next onLivingGetted create one for this
                            // detail and plan its free check.
                            liveRoomTimer = null;
                            initEffectEnableFromCache(roomId);
                            // A room id of 0 or less is filled from the observer's arg1.
                            if (currentRoomDetail != null && currentRoomDetail.roomId <= 0) {
                                currentRoomDetail.roomId = arg1;
                            }
                        } else {
                            Context ctx = ActivityUtils.getTopActivity();
                            if (ctx != null) {
                                ToastUtils.showShort(ctx.getString(R.string.push_url_get_failed));
                            } else {
                                ToastUtils.showShort(Utils.getApp().getString(R.string.push_url_get_failed));
                            }
                            // Only a first load reports empty data to the state observers; reloads
                            // only show the toast.
                            if (!isReload) {
                                liveStateLiveData.postValue(new Pair<>(roomId, STATE_直播间详情数据为空));
                                liveStateLiveData_2.postValue(new Pair<>(roomId, STATE_直播间详情数据为空));
                            }

                        }
                    }

                    @Override
                    public void onFailEnd() {
                        super.onFailEnd();
                        // Failures for other rooms, or during a reload, post no state.
                        if (mCurrentRoomId != roomId) return;
                        if (!isReload) {
                            liveStateLiveData.postValue(new Pair<>(roomId, STATE_直播间详情请求失败));
                            liveStateLiveData_2.postValue(new Pair<>(roomId, STATE_直播间详情数据为空));
                        }
                    }

                }.setObj(isReload ? sucObj : null));

                return applyData;
            }
            return ABSENT;
        });
    }

    /**
     * Announces STATE_进入直播间 for roomId on both state LiveData.
     */
    public void 进入声网直播间(int roomId) {
        liveStateLiveData.postValue(new Pair<>(roomId, STATE_进入直播间));
        liveStateLiveData_2.postValue(new Pair<>(roomId, STATE_进入直播间));
    }

    /**
     * Makes the same server call that giftSendEnd makes.
     */
    public void 连击结束(int roomId, int streamId) {
        sendGiftEnd(roomId, streamId);
    }
}
