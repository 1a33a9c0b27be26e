// Stand-in for the Tencent LiteAV SDK's internal (obfuscated) com.tencent.liteav.basic.util.k: a repeating timer on a
// Looper calling its callback a.onTimeout(); a(delay, interval) starts it (ms), a() stops it.
package com.tencent.liteav.basic.util;

import android.os.Handler;
import android.os.Looper;

public class k {
    public interface a {
        void onTimeout();
    }

    private final Handler handler;
    private final a callback;
    private int interval;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            callback.onTimeout();
            handler.postDelayed(this, interval);
        }
    };

    public k(Looper looper, a callback) {
        handler = new Handler(looper);
        this.callback = callback;
    }

    public void a(int delay, int interval) {
        a();
        this.interval = interval;
        handler.postDelayed(tick, delay);
    }

    public void a() {
        handler.removeCallbacks(tick);
    }
}
