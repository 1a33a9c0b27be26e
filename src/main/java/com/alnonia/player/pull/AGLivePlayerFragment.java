/*
 * Plays one room's video stream with TXVodPlayer behind a movable control overlay, starting and
 * stopping it from room state and command events on a LivingViewModel shared across the activity.
 * The room data arrives as JSON in the arguments and is parsed in onCreate. onViewCreated then
 * builds the player, loads the cover, attaches a child LiveFragment and subscribes to the view
 * model's LiveData streams, which route through checkToPlay or onStreamMediaStopPlay. Player
 * events drive the seek bar, the time labels and the loading animation. While the fragment is
 * resumed, a one-second timer hides the controls after five seconds without a touch, and full mode
 * moves the control layout between the video container and the window's decor view.
 */
package com.alnonia.player.pull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.StartIntentLiveData;
import com.cv.impl.ext.ImageViewExtKt;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alnonia.player.common.LiveFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import lib5.player.R;
import lib5.player.databinding.FragmentAgLivePlayerBinding;

import obfuse.NPStringFog;

import rdc.live.common.live.MyObserver;
import rdc.live.common.util.UIUtils;
import rdc.live.coremodel.datamodel.http.entities.member.Room;
import rdc.live.coremodel.viewmodel.LivingViewModel;
import rdc.live.coremodel.viewmodel.RdcViewModelProviders;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

public class AGLivePlayerFragment extends Fragment {
    /**
     * Assigned in onCreateView and null before it, which is why the public entry points
     * getVideoView, loadCover and setLivePlayerIvThumb check it before touching views.
     */
    FragmentAgLivePlayerBinding binding = null;
    private static final String KEY_DATA = "data";
    /**
     * Parsed from the arguments in onCreate; its room id filters every view model event so only
     * events for this room act. onPause, onResume and onViewCreated read it without a null check,
     * so the fragment expects non-null data from newInstance.
     */
    private Room.Data data;
    /**
     * Taken from the activity's scope, so it is the same instance other fragments of that activity
     * see.
     */
    LivingViewModel livingViewModel;
    private Activity mActivity;
    /**
     * Created in initVideoView from onViewCreated; the click handlers, setSpeed and
     * onStreamMediaStartPlay check it for null.
     */
    private TXVodPlayer mPlayer;

    /**
     * Filled once from the first network status; a non-zero width makes onNetStatus return early,
     * so the container is resized at most once.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Counts clicks for double-tap detection and is reset to 0 only when a double tap fires, so
     * after two clicks the time gap alone decides.
     */
    private int  count = 0 ;

    /**
     * True between onResume and onPause; when the player reports readiness while this is false,
     * the listener pauses it so an unseen fragment does not play.
     */
    private boolean isOnResume =false;

    //防止调ui线程更新进度没及时更新UI
    private boolean mStartSeek = false;
    /**
     * 最后一次点击时间
     */
    private long mLastTouchVideoTime =0 ;

    private boolean onClickRight=false,onClickLeft=false;                   //用于判断点击了进度条左边还是右边
    private long lastTimeMillis = 0;                              //用于判断点击事件在800ms内点击两次
    private long mCurTime = 0;                                                              //用于判断点击事件在800ms内点击两次
    private long timeSpacing = 800;                                                          //时间限制内按两次操作方法走
    /**
     * Current playback rate, starting at 1; the speed-state observer updates it and the speed
     * button hands it to the speed dialog.
     */
    private float mRate = 1;


