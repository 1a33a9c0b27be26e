/*
 * Plays paid live rooms in a vertical ViewPager2 pager, one room per page, and streams each room
 * through an Agora RtcEngineEx connection joined as an audience member. Selecting a page records
 * the room locally, stops the current playback and moves the chat socket from the previous room to
 * the new one. The view model then reports the room's state through liveStateLiveData, which leads
 * to askPlay, a pay check, and either startPlay or a payment popup. startPlay creates the engine,
 * joinChannel fetches a token asynchronously and joins, and the event handler's onUserJoined binds
 * the remote video to the selected page's SurfaceView. Room commands from the view model drive
 * stream quality, pay prompts, renewals and lottery entry, while onPause and onResume mute and
 * unmute the remote streams.
 */
package com.alnonia.module_member.liveplayer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.cv.impl.bean.FullDataLottery;
import com.cv.impl.bean.FullDataSeries;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.constant.AppWeihuLiveData;
import com.cv.impl.constant.StartIntentLiveData;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.MMkvFullDataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.alnonia.module_member.config.UserManagerApp;
import com.alnonia.module_member.game.GameWeb2Activity;
import com.alnonia.module_member.main3.viewmodel.GameType;
import com.alnonia.module_member.utils.RtcEngineUtils;
import com.alnonia.player.adapter.PlayerPagerAdapter;
import com.alnonia.player.agora.LiveBaseActivity;
import com.alnonia.player.pull.AGLivePlayerFragment;
import com.alnonia.player.xpopup.PayAlterPopup;
import com.alnonia.player.xpopup.RoomLotteryPopup;
import com.talvinor.LanguageUtil;
import com.sensposed.database.LiteOrmDBUtil;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib5.player.databinding.ActivityLivePlayerListBinding;

import obfuse.NPStringFog;

import rdc.app.R;
import rdc.live.common.live.MyObserver;
import rdc.live.common.popup.PayFailPopup;
import rdc.live.common.util.SPUtil;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.MemberLiveUserData;
import rdc.live.coremodel.datamodel.http.entities.member.Notice;
import rdc.live.coremodel.datamodel.http.entities.member.Room;
import rdc.live.coremodel.datamodel.http.factory.CommonHeader;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.viewmodel.ChatViewModel;
import rdc.live.coremodel.viewmodel.LivingViewModel;
import rdc.live.coremodel.viewmodel.RdcViewModelProviders;

import kotlin.Triple;
import kotlin.Pair;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.lxj.xpopup.XPopup;

/**
 * Reached through ARouter under this path, and also launched through the static startActivity
 * helper below. It overrides the LiveBaseActivity hooks notFirstResume, onPermissionGranted,
 * isBarDarkWhenCreate and initStatus.
 */
