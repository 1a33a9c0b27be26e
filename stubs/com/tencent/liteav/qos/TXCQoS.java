// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.qos.TXCQoS (native): every interval it reads how
// much the sender has waiting (listener d()) and lowers the video bitrate by a fifth when data piles up, raises it by
// a tenth when the queue is empty, within the min and max bitrate; it asks for frame drops while the queue grows.
package com.tencent.liteav.qos;

import android.os.Handler;
import android.os.Looper;

public class TXCQoS {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a listener;
    private boolean autoAdjust;
    private int strategy;
    private int resolution;
    private int minBitrate, maxBitrate, bitrate;
    private boolean hasVideo;
    private long interval;
    private int lastWaiting;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            a l = listener;
            if (l == null) return;
            int waiting = l.d();
            int next = bitrate;
            if (waiting > lastWaiting && waiting > 0) next = Math.max(minBitrate, bitrate * 4 / 5);
            else if (waiting == 0) next = Math.min(maxBitrate, bitrate + Math.max(1, bitrate / 10));
            l.a(waiting > lastWaiting && waiting > 0);
            if (autoAdjust && hasVideo && next != bitrate) {
                bitrate = next;
                l.a(bitrate, 0, 0);
            }
            lastWaiting = waiting;
            handler.postDelayed(this, interval);
        }
    };

    public TXCQoS(boolean isPusher) {
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjust = enable;
    }

    public void setAutoAdjustStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setDefaultVideoResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setVideoEncBitrate(int min, int max, int current) {
        minBitrate = min;
        maxBitrate = max;
        bitrate = current;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void start(long intervalMs) {
        stop();
        interval = intervalMs;
        handler.postDelayed(check, interval);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }
}
