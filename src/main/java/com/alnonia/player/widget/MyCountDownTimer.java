package com.alnonia.player.widget;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** A count-down bound to a room: reports each tick (remaining millis, room id) and the end (room id). */
public class MyCountDownTimer extends CountDownTimer {
    private final int roomId;
    private final Function2<Long, Integer, Unit> onTick;
    private final Function1<Integer, Unit> onFinish;

    public MyCountDownTimer(int roomId, long millisInFuture, long countDownInterval,
                            Function2<Long, Integer, Unit> onTick, Function1<Integer, Unit> onFinish) {
        super(millisInFuture, countDownInterval);
        this.roomId = roomId;
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    public int getRoomId() {
        return roomId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (onTick != null) onTick.invoke(millisUntilFinished, roomId);
    }

    @Override
    public void onFinish() {
        if (onFinish != null) onFinish.invoke(roomId);
    }
}