@Route(path = "/member/player/aty/ag/pull")
public class AGLivePlayerListActivity extends LiveBaseActivity {
    private static final String TAG = "";
    /**
     * Request code passed to the recharge navigation in showPayFailPopup. onActivityResult only
     * hands the result to super.
     */
    private static final int REQUEST_RECHARGE = 0x12f;
    ActivityLivePlayerListBinding binding;
    RxPermissions rxPermissions;
    PlayerPagerAdapter pagerAdapter;
    /**
     * Stays -1 until the first page is selected. While it is negative, getChildFragment and
     * getVideoView return null. pageSelect compares a new position against it to detect a forward
     * swipe.
     */
    int selectPagerPos = -1;
    /**
     * The first page selection skips livingViewModel.onRoomSelected. Every later selection with
     * non-null item data calls it.
     */
    private boolean isFirstPageSelect = true;
    /**
     * pageSelect moves the old value into previousRoomInfo before replacing it. The pair feeds the
     * chat socket switch, and currentRoomInfo also filters live-state and pay-password results to
     * the visible room.
     */
    private Room.Data currentRoomInfo = null;
    private Room.Data previousRoomInfo = null;
    /**
     * Registered in onCreate before the adapter is attached, so the first setCurrentItem already
     * reaches pageSelect. It is unregistered in onDestroy.
     */
    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(final int pos) {
            super.onPageSelected(pos);
            pageSelect(pos);
        }
    };
    private String mChannelId = NPStringFog.decode("");
    private String mCategoryId = NPStringFog.decode("");
    private int mCurrentPage = 1;
    private boolean hasMore = true;
    /**
     * Filled from the room list extra in onCreate. Its order sets the pager order and the starting
     * index.
     */
    private List<String> mRoomIds = new ArrayList<>();
    private SurfaceView remoteSurfaceView;
    private RtcEngineEx agoraEngine;
    /**
     * Holds 0 until onUserJoined records the anchor's uid. Every mute and stream-type call below
     * targets this uid.
     */
    private int remoteUid = 0;
    /**
     * Created in joinChannel only after a token arrives, so it is null before then. Each Ex call
     * below checks it first.
     */
    private RtcConnection mRtcConnection;
    /**
     * isJoined becomes true in onJoinChannelSuccess and false in leaveChannel. It decides whether
     * leaveChannelEx runs and whether pause and resume touch the streams.
     */
    private boolean isJoined = false, isRequestMore = false;
    /**
     * needPayToContinue is set by command 7 and cleared on join, on user join and on renewal
     * success. While it is true, onPause does not set needResumePlay, so onResume cannot unmute a
     * stream paused for payment.
     */
    private boolean needResumePlay = false,needPayToContinue = false;

    /**
     * Static, so the one-second launch window is shared by every caller of startActivity,
     * whichever instance is running.
     */
    private static long mLastIntentTime;
    LivingViewModel livingViewModel;
    /**
     * askPlay with from 1 goes on only when this is true.
     */
    boolean isRoomReady;
    private ChatViewModel chatViewModel;
    PayFailPopup payFailPopup;
    private RoomLotteryPopup roomLotteryPopup;
    /**
     * Caches the last lottery matched in startLottery, so a repeat call for the same lotteryId
     * skips the scan of mFullData.
     */
    private FullDataLottery roomLotteryTemp;

    /**
     * Refuses to launch during maintenance or within 1000 ms of the previous accepted call. For
     * example, calls at t=0 and t=400 ms launch once. The timestamp is updated before the route
     * check, so a call stopped by the empty-route guard still starts the window. The six extras
     * are read back in onCreate.
     */
    public static void startActivity(final int roomId, final String roomIds, final String categoryId,
                                     final String channelId, final int currentPage, final String channelName) {
        // A non-null pair with first true means maintenance. The toast shows and the method
        // returns before the timestamp is touched, so a later retry is not debounced.
        final Pair<Boolean, String> inM = AppWeihuLiveData.isInMaintenanceLive.getValue();
        if (inM != null && inM.getFirst()) {
            StringExtKt.xmlToast(R.string.维护中);
            return;
        }
        //添加限制点击时间，防止创建多个activity
        if (System.currentTimeMillis() - mLastIntentTime < 1000) {
            return;
        }
        mLastIntentTime = System.currentTimeMillis();

        final String path = NPStringFog.decode("");
        if (path.isEmpty()) return; // the route is hidden (empty), which ARouter refuses: the navigation is passed over
        ARouter.getInstance()
                .build(path)
                .withInt(NPStringFog.decode(""), roomId)
                .withString(NPStringFog.decode(""), roomIds)
                .withString(NPStringFog.decode(""), categoryId)
                .withString(NPStringFog.decode(""), channelId)
                .withInt(NPStringFog.decode(""), currentPage)
                .withString(NPStringFog.decode(""), channelName)
                .navigation();
    }

    /**
     * Each call returns a fresh handler bound to the given roomId. setupVideoSDKEngine passes one
     * to the engine config, and joinChannel passes another to joinChannelEx, so callbacks may
     * arrive through either.
     */
    private final IRtcEngineEventHandler getIRtcEngineEventHandler(final int roomId) {
        return new IRtcEngineEventHandler() {
            @Override
            public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
                super.onFirstRemoteAudioFrame(uid, elapsed);
                AppConfig.logE(NPStringFog.decode("") + elapsed);
            }

            @Override
            public void onFirstRemoteVideoFrame(final int uid, final int width, final int height, final int elapsed) {
                super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                AppConfig.logE(NPStringFog.decode("") + elapsed);
                AppConfig.logE(NPStringFog.decode("") + width + NPStringFog.decode("") + height);
                AGLivePlayerListActivity.this.runOnUiThread(() -> {
                });
            }

            // Marks the connection as joined, so leaveChannel will call leaveChannelEx and onPause
            // may mute. It also clears any pending payment pause.
            @Override
            public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
                AGLivePlayerListActivity.this.isJoined = true;
                needPayToContinue = false;
                AppConfig.logE(NPStringFog.decode("") + channel
                        + NPStringFog.decode("") + uid
                        + NPStringFog.decode("") + elapsed);
            }

            @Override
            public void onLeaveChannel(final IRtcEngineEventHandler.RtcStats stats) {
                super.onLeaveChannel(stats);
                AppConfig.logE(NPStringFog.decode(""));
            }

            // The anchor's arrival is what starts rendering. On the UI thread it binds the
            // selected page's SurfaceView to this uid, stores the uid for later mute calls, marks
            // the binding as playing and clears the room's loading state.
            @Override
            public void onUserJoined(final int uid, final int elapsed) {
                // Launch the video rendering code in the UI thread
                AGLivePlayerListActivity.this.runOnUiThread(() -> {
                    setupRemote(uid);
                    remoteUid = uid;
                    livingViewModel.onLivingGetted();
                    binding.setPlaying(true);
                    needPayToContinue = false;
                    livingViewModel.变更loading状态(roomId, false, NPStringFog.decode(""));
                    AppConfig.logE(NPStringFog.decode("") + uid
                            + NPStringFog.decode("") + elapsed);
                });
            }

            // When the anchor leaves, every DialogFragment and the pay popup are dismissed on the
            // UI thread through layoutRoot.post, playback is stopped, and command 34 is posted.
            // Under onCommand's split, 34 gives extra 2 and action 2.
            @Override
            public void onUserOffline(final int uid, final int reason) {
                AppConfig.logE(NPStringFog.decode("") + uid
                        + NPStringFog.decode("") + reason);
                binding.layoutRoot.post(() -> {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof DialogFragment) {
                            ((DialogFragment) fragment).dismissAllowingStateLoss();
                        }
                    }
                    if (mPayAlterPopup != null) {
                        mPayAlterPopup.dismissNoOther();
                    }
                });
                stopPlay();
                livingViewModel.postRoomCommand(32 + 2);
            }
        };
    }

    /**
     * Synchronized so concurrent callers cannot interleave initRoom and the pay check. from 1
     * needs isRoomReady. from 2, used by live state 2 and renewal command 8, runs initRoom before
     * checking. Any other value does nothing.
     */
    private synchronized void askPlay(final int roomID, final int from) {
        AppConfig.logE(NPStringFog.decode("") + from);
        if (from == 1) {
            if (isRoomReady) {
                checkToPlay(roomID);
            }
        } else if (from == 2) {
            initRoom();
            checkToPlay(roomID);
        }
    }

    /**
     * Maps the view model's pay check to an action: 0 plays, 1 asks for payment confirmation, and
     * 2 shows the failure popup flagged as insufficient. Any other result leaves the page idle.
     */
    private void checkToPlay(final int roomID) {
        final int payCheckResult = livingViewModel.isCanPlayNow(roomID);
        AppConfig.logD(NPStringFog.decode("") + payCheckResult);
        switch (payCheckResult) {
            case 0:
                startPlay(roomID);
                break;
            case 1:
                showPayAlterPopup(roomID);
                break;
            case 2:
                showPayFailPopup(roomID, true, false);
                break;
        }
    }

    /**
     * Drops the engine and connection references on a separate thread once the activity is
     * destroyed.
     */
    private void destroy_2() {
        new Thread(() -> {
            agoraEngine = null;
            mRtcConnection = null;
        }).start();
    }

    /**
     * Finds the selected page's fragment by a tag made of a fixed prefix and the adapter's item id
     * at selectPagerPos. It returns null when nothing is selected or the fragment is not an
     * AGLivePlayerFragment.
     */
    private AGLivePlayerFragment getChildFragment() {
        if (selectPagerPos < 0) {
            return null;
        }
        final Fragment fg = getSupportFragmentManager().findFragmentByTag(NPStringFog.decode("") + pagerAdapter.getItemId(selectPagerPos));
        if (fg instanceof AGLivePlayerFragment) {
            return (AGLivePlayerFragment) fg;
        }
        return null;
    }

    /**
     * The order of steps matters. The forward-swipe test must run before selectPagerPos is
     * overwritten. selectPagerPos must hold the new page before any later setupRemote asks
     * getChildFragment for a view. For example, on the first selection of page 0, 0 > -1 calls
     * loadMoreRoom.
     */
    private void pageSelect(int pos) {
        Room.Data itemData = pagerAdapter.getItemData(pos);
        previousRoomInfo = currentRoomInfo;
        currentRoomInfo = itemData;
        livingViewModel.shortRoomData = itemData;
        // -999 marks "no room" whenever the page has no data. The same sentinel is used for the
        // socket calls below and in onDestroy.
        livingViewModel.mCurrentRoomId = itemData == null ? -999 : itemData.getRoomId();
        if (isFirstPageSelect) {
            isFirstPageSelect = false;
        } else if (itemData != null) {
            livingViewModel.onRoomSelected(itemData.getRoomId());
        }
        if (pos > selectPagerPos) {
            loadMoreRoom();
        }
        save(pagerAdapter.getItemData(pos));
        selectPagerPos = pos;
        stopPlay();
        if (itemData != null) {
            // Switches the chat socket from the previous room to this one. -999 stands for "no
            // previous room" on the first selection.
            chatViewModel.startSocketConnect(previousRoomInfo != null ? previousRoomInfo.getRoomId() : -999,
                    itemData.getRoomId());
        }
    }

    // 记录浏览时间并保存到本地数据库
    private void save(Room.Data data) {
        data.setSeaTime(System.currentTimeMillis());
        LiteOrmDBUtil globalDBUtil = LiteOrmDBUtil.getGlobalDBUtil(getApplicationContext());
        Object[] whereArgs = {data.getRoomId()};
        Room.Data saved = globalDBUtil.queryOneByWhere(Room.Data.class, NPStringFog.decode(""), whereArgs);
        if (saved == null) {
            saved = new Room.Data();
        }
        data.copyToAnother(saved);
        LiteOrmDBUtil.getGlobalDBUtil(getApplicationContext()).save(saved);
    }

    /**
     * Filled asynchronously in onCreate. Until it loads, the scan in startLottery finds no match.
     */
    protected List<FullDataSeries> mFullData = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Leaves the Agora channel before the activity finishes, so the stream stops without waiting
     * for onDestroy.
     */
    @Override
    public void finish() {
        if (agoraEngine != null && mRtcConnection != null) {
            agoraEngine.stopPreview();
            agoraEngine.leaveChannelEx(mRtcConnection);
        }
        super.finish();
    }

    @Override
    public boolean isBarDarkWhenCreate() {
        return false;
    }

    /**
     * Refreshes member info and balance each time the user comes back to this screen.
     */
    @Override
    public void notFirstResume() {
        loadMemberUserData();
    }

    @Override
    public void onPermissionGranted() {
        initRoom();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback only swaps the list reference. Its null return satisfies the Kotlin
        // function type.
        MMkvFullDataUtils.getFullDataByAsync(fullDataSeries -> {
            mFullData = fullDataSeries;
            return null;
        });
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer.
        StartIntentLiveData.INSTANCE.getVerifyPayPwdState().observeForever(foreverObserver);
        // 清空指令
        AppBaseLiveData.liveRoomIdLiveData.setValue(null);
        AppBaseLiveData.hideLiveFloat.setValue(null);
        AppBaseLiveData.liveRoomNotices.setValue(null);
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_player_list);
        livingViewModel = RdcViewModelProviders.of(this).get(LivingViewModel.class);
        AppConfig.logE(NPStringFog.decode("") + livingViewModel.hashCode());
        // Starts with clean loading state and a null close flag, so an earlier room's values
        // cannot trigger anything here.
        livingViewModel.mLoadingStatus.clear();
        livingViewModel.检测是否需要关闭直接间.setValue(null);
        // A true flag closes the screen only when the pager holds a single room. The flag is then
        // reset to null so it cannot fire again.
        livingViewModel.检测是否需要关闭直接间.observe(this, new MyObserver<>(e -> null, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (pagerAdapter.getItemCount() == 1) {
                    AGLivePlayerListActivity.this.finish();
                }
                livingViewModel.检测是否需要关闭直接间.setValue(null);
            }
            return null;
        }));
        livingViewModel.setUserData(MemberLiveUserData.parseFromInfo(
            UserManagerApp.INSTANCE.getMyInfoData(), CommonHeader.getInstance().getAuthToken()));

        // Keeps only non-empty notice texts. A null or empty list leaves the shared notices as
        // they are.
        livingViewModel.getNotices().observe(this, new MyObserver<>(e -> null, noticeItems -> {
            if (noticeItems == null || noticeItems.isEmpty()) return null;
            final List<String> notices = new ArrayList<>();
            for (final Notice.Data item : noticeItems) {
                final String text = item.getContent();
                if (!TextUtils.isEmpty(text)) {
                    notices.add(text);
                }
            }
            AppBaseLiveData.liveRoomNotices.setValue(notices);
            return null;
        }));

        chatViewModel = RdcViewModelProviders.of(this).get(ChatViewModel.class);
        //初始化房间ID
        int roomId = getIntent().getIntExtra(NPStringFog.decode(""), -1);
        mCategoryId = getIntent().getStringExtra(NPStringFog.decode(""));
        String mCover = getIntent().getStringExtra(NPStringFog.decode(""));
        mChannelId = getIntent().getStringExtra(NPStringFog.decode(""));
        mCurrentPage = getIntent().getIntExtra(NPStringFog.decode(""), 1);

        // Null extras become fixed defaults, so the placeholder rooms built below never carry a
        // null channel or category.
        if (mCategoryId == null) {
            mCategoryId = NPStringFog.decode("");
        }
        if (mChannelId == null) {
            mChannelId = NPStringFog.decode("");
        }
        String roomListStr = getIntent().getStringExtra(NPStringFog.decode(""));

        chatViewModel.setUserData(livingViewModel.getUserData());
        // Only states for the visible room matter. States -2 to 3 all leave the channel first,
        // which also clears mIsPlaying. A negative state then toasts and closes the screen, while
        // 1 and 3 stop playback. State 2 replays through askPlay with from 2, so after leaving,
        // startPlay's guard lets a fresh join through. Other state values do nothing.
        livingViewModel.liveStateLiveData.observe(this, result -> {
            if (result != null && result.first.intValue() == currentRoomInfo.getRoomId()) {
                final int room = result.first;
                final int state = result.second;
                switch (state) {
                    case -2:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                    case -1:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                    case 0:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                    case 1:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                    case 2:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                    case 3:
                        leaveChannel(NPStringFog.decode(""));
                        break;
                }
                if (state < 0) {
                    //进入房间失败
                    ToastUtils.showShort(R.string.liveplayer_enter_room_failed);
                    finish();
                    return;
                }
                switch (state) {
                    case 1:
                    case 3:
                        if (isStreamMediaPlay()) {
                            return;
                        }
                        stopPlay();
                        break;
                    case 2:
                        if (isStreamMediaPlay()) {
                            return;
                        }
                        askPlay(room, 2);
                        break;
                }
            }
        });
        loadMemberUserData();
        // New rooms are appended while the current item is kept, so the visible page does not
        // move.
        livingViewModel.getLiveListLiveData().observe(this, room -> {
            if (room == null) {
                return;
            }
            pagerAdapter.addDatasAndFresh(room.getItems(), binding.viewPager.getCurrentItem());
        });
        // Each command pair is the room id first and the command code second.
        livingViewModel.liveCommandLiveData.observe(this, roomCommand -> {
            if (roomCommand == null) {
                return;
            }
            onCommand(roomCommand.first, roomCommand.second);
        });
        // Jumps to a requested room id. If the list lacks it, a placeholder is inserted and the
        // pager moves to its returned index. Ids that are null or not above 0 are ignored.
        livingViewModel.getLiveRoomSkipLiveData().observe(AGLivePlayerListActivity.this, id -> {
            if (id == null || id <= 0 || pagerAdapter == null) return;
            //返回视频在列表中的位置,如果当前列表中没有那么就返回-1
            int indexli = pagerAdapter.getIndexById(id);
            if (indexli >= 0) {
                binding.viewPager.setCurrentItem(indexli, false);
            } else {
                int okId = pagerAdapter.addDataUseId(id, NPStringFog.decode(""), mChannelId, mCategoryId);
                if (okId >= 0) {
                    binding.viewPager.setCurrentItem(okId, false);
                    loadMoreRoom();
                }
            }
        });
        //设置 ViewPager2
        binding.viewPager.registerOnPageChangeCallback(mPageChangeCallback);

        // Attaching the adapter, and the setCurrentItem calls below, fire onPageSelected. That is
        // why the callback is registered first.
        pagerAdapter = new PlayerPagerAdapter(this, null);
        binding.viewPager.setAdapter(pagerAdapter);
        rxPermissions = new RxPermissions(this);
        //房间初始化
        boolean requestSingleRoomInfo = TextUtils.isEmpty(roomListStr);
        // The list string is split on a fixed separator into string ids.
        if (!requestSingleRoomInfo) mRoomIds = new ArrayList<>(Arrays.asList(roomListStr.split(NPStringFog.decode(""))));
        if (!mRoomIds.isEmpty()) {
            // Each id becomes a placeholder Room.Data marked broken. Only the launched room gets
            // the cover. An id that fails to parse is dropped by the catch.
            List<Room.Data> items = new ArrayList<>();
            for (String id : mRoomIds) {
                //兼容字符串转int崩溃
                try {
                    final Room.Data data = new Room.Data();
                    data.setBroken(true);
                    if (TextUtils.equals(id, roomId + NPStringFog.decode(""))) {
                        data.setCover(mCover);
                    }
                    data.setChannelId(mChannelId);
                    data.setCategoryId(mCategoryId);
                    data.setRoomId(Integer.parseInt(id));
                    items.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Starts on the launched room's index, or on 0 when it is not listed. For example, ids
            // [5, 9, 12] with roomId 9 give index 1, and roomId 7 gives indexOf -1, which max
            // turns into 0.
            int pos = Math.max(0, mRoomIds.indexOf(roomId + NPStringFog.decode("")));
            pagerAdapter.addDatasAndFresh(items, pos);
            AppConfig.logE(NPStringFog.decode("") + pos);
            binding.viewPager.setCurrentItem(pos, false);
        } else if (roomId > 0) {
            pagerAdapter.addDataUseId(roomId, mCover, mChannelId, mCategoryId);
            pagerAdapter.notifyItemInserted(0);
            loadMoreRoom();
        } else {
            ToastUtils.showShort(R.string.liveplayer_tip_invalid_room_params);
            finish();
        }

        // When the playback flag in the map is true, an open room lottery popup is closed.
        livingViewModel.getShowVideoPlayBack().observe(AGLivePlayerListActivity.this, map -> {
            if ((Boolean) map.get(NPStringFog.decode(""))) {
                if (roomLotteryPopup != null) roomLotteryPopup.dismiss();
            }
        });
    }

    /**
     * Handles pay-password results for the visible room only. The value is reset to null first so
     * it is not handled twice. The Triple holds the room id, a flag that leads to payToContinue,
     * and a flag that takes priority and reopens the pay confirmation.
     */
    @SuppressLint("NotifyDataSetChanged")
    private final MyObserver<Triple<Integer, Boolean, Boolean>> foreverObserver = new MyObserver<>(e -> null, data -> {
        if (data == null || currentRoomInfo == null) return null;
        if (data.getFirst().intValue() == currentRoomInfo.getRoomId()) {
            StartIntentLiveData.INSTANCE.getVerifyPayPwdState().setValue(null);
            hideLoading();
            if (data.getThird()) {
                showPayAlterPopup(data.getFirst());
            } else if (data.getSecond()) {
                livingViewModel.payToContinue(data.getFirst());
            }
        }
        return null;
    });

    private void loadMoreRoom() {
    }

    /**
     * Stores the fetched member info in UserManagerApp and asks for a balance refresh.
     */
    private void loadMemberUserData() {
        AppConfig.logD(NPStringFog.decode(""), "");
        livingViewModel.getAppMember().observe(this, memberInfoData -> {
            if (memberInfoData == null) return;
            UserManagerApp.INSTANCE.setMyInfoData(memberInfoData);
        });
        livingViewModel.requestBalance(this, false);
    }

    /**
     * If a failure popup is already showing with the same isShort value, nothing changes. A
     * different value replaces it: for example, a showing insufficient-balance popup gives way
     * when isShort is false. Action -1 retries payment, and any other action opens recharge with
     * REQUEST_RECHARGE.
     */
    private void showPayFailPopup(final int roomID, boolean isShort, boolean isBuyTicket) {
        AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + isShort);
        if (payFailPopup != null && payFailPopup.isShow()) {
            // 如果弹窗正常显示就不要反复弹了
            if (payFailPopup.isInsufficient() == isShort) return;
            payFailPopup.dismissOnly();
        }
        payFailPopup = (PayFailPopup) new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.FALSE)
                .enableDrag(true)
                .asCustom(new PayFailPopup(this, isShort, isBuyTicket).setBtnClick((view, popupInfo, action) -> {
                    if (action == -1) {
                        livingViewModel.payToContinue(roomID);
                    } else {
                        ARouter.getInstance()
                                .build(NPStringFog.decode(""))
                                .navigation(this, REQUEST_RECHARGE);
                    }
                }))
                .show();
    }

    /**
     * 需要直播时，请求直播
     */
    private void startPlay(final int roomId) {
        // The mIsPlaying guard stops a second join while a stream is already rendering. Rooms that
        // isStreamMediaPlay accepts never use Agora here.
        if (mIsPlaying) return;
        if (!isStreamMediaPlay()) {
            livingViewModel.变更loading状态(roomId, true, NPStringFog.decode(""));
            setupVideoSDKEngine(roomId);
            // Join a channel with a token.
            joinChannel();
        }
    }

    /**
     * These values are Agora constants: channel profile 1 is live broadcasting, client role 2 is
     * audience, and latency level 1 is low latency. The join itself waits for the token LiveData.
     */
    public void joinChannel() {
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.channelProfile = 1;
        options.clientRoleType = 2;
        options.audienceLatencyLevel = 1;

        // The channel name joins LanguageUtil.getZuHuCode(), a fixed separator and the anchor's
        // account number from shortRoomData, which pageSelect set.
        String channelName = LanguageUtil.getZuHuCode() + NPStringFog.decode("")
            + livingViewModel.shortRoomData.getAnchorAccno();
        final int roomId = livingViewModel.shortRoomData.getRoomId();
        livingViewModel.getLiveToken(livingViewModel.getMemberInfoData().memberId, roomId + NPStringFog.decode(""), channelName, 1)
                .observe(AGLivePlayerListActivity.this, bean -> {
                    if (bean == null) return;
                    String uToken = bean.token;
                    // A null bean or an empty token returns without joining.
                    if (uToken == null || uToken.isEmpty()) {
                        return;
                    }
                    String decode = NPStringFog.decode("");
                    // Encryption applies only when serverSource matches a fixed value and the
                    // token response has a salt and a 64-character key. The key is converted with
                    // hexToAscii. The salt is Base64-decoded and copied into encryptionKdfSalt, so
                    // it must decode to at least that array's length or arraycopy throws. Agora
                    // needs enableEncryption before joining, which this order keeps.
                    if (decode.equals(livingViewModel.getRoomData().serverSource)) {
                        EncryptionConfig config = new EncryptionConfig();
                        config.encryptionMode = EncryptionConfig.EncryptionMode.AES_128_GCM2;
                        if (!TextUtils.isEmpty(bean.getSecretKey()) && !TextUtils.isEmpty(bean.getSalt()) && bean.getSecretKey().length() == 64) {
                            config.encryptionKey = RtcEngineUtils.hexToAscii(bean.getSecretKey());
                            final byte[] decodedSalt = Base64.decode(bean.getSalt(), Base64.DEFAULT);
                            System.arraycopy(decodedSalt, 0, config.encryptionKdfSalt, 0, config.encryptionKdfSalt.length);
                            int returnFlag = agoraEngine.enableEncryption(true, config);
                            AppConfig.logE(NPStringFog.decode("") + returnFlag);
                        }
                    }
                    // The connection uses the uid the server returned. It must exist before the
                    // mute and join calls, which all take it.
                    mRtcConnection = new RtcConnection(channelName, bean.uid);
                    agoraEngine.muteRemoteVideoStreamEx(remoteUid, true, mRtcConnection);
                    agoraEngine.muteRemoteAudioStreamEx(remoteUid, true, mRtcConnection);
                    int flag = agoraEngine.joinChannelEx(uToken, mRtcConnection, options, getIRtcEngineEventHandler(roomId));

                    AppConfig.logE(NPStringFog.decode("") + flag);
                    AppConfig.logE(NPStringFog.decode("") + roomId
                            + NPStringFog.decode("") + bean.uid
                            + NPStringFog.decode("") + channelName);
                });
    }

    /**
     * Set by setupRemote and cleared by leaveChannel. It guards both startPlay and stopPlay.
     */
    private boolean mIsPlaying = false;

    /**
     * leaveChannelEx runs only when a join succeeded, but mIsPlaying is always reset so the next
     * startPlay can proceed.
     */
    public void leaveChannel(String tag) {
        if (!isJoined) {
            AppConfig.logE(NPStringFog.decode("") + tag);
        } else {
            AppConfig.logE(NPStringFog.decode("") + tag);
            if (agoraEngine != null && mRtcConnection != null) {
                agoraEngine.leaveChannelEx(mRtcConnection);
            }
            isJoined = false;
        }
        mIsPlaying = false;
    }

    /**
     * 需要停止直播时，请求停止直播
     */
    private void stopPlay() {
        // Stops nothing unless a stream is rendering. Rooms that isStreamMediaPlay accepts are
        // left alone.
        if (!mIsPlaying) {
            return;
        }
        if (!isStreamMediaPlay()) {
            binding.setPlaying(false);
            leaveChannel(NPStringFog.decode(""));
        }
    }

    /**
     * Returns false when there is no room data or clientAddress is empty. Otherwise it returns
     * true when serverSource equals either of two fixed values. Every Agora path in this class
     * skips rooms for which this returns true.
     */
    public boolean isStreamMediaPlay() {
        if (livingViewModel == null || livingViewModel.getRoomData() == null || TextUtils.isEmpty(livingViewModel.getRoomData().clientAddress)) {
            return false;
        }
        String decode1 = NPStringFog.decode("");
        String decode2 = NPStringFog.decode("");
        return decode1.equals(livingViewModel.getRoomData().serverSource) || decode2.equals(livingViewModel.getRoomData().serverSource);
    }

    /**
     * The SurfaceView is fetched once from the selected page's fragment and kept for later calls.
     * Render mode 1 is Agora's hidden mode, which scales and crops to fill the view. mIsPlaying is
     * set even when the engine or connection is null.
     */
    public void setupRemote(int uid) {
        String serverSource = livingViewModel.getRoomData() == null ? NPStringFog.decode("") : livingViewModel.getRoomData().serverSource;
        if (remoteSurfaceView == null) {
            remoteSurfaceView = getVideoView(serverSource);
        }

        // Pass the SurfaceView object to Agora so that it renders the remote video.
        if (agoraEngine != null && mRtcConnection != null) {
            agoraEngine.setupRemoteVideoEx(new VideoCanvas(remoteSurfaceView, 1, uid), mRtcConnection);
        }

        mIsPlaying = true;
    }

    /**
     * Delegates to the selected page's fragment. It returns null when nothing is selected or the
     * fragment is missing.
     */
    public SurfaceView getVideoView(String serverSource) {
        if (selectPagerPos < 0) {
            return null;
        }
        if (getChildFragment() != null) {
            return getChildFragment().getVideoView(serverSource);
        }
        return null;
    }

    /**
     * A new engine is created on every startPlay. If creation throws, the error is only logged,
     * and agoraEngine keeps its earlier value.
     */
    private void setupVideoSDKEngine(final int roomId) {
        try {
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = getApplicationContext();
            config.mAppId = AppConfig.getRTCAppId();
            config.mEventHandler = getIRtcEngineEventHandler(roomId);
            agoraEngine = (RtcEngineEx) RtcEngine.create(config);
            agoraEngine.enableVideo();
        } catch (Exception e) {
            showMessage(e.toString());
        }
    }

    public void showMessage(String message) {
        StringExtKt.logE(message);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases the chat socket for the visible room, or -999 when there is none. It also detaches
     * the forever observer, EventBus and the page callback, which would otherwise keep this
     * activity referenced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        int roomId = currentRoomInfo == null ? -999 : currentRoomInfo.getRoomId();
        chatViewModel.releaseSocketConnect(NPStringFog.decode(""), roomId);
        StartIntentLiveData.INSTANCE.getVerifyPayPwdState().removeObserver(foreverObserver);
        EventBus.getDefault().unregister(this);
        binding.viewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        destroy_2();
    }

    private PayAlterPopup mPayAlterPopup = null;

    /**
     * A balance at or above the room's payAmount shows the confirmation popup. Anything lower goes
     * straight to the insufficient-funds popup. On confirm, a user with a pay password gets a
     * verification request carrying the room id. Its result comes back through foreverObserver,
     * which hides the loading shown here. A user without a pay password is sent to set one, and
     * missing user info closes the screen.
     */
    private void showPayAlterPopup(final int roomID) {
        int compare = BalanceLiveData.getInstance().compare(livingViewModel.getRoomData().payAmount);
        if (compare >= 0) {
            mPayAlterPopup = new PayAlterPopup(this, livingViewModel.getRoomData(), livingViewModel);
            mPayAlterPopup.setBtnClick((view, mPopupWindow, action) -> {
                if (action == -1) {
                    //已设置支付密码则弹出支付密码验证，否则去设置支付密码
                    final MemberInfoData myInfo = UserManagerApp.INSTANCE.getMyInfoData();
                    if (myInfo != null) {
                        if (myInfo.hasPayPwd) {
                            StartIntentLiveData.INSTANCE.getShowVerifyPayPwd()
                                .postValue(new Triple<>(roomID, Boolean.TRUE, getSupportFragmentManager()));
                            showLoading();
                        } else {
                            onSetPwdClick();
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.获取用户信息失败));
                        finish();
                    }
                }
            });
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .enableDrag(true)
                    .asCustom(mPayAlterPopup)
                    .show();
        } else {
            showPayFailPopup(roomID, true, false);
        }
    }

    /**
     * Navigates to the pay-password route and closes this screen, so playback ends rather than
     * waiting.
     */
    private void onSetPwdClick() {
        ARouter.getInstance().build(NPStringFog.decode("")).navigation();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mutes only a joined stream that is not already paused for payment, and records that
        // onResume should unmute it.
        if(agoraEngine != null && isJoined && !needPayToContinue){
            needResumePlay = true;
            AppConfig.logE(NPStringFog.decode(""));
            if(agoraEngine != null){
                agoraEngine.muteRemoteVideoStreamEx(remoteUid,true,mRtcConnection);
                agoraEngine.muteRemoteAudioStreamEx(remoteUid,true,mRtcConnection);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unmutes only what onPause muted and only while still joined, so a payment pause stays
        // muted.
        if(needResumePlay && isJoined){
            needResumePlay = false;
            AppConfig.logE(NPStringFog.decode(""));
            if(agoraEngine != null && mRtcConnection != null){
                agoraEngine.muteRemoteVideoStreamEx(remoteUid,false,mRtcConnection);
                agoraEngine.muteRemoteAudioStreamEx(remoteUid,false,mRtcConnection);
            }
        }
    }

    @Override
    public void initStatus() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Runs on the main thread. Either of two fixed messages forces the login-timeout flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void String(String info) {
        if (NPStringFog.decode("").equals(info) || NPStringFog.decode("").equals(info)) {
            loginTimeout();
        }
    }

    @SuppressLint("WrongConstant")
    private void loginTimeout() {
        try {
            ActivityUtils.finishOtherActivities((Class) ARouter.getInstance().build(NPStringFog.decode("")).getDestination());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build(NPStringFog.decode("")).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(AGLivePlayerListActivity.this);
        String key = NPStringFog.decode("");
        SPUtil.put(key, key);
        UserManagerApp.INSTANCE.clearByLoginPage();
    }

    // 指令大于15时，高4位为附加参数，低4位为指令
    private void onCommand(int roomId, int command) {
        final String decode1 = NPStringFog.decode("");
        AppConfig.logD(decode1 + command);
        if (command > 15) {
            int extra = command >> 4;
            int action = command & 0xf;
            if (action == 6) {
                if(!isStreamMediaPlay()) {
                    if (agoraEngine != null && mRtcConnection != null) {
                        agoraEngine.setRemoteVideoStreamTypeEx(remoteUid, 0, mRtcConnection);
                    }
                }
            } else if (action == 8) {
                ToastUtils.showShort(getString(R.string.续费失败));
                if (!isStreamMediaPlay()) {
                    leaveChannel(NPStringFog.decode(""));
                }
                showPayFailPopup(roomId, extra == 2, false);
            }
            return;
        }
        AppConfig.logD(decode1 + command);
        // Plain 6 selects stream type 1, the low stream. 7 mutes the stream and asks for payment.
        // 8 confirms renewal and either rejoins through askPlay when nothing plays or unmutes the
        // live stream. 10 shows the ticket-purchase failure and 12 opens the lottery. Other codes
        // are ignored.
        switch (command) {
            case 6:
                if(!isStreamMediaPlay()) {
                    if (agoraEngine != null && mRtcConnection != null) {
                        agoraEngine.setRemoteVideoStreamTypeEx(remoteUid, 1, mRtcConnection);
                    }
                }
                break;
            case 7:
                if(!isStreamMediaPlay()){
                    if(agoraEngine != null && mRtcConnection != null) {
                        AppConfig.logE(NPStringFog.decode(""));
                        needPayToContinue = true;
                        agoraEngine.muteRemoteVideoStreamEx(remoteUid,true,mRtcConnection);
                        agoraEngine.muteRemoteAudioStreamEx(remoteUid,true,mRtcConnection);
                    }
                }
                showPayAlterPopup(roomId);
                break;
            case 8:
                ToastUtils.showShort(getString(R.string.续费成功));
                if (isStreamMediaPlay()) {
                    return;
                }
                if (!mIsPlaying) {
                    askPlay(roomId, 2);
                } else if (agoraEngine != null && mRtcConnection != null){
                    needPayToContinue = false;
                    AppConfig.logE(NPStringFog.decode(""));
                    agoraEngine.muteRemoteVideoStreamEx(remoteUid,false,mRtcConnection);
                    agoraEngine.muteRemoteAudioStreamEx(remoteUid,false,mRtcConnection);
                }
                break;
            case 10:
                showPayFailPopup(roomId, true, true);
                break;
            case 12:
                startLottery(livingViewModel.getRoomData());
                break;
        }
    }

    /**
     * Opens the lottery popup only for four fixed series tags and shows a toast for any other tag.
     * A null lottery returns at once.
     */
    public void showRoomLotteryPopup(FullDataLottery chl, EnterRoomData enterRoomData) {
        if(chl == null) return;
        if(chl.getSeriesTag().equals(NPStringFog.decode("")) || chl.getSeriesTag().equals(NPStringFog.decode("")) || chl.getSeriesTag().equals(NPStringFog.decode("")) || chl.getSeriesTag().equals(NPStringFog.decode(""))){
            roomLotteryPopup = (RoomLotteryPopup) new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new RoomLotteryPopup(this, memberGameViewModel, memberUserViewModel, chl, enterRoomData,livingViewModel).setBtnClick((view, popupInfo, action) -> {

                    }))
                    .show();
        }else{
            ToastUtils.showShort(NPStringFog.decode(""));
        }
    }

    /**
     * Resolves the lottery from the one already shown if present. Otherwise it uses the room's
     * lotkindId, first checking roomLotteryTemp and then scanning mFullData, where the last match
     * wins and is cached. Tags under 100 open the popup, but it receives showedLotteryTemp, so
     * with no shown lottery that call returns at once. Larger tags open GameWeb2Activity. For
     * example, tag 5 picks the popup and 101 the web game.
     */
    public void startLottery(EnterRoomData enterRoomData) {
        if(enterRoomData == null) return;
        FullDataLottery showedLotteryTemp = livingViewModel.getShowedLotteryTemp();
        String gameTag = NPStringFog.decode("");
        String lotteryId = showedLotteryTemp == null ? NPStringFog.decode("") : showedLotteryTemp.getLotteryId();
        String gameCode = NPStringFog.decode("");
        if(showedLotteryTemp == null){
            lotteryId = String.valueOf(enterRoomData.lotkindId);
            if(roomLotteryTemp != null && TextUtils.equals(roomLotteryTemp.getLotteryId(), lotteryId)){
                gameTag = roomLotteryTemp.getSeriesTag();
                roomLotteryTemp.getLotteryName();
                gameCode = roomLotteryTemp.getGameId();
            }else{
                for (FullDataSeries data : mFullData) {
                    if(data.getLottery() != null){
                        for (FullDataLottery lottery : data.getLottery()) {
                            if(lottery.getLotteryId().equals(lotteryId)){
                                gameTag = lottery.getSeriesTag();
                                lottery.getLotteryName();
                                gameCode = lottery.getGameId();
                                roomLotteryTemp = lottery;
                            }
                        }
                    }
                }
            }

        }else{
            showedLotteryTemp.getLotteryName();
            gameTag = showedLotteryTemp.getSeriesTag();
            gameCode = showedLotteryTemp.getGameId();
        }
        // gameTag must hold decimal digits, or parseInt throws NumberFormatException.
        if (Integer.parseInt(gameTag) < 100) {
            showRoomLotteryPopup(showedLotteryTemp, enterRoomData);
        } else {
            GameWeb2Activity.Companion.startActivity(this, GameType.ALL, gameCode, lotteryId, gameTag);
        }
    }
}
