/*
 * Runs the viewer overlay of one live room. It covers chat, gift toasts and animations, broadcast
 * gift danmaku, the top-member strip, the lottery banner and countdown, contact-unlock progress
 * and the auto-renewal prompt. Two activity-scoped view models feed it through LiveData observers
 * registered in onCreateView, onViewCreated (via addObserve) and onResume, and most handlers
 * compare a carried room id with roomId first. setRoomInfo stores 当前直播间详情 and starts the lottery
 * cycle getNextLotteryInfo → startCodeCountDown → getLotteryNumber → showLotteryAnimation, or
 * hands off to 显示结束直播弹窗 when the room has ended. onResume starts polling, the renewal timer and
 * the message listener; onPause stops them, and onDestroyView releases the danmaku and animation
 * views.
 */
package com.alnonia.player.common;

import rdc.live.common.util.ColorUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cv.impl.R;
import com.cv.impl.bean.CoinTypeBean;
import com.cv.impl.bean.FullDataLottery;
import com.cv.impl.bean.FullDataSeries;
import com.cv.impl.bean.UserLoginBaseBean;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.constant.ChatMsgType;
import com.cv.impl.ext.ImageViewExtKt;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.CPUtils2;
import com.cv.impl.utils.MoneyShowUtils;
import com.cv.impl.utils.UserManager;
import com.lxj.xpopup.core.BasePopupView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.alnonia.player.adapter.MemberAdapter;
import com.alnonia.player.adapter.RoomChatAdapterNew;
import com.alnonia.player.listener.IChatUserClick;
import com.alnonia.player.pull.AGLivePlayerFragment;
import com.alnonia.player.util.GiftDanmaParser;
import com.alnonia.player.util.GiftDanmaStuffer;
import com.alnonia.player.util.LiveDanmaHelper;
import com.alnonia.player.widget.GiftDecoration;
import com.alnonia.player.widget.GiftToastAnimator;
import com.alnonia.player.widget.MyCountDownTimer;
import com.alnonia.player.xpopup.AnchorInfoPopup;
import com.alnonia.player.xpopup.CloseAnchorPopup;
import com.alnonia.player.xpopup.CommunicatePopup;
import com.alnonia.player.xpopup.GamesPopup;
import com.alnonia.player.xpopup.GestureDemoSwipeUpDown;
import com.alnonia.player.xpopup.GiftBatterPopup;
import com.alnonia.player.xpopup.ListRoomGiftRankPopup;
import com.alnonia.player.xpopup.LiveEndPopup;
import com.alnonia.player.xpopup.LiveGiftsPopup;
import com.alnonia.player.xpopup.LiveSharePopup;
import com.alnonia.player.xpopup.MemberInfoPopup;
import com.alnonia.player.xpopup.MemberOutRoomPopup;
import com.alnonia.player.xpopup.MoreSettingPopup;
import com.alnonia.player.xpopup.RoomGiftRankPopup;
import com.alnonia.player.xpopup.RoomLotteryPopup;
import com.alnonia.player.xpopup.TipsPopup;
import com.alnonia.player.xpopup.WarningEditPopup;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib5.player.databinding.FragmentLiveBinding;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import obfuse.NPStringFog;

import rdc.live.common.base.BaseFragment;
import rdc.live.common.live.MyObserver;
import rdc.live.common.ui.CustomLinearManager;
import rdc.live.common.util.GlideUtils;
import rdc.live.common.util.SVGAGiftAnimaHelper;
import rdc.live.common.util.UIUtils;
import rdc.live.common.util.ViewMutilVisibleUtil;
import rdc.live.common.util.ViewUtil;
import rdc.live.common.widget.svga.SVGAParserCompletion;
import rdc.live.coremodel.datamodel.http.entities.anchor.AnchorEndingData;
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.GiftRank;
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData;
import rdc.live.coremodel.datamodel.http.entities.member.VipConfig;
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean;
import rdc.live.coremodel.datamodel.websocket.chat.GeneralMsgData;
import rdc.live.coremodel.datamodel.websocket.chat.GiftData;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;
import rdc.live.coremodel.livedata.AppLiveData;
import rdc.live.coremodel.manager.CoinTypeManager;
import rdc.live.coremodel.util.MMkvCoreUtils;
import rdc.live.coremodel.viewmodel.ChatViewModel;
import rdc.live.coremodel.viewmodel.LivingViewModel;
import rdc.live.coremodel.viewmodel.RdcViewModelProviders;
import rdc.live.lottery.adapter.BJAnimalHistoryAdapter;
import rdc.live.lottery.adapter.BJPKHistoryAdapter;
import rdc.live.lottery.adapter.EnglandLeTouBallHistoryAdapter;
import rdc.live.lottery.adapter.H6HistoryAdapter;
import rdc.live.lottery.adapter.KuaisanAdapter;
import rdc.live.lottery.adapter.OuzhouBaiwanHistoryAdapter;
import rdc.live.lottery.adapter.SSCHistoryAdapter;
import rdc.live.lottery.adapter.TwoColorsBallHistoryAdapter;
import rdc.live.lottery.adapter.YueNanBallHistoryAdapter;

import rxhttp.wrapper.utils.GsonUtil;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import kotlin.Triple;

import com.lxj.xpopup.XPopup;

import org.jetbrains.annotations.NotNull;

import com.alibaba.fastjson.JSON;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Implements IChatUserClick so the chat adapter, the user-enter view and the top-member adapter
 * can all route a tapped user back to onChatUserClick.
 */
public class LiveFragment extends BaseFragment implements IChatUserClick {
    /**
     * Set only in onCreate from the arguments; observers compare incoming room ids against it so
     * data for another room is ignored.
     */
    private int roomId;         // 直播房间ID
    /**
     * Replaced by a fixed fallback in onCreate when the argument is missing. It is passed on to
     * LiveEndPopup and into placeholder room data.
     */
    private String channel = NPStringFog.decode(""); // 直播频道
    private String categoryId = NPStringFog.decode("");
    private static final String ARG_ROOM = "";
    private static final String ARG_CHANNEL = "";
    private static final String ARG_CATEGORY = "";

    private LivingViewModel livingViewModel;
    private ChatViewModel chatViewModel;
    /**
     * Created lazily by showGiftBatterPopup with isDestroyOnDismiss(false), so one instance is
     * reused for every combo and its listener is replaced on each call.
     */
    private GiftBatterPopup giftBatterPopup;
    /**
     * Built once on the first showGiftPopup call together with its give-click handler, then only
     * re-shown; roomId and livingViewModel are bound at creation.
     */
    private LiveGiftsPopup giftsPopup;
    private MemberInfoPopup memberInfoPopup;
    /**
     * Built once by showAnim2. While it runs, showLotteryAnimation drops new results so the banner
     * is not restarted mid-animation.
     */
    private AnimatorSet mAnimatorSet;
    private FragmentLiveBinding dataBinding;
    private RoomLotteryPopup roomLotteryPopup;
    /**
     * Created in initDanmaku; the gift observer adds danmaku only while this helper reports itself
     * visible.
     */
    private LiveDanmaHelper danmaHelper;
    /**
     * Created lazily by validTextPaint and reused for every VIP entry text layout.
     */
    private TextPaint enterTextPaint;
    /**
     * Captured from alignmentText's layout the first time setRoomInfo finds it laid out.
     * getLayoutAlignment falls back to centre while it is null.
     */
    private Layout.Alignment leftAlignment;

    //聊天内容
    private RoomChatAdapterNew mChatAdapterNew = new RoomChatAdapterNew();
    //礼物连击
    private GiftTostAdapter mGiftToastAdapter = new GiftTostAdapter();
    //top用户
    private MemberAdapter adapterTopMember = new MemberAdapter(this);

    boolean hasShownDialog = MMkvCoreUtils.INSTANCE.getAlreadyGuideByLive();
    /**
     * 连击礼物总数 counts clicks in the current combo and 连击礼物已发送数量 counts how many of them were already
     * announced. The next message carries the difference, e.g. total 5 and sent 3 gives a message
     * with 2.
     */
    private int 连击礼物总数 = 0, 连击礼物已发送数量 = 0;

    private List<UserAccessData> listAudience = new ArrayList<>();
    /**
     * Reset at each onCreateView so the room notices are inserted into the chat only once per
     * view, even if the notice LiveData emits again.
     */
    private boolean 是否已经添加了公告 = false;

    private int screenHeight;

    /**
     * Starts disabled; setRoomInfo enables it only while the anchor is not followed. Back then
     * goes through 关闭直播间, which may show the follow prompt; when disabled the default back
     * handling applies.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            关闭直播间("");
        }
    };

    /**
     * Created lazily by validGiftAnimaHelper; its SVGA view is detached in onDestroyView and
     * re-attached on the next use.
     */
    private SVGAGiftAnimaHelper giftAnimaHelper;
    /**
     * Created in onViewCreated and used only by hintVipEnter to decode entry animations from a
     * URL.
     */
    private SVGAParser parser;
    /**
     * Stays null until getVipConfig receives a non-empty list; getVipSvg requests the config again
     * while it is null.
     */
    private List<VipConfig.Data> mVipConfigList;
    /**
     * At most one countdown runs; startCodeCountDown cancels the previous one, and onDestroyView
     * cancels it for good.
     */
    private CountDownTimer countDownTimer;

    private DanmakuContext danmakuContext;

    /**
     * Chosen per lottery kind by initNumberAdapter. When no kind matches, the previous adapter
     * stays in place and is bound again.
     */
    private BaseQuickAdapter numberAdapter;

    /**
     * Holds the last result that had a non-empty lotteryNo. setLotteryNumber reads its seriesTag
     * and lotteryId to decide how to split the number.
     */
    private LotteryBean lotteryBean;