    /**
     * Stores the room data as JSON in the arguments so it survives fragment re-creation; with null
     * data no arguments are set and data stays null after onCreate.
     */
    public static AGLivePlayerFragment newInstance(Room.Data data) {
        AGLivePlayerFragment fragment = new AGLivePlayerFragment();
        if (data != null) {
            Bundle args = new Bundle();
            args.putString(NPStringFog.decode(""), GsonUtils.toJson(data));
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mActivity  = getActivity();
        // Arguments exist only when newInstance received non-null data.
        if (bundle != null) {
            this.data = GsonUtils.fromJson(bundle.getString(NPStringFog.decode("")), Room.Data.class);
        }
        livingViewModel = RdcViewModelProviders.of(requireActivity())
                .get(LivingViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ag_live_player, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is stopped first, then 1 is published to the shared speed state; the observer
        // registered in onViewCreated turns that into mRate and setSpeed, returning the rate to
        // normal.
        if (null != mPlayer) {
            mPlayer.stopPlay(false);
            StartIntentLiveData.INSTANCE.getShowVideoSpeedState().setValue(1f);
        }

        // The render view is torn down after playback has stopped so the player no longer draws
        // into it.
        binding.videoLayout.playerView.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.logE(data.getRoomId()+"");
        AppConfig.logE("直播间： onPause: isStreamMediaPlay："+isStreamMediaPlay());
        isOnResume=false;
        // Stops the auto-hide ticks while the fragment is hidden; onResume starts them again.
        countDownTimer.cancel();

        if(null!=mPlayer){
            isVideoPause=true;
            mPlayer.pause();
            // The stream is stopped, not just paused, and onResume does not restart it, so
            // playback only comes back when a view model event reaches checkToPlay again.
            mPlayer.stopPlay(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.logE(data.getRoomId()+"");
        isOnResume=true;
        isVideoPause=false;
        // Restarts the one-second auto-hide ticks; the player itself is left as it is.
        countDownTimer.start();
    }




    /**
     * 格式化时间
     * @param milliseconds 毫秒
     */
    private String appendTimeStr(int milliseconds){
        int hours = milliseconds / 3600000;
        int minutes = (milliseconds % 3600000) / 60000;
        int seconds = (milliseconds % 60000) / 1000;
        return String.format(NPStringFog.decode(""), hours,minutes,seconds);
    }

    // 返回用于渲染的SurfaceView
    public SurfaceView getVideoView(String type) {
        // Returns null before the view exists, so callers must handle a missing surface.
        if(binding==null)return null;
        SurfaceView videoView = binding.surfaceView;
        // For one type value the surface is sized to 16:9 of the screen width and pushed down by
        // 15% of the screen height; a 1080-wide screen gives a height of 607 (607.5 truncated).
        if(NPStringFog.decode("").equals(type)){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = (int) (UIUtils.getScreenWidth()*0.5625F);
            layoutParams.topMargin = (int) (UIUtils.getScreenHeight()*0.15F);
        }
        binding.placeholderView.setVisibility(View.VISIBLE);
        // Places this surface above other surfaces in the window, which it needs when another
        // SurfaceView, such as the player view, is present.
        videoView.setZOrderMediaOverlay(true);
        return videoView;
    }


    private void initVideoView() {

        // The player renders into the layout's playerView; setting it before any startPlay lets
        // the first frame go to that view.
        mPlayer = new TXVodPlayer(mActivity);
        mPlayer.setPlayerView(binding.videoLayout.playerView);

        // Looping is on, so reaching the end restarts playback instead of leaving the player idle.
        mPlayer.setLoop(true);

//设置视频填充模式
        mPlayer.setRenderMode(1);

        mPlayer.setVodListener(new ITXVodPlayListener() {

            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // Logs only when the event code changes, so a burst of identical events, such as
                // progress updates, produces one log line.
                if(mLastPlayEvent!=event){
                    AppConfig.logD(event+"");
                }

                mLastPlayEvent=event;

                switch (event) {
                    // Marks the player ready and shows the container, then pauses it when the
                    // fragment is not resumed. For one server source it stops the hide timer and
                    // hides the controls at once; the speed button is shown only for that source.
                    case 2013:
                        isVideoPrepareOk=true;
                        isVideoPlayBegin=false;
                        binding.videoContainer.setVisibility(View.VISIBLE);
                     if(!isOnResume){

                         isVideoPause=true;
                         mPlayer.pause();
                     }

                        // Leaving the switch here keeps the speed button's previous visibility
                        // when room data is missing.
                        if(livingViewModel==null||livingViewModel.getRoomData()==null)break;

                        String serverSource = livingViewModel.getRoomData().serverSource;

                        if(NPStringFog.decode("").equals(serverSource)){
                            countDownTimer.cancel();
                            enterPlayUiHideMode();

                        }

                        if(!NPStringFog.decode("").equals(serverSource)){
                            binding.videoLayout.speedButton.setVisibility(View.GONE);
                        }else{
                            binding.videoLayout.speedButton.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2007:
                        // setVideoSeek requires playVodLoadingEnd, so double-tap seeks are ignored
                        // between this event and the next 2014.
                        playVodLoadingEnd=false;
                        break;
                    case 2014:
                        playVodLoadingEnd=true;
                        break;
                    case 2005:
                        // Skipped while the user drags the seek bar, so player updates do not
                        // overwrite the drag position.
                        if(mStartSeek)break;

                        // The three bundle values go in order to the secondary progress, to the
                        // bar maximum with the duration label, and to the primary progress with
                        // the position label.
                        int progress = param.getInt(NPStringFog.decode(""));
                        binding.videoLayout.progressBar.setSecondaryProgress(progress);
                        int duration = param.getInt(NPStringFog.decode(""));
                        binding.videoLayout.progressBar.setMax(duration);
                        binding.videoLayout.durationText.setText(appendTimeStr(duration));
                        int playableDuration = param.getInt(NPStringFog.decode(""));

                        binding.videoLayout.positionText.setText(appendTimeStr(playableDuration));
                        binding.videoLayout.progressBar.setProgress(playableDuration);

                        break;
                    case 2006:

                        AppConfig.logE("收到结束播放事件");
                        // Both flags are cleared so the state reads as not prepared and not
                        // playing until the next readiness event.
                        isVideoPrepareOk=false;
                        isVideoPlayBegin=false;
                        break;
                    case -2301:
                        isVideoPrepareOk=false;
                        isVideoPlayBegin=false;
                        break;

                    //视频开始走时间
                    case 2004:
                        AppConfig.logE("" + GsonUtils.toJson(player.getSupportedBitrates()));
                        // Playback has started: the loading animation is stopped and hidden.
                        isVideoPlayBegin=true;
                        binding.loadingView.setVisibility(View.GONE);
                        // Starts the five-second auto-hide window from the moment playback begins.
                        mLastTouchVideoTime = System.currentTimeMillis();
                        AnimationDrawable animationDrawable = (AnimationDrawable) binding.loadingView.getDrawable();
                        animationDrawable.stop();

                        // onStreamMediaStartPlay hides the container, so it is shown again here
                        // once frames arrive.
                        if (binding.videoContainer.getVisibility() == View.GONE) {
                            binding.videoContainer.setVisibility(View.VISIBLE);
                            binding.videoContainer.requestLayout();
                        }
                        break;
                    // 出错或告警时重置进度
                    case -2307:
                    case -2306:
                    case -2305:
                    case -2304:
                    case -2303:
                    case -2302:
                    case 2101:
                    case 2102:
                    case 2103:
                        // Progress and both time labels are reset to 0:00 equivalents by
                        // formatting 0.
                        binding.videoLayout.progressBar.setProgress(0);
                        binding.videoLayout.positionText.setText(appendTimeStr(0));
                        binding.videoLayout.durationText.setText(appendTimeStr(0));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {
                // Only the first status outside full mode is used; after videoWidth is set, later
                // callbacks return here.
                if (isFullMode() || videoWidth != 0) {
                    return;
                }
                videoWidth = status.getInt(NPStringFog.decode(""));
                videoHeight = status.getInt(NPStringFog.decode(""));
                // Only landscape video resizes the container; for 1280x720 on a 1080x2340 screen
                // it becomes 607 high with a 351 top margin. Portrait video keeps the layout but
                // still sets videoWidth, so no later status retries.
                if (videoWidth > videoHeight) {
                    // The layout change is posted to the UI thread, where view changes must run.
                    requireActivity().runOnUiThread(() -> {
                        // 横屏视频按16:9重新计算容器高度
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.videoContainer.getLayoutParams();
                        params.height = (int) (UIUtils.getScreenWidth() * 0.5625);
                        params.topMargin = (int) (UIUtils.getScreenHeight() * 0.15f);
                        // The cover is cleared once the landscape layout is applied, so it no
                        // longer shows in the container.
                        binding.coverImage.setImageDrawable(null);

                        mActivity.getWindow().getDecorView().requestFocus();
                        mActivity.getWindow().getDecorView().requestLayout();
                    });
                }
            }
        });

    }

    /**
     * Last cover URL loaded; loadCover skips a repeat of it so the image is not reloaded on every
     * call.
     */
    private String mLastCover = NPStringFog.decode("");


    public void loadCover(String cover) {
        if(binding==null)return;
        // Empty URLs and the URL already shown are ignored. The image is loaded with the screen's
        // width-to-height ratio, about 0.46 on a 1080x2340 screen.
        if (!TextUtils.isEmpty(cover) && !TextUtils.equals(cover, mLastCover)) {
            mLastCover = cover;
            AppConfig.logE("" + data.getRoomId() + NPStringFog.decode("") + cover);
            ImageViewExtKt.loadImgVertical(binding.coverImage, cover, ScreenUtils.getScreenWidth()*1f/ ScreenUtils.getScreenHeight(), true);
        }
    }
    /**
     * Starts at -1 so the first player event is always logged.
     */
    private int mLastPlayEvent = -1;


    /**
     * playVodLoadingEnd starts true, so double-tap seeks are allowed before any loading event
     * arrives.
     */
    private boolean isVideoPrepareOk=false,isVideoPause =false,isVideoPlayBegin = false,playVodLoadingEnd = true;

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding.placeholderView.setVisibility(View.GONE);
        binding.coverImage.setImageDrawable(null);
        // The player must exist before the observers below fire, since onStreamMediaStartPlay
        // returns early when mPlayer is null.
        initVideoView();
        loadCover(data.getCover());
        setLiveFragment();
        // Observers use the view lifecycle, so they stop when the view is destroyed and are
        // re-added on the next onViewCreated.
        livingViewModel.liveLoadingLiveData.observe(getViewLifecycleOwner(), new MyObserver<>(throwable -> null, integerBooleanPair -> {
            // Acts only on pairs for this room: the second value starts or stops the loading
            // animation.
            if (integerBooleanPair != null && data != null && ((Integer) integerBooleanPair.first).intValue() == data.getRoomId()) {
                if ((Boolean) integerBooleanPair.second) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) binding.loadingView.getDrawable();
                    animationDrawable.start();
                } else {
                    AnimationDrawable animationDrawable = (AnimationDrawable) binding.loadingView.getDrawable();
                    animationDrawable.stop();
                    binding.loadingView.setVisibility(View.GONE);
                }
                // Consumes the event by setting null, which the check above ignores; other
                // observers of this LiveData also receive the null.
                livingViewModel.liveLoadingLiveData.setValue(null);
            }
            return null;
        }));

        livingViewModel.liveStateLiveData_2.observe(getViewLifecycleOwner(), integerIntegerPair -> {
            if (integerIntegerPair == null || integerIntegerPair.first != data.getRoomId()) {
                return;
            }
            int roomId = integerIntegerPair.first;
            int liveState = integerIntegerPair.second;
            // Every listed state first stops the player; the task name only goes to the log.
            switch (liveState) {
                case 0:
                    onStreamMediaStopPlay("为什么默认要调用退出");
                    break;
                case -1:
                    onStreamMediaStopPlay("直播间详情请求失败调用退出");
                    break;
                case -2:
                    onStreamMediaStopPlay("直播间详情数据为空调用退出");
                    break;
                case 2:
                    onStreamMediaStopPlay("进入直播间调用退出");
                    break;
                case 1:
                    onStreamMediaStopPlay("停止播放调用退出");
                    break;
                case 3:
                    onStreamMediaStopPlay("踢出直播间调用退出");
                    break;
            }

            // State 2 therefore stops and then tries to start again through checkToPlay, giving a
            // fresh start. States 1 and 3 stop a second time.
            switch (liveState) {
                case 2:
                    // 进入直播间开始播放
                    if (isStreamMediaPlay()) {
                        checkToPlay(roomId);
                    }
                    break;
                // Falls through to case 3.
                case 1:

                case 3:
                    if (isStreamMediaPlay()) {
                        onStreamMediaStopPlay("");
                    }
                    break;
            }
        });
        livingViewModel.liveCommandLiveData_2.observe(getViewLifecycleOwner(), integerIntegerPair -> {
            if (integerIntegerPair == null || integerIntegerPair.first != data.getRoomId()) {
                return;
            }
            int roomId = integerIntegerPair.first;
            int command = integerIntegerPair.second;
            AppConfig.logD(NPStringFog.decode("") + command);
            // Values above 15 are split by their low four bits; for example 24 (0x18) gives 8,
            // which stops playback. Values up to 15 are handled as plain commands.
            if (command > 15) {
                int lCommand = command & 0xf;
                if (lCommand == 8) {
                    if (isStreamMediaPlay()) {
                        onStreamMediaStopPlay("已经付费了, 付费失败...");
                    }
                }
            } else {
                AppConfig.logD(NPStringFog.decode("") + command);
                // Command 8 tries to start through the pay check and command 7 stops; other values
                // are ignored.
                switch (command) {
                    case 8:
                        if (isStreamMediaPlay()) {
                            checkToPlay(roomId);
                        }
                        break;
                    case 7:
                        if (isStreamMediaPlay()) {
                            onStreamMediaStopPlay("");
                        }
                        break;
                }
            }
        });
        livingViewModel.liveRoomCommandLiveData_2.observe(getViewLifecycleOwner(), command -> {
            if (command == null) {
                return;
            }
            // Each of these three room commands stops playback without checking isStreamMediaPlay.
            switch (command) {
                case 33:
                    onStreamMediaStopPlay("主播推流断开");
                    break;
                case 34:
                    onStreamMediaStopPlay("拉流检测到主播下线");
                    break;
                case 35:
                    onStreamMediaStopPlay("房间详情检测到到主播下线");
                    break;
            }
        });
        binding.videoLayout.playButton.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            // Toggles pause and resume and swaps the icon to match the new state.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                binding.videoLayout.playButton.setImageResource(com.cv.impl.R.drawable.icon_video_ob_play);
            } else {
                mPlayer.resume();
                binding.videoLayout.playButton.setImageResource(com.cv.impl.R.drawable.icon_video_ob_pause);
            }
        });
        binding.videoLayout.orientationButton.setOnClickListener(v -> {
            // Resets the touch time so the timer does not hide the controls right after the
            // orientation change.
            mLastTouchVideoTime = System.currentTimeMillis();

            if (isFullMode()) {
                exitVideoFullMode();
            } else {
                enterVideoFullMode();
            }
        });
        binding.videoLayout.fullScreenTapArea.setOnClickListener(v -> {
            // The tap area reuses the orientation button's handler, including its touch-time
            // reset.
            binding.videoLayout.orientationButton.performClick();
        });

        binding.videoLayout.getRoot().setOnClickListener(v -> {
            String serverSource;
            if(livingViewModel!=null&&livingViewModel.getRoomData()!=null){
                serverSource = livingViewModel.getRoomData().serverSource;
            }else{
                serverSource = NPStringFog.decode("");
            }

            // A literal empty server source ends the click here, so neither double tap nor control
            // toggling happens.
            if ("".equals(serverSource)){
                return;
            }


            if(NPStringFog.decode("").equals(serverSource)){

            // lastTimeMillis takes the previous click's time. Clicks at 1,000 and 1,500 ms give
            // count 2 and a gap of 500 below 800, so a seek runs.
            lastTimeMillis = mCurTime;
            mCurTime = System.currentTimeMillis();
            count++;


            if(mCurTime-lastTimeMillis<timeSpacing&&count>=2){
                //双击事件
                count=0;
                setVideoSeek();
            }
        }

            // Every click that gets this far, double taps included, toggles the controls and
            // restarts the auto-hide window.
            mLastTouchVideoTime = System.currentTimeMillis();
            if (binding.videoLayout.controlsPanel.getVisibility() == View.VISIBLE) {
                enterPlayUiHideMode();
            } else {
                exitPlayUiHideMode();
            }


        });

        binding.videoLayout.getRoot().setOnTouchListener((v, event) -> {
            float x = event.getX();
            float y = event.getY();

            // Runs before the click callback and records which half of the view was touched;
            // setVideoSeek reads these flags.
            if (x>=v.getLeft()&&x<=v.getRight()&&y>=v.getTop()&&y<=v.getBottom()) {
                // Half the view width, computed in integer arithmetic; with width 1080 a touch at
                // x 539 counts as left and at 540 as right.
                float leftSpace = (v.getRight() - v.getLeft()) / 2;
                if(x<leftSpace){
                    onClickLeft=true;
                    onClickRight=false;
                }else{
                    onClickLeft=false;
                    onClickRight=true;
                }
            }
            // Returning false leaves the touch unconsumed so the click listener still receives it.
            return false;
        });




        binding.videoLayout.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int MILLS_PER_SECOND = 1000;


            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for player updates and user drags alike, keeping the position label in
                // step with the bar.
                binding.videoLayout.positionText.setText(appendTimeStr(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Blocks progress updates from the player until 600 ms after the drag ends.
                mStartSeek = true;
                mLastTouchVideoTime = System.currentTimeMillis();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null && mPlayer != null) {
                    // The bar value is divided by 1000 before seeking; a progress of 65,000 seeks
                    // to 65.
                    int timeMillis = seekBar.getProgress() / MILLS_PER_SECOND;

                    mPlayer.seek(timeMillis);

                    //延时600毫秒再允许更新进度条
                    new Handler().postDelayed(() -> mStartSeek = false, 600);
                }

            }
        });

        binding.videoLayout.speedButton.setOnClickListener(v -> {
            // The dialog request carries the current rate twice and the child fragment manager,
            // which the dialog's host can use to show it.
            StartIntentLiveData.INSTANCE.getShowVideoSpeedDialog().setValue(new Triple<>(mRate,mRate, getChildFragmentManager()));
        });

        // Ignores null. Every other value becomes mRate and is applied to the player, including
        // the reset to 1 posted in onDestroyView.
        StartIntentLiveData.INSTANCE.getShowVideoSpeedState().observeForever(new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {

                if (aFloat == null) {
                    return;
                }
                mRate = aFloat;
                setSpeed(aFloat);
            }
        });
    }
    /**
     * Seeks 15 seconds back or forward, depending on the half last touched, only while playing and
     * not loading. At 10 s a back seek gives -5, so it seeks to 1. At 20 s of 100 a forward seek
     * goes to 35; at 40 s of 50 it clamps to 50.
     */
    private synchronized void setVideoSeek() {
        if (onClickLeft) {
            if(mPlayer!=null&&mPlayer.isPlaying()&&playVodLoadingEnd){
                float mCur = mPlayer.getCurrentPlaybackTime() - 15f;

                if(mCur>0){
                    mPlayer.seek((int)mCur);
                }else{
                    mPlayer.seek(1);
                }
            }
        } else if (onClickRight) {
            if(mPlayer!=null&&mPlayer.isPlaying()&&playVodLoadingEnd){
                float mDuration = mPlayer.getDuration();
                float mCur =  mPlayer.getCurrentPlaybackTime() + 15f;
                if(mDuration>mCur){
                    mPlayer.seek((int)mCur);
                }else{
                    mPlayer.seek((int)mDuration);
                }
            }
        }
    }

    /**
     * 每一秒调一次
     */
    private CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs while started from onResume, since the Long.MAX_VALUE span never finishes. It
            // hides the controls once more than 5,000 ms pass since the last touch; a zero touch
            // time, before any touch or playback start, never hides them.
            if(isStreamMediaPlay()){
                if(mLastTouchVideoTime>0&&System.currentTimeMillis()-mLastTouchVideoTime>5000){
                    enterPlayUiHideMode();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Hides all four overlay parts; exitPlayUiHideMode shows them again.
     */
    private void enterPlayUiHideMode(){
        binding.videoLayout.fullScreenTapArea.setVisibility(View.GONE);
        binding.videoLayout.bottomControls.setVisibility(View.GONE);
        binding.videoLayout.controlsPanel.setVisibility(View.GONE);
        binding.videoLayout.fullModeTopBar.setVisibility(View.GONE);
    }

    public boolean isStreamMediaPlay(){
        // Without room data or a client address nothing counts as stream playback.
        if(livingViewModel==null||livingViewModel.getRoomData()==null||TextUtils.isEmpty(livingViewModel.getRoomData().clientAddress))return false;

        String serverSource = livingViewModel.getRoomData().serverSource;
        // Only two server source values count as stream playback; any other source makes the
        // timer, observers and seek gestures skip their stream actions.
        if(NPStringFog.decode("").equals(serverSource)||NPStringFog.decode("").equals(serverSource)){
            return true;
        }
        return false;
    }

    private void onStreamMediaStartPlay(String taskName){
        AppConfig.logE(NPStringFog.decode("") +   taskName + NPStringFog.decode("")+livingViewModel.getRoomData().clientAddress);
        // Loading is shown and the video container hidden; the start-of-playback event restores
        // it.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.placeholderView.setVisibility(View.GONE);
        binding.videoContainer.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.loadingView.getDrawable();

        animationDrawable.start();


        // Returns after the loading animation has started, so on this path the animation keeps
        // running.
        if (mActivity.isFinishing() || mActivity.isDestroyed()|| mPlayer == null) {
            return;
        }



        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();

        // The stream retries connecting up to 10 times and switches bitrate smoothly; the config
        // is set before startPlay so it applies to this stream.
        txVodPlayConfig.setConnectRetryCount(10);
        txVodPlayConfig.setConnectRetryInterval(10);
        txVodPlayConfig.setSmoothSwitchBitrate(true);




        if (mPlayer != null) {
            mPlayer.setConfig(txVodPlayConfig);
            mPlayer.startPlay(livingViewModel.getRoomData().clientAddress);
        }
    }


    /**
     * Pauses then stops; callers pass a task name that only appears in the log.
     */
    private void onStreamMediaStopPlay(String taskName){
        AppConfig.logE(NPStringFog.decode("") + taskName);
        if(mPlayer!=null){
            mPlayer.pause();
            mPlayer.stopPlay(false);

        }

    }

    private void exitPlayUiHideMode(){
        // The bottom bar, tap area and top bar appear only in full mode; the controls panel
        // appears in both modes.
        if (isFullMode()) {
            binding.videoLayout.fullScreenTapArea.setVisibility(View.VISIBLE);
            binding.videoLayout.bottomControls.setVisibility(View.VISIBLE);
            binding.videoLayout.fullModeTopBar.setVisibility(View.VISIBLE);
        }
        binding.videoLayout.controlsPanel.setVisibility(View.VISIBLE);
    }

    private boolean isFullMode() {
        // Uses the requested orientation, which enterVideoFullMode and exitVideoFullMode set,
        // rather than the current device rotation.
        return requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    private void setLiveFragment() {
        // Without room data the child is created with room id 0 and default strings.
        int roomId = data != null ? data.getRoomId() : 0;
        String channelId = data != null ? data.getChannelId() : NPStringFog.decode("");
        String categoryId = data != null ? data.getCategoryId() : NPStringFog.decode("");
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LiveFragment liveFragment = LiveFragment.newInstance(roomId, channelId, categoryId);
        fragmentTransaction.replace(R.id.fragment3, liveFragment, NPStringFog.decode(""));
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void exitVideoFullMode() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).init();
        // The layout must be detached from the decor view first, since adding a view that still
        // has a parent throws IllegalStateException.
        ViewParent parent = binding.videoLayout.getRoot().getParent();
        if (parent instanceof ViewManager) {
            ((ViewManager) parent).removeView(binding.videoLayout.getRoot());
        }
        // -1 is MATCH_PARENT for both sides, so the layout fills the video container.
        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(-1,-1);
        binding.videoLayout.getRoot().setLayoutParams(videoLayoutParams);

        binding.videoLayout.bottomControls.setVisibility(View.GONE);
        binding.videoLayout.fullScreenTapArea.setVisibility(View.GONE);
        binding.videoLayout.fullModeTopBar.setVisibility(View.GONE);
        binding.videoLayout.orientationButton.setImageResource(R.drawable.change_orientation);
        binding.videoContainer.addView(binding.videoLayout.getRoot());
    }

    private void enterVideoFullMode() {
        // Landscape orientation also marks full mode for isFullMode, and the system bars are
        // hidden.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        ViewParent parent = binding.videoLayout.getRoot().getParent();
        if (parent instanceof ViewManager) {
            ((ViewManager) parent).removeView(binding.videoLayout.getRoot());
        }
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(-1, -1);
        binding.videoLayout.getRoot().setLayoutParams(lp1);
        binding.videoLayout.bottomControls.setVisibility(View.GONE);
        binding.videoLayout.fullScreenTapArea.setVisibility(View.GONE);
        binding.videoLayout.fullModeTopBar.setVisibility(View.VISIBLE);
        binding.videoLayout.orientationButton.setImageResource(R.drawable.change_orientation);
        // The layout is added to the decor view so it covers the whole window, above the
        // fragment's own views.
        if (mActivity.getWindow().getDecorView() instanceof ViewGroup) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(binding.videoLayout.getRoot());
        }
    }
    private void checkToPlay(int roomId) {
        // Asks the view model whether this room may play now: 0 starts the stream, 2 reports an
        // insufficient balance and 1 runs the automatic payment; other results do nothing.
        livingViewModel.onLivingGetted();
        int check = livingViewModel.isCanPlayNow(data.getRoomId());
        AppConfig.logD(NPStringFog.decode("") + check);
        switch (check) {
            case 0:
                onStreamMediaStartPlay("");
                break;
            case 2:
                livingViewModel.commandInsufficientBalance(roomId);
                break;
            case 1:
                livingViewModel.autoPayEnd(data.getRoomId());
                break;
        }
    }



    private void setSpeed(float speedLevel) {
        if (mPlayer != null) {
            // Applies the rate only once the player exists; mRate still keeps the value for the
            // speed dialog.
            mPlayer.setRate(speedLevel);
        }

    }

    public void setLivePlayerIvThumb(){
        // Clears the cover; before the view exists the call does nothing.
        if(binding==null)return;
        binding.coverImage.setImageDrawable(null);
    }


}
