/*
 * Shows a bottom-sheet betting panel for one lottery inside a live room, built on a generated view
 * binding and three view models. onCreate requests the current draw info and then builds the view.
 * handleTenantLotteryInfo turns the server's times into local deadlines and starts a one-second
 * timer that moves the panel through betting, sealed and drawing states, then asks for fresh draw
 * info, so the cycle repeats. The user picks bet options and types an amount, and goBet checks
 * limits and balance before sending one bet entry per picked option. Pending runnables and timers
 * are cancelled when the popup is destroyed.
 */
package com.alnonia.player.xpopup;

import rdc.live.common.util.ColorUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.R;
import com.cv.impl.bean.CoinTypeBean;
import com.cv.impl.bean.FullDataAttribute;
import com.cv.impl.bean.FullDataLottery;
import com.cv.impl.bean.FullDataSeries;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.constant.StartIntentLiveData;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.MoneyShowUtils;
import com.alnonia.player.adapter.LiveBetAdapter;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import lib5.player.databinding.LiveplayerPopupLotteryBinding;

import obfuse.NPStringFog;

import rdc.live.common.adapter.LotteryNumberAdapter;
import rdc.live.common.base.BaseActivity;
import rdc.live.common.ext.EditExtKt;
import rdc.live.common.ext.NumberExtKt;
import rdc.live.common.util.CoinUtils;
import rdc.live.common.util.GlideUtils;
import rdc.live.common.util.MD5Utils;
import rdc.live.common.util.MMkvUtils;
import rdc.live.common.util.MyString;
import rdc.live.common.util.SimpleTextWatcher;
import rdc.live.common.util.SpannUtils;
import rdc.live.common.util.StringUtils;
import rdc.live.common.util.UIUtils;
import rdc.live.common.util.cp.CpAnimInfo;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean;
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean;
import rdc.live.coremodel.manager.CoinTypeManager;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.util.MatchUtils;
import rdc.live.coremodel.viewmodel.LivingViewModel;
import rdc.live.coremodel.viewmodel.member.MemberGameViewModel;
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel;
import rdc.live.lottery.view.BuyLotteryPopWindow;

import kotlin.Pair;

/**
 * The fields hold state shared between the view setup, the countdown callbacks and the bet
 * request, so they are read from many lambdas rather than passed as arguments.
 */
public class RoomLotteryPopup extends BaseBottomBindingPopup {
    LiveplayerPopupLotteryBinding binding;
    MemberGameViewModel viewModel;

    /**
     * Replaced in onCreate by the matching entry from the app-wide lottery list, so later reads
     * see that entry's play data.
     */
    FullDataLottery lottery;
    EnterRoomData enterRoomData;
    MemberUserViewModel memberUserViewModel;
    LivingViewModel livingViewModel;
    private LiveBetAdapter betAdapter = null;

    double baseMount =  1d;
    private BuyLotteryPopWindow buyLotteryPop;
    CountDownTimer countDownTimer;
    CountDownTimer countDownBreak;

    private LotteryNumberAdapter historyAdapter;
    /**
     * Latest issue number from the draw-info response; it is put into every bet entry and used for
     * the previous-result query.
     */
    private String m最新期的彩票期号;
    private String m最新期的彩票号码;
    private CpAnimInfo cpInfo;
    //赔率玩法
    private String playClassTag;

    //默认未展开投注记录
    private boolean isExpan = false;
    //已选投注项
    private List<FullDataAttribute> betDatas = new ArrayList<>();
    /**
     * Local wall-clock millisecond deadline for the end of betting; it is 0 while a draw is in
     * progress.
     */
    private long mCountDownEndTimeBuy = 0L;
    /**
     * Local wall-clock millisecond deadline for the draw itself, which is the end of the sealed
     * window; the countdown measures remaining time against it.
     */
    private long mCountDownEndTimeSeal = 0L;
    private long mFengPanTotalTime = 0L;

    private String mAmountMin = NPStringFog.decode("");// 限额最下限
    private String mAmountMax = NPStringFog.decode(""); // 限额最大上限

    public RoomLotteryPopup(@NonNull Context context,
                            @NonNull MemberGameViewModel viewModel,
                            MemberUserViewModel memberUserViewModel,
                            FullDataLottery lottery,
                            EnterRoomData enterRoomData,
                            LivingViewModel livingViewModel
    ) {
        super(context);
        this.viewModel = viewModel;
        this.lottery = lottery;
        this.enterRoomData = enterRoomData;
        this.memberUserViewModel = memberUserViewModel;
        this.livingViewModel = livingViewModel;
    }