    /**
     * Runs after each slide of the screen controls. When the controls end off their home position
     * (translationX not 0) it shows showControlsView so they can be brought back; at 0 it hides
     * that button.
     */
    private AnimatorListenerAdapter animAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            dataBinding.showControlsView.setVisibility(dataBinding.screenControlsLayout.getTranslationX() == 0 ? View.GONE : View.VISIBLE);
        }
    };
    private ObjectAnimator objectAnimatorShowHide;


    /**
     * Fills the issue text, chooses the number adapter, sets the numbers and then plays the
     * slide-in/slide-out banner. Characters from index 8 onward get the main app colour, e.g. a
     * 12-character issue colours its last 4 characters.
     */
    private void showLotteryAnimation(LotteryBean data, String lotteryNumber, String issue) {
        if (TextUtils.isEmpty(issue))
            return;

        //防止重复刷新花费动画
        if (mAnimatorSet != null && mAnimatorSet.isRunning())
            return;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(issue);
        // Issues of 8 characters or fewer get no colour span, because the span would start past
        // the end.
        if (issue.length() > 8)
            builder.setSpan(new ForegroundColorSpan(AppConfig.APP_MAIN_COLOR), 8, issue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dataBinding.lotteryIssueText.setText(builder);

        // The adapter must be chosen first: setLotteryNumber does nothing while numberAdapter is
        // null.
        initNumberAdapter(data);
        setLotteryNumber(lotteryNumber);

        //布局还没有宽度时 等布局完成后再执行动画
        if (dataBinding.lotteryResultLayout.getWidth() == 0)
            dataBinding.lotteryResultLayout.post(() -> showAnim2());
        else
            showAnim2();
    }

    /**
     * Time of the last immediate refresh caused by a gift. The gift observer refreshes at once
     * only if more than 2000 ms have passed since then.
     */
    private long mLastTimeRefreshRoom = 0;
    private long mLastSend连击礼物Time = 0;

    /**
     * Trailing refresh of room details and online users. It is removed and re-posted on every
     * gift, so it runs 2 s after the last gift of a burst. Example: gifts at 0, 0.5 and 1.0 s give
     * an immediate refresh at 0 (if none in the prior 2 s) and a trailing one at 3.0 s.
     */
    private final Runnable mRunnableRoomByGift = new Runnable() {
        @Override
        public void run() {
            mLastTimeRefreshRoom = System.currentTimeMillis();
            livingViewModel.请求直播间详情(roomId, true, "").observe(getViewLifecycleOwner(), data -> {
                setRoomInfo(data, true);
            });
            livingViewModel.刷新在线用户列表(roomId);
        }
    };

    /**
     * Registers the chat view model observers against the view lifecycle. It needs dataBinding and
     * livingViewModel to be ready, which is why onViewCreated calls it after the adapters and the
     * danmaku are set up.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void addObserve() {
        // Gives the chat view model the same user data the living view model holds, so both agree
        // on who the viewer is.
        chatViewModel.setUserData(livingViewModel.getUserData());
        chatViewModel.userListData.observe(getViewLifecycleOwner(), user -> {
            // A null list clears the strip; onResume posts null on each resume for exactly this
            // reset. Otherwise the list replaces the strip only when its room id matches.
            if (user == null) {
                adapterTopMember.clear();
                adapterTopMember.notifyDataSetChanged();
            } else if (user != null && user.getFirst() == roomId) {
                adapterTopMember.clear();
                adapterTopMember.addData(user.getSecond());
                adapterTopMember.notifyDataSetChanged();
            }
        });

        chatViewModel.getUserEnterData().observe(getViewLifecycleOwner(), userAccessData -> {
            dataBinding.userEnterView.setData(userAccessData);
        });


        // Every gift event for this room passes through here. It may become a danmaku, an SVGA
        // animation, and a room/income refresh.
        chatViewModel.initGiftData().observe(getViewLifecycleOwner(), giftData -> {
            AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + danmakuContext + NPStringFog.decode("") + giftData);
            // Gifts are ignored once the end-of-live popup is showing, so nothing animates over
            // the end screen.
            if (mEndLivePop != null && mEndLivePop.isShow())
                return;

            // Broadcast gifts become danmaku while the danmaku layer is visible. Only those for
            // the anchor of this room go on to the animation and refresh below.
            if (giftData.isBroad()) {
                if (danmakuContext != null && danmaHelper.isVisibility()) {
                    addDanmaku(giftData);
                }
                if (!livingViewModel.isCurrentAnchor(giftData.anchorAccno))
                    return;
            }

            // A combo gift queues its animation URL as is. A single gift queues it only when
            // non-empty and has its count forced to 1.
            if (giftData.isBatterGift()) {
                validGiftAnimaHelper().addUrl(giftData.giftAction);
            } else {
                if (!TextUtils.isEmpty(giftData.giftAction))
                    validGiftAnimaHelper().addUrl(giftData.giftAction);
                giftData.setGiftNumber(1);
            }

            // Remove-then-post restarts the trailing refresh timer instead of stacking several
            // pending refreshes.
            UIUtils.removeCallbacks(mRunnableRoomByGift);
            UIUtils.postDelayed(mRunnableRoomByGift, 2000);
            if (System.currentTimeMillis() - mLastTimeRefreshRoom > 2000) {
                mLastTimeRefreshRoom = System.currentTimeMillis();
                livingViewModel.请求直播间详情(roomId, true, "").observe(getViewLifecycleOwner(), data -> {
                    setRoomInfo(data, true);
                });
                livingViewModel.刷新在线用户列表(roomId);
            }
        });

        // Falls back to the default coin type when none has been published yet; the same fallback
        // is used wherever a rate is needed.
        CoinTypeBean coinType = AppBaseLiveData.coinTypeLiveData.getValue();
        if (coinType == null)
            coinType = CoinTypeManager.INSTANCE.getDefaultCoinType();
        GlideUtils.showImage((dataBinding.coinIcon), coinType.getIcon(), 0);

        ///更新收到礼物的之后的总收入
        chatViewModel.receiveGiftData.setValue(null);
        CoinTypeBean finalCoinType = coinType;
        chatViewModel.receiveGiftData.observe(getViewLifecycleOwner(), data -> {
            // Adds this gift to the displayed income: giftNumber × giftGold × rate plus the
            // current text. Example: 3 gifts of 10 gold at rate 1 on a shown 100 gives 130. The
            // value is cleared first so the same gift is not added again.
            if (data != null && data.roomId == roomId) {
                chatViewModel.receiveGiftData.setValue(null);
                double value = data.getGiftNumber() * data.giftGold * finalCoinType.getTypeRate() + StringExtKt.toDoubleMy(dataBinding.incomeText.getText().toString());
                String showMoney = MoneyShowUtils.INSTANCE.getShowMoney((value));
                dataBinding.incomeText.setText(showMoney);
            } else if (data != null && data.cmdCode == 4002) {
                ToastUtils.showLong(data.giftName);
                requireActivity().finish();
            }
        });

        chatViewModel.userCommendData.observe(getViewLifecycleOwner(), integerIntegerPair -> {
            // The pair's first value is compared with roomId. After this guard userId equals
            // roomId, and that is the value passed to kickRoom for command 9.
            if (integerIntegerPair == null || integerIntegerPair.getFirst() != roomId)//避免串到其它直播间
                return;
            Integer userId = integerIntegerPair.getFirst();
            Integer command = integerIntegerPair.getSecond();
            // Command 7 shows the silenced hint and 8 recomputes it through configChatText.
            // Command 9 kicks and leaves, 14 ends the room with the forbidden message, and 5 asks
            // the view model to reload.
            switch (command) {
                case 7:
                    dataBinding.chatInputHint.setText(R.string.liveplayer_has_silence);
                    break;
                case 8:
                    configChatText();// 取消禁言
                    break;
                case 9:
                    livingViewModel.kickRoom(userId);
                    showKickPopup();// 剔除
                    break;
                case 14:
                    closeAnchorRoom(2);
                    break;
                case 5:
                    livingViewModel.reload("");
                    break;
            }
        });
    }

    /**
     * triggerSrc is passed to endAnchorAction: 2 chooses the forbidden message, and every other
     * value the default one.
     */
    private void closeAnchorRoom(int triggerSrc) {
        endAnchorAction(triggerSrc);
    }

    /**
     * Non-null and showing means the room has ended. Gift handling, polling start and repeated end
     * handling all check it.
     */
    private BasePopupView mEndLivePop = null;
    /**
     * Both deadlines are epoch seconds on the local clock, derived in getNextLotteryInfo from
     * server-time offsets; 0 means no countdown.
     */
    private long mCountDown封盘结束时间s = 0;
    private long mCountDown开奖结束时间s = 0;
    /**
     * Issue number the running countdown belongs to, updated only when the draw is still open for
     * betting.
     */
    private String 倒计时对应的期数 = NPStringFog.decode("");

    /**
     * Retry step of the result polling. It removes itself first so at most one retry is pending,
     * and it does nothing before room details exist.
     */
    private Runnable systimeRun = new Runnable() {
        @Override
        public void run() {
            if (当前直播间详情 == null)
                return;
            UIUtils.getHandler().removeCallbacks(this);
            getLotteryNumber("" + 当前直播间详情.getCurIssues(), String.valueOf(当前直播间详情.lotkindId), 当前直播间详情.getCurIssues());
        }
    };

    /**
     * Asks for the drawn number of one issue; the first argument is only logged. Without a
     * non-empty lotteryNo it retries every 2 s through systimeRun. With one it shows the banner
     * and asks for the next draw, which closes the countdown loop.
     */
    private void getLotteryNumber(String xxx, String kindId, String issues) {
        AppConfig.logE(xxx);
        if (TextUtils.isEmpty(issues)) {
            AppConfig.logE("");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(NPStringFog.decode(""), kindId);
        params.put(NPStringFog.decode(""), issues);
        LifecycleOwner activity = null;
        // getViewLifecycleOwner throws when the fragment has no view. Catching it lets a late
        // retry stop quietly instead of crashing.
        try {
            activity = getViewLifecycleOwner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity == null)
            return;
        memberGameViewModel.getLastLotteryNumber(params).observe(activity, responseResult -> {
            // Any pending retry is dropped before the response is judged, so a success cannot be
            // followed by a stale retry.
            UIUtils.getHandler().removeCallbacks(systimeRun);
            if (responseResult != null) {
                LotteryBean result = (LotteryBean) responseResult.data;
                if (result != null) {
                    if (!TextUtils.isEmpty(result.lotteryNo)) {
                        lotteryBean = result;
                        AppConfig.logE("" + issues + NPStringFog.decode("") + result.lotteryNo);
                        // Replaces the waiting text with a loading text until the next countdown
                        // overwrites it.
                        if (TextUtils.equals(dataBinding.lotteryCountdownText.getText().toString(), getString(R.string.wait_lottery))) {//显示倒计时之类
                            dataBinding.lotteryCountdownText.setText(getString(R.string.加载中));
                        }
                        showLotteryAnimation(result, result.lotteryNo, issues);
                        getNextLotteryInfo("", result.lotteryId);
                        return;
                    }
                }
            }

            //还没有开奖结果，2秒后再查一次
            UIUtils.getHandler().postDelayed(systimeRun, 2000);
        });
    }

    /**
     * Turns the server's times for the next draw into local deadlines and chooses one of three
     * states: open, sealed, or awaiting the result. The first argument is only logged, and an
     * empty lotteryId stops here.
     */
    private void getNextLotteryInfo(String xxx, String lotteryId) {
        AppConfig.logE(xxx);
    
        if (TextUtils.isEmpty(lotteryId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(NPStringFog.decode(""), lotteryId);
        memberGameViewModel.getTenantLotteryInfo(params).observe(getViewLifecycleOwner(), responseResult -> {
            if (responseResult == null)
                return;
            LotteryBean result = (LotteryBean) responseResult.data;
            if (result == null) {
                return;
            }
            AppConfig.logE("" + result.issue);

            long localTimemillis = System.currentTimeMillis();
            long serviceTimeMills = 0;
            long fengPanServiceTimeMills = 0;
            long openResultServiceTimemills = 0;
            String systemTime = result.systemTime;
            String fengPanTime = result.stopBetTime;
            String openResultTime = result.lotteryTime;
            // Without a seal time or a draw time there is no countdown to show, so the lottery
            // entry is hidden.
            if (TextUtils.isEmpty(fengPanTime) || TextUtils.isEmpty(openResultTime)) {
                dataBinding.lotteryEntry.setVisibility(View.GONE);
                return;
            }

            // Each time string is parsed as a long only when it matches this pattern. Otherwise
            // the server time falls back to AppBaseLiveData.getServiceTime() and the other two
            // stay 0.
            String regex = NPStringFog.decode("");
            if (systemTime != null && systemTime.matches(regex))
                serviceTimeMills = Long.parseLong(systemTime);
            else
                serviceTimeMills = AppBaseLiveData.getServiceTime();

            if (fengPanTime.matches(regex))
                fengPanServiceTimeMills = Long.parseLong(fengPanTime);
            if (openResultTime.matches(regex))
                openResultServiceTimemills = Long.parseLong(openResultTime);

            // The server deltas are applied to the local clock, so device clock skew cancels out.
            // Example: server 1000000, seal 1060000, draw 1090000 and local 2000000 give a seal
            // deadline of 2060 s and a draw deadline of 2090 s.
            if (serviceTimeMills < fengPanServiceTimeMills) {//正常，未封盘
                String issue = result.issue;
                倒计时对应的期数 = issue;
                mCountDown封盘结束时间s = (localTimemillis + (fengPanServiceTimeMills - serviceTimeMills)) / 1000;
                mCountDown开奖结束时间s = (localTimemillis + (openResultServiceTimemills - serviceTimeMills)) / 1000;

                if (当前直播间详情 != null)
                    当前直播间详情.issue = issue;
                startCodeCountDown();
            } else if (serviceTimeMills < openResultServiceTimemills) {//封盘中
                mCountDown封盘结束时间s = (localTimemillis - (serviceTimeMills - fengPanServiceTimeMills)) / 1000;
                mCountDown开奖结束时间s = (localTimemillis + (openResultServiceTimemills - serviceTimeMills)) / 1000;
                startCodeCountDown();
            } else {// 等待开奖
                mCountDown封盘结束时间s = 0;
                mCountDown开奖结束时间s = 0;
                dataBinding.lotteryCountdownText.setText(UIUtils.getString(R.string.wait_lottery));
                if (当前直播间详情 != null) {
                    getLotteryNumber("" + result.issue, String.valueOf(当前直播间详情.lotkindId), result.issue);
                }
            }
        });
    }

    /**
     * Single-argument form: destroy-on-dismiss, dismiss-on-outside-touch and view mode all on.
     */
    private BasePopupView showBottomPositionPopup(@NonNull BasePopupView view) {
        return showBottomPositionPopup(view, true);
    }

    private BasePopupView showBottomPositionPopup(@NonNull BasePopupView view, boolean isViewMode) {
        return showBottomPositionPopup(view, true, true, isViewMode);
    }

    /**
     * popupPosition is what is passed to isDestroyOnDismiss; every popup gets a shadow background.
     */
    private BasePopupView showBottomPositionPopup(@NonNull BasePopupView view, boolean popupPosition, boolean dismissOutside, boolean isViewMode) {
        XPopup.Builder builder = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(dismissOutside)
                .isDestroyOnDismiss(popupPosition)
                .isViewMode(isViewMode)
                .hasShadowBg(true);
        return builder.asCustom(view).show();
    }

    /**
     * 礼物列表弹窗
     */
    public void showGiftPopup() {
        // The combo popup is closed first, so a combo in progress is not left on screen under the
        // gift list.
        if (giftBatterPopup != null && giftBatterPopup.isShow()) {
            giftBatterPopup.dismiss();
        }
        if (giftsPopup == null) {
            LiveGiftsPopup liveGiftsPopup = new LiveGiftsPopup(requireContext());
            liveGiftsPopup.setLivingViewModel(roomId, livingViewModel);
            liveGiftsPopup.setGiveClick(giftItemData -> {
                // A JSON round trip copies the fields GiftItemData shares with GiftData before the
                // chat-message fields are filled in.
                GiftData giftData = GsonUtils.fromJson(GsonUtils.toJson(giftItemData), GiftData.class);
                MemberInfoData infoData = MMkvCoreUtils.INSTANCE.getMyInfoData();
                UserLoginBaseBean userLoginBean = UserManager.INSTANCE.getMyLoginBean();
                // Nickname and avatar come from the cached member info; only the nickname is taken
                // from the login bean when that is all there is.
                if (infoData != null) {
                    giftData.nickName = infoData.nickname;
                    giftData.memberAvatar = infoData.avatar;
                } else if (userLoginBean != null) {
                    giftData.nickName = userLoginBean.getNickname();
                }
                // The uid must parse as a long, otherwise parseLong throws here; the combo
                // callbacks do the same.
                giftData.memberId = Long.parseLong(UserManager.INSTANCE.getUid());
                giftData.roomId = roomId;
                giftData.giftGold = giftItemData.gold.doubleValue();
                giftData.giftSumamt = giftItemData.gold.doubleValue();
                giftData.setGiftNumber(1);
                // The context is cast to LifecycleOwner, so the host must be such an activity.
                livingViewModel.sendGift(giftItemData, roomId, (LifecycleOwner) getContext());
                // giftType 1 starts a combo. Both counters are 1, so the first click counts as
                // already announced, and the timestamp makes the next announcement wait at least 1
                // s.
                if (giftItemData.giftType == 1) {
                    连击礼物总数 = 1;
                    连击礼物已发送数量 = 1;
                    giftData.setGiftNumber(1);
                    giftData.giftNumberTotal = 1;
                    mLastSend连击礼物Time = System.currentTimeMillis();
                    showGiftBatterPopup(giftItemData, giftData);
                    giftData.clickStatus = 1;
                }
                // Announces the gift in chat. For a combo this carries count 1 and clickStatus 1.
                显示礼物动画并发送礼物消息(giftData);
            });
            giftsPopup = (LiveGiftsPopup) new XPopup.Builder(requireContext())
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(false)
                    .asCustom(liveGiftsPopup);
        }
        giftsPopup.show();
    }

    /**
     * Shows the combo button near the bottom-right using fixed offsets (view height − 600 px, view
     * width − 90 dp) and installs fresh click callbacks for this gift.
     */
    private void showGiftBatterPopup(GiftItemData itemData, GiftData giftData) {
        if (giftBatterPopup == null) {
            int width = requireView().getWidth();
            int height = requireView().getHeight();
            giftBatterPopup = (GiftBatterPopup) new XPopup.Builder(requireContext())
                    .isDestroyOnDismiss(false).
                    dismissOnTouchOutside(false).
                    offsetY(height - 600).
                    offsetX(width - UIUtils.dip2px(90)).asCustom(new GiftBatterPopup(requireContext(), roomId, livingViewModel));
        }
        giftBatterPopup.setGiftItemData(itemData, giftData);
        giftData.setGiftNumber(1);
        // The first click appears in the toast list at once, before any further click.
        mGiftToastAdapter.addBatterGift(giftData);
        giftBatterPopup.setContinuousClicks(new GiftBatterPopup.OnContinuousClicks() {
            @Override
            public void onEndClick(GiftData giftData, GiftItemData itemData) {
                giftData.setGiftNumber(连击礼物总数);
                giftData.giftNumberTotal = 连击礼物总数;
                giftData.memberId = Long.parseLong(UserManager.INSTANCE.getUid());
                giftData.clickStatus = 2;
                显示礼物动画并发送礼物消息(giftData);

                if (itemData != null) {
                    livingViewModel.连击结束(roomId, itemData.giftId);
                }

                连击礼物总数 = 1;
                连击礼物已发送数量 = 0;
                mLastSend连击礼物Time = 0;
            }

            @Override
            public void timeOnTick() {
            }

            @Override
            public void onSendClick(GiftData giftData) {
                连击礼物总数++;
                giftData.setGiftNumber(连击礼物总数 - 连击礼物已发送数量);
                giftData.giftNumberTotal = 连击礼物总数;
                giftData.memberId = Long.parseLong(UserManager.INSTANCE.getUid());
                if (giftData.getGiftNumber() > 0) {
                    mGiftToastAdapter.addBatterGift(giftData);
                }

                //每秒发一次消息
                if (System.currentTimeMillis() >= mLastSend连击礼物Time + 1000) {
                    mLastSend连击礼物Time = System.currentTimeMillis();
                    giftData.clickStatus = 1;
                    显示礼物动画并发送礼物消息(giftData);
                }
            }
        });
        giftBatterPopup.show();
    }

    /**
     * 显示礼物动画并发送消息
     */
    private void 显示礼物动画并发送礼物消息(GiftData giftData) {
        if (giftData.isBatterGift()) {
            if (giftData.clickStatus == 1) {
                AppConfig.logE("" + (giftData.getGiftNumber()) + "" + 连击礼物总数 + NPStringFog.decode("") + 连击礼物已发送数量);
            } else {
                AppConfig.logE("" + (giftData.getGiftNumber()) + "" + 连击礼物总数 + NPStringFog.decode("") + 连击礼物已发送数量);
            }
        }
        if (giftData.isBatterGift() && giftData.getGiftNumber() <= 0)
            return;
        连击礼物已发送数量 = 连击礼物总数;
        String msg = "" + GsonUtil.toJson(giftData) + NPStringFog.decode("");
        chatViewModel.sendMsg(null, msg);
    }

    private void showSharePopup() {
        new XPopup.Builder(getContext()).dismissOnTouchOutside(true).isDestroyOnDismiss(true).isViewMode(false).asCustom(new LiveSharePopup(getContext(), livingViewModel)).show();
    }

    public void showSwipeGesture() {
        new XPopup.Builder(getContext()).dismissOnTouchOutside(true).isDestroyOnDismiss(true).isViewMode(false).asCustom(new GestureDemoSwipeUpDown(getContext())).show();
    }

    /**
     * Only closes the hosting activity.
     */
    public void showMoreLive() {
        requireActivity().finish();
    }

    /**
     * The rank popup's listener reopens the gift list, so a viewer can gift straight from the
     * ranking.
     */
    public void showGiftRankWindow() {
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .asCustom(new RoomGiftRankPopup(getContext(), roomId, livingViewModel)
                        .setUpRankListener(this::showGiftPopup)).show();
    }

    /**
     * Lists the current top-member adapter data; picking an entry opens that member's info popup.
     */
    public void showMemberListWindow(UserAccessData userData) {
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .asCustom(new ListRoomGiftRankPopup(mActivity, adapterTopMember.getDataList())
                        .setUpRankListener(this::showMemberInfoPopup)).show();
    }

    /**
     * 显示更多弹窗
     */
    public void showMoreWindow() {
        // isValidClick filters out repeated taps before the settings popup opens again.
        if (!ViewUtil.isValidClick(dataBinding.moreButton))
            return;
        showBottomPositionPopup(createMoreSettingPopup(roomId));
    }

    /**
     * 关闭直播间
     */
    public void 关闭直播间(String reason) {
        if (livingViewModel.hasWatchedTime(5) && !livingViewModel.hasFollowed()) {
            showBottomPositionPopup(new MemberOutRoomPopup(requireContext(), livingViewModel.getRoomData())
                    .setBtnClick((view, view1, btnPosition) -> popupBtnClick(view, view1, btnPosition)));
        } else {
            requireActivity().finish();
        }
    }

    /**
     * 关注 or 取消关注 按钮
     */
    public void focusClick(View v) {
        // isValidClickSync blocks repeated taps while a follow request may still be pending.
        if (!ViewUtil.isValidClickSync(v))
            return;
        focusAnchor();
    }

    /**
     * Toggles following of the current anchor. Nothing happens without room details or an anchor
     * account, or while the view model rate-limits follow actions.
     */
    public void focusAnchor() {
        if (当前直播间详情 == null || TextUtils.isEmpty(当前直播间详情.anchorAccno)) {
            return;
        }
        if (!livingViewModel.canAttentionAction(当前直播间详情.anchorAccno)) {
            AppConfig.logW(NPStringFog.decode(""));
            ToastUtils.showShort(R.string.liveplayer_frequent_operation);
            return;
        }
        // The target state is fixed before the request, so the callback applies and reports the
        // same value even if the flag changes meanwhile.
        boolean newFollowed = !当前直播间详情.isAttention();
        livingViewModel.focusAnchor(当前直播间详情.anchorAccno, newFollowed).observe(getViewLifecycleOwner(), entity -> {
            if (entity != null && (entity.success)) {
                当前直播间详情.setAttention(newFollowed);
                if (newFollowed) {
                    ToastUtils.showShort(R.string.关注成功);
                } else {
                    ToastUtils.showShort(R.string.取消关注成功);
                }
            } else {
                if (newFollowed) {
                    ToastUtils.showShort(R.string.关注失败);
                } else {
                    ToastUtils.showShort(R.string.取消关注失败);
                }
            }
        });
    }

    public void showChatWindow() {
        // Super managers skip both the silence check and the chat-level check.
        if (!livingViewModel.isSuperManager()) {
            if (chatViewModel.isInSilence()) {
                ToastUtils.showShort(R.string.liveplayer_has_silence);
                return;
            }

            if (!livingViewModel.canChat()) {
                return;
            }
        }

        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .autoOpenSoftInput(true)
                .asCustom(new CommunicatePopup(requireContext(), this.livingViewModel.getCommunicateLimitNum())
                        .setBtnClick((view, view1, btnPosition) -> {
                            // Whitespace-only input sends nothing. The popup stays open when
                            // sending fails so the text is not lost.
                            String content = ((EditText) view1).getText().toString().trim();
                            if (TextUtils.isEmpty(content))
                                return;

                            boolean suc = chatViewModel.sendMsg(content, null);
                            if (suc)
                                ((CommunicatePopup) view).dismiss();
                            else
                                ToastUtils.showShort(R.string.send_faild);
                        }))
                .show();

    }

    /**
     * The renewal timer pays or ends renewal only while this is true. onPause and the end popup
     * clear it before forcing the timer to finish, so that finish only hides the prompt.
     */
    private boolean isOnResume = false;

    /**
     * A timer already made for the same room is only cancelled, to be restarted later; otherwise a
     * new 11 s timer with 1 s ticks is made. Each tick shows the seconds left, e.g. 7000 ms shows
     * 7. At the end the prompt hides, and while resumed it calls autoPayEnd if the viewer
     * declined, or payRoom if not.
     */
    private void initPayTimer(int roomId) {
        if (mAutomaticRenewalTimer != null && mAutomaticRenewalTimer.getRoomId() == roomId)
            mAutomaticRenewalTimer.cancel();
        else
            mAutomaticRenewalTimer = new MyCountDownTimer(roomId, (10 + 1) * 1000, 1 * 1000, (remainMillis, roomId1) -> {
                AppConfig.logE("" + remainMillis / 1000);
                // Ticks from a timer of another room, or after the fragment is detached, leave the
                // text alone.
                if (isAdded() && roomId1 == this.roomId)
                    dataBinding.renewalCountdownText.setText(String.format(getString(R.string.自动续费), NPStringFog.decode("") + (remainMillis / 1000)));
                return null;
            }, roomId1 -> {
                AppConfig.logE("");
                if (roomId1 == this.roomId) {
                    dataBinding.renewalLayout.setVisibility(View.GONE);
                    if (isOnResume) {
                        if (endRenewal) {//手动点了确定不续费
                            livingViewModel.autoPayEnd(roomId1);
                        } else {
                            livingViewModel.payRoom(roomId1);
                        }
                    }
                }
                // Reset after every finish, so a decline covers only one prompt.
                endRenewal = false;
                return null;
            });
    }

    /**
     * 自动续费
     */
    private MyCountDownTimer mAutomaticRenewalTimer = null;
    /**
     * Set by endRenewal and read when the timer finishes; showAutomaticRenewalHint clears it for
     * each new prompt.
     */
    private boolean endRenewal = false;

    /**
     * Declining only hides the prompt and sets the flag; the timer keeps running and at its end
     * calls autoPayEnd instead of payRoom.
     */
    public void endRenewal() {
        dataBinding.renewalLayout.setVisibility(View.GONE);
        endRenewal = true;
    }

    /**
     * 显示关于主播的弹窗
     */
    public void showAnchorInfoPopup() {
        showBottomPositionPopup(new AnchorInfoPopup(requireContext(), livingViewModel, this::focusAnchor)
                .setAnchorInfo(dataBinding.getRoomData())
                .setBtnClick((view1, view2, btnPosition) -> {
                    // Button −1 opens the close-room confirmation and −3 the warning editor.
                    if (btnPosition == -1)
                        showSuperClosePopup();
                    else if (btnPosition == -3)
                        showSuperWarningEditPopup();
                }));
    }

    /**
     * 显示自动续费提示
     */
    public void showAutomaticRenewalHint() {
        AppConfig.logE(NPStringFog.decode(""));
        //2秒内只处理一次
        if (System.currentTimeMillis() - mLastTimeAutoPay叠加主题 <= 2 * 1000)
            return;
        mLastTimeAutoPay叠加主题 = System.currentTimeMillis();

        if (mAutomaticRenewalTimer != null)
            mAutomaticRenewalTimer.cancel();
        endRenewal = false;
        // A missing room gives an amount of 0. The text joins the amount, the coin name and the
        // minute unit.
        BigDecimal data = livingViewModel.getRoomData() == null ? new BigDecimal(0) : livingViewModel.getRoomData().payAmount;
        dataBinding.renewalLayout.setVisibility(View.VISIBLE);
        dataBinding.renewalAmountText.setText(data + NPStringFog.decode("") + getCurrentCoinName() + NPStringFog.decode("") + getString(R.string.分钟));
        dataBinding.renewalCountdownText.setText(String.format(getString(R.string.自动续费), NPStringFog.decode("")));
        mAutomaticRenewalTimer.cancel();
        mAutomaticRenewalTimer.start();
    }

    /**
     * Rate of the published coin type, or 1 when none is set.
     */
    private double getCurrentCoinRate() {
        CoinTypeBean coinType = AppBaseLiveData.coinTypeLiveData.getValue();
        double rate = coinType != null ? coinType.getTypeRate() : 1;
        return 1 * rate;
    }

    /**
     * Opens the end page, with ending data when present (its cover replaced by the room's cover)
     * or only the given text, and then finishes this activity.
     */
    private void endSkip(AnchorEndingData mEndingData, String cover) {
        final String COVER_IMG = NPStringFog.decode("");
        if (mEndingData != null) {
            mEndingData.cover = livingViewModel.getRoomData().cover;
            ARouter.getInstance().build("")
                    .withParcelable(NPStringFog.decode(""), mEndingData)
                    .withString(COVER_IMG, cover)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("")
                    .withString(COVER_IMG, cover)
                    .navigation();
        }
        requireActivity().finish();
    }

    /**
     * Last room details from setRoomInfo; lottery polling, follow actions and chat messages read
     * it and may be null before the first load.
     */
    private EnterRoomData 当前直播间详情;

    @SuppressLint({"CheckResult", ""})
    private void setRoomInfo(final EnterRoomData data, boolean refresh) {
        AppConfig.logE("" + (data == null));
        if (data == null)
            return;

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AGLivePlayerFragment)
            ((AGLivePlayerFragment) parentFragment).loadCover(data.cover);

        //每次设置当前直播间详情都需要修改
        当前直播间详情 = data;

        // Room polled by startLunXun; polling stays off until this is positive.
        mLunXunRoomId = data.roomId;

        if (data.roomStatus == 9) {
            显示结束直播弹窗("", data);
            return;
        }

        // Refreshes the online users and the chat hint for every load, refreshes included.
        livingViewModel.刷新在线用户列表(roomId);
        //判断禁言与非禁言
        configChatText();

        //记录下文字的对齐方式
        if (leftAlignment == null) {
            Layout layout = dataBinding.alignmentText.getLayout();
            if (layout != null)
                leftAlignment = layout.getAlignment();
        }
        // 加载交互配置 is deferred 200 ms through the view model.
        livingViewModel.postDelay(() -> {
            livingViewModel.加载交互配置();
        }, 200);
        chatViewModel.setAnchorAccno(data.anchorAccno);
        if (!refresh) {
            livingViewModel.变更loading状态(roomId, true, "");
            livingViewModel.进入声网直播间(roomId);
        }

        // The entry is shown only when an icon exists; onResume hides it first, so a room without
        // an icon keeps it hidden.
        if (!TextUtils.isEmpty(data.getLoIcon())) {
            ImageViewExtKt.loadImgSquare(dataBinding.lotteryIcon, data.getLoIcon(), true);
            dataBinding.lotteryEntry.setVisibility(View.VISIBLE);
        }

        //设置房间数据
        dataBinding.setRoomData(data);


        CoinTypeBean coinBean = AppBaseLiveData.coinTypeLiveData.getValue();
        if (coinBean == null)
            coinBean = CoinTypeManager.INSTANCE.getDefaultCoinType();

        // Income shown is todayIncome × coin rate; incoming gifts later add to this text.
        String showMoney = MoneyShowUtils.INSTANCE.getShowMoney(data.todayIncome.doubleValue() * coinBean.getTypeRate());
        StringExtKt.logE("" + showMoney);
        dataBinding.incomeText.setText(showMoney);

        if (dataBinding.getRoomData() == null || !TextUtils.equals(dataBinding.getRoomData().contactInfo, data.contactInfo))
            refreshContactShow(1);

        // Back is intercepted only while the anchor is not followed.
        backPressedCallback.setEnabled(!livingViewModel.hasFollowed());
        // The lottery kind id is passed as the lottery id, so every room load restarts the
        // countdown cycle for that kind.
        getNextLotteryInfo("", data.lotkindId + NPStringFog.decode(""));

    }

    /**
     * Starts a countdown that runs until cancelled, since its duration is Long.MAX_VALUE. Each
     * tick works from the absolute deadlines, not millisUntilFinished, so it stays right even
     * after pauses.
     */
    private void startCodeCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @SuppressLint("")
            @Override
            public void onTick(long millisUntilFinished) {
                long startTimeMillis = System.currentTimeMillis() / 1000;

                // When the draw time is reached, onFinish is called by hand, which cancels the
                // timer and begins polling for the result.
                if (startTimeMillis >= mCountDown开奖结束时间s) {
                    dataBinding.lotteryCountdownText.setText(getString(R.string.wait_lottery));
                    onFinish();
                    return;
                }
                long time = (mCountDown开奖结束时间s - startTimeMillis) * 1000;//距开奖的毫秒数

                // Example: 3725 s left gives hour 1, min 2, sec 5; values below 10 get the zero
                // prefix.
                long hour = time / (60 * 60 * 1000);
                long hourRest = time % (60 * 60 * 1000);

                long min = hourRest / (60 * 1000);
                long sec = hourRest % (60 * 1000) / 1000;

                String zero = NPStringFog.decode("");
                String min1 = "";
                String sec2 = "";

                if (min < 10)
                    min1 = zero + min;
                else
                    min1 = "" + min;

                if (sec < 10) {
                    sec2 = zero + sec;
                } else {
                    sec2 = "" + sec;
                }

                String separator = NPStringFog.decode("");
                String costTime = min1 + separator + sec2;

                // Once sealed, only minutes and seconds follow the sealed label, and any hours are
                // dropped.
                if (startTimeMillis >= mCountDown封盘结束时间s) {
                    dataBinding.lotteryCountdownText.setText(getString(R.string.封盘中) + NPStringFog.decode("") + costTime);
                } else {
                    // The hour part appears only for an hour or more; otherwise the text is
                    // minutes and seconds.
                    if (hour > 0) {
                        String costTime2 = "";
                        if (hour < 10)
                            costTime2 += zero;
                        costTime2 += hour + separator + costTime;
                        dataBinding.lotteryCountdownText.setText(costTime2);
                    } else
                        dataBinding.lotteryCountdownText.setText(costTime);
                }
            }

            @Override
            public void onFinish() {
                cancel();
                dataBinding.lotteryCountdownText.setText(UIUtils.getString(R.string.wait_lottery));
                if (当前直播间详情 != null) {
                    getLotteryNumber("" + 当前直播间详情.getCurIssues(), String.valueOf(当前直播间详情.lotkindId), 当前直播间详情.getCurIssues());
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Built once. The enter animator moves the banner from 0 to the centre offset in 1 s, then the
     * exit animator waits 5 s and moves it to minus its width in 2 s. Example: screen 1080 and
     * width 600 give an offset of 240.
     */
    private void showAnim2() {
        if (mAnimatorSet == null) {
            int width = dataBinding.lotteryResultLayout.getWidth();
            float i2 = (ScreenUtils.getScreenWidth() - width) / 2.0F;
            ObjectAnimator enterAnim = ObjectAnimator.ofFloat(dataBinding.lotteryResultLayout, NPStringFog.decode(""), 0, i2);
            ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(dataBinding.lotteryResultLayout, NPStringFog.decode(""), i2, dataBinding.lotteryResultLayout.getWidth() * -1.0F);
            enterAnim.setDuration(1000L);
            exitAnimator.setDuration(2000L);
            exitAnimator.setStartDelay(5000);
            enterAnim.setInterpolator(new LinearInterpolator());
            exitAnimator.setInterpolator(new LinearInterpolator());

            AnimatorSet mAnimatorSet = new AnimatorSet();
            this.mAnimatorSet = mAnimatorSet;
            mAnimatorSet.playSequentially(enterAnim, exitAnimator);
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The banner is hidden at the end, so it does not stay off-screen but visible.
                    ViewMutilVisibleUtil.setSecondVisible(dataBinding.lotteryResultLayout, View.GONE);
                }
            });
        }
        if (mAnimatorSet != null)
            mAnimatorSet.start();
    }

    /**
     * Null leaves the list as it is and empty hides the banner. Nothing is shown while
     * numberAdapter is null.
     */
    private void setLotteryNumber(String number) {
        if (number == null)
            return;
        if (numberAdapter != null) {
            if (TextUtils.isEmpty(number)) {
                ViewMutilVisibleUtil.setSecondVisible(dataBinding.lotteryResultLayout, View.GONE);//为空时不要显示
            } else {//显示开奖后的号码
                ViewMutilVisibleUtil.setSecondVisible(dataBinding.lotteryResultLayout, View.VISIBLE);
                // lotteryBean is set by getLotteryNumber before this runs, so it matches the
                // number shown here.
                if (CPUtils2.INSTANCE.是否是越南彩(lotteryBean.seriesTag, lotteryBean.lotteryId)) {
                    List stringList = JSON.parseArray(number, String.class);
                    List miList = new ArrayList<>();
                    // The first element is split into 5 digits by place value, e.g. 12345 gives 1,
                    // 2, 3, 4, 5. Larger values keep their extra leading digits in the first item,
                    // e.g. 123456 gives 12 first.
                    int numZong = Integer.parseInt((String) stringList.get(0));
                    miList.add(String.valueOf(numZong / (10000)));
                    int mod = numZong % (10000);
                    miList.add(String.valueOf(mod / (1000)));
                    int mod2 = mod % (1000);
                    miList.add(String.valueOf(mod2 / 100));
                    int mod3 = mod2 % 100;
                    miList.add(String.valueOf(mod3 / 10));
                    int mod4 = mod3 % 10;
                    miList.add(String.valueOf(mod4));

                    numberAdapter.setList(miList);
                } else {
                    // Other kinds split the number string on a fixed separator, one item per ball.
                    List miList = Arrays.asList(number.split(NPStringFog.decode("")));
                    numberAdapter.setList(miList);
                }
            }
        }
    }

    /**
     * Order matters: exact lottery ids are checked first, then the CPUtils2 series predicates in
     * turn. The first match wins, and with no match the previous adapter is bound again.
     */
    private void initNumberAdapter(LotteryBean data) {
        if (data == null || TextUtils.isEmpty(data.lotteryId))
            return;
        String lotteryId = data.lotteryId;
        String seriesTag = data.seriesTag;
        if (TextUtils.isEmpty(seriesTag))
            seriesTag = NPStringFog.decode("");

        if (TextUtils.equals("", lotteryId))
            numberAdapter = new TwoColorsBallHistoryAdapter(lib4.lottery.R.layout.item_history_two_colors_ball);
        else if (TextUtils.equals(NPStringFog.decode(""), lotteryId))
            numberAdapter = new OuzhouBaiwanHistoryAdapter(lib4.lottery.R.layout.item_history_ouzhou_baiwan);
        else if (TextUtils.equals(NPStringFog.decode(""), lotteryId))
            numberAdapter = new EnglandLeTouBallHistoryAdapter(lib4.lottery.R.layout.item_history_england_letou);
        else if (CPUtils2.INSTANCE.是否是越南彩(seriesTag, lotteryId)) {//越南彩
            numberAdapter = new YueNanBallHistoryAdapter(lib4.lottery.R.layout.item_history_two_colors_ball);
        } else if (CPUtils2.INSTANCE.是否是快3(seriesTag, lotteryId)) {//快三
            numberAdapter = new KuaisanAdapter(lib4.lottery.R.layout.item_history_ks);
        } else if (CPUtils2.INSTANCE.是否是时时彩(seriesTag, lotteryId)) {//时时彩
            numberAdapter = new SSCHistoryAdapter(lib4.lottery.R.layout.item_history_two_colors_ball);
        } else if (CPUtils2.INSTANCE.是否是动物会(seriesTag, lotteryId)) {//动物会
            numberAdapter = new BJAnimalHistoryAdapter(lib4.lottery.R.layout.item_history_bjanimal);
        } else if (CPUtils2.INSTANCE.是否是PK10(seriesTag, lotteryId)) {//PK10
            numberAdapter = new BJPKHistoryAdapter(lib4.lottery.R.layout.item_history_bjpk);
        } else if (CPUtils2.INSTANCE.是否是六合彩(seriesTag, lotteryId)) {//六合彩
            numberAdapter = new H6HistoryAdapter();
        }
        dataBinding.lotteryNumberList.setAdapter(numberAdapter);
    }


    /**
     * Set from room details; startLunXun returns without polling while this is 0 or less.
     */
    private int mLunXunRoomId = 0;
    private Disposable mLunXunDisposable = null;

    /**
     * Polls the room at once and then every 10 s, on RxJava's default computation scheduler for
     * interval. Any earlier subscription is disposed first, so only one poll runs.
     */
    private void startLunXun() {
        if (mLunXunRoomId <= 0)
            return;
        stopLunXun();
        mLunXunDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                        .flatMap(aLong -> {
                            chatViewModel.lunXunRoomBy10s(String.valueOf(mLunXunRoomId));
                            return Observable.just(aLong);
                        })
                        .subscribe();
    }

    private void stopLunXun() {
        if (mLunXunDisposable != null && !mLunXunDisposable.isDisposed()) {
            mLunXunDisposable.dispose();
        }
    }

    private void showKickPopup() {
        ToastUtils.showShort(StringUtils.getString(R.string.您已被管理员禁入房间));
        requireActivity().finish();
    }

    /**
     * Silenced users keep the silence hint and super managers keep theirs. When chat needs a level
     * and the config is loaded, the level phrase is coloured in the hint; this assumes the level
     * text occurs inside the hint string, since the span starts at its index.
     */
    private synchronized void configChatText() {
        AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + livingViewModel.canChat() + NPStringFog.decode("") + livingViewModel.getRoomCofigBean());
        if (chatViewModel.isInSilence() || livingViewModel.isSuperManager())
            return;
        if (!livingViewModel.canChat() && livingViewModel.getRoomCofigBean() != null) {
            int limitLevel = livingViewModel.getChatLevelLimitNum();
            String content = getString(R.string.liveplayer_chat_level_open_format, limitLevel);
            String key = getString(R.string.liveplayer_level_format, limitLevel);
            int index = content.indexOf(key);
            SpannableString spannable = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.parseColor(NPStringFog.decode("")));
            spannable.setSpan(colorSpan, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dataBinding.chatInputHint.setText(spannable);
        } else {
            dataBinding.chatInputHint.setText(R.string.说点什么);
        }
    }

    /**
     * Counts chat items added since the viewer scrolled away from the newest message and reports
     * the count through chatListFirstChange. It holds the fragment weakly so the RecyclerView's
     * reference does not keep the fragment alive.
     */
    public static class RecycleListener extends RecyclerView.OnScrollListener {
        private WeakReference<LiveFragment> liveFragmentWeak;
        /**
         * firstTemp is the first fully visible position when the viewer left the top, with 0
         * meaning at the top. sizeTemp is the item count at that moment, and diffTemp is the last
         * count reported.
         */
        int firstTemp, sizeTemp, diffTemp;

        public RecycleListener(LiveFragment liveFragment) {
            if (liveFragment != null) {
                liveFragmentWeak = new WeakReference<>(liveFragment);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + newState + NPStringFog.decode("") + recyclerView);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                state(recyclerView, true);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView reports (0, 0) after a layout changes the visible range, so new items
            // are counted even without scrolling.
            if (dx == 0 && dy == 0) {
                state(recyclerView, false);
            }
        }

        private void state(RecyclerView recyclerView, boolean isIdle) {
            LiveFragment liveFragment = null;
            if (liveFragmentWeak != null) {
                liveFragment = liveFragmentWeak.get();
            }
            if (liveFragment == null
                    || recyclerView.getLayoutManager() == null)
                return;

            // The list must use CustomLinearManager; any other manager fails this cast.
            CustomLinearManager linearManager = ((CustomLinearManager) recyclerView.getLayoutManager());
            int position = linearManager.findFirstCompletelyVisibleItemPosition();
            AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + position + NPStringFog.decode("") + recyclerView);
            // Example: leaving the top at position 3 with 50 items, then 58 items later, reports
            // 8. Coming back to position 0 resets the state and reports 0, which hides the hint.
            if (position > 0) {
                if (firstTemp == 0) {//第一次赋值
                    firstTemp = position;
                    sizeTemp = recyclerView.getAdapter().getItemCount();
                } else {
                    int currentDiff = recyclerView.getAdapter().getItemCount() - sizeTemp;
                    if (currentDiff != diffTemp) {
                        liveFragment.chatListFirstChange(currentDiff);
                        diffTemp = currentDiff;
                    }
                }
            } else {
                if (firstTemp > 0) {
                    firstTemp = 0;
                    diffTemp = 0;
                    liveFragment.chatListFirstChange(0);
                }
            }
        }
    }



    /**
     * Over 99 shows the overflow text, 1–99 shows the count, and 0 or less hides the hint.
     */
    private void chatListFirstChange(int diff) {
        if (diff > 0) {
            if (diff > 99)
                dataBinding.newChatHint.setText(getString(R.string.liveplayer_chat_news_overstep));
            else
                dataBinding.newChatHint.setText(getString(R.string.liveplayer_chat_news_format, diff));
            if (dataBinding.newChatHint.getVisibility() != View.VISIBLE)
                dataBinding.newChatHint.setVisibility(View.VISIBLE);
        } else {
            if (dataBinding.newChatHint.getVisibility() == View.VISIBLE)
                dataBinding.newChatHint.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a type-1 danmaku with priority 5 that starts 100 ms after the view's current time. The
     * gift object travels as the tag and is read back on click.
     */
    private void addDanmaku(Object o) {
        master.flame.danmaku.danmaku.model.BaseDanmaku create = danmakuContext.mDanmakuFactory.createDanmaku(1);
        create.text = NPStringFog.decode("");
        create.priority = 5;
        create.setTag(o);
        create.setTime(dataBinding.danmakuView.getCurrentTime() + 100);
        dataBinding.danmakuView.addDanmaku(create);
    }

    /**
     * Configures type-1 danmaku for one line with overlapping prevented and rendering through
     * GiftDanmaStuffer. Duplicate merging ends disabled, as the chain's false comes last. Playback
     * starts in prepared().
     */
    private void initDanmaku() {
        ArrayMap<Integer, Integer> maxLinesPair = new ArrayMap<>();
        maxLinesPair.put(1, 1);
        ArrayMap<Integer, Boolean> overlappingEnablePair = new ArrayMap<>();
        overlappingEnablePair.put(1, true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(true);
        danmaHelper = new LiveDanmaHelper(dataBinding.danmakuLayout, dataBinding.danmakuView);
        danmakuContext
                .setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new GiftDanmaStuffer(danmaHelper), null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
        ;
        dataBinding.danmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
                AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + danmaku.text + NPStringFog.decode("") + danmaku.tag + NPStringFog.decode("") + danmaku);
                if (danmaHelper != null)
                    danmaHelper.onShow(danmaku.toString());
            }

            @Override
            public void prepared() {
                AppConfig.logD(NPStringFog.decode(""), "");
                dataBinding.danmakuView.start();
            }
        });
        dataBinding.danmakuView.setOnDanmakuClickListener(new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onViewClick(master.flame.danmaku.controller.IDanmakuView view) {
                return false;
            }

            // The newest clicked item decides. Tapping a gift for the current anchor is consumed
            // with no action, and another room's gift switches rooms when a positive room id can
            // be read from its tag.
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                master.flame.danmaku.danmaku.model.BaseDanmaku latest = danmakus.last();
                String tag = NPStringFog.decode("");
                AppConfig.logD(tag, NPStringFog.decode("") + danmakus.size());
                if (latest != null) {
                    AppConfig.logI(tag, NPStringFog.decode("") + latest.tag);
                    if (chatViewModel.isCurrentAnchor(latest.tag)) {
                        return true;
                    }
                    int roomIdFormData = chatViewModel.getRoomIdFormData(latest.tag);
                    AppConfig.logD(tag, NPStringFog.decode("") + latest.text + NPStringFog.decode("") + latest.tag + NPStringFog.decode("") + roomIdFormData);
                    if (roomIdFormData > 0) {
                        livingViewModel.commandRoomSkip(roomIdFormData);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }
        });
        dataBinding.danmakuView.prepare(new GiftDanmaParser(), danmakuContext);
        dataBinding.danmakuView.enableDanmakuDrawingCache(true);
        danmakuContext.mDanmakuFactory.notifyDispSizeChanged(danmakuContext);
    }

    /**
     * true slides the controls to one pixel short of the screen width and false back to 0, from
     * wherever they are, in 500 ms. The old animator's listener is removed before cancelling,
     * because cancel also fires onAnimationEnd, which would switch the restore button for the
     * wrong position.
     */
    private void 显示Or隐藏屏幕控件(boolean flag) {
        if (objectAnimatorShowHide != null) {
            objectAnimatorShowHide.removeListener(animAdapter);
            objectAnimatorShowHide.cancel();
            objectAnimatorShowHide = null;
        }
        View view = dataBinding.screenControlsLayout;
        float translationX = view.getTranslationX();
        float startX = (flag ? ScreenUtils.getScreenWidth() - 1.0F : 0);
        ObjectAnimator ga1 = ObjectAnimator.ofFloat(dataBinding.screenControlsLayout, NPStringFog.decode(""), translationX, startX);
        objectAnimatorShowHide = ga1;
        ga1.setInterpolator(new LinearInterpolator());
        ga1.setDuration(500L);
        ga1.addListener(animAdapter);
        ga1.start();
    }

    /**
     * 显示警告弹窗
     */
    private void showWarningPopup(CharSequence warning) {
        new XPopup.Builder(requireContext()).isDestroyOnDismiss(true).asCustom(new TipsPopup(requireContext(), warning)).show();
    }

    /**
     * Only button −1 acts; a failed request, shown as null data, raises a toast.
     */
    private void showSuperClosePopup() {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(new TipsPopup(requireContext(), getString(R.string.liveplayer_whether_close_room))
                        .setDismissCallback(true)
                        .setBtnClick((view, view1, btnPosition) -> {
                            if (btnPosition != -1)
                                return;
                            EnterRoomData roomData = dataBinding.getRoomData();
                            if (roomData == null) {
                                ((TipsPopup) view).dismiss();
                                return;
                            }
                            livingViewModel.forbiddenAnchorLiving(roomData.anchorAccno).observe(getViewLifecycleOwner(), data -> {
                                if (data == null)
                                    ToastUtils.showShort(R.string.liveplayer_tip_super_close_room_fail);
                            });
                        }))
                .show();
    }

    /**
     * 超管预警
     */
    private void showSuperWarningEditPopup() {
        BasePopupView basePopupView = new WarningEditPopup(requireContext())
                        .setBtnClick((view, view1, btnPosition) -> {
                            if (btnPosition != -1)
                                return;
                            EnterRoomData roomData = dataBinding.getRoomData();
                            if (roomData == null) {
                                ((WarningEditPopup) view).dismiss();
                                return;
                            }

                            livingViewModel.warningAnchor(roomData.anchorAccno, ((WarningEditPopup) view).getInputStr()).observe(getViewLifecycleOwner(), data -> {
                                if (data != null) {
                                    ToastUtils.showShort(R.string.liveplayer_tip_super_warning_suc);
                                    ((WarningEditPopup) view).dismiss();
                                    return;
                                }
                                ToastUtils.showShort(R.string.liveplayer_tip_super_warning_fail);
                            });

                        });
        showBottomPositionPopup(basePopupView);
    }

    /**
     * 显示结束直播弹窗
     */
    private void 显示结束直播弹窗(String cover, EnterRoomData data) {
        AppConfig.logE("" + cover);
        if (data == null) {
            AppConfig.logE("" + roomId);
            data = new EnterRoomData();
            data.roomId = roomId;
            data.roomStatus = 9;
            data.channelId = channel;
            data.setAttention(true);
            data.nickName = data.headimg = NPStringFog.decode("");
        }
        livingViewModel.stopPay();
        stopLunXun();
        livingViewModel.停止刷新在线用户列表();
        if (mEndLivePop != null && mEndLivePop.isShow())
            return;
        mEndLivePop = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true).isDestroyOnDismiss(true).isViewMode(true).hasShadowBg(true).asCustom(new LiveEndPopup(requireContext(), data, channel, categoryId)
                        .setBtnClick((view1, view2, btnPosition) -> 关闭直播间(cover))
                        .setOnlyDismiss(() -> {
                            livingViewModel.检测是否需要关闭直接间.postValue(true);
                        }))
                .show();
        dataBinding.swipeLayout.setVisibility(View.INVISIBLE);
        dataBinding.topInfoLayout.setVisibility(View.GONE);
        dataBinding.lotteryEntry.setVisibility(View.GONE);
        dataBinding.chatList.setVisibility(View.GONE);
        dataBinding.vipEnterSvga.setVisibility(View.GONE);
        dataBinding.giftToastList.setVisibility(View.GONE);
        dataBinding.bottomLayout.setVisibility(View.INVISIBLE);
        dataBinding.chatInputHint.setVisibility(View.INVISIBLE);
        dataBinding.closeButton.setVisibility(View.INVISIBLE);
        dataBinding.renewalLayout.setVisibility(View.GONE);
        AppConfig.logE("" + roomId + NPStringFog.decode("") + cover);
        livingViewModel.liveLoadingLiveData.postValue(new Pair<>(roomId, false));
        if (roomLotteryPopup != null) {
            roomLotteryPopup.dismissHistory();
            roomLotteryPopup.dismiss();
        }
        // isOnResume is cleared first, so the forced finish only hides the prompt and resets the
        // decline flag, with no payment.
        if (mAutomaticRenewalTimer != null) {
            isOnResume = false;
            mAutomaticRenewalTimer.onFinish();
        }

    }

    /**
     * 处理退出直播间弹窗的按钮点击
     *
     * @param dialog      弹窗
     * @param contentView 点击的控件
     * @param btnPosition 点击按钮位置
     */
    private void popupBtnClick(View dialog, View contentView, int btnPosition) {
        if (dialog instanceof CloseAnchorPopup) {
            switch (btnPosition) {
                case -1:
                    closeAnchorRoom(0);
                    break;
            }
        } else {
            switch (btnPosition) {
                case -1/* 关注 */:
                    focusAnchor();
                    break;
                case -2/* 返回 */:
                    break;
            }
            requireActivity().finish();
        }
    }

    /**
     * 获取房间的日、周、月排行文字
     */
    public String getRoomRankStr(EnterRoomData data) {
        if (data == null)
            return NPStringFog.decode("");
        switch (data.roomRankType) {
            case 1:
                return getString(R.string.player_anchor_rank_daily_format, data.roomRankTypeIndex);
            case 2:
                return getString(R.string.player_anchor_rank_weekly_format, data.roomRankTypeIndex);
            case 3:
                return getString(R.string.player_anchor_rank_monthly_format, data.roomRankTypeIndex);
        }
        return NPStringFog.decode("") + data.roomRankTypeIndex;
    }

    /**
     * 更多设置的弹窗
     */
    private BasePopupView createMoreSettingPopup(final int currentRoomId) {
        return new MoreSettingPopup(requireContext())
                .setResolution(livingViewModel.getMemberResolutionStatus())
                .setEffectEnable(livingViewModel.isEffectEnable())
                .setBtnClick((dialog, obj, index) -> {
                    AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + index);
                    if (index >= 10) {
                        livingViewModel.setMemberResolutionStatus(currentRoomId, index - 10);
                    } else {
                        switch (index + 10) {
                            case 0:
                                AppBaseLiveData.hideLiveFloat.setValue(true);
                                break;
                            case 1:
                                livingViewModel.toggleEffectEnable(currentRoomId);
                                break;
                            case 3:
                                showSharePopup();
                                break;
                            case 4:
                                UIUtils.openServiceActivity();
                                break;
                            default:
                        }
                    }
                });
    }

    /**
     * An open member popup is dismissed first, so only one is on screen.
     */
    private void showMemberInfoPopup(UserAccessData data) {
        if (memberInfoPopup != null && memberInfoPopup.isShow()) {
            memberInfoPopup.dismiss();
            memberInfoPopup = null;
        }
        memberInfoPopup = (MemberInfoPopup) showBottomPositionPopup(new MemberInfoPopup(requireContext(), livingViewModel)
                .setUser(data));
    }

    /**
     * Looks through every series for the lottery whose id equals the room's lotkindId; the last
     * match wins. With no match showRoomLotteryPopup does nothing.
     */
    public void clickGame(EnterRoomData data) {
        if (data == null) {
            return;
        }
        String lotteryId = String.valueOf(data.lotkindId);
        String bindingTag = dataBinding.getRoomData() != null ? dataBinding.getRoomData().seriesTag : null;
        FullDataLottery temp = null;
        List<FullDataSeries> serizes = AppBaseLiveData.fullDataLiveData.getValue();
        if (serizes != null && !serizes.isEmpty()) {
            for (FullDataSeries seriz : serizes) {
                List<FullDataLottery> lotList = seriz.getLottery();
                if (lotList != null) {
                    for (FullDataLottery j : lotList) {
                        if (lotteryId.equals(j.getLotteryId())) {
                            j.getSeriesTag();
                            j.getLotteryName();
                            temp = j;
                        }
                    }
                }
            }
        }
        showRoomLotteryPopup(temp, data);
    }

    public void clickBottomGame(EnterRoomData data) {
        if (data == null) {
            return;
        }
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asCustom(new GamesPopup(requireContext(), memberGameViewModel)
                        .setBtnClick((dialog, view2, btnPosition) -> {
                            // Only button −1 with a chosen game acts, asking the view model to
                            // show that lottery in this room.
                            if (btnPosition != -1)
                                return;
                            FullDataLottery cliclData = ((GamesPopup) dialog).getClickTemp();
                            if (cliclData == null)
                                return;
                            livingViewModel.commandShowLottery(roomId, cliclData);
                        }))
                .show();
    }

    /**
     * The popup is kept so the end-of-live flow can close it and its history.
     */
    public void showRoomLotteryPopup(FullDataLottery temp, EnterRoomData data) {
        if (temp == null) {
            return;
        }
        roomLotteryPopup = (RoomLotteryPopup) new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asCustom(new RoomLotteryPopup(requireContext(), memberGameViewModel, memberUserViewModel, temp, data, livingViewModel)
                        .setBtnClick((dialog, view2, btnPosition) -> {
                        }))
                .show();
    }

    public void getContact(View view) {
        if (!ViewUtil.isValidClickSync(view)) {
            return;
        }
        AppConfig.logD(NPStringFog.decode("") + dataBinding.getContactState());
        // A tap starts the contact display only while the state is 0 or less, meaning not started.
        if (dataBinding.getContactState() <= 0) {
            refreshContactShow(0);
        }
    }

    /**
     * id 0 is a tap, 1 comes from room details or command 22, 2 from command 21. Automatic updates
     * (id > 0) are ignored until the viewer has tapped. When the gift amount is reached, the
     * contact is revealed on a tap, on id 2 or once already revealed; otherwise the complete text
     * shows. Below the amount the missing amount and progress show, e.g. 0.4 × max 100 = 40.
     */
    private void refreshContactShow(int id) {
        AppConfig.logI(NPStringFog.decode("") + id);
        EnterRoomData data = livingViewModel.getRoomData();
        if (data == null || data.roomId != roomId) {
            return;
        }
        if (id > 0 && dataBinding.getContactState() <= 0)
            return;
        if (data.isAmountContactMatched()) {
            if (dataBinding.getRoomData() == null)
                return;
            String contact = "";
            if (id == 0 || id > 1 || dataBinding.getContactState() == 2) {
                contact = dataBinding.getRoomData().contactInfo;
                if (TextUtils.isEmpty(contact))
                    contact = getString(R.string.liveplayer_contact_not_set);
                dataBinding.contactProgress.setText(contact);
                resetContactViewState(id != 0);
                dataBinding.setContactState(2);
            } else {
                dataBinding.contactProgress.setText(R.string.living_contact_complete);
            }
        } else {
            if (id == 0) {
                dataBinding.setContactState(1);
                dataBinding.contactProgress.setCompoundDrawables(null, null, null, null);
            }

            dataBinding.contactProgress.setText(getString(R.string.still_gift_fomat, data.getAmountDiff()));
            dataBinding.contactProgress.setProgress((int) (data.getContactPercent().floatValue() * dataBinding.contactProgress.getMaxProgress()));
        }

    }

    /**
     * The box icon is added only for reveals that did not come from a tap; the progress is reset
     * in both cases.
     */
    private void resetContactViewState(boolean isAdd) {
        if (isAdd) {
            Drawable drawable = ContextCompat.getDrawable(requireContext(), lib5.player.R.drawable.icon_contact_box);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            dataBinding.contactProgress.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        dataBinding.contactProgress.reset();
    }


    /**
     * 点击聊天用户时显示主播或用户的信息弹窗.
     *
     * @param user 点击的用户数据.
     */
    @Override
    public void onChatUserClick(UserAccessData user) {
        // Anchors open the anchor popup and everyone else the member popup.
        if (user.isAnchor()) {
            showAnchorInfoPopup();
        } else {
            showMemberInfoPopup(user);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getInt(NPStringFog.decode(""));
            channel = arguments.getString(NPStringFog.decode(""));
            categoryId = arguments.getString(NPStringFog.decode(""));
            if (channel == null) {
                channel = NPStringFog.decode("");
            }
        }
        // Scoped to the activity, so these view models are shared with the popups that receive
        // them and outlive this fragment's view.
        livingViewModel = RdcViewModelProviders.of(requireActivity()).get(LivingViewModel.class);
        chatViewModel = RdcViewModelProviders.of(requireActivity()).get(ChatViewModel.class);

        screenHeight = UIUtils.getScreenHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        dataBinding = DataBindingUtil.inflate(inflater, lib5.player.R.layout.fragment_live, container, false);
        dataBinding.incomeText.setText(NPStringFog.decode(""));
        // Tied to the view lifecycle, so the callback is removed with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        AppLiveData.INSTANCE.getRoomHotLiveData().observe(getViewLifecycleOwner(), new Observer<Triple<String, String, String>>() {
            @Override
            public void onChanged(Triple<String, String, String> stringStringStringTriple) {
                // Only updates for this room count; the third value times the coin rate replaces
                // the shown income.
                if (TextUtils.equals(stringStringStringTriple.getFirst(), String.valueOf(roomId))) {
                    if (dataBinding == null)
                        return;
                    CoinTypeBean coinType = AppBaseLiveData.coinTypeLiveData.getValue();
                    if (coinType == null)
                        coinType = CoinTypeManager.INSTANCE.getDefaultCoinType();
                    double value = StringExtKt.toDoubleMy(stringStringStringTriple.getThird()) * coinType.getTypeRate();
                    String text = MoneyShowUtils.INSTANCE.getShowMoney(value);
                    dataBinding.incomeText.setText(text);
                }
            }
        });
        dataBinding.closeButton.setOnClickListener(v -> 关闭直播间(""));
        Boolean value = AppBaseLiveData.hideLiveFloat.getValue();
        boolean isHide = value == null ? false : value;
        dataBinding.showControlsView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        // Restores the hidden or shown state of the controls without animation, matching
        // showControlsView above.
        dataBinding.screenControlsLayout.setTranslationX(isHide ? ScreenUtils.getScreenWidth() - 1.0F : 0);

        // 已有公告时直接加入聊天列表，否则等待公告数据
        是否已经添加了公告 = false;
        List<String> datas = AppBaseLiveData.liveRoomNotices.getValue();
        // Notices not loaded yet are inserted when they first arrive with content; the flag blocks
        // any later emission.
        if (datas == null || datas.isEmpty()) {
            AppBaseLiveData.liveRoomNotices.observe(getViewLifecycleOwner(), new MyObserver<>(e -> {
                return null;
            }, strings -> {
                if (!是否已经添加了公告 && strings != null && !strings.isEmpty()) {
                    是否已经添加了公告 = true;
                    List<GeneralMsgData> datas1 = new ArrayList<>();
                    for (String string : strings) {
                        datas1.add(new GeneralMsgData(roomId, ChatMsgType._系统消息.getType(), string));
                    }
                    mChatAdapterNew.addData(0, datas1);
                }
                return null;
            }));
        } else {
            是否已经添加了公告 = true;
            List<GeneralMsgData> datas1 = new ArrayList<>();
            for (String string : datas) {
                datas1.add(new GeneralMsgData(roomId, ChatMsgType._系统消息.getType(), string));
            }
            mChatAdapterNew.addData(0, datas1);
        }
        // Every change of the shared flag slides the controls; null is ignored.
        AppBaseLiveData.hideLiveFloat.observe(getViewLifecycleOwner(), new MyObserver<>(e -> {
            return null;
        }, b -> {
            if (b != null) {
                显示Or隐藏屏幕控件(b);
            }
            return null;
        }));
        return dataBinding.getRoot();
    }

    /**
     * Sets up adapters, danmaku and VIP config, then registers the observers in addObserve and
     * refreshes the chat token; addObserve needs these views in place.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        parser = new SVGAParser(getContext());


        dataBinding.setFragment(this);
        dataBinding.setMemberAdapter(adapterTopMember);
        dataBinding.setItemAnimator(new DefaultItemAnimator());

        mChatAdapterNew.setMClickUser(strings -> {
            onChatUserClick(strings);//显示用户弹窗
            return null;
        });
        dataBinding.chatList.setAdapter(mChatAdapterNew);
        dataBinding.chatList.addOnScrollListener(new RecycleListener(this));
        dataBinding.chatList.setItemAnimator(new DefaultItemAnimator());
        dataBinding.chatList.addItemDecoration(new ChatDecoration(requireContext()));
        dataBinding.chatList.setLayoutManager(new CustomLinearManager(requireContext(), true));

        dataBinding.giftToastList.setAdapter(mGiftToastAdapter);
        dataBinding.giftToastList.setLayoutManager(new CustomLinearManager(requireContext(), true));
        dataBinding.giftToastList.setItemAnimator(new GiftToastAnimator());
        dataBinding.giftToastList.addItemDecoration(new GiftDecoration(requireContext()));

        dataBinding.userEnterView.setChatUserClick(this);
        initDanmaku();
        getVipConfig();
        ViewMutilVisibleUtil.bindSecond(dataBinding.lotteryResultLayout);//设置切入view
        dataBinding.showControlsView.setOnClickListener(v -> {
            dataBinding.showControlsView.setVisibility(View.GONE);
            AppBaseLiveData.hideLiveFloat.setValue(false);//显示屏幕控件
        });
        dataBinding.contactProgress.setText(getString(R.string.get_contact));
        dataBinding.anchorInfoButton.setOnClickListener(v -> showAnchorInfoPopup());
        //监听直播间礼物排行，刷新顶部用户
        livingViewModel.liveAudienceOnline4.observe(getViewLifecycleOwner(), topMember -> {
            // Null, posted by onResume, clears the top users for this room. Otherwise rank entries
            // for this room become UserAccessData, skipping entries whose member id equals a fixed
            // value.
            if (topMember == null) {
                chatViewModel.refreshTopUsers(new ArrayList<>(), roomId);
            } else if ((int) topMember.first == roomId) {
                List<UserAccessData> listAudience = new ArrayList<>();
                GiftRank topData = (GiftRank) topMember.second;
                GiftRank.Data data = topData.getData();
                if (data != null && data.getRankList() != null) {
                    for (GiftRank.Data.Rank rank : data.getRankList()) {
                        if (rank.getMemberId().equals(NPStringFog.decode(""))) {
                            continue;
                        }
                        UserAccessData userData = new UserAccessData();
                        userData.vipLevel = rank.getVipLevel();
                        userData.avatar = rank.getAvatar();
                        userData.userRank = rank.getRank();
                        userData.nickName = rank.getNickname();
                        userData.userId = rank.getMemberId();
                        userData.giftAmount = rank.getGiftRewardAmount();
                        userData.memberType = rank.getMemberType();
                        listAudience.add(userData);
                    }
                }
                //用来添加topusers
                chatViewModel.refreshTopUsers(listAudience, roomId);
            }
        });
        addObserve();
        chatViewModel.refreshChatToken(false);

        //监听SVGA动画播放完成
        dataBinding.vipEnterSvga.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                dataBinding.vipEnterSvga.stopAnimation();
                dataBinding.vipEnterSvga.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
    }

    /**
     * Stores the three values under the same keys onCreate reads.
     */
    public static LiveFragment newInstance(int roomId, String channel, String categoryId) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt(NPStringFog.decode(""), roomId);
        args.putString(NPStringFog.decode(""), channel);
        args.putString(NPStringFog.decode(""), categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Time of the last accepted renewal prompt, for the 2 s throttle.
     */
    private long mLastTimeAutoPay叠加主题 = 0;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        isOnResume = true;
        chatViewModel.setNormalMsgReceive(roomId, (msg, msgRoomId) -> {
            if (msgRoomId != roomId)
                return;//防止串数据
            // Negative message types become a warning popup and never enter the chat.
            if (msg.msgType < 0) {
                showWarningPopup(msg.msg);
            } else {
                if (当前直播间详情 != null) {
                    msg.user.isRoomManager = 当前直播间详情.isRoomManager + NPStringFog.decode("");
                    msg.anchorAccno = 当前直播间详情.anchorAccno;
                }
                List<GeneralMsgData> oldChatData = mChatAdapterNew.getData();
                //防止自己进来重复添加
                if (msg.msgType == ChatMsgType._用户进入聊天.getType() && (msg.user != null) && TextUtils.equals(msg.user.userId, UserManager.INSTANCE.getUid())) {
                    for (GeneralMsgData chat : oldChatData) {
                        if (chat.msgType == ChatMsgType._用户进入聊天.getType() && (chat.user != null) && TextUtils.equals(chat.user.userId, UserManager.INSTANCE.getUid()))
                            return;
                    }
                }
                // Another user's combo gift goes to the toast list, and into the chat only with
                // clickStatus 2, with its total set to its count. The viewer's own combo is
                // already toasted locally, so it enters the chat only at its end. Both return
                // early; single gifts are toasted and then added below.
                if (msg.msgType == ChatMsgType._礼物消息.getType() && msg.giftData != null) {
                    {
                        if (msg.giftData.isBatterGift()) {
                            msg.giftData.msgData = msg;
                            if (!TextUtils.equals(msg.giftData.memberId + NPStringFog.decode(""), UserManager.INSTANCE.getUid())) {
                                if (msg.giftData.clickStatus == 2) {
                                    msg.giftData.giftNumberTotal = msg.giftData.getGiftNumber();
                                    mGiftToastAdapter.addBatterGift(msg.giftData);
                                    mChatAdapterNew.addData(0, msg);
                                } else {
                                    mGiftToastAdapter.addBatterGift(msg.giftData);
                                }
                            } else {//自己的连击礼物 连击结束才添加到聊天
                                if (msg.giftData.clickStatus == 2)
                                    mChatAdapterNew.addData(0, msg);
                            }
                            return;
                        } else {
                            mGiftToastAdapter.addGift(msg.giftData);
                        }
                    }
                }
                mChatAdapterNew.addData(0, msg);
            }
        });
        // Creates or reuses the renewal timer for this room before any renewal command can arrive.
        initPayTimer(roomId);//初始化自动续费计时器
        adapterTopMember.clear();
        adapterTopMember.notifyDataSetChanged();
        StringExtKt.logE("" + roomId);
        dataBinding.lotteryEntry.setVisibility(View.GONE);
        chatViewModel.userListData.setValue(null);
        livingViewModel.liveAudienceOnline4.setValue(null);
        if (mEndLivePop == null || !mEndLivePop.isShow()) {
            startLunXun();
            livingViewModel.刷新在线用户列表(roomId);
        }
        EnterRoomData currentRoom = dataBinding.getRoomData();
        if (currentRoom != null && livingViewModel.shouldClearChat(currentRoom.roomId) && mChatAdapterNew != null)
            mChatAdapterNew.setList(null);
        chatViewModel.addResume();
        AppConfig.logW(NPStringFog.decode(""), "");
        livingViewModel.变更loading状态(roomId, true, "");
        livingViewModel.请求直播间详情(roomId, false, "").observe(getViewLifecycleOwner(), data -> {
            setRoomInfo(data, false);
        });

        livingViewModel.liveRoomCommandLiveData.observe(getViewLifecycleOwner(), command -> {
            if (command == null)
                return;
            // Command 21 reveals the contact and 22 refreshes it, 45 updates the chat hint, and 31
            // reloads room details. Command 33 leaves with the default message, 34 and 35 show the
            // end popup, 100 shows the renewal prompt for the current room, and 42 stops gift
            // animation.
            switch (command) {
                case 21:
                    refreshContactShow(2);
                    break;
                case 22:
                    refreshContactShow(1);
                    break;
                case 45:
                    configChatText();
                    break;
                case 31:
                    livingViewModel.请求直播间详情(roomId, true, "").observe(getViewLifecycleOwner(), data -> {
                        setRoomInfo(data, true);
                    });
                    break;
                case 33:
                    endAnchorAction(1);
                    break;
                case 34:
                case 35:
                    显示结束直播弹窗("", 当前直播间详情);
                    break;
                case 100:
                    AppConfig.logE("" + roomId + NPStringFog.decode("") + roomId);
                    if (roomId == livingViewModel.mCurrentRoomId) {
                        showAutomaticRenewalHint();
                    }
                    break;
                case 42:
                    if (giftAnimaHelper != null)
                        giftAnimaHelper.stop();
                    break;
            }
        });
        // Danmaku paused in onPause resume here, but only once prepared.
        if (dataBinding.danmakuView.isPrepared() && dataBinding.danmakuView.isPaused())
            dataBinding.danmakuView.resume();
    }

    /**
     * type 1 or any unknown value uses the default end message, and 2 the forbidden one; both then
     * leave through endSkip.
     */
    private synchronized void endAnchorAction(int type) {
        String cover = null;

        switch (type) {
            case 1:
                cover = getString(R.string.liveplayer_unusual_end_please);
                break;
            case 2:
                cover = getString(R.string.liveplayer_unusual_end_forbidden);
                break;
        }
        if (cover == null)
            cover = getString(R.string.liveplayer_unusual_end_please);
        endSkip(null, cover);
    }

    /**
     * Stops polling and online refresh and pauses danmaku. The renewal timer is forced to finish
     * with isOnResume already false, so pausing never charges.
     */
    @Override
    public void onPause() {
        super.onPause();
        StringExtKt.logE("" + roomId);
        stopLunXun();
        livingViewModel.停止刷新在线用户列表();
        livingViewModel.onPause();

        if (dataBinding.danmakuView.isPrepared())
            dataBinding.danmakuView.pause();

        if (mAutomaticRenewalTimer != null) {
            isOnResume = false;
            mAutomaticRenewalTimer.cancel();
            mAutomaticRenewalTimer.onFinish();
        }
        dataBinding.renewalLayout.setVisibility(View.GONE);

    }

    /**
     * Creates the helper on first use and reattaches the SVGA view after onDestroyView detached
     * it.
     */
    private SVGAGiftAnimaHelper validGiftAnimaHelper() {
        if (giftAnimaHelper == null)
            giftAnimaHelper = new SVGAGiftAnimaHelper(livingViewModel);
        if (giftAnimaHelper.getSvgaView() == null)
            giftAnimaHelper.setSvgaView(dataBinding.giftSvga);
        return giftAnimaHelper;
    }

    /**
     * Detaches the SVGA view so the helper does not keep the destroyed view, stops the countdown
     * and releases the danmaku resources.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        validGiftAnimaHelper().setSvgaView(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (danmaHelper != null) {
            danmaHelper.release();
        }

        dataBinding.danmakuView.release();
        dataBinding.userEnterView.destroy();
    }

    /**
     * Only a non-empty list is stored; an empty or null reply keeps the previous config.
     */
    private void getVipConfig() {
        livingViewModel.getVipConfig().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<List<VipConfig.Data>>() {
            @Override
            public void onChanged(List<VipConfig.Data> vipConfig) {
                if (vipConfig != null && vipConfig.size() > 0) {
                    mVipConfigList = vipConfig;
                }
            }
        });
    }

    /**
     * Builds the entry text with the shared white 11sp paint and the alignment captured from
     * alignmentText.
     */
    private StaticLayout getEnterStaticLayout(String str) {
        AppConfig.logI(NPStringFog.decode(""), NPStringFog.decode("") + str);
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(str, 0, str.length(), validTextPaint(), 0);
        builder.setAlignment(getLayoutAlignment());
        return builder.build();
    }

    private Layout.Alignment getLayoutAlignment() {
        return leftAlignment == null ? Layout.Alignment.ALIGN_CENTER : leftAlignment;
    }

    private TextPaint validTextPaint() {
        if (enterTextPaint == null) {
            enterTextPaint = new TextPaint();
            enterTextPaint.setColor(Color.WHITE);
            enterTextPaint.setTextSize(getResources().getDimensionPixelSize(lib3.common.R.dimen.text_size_11sp));
        }
        return enterTextPaint;
    }

    /**
     * Skipped while an entry animation is visible and playing. The default head image is replaced
     * by the avatar when one is given. Nicknames longer than 12 characters are cut to 12 plus a
     * suffix, e.g. 15 characters keep the first 12. A malformed vipSvg URL is caught and only
     * printed.
     */
    @SuppressLint("StringFormatInvalid")
    private void hintVipEnter(UserAccessData userAccessData) {
        if (dataBinding.vipEnterSvga.getVisibility() == View.VISIBLE && dataBinding.vipEnterSvga.isAnimating())
            return;
        final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        String imageKey = NPStringFog.decode("");
        dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), R.drawable.live_head_image_default), imageKey);
        if (!TextUtils.isEmpty(userAccessData.avatar) && !NPStringFog.decode("").equals(userAccessData.avatar)) {
            dynamicEntity.setDynamicImage(userAccessData.avatar, imageKey);
        }
        AppConfig.logD(NPStringFog.decode(""), NPStringFog.decode("") + userAccessData);
        if (!TextUtils.isEmpty(userAccessData.nickName)) {
            final String name;
            if (userAccessData.nickName.length() > 12) {
                name = userAccessData.nickName.substring(0, 12) + NPStringFog.decode("");
            } else {
                name = userAccessData.nickName;
            }
            dynamicEntity.setDynamicText(getEnterStaticLayout(getString(R.string.liveplayer_user_enter_format, name)), NPStringFog.decode(""));
        }
        try {
            dataBinding.vipEnterSvga.setVisibility(View.VISIBLE);
            parser.decodeFromURL(new URL(userAccessData.vipSvg), new SVGAParserCompletion(dataBinding.vipEnterSvga, dynamicEntity), null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private String getCurrentCoinName() {
        CoinTypeBean coinType = AppBaseLiveData.coinTypeLiveData.getValue();
        if (coinType == null) {
            coinType = CoinTypeManager.INSTANCE.getDefaultCoinType();
        }
        // A CNY coin type uses a fixed label; other types use their own name.
        return coinType.isCny() ? NPStringFog.decode("") : coinType.getName();
    }

    /**
     * Without a loaded config, loading starts and the default value is returned. Otherwise the
     * SVGA of the first config with this VIP level is returned.
     */
    private String getVipSvg(int vipLevel) {
        String vipSvg = NPStringFog.decode("");
        if (mVipConfigList == null) {
            getVipConfig();
            return vipSvg;
        }
        for (VipConfig.Data vipData : mVipConfigList) {
            if (vipLevel == vipData.getVipLevel()) {
                vipSvg = vipData.getVipSvg();
                break;
            }
        }
        return vipSvg;
    }
}
