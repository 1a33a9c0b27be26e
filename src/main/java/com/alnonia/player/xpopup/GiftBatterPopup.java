/*
 * Shows a press-and-hold combo button for sending the same gift again and again, with a countdown
 * that closes the popup once the user stops pressing. A single TimeDownTimer, restarted on every
 * touch change and when the popup is shown, ticks about once a second and calls back into the
 * popup. While the button is held, each tick sends the gift. Otherwise each tick counts
 * mCountDownTime down, and the popup dismisses itself at zero. The host context must be a
 * LifecycleOwner, because sending casts it to one, and sends and the end of the combo are reported
 * to the OnContinuousClicks listener.
 */
package com.alnonia.player.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.R;
import com.lxj.xpopup.core.PositionPopupView;

import lib5.player.databinding.PlayerPopupGiftBatterBinding;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.datamodel.websocket.chat.GiftData;
import rdc.live.coremodel.observable.BalanceLiveData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

@SuppressLint("ViewConstructor")
public class GiftBatterPopup extends PositionPopupView {
    private final PlayerPopupGiftBatterBinding binding;
    private TimeDownTimer mTimeDownTimer;
    /**
     * Ticks left before auto-dismiss once the button is released; reset to 3 on every touch change
     * and after each held send.
     */
    private int mCountDownTime = 3;
    /**
     * True between ACTION_DOWN and the matching up, cancel or outside event; it decides whether a
     * tick sends a gift or counts down.
     */
    private boolean isInPress = false;
    private GiftItemData giftItemData;
    private GiftData giftData;
    private final LivingViewModel livingViewModel;
    private final int roomId;
    private static final int SCALE_DURATION = 80;
    private OnContinuousClicks continuousClicks;

    @SuppressLint("ClickableViewAccessibility")
    public GiftBatterPopup(@NonNull Context context, int roomId, LivingViewModel livingViewModel) {
        super(context);

        this.roomId = roomId;
        this.livingViewModel = livingViewModel;
        // The position popup puts the layout from getImplLayoutId in this container as its first
        // child, so binding attaches to that view.
        ViewGroup addContainer = findViewById(R.id.positionPopupContainer);
        binding = PlayerPopupGiftBatterBinding.bind(addContainer.getChildAt(0)); // by its layout id: the layout's tag is hidden (empty)
        if (binding == null) return;
        // Returning true consumes every touch event, so the button reacts only through this
        // listener and no click listener fires.
        binding.batterButton.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //缩小
                    v.animate()
                            .scaleX(0.9f)
                            .scaleY(0.9f)
                            .setDuration(SCALE_DURATION).start();
                    // Resetting and restarting the timer on press lets held ticks send gifts
                    // without waiting out whatever countdown was running.
                    resetShow3();
                    isInPress = true;
                    startCountDown();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    //还原
                    v.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(SCALE_DURATION).start();
                    // Release starts a fresh countdown from 3: the ticks show 3, 2 and 1, and the
                    // fourth tick dismisses the popup unless the button is pressed again.
                    resetShow3();
                    isInPress = false;
                    startCountDown();
                    break;
            }
            return true;
        });
    }

    /**
     * Cancels and drops the running timer so no later tick reaches the popup; does nothing when no
     * timer runs.
     */
    private void finishCountDown(){
        if(mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
            mTimeDownTimer = null;
        }
    }

    private void resetShow3() {
        binding.batterButton.setText(NPStringFog.decode(""));
        mCountDownTime = 3;
    }

    public void setContinuousClicks(OnContinuousClicks continuousClicks) {
        this.continuousClicks = continuousClicks;
    }

    /**
     * Sends only when the gift has a gold price and BalanceLiveData's than check against that
     * price passes, and the listener hears of the send before the view model is asked to send. A
     * failed check navigates through ARouter and closes the popup, and a missing price just closes
     * it.
     */
    private void sendGift(final GiftData giftData, int roomId) {
        if (giftItemData.gold != null) {
            if (BalanceLiveData.getInstance().than(giftItemData.gold)) {
                if (continuousClicks != null) {
                    continuousClicks.onSendClick(giftData);
                }
                livingViewModel.sendGift(giftItemData, roomId, (LifecycleOwner) getContext());
            } else {
                ARouter.getInstance().build(NPStringFog.decode("")).navigation(getContext());
                dismiss();
            }
        }else {
            dismiss();
        }
    }

    /**
     * Cancelling first keeps at most one timer alive, so repeated presses and releases never stack
     * ticks.
     */
    private void startCountDown() {
        finishCountDown();
        mTimeDownTimer = new TimeDownTimer(new OnContinuousClicks() {
            @Override
            @SuppressLint("")
            public void timeOnTick() {
                // Held: every tick sends one more gift and refills the countdown.
                if(isInPress) {
                    //发礼物
                    resetShow3();
                    sendGift(giftData, roomId);
                } else if (mCountDownTime <= 0) {
                    dismiss();
                } else {
                    if(binding != null){
                        // Shows the value before decrementing it, so the digits seen are 3, 2 and
                        // 1.
                        binding.batterButton.setText(mCountDownTime + NPStringFog.decode(""));
                    }
                    mCountDownTime--;
                }
            }

            @Override
            public void onSendClick(GiftData giftData) {

            }

            @Override
            public void onEndClick(GiftData giftData, GiftItemData giftItemData) {

            }
        });
        mTimeDownTimer.start();
    }


    /**
     * Stops the timer so no tick sends or dismisses after close, then reports the end with the
     * current gift pair; setContinuousClicks must have been called before the popup closes.
     */
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        finishCountDown();
        continuousClicks.onEndClick(giftData, giftItemData);
    }

    /**
     * Starts the auto-dismiss countdown as soon as the popup is visible, even if the button is
     * never touched.
     */
    @Override
    public void doAfterShow() {
        super.doAfterShow();
        resetShow3();
        startCountDown();
    }

    @Override
    public int getImplLayoutId() {
        return lib5.player.R.layout.player_popup_gift_batter;
    }

    /**
     * Runs for Long.MAX_VALUE ms with a 1000 ms interval, so in practice it never reaches onFinish
     * and works as a repeating one-second tick until cancelled.
     */
    public static class TimeDownTimer extends CountDownTimer {
        private final OnContinuousClicks mCallTick;

        public TimeDownTimer(OnContinuousClicks callTick) {
            super(Long.MAX_VALUE, 1000);
            this.mCallTick = callTick;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != mCallTick) {
                mCallTick.timeOnTick();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * The timer reuses this interface but only calls timeOnTick.
     */
    public interface OnContinuousClicks {
        /**
         * n连击结束之后
         *
         * @param giftData 礼物几连击实体
         */
        void onEndClick(GiftData giftData, GiftItemData giftItemData);

        /**
         * n连击点击发送
         * 刷新礼物数
         *
         * @param giftData 礼物实体
         */
        void onSendClick(GiftData giftData);

        /**
         * 倒计时 TICK
         */
        void timeOnTick();
    }

    /**
     * Must be called before the first held tick, because sendGift reads giftItemData.gold;
     * giftData is what the listener receives.
     */
    public void setGiftItemData(GiftItemData giftItemData,GiftData giftData){
        this.giftItemData = giftItemData;
        this.giftData = giftData;
    }
}