    @Override
    public void addInnerContent() {
        // onCreate and every handler read this binding, so it must be inflated here before they
        // run.
        binding = (LiveplayerPopupLotteryBinding) binding(lib5.player.R.layout.liveplayer_popup_lottery);
    }

    /**
     * Closes the bet-history popup if the history row ever opened it; calling it when nothing was
     * opened does nothing.
     */
    public void dismissHistory() {
        if (buyLotteryPop != null) {
            buyLotteryPop.popDismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The request is sent before the view is built; the response arrives later through the
        // observer, by which time initView has created historyAdapter and betAdapter.
        获取最新彩票信息(false);
        String icon = lottery.getIcon();
        GlideUtils.showImage(binding.iv, icon, 0);

        // Swaps in the lottery with the same id from the app-wide list. A null id becomes the
        // fallback string so equals cannot throw, and if several series hold the id, the last
        // match wins.
        List<FullDataSeries> value = AppBaseLiveData.fullDataLiveData.getValue();
        if(value != null) {
            String lotteryId = lottery.getLotteryId();
            if(lotteryId == null) lotteryId = NPStringFog.decode("");
            for (FullDataSeries series : value) {
                List<FullDataLottery> lottery = series.getLottery();
                if(lottery != null) {
                    for (FullDataLottery series2 : lottery) {
                        if(lotteryId.equals(series2.getLotteryId())) {
                            this.lottery = series2;
                        }
                    }
                }
            }
        }

        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownBreak != null) {
            countDownBreak.cancel();
            countDownBreak = null;
        }
        // Both runnables can still be queued after dismissal; removing them stops a delayed fetch
        // from touching a torn-down binding.
        UIUtils.removeCallbacks(mRunnableLastNum);
        UIUtils.removeCallbacks(mRunnableNewLottery);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        // The rate defaults to 1 when no coin type has been chosen yet.
        double defaultCoinType;

        if (AppBaseLiveData.coinTypeLiveData.getValue() != null) {
            defaultCoinType = AppBaseLiveData.coinTypeLiveData.getValue().getTypeRate();
        } else {
            defaultCoinType = 1;
        }
        baseMount = defaultCoinType * 1d;
        // Runs before any option is picked, so the panel starts in its disabled style.
        showCanBetStatus();
        CoinTypeBean typeBean = AppBaseLiveData.coinTypeLiveData.getValue();
        if (typeBean == null) {
            typeBean = CoinTypeManager.INSTANCE.getDefaultCoinType();
        }
        final CoinTypeBean coinType = typeBean;
        binding.tvBetCurrency1.setText(coinType.getName());
        binding.tvBetUnitName.setText(coinType.getName());
        // Observes on the host activity's lifecycle and converts the raw balance with the rate
        // captured above before formatting it.
        AppBaseLiveData.balanceLiveData.observe((AppCompatActivity) binding.getRoot().getContext(), d -> {
            String show = MoneyShowUtils.INSTANCE.getShowMoney(d * coinType.getTypeRate());
            binding.tvMoneyNum.setText(show);
        });
        //刷新余额
        getAccountBalance();
        //不同彩种的初始配置，按彩种tag的哈希值分支
        String seriesTag = lottery.getSeriesTag();
        int seriesIndex = -1;
        // This is the two-step shape of a string switch: the hash picks a case, and equals
        // confirms the tag. An unknown tag leaves seriesIndex at -1, so attrs and cpInfo stay
        // null.
        switch (seriesTag.hashCode()) {
            case 1567:
                if (seriesTag.equals(NPStringFog.decode(""))) {
                    seriesIndex = 0;
                }
                break;
            case 1568:
                if (seriesTag.equals(NPStringFog.decode(""))) {
                    seriesIndex = 1;
                }
                break;
            case 1569:
                if (seriesTag.equals(NPStringFog.decode(""))) {
                    seriesIndex = 2;
                }
                break;
            case 1570:
                if (seriesTag.equals(NPStringFog.decode(""))) {
                    seriesIndex = 3;
                }
                break;
            default:
                break;
        }
        List<FullDataAttribute> attrs = null;
        // Each series sets the draw animation info, the play-class tag sent with bets, and the
        // option list matched from the lottery's play data.
        switch (seriesIndex) {
            case 0:
                cpInfo = CpAnimInfo._六合;
                playClassTag = NPStringFog.decode("");
                binding.btnPlace.setText(MatchUtils.matchString(NPStringFog.decode(""), lottery.getPlay()));
                attrs = MatchUtils.attrMatch(new String[]{NPStringFog.decode(""), "", NPStringFog.decode(""), ""}, lottery.getPlay());
                break;
            case 1:
                cpInfo = CpAnimInfo._时时;
                playClassTag = NPStringFog.decode("");
                binding.btnPlace.setText("");
                attrs = MatchUtils.attrMatch(new String[]{NPStringFog.decode(""), "", NPStringFog.decode(""), ""}, lottery.getPlay());
                break;
            case 2:
                cpInfo = CpAnimInfo._PK10;
                playClassTag = NPStringFog.decode("");
                binding.btnPlace.setText("");
                attrs = MatchUtils.attrMatch(new String[]{NPStringFog.decode(""), "", NPStringFog.decode(""), ""}, lottery.getPlay());
                break;
            case 3:
                playClassTag = NPStringFog.decode("");
                cpInfo = CpAnimInfo._快三;
                binding.btnPlace.setText("");
                attrs = MatchUtils.attrMatch(new String[]{NPStringFog.decode(""), "", NPStringFog.decode(""), ""}, lottery.getPlay());
                break;
            default:
                break;
        }

        binding.mSubmit.setOnClickListener(v -> {
            goBet();
        });

        // The bet limits come from the first option only, and goBet applies them to every picked
        // option.
        if (attrs != null && !attrs.isEmpty()) {
            mAmountMin = NumberExtKt.delEnd0(StringExtKt.toDoubleMy(attrs.get(0).getMinAmount()));
            mAmountMax = NumberExtKt.delEnd0(StringExtKt.toDoubleMy(attrs.get(0).getMaxAmount()));
        }

        //投注项
        betAdapter = new LiveBetAdapter(attrs);
        // Tapping an option toggles its membership in betDatas, and the contains check keeps
        // duplicates out. The enabled state is then recomputed.
        betAdapter.setOnItemClickListener((adapter, view, position) -> {
            FullDataAttribute attr = betAdapter.getItem(position);
            if (betDatas.contains(attr)) {
                betDatas.remove(attr);
            } else {
                betDatas.add(attr);
            }
            showCanBetStatus();
        });
        binding.recyclerview.setAdapter(betAdapter);
        //历史开奖列表
        historyAdapter = new LotteryNumberAdapter(cpInfo);
        binding.recyclerviewBottom.setAdapter(historyAdapter);

        //彩种名称
        binding.btnMmkPlay.setText(lottery.getLotteryName());

        // 清空按钮
        binding.mClear.setOnClickListener(v -> {
            // Setting the text fires the watcher before betDatas is cleared; canBet already fails
            // on the empty amount, so the disabled style still results.
            binding.tvBetMoney.setText(NPStringFog.decode(""));
            for (FullDataAttribute item : betAdapter.getData()) {
                item.setSel(false);
            }
            betAdapter.notifyDataSetChanged();
            betDatas.clear();

        });
        // 投注记录按钮 展开/收起
        binding.llBottom.setOnClickListener(v -> {
            // The popup is placed above the panel's bottom edge by the gap under the history list.
            // For example, a root at y=800 with height 1000 ends at 1800, and a list at y=1500
            // with height 200 ends at 1700, giving an offset of 100.
            if (!isExpan) {
                int[] lo = new int[2];
                binding.recyclerviewBottom.getLocationOnScreen(lo);
                int[] loPar = new int[2];
                binding.getRoot().getLocationOnScreen(loPar);
                //传递彩种id和彩种tag 彩种动画信息
                buyLotteryPop = new BuyLotteryPopWindow(getContext(),
                        lottery.getLotteryId() == null ? NPStringFog.decode("") : lottery.getLotteryId(),
                        lottery.getSeriesTag() == null ? NPStringFog.decode("") : lottery.getSeriesTag(),
                        livingViewModel,
                        loPar[1] + binding.getRoot().getHeight() - (lo[1] + binding.recyclerviewBottom.getHeight()),
                        cpInfo);
                buyLotteryPop.show(binding.recyclerviewBottom);
            } else {
                buyLotteryPop.popDismiss();

            }


            // The flag flips on every tap, so taps alternate between opening a new history popup
            // and closing the current one.
            isExpan = !isExpan;
        });
        //输入金额
        binding.tvInputMoney.setOnClickListener(v -> {
            showKeyboard();
            binding.keyNum.enterQuickEditByOut();
        });
        //下注按钮
        binding.llBet.setOnClickListener(v -> {
            // The amount keyboard only opens once at least one option is picked.
            if (betDatas.isEmpty()) {
                ToastUtils.showShort(StringUtils.getString2(R.string.请选择过关方式));
            } else {
                showKeyboard();
            }
        });

        // 关闭键盘
        binding.tv1Finish.setOnClickListener(v -> {
            closeKeyboard();
        });

        //键盘点击金额计算
        binding.tv1Num1.setOnClickListener(v -> countTotal(binding.tv1Num1.getText().toString()));
        binding.tv1Num2.setOnClickListener(v -> countTotal(binding.tv1Num2.getText().toString()));
        binding.tv1Num3.setOnClickListener(v -> countTotal(binding.tv1Num3.getText().toString()));
        binding.tv1Num4.setOnClickListener(v -> countTotal(binding.tv1Num4.getText().toString()));

        // Puts the panel into its collapsed state and fills the quick-amount labels at startup.
        closeKeyboard();
        // The custom keyboard's bet key goes through the same checks as the submit button; the
        // lambdas return null because the callbacks are Kotlin function types returning Unit.
        binding.keyNum.setMCallBet(() -> {
            goBet();
            return null;
        });

        EditExtKt.setInputMoneyType(binding.tvBetMoney, 3, 9);
        // Each edit copies the amount into the summary text and re-evaluates canBet, so the submit
        // style follows the typed amount.
        binding.tvBetMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvBetAmount.setText(s.toString());
                showCanBetStatus();
            }
        });
        // The custom number pad writes into the amount field, and the system soft keyboard is kept
        // from showing for it.
        binding.keyNum.setMEditText(binding.tvBetMoney);
        binding.keyNum.disableShowSoftInput(binding.tvBetMoney);
        binding.keyNum.setMCallQuick((text) -> {
            binding.tvBetMoney.setText(text);
            binding.tvBetMoney.setSelection(text.length());
            return null;
        });
        //投注币种监听器
        AppBaseLiveData.coinTypeLiveData.observe(this, bean -> {
            if (bean == null) return;
            binding.tvBetUnitName.setText(bean.getName());
            binding.tvBetCurrency1.setText(bean.getName());
        });

        // The saved quick amounts are split and padded with four fillers, so indexes 0 through 3
        // always exist.
        String[] keyNums = Stream.concat(Arrays.stream(MMkvUtils.getHotKeyMoney().split(NPStringFog.decode(""))), Stream.of("", "", "", "")).toArray(String[]::new); // an index past the end reads as empty
        binding.tv1Num1.setText(MyString.valueOf(keyNums[0]));
        binding.tv1Num2.setText(MyString.valueOf(keyNums[1]));
        binding.tv1Num3.setText(MyString.valueOf(keyNums[2]));
        binding.tv1Num4.setText(MyString.valueOf(keyNums[3]));
        binding.llOpenHistory.setOnClickListener(v -> {
            //跳转到游戏记录页面
            StartIntentLiveData.INSTANCE.getOpenGameHistoryDetailFragment().setValue(true);
            dismiss();
        });
        //查看全部
        binding.tvLookAll.setOnClickListener(v -> {
            //跳转到查看更多的彩种
            StartIntentLiveData.INSTANCE.getOpenCPBaseFragment().setValue(new Pair(lottery.getLotteryId(), lottery.getSeriesTag()));
            dismiss();
        });
    }

    /**
     * Locks the amount field and swaps the keypad for the bet view. The quick-amount labels are
     * re-read from storage so that edits made through the keyboard show up.
     */
    private void closeKeyboard() {
        binding.keyNum.exitQuickEditByOut();
        binding.tvBetMoney.setEnabled(false);
        binding.betView.setVisibility(View.VISIBLE);
        binding.llKeyBoards.setVisibility(View.INVISIBLE);
        String[] keyNums = Stream.concat(Arrays.stream(MMkvUtils.getHotKeyMoney().split(NPStringFog.decode(""))), Stream.of("", "", "", "")).toArray(String[]::new); // an index past the end reads as empty
        binding.tv1Num1.setText(MyString.valueOf(keyNums[0]));
        binding.tv1Num2.setText(MyString.valueOf(keyNums[1]));
        binding.tv1Num3.setText(MyString.valueOf(keyNums[2]));
        binding.tv1Num4.setText(MyString.valueOf(keyNums[3]));
    }

    private void showKeyboard() {
        binding.tvBetMoney.setEnabled(true);
        binding.betView.setVisibility(View.INVISIBLE);
        binding.llKeyBoards.setVisibility(View.VISIBLE);
    }

    @SuppressLint("")
    private void startBreakCountDown(long totalTime) {
        if (countDownBreak != null) {
            countDownBreak.cancel();
            countDownBreak = null;
        }
        if (countDownBreak == null) {
            countDownBreak = new CountDownTimer(totalTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancel();
                    UIUtils.removeCallbacks(mRunnableNewLottery);
                    // The pending fetch is removed before posting, so at most one refresh is
                    // queued.
                    UIUtils.postDelayed(mRunnableNewLottery, 1000 * 6);
                }
            };
        }
        countDownBreak.start();

    }

    @SuppressLint({"", "SetTextI18n"})
    private void startCodeCountDown() {
        // 开始倒计时 封盘
        betAdapter.setEnableClick(true);

        betDatas.clear();
        showCanBetStatus();
        binding.tvCountDown.setTextColor(getContext().getColor(lib0.color.R.color.color_333333));

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (countDownTimer == null) {
            // The duration is effectively unbounded, so the timer runs until cancelled. Each tick
            // measures remaining time from the wall clock against mCountDownEndTimeSeal rather
            // than using millisUntilFinished, so elapsed time is always measured from the wall
            // clock.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long currentSystemTime = System.currentTimeMillis();
                    // Once the draw time is reached, the timer is stopped and onFinish is called
                    // directly, which disables betting and schedules the refresh.
                    if (currentSystemTime >= mCountDownEndTimeSeal) {
                        cancel();
                        onFinish();
                        binding.tvBalance.setVisibility(View.GONE);
                        binding.tvMoneyNum.setVisibility(View.GONE);
                        binding.tvBulletin.setVisibility(View.VISIBLE);

                        binding.tvBulletin.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.开奖中));
                        binding.tvCountDown.setText(NPStringFog.decode(""));

                    } else {
                        StringBuilder timeStr = new StringBuilder();
                        // Remaining time is floored to whole seconds. For example, 3725400 ms
                        // becomes 3725000, giving hh=1, mm=2 and rr=5.
                        long ss = ((mCountDownEndTimeSeal - currentSystemTime) / 1000L) * 1000;//剩余毫秒，取整到秒
                        long hh = ss / (1000 * 60 * 60);
                        long mm = (ss % (1000 * 60 * 60)) / (1000 * 60);
                        long rr = ((ss % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                        String separator = NPStringFog.decode("");
                        if (hh > 0) {
                            String prefix = NPStringFog.decode("");
                            timeStr.append((hh < 10L ? ("" + hh) : (prefix + hh)) + separator)
                                    .append((mm < 10L ? ("" + mm) : (prefix + mm)) + separator)
                                    .append(rr < 10L ? ("" + rr) : (prefix + rr));
                            binding.tvCountDown.setText(timeStr.toString());
                        } else {
                            timeStr.append(mm < 10L ? ("" + mm) : mm)
                                    .append(separator)
                                    .append(rr < 10L ? ("" + rr) : rr);
                            binding.tvCountDown.setText(timeStr.toString());
                        }

                        // The sealed window length is mCountDownEndTimeSeal minus
                        // mCountDownEndTimeBuy. With a 45 s stop-bet and a 60 s draw, that is
                        // 15000 ms, so betting shows while more than 15 s remain and the sealed
                        // state shows after that.
                        if (ss > (mCountDownEndTimeSeal - mCountDownEndTimeBuy)) {
                            binding.tvBalance.setVisibility(View.VISIBLE);
                            binding.tvMoneyNum.setVisibility(View.VISIBLE);
                            binding.tvBulletin.setVisibility(View.GONE);
                        } else {
                            // During the sealed window, the selection is cleared and option taps
                            // are blocked on every tick.
                            betDatas.clear();
                            binding.tvBulletin.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.封盘中));
                            binding.tvBalance.setVisibility(View.GONE);
                            binding.tvMoneyNum.setVisibility(View.GONE);
                            binding.tvBulletin.setVisibility(View.VISIBLE);
                            binding.tvCountDown.setTextColor(Color.RED);
                            betAdapter.setEnableClick(false);
                            showCanBetStatus();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    betAdapter.setEnableClick(false);
                    binding.tvBulletin.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.开奖中));
                    showCanBetStatus();

                    UIUtils.removeCallbacks(mRunnableNewLottery);
                    // A two-second delay precedes the refetch for the next issue; removing first
                    // keeps a single pending refresh.
                    UIUtils.postDelayed(mRunnableNewLottery, 1000 * 2);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Sets the issue label and history row, then picks the phase from the server's own clock.
     */
    private void handleTenantLotteryInfo(LotteryBean infoBeen, boolean isBreak) {
        if (infoBeen == null) {
            return;
        }

        if (!TextUtils.isEmpty(infoBeen.lastLotteryNo)) {
            //信息齐全
            historyAdapter.setNumberAndTime(infoBeen.lastLotteryNo, Long.parseLong(infoBeen.lotteryTime));
        }

        m最新期的彩票期号 = infoBeen.issue;
        m最新期的彩票号码 = infoBeen.lotteryNo;
        binding.tvIssueInfo.setText(getContext().getString(R.string.第) + m最新期的彩票期号 + getContext().getString(R.string.期));
        // Recolors the characters from length-4 up to length-1 of the label. For a 20-character
        // label, that is indexes 16 to 18.
        SpannUtils.getBuilder(binding.tvIssueInfo)
                .setTextColor(binding.tvIssueInfo.getText().length() - 4, binding.tvIssueInfo.getText().length() - 1, ColorUtil.parseColor(NPStringFog.decode("")))
                .build();

        long currentSystemTime = System.currentTimeMillis();
        String digitPattern = NPStringFog.decode("");
        // Any time field that is null or fails the pattern check becomes 0.
        long sysTime = infoBeen.systemTime != null && infoBeen.systemTime.matches(digitPattern) ? Long.parseLong(infoBeen.systemTime) : 0;
        long endTime = infoBeen.stopBetTime != null && infoBeen.stopBetTime.matches(digitPattern) ? Long.parseLong(infoBeen.stopBetTime) : 0;
        long lastOpenTime = infoBeen.lotteryTime != null && infoBeen.lotteryTime.matches(digitPattern) ? Long.parseLong(infoBeen.lotteryTime) : 0;
        // The sealed window length is the draw time minus the stop-bet time.
        long sealTime = lastOpenTime - endTime;
        mFengPanTotalTime = sealTime;

        // There are three phases by server time: at or after the draw time it is drawing, from the
        // stop-bet time it is sealed, and before that betting is open.
        if (sysTime >= lastOpenTime) {
            //开奖中
            mCountDownEndTimeBuy = 0;
            mCountDownEndTimeSeal = 0;
            binding.tvBalance.setVisibility(View.GONE);
            binding.tvMoneyNum.setVisibility(View.GONE);
            binding.tvBulletin.setVisibility(View.VISIBLE);
            binding.tvBulletin.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.开奖中));
            binding.tvCountDown.setText(NPStringFog.decode(""));
            // While drawing, the break timer waits for the sealed-window length before refetching.
            startBreakCountDown(sealTime);
        } else {
            if (sysTime >= endTime) {
                binding.tvBalance.setVisibility(View.GONE);
                binding.tvMoneyNum.setVisibility(View.GONE);
                binding.tvBulletin.setVisibility(View.VISIBLE);
                binding.tvBulletin.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.封盘中));
                // Server-relative deadlines become local ones as now + (server deadline − server
                // now), which cancels out clock skew. Here the betting deadline is already in the
                // past.
                mCountDownEndTimeBuy = currentSystemTime - (sysTime - endTime);
                mCountDownEndTimeSeal = currentSystemTime + (lastOpenTime - sysTime);
                startCodeCountDown();
            } else {
                //倒计时中
                binding.tvBalance.setVisibility(View.VISIBLE);
                binding.tvMoneyNum.setVisibility(View.VISIBLE);
                binding.tvBulletin.setVisibility(View.GONE);
                // For example, with sysTime 1000000, endTime 1045000 and lastOpenTime 1060000,
                // betting ends 45 s from now and the draw comes 60 s from now.
                mCountDownEndTimeBuy = endTime - sysTime + currentSystemTime;
                mCountDownEndTimeSeal = currentSystemTime + (lastOpenTime - sysTime);
                startCodeCountDown();
            }

        }

    }

    private void 获取最新彩票信息(boolean isBreak) {
        HashMap<String, String> params = new HashMap<>();
        String id = lottery.getLotteryId();
        params.put(NPStringFog.decode(""), id);
        // With data, it updates the panel and, if no previous result is present yet, starts
        // polling for it after two seconds. With no data, it retries the whole fetch after five
        // seconds.
        viewModel.getTenantLotteryInfo(params).observe(this, result -> {
            if (result != null && result.data != null) {
                handleTenantLotteryInfo(result.data, isBreak);
                if (TextUtils.isEmpty(result.data.lastLotteryNo)){
                    //没有最新开奖信息，尝试获取上期
                    UIUtils.removeCallbacks(mRunnableLastNum);
                    UIUtils.postDelayed(mRunnableLastNum, 1000 * 2);
                }
            } else {
                //资料未获取成功 5秒后重新获取
                UIUtils.removeCallbacks(mRunnableNewLottery);
                UIUtils.postDelayed(mRunnableNewLottery, 1000 * 5);
            }
        });
    }

    /**
     * Both runnables are kept as fields so the same instances can be removed in onDestroy and
     * before each repost.
     */
    private final Runnable mRunnableNewLottery = () -> 获取最新彩票信息(false);
    /**
     * Reads the current lottery and issue when it runs, not when it is created.
     */
    private final Runnable mRunnableLastNum = () -> 获取上期开奖结果(String.valueOf(lottery.getLotteryId()), m最新期的彩票期号);


    // 获取开奖结果
    private void 获取上期开奖结果(String lotteryId, String issue) {
        HashMap<String, String> params = new HashMap<>();
        params.put(NPStringFog.decode(""), lotteryId);
        params.put(NPStringFog.decode(""), issue);

        // It keeps polling every two seconds until a result number arrives. A null response stops
        // the polling.
        viewModel.getLastLotteryNumber(params).observe(this, re -> {
            if (re != null) {
                LotteryBean lotteryBean = re.data;
                if (lotteryBean != null && lotteryBean.lotteryNo != null) {
                    historyAdapter.setNumberAndTime(lotteryBean.lotteryNo, Long.parseLong(lotteryBean.lotteryTime));
                } else {
                    UIUtils.removeCallbacks(mRunnableLastNum);
                    //每2秒获取一次
                    UIUtils.postDelayed(mRunnableLastNum, 1000 * 2);
                }
            }
        });
    }

    // 累加快捷金额
    private void countTotal(String str) {
        // Adds the quick amount to the current amount; an empty field parses to 0, so 0 + 100
        // gives 100, and 50 + 100 gives 150.
        String num = binding.tvBetMoney.getText().toString();
        double d = StringExtKt.toDoubleMy(num);
        double d2 = StringExtKt.toDoubleMy(str);
        d += d2;
        String formatNum = NumberExtKt.delEnd0(d);
        binding.tvBetMoney.setText(formatNum);
        EditExtKt.selectionEnd(binding.tvBetMoney);
    }

    /**
     * Requires a selection, a positive amount, and enough balance for one stake per option. For
     * example, three options at 20 need a balance of at least 60.
     */
    private boolean canBet() {
        if (betDatas.isEmpty()) {
            return false;
        }
        //输入金额大于零
        double money = StringExtKt.toDoubleMy(binding.tvBetMoney.getText().toString());
        if (money <= 0) {
            return false;
        }
        //余额不少于总投注金额
        if (CoinUtils.INSTANCE.getChooseBalance3() < money * betDatas.size()) {
            return false;
        }
        return true;
    }

    /**
     * It is called on every change to the selection, amount or phase, and it drives both the
     * binding's canBet flag and the keypad bet key.
     */
    private void showCanBetStatus() {
        if (canBet()) {
            binding.setCanBet(true);
            binding.keyNum.setBetEnable(true);
            binding.tvBulletin.setTextColor(getContext().getColor(lib0.color.R.color.white));
            binding.tvMoneyNum.setTextColor(getContext().getColor(lib0.color.R.color.white));
            binding.tvBalance.setTextColor(getContext().getColor(lib0.color.R.color.white));
            binding.mSubmit.setBackgroundResource(lib5.player.R.drawable.shape_r6_bet_bg);
        } else {
            binding.setCanBet(false);
            binding.keyNum.setBetEnable(false);
            binding.tvBulletin.setTextColor(getContext().getColor(lib0.color.R.color.bg_999999));
            binding.tvMoneyNum.setTextColor(getContext().getColor(lib0.color.R.color.bg_999999));
            binding.tvBalance.setTextColor(getContext().getColor(lib0.color.R.color.bg_999999));
            binding.mSubmit.setBackgroundResource(R.drawable.shape_r6_f7f7f7);
        }
    }

    // 获取余额
    private void getAccountBalance() {
        // On the success code, the balance is posted for other observers and also written straight
        // into the label, because postValue delivers later.
        memberUserViewModel.getAccountBalance().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (NPStringFog.decode("").equals(result.code)) {
                String data = String.valueOf(result.data);
                AppBaseLiveData.balanceLiveData.postValue(Double.parseDouble(data));

                CoinTypeBean coinTypeBean = AppBaseLiveData.coinTypeLiveData.getValue();
                if (coinTypeBean == null) {
                    coinTypeBean = CoinTypeManager.INSTANCE.getDefaultCoinType();
                }
                String show = MoneyShowUtils.INSTANCE.getShowMoney(Double.parseDouble(data) * coinTypeBean.getTypeRate());
                binding.tvMoneyNum.setText(show);

            } else {
                ToastUtils.showShort(result.getMsg());
            }
        });
    }

    /**
     * The loading indicator is shown only when the popup's context is a BaseActivity, and it is
     * hidden on the first response.
     */
    private void betLottery(HashMap<String, Object> params) {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
        viewModel.betLottery(params).observe(this, result -> {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideLoading();
            }
            String suffix = NPStringFog.decode("");
            if (result == null) {
                ToastUtils.showShort(StringUtils.getString2(R.string.投注失败) + suffix);
            } else {
                if (TextUtils.equals(result.code, NPStringFog.decode(""))) {
                    ToastUtils.showShort(StringUtils.getString2(R.string.投注成功) + suffix);

                    //余额
                    if (result.data != null) {
                        String balance = result.data.balance;
                        if (!TextUtils.isEmpty(balance)) {
                            try {
                                // The new balance from the bet response updates both balance
                                // holders; a parse failure is only logged, and the popup still
                                // closes.
                                AppBaseLiveData.balanceLiveData.setValue(StringExtKt.toDoubleMy(balance));
                                BalanceLiveData.getInstance().reset(balance);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    dismiss();//投注成功 关闭弹窗
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * The checks run in order: selection, positive balance, positive amount, minimum, maximum,
     * then total stake. Each failure shows its own toast and sends nothing.
     */
    private void goBet() {
        if (betDatas.isEmpty()) {
            ToastUtils.showShort(StringUtils.getString2(R.string.请选择过关方式));
            return;
        }
        double chooseBanlance = CoinUtils.INSTANCE.getChooseBalance3();
        if (chooseBanlance <= 0) {
            ToastUtils.showShort(StringUtils.getString2(R.string.余额不足));
            return;
        }
        double amount = StringExtKt.toDoubleMy(binding.tvBetMoney.getText().toString());
        if (amount <= 0) {
            ToastUtils.showShort(StringUtils.getString2(R.string.投注金额必须大于0));
            return;
        }
        double minAmount = StringExtKt.toDoubleMy(mAmountMin);
        String separator = NPStringFog.decode("");
        if (amount < minAmount) {
            ToastUtils.showShort(StringUtils.getString2(R.string.不能低于最小投注金额) + separator + mAmountMin);
            return;
        }
        if (amount > StringExtKt.toDoubleMy(mAmountMax)) {
            ToastUtils.showShort(StringUtils.getString2(R.string.不能高于最大投注金额) + separator + mAmountMax);
            return;
        }

        // The total stake is one amount per picked option. For example, four options at 10 need a
        // balance of 40.
        if (chooseBanlance < (betDatas.size() * amount)) {
            ToastUtils.showShort(StringUtils.getString2(R.string.余额不足));
            return;
        }


        List<BetsDataBean> betList = new ArrayList<>();
        // One entry per picked option, each with a single attribute, the same amount, times 1.0
        // and the current issue number.
        for (FullDataAttribute attr : betDatas) {
            BetsDataBean bean = new BetsDataBean();
            bean.setBetsAmount(MyString.valueOf(Double.valueOf(amount)));
            bean.setLotteryId(lottery.getLotteryId());
            bean.setLotteryName(lottery.getLotteryName());
            bean.setSeriesTag(lottery.getSeriesTag());
            bean.setIssue(m最新期的彩票期号);
            bean.setTimes(1.0);//单注倍率 默认1.0
            // Falls back to the default coin type's rate type when none has been chosen.
            bean.rateType = AppBaseLiveData.coinTypeLiveData.getValue() == null ?
                    CoinTypeManager.INSTANCE.getDefaultCoinType().getRateType() :
                    AppBaseLiveData.coinTypeLiveData.getValue().getRateType();
            bean.setAttributes(Collections.singletonList(attr.getAttrTag()));
            // 赔率字段
            bean.setPlayClassTag(playClassTag);
            bean.setPlayClassName(lottery.getLotteryName() + NPStringFog.decode("") + attr.getAttrName());
            betList.add(bean);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(NPStringFog.decode(""), betList);
        // A fresh 32-character random string is added to each request.
        String nonceStr = MD5Utils.getRandomString(32);
        params.put(NPStringFog.decode(""), nonceStr);//随机字符串，32位
        String sourceKey = NPStringFog.decode("");
        if (enterRoomData != null) {
            Integer roomId = enterRoomData.roomId;
            params.put(NPStringFog.decode(""), roomId);
            String onlineRoomId = enterRoomData.onlineRoomId;
            params.put(NPStringFog.decode(""), onlineRoomId);
            // A nonzero room id sends source value 100; no room data or room id 0 sends 2.
            if (enterRoomData.roomId != 0) {
                params.put(sourceKey, 100);
            } else {
                params.put(sourceKey, 2);

            }
        } else {
            params.put(sourceKey, 2);
        }

        betLottery(params);
    }
}
